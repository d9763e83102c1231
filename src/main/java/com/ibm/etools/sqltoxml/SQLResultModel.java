package com.ibm.etools.sqltoxml;

import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.HashSet;
import java.util.Vector;

import org.apache.xerces.util.XMLChar;

/**
 * This class holds information on the results of a SQL query. 
 */
public class SQLResultModel {

	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";

	// Information on the columns (name, etc)
	private Vector columnInformationArray = null;

	// Indicates whether primary key information has been retrieved.
	private boolean primaryKeyInformationRetrieved = false;
	// Indicates whether foreign key information has been retrieved.
	private boolean foreignKeyInformationRetrieved = false;

	// Stores the values in the table
	private Vector data = null;
	// A row in the table.
	private Vector row = null;

	// Used to replace null values (could be any message)
	public static final String NULL_VALUE = "";

	// Parses the statement string.
	// Used to infer table and primary key
	// information.
	private SQLCrudeParser parser = null;

	private ResultSet resultSet;
	private ResultSetMetaData resultSetMetaData;
	private String statement;
	private Vector primaryKeyTable;
	private SQLResultModel resultModel;
	private HashSet columnLabels;

	public SQLResultModel(ResultSet rs, String statement, SQLResultModel rm)
		throws Exception {

		columnLabels = new HashSet();

		resultModel = rm;
		if(rm != null){
			// Copy the parent's labels rather than share them. Labels made unique here then also
			// avoid the parent's, and the parent's set is not changed.
			columnLabels = (HashSet) rm.getColumnLabels().clone();
		}

		resultSet = rs;

		this.statement = statement;

		// Holds the primary keys, if any
		this.primaryKeyTable = new Vector();

		// Create a crude parser instance
		this.parser = new SQLCrudeParser(statement);

		columnInformationArray = new Vector();

		// Create new storage array for data
		this.data = new Vector();

		try {
			resultSetMetaData = resultSet.getMetaData();
			String temp = null;
			int type;
			int numberOfColumns = resultSetMetaData.getColumnCount();

			for (int i = 1; i <= numberOfColumns; i++) {

				temp = toValidXMLName(resultSetMetaData.getColumnLabel(i));

				// An empty label comes back empty from toValidXMLName, so it is named by its
				// 1-based position. For example, the third column becomes "Column3".
				if(temp.length() == 0){
					temp = new StringBuffer("Column").append(i).toString();
				}

				type = resultSetMetaData.getColumnType(i);
				// name keeps the converted label, which key lookups match against. label is the
				// de-duplicated form, so two columns both named "ID" share a name but get
				// different labels.
				columnInformationArray.addElement(
					new ColumnInformation(
						temp,
						getUniqueColumnLabel(temp),
						type));
			}
			// Reads the whole result set to its end, so it can't be read again by callers of
			// getResultSet.
			storeColumnValues(resultSet, resultSetMetaData, numberOfColumns);

		} catch (Exception e) {
			// Rethrow the exception caught
			throw e;
		}
	}

	private void storeColumnValues(
		ResultSet resultSet,
		ResultSetMetaData resultSetMetaData,
		int numberOfColumns)
		throws Exception {

		Object value = null;

		// Store the values of the result set
		if (numberOfColumns > 0) {
			// With zero columns no row is read, and data stays empty.
			while (resultSet.next()) {
				// Set up a new Vector to hold one row's data
				row = new Vector();

				for (int i = 1; i <= numberOfColumns; i++) {
					// DATE columns keep both the Date and the driver's string form. Every other
					// type is held only as a string.
					value = null;

					// Special handling for date type
					if (resultSetMetaData.getColumnType(i) == Types.DATE) {

						value =
							new SQLResultDate(
								resultSet.getDate(i),
								resultSet.getString(i));

					} else {

						// For other data types, don't need any special processing yet
						value = resultSet.getString(i);

					}

					// SQL NULL is stored as NULL_VALUE, so no cell in data is ever null.
					if (value == null) {
						row.addElement(new String(NULL_VALUE));
					} else {

						row.addElement(value);

					}

				}
				data.addElement(row);
			}
		}
	}

