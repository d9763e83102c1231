/*
 * Contract for a rule binding, which carries a conditional action list returned by getBindingList.
 * It offers the same DOM reading and writing, typed-action queries, validation, copying, reset and
 * reference maintenance that binding profilers offer.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IRuleBinding {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public abstract void generateToDOMParent(Node parent);

	/**
	 * The returned list may hold action refs or nested binding profilers, and
	 * ConditionalActionList keeps the two apart.
	 */
	public abstract ConditionalActionList getBindingList();

	public abstract boolean hasOtherTypedActions(Vector actionNames, Hashtable actions);

	public abstract void deleteReference(String contextId);
	public abstract void renameReference(String oldContextId, String newContextId);

	public abstract boolean hasTypedActions(Hashtable actions);

	public abstract void initializeFromDOM(Element element);

	public abstract boolean isEmpty();

	public abstract boolean isValid();

	/**
	 * Copies selected state from another binding, in the same way a profiler's pseudoCopyFrom
	 * does.
	 */
	public abstract void pseudoCopyFrom(IRuleBinding source);

	public abstract void removeAllTypedActions(Hashtable actions);

	public abstract void reset();

	public abstract void resetOrderGroups();

	public String[] getReferencedActionNames();

	public String[] getReferencedProfilerNames();
}
