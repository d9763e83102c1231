package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * This is the plugin interface that needs to be implemented in order to be notified of when a syndicator finishes its operations.
 * <p>
 * Be aware it is recommended that only light weight processing should be done in this method as the subscription will not be complete until this method returns
 */
@Deprecated
public interface SyndicatorComplete
{

   /**
    * Fires once the processing finishes on a syndicator
    * 
    * @param event
    *           The syndication event containing all of the syndicator data
    * @return The result that determines the subsequent processing of the subscription.
    */
   public Result onSyndicatorComplete(SyndicatorEvent event);
}
