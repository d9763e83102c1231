/*
 * Holds the editable model of a binding-based profiler: an ordered list of rule bindings plus
 * optional otherwise, always and exclude action lists. It moves that model between an XML DOM and
 * memory. initializeFromDOM rebuilds all four parts from child elements, and generateContentsToDOM
 * writes them back before handing off to the superclass for the inherited content. Query and edit
 * methods walk the bindings first and then whichever lists are non-null. Subclasses supply the
 * concrete binding type and its tag name, and pseudoCopyFrom moves another profiler's contents
 * into this one and then clears the source.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Model class for an AbstractBindingProfiler.
 */
public abstract class AbstractBindingProfiler
 extends ReturnContentActionParams
 implements IBindingProfiler
{
	/**
	 * Read from the "alwaysActions" child element, and null when that element is absent.
	 */
	protected ActionList alwaysActionList;
	/**
	 * Read from the "otherwiseActions" child element, and null when absent; its data takes part in
	 * validation, unlike the always and exclude lists.
	 */
	protected ConditionalActionList otherwiseList;
	/**
	 * Ordered IRuleBinding elements; may be null until getIRuleBindings creates it, so code that
	 * can run first goes through that getter.
	 */
	protected Vector ruleBindings;
	/**
	 * Read from the "excludeActions" child element, and null when absent.
	 */
	protected ActionList excludeActionList;
	/**
	 * Called by initializeFromDOM with the value of getChildBindingTagName for each matching child
	 * element.
	 */
	public abstract IRuleBinding createRuleBinding(String tag);

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, " +
	"5724-E76 and 5724-E77, " +
	"(C) Copyright Northwind 2001, 2004 - " +
	"All Rights reserved. US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Northwind.";

	private static final Logger log = LogFactory.getLog(AbstractBindingProfiler.class);

/**
 * Appends at the end, so bindings keep the order in which they were added or parsed.
 */
public void addRuleBinding(IRuleBinding iRuleBinding)
{
	getIRuleBindings().addElement(iRuleBinding);
}
/**
 * Used by pseudoCopyFrom, which needs fresh bindings without a tag argument.
 */
public abstract IRuleBinding createRuleBinding();
/**
 * Writes children in this order: every binding (valid or not), then the otherwise, always and
 * exclude lists, each only when non-null and valid, and last the superclass content.
 */
public void generateContentsToDOM(Element parent)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"generateContentsToDOM");
	if (ruleBindings!=null)
	{
		for (Enumeration e = ruleBindings.elements(); e.hasMoreElements();)
			((IRuleBinding)e.nextElement()).generateToDOMParent(parent);
	}
	if (otherwiseList!=null && otherwiseList.isValid())
		otherwiseList.generateToDOMParent(parent);
	if (alwaysActionList!=null && alwaysActionList.isValid())
		alwaysActionList.generateToDOMParent(parent);
	if (excludeActionList!=null && excludeActionList.isValid())
		excludeActionList.generateToDOMParent(parent);
	super.generateContentsToDOM(parent);
}
public ActionList getAlwaysActionList()
{
	return alwaysActionList;
}
/**
 * Returns null, not an empty Vector, when there is no always list, so callers must check.
 */
public Vector getAlwaysActions()
{
	ActionList al = getAlwaysActionList();
	if (al!=null)
		return al.getActionRefs();
	return null;
}
/**
 * Tag of the child elements that initializeFromDOM turns into bindings.
 */
public abstract String getChildBindingTagName();
/**
 * Lazily creates an empty Vector, so this never returns null, even after setIRuleBindings(null).
 */
public Vector getIRuleBindings()
{
	if (ruleBindings==null)
		ruleBindings = new Vector();
	return ruleBindings;
}
/**
 * Null when no otherwise list exists; the same holds for getOtherwiseProfilers.
 */
public Vector getOtherwiseActions()
{
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		return cal.getActionRefs();
	return null;
}
public Vector getOtherwiseProfilers()
{
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		return cal.getIBindingProfilers();
	return null;
}
public ConditionalActionList getOtherwiseList()
{
	return otherwiseList;
}
/**
 * Stops at the first binding that reports true, then falls back to the otherwise list and then the
 * always list. The exclude list is not consulted here.
 */
