package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Builds a Windows batch file and a Unix shell script that run the Cloudscape FileExport tool once
 * per table. It also writes a temp properties file. The settings are static, so every instance
 * shares the values stored by the latest process call.
 */
public class CSTextProcessor
{
    private static String wpsinstalllocation;
    private static String prefix;
    private static String lookaside;
    private static String dburl;
    private static String dbuser;
    private static String dbpassword;
    private static String dblibrary;
    private static String dbdriver;
    private static String schemalist;
    private static String wmmdbuser;
    private static String wpcpdbuser;
    private static String wasinstalllocation;
   

    /**
     * Main constructor, resets the shared settings
     *
     */
    public CSTextProcessor()
    {
        // Resets the shared settings to empty strings, so a new instance does not carry values
        // from an earlier run in the same JVM.
        wpsinstalllocation  = "";
        prefix              = "";
        lookaside           = "";
        dburl               = "";
        dbuser              = "";
        dbpassword          = "";
        dblibrary           = "";
        dbdriver            = "";
        schemalist          = "";
        wmmdbuser           = "";
        wpcpdbuser          = "";
        wasinstalllocation  = "";
    }

    /**
     * 	Call method to create the row (for windows) of each command
     * 	which contains the call to the cloudscape export class
     *
     *	@param tableName	Name of the table being processed
     *  @param prefix	   prefix
     * 	@param schema		Schema to use for the name of the database being processed
     *	@param wasHome		WAS Home location
     *  @param wpshome      WPS home location	
     * 
     * 	@return			The row is formatted and returned
     */
    public String createScriptEntry(String tableName, String prefix, String schema, String wasHome, String wpshome)
    {

        String temp = null;

        // Only the "cswps." prefix produces an entry. For any other prefix the method returns
        // null.
        if(prefix.equals("cswps."))
        {
            // wpshome has its forward slashes turned into backslashes, but wasHome is used as
            // given. For example, wpshome "C:/WPS", schema "feedback" and table "USER_DESC" give
            // FEEDBACK.\"USER_DESC\" and "C:\WPS"\config\DBTransfer\wps\USER_DESC.dat. The
            // classpath is separated by ';', and the database path depends on the CLOUD_HOME that
            // process sets in the batch header.
            temp = "\"" + wasHome + "\\java\\bin\\java\" -ms32M -mx256M -classpath \"" + replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\db2j.jar;" + 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\db2jtools.jar;" + 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\db2jcview.jar;" + 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\jh.jar;" + 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\db2jcc.jar;" + 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\\shared\\app\\cloudscape\\db2jnet.jar;\"" +
            												" com.ibm.db2j.tools.FileExport jdbc:db2j:\"%CLOUD_HOME%\"\\WPS50 " + 
            												schema.toUpperCase() + ".\\\""+tableName+"\\\" \""+ 
            												replaceAllInstancesOf(wpshome,"/","\\")  + "\"\\config\\DBTransfer\\wps\\" + 
            												tableName+".dat \"%CLOUD_HOME%\"\\CSExport.ctl"+	" \n";
        }

        return temp;
    }
    
    
    /**
     * 	Call method to create the row (for unix) of each command
     * 	which contains the call to the cloudscape export class
     *
     *	@param tableName		Name of the table being processed
     *  	@param prefix	  	prefix
     * 	@param schema		Schema to use for the name of the database being processed
     *	@param wasHome		WAS Home location
     *  	@param wpshome      WPS home location	
     * 
     * 	@return			The row is formatted and returned
     */
    public String createUnixScriptEntry(String tableName, String prefix, String schema, String wasHome, String wpshome)
    {

        String temp = null;

        if(prefix.equals("cswps."))
        {
            // On Unix the paths are used as given, the classpath is separated by ':', and the
            // database is read from wpshome/cloudscape/wps50. The table name is wrapped in escaped
            // quotes and the schema is upper-cased, as in the Windows entry.
            temp =  "\"" + wasHome + "/java/bin/java\" -ms32M -mx256M -cp " + wpshome  + "/shared/app/cloudscape/db2j.jar:" + 
            												wpshome  + "/shared/app/cloudscape/db2jtools.jar:" + 
            												wpshome  + "/shared/app/cloudscape/db2jcview.jar:" + 
            												wpshome  + "/shared/app/cloudscape/jh.jar:" + 
            												wpshome  + "/shared/app/cloudscape/db2jcc.jar:" + 
            												wpshome  + "/shared/app/cloudscape/db2jnet.jar com.ibm.db2j.tools.FileExport jdbc:db2j:\"" +
            												wpshome + "/cloudscape\"/wps50 " + 
            												schema.toUpperCase() + ".\\\""+tableName+"\\\" " + 
            												wpshome  + "/config/DBTransfer/wps/" + 
            												tableName+".dat \"" + wpshome + "\"/cloudscape/CSExport.ctl"  +" \n";
        }

        return temp;
    }    

