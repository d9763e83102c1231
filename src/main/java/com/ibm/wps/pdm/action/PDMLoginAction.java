/*
 * Struts action that sets up the document-management environment for a portlet session and picks
 * the first view to show. The constructor initialises the service manager and caches the library
 * and content-item services in static fields shared by every instance. execute reuses the
 * environment stored in the session, rebuilding it from portlet settings when it is missing or its
 * library path is gone, and then checks the current library's id and permissions. It then resolves
 * a requested document or folder from request parameters and chooses a redirect forward, or falls
 * back to building a bean for the default folder.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.exception.PDMBadEnvironException;
import com.ibm.wps.pdm.exception.PDMNoAuthorityException;
import com.ibm.wps.pdm.exception.PDMNoLibraryException;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.InitUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry action for PDM - sets up the environment and routes to the
 * requested document, folder or the main view
 */
public class PDMLoginAction extends Action {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * One logger for all instances; each trace call is guarded by its level check so the message
     * strings are only built when that level is on.
     */
    private static final Log log = LogFactory.getLog(PDMLoginAction.class);

    /**
     * Static, so the first instance that obtains it serves all later ones; execute obtains it
     * again if it is still null.
     */
    private static DMContentItemService ciService = null;

    /**
     * Set only by the constructor; while it stays null, execute skips the check that the stored
     * library path still exists.
     */
    private static DMLibraryService libService = null;

    /**
     * Constructor for PDMLoginAction - init DM api
     */
    public PDMLoginAction()
        {
        super();

        try
            {
            // init runs on every construction, before either lookup, even when both services are
            // already cached.
            DMServiceManager.init();

            // The null checks keep the service already held, so a later instance never replaces
            // it.
            if (libService == null)
                {
                libService = (DMLibraryService) DMServiceManager.getService(DMLibraryService.class);
                }

            if (ciService == null)
                {
                ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
                }
            }
        catch (DMServiceException e)
            {
            // The failure is only printed, so construction still succeeds with the services left
            // null; execute handles a null ciService by retrying the lookup.
            e.printStackTrace();
            }
        }

