/*
 * Holds an optional ConditionalActionList for the actions element and forwards the binding's
 * operations to it. Each forwarding method first checks for a null list. Without a list, queries
 * return null, an empty array or false (isEmpty returns true), and mutators do nothing. The list
 * is read from and written to a DOM element.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public abstract class AbstractRuleBinding extends RuleArtifact implements
		IRuleBinding {
	/**
	 * Null when the binding has no actions element; every method below checks for that case.
	 */
	protected ConditionalActionList bindingList;

	public void generateContentsToDOM(Element element) {
		if (bindingList != null) {
			bindingList.generateToDOMParent(element);
		}
	}

	public Vector getActions() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getActionRefs();
		}
		return null;
	}

	public ConditionalActionList getBindingList() {
		return this.bindingList;
	}

	public Vector getProfilers() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getIBindingProfilers();
		}
		return null;
	}

	public boolean hasOtherTypedActions(Vector actionNames, Hashtable actions) {
		ConditionalActionList cal = getBindingList();
		return (cal != null)
				&& (cal.hasOtherTypedActions(actionNames, actions));
	}

	public boolean hasTypedActions(Hashtable actions) {
		ConditionalActionList cal = getBindingList();
		return (cal != null)
				&& (cal.hasTypedActions(actions));
	}

	public void initializeFromDOM(Element element) {
		// Reading replaces any existing list; a missing actions child leaves no list, which
		// isEmpty reports as empty and isValid as invalid.
		Element childElement = getDOMChildElement(element, "actions");
		if (childElement != null) {
			ConditionalActionList bl = new ConditionalActionList("actions");
			bl.initializeFromDOM(childElement);
			setBindingList(bl);
		} else {
			setBindingList(null);
		}
	}

	public boolean isEmpty() {
		ConditionalActionList cal = getBindingList();
		return (cal == null) || (cal.isEmpty());
	}

	public boolean isValid() {
		ConditionalActionList cal = getBindingList();
		return (cal != null) && (cal.isValid());
	}

	public void pseudoCopyFrom(IRuleBinding oldBinding) {
		// Adopts the other binding's list through setBindingList, so setTagName with actions is
		// applied to it as well.
		setBindingList(oldBinding.getBindingList());
	}

	public void removeAllTypedActions(Hashtable actions) {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.removeAllTypedActions(actions);
	}

	public void reset() {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.reset();
	}

	public void resetOrderGroups() {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.resetOrderGroups();
	}

	public void setActions(Vector actions) {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.setActions(actions);
	}

	public void setBindingList(ConditionalActionList conditionalActionList) {
		// Every list stored here is given the tag name actions, matching the child element that
		// initializeFromDOM reads.
		this.bindingList = conditionalActionList;
		if (this.bindingList != null)
			this.bindingList.setTagName("actions");
	}

	public void setProfilers(Vector profilers) {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.setProfilers(profilers);
	}

	public boolean isInline() {
		return false;
	}

	public String[] getReferencedActionNames() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getReferencedActionNames();
		}
		// Returns an empty array rather than null when there is no list, unlike getActions and
		// getProfilers.
		return new String[0];
	}

	public String[] getReferencedProfilerNames() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getReferencedProfilerNames();
		}
		return new String[0];
	}

	public void deleteReference(String contextId) {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.deleteReference(contextId);
	}

	public void renameReference(String oldContextId, String newContextId) {
		ConditionalActionList cal = getBindingList();
		if (cal != null)
			cal.renameReference(oldContextId, newContextId);
	}
}
