package com.ibm.wps.migration.devmigr;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseContext {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    
    
    private String dbDriver;
    private String dbURL;
    private String dbUser;
    private String dbPassword;
    
    
    Connection conn;
    Statement statement;
    
    public DatabaseContext() {
        this(null, null);
    }

    public DatabaseContext(String dbDriver, String dbURL) {
        this(dbDriver, dbURL, null, null);
    }
    
    public DatabaseContext(String dbDriver, String dbURL, String dbUser, String dbPassword) {
        setDbDriver(dbDriver);
        setDbURL(dbURL);
        setDbUser(dbUser);
        setDbPassword(dbPassword);
    }
    
    /**
     * Initializes the DatabaseContext object by establishing a connection with the database.
     * 
     * @throws SQLException
     */
    public void init() throws SQLException
    {
        try {
            Class.forName(dbDriver).newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Unable to load driver " + dbDriver);
        }
        
        try{
            statement = getConnection().createStatement();
        }
        catch(DatabaseException dbe){
            throw dbe;
        }
        catch(SQLException e){
            throw new DatabaseException(e.getMessage());
        }
    }
    
    Connection getConnection() throws DatabaseException{
        if(this.conn == null){
            try
            {
                this.conn = DriverManager.getConnection(dbURL, dbUser, dbPassword);
                this.conn.setAutoCommit(false);
            }
            catch(SQLException e)
            {
                throw new DatabaseException(e.getMessage());
            }
        }
        return conn;
    }

    
    /**  
     * Close the database connection
     */
    protected void finalize()  
    {
        closeDB(); 
    }
    
    public void closeDB()
    {
        if(statement != null){
            try{
                statement.close();
            }
            catch(Exception e){}
            statement = null;
        }
     
        if(conn != null)
        {
            try{
                conn.close();
            }
            catch(Exception e){}
            conn = null;
        }
    }
    
    /**
     * Executes a SQL statement.
     * @param update
     * @return the number of modified tuples
     * @throws SQLException
     */
    public final int executeUpdate(String update) throws SQLException {
        return executeUpdate(update, true);
    }

    /**
     * Executes a SQL statement and commits the transaction.
     * @param update
     * @return the number of modified tuples
     * @throws SQLException
     */
    public final int executeUpdateAndCommit(String update) throws SQLException {
        int rc = executeUpdate(update, true);
        getConnection().commit();
        return rc;
    }

    /**
     * Executes a SQL statement.
     * @param update
     * @param rollback if a SQLException has occurred this boolean indicates
     * whether or not to rollback the current transaction.
     * @return the number of modified tuples
     * @throws SQLException
     */
    public final int executeUpdate(String update, boolean rollback) throws SQLException {
        try {
            return statement.executeUpdate(update);
        } catch(SQLException e){
            if(rollback)
                rollback();
            
            throw e;
        }
    }

    public final ResultSet executeQuery(PreparedStatement stmt) throws SQLException{
        return executeQuery(stmt, true);
    }

    public final ResultSet executeQuery(PreparedStatement stmt, boolean rollback) throws SQLException{
        try{
            return stmt.executeQuery();
        }
        catch(SQLException e){
            if(rollback)
                rollback();
            throw e;        
        }       
    }

    public final int executeUpdate(PreparedStatement stmt) throws SQLException{
        return executeUpdate(stmt, true);
    }

    public final int executeUpdateAndCommit(PreparedStatement stmt) throws SQLException{
        int rc = executeUpdate(stmt, true);
        getConnection().commit();
        return rc;
    }

    public final int executeUpdate(PreparedStatement stmt, boolean rollback) throws SQLException{
        try{
            return stmt.executeUpdate();
        }
        catch(SQLException e){
            if(rollback)
                rollback();
            throw e;        
        }
    }

    /**
     * Executes a SQL statement.
     * @param query
     * @return true if the first result is a ResultSet
     */
    public final boolean execute(String query) throws SQLException{
        return execute(query, true);
    }
    
    /**
     * Executes a SQL statement.
     * @param query
     * @param rollback if a SQLException has occurred this boolean indicates
     * whether or not to rollback the current transaction.
     * @return true if the first result is a ResultSet
     */
    public final boolean execute(String query, boolean rollback) throws SQLException{
        try{
            return statement.execute(query); 
        }
        catch(SQLException e){
            if(rollback)
                rollback();
            
            throw e;        
        }
    }
     
    /**
     * Executes a SQL Query
     * @param query
     * @return a ResultSet object
     * @throws SQLException
     */
    public final ResultSet executeQuery(String query) throws SQLException{
        return executeQuery(query, true);
    }

    /**
     * Executes a SQL Query
     * @param query
     * @param rollback if a SQLException has occurred this boolean indicates
     * whether or not to rollback the current transaction.
     * @return a ResultSet object
     * @throws SQLException
     */
    public final ResultSet executeQuery(String query, boolean rollback) throws SQLException{
        try{
            return statement.executeQuery(query); 
        }
        catch(SQLException e){
            if(rollback)
                rollback();
            throw e;        
        }
    }

    public final PreparedStatement prepareStatement(String stmt) throws SQLException{
        try{
            return getConnection().prepareStatement(stmt);
        }
        catch(SQLException e){
            rollback();
            throw e;
        }
    }
    
    public final void rollback(){
        try{
            getConnection().rollback();
        }
        catch(Exception e){}
    }
    
    public final void commit() throws SQLException{
        getConnection().commit();
    }
    
    public void setDbDriver(String driver) {
        dbDriver = driver;
    }

    public void setDbURL(String url) {
        dbURL = url;
    }

    public void setDbUser(String user) {
        dbUser = user;
    }

    public void setDbPassword(String password) {
        dbPassword = password;
    }
    
}
