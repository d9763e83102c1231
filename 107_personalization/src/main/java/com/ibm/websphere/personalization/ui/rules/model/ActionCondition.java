/*
 * Models one rule condition as a left-hand ActionOperands, an Operation and a list of right-hand
 * operands, and converts it to and from DOM elements tagged "actionOperands", "operation" and
 * "operands". The setters for the action operands and the operation both run resetInvalidValues,
 * which prunes the right operands against the left property type. setOperands does not prune, so
 * operands stored after the left side and operation are kept as given. getTargetPropertyTypeJava
 * derives the type a right value must have from the left type and the operation name. isValid and
 * hasData check the left side first and then the right operands.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An action condition: action operands, an operation and the
 * right operands of that operation.
 */
public class ActionCondition extends AbstractCondition {

    /**
     * Copyright statement.
     */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @return the tag name of this condition: "actionCondition"
     */
    public String getDefaultTagName() {
        return "actionCondition";
    }

    public String getContentName() {
        return null;
    }

    /**
     * @return false; an action condition holds no nested condition statements.
     */
    public boolean hasMoreThanOneConditionStatement() {
        return false;
    }

    /**
     * 
     * @return false; an action condition is not a condition group
     */
    public boolean isConditionGroup() {
        return false;
    }

    /**
     * Generate the contents to the DOM.
     * @param uiDOMParent specifies the parent DOM content.
     */    
	public void generateContentsToDOM(Element uiDOMParent) {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "generateContentsToDOM");
	    // Children are written in the order action operands, operation, right operands, which is
	    // the tag order initializeFromDOM reads.
	    if (getActionOperands() != null)
	        getActionOperands().generateToDOMParent(uiDOMParent);
	    Operation op = getOperation();
	    if (op != null)
	        op.generateToDOMParent(uiDOMParent);
		List operandsArtifactList = getOperandsList();
		// Writing of the right operands depends only on the first one: if it has no data, none are
		// written, even ones that do have data.
		if (operandsArtifactList != null && !operandsArtifactList.isEmpty() && ((AbstractOperands)operandsArtifactList.get(0)).hasData()) {
			Iterator iter = operandsArtifactList.iterator();
		while (iter.hasNext()) {
				AbstractOperands operandsArtifact = (AbstractOperands)iter.next();
                operandsArtifact.generateToDOMParent(uiDOMParent);
			}
		}
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "generateContentsToDOM", null);
	}
	
    /**
     * Initialize from the DOM.
     * @param uiDOMCondition specifies the DOM condition element to read.
     */    
	public void initializeFromDOM(Element uiDOMCondition) {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "initializeFromDOM");
	    // Child nodes that are not Elements, such as whitespace between tags, are skipped.
	    List operandsArtifactList = new ArrayList();
		
	    // the first action operands become the left side, later ones join the right operands
		for (Node node = uiDOMCondition.getFirstChild();
		     node != null;
		     node = node.getNextSibling())
		{
		    if (!(node instanceof Element))
		        continue;
		    Element uiDOMChild = (Element) node;
		    // Only the first actionOperands element becomes the left side, and only while none is
		    // set yet. Later ones are added to the right operands in document order, next to the
		    // operands elements.
		    if (uiDOMChild.getTagName().equals("actionOperands")) {
		        ActionOperands actionOperandsArtifact = new ActionOperands();
		        actionOperandsArtifact.initializeFromDOM(uiDOMChild);
		        // setActionOperands runs resetInvalidValues at once, against whatever right
		        // operands the object holds now, not the list being collected here.
		        if (getActionOperands() == null)
		            setActionOperands(actionOperandsArtifact);
		        else
		            operandsArtifactList.add(actionOperandsArtifact);
		    }
		    else if (uiDOMChild.getTagName().equals("operation")) {
		        Operation op = new Operation();
		        op.initializeFromDOM(uiDOMChild);
		        // This also runs resetInvalidValues, before the collected right operands have been
		        // stored.
		        setOperation(op);
		    }
		    else if (uiDOMChild.getTagName().equals("operands")) {
		        Operands op = new Operands();
		        op.initializeFromDOM((Element) uiDOMChild);
		        operandsArtifactList.add(op);
		    }
		}
		// Stored last and through setOperands, which does not prune, so every operand read from
		// the DOM is kept.
		setOperands(operandsArtifactList);
       if (log.isDebugEnabled())
            log.debug("initializeFromDOM", "operandsArtifactList", operandsArtifactList);
       if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "initializeFromDOM");
}
	
	

	/**
	 * Return the property type of the target of the rule statement
	 * @return String
	 */
	public String getTargetPropertyTypeJava() {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "getTargetPropertyTypeJava");
	    // Action operands and an operation must already be set.
	    String leftPropertyTypeJava = getActionOperands().getPropertyTypeJava();
	    // getActionOperands must not be null here, or this throws a NullPointerException.
	    // getOperation never returns null, because it creates a default Operation on demand.
	    String newPropertyTypeJava = leftPropertyTypeJava;
	    String opString = getOperation().getOperation();
	    // For includedIn, a String left type stays as it is, and any other type becomes its array
	    // descriptor. For example, "java.lang.Integer" becomes "[Ljava.lang.Integer;".
	    if ("includedIn".equals(opString)) {
	        if ("java.lang.String".equals(leftPropertyTypeJava))
	            newPropertyTypeJava = leftPropertyTypeJava;
	        else
	            newPropertyTypeJava = "[L" + leftPropertyTypeJava  + ";";
	    }	        	        
	    else if ("includesAny".equals(opString)) {
	        newPropertyTypeJava = leftPropertyTypeJava; 
	    }
	    else if ("includes".equals(opString)) {
	        // For includes, an array descriptor is unwrapped to its element type, so
	        // "[Ljava.lang.Long;" gives "java.lang.Long". Any other left type, null included,
	        // gives java.lang.String.
	        if (leftPropertyTypeJava != null && leftPropertyTypeJava.startsWith("[L") && leftPropertyTypeJava.endsWith(";"))
	            newPropertyTypeJava = leftPropertyTypeJava.substring(2, leftPropertyTypeJava.length() - 1);
	        else
	            newPropertyTypeJava = stringClass.getName();
	    }
	    else {
	        newPropertyTypeJava = leftPropertyTypeJava;
	    }
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "getTargetPropertyTypeJava", newPropertyTypeJava);
	    return newPropertyTypeJava;
	}
    /**
     * Keeps only the right operands whose values fit the left property type.
     * Unsupported value operands are kept only when arithmetic is used.
     */
    public void resetInvalidValues() {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "resetInvalidValues action operands " + getActionOperands() + " right operands " + getOperandsList());
        // If invalid, nothing to reset
        if (!isValid()) {
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), "resetInvalidValues");
            return;
        }
        // newOperandsList collects the operands kept in their original order.
        // arithmeticPrimitivesList holds value operands that fit only if arithmetic is in use.
        List newOperandsList = new ArrayList();
        List arithmeticPrimitivesList = new ArrayList();
        boolean arithmeticSupported = false;
        // Only the first N right operands are examined, where N is the operation's right-operand
        // count. isValid has just confirmed the list holds at least N, and any operands beyond N
        // are dropped.
        for (int i =0; i < getOperation().getNumberOfRightOperands(); i++) {
            // Get the right property type
            AbstractOperands rightOperandsExpression = (AbstractOperands)getOperandsList().get(i);
            // This is the fully-qualified type
       		String rightPropertyTypeJava = rightOperandsExpression.getPropertyTypeJava(); 
            // A null rightPropertyTypeJava will be a value type (could be filtered out)  

            String leftPropertyTypeJava = getActionOperands().getPropertyTypeJava();
            // A null left type becomes "" so that the equals and startsWith tests below do not
            // throw.
            if (leftPropertyTypeJava == null)
                leftPropertyTypeJava = "";
            boolean valueSupported = false; // true if the value fits the left property type
            Object value = null;
       		IExpression d = rightOperandsExpression.getFirstAtomicSubExpression();
    		// Once any examined operand uses an arithmetic other than null or "none", the flag
    		// stays true for the rest of the loop. It then decides the fate of every collected
    		// arithmetic primitive.
    		if (!"none".equals(rightOperandsExpression.getArithmetic()) && rightOperandsExpression.getArithmetic() != null)
    		    arithmeticSupported = true;
            // An operand with a known type that is a property reference, or not a StatementValue
            // at all, is kept directly. valueSupported stays false, so the add below does not add
            // it a second time.
            if (rightPropertyTypeJava != null && 
            		(!(d instanceof StatementValue) 
            				|| (((StatementValue)d).getPropertyName()!= null))) {
    				newOperandsList.add(rightOperandsExpression);                 
            }
            else {
                // A typeless operand, or a StatementValue with no property name, must be a
                // StatementValue holding a literal value; anything else throws
                // IllegalStateException.
                if (!(d instanceof StatementValue)) {
                    throw new IllegalStateException(
                    		"Invalid rule.  Expected expression to be StatementValue:" + d);
                }
                StatementValue rightStatementValue = (StatementValue)d;
                value = rightStatementValue.getValue();
                // A StatementValue whose value is null is neither kept nor collected, so it is
                // dropped.
                if (value != null) {
		            // If one left prop type is a number, then allow arithmetic values
		            if (getNumberVector().contains(leftPropertyTypeJava) || 
		                    (monthClass.getName()).equals(leftPropertyTypeJava) ||
		                    (dayClass.getName()).equals(leftPropertyTypeJava) ||
		                    (yearClass.getName()).equals(leftPropertyTypeJava) ||
		                    (weekdayClass.getName()).equals(leftPropertyTypeJava))
		                try {
		                    // For numeric and Month, Day, Year or Weekday left types, the value
		                    // must parse as a number: "12.5" passes, while "abc" throws
		                    // NumberFormatException and is left unsupported. The value is cast to
		                    // String first.
		                    new BigDecimal((String)value);
		                    valueSupported = true;
		                }
		                catch (NumberFormatException ne) {} //expected
                    // If the params are strings, then allow arbitrary ArithmeticPrimitive values
                    if (!valueSupported && ("java.lang.String".equals(leftPropertyTypeJava) ||
                           "java.lang.Boolean".equals(leftPropertyTypeJava) ||
                           "java.util.Vector".equals(leftPropertyTypeJava) ||
						   "java.util.Enumeration".equals(leftPropertyTypeJava) ||
						   (nodeReferenceClass.getName()).equals(leftPropertyTypeJava) ||
                           (leftPropertyTypeJava.startsWith("[L") && leftPropertyTypeJava.endsWith(";"))))
                    {
                        // For these left types any literal is accepted. This includes array
                        // descriptors such as "[Ljava.lang.String;".
                        valueSupported = true;
                    }    
                   // A value that fails every test is kept aside as a possible arithmetic
                   // primitive instead of being dropped at once.
                   if (!valueSupported)
                      arithmeticPrimitivesList.add(rightOperandsExpression);
                }
            }          
       		// Unsupported operands that were not set aside are dropped here, and their details are
       		// only logged.
       		if (valueSupported)
           		newOperandsList.add(rightOperandsExpression);
       		else {
                if (log.isDebugEnabled()) {
                    Vector filteredPropertyTypesJava = getFilteredPropertyTypesJava();
          		    log.debug("resetInvalidValues", "filtered property types does not contain right property type");
          		    log.debug("resetInvalidValues", "leftPropertyTypeJava: " + leftPropertyTypeJava + 
          		            ", right value: " + value + ", rightPropertyTypeJava: " + rightPropertyTypeJava +
          		            " arithmeticSupported: " + arithmeticSupported);
          		    log.debug("resetInvalidValues", "filteredPropertyTypesJava", filteredPropertyTypesJava);
          		    log.debug("resetInvalidValues", "arithmeticPrimitivesList", arithmeticPrimitivesList);
           		}
            }
        }
        // Set-aside values are added after all kept operands, so the order can change. For
        // example, with operands [5 (Integer left), "abc", 7] and arithmetic on, the result is [5,
        // 7, "abc"].
        if (arithmeticSupported)
            newOperandsList.addAll(arithmeticPrimitivesList);
        // set the operands with the stripped list
        setOperands(newOperandsList);

        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "resetInvalidValues", newOperandsList);
    }
    

    /**
     * Returns an action operands object.
     * @return an action operands object.
     */    
	public ActionOperands getActionOperands() {
		return _actionOperands;
	}
	
    /**
     * Set an action operands object.
     * @param actionOperands specifies an action operands object.
     */    
	public void setActionOperands(ActionOperands actionOperands) {
	    this._actionOperands = actionOperands;
	    // A new left side can change which right values fit, so the right operands are pruned
	    // again at once.
	    resetInvalidValues();
	}
	
    /**
     * Returns the right operands.
     * @return an unmodifiable list of the right operands.
     */    
	public List getOperandsList() {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "getOperandsList");
		// Callers get a read-only view and must replace the list through setOperands.
		List result = Collections.unmodifiableList(_operands);
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "getOperandsList", result);
		return result;
	}
	
    /**
     * Set the right operands.
     * @param operands specifies the list of right operands.
     */    
	public void setOperands(List operands) {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "setOperands", operands);
		// Null is rejected so that _operands, and the view from getOperandsList, are never null.
		if (operands == null)
			throw new IllegalArgumentException(
				"Operands artifact list cannot be null.");
	    // The list is copied, so later changes to the caller's list do not reach this condition.
	    this._operands = new ArrayList(operands);
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "setOperands", null);
	}
    
    /**
     * Get the operation.
     * @return the operation.
     */
    public Operation getOperation() {
        // The operation is created on demand, so callers never receive null.
        if (_operation == null)
            _operation = new Operation();
        return _operation;
    }
    
    /**
     * Set the operation.
     * @param op specifies the operation.
     */
    public void setOperation(Operation op) {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "setOperation", op);
        if (op == null)
            throw new IllegalArgumentException("operation cannot be null");
	    _operation = op;
	    // Like setActionOperands, changing the operation re-prunes the right operands, because the
	    // required count and types may differ.
	    resetInvalidValues();
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "setOperation");
    }
    
    /**
     * Return a boolean indicating whether the condition includes any data.
     * @return boolean.
     */
    public boolean hasData() {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "hasData");
        ActionOperands aops = getActionOperands();
        // Data on the left side is enough. Otherwise the answer depends only on the first right
        // operand.
        if (aops != null && aops.hasData()) {
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), "hasData", Boolean.valueOf(true));
            return true;
        }
        List operandsArtifacts = getOperandsList();
        if (operandsArtifacts != null && !operandsArtifacts.isEmpty()) {
            boolean hasData = false;
            hasData = ((AbstractOperands)operandsArtifacts.get(0)).hasData();
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), "hasData", new Boolean(hasData));
            return hasData;
        }
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), "hasData", new Boolean(false));
        return false;
    }

    /**
     * <br><br>
     * Represents the abstract notion of whether an instance of this class
     * is valid. For example, whether specific sub-members are non-null, etc.
     *
     * @return boolean indicating that this instance is valid.
     */   
    public boolean isValid() {
        final String methodName = "isValid";
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), methodName);
        ActionOperands aops = getActionOperands();
        // A condition with no left side, or an invalid one, is invalid whatever its operation.
        if (aops == null || !aops.isValid()) {
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), methodName, Boolean.FALSE);
            return false;
        }
        Operation operation = getOperation();
        // When the operation takes no right operands, the right operand list is not checked at
        // all.
        if (operation.getNumberOfRightOperands() == 0) {
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), methodName, Boolean.TRUE);
            return true;
        }
        List rightOperands = getOperandsList();        
        // The list may be longer than N, but not shorter. The loop then checks only the first N
        // operands and stops at the first invalid one.
        boolean valid = rightOperands != null && 
        	rightOperands.size() >= operation.getNumberOfRightOperands();
        for (int i = 0;
        	 valid && i < operation.getNumberOfRightOperands();
        	 i++)
        {
        	valid &= ((RuleArtifact)rightOperands.get(i)).isValid();
        }
        
        if (log.isEntryExitEnabled())
            log.exiting(actionConditionClass.getName(), methodName, new Boolean(valid));
        return valid;
    }

    /**
     * Method getLeftType
     * @return String
     */
    public String getLeftType() {
        if (log.isEntryExitEnabled())
            log.entering(actionConditionClass.getName(), "getLeftType");
        ActionOperands actionOperands = getActionOperands();
        // With no left side there is no type, so null is returned.
        if (actionOperands == null) {
            if (log.isEntryExitEnabled())
                log.exiting(actionConditionClass.getName(), "getLeftType", null);
            return null;
        }
        // This returns the evaluation property type, which can differ from the Java type used by
        // getTargetPropertyTypeJava.
        return getActionOperands().getEvaluationPropertyType();
    }
    
    /**
     * Method getOperationString
     */
    public String getOperationString()
    {
        // This never throws for a missing operation, because getOperation supplies a default
        // Operation.
        return getOperation().getOperation();
    }
    
