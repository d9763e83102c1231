package com.ibm.etools.attrview.sdk;

// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: checks a
// value before it is set. A validator that holds its value answers isValueAllowed, with a message and
// a level when it refuses; one that reads the data answers isValid.
public interface AVValidator {
	default boolean isValid(AVData data) {
		return isValueAllowed();
	}

	default boolean isValueAllowed() {
		return true;
	}

	default String getErrorMessage() {
		return null;
	}

	default int getErrorLevel() {
		return 0;
	}
}
