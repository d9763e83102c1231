package com.ibm.portal.app.component;

public interface SubscriptionData
{
	/*
	 * Allow for data to be associated with both domain wise subscriptions and application
	 * instance subscriptions.
	 */ 
		
	public String  getLocalizedDisplayName();
	
	public long 	getSize();
	
	//Does user get to choose enablement
	public boolean getAllowUserControl();
	
	public boolean getDefaultToRegister();
	
	public boolean getDefaultToEnable();
	
	public boolean isHidden();
	
	/* Where the subscription lives in relation to the component */
	public String getURI();

	//Super type synchronization
	public String  getSyncUnitType();
	 
	/**
	 * Whether the owning component must be called to register this subscription.
	 */
	public boolean getCallToRegister();
	
	/**
	 * Returns Object, so callers must know the concrete type and cast.
	 */
	public Object getCustomData();
}
