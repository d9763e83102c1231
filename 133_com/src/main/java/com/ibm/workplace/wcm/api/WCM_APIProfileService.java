package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.log.Logger;
import com.aptrix.pluto.taxonomy.ProfileControl;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.presence.connect.cache.Cache;

/**
 * WCM_APIProfileService is a utility class used to extract information from Pluto profiles.
 */
class WCM_APIProfileService {

  /**
   * This runs during class initialisation, so a failed lookup surfaces as NoClassDefFoundError
   * when the class is first used.
   */
  private static Logger s_log = new Logger(WCM_APIProfileService.profileServiceClass == null?
                                   profileServiceClass = classForName("com.ibm.workplace.wcm.api.WCM_APIProfileService"):
                                     WCM_APIProfileService.profileServiceClass);

  /**
   * Returns the DocumentIds of the categories associated with this Object that the
   * current user is authorised to see.
   *
   * Note that this method is not a part of the public Document API and should not be called
   * except by other API classes.
   * @return DocumentId[]
   */
  static DocumentId[] getCategoryIds (WCM_Workspace p_workarea,
                                     WCM_ControllableWrapper p_controllableWrapper) {

    // The empty default means callers get an empty array, never null, when there is no profile
    // control.
    DocumentId[] objIDs = new DocumentId[0];

    // The read-only flag is pushed before login. The finally block logs out and then pops it, so
    // the push and pop stay balanced even when login or the lookup throws.
    try {
      // The entire document should be looking in read only mode.
      Cache.pushReadOnlyFlag(true);

      // Login
      WCM_Utils.doJCRLogin(p_workarea);

      ProfileControl profileControl = p_controllableWrapper.getProfileControl();
      if (profileControl!=null) {
        // Found the ProfileControl so extract the categories
        IdentityReference[] catIDs = profileControl.getCategories();

        try {

          // Only categories the current user may see are returned. A repository failure is logged
          // and the empty array is returned instead of an exception.
          objIDs = WCM_Utils.createAuthorisedObjectIdsFromIdentityReferences(catIDs, p_workarea);

        } catch (RepositoryException rre) {
          s_log.warn(1, ResourceBundleUtils.getString (
                     "com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), rre);
        }
      }
    } finally {
      // Always logout
      WCM_Utils.doJCRLogout(p_workarea);
      // Make sure we always remove Read only flag
      Cache.popReadOnlyFlag();
    }
    return objIDs;
  }

  /**
   * Adds the categories identified by the identity references provided in the
   * categoryIds
   * @param p_workarea       The Workarea object for this operation.
   * @param p_controllableWrapper    The Controllable we're working with
   * @param p_categoryIds        The array of DocumentIds for the categories we're adding
   * @return boolean indicating whether the categories were actually added
   */
  static boolean addCategoryIds (WCM_Workspace p_workarea,
                                 WCM_ControllableWrapper p_controllableWrapper, DocumentId[] p_categoryIds) {

    boolean changed = false;

    // Unlike getCategoryIds, no read-only flag is pushed, because this changes the profile.
    try {
      // Login
      WCM_Utils.doJCRLogin(p_workarea);

      ProfileControl profileControl = p_controllableWrapper.getProfileControl ();
      if (profileControl != null) {

        WCM_DocumentId tempWcmId = null;
    
        // For each category
        for (int i=0; i<p_categoryIds.length; i++) {
          // Each id must be a WCM_DocumentId, or the cast fails. true means a profile control was
          // found, not that any category was new.
          tempWcmId = (WCM_DocumentId)p_categoryIds[i];
          profileControl.addCategory(tempWcmId.getIdentityReference());
        }
        // The list was successfully updated
        changed = true;
      }
    } finally {
      // Logout
      WCM_Utils.doJCRLogout(p_workarea);
    }
    return changed;
  }

  /**
   * Removes the categories identified by the identity references provided in the
   * categoryIds
   * @param p_workarea       The Workarea object for this operation.
   * @param p_controllableWrapper    The Controllable we're working with
   * @param p_categoryIds        The array of DocumentIds for the categories we're removing
   * @return boolean indicating whether the categories were actually removed
   */
  static boolean removeCategoryIds (WCM_Workspace p_workarea,
                                    WCM_ControllableWrapper p_controllableWrapper, DocumentId[] p_categoryIds) {

    boolean changed = false;

    try {
      // Login
      WCM_Utils.doJCRLogin(p_workarea);

      ProfileControl profileControl = p_controllableWrapper.getProfileControl ();
      if (profileControl != null) {

        WCM_DocumentId wcmCatId = null;
    
        // For each category
        for (int i=0; i<p_categoryIds.length; i++) {
          // true means a profile control was found, not that any category was actually present.
          wcmCatId = (WCM_DocumentId)p_categoryIds[i];
          profileControl.removeCategory(wcmCatId.getIdentityReference());
        }
        // The list was successfully updated
        changed = true;
      }
    } finally {
      // Logout
      WCM_Utils.doJCRLogout(p_workarea);
    }
    return changed;
  }

  /**
   * Returns all of the keywords associated with this document
   * @param p_workarea       The Workarea object for this operation.
   * @param p_controllableWrapper    The Controllable we're working with
   * @return String[]
   */
  static String[] getKeywords (WCM_Workspace p_workarea, WCM_ControllableWrapper p_controllableWrapper){

    // The result is an empty array, not null, when the document has no profile control.
    String[] keywords = new String[0];

    try {
      // Login
      WCM_Utils.doJCRLogin(p_workarea);

      ProfileControl profileControl = p_controllableWrapper.getProfileControl ();
      if (profileControl!=null) {
        keywords = profileControl.getKeywords();
      }
    } finally {
      WCM_Utils.doJCRLogout(p_workarea);
    }

    return keywords;
  }

  /**
   * Sets a number of keywords for this document
   * @param p_workarea       The Workarea object for this operation.
   * @param p_controllableWrapper    The Controllable we're working with
   * @param p_keywords       The array of keywords to be added
   * @return boolean indicating whether the keywords were actually changed
   */
  static boolean setKeywords (WCM_Workspace p_workarea,
                              WCM_ControllableWrapper p_controllableWrapper, String[] p_keywords) {

    boolean changed = false;

    try {
      // Login
      WCM_Utils.doJCRLogin(p_workarea);

      ProfileControl profileControl = p_controllableWrapper.getProfileControl ();
      // Keywords are cleared first, so this replaces the list rather than appending. An empty
      // array removes all keywords and still returns true.
      if (profileControl != null) {
        // Clear any existing keywords
        profileControl.clearKeywords();

        // For each keyword
        for (int i=0; i<p_keywords.length; i++) {
          profileControl.addKeyword(p_keywords[i]);
        }
        // The list was successfully updated
        changed = true;
      }
    } finally {
      // Logout
      WCM_Utils.doJCRLogout(p_workarea);
    }
    return changed;
  }

  
  static Class profileServiceClass;

  static Class classForName (String className)
  {
   try {
        return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError (e.getMessage ()); }
  }

}
