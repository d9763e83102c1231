/*
 * Exposes the credential vault to portlets as a portlet service: each public operation builds a
 * vault command, fills it with the user and portlet instance taken from the portlet request,
 * executes it, and rewraps any CommandException as a PortletServiceException. The secret-setting,
 * slot create/delete and credential-fetch paths are bracketed by PortalPmi pre/post calls, with a
 * distinct byte code per operation and the timestamp from the pre call handed to the post call in
 * a finally block. All getCredential overloads funnel into one private method that resolves the
 * slot, instantiates the credential class, checks it against the slot and injects the secret
 * through an init map. The only shared state is the virtual JAAS-subject slot, which stays null
 * until init has run.
 */
package com.ibm.wps.sso.credentialvault;

import com.cyanea.wsportal.PortalPmi;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.DeleteSlotCommand;
import com.ibm.wps.command.credentialvault.GetAllSegmentsCommand;
import com.ibm.wps.command.credentialvault.GetPortletAccessibleSlotsCommand;
import com.ibm.wps.command.credentialvault.SetBinarySecretCommand;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.portletservice.credentialvault.credentials.JaasSubjectPassiveCredential;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;
import com.ibm.wps.sso.vaultservice.Vault;
import com.ibm.wps.util.ObjectID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Serves both as the service interface seen by portlets and as the provider whose init and destroy
 * the portlet service framework drives.
 */
public class CredentialVaultServiceProvider implements CredentialVaultService, PortletServiceProvider {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Used for logging. */
  private static final Logger logger = LogManager.getLogManager().getLogger(CredentialVaultServiceProvider.class);

  /**
     * The fully qualified name of the instrumented 
     * component's instrumentation package.
     */
  private static final String LOGGER = "com.ibm.wps.sso.credentialvault";

  /** Predefined Slot JaasSubject. */
  private CredentialSlot cVirtualSlotObject_UserJaasSubject = null;

  /**
   * Builds the in-memory slot that stands for the logged-in user's JAAS subject; any failure is
   * logged and becomes PortletServiceUnavailableException, so the service is reported as
   * unavailable instead of running with a null slot.
   */
  public void init(PortletServiceConfig config) throws PortletServiceUnavailableException {
    // Create virtual slot object "JaasSubject Slot"
    try {
      // The slot id string here must equal, character for character, the literal that
      // getCredential compares against and that getUserSubject passes in; the secret type given
      // here is what a requested credential class must match on this slot.
      cVirtualSlotObject_UserJaasSubject = new CredentialSlot("CredentialVaultService.PredefinedSlot: User JAAS subject", "JaasSubject", (VaultSegmentConfig) null, null, null, 5, false, null, null, false);
    } catch (Exception e) {
      logger.message(100, "init", CredentialVaultMessages.COULD_NOT_CREATE_VIRTUAL_SLOT, e);
      throw new PortletServiceUnavailableException("Initialization error in CredentialService.getCredential: Couldn't create virtual slot cVirtualSlotObject_UserJaasSubject.");
    }
  }

  /**
   * Nothing to release; the virtual slot is simply left to the instance.
   */
  public void destroy() {
  }

  public Iterator getCredentialTypes() {
    return CredentialTypeRegistry.getCredentialTypes();
  }

  /**
   * A null locale falls back to the slot's locale-free description; a slot lookup failure surfaces
   * as PortletServiceException from retrieveSlot.
   */
  public String getSlotDescription(String slotId, Locale locale) throws PortletServiceException {
    CredentialSlot slot = retrieveSlot(slotId);
    if (locale != null)
      return slot.getVaultSlotDescription(locale);
    else
      return slot.getVaultSlotDescription();
  }

  /**
   * Lists the slots the current user can reach from this portlet instance; if no user is logged
   * in, extractUser throws PortletServiceException before the command runs.
   */
  public Iterator getAccessibleSlots(PortletRequest portletRequest) throws PortletServiceException {
    GetPortletAccessibleSlotsCommand cmd = new GetPortletAccessibleSlotsCommand();
    try {
      cmd.setUser(extractUser(portletRequest));
      cmd.setCpiid(extractCpiid(portletRequest));

      cmd.execute();
      return cmd.getSlots();

    } catch (CommandException ce) {
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    }
  }

