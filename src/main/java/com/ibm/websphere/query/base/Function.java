package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Function
 */

public class Function implements IFunction {
    /**
     * Name starts as "" rather than null; setName may still store null, which equals and hashCode
     * handle.
     */
    private String name = "";
    private List functionElements = new ArrayList();

    /**
     * Constructor
     */

    public Function() {
    }

    /**
     * Constructor
     */

    public Function(String name) {
	this.name = name;
    }

    /**
     * Constructor
     */

    public Function(String name, IFunctionElement[] functionElements) {
	this.name = name;
	setFunctionElements(functionElements);
    }

    /**
     * Constructor
     */

    public Function(String name, IFunctionElement functionElement) {
	this.name = name;
	setFunctionElement(functionElement);
    }

    
    /**
     * Adds a function element to this function
     *
     */

    public void addFunctionElement(IFunctionElement functionElement) {
	this.functionElements.add(functionElement);
    }

    /**
     * Builds query function using callback object.
     */

    public String buildString(ISelectQueryCallback qcb) throws QueryException {
	return qcb.buildFunction(this);
    }

    /**
     * Builds query function using call back object and string buffer.
     */

    public void buildString(ISelectQueryCallback qcb, StringBuffer b) throws QueryException {
	qcb.buildFunction(this, b);
    }

    /**
     * Returns true if the passed Object is equal to this object.
     * @param  the passed object
     * @return true/false
     */

    public boolean equals(Object o) {
	boolean b;

	// Equal only to another Function with the same name and the same elements in the same order.
	if (o instanceof Function) {
	    Function f = (Function)o;
	    if (this.name != null) {
		b = this.name.equals(f.name);
	    } else {
		b = (f.name == null);
	    }
	    if (b) {
		b = functionElements.equals(f.functionElements);
	    }
	} else {
	    b = false;
	}
	return b;
    }

    /**
     * Returns array of Function Elements
     */
    
    public IFunctionElement[] getFunctionElements() {
	IFunctionElement[] functionElements = new IFunctionElement[this.functionElements.size()];
	for(int i=0; i<this .functionElements.size(); i++) {
	    functionElements[i] =  (IFunctionElement)this .functionElements.get(i);
	}
	return functionElements;
    }

    /**
     * Returns function name
     */
    
    public String getName() {
	return this.name;
    }

    /**
    * @return hash code
    */
    public int hashCode() {
	// XOR over element hashes ignores order and lets two equal elements cancel. This stays
	// consistent with equals, since equal functions hold equal elements. A null name with no
	// elements hashes to 0.
	int hashcode = 0;

	if (name!=null) {
	    hashcode = name.hashCode();
	}
	int i;

	for (i=0; i < functionElements.size(); i++) {
	    hashcode ^= functionElements.get(i).hashCode();
	}

	return hashcode;
    }

    /** 
     * Sets function element
     * @param functionElement
     */
    
    public void setFunctionElement(IFunctionElement functionElement) {
	// Passing null stores one null element rather than an empty list.
	functionElements.clear();
	functionElements.add(functionElement);
    }

    /** 
     * Sets function elements
     * @param functionElements
     */

    public void setFunctionElements(IFunctionElement[] functionElements) {
	// Clears before reading the array, so a null array throws after the old elements are gone.
	this .functionElements.clear();
	for(int i = 0; i < functionElements.length; i++) {
	    this .functionElements.add(functionElements[i]);
	}
    }

    /** 
    * Sets function's name
    * @param name
    */
    
    public void setName(String name) {
	this.name = name;
    }

    /**
     * Returns the data type of this function based on the first element 
     * in the function.  If no elements exist, DATATYPE_UNKNOWN is returned.
     * @return datatype
     */

    public int getDataType() {
	// Example: one SMALLINT attribute as the first element gives DATATYPE_SMALLINT (5); a function
	// built from a name only gives DATATYPE_UNKNOWN (-99).
	int dt = Constants.DATATYPE_UNKNOWN;

	if ((functionElements != null) && (!functionElements.isEmpty())) {
	    // only the first element is considered
	    dt = ((IFunctionElement)functionElements.get(0)).getDataType();
	}
	return dt;
    }

}
