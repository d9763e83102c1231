package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.services.credentialvault.VaultService;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * The <code>CredentialVaultService</code> interface defines the credential 
 * vault service which allows portlets to access secrets in the credential 
 * vault.
 */

public interface CredentialVaultService extends PortletService
{
   /**
    * <code>SECRET_TYPE_UNDEFINED</code> indicates that the type of a secret 
    * slot is undefined.
    */
   public final static int SECRET_TYPE_UNDEFINED = 0;
   
   /**
    * <code>SECRET_TYPE_USERID_STRING_PASSWORD_STRING</code> indicates that the 
    * secret data saved to the secret slot will be a user ID and a password.
    */
   public final static int SECRET_TYPE_USERID_STRING_PASSWORD_STRING = 1;
   
   /**
    * <code>SECRET_TYPE_BYTEARRAY</code> indicates that the secret data saved 
    * to the secret slot will be a byte vector.
    */
   public final static int SECRET_TYPE_BYTEARRAY = 2;

   /**
    * <code>SECRET_TYPE_JAVA_OBJECT</code> indicates that the secret data 
    * saved to the secret slot will be a java object.
    */
   public final static int SECRET_TYPE_JAVA_OBJECT = 3;

   /**
    * <code>SECRET_TYPE_NO_SECRET_DATA</code> indicates a secret slot that 
    * does not have any secret data.
    */
   public final static int SECRET_TYPE_NO_SECRET_DATA = 4;

   /**
    * <code>SECRET_TYPE_JAAS_SUBJECT</code> indicates that the secret data saved to the 
    * secret slot will be a JAAS subject.
    */
   public final static int SECRET_TYPE_JAAS_SUBJECT = 5;
   
   /**
    * Identifies a predefined slot that contains the JAAS subject. 
    * @see com.ibm.wps.services.credentialvault.VaultService
    *
    */
   public final static String PREDEFINED_SLOT_USER_JAAS_SUBJECT = VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT;
   /**
    * Retrieves all available credential types for this service.
    * 
    * @return an iterator object with strings elements indicating the
    *         credential types supported by this service.
    */
   public Iterator getCredentialTypes();

   /**
    * Returns the translated description of the specified secret slot. 
    *
    * @param slotName
    *          the name of a secret slot.
    * @param locale
    *          Locale to which you want to localize the data.
    * @return the translated description
    * @throws PortletServiceException
    *           if unable to retrieve the description
    */
   public String getSlotDescription(String slotName, Locale locale)
            throws PortletServiceException;

   /**
    * Retrieves the list of secret slots that the specified portlet instance
    * may access.
    * 
    * @param portletRequest
    *          the portlet request object
    * @return an iterator over the accessible slots
    * @throws PortletServiceException
    *           if the accessible slots cannot be determined
    */
   public Iterator getAccessibleSlots(PortletRequest portletRequest)
            throws PortletServiceException;

   /**
    * Sets a secret consisting of a single binary byte array for a secret slot. 
    * 
    * <p>
    * The portletRequest argument allows this method to determine whether the 
    * calling portlet instance has the proper permissions.
    * </p>
    * 
    * @param slotName
    *           the name of the secret slot.
    * @param secretData
    *           a binary secret.
    * @param portletRequest
    *           the portlet request object
    * @throws PortletServiceException
    *           when an error occurs while setting secret.
    */
   public void setCredentialSecretBinary(String slotName, byte[] secretData,
            PortletRequest portletRequest) throws PortletServiceException;

   /**
    * <p>
    * Sets a secret consisting of user ID and password for a secret slot. 
    * </p>
    * 
    * <p>
    * Character array is used for password parameter since password in String 
    * will continue to live in memory. 
    * </p>
    * 
    * @param slotName
    *   the name of the secret slot.
    * @param userId 
    *    The user Id is clear text. 
    * @param password 
    *    the password to set for this secret slot.
    * 
    * @param portletRequest
    *          the portlet request object
    * @throws PortletServiceException
    *          when an error occurs while setting credential secret.
    * 
    * @see #setCredentialSecretBinary(String, byte[], PortletRequest)
    */
   public void setCredentialSecretUserPassword(String slotName, String userId,
            char[] password, PortletRequest portletRequest)
            throws PortletServiceException;

