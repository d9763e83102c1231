package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Sequential;

public class If extends Task 
{
    private String firstValue = "";
    private String secondValue = "";
    private String operator = "";
    private Sequential thenTasks = new Sequential();
    private Sequential elseTasks = new Sequential();
    private IfCondition ifcondition = null;
    private boolean firstcondition = false;
    
    public void execute() throws BuildException
    {
        
    	if (firstcondition && ifcondition != null) {
    		System.out.println("Wrong usage of the IF task. There are two ways to use the if task:");
    		System.out.println("1. <if firstValue=\"value1\" operator=\"==\" secondValue=\"value2\"> ... </if>");
    		System.out.println("2. <if><condition>");
    		System.out.println("\t\tant condition types (refer to the ant documentation)");
    		System.out.println("2.  </condition> ... </if>");
    		throw new BuildException("You can either use the condition task or the condition attributes");
    	}
    	
    	if((firstcondition) && 
			(operator.compareTo("==") != 0) && 
			(operator.compareTo("<=") != 0) && 
			(operator.compareTo(">=") != 0) &&
			(operator.compareTo("<")  != 0) && 
			(operator.compareTo(">")  != 0) &&
			(operator.compareTo("!=") != 0)
	  ) {
			throw new BuildException("illegal if-operator: " + operator);
    	}

		if((firstcondition) && 

			(((operator.compareTo("==") == 0) && (firstValue.compareTo(secondValue) == 0)) ||
			((operator.compareTo("<=") == 0) && (firstValue.compareTo(secondValue) <= 0)) ||
			((operator.compareTo(">=") == 0) && (firstValue.compareTo(secondValue) >= 0)) ||
			((operator.compareTo("<") == 0)  && (firstValue.compareTo(secondValue) < 0)) ||
			((operator.compareTo(">") == 0)  && (firstValue.compareTo(secondValue) > 0)) ||
			((operator.compareTo("!=") == 0) && (firstValue.compareTo(secondValue) != 0))
            )
		) { 
               thenTasks.execute();
		}  else if (firstcondition) {
			elseTasks.execute();
    	} else if (ifcondition != null) {
        	if (ifcondition.getResult())
            	thenTasks.execute();
        	else
            	elseTasks.execute();			
		} else {
    		throw new BuildException("IF Task: No condition is specified");
		}
    }
      
    public void addCondition(IfCondition condition)
    {
        ifcondition = condition;
    }
      
    public void addThen(Sequential thnt)
    {
        thenTasks = thnt;
    }
      
    public void addElse(Sequential elset)
    {
        elseTasks = elset;
    }
      
    public void setSecondValue(String str) 
    {
        secondValue = str.trim();
        firstcondition = true;
    }
  
    public void setFirstValue(String str) 
    {
        firstValue = str.trim();
        firstcondition = true;
    }
     
    public void setOperator(String str)
    {
        operator = str.trim();
        firstcondition = true;        
    }    
}
