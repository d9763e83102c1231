/*
 * Converts per-table .dat export files into SQL insert scripts for the target database type given
 * to process. process reads connection settings from temp.properties and loads the tables and
 * columns of each listed schema through Database. Then, for every table whose .dat file exists, it
 * rebuilds the multi-line records, turns each field into an SQL literal according to its JDBC type
 * and the target, and writes that table's statements to a .exp file. A second pass joins the .exp
 * files in the order ComponentTables returns into one script per component, each wrapped in
 * statements that suspend and restore constraints, and adds scripts for the TimeOfDay constraint
 * and for extra WCMDBADM tables. maskFieldCommas and the replaceAllInstancesOf, split and join
 * helpers do all the text rewriting. The target flags live in fields that process only ever sets
 * to true, so they stay set across calls on one instance.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.ComponentTables;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Formats the exported .dat files of the portal database tables into SQL insert
 * scripts for the selected target database type.
 */

class DumpDatabaseSchema 
{
	/**
	 * Target flags: process sets at most one of these from its type argument and never clears
	 * them. When none is set, each conversion below takes its final else branch. setInformixFlag
	 * can also set informix from outside process.
	 */
	private boolean oracle = false;
	private boolean sqlServer = false;
	private boolean informix = false;
	private boolean db2zos = false;
	private boolean db2iseries = false;
	/**
	 * Per-record flag for the sqlServer target. It is set when a binary field of the current
	 * record is non-empty, read when that record's values are post-processed, and reset to false
	 * after the record's statement is emitted.
	 */
	private boolean sqlblobflag = false;
	private boolean processAllSchemas = false;
	/**
	 * Line counter used while temp.properties is read. It starts at 1, so the first four lines of
	 * that file fill csdburl, csdbuser, csdbpassword and csdbdriver in that order, and any later
	 * lines are read and ignored.
	 */
	private int tempCount = 1;
	private byte[] stringBytes = null;
	/**
	 * Stands for a comma inside a field while a record is split into fields and its values are built.
	 */
	private static final String FIELD_COMMA = "^*@#(;)*$&";
	/**
	 * The arguments of process are copied into these fields. wpsinstalllocation roots every file
	 * path, and prefix is handed to ComponentTables and Database.init and also selects the order
	 * list used in the second pass.
	 */
	private String wpsinstalllocation = "";
	private String prefix = "";
	private String lookaside = "";
	private String dburl = "";
	private String dbuser = "";
	private String dbpassword = "";
	private String dblibrary = "";
	private String dbdriver = "";
	/**
	 * Comma-separated schema names; each one is upper-cased into a Schema, and only these schemas
	 * are scanned.
	 */
	private String schemalist = "";
	/**
	 * Schema qualifiers written upper-cased into the statements: wmmdbuser for DB2ADMIN tables
	 * whose names start with WMM, and wpcpdbuser for WCMDBADM tables and the oracleClob select.
	 * The dbuser field qualifies the other DB2ADMIN tables.
	 */
	private String wmmdbuser = "";
	private String wpcpdbuser = "";
	private String wasinstalllocation = "";
	private String dbtype = "";
	/**
	 * Connection settings actually used to open the Database, read from temp.properties rather
	 * than taken from the arguments. A line missing from that file leaves its field as the empty
	 * string.
	 */
	private String csdburl = "";
	private String csdbuser = "";
	private String csdbpassword = "";
	private String csdbdriver = "";


	public DumpDatabaseSchema()
	{
	}

