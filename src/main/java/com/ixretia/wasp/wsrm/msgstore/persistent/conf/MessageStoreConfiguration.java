/*
 * Groups the source and the destination store settings together.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent.conf;

public interface MessageStoreConfiguration {
	SourceStoreConfig getSource();
	
	DestinationStoreConfig getDestination();
}
