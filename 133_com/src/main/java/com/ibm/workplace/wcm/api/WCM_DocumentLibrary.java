package com.ibm.workplace.wcm.api;

import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.library.LocalizedLibraryNotFoundException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Please see {@link DocumentLibrary} for the real documentation for this interface.
 */
class WCM_DocumentLibrary implements DocumentLibrary, Serializable {

  /** The wrapped library. */
  private Library m_library = null;

  /**
   * The locale that has been selected for use in retrieving a localized library,
   * and for setting locale specific attributes on the library.
   */
  private Locale m_selectedLocale = null;

  /** The workspace in which all operations on this library are done. */
  private WCM_Workspace m_workspace = null;

  /**
   * Used to store the hashcode for this library. We calculate this
   * on the first call and store it here for future use.
   */
  private Integer m_hashCode = null;

  /** Class logger */
  private static Logger s_log = WCMLogger.getLogger(classForName("com.ibm.workplace.wcm.api.WCM_DocumentLibrary"));

  /**
   * Constructs a WCM_DocumentLibrary with the library and workspace passed.
   *
   * @param library the library. non-null.
   * @param workspace the workspace in which all operations on this library are
   *        done. non-null.
   */
  WCM_DocumentLibrary(final Library library, final Workspace workspace) {
    // The library is required; the workspace is cast without a null check.
    CodeIntegrityUtils.checkNotNull("library", library);
    m_library = library;
    // With no localized library given, the library's base locale is selected.
    m_selectedLocale = library.getBaseLocale();
    m_workspace = (WCM_Workspace) workspace;
  }

  /**
   * Constructs a WCM_DocumentLibrary with the library and workspace passed.
   *
   * @param localizedLibrary the localized library. non-null.
   * @param workspace the workspace in which all operations on this library are
   *        done. non-null.
   */
  WCM_DocumentLibrary(final LocalizedLibrary localizedLibrary, final Workspace workspace) {
    CodeIntegrityUtils.checkNotNull("library", localizedLibrary);
    // The locale comes from the localized library, which may differ from the base locale.
    m_selectedLocale = localizedLibrary.getLocale();
    // The workspace must be set before the next line, because getLibrary() receives it.
    m_workspace = (WCM_Workspace) workspace;
    m_library = WCM_APILibraryService.getLibrary(localizedLibrary, m_workspace);
  }

  /**
   * Returns an instance of LocalizedLibrary associated with this instances
   * Library and its selected Locale.
   *
   * @return a localized library.
   */
  LocalizedLibrary getLocalizedLibrary() {
    LocalizedLibrary localizedLibrary = null;
    try {
      // A missing localization for the selected locale is rethrown as an unchecked
      // WCMIllegalStateException.
      localizedLibrary = m_library.getLocalizedLibrary(m_selectedLocale);
    } catch (LocalizedLibraryNotFoundException e) {
      throw new WCMIllegalStateException(e.getMessage(), e);
    }

    return localizedLibrary;
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this
   * interface.
   */
  public String getName() {
    return m_library.getName();
  }

  /**
   * Returns the wrapped library.
   *
   * @return the library
   */
  Library getLibrary() {
    return m_library;
  }

  /**
   * Returns the selected locale object.
   *
   * @return the {@link Locale} of the localized library this was created with, or
   *    the base locale of the library.
   */
  public Locale getLocale() {
    return m_selectedLocale;
  }

  /**
   * Compares a WCM_DocumentLibrary to this WCM_DocumentLibrary to see if the
   * Library and Locale are the same.
   *
   * @param obj the object to compare.
   * @return true if the WCM_DocumentLibraries are equal.
   */
  public boolean equals(final Object obj) {
    if (obj instanceof WCM_DocumentLibrary) {
      return equals((WCM_DocumentLibrary) obj);
    }

    return false;
  }

  /**
   * Compares an WCM_DocumentLibrary to this WCM_DocumentLibrary to see if the
   * Library and Locale are the same.
   *
   * @param obj the object to compare.
   * @return true if the WCM_DocumentLibraries are equal.
   */
  private boolean equals(final WCM_DocumentLibrary obj) {
    // Two instances are equal only when both the library and the locale match. Two null locales
    // count as equal.
    boolean equals = obj.getLibrary().equals(m_library);
    if (equals) {
      //now check the locales: it is legit to have no locale set
      if (obj.getLocale() == null) {
        if (m_selectedLocale == null) {
          //both are null so they are the same:
          equals = true;
        } else {
          equals = false; //other one is null, but not this one
        }
      } else {
        equals = obj.getLocale().equals(m_selectedLocale);
      }
    }
    return equals;
  }

  /**
   * Returns a hashcode for the Library.
   * Hashes the string forms of the Library and the Locale.
   *
   * @return the hashcode.
   */
  public int hashCode() {
    // The hash is computed once and cached. This holds because m_library and m_selectedLocale are
    // never reassigned after construction.
    if (m_hashCode == null) {
      StringBuffer hashString = new StringBuffer(20);

      // Both parts are appended in their string form; a null locale appends the text "null".
      hashString.append(m_library);
      hashString.append(m_selectedLocale);

      m_hashCode = new Integer(hashString.toString().hashCode());
    }

    // The cached Integer is unboxed on return.
    return m_hashCode;
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this interface.
   */
  public DocumentLibraryACL getLibraryResourceAccess(final LibraryResourceType type) {
    DocumentLibraryACL libraryACL = null;

    // Logout runs in finally, so it happens even when getACL() throws.
    try {
      WCM_Utils.doJCRLogin(m_workspace);
      // The resource type's string form is used as the ACL key.
      libraryACL = new WCM_DocumentLibraryACL(m_library.getACL(type.toString()));
    } finally {
      WCM_Utils.doJCRLogout(m_workspace);
    }

    if (((WCM_DocumentLibraryACL) libraryACL).getACL() == null) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "Retrieved null library resource ACL. Creating and returning a new" +
                  " empty WCM_DocumentLibraryACL.");
      }
      libraryACL = new WCM_DocumentLibraryACL();
    }