	/**
	 * Runs the whole conversion. lookasideFlag is compared case-insensitively to "true", and type
	 * is matched case-insensitively against oracle, sqlserver, informix, db2_zos and db2_iseries.
	 * It reads temp.properties and the .dat files from installLocation/config/DBTransfer/wps and
	 * writes the .exp and .sql files into the same folder, replacing existing ones. Any exception
	 * from I/O, parsing or the database is printed and ends the run without being rethrown, so
	 * files written before the failure stay in place.
	 */
	public void process(String installLocation, String tablePrefix, String lookasideFlag, String url, String user, String password, String library, String driver, String schemaNames, String wmmUser, String wpcpUser, String wasLocation, String type)
	{
		wpsinstalllocation = installLocation;
		prefix = tablePrefix;
		lookaside = lookasideFlag;
		dburl = url;
		dbuser = user;
		dbpassword = password;
		dblibrary = library;
		dbdriver = driver;
		schemalist = schemaNames;
		wmmdbuser = wmmUser;
		wpcpdbuser = wpcpUser;
		wasinstalllocation = wasLocation;
		dbtype = type;
		// Working folder for every input and output file of this run.
		String dbtlocation = wpsinstalllocation + "/config/DBTransfer/wps";
		// Only the first matching name counts; an unrecognised type leaves all flags false and
		// selects the default formats.
		if (dbtype.equalsIgnoreCase("oracle")) {
			oracle = true;
			System.out.println("Formatting data to Oracle");
		} else if (dbtype.equalsIgnoreCase("sqlserver")) {
			sqlServer = true;
			System.out.println("Formatting data to Microsoft SQL Server");
		} else if (dbtype.equalsIgnoreCase("informix")) {
			informix = true;
			System.out.println("Formatting data to Informix");
		} else if (dbtype.equalsIgnoreCase("db2_zos")) {
			db2zos = true;
			System.out.println("Formatting data to DB2zOS");
		} else if (dbtype.equalsIgnoreCase("db2_iseries")) {
			db2iseries = true;
			System.out.println("Formatting data to DB2 iSeries");
		} else {
			System.out.println("Formatting data to DB2");
		}
		// Loads the component table lists that ComponentTables.getTables returns further down. The
		// same lookaside value later picks the WMMLAACMPV constraint statements instead of the
		// WMMDBACMPV ones.
		if (lookaside.equalsIgnoreCase("true")) {
			ComponentTables.loadListsLookaside(wpsinstalllocation, prefix);
		} else {
			ComponentTables.loadLists(wpsinstalllocation, prefix);
		}
		Database db = null;

		try 
		{
			BufferedReader propReader = null;
			propReader = new BufferedReader(
					new FileReader(dbtlocation + "/" + "temp.properties"));

			// Maps each line's position in the file to a setting through tempCount. The file must
			// exist, or FileReader throws and the catch ends the run before any database access.
			String propLine = propReader.readLine();	
			while(propLine != null)
			{
				if(tempCount == 1)
				{
					csdburl = propLine;
				}
				else if(tempCount == 2)
				{
					csdbuser = propLine;
				}
				else if(tempCount == 3)
				{
					csdbpassword = propLine;
				}
				else if(tempCount == 4)
				{
					csdbdriver = propLine;
				}		
				propLine = propReader.readLine();
				tempCount ++;
			}
			propReader.close();
			propLine = null;
			tempCount = 0;
			// Opened from the temp.properties settings and the same prefix used for the table
			// lists; it is closed at the end of the try block, or in the catch after a failure.
			db = new Database(csdbdriver);
			db.init(prefix, csdburl, csdbuser, csdbpassword);
			BufferedReader in = null;
			Set schemas = null;
			boolean allSchemas = false;
			if(allSchemas)
			{
				schemas = db.getSchemas();
			}
			else
			{
				StringTokenizer tok = null;
				// Each comma-separated name becomes an upper-cased Schema. An empty schemalist
				// gives no schemas, so no .exp files are written. The ordered pass then opens
				// whatever .exp files exist, and the run ends at the first one that does not.
				tok = new StringTokenizer(schemalist, ",");
				schemas = new TreeSet();
				while(tok.hasMoreTokens())
				{
					String tempToken = tok.nextToken();
					schemas.add(new Schema(tempToken.toUpperCase()));
				}
			}
			// Maps each Table to its column list from db.getColumns. The conversion loop casts
			// each list to LinkedList and walks it both for the column names and, in the same
			// order, for the field values, so the column order must match the field order of the
			// .dat records.
			Map tableMap = new HashMap();
			Set tables = null;

			Iterator iter = schemas.iterator();

			Iterator iter2 = null;
			Iterator iter3 = null;
			Iterator tableIter = null;
			Iterator schemaIter = null;
			Table thisTable = null;
			Schema thisSchema = null;
			File datFile;

			// First pass: collects the columns of every table in every selected schema before any
			// .dat file is read.
			while(iter.hasNext())
			{
				thisSchema = (Schema)iter.next();
				tables = db.getTables(thisSchema);
				tableIter = tables.iterator();
				while(tableIter.hasNext())
				{
					thisTable = (Table)tableIter.next();
					tableMap.put(thisTable,db.getColumns(thisSchema, thisTable));
				}
			}

			StringBuffer buffer = new StringBuffer();
			String stuff = "";
			String tempType = null;
			String datToken = null;
			StringTokenizer st = null;
			String colString = "";
			String wpsSQLfile = "";
			String wmmSQLfile = "";
			String wpcpSQLfile = "";
			String wpcpFbSQLfile = "";
			String wpsValues = "";
			String wmmValues = "";
			String wpcpValues = "";
			String wpcpFbValues = "";

			// Select statements used to fill large binary objects and rule bodies in Oracle
			String oracleBlob = "";
			String oracleClob = "";
			String columnWithData = "";

			List wpsTables = new LinkedList();
			List wmmTables = new LinkedList();
			List wpcpTables = new LinkedList();
			List wpcpFbTables = new LinkedList();
			List oddTables = new LinkedList();

			// Membership in these four lists routes each table's .exp text to a component script
			// in the second pass. wpcpTables also decides which WCMDBADM tables are treated as
			// dynamic.
			wpsTables = ComponentTables.getTables("cswps");
			wmmTables = ComponentTables.getTables("cswmm");
			wpcpTables = ComponentTables.getTables("cswpcp");
			wpcpFbTables = ComponentTables.getTables("wpcpfb");

			// For the current record, these record whether the raw text ended or began with a
			// comma, meaning its last or first column had no field. They are checked and cleared
			// after the values are built.
			boolean endflag = false;
			boolean startflag = false;
			int ColumnCount = 0;

			// Set when an oracle record has a non-empty large binary field; it switches that
			// record's statement to the insert-plus-select form.
			boolean tableHasLargeBlob = false;

			int itemCount = 1;

			String tableName = "";
			boolean tablenullcheck = false;

			// Key iterator over tableMap, used to find the Table object that holds the columns. It
			// is re-created after every table, so each search starts again from the first key.
			iter = tableMap.keySet().iterator();

			schemaIter = schemas.iterator();

			// Second pass over the same schemas and tables, in db.getTables order, doing the
			// actual conversion.
			while(schemaIter.hasNext())
			{
				thisSchema = (Schema)schemaIter.next();

				tables = db.getTables(thisSchema);
				tableIter = tables.iterator();
				while(tableIter.hasNext())
				{
					ColumnCount=0;    
					tablenullcheck = false;
					tableHasLargeBlob = false;
					// The table from db.getTables is matched to a tableMap key by name, ignoring
					// case, by advancing the key iterator. If no key matches, next() throws
					// NoSuchElementException and the catch ends the run.
					Table schemaTable = (Table)tableIter.next();
					Table table = (Table)iter.next();
					while(!table.getName().equalsIgnoreCase(schemaTable.getName()))
					{
						table = (Table)iter.next();
					}

					LinkedList columnList = (LinkedList)tableMap.get(table);

					iter2 = columnList.iterator();
					iter3 = columnList.iterator();

					in = null;
					tableName = table.getName();
					// The .dat name is built from the table name before the BRBeans renaming
					// below, so the renaming changes only the statements and not the file that is
					// read.
					String datFileName = dbtlocation + "/" + tableName + ".dat";

					// For sqlServer and oracle, the two BRBeans tables are written in mixed case
					// in the INSERT statements and in the oracleBlob select. The name is set back
					// to upper case before the .exp file is named.
					if (tableName.equals("BRBEANS_RULE") && (sqlServer || oracle)) {
						tableName = "BRBeans_Rule";
					}
					if (tableName.equals("BRBEANS_RULEFOLDER") && (sqlServer || oracle)) {
						tableName = "BRBeans_RuleFolder";
					}

					datFile = new File(datFileName);

					//Create query to select the blob
					oracleBlob = "<ora-select>" 
						+ "SELECT this_is_the_blob_column_placeholder FROM this_is_the_blob_table_placeholder WHERE (";
					oracleClob = "<ora-select-clob>" 
						+ "SELECT WCPRULEBODY FROM " + wpcpdbuser.toUpperCase() + ".CTARULES WHERE (";

					// A table without a .dat file gets no .exp file. The ordered pass opens a .exp
					// file for every name in its list, so a missing one ends the run there.
					if(datFile.exists() && datFile.isFile())
					{
						System.out.println("Formatting Exported Item (" + itemCount++ + ")  " + tableName);
						in = new BufferedReader(
								new InputStreamReader(
										new FileInputStream(datFileName),"UTF8"));

						// stuff holds the current record; it starts as the first line and grows by
						// whole lines until a record end is seen.
						stuff = in.readLine();
						//for timeofday and calendar, we don't want any data.
						if (tableName.equals("TIMEOFDAY")|| tableName.equals("CALENDAR")) {
							// A null first line skips both the identity block and the record loop.
							// Such a table therefore gets a .exp file with no statements, and for
							// sqlServer no OFF block either.
							stuff = null;
						}

						if(stuff != null)
						{
							// For sqlServer, a table with at least one record gets SET
							// IDENTITY_INSERT ON before its inserts, inside an IF on
							// OBJECTPROPERTY with 'TableHasIdentity'. tablenullcheck makes the
							// matching OFF block follow the last record.
							if(sqlServer)
							{ 
								tablenullcheck = true;
								if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
								{
									wmmSQLfile = wmmSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + wmmdbuser.toUpperCase() + ".[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									wmmdbuser.toUpperCase() + ".[" + tableName + "] ON\nEND\n";
								}
								else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
								{
									wpsSQLfile = wpsSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + dbuser.toUpperCase() + ".[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									dbuser.toUpperCase() + ".[" + tableName + "] ON\nEND\n";
								}
								else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
								{
									wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('PZNADMIN.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									"PZNADMIN.[" + tableName + "] ON\nEND\n";
								}
								else if(thisSchema.getName().equalsIgnoreCase("EJB"))
								{
									wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('EJB.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									"EJB.[" + tableName + "] ON\nEND\n";
								}
								else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
								{
									wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + wpcpdbuser.toUpperCase() + ".[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									wpcpdbuser.toUpperCase() + ".[" + tableName + "] ON\nEND\n";
								}
								else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
								{
									wpcpFbSQLfile = wpcpFbSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('FEEDBACK.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
									"FEEDBACK.[" + tableName + "] ON\nEND\n";
								}
							}
						}

						while(stuff != null)
						{
							// Rebuilds a record that spans several physical lines. Lines are
							// appended without the line break until the text ends with "!
							// (optionally followed by a comma) or with two commas, so a line break
							// inside a value is lost.
							while((!stuff.endsWith("\"!,")) && (!stuff.endsWith("\"!")) && (!stuff.endsWith(",,")))
							{
								stuff = stuff + in.readLine();
							}

							// A trailing comma means the last column has no field in the text, and
							// a leading comma means the first column has none. Both are recorded
							// now because the rewriting below changes the ends of the record.
							if(stuff.endsWith(","))
							{
								endflag = true;
							}
							if(stuff.startsWith(","))
							{
								startflag = true;
							}

							// Doubles every single quote so each value can sit inside an SQL
							// string literal; for example, it's becomes it''s. The empty-string
							// handling further down relies on this having run first.
							stuff = replaceAllInstancesOf(stuff, "'", "''");

							/* Create beginning of the insert statement */
							if(sqlServer)
							{
								// The target script is chosen by schema: DB2ADMIN tables whose
								// names start with WMM go to wmm, other DB2ADMIN tables go to wps,
								// PZNADMIN, EJB and WCMDBADM tables go to wpcp, and FEEDBACK
								// tables go to wpcpFb. Tables of any other schema get no
								// statements, only an empty .exp file. For sqlServer the table
								// name is bracketed.
								if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
								{
									wmmSQLfile = wmmSQLfile + "INSERT INTO " + 
									wmmdbuser.toUpperCase() + ".[" + tableName + "] (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
								{
									wpsSQLfile = wpsSQLfile + "INSERT INTO " + 
									dbuser.toUpperCase() + ".[" + tableName + "] (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									"PZNADMIN.[" + tableName + "] (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("EJB"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									"EJB.[" + tableName + "] (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									wpcpdbuser.toUpperCase() + ".[" + tableName + "] (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
								{
									wpcpFbSQLfile = wpcpFbSQLfile + "INSERT INTO " + 
									"FEEDBACK.[" + tableName + "] (";
								}
							}
							else
							{
								// Same routing as the sqlServer branch, with the table name left
								// unbracketed.
								if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
								{
									wmmSQLfile = wmmSQLfile + "INSERT INTO " + 
									wmmdbuser.toUpperCase() + "." + tableName + " (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
								{
									wpsSQLfile = wpsSQLfile + "INSERT INTO " + 
									dbuser.toUpperCase() + "." + tableName + " (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									"PZNADMIN." + tableName + " (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("EJB"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									"EJB." + tableName + " (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
								{
									wpcpSQLfile = wpcpSQLfile + "INSERT INTO " + 
									wpcpdbuser.toUpperCase() + "." + tableName + " (";
								}
								else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
								{
									wpcpFbSQLfile = wpcpFbSQLfile + "INSERT INTO " + 
									"FEEDBACK." + tableName + " (";
								}
							}
							// Turns an exported empty field !""! into !"''"!, an empty string
							// literal, before any other markers exist. From here on, !""! only
							// stands for a field missing between two commas, which is how later
							// steps tell an empty string from a null.
							stuff = replaceAllInstancesOf(stuff, "!\"\"!", "!\"''\"!");
							// Masking comes before the comma-run step so that commas inside a
							// value are neither rewritten nor split on. The markers inserted below
							// are added after masking and are not masked themselves.
							stuff = maskFieldCommas(stuff);
							// Each run of n commas becomes n-1 !""! fields, so the tokenizer
							// yields one token per column. Longest runs go first because a
							// replacement is not rescanned. If only the ",," pass handled ",,,",
							// it would give ",!""!,," with one field still missing; the ",,," pass
							// gives ",!""!,!""!,". A run longer than twelve leaves shorter runs
							// for the later passes.
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,,", ",!\"\"!,!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,,", ",!\"\"!,!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,,", ",!\"\"!,!\"\"!,");
							stuff = replaceAllInstancesOf(stuff, ",,", ",!\"\"!,");

							// A record that starts with a comma gets a !""! field for its missing
							// first column.
							if(stuff.startsWith(","))
							{
								stuff = stuff.substring(1,stuff.length());
								stuff = "!\"\"!," + stuff;
							}
							iter2 = columnList.iterator();
							iter3 = columnList.iterator();

							// The column list is rebuilt for every record, comma-joined and
							// bracketed for sqlServer. The substring that follows drops its
							// trailing comma, so a table with no columns makes it throw and ends
							// the run.
							while(iter3.hasNext())
							{
								Column c = (Column)iter3.next();
								if(sqlServer)
								{
									colString = colString  + "[" + c.getName() + "]" + ",";
								}
								else
								{
									colString = colString  + c.getName() + ",";
								}
							}

							colString = colString.substring(0,colString.length()-1);

							if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
							{
								wmmSQLfile = wmmSQLfile + colString + ") VALUES (";
							}
							else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
							{
								wpsSQLfile = wpsSQLfile + colString + ") VALUES (";
							}
							else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
							{
								wpcpSQLfile = wpcpSQLfile + colString + ") VALUES (";
							}
							else if(thisSchema.getName().equalsIgnoreCase("EJB"))
							{
								wpcpSQLfile = wpcpSQLfile + colString + ") VALUES (";
							}
							else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
							{
								wpcpSQLfile = wpcpSQLfile + colString + ") VALUES (";
							}
							else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
							{
								wpcpFbSQLfile = wpcpFbSQLfile + colString + ") VALUES (";
							}
							colString = "";
							// Both select templates are reset for every record, because the blob
							// placeholders are replaced in place once a large binary field is
							// seen.
							oracleBlob = "<ora-select>" 
								+ "SELECT this_is_the_blob_column_placeholder FROM this_is_the_blob_table_placeholder WHERE (";

							oracleClob = "<ora-select-clob>" 
								+ "SELECT WCPRULEBODY FROM " + wpcpdbuser.toUpperCase() + ".CTARULES WHERE (";

							// columnWithData collects COLUMN=value AND conditions for oracle, from
							// numeric, date and non-empty text fields, to form the WHERE clause of
							// the select written after the insert.
							columnWithData = "";

							if(stuff != null)
							{
								// Splits on every comma left between fields; masked commas are not
								// split on.
								st = new StringTokenizer(stuff, ",");
								buffer.append("Table=" +tableName+"\n");

								// Walks the columns in order and takes one token for each. Once
								// the tokens run out, the remaining columns get no value here, and
								// only endflag adds a single null for the last one.
								while(iter2.hasNext())
								{
									Column col = (Column)iter2.next(); 

									tempType = col.getTypeName();

									if(st.hasMoreTokens())
									{
										datToken = st.nextToken();

										// Commas inside a field are masked before the split and
										// restored once the record's values are complete, after
										// the comma runs there have become null. Tokens are still
										// joined back with the comma until one ends with "!", the
										// end mark of every field. Running out of tokens during
										// this join throws NoSuchElementException, which ends the
										// whole run in the catch at the bottom.
										while(!datToken.endsWith("!"))
										{
											datToken = datToken + "," + st.nextToken();
										}

										if(datToken.endsWith("!"))
										{
											// Dispatches on the JDBC type code from Column. Types
											// not listed fall to default, which then checks the
											// type name.
											switch(col.getType())
											{
											// Binary fields hold hex text. After the !" and "!
											// marks are stripped, the digits are upper-cased and
											// wrapped per target: 0a1b becomes HEXTORAW('0A1B')
											// for oracle, 0x0A1B for sqlServer, X'0A1B' by
											// default, and is tagged with @BLOB@ for informix or
											// @ZOSBINARY@ for db2zos. Forms with no digits become
											// null when the record's values are post-processed.
											case Types.BIT:
											case Types.VARBINARY:
											case Types.BINARY:
												datToken = replaceAllInstancesOf(datToken, "!\"",  "");
												datToken = replaceAllInstancesOf(datToken, "\"!",  "");
												if(oracle)
												{
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "HEXTORAW('" + datToken.toString().toUpperCase() + "'),";
													}
												}
												else if(sqlServer)
												{
													if(datToken.toString().length() > 0)
													{
														sqlblobflag = true;
													}
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "0x" + datToken.toString().toUpperCase() + ",";
													}
												}
												else if(informix)
												{
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
													}
												}
												else if(db2zos)
												{
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "@ZOSBINARY@" + datToken.toString().toUpperCase() + "@ZOSBINARY@,";
													}
												}
												else
												{
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "X'" + datToken.toString().toUpperCase() + "',";
													}
												}
												break;

											// Numbers are written bare, with the marks and any
											// single quotes removed. So !"42"! gives 42, and an
											// exported empty field gives nothing, leaving an empty
											// slot that the comma-run pass on the values later
											// fills with null.
											case Types.TINYINT:
											case Types.SMALLINT:
											case Types.INTEGER:
											case Types.BIGINT:
											case Types.FLOAT:
											case Types.REAL:
											case Types.DOUBLE:
											case Types.DECIMAL:
											case Types.NUMERIC:
												datToken = replaceAllInstancesOf(datToken, "!\"",  "");
												datToken = replaceAllInstancesOf(datToken, "\"!",  "");
												datToken = replaceAllInstancesOf(datToken, "'", "");

												// Only oracle records collect conditions; a numeric
												// condition is written unquoted.
												if(oracle)
												{
													columnWithData = columnWithData + col.getName() + "=" + datToken + " AND ";
												}
												if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
												{
													wmmValues = wmmValues + datToken.toString() + ","; 
												}
												else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
												{
													wpsValues = wpsValues + datToken.toString() + ",";
												}
												else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
												{
													wpcpValues = wpcpValues + datToken.toString() + ",";
												}
												else if(thisSchema.getName().equalsIgnoreCase("EJB"))
												{
													wpcpValues = wpcpValues + datToken.toString() + ",";
												}
												else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
												{
													wpcpValues = wpcpValues + datToken.toString() + ",";
												}
												else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
												{
													wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
												}
												break;

											// Large binaries are written inside @BLOB@ tags for
											// every target. For oracle, the first such field that
											// is not a comma-run marker puts its column and table
											// into the select template and marks the record for
											// the insert-plus-select form; later large binary
											// fields find no placeholders left.
											case Types.LONGVARBINARY:
											case Types.BLOB:
												if (oracle && !datToken.equals("!\"\"!"))
												{
													tableHasLargeBlob = true;
													oracleBlob = replaceAllInstancesOf(oracleBlob, "this_is_the_blob_column_placeholder", col.getName());
													oracleBlob = replaceAllInstancesOf(oracleBlob, "this_is_the_blob_table_placeholder", tableName);
												}
												datToken = replaceAllInstancesOf(datToken, "!\"",  "");
												datToken = replaceAllInstancesOf(datToken, "\"!",  "");
												if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
												{
													wmmValues = wmmValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
												{
													wpsValues = wpsValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
												{
													wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												else if(thisSchema.getName().equalsIgnoreCase("EJB"))
												{
													wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
												{
													wpcpValues = wpcpValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
												{
													wpcpFbValues = wpcpFbValues + "@BLOB@" + datToken.toString().toUpperCase() + "@BLOB@,";
												}
												break;

											// Dates and times: oracle cuts the value at its first
											// dot and wraps the rest in TO_DATE, sqlServer and
											// informix keep the text as a quoted string, and the
											// final branch rewrites the separators first.
											case Types.DATE:
											case Types.TIME:
											case Types.TIMESTAMP:
												datToken = replaceAllInstancesOf(datToken, "!\"",  "");
												datToken = replaceAllInstancesOf(datToken, "\"!",  "");
												if(oracle)
												{
													/*
													 Oracle does not like the . to separate
													 the milliseconds, so we will ignore them.
													 */
													if(datToken.indexOf(".") > 0)
													{
														// indexOf(".") > 0 keeps a value that starts with a
														// dot whole.
														datToken = datToken.substring(0,datToken.indexOf("."));
													}
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + "TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS')" + ",";
													}
													// The same TO_DATE text is reused as a WHERE
													// condition for the oracle select.
													columnWithData = columnWithData + col.getName() + "=TO_DATE('" + datToken.toString().toUpperCase() + "', 'YYYY-MM-DD HH24:MI:SS') AND ";
												}
												else if(oracle || sqlServer || informix)
												{
													datToken = replaceAllInstancesOf(datToken, "!\"",  "");
													datToken = replaceAllInstancesOf(datToken, "\"!",  "");
													// Inner double quotes become the ^*@#()*$& marker
													// before the value is wrapped in double quotes.
													// Post-processing turns the wrapping quotes into
													// single quotes and only afterwards turns the marker
													// back into a double quote, so the value keeps its
													// own quotes.
													datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
													datToken = new StringBuffer().append("\"").append(datToken).append("\"").toString();
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
													}
												} 
												else
												{
													// Default formats: each colon becomes a dot and the
													// first space becomes a hyphen, so 10:15:30 becomes
													// 10.15.30. The result is then quoted like text.
													datToken = replaceAllInstancesOf(datToken, ":", ".");
													if(datToken.indexOf(" ") > 0)
													{
														datToken = datToken.substring(0,datToken.indexOf(" ")) + "-" + datToken.substring(datToken.indexOf(" ") + 1, datToken.length());
													}
													datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
													datToken = new StringBuffer().append("\"").append(datToken).append("\"").toString();
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
													}
												}
												break;

											default:
												// Types recognised by name rather than by code.
												// Their values are written bare once the marks and
												// single quotes are removed, as in the numeric case.
												if(tempType.equalsIgnoreCase("BIT") || tempType.equalsIgnoreCase("BIT VARYING") || tempType.equalsIgnoreCase("LONG VARBINARY")
														|| tempType.equalsIgnoreCase("LONG BIT VARYING") || tempType.equalsIgnoreCase("LONG BINARY") || 
														tempType.equalsIgnoreCase("TIMESTAMP"))
												{
													datToken = replaceAllInstancesOf(datToken, "!\"",  "");
													datToken = replaceAllInstancesOf(datToken, "\"!",  "");
													datToken = replaceAllInstancesOf(datToken, "'",  "");
													if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
													{
														wmmValues = wmmValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
													{
														wpsValues = wpsValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("EJB"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
													{
														wpcpValues = wpcpValues + datToken.toString() + ",";
													}
													else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
													{
														wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
													}
												}
												else
												{
													//Format for oracle insert
													if(oracle)
													{
														// For oracle, the WCPRULEBODY column of CTARULES or
														// V_CTARULES is written in @CLOB@ tags without
														// quotes and is left out of the WHERE conditions; it
														// is added to the values only for the WCMDBADM
														// schema. A non-nullable exported empty field
														// becomes a single space, and an empty @CLOB@@CLOB@
														// later becomes null.
														if(tableName.equalsIgnoreCase("CTARULES") && (col.getName().equalsIgnoreCase("WCPRULEBODY")))
														{
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"",  "");
															datToken = replaceAllInstancesOf(datToken, "\"!",  "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + "@CLOB@" + datToken.toString() + "@CLOB@,";
															}
														}
														else if(tableName.equalsIgnoreCase("V_CTARULES") && (col.getName().equalsIgnoreCase("WCPRULEBODY")))
														{
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"", "");
															datToken = replaceAllInstancesOf(datToken, "\"!", "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + "@CLOB@" + datToken.toString() + "@CLOB@,";
															}
														}
														else
														{
															// Plain oracle text: a non-nullable exported empty
															// field !"''"! is changed to hold a single space.
															// Wrapped and quote-converted it reads '' '', which
															// post-processing collapses to the literal ' '.
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"",  "");
															datToken = replaceAllInstancesOf(datToken, "\"!",  "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															// Values of tables whose names start with WMM are
															// trimmed of surrounding whitespace before quoting.
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															datToken = new StringBuffer().append("\"").append(datToken).append("\"").toString();
															// A non-nullable column whose field was a comma-run
															// marker, now "", gets a single-space literal
															// instead of the null it would otherwise become.
															if(col.isNullable() == false && datToken.equals("\"\""))
															{
																datToken = replaceAllInstancesOf(datToken, "\"\"", "' '");
															}
															if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
															{
																wmmValues = wmmValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
															{
																wpsValues = wpsValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("EJB"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
															{
																wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
															}
															// Empty and empty-string values are not used as
															// conditions. Others are added quoted, for example
															// NAME="x" AND , and those quotes become single
															// quotes when the record is finished.
															if((datToken.equals("\"\"") || datToken.equals("\"''\"")) == false)
															{
																columnWithData = columnWithData + col.getName() + "=" + datToken + " AND ";
															}
														}
													}
													//Format for SQL Server
													else if(sqlServer)
													{
														//Replace double quotes with "^*@#()*$&" and mark the value as unicode
														datToken = replaceAllInstancesOf(datToken, "!\"",  "");
														// sqlServer text gets the same mark stripping,
														// inner-quote marker and WMM trimming as the other
														// targets.
														datToken = replaceAllInstancesOf(datToken, "\"!",  "");
														datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
														if(tableName.startsWith("WMM"))
														{
															datToken = datToken.trim();
														}
														// Text is written as a Unicode literal N"...". A
														// nullable absent value N"" becomes Nnull when "" is
														// replaced by null, and a later step reduces that to
														// null. A non-nullable one becomes N'' right here.
														datToken = new StringBuffer().append("N\"").append(datToken).append("\"").toString();
														if(col.isNullable() == false && datToken.equals("N\"\""))
														{
															datToken = replaceAllInstancesOf(datToken, "\"\"", "''");
														}
														if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
														{
															wmmValues = wmmValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
														{
															wpsValues = wpsValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("EJB"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
														{
															wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
														}
													}
													else if(informix)
													{
														// informix writes the same two rule-body columns as
														// @CLOB@ text, only for WCMDBADM, as the oracle
														// branch does.
														if(tableName.equalsIgnoreCase("CTARULES") && (col.getName().equalsIgnoreCase("WCPRULEBODY")))
														{
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"", "");
															datToken = replaceAllInstancesOf(datToken, "\"!", "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + "@CLOB@" + datToken.toString() + "@CLOB@,";
															}
														}
														else if(tableName.equalsIgnoreCase("V_CTARULES") && (col.getName().equalsIgnoreCase("WCPRULEBODY")))
														{
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"", "");
															datToken = replaceAllInstancesOf(datToken, "\"!", "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + "@CLOB@" + datToken.toString() + "@CLOB@,";
															}
														}
														else if(tableName.equalsIgnoreCase("BRBEANS_RULE") && (col.getName().equalsIgnoreCase("INITPARAMETERS")) )
														{
															// For informix, BRBEANS_RULE.INITPARAMETERS is also
															// written as @CLOB@ text, and it goes into the wpcp
															// values whatever the schema is.
															if(col.isNullable() == false && datToken.equals("!\"''\"!"))
															{
																datToken = replaceAllInstancesOf(datToken, "''", "' '");
															}
															datToken = replaceAllInstancesOf(datToken, "!\"", "");
															datToken = replaceAllInstancesOf(datToken, "\"!", "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															wpcpValues = wpcpValues + "@CLOB@" + datToken.toString() + "@CLOB@,";
														}
														else
														{
															// Other informix text is quoted; a non-nullable
															// absent value becomes the empty literal '' instead
															// of null.
															datToken = replaceAllInstancesOf(datToken, "!\"",  "");
															datToken = replaceAllInstancesOf(datToken, "\"!", "");
															datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
															if(tableName.startsWith("WMM"))
															{
																datToken = datToken.trim();
															}
															datToken = new StringBuffer().append("\"").append(datToken).append("\"").toString();
															if(col.isNullable() == false && datToken.equals("\"\""))
															{
																datToken = replaceAllInstancesOf(datToken, "\"\"", "''");
															}
															if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
															{
																wmmValues = wmmValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
															{
																wpsValues = wpsValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("EJB"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
															{
																wpcpValues = wpcpValues + datToken.toString() + ",";
															}
															else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
															{
																wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
															}
														}
													}
													else
													{
														//Remove double quotes and replace with "^*@#()*$&"
														datToken = replaceAllInstancesOf(datToken, "!\"",  "");
														datToken = replaceAllInstancesOf(datToken, "\"!", "");
														datToken = replaceAllInstancesOf(datToken, "\"", "^*@#()*$&");
														if(tableName.startsWith("WMM"))
														{
															datToken = datToken.trim();
														}
														// db2zos text is cut to its first 175 characters.
														// The length is measured after the inner double
														// quotes have become the nine-character marker.
														if(db2zos && datToken.length() > 175)
														{
															datToken = datToken.substring(0,175);
														}
														datToken = new StringBuffer().append("\"").append(datToken).append("\"").toString();
														// A non-nullable absent value becomes '' here rather
														// than null.
														if(col.isNullable() == false && datToken.equals("\"\""))
														{
															datToken = replaceAllInstancesOf(datToken, "\"\"", "''");
														}
														if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
														{
															wmmValues = wmmValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
														{
															wpsValues = wpsValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("EJB"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
														{
															wpcpValues = wpcpValues + datToken.toString() + ",";
														}
														else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
														{
															wpcpFbValues = wpcpFbValues + datToken.toString() + ",";
														}
													}
												}
											}
											buffer.append("Column Name="+tableName+"_"+col.getName()+" TypeName="+col.getTypeName()+"\n");
										}
									}
								}

								// The conditions are finished like the values: double quotes
								// become single quotes, and the doubled single-space literal '' ''
								// collapses back to ' '.
								columnWithData = replaceAllInstancesOf(columnWithData, "\"", "'");
								columnWithData = replaceAllInstancesOf(columnWithData, "'' ''", "' '");
								// Post-processing of the wps values; the wmm, wpcp and wpcpFb
								// strings below get the same steps. All four are processed for
								// every record, though only the one matching the schema holds
								// text. "" must become null before the remaining double quotes
								// become single quotes, or an absent value would turn into the
								// empty string ''.
								wpsValues = replaceAllInstancesOf(wpsValues, "\"\"", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "\"", "'");
								// Empty slots left by bare numeric and name-typed values become
								// null through the same longest-first cascade used on the raw
								// record; for example, 1,,,4, becomes 1,null,null,4,.
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,,,", ",null,null,null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,,", ",null,null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,,", ",null,null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,,", ",null,null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,,", ",null,null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,,", ",null,null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,,", ",null,null,");
								wpsValues = replaceAllInstancesOf(wpsValues, ",,", ",null,");
								wpsValues = replaceAllInstancesOf(wpsValues, "\"\"", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "\"", "'");
								// An exported empty string arrives as "''", which the quote pass
								// turns into ''''; this step collapses it to the empty literal ''.
								wpsValues = replaceAllInstancesOf(wpsValues, "''''", "''");
								wpsValues = replaceAllInstancesOf(wpsValues, "'' ''", "' '");
								// Restores the double quotes that were inside values. This has to
								// come after every double-quote to single-quote pass.
								wpsValues = replaceAllInstancesOf(wpsValues, "^*@#()*$&", "\"");
								// Binary literals with no digits become null: HEXTORAW('') and X''
								// here, and for sqlServer also 0x'' and, depending on sqlblobflag,
								// 0x, as well.
								wpsValues = replaceAllInstancesOf(wpsValues, "HEXTORAW('')", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "X\'\'", "null");
								// sqlblobflag is set when any binary value in this record was
								// non-empty on SQL Server. When none was on SQL Server, each "0x,"
								// in the values becomes "null,", which covers an empty binary
								// written as 0x with no digits.
								if(sqlServer && sqlblobflag == false)
								{
									wpsValues = replaceAllInstancesOf(wpsValues, "0x,", "null,");
								}
								if(sqlServer)
								{
									wpsValues = replaceAllInstancesOf(wpsValues, "0x''", "null");	
								}		
								// Empty tagged binaries, with or without the '' of an exported
								// empty string, become null, as does the Nnull left by an absent
								// sqlServer text value.
								wpsValues = replaceAllInstancesOf(wpsValues, "@BLOB@@BLOB@", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "@BLOB@''@BLOB@", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "@ZOSBINARY@@ZOSBINARY@", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "@ZOSBINARY@''@ZOSBINARY@", "null");
								wpsValues = replaceAllInstancesOf(wpsValues, "Nnull", "null");
								// Same steps for the wmm values, except that the ""-to-null and
								// quote passes run only once, after the comma-run pass.
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,,,", ",null,null,null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,,", ",null,null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,,", ",null,null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,,", ",null,null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,,", ",null,null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,,", ",null,null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,,", ",null,null,");
								wmmValues = replaceAllInstancesOf(wmmValues, ",,", ",null,");
								wmmValues = replaceAllInstancesOf(wmmValues, "\"\"", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "\"", "'");
								wmmValues = replaceAllInstancesOf(wmmValues, "''''", "''");
								wmmValues = replaceAllInstancesOf(wmmValues, "'' ''", "' '");
								wmmValues = replaceAllInstancesOf(wmmValues, "^*@#()*$&", "\"");
								wmmValues = replaceAllInstancesOf(wmmValues, "HEXTORAW('')", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "X\'\'", "null");
								if(sqlServer && sqlblobflag == false)
								{
									wmmValues = replaceAllInstancesOf(wmmValues, "0x,", "null,");
								}
								if(sqlServer)
								{
									wmmValues = replaceAllInstancesOf(wmmValues, "0x''", "null");	
								}
								wmmValues = replaceAllInstancesOf(wmmValues, "@BLOB@@BLOB@", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "@BLOB@''@BLOB@", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "@ZOSBINARY@@ZOSBINARY@", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "@ZOSBINARY@''@ZOSBINARY@", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "Nnull", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,,,", ",null,null,null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,,", ",null,null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,,", ",null,null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,,", ",null,null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,,", ",null,null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,,", ",null,null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,,", ",null,null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, ",,", ",null,");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "\"\"", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "\"", "'");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "''''", "''");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "'' ''", "' '");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "^*@#()*$&", "\"");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "HEXTORAW('')", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "X\'\'", "null");
								if(sqlServer && sqlblobflag == false)
								{
									wpcpValues = replaceAllInstancesOf(wpcpValues, "0x,", "null,");
								}
								if(sqlServer)
								{
									wpcpValues = replaceAllInstancesOf(wpcpValues, "0x''", "null");	
								}
								wpcpValues = replaceAllInstancesOf(wpcpValues, "@BLOB@@BLOB@", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "@BLOB@''@BLOB@", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "@ZOSBINARY@@ZOSBINARY@", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "@ZOSBINARY@''@ZOSBINARY@", "null");
								// Only the wpcp values can hold @CLOB@ text, so only they turn an
								// empty @CLOB@@CLOB@ into null.
								wpcpValues = replaceAllInstancesOf(wpcpValues, "@CLOB@@CLOB@", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "Nnull", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,,,,", ",null,null,null,null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,,,", ",null,null,null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,,", ",null,null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,,", ",null,null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,,", ",null,null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,,", ",null,null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,,", ",null,null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,,", ",null,null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, ",,", ",null,");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "\"\"", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "\"", "'");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "''''", "''");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "'' ''", "' '");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "^*@#()*$&", "\"");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "HEXTORAW('')", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "X\'\'", "null");
								if(sqlServer && sqlblobflag == false)
								{
									wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "0x,", "null,");
								}
								if(sqlServer)
								{
									wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "0x''", "null");	
								}
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "@BLOB@@BLOB@", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "@BLOB@''@BLOB@", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "@ZOSBINARY@@ZOSBINARY@", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "@ZOSBINARY@''@ZOSBINARY@", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "Nnull", "null");
								// A record that ended with a comma gets one null for its last
								// column, added to all four strings because only one of them is
								// used. Its trailing comma is dropped when the statement is
								// closed. For example, !"a"!, with two text columns gives
								// 'a',null.
								if(endflag)
								{
									wpsValues = wpsValues + "null,";
									wmmValues = wmmValues + "null,";
									wpcpValues = wpcpValues + "null,";
									wpcpFbValues = wpcpFbValues + "null,";
									endflag = false;
								}
								// A record that started with a comma has null prepended. When the
								// first column is numeric, its empty value leaves a leading comma,
								// giving null,. When the first value is already null, the result
								// is nullnull, which the next step collapses.
								if(startflag)
								{
									wpsValues = "null" + wpsValues;
									wmmValues = "null" + wmmValues;
									wpcpValues = "null" + wpcpValues;
									wpcpFbValues = "null" + wpcpFbValues;
									startflag = false;
								}
								wpsValues = replaceAllInstancesOf(wpsValues, "nullnull", "null");
								wmmValues = replaceAllInstancesOf(wmmValues, "nullnull", "null");
								wpcpValues = replaceAllInstancesOf(wpcpValues, "nullnull", "null");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, "nullnull", "null");
								// Commas masked inside values are restored only now, after every
								// comma-based rewrite of the values has run.
								wpsValues = replaceAllInstancesOf(wpsValues, FIELD_COMMA, ",");
								wmmValues = replaceAllInstancesOf(wmmValues, FIELD_COMMA, ",");
								wpcpValues = replaceAllInstancesOf(wpcpValues, FIELD_COMMA, ",");
								wpcpFbValues = replaceAllInstancesOf(wpcpFbValues, FIELD_COMMA, ",");
								columnWithData = replaceAllInstancesOf(columnWithData, FIELD_COMMA, ",");

								// Closes the record's statement in the script for its schema,
								// dropping the values' trailing comma. For oracle with a large
								// binary, the insert is followed directly, with no semicolon, by
								// <ora-select>SELECT column FROM table WHERE (conditions) FOR
								// UPDATE</ora-select>; and a newline. Otherwise the statement ends
								// with ); and a newline.
								if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wpsSQLfile = wpsSQLfile + wpsValues.substring(0,wpsValues.length()-1) + ")";
										// Dropping five characters removes the trailing " AND ",
										// so ID=5 AND  becomes ID=5. With no conditions collected,
										// the substring throws and the catch ends the run.
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";	 
										wpsSQLfile = wpsSQLfile + oracleBlob;
									}
									else
									{
										wpsSQLfile = wpsSQLfile + wpsValues.substring(0,wpsValues.length()-1) + ");\n";
									}
								}
								else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wmmSQLfile = wmmSQLfile + wmmValues.substring(0,wmmValues.length()-1) + ")";
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";	
										wmmSQLfile = wmmSQLfile + oracleBlob;
									}
									else
									{
										wmmSQLfile = wmmSQLfile + wmmValues.substring(0,wmmValues.length()-1) + ");\n";
									}
								}
								else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ")";
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";
										wpcpSQLfile = wpcpSQLfile + oracleBlob;
									}
									else
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ");\n";
									}
								}
								else if(thisSchema.getName().equalsIgnoreCase("EJB"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ")";
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";	 
										wpcpSQLfile = wpcpSQLfile + oracleBlob;
									}
									else
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ");\n";
									}
								}
								else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ")";
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";	 
										wpcpSQLfile = wpcpSQLfile + oracleBlob;
									}
									else if(oracle && tableName.equalsIgnoreCase("CTARULES"))
									{
										// For an oracle CTARULES row without a large binary, the
										// insert is followed by the <ora-select-clob> select of
										// WCPRULEBODY in the same form.
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ")";
										oracleClob = 
											oracleClob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select-clob>;\n";
										wpcpSQLfile = wpcpSQLfile + oracleClob;
									}
									else
									{
										wpcpSQLfile = wpcpSQLfile + wpcpValues.substring(0,wpcpValues.length()-1) + ");\n";
									}
								}
								else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
								{
									if(oracle && tableHasLargeBlob == true)
									{
										wpcpFbSQLfile = wpcpFbSQLfile + wpcpFbValues.substring(0,wpcpFbValues.length()-1) + ")";
										oracleBlob = 
											oracleBlob + columnWithData.substring(0, columnWithData.length() - 5) + ") FOR UPDATE" + "</ora-select>;\n";	 
										wpcpFbSQLfile = wpcpFbSQLfile + oracleBlob;
									}
									else
									{
										wpcpFbSQLfile = wpcpFbSQLfile + wpcpFbValues.substring(0,wpcpFbValues.length()-1) + ");\n";
									}
								}
								// Clears the per-record state so the next record of the same table
								// starts empty.
								wpsValues = "";
								wmmValues = "";
								wpcpValues = "";
								wpcpFbValues = "";
								columnWithData = "";
								sqlblobflag = false;
								tableHasLargeBlob = false;
							}
							// Next record; null at the end of the file ends the loop.
							stuff = in.readLine();
						}
						in.close();

						ColumnCount = 0;

						buffer.append("\n");

						// Closes the IDENTITY_INSERT ON block that was opened before the first
						// record.
						if(tablenullcheck && sqlServer)
						{
							if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
							{
								wmmSQLfile = wmmSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + wmmdbuser.toUpperCase() + ".[" + 
								tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								wmmdbuser.toUpperCase() + ".[" + tableName + "] OFF\nEND\n";
							}
							else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
							{
								wpsSQLfile = wpsSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + dbuser.toUpperCase() + ".[" + 
								tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								dbuser.toUpperCase() + ".[" + tableName + "] OFF\nEND\n";
							}
							else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
							{
								wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('PZNADMIN.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								"PZNADMIN.[" + tableName + "] OFF\nEND\n";
							}
							else if(thisSchema.getName().equalsIgnoreCase("EJB"))
							{
								wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('EJB.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								"EJB.[" + tableName + "] OFF\nEND\n";
							}
							else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
							{
								wpcpSQLfile = wpcpSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('" + wpcpdbuser.toUpperCase() + ".[" + 
								tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								wpcpdbuser.toUpperCase() + ".[" + tableName + "] OFF\nEND\n";
							}
							else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
							{
								wpcpFbSQLfile = wpcpFbSQLfile + "IF (OBJECTPROPERTY(OBJECT_ID('FEEDBACK.[" + tableName + "]'), 'TableHasIdentity')) = 1\nBEGIN\n" + "SET IDENTITY_INSERT " + 
								"FEEDBACK.[" + tableName + "] OFF\nEND\n";
							}	
						}

						//The mixed case BRBeans names were only needed inside the statements;
						//the .exp file keeps the upper case table name
						if (tableName.equalsIgnoreCase("BRBeans_Rule") && (sqlServer || oracle)) {
							tableName = "BRBEANS_RULE";
						}
						if (tableName.equalsIgnoreCase("BRBeans_RuleFolder") && (sqlServer || oracle)) {
							tableName = "BRBEANS_RULEFOLDER";
						}
						// Writes the table's statements to its .exp file, named by schema.
						// DB2ADMIN tables get TABLE.exp; PZNADMIN, EJB and FEEDBACK tables get a
						// schema-prefixed name; WCMDBADM tables get a [WCM.SCHEMA]. prefix; tables
						// of any other schema get an empty TABLE.exp.
						if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && table.getName().startsWith("WMM"))
						{
							createPropertiesFile(wmmSQLfile, tableName + ".exp", dbtlocation);
						}
						else if(thisSchema.getName().equalsIgnoreCase("DB2ADMIN") && !table.getName().startsWith("WMM"))
						{
							createPropertiesFile(wpsSQLfile, tableName + ".exp", dbtlocation);
						}
						else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN"))
						{
							createPropertiesFile(wpcpSQLfile, "PZNADMIN." + tableName + ".exp", dbtlocation);
						}
						else if(thisSchema.getName().equalsIgnoreCase("EJB"))
						{
							createPropertiesFile(wpcpSQLfile, "EJB." + tableName + ".exp", dbtlocation);
						}
						else if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
						{
							createPropertiesFile(wpcpSQLfile, "[WCM.SCHEMA]." + tableName + ".exp", dbtlocation);
						}
						else if(thisSchema.getName().equalsIgnoreCase("FEEDBACK"))
						{
							createPropertiesFile(wpcpFbSQLfile, "FEEDBACK." + tableName + ".exp", dbtlocation);
						}
						else 
						{
							createPropertiesFile("", tableName + ".exp", dbtlocation);
						}

						// The per-table scripts are cleared so the next table's .exp file holds
						// only its own statements.
						stuff = "";
						wpsSQLfile = "";
						wmmSQLfile = "";
						wpcpSQLfile = "";
						wpcpFbSQLfile = "";

						// A WCMDBADM table that is missing from the wpcp list, looked up as
						// [WCM.SCHEMA].NAME, is recorded so that its statements go to
						// Additionalinsert.sql instead of a component script. Only tables that had
						// a .dat file are checked.
						if(thisSchema.getName().equalsIgnoreCase("WCMDBADM"))
						{
							if(!isElement(wpcpTables, "[WCM.SCHEMA]." + table.getName()))
							{
								oddTables.add(new Table(table.getName()));
								System.out.println("Dynamic Table has been found: " + table.getName());
							}
						}
					}

					iter = tableMap.keySet().iterator();
				}
			}

