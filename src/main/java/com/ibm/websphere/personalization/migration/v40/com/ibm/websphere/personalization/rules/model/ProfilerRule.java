/*
 * Specializes Rule for profiler rules by casting the parameters held by the base class to
 * ProfilerRuleParams and handing hasData and isValid to them. Any other parameter type stored in
 * the base class makes these casts throw ClassCastException.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;

public class ProfilerRule extends Rule 
{
    private static final String	COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+
    " Schedule Contract with IBM Corp.";
    
    private static final String copyright =   
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright IBM Corp.  2001, 2002";

	public ProfilerRule(CTARule cystonRule) {
		super(cystonRule);
	}
	
	public boolean hasData() {
		// Same result as getProfilerRuleParams().hasData(), with the cast written inline.
		return ((ProfilerRuleParams) getRuleParams()).hasData();
	}
	
	public boolean isValid() {
		return getProfilerRuleParams().isValid();
	}

	public ProfilerRuleParams getProfilerRuleParams() {
		return (ProfilerRuleParams) getRuleParams();
	}
}
