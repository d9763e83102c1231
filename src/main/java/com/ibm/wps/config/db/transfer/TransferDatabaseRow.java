/*
 * Binds one source row at a time into a prepared insert for a target table, converting each value
 * by the target column's JDBC type, and runs the insert. writeDatabaseRow drives the work: for
 * each row it calls updatePreparedStatement, which reorders the target columns with sortColumns to
 * follow the source column order, binds every parameter, and records Oracle BLOB and CLOB values
 * in parallel arrays while binding empty LOB placeholders. After the insert runs, insertOracleBlob
 * and insertOracleClob select the new row again FOR UPDATE, using a WHERE clause built from the
 * row's numeric and character values, and write the saved LOB data into it. The fields carry this
 * state from binding to LOB writing, so for each row the steps must run in that order before the
 * state is reset.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.DatabaseException;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

public class TransferDatabaseRow
{
    /**
     * Set when the current row has at least one Oracle BLOB queued for writing after the insert;
     * writeDatabaseRow checks it to decide whether to call insertOracleBlob and clears it after
     * each row.
     */
    private boolean isBlob;
    /**
     * CLOB counterpart of isBlob, checked by writeDatabaseRow before calling insertOracleClob.
     */
    private boolean isClob;
    /**
     * Marks, while a single column is handled, that a blank value for a non-nullable Oracle column
     * was replaced by one space, so the space is bound as is instead of being trimmed back to
     * empty; each branch that sets it clears it before the next column.
     */
    private boolean oracleNull;
    /**
     * Column names of queued Oracle BLOBs, filled in order by blobIndex; updatePreparedStatement
     * replaces this array with one sized to the row's column count, so the one-element starting
     * value only lasts until the first row is bound.
     */
    private String[] blobColumnName = { "" };
    /**
     * Accumulates conditions of the form TABLE.COLUMN=value AND for the current row; the LOB
     * writers use it to find the just-inserted row again. It is reset in init and after each row
     * in writeDatabaseRow.
     */
    private StringBuffer lobWhereClause;

    /**
     * CLOB counterpart of blobColumnName, indexed by clobIndex.
     */
    private String[] clobColumnName = { "" };
    /**
     * Byte arrays of queued BLOBs, at the same positions as their names in blobColumnName.
     */
    private Object blobBytesList[] = { null };
    /**
     * Text of queued CLOBs, at the same positions as their names in clobColumnName.
     */
    private Object clobDataList[] = { null };

    /**
     * Number of BLOBs queued for the current row, which is also the next free slot in the BLOB
     * arrays; insertOracleBlob loops from zero up to it, and clobIndex plays the same part for
     * CLOBs.
     */
    private int blobIndex = 0;
    private int clobIndex = 0;
    /**
     * Marker for a SQL NULL in the row value lists. updatePreparedStatement compares it with ==,
     * so only this same string reference, or an equal interned literal, is taken as the marker;
     * another string with the same text is handled as an ordinary value.
     */
    public static final String NULL_OBJ = "<NULL>";


    /**
     * Delegates to init, so a new instance starts with the same empty state that init restores.
     */
    public TransferDatabaseRow(String wpsinstalllocation)
    {
        init(wpsinstalllocation);
    }


    /**
     * Resets the flags, counters and condition buffer to their starting values and turns on
     * console trace output for TransferDatabase.logger. The LOB arrays are left as they are, since
     * updatePreparedStatement allocates new ones for every row.
     */
    public void init(String wpsinstalllocation)
    {
        isBlob = false;
        isClob = false;
        oracleNull = false;
        lobWhereClause = new StringBuffer();
        blobIndex = 0;
        clobIndex = 0;
        TransferDatabase.logger.setTraceLoggingToConsole(true);
    }

    /**
     * Updates a prepared statement with the values of a new row.
     *
     * @param PreparedStatement stmt - The prepared statement.
     * @param List oldColumns - The columns of the old database
     * @param List newColumns - The columns of the new database
     * @param List rowValues - The values for a row of the database
     * @return PreparedStatement - The prepared statement.
     * @throws SQLException
     */
    public PreparedStatement updatePreparedStatement(String dbType, PreparedStatement stmt, List oldColumns, List newColumns, List rowValues, Database database, Table table)
            throws SQLException
    {
        // The target columns are reordered to follow the source column order, so parameter i+1 and
        // rowValues.get(i) refer to the same column, and the statement's placeholders must be in
        // that order too. Example: old columns [ID, NAME] and new columns [NAME, ID, NOTE] give
        // [ID, NAME], and NOTE gets no parameter.
        List newColumnListSorted = new LinkedList();
        newColumnListSorted = sortColumns(oldColumns,newColumns);
        int numColumns = newColumnListSorted.size();

        // Parameters and LOB counters are cleared for each row. The four LOB arrays are sized to
        // the column count, which is the most slots a row can use, since each column queues at
        // most one LOB.
        stmt.clearParameters();
        // lobWhereClause is not cleared here; writeDatabaseRow resets it after the LOB writes, so
        // the conditions gathered by this call are still there when those writes run.
        clobIndex = 0;
        blobIndex = 0;
        blobColumnName = new String[numColumns];
        clobColumnName = new String[numColumns];
        blobBytesList = new Object[numColumns];
        clobDataList = new Object[numColumns];

        //make sure the values and column list is the same size
        if (rowValues.size() != numColumns && !dbType.equalsIgnoreCase("db2_zos"))
        {
            // Any size mismatch fails with DatabaseException except on db2_zos, where the loop
            // still runs over every sorted column and reads rowValues at the same index.
            TransferDatabase.logger.fine("ERROR 1289 -- Number of values: " + rowValues.size() + " -- Number of columns: " + numColumns);
            TransferDatabase.logger.fine("ERROR 1289 -- The Columns in the new database table: " + table.getName() + " do not match those of the old database");
            throw new DatabaseException("ERROR 1289 -- The Columns in the new database table: " + table.getName() + " do not match those of the old database");
        }


        /*Values and columns match up one to one.  Since the values are being
       *set for a prepared statement, the order of the values is assumed to
       *be the order that the columns are in the table.
       */
        for (int i = 0; i < numColumns; ++i)
        {
            Column col = (Column)newColumnListSorted.get(i);

            Object origValue = rowValues.get(i);

            // Identity comparison with the marker, as described at NULL_OBJ; the marker and a Java
            // null lead to the same binding below.
            if(origValue == NULL_OBJ)
            {
                try
                {
                    // An Oracle column reported as Types.OTHER with type name BLOB gets an empty
                    // LOB instead of a typed null. isBlob is not set, so no bytes are written into
                    // it later and the row keeps the empty BLOB.
                    if(dbType.equalsIgnoreCase("oracle") && col.getType() == Types.OTHER && col.getTypeName().equals("BLOB"))
                    {
                        stmt.setBlob(i+1, BLOB.empty_lob());
                        TransferDatabase.logger.fine("Value is :: " + NULL_OBJ + " :: Setting value to empty blob");
                    }
                    else
                    {
                        // JDBC parameters are numbered from one, hence i+1; setNull is given the
                        // target column's JDBC type code.
                        stmt.setNull(i+1, col.getType());
                    }
                }
                catch(Exception e)
                {
                    // Any failure while binding the null is reported as DatabaseException naming
                    // the column and the table.
                    e.printStackTrace();
                    TransferDatabase.logger.fine("ERROR 1290 -- Error produced when setting column: " + col.getName() + " of table: " + table.getName() + " with a NULL value");
                    throw new DatabaseException("ERROR 1290 -- Error produced when setting column: " + col.getName() + " of table: " + table.getName() + " with a NULL value");
                }
            }
            else if (origValue == null)
            {
                // Same binding as the marker case: an empty BLOB for an Oracle OTHER column named
                // BLOB, a typed null otherwise.
                try{
                    if(dbType.equalsIgnoreCase("oracle") && col.getType() == Types.OTHER && col.getTypeName().equals("BLOB"))
                    {
                        stmt.setBlob(i+1, BLOB.empty_lob());
                        TransferDatabase.logger.fine("Value is null" + " :: Setting value to empty blob...");
                    }
                    else
                    {
                        stmt.setNull(i+1, col.getType());
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                    TransferDatabase.logger.fine("ERROR 1290 -- Error produced when setting column: " + col.getName() + " of table: " + table.getName() + " with a NULL value");
                    throw new DatabaseException("ERROR 1290 -- Error produced when setting column: " + col.getName() + " of table: " + table.getName() + " with a NULL value");
                }
            }
            else
            {
                try{
                    // Each branch converts by the target column's JDBC type. Only the INTEGER,
                    // BIGINT, FLOAT, DOUBLE, NUMERIC, DECIMAL and character branches add
                    // conditions to lobWhereClause, so those columns are what the LOB writers use
                    // to find the row again.
                    switch (col.getType())
           {
                    // Bit, binary and BLOB types
                    case Types.BIT:
                    case Types.LONGVARBINARY:
                    case Types.VARBINARY:
                    case Types.BINARY:
                    case Types.BLOB:
                        // For an Oracle BLOB the insert binds an empty LOB placeholder and the
                        // bytes are kept for insertOracleBlob; origValue must be a byte[] or the
                        // cast throws ClassCastException, which the catch below rethrows with a
                        // generic message.
                        if(dbType.equalsIgnoreCase("oracle") && col.getTypeName().equals("BLOB"))
                        {
                            stmt.setBlob(i+1, BLOB.empty_lob());
                            isBlob = true;
                            TransferDatabase.logger.fine("Current BLOB index set to: " + blobIndex);
                            blobColumnName[blobIndex] = col.getName();
                            blobBytesList[blobIndex] = null;
                            blobBytesList[blobIndex] = (byte[]) origValue;
                            blobIndex++;
                        }
                        else if(col.getTypeName().indexOf("FOR BIT DATA") >= 0 && origValue.getClass().toString().indexOf("String") >= 0)
                        {
                            TransferDatabase.logger.fine("CHARACTER type with 'FOR BIT DATA' marker has been found for column: " + col.getName());
                            // A blank value for a non-nullable Oracle column becomes one space so
                            // it is not stored as empty; otherwise the string is bound trimmed, so
                            // " ab " becomes "ab".
                            if(dbType.equalsIgnoreCase("oracle") && !col.isNullable() && ((String)origValue).toString().trim().length()==0)
                            {
                                origValue = " ";
                                oracleNull=true;
                            }

                            if(oracleNull)
                            {
                                stmt.setString(i+1, (String)origValue);
                            }
                            else
                            {
                                stmt.setString(i+1, ((String)origValue).toString().trim());
                            }
                            oracleNull=false;
                        }
                        else if(col.getTypeName().indexOf("RAW") >= 0 && origValue.getClass().toString().indexOf("String") >= 0)
                        {
                            // RAW target columns take a string the same way as the FOR BIT DATA
                            // case: trimmed, or one space for a blank non-nullable Oracle value.
                            TransferDatabase.logger.fine("STRING Type insert into Binary RAW has been found for column: " + col.getName());
                            if(dbType.equalsIgnoreCase("oracle") && !col.isNullable() && ((String)origValue).toString().trim().length()==0)
                            {
                                origValue = " ";
                                oracleNull=true;
                            }

                            if(oracleNull)
                            {
                                stmt.setString(i+1, (String)origValue);
                            }
                            else
                            {
                                stmt.setString(i+1, ((String)origValue).toString().trim());
                            }
                            oracleNull=false;
                        }
                        else if(origValue.getClass().toString().indexOf("String") >= 0)
                        {
                            TransferDatabase.logger.fine("STRING Type insert into Binary has been found for column: " + col.getName());
                            // Other strings for binary columns are stored as their UTF-8 bytes, so
                            // "AB" becomes two bytes.
                            origValue = ((String)origValue).getBytes("UTF8");

                            // Reads the source column at the same index, which matches this column
                            // only when the sorted list lines up with oldColumns, that is when
                            // every source column found exactly one target column.
                            TransferDatabase.logger.fine("INFO --  Original Type is: " + ((Column) oldColumns.get(i)).getTypeName() + " : " + ((Column) oldColumns.get(i)).getType());
                            TransferDatabase.logger.fine("INFO --  Original Value is " + origValue + " ( " + origValue.getClass() + " )");
                            TransferDatabase.logger.fine("INFO --  Type is : " + col.getTypeName() + " : " + col.getType());
                            TransferDatabase.logger.fine("INFO --  Column Name :" + col.getName());

                            stmt.setBytes(i+1, (byte[]) origValue);
                        }
                        else
                        {
                            // Any other value must already be a byte[].
                            stmt.setBytes(i+1, (byte[]) origValue);
                        }
                        break;
                    // Tiny integer, maps to a byte field
                    case Types.TINYINT:
                        // TINYINT and SMALLINT narrow the number and add no condition; for
                        // example, Integer 300 narrowed to a byte is 44.
                        stmt.setByte(i+1, ((Number)origValue).byteValue());
                        break;
                        // Small integer, maps to a short field
                    case Types.SMALLINT:
                        stmt.setShort(i+1, ((Number)origValue).shortValue());
                        break;
                        // Integer type, maps to an int field
                    case Types.INTEGER:
                        // The condition is written from the value's own text and the binding
                        // narrows it to int; Long 7 gives T.C=7 and binds 7.
                        appendNumericCondition(table, col, origValue);
                        stmt.setInt(i+1, ((Number)origValue).intValue());
                        break;
                        // Large integer type, maps to a long field
                    case Types.BIGINT:
                        // Each Number is bound as a long with any fraction dropped, so Double 12.7
                        // binds 12; a non-Number is only logged and no value is bound for this
                        // parameter.
                        if (origValue instanceof Double)
                        {
                            stmt.setLong(i+1, ((Double) origValue).longValue());
                        }
                        else if (origValue instanceof Long)
                        {
                            stmt.setLong(i+1, ((Number) origValue).longValue());
                        }
                        else if (origValue instanceof Float)
                        {
                            stmt.setLong(i+1, ((Float) origValue).longValue());
                        }
                        else if (origValue instanceof Number)
                        {
                            stmt.setLong(i+1, ((Number)origValue).longValue());
                        }
                        else
                        {
                            TransferDatabase.logger.fine("ERROR 1200 -- Unable to find a mapping for: " + origValue + "(" + origValue.getClass() + ") - to " + col.getTypeName() + "(" + col.getType() + ")");
                        }
                        // The condition is built from the long value so that it agrees with what
                        // was bound: Double 12.7 gives T.C=12.
                        appendNumericCondition(table, col, origValue instanceof Number ? (Object) new Long(((Number)origValue).longValue()) : origValue);
                        break;
                        // Floating-point type, maps to a float field
                    case Types.FLOAT:
                        // The condition uses the value's own text; Long, Float and other Numbers
                        // are bound as float, and only a Double keeps double precision.
                        appendNumericCondition(table, col, origValue);

                        if (origValue instanceof Double)
                        {
                            // A Double is bound at full precision, matching its lookup condition.
                            stmt.setDouble(i+1, ((Double)origValue).doubleValue());
                        }
                        else if (origValue instanceof Long)
                        {
                            stmt.setFloat(i+1, ((Number)origValue).floatValue());
                        }
                        else if (origValue instanceof Float)
                        {
                            stmt.setFloat(i+1, ((Float)origValue).floatValue());
                        }
                        else if (origValue instanceof Number)
                        {
                            stmt.setFloat(i+1, ((Number)origValue).floatValue());
                        }
                        else
                        {
                            TransferDatabase.logger.fine("ERROR 1204 -- Unable to find a mapping for: " + origValue + "(" + origValue.getClass() + ") - to " + col.getTypeName() + "(" + col.getType() + ")");
                        }
                        break;
                        // DOUBLE is backwardsly compatible with older JDBC specs, support retained for JDBC 2.0 compliance
                    case Types.DOUBLE:
                        // The condition is written from the value converted to Double, so Long 5
                        // gives T.C=5.0; every Number is bound with setDouble.
                        appendNumericCondition(table, col, origValue instanceof Number ? (Object) new Double(((Number)origValue).doubleValue()) : origValue);
                        if (origValue instanceof Double)
                        {
                            stmt.setDouble(i+1, ((Double)origValue).doubleValue());
                        }
                        else if (origValue instanceof Long)
                        {
                            stmt.setDouble(i+1, ((Number)origValue).doubleValue());
                        }
                        else if (origValue instanceof Float)
                        {
                            stmt.setDouble(i+1, ((Float)origValue).doubleValue());
                        }
                        else if (origValue instanceof Number)
                        {
                            stmt.setDouble(i+1, ((Number)origValue).doubleValue());
                        }
                        else
                        {
                            TransferDatabase.logger.fine("ERROR 1203 -- Unable to find a mapping for: " + origValue + "(" + origValue.getClass() + ") - to " + col.getTypeName() + "(" + col.getType() + ")");
                        }
                        break;
                    case Types.NUMERIC:
                    case Types.DECIMAL:
                        // A Double is bound as double, a Float as float, a Long as long and a
                        // BigDecimal unchanged; any other Number goes through double, and a
                        // non-Number is only logged.
                        if (origValue instanceof Double)
                        {
                            stmt.setDouble(i+1, ((Double)origValue).doubleValue());
                        }
                        else if (origValue instanceof Long)
                        {
                            // Long and BigDecimal values keep full precision. Every other Number
                            // type goes through double.
                            stmt.setLong(i+1, ((Number)origValue).longValue());
                        }
                        else if (origValue instanceof BigDecimal)
                        {
                            stmt.setBigDecimal(i+1, (BigDecimal)origValue);
                        }
                        else if (origValue instanceof Float)
                        {
                            stmt.setFloat(i+1, ((Float)origValue).floatValue());
                        }
                        else if (origValue instanceof Number)
                        {
                            stmt.setDouble(i+1, ((Number)origValue).doubleValue());
                        }
                        else
                        {
                            TransferDatabase.logger.fine("ERROR 1201 -- Unable to find a mapping for: " + origValue + "(" + origValue.getClass() + ") - to " + col.getTypeName() + "(" + col.getType() + ")");
                        }
                        // The condition uses the value's toString, so BigDecimal 1.50 gives
                        // T.C=1.50.
                        appendNumericCondition(table, col, origValue);
                        break;
                        // CHAR and LONGVARCHAR are backwardsy compatible with older JDBC specs, support retained for JDBC 2.0 compliance
                    case Types.LONGVARCHAR:
                    case Types.CHAR:
                    case Types.VARCHAR:
                        // When the source column was a TIMESTAMP the value must be a Timestamp and
                        // is stored as its toString text; the break inside the else leaves the
                        // switch early, so no condition is added for it.
                        if(((Column) oldColumns.get(i)).getType() == Types.TIMESTAMP)
                        {
                            // A blank non-nullable Oracle value takes the single-space path below
                            // and adds a condition that matches that space.
                            if(dbType.equalsIgnoreCase("oracle") && !col.isNullable() && ((Timestamp)origValue).toString().trim().length()==0)
                            {
                                origValue = " ";
                                oracleNull=true;
                                lobWhereClause = lobWhereClause.append(table.getName()).append(".").append(col.getName()).append("='").append(origValue.toString()).append("' AND ");
                            }
                            else
                            {
                                stmt.setString(i+1, ((Timestamp)origValue).toString());
                                TransferDatabase.logger.fine("Conversion from TIMESTAMP to CHAR successful");
                                break;
                            }
                        }
                        else if(dbType.equalsIgnoreCase("oracle") && !col.isNullable() && ((String)origValue).toString().trim().length()==0)
                        {
                            // A blank string for a non-nullable Oracle column is replaced by one
                            // space, and the condition matches that space so the LOB writers can
                            // still find the row.
                            origValue = " ";
                            oracleNull=true;
                            lobWhereClause = lobWhereClause.append(table.getName()).append(".").append(col.getName()).append("='").append(origValue.toString()).append("' AND ");
                        }

                        // The single space from either replacement is bound untrimmed.
                        if(oracleNull)
                        {
                            stmt.setString(i+1, (String)origValue);
                        }
                        else if(col.getTypeName().indexOf("FOR BIT DATA") >= 0)
                        {
                            // For a character column marked FOR BIT DATA the value must be a
                            // byte[]; it is bound with setBytes unless the target type name is
                            // BLOB on Oracle, where it is queued as in the binary branch.
                            TransferDatabase.logger.fine("CHARACTER type with 'FOR BIT DATA' marker has been found for column: " + col.getName());

                            if(dbType.equalsIgnoreCase("oracle") && col.getTypeName().equals("BLOB"))
                            {
                                stmt.setBlob(i+1, BLOB.empty_lob());
                                isBlob = true;
                                TransferDatabase.logger.fine("Current BLOB index set to: " + blobIndex);
                                blobColumnName[blobIndex] = col.getName();
                                blobBytesList[blobIndex] = null;
                                blobBytesList[blobIndex] = (byte[]) origValue;
                                blobIndex++;
                            }
                            else
                            {
                                stmt.setBytes(i+1, (byte[]) origValue);
                            }
                        }
                        else
                        {
                            // The string is bound trimmed and the condition uses the same trimmed
                            // text; an empty string or a single space adds no condition. Example:
                            // " O'Brien " is bound as O'Brien and adds T.C='O''Brien'.
                            stmt.setString(i+1, ((String)origValue).toString().trim());
                            if(((String)origValue).equalsIgnoreCase("") || origValue==null || origValue=="" || ((String)origValue).equalsIgnoreCase(" ")){
                                //object is empty
                            }
                            else {
                                // single quotes are doubled so the value stays one SQL string literal
                                lobWhereClause = lobWhereClause.append(table.getName()).append(".").append(col.getName()).append("='").append(origValue.toString().trim().replace("'", "''")).append("' AND ");
                            }
                        }

                        // Clears the flag so the next column starts without a pending space
                        // replacement.
                        oracleNull=false;
                        break;
                        // DATE is backwardsly compatible with older JDBC specs, support retained for JDBC 2.0 compliance
                    case Types.DATE:
                        // The value's class name decides the binding: a name containing Date goes
                        // to setDate, and anything else must be a Timestamp. DATE and TIMESTAMP
                        // columns share this rule and add no condition.
                        if(origValue.getClass().toString().indexOf("Date") >= 0)
                        {
                            stmt.setDate(i+1, (Date)origValue);
                        }
                        else
                        {
                            stmt.setTimestamp(i+1, (Timestamp)origValue);
                        }
                        break;
                    case Types.TIMESTAMP:
                        if(origValue.getClass().toString().indexOf("Date") >= 0)
                        {
                            stmt.setDate(i+1, (Date)origValue);
                        }
                        else
                        {
                            stmt.setTimestamp(i+1, (Timestamp)origValue);
                        }
                        break;
                    case Types.CLOB:
                        // For Oracle CLOB columns a blank non-nullable value becomes one space
                        // bound as plain text; any other value is queued for insertOracleClob
                        // behind an empty CLOB placeholder.
                        if(dbType.equalsIgnoreCase("oracle") && !col.isNullable() && ((String)origValue).toString().trim().length()==0)
                        {
                            origValue = " ";
                            oracleNull=true;
                        }

                        if(dbType.equalsIgnoreCase("oracle") && !oracleNull)
                        {
                            if(col.isNullable()==false && ((String)origValue).length()==0)
                            {
                                origValue = " ";
                                stmt.setString(i+1, (String)origValue);
                                break;
                            }
                            else {
                                // The text is kept at clobIndex for insertOracleClob, which writes
                                // it after the insert.
                                stmt.setClob(i+1, CLOB.empty_lob());
                                isClob=true;
                                TransferDatabase.logger.fine("Current CLOB index set to: " + clobIndex);
                                clobColumnName[clobIndex] = col.getName();
                                clobDataList[clobIndex] = null;
                                clobDataList[clobIndex] = (String)origValue;
                                clobIndex++;
                            }
                        }
                        else
                        {
                            // Outside Oracle, or for the space replacement, the text is bound
                            // directly, trimmed unless it is that space.
                            if(oracleNull)
                            {
                                stmt.setString(i+1, (String)origValue);
                            }
                            else
                            {
                                stmt.setString(i+1, ((String)origValue).toString().trim());
                            }
                            oracleNull=false;

                        }
                        break;
                        // remaining types: only Oracle BLOB and CLOB columns are mapped
                    case Types.ARRAY:
                    case Types.REF:
                    case Types.STRUCT:
                    default:
                        // Types not handled above are accepted only as Oracle BLOB or CLOB, judged
                        // by type name; anything else throws, and the general catch below turns
                        // that into ClassCastException.
                        if(dbType.equalsIgnoreCase("oracle") && col.getTypeName().equals("BLOB"))
                        {
                            stmt.setBlob(i+1, BLOB.empty_lob());
                            isBlob = true;
                            TransferDatabase.logger.fine("Current BLOB index set to: " + blobIndex);
                            blobColumnName[blobIndex] = col.getName();
                            blobBytesList[blobIndex] = null;
                            blobBytesList[blobIndex] = (byte[]) origValue;
                            blobIndex++;
                        }
                        else if(dbType.equalsIgnoreCase("oracle") && col.getTypeName().equals("CLOB"))
                        {
                            // A non-nullable empty CLOB is bound as one space instead of being
                            // queued; the length is checked without trimming here, so a value of
                            // two spaces is queued as it is.
                            if(col.isNullable()==false && ((String)origValue).length()==0)
                            {
                                origValue = " ";
                                stmt.setString(i+1, (String)origValue);
                            }
                            else {
                                stmt.setClob(i+1, CLOB.empty_lob());
                                isClob=true;
                                TransferDatabase.logger.fine("Current CLOB index set to: " + clobIndex);
                                clobColumnName[clobIndex] = col.getName();
                                clobDataList[clobIndex] = null;
                                clobDataList[clobIndex] = (String)origValue;
                                clobIndex++;
                            }
                        }
                        else
                        {
                            throw new Exception("ERROR 1205 -- Unable to find a mapping for: " + origValue + "(" + origValue.getClass() + ") - to " + col.getTypeName() + "(" + col.getType() + ")");
                        }
                        break;
                    }
                }
                catch(ClassCastException e)
                {
                     // Every failure while binding a value, whether a bad cast, an SQLException or
                     // the unmapped-type exception, is logged with the source and target column
                     // details and rethrown as ClassCastException without the original as its
                     // cause.
                     TransferDatabase.logger.fine("ERROR --  Original Type is: " + ((Column) oldColumns.get(i)).getTypeName() + " : " + ((Column) oldColumns.get(i)).getType());
                     TransferDatabase.logger.fine("ERROR --  Original Value is " + origValue + " ( " + origValue.getClass() + " )");
                     TransferDatabase.logger.fine("ERROR --  New Type is : " + col.getTypeName() + " : " + col.getType());
                     TransferDatabase.logger.fine("ERROR --  Column Name :" + col.getName());

                    throw new ClassCastException("Illegal class cast for this column type");
                }
                catch(SQLException sql)
                {
                     TransferDatabase.logger.fine("ERROR --  Original Type is: " + ((Column) oldColumns.get(i)).getTypeName() + " : " + ((Column) oldColumns.get(i)).getType());
                     TransferDatabase.logger.fine("ERROR --  Value is " + origValue + " ( " + origValue.getClass() + " )" );
                     TransferDatabase.logger.fine("ERROR --  New Type is : " + col.getTypeName() + " : " + col.getType());
                     TransferDatabase.logger.fine("ERROR --  Column Name :" + col.getName());

                    // An SQLException leaves this method as an unchecked ClassCastException, so a
                    // caller catching SQLException does not receive it.
                    throw new ClassCastException("Exception caught while processing this SQL statement");

                }
                catch(Exception ex)
                {
                    TransferDatabase.logger.fine("ERROR --  Original Type is: " + ((Column) oldColumns.get(i)).getTypeName() + " : " + ((Column) oldColumns.get(i)).getType());
                    TransferDatabase.logger.fine("ERROR --  Value is " + origValue + " ( " + origValue.getClass() + " )" );
                    TransferDatabase.logger.fine("ERROR --  New Type is : " + col.getTypeName() + " : " + col.getType());
                    TransferDatabase.logger.fine("ERROR --  Column Name :" + col.getName());

                   throw new ClassCastException("General Exception caught while processing this column");
                }
            }
        }
        // The same statement object is returned with every parameter bound; lobWhereClause and the
        // LOB arrays now hold this row's data for writeDatabaseRow.
        return stmt;
    }

    /*************************************************************************
     * Selects each BLOB placeholder row FOR UPDATE using lobWhereClause
     * and writes the collected bytes into it with putBytes.
     *************************************************************************/
    private void insertOracleBlob(List oldDBColumns, List rowList, Database database, Table table, Schema schema)
                      throws SQLException, Exception
    {
        // Runs once per queued BLOB, each time selecting the row again with the whole
        // lobWhereClause and locking it with FOR UPDATE. The clause must hold at least one
        // condition, since on an empty buffer the substring call throws.
        for(int t=0;t<blobIndex;t++)
        {
            Connection conn = database.getConnection();
            // Auto-commit is turned off so the FOR UPDATE lock and the write form one transaction.
            conn.setAutoCommit(false);

            // Drops the trailing "AND " (four characters), leaving a space before the closing
            // parenthesis. Example: "T.ID=5 AND T.NAME='x' AND " becomes "T.ID=5 AND T.NAME='x' ",
            // giving WHERE ( T.ID=5 AND T.NAME='x' ) FOR UPDATE.
            String whereClause = lobWhereClause.substring(0, lobWhereClause.length() - 4);
            // Table and column names are upper-cased; the schema name is upper-cased in the FROM
            // part but used as given in the select list.
            String command = "SELECT " + schema.getName() + "." + table.getName().toUpperCase() + "." + blobColumnName[t].toUpperCase() + " FROM " + schema.getName().toUpperCase() + "." + table.getName().toUpperCase() + " WHERE ( " + whereClause + ") FOR UPDATE";
            TransferDatabase.logger.fine("Found BLOB -- UPDATING -- " + command);

            PreparedStatement prepStmt = conn.prepareStatement(command);
            ResultSet rs = null;
            try
            {
                rs = prepStmt.executeQuery();
                TransferDatabase.logger.fine("Select statement successfully executed");
                // Only the first matching row is written. No match throws RuntimeException, which
                // writeDatabaseRow turns into an Error.
                if (!rs.next())
                {
                    throw new RuntimeException("Unable to locate BLOB placeholder entry!");
                }else{
                    //oracle blobs and clobs must be selected with FOR UPDATE and pre-inserted with the EMPTY_BLOB call before the putBytes call
                    BLOB oracleBlob = (oracle.sql.BLOB) rs.getBlob(1);
                    // putBytes starts at position one, since LOB positions are counted from one.
                    oracleBlob.putBytes(1, (byte[])blobBytesList[t]);
                    // Turning auto-commit back on commits the write and releases the row lock.
                    conn.setAutoCommit(true);
                }
            }
            finally
            {
                if (rs != null)
                {
                    rs.close();
                }
                prepStmt.close();
                // Auto-commit is still off only when the write did not complete, so that
                // transaction is rolled back before auto-commit is restored.
                if (!conn.getAutoCommit())
                {
                    conn.rollback();
                    conn.setAutoCommit(true);
                }
            }
            // The slot is cleared once written, and isBlob is cleared on every pass.
            isBlob = false;
            blobColumnName[t] = null;
            blobBytesList[t] = null;
        }

    }


    /*************************************************************************
     * Selects each CLOB placeholder row FOR UPDATE using lobWhereClause
     * and writes the collected text into it with putString.
     *************************************************************************/
    private void insertOracleClob(List oldDBColumns, List rowList, Database database, Table table, Schema schema)
                      throws SQLException, Exception
    {
        // Same steps as insertOracleBlob for each queued CLOB: reselect the row FOR UPDATE with
        // the trimmed clause, then write the text with putString at position one.
        for(int i=0;i<clobIndex;i++)
        {
            Connection conn = database.getConnection();
            conn.setAutoCommit(false);

            String whereClause = lobWhereClause.substring(0, lobWhereClause.length() - 4);
            String command = "SELECT " + schema.getName() + "." + table.getName().toUpperCase() + "." + clobColumnName[i].toUpperCase() + " FROM " + schema.getName().toUpperCase() + "." + table.getName().toUpperCase() + " WHERE ( " + whereClause + ") FOR UPDATE";
            TransferDatabase.logger.fine("Found CLOB -- UPDATING -- " + command);
            PreparedStatement prepStmt = conn.prepareStatement(command);
            ResultSet rs = null;
            try
            {
                rs = prepStmt.executeQuery();
                if (!rs.next())
                {
                    throw new RuntimeException("Unable to locate CLOB placeholder entry!");
                } else {
                    //oracle clobs must be selected with FOR UPDATE and pre-inserted with the EMPTY_CLOB call before the putString call
                    CLOB oracleClob = (oracle.sql.CLOB) rs.getClob(1);
                    oracleClob.putString(1, (String)clobDataList[i]);
                    conn.setAutoCommit(true);
                }
            }
            finally
            {
                if (rs != null)
                {
                    rs.close();
                }
                prepStmt.close();
                if (!conn.getAutoCommit())
                {
                    conn.rollback();
                    conn.setAutoCommit(true);
                }
            }
            isClob = false;
            // Name slots are cleared to an empty string here, where the BLOB writer uses null; the
            // next row gets newly allocated arrays in either case.
            clobColumnName[i] = "";
            clobDataList[i] = null;
        }
    }

    /**
     * Adds TABLE.COLUMN=value AND without quotes, and only for Number values; anything else adds
     * nothing. Example: table T, column ID and Integer 42 give "T.ID=42 AND ".
     */
    private void appendNumericCondition(Table table, Column col, Object value)
    {
        if (value instanceof Number)
        {
            lobWhereClause.append(table.getName()).append(".").append(col.getName()).append("=").append(value.toString().trim()).append(" AND ");
        }
    }

    /**
     * Builds the target column list in source column order: for each source column it scans all
     * target columns and adds every one whose name matches ignoring case. Target columns without a
     * source match are left out, and a source column without a match leaves no entry, so later
     * positions shift. Example: old [id, Name] and new [NAME, ID, X] give [ID, NAME].
     */
    public List sortColumns(List oldColumns, List newColumns)
    {
        Iterator iter = oldColumns.iterator();
        Iterator iter2 = newColumns.iterator();

        Column oldColumn = new Column();
        Column newColumn = new Column();

        List newColumnList = new LinkedList();

        boolean isMatched = false;

        while (iter.hasNext())
        {
            oldColumn = (Column) iter.next();

            while (iter2.hasNext())
            {
                newColumn = (Column) iter2.next();
                if (newColumn.getName().equalsIgnoreCase(oldColumn.getName()))
                {
                    newColumnList.add(newColumn);
                }
            }
            // The inner iterator is restarted so that every source column is compared with the
            // full target list.
            iter2 = newColumns.iterator();
        }
        return newColumnList;
    }

    /**
     * Given a PreparedStatement and a List of values, this will write values to the
     * database.
     *
     * @param PrepareStatement preparedStmt - This is the statement that is
     * used
     * @param List rows - This is a List of rows that need to be inserted into
     * the table.
     */
    public void writeDatabaseRow(String dbType, PreparedStatement preparedStmt, List oldDBColumns, List newDBColumns, List rows, Table table, Database database, Schema schema)
            throws SQLException
    {
        Iterator rowIter = rows.iterator();
        List rowList = new LinkedList();

        database.getConnection();

        // Each row is bound and inserted, then its Oracle LOBs are filled, and only then is the
        // per-row state reset; each row must be a List of values in source column order.
        while (rowIter.hasNext())
        {

            // Each element of rows must itself be a List, or the cast throws ClassCastException.
            rowList = (List) rowIter.next();
            //update the prepared statement with the new row of values
            preparedStmt = updatePreparedStatement(dbType, preparedStmt, oldDBColumns, newDBColumns, rowList, database, table);

            //execute the update to the database for new row.
            preparedStmt.executeUpdate();

            // The LOB writers need the row already inserted with empty placeholders and the
            // lobWhereClause from the binding just done. A failure is printed and turned into an
            // Error, which is unchecked and passes by handlers for SQLException.
            if(dbType.equalsIgnoreCase("oracle") && isBlob)
            {
                try{
                    insertOracleBlob(oldDBColumns, rowList, database, table, schema);
                }catch(Exception e){
                    e.printStackTrace();
                    TransferDatabase.logger.fine("ERROR 1292 -- BLOB Replacement FAILED");
                    throw new Error();
                }
            }
            if(dbType.equalsIgnoreCase("oracle") && isClob)
            {
                try{
                    insertOracleClob(oldDBColumns, rowList, database, table, schema);
                }catch(Exception e){
                    e.printStackTrace();
                    TransferDatabase.logger.fine("ERROR 1293 -- CLOB Replacement FAILED");
                    throw new Error();
                }
            }
            // Resets the flags, condition buffer and counters for the next row; without this, the
            // next row's conditions would be appended to this row's and its LOB writes would look
            // for a row that matches both.
            isBlob=false;
            lobWhereClause = new StringBuffer("");
            isClob=false;
            lobWhereClause = new StringBuffer("");
            blobIndex = 0;
            clobIndex = 0;
        }
    }
}