    /**
     * Perform login for PDM - check for PDMViewDoc, PDMViewFolder, or regular
     * PDMMain support and route to appropriate jsp
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
        {
        if (log.isEntryExitEnabled())
            {
            log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, new StringBuffer().append("mapping = ").append(mapping.getPath()).toString());
            }

        // Everything below relies on a non-null portlet request, since the session, parameters and
        // settings are all read from it.
        PortletRequest pRequest = getPortletRequest(request);
        PortletResponse pResponse = getPortletResponse(response, request);
        PortletSession pSession = pRequest.getPortletSession();
        // The action servlet must be a WpsActionServlet for this cast to succeed; its portlet
        // config supplies the context passed to InitUtil.
        PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
        PortletContext pContext = pConfig.getContext();

        // The environment lives in the portlet session, so a later request from the same session
        // reuses it without reinitialising.
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

        ContentAPIEnvironment cEnv = null;
        String currEnvLibPath = null;
        // With no stored environment, cEnv and currEnvLibPath stay null, which forces the rebuild
        // below.
        if (ppe != null)
            {
            cEnv = ppe.getContentAPIEnvironment();
            if (cEnv != null)
                {
                currEnvLibPath = cEnv.getLibraryPath();
                }
            }

        // check if we need to initialize/reinitialize the environment
        if ((ppe == null) || (currEnvLibPath == null) || ((libService != null) && (libService.exists(cEnv, currEnvLibPath) == false)))
            {
            // A rebuild happens when there is no environment, no library path, or the library
            // service says the stored path no longer exists; otherwise the session copy is kept.
            try
                {
                // The library name comes from settings and portlet data in the precedence order
                // worked out in getProjectSetting.
                String projectSetting = getProjectSetting(pRequest);

                ppe = InitUtil.initEnvironments(pRequest, pContext, projectSetting);
                // cEnv must be refreshed here, because the content lookups further down use it
                // rather than ppe directly.
                cEnv = ppe.getContentAPIEnvironment();
                }
            catch (DMServiceException exception)
                {
                if (log.isDebugEnabled())
                    {
                    log.trace("execute", TraceTypes.TRACE_TYPE_DEBUG, new StringBuffer().append("catching DMServiceException = ").append(exception.getErrorMessage()).toString());
                    }

                // An exception matching the type codes "000" and "0001" is reported as missing
                // authority; every other DMServiceException becomes a bad-environment error.
                if (DMMessageUtil.isTypeError(pRequest, exception, "000", "0001"))
                    {
                    throw new PDMNoAuthorityException();
                    }
                else
                    {
                    throw new PDMBadEnvironException();
                    }
                }
            }

        // make the env a session attribute and pull thru updates
        PDMPortletEnvironment.setEnvironment(pSession, ppe);
        // The UI context is fetched for this request and cast on the next line, where it takes in
        // the portlet's application settings.
        Object undo = UIContext.getInstance(pRequest);
        ((UIContext) undo).pullUpdates(pRequest.getPortletSettings().getApplicationSettings());

        // These checks run on every request, including one that reused the session environment; a
        // null library id ends the request with a no-library error.
        String libraryGUID = ppe.getCurrLibrary().getId();
        if (libraryGUID == null)
            {
            throw new PDMNoLibraryException();
            }

        // A permissions value of zero stops the request with a no-authority error before any
        // routing.
        if (ppe.getCurrLibrary().getPermissions() == 0)
            {
            throw new PDMNoAuthorityException();
            }

        // This "folder" forward is what gets returned whenever no redirect is chosen below,
        // including when a requested item is not found.
        ActionForward forward = mapping.findForward("folder");
        // Both parameters are optional and are decoded before use; with neither present, routing
        // falls through to the regular login.
        String folder = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
        String document = PDMUtils.decodeInternal(pRequest.getParameter("reqDoc"));

        if (log.isDebugEnabled())
            {
            log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, new StringBuffer().append("folder = ").append(folder).toString());
            log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, new StringBuffer().append("document = ").append(document).toString());
            }

        // Recovers when the constructor's lookup failed; a second failure here is turned into a
        // bad-environment error.
        if (ciService == null)
            {
            try
                {
                DMServiceManager.init();
                ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
                }
            catch (DMServiceException exception)
                {
                throw new PDMBadEnvironException();
                }
            }

        // With pdmAction set to pdmViewDocument and pdmReqDocID naming an item that is found, the
        // item's name and model path replace reqDoc and reqFolderName; if it is not found, the
        // earlier values stay.
        String reqAct = pRequest.getParameter("pdmAction");
        if ((reqAct != null) && reqAct.equals("pdmViewDocument"))
            {
            String reqDocPath = pRequest.getParameter("pdmReqDocID");
            if (reqDocPath != null)
                {
                ContentItem reqDoc = (ContentItem) ciService.getItem(cEnv, reqDocPath);
                if (reqDoc != null)
                    {
                    document = reqDoc.getName();
                    folder = reqDoc.getModelPath();
                    }
                }
            }

        PDMViewBean db = null;
        // Set only where a document or folder route succeeds; while it stays false, the
        // default-folder view is built below.
        boolean followRedirect = false;

        // The document branch needs at least two characters, while the folder branch needs one;
        // for example a one-character reqDoc is ignored and routing moves on to the folder test.
        if ((document != null) && (document.length() > 1))
            {
            if (log.isDebugEnabled())
                {
                log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "routing to read doc action");
                }

            if (ciService.exists(cEnv, document))
                {
                // Each successful route sets the stopRedirect request attribute and a help-file
                // key in the session, which later pages read.
                forward = mapping.findForward("redirectDocument");
                db = PDMViewBean.create(document, pRequest, pResponse, pConfig);
                pRequest.setAttribute("stopRedirect", "true");
                pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
                followRedirect = true;
                }
            else
                {
                // The not-found message is queued and followRedirect stays false, so the default
                // folder view is shown with the "folder" forward.
                ResourceHandler.setupMessageBox(pRequest, "DM_ContentItem_READ_DOC_PATH_NOT_FOUND", 1, new String[] { document }, false, ppe);
                }
            }
        else if ((folder != null) && (folder.length() > 0))
            {
            // Only the presence of isView matters; its value is ignored and the folder is not
            // checked for existence on this route.
            if (pRequest.getParameter("isView") != null)
                {
                if (log.isDebugEnabled())
                    {
                    log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "routing to user view");
                    }

                forward = mapping.findForward("redirectUserView");
                pRequest.setAttribute("stopRedirect", "true");
                pSession.setAttribute("pdmHelpFile", "pdmFolder");
                followRedirect = true;
                }
            else if (ciService.exists(cEnv, folder))
                {
                if (log.isDebugEnabled())
                    {
                    log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "routing to folder view");
                    }

                forward = mapping.findForward("redirectFolder");
                pRequest.setAttribute("stopRedirect", "true");
                db = PDMViewBean.create(folder, pRequest, pResponse, pConfig);
                pSession.setAttribute("pdmHelpFile", "pdmFolder");
                // The folder route stores its bean as currBean for later actions; the document
                // route leaves currBean as it was.
                pSession.setAttribute("currBean", db);
                followRedirect = true;
                }
            else
                {
                ResourceHandler.setupMessageBox(pRequest, "DM_VIEW_FOLDER_PATH_NOT_FOUND", 1, new String[] { folder }, false, ppe);
                }
            }

        if (!followRedirect)
            {
            if (log.isDebugEnabled())
                {
                log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "regular login");
                }

            // Reached on a regular login and also after a not-found message for a requested
            // document or folder.
            String defaultFolder = ppe.getDefaultFolderPath();
            if (log.isDebugEnabled())
                {
                log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, new StringBuffer().append("default folder = ").append(defaultFolder).toString());
                }

            // The same bean goes in the request for the page being rendered and in the session as
            // currBean for later actions.
            db = PDMViewBean.create(defaultFolder, pRequest, pResponse, pConfig);

            pRequest.setAttribute("PDMBean", db);
            // clearHashes is called only on the regular-login path, not on the redirect routes.
            PDMStrutsPortlet.clearHashes(pRequest, pResponse);
            pSession.setAttribute("pdmHelpFile", "pdmMain");
            pSession.setAttribute("currBean", db);
            }

        if (log.isEntryExitEnabled())
            {
            log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, new StringBuffer().append("forward = ").append(forward).toString());
            }

        return forward;
        }

    /**
     * Get back a portlet request from source request
     *
     * @param request -
     *            source HttpServletRequest
     * @return PortletRequest - null if fails to get
     */
    private PortletRequest getPortletRequest(HttpServletRequest request)
        {
        // The request is used as is when it already implements PortletRequest; otherwise
        // PortletApiUtils maps it, and null is returned if no utility instance is available.
        PortletRequest pRequest = null;

        if (request instanceof PortletRequest)
            {
            pRequest = (PortletRequest) request;
            }
        else
            {
            PortletApiUtils portletUtils = PortletApiUtils.getInstance();
            if (portletUtils != null)
                {
                pRequest = (PortletRequest) portletUtils.getPortletRequest(request);
                }
            }

        return pRequest;
        }

