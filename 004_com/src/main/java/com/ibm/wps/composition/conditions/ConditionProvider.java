/*
 * Pairs a Condition with the HashMap of parameters it is evaluated with, keeping both exactly as
 * given to the constructor and returning them through two getters.
 */
package com.ibm.wps.composition.conditions;

import com.ibm.wps.composition.Condition;

import java.util.HashMap;

/**
 * <P>
 * This class links a Condition with its parameters.
 * </P>
 * @see Condition
 */

public class ConditionProvider 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	Condition iCondition;
	HashMap iParameters;
	
	/**
	 * Neither argument is checked, so a null condition or map is stored and later returned as
	 * null.
	 */
	public ConditionProvider(Condition aCondition, HashMap aParameters)
	{
		iCondition = aCondition;
		// The map reference itself is kept, not a copy, so changes the caller makes afterwards
		// show through getParameters.
		iParameters = aParameters;
	}
	
	/*
	 * Return Condition	
	 */
	public Condition getCondition()
	{
		return iCondition;
	}
	
	/*
	 * Return parameter definitions
	 */
	public HashMap getParameters()
	{
		return iParameters;
	}
}
