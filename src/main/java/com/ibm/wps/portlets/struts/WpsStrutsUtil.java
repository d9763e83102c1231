package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlet.filters.TranscodingFilterConfigurator;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.CommandManagerFactory;
import com.ibm.wps.portlets.struts.plugins.DefaultErrorResponseFormatter;
import com.ibm.wps.portlets.struts.plugins.IErrorResponseFormatter;
import com.ibm.wps.portlets.struts.plugins.PluginConfig;
import com.ibm.wps.portlets.struts.plugins.PluginServletContext;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.ClientPathDispenser;
import com.ibm.wps.struts.base.ErrorInfo;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ExceptionConfig;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.upload.MultipartRequestWrapper;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

/**
 * The WpsStrutsUtil class provides general utility methods to get different objects the framework uses.
 * It also provides methods for different utilty things.
 */

public class WpsStrutsUtil
{
  /**
   * Assigned before the static block because the block logs through it.
   */
  protected static MessageResources messages = getSPFDefaultMessageResources();

  // logging
   private static WpsStrutsTraceLogger s_traceLogger;

 // begin static fields to hold preference settings
  /**
   * Request attribute holding the path info of an include
   */
  private final static String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";

  // welcome file search path
  private static String s_welcomeFileSearchPath = "mode";
  /**
   * The parsed search paths stay null until their parse methods run. getWelcomeFile and
   * getPrefixForMarkupAndMode need them parsed first.
   */
  private static ArrayList s_parsedWelcomeFileSearchPath = null;

  // module search path
  private static String s_moduleSearchPath = "markupName, mode";
  private static ArrayList s_clientMethodsForSearch = null;

  // mode mappings
  private static String s_viewMode = "view";
  private static String s_editMode = "edit";
  private static String s_helpMode = "help";
  private static String s_configureMode = "configure";

  // include search path
  private static String s_includeSearchPath = null;
  private static ArrayList s_parsedIncludeSearchPath = null;


  private static HashMap s_modeMappings = null;

  private static boolean s_useGroupsForAccessDetermination = false;

  private static int s_wpsReleaseNumber = 1;
  private static int s_baseReleaseNumber = 0;

  // are we using a prefix or mode as the command name
  private static boolean s_commandPrefix = false;

  // check for existence of file before it can be included using
  // configuration files
  private static boolean s_checkFileExistence = true;

    /** The fully qualified name of the BaseImplUtil class */
  private final static String BASE_IMPL_CLASS_NAME
                   = "com.ibm.wps.struts.base.BaseImplUtil";


  /** The reflection version of the getEncodedName method */
  private static Method BaseImplUtil_getEncodedName = null;

  /** The reflection version of the getPortletRequest method */
  private static Method BaseImplUtil_getPortletRequest = null;

  /** The reflection version of the getPortletResponse method */
  private static Method BaseImplUtil_getPortletResponse = null;


  /**
   * Static initializers run in source order, so the messages field above is already set when this
   * block uses it. s_traceLogger is assigned here, and its declaration has no initializer that
   * could overwrite it.
   */
  static
  {
  	 // if the LOG_FACTORY property is set, but to a null value this will
  	 // cause unexpected exceptions. Remove the property if this is the case
    	try
    	{
    	  String s = System.getProperty("org.apache.commons.logging.LogFactory");
    	  // Any non-null value is removed, not only an empty one, so the LogFactory lookup no
    	  // longer sees this system property. Failures are ignored, for example when property
    	  // access is denied.
    	  if (s != null)
    	  {
    	    Properties props = System.getProperties();
    	    props.remove("org.apache.commons.logging.LogFactory");
    	    System.setProperties(props);
    	 }
   	 }
   	 catch (Throwable t)
   	 {

   	 }

      // initialize the logger
      s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsUtil.class);

      // check if we are running with a compatible version of struts/portlet bridge
      try
      {
      		// BaseImplUtil is loaded by name, so a missing class only leaves the release number at
      		// 0 and the Method fields null.
      		Class c = Class.forName(BASE_IMPL_CLASS_NAME);
      		try
      		{
      		  // A null parameter array selects the no-argument method. invoke with a null target
      		  // works because getBaseReleaseNumber is static.
      		  Method m = c.getMethod("getBaseReleaseNumber", (Class[]) null );
            Integer i = (Integer) m.invoke(null, (Object[]) null ) ;
            s_baseReleaseNumber = i.intValue();
      		}
      		catch (Exception e)
      		{
     		  // if we do not have the release number we are not compatible
    		  s_baseReleaseNumber = 0;
    		}

      		try
      		{

      		  // Each Method is looked up separately, so a bridge that has only some of them still
      		  // enables those it has. A field stays null when its lookup fails, and the callers
      		  // then fall back to other sources.
      		  BaseImplUtil_getEncodedName = c.getMethod("getEncodedName",
                  PortletRequest.class,
                  String.class);
      		}
      		catch (Exception e)
      		{
      		  if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static",
                "could not find the getEncodeName method");
      		}

