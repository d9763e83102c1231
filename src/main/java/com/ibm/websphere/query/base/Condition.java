package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition in a query
 */

public class Condition extends PredicateBase implements ICondition {
    /**
     * The no-argument constructor leaves operator and left operand null, so their getters can
     * return null.
     */
    private IOperator operator = null;
    private ILeftOperand leftOperand = null;
    /**
     * Order is kept and matters to equals.
     */
    private List rightOperands = new ArrayList();

    /**
     * Constructor
     */

    public Condition() {
    }

    /**
     * Constructor
     */

    public Condition(ILeftOperand leftOperand) {
	this.leftOperand = leftOperand;
    }
    /**
     * Constructor
     */

    public Condition(ILeftOperand leftOperand, IOperator operator) {
	this.leftOperand = leftOperand;
	this.operator = operator;
    }

    /**
     * Constructor
     */

    public Condition(ILeftOperand leftOperand, IOperator operator, IRightOperand[] rightOperands) {
	this.leftOperand = leftOperand;
	this.operator = operator;
	setRightOperands(rightOperands);
    }

    /**
     * Constructor
     */

    public Condition(ILeftOperand leftOperand, IOperator operator, IRightOperand rightOperand) {
	this.leftOperand = leftOperand;
	this.operator = operator;
	setRightOperand(rightOperand);
    }

    /**
     * Adds a rightOperand to a condition
     * @param operand IRightOperand to be added to condition
     */

    public void addRightOperand(IRightOperand operand) {
	rightOperands.add(operand);
    }

    /**
     * Builds query condition using callback object.
     */

    public String buildString(ISelectQueryCallback qcb) throws QueryException {
	return qcb.buildCondition(this);
    }

    /**
     * Builds query condition using callback object and StringBuffer.
     */

    public void buildString(ISelectQueryCallback qcb, StringBuffer b) throws QueryException {
	qcb.buildCondition(this, b);
    }

    /**
     * Returns true if the passed Object is equal to this object.
     * Relies on extended class to adhere to equals/hashCode contract.
     * @param  the passed object
     * @return true/false
     */

    public boolean equals(Object o) {
	boolean b;

	// The base class must report equality first; only then are left operand, operator and right
	// operands compared, each null-safe.
	if (super.equals(o) && (o instanceof Condition)) {
	    Condition c = (Condition)o;
	    if (this.leftOperand != null) {
		b = this.leftOperand.equals(c.leftOperand);
	    } else {
		b = (c.leftOperand == null);
	    }
	    if (b) {
		if (this.operator != null) {
		    b = this.operator.equals(c.operator);
		} else {
		    b = (c.operator == null);
		}
	    }
	    if (b) {
		b = rightOperands.equals(c.rightOperands);
	    }
	} else {
	    b = false;
	}
	return b;
    }

    /**
     * Returns left operand -- an attribute or function
     */

    public ILeftOperand getLeftOperand() {
	return this.leftOperand;
    }

    /**
     * Returns operator
     */

    public IOperator getOperator() {
	return this.operator;
    }

    /**
     * Returns right operands
     */

    public IRightOperand[] getRightOperands() {
	// A fresh array per call; changing it does not alter this condition.
	IRightOperand[] rightOperands = new IRightOperand[this.rightOperands.size()];
	for(int i=0; i<this .rightOperands.size(); i++) {
	    rightOperands[i] =  (IRightOperand)this .rightOperands.get(i);
	}
	return rightOperands;
    }

    /**
    * Returns a hashCode value for the object.  
    * This is a simple implementation here.
    * @return hash code
    */
    public int hashCode()  {
	// XOR ignores right-operand order and lets two equal operands cancel. equals still compares
	// order, which stays consistent because equal conditions hold the same operands.
	int hashcode = super.hashCode();

	if (this.leftOperand != null) {
	    hashcode = this.leftOperand.hashCode();
	}
	if (this.operator != null) {
	    hashcode ^= this.operator.hashCode();
	}

	int i;

	for (i=0; i < this.rightOperands.size(); i++) {
	    hashcode ^= this.rightOperands.get(i).hashCode();
	}
	return hashcode;
    }

    /** 
     * Sets left operand -- an attribute or function
     * @param leftOperand
     */

    public void setLeftOperand(ILeftOperand leftOperand) {
	this.leftOperand = leftOperand;
    }

    /** 
     * Sets operator
     * @param operator
     */

    public void setOperator(IOperator operator) {
	this.operator = operator;
    }

    /** 
     * Sets rightOperand
     * @param rightOperand
     */

    public void setRightOperand(IRightOperand rightOperand) {
	// Replaces all right operands with exactly one; passing null stores a single null entry rather
	// than leaving the list empty.
	rightOperands.clear();
	rightOperands.add(rightOperand);
    }

    /** 
     * Sets rightOperands
     * @param rightOperands
     */

    public void setRightOperands(IRightOperand[] rightOperands) {
	// Clears first, so a null array throws NullPointerException after the existing operands are
	// gone.
	this .rightOperands.clear();
	for(int i = 0; i < rightOperands.length; i++) {
	    this .rightOperands.add(rightOperands[i]);
	}
    }

    /**
     * Compares against the operator's name
     * @param A string compare to is needed (cannot be null)
     */
    public boolean operatorNameEquals(String operatorNameString) {
	boolean operatorNamesEqual = false;

	if (operatorNameString == null) {
	    throw new IllegalArgumentException("operatorNameString cannot be null");
	}
	// With no operator set the answer is false rather than an exception.
	if (getOperator() == null) {
	    return false;
	}
	else {
	    // Exact, case-sensitive match: "NOTLIKE" matches Constants.OPERATOR_NOT_LIKE, "notlike"
	    // does not.
	    String sCompare = operatorNameString;
	    if (sCompare.equals(getOperator().getName()) ) {
		operatorNamesEqual = true;
	    }
	}
	return operatorNamesEqual;
    }
}
