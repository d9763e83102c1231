/*
 * Moves row data between JDBC result sets and prepared statements for a table copy. readDataRow
 * turns the current source row into a list of Java objects, one per column, and marks SQL nulls
 * with the "<NULL>" string; on Oracle it reads LOBs through the driver's locators.
 * updatePreparedStatement binds such a list to the target statement by target column type. For
 * database type 4, LOB values are bound as empty placeholders and queued in the static arrays,
 * while the setters build WHERE clauses that name the row. After the insert runs, insertOracleBlob
 * and insertOracleClob reselect each placeholder FOR UPDATE and write the queued data, so these
 * calls must run in this order, one row at a time.
 */
package com.ibm.wps.config.db.util;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.transfer.RowHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * RowHelper is a collection of common routines
 * used to read and write JDBC data from 
 * table rows
 */
public class RowHelper {
    //	 Resource bundle for log messages
    private static ResourceBundleHelper rbh = new ResourceBundleHelper(
            RowHelper.class.getPackage().getName() + ".util");

    private static Logger log = LogContainer.getLogger(RowHelper.class);

    // --------------------------------------------------------
    // The following vars/flags are used for LOB handling
    // --------------------------------------------------------
    public static boolean isBlob = false;
    /**
     * Set to true whenever a LOB placeholder is bound, and cleared to false by insertOracleBlob
     * and insertOracleClob.
     */
    public static boolean isClob = false;
    /**
     * Set when a blank value has been replaced by a single space, so the setter binds it without
     * trimming. Each setter that sets it also resets it to false before returning.
     */
    public static boolean oracleNull = false;
    /**
     * Holds the names of the queued BLOB columns, indexed by blobIndex. It starts with one slot;
     * updatePreparedStatement gives it one slot per column for database type 4.
     */
    public static String[] blobColumnName = { "" };
    /**
     * Collects "TABLE.COL=literal AND " terms for every column the setters record. The insert
     * methods cut off the last four characters, so "T.ID=5 AND " becomes "T.ID=5 ".
     */
    public static StringBuffer lobWhereClause = null;
    public static String[] clobColumnName = { "" };
    /**
     * Same format as lobWhereClause, but holds only the terms for columns listed in primaryKeys.
     */
    public static StringBuffer pkLobWhereClause = null;
    /**
     * Holds the byte arrays, matched by position with blobColumnName, that insertOracleBlob writes
     * into the placeholders.
     */
    public static Object[] blobBytesList = new Object[1];
    public static Object[] clobDataList = new Object[1];
    /**
     * Number of BLOBs queued for the current row and the next free slot. The CLOB counter works
     * the same way for the clob arrays.
     */
    public static int blobIndex = 0;
    public static int clobIndex = 0;
    /**
     * Starts true. checkInvalidPkForWhereClause sets it to false when a primary-key column takes a
     * path that adds no WHERE term. init does not reset it, so it stays false for every later row.
     */
    public static boolean usePKs = true;

    /**
     * Initializes key variables required to help set oracle null data
     * with prepared statements.
     */
    private static void init() {
        // Runs at the start of each updatePreparedStatement, so every row starts with empty WHERE
        // buffers and zero LOB counts. usePKs and the contents of the name and data arrays are
        // left unchanged.
        isBlob = false;
        isClob = false;
        oracleNull = false;
        lobWhereClause = new StringBuffer();
        pkLobWhereClause = new StringBuffer();
        blobIndex = 0;
        clobIndex = 0;
    }

    /**
     *  Read data out of the current query row.  Works well with Lobs.
     */
    public static List readDataRow(ResultSet rs, List columns,
            boolean isOracleDB, Table t) throws SQLException {
        // The output list follows the order of columns, and idx is the 1-based JDBC index, so
        // columns must match the select list position by position.
        List data = new ArrayList(columns.size());
        int idx = 1;
        Object value = null;
        for (Iterator iter = columns.iterator(); iter.hasNext();) {
            Column col = (Column) iter.next();
            switch (col.getType()) {
            // BIGINT, -5, long
            case Types.BIGINT:
                // JDBC primitive getters return 0 for SQL NULL; the wasNull check after the switch
                // replaces that 0 with "<NULL>".
                value = new Long(rs.getLong(idx));
                break;

            //BINARY, -2, byte[]
            case Types.BINARY:

                //VARBINARY, -3, byte[]
            case Types.VARBINARY:

                //LONGVARBINARY, -4, byte[]
            case Types.LONGVARBINARY:

                //BLOB, 2004, byte[]
            case Types.BLOB:

                //BIT[non-ANSI], -7, boolean
            case Types.BIT:
                // On Oracle, readBinaryData reads BLOB locators, turns BIT into an Integer and
                // reads other binary types with getBytes. Elsewhere, BIT becomes an Integer and
                // the rest become byte arrays.
                if (isOracleDB) {
                    value = readBinaryData(col, value, rs, idx);
                } else {
                    if (col.getType() == Types.BIT) {
                        value = new Integer(rs.getInt(idx));
                    } else {
                        value = rs.getBytes(idx);
                    }
                }
                break;

            //CHAR, 1, String
            case Types.CHAR:

                //CLOB, 2005, String
            case Types.CLOB:

                //VARCHAR, 12, String
            case Types.VARCHAR:

                //LONGVARCHAR, -1, longvarchar
            case Types.LONGVARCHAR:
                if (isOracleDB) {
                    value = readStringData(col, value, rs, idx);
                } else {
                    value = rs.getString(idx);
                }
                break;

            //TINYINT, -6, byte
            case Types.TINYINT:
                value = new Byte(rs.getByte(idx));
                break;

            //SMALLINT, 5, short
            case Types.SMALLINT:
                value = new Short(rs.getShort(idx));
                break;

            //INTEGER, 4, int
            case Types.INTEGER:
                value = new Integer(rs.getInt(idx));
                break;

            //TIMESTAMP, 93, Timestamp
            case Types.TIMESTAMP:

            //DATE, 91, Date
            case Types.DATE:
                // DATE is read as a Timestamp as well, so the time of day is kept. setDateData
                // later casts the value to Timestamp.
                value = rs.getTimestamp(idx);
                break;

            //FLOAT, 6, double
            case Types.FLOAT:
                value = new Double(rs.getDouble(idx));
                break;

            //NUMERIC, 2, BigDecimal
            case Types.NUMERIC:
                value = rs.getBigDecimal(idx);
                break;

            //DOUBLE, 8, double
            case Types.DOUBLE:
                value = new Double(rs.getDouble(idx));
                break;

            //DECIMAL, 3, BigDecimal
            case Types.DECIMAL:
                value = rs.getBigDecimal(idx);
                break;

            default:
                // A column with a type code not listed above can still be an Oracle LOB by its
                // type name. Any other such column stores the string "null" and logs a warning.
                if (isOracleDB) {
                    // Try LOB Readers
                    if ((col.getTypeName().equalsIgnoreCase("BLOB"))
                            || (col.getType() == Types.BLOB)) {
                        value = readBinaryData(col, value, rs, idx);
                    } else if ((col.getTypeName().equals("CLOB"))
                            || (col.getType() == Types.CLOB)) {
                        // Uses oracle string reader
                        value = readStringData(col, value, rs, idx);
                    } else {
                        value = "null";
                        log.log(Level.WARNING,
                                "warn.column.type.no.match", new Object[] {
                                        col.getName(), col.getTypeName() });
                    }
                } else {
                    // Fixed-length 18 byte binary columns
                    if (col.getTypeName().equalsIgnoreCase("binary18")) {
                        // Copies exactly the first 18 bytes. A shorter array makes
                        // System.arraycopy throw IndexOutOfBoundsException, and any extra bytes
                        // are dropped.
                        byte[] temp = rs.getBytes(idx);
                        if (temp == null) {
                            // A null byte array means SQL NULL, so the wasNull check below turns
                            // this "null" into "<NULL>".
                            value = "null";
                            break;
                        } else {
                            value = new byte[18];
                            System.arraycopy(temp, 0, (byte[]) value, 0, 18);
                            break;
                        }
                    }
                    value = "null";
                    log.log(Level.WARNING,
                            "warn.column.type.no.match", new Object[] {
                                    col.getName(), col.getTypeName() });
                }
                break;

            }
            // Check to see if value is NULL
            if (rs.wasNull()) {
                //If it is null, then set the data to the null string
                value = "<NULL>";
            }
            // Each entry is the typed value, the literal "<NULL>", or "null" for an unmatched
            // type. A source row (5, NULL, 'abc') of BIGINT, INTEGER and VARCHAR yields [Long 5,
            // "<NULL>", "abc"].
            data.add(value);
            idx++;
        }
        return data;
    }

