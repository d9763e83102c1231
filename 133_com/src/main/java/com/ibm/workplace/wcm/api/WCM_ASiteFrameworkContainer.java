package com.ibm.workplace.wcm.api;

import com.aptrix.children.ChildPosition;
import com.aptrix.children.RelativePosition;
import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateMappingException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * WCM_ASiteFrameworkContainer is the class which provides common basic 
 * implementations of the methods for site frameworks.
 * 
 */
abstract class WCM_ASiteFrameworkContainer
	extends WCM_AContentComponentContainer
	implements SiteFrameworkContainer
{
    /**
     * The logger's class comes from a lazily cached Class object; loadClass fails with
     * NoClassDefFoundError if the name cannot be resolved.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_ASiteFrameworkContainer.siteFrameworkContainerClass == null ? (WCM_ASiteFrameworkContainer.siteFrameworkContainerClass = loadClass("com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer")) : WCM_ASiteFrameworkContainer.siteFrameworkContainerClass);
	
	
	/**
	 * Gets the full list of children of this content, at one level of hierarchy 
	 * encapsulated by all the DocumentId's of the children.
	 * @return DocumentIdList of the children of this content.
	 */
	public DocumentIdIterator getChildren()
	{
		// Delegates with workflow status filter 2. The no-argument getAllChildren,
		// getDirectChildren and getAllDirectChildren pass the same value, so change them together.
		return getChildren(2);
	}
	
	/**
	 * Gets the full list of children of this content, at one level of hierarchy 
	 * encapsulated by all the DocumentId's of the children.
	 * @param p_workflowStatusFilter A status constant, as defined in IContent
	 * @return DocumentIdList of the children of this content.
	 */
	public DocumentIdIterator getChildren(int p_workflowStatusFilter) {
		// Assumes getId() returns a WCM_DocumentId; any other DocumentId implementation fails here
		// with ClassCastException.
		IdentityReference idRef=((WCM_DocumentId) this.getId()).getIdentityReference();
		// true includes links, unlike getDirectChildren, which passes false.
		return getChildIdListInternalNoRecurse(idRef,true,p_workflowStatusFilter);
	}

	/**
	 * Gets the full list of children of this content, at all levels 
	 * hierarchy encapsulated by all the DocumentId's of the children.
	 * @return DocumentIdItterator containing all of the children of this content.
	 */
	public DocumentIdIterator getAllChildren()
	{
		return getAllChildren(2);
	}
	
	/**
	 * Gets the full list of children of this content, at all levels 
	 * hierarchy encapsulated by all the DocumentId's of the children.
	 * @param p_workflowStatusFilter A status constant, as defined in IContent
	 * @return DocumentIdItterator containing all of the children of this content.
	 */
	public DocumentIdIterator getAllChildren(int p_workflowStatusFilter)
	{
		IdentityReference idRef=((WCM_DocumentId) this.getId()).getIdentityReference();
		// The whole subtree is collected into a list before it is wrapped, so the cost grows with
		// the tree size, not with how much the caller reads.
		return new WCM_DocumentIdIterator(getChildIdListInternalRecurse(idRef,true,p_workflowStatusFilter),getWorkspace());
	}

	
	
	
	/**
	 * services method for direct children
	 * excludes links.
	 */
	public DocumentIdIterator getDirectChildren()
	{
		return getDirectChildren(2);
	}
	
	/**
	 * services method for direct children
	 * excludes links.
	 */
	public DocumentIdIterator getDirectChildren(int p_workflowStatusFilter)
	{
		IdentityReference idRef=((WCM_DocumentId) this.getId()).getIdentityReference();
		// false leaves links out of the result.
		return getChildIdListInternalNoRecurse(idRef,false,p_workflowStatusFilter);
	}

	  /**
     * service method for all direct children methods.
     * excludes links
     */
    public DocumentIdIterator getAllDirectChildren()
    {
    	return getAllDirectChildren(2);
    }
    
    /**
     * service method for all direct children methods.
     * excludes links
     * @param p_workflowStatusFilter A status constant, as defined in IContent
     */
    public DocumentIdIterator getAllDirectChildren(int p_workflowStatusFilter)
    {
    	IdentityReference idRef=((WCM_DocumentId) this.getId()).getIdentityReference();
    	// Same recursion as getAllChildren, but links are excluded at every level.
    	return new WCM_DocumentIdIterator(getChildIdListInternalRecurse(idRef,false,p_workflowStatusFilter),getWorkspace());
    }
	
	/**
	 * Checks whether this site framework contains the specified site area.
	 * 
	 * @param siteAreaId		The site area DocumentId
	 * 
	 * @return true if present, otherwise false
	 * 
	 * @see IDocumentId
	 */
	public boolean hasSiteArea(DocumentId siteAreaId)
	{
		CodeIntegrityUtils.checkNotNull("siteAreaId", siteAreaId);

		// Membership is decided by the site area's stored parent, not by scanning this container's
		// children. A null parent gives false.
		DocumentId parentId = WCM_APIContentService.getParentID((WCM_DocumentId)siteAreaId, getWorkspace());
		boolean hasSiteArea;
		if(parentId != null)
		{
			hasSiteArea = getId().equals(parentId);
		}
		else
		{
			hasSiteArea = false;
		}
		return hasSiteArea;
	}
	
	
	/**
	 * Adds the site area as a child of this site framework.
	 * 
	 * @param siteAreaId			The site area DocumentId
	 * 
	 * @exception DuplicateChildException	Could throw this if the site area exists
	 * 
	 * @see IDocumentId
	 */
	public void addSiteArea(DocumentId siteAreaId)
	throws DuplicateChildException
	{
		CodeIntegrityUtils.checkNotNull("siteAreaId", siteAreaId);

		try
		{
    		WCM_Workspace workspace = getWorkspace();
			// The lookup includes unsaved items, so a site area created in this workspace but not
			// yet saved can be attached.
			WCM_SiteArea siteArea = (WCM_SiteArea)workspace.getByIdWithUnsaved(siteAreaId);
			
			// A site area may have only one parent. The check runs before any state change, so a
			// rejected call leaves the site area untouched.
			if(siteArea.getParentId() != null)
			{
				throw new WCMIllegalStateException(ResourceBundleUtils.getFormattedString(
				"com.ibm.workplace.wcm.api.api", 
				"ERROR_SITE_AREA_HAS_PARENT",
				new String[]{siteAreaId.getName(), siteArea.getParentId().getName()}));
			}

			// The parent pointer is set on the object first. The workspace then records the child
			// link under this container's identity.
			siteArea.setParentId(getId());

			// The parent key given to the workspace comes from the controllable wrapper's id for
			// this document type, not from getId().
			WCM_DocumentId documentId = (WCM_DocumentId)
				getControllableWrapper().getId(getDocumentType(), getWorkspace());
			workspace.addChildForParent(
				documentId.getIdentityReference(),siteAreaId);
		}
		catch(Exception e)
		{
	        // Every failure is logged and rethrown as WCMIllegalStateException with the original
	        // as cause. This includes the has-parent check above and a non-site-area id, so no
	        // DuplicateChildException escapes this method.
	        if (s_log.isLoggable(Level.WARNING))
	            s_log.log(Level.WARNING, "", e);
	        
    		throw new WCMIllegalStateException(
    			ResourceBundleUtils.getString(
    				"com.ibm.workplace.wcm.api.api", "ERROR_ADDING_SITE_AREA"), e);
		}
	}
	
	
	/**
	 * Inserts the site area as a child of this site framework, after the
	 * specified prior child.
	 * 
	 * @param priorChildId			The prior child DocumentId
	 * @param siteAreaId			The site area DocumentId
	 * 
	 * @exception DuplicateChildException	Could throw this if the site area exists
	 * 
	 * @see IDocumentId
	 */
	public void insertSiteArea(DocumentId priorChildId, DocumentId siteAreaId)
	throws DuplicateChildException
	{
		CodeIntegrityUtils.checkNotNull("priorChildId", priorChildId);
		CodeIntegrityUtils.checkNotNull("siteAreaId", siteAreaId);

		try
		{
			WCM_DocumentId siblingId = (WCM_DocumentId)priorChildId;
			// The new site area goes directly after priorChildId among this container's children.
			// priorChildId must be a WCM_DocumentId.
			ChildPosition position = 
				new ChildPosition(siblingId.getIdentityReference(), RelativePosition.AFTER);
    		WCM_Workspace workspace = getWorkspace();
			WCM_SiteArea siteArea = (WCM_SiteArea)workspace.getByIdWithUnsaved(siteAreaId);
			
			if(siteArea.getParentId() != null)
			{
				throw new WCMIllegalStateException(ResourceBundleUtils.getFormattedString(
				"com.ibm.workplace.wcm.api.api", 
				"ERROR_SITE_AREA_HAS_PARENT",
				new String[]{siteAreaId.getName(), siteArea.getParentId().getName()}));
			}

			siteArea.setParentId(getId());
			// The position is stored on the site area together with the parent, before the
			// workspace link is added.
			siteArea.setPosition(position);
			
			WCM_DocumentId documentId = (WCM_DocumentId)
				getControllableWrapper().getId(getDocumentType(), getWorkspace());

			workspace.addChildForParent(
				documentId.getIdentityReference(),siteAreaId);
		}
		catch(Exception e)
		{
	        if (s_log.isLoggable(Level.WARNING))
	            s_log.log(Level.WARNING, "", e);
	        
    		throw new WCMIllegalStateException(
    			ResourceBundleUtils.getString(
    				"com.ibm.workplace.wcm.api.api", "ERROR_ADDING_SITE_AREA"), e);
		}
	}

	
	
	/**
	 * Removes the site area as a child of this site framework
	 * 
	 * @param siteAreaId			The site area DocumentId
	 * 
	 * @exception WCMIllegalStateException		Thrown if site area removal fails
	 * 
	 * @see IDocumentId
	 */
	public void removeSiteArea(DocumentId siteAreaId)
	{
		CodeIntegrityUtils.checkNotNull("siteAreaId", siteAreaId);

		try
		{
			// Uses getById, whereas add and insert use getByIdWithUnsaved.
			WCM_SiteArea siteArea = (WCM_SiteArea)getWorkspace().getById(siteAreaId);
		
			// Only acts when this container is the parent. Otherwise the call returns without any
			// change.
			if (siteArea.getParent().equals(getId()))
			{
				// Order: delete by id first, then clear parent and position on the in-memory
				// object and save it again.
				getWorkspace().delete(siteAreaId);

				siteArea.setParentId(null);
				siteArea.setPosition(null);
	
				getWorkspace().save(siteArea);
			}
		}
		catch(Exception e)
		{
	        if (s_log.isLoggable(Level.WARNING))
	            s_log.log(Level.WARNING, "", e);
	        
    		throw new WCMIllegalStateException(
    			ResourceBundleUtils.getString(
    				"com.ibm.workplace.wcm.api.api", "ERROR_REMOVING_SITE_AREA"), e);
		}
	}
	
	
	/**
	 * Checks whether this site framework contains a template mapping for the specified
	 * authoring template document.
	 * 
	 * @param authoringTemplateId	The authoring template DocumentId
	 * 
	 * @return true if present, otherwise false
	 */
	public boolean hasTemplateMapping(DocumentId authoringTemplateId)
	{
		CodeIntegrityUtils.checkNotNull("authoringTemplateId", authoringTemplateId);

		IdentityReference id = null;
		
		id = getPresentationTemplateId(authoringTemplateId);
		
		// A mapping exists exactly when the subclass lookup returns a non-null reference.
		return (id != null);
	}

	
	/**
	 * Gets the presentation template linked to the specified authoring template.
	 * 
	 * @param authoringTemplateId	The authoring template DocumentId
	 * 
	 * @return DocumentId of the presentation template
	 * 
	 * @throws AuthorizationException	If the user is not authorized to view any of these objects 
	 * @throws PropertyRetrievalException Something went wrong in retrieving the required property
	 */
	public DocumentId getTemplateMapping(DocumentId authoringTemplateId) 
	throws AuthorizationException,PropertyRetrievalException
	{
		CodeIntegrityUtils.checkNotNull("authoringTemplateId", authoringTemplateId);

		DocumentId templateId = null;
		
		IdentityReference idRef = getPresentationTemplateId(authoringTemplateId);
		
		if(idRef != null)
		{
			try {
				// A repository failure is reported as PropertyRetrievalException with the cause
				// kept.
				templateId = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(idRef, getWorkspace());
			} catch (RepositoryException re) {
				throw new PropertyRetrievalException(re.getMessage(), re);
			}
			
			// A null result for a known reference is treated as lack of access, not as a missing
			// mapping.
			if (templateId == null) {
				AuthorisationException ae = new AuthorisationException(getWorkspace().getAPIAccessContext(), idRef);
				throw new AuthorizationException(ae.getMessage(), ae);
			}
		}
		else
		{
			// No mapping at all is also a PropertyRetrievalException, so callers cannot tell it
			// from a repository failure by exception type.
			throw new PropertyRetrievalException(ResourceBundleUtils.getFormattedString(
					"com.aptrix.pluto.serverbundle", 
					"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", 
					new Object[]{authoringTemplateId.getName()}));			
		}
		
		return templateId;
	}
	
	
	/**
	 * Gets the presentation template linked to the specified authoring template.
	 * 
	 * @param authoringTemplateId	The authoring template DocumentId
	 * 
	 * @return IdentityReference of the presentation template
	 */
	abstract IdentityReference getPresentationTemplateId(DocumentId authoringTemplateId);

	
	/**
	 * Gets the full list of authoring templates linked to this site framework.
	 * 
	 * @return DocumentIdIterator containing DocumentId for each authoring template
	 */
	public DocumentIdIterator getAuthoringTemplateIds()
	{
		return getAuthoringTemplateIdsInternal();
	}

	
	/**
	 * Gets the full list of authoring templates linked to this site framework.
	 * 
	 * @return DocumentIdIterator containing DocumentId for each authoring template
	 */
	abstract DocumentIdIterator getAuthoringTemplateIdsInternal();

	
	/**
	 * Adds a template mapping for the specified authoring and presentation template 
	 * documents.
	 * 
	 * @param authoringTemplateId	The authoring template DocumentId
	 * @param presentationTemplateId The presentation template DocumentId
	 * 
	 * @exception DuplicateMappingException Could throw this if the mapping exists
	 */
	public void addTemplateMapping(DocumentId authoringTemplateId, DocumentId presentationTemplateId) 
	throws DuplicateMappingException
	{
	    // A second mapping for the same authoring template is rejected rather than replacing the
	    // first.
	    if(!hasTemplateMapping(authoringTemplateId))
	    {
	        addTemplateMappingInternal(authoringTemplateId, presentationTemplateId);
	        // The container is marked changed only when a mapping was actually added.
	        setChanged();
	    }
	    else
	    {
	    		throw new DuplicateMappingException(
    			ResourceBundleUtils.getFormattedString(
    				"com.ibm.workplace.wcm.api.api",
    				"TEMPLATE_MAPPING_ALREADY_EXISTS_1",
    				new Object[]{authoringTemplateId.getName()}));
	    }
	}

	
	/**
	 * Adds a template mapping for the specified authoring and presentation template 
	 * documents.
	 * 
	 * @param authoringTemplateId	The authoring template DocumentId
	 * @param presentationTemplateId The presentation template DocumentId
	 * 
	 */
	abstract void addTemplateMappingInternal(DocumentId authoringTemplateId, DocumentId presentationTemplateId);

	
	/**
     * Gets the full (recursive) list of children of the given reference,
     * descending into child site areas.
     * This method is package-accessible method used internally by the other getChildIdList mechanisms.
     * @return list of DocumentIds of the children.
     */
	private List getChildIdListInternalRecurse(IdentityReference idRef,boolean includeLinks, int p_workflowStatusFilter)
	{
		CodeIntegrityUtils.checkNotNull("idRef", idRef);

		
		LinkedList ids=new LinkedList();

		// Runs on every recursion level, as does the login below, because the method calls itself
		// for each child site area.
		WCM_APILibraryService.clearState(getWorkspace());
		Iterator childrenIterator = null;
		
		try
		{
			// Each level logs in on its own. The finally logs out even if the query throws, so
			// nested calls log in and out inside the outer session.
			WCM_Utils.doJCRLogin(getWorkspace());
			childrenIterator = WCM_APICoreQueries.findSiteAreaChildrenNoRecurse(idRef, includeLinks, getWorkspace(),p_workflowStatusFilter);
			
			// A null iterator is treated as no children.
			while (childrenIterator != null && childrenIterator.hasNext())
			{
				WCM_DocumentId tempDocId=(WCM_DocumentId) childrenIterator.next();
				// Each parent is added before its subtree, giving depth-first pre-order. Example:
				// children B (site area holding C) and D give [B, C, D].
				ids.add(tempDocId);
				// Only children whose type is SiteArea or a subtype are descended into; all other
				// children are leaves.
				if ((siteAreaClass==null?(WCM_ASiteFrameworkContainer.siteAreaClass=loadClass("com.aptrix.pluto.site.SiteArea")):WCM_ASiteFrameworkContainer.siteAreaClass).isAssignableFrom(tempDocId.getIdentityReference().getTypeClass()))
				{
					ids.addAll(getChildIdListInternalRecurse(tempDocId.getIdentityReference(),includeLinks,p_workflowStatusFilter));
				}
			}
		}
		finally
		{
      		WCM_Utils.doJCRLogout(getWorkspace());
		}	
		return ids;	
	}
	
	private WCM_DocumentIdIterator getChildIdListInternalNoRecurse(IdentityReference idRef,boolean includeLinks, int p_workflowStatusFilter)
	{
		CodeIntegrityUtils.checkNotNull("idRef", idRef);

		// Returns the query iterator directly, without the state clearing and login/logout of the
		// recursive variant.
		return WCM_APICoreQueries.findSiteAreaChildrenNoRecurse(idRef, includeLinks, getWorkspace(),p_workflowStatusFilter);
	}
	
	/**
	 * Converts a list of IdentityReferences into a list of DocumentIds for the same documents.
	 * This method is package-accessible method used internally by the other getDocIdList mechanisms.
	 * @param p_identityReferences the IdentityReferences to retrieve from the repository.
	 * @return DocumentIdList list of the returned DocumentIds.
	 */
	List getDocIdListInternal(IdentityReference[] p_identityReferences)
	{
		CodeIntegrityUtils.checkNotNull("p_identityReferences", p_identityReferences);

		LinkedList ids=new LinkedList();
		DocumentId tempId=null;

		// Input order is kept. A reference that fails or yields null is dropped, so three
		// references with the second failing give a two-element list.
		for (int i=0;i<p_identityReferences.length;i++){
			tempId=null;

			try
			{
				tempId=(DocumentId) WCM_Utils.createAuthorisedObjectIdFromIdentityReference(p_identityReferences[i],getWorkspace());
			}
			catch (RepositoryException rre)
			{
		        // A repository failure for one reference is logged and skipped, not propagated.
		        if (s_log.isLoggable(Level.WARNING))
		            s_log.log(Level.WARNING,
		            		ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","IO_EXCEPTION_RETRIEVING"), rre);
			}

			if (tempId!=null){
				ids.add(tempId);
			}
		}

		return ids;
	}
		
	static Class loadClass(String className)
	{
		try
		{
			// A missing class becomes NoClassDefFoundError, an Error, so callers, including the
			// static logger initialisers, need no try block.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
	/**
	 * Filled on first use by the expressions that call loadClass; repeated loads return the same
	 * Class.
	 */
	static Class siteFrameworkContainerClass;
	static Class siteAreaClass;
}
