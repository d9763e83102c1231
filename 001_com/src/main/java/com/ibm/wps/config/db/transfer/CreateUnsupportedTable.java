package com.ibm.wps.config.db.transfer;

import com.ibm.wcm.utils.TableCreationUtility;

import java.beans.IntrospectionException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens a JDBC connection and lets TableCreationUtility create the dynamic tables for the resource
 * classes at the given URL.
 */
public class CreateUnsupportedTable
{
    /**
     * Static, so the value persists across instances in one JVM. It is reset at the start of
     * each table creation attempt.
     */
    private static boolean tablesCreated = false;
    private String wpsinstalllocation = "";
    private String wpcpdburl = "";
    private String wpcpdbuser = "";
    private String wpcpdbpassword = "";
    private String dblibrary = "";
    private String dbdriver = "";
    private String dbtype = "";
    private String wpcpresourceurl = "";



    /**
     * 	Main process that creates the dynamic tables for the given
     * 	resources in the given database
     *
     *	@param installLocation	Install location
     *	@param url				DB URL
     *	@param user			    User name for database
     *	@param password		    Password for database
     *	@param library			Library location
     *	@param driver			DB driver name
     *	@param type			    DB Type
     *	@param resourceUrl      WPCP Resource URL
     * 	
     * 
     */
    public void process(String installLocation,
            String url, 
            String user,
            String password, 
            String library, 
            String driver,
            String type,
            String resourceUrl )
    {
        wpsinstalllocation = installLocation; 
        wpcpdburl = url; 
        wpcpdbuser = user;
        wpcpdbpassword = password; 
        dblibrary = library; 
        dbdriver = driver;
        dbtype = type;
        wpcpresourceurl = resourceUrl;  
        String dbtLocation = wpsinstalllocation + "/config/DBTransfer/wps";
        
        // A null resource URL only triggers a warning and is still passed on to createTables.
        if( wpcpresourceurl != null)       
        	System.out.println("Resources found at: " + wpcpresourceurl);
        else
        { 	System.out.println("WARNING: Resource URL has NOT been set, If you have any resource classes to load please set this value in wpconfig.properties"); 
        }
        
        //Connect to the database
        
        System.out.println("Connection to: " + dbdriver );
        Connection conn = null;
        try
        {
        	// Loading the class lets an older JDBC driver register itself with DriverManager. A
        	// failure is only printed and processing continues.
        	Class.forName(dbdriver);
        	System.err.println("Driver loaded successfully");
        }
        catch (Exception ex) {
        	System.err.println("Could not load driver");
        	System.err.println (ex);
        }
        
        try
        {
            // If the connection fails, conn stays null and is still passed on.
            conn = DriverManager.getConnection (wpcpdburl, wpcpdbuser, wpcpdbpassword);
        }
        catch (Exception ex) {
        	System.err.println("Could not connect to database");
        	System.err.println (ex);
          }                

        System.err.println("Connection open to " +  wpcpresourceurl);
        try
       {
           // Only these two exceptions are caught here. Runtime exceptions end process without the
           // commit below.
           tablesCreated = false;
           tablesCreated = TableCreationUtility.createTables(wpcpresourceurl, dbtype,wpsinstalllocation, conn);
       }
       catch(IntrospectionException ie)
       {
            System.err.println(ie);
       }
       catch(MalformedURLException mue)
       {
            System.err.println(mue);
       }
       catch(RuntimeException re)
       {
            closeConnection(conn);
            throw re;
       }
        
       if(tablesCreated)
       	System.out.println("Dynamic tables created successfully");
       else
       	System.out.println("No Dynamic tables were created for this transfer");
       
        //commit and close the connection at this point
        try
        {
        	// Commit comes before close so the created tables persist when auto-commit is off. Any
        	// exception here, including a null conn, is only printed.
        	conn.commit();
        	conn.close();
        	System.err.println("Connection committed and closed...");
        }
        catch (Exception ex)
        {
        	System.err.println(ex);
        	closeConnection(conn);
        }

    }

    private static void closeConnection(Connection conn)
    {
        if (conn == null)
            return;
        try
        {
            conn.close();
        }
        catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

		
    /**
     *  Creates a new CreateUnsupportedTable object and runs process with the command line arguments.
     *
     *  @param  args arguments [installLocation, wpcpdburl, wpcpdbuser, wpcpdbpassword, dblibrary, dbdriver,dbtype, wpcpresurl]
     */
    public static void main(String[] args)
    {
        CreateUnsupportedTable cut = new CreateUnsupportedTable();
        // Needs at least eight arguments, in the order listed above.
        cut.process(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7] );
    }




}
