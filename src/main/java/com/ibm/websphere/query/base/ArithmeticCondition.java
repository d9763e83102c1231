package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Arithmetic condition
 */

public class ArithmeticCondition implements IArithmeticCondition {
    /**
     * Elements keep insertion order; equals compares them in that order, and getDataType reads
     * only the first.
     */
    private List arithmeticConditionElements = new ArrayList();
    /**
     * Starts as the empty string rather than null, but setArithmeticOperation may store null,
     * which equals handles.
     */
    private String arithmeticOperation = "";

    /**
     * Builds arithmetic condition using callback object.
     */

    public String buildString(ISelectQueryCallback qcb) throws QueryException {
	return qcb.buildArithmeticCondition(this);
    }

    /**
     * Builds arithmetic condition using callback object and StringBuffer.
     */

    public void buildString(ISelectQueryCallback qcb, StringBuffer b) throws QueryException {
	qcb.buildArithmeticCondition(this, b);
    }

    /**
     * Returns array of Arithmetic Condition Elements
     */
    
    public ILeftOperand[] getArithmeticConditionElements() {
	// A new array is built on each call, so writing into it leaves this condition unchanged; the
	// elements themselves are shared.
	ILeftOperand[] arithmeticConditionElements = new ILeftOperand[this.arithmeticConditionElements.size()];
	for(int i=0; i<this .arithmeticConditionElements.size(); i++) {
	    arithmeticConditionElements[i] =  (ILeftOperand)this .arithmeticConditionElements.get(i);
	}
	return arithmeticConditionElements;
    }

    /**
     * Returns arithmeticOperation
     */
    
    public String getArithmeticOperation() {
	return this.arithmeticOperation;
    }

    /**
     * Returns true if the passed Object is equal to this object.
     * @param  the passed object
     * @return true/false
     */

    public boolean equals(Object o) {
	boolean b = false;

	if (o instanceof ArithmeticCondition) {
	    ArithmeticCondition c = (ArithmeticCondition)o;
	    // Null-safe: two null operations are equal, but a null and "" are not.
	    if (this.arithmeticOperation != null) {
		b = this.arithmeticOperation.equals(c.arithmeticOperation);
	    } else {
		b = (c.arithmeticOperation == null);
	    }
	    if (b) {
		b = arithmeticConditionElements.equals(c.arithmeticConditionElements);
	    }
	}
	return b;
    }

    /**
     * Returns a hash code consistent with equals.
     * @return hash code
     */

    public int hashCode() {
	int h = (arithmeticOperation == null) ? 0 : arithmeticOperation.hashCode();
	return 31 * h + arithmeticConditionElements.size();
    }

    /** 
    * Sets arithmeticOperation
    * @param arithmeticOperation
    */
    
    public void setArithmeticOperation(String arithmeticOperation) {
	this.arithmeticOperation = arithmeticOperation;
    }

    /** 
    * Sets arithmeticConditionElements
    * @param arithmeticConditionElements
    */

    public void setArithmeticConditionElements(ILeftOperand[] arithmeticConditionElements) {
	// The list is cleared before the array is read, so a null array throws NullPointerException
	// with the condition already emptied.
	this .arithmeticConditionElements.clear();
	addArithmeticConditionElements(arithmeticConditionElements);
    }

    /** 
    * Adds an arithmeticConditionElement
    * @param arithmeticConditionElement to add
    */

    public void addArithmeticConditionElement(ILeftOperand arithmeticConditionElement) {
	this.arithmeticConditionElements.add(arithmeticConditionElement);
    }
    
    /** 
    * Adds arithmeticConditionElements
    * @param arithmeticConditionElements to add
    */

    public void addArithmeticConditionElements(ILeftOperand[] arithmeticConditionElements) {
	// Null entries in the array are added as they are.
	for(int i = 0; i < arithmeticConditionElements.length; i++) {
	    this.arithmeticConditionElements.add(arithmeticConditionElements[i]);
	}
    }


    /**
     * Returns the data type of this condition based on the first element 
     * in the condition.  If no elements exist, DATATYPE_UNKNOWN is returned.
     * @return datatype
     */

    public int getDataType() {
	// Example: elements [an INTEGER attribute, a DOUBLE attribute] give DATATYPE_INTEGER (4); no
	// elements give DATATYPE_UNKNOWN (-99).
	int dt = Constants.DATATYPE_UNKNOWN;

	if ((arithmeticConditionElements != null) && (!arithmeticConditionElements.isEmpty())) {
	    // only the first element is considered
	    dt = ((ILeftOperand)arithmeticConditionElements.get(0)).getDataType();
	}
	return dt;
    }

}