			List tableList = new LinkedList();
			BufferedReader br = null;
			String line = "";

			// Order list for joining the files, keyed by the prefix without its last character. An
			// empty prefix makes substring throw and ends the run.
			tableList = ComponentTables.getTables(prefix.substring(0,prefix.length() - 1));

			ListIterator iterOrder = tableList.listIterator();
			ListIterator oddIter = oddTables.listIterator();
			Table orderTable = null;
			Table oddTable = null;
			String newSqlwps = "";
			String newSqlwmm = "";
			String newSqlwpcp = "";
			String newSqlFbwpcp = "";
			String newSqlOdd = "";
			String todDropConstraint = "";
			String todAddConstraint = "";
			// Script headers. For oracle and the default targets, the foreign keys that the footer
			// re-creates are dropped before the inserts. sqlServer instead empties ID_TABLE and
			// disables constraint checking, and informix opens a transaction with deferred
			// constraints. The TimeOfDay constraint goes into its own pair of files.
			if(!sqlServer && !informix)
			{
				newSqlwps = newSqlwps + "? ALTER TABLE " + dbuser.toUpperCase() + ".PROT_RES DROP CONSTRAINT FK2110A;\n"
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".COMP_INST DROP CONSTRAINT FK320D;\n"
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".COMP_INST DROP CONSTRAINT FK320E;\n"
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST DROP CONSTRAINT FK280B;\n" 
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST DROP CONSTRAINT FK280E;\n" 
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".URL_MAP_CTX DROP CONSTRAINT FK830;\n"; 
				// lookaside picks the WMMLAACMPV constraint instead of the WMMDBACMPV one,
				// consistent with the table lists loaded at the start.
				if(!lookaside.equalsIgnoreCase("true"))
				{
					newSqlwmm = newSqlwmm + "? ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMDBACMPV DROP CONSTRAINT WMMF_39;\n";
				}
				else
				{
					newSqlwmm = newSqlwmm + "? ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMLAACMPV DROP CONSTRAINT wmmf_77;\n";
				}
				newSqlwpcp = "";
				// db2zos uses different TimeOfDay constraint names and drops no Entities
				// constraint; its footer adds COMMIT statements instead.
				if(db2zos)
				{
					newSqlFbwpcp = "";
					todDropConstraint = "? ALTER TABLE FEEDBACK.TimeOfDay DROP CONSTRAINT FK_T_196;\n";
				}
				else
				{
					newSqlFbwpcp = "? ALTER TABLE FEEDBACK.Entities DROP CONSTRAINT FK_ParentEnti_65;\n";
					todDropConstraint = "? ALTER TABLE FEEDBACK.TimeOfDay DROP CONSTRAINT FK_TimeSpan_I_196;\n";
				}
			}
			else if(sqlServer)
			{
				newSqlwps = "DELETE FROM " + dbuser.toUpperCase() + ".[ID_TABLE];\n"
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".PROT_RES NOCHECK constraint all;\n" 
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".COMP_INST NOCHECK constraint all;\n" 
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST NOCHECK constraint all;\n" 
				+ "? ALTER TABLE " + dbuser.toUpperCase() + ".URL_MAP_CTX NOCHECK constraint all;\n";
				if(!lookaside.equalsIgnoreCase("true"))
				{
					newSqlwmm = "? ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMDBACMPV NOCHECK constraint all;\n";
				}
				else
				{
					newSqlwmm = newSqlwmm + "ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMLAACMPV NOCHECK constraint all;\n";
				}
				newSqlwpcp = "";
				newSqlFbwpcp = "? ALTER TABLE FEEDBACK.ENTITIES NOCHECK constraint all;\n";
				todDropConstraint = "? ALTER TABLE FEEDBACK.TIMEOFDAY NOCHECK constraint all;\n";
			}
			else if(informix)
			{
				newSqlwps = "Begin work;\nset constraints all deferred;\n";
				newSqlwmm = "Begin work;\nset constraints all deferred;\n";
				newSqlwpcp = "Begin work;\nset constraints all deferred;\n";
				newSqlFbwpcp = "";
				todDropConstraint = "Begin work;\nset constraints all deferred;\n";
			}

