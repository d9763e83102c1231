package com.ibm.workplace.wcm.api;

import com.aptrix.children.RelativePosition;
import com.aptrix.identity.Identity;
import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.content.link.ContentLinkIterator;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.presentation.Style;
import com.aptrix.pluto.presentation.Template;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.workflow.DraftDocumentSummary;
import com.aptrix.util.AptrixException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentPurgeException;
import com.ibm.workplace.wcm.domain.transformers.TransformerUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ContentServiceUtils;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.lock.Lock;

/**
 * Static facade over the content service. Every method opens a session with WCM_Utils.doJCRLogin
 * before the call and closes it with WCM_Utils.doJCRLogout in a finally block, so logout runs
 * whether the call returns or throws. Any new method should keep this login/try/finally shape.
 */
class WCM_APIContentService 
{
	/**
	 * The class object is resolved once through loadClass and cached in contentServiceClass. That
	 * field has no initializer, so the value stored here during static initialisation is kept.
	 */
	private static Logger s_log = WCMLogger.getLogger(WCM_APIContentService.contentServiceClass != null ? WCM_APIContentService.contentServiceClass : (WCM_APIContentService.contentServiceClass = loadClass("com.ibm.workplace.wcm.api.WCM_APIContentService")));

	
	static Cmpnt 
createCmpnt(com.aptrix.pluto.security.AccessContext p_accessContext, java.lang.Class p_componentClass, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// Only the accessor from the access context is passed to the create call. The same
			// holds for the other create methods below.
			return ServiceManager.getContentService().createCmpnt(p_accessContext.getAccessor(), p_componentClass);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}


	/**  
	 * Returns the last modified property of the object
	 * 
	 * @param p_controllableWrapper
	 * @param p_workspace
	 * @return long
	 *
	 */
	static long 
getLastModified(WCM_ControllableWrapper	p_controllableWrapper, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getLastModified(p_controllableWrapper.getIdentityControl());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}


	/**  
	 * Returns the last modified property of the draft object
	 * 
	 * @param p_controllableWrapper
	 * @param p_workspace
	 * @return long
	 *
	 */
	static long 
getDraftLastModified(WCM_ControllableWrapper	p_controllableWrapper, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getDraftLastModified(p_controllableWrapper.getIdentityControl());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}
	
