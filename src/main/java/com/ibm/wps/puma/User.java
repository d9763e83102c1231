package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.InvalidatePrincipalCacheEventListener;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;

import java.io.Serializable;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;

/**
* The User class represents the PUMA user.
*/
public class User extends Principal implements Serializable, java.security.Principal, org.apache.jetspeed.portlet.User, com.ibm.portal.puma.User, com.ibm.portal.um.User {
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, "+
	    "5724-E76, 5724-E77, and 5655-M44, "+
	    "(C) Copyright IBM Corp. 2001, 2005 " +
	    "- All Rights reserved. "+
	    "US Government Users Restricted Rights - "+
	    "Use, duplication or disclosure restricted "+
	    "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Reference to a class specific logger.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(User.class);

    /**
     * Constructs an empty user object.
     */
    public User() {
        // The default constructor sets neither an id nor a descriptor. getUserDescriptor returns
        // null for such an object until an id is set.
        if (cLogger.isLogging(112))
            cLogger.text(112, "ctr1", "default");
        member = MemberFactory.getInstance( (short) 0 );
    }

    /**
     * Constructs a new user with a given id.
     */
    public User(String anID) {
        super(anID);
        if (cLogger.isLogging(112))
            cLogger.text(112, "ctr2", anID);
        // This descriptor is created in memory without a datastore lookup. Because it is non-null,
        // getUserDescriptor returns it as it is and never loads a stored entry.
        userDescriptor = new UserDescriptor(ResourceType.USER);
        member = MemberFactory.getInstance( (short) 0 );
    }

    /**
     * Constructs a new IBM LDAP user object.
     * @anAttrSet the set of attributes that is available in the member
     * or "null" for the full set
     */
    public User(Member aMember, UserDescriptor aUserDescriptor, StringSet anAttrSet, String anID) {
        super(aMember, aUserDescriptor, anAttrSet, anID);
        if (cLogger.isLogging(112))
            cLogger.text(112, "ctr3", "p1=" + aMember + " p2=" + aUserDescriptor + " p3=" + anAttrSet + " p4=" + anID);
    }

    /**
     * Constructs a new IBM LDAP user object.
     * @anAttrSet the set of attributes that is available in the member
     * or "null" for the full set
     */
    public User(Member aMember, UserDescriptor aUserDescriptor, StringSet anAttrSet, String anID, ObjectID aID) {
        super(aMember, aUserDescriptor, anAttrSet, anID, aID);
        if (cLogger.isLogging(112))
            cLogger.text(112, "ctr4", "p1=" + aMember + " p2=" + aUserDescriptor + " p3=" + anAttrSet + " p4=" + anID + " p5=" + aID);
    }



    /**
     * Get the user descriptor, loading or creating it if needed.
     * @return the user descriptor
     */
    public UserDescriptor getUserDescriptor() throws DataBackendException {

        if (cLogger.isLogging(110))
            cLogger.entry(110, "getUserDescriptor()");
        // The descriptor is loaded lazily. A user without an id has no descriptor, and the method
        // then returns null instead of touching the datastore.
        if (userDescriptor == null) {
            if (id == null)
                return null;
            // The null check is repeated under the lock so that concurrent callers do not each
            // create a datastore entry for the same user.
            synchronized (this) {
                if (userDescriptor != null)
                    return userDescriptor;
                PrincipalDescriptorHome userHome = 
                	(PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
                // When an ObjectID is already assigned, the datastore entry is looked up by that
                // identifier and not by the user id.
                if (iObjectId != null) {

                    if (cLogger.isLogging(112))
                        cLogger.text(112, "getUserDescriptor() ", "ObjectID set, but Descriptor not loaded oid=" + iObjectId.toString());
                    PrincipalDescriptor pDesc = userHome.find(iObjectId);
                    if (pDesc != null) {

                        // object already exists, so finish construction with the value from OID
                        userDescriptor = new UserDescriptor(pDesc);
                        return userDescriptor;

                    } else {

                        if (cLogger.isLogging(112))
                            cLogger.text(112, "getUserDescriptor() ", "ObjectID set and no mapping object in WP DB will create DB entry now for oid=" + iObjectId.toString());
                        // we need to create a new one.
                        pDesc = userHome.create(id, ResourceType.USER);
                        pDesc.setObjectID(iObjectId);
                        try {
                            pDesc.store();
                        } catch (ConcurrentModificationException cexp) {
                            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
                                    new Object[] { cexp.toString()},
                                    cexp);
                        }
                        userDescriptor = new UserDescriptor(pDesc);
                    }

                } else {

                    // With no ObjectID, the entry is keyed by the user id and created on first
                    // access.
                    userDescriptor = new UserDescriptor(userHome.findOrCreate(id, ResourceType.USER));

                }

            } //sync

        }

        if (cLogger.isLogging(110))
            cLogger.exit(110, "getUserDescriptor() " + userDescriptor);
        return userDescriptor;
    }