public boolean hasOtherTypedActions(Vector actionNames, Hashtable actions)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"hasOtherTypedActions");
	boolean hasTypedActions = false;
	for (Enumeration e = getIRuleBindings().elements(); !hasTypedActions && e.hasMoreElements();)
		hasTypedActions=((IRuleBinding)e.nextElement()).hasOtherTypedActions(actionNames,actions);
	if (!hasTypedActions)
	{
		ConditionalActionList cal = getOtherwiseList();
		hasTypedActions = (cal!=null) && cal.hasOtherTypedActions(actionNames,actions);		
		if (!hasTypedActions)
		{
			ActionList al = getAlwaysActionList();
			hasTypedActions = (al!=null) && al.hasOtherTypedActions(actionNames,actions);
		}
	}
	return hasTypedActions;	
}
/**
 * Same short-circuit order as hasOtherTypedActions: bindings, then the otherwise list, then the
 * always list.
 */
public boolean hasTypedActions(Hashtable actions)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"hasTypedActions");
	boolean hasTypedActions = false;
	for (Enumeration e = getIRuleBindings().elements(); !hasTypedActions && e.hasMoreElements();)
		hasTypedActions=((IRuleBinding)e.nextElement()).hasTypedActions(actions);
	if (!hasTypedActions)
	{
		ConditionalActionList cal = getOtherwiseList();
		hasTypedActions = (cal!=null) && cal.hasTypedActions(actions);		
		if (!hasTypedActions)
		{
			ActionList al = getAlwaysActionList();
			hasTypedActions = (al!=null) && al.hasTypedActions(actions);
		}
	}
	return hasTypedActions;
}
/**
 * Replaces all state: a list whose element is missing becomes null, and the bindings are rebuilt
 * from scratch. Reading the same element twice therefore gives the same model rather than
 * duplicates.
 */
public void initializeFromDOM(Element theElement)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"initializeFromDOM");
	Element child = getDOMChildElement(theElement,"alwaysActions");
	if (child!=null)
	{
		alwaysActionList = new ActionList("alwaysActions");
		alwaysActionList.initializeFromDOM(child);
	}
	else
		alwaysActionList = null;
	child = getDOMChildElement(theElement,"excludeActions");
	if (child!=null)
	{
		excludeActionList = new ActionList("excludeActions");
		excludeActionList.initializeFromDOM(child);
	}
	else
		excludeActionList = null;
	child = getDOMChildElement(theElement,"otherwiseActions");
	if (child!=null)
	{
		otherwiseList = new ConditionalActionList("otherwiseActions");
		otherwiseList.initializeFromDOM(child);
	}
	else
		otherwiseList = null;
	ruleBindings = new Vector();
	for (Enumeration e = getDOMChildElements(theElement, getChildBindingTagName()).elements(); e.hasMoreElements();)
	{
		Element c = (Element)e.nextElement();
		// The binding is added before it is initialized, so it is already in the list while it
		// reads its own element.
		IRuleBinding stmt = createRuleBinding(getChildBindingTagName());
		addRuleBinding(stmt);
		stmt.initializeFromDOM(c);
	}
	// The superclass reads its own parts of the same element after this class's parts.
	super.initializeFromDOM(theElement);
}
/**
 * Hook that pseudoCopyFrom calls on each kept binding before adding it; here it does nothing.
 */
public void initializePseudoCopiedBinding(IRuleBinding copiedBinding)
{
	return;
}
public boolean isFirstRuleBinding(IRuleBinding iRuleBinding)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"isFirstRuleBinding");
	Vector v = getIRuleBindings();
	// Compares by identity, not equals; an empty list gives false.
	boolean isFirst = v.size()>0 && ((IRuleBinding)v.firstElement())==iRuleBinding;
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(),"isFirstRuleBinding",new Boolean(isFirst));
	return isFirst;
}
/**
 * An empty binding list makes the result false. Every binding must be valid, and the otherwise
 * list counts only when it has data; the always and exclude lists are not checked.
 */
public boolean isValid()
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"isValid");
	boolean v = true;
	Enumeration e = getIRuleBindings().elements();
	// Example: with no bindings, hasMoreElements is false, so v becomes false and the loop never
	// runs.
	v &= e.hasMoreElements();
	while (v && e.hasMoreElements())
	{
		IRuleBinding statement = (IRuleBinding)e.nextElement();
		v = v && statement.isValid();
	}
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null && cal.hasData())
		v = v && cal.isValid();
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(),"isValid",new Boolean(v));
	return v;
}
/**
 * Builds new bindings from the source's bindings and calls reset on each source binding after
 * copying it. It then takes the source's otherwise list, always list and order group, and finally
 * resets the source profiler itself.
 */
