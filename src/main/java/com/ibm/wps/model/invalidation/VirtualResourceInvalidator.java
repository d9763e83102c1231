/*
 * Invalidates a model as a whole whenever it implements Invalidatable, then notifies the inherited
 * listener. The event's type and object ID appear only in the entry trace, so every event type has
 * the same effect.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Invalidates the whole model, if it is invalidatable.
 */
public class VirtualResourceInvalidator 
	extends AbstractModelInvalidator 
	implements ModelInvalidatorInterface
{
	private static Logger iLogger = LogManager.getLogManager().getLogger(VirtualResourceInvalidator.class);

	/*
	* @see Object#toString()
	*/
	public String toString() {
		return "VirtualResourceInvalidator";
	}

	/*
	* @see ModelInvalidator#invalidate(Object, InvalidationEvent)
	*/
	public void invalidate(Object model, InvalidationEvent aEvt) throws ModelInvalidationException
	{ 
		if (iLogger.isLogging(112)) iLogger.entry(112, "invalidate()", new Object[] { model, aEvt.getInvalidationType(), ObjectIDUtils.dump(aEvt.getOid()) });
		// Models that are not Invalidatable are skipped without error and without notifying the
		// listener, while the exit trace still runs.
		if (model instanceof Invalidatable) {
			Invalidatable target = (Invalidatable) model;
			if (iLogger.isLogging(112)) iLogger.text(112, "invalidate()", "invalidating " + target);
			target.invalidate();
			listener.invalidated( target );
		}
		if (iLogger.isLogging(112)) iLogger.exit(112, "invalidate()");
	}
}
