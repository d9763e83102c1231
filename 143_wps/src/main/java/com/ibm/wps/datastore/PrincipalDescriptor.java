package com.ibm.wps.datastore;

import com.ibm.portal.ObjectType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;

/**
 * A PrincipalDescriptor resource represents a Portal Server principal.
 */
public interface PrincipalDescriptor extends Resource {

	/**
	 * Gets the user's uid (user principal name)
	 */
	public String getName();

	/**
	 * Sets the user's uid(user principal name).
	 */
	public void setName(String userUid);

	/**
	 * Clean-up method that should be called before deleting a principal descriptor.
	 */
	public void clean();

	/**
	 * Gets the object type of the principal.
	 */
	public ObjectType getObjectType();

	/**
	 * Gets whether the user has logged out/is not regarded as active.
	 */
	public boolean hasLoggedOut();

	/**
	 * Sets whether or not a user has logged out/is considered active. When a user logs in should be called with
	 * <code>false</code>.
	 */
	public void setLoggedOut(boolean hasLoggedOut);

	/**
	 * Get the last login time as Date object.
	 */
	public Date getLastLoginTime();

	/**
	 * Set the last login in millis. (From Date#getTime);
	 */
	public void setLastLoginTime(long lastLoginTime);

	/**
	 * Get the navigational states of this principal.
	 */
	public Collection<String> getNavigationalStates();

	/**
	 * Remove a navigation state from this principal.
	 */
	public void removeNavigationalState(String scope);

	/**
	 * Remove all the navigation states from this principal.
	 */
	public void removeNavigationalStates();

	/**
	 * Returns a navigation state for this principal.
	 */
	public String getNavigationalState(String scope);

	/**
	 * Sets the navigation state for this principal.
	 */
	public void setNavigationalState(String scope, String navstate);

	/**
	 * The flag chooses whether the modified date is updated by this store.
	 * ConcurrentModificationException is the com.ibm.wps.util type, not the java.util one.
	 */
	public void store(boolean updateModifiedDate) throws ConcurrentModificationException, DataBackendException;
}
