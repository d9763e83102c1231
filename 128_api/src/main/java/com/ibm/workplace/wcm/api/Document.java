package com.ibm.workplace.wcm.api;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.api.versioning.VersionStrategy;

import java.util.Locale;

/**
 * Represents a document in the Web Content Management library.
 * 
 */
public interface Document extends Item, Localized {
	
	/**
	 * Returns the source workspace
	 * 
	 * @return the source workspace of the document
	 */
	public Workspace getSourceWorkspace();
	
	/**
	 * Returns the unique identifier for the document.
	 * 
	 */
	public DocumentId getId();

	/**
	 * Returns the title of the document in the specified locale.
	 * 
	 * @param locale
	 *            the locale for title
	 * @return the title of the document.
	 */
	@Override
	public String getTitle(Locale locale);

    /**
     * Resource Bundle name for Document title.
     */
    public String getTitleTextProviderName();

    /**
     * Resource Bundle key for Single-valued Document title.
     */
    public String getTitleTextProviderKey();

    /**
	 * Returns the description of the document.
	 * 
	 * @param locale
	 *            the locale for description
	 * @return the description of the document.
	 */
	@Override
	public String getDescription(Locale locale);

    /**
     * Resource Bundle name for Document description.
     */
    public String getDescriptionTextProviderName();

    /**
     * Resource Bundle key for Document description.
     */
    public String getDescriptionTextProviderKey();

	/**
	 * Returns the names of the authors for a document.
	 * 
	 * @return the names of the authors for a document.
	 */
	public String[] getAuthors();

	/**
	 * Returns the names of the owners for a document.
	 * 
	 * @return the names of the owners for a document.
	 */
	public String[] getOwners();

	/**
	 * Returns the name of the creator of a document.
	 * 
	 * @return the name of the creator of the document.
	 */
	public String getCreator();


	/**
	 * Returns the names or the group ids of the Live Access privilege.
	 * 
	 * @return the names of users or groups who have live access privileges for
	 *         the document.
	 */
	public String[] getLiveAccessMembers();

	/**
	 * Returns the names of users or the group ids who have User Access Privilege.
	 * 
	 * @return the names of users or groups who have user access privilege.
	 */
	public String[] getUserAccessMembers();
	
	/**
	 * Returns the names of users and groups who have Read Access Privilege.
	 * 
	 * @return the names of users who have read access privileges for the 
	 *         document.
	 */
	public String[] getReadAccessMembers();


	/**
	 * Returns the ids of the groups having Contributor Access Privileges.
	 * 
	 * @return the ids of the groups having contributor access privileges for the
	 *         document.
	 */
	public String[] getContributorAccessMembers();

	/**
	 * Returns the names of users and groups who have Edit Access Privilege.
	 * 
	 * @return the names of users who have edit access privileges for the
	 *         document.
	 */
	public String[] getEditAccessMembers();

	/**
	 * Returns the names of users and groups who have Editor Access Privilege.
	 * 
	 * @return the names of users who have editor access privileges for the
	 *         document.
	 */
	public String[] getEditorAccessMembers();

	/**
	 * Returns the ids of the groups who have Contributor Access Privilege, through
	 * the inheritence mechanism.
	 * 
	 * @return the IDs of the users who have contributor access privileges for
	 *         the document through the inheritance mechanism.
	 */
	public String[] getInheritedContributorAccessMembers();

	/**
	 * Returns the ids of the groups who have Editor Access Privilege, through
	 * the inheritence mechanism.
	 * 
	 * @return the IDs of the users who have editor access privileges for
	 *         the document through the inheritance mechanism.
	 */
	public String[] getInheritedEditorAccessMembers();

	/**
	 * Returns the ids of the groups who have Manager Access Privilege, through
	 * the inheritence mechanism.
	 * 
	 * @return the IDs of the users who have manager access privileges for
	 *         the document through the inheritance mechanism.
	 */
	public String[] getInheritedManagerAccessMembers();


	/**
	 * Returns the ids of the groups who have User Access Privilege, through
	 * the inheritence mechanism.
	 * 
	 * @return the IDs of the users who have user access privileges for
	 *         the document through the inheritance mechanism.
	 */
	public String[] getInheritedUserAccessMembers();

	/**
	 * Returns the ids of the groups who have Delete Access Privilege.
	 * 
	 * @return the IDs of the users who have delete access privileges for
	 *         the document.
	 */
	public String[] getDeleteAccessMembers();

	/**
	 * Returns the names or the group ids who have Manager Access Privilege.
	 * 
	 * @return the names of users who have manager access privileges for
	 *         the document.
	 */
	public String[] getManagerAccessMembers();

    /**
     * Get members/groups who have specified access privileges on the document.
     * 
     * @param access
     *       the access privilege
     */
    public String[] getMembersForAccess(Access access);
    
    /**
     * Get members/groups who have specified access privileges inherited on the
     * document.
     * 
     * @param access
     *       the access privilege
     */
    public String[] getMembersForInheritedAccess(Access access);
    
	/**
	 * Returns the library in which this document exists.
	 * 
	 * @return the library in which this document exists.
	 */
	public DocumentLibrary getOwnerLibrary();

