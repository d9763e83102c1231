/*
 * JSP tag that launches a configured editor for one document. setPageContext fetches the
 * PortletConfig that the page exposes as portletConfig, and the attribute setters record the
 * editor type, mode and document details. doEndTag looks up the LWEditorConfig for the type,
 * builds load, save and ping URLs through ActionHelper and publishes everything as __ED_ request
 * attributes. It also records the document under its id in DocumentInfoMap and includes the
 * launcher JSP, taken from the portlet's own context when present there, otherwise from the
 * configured launcher context. Any failure in doEndTag surfaces as an ODCJspException.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionHelper;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.DocumentInfo;
import com.ibm.wps.odc.editors.portletintegration.DocumentInfoMap;
import com.ibm.wps.odc.editors.portletintegration.EditorMode;
import com.ibm.wps.odc.editors.portletintegration.EditorType;
import com.ibm.wps.odc.editors.portletintegration.LWEditorConfig;
import com.ibm.wps.odc.editors.portletintegration.LWEditorConfigService;

import java.io.InputStream;

import javax.mail.internet.MimeUtility;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class CallEditorTag extends TagSupport {
    /*
     * default ports for HTTP and HTTPS, and the marker for the protocol's
     * default port.
     */
    private static int DEFAULT_HTTP_PORT = 80;

    private static int DEFAULT_HTTPS_PORT = 443;

    private static int DEFAULT_PROTO_PORT = -1;

    /**
     * Null until setType runs, or when parseEditorType returns null for the given text; doEndTag
     * rejects a null type.
     */
    private EditorType type;

    /**
     * Same rule as type: a null mode makes doEndTag fail.
     */
    private EditorMode mode;

    private String locale;

    private String directory;

    private String document;

    private String docId;

    /**
     * Optional; published as __ED_UID only when set.
     */
    private String uid;

    /**
     * Optional; when null the title attribute is omitted and an error is logged.
     */
    private String title;

    LWEditorConfigService ctxsvc;

    /**
     * Set in setPageContext, which the container calls before the attribute setters and doEndTag,
     * so doEndTag uses it without a null check.
     */
    PortletConfig portletConfig;

    /**
     * Sets the type attribute of the CallEditor object
     * 
     * @param aType
     *            The new type value
     */
    public void setType(String aType) {
        this.type = EditorType.parseEditorType(aType);
    }

    /**
     * Sets the mode attribute of the CallEditor object
     * 
     * @param aMode
     *            The new mode value
     */
    public void setMode(String aMode) {
        this.mode = EditorMode.parseEditorMode(aMode);
    }

    /**
     * Sets the locale attribute of the CallEditor object
     * 
     * @param aLocale
     *            The new locale value
     */
    public void setLocale(String aLocale) {
        this.locale = aLocale;
    }

    /**
     * Sets the directory attribute of the CallEditor object
     * 
     * @param aDirectory
     *            The new directory value
     */
    public void setDirectory(String aDirectory) {
        this.directory = aDirectory;
    }

    /**
     * Sets the document attribute of the CallEditor object
     * 
     * @param aDocument
     *            The new document value
     */
    public void setDocument(String aDocument) {
        this.document = aDocument;
    }

    /**
     * Sets the docId attribute of the CallEditor object
     * 
     * @param aDocId
     *            The new docId value
     */
    public void setDocId(String aDocId) {
        this.docId = aDocId;
    }

    /**
     * Sets the clientid attribute of the CallEditor object.
     * 
     * @param aUID
     *            The new uid value
     */
    public void setUid(String aUID) {
        this.uid = aUID;
    }

    /**
     * Sets the title attribute of the CallEditor object.
     * 
     * @param aTitle
     *            The new title value
     */
    public void setTitle(String aTitle) {
        this.title = aTitle;
    }

    public int doEndTag() throws JspException {
        try {
            PortletLog portletLog =portletConfig.getContext().getLog();
            // Request and response come from page attributes; a null is only logged below, not
            // rejected.
            PortletRequest portletRequest = (PortletRequest) pageContext.getAttribute("portletRequest");
            PortletResponse portletResponse = (PortletResponse) pageContext.getAttribute("portletResponse");
            if (portletLog.isDebugEnabled()) {
                portletLog.debug("EJPMV010E: " + type + " editor called from "
                        + portletConfig.getServletName());
            }
            if (portletRequest == null) {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .error("EJPMV011E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletRequest.");
                }
            } else {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .error("EJPMV012E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletRequest.");
                }
            }

            if (portletResponse == null) {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .error("EJPMV013E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletResponse.");
                }
            } else {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .error("EJPMV014E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletResponse.");
                }
            }
            // This JspException is caught by the catch block below and rethrown wrapped in
            // ODCJspException, like every other failure here.
            if ((type == null) || (mode == null)) {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .error("EJPMV015E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Editor Type or Mode are unknown");
                }
                throw new JspException("Editor Type or Mode Unknown");
            }

            // The service is looked up through the portlet context on every call; a null
            // configuration means the service holds no entry for this type.
            LWEditorConfig lwEditorConfig = ((LWEditorConfigService) portletConfig
                    .getContext().getService(LWEditorConfigService.class))
                    .getLWEditorConfig(type);
            if (lwEditorConfig == null) {
                throw new Exception("Unknown editor type: " + type);
            }

            // Each action URI is appended to the protocol, host and port prefix and then encoded;
            // the three URIs differ only in action type and share docId.
            String protocolHostPortPrefix = Misc
                    .getProtocolHostPortPrefix(portletRequest);
            String loadActionPortletURI = ActionHelper.getURLAddressablePortletActionURI(portletRequest,portletResponse,ActionType.LOAD,docId);
            String saveActionPortletURI = ActionHelper.getURLAddressablePortletActionURI(portletRequest,portletResponse,ActionType.SAVE,docId);
            String pingActionPortletURI = ActionHelper.getURLAddressablePortletActionURI(portletRequest,portletResponse,ActionType.PING,docId);

            String loadurl = Misc.encodeUrl(protocolHostPortPrefix
                    + loadActionPortletURI);
            String saveurl = Misc.encodeUrl(protocolHostPortPrefix
                    + saveActionPortletURI);
            String pingurl = Misc.encodeUrl(protocolHostPortPrefix
                    + pingActionPortletURI);

            String contentServerContext = lwEditorConfig.getContext();
            
            // Attributes go into request scope before the include below, so the included launcher
            // JSP can read them from the same request.
            pageContext.setAttribute("__ED_URLPREFIX",
                    contentServerContext, PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_MODE", mode.toString(),
                    PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_LOCALE", locale,
                    PageContext.REQUEST_SCOPE);
            // Directory and document are URL-encoded, while locale and docId are stored as given.
            pageContext.setAttribute("__ED_DIRECTORY", Misc
                    .encodeUrl(directory), PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_DOCUMENT", Misc
                    .encodeUrl(document), PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_DOCID", docId,
                    PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_LOADURL", loadurl,
                    PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_SAVEURL", saveurl,
                    PageContext.REQUEST_SCOPE);
            pageContext.setAttribute("__ED_PINGURL", pingurl,
                    PageContext.REQUEST_SCOPE);

            if (uid != null) {
                pageContext.setAttribute("__ED_UID", uid, PageContext.REQUEST_SCOPE);
            }
            
            if (title != null) {
                // The title is MIME-encoded with the request's character encoding, letting
                // MimeUtility choose the encoding form; its output can be folded with CRLF and a
                // space, which the next line removes to keep a single line.
                String encodedTitle = MimeUtility.encodeText(title, portletRequest
                        .getCharacterEncoding(), null);
                encodedTitle = encodedTitle.replaceAll("\r\n ", "");
                pageContext.setAttribute("__ED_TITLE", encodedTitle,
                        PageContext.REQUEST_SCOPE);
            } else {
                if (portletLog.isErrorEnabled()) {
                    portletLog
                            .error("EJPMV016E: title given by portlet is null");
                }
            }

            // Stored under docId so a later load or save request carrying the same id lets
            // ActionHelper.getInstance fetch this document's directory and name.
            DocumentInfo dInfo = new DocumentInfo(directory, document);
            DocumentInfoMap.putDocumentInfo(portletRequest, docId, dInfo);

            String launcherJspPath = lwEditorConfig.getLauncherJspPath();

            // try to load the launcher from the portlet's own webapp
            InputStream launcherStream = portletConfig.getContext().getResourceAsStream(launcherJspPath);
            // The stream is opened only to test that the launcher exists in this portlet's
            // context, so it is closed at once.
            if (launcherStream != null) {
                launcherStream.close();
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .debug("EJPMV010I: found launcher JSP's under " + portletConfig.getServletName());
                }
                // Included through the portlet context with the portlet request and response.
                portletConfig.getContext().include(launcherJspPath, portletRequest, portletResponse);
            }
            // otherwise use the configured launcher JSP context
            else {
                if (portletLog.isDebugEnabled()) {
                    portletLog
                            .debug("EJPMV011I: using launchers found under wps.ear");
                }
                // The fallback uses a cross-context dispatcher with the page's servlet request and
                // response, not the portlet objects.
                ServletContext servletContext = pageContext.getServletContext()
                        .getContext(lwEditorConfig.getLauncherJspContext());
                RequestDispatcher requestDispatcher = servletContext
                        .getRequestDispatcher(launcherJspPath);
                if (requestDispatcher != null) {
                    requestDispatcher.include(pageContext.getRequest(),
                            pageContext.getResponse());
                } else {
                    if (portletLog.isDebugEnabled()) {
                        portletLog
                                .error("EJPMV012E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null request dispatcher.");
                    }
                }
            }
            return (EVAL_PAGE);
        } catch (Throwable exc) {
            System.err.println("EJPMV013E: "
                    + "com.ibm.wps.odc.editors.portletintegration.tags "
                    + "CallEditorTag: " + "An unexpected exception occured."
                    + exc.toString());
            exc.printStackTrace();
            throw new ODCJspException("Editor Couldn't be called", exc);
        }
    }

    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        // A page without a portletConfig attribute makes this throw a RuntimeException, so the tag
        // fails before any attribute setter or doEndTag runs.
        this.portletConfig = (PortletConfig) pageContext
                .getAttribute("portletConfig");
        try {
            if (portletConfig == null)
                throw new JspException("PortletConfig is null");
            ctxsvc = (LWEditorConfigService) portletConfig
                    .getContext().getService(LWEditorConfigService.class);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }
}