    /**
     * Populate the passed in prepared statement with the row data.  
     * It is assumed that the driver may use streams (in the case Oracle LOBs), 
     * so the statement should not yet be executed upon exit of this method.
     * @throws DatabaseTransferException if the values in <code>rowData</code> don't match the column list, or another DB error occurs
     */
    public static PreparedStatement updatePreparedStatement(
            RowHandler rowHandler, Database database, Table table,
            List primaryKeys) throws DatabaseTransferException {
        // Must run before any setter, because the setters append to the WHERE buffers and LOB
        // slots that init clears.
        init();
        PreparedStatement stmt = rowHandler.getPrepStatement();
        List oldColumns = rowHandler.sourceColumnList;
        List newColumns = rowHandler.targetColumnList;
        List rowValues = rowHandler.getRowData().getRow();
        List newColumnListSorted = new LinkedList();
        // The sorted list is read with the same index i as rowValues and oldColumns below, so
        // position i must be the same column in all three lists.
        newColumnListSorted = DatabaseHelper.sortColumns(oldColumns,
                newColumns);
        int numColumns = newColumnListSorted.size();
        try {
            // Clears the previous row's bindings. A failure here is only logged and binding goes
            // on.
            stmt.clearParameters();
        } catch (SQLException e) {
            log.log(Level.SEVERE, "error.clearing.statement", e);
        }
        clobIndex = 0;
        blobIndex = 0;
        // Oracle
        if (database.getDbType() == 4) {
            // Each column queues at most one LOB, so one slot per column is enough. For example, 6
            // columns give 6 slots in each array.
            blobColumnName = new String[numColumns];
            clobColumnName = new String[numColumns];
            blobBytesList = new Object[numColumns];
            clobDataList = new Object[numColumns];
        }

        // The counts must match except for database types 2 and 3. On other types, 5 values
        // against 6 columns throws before anything is bound.
        if ((rowValues.size() != numColumns)
                && (database.getDbType() != 2)
                && (database.getDbType() != 3)) {
            log.log(Level.SEVERE, "error.validating.data", table.getTargetName());
            String msg = rbh.getString("error.validating.data.count", String
                    .valueOf(rowValues.size()), (String.valueOf(numColumns)));
            log.log(Level.SEVERE, msg);
            throw new DatabaseTransferException("Column number mismatch");
        }

        for (int i = 0; i < numColumns; i++) // iterate thru the columns for this table
        {
            Column col = (Column) newColumnListSorted.get(i);
            // The comparison with "<NULL>" is by reference, which works because readDataRow stores
            // that literal. Both "<NULL>" and null go to setNullData and add no WHERE term.
            Object origValue = rowValues.get(i);
            // In our case, "<NULL>" will be inserted into the data value upon treading a null value
            if (origValue == "<NULL>") { // Value is NULL
                //Set it to null in the prepared statement
                setNullData(database, table, col, stmt, i);
            } else if (origValue == null) { // Null value has not yet been identified
                // Set it to null in the prepared statement
                setNullData(database, table, col, stmt, i);
            } else {
                try {
                    // The switch uses the target column's type, while the value keeps its source
                    // Java type, so each setter converts from whatever Number, String or byte
                    // array it receives.
                    switch (col.getType()) { // each value, based on the column type
                    // we have to do a conversion
                    // ARRAY not supported
                    //BINARY, -2, byte[]
                    case Types.BINARY:
                        //VARBINARY, -3, byte[]
                    case Types.VARBINARY:
                        //LONGVARBINARY, -4, byte[]
                    case Types.LONGVARBINARY:
                        //BLOB, 2004, byte[]
                    case Types.BLOB:
                        //BIT[non-ANSI], -7, boolean
                    case Types.BIT:
                        setBinaryData(origValue, database, table, col, stmt, i,
                                primaryKeys, oldColumns);
                        break;
                    case Types.BIGINT:
                        setBigIntData(origValue, table, col, stmt, i,
                                primaryKeys);
                        break;
                    case Types.LONGVARCHAR:
                    case Types.VARCHAR:
                    case Types.CHAR:
                        setCharacterAndStringData(origValue, database, table,
                                col, stmt, i, primaryKeys, oldColumns);
                        break;
                    case Types.DECIMAL:
                        setDecimalData(origValue, table, col, stmt, i,
                                primaryKeys);
                        break;
                    case Types.NUMERIC:
                        setNumericData(origValue, table, col, stmt, i,
                                primaryKeys);
                        break;
                    case Types.INTEGER:
                        setIntegerData(origValue, stmt, table, col, primaryKeys,
                                i);
                        break;
                    case Types.SMALLINT:
                        // A value that is not a Number throws ClassCastException here, and the
                        // catch block below reports it.
                        stmt.setShort(i + 1, ((Number) origValue).shortValue());
                        break;
                    case Types.FLOAT:
                        setFloatData(origValue, stmt, table, col, primaryKeys,
                                i);
                        break;
                    case Types.DOUBLE:
                        setDoubleData(origValue, stmt, table, col, primaryKeys,
                                i);
                        break;
                    // TINYINT, -6, int
                    case Types.TINYINT:
                        stmt.setByte(i + 1, ((Number) origValue).byteValue());
                        break;
                    case Types.DATE:
                        setDateData(table, col, primaryKeys, origValue, stmt, i);
                        break;
                    case Types.TIMESTAMP:
                        setTimestampData(table, col, primaryKeys, origValue,
                                stmt, i);
                        break;
                    case Types.CLOB:
                        setClobData(table, primaryKeys, origValue, database,
                                col, stmt, i);
                        break;
                    default:
                        if ((database.getDbType() == 4)
                                && (col.getTypeName().equals("BLOB"))) {
                            // The empty LOB holds the row's place; the bytes are queued and
                            // written by insertOracleBlob once the statement has run.
                            stmt.setBlob(i + 1, BLOB.empty_lob());
                            isBlob = true;
                            log.fine("Current BLOB index set to: " + blobIndex);
                            blobColumnName[blobIndex] = col.getName();
                            blobBytesList[blobIndex] = null;
                            blobBytesList[blobIndex] = (byte[]) origValue;
                            blobIndex++;

                        } else if ((database.getDbType() == 4)
                                && (col.getTypeName().equals("CLOB"))) {
                            // A non-nullable CLOB given an empty string is bound as a one-space
                            // string instead of a LOB, and nothing is queued for it.
                            if (!col.isNullable()
                                    && (origValue.toString().length() == 0)) {
                                origValue = new String(" ");
                                stmt.setString(i + 1, (String) origValue);

                            } else {
                                stmt.setClob(i + 1, CLOB.empty_lob());
                                isClob = true;
                                log.fine("Current CLOB index set to: "
                                        + clobIndex);
                                clobColumnName[clobIndex] = col.getName();
                                clobDataList[clobIndex] = null;
                                clobDataList[clobIndex] = (String) origValue;
                                clobIndex++;
                            }
                        }

                        else if ((database.getDbType() == 6)
                                && (col.getTypeName().equalsIgnoreCase(
                                        "binary18"))) {
                            // Database type 6 binary18 columns accept a byte array or a String,
                            // which is encoded as UTF-8; any other value type throws.
                            byte[] received = null;
                            if (origValue instanceof byte[]) {
                                received = (byte[]) origValue;
                            } else if (origValue instanceof String) {
                                log
                                        .fine("STRING Type insert into Binary has been found for column: "
                                                + col.getName());
                                received = ((String) origValue).getBytes("UTF8");
                            } else {
                                log.log(Level.SEVERE,
                                        "error.no.mapping.INFORMIX", col
                                                .getName());
                                String msg = rbh.getString(
                                        "error.no.mapping.1.INFORMIX",
                                        origValue.getClass().toString(), col
                                                .getTypeName(), String
                                                .valueOf(col.getType()),
                                        origValue.toString());
                                log.log(Level.SEVERE, msg);
                                throw new DatabaseTransferException(
                                        "Invalid Column Mapping for INFORMIX binary18");
                            }
                            stmt.setBytes(i + 1, received);
                        }

                        else {
                            // Every other target type with an unlisted type code is rejected,
                            // after logging the value's class, the target type and the value.
                            log.log(Level.SEVERE, "error.no.mapping", col
                                    .getName());
                            String msg = rbh.getString("error.no.mapping.1",
                                    origValue.getClass().toString(), col
                                            .getTypeName(), String.valueOf(col
                                            .getType()), origValue.toString());
                            log.log(Level.SEVERE, msg);
                            throw new DatabaseTransferException(
                                    "Invalid Column Mapping");
                        }
                        break;
                    }
                } catch (Exception ex) // ClassCastException, others SQLException)
                {
                    // Any exception from the switch, including ClassCastException from a
                    // mismatched value, is logged with the source column type from oldColumns, the
                    // target column type and the value, then rethrown wrapped.
                    String msg = rbh
                            .getString("error.populating.prepared.statement",
                                    col.getName());
                    log.log(Level.SEVERE, msg, ex);
                    msg = rbh.getString(
                            "error.populating.prepared.statement.1", ((Column) oldColumns.get(i)).getTypeName(),
                            String.valueOf(((Column) oldColumns.get(i))
                                    .getType()));
                    log.log(Level.SEVERE, msg);
                    log.log(Level.SEVERE, "error.populating.prepared.statement.2",		
                            new Object[] {  col.getTypeName(),
                                    String.valueOf(col.getType()) });
                    log.log(Level.SEVERE,
                            "error.populating.prepared.statement.3",
                            new Object[] {  origValue.getClass(),
                                    origValue });
                    throw new DatabaseTransferException(ex);
                }
            }
        }
        // Returned without being executed. For database type 4, the caller runs it and then calls
        // insertOracleBlob or insertOracleClob while the queued LOB data is still in place.
        return stmt;
    }

