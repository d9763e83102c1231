package com.ibm.wps.config.util;

import java.net.Socket;

import org.apache.tools.ant.BuildException;

/**
 *  A condition that checks whether a connection can be made to the given
 *  server and port.
 */
public class SocketExists extends org.apache.tools.ant.Task {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /** The server being checked */
  private String server;

  /** The port on the server to connect to */
  private int port;

  /** The property to set if the condition evaluates to true. */
  private String property;

  /**
   *  Set the value of the server to be checked
   *  @param newServer the value of the server to check.
   */
  public void setServer( String newServer )
  {
    server = newServer;
  }

  /**
   *  Set the value of the port to connect to on the server
   *  @param num the port on the server; -1 is used if it is not a number
   */
  public void setPort( String num )
  {
    try
    {
        // A missing or non-numeric port becomes -1. That passes the 0 check below, and the Socket
        // constructor then rejects it as out of range, which is reported as "Connection not made."
        port = Integer.parseInt(num);
    }
    catch (Exception e)
    {
        port = -1;
    }
  }

  /**
   *  Set the value of the property to set to true if the condition
   *  evaluates to true.
   *  @param newProperty the name of the property to set.
   */
  public void setProperty( String newProperty )
  {
    property = newProperty;
  }

  /**
   *  Actually "run" the SocketExists task on this value.
   */
  public void execute() throws BuildException
  {
    // Are all the parameters available?
    if (server == null || port == 0 || property == null)
    {
      // Port 0 counts as unset because it is the field's default.
      throw new BuildException("server, port, and property are " +
              "required for SocketExists condition");
    }

    boolean result = false;
    System.out.println("Checking connection at "+server+":"+port);
    // Any failure, such as an unknown host, a refused connection or an invalid port, leaves the
    // property unset. No timeout is given, so the connect waits as long as the platform allows.
    try
    {
        // Check to see if there is a server listening at that port
        new Socket(server, port).close();

        System.out.println("Connection made.");
        result = true;
    }
    catch (Exception e)
    {
        System.out.println("Connection not made.");
        System.out.println("Exception caught: "+e);
        result = false;
    }

    // Return true if the condition is valid
    if (result == true)
    {
      org.apache.tools.ant.Project p = getProject();

      // Written only when the connection succeeded.
      p.setProperty(property, "true");
    }
  }
}
