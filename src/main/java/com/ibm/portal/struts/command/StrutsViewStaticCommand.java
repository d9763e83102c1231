/*
 * Renders a stored URI as static content inside a Struts portlet view. A path inside the web
 * application is included through the portlet request dispatcher, after an optional include-path
 * lookup. An http or https URL is fetched through the content access portlet service found in
 * JNDI, or through java.net.URL when the lookup returns null. When the response type is text/html,
 * a Home form pointing back to a Struts forward is placed on the request for the transcoding
 * filter to add to the page. The home target is kept in the portlet session, and a static list of
 * attribute names, the URI among them, is saved with the command so that a later render can
 * restore them.
 */
package com.ibm.portal.struts.command;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.contentaccess.ContentAccessService;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;
import com.ibm.portal.struts.portlet.TranscodingNotConfiguredException;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * A view command for static content that the transcoding filter can rewrite.
 */
public class StrutsViewStaticCommand extends StrutsFilteredViewCommand {

    protected static final List EMPTY_LIST = new ArrayList();

    /**
     * Names of the request attributes that saveAttributes keeps for this command type. The static
     * block and addAttributeNameToSave fill it, and both synchronize on the list itself.
     */
    private static List s_staticCommandAttributeNames = new ArrayList();

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * Struts forward that getHomeButtonUrl looks up. Its path becomes the target of the Home
     * button.
     */
    public static final String HOME_FORWARD_NAME = "homeFromStatic";

    /**
     * Session key that remembers the last known home action URI across renders.
     */
    private static final String HOME_PATH = "spf_static_home";

    private static List s_excludeFromClippingPatterns;

    /**
     * Request attribute that holds the URI to render. It is on the saved-attribute list, so
     * repopulateRequest can restore it in a later render request.
     */
    protected static final String URI = "StrutsViewStaticCommand.URI";

    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();

    /**
     * Static fields initialize in textual order, so this runs before the static block below.
     */
    static private WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(StrutsViewStaticCommand.class);

    static {
        // Registering these names when the class loads means every instance saves the Struts
        // module, message and error attributes together with its own URI.
        addAttributeNameToSave("org.apache.struts.action.MODULE");
        addAttributeNameToSave("org.apache.struts.action.MESSAGE");
        addAttributeNameToSave("org.apache.struts.action.ERROR");
        addAttributeNameToSave(StrutsViewStaticCommand.URI);
    }

