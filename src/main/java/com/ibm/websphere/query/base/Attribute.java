package com.ibm.websphere.query.base;

/**
 * An attribute
 */

public class Attribute implements IAttribute {
    /**
     * Equality and hashing use only name and dataType, never the table, so the same name and type
     * under two tables compare equal.
     */
    private String name;
    private ITable table;
    /**
     * Constructors that take no data type leave it at DATATYPE_UNKNOWN (-99).
     */
    private int dataType = Constants.DATATYPE_UNKNOWN;

    /**
     * Constructor
     */

    public Attribute(String name) {
	this.name = name;
    }

    /**
     * Constructor
     */

    public Attribute(String name, ITable table) {
	this.name = name;
	this.table = table;
    }

    /**
     * Constructor
     */
    public Attribute(String name, int dataType) {
	this.name = name;
	this.dataType = dataType;
    }

    /**
     * Constructor
     */
    public Attribute(String name, ITable table, int dataType) {
	this.name = name;
	this.table = table;
	this.dataType = dataType;
    }
    
    /**
     * Gets name of attribute
     */

    public String getName() {
	return this.name;
    }

    /**
     * Sets name of attribute
     */

    public void setName(String name) {
	this.name = name;
    }

    /**
     * Gets Table or sub table for this attribute
     */

    public ITable getTable() {
	return table;
    }

    /**
     * Sets Table or sub table for this atribute
     */

    public void setTable(ITable table) {
	this.table = table;
    }

    /**
     * Builds query attribute using callback object.
     */

    public String buildString(ISelectQueryCallback qcb) throws QueryException {
	return qcb.buildAttribute(this);
    }

    /**
     * Builds query attribute using callback object and StringBuffer.
     */

    public void buildString(ISelectQueryCallback qcb, StringBuffer b) throws QueryException {
	qcb.buildAttribute(this, b);
    }

    /**
     * Returns true if the passed Object is equal to this object.
     * Does not rely on super.equals() method, but performs same
     * general tasks.
     * @param  the passed object
     * @return true/false
     */

    public boolean equals(Object o) {
	boolean b;

	if (o instanceof Attribute) {
	    Attribute a = (Attribute)o;
	    // A null name equals only another null name.
	    if (this.name != null) {
		b = this.name.equals(a.name);
	    } else {
		b = (a.name == null);
	    }
	    if (b) {
	    	b = (this.dataType == a.dataType);
	    }
	} else {
	    b = false;
	}
	return b;
    }

    /**
     * Returns Data type
     * @return Data Type
     */
    public int getDataType(){
	return dataType;
    }

    public void setDataType(int i) {
        dataType=i;
    }

    /**
    * The hashCode method is implemented here because equals 
    * is overridden and the general contract of equals/hashCode 
    * must be maintained.  This is not a well-thought-out
    * implementation of hashCode -- it works correctly, 
    *  but is not optimal.
    * @return hash code
    */
    public int hashCode() {
	// Example: new Attribute("Name", 2) hashes to "Name".hashCode() + 2; a null name contributes
	// 0.
	int hashcode=0;
	if (name!=null) {
	    hashcode = name.hashCode();
	}  
	//add to the hashcode the dataType so that Attribute("Name",2) != Attribute("Name",-1)
	hashcode = hashcode + dataType;
	return hashcode;
    }
}
