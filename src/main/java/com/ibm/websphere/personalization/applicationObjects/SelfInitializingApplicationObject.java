package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;

/**
 * An application object that the personalization context makes from its class name (a public
 * no-argument constructor) and then hands the request's context to, before a rule reads it.
 */
public interface SelfInitializingApplicationObject {

	public void init(RequestContext context);
}
