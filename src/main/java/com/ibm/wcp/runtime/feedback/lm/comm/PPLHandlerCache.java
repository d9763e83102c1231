package com.ibm.wcp.runtime.feedback.lm.comm;

import com.ibm.wcp.runtime.feedback.lm.db.PrefCacheStats;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class caches PrefUser objects. Users added to this instance 
 * will be committed later during a call to commitCache().
 * 
 */
public class PPLHandlerCache {
	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$	
    

	class HandlerCacheElement {
		long		    m_lLastAccess;	// Last access <long: date> (milliseconds)
		PrefUser		m_obj;			// Cached user 
	}
	
    PrefCacheStats     m_stats;
		
	Object          m_mutex;			// Protects generation and commit of cache
    IntObjectTable  m_handlerCache;     // Cache of loaded users keyed by user ID
    int             m_lNumInCommit;     // Number of current commit processes
    int             m_lMaxAllowedInCommit; // Number of aloowed commit threads
    
    ReferenceQueue deletedUsers;
    IntObjectTable inUseUsers;
    
	public PPLHandlerCache() {
        m_stats                = new PrefCacheStats(0, 0, 0, 0, 1);
        m_mutex  			   = new Object();
        m_handlerCache         = new IntObjectTable();
        m_lNumInCommit         = 0;
        m_lMaxAllowedInCommit  = 1;

        deletedUsers = new ReferenceQueue();
        inUseUsers = new IntObjectTable();
        
	}
    
    /**
     * Set the maximum number of threads allowed to flush the handler cache
     * @param lMax Maximum number of active cache flush threads allowed
     */
    public void setMaxCommitThreads(int lMax) {
        m_lMaxAllowedInCommit = lMax;
    }

    /**
     * Add an element to the handler cache
     * 
     * @param pObj  Element to add to the cache
     */
    public void add(PrefUser pObj) {        

        if (pObj == null || pObj.isLoaded() == false) {
            return;
        }
        HandlerCacheElement elem = new HandlerCacheElement();
        elem.m_lLastAccess = System.currentTimeMillis();
        elem.m_obj = pObj;
        
        // The user is held strongly in m_handlerCache and weakly in inUseUsers, so after trimming
        // it can still be found while other code holds it.
        synchronized (m_mutex) {
            m_handlerCache.put(pObj.getID(), elem);
            
            // add reference to in use users
            HandlerReference ref = new HandlerReference(pObj, deletedUsers);
            inUseUsers.put(pObj.getID(), ref);
        }
    }
	
    /**
     * Add an element to the user cache - do not lock as the caller has the lock
     *
     * @param pObj  Element to add to the cache
     */
    public void addNoLock(PrefUser pObj) {
        
        if (pObj == null || pObj.isLoaded() == false) {
            return;
        }
        HandlerCacheElement elem = new HandlerCacheElement();
        elem.m_lLastAccess = System.currentTimeMillis();
        elem.m_obj = pObj;
        m_handlerCache.put(pObj.getID(), elem);
        
        // add reference to in use users
        HandlerReference ref = new HandlerReference(pObj, deletedUsers);
        inUseUsers.put(pObj.getID(), ref);
    }
	
	/**
	 * Only m_lMaxAllowedInCommit commits may run at once; an extra caller returns 0 straight away.
	 * The entry list is copied under the lock and committed outside it, so find and add are not
	 * blocked during the writes. Every second concurrent committer walks the copy backwards, so
	 * two committers start from opposite ends; with the default limit of 1 the order is always
	 * forward.
	 */
	public int commitCache() {
        ArrayList commitList = new ArrayList();
        int lNumCommit = 0, count;
		boolean			        boolReverse = false;
		
	    // Get a list of the objects needing to be committed
		synchronized(m_mutex) {
            if (m_lNumInCommit >= m_lMaxAllowedInCommit) {
                return lNumCommit;
            }
            m_lNumInCommit++;
            boolReverse = m_lNumInCommit % 2 == 0 ? true : false;
            commitList.ensureCapacity(m_handlerCache.size());
            Iterator iter = m_handlerCache.values();
            while (iter.hasNext()) {
                commitList.add(iter.next());
            }
		}
		
        try {
        if (boolReverse) {
            for (count = commitList.size() - 1; count >= 0; count--) {
                ((HandlerCacheElement)commitList.get(count)).m_obj.commit();
                lNumCommit++;
            }
        }
        else {
            for (count = 0; count < commitList.size(); count++) {
                ((HandlerCacheElement)commitList.get(count)).m_obj.commit();
                lNumCommit++;
            }
        }

        } finally {
        synchronized (m_mutex) {
            m_lNumInCommit--;
            commitInUseUsers();
        }
        }
		return lNumCommit;
	}
	