      		try
      		{
      		  BaseImplUtil_getPortletRequest = c.getMethod("getPortletRequest",
      		        HttpServletRequest.class ) ;
      		}
      		catch (Exception e)
      		{
      		  if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static",
                "could not find the getPortletRequest method");
      		}

      		try
      		{
                BaseImplUtil_getPortletResponse = c.getMethod("getPortletResponse",
                HttpServletRequest.class ) ;
      		}
      		catch (Exception e)
      		{
      		  if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static",
                "could not find the getPortletResponse method");
      		}
      }
      catch (Exception e)
      {
      	// if we do not have the the BaseImplUtil
      	// which should have the release method we are not compatible
      	 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static",
                "could not find the BaseImplUtil class");
      }

      // check that we have a compatible bridge class
      if (s_baseReleaseNumber < s_wpsReleaseNumber)
      {
          // print a time stamp in the error message log
          Date today = new Date();
          // The check runs only when the bridge reports a release below s_wpsReleaseNumber (1).
          // That includes 0, which stands for a missing class or method. The error is logged and
          // loading continues.
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);

        String date = df.format(today);

          s_traceLogger.text( WpsStrutsTraceLogger.ERROR, "Static",
            messages.getMessage("error.update.base.jars",date));
      }
  }
   /**
   * Default constructor
   *
   */
  public WpsStrutsUtil()
  {
  }


  /**
   * Print the java stack trace
   *
   */

  public static void printStackTrace()
  {

      s_traceLogger.stackTrace(WpsStrutsTraceLogger.WARN,
            "printStackTrace",
            messages.getMessage("stack.trace"));

  }

   /**
   * Print a message and the java stack trace
   * @param   message    message to print
   */

  public static void printStackTrace( String message)
  {
       s_traceLogger.stackTrace(WpsStrutsTraceLogger.WARN,
        "printStackTrace",
        message) ;

  }

  /**
   * Print information identifying the current object
   *
   * @param   caller           caller label
   * @param   checkpointName   object to print hash code and string representation
   */

  public static void printObjectIdentification( String caller, Object checkpointName )
  {
    String methodName = "WpsStrutsUtil.printObjectIdentification";
    try {
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "caller: " + caller);
        // A null object throws here. The exception is caught and only traced.
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, checkpointName.toString() + "  hashcode" +checkpointName.hashCode());
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }
    catch (Exception e)
    {
       s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception" , e);
    }
  }

  /**
   * Check if the input URL has a query string and remove the query
   * string from the URL if it does.
   *
   * @param   url  the input url
   * @return  url with query string removed
   */

  public static String extractUrlWithoutQuery( String url )
  {
    String uri = url;

    int question = uri.indexOf('?');
    // question must be greater than 0. A URL that starts with '?' is returned whole, and a null
    // URL throws.
    if (question > 0)
    {
      uri = uri.substring(0, question);
    }

    return uri;
  }

  /**
   * Check if the input URL has a query string and return it.
   * If the input URL does not have a query string then return
   * the empty string.
   *
   * @param   url  the input url
   * @return  query string
   */
  public static String extractQueryString( String url )
  {
    String query = "";

    int question = url.indexOf('?');
    // As above, a '?' at index 0 gives "", not the text after it.
    if (question > 0)
    {
      query = url.substring(question + 1);
    }

    return query;
  }

  /**
   * Given a URL, return the query parameters by used java.util.HashMap.
   * This could be multiple values with the same name
   * @param   url   url to extract query parameters
   * @return   HashMap with query parameters
   */

  public static Map  extractQueryParameters( String url )
  {
    // This never returns null. A null url gives an empty map, and a url without '?' is parsed from
    // its start because indexOf returns -1.
    HashMap queryParameters = new HashMap();

    if (url != null)
    {
      // The HTML-escaped separator "&amp;" is tried before a plain '&', so URLs taken from markup
      // and raw URLs both split. For example "/a.do?x=1&amp;y=2&y=3" gives x="1" and y={"2","3"}.
      final String AMP = "&amp;";

      // remove the beginning portion of string up to the question mark
      String query = url.substring(url.indexOf('?')+1 );

      String name;
      String value;

      while (query.length() > 0)
      {
        // each parameter starts with a name
        int equal = query.indexOf('=');
        // equal must be greater than 0. A segment without '=', or one starting with '=', ends
        // parsing, and the remaining parameters are dropped.
        if ( equal > 0 )
        {
          // see if the value terminates with a '&' or some other character
          name = query.substring(0, equal);
          value = query.substring(equal +1);

          // search for the next query parameter
          int amp = value.indexOf(AMP);
          if (amp >= 0)
          {
            // remove the query from the initial string
            query = value.substring(amp + AMP.length());

            // add the parameter to the map
            addParameterToMap(queryParameters, name, value.substring(0,amp) );
          }
          else
          {
            // see if it terminates with just the '&'
            amp = value.indexOf('&');
            if (amp >= 0)
            {
              // remove the query from the initial string
              query = value.substring(amp + 1 );

              // add the parameter to the map
              addParameterToMap(queryParameters, name, value.substring(0,amp) );
            }
            else
            {
              // no more parameters
              addParameterToMap(queryParameters, name, value );
              // Clearing query ends the loop after the last name=value pair.
              query = "";

            }
          }
        }
        else
        {
          // no more parameters
          query = "";
        }
      }
    }

    return queryParameters;
  }

  /**
   * Add the parameter to the map. If the parameter already exists in the map
   * then change to a String array containing both parameters
   *
   * @param map   Map containing query parameters
   * @param name  query parameter name
   * @param value query parameter value
   */
  private static void addParameterToMap(Map map, String name, String value)
  {
    // Struts requires that if an input parameter is empty the property
    // not be set
    if ((value != null) && (value.length() > 0))
    {
      // The first value is stored as a String. A second value turns the entry into a String[] of
      // two, and every later value copies the array one element larger. Null or empty values are
      // never stored.
      Object o = map.get(name);
      if (o == null)
      {
        map.put(name,value);
      }
      else
      {
        if (o instanceof String)
        {
          String s = (String) o;
          String[] sa = {s, value};
          map.put( name, sa );
        }
        // o is still the value read before the put above, so a String entry is not also handled as
        // an array here.
        if ( o instanceof String[] )
        {
          String[] sa = (String[]) o;
          String[] sa1 = new String[sa.length + 1];

          for (int i = 0; i < sa.length; i++)
          {
            sa1[i] = sa[i];
          }
          sa1[sa1.length - 1] = value;

          map.put( name, sa1 );
        }
      }
    }
  }
 /**
  * Get the mode prefix for the specified mode. The empty string is returned
  * for an unknown mode.
  * @param mode portlet mode
  * @return mode prefix
  */
  public static String getModePrefix(Portlet.Mode mode)
  {
     String prefix = "";

     // Modes are compared by identity with the Portlet.Mode constants. A null or unknown mode
     // gives "".
     if (mode == Portlet.Mode.VIEW)
     {
        prefix = s_viewMode;
     }
     else if (mode == Portlet.Mode.EDIT)
     {
        prefix = s_editMode;
     }
     else if (mode == Portlet.Mode.HELP)
     {
        prefix = s_helpMode;
     }
     else if (mode == Portlet.Mode.CONFIGURE)
     {
        prefix = s_configureMode;
     }

     return prefix;
  }

  /**
   * Set the prefix for the mode
   * @param mode name of the mode or the String for the mode
   * @param prefix prefix for the mode
   */
  public static void setModePrefix( String mode, String prefix)
  {
      if ("view".equals(mode))
      {
         // Mode names must be lowercase exactly. Unknown names are ignored, and prefixes should be
         // set before getModeMappings first runs.
         s_viewMode = prefix;
      }
      else if ("edit".equals(mode))
      {
         s_editMode = prefix;
      }
      else if ("help".equals(mode))
      {
         s_helpMode = prefix;
      }
      else if ("configure".equals(mode))
      {
         s_configureMode = prefix;
      }
  }

  /**
   * Given the path, return whether it matches the servlet mapping of struts.
   * The WpsStrutsInfo object must be passed in because we have to use the one for
   * the current application
   * @param path the path to be tested
   * @param struts WpsStrutsInfo for the current application
   * @return true if the servlet mapping matches
   */
   public static boolean matchesServletMapping( String path, WpsStrutsInfo struts)
    {
    String methodName = "WpsStrutsUtil.matchesServletMapping";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    boolean matches = false;
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " servlet mapping, path is " + path);

    String servletMapping = struts.getStrutsServletMapping();

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " servlet mapping is " + servletMapping);

    // check if mapping is to an extension mapping
    if (servletMapping.startsWith("*."))
    {
       if (path.endsWith( servletMapping.substring(1)))
       {
          matches = true;
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " extension mapping");
       }
    }
    // check for a prefix match
    else if (servletMapping.startsWith("/") && servletMapping.endsWith("/*"))
    {
       if (path.startsWith(servletMapping.substring(0,servletMapping.length()-1)))
       {
          matches = true;
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " prefix mapping");
       }
    }
    // check for default
    else if (servletMapping.equals("/")){
          matches = true;
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " default mapping");
    }
    // check for exact match
    else if ( servletMapping.startsWith("/") && path.equals(servletMapping))
    {
       matches = true;
       s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " exact mapping");
    }

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " matchesServletMapping returned "+ matches);

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);


    return matches;
  }

  /**
   * Create a view command for the input URI. This function currently
   * supports only Struts actions of the form /<action> and
   * <module name>/<action>. In the later case the URI must begin with the module prefix
   * for a module that defines the action.
   *
   * @param   uri                  uri to create command
   * @param   request              used to get the request handler for module
   * @return  create view command, null if command cannot be created
   */
  public static WpsStrutsViewCommand createViewCommand( String uri,
                                              HttpServletRequest request)
  {
    String methodName = "WpsStrutsUtil.createViewCommand";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    // Any exception in the body leaves command null. Callers such as includeTile treat null as
    // failure, and createCommand dereferences it.
    WpsStrutsViewCommand command = null;

    try
    {
      // there may be a query string parameter passed with the url, so extract everything after the
      // question mark
          String uriOnly = extractUrlWithoutQuery(uri);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " uriOnly path is " + uriOnly);

      // get the action servlet from the request
      PortletRequest pReq = getPortletRequest(request);
      WpsActionServlet servlet = getWpsActionServlet(pReq);
      ServletContext context = servlet.getServletContext();
      WpsStrutsInfo struts = servlet.getStrutsInfo();



      // check if the input uri is the servlet mapping. This would cause infinite recursion
      Boolean bBoolean = (Boolean) request.getAttribute("IStrutsPrepareRenderAction");
      // A URI on the Struts servlet mapping runs as a new action instead of being turned into a
      // view command directly. The "IStrutsPrepareRenderAction" request attribute disables this
      // path, which would otherwise re-enter this method recursively.
      if ((matchesServletMapping(uriOnly, struts)) &&
            ((bBoolean == null) || (bBoolean.booleanValue() == false)))
      {
            //the request uri is our action request uri
            // The view command should be set to perform the given action.
            String actionUri = uri;
            // The action runs against a pseudo response wrapped as a portlet response, so it has a
            // response to write to outside the current render.
            PortletResponse pResp = BaseImplUtil.wrapPortletResponse(BaseImplUtil.createPseudoResponse(pReq, true), pReq);
            // The "spf_IncludeTile" attribute is present only while the action runs. The resulting
            // command is expected in the "spf_IncludeTileCommand" attribute afterwards.
            request.setAttribute("spf_IncludeTile", "true");
            WpsRequestProcessor.processNewActionUri(actionUri, request, pResp,context);
            request.removeAttribute("spf_IncludeTile");
            command = (WpsStrutsViewCommand)request.getAttribute("spf_IncludeTileCommand");
      }
      // servlet mapping was not used, assume that this is a complete struts action uri
      else if (servlet != null)
      {
          // A module must already be selected on the request. Its prefix is saved and restored
          // after the command is created, because selecting the URI's module changes request
          // state.
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "create command for uri " + uri);

          // save the current module so it can be reset
          String prefix = getModuleConfig(request).getPrefix();

          // select the module specified by the prefix
          String newPrefix = WpsStrutsUtil.getPrefixFromPath(uri, request);
          RequestUtils.selectModule(newPrefix, request, context);
          try
          {

      // use a command manager plugin if available
        PortletContext pcontext = servlet.getPortletContext();


        ModuleContext moduleContext = new ModuleContext(context, newPrefix);
        ViewCommandExecutionContext execCtx =
                new ViewCommandExecutionContext(pcontext, moduleContext, context);
          ViewCommandFactory factory = ViewCommandFactory.getFactory(moduleContext);

        // Factories are created lazily per module. The error response formatter is set up before
        // the factory, so it exists once commands can be built.
        if (factory == null)
        {
            ModuleConfig moduleConfig =  getModuleConfig(request);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                " command factory needs to be created. ");

            initializeErrorResponseFormatter(moduleConfig, moduleContext, servlet);

            factory =
                initializeViewCommandFactory(moduleConfig, moduleContext, servlet);
        }

          // create the command using the command factory
        command = factory.createCommand(uri, request, execCtx);

          // "RemoveOnModeChange" is consumed here. It marks only the command created in this call
          // and is removed so later commands on the same request are not marked.
          if (request.getAttribute("RemoveOnModeChange") != null)
          {
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Set the command so it will be removed on mode change");
              command.setRemoveOnModeChange( true );
            request.removeAttribute("RemoveOnModeChange");
          }
          else
          {
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Do not removed command on mode change");
          }

          }
          finally
          {
          // reset the saved prefix
          RequestUtils.selectModule(prefix, request, context);
          }
      }


    }
    catch( Exception e )
    {
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception", e);
    }

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    return command;
  }

   /**
   * Given the uri and the prefix, create a command and save it as the previous
   * command for the current mode.
   * @param uri action url
   * @param request portlet request
   * @param prefix prefix for location where command is to be stored
   * @exception PortletException thrown if command cannot be created
   */
  public static void createCommand( String uri,
                                     HttpServletRequest request,
                                     String prefix


  )
    throws PortletException
  {
    String methodName = "WpsStrutsUtil.createCommand("+prefix+")";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    // createViewCommand returns null on any failure, which is reported as a PortletException.
    WpsStrutsViewCommand command = createViewCommand(uri, request);
    if (command == null)
    {
      throw new PortletException(messages.getMessage("error.executing.command"));
    }
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Store command for prefix " + prefix);
      command.saveCommand(request, prefix);




    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    return;
  }
  /**
   * Given the uri, create a command and save it as the previous command for the current mode.
   *
   * @param   uri             uri to create command
   * @param   request         used to get the request handler for module
   * @exception PortletException thrown if command cannot be created
   */
   public static void createCommand( String uri,
                                     HttpServletRequest request



  )
    throws PortletException
  {
    // The storage key is the module prefix or the portlet mode, depending on setCommandsPrefix.
    createCommand( uri, request, getCommandsPrefix(request) );

    return;
  }
  /**
   * Forward the request to the specified URL.
   * @param url
   * @param request
   * @param response
   * @exception javax.servlet.ServletException
   */
  public static void forward(String url, HttpServletRequest request, HttpServletResponse response)
    throws ServletException
  {
    String methodName = "WpsStrutsUtil.forward";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " Forward to the following URL " + url);

    try {
      // there may be a query string parameter passed with the url, so extract everything after the
      // question mark
          String uriOnly = extractUrlWithoutQuery(url);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " uriOnly path is " + uriOnly);

      // get the action servlet from the request
      PortletRequest preq = getPortletRequest(request);
      PortletResponse presp = null;
      // Without a servlet response there is no portlet response, so the final step of running the
      // saved command is skipped.
      if (response!= null)
        presp = getPortletResponse(response, request);
    WpsActionServlet servlet = getWpsActionServlet(preq);
          ServletContext context = servlet.getServletContext();

          // check if the input uri is the servlet mapping
          if (matchesServletMapping(uriOnly, servlet.getStrutsInfo()))
          {
            // The view command should be set to perform the given action.
            String actionUri = url;
            // The action path needs a response, so a pseudo response is created when the caller
            // gave none.
            if (presp == null)
            {
              presp = BaseImplUtil.createPseudoResponse(preq, true);
            }
            WpsRequestProcessor.processNewActionUri(actionUri, preq, BaseImplUtil.wrapPortletResponse(presp, preq),context );
          }
          else
              // servlet mapping was not used, assume that this is a complete struts action uri
          createCommand(url, preq);
          // This runs for both branches. An action path that saved a new command, or a URI stored
          // by createCommand, is rendered immediately.
          if (presp != null)
            executeSavedCommand(preq, presp, servlet);

    }
    catch (ServletException se)
    {
        // ServletException passes through unwrapped. Every other exception is logged and wrapped,
        // so callers see only ServletException.
        throw se;
    }
    catch (Exception e)
    {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception", e);
        throw new ServletException(e);
    }
    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }
  /**
   * Include a Struts action
   *
   * @param   uri     uri to include
   * @param   pc      Tag Extension PageContext, if called from within a tag
   *
   * @exception   ServletException   on error in processing the command
   */

  public static void includeTile(String uri,
                                 PageContext pc
                                ) throws ServletException
  {
    String methodName = "WpsStrutsUtil.includeTile";

    PortletRequest req = getPortletRequest( pc.getRequest() );
    PortletResponse res = getPortletResponse( pc.getResponse(), pc.getRequest() );


    // A tile is included through the same conversion as any URI. A URI on the servlet mapping
    // therefore runs its action first.
    IViewCommand command = createViewCommand(uri, req);
    if (command != null)
    {


      WpsActionServlet servlet = getWpsActionServlet(req);
      ServletContext servletContext = servlet.getServletContext();
      // The execution context uses the default module "", not the module the tile's URI selected.
      ModuleContext moduleContext = new ModuleContext(servletContext, "");
      PortletContext pcontext = servlet.getPortletContext();
      ViewCommandExecutionContext execCtx =
                new ViewCommandExecutionContext(pcontext, moduleContext, servletContext, pc);

      executeCommand(
                       command,
                       req,
                       res,
                       servlet,
                       execCtx
                  );


      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }
    else
    {
      // A null command covers every creation failure, so the cause is only in the trace log.
      throw new ServletException("tile could not be included");
    }
  }


  /**
   * Execute the previous command for the concrete portlet.
   * @param request portlet request
   * @param response
   * @param servlet WpsActionservlet used to get results handler to determine
   *  the prefix of the current section
   * @exception PortletException
   */
  public static void executeSavedCommand(PortletRequest request, PortletResponse response, WpsActionServlet servlet)
            throws PortletException
  {
     String methodName = "executeSavedCommand";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

     ServletContext servletContext = servlet.getServletContext();

        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext pcontext = servlet.getPortletContext();

     // getSavedCommand may give null. executeCommand then throws PortletException, unless a
     // clipping URL is active.
     IViewCommand command = WpsStrutsViewCommand.getSavedCommand( request,
                             new ViewCommandExecutionContext(pcontext, moduleContext, servletContext));
     executeCommand(command, request, response, servlet);

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }
  /**
   * Execute the previous command for the concrete portlet.
   * @param pc PageContext
   * @param servlet WpsActionservlet used to get results handler to determine
   *  the prefix of the current section
   * @exception PortletException
   */
  public static void executeSavedCommand( PageContext pc, WpsActionServlet servlet)
            throws PortletException
  {
     String methodName = "executeSavedCommand";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

     PortletRequest req = getPortletRequest( pc.getRequest() );
    PortletResponse res = getPortletResponse( pc.getResponse(), pc.getRequest() );

     ServletContext servletContext = servlet.getServletContext();

        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext pcontext = servlet.getPortletContext();

        ViewCommandExecutionContext execCtx =
                new ViewCommandExecutionContext(pcontext, moduleContext, servletContext, pc);

     IViewCommand command = WpsStrutsViewCommand.getSavedCommand( req,
                             execCtx );
     executeCommand(command, req, res, servlet, execCtx);

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }
  /**
   * Execute the view command
   * @param command IViewCommand command to be executed
   * @param request portlet request
   * @param response portlet response
   * @param servlet WpsActionservlet used get results handler to determine
   *  the prefix of the current section
   * @exception PortletException
   */
  public static void executeCommand( IViewCommand command,
                                     PortletRequest request,
                                     PortletResponse response,
                                     WpsActionServlet servlet
                                   ) throws PortletException
  {
     String methodName = "executeCommand";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

     ServletContext servletContext = servlet.getServletContext();

        // The four-argument form always runs in the default module "" without a PageContext. Use
        // the five-argument form to run in a tag or another module.
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext pcontext = servlet.getPortletContext();

     executeCommand(command,
                    request,
                    response,
                    servlet,
                    new ViewCommandExecutionContext(pcontext, moduleContext,
                                                     servletContext));

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }


  /**
   * Execute the view command
   * @param command IViewCommand command to be executed
   * @param request portlet request
   * @param response portlet response
   * @param servlet WpsActionservlet used get results handler
   * @param execCtx command execution context
   *  to determine the prefix of the current section
   * @exception PortletException
   */
  public static void executeCommand( IViewCommand command,
                                     PortletRequest request,
                                     PortletResponse response,
                                     WpsActionServlet servlet,
                                     ViewCommandExecutionContext execCtx
                                   ) throws PortletException
  {
      String methodName = "executeCommand";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        TranscodingFilterConfigurator configuratorObject = servlet.getTranscodingFilterConfigurator();

        ServletContext servletContext = execCtx.getServletContext();
        ModuleContext moduleContext = execCtx.getModuleContext();
        PortletContext portletContext = execCtx.getPortletContext();
    // A clipping URL takes precedence over the given command. It is wrapped in a static command,
    // saved as the current command and executed, and the command argument is ignored.
    String clippingUrl = configuratorObject.getOriginalUrl(request);
    if (clippingUrl != null)
    {
      if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "clippingUrl is "+ clippingUrl);

        WpsStrutsViewStaticCommand vCommand = new WpsStrutsViewStaticCommand( clippingUrl, request);
        // Saving before executing makes the clipping URL the command that later renders show
        // again.
        vCommand.saveCommand( request );
            // strip the context prefix from the path
            String realPath = getContextRelativePath( servletContext, clippingUrl );
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
            "Static command file created from clipping URL--Configuring transcoding filter for "+realPath);
            // The filter is configured before execution, so the clipped page's output passes
            // through the transcoding filter.
            configuratorObject.configureFilter(request, realPath);
        vCommand.execute( request, response, execCtx);

    }
    else
    {

      // A null command is an error only when there is no clipping URL.
      if (command == null)
      {
	  		// there is no command to execute
	  		throw new PortletException( messages.getMessage( "error.excuting.command" ));

      }
      else
      {
      	// configure the transcoding filter for a static page command
        if (command instanceof WpsStrutsViewStaticCommand)
        {
          String uri = ((WpsStrutsViewStaticCommand) command).getURI();
            // strip the context prefix from the path
            String realPath = getContextRelativePath( servletContext, uri );
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                "Static command file found--Configuring transcoding filter for "+realPath);
          configuratorObject.configureFilter( request, fixupAbsolutePath(realPath));
        }

        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "execute the command." );

         try
        {
            command.execute( request, response, execCtx);

            // if executing the command generated an error response, execute the saved command
            if (ErrorInfo.getErrorResponse(request) != null)
            {
                // After an error response the saved command is executed as well, so the portlet
                // still renders its last saved view. That view may be the command that just
                // failed.
                IViewCommand savedCommand = WpsStrutsViewCommand.getSavedCommand(request, execCtx);

                if (savedCommand != null)
                    savedCommand.execute(request, response, execCtx);
            }

        }
         catch( PortletException e)
            {
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "error executing the command." );
                // A PortletException is matched against the module's global exception handlers. If
                // no handler gives a command, the original exception is rethrown.
                WpsStrutsViewCommand errorCommand = processException(e, request,
                                       response,
                                       execCtx);
                if (errorCommand == null)
                {
                  throw e;
                }
                else
                {
                    errorCommand.execute( request, response, execCtx );
                }
         }

      }
    }

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
     return;
  }


  /**
   * Select the module for the given prefix.
   * @param newSelection prefix indicating the module that should be selected
   * @param request portlet request containing Struts context info
   */
  public static void selectModuleConfig(String newSelection, PortletRequest request)
  {

    WpsActionServlet servlet = getWpsActionServlet(request);
    // No module is selected unless an action servlet is on the request and the request is an HTTP
    // request.
    if ((servlet != null) && (request instanceof HttpServletRequest))
    {
      RequestUtils.selectModule(newSelection, request, servlet.getServletContext());

    }
  }


  /**
   * Select the application context needed using the pathData and the
   * portlet mode.
   * @param request Used to extract the modeconfig from the request
   * @param context Servlet context for the request
   */

  public static void selectTheApplication(PortletRequest request,  ServletContext context)
  {
    String methodName = "WpsStrutsUtil.selectTheApplication";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    selectTheApplication( request, context, null);
  }

   /**
   * Select the application context needed using the pathData and the
   * portlet mode.
   * @param request Used to extract the modeconfig from the request
   * @param context Servlet context for the request
   * @param pathData PathData containing the struts path
   */

  public static void selectTheApplication(PortletRequest request,  ServletContext context,
                                          PathData pathData)
  {
    String methodName = "WpsStrutsUtil.selectTheApplication";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    String newPrefix = "";
    // Without path data the module comes from the client and mode search path. With path data, the
    // module is selected only when Struts uses an extension mapping, and with other mappings
    // nothing is selected.
    if (pathData == null)
    {
            String prefix = getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request,
                              context);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set the selection application to " + prefix);
            RequestUtils.selectModule(prefix, request, context);
    }
    else
    {
            // If we are using extension mapping get the prefix from the pathData
            if (isExtensionMapping(pathData))
            {
                if (pathData.getStrutsPath() != null)
                {
                    String oldURI = pathData.getStrutsPath();
                    // if the pathData path is not absolute
                    if (!isPathAbsolute(oldURI))
                    {
                        // A relative Struts path selects the module from its leading segments. An
                        // empty path falls back to the client and mode search path.
                        if (oldURI != null && oldURI.length() > 0)
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "use path " + oldURI +
                                             " to set the application");
                            newPrefix = getPrefixFromPath(oldURI, request);
                        }
                        else
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "struts path is null");
                            newPrefix = getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request, context);
                        }
                    }
                    // the pathData path is absolute
                    else
                    {
                        // This is a portal action and not a real url
                        // we want to set the module back to what
                        // it was for the previous command.
                        CommandManagerFactory factory = CommandManagerFactory.getFactory(context);
                        try
                        {
                            // An absolute Struts path does not name a module, so the module of the
                            // command stored for the current mode is reused. Without a
                            // WpsStrutsViewCommand, newPrefix stays "", which selects the default
                            // module.
                            IViewCommand command = factory.getCommand(request, null);
                            if (command instanceof WpsStrutsViewCommand)
                            {
                                newPrefix = ( (WpsStrutsViewCommand) command).getPrefix(request);
                            }
                        }
                        catch (PortletException e)
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                                "Previous command non existant, or not WpsStrutsViewCommand, using default module");
                        }
                    }
                }
                else
                {
                    // Path data without a Struts path behaves like no path data.
                    newPrefix = getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request, context);
                }
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set the selection application to " +
                                     newPrefix);
                RequestUtils.selectModule(newPrefix, request, context);
            }
            else
            {
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "not extension mapping" );
            }

    }
    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    return;
  }
  /**
   * return true if the servlet is using extensionmapping
   */
