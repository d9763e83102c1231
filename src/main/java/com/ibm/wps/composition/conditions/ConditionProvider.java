package com.ibm.wps.composition.conditions;

import com.ibm.wps.composition.Condition;

import java.util.HashMap;

/**
 * A <code>ConditionProvider</code> wraps a <code>Condition</code> object together with a <code>HashMap</code> that holds all required parameters for the Condition.
 */
public class ConditionProvider
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.";

	/**
	 * the <code>Condition</code> wrapped by this <code>ConditionProvider</code>
	 */
    Condition iCondition;

	/**
	 * A <code>HashMap</code> of parameter values the <code>Condition</code> needs to be evaluated
	 */
	HashMap iParameters;

   /**
    * Creates a new <code>ConditionProvider</code> instance with the <code>Condition</code> and parameters assigned by the method parameters
    * @param aCondition the <code>Condition</code> to be wrapped by this class.
    * @param aParameters the parameters <code>Condition</code> needs to be evaluated.
    */
	public ConditionProvider(Condition aCondition, HashMap aParameters)
	{
		// The map is kept by reference, not copied, so later changes by the caller are seen by the
		// condition.
		iCondition = aCondition;
		iParameters = aParameters;
	}

   /**
    * Returns the wrapped <code>Condition</code> of this object.
    * @return the wrapped <code>Condition</code> of this object.
    */
	public Condition getCondition()
	{
		return iCondition;
	}

   /**
    * Returns the map of parameters for this ConditionProvider
    * @return the map of parameters for this ConditionProvider instance.
    */
	public HashMap getParameters()
	{
		// Returns the same mutable map, so callers that modify it change the parameters used for
		// later evaluations.
		return iParameters;
	}
}