/**
 * Returns a string representation of this condition.
 *
 * @return a string representation of this object
 */
public String toString()
{
	StringBuffer sbf = new StringBuffer();
	sbf.append("[ActionCondition@");
	sbf.append(this.hashCode());
	sbf.append(" actionOperands=");
	sbf.append(getActionOperands());
	sbf.append(" operation=");
	sbf.append(getOperation());
	sbf.append(" operands=");
	List operandsArtifacts = getOperandsList();
	// getOperandsList wraps _operands, which the instance initializer and setOperands keep
	// non-null.
	if (operandsArtifacts == null) {
	    sbf.append("null");
	}
	else if (operandsArtifacts.size() == 0) {
	    sbf.append("<empty>");
	}
	else {
	    sbf.append(operandsArtifacts);
	}
	sbf.append("]");
	return sbf.toString();
}

    /**
     * The class object is stored in actionConditionClass here, before the logger is created.
     * Because of this, actionConditionClass is already set when the methods' logging calls ask for
     * its name.
     */
    private static final Logger log = LogFactory.getLog(
        ActionCondition.actionConditionClass == null ? 
            ActionCondition.actionConditionClass = classForName("com.ibm.websphere.personalization.ui.rules.model.ActionCondition") : 
            ActionCondition.actionConditionClass);
    protected ActionOperands _actionOperands;
    protected Operation 	_operation;
	protected List 		_operands ;
    static Class actionConditionClass;
    static Class stringClass = String.class;
    /**
     * These classes are loaded by name when ActionCondition is initialized. If one is missing,
     * classForName throws NoClassDefFoundError and ActionCondition cannot be loaded.
     */
    static Class monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month");
    static Class dayClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Day");
    static Class yearClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Year");
    static Class weekdayClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Weekday");
    static Class nodeReferenceClass = classForName("com.ibm.websphere.personalization.ui.beanmr.NodeReference");
    
	{
	    // The right operands start as an empty immutable list. This lets isValid, hasData and
	    // resetInvalidValues run before setOperands is ever called.
	    _operands = Collections.EMPTY_LIST;
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            // The checked ClassNotFoundException becomes an unchecked error, so it can be thrown
            // from the static field initializers above.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
