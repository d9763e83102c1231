/*
 * Clears cached skin data in two ways. invalidate(Object, InvalidationEvent) drops either a whole
 * Invalidatable model or only the event's object from it, then reports the model to the inherited
 * listener. invalidate(InvalidationEvent) refreshes the static SkinRegistry, for one skin or for
 * all of them. The two methods are independent and need no call order.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * invalidates skins
 */
public class SkinModelInvalidator
    extends AbstractModelInvalidator
    implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    private static final Logger logger = LogManager.getLogManager().getLogger(SkinModelInvalidator.class);

    /** return the name of this class */

    public String toString()
    {
        return("SkinModelInvalidator");
    }

    /** invalidate the whole model, or a single object in it */

    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
		// A CREATED event, or any event whose mode is 1, invalidates the entire model. Every other
		// event passes its object ID and type down so that only that entry is dropped. The cast
		// throws ClassCastException if aModel is not Invalidatable.
		if ((aEvt.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED) ||
			(aEvt.getMode() == 1)) {
			if (logger.isLogging(112)) logger.text(112, "SkinModelInvalidator.invalidate", "Invalidating model " + aModel);
			((Invalidatable) aModel).invalidate();
        }
		else {
			if (logger.isLogging(112)) logger.text(112, "SkinModelInvalidator.invalidate", "Invalidating Object " + ObjectIDUtils.dump(aEvt.getOid()) + " in model " + aModel + ".");
			((Invalidatable) aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());
		}
        // Reached after either branch unless the invalidation throws, so the listener hears of
        // each completed invalidation.
        listener.invalidated((Invalidatable) aModel);
    }
    
    /** invalidate SkinRegistry */

    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException {
        com.ibm.portal.InvalidationType iType = aEvt.getInvalidationType();
        com.ibm.portal.ObjectID object = aEvt.getOid();
		// A single skin is refreshed only for MODIFIED_ATTRIBUTES with an ID of type
		// com.ibm.wps.util.ObjectID. DELETED, CREATED or any other ID type reloads the whole
		// registry.
		if (((com.ibm.portal.InvalidationType.MODIFIED_ATTRIBUTES == iType) ||
			 (com.ibm.portal.InvalidationType.MODIFIED_ATTRIBUTES == iType)) &&
			(object instanceof com.ibm.wps.util.ObjectID)) {
			if (logger.isLogging(112)) logger.text(112, "SkinModelInvalidator.invalidate", "static invalidation, oid=" + ObjectIDUtils.dump(aEvt.getOid()) + ".");
			SkinRegistry.refresh((com.ibm.wps.util.ObjectID)object);
        } else {
			if (logger.isLogging(112)) logger.text(112, "SkinModelInvalidator.invalidate", "static invalidation.");
			SkinRegistry.refresh();
        }
	}		
}
