/*
 * Applies invalidation events to a content model by dropping either the whole model or one object,
 * then notifying the inherited listener. A rollback or a CREATED event drops everything. Other
 * events first look the object up through the model's locator and do nothing when it is absent.
 * The one-argument invalidate is empty, so static invalidation leaves content untouched.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 *  ContentModelInvalidator invalidates either a particular object or the
 *  whole content model.
 */
public class ContentModelInvalidator extends AbstractModelInvalidator
    implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    /** Logging duties. */
    private static final Logger logger = LogManager.getLogManager().getLogger(ContentModelInvalidator.class);

    public String toString()
    {
        return "ContentModelInvalidator";
    }


    /**
     *  Invalidate an object in an invalidatable model.
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // Rollback is tested first, so a rolled-back CREATED event takes this branch and is not
        // logged.
        if (aEvt.getMode() == InvalidationEvent.MODE_ROLLBACK) { // we want to invalidate whole model
            ((Invalidatable)aModel).invalidate();

            listener.invalidated((Invalidatable) aModel);
        } else if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED) {
                if (logger.isLogging(112)) {
                    logger.text(112,"ContentModelInvalidator.invalidate", "Invalidating model " + aModel);
                }
                ((Invalidatable)aModel).invalidate();

                listener.invalidated((Invalidatable) aModel);
        } else {
            // aModel must also be a LocatorProvider. When findByID returns null, this model does
            // not hold the object, so nothing is invalidated and the listener is not told.
            if (((LocatorProvider)aModel).getLocator().findByID(aEvt.getOid()) != null) {
                if (logger.isLogging(112)) {
                    logger.text(112,"ContentModelInvalidator.invalidate", "Invalidating Object " + ObjectIDUtils.dump(aEvt.getOid()) + " in model "+aModel+"." );
                }
                ((Invalidatable)aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
                listener.invalidated((Invalidatable) aModel);
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112,"ContentModelInvalidator.invalidate", "Skipping: Object " + aEvt.getOid() + " is not in model "+ aModel +"." );
                }
            }
        }
    }

    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
    }

}
