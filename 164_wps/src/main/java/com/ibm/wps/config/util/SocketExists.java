/*
 * Ant task that tries to open a TCP connection to the given server and port. If the connection
 * succeeds, it closes the connection at once and sets the named property to "true". Progress and
 * any failure are printed to standard output. A failed connection leaves the property unset rather
 * than failing the build.
 */
package com.ibm.wps.config.util;

import java.net.Socket;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class SocketExists extends Task
{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";
    private String server;
    private int port;
    private String property;

    public void setServer(String server)
    {
        this.server = server;
    }
    
    /**
     * The port arrives as text. Anything that does not parse as an int is stored as -1 instead of
     * throwing. The Socket constructor rejects -1, so a bad port shows up in execute as
     * "Connection not made".
     */
    public void setPort(String portValue)
    {
    	try
    	{
        	this.port = Integer.parseInt(portValue);
    	}
    	catch (Exception e)
    	{
    		this.port = -1;
    	}
    }

    public void setProperty(String property)
    {
        this.property = property;
    }

    public void execute() throws BuildException
    {
        // The int field starts at 0, so a port of 0 means setPort was never called, and it is
        // treated as a missing attribute.
        if ((this.server != null) &&
            (this.port != 0) &&
            (this.property != null))
        {
            boolean result = false;

			System.out.println("Checking connection at " + this.server + ":" + this.port); 
            try
            {
            	// The socket is opened only to prove that the server is reachable, and is closed
            	// straight away.
            	new Socket(this.server, this.port).close();
            	System.out.println("Connection made.");
                result = true;
            }
            catch (Exception e)
            {
				System.out.println("Connection not made.");
				System.out.println("Exception caught: " + e);
                result = false;
            }

            if (result)
            {
                Project project = getProject();
                project.setProperty(this.property, "true");
            }
        }
        else
        {
            throw new BuildException(
                "server, port, and property are required for " +
                "SocketExists condition");
        }
    }
}