	/**
	 * For drafts, the parent recorded in the draft summary is tried first. Any null from that
	 * path, including a logged lookup failure, falls through to the content-service lookup below.
	 */
	static DocumentId
getParentID(WCM_DocumentId p_docId, WCM_Workspace p_workspace)
	{
		IdentityReference parentIdRef;
		DocumentId parentId = null;

		try
		{
			// Login comes before getParentIDFromDraftSummary because that helper opens no session
			// of its own and relies on this one.
			WCM_Utils.doJCRLogin(p_workspace);
			// p_docId.isDraft() is asked twice. The second check picks the draft or non-draft
			// parent lookup when the summary gave nothing.
			if (p_docId.isDraft())
				parentId = getParentIDFromDraftSummary(p_docId, p_workspace);

			if (parentId == null)
			{
				IdentityReference docIdRef = p_docId.getIdentityReference();
				if (p_docId.isDraft())
					parentIdRef = ContentServiceUtils.getDraftParentID(docIdRef);
				else
					parentIdRef = ContentServiceUtils.getParentID(docIdRef);

				// Libraries are not reported as parents
				if (parentIdRef == null ||
					parentIdRef.getTypeClass().equals(libraryClass != null ? libraryClass : (libraryClass = loadClass("com.ibm.workplace.wcm.services.library.Library"))) ||
					parentIdRef.getTypeClass().equals(localizedLibraryClass != null ? localizedLibraryClass : (localizedLibraryClass = loadClass("com.ibm.workplace.wcm.services.library.LocalizedLibrary"))))
					parentId = null;
				else
					parentId = WCM_Utils.createObjectIdFromIdentityReference(parentIdRef,p_workspace);
			}
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		
		return parentId;
	}
	
	/**
	 * Must be called inside an open session, since it does no login or logout itself. Returns
	 * null, never throws, when there is no summary, the parent UUID is null or empty, or the
	 * lookup fails.
	 */
	private static DocumentId
getParentIDFromDraftSummary(WCM_DocumentId p_docId, WCM_Workspace p_workspace)
	{
		IdentityReference parentIdRef;
		DocumentId parentId = null;
		IdentityReference docIdRef = p_docId.getIdentityReference();
		DraftDocumentSummary draftSummary;
		String parentUUID;
		// Precondition: the document's containing library must be a WCM_DocumentLibrary, otherwise
		// this throws ClassCastException. The cast runs outside the try, so that exception is not
		// caught here.
		LocalizedLibrary library = ((WCM_DocumentLibrary)p_docId.getContainingLibrary()).getLocalizedLibrary();
		try
		{
			draftSummary = ServiceManager.getContentService().getDraftDocumentSummary(p_workspace.getAPIAccessContext(), docIdRef, library);
			if (draftSummary != null)
			{
				parentUUID = draftSummary.getParentUUID();
				if (parentUUID != null && parentUUID.length() > 0)
				{
					parentIdRef = null;
					// For content, the stored parent UUID is always taken to be a SiteArea. For
					// other types, the stored string is passed to
					// TransformerUtils.implodeIdentityReference, which may return null.
					if (p_docId.isOfType(DocumentTypes.Content))
						parentIdRef = new IdentityReference(parentUUID, siteAreaClass != null ? siteAreaClass : (siteAreaClass = loadClass("com.aptrix.pluto.site.SiteArea")));
					else
						parentIdRef = TransformerUtils.implodeIdentityReference(parentUUID);

					if (parentIdRef != null)
						parentId = WCM_Utils.createObjectIdFromIdentityReference(parentIdRef, p_workspace);
				}
			}
		}
		catch (AuthorisationException e)
		{
			if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "AUTH_EXCEPTION_ACCESSING_OBJECT"), e);
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), e);
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), e);
		}
		return parentId;
	}
		
	/**
	 * Checks if the specified object currently has WIP..
	 */
	static boolean
