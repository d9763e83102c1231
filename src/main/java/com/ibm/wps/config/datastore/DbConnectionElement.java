package com.ibm.wps.config.datastore;

import java.sql.Connection;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.JDBCTask;

/**
 * Base class for all database elements that allows to set the cloudscape home directory
 * because it sometimes is required for Cloudscape to operate properly.
 *
 */
public class DbConnectionElement extends JDBCTask
{
    /** Name of the system property for Cloudscape home directory. */
    private static final String SYS_PROP_CS_HOME = "db2j.system.home";
    
    /**
     * When null, the system property is left as it is.
     */
    protected String cloudscapeHome = null;
    
    /* (non-Javadoc)
     * @see org.apache.tools.ant.taskdefs.JDBCTask#getConnection()
     */
    public Connection getConnection() throws BuildException
    {        
        return super.getConnection();
    }
    
    /**
     * Sets the directory where the cloudscape database will be stored.
     */
    public void setCloudscapeHome(String directory)
    {
        this.cloudscapeHome = directory;
    }
    
    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException
    {
        // Explicitly set the cloudscape home directory
        if (this.cloudscapeHome != null)
        {
            // The home is a JVM-wide system property, so a second task setting it in the same JVM
            // fails the build, even with the same value.
            if (System.getProperty(SYS_PROP_CS_HOME) != null)
            {
                 throw new BuildException("Cloudscape home directory can only be set once!");
            }
            
            // Set new value
            log("Setting new Cloudscape home directory!", Project.MSG_VERBOSE);
            System.setProperty(SYS_PROP_CS_HOME, this.cloudscapeHome);
        }
        
        if (System.getProperty(SYS_PROP_CS_HOME) == null)
        {
            log("No Cloudscape home director is set.", Project.MSG_VERBOSE);
        }
        else
        {
            log("Cloudscape home director is set to: " + System.getProperty(SYS_PROP_CS_HOME), Project.MSG_VERBOSE);
        }            
    }
}