    /**
     * Writes each queued BLOB into its row after the insert has run. It uses the primary-key WHERE
     * clause when keys exist and usePKs is true, and otherwise matches on every recorded column.
     * For example, it builds SELECT S.T.DATA FROM S.T WHERE ( T.ID=5 ) FOR UPDATE.
     */
    public static void insertOracleBlob(List oldDBColumns, List rowList,
            Database database, Table table, Schema schema, List primaryKeys)
            throws SQLException, Exception {
        String whereClause = "";
        String command = "";
        if (usePKs) {
            log.fine("Using primary keys for this LOB insert");
        } else {
            log.fine("Not using primary keys for this LOB insert");
        }

        for (int t = 0; t < blobIndex; t++) {
            // Autocommit is turned off so the row lock taken by FOR UPDATE lasts through the LOB
            // write. This method never commits.
            Connection conn = database.getConnection();
            conn.setAutoCommit(false);
            if ((!(primaryKeys.isEmpty()) || primaryKeys.size() > 0)
                    && (usePKs)) {
                // Removes the trailing "AND ". If the chosen buffer holds fewer than four
                // characters, substring throws StringIndexOutOfBoundsException.
                whereClause = pkLobWhereClause.substring(0, pkLobWhereClause
                        .length() - 4);
            } else {
                whereClause = lobWhereClause.substring(0,
                        lobWhereClause.length() - 4);
            }
            command = "SELECT "
                    + schema.getName()
                    + "."
                    + table.getTargetName().toUpperCase(Locale.ENGLISH)
                    + "."
                    + blobColumnName[t].toUpperCase(Locale.ENGLISH)
                    + " FROM "
                    + schema.getName().toUpperCase(Locale.ENGLISH)
                    + "."
                    + table.getTargetName().toUpperCase(Locale.ENGLISH)
                    + " WHERE ( "
                    + whereClause
                    + ") FOR UPDATE";

            log.fine("Found BLOB -- UPDATING -- " + command);
            PreparedStatement prepStmt = conn.prepareStatement(command);
            ResultSet rs = prepStmt.executeQuery();
            log.fine("Select statement successfully executed");
            if (rs.next()) {
                // trim(0) empties the locator before putBytes writes at offset 1, because LOB
                // offsets start at 1.
                BLOB oracleBlob = (BLOB) rs.getBlob(1);
                //				Truncate the blob column first
                oracleBlob.trim(0);
                oracleBlob.putBytes(1, (byte[]) blobBytesList[t]);
                log.fine("BLOB has been successfully inserted");
            } else {
                // Throws when no row matches. When several rows match, only the first is written.
                throw new DatabaseTransferException(
                        "Unable to locate BLOB placeholder entry");
            }
            rs.close();
            prepStmt.close();
            isBlob = false;
            // Clears the slot once its data is written. blobIndex itself is reset by init for the
            // next row.
            blobColumnName[t] = null;
            blobBytesList[t] = null;
        }
    }

