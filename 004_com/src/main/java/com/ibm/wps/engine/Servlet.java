package com.ibm.wps.engine;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.Version;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.filters.MarkupContext;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.Semaphore;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * The main portal servlet.
 * <p>
 * The main method is <code>doGet</code> and it drives the rendering of a portal page.
 * For each HTTP request this method essentially performs the following steps:
 * </p>
 * <ol>
 * <li>1) Determine the client, the locale and the content type of the request.</li>
 * <li>2) Run the portal filter chain for the markup, if filtering is enabled.</li>
 * <li>3) Run the commands specified in the request.</li>
 * <li>4) Render the theme template.</li>
 * </ol>
 */
public class Servlet
  extends HttpServlet
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 0000-X00 and 0000-X01, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
  /**
   * servletClass has no initializer, so the value assigned while the logger is set up is not reset
   * afterwards.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(Servlet.servletClass == null ? (Servlet.servletClass = classForName("com.ibm.wps.engine.Servlet")) : Servlet.servletClass);

  /** this configuration parameter governs portal filtering */
  private static boolean IS_FILTERING_ENABLED = false;

  /** map of filter chains, will be null if filtering is disabled */
  private static Map filters = null;

  /** containts init failure exception */
  private static java.lang.Throwable iInitFailure = null;

  /** indicates that this is the first request ever to be handled */
  private static volatile boolean iIsFirst = true;

  /** caches the instantiated client's objects for all clients which have made a request */
  private static SafeHashMap iClients = new SafeHashMap(101);

  /** count of user agents at which the client cache is emptied, so that it cannot grow without bound */
  private static final int CLIENT_CACHE_LIMIT = 1000;

  /**
   * Returns the server info.
   */
  public final String getServletInfo()
  {
    return Version.SERVER_INFO;
  }

  /**
   * Properly initializes the WPS. This method is final, if the application server
   * is calling init, the WPS needs to initialize. Since this can get quite involved, it might
   * be possible that an <CODE>UnavailableException</CODE> is thrown. This is reasonable,
   * because if the WPS cannot initialize property, it cannot server pages - making the portal
   * essentially unaccessable. It is a way to indicate a haulting error.
   */
  public final void init( ServletConfig aConfig )
    throws ServletException
  {
    final boolean tracing = logger.isLogging( 110 );
    if ( tracing ) logger.entry( 110, "init", aConfig );
    // super.init must come first, so getServletConfig and getServletContext work for the later
    // steps and for the hooks.
    super.init( aConfig );
    doPreInit( aConfig );

    try {
      LogManager.init( aConfig );
      ServiceManager.init( aConfig );
    }
    catch ( java.lang.Throwable exc ) {
      // The failure is kept so that each later request fails fast in doGet instead of running
      // against services that did not start.
      iInitFailure = exc;
      logger.message( 100, "init", ServicesMessages.INITIALIZATION_FAILED, exc );

      throw new UnavailableException ( "Initialization of one or more services failed." );
    }
    finally {
      // doPostInit runs even when service start fails, before UnavailableException reaches the
      // container.
      doPostInit( aConfig );
    }

    // Get the parameter to decide if filtering is enabled
    IS_FILTERING_ENABLED  = Config.getParameters().getBoolean( "portal.enable.filtering", false );

    // Initialize the filters
    if ( IS_FILTERING_ENABLED ) {
      // filters stays null while filtering is disabled. doGet only reads it when
      // IS_FILTERING_ENABLED is set.
      filters = com.ibm.wps.services.portalfilter.PortalFilter.getFilterMap();
    }
    if ( logger.isLogging( 110 ) ) logger.text( 110, "init", "Ready to serve you." );
    if ( tracing ) logger.exit( 110, "init" );
  }

  /**
   * Destroys the services. A failure during destruction is traced and otherwise ignored.
   */
  public final void destroy()
  {

    doPreDestroy();
    try {
      ServiceManager.destroy( getServletConfig() );
    }
    catch ( java.lang.Throwable t ) {
      if ( logger.isLogging( 110 ) ) logger.text( 110, "destroy", "Destruction failed!", t );
    }
    finally {
      // doPostDestroy runs even when destroying the services fails. That failure is visible only
      // with level 110 tracing.
      doPostDestroy();
    }
  }

  /**
   * Handles a portal request.
   *
   * @param aRequest  the servlet request
   * @param aResponse the servlet response
   */
  public final void doGet( HttpServletRequest aRequest, HttpServletResponse aResponse )
    throws IOException, ServletException
  {
    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "doGet", new Object[] { aRequest, aResponse } );

    if( logger.isLogging( 110 )) {
      logger.text( 110, "doGet", ">> url=" + HttpUtils.getRequestURL(aRequest));
      StringBuffer buf = new StringBuffer( 200 );

      Enumeration en = aRequest.getHeaderNames();
      while( en.hasMoreElements()) {
        // Authorization and Cookie values are masked, and entries are joined by "]/[". The trace
        // reads like "hdr=[Host: h]/[Cookie: ***]".
        String tag = ( String )en.nextElement();
        String headerValue = aRequest.getHeader( tag );
        // keep credentials and session cookies out of the trace
        if ( "Authorization".equalsIgnoreCase( tag ) || "Cookie".equalsIgnoreCase( tag ) ) {
          headerValue = "***";
        }
        buf.append( tag + ": " + headerValue );
        if( en.hasMoreElements()) {
          buf.append( "]/[" );
        }
      }
      logger.text( 110, "doGet", "hdr=[" + buf.toString() + "]" );
    }

    // The container's request is wrapped twice, and everything below uses the outer wrapper.
    // determineLocale casts the request held by RunData to LocaleModifier, so any wrapper placed
    // here must implement it or a ClassCastException follows.
    HttpServletRequest servletRequest = aRequest;

    aRequest = new BaseFMRequestWrapper(servletRequest);

    RunData runData = null;
    aRequest = Pmi.startRequest(aRequest);

    /*
     * Test if initialization failed
     */
    if ( iInitFailure != null ) {
      // While an init failure is recorded, every request fails here, before any session lock is
      // taken.
      Pmi.endRequest(aRequest);
      throw new ServletException (iInitFailure);
    }

    Semaphore semaphore = null;

    try {

      /*
       * Lock the session with a semaphore, so that requests of the same session
       * are processed one after the other.
       */
      HttpSession session = aRequest.getSession(false);
      // getSession(false) never creates a session, so requests without a session are not
      // serialized. Within a session, a single-permit semaphore stored under a fixed attribute
      // lets only one request run at a time. The permit is released in the finally block below.
      if (session != null) {
        synchronized (Servlet.class) {
          semaphore = (Semaphore) session.getAttribute("com.ibm.wps.engine.semaphore");
          if (semaphore == null) {
            session.setAttribute("com.ibm.wps.engine.semaphore", semaphore = new Semaphore(1));
          }
        }
        semaphore.acquire();
      }

      doPreService( aRequest, aResponse );

      runData = new RunData( aRequest, aResponse, getServletContext());

      // beginRequest fires once the session lock is held and RunData exists. The matching
      // endRequest fires only after the finally block, after the lock has been released.
      trigger = ( com.ibm.portal.events.RequestEventListener )com.ibm.wps.services.events.EventBroker.getTrigger( requestEventListenerClass == null ? (requestEventListenerClass = classForName("com.ibm.portal.events.RequestEventListener")) : requestEventListenerClass );
      if (trigger != null)
      {
        trigger.beginRequest(aRequest);
      }
      
      //create the ServerData object and store it in the RunData object
      ServerData serverData =  null;
      // HTTPS requests put the port in the third argument and HTTP requests in the second, leaving
      // the other null. For example, a secure request on 443 gives ServerData(host, null, "443").
      if( aRequest.isSecure() )
        serverData = new ServerData(aRequest.getServerName(), null, String.valueOf(aRequest.getServerPort()));
      else
        serverData = new ServerData(aRequest.getServerName(), String.valueOf(aRequest.getServerPort()), null);

	  runData.setServerData(serverData);

      runData.determinePathData();
      if ( logger.isLogging( 110 ) ) logger.text( 110, "doGet", ">> determinePathData, parms=" + runData.getPathData() );

      try {
        Tracker.init( runData );
      }
      catch ( java.lang.NumberFormatException e ) {
        determineClient( runData );
        determineLocale( runData );
        determineContentType( runData );

        throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], e );
      }
      catch ( java.lang.IllegalArgumentException e ) {
        determineClient( runData );
        determineLocale( runData );
        determineContentType( runData );

        throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], e );
      }

      // Order matters here. determineContentType reads the client set by determineClient, and it
      // picks the charset for the locale set by determineLocale.
      determineClient( runData );
      determineLocale( runData );
      determineContentType( runData );

      // Query data must exist before fixPathData, which reads the real command from it and removes
      // it again.
      runData.determineQueryData();
      if ( logger.isLogging( 110 ) ) logger.text( 110, "doGet", ">> determineQueryData, parms=" + runData.getQueryData() );
      try {
        fixPathData( runData );
      }
      catch ( java.lang.NumberFormatException e ) {
        throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], e );
      }
      catch ( java.lang.IllegalArgumentException e ) {
        throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], e );
      }

      // ------------------------------------------------
      // Filtering support code
      // ------------------------------------------------
      if ( IS_FILTERING_ENABLED ) {

        Vector filterList = null;

        // If there is a filter chain defined for the markup used, get
        // the filter chain.
        String filterChainString = runData.getMarkupName();

        if ( logger.isLogging( 110 ) ) logger.text( 110, "doGet", " filter chain string=" + filterChainString );

        // If the filter chain string is valid, try to get a list of
        // filters for this chain so we can run through them.
        if ( filterChainString != null ) {
          filterList = (Vector) filters.get( filterChainString );
        }

        // Was there a group of filters specified? Is is a valid chain?
        // If so, construct a filter chain using the list of filters.
        if ( (filterList != null) && (filterList.size() > 0 ) ) {
          PortalFilterChainImpl filterChain = new PortalFilterChainImpl();
          filterChain.setFilterList( filterList );

          // Send this filter chain and the current request and response
          // to the first filter in the chain to get it handled.
          if ( logger.isLogging( 110 ) ) logger.text( 110, "doGet", ">> doFilter" );
          filterChain.doFilter( aRequest, aResponse );
          if ( logger.isLogging( 110 ) ) logger.text( 110, "doGet", "<< doFilter" );
        }

        // No filter chain so just call the portal to do the work.
        // This is the code path if IS_FILTERING_ENABLED.
        else {
          callPortal ( runData );
        }

      }

      // ------------------------------------------------------------
      // Normal code path - filtering not enabled.
      // ------------------------------------------------------------
      else {
        callPortal ( runData );
      }

      doPostService( aRequest, aResponse );
    }
    catch ( IOException ex ){
    	// IOExceptions produce no error response. They are logged only when level 112 is enabled.
    	if (logger.isLogging( 112 ) ) {
   	 		logger.message( 101, "doGet()", EngineMessages.WARNING_IO_OCCURED, ex );
    	}
    }
    catch ( java.lang.Throwable t ) {
      // After a commit, the headers are already sent and no error page can be written, so the
      // failure is only logged.
      if ( runData == null ) {
        logger.message( 100, "doGet()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t );
        if ( !aResponse.isCommitted() ) {
          try { aResponse.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR ); }
          catch ( IOException e ) {}
        }
      }
      else if ( !runData.getResponse().isCommitted() ) {
        handleException( runData, t, runData.getRequestURL() ); }
      else {
         logger.message( 100, "doGet()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t );
      }
    }
    finally {
       try{
          // The writer is closed on every path, including after errors. Failures while closing are
          // ignored.
          runData.getWriter().close();
       }
       // errors while closing the writer are ignored
       catch ( Exception e )
       {}

       // Per-thread attributes are cleared so none carry over to the next request served by this
       // thread.
       ThreadAttributesManager.clear();

       if ( semaphore != null ) {
         // The permit is returned only after the writer is closed, so the session's next request
         // starts after this response is complete.
         semaphore.release();
       }
    }

    trigger =(com.ibm.portal.events.RequestEventListener )com.ibm.wps.services.events.EventBroker.getTrigger( requestEventListenerClass == null ? (requestEventListenerClass = classForName("com.ibm.portal.events.RequestEventListener")) : requestEventListenerClass );
    if (trigger != null)
    {
      trigger.endRequest(aRequest);
    }
    Pmi.endRequest(aRequest);

    if ( tracing ) logger.exit( 110, "doGet" );
  }

  /**
   * The portal rendering engine. This method takes care of executing the appropriate commands and
   * prepares the screens.
   */
  public static void callPortal ( ServletRequest aRequest, ServletResponse aResponse ) throws ServletException, IOException, Exception {

    RunData runData = RunData.from( aRequest );

    callPortal ( runData );

  }

  /**
   * The portal rendering engine. This method takes care of executing the appropriate commands and
   * prepares the screens.
   */
  public static void callPortal ( RunData aRunData ) throws ServletException, IOException, Exception {

    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "callPortal", aRunData );

    /* place to pick up command and screen from parameters
     * 4) Execute the command handler for the command specified in the query parameters.
     */
    aRunData.setCommand( aRunData.getPathData().getString( Tracker.PARAMETER_COMMAND ) );
    // Without a screen parameter the "Home" screen is used.
    aRunData.setScreenTemplate( aRunData.getPathData().getString( Tracker.PARAMETER_SCREEN, "Home" ) );

    if ( aRunData.getCommand() != null ) {
      aRunData.setCommand( Loader.debreviateCommand( aRunData.getCommand()));
    }

    // 4.1] Execute Login and Logout commands
    boolean userLoggedIn = aRunData.getUser() != null;
    if ( ( aRunData.getCommand() != null ) &&
       ( ( aRunData.getCommand().equals( Tracker.COMMAND_LOGIN ) || ( aRunData.getCommand().equals( Tracker.COMMAND_LOGOUT ) ) ) ) ) {

      if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", " >> Command.execute cmd=" + aRunData.getCommand() );
      Command.execute( aRunData, aRunData.getCommand() );
      if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", "<< Command.execute rc=" + aRunData.getStatusCode() );

      // Prepare for navigation
      if ( aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_PERMANENTLY || aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_TEMPORARILY ) {
        // Login or logout command requested a redirect.
        aRunData.getStateMap().isFirstCommand(true);
        aRunData.sendRedirect();

        if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", "Login/Logout redirect." );

        // deliver redirect
        return;
      }

      // The login or logout command is cleared so the general command step below does not run it a
      // second time.
      aRunData.setCommand( null );
    }

    // 4.2] Execute HANDLE_SESSION Command
    if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", ">> Command.execute cmd=" + Tracker.COMMAND_SESSIONVALIDATOR );
    // The session validator runs on every request that reaches this point and may itself ask for a
    // redirect.
    Command.execute( aRunData, Tracker.COMMAND_SESSIONVALIDATOR );
    if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", "<< Command.execute rc=" + aRunData.getStatusCode() );

    // If we have just logged in, then we want to create a new aggregation so flag first command
    if (aRunData.getUser() != null && !userLoggedIn)
    {
        // A fresh login marks the first command. The request's own command is then skipped below
        // unless PARAMETER_FORCE_COMMAND is true.
        aRunData.getStateMap().isFirstCommand(true);                           
    }

    if ( aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_PERMANENTLY || aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_TEMPORARILY ) {
      aRunData.sendRedirect();

      if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", "Session validation redirect." );

      return;
    }

    AccessControl       ac = ACManager.getAccessControl();
    AccessControlUserContext accessControlUserContext  = null;
    try
    {
        if (aRunData.getUser() == null)
        {   // anonymous user
            // Anonymous requests get the access control context of the anonymous user, and
            // logged-in requests get one for the user's principal.
            accessControlUserContext = ac.createAccessControlUserContext(ac.getAnonymousUser());
        }
        else
        {
                  accessControlUserContext = ac.createAccessControlUserContext(ac.createPrincipal(aRunData.getUser()));
        }
          aRunData.setAccessControlUserContext(accessControlUserContext);
    }
    catch (AuthorizationDataException ade)
    {
      throw new ServletException(ade);
    }

    /* 5.5) Set up the navigation by prereading pages, after running the commands */
    if ( aRunData.getUser() == null ) {
      Navigator.preparePublicPages( aRunData );
      Navigator.loadPublicPages( aRunData );
    }
    else {
        // determine user languages
        if ( !userLoggedIn ) {

          determineLocale( aRunData );
          determineContentType( aRunData );
        }

      Navigator.prepareProtectedPages( aRunData );
      Navigator.loadProtectedPages( aRunData );
    }

    if ( aRunData.getCommand() != null ) {
      if ( Tracker.verifyRequestID( aRunData ) ) {
        // we have handled Login already. Skip login on first command, unless the command is forced
        if ( !aRunData.getStateMap().isFirstCommand() || aRunData.getPathData().getBoolean( Tracker.PARAMETER_FORCE_COMMAND, false ) ) {

          if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", ">> Command.execute cmd=" + aRunData.getCommand() );
          Command.execute( aRunData, aRunData.getCommand() );
          if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", "<< Command.execute rc=" + aRunData.getStatusCode() );

          // A command that cleared the command on RunData gets a 302 to a URL built from the
          // current selection, and nothing is rendered for this request.
          if ( aRunData.getCommand() == null ) {

             String url = null;

             DynamicURL urlbuilder = new DynamicURL( aRunData, null, aRunData.isSecure() ? Boolean.TRUE : Boolean.FALSE );

            Tracker.appendSelection( aRunData, urlbuilder, null, null, true );
            url = urlbuilder.toString();

            if ( logger.isLogging( 110 ) ) logger.text( 110, "callPortal", ">> sendRedurect url=" + url );

            aRunData.sendRedirect( HttpServletResponse.SC_MOVED_TEMPORARILY,
                                            url );

            return;
          }

          if ( aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_PERMANENTLY || aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_TEMPORARILY ) {
            return;
          }

          // Changing the language recomputes the locale and the charset that depends on it.
          if ( aRunData.getCommand().equals( StringUtils.nameOf( changeLanguageClass == null ? (changeLanguageClass = classForName("com.ibm.wps.engine.commands.ChangeLanguage")) : changeLanguageClass )) ) {

            // determine user languages
            determineLocale( aRunData );
            determineContentType( aRunData );
          }
        }
      }
    }

    /* reset the first command flag */
    aRunData.getStateMap().isFirstCommand( false );

    // If the PortalURL references a resource, use it to set the navigation
    // selections in the StateMap.
    Pmi.enterAggregation( aRunData.getRequest() );

    // Check whether the user is navigating to/from a composition
    PortalURL portalURL = (PortalURL) aRunData.getAttribute( "PortalURL" );
    if (portalURL != null)
    {
      ObjectID resourceID = portalURL.getReferencedResourceID();
      if (resourceID != null)
      {
        determineNavigationSelectionFromContentID( aRunData, resourceID );
      }
    }

    /* in any case: if screen is to aggregate, aggregate! */
    if ( MarkupRegistry.getEntry( aRunData.getMarkupName() ).isActive() ) {
      com.ibm.wps.engine.templates.ThemeTemplate.render( aRunData, aRunData.getThemeTemplate());
    }

    Pmi.leaveAggregation( aRunData.getRequest() );
    if ( tracing ) logger.exit( 110, "callPortal" );
  }


  /**
   * Handles a POST request the same way as a GET request.
   *
   * @param aRequest  the servlet request
   * @param aResponse the servlet response
   */
  public final void doPost( HttpServletRequest aRequest, HttpServletResponse aResponse ) throws IOException, ServletException
  {
    // POST is served exactly like GET.
    doGet( aRequest, aResponse );
  }


  /**
   * This method gets called each time at the beginning of init().
   *
   * Override and call super.doPreInit() in order to perform anything
   * that has to get done before the init of the Base Class.
   */
  protected void doPreInit( ServletConfig aConfig ) throws UnavailableException { }


  /**
   * This method gets called each time at the end of init().
   *
   * Override and call super.doPostInit() in order to perform anything
   * that has to get done after the init of the Base Class.
   */
  protected void doPostInit( ServletConfig aConfig ) throws UnavailableException { }


  /**
   * This method gets called each time at the beginning of destroy().
   *
   * Override and call super.doPreDestroy() in order to perform anything
   * that has to get done before the destroy of the Base Class.
   */
  protected void doPreDestroy() { }


  /**
   * This method gets called each time at the end of destroy().
   *
   * Override and call super.doPostDestroy() in order to perform anything
   * that has to get done after the destroy of the Base Class.
   */
  protected void doPostDestroy() { }


  /**
   * This method gets called each time at the beginning of serving a request in doGet().
   *
   * Override and call super.doPreService() in order to perform anything
   * that has to get done before getting the request start serving.
   */
  protected void doPreService( HttpServletRequest aRequest, HttpServletResponse aResponse )
    throws ServletException { }


  /**
   * This method gets called each time at the end of serving a request in doGet().
   *
   * Override and call super.doPostService() in order to perform anything
   * that is left to do after serving a request.
   */
  protected void doPostService( HttpServletRequest aRequest, HttpServletResponse aResponse )
    throws ServletException { }


  /**
   * Reports an exception that occurred while processing a request.
   *
   * @param aRunData the run data of the request
   */
  private final void handleException( RunData aRunData, java.lang.Throwable aThrowable, String url )
  {
    try
    {
      final boolean tracing = logger.isLogging( 110 );
      if ( tracing ) logger.entry( 110, "handleException", aRunData );

      // URL parse failures answer 204 with the localized "content.not.available" text. The
      // offending URL is logged, and the cause is traced only at level 110.
      if ( aThrowable instanceof InvalidURLException )
      {
        java.lang.Throwable exception = ( (InvalidURLException) aThrowable ).getCause();
        ResourceBundle bundle = Bundle.getBundle( "nls.problem", aRunData.getLocale() );
        aRunData.sendError( HttpServletResponse.SC_NO_CONTENT, bundle.getString( "content.not.available" ) );
        logger.message( 100, "handleException", EngineMessages.ERROR_URL_PARSING, new Object[] {
          url } );
        if ( logger.isLogging( 110 ) )
        {
          logger.text( 110, "handleException", "An exception occurred while processing the request.", exception );
        }
      }
      else
      {
        logger.message( 100, "handleException", EngineMessages.ERROR_REQUEST_PROCESSING, aThrowable );
        // Without a client no theme can be chosen, so only a plain 202 with a localized message is
        // sent.
        if ( aRunData.getClient() == null )
        {
          ResourceBundle bundle = Bundle.getBundle( "nls.problem", aRunData.getLocale() );

          aRunData.sendError( HttpServletResponse.SC_ACCEPTED, bundle.getString( "client.not.available" ) );
        }
        else
        {

          /*
           * Render the error screen with the default theme template.
           */
          aRunData.setThemeTemplate( null );
          aRunData.setScreenTemplate( "Error" );

          com.ibm.wps.engine.templates.ThemeTemplate.render( aRunData, aRunData.getThemeTemplate());
        }
      }

      if ( tracing ) logger.exit( 110, "handleException" );

    }
    catch ( java.lang.Throwable t )
    {
      // Failures while reporting an error are printed and swallowed, so doGet's finally block
      // still runs.
      t.printStackTrace( System.out );
    }
  }

  /**
   * Determines the client of the request from its user agent.
   *
   * @param aRunData the run data of the request
   */
  private static void determineClient( RunData aRunData ) throws Exception
  {
    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "determineClient", aRunData );

    ClientImpl client = null;
    String userAgent = aRunData.getUserAgent();

    if ( logger.isLogging( 110 ) ) logger.text( 110, "determineClient", ">> userAgent=" + userAgent );

    // A request without a user agent is cached and looked up under an empty key rather than null.
    if ( userAgent == null ) {
      userAgent = "";}

    // Clients are cached by the exact user agent string. Every distinct agent adds an entry, until
    // the cache holds CLIENT_CACHE_LIMIT agents and is emptied.
    client = ( ClientImpl )iClients.get( userAgent );
    if ( client == null ) {

      ClientDescriptor cd = null;
      MarkupDescriptor md = null;

      cd = ClientRegistry.getEntry( userAgent );

     if ( cd == null ) {
     // An unresolvable user agent fails the request. handleException then finds no client and
     // answers with 202.
     throw new IllegalStateException( "WPS Engine: The user-agent \"" + userAgent + "\" cannot be resolved." );

      }
      md = MarkupRegistry.getEntry( cd.getMarkupName() );

      if (md == null) {
        throw new IllegalStateException( "WPS Engine: The markup cannot be determined." );
      }
      client = new ClientImpl( cd, md,  userAgent );

      if ( iClients.keyDump().size() >= CLIENT_CACHE_LIMIT ) {
        iClients.clear();}
      iClients.put( userAgent, client );
    }

    if ( client == null ) {
      throw new IllegalStateException( "WPS Engine: Client could be determined. User agent is " + aRunData.getUserAgent());
    }
    aRunData.setClient( client );
    if ( logger.isLogging( 110 ) ) logger.text( 110, "determineClient", "<< rc=" + client );

    if ( tracing ) logger.exit( 110, "determineClient" );
  }

  /**
   * Determine the value of the request Locale. Apply reasonable default rules
   * if one cannot be found. Set the method request to this value.
   * @param aRunData the run data of the incoming request
   */
  private static void determineLocale(RunData aRunData) throws Exception
  {

    LocaleModifier requestLocaleModifier = (LocaleModifier)aRunData.getRequest();

    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "determineLocale", aRunData );

    // Is a Locale specified explicitly in the request?
    Locale locale = Tracker.getLocale( aRunData );
    if ( logger.isLogging( 110 ) ) logger.text( 110, "determineLocale", " >> locale=" + locale );

    PortalURL portalURL = (PortalURL) aRunData.getAttribute("PortalURL");

    // If no locale found or a portal URL is present, take the locale
    // from the portal URL
    if ((locale == null) || (portalURL != null)) {
      if (portalURL != null) {
        locale = portalURL.getLocale();
      }

      // If still no locale, look to user profile
      User user = aRunData.getUser();
      if (locale == null && user != null) {
        String prefLang = (String)user.get("preferredLanguage");
        locale = LocaleUtils.parseLocale( prefLang );
      }

      // If still no locale, look to accept-language header and see if
      // that corresponds to a supported locale.
      if (locale == null) {
         String acceptLang = aRunData.getRequest().getHeader( HEADER_ACCEPT_LANGUAGE );
         Locale reqLocale = LocaleUtils.parseLocale( acceptLang );
         if (reqLocale != null) {
            // If there is a corresponding supported locale, delivery it.
            locale = Localizer.getSupportedLocale( reqLocale );
         }

         // Finally, ask Localizer -- will be either configurable default
         // or overall system default.
         if (locale == null) {
            locale = Localizer.getDefault();
            if (locale == null) {
               locale = Localizer.getSystemDefault();
            }
         }
      }
    }

    // Now, set the found locale on both RunData and on the underlying request.
    aRunData.setLocale( locale );
    // The locale is pushed into the request wrapper as well, so code reading the request's locale
    // sees the same value as RunData.
    requestLocaleModifier.setLocale( locale );

    if ( logger.isLogging( 110 ) ) logger.text( 110, "determineLocale", "<< rc=" + locale );

    if ( tracing ) logger.exit( 110, "determineLocale" );
  }

  /**
   * Determines markup, mime type and charset of the response from the client.
   *
   * @param aRunData the run data of the request
   */
  private static void determineContentType( RunData aRunData ) throws Exception
  {
    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "determineContentType", aRunData );
    ClientImpl client = aRunData.getClient();
    aRunData.setMarkupName( client.getMarkupName() );
    aRunData.setClientContext( new MarkupContext( client.getMarkupName() ) );
    aRunData.setMimeType( client.getMimeType() );

    String charset = null;

    // A missing markup descriptor or any failure here is only logged as a warning. The charset
    // then stays null and the request continues.
    try {
      if ( charset == null ) {
        MarkupDescriptor markupDescriptor = MarkupRegistry.getEntry ( client.getMarkupName() );
		if (markupDescriptor == null) {
          throw new IllegalStateException ( "WPS Engine: No MarkupDescriptor found in registry for markup: " + client.getMarkupName() );
		}
        charset = markupDescriptor.getCharsetOrDefault( aRunData.getLocale() );
      }
    }
    catch ( java.lang.Exception exc ) {
      logger.message( 101, "doStartTag", EngineMessages.WARNING_CMN_NOT_FOUND, new Object[] {
       client.getMarkupName(), aRunData.getLocale()} );
    }

    aRunData.setCharSet( charset );

    if ( logger.isLogging( 110 ) ) logger.text( 110, "determineContentType", "<< charset=" + charset );

    if ( tracing ) logger.exit( 110, "determineContentType" );
  }


  /**
   * Prepares the public or protected pages depending on the servlet path.
   *
   * @param aRunData the run data of the request
   */
  private static void determineExpiration( RunData aRunData )
    throws Exception
  {
    final boolean tracing = logger.isLogging( 110 );

    if ( tracing ) logger.entry( 110, "determineExpiration", aRunData );
    String servletPath = aRunData.getRequest().getServletPath();

    // The leading "/" is removed before the prefix test, so "/x" compares as "x".
    if ( servletPath.startsWith( "/" ) ) {
      servletPath = servletPath.substring( 1 ); }

    HttpServletResponse response = aRunData.getResponse();

    if ( servletPath.startsWith( Tracker.URI_HOME_PROTECTED ) ) {
      Navigator.prepareProtectedPages( aRunData );
    }
    else {
      Navigator.preparePublicPages( aRunData );
    }
    if ( tracing ) logger.exit( 110, "determineExpiration" );
  }


  /**
   * Returns all clients know to the Servlet.
   *
   * @return the cache of clients by user agent
   */
  public static SafeHashMap getClients()
  {
    return iClients;
  }


  /**
   * The real command is in the HTTP_COMMAND.
   * So we override the parameters with the values set by the real command
   * line.
   */
  private static void fixPathData( RunData aRunData )
  {
    final boolean tracing = logger.isLogging(110);

    if( tracing ) {
      logger.entry( 110, "fixPathData", aRunData );
    }

    Parameters pathData = aRunData.getPathData();

    String name = null;
    String value = null;

    // The path parameter PARAMETER_HTTP_COMMAND names a query parameter whose value is the real
    // command URL. That URL's segments are copied into the path data, overriding values parsed
    // from the request path.
    String cmdParameterName = pathData.getString( Tracker.PARAMETER_HTTP_COMMAND );

    if (cmdParameterName != null) {
      String realCommand = aRunData.getQueryData().getString(cmdParameterName);

      if (realCommand != null) {
        // The context path and then the servlet path are stripped only when they are literal
        // prefixes, leaving the portal part of the URL.
        if (realCommand.startsWith(aRunData.getRequest().getContextPath())) {
          realCommand = realCommand.substring(aRunData.getRequest().getContextPath().length());
        }

        if (realCommand.startsWith(aRunData.getRequest().getServletPath())) {
          realCommand = realCommand.substring(aRunData.getRequest().getServletPath().length());
        }

        // Delimiters come back as tokens. "/cmd/Login/page/5" yields "/", "cmd", "/", "Login",
        // "/", "page", "/", "5", which becomes cmd=Login and page=5.
        StringTokenizer realCommandTokenizer = new StringTokenizer(realCommand, "/&=?#", true );

        name = null;
        value = null;

        String delim = null;

        // The first token is always taken as a leading delimiter and dropped. After prefix
        // stripping the real command must therefore begin with one of "/&=?#", or its first name
        // is lost.
        if( realCommandTokenizer.hasMoreTokens()) {
          delim = realCommandTokenizer.nextToken();
        }

        while( realCommandTokenizer.hasMoreTokens()) {
          name = realCommandTokenizer.nextToken();
          if( realCommandTokenizer.hasMoreTokens()) {
            delim = realCommandTokenizer.nextToken();
          }

          // Check for parameter without value at end of URL
          if ( !realCommandTokenizer.hasMoreTokens() ) {
            value = "";
          }
          else {
            value = realCommandTokenizer.nextToken();

            if( !value.equals( "/" )) {

              if( realCommandTokenizer.hasMoreTokens()) {
                delim = realCommandTokenizer.nextToken();
              }
            }
            else {
              value = "";
            }
          }    if( name.length() > 0 ) {
             pathData.setString( name, value );
            if( logger.isLogging( 110 ))
              logger.text( 110, "fixPathData", ">> updateStateMap name=" + name + ",val=" + value );
            // Each pair is applied both to the path data and to the state map.
            Tracker.updateStateMap( aRunData.getStateMap(), name, value, aRunData );
             name = null;
             value = null;
          }
        }
      }

      // The parameter is removed whenever its name was present, even if it carried no value, so
      // later readers of the query data never see it.
      aRunData.getQueryData().remove(cmdParameterName);
    }

    if( tracing ) {
      logger.exit( 110, "fixPathData" );
    }
  }


    /**
  * This method takes a Content Node ObjectID (that could correspond to a Content Composition)
  * requested by the user and gets the corresponding navigation node (associated with that
  * composition).
  * The retrieved navigation node is then passed to the StateMap in RunData (by updating
  * page/region selections).  This will highlight the right menu item during the rendering of
  * the composition.
  */
  private static void determineNavigationSelectionFromContentID(RunData aRunData, ObjectID contentID)
  {
    // Stays FALSE unless the composition has no usable navigation reference. The attribute is set
    // on every path except a ModelException.
    Boolean overwriteComposition = Boolean.FALSE;

    try
    {
      final boolean tracing = logger.isLogging(112);

      if (tracing) logger.entry( 112, "determineNavigationSelectionFromContentID", new Object[] { aRunData, contentID });

      ModelUtil modelUtil = ModelUtil.from(aRunData.getRequest());
      NavigationModel navigationModel = modelUtil.getNavigationModel();
      NavigationNode rootNode = (NavigationNode) navigationModel.getRoot();
      ContentModel contentModel = modelUtil.getContentModel();

      Locator locator = contentModel.getLocator();
      ContentNode contentNode = (ContentNode)locator.findByID(contentID);
      if (contentNode != null)
      {
        if (tracing) logger.text(112, "determineNavigationSelectionFromContentID", "Found ContentNode " + contentNode);
        if (contentNode instanceof Composition)
        {
          Composition composition = (Composition)contentNode;
          NavigationNode navNode = composition.getNavigationReference();
          if (tracing) logger.text(112, "determineNavigationSelectionFromContentID", "NavNode" + navNode);

          if (navNode != null && navNode instanceof Identifiable)
          {
            Identifiable identifiable = (Identifiable)navNode;
            ObjectID navNodeID = identifiable.getObjectID();
            // The selection changes only when both the root and the target are Identifiable. Both
            // IDs must be com.ibm.wps.util.ObjectID, or the cast fails.
            if (rootNode != null && rootNode instanceof Identifiable)
            {
              ObjectID rootNodeID = ((Identifiable)rootNode).getObjectID();
              if (tracing) logger.text(112, "determineNavigationSelectionFromContentID", "Nav Root ID" + rootNodeID);
              Tracker.setSelection( aRunData, (com.ibm.wps.util.ObjectID)rootNodeID, (com.ibm.wps.util.ObjectID)navNodeID);
            }
          }
          else
          {
            // The composition does not have corresponding navigation node so we must overwrite the composition
            // with the ContentNode instead.
            overwriteComposition = Boolean.TRUE;
          }
        }
      }
      aRunData.setAttribute("PortalURL.OverwriteComposition", overwriteComposition);
      if (tracing) logger.exit(110, "determineNavigationSelectionFromContentID");
    }
    catch (ModelException e)
    {
      // Model failures are logged and rendering continues with the existing selection.
      logger.message( 100, "determineNavigationSelectionFromContentID", EngineMessages.ERROR_REQUEST_PROCESSING, e );
    }
  }

	private static RequestEventListener trigger;  
   

	static Class servletClass;
	static Class requestEventListenerClass;
	static Class changeLanguageClass;
   
	/**
	 * Turns the checked ClassNotFoundException into an error, so the lookup can be used inside
	 * field initializers and expressions. The result is cached in the static Class fields.
	 */
	static Class classForName(String className) {
		try {
			Class klass = Class.forName(className);
			return klass;
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
   
}
