/*
 * Applies invalidation events to a markup model and reloads the shared markup registry. The
 * two-argument invalidate drops the whole model for CREATED or rollback events and otherwise drops
 * only the event's object, then notifies the inherited listener. The one-argument invalidate
 * ignores the event and reloads MarkupRegistry in full.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.util.ObjectIDUtils;

/**
 *  MarkupModelInvalidator invalidates either a particular object or the
 *  whole markup model.
 */
public class MarkupModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    /** Logging duties. */
    private static final Logger logger = LogManager.getLogManager().getLogger(MarkupModelInvalidator.class);


    protected boolean updateRegistry = false;


    public String toString()
    {
        // updateRegistry starts false, and the text shows its value in log output.
        return "MarkupModelInvalidator, updateRegistry="+updateRegistry;
    }

    /**
     *  Invalidate an object in an invalidatable model.
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // Unlike the content and composition invalidators, no locator lookup happens here, so an
        // oid that the model does not hold is still passed to invalidate(oid, type).
        if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED || aEvt.getMode() == InvalidationEvent.MODE_ROLLBACK) { //lets invalidate the whole model
            if (logger.isLogging(112)) {
                logger.text(112,"MarkupModelInvalidator.invalidate",  "Invalidating model " + aModel );
            }
            ((Invalidatable)aModel).invalidate();
        } else { // just one object invalidation
            if (logger.isLogging(112)) {
                logger.text(112,"MarkupModelInvalidator.invalidate",  "Invalidating Object " + ObjectIDUtils.dump(aEvt.getOid()) + " in model "+aModel+"." );
            }
            ((Invalidatable)aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
        }
        listener.invalidated((Invalidatable) aModel);
    }

    /**
     *  Reload the whole shared registry.
     */
    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
        if (logger.isLogging(112)) {
            logger.text(112,"MarkupModelInvalidator.invalidate",  "static invalidation." );
        }

        MarkupRegistry.reload();
    }


}
