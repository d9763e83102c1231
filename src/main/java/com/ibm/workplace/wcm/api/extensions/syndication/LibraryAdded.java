package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes a library that has been added to a subscriber.
 * 
 */
public interface LibraryAdded extends LibraryChange {

}
