/*
 * Base for rule bindings that keep an optional ConditionalActionList under the tag "actions".
 * Nearly every method delegates to that list and falls back to a fixed default when it is null.
 * The defaults are null Vectors, false, true for isEmpty, empty arrays, or a no-op.
 * initializeFromDOM builds the list from an "actions" child element. setBindingList renames any
 * list it receives to "actions", so generateContentsToDOM writes it back under that name. No
 * method here creates a list on demand: only initializeFromDOM, setBindingList and pseudoCopyFrom
 * can attach one.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Abstract base class to encapsulate the common elements of the shared and inline bindings.
 * 
 */
public abstract class AbstractRuleBinding extends RuleArtifact implements
		IRuleBinding {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger log = LogFactory.getLog(AbstractRuleBinding.class);

	private static final String copyright = "Licensed Materials - Property of Example Corp\n"
			+ "\n"
			+ "5724-B88\n"
			+ "\n"
			+ "\u00A9 Copyright Example Corp.  2001, 2002";

	/**
	 * Null means the binding has no actions. The field is protected, so a subclass that assigns it
	 * directly skips the tag rename done in setBindingList.
	 */
	protected ConditionalActionList bindingList;

	public 
    void generateContentsToDOM(Element parent) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "generateContentsToDOM");

		// Without a list, nothing is appended, so the parent gets no actions child at all.
		if (bindingList != null) {
			bindingList.generateToDOMParent(parent);
		}
	}

	public Vector getActions() 
	{
		// Returns null, not an empty Vector, when there is no list; getProfilers does the same, so
		// callers must check for null.
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null)
			return bindingList.getActionRefs();
		else
			return null;
	}

	/** @see IRuleBinding#getBindingList */
	public ConditionalActionList getBindingList() 
	{
		return bindingList;
	}
	public Vector getProfilers() 
	{
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null)
			return bindingList.getIBindingProfilers();
		else
			return null;
	}

	/** @see IRuleBinding#hasOtherTypedActions(Vector, Hashtable) */
	public boolean hasOtherTypedActions(Vector superTypeNames,
			Hashtable nameToArtifactMap) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "hasOtherTypedActions");

		// Defaults to false when there is no list, as hasTypedActions also does.
		boolean b = false;
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			b = bindingList.hasOtherTypedActions(superTypeNames,
					nameToArtifactMap);
		}

        if (log.isEntryExitEnabled())
            log.exiting(AbstractRuleBinding.class.getName(), "hasOtherTypedActions", new Boolean(b));

		return b;
	}

	/** @see IRuleBinding#hasTypedActions(Hashtable) */
	public boolean hasTypedActions(Hashtable nameToArtifactMap) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "hasTypedActions");

		boolean b = false;
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			b = bindingList.hasTypedActions(nameToArtifactMap);
		}
		
        if (log.isEntryExitEnabled())
            log.exiting(AbstractRuleBinding.class.getName(), "hasTypedActions", new Boolean(b));

        return b;
	}

	/**
	 * Initialize the rule binding, fetching the list of actions from the children of the parent DOM node,
	 * if present.
	 * @param parent see above
     */
	public void initializeFromDOM(Element parent) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "initializeFromDOM");

		ConditionalActionList newBindingList;
		// Only a direct "actions" child is read, through RuleArtifact.getDOMChildElement.
		Element newBindingListElement = getDOMChildElement(parent,
				"actions");
		// A missing element clears any earlier list, so re-initializing fully replaces previous
		// state rather than merging.
		if (newBindingListElement != null) {
			newBindingList = new ConditionalActionList("actions");
			newBindingList.initializeFromDOM(newBindingListElement);
			setBindingList(newBindingList);
		} else {
			setBindingList(null);
		}
	}

	/**
	 * @return true if the ConditionalActionList associated with this object
	 *              is null, or the associated list is empty.
	 */
	public boolean isEmpty() 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "isEmpty");

		boolean b = false;
		ConditionalActionList bindingList = getBindingList();
		// A missing list counts as empty.
		b = (bindingList == null) ? true : bindingList.isEmpty();

        if (log.isEntryExitEnabled())
            log.exiting(AbstractRuleBinding.class.getName(), "isEmpty", new Boolean(b));

		return b;
	}

	/** @see RuleArtifact#isValid */
	public boolean isValid() 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "isValid");

		boolean b = false;
		ConditionalActionList bindingList = getBindingList();
		// A missing list counts as invalid, so a binding with no list is both empty and invalid.
		b = (bindingList == null) ? false : bindingList.isValid();
		
        if (log.isEntryExitEnabled())
            log.exiting(AbstractRuleBinding.class.getName(), "isValid", new Boolean(b));

        return b;
	}

	/**
	 * @param from rule artifact from which to copy
	 */
	public void pseudoCopyFrom(IRuleBinding from) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "pseudoCopyFrom");
            
		// Stores whatever list from.getBindingList() returns, with no new list built here.
		// setBindingList then retags that object to "actions". A null from the source clears this
		// binding's list.
		setBindingList(from.getBindingList());
	}

	/**
	 * Call ConditionalActionList.removeAllTypedActions(nameToArtifactMap)
	 * 
	 * @param nameToArtifactMap
	 *                    map of action names to the corresponding action
	 *                    instance
	 */
	public void removeAllTypedActions(Hashtable nameToArtifactMap) 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "removeAllTypedActions");

		ConditionalActionList bindingList = getBindingList();
		// Like reset, resetOrderGroups, deleteReference and renameReference, this does nothing
		// when no list exists.
		if (bindingList != null) {
			bindingList.removeAllTypedActions(nameToArtifactMap);
		}
	}

	/**
	 * @see IRuleBinding#reset
	 */
	public void reset() 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "reset");

        ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			bindingList.reset();
		}
	}

	/**
	 * Call ConditionalActionList.resetOrderGroups()
	 */
	public void resetOrderGroups() 
	{
        if (log.isEntryExitEnabled())
            log.entering(AbstractRuleBinding.class.getName(), "resetOrderGroups");

		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			bindingList.resetOrderGroups();
		}
	}

	/**
	 * @param actions The actions to set.
	 */
	public void setActions(Vector actions) 
	{
		ConditionalActionList bindingList = getBindingList();
		// Without a list, the given actions are dropped silently; no list is created to hold them.
		// setProfilers behaves the same way.
		if (bindingList != null) 
			bindingList.setActionRefs(actions);
	}

	/**
	 * @param bindingList The bindingList to set.
	 */
	public void setBindingList(ConditionalActionList bindingList) 
	{
		this.bindingList = bindingList;
		// The tag is forced to "actions" whatever the list held before, keeping the DOM element
		// name fixed for output.
		if (this.bindingList != null)
			this.bindingList.setTagName("actions");
	}

	public void setProfilers(Vector profs) 
	{
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) 
			bindingList.setProfilers(profs);
	}
	
	/**
	 * Base bindings report false; subclasses for inline bindings override this.
	 */
	public boolean isInline() 
	{
		// override in subclass
		return false;
	}

	/**
	 * Returns the names of the actions referenced by the binding list,
	 * or an empty array if there is no binding list.
	 */
	public String[] getReferencedActionNames() {
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			return bindingList.getReferencedActionNames();
		} else {
			return new String[0];
		}
	}
	public String[] getReferencedProfilerNames() 
	{
		// Like getReferencedActionNames, this returns an empty array rather than null when there
		// is no list.
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			return bindingList.getReferencedProfilerNames();
		} else {
			return new String[0];
		}
	}
	
	/**
	 * Delete Referenced Artifact
	 * @param name
	 */
	public void deleteReference(String name) {
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			bindingList.deleteReference(name);
		}
	}

	/**
	 * Find all references to an artifact and rename it to newName
	 * @param oldName
	 * @param newName
	 */
	public void renameReference(String oldName, String newName) {
		ConditionalActionList bindingList = getBindingList();
		if (bindingList != null) {
			bindingList.renameReference(oldName, newName);
		}
	}

	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[AbstractRuleBinding@");
		// identityHashCode tells instances apart even when hashCode is overridden. The list is
		// appended through StringBuffer.append(Object), which prints "null" when it is absent.
		buf.append(System.identityHashCode(this));
		buf.append(" bindingList=");
		buf.append(bindingList);
		buf.append("]");
		return buf.toString();
	}
}
