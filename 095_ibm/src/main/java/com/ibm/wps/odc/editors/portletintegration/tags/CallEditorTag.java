/*
 * Implements a JSP tag that starts a document editor from a portlet page. When the container hands
 * over the page context, the tag reads the portlet configuration and looks up the editor
 * configuration service. At the end tag, it checks the editor type and mode and builds absolute
 * load, save and ping action URLs for the document id. It then publishes those URLs and the editor
 * settings as request attributes, records the directory and document under the document id, and
 * includes the launcher JSP configured for that editor type. Any failure in that sequence reaches
 * the caller as an ODCJspException.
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

public class CallEditorTag extends TagSupport
{

    private static int DEFAULT_HTTP_PORT = 80;
    private static int DEFAULT_HTTPS_PORT = 443;
    private static int DEFAULT_PROTO_PORT = -1;

    /**
     * Stays null until setType is called, and doEndTag refuses to run while this or mode is null.
     */
    private EditorType type;
    private EditorMode mode;
    private String locale;
    private String directory;
    private String document;
    private String docId;
    private String uid;
    private String title;

    /**
     * Filled by setPageContext from the portlet context's service lookup.
     */
    LWEditorConfigService ctxsvc;
    /**
     * Read from the page attribute "portletConfig" in setPageContext; doEndTag dereferences it
     * with no further null check.
     */
    PortletConfig portletConfig;

    public void setType(String type)
    {
        this.type = EditorType.parseEditorType(type);
    }

    public void setMode(String mode)
    {
        this.mode = EditorMode.parseEditorMode(mode);
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public void setDirectory(String directory)
    {
        this.directory = directory;
    }

    public void setDocument(String document)
    {
        this.document = document;
    }
    
    public void setDocId(String docId)
    {
    	this.docId = docId;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int doEndTag() throws JspException
    {
        try
        {
            // The log is fetched first so the checks below can report on the request state; every
            // message is written at error level but only when debug is enabled.
            PortletLog log = portletConfig.getContext().getLog();

            PortletRequest request = (PortletRequest) super.pageContext.getAttribute("portletRequest");
            PortletResponse response = (PortletResponse) super.pageContext.getAttribute("portletResponse");

            // A missing request or response is only logged here, and the method goes on with the
            // null value.
            if (request == null)
            {
                if (log.isDebugEnabled())
                    log.error("com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletRequest.");
            }
            else
            {
                if (log.isDebugEnabled())
                    log.error("com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletRequest.");
            }
            if (response == null)
            {
                if (log.isDebugEnabled())
                    log.error("com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletResponse.");
            }
            else
            {
                if (log.isDebugEnabled())
                    log.error("com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletResponse.");
            }

            // This JspException is thrown inside the try, so the catch block below wraps it again
            // as an ODCJspException.
            if ((type == null) || (mode == null))
            {
                if (log.isDebugEnabled())
                    log.error(
                        "com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Editor Type or Mode are unknown");
                throw new JspException("Editor Type or Mode Unknown");
            }

            // Looked up again on each call rather than taken from ctxsvc.
            LWEditorConfigService service = (LWEditorConfigService) portletConfig.getContext().getService(LWEditorConfigService.class);

            LWEditorConfig config = service.getLWEditorConfig(type);

            if (config == null)
                throw new Exception("Unknown editor type: " + type);

            /*
             * Build the Load, Save and Ping actions for the http protocol, the
             * host name, and the port number specified in the original request.
             */
            String proto_host_port = Misc.getProtocolHostPortPrefix(request);

            // All three URIs carry the same docId, which ties them to the DocumentInfo stored
            // further down.
            String loadActionURI = ActionHelper.getURLAddressablePortletActionURI(request, response, ActionType.LOAD, docId);
            String saveActionURI = ActionHelper.getURLAddressablePortletActionURI(request, response, ActionType.SAVE, docId);
            String pingActionURI = ActionHelper.getURLAddressablePortletActionURI(request, response, ActionType.PING, docId);
            // Each action URI is made absolute by prepending the protocol, host and port of the
            // incoming request.
            String newLoadActionURI = proto_host_port + loadActionURI;
            String newSaveActionURI = proto_host_port + saveActionURI;
            String newPingActionURI = proto_host_port + pingActionURI;

            // The whole absolute URL is encoded, prefix included, so the launcher page gets each
            // URL as one encoded value.
            String encodedLoadActionURI = Misc.encodeUrl(newLoadActionURI);
            String encodedSaveActionURI = Misc.encodeUrl(newSaveActionURI);
            String encodedPingActionURI = Misc.encodeUrl(newPingActionURI);

            // Unlike the action URLs, this prefix for the editor's own context is published
            // unencoded.
            String url_path = proto_host_port + config.getContext();
            
            /*
             * Register all values needed by the editor launch pages.
             */
            super.pageContext.setAttribute("__ED_URLPREFIX", url_path, PageContext.REQUEST_SCOPE);
            // All values go into request scope so that the launcher JSP can read them, even though
            // it is included from another servlet context.
            super.pageContext.setAttribute("__ED_MODE", mode.toString(), PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_LOCALE", locale, PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_DIRECTORY", Misc.encodeUrl(directory), PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_DOCUMENT", Misc.encodeUrl(document), PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_DOCID", docId, PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_LOADURL", encodedLoadActionURI, PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_SAVEURL", encodedSaveActionURI, PageContext.REQUEST_SCOPE);
            super.pageContext.setAttribute("__ED_PINGURL", encodedPingActionURI, PageContext.REQUEST_SCOPE);
            // The UID and the title are optional attributes and are published only when they were
            // set.
            if (uid != null)
            {
                super.pageContext.setAttribute("__ED_UID", uid, PageContext.REQUEST_SCOPE);
            }
            if (title != null)
            {
                // The title is MIME-encoded in the request's character encoding; the field keeps
                // the plain title.
                String encodedTitle = MimeUtility.encodeText(title, request.getCharacterEncoding(), null);
                super.pageContext.setAttribute("__ED_TITLE", encodedTitle, PageContext.REQUEST_SCOPE);
            }

            /*
             * Register document info under the document id.
             */
            DocumentInfo info = new DocumentInfo(directory, document);
            // Records the directory and document under docId for this request, the same id the
            // action URLs carry.
            DocumentInfoMap.putDocumentInfo(request, docId, info);

            /*
             * Now that the request state has been set up, include the
             * editor launcher page.
             */
            String pageurl = config.getLauncherJspPath();
            ServletContext context = super.pageContext.getServletContext();
            // The launcher JSP may belong to a different web application, so its servlet context
            // is looked up by path before a dispatcher is requested.
            ServletContext lauhcer_context = context.getContext(config.getLauncherJspContext());
            RequestDispatcher dispatcher = lauhcer_context.getRequestDispatcher(pageurl);
            // When no dispatcher is found, the failure is only logged, and the tag still returns
            // normally with nothing included.
            if (dispatcher != null)
            {
                // The launcher is included rather than forwarded to, so its output is inserted and
                // the rest of the page goes on rendering.
                dispatcher.include(super.pageContext.getRequest(), super.pageContext.getResponse());
            }
            else
            {
                if (log.isDebugEnabled())
                    log.error("com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null request dispatcher.");
            }
        }
        catch (Throwable e)
        {
            // Catching Throwable sends every failure above, including the JspExceptions thrown on
            // purpose, to standard error and then into a single ODCJspException.
            System.err.println(
                "com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: An unexpected exception occured." + e.toString());
            throw new ODCJspException("Editor Couldn't be called", e);
        }

        // EVAL_PAGE tells the container to go on with the rest of the JSP after this tag.
        return EVAL_PAGE;
    }

    /**
     * The container calls this before doEndTag, so the configuration and service are in place
     * before the end tag runs.
     */
    public void setPageContext(PageContext pageContext)
    {
        super.setPageContext(pageContext);

        portletConfig =
            (PortletConfig) super.pageContext.getAttribute("portletConfig");
        try
        {
            if (portletConfig != null)
            {
                ctxsvc =
                    (LWEditorConfigService) portletConfig.getContext().getService(
                        com.ibm.wps.odc.editors.portletintegration.LWEditorConfigService.class);
            }
            else
            {
                // This exception is caught just below and rethrown as a RuntimeException that
                // carries only the text of the original exception.
                throw new JspException("PortletConfig is null");
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }

}