public void pseudoCopyFrom(IBindingProfiler iBindingProfiler)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"pseudoCopyFrom");
	IRuleBinding newBinding;
	if (iBindingProfiler==null)
		return;
	boolean first = true;
	IRuleBinding lastNewBinding = null;
	for (Enumeration e = iBindingProfiler.getIRuleBindings().elements(); e.hasMoreElements();)
	{
		IRuleBinding binding = (IRuleBinding)e.nextElement();
		newBinding = createRuleBinding();
		newBinding.pseudoCopyFrom(binding);
		// The first copied binding is always kept, even when empty, while later empty ones are
		// dropped. Example: source bindings [full, empty, full] give [full, full] plus the
		// trailing blank added below.
		if (first || !newBinding.isEmpty())
		{
			initializePseudoCopiedBinding(newBinding);
			addRuleBinding(newBinding);
			lastNewBinding = newBinding;
		}
		binding.reset();		
		first = false;
	}
	// When no binding was kept, or the last kept binding has content, an empty binding is
	// appended, so the copied list ends with a blank entry.
	if (lastNewBinding == null || !lastNewBinding.isEmpty())
	{
		newBinding = createRuleBinding();
		addRuleBinding(newBinding);
	}
	// These assignments share the source's objects instead of copying them, and they happen before
	// iBindingProfiler.reset() runs.
	setOtherwiseList(iBindingProfiler.getOtherwiseList());
	setAlwaysActionList(iBindingProfiler.getAlwaysActionList());
	setOrderGroup(iBindingProfiler.getOrderGroup());
	iBindingProfiler.reset();
}
/**
 * Unlike the other walks, this one also visits the exclude list.
 */
public void removeAllTypedActions(Hashtable actions)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"removeAllTypedActions");
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
		((IRuleBinding)e.nextElement()).removeAllTypedActions(actions);
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.removeAllTypedActions(actions);
	ActionList aal = getAlwaysActionList();
	if (aal!=null)
		aal.removeAllTypedActions(actions);
	ActionList eal = getExcludeActionList();
	if (eal!=null)
		eal.removeAllTypedActions(actions);
	
		
}
public void removeRuleBinding(IRuleBinding iRuleBinding)
{
	getIRuleBindings().removeElement(iRuleBinding);
}
/**
 * Installs a new empty binding Vector, resets the otherwise and always lists in place, and clears
 * the order group. The exclude list is left as it is.
 */
public void reset()
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"reset");
	setIRuleBindings(new Vector());
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.reset();
	ActionList al = getAlwaysActionList();
	if (al!=null)
		al.reset();
	setOrderGroup(null);
}
/**
 * Resets the inherited order group, then each binding's groups, then the otherwise list's groups.
 */
public void resetOrderGroups()
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"resetOrderGroups");
	OrderGroup og = getOrderGroup();
	if (og!=null)
		og.reset();
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
		((IRuleBinding)e.nextElement()).resetOrderGroups();
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.resetOrderGroups();
}
/**
 * Passes through to the otherwise list and does nothing when that list is null.
 */
public void resetOtherwiseProfilers(IBindingProfiler iBindingProfiler)
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"resetOtherwiseProfilers");
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.resetProfilers(iBindingProfiler);
}
public void setAlwaysActionList(ActionList actionList)
{
	alwaysActionList = actionList;
}
public void setIRuleBindings(Vector iRuleBindings)
{
	ruleBindings = iRuleBindings;
}
/**
 * Has no effect when there is no otherwise list; setOtherwiseProfilers behaves the same way.
 */
public void setOtherwiseActions(Vector actions)
{
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.setActionRefs(actions);
}
public void setOtherwiseProfilers(Vector profilers)
{
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
		cal.setProfilers(profilers);
}
public void setOtherwiseList(ConditionalActionList conditionalActionList)
{
	otherwiseList = conditionalActionList;
}

public boolean isInline()
{
	return false;
}
/**
 * Concatenates names in this order: bindings, otherwise list, exclude list, always list.
 * Duplicates are kept, and each step copies into a new array. Example: bindings giving {"a","b"}
 * and {"c"} produce a length-3 array before the lists are added.
 */
