/*
 * Holds a rule condition made of a left operand group, an operation and a list of right operand
 * groups, and reads them from or writes them to a DOM element. Reading treats the first "operands"
 * child as the left side and every later one as a right side. Writing emits them in that same
 * order. Changing the left operands or the operation calls resetInvalidValues. When the condition
 * is valid, that method rebuilds the right list, keeping only operands whose property type or
 * literal value fits the left property type. isValid needs as many valid right operands as the
 * operation declares.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.Day;
import com.ibm.websphere.personalization.ui.beanmr.Month;
import com.ibm.websphere.personalization.ui.beanmr.NodeReference;
import com.ibm.websphere.personalization.ui.beanmr.Weekday;
import com.ibm.websphere.personalization.ui.beanmr.Year;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ProfilerCondition extends AbstractCondition {

	protected Operands leftOperands;
	
	protected Operation operation;
	
	/**
	 * Elements are treated as RuleArtifact when written and validated, and as AbstractOperands
	 * when filtered; initializeFromDOM fills it with Operands objects.
	 */
	protected Vector rightOperands;

	public String getDefaultTagName() {
		return "profilerCondition";
	}

	public String getContentName() {
		return null;
	}
	
	public boolean hasMoreThanOneConditionStatement() {
		return false;
	}
	
	public boolean isConditionGroup() {
		return false;
	}

	private static final Logger log = 
		LogFactory.getLog(ProfilerCondition.class);

	public void generateContentsToDOM(Element parent) {		
		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "generateContentsToDOM");
		
		// Each part is written only if every part before it exists, so a condition with no
		// operation emits just its left operands.
		if (leftOperands == null) return;
		leftOperands.generateToDOMParent(parent);
		if (operation == null) return;
		operation.generateToDOMParent(parent);
		
		if( rightOperands == null ) return;
		if (rightOperands.isEmpty()) return;
		
		// Only the first right operand is checked for data; if it has none, no right operand is
		// written, including later ones that do have data.
		if (!((RuleArtifact)rightOperands.firstElement()).hasData())
			return;
		
		Iterator iter = rightOperands.iterator();
		while (iter.hasNext()) {
			RuleArtifact rightOperand = (RuleArtifact)iter.next();
			rightOperand.generateToDOMParent(parent);
			
		}
	}	
	
	public void initializeFromDOM(Element parent) {
		
		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "initializeFromDOM");
		// The operation and right list are replaced on every call but leftOperands is not, so if
		// it is already set, every "operands" child is added to the right side.
		operation = new Operation();
		rightOperands = new Vector();
		// Children of parent that are not elements, such as whitespace text, are skipped.
		for (Node node = parent.getFirstChild();
			 node != null;
			 node = node.getNextSibling()) {
			if (!(node instanceof Element)) continue;
			Element element = (Element)node;
			if (element.getTagName().equals("operands")) {
				// The first "operands" element becomes the left side; each later one is appended
				// to rightOperands in document order.
				if (leftOperands == null) {
					leftOperands = new Operands();
					leftOperands.initializeFromDOM(element);
				} else {
					Operands ro = new Operands();
					ro.initializeFromDOM(element);
					rightOperands.add(ro);
				}
			} else if (element.getTagName().equals("operation")) {
				// Each "operation" element initializes the same Operation object in turn.
				operation.initializeFromDOM(element);
			}
		}
	}

	/**
	 * Derives the type a right operand must have from the left type and the operation. For
	 * example, "includedIn" with a left type of java.lang.Integer gives "[Ljava.lang.Integer;",
	 * and "includes" with "[Ljava.lang.String;" strips the array form to give "java.lang.String".
	 * A non-array left type under "includes" also gives "java.lang.String", and every other
	 * operation keeps the left type. Left operands must be set.
	 */
	public String getTargetPropertyTypeJava() {
		String pTypeJava = this.getLeftOperands().getPropertyTypeJava();
		String op = operation.getOperation();
		if ("includedIn".equals(op)) {
			if ("java.lang.String".equals(pTypeJava)) {
				return pTypeJava;
			} else {
				return "[L" + pTypeJava + ";";
			}
		}
		if ("includesAny".equals(op)) 
			return pTypeJava;
		if ("includes".equals(op)) {
			if (pTypeJava != null && pTypeJava.startsWith("[L") && pTypeJava.endsWith(";")) {
				return pTypeJava.substring(2, pTypeJava.length() - 1);
			} else {
				return "java.lang.String";
			}
		}
		return pTypeJava;
	}	
	
	// Clears out and resets invalid property values when the 
	// property type changes in the left or right operands
	public void resetInvalidValues() {
		
		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "resetInvalidValues");
		
		// An invalid condition leaves the right operands unchanged, so filtering only happens once
		// the left side, the operation and enough right operands are all valid.
		if(!this.isValid())
		{
			if (log.isEntryExitEnabled())
				log.exiting(ProfilerCondition.class.getName(), "resetInvalidValues");
			return;
		}
		
		//for the new right operand list
		Vector newOperandsList = new Vector();
		
		//Arithmetic list for arithmetic operands
		ArrayList arithmeticPrimitivesList = new ArrayList();
		
		//Flag to denote whether we have arithmetic operands
		boolean arithmeticSupported = false;

		//loop through the atomic expressions on the right hand side and reset invalid values
	    if (log.isDebugEnabled()) {
	        log.debug("resetInvalidValues", "left operands " + leftOperands + " initial rightOperands " + getRightOperands());
	    }
		// Loops over the count the operation declares, not the list size; isValid has already
		// ensured the list holds at least that many. Right operands beyond that count never reach
		// newOperandsList and are dropped.
		for (int i = 0; i < getOperation().getNumberOfRightOperands();  i++) {
			
			AbstractOperands rightOperandsExpression = (AbstractOperands)getRightOperands().get(i);
			String rightPropertyTypeJava = rightOperandsExpression.getPropertyTypeJava();
			String leftPropertyTypeJava = leftOperands.getPropertyTypeJava();
			// An empty string stands in for a missing left type so the equals and startsWith
			// checks below cannot fail on null.
			if(leftPropertyTypeJava == null){
				leftPropertyTypeJava = "";
			}
			
			boolean valueSupported = false;
			Object value = null;
			IExpression exp = rightOperandsExpression.getFirstAtomicSubExpression();
			
			//is this an arithmetic expression, i.e. contains operators
			if(!"none".equals(rightOperandsExpression.getArithmetic()) && rightOperandsExpression.getArithmetic() != null)
			{
				//arithmetic
				arithmeticSupported = true;
			}
			
			//is there a property and is it valid?

			if(rightPropertyTypeJava != null && 
				//a right property type exists if the right hand side has an actual property and not if it is user entered
			   (!(exp instanceof StatementValue) || ((StatementValue)exp).getPropertyName() != null))
			{

				if(this.getFilteredPropertyTypesJava().contains(rightOperandsExpression.getEvaluationPropertyType()))				
				{
					//valid property types
					valueSupported = true;
				}
			}

			//value
			else{

				// Anything else is treated as a user-entered literal, which must be a
				// StatementValue; any other expression type aborts the reset with an exception.
				if (!(exp instanceof StatementValue)) {
					throw new IllegalStateException("Invalid rule.  Expected expression to be StatementValue:" + exp);
				}
				StatementValue sv = (StatementValue)exp;
				value = sv.getValue();
				
				if(value != null)
				{

					//check number values
					if(AbstractCondition.getNumberVector().contains(leftPropertyTypeJava) ||
			   		   Month.class.getName().equals(leftPropertyTypeJava) ||
			   		   Day.class.getName().equals(leftPropertyTypeJava) ||
			   		   Year.class.getName().equals(leftPropertyTypeJava) ||
			   		   Weekday.class.getName().equals(leftPropertyTypeJava))
					{
						try{
							new BigDecimal((String)value);
							
							//big decimal check passed
							valueSupported = true;
						}
						catch(NumberFormatException nfe)
						{
							//big decimal check failed
							
						}
					}

					//check for supported value type
					if(!valueSupported && ("java.lang.String".equals(leftPropertyTypeJava) ||
					   "java.lang.Boolean".equals(leftPropertyTypeJava)||
					   "java.util.Vector".equals(leftPropertyTypeJava) ||
					   "java.util.Enumeration".equals(leftPropertyTypeJava) ||
					   NodeReference.class.getName().equals(leftPropertyTypeJava) ||
					   (leftPropertyTypeJava.startsWith("[L") && leftPropertyTypeJava.endsWith(";"))
					  ))
					{
						valueSupported = true;
					}
					
					//arithmetic value check
					if(valueSupported)
					{
						// Accepted literals are also recorded so they can be re-added when
						// arithmetic is present.
						arithmeticPrimitivesList.add(rightOperandsExpression);
					}
				}
			}


			// An operand that is not supported is only logged and is left out of the rebuilt list.
			if(valueSupported)
			{
				newOperandsList.add(rightOperandsExpression);
			}
			else
			{

				if (log.isDebugEnabled()) {
					Vector filteredPropertyTypesJava = getFilteredPropertyTypesJava();
				        log.debug("resetInvalidValues", "filtered property types does not contain right property type");
				        log.debug("resetInvalidValues", "leftPropertyTypeJava: " + leftPropertyTypeJava + ", right value: " + value + ", rightPropertyTypeJava: " + rightPropertyTypeJava +
						" arithmeticSupported: " + arithmeticSupported);
				        log.debug("resetInvalidValues", "filteredPropertyTypesJava", filteredPropertyTypesJava);
				        log.debug("resetInvalidValues", "arithmeticPrimitivesList", arithmeticPrimitivesList);
				}
				//property types not compatible, not arithmetic, and value not supported		

			}
		}
		
		//add all appropriate selected primitive nodes if there are arithmetic operands
		if(arithmeticSupported)
		{
			// When any operand is arithmetic, accepted literals not already kept are appended after
			// the kept operands.
			for (Iterator it = arithmeticPrimitivesList.iterator(); it.hasNext();) {
				Object primitive = it.next();
				// contains uses equals, so an operand already kept is not added a second time.
				if (!newOperandsList.contains(primitive))
					newOperandsList.add(primitive);
			}
		}

	    	if (log.isDebugEnabled()) {
		        log.debug("resetInvalidValues", "newOperandsList", newOperandsList);
	    	}
		//reset the right operands
		setRightOperands(newOperandsList);
	}


	public Operands getLeftOperands() {
		return leftOperands;
	}

	public void setLeftOperands(Operands leftPredicate) {
		this.leftOperands = leftPredicate;
		// Setting the left side re-filters the right operands against the new left type at once;
		// setRightOperands does no such filtering.
		resetInvalidValues();
	}

	public Operation getOperation() {
		// Lazily creates an empty Operation so callers of this getter never get null; code that
		// reads the field directly does not get this default.
		if (operation == null)
			operation = new Operation();
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
		resetInvalidValues();
	}

	public Vector getRightOperands() {
		// Lazily creates an empty list so callers can add to it without a null check.
		if(rightOperands == null)
			rightOperands = new Vector();	
		return rightOperands;
	}

	public void setRightOperands(Vector vector) {
		// The given vector is stored as is and shared with the caller, and no filtering is run.
		rightOperands = vector;
	}
	
	public String getSourcePropertyTypeJava() {
		return this.getLeftOperands().getPropertyTypeJava();
	}
	
	public String getSourcePropertyName() {
		// A property name is returned only when the left side holds exactly one operand, which is
		// cast to Operand; with zero or several operands the result is null.
		if (getLeftOperands() != null && getLeftOperands().getOperands().size() == 1)
			return ((Operand)getLeftOperands().getOperands().get(0)).getPropertyName();
		else
			return null;	
	}

	public boolean hasData() {
		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "hasData");

		// Falls back to the first right operand only when the left side has no data and that
		// operand is an Operands instance.
		boolean hasData = (leftOperands != null && leftOperands.hasData());
		
		if (!hasData && rightOperands != null && !rightOperands.isEmpty()) {
			if (rightOperands.elementAt(0) instanceof Operands)
				hasData = ((Operands)rightOperands.elementAt(0)).hasData();
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(ProfilerCondition.class.getName(), "hasData", new Boolean(hasData));
			
		return hasData;
	}

	public boolean isValid() {

		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "isValid");
		
		// Short-circuit evaluation keeps the null checks ahead of the isValid calls.
		boolean v = leftOperands != null && leftOperands.isValid() 
			&& operation != null && operation.isValid();
		if (v && operation.getNumberOfRightOperands() > 0) {
			//check if all rightOperands are valid
			v = rightOperands != null && rightOperands.size() >= operation.getNumberOfRightOperands();
			for (int i=0; v && i<operation.getNumberOfRightOperands();i++)
				v = v && ((RuleArtifact)rightOperands.get(i)).isValid(); 
		}
			
		if (log.isEntryExitEnabled())
			log.exiting(ProfilerCondition.class.getName(), "isValid", new Boolean(v));
					 	 	
		return v;
	}
	
	
	public String getLeftType() {
		if (log.isEntryExitEnabled())
			log.entering(ProfilerCondition.class.getName(), "getLeftType");
		// Requires leftOperands to be set.
		String type = leftOperands.getPropertyTypeJava();
		if (log.isEntryExitEnabled())
			log.exiting(ProfilerCondition.class.getName(), "getLeftType", type);
		return type;
	}
	
	public String getOperationString() {
		return operation.getOperation();
	}
        
        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
        	
	    	StringBuffer sbf = new StringBuffer(); 
	    	sbf.append("[ProfilerCondition@"); 
	    	// The identity hash tells instances apart without calling hashCode.
	    	sbf.append(System.identityHashCode(this)); 	    	
	    	
	    	sbf.append(" leftOperands=");
	    	sbf.append(this.leftOperands);	    	
	    	
                if(this.operation == null)
                {
                    sbf.append(" operation=null");
                }
                else
                {
	    	        sbf.append(" operation=");
	    	        sbf.append(this.operation);
                }
	    	sbf.append(" rightOperands=");
	    	sbf.append(this.rightOperands);	    	
	    	sbf.append("]");
	    	   
	    	return sbf.toString();
        }

}
