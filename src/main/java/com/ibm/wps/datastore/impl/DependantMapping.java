package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class implements a DependantMapping for persisting complex values, i.e. objects, into a
 * single database table.
 * <p>
 * The columns of the table are, in this order: the OID column, the selector (key) columns, the
 * data columns and finally the lazy-load columns.
 * <p>
 * The default implementation reads and writes the selector as a <code>String</code>. If
 * DependantMaps are to be mapped that have non-String selectors, this requires the
 * <code>readSelector</code> and the <code>putSelector</code> be overridden.
 * <p>
 * For each DependantMapping object for complex values, it is possible to set a number of lazy-load
 * columns at the end of the column list. These columns are only selected in <code>LOAD_LAZY</code>
 * mode.
 */
public abstract class DependantMapping extends Mapping
{
    /**
     * Select the OID, the selector and all non-lazy data columns.
     */
    public final static int LOAD_DEFAULT     = 0;

    /**
     * Select the OID and the selector columns only.
     */
    public final static int LOAD_SELECTOR_ONLY = 1;

    /**
     * Select the OID, the selector and the lazy-load columns.
     */
    public final static int LOAD_LAZY        = 2;

    /**
     * Index in columns buffer of the OID column.
     */
    public final static int OID_COLUMN = 0;

    /**
     * Number of columns in select row used to load key information.
     */
    public final int selectorColumns;

    /**
     * Number of columns at end of DependantMap to load lazily.
     */
    public int       lazyLoadColumns = 0;

    // private fields for implementation
    private String          insertStatement;
    private String          updateStatement;
    private String          deleteStatement;
    /**
     * Indexed by the LOAD_* mode constants, so only modes 0 to 2 are valid in the getSelect
     * methods.
     */
    private String []       partialSelectStatement = new String[3];

    /**
     * Create mapping with one column for key, and no lazy-loaded columns.
     *
     * @param	aTable	name of table
     * @param	someColumns	names of columns in this order: OID, key column, data columns
     */
    public DependantMapping ( String aTable, String [] someColumns )
    {
        // A null schema name leaves the table name unqualified.
        this(null, aTable, someColumns, 0);
    }

    /**
     * Create mapping with one column for key, with lazy-loaded columns.
     *
     * @param	aTable	name of table
     * @param	someColumns	names of columns in this order: OID, key column, data columns
     * @param	noLazyLoad	number of lazy-load columns at end of column list
     */
    public DependantMapping ( String aTable, String [] someColumns, int noLazyLoad )
    {
        this(null, aTable, someColumns, noLazyLoad);
    }

    /**
     * Create mapping with one column for key, and no lazy-loaded columns.
     *
     * @param schemaName name of schema for table
     * @param	aTable	name of table
     * @param	someColumns	names of columns in this order: OID, key column, data columns
     */
    public DependantMapping ( String schemaName, String aTable, String [] someColumns )
    {
        // Exactly one selector column is assumed, which matches the default String readSelector
        // and putSelector.
        this(schemaName, aTable, someColumns, 1, 0);
    }

    /**
     * Create mapping with one column for key, with lazy-loaded columns.
     *
     * @param schemaName name of schema for table
     * @param	aTable	name of table
     * @param	someColumns	names of columns in this order: OID, key column, data columns
     * @param	noLazyLoad	number of lazy-load columns at end of column list
     */
    public DependantMapping ( String schemaName, String aTable, String [] someColumns, int noLazyLoad )
    {
        this(schemaName, aTable, someColumns, 1, noLazyLoad);
    }

