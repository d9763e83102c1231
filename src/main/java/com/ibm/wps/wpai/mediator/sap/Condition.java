package com.ibm.wps.wpai.mediator.sap;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a condition in a <code>RFC_READ_TABLE</code> where clause.
 */
public interface Condition extends EObject {

    /**
     * Returns the structure meta data for a field in a <code>RFC_READ_TABLE</code> where clause.
     *
     * @return structure meta data for a field in a <code>RFC_READ_TABLE</code> where clause
     */
    public SimpleFieldMetaData getSimpleFieldMetaData();

    /**
     * Sets the structure meta data for a field in a <code>RFC_READ_TABLE</code> where clause.
     *
     * @param value structure meta data for a field in a <code>RFC_READ_TABLE</code> where clause
     */
    public void setSimpleFieldMetaData(SimpleFieldMetaData value);

    /**
     * Returns the name associated with the where clause condition.
     *
     * @return name associated with the where clause condition
     */
    public String getParamAttrName();

    /**
     * Sets the name associated with the where clause condition.
     *
     * @param value name associated with the where clause condition
     */
    public void setParamAttrName(String value);
    
    /**
     * Returns the value associated with the where clause condition.
     *
     * @return value associated with the where clause condition
     */
    public String getInstance(DataObject parentData);
}
