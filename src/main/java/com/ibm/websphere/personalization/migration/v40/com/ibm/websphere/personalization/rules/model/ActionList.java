package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
* Container class for either a list of action references or 
* rule references.
*/
public class ActionList extends RuleArtifact {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";

	/**
	 * Holds RuleRef items, and ActionRef items since ActionRef extends RuleRef. May be null until
	 * getActionRefs or initializeFromDOM creates it.
	 */
	protected Vector actionRefs;

	public ActionList() {
		super();
	}
	
	public ActionList(String newTagName) {
		super();
		setTagName(newTagName);
	}
	/**
	 * Sees if there is any defining data anywhere in this object or any of its children objects.
	 * If false is returned, some UI may choose to remove this node.
	 * @return boolean
	 */
	public boolean hasData() {
		// A null list and an empty list both count as having no data.
		return actionRefs != null && !actionRefs.isEmpty();
	}
	/**
	 * Generates a DOM node of this object which is appended to the given
	 * parent node for these contents.
	 * @param parent Element to hold this object's contents
	 */
	public void generateContentsToDOM(Element parent) {
		// Each reference is written in list order. A null list writes nothing and does not create
		// the list.
		Vector vref = actionRefs;
		if (vref != null) {
			for (int i = 0; i < vref.size(); i++) {
				((RuleRef) vref.elementAt(i)).generateToDOMParent(parent);
			}
		}
	}
	/**
	 * @return java.util.Vector
	 */
	public Vector getActionRefs() {
		// lazy initialization of ActionList objects
		if (actionRefs == null) {
			actionRefs = new Vector();
		}
		return actionRefs;
	}
	/**
	 * Stops at the first typed reference whose action name is not in ignoreNames. ignoreNames must
	 * not be null.
	 */
	public boolean hasOtherTypedActions(Vector ignoreNames, Hashtable actionsByName) {
		boolean hasTypedActions = false;
		Vector v = getActionRefs();
		for (int i=0; i<v.size() && !hasTypedActions; i++) {
			RuleRef ar = (RuleRef) v.elementAt(i);
			if (!ignoreNames.contains(ar.getActionName())) {
				hasTypedActions = ar.isTypedAction(actionsByName);;
			}
		}
		return hasTypedActions;
	}
	/**
	 * @return boolean
	 */
	public boolean hasTypedActions(Hashtable actionsByName) {
		boolean hasTypedActions = false;
		Vector v = getActionRefs();
		// Visits every reference even after a typed one is found. The result is the same as
		// stopping early.
		for (int i=0; i<v.size(); i++) {
			RuleRef ar = (RuleRef) v.elementAt(i);
			if (ar.isTypedAction(actionsByName)) {
				hasTypedActions = true;
			}
		}
		return hasTypedActions;
	}

	/**
	 * Initializes this rule object with the data from the given element node.
	 * @param element org.w3c.dom.Element
	 */
	public void initializeFromDOM(org.w3c.dom.Element element) {
		// Replaces any existing list. All actionRef children are added before all ruleRef
		// children, whatever their order in the document, so writing the list back groups them
		// that way.
		actionRefs = new Vector();
		Vector v;
		Enumeration e;
		Element child;

		v = getDOMChildElements(element, "actionRef");
		e = v.elements();
		while (e.hasMoreElements()) {
			child = (Element) e.nextElement();
			ActionRef ar = new ActionRef();
			actionRefs.addElement(ar);
			ar.initializeFromDOM(child);
		}
		
		v = getDOMChildElements(element, "ruleRef");
		e = v.elements();
		while (e.hasMoreElements()) {
			child = (Element) e.nextElement();
			RuleRef rr = new RuleRef();
			actionRefs.addElement(rr);
			rr.initializeFromDOM(child);
		}
	}
	/**
	 * @return boolean
	 */
	public boolean isEmpty() {
		// Calling this creates an empty list when none exists.
		return getActionRefs() == null || getActionRefs().size() < 1;
	}
	/**
	 * Removes all action references which are typed (for delete action)
	 */
	public void removeAllTypedActions(Hashtable actionsByName) {
		RuleRef ar;
		Vector v = getActionRefs();
		// Walks backwards so that removing an element does not shift the indices still to be
		// visited.
		for (int i=v.size()-1; i>=0; i--) {
			if (v.elementAt(i) instanceof ActionRef) {
				ar = (ActionRef) v.elementAt(i);
			}
			else {
				ar = (RuleRef) v.elementAt(i);
			}

			if (ar.isTypedAction(actionsByName)) {
				v.removeElement(ar);
			}
		}
	}
	/**
	 * Resets this UI object to initial values.
	 */
	public void reset() {
		// The next getActionRefs call creates a fresh empty list.
		actionRefs = null;
	}
	public void setActionRefs(java.util.Vector v) {
		actionRefs = v;
	}
	/**
	 * @param v java.util.Vector
	 */
	public void setActions(Vector v) {
		setActionRefs(v);
	}
	/**
	 * Returns the name of the actions referenced by this object.
	 * @return java.lang.String[]
	 */
	public String[] getReferencedActionNames() {
		// The set drops duplicate names. For references named a, b, a the result holds two names
		// in no defined order. Null and empty names are skipped.
		HashSet singles = new HashSet();
		String n;
		Enumeration e = getActionRefs().elements();
		while(e.hasMoreElements()) {
			n = ((RuleRef)e.nextElement()).getActionName();
			if (n != null && n.length() > 0) {
				singles.add(n);
			}
		}
		return (String[])singles.toArray(new String[0]);
	}
	/**
	 * Deletes all references to the given context ID.
	 * @param contextId java.lang.String
	 */
	public void deleteReference(String contextId) {
		// Builds a new list that keeps only references whose name differs from contextId, ignoring
		// case. References with a null name are dropped as well. Callers holding the old Vector
		// keep the old contents.
		Vector vref = new Vector();
		Enumeration e = getActionRefs().elements();
		while(e.hasMoreElements()) {
			RuleRef ref = (RuleRef) e.nextElement();
			String n = ref.getActionName();
			if (n != null && !n.equalsIgnoreCase(contextId)) {
				vref.addElement(ref);
			}
		}
		setActionRefs(vref);
	}
	public void renameReference(String oldContextId, String newContextId) {
		Enumeration e = getActionRefs().elements();
		while(e.hasMoreElements()) {
			RuleRef ref = (RuleRef) e.nextElement();
			String n = ref.getActionName();
			// Renames matching references in place, ignoring case.
			if (n != null && n.equalsIgnoreCase(oldContextId)) {
				ref.setActionName(newContextId);
			}
		}

	}
	/**
	 * Returns the tag name to be used for this rule object.  Subclasses
	 * may override this method to specify a tag name.
	 *
	 * @return java.lang.String
	 */
	public String getDefaultTagName() {
		return "alwaysActions";
	}
	/**
	 * Inform whether or not this object has valid definition in it.
	 * @return boolean
	 */
	public boolean isValid() {
		// An empty list is invalid, and every reference must also be valid.
		boolean valid = !isEmpty();
		if (valid) {
			for (int i = 0; i < actionRefs.size(); i++) {
				valid &= ((RuleRef)actionRefs.elementAt(i)).isValid();
			}
		}
		return valid;
	}
}
