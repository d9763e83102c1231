/*
 * Base for mapping one resource type to one table. The constructor checks the mode, prefixes the
 * table with a configured schema and builds the fixed SQL texts once; subclasses supply column
 * values through `getValues` and `putValues`. Each get...Statement method joins a stored prefix
 * with a `Condition`'s clause, and the matching fill... method binds parameters in that same
 * order, so the pair must be used on one `PreparedStatement`. The mode decides which leading
 * columns (OID, created, modified) come before the subclass columns, and the insert, update and
 * read methods shift their indexes to match.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps a resource implementation to a database table.
 */
public abstract class DataStoreMapping extends Mapping {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /**
     * Never null after construction; a missing array is replaced by an empty one, so callers can
     * loop without checks.
     */
    public final DependantMapping[] dependants;

    /**
     * Indexes into the `columns` array (0-based), unlike the 1-based JDBC positions used when
     * binding and reading.
     */
    public static final int OID_COLUMN = 0;

    public static final int CREATED_COLUMN = 1;

    public static final int MODIFIED_COLUMN = 2;

    /**
     * Simple table without any of the extra columns that support the Resource interface
     */
    public static final int MODE_SIMPLE = 1;

    /**
     * Has extra columns for created and modified (but no OID)
     */
    public static final int MODE_WITH_TIMESTAMPS = 2;

    /**
     * Has extra columns, plus the OID (first index) for a unique id
     */
    public static final int MODE_WITH_OID = 4;

    /**
     * Holds exactly one of the three MODE_ values; the constructor rejects any other value, so the
     * values are never combined.
     */
    public final int mode;

    /**
     * Built once in the constructor. The delete, select and exists texts end after the table name,
     * and the get...Statement methods append a `Condition`'s clause to them.
     */
    private final String insertStatement;

    private final String updateStatement;

    private final String partialDeleteStatement;

    private final String partialSelectStatement;

    private final String partialExistsStatement;

    protected ResourcePersister persister;    

    /**
     * Get the default or derived resource type
     */
    public abstract com.ibm.portal.ResourceType getResourceType();

    /**
     * Get an implementation for this mapping 
     */
    public abstract ResourceImpl getResourceImpl();

    
    public void setPersister(ResourcePersister persister) {
        this.persister = persister;
    }
    
    /**
     * Get the resource type for a specific resource implementation.
     * @param resImpl The resource implementation
     * @return The resource type of this resource implementation
     */
    public com.ibm.portal.ResourceType getResourceType(ResourceImpl resImpl) {
        // This default ignores the given implementation and returns the mapping-wide type.
        return getResourceType();
    }
    
    /**
     * Derived classes implement this method to read their values from the result,
     * starting at the given column index.
     */
    protected abstract void getValues(ResourceImpl resImpl, ResultSet result,
            int startIndex) throws java.sql.SQLException,
            DataBackendException;

    /**
     * Derived classes implement this method to fill a prepared statement,
     * starting at the given parameter index.
     */
    protected abstract void putValues(ResourceImpl resImpl,
            PreparedStatement stmt, int startIndex) throws SQLException;

    /**
     * The checks run before any field is set: mode must equal one of the constants, and dependants
     * need `MODE_WITH_OID`. A non-empty schema from `DataStore` is joined with a dot, so schema S
     * and table T give S.T, and every SQL text uses that name.
     */
    public DataStoreMapping(int mode, String schemaIdentifier, String table,
            String[] columns, DependantMapping[] dependants) {
        if (!(mode == MODE_SIMPLE || mode == MODE_WITH_TIMESTAMPS || mode == MODE_WITH_OID)) {
            throw new IllegalArgumentException("Illegal mode value");
        }
        if (dependants != null && mode != MODE_WITH_OID) {
            throw new IllegalArgumentException(
                    "Dependants are only allowed with an OID");
        }
        if (schemaIdentifier != null) {
            String schemaPrefix = DataStore.getSchema(schemaIdentifier);
            if (schemaPrefix != null && schemaPrefix.length() > 0) {
                table = schemaPrefix + '.' + table;
            }
        }
        if (null == dependants) {
            dependants = new DependantMapping[0];
        }

        // `table` and `columns` must be assigned before the compute methods run, because those
        // methods read these fields.
        this.table = table;
        this.columns = columns;
        this.dependants = dependants;
        this.mode = mode;

        insertStatement = computeInsertStatement();
        partialDeleteStatement = computePartialDeleteStatement();
        partialSelectStatement = computePartialSelectStatement();
        partialExistsStatement = computePartialExistsStatement();

        updateStatement = computeUpdateStatement();
    }

