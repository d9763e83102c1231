package com.ibm.websphere.personalization.ui.rules;

import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class RuleTypes {
	/**
	 * A private constructor, so this holder of type names and static checks is never instantiated.
	 */
	private RuleTypes() {
	}

	public static final String SELECT_ACTION = "SelectAction";

	public static final String BINDING_RULE = "BindingRule";

	public static final String PROFILER_RULE = "ProfilerRule";

	public static final String RECOMMENDATION_ACTION = "RecommendationAction";

	public static final String EMAIL_ACTION = "EmailAction";

	public static final String NAVIGATIONAL_RULE = "NavigationalRule";

	public static final String UPDATE_ACTION = "UpdateAction";

	public static final String SEGMENTS_RULE = "SegmentsRule";
	
	/** 
	 * Rule types that can return a content. The 3rd entry is RecommendationAction.
	 */  
	public static final String[] GROUP_RETURN_CONTENT = { SELECT_ACTION,
			BINDING_RULE, RECOMMENDATION_ACTION };

	/** 
	 * Checks if the type of the rule is 'manageable'.
	 * 
	 * @param rule 
	 * 		  A Rule
	 * @return true if the rule type is manageable; otherwise, false
	 */
	public static boolean isManagedRuleType(Rule rule) {
		// A null rule gives false instead of a NullPointerException.
		if (rule != null)
			return isManagedRuleType(rule.getRuleType());
		return false;
	}

	/** 
	 * Checks if a rule type is 'manageable'.
	 * 
	 * @param type 
	 * 		  A Rule Type
	 * @return true if the type is manageable; otherwise, false
	 */ 
	public static boolean isManagedRuleType(String type) {
		// Only ProfilerRule and SegmentsRule count as managed. The match uses case-sensitive
		// equals, so "profilerrule" is rejected, and a null type gives false.
		if (type != null)
			if (PROFILER_RULE.equals(type) || SEGMENTS_RULE.equals(type))
				return true;
		return false;
	}

}