    /**
     * The URI is put on the request at once so that it is saved with the command. The loop below
     * only traces. The getHomeButtonUrl call in the trace message can still clear or update the
     * session's home path.
     */
    public StrutsViewStaticCommand(String uri, PortletRequest request) {

        super(request);
        setURI(request, uri);
        Enumeration attributeNames = request.getAttributeNames();
        while (attributeNames.hasMoreElements()) {
            String attributeName = (String) attributeNames.nextElement();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "StrutsViewStaticCommand", "in constructor, " + attributeName
                    + " == " + request.getAttribute(attributeName));
        }
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "StrutsViewStaticCommand", "home button Url in constructor is "
                + getHomeButtonUrl(request));

    }

    /**
     * Saved attributes are restored onto the request first, so a URI set during an earlier request
     * can be read in this render. The result is null if nothing was saved under the key.
     */
    public String getURI(RenderRequest request) {

        repopulateRequest(request);
        return (String) request.getAttribute(StrutsViewStaticCommand.URI);
    }

    public void setURI(PortletRequest request, String uri) {

        request.setAttribute(StrutsViewStaticCommand.URI, uri);
    }

    public void executeCommand(RenderRequest aRequest, RenderResponse aResponse,
            ViewCommandExecutionContext cmdContext) throws PortletException {

        final String methodName = "StrutsViewStaticCommand.executeCommand";
        String theURI = null;
        PortletRequestDispatcher rd = null;
        String resultString = "";
        String tmpURI = null;

        tmpURI = getURI(aRequest);
        String uri = tmpURI.toLowerCase();
        TranscodingFilterConfigurator filterConfigurator = new TranscodingFilterConfigurator(
                cmdContext.getPortletContext());

        // The filter gets the URI with a trailing slash added if it lacks a path delimiter.
        filterConfigurator.configureFilter(aRequest, fixupAbsolutePath(tmpURI));

        // Failures inside this try do not leave the method. A TranscodingNotConfiguredException is
        // routed to an error view command, and any other exception is only logged.
        try {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Need to include static content for URI: "
                        + tmpURI);

            // Attempt to set up parameters to enable transcoding.
            aRequest.setAttribute("TranscodingFilterRewriteURLs", "true");

            // First, see if it's not HTTP.
            if (!(uri.startsWith("http:") || uri.startsWith("https:"))) {
                // Get ServletContext in case we need to use a RequestDispatcher.
                ServletContext servletCtx = cmdContext.getServletContext();

                theURI = tmpURI;

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "m_uri is " + tmpURI);

                // With an include path configured, findFile may map the URI to another file. A
                // null result keeps the original URI.
                if (WpsStrutsUtil.isIncludePathSet()) {
                    String f = null;

                    f = BaseImplUtil.findFile(theURI, aRequest, cmdContext.getPortletContext(), WpsStrutsUtil
                            .getParsedIncludePath(), WpsStrutsUtil.getModeMappings());
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                            "path from BaseImplUtil.findFile is " + f);

                    if (f != null) {
                        theURI = f;
                    }

                }

                // The URI is made relative to the servlet context before the dispatcher is
                // requested, because the dispatcher is asked for a path, not an absolute URL.
                theURI = WpsStrutsUtil.getContextRelativePath(servletCtx, theURI);
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path determined is " + theURI);
                }
                rd = cmdContext.getPortletContext().getRequestDispatcher(theURI);

                // With no dispatcher, an error view command carrying HTTP 400 is saved and then
                // executed in place of the content. The transcoding error path below uses the same
                // save-then-execute order.
                if (rd == null) {
                    s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName,
                            "Unable to get RequestDispatcher to read static content from: " + theURI);

                    ErrorResponseInfo ri = new ErrorResponseInfo(HttpServletResponse.SC_BAD_REQUEST,
                            "Unable to include " + theURI);
                    ViewCommandFactory vcf = ViewCommandFactory.getFactory(cmdContext);
                    StrutsViewCommand vc = vcf.createCommand(ri, aRequest, cmdContext);
                    vc.saveCommand(aRequest, aResponse);
                    vc.execute(aRequest, aResponse, cmdContext);
                } else {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                            "Including with RequestDispatcher from: " + theURI);
                    rd.include(aRequest, aResponse);
                }
            } else {

                // Remote branch. A malformed URL makes the URL constructor throw, and the generic
                // catch below wraps that in a PortletException.
                try {

                    // Test to determine if URL is valid by constructing one from it.
                    // If bad, an exception will occur.
                    new URL(tmpURI);
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {

                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "invoking content access service");
                    }

                    ContentAccessService cas;
                    PortletServiceHome serviceHome = null;
                    // A missing JNDI binding raises NameNotFoundException. That exception is
                    // wrapped and logged, and it does not fall back to java.net.URL. The fallback
                    // runs only when the lookup returns null.
                    Object objref = (new InitialContext())
                            .lookup("portletservice/com.ibm.portal.portlet.service.contentaccess.ContentAccessService");

                    if (objref != null) {
                        serviceHome = (PortletServiceHome) objref;
                    }
                    if ((serviceHome != null)) {

                        cas = (ContentAccessService) serviceHome
                                .getPortletService(ContentAccessService.class);
                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {

                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                                    "invoking content access service");

                        }

                        // The whole markup arrives as one string and is written out, then the
                        // writer is closed. The Home button added later goes on as a request
                        // attribute, not through this writer.
                        resultString = cas.getMarkup(tmpURI, aRequest, aResponse);
                        PrintWriter writer = aResponse.getWriter();

                        writer.write(resultString);
                        writer.close();
                    } else {

                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {

                            s_traceLogger
                                    .text(
                                            WpsStrutsTraceLogger.TRACE,
                                            methodName,
                                            "Unable to find ContentAccessService.  Defaulting to Java URL support.  This may result in incorrect character set.");
                        }

                        // The charset comes from the Content-Type header. For example, "text/html;
                        // charset=ISO-8859-1" reads as ISO-8859-1, and no header reads as UTF-8.
                        // The input stream is closed in finally even if copying fails, but the
                        // writer is left open.
                        URL url = new URL(tmpURI);
                        URLConnection con = url.openConnection();
                        String contentType = con.getContentType();

                        InputStream in = con.getInputStream();
                        try {
                            writeReaderToWriter(new InputStreamReader(in,
                                    getCharsetFromContentType(contentType)), aResponse.getWriter());
                        } finally {
                            in.close();
                        }
                    }
                } catch (IllegalStateException ise) {
                    // An IllegalStateException from the service or the writer is reported as
                    // transcoding not being configured. The outer catch turns that into an error
                    // view command instead of a logged failure.
                    throw new TranscodingNotConfiguredException();
                } catch (NameNotFoundException nnf) {
                    throw new PortletException(nnf);
                } catch (PortletException pe) {
                    // A PortletException is rethrown as it is, so the generic clause below does
                    // not wrap it a second time.
                    throw pe;
                } catch (Exception e) {
                    throw new PortletException(e);
                }

            }

            // Have the button added only if the final mime type is "text/html".
            aResponse.setContentType("text/html");
            // The type is read back after it is set and compared exactly against "text/html". A
            // value with parameters, such as "text/html; charset=UTF-8", does not match, and the
            // button is skipped.
            String tmpContentType = aResponse.getContentType();

            if (tmpContentType.equals("text/html")) {
                // Get the URL to send the request back to the original page.

                String actionUri = getHomeButtonUrl(aRequest);
                // getHomeButtonUrl returns null when neither the forward nor the session holds a
                // home path. In that case no button is generated.
                if (actionUri != null) {

                    generateHomeButton(aRequest, aResponse, actionUri);
                    PortletURL portletUrl = aResponse.createRenderURL();

                    System.out.println("JJT: portletUrl == " + portletUrl.toString());

                }
            } else {

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                        "Not adding home button because mime type is " + tmpContentType);

            }

        } catch (TranscodingNotConfiguredException tnce) {

            // processException may return null, and then nothing is rendered. A failure inside the
            // error command is logged, so the render still completes.
            StrutsViewCommand vc = WpsStrutsUtil.processException(tnce, aRequest, aResponse, cmdContext);
            if (vc != null) {
                try {
                    vc.saveCommand(aRequest, aResponse);
                    vc.execute(aRequest, aResponse, cmdContext);

                } catch (Exception innerE) {
                    s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, "Error executing error command", innerE);
                }
            }

        } catch (Exception e) {
            // Any other failure, including PortletExceptions wrapped in the remote branch, is only
            // logged. The render then ends with whatever had already been written.
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, "Error executing command", e);
        }

    }

    /**
     * Copies the text in chunks of 1024 characters until read returns -1, or 0, which this loop
     * also treats as the end. It neither flushes nor closes either side, since the caller owns
     * both.
     */
    protected void writeReaderToWriter(Reader reader, Writer writer) throws IOException {

        boolean done = false;
        int count = 0;
        char[] buffer = new char[1024];

        while (!done) {
            count = reader.read(buffer);

            if (count <= 0) {
                done = true;
            } else {

                writer.write(buffer, 0, count);
            }

        }

    }

    /**
     * Takes everything after the first "charset=". For example, "text/html; charset=Shift_JIS"
     * gives "Shift_JIS". The match is case-sensitive, and the marker must not be at position 0,
     * because location must be greater than zero. A null type, a missing marker or a marker at the
     * start all give UTF-8.
     */
    protected String getCharsetFromContentType(String contentType) {

        String result = "UTF-8";
        int location = (contentType == null) ? -1 : contentType.indexOf("charset=");

        if (location > 0) {
            result = contentType.substring(location + "charset=".length());
        }

        return result;

    }

    /**
     * Generate the 'Home' button
     */
    static void generateHomeButton(PortletRequest aRequest, RenderResponse response, final String actionUri) {

        final String methodName = "StrutsViewStaticCommand.generateHomeButton";
        ResourceBundle resNls = null;
        String home = null;
        Locale sLocale = null;
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        // A null actionUri does nothing, so the annotation attribute is left unset.
        if (actionUri != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have an actionURI");
            // Generate forward URL to the home display portlet

            PortletURL portletUrl = response.createActionURL();
            // These parameters send the form post through the action listener, which then runs the
            // Struts action given in encoded form below.
            portletUrl.setParameter("spf_ActionName", "spf_ActionListener");
            portletUrl.toString();

            portletUrl.setParameter("spf_strutsAction", BaseImplUtil.encode(actionUri, aRequest));

            String portletUrlString = portletUrl.toString();

            // Generate the forward button
            sLocale = aRequest.getLocale();

            try {
                // The label comes from the "nls.engine" bundle for the request locale. A missing
                // bundle, a missing key or any other lookup error is logged and falls back to the
                // literal "home".
                resNls = ResourceBundle.getBundle("nls.engine", sLocale);
                home = resNls.getString("link.home");

            } catch (MissingResourceException mrex) {
                s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName,
                        "Did not find translated text for \"link.home\"", mrex);
            } catch (Exception ex) {
                s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, "Did not find resource bundle \"nls.engine\"",
                        ex);
            }

            if (home == null) {
                // Cannot find translated text for "link.home"
                home = "home";
            }

            // The form markup is built as plain text. The URL and the label go into it exactly as
            // they are.
            StringBuffer sb = new StringBuffer();

            sb.append("<form method=\"post\" action=\"");
            sb.append(portletUrlString);
            sb.append("\">");
            sb.append("<input type=\"submit\" value=\"");
            sb.append(home);
            sb.append("\">");
            sb.append("</input>");
            sb.append("</form>");

            String homeButtonString = sb.toString();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, homeButtonString);

            // The form is not written to the response. It is put on the request as a byte stream
            // in the platform default charset, for the transcoding filter to add to the page.
            aRequest.setAttribute("TranscodingFilterAnnotationStream", new ByteArrayInputStream(homeButtonString
                    .getBytes()));

        }

    }

    /**
     * Resolves the Home target from the homeFromStatic forward, then from the session, and returns
     * null when neither has one. When a mapping instance is on the request, the remembered session
     * value is dropped first. For example, if a render finds forward "/home.do", that value is
     * stored in the session. A later render with no mapping and no forward then returns "/home.do"
     * from the session.
     */
    static String getHomeButtonUrl(PortletRequest aRequest) {

        final String methodName = "getHomeButtonUrl";
        ActionMapping mapping = null;
        String actionUri = null;

        String currentActionUrl = null;
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        PortletSession session = aRequest.getPortletSession();

        // Trace output only. The result does not depend on this loop.
        Enumeration attrs = aRequest.getAttributeNames();
        while (attrs.hasMoreElements()) {
            String theAttr = (String) attrs.nextElement();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, theAttr + " == " + aRequest.getAttribute(theAttr));
        }

        mapping = (ActionMapping) aRequest.getAttribute("org.apache.struts.action.mapping.instance");

        if (mapping != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "actionMapping != null");

            if (session != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "session != null");
                // Clearing the key here means that, when a mapping is present and no forward is
                // found, the method returns null instead of a stale home path.
                session.removeAttribute(HOME_PATH);

            }
        }

        // The homeFromStatic forward should be declared as global.
        actionUri = WpsStrutsUtil.findForward(aRequest, HOME_FORWARD_NAME);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "actionUrl is " + actionUri);
        // Without a session, only the forward can supply a result. With a session, the session
        // value is rewritten only when it differs from the forward.
        if (session != null) {
            if (actionUri == null) {
                actionUri = (String) session.getAttribute(HOME_PATH);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "actionUrl was null, setting to "
                        + actionUri);
            } else {
                currentActionUrl = (String) session.getAttribute(HOME_PATH);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "currentActionUrl is " + currentActionUrl);
                if (!(actionUri.equals(currentActionUrl))) {

                    session.setAttribute(HOME_PATH, actionUri);
                }
            }

        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return actionUri;
    }

    /**
     * Locks the shared list while adding, so names can be registered concurrently with other
     * registrations. The new name applies to commands saved after it is added.
     */
    public static void addAttributeNameToSave(String name) {

        synchronized (s_staticCommandAttributeNames) {
            StrutsViewCommand.addAttribute(name, (ArrayList) s_staticCommandAttributeNames);
        }

    }

    /**
     * The superclass attributes are saved first, then this class's names. A new empty type list is
     * passed, so this level keeps no attributes by type.
     */
    public void saveAttributes(PortletRequest aRequest, ViewCommandExecutionContext context) {

        final String methodName = "StrutsViewStaticCommand.saveAttributes";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        super.saveAttributes(aRequest, context);
        saveAttributes(aRequest, context, (ArrayList) s_staticCommandAttributeNames, new ArrayList());

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }

    }

    /*
     * If an absolute http URI is missing the trailing path delimiter, fix it by adding the trailing slash
     */

    public String fixupAbsolutePath(String aPath) {

        String tmpPath;
        int pos;

        tmpPath = aPath;

        if (tmpPath != null && tmpPath.startsWith("http://")) {
            pos = tmpPath.indexOf("/", "http://".length());
            if (pos < 0) {
                tmpPath = tmpPath + "/";
            }
        }

        return tmpPath;

    }

}
