package com.ibm.portal.portlet.service.credentialvault;

/**
 * <c>SecretTypeNotSupportedException</c> is thrown if
 * a <c>CredentialVault</c> service backend does not support the secret type that was
 * requested as a parameter for a particular operation.
 */
public class SecretTypeNotSupportedException extends Exception
{
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. All rights reserved.";
    
    /**
     * Final and set by every constructor, so the type code never changes. This class extends
     * Exception, not CredentialVaultException, so handlers for the latter do not catch it.
     */
    private final int secretType;
    
    /**
     * Constructor that requires the (unsupported) format identifier to be passed in.
     * @param secType The unsupported secret type.
     */
    public SecretTypeNotSupportedException(int secType)
    {
        // No message or cause is set, so getMessage returns null; callers should read
        // getSecretType.
        secretType = secType;
    }

    
    
    /**
     * Constructor that takes a <c>Throwable</c> as a nested exception.
     * @param secType The unsupported secret type.
     * @param cause A nested exception that caused this exception to
     *              be thrown.
     */
    public SecretTypeNotSupportedException(int secType, final Throwable cause)
    {
        // Exception takes cause.toString() as its message, or null when cause is null.
        super(cause);
        secretType = secType;
    }
    
    /**
     * Constructor that takes a plain message as argument.
     * @param secType The unsupported secret type.
     * @param message The message associated with the unsupported secret type.
     */
    public SecretTypeNotSupportedException(int secType, final String message)
    {
        super(message);
        secretType = secType;
    }
    
    
    /**
     * Constructor that takes a plain message and
     * a <c>Throwable</c> as nested exception as arguments.
     * @param secType The unsupported secret type.
     * @param message The message associated with the unsupported secret type.
     * @param cause The nested exception that caused this exception
     *        to be thrown.
     */
    public SecretTypeNotSupportedException(int secType, final String message, final Throwable cause)
    {
        super(message, cause);
        secretType = secType;
    }

    /**
     * Retrieves the secret type that was not supported.
     * @return The secret type that wasn't supported.
     */
    public int getSecretType()
    {
        return secretType;
    }


}