    /**
     * 	Main process that writes the cloudscape export scripts and a temp
     * 	properties file for the given schemas
     *
     *	@param installLocation	Install location
     *	@param dbPrefix	 		DB Prefix
     *	@param lookasideValue	Lookaside value
     *	@param url				DB URL
     *	@param user				User name for database
     *	@param password			Password for database
     *	@param library			Library location
     *	@param driver			DB driver name
     *	@param schemaList		Schemas needed
     *  @param wmmUser          WMM db user
     *	@param wpcpUser			WPCP db user
     *	@param wasLocation		WAS Home location	
     * 	
     * 
     */
    public void process(String installLocation, String dbPrefix, String lookasideValue, String url, String user, 
            String password, String library, String driver, String schemaList,
            String wmmUser, String wpcpUser, String wasLocation )
    {
        System.out.println("Starting Main in CSTextprocessor");
        
        // These static fields are overwritten on every call and stay set after it returns.
        wpsinstalllocation = installLocation; 
        prefix = dbPrefix;
        lookaside = lookasideValue; 
        dburl = url; 
        dbuser = user;
        dbpassword = password; 
        dblibrary = library; 
        dbdriver = driver; 
        schemalist = schemaList;
        wmmdbuser = wmmUser; 
        wpcpdbuser = wpcpUser; 
        wasinstalllocation = wasLocation;
        
        // Both scripts and temp.properties are written here. The directory is not created, so it
        // must already exist.
        String dbtLocation = wpsinstalllocation + "/config/DBTransfer/wps/"; 
        String tempPropFile = "";
        
        System.out.println("prefix is: " + prefix);
        // For "cswps." the file holds four lines: URL, user, password and driver. For any other
        // prefix it is written empty.
        if(prefix.equals("cswps."))
        {
            tempPropFile = dburl +
            "\n" +
            dbuser + 
            "\n" +
            dbpassword +
            "\n" +
            dbdriver;
        }    
                
        try
        {
            Database db = new Database(dbdriver);

            db.init(prefix, dburl, dbuser,dbpassword);
            try
            {
            boolean giveMeAllSchemas = false;

            /**
             * in the case where the user wants a specific list of schemas, the schemas are taken from what is
             * given in the command line.
             */
            Set schemas;
            if (!giveMeAllSchemas)
            {
                // Names are upper-cased. The TreeSet keeps schemas sorted and drops those that
                // compare equal, so Schema must be comparable. An empty list yields scripts with
                // only their headers.
                StringTokenizer tok = new StringTokenizer(schemalist, ",");
                schemas = new TreeSet();
                while(tok.hasMoreTokens())
                {
                    schemas.add(new Schema(tok.nextToken().toUpperCase()));
                }
            }
            else
            { 
            schemas = db.getSchemas();
            }

            Map tableMap = new HashMap();
            Map tableMap2 = new HashMap();
            Iterator iter = schemas.iterator();
            while (iter.hasNext())
            {
                Schema thisSchema = (Schema) iter.next();

                System.out.println("Processing Schema " + thisSchema);
                Set tables = db.getTables(thisSchema);
                Iterator tableIter = tables.iterator();

                int i = 1;

                while (tableIter.hasNext())
                {
                    Table thisTable = (Table) tableIter.next();
                    tableMap.put(thisTable, db.getColumns(thisSchema, thisTable));
                    tableMap2.put(thisSchema, thisTable);
                }
            }

                // The call to create the *.dat files of the cloudscape database
                String csexport = "echo off\n echo CLOUDSCAPE Export initialized, setting CLOUD_HOME to " + replaceAllInstancesOf(wpsinstalllocation,"/","\\") + "\\cloudscape\n set CLOUD_HOME=" + replaceAllInstancesOf(wpsinstalllocation,"/","\\") + "\\cloudscape\n";
                // The Windows header sets CLOUD_HOME to the install location's cloudscape folder,
                // which every Windows entry uses. The Unix entries use absolute paths, so no
                // variable is set here.
                String csUnixExport = "echo off\n echo CLOUDSCAPE Export initialized, setting environment\n";
                // Numbers the "Done Exporting" lines from 1, so the last number printed equals the
                // final j.
                int progressCount = 1;
                int informixColCount = 0;

                iter = tableMap.keySet().iterator();
                
                Iterator iter2 = schemas.iterator();

                System.out.println("Begin adding DB Items to work queue...");
                int j = 0;
                // iterate through all schemas in system
                while(iter2.hasNext())
                {
                	Schema thisSchema = (Schema) iter2.next();
                	// Tables are read again from the database for each schema in the same sorted
                	// order.
                	Set tables = db.getTables(thisSchema);
                	Iterator tableIter = tables.iterator();
                	// iterate through all of the tables in system
                	while (tableIter.hasNext())
                	{
				j++;
				Table table = (Table) tableIter.next();

                	    System.out.println("Adding DB Item " + table.getName() + " to work queue.");
		
	                	// Selects the schema name written into the entry. FEEDBACK, PZNADMIN and
	                	// EJB keep their own names, and the WPCP and WMM users match their
	                	// schemas. Any other schema is exported under dbuser. Checks run in this
	                	// order and ignore case, so if wpcpdbuser equals wmmdbuser the WPCP branch
	                	// wins.
	                	if(thisSchema.getName().equalsIgnoreCase("FEEDBACK")) 
	                	{
	                	    csexport += createScriptEntry(table.getName(), prefix, "FEEDBACK", wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix, "FEEDBACK", wasinstalllocation, wpsinstalllocation );
	                	}
	
				else if(thisSchema.getName().equalsIgnoreCase("PZNADMIN")) 
	                	{
	                	    csexport += createScriptEntry(table.getName(), prefix, "PZNADMIN", wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix, "PZNADMIN", wasinstalllocation, wpsinstalllocation );
	                	}
	                    
				 else if (thisSchema.getName().equalsIgnoreCase("EJB"))
				{
					csexport += createScriptEntry(table.getName(), prefix, "EJB", wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix, "EJB", wasinstalllocation, wpsinstalllocation );
				}

				else if(thisSchema.getName().equalsIgnoreCase(wpcpdbuser)) 
	                	{
	                	    csexport += createScriptEntry(table.getName(), prefix, wpcpdbuser, wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix, wpcpdbuser, wasinstalllocation, wpsinstalllocation );
	                	}
	
				else if(thisSchema.getName().equalsIgnoreCase(wmmdbuser)) 
	                	{
	                	    csexport += createScriptEntry(table.getName(), prefix, wmmdbuser, wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix, wmmdbuser, wasinstalllocation, wpsinstalllocation );
	                	}
				
	                	else
	                	{
	                	    csexport += createScriptEntry(table.getName(), prefix, dbuser, wasinstalllocation, wpsinstalllocation );
	                	    csUnixExport += createUnixScriptEntry(table.getName(),prefix,dbuser, wasinstalllocation, wpsinstalllocation );
	                	}

		                // A progress line follows every entry in both scripts.
		                csexport += "echo Done Exporting DB Item " + progressCount + "\n";
		                csUnixExport += "echo Done Exporting DB Item " + progressCount + "\n";
		                progressCount++;
                	  }
                  }                
              System.out.println(j + " items exported from cloudscape.");


            /* This code is for creating the export batches	*/
            createPropertiesFile(csexport,"CSExport.bat",dbtLocation);
            createPropertiesFile(csUnixExport,"CSExport.sh",dbtLocation);

	    /* Temp file containing login info	 */
	    createPropertiesFile(tempPropFile,"temp.properties",dbtLocation);
                                    
            }
            finally
            {
	    db.close();
            }
	}

         catch(Exception e)
         {
            // Any failure is printed and passed on to the caller. The scripts and temp file are
            // written only if nothing failed before them.
            e.printStackTrace();
            throw new RuntimeException(e);
         }
    }


