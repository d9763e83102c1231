/*
 * Holds the ordered list of action and rule references for one rule part, and moves it to and from
 * DOM XML. initializeFromDOM rebuilds the list from child elements, and generateContentsToDOM
 * writes each reference back under a parent element. The Vector is created lazily by
 * getActionRefs, so most queries work on an empty list rather than null, and reset returns the
 * field to null. Other methods check references against a supplied action table, collect distinct
 * action paths, and delete or rename references by path.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class ActionList extends RuleArtifact
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private final static Logger log = LogFactory.getLog(ActionList.class);

	  private final static String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	public ActionList()
	{
	}

	public ActionList(String newTagName)
	{
		setTagName(newTagName);
	}

	///////////////////////
	//  DATA PROPERTIES
	///////////////////////

	protected Vector /* <RuleRef> */ actionRefs;

	///////////////////////
	//  METHODS
	///////////////////////

	public boolean hasData()
	{
		// Reads the field directly, so unlike isEmpty it never allocates the list.
		return (this.actionRefs != null && !this.actionRefs.isEmpty());
	}

	public void generateContentsToDOM(Element parentElement)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"generateContentsToDOM");
		// Null-safe without allocating; each element is cast to RuleRef, so the list must hold
		// only RuleRef or its subclasses such as ActionRef.
		Vector v = actionRefs;
		if (v != null)
		{
			for (int i = 0; i < v.size(); ++i)
				((RuleRef) v.elementAt(i)).generateToDOMParent(parentElement);
		}
	}

	public Vector getActionRefs()
	{
		// Once reset has run, the next call returns a fresh empty Vector; callers add to and
		// remove from the returned Vector directly.
		if (actionRefs == null)
			actionRefs = new Vector();
		return(actionRefs);
	}

	public boolean hasOtherTypedActions(Vector actionNames, Hashtable actions)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"hasOtherTypedActions");
		// Only references whose action path is not in actionNames are tested, and the loop stops
		// at the first typed one: with names {a} and refs a (typed), b (untyped) the result is
		// false, and if b is typed it is true.
		boolean rv = false;
		Vector v = getActionRefs();
		for (int i = 0; i < v.size() && !rv; ++i)
		{
			RuleRef ar = (RuleRef) v.elementAt(i);
			if (!actionNames.contains(ar.getActionPath()))
			{
				rv = ar.isTypedAction(actions);
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(),"hasOtherTypedActions",Boolean.valueOf(rv));
		return(rv);
	}

	public boolean hasTypedActions(Hashtable actions)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"hasTypedActions");
		boolean rv = false;
		Vector v = getActionRefs();
		// There is no early exit, so isTypedAction runs for every reference even after a match.
		for (int i = 0; i < v.size(); ++i)
		{
			RuleRef ar = (RuleRef) v.elementAt(i);
			if (ar.isTypedAction(actions))
			{
				rv = true;
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(),"hasTypedActions",Boolean.valueOf(rv));
		return(rv);
	}

	public void initializeFromDOM(Element currentElement)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"initializeFromDOM");
		// Any existing list is replaced; all actionRef children are added before all ruleRef
		// children, so document order ruleRef, actionRef, ruleRef comes back as actionRef,
		// ruleRef, ruleRef.
		actionRefs = new Vector();
		Enumeration e = getDOMChildElements(currentElement, "actionRef").elements();
		while (e.hasMoreElements())
		{
			Element childElement = (Element) e.nextElement();
			ActionRef ar = new ActionRef();
			actionRefs.addElement(ar);
			ar.initializeFromDOM(childElement);
		}
		e = getDOMChildElements(currentElement, "ruleRef").elements();
		while (e.hasMoreElements())
		{
			Element childElement = (Element) e.nextElement();
			RuleRef rr = new RuleRef();
			actionRefs.addElement(rr);
			rr.initializeFromDOM(childElement);
		}
	}

	public boolean isEmpty()
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"isEmpty");

		// getActionRefs allocates the list here, so after this call the field is non-null even
		// when it was null before.
		boolean rv = (getActionRefs() == null || getActionRefs().size() < 1);
		
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(),"isEmpty",Boolean.valueOf(rv));
		return(rv);
	}

	public void removeAllTypedActions(Hashtable actions)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"removeAllTypedActions");
		Vector v = getActionRefs();
		// Walking from the end keeps the indexes of elements not yet visited unchanged as elements
		// are removed.
		for (int i = v.size() - 1; i >= 0; --i)
		{
			RuleRef ar;
			if (v.elementAt(i) instanceof ActionRef)
				ar = (ActionRef) v.elementAt(i);
			else
				ar = (RuleRef) v.elementAt(i);
			if (ar.isTypedAction(actions)) v.removeElement(ar);
		}
	}

	public  void reset()
	{
		actionRefs=null;
	}

	public void setActionRefs(Vector v)
	{
		// Keeps the caller's Vector itself, so later changes made through either reference show in
		// both.
		actionRefs = v;
	}

	public String[] getReferencedActionNames()
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"getReferencedActionNames");
		// The set drops duplicate paths, and null or empty paths are skipped, so the returned
		// array has no fixed order.
		HashSet rv = new HashSet();
		Enumeration enumeration = getActionRefs().elements();
		while (enumeration.hasMoreElements())
		{
			String n = ((RuleRef) enumeration.nextElement()).getActionPath();
			if (n != null && n.length() > 0) rv.add(n);
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(),"getReferencedActionNames",rv);
		return((String[]) rv.toArray(new String[0]));
	}

	public void deleteReference(String contextId)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"deleteReference");
		// Builds a new list that keeps only references whose path is non-null and differs from
		// contextId: paths [a, null, b] with contextId a give [b]. Any Vector a caller got earlier
		// from getActionRefs keeps the old contents.
		Vector v = new Vector();
		Enumeration enumeration = getActionRefs().elements();
		while (enumeration.hasMoreElements())
		{
			RuleRef ref = (RuleRef) enumeration.nextElement();
			String n = ref.getActionPath();
			if (n != null && !n.equals(contextId)) v.addElement(ref);
		}
		setActionRefs(v);
	}

	public void renameReference(String oldContextId, String newContextId)
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(),"renameReference");
		Enumeration enumeration = getActionRefs().elements();
		while (enumeration.hasMoreElements())
		{
			RuleRef ref = (RuleRef) enumeration.nextElement();
			String n = ref.getActionPath();
			// Every matching reference is changed in place, not only the first.
			if (n != null && n.equals(oldContextId))
			{
				ref.setActionPath(newContextId);
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(),"renameReference : renamed "+oldContextId+" to "+newContextId);
	}
	
	public String getDefaultTagName()
	{
		return "alwaysActions";
	}

	public boolean isValid()
	{
		if (log.isEntryExitEnabled()) log.entering(ActionList.class.getName(), "isValid");
		// An empty list is invalid; otherwise &= still calls isValid on every reference after one
		// fails.
		boolean isValid = !isEmpty();
		if (isValid) {
			for (int i=0; i<actionRefs.size(); i++) {
				isValid &= ((RuleRef)actionRefs.elementAt(i)).isValid();
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionList.class.getName(), "isValid", Boolean.valueOf(isValid));
		return isValid;
	}

	public String toString()
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append("[ActionList@");
		// identityHashCode tells instances apart whatever hashCode does; a list that was never
		// created prints as null.
		sbf.append(System.identityHashCode(this));
		sbf.append(" actionRefs=");
		sbf.append(actionRefs);
		sbf.append("]");
		return sbf.toString();
	}
}
