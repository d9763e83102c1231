/*
 * Copies table data from a source database into a destination database, one schema at a time.
 * initiate stores the settings for both sides, points the shared static logger at a
 * DatabaseTransfer.log file under the install location, and calls process. process opens both
 * databases and turns the comma-separated schema list into Schema objects. For each source table
 * that also exists on the destination, it runs SELECT * and hands the open ResultSet, the source
 * columns and the destination Database to a TransferDatabaseTable, which writes the rows. The
 * static logger and source connection are shared with TransferDatabaseTable and across instances.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class TransferDatabase {
 
	/**
	 * Source connection, taken from the source Database in process; because it is static, every
	 * instance shares the one most recently opened.
	 */
	private static Connection conn;
	private PreparedStatement createdPreparedStatement;
	public static final String NULL_OBJ = "<NULL>";
	private static final String HEX_CHARS = "0123456789ABCDEF";

	private static final int WPS_SCHEMA_ID = 1;

	private static final int WMM_SCHEMA_ID = 6;

	private static final int WPCP_SCHEMA_ID = 5;

	private static final int EJB_SCHEMA_ID = 4;

	private static final int PZN_SCHEMA_ID = 3;

	private static final int WPCPFB_SCHEMA_ID = 2;
	
    /**
     * Public and static so that TransferDatabaseTable logs through it; initiate replaces it with a
     * file-backed logger, so later logging from either class goes to that file.
     */
    public static MsgAndTraceLogger logger = (MsgAndTraceLogger)InstallAndConfigLogger.getLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME, "com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
	private String wpsinstalllocation = "";
	private String dburl = "";
	private String dbuser = "";
	private String dbpassword = "";
	private String dblibrary = "";
	private String dbdriver = "";
	private String wasinstalllocation = "";
	private String dbtype = "";
	private String dbtLocation;

	
	private String fromdbdriver = "";
	private String fromdbuser = "";
	private String fromdbpassword = "";
	private String fromdburl = "";
	private String schemalist = "";

	public TransferDatabase() {
		logger.setMessageLoggingToConsole(true);
		logger.setTraceLoggingToConsole(true);
	}

	/**
	 * The dbUrl, dbUser, dbPassword and dbDriver values initialise the destination Database in
	 * process, and the fromDb values initialise the source; schemaList is split on commas, and the
	 * transfer always runs as configuration 1.
	 */
	public void initiate(String wpsInstallLocation, String dbUrl,
			String dbUser, String dbPassword, String dbLibrary, String dbDriver,
			String wasInstallLocation, String dbType, String fromDbDriver,
			String fromDbUser, String fromDbPassword, String fromDbUrl,
			String schemaList) {
		wpsinstalllocation = wpsInstallLocation;
		dburl = dbUrl;
		dbuser = dbUser;
		dbpassword = dbPassword;
		dblibrary = dbLibrary;
		dbdriver = dbDriver;
		wasinstalllocation = wasInstallLocation;
		dbtype = dbType;
		fromdbdriver = fromDbDriver;
		fromdbuser = fromDbUser;
		fromdbpassword = fromDbPassword;
		fromdburl = fromDbUrl;
		schemalist = schemaList;
		
		logger = new InstallAndConfigLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME, "com.ibm.wps.config.logging.resources.InstallAndConfigMessages", wpsinstalllocation + "/log/DatabaseTransfer.log", wpsinstalllocation + "/log/DatabaseTransfer.log");


		boolean oracleDB = false;
		// indexOf > 0 needs "oracle" after the first character, e.g. "jdbc:oracle:thin:..." gives
		// 5, so the source counts as Oracle and its integer columns are later read as BigDecimal.
		if (fromdburl.indexOf("oracle") > 0)
		{
			System.out.println("Host Database is Oracle");
			oracleDB = true;
		}

		try {
			process(1, oracleDB);
		} catch (SQLException s) {
			s.printStackTrace();
			logger.setTraceLoggingToConsole(false);
			logger.finer("ERROR 1280 -- ERROR Processing configuration 1 (All Schemas on the same source DB)");
		}
	}
 
	 /**
	  * Any SQLException or other exception raised here closes the result set and both databases,
	  * then surfaces to the caller as java.lang.Error rather than SQLException.
	  */
	 public void process (int configuration, boolean isOracle) throws SQLException{
		Database dbFrom = null;
		Database dbTo = null;
		ResultSet rs = null;

		try {
			// 	Initialize Process
				dbFrom = new Database(fromdbdriver);
				dbTo = new Database(dbdriver);
				dbFrom.init(fromdburl, fromdbuser, fromdbpassword);
				dbTo.init(dburl, dbuser, dbpassword);
	
				// allSchemas is not set to true anywhere in this method, so the schemas always
				// come from schemalist.
				boolean allSchemas = false;
	
				conn = dbFrom.getConnection();

		// 	Using provided schema list
			logger.fine("\nSchemas are: "+schemalist);
			logger.fine(schemalist);

			String current = "";
			Set schemas;
			if (allSchemas)
			{
				schemas = dbFrom.getSchemas();
			}else 
			{
				// Example: "wps,null,Ejb" gives the schemas WPS and EJB; any token equal to "null"
				// in any case is dropped.
				StringTokenizer tok = new StringTokenizer(schemalist, ",");
				schemas = new TreeSet();
			
				while (tok.hasMoreTokens())
				{
					current = tok.nextToken().toUpperCase();
					if (!current.equalsIgnoreCase("null"))
					{
						schemas.add(new Schema(current.toUpperCase()));
					}
				}
			}

		
			Map 	tableMap		= 	new HashMap();
			List 	wpsTables		=	new LinkedList();

			Iterator iter = schemas.iterator();
		
			while (iter.hasNext()) {
				Schema thisSchema = (Schema) iter.next();
	
				logger.fine("Processing Schema " + thisSchema);
				Set tables = dbFrom.getTables(thisSchema);
			
				logger.fine("Number of tables in this schema = " + tables.size());
				Iterator tableIter = tables.iterator();
				int i = 1;
			
				while (tableIter.hasNext()) {
					Table thisTable = (Table) tableIter.next();
		
					// First pass: fills tableMap with each source table's column list, keyed by
					// Table.
					tableMap.put(thisTable, dbFrom.getColumns(thisSchema, thisTable));
					// Now this HashMap has the data for the entire database
				}
			}	//end iter=schemas
		
			List toTables		  = new LinkedList();
			List toTables2		  = new LinkedList();
			int tableCount			= 0; //counter for the number of tables processed in each schema
			int informixColCount 	= 0;
			
			iter = tableMap.keySet().iterator();
			Iterator iter2 = schemas.iterator();
			logger.fine("Begin adding DB Items to work queue...");
			int j = 0;	// Used to track the # of tables processed
		
			while (iter2.hasNext()){
				Schema thisSchema = (Schema) iter2.next();
				logger.fine("Processing Schema --("+thisSchema.getName()+")--");
				Set tablesFrom = new TreeSet();
				Set tablesTo = new TreeSet();
				// get table maps from old database
				tablesFrom = dbFrom.getTables(thisSchema);
				// sortTables returns the table names as strings; the cast at the table loop below
				// relies on this.
				wpsTables = dbFrom.sortTables(tablesFrom, thisSchema);
			
				// PZNADMIN and EJB are looked up under their own names on the destination; every
				// other schema maps onto the destination user's schema, upper-cased except on
				// Informix.
				if (thisSchema.getName().equalsIgnoreCase("PZNADMIN")){
					toTables = dbTo.getTablesList(new Schema("PZNADMIN"));
				} else if (thisSchema.getName().equalsIgnoreCase("EJB")){
					toTables = dbTo.getTablesList(new Schema("EJB"));
				} else {
					if(dbtype.equalsIgnoreCase("informix")){
						toTables = dbTo.getTablesList(new Schema(dbuser));
					} else {
						toTables = dbTo.getTablesList(new Schema(dbuser.toUpperCase()));
					}
				}

				logger.fine("tables in old database: " + tablesFrom.size());
				logger.fine("tables in new database: " + toTables.size());

				// wpsTables contains all the table names for the seperate source databases
				// use this iterator to test each of these table names to see if it exists 
				// in the destination database.  If it does, set up the TDD table and 
				// execute the transferDatabaseTable().
				
				Iterator tableIter = wpsTables.iterator();
		
				while (tableIter.hasNext()) {
					// The table is copied when the destination list holds its name as is or in
					// lower case; in the EJB schema on SQL Server it is copied whatever the list
					// holds.
					Table table = new Table((String) tableIter.next());
					//if the table is found in the to database or if it is a sqlserver EJB
					//database then process the table, otherwise skip it
					if ( toTables.indexOf(table.getName()) >= 0 ||
						(thisSchema.getName().equalsIgnoreCase("EJB") && dbtype.equalsIgnoreCase("sqlserver")) ||
						toTables.indexOf(table.getName().toLowerCase()) >= 0
					) {
			 
						j++;
						tableCount++;
						// The column list comes from the source side, and columnList2 refers to
						// the same list object.
						LinkedList columnList 	= (LinkedList)dbFrom.getColumns(thisSchema, table);
						LinkedList columnList2 	= columnList;
				
						// The table name is quoted to keep its case; for an Informix source the
						// query is rebuilt just below without quotes.
						String command = "SELECT * FROM " + thisSchema.getName() + ".\"" + table.getName() + "\"";
					
						logger.setTraceLoggingToConsole(false);
						logger.fine(command);
						logger.setTraceLoggingToConsole(true);
					
						if (fromdburl.indexOf("informix") > 0)
						{
							command = "SELECT * FROM " + thisSchema.getName() + "." + table.getName();
						}
				
						PreparedStatement prepStmt = null;
					
						// A SQL Server source gets a scrollable, updatable result set; other
						// sources use the driver default.
						if (fromdburl.indexOf("sqlserver") > 0)
						{
							prepStmt = conn.prepareStatement(command, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
						} else {
							prepStmt = conn.prepareStatement(command);
						}
				
						rs = prepStmt.executeQuery();
						logger.fine("Adding DB Item "+j+" "+thisSchema.getName()+".\""+table.getName()+"\" (" +columnList.size()+")Columns to work queue.");
						
						TransferDatabaseTable tdd = new TransferDatabaseTable(wpsinstalllocation);
						tdd.setColumnList(columnList);
						tdd.setResultSet(rs);
						tdd.setIsOracle(isOracle);
						tdd.setConfiguration(configuration);
						tdd.setDbType(dbtype);
		  				// Replaces the table name with the destination's spelling found by
		  				// case-insensitive search, e.g. source "User_Desc" becomes destination
		  				// "USER_DESC". indexOfIgnoreCase throws when no entry matches, and the
		  				// catch below turns that into Error.
		  				table.setName((String) toTables.get(indexOfIgnoreCase(toTables, (table.getName()))));
		
						if (thisSchema.getName().equalsIgnoreCase("PZNADMIN")){
							tdd.setDbUser("PZNADMIN");
							tdd.setTable(table);
							tdd.setSchema(new Schema("PZNADMIN"));
						} else if (thisSchema.getName().equalsIgnoreCase("EJB")){
							tdd.setDbUser("EJB");
							tdd.setSchema(new Schema("EJB"));
							// On SQL Server these two EJB tables are written under the mixed-case
							// names BRBeans_Rule and BRBeans_RuleFolder.
							if (table.getName().equalsIgnoreCase("BRBEANS_RULE") && dbtype.equalsIgnoreCase("sqlserver")){
								tdd.setTable(new Table("BRBeans_Rule"));
							} else if (table.getName().equalsIgnoreCase("BRBEANS_RULEFOLDER") && dbtype.equalsIgnoreCase("sqlserver")){
								tdd.setTable(new Table("BRBeans_RuleFolder"));
							} else {
								tdd.setTable(table);
							}
						} else {
							// Other schemas are written into the dbuser schema as given, even
							// though the destination table list was read under the upper-cased
							// name on non-Informix types.
							tdd.setSchema(new Schema(dbuser));
							tdd.setDbUser(dbuser);
							tdd.setTable(table);
						}
								
						tdd.setToDatabase(dbTo);
						tdd.transferDatabaseTable();

						// The source cursor and statement are closed once the table has been
						// written, before the next table's query is prepared.
						rs.close();
						prepStmt.close();
					} 	
				}	//end while(tableiter)
					
				tableCount = 0;
			}// end while(iter2)
			
			tableCount = 0;
	
			logger.fine(j + " items exported from cloudscape.");

			dbFrom.close();
			dbTo.close();

			// For a source driver name containing "db2j", closeCloudscape is also called with the
			// source settings after the normal close.
			if (fromdbdriver.indexOf("db2j") >= 0)
			{
				dbFrom.closeCloudscape(fromdbdriver, fromdburl, fromdbuser, fromdbpassword);
			}

		}catch (SQLException sqle){
			sqle.printStackTrace();
			closeQuietly(dbFrom, dbTo, rs);
			logger.setTraceLoggingToConsole(false);
			logger.fine("ERROR 1283 -- Error occurred while trying to gather data from the source database");
			throw new Error();
		}catch (Exception e){
			e.printStackTrace();
			closeQuietly(dbFrom, dbTo, rs);
			logger.setTraceLoggingToConsole(false);
			logger.fine("ERROR 1283 -- Error occurred while trying to gather data from the source database");
			throw new Error();
		}
	}

	/**
	 * Each close sits in its own try, so a failure on one does not skip the others; null
	 * resources, not yet created when the failure happened, are skipped.
	 */
	private void closeQuietly(Database dbFrom, Database dbTo, ResultSet rs) {
		try { if (rs != null) rs.close(); } catch (Exception ignored) { }
		try { if (dbFrom != null) dbFrom.close(); } catch (Exception ignored) { }
		try { if (dbTo != null) dbTo.close(); } catch (Exception ignored) { }
	}

	/**
	 * A linear search comparing toString() of each element without regard to case, which returns
	 * the first match; instead of returning -1 it throws IndexOutOfBoundsException when nothing
	 * matches.
	 */
	public int indexOfIgnoreCase (List list, String object){

		// traverse through the contents of the list, ignoring case
		// if object is found, return the the (int) location in the list
		
		for (int j = 0; j < list.size(); j++){
			if(list.get(j).toString().equalsIgnoreCase(object)){
				return j;
			}
		}

		throw new IndexOutOfBoundsException("Index: -1, Size: "+list.size());
	}
	
  

  /**
   * Expects thirteen arguments in the order of initiate's parameters; with fewer, the array access
   * throws ArrayIndexOutOfBoundsException.
   */
  public static void main(String args[]) {
		TransferDatabase td = new TransferDatabase();
		td.initiate(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11], args[12]);
  }
}
