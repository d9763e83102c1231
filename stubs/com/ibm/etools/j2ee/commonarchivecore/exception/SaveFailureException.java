// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.exception): an
// archive could not be saved.
package com.ibm.etools.j2ee.commonarchivecore.exception;

public class SaveFailureException extends Exception {
	public SaveFailureException(String message) {
		super(message);
	}
}