  /**
   * Stores a binary secret in the named slot for the request's user and portlet instance; PMI
   * operation code 12 marks this call.
   */
  public void setCredentialSecretBinary(String slotName, byte[] secret, PortletRequest portletRequest) throws PortletServiceException {
    PortalPmi logging = PortalPmi.getInstance();
    long timeStamp = 0;
    timeStamp = logging.doPreCredentialVault();

    SetBinarySecretCommand cmd = new SetBinarySecretCommand();
    try {
      cmd.setSlotName(slotName);
      cmd.setUser(extractUser(portletRequest));
      cmd.setSecret(secret);
      // The secret is bound to the portlet entity of the request's window, turned into an
      // ObjectKey for the command.
      cmd.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));

      cmd.execute();

    } catch (CommandException ce) {
      if (logger.isLogging(111))
        logger.text(111, "setCredentialSecretBinary", "Exception during execute of command credentialvault.SecretSetBinary:", ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    } finally {
      // Running in finally means the timing is recorded whether the command succeeds, throws
      // CommandException, or fails earlier while extracting the user.
      logging.doPostCredentialVault((byte) 12, timeStamp);
    }
  }

  /**
   * Same flow as the binary variant but for a user id and password pair, recorded under PMI code
   * 13; the password array is passed to the command unchanged.
   */
  public void setCredentialSecretUserPassword(String slotName, String userId, char[] password, PortletRequest portletRequest) throws PortletServiceException {
    PortalPmi logging = PortalPmi.getInstance();
    long timeStamp = 0;
    timeStamp = logging.doPreCredentialVault();

    SetUserPasswordSecretCommand cmd = new SetUserPasswordSecretCommand();
    try {
      cmd.setSlotName(slotName);
      cmd.setUser(extractUser(portletRequest));
      cmd.setUserId(userId);
      cmd.setPassword(password);
      cmd.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));

      cmd.execute();

    } catch (CommandException ce) {
      if (logger.isLogging(111))
        logger.text(111, "setCredentialSecretUserPassword", "Exception during execute of command credentialvault.SecretSetUserPassword:", ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    } finally {
      logging.doPostCredentialVault((byte) 13, timeStamp);
    }
  }

  /**
   * Creates a slot and returns the configuration the command reports after execution; slots made
   * here are always marked as non-system credentials, and portletPrivateSlot decides whether the
   * slot is tied to the calling portlet instance. PMI code 14.
   */
  public CredentialSlotConfig createSlot(String resourceName, ObjectID segmentId, Map descriptions, Map keywords, int secretType, boolean active, boolean portletPrivateSlot, PortletRequest portletRequest) throws PortletServiceException {
    PortalPmi logging = PortalPmi.getInstance();
    long timeStamp = 0;
    timeStamp = logging.doPreCredentialVault();

    CreateSlotCommand cmd = new CreateSlotCommand();
    try {
      cmd.setResourceName(resourceName);
      cmd.setSegmentId(segmentId);
      cmd.setDescriptions(descriptions);
      cmd.setKeywords(keywords);
      cmd.setSecretType(secretType);
      cmd.setSystemCredential(Boolean.FALSE);

      // extractUser throws PortletServiceException when no user is logged in; that is not a
      // CommandException, so it propagates as is, though finally still records the timing.
      ObjectID userId = (ObjectID) extractUser(portletRequest).getObjectID();
      cmd.setUserObjectID(userId);

      // With portletPrivateSlot false the key is set to null explicitly, so the slot is not bound
      // to this portlet instance.
      if (portletPrivateSlot)
        cmd.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));
      else
        cmd.setConcretePortletInstanceKey(null);

      cmd.setActive(new Boolean(active));

      cmd.execute();
      return cmd.getConfiguration();

    } catch (CommandException ce) {
      if (logger.isLogging(111))
        logger.text(111, "createSlot", "Exception during execute of command credentialvault.SlotCreate:", ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    } finally {
      logging.doPostCredentialVault((byte) 14, timeStamp);
    }
  }

  /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#deleteSlot(java.lang.String)
     */
  public void deleteSlot(String slotId) throws PortletServiceException {
    // Needs only the slot id, no request, so no user or portlet-instance context is involved; PMI
    // code 15.
    PortalPmi logging = PortalPmi.getInstance();
    long timeStamp = 0;
    timeStamp = logging.doPreCredentialVault();

    DeleteSlotCommand cmd = new DeleteSlotCommand();
    try {
      cmd.setSlotId(slotId);
      cmd.execute();

    } catch (CommandException ce) {
      if (logger.isLogging(111))
        logger.text(111, "deleteSlot", "Exception during execute of command credentialvault.SlotDelete:", ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    } finally {
      logging.doPostCredentialVault((byte) 15, timeStamp);

    }
  }

  /**
   * Returns the id of the first segment, in list order, whose isUserMapped is true, or null when
   * there is none, including an empty list; for segments [A unmapped, B mapped, C mapped] the
   * result is B's id.
   */
  public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException {
    GetAllSegmentsCommand getAllSegmentsCmd = new GetAllSegmentsCommand();
    try {
      getAllSegmentsCmd.execute();
      List segments = getAllSegmentsCmd.getSegments();

      for (int i = 0;i < segments.size();i++) {
        VaultSegmentConfig vsc = (VaultSegmentConfig) segments.get(i);
        if (vsc.isUserMapped()) {
          return vsc.getObjectID();
        }
      }
      return null;

    } catch (CommandException ce) {
      // Unlike the other command failures, this one is logged as a message unconditionally rather
      // than as guarded trace text.
      logger.message(100, "getDefaultUserVaultSegmentId", CredentialVaultMessages.EXCEPTION_DURING_EXECUTE_OF_COMMAND, ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    }
  }

  /**
   * Returns the command's segment list directly, without filtering.
   */
  public java.util.List getAllVaultSegments() throws PortletServiceException {
    GetAllSegmentsCommand getAllSegmentsCmd = new GetAllSegmentsCommand();
    try {
      getAllSegmentsCmd.execute();
      return getAllSegmentsCmd.getSegments();

    } catch (CommandException ce) {
      if (logger.isLogging(111))
        logger.text(111, "getAllVaultSegments", "Exception during execute of command credentialvault.getAllVaultSegments:", ce);
      // TODO: translate into other than NLS-ed string text
      throw new PortletServiceException("Exception occurred: " + ce.toString());
    }
  }

  public Credential getCredential(String slotId, String credentialType, Map portletCredentialConfig, PortletRequest portletRequest) throws PortletServiceException, CredentialSecretNotSetException {

    // a missing user object is tolerated here, the user stays null
    User user = null;
    try {
      user = extractUser(portletRequest);
    } catch (PortletServiceException pse) {
      if (logger.isLogging(111))
        logger.text(111, "getCredential", "No user object available:", pse);
    }
    // The portlet instance id is always taken from the request; whether a null user is acceptable
    // is decided later, against the slot, in the private overload.
    return getCredential(slotId, credentialType, portletCredentialConfig, user, extractCpiid(portletRequest));
  }

  /**
   * Passes neither user nor portlet instance, so only slots that are not user-managed and carry no
   * portlet instance id can succeed; the predefined JAAS slot fails here for lack of a user.
   * PortletServiceException is rewrapped as WpsException, while CredentialSecretNotSetException
   * passes through untouched.
   */
  public Credential getCredential(String slotId, String credentialType, Map credentialConfig) throws WpsException, CredentialSecretNotSetException {

    Credential credential;
    try {
      credential = getCredential(slotId, credentialType, credentialConfig, null, null);
    } catch (PortletServiceException pse) {
      throw new WpsException(CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT, null, pse);
    }
    return credential;
  }

  /**
   * Supplies a user but no portlet instance, so user-managed shared slots work while any slot with
   * a portlet instance id is rejected.
   */
  public Credential getCredential(String slotId, String credentialType, Map credentialConfig, User user) throws WpsException, CredentialSecretNotSetException {
    Credential credential;
    try {
      credential = getCredential(slotId, credentialType, credentialConfig, user, null);
    } catch (PortletServiceException pse) {
      throw new WpsException(CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT, null, pse);
    }
    return credential;
  }

  /**
   * Core lookup: picks the slot, validates the caller context, creates the credential, checks
   * secret type and active flag, fetches the secret from the user's subject or from Vault, then
   * initializes the credential. Every outcome, success or exception, is recorded under PMI code 11
   * in the finally block.
   */
  private Credential getCredential(String slotId, String credentialType, Map portletCredentialConfig, User user, ObjectID cpiid) throws PortletServiceException, CredentialSecretNotSetException {
    // Computed once so the many trace texts below share one level check; entry and exit at level
    // 112 are logged without this guard.
    boolean entryExitTraceEnabled = logger.isLogging(111);

    logger.entry(112, "getCredential");

    if (entryExitTraceEnabled) {
      logger.text(111, "getCredential", "CredentialService.getCredential: slotId = " + slotId + ", credentialType = " + credentialType + ", portletCredentialConfig = " + portletCredentialConfig + ", user = " + user + ", cpiid = " + cpiid);
    }

    PortalPmi logging = PortalPmi.getInstance();
    long timeStamp = 0;
    timeStamp = logging.doPreCredentialVault();

    try {

      CredentialSlot slot = null;

      // slotId must be non-null, since equals is called on it directly.
      boolean isPredefinedSlot_UserJaasSubject = slotId.equals("CredentialVaultService.PredefinedSlot: User JAAS subject");

      if (isPredefinedSlot_UserJaasSubject) {
        // Using "pre-defined slots"
        if (entryExitTraceEnabled)
          logger.text(111, "getCredential", "setting 'slot' to virtual slot: cVirtualSlotObject_UserJaasSubject");
        // The virtual slot is not looked up in the store, so the user and portlet-instance checks
        // below are skipped; the user is checked later, where the subject is read.
        slot = cVirtualSlotObject_UserJaasSubject;
      } else {
        if (entryExitTraceEnabled)
          logger.text(111, "getCredential", "CredentialService.getCredential: Retrieving slot " + slotId);
        slot = retrieveSlot(slotId);
        // User-managed slots hold per-user secrets, so a call without a user is rejected before
        // any credential is created.
        if (user == null && slot.isUserManaged()) {
          if (entryExitTraceEnabled)
            logger.text(111, "getCredential", "Attempt to retrieve a user credential without specifying a userid.");
          throw new PortletServiceException("Attempt to retrieve a user credential without specifying a userid.");
        }
        // A slot carrying a portlet instance id is portlet-private, so a call that names no
        // portlet instance is rejected.
        if (cpiid == null && slot.getCPIID() != null) {
          if (entryExitTraceEnabled)
            logger.text(111, "getCredential", "Attempt to retrieve a portlet private credential without specifying a portlet instance id.");
          throw new PortletServiceException("Attempt to retrieve a portlet private credential without specifying a portlet instance id.");
        }
      }
      // instantiate credential implementation
      if (entryExitTraceEnabled)
        logger.text(111, "getCredential", "Instantiating credential object " + credentialType);
      // The credential class is resolved from the type name by CredentialManager; any failure
      // becomes PortletServiceException.
      Credential credential = instantiateCredentialObject(credentialType);
      // consistency checks
      int credentialSecretType = credential.getSecretType();
      if (entryExitTraceEnabled)
        logger.text(111, "getCredential", "Slot secret type is " + slot.getSecretType() + ", Credential secret type is " + credentialSecretType);
      // Secret types must match exactly; a credential expecting one secret type cannot read a slot
      // of another.
      if (credentialSecretType != slot.getSecretType())
        throw new PortletServiceException("Attempt to retrieve a credentialType that is incompatible to the credential slot (userSecretType).");
      if (entryExitTraceEnabled)
        logger.text(111, "getCredential", "Slot active flag is " + slot.getActive() + ", Credential active flag is " + credential.isActive());
      // Only the pairing active slot with passive credential is refused: an inactive slot may
      // serve either kind, and an active slot may serve an active credential.
      if ((slot.getActive() == true) && (credential.isActive() == false))
        throw new PortletServiceException("Attempt to retrieve a passive credential from a credential slot that is flagged as 'active'.");

      // prepare Map
      Map initMap = new HashMap();
      // The caller's config is copied into a fresh map so that adding the secret below never
      // changes the caller's map.
      if (portletCredentialConfig != null)
        initMap.putAll(portletCredentialConfig);

      Object credentialSecret = null;
      if (isPredefinedSlot_UserJaasSubject) {
        // Retrieve secret (JaasSubject) from User Session, wrap it into a CredentialSecret object
        if (entryExitTraceEnabled)
          logger.text(111, "getCredential", "Extracting secret from session");
        if (user == null)
          throw new PortletServiceException("Attempt to retrieve the user's JAAS subject without a user.");
        // The secret is the user's own Subject wrapped in a CredentialSecret, not anything read
        // from the vault.
        credentialSecret = new JaasSubjectCredentialSecret(user.getSubject());
      } else {
        // retrieve credential secret from vault service - returns wrapped secret as subject
        if (entryExitTraceEnabled)
          logger.text(111, "getCredential", "Retrieving secret from vaultservice");
        try {
          if (entryExitTraceEnabled)
            logger.text(111, "getCredential", "Retrieving credential for user " + user + "and portlet " + cpiid);
          // Vault returns the secret wrapped in a Subject; null means nothing is stored for this
          // slot, user and portlet instance, which is reported as CredentialSecretNotSetException
          // rather than as a general failure.
          Subject vaultSubject = Vault.getCredential(slot, user, cpiid);

          // - check if secret was supplied
          if (vaultSubject == null) {
            if (entryExitTraceEnabled)
              logger.text(111, "getCredential", "No credential returned from vaultservice");
            throw new CredentialSecretNotSetException();
          }

          // - extract class from subject's private credentials array
          String credType = CredentialSecret.getCredentialSecretClassName(credentialSecretType);
          if (entryExitTraceEnabled)
            logger.text(111, "getCredential", "Extracting Credentials of type " + credType);
          // The private credentials are filtered by the secret class derived from the credential's
          // secret type, so other entries in the subject are ignored.
          Set pCredentials = vaultSubject.getPrivateCredentials(Class.forName(credType));

          if (!pCredentials.iterator().hasNext()) {
            if (entryExitTraceEnabled)
              logger.text(111, "getCredential", "No credential found in vault's subject");
            throw new CredentialSecretNotSetException();
          }
          // If several matching entries exist, the first one the set's iterator yields is used.
          credentialSecret = (CredentialSecret) pCredentials.iterator().next();

        } catch (CredentialSecretNotSetException cse) {
          // Rethrown explicitly so the generic Exception handler below cannot turn it into a
          // PortletServiceException.
          throw cse;
        } catch (Exception e) {
          if (entryExitTraceEnabled)
            logger.text(111, "getCredential", "Credential Secret could not be retrieved:", e);
          throw new PortletServiceException("Credential Secret could not be retrieved. Nested exception is " + e.toString());
        }
      }
      // initialize the credential with given secret
      if (entryExitTraceEnabled)
        logger.text(111, "getCredential", "Initalizing the credential object.");
      try {
        // - pass the secret to the credential through the init map
        initMap.put("CREDENTIAL_SECRET_KEY", credentialSecret);
        credential.init(initMap);
      } catch (Exception e) {
        if (entryExitTraceEnabled)
          logger.text(111, "getCredential", "Couldn't initialize the credential object:", e);
        throw new PortletServiceException("Couldn't initialize the credential object. Nested exception is " + e.toString());
      }
      // Exit is traced only on the success path; exceptions leave without an exit record.
      logger.exit(112, "getCredential");
      return credential;
    } finally {

      logging.doPostCredentialVault((byte) 11, timeStamp);

    }
  }

  /**
   * Fetches the predefined JAAS-subject slot as a passive credential and returns its secret; the
   * cast assumes the "JaasSubjectPassive" type yields a JaasSubjectPassiveCredential, and a
   * missing secret becomes PortletServiceException.
   */
  public Subject getUserSubject(PortletRequest portletRequest) throws PortletServiceException {
    try {
      JaasSubjectPassiveCredential jaasCredential = (JaasSubjectPassiveCredential) getCredential("CredentialVaultService.PredefinedSlot: User JAAS subject", "JaasSubjectPassive", null, portletRequest);

      return jaasCredential.getSecret();

    } catch (com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException cse) {
      throw new PortletServiceException("User's JAAS subject not found! nested Exception is: " + cse);
    }
  }

  // private helpers
  private static ObjectID extractCpiid(PortletRequest portletRequest) {
    // The portlet instance id is the id of the portlet entity behind the request's window, cast to
    // ObjectID.
    return (ObjectID) PortletUtils.getInternalRequest(portletRequest).getPortletWindow().getPortletEntity().getId();
  }

  /**
   * A null user is turned into an exception so that it, like any lookup failure, leaves as one
   * PortletServiceException with the cause in its message.
   */
  private static User extractUser(PortletRequest portletRequest) throws PortletServiceException {
    try {
      RunData rundata = RunData.from(portletRequest);
      User user = rundata.getUser();
      if (user == null)
        throw new Exception("No user is logged in!");
      return user;
    } catch (Exception e) {
      throw new PortletServiceException("Couldn't retrieve user object from session. Nested exception is " + e.toString());
    }
  }

  /**
   * Any failure in the slot lookup, checked or unchecked, is wrapped so callers deal with one
   * exception type.
   */
  private static CredentialSlot retrieveSlot(String slotId) throws PortletServiceException {

    try {
      return CredentialSlot.retrieve(slotId);
    } catch (Exception e) {
      throw new PortletServiceException("Couldn't retrieve the credential slot (configuration). Nested exception is " + e.toString());
    }
  }

  /**
   * Wraps every failure, including an unknown type name, naming the requested type in the message.
   */
  private static Credential instantiateCredentialObject(String credentialType) throws PortletServiceException {
    try {
      return CredentialManager.instantiateCredentialObject(credentialType);
    } catch (Exception e) {
      throw new PortletServiceException("Couldn't instantiate the credential type'" + credentialType + "'. Nested exception is " + e.toString());
    }
  }

}
