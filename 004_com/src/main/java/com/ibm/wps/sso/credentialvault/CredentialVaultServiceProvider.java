/*
 * Portlet service that fronts a credential vault: for most operations it fills a command object
 * with the user and portlet instance taken from the request, executes it, and turns a
 * CommandException into a PortletServiceException. All credential reads go through one private
 * getCredential. That method resolves a slot, either the virtual JAAS-subject slot built in init
 * or a stored slot. It creates a credential by type and checks that the credential's secret type
 * and active flag fit the slot. It then gets the secret from the user's subject or from Vault and
 * initializes the credential with a config map. The public overloads differ only in whether they
 * pass a user and a portlet instance id, and the virtual slot field stays null until init has run.
 */
package com.ibm.wps.sso.credentialvault;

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
import com.ibm.wps.puma.Principal;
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
 * This Class will invoke the CredentialVault Service
 * This is a default implmentation for the CredentialVaultService
 */

public class CredentialVaultServiceProvider
implements CredentialVaultService, PortletServiceProvider
{
	/**
	 * Shared by every instance; most debug output is guarded by isLogging(111) so message strings
	 * are built only when that level is on.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(CredentialVaultServiceProvider.class);
	private static final String LOGGER = "com.ibm.wps.sso.credentialvault";
	/**
	 * Set once by init and reused for every request naming the predefined JAAS-subject slot; it
	 * stays null until init succeeds.
	 */
	private CredentialSlot cVirtualSlotObject_UserJaasSubject = null;
    
    /** 
     * Calls  the Init() of PortletServiceProvider
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceProvider#init(org.apache.jetspeed.portlet.service.spi.PortletServiceConfig)
     */
    public void init(PortletServiceConfig psc) throws PortletServiceUnavailableException
	{
	    // Create a dummy virtual slot object once.
        try {
            // The name must match the literal compared in getCredential and passed by
            // getUserSubject. The secret type given here must equal the secret type of any
            // credential type requested for this slot, or getCredential rejects the request. Being
            // inactive, it accepts passive credentials. With no segment, object id or cpiid, it is
            // never tied to a stored slot or a portlet instance.
            this.cVirtualSlotObject_UserJaasSubject = new CredentialSlot(
                "CredentialVaultService.PredefinedSlot: User JAAS subject",
                "JaasSubject",
                (VaultSegmentConfig) null, // segment
                null, // description
                null, // keywords
                5,
                false, // not systemcredential
                null, // object id
                null, // cpiid
                false //active
                );
        } catch(Exception e) {
            // A failure is logged and rethrown as PortletServiceUnavailableException, so the
            // provider does not come up half-initialized.
            logger.message(100, "init",
            CredentialVaultMessages.COULD_NOT_CREATE_VIRTUAL_SLOT_0, e);
            throw new PortletServiceUnavailableException("Initialization error in CredentialService.getCredential: Couldn't create virtual slot cVirtualSlotObject_UserJaasSubject.");
        }
	}


    /** 
     * Do nothing on destroy
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceProvider#destroy()
     */
	public void destroy()
	{
	}

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getCredentialTypes()
     */
    public Iterator getCredentialTypes()
    {
        // Delegates to the static registry; the provider keeps no list of its own.
        return CredentialTypeRegistry.getCredentialTypes();
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getSlotDescription(java.lang.String, java.util.Locale)
     */
    public String getSlotDescription(String vaultSlot, Locale locale) throws PortletServiceException
    {
        // retrieveSlot wraps any lookup failure, including an unknown slot id, in a
        // PortletServiceException.
        CredentialSlot cSlot = retrieveSlot(vaultSlot);

        // A null locale falls back to the slot's locale-free description instead of failing.
        if(locale != null) {
            return cSlot.getVaultSlotDescription(locale);
        } else {
            return cSlot.getVaultSlotDescription();
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getAccessibleSlots(org.apache.jetspeed.portlet.PortletRequest)
     */
    public Iterator getAccessibleSlots(PortletRequest portletRequest) throws PortletServiceException
    {
            // Only CommandException is caught here; if no user is logged in, extractUser throws a
            // PortletServiceException that propagates unchanged.
            GetPortletAccessibleSlotsCommand command = new GetPortletAccessibleSlotsCommand();

            try {
                command.setUser(extractUser(portletRequest));
                command.setCpiid(extractCpiid(portletRequest));

                command.execute();

                return command.getSlots();
            } catch (CommandException ce) {
                throw new PortletServiceException("Exception occurred: " + ce.toString());
            }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#setCredentialSecretBinary(java.lang.String, byte[], org.apache.jetspeed.portlet.PortletRequest)
     */
    public void setCredentialSecretBinary(
        String vaultSlot,
        byte[] secretBinary,
        PortletRequest portletRequest)
    throws PortletServiceException
    {
        // The secret is bound to the calling user and to the portlet instance that issued the
        // request.
        SetBinarySecretCommand command = new SetBinarySecretCommand();

        try {
            command.setSlotName(vaultSlot);
            command.setUser(extractUser(portletRequest));
            command.setSecret(secretBinary);
            // The portlet entity id from the request becomes the command's instance key, so the
            // secret is stored for that concrete portlet instance.
            command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));

            command.execute();
        } catch (CommandException ce) {
            if (logger.isLogging(111)) {
                logger.text(111, "setCredentialSecretBinary",
                "Exception during execute of command credentialvault.SecretSetBinary:", ce);
            }

            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }

    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#setCredentialSecretUserPassword(java.lang.String, java.lang.String, char[], org.apache.jetspeed.portlet.PortletRequest)
     */
    public void setCredentialSecretUserPassword(
        String vaultSlot,
        String userId,
        char[] password,
        PortletRequest portletRequest)
    throws PortletServiceException
    {
        // Same flow as the binary variant, but the secret is a user id and password pair for the
        // named slot.
        SetUserPasswordSecretCommand command = new SetUserPasswordSecretCommand();

        try {
            command.setSlotName(vaultSlot);
            command.setUser(extractUser(portletRequest));
            command.setUserId(userId);
            command.setPassword(password);
            command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));

            command.execute();
        } catch (CommandException ce) {
            if (logger.isLogging(111)) {
                logger.text(111, "setCredentialSecretUserPassword",
                "Exception during execute of command credentialvault.SecretSetUserPassword:", ce);
            }

            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#createSlot(java.lang.String, com.ibm.wps.util.ObjectID, java.util.Map, java.util.Map, int, boolean, boolean, org.apache.jetspeed.portlet.PortletRequest)
     */
    public CredentialSlotConfig createSlot(
        String resourceName,
        ObjectID vaultSegmentObjectID,
        Map descriptions,
        Map props,
        int secretType,
        boolean isActive,
        boolean isPortletPrivate,
        PortletRequest portletRequest)
    throws PortletServiceException
    {
        // Builds a slot owned by the requesting user; a request without a logged-in user fails in
        // extractUser before the command runs.
        CreateSlotCommand command = new CreateSlotCommand();

        try {
            command.setResourceName(resourceName);
            command.setSegmentId(vaultSegmentObjectID);
            command.setDescriptions(descriptions);
            command.setKeywords(props);
            command.setSecretType(secretType);
            // Slots created through this service are always user-level, never system credentials.
            command.setSystemCredential(Boolean.FALSE);
            // The PUMA user is cast to Principal only to read its ObjectID, which records the
            // slot's owner.
            command.setUserObjectID((ObjectID) ((Principal) extractUser(portletRequest)).getObjectID());

            // A portlet-private slot is bound to the calling portlet instance; otherwise the key
            // is null and the slot is not tied to any instance.
            if(isPortletPrivate) {
                command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));
            } else {
                command.setConcretePortletInstanceKey(null);
            }

            // The command takes a Boolean object, so the primitive flag is boxed here.
            command.setActive(new Boolean(isActive));

            command.execute();

            return command.getConfiguration();
        } catch (CommandException ce) {
            if (logger.isLogging(111)) {
                logger.text(111, "createSlot",
                "Exception during execute of command credentialvault.SlotCreate:", ce);
            }

            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#deleteSlot(java.lang.String)
     */
    public void deleteSlot(String vaultSlot) throws PortletServiceException
    {
        // The slot is deleted by id alone; no user or portlet instance from a request is involved.
        DeleteSlotCommand command = new DeleteSlotCommand();

        try{
            command.setSlotId(vaultSlot);

            command.execute();
        } catch(CommandException ce) {
            if (logger.isLogging(111)) {
                logger.text(111, "deleteSlot",
                "Exception during execute of command credentialvault.SlotDelete:", ce);
            }

            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }
    }

    /**
     * Returns the ID of the first user-mapped vault segment, or null if there is none.
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getDefaultUserVaultSegmentId()
     */
    public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException
    {
        // Scans every segment and returns the first one flagged as user-mapped, in the order the
        // command returns them.
        GetAllSegmentsCommand getAllSegments = new GetAllSegmentsCommand();

        try {
            getAllSegments.execute();

            List l=getAllSegments.getSegments();
			for(int i = 0; i<l.size();i++){
				VaultSegmentConfig vaultSegmentObject = (VaultSegmentConfig) l.get(i);

			
				// For example, given segments [admin, userA, userB], where only the last two are
				// user-mapped, the result is userA's id.
				if(vaultSegmentObject.isUserMapped()){
					return vaultSegmentObject.getObjectID();
				}
			}
			// Reached for an empty segment list or when no segment is user-mapped.
			return null;
        } catch (CommandException ce){
            // Unlike the other methods, this failure is always logged through a message key rather
            // than guarded debug text.
            logger.message(100, "getDefaultUserVaultSegmentId",
            CredentialVaultMessages.EXCEPTION_DURING_EXECUTE_OF_COMMAND_0, ce);
            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getAllVaultSegments()
     */
    public List getAllVaultSegments() throws PortletServiceException
    {
        // Returns the command's list directly, with no filtering.
        GetAllSegmentsCommand command = new GetAllSegmentsCommand();

        try {
            command.execute();

            return command.getSegments();
        } catch (CommandException ce) {
            if (logger.isLogging(111)) {
                logger.text(111, "getAllVaultSegments",
                "Exception during execute of command credentialvault.getAllVaultSegments:", ce);
            }

            throw new PortletServiceException("Exception occurred: " + ce.toString());
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getCredential(java.lang.String, java.lang.String, java.util.Map, org.apache.jetspeed.portlet.PortletRequest)
     */
    public Credential getCredential(
        String vaultSlot,
        String credentialType,
        Map portletCredentialConfig,
        PortletRequest portletRequest)
    throws PortletServiceException, CredentialSecretNotSetException
    {
        // An anonymous request leaves user null instead of failing. The core method then rejects
        // user-managed slots and the JAAS-subject slot, while other slots remain readable.
        User user = null;
        try {
            user = extractUser(portletRequest);
        } catch (PortletServiceException e) {

            // anon user.. so no user object.
        }
        // The portlet instance id is always taken from the request, so portlet-private slots of
        // the calling instance are reachable.
        return getCredential(vaultSlot, credentialType, portletCredentialConfig, user, extractCpiid(portletRequest));
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getCredential(java.lang.String, java.lang.String, java.util.Map)
     */
    public Credential getCredential(
        String vaultSlot,
        String credentialType,
        Map portletCredentialConfig)
    throws WpsException, CredentialSecretNotSetException
    {
        // just route it to the other impl of this method..
        try{
        // With neither user nor instance id, only slots that are neither user-managed nor
        // portlet-private can succeed. PortletServiceException is rewrapped as WpsException, and
        // CredentialSecretNotSetException passes through unchanged.
        return getCredential(vaultSlot, credentialType, portletCredentialConfig, null, null);
        }catch(PortletServiceException pe)
        {
            throw new WpsException(CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0, null, pe);
        }
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getCredential(java.lang.String, java.lang.String, java.util.Map, com.ibm.wps.puma.User)
     */
    public Credential getCredential(
        String vaultSlot,
        String credentialType,
        Map portletCredentialConfig,
        User user)
    throws WpsException, CredentialSecretNotSetException
    {
        try{
            // Passes a user but no instance id, so any slot bound to a portlet instance is
            // rejected in the core method.
            return getCredential(vaultSlot, credentialType, portletCredentialConfig, user, null);
        }catch(PortletServiceException pe)
        {
            throw new WpsException(CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0, null, pe);
        }
    }

    /**
     * Shared implementation for every public getCredential and for getUserSubject. Validation
     * order: slot, then credential type, then secret-type match, then active flag; only then is
     * the secret fetched, so an incompatible request never reaches the vault.
     */
    private Credential getCredential(
    String vaultSlot,
    String credentialType,
    Map portletCredentialConfig,
    User user, 
    ObjectID cpiid)
    throws PortletServiceException, CredentialSecretNotSetException
    {
        // Read once so the many debug blocks below skip string building cheaply when tracing is
        // off.
        boolean isDebugEnabled = logger.isLogging(111);

        logger.entry(112, "getCredential");
        if(isDebugEnabled){ logger.text(111, "getCredential", "" +
            "CredentialService.getCredential: slotId = " + vaultSlot + ", " +
            "credentialType = " + credentialType + ", " +
            "portletCredentialConfig = " + portletCredentialConfig + ", " +
            "user = " + user + ", " +
            "cpiid = " + cpiid); }

        CredentialSlot slot;
        boolean isPredefinedSlot_UserJaasSubject = false;
        
        // Check if this is one of the predefined virtual slots.
        isPredefinedSlot_UserJaasSubject
        = vaultSlot.equals("CredentialVaultService.PredefinedSlot: User JAAS subject");

        // Detection is an exact string match against the predefined name; any other string is
        // treated as a stored slot id.
        if(isPredefinedSlot_UserJaasSubject) {
            if(isDebugEnabled){ logger.text(111, "getCredential", "" +
                "setting 'slot' to virtual slot: " + "cVirtualSlotObject_UserJaasSubject"); }
            // The virtual slot skips the user and instance checks below; its need for a user is
            // enforced later, when the subject is read.
            slot = this.cVirtualSlotObject_UserJaasSubject;
        } else {
            // Retrieve the slot configuration
            if(isDebugEnabled){ logger.text(111, "getCredential",
            "CredentialService.getCredential: Retrieving slot " + vaultSlot); }

            // Any lookup failure is already a PortletServiceException here.
            slot = retrieveSlot(vaultSlot);

            // A user-managed slot stores secrets per user, so it cannot be read without one.
            if(user == null && slot.isUserManaged()) {
                if(isDebugEnabled){ logger.text(111, "getCredential",
                "Attempt to retrieve a user credential without specifying a userid."); }

                throw new PortletServiceException("Attempt to retrieve a user credential without specifying a userid.");
            }

            // A slot with a cpiid is private to a portlet instance, so a caller without an
            // instance id is refused.
            if(cpiid == null && slot.getCPIID() != null) {
                if(isDebugEnabled){ logger.text(111, "getCredential",
                "Attempt to retrieve a portlet private credential without specifying a portlet instance id."); }

                throw new PortletServiceException("Attempt to retrieve a portlet private credential without specifying a portlet instance id.");
            }
        }

        // Instantiate the credential
        if(isDebugEnabled){ logger.text(111, "getCredential",
        "Instantiating credential object " + credentialType); }

        // An unknown or non-instantiable type becomes a PortletServiceException that names the
        // requested type.
        Credential credential = instantiateCredentialObject(credentialType);

        // Check if the credential uses the correct secrettype
        int secretType = credential.getSecretType();

        if(isDebugEnabled){ logger.text(111, "getCredential",
            "Slot secret type is " + slot.getSecretType() + ", Credential secret type is " + secretType); }

        // For example, if a slot holds user id and password secrets and the caller asks for a type
        // expecting binary secrets, the two values differ and the request stops here.
        if(secretType != slot.getSecretType()) {
            throw new PortletServiceException("Attempt to retrieve a credentialType " +
            "that is incompatible to the credential slot (userSecretType).");
        }

        if(isDebugEnabled){ logger.text(111, "getCredential",
            "Slot active flag is " + slot.getActive() + ", Credential active flag is " + credential.isActive()); }

        // Only one combination is refused: an active slot with a passive credential. An inactive
        // slot accepts either kind.
        if(
            slot.getActive() && // active slot
            !credential.isActive()                 ) // and a passive credential
        {
            throw new PortletServiceException("Attempt to retrieve a passive credential " +
            "from a credential slot that is flagged as 'active'.");
        }

        // The config map has exactly one entry for CREDENTIAL_SECRET_KEY.
        // Values from portletCredentialConfig are overwritten in case
        // they use the same key.
        HashMap config = new HashMap();

        // Copying into a fresh map means the secret entry added later goes into this map, not into
        // the caller's.
        if(portletCredentialConfig != null) config.putAll(portletCredentialConfig);

        CredentialSecret credentialSecret = null;
        if(isPredefinedSlot_UserJaasSubject) {
            if(isDebugEnabled){ logger.text(111, "getCredential",
            "Extracting secret from session"); }

            Subject subject = null;

            // The JAAS subject belongs to the logged-in user, so an anonymous request ends here.
            if(user == null) {
                throw new PortletServiceException("Attempt to retrieve the user's JAAS subject without a user.");
            }
            subject = user.getSubject();
            // The user's own subject is wrapped as the secret; the vault is not consulted for this
            // slot.
            credentialSecret = new JaasSubjectCredentialSecret(subject);
        } else {
            if(isDebugEnabled){ logger.text(111, "getCredential",
            "Retrieving secret from vaultservice"); }

            // Retrieve the credential and store it as a private credential in a subject.
            Subject subject;
            try {
                if(isDebugEnabled){ logger.text(111, "getCredential",
                    "Retrieving credential for user "+user+"and portlet "+cpiid); }

                // user and cpiid are passed exactly as received and may be null. A null subject
                // means no secret is stored for this combination.
                subject = Vault.getCredential(slot, user, cpiid);

                // If we didn't get a valid subject the credential wasn't set.
                if(subject == null) { 
                    if(isDebugEnabled){ logger.text(111, "getCredential",
                    "No credential returned from vaultservice"); }

                    throw new CredentialSecretNotSetException();
                }

                // The secret type chooses which class of private credential to look for in the
                // vault's subject.
                String secretClassName = CredentialSecret.getCredentialSecretClassName(secretType);

                if(isDebugEnabled){ logger.text(111, "getCredential",
                "Extracting Credentials of type " + secretClassName); }

                // Look for a private credential of specific type CredentialSecret
                Set set = subject.getPrivateCredentials(Class.forName(secretClassName));
                // Only private credentials of that class are considered. A Class.forName failure
                // lands in the generic catch below.
                Iterator iterator = set.iterator();

                // A subject without a matching credential is treated the same as a missing secret.
                if(!iterator.hasNext()) {
                    if(isDebugEnabled){ logger.text(111, "getCredential",
                    "No credential found in vault's subject"); }

                    throw new CredentialSecretNotSetException();
                }

                // The first element is used; if the subject holds several credentials of the
                // class, the set's iteration order decides which one.
                credentialSecret = (CredentialSecret) iterator.next();
            } catch(CredentialSecretNotSetException credentialSecretNotSetException) {
                // Rethrown as is, so the generic handler below does not turn a missing secret into
                // a PortletServiceException.
                throw credentialSecretNotSetException;
            } catch(Exception exception) {
                // Any other failure, such as a class lookup or cast error, is reported as a
                // PortletServiceException carrying the nested exception's text.
                if(isDebugEnabled){ logger.text(111, "getCredential",
                    "Credential Secret could not be retrieved:", exception); }

                throw new PortletServiceException("Credential Secret could not be retrieved." +
                " Nested exception is " + exception.toString());
            }
        }

        if(isDebugEnabled){ logger.text(111, "getCredential",
        "Initalizing the credential object."); }

        // The credential is initialized only after the secret is in hand; any init failure is
        // wrapped the same way as retrieval errors.
        try {
            // Initialize the credential object.
            config.put("CREDENTIAL_SECRET_KEY", credentialSecret);
            credential.init(config);
        } catch(Exception exception) {
            if(isDebugEnabled){ logger.text(111, "getCredential",
                "Couldn't initialize the credential object:", exception); }
            throw new PortletServiceException("Couldn't initialize the credential object. " +
            "Nested exception is " + exception.toString());
        }

        // Exit is traced only on success; every exception path above skips it.
        logger.exit(112, "getCredential");

        return credential;
    }

    /**
     * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService#getUserSubject(org.apache.jetspeed.portlet.PortletRequest)
     */
    public Subject getUserSubject(PortletRequest portletRequest) throws PortletServiceException
    {
        try {
            // Reads the virtual slot with a passive JAAS-subject type and no extra config. The
            // user comes from the request, so an anonymous request fails at the null-user check in
            // the core method.
            Credential virtualCredential = getCredential(
            "CredentialVaultService.PredefinedSlot: User JAAS subject",
            "JaasSubjectPassive",
                null, portletRequest);

            // The registry's instance for this type is used as a JaasSubjectPassiveCredential to
            // reach its subject.
            JaasSubjectPassiveCredential usCredential = (JaasSubjectPassiveCredential) virtualCredential;

            return usCredential.getSecret();

        } catch (CredentialSecretNotSetException e) {

            // A missing secret is reported as a service failure, because this method declares only
            // PortletServiceException.
            throw new PortletServiceException("User's JAAS subject not found! nested Exception is: "+e);

        }
    }

    // Utility methods:

    private static ObjectID extractCpiid(PortletRequest portletRequest)
    {
		// The portlet instance id is the entity id behind the request's portlet window; failures
		// here are not wrapped.
		return (ObjectID) PortletUtils.getInternalRequest(portletRequest).getPortletWindow().getPortletEntity().getId();
    }
    
    private static User extractUser(PortletRequest portletRequest) throws PortletServiceException
    {
        try {
			// RunData carries the session's user; any failure in this lookup is converted below
			// into a PortletServiceException.
			RunData runData = RunData.from(portletRequest);
            User user = runData.getUser();

            // A null user is turned into an exception so both cases leave through one wrapped
            // error.
            if(user == null) throw new Exception("No user is logged in!");

            return user;
        } catch (Exception e) {
            throw new PortletServiceException("Couldn't retrieve user object from session. " +
            		"Nested exception is " + e.toString());
        }
    }
    
    private static CredentialSlot retrieveSlot(String slotId) throws PortletServiceException
    {
        try {
            // Errors from the static lookup are wrapped with their text, giving callers a single
            // exception type.
            return CredentialSlot.retrieve(slotId);

        } catch (Exception e) {
            throw new PortletServiceException("Couldn't retrieve the credential slot (configuration). " +
            		"Nested exception is " + e.toString());
        }
    }

    private static Credential instantiateCredentialObject(String credentialType) throws PortletServiceException
    {
        try {
            // Delegates creation by type name to CredentialManager; any failure is wrapped with
            // the requested type in the message.
            return CredentialManager.instantiateCredentialObject(credentialType);
        } catch (Exception e){
            throw new PortletServiceException("Couldn't instantiate the credential " +
                    "type'" + credentialType + "'. Nested exception is " + e.toString());
        }
    }
	
	
}
