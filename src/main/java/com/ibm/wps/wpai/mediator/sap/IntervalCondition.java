package com.ibm.wps.wpai.mediator.sap;

/**
 * Represents an interval condition in a where clause of a <code>RFC_READ_TABLE</code> function.
 */
public interface IntervalCondition extends Condition {

    /**
     * Indicates whether a range of values is defined.
     *
     * @return <code>true</code> if a range of values is defined; otherwise returns <code>false</code>
     *         if only one low and high value pairs are specified
     */
    public boolean isBetween();

    /**
     * Sets the flag indicating whether a range of values is defined.
     *
     * @param value <code>true</code> if a range of values is defined; otherwise <code>false</code>
     *        if only one low and high value pairs are specified
     */
    public void setBetween(boolean value);


    /**
     * Returns a default low value for the field as defined on the SAP system. For more information,
     * see the <code>DEFAULT_LOW</code> field of a <code>DFIES</code> structure in a <code>RFC_READ_TABLE</code>
     * function.
     *
     * @return a default low value for the field as defined on the SAP system
     * @see SAPReadTableMetaData
     */
    public String getDefaultLow();

    /**
     * Sets the default low value for the field as defined on the SAP system. For more information,
     * see the <code>DEFAULT_LOW</code> field of a <code>DFIES</code> structure in a <code>RFC_READ_TABLE</code>
     * function.
     *
     * @param value a default low value for the field as defined on the SAP system
     * @see SAPReadTableMetaData
     */
    public void setDefaultLow(String value);


    /**
     * Returns a default high value for the field as defined on the SAP system. For more information, see
     * the <code>DEFAULT_HIGH</code> field of a <code>DFIES</code> structure in a <code>RFC_READ_TABLE</code>
     * function.
     *
     * @return a default high value for the field as defined on the SAP system.
     * @see SAPReadTableMetaData
     */
    public String getDefaultHigh();

    /**
     * Sets the default high value for the field as defined on the SAP system. For more information, see
     * the <code>DEFAULT_HIGH</code> field of a <code>DFIES</code> structure in a <code>RFC_READ_TABLE</code>
     * function.
     *
     * @param value a default high value for the field as defined on the SAP system.
     * @see SAPReadTableMetaData
     */
    public void setDefaultHigh(String value);

}
