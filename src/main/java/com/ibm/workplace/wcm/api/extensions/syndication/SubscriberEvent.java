package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Subscriber;

/**
 * Tells a subscriber hook which subscriber finished and how it was updated.
 */
public interface SubscriberEvent
{
   public Subscriber getSubscriber();

   public UpdateType getUpdateType();
}
