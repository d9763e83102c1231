/*
 * Determines the current user's name once, when the object is built, and returns it through
 * getUserName and toString. With WebSphere global security on, the name is the unique security
 * name of a WSCredential on the run-as subject, or on the caller subject if there is no run-as
 * subject. Without security, it is the request's "oid" parameter, or else the remote user.
 * Security failures surface as the unchecked UserObjectUnavailableException.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;
import javax.servlet.http.HttpServletRequest;

/**
 * Retrieves information on the current user.
 */
public class UserInfoImpl implements IUserInfo {

	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Corp., " +
			"5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by "+
			"GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(UserInfoImpl.class);
	
	private String _userName = null;

	public UserInfoImpl(HttpServletRequest request) {
		try {
			if (WSSecurityHelper.isGlobalSecurityEnabled()) {
				Subject subject = null;
				subject = WSSubject.getRunAsSubject();
				if (subject == null) {
					subject = WSSubject.getCallerSubject();
				}
				if (subject != null) {
					Set set = subject.getPublicCredentials(WSCredential.class);
					// The assert only runs when assertions are enabled; with several credentials
					// the loop keeps the last name, and with none _userName stays null.
					assert set.size() == 1 : "Multiple WSCredentials found for currently logged in user";
					for (Iterator it = set.iterator(); it.hasNext();) {
						WSCredential wsCred = (WSCredential) it.next();
						
						// use the unique security name of the credential as the user name
						String name = wsCred.getUniqueSecurityName();
						this._userName = name;
					}
					if (log.isDebugEnabled()) {
						log.debug("UserInfoImpl", "retrieved user name from security", this._userName);
					}
				} else {
					// A missing subject under security is an error rather than an anonymous user
					// with a null name.
					throw new UserObjectUnavailableException("No subject was found even though security is enabled");
				}
			} else {
				// Check if the parameter "oid" was specified in the request.
				this._userName = request.getParameter("oid");
				// Only a null "oid" falls back to the remote user; an empty value is kept as the
				// name.
				if (_userName==null)
					// If the "oid" was not specified, use the remote user of the request.
					this._userName = request.getRemoteUser();
			}
        } catch (CredentialExpiredException cee) {
            log.throwing(UserInfoImpl.class.getName(), "UserInfoImpl", cee);
            throw new UserObjectUnavailableException(cee);
        } catch (WSSecurityException wse) {
            log.throwing(UserInfoImpl.class.getName(), "UserInfoImpl", wse);
            throw new UserObjectUnavailableException(wse);
        } catch (NoClassDefFoundError er) {
        	if (log.isDebugEnabled()) {
        		log.debug("UserInfoImpl", "unable to check WAS security");
        	}
        	this._userName = request.getRemoteUser();
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.task.IUserInfo#getUserName()
	 */
	public String getUserName() {
		// May be null if no credential, parameter or remote user supplied a name.
		return this._userName;
	}

	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[UserInfoImpl");
		sbf.append(" name=");
		sbf.append(this._userName);
		sbf.append("]");
		return sbf.toString();
	}

	/**
	 * Unchecked, so the constructor can throw it without declaring it.
	 */
	public static class UserObjectUnavailableException extends RuntimeException {
		public UserObjectUnavailableException() {
			super();
		}

		public UserObjectUnavailableException(String message) {
			super(message);
		}

		public UserObjectUnavailableException(String message, Throwable cause) {
			super(message, cause);
		}

		public UserObjectUnavailableException(Throwable cause) {
			super(cause);
		}
	}
}