containsDraft( AccessContext p_context, Identity p_identity, WCM_Workspace p_workspace )
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().containsDraft(p_context, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns an iterator over the draft links which target this document.
     *
     * @param p_identityRef
     * @return ContentLinkIterator
	 * @throws RepositoryRetrievalException
     */
	static ContentLinkIterator
getLinksToDraftContent(IdentityReference p_identityRef, WCM_Workspace p_workspace) throws RepositoryRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getLinksToDraftContent(p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns an iterator over the content links which target this document.
     *
     * @param p_identityRef
     * @return ContentLinkIterator
	 * @throws RepositoryRetrievalException
     */
	static ContentLinkIterator
getLinksToContent(IdentityReference p_identityRef, WCM_Workspace p_workspace) throws RepositoryRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getLinksToContent(p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns the non-draft version of the specified identity.
     * <p>
     * Throws ItemNotFoundException if the item can not be found.
     *
     * @param p_accessContext
     * @param p_identity
     * @return Controllable
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     */
	static Controllable
get( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws ItemNotFoundException,
			   AuthorisationException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().get(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns a list of non-draft type objects for the given uuids.
     *
     * @param p_accessContext
     * @param p_uuids
	 * @param p_preloadElements
     * @return List
     * @throws RepositoryException
     */
	static List
getMultiple(AccessContext p_accessContext, String[] p_uuids, WCM_Workspace p_workspace, boolean p_preloadElements) throws RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getMultiple(p_accessContext, p_uuids, p_preloadElements);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns a non-draft version of the specified identity with lazy loading enabled.
     * <p>
     * Throws ItemNotFoundException if the item can not be found.
     *
     * @param p_accessContext
     * @param p_identity
     * @return Controllable
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
	static Controllable
getLazy(AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace) throws ItemNotFoundException, AuthorisationException, RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// Requires the service from ServiceManager to implement InternalContentService,
			// otherwise ClassCastException. That failure is inside the try, so logout still runs.
			// Only the identity's ID is passed on.
			return ((InternalContentService)ServiceManager.getContentService()).getLazy(p_accessContext, p_identity.getID());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns the draft version of the specified identity.
     * Thrwos AuthorisationException if the current access identity does not have read
     * persmission for the object.
     * <p>
     * Throws ItemNotFoundException if the item can not be found.
     *
     * @param p_accessContext
     * @param p_identity
     * @return Controllable
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
	static Controllable
getDraft(AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws ItemNotFoundException,
			   AuthorisationException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getDraft(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns a draft type object with the given identity that can supports lazy loading.
     * Thrwos AuthorisationException if the current access identity does not have read
     * persmission for the object.
     * <p>
     * Throws ItemNotFoundException if the item can not be found.
     *
     * @param p_accessContext
     * @param p_identity
     * @return Controllable
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
	static Controllable
getDraftLazy(AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws ItemNotFoundException,
			   AuthorisationException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// Same InternalContentService cast as getLazy. Only the identity's ID reaches the
			// service.
			return ((InternalContentService)ServiceManager.getContentService()).getDraftLazy(p_accessContext, p_identity.getID());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}


    /**
     * Gets the Content Link for site are, content
     * @param p_siteAreaId
     * @param p_contentId
     * @return ContentLink 
     * @throws RepositoryRetrievalException
     */
	static com.aptrix.pluto.content.link.ContentLink
getContentLink(IdentityReference p_siteAreaId, IdentityReference p_contentId, WCM_Workspace p_workspace) throws RepositoryRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getContentLink(p_siteAreaId, p_contentId);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Gets the Draft Content Link for site are, content
     * @param p_siteAreaId
     * @param p_contentId
     * @return ContentLink 
     * @throws RepositoryRetrievalException
     */
	static com.aptrix.pluto.content.link.ContentLink
getDraftContentLink(IdentityReference p_siteAreaId, IdentityReference p_contentId, WCM_Workspace p_workspace) throws RepositoryRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getDraftContentLink(p_siteAreaId, p_contentId);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns the item paths for draft or non-draft type objects
     * @param p_identityRef
     * @param p_isDraft
     * @return ItemPath[]
     */
	static ItemPath[]
getItemPaths(IdentityReference p_identityRef, WCM_Workspace p_workspace, boolean p_isDraft)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// The flag alone decides between draft and non-draft paths. The reference is not
			// checked against it.
			if (p_isDraft)
				return ServiceManager.getContentService().getDraftItemPaths(p_identityRef);
			else
				return ServiceManager.getContentService().getItemPaths(p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Returns the sibling reference.
     *
     * @param p_identityRef
     * @param p_position
     * @return IdentityReference
     */
	static IdentityReference
getSibling(IdentityReference p_identityRef, RelativePosition p_position, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ContentServiceUtils.getSibling(p_identityRef, p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
    * Moves a Controllable in a single step.
    *
    * @param p_accessContext
    * @param p_controllable 
    * @param p_position  
    * @throws AptrixException
    */
	static void
move( AccessContext p_accessContext, Controllable p_controllable, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace)
		throws AptrixException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().move(p_accessContext, p_controllable, p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Moves a Controllable to a library in a single step.
     * 
     * @param p_accessContext
     * @param p_controllable
     * @param p_library
     * @throws AptrixException
     */
	static void
move( AccessContext p_accessContext, Controllable p_controllable, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws AptrixException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().move(p_accessContext, p_controllable, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Moves a Controllable to the location given by the identity reference in a single step.
     *
     * @param p_accessContext
     * @param p_controllable 
     * @param p_identityRef
     * @throws AptrixException
     */
	static void
move( AccessContext p_accessContext, Controllable p_controllable, IdentityReference p_identityRef, WCM_Workspace p_workspace)
		throws AptrixException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().move(p_accessContext, p_controllable, p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
    * Moves link in a single step.
    *
    * @param p_docId
    * @param p_accessContext
    * @param p_position  
	* @param p_workspace
 	* @throws RepositoryRetrievalException
	* @throws AuthorisationException
	* @throws RepositoryException
	* @throws DuplicatePathException
    */
	static void
moveLink( AccessContext p_accessContext, WCM_DocumentId p_docId, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace)
		throws RepositoryRetrievalException,
			   AuthorisationException,
			   RepositoryException, DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// The document ID's own draft flag selects the draft or non-draft link move, so the
			// caller does not choose.
			if (p_docId.isDraft())
				ServiceManager.getContentService().moveDraftLink(p_accessContext,
					p_docId.getIdentityReference(), p_position);
			else
				ServiceManager.getContentService().moveLink( p_accessContext,
					p_docId.getIdentityReference(), p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Copy a Controllable to a library.
     *
     * @param p_accessContext
     * @param p_controllable 
     * @param p_library
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws DuplicatePathException
     */
	static Controllable
copy( AccessContext p_accessContext, Controllable p_controllable, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   RepositoryException,
			   ItemLockedException,
		       ItemNotFoundException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().copy(p_accessContext, p_controllable, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Copy a Controllable to a different location in the content tree, which is identified by the identity reference.
     * 
     * @param p_accessContext
     * @param p_controllable
     * @param p_identityRef
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws DuplicatePathException
     */
	static Controllable
copy( AccessContext p_accessContext, Controllable p_controllable, IdentityReference p_identityRef, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   RepositoryException,
			   ItemLockedException,
		       ItemNotFoundException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().copy(p_accessContext, p_controllable, p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Copy a Controllable to a different location in the content tree, which is specified by the given ChildPosition.
     * 
     * @param p_accessContext
     * @param p_controllable
     * @param p_position
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws DuplicatePathException
     */
	static Controllable
copy( AccessContext p_accessContext, Controllable p_controllable, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   RepositoryException,
			   ItemLockedException,
		       ItemNotFoundException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().copy(p_accessContext, p_controllable, p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
     * Returns an iterator over the links which target the given site area
     * the content is linked to.
     *
     * @param p_identityRef
	 * @return ContentLinkIterator
	 * @throws RepositoryRetrievalException
     */
	static ContentLinkIterator
getLinksForSiteArea(IdentityReference p_identityRef, WCM_Workspace p_workspace) throws RepositoryRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().getLinksForSiteArea(p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
	 * Returns the name of the object given its reference.
	 * 
	 * @param p_identityRef
	 * @return String
	 */
	static String
getName(IdentityReference p_identityRef, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ContentServiceUtils.getName(p_identityRef);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
	 * Returns true if the object given by the reference is a draft.
	 * 
	 * @param p_identityRef
	 * @return boolean
	 */
	static boolean
isDraft(IdentityReference p_identityRef, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// Only the ID string of the reference is used; its type class is ignored.
			return ContentServiceUtils.isDraft(p_identityRef.getID());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Creates a content for the given template.
     *
     * @param p_accessContext
     * @param p_template
     * @return Content
     */
	static com.aptrix.pluto.content.Content
createContent(AccessContext p_accessContext, Template p_template, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createContent(p_accessContext.getAccessor(), p_template);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Creates a site area.
     *
     * @param p_accessContext
     * @return SiteArea
     */
	static com.aptrix.pluto.site.SiteArea
createSiteArea( AccessContext p_accessContext, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createSiteArea(p_accessContext.getAccessor());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}


    /**
     * Creates a site.
     */
	static com.aptrix.pluto.site.Site
createSite(AccessContext p_accessContext, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createSite(p_accessContext.getAccessor());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
	 * @see ContentService#contains(com.aptrix.pluto.security.AccessContext, Identity)
     */
	static boolean
contains( AccessContext p_AccessContext, Identity p_identity, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().contains(p_AccessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Adds a content or site area to the context of a library 
     * or site area.
     * <p>
     * This method should be followed by an update or add 
     * to Library in a single JTA transaction.
	 *
     * @param p_accessContext
     * @param p_controllable 
     * @param p_library 
     * @throws RepositoryException
     * @throws AuthorisationException
	 * @throws ItemNotFoundException
	 * @throws DuplicatePathException
     */
	static void
add( AccessContext p_accessContext, Controllable p_controllable, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws RepositoryException,
			   AuthorisationException,
			   ItemNotFoundException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().add(p_accessContext, p_controllable, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Adds a content or a site area to the context of a site area.
     * <p>
     * This method should be followed by an update
     * <p>
     * First the transaction should be started, within which add is followed by either update
     * <p>
     * Finally the transaction should be comitted. It is the caller's responsibility, that the
     * transaction is committed.
	 *
     * @param p_accessContext
     * @param p_controllable 
     * @param p_position 
     * @throws RepositoryException
     * @throws AuthorisationException
	 * @throws ItemNotFoundException
     * @throws DuplicatePathException
     */
	static void
addToSite( AccessContext p_accessContext, Controllable p_controllable, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace) 
		throws RepositoryException,
			   AuthorisationException,
			   ItemNotFoundException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().addToSite( p_accessContext, p_controllable, p_position );
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Updates the library with information about a content or site area
     * <p>
     * This method should be followed by an add or an update
     * when site area has been created under a library.
	 *
     * @param p_accessContext
     * @param p_controllable  
     * @param p_library 
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemCheckedOutException
     * @throws ItemModifiedException
	 * @throws UnlockNodeFailedException
     */
	static void
update( AccessContext p_accessContext, Controllable p_controllable, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws ItemLockedException,
			   ItemNotFoundException,
			   AuthorisationException,
			   RepositoryException,
			   ItemCheckedOutException,
			   ItemModifiedException,
			   UnlockNodeFailedException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().update(p_accessContext, p_controllable, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Deletes the WIP entity with the given identity reference.
     *
     * @param p_jcrWorkspace
     * @param p_accessContext
     * @param p_identityReference
     * @param p_library
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ReferentialIntegrityException
     */
	static void
deleteDraft(javax.jcr.Workspace p_jcrWorkspace, AccessContext p_accessContext, IdentityReference p_identityReference,
				LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws ItemLockedException,
			   ItemNotFoundException,
			   AuthorisationException,
			   ReferentialIntegrityException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().deleteDraft(p_jcrWorkspace, p_accessContext, p_identityReference, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Soft deletes the live content with the given identity reference.
     *
     * @param p_accessContext
     * @param p_identityReference
     * @param p_library
     * @throws DraftExistsException
     * @throws ItemLockedException
     * @throws ItemHasChildrenException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ReferentialIntegrityException
     */
	static void
softDelete( AccessContext p_accessContext, IdentityReference p_identityReference, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws ItemLockedException,
			   DraftExistsException,
			   ItemHasChildrenException,
			   ItemNotFoundException,
			   AuthorisationException,
			   ReferentialIntegrityException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().softDelete( p_accessContext, p_identityReference, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Removes an item from the context of a library.
     *
     * @param p_accessContext
     * @param p_identity  
     * @param p_library   
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws ReferentialIntegrityException
     * @throws RepositoryException
     */
	static void
remove( AccessContext p_accessContext, Identity p_identity, LocalizedLibrary p_library, WCM_Workspace p_workspace)
		throws ItemLockedException,
			   ItemNotFoundException,
			   AuthorisationException,
			   ReferentialIntegrityException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().remove(p_accessContext, p_identity, p_library);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Removes a link from the context of a site area using the worksapce draft version of 
     * the content item identified by the technical identifier reference.
     *
     * @param p_accessContext    
     * @param p_linkIdentityReference
	 * @param p_contentIdentityReference
     * @throws ItemNotFoundException
     * @throws ReferentialIntegrityException
	 * @throws RepositoryException
	 * @throws AuthorisationException
     */
	static void
removeDraftLink(AccessContext p_accessContext, IdentityReference p_linkIdentityReference, IdentityReference p_contentIdentityReference,
					WCM_Workspace p_workspace)
		throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().removeDraftLink(p_accessContext,
															   p_linkIdentityReference,
															   p_contentIdentityReference);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Removes a content link identified by the technical identifier reference.
     *
     * @param p_accessContext    
     * @param p_identityReference
	 * @throws ItemNotFoundException
     * @throws ReferentialIntegrityException
	 * @throws RepositoryException
	 * @throws AuthorisationException
     */
	static void
removeLink(AccessContext p_accessContext, IdentityReference p_identityReference, WCM_Workspace p_workspace)
		throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getContentService().removeLink(p_accessContext, p_identityReference);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Creates a link from the context of a site area to the workspace draft version of 
     * the content item identified by the technical identifier reference.
     *
     * @param p_accessContext    
     * @param p_identityReference
     * @param p_position         
     * @return ContentLink
     * @throws ItemNotFoundException
	 * @throws RepositoryException
	 * @throws RepositoryPermissionsException
	 * @throws AuthorisationException
	 * @throws ItemStateException
	 * @throws DuplicatePathException
     */
	static com.aptrix.pluto.content.link.ContentLink
createDraftLink(AccessContext p_accessContext, IdentityReference p_identityReference, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace)
		throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException,
			   AuthorisationException, ItemStateException, DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createDraftLink(p_accessContext,
																	  p_identityReference,
																	  p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}


	/**
     * Creates a content link from the context of a site area to the non-draft version of 
     * the content item identified by the technical identifier reference.
     *
     * @param p_accessContext    
     * @param p_identityReference (the target of the link)
     * @param p_position         
     * @return ContentLink
     * @throws ItemNotFoundException
	 * @throws RepositoryException
	 * @throws RepositoryPermissionsException
	 * @throws AuthorisationException
	 * @throws ItemStateException
	 * @throws DuplicatePathException
     */
	static com.aptrix.pluto.content.link.ContentLink
createLink( AccessContext p_accessContext, IdentityReference p_identityReference, com.aptrix.children.ChildPosition p_position, WCM_Workspace p_workspace)
		throws ItemNotFoundException,
			   RepositoryException,
			   RepositoryPermissionsException,
			   AuthorisationException,
			   ItemStateException,
			   DuplicatePathException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createLink(p_accessContext, p_identityReference, p_position);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Locks the wip entity with the given identity reference.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return Lock object.
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws LockRetrievalException
     * @throws RepositoryException
     */
	static Lock
lockDraft( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   ItemNotFoundException,
			   ItemLockedException,
			   LockNodeFailedException,
			   LockRetrievalException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().lockDraft(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Locks an object with the given identity reference.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return Lock object.
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws LockRetrievalException
     * @throws RepositoryException
     */
	static Lock
lock( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   ItemNotFoundException,
			   ItemLockedException,
			   LockNodeFailedException,
			   LockRetrievalException,
			   RepositoryException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().lock(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Unlocks the wip entity with the given identity reference.
     * Note: the p_lockOwner flag is ignored.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return boolean <code>true</code> on success, <code>false</code> when the item was unlocked already.
     * @throws AuthorisationException
     * @throws ItemNotLockedException
     * @throws UnlockNodeFailedException
     * @throws LockRetrievalException
     */
	static boolean
unlockDraft( AccessContext p_accessContext, Identity p_identity, boolean p_lockOwner, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   UnlockNodeFailedException,
			   LockRetrievalException,
			   ItemNotLockedException
	{
		// Delegates without its own login, so a single session is opened by the overload that does
		// the work.
		return unlockDraft(p_accessContext, p_identity, p_workspace);
	}

    /**
     * Unlocks the wip entity with the given identity reference.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return boolean <code>true</code> on success, <code>false</code> when the item was unlocked already.
     * @throws AuthorisationException
     * @throws ItemNotLockedException
     * @throws UnlockNodeFailedException
     * @throws LockRetrievalException
     */
	static boolean
unlockDraft( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   UnlockNodeFailedException,
			   LockRetrievalException,
			   ItemNotLockedException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().unlockDraft(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Unlocks the non-draft entity with the given identity reference.
     * Note: the p_lockOwner flag is ignored.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return boolean <code>true</code> on success, <code>false</code> when the item was unlocked already.
     * @throws AuthorisationException
     * @throws ItemNotLockedException
     * @throws UnlockNodeFailedException
     * @throws LockRetrievalException
     */
	static boolean
unlock( AccessContext p_accessContext, Identity p_identity, boolean p_lockOwner, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   UnlockNodeFailedException,
			   LockRetrievalException,
			   ItemNotLockedException
	{
		// Delegates without its own login, so a single session is opened by the overload that does
		// the work.
		return unlock(p_accessContext, p_identity, p_workspace);
	}

    /**
     * Unlocks the non-draft entity with the given identity reference.
     * 
     * @param p_accessContext The identity context.
     * @param p_identity The identity.
     * @return boolean <code>true</code> on success, <code>false</code> when the item was unlocked already.
     * @throws AuthorisationException
     * @throws ItemNotLockedException
     * @throws UnlockNodeFailedException
     * @throws LockRetrievalException
     */
	static boolean
unlock( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace)
		throws AuthorisationException,
			   UnlockNodeFailedException,
			   LockRetrievalException,
			   ItemNotLockedException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().unlock(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Checks if the draft version of the identity has been locked
     * by the current access context identity or not.
     * @param p_accessContext
     * @param p_identity
     * @return boolean
     * @throws LockRetrievalException
     */
	static boolean
isDraftLocked( AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace) throws LockRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().isDraftLocked(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Checks if the non-draft version of the identity has been locked
     * by the current access context identity or not.
     * @param p_accessContext
     * @param p_identity
     * @return boolean
     * @throws LockRetrievalException
     */
	static boolean
isLocked( AccessContext p_accessContext, Identity p_identity , WCM_Workspace p_workspace) throws LockRetrievalException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().isLocked(p_accessContext, p_identity);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}



	/**
	* Returns the object summary for the given uuid. A cached summary is used when
	* it holds a name; otherwise the summary is loaded and put in the cache.
	* @param p_uuid
	* @param p_workspace
	* @return ObjectSummary
	*/
	static ObjectSummary
getObjectSummary(String p_uuid, WCM_Workspace p_workspace)
	{
		ObjectSummary objSummary;

		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// Cast to InternalContentService because the summary cache is reached only through
			// that type.
			InternalContentService internalContentService = ((InternalContentService)ServiceManager.getContentService());
			// Check the cache first
			objSummary = internalContentService.getObjectSummaryFromCache(p_uuid);
			// A cached summary without a NAME value counts as a miss and is reloaded, so a partly
			// filled entry is replaced by the full one.
			if ((objSummary == null) || (objSummary.getValue("NAME") == null))
			{
				objSummary = ContentServiceUtils.getObjectSummary(p_uuid);

				// A null load result is not cached and is returned as null, so the next call
				// queries again.
				if (objSummary != null)
					internalContentService.putObjectSummaryInCache(objSummary, p_uuid);
			}
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return objSummary;
	}



	/**
	 * Returns the draft summary in the current document library, or null when it can not be read.
	 */
	static DraftDocumentSummary
getDraftDocumentSummary(IdentityReference	p_idr, WCM_Workspace p_workspace)
	{
		DraftDocumentSummary objSummary = null;

		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			InternalContentService internalContentService = (InternalContentService) ServiceManager.getContentService();
			// Uses the workspace's current document library, not the item's containing library. A
			// draft held in another library may then not be found. The library must also be a
			// WCM_DocumentLibrary, otherwise ClassCastException.
			LocalizedLibrary library = ((WCM_DocumentLibrary)p_workspace.getCurrentDocumentLibrary()).getLocalizedLibrary();
			objSummary = internalContentService.getDraftDocumentSummary(p_workspace.getAPIAccessContext(), p_idr, library);
		}
		catch (ItemNotFoundException infe)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE,"", infe);
			return objSummary;
		}
		catch (AuthorisationException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE,"", e);
			return objSummary;
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE,"", e);
			return objSummary;
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return objSummary;
	}



    /**
     * Updates a library entity or a site area entity, passing whether it was previously a draft.
     *
     * @param p_context    
     * @param p_controllable     
     * @param p_library          
	 * @param p_previouslyDraft
     * @throws ItemLockedException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemCheckedOutException
     * @throws ItemModifiedException
	 * @throws UnlockNodeFailedException
	 * @see com.ibm.workplace.wcm.services.content.InternalContentService#update(AccessContext, Controllable, LocalizedLibrary, boolean)
     */
	static void
update(AccessContext p_context, Controllable p_controllable, LocalizedLibrary p_library, boolean p_previouslyDraft, WCM_Workspace p_workspace)
		throws ItemLockedException,
			   ItemNotFoundException,
			   AuthorisationException,
			   RepositoryException,
			   ItemCheckedOutException,
			   ItemModifiedException,
			   UnlockNodeFailedException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			// The four-argument update on ContentService takes no draft flag, so the internal
			// service is needed to pass p_previouslyDraft.
			InternalContentService internalContentService = (InternalContentService) ServiceManager.getContentService();
			internalContentService.update(p_context, p_controllable, p_library, p_previouslyDraft);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}



	static Style
createPresentationTemplate(com.aptrix.pluto.security.AccessContext p_accessContext, com.ibm.workplace.wcm.api.WCM_Workspace p_workspace )
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createStyle( p_accessContext.getAccessor() );
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}



	static com.aptrix.pluto.taxonomy.Taxonomy
createTaxonomy(AccessContext p_accessContext, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createTaxonomy(p_accessContext.getAccessor());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	static com.aptrix.pluto.taxonomy.Category
createCategory(AccessContext p_accessContext, WCM_Workspace p_workspace)
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			return ServiceManager.getContentService().createCategory(p_accessContext.getAccessor());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

    /**
     * Purge a document.
	 * @return String[]
	 * @throws DocumentPurgeException 
	 * @throws AuthorizationException 
     */
	static String[]
purge(AccessContext p_accessContext, LocalizedLibrary p_library, WCM_Workspace p_workspace, DocumentId p_id)
		throws DocumentPurgeException,
			   AuthorizationException
	{
		// The cast happens before login, so a DocumentId that is not a WCM_DocumentId fails with
		// ClassCastException while no session is open.
		ArrayList errors = new ArrayList();

		IdentityReference idr = ((WCM_DocumentId)p_id).getIdentityReference();
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);

			ContentService contentService = ServiceManager.getContentService();

			// Three outcomes. A draft with no published version is deleted outright. A draft of a
			// published item has only its draft cancelled, and the published item stays. A
			// non-draft item is permanently deleted.
			if (p_id.isDraft())
			{
				// Logged at FINE without an isLoggable guard, so the message string is built even
				// when FINE is off.
				s_log.log(Level.FINE, "Item " + p_id.getName() +"is draft");
				// The published version is looked up with SYSTEM_ACCESS, so the choice between
				// delete and cancel does not depend on what the caller may read. The delete or
				// cancel itself runs under the caller's context and can still fail authorisation.
				Controllable published = contentService.getNonDraft(com.aptrix.pluto.security.AccessContext.SYSTEM_ACCESS, idr);
				if (published == null)
				{
					// The draft is deleted in the JCR workspace found from the item's own ID, not
					// from p_workspace.
					contentService.deleteDraft(WorkspaceManager.getWorkspace(idr.getID()),
					p_accessContext, idr, p_library);
				}
				else 	// a real entity
				{
					s_log.log(Level.FINE, "Item " + p_id.getName() +"is a draft copy of published item, cancel draft performed");
					// The draft is fetched again under the caller's context, so a caller without
					// read access fails here before any cancel happens.
					ServiceManager.getWorkflowService().cancelDraft( p_accessContext,
						contentService.getDraft(p_accessContext, idr) );
				}
			}
			else
			{
				s_log.log(Level.FINE, "Item " + p_id.getName() +"is not draft");
				contentService.permanentDelete(p_accessContext, idr, p_library);
			}
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Item not found: " + p_id, e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (ItemLockedException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Item locked: " + p_id, e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (ReferentialIntegrityException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Referential Integrity Problem: " + p_id, e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (DraftExistsException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Draft Exists for: " + p_id, e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (ItemHasChildrenException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Item has children: " + p_id, e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (AuthorisationException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
			throw new AuthorizationException(e.getLocalizedMessage(), e);
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (ItemNotDeletedException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		catch (AptrixException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
			throw new DocumentPurgeException(e.getLocalizedMessage(), e);
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		// Reached only when no exception was thrown, since every catch above rethrows.
		return (String[])errors.toArray(new String[errors.size()]);
	}


	/**
	 * These class caches are filled on first use without locking. Two threads racing on first use
	 * each call Class.forName and store the same Class, so the race only costs an extra lookup.
	 * Adding an initializer such as "= null" would reset contentServiceClass after s_log has
	 * filled it, forcing a second lookup.
	 */
	static Class siteAreaClass;
	static Class contentServiceClass;
	static Class libraryClass;
	static Class localizedLibraryClass;

	/* default */  static Class 
loadClass(java.lang.String p_className)
	{
		try
		{
			return Class.forName(p_className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
