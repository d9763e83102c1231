package com.ibm.wps.config.datastore;

import com.ibm.wps.config.datastore.elements.ColumnElement;
import com.ibm.wps.config.datastore.elements.DbElement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;

/**
 * Checks whether the tables with the specified columns exist. Can be used
 * to ensure that a database exists and is not empty.
 */
public class DbCheckTask extends DbConnectionElement
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
		"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Corp.";
    
    /** The name of the property to set. */
    private String property = null;
    
    /** Elements that were added. */
    private ArrayList elements = new ArrayList();

    /**
     * Adds a column to check for.
     * @param element The column to check.
     */
    public void addColumn(ColumnElement element)
    {
        this.elements.add(element);
    }

    /**
     * The name of the property to set to true or false depending on whether or
     * not the check succeeded.
     * @param property Property to set
     */
    public void setProperty(String property)
    {
        this.property = property;
    }
    
    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException
    {
        // The parent applies cloudscapeHome, which has to happen before the connection below is
        // opened.
        super.execute();

        if (this.property == null)
        {
            throw new BuildException("Attribute property missing!!", this.location);
        }

        if (this.elements.size() == 0)
        {
            throw new BuildException("No elements have been defined!", this.location);
        }

        Connection connection = getConnection();
        log("Connected to " + getUrl());

        boolean success = true;
        try
        {
            Iterator iterator = this.elements.iterator();
            // Stops at the first element that does not exist, so later elements are not checked
            // and success stays false.
            while (iterator.hasNext() && success)
            {            
                DbElement element = (DbElement) iterator.next();
                element.setTaskName(this.getTaskName());
                success &= element.exists(connection);
            }
        }
        catch (SQLException sqle)
        {
            // A database error fails the build instead of setting the property to false.
            throw new BuildException("A database error occurred!", sqle, this.location);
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
        
        // Set to "true" or "false", and only when no exception was thrown above.
        this.project.setProperty(this.property, Boolean.toString(success));
    }   
}
