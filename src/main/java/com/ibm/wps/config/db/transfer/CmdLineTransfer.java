package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.util.LogContainer;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CmdLineTransfer
 * 
 * Class used to facilitate the transfer of data between two databases. This
 * object will be called from Command Line.
 */

public class CmdLineTransfer {

    /**
     * System property set from -cloudscapeHome before the database classes are initialised.
     */
    private static final String SYS_PROP_CS_HOME = "db2j.system.home";

    private static Logger log = LogContainer
            .getLogger(CmdLineTransfer.class);

    /**
     * Our input filename
     */
    private String inputFile;

    private String cloudscapeHome;

    /**
     * Source and target database objects
     */
    private Database targetDb;

    private Database sourceDb;

    private String installRoot;

    /**
     * default constructor
     */
    public CmdLineTransfer() {
        inputFile = null;
        cloudscapeHome = null;
        targetDb = new Database();
        sourceDb = new Database();
        installRoot = ".";
    }

    /**
     * main command line interface
     * 
     * @param args
     */
    public static void main(String[] args) {

        CmdLineTransfer dtm = new CmdLineTransfer();
        try {
            dtm.execute(args);
        } catch (Exception t) {
            log.log(Level.SEVERE, "error.executing.transfer", t);
            // Any exception, including a bad argument list, ends the process with exit status 1.
            System.exit(1);
        }
    }

    /**
     * Order matters here: arguments, then logging, then the XML input, then schema adjustment,
     * then class init, then transfer. Invalid arguments throw DatabaseTransferException before
     * anything else runs.
     */
    public void execute(String[] args)
            throws DatabaseTransferException, SQLException {
        if (parseArguments(args)) {
            // Configure logging
            String logFileName = new StringBuffer().append(installRoot).append(
                    "/Database_Transfer.log").toString();

            LogContainer.setLogFile(logFileName);

            // the input file is optional; skip reading it when none is given
            if (inputFile != null) {
                // parse first for iSeries dbs which may have duplicate
                // elements to ignore
                DomProcessor.initISeries(inputFile);
                // The iSeries pass runs first. If either side ends up with type 3 (the code
                // ConstraintHandler uses for db2_iseries), the normal pass below is skipped.
                DomProcessor.parseDatabaseElements(sourceDb, targetDb);

                // if there's an iSeries db specified there should not be
                // standard dbs listed in the
                // DBTransfer xml
                if (sourceDb.getDbType() != 3
                        && targetDb.getDbType() != 3) {
                    // A second parse over the same Database objects, only for non-iSeries pairs.
                    DomProcessor.init(inputFile);// init parser with normal dbs
                    DomProcessor.parseDatabaseElements(sourceDb, targetDb);
                } else {
                    log
                            .fine("<INFO> Ignoring schema checking on iseries databases...");
                }
            }

            // Update the schemas based on db types, update schemas to
            // appropriate ones
            sourceDb.updateDbSchemaBasedOnDbType();
            targetDb.updateDbSchemaBasedOnDbType();

            // -- Flag for BLOB data transform extension
            sourceDb.setSource(true);

            // Set the CS_HOME property
            if (cloudscapeHome != null) {
                // Set only when the option was given. An existing value of the property is
                // otherwise left alone.
                System.setProperty(SYS_PROP_CS_HOME, cloudscapeHome);
            }

            // Run initDbClass
            targetDb.initDbClass();
            // The target is initialised before the source, for both initDbClass and init.
            sourceDb.initDbClass();

            // Initialize the class
            targetDb.init();
            sourceDb.init();

            // execute TransferEngine
            TransferEngine te = new TransferEngine();
            te.execute(sourceDb, targetDb);
        } else
            throw new DatabaseTransferException("Invalid Arguments");
    }

    /**
     * parse string arguments
     * 
     * @param args
     * @return boolean - results of argument parsing
     */
    private boolean parseArguments(String[] args) {

        String arg = null;

        // Flags are matched case-insensitively and each one consumes the following argument. A
        // flag given last with no value throws ArrayIndexOutOfBoundsException, which main turns
        // into exit status 1.
        int i = 0;
        while (i < args.length) {
            arg = args[i++];
            // identify source DB arguments
            if (arg.equalsIgnoreCase("-sourcepassword"))
                sourceDb.setDbPwd(args[i++]);
            else if (arg.equalsIgnoreCase("-targetpassword"))
                targetDb.setDbPwd(args[i++]);
            else if (arg.equalsIgnoreCase("-sourceuserid"))
                sourceDb.setDbUser(args[i++]);
            else if (arg.equalsIgnoreCase("-targetuserid"))
                targetDb.setDbUser(args[i++]);
            else if (arg.equalsIgnoreCase("-logdir"))
                installRoot = args[i++];
            else if (arg.equalsIgnoreCase("-cloudscapehome"))
                cloudscapeHome = args[i++];
            else if (arg.equalsIgnoreCase("-xmlfile"))
                inputFile = args[i++];
            else {
                // The first unrecognised argument logs the usage text and rejects the whole list.
                // An empty list is accepted.
                String CRLF = System.getProperty("line.separator");
                log.log(Level.SEVERE, "error.unsupported.arg", arg);
                StringBuffer msg = new StringBuffer();
                msg.append("Syntax: dbt -logDir directory");
                msg.append(CRLF);
                msg.append("Additional optional arguments:");
                msg.append(CRLF);
                msg.append("  -sourceUserId userid");
                msg.append(CRLF);
                msg.append("  -sourcePassword password");
                msg.append(CRLF);
                msg.append("  -targetUserId userid");
                msg.append(CRLF);
                msg.append("  -targetPassword password");
                msg.append(CRLF);
                msg.append("  -logdir directory");
                msg.append(CRLF);
                msg.append("  -cloudscapeHome directory");
                msg.append(CRLF);
                msg.append("  -xmlFile file");
                msg.append(CRLF);
                log.log(Level.SEVERE, msg.toString());
                return false;
            }
        }
        return true;
    }

}
