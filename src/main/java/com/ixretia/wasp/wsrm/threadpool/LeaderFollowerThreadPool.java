/*
 * Runs a leader/follower pool of daemon threads that all execute one shared Job. The current
 * leader runs Job.handle, and once the job calls nextThread the leader turns into a worker that
 * finishes that call while a follower is promoted and woken to run handle next. Each thread cycles
 * follower, leader, worker, follower. The leader field and the followers and workers sets track
 * that cycle and are guarded by the pool's monitor. Threads are created on demand up to
 * maxThreadCount, and idle followers are trimmed every thirty elections. stop sets the stopping
 * flag, waits about ten seconds for busy threads, then forces the rest down.
 */
package com.ixretia.wasp.wsrm.threadpool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixretia.logging.Category;

/**
 * Simple implementation of Leader/Follower ThreadPool. <p>
 *
 * Setting minimal thread count to zero is usefull if default implementation
 * of new thread is lazy. So one or some threads can be lazyly created first
 * first request arrive. <p>
 */
public class LeaderFollowerThreadPool {
    private final Job job;
    private final int minThreadCount;
    private final int maxThreadCount;
    /**
     * Current leader, or null while none is elected; set by toLeader and cleared by toWorker.
     */
    private ThreadEx leader;
    private final String name;

    /**
     * Set by stop; nextThread then elects no one and returns true, and each thread's run loop ends
     * on its next turn.
     */
    private boolean stopping;
    /**
     * Number of live pool threads, compared with maxThreadCount and lowered by shrink.
     */
    private int threadCount;
    /**
     * Next thread id; it is never decremented, so names stay distinct after shrink removes
     * threads.
     */
    private int threads = 0;
    /**
     * Sum of workers.size() + 1 over the elections since the last shrink check, used as a load
     * sample.
     */
    private int workerCount;
    private int jobCount;

    /**
     * Idle threads blocked in run until elected; workers holds former leaders still finishing
     * their job.
     */
    private final Set followers = new HashSet();
    private final Set workers = new HashSet();

    /**
     * Number of one-second waits stop makes, so about ten seconds in total.
     */
    private static final int DESTROY_WAIT_TIME = 10;
    private static final int SHRINK_JOB_COUNT = 30;

    public LeaderFollowerThreadPool(Job job, String name, int minThreadCount, int maxThreadCount) {
        this.job = job;
        this.minThreadCount = minThreadCount;
        this.maxThreadCount = maxThreadCount;
        this.name = name;
        // init creates minThreadCount followers; nextThread then elects the first leader,
        // allocating a thread itself when the minimum is zero.
        init();
        nextThread();
    }

    private final synchronized void init() {
        //setting default thread count
        for(int i = 0; i < minThreadCount; i++)
            allocateNewThread(threads++);
    }

    /**
     * The thread is put in followers before it starts, so it is already electable and simply
     * blocks in run until made leader.
     */
    private final synchronized void allocateNewThread(int id) {
        ThreadEx worker = new ThreadEx(this,name + "[" +id + "]", id);
        followers.add(worker);
        threadCount++;
        worker.start();
    }

    /**
     * size is the wanted thread count, with the leader counted as the +1; e.g. 2 workers, 5
     * followers and size 3 give removeCount 5, and only followers are ever removed.
     */
    private final synchronized void shrink(int size) {
        int removeCount = workers.size() + followers.size() + 1 - size;
        if(removeCount > 0) {
            //destroy some followers
            ThreadEx remove[] = new ThreadEx[removeCount];
            int count = 0;
            for(Iterator followerIterator = followers.iterator(); followerIterator.hasNext() && count < removeCount; count++)
                remove[count] = (ThreadEx) followerIterator.next();
            for(int j = 0; j < count; j++)
                remove[j].terminate();
            // count can be below removeCount when there are fewer followers than that, so only the
            // threads actually terminated are subtracted.
            threadCount -= count;
        }
    }

