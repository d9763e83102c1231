package com.ibm.wps.pagelaunching;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.exception.TransformationException;
import com.ibm.wps.transformation.exception.TransformationSystemException;

import java.util.Iterator;

/**
 * Makes the structural changes for launched pages; per the PageLauncher contract it handles pages
 * in the system repository. No operation runs inside a transaction, so callers must not expect a
 * failed call to be rolled back. addPage always creates a child navigation so the launcher can
 * manage that structure. Failures surface as TransformationException or
 * TransformationSystemException, not as PageLauncherServiceException.
 */
public interface TransformationCtrl {

	/** Append a page.
	 * A child navigation is always created because the page launcher will have the rights to manage the structure.
	 * not using within transaction. 
	 * */
	public ObjectID addPage ( final RuntimeContext runtimeCtx, final ObjectID parentNodeID, final Localized titel, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
	
    /** Remove the page recursively. 
     * not using within transaction.*/
    public void deletePage(final RuntimeContext runtimeCtx, final ObjectID pageID, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
    /** Check whether the page already exists.
     * not using within transaction.*/
    public boolean existsPage(final RuntimeContext runtimeCtx, final ObjectID pageID, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
    /** Get all created childs of this node using a filter. 
     * Not using within transaction. */
    public Iterator getLaunchedPages(final RuntimeContext runtimeCtx, final ObjectID parentPageID, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
    /** Get all created childs of this node using a filter. 
     * Not using within transaction. */
    public Iterator getLaunchedPages(final RuntimeContext runtimeCtx, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
   /** Add a portlet instance into the specified page.
    * not using within transaction. */
    public void addPortlet(final RuntimeContext runtimeCtx, final ObjectID pageNodeID, final ObjectID portletDefinitionID, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
    /** Delete a portlet instance with the specified id. 
     * not using within transaction. */
    public void deletePortlet(final RuntimeContext runtimeCtx, final ObjectID pageNodeID, final ObjectID portletInstanceId, final TransformationRequest transformationReq) throws TransformationException, TransformationSystemException;
    
}
