/*
 * Reads XML content and copies it as UTF-8 text into the portlet response writer, then sets
 * request attributes that tell the transcoding filter which XSL stylesheet to apply and what home
 * button to render. The constructor reads the stylesheet URI and home-action settings from request
 * attributes, the same attribute names that WpsStrutsXmlActionMapping.execute sets. executeCommand
 * then loads the XML from an absolute URL, from an http or https address through the portal
 * ContentAccessService, or from a context-relative path. Last, it hands the XML URI to a
 * TranscodingFilterConfigurator. A writer failure is turned into an error view command, and any
 * other exception is only traced.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlet.filters.DefaultTranscodingFilterEnabler;
import com.ibm.wps.portlet.filters.ITranscodingFilterEnabler;
import com.ibm.wps.portlet.filters.TranscodingFilterConfigurator;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.SimpleActionUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.struts.util.MessageResources;

/**
 * WpsStrutsViewXmlCommand writes XML content into the view response and
 * configures the transcoding filter to apply an XSL stylesheet to it.
 */
public class WpsStrutsViewXmlCommand extends WpsStrutsFilteredViewCommand {

    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * Messages object for translating keys against the PortletResources 
     * MessageResources; this being the default, Struts-PortletFramework
     * MessageResources
     */
    protected static MessageResources messages =  
           WpsStrutsUtil.getSPFDefaultMessageResources();
    
    /**
     * One shared enabler instance is passed to every TranscodingFilterConfigurator that
     * executeCommand creates.
     */
    private static ITranscodingFilterEnabler s_transcodingEnabler =
                                new DefaultTranscodingFilterEnabler();
   