			// Joins the .exp files in list order. File names are the list names upper-cased, so
			// they must match the names written by the first pass.
			while(iterOrder.hasNext())
			{
				orderTable = (Table)iterOrder.next();

				// A list table without a .exp file makes FileInputStream throw, and the catch ends
				// the run before any .sql file is written.
				br = new BufferedReader(
						new InputStreamReader(
								new FileInputStream(dbtlocation + "/" + orderTable.getName().toUpperCase() + ".exp"),"UTF8")); 
				line = br.readLine();

				while(line != null)
				{
					// A table goes to wps only if it is in no other list; otherwise the first of
					// wmm, wpcp and wpcpFb that contains it wins. Lines of a table in no list are
					// read and discarded.
					if(isElement(wpsTables, orderTable.getName()) && !isElement(wmmTables, orderTable.getName()) && !isElement(wpcpTables, orderTable.getName()) && !isElement(wpcpFbTables, orderTable.getName()))
					{
						newSqlwps = newSqlwps + line + "\n";
					}
					else if(isElement(wmmTables, orderTable.getName()))
					{
						newSqlwmm = newSqlwmm + line + "\n"; 
					}
					else if(isElement(wpcpTables, orderTable.getName()))
					{
						newSqlwpcp = newSqlwpcp + line + "\n";
					}
					else if(isElement(wpcpFbTables, orderTable.getName()))
					{
						newSqlFbwpcp = newSqlFbwpcp + line + "\n";
					}
					line = br.readLine();
				}
				br.close();
			}

