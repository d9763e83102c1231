/*
 * Adapts a servlet context to the portlet context interfaces, forwarding resource, MIME type,
 * path, attribute, init parameter and logging calls to the ServletContext given at construction.
 * Both instance fields are set only in the constructor, so each instance stays bound to one web
 * application and one application definition. Dispatcher lookups wrap the servlet dispatcher in
 * one of two portlet dispatcher types, chosen by SecurityConfigHelper.isJava2SecEnabled. Most
 * methods trace entry and exit at level 112 when the class logger allows it, while log messages
 * are written both to the servlet context and to the portlet API logger.
 */
package org.apache.pluto.core.impl;

import com.ibm.wps.Version;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import javax.portlet.Portlet;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequestDispatcher;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;

import org.apache.pluto.core.InternalPortletContext;
import org.apache.pluto.om.portlet.PortletApplicationDefinition;

/**
 * 
 * Description:
 * A context implementation used by the portlet container to return information associated to 
 * the portlet web application it represents.
 */
public class PortletContextImpl implements PortletContext, InternalPortletContext,
        com.ibm.wps.pe.pc.std.core.InternalPortletContext
{
   /**
    * Returned unchanged by getInternalPortletApplicationDefinition and cast to the wps definition
    * type by getPortletApplicationDefinition.
    */
   private PortletApplicationDefinition portletApplicationDefinition;
   /**
    * Target of nearly every delegating method below; exposed to internal callers through
    * getServletContext.
    */
   private ServletContext servletContext;

   /**
    * Every entry and exit trace in this class uses level 112 on this logger.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletContextImpl.class);
   // messages logged by portlets go to the logger of the portlet API
   private static final Logger portletLogger = LogManager.getLogManager().getLogger(Portlet.class);

   /**
    * Built once at class load by joining the server name and version with a slash, so each call
    * returns the same string.
    */
   private static final String SERVER_INFO = Version.SERVER_NAME + "/" + Version.SERVER_VERSION;
 
   public PortletContextImpl ( ServletContext servletContext, PortletApplicationDefinition pad )
   {
      // Read once so that the entry and exit traces of one call agree even if the log level
      // changes during the call.
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) logger.entry( 112, "PortletContextImpl", new Object[] { pad, servletContext });
     
     this.servletContext = servletContext;
      this.portletApplicationDefinition = pad;
      
      if ( isLogging ) logger.exit( 112, "PortletContextImpl" ); 
   }
   
  
  /**
   * @see javax.portlet.PortletContext#getServerInfo()
   */
  public String getServerInfo ()
  {
    // Comes from Version, not from the servlet context's own server info.
    return SERVER_INFO;
  }
  
  /**
   * @see javax.portlet.PortletContext#getRequestDispatcher(java.lang.String)
   */
  public PortletRequestDispatcher getRequestDispatcher (String path)
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) logger.entry( 112, "getRequestDispatcher", path );
      
      // Stays null for a relative path or when no servlet dispatcher is found; both wrapping
      // branches return early, so only this null result reaches the exit trace.
      PortletRequestDispatcher portletRD = null;
    // A relative path such as "page.jsp" skips the lookup and yields null; a null path throws
    // NullPointerException here.
    if (path.startsWith("/"))
    {
        // The full path, query included, is passed to the servlet context, whose include hands
        // the query's parameters on.
      RequestDispatcher rd = servletContext.getRequestDispatcher(path);
      if (rd != null)
      {
          // if enabled return our portletRequestDispatcher wrapped by a version that does security checking
          if(SecurityConfigHelper.isJava2SecEnabled)
          {
              // The Java 2 security flag decides which dispatcher type callers receive; both types
              // wrap the same servlet dispatcher.
              return new com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletRequestDispatcherImpl(rd);
          }
          // just return our portletRD without security checking
          else
          {
              return new PortletRequestDispatcherImpl(rd);
          }                  
      }
    }
    
      // Logged only on the null-result path, because a found dispatcher returns from inside the
      // branches above.
      if ( isLogging ) logger.exit( 112, "getRequestDispatcher", portletRD );
      
    return portletRD;
  }

  public PortletRequestDispatcher getNamedDispatcher (String name) 
  {
      boolean isLogging = logger.isLogging(112);
      if (isLogging) logger.entry(112, "getRequestDispatcher", name);
      
      // The name is a servlet name, not a path, so no slash check applies; an unknown name gives
      // null.
      RequestDispatcher rd = servletContext.getNamedDispatcher(name);
      // Traced before wrapping, so the exit record carries no result.
      if (isLogging) logger.exit(112, "getRequestDispatcher");
      
      if (rd != null)
      {
          // if enabled return our PortletRequestDispatcherImpl wrapped by a version that does security checking
          if(SecurityConfigHelper
                  .isJava2SecEnabled)
          {
              return new com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletRequestDispatcherImpl(rd);
          }
          // just return our PortletRequestDispatcherImpl without security checking
          else
          {
              return new PortletRequestDispatcherImpl(rd);
          }
      }
    else
    {
      // An unknown servlet name yields null, as a failed path lookup does in getRequestDispatcher.
      return null;
    }
  }
  
  /**
   * @see javax.portlet.PortletContext#getResourceAsStream(java.lang.String)
   */
  public InputStream getResourceAsStream (String path)
  {
      boolean isLogging = logger.isLogging(112);
      // Entry and exit are traced together before delegating, since the stream is not kept for the
      // exit record.
      if ( isLogging ) { 
          logger.entry( 112, "getResourceAsStream", path );
          logger.exit( 112, "getResourceAsStream" );
      }
      
    // Unlike getResource, no leading-slash check is made here; the servlet context decides how to
    // handle the path.
    return servletContext.getResourceAsStream(path);
  }

  public int getMajorVersion()
  {
    // Fixed at 1 regardless of the servlet context's version; paired with getMinorVersion it
    // reports 1.0.
    return 1;
  }


  public int getMinorVersion()
  {
    // Minor part of the fixed 1.0 version.
    return 0;
  }


  public String getMimeType(String file)
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getMimeType", file );
      }
      
      // Null when the servlet context knows no MIME type for the file's extension.
      String mimeType = servletContext.getMimeType( file );
      
      if ( isLogging ) { 
          logger.exit( 112, "getMimeType", mimeType );
      }
      
      return mimeType;
  }


  public String getRealPath(String path)
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getRealPath", path );
      }
      
      // Null when the servlet context cannot map the path to a file system location, for example
      // when the application is served from an archive.
      String realPath = servletContext.getRealPath( path );
      
      if ( isLogging ) { 
          logger.exit( 112, "getRealPath", realPath );
      }
      
      return realPath;
  }


  public Set getResourcePaths(String path)
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getResourcePaths", path );
      }
      
      // The servlet context lists entries directly under the path, with subdirectories ending in a
      // slash, e.g. "/WEB-INF/" may give "/WEB-INF/web.xml" and "/WEB-INF/lib/".
      Set resourcePaths = servletContext.getResourcePaths( path );
      
      if ( isLogging ) { 
          logger.exit( 112, "getResourcePaths", resourcePaths );
      }
      
      return resourcePaths;
  }


  public URL getResource(String path) throws MalformedURLException
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getResource", path );
      }

    // Null or relative paths such as "img/a.gif" never reach the servlet context; that branch
    // throws without an exit trace.
    if(path != null && path.startsWith("/"))
    {
          URL resource = servletContext.getResource( path );
          
          if ( isLogging ) { 
              logger.exit( 112, "getResource", resource );
          }

          return    resource;
    }
    else
    {
      throw new MalformedURLException("path must start with a '/'");
    }
  }
  

  public Object getAttribute ( String attributeName )
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getAttribute", attributeName );
      }
     
      // Null names are rejected before delegation, as in getInitParameter, setAttribute and
      // removeAttribute.
      if (attributeName == null)
      {
      throw new IllegalArgumentException("Attribute name == null");
      }
      
      // Attributes live in the servlet context, so values are shared with servlets and other
      // portlets of the same web application.
      Object attributeValue = servletContext.getAttribute( attributeName );
      
      if ( isLogging ) { 
          logger.exit( 112, "getAttribute", attributeValue );
      }

    return attributeValue;
  } 
  
  
  public Enumeration getAttributeNames ()
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getAttributeNames" );
          logger.exit( 112, "getAttributeNames" );
      }
      
    // The servlet context's enumeration is returned directly, without copying.
    return servletContext.getAttributeNames();
  }

  public String getInitParameter ( String parameterName )
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getInitParameter", parameterName );
      }
     
      if (parameterName == null)
      {
      throw new IllegalArgumentException("Parameter name == null");
      }
      
      // These are the web application's context parameters, shared by every portlet in it.
      String parameterValue = servletContext.getInitParameter( parameterName );
      
      if ( isLogging ) { 
          logger.exit( 112, "getInitParameter", parameterValue );
      }
      
    return parameterValue;
  }
  
  
  public Enumeration getInitParameterNames ()
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "getInitParameterNames" );
          logger.exit( 112, "getInitParameterNames" );
      }
      
    return servletContext.getInitParameterNames();
  }
   

  public void log ( String message )
  {
      // Written unconditionally to both logs: the servlet context log and the portlet API logger
      // at level 102, independent of the level-112 trace check.
      servletContext.log(message);
      portletLogger.text( 102, "-", message );
  }
  

  public void log( String message, Throwable throwable )
  {
      servletContext.log(message, throwable);
      // Same double logging as the one-argument form, with the throwable passed to both.
      portletLogger.text( 102, "-", message, throwable );
  }

  public void removeAttribute ( String attributeName )
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "removeAttribute", attributeName );
      }
      
    if (attributeName == null) 
    {
      throw new IllegalArgumentException("Attribute name == null");
    }
    // The removal is visible to servlets and portlets sharing this servlet context.
    servletContext.removeAttribute( attributeName );
      
      if ( isLogging ) {
          logger.exit( 112, "removeAttribute" );
      }
  }


  public void setAttribute ( String attributeName, Object attribute )
  {
      boolean isLogging = logger.isLogging(112);
      if ( isLogging ) { 
          logger.entry( 112, "setAttribute", attributeName, attribute );
      }
      
    if (attributeName == null) 
    {
      throw new IllegalArgumentException("Attribute name == null");
    }
    // Passing a null value has the same effect as removeAttribute under the servlet contract.
    servletContext.setAttribute( attributeName, attribute );
      
      if ( isLogging ) { 
          logger.exit( 112, "setAttribute" );
      }
    
  }

  public String getPortletContextName(){
      // Checked directly rather than cached, since entry and exit are logged together in one
      // block.
      if ( logger.isLogging( 112 ) ) { 
          logger.entry( 112, "getPortletContextName" );
          logger.exit( 112, "getPortletContextName" );
      }
      // Null when the web application declares no display name.
      return servletContext.getServletContextName();
  }

   /* (non-Javadoc)
    * @see org.apache.pluto.core.InternalPortletContext#getServletContext()
    */
   public ServletContext getServletContext() {
      return this.servletContext;
   }
   
  public org.apache.pluto.om.portlet.PortletApplicationDefinition getInternalPortletApplicationDefinition() {
      return this.portletApplicationDefinition;
  }
  
   public com.ibm.wps.pe.om.definition.PortletApplicationDefinition getPortletApplicationDefinition() {
      // Throws ClassCastException if the definition passed to the constructor is not of the wps
      // type.
      return (com.ibm.wps.pe.om.definition.PortletApplicationDefinition)
          this.portletApplicationDefinition;
    }

    // a JSR 168 container offers no runtime options
    public Enumeration<String> getContainerRuntimeOptions() {
        // An empty enumeration rather than null, so callers can iterate without a null check.
        return java.util.Collections.emptyEnumeration();
    }
}
