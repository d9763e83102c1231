/*
 * Contract for a binding profiler, the object that BindingRuleParams holds singly and
 * ConditionalActionList holds in a vector. It covers DOM reading and writing, typed-action
 * queries, validation, order-group resets and reference maintenance by context id. It also gives
 * access to the profiler's nested always-action list, rule bindings, order group and otherwise
 * list.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IBindingProfiler {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public abstract void generateToDOMParent(Node parent);

	public abstract ActionList getAlwaysActionList();

	public abstract Vector getIRuleBindings();

	public abstract OrderGroup getOrderGroup();

	public abstract ConditionalActionList getOtherwiseList();

	public abstract boolean hasOtherTypedActions(Vector actionNames, Hashtable actions);

	public abstract boolean hasTypedActions(Hashtable actions);

	public abstract void initializeFromDOM(Element element);

	public abstract boolean isValid();

	/**
	 * ConditionalActionList.resetProfilers calls this on a new profiler, passing the previous
	 * first profiler as the source.
	 */
	public abstract void pseudoCopyFrom(IBindingProfiler source);

	public abstract void removeAllTypedActions(Hashtable actions);

	public abstract void deleteReference(String contextId);
	public abstract void renameReference(String oldContextId, String newContextId);
	/**
	 * Holders use this to decide whether to drop the profiler itself or to forward deleteReference
	 * into it.
	 */
	public abstract boolean isReferenceTo(String contextId);

	public abstract void reset();

	public abstract void resetOrderGroups();

	public String[] getReferencedActionNames();

	public String[] getReferencedProfilerNames();
	
}