    /** calling this method starts a leader election. Signals the caller
     *  if a shutdown request has been issued.  Returns true on shutdown.
     *
     */

    synchronized
    public boolean nextThread() {
        //finish a worker
        if(leader != null)
            leader.toWorker();

        // While stopping no new leader is elected, so threads left as followers stay parked until
        // stop interrupts them.
        if(!stopping) {
            //wake up one of a follower to became a leader
            if(followers.isEmpty() && threadCount < maxThreadCount)
                allocateNewThread(threads++);
            // When max threads are busy and no follower is idle, leader stays null; the next
            // thread to finish its job sees that in run and calls nextThread again.
            if(!followers.isEmpty()) {

                leader = (ThreadEx) followers.iterator().next();
                leader.toLeader();
                //now wakeup leader
                synchronized (leader) {
                    // The waiter in run loops on state under this same monitor, and toLeader
                    // already set LEADER, so the notify cannot be lost.
                    leader.notify();
                }
            }
            else {
                log.debug(name + ".(no threads)");
                leader = null;
            }
        }

        //shrink Thread pool, if it is needed
        workerCount = workerCount + workers.size() + 1;
        jobCount++;
        // Every thirty elections the average of workers.size() + 1 becomes the target; e.g. a sum
        // of 75 gives 75 / 30 = 2, raised to minThreadCount if that is larger.
        if(jobCount == SHRINK_JOB_COUNT) {
            int shrinkTo = workerCount/SHRINK_JOB_COUNT;
            shrink(shrinkTo > minThreadCount ? shrinkTo : minThreadCount);
            jobCount = 0;
            workerCount = 0;
        }

        return stopping;
    }

    /**
     * Called from outside the pool; takes the pool lock only briefly so that threads finishing
     * jobs can still update the sets.
     */
    public void stop() {
        int time = 0;
        int workersSize;
        boolean isLeader;

        //without stopping all threads will die!
        synchronized (this) {
            stopping = true;
            workersSize = workers.size();
            isLeader = (leader != null);
        }

        try {
            //wait for working threads to stop,
            //on next cycle leader will stop, on service stop requet
            while((time < DESTROY_WAIT_TIME) && (workersSize > 0 || isLeader)) {
                // Each cycle waits up to one second on the monitor of a class loaded by name and
                // cached in contextClass; a missing class ends stop with NoClassDefFoundError.
                synchronized (contextClass != null ? contextClass : (contextClass = classForName("org.garnetor.wasp.Context"))) {
                    (contextClass != null ? contextClass : (contextClass = classForName("org.garnetor.wasp.Context"))).wait(1000);
                }
                ThreadEx currentLeader;
                synchronized (this) {
                    workersSize = workers.size();
                    currentLeader = leader;
                    isLeader = (currentLeader != null);
                }
                // Interrupting the leader is meant to break it out of its job so that it can
                // notice stopping.
                if(isLeader)
                    synchronized (currentLeader) {
                        currentLeader.interrupt();
                    }
                time++;
            }
        }
        catch (InterruptedException e) {
            // An interrupt only cuts the waiting short; the forced shutdown below still runs.
            log.warn("Shutdown was interrupted" + e);
        }

        // Threads still present after the wait: workers and the leader are stopped with
        // Thread.stop, and followers are interrupted so their wait throws and run returns.
        synchronized (this) {
            //not destroyed in 10 seconds, some thread wrongly implemented
            //try to destroy them
            for(Iterator workerIterator = workers.iterator(); workerIterator.hasNext();) {
                ThreadEx thread = (ThreadEx) workerIterator.next();
                thread.stop();
            }

            for(Iterator followerIterator = followers.iterator(); followerIterator.hasNext();) {
                ThreadEx thread = (ThreadEx) followerIterator.next();
                thread.interrupt();
            }

            if(leader != null)
                leader.stop();
        }
    }

