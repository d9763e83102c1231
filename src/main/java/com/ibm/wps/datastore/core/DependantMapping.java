package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Column layout rule for every subclass: columns[0] is the owner's object ID, the next
 * selectorColumns entries are the selector, and the rest are data columns. The last
 * lazyLoadColumns of those are lazy and are read only when LOAD_LAZY is requested.
 */
public abstract class DependantMapping extends Mapping {

    //////////////////////////////////////
    //                                  //
    //  Constants                       //
    //                                  //
    //////////////////////////////////////

    /** Load the selector and all non-lazy data columns. */
    public static final int LOAD_DEFAULT = 0;
    /** Load only the selector columns. */
    public static final int LOAD_SELECTOR_ONLY = 1;
    /** Load the selector and the lazy data columns. */
    public static final int LOAD_LAZY = 2;

    /**
     * The index of the column containing the owning objects id. So, currently
     * this column must be the first column.
     */
    public static final int OID_COLUMN = 0;

    /** The number of columns for the selector. */
    public final int selectorColumns;

    //////////////////////////////////////
    //                                  //
    //  Member variables                //
    //                                  //
    //////////////////////////////////////

    /** Number of data columns that should only be loaded by explicit request. */
    public int lazyLoadColumns;

    /** Cached insert statement */
    private String insertStatement;

    /** Cached update statement */
    private String updateStatement;

    /** Cached delete statement */
    private String deleteStatement;

    /** Cached select statements */
    private String[] partialSelectStatement;

    //////////////////////////////////////
    //                                  //
    //  Constructors                    //
    //                                  //
    //////////////////////////////////////

    /**
     * Sole constructor.
     * 
     * @param schemaIdentifier identifier for mapping to physical schemas.
     * @param table the name of the table backing up this object mapping.
     * @param columns mapping of this object's properties to columns.
     * @param selectorColumns number of selector columns.
     * @param lazyLoadColumns number of lazy readable columns.
     */
    public DependantMapping(String schemaIdentifier, String table, String[] columns, int selectorColumns, int lazyLoadColumns) {
        // Prefix the table with the mapped schema, if any
        if (schemaIdentifier != null) {
            // A non-empty mapped schema qualifies the table name, e.g. schema "S" and table "T"
            // give "S.T". A null or empty mapping leaves the name unqualified.
            String mappedSchema = DataStore.getSchema(schemaIdentifier);
            if (mappedSchema != null && mappedSchema.length() > 0) {
                StringBuffer temp = new StringBuffer(mappedSchema);
                temp.append(".");
                temp.append(table);
                table = temp.toString();
            }
        }
        // These fields must be set before the compute methods below, which read table, columns and
        // selectorColumns.
        this.table = table;
        this.columns = columns;
        this.selectorColumns = selectorColumns;
        this.lazyLoadColumns = lazyLoadColumns;
        this.partialSelectStatement = new String[3];

        // Pre-create INSERT, UPDATE and DELETE statements
        this.insertStatement = computeInsertStatement();
        // The compute methods are overridable and run here, during construction, before any
        // subclass field initializers have run.
        this.updateStatement = computeUpdateStatement();
        this.deleteStatement = computeDeleteStatement();

        // Example with 6 columns, 1 selector column and 2 lazy columns: the default load adds
        // columns 2 and 3, and the lazy load adds columns 4 and 5. Owner ID and selector are
        // always selected.
        this.partialSelectStatement[LOAD_DEFAULT] = computePartialSelectStatement(selectorColumns+1, columns.length-lazyLoadColumns);
        // With one selector column the range 0..0 is empty, so only the owner ID and selector
        // columns are selected.
        this.partialSelectStatement[LOAD_SELECTOR_ONLY] = computePartialSelectStatement(0, selectorColumns-1);
        this.partialSelectStatement[LOAD_LAZY] = computePartialSelectStatement(columns.length-lazyLoadColumns, columns.length);
    }

    /** Constructor without schema identifier, with one selector column. */
    public DependantMapping(String table, String[] columns) {
        // Resolves to the four-argument constructor below, giving no schema, one selector column
        // and no lazy columns.
        this(null, table, columns, 0);
    }

    /** Constructor without schema identifier, with one selector column and lazy columns. */
    public DependantMapping(String table, String[] columns, int lazyLoadColumns) {
        this(null, table, columns, lazyLoadColumns);
    }

    /** Constructor with exactly one selector columns. */
    public DependantMapping(String schemaIdentifier, String table, String[] columns) {
        this(schemaIdentifier, table, columns, 1, 0);
    }

