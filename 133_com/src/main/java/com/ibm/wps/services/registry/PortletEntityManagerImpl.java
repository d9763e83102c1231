/*
 * Caches portlet entities built from stored portlet instances, keyed by the instance's object ID
 * and, when the instance has a preferences scope, also by a pair of parent ID and scope.
 * getPortletEntity reads the cache, falls back to the portlet instance home and stores what it
 * loads through addCacheEntry; getScopedPortletEntity adds a scoped lookup on top and caches a
 * shared marker when no personalized instance exists, so that lookup is not repeated. The
 * invalidate methods remove both kinds of key. A listener registered in the constructor and
 * removed by dispose invalidates entries when entities are modified or deleted.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.impl.EntityFactoryImpl;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;
import com.ibm.wps.pe.om.entity.impl.TransientPortletEntityImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Portlet entity manager implementation
 */
public class PortletEntityManagerImpl extends PortletEntityManager {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, "
			+ "(C) Copyright Example Vendor Inc. 2001, 2006 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor Inc.";

   private static final Logger logger = LogManager
         .getLogManager().getLogger(PortletEntityManagerImpl.class);

	/**
	 * Shared by all methods: each logged public method overwrites it on entry, and the listener
	 * reads whatever value was last set.
	 */
	private boolean isHighLogging = false;
   private PortletInstanceHome piHome;
	private EntityFactoryImpl entityFactory;
	/**
	 * Holds three kinds of entries: a PortletEntity under an ObjectID, a PortletEntity under a
	 * ScopedKey, or the NotPersonalizedMarker under a ScopedKey.
	 */
	private Cache cache;
	private PortletAdministrationEventListener entityChangeListener;

	/** Instances of this class are added to the cache if no personalized
	 *  portlet instance exists for a parent object ID and preferences scope.
	 */
	private static class NotPersonalizedMarker implements Serializable {
		private static final long serialVersionUID = 6000L;
		/**
		 * One shared instance is enough because readers only test it with instanceof and never
		 * read any state from it.
		 */
		static NotPersonalizedMarker INSTANCE = new NotPersonalizedMarker();


		public String toString() {
			return "[NotPersonalizedMarker]";
		}
	}

	/** Keys used for looking up portlet instances in the cache by parent object ID
	 *  and preferences scope.
	 */
	private static class ScopedKey implements Serializable {
		private static final long serialVersionUID = 6000L;

		private ObjectID parentID;
		private ObjectID scope;
		/**
		 * The hash is computed once in init, because the key fields do not change after
		 * construction.
		 */
		private int hash;

		ScopedKey(PortletInstance portletInstance) {
			init(portletInstance.getParentObjectID(), portletInstance.getPreferencesScope());
		}

		ScopedKey(ObjectID parentID, ObjectID scope) {
			init(parentID, scope);
		}

		private void init(ObjectID parentID, ObjectID scope) {
         // The assert is checked only when assertions are enabled; without it, a null parentID or
         // scope fails at hashCode with a NullPointerException.
         assert parentID != null  && scope != null;
			this.parentID = parentID;
			this.scope = scope;
			// XOR is symmetric, so keys (A,B) and (B,A) share a hash; equals still tells them
			// apart because it compares the fields by position.
			hash = parentID.hashCode() ^ scope.hashCode();
		}

		public boolean equals(Object obj) {
			if (!(obj instanceof ScopedKey))
				return false;
			ScopedKey other = (ScopedKey) obj;
			return parentID.equals(other.parentID) && scope.equals(other.scope);
		}

		public int hashCode() {
			return hash;
		}

		public String toString() {
			return "[ScopedKey: " + parentID + "," + scope + "]";
		}
	}

	/**
	 *  Creates a PortletEntityManagerImpl using the cache factory.
	 *
	 *  @see CacheFactory
	 */
	public PortletEntityManagerImpl() {
      piHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
		entityFactory = new EntityFactoryImpl();
		cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.portletentity");
		entityChangeListener = new PortletEntityChangeListener();
		// The listener stays registered until dispose is called and keeps invalidating this cache
		// on admin events until then.
		EventBroker.addListener(entityChangeListener);
	}

	public void dispose() {
		EventBroker.removeListener(entityChangeListener);
	}

