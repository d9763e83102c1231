package com.ibm.portal.portlet.service.credentialvault;

/**
 * This exception is thrown if a CredentialSlot is queried for its secret, but the secret
 * had never been set before OR the secret had been reset to "null" by the credential
 * vault administrator.
 */
public abstract class CredentialSecretNotSetException extends CredentialVaultException
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. All rights reserved.";
    
    /**
     * Must stay equal to the value already used for serialized instances; changing it makes those
     * instances unreadable on deserialization.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * Protected, so only subclasses create this exception, and each must also supply getSlotId.
     */
    protected CredentialSecretNotSetException(final Throwable cause)
    {
        super(cause);
    }
    
    /**
     * Retrieves the slot ID of the relevant CredentialSlot.
     * @return The slot ID of the relevant CredentialSlot. 
     */
    abstract public String getSlotId();
    
}
