package com.ibm.wps.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Base class for the Data Store conditions.
 */
public abstract class Condition {

    /**
     * The trailing space separates WHERE from the condition text appended next.
     */
    static final String WHERE = "WHERE ";
    private static final String COPYRIGHT = "Licensed Materials - Property of Contoso, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Contoso Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";

    /**
     * Abstract method that each Condition needs to implement to construct the condition part of the WHERE clause.
     * 
     * @param aStringBuffer
     *                The StringBuffer to fill with the condition part
     * @return The same instance as the argument that has been provided
     */
    public abstract StringBuffer getConditionClause(StringBuffer aStringBuffer);

    /**
     * Method that returns a string containing the WHERE clause with the complete conditionblock.<br>
     * Format:<br>
     * WHERE theEntireConditionClause
     * 
     * @param aStringBuffer
     *                The StringBuffer to add the WHERE clause line to
     * @return The same instance as the argument that has been provided
     */
    public StringBuffer getWhereClause(StringBuffer aStringBuffer) {
        // A null argument gets a fresh buffer. Otherwise WHERE is appended to the caller's text,
        // such as an UPDATE's SET list.
        StringBuffer sBuf;
        if (aStringBuffer == null) {
            sBuf = new StringBuffer(100);
        } else {
            sBuf = aStringBuffer;
        }

        sBuf.append(WHERE);
        getConditionClause(sBuf);

        return sBuf;
    }

    /**
     * In this method the actual condition between the fillCondition parameter and the actual value is made, e.g. this
     * is the place to call <code>preparedStatement.setString()</code> (...).
     * 
     * @param aPreparedStatement
     *                The PreparedStatement that is prepared and ready to be filled into
     * @param aIndex
     *                The index of the ? parameter marker to be filled with the value
     * @throws SQLException
     *                 When filling the statements value in one or other way fails
     */
    public abstract void fillCondition(PreparedStatement aPreparedStatement, int aIndex) throws SQLException;

    /**
     * Prepare a condition. Nearly all condtions are static in the sense that they do not need to be prepared.
     * Warning : Do not use this method unless you understand the implications.
     */
    public void prepare(DataStoreContext aCtx) throws SQLException {
    }

    /**
     * Returns true if there are more clauses to fill. Assumes that the 'state of the condition' is updated.
     */
    public boolean nextClause() {
        // The default is a single clause. Conditions that return true here are filled again for
        // each further clause.
        return false;
    }

    StringBuffer createParameterList(StringBuffer preHashedStringBuffer, int numberOfParameterMarkers) {
        StringBuffer parameterBuffer;
        if (preHashedStringBuffer == null) {
            // The capacity is exact: n markers plus n-1 separators of two chars, 3n-2. For n=3,
            // "?, ?, ?" is 7 chars. With no buffer passed, n must be at least 1, because 0 gives a
            // negative capacity and the constructor throws.
            parameterBuffer = new StringBuffer(numberOfParameterMarkers * 3 - 2);
        } else {
            parameterBuffer = preHashedStringBuffer;
        }

        // comma-separated list of parameter markers
        for (int i = 0; i < numberOfParameterMarkers; i++) {
            parameterBuffer.append("?");
            // The separator is left out after the last marker, so the list has no trailing comma.
            if (i < numberOfParameterMarkers - 1)
                parameterBuffer.append(", ");
        }
        return parameterBuffer;
    }

}
