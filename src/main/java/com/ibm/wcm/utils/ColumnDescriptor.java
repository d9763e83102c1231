package com.ibm.wcm.utils;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This class describes the attributes of a column. This is the
 * implementation representation of a property.
 */

public class ColumnDescriptor extends FeatureDescriptor {

	private static final String copyright = "Licensed Materials - Property of Acme Vendor\n\n5724-B88\n\n\u00a9 Copyright Acme Vendor Inc.  2001, 2002";

	/** The attribute key for the database type as a java.sql.Type integer */
	public static final String DBTYPE_PROPERTY_NAME = "ibmwcp.dbtype";

	/** The attribute key for the column name. */
	public static final String COLUMN_NAME_PROPERTY_NAME = "ibmwcp.columnName";

	/** The attribute key for the table name. */
	public static final String TABLE_NAME_PROPERTY_NAME = "ibmwcp.tableName";
	
	/** The attribute key for the schema name.  */
	public static final String SCHEMA_NAME_PROPERTY_NAME = "ibmwcp.schemaName";

	/** The attribute key for the length. A java.lang.Integer is used. */
	public static final String LENGTH_PROPERTY_NAME = "ibmwcp.length";

	/** The attribute key for the scale. */
	public static final String SCALE_PROPERTY_NAME = "ibmwcp.scale";

	/** The attribute key for the precision. */
	public static final String PRECISION_PROPERTY_NAME = "ibmwcp.precision";

	/** The attribute key for nullable info. A java.lang.Boolean is used. */
	public static final String NULLABLE_PROPERTY_NAME = "ibmwcp.nullable";
	
	/** The attribute key for the multiplier. */
	public static final String MULTIPLIER_PROPERTY_NAME = "ibmwcp.multiplier";
	
	/** The attribute key for the character set.*/
	public static final String CHARACTER_SET_PROPERTY_NAME = "ibmwcp.characterSet";
	
	/** The attribute key for the timezone info. */
	public static final String TIMEZONE_PROPERTY_NAME = "ibmwcp.timezone";
	
	/** The attribute key for the max cardinality. */
	public static final String MAX_CARDINALITY_PROPERTY_NAME = "ibmwcp.maxCardinality";
	
	/** The attribute key for the primary key info. */
	public static final String PRIMARY_KEY_PROPERTY_NAME = "ibm-ws-studio-primary-key";
	
	/** The attribute key for the join type. */
	public static final String JOIN_TYPE_PROPERTY_NAME = "ibmwcp.joinType";
	
	/** The attribute key for the join to line. */
	public static final String JOIN_TO_PROPERTY_NAME = "ibmwcp.joinTo";	

	/** The attribute key for the join from line. */
	public static final String JOIN_FROM_PROPERTY_NAME = "ibmwcp.joinFrom";	

    /** The attribute key for whether the column/attribute can be used in the WHERE clause.
     */
    public static final String IS_SUPPORTED_IN_WHERE_CLAUSE_PROPERTY_NAME = "isSupportedInWhereClause";

    /**
     * The attribute key used for a LazyInit value.
     */
	public static final String IS_LAZY_INIT_PROPERTY_NAME = "ibmwcp.lazyInit";

	/**
	 * The attribute key used for the default value of this column 
	 */
	public static final String DEFAULT_VALUE_PROPERTY_NAME = "ibmwcp.defaultValue";
	
	/**
	 * The attribute key used to define the order of the columns within a table. 
	 */
	public static final String COLUMN_ORDER_PROPERTY_NAME = "ibmwcp.columnOrder";
	
	/**
	 * The attribute key used for defining the default defaultCollectionName of this column
	 */
	public static final String DEFAULT_COLLECTION_NAME_PROPERTY_NAME = "ibmwcp.defaultCollectionName";
	
	/**
	 * Serves as both descriptor name and column name of the shared VARCHAR, length 64, nullable
	 * descriptor below.
	 */
	private static final String WPCPGUID_PROPERTY_NAME = "WPCPGUID";

	/** A fully instantiated WPCPGUID column descriptor. */
	public static final ColumnDescriptor WPCPGUID_COLUMN_DESCRIPTOR = new ColumnDescriptor(
			WPCPGUID_PROPERTY_NAME, java.sql.Types.VARCHAR, 64, true);

