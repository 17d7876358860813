/*
 * Destination-side message cache named "dest" that adds a bounded side map of unmarked items,
 * keyed by each item's createKey. Its clear override also runs on rollback, so that map is emptied
 * along with the cache.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.CacheConfig;

import java.util.HashMap;
import java.util.Map;

public class DestinationCacheImpl extends CacheImpl implements DestinationCache {
    private static final Category log = Category.getCategory(DestinationCacheImpl.class.getName());
    private final Map unmarked = new HashMap();
    int unmarkedSize = 32;

    public DestinationCacheImpl(CacheConfig config) {
        super("dest", config);
    }

    public final void putUnmarked(Item item) {
        // At most unmarkedSize (32) entries are kept, and a zero or negative size means no limit.
        // Once the map is full, further puts are ignored, even for a key that is already present.
        if (unmarkedSize <= 0 || unmarked.size() < unmarkedSize) {
            unmarked.put(item.createKey(), item);
        }
    }

    public final Item removeUnmarked(String key) {
        return (Item) unmarked.remove(key);
    }

    public final void clear() {
        super.clear();
        unmarked.clear();
    }
}
