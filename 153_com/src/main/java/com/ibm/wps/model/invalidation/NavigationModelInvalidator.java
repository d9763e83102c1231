/*
 * Invalidates navigation models when portal objects change and filters out events that do not
 * concern them. Events whose source class is LayoutNode are ignored entirely. A CREATED event or
 * mode 1 drops the whole model. Any other event invalidates a single object, and only when the
 * model's locator can find that object ID. The listener is told only when something was actually
 * invalidated, and the static path does nothing.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

public class NavigationModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface,
        StaticInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(NavigationModelInvalidator.class);

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "NaviagtionModelInvalidator";
    }

    /**
     * The model must implement both Invalidatable and LocatorProvider, or the casts throw
     * ClassCastException. The listener is called in exactly two of the four outcomes: full
     * invalidation and a found object.
     */
    public void invalidate(Object model, InvalidationEvent event) throws ModelInvalidationException {
        // skip navi model invalidation if a layout node changes!
        if (event.getSourceClass() == LayoutNode.class) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "NavigationModelInvalidator.invalidate", "Skipping: source object "
                        + ObjectIDUtils.dump(event.getOid()) + " is a Composition node.");
            }
            return;
        }
        if (event.getInvalidationType() == InvalidationType.CREATED
                || event.getMode() == 1) {
            if (logger.isLogging(112)) {
                logger.text(112, "NavigationModelInvalidator.invalidate", "Invalidating model "
                        + model);
            }
            ((Invalidatable) model).invalidate();
            listener.invalidated((Invalidatable) model);
        } else {
            // invalidate oid only if it is in the model
            if (((LocatorProvider) model).getLocator().findByID(event.getOid()) != null) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                            "NavigationModelInvalidator.invalidate", "Invalidating Object "
                            + ObjectIDUtils.dump(event.getOid()) + " in model " + model + ".");
                }
                ((Invalidatable) model).invalidate(event.getOid(), event.getInvalidationType());
                listener.invalidated((Invalidatable) model);
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112,
                            "NavigationModelInvalidator.invalidate", "Skipping: Object "
                            + ObjectIDUtils.dump(event.getOid()) + " is not in model " + model + ".");
                }

            }
        }

    }

    /**
     * Static invalidation is accepted for navigation but has no effect.
     */
    public void invalidate(InvalidationEvent event) throws ModelInvalidationException {
    }

}
