package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * Item-level change; unlike LibraryChange, whose id is a plain String, items and projects are
 * identified by DocumentId.
 */
public interface ItemChange extends Change
{
   /**
    * @return the ID of the item this {@link ItemChange} relates to
    */
   public DocumentId getId();

   /**
    * @return the name of the library the item belongs to
    */
   public String getLibraryName();

   /**
    * @return the ID of the parent of this document
    */
   public DocumentId getParentId();

   /**
    * Gets the path to the item represented by this change
    * 
    * @return the path of the item
    */
   public String getNamePath();
}
