/*
 * Applies invalidation events to a composition model, ignoring any event raised by a navigation
 * node. CREATED or rollback events drop the whole model. Other events drop one object, but only
 * when the model's locator can find it. Every drop is followed by a call to the inherited
 * listener. The one-argument invalidate is empty, so static invalidation does nothing here.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 *  CompositionModelInvalidator invalidates either a particular object or the
 *  whole composition model.
 */
public class CompositionModelInvalidator extends AbstractModelInvalidator
    implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    /** Logging duties. */
    private static final Logger logger = LogManager.getLogManager().getLogger(CompositionModelInvalidator.class);


    public String toString()
    {
        return "CompositionModelInvalidator";
    }


    /**
     *  Invalidate an object in an invalidatable model.
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // The test uses == on the class passed to the event's constructor, so only events built
        // with NavigationNode.class itself are skipped, and this happens before any cast of
        // aModel.
        if (aEvt.getSourceClass() == com.ibm.portal.navigation.NavigationNode.class) {
            if (logger.isLogging(112)) {
             logger.text(112,"CompositionModelInvalidator.invalidate", "Skipping: source object " + ObjectIDUtils.dump(aEvt.getOid()) + " is a Navigation node." );
            }
            return;
        }

        if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED || aEvt.getMode() == InvalidationEvent.MODE_ROLLBACK) { // we want to invalidate whole model
                if (logger.isLogging(112)) {
                    logger.text(112,"CompositionModelInvalidator.invalidate", "Invalidating model " + aModel );
                }
                ((Invalidatable)aModel).invalidate();

                listener.invalidated((Invalidatable) aModel);
        } else {

            // aModel must be a LocatorProvider. A null from findByID means this model does not
            // hold the object, so the event is logged and dropped without notifying the listener.
            if (((LocatorProvider)aModel).getLocator().findByID(aEvt.getOid()) != null) {
                if (logger.isLogging(112)) {
                    logger.text(112,"CompositionModelInvalidator.invalidate",  "Invalidating Object " + ObjectIDUtils.dump(aEvt.getOid()) + " in model "+aModel+"." );
                }
                ((Invalidatable)aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
                listener.invalidated((Invalidatable) aModel);
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112,"CompositionModelInvalidator.invalidate", "Skipping: Object " + ObjectIDUtils.dump(aEvt.getOid()) + " is not in model " + aModel +"." );
                }
            }
        }
    }

    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
    }

}
