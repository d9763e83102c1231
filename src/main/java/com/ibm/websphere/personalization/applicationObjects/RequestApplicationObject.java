/*
 * Exposes the current request as a name/value application object. init registers the instance in
 * the context as a portlet attribute, keyed by its runtime class name. get reads a request
 * attribute and, failing that, a request parameter. put and remove act only on request attributes,
 * so parameters can be read but never changed here. createProfileObject hands out a separate
 * preview variant for the same kind of lookup.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.preview.PreviewRequestApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.PreviewObjectCreator;
import com.ibm.websphere.personalization.resources.Resource;

public class RequestApplicationObject extends DynamicApplicationObject implements
		SelfInitializingApplicationObject, Resource, PreviewObjectCreator {
	private static final Logger log = LogFactory
			.getLog(RequestApplicationObject.class);

	public void init(RequestContext ctx) {
		super.init(ctx);

		// The key is the runtime class name, so a subclass registers under its own name and not
		// under RequestApplicationObject.
		ctx.setPortletAttribute(getClass().getName(), this);
	}

	public Object get(String attrName) {
		final String methodName = "get";
		if (log.isEntryExitEnabled())
			log.entering(RequestApplicationObject.class.getName(), methodName, new Object[] { attrName });

		Object attrValue = null;

		// Get the attribute first and then the parameter if no attribute is found
		attrValue = context.getRequestAttribute(attrName);

		// Attributes shadow parameters of the same name: with attribute "x"="a" and parameter x=b,
		// get("x") returns "a".
		if (attrValue == null)
			attrValue = context.getRequestParameter(attrName);

		// A miss is only logged at debug level; the caller gets null and no exception.
		if (attrValue == null) {
			log.debug(methodName, "Attribute '" + attrName + "' not found");
		}

		if (log.isEntryExitEnabled())
			log.exiting(
					RequestApplicationObject.class.getName(), methodName, attrValue);
		return attrValue;
	}

	public void put(String name, Object value) {
		final String methodName = "put";
		if (log.isEntryExitEnabled())
			log.entering(RequestApplicationObject.class.getName(), methodName, new Object[] { name, value });

		// Because get checks attributes first, a value put here hides any request parameter with
		// the same name on later get calls.
		context.setRequestAttribute(name, value);

		if (log.isEntryExitEnabled())
			log.exiting(
					RequestApplicationObject.class.getName(), methodName);
	}

	public void remove(String name) {
		final String methodName = "remove";
		if (log.isEntryExitEnabled())
			log.entering(RequestApplicationObject.class.getName(), methodName, new Object[] { name });

		// Only the attribute is removed, so if a parameter of that name exists, get still returns
		// the parameter afterwards.
		context.removeRequestAttribute(name);

		if (log.isEntryExitEnabled())
			log.exiting(
					RequestApplicationObject.class.getName(), methodName, "");
	}

    /**
     * The id argument is not used, and each call builds a new preview object. The context
     * parameter shadows the inherited field, so the preview is initialized with the context passed
     * in.
     */
    public Resource createProfileObject(String id,
            RequestContext context) {
        PreviewRequestApplicationObject resourceObj = new PreviewRequestApplicationObject();
        resourceObj.init(context);

        return resourceObj;

    }

}
