/*
 * Exports 4.2 and 5.0 personalization projects by reading them straight from a JDBC database. The
 * constructor collects the database arguments, marks the parameters invalid when any of the four
 * required ones is missing, and builds the connection URL. exportData opens and probes the
 * connection, and exportSource then lists the project ids, optionally filtered by name, and has a
 * LegacyProject export each one into a folder created by LegacyFolder. Errors are printed rather
 * than thrown.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * the class that handles export under PZN 4.2 and 5.0
 * this version reads data from the PZN database directly
 */
public class Pzn42Exporter extends PznExporter {  
    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
       "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Example Corp."; 
  
    /**
     * These defaults are replaced in the constructor by the configured values, or by null when an
     * argument is missing.
     */
    String url = "jdbc:db2:wps50";
    String dbname = "wps50";
    String uid = "db2inst1";
    String pwd = "PASSWORD_PLACEHOLDER";
    String dbdriver = "COM.ibm.db2.jdbc.app.DB2Driver";
    String hostname = "";
    String port = "";
    String servicename = "";
    /**
     * Field initializers run after super(args), so args has already been set by PznExporter at
     * this point.
     */
    boolean isVersion42 = "IS_WP42X".equalsIgnoreCase(args.getArgument("sourceVersion"));

    public Pzn42Exporter(PznMigrationConfig args) {
        super(args);

        this.uid = args.getArgument("dbuserid");
        if (uid == null) {
            System.err.println("Missing argument dbuserid");
            // Each missing argument is reported, so one run lists all of them before the caller
            // checks getParamsValid.
            paramsValid = false;
        }

        this.pwd = args.getArgument("dbpassword");
        if (pwd == null) {
            System.err.println("Missing argument dbpassword");
            paramsValid = false;
        }

        this.dbname = args.getArgument("dbname");
        if (dbname == null) {
            System.err.println("Missing argument dbname");
            paramsValid = false;
        }

        this.dbdriver = args.getArgument("dbdriver");
        if (dbdriver == null) {
            System.err.println("Missing argument dbdriver");
            paramsValid = false;
        }

        // Host, port and service are optional and may stay null.
        this.hostname = args.getArgument("dbhost");
        this.port = args.getArgument("dbport");
        this.servicename = args.getArgument("dbservice");

        // The URL is built even when the parameters are invalid; getDbConnection is its only user.
        url = URLUtility.buildURL(uid, pwd, dbname, dbdriver, hostname, port, servicename);
    }

    private Connection getDbConnection() throws ClassNotFoundException, SQLException {
        /**
         * Connect to the database and return a connection object
         */ 
        Connection conn = null;
        // Loading the driver class by name makes it available to DriverManager.
        Class.forName(dbdriver);

        conn = DriverManager.getConnection(url, uid, pwd);

        // verify we can access the PZN database

        Statement stmt = conn.createStatement();
        // The probe's result is not read; if the projects table cannot be queried, the
        // SQLException is raised here.
        stmt.executeQuery("select id, name, contextroot from projects");

        stmt.close();

        return conn;
    }
    
    private void getJcrConnection() {
    }

    private void exportSource(PznMigrationConfig args, Connection conn, File exportRoot) throws SQLException, IOException {
        ArrayList projects = new ArrayList();
        ArrayList projectNames = new ArrayList();
        ArrayList filterList = new ArrayList();
        String projectList = args.getArgument("ProjectList");
        StringBuffer projectFilter = new StringBuffer();
        
        // Is the user filtering by project?
        if (projectList != null && !projectList.equals("")) {
            // Comma-separated names, e.g. A,B,C, produce the clause where name in (?,?,?).
            StringTokenizer tokenizer = new StringTokenizer(projectList, ",");
            
            while (tokenizer.hasMoreTokens()) {
                filterList.add(tokenizer.nextToken());
            }
            
            if (filterList.size() > 0) {
                projectFilter.append(" where name in (");
                
                for (int i=0; i<filterList.size(); i++) {
                    projectFilter.append("?");
                    
                    if (i < filterList.size() - 1)
                        projectFilter.append(",");
                }
                
                projectFilter.append(")");
            }
        } 
        
        // Query the project ids, and the names unless the source is 4.2
        String name = null;
        String query;
        
        // A 4.2 source queries ids only and ignores the name filter, so every project is exported.
        if (isVersion42) {
            query = "select id from projects";
        } else {
            query = "select id, name from projects" + projectFilter.toString();
        }
        
        PreparedStatement stmt = conn.prepareStatement(query);
        
        if (!isVersion42) {
            // Bind the project names of the filter
            for (int i=0; i<filterList.size(); i++) {
                // JDBC parameter indexes start at 1, hence i + 1.
                stmt.setString(i + 1, (String) filterList.get(i));
            }
        }
        
        ResultSet res = stmt.executeQuery();
        
        while (res.next()) {
            projects.add(res.getString(1));
            
            if (!isVersion42) {
                name = res.getString(2);
            }
            
            // For 4.2, name stays null, so projectNames gets one null per id and stays aligned
            // with projects.
            projectNames.add(name);
        }
        
        // The version flag is set statically on MigrationObject before any LegacyProject is
        // created.
        MigrationObject.setVersion42(isVersion42);
        
        // Default target folder, used for every project when the source is 4.2 or an import node
        // is set.
        File exportDir = LegacyFolder.createFolderList(args, exportRoot, null, null);
        String definedImport = args.getArgument("importNode");
        
        if (importNode == null || importNode.equals("")) {
            definedImport = null;
        }
        
        for (int i=0; i<projects.size(); i++) {
            // Otherwise each project gets its own folder named after the project.
            if (!isVersion42 && definedImport == null) {
                name = (String) projectNames.get(i);
                exportDir = LegacyFolder.createFolderList(args, exportRoot, name, "");
            }
            
            LegacyProject export = new LegacyProject(args, (String) projects.get(i));
            // All projects are read through the one connection.
            export.exportData(conn, exportDir);
        }
    }

    public void exportData(PznMigrationConfig args) {
        /**
         * Exports the projects read from the database into the export directory
         */ 
        getJcrConnection();
        
        try {
            File exportRoot = getExportDirectory();
            // Exceptions from here on are caught and printed below, so callers see no failure.
            Connection conn = getDbConnection();
            exportSource(args, conn, exportRoot);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
