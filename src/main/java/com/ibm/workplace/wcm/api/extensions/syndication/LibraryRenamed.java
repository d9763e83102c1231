package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes a Library that has been renamed in a Subcriber.
 * 
 */
public interface LibraryRenamed extends LibraryChange {

   /**
    * Retrieves the previous name of the library that this change represents
    * 
    * @return the name of the library before this change was applied
    */
   public String getPreviousName();
}
