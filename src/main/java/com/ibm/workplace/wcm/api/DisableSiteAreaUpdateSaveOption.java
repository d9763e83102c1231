package com.ibm.workplace.wcm.api;

/**
 * Represents the save option where the content release update to parent site areas
 * does not happen.
 */
public class DisableSiteAreaUpdateSaveOption implements SaveOption {
	
	/**
	 * Constructor
	 */
	public DisableSiteAreaUpdateSaveOption () {}

	/**
	 * {@inheritDoc}
	 */ 
	@Override
	public boolean equals(Object object) {
	    // Any two instances are equal, since this option carries no state.
	    return (object instanceof DisableSiteAreaUpdateSaveOption);
	}

	/**
	 * {@inheritDoc}
	 */ 
	@Override
	public int hashCode() {
	    // All instances are equal, so they share one hash code.
	    return DisableSiteAreaUpdateSaveOption.class.hashCode();
	}
	
}
