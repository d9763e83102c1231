package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This class supports filling 'WHERE' clauses of sql statements.
 */
public abstract class Condition {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Returns the condition part of the WHERE clause, without the
     * WHERE keyword.
     */
    public abstract String getConditionClause();

    /**
     * Returns the WHERE clause to append to the prepared statement.
     */
    public String getWhereClause() {
        // Subclasses supply only the condition text; this adds the keyword and exactly one
        // separating space.
        return new StringBuffer("WHERE ").append(getConditionClause()).toString();
    }

    /**
     * Sets the parameters in the prepared statement, starting at the given
     * parameter index.
     */
    public abstract void fillCondition(PreparedStatement stmt, int w) throws SQLException;

    /**
     * Runs any necessary steps prior to getConditionClause.
     * The current context (connection, etc) is passed in.
     *
     * @param ctx the current data store context
     */
    public void prepare(DataStoreContext ctx) throws SQLException {
    }

    /**
     * Called after the current condition clause has been used
     * to retrieve results. Returns true if another clause follows
     * and the query should be run again.
     */
    public boolean nextClause() {
        // By default a condition is a single clause, so the query runs once and is not repeated.
        return false;
    }
}
