/*
 * Runs the portal's user-management service. init builds the settings, cache manager, datastore
 * home, member-service access bean, strategy factory and two user-registry managers, then binds
 * one PumaHome under two JNDI names; it must run before any other method, because those fields
 * stay null until then. Most public lookups and updates only forward to the manager that
 * getUserManager picks on each call: the realm-aware one when realm logic is enabled and the
 * virtual portal mapping yields a realm, otherwise the default one. The object-ID/DN lookups,
 * deregistration, invalid-principal scans and mapping conversion work on the datastore home and
 * cache manager directly.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.RealmDeterminationException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.portal.puma.User;
import com.ibm.portal.um.PumaHome;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.puma.cache.PumaCacheManager;
import com.ibm.wps.services.puma.strategy.OidToDnMapping;
import com.ibm.wps.services.puma.strategy.StrategyFactory;
import com.ibm.wps.services.puma.strategy.StrategyFactorySingleton;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ibm.wps.datastore.PrincipalDescriptorHome;

/**
 * This class manages access to the {@link com.ibm.wps.puma.UserManager UserManager}
 * and {@link com.ibm.wps.puma.GroupManager GroupManager}
 * objects.
 */
public class PumaServiceImpl extends PumaService {

    /**
     * Public JNDI name with which our
     * provided {@link com.ibm.portal.um.PumaHome} is registered with the portal's
     * root context
     */
    private static final String PUBLIC_JNDI_NAME = "portal:service/usermanagement/Puma";


	/**
	 * copyright statement
	 */
	private static final String COPYRIGHT =

		"Licensed Materials - Property of Acme, 5724-E76, 5724-E77, " +

		"and 5655-M44, (C) Copyright Acme Corp. 2001, 2005 - " +
		"All Rights reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP " +
	    "Schedule Contract with Acme Corp.";


	/**
	 * Default ejb name
	 */
	private static final String MEMBERSERVICE_EJB_NAME = "ejb/MemberServiceHome";


	/**
	 * The member service ejb name.
	 */
	private static String ejbName;


	/**
	 * Instance of the UserManager.
	 */
	private static UserManager userManagerInstance;


	/**
	 * Instance of the GroupManager.
	 */
	private static GroupManager groupManagerInstance;


	/**
	  * The EJB Home for PrincipalDescriptors.
	  */
	private static PrincipalDescriptorInternalHome iUserHome;


	/**
	 * our cache manager
	 */
    private PumaCacheManager pumaCacheManager;


    /**
     * User object for  XML_ACCESS_SCRIPTING_USER
     */
    private User xmlAccessScriptingUser;

    /**
     * User object for ANONYMOUS_USER
     */
    private User anonymousUser;

    /** Associated PumaSettings object */
    private PumaSettings pumaSettings;


    /**
     * Serialization version UID
     */
    static final long serialVersionUID = 3206093459760846163L;

	/**
	 * The member service ejb.
	 */

	private WMMAccessBean memberService = null;
	/**
	 * Class-wide logger. Calls in this class are wrapped in isLogging checks, so message strings
	 * are only concatenated when the level is on.
	 */
	protected static final Logger cLogger = LogManager.getLogManager().getLogger(
            PumaServiceImpl.class);
	
    /**
     * Set once in init from the realm-aware manager. Until init runs it is false, so
     * isLogging-free callers such as existsUserInRealm and getUserManager treat realms as off.
     */
    private boolean realmsEnabled = false;
    
    /**
     * Both managers are built in init from the same access bean, datastore home, cache manager and
     * settings. getUserManager chooses between them per call; attribute definitions and the
     * invalid-principal scans use the default one only.
     */
    private RealmAwareURManager realmUserManager;
    private DefaultURManager defUserManager;
    

