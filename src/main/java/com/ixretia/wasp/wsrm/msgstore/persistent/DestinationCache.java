/*
 * Extends the message cache with a side map of unmarked items looked up by key.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

public interface DestinationCache extends Cache {

    void putUnmarked(Item messageRecord);

    Item removeUnmarked(String key);
}
