/*
 * Declares two callbacks that take a RuleTrigger and a RequestContext; the second also receives an
 * Object array of results and returns an Object array, so an implementation can hand back a
 * replaced or narrowed array.
 */
package com.ibm.websphere.personalization;

/**
 * Implemented to influence rules at runtime.
 */
public interface RuleExit
{
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	void aboutToExecuteRule(RuleTrigger ruleTrigger, RequestContext ctx);

	Object [] getFilteredResults(RuleTrigger trigger, RequestContext context, Object [] userNamespaceResults);
}