	/**
	 * Create a column descriptor.  For internal use only.
	 */
	protected ColumnDescriptor(String columnName) {
		// The descriptor name and the column-name attribute always start out equal. A descriptor
		// built here can therefore be passed back through createColumnDescriptorForProperty and
		// keep the same column name.
		setName(columnName);
		setValue(COLUMN_NAME_PROPERTY_NAME, columnName);
	}
	
	/**
	 * Create a column descriptor with a name, and dbtype.
	 * The supplied type is handled as a java.sql.Type integer.
	 * 
	 */
	public ColumnDescriptor(String columnName, int dbtype) {
		// Each wider constructor chains to the next narrower one, so the name pair is set before
		// type, nullability or length. The type is stored boxed as an Integer.
		this(columnName);
		setValue(DBTYPE_PROPERTY_NAME, new Integer(dbtype));
	}

	/**
	 * Create a column descriptor with a name, dbtype and nullable flag.
	 * The supplied type is handled as a java.sql.Type integer.
	 * 
	 */
	public ColumnDescriptor(String columnName, int dbtype, boolean nullable) {
		this(columnName, dbtype);
		// Stored boxed as a Boolean, the type the NULLABLE key documents.
		setValue(NULLABLE_PROPERTY_NAME, new Boolean(nullable));
	}
	
	/**
	 * Create a column descriptor with a name, type, length and nullable flag.
	 * The supplied type is handled as a java.sql.Type integer.
	 */
	public ColumnDescriptor(String columnName, int dbtype, int length,
			boolean nullable) {
		this(columnName, dbtype, nullable);
		setValue(LENGTH_PROPERTY_NAME, new Integer(length));
	}	
	
	/**
	 * Create a column descriptor by inspecting a property descriptor. 
	 */
	public static ColumnDescriptor createColumnDescriptorForProperty(
			PropertyDescriptor propDesc) {
		// The cast makes this call bind to the FeatureDescriptor overload. Without it, overload
		// resolution picks this same method again and it recurses until the stack overflows.
		return createColumnDescriptorForProperty(
				(FeatureDescriptor) propDesc);
	}

	/** 
	 * Create a column descriptor by extracting values from the supplied feature descriptor, probably a
	 * PropertyDescriptor. 
	 * 
	 */
	protected static ColumnDescriptor createColumnDescriptorForProperty(
			FeatureDescriptor featureDesc) {
        // Create the column descriptor based on the attrib name and supplied column name
	
		// Fall back to the feature name when no column name is given
		String columnName = (String) featureDesc.getValue(COLUMN_NAME_PROPERTY_NAME);
		// An empty column name counts as missing here, not only null. A non-String value stored
		// under this key throws ClassCastException at the cast above.
		if (columnName == null || columnName.length() == 0)
			columnName = featureDesc.getName();
		ColumnDescriptor columnDesc = new ColumnDescriptor(columnName);

		// Retrieve the values from the supplied feature descriptor. If they are not null, copy them.
		Object dbType = featureDesc.getValue(DBTYPE_PROPERTY_NAME);
		// Only type, table name, length, scale, precision and nullability are carried over.
		// Schema, default value, join and any other attributes on the source are not. An absent
		// key stays unset on the result, so readers see null rather than a default.
		if (dbType != null)
			columnDesc.setValue(DBTYPE_PROPERTY_NAME, dbType);

		Object tableName = featureDesc.getValue(TABLE_NAME_PROPERTY_NAME);
		if (tableName != null)
			columnDesc.setValue(TABLE_NAME_PROPERTY_NAME, tableName);
		
		Object length = featureDesc.getValue(LENGTH_PROPERTY_NAME);
		if (length != null)
			columnDesc.setValue(LENGTH_PROPERTY_NAME, length);
		
		Object scale = featureDesc.getValue(SCALE_PROPERTY_NAME);
		if (scale != null)
			columnDesc.setValue(SCALE_PROPERTY_NAME, scale);		
		
		Object precision = featureDesc.getValue(PRECISION_PROPERTY_NAME);
		if (precision != null)
			columnDesc.setValue(PRECISION_PROPERTY_NAME, precision);
		
		Object nullable = featureDesc.getValue(NULLABLE_PROPERTY_NAME);
		if (nullable != null)
			columnDesc.setValue(NULLABLE_PROPERTY_NAME, nullable);
		
		return columnDesc;
	}

}
