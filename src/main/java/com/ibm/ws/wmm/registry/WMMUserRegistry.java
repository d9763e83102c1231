package com.ibm.ws.wmm.registry;

import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.MRMWrapper;

import java.rmi.RemoteException;

/**
 * The member manager's user registry, the server's registry of the portal's users: the server's
 * administrators of the admin file (wasAdminFileLoc, the direct access registry) first, then the
 * users of the member manager in the default realm's nodes (wmmur.xml), through MRMWrapper: their
 * security name is their uid, their unique id their member DN. A user the member manager does not
 * hold, or a wrong password, fails the check.
 */
public class WMMUserRegistry extends WMMDAFileRegistryImpl implements WMMUserRegistryConstants {

	public String checkPassword(String userId, String password) throws PasswordCheckFailedException, CustomRegistryException, RemoteException {
		String name = super.checkPassword(userId, password);
		if (name != null)
			return name;
		try {
			return MRMWrapper.singleton().WMMURCheckPassword(userId, password, RealmHelper.getRealms().getWMMNodes(null), "uid");
		} catch (WMMException e) {
			throw new PasswordCheckFailedException(WMMUR_TRACE_PREFIX + e.getMessage(), e);
		}
	}

	public String getUniqueUserId(String userSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		String uuid = super.getUniqueUserId(userSecurityName);
		if (uuid != null)
			return uuid;
		try {
			return MRMWrapper.singleton().WMMURGetUniqueUserId(userSecurityName, RealmHelper.getRealms().getWMMNodes(null), "uid", "memberDN");
		} catch (WMMException e) {
			throw new EntryNotFoundException(WMMUR_TRACE_PREFIX + e.getMessage(), e);
		}
	}
}
