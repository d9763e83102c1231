package com.ibm.wps.config.datastore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;

/**
 * Task that generates SQL statements to fix up the database.
 *
 */
public class DbFixupTask extends DbConnectionElement
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";
    
    /** The output file to write to. */
    private File output;
    
    /** The writer for the generated sql statements. */
    private PrintWriter outWriter;
    
    /** The lines that were written to the output file. */
    private int outputLines = 0;
    
    /** The fetch size to use. */
    private int fetchSize = 0;
    
    /** The pattern to look for. */
    private String pattern;
    
    /** The string to replace the pattern with. */
    private String replace;
    
    /**
     * Set the file where the sql statements will be placed in.
     * @param output
     */
    public void setOutput(File output)
    {
        this.output = output;
    }

    /**
     * Sets the fetch size to use.
     * @param fetchSize
     */
    public void setFetchSize(int fetchSize)
    {
        this.fetchSize = fetchSize;
    }
    
    /**
     * Set the pattern to search for.
     * @param pattern
     */
    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }
    
    /**
     * Set the string to replace the pattern with.
     * @param replace
     */
    public void setReplace(String replace)
    {
        this.replace = replace;
    }
    
    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException
    {        
        super.execute();

        if (this.output == null)
        {
            throw new BuildException("No output file has been specified!", this.location);
        }
        
        if (this.pattern == null || this.pattern.length()==0)
        {
            throw new BuildException("No pattern has been specified!", this.location);
        }        

        if (this.replace == null)
        {
            throw new BuildException("No replace has been specified!", this.location);
        }
        
        Connection connection = getConnection();
        
        try
        {
            this.outWriter = new PrintWriter(new FileWriter(this.output));
        }
        catch(IOException e)
        {
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException ignore)
                {
                    // ignore
                }
            }
            throw new BuildException("Could not open output file", e, this.location);            
        }
        
        log("Connected to " + getUrl());
        log("Writing update statements to '" + this.output.getAbsolutePath() + "'...");
        
        // Create comment
        this.outWriter.println("# Database fixup script - DO NOT EDIT;");
        this.outWriter.println("# Generated at: " + new Date() + ";");
        this.outWriter.println();
        this.outWriter.flush();    
        
        ResultSet resultSet = null;
        try
        {
            // List all tables
            ArrayList tables = new ArrayList();
            DatabaseMetaData metaData = connection.getMetaData();
            resultSet = metaData.getTables(null, null, null, new String[] { "TABLE" });
            while (resultSet.next())
            {
                String schema = resultSet.getString("TABLE_SCHEM");
                String table = resultSet.getString("TABLE_NAME");
                
                tables.add(new String[] { schema, table });           
            }
            resultSet.close();
            
            // Now grep all tables            
            for (int i = 0; i < tables.size(); i++)
            {
                String[] tableInfo = (String[])tables.get(i);      
                grepTable(connection, tableInfo[0],tableInfo[1]);
            }            
        }
        catch (SQLException sqle)
        {
            this.outWriter.close();
            throw new BuildException("A database error occurred!", sqle, this.location);
        }
        finally
        {
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException ignore)
                {
                    // ignore
                }
            }
            
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException ignore)
                {
                    // ignore
                }
            }                        
        }  
        
        this.outWriter.println();
        this.outWriter.println("#EOF - This file contains " + this.outputLines + " statements;");     
        this.outWriter.flush();  
        this.outWriter.close();
        
        log("Finished! Generated " + this.outputLines + " statements.");
    }

    /**
     * Greps the specified table and searches for the pattern.
     * @param connection the connection to the database
     * @param schema the schema name
     * @param tableName the table name
     * @throws SQLException if a SQL exception occurred
     */
    private void grepTable(Connection connection, String schema, String tableName) throws SQLException
    {
        log("Checking table " + schema + "." + tableName + "...", Project.MSG_VERBOSE);
        Statement statement = null;
        ResultSet resultSet = null;
        
        try
        {        
            DatabaseMetaData metaData = connection.getMetaData();                    
            // List all primary keys of the table - they will be used to identifiy the rows
            ArrayList primaryKeys = new ArrayList();
            resultSet = metaData.getPrimaryKeys(null, schema, tableName);
            while (resultSet.next())
            {
                String columnName = resultSet.getString("COLUMN_NAME");
                log("Found primary key column " + columnName + "", Project.MSG_DEBUG);
                primaryKeys.add(columnName);                
            }   
            resultSet.close();
            
            // List all columns - we need the types to identify those we cans check for the string pattern
            ArrayList textColumns = new ArrayList();
            resultSet = metaData.getColumns(null, schema, tableName, null);
            while (resultSet.next())
            {
                String columnName = resultSet.getString("COLUMN_NAME");
                int type = resultSet.getInt("DATA_TYPE");                
                log("Found column "+columnName+" with type " + type, Project.MSG_DEBUG);
                if (TaskUtils.isTextualSQLType(type))
                {
                    log("Column is to be checked!", Project.MSG_DEBUG);
                    textColumns.add(columnName);
                }
            }
            resultSet.close();
            
            // Skip if there is no textual column
            if (textColumns.size() == 0)
            {
                // table does not have any columns that we need to check
                log("No text columns found, skipping table", Project.MSG_DEBUG);
                return;
            }  
            
            // Skip if there is no primary key to identify the rows
            if (primaryKeys.size() == 0)
            {
                log("No primary key columns found, skipping table " + schema + "." + tableName);
                return;
            }
            
            // Create select statement
            int numMatches = 0;
            ArrayList selectColumns = new ArrayList();
            selectColumns.addAll(primaryKeys);
            selectColumns.addAll(textColumns);

            StringBuffer buffer = new StringBuffer(32);
            buffer.append("SELECT ");            
            for (int i = 0; i < selectColumns.size(); i++)
            {
                if (i != 0)
                {
                    buffer.append(", ");
                }
                buffer.append((String)selectColumns.get(i));                
            }
            buffer.append(" FROM ").append(schema);
            buffer.append(".").append(tableName);            
            String selectStatement = buffer.toString();
                       
            // Now read in the table
            log("Loading content of table...", Project.MSG_DEBUG);
            statement = connection.createStatement();
            statement.setFetchSize(this.fetchSize);
            resultSet = statement.executeQuery(selectStatement);
            
            StringBuffer updateStsmt = null;
            while (resultSet.next())
            {
                for (int i = 0; i < textColumns.size(); i++)
                {
                    String columnName = (String)textColumns.get(i);                    
                    String content = resultSet.getString(columnName);
                    
                    // Create a new update statement if the content of a column 
                    // matches the pattern that we are looking for
                    if (content != null && content.indexOf(this.pattern) > -1)
                    {                    
                        log("Pattern found: " + content, Project.MSG_DEBUG);
                        numMatches++;
                        
                        if (updateStsmt == null)
                        {
                            // create update statement
                            updateStsmt = new StringBuffer(32);
                            updateStsmt.append("UPDATE ").append(schema);
                            updateStsmt.append(".").append(tableName).append(" SET ");
                        }
                        else
                        {
                            // update one column of an existing update statement
                            updateStsmt.append(", ");
                        }
                                
                        updateStsmt.append(columnName).append(" = ");
                        updateStsmt.append("'");
                        // quotes inside the literal are doubled
                        updateStsmt.append(TaskUtils.replace(content, this.pattern, this.replace).replace("'", "''"));
                        updateStsmt.append("'");
                    }        
                } 
                
                if (updateStsmt != null)
                {
                    // now create the where clause
                    updateStsmt.append(" WHERE ");
                    for (int i = 0; i < primaryKeys.size(); i++)
                    {
                        if (i != 0)
                        {
                            updateStsmt.append(" AND ");
                        }

                        String key = (String)primaryKeys.get(i);                            
                        updateStsmt.append(key).append(" = ");
                        
                        TaskUtils.appendValue(updateStsmt, resultSet, key);
                    }
                    
                    updateStsmt.append(";");
                    
                    // The update statement is complete
                    this.outWriter.println(updateStsmt.toString());
                    this.outWriter.flush();
                    
                    this.outputLines++;
                    updateStsmt = null;      
                }
            }
            resultSet.close();
            statement.close();
            
            if (numMatches > 0)
            {
                log("Found " + numMatches + " matches in table " + schema + "." + tableName);
            }    
        }
        finally
        {
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException ignore)
                {
                    // ignore
                }
            }
            
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException ignore)
                {
                    // ignore
                }
            }                        
        }
    }
}
