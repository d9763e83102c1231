package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.library.LibraryACL;
import com.presence.connect.wmmcomms.UserManagementUtils;

import java.util.Iterator;
import java.util.List;

/**
 * This is the LibraryACL for a document library.
 * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
 */
class WCM_DocumentLibraryACL implements DocumentLibraryACL {

  /** The internal library ACL object that is wrapped. */
  private LibraryACL m_libraryACL;

  /**
   * This is the constructor that creates a new LibraryACL.
   */
  WCM_DocumentLibraryACL() {
    // This starts with an empty ACL, used when the library returns none.
    m_libraryACL = new LibraryACL();
  }

  /**
   * This is the constructor that creates a DocumentLibraryACL
   * with the library ACL object.
   * @param p_acl the LibraryACL object that will be used to create a
   * WCM_DocumentLibraryACL.
   */
  WCM_DocumentLibraryACL(final LibraryACL p_acl) {
    // The given ACL is wrapped, not copied, so changes made here apply to that object.
    m_libraryACL = p_acl;
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public String[] getMembers(final LibraryMemberRole role) {
    // the members of the role are converted to an array of their display names
    return UserManagementUtils.getDisplayNameArray(m_libraryACL.getMembers(role.toString()));
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public void addMembers(final LibraryMemberRole role, final String[] members) {
    // Names are converted to principal information before being added.
    List memberList = WCM_Utils.commonNameToPrincipalInformation(members);
    // The member collection returned for the role is changed directly; nothing is written back
    // separately.
    m_libraryACL.getMembers(role.toString()).addAll(memberList);
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public void removeMembers(final LibraryMemberRole role, final String[] members) {
    List memberList = WCM_Utils.commonNameToPrincipalInformation(members);
    // Each converted member is removed in turn. A name with no match in the role leaves it
    // unchanged.
    for (Iterator iterator = memberList.iterator(); iterator.hasNext(); ) {
      m_libraryACL.getMembers(role.toString()).remove(iterator.next());
    }
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public boolean isInherited(final LibraryMemberRole role) {
    // Every role is keyed by its string form in the wrapped ACL.
    return m_libraryACL.isInherit(role.toString());
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public void setInheritance(final LibraryMemberRole role, final boolean inherit) {
    m_libraryACL.setInherit(role.toString(), inherit);
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public boolean isPropagated(final LibraryMemberRole role) {
    return m_libraryACL.isPropagate(role.toString());
  }

  /**
   * Please see {@link DocumentLibraryACL} for the real documentation for this interface.
   */
  public void setPropagation(final LibraryMemberRole role, final boolean propagate) {
    m_libraryACL.setPropagate(role.toString(), propagate);
  }

  /**
   * Returns the internal library ACL that is wrapped by this
   * WCM_DocumentLibraryACL.
   *
   * @return the internal library ACL
   */
  LibraryACL getACL() {
    // This returns the wrapped object itself, which is what the library's setACL() receives.
    return m_libraryACL;
  }

}
