/*
 * Supports resources whose multi-valued properties are stored in association tables joined to a
 * base table. A configuration table passed to setColumnTableMap drives the lookups: row 0
 * describes the base table, and rows 1 through numberofMultiValueColumns each describe one
 * multi-valued property read at fixed positions. From those rows the class builds SQL text,
 * rewrites property references in a query into subqueries on the association tables, and turns
 * result rows into values added to a resource. Subclasses supply connections, the database type
 * and the actual loading and syncing of joined properties, which the public fillin and assign
 * methods call while printing and swallowing any exception.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

abstract public class AbstractSqlMultiTableUtils implements IMultiValueUtils, Serializable {
    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
    	"5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * The logger is created with the class reference cached in thisClass, so later entry and exit
	 * logging reuses it; loadClassByName runs only while that field is still null.
	 */
	private static final Logger log = LogFactory.getLog(thisClass = 
	    (AbstractSqlMultiTableUtils.thisClass == null) ? loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils") : AbstractSqlMultiTableUtils.thisClass);

	
    private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n" +
    										"5724-B88\n\n" +
    										"© Copyright Examplesoft  2001, 2002";
    protected static final String osName = System.getProperty("os.name");
    /**
     * Count of multi-value rows after the base row; loops over properties run from 1 to this value
     * inclusive.
     */
    protected int numberofMultiValueColumns;
    /**
     * One basic select string per multi-value property, filled by buildBaseQueryStrings, so list
     * position i-1 holds the query for configuration row i.
     */
    protected List queries = new ArrayList();
    /**
     * Row BASE_TABLE_INFO_INDEX is read with the BASE_* positions and every other row with the
     * ASSOC_* positions. Rows may be short, and the optional positions (base primary key type,
     * base join key column, value type) are read only after a length check.
     */
    protected String[][] columnTableMap;
    /**
     * Keyed by Integer row index, holding the String[][] column descriptors of multi-column
     * properties; having an entry is what marks a row as multi-column in isAMulticolumnMultiValue.
     */
    protected Map associationTablePropertyMap;


    protected String[] propertyNameToColumnName;
    /**
     * Read by convertSQLtoMultiValue at the multi-value row index; codes above MAXSTRINGTYPE have
     * quote characters blanked out of the rewritten fragment.
     */
    protected int[] columnType;
    /**
     * Codes returned by getColumnType. getColumnKeyValue binds any code up to MAXSTRINGTYPE as a
     * string, so OTHER is treated as string-like as well.
     */
    protected static final int STRING = 0;
    protected static final int DATE = 1;
    protected static final int TIME = 2;
    protected static final int TIMESTAMP = 3;
    protected static final int OTHER = 4; //all the types above MAXSTRINGTYPE are written unquoted
    protected static final int MAXSTRINGTYPE = 4; 
    protected static final int INTEGER = 5;
    protected static final int DECIMAL = 6;
    protected static final int FLOAT = 7;
    protected static final int DOUBLE = 8;
    protected static final int BLOB = 9;
    protected static final int SHORT = 10;
    protected static final int LONG = 11;
    
	/**
	 * Positions inside a multi-value row: 0 property name, 1 property type, 2 association table, 3
	 * property column (or descriptors), 4 association join key, 5 base join key, 6 basic select
	 * query, 7 value type.
	 */
	protected static final int ASSOC_ASSOCIATION_TABLE_JOIN_KEY_COLUMN_NAME  = 4;
    protected static final int ASSOC_ASSOCIATION_TABLE_NAME  = 2;
    private static final int ASSOC_ASSOCIATION_TABLE_PROPERTY_COLUMN = 3;
    protected static final int ASSOC_BASE_TABLE_JOIN_KEY_COLUMN_NAME  = 5;		
    protected static final int ASSOC_BASIC_SELECT_QUERY = 6;
    protected static final int ASSOC_MV_PROPERTY_NAME   = 0;
    protected static final int ASSOC_MV_PROPERTY_TYPE   = 1;
    protected static final int ASSOC_VALUE_TYPE  = 7;	

    /**
     * Positions inside each descriptor row of a multi-column property: property name, column, then
     * type.
     */
    protected static final int ASSOCCLASS_ASSOC_PROP_COLUMN_INDEX       = 1;
    protected static final int ASSOCCLASS_ASSOC_PROP_PROPERTY_INDEX       = 0;    
    protected static final int ASSOCCLASS_ASSOC_PROP_TYPE_INDEX       = 2;    


    /**
     * Positions inside the base row; the primary key type at position 3 is optional.
     */
    protected static final int BASE_BASE_TABLE_NAME             = 0;
    protected static final int BASE_BASE_TABLE_PK_COLUMN_NAME   = 1;
    protected static final int BASE_RESOURCE_PK_PROPERTY_NAME   = 2;
    protected static final int BASE_RESOURCE_PK_PROPERTY_TYPE   = 3;

    protected final int BASE_TABLE_INFO_INDEX = 0;

	/**
	 * The text at ASSOC_VALUE_TYPE is compared case-insensitively with SINGLE_VALUE only, so any
	 * other text, MULTI_VALUE included, yields VALUE_TYPE_MULTI.
	 */
	public static final String MULTI_VALUE = "MULTIVALUE";
	public static final String SINGLE_VALUE = "SINGLEVALUE";	

	protected static final int VALUE_TYPE_MULTI = 1;	
	protected static final int VALUE_TYPE_SINGLE = 0;		
	
	/**
	 * Codes returned by the subclass's getDatabaseType; among the methods here only
	 * getSQLSetterType acts on one of them (Oracle).
	 */
	public static final int DB_TYPE_DB2 = 0;
	public static final int DB_TYPE_ORACLE = 1;
	public static final int DB_TYPE_SYBASE = 2;
	public static final int DB_TYPE_DB2_390 = 3;
	public static final int DB_TYPE_DB2_400 = 4;
	public static final int DB_TYPE_INFORMIX = 5;
	public static final int DB_TYPE_SQLSERVER = 6;
	public static final int DB_TYPE_CLOUDSCAPE = 7;


   /**
    * Adds the current result row to the resource for configuration row index, choosing the
    * multi-column path when that row has descriptors and the single-column path otherwise.
    */
   protected void populateValues(IMVResource theResource, int index, ResultSet resultset) throws Exception{
   
	 	final String methodName = "populateValues";    
	    if (log.isEntryExitEnabled()) {
	        Object[] args = {theResource, new Integer(index), resultset};
			log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, args);
	    } 
   
 	
 		if (!isAMulticolumnMultiValue(index)) {
	        populateValuesSingleColumnMultiValue(theResource, index, resultset);
 		  } else {
	        populateValuesMultiColumnMultiValue(theResource, index, resultset);
 		}
 		
   	    if (log.isEntryExitEnabled()) {
	        log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
	    }

   }

   /**
    * Reads column 1 as the row's declared property type and adds it under the property name; an
    * SQL NULL adds nothing.
    */
   protected void populateValuesSingleColumnMultiValue(IMVResource theResource, int index, ResultSet resultset) throws SQLException, IOException {

		final String methodName = "populateValuesSingleColumnMultiValue";
		if (log.isEntryExitEnabled()) {
			Object[] args = { theResource, new Integer(index), resultset };
			log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, args);
		}
		// For example, type "Integer" maps to Types.INTEGER, so getObject calls getInt and then
		// wasNull, giving an Integer or null.
		Object res = getObject(resultset, 1, getSQLType(getMultivaluePropertyType(index)));
		if (res != null) {
			theResource.addMultiValuePropertyValue(getMultivaluePropertyName(index), res);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
		}
   }