    /**
     * Does the same as insertOracleBlob for the queued CLOB strings, writing them with putString
     * after trimming the locator to empty.
     */
    public static void insertOracleClob(List oldDBColumns, List rowList,
            Database database, Table table, Schema schema, List primaryKeys)
            throws SQLException, Exception {
        String whereClause = "";
        String command = "";
        if (usePKs) {
            log.fine("Using primary keys for this LOB insert");
        } else {
            log.fine("Not using primary keys for this LOB insert");
        }

        for (int i = 0; i < clobIndex; i++) {
            Connection conn = database.getConnection();
            // Autocommit is turned off so the FOR UPDATE lock lasts through the write; this method
            // does not commit.
            conn.setAutoCommit(false);
            if ((!(primaryKeys.isEmpty()) || primaryKeys.size() > 0)
                    && (usePKs)) {
                whereClause = pkLobWhereClause.substring(0, pkLobWhereClause
                        .length() - 4);
            } else {
                whereClause = lobWhereClause.substring(0,
                        lobWhereClause.length() - 4);
            }
            command = "SELECT "
                    + schema.getName()
                    + "."
                    + table.getTargetName().toUpperCase(Locale.ENGLISH)
                    + "."
                    + clobColumnName[i].toUpperCase(Locale.ENGLISH)
                    + " FROM "
                    + schema.getName().toUpperCase(Locale.ENGLISH)
                    + "."
                    + table.getTargetName().toUpperCase(Locale.ENGLISH)
                    + " WHERE ( "
                    + whereClause
                    + ") FOR UPDATE";
            log.fine("Found CLOB -- UPDATING -- " + command);
            PreparedStatement prepStmt = conn.prepareStatement(command);
            ResultSet rs = prepStmt.executeQuery();
            log.fine("Select statement successfully executed");
            if (rs.next()) {
                CLOB oracleClob = (CLOB) rs.getClob(1);
                //				Truncate the clob data first
                oracleClob.trim(0);
                oracleClob.putString(1, (String) clobDataList[i]);
            } else {
                throw new DatabaseTransferException(
                        "Unable to locate CLOB placeholder entry");
            }
            rs.close();
            prepStmt.close();
            isClob = false;
            // Clears the slot once its data is written; clobIndex is reset by init for the next
            // row.
            clobColumnName[i] = "";
            clobDataList[i] = null;
        }
    }

    /**
     * For BLOB columns, reads the whole stream once to count its length, then passes that length
     * to DatabaseHelper.blobToByteArray. BIT columns become Integers, and every other column is
     * read with getBytes.
     */
    private static Object readBinaryData(Column col, Object value,
            ResultSet rs, int idx) throws SQLException {
        if ((col.getTypeName().equalsIgnoreCase("BLOB"))
                || (col.getType() == Types.BLOB)) {
            int length = -1;
            int totLength = 0;
            BLOB blobLoc = ((OracleResultSet) rs).getBLOB(idx);
            try {
                InputStream blobStream = blobLoc.getBinaryStream();
                int size = blobLoc.getBufferSize();
                byte[] Bbuffer = new byte[size];
                log.fine("Reading blob...");
                // With a 4096-byte buffer, a 10000-byte BLOB reads 4096, 4096 and 1808 bytes, so
                // totLength ends at 10000.
                while ((length = blobStream.read(Bbuffer)) != -1) {
                    totLength = totLength + length;
                }
                blobStream.close();
                log.fine("Length of BLOB read: " + totLength);
            } catch (Exception someException) {
                // Any exception while streaming, such as a null locator, falls back to getBytes
                // for this column.
                log.fine("Oracle LOB is empty, pulling bytes");
                value = rs.getBytes(idx);
                return value;
            }
            value = DatabaseHelper.blobToByteArray(blobLoc, totLength);

        } else if (col.getType() == Types.BIT) {
            value = new Integer(rs.getInt(idx));

        }
        // Try getBytes()
        else {
            value = rs.getBytes(idx);
        }
        return value;
    }

