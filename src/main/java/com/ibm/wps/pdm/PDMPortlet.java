package com.ibm.wps.pdm;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.commands.BaseResourceCommands;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.odc.editors.portletintegration.ActionHelper;
import com.ibm.wps.odc.editors.portletintegration.ActionStatus;
import com.ibm.wps.odc.editors.portletintegration.ActionStatusMessageBoard;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.DocumentInfo;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.PortalContentAccessor;
import com.ibm.wps.pdmapi.PortalContentAccessorRequest;
import com.ibm.wps.pdmapi.ProjectUtility;
import com.ibm.wps.portlets.MVCPortlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.http.Cookie;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Portlet inheriting from MVCPortlet which additionally handles the
 * load, save and ping actions of the document editor integration.
 */
public class PDMPortlet extends MVCPortlet {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    // WCP constants
    public static String currentActionAttrName = "currentAction";
    public static String actionHelperAttrName = "actionHelper";

    public void service(PortletRequest request, PortletResponse response) throws IOException, PortletException {
        // Only document editor actions are handled here. Every other request goes to the normal
        // MVC handling.
        if (ActionHelper.isValidAction(request)) {
            ActionHelper helper = ActionHelper.getInstance(request);
            request.setAttribute(currentActionAttrName, helper.getActionType().toString());
	    request.setAttribute(actionHelperAttrName, helper);

            // Perform the action based on the action type:
            if (helper.getActionType() == ActionType.LOAD) {
                performLoadAction(request, helper);
            } else if (helper.getActionType() == ActionType.SAVE) {
                performSaveAction(request, helper);
            } else if (helper.getActionType() == ActionType.PING) {
                // A ping does no work. It only reports success for the document id.
                ActionStatusMessageBoard.postActionStatus(helper.getDocId(), helper.getActionType(), ActionStatus.SUCCEEDED); 
            }
        } else {
            super.service(request, response);
        }
    }

    // onLoad
    private void performLoadAction(PortletRequest request, ActionHelper helper) {
        String epiID = helper.getDocId();
        // Loading needs no server work here. Success is posted at once.
        ActionStatusMessageBoard.postActionStatus(epiID, helper.getActionType(), ActionStatus.SUCCEEDED);
    }

