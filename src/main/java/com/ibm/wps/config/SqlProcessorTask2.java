/*
 * Collects the SQL files named by nested filesets into one list of absolute paths and hands that
 * list, the datasource name and the connection-check flag to a single SqlProcessor2.process call.
 * Ant fills the fields through the setters and addFileset before it calls execute. execute scans
 * every fileset first and only then runs the processor, so all files go in one call. A non-zero
 * result fails the build only when failonerror is set; otherwise it is ignored.
 */
package com.ibm.wps.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.ProjectComponent;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.AbstractFileSet;
import org.apache.tools.ant.types.FileSet;

/** 
 * Ant task that runs the SQL files of its filesets through SqlProcessor2.
 */
public class SqlProcessorTask2 extends Task
{
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, (C) " +
        "Copyright Acme Systems Inc. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract" +
        " with Acme Systems Inc.";
    
    private String datasource;        //ant build.xml argument
    /**
     * Filled by addFileset, one entry per nested fileset element, in the order they appear.
     */
    private List filesets=new ArrayList();    //ant build.xml argument
    /**
     * Absolute paths gathered by execute, fileset by fileset, and passed as one list to the
     * processor.
     */
    private List files=new ArrayList();
    private boolean checkconnection=false;  //ant build.xml argument
    private boolean failonerror = false;    //ant build.xml argument

    public SqlProcessorTask2 () {
        super();
    }

    /** The main task routine. */
    public void execute () throws BuildException 
    {
        Iterator it=filesets.iterator();
        while(it.hasNext())
        {        
            FileSet fs=(FileSet)it.next();
            DirectoryScanner ds=((AbstractFileSet)fs).getDirectoryScanner(((ProjectComponent)this).getProject());
            String[] srcFiles=ds.getIncludedFiles();
            // The scanner gives paths relative to its base directory, so the base plus the
            // platform separator is put in front; a base of /db and an included a/x.sql give
            // /db/a/x.sql on Unix.
            String base=ds.getBasedir().getAbsolutePath()+System.getProperty("file.separator");
            for (int i = 0; i < srcFiles.length; i++)
            {
                System.out.println(base+srcFiles[i]);
                files.add(base+srcFiles[i]);
            }
        }
        
        SqlProcessor2 sql = new SqlProcessor2();
        // Any non-zero return counts as failure; with failonerror false, the default, it is
        // dropped without a message.
        if(sql.process(datasource, files, checkconnection) != 0)
        {
            if (failonerror)
            {
                throw new BuildException();
            }
        }        
    }

    /**
     * Set datasource
     * @param dataSource
     */
    public void setDatasource( String dataSource )
    {
        this.datasource=dataSource;
    }

    /**
     * Set checkonlyconnection
     * @param checkOnlyConnection
     */
    public void setCheckonlyconnection( boolean checkOnlyConnection )
    {
        // Ant maps the checkonlyconnection attribute to this setter, although the field it sets is
        // named checkconnection.
        this.checkconnection=checkOnlyConnection;
    }

    /**
     * Set failonerror
     * @param failOnError
     */
    public void setFailonerror( boolean failOnError )
    {
        this.failonerror=failOnError;
    }

    /**
     * Add a fileset
     * @param set
     */
    public void addFileset( FileSet set )
    {
        filesets.add(set);
    }
}