    /**
     * Create mapping with 'noKeys' number of columns for key, and 'noLazyLoad' number of
     * lazy-loaded columns.
     *
     * @param schemaName name of schema for table
     * @param aTable	name of table
     * @param someColumns	names of columns in this order: OID, key columns, data columns
     * @param noKeys number of columns to expect as key info in select rows
     * @param noLazyLoad	number of lazy-load columns at end of column list
     */
    public DependantMapping ( String schemaName, String aTable, String [] someColumns, int noKeys, int noLazyLoad )
    {
        // The table name is qualified only when the schema name resolves to a non-empty schema.
        // For example, schema "S" and table "T" give "S.T". Otherwise the plain name is kept.
        if ( schemaName != null )
        {
            String sch = DataStore.getSchema(schemaName);
            if ( sch != null && sch.length() > 0 )
                aTable = new StringBuffer().append(sch).append(".").append(aTable).toString();
        }
        table = aTable;
        columns = someColumns;
        selectorColumns = noKeys;
        lazyLoadColumns = noLazyLoad;

        // The compute methods read table, columns and selectorColumns, so all these fields must be
        // assigned first. The statements are built once here and afterwards only returned.
        insertStatement = computeInsertStatement();
        updateStatement = computeUpdateStatement();
        deleteStatement = computeDeleteStatement();
        // Data columns run from just after the selectors up to the lazy columns, with the end
        // excluded. With six columns, one selector and two lazy columns, this adds indexes 2 and 3
        // to the OID and selector.
        partialSelectStatement[ LOAD_DEFAULT ] = computePartialSelectStatement ( selectorColumns+1, columns.length-lazyLoadColumns );
        // With one selector column the range 0 to 0 is empty, so only the OID and selector columns
        // are selected.
        partialSelectStatement[ LOAD_SELECTOR_ONLY ] = computePartialSelectStatement ( 0, selectorColumns-1 );
        // Selects only the trailing lazy columns. In the six-column example above these are
        // indexes 4 and 5.
        partialSelectStatement[ LOAD_LAZY ] = computePartialSelectStatement ( columns.length-lazyLoadColumns, columns.length );
    }

    /**
     * Return true if there is at least one column other than the OID and selector columns in the DependantMap value table.
     */
    public boolean hasData()
    {
        // The OID and the selectors take selectorColumns+1 slots, so a two-column table with one
        // selector holds no data.
        return ( ( columns.length > selectorColumns + 1 ) );
    }

    /**
     * Return the number of lazy load columns contained in the DependantMap value table.
     */
    public int getLazyLoadCoumns ()
    {
        return lazyLoadColumns;
    }

    /**
     * Get the DependantMap used by a given ResourceImpl instance.
     */
    public abstract DependantMap getDependantMap ( ResourceImpl obj );

    /**
     * Write values for data columns (other than key and OID) to database.
     * The offset parameter hides the number and order of key columns from the implementation
     * of <code>putValues</code>.
     *
     * @param obj	object to read fields from
     * @param stmt	prepared database statement to write fields to
     * @param offset	first index in statement parameter fields to write at
     * @throws DataBackendException in case of any DataStore related exceptions.
     * @throws SQLException in case of exceptions occurring with the database connection.
     */
    protected abstract void putValues ( Object obj, PreparedStatement stmt, int offset ) throws DataBackendException, SQLException;

    /**
     * Read values from select statement and return the dependant object.
     * The offset parameter hides the number and order of key columns from the implementation
     * of <code>readValues</code>.
     *
     * @param rs	result set to read fields from
     * @param offset	first index in statement to read fields from
     * @throws DataBackendException in case of any DataStore related exceptions.
     * @throws SQLException in case of exceptions occurring with the database connection.
     */
    protected abstract Object readValues ( ResultSet rs, int offset ) throws DataBackendException, SQLException;

    /**
     * Read values for lazy-loaded dependant attributes.
     * The default implementation throws an exception; mappings with lazy-load columns must
     * override it.
     *
     * @param rs	result set to read fields from
     * @param obj	object to set the fields to
     * @param offset	first index in statement to read fields from
     * @throws SQLException in case of exceptions occurring with the database connection.
     * @throws IllegalStateException if the method has not been overridden.
     */
    protected Object readLazyValues ( ResultSet rs, Object obj, int offset ) throws SQLException
    {
        throw new IllegalStateException ( new StringBuffer().append("Must override 'readLazyValues' for dependant object ").append(table).toString() );
    }

    /**
     * Read selector from select statement.
     * Minimum default implementation reads string.
     *
     * @param rs	result set to read fields from
     * @param offset	index in statement fields to read from
     */
    public Object readSelector(ResultSet rs, int offset) throws SQLException
    {
        String result = rs.getString(offset);

        // this DBMS returns padded strings, so remove the padding
        if ( result != null && DataStore.getDBMS() == 1005 )
            return result.trim();
        else
            return result;
    }


    /**
     * Write selector to statement.
     * Minimum default implementation writes string.
     *
     * @param _obj	object to read selector from
     * @param stmt	prepared database statement to write fields to
     * @param offset	index in statement fields to write at
     */
    public void putSelector(Object _obj, PreparedStatement stmt, int offset)
        throws SQLException
    {
        // A null selector throws NullPointerException here. Any other object is stored in its
        // toString form.
        stmt.setString(offset, _obj.toString());
    }


