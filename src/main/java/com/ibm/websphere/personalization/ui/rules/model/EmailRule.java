package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A representation of an email action rule.
 * <p>
 * email action rules extend the base action rule class.  They have an email-specific
 * EmailActionParams type action parameter object.</p>
 */
public class EmailRule extends ActionRule {
	private final static String COPYRIGHT = 
	    "Licensed Materials - Property of Examplesoft, " + 
	    "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Construct a new EmailRule object.
	 */
	public EmailRule(Resource resource, PznContext pc) {
		super(resource, pc);
	}
	
	/**
	 * Construct a new EmailRule object.
	 */
	public EmailRule(String path, PznContext pc) {
		super(path, pc);
	}

	/**
	 * Retrieve Action Parameters.
	 * 
	 * @return The ActionParameters type for the Rule.
	 */
	public ActionTypeParams getAction() {
		// Throws ClassCastException if the rule params are not an EmailActionParams.
		return (EmailActionParams) getRuleParams();
	}
	
	/**
	 * Returns the action type for the Rule.
	 * 
	 * @return the value of the ActionType attribute of the Rule
	 * or null if the ActionType has not been set yet. 
	 */
	public String getActionType() {
		String type = null;
		
		AbstractRuleParams p = getRuleParams();
		// the rule parameters may not be set
		if(p!=null && p instanceof ActionTypeParams)
			type = (((ActionTypeParams)p).getActionType());
		
		return type;
	}
	
	
	public boolean hasData() {
		return super.hasData() || (getRuleParams() != null && getRuleParams().hasData());
	}


	public boolean isValid() {
		// The checks short-circuit, so getRuleParams().isValid() runs only when params are set.
		return super.isValid()
			&& getRuleParams() != null
			&& getRuleParams().isValid();
	}
	

	protected void initializeFromDOM(Element d) {		
		// getElementsByTagName searches all descendants, so exactly one emailParams element must
		// appear anywhere below d; none or several throws.
		NodeList eParams = d.getElementsByTagName("emailParams");
		if(eParams.getLength() != 1) { 
			throw new IllegalStateException("The XML does not match that expected for e-mail actions");
		}					
		 
		// A new object each time meets the EmailActionParams rule that it starts without data.
		this._ruleParams = new EmailActionParams();
		Element xmlRuleParams = (Element)eParams.item(0);
		this._ruleParams.initializeFromDOM(xmlRuleParams);							
	}
}
