/*
 * Store settings for the source side, with nothing beyond the common ones.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent.conf;

public interface SourceStoreConfig extends
		StoreConfig {

}