    /**
     * Check whether specified Dependant is dirty and thus requires database update operations.
     * The default implementation always returns <i>true</i>.
     *
     * @param dependant The dependant object to consider.
     * @return <i>true</i> if the dependant has to be written.
     */
    public boolean isChanged ( Object dependant )
    {
        // Always true, so every dependant is written unless a subclass overrides this.
        return true;
    }

    /**
     * Return statement to insert a dependant.
     * The statement is computed once on construction.
     */
    public String getInsertStatement (ObjectIDImpl obj, Object selector, Object dependant)
    {
        return insertStatement;
    }

    public void fillInsertStatement(ObjectIDImpl obj, Object selector, Object dependant, PreparedStatement stmt)
        throws DataBackendException, SQLException
    {
        // Parameters follow the insert column order: OID at 1, selector at 2, and data from
        // 2+selectorColumns (3 for one selector).
        writeObjectID ( stmt, 1, obj );
        // This writes only parameter 2. Data starts after all selector columns, so a mapping with
        // several selector columns must fill the others in its own putSelector.
        putSelector ( selector, stmt, 2 );
        putValues ( dependant, stmt, 2+selectorColumns );
    }

    /**
     * Return statement to update a dependant.
     * The statement is computed once on construction.
     */
    public String getUpdateStatement (ObjectIDImpl obj, Object selector, Object dependant)
    {
        return updateStatement;
    }

    public void fillUpdateStatement(ObjectIDImpl obj, Object selector, Object dependant, PreparedStatement stmt)
        throws DataBackendException, SQLException
    {
        // Data values come first because the update statement sets them before its WHERE clause.
        putValues ( dependant, stmt, 1 );
        // The OID follows the data parameters, which assumes putValues wrote
        // columns.length-selectorColumns-1 of them. With five columns and one selector, data is at
        // 1 to 3, the OID at 4 and the selector at 5.
        int offset = columns.length - selectorColumns ;
        writeObjectID (stmt, offset++, obj);
        putSelector(selector, stmt, offset);
    }

    public String getDeleteStatement()
    {
        return deleteStatement;
    }

    public void fillDeleteStatement(ObjectIDImpl obj, Object selector, PreparedStatement stmt) throws SQLException
    {
        // Same order as the WHERE clause of computeDeleteStatement: OID first, then the selector.
        writeObjectID(stmt, 1, obj);
        putSelector(selector, stmt, 2);
    }

    /**
     * Selects all dependant rows of one owner OID, with the columns chosen by mode. Any mode
     * outside the LOAD_* constants throws ArrayIndexOutOfBoundsException. fillSelectStatement
     * binds the OID as parameter 1.
     */
    public String getSelectStatement (int mode)
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append (partialSelectStatement[mode]);
        sb.append (" WHERE (");
        sb.append (columns[OID_COLUMN]);
        sb.append (" = ?)");

