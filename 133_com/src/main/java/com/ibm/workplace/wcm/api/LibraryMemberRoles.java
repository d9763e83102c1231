/*
 * Publishes the roles a library member can hold as interface constants, each a
 * WCM_LibraryMemberRole built from an upper-case key string.
 */
package com.ibm.workplace.wcm.api;

/**
 * This interface defines the roles that members of a document library can have.
 * 
 */

public interface LibraryMemberRoles
{
  /**
   * Interface fields are implicitly static, so each role object is built once, when this interface
   * is initialized.
   */
  public final LibraryMemberRole Administrator = new WCM_LibraryMemberRole("ADMINISTRATOR");
  public final LibraryMemberRole Manager = new WCM_LibraryMemberRole("MANAGER");
  public final LibraryMemberRole Editor = new WCM_LibraryMemberRole("EDITOR");
  public final LibraryMemberRole Contributor = new WCM_LibraryMemberRole("CONTRIBUTOR");
  public final LibraryMemberRole User = new WCM_LibraryMemberRole("USER");
  public final LibraryMemberRole Delegator = new WCM_LibraryMemberRole("DELEGATOR");
  public final LibraryMemberRole Privileged_User = new WCM_LibraryMemberRole("PRIVILEGED_USER");
  public final LibraryMemberRole Security_Admin = new WCM_LibraryMemberRole("SECURITY_ADMIN");
}