    return libraryACL;
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this interface.
   */
  public DocumentLibraryACL getLibraryAccess() {
    DocumentLibraryACL libraryACL = null;

    try {
      WCM_Utils.doJCRLogin(m_workspace);
      // "LIBRARY_ACCESS" is the same key that setLibraryAccess() writes.
      libraryACL = new WCM_DocumentLibraryACL(m_library.getACL("LIBRARY_ACCESS"));
    } finally {
      WCM_Utils.doJCRLogout(m_workspace);
    }

    if (((WCM_DocumentLibraryACL) libraryACL).getACL() == null) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "Retrieved null library ACL. Creating and returning a new empty " +
                  "WCM_DocumentLibraryACL.");
      }
      libraryACL = new WCM_DocumentLibraryACL();
    }

    return libraryACL;
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this interface.
   */
  public void setLibraryAccess(final DocumentLibraryACL acl) {
    try {
      WCM_Utils.doJCRLogin(m_workspace);
      // Only WCM_DocumentLibraryACL instances are accepted; other DocumentLibraryACL
      // implementations throw a ClassCastException.
      m_library.setACL("LIBRARY_ACCESS", ((WCM_DocumentLibraryACL) acl).getACL());
    } finally {
      WCM_Utils.doJCRLogout(m_workspace);
    }
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this interface.
   */
  public void setLibraryResourceAccess(final LibraryResourceType type, final DocumentLibraryACL acl) {
    try {
      WCM_Utils.doJCRLogin(m_workspace);
      m_library.setACL(type.toString(), ((WCM_DocumentLibraryACL) acl).getACL());
    } finally {
      WCM_Utils.doJCRLogout(m_workspace);
    }
  }

  /**
   * Please see {@link DocumentLibrary} for the real documentation for this interface.
   */
  public void setName(final String name) {
    // This sets the name only; unlike setTitle(), it leaves the title unchanged.
    m_library.setName(name);
  }

  /**
   * Return the Description associated with the Library.
   *
   * @return the description of the library.
   */
  public String getDescription() {
    return m_library.getDescription();
  }

  /**
   * Return the Title associated with the Library.
   *
   * @return the title of the library.
   */
  public String getTitle() {
    return m_library.getTitle();
  }

  /**
   * Return the deletion flag associated with the Library.
   *
   * @return the deletion flag associated with the Library.
   */
  public boolean isDeletionProhibited() {
    return m_library.isDeletionProhibited();
  }

  /**
   * Return the enabled flag associated with the Library.
   *
   * @return the enabled flag associated with the Library.
   */
  public boolean isEnabled() {
    return m_library.isEnabled();
  }

  /**
   * Sets a deletion flag that indicate that the library cannot be deleted.
   *
   * @param p_isDeletionProhibited the state deletion prohibited on the library.
   */
  public void setDeletionProhibited(final boolean p_isDeletionProhibited) {
    m_library.setDeletionProhibited(p_isDeletionProhibited);
  }

  /**
   * Set the library description.
   *
   * @param p_description the description for the library.
   */
  public void setDescription(final String p_description) {
    m_library.setDescription(p_description);
  }

  /**
   * Sets an enabled flag that indicates whether the library is enabled or not.
   *
   * @param p_isEnabled the state of the enabled flag on the library.
   */
  public void setEnabled(final boolean p_isEnabled) {
    m_library.setEnabled(p_isEnabled);
  }

  /**
   * Set the library title. The library name is set to the title as well.
   *
   * @param p_title the title for the library.
   */
  public void setTitle(final String p_title) {
    // The title is also written as the name, so a name set earlier is overwritten.
    m_library.setTitle(p_title);
    m_library.setName(p_title);
  }

  /**
   * Loads a class by name.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