private static boolean isExtensionMapping(PathData pathData)
{
    boolean b = false;
    // Any failure, such as missing path data info or a missing mapping, counts as not extension
    // mapping.
    try {
        WpsStrutsInfo info = pathData.getStrutsInfo();
        if (info.getStrutsServletMapping().startsWith("*."))
            b = true;
    }
    catch (Exception e)
    {
      return b;
    }
    return b;
}

/**
 * return true if the mode was accessed
 */
private static boolean modeAccessed( PortletRequest request)
{

    // True only when a command is stored for the current mode. Errors reading it count as no
    // command.
    boolean status = true;
  IViewCommand command = null;

  try {
      command = getCommand(request);
  } catch (Exception e)
  {

  }

  if (command == null)
  {
      status = false;
  }

    return status;
}

public static boolean isAModeChange( PortletRequest request)
{
    String methodName = "WpsStrutsUtil.isAModeChange";

    boolean b = false;
    // Modes are compared by identity. A null previous mode, as before any mode is recorded, always
    // counts as a mode change.
    if (getPreviousMode(request) != BaseImplUtil.getPortletMode(request))
    {
        b = true;
    }
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "mode change is  " +b);

    return b;
}

/**
   * Return the mode this portlet was most recently in. Null is returned if the portlet
   * has not been in another mode
   * @param request the portlet request being executed
   * @return The mode the portlet was most recently in, null if it had not been another mode
   */
public static Portlet.Mode getPreviousMode( PortletRequest request)
{
    String methodName = "WpsStrutsUtil.getPreviousMode";

    // The session key goes through encodeName, so each concrete portlet keeps its own previous
    // mode.
    Portlet.Mode previousMode = (Portlet.Mode)request.getPortletSession().getAttribute(encodeName(request, "spf_PreviousMode"));
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "previous mode is  " +previousMode + " and mode is "+ request.getMode());

  return previousMode;
}

  /**
   * Use the mode mappings to return the prefix based on the markup name and the mode.
   */
   private static String getPrefixForMarkupAndMode(Portlet.Mode mode ,
      PortletRequest request,
      ServletContext context)
  {
    String methodName = "WpsStrutsUtil.getPrefixForMarkupAndMode";

    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);


    String prefix = "";


    // s_clientMethodsForSearch is null until parseModuleSearchPath runs. Candidates come from the
    // client and the mode mappings in search path order.
    ClientPathDispenser dispenser = new ClientPathDispenser(s_clientMethodsForSearch, mode, request, null, getModeMappings());

    while (dispenser.hasNext())
    {
        String check = dispenser.next();

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"the path is " + check );

        // The first candidate that is a registered module wins. If none matches, "" selects the
        // default module.
        if (findPrefix(context, check))
        {
           prefix = check;
            break;
        }
    }

      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"the prefix is " + prefix );

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    return prefix;

  }

  /**
   * Return true if the prefix is found in the module list
   *
   * @param prefix prefix to look for
   * @param context servlet context
   */
  private static boolean findPrefix( ServletContext context, String prefix)
  {
     String methodName = "WpsStrutsUtil.findPrefix";

     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName," look for prefix " + prefix);

    String[] prefixes = RequestUtils.getModulePrefixes(context);
    boolean foundPrefix = false;
    for (int i = 0; i < prefixes.length && ! foundPrefix ; i++)
    {
      s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "check prefix \"" + prefixes[i] + "\"" );

      // Matching is exact and case-sensitive, with no slash normalization. getPrefixFromPath
      // retries with a leading slash for that reason.
      if (prefix.equals(prefixes[i]))
      {
        foundPrefix = true;
      }
    }

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName," foundPrefix returned " + foundPrefix);

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    return foundPrefix;
  }

  /**
   * Get the ModuleConfig associated with the request
   * @param request  request used to obtain the current ModuleConfig instance
   * @return ModuleConfig associated with the request
   */