    /** Constructor with exactly one selector columns, but also with lazy columns. */
    public DependantMapping(String schemaIdentifier, String table, String[] columns, int lazyLoadColumns) {
        this(schemaIdentifier, table, columns, 1, lazyLoadColumns);
    }

    //////////////////////////////////////
    //                                  //
    //  Accessors                       //
    //                                  //
    //////////////////////////////////////

    /** Tells whether this mapping has data columns. */
    public boolean hasData() {
        // Example: 2 columns with 1 selector column are only owner ID plus selector, so there is
        // no data.
        return columns.length > selectorColumns + 1;
    }

    /** Returns the number of data columns that get loaded only on request. */
    public int getLazyLoadCoumns() {
        return lazyLoadColumns;
    }

    //////////////////////////////////////
    //                                  //
    //  Abstract methods                //
    //                                  //
    //////////////////////////////////////

    /**
     * Accessor method to get the map in which the dependant objects from the
     * data object 'dObj' are registered.
     */
    public abstract DependantMap getDependantMap(DataObject dObj);

    /**
     * Sets all attributes but the selector of the dependant. The 'indexOffset'
     * indicates which is the next field to write.
     */
    protected abstract void putValues(Object dependant, PreparedStatement stmt, int indexOffset) throws DataBackendException, SQLException;

    /**
     * Creates a new dependant object, reading the data columns starting with
     * the given index.
     */
    protected abstract Object readValues(ResultSet resultSet, int indexOffset) throws DataBackendException, SQLException;

    //////////////////////////////////////
    //                                  //
    //  Reading properties              //
    //                                  //
    //////////////////////////////////////

    /** Gets the lazy data columns from the current row. */
    protected Object readLazyValues(ResultSet resultSet, Object dependant, int indexOffset) throws SQLException {
        // Every subclass whose lazyLoadColumns is above zero must override this, because any
        // LOAD_LAZY read ends up here.
        throw new IllegalStateException("Must override 'readLazyValues' for dependant object " + table);
    }

    //////////////////////////////////////
    //                                  //
    //  Reading selector                //
    //                                  //
    //////////////////////////////////////

    /**
     * Gets the value for the selector column from the current row. This
     * implementation reads the column at index 'indexOffset' as a string and
     * returns this string.
     */
    public Object readSelector(ResultSet resultSet, int indexOffset) throws SQLException {
        // A null column value is returned as null without trimming, and only DBMS code 1005 gets
        // trimmed.
        String result = resultSet.getString(indexOffset);
        if (result != null) {
            int dbms = DataStore.getDBMS();
            if (dbms == 1005) {
                // In case the database has padded a char field to the defined length
                result = result.trim();
            }
        }
        return result;
    }

    /**
     * Sets the selector for the given statement. This implementation just
     * writes the result of the object's 'toString' method, so it writes the
     * contents of a 'java.lang.String' object. Subclasses must override this,
     * when the data type of this field is not a string.
     */
    public void putSelector(Object selector, PreparedStatement stmt, int indexOffset) throws SQLException {
        // A null selector throws NullPointerException here. With more than one selector column, an
        // override must fill indexes 2 through 1 + selectorColumns.
        stmt.setString(indexOffset, selector.toString());
    }

    //////////////////////////////////////
    //                                  //
    //  INSERT                          //
    //                                  //
    //////////////////////////////////////

    /** Tells wether the data of this object have changed. */
    public boolean isChanged(Object data) {
        // Always true unless overridden, so every dependant is treated as changed.
        return true;
    }

    /** Gets the 'INSERT' statement for the given object. */
    public String getInsertStatement(ObjectID oID, Object selector, Object dependant) {
        // The arguments are ignored, and the SQL cached in the constructor is returned for every
        // object.
        return insertStatement;
    }

    /** Writes the values of the given object to the given statement. */
    public void fillInsertStatement(ObjectID oID, Object selector, Object dependant, PreparedStatement stmt) throws DataBackendException, SQLException {
        // Parameter order follows the column order: owner ID at 1, selector from 2, data from 2 +
        // selectorColumns.
        writeObjectID(stmt, 1, oID);
        putSelector(selector, stmt, 2);
        putValues(dependant, stmt, 2 + selectorColumns);
    }

    //////////////////////////////////////
    //                                  //
    //  UPDATE                          //
    //                                  //
    //////////////////////////////////////

    /** Gets the 'UPDATE' statement for the given object. */
    public String getUpdateStatement(ObjectID oID, Object selector, Object dependant) {
        return updateStatement;
    }

