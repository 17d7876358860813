/*
 * Read-only settings for a message cache: its size, algorithm name, fill and refill amounts, and
 * whether it is lossy.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent.conf;

public interface CacheConfig {
	
	public static final String TIME_PRIORITY_ALG = "time_priority";
	
	int getSize();
	
	String getCacheAlgorithmType();
	
	int getFill();
	
	int getRefill();
	
	boolean isLossy();	
}
