package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.MappingURLAdministrationEventListener;
import com.ibm.portal.mappingurl.MappingURLNode;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * Handles the administration layer events for MappingURLNode objects.
 * 
 */
public class MappingURLModelEventHandler implements MappingURLAdministrationEventListener
{
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    private final static Logger logger = LogManager.getLogManager().getLogger(MappingURLModelEventHandler.class);
	    	    
    /**
     * The model event handler knows what to do in order to propagate the events to the models.
     */
    private final ModelEventHandler iOwner;	    	    	    
    
	/**
     * The constructor.
     *
     * @param anOwner The model event handler
     */
    public MappingURLModelEventHandler(ModelEventHandler anOwner)
    {
        // Because this constructor is declared, Java supplies no no-argument constructor. Unlike
        // the sibling handlers, no throwing one is needed to block it.
        iOwner = anOwner;
    }
 
    /**
     * An MappingURLNode object has been created.
     *
     * @param aUser The user that performed the administration action.
     * @param anID The object ID of the context.
     */
    public void created(User aUser, ObjectID anID)
    {
        // Creation uses a plain InvalidationEvent rather than CreateInvalidationEvent, so no
        // parent ObjectID is passed on for mapping URLs.
        iOwner.adminEvent("MappingURLModelEventHandler.created", aUser, new InvalidationEvent(InvalidationType.CREATED, anID, MappingURLNode.class));

    }

    /**
     * An MappingURLNode object has been deleted.
     *
     * @param aUser The user that performed the administration action.
     * @param anID The object ID of the context.
     */
    public void deleted(User aUser, ObjectID anID)
    {
        // Deletion is forwarded with MappingURLNode.class as the tag, like every event from this
        // class.
        iOwner.adminEvent("MappingURLModelEventHandler.deleted", aUser, new InvalidationEvent(InvalidationType.DELETED, anID, MappingURLNode.class));
    }

    /**
     * The content of an MappingURLNode object has been changed.
     *
     * @param aUser The user that performed the administration action.
     * @param anID The object ID of the context.
     */
    public void modified(User aUser, ObjectID anID)
    {
        // An attribute change maps to MODIFIED_ATTRIBUTES. This listener has no topology event.
        iOwner.adminEvent("MappingURLModelEventHandler.modified", aUser, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, anID, MappingURLNode.class));
    }

    /**
     * The administration action did fail. Nothing is invalidated in this case.
     *
     * @param aUser The user that performed the administration action.
     * @param anID The object ID of the context.
     * @param e The exception.
     */
    public void administrationFailed(User aUser, ObjectID anID, WpsException e)
    {
    }
}
