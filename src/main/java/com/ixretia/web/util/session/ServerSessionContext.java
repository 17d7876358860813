/*
 * Keeps a table of server-side sessions keyed by generated id and, when a non-negative timeout is
 * set, runs a daemon thread that every 30 seconds invalidates sessions idle past their own limit.
 * The context-wide timeout is stored in seconds, copied into each new session in milliseconds, and
 * read back in seconds by the cleaner. Invalidating a session unbinds its values, firing listener
 * callbacks, and then removes it from the shared table under the context lock. With the
 * no-argument constructor there is no cleaner thread and sessions never expire.
 */
package com.ixretia.web.util.session;

import com.ixretia.web.util.IDGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class ServerSessionContext {
    // ID -> ServerSession

    private Hashtable sessions = new Hashtable();
    /**
     * Default idle limit in seconds for new sessions, or -1 for none; for example a 30-minute
     * timeout gives 1800 here.
     */
    private int defaultMaxInactiveInterval;
    private SessionCleaner sessionCleaner;
    static final int SESSION_CLEANER_DELAY = 30 * 1000;

    /**
     * A timeout of zero or more starts the cleaner thread at once; a negative one starts nothing.
     */
    public ServerSessionContext( int timeoutMinutes )
    {
        setSessionTimeout( timeoutMinutes );
    }

    public ServerSessionContext()
    {
        this( -1 );
    }

    public synchronized void setSessionTimeout( int timeoutMinutes )
    {
        // Switching to a negative timeout stops the cleaner and also clears every stored session,
        // but only if a cleaner was running; sessions already created keep their own limits.
        if ( timeoutMinutes >= 0 ) {
            defaultMaxInactiveInterval = timeoutMinutes * 60;
            if (sessionCleaner == null) {
                sessionCleaner = new SessionCleaner( this );
            }
        } else {
            if ( sessionCleaner != null ) {
                destroy();
            }
            defaultMaxInactiveInterval = -1;
        }
    }

    /**
     * Only sessions fetched through this method count as accessed, which both refreshes their idle
     * clock and marks them as no longer new.
     */
    public ServerSession getSession(String id)
    {
        ServerSessionImpl session =
            (ServerSessionImpl) sessions.get(id);
        if (session != null) {
            session.accessed();
        }
        return session;
    }

    public Enumeration getIds()
    {
        return Collections.enumeration(sessions.keySet());
    }

    /**
     * The session constructor picks an id not yet present in the table; holding the lock keeps
     * another creator from taking the same id before it is stored.
     */
    public synchronized ServerSession newSession()
    {
        ServerSession session = new ServerSessionImpl();
        sessions.put(session.getId(), session);
        return session;
    }

    public synchronized void destroy()
    {
        if ( sessionCleaner != null ) {
            sessionCleaner.destroy();
            sessionCleaner = null;
            sessionCleaner = null;
        }

        // remove sessions
        sessions.clear();
    }

    /**
     * Runs on the cleaner thread without taking the lock at first, so a concurrent newSession or
     * invalidate can break the scan with ConcurrentModificationException.
     */
    private void sessionCleaner()
    {
        long now = System.currentTimeMillis();
        ArrayList staleSessions = null;
        try {
            for ( Iterator i = sessions.values().iterator(); i.hasNext(); ) {
                ServerSession session = (ServerSession) i.next();
                // The session limit comes back in seconds, so it is turned into milliseconds to
                // compare with timestamps; 1800 becomes 1800000.
                long maxInactiveInterval = session.getMaxInactiveInterval() * 1000;
                if ( maxInactiveInterval > 0
                    // a non-positive interval means the session never expires
                    && session.getLastAccessedTime() +
                    maxInactiveInterval < now ) {
                    // Stale sessions are only collected here, because invalidating them inside the
                    // loop would remove entries from the table being iterated.
                    if ( staleSessions == null ) {
                        staleSessions = new ArrayList();
                    }
                    staleSessions.add( session );
                }
            }
        } catch ( ConcurrentModificationException e ) {
            // concurrent modification exception occured, so cleanup is interrupted
            // by another thread.
            // we boost our priority and steal the lock.
            int oldPriority = Thread.currentThread().getPriority();
            Thread.currentThread().setPriority( Thread.MAX_PRIORITY );
            try {
                // The retry runs while holding the context lock, so synchronized creators and
                // invalidations wait until the scan ends; the retry invalidates the stale sessions
                // itself, and the outer call then finds its list discarded and does nothing more.
                synchronized ( this ) {
                    // discard partial results
                    staleSessions = null;
                    // try again with new boosted priority
                    sessionCleaner();
                }
            } finally {
                Thread.currentThread().setPriority( oldPriority );
            }
        }
        if ( staleSessions != null ) {
            for ( int i = staleSessions.size() - 1; i >= 0; --i ) {
                ((ServerSession) staleSessions.get( i )).invalidate();
            }
        }
    }

    /**
     * Waits up to SESSION_CLEANER_DELAY milliseconds between sweeps; destroy clears the flag and
     * notifies so the thread leaves without waiting for the full delay.
     */
    private static class SessionCleaner extends Thread
    {
        private boolean active;
        private final ServerSessionContext sessionContext;

        public synchronized void destroy()
        {
            active = false;
            notify();
        }

        SessionCleaner( ServerSessionContext sessionContext )
        {
            super("SessionCleaner");
            this.sessionContext = sessionContext;
            active = true;
            this.setDaemon( true );
            this.start();
        }

        public void run()
        {
            while (true) {
                try {
                    synchronized ( this ) {
                        wait( SESSION_CLEANER_DELAY );
                        // get out asap
                        if ( !active ) {
                            return;
                        }
                    }
                    // The sweep is called outside this thread's own monitor, so destroy can still
                    // take it during a long sweep.
                    sessionContext.sessionCleaner();
                } catch ( InterruptedException ex ) {
                    // go on...
                }
            }
        }
    }


    public class ServerSessionImpl implements ServerSession
    {
        private Hashtable values = new Hashtable(); // String -> Object
        private String id = null;
        private boolean newSession = true;
        private long maxInactiveInterval = -1;
        private long created = System.currentTimeMillis();
        private long accessed = created;

        /**
         * The id loop repeats until it draws one not already in the table; the context default in
         * seconds is stored here in milliseconds.
         */
        public ServerSessionImpl()
        {
            // Randomly generated id
            do {
                id = IDGenerator.nextId();
            } while (sessions.containsKey(id));

            if ( defaultMaxInactiveInterval >= 0 ) {
                maxInactiveInterval = defaultMaxInactiveInterval * 1000;
            }
        }

        private void accessed() {
            newSession = false;
            accessed = System.currentTimeMillis();
        }

        // -------------------------------------------------------------------
        // ServerSession interface
        // -------------------------------------------------------------------

        public void removeValue(String name) {
            removeAttribute(name);
        }

        public boolean isNew() {
            return newSession;
        }

        public int getMaxInactiveInterval() {
            return (int) (maxInactiveInterval / 1000);
        }

        public void putValue(String name, Object value) {
            setAttribute(name, value);
        }

        public Object getValue(String name) {
            return getAttribute(name);
        }

        public long getLastAccessedTime() {
            return accessed;
        }

        public String[] getValueNames() {
            return (String[])
               values.keySet().toArray(new String[values.size()]);
        }

        /**
         * Values are compared by identity: storing the same object again fires no events, while
         * replacing one fires unbound on the old value before bound on the new. Hashtable rejects
         * a null name or value with NullPointerException.
         */
        public void setAttribute(String name, Object value) {
            Object oldValue = values.put(name, value);
            if (value != oldValue) {
                unbindValue(name, oldValue);
                bindValue(name, value);
            }
        }

        public void removeAttribute(String name) {
            Object value = values.remove(name);
            unbindValue(name, value);
        }

        public ServerSessionContext getSessionContext() {
            return null;
        }

        /**
         * Each entry is removed before its unbind callback, so a listener sees the value already
         * gone from the session.
         */
        public synchronized void invalidate() {
            // unbind all values
            for ( Iterator iter = values.keySet().iterator(); iter.hasNext(); ) {
                String key = (String) iter.next();
                Object value = values.get( key );
                iter.remove();
                unbindValue( key, value );
            }
            synchronized ( ServerSessionContext.this ) {
                sessions.remove(id);
            }
        }

        public String getId() {
            return id;
        }

        public long getCreationTime() {
            return created;
        }

        public Object getAttribute(String name) {
            return values.get(name);
        }

        public Enumeration getAttributeNames() {
            return Collections.enumeration(values.keySet());
        }

        /**
         * @param maxInactiveInterval in seconds.  if negative, the
         * session will not expire.
         */
        public void setMaxInactiveInterval(int maxInactiveInterval) {
            // The multiplication is done in long so large second counts do not overflow before
            // being stored as milliseconds.
            this.maxInactiveInterval = maxInactiveInterval * 1000L;
        }

        private void bindValue(String name, Object value) {
            if (value != null && value instanceof ServerSessionBindingListener) {
                ((ServerSessionBindingListener) value).valueBound
                    (new ServerSessionBindingEvent(this, name));
            }
        }

        private void unbindValue(String name, Object value) {
            if (value != null && value instanceof ServerSessionBindingListener) {
                ((ServerSessionBindingListener) value).valueUnbound
                    (new ServerSessionBindingEvent(this, name));
            }
        }

        /**
         * Returns iterator to iterate over names of variable in the hash table
         */
        public Iterator getNames() {
            return values.keySet().iterator();
        }
    }
}
