/*
 * Builds two SQL scripts for every table in one target schema, one that switches foreign-key
 * constraints off and one that switches them back on. The setters are filled first, by `main` or
 * another caller, and `setDbType` must run before `setTargetSchema`, because the schema name is
 * upper-cased only for some type codes. `process` then opens the target database, walks its table
 * list and asks `DatabaseHelper` for each table's drop and add statements. It appends per-table
 * text to the two buffers in a form chosen by the type code. It commits and closes the connection,
 * then writes `disableConstraints.sql` and `enableConstraints.sql` under the install location.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.DatabaseHelper;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.ResourceBundleHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ConstraintHandler utility used to facilitate the transfer of data between two
 * databases. Reads in the constraints from the target schema and generates a
 * script for dropping them and re-adding them.
 *  
 */

public class ConstraintHandler {

    /**
     * our ResourceBundleHelper
     */
    ResourceBundleHelper rbh = new ResourceBundleHelper(
            "com.ibm.wps.config.db.transfer.transfer");

    /**
     * our loggger
     */
    private Logger log = LogContainer.getLogger(getClass());

    /**
     * the following are parameters that are passed in
     */
    private String wpsInstallLocation;

    /**
     * JDBC URL handed to `Database.init`, and to `closeCloudscape` when the driver string contains
     * "db2j".
     */
    private String dbUrl;

    private String dbUser;

    private String dbPassword;

    private String dbDriver;

    /**
     * Integer code set only by `setDbType`; it picks the schema casing, the script dialect and the
     * trailing COMMIT line.
     */
    private int dbType;

    /**
     * Starts as the name given to `setTargetSchema`, and `process` replaces it with the schema the
     * `Database` object reports after its type-based update.
     */
    private Schema targetSchema;

    /**
     * sets the install location
     * 
     * @param wps -
     *            install location
     */
    public void setWpsInstallLocation(String wps) {
        this.wpsInstallLocation = wps;
    }

    /**
     * sets database URL
     * 
     * @param dburl
     */
    public void setDbUrl(String dburl) {
        this.dbUrl = dburl;
    }

    /**
     * sets database user
     * 
     * @param dbuser
     */
    public void setDbUser(String dbuser) {
        this.dbUser = dbuser;
    }

    /**
     * sets database password
     * 
     * @param dbpwd
     */
    public void setDbPassword(String dbpwd) {
        this.dbPassword = dbpwd;
    }

    /**
     * sets database driver
     * 
     * @param dbdriver
     */
    public void setDbDriver(String dbdriver) {
        this.dbDriver = dbdriver;
    }

    /**
     * sets database type
     * 
     * @param dbtype
     */
    public void setDbType(String dbtype) {
        // Matching ignores case, so "DB2" and "db2" both give code 1; a null or unmatched string
        // matches nothing and leaves `dbType` at its previous value.
        if ("cloudscape".equalsIgnoreCase(dbtype)
                || "derby".equalsIgnoreCase(dbtype)) {
            dbType = 0;

        } else if ("db2".equalsIgnoreCase(dbtype)) {
            dbType = 1;

        } else if ("db2_iseries".equalsIgnoreCase(dbtype)) {
            dbType = 3;

        } else if ("db2_zos".equalsIgnoreCase(dbtype)) {
            dbType = 2;

        } else if ("informix".equalsIgnoreCase(dbtype)) {
            dbType = 6;

        } else if ("oracle".equalsIgnoreCase(dbtype)) {
            dbType = 4;

        } else if ("sqlserver".equalsIgnoreCase(dbtype)
                || "sqlserver2005".equalsIgnoreCase(dbtype)) {
            dbType = 5;
        }
    }

    /**
     * sets the target schema
     * 
     * @param target_schm
     */
    public void setTargetSchema(String target_schm) {
        // Capitalize the schema names for DB2 and Cloudscape
        if (dbType == 1 || dbType == 0) {
            // `Locale.ENGLISH` keeps the upper-casing independent of the default locale, so
            // "wpsdb" always becomes "WPSDB" here.
            targetSchema = new Schema(target_schm.toUpperCase(Locale.ENGLISH));
        } else {
            targetSchema = new Schema(target_schm);
        }
    }

