package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This Ant task will ensure the WAS login has appropriate priviledges.
 *
 * <pre>
 *   &lt;taskdef name="PortalAdminCheckTask" 
 *     classname="com.ibm.wps.config.PortalAdminCheckTask" 
 *     loaderref="ConfigClassLoader" /&gt;
 *
 *   &lt;PortalAdminCheckTask/&gt;
 *
 * </pre>
 *
 */
public class PortalAdminCheckTask extends Task 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    private String resultsFileName;         // Name of file from last checkwpsuser script execution
    private File resultsFile;               // Last checkwpsuser results (file object)
    private boolean debug = false;          // Display debug logging if set to true
 
    /** Construct an instance
     *
     */
    public PortalAdminCheckTask() 
    {
    }

    /** Execute the task
     */
	public void execute() 
	{
        // A failed check stops the build through a BuildException.
        if (!isvalidwpsuser()) {
            throw new BuildException("PortalAdminCheckTask: Task FAILED.");
        }
    }        // execute()
  
    /**
     * Validate the userid and password
     * @return boolean- true if valid user, false if not valid
     */
    public boolean isvalidwpsuser()
    {
        String inputLine;
        BufferedReader  br = null;
        // A line containing this text anywhere counts as success; the rest of the file is not
        // parsed.
        final String WPS_VALIDUSER = "<status element=";

        try 
        {
            // If no results file name was set, the File constructor throws, and the catch below
            // turns that into false.
            if (debug) System.out.println("DEBUG: reading file: " + resultsFileName);
            resultsFile = new File(resultsFileName);
            // A missing or unreadable results file counts as an invalid user instead of failing
            // with an exception.
            if ( ! resultsFile.canRead() )
            {
                System.out.println("PortalAdminCheckTask:isvalidwpsuser() cannot read file: " + resultsFileName);
                return false;
            }

    	    br = new BufferedReader(new FileReader(resultsFile));
    	    while((inputLine = br.readLine()) != null)
    	    {
    	        // Every line read is echoed until the marker is found, so output stops at the
    	        // first matching line.
    	        System.out.println(inputLine);
    	        if (inputLine.indexOf(WPS_VALIDUSER) != -1) 
    	        {
    	            return true;
    	        }
            } 
        }
        catch (Exception e) 
        {
            System.out.println("PortalAdminCheckTask:isvalidwpsuser() " + e.toString());
            return false;
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        // Reaching the end of the file without the marker means the user is not valid.
        return false;
    }

    /**
     * Set the name of the output file from checkwpsuser script.
     * @param resultsFileName String name of checkwpsuser output file
     */
    public void setResultsFileName(String resultsFileName) 
    {
        this.resultsFileName = resultsFileName;
    }

    /**
     * Set the debug logging
     * @param debug boolean, if true output debug information, if false do not
     */
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }
}	        // PortalAdminCheckTask
