package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.LogContainer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the abstract base class for all database table handlers. <br>
 * This provides a mechanism for storing the table and related data to be processed.
 *
 */
public abstract class TableHandler {

        /**
         * LOGGER for this class.
         */
        private static Logger log = LogContainer.getLogger(TableHandler.class);

        /**
         * Batch size to use when transferring data.
         *
         */
        protected int batchSize;

        /**
         * Database table belongs to.
         *
         */
        protected Database sourceDatabase;

        /**
         * Database to copy data into.
         *
         */
        protected Database targetDatabase;

        /**
         * Table to process.
         *
         */
        protected Table table;

        /**
         * RowHandler to process data.
         *
         */
        protected RowHandler rowHandler;



        /**
         * Constructs a TableHandler without a batch size.
         */
        protected TableHandler() {

        }

        /**
         * Constructs a TableHandler with the given batch size.
         * @param size batch size
         */
        protected TableHandler(int size) {
                // Goes through the public setter, so a subclass override of setBatchSize also runs
                // here.
                setBatchSize(size);
        }

        /**
         * Marks the table if the target is Oracle and any column is a BLOB or CLOB.
         * @param columns List containing column metadata
         */
        protected void checkForOracleLobs(List columns) {
                boolean lobs;
                lobs = false;
                // database type 4 is Oracle
                if (targetDatabase.getDbType() == 4) {
                        // Stops at the first CLOB or BLOB column, since one is enough to set the
                        // flag.
                        for (Iterator i = columns.iterator(); !lobs && i.hasNext(); ) {
                                int cType = ((Column) i.next()).getType();
                                if (cType == Types.CLOB || cType == Types.BLOB)
                                        lobs = true;
                        }
                }
                // The flag is always written, so a non-Oracle target or a table without LOBs sets
                // it to false.
                table.setTargetContainsOracleLobs(lobs);
        }

        /**
         * Subclasses transfer this handler's table from the source to the target database.
         */
        public abstract void execute() throws DatabaseTransferException, SQLException;

        /**
         * 
         * @param db database to read from
         * @param table table to read
         * @return ResultSet
         */
        protected final ResultSet getResultSet(Database db,  Table table)
        throws DatabaseTransferException
        {
                StringBuffer command = null;
                PreparedStatement prepStmt = null;
                // The table name is double-quoted, which keeps its exact case under standard SQL
                // identifier rules.
                command = new StringBuffer("SELECT * FROM ").append(db.getDbSchema().getName()).append(".\"")
                .append(table.getSourceName()).append("\"");

                // Informix: table name is not quoted
                if(db.getDbUrl().indexOf("informix") > 0) {
                        // Replaces the quoted form. The substring must appear after the first
                        // character of the URL, which holds for any "jdbc:" URL.
                        command = new StringBuffer("SELECT * FROM ").append(db.getDbSchema().getName()).append(".")
                        .append(table.getSourceName());
                }

                log.fine(command.toString());
        
                ResultSet rs = null;
        

                try {
                        // SQL Server gets a scrollable, read-only cursor
                        if(db.getDbUrl().indexOf("sqlserver") > 0) {
                                // On SQL Server the result set can scroll but not be updated.
                                prepStmt = db.getConnection().prepareStatement(command.toString(),
                                ResultSet.TYPE_SCROLL_INSENSITIVE,
                                ResultSet.CONCUR_READ_ONLY);
                        } else {
                                prepStmt = db.getConnection().prepareStatement(command.toString());
                        }
                        // The statement is not closed here, because closing a JDBC statement also
                        // closes its result set. The caller owns the returned ResultSet and closes
                        // its statement after it.
                        rs = prepStmt.executeQuery();
                } catch (Exception e) {
                        log.log(Level.SEVERE, "error.gathering.data", e);
                        if (prepStmt != null) {
                                try {
                                        prepStmt.close();
                                } catch (SQLException ignored) {
                                }
                        }
                        // Any failure, including a connection or SQL error, is logged and rethrown
                        // wrapped, so null is never returned.
                        throw new DatabaseTransferException(e);
                }
                return rs;
        }
        /**
         * 
         * @param src
         * @param srcSchema
         * @param table
         * @param columns
         * @return preparedStatement
         * @throws DatabaseTransferException
         */
        public abstract PreparedStatement createPreparedStatement(
        Database src, Schema srcSchema, Table table, List columns)
        throws DatabaseTransferException, SQLException;

        /**
         * @return batch size
         */
        public int getBatchSize() {
                return batchSize;
        }

        /**
         * @param size batch size
         */
        public void setBatchSize(int size) {
                batchSize = size;
        }

        /**
         * @return source Database
         */
        public Database getSourceDatabase() {
                return sourceDatabase;
        }

        /**
         * @return target Database
         */
        public Database getTargetDatabase() {
                return targetDatabase;
        }

        /**
         * @return table
         */
        public Table getTable() {
                return table;
        }

        /**
         * @param d target Database
         */
        public void setTargetDatabase(Database d) {
                targetDatabase = d;
        }

        /**
         * @param t table
         */
        public void setTable(Table t) {
                table = t;
        }

         /**
          * @return RowHandler
          */
         public RowHandler getRowHandler() {
                 return rowHandler;
         }

         /**
          * @param d source database
          */
         public void setSourceDatabase(Database d) {
        
                 sourceDatabase = d;
         }

         /**
          * @param rh Row Handler
          */
         public void setRowHandler(RowHandler rh) {
                 rowHandler = rh;
         }

}
