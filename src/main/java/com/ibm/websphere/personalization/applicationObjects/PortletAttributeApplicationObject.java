package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.Resource;

/**
 * The "portlet" properties of a rule: reads, writes and removals go to the portlet attributes of
 * the request's context. The object registers itself as a request attribute under its class name
 * (where DynamicPropertiesSharedObject looks it up).
 */
public class PortletAttributeApplicationObject extends DynamicApplicationObject
		implements SelfInitializingApplicationObject, Resource {

	public void init(RequestContext ctx) {
		super.init(ctx);
		ctx.setRequestAttribute(getClass().getName(), this);
	}

	public Object get(String attrName) {
		return context.getPortletAttribute(attrName);
	}

	public void put(String name, Object value) {
		context.setPortletAttribute(name, value);
	}

	public void remove(String name) {
		context.removePortletAttribute(name);
	}
}
