/*
 * Wraps a repository content item for the public API and adds parent tracking, category and
 * keyword profiling, authoring-template access and link lookups on top of the component-container
 * base. The parent id is held locally and is resolved on first read when it holds the lazy-load
 * marker. Profile mutators call setChanged only when the profile service reports a change. Linked
 * parents and link wrappers both come from the item's links, read from the draft link set when
 * workflow marks the item a draft and from the published set otherwise. getParents puts the direct
 * parent first and the linked parents after it.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.children.ChildPosition;
import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.content.link.ContentLinkIterator;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements WCM_Positionable so a container can store and read this item's place among its
 * siblings through m_position.
 */
class WCM_Content
     extends WCM_AContentComponentContainer
     implements Content, 
                WCM_Positionable
{    
    /**
     * Holds a real parent id, null when unset, or the LAZY_LOAD_PARENTID marker, which means the
     * parent is fetched from the content service on the next getParentId call.
     */
    private DocumentId                  m_parentId   = null;
    /**
     * Set and returned unchanged by the WCM_Positionable accessors below.
     */
    private ChildPosition               m_position   = null;
     
    public boolean isParentLazyLoaded()
    {
        // True only while the marker is still stored. Once getParentId resolves it, or setParentId
        // stores any other value, this returns false until the marker is set again.
        return WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId);
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.Hierarchical#getParentId()
     */
    public DocumentId getParentId()
    {
        // The marker is resolved once and the result is cached in m_parentId, so later calls skip
        // the service. A null result is cached as well, because null no longer equals the marker.
        if ( WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId) )
        {
            m_parentId = WCM_APIContentService.getParentID( (WCM_DocumentId)getId(), 
                                                            getWorkspace() );
        }
        return m_parentId;
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.Hierarchical#setParentId(DocumentId)
     */
    public void setParentId(DocumentId parentId)
    {
        // The lazy-load marker is accepted here too, which defers the lookup to the next
        // getParentId call.
        m_parentId = parentId;
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.WCM_Positionable#getPosition()
     */
    public ChildPosition getPosition()
    {
        return m_position;
    }

    /*
     * @see com.ibm.workplace.wcm.api.WCM_Positionable#setPosition(ChildPosition)
     */
    public void setPosition(ChildPosition position)
    {
        m_position = position;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Categorizable implementations
    ////////////////////////////////////////////////////////////////////////////

    /*
     * @see com.ibm.workplace.wcm.api.Categorizable#getCategoryIds()
     */
    public DocumentId[] getCategoryIds()
    {
        // Read from the profile service on every call and never cached on this wrapper.
        return WCM_APIProfileService.getCategoryIds( getWorkspace(), 
                                                     getControllableWrapper() );
    }

    /*
     * @see com.ibm.workplace.wcm.api.Categorizable#addCategoryIds(DocumentId[])
     */
    public void addCategoryIds(DocumentId[] categoryIds)
    {
        // The service's boolean result decides whether setChanged runs, so a call the service
        // reports as making no change leaves the dirty flag as it was.
        if ( WCM_APIProfileService.addCategoryIds( getWorkspace(), 
                                                   getControllableWrapper(), 
                                                   categoryIds ) )
        {
            setChanged();
        }
    }

    /*
     * @see com.ibm.workplace.wcm.api.Categorizable#removeCategoryIds(DocumentId[])
     */
    public void removeCategoryIds(DocumentId[] categoryIds)
    {
        // Follows the same rule as addCategoryIds: the wrapper is marked changed only when the
        // service reports that something was removed.
        if ( WCM_APIProfileService.removeCategoryIds( getWorkspace(), 
                                                      getControllableWrapper(), 
                                                      categoryIds ) )
        {
            setChanged();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Keywordable implementations
    ////////////////////////////////////////////////////////////////////////////

    /*
     * @see com.ibm.workplace.wcm.api.Keywordable#getKeywords()
     */
    public String[] getKeywords()
    {
        return WCM_APIProfileService.getKeywords( getWorkspace(), 
                                                  getControllableWrapper() );
    }

    /*
     * @see com.ibm.workplace.wcm.api.Keywordable#setKeywords(String[])
     */
    public void setKeywords(String[] keywords)
    {
        // Follows the same rule as the category mutators: setChanged runs only when the service
        // returns true.
        if ( WCM_APIProfileService.setKeywords( getWorkspace(), 
                                                getControllableWrapper(), 
                                                keywords ) )
        {
            setChanged();
        }
    }

	protected void resetChanged()
	{
		super.resetChanged();
	}
	
	/*
	 * @see com.ibm.workplace.wcm.api.Content#getAuthoringTemplateID()
	 */
	public DocumentId getAuthoringTemplateID() 
	    throws AuthorizationException, PropertyRetrievalException
	{
	    // The underlying repository object is reached through the controllable wrapper and cast to
	    // the content type, which holds the template reference.
	    com.aptrix.pluto.content.Content content = 
	        (com.aptrix.pluto.content.Content)getControllableWrapper().getControllable();
	    
	    DocumentId templateID = null;
        IdentityReference templateIDRef = content.getTemplateID();
        if (templateIDRef != null)
        {
	          try {
	              templateID = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(  
	                                   templateIDRef, getWorkspace() );
	              // A null id from the authorised lookup is reported as an authorization failure
	              // for the current API access context, not as a missing value.
	              if(templateID == null)
	              {
	                  AuthorisationException ae = new AuthorisationException(
	                      getWorkspace().getAPIAccessContext(), templateIDRef);
	                  throw new AuthorizationException(ae.getMessage(), ae);
	              }
	              return templateID;
	          } catch (RepositoryException rre) {
	              // Repository failures during the lookup are rethrown as
	              // PropertyRetrievalException, so callers see only the declared exception types.
	              throw new PropertyRetrievalException( rre.getMessage(), rre);
	          }
        } else
        {
            // Content with no template reference is an error. The message is the localized
            // template label followed by " cannot be null."
            throw new PropertyRetrievalException( 
                ResourceBundleUtils.getString( "com.aptrix.pluto.serverbundle",
                        "SERV_CONTENT_TEMPLATE") + " cannot be null." ); 
        }
	}
	

	/*
	 * @see com.ibm.workplace.wcm.api.Content#setAuthoringTemplateID(DocumentId)
	 */
	public void setAuthoringTemplateID(DocumentId authoringTemplateID) 
	    throws IllegalDocumentTypeException
	{
        // The type check runs first, so an id of the wrong type throws
        // IllegalDocumentTypeException before the content object is touched.
        WCM_Utils.checkIdIsOfType( authoringTemplateID,
                                   DocumentTypes.AuthoringTemplate );
	    
	    com.aptrix.pluto.content.Content content = 
	        (com.aptrix.pluto.content.Content)getControllableWrapper().getControllable();
	    
	    IdentityReference templateIDRef = WCM_Utils.getIdentityReference(
	        authoringTemplateID );
	    // When no identity reference can be derived, the call does nothing: the template stays as
	    // it was and the change flag is not set.
	    if ( templateIDRef != null )
	    {
	        content.setTemplateID( templateIDRef );
	        setChanged();
	    }
	}
	
    public String getContainerSourceType()
    {
    	// Fixed source-type string that identifies this container kind.
    	return "content";
    }
    
    /*
     *  @see com.ibm.workplace.wcm.api.Hierarchical#getParents()
     */
    public DocumentIdIterator getParents() 
    {
    	List idList = null;
    	try 
    	{
	    	List linkedParents = getLinkedParentsList();
	        // The list is sized for every linked parent plus the direct parent, which goes in
	        // first. For example, two linked parents give [direct, linked1, linked2]. The direct
	        // parent is added even when it is null.
	        idList = new ArrayList( linkedParents.size() + 1);
	        idList.add( getDirectParent() );
	        idList.addAll( linkedParents );
	    } 
    	catch ( DocumentRetrievalException e ) 
    	{
	        // The checked retrieval failure is rethrown as an unchecked exception because
	        // getParents declares no checked exceptions.
	        throw new WCMIllegalStateException( 
	            ResourceBundleUtils.getString( 
	                "com.ibm.workplace.wcm.api.api", "ERROR_GETTING_PARENTS"), e );
	    } 
        return new WCM_DocumentIdIterator( idList, getWorkspace() );
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.Hierarchical#getDirectParent()
     */
    public DocumentId getDirectParent() 
    {
	    // Returns the same value as getParentId, including the lazy resolution.
	    return getParentId();
    }
	
    /*
     * @see com.ibm.workplace.wcm.api.Hierarchical#getLinkedParents()
     */
    public DocumentIdIterator getLinkedParents() throws DocumentRetrievalException 
    {
    	return new WCM_DocumentIdIterator( getLinkedParentsList(), 
    	                                   getWorkspace() );
    }
    
    /**
     * Returns a <code>List</code> of DocumentId objects, each identifying
     * a parent of this Content instance that is linked to it.
     * 
     * @return a <code>List</code> of DocumentId objects 
     * @throws DocumentRetrievalException
     */
    List getLinkedParentsList() throws DocumentRetrievalException 
    {        
        List idList = new LinkedList();
        boolean isDraft = false;
        try
        {
            // Draft state chooses which link set is read. If the workflow service finds no
            // workflow, isDraft stays false and the published links are used.
            isDraft = WCM_APIWorkflowService.isDraft( getWorkspace(), 
                                                      getControllableWrapper() );
        }
        catch ( WorkflowNotFoundException e )
        {
            // no workflow information - carry on and look up the published links
        }
        
        try 
        {
            ContentLinkIterator it = null;
	        if ( isDraft )
	        {
	            // The id is built from this wrapper's document type and workspace, and its
	            // identity reference keys the link lookup.
	            WCM_DocumentId documentId = (WCM_DocumentId)getControllableWrapper().getId(
	                            getDocumentType(), getWorkspace());
	            it =  WCM_APIContentService.getLinksToDraftContent( 
	                                      documentId.getIdentityReference(),
                                          getWorkspace() );
	        }
	        else
	        {
	            WCM_DocumentId documentId = (WCM_DocumentId)getControllableWrapper().getId(
	                            getDocumentType(), getWorkspace());
	            it =  WCM_APIContentService.getLinksToContent( 
	                                      documentId.getIdentityReference(), 
                                          getWorkspace() );
	        }
	        // Each link adds its parent id in iterator order. Nothing removes duplicates, so two
	        // links to the same parent give that id twice.
	        while ( it.hasNext() )
	        {
	            com.aptrix.pluto.content.link.ContentLink link =
	                (com.aptrix.pluto.content.link.ContentLink)it.next();
	            IdentityReference parentRef = link.getParentId();
	            // Uses createObjectIdFromIdentityReference, not the authorised variant that
	            // getAuthoringTemplateID uses.
	            DocumentId parentId = WCM_Utils.createObjectIdFromIdentityReference(
    	                    parentRef, getWorkspace());
	            idList.add( parentId );
	        }
	        return idList;
        } 
        catch ( RepositoryRetrievalException e ) 
        {
            // Wraps the repository error in the checked DocumentRetrievalException that callers
            // declare.
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
    }
    
    /**
     * Uses the same draft or published link selection as getLinkedParentsList, but returns a
     * workspace wrapper for each link instead of its parent id.
     */
    List getLinksList() throws DocumentRetrievalException 
    {
        List linksList = new LinkedList();
        boolean isDraft = false;
        try
        {
            isDraft = WCM_APIWorkflowService.isDraft( getWorkspace(), 
                                                      getControllableWrapper() );
        }
        catch ( WorkflowNotFoundException e )
        {
            // no workflow information - carry on and look up the published links
        }
        WCM_Workspace workspace = getWorkspace();
        try 
        {
            ContentLinkIterator it = null;
            WCM_DocumentId documentId = (WCM_DocumentId)getControllableWrapper().getId(
                            getDocumentType(), getWorkspace());
	        if ( isDraft )
	        {
	            it =  WCM_APIContentService.getLinksToDraftContent( 
	                                      documentId.getIdentityReference(),
                                          getWorkspace() );
	        }
	        else
	        {
	            it =  WCM_APIContentService.getLinksToContent( 
	                                      documentId.getIdentityReference(), 
                                          getWorkspace() );
	        }
	        while ( it.hasNext() )
	        {
	            com.aptrix.pluto.content.link.ContentLink link =
	                (com.aptrix.pluto.content.link.ContentLink)it.next();
	            // Each link is wrapped by the workspace. A DocumentCreationException from this
	            // call is converted below into DocumentRetrievalException.
	            linksList.add( workspace.createControllableWrapper( link, false ) );
	        }
	        return linksList;
        } 
        catch ( RepositoryRetrievalException e ) 
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch ( DocumentCreationException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
    }
    
    public Content cancelDraft()
        throws AuthorizationException, OperationFailedException
    {
        // The base operation returns a general document, and the cast gives callers the Content
        // type.
        return (Content)cancelDraftDocument();
    }
    
    public Content createDraft()
        throws AuthorizationException, OperationFailedException
    {
        // Cast in the same way as cancelDraft, giving callers the Content type.
        return (Content)createDraftDocument();
    }
    
}
