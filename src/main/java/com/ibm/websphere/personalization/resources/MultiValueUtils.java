package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.advanced.cm.factory.Attributes;
import com.ibm.websphere.advanced.cm.factory.DataSourceFactory;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.EJSUtil;
import com.ibm.websphere.personalization.util.db.DBManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Reads and writes the multi-valued properties of a resource, which are
 * stored in separate tables keyed on the resource's base table.
 */
public class MultiValueUtils implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright Sample Vendor Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Sample Vendor Corp.";

	private static final Logger log = LogFactory.getLog(MultiValueUtils.class);

	/**
	 * Turns the ColumnTableMap into several symbolic indexes.
	 */
	private final int PROPERTYNAME = 0;
	private final int PROPERTYTYPE = 1;
	private final int COLUMNTABLENAME = 2;
	private final int COLUMNNAME = 3;
	private final int COLUMNKEY = 4;
	private final int RESOURCECOLUMNKEY = 5;

	/**
	 * Turns the first row of the ColumnTableMap into several symbolic indexes.
	 */
	private final int BASETABLEINFO = 0;

	private final int BASETABLENAME = 0;
	private final int BASEKEY = 1;
	private final int RESOURCEID = 2;
	private final int BASEKEYTYPE = 3;

	/**
	 * The number of columns that this resource handles
	 */
	private int numberofMultiValueColumns;

	/**
	 * This two dimensional array is the information about the resource that is
	 * needed to handle a set of MultiValue properties.
	 * 
	 * It consists of rows. There is one row for each multi-valued property of
	 * the resource, and one row (row 0) for the base table which contains all
	 * the single value properties.
	 * 
	 * The base table information is as follows
	 * columnTableMap[0][BASETABLENAME] = name of the base table
	 * columnTableMap[0][BASEKEY] = key column of the base table
	 * columnTableMap[0][RESOURCEID] = base table column matched against the
	 * resource id
	 * columnTableMap[0][BASEKEYTYPE] = optional java type of that key
	 * 
	 * Each further row maps one property of the resource to a column of a
	 * multi-value table.
	 * columnTableMap[x][PROPERTYNAME] = multi-valued resource property name
	 * columnTableMap[x][PROPERTYTYPE] = java class name of the values for this
	 * property
	 * columnTableMap[x][COLUMNTABLENAME] = the name of the multi-value db table
	 * for this property
	 * columnTableMap[x][COLUMNNAME] = the name of the database column with
	 * values for this property
	 * columnTableMap[x][COLUMNKEY] = the key of the multi-value table, maps to
	 * columnTableMap[0][BASEKEY]
	 * 
	 * a.k.a columnTableMap[X][COLUMNTABLENAME].columnTableMap[X][COLUMNKEY] =
	 * columnTableMap[0][BASETABLENAME].columnTableMap[0][BASEKEY]
	 * 
	 * Alternatively, each row can specify a base table column
	 * columnTableMap[x][RESOURCECOLUMNKEY], whose value will be used as the key
	 * to the multi-values instead of columnTableMap[0][BASEKEY].
	 * 
	 * The multi-value table can have columns other than the two used for the
	 * property value and the key.
	 */
	private String[][] ColumnTableMap = null;

	/**
	 * A list of property names and their corresponding
	 * columnTableName.columnName.
	 */
	private String[] PropertyNameToColumnName;

	/**
	 * A list of the column types for the columns with properties
	 */
	private int[] ColumnType;

	/*
	 * Column Type Settings for get/set methods
	 */
	private final int STRING = 0;

	private final int DATE = 1;
	private final int TIME = 2;
	private final int TIMESTAMP = 3;
	private final int OTHER = 4;

	/**
	 * Types 0 to 4 are handled as strings: they are quoted, or bound with setString. Types above 4
	 * are numeric or binary. Every comparison with MAXSTRINGTYPE depends on this numbering.
	 */
	private final int MAXSTRINGTYPE = 4;

	private final int INTEGER = 5;
	private final int DECIMAL = 6;
	private final int FLOAT = 7;
	private final int DOUBLE = 8;
	private final int BLOB = 9;
	private final int SHORT = 10;

	private String basequery;

	/**
	 * Vector of query strings used to fill in the MultivalueProperties:
	 * SELECT COLUMNNAME FROM storedTableName WHERE storedTableName.storedKey =
	 * the stored key of the resource */
	protected Vector queries = new Vector<Object>(numberofMultiValueColumns);

	/**
	 * Database connection settings.
	 */
	protected String userID;
	protected String password;
	protected String URL;
	protected String driver;
	protected String dataSourceName;
	protected DataSource ds = null;
	/**
	 * Read once, when the class loads.
	 */
	private static String osName = System.getProperty("os.name");

	public MultiValueUtils(String[][] InputColumnTableMap,
			int InputnumberofMultiValueColumns, String InputUserID,
			String InputPassword, String InputURL, String InputDriver,
			String InputDataSourceName) {

		String methodName = "MultiValueUtils";
		if (log.isDebugEnabled()) {

			String theTable = "\nBase Table = "
					+ InputColumnTableMap[BASETABLEINFO][BASETABLENAME]
					+ "; Base Table Column = "
					+ InputColumnTableMap[BASETABLEINFO][BASEKEY]
					+ "; Resource ID Name = "
					+ InputColumnTableMap[BASETABLEINFO][RESOURCEID];

			for (int i = 1; i <= InputnumberofMultiValueColumns; i++) {
				theTable = theTable + "\nProperty Name = "
						+ InputColumnTableMap[i][PROPERTYNAME]
						+ "; Property Type = "
						+ InputColumnTableMap[i][PROPERTYTYPE]
						+ "; Multivalue Table Name = "
						+ InputColumnTableMap[i][COLUMNTABLENAME]
						+ "; Column Name = "
						+ InputColumnTableMap[i][COLUMNNAME]
						+ "; Base Column name to map to = "
						+ InputColumnTableMap[i][COLUMNKEY];
				// A row with more than RESOURCECOLUMNKEY entries names its own base column as the
				// key. This entry is optional.
				if (InputColumnTableMap[i].length > RESOURCECOLUMNKEY) {
					theTable = theTable
							+ "; Resource Column name to map to = "
							+ InputColumnTableMap[i][RESOURCECOLUMNKEY];
				}

			}

			log.debug(methodName, "number of columns = "
					+ InputnumberofMultiValueColumns + theTable);
		}

		this.numberofMultiValueColumns = InputnumberofMultiValueColumns;
		this.ColumnTableMap = InputColumnTableMap;
		this.userID = InputUserID;
		this.password = InputPassword;
		this.URL = InputURL;
		this.driver = InputDriver;
		this.dataSourceName = InputDataSourceName;

		// This runs after ColumnTableMap and numberofMultiValueColumns are set, because it reads
		// both.
		BuildBaseQueryString();
		// The map has numberofMultiValueColumns + 1 rows, with row 0 for the base table.
		// ColumnType and PropertyNameToColumnName follow the map rows, so their index 0 is unused.
		ColumnType = new int[numberofMultiValueColumns + 1];
		for (int i = 1; i < numberofMultiValueColumns + 1; i++) {
			// Check for column Type so we can treat all further values
			// correctly
			ColumnType[i] = getColumnType(ColumnTableMap[i][PROPERTYTYPE]);
		}

		/**
		 * A list of property names and their corresponding
		 * columnTableName.columnName.
		 */
		PropertyNameToColumnName = new String[numberofMultiValueColumns + 1];
		for (int i = 1; i < numberofMultiValueColumns + 1; i++) {
			PropertyNameToColumnName[i] = ColumnTableMap[i][COLUMNTABLENAME]
					+ "." + ColumnTableMap[i][COLUMNNAME];
		}
	}

	/**
	 * Calculates the integer column type for the given column.
	 */
	protected int getColumnType(String javaClassName) {

		int colType = STRING;

		// Names match ignoring case, in short or qualified form. "java.lang.Byte" maps to BLOB.
		// The name must not be null. Unlisted names become OTHER, which is handled as a string.
		// The same name list appears in getSQLType.
		if (javaClassName.equalsIgnoreCase("String")
				|| javaClassName.equalsIgnoreCase("java.lang.String")) {
			colType = STRING;
		} else if (javaClassName.equalsIgnoreCase("Integer")
				|| javaClassName.equalsIgnoreCase("java.lang.Integer")) {
			colType = INTEGER;
		} else if (javaClassName.equalsIgnoreCase("Decimal")
				|| javaClassName.equalsIgnoreCase("java.math.BigDecimal")) {
			colType = DECIMAL;
		} else if (javaClassName.equalsIgnoreCase("Float")
				|| javaClassName.equalsIgnoreCase("java.lang.Float")) {
			colType = FLOAT;
		} else if (javaClassName.equalsIgnoreCase("Blob")
				|| javaClassName.equalsIgnoreCase("java.lang.Byte"))
		{
			colType = BLOB;
		}
		else if (javaClassName.equalsIgnoreCase("Double")
				|| javaClassName.equalsIgnoreCase("java.lang.Double")) {
			colType = DOUBLE;
		} else if (javaClassName.equalsIgnoreCase("Date")
				|| javaClassName.equalsIgnoreCase("java.sql.Date")) {
			colType = DATE;
		} else if (javaClassName.equalsIgnoreCase("Time")
				|| javaClassName.equalsIgnoreCase("java.sql.Time")) {
			colType = TIME;
		} else if (javaClassName.equalsIgnoreCase("Timestamp")
				|| javaClassName.equalsIgnoreCase("java.sql.Timestamp")) {
			colType = TIMESTAMP;

		} else if (javaClassName.equalsIgnoreCase("Short")
				|| javaClassName.equalsIgnoreCase("java.lang.Short")) {
			colType = SHORT;

		} else {
			colType = OTHER;
		}

		return colType;

	}

	/** ------------------------------------------------------------------------------- */
	/**
	 * Converts Multi-Value SQL queries to standard SQL queries. Each condition
	 * on a multi-valued property is replaced with a sub-select on its
	 * multi-valued table. Returns the converted query followed by the names of
	 * the tables involved.
	 */
	public Enumeration convertSQLtoMultiValue(String query) {

		String methodName = "convertSQLtoMultiValue";
		if ( log.isEntryExitEnabled() ) log.entering(MultiValueUtils.class.getName(), methodName, new Object[] { query });

		Vector results = new Vector();

		results.addElement(ColumnTableMap[0][BASETABLENAME]);

		String firstpart, secondpart, thirdpart;

		for (int i = 1; i < numberofMultiValueColumns + 1; i++) {

			int currentindex = 0;
			int indexOf;
			while ((indexOf = query.substring(currentindex).indexOf(
					ColumnTableMap[i][PROPERTYNAME])) >= 0) {

				if (!results.contains(ColumnTableMap[i][COLUMNTABLENAME])) {
					results.addElement(ColumnTableMap[i][COLUMNTABLENAME]);
				}

				// The first token is the property name itself and the second is the operator. For
				// IN and <MVALL> the fragment runs to the first ")" after the property. Otherwise
				// the third token is the operand, and the fragment ends after it, so the operand
				// is taken as one space-free token. For example "color = 'red' AND x" gives the
				// fragment "color = 'red'". StringTokenizer.nextToken throws if these tokens are
				// not there.
				StringTokenizer tempToken = new StringTokenizer(query.substring(currentindex + indexOf), " ",
						false);
				tempToken.nextToken();
				String keyToken = tempToken.nextToken();
				int fragmentlength = 0;
				boolean mvall = false;
				if (keyToken != null) {
					if (keyToken.equalsIgnoreCase("IN")) {
						fragmentlength = query.substring(currentindex + indexOf).indexOf(")") + 1;
					} else if (keyToken.equalsIgnoreCase("<MVALL>")) {
						mvall = true;
						fragmentlength = query.substring(currentindex + indexOf).indexOf(")") + 1;
					} else if ((keyToken = tempToken.nextToken()) != null) {
						fragmentlength = query.substring(currentindex + indexOf).indexOf(keyToken)
								+ keyToken.length();
					}
				}
				String fragmentToMove = query.substring(currentindex).substring(indexOf,
						indexOf + fragmentlength);

				int fragmentstart = currentindex + indexOf;
				int originalfragmentend = fragmentstart + fragmentlength;
				// Eliminate quotes around numbers
				if (ColumnType[i] > MAXSTRINGTYPE) {
					fragmentToMove = fragmentToMove.replace('\'', ' ');
				}

				// Replace the property name with its table.column name
				int indexOfProperty = fragmentToMove.indexOf(ColumnTableMap[i][PROPERTYNAME]);
				// Only the first occurrence of the property name in the fragment is replaced. For
				// example "color = 'red'" becomes "colors.val = 'red'" when
				// PropertyNameToColumnName is "colors.val".
				String fragment1 = fragmentToMove.substring(0, indexOfProperty);
				String fragment2 = fragmentToMove.substring(indexOfProperty+ColumnTableMap[i][PROPERTYNAME].length());
				fragmentToMove = fragment1 + PropertyNameToColumnName[i] + fragment2;

				if (log.isDebugEnabled()) { log.debug(methodName, "fragment to move is " + fragmentToMove); }

				String resourceMapping = ColumnTableMap[0][BASEKEY];
				if (ColumnTableMap[i].length > RESOURCECOLUMNKEY ) {
					resourceMapping = ColumnTableMap[i][RESOURCECOLUMNKEY];
				}
				// Start building our new SELECT like statment
				firstpart = query.substring(0, fragmentstart)
						+ ColumnTableMap[0][BASETABLENAME] + "." + resourceMapping
						+ " = ANY (";

				// build the rest of the select like statement 
				if (mvall) {
					// <MVALL> requires every listed value. The list after "(" is split on commas
					// and ")", and each value becomes its own equality sub-select, joined by
					// INTERSECT. So "color <MVALL> ('red','blue')" matches only keys that have
					// both a 'red' row and a 'blue' row. At least one value must be present.
					StringTokenizer values = new StringTokenizer(fragmentToMove.substring(fragmentToMove.indexOf("(")+1), ",)", false);
					secondpart = "select "
						+ ColumnTableMap[i][COLUMNTABLENAME] + "."
						+ ColumnTableMap[i][COLUMNKEY] + " from "
						+ ColumnTableMap[i][COLUMNTABLENAME] + " where "
						+ ColumnTableMap[i][COLUMNNAME] + " = " + values.nextToken();
					while(values.hasMoreTokens()) {
						secondpart += " INTERSECT select "
						+ ColumnTableMap[i][COLUMNTABLENAME] + "."
						+ ColumnTableMap[i][COLUMNKEY] + " from "
						+ ColumnTableMap[i][COLUMNTABLENAME] + " where "
						+ ColumnTableMap[i][COLUMNNAME] + " = " + values.nextToken();
					}
					secondpart += ") ";					
				} else {
					secondpart = "select "
					+ ColumnTableMap[i][COLUMNTABLENAME] + "."
					+ ColumnTableMap[i][COLUMNKEY] + " from "
					+ ColumnTableMap[i][COLUMNTABLENAME] + " where "
					+ fragmentToMove + ") ";
				}

				thirdpart = query.substring(originalfragmentend);

				query = firstpart + secondpart + thirdpart;

				// continue looking for this column in the new query string,
				// starting at the end of the replaced part
				currentindex = (firstpart + secondpart).length();
			}
		}

		// Element 0 of the result is the converted query. It is followed by the base table (always
		// present) and then each multi-value table once, in the order its property was first
		// found.
		results.insertElementAt(query, 0);

		if ( log.isEntryExitEnabled() ) log.exiting(MultiValueUtils.class.getName(), methodName, query);
		return results.elements();

	}

	/** --------------------------------------------------------------------- */
	/**
	 * Write the values of a property to its multi-valued table, replacing
	 * any values stored before.
	 * 
	 * @param theResource
	 *            - the resource the values belong to
	 * @param propertyName
	 *            - the name of the multi-valued property
	 * @param values
	 *            - a vector of values
	 */
	public void assignMultiValueProperty(Resource theResource,
			String propertyName, Vector values) {
		/*
		 * Find the corresponding indexID in columnTableMap
		 */

		int propertyIndex = 0;
		// The loop ends at the matching row, or at numberofMultiValueColumns + 1 when no property
		// has that name. In that case nothing is written.
		for (propertyIndex = 1; propertyIndex <= numberofMultiValueColumns
				&& !ColumnTableMap[propertyIndex][PROPERTYNAME]
						.equals(propertyName); propertyIndex++)
			;

		/*
		 * If a column data existed, remove it
		 */
		if (propertyIndex <= numberofMultiValueColumns) {
			// get the value of the resource for the key to this property
			Object columnKeyValue = getColumnKeyValue( theResource, propertyIndex );

			// A null key, meaning no base row or no connection, leaves the stored values
			// untouched. Delete runs before insert so the new values replace the old ones. An
			// empty or null vector therefore only removes values. The two steps use separate
			// connections.
			if (  columnKeyValue != null) {
				deleteMultiValueRows(propertyIndex, columnKeyValue );
				insertMultiValueRows(propertyIndex, columnKeyValue , values );
			}

		}

	}

	/**
	 * Fetches the key value to be used for the multi-values for this
	 * property. This is usually the resource ID. This method can be
	 * overridden to specify any other value the multi-values are keyed on.
	 * 
	 * @param theResource
	 * @param propertyIndex
	 *            (starting from 1) of the propery for which we are looking up
	 *            the key
	 */
	protected Object getColumnKeyValue(Resource theResource, int propertyIndex) {
		// The resource id is the key unless the row names its own base column. A failed lookup
		// below returns null.
		Object columnKeyValue = theResource.getId();

		/*
		 * If RESOURCECOLUMNKEY names a base table column, then use this column
		 * to look up the key for the multi-tables regardless of resource Id
		 */
		if (ColumnTableMap[propertyIndex].length > RESOURCECOLUMNKEY) {

			String resourceMapping = ColumnTableMap[propertyIndex][RESOURCECOLUMNKEY];

			/*
			 * get the base columnKeyValue value from the resource, using the
			 * key to the multivalue row SELECT resourceMapping FROM baseTable
			 * WHERE baseColumn =
			 * resourceId
			 */
			String selectSQLString = "SELECT ";
			selectSQLString += resourceMapping;
			selectSQLString += " FROM ";
			selectSQLString += ColumnTableMap[0][BASETABLENAME];
			selectSQLString += " WHERE ( ";
			selectSQLString += ColumnTableMap[0][BASEKEY];
			selectSQLString += " = ? )";

			// With no BASEKEYTYPE the key is treated as a string and bound with setString.
			// getSQLType is therefore only reached when that entry exists.
			boolean quoteVal = false;
			int cType = STRING;
			if ( ColumnTableMap[0].length > BASEKEYTYPE )
				cType = getColumnType(ColumnTableMap[0][BASEKEYTYPE]);
			if (cType <= MAXSTRINGTYPE)
				quoteVal = true;

			// get a connection
			Connection conn;
			conn = getConnection();
			if (conn == null) {
				// A null return makes assignMultiValueProperty skip both the delete and the
				// insert.
				return null;
			}

			PreparedStatement statement = null;
			ResultSet resultSet = null;
			try {

				// perform the select
				statement = conn.prepareStatement(selectSQLString);
				if (quoteVal) {
					statement.setString(1, String.valueOf(theResource.getId()));
				} else {
					statement.setObject(1, theResource.getId(),
							getSQLType(ColumnTableMap[0][BASEKEYTYPE]));
				}
				resultSet = statement.executeQuery();

				// get the results
				try {
					if (resultSet.next()) {
						columnKeyValue = resultSet.getObject(1);
					} else { // no matching row in the base table
						// No base row yields null, which stops the caller from writing.
						columnKeyValue = null;
					}

				} catch (SQLException de) {
					columnKeyValue = null;
				}

			} catch (Exception firstException) {
				firstException.printStackTrace();
				columnKeyValue = null;

			} finally {
				try {
					if (resultSet != null)
						resultSet.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				}
				closeConnection(conn);
			}

			return columnKeyValue;

		}
		
		return columnKeyValue;
	}

	

	/**
	 * Insert a new row in the multi-value table for each value of this property
	 * 
	 * @param propertyIndex
	 *            The index into this.columnTableMap of the property we are
	 *            working on.
	 * @param columnKeyValue
	 *            The value of the resource property from which the key of the
	 *            multi-table is calculated. Usually returned by
	 *            getColumnKeyValue
	 * @param values
	 *            The values of the property; nothing is inserted if this is
	 *            null or empty
	 */
	protected void insertMultiValueRows(int propertyIndex, Object columnKeyValue, Vector values) {

	/*
	 * Insert the value on the corresponding table INSERT INTO
	 * columnTableName(columnKey, columnName) VALUES (?, ?) for each value in
	 * the Vector
	 */

	if (values == null || values.size() <= 0)
		return;

	// Build and SQL Insert Statement
	String insertSQLString = " INSERT INTO ";
	insertSQLString += ColumnTableMap[propertyIndex][COLUMNTABLENAME] + " ( ";
	insertSQLString += ColumnTableMap[propertyIndex][COLUMNTABLENAME] + "."
			+ ColumnTableMap[propertyIndex][COLUMNKEY];
	insertSQLString += ", ";
	insertSQLString += ColumnTableMap[propertyIndex][COLUMNTABLENAME] + "."
			+ ColumnTableMap[propertyIndex][COLUMNNAME];
	insertSQLString += " ) VALUES ( ?, ? )";

	// get a connection
	Connection conn;
	conn = getConnection();
	if (conn == null) {
		return;
	}

	PreparedStatement statement;
	try {

		// perform the insert
		statement = conn.prepareStatement(insertSQLString);

		// The key is bound once and reused for every value, because a JDBC parameter keeps its
		// value until it is set again or cleared. Values are bound with setObject, so each
		// element's Java class decides its SQL type.
		statement.setObject(1, columnKeyValue);

		for (int i = 0; i < values.size(); i++) {
			statement.setObject(2, values.elementAt(i));

			statement.executeUpdate();

		}

	} catch (SQLException exc) {
		exc.printStackTrace();
	} finally {
		closeConnection(conn);
	}
}

	/**
	 * Remove the values, if any, associated with this column.
	 * 
	 * @param propertyIndex
	 *            The index into this.columnTableMap of the property we are
	 *            working on.
	 * @param columnKeyValue
	 *            The value of the resource property from which the key of the
	 *            multi-table is calculated. Usually returned by
	 *            getColumnKeyValue
	 */
	protected void deleteMultiValueRows(int propertyIndex, Object columnKeyValue) {

		/*
		 * Delete the values from the corresponding table DELETE FROM
		 * columnTableName WHERE columnKey = columnKeyValue
		 */

		// Build an SQL DELETE statement
		String deleteSQLString = "DELETE FROM ";
		deleteSQLString += ColumnTableMap[propertyIndex][COLUMNTABLENAME];
		deleteSQLString += " WHERE ( ";
		deleteSQLString += ColumnTableMap[propertyIndex][COLUMNKEY];
		deleteSQLString += " = ? )";

		boolean quoteVal = false;
		// The key must not be null. Its quoting follows its runtime class. A java.lang.Integer is
		// bound with setObject, while a String, or any unlisted class such as java.lang.Long
		// (OTHER), is bound as its String.valueOf text.
		int cType = getColumnType(columnKeyValue.getClass().getName());
		if (cType <= MAXSTRINGTYPE)
			quoteVal = true;

		// get a connection
		Connection conn = getConnection();

		if (conn == null) {
			return;
		}

		try {

			// perform the delete
			PreparedStatement statement = conn.prepareStatement(deleteSQLString);
			if (quoteVal) {
				statement.setString(1, String.valueOf(columnKeyValue));
			} else {
				statement.setObject(1, columnKeyValue);
			}

			statement.executeUpdate();

		} catch (SQLException exc) {
			exc.printStackTrace();
		} finally {
			closeConnection(conn);
		}

	}

	/**
	 * Returns the JDBC type from the java class
	 */
	protected int getSQLType(String propertyType) {

		// Unlisted names map to Types.OTHER. The cases mirror getColumnType.
		int sqlType = java.sql.Types.VARCHAR;

		if (propertyType.equalsIgnoreCase("String")
				|| propertyType.equalsIgnoreCase("java.lang.String")) {
			sqlType = java.sql.Types.VARCHAR;
		} else if (propertyType.equalsIgnoreCase("Integer")
				|| propertyType.equalsIgnoreCase("java.lang.Integer")) {
			sqlType = java.sql.Types.INTEGER;
		} else if (propertyType.equalsIgnoreCase("Decimal")
				|| propertyType.equalsIgnoreCase("java.math.BigDecimal")) {
			sqlType = java.sql.Types.DECIMAL;
		} else if (propertyType.equalsIgnoreCase("Float")
				|| propertyType.equalsIgnoreCase("java.lang.Float")) {
			sqlType = java.sql.Types.FLOAT;
		} else if (propertyType.equalsIgnoreCase("Blob")
				|| propertyType.equalsIgnoreCase("java.lang.Byte"))
		{
			sqlType = java.sql.Types.BLOB;
		}
		else if (propertyType.equalsIgnoreCase("Double")
				|| propertyType.equalsIgnoreCase("java.lang.Double")) {
			sqlType = java.sql.Types.DOUBLE;
		} else if (propertyType.equalsIgnoreCase("Date")
				|| propertyType.equalsIgnoreCase("java.sql.Date")) {
			sqlType = java.sql.Types.DATE;
		} else if (propertyType.equalsIgnoreCase("Time")
				|| propertyType.equalsIgnoreCase("java.sql.Time")) {
			sqlType = java.sql.Types.TIME;
		} else if (propertyType.equalsIgnoreCase("Timestamp")
				|| propertyType.equalsIgnoreCase("java.sql.Timestamp")) {
			sqlType = java.sql.Types.TIMESTAMP;
		} else if (propertyType.equalsIgnoreCase("Short")
				|| propertyType.equalsIgnoreCase("java.lang.Short")) {
			sqlType = java.sql.Types.SMALLINT;
		} else {
			sqlType = java.sql.Types.OTHER;
		}

		return sqlType;

	}

	/**
	 * Reads the values of all multi-valued properties of the resource and adds
	 * them to it. The queries used are built by BuildBaseQueryString when the
	 * ColumnTableMap is loaded; this routine only binds the resource id to
	 * each of them and runs it.
	 */
	public void fillinMultiValueProperties(MVResource theResource) {

		String query = null;

		/**
		 * Check for column Type so we can treat all further values correctly
		 */
		int cType = STRING;
		if ( ColumnTableMap[0].length > BASEKEYTYPE )
			cType = getColumnType(ColumnTableMap[0][BASEKEYTYPE]);

		boolean quoteVal = false;
		if (cType <= MAXSTRINGTYPE)
			quoteVal = true;

		// vector to save the completed queries to use in setting the properties
		Vector fullQueries = new Vector();
		for (int i = 0; i < numberofMultiValueColumns; i++) {

			// get the next query string
			query = queries.elementAt(i).toString() + "?";

			if(log.isDebugEnabled())
				log.debug("fillinMultiValueProperties", query);
			fullQueries.insertElementAt(query, i);

		}

		ResultSet resultset = null;

		Object res = null;

		// get a connection
		Connection conn = null;
		conn = getConnection();
		if (conn == null) {
			return;
		}

		// for each multi-value column, perform the query
		for (int j = 0; j < numberofMultiValueColumns; j++) {

			PreparedStatement statement = null;
			try {

				// perform the query
				statement = conn
						.prepareStatement(fullQueries.elementAt(j).toString());
				if (quoteVal) {
					statement.setString(1, String.valueOf(theResource.getId()));
				} else {
					statement.setObject(1, theResource.getId(),
							getSQLType(ColumnTableMap[0][BASEKEYTYPE]));
				}
				resultset = statement.executeQuery();

				// get the results
				try {
					while (resultset.next()) {

						res = resultset.getObject(1);

						if (res != null) {

							Object theValue;

							// ColumnType is indexed from 1, hence j + 1. A driver value of another
							// class throws ClassCastException, which is caught below and ends the
							// reading of this property only. OTHER values are stored as their
							// toString text, and null column values are skipped.
							if (ColumnType[j + 1] == STRING) {
								theValue = (String) res;
							} else if (ColumnType[j + 1] == INTEGER) {
								theValue = (Integer) res;
							} else if (ColumnType[j + 1] == DECIMAL) {
								theValue = (BigDecimal) res;
							} else if (ColumnType[j + 1] == FLOAT) {
								theValue = (Float) res;
							} else if (ColumnType[j + 1] == DOUBLE) {
								theValue = (Double) res;
							} else if (ColumnType[j + 1] == DATE) {
								theValue = (Date) res;
							} else if (ColumnType[j + 1] == TIME) {
								theValue = (Time) res;
							} else if (ColumnType[j + 1] == TIMESTAMP) {
								theValue = (Timestamp) res;
							} else if (ColumnType[j + 1] == BLOB) {
								theValue = (byte[]) res;
							} else if (ColumnType[j + 1] == SHORT) {
								theValue = Short.valueOf(((Number) res).shortValue());
							} else {
								theValue = res.toString();
							}

							// Index 0 is PROPERTYNAME.
							theResource.addMultiValuePropertyValue(
									ColumnTableMap[j + 1][0], theValue);
						}
					}
				} catch (SQLException de) {
					// stop reading this result set
				}

			} catch (Exception firstException) {
				firstException.printStackTrace();
			} finally {
				try {
					if (resultset != null)
						resultset.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				}
				try {
					if (statement != null)
						statement.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				}
			}
		}

		closeConnection(conn);
	}

	/**
	 * Builds the base query string for each multi-valued property:
	 * SELECT columnTableName.columnName FROM table1, table2 WHERE table1.column1 =
	 * table2.column1 AND table1.resourceIdColumn = ; the resource id is
	 * bound later.
	 */
	private void BuildBaseQueryString() {

		// With no multi-value properties, basequery stays "SELECT " and queries stays empty.
		basequery = "SELECT ";

		// if there are no multi-value properties, then don't bother checking the
		// rest
		if (numberofMultiValueColumns <= 0)
			return;

		// Example: base "res" with key "id" and resource id column "rid", and table "colors" with
		// column "val" and key "rid", give "SELECT colors.val FROM res, colors WHERE res.id =
		// colors.rid AND res.rid = ".
		for (int c = 1; c < numberofMultiValueColumns + 1; c++) {

			// get the basequery
			basequery = "SELECT "
					+ ColumnTableMap[c][COLUMNTABLENAME] + "."
					+ ColumnTableMap[c][COLUMNNAME];

			// from table1
			basequery = basequery + " FROM " + ColumnTableMap[0][BASETABLENAME];

			// , table2
			basequery = basequery + ", "
					+ ColumnTableMap[c][COLUMNTABLENAME];

			String resourceMapping = ColumnTableMap[0][BASEKEY];
			if (ColumnTableMap[c].length > RESOURCECOLUMNKEY ) {
				resourceMapping = ColumnTableMap[c][RESOURCECOLUMNKEY];
			}
			// WHERE table1.column1 = table2.column1
			basequery = basequery + " WHERE "
					+ ColumnTableMap[0][BASETABLENAME] + "."
					+ resourceMapping + " = "
					+ ColumnTableMap[c][COLUMNTABLENAME] + "."
					+ ColumnTableMap[c][COLUMNKEY];

			// AND table1.column2 = XXXX
			basequery = basequery + " AND "
					+ ColumnTableMap[0][BASETABLENAME] + "."
					+ ColumnTableMap[0][RESOURCEID] + " = ";

			// Put this query on a vector for the multivalues
			queries.insertElementAt(basequery, c - 1);
			if (log.isDebugEnabled())
				log.debug("BuildBaseQueryString", basequery);
		}
	}

	/**
	 * Return the DB connection to be used for accessing multivalued tables.
	 */
	protected Connection getConnection() {
		Connection conn = null;

		try {
			// The data source is looked up by name on every call. On failure, OS/390 and z/OS only
			// print the error and return null. Elsewhere a data source is built from driver and
			// URL.
			ds = (DataSource) EJSUtil.getObject(this.dataSourceName);
			conn = ds.getConnection(userID, password);
		} catch (Throwable t) {
			if ((osName.equals("OS/390")) || (osName.equals("z/OS")) ) {
				t.printStackTrace();
			}
			else {
				try {
					// Outside z/OS, create and bind the data source directly
					DataSourceFactory factory = new DataSourceFactory();
					Attributes attrs = new Attributes();
					attrs.name = this.dataSourceName;
					String dsContext = DBManager.getDataSourceContext();
					if(attrs.name.startsWith(dsContext)) {
						// The data source context and one separator character are stripped. For
						// example, context "jdbc" and name "jdbc/pers" give "pers".
						attrs.name = attrs.name.substring(dsContext.length()+1);
					}
					attrs.driver = this.driver;
					attrs.url = this.URL;
					ds = factory.createJDBCDataSource(attrs);
					try {
						DataSourceFactory.bindDataSource(ds);
					}
					catch(NamingException namingExc) { // ignore if the data source cannot be bound
					}
					// A failed bind does not stop the connection attempt. Any failure here leaves
					// conn null, which every caller checks.
					conn = ds.getConnection(userID, password);
				}
				catch (Throwable t1) {
					t1.printStackTrace();
				}
			}
		} 

		return conn;
	}

	/**
	 * Closing the database connection or returning it to the pooled connections
	 */
	public void closeConnection(Connection conn) {
		// A null connection is accepted. Close errors are printed, not thrown.
		try {
			if (conn != null)
				conn.close();

		} catch (Exception e) {
			System.out.println("Error occurred in DatabaseConnection.close()");
			e.printStackTrace();
		}

	}
}
