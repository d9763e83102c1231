/*
 * Ant task that runs the nested then or else sequence, chosen either by comparing two attribute
 * strings or by a nested IfCondition's getResult. Setting any of firstValue, secondValue or
 * operator selects attribute mode, which cannot be combined with a nested condition. Values are
 * trimmed and compared as strings, so with "<" the value "10" is less than "9".
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Sequential;

public class If extends Task{
	
	private String firstValue = "";
	private String secondValue = "";
	private String operator = "";
	/**
	 * Both branches default to empty sequences, so a branch that is not given runs no tasks.
	 */
	private Sequential thenTasks = new Sequential();
	private Sequential elseTasks = new Sequential();
	private IfCondition ifcondition = null;
	private boolean firstcondition = false;

	
	public void execute() throws BuildException {
		if (firstcondition && ifcondition!=null) {
			System.out.println("Wrong usage of the IF task. There are two ways to use the if task:");
			System.out.println("1. <if firstValue=\"value1\" operator=\"==\" secondValue=\"value2\"> ... </if>");
			System.out.println("2. <if><condition>" );
			System.out.println("\t\tant condition types (refer to the ant documentation)");
			System.out.println("2.  </condition> ... </if>" );
			throw new BuildException("You can either use the condition task or the condition attributes");
		}
		// In attribute mode an operator that was never set is the empty string and is rejected
		// here, for example when only firstValue is given.
		if (firstcondition && 
								(!operator.equals("==")) && (!operator.equals("<=")) && 
								(!operator.equals(">=")) && (!operator.equals("<")) && 
								(!operator.equals(">"))  && (!operator.equals("!=")))
				throw new BuildException("illegal if-operator: " + operator);
		if (firstcondition && (
						( operator.equals("==")  && firstValue.equals(secondValue) )  || 
						( operator.equals("<=")  && firstValue.compareTo(secondValue)<=0) || 
						( operator.equals(">=")  && firstValue.compareTo(secondValue)>=0) || 
						( operator.equals("<")   && firstValue.compareTo(secondValue)<0)  ||  
						( operator.equals(">")   && firstValue.compareTo(secondValue)>0)  ||  
						( operator.equals("!=")  && !firstValue.equals(secondValue) ) 
		                                                                             )) 
			thenTasks.execute();
		else if (firstcondition)
			elseTasks.execute();
		else{
			// Without any attribute a nested condition is required.
			if (ifcondition==null)
				throw new BuildException("IF Task: No condition is specified");
			else if (ifcondition.getResult())
				thenTasks.execute();
			else
				elseTasks.execute();
		}
	}

	public void addCondition(IfCondition c){
		ifcondition = c;
	}
	public void addThen(Sequential t2) {
		thenTasks = t2;
	}
	public void addElse(Sequential t2) {
		elseTasks = t2;
	}
	public void setSecondValue(String s) {
		this.secondValue = s.trim();
		this.firstcondition=true;
	}
	public void setFirstValue(String s) {
		this.firstValue = s.trim();
		this.firstcondition=true;
	}
	public void setOperator(String s) {
		this.operator = s.trim();
		this.firstcondition=true;
	}
	
	
}
