/*
 * Exposes HTTP session attributes as a name/value application object. init registers the instance
 * in the context as a portlet attribute, keyed by its runtime class name. get, put and remove all
 * go straight to the session through the inherited context, with no fallback to request data.
 * createProfileObject returns a separate preview variant.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.preview.PreviewSessionAttributeApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.PreviewObjectCreator;
import com.ibm.websphere.personalization.resources.Resource;

public class SessionAttributeApplicationObject extends DynamicApplicationObject
		implements SelfInitializingApplicationObject, Resource,
		PreviewObjectCreator {

	private static final Logger log = LogFactory
			.getLog(SessionAttributeApplicationObject.class);

	public void init(RequestContext ctx) {
		super.init(ctx);

		// Keyed by getClass().getName(), so a subclass is stored under its own class name.
		ctx.setPortletAttribute(getClass().getName(), this);
	}

	public Object get(String attrName) {
		final String methodName = "get";
		if (log.isEntryExitEnabled())
			log.entering(SessionAttributeApplicationObject.class.getName(), methodName, new Object[] { attrName });

		Object attrValue = null;
		// Only the session is consulted; unlike the request object, there is no fallback to
		// request parameters.
		attrValue = context.getSessionAttribute(attrName);

		// A missing attribute is only logged at debug level, and null is returned to the caller.
		if (attrValue == null) {
			log.debug(methodName, "Session attribute '" + attrName + "' not found");
		}
		if (log.isEntryExitEnabled())
			log.exiting(
					SessionAttributeApplicationObject.class.getName(), methodName, attrValue);
		return attrValue;
	}

	public void put(String name, Object value) {
		final String methodName = "put";
		if (log.isEntryExitEnabled())
			log.entering(SessionAttributeApplicationObject.class.getName(), methodName, new Object[] { name, value });

		// The context reports whether setting a session attribute is supported. The flag is
		// written only to the exit trace and is neither returned nor thrown, so a caller cannot
		// tell whether the value was stored.
		boolean supported = context.setSessionAttribute(name, value);
		
		if (log.isEntryExitEnabled())
			log.exiting(SessionAttributeApplicationObject.class.getName(), methodName, "Set supported: " + supported);

	}

	public void remove(String name) {
		final String methodName = "remove";
		if (log.isEntryExitEnabled())
			log.entering(SessionAttributeApplicationObject.class.getName(), methodName, new Object[] { name });

		// No result is checked, so removing a name that is not in the session passes silently.
		context.removeSessionAttribute(name);

		if (log.isEntryExitEnabled())
			log.exiting(
					SessionAttributeApplicationObject.class.getName(), methodName);

	}

    /**
     * The id is ignored and a new preview object is built per call. It is initialized with the
     * context argument, which shadows the inherited field.
     */
    public Resource createProfileObject(String id,
            RequestContext context) {
        PreviewSessionAttributeApplicationObject resourceObj = new PreviewSessionAttributeApplicationObject();
        resourceObj.init(context);

        return resourceObj;

    }

}
