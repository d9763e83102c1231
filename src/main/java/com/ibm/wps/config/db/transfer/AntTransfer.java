package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.util.DatabaseConnectionHelper;
import com.ibm.wps.config.db.util.LogContainer;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;

/**
 * AntTransfer
 * 
 * An Ant task used to facilitate the transfer of data between two databases.
 * This object will be called from Ant - the interface here is treated as the
 * interface for Ant configuration.
 */

public class AntTransfer extends DatabaseConnectionHelper {

    /**
     * our loggger
     */
    private Logger log = LogContainer.getLogger(getClass());

    /**
     * Source and target database objects
     */
    private Database targetDb;

    private Database sourceDb;

    private String inputFile;

    private String installRoot;

    /**
     * default constructor
     */
    public AntTransfer() {
        inputFile = null;
        targetDb = new Database();
        sourceDb = new Database();
        installRoot = ".";
    }

    /**
     * Ant calls the attribute setters first and then this method. The log file is configured
     * before anything else, so parsing and connection errors are written to it.
     */
    public void execute() throws BuildException {
        try {
            // Configure logging
            String logFileName = new StringBuffer().append(installRoot)
                    .append("/Database_transfer%g.log").toString();

            LogContainer.setLogFile(logFileName);

            // the input file is optional; skip reading it when none is given
            if (inputFile != null) {
                // The input file is parsed into the same Database objects the Ant setters filled,
                // after those setters have run.
                DomProcessor.init(inputFile);
                DomProcessor.parseDatabaseElements(sourceDb, targetDb);
            }

            // set Source and Target database connections
            prepareConnections();

            // -- execute TransferEngine
            TransferEngine te = new TransferEngine();
            te.execute(sourceDb, targetDb);

        } catch (Throwable t) {
            // Any Throwable, including Errors, is logged and rethrown as BuildException so that
            // Ant fails the build.
            log.log(Level.SEVERE, "error.executing.transfer", t);
            throw new BuildException(t);
        }
    }

    /**
     * prepareConnections Populate the DatabaseConnectionHelper from DBTransfer.
     * Takes a Database object (source or target) and populates the
     * DatabaseConnection Helper's getConnection method via the set attributes.
     */
    private void prepareConnections() {
        // The superclass holds a single set of connection attributes. super.execute() must run
        // before they are set.
        super.execute(); // initializations

        // attempt to set source DB connection
        log.info("Attempting to set source database connection");
        // Source attributes are applied and its connection taken before the target attributes
        // overwrite them. Reordering these blocks would give both databases the same connection.
        super.setUserid(sourceDb.getDbUser());
        super.setPassword(sourceDb.getDbPwd());
        super.setUrl(sourceDb.getDbUrl());
        super.setDriver(sourceDb.getDbDriver());
        sourceDb.setConnection(super.getConnection());
        log.info("Source database connection set successfully");

        // attempt to set target DB connection
        log.info("Attempting to set target database connection");
        // The same superclass fields are reused for the target, so these must follow the source
        // getConnection call.
        super.setUserid(targetDb.getDbUser());
        super.setPassword(targetDb.getDbPwd());
        super.setUrl(targetDb.getDbUrl());
        super.setDriver(targetDb.getDbDriver());
        targetDb.setConnection(super.getConnection());
        log.info("Target database connection set successfully");
    }

    /**
     * sets target database password
     * 
     * @param pwd
     *            target database password
     */
    public void setTargetDbPwd(String pwd) {
        targetDb.setDbPwd(pwd);
    }

    /**
     * sets target database user (name)
     * 
     * @param user
     *            target database user
     */
    public void setTargetDbUser(String user) {
        targetDb.setDbUser(user);
    }

    /**
     * sets the schema of the target database
     * 
     * @param schema
     *            target database schema
     */
    public void setTargetDbSchema(String schema) {
        // The schema name is wrapped in a Schema as given, with no case change.
        targetDb.setDbSchema(new Schema(schema));
    }

    /**
     * sets target database JDBC URL driver in use
     * 
     * @param driver
     *            target database JDBC URL driver in use
     */
    public void setTargetDbDriver(String driver) {
        targetDb.setDbDriver(driver);
    }

    /**
     * sets target database JDBC URL
     * 
     * @param url
     *            target database JDBC URL
     */
    public void setTargetDbUrl(String url) {
        targetDb.setDbUrl(url);
    }

    /**
     * sets target database type
     * 
     * @param type
     *            target database type
     */
    public void setTargetDbType(String type) {
        targetDb.setDbType(type);
    }

    /**
     * sets source database password
     * 
     * @param pwd
     *            source database password
     */
    public void setSourceDbPwd(String pwd) {
        sourceDb.setDbPwd(pwd);
    }

    /**
     * sets source database user (name)
     * 
     * @param user
     *            source database user
     */
    public void setSourceDbUser(String user) {
        sourceDb.setDbUser(user);
    }

    /**
     * sets the schema of the source database
     * 
     * @param schema
     *            source database schema
     */
    public void setSourceDbSchema(String schema) {
        sourceDb.setDbSchema(new Schema(schema));
    }

    /**
     * sets source database JDBC URL driver in use
     * 
     * @param driver
     *            source database JDBC URL driver in use
     */
    public void setSourceDbDriver(String driver) {
        sourceDb.setDbDriver(driver);
    }

    /**
     * sets source database JDBC URL
     * 
     * @param url
     *            source database JDBC URL
     */
    public void setSourceDbUrl(String url) {
        sourceDb.setDbUrl(url);
    }

    /**
     * sets source database type
     * 
     * @param type
     *            source database type
     */
    public void setSourceDbType(String type) {
        sourceDb.setDbType(type);
    }

    /**
     * set the inputFile variable to the value of the passed in file
     * 
     * @param file
     */
    public void setInputFile(String file) {
        inputFile = file;
    }

    /**
     * sets the installRoot variable
     * 
     * @param loc
     *            install root location
     */
    public void setInstallRoot(String loc) {
        installRoot = loc;
    }

    /**
     * sets the Cloudscape home directory
     */
    public void setCloudscapeHome(String dir) {
        // Stored only in the superclass; this class does nothing else with the value.
        super.setCloudscapeHome(dir);
    }
}
