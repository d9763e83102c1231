// Stand-in for Siebel's Java Data Bean interface (com.siebel.data, shipped only with a Siebel
// server and served by no registry): its exception.
package com.siebel.data;

public class SiebelException extends Exception {
	private final int errorCode;

	public SiebelException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	public String getDetailedMessage() {
		return getMessage();
	}

	public int getMajorNumber() {
		return errorCode;
	}

	public int getMinorNumber() {
		return 0;
	}
}
