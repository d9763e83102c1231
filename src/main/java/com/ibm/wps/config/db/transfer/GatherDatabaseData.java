/*
 * Copies portal database content from one or more source databases into target databases. initiate
 * stores the connection settings and schema names, loads the component table lists, compares the
 * three source URLs to decide which sources to read, and calls process once for each source.
 * process connects to that source and to each target whose schema name is not "null". Then, for
 * each table that sortTables lists under each named schema, it runs a SELECT and hands the open
 * result set to a TransferDatabaseTable bound to a target chosen by schema name and table prefix.
 * initiate must run first, since process reads every setting from the fields it fills.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.ComponentTables;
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

public class GatherDatabaseData
{
    /**
     * Source connection for the running process call; it is static, so all instances share it and
     * each process call replaces it.
     */
    private static Connection  conn = null;
    private PreparedStatement createdPreparedStatement;
    
    public final static String NULL_OBJ   = "<NULL>";
    
    private static final String HEX_CHARS = "0123456789ABCDEF";
    
    private static final int   WPS_SCHEMA_ID    = 1;
    private static final int   WMM_SCHEMA_ID    = 6;
    private static final int   WPCP_SCHEMA_ID   = 5;
    private static final int   EJB_SCHEMA_ID    = 4;
    private static final int   PZN_SCHEMA_ID    = 3;
    private static final int   WPCPFB_SCHEMA_ID = 2;
    
    /**
     * Static and shared by all instances; initiate replaces this first logger with one that writes
     * to the install location's log folder.
     */
    public static MsgAndTraceLogger logger = (MsgAndTraceLogger) InstallAndConfigLogger
                                                                   .getLogger(
                                                                       InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
                                                                       "com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
    
    // properties we take in from config
    private String wpsinstalllocation = "";
    private String prefix             = "";
    private String lookaside          = "";
    
    private String dburl     = "";
    private String dbuser    = "";
    private String dbpassword= "";
    private String dblibrary = "";
    private String dbdriver  = "";
    
    private String wmmdbuser   = "";
    private String wmmdbpassword= "";
    private String wmmdburl   = "";
    
    private String wpcpdbuser   = "";
    private String wpcpdbpassword= "";
    private String wpcpdburl   = "";
    
    private String feedbackdbuser = "";
    private String feedbackdbpassword= "";
    private String feedbackdburl = "";
    
    private String wasinstalllocation = "";
    private String dbtype             = "";
    private String dbtLocation;
    
    private String fromdbdriver  = "";
    private String fromwpsdbuser = "";
    private String fromwpsdbpassword = "";
    private String fromwpsdburl  = "";
    private String fromwmmdbuser = "";
    private String fromwmmdbpassword = "";
    private String fromwmmdburl  = "";
    private String fromwpcpdbuser= "";
    private String fromwpcpdbpassword = "";
    private String fromwpcpdburl = "";
    
    /**
     * Per-component schema names; the value "null" (any case) marks a component with no schema,
     * which skips both its target connection and its entry in the schema set.
     */
    private String WpsSchemaName = "";
    private String FeedbackSchemaName = "";
    private String PznSchemaName = "";
    private String EjbSchemaName = "";
    private String WpcpSchemaName = "";
    private String WmmSchemaName = "";
    
    public GatherDatabaseData()
    {
        // These console settings apply to the first logger only, because initiate later replaces
        // it.
        logger.setMessageLoggingToConsole(true);
        logger.setTraceLoggingToConsole(true);
    }
    
    /**
     * Stores all settings, then reads from one, two or three source databases depending on which
     * source URLs match. lookaside and the three source URLs are dereferenced below, so a null in
     * any of them ends the run with a NullPointerException.
     */
    public void initiate(
        String newWpsInstallLocation,
        String newPrefix,
        String newLookaside,
        String newDbUrl,
        String newDbUser,
        String newDbPassword,
        String newDbLibrary,
        String newDbDriver,
        String newFromWpsDbUrl,
        String newWmmUserId,
        String newWpcpUserId,
        String newWasInstallLocation,
        String newDbType,
        String newWmmPwd,
        String newWmmURL,
        String newWpcpPwd,
        String newWpcpURL,
        String newFeedbackUserId,
        String newFeedbackPwd,
        String newFeedbackURL, 
        String newFromDbDriver, 
        String newFromWpsDbUser, 
        String newFromWpsDbPwd, 
        String newFromWpsServerURL, 
        String newFromWmmDbUser, 
        String newFromWmmDbPwd, 
        String newFromWmmServerURL, 
        String newFromWpcpDbUser, 
        String newFromWpcpDbPwd, 
        String newFromWpcpServerURL, 
        String newWpsSchema, 
        String newFeedbackSchema, 
        String newPznSchema, 
        String newEjbSchema, 
        String newWpcpSchema, 
        String newWmmSchema )
    {
        wpsinstalllocation = newWpsInstallLocation;
        prefix = newPrefix;
        lookaside = newLookaside;
        
        dburl = newDbUrl;
        dbuser = newDbUser;
        dbpassword = newDbPassword;
        dblibrary = newDbLibrary;
        dbdriver = newDbDriver;
        
        wmmdbuser = newWmmUserId;
        wpcpdbuser = newWpcpUserId;
        wasinstalllocation = newWasInstallLocation;
        dbtype = newDbType;
        
        wmmdbpassword = newWmmPwd;
        wmmdburl =newWmmURL;
        
        wpcpdbpassword = newWpcpPwd;
        wpcpdburl =newWpcpURL;
        
        feedbackdbuser = newFeedbackUserId;
        feedbackdbpassword = newFeedbackPwd;
        feedbackdburl =newFeedbackURL;
        
        fromdbdriver  = newFromDbDriver; 
        fromwpsdbuser  = newFromWpsDbUser; 
        fromwpsdbpassword  = newFromWpsDbPwd; 
        fromwpsdburl  = newFromWpsServerURL; 
        fromwmmdbuser  = newFromWmmDbUser; 
        fromwmmdbpassword  = newFromWmmDbPwd; 
        fromwmmdburl  = newFromWmmServerURL; 
        fromwpcpdbuser  = newFromWpcpDbUser; 
        fromwpcpdbpassword  = newFromWpcpDbPwd; 
        fromwpcpdburl = newFromWpcpServerURL;         

        WpsSchemaName = newWpsSchema;
        FeedbackSchemaName = newFeedbackSchema;
        PznSchemaName = newPznSchema;
        EjbSchemaName = newEjbSchema;
        WpcpSchemaName = newWpcpSchema;
        WmmSchemaName = newWmmSchema;
        
        // Both file arguments point at log/DatabaseTransfer.log under the install location, for
        // example /opt/wp/log/DatabaseTransfer.log when the location is /opt/wp.
        logger = new InstallAndConfigLogger(
            InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
            "com.ibm.wps.config.logging.resources.InstallAndConfigMessages",
            new StringBuffer().append(wpsinstalllocation).append("/log/DatabaseTransfer.log").toString(),
            new StringBuffer().append(wpsinstalllocation).append("/log/DatabaseTransfer.log").toString());
        
        // Next the component table lists are loaded: a lookaside value of "true" in any case picks
        // the lookaside loader, and any other value, including empty, picks the plain one.
        logger.fine(new StringBuffer().append("prefix is: ").append(prefix).toString());
        
        // Initialize the component table lists
        if (lookaside.equalsIgnoreCase("true"))
            ComponentTables.loadListsLookaside(wpsinstalllocation, prefix);
        else
            ComponentTables.loadLists(wpsinstalllocation, prefix);
        
        // Now we know what schemas are being used in which database
        // we will process the export/import accordingly
        // default to all in one
        int databaseConfig = 1;
        // The five URL tests below cover every combination of the three pairwise matches, so
        // exactly one of them sets databaseConfig. Example: WPS URL jdbc:db2:PORTAL, WMM URL
        // jdbc:db2:portal and WPCP URL jdbc:db2:JCR match only WPS with WMM, which gives
        // configuration 2.
        boolean oracleDB;
        oracleDB = false;
        // The URLs are compared case-insensitively. If the WPS and WPCP URLs match but the WMM URL
        // differs, configuration 5 reads the WPS and WMM sources.
        if (fromwpsdburl.equalsIgnoreCase(fromwmmdburl) && fromwpsdburl.equalsIgnoreCase(fromwpcpdburl))
            databaseConfig = 1;
        else if (fromwpsdburl.equalsIgnoreCase(fromwmmdburl) && !fromwpsdburl.equalsIgnoreCase(fromwpcpdburl))
            databaseConfig = 2;
        else if (!fromwpsdburl.equalsIgnoreCase(fromwmmdburl) && !fromwpsdburl.equalsIgnoreCase(fromwpcpdburl) && fromwmmdburl.equalsIgnoreCase(fromwpcpdburl))
            databaseConfig = 3;
        else if (!fromwpsdburl.equalsIgnoreCase(fromwmmdburl) && !fromwpsdburl.equalsIgnoreCase(fromwpcpdburl) && !fromwmmdburl.equalsIgnoreCase(fromwpcpdburl))
            databaseConfig = 4;
        else if (!fromwpsdburl.equalsIgnoreCase(fromwmmdburl) && fromwpsdburl.equalsIgnoreCase(fromwpcpdburl))
            databaseConfig = 5;
        // indexOf > 0 needs lowercase "oracle" somewhere after the first character, as in
        // jdbc:oracle:thin:...; the flag comes from the WPS source URL and is passed to every
        // process call.
        if (fromwpsdburl.indexOf("oracle") > 0)
            oracleDB = true;
        logger.fine(new StringBuffer().append("Database Configuration is: ").append(databaseConfig).append(" /// ").append(fromwpsdburl).append(" ").append(fromwmmdburl).append(" ").append(fromwpcpdburl).toString());
        // Configuration 1 reads only the WPS source; 2 and 3 also read the WPCP source; 4 reads
        // the WPS, WMM and WPCP sources; 5 reads only the WPS and WMM sources.
        if (databaseConfig == 1)
        {
            try
            {
                // process turns its own failures into an Error, which is not an SQLException, so
                // it passes these handlers and ends initiate; a failure in an early process call
                // also skips the later ones.
                process(1,oracleDB);
            }
            catch(SQLException s)
            {
                s.printStackTrace();
                logger.setTraceLoggingToConsole(false);
                logger.finer("ERROR 1280 -- ERROR Processing configuration 1 (All Schemas on the same source DB)");
            }
        }
        else if ((databaseConfig == 2) || (databaseConfig == 3))
        {
            try
            {
                process(1,oracleDB);
                process(3,oracleDB);
            }
            catch(SQLException q)
            {
                q.printStackTrace();
                logger.setTraceLoggingToConsole(false);
                logger.finer("ERROR 1281 -- ERROR Processing configuration 2/3 (2 Schemas on the same source DB, one not)");
            }
        }
        else if ((databaseConfig == 4) || (databaseConfig == 5))
        {
            try
            {
                process(1,oracleDB);
                process(2,oracleDB);
                // Configuration 5 skips process(3) because the WPCP URL equals the WPS URL, which
                // process(1) has already read.
                if (databaseConfig == 4)
                    process(3,oracleDB);
            }
            catch(SQLException l)
            {
                l.printStackTrace();
                logger.setTraceLoggingToConsole(false);
                logger.finer("ERROR 1282 -- ERROR Processing configuration 4 (All Schemas on the different source DB)");
            }
        }
    }
    
      /**
       * Process the schemas
       *
       * @param configuration Which source database to read from (1 = WPS, 2 = WMM, 3 = WPCP).
       * @param isOracle Whether the source database is Oracle.
       */
    public void process(int configuration, boolean isOracle) throws SQLException
    {
        try
        {
          // One source handle and four target handles; every target uses the same target driver,
          // and all five are closed after the last table.
          Database db = new Database(fromdbdriver);
          Database WPSdbTo = new Database(dbdriver);
          Database WMMdbTo = new Database(dbdriver);
          Database WPCPdbTo = new Database(dbdriver);
          Database WPCPFBdbTo = new Database(dbdriver);
          // The configuration number picks which source credentials are used; the same prefix is
          // passed to every init.
          if (configuration == 1)
            db.init(prefix, fromwpsdburl, fromwpsdbuser, fromwpsdbpassword);
          else if (configuration == 2)
            db.init(prefix, fromwmmdburl, fromwmmdbuser, fromwmmdbpassword);
          else if (configuration == 3)
            db.init(prefix, fromwpcpdburl, fromwpcpdbuser, fromwpcpdbpassword);
            
          // Now read configuration properties
          
          String wpsSchemaName = WpsSchemaName;
          String wmmSchemaName = WmmSchemaName;
          String wpcpSchemaName = WpcpSchemaName;
          String feedbackSchemaName = FeedbackSchemaName;
          String ejbSchemaName = EjbSchemaName;
          String pznSchemaName = PznSchemaName;
            
          // A schema name of "null" in any case means that component has no target, so its
          // connection is not opened.
          if (wpsSchemaName.equalsIgnoreCase("null"))
          {
          
          }
          else{WPSdbTo.init(prefix, dburl, dbuser, dbpassword);}
          
          if(wmmSchemaName.equalsIgnoreCase("null"))
          {

          }
          else{WMMdbTo.init(prefix, wmmdburl, wmmdbuser, wmmdbpassword);}
          
          if(wpcpSchemaName.equalsIgnoreCase("null"))
          { 

          }
          else{WPCPdbTo.init(prefix, wpcpdburl, wpcpdbuser, wpcpdbpassword);}
          
          if(feedbackSchemaName.equalsIgnoreCase("null"))
          {

          }
          else{WPCPFBdbTo.init(prefix, feedbackdburl, feedbackdbuser, feedbackdbpassword);}
          
          boolean allSchemas = false;          
            
          Set schemas;
          conn = db.getConnection();
          logger.fine(new StringBuffer().append("\nSchemas are: ")
                                .append("WPS - ").append(wpsSchemaName).append(" /// ")
                                .append("WMM - ").append(wmmSchemaName).append(" /// ")
                                .append("WPCP - ").append(wpcpSchemaName).append(" /// ")
                                .append("FEEDBACK - ").append(feedbackSchemaName).append(" /// ")
                                .append("PZN - ").append(pznSchemaName).append(" /// ")
                                .append("EJB - ").append(ejbSchemaName)
                                .toString());
          // The names are joined with commas so the tokenizer below can split them.
          // StringTokenizer drops empty tokens, so an empty schema name adds nothing, while "null"
          // entries are filtered out explicitly. Example: WPSADMIN,null,JCR,FEEDBACK,EJB,PZN
          // yields five schemas.
          String schemalist = wpsSchemaName + "," + wmmSchemaName + "," + wpcpSchemaName + "," + feedbackSchemaName + "," + ejbSchemaName + "," + pznSchemaName;
          logger.fine(schemalist);
          String current = "";
          if (allSchemas) {
            schemas = db.getSchemas();
          }
          else
          {
            // Put their list into a set.
            StringTokenizer tok = new StringTokenizer(schemalist, ",");
            // TreeSet orders schemas by Schema's natural ordering, so Schema must be Comparable;
            // entries that compare equal are kept once, so if Schema compares by name, a schema
            // shared by two components is processed once.
            schemas = new TreeSet();
            while (tok.hasMoreTokens()) {
              // Names are upper-cased here, but later routing compares with equalsIgnoreCase, so
              // the case of the configured names does not matter.
              current = tok.nextToken().toUpperCase();
              if (current.equalsIgnoreCase("null"))
            	  {
              
            	  }
              else
              {
            	  schemas.add(new Schema(current.toUpperCase()));
              }
            }
          }
        
          // Will hold the columns for each table.
          Map tableMap = new HashMap();
          
          // Get the list of tables for each specified schema.
          Iterator iter = schemas.iterator();
        
          while (iter.hasNext())
          {
            Schema thisSchema = (Schema)iter.next();
            
            logger.fine(new StringBuffer().append("Processing Schema ").append(thisSchema).toString());
            
            // Get the tables for this schema
            Set tables = db.getTables(thisSchema);
            logger.fine(new StringBuffer().append("Number of tables in this schema = ").append(tables.size()).toString());
            // Now loop through all the tables and put the column names into the table map
            Iterator tableIter = tables.iterator();
            int i=1;
            while (tableIter.hasNext())
            {
              Table thisTable = (Table)tableIter.next();
              tableMap.put(thisTable, db.getColumns(thisSchema, thisTable));
            }
          }
          
          List wpsTables = new LinkedList();
          List genericTables = new LinkedList();
          boolean isWMM = false;
          int tableCount = 0;
          int informixColCount = 0;
          
          // Now we want to get the columns for each table and read
          // the data from the database
          
          iter = tableMap.keySet().iterator();
          Iterator iter2 = schemas.iterator();
          logger.fine("Begin adding DB Items to work queue...");
          // j counts tables across all schemas in this call and feeds the progress messages and
          // the final total.
          int j = 0;
          // This pass does the transfer: schemas are visited in set order, and within each schema,
          // tables follow the order sortTables returns.
          while (iter2.hasNext())
          {
            Schema thisSchema = (Schema)iter2.next();
            logger.fine (new StringBuffer().append("Processing Schema --(").append(thisSchema.getName()).append(")--").toString());
            Set tables = new TreeSet ();
            tables =  db.getTables(thisSchema);
            wpsTables = db.sortTables(tables, thisSchema);
            Iterator tableIter = wpsTables.iterator();
              
            while(tableIter.hasNext())
            {

              //get the next item
              j++;
              // sortTables returns table names as Strings; each one is wrapped in a new Table.
              Table namedTable = new Table((String)tableIter.next());
              tableCount++;
              // Setup column stuff
              LinkedList columnList = (LinkedList)db.getColumns(thisSchema, namedTable);
              LinkedList columnList2 = columnList;
              // The table name is double-quoted so its exact case is used, while the schema name
              // stays unquoted. Example: schema WPSADMIN and table USER_DESC give SELECT * FROM
              // WPSADMIN."USER_DESC".
              String command = new StringBuffer().append("SELECT * FROM ").append(thisSchema.getName()).append(".\"").append(namedTable.getName()).append("\"").toString();
              // Console trace is switched off just for this message, so each statement goes only
              // to the log, and then switched back on.
              logger.setTraceLoggingToConsole(false);
              logger.fine(command);
              logger.setTraceLoggingToConsole(true);
              
              // Informix sources get the statement without quotes. Like the other dialect checks
              // here, this test reads the WPS source URL for every configuration, and the message
              // logged above still shows the quoted form.
              if (fromwpsdburl.indexOf("informix") > 0)
              {
                command = new StringBuffer().append("SELECT * FROM ").append(thisSchema.getName()).append(".").append(namedTable.getName()).toString();
              }
            
              PreparedStatement prepStmt = null;
              // SQL Server sources get a scroll-insensitive, updatable statement; other sources
              // get the JDBC default, which is forward-only and read-only.
              if (fromwpsdburl.indexOf("sqlserver") > 0)
                  prepStmt   = conn.prepareStatement(command, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE  );
              else
                  prepStmt   = conn.prepareStatement(command);
                  
                logger.fine(new StringBuffer().append("Adding DB Item ").append(j).append(" ").append(thisSchema.getName()).append(".\"").append(namedTable.getName()).append("\"").append(" (").append(columnList.size()).append(")Columns to work queue.").toString());
       
                // The result set stays open while TransferDatabaseTable reads it and is closed as
                // soon as transferDatabaseTable returns, so the transfer must finish reading
                // inside that call.
                ResultSet rs = prepStmt.executeQuery();
              
                // get the database definition class ready for transfer to target
                TransferDatabaseTable tdd = new TransferDatabaseTable(wpsinstalllocation);
                // All setters must run before transferDatabaseTable, which uses the column list,
                // result set, target database and user set here.
                tdd.setColumnList(columnList);
                tdd.setResultSet(rs);
                tdd.setIsOracle(isOracle);
                tdd.setConfiguration(configuration);
                tdd.setTable(namedTable);
                tdd.setDbType(dbtype);
                // Branches are tried in this order and the first match wins. A WPS-schema table
                // goes to the WPS target unless its name starts with WMM or the source is
                // configuration 3. So when WPS and WMM share a schema name, WMM tables fall to the
                // WMM branch. A table that matches no branch, such as a non-WMM table in the WMM
                // schema with no other schema name matching, goes to the feedback target.
                if (thisSchema.getName().equalsIgnoreCase(wpsSchemaName) && !namedTable.getName().toUpperCase().startsWith("WMM") && configuration != 3)
                {
                    tdd.setDbUser(dbuser);
                    tdd.setToDatabase(WPSdbTo);
                }
                else if (thisSchema.getName().equalsIgnoreCase(wmmSchemaName) && namedTable.getName().toUpperCase().startsWith("WMM"))
                    {
                      tdd.setDbUser(wmmdbuser);
                      tdd.setToDatabase(WMMdbTo);
                    }
                else if (thisSchema.getName().equalsIgnoreCase(pznSchemaName))
                    {
                      // PZN tables go to the WPCP target under a fixed user name.
                      tdd.setDbUser("PZNADMIN");
                      tdd.setToDatabase(WPCPdbTo);
                    }
                else if (thisSchema.getName().equalsIgnoreCase(ejbSchemaName))
                    {
                      // dbtype names the target type and must equal sqlserver, ignoring case. Only
                      // the two BRBEANS tables are renamed to mixed case, which overrides the
                      // Table set above, so that earlier setTable call must stay first.
                      if (dbtype.equalsIgnoreCase("sqlserver"))
                      {
                          logger.setTraceLoggingToConsole(false);
                          logger.fine("Target System is SQL Server :: resetting BRB table names");
                          logger.setTraceLoggingToConsole(true);
                          if (namedTable.getName().equalsIgnoreCase("BRBEANS_RULE"))
                          {
                              tdd.setDbUser("EJB");
                              tdd.setTable(new Table("BrBeans_Rule"));
                              tdd.setToDatabase(WPCPdbTo);
                          }
                          else if (namedTable.getName().equalsIgnoreCase("BRBEANS_RULEFOLDER"))
                          {
                              tdd.setDbUser("EJB");
                              tdd.setTable(new Table("BrBeans_RuleFolder"));
                              tdd.setToDatabase(WPCPdbTo);
                          }
                          else
                          {
                              tdd.setDbUser("EJB");
                              tdd.setToDatabase(WPCPdbTo);
                          }
                      }
                      else
                      {
                          tdd.setDbUser("EJB");
                          tdd.setToDatabase(WPCPdbTo);
                      }
                    }
                else if (thisSchema.getName().equalsIgnoreCase(wpcpSchemaName))
                    {
                      // WPCP-schema tables use the WPCP target user from the settings.
                      tdd.setDbUser(wpcpdbuser);
                      tdd.setToDatabase(WPCPdbTo);
                    }
                else
                    {
                      // Fallback: every table not routed above goes to the feedback target under a
                      // fixed user name.
                      tdd.setDbUser("FEEDBACK");
                      tdd.setToDatabase(WPCPFBdbTo);
                    }

                // Runs the copy of this table into the chosen target before its statement is
                // closed.
                tdd.transferDatabaseTable();
                
                rs.close();
                prepStmt.close();
              }
              isWMM = false;
              tableCount = 0;
            }
          isWMM = false;
          tableCount = 0;
          // Logs the total number of tables handled in this call.
          logger.fine(new StringBuffer().append(j).append(" items exported from cloudscape.").toString());
          // These closes run only after every table has been transferred; any exception jumps
          // straight to the handlers below.
          db.close();
          WPSdbTo.close();
          WMMdbTo.close();
          WPCPdbTo.close();
          WPCPFBdbTo.close();
        }
        catch (SQLException sqle)
        {
          // Both handlers print the stack trace, log the same message and throw an Error with no
          // message or cause, so the printed trace and the log entry are the only details of the
          // failure.
          sqle.printStackTrace();
          logger.setTraceLoggingToConsole(false);
          logger.fine("ERROR 1283 -- Error occurred while trying to gather data from the source database");
          throw new Error();
        }
        catch(Exception e)
        {
          e.printStackTrace();
          logger.setTraceLoggingToConsole(false);
          logger.fine("ERROR 1283 -- Error occurred while trying to gather data from the source database");
          throw new Error();
        }
      }

    /**
     * Expects the 36 initiate arguments in parameter order; with fewer, the args access throws
     * ArrayIndexOutOfBoundsException before initiate runs.
     */
    public static void main(String args[]){      
        GatherDatabaseData gdd = new GatherDatabaseData();
        gdd.initiate(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11], args[12], args[13], args[14], args[15], args[16], args[17], args[18], args[19], args[20], args[21], args[22], args[23], args[24], args[25], args[26], args[27], args[28], args[29], args[30], args[31], args[32], args[33], args[34], args[35]);
    }
    
}