public static ModuleConfig getModuleConfig(HttpServletRequest request)
  {

    // This is null when no module has been selected on the request yet.
    return (ModuleConfig) request.getAttribute("org.apache.struts.action.MODULE");
  }

  /**
   * Get the ModuleConfig for the given prefix
   * @param servletContext servlet context holding the module configurations
   * @param prefix module prefix
   * @return ModuleConfig associated with the prefix
   */
  public static ModuleConfig getModuleConfig(ServletContext servletContext, String prefix)
  {
    String methodName = "getModuleConfig" ;
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    String moduleConfigName = null;

     moduleConfigName = "org.apache.struts.action.MODULE";

    String key = moduleConfigName;
    // A non-empty prefix is normalized to a leading slash. "mod" and "/mod" both read
    // "org.apache.struts.action.MODULE/mod", and "" reads the default module's key.
    if ((prefix != null) && (prefix.length() > 0))
    {
      if (!prefix.startsWith("/"))
      {
        prefix = "/" + prefix;
      }

      key = key + prefix;
    }

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "key is " + key);

    ModuleConfig mc = ( ModuleConfig)servletContext.getAttribute ( "org.apache.struts.action.MODULE" +
        prefix );


    if ( mc == null ){
       s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find Module Config");
    }

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    return( mc );
  }



  /**
   * Get the ActionServlet associated with the servlet context
   * @param   servletContext   used to obtain the ActionServlet instance
   * @return the ActionServlet instance
   */
  public static ActionServlet getActionServlet(ServletContext servletContext) {

    return (ActionServlet) servletContext.getAttribute(
        "org.apache.struts.action.ACTION_SERVLET");
  }

 /**
  * Get the prefix associated with the Struts module specified by the servlet
  * @param request HttpServletRequest used to get prefix
  * @return String with prefix
  */

  public static String getPrefix(HttpServletRequest request)
  {
     String prefix = "";

     ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);

       if (moduleConfig != null)
       {
        prefix = moduleConfig.getPrefix();
       }


     return prefix;
  }

  /**
   * Get the struts RequestProcessor subclass instance. The processor is created
   * and stored in the servlet context if it is not there yet.
   * @param request HttpServletRequest currently being processed
   * @param servletContext ServletContext used to store the request processor
   * @return Request processor associated with the Struts module specified by the servlet
   */
 public static RequestProcessor getRequestProcessor(HttpServletRequest request, ServletContext servletContext)
  {

      String methodName = "WpsStrutsUtil.getRequestProcessor";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

      RequestProcessor rp = null;

      // Processors are cached in the servlet context per module. The key is the request processor
      // key followed by the selected module's prefix, so each module keeps its own instance.
      String key = "org.apache.struts.action.REQUEST_PROCESSOR" + getPrefix(request);

      // check if the processor is stored in the servlet context already
      rp = (RequestProcessor) servletContext.getAttribute(key);

      // get the controller config
      if (rp == null)
      {
          try
          {
              ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);

              ActionServlet actionServlet = WpsStrutsUtil.getActionServlet(servletContext);

            // get the processor class name from struts, load it, and stored it in the servlet context

          rp = (RequestProcessor)
                      RequestUtils.applicationInstance(
                          moduleConfig.getControllerConfig().getProcessorClass());
            // init runs before the processor is published, so other requests never see an
            // uninitialized instance.
            rp.init(actionServlet, moduleConfig);
            synchronized(servletContext)
            {
              servletContext.setAttribute(key, rp );
            }
          }
          catch (Throwable t)
          {
            // Any failure, including a missing module or an unknown processor class, is only
            // traced, and null is returned.
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Error getting request processor", t);
           }
      }

      return rp;
  }
  /**
  * Check if module specifies a valid request processor
  *
  * @param    servletContext   used to obtain the ModuleConfig instance
  * @param    prefix Prefix of the module
  *
  * @return  true if the request processor specified by the module is valid, false otherwise.
  */
  public static boolean isValidRequestProcessor(ServletContext servletContext,
                                                String prefix )
  {
     String methodName = "WpsStrutsUtil.isValidRequestProcessor";

     if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
     {
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
        "Checking request processor in module with prefix \"" +  prefix + "\"");
     }

      ModuleConfig mc = WpsStrutsUtil.getModuleConfig(servletContext, prefix);

      Class clazz = null;

      Class wpsClazz  = null;

        wpsClazz = WpsRequestProcessor.class;

      String className = mc.getControllerConfig().getProcessorClass();

      // check the class is a subclass of WpsRequestProcessor
     try
     {
       // The processor class is resolved with Class.forName from this class's loader. A missing
       // class logs an error and gives false.
       clazz = Class.forName(className);
     }
     catch (ClassNotFoundException e)
     {
        // display an error message saying class not found
        if (s_traceLogger.isLogging( WpsStrutsTraceLogger.ERROR ))
        {
          s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.request.processor.noclassdef", className));
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
           s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
        return false;
     }

      // isAssignableFrom also accepts WpsRequestProcessor itself, not only its subclasses.
      if (!wpsClazz.isAssignableFrom(clazz))
      {
         // display an error message saying
        // that the class is not of the correct type
         if (s_traceLogger.isLogging( WpsStrutsTraceLogger.ERROR ))
         {
            StringBuffer sb = new StringBuffer(messages.getMessage( "error.request.processor.invalid",
                                                                    className,
                                                                    "\""+prefix+"\"" ));
            sb.append(messages.getMessage("error.request.processor.notsubclass"));
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, sb.toString());
         }
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
         }
         return false;
      }

     if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
     {
         s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName,
              "The request processor "+ className +
              " in module with prefix "+"\""+prefix+"\""+" is valid." );
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
     }

      return true;
  }

  /**
   * Set the module search path used to compute the
   * module to be selected
   *
   * @param searchPath search path containing information used to create the search path.
   */
  public static void setModuleSearchPath( String searchPath )
  {
    s_moduleSearchPath = searchPath;
  }
  /**
   * Parse the module seach path from the properties files and setup conditions
   * so that the module search path can be computed
   */
  public static void parseModuleSearchPath()
  {
     String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
     s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName," the seach path is  " +
          s_moduleSearchPath);

      s_clientMethodsForSearch= BaseImplUtil.parseSearchPath( s_moduleSearchPath);

  }
 /**
   * Includes the uri using the page context if there is one, otherwise
   * the include search path if defined, otherwise the portlet context and
   * otherwise the request dispatcher.
   *
   * @param   uri      the URI to include.
   * @param   request  portlet request
   * @param   response portlet response
   * @param   execCtx  context used to access markup name, mode, etc.
   *
   * @exception   ServletException   if the targeted resource determines that it cannot
   *                                 satisfy the request.
   * @exception   IOException        if an input or output error is detected when the
   *                                 servlet processor executes the RequestDispatcher
   **/
  public static void include(String uri,PortletRequest request,  PortletResponse response,
                             ViewCommandExecutionContext execCtx)
    throws IOException, ServletException
  {
    String methodName = "WpsStrutsUtil.include";

    String includeUri = uri.toLowerCase();

    PortletContext portletContext = execCtx.getPortletContext();
    if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
    {
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName );
    }

    // The include path info attribute is cleared before every include, so the included resource
    // does not see one from an earlier include.
    request.setAttribute( INCLUDE_PATH_INFO,  "" );


      if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
      {
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName );
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " we have jsp, include it: " + uri);
      }

      // use the PageContext from the tag if there is one
      if (execCtx.getPageContext() != null)
      {
        if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
          s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, " use pageContext.include");
        // A tag's PageContext is used first, so the output goes into the JSP's own writer.
        execCtx.getPageContext().include( uri );
      }
        else if (s_parsedIncludeSearchPath != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                                   " we have an include seach path");
            // With an include search path the file is first looked up through the search path. If
            // it is missing, an error is thrown only while s_checkFileExistence is true, and
            // otherwise nothing is included.
            if (BaseImplUtil.findFile(uri, request, execCtx.getPortletContext(),
                                      s_parsedIncludeSearchPath, getModeMappings() ) != null)
            {
                BaseImplUtil.include(uri, request, response, execCtx.getServletContext(),
                                     s_parsedIncludeSearchPath, getModeMappings() );
            }
            else if (s_checkFileExistence)
            {
                throw new PortletException(messages.getMessage("error.executing.command"));
            }

        }
        else if ( portletContext != null)
      {
            // Check if the file exists and if it does then include it.
            String path = BaseImplUtil.findFile(uri, request, execCtx.getServletContext());
            if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            {
               s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, " we have a portlet context");
               s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, " include file " +path);
            }
            // The portlet context includes only existing files. As above, a missing file is
            // silently skipped when existence checks are off.
            if (path != null)
            {
                portletContext.include(uri, request, response);
            }
            else if (s_checkFileExistence)
            {
                throw new PortletException(messages.getMessage("error.executing.command"));
            }
      }

      else
      {
         RequestDispatcher rd = execCtx.getServletContext().getRequestDispatcher(uri );
         if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
          s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, " we don't have a portlet context");

         if (rd == null)
         {
            // Without a dispatcher a 400 error view is created, saved and rendered instead of
            // throwing. The saved error view is what later renders show.
            ErrorResponseInfo errorResponseInfo =
                new ErrorResponseInfo(HttpServletResponse.SC_BAD_REQUEST,
                                     messages.getMessage("error.include.uri", uri ) );

            WpsStrutsViewCommand errorViewCommand = ViewCommandFactory.getFactory( execCtx)
                    .createCommand( errorResponseInfo, request, execCtx );
            errorViewCommand.saveCommand( request );
            errorViewCommand.execute(request, response, execCtx );
         }
         else
         {
          if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, " include the file using the request dispatcher");
        	  rd.include(request,response);
         }
      }

    return;
  }

  /**
   * Set the include seach path
   * @param searchPath the search path used to determine how to search for the files
   *       in the include search path
   */
  public static void setIncludeSearchPath( String searchPath )
  {
   s_includeSearchPath = searchPath;
  }

  /**
   * Parse the search path
   */
  public static void parseIncludeSearchPath()
  {
     String methodName = "WpsStrutsUtil.parseIncludeSeachPath()";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

     s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName," the seach path is  " +
          s_includeSearchPath);

      s_parsedIncludeSearchPath = BaseImplUtil.parseSearchPath( s_includeSearchPath );
  }

  /**
   * Return whether the include search path is set.
   */
  public static boolean isIncludePathSet()
  {
   boolean isIncludePathSet = false;

   if (s_parsedIncludeSearchPath != null)
        isIncludePathSet = true;

    return isIncludePathSet;
  }
  /**
   * Return the parsed include path
   */
  public static ArrayList getParsedIncludePath()
  {
     return s_parsedIncludeSearchPath;
  }
  /**
   * Get the HashMap containing the mappings to modes
   * @return hashMap stores mapping between Modes and Strings used to search through the
   *     file system for modes.
   */

  public static HashMap getModeMappings()
  {
      // The map is built once, from the mode prefixes current at the first call. setModePrefix
      // calls made after that are not reflected in it.
      if (s_modeMappings == null)
      {
         s_modeMappings = new HashMap();
         s_modeMappings.put(Portlet.Mode.VIEW, s_viewMode);
         s_modeMappings.put(Portlet.Mode.EDIT, s_editMode);
         s_modeMappings.put(Portlet.Mode.CONFIGURE, s_configureMode);
         s_modeMappings.put(Portlet.Mode.HELP, s_helpMode);
      }

      return s_modeMappings;
  }
  /**
   * Check if the path is absolute
   * @param path  input path to check
   * @return  true is the path is absolute, false otherwise
   */
  public static boolean isPathAbsolute( String path )
  {
    boolean isPathAbsolute = false;
    if (path != null && path.startsWith("http"))
    {
      isPathAbsolute = true;
    }

    return isPathAbsolute;
  }
  /**
   *
   * Turn the input into a server relative path. If the input is not an absolute path,
   * then return it as is. If the input is an absolute path to this host,
   * then strip off the URL portion, and return the file portion
   *
   * @param request  portal request
   * @param strutsURI input struts URI to fix up
   * @return formatted Struts URI
   */
  public static String fixupURL( PortletRequest request, String strutsURI )
  {
      String methodName = "WpsStrutsUtil.fixupURL";

      String fixedStrutsURI = strutsURI;
      if (isPathAbsolute(strutsURI))
      {
        try
        {
          if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "strutsURI begins with http");

          // hard coded absolute portal path. Parse out the host name and the file. If the host
          // is the server we are running on then return only the file
          URL url = new URL(strutsURI);
          String servletHost = BaseImplUtil.getHost(request);
          if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "servlet host is " + servletHost);
          if (url.getHost().equals(servletHost))
          {
              fixedStrutsURI = url.getFile();
          }
        }
        catch (MalformedURLException me)
        {
        }
      }
      // A malformed URL or another host returns the input unchanged.
      return fixedStrutsURI;
  }
    /**
   * Set whether to use groups rather than roles for determining access
   * @param use if true use groups as roles for determining access rights
   */
  public static void setUseGroupsForAccess( boolean use)
  {
       s_useGroupsForAccessDetermination = use;
  }

  /**
   * Get whether access should be determined using groups
   */
  public static boolean getUseGroupsForAccess()
  {
    return s_useGroupsForAccessDetermination;
  }

  /**
   * Check if the user plays one of the struts actions roles. The user must be
   * assigned one of the roles.
   */
  public static boolean isUserInGroup( String[] modeRoles, HttpServletRequest servletRequest)
  {
     String methodName = "WpsStrutsUtil.isUserInGroup";
     s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

     String[] commonGroupNames = BaseImplUtil.getCommonNameGroups( servletRequest);

     boolean playsRole = false;
     for (int i=0; i < modeRoles.length && ! playsRole; i++)
     {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Check user's \"role\" "+ modeRoles[i]);
        for (int j=0; j < commonGroupNames.length && ! playsRole; j++)
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "against \"group\" "+ commonGroupNames[j]);
            // Role and group names must match exactly, including case. One match is enough, and
            // empty arrays give false.
            if (modeRoles[i].equals(commonGroupNames[j]))
                playsRole = true;
        }
     }

     s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

     return playsRole;
  }

    /**
   * Given a context-less absolute path to a content resource, return the
   * context relative path by stripping off the context prefix.
   *
   * @param   realPath  realPath
   * @return  Context relative path
   */
  public static String getContextRelativePath( ServletContext  servletContext, String realPath )
  {
    String contextRelativePath = realPath;

    // check the servlet context for a cached context prefix
    String contextPrefix = (String)servletContext.getAttribute("spf_ContextPathPrefix");


    //Resolve context prefix (does not have http://hostName part )
    // The following will lookup "/dummy.html" to to resolve the prefix path.
    if (contextPrefix == null)
    {
      // The context root is derived by resolving a known name and cutting it off. If "/dummy.html"
      // resolves to "C:\app\dummy.html", slashes are turned into "C:/app/dummy.html" and the
      // prefix becomes "C:/app/", including the trailing slash.
      String testFilePath = "/dummy.html";
        String fullPath = servletContext.getRealPath( testFilePath );
        if ( fullPath != null )
        {
          fullPath = fullPath.replace( '\\', '/' );
            int index = fullPath.lastIndexOf( testFilePath );
            // index must be greater than 0. A real path that starts with "/dummy.html" caches
            // nothing, and the lookup repeats on the next call.
            if ( index > 0 )
        {
          // Record the context prefix in the servlet context
          contextPrefix = fullPath.substring( 0, index + 1 );

          // synchronize access to the servlet context
          synchronized( servletContext )
          {
            // The derived prefix is cached for the whole servlet context under
            // "spf_ContextPathPrefix", so later calls skip the getRealPath lookup.
            servletContext.setAttribute( "spf_ContextPathPrefix", contextPrefix );
          }
        }
      }

    }


    // Strip the context prefix if the path starts with it.
    if ( contextPrefix != null && realPath.startsWith( contextPrefix ) )
    {
      // The cut keeps the prefix's trailing slash. "C:/app/x/y.jsp" with the prefix "C:/app/"
      // gives "/x/y.jsp". Paths outside the prefix are returned unchanged.
      contextRelativePath = realPath.substring( contextPrefix.length()-1);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getContextRelativePath", "Found content relative path " +
                                                                  "\"" +contextRelativePath +"\" " +
                                                                   "from original path " +
                                                                   "\"" + realPath + "\"");
    }

    return ( contextRelativePath );
  }