    /**
     * For CLOB columns, counts the characters through a Reader, then takes the whole text with
     * getSubString. Non-CLOB columns are read with getString.
     */
    private static Object readStringData(Column col, Object value,
            ResultSet rs, int idx) throws SQLException {
        // Possible readers for CHAR or VARCHAR -> CLOB, VARCHAR, LONGVARCHAR

        if ((col.getTypeName().equals("CLOB"))
                || (col.getType() == Types.CLOB)) {
            int length = -1;
            int totLength = 0;
            CLOB clobLoc = ((OracleResultSet) rs).getCLOB(idx);
            try {
                length = -1;
                totLength = 0;
                Reader clobStream = clobLoc.getCharacterStream();
                int size = clobLoc.getBufferSize();
                char[] Cbuffer = new char[size];
                log.fine("Reading clob...");
                while ((length = clobStream.read(Cbuffer)) != -1) {
                    totLength = totLength + length;
                }
                clobStream.close();
                log.fine("Length of CLOB read: " + totLength);
            } catch (Exception someException) {
                log.fine("Oracle LOB is empty or null, pulling string");
                value = rs.getString(idx);
                return value;
            }
            log.fine("Size of this CLOB is " + totLength);

            // getSubString starts at position 1. A zero count falls back to getString, which gives
            // an empty string or null.
            if (totLength > 0) {
                value = clobLoc.getSubString(1, totLength);
            } else {
                value = rs.getString(idx);
            }
        }

        else {
            value = rs.getString(idx);
        }
        return value;
    }

    /**
     * Binds SQL NULL by the column's type code. Only database type 4 columns with type OTHER and
     * type name "BLOB" get an empty LOB instead, and that LOB is not queued, so it stays empty.
     */
    private static void setNullData(Database database, Table table, Column col,
            PreparedStatement stmt, int index) throws DatabaseTransferException {
        try {
            // Special case for Oracle LOBs
            if ((database.getDbType() == 4)
                    && (col.getType() == (Types.OTHER))
                    && (col.getTypeName().equals("BLOB"))) {
                stmt.setBlob(index + 1, BLOB.empty_lob());
            } else {
                stmt.setNull(index + 1, col.getType());
            }
        } catch (Exception e) {
            String msg = rbh.getString("error.setting.null", col.getName(), String
                    .valueOf(col.getType()));
            log.log(Level.SEVERE, msg, e);
            throw new DatabaseTransferException(msg);
        }
    }

    /**
     * Every Number path narrows to long, so 3.9 binds as 3. A non-Number value is only logged,
     * which leaves this parameter unbound.
     */
    private static void setBigIntData(Object origValue, Table table,
            Column col, PreparedStatement stmt, int index, List primaryKeys)
            throws SQLException {
        if (origValue instanceof Double)
        {
            stmt.setLong(index + 1, ((Double) origValue).longValue());		
        } else if (origValue instanceof Long) {
            stmt.setLong(index + 1, ((Number) origValue).longValue());
        } else if (origValue instanceof Float) {
            stmt.setLong(index + 1, ((Float) origValue).longValue());
        } else if (origValue instanceof Number) {
            stmt.setLong(index + 1, ((Number) origValue).longValue());
        } else {
            log.log(Level.SEVERE, "error.set.integer");
            String msg = rbh.getString(col.getName(), col.getTypeName(), String
                    .valueOf(col.getType()));
            log.log(Level.SEVERE, "error.dump.column", msg);
            log.log(Level.SEVERE, "error.dump.value", new Object[] { origValue,
                    origValue.getClass() });
        }
        // Normalizes numbers to Long for the WHERE term, so Double 5.0 is written as 5 rather than
        // 5.0.
        updateWhereClause(origValue instanceof Number ? (Object) new Long(((Number) origValue).longValue()) : origValue, table, col, primaryKeys);
    }

    /**
     * Adds a term only when the target table has Oracle LOBs. For table T, column ID and value 5,
     * it appends "T.ID=5 AND " to lobWhereClause, and to pkLobWhereClause as well when ID is in
     * primaryKeys.
     */
    private static void updateWhereClause(Object origValue, Table table,
            Column col, List primaryKeys) {
        if (table.targetContainsOracleLobs()) {
            String colValue = toWhereClauseLiteral(origValue);
            if (primaryKeys.indexOf(col.getName()) >= 0) {
                pkLobWhereClause.append(table.getTargetName()).append("."
                        + col.getName()).append("=").append(
                        colValue + " AND ");
            }

            lobWhereClause.append(table.getTargetName()).append("."
                    + col.getName()).append("=").append(
                    colValue + " AND ");
        }
    }

    /**
     * Numbers are written unquoted. Other values are trimmed, then quoted with inner quotes
     * doubled, so O'Brien becomes 'O''Brien'.
     */
    private static String toWhereClauseLiteral(Object value) {
        String text = value.toString().trim();
        if (value instanceof Number) {
            return text;
        }
        return "'" + StringHelper.replaceAllInstancesOf(text, "'", "''") + "'";
    }
    /**
     * Called for columns whose values never enter the WHERE clauses, such as binary, CLOB, date
     * and timestamp columns. If such a column is a primary key, the key-only clause could not find
     * the row, so usePKs is turned off.
     */
    private static void checkInvalidPkForWhereClause(Table table, Column col,
            List primaryKeys) {
        if (table.targetContainsOracleLobs()) {
            if ((primaryKeys.indexOf(col.getName()) >= 0) && (usePKs == true)) {
                usePKs = false;
            }
        }
    }

