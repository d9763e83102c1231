/*
 * Exposes five page-scoped String variables describing the currently selected navigation node and
 * its content node to the tag body. doStartTag reads the selection from the request's ModelUtil
 * and records the navigation node's object ID and the content node's ID and type. It asks the
 * unique-names mapping service for a GUID string for the name attribute and derives a composition
 * ID from the request and that GUID. Only when that composition ID is non-empty are the values
 * stored under the constants and the body included. The nested TEI class declares the same five
 * names as String scripting variables, and resetCustomAttributes restores the empty defaults.
 */
package com.ibm.wps.portlets.admin.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.services.ServiceManager;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class AdminLinkInfoTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger cLogger = LogManager.getLogManager().getLogger(AdminLinkInfoTag.class);

    /**
     * Each value starts as an empty string, so a value that no lookup overwrites is published as
     * "" rather than null; resetCustomAttributes restores these same defaults.
     */
    private String iContentNode = "";
    private String iContentNodeID = "";
    private String iContentNodeTypeString = "";
    private String iCompositionNode = "";
    private String iNavigationNode = "";
    /**
     * Tag attribute set through setName and passed unchanged to getGUIDString, so the published
     * wpsContentNode value comes from this name, not from the selected node.
     */
    private String name = null;
    

    /**
     * Page-scope attribute names written by doStartTag; they must match the names declared in TEI,
     * or the body's scripting variables would not pick up the values.
     */
    public static final String CONTENT_NODE = "wpsContentNode";
    public static final String CONTENT_NODE_ID = "wpsContentNodeID";
    public static final String CONTENT_NODE_TYPE_STRING = "wpsContentNodeTypeString";
    public static final String COMPOSITION_NODE = "wpsCompositionNode";
    public static final String NAVIGATION_NODE_ID = "wpsNavigationNodeID";

    /*
     * Start tag. (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        if (cLogger.isLogging(111)) {
            cLogger.entry(111, "doStartTag");
        }
        try {
            ContentNode contentNode = null;
            
            // get the content node from the request scoped ModelUtil
            if (contentNode == null) {
            	// Without a ModelUtil, a selection model or a selected node, contentNode stays
            	// null and the method falls through to SKIP_BODY.
            	ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
                if (modelUtil != null)
                {
    		        NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
    		        if (null != selectionModel) {
    		        	NavigationNode selectedNode = (NavigationNode) selectionModel.getSelectedNode();
	                	if (selectedNode != null) {
	                		contentNode = selectedNode.getContentNode();
                            // also set the ID for the selected navigation node
	                		ObjectID oid = ((IdentifiableNavigationNode)selectedNode).getObjectID();
	                		iNavigationNode = AdminPortletUtils.getStringObjectID(oid);
	                    }
                    }
                }
            }
           
            if (contentNode != null) {
                AdminUniqueNamesMappingService aunms = (AdminUniqueNamesMappingService)ServiceManager.getService(AdminUniqueNamesMappingService.class, true);
                ObjectID contentNodeID = contentNode.getObjectID();
                // String form of the content node's object ID, produced by the same helper used
                // for the navigation node ID.
                iContentNodeID = AdminPortletUtils.getStringObjectID(contentNodeID);
                iContentNode = aunms.getGUIDString(name);
                ContentNodeType contentNodeType = contentNode.getContentNodeType();
                if (contentNodeType != null) {
                    // If the node has no type, the field keeps its previous value, which is ""
                    // after a reset.
                    iContentNodeTypeString = contentNodeType.toString();
                }
                // Derived from the request and the GUID string obtained from name, so a different
                // name attribute can change whether the body is shown at all.
                iCompositionNode = AdminPortletUtils.getStringControlObjectID(pageContext.getRequest(), iContentNode);
                // An empty composition ID skips the body before any page attribute is set, so the
                // body never sees a partial set of values.
                if(iCompositionNode.equals("")){
                	return SKIP_BODY;
                } else {                
                    // now set the page scoped variables 
                    if (iContentNode != null) {
                        // Each of the five attributes receives either its field value or "", so
                        // the body always reads a non-null String.
                        pageContext.setAttribute(CONTENT_NODE, iContentNode);
                    } else {
                        pageContext.setAttribute(CONTENT_NODE, "");
                    }
                                            
                    if (iContentNodeID != null) {
                        pageContext.setAttribute(CONTENT_NODE_ID, iContentNodeID);
                    } else {
                        pageContext.setAttribute(CONTENT_NODE_ID, "");
                    }
            
                    if (iContentNodeTypeString != null) {
                        pageContext.setAttribute(CONTENT_NODE_TYPE_STRING, iContentNodeTypeString);
                    } else {
                        pageContext.setAttribute(CONTENT_NODE_TYPE_STRING, "");
                    }
                    
                    if (iCompositionNode != null) {
                        pageContext.setAttribute(COMPOSITION_NODE, iCompositionNode);
                    } else {
                        pageContext.setAttribute(COMPOSITION_NODE, "");
                    }
                   
                    if (iNavigationNode != null) {
                        pageContext.setAttribute(NAVIGATION_NODE_ID, iNavigationNode);
                    } else {
                        pageContext.setAttribute(NAVIGATION_NODE_ID, "");
                    }
                    
                    if (cLogger.isLogging(111)) {                
                        cLogger.exit(111, "doStartTag", "iContentNode: " + iContentNode + 
                                                                "  iContentNodeID: " + iContentNodeID +
                                                                "  iContentNodeTypeString: " + iContentNodeTypeString +
                                                                "  iCompositionNode: " + iCompositionNode + 
                                                                "  iNavigationNode: " + iNavigationNode);
                    }
                    
                    // The body is evaluated with all five variables in page scope.
                    return EVAL_BODY_INCLUDE;
                }
                
            }
        } catch (Throwable t) {
            // Any failure in the lookups, including the cast or the service call, is logged here
            // and control falls through to SKIP_BODY.
            cLogger.message(111, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        if (cLogger.isLogging(111)) {
            cLogger.exit(111, "doStartTag",
                    "failed to get values for content node -> SKIP_BODY");
        }
        // Reached when no content node was found or after an exception.
        return SKIP_BODY;
    }


    public void setName (String aName) {
    	name = aName;
    }

    /**
     * Clears the name attribute and returns every derived value to "", so values from an earlier
     * use of this handler cannot leak into the next.
     */
    public void resetCustomAttributes() {
        name = null;
        iContentNode = "";
        iContentNodeID = "";
        iContentNodeTypeString = "";
        iCompositionNode = "";
        iNavigationNode = "";
    }    
    
    /**
     * Declares the variables as NESTED, so JSP code sees them only between the start and end tags,
     * matching the EVAL_BODY_INCLUDE path of doStartTag.
     */
    public static class TEI extends TagExtraInfo {
        
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            List vi = new LinkedList();
            
            
            vi.add(new VariableInfo("wpsContentNode", String.class.getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo("wpsContentNodeID", String.class.getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo("wpsContentNodeTypeString", String.class.getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo("wpsCompositionNode", String.class.getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo("wpsNavigationNodeID", String.class.getName(), true, VariableInfo.NESTED));

            // Passing a sized array makes toArray return a VariableInfo[] instead of an Object[].
            return (VariableInfo[])vi.toArray(new VariableInfo[vi.size()]);
        }
    }
    
}
