/*
 * Ant task that splits a database host name at its first dot into a short host and a domain, then
 * stores both as project properties. The attributes set the host and the names of the two output
 * properties. If the host has no dot, the whole host is the short name and jcrDomain becomes the
 * domain.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class SplitFQHostname extends Task
{
    private String dbhost;
    private String jcrdomain;
    /**
     * These two fields hold the names of the project properties to set, not the values.
     */
    private String dbhostshort;
    private String dbdomain;
    
    public void setDbHost(String dbhost)
    {
        this.dbhost = dbhost;
    }

    public void setJcrDomain(String jcrdomain)
    {
        this.jcrdomain = jcrdomain;
    }
    
    public void setDbhostShort(String dbhostshort)
    {
        this.dbhostshort = dbhostshort;
    }
    
    public void setDbDomain(String dbdomain)
    {
        this.dbdomain = dbdomain;
    }
    
    public void execute() throws BuildException 
    {
        if (dbhost.indexOf('.',0) >= 0)
        {
            // For example, "db1.corp.local" gives "db1" and "corp.local", because the split uses
            // only the first dot.
            getProject().setProperty(dbhostshort, dbhost.substring(0,dbhost.indexOf(".")));
            getProject().setProperty(dbdomain, dbhost.substring(dbhost.indexOf(".")+1));
        } else
        {
            getProject().setProperty(dbhostshort, dbhost);
            getProject().setProperty(dbdomain, jcrdomain);
        }
    }
}
