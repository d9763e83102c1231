package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Libraries are identified by a String id, not a DocumentId.
 */
public interface LibraryChange extends Change
{

   /**
    * Gets the id of the library represented by this {@link LibraryChange}
    * 
    * @return the id of the library this relates to
    */
   public String getId();
}
