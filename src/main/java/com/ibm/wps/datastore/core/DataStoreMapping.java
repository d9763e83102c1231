package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.datastore.DataStore;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A DataStoreMapping is used to describe a flat mapping between a DataObject
 * and a single table in a relational database.
 */
public abstract class DataStoreMapping extends Mapping {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * The dependant mappings for this mapping, if any.
     */
    public final DependantMapping[] dependants;

    /**
     * In MODE_WITH_OID these are the 0-based positions in columns. Parameter and result positions
     * are one higher, so the OID is at 1, created at 2 and modified at 3.
     */
    public static final int OID_COLUMN = 0;
    public static final int CREATED_COLUMN = 1;
    public static final int MODIFIED_COLUMN = 2;

    /**
     * The mapping does not need an object ID and does not contain timestamps.
     */
    public static final int MODE_SIMPLE = 1;

    /**
     * The mapping does need timestamp columns added.
     */
    public static final int MODE_WITH_TIMESTAMPS = 2;

    /**
     * The mapping does need an object ID, timestamp columns are added.
     */
    public static final int MODE_WITH_OID = 4;

    /**
     * The mode of this mapping, one of MODE_* 
     */
    public final int mode;

    private final String insertStatement;
    private final String updateStatement;
    private final String partialDeleteStatement;
    private final String partialSelectStatement;

    /**
     * Creates a new mapping using the supplied parameters.  
     * @param mode see the MODE_* constants for more information.
     * @param schemaIdentifier identifier of the schema to prefix the table name with, or null.
     * @param table table name to store the object and optional timestamps.
     * @param columns the column names for this mapping rows are returned with.
     * Note that if timestamps are included, the first column is always the objectID, second
     * the created timestamp, and third the modified timestamp.
     * @param dependants an array of dependant Mapping objects used to decompose the top-level
     * DataObject class into discrete tables.
     * @throws IllegalArgumentException if the mode is invalid or dependants are specified without an
     * objectID
     */
    public DataStoreMapping(int mode, String schemaIdentifier, String table, String[] columns, DependantMapping[] dependants) {
        // mode must be exactly one of the three values; combined flags such as 6 are rejected.
        if (mode != MODE_SIMPLE && mode != MODE_WITH_TIMESTAMPS && mode != MODE_WITH_OID) {
            throw new IllegalArgumentException("Illegal mode value");
        }

        // Dependants require MODE_WITH_OID.
        if (dependants != null && mode != MODE_WITH_OID) {
            throw new IllegalArgumentException("Dependants are only allowed with an OID");
        }

        if (schemaIdentifier != null) {
            String schemaPrefix = DataStore.getSchema(schemaIdentifier);
            // A null or empty schema prefix leaves the table name unqualified; otherwise it
            // becomes "SCHEMA.TABLE".
            if (schemaPrefix != null && schemaPrefix.length() > 0) {
                table = new StringBuffer().append(schemaPrefix).append(".").append(table).toString();
            }
        }

        if (dependants == null) {
            // Null is replaced by an empty array, so dependants is never null.
            dependants = new DependantMapping[0];
        }

        this.table = table;
        this.columns = columns;
        this.dependants = dependants;
        this.mode = mode;

        // cache these results
        this.insertStatement = computeInsertStatement();
        this.partialDeleteStatement = computePartialDeleteStatement();
        this.partialSelectStatement = computePartialSelectStatement();
        this.updateStatement = computeUpdateStatement();
    }

    /**
     * Convenience constructor for mappings with an object ID and dependants.
     * @see #DataStoreMapping(int,String,String,String[],DependantMapping[])
     */
    public DataStoreMapping(String table, String[] columns, DependantMapping[] dependants) {
        this(MODE_WITH_OID, null, table, columns, dependants);
    }

    /**
     * Convenience constructor for mappings with an object ID and without dependants.
     * @see #DataStoreMapping(int,String,String,String[],DependantMapping[])
     */
    public DataStoreMapping(String table, String columns[]) {
        this(MODE_WITH_OID, null, table, columns, null);
    }

    /**
     * Returns a new DataObject instance for this mapping.
     */
    public abstract DataObject getDataObject();

    /**
     * Returns the logical resourceType of the object being mapped.
     */
    public abstract ResourceType getResourceType();

    /**
     * Gets the resource type for the mapping and possibly data object
     * <br>
     * Subclasses with an ambiguous resource type override this.
     */
    public ResourceType getResourceType(DataObject dataObject) {
        return getResourceType();
    }

    /**
     * Logical function used to write values pointed to by the supplied JDBC PreparedStatement.
     * @param obj the DataObject that is being mapped into the PreparedStatement.
     * @param stmt the JDBC PreparedStatement to set field values in.
     * @param write the starting column position that values are written to in the statement.
     */
    protected abstract void putValues(DataObject obj, PreparedStatement stmt, int write) throws SQLException;