    /**
     * Doubles single quotes first and then trims when asked, so "  it's " becomes 'it''s' with
     * trim and '  it''s ' without.
     */
    private static void updateCharacterWhereClause(Object origValue,
            Table table, Column col, List primaryKeys, boolean trim) {
        if (table.targetContainsOracleLobs()) {
            String colValue = StringHelper.replaceAllInstancesOf(origValue
                    .toString(), "'", "''");
            if (trim) {
                colValue = colValue.trim();
            }
            if (primaryKeys.indexOf(col.getName()) >= 0) {
                pkLobWhereClause.append(table.getTargetName()).append("."
                        + col.getName()).append("=").append("'").append(
                        colValue + "'" + " AND ");
            }

            lobWhereClause.append(table.getTargetName()).append("."
                    + col.getName()).append("=").append(
                    "'" + colValue + "'" + " AND ");
        }
    }

    /**
     * Double binds with setDouble, Long with setLong and Float with setFloat; any other Number,
     * BigDecimal included, binds as a double. A non-Number value is logged and left unbound, but
     * still enters the WHERE clause as a quoted string.
     */
    private static void setNumericData(Object origValue, Table table,
            Column col, PreparedStatement stmt, int index, List primaryKeys)
            throws SQLException {
        if (origValue instanceof Double) {
            stmt.setDouble(index + 1, ((Double) origValue).doubleValue());

        } else if (origValue instanceof Long) {
            stmt.setLong(index + 1, ((Number) origValue).longValue());

        } else if (origValue instanceof Float) {
            stmt.setFloat(index + 1, ((Float) origValue).floatValue());
        } else if (origValue instanceof Number) {
            stmt.setDouble(index + 1, ((Number) origValue).doubleValue());
        } else {
            log.log(Level.SEVERE, "error.no.mapping", col.getName());
            String msg = rbh.getString("error.no.mapping.1", origValue
                    .getClass().toString(), col.getTypeName(), String
                    .valueOf(col.getType()), origValue.toString());
            log.log(Level.SEVERE, msg);
        }
        updateWhereClause(origValue, table, col, primaryKeys);

    }

    /**
     * Only a BigDecimal is bound as it stands. Other Numbers pass through a double, or a float for
     * Float, so the BigDecimal holds that floating value's exact binary expansion.
     */
    private static void setDecimalData(Object origValue, Table table,
            Column col, PreparedStatement stmt, int index, List primaryKeys)
            throws SQLException {
        if (origValue instanceof BigDecimal) {
            stmt.setBigDecimal(index + 1, (BigDecimal) origValue);
        } else if (origValue instanceof Double) {
            stmt.setBigDecimal(index + 1, new BigDecimal(((Double) origValue)
                    .doubleValue()));
        } else if (origValue instanceof Long) {
            stmt.setBigDecimal(index + 1, new BigDecimal(((Long) origValue)
                    .doubleValue()));
        } else if (origValue instanceof Float) {
            stmt.setBigDecimal(index + 1, new BigDecimal(((Float) origValue)
                    .floatValue()));
        } else if (origValue instanceof Number) {
            stmt.setBigDecimal(index + 1, new BigDecimal(((Number) origValue)
                    .doubleValue()));
        } else {
            log.log(Level.SEVERE, "error.no.mapping", col.getName());
            String msg = rbh.getString("error.no.mapping.1", origValue
                    .getClass().toString(), col.getTypeName(), String
                    .valueOf(col.getType()), origValue.toString());
            log.log(Level.SEVERE, msg);
        }
        updateWhereClause(origValue, table, col, primaryKeys);
    }

    /**
     * Branch order matters. An Oracle BLOB is checked first, then a string going into a FOR BIT
     * DATA or RAW type, then any other string, which is encoded as UTF-8, then BIT numbers, then a
     * type 2 BLOB stream, and finally a plain byte array.
     */
    private static void setBinaryData(Object origValue, Database database,
            Table table, Column col, PreparedStatement stmt, int index,
            List primaryKeys, List oldColumns) throws SQLException,
            UnsupportedEncodingException, DatabaseTransferException {
        // Binary values never add WHERE terms, so a binary primary key turns off key-based LOB
        // lookup.
        checkInvalidPkForWhereClause(table, col, primaryKeys);
        if ((database.getDbType() == 4)
                && (col.getTypeName().equals("BLOB"))) {
            stmt.setBlob(index + 1, BLOB.empty_lob());
            isBlob = true;
            log.fine("Current BLOB index set to: " + blobIndex);
            blobColumnName[blobIndex] = col.getName();
            blobBytesList[blobIndex] = null;
            blobBytesList[blobIndex] = (byte[]) origValue;
            blobIndex++;

        }

        else if ((col.getTypeName().indexOf("FOR BIT DATA") >= 0)
                && (origValue.getClass().toString().indexOf("String") >= 0)) {
            /*
             * Conversions for Oracle
             */
            log
                    .fine("CHARACTER type with 'FOR BIT DATA' marker has been found for column: "
                            + col.getName());

            // On database type 4, a blank string for a non-nullable column becomes one space and
            // is bound untrimmed. Any other string is trimmed, so " ab " binds as "ab".
            if ((database.getDbType() == 4)
                    && (col.isNullable() == false)
                    && ((((String) origValue).toString().trim().length() == 0))) {
                origValue = new String(" ");
                RowHelper.oracleNull = true;
            }

            if (RowHelper.oracleNull) {
                stmt.setString(index + 1, (String) origValue);

            } else {
                stmt.setString(index + 1, ((String) origValue).toString()
                        .trim());
            }
            RowHelper.oracleNull = false;

        } else if ((col.getTypeName().indexOf("RAW") >= 0)
                && (origValue.getClass().toString().indexOf("String") >= 0)) {
            /*
             * Conversions for Oracle BINARY RAW types
             */
            log
                    .fine("STRING Type insert into Binary RAW has been found for column: "
                            + col.getName());

            if ((database.getDbType() == 4)
                    && (col.isNullable() == false)
                    && ((((String) origValue).toString().trim().length() == 0))) {
                origValue = new String(" ");
                RowHelper.oracleNull = true;
            }

            if (RowHelper.oracleNull) {
                stmt.setString(index + 1, (String) origValue);
            } else {
                stmt.setString(index + 1, ((String) origValue).toString()
                        .trim());
            }
            RowHelper.oracleNull = false;
        }

        else if (origValue.getClass().toString().indexOf("String") >= 0) {
            log
                    .fine("STRING Type insert into Binary has been found for column: "
                            + col.getName());
            // String values are checked by class name containing "String", and such a value bound
            // into a binary column is sent as its UTF-8 bytes.
            origValue = ((String) origValue).getBytes("UTF8");
            log
                    .fine("INFO --  Original Type is: "
                            + ((Column) oldColumns.get(index)).getTypeName()
                            + " : "
                            + ((Column) oldColumns.get(index)).getType());
            log.fine("INFO --  Original Value is " + origValue + " ( "
                    + origValue.getClass() + " )");
            log.fine("INFO --  Type is : " + col.getTypeName() + " : "
                    + col.getType());
            log.fine("INFO --  Column Name :" + col.getName());
            stmt.setBytes(index + 1, (byte[]) origValue);

        } else if (col.getType() == Types.BIT) {

            if (origValue instanceof Long) {
                stmt.setLong(index + 1, ((Number) origValue).longValue());

            } else if (origValue instanceof Number) {
                stmt.setLong(index + 1, ((Number) origValue).intValue());
            }

            else if (origValue instanceof Integer) {
                stmt.setInt(index + 1, ((Number) origValue).intValue());
            } else {
                stmt.setBytes(index + 1, (byte[]) origValue);
            }

        } else if ((col.getTypeName().indexOf("BLOB") >= 0)
                && (database.getDbType() == 2)) {
            // ByteArrayInputStream.available() returns the full remaining length, so the stream is
            // bound with the array's exact size.
            ByteArrayInputStream bt = new ByteArrayInputStream(
                    (byte[]) origValue);
            InputStream in = bt;
            try {
                stmt.setBinaryStream(index + 1, in, in.available());
            } catch (IOException e) {
                throw new DatabaseTransferException(e);
            }
        } else {
            stmt.setBytes(index + 1, (byte[]) origValue);
        }
    }

