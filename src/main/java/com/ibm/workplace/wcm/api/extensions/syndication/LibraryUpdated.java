package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * This marks a library that has been updated in a Subscriber. This is not to say that it has been removed, renamed, or added - just its content has changed.
 */
public interface LibraryUpdated extends LibraryChange {

}
