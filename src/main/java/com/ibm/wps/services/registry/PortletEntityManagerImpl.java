/*
 * Supplies portlet entities for object IDs by serving them from a named cache and, on a miss,
 * loading the PortletInstance from the datastore and building the entity through the entity
 * factory. Scoped lookups use a second kind of key made of parent ID plus preferences scope. A
 * personalized instance is cached under both its own ID and that scoped key. A scope without
 * personalization stores a marker, so later lookups fall back to the parent entity without
 * querying the datastore again. A listener registered in the constructor drops cached entries when
 * admin events report a portlet entity modified or deleted, and dispose unregisters it.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.PortletInstanceProvider;
import com.ibm.wps.pe.factory.om.impl.EntityFactoryImpl;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.TransientPortletEntityImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * This default implementation always caches the associated PortletInstance
 * resources and caches any personalized instances as well.
 * 
 * Portal admin events are listened for via a PortletAdministrationEventListener.
 */

public class PortletEntityManagerImpl extends PortletEntityManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletEntityManagerImpl.class);
    /**
     * A field rather than a local, rewritten at the start of each public lookup and also read by
     * the listener's tryInvalidate, so the listener logs according to whichever method last set
     * it, and concurrent calls overwrite each other's value.
     */
    private boolean isHighLogging = false; // snapshot variable for debug output


    private PortletInstanceHome piHome;
    private Cache cache;
    private EntityFactoryImpl entityFactory;    
    private PortletAdministrationEventListener entityChangeListener;

    /**
     * The listener is added to the event broker here, so each instance must be disposed or the
     * broker keeps calling into it.
     */
    public PortletEntityManagerImpl()
    {
        piHome = (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
        entityFactory = new EntityFactoryImpl();
        cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.portletentity");
        entityChangeListener = new PortletEntityChangeListener();
        EventBroker.addListener(entityChangeListener);
    }

    public void dispose()
    {
        EventBroker.removeListener(entityChangeListener);
    }
    
    /**
     * Returns the cached entity if present; otherwise finds the instance and caches the built
     * entity. Returns null when no instance exists or the factory throws ResourceDeletedException.
     * Misses are not cached, so a repeated lookup for an unknown ID queries the datastore every
     * time.
     */
    public PortletEntity getPortletEntity(ObjectID oid)
    throws DataBackendException
    {
        isHighLogging = logger.isLogging(112);
        
        if (isHighLogging)
        {
            logger.entry(112, "getPortletEntity", oid);
        }

        PortletEntity entity = null;

        PortletEntity pe = (PortletEntity)cache.get(oid);

        if (pe != null)
        {
            entity = pe;
        }
        else
        {
            PortletInstance pi = (PortletInstance)piHome.find(oid);

            if (pi != null)
            {
                entity = addCacheEntry(pi);
            }
        }

        if (isHighLogging)
        {
            logger.exit(112, "getPortletEntity", entity);
        }

        return entity;
    }

    public PortletEntity getScopedPortletEntity(ObjectID parentID, ObjectID scopeID)
    throws DataBackendException
    {
        isHighLogging = logger.isLogging(112);
        
        if (isHighLogging)
        {
            logger.entry(112, "getScopedPortletEntity", parentID, scopeID);
        }

        PortletEntity entity = null;

        // A null scope means the unscoped entity, so this is the same as getPortletEntity.
        if (scopeID == null)
        {
            entity = getPortletEntity(parentID);
        }
        else
        {
            
            // ScopedKey requires both IDs to be non-null, which the null check just above
            // guarantees for scopeID.
            ScopedKey scopedKey = new ScopedKey(parentID, scopeID);

            // A scoped entry holds either a PortletEntity or the NotPersonalizedMarker; null means
            // this pair has not been looked up yet.
            Object p = cache.get(scopedKey);

            if (p == null)
            {
                // The parent is resolved first; if it does not exist, the result stays null and
                // nothing is cached for the pair.
                PortletEntity pe = getPortletEntity(parentID);
                if (pe != null)
                {
                    PortletInstance pi = ((PortletInstanceProvider)pe).getPortletInstance();

                    // Looks for an instance whose parent is the generic one and whose preferences
                    // scope is scopeID, using the home the factory picks for that parent.
                    PortletInstance personalizedPI = entityFactory.getPersonalizedPIHome(pi).findByParentAndPreferencesScope(pi, scopeID);

                    if (personalizedPI != null)
                    {
                        entity = addCacheEntry(personalizedPI);
                    }
                    else
                    {
                        entity = pe; // Not personalized, return the generic one
                        // The marker, not the parent entity, is cached, so the branch below
                        // re-reads the parent through getPortletEntity and picks up a refreshed
                        // parent after it is invalidated.
                        cache.put(scopedKey, NotPersonalizedMarker.INSTANCE);
                    }
                }
            }
            else if (p instanceof NotPersonalizedMarker)
            {
                entity = getPortletEntity(parentID);
            }
            else
            {
                entity = (PortletEntity)p;
            }
        }

        if (isHighLogging)
        {
            logger.exit(112, "getScopedPortletEntity", entity);
        }

        return entity;
    }
    
    public void invalidateAll()
    {
        cache.clear();
    }

    /**
     * Removes the entry under the entity's own ID and, for an instance that has a parent, the
     * entry under its parent-and-scope key. Marker entries whose parent is this entity are keyed
     * by other scopes and stay cached until invalidateAll.
     */
    public void invalidate(PortletEntity pe)
    {
        cache.invalidate(pe.getObjectID());

        if (pe instanceof PortletInstanceProvider)
        {
            PortletInstance pi = ((PortletInstanceProvider)pe).getPortletInstance();
            if (pi.getParentObjectID() != null)
            {
                cache.invalidate(new ScopedKey(pi));
            }
        }
    }

    /**
     * Elements must be PortletInstance objects, not entities; any other element type fails with
     * ClassCastException on the cast.
     */
    public void invalidate(Collection entities)
    {
        Iterator iterator = entities.iterator();
        while (iterator.hasNext())
        {
            PortletInstance pi = (PortletInstance) iterator.next();

            cache.invalidate(pi.getObjectID());
            if (pi.getParentObjectID() != null)
            {
                cache.invalidate(new ScopedKey(pi));
            }
        }
    }

    public PortletEntity clonePortletEntity(PortletEntity sourceEntity, String newTitle)
    throws ResourceDeletedException
    {
        return entityFactory.clonePortletEntity(sourceEntity, newTitle);
    }

    /**
     * Returns an entity bound to newScope. Entities that are not PortletInstanceProvider are
     * returned unchanged, as are entities already in newScope. An unscoped entity gets a new
     * personalized copy, and an entity in a different scope raises IllegalStateException. newScope
     * must be non-null, because equals is called on it.
     */
    public PortletEntity createPersonalizedPortletEntity(PortletEntity transientPE, ObjectID newScope)
    throws ResourceDeletedException
    {

        isHighLogging = logger.isLogging(112);
        if (isHighLogging)
        {
            logger.entry(112, "createPersonalizedPortletEntity", transientPE, newScope);
        }

        PortletEntity newEntity = null;

        if (!(transientPE instanceof PortletInstanceProvider))
        {
            if (isHighLogging)
            {
                logger.text(112, "createPersonalizedPortletEntity", "No need to personalize a transient portlet entity");
            }
            return transientPE;
        }
        else
        {
            ObjectID oldScope = ((PortletInstanceProvider)transientPE).getPortletInstance().getPreferencesScope();

            if (newScope.equals(oldScope))
            {
                newEntity = transientPE;
            }
            else
            {
                if (oldScope == null)
                {
                	newEntity = entityFactory.createPersonalizedPortletEntity(
                			transientPE, newScope);

                	// Removing the new entity's scoped key also clears a NotPersonalizedMarker
                	// cached earlier for the same parent and scope, so the next
                	// getScopedPortletEntity finds the new instance instead of falling back to the
                	// parent.
                	invalidate(newEntity);

                }
                else
                {
                    throw new IllegalStateException("Wrong scope for portlet entity " +
                            transientPE + "; expecting " + newScope);
                }
            }
        }

        if (isHighLogging)
        {
            logger.exit(112, "createPersonalizedPortletEntity", newEntity);
        }

        return newEntity;
    }

    /**
     * Builds the entity and caches it under the instance's object ID. A scoped instance is also
     * cached under its parent-and-scope key, so both kinds of lookup hit it. On
     * ResourceDeletedException nothing is cached and null is returned.
     */
    private PortletEntity addCacheEntry(PortletInstance pi)
    {
        PortletEntity entity = null;
        
        try
        {
            entity = entityFactory.getPortletEntity(pi);
            cache.put(pi.getObjectID(), entity);
            if (pi.getPreferencesScope() != null)
            {
                cache.put(new ScopedKey(pi), entity);
            }
        }
        catch (ResourceDeletedException e)
        {
            // ignore; no entity is returned
        }
        return entity;
    }
    
    /**
     * Cache key for a (parent, scope) pair. The hash is computed once as the XOR of both hashes;
     * for example, hashes 6 and 3 give 5. Swapped pairs share a hash, but equals still tells them
     * apart because it compares the IDs field by field.
     */
    private static class ScopedKey implements Serializable
    {
        private static final long serialVersionUID = 6000L;

        ScopedKey(PortletInstance pi)
        {
            init(pi.getParentObjectID(), pi.getPreferencesScope());
        }

        ScopedKey(ObjectID parentID, ObjectID scopeID)
        {
            init(parentID, scopeID);
        }

        private ObjectID parentID;
        private ObjectID scope;
        private int hash;

        private void init(ObjectID newParentID, ObjectID newScope)
        {
            assert newParentID != null && newScope != null;
            
            parentID = newParentID;
            scope = newScope;
            hash = parentID.hashCode() ^ scope.hashCode();
        }

        public boolean equals(Object o)
        {
            if (!(o instanceof ScopedKey))
            {
                return false;
            }
            ScopedKey other = (ScopedKey)o;
            return this.parentID.equals(other.parentID) &&
                this.scope.equals(other.scope);
        }

        public int hashCode()
        {
            return hash;
        }

        public String toString()
        {
            return "[ScopedKey: " + parentID + "," + scope + "]";
        }
    }

    /**
     * Used to mark portlet entities that are not personalized.
     */
    private static class NotPersonalizedMarker implements Serializable
    {
        private static final long serialVersionUID = 6000L;

        /**
         * One shared instance is stored in the cache. Callers test with instanceof rather than
         * identity, so a copy produced by serialization is still recognised.
         */
        static NotPersonalizedMarker INSTANCE = new NotPersonalizedMarker();

        public String toString()
        {
            return "[NotPersonalizedMarker]";
        }
    }

    /**
     * Invalidates the actual portlet entity (which will force a getPortletEntity
     * call to actually go to the persistent store) only.
     *
     */
    private class PortletEntityChangeListener implements PortletAdministrationEventListener
    {               
        /**
         * Only events for PORTLET_ENTITY IDs matter. The entity is fetched before invalidating, so
         * on a cache miss it is loaded and cached, then removed at once. A deleted instance that
         * is no longer found yields null and nothing is removed. Backend errors are swallowed so
         * event delivery continues.
         */
        void tryInvalidate(ObjectID id)
        {
            // only portlet entities are of interest
            if (id.getObjectType() !=
                    ObjectTypeConstants.PORTLET_ENTITY.getType())
            {
                return;
            }

            if (isHighLogging)
            {
                logger.text(112, "tryInvalidate",
                                   "invalidating " + id + " because of admin event");
            }

            try
            {
                PortletEntity entity = getPortletEntity(id);
                if (entity != null)
                {
                    invalidate(entity);
                }
            }
            catch (DataBackendException e)
            {
                // ignore
            }
        }

        // ADMIN EVENTS    
        public void created(User requestor, ObjectID id)
        {
        }

        public void modified(User requestor, ObjectID id)
        {
            tryInvalidate(id);
        }

        public void deleted(User requestor, ObjectID id)
        {
            tryInvalidate(id);
        }

        public void modifying(User requestor, ObjectID id)
        {
        }

        public void deleting(User requestor, ObjectID id)
        {
        }

        public void administrationFailed(User requestor, ObjectID id, WpsException e)
        {
        }
    }
    
    /**
     * Transient entities are built directly and are neither cached nor read from the datastore.
     */
    public PortletEntity createTransientPortletEntity(ObjectID objectID, PortletDefinition portletDefinition, Localized caption)
    {
       return new TransientPortletEntityImpl(objectID, portletDefinition, caption);
    }

    public PortletEntity createTransientPortletEntity(ObjectID objectID, PortletEntity original, Localized caption)
    {
        return new TransientPortletEntityImpl(objectID, original, caption);
    }
    
}