        return sb.toString();
    }


    /**
     * Get select statement for the specified OID that locks the selected rows for update.
     */
    public String getSelectForUpdateStatement (int mode)
    {
        // The table hint must sit between FROM table and WHERE, while FOR UPDATE must close the
        // statement. Exactly one of the two is appended.
        StringBuffer sb = new StringBuffer(100);
        sb.append (partialSelectStatement[mode]);

        // MS SQLServer locks with a table hint
        if ( DataStore.getDBMS() == 1007 )
            sb.append(" WITH (UPDLOCK)");

        sb.append (" WHERE (");
        sb.append (columns[OID_COLUMN]);
        sb.append (" = ?)");

        // all other databases lock with FOR UPDATE
        if ( DataStore.getDBMS() != 1007 )
            sb.append (" FOR UPDATE");

        return sb.toString();
    }

    public void fillSelectStatement (ObjectIDImpl oid, PreparedStatement p_stmt) throws SQLException
    {
        writeObjectID (p_stmt, 1, oid);
    }

    /**
     * Selects the single row for one owner and selector. With one selector the condition reads (
     * (OID = ?) AND (selector = ?) ), and fillSingleSelectStatement binds it.
     */
    public String getSingleSelectStatement (int mode)
    {
        StringBuffer buf = new StringBuffer(200);
        buf.append (partialSelectStatement[mode] );
        buf.append (" WHERE ( (").append (columns[OID_COLUMN]);
        for ( int i=0; i<selectorColumns; i++ )
        {
            // Each pass closes the previous equality and opens the next one. The final " = ?) )"
            // closes the last selector.
            buf.append (" = ?) AND (").append (columns[OID_COLUMN+1+i]);
        }
        buf.append (" = ?) )");

        return buf.toString();
    }

    public void fillSingleSelectStatement (ObjectIDImpl oid, Object selector, PreparedStatement p_stmt) throws SQLException
    {
        writeObjectID (p_stmt, 1, oid);
        putSelector(selector, p_stmt, 2);
    }

    public String getSelectBatchStatement (Collection obj, int mode)
    {
        StringBuffer buf = new StringBuffer();
        buf.append (partialSelectStatement[mode] );
        buf.append (" WHERE (").append (columns[OID_COLUMN]).append (" IN (");
        // One placeholder per element, so three OIDs give IN (?, ?, ?). fillSelectBatchStatement
        // must receive the same collection so that count and order match.
        int max = obj.size();
        for ( int i=0; i<max; i++ )
        {
            buf.append ("?");
            if ( i< max-1 ) buf.append (", ");
        }
        buf.append("))");

        return buf.toString();
    }

    public void fillSelectBatchStatement (Collection obj, PreparedStatement p_stmt) throws SQLException
    {
        Iterator it = obj.iterator();
        com.ibm.portal.ObjectID oid;
        for ( int i=1 ; it.hasNext(); )
        {
            // An object ID of the data store, or the external ID of a principal stored under it.
            oid = (com.ibm.portal.ObjectID)it.next();
            writeObjectID (p_stmt, i++, oid);
        }
    }

    /**
     * Rows of every select statement here start with the OID in column 1 and the selector in
     * column 2.
     */
    public ObjectIDImpl readSelectStatementOID (ResultSet rs, ResourceType reftype) throws SQLException
    {
        return readObjectID (rs, 1, reftype);
    }

    public Object readSelectStatementSelector ( ResultSet rs ) throws SQLException
    {
        return readSelector ( rs, 2 );
    }

    public Object readSelectStatementValues ( ResultSet rs ) throws DataBackendException, SQLException
    {
        // Data follows the selector columns, for example column 3 for one selector.
        return readValues ( rs, 2+selectorColumns );
    }

    /**
     * Read the lazy-load attributes of a dependant object that follow the OID and
     * selector columns. See <code>readLazyValues</code>.
     */
    public Object readSelectStatementLazyValues ( ResultSet rs, Object obj ) throws SQLException
    {
        // LOAD_LAZY does not select the default data columns, so the lazy columns also start right
        // after the selectors.
        return readLazyValues ( rs, obj, 2+selectorColumns );
    }

    protected String computeUpdateStatement()
    {
        StringBuffer buf = new StringBuffer(200);
        // Columns from index selectorColumns+1 on are set. The OID and selectors appear only in
        // the WHERE clause, and fillUpdateStatement binds them after the data.
        buf.append (computePartialUpdateStatement(selectorColumns+1));
        buf.append (" WHERE ( (").append (columns[OID_COLUMN]);
        for ( int i=0; i<selectorColumns; i++ )
        {
            buf.append (" = ?) AND (").append (columns[OID_COLUMN+1+i]);
        }
        buf.append (" = ?) )");

        return buf.toString();
    }

    protected String computeDeleteStatement()
    {
        StringBuffer buf = new StringBuffer(100);
        buf.append ("DELETE FROM ").append (table);
        buf.append (" WHERE ( (").append (columns[OID_COLUMN]);
        for ( int i=0; i<selectorColumns; i++ )
        {
            buf.append (" = ?) AND (").append (columns[OID_COLUMN+1+i]);
        }
        buf.append (" = ?) )");

        return buf.toString();
    }

    /**
     * Always selects the OID and all selector columns, then columns[firstDataColumn] up to but
     * excluding columns[lastDataColumn]. An empty range adds nothing.
     */
    protected String computePartialSelectStatement(int firstDataColumn, int lastDataColumn)
    {
        StringBuffer buf = new StringBuffer();
        buf.append ("SELECT ").append (columns[OID_COLUMN]);
        for ( int i=0; i<selectorColumns; i++ )
        {
            buf.append (", ").append (columns[OID_COLUMN+1+i]);
        }
        for ( int i=firstDataColumn; i<lastDataColumn; i++ )
        {
            buf.append (", ").append (columns[i]);
        }
        buf.append (" FROM ").append (table);
        return buf.toString();
    }

    /**
     * Hook to let the Mappings write additional data for a dependant. Default implementation is empty.
     */
    protected void writeSecondPhase (ObjectIDImpl obj, Object selector, Object dependant, DataStoreContext transaction) throws SQLException
    {
    }
}
