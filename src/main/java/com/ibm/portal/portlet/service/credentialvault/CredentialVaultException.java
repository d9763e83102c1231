package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This class represents the superclass of all exceptions thrown by the CredentialVault
 * service 
 */

public abstract class CredentialVaultException extends Exception implements Localized {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All rights reserved.";

    /**
     * Shared value with subclasses; changing it makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = 5100L;

    /**
     * public constructor for root exception
     */

    public CredentialVaultException() {
        // No message string is kept; text for users comes from getTitle, getDescription and
        // getMessageCode.
        super();
    }

    /**
     * The wrapped throwable becomes the cause returned by getCause; subclasses such as
     * CredentialSecretNotSetException pass their cause through here.
     */
    public CredentialVaultException(Throwable cause) {
        super(cause);
    }

    /**
     * returns an appropriate exception title for the specified locale
     * 
     *  @param desiredLocale 
     *  @return message which reflects exception title by locale or
     *                   CredentialVault standard title for this type of exception
     */
    public abstract String getTitle(Locale desiredLocale);

    /**
     * Allows retrieval of the CredentialVault localized MessageCode in order to
     * obtain the corresponding CredentialVault message
     * 
     * @return the message code of the localized message
     */
    public abstract MessageCode getMessageCode();

    /**
     * Returns CredentialVault defined exception description in the specified locale.
     * 
     *  @param desiredLocale 
     *  @return CredentialVault standard message which reflects the captured state
     */
    public abstract String getDescription(Locale desiredLocale);

    /**
     * Provides ListModel which provides locale for the implementation dependend
     * metadata (excpetion titles, descriptions,...)
     * 
     *  @return ListModel in which all availbale locales will be returned.
     */
    public abstract ListModel getLocales();
}
