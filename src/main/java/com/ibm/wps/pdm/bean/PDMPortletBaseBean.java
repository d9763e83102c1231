/*
 * Builds the per-request folder-tree state for the portlet views. init first calls
 * PDMBaseBean.init. It then takes the tree state string from the request or, failing that, from
 * the bean stored under the session attribute "currBean". It stores the view's UI template in the
 * session under the view name and calls initTree last. initTree decides whether the tree is shown
 * and takes its graph either from Options or from PDMUtils.updateTreeControl. The protected list
 * helpers gather folders, content items, special folder keys and saved query views beneath a Base
 * parent.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class PDMPortletBaseBean
extends PDMBaseBean
implements Serializable
{
    //  LOGGING
    private static final Log log = LogFactory.getLog(PDMPortletBaseBean.class);

    private List folders = null;
    /**
     * Tree state string carried across requests; init sets it from the request parameter
     * reqTreeStateStr or copies it from the session's current bean.
     */
    private String stateString = null;

    /**
     * Tree graph chosen by initTree; it stays null when the tree is hidden and Options supplies no
     * graph.
     */
    private com.ibm.dm.view.DataViewContainer treeDataViewContainer = null;

    /**
     * Creates a new PDMPortletBaseBean.Options object so that its instance can be set with specific options
     * needed for initializing a bean.
     * 
     * @return PDMPortletBaseBean.Options
     */
    public static PDMBaseBean.Options createOptions() {
        // The return type is declared as PDMBaseBean.Options, so callers cast it to
        // PDMPortletBaseBean.Options to reach the tree-graph and default-folder setters.
        return new Options();
    }

    protected PDMPortletBaseBean() {
    }

    /**
     * Retrieves the content items under the parent, together with all folders beneath those items
     * 
     * @param parent
     */
    protected List getContentItems(
        com.ibm.dm.base.Base parent) {
 
        List contentItemList = new ArrayList();

        List children = parent.getBaseObjects(com.ibm.dm.content.ContentItem.class);

        for (int i = 0; i < children.size(); i++) {
            com.ibm.dm.content.ContentItem child =
                (com.ibm.dm.content.ContentItem) children.get(i);
            // Folders beneath each item are added first and the direct items are appended after
            // the loop, so nested folders come before items. Example: items A and B, where A holds
            // folder F and F holds G, gives G, F, A, B.
            contentItemList.addAll(getFolders(child));
        }

        contentItemList.addAll(children);

        return contentItemList;        
    }

    /**
     * Retrieves all sub-folders, if any, of the selected parent folder, descending recursively
     * 
     * @param parent
     */
    protected List getFolders(
        com.ibm.dm.base.Base parent) {
 
        List folderList = new ArrayList();

        List children = parent.getBaseObjects(com.ibm.dm.base.Folder.class);

        for (int i = 0; i < children.size(); i++) {
            com.ibm.dm.base.Folder child =
                (com.ibm.dm.base.Folder) children.get(i);
            // Descendants are added before their parent folder, giving a depth-first post-order.
            // Example: X holds Y and Y holds Z, so the list for X's parent is Z, Y, X.
            folderList.addAll(getFolders(child));
        }

        folderList.addAll(children);

        return folderList;        
    }

    /**
     *   This method is used to obtain a list of special folders to display in the folder tree. 
     *   If the selected folder is at the root folder "/", special folders to be displayed include
     *   All Documents, Tasks, Locked Documents if locking is enabled and a second Tasks folder
     *   if workflow is active.
     *    
     * @param ppe
     * @param currFolder
     */
    protected List getSpecialFolders(PDMPortletEnvironment ppe, 
                                     com.ibm.dm.base.Base currFolder) {

        List specialFolderList = new ArrayList();
        
        // Only the root path "/" yields entries; a null folder or null model path gives an empty
        // list. The order is AllDocuments, then LockedDocuments when locking is active, then
        // Tasks, then Tasks2 when workflow is active.
        if (currFolder != null 
            && currFolder.getModelPath() != null 
            && currFolder.getModelPath().equals("/")) {
            specialFolderList.add(":FolderAllDocuments");
            // Add Locked Documents if it is turned-on
            if (ppe.isLockingActive()) {
                if (log.isDebugEnabled()) {
                    log.trace("getSpecialFolders", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                              "adding locked docs to the specialFolderList" );
                }
                specialFolderList.add(":FolderLockedDocuments");
            }
            specialFolderList.add(":FolderTasks");
            if (ppe.isWorkflowActive()) {
                specialFolderList.add(":FolderTasks2");
            }
        }
 
        return specialFolderList;        
    }

    /**
     * Retrieves all saved query view sub-folders, if any, of the parent when it is the root folder
     * 
     * @param parent
     */
    protected List getQueryViewFolders(
        com.ibm.dm.base.Base parent) {
 
        List queryViewFolderList = new ArrayList();

        // Entries come only when the parent's model path is "/". The recursive call on each
        // UserView child adds entries only if that child's own model path is also "/".
        if (parent.getModelPath().equals("/")) {

            List children = parent.getBaseObjects(com.ibm.dm.content.UserView.class);

            for (int i = 0; i < children.size(); i++) {
                com.ibm.dm.content.UserView child =
                    (com.ibm.dm.content.UserView) children.get(i);
                queryViewFolderList.addAll(getQueryViewFolders(child));
            }

            queryViewFolderList.addAll(children);
        }

        return queryViewFolderList;        
    }
    
    public String getStateStringForTree() {
        return stateString;
    }
    
    public com.ibm.dm.view.DataViewContainer getTreeDataGraph() {
        return treeDataViewContainer;
    }
    
    protected void init(
        PortletRequest portalRequest,
        PortletConfig portalConfig,
        String viewName,
        Options options) 
    throws Exception {
        
        // The base bean is initialised before any tree state is read.
        super.init(portalRequest);
        
        PortletSession pSession = 
            portalRequest.getPortletSession();
        
        PDMPortletBaseBean currBean = (PDMPortletBaseBean) 
        pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe =
            (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
        
        // A state string on the request takes priority. The previous bean's string is copied only
        // when no state has been set yet, so the tree keeps its expansion across requests.
        String stateStr = portalRequest.getParameter("reqTreeStateStr");
        if (stateStr != null) {
            setStateStringForTree(stateStr);
        }
        if (currBean != null) {
            if (this.getStateStringForTree() == null) {
                this.setStateStringForTree(currBean.getStateStringForTree());
            }
        }
        com.ibm.wps.pdm.ui.UITemplate uiTemplate = 
            UIContextUtil.getUITemplate(ppe, portalRequest, pSession ,viewName);
        // The template is stored under the view name itself as the session key; for example,
        // PDMProjectBean uses "Standard".
        pSession.setAttribute(viewName, uiTemplate);
        
        // Runs last because initTree needs the template resolved just above.
        this.initTree(portalRequest, uiTemplate, options);
    }
    
    protected void initTree(PortletRequest pRequest,
                            com.ibm.wps.pdm.ui.UITemplate uiTemplate, 
                            Options options)
    throws DMServiceException {
        PortletSession pSession = 
            pRequest.getPortletSession();
        
        PDMPortletEnvironment ppe =
            (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
        
        boolean isTreeShown = true;
        // The tree is shown only when the template is navigable and the environment enables the
        // folder tree. Within that, only a session attribute "pdmIsTreeShown" equal to the string
        // "false" hides it; a missing or other value keeps it shown.
        if (uiTemplate.isNavigable() && ppe.isShowFolderTree()) {
            if (pSession.getAttribute("pdmIsTreeShown") != null) {
                if (pSession.getAttribute("pdmIsTreeShown").equals("false")) {
                    isTreeShown = false;
                }
            }
        } else {
            isTreeShown = false;
        }
        if (log.isDebugEnabled()) {
            log.trace("initTree",
                      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                      "is tree shown = " + isTreeShown);
        }

        if (isTreeShown) {
            // With no preset graph, the graph is built from the current request and this bean.
            if (options.getTreeDataGraph() == null) {
                if (log.isDebugEnabled()) {
                    log.trace("initTree",
                              com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                              "setting tree graph to the current folder graph");
                }
                setTreeDataGraph(PDMUtils.updateTreeControl(pRequest,  
                                                            pSession, 
                                                            this));
            }
            else {
                if (log.isDebugEnabled()) {
                    log.trace("initTree",
                              com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                              "setting tree graph to the specified tree");
                }
                
                setTreeDataGraph(options.getTreeDataGraph());
            }
        }
        else {
            // Even when the tree is hidden, a preset graph is still stored. Otherwise the field is
            // left unchanged, which is null on a new bean.
            if (options.getTreeDataGraph() != null) {
                if (log.isDebugEnabled()) {
                    log.trace("initTree",
                              com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                              "setting tree graph to the specified tree");
                }
                setTreeDataGraph(options.getTreeDataGraph());
            }
        }   
    }
    
    public void setStateStringForTree(String string) {
        stateString = string;
    }
    
    public void setTreeDataGraph(com.ibm.dm.view.DataViewContainer treeDataViewContainer) {
        this.treeDataViewContainer = treeDataViewContainer;
    }
    
    /**
     * Settings handed to init; obtain an instance through createOptions, since the constructor is
     * protected.
     */
    public static class Options
    extends PDMBaseBean.Options {
        /**
         * When non-null, initTree uses this graph instead of building one.
         */
        private com.ibm.dm.view.DataViewContainer treeDataViewContainer = 
            null;
        private String defaultFolderPath = null;
        
        protected Options() {
        }
        
        public com.ibm.dm.view.DataViewContainer getTreeDataGraph() {
            return treeDataViewContainer;
        }
        
        public void setTreeDataGraph(com.ibm.dm.view.DataViewContainer dataViewContainer) {
            treeDataViewContainer = dataViewContainer;
        }
        
        public String getDefaultFolderPath() {
            return defaultFolderPath;
        }
        
        public void setDefaultFolderPath(String string) {
            this.defaultFolderPath = string;
        }
    }
}
