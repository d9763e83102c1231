/*
 * Builds SQL scripts that switch off and later restore a fixed set of foreign-key constraints on
 * WPS and WMM tables, and writes each script to its own UTF-8 file. createConstraintFiles stores
 * its arguments in instance fields and sets the static database-type flags from the type name. It
 * then builds the two drop scripts and writes them through createPropertiesFile, and builds and
 * writes the two add scripts the same way. Oracle, DB2 and any unrecognised type drop and recreate
 * named constraints, SQL Server turns checking off and on with NOCHECK/CHECK, and Informix defers
 * constraints inside a transaction. main runs one pass from eight command-line arguments.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * <p><b>Description: </b>
 * Creates the SQL files for turning off and on the constraints. The exact constraint names are
 * hard coded, so this class has to be changed when the schema changes.
 */
public class ConstraintHandler {
    
    /**
     * These flags are static and are reset at the start of each call to createConstraintFiles.
     */
    private static boolean oracle = false;
    private static boolean sqlServer = false;
    private static boolean informix = false;
    private static boolean db2zos = false;
    private static boolean db2iseries = false;
    private static final boolean sqlblobflag = false;

    /**
     * The constructor and createConstraintFiles both switch this logger to console tracing, so
     * trace output from a run shows on the console.
     */
    MsgAndTraceLogger logger = (MsgAndTraceLogger) InstallAndConfigLogger.getLogger(
        InstallAndConfigLogger.DEFAULT_LOGGER_NAME, "com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
    private String wpsinstalllocation = "";
    private String prefix = "";
    private String lookaside = "";
    private String dbuser = "";
    private String dbpassword = "";
    private String schemalist = "";
    private String wmmdbuser = "";
    private String dbtype = "";
    /**
     * Derived in createConstraintFiles as the install path plus "/config/DBTransfer/wps". All four
     * output files go into this folder, which must already exist because nothing here creates it.
     */
    private String dbtLocation;
    private String wpsdburl = "";
    private String wmmdburl = "";

    
    /**
     * Construction only sets up logging; no file is written until createConstraintFiles is called.
     */
    public ConstraintHandler(){
   	    logger.setTraceLoggingToConsole(true);
    }
    
    /**
     * This will create four sql files: wpsDropConstraints.sql and wmmDropConstraints.sql containing scripts
     * to drop/turn off the constraints, and wpsAddConstraints.sql and wmmAddConstraints.sql containing scripts
     * for adding back the constraints. These files will be created in the
     * <installation path>/config/DBTransfer/wps folder.
     * 
     * @param is: Installation Path
     * @param pf: Schema prefix
     * @param db: Type of database
     * @param wpsdbuser DB user for WPS
     * @param wmmdbuser DB user for WMM 
     * @param lookaside If lookaside is set to true or false
     * @param wpsurl WPS URL
     * @param wmmurl WMM URL
     */
    public void createConstraintFiles(String is, String pf, String db,
        String wpsdbuser, String wmmdbuser, String lookaside,
        String wpsurl, String wmmurl) {

        wpsinstalllocation = is;
        prefix = pf;
        // With an install path of "/opt/wp", the files go to "/opt/wp/config/DBTransfer/wps".
        dbtLocation = wpsinstalllocation + "/config/DBTransfer/wps";
        dbtype = db;
        dbuser = wpsdbuser;
        this.wmmdbuser = wmmdbuser;
        this.lookaside = lookaside;
        wpsdburl = wpsurl;
        this.wmmdburl = wmmurl;
    
        logger.setTraceLoggingToConsole(true);
        int informixDbState = 0;
        // The flags are static, so each of them is cleared here before the type test. Without the
        // reset, a flag set by an earlier call would stay true and steer this call into the wrong
        // SQL branch.
        oracle = false;
        sqlServer = false;
        informix = false;
        db2zos = false;
        db2iseries = false;

        // The names are matched without regard to case, so "ORACLE" selects Oracle. A type that
        // matches none of them, including plain DB2, leaves every flag false and takes the default
        // DB2 branch. A null type would throw a NullPointerException here.
        if (dbtype.equalsIgnoreCase("oracle")) {
            oracle = true;
            logger.fine("Formatting data to Oracle");
        } else if (dbtype.equalsIgnoreCase("sqlserver")) {
            sqlServer = true;
            logger.fine("Formatting data to Microsoft SQL Server");
        } else if (dbtype.equalsIgnoreCase("informix")) {
            informix = true;
            logger.fine("Formatting data to Informix");
        } else if (dbtype.equalsIgnoreCase("db2_zos")) {
            db2zos = true;
            logger.fine("Formatting data to DB2zOS");
        } else if (dbtype.equalsIgnoreCase("db2_iseries")) {
            db2iseries = true;
            logger.fine("Formatting data to DB2 iSeries");
        } else {
            logger.fine("Formatting data to DB2");
        }
        
        // The Informix state records whether both schemas share one database. Equal URLs, ignoring
        // case, give 0; different URLs give 1. The state decides which drop scripts get their own
        // transaction.
        if (informix) {
            if (wpsdburl.equalsIgnoreCase(wmmdburl)) {
                informixDbState = 0;
            } else {
                informixDbState = 1;
            }
            logger.fine("Database Configuration is: " + informixDbState
                + " /// " + wpsdburl + " " + wmmdburl);
        }

        String newSqlwps = "";
        String newSqlwmm = "";
        String todDropConstraint = "";
        String todAddConstraint = "";
        
        /** Scripts to drop constraints **/

        if ((sqlServer == false) && (informix == false)) {
            // Builds one DROP CONSTRAINT statement per named key, each qualified by the
            // upper-cased WPS user. For example, the user "wpsdb" gives "WPSDB.PROT_RES". The
            // constraint names dropped here must match those recreated in the add branch below.
            newSqlwps = "? ALTER TABLE "
                + dbuser.toUpperCase() + ".PROT_RES DROP CONSTRAINT FK2110A"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".COMP_INST DROP CONSTRAINT FK320D"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".COMP_INST DROP CONSTRAINT FK320E"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".PAGE_INST DROP CONSTRAINT FK280B"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".PAGE_INST DROP CONSTRAINT FK280E"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".URL_MAP_CTX DROP CONSTRAINT FK830"
                + ";\n";

            // Only the exact word "false", in any case, selects the WMMDBACMPV table. Any other
            // value, including an empty string, selects the WMMLAACMPV table, so the lookaside
            // value must be "true" or "false".
            if (lookaside.equalsIgnoreCase("false")) {
                newSqlwmm = newSqlwmm + "? ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMDBACMPV DROP CONSTRAINT WMMF_39" + ";\n";
            } else {
                newSqlwmm = newSqlwmm + "? ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMLAACMPV DROP CONSTRAINT wmmf_77" + ";\n";
            }

            if (db2zos) {
                todDropConstraint = "? ALTER TABLE FEEDBACK.TimeOfDay DROP CONSTRAINT FK_T_196" + ";\n";
            } else {
                todDropConstraint = "? ALTER TABLE FEEDBACK.TimeOfDay DROP CONSTRAINT FK_TimeSpan_I_196" + ";\n";
            }
            
        } else if (sqlServer) {
            // On SQL Server the script first empties ID_TABLE. It then disables every constraint
            // on each table with NOCHECK, instead of dropping constraints by name.
            newSqlwps = "DELETE FROM "
                + dbuser.toUpperCase() +  ".[ID_TABLE]" + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".PROT_RES NOCHECK constraint all"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".COMP_INST NOCHECK constraint all"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".PAGE_INST NOCHECK constraint all"
                + ";\n" + "? ALTER TABLE "
                + dbuser.toUpperCase() + ".URL_MAP_CTX NOCHECK constraint all"
                + ";\n";

            if (lookaside.equalsIgnoreCase("false")) {
                newSqlwmm = newSqlwmm + "? ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMDBACMPV NOCHECK constraint all" + ";\n";
            } else {
                newSqlwmm = newSqlwmm + "ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMLAACMPV NOCHECK constraint all" + ";\n";
            }
            todDropConstraint = "? ALTER TABLE FEEDBACK.TIMEOFDAY NOCHECK constraint all" + ";\n";
        } else if (informix) {
            // In state 0 the WMM drop script stays empty, because one deferred transaction on the
            // shared database covers both schemas. In state 1 each database opens its own
            // transaction.
            if (informixDbState == 0) {
                newSqlwps = "Begin work;\n" + "set constraints all deferred;\n";
                newSqlwmm = "";
            } else {
                newSqlwps = "Begin work;\n" + "set constraints all deferred;\n";
                newSqlwmm = "Begin work;\n" + "set constraints all deferred;\n";
                todDropConstraint = "Begin work;\n" + "set constraints all deferred;\n";
            }
        }

        // Both drop files are written in one try block. If the WPS file fails, the WMM file is not
        // attempted, and the error is only printed, not rethrown.
        try {
            createPropertiesFile(newSqlwps, "wpsDropConstraints.sql", dbtLocation);
            createPropertiesFile(newSqlwmm, "wmmDropConstraints.sql", dbtLocation);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // The builders are cleared so that the add scripts do not carry over any of the drop
        // statements.
        newSqlwps = "";
        newSqlwmm = "";

        /** Scripts to enable constraints **/
        if ((sqlServer == false) && (informix == false)) {
            // Recreates each dropped key as a self-referencing foreign key with ON DELETE CASCADE.
            // Each key points a parent column of a table at the OID of the same table.
            newSqlwps = newSqlwps + "ALTER TABLE " + dbuser.toUpperCase()
                + ".PROT_RES ADD CONSTRAINT FK2110A FOREIGN KEY (PARENT_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".PROT_RES (OID) ON DELETE CASCADE" + ";\n" + "ALTER TABLE "
                + dbuser.toUpperCase()
                + ".COMP_INST ADD CONSTRAINT FK320D Foreign Key (PARENT_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".COMP_INST (OID) ON DELETE CASCADE" + ";\n" + "ALTER TABLE "
                + dbuser.toUpperCase()
                + ".COMP_INST ADD CONSTRAINT FK320E Foreign Key (SHADOW_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".COMP_INST (OID) ON DELETE CASCADE" + ";\n" + "ALTER TABLE "
                + dbuser.toUpperCase()
                + ".PAGE_INST ADD CONSTRAINT FK280B Foreign Key (PARENT_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".PAGE_INST (OID) ON DELETE CASCADE" + ";\n" + "ALTER TABLE "
                + dbuser.toUpperCase()
                + ".PAGE_INST ADD CONSTRAINT FK280E Foreign Key (CONT_PARENT_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".PAGE_INST (OID) ON DELETE CASCADE" + ";\n" + "ALTER TABLE "
                + dbuser.toUpperCase()
                + ".URL_MAP_CTX ADD CONSTRAINT FK830 Foreign Key (PARENT_OID)"
                + " REFERENCES " + dbuser.toUpperCase()
                + ".URL_MAP_CTX (OID) ON DELETE CASCADE" + ";\n";

            // Uses the same "false" test as the drop step, so the add script always restores the
            // constraint on the table that was dropped.
            if (lookaside.equalsIgnoreCase("false")) {
                newSqlwmm = newSqlwmm + "ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMDBACMPV ADD CONSTRAINT WMMF_39 Foreign Key (COMPOSITE_ID)"
                    + " REFERENCES " + wmmdbuser.toUpperCase()
                    + ".WMMDBACMPV (WMMDBACMPV_ID) ON DELETE CASCADE" + ";\n";
            } else {
                newSqlwmm = newSqlwmm + "ALTER TABLE "
                    + wmmdbuser.toUpperCase()
                    + ".WMMLAACMPV ADD CONSTRAINT wmmf_77 FOREIGN KEY(composite_id)"
                    + " REFERENCES " + wmmdbuser.toUpperCase()
                    + ".WMMLAACMPV ON DELETE CASCADE" + ";\n";
            }

            // Only DB2 on z/OS gets a trailing COMMIT in the WPS add script.
            if (db2zos) {
                newSqlwps = newSqlwps + "COMMIT" + ";\n";
                todAddConstraint = "ALTER TABLE FEEDBACK.TimeOfDay ADD CONSTRAINT FK_T_196"
                        + " FOREIGN KEY (TimeSpan_ID) REFERENCES FEEDBACK.TimeSpan(ID)"
                        + ";\n" + "COMMIT" + ";\n";
            } else {
                todAddConstraint = "ALTER TABLE FEEDBACK.TimeOfDay ADD CONSTRAINT FK_TimeSpan_I_196"
                    + " FOREIGN KEY (TimeSpan_ID) REFERENCES FEEDBACK.TimeSpan(ID)"
                    + ";\n";
            }
            
        } else {
            // The outer else also catches Informix, which matches none of the inner tests. For
            // Informix both add files are therefore written with empty content.
            if (sqlServer) {
                newSqlwps = newSqlwps + "ALTER TABLE "
                    + dbuser.toUpperCase()
                    + ".PROT_RES CHECK constraint all" + ";\n";
                newSqlwps = newSqlwps + "ALTER TABLE "
                    + dbuser.toUpperCase()
                    + ".COMP_INST CHECK constraint all" + ";\n";
                newSqlwps = newSqlwps + "ALTER TABLE "
                    + dbuser.toUpperCase()
                    + ".PAGE_INST CHECK constraint all" + ";\n";
                newSqlwps = newSqlwps + "ALTER TABLE "
                    + dbuser.toUpperCase()
                    + ".URL_MAP_CTX CHECK constraint all" + ";\n";
                if (lookaside.equalsIgnoreCase("false")) {
                    newSqlwmm = newSqlwmm + "ALTER TABLE "
                        + wmmdbuser.toUpperCase()
                        + ".WMMDBACMPV CHECK constraint all" + ";\n";
                } else {
                    newSqlwmm = newSqlwmm + "ALTER TABLE "
                        + wmmdbuser.toUpperCase()
                        + ".WMMLAACMPV CHECK constraint all" + ";\n";
                }

                todAddConstraint = "ALTER TABLE FEEDBACK.TIMEOFDAY CHECK constraint all" + ";\n";
            }
        }
        // Written after the builders are refilled, with the same error handling as the drop files.
        try {
            createPropertiesFile(newSqlwps, "wpsAddConstraints.sql", dbtLocation);
            createPropertiesFile(newSqlwmm, "wmmAddConstraints.sql", dbtLocation);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * @param content: Content of the file
     * @param name: FileName where the content will be written
     * @param location: Location where FileName will be created
     */
    public void createPropertiesFile(String content, String name,
        String location) throws IOException {
        // An I/O failure is logged at fine level and passed on to the caller.
        Writer out = null;
        // FileOutputStream creates the file or truncates an existing one, so each run replaces the
        // earlier scripts. It throws FileNotFoundException, an IOException, if the folder is
        // missing.
        try {
            // Create file
            File file = new File(location, name);
            // write out the file and close
            out = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(file), "UTF8"));
            // A null content string throws a NullPointerException here. The general catch below
            // logs it and swallows it, so the caller does not see that failure.
            out.write(content.toString());
            out.close();
        } catch (IOException e) {
            logger.fine("Level.SEVERE, Error creating file! ");
            throw e;
        } catch (Exception e) {//Catch exception if any
            logger.fine("Level.SEVERE, Error creating file! ");
        } finally {
            // Closes the writer again when a write failed before the close in the try block. A
            // second close of the BufferedWriter after a successful close has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
    
    /**
     * The eight arguments must come in the parameter order of createConstraintFiles: install path,
     * prefix, database type, WPS user, WMM user, lookaside flag, WPS URL, WMM URL. Fewer than
     * eight throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        ConstraintHandler cs = new ConstraintHandler();
        cs.createConstraintFiles(args[0], args[1], args[2], args[3],
            args[4], args[5], args[6], args[7]);
    }
}
