/*
 * Ant task that runs one database action chosen by the action attribute: print usage, check that
 * per-domain Ant properties exist, load the JDBC driver class, open a test connection, check
 * whether the database exists, run SQL script files, or write WebMod configuration data to a file.
 * execute() first reads two safe-mode project properties and skips all work if either one is set.
 * Otherwise it dispatches on the action, and most branches first call initializeDbProperties. That
 * method resolves the connection settings, builds the library path, picks a cached class loader,
 * collects SQL file paths and sets JVM system properties, leaving the results in fields that the
 * later calls read. The helper methods forward to SqlProcessor and return an int status where 0
 * means success, and a nonzero status makes execute throw a BuildException when failOnError is
 * true.
 */
package com.ibm.wps.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.tools.ant.AntClassLoader;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Property;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;

/**
 * The SqlProcessorTask class is an extension of the Ant task class.
 * It is uses the SqlProcessor utilities to execute sql scripts
 */
public class SqlProcessorTask extends Task
{
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + 
                                            "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. " + 
					                        "US Government Users Restricted Rights - Use, duplication or " + 
					                        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /*
     * Actions
     */
    static final String[] checkDriverArg       = { "-check-driver" };
    /**
     * These one-element flag arrays go to SqlProcessor.process in the same argument position where
     * executeSqlScript passes the SQL file paths, so one entry point receives either a check flag
     * or a list of scripts.
     */
    static final String[] checkConnectionArg   = { "-check-connection" };
    static final String[] checkDbExistArg      = { "-check-db-exist" };
    /**
     * The action strings are matched with equals against the action attribute in execute, so
     * matching is case-sensitive and "Print-Usage" falls through to the unknown-action branch.
     */
    static final String   printUsage           = "print-usage";
    static final String   validateDbSettings   = "validate-db-settings";
    static final String   validateDbDriver     = "validate-db-driver";
    static final String   validateDbConnection = "validate-db-connection";
    static final String   executeSqlScripts    = "execute-sql-scripts";

    /**
     * Selects the branch that needs the outputFilename attribute and uses dbSchema, falling back
     * to dbUser when no schema is set.
     */
    static final String   queryWebModConfigData = "query-webmod-config-data";
    
    /**
     * Selects the branch that reports its outcome through the project property named by
     * errorConditionProperty instead of failing the build.
     */
    static final String  existDatabase = "exist-database";
    
    /*
     * DB Types
     */
    static final String DB_TYPE_DB2_ZOS = "db2_zos";
    
    /*
     * Task settings
     */
    private boolean failOnError = true;

    /*
     * Database settings 
     */
    private String dbdomain        = "";
    /**
     * Created lazily by createClasspath or initializeDbProperties; in dbdomain mode the DbLibrary
     * property value is handed to setPath on this same object.
     */
    private Path   dbLibraryPath   = null;
    /**
     * Holds the FileSet objects from nested sqlfiles elements; they are turned into absolute file
     * paths only in initializeDbProperties.
     */
    private List dbSqlFiles       = new ArrayList();
    /**
     * Holds Property objects from nested jvmparam elements; initializeDbProperties applies them as
     * JVM-wide system properties.
     */
    private List parameterList    = new ArrayList();
    private String action          = "";
    /**
     * Passed unchanged to every SqlProcessor.process call.
     */
    private boolean allStatementsOptional 	= false;

    /*
     *  Database properties specified as ant properties
     */
    private String dbType          = "";
    /**
     * These start as empty strings, but in dbdomain mode initializeDbProperties overwrites them
     * with getProperty results, which are null when a property is undefined.
     */
    private String dbDriver        = "";
    private String dbDriverDs      = "";
    private String dbLibrary       = "";
    /**
     * Display-only list of library files joined with " | ", built by initializeDbProperties and
     * shown in driver-failure hints and in printProperties.
     */
    private String printDbLibrary  = "";
    private String dbSchema        = "";
    private String dbUrl           = "";
    private String dbName          = "";
    private String dbUser          = "";
    private String dbPassword      = "";
    private String outputFilename  = "";
    /**
     * Name of the project property that the exist-database action sets to DbExist,
     * InvalidCredentials or DbNotExist.
     */
    private String errorConditionProperty  = "";
 
    /*
     * Other settings
     */
    private String[] sqlFiles = new String[0];
    
    /**
     * Assigned by initializeDbProperties from the shared cache and passed to every SqlProcessor
     * call; it stays null until that method has run.
     */
    private AntClassLoader dbLibraryClassLoader;
    /**
     * Static cache keyed by driver class name and shared by every instance of this task in the
     * JVM, so a later run with the same driver name reuses the first loader and the library path
     * it was built with; access is synchronized on the table itself.
     */
    private static Hashtable dbLibraryClassLoaderList = new Hashtable();

    /**
     * When false, nonzero results and usage errors are only printed, and execution continues with
     * whatever values were resolved.
     */
    public void setFailOnError(boolean value) {
        failOnError = value;
    }
    
    /**
     * For validate-db-settings this may be a comma-separated list; the other actions use it as one
     * domain name prefix.
     */
    public void setDbdomain(String dbDomainList) {
      dbdomain = dbDomainList;
    }

