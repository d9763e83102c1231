package com.ibm.wps.pb.property;

/**
 * ActionTriggerMarkupImpl implements this interface.
 */
public interface ActionTriggerMarkup {

	/**
	 * This method returns the markup that is to be used to attach to the onClick event of
	 * the producer provided HTML markup 
	*/
	public String getOnClickMarkup();
	
	/**
	*	This method returns the markup that can provided to the form element based on the type
	*	of form object that encapsulates this markup for invoking on the Action Broker portlet.
	*/
	public String getShowActionsMarkup();
	
	/**
	 * Determine whether or not this action trigger should use preWiredActions.
     * <br>
	 * @return false if a preWiredActions mechanism is not used; otherwise, true is returned
	 */
	public boolean isWired();

    /**
     * This method has no documentation of its own. In ActionTriggerMarkupImpl it returns the same
     * flag as isWired.
     */
    public boolean preWiredActions();
	
}
