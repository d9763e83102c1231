package com.ibm.portal.portlet.service.credentialvault;

/**
 * Thrown when a secret type is not supported.
 * 
 */
public class SecretTypeNotSupportedException extends Exception
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5655-R17, (C) Copyright Sample Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * Set by every constructor and never changed afterwards; the int is stored as given, with no
     * range check. This class extends Exception directly, not CredentialVaultException, so
     * handlers for that type do not catch it.
     */
    private final int secretType;


    /**
     * The constructor provides the secret type that was requested, but not
     * supported
     * 
     * @param secretType the secret type requested
     */
    public SecretTypeNotSupportedException(int secretType)
    {
        super();
        this.secretType = secretType;
    }


    /**
     * Construct an exception.
     * 
     * @param secretType The secret type requested
     * @param e The root causing exception.
     */
    public SecretTypeNotSupportedException(int secretType, Throwable e)
    {
        // The message is taken from the cause, as with Exception(Throwable).
        super(e);
        this.secretType = secretType;
    }


    /**
     * @param secretType the secret type requested
     * @param message the exception message
     */
    public SecretTypeNotSupportedException(int secretType, String message)
    {
        super(message);
        this.secretType = secretType;
    }


    /**
     * @param secretType The secret type requested
     * @param message the exception message
     * @param e The root causing throwable
     */
    public SecretTypeNotSupportedException(int secretType, String message,
            Throwable e)
    {
        super(message, e);
        this.secretType = secretType;
    }


    /**
     * Returns the secret type requested
     * 
     * @return int the secret type requested
     */
    public int getSecretType()
    {
        return this.secretType;
    }
}