	/**
	 * Initializes the service.
	 *
	 * @param aProperties The configuration properties for the service.
	 */
	public
	void
	init(
		final Properties aProperties
	   )
	   throws Exception
	{
		// create local variables for trace output, to avoid method calls if the log level is not met
		final boolean isLogging = cLogger.isLogging(112);



		if ( isLogging ) {
			cLogger.entry(112, "init");
		}

		// Built first because both user-registry managers receive this settings object, and
		// changeMappingOfWMMToOid later reads its filters and base attributes.
		pumaSettings = new PumaSettings(aProperties);

		// A missing userManagement.cacheMode property means caching is on.
		final boolean cacheMode = aProperties.getBoolean( "userManagement.cacheMode", true );
		if ( isLogging ) {
			cLogger.text(112, "init", "CacheMode loaded: "+cacheMode);
		}

		// A single cache manager is shared by both user-registry managers and by the DN/ObjectID
		// lookups below, so entries put by one path are visible to the others.
		pumaCacheManager = new PumaCacheManager( cacheMode );

		//build the name for the jndi registration of the membership service
		ejbName = aProperties.getString("ejbName", PumaServiceImpl.MEMBERSERVICE_EJB_NAME);



		// Cache the PrincipalDescriptorHome for PumaService and Puma for future use.
		iUserHome = (PrincipalDescriptorInternalHome) ResourceHomeFactory.getResourceHome(
				PrincipalDescriptorHome.class,
				null);

		// The first ejbRef call installs the access-bean factory and caches the bean in
		// memberService. The ejbRef calls in the manager constructors then return that same bean
		// without repeating the factory setup.
		memberService = ejbRef();

		// These static instances are replaced on every init, so the latest init decides what
		// userManagerInstance and groupManagerInstance return.
		userManagerInstance = new  UserManager(aProperties);


		groupManagerInstance = new GroupManager(aProperties);

            	if (isLogging) {
            		cLogger.text(112, "init", "Strategy init start");}


			// The factory has to be initialized here, before getStrategy is used for the managers
			// below and later in changeMappingOfWMMToOid.
			iStrFactory = new StrategyFactorySingleton();
			iStrFactory.init(aProperties);

            	if (isLogging) {
            		cLogger.text(112, "init", "Strategy init end");}

		// Both managers must exist before realmsEnabled is read from the realm-aware one on the
		// next lines.
		realmUserManager = new RealmAwareURManager(ejbRef(), iUserHome, this.pumaCacheManager,this.pumaSettings, iStrFactory.getStrategy());
		defUserManager = new DefaultURManager(ejbRef(), iUserHome, this.pumaCacheManager,this.pumaSettings, iStrFactory.getStrategy());
		// This flag is frozen here; isRealmLogicEnabled returns it without asking the manager
		// again.
		realmsEnabled = realmUserManager.isRealmLogicEnabled();

        // PumaHomeImpl is loaded by name and created through its no-argument constructor; any
        // reflection failure leaves init through its throws Exception clause, before the JNDI
        // binding.
        final PumaHome pumaHome = (PumaHome) Class.forName("com.ibm.wps.services.puma.PumaHomeImpl").newInstance();

        // The same object is bound under the public name and under PumaAdminHome.JNDI_NAME, so
        // lookups through either name reach one instance.
        RootPortalJNDIContext.bindObject(PUBLIC_JNDI_NAME,pumaHome);
        RootPortalJNDIContext.bindObject(com.ibm.portal.um.PumaAdminHome.JNDI_NAME, pumaHome);


		if ( isLogging ) {
			cLogger.exit(112, "init");
		}
	}



	/**
	 * Releases the manager instances and the member service.
	 */
	public
	void
	destroy ()
	{
		// Only these three references are cleared. The datastore home, strategy factory, cache and
		// the two user-registry managers stay set, and because memberService is null a later
		// ejbRef call builds a fresh access bean.
		userManagerInstance	= null;
		groupManagerInstance = null;
		memberService = null;

	}



	/**
	 * Retrieves the instance reference to the user manager.
	 *
	 * @return The reference to the user manager.
	 */
	public
	UserManager
	userManagerInstance ()
	{
		// Returns null before init and after destroy.
		return userManagerInstance;
	}



	/**
	 * Retrieves the instance reference to the group manager.
	 *
	 * @return The reference to the group manager.
	 */
	public
	GroupManager
	groupManagerInstance ()
	{
		// Returns null before init and after destroy.
		return groupManagerInstance;
	}


	/**
	* find all groups.
	*/
	public List
    findGroupAll() 
    throws DataBackendException,
        InvalidSearchCriteriaException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SizeLimitExceededException,
        SchemaViolationException
	{
        // The target manager is chosen on each call, so the same service answers for the realm of
        // the current virtual portal; a realm lookup failure surfaces from getUserManager before
        // any search runs.
        return getUserManager().findGroupAll();
	}

	/**
	 * find all users.
	 */
	public List
    findUserAll() 
    throws DataBackendException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        SizeLimitExceededException,
        InvalidSearchCriteriaException

	{
       // Forwards to the manager chosen for the current call, exactly as findGroupAll does.
       return getUserManager().findUserAll();
	}

	public com.ibm.wps.puma.Group
    findGroupById(ObjectID objectid) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException
        
    {
        // ObjectID variant; the String variant further down takes the identifier as text instead.
        return getUserManager().findGroupById(objectid);
    }
    