    /**
     * 	Create properties file from string passed in.
     *
     *	@param content	Content to write to file
     *	@param name	 	File name
     *	@param directory		Directory the file is written to
     * 
     */
    public void createPropertiesFile(String content, String name, String directory)
    {
        try
        {
	        // Overwrites any existing file of that name and writes the content as UTF-8.
	        File file = new File(directory,name);
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"UTF8"));
            try
            {
                out.write(content);
            }
            finally
            {
                out.close();
            }
            
        }
        catch (Exception e)
        {
            // Failure is printed and passed on to the caller, and the text "Level.SEVERE" is
            // printed literally.
            System.out.println("Level.SEVERE, Error creating file! ");
            throw new RuntimeException(e);
        }
    }


    /**
     *  Takes an existing string and replaces all instances of toReplace and replaces them with with
     *
     *  @param  bigString String to search and replace in
     *  @param  toReplace Old value
     *  @param  with      New value
     */
    public String replaceAllInstancesOf(String bigString, String toReplace, String with)
    {
        // For example, "C:/IBM/WPS" with "/" replaced by "\" gives "C:\IBM\WPS".
        return join(split(bigString, toReplace), with);
    }


    /**
     *  Takes an existing string and splits it based upon the delimiter String.
     *  It then places all of the split portions into a list.
     *
     *  @param  string String that needs to be split
     *  @param  delimiter Delimiter for the string
     */
    public List split(String string, String delimiter)
    {
        List result = new ArrayList();
        // The delimiter must be non-empty. With "", indexOf returns 0 each time and the loop never
        // ends.
        int index = string.indexOf(delimiter);
        String tempString = string;

        while (index != -1)
        {
            result.add(tempString.substring(0, index));
            tempString = tempString.substring(index + delimiter.length());

            index = tempString.indexOf(delimiter);
        }

        // The remainder is always added, so the list has at least one element. For example,
        // "a//b/" split on "/" gives ["a", "", "b", ""], and a string without the delimiter gives
        // just itself.
        result.add(tempString);

        return result;
    }


    /**
     *  Takes an existing list and joins each of them together with a given join string.
     *  A new string is returned.
     *
     *  @param  list Source list of strings to join together
     *  @param  delimiter Delimiter for the the string items within the list
     */
    public String join(List list, String delimiter)
    {
        StringBuffer result = new StringBuffer();

        int count = 0;

        Iterator i = list.iterator();
        while (i.hasNext())
        {
            Object element = i.next();

            // The delimiter goes only between elements, so an empty list gives "" and a single
            // element is returned unchanged.
            if(count > 0)
            	result.append(delimiter);
            result.append(element.toString());

            count++;
        }

        return result.toString();
    }

    /**
     *  Creates a new CSTextProcessor object and runs process with the command line arguments.
     *
     *  @param  args the twelve arguments passed on to process, in the same order
     */
    public static void main(String[] args)
    {
        CSTextProcessor cstp = new CSTextProcessor();
        // Needs at least twelve arguments, or an ArrayIndexOutOfBoundsException ends the run.
        cstp.process( args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7],args[8], args[9], args[10], args[11] );
    }
}