    /**
     * Constructor with full support for the Resource interface
     * 
     * @param table
     * @param columns
     * @param dependants
     */
    public DataStoreMapping(String table, String[] columns,
            DependantMapping[] dependants) {
        this(MODE_WITH_OID, null, table, columns, dependants);
    }

    /**
     * Constructor with full support for the Resource interface, without dependants
     * 
     * @param table
     * @param columns
     */
    public DataStoreMapping(String table, String[] columns) {
        this(MODE_WITH_OID, null, table, columns, null);
    }

    /**
     * Needs at least one column; with `MODE_WITH_OID` the first column holds the OID.
     */
    public String getOIDColumn() {
        return columns[OID_COLUMN];
    }

    public String getVPScopingRelevantOIDColumn() {
        return getOIDColumn();
    }

    public String getModifiedColumn() {
        return columns[MODIFIED_COLUMN];
    }

    public String getInsertStatement(ResourceImpl resImpl) {
        return insertStatement;
    }

    /**
     * Fills the insert statement and returns the creation time used.
     */
    public long fillInsertStatement(ResourceImpl resImpl, PreparedStatement stmt)
            throws SQLException {
        // Binding must follow the insert column order: the OID first when present, then created
        // and modified, both set to the same `now`, then the subclass values. Example in
        // `MODE_WITH_OID`: OID at 1, timestamps at 2 and 3, subclass values from 4. The resource
        // gets that time as its created value, and the time is returned to the caller.
        long now = System.currentTimeMillis();

        switch (mode) {
        case MODE_WITH_TIMESTAMPS:
            resImpl.setCreatedAsLong(now);
            stmt.setLong(1, now);
            stmt.setLong(2, now);
            putValues(resImpl, stmt, 3);
            break;
        case MODE_WITH_OID:
            resImpl.setCreatedAsLong(now);
            writeObjectID(stmt, 1, (ObjectIDImpl) resImpl.getObjectID());
            stmt.setLong(2, now);
            stmt.setLong(3, now);
            putValues(resImpl, stmt, 4);
            break;
        default:
            putValues(resImpl, stmt, 1);
            break;
        }

        return now;
    }

    /**
     * The resource is not consulted. The stored SET text is followed by the condition's clause,
     * whose parameters `fillUpdateStatement` binds after the column values.
     */
    public String getUpdateStatement(ResourceImpl resImpl, Condition c) {
        StringBuffer res = new StringBuffer(200);
        res.append(updateStatement).append(' ');
        c.getWhereClause(res);
        return res.toString();
    }

    /**
     * Fills the update statement followed by the condition parameters and
     * returns the modification time used.
     */
    public long fillUpdateStatement(ResourceImpl resImpl,
            PreparedStatement stmt, Condition c) throws SQLException {
        // In `MODE_WITH_OID` only the modified column and the subclass columns are set, and the
        // condition parameters follow them. Example: five columns (OID, created, modified, A, B)
        // bind modified at 1, A and B at 2 and 3, and the condition from 2 + 5 - 3 = 4. In other
        // modes every column is bound, so a three-column table starts the condition at 4.
        long now = System.currentTimeMillis();
        int startIndex;
        if (mode == MODE_WITH_OID) {
            stmt.setLong(1, now);
            putValues(resImpl, stmt, startIndex = 2);
            startIndex += columns.length - 3;
        } else {
            putValues(resImpl, stmt, startIndex = 1);
            startIndex += columns.length;
        }
        c.fillCondition(stmt, startIndex);
        return now;
    }

    public String getDeleteStatement(Condition c) {
        StringBuffer res = new StringBuffer(200);
        res.append(partialDeleteStatement).append(' ');
        c.getWhereClause(res);
        return res.toString();
    }

    /**
     * Delete, select and exists texts have no parameters before the condition's clause, so the
     * condition binds from index 1.
     */
    public void fillDeleteStatement(PreparedStatement stmt, Condition c)
            throws SQLException {
        c.fillCondition(stmt, 1);
    }

    private void appendSelectStatement(StringBuffer sb, Condition c) {
        sb.append(partialSelectStatement).append(' ');
        c.getWhereClause(sb);
    }

    public String getSelectStatement(Condition c) {
        StringBuffer res = new StringBuffer(200);
        appendSelectStatement(res, c);
        return res.toString();
    }

    private void appendExistsStatement(StringBuffer sb, Condition c) {
        sb.append(partialExistsStatement).append(' ');
        c.getWhereClause(sb);
    }

    public String getExistsStatement(Condition c) {
        StringBuffer sb = new StringBuffer(200);
        appendExistsStatement(sb, c);
        return sb.toString();
    }

