/*
 * Builds fixed lookup tables that turn a java.sql.Types code, boxed as an Integer, into the column
 * type text used when writing table DDL. One generic table is filled first and wrapped as
 * unmodifiable. Each database table then starts as a copy of that generic table and overwrites
 * only the types whose text differs for that database. Every overwritten key already exists in the
 * generic table, so each derived table holds the same 25 keys. A type code not listed here, such
 * as java.sql.Types.OTHER, gives null from any table.
 */
package com.ibm.wcm.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains maps to convert from Java types to DB Column definition format strings.
 */
public abstract class DDLFormatStrings {

	private static final String copyright = "Licensed Materials - Property of Acme Vendor\n\n5724-B88\n\n\u00a9 Copyright Acme Vendor Inc.  2001, 2002";


	/**
	 * Working map for the generic table; it is filled by the static block below and then exposed
	 * only through an unmodifiable wrapper.
	 */
	private static final Map JAVA_TO_SQL_TABLE_TEMP = new HashMap();

	/**
	 * Table for converting java.sql.Types to a default DDL format string. E.g. {"BIT", "TINYINT"... "ARRAY"}
	 */
	public static final Map JAVA_TO_SQL_TABLE;
	static {
		// Keys are boxed Integers, and Integer equality is by value, so any Integer with the same
		// code finds the entry, e.g. get(new Integer(java.sql.Types.BIT)) returns "BIT".
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.BIT), "BIT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.TINYINT),
				"TINYINT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.SMALLINT),
				"SMALLINT");
		JAVA_TO_SQL_TABLE_TEMP
				.put(new Integer(java.sql.Types.INTEGER), "INTEGER");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.BIGINT), "BIGINT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.FLOAT), "FLOAT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.REAL), "REAL");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.DOUBLE), "DOUBLE");
		// Entries with {0} and {1} hold two positional slots for the caller to fill. Entries
		// without braces, such as "LONG VARCHAR", need no arguments.
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.NUMERIC),
				"NUMERIC({0},{1})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.DECIMAL),
				"DECIMAL({0},{1})");
		// Single-slot entries such as CHAR and VARCHAR take one value in {0}.
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.CHAR), "CHAR({0})");
		JAVA_TO_SQL_TABLE_TEMP
				.put(new Integer(java.sql.Types.VARCHAR), "VARCHAR({0})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARCHAR),
				"LONG VARCHAR");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.DATE), "DATE");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.TIME), "TIME");
		JAVA_TO_SQL_TABLE_TEMP
				.put(new Integer(java.sql.Types.TIMESTAMP), "TIMESTAMP");
		JAVA_TO_SQL_TABLE_TEMP
				.put(new Integer(java.sql.Types.BINARY), "BINARY({0})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"VARBINARY({0})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"LONG VARBINARY");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.BLOB), "BLOB({0})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.CLOB), "CLOB({0})");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.STRUCT), "STRUCT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.JAVA_OBJECT), "OBJECT");
		JAVA_TO_SQL_TABLE_TEMP
				.put(new Integer(java.sql.Types.DISTINCT), "DISTINCT");
		JAVA_TO_SQL_TABLE_TEMP.put(new Integer(java.sql.Types.ARRAY), "ARRAY");
		// The wrapper is a view over the working map. Callers get UnsupportedOperationException on
		// put, and the working map must not change after this point. This block must stay above
		// the derived tables' blocks, because static initializers run in textual order and each
		// later block copies this table.
		JAVA_TO_SQL_TABLE = Collections.unmodifiableMap(JAVA_TO_SQL_TABLE_TEMP);
	}

	/* A table for getting types for DB2. */
	private static final Map JAVA_TO_DB2_TABLE_TEMP;
	/*
	 * Derive this Map from the JAVA_TO_SQL_TABLE by constructing a new map
	 * based on the previous entries of the JAVA_TO_SQL_TABLE and then overlay
	 * the entries that are specific to the JAVA_TO_DB2_TABLE.
	 */

	public static final Map JAVA_TO_DB2_TABLE;
	static {
		// The copy starts with all generic entries. Each put below replaces one entry, so types
		// not overwritten keep their generic text, e.g. CHAR stays "CHAR({0})".
		JAVA_TO_DB2_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		// BIT becomes a one-byte character column flagged FOR BIT DATA rather than the generic
		// "BIT".
		JAVA_TO_DB2_TABLE_TEMP.put(new Integer(java.sql.Types.BIT),
				"CHAR (1) FOR BIT DATA");
		JAVA_TO_DB2_TABLE_TEMP.put(new Integer(java.sql.Types.TINYINT),
				"SMALLINT");
		JAVA_TO_DB2_TABLE_TEMP.put(new Integer(java.sql.Types.BINARY),
				"CHAR({0}) FOR BIT DATA");
		JAVA_TO_DB2_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"VARCHAR({0}) FOR BIT DATA");
		JAVA_TO_DB2_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"LONG VARCHAR FOR BIT DATA");

		JAVA_TO_DB2_TABLE = Collections.unmodifiableMap(JAVA_TO_DB2_TABLE_TEMP);
	}

	/* A table for getting types for DB2/390. */
	private static final Map JAVA_TO_DB2390_TABLE_TEMP;

	/*
	 * Derive this Map from the JAVA_TO_SQL_TABLE by constructing a new map
	 * based on the previous entries of the JAVA_TO_SQL_TABLE and then overlay
	 * the entries that are specific to the JAVA_TO_DB2390_TABLE.
	 */
	public static final Map JAVA_TO_DB2390_TABLE;
	static {
		// The overlay here repeats the DB2 entries and then adds one further difference for
		// BIGINT. Changing one of the two DB2 tables does not change the other.
		JAVA_TO_DB2390_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.BIT),
				"CHAR (1) FOR BIT DATA");
		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.TINYINT),
				"SMALLINT");
		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.BINARY),
				"CHAR({0}) FOR BIT DATA");
		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"VARCHAR({0}) FOR BIT DATA");
		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"LONG VARCHAR FOR BIT DATA");
		// BIGINT is the single entry where this table differs from the DB2 table: get(new
		// Integer(java.sql.Types.BIGINT)) returns "DECIMAL(19,0)" here but "BIGINT" in the DB2 and
		// generic tables.
		JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(java.sql.Types.BIGINT),
				"DECIMAL(19,0)");
		JAVA_TO_DB2390_TABLE = Collections
				.unmodifiableMap(JAVA_TO_DB2390_TABLE_TEMP);
	}

	/* A table for getting types for Sybase. */
	public static final Map JAVA_TO_SYBASE_TABLE_TEMP;
	public static final Map JAVA_TO_SYBASE_TABLE;
	static {
		// Only four entries are overwritten. Every other type, including BINARY and VARBINARY,
		// keeps its generic text with the {0} slot.
		JAVA_TO_SYBASE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"IMAGE");
		JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(java.sql.Types.TIMESTAMP),
				"DATETIME");
		JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(java.sql.Types.DOUBLE),
				"DOUBLE PRECISION");
		JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARCHAR),
				"TEXT");

		JAVA_TO_SYBASE_TABLE = Collections
				.unmodifiableMap(JAVA_TO_SYBASE_TABLE_TEMP);
	}

	/* A table for getting types for SQL Server. */
	private static final Map JAVA_TO_SQLSERVER_TABLE_TEMP;
	public static final Map JAVA_TO_SQLSERVER_TABLE;
	static {
		// All binary-style types, plus BLOB, map to "IMAGE", which has no slot, so a length
		// argument for them has nowhere to go.
		JAVA_TO_SQLSERVER_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.BINARY),
				"IMAGE");
		
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"IMAGE");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"IMAGE");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.TIMESTAMP),
				"DATETIME");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.TIME),
				"DATETIME");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.DATE),
				"DATETIME");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.DOUBLE),
				"DOUBLE PRECISION");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARCHAR),
				"NTEXT");
		// VARCHAR keeps its {0} length slot but uses the national-character form. CHAR is not
		// overwritten and stays "CHAR({0})".
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.VARCHAR),
				"NVARCHAR({0})");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.BLOB),
				"IMAGE");
		JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(java.sql.Types.CLOB),
				"NTEXT");


		JAVA_TO_SQLSERVER_TABLE = Collections
				.unmodifiableMap(JAVA_TO_SQLSERVER_TABLE_TEMP);
	}

	/*
	 * A table for getting types for Informix.
	 */
	private static final Map JAVA_TO_INFORMIX_TABLE_TEMP;
	public static final Map JAVA_TO_INFORMIX_TABLE;

	static {
		// Binary types collapse to "BYTE" without a slot, and BLOB and CLOB also lose the {0} slot
		// they have in the generic table.
		JAVA_TO_INFORMIX_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		JAVA_TO_INFORMIX_TABLE_TEMP
				.put(new Integer(java.sql.Types.BINARY), "BYTE");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"BYTE");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"BYTE");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.STRUCT),
				"ROW");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.ARRAY),
				"LIST");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.JAVA_OBJECT),
				"OPAQUE");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.TIME),
				"DATETIME HOUR TO SECOND");
		// TIME and TIMESTAMP get distinct DATETIME ranges here, while DATE keeps the generic
		// "DATE".
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.TIMESTAMP),
				"DATETIME YEAR TO FRACTION(5)");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.BIGINT),
				"INT8");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.TINYINT),
				"SMALLINT");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.DOUBLE),
				"DOUBLE PRECISION");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARCHAR),
				"TEXT");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.BLOB),
				"BLOB");
		JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(java.sql.Types.CLOB),
				"CLOB");

		JAVA_TO_INFORMIX_TABLE = Collections
				.unmodifiableMap(JAVA_TO_INFORMIX_TABLE_TEMP);
	}

	/*
	 * A table for getting types for Oracle.
	 */
	private static final Map JAVA_TO_ORACLE_TABLE_TEMP;
	public static final Map JAVA_TO_ORACLE_TABLE;

	static {
		// NUMERIC and DECIMAL keep both slots under NUMBER, while BINARY and VARBINARY share the
		// single-slot RAW form.
		JAVA_TO_ORACLE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.ARRAY),
				"VARRAY");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARCHAR),
				"LONG");
		JAVA_TO_ORACLE_TABLE_TEMP
				.put(new Integer(java.sql.Types.NUMERIC), "NUMBER({0},{1})");
		JAVA_TO_ORACLE_TABLE_TEMP
				.put(new Integer(java.sql.Types.DECIMAL), "NUMBER({0},{1})");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.BIT),
				"SMALLINT");
		JAVA_TO_ORACLE_TABLE_TEMP
				.put(new Integer(java.sql.Types.TINYINT), "SMALLINT");
		// BIGINT is given a fixed precision of 38 digits and scale 0, so it needs no arguments.
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.BIGINT),
				"NUMBER(38,0)");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.DOUBLE),
				"DOUBLE PRECISION");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.BINARY),
				"RAW({0})");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.VARBINARY),
				"RAW({0})");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.LONGVARBINARY),
				"LONG RAW");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.TIME), "DATE");
		JAVA_TO_ORACLE_TABLE_TEMP
				.put(new Integer(java.sql.Types.TIMESTAMP), "DATE");
		// BLOB and CLOB drop the {0} slot and carry a default-value clause inside the type text,
		// so whatever text follows the type in the DDL comes after that clause.
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.BLOB),
				"BLOB DEFAULT EMPTY_BLOB()");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.CLOB),
				"CLOB DEFAULT EMPTY_CLOB()");
		JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(java.sql.Types.STRUCT),
				"OBJECT");

		JAVA_TO_ORACLE_TABLE = Collections
				.unmodifiableMap(JAVA_TO_ORACLE_TABLE_TEMP);
	}

	/* A table for getting types for Cloudscape. */
	private static final Map JAVA_TO_CLOUDSCAPE_TABLE_TEMP;
	public static final Map JAVA_TO_CLOUDSCAPE_TABLE;
	static {
		// The smallest overlay: only INTEGER, BLOB and CLOB change, and every other type keeps its
		// generic text.
		JAVA_TO_CLOUDSCAPE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
		JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(java.sql.Types.INTEGER),
				"INT");
		JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(java.sql.Types.BLOB),
				"LONG VARBINARY");
		JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(java.sql.Types.CLOB),
				"LONG VARCHAR");

		// Each derived table is wrapped the same way as the generic one, so all the tables that
		// are both public and wrapped refuse changes through the wrapper.
		JAVA_TO_CLOUDSCAPE_TABLE = Collections
				.unmodifiableMap(JAVA_TO_CLOUDSCAPE_TABLE_TEMP);
	}

}
