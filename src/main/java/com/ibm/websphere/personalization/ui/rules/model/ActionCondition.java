/*
 * Models a rule condition made of a left-hand action operand, an operation, and a list of
 * right-hand operands, and moves it to and from XML DOM elements. initializeFromDOM reads child
 * elements named actionOperands, operation and operands, and generateContentsToDOM writes them
 * back in that same order. Setting the action operands or the operation runs resetInvalidValues,
 * which rebuilds the right-hand list, keeping only operands whose values suit the left type unless
 * arithmetic is in use. getOperation creates a default Operation on demand, so isValid, toString
 * and the type helpers never see a null operation. The operand list is copied when set and handed
 * out read-only.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.Day;
import com.ibm.websphere.personalization.ui.beanmr.Group;
import com.ibm.websphere.personalization.ui.beanmr.Month;
import com.ibm.websphere.personalization.ui.beanmr.NodeReference;
import com.ibm.websphere.personalization.ui.beanmr.Person;
import com.ibm.websphere.personalization.ui.beanmr.Weekday;
import com.ibm.websphere.personalization.ui.beanmr.Year;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The ActionCondition represents a condition that is satisfied 
 * based on Action properties.
 */
public class ActionCondition extends AbstractCondition  
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724S31, " +
        "\u00a9 Copyright Example Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with Example Corp.";
   
    private static final Logger log = 
         LogFactory.getLog(ActionCondition.class);
    
	/**
	 * Null until set; while null, isValid is false, so resetInvalidValues returns without touching
	 * the right side.
	 */
	protected ActionOperands _actionOperands;
    protected Operation _operation; 
    /**
     * Starts as the shared immutable empty list and is only ever replaced by setOperands with a
     * fresh copy, never changed in place.
     */
    protected List _operands = Collections.EMPTY_LIST;
    
    /**
     * XML tag name used for this condition's own element.
     */
    public String getDefaultTagName() {
        return "actionCondition";
    }

    public String getContentName() {
        return null;
    }

    /**
     * A single comparison, never a group or list of statements.
     */
    public boolean hasMoreThanOneConditionStatement() {
        return false;
    }

    public boolean isConditionGroup() {
        return false;
    }
    
    /**
     * Writes the children in the order action operands, operation, operands; initializeFromDOM
     * matches children by tag name, so this order is not needed to read them back.
     */
    public void generateContentsToDOM(Element conditionElement) {

        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "generateContentsToDOM");
        
        // write actionOperands
        if (getActionOperands() != null)
        	getActionOperands().generateToDOMParent(conditionElement);

        // write operations
        Operation operation = getOperation();
        
        if (operation != null)
        	operation.generateToDOMParent(conditionElement);

        // write operands
        List operandsArtifactList = getOperandsList();
        
        // The first operand alone decides whether any operands are written: with [empty, filled]
        // nothing is written, even though the second one has data.
        if ((operandsArtifactList != null) && 
            (!operandsArtifactList.isEmpty()) &&
            ((AbstractOperands)operandsArtifactList.get(0)).hasData())
        {
            // write each expression
            Iterator iter = operandsArtifactList.iterator();
            while (iter.hasNext()) 
            {
                AbstractOperands operandsArtifact;

                operandsArtifact = (AbstractOperands) iter.next();
                operandsArtifact.generateToDOMParent(conditionElement);
            }
        }
        
        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                "generateContentsToDOM", null);
    }

    /**
     * Sets the contents of this ActionCondition instance based on
     * what is in the child elements of this XML element.
     * 
     * @param conditionElement
     */
    public void initializeFromDOM(Element conditionElement) {
        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "initializeFromDOM");

        Element childElement;
        List operandsArtifactList;

        operandsArtifactList = new ArrayList();

        // Walks direct children only; text, whitespace and comment nodes are skipped by the
        // Element check below.
        for (Node node = conditionElement.getFirstChild();
             node != null;
             node = node.getNextSibling()) 
        {
            if (!(node instanceof Element))
                continue;
            childElement = (Element) node;
            if (childElement.getTagName().equals("actionOperands"))
            {
            	
                ActionOperands actionOperandsArtifact = new ActionOperands();
                
                actionOperandsArtifact.initializeFromDOM(childElement);
                
                // The first actionOperands element becomes the left side and any later one is
                // treated as a right-hand operand; if this instance already had action operands
                // before this call, even the first one goes to the right-hand list.
                if (this.getActionOperands() == null)
                	this.setActionOperands(actionOperandsArtifact);
                else
                	operandsArtifactList.add(actionOperandsArtifact);
            }
            else if (childElement.getTagName().equals("operation"))
            {
                Operation operation = new Operation();
                operation.initializeFromDOM(childElement);
                // setOperation runs resetInvalidValues against the operand list held before this
                // call, because the newly read operands are only stored below; if several
                // operation elements appear, the last one wins.
                setOperation(operation);
            }
            else if (childElement.getTagName().equals("operands")) 
            {
                Operands op = new Operands();
                op.initializeFromDOM(childElement);
                operandsArtifactList.add(op);
            }
        }
        
        // setOperands copies the list but does not filter it, so the operands read from XML are
        // kept as they are.
        this.setOperands(operandsArtifactList);
        
        if (log.isDebugEnabled())
        	log.debug("initializeFromDOM", "operandsArtifactList",
        		operandsArtifactList);

        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                "initializeFromDOM");
    }

    /**
     * Derives the Java type the right-hand values should have from the left type and the
     * operation. Requires action operands to be set, otherwise getPropertyTypeJava is called on
     * null; the operation is never null because getOperation creates one.
     */
    public String getTargetPropertyTypeJava() {
        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "getTargetPropertyTypeJava");

        String result;
        String actionEvalType = getActionOperands().getPropertyTypeJava();
        String operationString = getOperation().getOperation();

        result = actionEvalType;
        // includedIn against java.lang.Integer yields "[Ljava.lang.Integer;", an array of the left
        // type, while a String left type stays java.lang.String.
        if ("includedIn".equals(operationString)) {
            // user is selecting things the action 
            // property must be in the selected
            // Vector of values
            if (String.class.getName().equals(actionEvalType)) {
                result = actionEvalType;
            } else {
                result = "[L" + actionEvalType + ";";
            }
        }
        else if ("includesAny".equals(operationString)) { 
            result = actionEvalType;
        }
        else if ("notIncludesAny".equals(operationString)) { 
            result = actionEvalType;
        }
        else if ("includes".equals(operationString)) {
            // includes against "[Ljava.lang.Long;" strips the leading "[L" and trailing ";" to
            // give java.lang.Long; a left type that is not an array descriptor gives
            // java.lang.String.
            if (actionEvalType != null && actionEvalType.startsWith("[L") &&
                actionEvalType.endsWith(";")) {
                result = actionEvalType.substring(2, 
                          actionEvalType.length() - 1);
            } else {
                result = String.class.getName();
            }
        }
        else
        {
            result = actionEvalType;
        }

        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                "getTargetPropertyTypeJava", result);

        return result;
    }

    /**
     * Rebuilds the right-hand list from the first getNumberOfRightOperands() operands only, so any
     * extra operands are dropped by the setOperands call at the end. Called from both setters, so
     * changing the left side or operation can remove previously entered values.
     */
    public void resetInvalidValues() {
        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "resetInvalidValues action operands "+this.getActionOperands() + " right operands "+this.getOperandsList());

        int i;

        ActionOperands actionOp;
        String actionOpType;

        boolean valueMatchesType;

        Vector filteredPropertyTypeVector;
        String rightPropertyTypeJava;

        // if invalid don't care about right side
        if (!this.isValid())
        {
            if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                    "resetInvalidValues");
            return;
        }

         List filterdRightSide = new ArrayList();
         List arithmeticRightSide = new ArrayList();
         
         boolean arithmeticOnRightSide = false;
         for(i=0;i<getOperation().getNumberOfRightOperands();i++){
            AbstractOperands rightOperands = (AbstractOperands)this.getOperandsList().get(i);
            rightPropertyTypeJava = 
                    rightOperands.getPropertyTypeJava();
            actionOp = getActionOperands();
            actionOpType = actionOp.getPropertyTypeJava();
            // An empty string stands in for a null left type so the equals and startsWith checks
            // below cannot fail on null.
            if (actionOpType == null) {
                actionOpType = "";
            }

            valueMatchesType = false;

            Object rightValue;
            rightValue = null;
            IExpression rightExpression = rightOperands.getFirstAtomicSubExpression();
            // A null arithmetic value or "none" both mean no arithmetic; one operand with
            // arithmetic sets the flag for the whole list.
            if(!"none".equals(rightOperands.getArithmetic()) && rightOperands.getArithmetic() != null){
                arithmeticOnRightSide = true;
            }
                // Kept without a value check when the operand has a type and its first atomic
                // expression is either not a literal StatementValue or one that names a property.
                if(rightPropertyTypeJava != null && (!(rightExpression instanceof StatementValue) ||  (((StatementValue)rightExpression).getPropertyName() != null && ((StatementValue)rightExpression).getPropertyName().length() > 0))){
                    //the rightside expression is OK not to filter.
                    filterdRightSide.add(rightOperands);
                } else {            
                    // A literal with a null value ends up neither matched nor in the arithmetic
                    // list, so it is dropped.
                    if(rightExpression instanceof StatementValue){
                        StatementValue originalValueExp = (StatementValue)rightExpression;
                        rightValue = originalValueExp.getValue();
                        if (rightValue != null) {
                            
                            // Numeric left types, including Month, Day, Year and Weekday, accept a
                            // value whose text parses as a BigDecimal: "12.5" passes, "abc" does
                            // not.
                            if (getNumberVector().contains(actionOpType) ||
                                Month.class.getName().equals(actionOpType) ||
                                Day.class.getName().equals(actionOpType) ||
                                Year.class.getName().equals(actionOpType) ||
                                Weekday.class.getName().equals(actionOpType)){
                                try{
                                    new BigDecimal(rightValue.toString());
                                    valueMatchesType = true;
                                }catch(NumberFormatException nfe){
                                    //The numeric value was not BigDecimal compatible.
                                }
                            }
                                
                            // Date-time left types accept a value whose class is itself in the
                            // date-time list, or a String the default SimpleDateFormat can parse;
                            // that default pattern follows the JVM's locale.
                            if (getDateTimeVector().contains(actionOpType)) {
                                if (getDateTimeVector().contains(
                                    rightValue.getClass().getName()))
                                    valueMatchesType = true;
                                if( (rightValue instanceof String)){
                                    DateFormat sdf = new SimpleDateFormat();
                                    try{
                                        sdf.parse(rightValue.toString());
                                        valueMatchesType = true;
                                    }catch(ParseException pe){
                                        //the right side value is not a parsable date.
                                    }                            
                                }
                            }

                            // Left types that hold text, booleans, collections, node references,
                            // persons, groups, the further person type named by its full string,
                            // or arrays ("[L...;") accept any non-null value.
                            if (!valueMatchesType) {
                                if (String.class.getName().equals(actionOpType) ||
                                    Boolean.class.getName().equals(
                                        actionOpType) ||
                                    Vector.class.getName().equals(
                                        actionOpType) || 
                                    Enumeration.class.getName().equals(
                                        actionOpType) ||
                                    NodeReference.class.getName().equals(
                                        actionOpType) ||
                                    Person.class.getName().equals(
                                        actionOpType) ||
                                    Group.class.getName().equals(
                                        actionOpType) ||
                                    "com.ibm.websphere.personalization.ui.beanmr.FileNetPerson".equals(actionOpType) ||                                    
                                    (actionOpType.startsWith("[L") && 
                                    actionOpType.endsWith(";"))) {
                                    valueMatchesType = true;
                                }
                            }
                            // Unmatched literals are held aside and are only restored below when
                            // arithmetic appears on the right side.
                            if(!valueMatchesType){
                                arithmeticRightSide.add(rightOperands);
                            }
                        }
                    }else{
                        //the rightside is an aggregating or nested expression.
                            throw new IllegalStateException("Invalid rule.  Expected expression to be StatementValue:" + rightExpression);
                    }
                }

            if(valueMatchesType){
                filterdRightSide.add(rightOperands);
            }else{
                // value doesn't match selected property type
                if (log.isDebugEnabled()) {
                    // The filtered property types are fetched only for this debug output and have
                    // no effect on the result.
                    filteredPropertyTypeVector = this.
                        getFilteredPropertyTypesJava();
                    log.debug("resetInvalidValues", 
                        "filtered property types does not "+
                        "contain right property type");
                    log.debug("resetInvalidValues", 
                        "leftPropertyTypeJava: "+
                        actionOpType+", right value: "+
                        rightValue+", rightPropertyTypeJava: "+
                        rightPropertyTypeJava+
                        " arithmeticSupported: "+
                        arithmeticOnRightSide);
                    log.debug("resetInvalidValues", 
                        "filteredPropertyTypesJava", 
                        filteredPropertyTypeVector);
                    log.debug("resetInvalidValues", 
                        "arithmeticPrimitivesList", 
                        arithmeticRightSide);
                }
            }
        }

        // Unmatched values are appended after the matched ones, so order can change: with [bad
        // literal A, property reference B] and arithmetic on B, the result is [B, A].
        if(arithmeticOnRightSide)
            filterdRightSide.addAll(arithmeticRightSide);

        //the new right side is the filtered right side, plus the
        //unmatched values when arithmetic is used.
        this.setOperands(filterdRightSide);

        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                "resetInvalidValues", filterdRightSide);
    }

    // Getters and setters

    public ActionOperands getActionOperands() {
        return _actionOperands;
    }

    /**
     * Assigns first and then filters, because the filter reads the new left type; passing null
     * makes the condition invalid, so no filtering happens.
     */
    public void setActionOperands(
            ActionOperands operands) {
        this._actionOperands = operands;
        this.resetInvalidValues();
    }

    /**
     * Returns a read-only view of the current list; since setOperands replaces the list instead of
     * changing it, a view taken earlier keeps showing the old operands.
     */
    public List/*<RuleArtifact>*/ getOperandsList() {
        List result;

        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                    "getOperandsList");
        
        result = Collections.unmodifiableList(_operands);
        
        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                    "getOperandsList", result);

        return result;
    }

    /**
     * Rejects null and stores its own copy, so later changes to the caller's list do not reach
     * this condition; unlike the other setters it does not run resetInvalidValues.
     */
    public void setOperands(List/*<RuleArtifact>*/ op) {

        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                    "setOperands", op);

        if (op == null) {
            throw new IllegalArgumentException(
                    "Operands artifact list cannot be null.");
        }

        // create a copy of the List
        _operands = new ArrayList(op);
        
        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                    "setOperands", null);
    }

    /**
     * Lazily creates a default Operation, so this never returns null; toString and isValid
     * therefore create one as a side effect when none was set.
     */
    public Operation getOperation() {
        if (_operation == null) { 
            _operation = new Operation();
        }
        return _operation;
    }

    /**
     * Rejects null, then filters the right side against the new operation's operand count and
     * rules.
     */
    public void setOperation(Operation operation) {
        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                    "setOperation", operation);
        
        if (operation == null) {
            throw new IllegalArgumentException("operation cannot be null");
        }
        
        this._operation = operation;
        this.resetInvalidValues();

        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                    "setOperation");
    }

    /**
     * True as soon as the left side has data; otherwise only the first right-hand operand decides,
     * and later operands are ignored.
     */
    public boolean hasData() {
        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "hasData");

        boolean result;
        ActionOperands actionOperands = getActionOperands();
        
        if (actionOperands != null &&
            actionOperands.hasData()
            ) {
            if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                    "hasData", new Boolean(true));

            return true;
        }
        
        List/*<RuleArtifact>*/ operandsArtifacts =
                this.getOperandsList();
        
        if (operandsArtifacts == null ||
            operandsArtifacts.isEmpty()) {

            if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                    "hasData", new Boolean(false));
            
            return false;
        }

        result = false;
        result = 
            ((AbstractOperands)operandsArtifacts.get(0)).hasData();
        
        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                "hasData", new Boolean(result));

        return result;        
    }

    /**
     * Invalid when the left side is missing or invalid; an operation needing no right operands is
     * valid whatever the list holds.
     */
    public boolean isValid() {
        final String methodName = "isValid";

        boolean result = true;
        int i;

        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                "isValid");

        
        ActionOperands actionOperands = getActionOperands();
        
        if (actionOperands == null ||
            !actionOperands.isValid()) {
            
            result = false;
            if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                    "isValid", Boolean.FALSE);
            return result;
        }
        
        Operation operation = this.getOperation();

        // valid without right operands when the operation requires none
        if (operation.getNumberOfRightOperands() == 0) {
        	result = true;	

        	if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                        "isValid", Boolean.TRUE);
        	return result;
        }
        
        List/*<RuleArtifact>*/ rightOperands = getOperandsList();
       
        
        // first check if there is the proper number of expressions
        result = rightOperands != null && 
                 rightOperands.size() >= operation.getNumberOfRightOperands();

        // second check for all require expressions are valid
        for (i = 0; result && i < operation.getNumberOfRightOperands(); i++) {
                   
            result &= ((RuleArtifact) rightOperands.get(i)).isValid();

        }

        if (log.isEntryExitEnabled())
            log.exiting(ActionCondition.class.getName(), 
                    "isValid", new Boolean(result));

        return result;
    }

    /**
     * Returns the left side's evaluation property type, or null when no action operands are set.
     */
    public String getLeftType() {

        if (log.isEntryExitEnabled())
            log.entering(ActionCondition.class.getName(), 
                    "getLeftType");

        ActionOperands actionOperands = getActionOperands();
        
        if (actionOperands == null) {

            if (log.isEntryExitEnabled())
                log.exiting(ActionCondition.class.getName(), 
                    "getLeftType", null);
            return null;
        }

        return getActionOperands().
                getEvaluationPropertyType();
    }
    
    // Provide operation string
    public String getOperationString() {
        return getOperation().getOperation();
    }

    /**
     * Produces "[ActionCondition@<hash> actionOperands=... operation=... operands=...]", printing
     * <empty> for an empty operand list.
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        List/*<RuleArtifact>*/ operandsArtifacts;

        sbf.append("[ActionCondition@");
        sbf.append(hashCode());
        
        sbf.append(" actionOperands=");
        sbf.append(getActionOperands());
        
        
        sbf.append(" operation=");
        sbf.append(getOperation());

        sbf.append(" operands=");
        operandsArtifacts = getOperandsList();        
        if (operandsArtifacts == null) {
            sbf.append("null");
        } else if (operandsArtifacts.size() == 0) {
            sbf.append("<empty>");
        } else {
            sbf.append(operandsArtifacts);
        }
        
        sbf.append("]");
        
        return sbf.toString();
    }
}
