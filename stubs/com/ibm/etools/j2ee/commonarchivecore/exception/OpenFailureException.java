// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.exception), a host
// framework: an archive that cannot be opened.
package com.ibm.etools.j2ee.commonarchivecore.exception;

public class OpenFailureException extends Exception {
	public OpenFailureException(String message) {
		super(message);
	}
}
