/*
 * Ant condition container whose getResult reports the outcome of its first nested condition.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.taskdefs.condition.Condition;
import org.apache.tools.ant.taskdefs.condition.ConditionBase;

public class IfCondition extends ConditionBase
{

	/**
	 * Needs at least one nested condition, because nextElement on an empty enumeration throws
	 * instead of returning.
	 */
	public boolean getResult()
	{
		// only the first nested condition is evaluated
		Condition c = getConditions().nextElement();
		if (c.eval())
		{
			return true;
		}
		return false;
	}
	
	
}
