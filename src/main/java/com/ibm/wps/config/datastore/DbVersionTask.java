package com.ibm.wps.config.datastore;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.apache.tools.ant.BuildException;

/**
 * Provides information about the database. This task will read in the version of the
 * database and JDBC driver. If it is not available it will provide "unknown"
 * as value.
 *
 */
public class DbVersionTask extends DbConnectionElement
{   
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";
    
    /** Value used if the version is unknown. */
    private static final String UNKNOWN = "unknown";
    
    /** The name of the property for the database major version. */
    private String databaseMajorVersionProperty = null;
    
    /** The name of the property for the database minor version. */
    private String databaseMinorVersionProperty = null;
    
    /** The name of the property for the JDBC major version. */
    private String jdbcMajorVersionProperty = null;
    
    /** The name of the property for the JDBC minor version. */
    private String jdbcMinorVersionProperty = null;
    
    /**
     * Sets the name of the database major version property.
     * @param databaseMajorVersionProperty
     */
    public void setDatabaseMajorVersionProperty(String databaseMajorVersionProperty)
    {
        this.databaseMajorVersionProperty = databaseMajorVersionProperty;
    }
    
    /**
     * Sets the name of the database minor version property.
     * @param databaseMinorVersionProperty
     */
    public void setDatabaseMinorVersionProperty(String databaseMinorVersionProperty)
    {
        this.databaseMinorVersionProperty = databaseMinorVersionProperty;
    }
    
    /**
     * Sets the name of the JDBC major version property.
     * @param jdbcMajorVersionProperty
     */
    public void setJdbcMajorVersionProperty(String jdbcMajorVersionProperty)
    {
        this.jdbcMajorVersionProperty = jdbcMajorVersionProperty;
    }
    
    /**
     * Sets the name of the JDBC minor version property.
     * @param jdbcMinorVersionProperty
     */
    public void setJdbcMinorVersionProperty(String jdbcMinorVersionProperty)
    {
        this.jdbcMinorVersionProperty = jdbcMinorVersionProperty;
    }
    
    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException
    {
        super.execute();    
        
        // Any subset of the four names may be given; unset ones are skipped by setProperty below.
        if (this.databaseMajorVersionProperty == null && 
            this.databaseMinorVersionProperty == null &&
            this.jdbcMajorVersionProperty == null &&
            this.jdbcMinorVersionProperty == null)
        {
            throw new BuildException("At least one property has to be set!", this.location);
        }
        
        Connection connection = null;
        // Each value stays "unknown" unless it is read successfully.
        String databaseMajorVersion = UNKNOWN;
        String databaseMinorVersion = UNKNOWN;
        String jdbcMajorVersion = UNKNOWN;
        String jdbcMinorVersion = UNKNOWN;
 
        try
        {                    
            // get the version from the database 
            connection = getConnection();
            
            log("Connected to " + getUrl());
            DatabaseMetaData metaData = connection.getMetaData();            
            // Each call is guarded on its own, so one that is not supported does not cost the
            // others. Catching Throwable also covers errors such as AbstractMethodError from
            // drivers lacking a method.
            try
            {
                databaseMajorVersion = String.valueOf(metaData.getDatabaseMajorVersion());
            }
            catch (Throwable ignore) {}
            try
            {
                databaseMinorVersion = String.valueOf(metaData.getDatabaseMinorVersion());
            }
            catch (Throwable ignore) {}            
            try
            {
                jdbcMajorVersion = String.valueOf(metaData.getDriverMajorVersion());
            }
            catch (Throwable ignore) {}            
            try
            {
                jdbcMinorVersion = String.valueOf(metaData.getDriverMinorVersion());
            }
            catch (Throwable ignore) {}                        
        }
        catch (Throwable t)
        {
            // assume UNKNOWN as values
            Throwable cause = t;
            // A BuildException from getConnection may wrap the driver exception, whose message is
            // more useful to log.
            if (cause instanceof BuildException)
            {
                BuildException be = (BuildException)cause;
                if (be.getException() != null)
                {
                    cause = be.getException();
                }
            }
            // A failed connection does not fail the build; every requested property is then set to
            // "unknown".
            log("Could could connect to database: " + cause.getMessage());
        }  
        finally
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
        }
        
        log("Database version: Major " + databaseMajorVersion + " / Minor " + databaseMinorVersion);
        log("JDBC driver version: Major " + jdbcMajorVersion + " / Minor " + jdbcMinorVersion);
        
        setProperty(this.databaseMajorVersionProperty, databaseMajorVersion);
        setProperty(this.databaseMinorVersionProperty, databaseMinorVersion);        
        setProperty(this.jdbcMajorVersionProperty, jdbcMajorVersion);
        setProperty(this.jdbcMinorVersionProperty, jdbcMinorVersion);
    }

    /**
     * Sets the property to the value.
     * @param propName
     * @param propValue
     */
    private final void setProperty(String propName, String propValue)
    {
        // A null name means that value was not requested.
        if (propName != null)
        {
            this.project.setProperty(propName, propValue);
        }
    }
}
