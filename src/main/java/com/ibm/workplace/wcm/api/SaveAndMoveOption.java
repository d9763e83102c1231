package com.ibm.workplace.wcm.api;

/**
 * The save option that moves the item to its new place when it is saved.
 */
public class SaveAndMoveOption implements SaveOption {
	public SaveAndMoveOption () {}

	@Override
	public boolean equals(Object object) {
	    return (object instanceof SaveAndMoveOption);
	}

	@Override
	public int hashCode() {
	    return SaveAndMoveOption.class.hashCode();
	}
}