	public SQLResultModel(ResultSet rs, String statement) throws Exception {
		columnLabels = new HashSet();
		resultSet = rs;

		this.statement = statement;

		// Holds the primary keys, if any
		this.primaryKeyTable = new Vector();

		// Create a crude parser instance
		this.parser = new SQLCrudeParser(statement);

		columnInformationArray = new Vector();

		// Create new storage array for data
		this.data = new Vector();

		try {
			resultSetMetaData = resultSet.getMetaData();
			String temp = null;
			int type;
			int numberOfColumns = resultSetMetaData.getColumnCount();

			for (int i = 1; i <= numberOfColumns; i++) {

				temp = toValidXMLName(resultSetMetaData.getColumnLabel(i));

				if(temp.length() == 0){
					temp = new StringBuffer("Column").append(i).toString();
				}

				type = resultSetMetaData.getColumnType(i);
				columnInformationArray.addElement(
					new ColumnInformation(
						temp,
						getUniqueColumnLabel(temp),
						type));
			}
			storeColumnValues(resultSet, resultSetMetaData, numberOfColumns);

		} catch (Exception e) {
			// Rethrow the exception caught
			throw e;
		}
	}

	private String getUniqueColumnLabel(String label){

		String uniqueLabel = label;

		// The first use of a label keeps it as is. Later uses get the lowest free suffix from 2
		// up. For example, "ID", "ID", "ID" become "ID", "ID_2", "ID_3".
		if(columnLabels.contains(uniqueLabel)){

			int i = 2;
			while(columnLabels.contains(new StringBuffer(uniqueLabel).append("_").append(i).toString())){
				i++;
			}

			uniqueLabel = new StringBuffer(uniqueLabel).append("_").append(i).toString();

		}

		columnLabels.add(uniqueLabel);

		return uniqueLabel;

	}

	public HashSet getColumnLabels(){
		return columnLabels;
	}


	public boolean hasParent(){

		if(resultModel == null){
			return false;
		}else{
			return true;
		}

	}

	/**
	 * Changes the column label so that it is a valid XML name.
	 * Labels not starting with a letter, or starting with ":" or "_x",
	 * are converted with DxxSqlXml.sqlIdentifierToXmlName.
	 */
	private String toValidXMLName(String value) {

		// An empty label makes charAt(0) throw. That is caught, the loop below then builds an
		// empty string, and the constructor replaces it with "ColumnN".
		try {

			// Labels not starting with a letter, or starting with ":" or "_x", go through
			// DxxSqlXml. Others are returned unchanged only if they are already valid XML names.
			if(Character.isLetter(value.charAt(0)) == false || value.startsWith(":") || value.startsWith("_x")){
				return DxxSqlXml.sqlIdentifierToXmlName(value, true);
			} else if(isXMLName(value)) {
				return value;
			}

		} catch(Exception e) {
			// fall through to the character conversion below
		}

		char[] word = new char[value.length()];

		for(int i = 0; i < value.length(); i++) {

			word[i] = (char)((value.charAt(i) & 0xff) + 0x20);

		}

		return new String(word);

	}

	/**
	 * Returns the result set
	 */
	public ResultSet getResultSet() {
		return this.resultSet;
	}

	/**
	 * Returns the result set's meta data
	 */
	public ResultSetMetaData getResultSetMetaData() {
		return this.resultSetMetaData;
	}

	/**
	 * Returns the statement that we executed
	 */
	public String getStatement() {
		return this.statement;
	}

	/**
	 * Returns the number of columns
	 */
	public int getColumnCount() {

		int columns = 0;

		if (columnInformationArray != null) {
			columns = columnInformationArray.size();
		}

		return columns;

	}

	/**
	 * Returns the number of rows
	 */
	public int getRowCount() {

		int rows = 0;
		if (data != null) {
			rows = data.size();
		}

		return rows;

	}

	/**
	 * Returns a value, at the specified row and column
	 */
	public Object getValueAt(int row, int column) {

		if (data != null) {

			// Row and column are 0-based here, unlike the 1-based JDBC indexes used while loading.
			Vector v = (Vector) data.elementAt(row);

			return v.elementAt(column);

		} else {
			return null;
		}

	}

	/**
	 * Returns the unique column label
	 */
	public String getUniqueColumnLabel(int column) {

		String label = "";
		if (columnInformationArray != null) {

			label =
				((ColumnInformation) columnInformationArray.elementAt(column)).label;

		}

		return label;

	}

