package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.sua.RequiredAuthLevelProvider;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.sua.StepUpConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The required Auth Level provider retrieves the necessary authentication level for a content page comprising several portlets.
 * It descends the model tree for the content node containing the portlet elements and returns the highest authentication level 
 * applied for this portlet and thus the content page.
 * 
 */
public class RequiredAuthLevelProviderImpl implements RequiredAuthLevelProvider {
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    /** Contains the logger */
    private static final Logger m_logger = LogManager.getLogManager().getLogger(RequiredAuthLevelProviderImpl.class);

    /** Content model home */
    private ContentModelHome m_cmHome = null;

    /** Navigation selection home */
    private NavigationSelectionModelHome m_nsmHome = null;

    /**
     * @see com.ibm.wps.auth.sua.RequiredAuthLevelProvider#init()
     */
    public void init() throws Exception {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "init");
        }

        // Retrieve model homes
        Context ctx = new InitialContext();
        // Both model homes must be looked up here before getRequiredAuthLevel or getContentPage is
        // called, since those methods dereference them.
        m_cmHome = (ContentModelHome) ctx.lookup("portal:service/model/ContentModel");
        m_nsmHome = (NavigationSelectionModelHome) ctx.lookup("portal:service/model/NavigationSelectionModel");

        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "init");
        }
    }

    /**
     * @see com.ibm.wps.auth.sua.RequiredAuthLevelProvider#getRequiredAuthLevel(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public int getRequiredAuthLevel(HttpServletRequest request, HttpServletResponse response) throws ModelException,
            AuthorizationDataException, SUAAdminException {
        boolean entryExitLogging = m_logger.isLogging(110);
        boolean debugLogging = m_logger.isLogging(111);
        if (entryExitLogging) {
            m_logger.entry(110, "getRequiredAuthLevel", request, response);
        }

        // Initialize return param. Set to invalid value per default.
        int result = -1;
        Iterator it;

        // Retrieve content page which shall be used to determine authentication requirement
        ContentPage cPage = getContentPage(request, response);
        // When no content page is selected, 0 is returned instead of the -1 default, meaning no
        // step-up is enforced.
        if (cPage == null) {
            if (entryExitLogging) {
                m_logger.text(110, "getRequiredAuthLevel", "No content page selected. No step-up authentication enforcement.");
            }
            if (entryExitLogging) {
                m_logger.exit(110, "getRequiredAuthLevel", 0);
            }
            return 0;
        }

        // Check whether page itself defines the authentication strength required
        ObjectID contentPageOID = (cPage).getObjectID();
        if (entryExitLogging) {
            m_logger.text(110, "getRequiredAuthLevel", "Encountered portal page with ObjectID " + contentPageOID);
        }
        // Despite the name, this list collects the ObjectIDs of both the page and portlet
        // definitions that have no usable level. It only feeds the default-level lookup below.
        List dynamicPages = new ArrayList();
        AuthLevelConfig instanceAuthLevel = null;
        int instanceAuthWeight = -1;
        instanceAuthLevel = StepUpConfig.getAuthLevelByResource(contentPageOID);
        if (instanceAuthLevel != null) {
            instanceAuthWeight = instanceAuthLevel.getWeight();
        }
        // A level counts as usable only if a config exists, its weight is not -1, and a level with
        // that strength is registered. Anything else falls back to the dynamic default.
        if (instanceAuthLevel == null || instanceAuthWeight == -1 || StepUpConfig.getAuthLevelByStrength(instanceAuthWeight) == null) {
            dynamicPages.add(contentPageOID);
            if (debugLogging) {
                m_logger.text(111, "getRequiredAuthLevel", "Page " + contentPageOID
                        + " without valid authentication level requirement. Dynamic default authentication level applies.");
            }
        } else {
            result = instanceAuthWeight;
            if (debugLogging) {
                m_logger.text(111, "getRequiredAuthLevel", "Required authentication level set to page requirement which is "
                        + instanceAuthWeight);
            }
        }

        // Check all portlet definitions on this page
        it = getAllPortletDefinitionsOIDs(request, response, cPage).iterator();
        while (it.hasNext()) {
            final ObjectID portletDefinitionOID = (ObjectID) it.next();
            if (debugLogging) {
                m_logger.text(111, "getRequiredAuthLevel",
                        "Encountered portlet definition with ObjectID " + portletDefinitionOID);
            }
            // instanceAuthWeight may still hold the previous resource's weight. This is harmless
            // because a null level is tested first and sends the resource to the default path.
            instanceAuthLevel = StepUpConfig.getAuthLevelByResource(portletDefinitionOID);
            if (instanceAuthLevel != null) {
                instanceAuthWeight = instanceAuthLevel.getWeight();
            }
            if (instanceAuthLevel == null || instanceAuthWeight == -1 || StepUpConfig.getAuthLevelByStrength(instanceAuthWeight) == null) {
                dynamicPages.add(portletDefinitionOID);
                if (debugLogging) {
                    m_logger.text(111, "getRequiredAuthLevel", "Portlet definition " + portletDefinitionOID
                            + " without valid authentication level requirement. Dynamic default authentication level " + "applies.");
                }
            } else {
                // The result is the highest usable weight across the page and all its portlet
                // definitions; lower ones never reduce it.
                if (instanceAuthWeight > result) {
                    result = instanceAuthWeight;
                    if (debugLogging) {
                        m_logger.text(111, "getRequiredAuthLevel",
                                "Required authentication level set to portlet requirement which is " + instanceAuthWeight);
                    }
                }
            }
        }

        // The dynamic default is consulted only when some resource lacked a usable level and the
        // result is still below the weight of "authenticated". It can raise the result but never
        // lower it. For example, with "authenticated" at weight 10 and an explicit maximum of 5, a
        // default of 10 lifts the result to 10.
        if (!dynamicPages.isEmpty()) {
            if (result < StepUpConfig.getAuthLevelByName("authenticated").getWeight()) {
                int defaultAuthLevel = StepUpConfig.getDefaultAuthLevelStrength(dynamicPages);
                if (defaultAuthLevel > result) {
                    result = defaultAuthLevel;
                }
            }
        }

        if (entryExitLogging) {
            m_logger.exit(110, "getRequiredAuthLevel", result);
        }
        return result;
    }

    /**
     * Retrieves the content page which shall be used to evaluate the necessary authentication level.
     * 
     * @param + request (of the query)
     * @param + response (of the query)
     * @return + selected content page
     */
    private ContentPage getContentPage(HttpServletRequest request, HttpServletResponse response) throws ModelException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getContentPage");
        }

        // Retrieve selected navigation node for current request and response
        NavigationNode selectedNavigationNode = (NavigationNode) m_nsmHome.getNavigationSelectionModelProvider()
                .getNavigationSelectionModel(request, response).getSelectedNode();

        // Get the content page out of the navigation node
        ContentPage cPage = null;
        // A missing selection, or a selected node whose content node is not a ContentPage, yields
        // null. The caller maps that to level 0.
        if (selectedNavigationNode != null) {
            ContentNode cNode = selectedNavigationNode.getContentNode();
            if (cNode instanceof ContentPage) {
                cPage = (ContentPage) cNode;
            } else if (m_logger.isLogging(110)) {
                m_logger.text(110, "getContentPage", "Selected content node is not a content page.");
            }
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getContentPage", cPage);
        }
        return cPage;
    }

    /**
     * Returns a list containing the ObjectIDs of all portlet definitions on a given page.
     * 
     * @param + request (of the query)
     * @param + response (of the query)
     * @param + page
     * @return List
     */
    private final List getAllPortletDefinitionsOIDs(HttpServletRequest request, HttpServletResponse response, ContentPage page)
            throws ModelException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getAllPortletDefinitionsOIDs");
        }

        // Collect the portlets on the page
        ArrayList portletDefinitionOIDs = new ArrayList();
        ArrayList contentPagePortlets = getPortletsOnPage(m_cmHome.getContentModelProvider().getContentModel(request, response), page);

        // Check whether there are portlets available on the content page
        if (contentPagePortlets != null) {
            Iterator portletsIterator = contentPagePortlets.iterator();

            // Iterate through possible portlets
            PortletWindow pw = null;
            PortletDefinition pd = null;
            // One entry is added per portlet window, so a definition placed twice on a page
            // appears twice. Duplicates do not change the maximum computed by the caller.
            while (portletsIterator.hasNext()) {
                pw = (PortletWindow) portletsIterator.next();
                pd = pw.getPortletDefinition();
                portletDefinitionOIDs.add(pd.getId());
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "getAllPortletDefinitionsOIDs", "Encountered portlet definition with ObjectID " + pd.getId());
                }
            }
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getAllPortletDefinitionsOIDs", portletDefinitionOIDs);
        }
        return portletDefinitionOIDs;
    }

    /**
     * Collects all portlet windows on the given content page.
     * 
     * @param + anyCM
     * @param + contentPage
     * 
     * @return list Portlets
     */
    private ArrayList getPortletsOnPage(ContentModel anyCM, ContentPage contentPage) throws ModelException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getPortletsOnPage");
        }

        // Initialize
        ArrayList result = new ArrayList();
        LayoutModel layoutModel = anyCM.getLayoutModel(contentPage);

        // Traverse through the content model tree
        if (layoutModel != null) {
            collectPortlets(layoutModel, layoutModel.getRoot(), result);
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getPortletsOnPage", result);
        }
        return result;
    }

    /**
     * Recursively collects all portlet windows on the content page, after the root of the content model tree has been determined.
     * 
     * @param + cm
     * @param + cmNode
     * @param + result
     */
    private void collectPortlets(LayoutModel cm, Object cmNode, ArrayList result) throws ModelException {
        // Portlet windows are collected as leaves, and their children are not visited. Other nodes
        // are descended depth-first, and null nodes are skipped.
        if (cmNode instanceof PortletWindow) {
            result.add(cmNode);
        } else if (cmNode != null && cm.hasChildren(cmNode)) {
            // Collect all child elements by traversing the content model tree
            Iterator children = cm.getChildren(cmNode);
            while (children.hasNext()) {
                collectPortlets(cm, children.next(), result);
            }
        }
    }
}
