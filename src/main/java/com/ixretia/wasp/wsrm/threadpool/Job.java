package com.ixretia.wasp.wsrm.threadpool;

/**
 * Job class. Implement this class or use its extensions.
 */
public interface Job {
    /**
     * Runs on the pool thread that is currently the leader. Before returning it must call
     * pool.nextThread(), which moves this thread to WORKER; otherwise the later toFollower call
     * throws.
     */
    public void handle(LeaderFollowerThreadPool pool, int id);
}