	/**
	 * Returns a bool indicating whether this column is a primary key column
	 */
	public boolean isColumnPrimaryKey(int column) {

		boolean isPrimary = false;

		if (columnInformationArray != null) {

			isPrimary =
				(
					(ColumnInformation) columnInformationArray.elementAt(
						column))
					.isPrimary;

		}

		return isPrimary;

	}

	/**
	 * Returns a bool indicating whether this column is a foreign key column
	 */
	public boolean isColumnForeignKey(int column) {

		boolean isForeign = false;

		if (columnInformationArray != null) {

			isForeign =
				(
					(ColumnInformation) columnInformationArray.elementAt(
						column))
					.isForeign;

		}

		return isForeign;

	}

	/**
	 * Returns a ColumnInformation object for the specified column
	 */
	public ColumnInformation getColumnInformationForColumn(int column) {

		ColumnInformation columnInformation = null;

		if (columnInformationArray != null) {

			columnInformation =
				(ColumnInformation) columnInformationArray.elementAt(column);
		}

		return columnInformation;

	}

	/**
	 * Gets the index for the column matching the column name, -1 if not found
	 */
	public int getColumnIndex(String columnName) {

		int i = -1;

		if (columnInformationArray != null) {

			for (int j = 0; j < columnInformationArray.size(); j++) {

				ColumnInformation columnInformation =
					(ColumnInformation) columnInformationArray.elementAt(j);

				if (columnInformation.name.equals(columnName)) {

					i = j;
					break;

				}

			}

		}

		return i;

	}

	/**
	 * Sets primary key information for the column
	 */
	protected void setPrimaryKeyInformationForColumn(
		String columnName,
		String tableName,
		String tableSchema,
		boolean isPrimary) {

		// Once public getPrimaryKeys has finished, later calls change nothing.
		if ((columnInformationArray != null)
			&& (!primaryKeyInformationRetrieved)) {

			for (int j = 0; j < columnInformationArray.size(); j++) {

				ColumnInformation columnInformation =
					(ColumnInformation) columnInformationArray.elementAt(j);

				// Matches on the converted name, not the unique label. Only the first column with
				// that name not yet marked is set, so a key row marks at most one column.
				if (columnInformation.name.equals(columnName)
					&& (!columnInformation.primaryKeyInformationSet)) {

					columnInformation.tableName = tableName;
					columnInformation.tableSchema = tableSchema;
					columnInformation.isPrimary = isPrimary;
					columnInformation.primaryKeyInformationSet = true;

					break;

				}

			}

		}

	}

	/**
	 * Sets foreign key information for the column
	 */
	protected void setForeignKeyInformationForColumn(
		String columnName,
		String tableName,
		String tableSchema,
		String primarySchema,
		String primaryTable,
		String primaryColumn,
		boolean isForeign) {

		if ((columnInformationArray != null)
			&& (!foreignKeyInformationRetrieved)) {

			for (int j = 0; j < columnInformationArray.size(); j++) {

				ColumnInformation columnInformation =
					(ColumnInformation) columnInformationArray.elementAt(j);

				// As with primary keys, only the first unmarked column with this name is set per
				// key row.
				if (columnInformation.name.equals(columnName)
					&& !columnInformation.foreignKeyInformationSet) {

					columnInformation.tableName = tableName;
					columnInformation.tableSchema = tableSchema;
					columnInformation.isForeign = isForeign;
					columnInformation.primarySchema = primarySchema;
					columnInformation.primaryKeyTableName = primaryTable;
					columnInformation.primaryKeyColumnName = primaryColumn;

					columnInformation.foreignKeyInformationSet = true;

					break;

				}

			}

		}

	}