    /**
     * A value from a source TIMESTAMP column is bound as its Timestamp.toString() text, in
     * yyyy-mm-dd hh:mm:ss.fffffffff form. Blank strings on database type 4 are kept as spaces, and
     * other strings are bound with trailing blanks removed. Any of these cases may add a WHERE
     * term.
     */
    private static void setCharacterAndStringData(Object origValue,
            Database database, Table table, Column col,
            PreparedStatement stmt, int index, List primaryKeys,
            List oldColumns) throws SQLException, UnsupportedEncodingException {
        // The returning branch binds the text and skips the WHERE clause; the blank branch falls
        // through to the oracleNull binding below.
        if (((Column) oldColumns.get(index)).getType() == Types.TIMESTAMP) {
            if ((database.getDbType() == 4)
                    && (((Timestamp) origValue).toString().trim().length() == 0)) {
                origValue = new String(" ");
                oracleNull = true;
                updateCharacterWhereClause(origValue, table, col, primaryKeys,
                        false);
            } else {
                stmt.setString(index + 1, ((Timestamp) origValue).toString());
                log.fine("Conversion from TIMESTAMP to CHAR successful");
                return;
            }
        } else if ((database.getDbType() == 4)
                && (origValue.toString().trim().length() == 0)) {
            // An empty string becomes one space. A string made only of spaces keeps its length, so
            // "   " stays "   ". Both are recorded in the WHERE clause untrimmed.
            if ((origValue.toString().length() == 0)
                    || (origValue.toString().equalsIgnoreCase(""))) {

                origValue = new String(" ");

            } else {
                log
                        .fine("Empty string of length: "
                                + origValue.toString().length()
                                + " has been found. Keeping original number of blank spaces");
            }
            oracleNull = true;
            updateCharacterWhereClause(origValue, table, col, primaryKeys,
                    false);
        }
        // Values flagged as blank are bound exactly as prepared, without trimming.
        if (oracleNull) {
            stmt.setString(index + 1, (String) origValue);
        } else {
            // A FOR BIT DATA target takes a queued BLOB on database type 4, UTF-8 bytes for a
            // string, and otherwise the value cast to a byte array.
            if (col.getTypeName().indexOf("FOR BIT DATA") >= 0) {
                log
                        .fine("CHARACTER type with 'FOR BIT DATA' marker has been found for column: "
                                + col.getName());
                if ((database.getDbType() == 4)
                        && (col.getTypeName().equals("BLOB"))) {
                    stmt.setBlob(index + 1, BLOB.empty_lob());
                    isBlob = true;
                    log.fine("Current BLOB index set to: " + blobIndex);
                    blobColumnName[blobIndex] = col.getName();
                    blobBytesList[blobIndex] = null;
                    blobBytesList[blobIndex] = (byte[]) origValue;
                    blobIndex++;
                }

                else if (origValue.getClass().toString().indexOf("String") >= 0) {
                    log
                            .fine("STRING Type insert into Binary has been found for column: "
                                    + col.getName());
                    origValue = ((String) origValue).getBytes("UTF8");
                    log.fine("INFO --  Original Type is: "
                            + ((Column) oldColumns.get(index)).getTypeName()
                            + " : "
                            + ((Column) oldColumns.get(index)).getType());
                    log.fine("INFO --  Original Value is " + origValue + " ( "
                            + origValue.getClass() + " )");
                    log.fine("INFO --  Type is : " + col.getTypeName() + " : "
                            + col.getType());
                    log.fine("INFO --  Column Name :" + col.getName());
                    stmt.setBytes(index + 1, (byte[]) origValue);
                }

                else {
                    stmt.setBytes(index + 1, (byte[]) origValue);
                }

            } else {
                try {
                    // Trailing blanks are dropped before binding, and the WHERE term is trimmed to
                    // match. Empty and single-space values add no WHERE term.
                    stmt.setString(index + 1, StringHelper
                            .trimTrailingBlanks(origValue.toString()));
                    if (!(origValue.toString().equalsIgnoreCase(""))
                            && ((origValue != null)) && (origValue != "")
                            && !(origValue.toString().equalsIgnoreCase(" ")))
                        updateCharacterWhereClause(origValue, table, col,
                                primaryKeys, true);
                } catch (ClassCastException ccException) {
                    // On database type 3, a ClassCastException is retried by binding the value as
                    // bytes; other types rethrow it to updatePreparedStatement.
                    if (database.getDbType() == 3) {
                        stmt.setBytes(index + 1, (byte[]) origValue);
                    } else {
                        throw ccException;
                    }
                }

            }
        }
        // Resets the flag so the next column starts unflagged.
        oracleNull = false;
    }