/**
   * Use the module configuration to initialize the command factory plugins for
   * the {@link ViewCommandFactory ViewCommandFactory} for the module configuration
   *
   * @param   moduleConfig  module instance to be initialized
   * @param   moduleContext module context
   * @param   servlet       the action servlet
   *
   * @return the view command factory of the module
   */
   public static ViewCommandFactory initializeViewCommandFactory(
      ModuleConfig moduleConfig, ModuleContext moduleContext,
      ActionServlet servlet)
  {
      String methodName = "initializeViewCommandFactory";
    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        s_traceLogger.entry( WpsStrutsTraceLogger.TRACE,methodName);

    // A factory that already exists for the module is kept, so repeated calls, such as those from
    // initCommandFactory, are idempotent.
    ViewCommandFactory viewCommanndfactory = ViewCommandFactory.getFactory(moduleContext);
    if (viewCommanndfactory == null)
    {
        // create a view command factory plugin
        Object factoryObj = PluginConfig.getPluginObject(servlet,
                                                         moduleConfig,
                                                         "wps_struts_plugin_ViewCommandFactory");

        if (factoryObj == null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
               s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, messages.getMessage("view.command.factory.null") );
            }

            viewCommanndfactory = new ViewCommandFactory();
        }
        else if (factoryObj instanceof ViewCommandFactory)
      {
        viewCommanndfactory = (ViewCommandFactory) factoryObj;

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"found plugin provided " +
        "ViewCommandFactory " + viewCommanndfactory);
      }
      else
      {
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR))
        s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.view.command.factory.invalid"));
        // A plugin object of the wrong type is logged as an error, and the default factory is used
        // instead of failing.
        viewCommanndfactory = new ViewCommandFactory();
      }
      // Registration is per module context, so each module may use a different factory plugin.
      ViewCommandFactory.setFactory(moduleContext,viewCommanndfactory);
    }

    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        s_traceLogger.exit( WpsStrutsTraceLogger.TRACE ,methodName );

    return viewCommanndfactory;
  }

  /**
   * Use the module configuration to initialize the error response formatter plugin
   *
   * @param   moduleConfig  module instance to be initialized
   * @param   moduleContext module context
   * @param   servlet       the action servlet
   *
   * @return the error response formatter. It does not return null
   */
  public static IErrorResponseFormatter
      initializeErrorResponseFormatter(ModuleConfig moduleConfig,
                                             ModuleContext moduleContext,
                                             ActionServlet servlet)
  {
    String methodName = "initializeErrorResponseFormatter";

    // The formatter is stored in the module context under "spf_ErrorResponseFormatter". Later
    // calls reuse it, and this method never returns null.
    IErrorResponseFormatter responseFormatter =  (IErrorResponseFormatter)
                   moduleContext.getObject( "spf_ErrorResponseFormatter" );

    if (responseFormatter == null)
    {
        // create the error response formatter plugin
        Object formatterObj = PluginConfig.getPluginObject(servlet,
                                                          moduleConfig,
                                                          "wps_struts_plugin_ErrorResponseFormatter");

        if (formatterObj == null)
        {

         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
            "creating default ErrorResponseFormatter");

         responseFormatter = new DefaultErrorResponseFormatter();
        }

          // use the formatter created by the plugin
        else if (formatterObj instanceof IErrorResponseFormatter)
        {
          responseFormatter = (IErrorResponseFormatter) formatterObj;

          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"found plugin provided " +
           "ErrorResponseFormatter " + responseFormatter);
        }
        else
        {
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,
                    "Found Error response formatter which is not instance of IErrorResponseFormatter. Using default instead");

          // this is error, but we will keep going. Create the default one and use it.
          responseFormatter = new DefaultErrorResponseFormatter();
        }

        moduleContext.storeObject( "spf_ErrorResponseFormatter", responseFormatter);
    }

    return responseFormatter;
  }
  /**
   * Process the exception that was caught during postprocess. The exceptions
   * handlers are consulted to determine the path and a view command is returned
   * if the exception is handled.
   *
   * @param   e        caught during action request
   * @param   request  HTTP request
   * @param   response HTTP response
   * @param   execCtx view command execution context
   *
   * @return view comand to be executed when a handler is found
   */
  public static WpsStrutsViewCommand processException( Exception e,
      HttpServletRequest request, HttpServletResponse response,
      ViewCommandExecutionContext execCtx)
  {
      WpsStrutsViewCommand command = null;

      String methodName = "processException";

      try
      {
          // Any exception here makes this method return null. A module must be selected on the
          // request, or no handler lookup takes place.
          ModuleConfig moduleConfig = getModuleConfig(request);

           if (moduleConfig != null)
          {
             s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName                          ,
                       "module prefix is " + moduleConfig.getPrefix());

             ModuleContext moduleContext = execCtx.getModuleContext();

             // The fallback error command gets a fresh context without the caller's PageContext.
             ViewCommandExecutionContext vceForException =
              new ViewCommandExecutionContext( execCtx.getPortletContext(),
                                                   moduleContext,
                                                   execCtx.getServletContext());
              ActionForward handlerActionForward = null;


             // this code looks for global exception handlers associated with the exception
             // or one of it's superclasses.
              // look for a global exception handler
              Class exceptionClass = e.getClass();
            ExceptionConfig handlerConfig = null;
             // Walks the exception's class chain, from the exception's own class up to Object. The
             // most specific class with a configured handler wins. For a FileNotFoundException,
             // handlers for IOException and Exception are checked in that order.
             do
             {
                 String exceptionName = exceptionClass.getName();
               s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                    "look for global exception handler for exception " + exceptionName);
               handlerConfig = moduleConfig.findExceptionConfig(exceptionName);

               if (handlerConfig != null)
                   break;

               exceptionClass = exceptionClass.getSuperclass();
             } while (exceptionClass != null);


             if (handlerConfig == null)
             {
               s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                    "Could not find a global exception handler for exception " + e.getClass().getName());

               ExceptionConfig[] globalExceptionHandlers = moduleConfig.findExceptionConfigs();

               for (int i = 0; i < globalExceptionHandlers.length; i++)
               {
                 s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                    "global exception handler " + globalExceptionHandlers[i].getType() );
               }

             // we could not find a global exception handler.

             // if the exception was thrown by WpsStruts it has some useful info, so
             // create an error response command for it
                   if (e instanceof WpsStrutsException)
                   {
                 // Without a handler only WpsStrutsException gets a view, as a 500 error response.
                 // Other exceptions give null, so the caller rethrows them.
                 command = ViewCommandFactory.getFactory(moduleContext).createCommand( new ErrorResponseInfo(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            messages.getMessage("error.unhandled.exception",e)), request, vceForException );
                   }

            	return command;
             }
             else
             {
                 s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("exception.global.handler", e.getClass().getName() ));
             }

             // The handler runs with no action mapping and no form, so it sees only the exception,
             // its config and the request and response.
             ExceptionHandler handler = (ExceptionHandler) RequestUtils.applicationInstance( handlerConfig.getHandler() );

             if (handlerConfig.getPath() != null)
             {
                s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("exception.config.path", handlerConfig.getPath()));
               handlerActionForward =  handler.execute(e,handlerConfig,
                                                       null, // struts mapping
                                                        null, // in form
                                                        request, response);

                 // The handler's forward is turned into a view command, so a forward to an action
                 // path runs that action.
                 return createViewCommand(handlerActionForward.getPath(), request);
             }
             else
             {
                 s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("exception.config.no.path"));

                 // A handler config without a path gives no command, even though a handler
                 // matched.
                 command = null;
             }
          }
      }
      catch (Exception ee)
      {
          s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.exception.caught",ee.toString()));
          s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("command.null"));

          command = null;
      }

    return command;
  }

  /**
   * Return the action mapping
   * @param uri Uri that will give the Struts ActionMapping
   * @param request Portlet request assumed to contain already selected modules
   * @param struts WpsStrutsInfo which we obtained from WpsActionServlet. It is used
   * to determine whether the input URI is to the servlet mapping.
   */
  public static ActionMapping getActionMapping(String uri, PortletRequest request, WpsStrutsInfo struts,
                                               ServletContext context)
  {
     String methodName = "getActionMapping";
     ActionMapping mapping = null;

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "uri is  " + uri);

     // A mapping is returned only for a relative URI on the servlet mapping. Absolute URIs and
     // other paths give null.
     if (matchesServletMapping(uri, struts))
     {
          String path = uri;

          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is  " + path);

          if (!isPathAbsolute(path))
            {
              String prefix = getModuleConfig(request).getPrefix();

              String newPrefix = getPrefixFromPath(path, request);
              RequestUtils.selectModule(newPrefix, request, context );

              // look up the mapping with the module prefix removed, then restore the module
              mapping = findActionMapping(removePrefix(request, path), request, struts);
              // The module is switched only for the lookup and then restored, so the request keeps
              // its selected module.
              RequestUtils.selectModule(prefix, request, context );
            }
            else
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is absolute, just return as is");
            }
      }

      return mapping;
  }

  /**
   * Find the Struts action mapping for the specifed path.
   * @param path to use to find the action mapping
   * @return ActionMapping struts action mapping representing the mapping for the path.
   */
  public static ActionMapping findActionMapping( String path, PortletRequest request, WpsStrutsInfo struts)
  {
     String methodName = "findActionMapping";
     ActionMapping actionMapping = null;



     ModuleConfig moduleConfig = getModuleConfig(request);

     // The extension is removed by length. With "*.do", "/Action.do" becomes "/Action", the form
     // action configs are keyed by.
     path = removeServletMapping(path, struts);
     actionMapping = (ActionMapping)
                        moduleConfig.findActionConfig(path);

     if (actionMapping == null)
     {
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "did NOT find the action mapping");

         // can't find action mapping. Find the "unkown" action mapping
        ActionConfig[] configs = moduleConfig.findActionConfigs();

        // When nothing matches, the first action in config order that is flagged unknown is used.
        // Without one the result is null.
        for (int i=0; actionMapping == null && i < configs.length; i++)
        {
            if (configs[i].getUnknown())
            {
               actionMapping = (ActionMapping) configs[i];
            }
        }

     }

     return actionMapping;
  }

  public static int getBaseReleaseNumber()
  {
    // This is 0 when the bridge's BaseImplUtil or its release method could not be found.
    return s_baseReleaseNumber;
  }

  public static int getReleaseNumber()
  {
    return s_wpsReleaseNumber;
  }
  /**
   * Specify the location where the view commands will be stored. Valid values
   * are "prefix" or "mode". If anything else is provided then mode will be used.
   * @param prefix either prefix or mode
   */
  public static void setCommandsPrefix( String prefix )
  {
      // "prefix" matches in any case. Every other value selects mode-based storage.
      if (prefix.equalsIgnoreCase("prefix"))
        s_commandPrefix  = true;
      else
        s_commandPrefix = false;
  }

  /**
   * Return the prefix used to store the command or the mode based on how
   * the command is to be stored.
   * @param request HttpServletRequest used to obtain prefix
   * @return String prefix used to store the command, either module prefix
   * or mode
   */
  public static String getCommandsPrefix( HttpServletRequest request)
  {
      String prefix = "";
      if (s_commandPrefix)
           prefix = WpsStrutsUtil.getPrefix(request);
      else
      {
        // In mode-based storage a request that is not a portlet request gives "".
        if (request instanceof PortletRequest)
            prefix  = ((PortletRequest) request).getMode().toString();
      }
      return prefix;
  }

  /**
   * Return the previous prefix used to store the command or the mode based on how
   * the command is to be stored.
   * @param request HttpServletRequest used to obtain prefix
   * @return String prefix used to store the command, either module prefix
   * or mode
   */
  public static String getPreviousCommandsPrefix( HttpServletRequest request)
  {
      String prefix = null;

      if (request instanceof PortletRequest)
      {
        Portlet.Mode previousMode = getPreviousMode((PortletRequest) request);
        if (previousMode != null)
            prefix  = previousMode.toString();
      }

      return prefix;
  }
  /**
   * Check if the given query string contains a concrete portlet name and
   * check whether it matches the concrete portlet name of the current portlet.
   * If the concrete portlet name of the current portlet cannot be determined
   * the name is assumed to match.
   *
   * @param request portlet request
   * @param query query string
   * @return true if the querystring does not specify a different concrete
   * portlet name
   */
  public static boolean matchConcretePortletName(PortletRequest request,
                                                   String query )
    {
      String methodName = "matchConcretePortletName";
      boolean matchName = true;

      try
      {
        // The query string contains the concrete portlet name of the portlet
        // that sent the message
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName,
        "The query string is " + query );

        // check if query string has the concrete portlet name
        String concreteName = null;
        StringTokenizer st;
        String name;
        String value;
        int label = -1;

        // The name check is skipped when the parameter name does not occur anywhere in the query.
        if (query.indexOf("spf_concreteName") != -1)
        {
          // The query is split only on a plain '&'. The first "spf_concreteName" parameter wins,
          // for example "spf_concreteName=abc&x=1" gives "abc".
          for ( st = new StringTokenizer(query, "&");   st.hasMoreTokens(); )
          {
            String nv = st.nextToken();

            // get the parameter name
            label = nv.indexOf('=');
            if ( label > 0 )
            {
              name = nv.substring(0, label);
              value = nv.substring(label + 1);

              if (name.equals("spf_concreteName"))
              {
                  concreteName = value;
                  break;
              }
            }
          }
        }
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName,
        "The concreteName is " + concreteName );

        if (concreteName != null)
        {
          String pConcreteName = BaseImplUtil.getConcretePortletName(request);

          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                "The concrete portlet name is "+pConcreteName);

          // check that the concrete name matches or we could not find the
          // concrete portlet name
          if (pConcreteName != null && !pConcreteName.equals(concreteName))
          {
            // Only a known, different portlet name rejects the query. A missing name on either
            // side counts as a match.
            matchName = false;
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName,
                "Name " +concreteName+ " does not match" );
          }
        }

      }
      catch (Exception e)
      {
        // just ignore, assume match is OK
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName,
             "Exception trying to process matchConcretePortletName, return true");
        // Any failure, including a null query, counts as a match.
        matchName = true;
      }

      return matchName;
    }
  /**
   * Given a string that may correspond to a Struts forward and may contain a query string,
   * look up the forward in the module configuration and return its path with the
   * query string appended.
   *
   * @param messageName name of the forward
   * @param context ServletContext required to get the module config
   * @param request PortletRequest required to get the request
   *
   * @return action specified by the forward or null if an Action could
   *            not be found
   */
   public static String getActionFromForward(String messageName,
                                             ServletContext context,
                                             PortletRequest request)
   {
     String methodName = "getActionFromForward";
     String action = null;
     try {
      // a leading ":" denotes that the action should be computed from a forward message
      if (messageName.startsWith(":"))
      {
          // One leading ':' is removed, and the rest is the forward name with an optional query.
          messageName = messageName.substring(1);
      }

      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                         "Forward Message received is "+ messageName);

      // The default module is used unless the forward name carries a module prefix.
      ModuleConfig moduleConfig = getModuleConfig(context, "");
      // split the forward name from the query string
      String query = "";
      int query_string = messageName.indexOf("?");

      if (query_string != -1)
      {
         query = messageName.substring(query_string + 1);
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"query string is "+ query);

         messageName = messageName.substring(0, query_string);
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                            "forward without query string is "+messageName);
      }

      if (matchConcretePortletName(request, query ))
      {
         // determine the prefix name to use to search for the forward
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"Check if forward message is prefixed ");
         String prefix = getPrefixFromPath(messageName, request);

         if (prefix != null)
         {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "forward prefix is "+prefix);
            // strip the prefix off of the forward name

            moduleConfig = getModuleConfig(context, prefix);

            // The prefix and the slash after it are removed. With "*.do" mapping,
            // ":/mod/showList?id=3" becomes "showList" looked up in module "/mod". The length
            // check leaves "" and "/" untouched.
            if (messageName.startsWith(prefix) && prefix.length() > 1)
            {
                messageName = messageName.substring(prefix.length()+1);
            }

         }

         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Forward is "+messageName);
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                             "Module Config prefix is "+ moduleConfig.getPrefix());

         // Forward names are looked up without a leading slash, so "/showList" and "showList" are
         // the same name.
         if (messageName.startsWith("/"))
         {
            messageName = messageName.substring(1);
         }
         // look to see if this message corresponds to a forward
         ForwardConfig forwardConfig = moduleConfig.findForwardConfig( messageName );

         if (forwardConfig != null)
         {
            String forward = forwardConfig.getPath();

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Path is " +forward);

            if ((query.length() > 0))
            {
               // The query is joined with '&' when the forward path already has one, and with '?'
               // otherwise. "/list.jsp" and "id=3" give "/list.jsp?id=3".
               if (forward.indexOf("?") > 0)
                  forward += "&"+query;
               else
                  forward += "?"+query;
            }

            // The module prefix is put back in front, so the example gives "/mod/list.jsp?id=3".
            if (moduleConfig.getPrefix().length() > 0)
            {
              // put the prefix back on
              forward = moduleConfig.getPrefix()+forward;
            }
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                                "Path with query string is "+forward);
            action = forward;
         }
      }
      else
      {
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                "The specified concrete portlet name did not match");
      }
    }
    catch (Exception e)
    {
      // Any failure gives null, the same result as a missing forward or a rejected portlet name.
      action = null;
    }

      return action;
   }

  /**
   * Return the encoded name which consist of the input name prefixed with the
   * concrete portlet name. This allows multiple portlet instances of the
   * same application not to interfere with each other.
   *
   */
  public static String encodeName( HttpServletRequest request, String name)
  {
    String methodName = "encodeName";
    return encodeName( getPortletRequest(request), name);
  }

  /**
   * Return the encoded name which consist of the input name prefixed with the
   * concrete portlet name. This allows multiple portlet instances of the
   * same application not to interfere with each other.
   *
   */
   public static String encodeName( PortletRequest request, String name)
  {
    String methodName = "encodeName";
    // The name stays unchanged when the BaseImplUtil method is missing or fails. Keys are then
    // shared by all instances of the same application.
    String encodedName = name;
    // check if we have the BaseImplUtil getEncodedName method
    if (BaseImplUtil_getEncodedName != null )
    {
        try
        {
          Object obj = null;
          Object[] args = {request, encodedName};

          encodedName = (String) BaseImplUtil_getEncodedName.invoke(obj, args);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"called BaseImplUtil.getEncodedName");

        }
        catch (Exception e)
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"exception trying to call BaseImplUtil.getEncodedName "+e.toString());
       }
    }
    else
    {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"could not find BaseImplUtil.getEncodedName");
    }
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"encoded name is "+encodedName);
    return encodedName;
  }

 /**
   * Given the URI, return the File based on the servlet context
   * @param request used to get servlet context
   * @return real path
   * */

  public static String getRealPath( String uri, HttpServletRequest request)
  {
      WpsActionServlet servlet = getWpsActionServlet(getPortletRequest(request));
      ServletContext servletContext = servlet.getServletContext();

      return getRealPath(uri, request, servletContext);
  }

  /**
   * Given the URI, return the File
   * @param request contains info about the servlet so we can compute the real file
   * @param servletContext ServletContext used to turn virtual path to real path
   * @return real path
   * */
   public static String getRealPath( String uri, HttpServletRequest request,
                                     ServletContext servletContext)
  {
      String realPath = uri;
      // Any ':' marks an absolute URL, which is returned unchanged.
      if (realPath.indexOf(':') < 0) // not an absolute URL
      {
        String ctxt = request.getContextPath();
        // A leading context path is removed first, so "/ctx/img/a.gif" with context "/ctx"
        // resolves "/img/a.gif". getRealPath gives null when the container cannot map the path.
        if (realPath.startsWith(ctxt))
        {
          realPath = uri.substring(ctxt.length());
        }
        realPath = servletContext.getRealPath( realPath );
      }
      return realPath;
  }
  /**
   * Return the prefix for the group of files that the path references. This
   * compares the prefix of the path to the known prefixes and then
   * returns the longest match.
   * @param path the path used to determine the prefix. Not the prefix
   *
   * @return prefix (a value as it appears in the web.xml)
   */
  public static String getPrefixFromPath( String path, HttpServletRequest request)
  {
      // Any failure, including a missing action servlet on the request, is logged and gives the
      // default prefix "". The result is never null, and a non-empty result always starts with
      // '/'.
      String prefix = "";
      try {
        WpsActionServlet servlet = getWpsActionServlet(getPortletRequest(request));

         WpsStrutsInfo struts = servlet.getStrutsInfo();

         String servletMapping = struts.getStrutsServletMapping();


        // the path matches the servlet mapping
        if (WpsStrutsUtil.matchesServletMapping(path, struts))
        {
            // with prefix mapping the default prefix is used, otherwise the
            // part of the path before the last slash is the candidate prefix
            if (servletMapping.endsWith("/*") == false)
            {
              int lastSlash = path.lastIndexOf("/");
              if (lastSlash != -1)
              {
                  prefix = path.substring(0,lastSlash);
              }
              else
              {
                  prefix = "";
              }
           }
        }
        // for absolute paths just return the default
        else if (isPathAbsolute(path))
        {
        }
      else
      {
        // if just /action we do not want to get the prefix
        int lastSlash = path.lastIndexOf("/");
        if (lastSlash != -1)
        {
            prefix = path.substring(0,lastSlash);
        }
        else
        {
            prefix = "";
        }
      }
      // now let's figure out what part of of the prefix is defined in the context
      // that is, what is the longest prefix path up to this portion of the path
      ServletContext servletContext = servlet.getServletContext();
      boolean match = false;
            // Shortens the candidate one path segment at a time until it names a registered
            // module. "/mod/sub" tries "/mod/sub" and "//mod/sub", then "/mod" and "//mod". If
            // "/mod" is registered, the result is "/mod".
            while (!match)
      {
            if (findPrefix( servletContext, prefix))
            {
                match = true;
            }
            // if the prefix does not begin with / and can't match we may need to
            // insert a "/"
            else if (findPrefix( servletContext, "/"+prefix))
            {
                // Retrying with a leading slash lets a candidate such as "mod/sub", taken from a
                // path with no leading slash, match the registered "/mod/sub".
                match = true;
            }
            else
            {
              // if the prefix contains a slash strip the last part of the path
              int lastSlash = prefix.lastIndexOf("/");
              if (lastSlash  != -1)
                {
                  prefix  = prefix.substring(0,lastSlash);
                }
                else
                {
                    // If no segment matches, the default module "" is used and the loop ends. This
                    // guarantees the loop terminates.
                    prefix = "";
                    break;
                }

            }
      }

      // make sure the module is preceeded by a slash
      if ((prefix.length() > 0) && (prefix.startsWith("/") == false) )
      {
         prefix  = "/"+prefix;
      }
      }
      catch (Exception e)
      {
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getPrefixFromPath", "Exception determining prefix from path "+e.toString());
          e.printStackTrace();
          prefix = "";
      }

      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getPrefixFromPath","the path is " +path+ " and the prefix is "+prefix);

      return prefix;
  }

  /**
   * Initialize the ViewCommandFactory and ErrorResponseFormatter for the default
   * module and for each module prefix.
   * @param servletContext ServletContext used to get ModuleConfig
   * @param servlet WpsActionServlet used to initialize Factories
   * @param request HttpServletRequest
   */
  public static void initCommandFactory( HttpServletRequest request, ServletContext servletContext, WpsActionServlet servlet )
  {
      String methodName = "initCommandFactory";
      // do the default module
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "Initialize View Command factory for \"\"");
      // The default module is initialized first, then every registered prefix. Modules whose
      // config is missing are skipped.
      ModuleConfig moduleConfig =  WpsStrutsUtil.getModuleConfig(servletContext, "");

    ModuleContext moduleContext = new ModuleContext(servletContext, "");

      if ( moduleConfig != null )
        {
          WpsStrutsUtil.initializeViewCommandFactory(moduleConfig,
                                                moduleContext,
                                                servlet);
          WpsStrutsUtil.initializeErrorResponseFormatter(moduleConfig,
                                                moduleContext,
                                                servlet);

        }
      String[] modulePrefixes =  RequestUtils.getModulePrefixes(servletContext);
      for (int i = 0; i < modulePrefixes.length;i++)
      {
          // Initialize the View Command Factory plugin and the
          // error response formatter for each of the modules
          moduleContext = new ModuleContext(servletContext, modulePrefixes[i]);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,
            "Initialize View Command factory for " + modulePrefixes[i]);
          moduleConfig =  WpsStrutsUtil.getModuleConfig(servletContext, modulePrefixes[i]);
          if ( moduleConfig != null )
          {
              WpsStrutsUtil.initializeViewCommandFactory(moduleConfig,
                                                        moduleContext,
                                                        servlet);
              WpsStrutsUtil.initializeErrorResponseFormatter(moduleConfig,
                                                    moduleContext,
                                                    servlet);
            }
      }
  }

  /**
   * Remove the Struts module prefix from the path.
   * @param request Used to get the prefix
   * @param path to remove the prefix from
   * @return path without leading prefix.
   */
  public static String removePrefix(PortletRequest request, String path)
  {
        String methodName = "removePrefix";

        String strutsPath = path;

        ModuleConfig moduleConfig = getModuleConfig(request);

        if (moduleConfig != null)
        {
            String prefix = moduleConfig.getPrefix();

            if ((prefix != null) && (prefix.length() > 0))
            {
                // The comparison is a plain startsWith, so "/mod/a.do" with the prefix "/mod"
                // becomes "/a.do".
                if (path.startsWith(prefix))
                {
                    strutsPath = path.substring(prefix.length());
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "removed prefix from " + path +
                                                                      " and returned " + strutsPath);
                }
            }
        }

        return strutsPath;
    }
  /**
   * Remove the Struts servlet mapping from the path. For example, the path /Action.do has the
   * servlet mapping .do and the returned path is just /Action
   * @param path to remove the prefix from
   * @param struts WpsStruts info contains information about the servlet mapping
   * @return path without servlet mapping.
   */
  public static String  removeServletMapping(String path, WpsStrutsInfo struts)
  {
      String methodName = "removeServletMapping";

      String newPath = path;

      String servletMapping = struts.getStrutsServletMapping();

      // check if mapping is to an extension mapping
      if (servletMapping.startsWith("*."))
      {
         String extension = servletMapping.substring(1);

         // The last extension-length characters are removed without checking them. "/Action.do"
         // with "*.do" gives "/Action". Other mappings return the path unchanged.
         newPath = newPath.substring(0, newPath.length() - extension.length());
      }

      return newPath;
  }

  /**
   * Remove anything after the anchor including the anchor character.
   * @param url URL that may contain the anchor
   * @return url with the anchor truncated
   */

  public static String removeAnchor( String url )
  {
    String tempName = url;
    int anchor = tempName.indexOf("#");

    // '#' must be after index 0. A string starting with '#' is returned as is.
    if (anchor > 0)
    {
        tempName = tempName.substring(0, anchor);
    }

    return tempName;
  }

  /**
   * Given the forwardName find the forward path from the action mapping
   * or the module config
   *
   * @param forwardName name of the forward
   * @param portletRequest used to determine module
   *
   * @return path of the found forward or null if not found
   */
  public static String findForward( PortletRequest portletRequest, String forwardName)
  {
    String methodName = "findForward";
    String forwardPath = null;
    // check if we have a mapping
    ActionMapping mapping = (ActionMapping) portletRequest.getAttribute("org.apache.struts.action.mapping.instance");

    // A mapping in the request, which holds the current action, takes precedence over the module's
    // global forwards.
    if (mapping != null)
    {
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "we have a mapping");
        ActionForward forward = mapping.findForward(forwardName);

        if (forward != null)
        {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "we have a forward for the mapping");
            forwardPath = forward.getPath();
            // if the forward is not ContextRelative then we need to
            // prepend the prefix of the ModuleConfig
            if (forward.getContextRelative() == false)
            {
                // get the current module config which was setup earlier by
                // the struts framework.
                ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(portletRequest);
                if (moduleConfig != null)
                {
                    s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "config prefix is "+ moduleConfig.getPrefix());
                    // Forwards that are not context-relative are made relative to the module, so
                    // "/list.jsp" in module "/mod" becomes "/mod/list.jsp".
                    forwardPath = moduleConfig.getPrefix() + forwardPath;
                }
            }
        }
    }
    else
    {
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "no mapping, use the ModuleConfig");
        // get the current module config which was setup earlier by
        // the struts framework.
        ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(portletRequest);
        if (moduleConfig != null)
        {
            ForwardConfig forward = moduleConfig.findForwardConfig(forwardName);

            if (forward != null)
            {
                forwardPath = forward.getPath();
                // if the forward is not ContextRelative then we need to
                // prepend the prefix of the ModuleConfig
                if (forward.getContextRelative() == false)
                {
                    s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "config prefix is "+ moduleConfig.getPrefix());
                    forwardPath = moduleConfig.getPrefix() + forwardPath;
                }
            }
        }
    }

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "forwardPath"+forwardPath);


    return forwardPath;
  }


  /**
   * Return the portlet request related to the servlet request. The request itself,
   * a wrapped multipart request, the BaseImplUtil getPortletRequest method and
   * the current portlet request are tried in that order.
   * @param request ServletRequest from which to retrieve the portlet request
   * @return PortletRequest  underlying portlet request related to request
   */
  public static PortletRequest getPortletRequest(ServletRequest request)
  {
      String methodName = "getPortletRequest";
      PortletRequest pr = null;
      // Sources are tried in order: the request itself, the request inside a multipart wrapper,
      // the BaseImplUtil method, and then the current portlet request.
      if (request instanceof PortletRequest)
      {
          pr = ( PortletRequest)request;
      }
      else if (request instanceof MultipartRequestWrapper)
      {
         HttpServletRequest httpReq = ((MultipartRequestWrapper)request).getRequest();

         if (httpReq instanceof PortletRequest)
             pr = (PortletRequest)httpReq;
      }

      // check if we have the BaseImplUtil getPortletRequest method. Otherwise
      // get the current request
      if (pr ==  null)
      {
        if (BaseImplUtil_getPortletRequest != null )
        {
            try
            {

              Object obj = null;
              // A request that is not an HTTP request fails the cast. The catch below turns that
              // into the fallback to the current request.
              Object[] args = {(HttpServletRequest)request};

              pr = (PortletRequest) BaseImplUtil_getPortletRequest.invoke(obj, args);
            }
            catch (Exception e)
            {

            }
        }
      }


      if (pr == null)
      {
        pr = BaseImplUtil.getCurrentPortletRequest();
      }

      return pr;
  }

   /**
   * Return the portlet response related to the servlet response. The response itself,
   * the BaseImplUtil getPortletResponse method and the current portlet response are
   * tried in that order.
   * @param response ServletResponse from which to retrieve the portlet response
   * @param request ServletRequest used to look up the portlet response
   * @return PortletResponse  underlying portlet response
   */
    public static PortletResponse getPortletResponse(ServletResponse response, ServletRequest request)
    {
        String methodName = "getPortletResponse";
        PortletResponse pr = null;
        // The BaseImplUtil lookup is keyed on the request, not the response. A non-portlet
        // response needs the matching request.
        if (response instanceof PortletResponse)
        {
            pr = ( PortletResponse)response;
        }

        // check if we have the BaseImplUtil getPortletResponse method. Otherwise
        // get the current response
        if (pr ==  null)
        {
            if (BaseImplUtil_getPortletResponse != null )
            {
                try
                {

                    Object obj = null;
                    Object[] args = { (HttpServletRequest)request};

                    pr = (PortletResponse) BaseImplUtil_getPortletResponse.invoke(obj, args);
                }
                catch (Exception e)
                {
                }
            }
        }


        if (pr == null)
        {
            pr = BaseImplUtil.getCurrentPortletResponse();
        }

        return pr;
    }

    public static PortletResponse getPortletResponse( ServletRequest request)
    {
        String methodName = "getPortletResponse";
        PortletResponse pr = null;

        if (BaseImplUtil_getPortletResponse != null )
        {
            try
            {

                Object obj = null;
                Object[] args = { (HttpServletRequest)request};

                pr = (PortletResponse) BaseImplUtil_getPortletResponse.invoke(obj, args);
            }
            catch (Exception e)
            {
            }
        }

        if (pr == null)
        {
            pr = BaseImplUtil.getCurrentPortletResponse();
         }

        return pr;
    }
  /**
   * Return the struts version from version.properties
   */
  public static String getStrutsVersion()
  {
    String shaleVersion = "";


      try
      {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();

         // Without a context class loader this class's own loader is used.
         if (null == loader){
              loader = WpsStrutsUtil.class.getClassLoader();
         }

          // A missing version.properties causes an exception that leaves the result "". A file
          // without the key gives null.
          InputStream is = loader.getResource("version.properties").openStream();

          Properties props = new Properties();
          try
          {
            props.load(is);
          }
          finally
          {
            is.close();
          }

          shaleVersion = props.getProperty("struts.version");
      }
      catch (Exception e)
      {

      }

    return shaleVersion;
  }

  /**
   * Return the struts portlet framework version from version.properties
   */
  public static String getStrutsPortletFrameworkVersion()
  {
    String wpsStrutPortFrameworkVersion = "";

    try
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        if (null == loader){
              loader = WpsStrutsUtil.class.getClassLoader();
        }


        InputStream is = loader.getResource("version.properties").openStream();

          Properties props = new Properties();
          try
          {
            props.load(is);
          }
          finally
          {
            is.close();
          }

          wpsStrutPortFrameworkVersion = props.getProperty("struts.portlet.framework.version");
    }
    catch (Exception e)
    {

    }

    return wpsStrutPortFrameworkVersion;
  }

  public static WpsActionServlet getWpsActionServlet( PortletRequest request)
  {
    // The servlet is read from a request attribute under the same name Struts uses for the
    // ActionServlet in the servlet context. It is null until setWpsActionServlet has run for the
    // request.
    return (WpsActionServlet)
        request.getAttribute("org.apache.struts.action.ACTION_SERVLET");
  }

  public static void setWpsActionServlet( PortletRequest preq, WpsActionServlet servlet)
  {
    preq.setAttribute("org.apache.struts.action.ACTION_SERVLET", servlet);
  }

  /**
   * Initialize the command manager factory for the servlet context of the servlet.
   * A plugin provided factory is used if there is one, otherwise a session based
   * command manager factory is created.
   * @param servlet the action servlet
   * @exception UnavailableException if the plugin is not a CommandManagerFactory
   */
  public static void initializeCommandManager(ActionServlet servlet)
    throws UnavailableException
  {

      String methodName = "initializeCommandManager";

    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

      ServletContext context = servlet.getServletContext();

      CommandManagerFactory factory = CommandManagerFactory.getFactory(context);

      if (factory == null)
      {
          // create a command manager plugin
          Object o = PluginServletContext.getPluginObject(servlet,
                                                         "wps_struts_plugin_CommandManagerFactory");

          if (o == null)
          {
              if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              {
                 s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, messages.getMessage("command.manager.null") );
              }

              // Without a plugin, commands are kept by a session based manager.
              factory = new SessionCommandManagerFactory();
          }
          else if (o instanceof CommandManagerFactory)
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"Found a plugin CommandManagerFactory of class " + o.getClass().getName());
          factory = (CommandManagerFactory) o;
        }
        else
        {
          if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR))
          {
             s_traceLogger.text( WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.command.manager.invalid") );
          }
            // Unlike the view command factory, a plugin of the wrong type stops startup with
            // UnavailableException instead of falling back.
            throw new UnavailableException(messages.getMessage("error.command.manager.invalid"));
        }
          // The factory is registered once per servlet context and reused by every getCommand and
          // setCommand call.
          CommandManagerFactory.setFactory(context, factory);
      }

      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

  }

    /**
   * Get the command associated with the current portlet mode
   * @param request Portlet request
   * @return The command associated with the current mode. Null is returned if no command is associated with the
   * current mode.
   */
   public static IViewCommand getCommand( PortletRequest request)
    throws PortletException
    {
      IViewCommand command = null;

      WpsActionServlet servlet = getWpsActionServlet(request);
      // Without an action servlet on the request this gives null, and the setters below do
      // nothing.
      if (servlet != null)
      {
          CommandManagerFactory factory = CommandManagerFactory.getFactory(servlet.getServletContext());

          command = factory.getCommand(request, null);
      }

      return command;
    }

   /**
   * Get the saved command associated with the current portlet mode and the prefix
   * @param request Portlet request
   * @param prefix Prefix whose command is being returned
   * @return The command associated with the current mode. Null is returned if no command is associated with the
   * current mode.
   */
   public static IViewCommand getCommand( PortletRequest request, String prefix)
    throws PortletException
    {
      IViewCommand command = null;

      WpsActionServlet servlet = getWpsActionServlet(request);
      if (servlet != null)
      {
          CommandManagerFactory factory = CommandManagerFactory.getFactory(servlet.getServletContext());

          command = factory.getCommand(request, null, prefix);
      }

      return command;
    }
  /**
   * Set the command for the current mode.
   * @param request Portlet request
   * @param command The command associated with the current mode
   */
   public static void setCommand( PortletRequest request, IViewCommand command) throws PortletException
    {

      WpsActionServlet servlet = getWpsActionServlet(request);
      if (servlet != null)
      {
          CommandManagerFactory factory = CommandManagerFactory.getFactory(servlet.getServletContext());

          factory.setCommand(request, null, command);
      }
    }

  public static void setCommand( PortletRequest request, IViewCommand command, String prefix) throws PortletException
  {
      WpsActionServlet servlet = getWpsActionServlet(request);
      if (servlet != null)
      {
          CommandManagerFactory factory = CommandManagerFactory.getFactory(servlet.getServletContext());

          factory.setCommand(request, null, command, prefix);
      }
  }

  public static void removeCommand(PortletRequest request, String prefix)
    throws PortletException
  {
      WpsActionServlet servlet = getWpsActionServlet(request);
      if (servlet != null)
      {
          CommandManagerFactory factory = CommandManagerFactory.getFactory(servlet.getServletContext());

          factory.removeCommand(request, null, prefix);
      }
  }

   /**
   * Return the default message resources of the framework.
   */
    public static MessageResources getSPFDefaultMessageResources()
    {
        return MessageResources.getMessageResources("com.ibm.wps.struts.resources.SPFLocalMessages");
    }

  /**
   * Remove the namescope from the Struts action. The namescope is determined
   * from the name of the action parameter, or from the name of a dummy request
   * attribute if there is no action parameter.
   * @param request HttpServletRequest
   * @param action Struts action
   */
  public static String removeNamescopeFromName( HttpServletRequest request, String action)
  {
    String methodName = "removeNamescopeFromName";

    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "remove namescope from " +action);

    String newAction = action;
    String namescope = null;
    PortletRequest pReq = getPortletRequest(request);
    HttpServletRequest servletRequest  = BaseImplUtil.getHttpServletRequest(pReq);

    if (servletRequest != null)
    {
        if (pReq.getParameter("spf_strutsAction") != null)
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found the action parameter");
            Enumeration enumeration = servletRequest.getParameterNames();

            while (namescope == null && enumeration.hasMoreElements())
            {
                String key = (String)enumeration.nextElement();
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "action parameter with namescope is "+ key);
                // A parameter named with the namescope in front of "spf_strutsAction" yields the
                // namescope. For example "abc_spf_strutsAction" gives "abc_".
                if (key.endsWith("spf_strutsAction"))
                {
                    namescope = key.substring(0, key.length()-"spf_strutsAction".length());
                    s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "namescope is "+ namescope);
                }
            }
        }
        else
        {
            String dummyKey = "spf_dummy_attribute";
                  // Make a dummy attribute if it does not exist yet.
                  if (pReq.getAttribute(dummyKey) == null) {
                pReq.setAttribute(dummyKey, "dummy");
                  }
            // even though there is no action parameter in the request. There should be a
            // request attribute whose name ends with the dummy key
            Enumeration enumeration = servletRequest.getAttributeNames();
            while (namescope == null && enumeration.hasMoreElements())
            {
                String key = (String)enumeration.nextElement();
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "action parameter with namescope is "+ key);
                if (key.endsWith(dummyKey))
                {
                    namescope = key.substring(0, key.length()-dummyKey.length());
                    s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "namescope is "+ namescope);
                }
            }
        }
    }

    // strip off the namescope from the action.
    if (namescope != null)
    {
        // The namescope is removed only when the action starts with it. Otherwise the action is
        // returned unchanged.
        if (action.startsWith(namescope))
        {
            newAction = action.substring(namescope.length());
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE,methodName, "name with namescope removed is "+ newAction);
        }
    }

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

   return newAction;
  }

  /**
  * Set the welcome file search path
  */
 public static void setWelcomeFileSearchPath( String searchPath )
 {
   s_welcomeFileSearchPath = searchPath;
 }

    /**
   * Return the parsed welcome file search path
   */
  public static ArrayList getParsedWelcomeFileSearchPath()
  {
     return s_parsedWelcomeFileSearchPath;
  }
  /**
  *
  * Parse the welcome file search path from the properties files and setup conditions
  * so that the welcome file search path can be computed
  */
 public static void parseWelcomeFileSearchPath()
 {
    String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName," the seach path is  " +
         s_moduleSearchPath);
    // Tokens are split on commas and trimmed, and matching is case-insensitive. For example "Mode,
    // markupName, locale" becomes ["mode", "markupname", "locale"]. Unknown tokens are dropped
    // without a message.
    StringTokenizer st = new StringTokenizer(s_welcomeFileSearchPath, ",");

    s_parsedWelcomeFileSearchPath = new ArrayList();
    while( st.hasMoreTokens() )
    {
      String field = st.nextToken().trim();
      String storeName = null;

      if ( field.equalsIgnoreCase( "mode" ))
      {
         storeName = field.toLowerCase();
      }
      else if ( field.equalsIgnoreCase( "portletMode" ))
      {
         // "portletMode" is an alias stored as "mode", so getWelcomeFile treats the two names the
         // same.
         storeName = "mode";
      }
      else if ( field.equalsIgnoreCase( "locale" ))
      {
          storeName =  field.toLowerCase();
      }
      else if ( field.equalsIgnoreCase( "markupname" ))
      {
         storeName = field.toLowerCase();
      }
      else if ( field.equalsIgnoreCase( "model" ))
      {
         storeName =  field.toLowerCase();
      }
      else if ( field.equalsIgnoreCase( "manufacturer" ))
      {
         storeName = field.toLowerCase();
      }
      else if ( field.equalsIgnoreCase( "version" ))
      {
         storeName =  field.toLowerCase();
      }

      // Order is kept, and getWelcomeFile depends on it because later items are the first dropped.
      if ( storeName != null )
         s_parsedWelcomeFileSearchPath.add( storeName );
    }
 }


 /**
  * Use the client wide parameters to determine the welcome file and
  * return its name. This uses the parsed welcome file search path
  * to build the portlet setting names to look up.
  * @param pRequest used to determine the parameters that will
  *        be used to derive the welcome file.
  */
 public static String getWelcomeFile( PortletRequest pRequest)
 {
  // Builds portlet setting names from the parsed welcome file search path and returns the first
  // one that is set. parseWelcomeFileSearchPath must have run first, because the parsed list is
  // null until then. An empty search path skips the loop and returns null.
  final String PAGE = ".page";
  final String PREFIX = "com.ibm.struts.portal.page";

  String mode = pRequest.getMode().toString().toLowerCase();
  String markupName = pRequest.getClient().getMarkupName();
  String version = pRequest.getClient().getVersion();
  String manufacturer = pRequest.getClient().getManufacturer();
  String model = pRequest.getClient().getModel();
  Locale locale =  pRequest.getLocale();
  PortletSettings settings = pRequest.getPortletSettings();

  String welcomeLocater =  "page";

  String welcomeFile = null;

  // construct the welcomeFile using the order specified by the welcome file search path,
  // dropping the last item on each pass
  int numItems = s_parsedWelcomeFileSearchPath.size();


  // simply add the pieces and keep looking
  for (int i = numItems; i > 0; i--)
  {
    // Each pass uses the first i search items, so the most specific key is tried first. With the
    // path [mode, markupname], mode VIEW and markup "html", pass one tries
    // "com.ibm.struts.portal.page.view.html" and then "viewMode.html.page". Pass two tries
    // "com.ibm.struts.portal.page.view" and then "viewMode.page".
    welcomeLocater = "";
    welcomeFile = "";

      // welcomeFile always starts with PREFIX, so the length checks below always add a dot before
      // the first item. welcomeLocater starts empty and gets no leading dot.
      welcomeFile  = PREFIX;
    // Go up to the different items being investigated.
    for (int j = 0; j < i; j++)
    {
       String item = (String)s_parsedWelcomeFileSearchPath.get(j);

       if (item.equals("mode"))
       {
         if (welcomeLocater.length() > 0)
         {
              welcomeLocater += ".";
            }
          welcomeLocater += mode +"Mode";

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += mode;
       }

       else if (item.equals("markupname"))
       {
         if (welcomeLocater.length() > 0)
            welcomeLocater += ".";
          welcomeLocater += markupName;

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += markupName;
       }

       else if (item.equals("locale"))
       {
         if (welcomeLocater.length() > 0)
            welcomeLocater += ".";
          welcomeLocater += locale.toString();

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += locale.toString();
       }


       else if (item.equals("model"))
       {
         if (welcomeLocater.length() > 0)
         {
              welcomeLocater += ".";
          }

          welcomeLocater +=  model;

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += model;
       }

       else if (item.equals("version"))
       {
         if (welcomeLocater.length() > 0)
            welcomeLocater += ".";
          welcomeLocater +=  version;

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += version;
       }

       else if (item.equals("manufacturer"))
       {
         if (welcomeLocater.length() > 0)
         {
              welcomeLocater += ".";
          }

          welcomeLocater +=  manufacturer;

          if (welcomeFile.length() > 0)
          {
              welcomeFile += ".";
          }
          welcomeFile += manufacturer;
       }

    }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getWelcomeFile", "look for welcome file " + welcomeFile);
        }
        // The built key is reused as the looked-up value. When the setting is missing this sets
        // welcomeFile to null, and the next pass rebuilds the key from PREFIX.
        welcomeFile = settings.getAttribute(welcomeFile);
        if (welcomeFile != null)
        {
      break;
        }


     // The second form uses "<mode>Mode" instead of the bare mode and ends in ".page". It is tried
     // only after the PREFIX form with the same items has failed.
     String welcomeFilePage = welcomeLocater + PAGE;
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getWelcomeFile", "look for welcome file " + welcomeFilePage);
        }
        welcomeFile = settings.getAttribute(welcomeFilePage);
        if (welcomeFile != null)
        {
      break;
        }
  }

  // This is null when no candidate key in any pass names a portlet setting.
  return welcomeFile;
 }

