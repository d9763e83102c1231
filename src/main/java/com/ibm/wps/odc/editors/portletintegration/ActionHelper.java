/*
 * Builds and parses the portlet action requests used by the editor integration. Static factories
 * read an action type and a document id from an action event or from request parameters. They
 * return a helper only when the type parses, and the helper also carries the DocumentInfo stored
 * for that id. The URI methods go the other way, producing links that carry the action type and
 * document id these factories look for. CallEditorTag uses the URL-addressable form for its load,
 * save and ping links.
 */
package com.ibm.wps.odc.editors.portletintegration;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.util.CreateUrlCommand;

import java.io.StringWriter;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * The Action Helper class is  a utility class for action events.
 * 
 * 
 */
public class ActionHelper
{
    /**
     * Never null in an instance, because both factories return null instead of building a helper
     * for an unparsable action.
     */
    private ActionType actionType;
    
    /**
     * May be null when the request has no document id parameter.
     */
    String docId;
    
    DocumentInfo dInfo;
    
    /**
     * Private so instances only come from getInstance, which guarantees a parsed action type.
     */
    private ActionHelper()
    {
        
    }
    
    public static boolean isValidAction(ActionEvent event)
    {
        ActionType actionType = ActionType.parseActionType(event
                .getActionString());
        if (actionType == null)
            return false;

        return true;
    }

    /**
     * Reads the action type from a request parameter, unlike the event form, which uses the
     * event's action string; a missing parameter counts as invalid.
     */
    public static boolean isValidAction(PortletRequest req)
    {
        String actionStr = req
                .getParameter(Constants.ACTION_TYPE_PARAM_NAME);

        if (actionStr != null)
        {
            ActionType actionType = ActionType.parseActionType(actionStr);
            if (actionType == null)
                return false;
            else
                return true;
        }
        return false;
    }

    public static ActionHelper getInstance(ActionEvent event)
    {
        ActionHelper actHelper = null;
        
        ActionType actionType = ActionType.parseActionType(event.getActionString());
        
        if(actionType == null)
            return actHelper;
        
        actHelper = new ActionHelper();
        
        PortletRequest req = event.getRequest();
        
        actHelper.actionType = actionType;
        
        actHelper.docId = req.getParameter(Constants.DOC_ID_PARAM_NAME);
        
        // The document info is looked up under the request's document id, as stored by
        // CallEditorTag when it rendered the editor.
        actHelper.dInfo = DocumentInfoMap.getDocumentInfo(req, actHelper.docId);
        
        return actHelper;
    }
    
    public static ActionHelper getInstance(PortletRequest req)
    {
        ActionHelper actHelper = null;
        
        ActionType actionType = ActionType.parseActionType(
                req.getParameter(Constants.ACTION_TYPE_PARAM_NAME));
        
        if(actionType == null)
            return actHelper;
        
        actHelper = new ActionHelper();
        
        actHelper.actionType = actionType;
        
        actHelper.docId = req.getParameter(Constants.DOC_ID_PARAM_NAME);
        
        actHelper.dInfo = DocumentInfoMap.getDocumentInfo(req, actHelper.docId);
        
        return actHelper;

    }

    public ActionType getActionType()
    {
        return this.actionType;
    }

    public String getDocId()
    {
        return (this.docId);
    }
    
    public DocumentInfo getDocumentInfo()
    {
        return (this.dInfo);
    }
    
    public static String getPortletActionURI(PortletResponse resp,
            ActionType actionType, String docId)
    {
        PortletURI uri = resp.createReturnURI();
        // The action type becomes the URI's action and the document id a parameter, the two values
        // getInstance(ActionEvent) reads.
        uri.addAction(actionType.toString());
        uri.addParameter(Constants.DOC_ID_PARAM_NAME, docId);

        return uri.toString();
    }
    
    /**
     * 
     * This method returns the URL Addressable URI
     * 
     * @param request The portlet Request
     * @param response The Portlet response
     * @param actionType The Action Type
     * @param docId The DocId
     * 
     */
    public static String getURLAddressablePortletActionURI(PortletRequest request,PortletResponse response,ActionType actionType,String docId) throws Exception
    {
        ModelUtil modelUtil = ModelUtil.from(request);
        
        // The page of the portlet's URL: the content node of the selected navigation node.
        ObjectID current = ((NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode().getObjectID();
        
        ObjectID portletDefinitionID = PortletUtils.getInternalSettings(request.getPortletSettings()).getPortletDefinition().getId();
        ControlLocator controlLocator =null;
        try
        {
            // A ModelException here triggers one retry with the isolation mode switched to LIVE;
            // that mode stays set on this ModelUtil for the rest of the method, and a second
            // failure propagates to the caller.
            controlLocator = (ControlLocator)modelUtil.getCompositionModel(current).getLocator();
        }
        catch(ModelException me)
        {
            System.err.println("EJPMV001I: Composition ID.." + portletDefinitionID+ ".." + "couldn't be found ,switching Modelutil IsolationMode to Live");
            modelUtil.setIsolationMode(IsolationMode.LIVE);
            controlLocator = (ControlLocator)modelUtil.getCompositionModel(current).getLocator();
        }
        // Takes the first control on the page that holds this portlet definition; with no such
        // control, next() throws NoSuchElementException.
        LayoutControl lc = (LayoutControl)controlLocator.findControlByConcretePortletID(portletDefinitionID).iterator().next();
        CreateUrlCommand createURLCmd = new CreateUrlCommand();
        createURLCmd.setContentNode(current);
        createURLCmd.setCompositionNode(lc.getObjectID());
        createURLCmd.setRequestID(false);
        createURLCmd.setRunData(RunData.from(request));
        // Both query parameters use the names that getInstance(PortletRequest) reads, namespaced
        // for this portlet by encodeNamespace.
        createURLCmd.addQueryData(response.encodeNamespace(Constants.ACTION_TYPE_PARAM_NAME),actionType.toString());
        createURLCmd.addQueryData(response.encodeNamespace(Constants.DOC_ID_PARAM_NAME),docId);
        createURLCmd.execute();
        URL url = createURLCmd.getURL();
        // The URL writes itself to a writer, so a StringWriter collects it as a String.
        StringWriter sw = new StringWriter();
        url.write(sw);
        return sw.toString();
    }
}
