package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a UserDescriptorDO for a user or a user group. Names are always stored and looked up in
 * lower case, so name lookups ignore case.
 */
public class UserDescriptor extends BackendObject {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	private UserDescriptorDO iUserDescriptorDO;

	/** * Makes a User Account Descriptor * 
	 * @param aUserDescriptorDO
	 * @return UserDescriptor */
	private static UserDescriptor convertFind(UserDescriptorDO aUserDescriptorDO) {
		// A missing row is reported as null rather than as an exception.
		if (aUserDescriptorDO == null) {
			return null;
		}
		return new UserDescriptor(aUserDescriptorDO);
	}

	/** * Make an array of User Users Descriptors * * @param aList
	 * @return UserDescriptor[] */
	private static UserDescriptor[] convertFindAll(final List aList) {
		if (aList == null || aList.size() == 0) {
			return new UserDescriptor[0];
		}

		final UserDescriptor[] myArray = new UserDescriptor[aList.size()];
		int i = 0;
		Iterator iter = aList.iterator();
		while (iter.hasNext()) {
			myArray[i++] = new UserDescriptor((UserDescriptorDO) iter.next());
		}

		return myArray;
	}

	/** * Constants for User Type tags */
	public static final int TYPE_LOCAL_USER = 1;
	public static final int TYPE_LOCAL_GROUP = 2;
	public static final int TYPE_RESERVED = 3;

	/** * Finds a User Descriptor by using the principal unique name and type * * @param aUniqueName
	 * @param aType
	 * @return UserDescriptor * @throws DataBackendException */
	public static UserDescriptor find(String aUniqueName, ResourceType aType) throws DataBackendException {
		// Invalid input yields null instead of an exception, unlike find(ObjectID).
		if (aUniqueName == null || aUniqueName.length() == 0) {
			return null;
		}

		if (aType != ResourceType.USER && aType != ResourceType.USER_GROUP) {
			return null;
		}

		// setName stores names in lower case, so the query must use the lowered form to match.
		aUniqueName = aUniqueName.toLowerCase();
		final UserDescriptorDO aUserDescriptorDO = UserDescriptorPersister.INSTANCE.find(aUniqueName, aType);

		return convertFind(aUserDescriptorDO);
	}