	/**
	 * Returns the class of objects stored in a particular column of the table
	 */
	public Class getColumnClass(int c) {
		// Needs at least one row. The class comes from row 0's value, which is String,
		// SQLResultDate, or the NULL_VALUE string for a null.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Returns the instance of the crude SQL parser used
	 */
	public SQLCrudeParser getParser() {
		return this.parser;
	}

	/**
	 * gets primary key 
	 */
	public Vector getPrimaryKeys(DatabaseMetaData metaData)
		throws Exception {

		Vector primaryKeys = new Vector();

		Vector tables = parser.getTables();

		String tableName;
		String tableSchema;

		if ((tables.size() > 0) && (metaData != null)) {

			for (int i = 0; i < tables.size(); i++) {

				tableName = (String) tables.elementAt(i);

				tableSchema = "";

				// A qualified name is split at its first dot. "S.T" gives schema "S" and table
				// "T", and "A.B.C" gives schema "A" and table "B.C". With no dot the schema is "",
				// which JDBC takes as tables without a schema.
				if (tableName.indexOf(".") != -1) {
					tableSchema =
						tableName.substring(0, tableName.indexOf("."));
					tableName =
						tableName.substring(tableName.indexOf(".") + 1);
				}

				try {

					ResultSet rs =
						metaData.getPrimaryKeys(null, tableSchema, tableName);

					while (rs.next()) {
						String key = rs.getString("COLUMN_NAME");
						primaryKeys.addElement(
							new PrimaryKeyInformation(
								tableName,
								tableSchema,
								key));

						// Set information
						setPrimaryKeyInformationForColumn(
							key,
							tableName,
							tableSchema,
							true);

					}

					rs.close();

				} catch (Exception exception) {
					// Unlike getForeignKeyInformation, an error on any table ends the whole
					// lookup.
					throw exception;
				}

			}

		}

		// Set even when no tables were parsed or metaData was null. After this, primary key flags
		// on the columns are no longer updated.
		this.primaryKeyInformationRetrieved = true;

		return primaryKeys;

	}

	/**
	 * gets primary key info from DatabaseMetaData
	 */
	protected Vector getPrimaryKeys(
		DatabaseMetaData metaData,
		String tableName,
		String tableSchema)
	throws Exception {

		Vector primaryKeys = new Vector();

		try {

			ResultSet rs =
				metaData.getPrimaryKeys(null, tableSchema, tableName);

			while (rs.next()) {
				String key = rs.getString("COLUMN_NAME");
				primaryKeys.addElement(
					new PrimaryKeyInformation(tableName, tableSchema, key));

				setPrimaryKeyInformationForColumn(
					key,
					tableName,
					tableSchema,
					true);
			}

			rs.close();

		} catch (Exception exception) {
			throw exception;
		}

		return primaryKeys;

	}

	/**
	 * gets foreign key
	 *
	 */
	public void getForeignKeyInformation(DatabaseMetaData metaData) {

		Vector tables = parser.getTables();

		String tableName;
		String tableSchema;

		if ((tables.size() > 0) && (metaData != null)) {

			for (int i = 0; i < tables.size(); i++) {

				tableName = (String) tables.elementAt(i);

				tableSchema = "";

				if (tableName.indexOf(".") != -1) {
					tableSchema =
						tableName.substring(0, tableName.indexOf("."));
					tableName =
						tableName.substring(tableName.indexOf(".") + 1);
				}

				try {

					// Marks primary key columns of this table before the imported keys are read.
					// This has no effect once public getPrimaryKeys has run.
					getPrimaryKeys(metaData, tableName, tableSchema);

					ResultSet rs =
						metaData.getImportedKeys(null, tableSchema, tableName);

					while (rs.next()) {

						String key = rs.getString("FKCOLUMN_NAME");
						String primaryTable = rs.getString("PKTABLE_NAME");
						String primaryColumn = rs.getString("PKCOLUMN_NAME");
						String primarySchema = rs.getString("PKTABLE_SCHEM");

						setForeignKeyInformationForColumn(
							key,
							tableName,
							tableSchema,
							primarySchema,
							primaryTable,
							primaryColumn,
							true);
					}

					rs.close();

				} catch (Exception exc) {
					// Errors are printed and the loop moves on to the next table, so partial
					// foreign key information is possible.
					System.out.println(
						new StringBuffer("ERROR: ").append(exc.toString()).toString());
				}
			}
		}
	}

	/**
	 * Checks whether the string is a valid XML name.
	 */
	private boolean isXMLName(String s) {

		if (s == null) {
			return false;
		}

		return XMLChar.isValidName(s);

	}

	/**
	 * Holds a DATE cell as both its Date and its string form, so callers can use either.
	 */
	public class SQLResultDate {

		private Date date;
		private String dateString;

		public SQLResultDate(Date date, String string) {

			this.date = date;
			this.dateString = string;

		}

		public String getDateString() {
			return this.dateString;
		}

		public Date getDate() {
			return this.date;
		}

	}

}
