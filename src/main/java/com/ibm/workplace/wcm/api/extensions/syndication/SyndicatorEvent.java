package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Syndicator;

/**
 * An event object that contains all the data needed during the syndication of a document
 */

public interface SyndicatorEvent
{

   /**
    * Gets the syndicator instance that has been called for this event
    * 
    * @return the syndicator associated
    */
   public Syndicator getSyndicator();

   /**
    * Gets the update type for this current event.
    * 
    * @return the type of syndication update that took place
    */
   public UpdateType getUpdateType();
}
