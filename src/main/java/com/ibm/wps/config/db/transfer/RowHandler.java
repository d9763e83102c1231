/*
 * Base class for per-row work in a table copy. The table handler sets the public fields, then for
 * each row calls invoke to read the current result set row into rowData, doTransformations to let
 * a subclass change it, and writeDatabaseRow to add the bound statement to the batch. For a type 4
 * target, writeDatabaseRow also writes large-object values through RowHelper, and it resets
 * RowHelper's static flags and indexes after every row.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.RowHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class RowHandler {
	private static Logger log = LogContainer.getLogger(RowHandler.class);

	/**
	 * Public and set by the table handler before the row loop; rowData is replaced on every
	 * invoke.
	 */
	public RowData rowData;
	public PreparedStatement prepStatement;
	public ResultSet rs;
	public List sourceColumnList;
	public List targetColumnList;
	public Database sourceDatabase;
	public Database targetDatabase;
	public Table table;
	public Schema targetSchema;

	protected RowHandler() {
	}

	/**
	 * Called after invoke on each row; the table handler ignores the returned value.
	 */
	public abstract RowData doTransformations() throws DatabaseTransferException;

	protected final void invoke() throws DatabaseTransferException, SQLException {
		// A type 4 source passes true to RowHelper.readDataRow; every other type passes false.
		if ( sourceDatabase.getDbType() == 4 ){
			setRowData(new RowData( RowHelper.readDataRow( rs, sourceColumnList, true, getTable() ) ));
		} else {
			setRowData(new RowData( RowHelper.readDataRow( rs, sourceColumnList, false, getTable() ) ));
		}
	}

	protected final void writeDatabaseRow(
		Table table,
		Database database,
		List primaryKeys)
		throws DatabaseTransferException, SQLException {
		// The row is added to the batch before any large-object work, so executing the batch below
		// sends it too.
		prepStatement.addBatch();

		if (database.getDbType() == 4) {
			//write the blob if necessary
			if (RowHelper.isBlob) {
				try {
					prepStatement.executeBatch();
					RowHelper.insertOracleBlob(sourceColumnList,
											rowData.getRow(),
											database,
											table,
											targetSchema,
											primaryKeys);
				} catch (Exception e) {
					log.log(Level.SEVERE, "error.blob.failed", e);
         			throw new DatabaseTransferException(e);
				}
			}
			//write the clob if necessary
			if (RowHelper.isClob) {
				try {
					prepStatement.executeBatch();
					RowHelper.insertOracleClob(sourceColumnList,
											rowData.getRow(),
											database,
											table,
											targetSchema,
											primaryKeys);
				} catch (Exception e) {
					log.log(Level.SEVERE, "error.clob.failed", e);
         			throw new DatabaseTransferException(e);
				}
			}
		}
		
		// reset the boolean and stringbuffer values used in the sql statements so the next row there is no problems
		// using an old stringbuffer by accident
		RowHelper.isBlob = false;
		RowHelper.lobWhereClause = new StringBuffer("");
		RowHelper.isClob = false;
		RowHelper.lobWhereClause = new StringBuffer("");
		RowHelper.blobIndex = 0;
		RowHelper.clobIndex = 0;
		
		// reset the keying variable back to true once every record
		if(!RowHelper.usePKs){
			RowHelper.usePKs = true;
		}
	}
	
	public void setRowData(RowData rd) {
		rowData = rd;
	}
	
	public RowData getRowData() {
		return rowData;
	}
	
	public void setPrepStatement(PreparedStatement p) {
		prepStatement = p;
	}
	
	public PreparedStatement getPrepStatement() {
		return prepStatement;
	}
	
	public void setResultSet(ResultSet r) {
		rs = r;
	}
	
	public ResultSet getResultSet() {
		return rs;
	}
	
	public void setSourceColumnList(List l) {
		sourceColumnList = l;
	}
	
	public List getSourceColumnList() {
		return sourceColumnList;
	}
	
	public void setTargetColumnList(List l) {
		targetColumnList = l;
	}
	
	public List getTargetColumnList() {
		return targetColumnList;
	}
	
	public void setTargetDatabase(Database d) {
		targetDatabase = d;
	}
	
	public Database getTargetDatabase() {
		return targetDatabase;
	}
	
	public void setSourceDatabase(Database d) {
		sourceDatabase = d;
	}
	
	public Database getSourceDatabase() {
		return sourceDatabase;
	}
	
	public void setTable(Table t) {
		table = t;
	}
	
	public Table getTable() {
		return table;
	}
	
	public void setTargetSchema(Schema s) {
		targetSchema = s;
	}
	
	public Schema getTargetSchema() {
		return targetSchema;
	}

}