/**
 * Return the namescope (also called the alias) associated with the
 * portlet window.
 * @param actionRequest Portlet Request
 * @param portletResponse Portlet Response
 * @return String namescope
 */
public static String getNamescope( PortletRequest actionRequest, PortletResponse portletResponse)
{
    String methodName = "WpsStrutsUtil.getNamescope";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    String namescope = null;
    String dummyKey = "spf_dummy_attribute";
    int createdDummy = 0;

    HttpServletRequest servletRequest = BaseImplUtil.getHttpServletRequest(actionRequest);
    // Make a dummy attribute if it does not exist yet.
    if (actionRequest.getAttribute(dummyKey) == null) {
     // The attribute is set through the portlet request and searched for in the servlet request's
     // attribute names. A namescope is found only when the name arrives there with a leading part
     // in front of the key.
     actionRequest.setAttribute(dummyKey, "dummy");
        createdDummy = 1;
    }

    // Now the dummy attribute should exist.  Iterate through all attributes
    // and find the attribute that ends with the key.
    Enumeration e = servletRequest.getAttributeNames();

    while(namescope == null && e.hasMoreElements()) {
        String key = (String)e.nextElement();
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE,
                            methodName,
                            "found request attribute "+ key);

        // The part before the key is the namescope. "ns1spf_dummy_attribute" gives "ns1". The
        // dummy attribute stays on the request afterwards.
        if(key.endsWith(dummyKey))
        {namescope = key.substring(0, key.length()-dummyKey.length()); }
    }

    if (namescope == null)
    {
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "namescope was not found");
    }
    else
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "namescope is " + namescope);



    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);


    return namescope;
}

public static void setCheckFileExistence(boolean b)
  {
     s_checkFileExistence = b;
  }

   public static boolean getCheckFileExistence()
  {
     return s_checkFileExistence;
  }
  /**
   * Make sure that an absolute http path without a path part ends with a slash.
   * @param path Path that may need a final slash if it was an absolute
   *     path that is just a location
   * @return path with a final slash after the host if needed
   */
  public static String fixupAbsolutePath(String path)
  {
    String innerPath = path;


     if (path != null)
     {
         if (path.startsWith("http://"))
         {
             // check if there is a slash after the initial http:// portion
             int hostname_end = path.indexOf("/", "http://".length());

             if (hostname_end < 0)
                innerPath = innerPath + "/";
         }
    }

    return innerPath;
  }


}
