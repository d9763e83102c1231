/*
 * Command-line tool that checks whether a target database is set up correctly. main turns
 * flag/value arguments into fields and a shared Database object, then opens a log file under the
 * install root and initialises the connection. It then picks one validator by the numeric database
 * type and runs that validator's checks in a fixed order. Whatever the outcome, the finally block
 * shuts the database down, with a separate Cloudscape shutdown for type 0. The setters and parsed
 * fields must be filled before an execute method copies them into its validator.
 */
package com.ibm.wps.config.db.validation;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.util.LogContainer;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ValidationDriver {

    /**
     * Static logger shared by every method; parseArguments can log errors before initializeLogger
     * has attached the log file.
     */
    private static Logger log = LogContainer.getLogger(ValidationDriver.class);

    private Database targetDb;
    private String dbName;
    private String properties;
    /**
     * Public and true by default; parseArguments sets it false for any -case value other than
     * "sensitive", and only the SQL Server path reads it.
     */
    public boolean caseSensitive;
    /**
     * Empty unless -installRoot is given, in which case the log path falls back to
     * "/Validate_Database.log".
     */
    private String installRoot; // install root of web sphere portal

    public ValidationDriver() {
        targetDb = new Database();
        dbName = "";
        properties = "";
        caseSensitive = true;
        installRoot = "";
    }

    public void initializeLogger() throws DatabaseTransferException {
        // For example, installRoot "C:/portal" gives "C:/portal/Validate_Database.log"; no
        // separator check is made, so a trailing slash on installRoot gives a double slash.
        String logfile = installRoot + "/Validate_Database.log";

        try {
            LogContainer.setLogFile(log, logfile);
        } catch (DatabaseTransferException ex) {
            // Rewraps the caught exception in a new DatabaseTransferException with the original as
            // its cause.
            throw new DatabaseTransferException(ex);
        }
    }

    public void executeValidateOracle() throws DatabaseTransferException,
            SQLException {

        ValidateTargetDatabaseOracle validateOracle = new ValidateTargetDatabaseOracle();
        // Target and properties file are set before loadProperties, and the checks then run in
        // this order; the first one that throws skips the rest, and the exception reaches main's
        // catch.
        validateOracle.setTargetDb(targetDb);
        validateOracle.setPropertiesFile(properties);
        validateOracle.loadProperties();
        validateOracle.printDatabaseInformation();
        validateOracle.displayDatabaseCompatibleLevel();
        validateOracle.validateCharacterSet();
        validateOracle.validateNationalCharacterSet();
        validateOracle.validateRolePermissions();
        validateOracle.validateSessionPermissions();
        validateOracle.validateDBATransactionAccess();
        validateOracle.validateDatabaseParameters();

    }

    public void executeValidateSQLServer() throws DatabaseTransferException,
            SQLException {
        ValidateTargetDatabaseSQLServer validateSqlServer = new ValidateTargetDatabaseSQLServer();
        // Copied first, so the -case choice is in place before checkCaseSensitivity runs.
        validateSqlServer.caseSensitive = caseSensitive;
        validateSqlServer.setTargetDb(targetDb);
        validateSqlServer.setDbName(dbName);
        validateSqlServer.setPropertiesFile(properties);
        validateSqlServer.loadProperties();
        validateSqlServer.printDatabaseInformation();
        validateSqlServer.checkCaseSensitivity();
        validateSqlServer.checkDefaultDatabase();
        validateSqlServer.checkUserPermissionsOnDatabase();

    }

    public void executeValidateDb2() throws DatabaseTransferException,
            SQLException {

        ValidateTargetDatabaseDb2 validateDb2 = new ValidateTargetDatabaseDb2();
        // The DB2 path loads no properties file and only prints database information.
        validateDb2.setTargetDb(targetDb);
        validateDb2.setDbName(dbName);
        validateDb2.printDatabaseInformation();
    }

    private boolean parseArguments(String[] args) {

        // Flags match case-insensitively and each one takes the next element as its value through
        // i++, e.g. ["-user","admin","-dbtype","4"] sets the user, then the type, and ends with i
        // at 4.
        int i = 0;
        System.out.println("ARG LENGTH: " + args.length);
        while (i < args.length) {
            String arg = args[i++];
            if (arg.equalsIgnoreCase("-password")) {
                setDbPwd(args[i++]);
                System.out
                        .println("ARGUMENT PARSED: Password=********");
            } else if (arg.equalsIgnoreCase("-user")) {
                setDbUser(args[i++]);
                System.out.println("ARGUMENT PARSED: User="
                        + targetDb.getDbUser());
            } else if (arg.equalsIgnoreCase("-url")) {
                setDbUrl(args[i++]);
                System.out.println("ARGUMENT PARSED: Url="
                        + targetDb.getDbUrl());
            } else if (arg.equalsIgnoreCase("-driver")) {
                setDbDriver(args[i++]);
                System.out.println("ARGUMENT PARSED: Driver="
                        + targetDb.getDbDriver());
            } else if (arg.equalsIgnoreCase("-name")) {
                setDbName(args[i++]);
                System.out.println("ARGUMENT PARSED: Name="
                        + dbName);
            } else if (arg.equalsIgnoreCase("-properties")) {
                properties = (args[i++]);
                System.out.println("ARGUMENT PARSED: Properties=" + properties);
            } else if (arg.equalsIgnoreCase("-dbtype")) {
                // Stored through Database.setDbType; main later reads it back with getDbType and
                // compares it with 4, 5 and 0.
                targetDb.setDbType(args[i++]);
                System.out.println("ARGUMENT PARSED: DbType="
                        + targetDb.getDbType());
            } else if (arg.equalsIgnoreCase("-installRoot")) {
                installRoot = (args[i++]);
                System.out.println("ARGUMENT PARSED: InstallRoot="
                        + installRoot);
            } else if (arg.equalsIgnoreCase("-case")) {
                String dbCase = args[i++];
                System.out.println("ARGUMENT PARSED: Case="
                        + dbCase);
                // Only "sensitive" in any letter case gives true; "insensitive" or any other word
                // gives false.
                if (dbCase.equalsIgnoreCase("sensitive"))
                    caseSensitive = true;
                else
                    caseSensitive = false;
            } else {
                // The first unrecognised argument stops parsing and returns false, so main exits
                // before opening the log or the database, and values already parsed go unused.
                log.log(Level.SEVERE, "unsupported argument: " + arg);
                log.log(Level.SEVERE, "Syntax: ValidateDbInfo");
                log.log(Level.SEVERE, "Required arguments:");
                log.log(Level.SEVERE, "  -user userid");
                log.log(Level.SEVERE, "  -password password");
                log.log(Level.SEVERE, "  -url dbURL");
                log.log(Level.SEVERE, "  -driver dbDriver");
                return false;
            }
        }
        return true;
    }

    public void setDbName(String name) {
        dbName = name;
    }

    public void setDbUrl(String url) {
        targetDb.setDbUrl(url);
    }

    public void setDbDriver(String driver) {
        targetDb.setDbDriver(driver);
    }

    public void setDbPwd(String pwd) {
        targetDb.setDbPwd(pwd);
    }

    public void setDbUser(String usr) {
        targetDb.setDbUser(usr);
    }

    public static void main(String[] args) throws DatabaseTransferException,
            SQLException {

        ValidationDriver mainClass = new ValidationDriver();
        if (!mainClass.parseArguments(args)) {
            return;
        }
        // Must follow parsing because installRoot comes from the arguments.
        mainClass.initializeLogger();

        // Both initialisation steps sit outside the try, so if either throws, the finally shutdown
        // is skipped and the exception leaves main.
        mainClass.targetDb.initDbClass(); // builds database class;
        mainClass.targetDb.init();

        try {
            // database type 4 is Oracle, 5 is SQL Server, anything else is treated as DB2
            if (mainClass.targetDb.getDbType() == 4) {
                mainClass.executeValidateOracle();
            } else if (mainClass.targetDb.getDbType() == 5) {
                mainClass.executeValidateSQLServer();
            }
            else {
                mainClass.executeValidateDb2();
            }
        } catch (Exception e) {
            log.log(Level.SEVERE, "Error executing validation", e);
        } finally {
            // database type 0 is Cloudscape, which needs its own shutdown
            if (mainClass.targetDb.getDbType() == 0) {
                // Cloudscape shutdown is passed the driver, URL, user and password again instead
                // of calling close.
                mainClass.targetDb.closeCloudscape(mainClass.targetDb
                        .getDbDriver(), mainClass.targetDb.getDbUrl(),
                        mainClass.targetDb.getDbUser(), mainClass.targetDb
                                .getDbPwd());

            }

            else {
                // Every type other than 0, including Oracle and SQL Server, is closed this way.
                mainClass.targetDb.close();
                log.info("closing db connection");
            }
        }
    }
}
