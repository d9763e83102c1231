package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.Map;

/**
 * Interpreter for Rule. All the user-defined Rule defined
 * in the The Rule Editor must implement this interface. 
 *  
 */
public interface PznRuleInterpreter extends Serializable {
  	
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, "+
      "(C) Copyright Examplesoft Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "+
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
      
	/**
	 * initialize the user-defined interpreter	 
	 * @param ruleName The name of the rule
	 * @param userDefinedData The user data introduced using Rule Editor
	 * @throws PersonalizationException
	 */
	public void init(String ruleName, String userDefinedData)
		throws PersonalizationException;
	 
	/**
	 * fire the rule
	 * @param data used by data service. For example, row data, object, etc
	 * @param attrValues contextual data used to execute this rule
	 */
	public Object fire(Object data,Map attrValues)
		throws PersonalizationException;

	/*
	 * This method replaces fire() when the rule
	 * resides in the XMLRuleEvaluator. 
	 */
	public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues)
		throws PersonalizationException;

}
