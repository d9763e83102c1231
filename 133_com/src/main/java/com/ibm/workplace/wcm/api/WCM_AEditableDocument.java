package com.ibm.workplace.wcm.api;

abstract class WCM_AEditableDocument extends WCM_ADocument implements Editable
{
    /**
     * Becomes true after any successful set, add, remove or history-log call. It stays true until
     * resetChanged is called, since nothing in this class clears it otherwise.
     */
    private boolean m_changed = false;

    protected  void setChanged()
    {
        m_changed = true;
    }

    protected void resetChanged()
    {
        m_changed = false;
    }

    /**
     * Returns true if editable settings have changed. The editable settings
     * can be changed by using the set* methods of this class.
     */
    public boolean isChanged()
    {
        return m_changed;
    }

    /**
     * Sets the name for this document.
     *
     * @param name  Document name.
     */
    public void setName( String name )
    {
        // The flag is set after the wrapper call, so a call that throws leaves isChanged
        // unchanged.
        getControllableWrapper().setName( name , getWorkspace());
        setChanged();
    }

    /**
     * Sets the title for this document.
     *
     * @param title  Document title.
     */
    public void setTitle( String title)
    {
       getControllableWrapper().setTitle(title , getWorkspace());
       setChanged();
    }

    /**
     * Sets the description for this document.
     *
     * @param description  Document description.
     */
    public void setDescription( String description )
    {
       getControllableWrapper().setDescription(description, getWorkspace());
       setChanged();
    }

    /**
     * Adds the names of users/groups to the author role.
     *
     * @param authors  Array of user names to be added to the authors role.
     */
    public void addAuthors( String[] authors )
    {
        // All role and access member changes pass the workspace's read access context together
        // with the workspace itself.
        getControllableWrapper().addAuthors(authors , getWorkspace().getReadAccessContext() , getWorkspace());
        setChanged();
    }

    /**
     * Removes the names of users/groups from the author role.
     *
     * @param authors  Array of user names to be removed from the authors role.
     */
    public void removeAuthors( String[] authors )
    {
        getControllableWrapper().removeAuthors(authors, getWorkspace().getReadAccessContext() , getWorkspace());
        setChanged();
    }

    /**
     * Adds the names of users/groups to the owner role.
     *
     * @param owners  Array of user names to be added to the owners role.
     */
    public void addOwners( String[] owners )
    {
        getControllableWrapper().addOwners( owners, getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Removes the names of users/groups from the owner role.
     *
     * @param owners  Array of user names to be removed from the owners role.
     */
    public void removeOwners( String[] owners )
    {
        getControllableWrapper().removeOwners(owners, getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Adds the names of users/groups to the Live access role.
     *
     * @param members Array of user names to be added to the Live access role.
     */
    public void addLiveAccessMembers( String[] members )
    {
        // The Live access role is stored as read access, so this does the same as
        // addReadAccessMembers.
        getControllableWrapper().addReadAccessMembers( members, getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Adds the names of users/groups to the Read access role.
     *
     * @param members Array of user names to be added to the Read access role.
     */
    public void addReadAccessMembers( String[] members )
    {
        getControllableWrapper().addReadAccessMembers( members , getWorkspace().getReadAccessContext() , getWorkspace());
        setChanged();
    }

    /**
     * Adds the names of users/groups to the Edit access role.
     *
     * @param members Array of user names to be added to the Edit access role.
     */
    public void addEditAccessMembers( String[] members )
    {
        getControllableWrapper().addEditAccessMembers( members , getWorkspace().getReadAccessContext() , getWorkspace());
        setChanged();
    }

    /**
     * Adds the names of users/groups to the Delete access role.
     *
     * @param members Array of user names to be added to the Delete access role.
     */
    public void addDeleteAccessMembers( String[] members )
    {
        getControllableWrapper().addDeleteAccessMembers( members, getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Remove the names of users/groups from the Live access role.
     *
     * @param members Array of user names to be removed from the Live access role.
     */
    public void removeLiveAccessMembers( String[] members )
    {
        // Removing Live access members removes read access members, the same as
        // removeReadAccessMembers.
        getControllableWrapper().removeReadAccessMembers( members , getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Remove the names of users/groups from the Read access role.
     *
     * @param members Array of user names to be removed from the Read access role.
     */
    public void removeReadAccessMembers( String[] members )
    {
        getControllableWrapper().removeReadAccessMembers( members, getWorkspace().getReadAccessContext() , getWorkspace());
        setChanged();
    }

    /**
     * Remove the names of users/groups from the Edit access role.
     *
     * @param members Array of user names to be removed from the Edit access role.
     */
    public void removeEditAccessMembers( String[] members )
    {
        getControllableWrapper().removeEditAccessMembers( members,  getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Remove the names of users/groups from the Delete access role.
     *
     * @param members Array of user names to be removed from the Delete access role.
     */
    public void removeDeleteAccessMembers( String[] members )
    {
        getControllableWrapper().removeDeleteAccessMembers( members, getWorkspace().getReadAccessContext() , getWorkspace() );
        setChanged();
    }

    /**
     * Adds a history log entry to this document.
     */
    public void addHistoryLogEntry( String message )
    {
        // Adding a history entry also marks the document as changed.
        getControllableWrapper().addHistoryLogEntry( getWorkspace(), message );
        setChanged();
    }
}
