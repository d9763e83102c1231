/*
 * Builds a Directory tree from the folder hierarchy in a portlet bean's tree data graph.
 * ReadFolderTree takes the base object stored under "/" and passes it to the five-argument
 * getDirectory, which creates the root node with the given title. For the folder view only, that
 * method adds special folders and query-view folders as the root's first children. Real subfolders
 * are then sorted by name and handed to the two-argument getDirectory, which recurses through each
 * lower level the same way but adds no special entries. Each node's id is the encoded model path
 * of its source object, or an encoded fixed key for the special folders.
 */
package com.ibm.wps.pdm.odcbf;

import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMPortletBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.FolderComparatorAscending;
import com.ibm.wps.pdm.util.PDMUtils;

import java.util.Collections;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class PDMFolderTree {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Log
	private static final Log log =
			LogFactory.getLog(PDMFolderTree.class);
	
    /**
     * @param base Base object.
     * @param title Title to be used as a title for the directory.
     */
    private static Directory getDirectory(Base base, String title, PDMPortletBaseBean bean, PortletRequest pRequest, PDMPortletEnvironment ppe) {
        
        // Create Directory for base.
        Directory dir = new Directory(PDMUtils.encodeInternal(base.getModelPath()), title, null);
        
        // Special and query view folders are only shown for the folder view.
        if (PDMViewBean.class.isInstance(bean)) {
	        // Runs only when the bean is a view bean whose requested action is absent or is
	        // exactly "/viewFolder", because matches must match the whole string; other beans get
	        // a plain folder tree.
	        if (((PDMViewBean)bean).getReqAct() == null || ((PDMViewBean)bean).getReqAct().matches("/viewFolder")) {
				// Special folders are added before query views, and both come before the real
				// subfolders, so they head the root's children list.
				addSpecialFoldersToDirectory(dir, pRequest, ppe);
				addQueryViewFoldersToDirectory(base, dir);
		    }
        }
        
        // Get Sub-Folders.
        List folderList = base.getBaseObjects(Folder.class);
        
        // Sort list of base objects (Folder objects).
        FolderComparatorAscending compare = new FolderComparatorAscending("name");
        // Sorts the returned list in place by the comparator's "name" key, so subfolders appear in
        // ascending order.
        Collections.sort( folderList, compare );
        
        // Sub-Folders.
        for (int i = 0; i < folderList.size(); i++){
            Folder child = (Folder) folderList.get(i);
            // The call links the child into dir itself, so its return value is not needed here.
            getDirectory(child, dir);
        }
        return dir;
    }
    
    /**
     * @param base Base object the directory is created for.
     * @param parent Directory the new directory is added to.
     */
    private static Directory getDirectory(Base base, Directory parent){
        
        // Create Directory for base.
        Directory dir = new Directory(PDMUtils.encodeInternal(base.getModelPath()), base.getName(), parent);
        
        // The new node links itself into its parent here, which keeps the parent link and the
        // parent's child list in step.
        parent.addSubDirectory(dir);
        
        // Get Sub-Folders.
        List folderList = base.getBaseObjects(Folder.class);
        
        // Sort list of base objects (Folder objects).
        FolderComparatorAscending compare = new FolderComparatorAscending("name");
        Collections.sort( folderList, compare );
        
        // Sub-Folders.
        for (int i = 0; i < folderList.size(); i++){
            Folder child = (Folder) folderList.get(i);
            // Depth-first recursion builds a whole subtree before moving on to the next sibling.
            getDirectory(child, dir);
        }
        return dir;
    }

	/**
	 * RootPath only becomes the root's display name and is not used for lookup. If the map has no
	 * "/" entry, getDirectory throws NullPointerException when it reads the model path.
	 */
	public static Directory ReadFolderTree(PDMPortletBaseBean bean, String RootPath, PortletRequest pRequest, PDMPortletEnvironment ppe) {
		
		DataViewContainer dataViewContainer = bean.getTreeDataGraph();
		
		// Directory tree root 
		return getDirectory((Base)dataViewContainer.getDataView().getURIToBaseMap().get("/"), RootPath, bean, pRequest, ppe);
	}
	
    /**
     * @param rootDir Directory the special folders are added to.
     * @param pRequest Request providing the locale.
     * @param ppe Portlet environment.
     * @return rootDir
     */
    private static Directory addSpecialFoldersToDirectory(Directory rootDir, PortletRequest pRequest, PDMPortletEnvironment ppe) {
		// The level checks keep the trace message strings from being built when tracing is
		// disabled.
		if (log.isEntryExitEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "rootDir = " + rootDir);

        Directory specialFolder = null;
        if (log.isDebugEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "adding all docs folder");
        // The id is the encoded key with its leading colon, and the label is the message for the
        // key without the colon; for example, ":FolderTasks" looks up "FolderTasks" in the
        // request's locale.
        specialFolder = new Directory(PDMUtils.encodeInternal(":FolderAllDocuments"),
    			ResourceHandler.getMessage(pRequest.getLocale(), ":FolderAllDocuments".substring(1), ppe),
	    		rootDir);
        rootDir.addSubDirectory(specialFolder);
        
        // The locked-documents folder is added only when locking is active and the
        // submitted-drafts folder below only when workflow is active, so two to four special
        // folders are added.
        if (ppe.isLockingActive()) {
	        if (log.isDebugEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "adding locked docs folder");
	        	specialFolder = new Directory(PDMUtils.encodeInternal(":FolderLockedDocuments"),
	    			ResourceHandler.getMessage(pRequest.getLocale(), ":FolderLockedDocuments".substring(1), ppe),
		    		rootDir);
	        rootDir.addSubDirectory(specialFolder);
        }
        
        if (log.isDebugEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "adding pending drafts folder");
        specialFolder = new Directory(PDMUtils.encodeInternal(":FolderTasks"),
    			ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks".substring(1), ppe),
	    		rootDir);
        rootDir.addSubDirectory(specialFolder);

        if (ppe.isWorkflowActive()) {
	        if (log.isDebugEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "adding submitted drafts folder");
	        	specialFolder = new Directory(PDMUtils.encodeInternal(":FolderTasks2"),
	    			ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks2".substring(1), ppe),
		    		rootDir);
	        rootDir.addSubDirectory(specialFolder);	        
        }
		
		if (log.isEntryExitEnabled()) log.trace("addSpecialFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "exit");
        
        return rootDir;
    }

    /**
     * @param baseObject Base object whose user views are added.
     * @param rootDir Directory the query view folders are added to.
     * @return rootDir
     */
    private static Directory addQueryViewFoldersToDirectory(Base baseObject, Directory rootDir) {
		if (log.isEntryExitEnabled()) log.trace("addQueryViewFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "rootDir = " + rootDir);
        
        Directory queryViewFolder = null;

        // Each user view under the base object becomes a leaf directory titled with the view's
        // title; it is left unsorted and gets no children.
        List queryViewFolderList = baseObject.getBaseObjects(UserView.class);
        for(int i = 0; i < queryViewFolderList.size(); i++){
            UserView child = (UserView) queryViewFolderList.get(i);
            queryViewFolder = new Directory(PDMUtils.encodeInternal(child.getModelPath()), child.getTitle(), rootDir);
            rootDir.addSubDirectory(queryViewFolder);
        }

		if (log.isEntryExitEnabled()) log.trace("addQueryViewFoldersToDirectory", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "exit");
        
        return rootDir;
    }
}
