package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This interface is implemented by all documents, including Categories, Workflow Action definitions,
 * Admin documents, and User-Created content documents (as represented by some combination of
 * Content and ContentComponents).
 */
public interface Document extends Item
{

    /**
     * Return the Workspace of this Document.
     *
     * @return Workspace in which this document resides
     * @see Workspace
     */
    public Workspace getSourceWorkspace();

    /**
     * Returns the document id associated with this object. This method should
     * be rarely called. Caches that retrieve objects from a data source will
     * simply like to map the object to the DocumentId which this method returns.
     *
     * @return Documents ID
     */
    public DocumentId getId();

    /**
     * Get a list of "Author" names that are associated with this document.
     * 
     * @return list of names of author users
     */
    public String[] getAuthors();

    /**
     * Get a list of "Owner" names that are associated with this document.
     * 
     * @return list of names of owner users
     */
    public String[] getOwners();

    /**
     * Get an unordered array of all users who have "Live Access" to this document.
     * 
     * @return list of names of the users who have a Live Access role
     */
    public String[] getLiveAccessMembers();

    /**
     * Get an unordered array of all users who have "User Access" to this document.
     * 
     * @return list of names of the users who have a User Access role
     */
    public String[] getUserAccessMembers();

    /**
     * Get an unordered array of all users who have "Read Access" to this document.
     * 
     * @return list of names of the users who have a "Reader Access" role
     */
    public String[] getReadAccessMembers();

    /**
     * Get an unordered array of all users who have "Contributor Access" to this document.
     * 
     * @return list of names of the users who have a Contributor Access role
     */
    public String[] getContributorAccessMembers();

    /**
     * Get an unordered array of all users who have "Edit Access" to this document.
     * An Edit Access user is one who can view and make changes to the document.
     * 
     * @return list of names of the users who have an Edit Access role
     */
    public String[] getEditAccessMembers();

    /**
     * Get an unordered array of all users who have "Editor Access" to this document.
     * An Editor Access user is one who can view, edit, and publish/remove the document.
     * 
     * @return list of names of the users who have an Editor Access role
     */
    public String[] getEditorAccessMembers();

    /**
     * Get an unordered array of all users who have "Contributor Access" to this document either
     * inherited from their role on the category where it is contained or
     * the users role directly on this document
     * 
     * return Array of users who have contributor rights on this document
     */
    public String[] getInheritedContributorAccessMembers();

    /**
     * Get an unordered array of all users who have "Editor Access" to this document either
     * inherited from their role on the category where it is contained or
     * the users role directly on this document
     * 
     * return Array of users who have editor rights on this document
     */
    public String[] getInheritedEditorAccessMembers();

    /**
     * Get an unordered array of all users who have "Manager Access" to this document either
     * inherited from their role on the category where it is contained or
     * the users role directly on this document
     * 
     * return Array of users who have manager rights on this document
     */
    public String[] getInheritedManagerAccessMembers();

    /**
     * Get an unordered array of all users who have "User Access" to this document either
     * inherited from their role on the category where it is contained or
     * the users role directly on this document
     * 
     * return Array of users who have user rights on this document
     */
    public String[] getInheritedUserAccessMembers();

    /**
     * Get an unordered array of all users who have "Delete Access" to this document.
     * An Delete Access user is one who can view and delete the document.
     * 
     * @return list of names of the users who have an Delete Access role
     */
    public String[] getDeleteAccessMembers();

    /**
     * Get an unordered array of all users who have "Manager Access" to this document.
     * 
     * @return list of names of the users who have a Manager Access role
     */
    public String[] getManagerAccessMembers();

    /**
     * Return the data store or source repository through which this document's content is
     * authored, and from which it gets its security credentials.  The owner "Library" is
     * directly or indirectly associated with the content management platform on which it
     * resides.  Generally speaking, a Document can only reference or be linked (or
     * referenced) from objects linked to the same Library.
     * 
     * @return Library that owns this document
     */
    public DocumentLibrary getOwnerLibrary();

    /**
     * Get an iterator of this document's HistoryLog, which includes
     * all the changes that have been made to the document.
     * 
     * @return Iterator of messages regarding this document
     */
    public HistoryLogIterator getHistoryLog();

    /**
     * Returns true if user has "Live Access" to this document.
     * 
     * @param userId profile of the user
     * @return true if user has Live Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasLiveAccess(UserProfile userId) throws OperationFailedException;

    /**
     * Returns true if user has "Read Access" to this document.
     * 
     * @param userId profile of the user
     * @return true if user has Read Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasReadAccess(UserProfile userId) throws OperationFailedException;

    /**
     * Returns true if user has "Edit Access" to this document.
     * 
     * @param userId profile of the user
     * @return true if user has Edit Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasEditAccess(UserProfile userId) throws OperationFailedException;

    /**
     * Returns true if user has "Delete Access" to this document.
     * 
     * @param userId profile of the user
     * @return true if user has Delete Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasDeleteAccess(UserProfile userId) throws OperationFailedException;

    /**
     * Returns true if current user has "Live Access" to this document.
     * 
     * @return true if current user has Live Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasLiveAccess() throws OperationFailedException;

    /**
     * Returns true if current user has "Read Access" to this document.
     * 
     * @return true if current user has Read Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasReadAccess() throws OperationFailedException;

    /**
     * Returns true if current user has "Edit Access" to this document.
     * 
     * @return true if current user has Edit Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasEditAccess() throws OperationFailedException;

    /**
     * Returns true if current user has "Delete Access" to this document.
     * 
     * @return true if current user has Delete Access
     * @exception OperationFailedException Something has gone wrong
     *  
     */
    public boolean hasDeleteAccess() throws OperationFailedException;

    /**
     * Returns true if this document has either Inherited User Access turned on or is contained
     * (or reference by a category or site area that has Inherited User Access turned on.
     * 
     * @return true if user access is inherited
     *  
     */
    public boolean isUserAccessInherited();

    /**
     * Returns true if this document has either Inherited Contributor Access turned on or is contained
     * (or reference by a category or site area that has Inherited Contributor Access turned on.
     * 
     * @return true if contributor access is inherited
     *  
     */
    public boolean isContributorAccessInherited();

    /**
     * Returns true if this document has either Inherited Editor Access turned on or is contained
     * (or reference by a category or site area that has Inherited Editor Access turned on.
     * 
     * @return true if editor access is inherited
     *  
     */
    public boolean isEditorAccessInherited();;

    /**
     * Returns true if this document has either Inherited Manager Access turned on or is contained
     * (or reference by a category or site area that has Inherited Manager Access turned on.
     * 
     * @return true if manager access is inherited
     *  
     */
    public boolean isManagerAccessInherited();

    /**
     * Determines whether or not this document is currently in a workflow process.
     * 
     * @return true if the workflow has been started for this document, false is there is no workflow process started for it
     */
    public boolean isWorkflowed();

    /**
     * Determines whether or not this Document has a Project object to which it belongs.
     * If true, there is a project in which the current Document belongs.
     * 
     * @return True if there is related Project
     * @see Project
     */
    public boolean hasProject();

    /**
     * Retrieves Project instance (or null if there isn't one) for to which this object belongs.
     * A Document can belong to zero or one Projects.
     * 
     * @return Project instance associated with this document, or null if there isn't one
     * @see #hasProject()
     * @see Project
     */
    public Project getProject();

}