    public void setAction(String tmpDbAction) {
      action = tmpDbAction;
    }

    public void setAllstatementsoptional(boolean value) {
        allStatementsOptional = value;
    }
    
    /**
     * Each nested sqlfiles element appends one FileSet, so several elements combine in the order
     * they appear.
     */
    public void addSqlfiles(FileSet sqlfiles) {
      dbSqlFiles.add(sqlfiles);
    }
  
    /**
     * Each nested jvmparam element appends one Property; its name and value are read only when
     * initializeDbProperties runs.
     */
    public void addJvmparam(Property jvmparam) {
      parameterList.add(jvmparam);
    }
  
    /**
     * Each classpath element adds a new nested path to the one shared dbLibraryPath, so repeated
     * elements accumulate rather than replace each other.
     */
    public Path createClasspath() {
      if (dbLibraryPath == null) {
          dbLibraryPath = new Path(project);
      } // endif
      return dbLibraryPath.createPath();
    } // end createClasspath()

    public void setDbtype(String tmpDbType) {
      dbType = tmpDbType;
    } // end setDbtype(String)

    public void setDbdriver(String tmpDbDriver) {
      dbDriver = tmpDbDriver;
    } // end setDbdriver(String)
    
    public void setDbdriverds(String tmpDbDriverDs) {
      dbDriverDs = tmpDbDriverDs;
    }

    public void setDbUser(String tmpDbUser) {
      dbUser = tmpDbUser;
    } // end setDbUser(String)

    public void setDbPassword(String tmpDbPassword) {
      dbPassword = tmpDbPassword;
    } // end setDbPassword(String)
  
    public void setDbUrl(String tmpDbUrl) {
      dbUrl = tmpDbUrl;
    } // end setDbUrl(String)
    
    public void setOutputFilename(String tmpOutputFilename) {
    	outputFilename = tmpOutputFilename;
    } 
      
    /**
     * Ant calls this for the errorcondtionproperty attribute, matching the spelling printed by
     * printUsage and by the exist-database branch.
     */
    public void setErrorcondtionproperty(String value) {
      errorConditionProperty = value;
    } 
    
    
    
