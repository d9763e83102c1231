package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.utilities.collections.Modifiable;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import javax.naming.InitialContext;

/**
 * Contains methods for helping with the cache.  The methods included are wrappers for the put, get, and invalidate methods where the
 * {@link #getProjectIdentificationService()} is automatically consulted or provided to place the correct project information into the
 * cache.
 */
public final class ProjectCacheHelper {

	/* constants/members */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProjectCacheHelper.class);
	/**
	 * Initialized through getProjectIdentificationService, which still sees this field as null and
	 * so performs the JNDI lookup. LOGGER must stay declared above this line, because a failed
	 * lookup logs through it during class initialization.
	 */
	private static com.ibm.portal.services.project.ProjectIdentificationService PROJECT_ID_SVC = ProjectCacheHelper.getProjectIdentificationService();

	/**
	 * One reusable key per thread, so cache reads do not allocate a wrapper each time. This class
	 * never removes a thread's key; it is overwritten on the next read.
	 */
	private static final ThreadLocal <ResettableProjectAwareCacheKey> CACHE_KEY = new ThreadLocal <ResettableProjectAwareCacheKey> ();
	
	// never instantiate me
	private ProjectCacheHelper() {
		// nop
	}
	
	/* package methods
	 * This following methods are used for testing and need not be used for integration.
	 */
	
	/**
	 * @return an implementation of {@link com.ibm.portal.services.project.ProjectIdentificationService}, looked up if not yet set
	 */
	protected static final com.ibm.portal.services.project.ProjectIdentificationService getProjectIdentificationService () {
		// While the lookup keeps failing the field stays null, so every call retries the lookup
		// and logs again.
		if ( PROJECT_ID_SVC == null ) 
			PROJECT_ID_SVC = ProjectCacheHelper.lookupProjectIdentificationService();
		return PROJECT_ID_SVC;
	}
	
	/**
	 * Package method used for testing.
	 * @param s the project identification service to consult.
	 */
	protected static final void setProjectIdentificationService (com.ibm.portal.services.project.ProjectIdentificationService s) {
		// Replaces the service for all threads. Passing null makes the next call look it up again.
		PROJECT_ID_SVC = s;
	}
	
	/**
	 * @return an implementation of {@link com.ibm.portal.services.project.ProjectIdentificationService}
	 * from JNDI, or <code>null</code> if the lookup fails.
	 */
	private static final com.ibm.portal.services.project.ProjectIdentificationService lookupProjectIdentificationService () {
		try {
			// Any failure, including a wrong type at the cast, is logged and turned into null.
			// Callers then treat the project as absent and use the raw key.
			return (com.ibm.portal.services.project.ProjectIdentificationService) new InitialContext().lookup("portal:service/project/ProjectIdentificationService");
		} catch (Exception e) {
			if (LOGGER.isLogging(101)) {
				LOGGER.text(101, "getProjectIdentificationService", "Lookup for the ProjectIdentificationService failed", e);
			}
		}
		return null;
	}
	
	/**
	 * Returns the cache key of the current thread, creating it if required.
	 * The same key is reused for each call on a thread, so it is only valid until the next call.
	 */
	private static final ProjectAwareCacheKey getResettableProjectAwareCacheKey (ObjectID projectID, Object delegate) {
		// The returned object is overwritten by the next read on this thread. It must never be
		// stored in a cache or kept by the caller.
		ResettableProjectAwareCacheKey key = ProjectCacheHelper.CACHE_KEY.get();
		if (key == null) {
			key = new ResettableProjectAwareCacheKey(projectID, delegate);
			ProjectCacheHelper.CACHE_KEY.set(key);
		} else {
			key.setData(projectID, delegate);
		}
		return key;
	}
	
	/* public methods */
	
    /**
     * Retrieve an object from the cache.
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param projectID the project identifier to use on this cache lookup.
     * If the project identification service is <code>null</code>, then the project identifer should be <code>null</code>.
     * @param cacheKey the delegate key to wrap
     * @param cache the cache to consult on the object
     * @return the object stored in the cache where the key is either the delegate key or the wrapped key.
     */
    public static final <K, V> V cacheGet (final ObjectID projectID, final Object cacheKey, final Cache<K, V> cache) {
        // With no project the raw key is used, so this finds entries put with a null project. The
        // raw cast is needed because the key is not typed K.
        if ( projectID == null ) return (V) ((Cache) cache).get(cacheKey);
        // The reused key finds entries stored under a FixedProjectAwareCacheKey, because equals
        // and hashCode compare only the project ID and the delegate.
        return cache.get(ProjectCacheHelper.getResettableProjectAwareCacheKey(projectID, cacheKey));
    }
    
    /**
     * Retrieve an object from the cache by looking up the project from the service.
     * Please note that the cache key is ThreadLocal.
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param cacheKey the delegate key to wrap
     * @param cache the cache to consult on the object
     * @return the object stored in the cache where the key is either the delegate key or the wrapped key.
     */
    public static final <K, V> V cacheGet (final Object cacheKey, final Cache<K, V> cache) {
        // A missing service means no project, so the unwrapped key is used.
        final ObjectID projectID = ProjectCacheHelper.getProjectIdentificationService() != null ?
            ProjectCacheHelper.getProjectIdentificationService().getProjectID() : null;
        return ProjectCacheHelper.cacheGet(projectID, cacheKey, cache);
    }
    
    /**
     * Removes an object from the cache by looking up the project from the service.
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param cacheKey the delegate key to wrap
     * @param cache the cache to remove the object from
     * @return the projectID found.  <code>null</code> if the ProjectIdentificationService does not exist (unsupported)
     */
    public static final <K, V> ObjectID cacheInvalidate (final Object cacheKey, final Cache<K, V> cache) {
        // The project ID is taken from the service at call time. It must match the one in effect
        // at put time, or the wrong entry is removed.
        final ObjectID projectID = ProjectCacheHelper.getProjectIdentificationService() != null ?
            ProjectCacheHelper.getProjectIdentificationService().getProjectID() : null;
        ProjectCacheHelper.cacheInvalidate(projectID, cacheKey, cache);
        return projectID;
    }
    
    /**
     * Removes an object from the cache.
     * <p/>
     * <b>This method takes a project identifier</b> <em>that may be <code>null</code> in the case of unsupported</em>
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param projectID the project identifier
     * @param cacheKey the delegate key to wrap
     * @param cache the cache to remove the object from
     */
    public static final <K, V> void cacheInvalidate (final ObjectID projectID, final Object cacheKey, final Cache<K, V> cache) {
        // This must mirror cachePut: a null project uses the raw key, otherwise a new fixed key
        // equal to the stored one.
        if ( projectID == null ) ((Cache) cache).invalidate(cacheKey);
        else cache.invalidate(ProjectCacheHelper.<K>createWrappedKey(projectID, cacheKey));
    }

    /**
     * Puts an object into the cache
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param projectID the project identifier
     * @param cacheKey the cache key to use as the basis for the wrapped key
     * @param value the value to store
     * @param cache the cache to add the object to
     */
    public static final <K, V> void cachePut (final ObjectID projectID, final K cacheKey, final V value, final Cache<K, V> cache) {
        // A fresh immutable key is stored, because the thread-local key is rewritten on every
        // read.
        if ( projectID != null ) cache.put(ProjectCacheHelper.<K>createWrappedKey(projectID, cacheKey), value);
        else cache.put(cacheKey, value);
    }

    /**
     * Puts an object into the cache
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param cacheKey the cache key to use as the basis for the wrapped key
     * @param value the value to store
     * @param cache the cache to add the object to
     * @return the project identifier that was used as the key
     */
    public static final <K, V> ObjectID cachePut (final K cacheKey, final V value, final Cache<K, V> cache) {
        final ObjectID projectID = ProjectCacheHelper.getProjectIdentificationService() != null ?
            ProjectCacheHelper.getProjectIdentificationService().getProjectID() : null;
        ProjectCacheHelper.cachePut(projectID, cacheKey, value, cache);
        return projectID;
    }
 
    /**
     * Puts an object into the cache
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param projectID the project identifier
     * @param cacheKey the cache key to use as the basis for the wrapped key
     * @param value the value to store
     * @param cache the cache to add the object to
     * @param deps the object dependencies
     */
    public static final <K, V> void cachePut (final ObjectID projectID, final K cacheKey, final V value, final DependencyCache<K, V> cache, final Object[] deps) {
        if ( projectID != null ) {
            // The raw cast below is needed because the wrapped key and dependencies are not of
            // type K.
            final ProjectAwareCacheKey key = ProjectCacheHelper.<K>createWrappedKey(projectID, cacheKey);
            // the dependencies are wrapped with the same project as the key
            final Object[] wrappedDeps = new Object[deps.length];
            // deps must be non-null on this path. With a null project, deps go to the cache
            // unchanged.
            for ( int i = 0; i < deps.length; i++ ) {
                // Wrapped with the same project as the key, so dependency D becomes (project, D),
                // just as key D would.
                wrappedDeps[i] = ProjectCacheHelper.<K>createWrappedKey(projectID, deps[i]);
            }
            ((DependencyCache) cache).put(key, value, wrappedDeps);
        }
        else cache.put(cacheKey, value, deps);
    }
   
    /**
     * Puts an object into the cache
     * @param <K> the type of the keys in the cache
     * @param <V> the type of the values in the cache
     * @param cacheKey the cache key to use as the basis for the wrapped key
     * @param value the value to store
     * @param cache the cache to add the object to
     * @param deps the object dependencies
     * @return the project identifier that was used as the key
     */
    public static final <K, V> ObjectID cachePut (final K cacheKey, final V value, final DependencyCache<K, V> cache, final Object[] deps) {
        final ObjectID projectID = ProjectCacheHelper.getProjectIdentificationService() != null ?
            ProjectCacheHelper.getProjectIdentificationService().getProjectID() : null;
        ProjectCacheHelper.cachePut(projectID, cacheKey, value, cache, deps);
        return projectID;
    }
    
    /* private */
    
    /**
     * Creates a wrapped key object.
     * @param <K> the type of the cache keys.
     * @param projectID the project ID
     * @param key the backend key
     * @return the wrapper key.
     */
    private static final <K> ProjectAwareCacheKey createWrappedKey (final ObjectID projectID, final Object key) {
        // Always a new immutable key, used for every put and invalidate, never the thread-local
        // one.
        return new FixedProjectAwareCacheKey(projectID, key);
    }
    
    /* inner classes */
    
    /**
     * Wrapping cache key that includes the project information for a key.  
     */
    public static abstract class ProjectAwareCacheKey {

    	// override
        @Override
        public int hashCode () {
            // Combines both hashes; for example, a project hash of 5 and a delegate hash of 3 give
            // 5 ^ 3 = 6. Both parts must be non-null.
            return this.getProjectID().hashCode() ^ this.getDelegate().hashCode();
        }
        
        public abstract ObjectID getProjectID ();
        
        public abstract Object getDelegate ();
        
    	// override 
        @Override
        public boolean equals (final Object p_pOther) {
            if ( this == p_pOther )
                return true;
            if ( p_pOther == null )
                return false;
            // Any subclass is accepted, so a resettable key equals a fixed key with the same
            // project and delegate. This is what lets reads find stored entries.
            if ( !(p_pOther instanceof ProjectAwareCacheKey) )
                return false;
            final ProjectAwareCacheKey key = (ProjectAwareCacheKey) p_pOther;
            // Requires a non-null project ID; the callers here wrap only when it is non-null.
            if ( !this.getProjectID().equals(key.getProjectID()) ) 
            	return false;
            return this.getDelegate().equals(key.getDelegate());
        }
        
        /**
         * Abstract so that each subclass must supply its own text.
         */
        @Override
        public abstract String toString ();
        
    } // ~ProjectAwareCacheKey
 
    /**
     * Serializable and Modifiable cache key.
     */
    public static class ResettableProjectAwareCacheKey extends ProjectAwareCacheKey implements Serializable, Modifiable {

		// serial
		private static final long serialVersionUID = 800L;

		// members
		private ObjectID projectID ;
		private Object delegate;

		// ctor
		public ResettableProjectAwareCacheKey(final ObjectID projectID, final Object delegate) {
			// Mutable fields change the hash, so an instance must not be modified while it sits in
			// a hash-based structure.
			this.setData(projectID, delegate);
		}

		// set
		public void setData(final ObjectID projectID, final Object delegate) {
			this.projectID = projectID;
			this.delegate = delegate;
		}

		// supported
		@Override
		public ObjectID getProjectID() {
			return this.projectID;
		}

		// supported
		@Override
		public Object getDelegate() {
			return this.delegate;
		}

		// toString
		@Override
		public String toString() {
			return "ResettableProjectAwareCacheKey [projectID=" + this.projectID + ", delegate=" + this.delegate + "]";
		}

	} // ~ResettableProjectAwareCacheKey

    /**
     * Serializable and Not modifiable cache key.
     */
    public static class FixedProjectAwareCacheKey extends ProjectAwareCacheKey implements Serializable, Unmodifiable {

        // serial
        private static final long serialVersionUID = 800L;

        // members
        private final ObjectID projectID ;
        private final Object delegate;

        // ctor
        public FixedProjectAwareCacheKey (final ObjectID projectID, final Object delegate) {
            // Final fields keep hashCode stable, which is why this type is the one stored as a
            // cache key.
            this.projectID = projectID;
            this.delegate = delegate;
        }

        // supported
    	@Override
        public ObjectID getProjectID () {
            return this.projectID;
        }
        
        // supported
    	@Override
        public Object getDelegate () {
            return this.delegate;
        }
        
        // toString
        @Override
        public String toString() {
            return "FixedProjectAwareCacheKey [projectID=" + this.projectID + ", delegate=" + this.delegate + "]";
        }
        
    } // ~FixedProjectAwareCacheKey
    
} // ~ProjectCacheHelper