    /**
     * processes data
     */
    public void process() throws DatabaseTransferException {
        Database dbTo = null;
        try {
            StringBuffer disableConstraints = new StringBuffer("");
            StringBuffer enableConstraints = new StringBuffer("");

            // get log file name
            String logFileName = new StringBuffer(String.valueOf(wpsInstallLocation)).append(
                    "/log/ConstraintProcessing.log").toString();

            // The log goes to `<install>/log/ConstraintProcessing.log`; a null install location
            // becomes the text "null" through `String.valueOf`.
            LogContainer.setLogFile(log, logFileName);

            log.fine(new StringBuffer("\n Target database type is: ").append(
                    dbType).toString());

            // get target database
            dbTo = new Database(dbDriver);
            dbTo.init(dbUrl, dbUser, dbPassword);
            dbTo.setDbType(dbType);
            dbTo.setDbSchema(targetSchema);
            // The schema is set before this call and read back after it, so later SQL uses
            // whatever name the `Database` settles on for this type.
            dbTo.updateDbSchemaBasedOnDbType();
            targetSchema = dbTo.getDbSchema();
            log.fine(new StringBuffer("\n Target schema is set to: ").append(
                    targetSchema.getName()).toString());

            log.fine(new StringBuffer("Processing Schema ").append(
                    targetSchema.getName()).toString());

            // get the set of tables in this schema
            LinkedList tables = dbTo.getTablesList(targetSchema);

            log.fine(new StringBuffer("Number of tables in this schema = ")
                    .append(tables.size()).toString());

            // Process all the tables
            Iterator iter = tables.iterator();
            Table table;

            log.fine("Begin adding DB Items to work queue...");

            LinkedList fkDrops = new LinkedList(), fkAdds = new LinkedList();

            // for each table
            while (iter.hasNext()) {
                // Each list entry is a table name string, wrapped in a fresh `Table` so that
                // `getTargetName` can be used in the generated SQL.
                table = new Table((String) iter.next());
                log.fine(new StringBuffer("Processing table: ").append(
                        table.getTargetName()).toString());

                // retrieve all of its constraints
                DatabaseHelper.getConstraints(dbTo, targetSchema, table);

                // constraints to drop
                fkDrops = DatabaseHelper.getDropConstraints();
                // The drop and add lists are read only after `getConstraints` has run for this
                // table, and the code relies on that order to pair them with it.
                log.fine(new StringBuffer("\t{").append(fkDrops.size())
                        .append("} FKs to drop for this table").toString());

                // constraints to add
                fkAdds = DatabaseHelper.getAddConstraints();
                log.fine(new StringBuffer("\t{").append(fkAdds.size())
                        .append("} FKs to add for this table").toString());

                // only process tables with constraints
                if (fkDrops.size() > 0 && fkAdds.size() > 0) {
                    // set constraints disabled, enabled for cloudscape
                    if (dbType == 0) {
                        // For code 0 the per-table statements are fixed text; schema WPS and table
                        // FOO give "SET CONSTRAINTS FOR WPS.FOO DISABLED;\n" here and the ENABLED
                        // form in the other buffer.
                        disableConstraints.append("SET CONSTRAINTS FOR ")
                                .append(targetSchema.getName()).append(".")
                                .append(table.getTargetName()).append(
                                        " DISABLED;\n");
                        enableConstraints.append("SET CONSTRAINTS FOR ")
                                .append(targetSchema.getName()).append(".")
                                .append(table.getTargetName()).append(
                                        " ENABLED;\n");

                    } else if (dbType == 1
                            || dbType == 3
                            || dbType == 2
                            || dbType == 4) {
                        // For codes 1, 2, 3 and 4 the fetched statements are copied as given, one
                        // per line ending in ";", drops into the disable script and adds into the
                        // enable script.
                        Iterator constraintIter = fkDrops.iterator();
                        String constraint;
                        log
                                .fine(new StringBuffer(
                                        "self reference found for this table... it has ")
                                        .append(fkDrops.size()).append(
                                                " (DROP) self references")
                                        .toString());

                        // disable, add by drop
                        while (constraintIter.hasNext()) {
                            constraint = (String) constraintIter.next();

                            log.fine(new StringBuffer(
                                    "the (DROP) constraint is: ").append(
                                    constraint).toString());
                            // The terminator is added here, so the statements from
                            // `DatabaseHelper` are expected to arrive without their own ";".
                            disableConstraints.append(constraint)
                                    .append(";\n");
                        }

                        constraintIter = fkAdds.iterator();

                        log.fine(new StringBuffer(
                                "self reference found for this table... it has ")
                                .append(fkAdds.size())
                                .append(" (ADD) self references").toString());

                        // enable, drop by add
                        while (constraintIter.hasNext()) {
                            constraint = (String) constraintIter.next();

                            log.fine(new StringBuffer(
                                    "the (ADD) constraint is: ").append(
                                    constraint).toString());
                            // Add statements keep their list order; a table with two adds yields
                            // two consecutive lines in the enable script.
                            enableConstraints.append(constraint)
                                    .append(";\n");
                        }
                    } else if (dbType == 5) {
                        // DISABLE CONTSTRAINT
                        disableConstraints.append("ALTER TABLE ").append(
                                targetSchema.getName()).append(".").append(
                                table.getTargetName()).append(
                                " NOCHECK CONSTRAINT ALL").append(";\n");

                        // ENABLE CONSTRAINT
                        enableConstraints.append("ALTER TABLE ").append(
                                targetSchema.getName()).append(".").append(
                                table.getTargetName()).append(
                                " CHECK CONSTRAINT ALL").append(";\n");
                    }
                }
            }

            // --- Write COMMIT statement if db2 z/OS
            if (dbType == 2) {
                // The "? COMMIT;" line is added once at the end of each script, after all tables,
                // and only for code 2.
                disableConstraints.append("? COMMIT;\n");
                enableConstraints.append("? COMMIT;\n");
            }

            // commit and close
            dbTo.getConnection().commit();
            dbTo.close();

            // This check uses the driver class string, not `dbType`, so it runs for any driver
            // name that contains "db2j".
            if (dbDriver.indexOf("db2j") >= 0) {
                dbTo.closeCloudscape(dbDriver, dbUrl, dbUser, dbPassword);
            }

            // create files with the buffer contents
            createConstraintsFile(disableConstraints, "disableConstraints.sql",
                    new StringBuffer(String.valueOf(wpsInstallLocation)).append(
                            "/config/DBTransfer/wps").toString());

            // Both scripts go to `<install>/config/DBTransfer/wps`, and an empty buffer still
            // produces an empty file.
            createConstraintsFile(enableConstraints, "enableConstraints.sql",
                    new StringBuffer(String.valueOf(wpsInstallLocation)).append(
                            "/config/DBTransfer/wps").toString());

        } catch (Exception e) { // catch everything
            // Any exception from the steps above lands here, including the `IOException` thrown by
            // `createConstraintsFile`.
            log.log(Level.SEVERE, "error.gathering.data", e);
            if (dbTo != null) {
                try {
                    // Failures while closing are swallowed, so the exception that is rethrown is
                    // always the original one.
                    dbTo.close();
                } catch (Exception ce) {
                }
            }
            // The cause is wrapped in an `Error`, which is not a checked exception, so it leaves
            // the method without matching the declared `DatabaseTransferException`.
            throw new Error(e);
        }
    }