    /**
     * Holds either an absolute URL or a path resolved against the servlet context; which one it is
     * decides the branch taken at execution.
     */
    private String m_xmlURI;
    /**
     * Never null after construction: an empty string stands for no stylesheet, and at execution it
     * fails URL parsing and is then treated as a path.
     */
    private String m_xslURI;
    private static final String DEFAULT_HOME_ACTION = "/home";
    /**
     * An empty value means no home button unless executeCommand finds a global home URL.
     */
    private String m_homeAction = "";
    /**
     * A null value means the preference map gets no homeButtonImage entry.
     */
    private String m_homeActionImage = null;
    private String m_homeActionText = "";

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
       WpsStrutsViewXmlCommand.class);
    
    /**
     * Constructs a view xml command for the given XML URI based on
     * the given portlet request context.
     */
    public WpsStrutsViewXmlCommand(String filterURI, 
                                HttpServletRequest request,
                                ViewCommandExecutionContext context) 
    {
        super(request);
        m_xmlURI = filterURI;

        // get the stylesheet URI
        String actionStylesheetURI = (String)request.getAttribute("wps_struts_stylesheet_uri");
        if (isDebugOn())
            trace("createCommand", "Stylesheet URI found is " + 
                  actionStylesheetURI);
        // Falls back to an empty string so that executeCommand can call string and URL operations
        // on it without a null check.
        if (actionStylesheetURI != null)
            m_xslURI = actionStylesheetURI;
        else
            m_xslURI = "";

        // get the home action
        String homeActionURI = (String)request.getAttribute("wps_struts_stylesheet_homeAction");
        // A home action in the request only overrides the empty default and is never cleared here.
        if (homeActionURI != null)
            m_homeAction = homeActionURI;

        // get the optional home action image URI
        homeActionURI = (String)request.getAttribute("wps_struts_stylesheet_homeActionImage");
        if (homeActionURI != null)
            m_homeActionImage = homeActionURI;

        //get the optional home action text
        String homeActionText = 
            (String)request.getAttribute("wps_struts_stylesheet_homeActionText");
        // Explicit text is first treated as a message key against the Struts MessageResources
        // stored in the request. A null lookup result keeps the raw text, so a key such as
        // "home.label" with no bundle entry is shown literally.
        if (homeActionText != null)
        {
            m_homeActionText = homeActionText;
            // let's get the i18n text
            Object obj =  request.getAttribute("org.apache.struts.action.MESSAGE");
            if (obj != null)
            {
                MessageResources msgResourcesObj = (MessageResources)obj;
                String translatedMsg = msgResourcesObj.getMessage(homeActionText);
                if (translatedMsg != null )
                    m_homeActionText = translatedMsg;
             }
         }
         else 
         {
            // we place the home as one of the message resource key
            Locale locale = request.getLocale();
            Object appResources = null;
            String homeMsg = null;
            try {
               ResourceBundle rb = ResourceBundle.getBundle("nls.engine",locale);
               homeMsg = rb.getString("link.home");
            }
            catch (MissingResourceException mre)
            {
               s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
                                   "constructor", 
                                   messages.getMessage("error.translated.text", "\"link.home\""), mre);
            }
            catch (Exception e) 
            {
               s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
                                   "constructor", 
                                   messages.getMessage("error.translated.text", "\"nls.engine\""), e);
            } 
            // If the bundle lookup failed, the literal "home" is used so the button always has a
            // label.
            if (homeMsg != null)
               m_homeActionText = homeMsg;
            else             
               // hardcode it as a last resort
               m_homeActionText = "home";
         }


    }

    
    /**
     * Executes the command.
     *
     * @param request The portlet request used to create the command.
     *
     * @param response The view response stream where the command
     * will be rendered.
     *
     * @param context The context in which the command will be executed.
     */
    protected void executeCommand
        (PortletRequest request,
         PortletResponse response,
         ViewCommandExecutionContext context)
    {

        final String methodName = "WpsStrutsViewXMLCommand.execute";
        if (isDebugOn())
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        try
        {
            // The global home URL is looked up per execution, and only when the action itself
            // configured none.
            if (m_homeAction.length() == 0) 
            {
                 // See if global variable was set defining what the 
                 // canonical view page should be
                 String tmpHomePath = WpsStrutsViewStaticCommand.getHomeButtonUrl(request);
                 if (tmpHomePath != null)
                     m_homeAction = tmpHomePath;
            }
            
            ServletContext ctx = context.getServletContext();
            PortletContext pCtx = context.getPortletContext();

		    URL xslURL = null;
		    String xslPath = null;
            try {
               xslURL = new URL(m_xslURI);
            } 
            catch (Exception e) {
                  xslPath = m_xslURI;
            }

            URL xmlURL = null;
            String xmlPath = null;
            try {
               xmlURL = new URL(m_xmlURI);
            } 
            catch (Exception e) {
                  xmlPath = m_xmlURI;
            }

            
            InputStream contentInput = null;
            String tempXmlURI = null;

            if (xmlURL != null)
            {
                // get the path without the http portion 
                String lcURI = m_xmlURI.toLowerCase();
                // The lowercase comparison makes "HTTP:" match too. Remote http(s) content goes
                // through ContentAccessService, while other schemes such as file: are opened with
                // URL.openStream.
                if (lcURI.startsWith("http:") ||
                    lcURI.startsWith("https:"))
                {
                    ContentAccessService cs = (ContentAccessService)pCtx.getService(ContentAccessService.class);
                    contentInput = cs.getInputStream(m_xmlURI,request,response);
                }
                else
                {
                     if (isDebugOn())
                         trace("execute", "Loading XML file from stream from " + xmlURL);
                     contentInput = xmlURL.openStream();
                }
                // The full URL, not a relative path, is later used as the key for filter
                // configuration.
                tempXmlURI = m_xmlURI;
            }
            else
            {
                // When an include path is configured, BaseImplUtil.findFile searches it together
                // with the mode mappings; otherwise the given path is used unchanged.
                String realPath = xmlPath;
                if (WpsStrutsUtil.isIncludePathSet())
                    realPath = BaseImplUtil.findFile(xmlPath, 
                                                     request, 
                                                     ctx, 
                                                     WpsStrutsUtil.getParsedIncludePath(),
                                                     WpsStrutsUtil.getModeMappings());
                
                /* from here, the syntax is like complete file name 
                        (i.e i.e /foo/bar.jsp.nls or foo/bar.jsp) */
                String path = WpsStrutsUtil.getContextRelativePath(ctx, realPath);
                if (isDebugOn())
                    trace("execute", "path determined is " + path);
                // The check is case-insensitive. Files under /WEB-INF/ are read straight from disk
                // through getRealPath, and every other path goes through the portlet request
                // dispatcher.
                if (path.toUpperCase().startsWith("/WEB-INF/"))
                {
                    if (isDebugOn())
                        trace("execute", 
                            "Attempting to read XML file directly because in WEB-INF directory");
                    String newPath = ctx.getRealPath(path);
                    contentInput = new FileInputStream(newPath);
                }
                else
                {
                    // A dispatcher include writes directly into the response, so contentInput
                    // stays null and the copy loop below is skipped.
                    RequestDispatcher rd = pCtx.getRequestDispatcher(path);
                    // With no dispatcher, an error view command carrying status 400 is built by
                    // the factory, saved on the request and executed in place of the XML.
                    if (rd == null)
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
                                           "execute", 
                                           messages.getMessage("error.request.dispatcher", path));
                        ErrorResponseInfo erInfo = 
                                new ErrorResponseInfo
                                   (HttpServletResponse.SC_BAD_REQUEST, 
                                    messages.getMessage("error.include.uri", path));
                        WpsStrutsViewCommand command = 
                            ViewCommandFactory.getFactory(context).
                                createCommand(erInfo, request, context);
                        command.saveCommand(request);
                        command.execute(request, response, context);
                    }
                    else
                    {    
                        s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
                                           methodName, 
                                           messages.getMessage("request.dispatcher.include", path));
                        rd.include(request, response);
                    }
                }
                // This URI is derived from m_xmlURI, not from the path that findFile may have
                // resolved.
                tempXmlURI = WpsStrutsUtil.getContextRelativePath(ctx, m_xmlURI);                
            }
            
	        if (contentInput != null)
            {
                try
                {
                    
                    if (isDebugOn())
                    {
                        trace(methodName, "contentInput is not null");
                        trace(methodName, "response class name is " + response.getClass().getName());
                    }
                        
                    PrintWriter pw = response.getWriter();
                    // Characters are decoded as UTF-8 and copied in chunks of up to 2056 until
                    // read returns -1. For 5000 characters the loop writes 2056, 2056 and then
                    // 888, and totalRead counts characters, not bytes.
                    InputStreamReader reader = new InputStreamReader(contentInput, "UTF-8");
                    char[] buffer = new char[2056];
                    int read = 0;
                    int bytesRead = 0;
                    int totalRead = 0;
       	            while ((read = reader.read(buffer)) >= 0)
            	    {
                            pw.write(buffer, 0, read);
                            totalRead += read;
        	    }
                    reader.close();
                    pw.close();
                
                    if (isDebugOn())
                    {
                        trace(methodName, "read " + totalRead + 
                              " bytes of XML content");
                    }
                }
                catch (IllegalStateException iex)
                {
                    // An IllegalStateException here comes from the writer calls and is rethrown as
                    // TranscodingNotConfiguredException, which the outer catch turns into an error
                    // view.
                    s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
                                       methodName, 
                                       messages.getMessage("error.transcoding.not.configured", iex.toString()));
                    throw new TranscodingNotConfiguredException();
                }
                finally
                {
                    // The input is closed again whatever happened; failures of this second close
                    // are ignored.
                    try { contentInput.close(); } catch (Exception closeEx) {}
                }
            }

            // A stylesheet URL is passed to the filter as a string. A file stylesheet is instead
            // opened here and passed as a stream under a separate attribute.
            if (xslURL != null)
            {
                request.setAttribute("TranscodingFilterXSLURL", xslURL.toString());
                if (isDebugOn())
                    trace(methodName, "XML command file found--configured XSL " +
                                      "URL as " + xslURL.toString());
            }
            else
            {
                // the stylesheet is given as a file instead of a url,
                // so get a stream on its real path
                String filePath = ctx.getRealPath(xslPath);
                // The stream is handed over through the request attribute and is not closed by
                // this method.
                InputStream xslFileStream = new FileInputStream(filePath);
                request.setAttribute("TranscodingFilterXSLFile", xslFileStream);

                if (isDebugOn())
                    trace(methodName, "XML command file found--configured XSL "+
                                      "file as " + xslPath);
            }
            
            // The home button is a portlet URI aimed at the spf_ActionListener action, with the
            // encoded home action passed as spf_strutsAction. The URI, text and optional image go
            // into a preference map, and URL rewriting is switched off.
            if (m_homeAction.length() > 0)
            {
                PortletURI uri = response.createURI();
                SimpleActionUtil.addSimplePortletAction(uri, "spf_ActionListener");
                uri.addParameter("spf_strutsAction", BaseImplUtil.encode(m_homeAction,request));                
               HashMap preferenceMap = new HashMap();            
                preferenceMap.put("homeButtonURI", uri.toString());            
                preferenceMap.put("homeButtonText", m_homeActionText);
                if (m_homeActionImage != null)
                    preferenceMap.put("homeButtonImage", m_homeActionImage);
                request.setAttribute("TranscodingFilterPreferenceMap", preferenceMap);            
                request.setAttribute("TranscodingFilterRewriteURLs", "false");
            }                

            // XML command handling:
            if (isDebugOn())
                trace(methodName, "XML command file found--Configuring " + 
                                "transcoding filter for " + tempXmlURI);
            // All TranscodingFilter request attributes above are set before the filter is
            // configured for tempXmlURI.
            TranscodingFilterConfigurator aTranscodingFilterConfigurator = 
             new TranscodingFilterConfigurator(pCtx, s_transcodingEnabler);
            aTranscodingFilterConfigurator.configureFilter(request, tempXmlURI);
            
        }
        catch (TranscodingNotConfiguredException transcodingException)
        {
            // The exception is mapped to a view command. A null result means nothing more is
            // rendered, and failures while running the command are swallowed.
            WpsStrutsViewCommand command =
                WpsStrutsUtil.processException(transcodingException, 
                                               request, 
                                               response, 
                                               context);
            if (command != null)
            {
                try
                {
                    command.saveCommand(request);
                    command.execute(request, response, context);
                }
                // no recovery from this
                catch (Exception e) {}
            }
        } 
        catch (Exception e) 
        {
            // Any other failure is logged at TRACE level only and the method returns normally, so
            // output already written stays in the response.
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
               "Exception executing command", e);
        } 
        
        if (isDebugOn())
            trace(methodName, "exit");
    }

    /**
     * Writes a TRACE-level message for this class.
     */
    protected void trace(String method, String msg)
    {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, msg);
    }

    /**
     * Used as a guard so that trace message strings are only built when TRACE logging is on.
     */
    protected boolean isDebugOn()
    {
        return s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
    }

}