	/**
	 *  @see PortletEntityManager#getPortletEntity(ObjectID)
	 */
	public PortletEntity getPortletEntity(ObjectID contextObjectID) throws DataBackendException {
		isHighLogging = logger.isLogging(112);
		if (isHighLogging)
			logger.entry(112, "getPortletEntity", contextObjectID);

		// The plain ObjectID key is used here; a hit returns without touching the datastore.
		PortletEntity entity = (PortletEntity) cache.get(contextObjectID);

		if (entity == null) {
         PortletInstance instance = (PortletInstance) piHome.find(contextObjectID);
			// When no instance is found, null is returned and nothing is cached, so every later
			// call for that ID queries the datastore again.
			if (instance != null) {
				entity = addCacheEntry(instance);
            }
      }

		if (isHighLogging)
			logger.exit(112, "getPortletEntity", entity);

		return entity;
   }

	/**
	 *  @see PortletEntityManager#getScopedPortletEntity(ObjectID, ObjectID)
	 */
	public PortletEntity getScopedPortletEntity(ObjectID contextObjectID, ObjectID parentObjectID) throws DataBackendException {
		isHighLogging = logger.isLogging(112);
		if (isHighLogging)
			logger.entry(112, "getScopedPortletEntity", contextObjectID, parentObjectID);

		PortletEntity entity = null;
		if (parentObjectID == null) {
         entity = getPortletEntity(contextObjectID);
		} else {
         // The context ID fills the key's parent slot and parentObjectID fills its scope slot,
         // matching the key addCacheEntry builds from an instance's parent object ID and
         // preferences scope.
         ScopedKey key = new ScopedKey(contextObjectID, parentObjectID);

         Object entry = cache.get(key);

			if (entry == null) {
				// No entry for this key
            PortletEntity portletEntity =  getPortletEntity(contextObjectID);
            if (portletEntity != null) {
               // The cast assumes the entity from getPortletEntity is a PortletEntityImpl.
               PortletInstance portletInstance =  ((PortletEntityImpl) portletEntity).getPortletInstance();
					PortletInstance instance = entityFactory
                  .getPersonalizedPIHome(portletInstance)
                  .findByParentAndPreferencesScope(portletInstance,
                        parentObjectID);
					if (instance != null) {
						entity = addCacheEntry(instance);
					} else {
                  entity =  portletEntity;
						// The marker records that no personalized instance exists for this pair,
						// so the next call skips the personalized-home query and goes straight to
						// the unscoped entity.
						cache.put(key, NotPersonalizedMarker.INSTANCE);
					}
				}
			} else {
				// Entry for this key exists.
				if (entry instanceof NotPersonalizedMarker) {
               // The marker hit is resolved through the unscoped ObjectID key, which reloads from
               // the datastore if that entry has been evicted.
               entity = getPortletEntity(contextObjectID);
				} else {
					entity = (PortletEntity) entry;
				}
			}
		}
		if (isHighLogging)
			logger.exit(112, "getScopedPortletEntity", entity);

		return entity;
	}

	/**
	 *  @see PortletEntityManager#invalidateAll()
	 */
	public void invalidateAll() {
		cache.clear();
	}

	/**
	 *  @see PortletEntityManager#invalidate(PortletEntity)
	 */
	public void invalidate(PortletEntity entity) {
		// Transient entities are never put in the cache, so there is nothing to remove for them.
		if (! (entity instanceof PortletEntityImpl))
			return;

		PortletInstance portletInstance = ((PortletEntityImpl) entity).getPortletInstance();
		cache.invalidate(portletInstance.getObjectID());
		// The scoped key is built only when a parent ID exists, since ScopedKey requires both
		// parent and scope to be non-null.
		if (portletInstance.getParentObjectID() != null) {
			cache.invalidate(new ScopedKey(portletInstance));
		}
	}

	/**
	 *  @see PortletEntityManager#invalidate(Collection)
	 */
	public void invalidate(Collection instances) {
      // Every element must be a PortletInstance; any other type fails the cast with a
      // ClassCastException.
      for (Iterator iter = instances.iterator(); iter.hasNext();) {
         PortletInstance instance = (PortletInstance) iter.next();
			cache.invalidate(instance.getObjectID());
			if (instance.getParentObjectID() != null) {
				// Invalidate scoped entry only for specially scoped instances.
				cache.invalidate(new ScopedKey(instance));
			}
		}
	}


	/**
	 *  @see PortletEntityManager#clonePortletEntity(PortletEntity, String)
	 */
	public PortletEntity clonePortletEntity(PortletEntity entity, String title) throws ResourceDeletedException {
		return entityFactory.clonePortletEntity(entity, title);
	}

