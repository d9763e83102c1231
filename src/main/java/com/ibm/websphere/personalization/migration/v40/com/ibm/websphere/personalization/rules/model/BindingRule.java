package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;

/**
 * User interface class for a binding rule.
 */
public class BindingRule extends Rule {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";
/**
 * @param ruleResource rule definition
 */
public BindingRule(CTARule ruleResource) {
	super(ruleResource);
}
/**
 * Indicates whether or not this object has any defining data
 * anywhere in this object or any of its children objects.
 * If false is returned, some UI may choose to remove this node.
 * @return boolean
 */
public boolean hasData() {
	// Assumes the rule parameters are a BindingRuleParams, and the answer comes entirely from
	// them.
	return ((BindingRuleParams) getRuleParams()).hasData();
}
/**
 * Inform whether or not this rule is valid.
 * @return boolean
 */
public boolean isValid() {
	// Requires the rule parameters to be set.
	return (getRuleParams().isValid());
}
}
