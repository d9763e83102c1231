/*
 * Extends an action list with a vector of binding profilers, kept as an alternative to the
 * inherited action refs. The setters keep the two apart: setting profilers clears the action refs,
 * and setting action refs first drops the profilers. Each query combines the superclass result
 * with the result from every profiler, in vector order. Examples are typed-action checks,
 * validity, referenced names, and deleting or renaming references. getIBindingProfilers creates
 * the vector lazily, so callers of the getter never see null.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class ConditionalActionList extends ActionList {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n"
			+ "5724-B88\n\n"
			+ "\u00A9 Copyright Example Corp.  2001, 2002";
	/**
	 * Null until it is set or first read through getIBindingProfilers; reset and setActionRefs set
	 * it back to null.
	 */
	protected Vector iBindingProfilers;

	public ConditionalActionList() {
		super();
	}

	/**
	 * Any type other than "profiler", including null or an unknown name, produces an inline
	 * profiler.
	 */
	public IBindingProfiler createIBindingProfiler(String iBindingProfilerType) {
		if ("profiler".equals(iBindingProfilerType)) {
			return new BindingProfiler();
		} else {
			return new BindingInlineProfiler();
		}
	}

	/**
	 * Superclass content is written first, and then each profiler is appended to the same element
	 * in vector order.
	 */
	public void generateContentsToDOM(Element element) {
		super.generateContentsToDOM(element);
		Vector v = iBindingProfilers;
		if (v == null)
			return;
		for (int i = 0; i < v.size(); i++) {
			((IBindingProfiler) v.elementAt(i)).generateToDOMParent(element);
		}
	}

	/**
	 * A new vector is built on each call, so callers may change the returned list without
	 * affecting later calls.
	 */
	public static Vector getIBindingProfilerNames() {
		Vector v = new Vector();
		v.addElement("profiler");
		v.addElement("inlineProfiler");
		return v;
	}

	public Vector getIBindingProfilers() {
		if (iBindingProfilers == null) {
			iBindingProfilers = new Vector();
		}
		return iBindingProfilers;
	}

	/**
	 * The superclass is checked first, and the profiler loop stops at the first profiler that
	 * reports true.
	 */
	public boolean hasOtherTypedActions(Vector actionNames, Hashtable actions) {
		boolean hasOtherTypedActions = false;
		if (super.hasOtherTypedActions(actionNames, actions)) {
			hasOtherTypedActions = true;
		} else {
			Vector v = getIBindingProfilers();
			for (int i = 0; i < v.size() && !hasOtherTypedActions; i++) {
				IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
				if (ibc.hasOtherTypedActions(actionNames, actions)) {
					hasOtherTypedActions = true;
				}
			}
		}
		return hasOtherTypedActions;
	}

	/**
	 * Same short-circuit order as hasOtherTypedActions: superclass first, then profilers until one
	 * matches.
	 */
	public boolean hasTypedActions(Hashtable actions) {
		boolean hasTypedActions = false;
		if (super.hasTypedActions(actions)) {
			hasTypedActions = true;
		} else {
			Vector v = getIBindingProfilers();
			for (int i = 0; i < v.size() && !hasTypedActions; i++) {
				IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
				if (ibc.hasTypedActions(actions)) {
					hasTypedActions = true;
				}
			}
		}
		return hasTypedActions;
	}

	public void initializeFromDOM(Element element) {
		super.initializeFromDOM(element);
		// A fresh vector replaces any earlier profilers, so repeated initialization does not
		// accumulate them.
		iBindingProfilers = new Vector();
		Enumeration enumeration =
			getDOMChildElements(element, getIBindingProfilerNames()).elements();
		while (enumeration.hasMoreElements()) {
			Element childElement = (Element) enumeration.nextElement();
			IBindingProfiler newBindingProfiler = createIBindingProfiler(childElement.getTagName());
			// Each profiler is added to the list before its own contents are parsed from its child
			// element.
			iBindingProfilers.addElement(newBindingProfiler);
			newBindingProfiler.initializeFromDOM(childElement);
		}
	}

	public boolean isEmpty() {
		return super.isEmpty() && getIBindingProfilers().isEmpty();
	}

	public boolean hasData() {
		Vector vec = getIBindingProfilers();
		// The getter never returns null, so in practice the result depends on the superclass and
		// on whether the list has any profiler.
		return super.hasData() || vec != null && !vec.isEmpty();
	}

	/**
	 * Valid only if the superclass is valid and every profiler is valid; with no profilers the
	 * superclass result stands, and the loop stops at the first invalid profiler.
	 */
	public boolean isValid() {
		boolean v = super.isValid();
		Vector vec = getIBindingProfilers();
		for (int i = 0; v && (i < vec.size()); i++)
			v = v && ((IBindingProfiler) vec.elementAt(i)).isValid();
		return v;
	}

	public void removeAllTypedActions(Hashtable actions) {
		super.removeAllTypedActions(actions);
		Vector v = getIBindingProfilers();
		for (int i = 0; i < v.size(); i++) {
			IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
			ibc.removeAllTypedActions(actions);
		}
	}

	public void reset() {
		super.reset();
		setIBindingProfilers(null);
	}

	public void resetProfilers(IBindingProfiler iBindingProfiler) {
		// Clears the action refs and replaces the profilers with the given one
		// (or with none if it is null).
		super.setActionRefs(null);
		Vector v = getIBindingProfilers();
		Vector newProfilers = new Vector();
		if (iBindingProfiler != null) {
			// Example: with profilers A and B held and X passed in, X copies from A, B is
			// discarded, and the list becomes just X; passing null leaves an empty list.
			if (v.size() > 0) {
				IBindingProfiler oldProfiler = (IBindingProfiler) v.firstElement();
				// carry over data from the previous first profiler
				iBindingProfiler.pseudoCopyFrom(oldProfiler);
			}
			newProfilers.addElement(iBindingProfiler);
		}
		setIBindingProfilers(newProfilers);
	}

	public void resetOrderGroups() {
		Enumeration enumeration = getIBindingProfilers().elements();
		while (enumeration.hasMoreElements()) {
			((IBindingProfiler) enumeration.nextElement()).resetOrderGroups();
		}
	}

	public void setActionRefs(Vector actionRefs) {
		// drop all profilers before setting the action refs
		setIBindingProfilers(null);
		super.setActionRefs(actionRefs);
	}

	public void setProfilers(Vector iBindingProfilers) {
		setIBindingProfilers(iBindingProfilers);
	}

	/**
	 * The superclass setter is called directly because this class's own setActionRefs would call
	 * back into this method and null the profilers.
	 */
	public void setIBindingProfilers(Vector iBindingProfilers) {
		super.setActionRefs(null);
		this.iBindingProfilers = iBindingProfilers;
	}

	/**
	 * Arrays are concatenated in order without removing duplicates; for example, superclass names
	 * ["a"] plus profilers giving ["b","c"] and [] yield ["a","b","c"].
	 */
	public String[] getReferencedActionNames() {

		String[] names = super.getReferencedActionNames();

		Vector v = getIBindingProfilers();
		for (int i = 0; i < v.size(); i++) {
			IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
			String[] namesToAdd = ibc.getReferencedActionNames();

			String[] newNames = new String[names.length + namesToAdd.length];
			System.arraycopy(names, 0, newNames, 0, names.length);
			System.arraycopy(namesToAdd, 0, newNames, names.length, namesToAdd.length);
			names = newNames;

		}
		return names;

	}

	/**
	 * Unlike getReferencedActionNames, this starts from an empty array and collects names only
	 * from the profilers, not from the superclass.
	 */
	public String[] getReferencedProfilerNames() {
		String[] names = new String[0];
		Vector v = getIBindingProfilers();
		for (int i = 0; i < v.size(); i++) {
			IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
			String[] namesToAdd = ibc.getReferencedProfilerNames();

			String[] newNames = new String[names.length + namesToAdd.length];
			System.arraycopy(names, 0, newNames, 0, names.length);
			System.arraycopy(namesToAdd, 0, newNames, names.length, namesToAdd.length);
			names = newNames;

		}
		return names;
	}

	public void deleteReference(String contextId) {
		// super deletes reference to action in action pointers
		super.deleteReference(contextId);
		Vector v = getIBindingProfilers();
		if (v != null) {
			synchronized (iBindingProfilers) {
				// The loop walks backwards so that removing index i does not shift the profilers
				// not yet visited.
				for (int i = v.size() - 1; i >= 0; i--) {
					IBindingProfiler ibc = (IBindingProfiler) v.elementAt(i);
					if (ibc != null) {
						// if profiler being referenced is to be deleted
						if (ibc.isReferenceTo(contextId)) {
							// deleting pointer to profiler
							v.remove(i);
						} else // request to delete pointers to profiler nested inside profiler
							ibc.deleteReference(contextId);
					}
				}
			}
		}
	}

	public void renameReference(String oldContextId, String newContextId) {
		// super renames reference to action in action pointers
		super.renameReference(oldContextId, newContextId);
		Vector v = getIBindingProfilers();
		if (v != null) {
			// Renaming is forwarded to every profiler, and none is removed here.
			for (int i = 0; i < v.size(); i++)
				((IBindingProfiler) v.elementAt(i)).renameReference(oldContextId, newContextId);
		}
	}

	/**
	 * Sets a tag name other than the default "otherwiseActions" returned by getDefaultTagName.
	 */
	public ConditionalActionList(String newTagName) {
		super();
		setTagName(newTagName);
	}

	public String getDefaultTagName() {
		return "otherwiseActions";
	}

}