	/**
	 *  @see PortletEntityManager#createPersonalizedPortletEntity(PortletEntity, ObjectID)
	 */
	public PortletEntity createPersonalizedPortletEntity(PortletEntity entity, ObjectID userObjectID) throws ResourceDeletedException {
		isHighLogging = logger.isLogging(112);
		if (isHighLogging)
			logger.entry(112, "createPersonalizedPortletEntity", entity, userObjectID);

		PortletEntity personalizedEntity = null;
		if (!(entity instanceof PortletEntityImpl)) {
			if (isHighLogging)
				logger.text(112, "createPersonalizedPortletEntity",
						"No need to personalize a transient portlet entity");

			return entity;
		} else {
         PortletEntityImpl portletEntity = (PortletEntityImpl) entity;
         ObjectID scope = portletEntity.getPortletInstance().getPreferencesScope();
         // Three cases: a scope equal to the user returns the entity unchanged, a null scope
         // creates a personalized copy, and any other scope throws. A null userObjectID fails here
         // with a NullPointerException.
         if (userObjectID.equals(scope)) {
				// Already personalized for this user
				personalizedEntity = entity;
			} else if (scope == null) {
				personalizedEntity = entityFactory.createPersonalizedPortletEntity(entity, userObjectID);
				// This drops any cached entries under the new entity's object ID and scoped key,
				// such as a NotPersonalizedMarker stored earlier for that pair, so a later scoped
				// lookup finds the new instance.
				invalidate(personalizedEntity);
			} else {
				throw new IllegalStateException("Wrong scope for portlet entity " + entity + "; expecting "
						+ userObjectID);
			}
		}

		if (isHighLogging)
			logger.exit(112, "createPersonalizedPortletEntity", personalizedEntity);

		return personalizedEntity;
	}

	/**
	 * Builds the entity through the factory and caches it under the object ID and, for scoped
	 * instances, under the ScopedKey too; if the factory reports ResourceDeletedException, it
	 * returns null and caches nothing.
	 */
	private PortletEntity addCacheEntry(PortletInstance instance) {
		PortletEntity entity = null;
		try {
			entity = entityFactory.getPortletEntity(instance);
			cache.put(instance.getObjectID(), entity);
			// Only instances with a preferences scope get a scoped entry, which
			// getScopedPortletEntity then finds directly.
			if (instance.getPreferencesScope() != null) {
				cache.put(new ScopedKey(instance), entity);
			}
		} catch (ResourceDeletedException ex) {
		}
		return entity;
	}

	/**
	 *  @see PortletEntityManager#createTransientPortletEntity(ObjectID, PortletDefinition, Localized)
	 */
	public PortletEntity createTransientPortletEntity(ObjectID compoundContext, PortletDefinition portletDefinition,
			Localized metaData) {
		// Transient entities are returned without caching, and invalidate ignores them.
		return new TransientPortletEntityImpl(compoundContext, portletDefinition, metaData);
	}

	/**
	 *  @see PortletEntityManager#createTransientPortletEntity(ObjectID, PortletEntity, Localized)
	 */
	public PortletEntity createTransientPortletEntity(ObjectID compoundContext, PortletEntity overriddenEntity,
			Localized metaData) {
		return new TransientPortletEntityImpl(compoundContext, overriddenEntity, metaData);
	}

	/**
	 * Of these callbacks, only deleted and modified do any work; they invalidate after the change
	 * has happened.
	 */
	private class PortletEntityChangeListener implements PortletAdministrationEventListener {
		void tryInvalidate(ObjectID objectID) {
			// Events for other resource types reach this listener too and are ignored.
			if (objectID.getResourceType() != ResourceType.PORTLET_ENTITY)
				return;
			if (isHighLogging)
				logger.text(112, "tryInvalidate", "invalidating " + objectID + " because of admin event");
			try {
				// getPortletEntity may load the entity from the datastore just so it can be
				// invalidated; if the instance no longer exists, it returns null and nothing is
				// removed.
				PortletEntity pe = getPortletEntity(objectID);
				if (pe != null)
					invalidate(pe);
			} catch (DataBackendException dbe) {
				// Okay; as we were trying to remove it anyway.
			}
		}
		public void created(User actor, ObjectID objectID) {}
		public void deleted(User actor, ObjectID objectID) {
			tryInvalidate(objectID);
		}
		public void modified(User actor, ObjectID objectID) {
			tryInvalidate(objectID);
		}
		public void deleting(User actor, ObjectID objectID) {}
		public void modifying(User actor, ObjectID objectID) {}
		public void administrationFailed(User actor, ObjectID objectID, WpsException e) {}
	}
}
