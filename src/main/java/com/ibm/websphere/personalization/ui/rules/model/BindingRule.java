package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * Content binding rule
 * <p>
 */

public class BindingRule extends Rule {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogFactory.getLog(BindingRule.class);
/** 
 * Creates a rule object, loading data from the supplied resource
 */
public BindingRule(Resource source, PznContext context){
	super(source, context);
}
/** 
 * Creates a rule object with a supplied uri
 */
public BindingRule(String uri, PznContext context){
	super(uri, context);
}
/**
 * Returns true if this instance has data of any sort (such as a reference to a context item)
 */
public boolean hasData() {
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "hasData";
		log.entering(className, methodName);
	}
	// The params must be a BindingRuleParams, as initializeFromDOM creates; anything else throws
	// ClassCastException. The other delegating methods make the same cast.
	boolean result = ((BindingRuleParams) getRuleParams()).hasData();
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "hasData";
		// The logger takes objects, so the primitive result is boxed.
		log.exiting(className, methodName, new Boolean(result));
	}
	return result;
}
/**
 * Returns the profiler assigned to this binding rule, or null if there is none.
 * <p>
 * @see IBindingProfiler
 */
public IBindingProfiler getIBindingProfiler() {
	return ((BindingRuleParams) getRuleParams()).getIBindingProfiler();
}
/**
 * Returns a flag indicating whether the bindings reference any of the given
 * actions.  This returns false if there is no binding profiler.
 *
 * @param typeNames Hashtable Collection of action names converted to lower case
 * @return boolean
 */
public boolean hasTypedActions(Hashtable typeNames) {
	return ((BindingRuleParams) getRuleParams()).hasTypedActions(typeNames);
}
/**
 * Returns a flag indicating whether the parameters of this rule are valid. 
 */
 public boolean isValid() {
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "isValid";
		log.entering(className, methodName);
	}
	// isValid is called on the params without a cast.
	boolean result = getRuleParams().isValid();
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "isValid";
		log.exiting(className, methodName, new Boolean(result));
	}
	return result;
}
/**
 * Replaces the current binding profiler by the parameter passed as argument.
 * Note that this new BindingProfiler is not synchronized with the context.
 *
 * @param ibc the new BindingProfiler
 */
public void replaceIBindingProfiler(IBindingProfiler ibc) {
	((BindingRuleParams) getRuleParams()).replaceIBindingProfiler(ibc);
}
/**
 * Resets the ordering of all groups of bindings
 */
public void resetOrderGroups() {
	((BindingRuleParams) getRuleParams()).resetOrderGroups();
}
/**
 * Returns the set of action names that is referenced by the binding in the rule
 */
public String[] getReferencedActionNames() {
	return ((BindingRuleParams) getRuleParams()).getReferencedActionNames();
}
/**
 * Returns the set of profile names that is referenced by the binding in the rule
 */
public String[] getReferencedProfilerNames() {
	return ((BindingRuleParams) getRuleParams()).getReferencedProfilerNames();
}
/**
 * Returns the action names followed by the profile names referenced by the rule
 */
public Vector getRuleReferenceNames() {
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "getRuleReferenceNames";
		log.entering(className, methodName);
	}

	// Action names come first, then profiler names. Duplicates are kept and null arrays are
	// skipped.
	Vector v = new Vector();

	String[] foo = getReferencedActionNames();
	if (foo != null)
		for (int i = 0; i < foo.length; i++)
			v.addElement(foo[i]);

	// Profiler names can repeat, since BindingProfiler prepends its own name to those from its
	// bindings.
	foo = getReferencedProfilerNames();
	if (foo != null)
		for (int i = 0; i < foo.length; i++)
			v.addElement(foo[i]);

	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "getRuleReferenceNames";
		log.exiting(className, methodName, v);
	}

	return v;
}
/** 
 * Deletes references to the specified item, removing the profiler if it refers to it
 */
public void deleteReference(String actionNameKey) {
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "deleteReference";
		log.entering(className, methodName, new Object[] { actionNameKey });
	}
	((BindingRuleParams) getRuleParams()).deleteReference(actionNameKey);
}
/** 
 * Renames references to the specified item
 */
public void renameReference(String oldActionNameKey, String newActionNameKey) {
	if (log.isEntryExitEnabled()) {
		String className = BindingRule.class.getName();
		String methodName = "renameReference";
		log.entering(className, methodName, new String[] { oldActionNameKey, newActionNameKey });
	}
	((BindingRuleParams) getRuleParams()).renameReference(oldActionNameKey, newActionNameKey);
}
/** 
 * Performs the logic for initializing the form data.
 */
protected void initializeFromDOM(Element ruleElement){
	//Find the single bindingParams element below the root element
	NodeList matchingElements = ruleElement.getElementsByTagName("bindingParams");

	// getElementsByTagName searches all descendants, not only direct children. Exactly one
	// bindingParams element must exist anywhere below the root. With zero or several, this throws
	// before _ruleParams is touched, so the previous params stay in place.
	if (matchingElements.getLength() != 1) {
		throw new IllegalStateException("The XML does not match that expected for binding rules");
	}

	// A fresh params object replaces the old one, so nothing from an earlier load carries over.
	_ruleParams = new BindingRuleParams();

	Element boundElement = (Element) matchingElements.item(0);

	_ruleParams.initializeFromDOM(boundElement);
}
}