   /**
    * Creates a new secret slot in the vault segment identified by the given object ID.
    * 
    * @param enclosedSegmentSlotName
    *           the name of the secret slot.
    * @param enclosedSegmentObjectId
    *           id of the vault segment.
    * @param slotProperties
    *           map of properties for this slot.
    * @param portletModes
    *           map of portlet modes for this slot.
    * @param userId
    *           integer argument of the new slot.
    * @param userType
    *           first flag of the new slot.
    * @param encryptSecrets
    *           second flag of the new slot.
    * @param portletRequest
    *          the portlet request object
    * @return the newly created secret slot
    * @throws PortletServiceException error creating the slot
    */
   public CredentialSlotConfig createSlot(String enclosedSegmentSlotName,
            ObjectID enclosedSegmentObjectId, Map slotProperties,
            Map portletModes, int userId, boolean userType,
            boolean encryptSecrets, PortletRequest portletRequest)
            throws PortletServiceException;
   /**
    * Creates a new secret slot in the vault segment identified by the given portal object ID.
    * 
    * @param enclosedSegmentSlotName
    *           the name of the secret slot.
    * @param enclosedSegmentObjectId the portal object ID of the vault segment.
    * @param slotProperties
    *           map of properties for this slot.
    * @param portletModes
    *           map of portlet modes for this slot.
    * @param userId
    *           integer argument of the new slot.
    * @param userType
    *           first flag of the new slot.
    * @param encryptSecrets
    *           second flag of the new slot.
    * @param portletRequest
    *          the portlet request object
    * @return the newly created secret slot
    * @throws PortletServiceException error creating the slot
    */
   public CredentialSlotConfig createSlot(String enclosedSegmentSlotName,
		            com.ibm.portal.ObjectID enclosedSegmentObjectId, Map slotProperties,
		            Map portletModes, int userId, boolean userType,
		            boolean encryptSecrets, PortletRequest portletRequest)
		            throws PortletServiceException;

   /**
    * Removes the specified secret slot from the credential vault.
    * 
    * @param slotName
    *           the name of the secret slot to be removed.
    * @throws PortletServiceException error removing the slot.
    */
   public void deleteSlot(String slotName) throws PortletServiceException;
   
   
   /**
    * Returns the object ID of the default user vault segment.
    * @return the object ID of the default user vault segment.
    * @throws PortletServiceException error retrieving default vault
    * segment ID.
    */
   public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException;
   /**
    * Returns the portal object ID of the default user vault segment.
    * @return the portal object ID of the default user vault segment.
    * @throws PortletServiceException error retrieving default vault
    * segment ID.
    */
   
   public com.ibm.portal.ObjectID getDefaultUserVaultSegmentPortalId() throws PortletServiceException;
   
   /**
    * Returns a list of all of the vault segments.
    * @return a list of all of the vault segments.
    * @throws PortletServiceException error retrieving the vault segments
    */
   public List getAllVaultSegments() throws PortletServiceException;
   
   /**
    * Retrieves the credential associated with the slot specified by the <code>slotName</code>
    * parameter.  Accepts a <code>credentialType</code> which defines the type of the credential object that
    * this secret needs to be converted into.  A list of supported credential types can be obtained
    * by calling <code>getCredentialTypes()</code>.  A <code>CredentialSecretNotSetException</code>
    * will be thrown if the slot specified by <code>slotName</code> does not have secret data set.
    * 
    * @param slotName
    * @param credentialType
    * @param otherParameters
    * @param portletRequest
    * @return the credential object
    * @throws PortletServiceException
    * @throws CredentialSecretNotSetException
    */
   public Credential getCredential (String slotName, 
                                    String credentialType, 
                                    Map otherParameters, 
                                    PortletRequest portletRequest) throws PortletServiceException, CredentialSecretNotSetException;
   
   /**
    * Returns the user subject for the user associated with the specified <code>PortletRequest</code>.
    * @param portletRequest the portlet request for the current associated user.
    * @return the user subject for the user associated with the specified
    * <code>PortletRequest</code>.
    * @throws PortletServiceException
    */
   public Subject getUserSubject( PortletRequest portletRequest ) throws PortletServiceException;
}