    /**
     * On database type 4, a blank value for a non-nullable column is bound as a one-space string,
     * and anything else gets an empty CLOB whose text is queued for insertOracleClob. Other
     * databases bind the trimmed text.
     */
    private static void setClobData(Table table, List primaryKeys,
            Object origValue, Database database, Column col,
            PreparedStatement stmt, int index) throws SQLException {
        checkInvalidPkForWhereClause(table, col, primaryKeys);
        // For example, type 4, non-nullable, "  " binds " " with setString and queues nothing.
        if ((database.getDbType() == 4)
                && (col.isNullable() == false)
                && ((origValue.toString().trim().length() == 0))) {
            origValue = new String(" ");
            oracleNull = true;
        }

        if ((database.getDbType() == 4)
                && (!oracleNull)) {
            if (col.isNullable() == false
                    && (origValue.toString().length() == 0)) {

                origValue = new String(" ");
                stmt.setString(index + 1, (String) origValue);

            } else {
                // The value is cast to String when queued, so a non-String value throws
                // ClassCastException, which updatePreparedStatement reports.
                stmt.setClob(index + 1, CLOB.empty_lob());
                isClob = true;
                log.fine("Current CLOB index set to: " + clobIndex);
                clobColumnName[clobIndex] = col.getName();
                clobDataList[clobIndex] = null;
                clobDataList[clobIndex] = (String) origValue;
                clobIndex++;
            }
        } else {
            // oracleNull can be true here only for the type 4 blank case, and that value is bound
            // untrimmed.
            if (oracleNull) {
                stmt.setString(index + 1, (String) origValue);
            } else {
                stmt.setString(index + 1, origValue.toString().trim());
            }
        }
        oracleNull = false;
    }

    private static void setDateData(Table table, Column col, List primaryKeys,
            Object origValue, PreparedStatement stmt, int index)
            throws SQLException {
        // Date values add no WHERE term, so a date primary key turns off key-based LOB lookup. The
        // value must be a Timestamp, which is what readDataRow returns for DATE.
        checkInvalidPkForWhereClause(table, col, primaryKeys);
        stmt.setTimestamp(index + 1, (Timestamp) origValue);
    }

    private static void setTimestampData(Table table, Column col,
            List primaryKeys, Object origValue, PreparedStatement stmt, int index)
            throws SQLException {
        checkInvalidPkForWhereClause(table, col, primaryKeys);
        // A String must be in yyyy-[m]m-[d]d hh:mm:ss[.f...] form for Timestamp.valueOf. Any other
        // text throws IllegalArgumentException, which updatePreparedStatement reports.
        if (origValue.getClass().toString().indexOf("String") >= 0) {
            stmt.setTimestamp(index + 1, Timestamp.valueOf(origValue.toString()));
            log.fine("Conversion from CHAR to TIMESTAMP successful");
            return;
        } else if (origValue.getClass().toString().toUpperCase(Locale.ENGLISH).indexOf(("DATE")) >= 0) {
            // Any class whose upper-cased name contains "DATE", such as java.sql.Date, is bound
            // with setDate; everything else is cast to Timestamp.
            stmt.setDate(index + 1, (Date) origValue);
        } else {
            stmt.setTimestamp(index + 1, (Timestamp) origValue);
        }
    }

    private static void setIntegerData(Object origValue,
            PreparedStatement stmt, Table table, Column col, List primaryKeys,
            int index) throws SQLException {
        // The WHERE term is added before the cast, so a non-Number value is recorded and then
        // fails with ClassCastException.
        updateWhereClause(origValue, table, col, primaryKeys);
        stmt.setInt(index + 1, ((Number) origValue).intValue());
    }

    private static void setDoubleData(Object origValue,
            PreparedStatement stmt, Table table, Column col, List primaryKeys,
            int index) throws SQLException {
        // Numbers are normalized to Double for the WHERE term, so Long 5 is written as 5.0.
        updateWhereClause(origValue instanceof Number ? (Object) new Double(((Number) origValue).doubleValue()) : origValue, table, col, primaryKeys);
        if (origValue instanceof Double) {
            stmt.setDouble(index + 1, ((Double) origValue).doubleValue());
        } else if (origValue instanceof Long) {
            stmt.setDouble(index + 1, ((Number) origValue).doubleValue());
        } else if (origValue instanceof Float) {
            stmt.setDouble(index + 1, ((Float) origValue).doubleValue());
        } else if (origValue instanceof Number) {
            stmt.setDouble(index + 1, ((Number) origValue).doubleValue());
        } else {
            log.log(Level.SEVERE, "error.no.mapping", col.getName());
            String msg = rbh.getString("error.no.mapping.1", origValue
                    .getClass().toString(), col.getTypeName(), String
                    .valueOf(col.getType()), origValue.toString());
            log.log(Level.SEVERE, msg);
        }

    }

    private static void setFloatData(Object origValue, PreparedStatement stmt,
            Table table, Column col, List primaryKeys, int index)
            throws SQLException {
        // The WHERE term uses the value unconverted. A Double binds with setDouble, while every
        // other Number narrows to float, so Long 16777217 binds as 16777216.
        updateWhereClause(origValue, table, col, primaryKeys);
        if (origValue instanceof Double) {
            stmt.setDouble(index + 1, ((Double) origValue).doubleValue());
        } else if (origValue instanceof Long) {
            stmt.setFloat(index + 1, ((Number) origValue).floatValue());

        } else if (origValue instanceof Float) {
            stmt.setFloat(index + 1, ((Float) origValue).floatValue());
        } else if (origValue instanceof Number) {
            stmt.setFloat(index + 1, ((Number) origValue).floatValue());
        } else {
            log.log(Level.SEVERE, "error.no.mapping", col.getName());
            String msg = rbh.getString("error.no.mapping.1", origValue
                    .getClass().toString(), col.getTypeName(), String
                    .valueOf(col.getType()), origValue.toString());
            log.log(Level.SEVERE, msg);
        }
    }
}