    /**
     * Logical function used to read values in the supplied result set and translate
     * that information into the specified DataObject.
     * @param obj DataObject to map row fields into.
     * @param result the JDBC result set that the data to map originates from.
     * @param read the starting column position that values are read from in the result set.
     */
    protected abstract void getValues(DataObject obj, ResultSet result, int read) throws SQLException;

    /**
     * Gets the column name that stores the object id.
     */
    public String getOIDColumn() {
        // This is meaningful only when columns start with the OID column, as in MODE_WITH_OID.
        return columns[OID_COLUMN];
    }

    /**
     * Gets the column name that stores the last modified time stamp.
     */
    public String getModifiedColumn() {
        return columns[MODIFIED_COLUMN];
    }

    /**
     * Returns a template string that when instantiated allows an
     * object described by this mapping to be serialized to SQL.
     * @param obj the DataObject used as a template for the insert
     * statement.  Currently this is not used.
     */
    public String getInsertStatement(DataObject obj) {
        return insertStatement;
    }

    /**
     * Adds parameters to a prepared statement, written new objects
     * @return the creation time stamp of the object that was filled into the statement.
     */
    public long fillInsertStatement(DataObject obj, PreparedStatement stmt) throws SQLException {
        // One timestamp is used for both created and modified, so a freshly inserted row has equal
        // values.
        long now = System.currentTimeMillis();
        switch (mode) {
            case MODE_WITH_TIMESTAMPS:
                obj.created = now;
                stmt.setLong(1, now);
                stmt.setLong(2, now);
                this.putValues(obj, stmt, 3);
                break;

            // Parameter 1 is the OID, 2 is created and 3 is modified, and the mapped values start
            // at 4. obj.lastModified is left unchanged; the returned time is the value written to
            // both columns.
            case MODE_WITH_OID:
                obj.created = now;
                writeObjectID(stmt, OID_COLUMN + 1, obj.objectID);
                stmt.setLong(CREATED_COLUMN + 1, now);
                stmt.setLong(MODIFIED_COLUMN + 1, now);
                putValues(obj, stmt, 4);
                break;

            default:
                // MODE_SIMPLE has no OID or timestamps, so values start at parameter 1.
                putValues(obj, stmt, 1);
                break;
        }
        return now;
    }

    /**
     * Returns a template string that when instantiated allows an
     * object described by this mapping to be serialized to SQL.
     * 
     * @param obj the data object being updated
     * @param cond the condition limiting the rows being updated
     */
    public String getUpdateStatement(DataObject obj, Condition cond) {
        StringBuffer sb = new StringBuffer(200);
        sb.append(updateStatement).append(" ").append(cond.getWhereClause());
        return sb.toString();
    }

    /**
     * Adds parameters to a prepared statement for updating objects.  Separate from
     * fillInsertStatement() because the update method must add the WHERE parameters needed in
     * getUpdateStatement(DataObject,Condition).
     * 
     * The condition is passed in order to call its fillCondition() method.
     * @return the last modified time stamp of the object that was filled into this statement.
     */
    public long fillUpdateStatement(DataObject obj, PreparedStatement stmt, Condition cond) throws SQLException {
        long now = System.currentTimeMillis();
        int offset;
        // The SET list starts with the modified column, so its parameter is 1 and the values
        // follow from 2. The OID and created columns are not in the SET list.
        if (mode == MODE_WITH_OID) {
            // set the modification timestamp
            stmt.setLong(1, now);
            putValues(obj, stmt, 2);
            // Condition parameters start at columns.length - 1, for example parameter 4 for five
            // columns. This assumes one marker per column after the first two.
            offset = columns.length - 1;
        } else {
            // values only
            putValues(obj, stmt, 1);
            // This assumes every column is in the SET list, so the condition starts just after
            // them; for three columns that is parameter 4.
            offset = columns.length + 1;
        }
        cond.fillCondition(stmt, offset);
        return now;
    }

    /**
     * Returns a template string that when instantiated allows an object
     * described by this mapping to be deleted from the database.
     * @param cond used to limit the range of objects to be deleted
     */
    public String getDeleteStatement(Condition cond) {
        StringBuffer sb = new StringBuffer(200);
        sb.append(partialDeleteStatement).append(" ").append(cond.getWhereClause());
        return sb.toString();
    }

    /**
     * Adds parameters to a prepared statement for deleting objects.
     * @param stmt the PreparedStatement to be filled with values.
     * @param cond the Condition passed to the Manager for the operation.
     */
    public void fillDeleteStatement(PreparedStatement stmt, Condition cond) throws SQLException {
        cond.fillCondition(stmt, 1);
    }

    /**
     * Appends a select statement
     * 
     * @param sb  The buffer to apply the select statement to
     * 
     * @param cond  The condition to apply to the select statement
     */
    private void appendSelectStatement(StringBuffer sb, Condition cond) {
        sb.append(partialSelectStatement).append(" ").append(cond.getWhereClause());
    }