			// Each dynamic WCMDBADM table gets a DELETE of all its rows, followed by its .exp
			// text.
			while(oddIter.hasNext())
			{
				oddTable = (Table)oddIter.next();
				String oddTableName = oddTable.getName();
				System.out.println("About to process Dynamic Table: " + oddTable.getName());
				// Qualified by the upper-cased wpcpdbuser; for sqlServer the "? " on this line is
				// moved by the rewriting below.
				newSqlOdd = newSqlOdd + "? DELETE FROM " + wpcpdbuser.toUpperCase() + "." + oddTableName.toUpperCase() + ";\n";
				br = new BufferedReader(
						new InputStreamReader(
								new FileInputStream(dbtlocation + "/[WCM.SCHEMA]." + oddTable.getName().toUpperCase() + ".exp"),"UTF8")); 
				line = br.readLine();

				if(line == null)
				{
					System.out.println("No data to process");
				}

				while(line != null)
				{
					newSqlOdd = newSqlOdd + line + "\n";
					line = br.readLine();
				}
				br.close();
			}

			// For sqlServer, every INSERT and IF block gets a "? " prefix, the DELETE lines lose
			// theirs, the whole text gets one leading "? ", and an INSERT directly after an END
			// loses its prefix again. For one table this reads ? DELETE, then ? IF ... END, then
			// INSERT for the first row and ? INSERT for the rest.
			if(sqlServer)
			{
				newSqlOdd = replaceAllInstancesOf(newSqlOdd, "INSERT INTO", "? INSERT INTO");
				newSqlOdd = replaceAllInstancesOf(newSqlOdd, "IF (OBJECTPROPERTY", "? IF (OBJECTPROPERTY");
				newSqlOdd = replaceAllInstancesOf(newSqlOdd, "? DELETE FROM", "DELETE FROM");
				newSqlOdd = new StringBuffer().append("? ").append(newSqlOdd).toString();
				newSqlOdd = replaceAllInstancesOf(newSqlOdd, "END\n? INSERT INTO", "END\nINSERT INTO");
			}
			else
			{
				// Other targets prefix every INSERT in the dynamic-table script with "? ".
				newSqlOdd = replaceAllInstancesOf(newSqlOdd, "INSERT INTO", "? INSERT INTO");
			}

