package com.ibm.wps.portlets.acl;

import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.util.ObjectID;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Mutable AclSubject. The static factories fill in type, id, principal and admin flag together.
 */
public class AclSubjectImpl implements AclSubject {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected int type;

	protected ObjectID objectID;

	/**
	 * Null for the anonymous user, and for any type that is neither USER nor USER_GROUP.
	 */
	protected Principal principal;


	/**
	 * Starts false. fromId leaves it false whenever no principal was found.
	 */
	protected boolean admin = false;


	/**
	 * @return Returns the type of subject with which this object will have an Acl
	 */
	public ObjectType getType() {
		return new ObjectType(type);
	}

	/**
	 * Sets the ObjectType of this AclSubject
	 */
	public void setType(ObjectType aType) {
		this.type = aType.intValue();
	}

	/**
	 * @return Returns the ObjectID this particular subject has
	 */
	public ObjectID getID() {
		return objectID;
	}

	/**
	 * Sets the ObjectID of this AclSubject
	 */
	public void setID(ObjectID id) {
		objectID = id;
	}


	/**
	 * @return The principal associated with this subject.
	 */ 
	public Principal getPrincipal() {
		return principal;
	}


	/**
	 * Sets the Principal of this AclSubject.
	 */

	public void setPrincipal(Principal aPrincipal) {
		principal = aPrincipal;
	}

	/**
	 * @return Returns whether this subject is a portal administrator
	 */
	public boolean isAdmin() {
		return admin;
	}

	/**
	 * Sets the admin state of this AclSubject.  This should be true if this subject represents an admin or member of the administrative group.
	 */
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}


	/**
	 * @return Returns the current user encapsulated as an AclSubject.
	 */
	public static AclSubject getCurrentUser(PortletRequest request) throws AclPortletException {
		
		AclSubjectImpl subject = new AclSubjectImpl();
		
		User user = AclHelper.getCurrentUser(request);
		subject.setAdmin(AclHelper.isPortalAdmin(user));
		subject.setID(((Principal) user).getObjectId());
		subject.setType(ObjectType.USER);
		subject.setPrincipal(user);
		
		return subject;
		
	}

	/**
	 * Factory method which will return a new AclSubject based on the given type, id and name.  The returned subject will have all relevant fields populated (although 
	 * some may be null).
	 * @param type 	The type of subject - must be one of ObjectType.USER, ObjectType.USER_GROUP, etc. 
	 * @param id	The ID of the subject (or ObjectID.ANY if this is a wild card)
	 * @param name	The name used to look up the principal of the subject.
	 * @return Returns a newly created (complete) AclSubject based on the given parameters.
	 */
	public static AclSubject create(ObjectType type,ObjectID id, String name) throws AclPortletException {
		
		// type must be non-null. id must be non-null unless type is ANONYMOUS_USER, since both are
		// compared with equals.
		AclSubjectImpl subject = new AclSubjectImpl();
		Principal principal = null;
				
		subject.setType(type);
		// Type and id are stored as given. The id is not checked against the principal found by
		// name.
		subject.setID(id);
		
		// Attempt to identify the type of user based on the ObjectType
		if ( type.equals(ObjectType.ANONYMOUS_USER) ) {
			//The anonymous user has no principal
			principal = null;
		} else if ( type.equals(ObjectType.USER) && id.equals(ObjectID.ANY) ) {
			//This is also an easy case
			principal = AccessControl.ANY_USER;
		} else if ( type.equals(ObjectType.USER_GROUP) && id.equals(ObjectID.ANY) ) {
			//This is also an easy case
			principal = AccessControl.ANY_USER_GROUP;		
		} else {
			//Object type is a Group or User so need to get the group (or user) by name
			if ( type.equals(ObjectType.USER_GROUP) ) {
				principal = AclHelper.getGroupByName(name);
			} else if ( type.equals(ObjectType.USER) ) {
				principal = AclHelper.getUserByName(name);
			}
		}
	
		// Types other than USER and USER_GROUP keep a null principal here, and isPortalAdmin is
		// still called with it.
		subject.setPrincipal(principal);
		subject.setAdmin(AclHelper.isPortalAdmin(principal));
		
		return subject;
	}

	/**
	 * Factory method which will return a new AclSubject based on the given username.  The returned subject will have all relevant fields populated (although 
	 * some may be null).
	 * @param userName The username for the subject
	 * @return Returns a newly created (complete) AclSubject based on the given parameters.
	 */
	public static AclSubject create(String userName) throws AclPortletException {
		
		AclSubjectImpl subject = new AclSubjectImpl();
		
		User user = AclHelper.getUserByName(userName);
		
		subject.setType(ObjectType.USER);
		subject.setID(((Principal) user).getObjectId());
		subject.setPrincipal(user);
		subject.setAdmin(AclHelper.isPortalAdmin(user));
		
		return subject;
	}


	/**
	 * Factory method which will return a new AclSubject which represents the subject denoted by the given id.	Subject IDs
	 * consist of a one-character type prefix followed by the object id.
	 */
	public static AclSubject fromId(String id) throws AclPortletException {
		
		if ( id == null )
			throw new AclPortletException("ErrorNoSubject");
		
		// A null id and an id with fewer than two characters after trimming both give
		// ErrorNoSubject.
		if ( id.trim().length() < 2 ) //Must be at least one character of the type and another of the object id
			throw new AclPortletException("ErrorNoSubject");
			
		// The first character selects the type through AclHelper.getObjectType, and the rest
		// becomes the ObjectID. For example, a five-character id gives a one-character prefix and
		// a four-character object id.
		String prefix = id.substring(0,1);
		String objectId = id.substring(1);
		
		AclSubjectImpl subject = new AclSubjectImpl();
		subject.setType(AclHelper.getObjectType(prefix));
		subject.setID(new ObjectID(objectId));

		// Wildcard ids need no lookup. A wildcard of any type other than USER or USER_GROUP keeps
		// a null principal.
		if ( subject.getID().intValue() == ObjectID.ANY.intValue() ) {
			
			//This is a wild card subject so it's easy to get the principal
			if ( subject.getType().intValue() == ObjectType.USER.intValue() ) {
				subject.setPrincipal(AccessControl.ANY_USER);
			} else if ( subject.getType().intValue() == ObjectType.USER_GROUP.intValue() ) {
				subject.setPrincipal(AccessControl.ANY_USER_GROUP);
			} else if ( subject.getType().intValue() == ObjectType.ANONYMOUS_USER.intValue() ) {
				subject.setPrincipal(null); //The anonymous user has no principal
			}
			
		} else {
			
			//This is a subject with an ID so depending on the type find the principal for the ID
			if ( subject.getType().intValue() == ObjectType.USER.intValue() ) {
				// A specific USER or USER_GROUP id that resolves to no principal is an error.
				// Other types with a specific id keep a null principal without error.
				subject.setPrincipal(AclHelper.getUserById(subject.getID()));
				if ( subject.getPrincipal() == null )
					throw new AclPortletException("ErrorUserNotFound");
			} else if ( subject.getType().intValue() == ObjectType.USER_GROUP.intValue() ) {
				subject.setPrincipal(AclHelper.getGroupById(subject.getID()));
				if ( subject.getPrincipal() == null )
					throw new AclPortletException("ErrorGroupNotFound");
			}
	
		}
		
		// isPortalAdmin is only asked when a principal exists, so anonymous and unresolved
		// subjects stay non-admin.
		if ( subject.getPrincipal() != null )
			subject.setAdmin(AclHelper.isPortalAdmin(subject.getPrincipal()));
		
		return subject;
	}



}
