/*
 * Passes invalidation events on to the client model and to the shared client registry. The
 * two-argument invalidate drops either the whole model or one object from an Invalidatable model,
 * then calls the listener inherited from AbstractModelInvalidator. The one-argument invalidate
 * touches no model and reloads ClientRegistry instead, either fully or for one object. Neither
 * method keeps any state between calls.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.SafeHashMap;

/**
 *  ClientModelInvalidator invalidates either a particular object or the whole
 *  client model.
 */
public class ClientModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    /** Logging duties. */
    private static final Logger logger = LogManager.getLogManager().getLogger(ClientModelInvalidator.class);


    protected boolean updateRegistry = false;
    protected SafeHashMap iServletClients = null;


    public String toString()
    {
        // The flag starts false, and the text includes it so log output shows its value.
        return "ClientModelInvalidator,updateRegistry="+updateRegistry;
    }


    /**
     *  Invalidate an object in an invalidatable model.
     */


    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // A CREATED event or a rolled-back change drops the whole model, and any other type, such
        // as MODIFIED, drops only the object with the event's oid. aModel must implement
        // Invalidatable, or the cast throws ClassCastException.
        if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED || aEvt.getMode() == InvalidationEvent.MODE_ROLLBACK) {  //lets invalidate the whole model
            ((Invalidatable)aModel).invalidate();
            if (logger.isLogging(112)) {
                logger.text(112,"ClientModelInvalidator.invalidate","Invalidating model " + aModel);
            }
        } else { //lets invalidate specific object in a model
            ((Invalidatable)aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
            if (logger.isLogging(112)) {
                logger.text(112,"ClientModelInvalidator.invalidate",  "Invalidating Object " + ObjectIDUtils.dump(aEvt.getOid()) + " in model "+aModel+"." );
            }
        }
        // This runs after either branch, so each call that gets this far notifies the listener
        // once for this model.
        listener.invalidated((Invalidatable) aModel);
    }


    /**
     *  Reload the shared client registry, or only the part for the given object
     *  when its attributes were modified.
     */
    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
        com.ibm.portal.InvalidationType iType = aEvt.getInvalidationType();
        ObjectID object=aEvt.getOid();

        // Only an attributes-only change carrying the concrete com.ibm.wps.util.ObjectID reloads a
        // single entry. For example, MODIFIED_ATTRIBUTES with another ObjectID implementation, or
        // any DELETED event, falls through to a full reload.
        if (com.ibm.portal.InvalidationType.MODIFIED_ATTRIBUTES == iType && object instanceof com.ibm.wps.util.ObjectID) {
            if (logger.isLogging(112)) {
                logger.text(112,"ClientModelInvalidator.invalidate",  "static invalidation, oid=" + ObjectIDUtils.dump(aEvt.getOid()) + "." );
            }
            ClientRegistry.reload((com.ibm.wps.util.ObjectID)object);

        } else {
            if (logger.isLogging(112)) {
                logger.text(112,"ClientModelInvalidator.invalidate",  "static invalidation." );
            }
            ClientRegistry.reload();
        }

    }

}
