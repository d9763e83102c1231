package com.ibm.wps.config;

import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task for SQL statement processing.
 * Each comma separated file is handed to SqlProcessor; a non-zero
 * return code stops the build unless failOnError is false.
 */
public class SqlProcessorTask extends Task
{
    
    /**
     * Each entry of files is run on its own, so a failure names the file logged just before it,
     * and, when failOnError is set, the files after it are not run.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, (C) " +
        "Copyright Acme Systems Inc. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract" +
        " with Acme Systems Inc.";
    
    public static final String checkDriverArg = "-check-driver";
    public static final String checkConnectionArg = "-check-connection";

    public SqlProcessorTask () {
        super();
    }

    /** The main task routine. */
    public void execute () {
        StringTokenizer st;
        String next_file;
        int retval;

        log ("###############################################################");
        log ("Command(s)  : " + files);
        log ("Driver class: " + dbDriver);
        log ("URL         : " + dbUrl);
        log ("User        : " + dbUser);
        // Only a fixed mask is logged for the password, never its value.
        log ("Password    : *");
        log ("###############################################################");
        
        // process files for an arbitrary number
        st  = new StringTokenizer (files, ",");
        // StringTokenizer skips empty entries, so "a.sql,,b.sql" runs two files and an empty files
        // string runs none.
        while (st.hasMoreTokens()) {
            next_file = st.nextToken();
            log ("Processing: " + next_file);
            String[] nextFileArray = new String[1];
            nextFileArray[0] = next_file;
            retval = SqlProcessor.process (nextFileArray, dbDriver, dbUrl, dbUser, dbPassword);
            // With failOnError set, the first non-zero return code stops the build, and the
            // remaining files are not processed.
            if (0 != retval) {
                if (failOnError) {
                    throw new BuildException ("ERROR: " + retval);
                }
                log ("ERROR: " + retval);
            }
            log ("###################################################################");
        }
    }

    public void setFailOnError (final boolean failOnError) {
        this.failOnError = failOnError;
    }

    public void setFiles (final String files) {
        this.files = files;
    }

    public void setDbDriver (final String dbDriver) {
        this.dbDriver = dbDriver;
    }

    public void setDbUrl (final String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public void setDbUser (final String dbUser) {
        this.dbUser = dbUser;
    }

    public void setDbPassword (final String dbPassword) {
        this.dbPassword = dbPassword;
    }

    private boolean failOnError = true;
    private String files = "";
    private String dbDriver = "";
    private String dbUrl = "";
    private String dbUser = "";
    private String dbPassword = "";
}
