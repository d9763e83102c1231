package com.ibm.workplace.wcm.api;

import java.util.Locale;

/**
 * Interface for library access and management.
 * 
 * @see LibraryManagement
 */
public interface DocumentLibrary extends Library
{

    /**
     * Returns the internal ID of the library.
     * 
     * @return a String value of the library's ID.
     */
    public String getId();

    /**
     * Returns the name of the library.
     * 
     * @return a String containing library name.
     */
    public String getName();

    /**
     * Returns the title of the library.
     * 
     * @return a String containing library title.
     */
    public String getTitle();

    /**
     * Return description of a library.
     * 
     * @return a String containing the description of the library.
     */
    public String getDescription();

    /**
     * Set Title of a library.
     * 
     * @param title
     */
    public void setTitle(String title);

    /**
     * Return LibraryResourceAccessControl for a resource type.
     * 
     * @param resourceType
     * @return
     */
    public DocumentLibraryACL getLibraryResourceAccess(LibraryResourceType resourceType);

    /**
     * Returns this Library's the LibraryAccess (info on library membership)
     * @return this Library's the LibraryAccess.
     */
    public DocumentLibraryACL getLibraryAccess();

    /**
     * Sets this Library's the LibraryAccess (info on library membership)
     */
    public void setLibraryAccess(DocumentLibraryACL accessmap);

    /**
     * Set LibraryAccessControl to a resourceTtype.
     * 
     * @param resourceType LibraryResourceType
     * @param accessControl the accesscontrol that will give acess to membership to the LibraryResourceType 
     */
    public void setLibraryResourceAccess(LibraryResourceType resourceType, DocumentLibraryACL accessControl);

    /**
     * Set the description of the library.
     * 
     * @param desc
     *            user defined description on library
     */
    public void setDescription(String desc);

    /**
     * Get library status.
     * 
     * @return true if library is enabled, false otherwise.
     */
    public boolean isEnabled();

    /**
     * Enable or disable a library.
     * 
     * @param enabled
     *            boolean value to indicate if library should be enabled.
     */
    public void setEnabled(boolean enabled);

    /**
     * Get deletion status of a library.  When true, deletion of Library objects is prevented.
     * Setting this to true still permits other kinds of delete prohibition.
     * 
     * @return
     */
    public boolean isDeletionProhibited();

    /** 
     * Set deletion status.  When true, deletion of Library objects is prevented.
     * Take note that setting this to false still will be prevented from delete if delete has been restricted for other reasons.
     * @param noDeletion
     */
    public void setDeletionProhibited(boolean noDeletion);

    /**
     * return Locale of the library.
     * 
     * @return
     */
    public Locale getLocale(); 

}