	/**
	 * Returns the version related information for the document.
	 * 
	 * @return an iterator over the history log for the document.
	 */
	public HistoryLogIterator getHistoryLog();

	/**
	 * Checks whether the given user has Live Access privileges on the document.
	 * 
	 * @param user
	 *            the user whose privileges are to be checked.
	 * @return true if the user has live access privilege.
	 */
	public boolean hasLiveAccess(UserProfile user) throws OperationFailedException;

	/**
	 * Checks whether the given user has Read Access privileges on the document.
	 * 
	 * @param user
	 *            the user whose privileges are to be checked.
	 * @return true if the user has read access privilege.
	 */
	public boolean hasReadAccess(UserProfile user) throws OperationFailedException;

	/**
	 * Checks whether the given user has Edit Access privileges on the document.
	 * 
	 * @param user
	 *            the user whose privileges are to be checked.
	 * @return true if the user has edit access privilege.
	 */
	public boolean hasEditAccess(UserProfile user) throws OperationFailedException;

	/**
	 * Checks whether the given user has Delete Access privileges on the
	 * document.
	 * 
	 * @param user
	 *            the user whose privileges are to be checked.
	 * @return true if the user has delete access privilege.
	 */
	public boolean hasDeleteAccess(UserProfile user)
			throws OperationFailedException;

	/**
	 * Checks whether the current user has Live Access privileges on the document.
	 * 
	 * @return true if the user has live access privilege.
	 */
	public boolean hasLiveAccess() throws OperationFailedException;

	/**
	 * Checks whether the current user has Read Access privileges on the document.
	 * 
	 * @return true if the user has read access privilege.
	 */
	public boolean hasReadAccess() throws OperationFailedException;

	/**
	 * Checks whether the current user has Edit Access privileges on the document.
	 * 
	 * @return true if the user has edit access privilege.
	 */
	public boolean hasEditAccess() throws OperationFailedException;

	/**
	 * Checks whether the current user has Delete Access privileges on the
	 * document.
	 * 
	 * @return true if the user has delete access privilege.
	 */
	public boolean hasDeleteAccess() throws OperationFailedException;

  /**
	  * Checks whether the document has User access inherited from
	  * a parent object.
	  * 
	  * @return true if the Document has inherited User Access privileges
	  */

	public boolean isUserAccessInherited();

	/**
	 * Checks whether the document has Contributor access inherited from
	 * a parent object.
	 * 
	 * @return true if the Document has inherited Contributor Access privileges
	 */

	public boolean isContributorAccessInherited();


	/**
	 * Checks whether the document has Editor access inherited from
	 * a parent object.
	 * 
	 * @return true if the Document has inherited Editor Access privileges
	 */
	public boolean isEditorAccessInherited();

	/**
	 * Checks whether the document has Manager access inherited from
	 * a parent object.
	 * 
	 * @return true if the Document has inherited Manager Access privileges
	 */

	public boolean isManagerAccessInherited();

	/**
	 * Checks whether the document has propagated the specific access privileges
	 * for the document.
	 * 
	 * @param access - the type of access.
	 * @return <code>true</code> if the access privileges are propagated by the document.
	 */
	public boolean isPropagated(Access access);

	/**
	 * Checks whether the document has the specified access privileges inherited from
	 * a parent object.
	 * 
	 * @param access - the type of access.
	 * @return <code>true</code> if the access privileges are inherited by the document
	 */
	public boolean isInherited(Access access);

	/**
	 * Checks whether the document has a workflow associated to it.
	 * 
	 * @return true if the document has a workflow defined for it.
	 */
	public boolean isWorkflowed();

	/**
	 * Checks whether the document has a project associated.
	 * 
	 * @return true if the document has a project defined for it.
	 */
	public boolean hasProject();
	
	/**
	 * Checks whether this document object is new and has 
	 * not yet been persisted or not.
	 * 
	 * @return true if this is a new document and has not been persisted.
	 */
	public boolean isNew();
	
	/**
	 * Returns the project of this document.
	 * 
	 * @return the project of this document.
	 */
	public Project getProject();

	/**
	 * Returns the version catalog for this document.
	 *
	 * @return the version catalog for this document.
	 */
	public VersionCatalog getVersionCatalog();

	/**
	 * Return the name of the user who most recently modified this version of the document.
	 *
	 * @return the name of the most recent modifier
	 */
	public String getLastModifier();

	/**
	 * get the version strategy in effect for this item.
	 *
	 * @return the version strategy
	 */
	public VersionStrategy getVersionStrategy();


	/**
	 * Returns the list of classification Ids associated with the document.
	 *
	 * @return the array of classification Ids associated with the document.
	 */
	public DocumentId<? extends Category>[] getCategoryIds();

    /**
     * Returns <code>true</code> if a profile exists for this document.
     * 
     * @return  <code>true</code> if a profile exists for this document.
     *          <code>false</code> otherwise.
     */
    public boolean hasProfile();

    /**
     * Returns the list of keywords for this document.
     * 
     * @return the list of keywords for this document.
     */
    public String[] getKeywords();
}
