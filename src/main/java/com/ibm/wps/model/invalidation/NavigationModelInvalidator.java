/*
 * Decides how much of a navigation model an invalidation event clears. Events whose source class
 * is CompositionNode are logged and ignored. Create events and mode 1 (system) events clear the
 * whole model. Any other event clears only its target object, and only if the model's locator
 * finds that object by ID. Each invalidation is then reported to the inherited listener, while the
 * static invalidate entry point does nothing.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Handles invalidation of a Portal Navigation model.
 */
public class NavigationModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface,
        StaticInvalidatorInterface
{

    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(NavigationModelInvalidator.class);

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "NaviagtionModelInvalidator";
    }

    /**
     * @see com.ibm.wps.model.invalidation.ModelInvalidatorInterface#invalidate(Object,
     *      com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // events on Composition nodes are not handled here.
        if (aEvt.getSourceClass() == com.ibm.portal.content.CompositionNode.class)
        {
            // The class objects are compared by identity, so only events whose source class is
            // exactly CompositionNode are skipped, not those from a subclass.
            if (logger.isLogging(112))
                logger.text(112, "NavigationModelInvalidator.invalidate", "Skipping: source object "
                        + ObjectIDUtils.dump(aEvt.getOid()) + " is a Composition node.");
        }
        // mode 1: system invalidation of the whole model
        else if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED
                || aEvt.getMode() == 1)
        {
            // The CREATED check runs before any locator lookup, so a newly created node that the
            // model cannot find yet still clears the whole model.
            if (logger.isLogging(112))
                logger.text(112, "NavigationModelInvalidator.invalidate",
                        "Invalidating model " + aModel);
            ((Invalidatable) aModel).invalidate();
            // The listener is told only after the model's invalidate call returns; if that call
            // throws, no notification is sent.
            listener.invalidated((Invalidatable) aModel);
        }
        else if (((LocatorProvider) aModel).getLocator().findByID(aEvt.getOid()) != null)
        {
            // The event's invalidation type is passed along with the ID, so the model can choose
            // how to handle that single object.
            if (logger.isLogging(112))
                logger.text(112, "NavigationModelInvalidator.invalidate", "Invalidating Object "
                        + ObjectIDUtils.dump(aEvt.getOid()) + " in model " + aModel + ".");
            ((Invalidatable) aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
            listener.invalidated((Invalidatable) aModel);
        }
        else
        {
            // An object the locator cannot find leaves the model untouched, and the listener is
            // not called.
            if (logger.isLogging(112))
                logger.text(112, "NavigationModelInvalidator.invalidate", "Skipping: Object "
                        + ObjectIDUtils.dump(aEvt.getOid()) + " is not in model " + aModel + ".");
        }

        return;
    }

    /**
     * @see com.ibm.wps.model.invalidation.StaticInvalidatorInterface#invalidate(com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // static invalidation is not handled here.
    }

}
