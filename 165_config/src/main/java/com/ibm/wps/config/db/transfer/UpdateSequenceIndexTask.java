package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.util.LogContainer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Task to take input  - 
 * database vendor (dbType)
 * schema name (schema)
 * table name (table)
 * sequence column (column)
 * property name (prop)
 * output location (outputLocation)
 * a flag to indicate whether the column is actually using a sequence
 * and determine the position to start from in the specified property.
 *
 */
public class UpdateSequenceIndexTask { 

        /**
         * LOGGER for this class.
         */
        private static Logger log = LogContainer.getLogger(UpdateSequenceIndexTask.class);

        private String schema;
        private String table;
        private String column;
        private String prop;
        private String dbDriver;
        private String dbUrl;
        private String dbUser;
        private String dbPassword;
        private String outputLocation;
        private String dbType;
        private String isSequence; //a flag to show that sequence is being used
        /**
         * Target Database.
         */
        Database db = null;
        
        
        /* setter methods for each of the required task variables */
        /**
         * 
         * @param type Vendor type
         */
        public void setDbType(String type) {
                this.dbType = type;
        }
        /**
         * 
         * @param loc output location
         */
        public void setOutputLocation(String loc) {
                this.outputLocation = loc;
        }

        /**
         * @param driver Database driver
         */
        public void setDbDriver(String driver) {
                this.dbDriver = driver;
        }                
        /**
         * @param url Database URL
         */
        public void setDbUrl(String url) {
                this.dbUrl = url;
        }
        /**
         * @param usr
         */
        public void setDbUser(String usr) {
                this.dbUser = usr;
        }
        /**
         * @param pwd
         */
        public void setDbPassword(String pwd) {
                this.dbPassword = pwd;
        }
        /**
         * @param p
         */
        public void setProp(String p) {
                this.prop = p;
        }
        /**
         * @param sch
         */
        public void setSchema(String sch) {
                // dbType must be set before this call. For DB2 and Cloudscape the schema name is
                // upper-cased.
                if (dbType.toUpperCase(Locale.ENGLISH).equals("DB2") || dbType.toUpperCase(Locale.ENGLISH).equals("CLOUDSCAPE")){
                        schema = sch.toUpperCase(Locale.ENGLISH);
                } else {
                        schema = sch;
                }
        }
        /**
         * @param t
         */
        public void setTable(String t) {
                this.table = t;
        }
        /**
         * @param col
         */
        public void setColumn(String col) {
                this.column = col;
        }
        /**
         * @param seq
         */
        public void setIsSequence(String seq) {
                this.isSequence = seq;
        }
        /**
         * Determines the next unique id and writes it as a property to a file.
         */
        public void execute() {
                Statement stmt = null;
                // Stays empty if the query returns no rows. parseInt then throws and no file is
                // written.
                String columnMax = "";
                Object columnMaxObject = null;
                Connection conn = null;
        
                try {
                        db = new Database(this.dbDriver);
                        db.init(this.dbUrl,this.dbUser,this.dbPassword);
                        conn = db.getConnection();
                
                        log.fine("Database Initiated");
                        log.fine("Connection made to: "+dbUrl+" using: "+dbUser+" PASSWORD_REMOVED");
                
                        //Ensure that the required source and directory for the task are supplied
                        if (this.table == null || this.schema == null ||
                            this.column == null ||
                            this.dbDriver == null) { 
                                // These checks run after the connection has already been opened
                                // with dbDriver.
                                throw new DatabaseTransferException("Schema, Table, Column, the target file's location, and the Database Driver name must be specified");
                        }
        
                        String selectStmt = "";
                        //Specify a select statement for a DB2 or Oracle sequence
                        //or a generic select
                        if (isSequence.equalsIgnoreCase("true")) {
                                if (dbType.equalsIgnoreCase("db2")) {
                                        // Here column names the sequence rather than a table
                                        // column. Reading NEXTVAL advances the sequence.
                                        selectStmt = "VALUES NEXTVAL FOR "+schema+"."+column;
                                } else if (dbType.equalsIgnoreCase("oracle")) {
                                        // This form returns one row per row of table and advances
                                        // the sequence once for each. The loop below keeps the
                                        // last value.
                                        selectStmt = "SELECT "+schema+"."+column+".NEXTVAL FROM "+table;
                                } else {
                                        // Other vendors fall back to the column maximum even when
                                        // isSequence is true.
                                        selectStmt = "SELECT MAX ("+column+") FROM "+schema+"."+table;
                                }
                        }
                        else {
                                selectStmt = "SELECT MAX ("+column+") FROM "+schema+"."+table;
                        }
                        log.fine(selectStmt);
        
                        //Execute the select statement to retrieve the maximum value in the column 
                        stmt = conn.createStatement();
                        ResultSet rs = stmt.executeQuery(selectStmt);
        
                        // If several rows come back, only the last one counts.
                        while (rs.next()) {
                                columnMaxObject = rs.getObject(1);
                                if(columnMaxObject != null) {
                                        columnMax = columnMaxObject.toString();
                                        log.fine("The max for this Column is: "+columnMax);
                                } else {
                                        // A NULL result, for example a maximum over an empty
                                        // table, becomes 0, so the property is written as 1.
                                        columnMax = "0";
                                        log.fine("The max for this Column could not be found. Resetting column max to -{ 1 }-");
                                }
                        }
                        
                        //Place the updated maximum value into the config property
                    
                        String content = prop+"="+(Integer.parseInt(columnMax)+1);
                
                        //write property file
                        createFile(content,"temp_jcr_params.properties",outputLocation);
                    
                        log.fine("Property :: "+prop+" set successfully to value of -{ "+(Integer.parseInt(columnMax)+1)+" }-");
                            
                } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                } finally {
                        if (stmt != null) { try { stmt.close(); } catch (SQLException closeEx) {} }
                        if (conn != null) {
                                try {
                                        // Drivers whose name contains "db2j" are shut down through
                                        // closeCloudscape rather than conn.close().
                                        if (dbDriver.indexOf("db2j") < 0) {
                                                log.fine("About to close regular connection");
                                                conn.close();
                                        } else {
                                                log.fine("About to close cloudscape connection");
                                                // Loads the driver class first. If it is missing,
                                                // the Cloudscape close is skipped silently.
                                                Class.forName(dbDriver);
                                                db.closeCloudscape(dbDriver,dbUrl,dbUser,dbPassword);
                                        }
                                } catch (SQLException closeEx) {} catch (ClassNotFoundException cnfe) {}
                        }
                }
        }
        /**
         * Creates the new file of parsed data
         * @param st content of file
         * @param name name of file
         * @param location location of file to be created
         */
        public void createFile(String st, String name, String location) {
                Writer out;
                try {
                        File file = new File(location, name);
                        // FileOutputStream truncates an existing file. The content is encoded as
                        // UTF-8.
                        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
                        out.write(st);
                        out.close();
                } catch (Exception e) {
                        log.log(Level.SEVERE, "error.creating.file", e);
                        throw new RuntimeException(e);
                }
        }

        public static void main(String args[]) {

                // Expects eleven arguments in this order. Fewer throws
                // ArrayIndexOutOfBoundsException.
                UpdateSequenceIndexTask usit = new UpdateSequenceIndexTask();
                usit.setDbDriver(args[0]);
                usit.setDbUrl(args[1]);
                usit.setDbUser(args[2]);
                usit.setDbPassword(args[3]);
                // setDbType must come before setSchema, which reads dbType.
                usit.setDbType(args[4]);
                usit.setSchema(args[5]);
                usit.setTable(args[6]);
                usit.setColumn(args[7]);
                usit.setProp(args[8]);
                usit.setOutputLocation(args[9]);
                usit.setIsSequence(args[10]);
                usit.execute();
        }
}