    // onSave
    private void performSaveAction(PortletRequest request, ActionHelper helper) {
        // The document id is also the key for the session's activity and for the posted status.
        String guid = helper.getDocId();
        PortletSession session = request.getPortletSession();
        // Without a PDMEnvironment in the session, the save is reported as an error and nothing is
        // written.
        PDMEnvironment pe = (PDMEnvironment)session.getAttribute("PDMEnvironment");
        if(pe != null) {
	    ResponseAdapter ra = new ResponseAdapter();
	    try {

		// Get the document info object from the action helper:
		DocumentInfo dInfo = helper.getDocumentInfo();

		// Get the directory which contains the temp copy of the file:
		String epiDir = dInfo.getDirectory();

		// If the directory is the temp directory itself, the
		// document name is used as the file path in which to
		// get its resource info.

		// If the directory lies below the temp directory, the
		// part of it after the temp directory is used as the
		// folder path and the document name is appended to it.

		boolean leaveTaskIfWFEnabled = false;

		String pdmTempDir = (String)session.getAttribute("pdmTempDir");
                String fn = null;

		// The temp copy of the file must lie within the temp directory:
		File docFile = new File(dInfo.getDirectory() + dInfo.getDocument());
		// Both paths are made canonical first, so ".." segments or links cannot place the file
		// outside the temp directory.
		if (!isInsideDirectory(new File(pdmTempDir), docFile)) {
		    throw new IOException("Document is not located in the temp directory: " + docFile);
		}

		if (epiDir.endsWith (pdmTempDir)) { 
		    fn = helper.getDocumentInfo().getDocument();
		} else {
		    // With temp dir "/tmp/pdm", directory "/tmp/pdm/a/b/" and document "x.doc", this gives
		    // "/a/b/x.doc". Backslashes become "/".
		    fn = epiDir.substring(pdmTempDir.length());
		    fn = fn.replace(File.separatorChar, '/');
		    fn = fn + helper.getDocumentInfo().getDocument();
		}

                // Debug
                System.out.println("PDMPortlet.performSaveAction: fn = " + fn);

                // Create request object for updateDocument call:
                PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                // Only the content is updated.
                pcaRequest.setUpdateContentOnly(true);

		// Work on the activity and complete it if required:
                if (pe.isWorkflowActive()) {
                    InfoObject activity = PDMBaseController.getActivity(guid, session);
                    PortalContentAccessor.workonActivity(pe, activity, null, ra);
                    pcaRequest.setActivity(activity);
                    // An "ApproveChange" activity is not completed. The task is left after the
                    // update.
                    if(activity != null && activity.getProperty("name").equals("ApproveChange")) {
                        pcaRequest.setCompleteActivity(false);
                        leaveTaskIfWFEnabled = true;
                    } else {
                        pcaRequest.setCompleteActivity(true);
                    }
                }
		// Remove the activity for this session from the table
		// of sessions / activities:
                PDMBaseController.removeActivity(guid, session);

		// Get the resource info of the file to update:
		FileCommands cmd = new FileCommands(pe.getAuthorEnv());
		ResourceInfo dri = ((BaseResourceCommands)cmd).getResourceInfo(fn, ra); 

		// Load the file from the temp dir on the web server:
		byte [] content = loadDoc(dInfo.getDirectory() + dInfo.getDocument());

		// Update the document on the CMS Server:
		PortalContentAccessor.updateDocument(pe, dri, content, pcaRequest, ra, request);

                // This runs only after the update, so the content is stored before the activity is
                // left.
                if (pe.isWorkflowActive() && leaveTaskIfWFEnabled) {
                    PortalContentAccessor.leaveActivity (pe, ra);
                }
			   
		// Errors collected in the adapter produce a generic message. Thrown exceptions are
		// reported below with their own text.
		if (didErrorOccur ("performSaveAction", ra)) {
		    ActionStatusMessageBoard.postActionStatus(guid, helper.getActionType(), ActionStatus.createErrorActionStatus("Error saving file to Document Manager"));
		} else {
		    ActionStatusMessageBoard.postActionStatus(guid, helper.getActionType(), ActionStatus.SUCCEEDED);
		}
	    }
	    catch (Exception e) {
		ActionStatusMessageBoard.postActionStatus(guid, helper.getActionType(), ActionStatus.createErrorActionStatus(e.toString()));
	    }
        } else {
            ActionStatusMessageBoard.postActionStatus(guid, helper.getActionType(), ActionStatus.createErrorActionStatus("PDMPortlet.performSaveAction:  PDMEnvironment is null!"));
        }
    }

    public boolean didErrorOccur (String methodName, ResponseAdapter response) {
        boolean result = false;

        if (response.didErrorOccur()) {
            result = true;
        }

        return result;
    }

    // Overriding beginPage to add/update per session cookie
    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        super.beginPage(request, response);
            // Add a cookie that contains the userid, and project GUID of the current user
            PortletSession session = request.getPortletSession();
            PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
            if (pe != null) {
                ResponseAdapter ra = new ResponseAdapter();
                InfoObject info = ProjectUtility.getActivePDMProjectInfo(pe, ra);
                if (info != null) {
                    // The cookie value has the form user@projectId@base and is set only when an
                    // active project exists.
                    Cookie wcpCookie = new Cookie("pdm-context", 
                        getUser(request) + "@" + info.getId() + "@base");
                    // Path "/" makes the cookie visible to every path on the host.
                    wcpCookie.setPath("/");
                    response.addCookie(wcpCookie);
                }
            }
    }

    public static String getUser(PortletRequest request)
    {
        String user = null;
        if (request != null)
        {
            // Returns null when request is null.
            user = request.getUser().getUserID();
        }
        return user;
    }

    /**
     * A separator is added to the base before the prefix test, so "/tmp/pdmx/f" does not count as
     * inside "/tmp/pdm".
     */
    private static boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks until read returns -1.
     */
    private byte[] loadDoc(String docPath) throws Exception {
        FileInputStream fis = new FileInputStream(new File(docPath));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
        byte[] barr = new byte[1024];
        int numBytes = fis.read(barr);
        while (numBytes != -1) {
                baos.write(barr, 0, numBytes);
                numBytes = fis.read(barr);
        }
        } finally {
            fis.close();
        }
        fis = null;
        baos.flush();
        return baos.toByteArray();
    }

}
