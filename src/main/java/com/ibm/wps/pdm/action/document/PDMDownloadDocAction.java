package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMVersionBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class accepts download requests and renders the view JSP showing the
 * document specified in the request along with next and previous links to other
 * documents in the session folder
 */
public class PDMDownloadDocAction extends PDMDocumentBaseAction {

    // Logger for tracing
    private static final Log log =
        LogFactory.getLog(PDMDownloadDocAction.class);

    /**
     * Builds the download URL for the current document or version, stores it
     * in the request together with the PDMBean and forwards to the view JSP.
     *
     * @param pRequest
     *            The portlet request we are processing.
     * @param pResponse
     *            The portlet response.
     * @param mapping
     *            The ActionMapping used to select this instance.
     * @exception Exception
     *                if there are errors encountered during processing
     */
    public ActionForward performAction(PortletRequest pRequest,
            PortletResponse pResponse, ActionMapping mapping) throws Exception {

        // The guard keeps the trace text from being built when entry and exit tracing is off.
        if (log.isEntryExitEnabled())
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                    new StringBuffer().append("mapping = ").append(
                            mapping.getPath()).toString());

        // get the session
        PortletSession pSession = pRequest.getPortletSession();

        // get the PDMBean out of the session
        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");

        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PortletEnvironment
                .getEnvironment(pSession);

        // create a ContentAPIEnvironment to use in calling the service APIs
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

        PortletConfig pConfig = ((WpsActionServlet) getServlet())
                .getPortletConfig();

        // set a default forward to avoid warnings
        ActionForward forward = null;


        // get the current document from the bean
        ContentItem currDoc = ((PDMViewBean) currBean).getCurrDoc();
        // Declared outside the try so the error handler can tell whether a version was found. It
        // stays null if the failure happens at or before the version lookup.
        ContentItem currVersion = null;
        ResourceItem resItem = null;
        
        try {
            String url = null;
            // if the user clicks Download version then set currVersion
            if (mapping.getPath().equals("/downVersion")) {
                // On /downVersion the session bean must also be a PDMVersionBean, on top of the
                // PDMViewBean cast above. Otherwise a ClassCastException escapes the handler
                // below.
                currVersion = ((PDMVersionBean) currBean).getCurrVersion();
                if (currVersion == null) {
                    // A missing version goes through the normal error path, and the handler then
                    // passes a null path and name.
                    throw new DMServiceException(DMFactory.createErrorMessage(
                            new StringBuffer().append("DM_").append(
                                    "DOWNLOAD_DOC").append(
                                    "_no_version_specified").toString(), null,
                            null));
                }
                
                // use the first resource item of the version
                resItem = (ResourceItem) currVersion.getResourceItem().get(0);

                String resourceName = PDMUtils.getOldName(pRequest,
                        currDoc, currVersion);

                // This overload also takes a resource name and the version number, so the URL
                // addresses that version rather than the current content.
                url = PDMPortletBaseAction.rService.getURL(ppe
                        .getContentAPIEnvironment(), resItem, resourceName, "file",
                        currVersion.getVersion());
                
            // the user is downloading current document version
            } else {
            	
                // use the first resource item of the current document
                resItem = (ResourceItem) currDoc.getResourceItem().get(0);
                // Only the first resource item is used. An empty list fails at get(0) with an
                // exception that the DMServiceException handler does not catch.
                url = PDMPortletBaseAction.rService.getURL(ppe
                        .getContentAPIEnvironment(), resItem, "file");
            }

            // A null first entry in the resource list is turned into the no_resource_item_found
            // message.
            if (resItem == null) {
                throw new DMServiceException(DMFactory.createErrorMessage(
                        new StringBuffer().append("DM_").append(
                                "DOWNLOAD_DOC").append("_no_resource_item_found")
                                .toString(), null, null));
            }

            // ask the resource servlet to send the file as a download
            url = url + "&forceDownload=true";
            // The view JSP reads the download link from the fileURL request attribute.
            pRequest.setAttribute("fileURL", url);

            // Put the PDMBean object into the request so the JSP can use it
            // for rendering purposes.
            pRequest.setAttribute("PDMBean", currBean);


            // set up the next and previous arrows for dynamically navigatable list views
            //  on the next and pevious arrows in the view page
            if (currDoc != null)
                setNextAndPrevious(pRequest, pResponse, ppe, currDoc,
                        (PDMViewBean) currBean);

            // For context help
            if (mapping.getPath().equals("/downVersion"))
                pSession.setAttribute("pdmHelpFile", "pdmVersionDoc");
            else
                pSession.setAttribute("pdmHelpFile", "pdmViewDoc");


            if (log.isEntryExitEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                        new StringBuffer().append("mapping.findForward('Success') = ")
                                .append(mapping.findForward("Success"))
                                .toString());

            forward = mapping.findForward("Success");

            
        } catch (DMServiceException exception) {
            // Only DMServiceException is handled here, and any other exception leaves
            // performAction. currDoc must be non-null here, since its model path picks between the
            // document and folder failure views.
            if (log.isDebugEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "catching DMServiceException = " + exception.getErrorMessage());

            // is the document viewable?
            if (PDMPortletBaseAction.ciService.exists(cEnv, currDoc.getModelPath()))
                forward = setupDocumentFailure(mapping, pRequest, pResponse,
                        pConfig);
            else
                forward = setupFailure(mapping, pRequest, pResponse,
                        pConfig);

            // let the resource handler build the error messages
            if (mapping.getPath().equals("/downVersion")) {
                // pass version path and version name when a version is known
                if (currVersion != null) {
                    PDMResourceHandler.filterDownloadVersionErrors(pRequest,
                            exception, currVersion.getModelPath(), currVersion
                                    .getName());
                }
                // no version available
                else {
                    PDMResourceHandler.filterDownloadVersionErrors(pRequest,
                            exception, null, null);
                }
            } else {
                // Only need to pass a document path
                PDMResourceHandler.filterDownloadDocErrors(pRequest, exception, currDoc.getModelPath());
            }

        }
 
        // This holds either Success or a failure forward, because other exceptions leave the
        // method before this line.
        return forward;
    }
}