    /**
     * Runs one action per invocation: it checks the safe-mode flags, dispatches on action, lets
     * the chosen branch set a status and an error text, and finally turns a nonzero status into a
     * BuildException when failOnError is set.
     */
    public void execute() {
      int dbSafeModeValue = 0;
      String errMsg = "";
      // DbSafeMode counts only if its value is "false" in any letter case; isDbSafeMode counts as
      // set whenever it is defined, whatever its value.
      String dbSafeMode = getProject().getProperty("DbSafeMode");
      String isDbSafeMode = getProject().getProperty("isDbSafeMode");
            
      if (dbSafeMode == null) {
    	    dbSafeMode = "false";
      } // endif
      // Any defined isDbSafeMode is normalized to "true", so even isDbSafeMode=false skips the
      // database work.
      if (isDbSafeMode == null) {
    	    isDbSafeMode = "false";
      } else {
          isDbSafeMode = "true";
      }
      
      // Both flags must be off for any action to run; otherwise only the skip message in the else
      // branch is printed.
      if ( (dbSafeMode.toLowerCase()).equals("false") && (isDbSafeMode.equals("false"))) {
          System.out.println("");
          System.out.println("");
          System.out.println("action: " + action);
          System.out.println("_________________________________________________________");
          
          
          if (action.equals(SqlProcessorTask.printUsage)) {
		        printUsage();
          } else if (action.equals(SqlProcessorTask.validateDbSettings)){
              // This action never calls initializeDbProperties and reads only project properties,
              // so it needs no driver, class loader or library.
              dbSafeModeValue = checkDbDomains();
              if (dbSafeModeValue == 0) {
                System.out.println("All antproperties for " + dbdomain + " exist.");
              }
              // Every branch assigns errMsg, but it is used only by the final check when the
              // status is nonzero.
              errMsg = "Validation of Dbsettings for the dbdomais " + dbdomain + " was not successful.";
		  } else if (action.equals(SqlProcessorTask.validateDbDriver)) {
	          initializeDbProperties();
	          // Uses the loader chosen by initializeDbProperties, so the driver class is searched
	          // in the DbLibrary files and the parent loader.
	          dbSafeModeValue = validateDbDriver(dbDriver, allStatementsOptional, dbLibraryClassLoader);
	          if (dbSafeModeValue == 0) {
	            System.out.println("The validation of " + dbdomain + ".DbDriver " + 
	                               dbDriver + " was successful.");
	          } else {
	        	printProperties();
	            System.out.println("");
		        System.out.println("Please check if the file(s): ");
		        System.out.println(printDbLibrary);
		        System.out.println("contain(s) the class file " + dbDriver);
		        System.out.println("");
	          }
	          errMsg = "Validate DbDriver: The " + dbdomain + 
	                   ".DbDriver: " + dbDriver + " could not be found.";
	          
	          //
	          // Check DbDriverDs optionally
	          if (dbSafeModeValue == 0 && dbDriverDs != null) {
	              // The DbDriverDs class is checked only after DbDriver succeeded, and errMsg is
	              // replaced so a failure here names the DbDriverDs class.
	              dbSafeModeValue = validateDbDriver(dbDriverDs, allStatementsOptional, dbLibraryClassLoader);
	              if (dbSafeModeValue == 0) {
	                System.out.println("The validation of " + dbdomain + ".DbDriverDs " + 
	                                   dbDriverDs + " was successful.");
	              } else {
	            	printProperties();
	                System.out.println("");
	    	        System.out.println("Please check if the file(s): ");
	    	        System.out.println(printDbLibrary);
	    	        System.out.println("contain(s) the class file " + dbDriverDs);
	    	        System.out.println("");
	              }
	              errMsg = "Validate DbDriver: The " + dbdomain + 
	                       ".DbDriverDs: " + dbDriverDs + " could not be found.";
	          } // endif
	          
	      } else if (action.equals(SqlProcessorTask.validateDbConnection)){
		      initializeDbProperties();
  
		      // The URL must contain DbName as a plain substring unless the type is db2_zos
		      // (case-insensitive); for example a URL ending in "/WPSDB" with DbName WPSDB passes.
		      // Without a dbdomain, dbName stays "", and indexOf("") returns 0, so the check
		      // passes.
		      if (dbUrl.indexOf(dbName) == -1 && !DB_TYPE_DB2_ZOS.equalsIgnoreCase(dbType)) {
                  // A failed name check sets a nonzero status without opening any connection.
                  dbSafeModeValue = -1;
                  System.out.println("The DbUrl (" + dbUrl + ") does not contain the DbName (" + dbName + ").");
              }
              else {
		          // Driver, URL, user and password are taken from the fields resolved by
		          // initializeDbProperties.
		          dbSafeModeValue = validateDbConnection(dbDriver,dbUrl,dbUser,dbPassword,allStatementsOptional, dbLibraryClassLoader);
              }
    		      
              if (dbSafeModeValue == 0) {
                  System.out.println("The validation of the database connection to " +
	                                   dbdomain + "." + dbUrl + 
	                                   " was successful.");
              } else {
	            	printProperties();
              }
              errMsg = "Validate DbConnection: Database connection to " + dbdomain +
	                   "." + dbUrl + " could not be established.";
	      } else if (action.equals(SqlProcessorTask.executeSqlScripts)){
		      initializeDbProperties();
	          // 
	          // Check Sql Files settings
	          //	        
	          if (sqlFiles.length == 0) {
	            // With failOnError false the task still goes on to call executeSqlScript with the
	            // empty array.
	            System.out.println("Missing sqlfiles - use 'sqlfiles' element to specify your sqlfiles");
	            printUsage();
	            if (failOnError) {
	                  throw new BuildException("Wrong usage of the " + getTaskName() +
	                                           " task!");  
	            } // endif
	          } // endif
	          // The absolute paths gathered from all sqlfiles FileSets are passed in the order the
	          // scanners listed them.
	          dbSafeModeValue = executeSqlScript(sqlFiles,dbDriver,dbUrl,dbUser,dbPassword,allStatementsOptional, dbLibraryClassLoader);
	          if (dbSafeModeValue == 0) {
	              System.out.println("The database was updated successfully.");
	          } else {
		        	printProperties();
	          }
	          errMsg = "Error during the execution of the sql files.";
	      } else if (action.equals(SqlProcessorTask.queryWebModConfigData)) {
	    	  initializeDbProperties();
	    	  // Check output file name
	    	  if (outputFilename.equals("")) {
		            // Status 1 here produces the generic WebMod error message below if failOnError
		            // is set.
		            System.out.println("Missing outputFilename - use 'outputFilename' attribute");
		            dbSafeModeValue = 1;
	    	  } else {
	    		  // Check dbSchema
	    		  if (dbSchema.equals("")) {
	    			  // dbSchema is null when DbSchema is undefined, and then equals throws, so
	    			  // this default applies only to an explicitly empty value.
	    			  dbSchema = dbUser;
	    		  } 
	    		  // The wrapper turns any exception from SqlProcessor into status 1, so this
	    		  // branch reports failure through the status, never by propagating the exception.
	    		  dbSafeModeValue = queryWebModConfigData(dbDriver, dbUrl, dbUser, dbPassword, dbSchema, outputFilename, dbLibraryClassLoader);
	    		  if (dbSafeModeValue == 0) {
	    			  System.out.println("The select of WebMod data was successful.");
	    		  } else {
	    	        	printProperties();
	    		  }
	    	  }
	    	  errMsg = "Error during the the select of WebMod data.";
	      } else if (action.equals(SqlProcessorTask.existDatabase)) {
        	  initializeDbProperties();
        	  // Check error condition property name
        	  if (errorConditionProperty.equals("")) {
                dbSafeModeValue = 1;
                System.out.println("Missing errorcondtionproperty - use 'errorcondtionproperty' attribute");
        	  } else {
        	      // Status 0 means the database exists, 6 means invalid credentials and 5 means it
        	      // does not exist; each of these sets status 0 so the build continues and later
        	      // targets can test the property, while any other code yields 1.
        	      int dbExistValue = validateDbExist(dbDriver,dbUrl,dbUser,dbPassword,allStatementsOptional, dbLibraryClassLoader);
        	      if (dbExistValue == 0) {
        		      // Database exists - skip database creation and update
        	          System.out.println("Database already exist. Skip database creation for domain " + dbdomain);
        	          // The property is set on the project so later targets in the same build can
        	          // read it.
        	          project.setProperty(errorConditionProperty, "DbExist");
        	          dbSafeModeValue = 0;
        	      } else if (dbExistValue == 6) {
            		  // Db User /password not valid
        	          System.out.println("Username / Password not valid for domain " + dbdomain);
        	          project.setProperty(errorConditionProperty, "InvalidCredentials");
        	          dbSafeModeValue = 0;
        	      } else if (dbExistValue == 5) {
        		      // Create and update database
    	              System.out.println("Database does not exist and will be created for domain " + dbdomain);
        	          project.setProperty(errorConditionProperty, "DbNotExist");
        	          dbSafeModeValue = 0;
        	      } else {
        	          dbSafeModeValue = 1;
        	      }
        		  errMsg = "Error while checking database existance...";
        	  }
	      } else {
		       // Unknown actions print usage and yield status 1, which fails the build only when
		       // failOnError is true.
		       System.out.println("The specified action does not exist: " + action);
		       printUsage();
		       dbSafeModeValue = 1;
		       errMsg = "The value for the attribute action is not valid.";
	      } // end if
	      
	      System.out.println("_________________________________________________________");
	      
	      // Reached by every branch except the usage errors that throw earlier; success or a
	      // disabled failOnError lets the build continue.
	      if ((0 != dbSafeModeValue) && (failOnError)) {
	 	       throw new BuildException("ERROR: " + errMsg);
	      } // end if
     } else {
         // The printed values are the normalized ones, so isDbSafeMode always appears here as
         // "true".
         System.out.println("Skip Database config:");
         System.out.println("     DbSafeMode   is set to " + dbSafeMode);
         System.out.println("     isDbSafeMode is set to " + isDbSafeMode);
     }
 } // end execute()

