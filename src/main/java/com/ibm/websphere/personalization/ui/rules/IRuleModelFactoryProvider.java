package com.ibm.websphere.personalization.ui.rules;

import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;

import java.util.Locale;

/**
 * Hands out the rule model factory of each rule type; a PznContext holds one under
 * IRuleModelFactoryProvider.class.
 */
public interface IRuleModelFactoryProvider {

	public String getDefaultRuleType();

	public String getDefaultRuleName(String ruleType, Locale locale);

	/**
	 * @return the factory of the rule type, or null if the type is unknown
	 */
	public IRuleModelFactory getRuleModelFactory(String ruleType) throws PersonalizationAuthoringException;
}
