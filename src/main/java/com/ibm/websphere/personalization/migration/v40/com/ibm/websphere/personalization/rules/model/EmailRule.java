/*
 * Email-specific rule type that adds nothing to ActionRule except a constructor passing the given
 * CTARule resource to the superclass, so all rule behaviour is inherited.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;

public class EmailRule extends ActionRule {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String copyright =
	"Licensed Materials - Property of Example Corp\n\n"
		+ "5724-B88\n\n"
		+ "\u00A9 Copyright Example Corp.  2001, 2002";

	public EmailRule(CTARule ruleResource) {
		super(ruleResource);
	}
		
}
