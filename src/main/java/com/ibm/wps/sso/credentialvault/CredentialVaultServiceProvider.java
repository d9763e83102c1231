/*
 * Serves portlets' credential vault operations through two kinds of entry points: one kind takes
 * the older org.apache.jetspeed request and converts it to a javax.portlet render request, the
 * other takes a javax.portlet request directly. Most public methods come in such pairs that funnel
 * into one private underscore method. That method usually builds a vault command, fills it with
 * slot data plus the user and portlet entity id read from the request, executes it and reads the
 * result. The pairs differ mainly in how failures surface: older variants wrap them in
 * PortletServiceException, newer ones in CredentialVaultExceptionImpl with a message code. No
 * instance state exists; only a static logger is shared.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.portlet.apiconvert.APIConverterFactory;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.DeleteSlotCommand;
import com.ibm.wps.command.credentialvault.GetAllSegmentsCommand;
import com.ibm.wps.command.credentialvault.GetPortletAccessibleSlotsCommand;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.command.credentialvault.SetBinarySecretCommand;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.portletservice.credentialvault.credentials.JaasSubjectPassiveCredential;
import com.ibm.wps.services.credentialvault.VaultService;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.portlet.PortletRequest;
import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.service.PortletServiceException;

public class CredentialVaultServiceProvider implements PortletServiceProvider, CredentialVaultService {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
	+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Only extractCpiid writes to it, and its level 112 trace output is guarded by isLogging, so
	 * those messages are built only when that level is enabled.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(CredentialVaultServiceProvider.class);
	
	public CredentialVaultServiceProvider() {
	}
	
	/**
	 * The configuration is accepted but never read, so every call works only from its arguments
	 * and the request.
	 */
	public void init(Preferences config) {
	}

	/**
	 * The credential types come from CredentialTypeRegistry, not from anything this provider
	 * holds.
	 */
	public Iterator getCredentialTypes() {
		return CredentialTypeRegistry.getCredentialTypes();
	}

	/**
	 * A VaultServiceException from the slot lookup becomes a PortletServiceException here. The
	 * javax.portlet variant below wraps it in CredentialVaultExceptionImpl with
	 * COMMAND_EXECUTE_ERROR_0 instead.
	 */
	public String getSlotDescription(String slotId, Locale locale) throws PortletServiceException {
		try{
			return _getCredentialSlotDescription(slotId, locale);
		}catch (VaultServiceException vex){
			throw new PortletServiceException(vex);
		}
	}
	
	public String getCredentialSlotDescription(String slotId, Locale locale) throws CredentialVaultException {
		try{
			return _getCredentialSlotDescription(slotId, locale);
		}catch (VaultServiceException vex){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, vex);
		}
	}
	
	/**
	 * The slot is read directly through VaultService rather than through a command. A null locale
	 * selects the slot's default description, while Locale.GERMAN asks the slot for its German
	 * text.
	 */
	private String _getCredentialSlotDescription(String slotId, Locale locale) throws VaultServiceException{
		final CredentialSlot slot = VaultService.retrieveSlot(slotId);
		if (locale!=null)
			return slot.getVaultSlotDescription(locale);
		else
			return slot.getVaultSlotDescription();
	}

	/**
	 * The legacy request is converted to a render request first, so the shared private code deals
	 * only with javax.portlet requests.
	 */
	public Iterator getAccessibleSlots(org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException {
		try{
			return _getAccessibleSlots(APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}	
	}

	public Iterator getAccessibleSlots(PortletRequest request) throws CredentialVaultException {
		try{
			return _getAccessibleSlots(request);
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}
	}
	
	/**
	 * The request user is cast to the com.ibm.wps.puma.User type the command accepts, so a user
	 * object of another type raises ClassCastException. For a transient portlet, extractCpiid
	 * yields null, and that null is what setCpiid receives.
	 */
	private Iterator _getAccessibleSlots(PortletRequest request) throws CommandException{
		final GetPortletAccessibleSlotsCommand command = new GetPortletAccessibleSlotsCommand(); 
		command.setUser((com.ibm.wps.puma.User) extractUser(request));
		command.setCpiid(extractCpiid(request));
		command.execute();
		// The slots can only be read after execute has run the command.
		return command.getSlots();
	}
	
	public void setCredentialSecretBinary(String slotName, byte[] secret, org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException{
		try{
			_setCredentialSecretBinary(slotName, secret, APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}		
	}

	public void setCredentialSecretBinary(String slotName, byte[] secret, PortletRequest portletRequest) throws CredentialVaultException{
		try{
			_setCredentialSecretBinary(slotName,secret,portletRequest);
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}		
	}
	
	/**
	 * Stores the byte secret in the named slot for the request user, keyed by the calling portlet
	 * entity. All setters must be called before execute, because execute consumes what they set.
	 */
	private void _setCredentialSecretBinary(String slotName, byte[] secret, PortletRequest portletRequest) throws CommandException{
		final SetBinarySecretCommand command = new SetBinarySecretCommand(); 
		command.setSlotName(slotName);
		command.setUser((com.ibm.wps.puma.User) extractUser(portletRequest));
		command.setSecret(secret);
		command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));
		command.execute();
	}
	
	public void setCredentialSecretUserPassword(String slotName, String userId, char[] password, org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException{
		try{
			_setCredentialSecretUserPassword(slotName, userId, password, APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}
	}

	public void setCredentialSecretUserPassword(String slotName, String userId, char[] password, PortletRequest portletRequest) throws CredentialVaultException{
		try{
			_setCredentialSecretUserPassword(slotName,userId,password,portletRequest);
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}		
	}
	
	/**
	 * Works like the binary path, but the secret is a user id and password pair instead of raw
	 * bytes.
	 */
	private void _setCredentialSecretUserPassword(String slotName, String userId, char[] password, PortletRequest portletRequest) throws CommandException{
		final SetUserPasswordSecretCommand command = new SetUserPasswordSecretCommand(); 
		command.setSlotName(slotName);
		command.setUser((com.ibm.wps.puma.User) extractUser(portletRequest));
		command.setUserId(userId);
		command.setPassword(password);
		command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));
		command.execute();
	}
	
	/**
	 * This variant takes the com.ibm.wps.util ObjectID and passes it unchanged where
	 * com.ibm.portal.ObjectID is expected.
	 */
	public CredentialSlotConfig createSlot(String resourceName, ObjectID segmentId, Map descriptions, Map keywords, int secretType, boolean active, boolean portletPrivate, org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException{
		try{
			return _createCredentialSlot(resourceName, segmentId, descriptions, keywords, secretType, active, portletPrivate, 
					APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}
	}
	
	public CredentialSlotConfig createSlot(String resourceName, com.ibm.portal.ObjectID segmentId, Map descriptions, Map keywords, int secretType, boolean active, boolean portletPrivate, org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException{
		try{
			return _createCredentialSlot(resourceName, segmentId, descriptions, keywords, secretType, active, portletPrivate, 
					APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}
	}
	
	public CredentialSlotConfig createCredentialSlot(String resourceName, com.ibm.portal.ObjectID segmentId, Map descriptions, Map keywords, int secretType, boolean active, boolean portletPrivate, PortletRequest portletRequest) throws CredentialVaultException{
		try{
			return _createCredentialSlot(resourceName, segmentId, descriptions, keywords, secretType, active, portletPrivate, portletRequest);
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}	
	}
	
	/**
	 * A null request is rejected before any command is built, because the creating user, and for
	 * private slots the entity id, are read from it.
	 */
	private CredentialSlotConfig _createCredentialSlot(String resourceName, com.ibm.portal.ObjectID segmentId, Map descriptions, Map keywords, int secretType, boolean active, boolean portletPrivate, PortletRequest portletRequest) throws CommandException{
		if (portletRequest==null){
			throw new MissingParameterException(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {"portletRequest"});
		}

		final CreateSlotCommand command = new CreateSlotCommand(); 
		command.setResourceName(resourceName);
		command.setSegmentId(segmentId);
		command.setDescriptions(descriptions);
		command.setKeywords(keywords);
		command.setSecretType(secretType);
		// Slots created through this service are always marked as non-system credentials.
		command.setSystemCredential(Boolean.FALSE);
		// getObjectID is called on the request user directly, so a request without the user
		// attribute fails here with NullPointerException.
		command.setUserObjectID(extractUser(portletRequest).getObjectID());
		
		// With portletPrivate true, the slot is bound to the key of the calling portlet entity.
		// With false, the key is null, so the slot is not tied to any single portlet instance.
		if (portletPrivate){
			command.setConcretePortletInstanceKey(ObjectKey.getObjectKey(extractCpiid(portletRequest)));
		} else {
			command.setConcretePortletInstanceKey(null);
		}
		
		// The setter takes a Boolean object, so the primitive flag is wrapped here.
		command.setActive(new Boolean(active));
		
		command.execute();
		
		// Returns the configuration of the newly created slot, which the command fills only during
		// execute.
		return command.getConfiguration();
	}
	
	public void deleteSlot(String slotName) throws PortletServiceException{
		try{
			_deleteCredentialSlot(slotName);
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}	
	}
	
	public void deleteCredentialSlot(String slotName) throws CredentialVaultException{
		try{
			_deleteCredentialSlot(slotName);
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}	
	}
	
	/**
	 * The given slot name is passed as the slot id, so callers must supply the identifier the
	 * vault stores the slot under.
	 */
	private void _deleteCredentialSlot(String slotName) throws CommandException{
		final DeleteSlotCommand command = new DeleteSlotCommand(); 
		command.setSlotId(slotName);
		command.execute();
	}
	
	public com.ibm.portal.ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException {
		try{
			return _getDefaultUserCredentialSegmentId();
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}	
	}
	
	public com.ibm.portal.ObjectID getDefaultUserCredentialSegmentId() throws CredentialVaultException {
		try{
			return _getDefaultUserCredentialSegmentId();
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}	
	}
	
	/**
	 * Segments are scanned in the order the command returns them, and the first user-mapped one
	 * wins. For example, [admin-mapped X, user-mapped Y, user-mapped Z] yields Y's id. A list with
	 * no user-mapped segment yields null rather than an exception.
	 */
	private com.ibm.portal.ObjectID _getDefaultUserCredentialSegmentId() throws CommandException {
		GetAllSegmentsCommand command = new GetAllSegmentsCommand();
		command.execute();
		List l = command.getSegments();
		for (int i = 0; i < l.size(); i++) {
			VaultSegmentConfig s = (VaultSegmentConfig) l.get(i);
			if (s.isUserMapped())
				return s.getPortalObjectID();
		}
		return null;
	}
	
	public List getAllVaultSegments() throws PortletServiceException {
		try{
			return _getAllCredentialSegments();
		}catch (CommandException ex){
			throw new PortletServiceException(ex);
		}
	}
	
	public List getAllCredentialSegments() throws CredentialVaultException {
		try{
			return _getAllCredentialSegments();
		}catch (CommandException e){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, null, e);
		}	
	}
	
	private List _getAllCredentialSegments() throws CommandException {
		GetAllSegmentsCommand command = new GetAllSegmentsCommand();
		command.execute();
		return command.getSegments();		
	}
	
	/**
	 * If the command failed because the secret is not set, the declared
	 * CredentialSecretNotSetException is thrown without the original cause. Any other command
	 * failure becomes a PortletServiceException.
	 */
	public Credential getCredential(String slotId, String credentialType, Map portletCredentialConfig, org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException, CredentialSecretNotSetException{
		try{
			final PortletRequest req = APIConverterFactory.getInstance().getRenderRequest(portletRequest);
			return _getCredential(slotId, credentialType, portletCredentialConfig, extractUser(req,false), extractCpiid(req));
		}catch(CommandException ex){
			if (ex.getCause() instanceof com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException){
				throw new CredentialSecretNotSetException();
			}
			throw new PortletServiceException(ex);
		}	
	}
	
	/**
	 * A secret-not-set cause becomes CredentialSecretNotSetExceptionImpl carrying that cause and
	 * the slot id. Every other command failure is wrapped with the CREDENTIAL_SECRET_NOT_SET_0
	 * code.
	 */
	public Credential getCredential(String slotId, String credentialType, Map portletCredentialConfig, PortletRequest portletRequest) throws CredentialVaultException{
		try{
			return _getCredential(slotId, credentialType, portletCredentialConfig, extractUser(portletRequest,false), extractCpiid(portletRequest));
		}catch(CommandException e){
			if (e.getCause() instanceof com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException){
				throw new CredentialSecretNotSetExceptionImpl(e.getCause(),slotId);
			}
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
		}	
	}
		
	/**
	 * This is shared by both getCredential variants and _getUserSubject. The configuration map may
	 * be null, as _getUserSubject passes it. The user and entity id arrive already extracted, so
	 * this method never touches the request.
	 */
	private Credential _getCredential(String slotId, String credentialType, Map portletCredentialConfig, User user, com.ibm.portal.ObjectID cpiid) throws CommandException {
		final RetrieveCredentialCommand command = new RetrieveCredentialCommand();
		command.setCredentialSlotID(slotId);
		command.setCredentialType(credentialType);
		command.setCredentialConfiguration(portletCredentialConfig);
		command.setUser(user);
		command.setCpiid(cpiid);
		command.execute();
		return command.getCredential();
	}
	
	public Subject getUserSubject(org.apache.jetspeed.portlet.PortletRequest portletRequest) throws PortletServiceException{
		try{
			return _getUserSubject(APIConverterFactory.getInstance().getRenderRequest(portletRequest));
		}
		catch(CredentialVaultException ex) {
			throw new PortletServiceException(ex);
		}
	}
	
	/**
	 * No try block is needed here, because the private method already reports failures as
	 * CredentialVaultException.
	 */
	public Subject getUserSubject(PortletRequest portletRequest) throws CredentialVaultException{
		return _getUserSubject(portletRequest);
	}
	
	/**
	 * Reads the predefined JAAS subject slot for the request user, asking for type
	 * JaasSubjectPassive with no configuration. The cast to JaasSubjectPassiveCredential depends
	 * on the command honoring that type; any other credential class raises ClassCastException.
	 */
	private Subject _getUserSubject(PortletRequest portletRequest) throws CredentialVaultException{
		try{
			Credential credential = _getCredential(VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT, "JaasSubjectPassive", null, extractUser(portletRequest, false), extractCpiid(portletRequest)); //$NON-NLS-1$
			return ((JaasSubjectPassiveCredential)credential).getSecret();
		}catch(CommandException e){
			if (e.getCause() instanceof com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException){
				throw new CredentialSecretNotSetExceptionImpl(e.getCause(),VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT);
			}
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
		}
	}
	
    /**
     * Helper to extract the cpiid from the portlet request.
     * 
     * @param portletRequest request from, for which the cpiid should be extracted.  
     * @return The cpiid or null, if the cpiid could not be extracted (transient portlet). 
     * @throws NullPointerException for portletRequest, due to PortletUtils
     *   implementation. 
	 */
	private static com.ibm.portal.ObjectID extractCpiid(PortletRequest portletRequest) {
		// The id is reached through the internal request, then its portlet window, then that
		// window's portlet entity.
		com.ibm.portal.ObjectID piid = PortletUtils.getInternalRequest(portletRequest).getPortletWindow().getPortletEntity().getId();
		
		// A missing id is only logged, not rejected. Because null is never an instance of
		// TransientObjectID, execution falls through to the else branch and returns that null.
		if (piid == null) {
			logger.message(102,
					"extractCpiid: No cpiid in request",
					CredentialVaultMessages.EXCEPTION_DURING_EXECUTE_OF_COMMAND_0);
		}
		
		// A transient portlet's id is replaced by null, so commands receive the same value as when
		// no entity id exists.
		if(piid instanceof TransientObjectID) {
			if (logger.isLogging(112)) {
				logger.text(112, "extractCpiid", "Called from a transient portlet; set cpiid to null."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
            return null;
        }
		else{
			if (logger.isLogging(112)) {
				logger.exit(112, "extractCpiid", piid); //$NON-NLS-1$
			}

			return piid;
		}
	}
	
	/**
	 * Helper method to extract user from the portlet request
	 *
	 * @param portletRequest request from which the user should be extracted
	 * @return the user from the portlet request.
	 * @throws NullPointerException for a null portletRequest.
	 */
	private static User extractUser(PortletRequest portletRequest) {
		return extractUser(portletRequest,true);
	}
	
	/**
	 * Reads the user from the request attribute; the throwException flag is not evaluated.
	 */
	private static User extractUser(PortletRequest portletRequest, boolean throwException) {
		// Returns null when the request carries no user attribute; an attribute of another type
		// raises ClassCastException at this cast.
		return (User) portletRequest.getAttribute("com.ibm.portal.puma.request-user");
	}
	
}
