package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;

import java.util.Locale;

/**
 * Represents a document library.
 */
public interface DocumentLibrary extends Library {

	/**
	 * Return the identifier of the library.
	 * 
	 * @return Library identifier
	 */
	public String getId();

	/**
	 * Returns the name of the library.
	 *
	 * @return the name of the library.
	 */
	@Override
	public String getName();

	/**
	 * Returns the title.
	 *
	 * @return The title of the library, if any; <code>null</code> otherwise.
	 */
	public String getTitle();

	/**
	 * Sets the title in the default locale for this library.
	 *
	 * @param value the new title for this library.
	 */
	public void setTitle(String value);

	/**
	 * Returns the title of the library in the specified locale.
	 * 
	 * @param locale
	 *            the locale for title
	 * @return the title of the library.
	 */
	public String getTitle(Locale locale);

    /**
     * Resource Bundle name for Library title.
     *
     */
    public String getTitleTextProviderName();

    /**
     * Set the Resource Bundle name for Library title.
     *
     */
    public void setTitleTextProviderName(String rbName);


    /**
     * Resource Bundle key for Single-valued Library title.
     */
    public String getTitleTextProviderKey();

    /**
     * Set the  Resource Bundle key for Single-valued Library title.
     *
     */
    public void setTitleTextProviderKey(String rbKey);

	/**
	 * Returns the description.
	 *
	 * @return The optional description, if any; <code>null</code> otherwise.
	 */
	public String getDescription();

	/**
	 * Returns the description of the library in the specified locale.
	 * 
	 * @param locale
	 *            the locale for description
	 * @return the description of the library.
	 */
	public String getDescription(Locale locale);

	/**
	 * Set the localized description in the users default locale for this
	 * library.
	 *
	 * @param value The new description for this library.
	 */
	public void setDescription(String value);

    /**
     * Resource Bundle name for Library description.
     *
     */
    public String getDescriptionTextProviderName();

    /**
     * Set the Resource Bundle name for Library description.
     *
     */
    public void setDescriptionTextProviderName(String rbName);


    /**
     * Resource Bundle key for Single-valued Library description.
     */
    public String getDescriptionTextProviderKey();

    /**
     * Set the  Resource Bundle key for Single-valued Library description.
     *
     */
    public void setDescriptionTextProviderKey(String rbKey);


	/**
	 * Checks whether the specific resource type of a library can be accessed by
	 * a user with a particular role/privilege.
	 *
	 * @param restype
	 *            Type of resource whose access has to be checked
	 * @param role
	 *            The role to be tested.
	 * @param user
	 *            The user profile against which access will be tested.
	 * @return <code>true</code> if the test succeeds.
	 */
	public boolean hasLibraryResourceAccess(LibraryResourceType restype,
			LibraryMemberRole role, UserProfile user);

	/**
	 * Returns the resource level ACL for a specific resource type of the
	 * library.
	 * 
	 * @param restype
	 *            Type of resource whose ACL should be returned.
	 * @return the ACL for the resource.
	 */
	public DocumentLibraryACL getLibraryResourceAccess(
			LibraryResourceType restype);

	/**
	 * Checks whether a library can be accessed by a user with a particular role/privilege.
	 *
	 * @param role
	 *            The role to be tested.
	 * @param user
	 *            The user profile against which access will be tested.
	 * @return <code>true</code> if the test succeeds.
	 */
	public boolean hasLibraryAccess(LibraryMemberRole role, UserProfile user);

	/**
	 * Gets the library access according to the role mapping.
	 * 
	 * @return the ACL for the library.
	 */
	public DocumentLibraryACL getLibraryAccess();

	/**
	 * Sets the role mapping on a library.
	 *
	 * @param acl the access information
	 */
	public void setLibraryAccess(DocumentLibraryACL acl);

	/**
	 * Sets the resource level ACL on the library.
	 * 
	 * @param restype
	 *            Type of resource for which ACL will be set
	 * @param acl
	 *            access information to be set.
	 */
	public void setLibraryResourceAccess(LibraryResourceType restype,
			DocumentLibraryACL acl);

	/**
	 * Returns true if the library is enabled for use.
	 * 
	 * @return true if the library is enabled for use.
	 */
	public boolean isEnabled();

	/**
	 * Sets whether the library is enabled for use.
	 *
	 * @param isEnabled
	 *            enables/disables the document library.
	 */
	public void setEnabled(boolean isEnabled);

	/**
	 * Returns true if the library does not allow deletion.
	 * 
	 * @return the current setting of the prohibit delete flag
	 */
	public boolean isDeletionProhibited();
	
	/**
	 * Allows or disallows library deletion.
	 * 
	 * @param prohibit flag to indicate if document library deletion should be allowed or disallowed.
	 */
	public void setDeletionProhibited(boolean prohibit);

	/**
	 * Gets the default locale for a document library.
	 * 
	 * @return the default locale for a document library.
	 */
	public Locale getLocale();

	/**
	 * Gets the folder specified using the reference point in the library.
	 *
	 * @param refPoint
	 *            the reference point
	 * @return Folder
	 * @throws AuthorizationException
	 *             if the user does not have read access to the location
	 * @throws DocumentRetrievalException
	 *             if the folder cannot be retrieved
	 */

	public Folder getPresetFolder(PresetFolderType refPoint) throws AuthorizationException,
	                DocumentRetrievalException;

	/**
	 * Returns an API object to handle extended properties for this library.
	 * 
	 * @return LibraryProperties object for this library
	 */
	public LibraryProperties getProperties();

}