public String[] getReferencedActionNames()
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"getReferencedActionNames");
	
	// Starts with an empty array, so the result is never null.
	String[] names = new String[0];
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
	{
		String[] namesToAdd = ((IRuleBinding)e.nextElement()).getReferencedActionNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}
	
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
	{
		String[] namesToAdd = cal.getReferencedActionNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}
	
	ActionList eal = getExcludeActionList();
	if (eal!=null)
	{
		String[] namesToAdd = eal.getReferencedActionNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}

	ActionList al = getAlwaysActionList();
	if (al!=null)
	{
		String[] namesToAdd = al.getReferencedActionNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(),"getReferencedActionNames", (Object)names);
	return names;
}

/**
 * Only the bindings and the otherwise list contribute profiler names; the result is never null.
 */
public String[] getReferencedProfilerNames()
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"getReferencedProfilerNames");
	
	String[] names = new String[0];
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
	{
		String[] namesToAdd = ((IRuleBinding)e.nextElement()).getReferencedProfilerNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}
	  
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
	{
		String[] namesToAdd = cal.getReferencedProfilerNames();
		if (namesToAdd!=null && namesToAdd.length>0)
		{
			String[] combinedNames = new String[namesToAdd.length + names.length];
			System.arraycopy(names,0,combinedNames,0,names.length);
			System.arraycopy(namesToAdd,0,combinedNames,names.length,namesToAdd.length);			
			names = combinedNames;
		}
	}
	
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(),"getReferencedProfilerNames", (Object)names);
	return names;
}
/**
 * Visits the bindings, then the otherwise list, then the always list.
 */
public void deleteReference(String contextId) 
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"deleteReference");
		
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
	{
		((IRuleBinding)e.nextElement()).deleteReference(contextId);
	}
	
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
	{
		cal.deleteReference(contextId);
	}
	
	ActionList al = getAlwaysActionList();
	if (al!=null)
	{
		al.deleteReference(contextId); 
	} 
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(), "deleteReference : deleted reference = "+contextId);
}

/**
 * Same visiting order as deleteReference: bindings, otherwise list, always list.
 */
public void renameReference(String oldContextId, String newContextId) 
{
	if (log.isEntryExitEnabled())
		log.entering(AbstractBindingProfiler.class.getName(),"renameReference");
			
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();)
	{
		((IRuleBinding)e.nextElement()).renameReference(oldContextId, newContextId);
	}
	
	ConditionalActionList cal = getOtherwiseList();
	if (cal!=null)
	{
		cal.renameReference(oldContextId, newContextId);
	}
	
	ActionList al = getAlwaysActionList();
	if (al!=null)
	{
		al.renameReference(oldContextId, newContextId);
	}
	
	if (log.isEntryExitEnabled())
		log.exiting(AbstractBindingProfiler.class.getName(), "renameReference : renamed "+oldContextId+" to "+newContextId);
}

/**
 * A profiler of this kind never counts as a reference itself; only its parts handle references.
 */
public boolean isReferenceTo(String contextId) 
{
	return false;
}
public ActionList getExcludeActionList() {
	return excludeActionList;
}

/**
 * Also forces the list's tag name to "excludeActions", so it is written under the same tag that
 * initializeFromDOM reads.
 */
public void setExcludeActionList(ActionList newExcludeActionList) {
	excludeActionList = newExcludeActionList;
	excludeActionList.setTagName("excludeActions");
}

public Vector getExcludeActions()
{
	ActionList al = getExcludeActionList();
	if (al!=null)
		return al.getActionRefs();
	return null;
}

public String getActionType() {
	return "rule bindings";
}
/**
 * Uses the identity hash, so two distinct profilers with equal contents print differently;
 * orderGroup and limitStatement are inherited fields.
 */
public String toString() {
	StringBuffer sbf = new StringBuffer();
	sbf.append("[AbstractBindingProfiler@");
	sbf.append(System.identityHashCode(this));
	sbf.append(" alwaysActionList=");
	sbf.append(alwaysActionList);
	sbf.append(" otherwiseList=");
	sbf.append(otherwiseList);
	sbf.append(" orderGroup=");
	sbf.append(orderGroup);
	sbf.append(" ruleBindings=");
	sbf.append(ruleBindings);
	sbf.append(" excludeActionList=");
	sbf.append(excludeActionList);
	sbf.append(" limitStatement=");
	sbf.append(limitStatement);
	sbf.append("]");
	return sbf.toString();
}
}
