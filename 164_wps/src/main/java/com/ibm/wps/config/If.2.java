package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Sequential;

/**
 * The if-task allows to execute tasks depending on a condition.
 * 
 * <if firstValue="value1" operator="==" secondValue="value2"> 
 *	  THEN TASKS 
 * </if> 
 */

public class If extends Task {

	private String firstValue;
	private String secondValue;
	private String operator;
	private Sequential thenTasks;
	private Sequential elseTasks;
	private IfCondition ifcondition;
	/**
	 * Set by any of the three attribute setters. It selects the attribute form over a nested
	 * condition.
	 */
	private boolean firstcondition;
	

	public If() 
	{
		// Unset values stay "", so setting only firstValue and operator compares against the empty
		// string.
		this.firstValue = "";
		this.secondValue = "";
		this.operator = "";
		// The empty defaults let a missing then or else block run nothing.
		this.thenTasks = new Sequential();
		this.elseTasks = new Sequential();
		this.ifcondition = null;
		this.firstcondition = false;
	}
	
	/**
	 * Executes the tasks
	 */
	public void execute() throws BuildException 
	{
		// The attribute form and a nested condition cannot be used together.
		if (this.firstcondition && this.ifcondition != null)
		{
			System.out.println("Wrong usage of the IF task. There are two ways to use the if task:");
			System.out.println("1. <if firstValue=\"value1\" operator=\"==\" secondValue=\"value2\"> ... </if>");
			System.out.println("2. <if><condition>");
			System.out.println("\t\tant condition types (refer to the ant documentation)");
			System.out.println("2.  </condition> ... </if>");
			throw new BuildException("You can either use the condition task or the condition attributes");
		} 
		else if (this.firstcondition && 
		    operator.compareTo("==")!=0 &&
		    operator.compareTo("<=")!=0 &&
		    operator.compareTo(">=")!=0 &&
		    operator.compareTo("<" )!=0 &&
		    operator.compareTo(">" )!=0 &&
		    operator.compareTo("!=")!=0) 
		{
			throw new BuildException("illegal if-operator: " + operator);
		} 
		else if (this.firstcondition &&  
		    (((operator.compareTo("==") == 0) && (firstValue.compareTo(secondValue)==0))
			|| ((operator.compareTo("<=") == 0) && (firstValue.compareTo(secondValue)<=0))
			|| ((operator.compareTo(">=") == 0) && (firstValue.compareTo(secondValue)>=0))
			|| ((operator.compareTo("<" ) == 0) && (firstValue.compareTo(secondValue)<0))
			|| ((operator.compareTo(">" ) == 0) && (firstValue.compareTo(secondValue)>0))
			|| ((operator.compareTo("!=") == 0) && (firstValue.compareTo(secondValue)!=0))
		    )) 
		{
			// execute THEN - Tasks
			thenTasks.execute();
		} 
		else if (this.firstcondition) 
		{
			// execute ELSE - Tasks
			elseTasks.execute();
		} 
		else 
		{
			// Neither attributes nor a nested condition were given.
			if (this.ifcondition == null) 
			{
				throw new BuildException("IF Task: No condition is specified");
			} 
			else if (this.ifcondition.getResult())
			{
				thenTasks.execute();
			}
			else
			{
				elseTasks.execute();
			}
		}
	}

	public void addCondition(IfCondition condition) 
	{
	    this.ifcondition = condition;
	}
	
	/**
	 * A second then element replaces the first.
	 */
	public void addThen(Sequential task) 
	{
		this.thenTasks = task;
	}

	public void addElse(Sequential task) 
	{
		this.elseTasks = task;
	}

	/**
	 * Values are trimmed and later compared with String.compareTo, which is case-sensitive and
	 * lexicographic, so "10" < "9" is true.
	 */
	public void setSecondValue(String secondValue) 
	{
		this.secondValue = secondValue.trim();
		this.firstcondition = true;
	}

	public void setFirstValue(String firstValue) 
	{
		this.firstValue = firstValue.trim();
		this.firstcondition = true;
	}

	public void setOperator(String operator) 
	{
		this.operator = operator.trim();
		this.firstcondition = true;
	}
}
