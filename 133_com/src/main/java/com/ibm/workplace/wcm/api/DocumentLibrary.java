package com.ibm.workplace.wcm.api;

import java.util.Locale;

/**
 * Interface representing a WCM Document Library.
 */
public interface DocumentLibrary {
    /**
     * Get name of the library.
     * 
     * @return String library name (immutable)
     */
    String getName();

    
    /**
     * Get the title of this library.
     * 
     * @return String title of the document library
     */
    String getTitle();

    /**
     * Set the title of this library.
     */
    void setTitle(String title);

    /**
     * Get the access control list for the given resource type of this library.
     */
    DocumentLibraryACL getLibraryResourceAccess(LibraryResourceType type);

    /**
     * Access control list for the library as a whole, separate in this interface from the per-type
     * lists read by getLibraryResourceAccess. Both getters return DocumentLibraryACL, so a list
     * read from either can be passed to either setter. The type argument takes values such as the
     * constants in LibraryResourceTypes.
     */
    DocumentLibraryACL getLibraryAccess();
    void setLibraryAccess(DocumentLibraryACL libraryAccess);
    void setLibraryResourceAccess(LibraryResourceType type, DocumentLibraryACL libraryAccess);

    /**
     * @return String containing the user-entered description text of this
     *         document library.
     */
    String getDescription();

    /**
     * Set the description of this library.
     */
    void setDescription(String description);

    /**
     * Get document library enabled setting. Note that even if a Document Library is enabled, a
     * workspace reference to the object may still function if it was obtained prior to the Document
     * Library being disabled.
     * 
     * @return boolean true if document library is enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Enable or disable this library.
     */
    void setEnabled(boolean enabled);

    /**
     * Return the setting which indicates whether this library prohibits deletion.
     * 
     * @return boolean true if the user is prohibited from deleting this library, false if deletion is
     *         allowed.
     */
    boolean isDeletionProhibited();

    /**
     * Set whether deletion of this library is prohibited.
     */
    void setDeletionProhibited(boolean deletionProhibited);

    /**
     * Return the default locale associated with the library
     * 
     * @return
     */
    Locale getLocale();
}
