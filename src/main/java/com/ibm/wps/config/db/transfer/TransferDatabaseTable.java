/*
 * Writes rows from an open source ResultSet into one destination table. TransferDatabase fills in
 * the columns, result set, destination Database, schema, table, user and type through setters,
 * then calls transferDatabaseTable. That method reads the destination's columns and builds one
 * parameterised INSERT with createPreparedStatement. For each source row it reads the values with
 * readDataRow and passes them to a TransferDatabaseRow, which writes the row through that
 * statement. SQL NULLs travel as the NULL_OBJ marker string, and logging goes through
 * TransferDatabase's static logger.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.sql.BLOB;

public class TransferDatabaseTable {

	/**
	 * Stored in a row in place of any value that the driver reported as SQL NULL.
	 */
	public static final String NULL_OBJ = "<NULL>";
	private LinkedList columnList;
	private LinkedList columnList2;
	private List rowData;
	private Database toDatabase;
	private ResultSet rs;
	private boolean isOracle;
	private String dbuser;
	private int configuration;
	private Table table;
	private Schema schema;
	/**
	 * Row writer; populateDatabaseRow re-initialises it before each row.
	 */
	private TransferDatabaseRow td;
	private String dbtype;
	private String wpsinstalllocation;

	public TransferDatabaseTable(String wpsinstalllocation){
		init(wpsinstalllocation);
	}

	/**
	 * Resets the fields to defaults: configuration 1, empty lists, a fresh Table and Schema, and a
	 * new row writer bound to the install location.
	 */
	public void init(String wpsinstalllocation){
		columnList 		= new LinkedList();
		columnList2		= new LinkedList();
		rowData			= new LinkedList();
		String toDriver 	= "";
		isOracle		= false;
		String dbuser	= "";
		configuration 	= 1;
		table				= new Table();
		schema			= new Schema();
		td				= new TransferDatabaseRow(wpsinstalllocation);
		this.wpsinstalllocation = wpsinstalllocation;
		dbtype			= "";
		TransferDatabase.logger.setTraceLoggingToConsole(true);
	}
	
 
	 public void setColumnList(LinkedList l){
		 columnList = l;
	}

	 public void setToDatabase(Database todb){
		toDatabase = todb;
	}

	public void setResultSet(ResultSet r){
		rs = r;
	}

  public void setIsOracle(boolean io){
  	isOracle = io;
  }

  public void setDbUser(String dbu){
  	dbuser = dbu;
  }

  public void setConfiguration(int config){
  	configuration = config;
  }

  public void setTable(Table t){
  	table = t;
  }
	
  public void setDbType(String dbt){
  	dbtype = dbt;
  }
  
  public void setSchema(Schema s){
  	schema = s;
  }
	
  public void transferDatabaseTable()throws SQLException{
  	// Destination columns are looked up under the upper-cased dbuser schema, while the INSERT uses
  	// dbuser as given; the INSERT's column order is whatever sortColumns returns for the source
  	// and destination lists.
  	columnList2 = (LinkedList)toDatabase.getColumns(new Schema (dbuser.toUpperCase()), new Table (table.getName()));
		// createPreparedStatement returns null for an empty column list, which is why the finally
		// block closes only a non-null statement.
		PreparedStatement stmt = createPreparedStatement(toDatabase, table , new Schema(dbuser), td.sortColumns(columnList, columnList2), configuration);
		TransferDatabase.logger.fine("Transferring table --{ "+table.getName()+" }--");
		
	
		try {
		// Reads from the cursor's current position to the end; closing the result set is left to
		// the caller.
		while(rs.next())// for each row of the table
		{
			rowData = readDataRow(rs, columnList, isOracle);
			populateDatabaseRow(rowData, stmt, columnList, columnList2, table, toDatabase, schema);
		}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

  /*
   *  Using prepStmt statement, populate the row for this table. 
   */
  public void populateDatabaseRow(List row_data, PreparedStatement prepStmt, List columnList, List columnList2, Table table,  Database database, Schema schema){  	

	  try{
		  // Any failure writing a row is logged with the table name and rethrown as Error, which
		  // stops the transfer rather than skipping the row.
		  td.init(wpsinstalllocation);
		  td.writeDatabaseRow(dbtype, prepStmt, columnList, columnList2, row_data, table, database, schema);
		}catch (SQLException sqlex){
			TransferDatabase.logger.fine("ERROR 1288-- Transferring data of table --"+table.getName()+"-- FAILED");
			sqlex.printStackTrace();
			throw new Error();
		}catch (Exception e){
			TransferDatabase.logger.fine("ERROR 1288-- Transferring data of table --"+table.getName()+"-- FAILED");
			e.printStackTrace();
			throw new Error();
		}
	}


  /* 
	*  Reads the current row of the result set, with Oracle BLOB handling
	*
	*/
  public List readDataRow(ResultSet rs, List columns, boolean isOracleDB) throws SQLException
	{
		// Returns a list holding a single inner list whose values follow the order of columns;
		// JDBC column numbers start at 1, so idx starts at 1 and must line up with the SELECT *
		// column order.
		List data = new ArrayList(columns.size());
		List tableData = new ArrayList();
	
		Blob blob = null;
		int idx = 1;
		Object value = null;
	
		byte[] bytes = null;
		byte[] stringBytes = null;
		byte[] datBytes = null;
		int datBytesPosition = 0;

		
		Iterator iter = columns.iterator();
		idx = 1;
		
		while (iter.hasNext())
		{
	    Column col = (Column)iter.next();
			
	    // Oracle integer columns are read as BigDecimal. NUMERIC and DECIMAL are read as
	    // BigDecimal too.
	    if (isOracleDB){
				// For Oracle, TINYINT, SMALLINT and INTEGER come back as BigDecimal, so 42 is
				// stored as BigDecimal 42 rather than Integer; types not matched here fall back on
				// the type name.
				switch(col.getType()){	
					
		    	case Types.BIT:
		    	case Types.LONGVARBINARY:
		    	case Types.VARBINARY:
		    	case Types.BINARY:
		    	case Types.BLOB:
		        value = rs.getBytes(idx);
			   		break;
		    	case Types.TINYINT:
		    	case Types.INTEGER:
		   		case Types.SMALLINT:
		    		value = rs.getBigDecimal(idx);
						break;
		    	case Types.BIGINT:
		    		value = new Long(rs.getLong(idx));
						break;
		    	case Types.LONGVARCHAR:
		    	case Types.CHAR:
		    	case Types.VARCHAR:
		   		case Types.CLOB:
		    		value = rs.getString(idx);
						break;
		    	case Types.NUMERIC:
		    	case Types.DECIMAL:
		    		// Read as BigDecimal, so the exact value is kept.
		    		value = rs.getBigDecimal(idx);
						break;
		   		case Types.FLOAT: 
		    		value = new Double(rs.getDouble(idx));
						break;
		    	case Types.DOUBLE:  
		    		value = new Double(rs.getDouble(idx));
						break;
		    	case Types.DATE:   
		    		value = rs.getDate(idx);
						break;
		    	case Types.TIMESTAMP:
		   			value = rs.getTimestamp(idx);
						break;
		    	default:
		    		// Fall back on the vendor type name
		    		if (col.getTypeName().equals("BLOB")){
		    			value = blobToByteArray((BLOB)rs.getBlob(idx));
		    		} else if (col.getTypeName().equals("CLOB")){
		    			value = rs.getString(idx);
		    		} else {
		    			// An unmatched type stores the string "null", logs ERROR 1284 and lets the
		    			// row continue.
		    			value = "null";
	    				TransferDatabase.logger.fine("ERROR 1284 -- Type was not able to be matched for column: "+col.getName()+"of datatype: "+col.getTypeName());
		    		}
					break;				
				}
	    }else {		
				// Other sources get wrappers that match the JDBC type: Byte, Short, Integer or
				// Long.
				switch (col.getType())
				{
				  case Types.BIT:
				  case Types.LONGVARBINARY:
				  case Types.VARBINARY:
				  case Types.BINARY:
				  case Types.BLOB: // 2004
		        value = rs.getBytes(idx);
					break;	
				  case Types.TINYINT:
				    value = new Byte(rs.getByte(idx));
						break;
				  case Types.BIGINT:
				    value = new Long(rs.getLong(idx));
						break;
				  case Types.LONGVARCHAR:
				  case Types.CHAR:
				  case Types.VARCHAR:
				  case Types.CLOB: // 2005
				    value = rs.getString(idx);
						break;
				  case Types.NUMERIC:
				  case Types.DECIMAL:
				    value = rs.getBigDecimal(idx);
						break;
				  case Types.INTEGER:
				    value = new Integer(rs.getInt(idx));
						break;
				  case Types.SMALLINT:
				    value = new Short(rs.getShort(idx));
						break;
				  case Types.FLOAT: 
				    value = new Double(rs.getDouble(idx));
						break;
				  case Types.DOUBLE:  
				    value = new Double(rs.getDouble(idx));
						break;
				  case Types.DATE:   
				    value = rs.getDate(idx);
						break;
				  case Types.TIMESTAMP:
				    value = rs.getTimestamp(idx);
						break;
				  default:
				    value = "null";
    				TransferDatabase.logger.fine("ERROR 1284 -- Type was not able to be matched for column: "+col.getName()+"of datatype: "+col.getTypeName());
				}
	    }
	    
			// wasNull reports on the last getter call, so a NULL INTEGER that getInt returned as 0
			// is turned into NULL_OBJ here instead of being written as 0.
			if (rs.wasNull())
			{
				value = NULL_OBJ;
			}
	
			data.add(value);
			idx++;
		}//End while(rs)
		
		tableData.add(data);
		return tableData;
	}

  
  /**
   * Reads the whole BLOB in one call; JDBC blob positions start at 1, and the length is cast to
   * int.
   */
  private byte[] blobToByteArray(BLOB blob)throws SQLException{
  	long length = blob.length();

      byte[] data = blob.getBytes(1, (int) length);

      for (int i = 0; i < length; i++)
      {
          byte b = data[i];
      }	
      return data;
  }

	/**
	 * Builds one INSERT with a placeholder per column in list order and prepares it on the
	 * database's connection. For columns A, B and C it yields "INSERT INTO S.T (A,B,C) VALUES( ?,
	 * ?, ? )", and on SQL Server the names are bracketed as [A],[B],[C].
	 */
	PreparedStatement createPreparedStatement(Database database, Table table, Schema schema, List columns, int configuration) throws SQLException{
		
		if (columns.isEmpty()) {
			return null;
		}
		
		StringBuffer buffer = new StringBuffer();
		// On SQL Server, allow explicit values for identity columns during the insert
		if (dbtype.equalsIgnoreCase("sqlserver")){
			buffer.append("IF (OBJECTPROPERTY(OBJECT_ID('" + schema.getName() + ".[" + table.getName() + "]'), 'TableHasIdentity')) = 1\nBEGIN\n");
			buffer.append("SET IDENTITY_INSERT " + schema.getName() + ".[" + table.getName() +"] ON\nEND\n");
		}
		
		buffer.append("INSERT INTO ").append(schema.getName() + ".");
		buffer.append(table.getName());
	
		Iterator iter3 = columns.iterator();
		StringBuffer colString = new StringBuffer("");

		while (iter3.hasNext())
		{
	   	Column c = (Column)iter3.next();
			if (dbtype.equalsIgnoreCase("sqlServer")){
				colString = colString.append("[" + c.getName() + "],");
			} else {
				colString = colString.append(c.getName() + ",");
			}
		}
	
		// Drops the trailing comma; the early return for an empty list guarantees the buffer is
		// not empty here.
		colString = new StringBuffer(colString.substring(0, colString.length() - 1));
		buffer.append(" (").append(colString).append(") VALUES( ?");
	
		// The first "?" is already written, so this adds columns.size() - 1 more.
		for (int i = 1; i < columns.size(); i++){
	      buffer.append(", ?");
	  }
		buffer.append(" )");
		
		if (dbtype.equalsIgnoreCase("sqlserver")){
			buffer.append("IF (OBJECTPROPERTY(OBJECT_ID('" + schema.getName() + ".[" + table.getName() + "]'), 'TableHasIdentity')) = 1\nBEGIN\n");
			buffer.append("SET IDENTITY_INSERT " + schema.getName() + ".[" + table.getName() +"] OFF\nEND\n");
		}
		TransferDatabase.logger.fine(buffer.toString());
		
		return database.getConnection().prepareStatement(buffer.toString());
	}
}
