package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;

/**
 * Base class for the credential vault commands; adds only the shared required-parameter check.
 */
public abstract class AbstractCredentialVaultCommand extends
AbstractCommand {
  /**
   * Constructor
   */
  public AbstractCredentialVaultCommand() {
    super();
  }

  /**
   * Utility method to check that the method call is not missing a parameter.
   *
   * @param o the object
   * @param name Name of object being checked
   * @exception CommandException if the object is null
   */
  protected void checkParameterNotNull(Object o, String name)
  throws CommandException {
    // Only null is rejected; an empty string passes. The name becomes the single argument of the
    // missing-parameter message.
    if (o == null) {
      throwMissingParameterException(
          CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
          new Object[] {name});
    }
  }

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

}