	public com.ibm.wps.puma.User
    findUserById(ObjectID objectid)
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        // Forwards to the per-call manager; a missing member is reported through
        // MemberNotFoundException rather than a null return being produced here.
        return getUserManager().findUserById(objectid);
    }
    
	public void
    fetch(com.ibm.wps.puma.User user) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException
        
    {
        // The passed user object is handed on as is; the manager fills it, and nothing is
        // returned.
        getUserManager().fetch(user);
    }

	public void
    fetch(com.ibm.wps.puma.Group group) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        getUserManager().fetch(group);
    }

	/**
	 * String-identifier variant of the group lookup; same per-call manager choice as the ObjectID
	 * one.
	 */
	public com.ibm.wps.puma.Group
    findGroupById(java.lang.String id) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        return getUserManager().findGroupById(id);
    }
    
	public com.ibm.wps.puma.User
    findUserById(java.lang.String id) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        return getUserManager().findUserById(id);
    }
    
	public void
    add(com.ibm.wps.puma.Group group) 
    throws MemberAlreadyExistsException,
        MissingMandatoryAttributeException,
        AttributeNotDefinedException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        ConcurrentModificationException,
        DataBackendException
    
    {
        // Creation is delegated whole; duplicate members and missing mandatory attributes are
        // reported by the manager through the declared exceptions.
        getUserManager().add(group);
    }
    
	public void
    add(com.ibm.wps.puma.User user) 
    throws MemberAlreadyExistsException,
        MissingMandatoryAttributeException,
        AttributeNotDefinedException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        ConcurrentModificationException,
        DataBackendException

    {
        // User creation goes through the same per-call manager as group creation.
        getUserManager().add(user);
    }
    
	public void
    delete(com.ibm.wps.puma.User user) 
    throws MemberNotFoundException,
        ConcurrentModificationException,
        DataBackendException
    
    {
        // Deletion is delegated; concurrent changes to the stored principal surface as
        // ConcurrentModificationException.
        getUserManager().delete(user);
    }
    
	public void
    delete(com.ibm.wps.puma.Group group)
    throws MemberNotFoundException,
        ConcurrentModificationException,
        DataBackendException
    
    {
        getUserManager().delete(group);
    }
    
	public boolean
    exists(com.ibm.wps.puma.User user)
    throws MemberNotFoundException,
        InvalidMemberIdException,
        InvalidSearchCriteriaException,
        SchemaViolationException,
        DataBackendException
        
    {
        // The existence check runs in whichever registry the current realm selects, so the same
        // user may exist under one virtual portal and not another.
        return getUserManager().exists(user);
    }
    
	public boolean
    exists(com.ibm.wps.puma.Group group) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        InvalidSearchCriteriaException,
        SchemaViolationException,
        DataBackendException

    {
        return getUserManager().exists(group);    	
    }
    
	public List
    findUserByAttribute(java.lang.String searchString) 
    throws InvalidSearchCriteriaException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException,
        SizeLimitExceededException 
        
    {
        // Single-argument search; the two-argument form names the attribute explicitly.
        return getUserManager().findUserByAttribute(searchString);
    }
    
	public List findUserByAttribute(String attributeName,
            String searchString) 
    throws InvalidSearchCriteriaException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        SizeLimitExceededException,
        DataBackendException

    {
        // Searches on the named attribute; too many hits surface as SizeLimitExceededException
        // from the manager.
        return getUserManager().findUserByAttribute(attributeName, searchString);    	
    }
    
    public List findGroupByAttribute(String searchString) 
    throws InvalidSearchCriteriaException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        SizeLimitExceededException,
        DataBackendException

    {
        // Group counterpart of findUserByAttribute with the default attribute.
        return getUserManager().findGroupByAttribute(searchString);    	
    }

    public List findGroupByAttribute(String attributeName,
            String searchString) 
    throws InvalidSearchCriteriaException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        SizeLimitExceededException,
        DataBackendException

    {
        return getUserManager().findGroupByAttribute(attributeName, searchString);    	
    }
    
	public boolean
    verifyPassword(com.ibm.wps.puma.User user, char[] aPassword) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        // The password array is passed through unchanged; the manager decides the match.
        return getUserManager().verifyPassword(user, aPassword);    	
    }
    
    
    public List
    findGroupByUser(com.ibm.wps.puma.User user) 
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException
    
    {
        // Direct memberships only; findNestedGroupByUser follows nested groups.
        return getUserManager().findGroupByUser(user);    	
    }

    
    public List
    findGroupByGroup(com.ibm.wps.puma.Group group)
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        // Groups that directly contain the given group; the nested variant follows the chain
        // upward.
        return getUserManager().findGroupByGroup(group);    	
    }

    
	public List findNestedGroupByUser(com.ibm.wps.puma.User user)
	throws MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException

	{
		// Nested counterpart of findGroupByUser.
		return getUserManager().findNestedGroupByUser(user);    	
	}
	
	public List
	findNestedSubGroupByGroup(com.ibm.wps.puma.Group group)
	throws MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException

	{
		// Nested counterpart of findSubGroupByGroup.
		return getUserManager().findNestedSubGroupByGroup(group);    	
	}
	
    public List findNestedGroupByGroup(Group group)
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        return getUserManager().findNestedGroupByGroup(group);    	
    }

    
    public List
    findSubGroupByGroup(com.ibm.wps.puma.Group group)
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException

    {
        // Direct subgroups only.
        return getUserManager().findSubGroupByGroup(group);    	
    }

    
	public void
	sync(com.ibm.wps.puma.Group group) 
	throws AttributeNotDefinedException,
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		ConcurrentModificationException,
		DataBackendException

	{
	    // Writes the group through the per-call manager; attribute and concurrency failures arrive
	    // as the declared exceptions.
	    getUserManager().sync(group);
	}

	public List
	findNestedMemberByGroup(com.ibm.wps.puma.Group group) 
	throws MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException

	{
	    // Nested counterpart of findMemberByGroup.
	    return getUserManager().findNestedMemberByGroup(group);
	}

	public List
	findMemberByGroup(Group group)
	throws MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException

	{
	    return getUserManager().findMemberByGroup(group);
	}

	public void
	sync(com.ibm.wps.puma.User user) 
	throws AttributeNotDefinedException,
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		ConcurrentModificationException,
		DataBackendException

	{
	    // User counterpart of sync for groups.
	    getUserManager().sync(user);
	}

	public AttributeDefinitionSet 
	getUserAttributeDefinitions ()
	throws DataBackendException
	{
		// Read from the default manager whatever realm the current call belongs to.
		return defUserManager.getUserAttributeDefinitions();
	}
	
	public AttributeDefinitionSet 
	getGroupAttributeDefinitions ()
	throws DataBackendException
	{
		// Read from the default manager whatever realm the current call belongs to.
		return defUserManager.getGroupAttributeDefinitions();
	}

	/**
	 *  retrieve the member service AccessBean.
	 */
	protected
	WMMAccessBean
	ejbRef() 
    throws DataBackendException
    {
		// Lazy initialisation: once a bean is cached it is returned at once, skipping the factory
		// setup below.
		if( memberService != null )
		    return memberService;

		 if ( cLogger.isLogging(112) ) {
			 cLogger.entry(112, "ejbRef");
		 }

	   // Instantiate our own accessbean factory
    try {
    	
    	// The factory has to be installed before getAccessBean is called. If this fails, the cause
    	// is wrapped in a DataBackendException and memberService stays null, so the next call
    	// tries the setup again.
    	AccessBean.setFactory(
			AccessBeanFactorySingleton.getInstance() );
    }
    catch( Exception e ) {
		   if( cLogger.isLogging(112) ) {
			cLogger.text(112, "ejbRef", 
					"Error during WMM AccessBean initialization" + e.getMessage());
		   }
    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[]{ e.toString() }, e );
    }

    if( cLogger.isLogging(112) ) {
		cLogger.text(112, "ejbRef", "Initialized WMM AccessBean");
	    }

		// Caching the bean here is what makes later ejbRef calls return immediately.
		memberService = AccessBean.getAccessBean();

		if( cLogger.isLogging(112) ) {
			cLogger.exit(112, "ejbRef", "MemberService: " + memberService);
		}
		
		return memberService;
	}

	/**
	 * Access the XML Access scripting user
	  */
	public
	User getXMLAccessScriptingUser()
		throws DataBackendException {

		// Built on first call only; later calls return the same User without touching the
		// datastore.
		if ( this.xmlAccessScriptingUser == null) {

			// The descriptor is found by the fixed XML access scripting object ID, not by name.
			final PrincipalDescriptor userDescriptor =
				(this.iUserHome.find( ObjectIDConstants.XML_ACCESS_SCRIPTING_USER));

			// The user's name is the descriptor's stored name, and a UserDescriptor wrapping that
			// descriptor is attached to it.
			this.xmlAccessScriptingUser = new com.ibm.wps.puma.User(userDescriptor.getName());
			((com.ibm.wps.puma.User) this.xmlAccessScriptingUser)
				.setUserDescriptor(new UserDescriptor(userDescriptor));
		}

		return this.xmlAccessScriptingUser;
	}

	/**
	 * The anonymous portal user: a virtual principal, known by its object ID (as the access
	 * control's anonymous principal is), with no member and no stored descriptor.
	 */
	public
	User getAnonymousUser()
		throws DataBackendException {

		// Created on the first call only, without any datastore lookup, despite the declared
		// DataBackendException.
		if ( this.anonymousUser == null) {

			this.anonymousUser = new com.ibm.wps.puma.User(null, null, null,
				"anonymous portal user", ObjectIDConstants.ANONYMOUS_USER);
		}

		return this.anonymousUser;
	}
	
    public
    boolean
    existsUserInRealm(
            final String aDN
           ,final String aRealm
    )
    throws DataBackendException,
        InvalidMemberIdException,
        SchemaViolationException
    {	
        // With realm logic off, every DN counts as present in every realm and no lookup is made.
        if(!isRealmLogicEnabled()){
            return true;
        }
		// A null realm means the default registry. A MemberNotFoundException or a null result
		// gives false, anything else true. With a named realm, the realm-aware manager decides
		// alone, and the final return true is not reached.
		if ( aRealm == null) {
			final User result;
			try {
				result = defUserManager.findUserById(aDN);
			} catch (MemberNotFoundException e) {
                return false;
			}

			if ( result == null)
				return false;
		}
		else
			return realmUserManager.existsUserInRealm(aDN, aRealm);

		return true;    
    }

    public List findInvalidGroups()
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException
    {
    	// Scans the stored group descriptors and collects those whose stored name the default
    	// registry cannot resolve. Any other exception from the lookup leaves the method and
    	// discards the partial result.
    	final boolean isLogging = cLogger.isLogging(111);
			 if ( isLogging ) {
				 cLogger.entry(111, "findInvalidGroups");
			 }
    	final List result = new ArrayList();
    	
    	// get all group principal descriptors
    	final List prinDescriptors = this.iUserHome.findAllGroups();
		if ( isLogging ) {
			cLogger.text(111, "findInvalidGroups" ,
					("found the following groups in datastore: " + prinDescriptors));
		}
    	
    	// resolve each principal descriptor's distinguished name to an WMM member
    	for(final Iterator i = prinDescriptors.iterator(); i.hasNext();) {
    		
    		// Predefined groups are skipped because they are not meant to resolve to registry
    		// members. For example, seven stored groups including the three predefined ones lead
    		// to five lookups.
    		final PrincipalDescriptor principal = (PrincipalDescriptor)i.next();
    		
    		// skip the predefined groups
    		if (principal.getObjectID().equals(ObjectIDConstants.ALL_AUTHENTICATED_USERS)
    			|| principal.getObjectID().equals(ObjectIDConstants.ALL_USER_GROUPS)
    			|| principal.getObjectID().equals(ObjectIDConstants.ADMIN_GROUP)) 
    			continue;
    		
    		try{
        		// Only the failure matters; the returned group is ignored.
        		defUserManager.findGroupById(principal.getName());
    		}
    		catch(MemberNotFoundException e){
    			// The result carries the descriptor's object ID and stored name, enough for a
    			// caller to deregister it.
    			final SimpleGroup group = new SimpleGroup(principal.getObjectID(), principal.getName());
    			result.add(group);
				if ( isLogging ) {
					cLogger.text(111, "findInvalidGroups" ,
							("got MemberNotFoundException for group with DN: " + principal.getName()));
				}
    		}
    		catch(InvalidMemberIdException e){
    			// An identifier the registry rejects is treated the same as a missing member.
    			final SimpleGroup group = new SimpleGroup(principal.getObjectID(), principal.getName());
    			result.add(group);
				if ( isLogging ) {
					cLogger.text(111, "findInvalidGroups" ,
							("got InvalidMemberIdException for group with DN: " + principal.getName()));
				}
    		}
    	}
		if ( isLogging ) {
			cLogger.exit(111, "findInvalidGroups", result);
		}
    	// Empty when every non-predefined group resolves, or when the datastore has no other
    	// groups.
    	return result;
    }

    public List findInvalidUsers()
    throws MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        DataBackendException
    {

    	// Mirrors findInvalidGroups for users, skipping the anonymous, admin and XML access
    	// scripting users.
    	final boolean isLogging = cLogger.isLogging(111);
			 if ( isLogging ) {
				 cLogger.entry(111, "findInvalidUsers");
			 }
    	final List result = new ArrayList();
    	
    	// get all user principal descriptors
    	final List prinDescriptors = this.iUserHome.findAllUsers();
		if ( isLogging ) {
			cLogger.text(111, "findInvalidUsers" ,
					("found the following users in datastore: " + prinDescriptors));
		}
    	
    	// resolve each principal descriptor's distinguished name to an WMM member
    	for(final Iterator i = prinDescriptors.iterator(); i.hasNext();) {
    		
    		// Each descriptor's stored name is resolved against the default registry, whatever
    		// realm the caller is in.
    		final PrincipalDescriptor principal = (PrincipalDescriptor)i.next();
    		
    		// skip the predefined users
    		if (principal.getObjectID().equals(ObjectIDConstants.ANONYMOUS_USER)
    			|| principal.getObjectID().equals(ObjectIDConstants.ADMIN_USER)
    			|| principal.getObjectID().equals(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER)) 
    			continue;
    		
    		try{
        		defUserManager.findUserById(principal.getName());
    		}
    		catch(MemberNotFoundException e){
    			// Unresolvable users are returned as object ID plus stored name.
    			final SimpleUser user = new SimpleUser(principal.getObjectID(), principal.getName());
    			result.add(user);
				if ( isLogging ) {
					cLogger.text(111, "findInvalidUsers" ,
							("got MemberNotFoundException for user with DN: " + principal.getName()));
				}
    		}
    		catch(InvalidMemberIdException e){
    			// Rejected identifiers are reported alongside missing members.
    			final SimpleUser user = new SimpleUser(principal.getObjectID(), principal.getName());
    			result.add(user);
				if ( isLogging ) {
					cLogger.text(111, "findInvalidUsers" ,
							("got InvalidMemberIdException for user with DN: " + principal.getName()));
				}
    		}
    	}
		if ( isLogging ) {
			cLogger.exit(111, "findInvalidUsers", result);
		}
    	// Empty when every non-predefined user resolves.
    	return result;

    }

    public
	ObjectID
	getObjectIDForPrincipalDN(
		final String distinguishedName,
		final ResourceType resourceType
	   )
	   throws
		DataBackendException
	{

        final boolean isLogging = cLogger.isLogging(111);

		if ( isLogging) {
			cLogger.entry(
				111
			   ,"getObjectIDForPrincipalDN"
			   ,new Object[]{ distinguishedName, resourceType });
		   } 

		// The cache is tried first; only on a miss is the datastore queried, filtered by
		// resourceType.
		ObjectID result = null;

		// look into the fast and fancy cache
		result = pumaCacheManager.getObjectIDForDN( distinguishedName );

		if ( result == null) {
			// PUMA cache miss => direct database API access
	          
			 final PrincipalDescriptor principalDesc =
	                iUserHome.find(distinguishedName, resourceType);
	                
	         if (principalDesc != null) {
	        	 // A hit is cached under the name the datastore holds, so the next lookup of that
	        	 // name avoids the datastore. A miss leaves result null and caches nothing.
	        	 pumaCacheManager.putPrincipalDNAndOID( 
	                		principalDesc.getName(), principalDesc.getObjectID() );   
	             result = principalDesc.getObjectID(); 
			}
		}
		if ( isLogging ) {
			cLogger.exit(111, "getObjectIDForPrincipalDN", result);
		}
		// Null means neither the cache nor the datastore knows the DN.
		return result;
    }

    /**
     * The reverse of getObjectIDForPrincipalDN: the cache first, then the principal's name in the
     * datastore. Returns null when neither knows the ObjectID.
     */
    public String getPrincipalDNForObjectID(final ObjectID objectID) throws DataBackendException {
        String result = pumaCacheManager.getPrincipalDNForOID(objectID);
        if (result == null) {
            result = iUserHome.getName(objectID);
            if (result != null) {
                // Null names are not cached, so an unknown ObjectID queries the datastore again on
                // every call.
                pumaCacheManager.putPrincipalDNAndOID(result, objectID);
            }
        }
        return result;
    }


	public
	void
	deregisterPrincipal(
		final ObjectID objectID
	   )
	   throws
		DataBackendException,
		ConcurrentModificationException
	{
        final boolean isLogging = cLogger.isLogging(111);

		if ( isLogging) {
			cLogger.entry(
				111
			   ,"deregisterPrincipal"
			   ,new Object[]{ objectID });
		   } 
		   
		 // The principal is looked up by object ID in the datastore only; the cache is not
		 // consulted.
		 final PrincipalDescriptor principalDesc =
	                iUserHome.find(objectID);
	                
	         if (principalDesc != null) {
	        	 
	        	 // Deletes the stored descriptor itself; concurrent changes surface as
	        	 // ConcurrentModificationException.
	        	 principalDesc.delete();
	             
			}
	         else{
	         		// An unknown object ID is an error rather than a no-op; the message carries a
	         		// dump of the ID.
	         		throw new DataBackendException(Messages.FIND_FAILED_1, new Object[]{ ObjectIDUtils.dump( objectID )} );
	         }
	         
		if ( isLogging ) {
			cLogger.exit(111, "deregisterPrincipal");
		}
	
	}

	public List retrieveRealms() throws DataBackendException{
		// Served by the realm-aware manager whether or not realm logic is enabled.
		return realmUserManager.retrieveRealms();
	}

    public List findGroupByAttributeAndRealm(final String aAttributeName,
                                             final String aSearchString,
                                             final String aRealmName)
    throws InvalidSearchCriteriaException, MemberNotFoundException,
           InvalidMemberIdException, SchemaViolationException,
           SizeLimitExceededException, DataBackendException, RealmDeterminationException{

    	// Always goes to the realm-aware manager, bypassing getUserManager, since the realm is
    	// given explicitly.
    	return realmUserManager.findGroupByAttributeAndRealm(aAttributeName, aSearchString, aRealmName);

    }

	public List findGroupByAttributeAndRealm(final String aSearchString, 
	                                         final String aRealmName) 
	throws InvalidSearchCriteriaException, MemberNotFoundException,
		   InvalidMemberIdException, SchemaViolationException,
		   SizeLimitExceededException, DataBackendException, RealmDeterminationException{

		// Variant without an attribute name, also always realm-aware.
		return realmUserManager.findGroupByAttributeAndRealm(aSearchString, aRealmName);
	}

	public String retrieveDefaultRealm() throws DataBackendException{

	    return realmUserManager.retrieveDefaultRealm();

	}

	public boolean isRealmLogicEnabled(){
		// Fixed at init; does not reflect later changes in the realm-aware manager.
		return realmsEnabled;
	}

	public String getDelimiterForRealm(String realm) throws DataBackendException{
		return realmUserManager.getDelimiterForRealm(realm);
	}

	public boolean existsGroupInRealm(final String aDN, final String aRealm) 
	                                                       throws DataBackendException, 
	                                                       InvalidMemberIdException, 
	                                                       SchemaViolationException{
		// Group counterpart of existsUserInRealm: with realm logic off every DN counts as present.
		if(!isRealmLogicEnabled()){
			return true;
		}
		// A null realm checks the default registry, and a missing group gives false; a named realm
		// is decided by the realm-aware manager.
		if ( aRealm == null) {
			final Group result;
			try {
				result = defUserManager.findGroupById(aDN);
			} catch (MemberNotFoundException e) {
				return false;
			}
			 
			if ( result == null)
				return false;
		}
		else
			return realmUserManager.existsGroupInRealm(aDN, aRealm);
  
		return true; 
	}

	private UserManagement getUserManager() throws RealmDeterminationException {
		// Resolved anew on every call, so consecutive calls may reach different managers as the
		// virtual portal mapping changes.
		if(executeRealmLogic())
		    return realmUserManager;
		return defUserManager;
	}
	
	private boolean executeRealmLogic() throws RealmDeterminationException {
		boolean executeRealmLogic = false;
		
		// check if realm logic is enabled
		try {
			// The && short-circuits, so the virtual portal mapping is not consulted while realm
			// logic is off. The realm-aware manager is used only when a realm is actually mapped.
			if(isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null){
				executeRealmLogic = true;
			}
		} catch (VirtualPortalMappingException e) {
			// The mapping exception is replaced by one carrying only ERROR_RETRIEVING_REALM_0; the
			// original is not attached.
			throw new RealmDeterminationException(Messages.ERROR_RETRIEVING_REALM_0);
		}
		return executeRealmLogic;
	}
	/**
	* Enrolls a user.
	*/
	public void
    enroll(com.ibm.wps.puma.User user) 
    throws MemberAlreadyExistsException,
        MissingMandatoryAttributeException,
        AttributeNotDefinedException,
        MemberNotFoundException,
        InvalidMemberIdException,
        SchemaViolationException,
        ConcurrentModificationException,
        DataBackendException

    {
      // Enrolment goes through the per-call manager like add.
      getUserManager().enroll(user);
    }

	public void fetch(com.ibm.wps.puma.User aUser, List aAttributeList) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
	    // Fetches only the listed attributes into the passed user.
	    getUserManager().fetch(aUser, aAttributeList);
	}

	public void addToGroup(Group group, List aPrincipals) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, RealmDeterminationException, ConcurrentModificationException, DataBackendException {
	     // Membership changes are applied by the per-call manager for the whole list.
	     getUserManager().addToGroup(group, aPrincipals);
	}

	public void removeFromGroup(Group group, final List aPrincipals) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, RealmDeterminationException, ConcurrentModificationException, DataBackendException {
	    // Counterpart of addToGroup.
	    getUserManager().removeFromGroup(group, aPrincipals);
	}

	public void sync(Principal principal) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
		// Generic form that accepts any Principal, user or group.
		getUserManager().sync(principal);
	}

	public void fetch(Group aGroup, List aAttributeList) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // Group counterpart of the attribute-list fetch.
        getUserManager().fetch(aGroup, aAttributeList);
		
	}

	/**
	 * Rewrites the name stored for each user and group descriptor into the other identifier form,
	 * writing progress to aWriter when it is not null.
	 */
	public void changeMappingOfWMMToOid( final Writer aWriter )    throws DataBackendException
	{
 		if ( cLogger.isLogging(110)) {
	         cLogger.entry(110
	                       , "changeMappingOfWMMToOid(aWriter=" + aWriter + ")");
	        }

		final boolean isLogging =  cLogger.isLogging(112);
		final String ln = StringUtils.lineSeparator;
		try {
		    if( aWriter != null ){
               // Opens an XML comment so the progress dots and line breaks stay inside it; the
               // closing marker is written after both loops.
               aWriter.write("<!-- SwitchWMMMapping  ");
               aWriter.write( ln );
		       aWriter.flush();
		       
	        }
	       if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Determine current strategy" ); }
	       
	       boolean oidTodn = false;
	       
	       // The current strategy sets the direction. Under OidToDnMapping each stored name
	       // becomes the member's unique ID; otherwise it becomes the member's DN.
	       if (iStrFactory.getStrategy() instanceof OidToDnMapping) {
	       	oidTodn = true;
	       } 

	       if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Current strategy is "+(oidTodn?"OIDtoDN":"OIDtoWMMID") ); }
	       
           // The dot counter is shared by the user and group loops and is not reset between them.
           // For example, 45 users and 20 groups give 65 dots, with line breaks after the 30th and
           // 60th.
           int i=0;
           List principals = iUserHome.findAllUsers();
		   StringSet minAttr = StringSetFactory.getInstance();
           minAttr.add(pumaSettings.userFbaDefaultFilter);

	       if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Updating Users" ); }
           for( Iterator it = principals.iterator() ; it.hasNext() ; ) {
			   // Unlike findInvalidUsers, the admin user is not skipped here and gets converted as
			   // well.
			   PrincipalDescriptor principal = (PrincipalDescriptor) it.next() ;

			   // skip the anonymous and the XML access scripting user
			   if (principal.getObjectID().equals(ObjectIDConstants.ANONYMOUS_USER)
			   	|| principal.getObjectID().equals(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER)) {
			   	continue;
			   }

	    	   Member member = null;
		       try {
	

               // The stored name is turned into a member identifier by the default manager and the
               // member is fetched with the user base attributes.
               member = ejbRef().getMember(
			   	defUserManager.getMemberIdentifier(principal.getName()),
				pumaSettings.userBaseAttributes
				);
			   
			   String newMapping = null;
			   // The member identifier supplies both forms; only the one opposite to the current
			   // strategy is taken.
			   if (oidTodn) {
				newMapping = member.getMemberIdentifier().getMemberUniqueId();
			   } else {
				newMapping = member.getMemberIdentifier().getMemberDN();
			   }
				
				if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "change entry for user with OID "+ principal.getObjectID() + " from " + principal.getName() + " to "  + newMapping  ); }
  			   
	       
       	       // The descriptor is renamed and stored in place; a progress dot follows only a
       	       // successful store.
       	       principal.setName(newMapping);
       	       principal.store();
               if( aWriter != null ){
                   aWriter.write(".");
                   if ( ++i == 30 ){
                       i=0;
                       aWriter.write( ln );
                   }
                   aWriter.flush();
               }
 	       }
	       catch( WMMException e ){
	           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "WMMException occured during WMM access" + e.getMessage() ); }
			   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Either entry has been converted already or this is a dead entry no action required" ); }
	       }
	       catch( RemoteException e ){
		         if( cLogger.isLogging(110)) {
			         cLogger.exit(110, "changeMappingOfWMMToOid"
									, "RemoteException occured during WMM access" + e.getMessage());
		                                  }
	           throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[]{e} );
	       }catch( ConcurrentModificationException e ){
           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "ConcurrentModificationException occured during store" + e.getMessage() ); }
	       if( member != null ){
	           // retry storing the new name on a freshly loaded descriptor
		       PrincipalDescriptor tmp = iUserHome.find( principal.getObjectID() );
		       // The retry copies the name from the in-memory descriptor onto a freshly loaded
		       // one. Retry failures are only logged, and no progress dot is written for this
		       // entry.
		       tmp.setName( principal.getName() );
		       try {
			       tmp.store();
	       	   }catch( DataBackendException e2 ){
            	   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exception occured for Principal " + principal.getObjectID() + " name=" + principal.getName() + " exception is" + e2.getMessage() ); }
		       } catch( ConcurrentModificationException e3 ) {
            	   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exception occured for Principal " + principal.getObjectID() + " name=" + principal.getName() + " exception is" + e3.getMessage() ); }
               }
            }
            if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exit special handling for  " + principal.getObjectID() + " name=" + principal.getName() ); }
	       }
	   }

           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Updating Users finished" ); }
           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Updating Groups" ); }

           principals = iUserHome.findAllGroups();
		   minAttr = StringSetFactory.getInstance();
           minAttr.add(pumaSettings.groupFbaDefaultFilter);
           for( Iterator it = principals.iterator(); it.hasNext(); ){
        	   // Only the two built-in groups are skipped; ADMIN_GROUP is converted, unlike in
        	   // findInvalidGroups.
        	   PrincipalDescriptor principal = (PrincipalDescriptor) it.next();
			   // skip 'All Authenticated Users' and 'All User Groups'
			   if (	principal.getObjectID().equals(ObjectIDConstants.ALL_AUTHENTICATED_USERS)
					|| principal.getObjectID().equals(ObjectIDConstants.ALL_USER_GROUPS)) {
					continue;
			   }
 		       Member member = null;
		       try {
               // Groups are fetched with the same base attribute list the user loop uses.
               member = ejbRef().getMember(
			   	defUserManager.getMemberIdentifier(principal.getName()),
				pumaSettings.userBaseAttributes
				);
			   
			   String newMapping = null;
			   // Same direction rule as for users.
			   if (oidTodn) {
				newMapping = member.getMemberIdentifier().getMemberUniqueId();
			   } else {
				newMapping = member.getMemberIdentifier().getMemberDN();
			   }

			   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "change entry for group with OID "+ principal.getObjectID() + " from " + principal.getName() + " to "  + newMapping  ); }
  			    
	       
                   // Same rename-and-store step as for users, continuing the shared dot counter.
                   principal.setName(newMapping);
                   principal.store();
                   if( aWriter != null ){
                       aWriter.write(".");
                       if ( ++i == 30 ){
                           i=0;
                           aWriter.write( ln );
                       }
                       aWriter.flush();
                   }
	       }
	       catch( WMMException e ){
	           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "WMMException occured during WMM access" + e.getMessage() ); }
			   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Either entry has been converted already or this is a dead entry no action required" ); }
	       }
	       catch( RemoteException e ){
		         if( cLogger.isLogging(110)) {
			         cLogger.exit(110, "changeMappingOfWMMToOid"
									, "RemoteException occured during WMM access" + e.getMessage());
		                                  }
	           throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[]{e} );
	       }catch( ConcurrentModificationException e ){
           if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "ConcurrentModificationException occured during store" + e.getMessage() ); }
	       if( member != null ){
	           // retry storing the new name on a freshly loaded descriptor
		       PrincipalDescriptor tmp = iUserHome.find( principal.getObjectID() );
		       // Same fresh-descriptor retry as in the user loop.
		       tmp.setName( principal.getName() );
		       try {
			       tmp.store();
	       	   }catch( DataBackendException e2 ){
            	   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exception occured for Principal " + principal.getObjectID() + " name=" + principal.getName() + " exception is" + e2.getMessage() ); }
		       } catch( ConcurrentModificationException e3 ) {
            	   if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exception occured for Principal " + principal.getObjectID() + " name=" + principal.getName() + " exception is" + e3.getMessage() ); }
               }
            }
            if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Exit special handling for  " + principal.getObjectID() + " name=" + principal.getName() ); }
	       }
	   }
	
	       if( aWriter != null ){
               // Closes the XML comment opened at the start.
               aWriter.write("-->");
               aWriter.write( ln );
               aWriter.flush();
           }
        }catch( IOException e ) {
        	if( cLogger.isLogging(112)) {
		        cLogger.text(112, "changeMappingOfWMMToOid"
								, "exception during writing" +  e);
	                                  }
		}	       
       // Logged even when the conversion stopped early on a writer failure.
       if( isLogging ){cLogger.text( 112, "changeMappingOfWMMToOid" , "Updating Group finished" ); }
       if( cLogger.isLogging(110)) {
	        cLogger.exit(110, "changeMappingOfWMMToOid()");
                                  }
	}



    /**
     * Set in init; read by init for the managers and by changeMappingOfWMMToOid to decide the
     * conversion direction.
     */
    private StrategyFactory iStrFactory;
    
}
