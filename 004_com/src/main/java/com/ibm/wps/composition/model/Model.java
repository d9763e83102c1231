package com.ibm.wps.composition.model;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.composition.model.impl.MenuItemNodeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangeExpandState;
import com.ibm.wps.engine.commands.ChangeSelection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;

/** 
 * <p>
 * Model is an iterator-based model for the content-tree.
 * For a given request, Model can be generated to view a particular
 * branch of that content-tree.
 * 
 * Clients then have ability to navigate that branch.
 * In particular, clients can retrieve the following:
 * - list of sub-nodes
 * - select and expand URLs
 * - selection and expansion information (ie. boolean states)
 * - description and name of node
 *
 * </p>
 */
public class Model {

    private static final String COPYRIGHT =
        (
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.");
        
    // logger
    private static final Logger iLogger = LogManager.getLogManager().getLogger(Model.class);
    
    
    //////////////////////////////////////////////
    //		State variables
    //////////////////////////////////////////////
    protected Composition iComposition;
    protected Component iCurrent;
    protected RunData iRunData;
    /**
     * Stays null until the first non-null filter is added.
     */
    protected List iFilterList = null;
    
    
    
    //////////////////////////////////////////////
    //		Public methods
    //////////////////////////////////////////////
    public Node getCurrent() {
        return iCurrent;
    }



    public Node getRoot() {
        return iCurrent;
    }


    /**
     * returns a boolean value indicating if the node has an URL that indicates
     * expand/collapse state
     *
     */
    public boolean hasExpandURL(Node aNode) {

        // True only if at least one child passes the filters. A node whose children are all
        // filtered out gets no expand URL.
        NodeIterator it = getChildren(aNode);
        boolean rc = it.hasNext();
        
        if (iLogger.isLogging(112)) {
          iLogger.text(112, "hasExpandURL()", "called for node " + aNode + ", returns " + rc);
        }
        return rc;
    }
    
    

    /**
     * Return a NodeIterator for the node children.
     * Recall that iterator might be subject to filtering.
     *
     */
    public NodeIterator getChildren(Node aNode) {
        // A fresh iterator on every call. A null filter list means no filtering.
        return new NodeIterator(aNode.getChildren(iRunData), iFilterList);
    }



    /**
     * returns true if node represents the currently
     * selected composite node
     *
     */
    public boolean isSelected(Node aNode) {
        boolean rc = false;
        // Only layered containers count as selected, and only relative to the current element's
        // ID. Every other node gives false.
        if (aNode instanceof LayeredContainer) {
            rc = Tracker.isSelected(iRunData, iCurrent.getID(), ((Component) aNode).getID());
        }
        if (iLogger.isLogging(112)) {
          iLogger.text(112, "isSelected()", "called for node " + aNode + ", returns " + rc);
        }
        return rc;
    }



    /**
     * returns the tracked expansion state of the node,
     * falling back to the node's default-state
     *
     */
    public boolean isExpanded(Node aNode) {

        // Tracked state is keyed by node ID plus parent component ID. When nothing is tracked, the
        // node's default state applies.
        boolean rc = Tracker.isExpanded(iRunData, aNode.getNodeID(), aNode.getParentComponentID(), aNode.getDefaultState());
        if (iLogger.isLogging(112)) {
          iLogger.text(112, "isExpanded()", "called for node " + aNode + ", returns " + rc);
        }
        return rc;
    }
    


    /**
     * returns the name of the node
     *
     */
    public String getName(Node aNode) {
        return "";
    }
    
    
    
    /**
     * returns the title of the node
     *
     */
    public String getTitle(Node aNode) {
        return aNode.getTitle(iRunData);
    }

    
    
    /**
     * returns the description of the node
     *
     */
    public String getDescription(Node aNode) {
        return aNode.getDescription(iRunData);
    }
    
    
    
    /**
     * width attribute of the component
     *
     */
    public String getWidth(Node aNode) {
        // Throws ClassCastException if the node is not a Component.
        return ((Component)aNode).getWidth();
    }
    
    
    
    /**
     * returns a boolean value indicating if the node has an URL which sets
     * selection state
     *
     */
    public Boolean hasSelectURL(Node aNode) {
        if (iLogger.isLogging(112)) {
          iLogger.entry(112, "hasSelectURL()", aNode);
        }

        // Stays null for nodes that are neither layered containers nor menu items, so callers get
        // three possible outcomes: true, false or null.
        Boolean rc = null;
        if (aNode instanceof LayeredContainer) {
            rc = ((LayeredContainer) aNode).hasSelectableContent(iRunData.getMarkupName(), iRunData.getClientContext());

            if (iLogger.isLogging(112)) {
              iLogger.text(112, "hasSelectURL()", "type = LayeredContainer");
            }

        } else if (aNode instanceof MenuItemNodeImpl) {
            // menu items
            if (iLogger.isLogging(112)) {
              iLogger.text(112, "hasSelectURL()", "type = menu");
            }
            
            // Menu items are always treated as selectable.
            rc = new Boolean(true);
        }
        if (iLogger.isLogging(112)) {
          iLogger.exit(112, "hasSelectURL()", rc);
        }
        return rc;
    }



    /**
     * returns the select URL for the node
     *
     */
    public String getSelectURL(Node aNode) {

        String result = null;

        if (iLogger.isLogging(112)) {
          iLogger.entry(112, "getSelectURL()", aNode);
        }

        if (aNode instanceof LayeredContainer) {
            LayeredContainer child = (LayeredContainer) aNode;             
            String childurl = null;

            ContentNode contentNode = child.getContentNode();
            
            /**
             * SPECIFIED URL (only branch that produces childurl result)
             * 
             * This determination is based solely on the content node type of the contentNode returned.
             */
            if (contentNode != null && 
                (contentNode.getContentNodeType() == ContentNodeType.EXTERNALURL 
                || contentNode.getContentNodeType() == ContentNodeType.INTERNALURL)) {
                // This cast relies on the EXTERNALURL or INTERNALURL type check above. The URL is
                // looked up for the request's markup.
                childurl = ((ContentURL) contentNode).getURL(iRunData.getMarkupName());
            }

            // A null or empty configured URL falls back to a selection URL, so a URL node with a
            // blank URL still gets a link.
            if (childurl == null || childurl.length() <= 0) {
                // determine page-root and page-target
                // walk up to the outermost layered container above node
                LayeredContainer root = child;
                // Stops at the first parent that is not a layered container, including a null
                // parent. For example, if page A holds container B and B holds C, the root for C
                // is A.
                while (root.getParent() instanceof LayeredContainer) {
                    root = (LayeredContainer) root.getParent();
                };

                if (iLogger.isLogging(112)) {
                  iLogger.text(112, "getSelectURL()", "type = page root = " + root.getID());
                }

                // The selection URL names both the page root and the node being selected within
                // it.
                result = ChangeSelection.getURL(iRunData, root.getID(), child.getID()).toString();
            } else {
                /**
                 * SPECIFIED URL
                 */
                result = childurl;

                if (iLogger.isLogging(112)) {
                  iLogger.text(112, "getSelectURL()", "type = URL ref = " + childurl);
                }
            }
        } else if (aNode instanceof MenuItemNodeImpl) {
            MenuItemNodeImpl menuNode = (MenuItemNodeImpl)aNode;

            if (iLogger.isLogging(112)) {
              iLogger.text(112, "getSelectURL()", "type= menu name = " +  menuNode.getName());
            }
            
            // Menu items use their own URL as is.
            result = menuNode.getURL();
        }
        
        if (iLogger.isLogging(112)) {
          iLogger.exit(112, "getSelectURL()", result);
        }
        
        return result;
    }



    /**
     * returns the expand URL for the node
     *
     */
    public String getExpandURL(Node aNode) {

        if (iLogger.isLogging(112)) {
          iLogger.entry(112, "getExpandURL()", aNode);
        }
        
        String result = null;
        // The URL flips the current state. An expanded node gets a URL with FALSE (collapse), and
        // a collapsed one gets TRUE (expand).
        if (Tracker.isExpanded(iRunData, aNode.getNodeID(), aNode.getParentComponentID(), aNode.getDefaultState())) {
            if (iLogger.isLogging(112)) {
              iLogger.text(112, "getExpandURL()", "type=expanded");
            }

            result = ChangeExpandState.getURL(iRunData, aNode.getNodeID(), aNode.getParentComponentID(), Boolean.FALSE, aNode.getDefaultState()).toString();
        } else {
            if (iLogger.isLogging(112)) {
              iLogger.text(112, "getExpandURL()", "type=collapsed");
            }

            result = ChangeExpandState.getURL(iRunData, aNode.getNodeID(), aNode.getParentComponentID(), Boolean.TRUE, aNode.getDefaultState()).toString();
        }
        if (iLogger.isLogging(112)) {
          iLogger.exit(112, "getExpandURL()", result);
        }
        
        return result;
    }


	public String getFragmentIdentifier(Node aNode)
	{
		return aNode.getFragmentIdentifier();
	}


    /**
     * renders the component represented by the node
     *
     */
    public void render(Node aNode) throws IOException {
        ((Component)aNode).render(iRunData);
    }
    
    

    /**
     * adds a filter to the model
     *
     */
    public void addFilter(NodeFilter aFilter) {
        // Null filters are ignored, and the list is only created when the first filter arrives.
        if (aFilter != null) {
            if (iFilterList == null) {
                iFilterList = new ArrayList();
            }
            iFilterList.add(aFilter);
        }
    }
    
    
    
    /**
     * Create a new model using the indicated request
     *
     */
    public static Model from(ServletRequest aRequest) {

        return new Model(aRequest);
    }



    public static Integer getNavCompatibilityMaxLevel(ServletRequest aRequest) {
        // Null when the attribute is absent. Throws ClassCastException if the attribute holds
        // something other than an Integer.
        return (Integer)aRequest.getAttribute("com.ibm.wps.navigation.compatibility.max.level");
    }

    public static void resetNavCompatibilityMaxLevel(ServletRequest aRequest) {
        aRequest.removeAttribute("com.ibm.wps.navigation.compatibility.max.level");
    }
    
    
    
    ////////////////////////////////////////////////////
    //          Protected methods
    ////////////////////////////////////////////////////
    
    
    /**
     * Constructor
     *
     */
    protected Model(ServletRequest aRequest) {

        // Composition and current element both come from request-scoped attributes. The casts fail
        // if those attributes hold other types.
        iRunData = RunData.from(aRequest);
        iComposition = (Composition) iRunData.getAttribute("com.ibm.wps.composition");
        iCurrent = (Component) iRunData.getAttribute("com.ibm.wps.composition.element");
    }

}