    /**
     * Get back a portlet response from source response
     *
     * @param response -
     *            supplied source response
     * @param request -
     *            supplied source request
     * @return PortletResponse - null if fails to get
     */
    private PortletResponse getPortletResponse(HttpServletResponse response, HttpServletRequest request)
        {
        // Mirrors getPortletRequest, except that the fallback finds the response through the
        // servlet request rather than the response.
        PortletResponse pResponse = null;

        if (response instanceof PortletResponse)
            {
            pResponse = (PortletResponse) response;
            }
        else
            {
            PortletApiUtils portletUtils = PortletApiUtils.getInstance();
            if (portletUtils != null)
                {
                pResponse = (PortletResponse) portletUtils.getPortletResponse(request);
                }
            }

        return pResponse;
        }

    /**
     * Get the library name from the portlet settings, overridden by the
     * portlet data where set
     *
     * @param pRequest -
     *            supplied source PortletRequest
     * @return String - name of the library to use
     */
    private static String getProjectSetting(PortletRequest pRequest)
        {
        // Later sources win: portlet data overrides settings, and within each, documentLibrary
        // overrides PDMProject. For example, settings PDMProject=A and data PDMProject=B give B,
        // and adding data documentLibrary=C gives C; null is returned when none of the four is
        // set.
        PortletSettings ps = pRequest.getPortletSettings();
        PortletData pd = pRequest.getData();

        String projectSetting = ps.getAttribute("PDMProject");
        String dl = ps.getAttribute("documentLibrary");
        if (log.isDebugEnabled())
            {
            log.trace("initEnvironments", TraceTypes.TRACE_TYPE_DEBUG, new StringBuffer().append("ps.PDMProject = ").append(projectSetting).toString());
            log.trace("initEnvironments", TraceTypes.TRACE_TYPE_DEBUG, new StringBuffer().append("ps.documentLibrary = ").append(dl).toString());
            }
        // a documentLibrary setting overrides PDMProject
        if (dl != null)
            {
            projectSetting = dl;
            }

        // Portlet data attributes come back as Object and are cast to String here; dl is reused as
        // a scratch variable for each source.
        dl = (String) pd.getAttribute("PDMProject");
        if (dl != null)
            {
            projectSetting = dl;
            }

        dl = (String) pd.getAttribute("documentLibrary");
        if (dl != null)
            {
            projectSetting = dl;
            }

        return projectSetting;
        }

}
