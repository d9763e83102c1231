package com.ibm.wps.services.credentialvault;

/**
 * User exit for the encryption of the passwords the default vault stores (the older name of the
 * exit): DefaultVault loads the class named in its configuration as this type, and
 * EncryptionExitWrapper hands on to it. The calls are those of com.ibm.wps.sso.vaultservice.EncryptionExit.
 */
public interface EncryptionExit extends com.ibm.wps.sso.vaultservice.EncryptionExit {
}
