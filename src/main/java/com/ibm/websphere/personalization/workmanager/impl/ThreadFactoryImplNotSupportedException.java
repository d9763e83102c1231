package com.ibm.websphere.personalization.workmanager.impl;

import com.ibm.websphere.personalization.workmanager.Copyright;

/**
 * This exception is thrown when the implementation is not valid.
 */
public class ThreadFactoryImplNotSupportedException extends Exception {

	/**
	 * Carries no message or cause; ThreadFactory catches it and falls back.
	 */
	private static final String COPYRIGHT = Copyright.SHORT;
	
}
