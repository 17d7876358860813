/*
 * Store settings for the destination side, which add an unmarked size.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent.conf;

public interface DestinationStoreConfig extends StoreConfig {
	int getUnmarkedSize();
}
