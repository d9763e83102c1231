package com.ibm.wps.wpai.mediator.sap;

/**
 * Represents a list condition in a where clause for a <code>RFC_READ_TABLE</code> function.
 */
public interface ListCondition extends Condition {

    /**
     * Indicates whether it is an <code>IN</code> list condition.
     *
     * @return <code>true</code> if it is an <code>IN</code> list condition; otherwise returns <code>false</code>
     *         if it is a <code>NOT IN</code> list condition
     */
    public boolean isIn();

    /**
     * Sets the flag indicating whether it is an <code>IN</code> list condition.
     *
     * @param value <code>true</code> if it is an <code>IN</code> list condition; otherwise <code>false</code>
     *        if it is a <code>NOT IN</code> list condition
     */
    public void setIn(boolean value);

}
