package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * Project changes carry only the project id, with no library or path.
 */
public interface ProjectChange extends Change
{

   /**
    * Retrieves the {@link DocumentId} of the Project this change relates to.
    * 
    * @return the {@link DocumentId} of the Project
    */
   public DocumentId getId();
}
