/*
 * Dispatches publish requests to pluggable commands. init loads command definitions from a
 * resource beside this class and stores a ServletCommandFactory in the servlet context, which
 * getCommandFactory reads back on every request. GET is handled exactly like POST: doPost reads
 * the svCmd parameter, asks the factory for the matching command and runs it with an
 * HttpRequestContext wrapping the request, response and servlet context. An unrecognized command
 * gets a short HTML page saying the servlet is available, while a failing command is logged at
 * debug level and answered with status 500 and a brief message.
 */
package com.ibm.websphere.personalization.servlet;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.CommandNotRecognizedException;
import com.ibm.websphere.personalization.servlet.command.IServletCommand;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.command.ServletCommandFactory;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PznPublishServlet extends HttpServlet
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
  private static final Logger log =
    LogFactory.getLog(PznPublishServlet.class);
  
  private static final String COMMAND_FACTORY_KEY = "cmdFact";
  
  public void init( ServletConfig config )
    throws ServletException
  {
    super.init( config );
    
    // The resource name is relative, so it is resolved against this class's package on the
    // classpath; if it is not found the factory receives null.
    InputStream commandsPropertiesStream = this.getClass().getResourceAsStream("command.properties");
    // Keeping the factory as a context attribute lets every request reach the single instance
    // built here through getCommandFactory.
    config.getServletContext().setAttribute( COMMAND_FACTORY_KEY, new ServletCommandFactory(commandsPropertiesStream) );
  }

  protected void doGet( HttpServletRequest request, HttpServletResponse response )
    throws ServletException, IOException
  {
    // Routing GET to POST means svCmd can come from the query string as well as from a form body.
    doPost( request, response );
  }

  protected ServletCommandFactory getCommandFactory()
  {
    // Yields null if init has not stored a factory under this key.
    return (ServletCommandFactory)getServletContext().getAttribute( COMMAND_FACTORY_KEY );
  }
  
  protected void doPost( HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    if(log.isEntryExitEnabled()) {
      log.entering(PznPublishServlet.class.getName(), "doPost", new Object[] {request, response});
    }
    HttpRequestContext context = new HttpRequestContext( request, response, getServletContext() );

    IServletCommand command = null;
    
    // obtain the command object specified by the request
    try
    {
      // When svCmd is absent, getParameter returns null and that null is passed to the factory
      // unchanged.
      String cmd = request.getParameter("svCmd");
      command = getCommandFactory().createServletCommand( cmd );
    }
    catch( CommandNotRecognizedException cnrx )
    {
      //no recognized command, so show a page
      try
      {
        PrintWriter writer = response.getWriter();
        writer.write("<html><body><div>publish servlet available</div></body></html>");
        writer.flush();
      }
      catch( Exception x )
      {
        log.debug( "doPost", "unable to send usage info", x );
        try
        {
          response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
        }
        catch( IOException iox )
        {
          log.debug( "doPost", "cannot set response code to 500", iox );
        }
      }
      
      // Returning here matters because command is still null on this path.
      return;
    }

    // execute the command
    try
    {
      command.execute( context );
    }
    catch( InvalidCommandException icx )
    {
      // this is thrown in the context of an invalid command
      log.debug( "doPost", "invalid command", icx );
      
      response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Invalid command" );
      // Unlike the branches below, this one returns before the exit trace is logged.
      return;
    }
    catch( CommandExecutionException cex )
    {
      // this is thrown if the command cannot be executed as specified in its
      // execute method
      log.debug( "doPost", "command exception", cex );
      
      response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Command failed" );
    }
    catch( RuntimeException rx )
    {
      // Runtime failures get their own log message, but the client sees the same response as for
      // any other unexpected exception.
      log.debug( "doPost", "runtime exception", rx );
      
      response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Unknown error" );
    }
    catch( Exception x )
    {
      log.debug( "doPost", "unknown exception", x );
      
      response.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Unknown error" );
    }

    if(log.isEntryExitEnabled()) {
      log.exiting(PznPublishServlet.class.getName(), "doPost");
    }
  }
}
