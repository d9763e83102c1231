package com.ibm.portal.portlet.service.credentialvault.spi;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

/**
 * User exit that protects the passwords a vault stores (EncryptionExitWrapper hands on to it).
 */
public interface EncryptionExit {

    public void init() throws CredentialVaultException;

    public void destroy();

    public char[] encryptPassword(char[] password) throws CredentialVaultException;

    public char[] decryptPassword(char[] password) throws CredentialVaultException;
}