    /**
     * Returns a select statement
     * 
     * @param cond  The condition to apply to the select statement
     */
    public String getSelectStatement(Condition cond) {
        StringBuffer sb = new StringBuffer(200);
        appendSelectStatement(sb, cond);
        return sb.toString();
    }

    /**
     * Returns a select statement that locks the selected rows
     * 
     * @param cond  The condition to apply to the select statement
     */
    public String getSelectForUpdateStatement(Condition cond) {
        StringBuffer sb = new StringBuffer(200);
        appendSelectStatement(sb, cond);

        // partialSelectStatement ends with the table name and starts the buffer, so its length is
        // the position just before the WHERE clause.
        if (DataStore.getDBMS() == 1007) {
            // the lock hint belongs right after the table name
            sb.insert(partialSelectStatement.length(), " WITH (UPDLOCK)");
        }

        // All other DBMS types lock by appending FOR UPDATE after the WHERE clause.
        if (DataStore.getDBMS() != 1007) {
            sb.append(" FOR UPDATE");
        }
        return sb.toString();
    }

    /**
     * Adds parameters to a prepared statement for selecting objects.
     */
    public void fillSelectStatement(PreparedStatement stmt, Condition cond) throws SQLException {
        cond.fillCondition(stmt, 1);
    }

    /**
     * Reads a row from the passed in result set and populates the supplied
     * DataObject with these values.
     * @param obj new DataObject instance to fill data into.
     * @param result data store query results to get field values from.
     */
    public void readSelectResult(DataObject obj, ResultSet result) throws SQLException {
        switch (mode) {
            case MODE_WITH_TIMESTAMPS:
                obj.created = result.getLong(1);
                obj.lastModified = result.getLong(2);
                getValues(obj, result, 3);
                break;

            // The read layout matches fillInsertStatement: OID, created and modified come from 1
            // to 3, and values start at 4.
            case MODE_WITH_OID:
                obj.objectID = readObjectID(result, OID_COLUMN + 1, getResourceType());
                obj.created = result.getLong(CREATED_COLUMN + 1);
                obj.lastModified = result.getLong(MODIFIED_COLUMN + 1);
                getValues(obj, result, 4);
                break;

            default:
                getValues(obj, result, 1);
                break;
        }
    }

    /**
     * Returns the Condition that can be used to update or delete a
     * single row within the table.
     */
    public Condition getIdentifyingCondition(DataObject obj) {
        // The condition is built from the object's ID and the lastModified value the object
        // currently holds.
        if (mode == MODE_WITH_OID) {
            return Conditions.singleOIDNotModifiedCondition(this, obj.objectID, obj.lastModified);
        } else {
            // Mappings without an OID have no identifying condition, so identity-based updates and
            // deletes are unsupported.
            throw new UnsupportedOperationException("No identifying condition defined for mapping on " + table);
        }
    }

    /**
     * Returns a Condition that can be used to delete a single row
     * within the table.
     */
    public Condition getIdentifyingDeleteCondition(DataObject obj) {
        return getIdentifyingCondition(obj);
    }

    /**
     * Computes an update statement based on the field mappings of this class.
     * This method is also used internally by the constructor of this class to 
     * pre-compute constant portions of the statements. Therefore, this method might
     * only be called during the constructor and only with valid column mappings!
     */
    protected String computeUpdateStatement() {
        if (mode == MODE_WITH_OID) {
            // skip the object ID and created columns
            return computePartialUpdateStatement(2);
        } else {
            return computePartialUpdateStatement(0);
        }
    }

    /**
     * Computes a delete statement based on the field mappings of this class.
     * This method is also used internally by the constructor of this class to 
     * pre-compute constant portions of the statements. Therefore, this method might
     * only be called during the constructor and only with valid column mappings!
     */
    protected String computePartialDeleteStatement() {
        return new StringBuffer().append("DELETE FROM ").append(table).toString();
    }

    /**
     * Computes a partial select statement based on the field mappings of this class.
     * This method is also used internally by the constructor of this class to 
     * pre-compute constant portions of the statements. Therefore, this method might
     * only be called during the constructor and only with valid column mappings!
     */
    protected String computePartialSelectStatement() {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT ");
        // Columns are joined with ", "; {"A", "B"} on table T gives "SELECT A, B FROM T".
        for (int i = 0; i < columns.length; i++) {
            buf.append(columns[i]);
            if (i < columns.length - 1) {
                buf.append(", ");
            }
        }
        buf.append(" FROM ").append(table);
        return buf.toString();
    }

    boolean hasObjectIDs() {
        return mode == MODE_WITH_OID;
    }

    /**
     * The default is a no-op hook.
     */
    protected void writeSecondPhase(DataObject dataObject, DataStoreContext ctx) throws SQLException {
    }
}
