/*
 * Listens for mapping URL administration events and invalidates the mapping URL model directly,
 * with no owning handler in between. created, deleted and modified each call the handler's own
 * MappingURLModelInvalidator with the matching InvalidationType and the object ID; the acting user
 * is ignored. A ModelInvalidationException is caught and at most written as a log message at level
 * 110, so it never reaches the event source. Failed administration does nothing.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.MappingURLAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.invalidation.MappingURLModelInvalidator;
import com.ibm.wps.model.invalidation.ModelInvalidationException;

/**
 * Each instance builds its own MappingURLModelInvalidator when it is constructed, so separate
 * handlers never share one invalidator.
 */
public class MappingURLModelEventHandler implements MappingURLAdministrationEventListener {
	
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Static constants                                                                              
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    private static final Logger logger = LogManager.getLogManager().getLogger(MappingURLModelEventHandler.class);
    
    
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors                                                                              
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public MappingURLModelEventHandler() {
        
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    private MappingURLModelInvalidator mappingURLModelInvalidator = new MappingURLModelInvalidator();
    
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods                                                                          
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public void created(User user, ObjectID oid) {
        try {
            // Creation is passed on as CREATED together with the new object's ID.
            mappingURLModelInvalidator.invalidate(InvalidationType.CREATED, oid);
        }
        catch (ModelInvalidationException mie) {
            // The exception is logged only when level 110 is enabled; otherwise it is dropped
            // silently, and either way the caller sees a normal return.
            if (logger.isLogging(110)) {
                logger.message(110, "invalidate", ModelMessages.MAPPINGURLMODEL_INVALIDATE_0, mie);
            }
        }
    }

    /**
     * Follows the same catch-and-log pattern as created, with DELETED as the type.
     */
    public void deleted(User user, ObjectID oid) {
        try {
            mappingURLModelInvalidator.invalidate(InvalidationType.DELETED, oid);
        }
        catch (ModelInvalidationException mie) {
            if (logger.isLogging(110)) {
                logger.message(110, "invalidate", ModelMessages.MAPPINGURLMODEL_INVALIDATE_0, mie);
            }
        }
    }

    /**
     * Any change is reported as MODIFIED_ATTRIBUTES, since this listener has no separate content
     * or topology callback.
     */
    public void modified(User user, ObjectID oid) {
        try {
            mappingURLModelInvalidator.invalidate(InvalidationType.MODIFIED_ATTRIBUTES, oid);
        }
        catch (ModelInvalidationException mie) {
            if (logger.isLogging(110)) {
                logger.message(110, "invalidate", ModelMessages.MAPPINGURLMODEL_INVALIDATE_0, mie);
            }
        }
    }

    /**
     * Nothing is invalidated when an administration step fails.
     */
    public void administrationFailed(User user, ObjectID oid, WpsException wpse) {
        /* nop */
    }
}