    /**
     * creates file with the contents of the string buffer
     *  
     */
    public void createConstraintsFile(StringBuffer st, String name,
            String location) throws IOException {
        try {
            // `FileOutputStream` fails if the directory does not exist, and it overwrites any file
            // already at this path.
            File file = new File(location, name);
            // The text is encoded as UTF-8 whatever the platform default charset is.
            Writer out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file), "UTF8"));
            try {
                out.write(st.toString());
            } finally {
                // The writer is closed in `finally`, which flushes the buffered text and releases
                // the file even when `write` fails.
                out.close();
            }
            // The full script text is logged only after a successful write.
            log.fine(new StringBuffer("Written File Contents:\n\n")
                    .append(st.toString()).toString());
        } // catch everything
        catch (Exception e) {
            // Failures are logged and passed on to the caller as the declared IOException.
            String msg = rbh.getString("error.creating.file", name);
            log.log(Level.SEVERE, msg, e);
            throw (IOException) new IOException(msg).initCause(e);
        }
    }

    /**
     * the main call
     *  
     * @param args
     */
    public static void main(String[] args) {
        Logger log;
        log = LogContainer.getLogger(ConstraintHandler.class);

        ConstraintHandler cs = new ConstraintHandler();

        // The arguments are positional: install location, type, user, password, URL, driver,
        // schema. Fewer than seven throws `ArrayIndexOutOfBoundsException`.
        cs.setWpsInstallLocation(args[0]);
        cs.setDbType(args[1]);
        cs.setDbUser(args[2]);
        cs.setDbPassword(args[3]);
        cs.setDbUrl(args[4]);
        cs.setDbDriver(args[5]);
        // This follows `setDbType` so that the upper-casing rule sees the parsed type code.
        cs.setTargetSchema(args[6]);

        try {
            // Only `DatabaseTransferException` is caught here; the `Error` thrown from `process`
            // passes through `main`.
            cs.process();
        } catch (DatabaseTransferException s) {
            log.log(Level.SEVERE, "error.processing.config", s);
        }
    }
}
