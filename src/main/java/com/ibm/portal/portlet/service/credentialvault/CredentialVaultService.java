package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.credentialvault.credentials.Credential;
import com.ibm.wps.services.credentialvault.VaultService;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.security.auth.Subject;

/**
 * Portlet Service interface for accessing the Credential Vault.
 */
public interface CredentialVaultService extends PortletService
{
    /**
     * slot secret type : secret data type is not defined
     */
    public static final int SECRET_TYPE_UNDEFINED = 0;

    /**
     * slot secret type : userId/password credential type, this type can be managed with
     * setCredentialSecretUserPassword()
     */
    public static final int SECRET_TYPE_USERID_STRING_PASSWORD_STRING = 1;

    /**
     * slot secret type : secret is stored as byte[]
     */
    public static final int SECRET_TYPE_BYTEARRAY = 2;

    /**
     * slot secret type : secret data could be any java object
     */
    public static final int SECRET_TYPE_JAVA_OBJECT = 3;

    /**
     * slot secret type : credential slot does not require secret at all
     */
    public static final int SECRET_TYPE_NO_SECRET_DATA = 4;

    /**
     * slot secret type : secret data is related to the Jaas Subject obtained with Portals "Login
     * with..."
     */
    public static final int SECRET_TYPE_JAAS_SUBJECT = 5;

    /**
     * Name of the predefined Credential-Slot. This slot holds a javax.security.Subject resulting
     * from the login with the configured Login-Module.<br/>
     * The slot is not user specific and is shared across different users...
     */
    public static final String PREDEFINED_SLOT_USER_JAAS_SUBJECT = VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT;

    /**
     * Get the available list of Credential Types.
     * 
     * @return Iterator An iterator of {@link String} objects, denoting the keys of the list of
     *         available credential types.
     */
    public Iterator getCredentialTypes();

    /**
     * Gets the human readable name of the credential slot. The resultset is localized
     * corresponding to the Locale specified comming from, for example,
     * <code>request.getLocale()</code>
     *
     * @param slotName
     *            the name of the credential slot.
     * @param locale
     *            The <code>Locale</code> object used for the localization.
     * @return A String object representing the resultset of the lookup operation.
     * @throws CredentialVaultException
     */
    public String getCredentialSlotDescription(String slotName, Locale locale)
            throws CredentialVaultException;

    /**
     * Returns an iterator of names of slots for a user.
     * 
     * @param request
     *            The <code>PortletRequest</code> object used to determine the authenticated user.
     * @return An iterator of slot entries.
     * @throws CredentialVaultException
     */
    public Iterator getAccessibleSlots(PortletRequest request) throws CredentialVaultException;

    /**
     * Sets the binary secret data for a determined credential slot.
     * 
     * @param credentialSlotID
     *            unique id of the credential slot.
     * @param secret
     *            the secret byte stream.
     * @param request
     *            The <code>PortletRequest</code> object used to determine the authenticated user.
     * @throws CredentialVaultException
     */
    public void setCredentialSecretBinary(String credentialSlotID, byte[] secret,
            PortletRequest request) throws CredentialVaultException;

    /**
     * Sets the secret for a userid/password credential slot.
     * 
     * @param credentialSlotID
     *            unique id of the credential slot.
     * @param userid
     *            the user id to be stored in the credential slot.
     * @param password
     *            the password to be stored in the credential slot.
     * @param request
     *            the request object.
     * @throws CredentialVaultException
     */
    public void setCredentialSecretUserPassword(String credentialSlotID, String userid,
            char[] password, PortletRequest request) throws CredentialVaultException;

    /**
     * Creates a new Credential slot.
     * 
     * @param jndiName
     *            the JNDI name of the slot.
     * @param segmentOID
     *            the segment id of the slot.
     * @param properties
     *            A Map of properties which defines the context in which the credential/slot will be
     *            used. Usually the properties define a credential service which will instantiate
     *            the slot's credential. The map is structured like this:
     *            <ul>
     *            <li>KEY: "objectType" <br>
     *            <li>VALUE: object type of the credential
     *            </ul>
     * @param attributes
     *            A Map of attributes for this slot. E.g. usernames, base dn's ...
     * @param secretType
     *            the secret type of the slot. Could be one of the following values:
     *            <ul>
     * <li>SECRET_TYPE_USERID_STRING_PASSWORD_STRING - the secret will be a userid/password pair</li>
     * <li>SECRET_TYPE_BYTEARRAY - the secret will be byte array</li>
     * <li>SECRET_TYPE_NO_SECRET_DATA - the secret data will be created later</li>
     * <li>SECRET_TYPE_JAAS_SUBJECT - the secret will be a Jaas Subject</li>
     *            </ul>
     * @param readOnly
     *            true if slot is read only, false if it could be changed.
     * @param sharedAccess
     *            This controlls how the access to protected credentials (dependends on the
     *            credential type) are managed By default access is controlled per user. To
     *            implement group functions to run under a common identity, the access rights could
     *            be shared between all users that have access to the same vault-storedID/jndiName.
     * @param request
     *            the request object.
     * @return CredentialSlotConfig The resultant Credential Slot Configuration.
     * @throws CredentialVaultException
     */
    public CredentialSlotConfig createCredentialSlot(String jndiName, ObjectID segmentOID,
            Map properties, Map attributes, int secretType, boolean readOnly, boolean sharedAccess,
            PortletRequest request) throws CredentialVaultException;

    /**
     * Delete a credential slot with a specific JNDI name.
     * 
     * @param jndiName
     *            the JNDI name of the slot.
     * @throws CredentialVaultException
     */
    public void deleteCredentialSlot(String jndiName) throws CredentialVaultException;

    /**
     * Returns the default segment id for the User-Segment.
     * 
     * @return ObjectID Resultant default user Credential Segment OID.
     * @throws CredentialVaultException
     */
    public ObjectID getDefaultUserCredentialSegmentId() throws CredentialVaultException;

    /**
     * Returns all credential segments.
     * 
     * @return List
     * @throws CredentialVaultException
     */
    public List getAllCredentialSegments() throws CredentialVaultException;

    /**
     * Retrieve a credential by its name.
     * 
     * @param jndiName
     *            the JNDI name of the service, through which the caller wishes to obtain an
     *            authorized context for.
     * @param userDN
     *            the DN of the user, for which the caller wishes to obtain a logged-on context.
     * @param parameters
     *            parameters that control how &amp; what type of credential is returned. Please see
     *            the description of the implemented credential class for details.
     * @param request
     *            the request context for the portlet.
     * @return a Credential object
     * @throws CredentialVaultException
     */
    public Credential getCredential(String jndiName, String userDN, Map parameters,
            PortletRequest request) throws CredentialVaultException;

    /**
     * Permits to retrieve user's Subject.
     * 
     * @param request
     *            the request object.
     * @return Subject resultant user Subject.
     * @throws CredentialVaultException
     */
    public Subject getUserSubject(PortletRequest request) throws CredentialVaultException;
}
