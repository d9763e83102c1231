package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.control.Controllable;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;

import java.util.Date;

/**
 * Internal abstract use-only class implementing most of the Document logic.
 */
abstract class WCM_ADocument implements Document
{
    /**
     * Starts null. getWorkspace throws IllegalStateException until setWorkspace is called, while
     * the getters that pass this field directly hand the wrapper null instead of throwing.
     */
    private WCM_Workspace            m_workspace = null;
    /**
     * The wrapper is created eagerly, so getControllableWrapper throws only after
     * setControllableWrapper(null) has been called.
     */
    private WCM_ControllableWrapper  m_controllableWrapper = new WCM_ControllableWrapper();

    WCM_Workspace getWorkspace()
    {
        if ( m_workspace == null )
        {
            throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                                                          "NO_WORKSPACE_SET"));
        }

        return m_workspace;
    }

    void setWorkspace( WCM_Workspace workspace )
    {
        m_workspace = workspace;
    }

    WCM_ControllableWrapper getControllableWrapper()
    {
        if ( m_controllableWrapper == null )
        {
            throw new IllegalStateException( ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                                                          "NO_WRAPPER_SET"));
        }

        return m_controllableWrapper;
    }

    void setControllableWrapper(WCM_ControllableWrapper component)
    {
        m_controllableWrapper = component;
    }

    /**
     * Returns the actual Controllable object that is currently associated with this document.
     */
    Controllable getControllable()
    {
        return getControllableWrapper().getControllable();
    }

    /**
     * The type is derived from this object's runtime class. The wrapper receives it so it can
     * throw IllegalTypeChangeException when the controllable is of a different type.
     */
    void setControllable(Controllable controllable) throws IllegalTypeChangeException
    {
        getControllableWrapper().setControllable(controllable,getDocumentType());
    }

    /**
     * Returns the document type of this document based on its class.
     */
    WCM_DocumentType getDocumentType()
    {
        // The type depends only on the concrete subclass, so every instance of one subclass
        // reports the same type.
        return WCM_DocumentType.getTypeForAPIClass(this.getClass());
    }

    public Workspace getSourceWorkspace()
    {
        return getWorkspace();
    }

    public DocumentId getId()
    {
       return getControllableWrapper().getId(getDocumentType(),m_workspace);
    }

    DocumentId getRepositoryId()
    {
       return getControllableWrapper().getRepositoryId(getDocumentType(),m_workspace);
    }

    public String getName()
    {
        return getControllableWrapper().getName( m_workspace );
    }

    public String getTitle()
    {
       return getControllableWrapper().getTitle(m_workspace);
    }

    public String getDescription()
    {
       return getControllableWrapper().getDescription(m_workspace);
    }

    /**
     * Returns the authors of the document.
     */
    public String[] getAuthors()
    {
       return getControllableWrapper().getAuthors(m_workspace);
    }

    /**
     * Returns the owners of the document.
     */
    public String[] getOwners()
    {
        WCM_Workspace  workspace = getWorkspace();

        // Owners are looked up with the API access context, whereas the member-list getters below
        // use the read access context.
        return getControllableWrapper().getOwners( workspace.getAPIAccessContext(),
                                                   m_workspace );
    }

    /**
     * Returns the members with the Live access role.
     */
    public String[] getLiveAccessMembers()
    {
        // Live and Read share the same read-access lookup, so both getters return the same
        // members.
        return getControllableWrapper().getReadAccessMembers( getWorkspace().getReadAccessContext() ,
                                                              m_workspace);
    }

    /**
     * Returns the members with the Read access role.
     */
    public String[] getReadAccessMembers()
    {
        return getControllableWrapper().getReadAccessMembers( getWorkspace().getReadAccessContext() ,
                                                              m_workspace);
    }

    /**
     * Returns the members with the Edit access role.
     */
    public String[] getEditAccessMembers()
    {
        return getControllableWrapper().getEditAccessMembers( getWorkspace().getReadAccessContext() ,
                                                              m_workspace);
    }


    /**
     * Returns the members with the Delete access role.
     */
    public String[] getDeleteAccessMembers()
    {
        return getControllableWrapper().getDeleteAccessMembers( getWorkspace().getReadAccessContext() ,
                                                                m_workspace);
    }

    /**
     * Returns true if the current user profile has Live access for the document. 
     */
    public boolean hasLiveAccess()
    {
        return hasLiveAccess( getWorkspace().getUserProfile() );
    }
    /**
     * Returns true if the current user profile has Read access for the document. 
     */
    public boolean hasReadAccess()
    {
        return hasReadAccess( getWorkspace().getUserProfile() );
    }

    /**
     * Returns true if the current user profile has Edit access for the document. 
     */
    public boolean hasEditAccess()
    {
        return hasEditAccess( getWorkspace().getUserProfile() );
    }

    /**
     * Returns true if the current user profile has Delete access for the document. 
     */
    public boolean hasDeleteAccess()
    {
        return hasDeleteAccess( getWorkspace().getUserProfile() );
    }

    /**
     * Returns true if the user profile has Live access for the document. 
     */
    public boolean hasLiveAccess( UserProfile user )
    {
        // The profile must be a WCM_UserProfile, or the cast throws ClassCastException. Access is
        // checked against the profile's own workspace context, not this document's workspace.
        return getControllableWrapper().canRead( ((WCM_UserProfile)user).getWorkspace().getReadAccessContext(), m_workspace );
    }

    /**
     * Returns true if the user profile has Read access for the document. 
     */
    public boolean hasReadAccess( UserProfile user )
    {
        return getControllableWrapper().canRead( ((WCM_UserProfile)user).getWorkspace().getReadAccessContext(), m_workspace );
    }

    /**
     * Returns true if the user profile has Edit access for the document. 
     */
    public boolean hasEditAccess( UserProfile user )
    {
        return getControllableWrapper().canWrite( ((WCM_UserProfile)user).getWorkspace().getWriteAccessContext(), m_workspace );
    }

    /**
     * Returns true if the user profile has Delete access for the document. 
     */
    public boolean hasDeleteAccess( UserProfile user )
    {
        // Delete access is checked with the delete access context, while Live and Read use the
        // read context and Edit uses the write context.
        return getControllableWrapper().canDelete( ((WCM_UserProfile)user).getWorkspace().getDeleteAccessContext(), m_workspace );
    }

    /**
     * Return the document library that owns this document.
     */
    public DocumentLibrary getOwnerLibrary()
    {
        // The library is resolved from the id first. If that yields null or throws
        // NullPointerException, the library service lookup by controllable is used instead.
        DocumentLibrary ownerLibrary = null;
        try
        {
            ownerLibrary = getId().getContainingLibrary();
        }
        catch (NullPointerException npe)
        {
            // fall back to looking the library up through the controllable below
        }
        if (ownerLibrary == null)
        {
            ownerLibrary = WCM_APILibraryService.getLibraryForControllable( m_workspace,
                                                                            getControllableWrapper() );
        }
        return ownerLibrary;
    }

    /**
     * Returns the creation date of this document.
     */
    public Date getCreationDate()
    {
        return getControllableWrapper().getCreationDate( m_workspace );
    }

    /**
     * Returns the modified date of this document.
     */
    public Date getModifiedDate()
    {
        boolean isRepositoryDraft;
        try
        {
            // A missing workflow is treated as not being a repository draft, so the ordinary
            // last-modified time is used.
            isRepositoryDraft = WCM_APIWorkflowService.isRepositoryDraft(getWorkspace(), getControllableWrapper());
        }
        catch (WorkflowNotFoundException e)
        {
            isRepositoryDraft = false;
        }

        Date retDate;
        if (isRepositoryDraft)
        {
            // Drafts carry their own timestamp. The service returns a long that is wrapped as a
            // Date.
            retDate = new Date(WCM_APIContentService.getDraftLastModified(getControllableWrapper(), getWorkspace()));
        }
        else
        {
            retDate = new Date(WCM_APIContentService.getLastModified(getControllableWrapper(), getWorkspace()));
        }
        return retDate;
    }

    /**
     * Returns an iterator over the document history log.
     */
    public HistoryLogIterator getHistoryLog()
    {
        return getControllableWrapper().getHistoryLog(getWorkspace());
    }

    /**
     * Returns true if this document is part of a workflow.
     */
    public boolean isWorkflowed()
    {
       // A document counts as workflowed exactly when its wrapper has a workflow control.
       return getControllableWrapper().getWorkflowControl()!=null;
    }

}