    /** Writes the values of the given object to the given statement. */
    public void fillUpdateStatement(ObjectID oID, Object selector, Object dependant, PreparedStatement stmt) throws DataBackendException, SQLException {
        putValues(dependant, stmt, 1);
        // Data takes parameters 1 to columns.length - 1 - selectorColumns, so the WHERE part
        // starts right after. Example: 5 columns and 1 selector column put data at 1..3, owner ID
        // at 4 and selector at 5.
        int idx = columns.length - selectorColumns;
        writeObjectID(stmt, idx++, oID);
        putSelector(selector, stmt, idx);
    }

    //////////////////////////////////////
    //                                  //
    //  DELETE                          //
    //                                  //
    //////////////////////////////////////

    /** Gets the 'DELETE' statement for the given object. */
    public String getDeleteStatement() {
        return deleteStatement;
    }

    /** Writes the values of the given object to the given statement. */
    public void fillDeleteStatement(ObjectID oID, Object selector, PreparedStatement stmt) throws SQLException {
        writeObjectID(stmt, 1, oID);
        putSelector(selector, stmt, 2);
    }

    //////////////////////////////////////
    //                                  //
    //  SELECT                          //
    //                                  //
    //////////////////////////////////////

    /**
     * Gets an SQL statement to query the dependant data objects for the given
     * owner. The columns selected are in the order specified by the array
     * 'columns'.
     */
    public String getSelectStatement(int what) {
        StringBuffer sbuff = new StringBuffer(100);
        
        // 'what' must be one of the LOAD_ constants; any other value is outside the three-element
        // array.
        sbuff.append(partialSelectStatement[what]);
        sbuff.append(" WHERE (");
        sbuff.append(columns[OID_COLUMN]);
        sbuff.append(" = ?)");

        return sbuff.toString();
    }

    /**
     * Gets an SQL statement to query and lock for update the dependant data
     * objects for the given owner. The columns selected are in the order
     * specified by the array 'columns'.
     */
    public String getSelectForUpdateStatement(int what) {
        StringBuffer sbuff = new StringBuffer(100);
        int dbms = DataStore.getDBMS();
        
        sbuff.append(partialSelectStatement[what]);
        // For DBMS code 1007 the lock hint goes between the table name and WHERE. Every other DBMS
        // gets FOR UPDATE at the end.
        if (dbms == 1007) {
            sbuff.append(" WITH (UPDLOCK)");
        }
        sbuff.append(" WHERE (");
        sbuff.append(columns[OID_COLUMN]);
        sbuff.append(" = ?)");
        if (dbms != 1007) {
            sbuff.append(" FOR UPDATE");
        }

        return sbuff.toString();
    }

    /** Writes the dependant owner's ID to a prepared statement. */
    public void fillSelectStatement(ObjectID ownerID, PreparedStatement stmt) throws SQLException {
        writeObjectID(stmt, 1, ownerID);
    }

    //////////////////////////////////////
    //                                  //
    //  SINGLE SELECT                   //
    //                                  //
    //////////////////////////////////////

    /**
     * Gets a select statement for fetching the data from one dependant data
     * object. The columns selected are in the order specified by the array
     * 'columns'.
     */
    public String getSingleSelectStatement(int what) {
        StringBuffer buf = new StringBuffer(200);

        buf.append(partialSelectStatement[what]);
        buf.append(" WHERE ( (").append(columns[OID_COLUMN]);
        for (int i = 0; i < selectorColumns; i++) {
            // Example with one selector column: "... WHERE ( (OID = ?) AND (SEL = ?) )". With zero
            // selector columns only the owner condition remains.
            buf.append(" = ?) AND (").append(columns[OID_COLUMN + 1 + i]);
        }
        buf.append(" = ?) )");

        return buf.toString();
    }

    /** writes the dependant owner's ID and selector to a prepared statement. */
    public void fillSingleSelectStatement(ObjectID ownerID, Object selector, PreparedStatement stmt) throws SQLException {
        writeObjectID(stmt, 1, ownerID);
        putSelector(selector, stmt, 2);
    }

    //////////////////////////////////////
    //                                  //
    //  SELECT BATCH                    //
    //                                  //
    //////////////////////////////////////