/**
 * Builds one bean of the row's property type per result row, fills each bean property from its
 * column, and adds the bean as a single value of the multi-valued property.
 */
protected void populateValuesMultiColumnMultiValue(IMVResource theResource, int index, ResultSet resultset) throws Exception{

    	final String methodName = "populateValuesMultiColumnMultiValue";
		if (log.isEntryExitEnabled()) {
			Object[] args = { theResource, new Integer(index), resultset };
			log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, args);
		}

		// Column 1 is read only as a null check: when it is NULL the whole row is skipped and no
		// bean is added.
		Object res = resultset.getObject(1);
		if (res != null) {
			Object resInstance;
			BeanInfo beanInfo;
			PropertyDescriptor[] pds;
			String[][] desc;
			String className = getMultivaluePropertyType(index);
			// The class is resolved through the resource's own class loader and must have a public
			// no-argument constructor for newInstance to succeed.
			Class cls = Class.forName(className, true, ((Object)theResource).getClass().getClassLoader());
					resInstance = cls.newInstance();
					beanInfo = Introspector.getBeanInfo(resInstance.getClass(),Introspector.USE_ALL_BEANINFO);
					pds = beanInfo.getPropertyDescriptors();//properties of the other columns
					desc = this.getAssociationTablePropertyColumns(index); //get the properties info for each column
					//iterate over the descriptor, get the value of each column and set the matching property
					for (int i =1; i<=desc.length; i++){
						try{
							 res = getObject(resultset, i,  getSQLType(desc[i-1][ASSOCCLASS_ASSOC_PROP_TYPE_INDEX]));
							setPropertyValue(desc[i-1][ASSOCCLASS_ASSOC_PROP_PROPERTY_INDEX], res, resInstance, pds);
						}
						catch (Exception e){
			           		if (log.isDebugEnabled()) {
						         log.debug(methodName, "Exception while geting value or casting");
						         e.printStackTrace();
					         }
						}
					}
					theResource.addMultiValuePropertyValue(getMultivaluePropertyName(index), resInstance);
	
		}

   	    if (log.isEntryExitEnabled()) {
	        log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
	    }
   }

   /**
    * Sets the first bean property whose name matches case-insensitively, after turning Blob or
    * Clob values into a byte array or String; when no descriptor matches, nothing is set.
    */
   private void setPropertyValue(String propertyName, Object value, Object resourceInstance, PropertyDescriptor[] pds) throws IntrospectionException, IllegalAccessException, InvocationTargetException, SQLException, IOException {
    	final String methodName = "setPropertyValue";
    	if (log.isEntryExitEnabled()) {
    		Object[] args = {propertyName,value, resourceInstance, pds};
    		log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, args);
    	}
		value = convertFromSQLValue(value);
    	for (int i = 0; i < pds.length; i++){
			if (pds[i].getName().equalsIgnoreCase(propertyName)){
			
				Method m = pds[i].getWriteMethod();
				if (log.isDebugEnabled()) {
          			log.debug(methodName, "class:" + resourceInstance.getClass()+" property: "+propertyName+")");
		   		}
				// The value must fit the setter's parameter type, or reflection throws, which the
				// caller in populateValuesMultiColumnMultiValue catches and logs.
				m.invoke(resourceInstance,new Object[] {value});			
				break;
			}
		}


		if (log.isEntryExitEnabled()) {
			log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
		}
    }

  /**
 * Convert from SQL Value.
 * Convert from a Blob or Clob to a byte array or String; other values are returned unchanged.
 *
 * @param   value the object.
 * @return the converted value
 */
  private Object convertFromSQLValue(Object value) throws IOException, SQLException{
    if (value != null){
        if(value instanceof Blob){
           // JDBC LOB positions start at 1, so reading from 1 for the full length returns the
           // whole value, with the long length narrowed to int.
           byte [] bytes = ((Blob)value).getBytes(1, new Long (((Blob)value).length()).intValue());
           value = bytes;
        } else if (value instanceof Clob){
              value = ((Clob)value).getSubString(1, new Long (((Clob)value).length()).intValue());
        }

    }

    return value;
  }


	/**
	 * Rebuilds the per-property base queries from the subclass's getBasicSelectionQueryString.
	 */
	protected void buildBaseQueryStrings() {
		
	    	final String methodName = "buildBaseQueryStrings";
			
			if (log.isEntryExitEnabled()) {
				log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
			}
			// Clearing first keeps repeated calls from appending a second set of queries, which
			// would break the i-1 position mapping.
			queries.clear(); 
			String query=null;

			for (int i = 1; i < numberofMultiValueColumns + 1; i++) {
				query = getBasicSelectionQueryString(i);					
				queries.add(query);
				if (log.isDebugEnabled()) {
 			           log.debug(methodName, "Base Query " + i + " is " + query);
			   }
			} 
				
			if (log.isEntryExitEnabled()) {
				log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName);
			}

	}
    
	/**
	 * Returns the base select text for multi-value row mvIndex; called once per row by
	 * buildBaseQueryStrings.
	 */
	abstract protected String getBasicSelectionQueryString(int mvIndex);
	
	/**
	 * Returns the value the association table joins on for this resource. This is the resource id
	 * unless the row names a separate base-table join key column. In that case the key is looked
	 * up by id, and null is returned when no base row matches or the lookup fails.
	 */
	protected Object getColumnKeyValue(Resource theResource,int propertyIndex, ResourceContext context){
		
	    	final String methodName = "getColumnKeyValue";
			
			if (log.isEntryExitEnabled()) {
				Object[] args = {theResource,new Integer(propertyIndex),context};
				log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName,args);
			}

		Object columnKeyValue = theResource.getId();
	
				
		// A row longer than position 5 names a base-table join key column; otherwise the resource
		// id itself is the join value.
		if (columnTableMap[propertyIndex].length > ASSOC_BASE_TABLE_JOIN_KEY_COLUMN_NAME ) {
		
			String resourceMapping = getBaseTableJoinKeyColumnName(propertyIndex);
	    	String selectSQLString = "SELECT ";
		    		
			selectSQLString = selectSQLString + resourceMapping;
			selectSQLString = selectSQLString + " FROM ";
			selectSQLString = selectSQLString + getBaseTableName();
			selectSQLString = selectSQLString + " WHERE ( ";
			selectSQLString = selectSQLString + getBaseTablePrimaryKeyColumnName();
			selectSQLString = selectSQLString + " = ";
			 
			boolean quoteVal = false;
			
			int cType = STRING;
			// Without a configured primary key type the id is treated as a STRING and bound with
			// setString.
			if ( columnTableMap[BASE_TABLE_INFO_INDEX].length > BASE_RESOURCE_PK_PROPERTY_TYPE ) {
				cType = getColumnType(getResourcePrimaryKeyPropertyType());
			}

			if (cType <=  MAXSTRINGTYPE) {
				quoteVal = true;
			}
		
			// The id goes in as a bind parameter, giving text such as "SELECT CUSTNO FROM CUSTOMER
			// WHERE ( ID = ? )".
			selectSQLString = selectSQLString + "?";
			selectSQLString = selectSQLString + " )";
			
			
			// With a null connection the id itself is returned; a failed lookup returns null.
			Connection conn = getConnection(context);
			if(conn!=null) {
				ResultSet resultset = null;
				PreparedStatement statement = null;
				try{
					if (log.isDebugEnabled()) {
				         log.debug(methodName, selectSQLString);
					}
					statement = conn.prepareStatement (selectSQLString);
					if(quoteVal){ //string-like values are bound as strings
						statement.setString(1, String.valueOf(theResource.getId()));
					} else {
						// Non-string ids are bound with the setter type, which is NUMERIC for
						// numeric types on Oracle.
						statement.setObject(1, theResource.getId(), getSQLSetterType(getResourcePrimaryKeyPropertyType()));
					}
					resultset = statement.executeQuery();
				   
						try{  
						// Only the first row is used. No row yields null, as does a query failure.
						if(resultset.next()){
							columnKeyValue =  resultset.getObject(1); 
						}else
						{
							columnKeyValue = null;
			
						}
					}
					catch(SQLException e){
						columnKeyValue = null;
						if (log.isDebugEnabled()) {			
							e.printStackTrace();
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
					columnKeyValue = null;
				} finally {
					try{
						if (resultset != null)
							resultset.close();
					} catch (Exception e){
						e.printStackTrace();
					}
					if (statement != null) {
						try {
							statement.close();
						} catch (SQLException e){
							e.printStackTrace();
						}
					}
					// The connection is handed back in the finally block after the result set and
					// statement are closed, so it is released on failure as well.
					closeConnection(conn, context);
				}
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, columnKeyValue);
		}

		return columnKeyValue;
	}
	
	/**
	 * Releases a connection obtained from getConnection; getColumnKeyValue calls it once per
	 * lookup.
	 */
	abstract protected void closeConnection(Connection conn, ResourceContext context);

	/**
	 * May return null; getColumnKeyValue then keeps the resource id as the key value.
	 */
	abstract protected Connection getConnection(ResourceContext context);

	protected String getAssociationTableJoinKeyColumnName(int index) {
		return (columnTableMap[index][ASSOC_ASSOCIATION_TABLE_JOIN_KEY_COLUMN_NAME]).toString();
	}


	protected String getAssociationTableName(int index) {
		return (columnTableMap[index][ASSOC_ASSOCIATION_TABLE_NAME]).toString();
	}

	/**
	 * Returns null for multi-column rows, because setColumnTableMap stores null at this position
	 * when the value is not a String.
	 */
	protected String getAssociationTablePropertyColumn(int index) {
		return columnTableMap[index][ASSOC_ASSOCIATION_TABLE_PROPERTY_COLUMN];
	}

	/**
	 * Returns null for rows that have no descriptors, which is the single-column case.
	 */
	protected String[][] getAssociationTablePropertyColumns(int index){
		return (String[][])associationTablePropertyMap.get(new Integer(index));
		
	}
	/**
	 * Copies the configuration into String rows. A non-String value at the property-column
	 * position is moved to associationTablePropertyMap under the row index; a non-String at any
	 * other position becomes null. Each call replaces the map. For example, row 1
	 * {"addresses","Address","ADDR",descriptors,"CUST_ID"} becomes
	 * {"addresses","Address","ADDR",null,"CUST_ID"} with 1 mapped to descriptors.
	 */
	protected void setColumnTableMap(Object[][] columnTableMap) {
		associationTablePropertyMap = new HashMap();

		String[][] newColumnTableMap = new String[columnTableMap.length][];
		for (int i = 0; i < columnTableMap.length; i++) {
			Object[] oldRow = columnTableMap[i];
			String[] newRow = new String[oldRow.length];
			for (int j = 0; j < oldRow.length; j++) {
				if (oldRow[j] instanceof String) {
					newRow[j] = (String)oldRow[j];
				} else if (j == ASSOC_ASSOCIATION_TABLE_PROPERTY_COLUMN) {
					// The association-table-property-column can either be a String or String[][] so we assign it null, then save the String[][]
					// in a separate map
					newRow[j] = null;
					associationTablePropertyMap.put(new Integer(i), oldRow[j]);
				}
			}
			newColumnTableMap[i] = newRow;
		}
		this.columnTableMap=newColumnTableMap;
	}

	protected String getBaseTableJoinKeyColumnName(int index) {
		return (columnTableMap[index][ASSOC_BASE_TABLE_JOIN_KEY_COLUMN_NAME]).toString();
	}

	protected String getBaseTableName() {
		return (columnTableMap[BASE_TABLE_INFO_INDEX][ BASE_BASE_TABLE_NAME]).toString();
	}
	
	protected String getBaseTablePrimaryKeyColumnName() {
		return (columnTableMap[BASE_TABLE_INFO_INDEX][BASE_BASE_TABLE_PK_COLUMN_NAME]).toString();
	}
	
	protected String getMultivaluePropertyName(int index) {
		return (columnTableMap[index][ASSOC_MV_PROPERTY_NAME]).toString();
	}


	protected String getMultivaluePropertyType(int index) {
		return (columnTableMap[index][ASSOC_MV_PROPERTY_TYPE]).toString();
	}


	
	protected String getResourcePrimaryKeyPropertyName() {
		return columnTableMap[BASE_TABLE_INFO_INDEX][BASE_RESOURCE_PK_PROPERTY_NAME].toString();
	}	
	
	
	protected String getResourcePrimaryKeyPropertyType()
	{
		 return columnTableMap[BASE_TABLE_INFO_INDEX][BASE_RESOURCE_PK_PROPERTY_TYPE].toString();
	}	



	/**
	 * Defaults to VALUE_TYPE_MULTI when the row has no value-type position, so only an explicit
	 * SINGLEVALUE makes a property single-valued.
	 */
	protected int getValueType(int index) {
		int valueType = VALUE_TYPE_MULTI;
		if (columnTableMap[index].length > ASSOC_VALUE_TYPE) {
			String valueTypeStr = columnTableMap[index][ASSOC_VALUE_TYPE].toString();
			if (valueTypeStr.equalsIgnoreCase(SINGLE_VALUE)) {
				valueType = VALUE_TYPE_SINGLE;
			} 
		}  
		
		return valueType;
	}

	protected boolean isAMulticolumnMultiValue(int index){
		Object o = getAssociationTablePropertyColumns(index);
		if (o != null)
			return true;
		else
			return false;
	}

	/**
	 * For a single-column row, returns the configured column as it is. For a multi-column row,
	 * looks up the nested property's column and keeps only the part after the last dot, so
	 * "ADDR.ZIP" gives "ZIP". An empty or null nested property, or an unknown one, gives "".
	 */
	protected String getColumnNameForProperty(int mvindex, String nestedProperty){
	
		if(!isAMulticolumnMultiValue(mvindex)) //it is a single column: return the column definition
			return getAssociationTablePropertyColumn(mvindex).toString();
		if(nestedProperty!= null && nestedProperty.length()>0){  //it is a cluster: return the column name of the field
			String column = getColumnNameForPropertyMultiColumn(mvindex, nestedProperty);		
			int i = column.lastIndexOf(".");
			if (i >= 0)
				column = column.substring(i+1);
			return column;
		}
		else return "";
	}
	

	/**
	 * Matches property names case-insensitively, returns the column of the first match and returns
	 * "" when none matches.
	 */
	protected String getColumnNameForPropertyMultiColumn(int mvIndex, String property){
		
		String[][] desc = this.getAssociationTablePropertyColumns(mvIndex);
		
		for (int i=0; i<desc.length; i++){
			if(desc[i][ASSOCCLASS_ASSOC_PROP_PROPERTY_INDEX].equalsIgnoreCase(property))
				return desc[i][ASSOCCLASS_ASSOC_PROP_COLUMN_INDEX];
		}
		return "";
	}
	
	
	/**
	 * Drops any qualifier up to the last dot, so "ADDR.ZIP" gives "ZIP", and a name without a dot
	 * comes back unchanged.
	 */
	protected String getColumnNameFromColumnId(String columnId){
	
		String columnName = columnId; 
		int i = columnId.lastIndexOf(".");
		if (i >= 0)
			columnName = columnId.substring(i+1);
		
		return columnName;
	}
	
	/**
	 * Reads a bean property by case-insensitive name through its read method; a null instance or a
	 * name with no matching descriptor yields null.
	 */
	protected Object getPropertyValue(String propertyName, Object resourceInstance) throws IntrospectionException, IllegalAccessException, InvocationTargetException{
	
	Object value = null;
		
		if(resourceInstance !=null){
			BeanInfo beanInfo;
			PropertyDescriptor[] pds;
			beanInfo = Introspector.getBeanInfo(resourceInstance.getClass(),Introspector.USE_ALL_BEANINFO);
			pds = beanInfo.getPropertyDescriptors();
				for(int i=0 ; i < pds.length; i++){
						if (pds[i].getName().equalsIgnoreCase(propertyName)){
							Method m = pds[i].getReadMethod();
							// Passing null as the argument array invokes the getter with no
							// arguments.
							value = m.invoke(resourceInstance, null);	
						   break;
						}	
				}
					
		}   
		
		return value; 
	}
	
	
	
	/**
	 * Accepts short or fully qualified type names in any case; "Blob" and "java.lang.Byte" both
	 * map to BLOB, and unknown names map to OTHER. For example, "java.math.BigDecimal" gives
	 * DECIMAL (6), which is above MAXSTRINGTYPE and so treated as unquoted.
	 */
	protected int getColumnType(String javaClassName){
	

		int colType = STRING;

		if (javaClassName.equalsIgnoreCase("String") || javaClassName.equalsIgnoreCase("java.lang.String"))
			colType = STRING;
		else 
		
		if (javaClassName.equalsIgnoreCase("Integer") || javaClassName.equalsIgnoreCase("java.lang.Integer"))
			colType = INTEGER;
		else 
		
		if (javaClassName.equalsIgnoreCase("Decimal") || javaClassName.equalsIgnoreCase("java.math.BigDecimal"))
			colType = DECIMAL;
		else 
		if (javaClassName.equalsIgnoreCase("Float") || javaClassName.equalsIgnoreCase("java.lang.Float"))
			colType = FLOAT;
		else 
		if (javaClassName.equalsIgnoreCase("Blob") || javaClassName.equalsIgnoreCase("java.lang.Byte"))
			colType = BLOB;
		else 
		
		if (javaClassName.equalsIgnoreCase("Double") || javaClassName.equalsIgnoreCase("java.lang.Double"))
			colType = DOUBLE;
		else 
		if (javaClassName.equalsIgnoreCase("Date") || javaClassName.equalsIgnoreCase("java.sql.Date"))
			colType = DATE;
		else 
		if (javaClassName.equalsIgnoreCase("Time") || javaClassName.equalsIgnoreCase("java.sql.Time"))
			colType = TIME;
		else 
		if (javaClassName.equalsIgnoreCase("Timestamp") || javaClassName.equalsIgnoreCase("java.sql.Timestamp"))
			colType = TIMESTAMP;
		else 
		if (javaClassName.equalsIgnoreCase("Short") || javaClassName.equalsIgnoreCase("java.lang.Short"))
			colType = SHORT;
		else 
		if (javaClassName.equalsIgnoreCase("Long") || javaClassName.equalsIgnoreCase("java.lang.Long"))
			colType = LONG;
		else 
			colType = OTHER;

		return colType;
	
	}
	
	/**
	 * Maps a property type name to a java.sql.Types code: Float becomes REAL, Short becomes
	 * SMALLINT, Long becomes BIGINT and unknown names become OTHER. Every branch overwrites the
	 * VARCHAR starting value.
	 */
	protected int getSQLType(String propertyType) {
		int sqlType = Types.VARCHAR;
		 if (propertyType.equalsIgnoreCase("String") || propertyType.equalsIgnoreCase("java.lang.String")){
			  sqlType=Types.VARCHAR;
		  } else if (propertyType.equalsIgnoreCase("Integer") || propertyType.equalsIgnoreCase("java.lang.Integer")){
			  sqlType=Types.INTEGER;
		  }  else if (propertyType.equalsIgnoreCase("Decimal") || propertyType.equalsIgnoreCase("java.math.BigDecimal")){
			  sqlType=Types.DECIMAL;
		  } else if (propertyType.equalsIgnoreCase("Float") || propertyType.equalsIgnoreCase("java.lang.Float")){
			  sqlType=Types.REAL;
		  } else if (propertyType.equalsIgnoreCase("Blob") || propertyType.equalsIgnoreCase("java.lang.Byte")){
			  sqlType=Types.BLOB;
		  } else if (propertyType.equalsIgnoreCase("Double") || propertyType.equalsIgnoreCase("java.lang.Double")){
			  sqlType=Types.DOUBLE;
		  } else if (propertyType.equalsIgnoreCase("java.sql.Date") || propertyType.equalsIgnoreCase("Date")){
			  sqlType = Types.DATE;
		  } else if (propertyType.equalsIgnoreCase("java.sql.Time") || propertyType.equalsIgnoreCase("Time")){
			  sqlType=Types.TIME;
		  } else if (propertyType.equalsIgnoreCase("java.sql.Timestamp")|| propertyType.equalsIgnoreCase("Timestamp")){
			  sqlType=Types.TIMESTAMP;
		  }
		   else if (propertyType.equalsIgnoreCase("Short") || propertyType.equalsIgnoreCase("java.lang.Short")){
		  sqlType=Types.SMALLINT;
		  }
		  else if (propertyType.equalsIgnoreCase("Long") || propertyType.equalsIgnoreCase("java.lang.Long")){
		  sqlType=Types.BIGINT;
		  }
		 else {
			  sqlType=Types.OTHER;
		  }
	  return sqlType;

		

	}



	/**
	 * Chooses the JDBC type used when binding parameters. For example, "Long" gives NUMERIC on
	 * Oracle and BIGINT on other databases through getSQLType.
	 */
	protected int getSQLSetterType(String propertyType){
	  if (getDatabaseType() == DB_TYPE_ORACLE){
		 		
			//number fields are set as NUMERIC on Oracle
		 if(propertyType.equalsIgnoreCase("Integer") || propertyType.equalsIgnoreCase("java.lang.Integer") ||
			 propertyType.equalsIgnoreCase("Decimal") || propertyType.equalsIgnoreCase("java.math.BigDecimal") ||
			 propertyType.equalsIgnoreCase("Float") || propertyType.equalsIgnoreCase("java.lang.Float") || 
			 propertyType.equalsIgnoreCase("Double") || propertyType.equalsIgnoreCase("java.lang.Double") ||
			 propertyType.equalsIgnoreCase("Short") || propertyType.equalsIgnoreCase("java.lang.Short") ||
			 propertyType.equalsIgnoreCase("Long") || propertyType.equalsIgnoreCase("java.lang.Long")){
				return Types.NUMERIC;
		 }
	  }
	 return getSQLType(propertyType);
	}

	abstract protected int getDatabaseType(); 

	/**
	 * Maps a property type name to its Java class, loading each class once into the static caches;
	 * unknown names fall back to String.
	 */
	protected Class getClassSQLType(String propertyType){
      Class sqlType = stringClass == null ? (stringClass = loadClassByName("java.lang.String")) : stringClass;
		if (propertyType.equalsIgnoreCase("String") || propertyType.equalsIgnoreCase("java.lang.String")){
			sqlType=stringClass == null ? (stringClass = loadClassByName("java.lang.String")) : stringClass;
		}
		else if (propertyType.equalsIgnoreCase("Integer") || propertyType.equalsIgnoreCase("java.lang.Integer")){
		   sqlType=integerClass == null ? (integerClass = loadClassByName("java.lang.Integer")) : integerClass;
		}
        else if (propertyType.equalsIgnoreCase("Decimal") || propertyType.equalsIgnoreCase("java.math.BigDecimal")){
			sqlType=bigDecimalClass == null ? (bigDecimalClass = loadClassByName("java.math.BigDecimal")) : bigDecimalClass;
		} else if (propertyType.equalsIgnoreCase("Float") || propertyType.equalsIgnoreCase("java.lang.Float")){
			sqlType=floatClass == null ? (floatClass = loadClassByName("java.lang.Float")) : floatClass;
		} else if (propertyType.equalsIgnoreCase("Blob") || propertyType.equalsIgnoreCase("java.lang.Byte")){
			sqlType=byteClass == null ? (byteClass = loadClassByName("java.lang.Byte")) : byteClass;
		} else if (propertyType.equalsIgnoreCase("Double") || propertyType.equalsIgnoreCase("java.lang.Double")){		
			sqlType=doubleClass == null ? (doubleClass = loadClassByName("java.lang.Double")) : doubleClass;
		} else if (propertyType.equalsIgnoreCase("java.sql.Date") || propertyType.equalsIgnoreCase("Date")){
		    sqlType = sqlDateClass == null ? (sqlDateClass = loadClassByName("java.sql.Date")) : sqlDateClass;
		} else if (propertyType.equalsIgnoreCase("java.sql.Time") || propertyType.equalsIgnoreCase("Time")){
			sqlType=sqlTimeClass == null ? (sqlTimeClass = loadClassByName("java.sql.Time")) : sqlTimeClass;
		} else if (propertyType.equalsIgnoreCase("java.sql.Timestamp") || propertyType.equalsIgnoreCase("Timestamp")){
			sqlType=sqlTimestampClass == null ? (sqlTimestampClass = loadClassByName("java.sql.Timestamp")) : sqlTimestampClass;
		} else if (propertyType.equalsIgnoreCase("Short") || propertyType.equalsIgnoreCase("java.lang.Short")){
			sqlType=shortClass == null ? (shortClass = loadClassByName("java.lang.Short")) : shortClass;
		} else if (propertyType.equalsIgnoreCase("Long") || propertyType.equalsIgnoreCase("java.lang.Long")){
			sqlType=longClass == null ? (longClass = loadClassByName("java.lang.Long")) : longClass;
		}		
      return sqlType;
	}

	
	
	/**
	 * Builds the shared FROM/WHERE join text for a row and leaves a trailing AND for the caller's
	 * condition. For example: " FROM CUSTOMER, ADDR WHERE CUSTOMER.ID = ADDR.CUST_ID AND ". The
	 * base join key column replaces the primary key column when the row has one.
	 */
	protected String buildDefaultBaseQueryString(int mvindex) {
			
	    	String resourceMapping= getBaseTablePrimaryKeyColumnName(); 
			if (columnTableMap[mvindex].length > ASSOC_BASE_TABLE_JOIN_KEY_COLUMN_NAME) {
				resourceMapping = getBaseTableJoinKeyColumnName(mvindex);
			}
		    String query = " FROM " + getBaseTableName();
			query = query + ", " + getAssociationTableName(mvindex);
			query = query + " WHERE " ;
			query = query + getBaseTableName() + "." + resourceMapping;
			query = query + " = ";			
			query = query + getAssociationTableName(mvindex) + "." + getAssociationTableJoinKeyColumnName(mvindex) ;
			query = query + " AND ";			
			return query;
	}

  /**
   * Reads one column as the object matching sqlType. Primitive getters return 0 or false for SQL
   * NULL, so each one is followed by wasNull to return null instead; object getters return null on
   * their own.
   */
  protected Object getObject(ResultSet resultSet, int index, int sqlType) throws SQLException, IOException {
	switch(sqlType){
	    case Types.LONGVARCHAR:
	    case Types.CHAR:
      case Types.VARCHAR:
	    	return resultSet.getString(index);
      case Types.BIT:
       	boolean booleanValue = resultSet.getBoolean(index);
	    if(resultSet.wasNull()){
		  return null;
	    }else{
	      return new Boolean(booleanValue);
	    }
      case Types.DECIMAL:
	    case Types.NUMERIC:
	    return resultSet.getBigDecimal(index);
      case Types.TINYINT:
	    byte byteValue = resultSet.getByte(index);
	    if(resultSet.wasNull()){
	      return null;
	    }else{
	      return new Byte(byteValue);
	    }
      case Types.SMALLINT:
      case Types.INTEGER:
	    int intValue = resultSet.getInt(index);
	    if(resultSet.wasNull()){
	      return null;
	    }else{
	      return new Integer(intValue);
	    }
      case Types.BIGINT:
	    long longValue = resultSet.getLong(index);
	    if(resultSet.wasNull()){
	      return null;
	    }else{
	      return new Long(longValue);
	    }
      case Types.REAL:
	    float floatValue = resultSet.getFloat(index);
	    if(resultSet.wasNull()){
	      return null;
	    }else{
	      return new Float(floatValue);
	    }
      case Types.FLOAT:
      case Types.DOUBLE:
        double doubleValue = resultSet.getDouble(index);
	    if(resultSet.wasNull()){
	      return null;
	    }else{
	      return new Double(doubleValue);
	    }
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
	    return resultSet.getBytes(index);
      case Types.DATE:
	    return resultSet.getDate(index);
      case Types.TIME:
	    return resultSet.getTime(index);
      case Types.TIMESTAMP:
	    return resultSet.getTimestamp(index);
      case Types.BLOB: 
        Blob blobValue = resultSet.getBlob(index);
		if (blobValue != null){
           return blobValue.getBytes(1, new Long (blobValue.length()).intValue());
		}
		// a null blob falls through to the clob handling
      case Types.CLOB:
		Clob clobValue = resultSet.getClob(index);
		if (clobValue != null){
	       return clobValue.getSubString(1, new Long (clobValue.length()).intValue());
		}
		return null;
      default:
          // Types without a case here, OTHER among them, fall back to the driver's getObject.
          return resultSet.getObject(index);
    }
   
  }

	
	
    /**
     * Rewrites each reference to a multi-valued property in the query into SQL on its association
     * table. It returns an enumeration whose first element is the rewritten query, followed by the
     * base table name and then each association table used, each listed once. For example, a
     * multi-valued "colors = 'red'" becomes "CUSTOMER.ID = ANY (select COLORS_T.CUST_ID from
     * COLORS_T where  COLORS_T.COLOR = 'red') ".
     */
    public Enumeration convertSQLtoMultiValue(String query) {
       
	final String methodName = "convertSQLtoMultiValue";
	
	if (log.isEntryExitEnabled()) {
			log.entering(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, new Object[] {query});
	}
		

        Vector results = new Vector();
        results.add(getBaseTableName());


       
			int   indexOf = -1;	
			int i = 1;
			// Properties are handled in row order, each one rewriting the output of the previous
			// ones.
			for(i = 1; i < numberofMultiValueColumns + 1; i++) {	
				int currentindex = 0;
				String stringToLook =  getMultivaluePropertyName(i);
				 	
			    // Searches from currentindex; a name right at currentindex is rewritten too.
			    while( (indexOf =  query.substring(currentindex).indexOf(stringToLook) ) >= 0) {	

		    
				if (!results.contains(getAssociationTableName(i))) {
					results.add(getAssociationTableName(i));

				 }
				String firstpart=null;
				String secondpart=null;
				String thirdpart=null;

				// The first token is the property reference itself; the second is the operator or
				// one of the keywords IN and <MVALL>.
				StringTokenizer tempToken = new StringTokenizer(query.substring(currentindex + indexOf), " ", false);
				tempToken.nextToken();
				String keyToken = tempToken.nextToken();
				int fragmentlength = 0;
				boolean mvall = false;

				if (keyToken != null) {
					// This is used to cover the case where a sql like below is used: 
					// SELECT * FROM RESOURCE WHERE (RESOURCE.MV1 IN ('value1', 'value2'));
					if (keyToken.equalsIgnoreCase("IN")) {
						// IN and <MVALL> fragments run up to and including the first closing
						// parenthesis after the property name.
						int index = query.substring(currentindex + indexOf).indexOf(")");
						fragmentlength = index + 1;
						} else if (keyToken.equalsIgnoreCase("<MVALL>")){
						mvall = true;
						int index = query.substring(currentindex + indexOf).indexOf(")");
						fragmentlength = index + 1;
					}else {
						// This is used to cover a comparison expression such as: mv1 = 'value'
						// In this case we keep track of the right hand operand of the expression's operator to compute its length
						if ( (keyToken = tempToken.nextToken()) != null) {
							// For a plain comparison the fragment ends after the right-hand token.
							// For "colors = 'red' AND x" that token is "'red'", found 9 characters
							// in, so the fragment length is 9 + 5 = 14.
							int index = query.substring(currentindex + indexOf).indexOf(keyToken);
							fragmentlength = index + keyToken.length();
						}
					}
                
				}
				String fragmentToMove = query.substring(currentindex).substring(indexOf, indexOf + fragmentlength);
				int fragmentstart = currentindex + indexOf;
				int originalfragmentend = fragmentstart + fragmentlength;
								
				// For non-string column codes, quotes are replaced by spaces, so "'5'" becomes " 5
				// ".
				if (columnType[i]> MAXSTRINGTYPE) {

 					fragmentToMove = fragmentToMove.replace('\'', ' ');
 				}
 				
				int indexOfProperty = fragmentToMove.indexOf(stringToLook);
				String fragment1 =fragmentToMove.substring(0, indexOfProperty);
				String fragment2 = fragmentToMove.substring(indexOfProperty + stringToLook.length());
				
				String nestedProperty = null;
				//check if the fragment has the following form: mvproperty.propertyname <blank><rest of query>
				if(fragment2.startsWith(".")){
					int nindex = fragment2.indexOf(" ");
					if(nindex >= 0){
						nestedProperty = fragment2.substring(0, nindex);		
    					nestedProperty = nestedProperty.substring(1);
    					fragment2 = fragment2.substring(nindex);						
					}
				}
				
				// The property reference is replaced by the association table and column; for
				// multi-column rows the column comes from the nested property's descriptor.
				fragmentToMove = fragment1 + " " + getAssociationTableName(i) + "." + getColumnNameForProperty(i, nestedProperty) + fragment2;					
				
				
				if (log.isDebugEnabled()){
					log.debug(methodName, "fragment to move is " + fragmentToMove); 
				}
                
				// Multi-valued properties become a subquery on the join key. Single-valued ones
				// are rewritten in place and need no subquery.
				if ( getValueType(i) == VALUE_TYPE_MULTI ) {
					String resourceMapping= getBaseTablePrimaryKeyColumnName(); 

					if (columnTableMap[i].length > ASSOC_BASE_TABLE_JOIN_KEY_COLUMN_NAME) {
						resourceMapping = getBaseTableJoinKeyColumnName(i);
					}
                
					firstpart = query.substring(0, fragmentstart) + getBaseTableName() + "." + resourceMapping + " = ANY (";
					if(mvall){						
						// <MVALL> values are split on commas and ")", and each value adds an
						// INTERSECT branch. For example, ('red','blue') requires both a 'red' and
						// a 'blue' row for the same key.
						StringTokenizer values = new StringTokenizer(fragmentToMove.substring(fragmentToMove.indexOf("(")+1), ",)", false);
						secondpart = "select " + getAssociationTableName(i) + "." + getAssociationTableJoinKeyColumnName(i) + " from " + getAssociationTableName(i) + " where " + getAssociationTablePropertyColumn(i) + " = " + values.nextToken();														 																								
                        while (values.hasMoreTokens()) {
                                secondpart = secondpart + " INTERSECT select " + getAssociationTableName(i) + "." + getAssociationTableJoinKeyColumnName(i) + " from " + getAssociationTableName(i) + " where " + getAssociationTablePropertyColumn(i) + " = " + values.nextToken();
								
                        }
                        secondpart =  secondpart + ") ";
						
					}else{
						secondpart = "select " + getAssociationTableName(i) + "." + getAssociationTableJoinKeyColumnName(i) + " from " + getAssociationTableName(i) + " where " + fragmentToMove + ") ";
					}
					
				} else {
					firstpart = query.substring(0, fragmentstart) + fragmentToMove;
					secondpart = "";
				}
	 
				// The text after the original fragment is kept unchanged.
				thirdpart = query.substring(originalfragmentend);
								
				query = (new StringBuffer()).append(firstpart).append(secondpart).append(thirdpart).toString();
				// Scanning resumes after the inserted text, so the next search for this property
				// starts in the untouched rest of the query.
				currentindex = (new StringBuffer()).append(firstpart).append(secondpart).toString().length();
			}
		}	
		
		// The rewritten query goes first, ahead of the table names added while scanning.
		results.insertElementAt(query, 0);
			
		if (log.isEntryExitEnabled()) {
			log.exiting(((thisClass == null) ? (thisClass = loadClassByName("com.ibm.websphere.personalization.resources.AbstractSqlMultiTableUtils")) : thisClass).getName(), methodName, query);
		}

       return results.elements();
    }
	
	/**
	 * Any exception from syncJoinedProperty is printed and swallowed, so the caller gets no signal
	 * that the sync failed.
	 */
	public void assignMultiValueProperty(IMVResource theResource, String propertyName, Vector values, ResourceContext context) {
                
		try {
			syncJoinedProperty(theResource, propertyName, values, context);
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Delegates with a null resource context.
     */
    public void assignMultiValueProperty(IMVResource theResource, String propertyName, Vector values){
		assignMultiValueProperty(theResource, propertyName, values, (ResourceContext)null);
	}
	
	/**
	 * Converts the request context to its resource context; a null request context passes null.
	 */
	public void syncJoinedProperty(IMVResource theResource, String propertyName, List values, RequestContext context) throws Exception {
		syncJoinedProperty(theResource, propertyName, values, (context == null) ? null : context.getResourceContext());
	}

	/**
	 * Writes the given values for the named multi-valued property of the resource.
	 */
	abstract protected void syncJoinedProperty(IMVResource theResource, String propertyName, List values, ResourceContext context) throws Exception;

	/**
	 * Delegates with a null resource context.
	 */
	public void fillinMultiValueProperties(IMVResource theResource) {
		fillinMultiValueProperties(theResource, (ResourceContext)null);
	}

	/**
	 * Any exception from populateJoinedProperties is printed and swallowed, leaving the resource
	 * partly filled.
	 */
	public void fillinMultiValueProperties(IMVResource theResource, ResourceContext context) {
		try {
			populateJoinedProperties(theResource, context);
		} catch (Exception e) {
                e.printStackTrace();
        }				
	}

	/**
	 * Converts the request context to its resource context; a null request context passes null.
	 */
	public void populateJoinedProperties(IMVResource theResource, RequestContext context) throws Exception {
		populateJoinedProperties(theResource, (context == null) ? null : context.getResourceContext());
	}

	/**
	 * Loads every multi-valued property of the resource.
	 */
	abstract protected void populateJoinedProperties(IMVResource theResource, ResourceContext context) throws Exception;

	/**
	 * Delegates with a null resource context.
	 */
	public void fillinMultiValueProperty(IMVResource theResource, String propertyName) {
		fillinMultiValueProperty(theResource, propertyName, (ResourceContext)null);
	}

	/**
	 * Any exception from populateJoinedProperty is printed and swallowed.
	 */
	public void fillinMultiValueProperty(IMVResource theResource, String propertyName, ResourceContext context) {
		try {
			populateJoinedProperty(theResource, propertyName, context);
		} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

	/**
	 * Converts the request context to its resource context; a null request context passes null.
	 */
	public void populateJoinedProperty(IMVResource theResource, String propertyName, RequestContext context) throws Exception {
		populateJoinedProperty(theResource, propertyName, (context == null) ? null : context.getResourceContext());
	}

	/**
	 * Loads the single named multi-valued property of the resource.
	 */
	abstract protected void populateJoinedProperty(IMVResource theResource, String propertyName, ResourceContext context) throws Exception;
	

    
  
	/*
	 *  Lazily loaded class references
	 */
	 static  Class thisClass;
	 /**
	  * Filled on first use by getClassSQLType and left null until then.
	  */
	 static  Class stringClass;
	 static  Class integerClass;
	 static  Class bigDecimalClass;
	 static  Class floatClass;
	 static  Class  byteClass;
	 static  Class  doubleClass;
	 static  Class  sqlDateClass;
	 static  Class  sqlTimeClass;
	 static  Class  sqlTimestampClass;
	 static  Class  shortClass;
	 static  Class  longClass;
     

	 /**
	  * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static logger
	  * initializer and the getters can call this without a throws clause.
	  */
	 static Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
 }
