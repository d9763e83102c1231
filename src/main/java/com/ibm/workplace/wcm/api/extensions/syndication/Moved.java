package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * ItemChange getters give the new location; these give the pre-move values, covering moves across
 * parents, names and libraries.
 */
public interface Moved extends ItemChange
{
   
   /**
    * @return the {@link DocumentId} of the item's parent before the move
    */
   public DocumentId getPreviousParentId();

   /**
    * @return the previous name of the item.
    */
   public String getPreviousName();

   /**
    * @return the path name of the item before this change was applied
    */
   public String getPreviousNamePath();

   /**
    * @return the library that the item belonged to before this change was applied
    */
   public String getPreviousLibraryName();
}
