package com.ibm.workplace.wcm.api;

import com.aptrix.children.AbsolutePosition;
import com.aptrix.children.RelativePosition;
import com.aptrix.identity.IdentityCorruptException;
import com.aptrix.identity.IdentityReference;
import com.aptrix.identity.IdentityUtils;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for the com.aptrix.pluto.site.SiteArea class. Content can be added
 * to a site area directly or through content links.
 */
class WCM_SiteArea extends WCM_ASiteFrameworkContainer implements SiteArea,
		WCM_Positionable {

	private static Logger s_log = WCMLogger.getLogger(WCM_SiteArea.class);

	// The positional data for this child within its container
	private com.aptrix.children.ChildPosition m_position = null;

	// The navigation parent of this object
	private DocumentId m_parentId = null;

	// True if this Document's parent should be lazy-loaded.
	public boolean isParentLazyLoaded() {
		// Calling equals on the constant means a null m_parentId gives false instead of throwing.
		return (WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId));
	}

	// ///////////////////////////////////////////////////////////////////////
	// Methods from WCM_Hierarchical
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * Returns the Navigation parent of the object.
	 * 
	 * @see DocumentId
	 * 
	 * @return Navigation parent of the object
	 */
	public DocumentId getParentId() {
		// The sentinel is replaced by whatever the content service returns, so the lookup runs
		// only on the first read. Later calls return the stored value.
		if (WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId)) {
			// Lazy-load the parent... calling this method will cause its id to
			// be set:
			m_parentId = WCM_APIContentService.getParentID(
					(WCM_DocumentId) getId(), getWorkspace());
		}
		return m_parentId;
	}

	/**
	 * Sets the Navigation parent of the object.
	 * 
	 * @see DocumentId
	 * 
	 * @param parentID
	 *            Id of Navigation parent of this object
	 */
	public void setParentId(DocumentId parentID) {
		m_parentId = parentID;
	}

	// ///////////////////////////////////////////////////////////////////////
	// Methods from WCM_Positionable
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * Returns the position data for this child.
	 * 
	 * @see com.aptrix.children.ChildPosition
	 * 
	 * @return Location of this child data object is inside its container,
	 *         relative to its siblings.
	 */
	public com.aptrix.children.ChildPosition getPosition() {
		return m_position;
	}

	/**
	 * Sets the position data for this child.
	 * 
	 * @see com.aptrix.children.ChildPosition
	 * 
	 * @param position
	 *            Location of this child data object inside its container,
	 *            relative to its siblings.
	 */
	public void setPosition(com.aptrix.children.ChildPosition position) {
		m_position = position;
	}

	// ///////////////////////////////////////////////////////////////////////
	// Methods from SiteArea
	// ///////////////////////////////////////////////////////////////////////

	IdentityReference getPresentationTemplateId(DocumentId authoringTemplateId) {
		// The id must be a WCM_DocumentId or the cast fails. The result is the presentation
		// template that the underlying site area maps to this authoring template.
		CodeIntegrityUtils.checkNotNull("authoringTemplateId",
				authoringTemplateId);
		IdentityReference id = ((com.aptrix.pluto.site.SiteArea) getControllable())
				.getStyle(((WCM_DocumentId) authoringTemplateId)
						.getIdentityReference());
		return id;
	}

	/**
	 * Lists only the authoring templates that have a mapping on the underlying site area.
	 */
	DocumentIdIterator getAuthoringTemplateIdsInternal() {
		IdentityReference[] authoringTemplateIds = ((com.aptrix.pluto.site.SiteArea) getControllable())
				.getContentTemplates();
		return new WCM_DocumentIdIterator(
				getDocIdListInternal(authoringTemplateIds), getWorkspace());
	}

	/**
	 * Both ids must be non-null WCM_DocumentId instances. The mapping is stored from the authoring
	 * template to the presentation template.
	 */
	void addTemplateMappingInternal(DocumentId authoringTemplateId,
			DocumentId presentationTemplateId) {
		CodeIntegrityUtils.checkNotNull("authoringTemplateId",
				authoringTemplateId);
		CodeIntegrityUtils.checkNotNull("presentationTemplateId",
				presentationTemplateId);
		WCM_DocumentId wcmAuthoringId = (WCM_DocumentId) authoringTemplateId;
		WCM_DocumentId wcmPresentationId = (WCM_DocumentId) presentationTemplateId;
		((com.aptrix.pluto.site.SiteArea) getControllable()).setStyle(
				wcmAuthoringId.getIdentityReference(),
				wcmPresentationId.getIdentityReference());
	}

	public void removeTemplateMapping(DocumentId authoringTemplateId) {
		CodeIntegrityUtils.checkNotNull("authoringTemplateId",
				authoringTemplateId);
		WCM_DocumentId wcmAuthoringId = (WCM_DocumentId) authoringTemplateId;
		((com.aptrix.pluto.site.SiteArea) getControllable())
				.removeStyle(wcmAuthoringId.getIdentityReference());
	}

	/**
	 * A null id is passed on as a null reference, which clears the default content.
	 */
	public void setDefaultContent(DocumentId contentId) {
		WCM_DocumentId wcmContentId = (WCM_DocumentId) contentId;
		IdentityReference idRef = null;
		if (wcmContentId != null) {
			idRef = wcmContentId.getIdentityReference();
		}
		((com.aptrix.pluto.site.SiteArea) getControllable()).setLaunch(idRef);
	}

	/**
	 * Returns null when the stored launch id is null or empty. An unparsable id or a repository
	 * failure becomes PropertyRetrievalException.
	 */
	public DocumentId getDefaultContent() throws AuthorizationException,
			PropertyRetrievalException {
		IdentityReference id = null;
		// Try to recreate the identity from the string representation
		String stringID = null;
		try {
			stringID = ((com.aptrix.pluto.site.SiteArea) getControllable())
					.getLaunch();
			if (stringID != null && !stringID.equals("")) {
				id = IdentityUtils.getIdentityReference(
						stringID, com.aptrix.pluto.content.Content.class
								.getName());
			}
		} catch (IdentityCorruptException e) {
			throw new PropertyRetrievalException(
					(ResourceBundleUtils.getFormattedString(
							"com.ibm.workplace.wcm.api.api", "COULDNT_RECREATE_ID_1",
							new Object[] { stringID })), e);
		}
		// If it's null then no content is set so return null
		if (id == null) {
			return null;
		}

		// Get the related WCM_DocumentId
		DocumentId objId = null;
		try {
			objId = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(
					id, getWorkspace());
		} catch (RepositoryException e) {
			throw new PropertyRetrievalException(e.getMessage(), e);
		}
		// A null result from the authorised lookup is treated as lack of access, not as missing
		// content.
		if (objId == null) {
			AuthorisationException ae = new AuthorisationException(
					getWorkspace().getAPIAccessContext(), id);
			throw new AuthorizationException(ae.getMessage(), ae);
		}

		return objId;
	}

	public boolean hasContent(DocumentId contentId)

	{
		// The direct check only reads the parent id. The linked check loads the content, so it
		// runs only when the direct check fails.
		return hasDirectContent(contentId) || hasLinkedContent(contentId);
	}

	public boolean hasDirectContent(DocumentId contentId) {
		CodeIntegrityUtils.checkNotNull("contentId", contentId);

		// Get parent id of contentId, if that and this page's id are the same,
		// return true.
		DocumentId parentId = WCM_APIContentService.getParentID(
				(WCM_DocumentId) contentId, getWorkspace());
		boolean hasDirectContent = false;
		// Content with no parent is never counted as direct content.
		if (parentId != null) {
			hasDirectContent = parentId.equals(getId());
		}

		return hasDirectContent;
	}

	public boolean hasLinkedContent(DocumentId contentId) {
		CodeIntegrityUtils.checkNotNull("contentId", contentId);

		// Run through linked parents looking for this page's id...
		boolean found = false;
		// Retrieval and authorization failures are not propagated; the search simply ends with
		// false.
		try {
			DocumentId selfId = getId();

			WCM_Content content = (WCM_Content) getWorkspace().getById(
					contentId);
			if (content != null) {
				DocumentIdIterator linkedParentsItr = content
						.getLinkedParents();
				while (!found && linkedParentsItr.hasNext()) {
					found = selfId.equals(linkedParentsItr.next());
				}
			}
		} catch (DocumentRetrievalException e) {
		} catch (AuthorizationException e) {
		}

		return found;
	}

	/**
	 * Content that has no parent becomes a direct child of this site area. Content that already
	 * has a parent, even this site area, gets a content link instead. Every failure, including
	 * DuplicateChildException, is logged and rethrown as WCMIllegalStateException.
	 */
	public void addContent(DocumentId contentId)
			throws DuplicateChildException {

		CodeIntegrityUtils.checkNotNull("contentId", contentId);

		try {
			WCM_Workspace workspace = getWorkspace();
			WCM_Content content = (WCM_Content) workspace
					.getByIdWithUnsaved(contentId);
			// If it has no parent yet then set the parent, otherwise link it
			if (content.getParentId() == null) {
				// The parent is set and the content marked changed before it is registered as a
				// child, so the later save carries the new parent.
				content.setParentId(getId());
				content.setChanged();
				// Now add the component
				WCM_DocumentId documentId = (WCM_DocumentId) this
						.getControllableWrapper().getId(
								this.getDocumentType(), this.getWorkspace());
				workspace.addChildForParent(
						documentId.getIdentityReference(), contentId);
			} else {
				getWorkspace().createContentLink(contentId, getId(), null, -1);
			}

		} catch (Exception e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "", e);
			}
			throw new WCMIllegalStateException(ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.api.api", "ERROR_ADDING_CONTENT"), e);
		}
	}

	/**
	 * Works like addContent, but places the content after priorChildId. The same position is used
	 * whether the content becomes a direct child or a link.
	 */
	public void insertContent(DocumentId priorChildId, DocumentId contentId)
			throws DuplicateChildException {

		CodeIntegrityUtils.checkNotNull("priorChildId", priorChildId);
		CodeIntegrityUtils.checkNotNull("contentId", contentId);

		try {
			WCM_DocumentId siblingId = (WCM_DocumentId) priorChildId;

			com.aptrix.children.ChildPosition position = new com.aptrix.children.ChildPosition(
					siblingId.getIdentityReference(), RelativePosition.AFTER);

			WCM_Workspace workspace = getWorkspace();
			WCM_Content content = (WCM_Content) workspace
					.getByIdWithUnsaved(contentId);
			if (content.getParentId() == null) {
				content.setParentId(getId());
				content.setPosition(position);
				content.setChanged();
				// Now add the component
				WCM_DocumentId documentId = (WCM_DocumentId) this
						.getControllableWrapper().getId(
								this.getDocumentType(), this.getWorkspace());
				workspace.addChildForParent(
						documentId.getIdentityReference(), contentId);
			} else {
				getWorkspace().createContentLink(contentId, position);
			}

		} catch (Exception e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "", e);
			}
			throw new WCMIllegalStateException(ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.api.api", "ERROR_ADDING_CONTENT"), e);
		}
	}

	/**
	 * There are three cases. Direct content with links: the first link is replaced by the content
	 * itself. Direct content without links: the content is deleted and detached. Content that is
	 * only linked here: just the link is deleted.
	 */
	public void removeContent(DocumentId contentId)
			throws DuplicateChildException {

		CodeIntegrityUtils.checkNotNull("contentId", contentId);

		try {
			WCM_Content content = (WCM_Content) getWorkspace().getById(
					contentId);
			DocumentId parentId = content.getDirectParent();
			List contentLinks = content.getLinksList();
			WCM_Workspace workspace = getWorkspace();

			if (parentId.equals(this.getId())) // If direct content then see
												// if there are links
			{
				// If there are links then assign first link to main parent
				if (!contentLinks.isEmpty()) {
					WCM_ContentLink firstLink = (WCM_ContentLink) contentLinks
							.get(0);
					// Store the parent id of the first link
					IdentityReference parentRef = ((WCM_DocumentId) firstLink
							.getParentId()).getIdentityReference();
					// Find where the link sits so the content can take its place
					WCM_DocumentId documentId = (WCM_DocumentId) firstLink
							.getControllableWrapper().getId(
									firstLink.getDocumentType(),
									firstLink.getWorkspace());
					// The content takes the link's slot. For children A, L, B with link L, the
					// content is placed before B. If L was last, it goes to the end of L's parent.
					IdentityReference siblingBelow = WCM_APIContentService
							.getSibling(documentId.getIdentityReference(),
									RelativePosition.AFTER, getWorkspace());
					com.aptrix.children.ChildPosition movePosition = null;
					if (siblingBelow != null) {
						movePosition = new com.aptrix.children.ChildPosition(
								siblingBelow, RelativePosition.BEFORE);
					} else {
						movePosition = new com.aptrix.children.ChildPosition(
								parentRef, AbsolutePosition.END);
					}
					// The link is deleted before the move, so the content does not sit in that
					// parent both directly and through a link.
					workspace.deleteContentLink(firstLink);
					WCM_APIContentService.move(getWorkspace()
							.getWriteAccessContext(), content.getControllable(),
							movePosition, getWorkspace());
					// Keeps the wrapper's parent id in step with the move just made.
					content.setParentId(firstLink.getParentId());

				} else {
					// After deletion, the parent and position are cleared and the content is saved
					// in that detached state.
					workspace.delete(contentId);
					content.setParentId(null);
					content.setPosition(null);
					workspace.save(content);
				}
			} else {
				// Not the direct parent, so this is a link
				ContentLink link = workspace.getContentLink(this.getId(),
						contentId);
				workspace.deleteContentLink(link);
			}

		} catch (DuplicateChildException dpe) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "", dpe);
			}
			throw new DuplicateChildException(dpe.getMessage(), dpe);
		} catch (Exception e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "", e);
			}
			throw new WCMIllegalStateException(ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.api.api", "ERROR_REMOVING_CONTENT"), e);
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// Methods from WCM_ContentContainer
	// ///////////////////////////////////////////////////////////////////////
	public String getContainerSourceType() {
		return "sitearea";
	}

	/**
	 * Returns the parent id of this object.
	 * 
	 * @return Parent id of this object.
	 */
	public DocumentId getParent() {
		return getParentId();
	}

	/**
	 * Combines the saved content link ids with the draft link summaries under this site area. The
	 * list returned by the query is added to in place, so it must be modifiable.
	 */
	public DocumentIdIterator getLinkedChildren()
			throws DocumentRetrievalException {
		// retrieve the ids of the content links placed in this site area
		WCM_DocumentId documentId = (WCM_DocumentId) this
				.getControllableWrapper().getId(this.getDocumentType(),
						this.getWorkspace());
		IdentityReference siteAreaRef = documentId.getIdentityReference();
		List list = WCM_APICoreQueries.findContentLinkIdsBySiteArea(siteAreaRef,
															getWorkspace());
		// Now add the content link draft summaries...
		LocalizedLibrary library = ((WCM_DocumentLibrary) getOwnerLibrary())
				.getLocalizedLibrary();
		Iterator draftLinksIterator = WCM_APICoreQueries
				.findDraftSummariesByTypeAndParent(library,
						com.aptrix.pluto.content.link.ContentLink.class,
						siteAreaRef.getID(), getWorkspace());
		while (draftLinksIterator.hasNext()) {
			list.add(draftLinksIterator.next());
		}

		return new WCM_DocumentIdIterator(list, getWorkspace());
	}
}