			// Script footers re-create or re-enable the constraints that the headers suspended,
			// each in the same script as its header.
			if(!sqlServer && !informix)
			{
				newSqlwps = newSqlwps + "ALTER TABLE " + dbuser.toUpperCase() + ".PROT_RES ADD CONSTRAINT FK2110A FOREIGN KEY (PARENT_OID) " + 
				"REFERENCES " + dbuser.toUpperCase() + ".PROT_RES (OID) ON DELETE CASCADE;\n" 
				+ "ALTER TABLE " + dbuser.toUpperCase() + ".COMP_INST ADD CONSTRAINT FK320D Foreign Key (PARENT_OID) " + 
				"REFERENCES " + dbuser.toUpperCase() + ".COMP_INST (OID) ON DELETE CASCADE;\n" +
				"ALTER TABLE " + dbuser.toUpperCase() + ".COMP_INST ADD CONSTRAINT FK320E Foreign Key (SHADOW_OID) " + 
				"REFERENCES " + dbuser.toUpperCase() + ".COMP_INST (OID) ON DELETE CASCADE;\n" +
				"ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST ADD CONSTRAINT FK280B Foreign Key (PARENT_OID) " +
				"REFERENCES " + dbuser.toUpperCase() + ".PAGE_INST (OID) ON DELETE CASCADE;\n" +
				"ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST ADD CONSTRAINT FK280E Foreign Key (CONT_PARENT_OID) " +
				"REFERENCES " + dbuser.toUpperCase() + ".PAGE_INST (OID) ON DELETE CASCADE;\n" + 
				"ALTER TABLE " + dbuser.toUpperCase() + ".URL_MAP_CTX ADD CONSTRAINT FK830 Foreign Key (PARENT_OID) " +
				"REFERENCES " + dbuser.toUpperCase() + ".URL_MAP_CTX (OID) ON DELETE CASCADE;\n";

				if(!lookaside.equalsIgnoreCase("true"))
				{
					newSqlwmm = newSqlwmm + "ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMDBACMPV ADD CONSTRAINT WMMF_39 Foreign Key (COMPOSITE_ID) " +
					"REFERENCES " + wmmdbuser.toUpperCase() + ".WMMDBACMPV (WMMDBACMPV_ID) ON DELETE CASCADE;\n";
				}
				else
				{
					newSqlwmm = newSqlwmm + "ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMLAACMPV ADD CONSTRAINT wmmf_77 FOREIGN KEY(composite_id) " + 
					"REFERENCES " + wmmdbuser.toUpperCase() + ".WMMLAACMPV ON DELETE CASCADE;\n";
				}
				if(db2zos)
				{
					newSqlFbwpcp = newSqlFbwpcp + "COMMIT;\n";
					todAddConstraint = "ALTER TABLE FEEDBACK.TimeOfDay ADD CONSTRAINT FK_T_196 FOREIGN KEY (TimeSpan_ID) REFERENCES FEEDBACK.TimeSpan(ID);\nCOMMIT;\n";
				}
				else
				{
					newSqlFbwpcp = newSqlFbwpcp + "ALTER TABLE FEEDBACK.Entities ADD CONSTRAINT FK_ParentEnti_65 FOREIGN KEY (ParentEntity_ID) REFERENCES FEEDBACK.Entities(ID);\n";
					todAddConstraint = "ALTER TABLE FEEDBACK.TimeOfDay ADD CONSTRAINT FK_TimeSpan_I_196 FOREIGN KEY (TimeSpan_ID) REFERENCES FEEDBACK.TimeSpan(ID);\n";
				}
			}
			else if(sqlServer)
			{
				newSqlwps = newSqlwps + "ALTER TABLE " + dbuser.toUpperCase() + ".PROT_RES CHECK constraint all;\n" + "ALTER TABLE " + 
				dbuser.toUpperCase() + ".COMP_INST CHECK constraint all;\n" + "ALTER TABLE " + dbuser.toUpperCase() + ".PAGE_INST CHECK constraint all;\n" + "ALTER TABLE " + 
				dbuser.toUpperCase() + ".URL_MAP_CTX CHECK constraint all;\n";
				if(!lookaside.equalsIgnoreCase("true"))
				{
					newSqlwmm = newSqlwmm + "ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMDBACMPV CHECK constraint all;\n";	
				}
				else
				{
					newSqlwmm = newSqlwmm + "ALTER TABLE " + wmmdbuser.toUpperCase() + ".WMMLAACMPV CHECK constraint all;\n";
				}
				newSqlFbwpcp = newSqlFbwpcp + "ALTER TABLE FEEDBACK.ENTITIES CHECK constraint all;\n";
				todAddConstraint = "ALTER TABLE FEEDBACK.TIMEOFDAY CHECK constraint all;\n";
			}
			else if(informix)
			{
				newSqlwps = newSqlwps + "commit work;\n";
				newSqlwmm = newSqlwmm + "commit work;\n";
				newSqlwpcp = newSqlwpcp + "commit work;\n";
				todAddConstraint = "commit work;\n";
			}

