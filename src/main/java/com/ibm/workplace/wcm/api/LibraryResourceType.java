package com.ibm.workplace.wcm.api;

/**
 * A kind of library resource whose access is read or set on a document library (the constants of
 * LibraryResourceTypes); its toString() is the kind's name.
 */
public interface LibraryResourceType {
}