   //
   //  Auxiliary Methods
   //
   private void initializeDbProperties(){
      // Resolves settings either from "<domain>.X" and "<dbtype>.X" project properties when
      // dbdomain is set, or from the task attributes otherwise. It then fills dbLibraryPath,
      // printDbLibrary, dbLibraryClassLoader and sqlFiles, and applies the jvmparam and DbType
      // system properties.
      Project ctx = getProject();
      //
      // Check DbProperties
      //
      // Else: printUsage and 
      //    dbtype, dburl, dbuser, dbdriver 
      //		 dbpassword must be set
      //
      if (!dbdomain.equals("")) {
          //
          // Get URLs and class files
          //
	      System.out.println("DbDomain: " + dbdomain);
          // Keys use the lowercased domain name, so domain "Release" reads "release.DbType",
          // "release.DbUrl" and so on, overwriting any attribute values.
          dbType = ctx.getProperty(dbdomain.toLowerCase() + ".DbType");
          dbUrl = ctx.getProperty(dbdomain.toLowerCase() + ".DbUrl");
          dbUser = ctx.getProperty(dbdomain.toLowerCase() + ".DbUser");
          dbPassword = ctx.getProperty(dbdomain.toLowerCase() + ".DbPassword");
	      dbSchema = ctx.getProperty(dbdomain.toLowerCase() + ".DbSchema");
	      dbName = ctx.getProperty(dbdomain.toLowerCase() + ".DbName");
          // All six domain properties must be defined before the type-level properties are looked
          // up.
          if ((dbType != null) &&
              (dbUrl != null) &&
              (dbUser != null) &&
              (dbPassword != null) &&
	      (dbSchema != null) &&
	      (dbName != null)) {
              // Type-level keys use the lowercased DbType value, for example DbType DB2 reads
              // "db2.DbDriver", "db2.DbDriverDs" and "db2.DbLibrary"; DbDriverDs may be undefined.
              dbDriver = ctx.getProperty(dbType.toLowerCase() + ".DbDriver");
              dbDriverDs = ctx.getProperty(dbType.toLowerCase() + ".DbDriverDs");
	          dbLibrary = ctx.getProperty(dbType.toLowerCase() + ".DbLibrary");
	          if ((dbDriver == null) ||
	              (dbLibrary == null)) {
	            // 
	            // Invalid dbdomain configuration
	            // print usage and display error
	            // 
	            printUsage();
	            // Without failOnError, processing continues with the null values that were read.
	            if (failOnError) {
	                  throw new BuildException("Wrong usage of the " + getTaskName() +
	                                            " task! - wrong dbtype: " + dbType);  
	            } // endif
	          } // endif
	        } else {
			  // 
			  // Invalid dbdomain configuration
			  // print usage and display error
			  // 
			  printUsage();
			  if (failOnError) {
				    throw new BuildException("Wrong usage of the " + getTaskName() +
				                             " task! - dbdomain " + dbdomain + " is wrong!");  
			  } // endif
	        } // endif
          // In dbdomain mode the DbLibrary property value becomes the library path, applied to the
          // existing path if classpath elements already created one.
          if (dbLibraryPath == null) {
            dbLibraryPath = new Path(project,dbLibrary);
          } else {
            dbLibraryPath.setPath(dbLibrary);
          }
	  } else if ((dbType == null) ||
	             (dbUrl == null) ||
		         (dbUser == null) ||
		         (dbPassword == null) ||
		         (dbDriver == null)) {
	    // 
	    // Invalid usage of the SqlTask
	    // Print usage and display error
	    // 
	    printUsage();
	    // In attribute mode, this check uses the fields exactly as the setters left them.
	    if (failOnError) {
		  throw new BuildException("Wrong usage of the " + getTaskName() +
		                           " task!");  
	    } // endif
	  } // endif
      //
      // Check DbLibrary settings
      //
      if (dbLibraryPath == null) {
          // An empty path here only leads to the warning below; the class loader is still created
          // with it.
          dbLibraryPath = new Path(project);
      } // endif
      // Path.list returns the individual resolved entries, so a DbLibrary value with several
      // path-separated jars yields several files.
      String[] libraryFiles = dbLibraryPath.list();
      if (libraryFiles.length == 0) {
        System.out.println("Warning: " + dbdomain + ".DbLibrary is not specified.");
        System.out.println("Use classpath element to specify the DbLibrary");
        System.out.println("");
      } else {
	    for (int i = 0; i < libraryFiles.length; i++) {
		  // A missing library file is only a warning; the action still runs and may then fail to
		  // load the driver.
		  if(!(new File(libraryFiles[i]).exists())) {
		    System.out.println("Warning: " + dbdomain + ".DbLibrary file " + libraryFiles[i] + " does not exist.");
		    System.out.println("");
		  } // endif
	      // Builds the display string, for example "a.jar | b.jar" for two entries.
	      if (printDbLibrary.equals("")) {
		      printDbLibrary = libraryFiles[i];
		  } else {
		      printDbLibrary = printDbLibrary + " | " + libraryFiles[i];
		  } // endif
		} // endfor
      } // endif
      
      //
      // Check if ClasserLoader for Driver already exists
      // Else create new ClassLoader
      //
      synchronized (dbLibraryClassLoaderList) {
          // The cache is keyed by driver name only, so two domains with the same driver share one
          // loader even if their libraries differ.
          if (dbLibraryClassLoaderList.containsKey(dbDriver)) {
              dbLibraryClassLoader = (AntClassLoader)dbLibraryClassLoaderList.get(dbDriver);
          } else {
              // The fourth argument makes the loader parent-first, so classes visible to this
              // task's own loader win over the same classes in DbLibrary.
              dbLibraryClassLoader = new AntClassLoader(this.getClass().getClassLoader(), project, dbLibraryPath, true);
              dbLibraryClassLoaderList.put(dbDriver, dbLibraryClassLoader);
          }
      }

      //
      // Check Sql Files settings
      //
      List sqlPaths = new ArrayList();
      for (Iterator it = dbSqlFiles.iterator(); it.hasNext();) {
          FileSet fileSet = (FileSet) it.next();
          // The scanner returns paths relative to the FileSet directory, so the absolute base
          // directory plus a file separator is prepended to each.
          DirectoryScanner ds = fileSet.getDirectoryScanner(project);
          String[] sourceFiles = ds.getIncludedFiles();
          String baseDir = ds.getBasedir().getAbsolutePath()
                                          + System.getProperty("file.separator");
          
          for (int i = 0; i < sourceFiles.length; i++) {
              String fileName = baseDir + sourceFiles[i];
              sqlPaths.add(fileName);
          }
      }
      // toArray reuses the current array only if it is large enough and otherwise allocates a new
      // one of the list's size; an empty list leaves a zero-length array.
      sqlFiles = (String[]) sqlPaths.toArray(sqlFiles);
      //
      // Process JVM parameters
      //
      for (Iterator it = parameterList.iterator(); it.hasNext();) {
        Property jvmParam = (Property)it.next();
        // These are JVM-wide system properties, so they stay set for later tasks in the same
        // build.
        System.setProperty(jvmParam.getName(),jvmParam.getValue());
      }
      //
      // Publish the database type as a system property
      //
      if (dbType != null) {
        // Published for code that reads the "DbType" system property; in dbdomain mode DbType can
        // be null only if failOnError was false.
        System.setProperty("DbType", dbType);
      } // endif
   } // end initializeDbProperties()