    /**
     * Pool thread whose state field moves it between LEADER, FOLLOWER and WORKER; every transition
     * holds the pool lock and then the thread's own lock.
     */
    private final static class ThreadEx extends Thread {
        private static final int LEADER = 1;
        private static final int FOLLOWER = 2;
        private static final int WORKER = 3;

        public final int id;

        /**
           *  1 => Leader
           *	   2 => Follower
           *	   3 => Work mode
           *
           */
        private int state;

        private final LeaderFollowerThreadPool pool;

        public ThreadEx(LeaderFollowerThreadPool pool, String name, int id) {
            super(name);
            this.pool = pool;
            // New threads start as FOLLOWER; setDaemon keeps pool threads from holding the JVM
            // open.
            state = 2;
            this.id = id;
            setDaemon(true);
        }

        public void terminate() {
            // Only idle followers may be removed; shrink calls this under the pool lock, which
            // guards followers.
            if(state != FOLLOWER)
                throw new RuntimeException("Thread must be in FOLLOWER state to terminate it");
            pool.followers.remove(this);
            interrupt();
        }

        public void run() {
            try {
                // stopping is checked once per job, so a thread parked in wait only leaves through
                // an interrupt.
                while(!pool.stopping) {
                    synchronized (this) {
                        while(state != LEADER)
                            wait();
                    }

                    //one job handle
                    pool.job.handle(pool, id);

                    // toFollower requires WORKER, which only nextThread sets, so the job's handle
                    // must have called pool.nextThread before returning; otherwise the
                    // RuntimeException ends this thread.
                    toFollower();

                    synchronized (pool) {
                        // leader is null when the last election found no idle follower; this
                        // thread is now a follower, so it may be elected itself.
                        if(pool.leader == null) {
                            //leader is null, elect new leader
                            pool.nextThread();
                        }
                    }
                }
            }
            catch (InterruptedException e) {
                log.debug("Thread " + getName() + " loop interrrupted", e);
            }
        }

        /** Attempt to transition to a LEADER */

        void toLeader() {
            // The pool-then-thread lock order matches nextThread, which holds the pool and then
            // locks the leader, avoiding lock-order deadlock.
            synchronized (pool) {
                synchronized (this) {
                    if(state != FOLLOWER)
                        throw new RuntimeException("Thread must be in FOLLOWER state to be possible change it to LEADER state");
                    state = LEADER;
                    //add some check???
                    pool.followers.remove(this);
                    pool.leader = this;
                }
            }
        }

        /** Attempt to transition to a FOLLOWER */

        void toFollower() {
            synchronized (pool) {
                synchronized (this) {
                    if(state != WORKER)
                        throw new RuntimeException("Thread must be in WORKER state to be possible change it to FOLLOWER state");
                    state = FOLLOWER;
                    //add some check
                    pool.workers.remove(this);
                    pool.followers.add(this);
                }
            }
        }

        /** Attempt to transition to a WORKER */

        void toWorker() {
            synchronized (pool) {
                synchronized (this) {
                    if(state != LEADER)
                        throw new RuntimeException("Thread must be in LEADER state to be possible change it to WORKER state");
                    state = WORKER;
                    //add some check
                    pool.leader = null;
                    pool.workers.add(this);
                }
            }
        }

        public String toString() {
            synchronized (this) {
                StringBuffer string = new StringBuffer();
                string.append("name=\"" + getName() + "\", state="
                              + (state == LEADER ? "LEADER" : (state == FOLLOWER ? "FOLLOWER" : "WORKER")));
                return string.toString();
            }
        }
    }

    /**
     * Shared logger for the pool and its threads.
     */
    private final static Category log = Category.getCategory("com.ixretia.wasp.wsrm.threadpool.LeaderFollowerThreadPool");

    //static Class refs
    static Class contextClass;

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError so callers need not
     * catch a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
