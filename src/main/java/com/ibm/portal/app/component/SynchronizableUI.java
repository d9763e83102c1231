package com.ibm.portal.app.component;

/**
 * UI counterpart of Synchronizable, working on the same SubscriptionData type.
 */
public interface SynchronizableUI 
{

	/* Shows the options dialog for a subscription and returns the resulting data */
	public SubscriptionData showOptionsDialog(SubscriptionData subscriptionData); 

}
