package com.ibm.wps.puma;

/**
 * Thrown when the registration of a user fails.
 */
public class RegistrationException extends Exception  {

  /**
   * @param message    an internationalized message for this exception.
   */
  RegistrationException(String message) {
    // The constructors are package-private, so only classes in this package can create the
    // exception.
    super(message);
  }

  RegistrationException() {
	super();
  }
}
