package com.ibm.wps.wpai.mediator.sap;

/**
 * Represents a <code>NOT NULL</code> condition in a where clause for a <code>RFC_READ_TABLE</code> function.
 */
public interface NotNullCondition extends Condition {

    /**
     * Indicates whether it is a <code>NOT NULL</code> condition.
     *
     * @return <code>true</code> if it is a <code>NOT NULL</code> condition; otherwise <code>false</code>
     *         if it is an <code>IS NULL</code> list condition.
     */
    public boolean isNotNull();

    /**
     * Sets the flag indicating whether it is a <code>NOT NULL</code> condition.
     *
     * @param value <code>true</code> if it is a <code>NOT NULL</code> condition; otherwise <code>false</code>
     *        if it is an <code>IS NULL</code> list condition.
     */
    public void setNotNull(boolean value);

}
