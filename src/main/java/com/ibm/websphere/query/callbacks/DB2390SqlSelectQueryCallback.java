package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.QueryException;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

/**
 * This class builds DB2/390-specific {@link ISelectQuery} statements. We allow
 * for support of additional clauses that are specific to datastores that share
 * DB2 syntax and data types.
 */
public class DB2390SqlSelectQueryCallback extends DB2SqlSelectQueryCallback {
	// other constants are inherited from DB2, which inherits from
	// SqlSelectQueryCallback.

	/**
	 * Constructs an instance of the callback class.
	 */
	public DB2390SqlSelectQueryCallback() {
		super();
	}

	/**
	 * Constructs an instance of the callback class with {@link ITable},
	 * {@link IAttribute} etc. name mapping.
	 * 
	 * @param newNameMapping
	 *            Map of attribute names to alias names.
	 * @param newTypeMapping 
	 * 			  Map of attribute names to their types.
	 */
	public DB2390SqlSelectQueryCallback(Map newNameMapping, Map newTypeMapping) {
		super(newNameMapping, newTypeMapping);
	}

	/**
	 * DB2/390 specific override of {@link SqlSelectQueryCallback#buildValue(
	 * IValue, StringBuffer)}. String, date and time values are surrounded by
	 * single quotes; numeric values are appended as they are. The data type
	 * is taken from IValue.getDataType (), or from the property type mapping
	 * if the value has no data type.
	 * 
	 * @param value
	 *            to be converted to a String representation
	 * @param sb
	 *            StringBuffer that the converted StringBuffer is appeneded to
	 * 
	 * @throws QueryException
	 */
	public void buildValue(IValue value, StringBuffer sb) throws QueryException {
		// The value string must not be null, because indexOf would throw. Quotes are doubled
		// before any wrapping, so the quotes added below are never doubled.
		String s = value.getValueString();
		// escape single quote with another single quote in the value string if
		// appropriate
		if (s.indexOf("'") != -1)
			s = makeQuerySafeValue(s);
		
		// An explicit data type always wins. The map is consulted only for -99, and only an
		// Integer entry for the property name replaces it. Otherwise the type stays unknown.
		int dataType = value.getDataType();
		
		// no data type given: look it up from the property type mapping
		if (propertyTypeMap != null && dataType == -99) {
			String propertyName = value.getPropertyName();
			if (propertyName != null) {
				Object o = propertyTypeMap.get(propertyName);
				if (o != null && o instanceof Integer) {
					dataType = ((Integer)o).intValue();
				}			
			}
		}

		switch (dataType) {
		// The unknown type and the numeric types are appended unquoted. They must first pass
		// isUnquotedLiteral or a QueryException is thrown.
		case -99: // special internal value that indicates that the datatype
					// is unknown
		case Types.NULL: // 0
		case Types.NUMERIC: // 2
		case Types.DECIMAL: // 3
		case Types.BIGINT: // -5
			// These values should NOT present in quotes
			if (!isUnquotedLiteral(s))
				throw new QueryException("Value not valid for data type.", 3);
			break;
		case Types.CHAR: // 1
		case Types.VARCHAR: // 12
		case Types.LONGVARCHAR: // -1
		case Types.DATE: // 91
		case Types.TIME: // 92
			// These values should present in quotes
			s = "'" + s + "'";
			break;
		// The value is trimmed first so that outer spaces do not turn into dashes. For example,
		// "12:30:00" becomes '12.30.00'.
		case Types.TIMESTAMP: // 93
			// trims the surrounding spaces, replaces every : with . and
			// every space with -
			s = s.trim();
			s = s.replace(':', '.');
			s = s.replace(' ', '-');
			s = "'" + s + "'";
			break;
		case Types.TINYINT: // -6
		case Types.SMALLINT: // 5
		case Types.INTEGER: // 4
		case Types.FLOAT: // 6
		case Types.REAL: // 7
		case Types.DOUBLE: // 8
			if (!isUnquotedLiteral(s))
				throw new QueryException("Value not valid for data type.", 3);
			break;
		default:
			// Data type is not supported by callback or is invalid.
			throw new QueryException("Data type not supported.", 3);
		}

		// For the unquoted types the original, untrimmed text is appended, so surrounding spaces
		// survive.
		sb.append(s);

	}

	/**
	 * Blank text or NULL in any case passes without parsing. Anything else must parse as a
	 * BigDecimal, such as "-1.5E3". Trimming comes first because BigDecimal rejects surrounding
	 * spaces.
	 */
	private static boolean isUnquotedLiteral(String s) {
		String t = s.trim();
		if (t.length() == 0 || t.equalsIgnoreCase("NULL"))
			return true;
		try {
			new BigDecimal(t);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