    /**
     * Gets a select statement for fetching the data from a batch of dependant
     * objects. The columns selected are in the order specified by the array
     * 'columns'.
     */
    public String getSelectBatchStatement(Collection ownerIDs, int what) {
        // One placeholder per owner ID. fillSelectBatchStatement must be given the same collection
        // so the counts match.
        StringBuffer sbuff = new StringBuffer();

        sbuff.append(partialSelectStatement[what]);
        sbuff.append(" WHERE (").append(columns[OID_COLUMN]).append(" IN (");

        int max = ownerIDs.size();
        for (int i = 0; i < max; i++) {
            sbuff.append("?");
            if (i < (max - 1)) {
                sbuff.append(", ");
            }
        }
        sbuff.append("))");

        return sbuff.toString();
    }

    /** writes the dependants' owners' IDs to a prepared statement. */
    public void fillSelectBatchStatement(Collection ownerIDs, PreparedStatement stmt) throws SQLException {
        // Parameters are bound from 1 in iteration order, and every element must be an ObjectID or
        // the cast fails.
        Iterator iter = ownerIDs.iterator();
        int pos = 1;
        while (iter.hasNext()) {
            ObjectID oID = (ObjectID) iter.next();
            writeObjectID(stmt, pos++, oID);
        }
    }

    //////////////////////////////////////
    //                                  //
    //  Read SELECT result              //
    //                                  //
    //////////////////////////////////////

    /** Retrieves the owner's ID from the current result set row. */
    public ObjectID readSelectStatementOID(ResultSet resultSet, ResourceType rType) throws SQLException {
        // Indexes 1 and 2 match the SELECT order: owner ID first, then the selector.
        return readObjectID(resultSet, 1, rType);
    }

    /** Retrieves the selector from the current result set row. */
    public Object readSelectStatementSelector(ResultSet resultSet) throws SQLException {
        return readSelector(resultSet, 2);
    }

    /** Retrieves all other values from the current result set row. */
    public Object readSelectStatementValues(ResultSet resultSet) throws DataBackendException, SQLException {
        // Both the default and the lazy SELECT place their data columns directly after the
        // selector, so one offset serves both.
        return readValues(resultSet, 2 + selectorColumns);
    }

    /** Retrieves the lazy fields from the current result set row. */
    public Object readSelectStatementLazyValues(ResultSet resultSet, Object dObj) throws SQLException {
        return readLazyValues(resultSet, dObj, 2 + selectorColumns);
    }

    //////////////////////////////////////
    //                                  //
    //  Helpers                         //
    //                                  //
    //////////////////////////////////////

    /** Computes the update statement for a changed dependant object. */
    protected String computeUpdateStatement() {
        StringBuffer buf = new StringBuffer(200);

        // SET parameters come first and WHERE parameters after them, which is the order
        // fillUpdateStatement binds.
        buf.append(computePartialUpdateStatement(selectorColumns + 1));
        buf.append(" WHERE ( (").append(columns[OID_COLUMN]);
        for (int i = 0; i < selectorColumns; i++) {
            buf.append(" = ?) AND (").append(columns[OID_COLUMN + 1 + i]);
        }
        buf.append(" = ?) )");

        return buf.toString();
    }

    /** Computes the delete statement for a changed dependant object. */
    protected String computeDeleteStatement() {
        StringBuffer buf = new StringBuffer(100);

        buf.append("DELETE FROM ").append(table);
        // Example with one selector column: "DELETE FROM T WHERE ( (OID = ?) AND (SEL = ?) )",
        // bound by fillDeleteStatement as owner ID then selector.
        buf.append(" WHERE ( (").append(columns[OID_COLUMN]);
        for (int i = 0; i < selectorColumns; i++) {
            buf.append(" = ?) AND (").append(columns[OID_COLUMN + 1 + i]);
        }
        buf.append(" = ?) )");

        return buf.toString();
    }

    /**
     * Computes the SELECT ... FROM part selecting the owner ID, the selector
     * and the data columns from 'startIndex' up to, not including, 'endIndex'.
     */
    protected String computePartialSelectStatement(int startIndex, int endIndex) {
        StringBuffer buf = new StringBuffer();

        // Owner ID and selector columns are always selected, and a start index not below the end
        // index adds no data columns.
        buf.append("SELECT ").append(columns[OID_COLUMN]);
        for (int i = 0; i < selectorColumns; i++) {
            buf.append(", ").append(columns[OID_COLUMN + 1 + i]);
        }
        for (int i = startIndex; i < endIndex; i++) {
            buf.append(", ").append(columns[i]);
        }

        buf.append(" FROM ").append(table);

        return buf.toString();
    }

    /**
     * Hook for writing further data after the dependant was stored; does
     * nothing by default.
     */
    protected void writeSecondPhase(ObjectID oID, Object selector, Object dependant, DataStoreContext ctx) throws SQLException {
    }
    
}
