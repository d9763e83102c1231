package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Invalidates a content model.
 * 
 * <ol>
 * <li>In system mode the whole model is invalidated.</li>
 * <li>A <strong>create</strong> event invalidates the whole model if the
 * created node has no parent or its parent is contained in the model.</li>
 * <li>Any other event invalidates the single target object if it is contained
 * in the model.</li>
 * </ol>
 */
public class ContentModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger logger =
            LogManager.getLogManager().getLogger(ContentModelInvalidator.class);

    public String toString()
    {
        return "ContentModelInvalidator";
    }

    /**
     * @see com.ibm.wps.model.invalidation.ModelInvalidatorInterface#invalidate(Object,
     *      com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // mode 1: system invalidation of the whole model
        if (aEvt.getMode() == 1)
        {
            ((Invalidatable) aModel).invalidate();
            // The listener is told after every invalidation, in each branch that invalidates.
            listener.invalidated((Invalidatable) aModel);
        }
        else if (aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED)
        {
            // Only reached outside system mode, and the event must then be a
            // CreateInvalidationEvent or the cast fails. The new node is judged by its parent. If
            // it has no parent, or the parent is found in the model, the whole model is
            // invalidated; otherwise the model is left alone.
            if ((((CreateInvalidationEvent) aEvt).getParentOid() == null)
                    || ((LocatorProvider) aModel).getLocator().findByID(
                        (((CreateInvalidationEvent) aEvt).getParentOid())) != null)
            {
                if (logger.isLogging(112))
                    logger.text(112, "ContentModelInvalidator.invalidate", "Invalidating model " + aModel);
                ((Invalidatable) aModel).invalidate();
                listener.invalidated((Invalidatable) aModel);
            }
        }
        else if (((LocatorProvider) aModel).getLocator().findByID(aEvt.getOid()) != null)
        {
            // Only the target object is invalidated, and the event type is passed on with it.
            if (logger.isLogging(112))
                logger.text(112, "ContentModelInvalidator.invalidate", "Invalidating Object "
                        + ObjectIDUtils.dump(aEvt.getOid()) + " in model " + aModel + ".");
            ((Invalidatable) aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
            listener.invalidated((Invalidatable) aModel);
        }
        else
        {
            // For objects outside the model, neither the model nor the listener is touched.
            if (logger.isLogging(112))
                logger.text(112, "ContentModelInvalidator.invalidate", "Skipping: Object "
                        + aEvt.getOid() + " is not in model " + aModel + ".");
        }
    }

    /**
     * @see com.ibm.wps.model.invalidation.StaticInvalidatorInterface#invalidate(com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // static invalidation is not handled here.
    }

}
