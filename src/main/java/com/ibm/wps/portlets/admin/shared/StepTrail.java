/*
 * Keeps a serializable last-in-first-out stack of StepTrailItem entries, one trail per scope id
 * and scope, stored through ContextUtil. The from methods return the stored trail or create and
 * store a new one, so callers under one key share a single instance.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.Stack;

import org.apache.jetspeed.portlet.PortletRequest;

public class StepTrail implements Serializable
{

private static Logger logger = LogManager.getLogManager().getLogger(StepTrail.class);



private Stack _trailItems = new Stack();
private String _scopeid = null;
private String _scope = null;

public static StepTrail from(String scopeid, String scope)
{
	Object anObject = ContextUtil.getObject(scopeid, scope);
	// A stored object of another type under the same key is replaced by a new, empty trail.
	if (anObject != null && anObject instanceof StepTrail)
		return (StepTrail) anObject;
	StepTrail aNewObj = new StepTrail(scopeid, scope);
	ContextUtil.setObject(scopeid, scope, aNewObj);
	return aNewObj;
}

public static StepTrail from(String scopeid, String scope, PortletRequest request)
{
	Object anObject = ContextUtil.getObject(scopeid, scope, request);
	if (anObject != null && anObject instanceof StepTrail)
		return (StepTrail) anObject;
	StepTrail aNewObj = new StepTrail(scopeid, scope);
	ContextUtil.setObject(scopeid, scope, aNewObj, request);
	return aNewObj;
}

public Stack getStack() {
	return _trailItems;
}

private StepTrail(String scopeid, String scope)
{
	_scopeid = scopeid;
	_scope = scope;
}

public void push(StepTrailItem anItem)
{
	_trailItems.push(anItem);
}


public StepTrailItem peek()
{
	return (StepTrailItem)_trailItems.peek();
}

/**
 * Stack.pop and peek throw EmptyStackException on an empty trail, so callers check
 * getStack().isEmpty() first.
 */
public StepTrailItem pop()
{
	return (StepTrailItem)_trailItems.pop();
}

}
