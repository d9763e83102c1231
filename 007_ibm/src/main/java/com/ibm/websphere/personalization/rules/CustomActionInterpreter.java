/*
 * Loads an ICustomAction implementation by class name in init and hands every rule evaluation to
 * it. init must run first: evaluateXML calls runRule on customAction, which stays null until init
 * succeeds.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.util.Map;

public class CustomActionInterpreter extends PznXMLInterpreter{
	private static final String COPYRIGHT  = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, "+
        "(C) Copyright Examplesoft Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n" +
    "5724-B88\n\n" +
            "© Copyright Examplesoft Inc.  2001, 2002";
    public ICustomAction customAction;
	public Object[] evaluateXML(RequestContext persContext, Map params,Map attrValues)
        throws PersonalizationException 
    {
		 // All three arguments are ignored; the rule result is whatever runRule returns.
		 return customAction.runRule();	 
	}
	public void init(String userDefinedData) throws PersonalizationException{
			super.init(userDefinedData);
			try{	
				// The implementation is created through its no-argument constructor and prepared
				// before any evaluation. Any failure, including a class that does not implement
				// ICustomAction, goes to handleException.
				customAction = (ICustomAction)Class.forName(customImpl).newInstance();
				customAction.initializeRuleParameters();
			}catch(Exception e){
				handleException(e ,"CustomActionInterpreter",null);		
			}
	}

}
