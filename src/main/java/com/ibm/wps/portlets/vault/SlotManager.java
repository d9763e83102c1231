/*
 * Handles the credential-slot actions of the vault portlet: it reads form parameters from the
 * portlet request, runs the portal's credential vault commands, and reports each outcome. Outcomes
 * are reported twice, as a message key on the VaultBean held in the session under vaultBean (which
 * also sets its severity) and as a WpsException stored in the request attribute
 * VAULT_STATUS_MESSAGE. createSlot checks for a duplicate, creates the slot in a segment looked up
 * through SegmentManager and, for a shared slot, stores a user ID and password, deleting the slot
 * again if that step throws. setSlots builds the sorted slot table for the slot view page, and
 * updateCredential replaces the stored user ID and password of a slot. The session must hold
 * vaultBean, and createSlot also needs localeDescriptions.
 */
package com.ibm.wps.portlets.vault;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.DeleteSlotCommand;
import com.ibm.wps.command.credentialvault.GetAdminDefinedSlotsCommand;
import com.ibm.wps.command.credentialvault.GetSegmentConfigCommand;
import com.ibm.wps.command.credentialvault.GetSlotConfigCommand;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * A class that handles everything pertaining to slots capabilities
 * in the vault portlet.
 */

public class SlotManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logger is keyed by this class.
	 */
	private static Logger logger =
	    LogManager.getLogManager().getLogger(SlotManager.class);

	/**
	 * Request and session are fixed at construction, so one instance serves a single request;
	 * cService stays null until setCredentialVaultService is called, and updateCredential needs it
	 * when no new password is entered.
	 */
	private PortletRequest request;
	private PortletSession session;
	private CredentialVaultService cService;

    /**
     * The instance constructor
     * 
     * @param request The portlet request
     * @param session The portlet session
     */
	public SlotManager(PortletRequest request, PortletSession session) {
		this.request = request;
		this.session = session;
	}

    /**
     * Set the credential vault service
     * 
     * @param service The credential vault service
     */
	public void setCredentialVaultService(CredentialVaultService service) {
		cService = service;
	}
    
    /**
     * A method to create a slot in the credential vault.
     * Users may create a slot to a vault credential, or to a
     * system credential
     */

	public void createSlot() {
		// The slot_name parameter is used both for the duplicate check and as the new slot's ID.
		String slotName = request.getParameter("slot_name");
		boolean slotAlreadyExists = false;

		GetSlotConfigCommand getter = new GetSlotConfigCommand();
		getter.setSlotName(slotName);
		if (getter.isReadyToCallExecute()) {
			try {
				getter.execute();
			} catch (CommandException ex) {}
		}
		// Any lookup error was swallowed above, so a failed lookup counts as the slot not
		// existing; only a non-null configuration marks a duplicate.
		slotAlreadyExists = (getter.getConfiguration() != null);

		if (slotAlreadyExists == false) {
			CreateSlotCommand creator = new CreateSlotCommand();

			Boolean isActive = new Boolean(false);
			String shared = request.getParameter("shared");
			// The value shared_true, in any letter case, makes the slot reference a system
			// credential that also needs a stored user ID and password; any other value makes a
			// slot without that second step.
			boolean isSystemCredential = shared.equalsIgnoreCase("shared_true");
			Map descriptions = new Hashtable(10);
			// The descriptions map attached to the slot is the one held by the session's
			// LocaleDescriptions object.
			descriptions = createDescripMap();
			Map keywords = new Hashtable(10);

			// get the resource name

			String newOrExisting = request.getParameter("new_or_existing");
			// With neither the new nor the existing resource choice made, the method shows the
			// remind warning and returns before any vault command changes anything.
			if (newOrExisting == null) {
				VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
				vBean.setMessage("vault.message.slotFailRemind");
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_FAIL_REMIND_0);
				request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
				return;
			}

			// The existing resource is the default; only new_or_existing equal to new, in any
			// case, switches to the new_resource field. For example NEW with new_resource set to
			// two spaces trims to empty and ends in the remind warning.
			String resource = request.getParameter("existing_resource");
			if (newOrExisting.equalsIgnoreCase("new"))
				resource = request.getParameter("new_resource");
			if (resource == null)
				resource = "";
			if (resource.trim().equals("")) {
				VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
				vBean.setMessage("vault.message.slotFailRemind");
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_FAIL_REMIND_0);
				request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
				return;
			}

			int secretType = 1;
			String segmentName = request.getParameter("seg_name");
			// The seg_name parameter selects a segment by name from the map built by
			// SegmentManager; the matching segment configuration supplies the ObjectID the slot is
			// created in.
			Map segMap = new SegmentManager(request, session).nameMapSegments();
			VaultSegmentConfig vSegConf = (VaultSegmentConfig) segMap.get(segmentName);
			ObjectID segmentOID = vSegConf.getObjectID();

			// The slot is created inactive, with an empty keyword map.
			creator.setSystemCredential(new Boolean(isSystemCredential));
			creator.setActive(isActive);
			creator.setDescriptions(descriptions);
			creator.setKeywords(keywords);
			creator.setResourceName(resource);
			creator.setSecretType(secretType);
			creator.setSegmentId(segmentOID);
			creator.setSlotId(slotName);

			// Both branches leave a status; a successful creation's success message may still be
			// replaced below if the secret step for a shared slot fails.
			if (creator.isReadyToCallExecute()) {
				try {
					creator.execute();
					VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
					vBean.setMessage("vault.message.slotSuccess");
					WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_SUCCESS_0);
					request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
					session.setAttribute("vaultBean", vBean);
				} catch (Exception e) {
					VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
					vBean.setMessage("vault.message.slotUnknown");
					WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_UNKNOWN_0);
					request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
					session.setAttribute("vaultBean", vBean);
				}	
			} else {
				VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
				vBean.setMessage("vault.message.slotFailRemind");
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_FAIL_REMIND_0);
				request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
				session.setAttribute("vaultBean", vBean);
			}

			// The secret step runs only when the creation command returns a slot configuration and
			// the slot is shared.
			CredentialSlotConfig newSlot = creator.getConfiguration();

			//if we are creating a slot to a system credential, a password also needs to be set
			if (isSystemCredential && (newSlot != null)) {
				ObjectID cpiid = null;
				User user = null;
				// The user ID and password come from the shared credential fields of the same
				// form; when shared_password is absent no password is set on the command.
				String userID = request.getParameter("shared_user_id");
				String password = request.getParameter("shared_password");

				SetUserPasswordSecretCommand createSecret = new SetUserPasswordSecretCommand();
				createSecret.setUser((com.ibm.wps.puma.User) user);
				createSecret.setConcretePortletInstanceKey(ObjectKey.getObjectKey(cpiid));
				createSecret.setUserId(userID);

				if (password != null)
					createSecret.setPassword(password.toCharArray());
				createSecret.setSlotName(newSlot.getSlotId());

				if (createSecret.isReadyToCallExecute()) {
					try {
						createSecret.execute();
						VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
						vBean.setMessage("vault.message.slotSuccess");
						WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_SUCCESS_0);
						request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
						session.setAttribute("vaultBean", vBean);
					} catch (Exception e) {
						// ok, this is nasty - our initial CreateSlotCommand succeeded and
						// the secret commands failed, undo the damage.
						DeleteSlotCommand deletor = new DeleteSlotCommand();
						// The slot created moments earlier is deleted so that a shared slot is not
						// left behind without its secret; a failed delete is ignored and the user
						// still sees the unknown-error message.
						deletor.setSlotId(creator.getConfiguration().getSlotId());
						if (deletor.isReadyToCallExecute()) {
							try {
								deletor.execute();
							} catch (CommandException ex) {}
						}
						VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
						vBean.setMessage("vault.message.slotUnknown");
						WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_UNKNOWN_0);
						request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
						session.setAttribute("vaultBean", vBean);
					}
				} else {
					VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
					vBean.setMessage("vault.message.slotUnknown");
					WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_UNKNOWN_0);
					request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
					session.setAttribute("vaultBean", vBean);
				}
			}
		} else {
			// For a duplicate nothing is created; the message carries the slot name as its single
			// argument.
			VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
			vBean.setMessage("vault.message.slotFailDuplicate");
			WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_ALREADY_EXISTS_1, new Object[] { slotName });
			request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
			session.setAttribute("vaultBean", vBean);
		}
	}
    
    /**
     * A method to delete a slot in the credential vault
     */
	public void deleteSlot() {
		//	get the slot name parameter
		String slotName = request.getParameter("radiobutton");

		//	call the delete method
		DeleteSlotCommand deletor = new DeleteSlotCommand();
		// The slot ID is the value of the radiobutton parameter, the row chosen on the slot list.
		deletor.setSlotId(slotName);

		if (deletor.isReadyToCallExecute()) {
			try {
				deletor.execute();
				((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.slotDelSuccess");
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_DEL_SUCCESS_0);
				request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
			} catch (Exception e) {
                // The exception is only printed to standard error; the user sees the generic
                // delete failure message.
                System.err.println(e.toString());
				((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.slotDelUnknown");
				WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_DEL_UNKNOWN_0);
				request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
			}
		} else {
			((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.slotDelUnknown");
			WpsException statusMsg = new WpsException(VaultMessages.MSG_SLOT_DEL_UNKNOWN_0);
			request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
		}
	}
    
    /**
     * A method to get a list of slots defined in the credential vault
     */
	public void setSlots() {
		VaultBean vBean = (VaultBean) session.getAttribute("vaultBean");
		// The slot table is filled only when vault_next_page names the slot view JSP; for any
		// other page an empty map is stored, which replaces any slot table set earlier.
		String currJsp = (String) session.getAttribute("vault_next_page");

		Iterator iterator = new ArrayList().iterator();
		ArrayList returnList = new ArrayList();
		Map returnMap = new Hashtable();

		if (currJsp.equalsIgnoreCase("/WEB-INF/vault/jsp/vault_viewSlot.jsp")) {
			GetAdminDefinedSlotsCommand lister = new GetAdminDefinedSlotsCommand();
			try {
				// If listing throws, the iterator stays the empty one created above and the table
				// ends up empty.
				lister.execute();
				iterator = lister.getSlots();
			} catch (Exception e) {
			}
			ArrayList list = new ArrayList();
			while (iterator.hasNext()) {
				CredentialSlotConfig slotCfg = (CredentialSlotConfig) iterator.next();
				list.add(slotCfg);
			}

			String vault = request.getParameter("vault_name");
			// A missing or whitespace-only vault_name falls back to the first key that the bean's
			// vault name map yields, so that map must hold at least one entry.
			if ((vault == null) || (!(containsChar(vault)))) {
				Map vaultMap = ((VaultBean) session.getAttribute("vaultBean")).getVaultNames();

				Iterator vmIter = vaultMap.keySet().iterator();
				vault = (String) vmIter.next();
			}

			returnMap = new Hashtable(list.size());
			String slotKey, resource, shared;
			iterator = list.iterator();

			while (iterator.hasNext()) {
				CredentialSlotConfig sltCfg = (CredentialSlotConfig) iterator.next();
				ObjectID segName = sltCfg.getSegmentObjectID();
				VaultSegmentConfig segCfg = null;
				try {
					GetSegmentConfigCommand getter = new GetSegmentConfigCommand();
					// Each admin-defined slot's segment is read to learn which vault adapter type
					// it belongs to.
					getter.setSegmentObjectKey(ObjectKey.getObjectKey(segName));
					getter.execute();
					segCfg = getter.getConfiguration();
				} catch (Exception e) {
					System.out.println(e.toString());
				}

				// Only slots whose segment adapter type equals the chosen vault name, ignoring
				// case, are kept; a null type is treated as empty.
				String vaultName = segCfg.getVaultAdapterType();
				if (vaultName == null)
					vaultName = "";
				if (vaultName.equalsIgnoreCase(vault)) {
					returnList.add(sltCfg);
				}
			}

			Iterator mapIter = returnList.iterator();
			String[] array;
			slotKey = null;
			resource = null;
			shared = null;

			while (mapIter.hasNext()) {
				CredentialSlotConfig vscfg = (CredentialSlotConfig) mapIter.next();
				slotKey = vscfg.getSlotId();

				resource = vscfg.getResourceName();
				if (vscfg.referencesSystemCredential())
					shared = "yes";
				else
					shared = "no";

				// Each table row is resource name, yes or no for a system credential, and segment
				// name. A slot in segment adminSeg referencing a system credential gives
				// [resource, yes, adminSeg]; if the segment lookup throws, the third cell stays
				// segment unavailable.
				array = new String[3];
				array[0] = resource;
				array[1] = shared;
				array[2] = "segment unavailable";

				GetSegmentConfigCommand segCommand = new GetSegmentConfigCommand();
				segCommand.setSegmentObjectKey(ObjectKey.getObjectKey(vscfg.getSegmentObjectID()));
				try {
					segCommand.execute();
					array[2] = (segCommand.getConfiguration()).getName();
				} catch (Exception e) {}
				// Rows are keyed by slot ID, so two slots with the same ID keep only the later
				// one.
				returnMap.put(slotKey, array);

			} //end mapIter while-loop

		} //end currJsp viewSlot test

		// Copying into a TreeMap sorts the rows by slot ID in natural String order, so IDs b and A
		// are listed as A then b.
		TreeMap treeMap = new TreeMap(returnMap);

		vBean.setSlots(treeMap);
		session.setAttribute("vaultBean", vBean);

	}

    /**
     * A method to update a user password credential in the credential vault.
     */
	public void updateCredential() {
		String slotName = request.getParameter("slot_name");

		ObjectID cpiid = null;
		User user = null;
		// The user ID is always taken from shared_user_id, while the password may be kept from the
		// stored credential.
		String userID = request.getParameter("shared_user_id");

		String password = request.getParameter("shared_password");

		//checking to see if password has been entered
		// if not, we want to use the password that is already stored
		SetUserPasswordSecretCommand createSecret = new SetUserPasswordSecretCommand();
		createSecret.setUser((com.ibm.wps.puma.User) user);
		createSecret.setConcretePortletInstanceKey(ObjectKey.getObjectKey(cpiid));
		createSecret.setUserId(userID);

		// A missing or whitespace-only password is replaced by the one already stored for the
		// slot, looked up through the credential vault service; for example three spaces count as
		// no password.
		if ((password == null) || (password.trim().equals(""))) {
			password = VaultPortlet.getSysCredPW(slotName, request, cService);
			createSecret.setPassword(password.toCharArray());
		} else
			createSecret.setPassword(password.toCharArray());
		createSecret.setSlotName(slotName);
		try {
			createSecret.execute();
			((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.credentialSuccess");
			WpsException statusMsg = new WpsException(VaultMessages.MSG_CREDENTIAL_SUCCESS_0);
			request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
		} catch (Exception e) {
			// Failures are logged and shown as the generic credential failure message.
			logString("updateCredential() SlotManager exception is [" + e.toString() + "]");
			((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.credentialFailure");
			WpsException statusMsg = new WpsException(VaultMessages.MSG_CREDENTIAL_FAILURE_0);
			request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
		}

	}

	//////////////////////
	//// PRIVATE METHODS
	/////////////////////

//	determines if argument contains anything besides white space
	private boolean containsChar(String name) {
		name = name.trim();
		// After trimming, a string of only spaces or tabs is empty, so it counts as having no
		// characters.
		if (name.equals("")) return false;

		return true;
	}

    /**
     * Get the locale descriptions stored in the session.
     * 
     * @return The map of descriptions
     */
	private Map createDescripMap() {
		// The session must hold localeDescriptions; the slot receives whatever map it returns.
		LocaleDescriptions lDesc = (LocaleDescriptions) session.getAttribute("localeDescriptions");
		return lDesc.getMap();
	}

    /**
     * Utility method to log a string
     * 
     * @param s The string to be logged
     */
	private void logString(String s) {
        // Text is written only when a logger was obtained and level 111 is enabled, tagged VAULT.
        if(logger != null && logger.isLogging(111)){
            logger.text(111, "VAULT", s);
        }
        
	}
}
