/*
 * Reads and writes a user ID and password pair through the portal credential vault service. Where
 * the secret lives is chosen by the secret type and slot name held in a session bean. init must
 * run first: it looks up the vault service through JNDI and caches it in a static field that the
 * vault-backed paths use. getCredential and setCredential resolve a slot ID through getSlotId,
 * which may create a missing private or shared slot via createNewSlot. For the JAAS subject type,
 * getCredential instead reads principals from the user's subject.
 */
package com.ibm.etools.portal.sample;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultService;
import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;

import java.security.Principal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.security.auth.Subject;

/**
 * The class that retrieves secret from vault.
 */
public class JSR168BasicPortletSecretManager {

	// define secret location
	/** The secret is on portlet preference. */
	public static final int SECRET_PORTLET_PRIVATE_SLOT = 0;
	/** The secret is on portlet shared user vault segment. */
	public static final int SECRET_SHARED_SLOT = 1;
	/** The secret is on portlet administrative user vault segment. */
	public static final int SECRET_ADMINISTRATIVE_SLOT = 2;
	/** The secret is on portal system vault segment. */
	public static final int SECRET_SYSTEM_SLOT = 3;
	/** The secret is in the user's JAAS subject. */
	public static final int SECRET_JAAS_SUBJECT = 4;

	/**
	 * Shared across all callers; it stays null until init succeeds, and also stays null if the
	 * looked-up home is null.
	 */
	private static CredentialVaultService vaultService = null;

	/**
	 * After a successful init, later calls do nothing because of the null check. Any failure in
	 * the lookup, the service fetch or the casts is wrapped in a PortletException.
	 */
	public static void init(PortletConfig config) throws PortletException {
		try {
			if (vaultService == null) {
				Context ctx = new InitialContext();
				PortletServiceHome cvsHome = (PortletServiceHome) ctx
						.lookup("portletservice/com.ibm.portal.portlet.service.credentialvault.CredentialVaultService");

				if (cvsHome != null) {
					vaultService = (CredentialVaultService) cvsHome
							.getPortletService(CredentialVaultService.class);
				}
			}
		} catch (Exception ex) {
			throw new PortletException(
					"Error on JSR168BasicPortletSecretManager.init()", ex);
		}
	}

	/**
	 * Only the preference, shared and administrative slot types accept writes. The system slot,
	 * the JAAS subject and any other value give false; for example, type 3 returns false.
	 */
	public static boolean isWritable(JSR168BasicPortletSessionBean sessionBean) {
		switch (sessionBean.getSecretType()) {
		case SECRET_PORTLET_PRIVATE_SLOT:
		case SECRET_SHARED_SLOT:
		case SECRET_ADMINISTRATIVE_SLOT:
			return true;
		default:
			return false;
		}
	}

	// if error, userid and password are not changed
	public static void getCredential(PortletRequest portletRequest,
			JSR168BasicPortletSessionBean sessionBean, StringBuffer userid,
			StringBuffer password) throws PortletException {
		// check jaas subject
		try {
			// Nothing is appended when the subject is null. An empty string is appended for a
			// principal class the subject does not hold.
			if (SECRET_JAAS_SUBJECT == sessionBean.getSecretType()) {
				Subject subject = vaultService.getUserSubject(portletRequest);
				if (subject != null) {
					userid.append(getPrincipalFromSubject(subject,
							"com.ibm.wps.sso.UserIdPrincipal"));
					password.append(getPrincipalFromSubject(subject,
							"com.ibm.wps.sso.PasswordCredential"));
				}
			} else {
				// Passing false means a read never creates a slot, so an unset preference or an
				// unmatched shared slot leaves both buffers empty-handed.
				String slotId = getSlotId(portletRequest, sessionBean, false);
				if (slotId != null) {
					UserPasswordPassiveCredential upc = (UserPasswordPassiveCredential) vaultService
							.getCredential(slotId,
									"UserPasswordPassive",
									new HashMap<String, Object>(),
									portletRequest);
					if (upc != null) {
						userid.append(upc.getUserId());
						// The vault returns the password as a char array, which is turned into a
						// String before appending.
						password.append(String.valueOf(upc.getPassword()));
					}
				}
			}
		} catch (CredentialVaultException ex) {
		}
	}

