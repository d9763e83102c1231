package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/** 
 * Rule parameters holding the profiler that the binding rule binds
 * <p>
 */

public class BindingRuleParams extends AbstractRuleParams {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogFactory.getLog(BindingRuleParams.class);

	private static final String copyright =
				    "Licensed Materials - Property of Example Vendor\n\n"
					+ "5724-B88\n\n"
					+ "\u00a9 Copyright Example Vendor  2001, 2002";
	protected IBindingProfiler bindingProfiler;
/** 
 * Returns true if this instance has data of any sort (such as a reference to a context item)
 */
public boolean hasData(){
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "hasData";
		log.entering(className, methodName);
	}
	// The profiler must be an AbstractBindingProfiler, or the cast throws ClassCastException. No
	// profiler at all means no data.
	boolean result = (bindingProfiler != null && ((AbstractBindingProfiler) bindingProfiler).hasData());
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "hasData";
		log.exiting(className, methodName, new Boolean(result));
	}
	return result;
}
/** 
 * Generates the XML corresponding to the contents of this object to an existing DOM parent Element
 */
public void generateContentsToDOM(Element parent){
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "generateContentsToDOM";
		log.entering(className, methodName);
	}
	// With no profiler nothing is written. Reading that XML back gives a null profiler, which
	// isValid reports as invalid.
	if (bindingProfiler != null)
			bindingProfiler.generateToDOMParent(parent);	
}
/**
 * Returns the binding profiler assigned to this binding rule, or null if there is none.
 * <p>
 * @return BindingProfiler
 * @see IBindingProfiler
 */
public IBindingProfiler getIBindingProfiler() {
	return bindingProfiler;
}
/**
 * Sets the binding profiler assigned to this binding rule
 */
public void setIBindingProfiler(IBindingProfiler profiler) {
	this.bindingProfiler = profiler;
}
/**
 * Returns a flag indicating whether the bindings reference any of the given
 * actions.  This returns false if there is no binding profiler.
 *
 * @param typeNames Hashtable Collection of resource names converted to lower case
 * @return boolean
 */
public boolean hasTypedActions(Hashtable typeNames) {
	IBindingProfiler ibc = getIBindingProfiler();
	return (ibc == null) ? false : ibc.hasTypedActions(typeNames);
}
/**
 * Performs the logic for initializing the form data.
 * This will instantiate the profiler implementation matching the tag name
 * of the child element, then pass it that element
 */
public void initializeFromDOM(Element parent){
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "initializeFromDOM";
		log.entering(className, methodName);
	}

	// These tag names must match what the profiler classes write; BindingProfiler's default tag is
	// "profiler".
	Vector choices = new Vector();
	choices.addElement("profiler");
	choices.addElement("inlineProfiler");


	Element e = getDOMChildElement(parent, choices);

	if (e != null) {
		// Any matched tag other than "profiler" is taken as "inlineProfiler".
		if ("profiler".equals(e.getTagName())) {
			bindingProfiler = new BindingProfiler();
		}
		else {
			bindingProfiler = new BindingInlineProfiler();
		}
		bindingProfiler.initializeFromDOM(e);
	}
	else {
		// Cleared so a reload without a profiler element does not keep the profiler from an
		// earlier load.
		bindingProfiler = null;
	}

}
/**
 * Returns a flag indicating if we have binding profiler that is valid.
 *
 * @return boolean A flag indicating if the context is valid or not
 */
public boolean isValid() {
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "isValid";
		log.entering(className, methodName);
	}
	IBindingProfiler ibc = getIBindingProfiler();
	// A rule without a profiler is never valid.
	boolean result = (ibc == null) ? false : ibc.isValid();
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "isValid";
		log.exiting(className, methodName, new Boolean(result));
	}
	return result;
}
/**
 * Replaces the current binding profiler by the parameter passed as argument.
 * Note that this new BindingProfiler is not synchronized with the context.
 *
 * @param newProfiler the new BindingProfiler
 */
public void replaceIBindingProfiler(IBindingProfiler newProfiler) {
	// Same as the setter and accepts null; deleteReference passes null to drop the profiler
	// entirely.
	bindingProfiler = newProfiler;
}
/**
 * Resets the ordering of all groups of bindings
 */
public void resetOrderGroups() {
	IBindingProfiler pro = getIBindingProfiler();
	if (pro != null)
		pro.resetOrderGroups();
}
/**
 * Returns the set of action names that is referenced by the binding in the rule
 */
public String[] getReferencedActionNames() {
	IBindingProfiler pro = getIBindingProfiler();
	// An empty array rather than null, so callers can iterate without a null check.
	if (pro == null)
		return new String[0];

	return pro.getReferencedActionNames();
}
/**
 * Returns the set of profile names that is referenced by the binding in the rule
 */
public String[] getReferencedProfilerNames() {
	IBindingProfiler pro = getIBindingProfiler();
	if (pro == null)
		return new String[0];

	return pro.getReferencedProfilerNames();
}
/** 
 * Deletes references to the specified item, removing the profiler if it refers to it
 */
public void deleteReference(String actionNameKey) {
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "deleteReference";
		log.entering(className, methodName, new Object[] { actionNameKey });
	}
	IBindingProfiler pro = getIBindingProfiler();
	if (pro == null)
		return;

	// When the profiler itself refers to the key, the whole profiler is dropped. Otherwise only
	// the matching references inside its bindings are deleted.
	if (pro.isReferenceTo(actionNameKey))
		replaceIBindingProfiler(null);
	else
		pro.deleteReference(actionNameKey);
}
/** 
 * Renames references to the specified item
 */
public void renameReference(String oldRuleNameKey, String newRuleNameKey) {
	if (log.isEntryExitEnabled()) {
		String className = BindingRuleParams.class.getName();
		String methodName = "renameReference";
		log.entering(className, methodName, new String[] { oldRuleNameKey, newRuleNameKey });
	}

	IBindingProfiler ibc = getIBindingProfiler();
	// Without a profiler there is nothing to rename and the call does nothing.
	if (ibc != null)
		ibc.renameReference(oldRuleNameKey, newRuleNameKey);

}
/** 
 * Returns the parameter name for this class
 */
public String getDefaultTagName(){
	return "bindingParams";
}
}
