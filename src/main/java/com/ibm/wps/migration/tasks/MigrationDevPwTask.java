/*
 * Moves user data from one database into another. execute opens a context on the first database,
 * loads users into a PortalDevUsers, and closes the context. It then opens a second context on the
 * WMM database and hands the loaded users to WMMDevUsers for the update. Loading must come before
 * the update, because the update takes the loaded users as input.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.devmigr.DatabaseContext;
import com.ibm.wps.migration.devmigr.PortalDevUsers;
import com.ibm.wps.migration.devmigr.WMMDevUsers;

import org.apache.tools.ant.BuildException;

public class MigrationDevPwTask extends MigrationTask 
{
    private static final String _COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, "
            + "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private String wpsDriver = null;
    private String wpsURL = null;
    private String wpsUser = null;
    private String wpsPassword = null;
    private String wmmDriver = null;
    private String wmmURL = null;
    private String wmmUser = null;
    private String wmmPassword = null;

    public MigrationDevPwTask() 
    {
        super();
    }
    
    public void setWpsDbDriver(String driver)
    {
        wpsDriver = driver;
    }
    public void setWpsDbURL(String url)
    {
        wpsURL = url;
    }
    public void setWpsDbUser(String user)
    {
        wpsUser = user;
    }
    public void setWpsDbPassword(String password)
    {
        wpsPassword = password;
    }    
    public void setWmmDbDriver(String driver)
    {
        wmmDriver = driver;
    }
    public void setWmmDbURL(String url)
    {
        wmmURL = url;
    }
    public void setWmmDbUser(String user)
    {
        wmmUser = user;
    }
    public void setWmmDbPassword(String password)
    {
        wmmPassword = password;
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.migration.tasks.MigrationTask#inputComplete()
     */
    public boolean inputComplete() 
    {
        // All eight connection settings, four for each database, must be set; a single null makes
        // the input incomplete.
        if (wpsDriver != null && wpsURL != null && wpsUser != null 
                && wpsPassword != null && wmmDriver != null && wmmURL != null
                && wmmUser != null && wmmPassword != null )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.migration.tasks.MigrationTask#execute()
     */
    public void execute() throws BuildException 
    {
        // Runs before the try, so anything it throws does not reach handleExecuteException.
        validateInputParameters();
        try 
        {
            DatabaseContext cxt = new DatabaseContext(wpsDriver, wpsURL, wpsUser, wpsPassword);
            cxt.init();
            //load users from WPS
            PortalDevUsers devu = new PortalDevUsers();
            try
            {
                devu.loadUsers(cxt);
            }
            finally
            {
                // Closed in finally, so the first database is released before the second
                // connection opens, even when loading fails.
                cxt.closeDB();
            }
            //update users in WMM's database
            cxt = new DatabaseContext(wmmDriver, wmmURL, wmmUser, wmmPassword);
            cxt.init();
            WMMDevUsers devwmm = new WMMDevUsers();
            try
            {
                // Receives the users that were loaded above from the first database.
                devwmm.updateWMMUsers(cxt, devu);
            }
            finally
            {
                cxt.closeDB();
            }
        }
        catch (Exception e)
        {
            // A failure in either phase goes to the inherited handler; if loading fails, the
            // update never runs.
            handleExecuteException(e, "execute");
        }
    }
}
