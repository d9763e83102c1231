package com.ibm.wps.sso.credentialvault;

/**
 * The legacy name of the user exit that protects the passwords of the default vault
 * (DefaultEncryptionExit implements it, EncryptionExitWrapper hands on to it). The calls are those
 * of com.ibm.wps.sso.vaultservice.EncryptionExit.
 */
public interface EncryptionExit extends com.ibm.wps.sso.vaultservice.EncryptionExit {
}