    /**
     * Validates every comma-separated domain in dbdomain. It returns 1 if any domain lacks a
     * required property or if two domains resolve to the same DbType.schema.DbName key, and 0
     * otherwise.
     */
    private int checkDbDomains( ) {
		 int errorCode = 0;
	     int dbError = 0;
	     Project ctx = getProject();
	     String dbValue = "";
	     Hashtable usedDbNames = new Hashtable();
	     
	     // For example "release, jcr" yields "release" and "jcr" after the trim below; an empty
	     // dbdomain yields no tokens and returns 0.
	     StringTokenizer dbDomains = new StringTokenizer(dbdomain,",");
	     while(dbDomains.hasMoreElements()) {
	       //
	       // Check DbProperties
	       // Check dbtype, dbname, dbschema, datasourcename, dburl, dbuser,
	       //		 dbpassword, dbdriver, dblibrary, jdbcProviderName for each dbdomain
	       //
	       dbError = 0;
	       // dbError is reset per domain so each domain gets its own success line or its own
	       // missing-property listing.
	       String dbDomain = ((String)dbDomains.nextElement()).trim();
	       String domainDbType = ctx.getProperty(dbDomain.toLowerCase() + ".DbType");
	       if (domainDbType == null) {
	         System.out.println("Warning: The property " + dbDomain + ".DbType does not exist.");
	         dbError = 1;
	       } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DbName") == null) {
		         System.out.println("Warning: The property " + dbDomain + ".DbName does not exist.");
		         dbError = 1;
		   } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DbSchema") == null) {
		         System.out.println("Warning: The property " + dbDomain + ".DbSchema does not exist.");
		         dbError = 1;
		   } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DataSourceName") == null) {
		         System.out.println("Warning: The property " + dbDomain + ".DataSourceName does not exist.");
		         dbError = 1;
		   } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DbUrl") == null) {
	         System.out.println("Warning: The property " + dbDomain + ".DbUrl does not exist.");
	         dbError = 1;
	       } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DbUser") == null) {
	         System.out.println("Warning: The property " + dbDomain + ".DbUser does not exist.");
	         dbError = 1;
	       } // endif
	       if (ctx.getProperty(dbDomain.toLowerCase() + ".DbPassword") == null) {
	         System.out.println("Warning: The property " + dbDomain + ".DbPassword does not exist.");
	         dbError = 1;
	       } // endif
	       // The type-level checks need the DbType value as a key prefix, so they are skipped when
	       // DbType itself is missing; that case is already flagged above.
	       if (domainDbType != null) {
	         if (ctx.getProperty(domainDbType.toLowerCase() + ".DbDriver") == null) {
		           System.out.println("Warning: The property " + domainDbType + ".DbDriver does not exist.");
		           dbError = 1;
		     } // endif
	         if (ctx.getProperty(domainDbType.toLowerCase() + ".DbLibrary") == null) {
		           System.out.println("Warning: The property " + domainDbType + ".DbLibrary does not exist.");
		           dbError = 1;
		     } // endif
	         if (ctx.getProperty(domainDbType.toLowerCase() + ".JdbcProviderName") == null) {
		           System.out.println("Warning: The property " + domainDbType + ".JdbcProviderName does not exist.");
		           dbError = 1;
		     } // endif
	       } // endif
	       
	       if (dbError == 0) {
	           System.out.println("The properties for " + dbDomain + " exist.");
	           System.out.println("");
	       } else {
	           // Missing properties are reported per domain, but errorCode stays 1 for the whole
	           // call once any domain fails.
	           printErrorPropertyIsMissing(dbDomain,domainDbType);
	           errorCode = 1;
	       } // endif 
	       //
	       // Create hashTable to do some advanced checks
	       //
	       dbValue = ctx.getProperty(dbDomain.toLowerCase() + ".DbSchema");
	       // An empty or undefined DbSchema falls back to DbUser for the uniqueness key.
	       if ((dbValue == null) || (dbValue.equals(""))) {
	    	   dbValue = ctx.getProperty(dbDomain.toLowerCase() + ".DbUser");
	       }
	       // A key is built even when properties are missing, because concatenation turns null
	       // into "null". Two domains that both lack the same values therefore count as
	       // duplicates. For example, DbType db2, no DbSchema, DbUser user1 and DbName db1 give
	       // "db2.user1.db1". These lookups lowercase the domain name, like the checks above.
	       usedDbNames.put(dbDomain,(ctx.getProperty(dbDomain.toLowerCase() + ".DbType")) + "." 
	                                  + dbValue
	                                  + "." + (ctx.getProperty(dbDomain.toLowerCase() + ".DbName")));
	     } // end while

	     //
	     // check if DbType.DbSchema.DbName of all dbdomains are unique
	     //
	     String dbTypeDbName = "";
	     // Each domain is removed before its key is compared with the rest, so a pair of
	     // duplicates is reported once, from whichever domain is enumerated first. For example,
	     // with A and B both "db2.user1.db1", removing A leaves B and warns, and removing B later
	     // finds no match.
	     Enumeration keyList = usedDbNames.keys();
	     while(keyList.hasMoreElements()) {
	       dbValue = (String)keyList.nextElement();
	       dbTypeDbName = (String)usedDbNames.get(dbValue);
	       usedDbNames.remove(dbValue);

	       if (usedDbNames.containsValue(dbTypeDbName)) {
	           System.out.println("_________________________________________________________");
	           System.out.println("Warning: The DbSchema.DbName (or DbUser.DbName): " + dbTypeDbName);
	           System.out.println("must be unique among the dbdomains");
	           System.out.println("Current dbdomain is " + dbValue);
	           System.out.println("Remaining domains:");
	           // Prints the domains not yet compared, with their keys, as the Hashtable's toString
	           // form.
	           System.out.println(usedDbNames.toString());
	           errorCode = 1;  
	       }
	     } // endwhile
	     return errorCode;
    } // checkDbDomains
    
    /**
     * Lists the property names that checkDbDomains requires for one domain, using "YOUR_DBTYPE" in
     * the type-level names when the domain has no DbType.
     */
    private void printErrorPropertyIsMissing(String dbDomain, String dbType) {
        String tmpDbType = "YOUR_DBTYPE";
        if (dbType != null)
          tmpDbType = dbType;

        System.out.println("_________________________________________________________");
        System.out.println("The following Properties must exist as ant properties,");
        // The file locations come from the properties.dir and *.cfg.file.name.original project
        // properties; concatenation prints "null" for any that are undefined.
        System.out.println("e.g: in the " + getProject().getProperty("properties.dir") +
                            "/" + getProject().getProperty("dbdomain.cfg.file.name.original") + " file:");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbType");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbName");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbSchema");
        System.out.println("              " + dbDomain.toLowerCase() + ".DataSourceName");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbUrl");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbUser");
        System.out.println("              " + dbDomain.toLowerCase() + ".DbPassword");
        System.out.println("e.g: in the " + getProject().getProperty("properties.dir") +
                           "/" + getProject().getProperty("dbtype.cfg.file.name.original") + " file:");
        System.out.println("              " + tmpDbType.toLowerCase() + ".DbDriver");
        System.out.println("              " + tmpDbType.toLowerCase() + ".DbLibrary");
        System.out.println("              " + tmpDbType.toLowerCase() + ".JdbcProviderName");
        System.out.println("_________________________________________________________");
    } // end printErrorPropertyIsMissing() 

  /**
   * Dumps the resolved connection settings after a failed action; the password value itself is
   * never printed.
   */
  private void printProperties() {
	   String tmpDbType = "YOUR_DBTYPE";
	   if (dbType != null)
	     tmpDbType = dbType;

       System.out.println("_________________________________________________________");
       System.out.println("Ant Database Properties:");
       System.out.println("");
       System.out.println("DbDomain specific settings (" + dbdomain + "):");
	   System.out.println(dbdomain + ".DbType     = " + tmpDbType);
	   System.out.println(dbdomain + ".DbUrl      = " + dbUrl);
	   System.out.println(dbdomain + ".DbName     = " + dbName);
	   System.out.println(dbdomain + ".DbSchema   = " + dbSchema);
	   System.out.println(dbdomain + ".DbUser     = " + dbUser);
	   // The password line shows PASSWORD_REMOVED for a non-empty value, <empty> for "" and <null>
	   // for an undefined property.
	   String tmpPassword = "<null>";
	   if (dbPassword != null) {
	       if (dbPassword.length()>0) {
	         tmpPassword = "PASSWORD_REMOVED";
	       } else {
	         tmpPassword = "<empty>";
	       }
	   }
	   System.out.println(dbdomain + ".DbPassword = " + tmpPassword);

	   System.out.println("");
	   System.out.println("DbType specific settings (" + tmpDbType + "):");
	   System.out.println(tmpDbType + ".DbDriver   = " + dbDriver);
	   System.out.println(tmpDbType + ".DbLibrary  = " + printDbLibrary);

	   if (dbPassword == null || dbPassword.length() == 0) {
	     System.out.println("_________________________________________________________");
	     System.out.println("Warning: " + dbdomain + ".DbPassword is not specified.");
	   }
	   System.out.println("_________________________________________________________");
  } // end printProperties() 
 
   /**
   * <p>
   * Displays usage information for this task.
   * </p>
   */
  private void printUsage() {
	// Placeholders stand in for an unset domain or type so the printed property names stay
	// readable.
	String tmpDomain = "YOUR_DOMAIN";
	if (!dbdomain.equals(""))
	  tmpDomain = dbdomain;
	String tmpDbType = "YOUR_DBTYPE";
	if (dbType != null)
	  tmpDbType = dbType;
    System.out.println("_________________________________________________________");
	System.out.println("Task Usage:");
	                         
	System.out.println("1. You need to specify for the dbdomain " + tmpDomain);
	System.out.println("   the following properties:");
	System.out.println("       in the " + getProject().getProperty("properties.dir") +
                           "/" + getProject().getProperty("dbdomain.cfg.file.name.original") + " file:");
	System.out.println("              " + tmpDomain.toLowerCase() + ".DbType");
	System.out.println("              " + tmpDomain.toLowerCase() + ".DbSchema");
	System.out.println("              " + tmpDomain.toLowerCase() + ".DbUrl");
	System.out.println("              " + tmpDomain.toLowerCase() + ".DbUser");
    System.out.println("              " + tmpDomain.toLowerCase() + ".DbPassword");
	System.out.println("       and in the " + getProject().getProperty("properties.dir") + 
                           "/" + getProject().getProperty("dbtype.cfg.file.name.original") + " file:");
	System.out.println("              " + tmpDbType.toLowerCase() + ".DbDriver");
	System.out.println("              " + tmpDbType.toLowerCase() + ".DbLibrary");
	System.out.println("              " + tmpDbType.toLowerCase() + ".JdbcProviderName");

	System.out.println("2. Instead of the dbdomain attribute use the dbtype, dbdriver,");
	System.out.println("   dbdriverds, dburl, dbuser, dbpassword attributes and the");
	System.out.println("   classpath element");
    System.out.println("       Sample usage:");
    // The sample shows attribute mode, where the task's own attributes replace the dbdomain
    // lookups done in initializeDbProperties.
    System.out.println("       <" + getTaskName() + " action=\"" + SqlProcessorTask.executeSqlScripts + "\" dbtype=\"YOUR_DBTYPE\"");
    System.out.println("                dbdriver=\"YOUR_DBDRIVER\" dburl=\"YOUR_DBURL\"");
    System.out.println("                dbuser=\"YOUR_DBUSER\" dbpassword=\"YOUR_DBPASSWORD\"");
    System.out.println("           <jvmparam name=\"SOME_JVM_SETTING\" value=\"YOUR_VALUE\">");
    System.out.println("           <classpath>");
    System.out.println("             <pathelement path=\"YOUR_DBLIBRARY\"/>");
    System.out.println("           </classpath>");
    System.out.println("           <sqlfiles dir=\"DIRECTORY_TO_SQL_FILES\">");
    System.out.println("             <include name=\"SQL_FILES\"/>");
    System.out.println("           </sqlfiles>");
    System.out.println("        </" + getTaskName() + ">");

	System.out.println("Values for the action attribute could be:");
	System.out.println("        print-usage -> prints this message");
	System.out.println("        validate-db-settings -> specify the dbdomains comma");
	System.out.println("            seperated in the dbdomain attribute");
	System.out.println("        validate-db-driver");
	System.out.println("        validate-db-connection");
	System.out.println("        execute-sql-scripts -> the fileset element needs");
	System.out.println("            to be used for sql files");
	System.out.println("        exist-database -> the errorcondtionproperty element needs");
	System.out.println("            to be used for the propertyname of the errorcode property");

    System.out.println("_________________________________________________________");
             
  } // end printUsage()

  /**
   * Only the driver class is needed for this check, so URL, user and password are passed as null.
   */
  int validateDbDriver(String tmpDbDriver, boolean allStatementsOptional, AntClassLoader tmpDbLibraryClassLoader) {
      return SqlProcessor.process(checkDriverArg,
                              tmpDbDriver,
                              null,
                              null,
                              null,
                              allStatementsOptional, tmpDbLibraryClassLoader);
  } // end validateDbDriver
  
  /**
   * Passes the connection flag together with the full credentials and the cached loader; the int
   * result becomes execute's status.
   */
  int validateDbConnection(String tmpDbDriver, String tmpDbUrl, String tmpDbUser, String tmpDbPassword, boolean allStatementsOptional, AntClassLoader tmpDbLibraryClassLoader) {
      return SqlProcessor.process(checkConnectionArg,
                              tmpDbDriver,
                              tmpDbUrl,
                              tmpDbUser,
                              tmpDbPassword,
                              allStatementsOptional, tmpDbLibraryClassLoader);
  } // end validateDbConnection
  
  /**
   * Same arguments as the connection check but with the existence flag; execute interprets 0, 5
   * and 6 from the returned code.
   */
  int validateDbExist(String tmpDbDriver, String tmpDbUrl, String tmpDbUser, String tmpDbPassword, boolean allStatementsOptional, AntClassLoader tmpDbLibraryClassLoader) {
      return SqlProcessor.process(checkDbExistArg,
                              tmpDbDriver,
                              tmpDbUrl,
                              tmpDbUser,
                              tmpDbPassword,
                              allStatementsOptional, tmpDbLibraryClassLoader);
  } // end validateDbExist

  /**
   * Passes the script paths in place of a flag array, so SqlProcessor.process receives the files
   * to execute.
   */
  int executeSqlScript(String[] tmpSqlFiles, String tmpDbDriver, String tmpDbUrl, String tmpDbUser, String tmpDbPassword, boolean allStatementsOptional, AntClassLoader tmpDbLibraryClassLoader) {
      return SqlProcessor.process(tmpSqlFiles,
                              tmpDbDriver,
                              tmpDbUrl,
                              tmpDbUser,
                              tmpDbPassword,
                              allStatementsOptional, tmpDbLibraryClassLoader);
  } // end executeSqlScript
  
  /**
   * Converts any exception from SqlProcessor.queryWebModConfigData into status 1 after printing
   * its stack trace, and returns 0 when the call completes.
   */
  int queryWebModConfigData(String tmpDbDriver, String tmpDbUrl, String tmpDbUser, String tmpDbPassword, String tmpSchema, String tmpOutputFile, ClassLoader tmpDbLibraryClassLoader) {
      int errorCode = 0;
      try {
          SqlProcessor.queryWebModConfigData(tmpDbDriver, tmpDbUrl, tmpDbUser, tmpDbPassword, tmpSchema, tmpOutputFile, tmpDbLibraryClassLoader);
      } catch (Exception ex) {
    	  errorCode = 1;
          ex.printStackTrace();
      }
      return errorCode;
  } // end queryWebModConfigData
  
} // end SqlProcessorTask