    /**
     * Gets the groups of which this user is an immediate member.
     * @return List of groups
     */

    public List getGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.checkAndUpdateCacheForCurrentVP(iVPGroupCache,false);
    }

    /**
     * Gets the groups of which this user is a nested member.
     * @return List of groups
     */

    public List getNestedGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.checkAndUpdateCacheForCurrentVP(iVPNestedGroupCache,true);
    }

    /**
     * Clears the cached group memberships and notifies the listeners
     * that the caches for this principal are invalidated.
     */

    public synchronized void invalidateCache() {
        // Entries for every virtual portal are dropped, not just the current one, so the next
        // group request in any portal queries the service again.
        iVPNestedGroupCache.clear();
        iVPGroupCache.clear();
        
        ((InvalidatePrincipalCacheEventListener) EventBroker.getTrigger(InvalidatePrincipalCacheEventListener.class)).invalidateCachesCalled(iObjectId);
    }

    /**
     * Get the mail address associated with this member.
     * 
     * @return the mail address or null if on was found.
     */
    public String getMail() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("ibm-primaryEmail");
    }

    /**
     * Get the surname associated with this member.
     * 
     * @return the surname or null if on was found.
     */
    public String getSurName() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("sn");
    }

    /**
     * Get the preferred language associated with this member.
     * 
     * @return the preferred languages or an empty array if none was found.
     */

    public Locale[] getPreferredLanguage() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // A missing attribute gives an empty array rather than null, so callers can iterate the
        // result without a check.
        String preferredLanguage = getAttributeAsString("preferredLanguage");
        if (preferredLanguage == null)
            return new Locale[0];
        return LocaleUtils.parseLocales(preferredLanguage);
    }
    
    /**
     * Set the given name associated with this member.
     * 
     * @param givenName the given name
     * @return void
     */
    public void setGivenName(final String givenName){
    	
    	// The portlet-facing accessors run their lookups inside doPrivileged, so permission checks
    	// stop at this class instead of covering the calling portlet's frames.
    	PrivilegedActionHelper helper = new PrivilegedActionHelper(){
    		
    		public Object run(){
    			
    			try{
    				
    				put("givenName", givenName);
    		
    			}catch(Exception ex){
    				
    				cLogger.text(100, "setGivenName", null, ex);
    			
    			}
    			
    			return null;
    	    	
    		}
    		
    	};
    	
    	AccessController.doPrivileged(helper);     	    	
    	
    }


    /**
     * Set the preferred language associated with this member.
     * 
     * @param newLang the language to set
     * @return void
     */
    public void setPreferredLanguage(String newLang) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("preferredLanguage", newLang);
    }

    /**
     * Set the mail address associated with this member.
     * 
     * @param newMail the mail address to set
     * @return void
     */
    public void setMail(String newMail) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("ibm-primaryEmail", newMail);
    }

    /**
     * Set the surname associated with this member.
     * 
     * @param newSurName the surname to set
     * @return void
     */
    public void setSurName(String newSurName) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("sn", newSurName);
    }

    /**
     * Set the password associated with this member.
     * 
     * @param newPassword the password to set
     * @return void
     */
    public void setPassword(String newPassword) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The value is passed through put. Put masks "userPassword" in trace output, so the plain
        // value is not logged.
        put("userPassword", newPassword);
    }
    
    /**
     * Get the name for this member.
     */
    public String getName() {
        // When the default search attribute cannot be read, the raw member id is returned, so this
        // method never throws.
        try {
            return this.getAttributeAsString(UserManager.instance().getDefaultSearchAttribute());
        } catch (WpsException e) {
            // just return the member ID as is...
        }
        return id;
    }

    /**
     * Set the uid for this member.
     */
    public void setUid(String newUid) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("uid", newUid);
    }

    /**
     * Get the uid for this member.
     */
    public String getUid() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("uid");
    }

    /**
     * Get the business category associated with this member (multivalued).
     * 
     * @return the business category or null if none was found.
     */
    public String getBusinessCategory() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("businessCategory");
    }

    /**
     * Get the department number associated with this member.
     * 
     * @return the department number or null if none was found.
     */
    public String getDepartmentNumber() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("departmentNumber");
    }

    /**
     * Get the employee number associated with this member.
     * 
     * @return the employee number or null if none was found.
     */
    public String getEmployeeNumber() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("employeeNumber");
    }

    /**
     * Get the employee type associated with this member.
     * 
     * @return the employee type or null if none was found.
     */
    public String getEmployeeType() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("employeeType");
    }

    /**
     * Get the facsimile telephone number for this member.
     * 
     * @return the facsimile telephone number or null if on was found.
     */
    public String getFacsimileTelephoneNumber() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("facsimileTelephoneNumber");
    }

    /**
     * Get the home phone for this member.
     * 
     * @return the home phone or null if on was found.
     */
    public String getHomePhone() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("homePhone");
    }

    /**
     * Get the home postal address for this member.
     * 
     * @return the home postal address or null if on was found.
     */
    public String getHomePostalAddress() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("homePostalAddress");
    }

    /**
     * Get the locality associated with this member.
     * 
     * @return the locality or null if on was found.
     */
    public String getLocalityName() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("l");
    }

    /**
     * Get the user mapped to the manager attribute.
     * 
     * @return the manager or null if on was found.
     */
    public String getManager() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("manager");
    }

    /**
     * Get the mobile phone number associated with this member.
     * 
     * @return the mobile phone number or null if on was found.
     */
    public String getMobile() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("mobile");
    }

    /**
     * Get the pager number associated with this member.
     * 
     * @return the pager number or null if on was found.
     */
    public String getPager() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("pager");
    }

    /**
     * Get the postal address associated with this member.
     * 
     * @return the postal address or null if on was found.
     */
    public String getPostalAddress() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("postalAddress");
    }

    /**
     * Get the postal code associated with this member.
     * 
     * @return the postal code or null if on was found.
     */
    public String getPostalCode() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("postalCode");
    }

    /**
     * Get the room number associated with this member.
     * 
     * @return the room number or null if on was found.
     */
    public String getRoomNumber() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("roomNumber");
    }

    /**
     * Get the state or province associated with this member.
     * 
     * @return the state or province or null if on was found.
     */
    public String getSt() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("st");
    }

    /**
     * Get the street associated with this member.
     * 
     * @return the street or null if on was found.
     */
    public String getStreet() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("street");
    }

    /**
     * Get the telephone number associated with this member.
     * 
     * @return the telephone number or null if on was found.
     */
    public String getTelephoneNumber() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("telephoneNumber");
    }

    /**
     * Get the title associated with this member.
     * 
     * @return the title or null if on was found.
     */
    public String getTitle() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return this.getAttributeAsString("title");
    }

    /**
     * Set the business category for this member.
     */
    public void setBusinessCategory(String newBusinessCategory) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("businessCategory", newBusinessCategory);
    }

    /**
     * Set the department number for this member.
     */
    public void setDepartmentNumber(String newDepartmentNumber) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("departmentNumber", newDepartmentNumber);
    }

    /**
     * Set the employee number for this member.
     */
    public void setEmployeeNumber(String newEmployeeNumber) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("employeeNumber", newEmployeeNumber);
    }

    /**
     * Set the employee type for this member.
     */
    public void setEmployeeType(String newEmployeeType) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("employeeType", newEmployeeType);
    }

    /**
     * Set the facsimile number for this member.
     */
    public void setFacsimileTelephoneNumber(String newFacsimileTelephoneNumber) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("facsimileTelephoneNumber", newFacsimileTelephoneNumber);
    }

    /**
     * Set the home phone number for this member.
     */
    public void setHomePhone(String newHomePhone) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("homePhone", newHomePhone);
    }

    /**
     * Set the home postal address for this member.
     */
    public void setHomePostalAddress(String newHomePostalAddress) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("homePostalAddress", newHomePostalAddress);
    }

    /**
     * Set the locality name associated with this member.
     */
    public void setLocalityName(String newLocalityName) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("l", newLocalityName);
    }

    /**
     * Set the manager for this member (userDN).
     */
    public void setManager(String newManager) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("manager", newManager);
    }

    /**
     * Set the mobile number for this member.
     */
    public void setMobile(String newMobile) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("mobile", newMobile);
    }

    /**
     * Set the pager number for this member.
     */
    public void setPager(String newPager) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("pager", newPager);
    }

    /**
     * Set the postal address for this member.
     */
    public void setPostalAddress(String newPostalAddress) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("postalAddress", newPostalAddress);
    }

    /**
     * Set the postal code for this member.
     */
    public void setPostalCode(String newPostalCode) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("postalCode", newPostalCode);
    }

    /**
     * Set the room number for this member.
     */
    public void setRoomNumber(String newRoomNumber) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("roomNumber", newRoomNumber);
    }

    /**
     * Set the state or province for this member.
     */
    public void setSt(String newSt) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("st", newSt);
    }

    /**
     * Set the street for this member.
     */
    public void setStreet(String newStreet) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("street", newStreet);
    }

    /**
     * Set the telephone number for this member.
     */
    public void setTelephoneNumber(String newTelephoneNumber) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("telephoneNumber", newTelephoneNumber);
    }

    /**
     * Set the title for this member.
     */
    public void setTitle(String newTitle) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("title", newTitle);
    }

    /**
     * Check whether the supplied password matches the password for user
     * associated with this object.
     * 
     * <tt>User</tt>.
     * @return <tt>false</tt> if the supplied password does not match the
     * password, <tt>true</tt> if it matches.
     */
    public boolean verifyPassword(String aPassword) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The string is copied into a char array and checked by the char[] overload. A null
        // password throws NullPointerException here.
        char[] password = new char[aPassword.length()];
        aPassword.getChars(0, aPassword.length(), password, 0);
        return verifyPassword(password);
    }

    /**
     * Check whether the supplied password matches the password for user
     * associated with this object.
     * 
     * <tt>User</tt>.
     * @return <tt>false</tt> if the supplied password does not match the
     * password, <tt>true</tt> if it matches.
     */
    public boolean verifyPassword(char[] aPassword) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The check is done by the PUMA service against the user's stored password. This object
        // itself holds no comparison logic.
        return UserManager.getPumaService().verifyPassword(this, aPassword);
    }
    
    /**
     * Set the associated Subject of this Principal
     * @param subject the subject
     */
    public void setSubject( Subject subject ) {
        // The subject is only held here. It is not serialized separately or checked against this
        // principal.
        this.subject = subject;
    }

    /**
     * Return the associated Subject of this Principal
     * @return the subject
     */
    public Subject getSubject( ) {
        return this.subject;
    }

    /**
     * @see com.ibm.wps.puma.Principal#getAsList(java.lang.String)
     */
    public List getAsList(String key) 
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // A null attributeSubset means the member holds the full attribute set. If a subset was
        // loaded and lacks the key, the full member is fetched first, so a missing value is not
        // mistaken for an absent attribute.
        if (attributeSubset != null && !attributeSubset.contains(key)) {
            // fetch the full member data
            if (cLogger.isLogging(112))
                cLogger.entry(112, "getAsList/fetch", key);

            UserManager.getPumaService().fetch(this);

            if (cLogger.isLogging(112))
                cLogger.exit(112, "getAsList/fetch", super.getAsList(key));
        }

        return super.getAsList(key);
    }

    /**
     * @see com.ibm.wps.puma.Principal#get(java.lang.String)
     */
    public Object get(String name) 
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // Same rule as getAsList: an attribute outside the loaded subset triggers a full fetch
        // before the lookup.
        if (attributeSubset != null && !attributeSubset.contains(name)) {
            // fetch the full member data
            if (cLogger.isLogging(112))
                cLogger.entry(112, "get/fetch", name);

            UserManager.getPumaService().fetch(this);

            if (cLogger.isLogging(112))
                cLogger.exit(112, "get/fetch", super.get(name));
        }

        return super.get(name);
    }
    
     /**
     * @see com.ibm.wps.puma.Principal#put(java.lang.String, java.lang.Object)
     */
    public void put(String name, Object val)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException{
    	// the password value is never written to the trace
    	if (cLogger.isLogging(112))
            cLogger.entry(112, "put/fetch", new Object[]{name, "userPassword".equals(name) ? "****" : val} );
        // Any partially loaded member is completed before a write, whatever the attribute name, so
        // the change is applied to the full data set.
        if (attributeSubset != null) {
            UserManager.getPumaService().fetch(this);
        }
        	super.put(name, val);
        if (cLogger.isLogging(112))
            cLogger.exit(112, "put/fetch" );
    }
    
    /**
     * @see com.ibm.wps.puma.Principal#add(java.lang.String, java.lang.Object)
     */
    public void add(String name, Object val)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException{
    	// the password value is never written to the trace
    	if (cLogger.isLogging(112))
            cLogger.entry(112, "add", new Object[]{name, "userPassword".equals(name) ? "****" : val} );
        // Same rule as put: a partially loaded member is fetched in full before a value is added.
        if (attributeSubset != null) {
            UserManager.getPumaService().fetch(this);
        }
        	super.add(name, val);
        if (cLogger.isLogging(112))
            cLogger.exit(112, "add" );
    }

    /* (non-Javadoc)
     * @see org.apache.jetspeed.portlet.User#getID()
     */
    public String getID()
    {
	// getId is invoked inside a privileged block, matching the other portlet-facing accessors.
	PrivilegedActionHelper helper = new PrivilegedActionHelper(){
	    
	    public Object run(){
	
		return getId();
	    }
	};

	return (String) AccessController.doPrivileged(helper);
    }

	public String getUserID() {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					// As in getName, the member id is the fallback when the search attribute
					// cannot be read.
					return getAttributeAsString(UserManager.instance().getDefaultSearchAttribute());
					
				}catch(WpsException ex){
					
					return id;
					
				}
		    }

		};
		
		return (String) AccessController.doPrivileged(helper);

	}
	
	public String getFamilyName() {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return getSurName();
					
				}catch(WpsException ex){
					
					return null;
					
				}
		    }

		};
		
		return (String) AccessController.doPrivileged(helper);
		
	}

	public String getFullName() {
		
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return getCommonName();
					
				}catch(WpsException ex){
					
					return null;
					
				}
		    }

		};
		
		return (String) AccessController.doPrivileged(helper);
		
	}
	
	public String getNickName() {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return getAttributeAsString("nickName");
					
				}catch(WpsException ex){
					
					return null;
					
				}
		    }

		};
		
		return (String) AccessController.doPrivileged(helper);
		
	}

	public String getGivenName() {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return getAttributeAsString("givenName");
					
				}catch(WpsException ex){
					
					return null;
					
				}
		    }

		};
		
		return (String) AccessController.doPrivileged(helper);
		
	}

	@SuppressWarnings("deprecation")
	public long getLastLoginTime() {

		// Zero is returned when there is no id, no descriptor, no stored login time, or any
		// exception. Callers cannot tell "never logged in" from a failure.
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					// This may create the datastore entry as a side effect of asking for the login
					// time.
					if (userDescriptor == null) 
						getUserDescriptor();

					if (userDescriptor == null) 
						return new Long(0L);

					return (userDescriptor.getLastLoginTime() == null) ? 
							new Long(0L) : new Long(userDescriptor.getLastLoginTime().getTime());
					
				}catch(Exception ex){
					
					cLogger.text(100, "getLastLoginTime", null, ex);
					
					return new Long(0L);
					
				}
		    }

		};
		
		return ((Long) AccessController.doPrivileged(helper)).longValue();
	}

	/**
	 * Any failure, including a failed fetch of the full member, is logged and returned as null.
	 */
	public Object getAttribute(final String name) {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return get(name);
					
				}catch(Exception ex){
					
					cLogger.text(100, "getAttribute", null, ex);
					
					return null;
					
				}
		    }

		};
		
		return AccessController.doPrivileged(helper);
		
	}

	/**
	 * On failure an empty enumeration is returned instead of null.
	 */
	public Enumeration getAttributeNames() {

		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					return keys();
					
				}catch(Exception ex){
					
					cLogger.text(100, "getAttributeNames", null, ex);
					
					return Collections.enumeration(Collections.EMPTY_LIST);
					
				}
		    }

		};
		
		return (Enumeration) AccessController.doPrivileged(helper);
		
	}

	/**
	 * Writes the "uid" attribute. Errors are logged and not rethrown, so a failed update is silent
	 * to the caller.
	 */
	public void setUserID(final String userID) {
		
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					put("uid", userID);
					
				}catch(Exception ex){
					
					cLogger.text(100, "setUserID", null, ex);
					
				}
				
				return null;
		    }

		};
		
		AccessController.doPrivileged(helper);
		
	}

	/**
	 * Delegates to setSurName, so the value is stored under "sn".
	 */
	public void setFamilyName(final String familyName) {
		
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					setSurName(familyName);
					
				}catch(Exception ex){
					
					cLogger.text(100, "setFamilyName", null, ex);
					
				}
		    	
				return null;
		    	
		    }

		};
		
		AccessController.doPrivileged(helper);
		
	}

	public void setNickName(final String nickName) {
		
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					put("nickName", nickName);

				}catch(Exception ex){
					
					cLogger.text(100, "setNickName", null, ex);
					
				}
				
				return null;
		    }

		};
		
		AccessController.doPrivileged(helper);
		
	}

	/**
	 * Any attribute name is accepted. Schema or backend errors only reach the log.
	 */
	public void setAttribute(final String name, final Object value) {
		
		PrivilegedActionHelper helper = new PrivilegedActionHelper(){
		    
		    public Object run(){
				
				try{
					
					put(name, value);

				}catch(Exception ex){
					
					cLogger.text(100, "setAttribute", null, ex);
					
				}
				
				return null;
		    }

		};
		
		AccessController.doPrivileged(helper);
		
	}

	/**
	 * The in-memory attribute changes reach the user repository only through this sync call. The
	 * put and add calls alone do not write them back.
	 */
	public void store() 
	   	throws AttributeNotDefinedException, MemberNotFoundException, 
	   	InvalidMemberIdException, SchemaViolationException, 
	    ConcurrentModificationException, DataBackendException {
		
		UserManager.getPumaService().sync(this);
		
	}
	
	/**
	 * Every instance reports itself as modifiable. No state is consulted.
	 */
	public boolean isModifiable() {
		
		return true;
		
	}

	/**
	 * Always true, whatever the descriptor's login time says.
	 */
	public boolean hasLoggedIn() {
		
		return true;
		
	}
	
   private Subject subject;
   private Map iVPGroupCache = new HashMap(256);
   private Map iVPNestedGroupCache = new HashMap(256);

    /**
     * @see com.ibm.portal.puma.User#setObjectID(ObjectID)
     */
    public void setObjectID( ObjectID aObjectID ) {
        iObjectId = aObjectID;
    }

    /**
     * Records a virtual portal in which this user is known to exist, so existsInVP answers from
     * the cache.
     */
    public void addVPvisited(ObjectID aID) {
        iVpCache.add(aID);
    }
        
    /**
     * Only positive answers are cached. A negative answer is checked against the portal's realm
     * again on every call.
     */
    public boolean existsInVP( ObjectID aID )  {
        boolean result = false;
        if ( iVpCache.contains(aID) ) {
            result = true;
        } else {
            // do the expensive and time consuming check 
            try {
                result = UserManager.getPumaService().existsUserInRealm( this.getMember().getMemberIdentifier().getMemberDN(), VirtualPortalMapping.getRealmForVirtualPortalID(aID) );
                if (result) {
                    // we add this to the cache if we find something
                    iVpCache.add(aID);
                }
            } catch (DataBackendException dbExp) {
                cLogger.text(100, "existsInVP(ObjectID)", "Exception occured during WP check", dbExp);
            } catch (VirtualPortalMappingException vpmExp) {
                cLogger.text(100, "existsInVP(ObjectID)", "Exception occured during WP check", vpmExp);
            } catch (InvalidMemberIdException imiExp) {
                cLogger.text(100, "existsInVP(ObjectID)", "Exception occured during WP check", imiExp);
            } catch (SchemaViolationException svExp) {
                cLogger.text(100, "existsInVP(ObjectID)", "Exception occured during WP check", svExp);
            }
        }
        return result;
    }
    
    /**
     * Group lists are cached per virtual portal, keyed by the portal's ObjectID, because group
     * membership is resolved separately for each portal. Each of the two maps holds one kind of
     * list: direct groups or nested groups.
     */
    private List checkAndUpdateCacheForCurrentVP(Map aCache, boolean isNested) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112,"checkAndUpdateCacheForCurrentVP("+aCache+","+isNested+")");      
        }
        // A null argument asks the identification service for the portal of the current context.
        ObjectID id = VirtualPortalIdentification.getVirtualPortalID(null); 
        // With no current virtual portal, the result is a fresh empty list that is not cached. A
        // later call that has a portal therefore still queries the service.
        if (id == null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "checkAndUpdateCacheForCurrentVP", "No valid VP id received from Service. will return empty list");

                cLogger.exit(112, "checkAndUpdateCacheForCurrentVP");
            }
            return new ArrayList();
        }
        // A cached entry is reused for the whole life of this object. Only invalidateCache or
        // reload clears it.
        List list = (List) aCache.get(id);
        if (list == null) {
            if (isNested) {
                list = UserManager.getPumaService().findNestedGroupByUser(this);
            } else {
                list = UserManager.getPumaService().findGroupByUser(this);
            }
            if (cLogger.isLogging(112)) {
                cLogger.text(112,"getGroups()","added VP with ID" + id + " to internal cache " + aCache);
            }
            // Only non-null results get here. A query is therefore repeated only after the maps
            // are cleared.
            aCache.put(id,list);
            
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112,"checkAndUpdateCacheForCurrentVP");
        }
        // The cached list must be a Vector, or this cast throws ClassCastException. Callers get a
        // clone, so changing the returned list never alters the cached entry.
        return (List) ((Vector) list).clone();
    }
    
    /**
     * @see com.ibm.wps.puma.Principal#setFromList(String,java.util.List)
     */
    public void setFromList(String key, List aList)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The result is discarded. The call only makes sure a partially loaded member is fetched
        // before the list replaces the attribute.
        this.get(key);
        super.setFromList(key, aList);
    }

    /** 
     * @see com.ibm.portal.puma.User#reload
     */
    public void reload()
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

        // The lookup uses the ObjectID when one is known and falls back to the user id. If neither
        // is set, or no user is found, this object is left unchanged and no exception is raised.
        User user = null;
        //find the member
        if (iObjectId != null) 
        	user = Puma.findUserById(iObjectId);
        else if (id != null)
        	user = Puma.findUserById(id);
        
        if (user == null) return;

        //now go and set the relevant bits
        this.member = user.getMember();
        // This may load or create the datastore entry for the fetched user.
        this.userDescriptor = user.getUserDescriptor();
        this.attributeSubset = user.attributeSubset;

        // Now we are sure that we have valid data back in this User object
        // So lets erase the Cache for this entry 
        this.invalidateCache();
    }
    
    /**
     * Sets the Puma user id and creates the member if there is none yet.
     * @param id the user id
     */
    public void setId(String id) throws PrincipalUpdateException {
        super.setId(id);
        // An existing member is kept, and only a missing one is created for the new id.
        if (this.member == null) {
            // no member yet, so create one for the given id
            this.member = MemberFactory.getInstance((short) 0, MemberIdentifierFactory.getInstance(id, null));
        }
    }

    /**
     * Base for the anonymous privileged actions in this class. run returns its result as an
     * Object, which the caller casts back.
     */
    abstract static class PrivilegedActionHelper
	    implements PrivilegedAction {

		int resultInt;

		long resultLong;

		boolean resultBoolean;

		short resultShort;

		float resultFloat;

		double resultDouble;

		char resultChar;

		byte resultByte;

    }

    abstract static class PrivilegedExceptionActionHelper
	    implements PrivilegedExceptionAction {

		int resultInt;

		long resultLong;

		boolean resultBoolean;

		short resultShort;

		float resultFloat;

		double resultDouble;

		char resultChar;

		byte resultByte;

    }

}