	public static boolean setCredential(PortletRequest portletRequest,
			JSR168BasicPortletSessionBean sessionBean, String userID,
			String password) throws PortletException {
		try {
			// A missing private or shared slot is created first because create is true. The method
			// returns true only when a slot ID was found and the write raised no vault exception.
			if (isWritable(sessionBean)) {
				String slotId = getSlotId(portletRequest, sessionBean, true);
				if (slotId != null) {
					vaultService.setCredentialSecretUserPassword(slotId,
							userID, password.toCharArray(), portletRequest);
					return true;
				}
			}
		} catch (CredentialVaultException ex) {
			// ignore error
		}

		return false;
	}

	private static String getSlotId(PortletRequest portletRequest,
			JSR168BasicPortletSessionBean sessionBean,
			boolean bCreate) throws PortletException {
		Iterator it;
		String slotId = null;
		String slotName = sessionBean.getVaultSlotName();

		switch (sessionBean.getSecretType()) {
		case SECRET_PORTLET_PRIVATE_SLOT:
			PortletPreferences prefs = portletRequest.getPreferences();
			// The preference key is ".slot." followed by the slot name; for example, slot name
			// "mail" gives the key ".slot.mail".
			String prefsKey = new StringBuffer(".slot.").append(slotName)
					.toString();
			slotId = prefs.getValue(prefsKey, null);
			// The new slot ID is stored in preferences at once so later reads find it. If the
			// store fails, a PortletException is thrown even though the slot already exists.
			if ((slotId == null) && bCreate) {
				slotId = createNewSlot(portletRequest, slotName, true);
				if (slotId != null) {
					try {
						prefs.setValue(prefsKey, slotId);
						prefs.store();
					} catch (Exception e) {
						throw new PortletException(
								"Error on PortletPreferences.store()", e);
					}
				}
			}
			break;
		case SECRET_SHARED_SLOT:
			try {
				it = vaultService.getAccessibleSlots(portletRequest);
				while (it.hasNext()) {
					CredentialSlotConfig item = (CredentialSlotConfig) it
							.next();
					// The resource name must equal the slot name; the first hit in iteration
					// order is taken.
					if (slotName.equals(item.getResourceName())) {
						slotId = item.getSlotId();
						break;
					}
				}

				// A shared slot is created only when no accessible slot matched, and it is created
				// with the private flag false.
				if ((slotId == null) && bCreate) {
					slotId = createNewSlot(portletRequest, slotName, false);
				}
			} catch (CredentialVaultException ex) {
			}
			break;
		default:
			// For administrative, system and any other type, the slot name is used directly as the
			// slot ID, with no lookup.
			slotId = slotName;
			break;
		}

		return slotId;
	}

	private static String createNewSlot(PortletRequest portletRequest,
			String slotName, boolean bPrivate) throws PortletException {
		try {
			// The slot is made in the default user credential segment. bPrivate is true for the
			// preference-backed type and false for the shared type.
			CredentialSlotConfig sc = vaultService.createCredentialSlot(
					slotName, vaultService.getDefaultUserCredentialSegmentId(),
					new Hashtable<String, String>(),
					new Hashtable<String, Object>(),
					1,
					false, bPrivate, portletRequest);

			// A null slot config yields null, which callers treat as no slot found.
			if (sc != null) {
				return sc.getSlotId();
			}
		} catch (Exception e) {
			throw new PortletException(
					"Error on CredentialVaultService.createCredentialSlot()", e);
		}

		return null;
	}

	private static String getPrincipalFromSubject(Subject subj, String pClass)
			throws PortletException {
		Object[] principals;
		try {
			// The principal class is loaded by name, and a ClassNotFoundException is rethrown as a
			// PortletException naming that class. Only the first principal in the array order is
			// used.
			principals = subj.getPrincipals((Class<? extends Principal>) Class.forName(pClass)).toArray();
			return principals != null && principals.length > 0 ? ((Principal) principals[0])
					.getName() : "";
		} catch (ClassNotFoundException cnfe) {
			throw new PortletException(new StringBuffer("Class ")
					.append(pClass).append(" could not be found").toString(),
					cnfe);
		}
	}

}
