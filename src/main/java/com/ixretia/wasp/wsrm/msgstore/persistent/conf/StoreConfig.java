/*
 * Common store settings: the cache settings and a persistent store type, with two constants that
 * name store types.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent.conf;

public interface StoreConfig {
	
	public static final String FAKED_STORE = "faked";
	public static final String PERSISTENT_STORE = "persistent";		

	CacheConfig getCache();
	
	String getPersistentStoreType();	
}