    /**
     * Where the lock request goes depends on the DBMS type. For 1007 a table hint goes right after
     * the table name; otherwise FOR UPDATE goes at the end. With a prefix of SELECT A FROM T, this
     * gives SELECT A FROM T WITH (UPDLOCK) plus the condition's clause, or the clause followed by
     * FOR UPDATE.
     */
    public String getSelectForUpdateStatement(Condition c) {
        StringBuffer sb = new StringBuffer(200);
        sb.append(partialSelectStatement);
        if (DataStore.getDBMS() == 1007) {
            sb.append(" WITH (UPDLOCK)");
        }
        sb.append(' ');
        c.getWhereClause(sb);
        if (DataStore.getDBMS() != 1007) {
            sb.append(" FOR UPDATE");
        }
        return sb.toString();
    }

    public void fillSelectStatement(PreparedStatement stmt, Condition c)
            throws SQLException {
        c.fillCondition(stmt, 1);
    }

    public void fillExistsStatement(PreparedStatement stmt, Condition c)
            throws SQLException {
        c.fillCondition(stmt, 1);
    }

    /**
     * Reads columns in the order `computePartialSelectStatement` lists them, so positions shift by
     * mode just as in `fillInsertStatement`. In `MODE_WITH_OID` the OID is read from 1, created
     * and modified from 2 and 3, and subclass values from 4. The result set must already be
     * positioned on a row.
     */
    public void readSelectResult(ResourceImpl resImpl,
            ResultSet result) throws SQLException, DataBackendException {
        switch (mode) {
        case MODE_WITH_TIMESTAMPS:
            resImpl.setCreatedAsLong(result.getLong(1));
            resImpl.setLastModifiedAsLong(result.getLong(2));
            getValues(resImpl, result, 3);
            break;
        case MODE_WITH_OID:
            resImpl.setObjectID(readObjectID(result, 1,
                    getResourceType()));
            resImpl.setCreatedAsLong(result.getLong(2));
            resImpl.setLastModifiedAsLong(result.getLong(3));
            getValues(resImpl, result, 4);
            break;
        default:
            getValues(resImpl, result, 1);
            break;
        }
    }

    /**
     * Reads the count of an exists query: any non-zero count, such as 2, returns true. The cursor
     * must be on the row.
     */
    public boolean getExistsResult(ResultSet result) throws SQLException {
        return result.getInt(1) == 0 ? false : true;
    }

    /**
     * Only `MODE_WITH_OID` has a key to identify a row. The condition is built from the resource's
     * OID together with its last-modified time.
     */
    public Condition getIdentifyingCondition(ResourceImpl resImpl) {
        if (mode != MODE_WITH_OID) {
            throw new UnsupportedOperationException(
                    "No identifying condition defined for mapping on " + table);
        }
        return Conditions.singleOIDNotModifiedCondition(this,
                (ObjectIDImpl) resImpl.getObjectID(), resImpl
                        .getLastModifiedAsLong());
    }

    /**
     * Deletes use the same condition as updates unless a subclass overrides this.
     */
    public Condition getIdentifyingDeleteCondition(
            ResourceImpl resImpl) {
        return getIdentifyingCondition(resImpl);
    }

    /**
     * With an OID, the OID and created columns are not updated.
     */
    protected String computeUpdateStatement() {
        String res;
        if (mode == MODE_WITH_OID) {
            res = computePartialUpdateStatement(2);
        } else {
            res = computePartialUpdateStatement(0);
        }
        return res;
    }

    protected String computePartialDeleteStatement() {
        return "DELETE FROM " + table;
    }

    /**
     * Lists the columns in array order, joined by commas: columns OID, CREATED, MODIFIED, NAME on
     * table T give SELECT OID, CREATED, MODIFIED, NAME FROM T.
     */
    protected String computePartialSelectStatement() {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            buf.append(columns[i]);
            if (i < columns.length - 1) {
                buf.append(", ");
            }
        }
        buf.append(" FROM ").append(table);
        return buf.toString();
    }

    /**
     * An aggregate count with no grouping returns one row even when nothing matches, so
     * `getExistsResult` can read column 1.
     */
    protected String computePartialExistsStatement() {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT count(*) FROM ").append(table);
        return buf.toString();
    }

    boolean hasObjectIDs() {
        return mode == MODE_WITH_OID;
    }

    /**
     * @param resImpl
     * @param ctx
     */
    protected void writeSecondPhase(ResourceImpl resImpl, DataStoreContext ctx)
            throws SQLException {
    }
}
