package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.cache.PumaCacheManager;
import com.ibm.wps.puma.events.GroupAuditEventListener;
import com.ibm.wps.puma.events.UserAuditEventListener;
import com.ibm.wps.puma.events.UserInGroupEventListener;
import com.ibm.wps.puma.util.PumaDNHelper;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.strategy.OidMapping;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The User Repository Manager is responsible for fetching and synchronizing Principal, Group
 * and User objects with a backend repository.
 *
 * @see Principal
 * @see Group
 * @see User
 */
public abstract class AbstractURManager implements UserManagement {

	private static final String COPYRIGHT ="Licensed Materials - Property of Acme Software, "+
		"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights "+
		"reserved. US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Acme Software.";
	
    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractURManager.class);

	protected PrincipalDescriptorInternalHome iUserHome;
	
	protected PumaCacheManager pumaCacheManager;
	protected WMMAccessBean ejbRef;
	protected PumaSettings pumaSettings;
	
 	protected UserInGroupEventListener userInGroupEventTrigger = null;
    protected UserAuditEventListener userAuditEventTrigger = null;
    protected GroupAuditEventListener groupAuditEventTrigger = null;
    protected OidMapping iStrategy = null;
	
    protected static final String DN_CONDITION = "distinguishedName";
	
	/**
	 * Initializes the manager with the datastore home, the cache, the WMM access bean,
	 * the settings and the ID mapping strategy, and obtains the event triggers.
	 */
	AbstractURManager(PrincipalDescriptorInternalHome iUserHome, PumaCacheManager pumaCacheManager, WMMAccessBean ejbRef, PumaSettings pumaSettings, OidMapping aStrategy) {
		// The constructor is package-private, so subclasses must live in this package.
		this.pumaCacheManager = pumaCacheManager;
		this.iUserHome = iUserHome;
		this.ejbRef = ejbRef;
		this.pumaSettings = pumaSettings;
		this.iStrategy = aStrategy; 		
        // The three triggers are fetched once per instance. Their listener classes are resolved
        // through the shared static fields.
        userInGroupEventTrigger = (UserInGroupEventListener) EventBroker.getTrigger(UserInGroupEventListener.class);
        userAuditEventTrigger = (UserAuditEventListener) EventBroker.getTrigger(UserAuditEventListener.class);
        groupAuditEventTrigger = (GroupAuditEventListener) EventBroker.getTrigger(GroupAuditEventListener.class); 
	}
	
    
	/** 
	 * Prepares the id by normalizing the dn.
	 *
	 * @param id The distinguished name of the principal
	 * @return The normalized distinguished name. 
	 */ 
	protected String prepareId(String id) {
		// The normalized form is the key for the DN cache and for findOrCreate in convertPerson
		// and convertGroup.
		return PumaDNHelper.normalizeDistinguishedName(id, pumaSettings.prefixSpecialChars);
	}
	
	

    /**
	 * Converts WMM Members into UserManagement Users.  Members whose
	 * ID is too long are skipped.
	 *  
	 * @param members WMM Members to convert
	 * @param result List for converted User objects
	 * @param  attributeSubset  a subset of the available attributes that should be fetched rather than all attributes
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	protected void convertPersons(MemberSet members, List result, StringSet attributeSubset) throws DataBackendException {		
		// Users are appended to the caller's list, which is not cleared first. Members skipped by
		// convertPerson leave no entry.
		MemberIterator m = members.iterator();
		
		while (m.hasNext()) {
			User user = convertPerson(m.next(), attributeSubset);
			if (user != null) {
				result.add(user);
			}
		}
	}


	/**
	 * Converts WMM Members into UserManagement Groups.  Members whose
	 * ID is too long are skipped.
	 *  
	 * @param members WMM Members to convert
	 * @param result List for converted Group objects
	 * @param  attributeSubset  a subset of the available attributes that should be fetched rather than all attributes
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	protected void convertGroups(MemberSet members, List result, StringSet attributeSubset) throws DataBackendException {
		// Groups are appended to the caller's list. Members skipped by convertGroup leave no
		// entry.
		MemberIterator m = members.iterator();
		
		while (m.hasNext()) {
			Group group = convertGroup(m.next(), attributeSubset);
			if(group != null) {
				result.add(group);
			}
		}
	}

	
	/**
	 * Converts a WMM Member into a UserManagement User.
	 *
	 * @param member WMM Member to convert
	 * @param  attributeSubset  a subset of the available attributes that should be fetched rather than all attributes
	 * @return converted User object, or null if the ID of the member is too long
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	protected User convertPerson(Member member, StringSet attributeSubset) throws DataBackendException {
	    
		String id = getUniqueMemberID(member.getMemberIdentifier());
        
    	// The length is checked on the raw unique ID, before normalization. An ID of 254
    	// characters is converted; one of 255 is skipped, and the null result is dropped by
    	// convertPersons.
    	if (id.length() > 254) {
            if (logger.isLogging(110)) {
                logger.text(110, "convertUser", new StringBuffer("The DN of the user is too long. The user will be skipped. The following id has been processed '").append(id).append("'").toString());
            }
            return null;
        }
    	// Normalizing before the cache lookup keeps this key identical to the one stored by
    	// putPrincipalDNAndOID below, so DNs that normalize to the same string share one cache
    	// entry.
    	id = prepareId(id);
        // Get the cached objectID for the current distinguished name
	    ObjectID oid = pumaCacheManager.getObjectIDForDN(id);
	    User user  = null;
	    if (oid ==null) {
	        // Not in the cache-  create the user from the database
		    user = new User(member, new UserDescriptor(iUserHome.findOrCreate(id, ResourceType.USER)), attributeSubset, id);
	        // Add the user to the cache
	        pumaCacheManager.putPrincipalDNAndOID(id, user.getObjectID());
	    }
	    else {
	        // If an objectID was found in the cache, don't request a descriptor from the database
	        user = new User(member, null, attributeSubset, id, oid);
	    }	    
		return user;
	}
	


	/**
	 * Converts a WMM Member into a UserManagement Group.
	 *
	 * @param member WMM Member to convert
	 * @param  attributeSubset  a subset of the available attributes that should be fetched rather than all attributes
	 * @return converted Group object, or null if the ID of the member is too long
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	protected Group convertGroup(Member member, StringSet attributeSubset) throws DataBackendException {

		String id = getUniqueMemberID(member.getMemberIdentifier());
        
        // Same 254-character rule as convertPerson, applied before normalization.
        if (id.length() > 254) {
            if (logger.isLogging(110)) {
                logger.text(110, "convertGroup", new StringBuffer("The DN of the group is too long. The group will be skipped. The following id has been processed '").append(id).append("'").toString());
            }
            return null;
        }
        
        id = prepareId(id);
        
         // Get the cached objectID for the current distinguished name
        ObjectID oid = pumaCacheManager.getObjectIDForDN(id);
        Group group = null;
        if (oid ==null) {
            // Not in the cache-  create the group from the database
            group = new Group(member, new UserDescriptor(iUserHome.findOrCreate(id, ResourceType.USER_GROUP)), attributeSubset, id);
            // Add the group to the cache
            pumaCacheManager.putPrincipalDNAndOID(id, group.getObjectID());
        }
        else {
            if (logger.isLogging(112)) {
                logger.entry(112, "convertGroups", "Using principalOID from cache");
            }
            // If an objectID was found in the cache, don't request a descriptor from the database
            group = new Group(member, null, attributeSubset, id, oid);
        }       
        return group;
	}
	
	
	/**
	 * Gets a MemberIdentifier from a principal ID.
	 * The MemberIdentifier will be constructed according to the mapping strategy.
	 *
	 * @param memberDN  representation of the unique ID of a principal
	 * @return a MemberIdentifier
	 */
    protected MemberIdentifier getMemberIdentifier(String memberDN) { 
		return iStrategy.getMemberIdentifier(memberDN);		
	} 
	
	
	/**
	 * Gets the unique ID that is associated with the specified MemberIdentifier.
	 * The unique ID will be created according to the mapping strategy.
	 *
	 * @param aMemberIdentifier  the MemberIdentifier-based representation of the unique ID
	 * @return a unique ID, or null if <code>aMemberIdentifier</code> is null
	 */ 
	protected String getUniqueMemberID(MemberIdentifier aMemberIdentifier) {
		// A null identifier yields null without consulting the strategy.
		if (aMemberIdentifier == null)
			return null;
		else
			return iStrategy.getUniqueID(aMemberIdentifier);
	}


	/**
	 * Retrieves the attributes that are required by the repository
	 * when enrolling users.  For some calls to the repository, this
	 * corresponds to the list of attributes that are supported.
	 *
	 * @return AttributeDefinitionSet of attributes to use for enrollment/creation
	 * @throws DataBackendException  if there are any errors retrieving the attributes
	 */
	public AttributeDefinitionSet getUserAttributeDefinitions() throws DataBackendException {		
		if (logger.isLogging(112))
			logger.entry(112, "getUserAttributeDefinitions");

		try {
			// Member type 0 selects person definitions. sync(Principal) uses the same codes, 0 for
			// users and 1 for groups.
			AttributeDefinitionSet userAttrDefSet =
				ejbRef.getAttributeDefinitions((short) 0, null);

			return (userAttrDefSet);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "getUserAttributeDefinitions", e);
            }
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "getUserAttributeDefinitions", e);
            }
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		}
	}


	/**
	 * Retrieves the attributes that are required by the repository
	 * when enrolling/creating/modifying groups.  For some calls to the repository,
	 * this corresponds to the list of attributes that are supported.
	 *
	 * @return AttributeDefinitionSet of attributes to use for enrollment/creation/modification
	 * @throws DataBackendException  if there are any errors retrieving the attributes
	 */
	public AttributeDefinitionSet getGroupAttributeDefinitions()
		throws DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "getGroupAttributeDefinitions");

		try {
			// Member type 1 selects group definitions.
			AttributeDefinitionSet groupAttrDefSet =
				ejbRef.getAttributeDefinitions((short) 1, null);

			return (groupAttrDefSet);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "getGroupAttributeDefinitions", e);
            }
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "getGroupAttributeDefinitions", e);
            }
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		}
	}


	/**
	 * Verifies passwords by contacting the datastore to do the check.
	 *
	 * @param user user required to attempt the login
	 * @param aPassword password to check for validity
	 * @return <code>true</code> if the password was correct
	 * @throws MemberNotFoundException  if the requested user is not found in the datastore
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the repository schema has been violated
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */ 
	public boolean verifyPassword(User user, char[] aPassword)
		throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
		// Each path below either overwrites this value or throws.
		boolean verified = true;
		if (logger.isLogging(112))
			logger.entry(112, "verifyPassword", new StringBuffer("user: ").append(user.toString()).toString());

		try {
		    Attributes attributes = user.getMember().getAttributes();
            // If the user carries the template attribute, its value is the login name for the
            // password check. Otherwise the principal ID is used.
            Attribute uid = attributes.getAttribute(pumaSettings.userTemplateAttribute);
            if (uid != null) {
                // Any non-null result from checkPassword counts as a correct password.
                verified = (ejbRef.checkPassword((String)uid.getValue(),
			        new String(aPassword), null, pumaSettings.emptyAttributes) != null) ;
            }
            else {
			    verified = (ejbRef.checkPassword(user.getID(),
				    new String(aPassword), null, pumaSettings.emptyAttributes) != null) ;
            }
		} catch (EntryNotFoundException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		} catch (PasswordCheckFailedException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			// A wrong password yields false rather than an exception. Every other failure,
			// including an entry that is not found, is rethrown as DataBackendException, so
			// callers can tell a rejected password from a backend failure.
			verified = false;
		} catch (MultipleEntriesFoundException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		} catch (NotImplementedException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		} catch (WMMException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);

		} catch (RemoteException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "verifyPassword", e);
			throw new DataBackendException(
				Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString()}, e);
		}
		if (logger.isLogging(112))
		    logger.exit(112, "verifyPassword", verified);
		return verified;
	}



	/**
	 * Retrieve all groups from the backend repository.  This call will fail if the 
	 * number of groups exceeds the configured size limit.
 	 * @return <code>List</code> containing all groups
	 * @throws DataBackendException  if there are any errors communicating with the datastore
	 * @throws InvalidSearchCriteriaException  if the search criteria is invalid
	 * @throws MemberNotFoundException  if any principals could not be found
	 * @throws InvalidMemberIdException  if a member ID is not valid
	 * @throws SizeLimitExceededException  if the number of groups exceeds the configured size limit
	 * @throws SchemaViolationException  if there is a schema violation
	 */
	public List findGroupAll() throws DataBackendException, 
	InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, 
	SizeLimitExceededException, SchemaViolationException {
	    if (logger.isLogging(112))
			logger.entry(112, "findGroupAll");

	    // "*" is matched against the default group filter attribute. The repository size limit
	    // makes this throw SizeLimitExceededException rather than return a partial list.
	    List result = findGroupByAttribute("*");

	    if (logger.isLogging(112))		
	        logger.exit(112, "findGroupAll", new StringBuffer("result: ").append(result).toString());
	    return (result);
	}


	/**
	 * Retrieve all users from the backend repository.  This call will fail if the 
	 * number of users exceeds the configured size limit.
 	 * @return <code>List</code> containing all users
	 * @throws DataBackendException  if there are any errors communicating with the datastore
	 * @throws InvalidSearchCriteriaException  if the search criteria is invalid
	 * @throws MemberNotFoundException  if any principals could not be found
	 * @throws InvalidMemberIdException  if a member ID is not valid
	 * @throws SizeLimitExceededException  if the number of users exceeds the configured size limit
	 * @throws SchemaViolationException  if there is a schema violation
	 */
	public List findUserAll() throws DataBackendException,
		MemberNotFoundException, InvalidMemberIdException, 
		SchemaViolationException, SizeLimitExceededException,
		InvalidSearchCriteriaException {
	    if (logger.isLogging(112))
			logger.entry(112, "findUserAll");

	    // "*" goes through the default user filter attribute, as for groups.
	    List result = findUserByAttribute("*");

	    if (logger.isLogging(112))		
	        logger.exit(112, "findUserAll", new StringBuffer("result: ").append(result).toString());
	    return (result);
	}


	/**
	 * The attribute searched is the configured default user filter; callers supply only the value.
	 */
	public List findUserByAttribute(String value)
		throws InvalidSearchCriteriaException, MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException, SizeLimitExceededException {
		return findUserByAttribute(pumaSettings.userFbaDefaultFilter, value);
	}

	/**
	 * The attribute searched is the configured default group filter.
	 */
	public List findGroupByAttribute(String value)
		throws InvalidSearchCriteriaException, MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			SizeLimitExceededException, DataBackendException {
		return findGroupByAttribute(pumaSettings.groupFbaDefaultFilter, value);
	}


	/**
	 * Search repository for a group by objectid and return.
	 * 
	 * @param id Unique identifier of the group to retrieve
	 * @return <code>Group</code> for the corresponding id
	 * @throws MemberNotFoundException  if there is no member with this ID
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see Group
	 */
	public Group findGroupById(ObjectID id) throws 
	MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
	DataBackendException {
	    if (logger.isLogging(112))
			logger.entry(112, "findGroupById", id);
		// Get the cached DN for the current objectID
		String dn = pumaCacheManager.getPrincipalDNForOID(id);

		// If no dn was found in the cache, ask the database for the descriptor
		// and add the dn to the cache
		if (dn ==null) {
			// On a cache miss the descriptor's name is taken as the DN. It is cached together with
			// the OID, so the next lookup of this OID skips the database.
			PrincipalDescriptor desc = iUserHome.find(id);
			// An OID with no datastore entry ends here; the repository is never searched.
			if (desc ==null) {
				if (logger.isLogging(112))
					logger.text(112, "findGroupById", new StringBuffer("OID ").append(id).append(" was not found").toString());
			    throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[]{id});
			}
			pumaCacheManager.putPrincipalDNAndOID(desc.getName(), id);
			dn = desc.getName();
		}
		// The DN overload performs the repository search.
		return findGroupById(dn);
	}
	
	/**
	 * Search repository for a user by objectid and return.
	 * 
	 * @param id Unique identifier of the user to retrieve
	 * @return <code>User</code> for the corresponding id
	 * @throws MemberNotFoundException  if there is no member with this ID
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see User
	 */
	public User findUserById(ObjectID id) throws 
	MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
	DataBackendException {
	    if (logger.isLogging(112))
			logger.entry(112, "findUserById", id);
		// Get the cached DN for the current objectID
		String dn = pumaCacheManager.getPrincipalDNForOID(id);

		// If no dn was found in the cache, ask the database for the descriptor
		// and add the dn to the cache
		if (dn ==null) {
			// Same cache-then-datastore resolution as findGroupById.
			PrincipalDescriptor desc = iUserHome.find(id);
			if (desc ==null) {
				if (logger.isLogging(112))
					logger.text(112, "findUserById", new StringBuffer("OID ").append(id).append(" was not found").toString());
			    throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[]{id});
			}
			pumaCacheManager.putPrincipalDNAndOID(desc.getName(), id);
			dn = desc.getName();
		}
		// The DN overload performs the repository search.
		return findUserById(dn);
	}
	
 	

	
	/**
	 * Synchronize changes to a Group with the backend repository.
	 * 
	 * @param group Updated Group to be saved
	 * @throws AttributeNotDefinedException  if an attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the Group does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the Group has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see Group
	 */
	public void sync(Group group)
		throws AttributeNotDefinedException, MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			ConcurrentModificationException, DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "sync", new StringBuffer("group: ").append(group.toString()).toString());		

        // Make sure the group exists
		try {
			if(!exists(group))
				throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group);
		} catch (InvalidSearchCriteriaException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		}

        
		try {
            // Make sure this group's membership has changed
			if (group.hasMembershipChanged()) {
				// If membership has changed, see if we should replace it entirely,
				// or only apply the removed and added members.
				int groupMembers = group.getMembers().size();
				// Removed and added entries are counted separately, so a principal that appears in
				// both lists counts twice.
				int modifiedMembers = group.getRemovedMembers().size() + group.getAddedMembers().size();
                
                // If the number of changed members is greater than half
                // the total membership, replace the membership
				if (modifiedMembers > (groupMembers / 2)) { 
					// Create a set of MemberIdentifiers for the group
					MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance();
					Iterator i = group.getMembers().iterator();                    
					while (i.hasNext()) {
						members.add(getMemberIdentifier(((Principal)i.next()).getId()));
					}
                    
                    if (logger.isLogging(112)) {
                        // Only log explanation if there are 20 or fewer members... using
                        // method on set technically will go through entire set and count
                        if (members.size() > 20) {
                            logger.text(112, "sync", new StringBuffer("replacing group members: ").append(group.getMembers().size()).toString());
                        } else {
                            logger.text(112, "sync", new StringBuffer("replacing group members: ").append(group.getMembers()).toString());
                        }
                    }
					// Assign the membership to the Group
					ejbRef.assignMembersToGroup(getMemberIdentifier(group.getId()), members, (short) 1);
				}                
				else {
                
                    MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance();

                    if (logger.isLogging(112)) {
                        if (group.getRemovedMembers().size() > 20) {
                            logger.text(112, "sync", new StringBuffer("removing group members: ").append(group.getRemovedMembers().size()).toString());
                        } else {
                            logger.text(112, "sync", new StringBuffer("removing group members: ").append(group.getRemovedMembers()).toString());
                        }
                    }

					// Collect the removed members, emptying the list as we go
					Iterator i = group.getRemovedMembers().iterator();
					
					while (i.hasNext()) {
						members.add(getMemberIdentifier(((Principal)i.next()).getId()));
						i.remove();
					}

					// Skipping an empty set avoids a repository round trip when only additions
					// changed.
					if (members.size() != 0) {
					    // This is made a single call to avoid a call for each user    
						ejbRef.unassignMembersFromGroup(getMemberIdentifier(group.getId()), members);
					}
					// A fresh set is needed because the previous one holds the removed
					// identifiers, and reusing it would send them again as additions.
					members = MemberIdentifierSetFactory.getInstance();
                    if (logger.isLogging(112)) {
                        if (group.getAddedMembers().size() > 20) {
					        logger.text(112, "sync", new StringBuffer("adding group members: ").append(group.getAddedMembers().size()).toString());
                        } else {
					        logger.text(112, "sync", new StringBuffer("adding group members: ").append(group.getAddedMembers()).toString());                            
                        }
                    }
                    
					// Collect the added members, emptying the list as we go
					Iterator addedIterator = group.getAddedMembers().iterator();
                    
					while (addedIterator.hasNext()) {
						members.add(getMemberIdentifier(((Principal)addedIterator.next()).getId()));
						addedIterator.remove();
					}
                    
					// Only make the call if there are actually some Group Members
					// that need to be added
					if (members.size() != 0) {
						ejbRef.assignMembersToGroup (getMemberIdentifier(group.getId()), members, (short) 0);
					}				
				}
			}

			// Attributes are handled by updating the Member in UMS
            Map removedObjects = new HashMap();

            // Temporarily remove the attributes that must not be synchronized with the datastore
            if (pumaSettings.iSyncGroups) {
                // The listed attributes are taken off the Member so updateMember does not write
                // them. Their values are kept in removedObjects by name so they can be put back
                // below.
                Member member = group.getMember();
                for (int i=0; i<pumaSettings.groupSyncRemoveAttributes.size(); i++) {
                    String key = pumaSettings.groupSyncRemoveAttributes.get(i).toString();
                    // getAttribute can return null for an attribute the member lacks. That null is
                    // stored, and the restore loop skips it, so no empty attribute is added back.
                    removedObjects.put(key, member.getAttribute(key));
                    member.removeAttribute(key);
                }
                if (logger.isLogging(112))		
                    logger.entry(112, "sync", new StringBuffer("attributes for update: ").append(group.toString()).toString());				
            }

			// The repository is updated first, then the datastore descriptor, and only then are
			// the stripped attributes restored. The restored values are back in memory but were
			// never sent.
			ejbRef.updateMember(group.getMember());
			// Update the userDescriptor
            group.getUserDescriptor().store();
            
            // Restore the removed attributes
            if (pumaSettings.iSyncGroups) {
                Member member = group.getMember();
                for (int i=0; i<pumaSettings.groupSyncRemoveAttributes.size(); i++) {
                    String key = pumaSettings.groupSyncRemoveAttributes.get(i).toString();
                    Object removedObject = removedObjects.get(key);
                    // Only attributes that were present before stripping are added back.
                    if (removedObject!=null) {
                        member.addAttribute((Attribute)removedObject);
                    }
                }
            }
 
            // Now, see if the event broker needs to be notified
            pumaSettings.groupManagementEvent.modified(group);
            
            List usersList = group.getAddedMembers(); 
            if (usersList.size() > 0) {
                userInGroupEventTrigger.usersAdded(group, usersList);
            }	
            
            usersList = group.getRemovedMembers();            
            if (usersList.size() > 0) {
                userInGroupEventTrigger.usersRemoved(group, usersList);
            }
		} catch (DataBackendException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1, null, group, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "sync", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "sync", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
		if (logger.isLogging(112))
			logger.exit(112, "sync");
	}


	/**
	 * Synchronize changes to a User with the backend repository.
	 * 
	 * @param user Updated User to be saved
	 * @throws AttributeNotDefinedException  if the attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the User does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the User has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see User
	 */
	public void sync(User user)
		throws AttributeNotDefinedException, MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			ConcurrentModificationException, DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "sync", new StringBuffer("user: ").append(user.toString()).toString());			        
        
        // Make sure the user exists
		try {
			// The user must exist before anything is written. A rejected search is reported as
			// MemberNotFoundException.
			if(!exists(user))
				throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user);
		} catch (InvalidSearchCriteriaException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		}

		Map removedObjects = new HashMap();
        
		try {

			// Attributes are handled by updating the Member in UMS
            
            // Temporarily remove the attributes that must not be synchronized with the datastore
            if (pumaSettings.iSyncUsers) {
                // Same stripping as in sync(Group). Values are kept by name in removedObjects for
                // the restore below.
                Member member = user.getMember();
                for (int i=0; i<pumaSettings.userSyncRemoveAttributes.size(); i++) {
                    String key = pumaSettings.userSyncRemoveAttributes.get(i).toString();
                    removedObjects.put(key, member.getAttribute(key));
                    member.removeAttribute(key);
                }
            }
            // This is logged whether or not attributes were stripped.
            if (logger.isLogging(112))		
                logger.entry(112, "sync", new StringBuffer("attributes for update: ").append(user.toString()).toString());				

			// The repository is updated first, then the descriptor, and the stripped attributes
			// are restored only afterwards.
			ejbRef.updateMember(user.getMember());

			// Update the userDescriptor
            user.getUserDescriptor().store();
            
            // Restore the removed attributes
            if (pumaSettings.iSyncUsers) { 
                Member member = user.getMember();
                for (int i=0; i<pumaSettings.userSyncRemoveAttributes.size(); i++) {
                    String key = pumaSettings.userSyncRemoveAttributes.get(i).toString();
                    Object removedObject = removedObjects.get(key);
                    // Attributes absent before stripping are not added back.
                    if (removedObject!=null) {
                        member.addAttribute((Attribute)removedObject);
                    }
                }
            }
            // Now that the user has been synched, we can notify the event broker
            pumaSettings.userManagementEvent.modified(user);
		} catch (DataBackendException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1, null, user, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "sync", e);
            }
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user, e);
		} catch (WMMException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "sync", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112))
			    logger.exit(112, "sync", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
		if (logger.isLogging(112))
			logger.exit(112, "sync");
	}


	/**
	 * Delete a User from the backend repository and PUMA.  This will <code>sync</code> this
     * deletion with the repository as well.
	 * 
	 * @param user User to be deleted
	 * @throws MemberNotFoundException  if the User is not in the directory
	 * @throws ConcurrentModificationException  if the User has been modified in the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 		
	 * @see User
	 */
	public void delete(User user)
		throws MemberNotFoundException, ConcurrentModificationException,
			DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "delete", new StringBuffer("user: ").append(user.toString()).toString());			        

        // Make sure the user exists
		try {
			// Any failure of the existence check, not only a missing member, is reported as
			// MemberNotFoundException, with the original as cause.
			if(!exists(user))
				throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user);
		} catch (InvalidSearchCriteriaException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		} catch (InvalidMemberIdException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		} catch (SchemaViolationException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		} catch (DataBackendException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		}

		try {
			// DN and OID are captured before the repository call and used afterwards for cache
			// eviction and the deletion event.
			String distName = user.getId();
			ObjectID oid = user.getObjectID();

            // Notify that the user is about to be deleted
            userAuditEventTrigger.userAboutToBeDeleted(user);
            // The audit event above fires before this removal, while the user still exists in the
            // repository.
            ejbRef.removeMember(this.getMemberIdentifier(user.getId()), true);
			// The cache is evicted only after the repository removal succeeds. If removal throws,
			// the cache entry stays.
			pumaCacheManager.principalDeleted(distName, oid);
			// The descriptor is absent for users built from a cache hit in convertPerson.
			if (user.getUserDescriptor() != null) {
                user.getUserDescriptor().delete();
            }          
            // The event carries only the OID, because the user no longer exists.
            pumaSettings.userManagementEvent.deleted(oid);
		} catch (DataBackendException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112))
			    logger.text(112, "delete", "got MemberNotFoundException - trying to remove the user from the datastore therefore");
            // The user is already gone from the repository,
            // so only the datastore entry has to be removed.
		    Resource res = iUserHome.find(user.getObjectID());
		    // Lookup by OID reaches the datastore entry even when the user object carries no
		    // descriptor. The caller still gets MemberNotFoundException after this cleanup.
		    if (res != null) {
                res.delete();
            }
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
		
		if (logger.isLogging(112))
			logger.exit(112, "delete");		
	}
	

	/**
	 * Delete a Group from the backend repository and PUMA.  This will <code>sync</code> this
     * deletion with the repository as well.
	 * 
	 * @param group Group to be deleted
	 * @throws MemberNotFoundException  if the Group is not in the directory
	 * @throws ConcurrentModificationException  if the Group has been modified in the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see Group
	 */
	public void delete(Group group)
		throws MemberNotFoundException, ConcurrentModificationException,
			DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "delete", new StringBuffer("group: ").append(group.toString()).toString());			        

        // Make sure the group exists
		try {
			// Every existence-check failure becomes MemberNotFoundException, as in delete(User).
			if(!exists(group))
				throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group);
		} catch (InvalidSearchCriteriaException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		} catch (InvalidMemberIdException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		} catch (SchemaViolationException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		} catch (DataBackendException e) {
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		}

		try {
			String distName = group.getId();
			ObjectID oid = group.getObjectID();

            // Notify that the group is about to be deleted
            groupAuditEventTrigger.groupAboutToBeDeleted(group);
			// The audit event above fires before removal, while the group still exists.
			ejbRef.removeMember(this.getMemberIdentifier(group.getId()), true);
			// The cache is evicted only after the repository removal succeeds.
			pumaCacheManager.principalDeleted(distName, oid);
			// The descriptor is absent for groups built from a cache hit in convertGroup.
			if (group.getUserDescriptor() != null) {
                group.getUserDescriptor().delete();
            }          
            pumaSettings.groupManagementEvent.deleted(oid);
		} catch (DataBackendException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112))
			    logger.text(112, "delete", "got MemberNotFoundException - trying to remove the group from the datastore therefore");
            // The group is already gone from the repository,
            // so only the datastore entry has to be removed.
		    Resource res = iUserHome.find(group.getObjectID());
		    // The group is already gone from the repository, so only the datastore entry is
		    // removed. MemberNotFoundException is still thrown.
		    if (res != null) {
                res.delete();
            }
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
			    logger.exit(112, "delete", e);
            }
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
		
		if (logger.isLogging(112))
			logger.exit(112, "delete");		
	}



	/**
	 * Enroll a User with the backend repository.
	 * 
	 * @param user User to be saved
	 * @throws MemberAlreadyExistsException  if Username already exists in the repository
	 * @throws MissingMandatoryAttributeException  one ore more attributes that are required by the repository are missing
	 * @throws AttributeNotDefinedException  if an Attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the Member does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the User has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see User
	 */
	public void enroll(User user)
		throws MemberAlreadyExistsException, MissingMandatoryAttributeException,
		AttributeNotDefinedException, MemberNotFoundException,
		InvalidMemberIdException, SchemaViolationException,
		ConcurrentModificationException, DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "enroll", new StringBuffer("user: ").append(user).toString());

		// Enrollment is exactly add(User); no further checks are made here.
		add(user);
		
		if (logger.isLogging(112))
			logger.exit(112, "enroll");
	}

	
	/**
	 * Loads the attributes into a Person
	 * 
	 * @param aUser
	 *                  The user object
	 * @throws MemberNotFoundException  if the Person is not in the directory
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	public void fetch(User aUser) throws MemberNotFoundException, 
		InvalidMemberIdException, SchemaViolationException, DataBackendException {
	    if (logger.isLogging(112))
			logger.entry(112, "fetch(User)", aUser);		
		
        // Get all the attributes
		fetch(aUser, null);
		
	    if (logger.isLogging(112))		
	        logger.exit(112, "fetch(User)", aUser);		
	}
	
	
    /** <code>mergeListToStringSet</code> accepts two attribute lists,
     * one as a <code>List</code> and the other as a <code>StringSet</code>.  
     * If the <code>List</code> is non-null, its contents are added either to
     * the given <code>StringSet</code> or, if that is null, to a new
     * <code>StringSet</code>, which is returned.
     * @param aStringSet<code>StringSet</code> of attributes
     * @param aAttributeList<code>List</code> of attributes
     * @return a single <code>StringSet</code> of the merged attributes,
     *			or null if the <code>List</code> is null
     */
    protected StringSet mergeListToStringSet(StringSet aStringSet,
			List aAttributeList) {

		// When the list is null, the result is null even if aStringSet was given. A non-null
		// aStringSet is filled in place and returned itself. For example, merging a list holding
		// "cn" into a set holding "uid" returns that same set with both names. List elements must
		// be Strings, or the cast fails.
		StringSet attributes = null;

		if (aAttributeList != null) {
			if (aStringSet != null) {
				attributes = aStringSet;
			} else {
				attributes = StringSetFactory.getInstance();
			}
			Iterator it = aAttributeList.iterator();
			while (it.hasNext()) {
				attributes.add((String) it.next());
			}
		}

		return attributes;
	}
	
	
	/**
	 * Adds multiple principals to a group all at once
     * @param group Group to which to add principals
	 * @param aPrincipals List of group members to be added
	 * @throws AttributeNotDefinedException  if an Attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the Member does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the User has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
    public void addToGroup(Group group, List aPrincipals) 
            throws AttributeNotDefinedException, 
            MemberNotFoundException, 
            InvalidMemberIdException, 
            SchemaViolationException, 
            ConcurrentModificationException, DataBackendException {
        if (logger.isLogging(112)) {
            logger.entry(112, "addToGroup");
        }

        // Create a MemberIdentifierSet for the new members
        MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance();

        if (logger.isLogging(112)) {
            logger.text(112, "addToGroup", new StringBuffer("adding group members: ").append(aPrincipals).toString());
        }

        Iterator i = aPrincipals.iterator();

        // Create a set for the addition of the principal to the group
        while (i.hasNext()) {
            Principal principal = (Principal) i.next();
            members.add(getMemberIdentifier(principal.getId()));
            // Each principal's cache is invalidated before the repository call, so this happens
            // even if the call fails.
            principal.invalidateCache();
        }

        // Only make the call to add the members if the MemberIdentifierSet is
        // not empty
        if (members.size() != 0) {
            try {
                ejbRef.assignMembersToGroup(
                    getMemberIdentifier(group.getId()), 
                    members, 
                    (short) 0);

                // The group cache is invalidated and listeners are notified only after the
                // assignment succeeds. The event receives the caller's list unchanged.
                group.invalidateCache();
                userInGroupEventTrigger.usersAdded(group, aPrincipals);
            } catch (WMMException e) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "addToGroup", e);
                }
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString()}, e);
            } catch (RemoteException e) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "addToGroup", e);
                }
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
        }
        if (logger.isLogging(112))
            logger.exit(112, "addToGroup");

    }
	
    /**
	 * Removes multiple principals from a group all at once
     * @param group Group from which to remove principals
	 * @param aPrincipals List of group members to be removed
	 * @throws AttributeNotDefinedException  if an Attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the Member does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the User has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
    public void removeFromGroup(Group group, List aPrincipals) 
            throws AttributeNotDefinedException, 
            MemberNotFoundException, 
            InvalidMemberIdException, 
            SchemaViolationException, 
            ConcurrentModificationException, DataBackendException {

        if (logger.isLogging(112)) {
            logger.entry(112, "removeFromGroup");
        }

        // Create a MemberIdentifierSet for the members to remove
        MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance();

        if (logger.isLogging(112)) {
            logger.text(112, "removeFromGroup", new StringBuffer("removing group members: ").append(aPrincipals).toString());
        }

        Iterator i = aPrincipals.iterator();

        // Create a set for the removal of the principal from the group
        while (i.hasNext()) {
            Principal principal = (Principal) i.next();
            members.add(getMemberIdentifier(principal.getId()));
            // As in addToGroup, principal caches are invalidated before the repository call.
            principal.invalidateCache();            
        }

        // Only make the call to remove the members if the MemberIdentifierSet
        // is not empty
        if (members.size() != 0) {
            try {
                ejbRef.unassignMembersFromGroup(
                    getMemberIdentifier(group.getId()),
                    members);

                // The group cache is invalidated and listeners are notified only after the
                // unassignment succeeds.
                group.invalidateCache();
                userInGroupEventTrigger.usersRemoved(group, aPrincipals);
            } catch (WMMException e) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "removeFromGroup", e);
                }
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString()}, e);
            } catch (RemoteException e) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "removeFromGroup", e);
                }
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "removeFromGroup");
        }
    }
	
	
	/**
	 * Synchronize changes to a Principal with the backend repository.
	 * 
	 * @param principal Updated Principal to be saved
	 * @throws AttributeNotDefinedException  if an attribute is not defined in the repository
	 * @throws MemberNotFoundException  if the Principal does not exist
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws ConcurrentModificationException  if the Principal has been updated since it was loaded from the repository
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 * 
	 * @see Group
	 */
	public void sync(Principal principal)
		throws AttributeNotDefinedException, MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			ConcurrentModificationException, DataBackendException {

		// Null is rejected explicitly so it does not fail later when the member type is read.
		if (principal == null) {
		    throw new IllegalArgumentException("a Principal must be provided");
		}
        
		// Type 0 is dispatched as User and type 1 as Group. Any other member type is ignored
		// without error.
		if (principal.getMember().getMemberType() == 0) {
		    this.sync((User) principal);
		} else if (principal.getMember().getMemberType() == 1) {
            this.sync((Group) principal);
		}
        
	}

	
	/**
	 * Loads the attributes into a Group
	 * 
	 * @param aGroup
	 *                  The group object
	 * @throws MemberNotFoundException  if the Group is not in the directory
	 * @throws InvalidMemberIdException  if the member ID is not valid
	 * @throws SchemaViolationException  if the schema is incorrect
	 * @throws DataBackendException  if there is any error communicating with the datastore
	 */
	public void fetch(Group aGroup) throws MemberNotFoundException, 
		InvalidMemberIdException, SchemaViolationException, DataBackendException {
	    if (logger.isLogging(112))
			logger.entry(112, "fetch(Group)", aGroup);		
		
		// A null subset asks for all attributes, as in fetch(User).
		fetch(aGroup, null);
		
	    if (logger.isLogging(112))		
	        logger.exit(112, "fetch(Group)", aGroup);		
	}


    
    
}
