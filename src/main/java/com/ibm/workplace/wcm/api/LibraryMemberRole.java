package com.ibm.workplace.wcm.api;

/**
 * A role of a member of a document library (the constants of LibraryMemberRoles); its
 * toString() is the role's name.
 */
public interface LibraryMemberRole {
}
