/*
 * Wraps a stored rule resource as a recommendation rule, whose parameters come from getRuleParams,
 * which parses the rule body on first use. Data and validity checks pass straight through to those
 * parameters.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;

public class RecommendationRule extends Rule
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  

public RecommendationRule(CTARule ruleResource) {
		super ( ruleResource);
	}

public boolean hasData() {

    return ((getRuleParams() != null) && (getRuleParams().hasData()));

  }

  /**
   * The cast throws ClassCastException if the rule body held another parameter type, such as
   * selectActionParams.
   */
  public RecommendationActionParams getAction() {
    return (RecommendationActionParams)getRuleParams();
  }

  public boolean isValid() {

    return ((getAction() != null) && (getAction().isValid()));
  }

}