	/** * Finds a User Descriptor by using the ObjectID * * @param anObjectID
	 * @return UserDescriptor
	 * @throws DataBackendException */
	public static UserDescriptor find(final ObjectID anObjectID) throws DataBackendException {

		if (anObjectID == null)
			throw new IllegalArgumentException("ObjectID must not be null!");

		// Only USER and USER_GROUP ids are accepted. Any other type is rejected before the
		// database is queried.
		if (!ResourceType.USER.equals(anObjectID.getResourceType()) && !ResourceType.USER_GROUP.equals(anObjectID.getResourceType()))
			throw new IllegalArgumentException("ObjectID is of wrong ResourceType! (was '" + anObjectID.getResourceType() + "' but expected '" + ResourceType.USER_GROUP + "' or '"
					+ ResourceType.USER + "')");

		// The persister takes the util ObjectID type. An ObjectID of another implementation fails
		// here with ClassCastException.
		final UserDescriptorDO aUserDescriptorDO = (UserDescriptorDO) UserDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) anObjectID);
		return convertFind(aUserDescriptorDO);
	}

	/**
	 * Find or create a UserDescriptor. If a UserDescriptor is not found with
	 * the given name, then create one. * * @param aName * @param aType * @return UserDescriptor
	 * @throws DataBackendException */
	public static UserDescriptor findOrCreate(String aName, ResourceType aType) throws DataBackendException {
		if (aName == null || aName.length() == 0) {
			return null;
		}

		if (aType != ResourceType.USER && aType != ResourceType.USER_GROUP) {
			return null;
		}

		// Lowered for the same reason as in find, so a name with different case finds the existing
		// row instead of creating a second one.
		aName = aName.toLowerCase();
		UserDescriptorDO aUserDescriptorDO = UserDescriptorPersister.INSTANCE.findOrCreate(aName, aType);
		return convertFind(aUserDescriptorDO);
	}

	/** * Finds or creates a User Descriptor by using the User name and User type * * @param aUniqueName * @param aType (as an integer defined above) * @return UserDescriptor * @throws DataBackendException */
	public static UserDescriptor findOrCreate(String aUniqueName, int aType) throws DataBackendException {
		// Any int other than the two local tags, including TYPE_RESERVED, stays UNSPECIFIED, and
		// the other overload answers that with null. For example, findOrCreate("a", 3) returns
		// null.
		ResourceType type = ResourceType.UNSPECIFIED;
		switch (aType) {
			case TYPE_LOCAL_USER:
				type = ResourceType.USER;
				break;
			case TYPE_LOCAL_GROUP:
				type = ResourceType.USER_GROUP;
				break;
		}
		return findOrCreate(aUniqueName, type);
	}

	/** * Count the number of User instances which have logged in since * the specified Date. * * @param aDate * @return int * @throws DataBackendException */
	public static int countUsersActiveSince(final Date aDate) throws DataBackendException {

		if (aDate == null)
			throw new IllegalArgumentException("Date must not be null!");

		// Counts USER rows only; groups are not included. The date is passed as epoch
		// milliseconds, and the bound is inclusive.
		return UserDescriptorPersister.INSTANCE.countActiveSince(aDate.getTime(), ResourceType.USER);
	}

	/**
	 * Find the unique name of a user. * * @param anObjectID * @return String * @throws DataBackendException */
	public static String findName(final ObjectID anObjectID) throws DataBackendException {

		if (anObjectID == null)
			throw new IllegalArgumentException("ObjectID must not be null!");

		// Same cast rule as find(ObjectID). No resource type check is made here.
		return UserDescriptorPersister.INSTANCE.findName((com.ibm.wps.util.ObjectID) anObjectID);
	}

	/** * Stores the User Account Descriptor to the database * 
	 * @throws DataBackendException 
	 * @throws ConcurrentModificationException */
	public void store() throws DataBackendException, ConcurrentModificationException {
		UserDescriptorPersister.INSTANCE.store(iUserDescriptorDO);
	}

	/** * Deletes the User Account Descriptor from the database 
	 * @throws DataBackendException 
	 * @throws ConcurrentModificationException */
	public void delete() throws DataBackendException, ConcurrentModificationException {
		// Listeners are told before the row is deleted, and only when the object has an ObjectID.
		// If the delete then throws, the notification has already been sent.
		if ((iUserDescriptorDO != null) && (iUserDescriptorDO.objectID != null)) {
			SilentPrincipalDeregisteredListener lsnr = getSilentPrincipalDeregisteredListener();
			lsnr.principalDeregistered(iUserDescriptorDO.objectID);
		}
		UserDescriptorPersister.INSTANCE.delete(iUserDescriptorDO);
	}

	private SilentPrincipalDeregisteredListener getSilentPrincipalDeregisteredListener() {
		// The Class is resolved once and cached in a static field. Concurrent first calls may each
		// resolve it, and they get the same Class.
		return (SilentPrincipalDeregisteredListener) EventBroker.getTrigger(silentPrincipalDeregisteredListenerClass == null
				? (silentPrincipalDeregisteredListenerClass = classForName("com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener"))
				: silentPrincipalDeregisteredListenerClass);
	}

	/**
	 * Refreshes the User Account Descriptor out of the database. * 
	 * @throws DataBackendException */
	public void refresh() throws DataBackendException {

		// We can only retrieve stored objects!
		BackendObject.checkIsStored(this);

		// If the row no longer exists, the current data is kept unchanged and no error is raised.
		UserDescriptorDO aUserDescriptorDO = UserDescriptorPersister.INSTANCE.find(iUserDescriptorDO.objectID);
		if (aUserDescriptorDO != null) {
			setDO(aUserDescriptorDO);
		}

	}

	/** * Constructor of a UserDescriptor object. The type of a UserDescriptor * instance must always be set at its creation time. * * @param aType */
	public UserDescriptor(ResourceType aType) {

		// this(...) must come first, so the type is checked only after the data object exists. The
		// DO keeps its default type USER until overwritten here, and the name stays null until
		// setName is called.
		this(new UserDescriptorDO());

		if (aType != ResourceType.USER && aType != ResourceType.USER_GROUP)
			throw new IllegalArgumentException("'" + aType + "' is not a valid type for a principal!");

		iUserDescriptorDO.type = aType;
	}

	/** * Constructor of a UserDescriptor object. The name and type of a * UserDescriptor instance must always be set at its creation time. * * @param aName * @param aType */
	public UserDescriptor(String aName, ResourceType aType) {

		this(aType);
		setName(aName);
	}

	/** * Constructor of a UserDescriptor instance wrapping the given data object. * * @param aUserDescriptorDO */
	private UserDescriptor(UserDescriptorDO aUserDescriptorDO) {
		setDO(aUserDescriptorDO);
	}

	protected void setDO(UserDescriptorDO aUserDescriptorDO) {
		super.setDO(aUserDescriptorDO);
		iUserDescriptorDO = aUserDescriptorDO;
	}

	/** * Returns the name * 
	 * @return String */
	public String getName() {
		return iUserDescriptorDO.name;
	}

	/** * Sets the name * * @param aName */
	public void setName(String aName) {
		if ((aName == null) || (aName.length() == 0))
			throw new IllegalArgumentException("Name must not be null or empty String!");

		// name_dirty makes the next update write the NAME column. Without it, a rename is not
		// stored.
		this.iUserDescriptorDO.name = aName.toLowerCase();
		this.iUserDescriptorDO.name_dirty = true;
	}

	/** * Returns the type * 
	 * @return ResourceType */
	public ResourceType getType() {
		return iUserDescriptorDO.type;
	}

	/** * Checks whether the User has logged out * 
	 * @return boolean */
	public boolean hasLoggedOut() {
		return iUserDescriptorDO.hasLoggedOut;
	}

	/** * Sets whether the User has logged out * 
	 * @param aLoggedOut */
	public void setLoggedOut(boolean aLoggedOut) {
		iUserDescriptorDO.hasLoggedOut = aLoggedOut;
	}

	/** * Returns the last login time * 
	 * @return Date */
	public Date getLastLoginTime() {
		return BackendObject.getDate(iUserDescriptorDO.lastLoginTime);
	}

	/** * Sets the last login time * 
	 * @param millis */
	public void setLastLoginTime(long millis) {
		this.iUserDescriptorDO.lastLoginTime = millis;
	}

	static Class classForName(String s) {
		Class class_;
		try {
			class_ = Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			// Turns the checked exception into an Error so the lookup can sit inside a conditional
			// expression.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class_;
	}

	static Class silentPrincipalDeregisteredListenerClass;

}
