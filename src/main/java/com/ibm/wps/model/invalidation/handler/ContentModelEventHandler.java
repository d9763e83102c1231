package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ResourceCache;
import com.ibm.wps.model.content.impl.TopologyCache;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;
import com.ibm.wps.model.wire.impl.WireCache;

/**
 * Handles the administration layer events for ContentNode objects.
 * 
 */
class ContentModelEventHandler implements PageAdministrationEventListener
{
    private static final String COPYRIGHT = 
   	"Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. " +
   	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    private final static Logger logger = LogManager.getLogManager().getLogger(ContentModelEventHandler.class);

    /**
     * The model event handler knows what to do in order to propagate the events to the models.
     */
    private ModelEventHandler iOwner;
 
    /**
     * Cache to hold resources.
     */
    private final ResourceCache resourceCache;
    
    /**
     * Cache to hold topologies.
     */
    private final TopologyCache topologyCache;

    /**
     * Cache to hold wires.
     */
    private final WireCache wireCache;

    /**
     * The constructor.
     *
     * @param anOwner The model event handler
     */
    public ContentModelEventHandler(ModelEventHandler anOwner)
    {
        iOwner = anOwner;
        // The caches are built once per handler. The resource cache uses LIVE isolation mode, and
        // the topology cache is constructed with false.
        resourceCache = new ResourceCache(IsolationMode.LIVE);
        topologyCache = new TopologyCache(false);
        wireCache = new WireCache();
    }

    /**
     * The standard empty constructor not in use.
     *
     * @not.called
     */
    public ContentModelEventHandler()
    {
        // This throws so that a handler can never exist without an owner and its caches.
        throw new IllegalStateException("ContentModelEventHandler: Illegal instantiation.");
    }
    
    /**
     * Removes the object from the resource, topology and wire caches.
     */
    private void invalidateCaches(ObjectID aid){
    	// Removal runs on all three caches for the same ObjectID. An ObjectID with no cached entry
    	// is passed to each remove or invalidate call just the same.
    	resourceCache.remove(aid);
    	topologyCache.invalidate(aid);
        wireCache.remove(aid);
        if (logger.isLogging(112))
        {
            // This is logged through exit at level 112, only after all three caches have been
            // cleared.
            logger.exit(112, "ContentModelEventHandler.invalidateCaches",
                "Removed key " + aid + " from ResourceCache and TopologyCache.");
        }
    }

    /**
     * An entity object has been created.
     *
     *@param aUser The user that performed the administration action.
     *@param anObjectID The object ID of the root of the tree
     */
    public void created(User aUser, ObjectID anObjectID)
    {
        // Creation leaves the caches untouched. Only the models are invalidated, and the parent is
        // a typed null.
        iOwner.adminEvent("ContentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, anObjectID, (ObjectID) null, ContentNode.class));
    }


    /**
     * An entity object has been created.
     *
     *@param aUser The user that performed the administration action.
     *@param anObjectID The object ID of the root of the tree
     *@param aParentObjectID The object ID of the parent object
     */
    @Override
    public void created(User aUser, ObjectID anObjectID, ObjectID aParentObjectID)
    {
        // The parent ObjectID passes through unchanged, and creation again does not clear the
        // caches.
        iOwner.adminEvent("ContentModelEventHandler.created", aUser, new CreateInvalidationEvent(InvalidationType.CREATED, anObjectID, aParentObjectID, ContentNode.class));
    }

    /**
     * An entity object has been deleted.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectID The object ID of the entity.
     */
    public void deleted(User aUser, ObjectID anObjectID)
    {
    	// The caches are cleared at once, before adminEvent runs. This happens even when a
    	// transaction defers the live model invalidation to commit, and the removal is not undone
    	// on rollback.
    	invalidateCaches(anObjectID);
        iOwner.adminEvent("ContentModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, anObjectID, ContentNode.class));
    }


    /**
     * The content of an entity object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectID The object ID of the entity.
     */
    public void modified(User aUser, ObjectID anObjectID)
    {
    	// An attribute change clears the same three caches as a deletion before the event is
    	// forwarded.
    	invalidateCaches(anObjectID);    
    	iOwner.adminEvent("ContentModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anObjectID, ContentNode.class));
    }


    /**
     * The content topology of an entity object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectID The object ID of the entity.
     */
    @Override
    public void contentModified(User aUser, ObjectID anObjectID)
    {
    	// A topology change also clears all three caches first, then forwards the event as
    	// MODIFIED_TOPOLOGY.
    	invalidateCaches(anObjectID);  
        iOwner.adminEvent("ContentModelEventHandler.contentModified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, anObjectID, ContentNode.class));
    }


    /**
     * The administration action did fail. Nothing is invalidated in this case.
     *
     * @param aUser The user that performed the administration action.
     * @param anObjectId The object ID of the entity.
     * @param aPortalServicesException The exception.
     */
    public void administrationFailed(User aUser, ObjectID anObjectId, WpsException aPortalServicesException)
    {
    }    
}
