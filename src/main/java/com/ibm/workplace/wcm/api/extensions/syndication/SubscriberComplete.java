package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * This is the interface that needs to be implemented in order to be notified of when a subscriber completes its operations.
 * 
 * <p>
 * Be aware it is recommended that only light weight processing should be done in this method as the subscription will not be complete until this method
 * returns
 */
@Deprecated
public interface SubscriberComplete
{

   /**
    * Fires once the processing finishes on a subscriber
    * 
    * @param event
    *           The subscriber event containing all of the subscribe data
    * @return The result that determines the subsequent processing of the subscription.
    */
   public Result onSubscriberComplete(SubscriberEvent event);
}