    /**
     * Caller must hold m_mutex. Commits every user still reachable through inUseUsers and drops
     * entries whose referent is gone, collecting the keys first so the table is not changed
     * mid-iteration.
     */
    private void commitInUseUsers() {
        // lock held by caller

        // iterate over inUseUsers and commit PrefUsers still in use
        IntIterator iter = inUseUsers.keys();
        IntList removeList = new IntList();
        HandlerReference userRef;
        PrefUser user;
        while (iter.hasNext()) {
            int key = iter.next();
            userRef = (HandlerReference) inUseUsers.get(key);
            user = (PrefUser) userRef.get();
            if (user != null) {
                user.commit();
            }
            else {
                removeList.add(key);
            }
        }
        for (int i = 0; i < removeList.size(); i++) {
            inUseUsers.remove(removeList.get(i));
        }
       
        // dereference userRefs collected in deletedUsers
        userRef = (HandlerReference) deletedUsers.poll();
        // References queued in deletedUsers are committed and removed if they still hold a user;
        // clearing then goes through removeReferent because clear() is a no-op.
        while (userRef != null) {
            user = (PrefUser) userRef.get();
            if (user != null) {
                user.commit();
                inUseUsers.remove(user.getID());
                userRef.removeReferent();
            }
            userRef = (HandlerReference) deletedUsers.poll();
        }        
    }
            
    /**
     * Drops only entries that are not dirty; dirty users stay cached until a commit. Removal is a
     * second pass so the table is not changed while it is being iterated. Weak references in
     * inUseUsers are kept.
     */
    public boolean trimCache() {
        ArrayList delList = new ArrayList();

        synchronized(m_mutex) {
    	    // Remove the objects that are not dirty from the cache
            delList.ensureCapacity(m_handlerCache.size());
            Iterator iter = m_handlerCache.values();
            HandlerCacheElement elem;
            while (iter.hasNext()) {
                elem = (HandlerCacheElement)iter.next();
                if (elem.m_obj.isDirty() == false) {
                    delList.add(elem);
                }
            }
            iter = delList.iterator();
            while (iter.hasNext()) {
                m_handlerCache.remove(((HandlerCacheElement)iter.next()).m_obj.getID());                
            }
        }
        return true;
    }
    
    /**
     * On a miss, a user still held elsewhere is taken from inUseUsers before going to the
     * database, so callers keep sharing one PrefUser per id. A null result is returned but not
     * cached.
     */
    public PrefUser find(int lUserID) {
        PrefUser pObj = null;
        
        synchronized(m_mutex) {
            // find cached PrefUser
            HandlerCacheElement elem = (HandlerCacheElement)m_handlerCache.get(lUserID);
            if (elem != null) {
                pObj = elem.m_obj;
                elem.m_lLastAccess = System.currentTimeMillis();
                m_stats.readHit();
            }
            else {
                // try to refind a cached PrefUser that was dereferenced but not committed
                commitInUseUsers();
                HandlerReference ref = (HandlerReference) inUseUsers.get(lUserID);
                if (ref != null) {
                    pObj = (PrefUser) ref.get();
                    ref.removeReferent();
                }
                else {
                    // load from the database
                    pObj = PrefUser.findUser(PPLHandler.m_pDB, lUserID, true);
                }
                addNoLock(pObj);
            }
    
            return pObj;
        }
    }
    
    /**
     * Empties only the strong cache; inUseUsers is left, so users still referenced elsewhere
     * remain findable and get committed.
     */
    public boolean clear() {
        synchronized(m_mutex) {
            m_handlerCache.clear();
        }
        return true;
    }
	
    public int size() {
        synchronized(m_mutex) {
            return m_handlerCache.size();
        }
    }
    
    public PrefCacheStats getStats(){
        return m_stats;
    }

    /**
     * Weak reference whose clear() does nothing, so only removeReferent() drops the referent and
     * the user stays reachable until the cache itself releases it.
     */
    class HandlerReference extends WeakReference {
        public HandlerReference(Object referent, ReferenceQueue queue) {
            super(referent, queue);
        }
        
        public void clear () {
            // intentionally keeps the referent; use removeReferent() to clear it
        }
        
        public void removeReferent () {
            // don't call this unless synchronized and the referent is actually in use
            super.clear();
        }
    }
}