			// Seven files are written: one per component, the TimeOfDay drop and add scripts, and
			// Additionalinsert.sql. Only the four component file names depend on the target, and
			// targets without their own branch, including db2zos and db2_iseries, use the db2
			// names.
			if(oracle)
			{
				createPropertiesFile(newSqlwps, "wpsOracleinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwmm, "wmmOracleinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwpcp, "wpcpOracleinsert.sql", dbtlocation);
				createPropertiesFile(newSqlFbwpcp, "wpcpFbOracleinsert.sql", dbtlocation);
				createPropertiesFile(todDropConstraint, "todDropConstraint.sql", dbtlocation);
				createPropertiesFile(todAddConstraint, "todAddConstraint.sql", dbtlocation);
				createPropertiesFile(newSqlOdd, "Additionalinsert.sql", dbtlocation);
			}
			else if(sqlServer)
			{
				createPropertiesFile(newSqlwps, "wpsSQLServerinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwmm, "wmmSQLServerinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwpcp, "wpcpSQLServerinsert.sql", dbtlocation);
				createPropertiesFile(newSqlFbwpcp, "wpcpFbSQLServerinsert.sql", dbtlocation);
				createPropertiesFile(todDropConstraint, "todDropConstraint.sql", dbtlocation);
				createPropertiesFile(todAddConstraint, "todAddConstraint.sql", dbtlocation);
				createPropertiesFile(newSqlOdd, "Additionalinsert.sql", dbtlocation);
			}
			else if(informix)
			{
				createPropertiesFile(newSqlwps, "wpsInformixinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwmm, "wmmInformixinsert.sql", dbtlocation);
				createPropertiesFile(newSqlwpcp, "wpcpInformixinsert.sql", dbtlocation);
				createPropertiesFile(newSqlFbwpcp, "wpcpFbInformixinsert.sql", dbtlocation);
				createPropertiesFile(todDropConstraint, "todDropConstraint.sql", dbtlocation);
				createPropertiesFile(todAddConstraint, "todAddConstraint.sql", dbtlocation);
				createPropertiesFile(newSqlOdd, "Additionalinsert.sql", dbtlocation);
			}
			else if(!informix && !oracle && !sqlServer)
			{
				createPropertiesFile(newSqlwps, "wpsdb2insert.sql", dbtlocation);
				createPropertiesFile(newSqlwmm, "wmmdb2insert.sql", dbtlocation);
				createPropertiesFile(newSqlwpcp, "wpcpdb2insert.sql", dbtlocation);
				createPropertiesFile(newSqlFbwpcp, "wpcpFbdb2insert.sql", dbtlocation);
				createPropertiesFile(todDropConstraint, "todDropConstraint.sql", dbtlocation);
				createPropertiesFile(todAddConstraint, "todAddConstraint.sql", dbtlocation);
				createPropertiesFile(newSqlOdd, "Additionalinsert.sql", dbtlocation);
			}
			// Closed here on success; after a failure, the catch closes it.
			db.close();
		}
		catch(Exception e){
			// Every failure inside the run ends here: the stack trace is printed, the connection
			// is closed if it was opened, and process returns normally.
			e.printStackTrace();
			if(db != null)
			{
				try
				{
					db.close();
				}
				catch(Exception closeException)
				{
					closeException.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes st to dbtlocation/name as UTF-8, replacing any existing file. Failures print a fixed
	 * message and are not rethrown, so process carries on with its next step.
	 */
	public void createPropertiesFile(String st, String name, String dbtlocation) 
	{
		try {
			File file = new File(dbtlocation,name);

			Writer out = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(file),"UTF8"));

			out.write(st);
			out.close();
		} catch (Exception e) {
			System.out.println("Level.SEVERE, Error creating file! ");
		}
	}

	/* 
	 *  Determines if an entry is contained within a List
	 */
	public boolean isElement(List l, String table)
	{
		// Linear, case-insensitive search of a list of Table objects by name. The loop continues
		// after a match, an empty list gives false, and every element must be a Table or the cast
		// throws.
		Iterator it = l.iterator();
		boolean flag = false;

		while(it.hasNext())
		{
			Table t = (Table)it.next();

			if(t.getName().equalsIgnoreCase(table))
			{
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * Replaces the commas inside the !"..."! fields of a record with FIELD_COMMA, so only the
	 * commas between fields remain.
	 */
	private String maskFieldCommas(String record)
	{
		// Single left-to-right scan with one state bit. A field opens at !" only at the start of
		// the record or right after a comma, and closes at "! only at the end or right before a
		// comma, so a !" or "! in the middle of a value does not change the state. For example,
		// !"a,b"!,!"c"! comes back with the comma in a,b replaced by FIELD_COMMA and the comma
		// between the fields kept.
		StringBuffer result = new StringBuffer();
		boolean inField = false;
		int i = 0;
		while(i < record.length())
		{
			if(!inField && record.startsWith("!\"", i) && (i == 0 || record.charAt(i - 1) == ','))
			{
				inField = true;
				result.append("!\"");
				i += 2;
			}
			else if(inField && record.startsWith("\"!", i) && (i + 2 == record.length() || record.charAt(i + 2) == ','))
			{
				inField = false;
				result.append("\"!");
				i += 2;
			}
			else
			{
				// Only commas inside an open field are masked; every other character, including
				// the commas between fields, is copied unchanged.
				if(inField && record.charAt(i) == ',')
				{
					result.append(FIELD_COMMA);
				}
				else
				{
					result.append(record.charAt(i));
				}
				i++;
			}
		}
		return result.toString();
	}

	/**
	 * Replaces all instances of 'toReplace' in a 'bigString'.
	 * The search string is taken literally, not as a regular expression.
	 * For example, replaceAllInstancesOf("OneTwoThree","e", "E")
	 * will replace the lower case e with an upper case E.
	 */
	public String replaceAllInstancesOf(String bigString, String toReplace, String with) {
		// Works by splitting on the literal text and joining with the replacement, so matches are
		// found left to right without overlap and the result is not rescanned. For example,
		// replacing "ab" with "b" in "aab" gives "ab", not "b". An empty bigString comes back
		// empty.
		return join(split(bigString, toReplace), with);
	}

	/** 
	 * Splits string into a list of strings, based on a literal delimiter.
	 */
	public List split(String string, String delimiter) {
		// Cuts at each literal occurrence of delimiter. The piece after the last match, which may
		// be empty, is always added, so splitting "a,,b," on a comma gives a, an empty string, b
		// and another empty string, and text with no match gives a one-element list.
		List result = new ArrayList();
		int index = string.indexOf(delimiter);
		String tempString = string;
		while (index != -1) {
			result.add(tempString.substring(0,index));
			tempString = tempString.substring(index+delimiter.length());
			index = tempString.indexOf(delimiter);
		}
		result.add(tempString);
		return result;
	}

	/**
	 * Joins objects in a List into a String with a delimiter.
	 * Calls toString() method on each element of the List, which returns
	 * a String representation of the element.
	 */
	public String join(List list, String delimiter) {
		// Puts the delimiter only between elements, so for a non-empty delimiter d, join(split(s,
		// d), d) returns s. An empty list gives the empty string.
		StringBuffer result = new StringBuffer();
		int count = 0;
		for (Iterator i = list.iterator();i.hasNext();count++) {
			Object element = i.next();
			if (count > 0) {
				result.append(delimiter);
			}
			result.append(element.toString());
		}
		return result.toString();
	}

	/**
	 * Sets the informix flag directly. process never resets it, so a true value set here stays in
	 * effect for the following process call.
	 */
	public void setInformixFlag(boolean informixFlag) {
		this.informix = informixFlag;
	}

	void setProcessAll(boolean processAll) {
		processAllSchemas = processAll;
	}

	public static void main(String args[])
	{
		DumpDatabaseSchema dds = new DumpDatabaseSchema();
		// Needs all thirteen arguments in the parameter order of process; with fewer,
		// ArrayIndexOutOfBoundsException is thrown before any work starts.
		dds.process(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11], args[12]);
	}
}
