/*
 * Exception for a credential slot whose secret has not been set, carrying the slot id. Its title
 * and message code both come from VaultServiceMessages.CREDENTIAL_NOT_FOUND_1, with the slot id as
 * the only format argument. Locale listing and stack trace printing are delegated to
 * ExceptionUtils.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.ListModel;
import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.services.credentialvault.VaultServiceMessages;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class CredentialSecretNotSetExceptionImpl extends CredentialSecretNotSetException {

  /**
   * Internal variable holding slotId of Credential
   */
  private final String slotId;

  /**
   * @param cause
   * @param slotId
   */
  public CredentialSecretNotSetExceptionImpl(java.lang.Throwable cause,
                                             String slotId) {
    super(cause);
    this.slotId=slotId;
  }

  public String getSlotId() {
    return slotId;
  }

  public String getTitle(Locale locale) {
    // The slot id is the sole argument, so the localized title can name the affected slot; a null
    // slot id is passed through as is.
    return VaultServiceMessages.CREDENTIAL_NOT_FOUND_1.formatMessage(locale, new Object[] { slotId });
  }

  public MessageCode getMessageCode() {
    return VaultServiceMessages.CREDENTIAL_NOT_FOUND_1;
  }

  public String getDescription(Locale locale) {
    // No separate description exists; callers should use getTitle for the message.
    return null;
  }

  public ListModel getLocales() {
    return ExceptionUtils.getLocales();
  }

  public void printStackTrace() {
    ExceptionUtils.printStackTrace(this);
  }

  public void printStackTrace(PrintStream p) {
    ExceptionUtils.printStackTrace(this, p);
  }

  public void printStackTrace(PrintWriter pw) {
    ExceptionUtils.printStackTrace(this, pw);
  }


}
