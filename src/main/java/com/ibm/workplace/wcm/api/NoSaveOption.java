package com.ibm.workplace.wcm.api;

/**
 * The save option that saves without a further step.
 */
public class NoSaveOption implements SaveOption {
	public NoSaveOption () {}

	@Override
	public boolean equals(Object object) {
	    return (object instanceof NoSaveOption);
	}

	@Override
	public int hashCode() {
	    return NoSaveOption.class.hashCode();
	}
}
