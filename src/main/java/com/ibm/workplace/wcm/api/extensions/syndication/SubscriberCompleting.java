package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Subscriber;

/**
 * <p>Provider-registered interface to allow customization of the overall subscription status, to override the default algorithm.</p>
 * <p>This handler is called before the subscriber's final status is decided, but after the subscriber has finished processing.</p>
 */
public interface SubscriberCompleting
{
   /**
    * Called before onSubscriberComplete.
    * @param subscriber
    * @param summary The same summary that is passed to onSubscriberComplete
    * @return Result to determine the status for this Subscriber.
    */
   public Result onSubscriberCompleting(Subscriber subscriber, SyndicationSummary summary);
}
