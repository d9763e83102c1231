/*
 * Connects the portal's user and group model to a member repository reached through a remote
 * MemberService, looked up by its EJB name. init must run first: it copies configuration into
 * static fields, obtains the MemberService and builds the shared UserManager and GroupManager.
 * Each later operation fetches the service through ejbRef(), calls it, and wraps the returned
 * members as User or Group objects, each paired with a UserDescriptor named by the member's DN.
 * Lookups by id first normalise the id with prepareId. Backend exceptions are turned into the
 * portal's own exceptions, and anything unexpected becomes a DataBackendException.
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
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.websphere.wmm.MemberService;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMember;
import com.ibm.websphere.wmm.datatype.BaseMemberIdentifier;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.naming.Naming;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.ibm.ws.exception.WsException;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;

/**
 * Configuration and the two manager objects sit in static fields, so every instance shares them
 * and the latest init call wins; only the MemberService reference is kept per instance.
 */
public class PumaServiceImpl extends PumaService {

    static final long serialVersionUID = 3206093459760846163L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Name looked up when the "ejbName" property is absent from the properties given to init.
     */
    private static final String MEMBERSERVICE_EJB_NAME = "ejb/MemberServiceHome"; 
    
    /**
     * Lists with more than this many entries are logged as a count instead of in full, both for
     * search results and for the member sets in sync(Group).
     */
    private static final int MAX_LOG_ENTRIES = 20; 

    /**
     * Static, so the name set by the most recent init is the one every instance's ejbRef uses.
     */
    private static String ejbName = null;
    /**
     * Cached service reference: ejbRef fills it on first use, init fills it eagerly, and destroy
     * clears it so the next ejbRef call looks it up again.
     */
    private MemberService memberService = null; 

    /**
     * Set by init and returned by userManagerInstance(); being static, destroy on any instance
     * clears it for all of them.
     */
    private static UserManager userManagerInstance = null; 
    private static GroupManager groupManagerInstance = null;
    
    protected final static Logger logger = LogManager.getLogManager().getLogger( PumaServiceImpl.class);

    /**
     * Each of these is read by init from a property of the same dotted name; the template
     * attributes carry the value that add moves cn or uid into and that exists and verifyPassword
     * search or check by.
     */
    protected static String userFbaDefaultFilter;
    protected static String groupFbaDefaultFilter;
    protected static String userTemplateAttribute;
    protected static String userPasswordAttribute;
    protected static String groupTemplateAttribute;
    protected static String groupDefaultParentIdentifier;
    /**
     * True only when the matching property is exactly "true"; the findById methods then log a
     * throwaway Exception so that the stack trace shows who called them.
     */
    protected static boolean stacktraceFindGroupById;
    protected static boolean stacktraceFindUserById;
    protected static boolean extremeVOLogging;
    /**
     * Attribute names removed from a member just before sync sends it to the backend, filled from
     * comma-separated properties.
     */
    protected static List groupSyncRemoveAttributes = new ArrayList();
    protected static List userSyncRemoveAttributes = new ArrayList();
    
    /**
     * Holds the names from "user.minimum.attributes", not "user.base.attributes"; used for
     * attribute searches and group member lookups that return users.
     */
    protected static StringSet getuserBaseAttributes = StringSetFactory.getInstance();
    
    /**
     * Holds the names from "user.base.attributes"; only findUserById requests this set.
     */
    protected static StringSet userBaseAttributes = StringSetFactory.getInstance();
    /**
     * Attribute names requested for every group lookup and passed on to each Group that gets
     * built.
     */
    protected static StringSet groupMinimumAttributes = StringSetFactory.getInstance();
    /**
     * Never filled here; passed to checkPassword as the set of attributes to return.
     */
    protected static StringSet emptyAttributes = StringSetFactory.getInstance();

    public PumaServiceImpl() {
        super();
    }

    /**
     * Must run before any lookup, since the filters, template attributes and attribute sets are
     * all read here; entries in the csv-based lists are only ever added, so calling init again
     * keeps names from the earlier call.
     */
    public void init( Properties properties) throws Exception {
        if( logger.isLogging( 112))
            logger.entry( 112, "init"); 
        userFbaDefaultFilter = properties.getString( "user.fbadefault.filter");
        groupFbaDefaultFilter = properties.getString( "group.fbadefault.filter");
        userTemplateAttribute = properties.getString( "user.template.attribute");
        userPasswordAttribute = properties.getString( "user.password.attribute");
        groupTemplateAttribute = properties.getString( "group.template.attribute");
        // A property that is missing leaves its list as it was, because csvToCollection ignores a
        // null string.
        csvToCollection( groupSyncRemoveAttributes, properties.getString( "group.sync.remove.attributes"));
        csvToCollection( userSyncRemoveAttributes, properties.getString( "user.sync.remove.attributes"));        
        csvToCollection( userBaseAttributes, properties.getString( "user.base.attributes"));
        csvToCollection( getuserBaseAttributes, properties.getString( "user.minimum.attributes"));
        csvToCollection( groupMinimumAttributes, properties.getString( "group.minimum.attributes"));
        // The comparison is case sensitive, so a value of "TRUE" or "yes" leaves the flag false.
        stacktraceFindGroupById = properties.getString( "stacktrace.findGroupById", "false").equals("true"); //$NON-NLS-1$ //$NON-NLS-2$
        stacktraceFindUserById = properties.getString( "stacktrace.findUserById", "false").equals("true"); //$NON-NLS-1$ //$NON-NLS-2$
        extremeVOLogging = properties.getString( "extreme.VOLogging", "false").equals("true"); //$NON-NLS-1$ //$NON-NLS-2$
        
        ejbName = properties.getString("ejbName", MEMBERSERVICE_EJB_NAME);
        
        // Obtaining the service here makes a lookup or create failure surface from init as a
        // DataBackendException rather than at the first query.
        memberService = ejbRef();
        
        // Both managers get the same properties object; their own handling of it is outside this
        // class.
        UserManager userManager = new UserManager( properties); 
        userManagerInstance = userManager;
        
        groupManagerInstance = new GroupManager( properties);
            
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "init"); //$NON-NLS-1$ 
        } 
    }



    /**
     * Clears the shared managers for every instance and drops this instance's service reference; a
     * later ejbRef call performs a new lookup.
     */
    public void destroy() {
        userManagerInstance = null;
        groupManagerInstance = null;
        memberService = null;
    }


    public UserManager userManagerInstance() {
        return userManagerInstance;
    }


    public GroupManager groupManagerInstance() {
        return groupManagerInstance;
    }
    
    
    /**
     * Delegates to findGroupByAttribute with "*", so the search runs against the attribute named
     * by group.fbadefault.filter.
     */
    public List findGroupAll () throws DataBackendException, InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SizeLimitExceededException, SchemaViolationException
    {
        if( logger.isLogging( 112)) {
            logger.entry( 112, "findGroupAll");  //$NON-NLS-1$
        }
        List result = findGroupByAttribute("*"); //$NON-NLS-1$
        if ( logger.isLogging( 112)) {
            logger.exit( 112, "findGroupAll", "result: "+result); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result;
    }


    /**
     * Same as findGroupAll but for users, using user.fbadefault.filter as the attribute searched
     * with "*".
     */
    public List findUserAll () throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, InvalidSearchCriteriaException
    {
        if( logger.isLogging( 112)) {
            logger.entry( 112, "findUserAll"); //$NON-NLS-1$
        }
        List result = findUserByAttribute("*"); //$NON-NLS-1$
        if( logger.isLogging( 112)) {
            logger.exit( 112, "findUserAll", "result: "+result); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result;
    }


    /**
     * Resolves the object id to a UserDescriptor and looks the group up by that descriptor's
     * stored name, which the other methods set to the member DN.
     */
    public Group findGroupById(ObjectID id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "findGroupById", id);  //$NON-NLS-1$
        } 
        UserDescriptor desc = UserDescriptor.find( id);
        // No descriptor means nothing is known for this object id, so null is returned instead of
        // an exception.
        if ( desc == null) return null;
        return findGroupById( desc.getName());
    }

    /**
     * Same path as the group variant: object id to descriptor, then descriptor name to
     * findUserById(String).
     */
    public User findUserById(ObjectID id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "findUserById", id);  //$NON-NLS-1$
        } 
        User user = null;
        UserDescriptor desc = UserDescriptor.find( id);
        if ( desc == null) {
            if( logger.isLogging( 112)) { 
		        logger.exit( 112, "findUserById", null); //$NON-NLS-1$
	        } 
            return null;
        }
        // Any backend failure in the name-based lookup propagates; null comes back only when no
        // descriptor exists.
        user = findUserById( desc.getName());
        return user;
    }

    
    /**
     * Reloads the user's member from the backend by the user's id and attaches it to the user,
     * translating backend errors into portal exceptions.
     */
    public void fetch(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, 
    DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "fetch", user); 
        }  
        Member member = null;

        try {
            // A null attribute set is passed here, unlike the lookups that pass a named subset.
            member = ejbRef().getMember(MemberIdentifierFactory.getInstance(user.getId(), null), null);
            ((Attributes)member).removeAttribute(userPasswordAttribute);
            // The password attribute was stripped on the line above, so the member attached to the
            // user never carries it.
            user.setMember(member);
        }
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);   //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e); 
            // Any backend exception without a specific mapping above becomes a
            // DataBackendException that carries its text.
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw e;
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "fetch", user);  //$NON-NLS-1$
        } 
    }
    
    /**
     * Same as fetch(User), except that no attribute is removed before the member is attached.
     */
    public void fetch(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, 
    DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "fetch", group); 
        }  
        Member member = null;

        try {
            member = ejbRef().getMember(MemberIdentifierFactory.getInstance(group.getId(), null), null);
            group.setMember(member);
        }
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);   //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e); 
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw e;
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "fetch", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "fetch", group);  //$NON-NLS-1$
        } 
    }    
       
    /**
     * Loads the group whose id, after prepareId, names a member of type 1, requesting only
     * groupMinimumAttributes. A member not found in the backend also removes any leftover group
     * descriptor for that id.
     */
    public Group findGroupById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "findGroupById", id); 
        } 
        // Needs both the flag and logging to be on; the Exception is created only to capture the
        // stack.
        if (stacktraceFindGroupById) {
	        if( logger.isLogging( 112)) 
	            logger.text( 112, "findGroupById", "Identifying findGroupById caller!", new Exception("Identifying findGroupById caller!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Group group = null; 

       // Normalises the id before it is used for both the backend lookup and the descriptor, so
       // "prefix/cn=g, o=x" turns into "cn=g,o=x" in both places.
       id = prepareId( id);        
        
        try {
	        Member member = ejbRef().getMember(MemberIdentifierFactory.getInstance(id, null),
	                groupMinimumAttributes);
                            
            // A member of another type under this id is reported as not found, so a user DN passed
            // here does not yield a Group.
            if ( member != null && ((BaseMember)member).getMemberType() != 1) {
               throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null);
            }
              
            // The Group is keyed by the DN the backend returns, not by the id passed in, while the
            // descriptor is looked up under the prepared id with code 2.
            group = new Group( member, UserDescriptor.findOrCreate( id, 2),
                    groupMinimumAttributes, ((BaseMemberIdentifier)member.getMemberIdentifier()).getMemberDN());
	    }
	    catch ( DataBackendException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "findGroupById", e);  //$NON-NLS-1$
	        throw e;
	    }
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            
            // clear some dangling UserDescriptor-entry
            
            try {
	            // The backend no longer knows this id, so a descriptor still held for it is
	            // removed, but the one whose object id equals ADMIN_GROUP is kept.
	            UserDescriptor userDescriptor = UserDescriptor.find( id, ResourceType.USER_GROUP);
	            if ( userDescriptor != null) {
	                if( logger.isLogging( 112))
	                    logger.text( 112, "findUserById", "Deleting unused UserDescriptor " + userDescriptor);  //$NON-NLS-1$ //$NON-NLS-2$
	                
	                // the admin group is never deleted
	                
			        if (!userDescriptor.getObjectID().equals( ObjectIDConstants.ADMIN_GROUP))
			            userDescriptor.delete();
	            }
            }
            catch ( com.ibm.wps.util.ConcurrentModificationException ie) {
	            // A concurrent change while deleting the stale descriptor is only logged; the
	            // caller still receives the MemberNotFoundException below.
	            if( logger.isLogging( 112))
	                logger.exit( 112, "findUserById", ie);  //$NON-NLS-1$	              
            }
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupById", e);   //$NON-NLS-1$
            // The portal exception wraps the backend one and does not name a principal, because no
            // Group was built.
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupById", e);  //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupById", e);  //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupById", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupById", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "findGroupById", group); //$NON-NLS-1$ 
        } 
        return group;
    }
          
    /**
     * User counterpart of findGroupById(String): it requests userBaseAttributes, accepts only
     * members of type 0 and uses descriptor code 1.
     */
    public User findUserById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The logging state is read once and reused, so switching logging during the call does not
        // change which log lines appear.
        boolean isLogging = logger.isLogging( 112); 
        if( isLogging) {
	        logger.entry( 112, "findUserById", id);  //$NON-NLS-1$        
 	        // Unlike the group variant, the flag is only checked when logging is on, which gives
 	        // the same outcome.
 	        if (stacktraceFindUserById) {
	            logger.text( 112, "findUserById", "Identifying findGroupById caller!", new Exception("Identifying findUserById caller!")); //$NON-NLS-1$ //$NON-NLS-2$
	        }
        }
        User user = null;
          
        // Same normalisation as for groups; a null id fails inside prepareId before the backend is
        // reached.
        id = prepareId( id);
            
        try {
            if( isLogging)
                logger.text( 112, "findUserById", "userBaseAttributes: "+userBaseAttributes);  //$NON-NLS-1$ //$NON-NLS-2$
            
            // Requests the attributes from user.base.attributes, a different set from the one the
            // attribute searches use.
            Member member = ejbRef().getMember(MemberIdentifierFactory.getInstance(id, null),
                            userBaseAttributes);

                            
            // A group DN passed as a user id is reported as not found.
            if ( member != null && ((BaseMember)member).getMemberType() != 0) {
               throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null);
            }

            // As with groups, the User carries the backend DN while the descriptor is found under
            // the prepared id.
            user = new User( member, UserDescriptor.findOrCreate( id, 1),
                    userBaseAttributes, ((BaseMemberIdentifier)member.getMemberIdentifier()).getMemberDN());
        }
        catch ( DataBackendException e) {
            if( isLogging)
                logger.exit( 112, "findUserById", e);   //$NON-NLS-1$
            throw e;
        }
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            // clear some dangling UserDescriptor-entry
            
            try {
                // The stale-entry cleanup looks only at descriptors of resource type USER and
                // keeps the one whose object id equals ADMIN_USER.
                UserDescriptor userDescriptor = UserDescriptor.find( id, ResourceType.USER);
                if ( userDescriptor != null) {
                    if( isLogging)
                        logger.text( 112, "findUserById", "Deleting unused UserDescriptor " + userDescriptor);  //$NON-NLS-1$ //$NON-NLS-2$
                    
                    // the admin user is never deleted
                    
			        if (!userDescriptor.getObjectID().equals( ObjectIDConstants.ADMIN_USER))
			            userDescriptor.delete();
                }
            }
            catch ( com.ibm.wps.util.ConcurrentModificationException ie) {
                // The failed cleanup is logged as an exit, but the method still goes on to throw
                // MemberNotFoundException.
                if( isLogging)
                    logger.exit( 112, "findUserById", ie);  //$NON-NLS-1$	              
            }
            if( isLogging)
                logger.exit( 112, "findUserById", e);   //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( isLogging)
                logger.exit( 112, "findUserById", e);  //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( isLogging)
                logger.exit( 112, "findUserById", e);  //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, e);
        }
        catch (WMMException e) {
            if( isLogging)
                logger.exit( 112, "findUserById", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( isLogging)
                logger.exit( 112, "findUserById", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( isLogging) { 
	        logger.exit( 112, "findUserById", user); //$NON-NLS-1$ 
        } 
        return user;
    }

    /**
     * Creates the group in the backend, points the group's descriptor at the DN the backend
     * assigns, and then assigns any members the group already holds.
     */
    public void add( Group group) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "add", "group: "+group.toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
        } 

        try {
        	// if the template attribute is not set, move the supplied cn into it
        	
        	Attributes attributes = ((BaseMember)group.getMember()).getAttributes();
            // Example: with groupTemplateAttribute set to "groupName" and only cn=staff given, the
            // member sent to the backend carries groupName=staff and no cn; if groupName is
            // already present, cn is left as it is.
            Attribute cn = attributes.getAttribute("cn"); 
            Attribute pid = attributes.getAttribute(groupTemplateAttribute);
            if ( pid == null && cn != null) {
            	attributes.addAttribute(AttributeFactory.getInstance(groupTemplateAttribute,cn.getValue()));
            	attributes.removeAttribute("cn"); //$NON-NLS-1$
            }
               
            if( logger.isLogging( 112))
                logger.text( 112, "add", "adapted attributes: "+((BaseMember)group.getMember()).getAttributes().toString()); //$NON-NLS-1$ //$NON-NLS-2$

            // The backend decides the DN, and every later step uses this value instead of any id
            // the caller supplied.
            String id = ((BaseMemberIdentifier)ejbRef().createMember(group.getMember())).getMemberDN();

            if( logger.isLogging( 112))
                logger.text( 112, "add", "unique identifier: "+id); //$NON-NLS-1$ //$NON-NLS-2$
            
            UserDescriptor memberGroupDescriptor = group.getUserDescriptor();
            // A new group gets a descriptor found or created under the backend DN; an existing
            // descriptor is renamed to that DN and stored, so later id lookups resolve to it.
            if ( memberGroupDescriptor == null) {
            	memberGroupDescriptor = UserDescriptor.findOrCreate( id, 2);
            	group.setUserDescriptor( memberGroupDescriptor);
            }
            else {
            	memberGroupDescriptor.setName( id);
            	memberGroupDescriptor.store();
            }
            
            // The DN is copied into the group only when it had no id; a differing caller-supplied
            // id is kept and the difference is only logged.
            if ( group.getId() == null) { 
            	try {
            		group.setId( id);
            	}
            	catch ( PrincipalUpdateException e) { /* must not happen */ }
        	}
            else {
            	if ( !group.getId().equalsIgnoreCase(id)) {
            	    if( logger.isLogging( 112))  
            		    logger.text( 112, "add", "DN\u00b4s are different: " +  //$NON-NLS-1$ //$NON-NLS-2$
            			"DN='"+group.getId()+"' WMM DN= '"+id+"'"); //$NON-NLS-1$ //$NON-NLS-2$
            	}
        	} 

            // Members are assigned in a second backend call after creation, so a failure here
            // leaves the group created with no members.
            if (group.getMembers().size() > 0) { 
			    MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance(); 
                for (Iterator i=group.getMembers().iterator(); i.hasNext();) { 
                    Principal member = (Principal)i.next(); 
                    members.add(MemberIdentifierFactory.getInstance(member.getId(), null)); 
                } 
			    if( logger.isLogging( 112))
			        logger.text( 112, "add", "group members: "+group.getMembers()); //$NON-NLS-1$ //$NON-NLS-2$
			    // Assignment uses group.getId(), which is the backend DN only when the group had
			    // no id before this call.
			    ejbRef().assignMembersToGroup(MemberIdentifierFactory.getInstance(group.getId(), null), 
                        members, (short)1); 
        	} 		    
		}
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw e;
        }
        catch (ConcurrentModificationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw e;
        }
        catch ( com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);   //$NON-NLS-1$
            throw new MemberAlreadyExistsException( Messages.MEMBER_ALREADY_EXISTS_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new MissingMandatoryAttributeException( Messages.MISSING_MANDATORY_ATTRIBUTE_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new AttributeNotDefinedException( Messages.ATTRIBUTE_NOT_DEFINED_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "add", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "add"); //$NON-NLS-1$ 
        } 
    }
    
    
    /**
     * Creates the user in the backend and ties the user object and its descriptor to the DN the
     * backend returns; unlike add(Group), no memberships are set.
     */
    public void add( User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException  {
        if( logger.isLogging( 112)) { 
		logger.entry( 112, "add", "user: "+((Principal)user).toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
        } 
        
        try {
        	// if the template attribute is not set, move the supplied uid into it
        	
        	Attributes attributes = ((BaseMember)((Principal)user).getMember()).getAttributes();
            Attribute uid = attributes.getAttribute("uid"); //$NON-NLS-1$
            Attribute pid = attributes.getAttribute(userTemplateAttribute);
            // Example: with userTemplateAttribute "userName" and only uid=jdoe supplied, the
            // created member has userName=jdoe and no uid; a user that already has userName keeps
            // its uid.
            if ( pid == null && uid != null) {
            	attributes.addAttribute(AttributeFactory.getInstance(userTemplateAttribute,uid.getValue()));
            	attributes.removeAttribute("uid"); //$NON-NLS-1$
            }
               
            if( logger.isLogging( 112))
                logger.text( 112, "add", "adapted attributes: "+((BaseMember)((Principal)user).getMember()).getAttributes().toString()); //$NON-NLS-1$ //$NON-NLS-2$
			
		    // The created member's DN becomes the canonical id for the rest of this method.
		    String id = ((BaseMemberIdentifier)ejbRef().createMember(((Principal)user).getMember())).getMemberDN();

		if( logger.isLogging( 112))
		    logger.text( 112, "add", "unique iddentifier: "+id); //$NON-NLS-1$ //$NON-NLS-2$
		
			// Here the id is set before the descriptor is handled, the reverse of add(Group); the
			// PrincipalUpdateException is ignored.
			if ( ((Principal)user).getId() == null) { 
			    	try {
			    		((Principal)user).setId( id);
			    	}
			    	catch ( PrincipalUpdateException e) { /* must not happen */ }
			}
		    	else {
		    		// Ids are compared ignoring case, so "UID=jdoe,O=x" and "uid=jdoe,o=x" count
		    		// as equal and nothing is logged.
		    		if ( !((Principal)user).getId().equalsIgnoreCase(id)) {
		    		    if( logger.isLogging( 112))  
		    			    logger.text( 112, "add", "DN's are different: " +  //$NON-NLS-1$ //$NON-NLS-2$
		    				"DN='"+((Principal)user).getId()+"' WMM DN='"+id+"'"); //$NON-NLS-1$ //$NON-NLS-2$
		    		}
		    	}

		        // use the user's UserDescriptor if available and switch it to the new name
		        UserDescriptor userDescriptor = user.getUserDescriptor();
		        // Reuses an existing descriptor by renaming and storing it, so the user keeps the
		        // same descriptor; otherwise one is found or created under the DN with code 1.
		        if ( userDescriptor == null) {
		    	    userDescriptor = UserDescriptor.findOrCreate( id, 1);
		            ((Principal)user).setUserDescriptor( userDescriptor);
		    	}
		        else {
		    	    userDescriptor.setName( id);
		    	    userDescriptor.store(); 
		    	}
		}
	catch ( DataBackendException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw e;
	}
	catch (ConcurrentModificationException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw e;
	}
	catch ( com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);   //$NON-NLS-1$
	    throw new MemberAlreadyExistsException( Messages.MEMBER_ALREADY_EXISTS_1, null, user, e);
	}
	catch ( com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e); //$NON-NLS-1$
	    throw new MissingMandatoryAttributeException( Messages.MISSING_MANDATORY_ATTRIBUTE_1, null, user, e);
	}
	catch ( com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw new AttributeNotDefinedException( Messages.ATTRIBUTE_NOT_DEFINED_1, null, user, e);
	}
	catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e); //$NON-NLS-1$
	    throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
	}
	catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
	}
	catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
	}
	catch (WMMException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);   //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
	}
	catch ( RemoteException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "add", e);  //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
	}
		if( logger.isLogging( 112)) { 
			logger.exit( 112, "add"); //$NON-NLS-1$ 
		} 
    }


    /**
     * Removes the user from the backend by id and then deletes its descriptor, if it has one.
     */
    public void delete(User user) throws MemberNotFoundException, ConcurrentModificationException, DataBackendException {
	if( logger.isLogging( 112)) { 
		logger.entry( 112, "delete", "user: "+((Principal)user).toString()); //$NON-NLS-1$ //$NON-NLS-2$  
	} 
	try {
		// The descriptor is deleted only after this call returns, so a backend failure leaves the
		// descriptor in place.
		ejbRef().removeMember(MemberIdentifierFactory.getInstance(((Principal)user).getId(), null), true);
	        if ( user.getUserDescriptor() != null)
	            user.getUserDescriptor().delete();
	}
	catch ( DataBackendException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
	    throw e;
	}
	catch ( ConcurrentModificationException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
    	    throw e;
	}
	catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e); //$NON-NLS-1$
	    throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
	}
	catch (WMMException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);   //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
	}
	catch ( RemoteException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
	}
	if( logger.isLogging( 112)) { 
		logger.exit( 112, "delete"); //$NON-NLS-1$ 
	} 
    }
   
    

    /**
     * Same order as delete(User): backend removal first, then the group's descriptor.
     */
    public void delete( Group group) throws MemberNotFoundException, ConcurrentModificationException, DataBackendException {
	if( logger.isLogging( 112)) { 
		logger.entry( 112, "delete", "group: "+group.toString()); //$NON-NLS-1$ //$NON-NLS-2$  
	} 
	try {
		ejbRef().removeMember(MemberIdentifierFactory.getInstance(group.getId(), null), true);
	            if ( group.getUserDescriptor() != null)
	                group.getUserDescriptor().delete();

	}
	catch ( DataBackendException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
	    throw e;
	}
	catch ( ConcurrentModificationException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
    	    throw e;
	}
	catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e); //$NON-NLS-1$
	    throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
	}
	catch (WMMException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);   //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
	}
	catch ( RemoteException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "delete", e);  //$NON-NLS-1$
	    throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
	}
	if( logger.isLogging( 112)) { 
		logger.exit( 112, "delete"); //$NON-NLS-1$ 
	} 
    }
   

     
    /**
     * Reports whether the user is known to the backend, checking by id when one is set and
     * otherwise by a search on the template attribute; false is also returned when neither is set.
     */
    public boolean exists(User user) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "exists", "user: "+((Principal)user).toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
        }  
        boolean exists = false;
          
        try {
            // With an id, any WMMException from the lookup, including not found, is swallowed and
            // the result stays false; the translating catches further down therefore only see
            // failures from the search branch.
            if (((Principal)user).getId() != null) {
	            try {
	                // An empty attribute set is requested because only the presence of the member
	                // matters.
	                if ((ejbRef().getMember(MemberIdentifierFactory.getInstance(((Principal)user).getId(), null),
	                                StringSetFactory.getInstance())) != null) {
	                            exists = true;
	                }
	            }
	            catch (WMMException e) {
	                if( logger.isLogging( 112))
	                    logger.exit( 112, "exists", e); 
	            }
                
            }
            else 
            	// without an id, search for the template user attribute
            	
                if (user.get(userTemplateAttribute) != null) {
                    // Builds a search for members whose template attribute matches the user's
                    // value under condition code 0, the one that exists(Group) also uses.
                    AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(userTemplateAttribute);
                    attributeSearchCondition.addSearchCondition(
                            SearchConditionFactory.getInstance( (short)0, user.get(userTemplateAttribute)));
			            SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
            			searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
                        // Only the template attribute is requested back, since only the count of
                        // results is checked.
                        StringSet ss = StringSetFactory.getInstance();
                        ss.add(userTemplateAttribute);
                        // Searches members of type 0 only, the same type findUserById accepts.
                        MemberSet members = ejbRef().search(
                                (short)0,
                                searchCriteria, 
                                ss,
                                0,
                                1);
                         // Any hit counts as existing; the returned members are not otherwise
                         // inspected.
                         if (members.size() > 0) {
                            exists = true;
                         }
                 } 
                 else {
                     // Without an id or a template value there is nothing to look up, so the
                     // method returns false and logs why.
                     if( logger.isLogging( 112))
                         logger.text( 112, "exists", "Neither id nor "+userTemplateAttribute+" set.");  //$NON-NLS-1$ //$NON-NLS-2$
                 }
        }    
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new InvalidSearchCriteriaException( Messages.INVALID_SEARCH_CRITERIA_1, null, user, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e);  //$NON-NLS-1$
            throw e;
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "exists", exists); //$NON-NLS-1$ 
        }  
        return exists;
    }
    
   

     
    /**
     * Group counterpart of exists(User): by id when set, otherwise a search on
     * groupTemplateAttribute among members of type 1.
     */
    public boolean exists(Group group) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) { 
	        logger.entry( 112, "exists", "group: "+group.toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
        }  
        boolean exists = false;
          
        try {
            if (group.getId() != null) {
	            try {
	                if ((ejbRef().getMember(MemberIdentifierFactory.getInstance(group.getId(), null),
	                                StringSetFactory.getInstance())) != null) {
	                            exists = true;
	                }
	            }
	            catch (WMMException e) {
	                if( logger.isLogging( 112))
	                    logger.exit( 112, "exists", e); 
                }
            }
            else 
            	// without an id, search for the template group attribute
                if (group.get(groupTemplateAttribute) != null) {
                    AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(groupTemplateAttribute);
                    attributeSearchCondition.addSearchCondition(
                            SearchConditionFactory.getInstance( (short)0, group.get(groupTemplateAttribute)));
                    SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
                    searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
                        // Unlike the user variant, an empty attribute set is requested here.
                        MemberSet members = ejbRef().search(
                                (short)1,
                                searchCriteria, 
                                StringSetFactory.getInstance(),
                                0,
                                1);
                         if (members.size() > 0) {
                            exists = true;
                         }
                 }
                 else {
                     if( logger.isLogging( 112))
                         logger.text( 112, "exists", "Neither id nor "+groupTemplateAttribute+" set.");  //$NON-NLS-1$ //$NON-NLS-2$
                 }        
        }    
        catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch(com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new InvalidSearchCriteriaException( Messages.INVALID_SEARCH_CRITERIA_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch (DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e);   //$NON-NLS-1$
            throw e;
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "exists", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "exists", exists);  //$NON-NLS-1$ 
        }  
        return exists;
    }
    
   

    /**
     * Searches the attribute named by user.fbadefault.filter for the given value.
     */
    public List findUserByAttribute(String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException, SizeLimitExceededException {
	return findUserByAttribute( userFbaDefaultFilter, value);
    }

    /**
     * Returns users matching value in the named attribute; the name "id" in any case is treated as
     * a direct id lookup instead of a search.
     */
    public List findUserByAttribute(String name, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
	    boolean isLogging = logger.isLogging( 112);
        if( isLogging) {
        	logger.entry( 112, "findUserByAttribute", name + "=" + value);  //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Returned to the caller as a List, and stays empty when a search finds nothing.
        Vector result = new Vector();
        // The id path goes through findUserById, so an unknown id throws MemberNotFoundException
        // instead of giving an empty list.
        if ( name.equalsIgnoreCase("id")) { //$NON-NLS-1$
            User user = findUserById( value);
            if ( user != null)
                result.add( user);
        }
        else {
            try {
                AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(name);
	            // Searches use condition code 6 with the value as given, including "*" from
	            // findUserAll, while the exists methods use code 0.
	            SearchCondition cond = SearchConditionFactory.getInstance( (short)6, value);
			    attributeSearchCondition.addSearchCondition( cond);
			    SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
			    searchCriteria.addAttributeSearchConditions( attributeSearchCondition);
			    if (isLogging)
	            	logger.text( 112, "findUserByAttribute", "getuserBaseAttributes: "+getuserBaseAttributes);  //$NON-NLS-1$ //$NON-NLS-2$
                // Searches members of type 0 and asks for the user.minimum.attributes set for each
                // hit.
                MemberSet members = ejbRef().search(
                        (short)0,
                        searchCriteria, 
                        getuserBaseAttributes,
                        0,
                        0);
                // Every hit is wrapped as a User whose id and descriptor name are the hit's DN.
                convertPersons( members, result, getuserBaseAttributes);
                if (isLogging)
                	logger.text(112, "Results", "size: "+result.size());  //$NON-NLS-1$ //$NON-NLS-2$
            }
            catch( com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
		        if( isLogging)
		            logger.exit( 112, "findUserByAttribute", e);   //$NON-NLS-1$
                throw new InvalidSearchCriteriaException( Messages.INVALID_SEARCH_CRITERIA_1, null, e);
            }
            catch ( DataBackendException e) {
		        if( isLogging)
		            logger.exit( 112, "findUserByAttribute", e);    //$NON-NLS-1$
                throw e;
            }
            catch ( MaxResultsExceededException e) {
		        // A backend limit on results is reported as SizeLimitExceededException, letting
		        // callers tell it apart from other failures.
		        if( isLogging)
		            logger.exit( 112, "findUserByAttribute", e);  //$NON-NLS-1$
                throw new SizeLimitExceededException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
            catch (WMMException e) {
		        if( isLogging)
		            logger.exit( 112, "findUserByAttribute", e);   //$NON-NLS-1$
                // A naming-layer size limit wrapped inside a generic backend exception is also
                // mapped to SizeLimitExceededException; any other cause becomes
                // DataBackendException.
                if (((WsException)e).getCause() instanceof javax.naming.SizeLimitExceededException)
    				throw new SizeLimitExceededException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
   				else throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { ((Throwable)e).toString() }, e);
            }
            catch ( RemoteException e) {
		        if( isLogging)
		            logger.exit( 112, "findUserByAttribute", e);  //$NON-NLS-1$
                throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
        }
        if ( isLogging) {
        	// Example: 150 matching users are logged as "number of results: 150", while 20 or
        	// fewer are logged in full.
        	if ( result.size() > MAX_LOG_ENTRIES) {
        		logger.exit( 112, "findUserByAttribute", "number of results: "+result.size());  //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else {
        		logger.exit( 112, "findUserByAttribute", result);  //$NON-NLS-1$
        	}
        }
        return result;
    }


     /**
      * Searches the attribute named by group.fbadefault.filter for the given value.
      */
     public List findGroupByAttribute(String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
	     return findGroupByAttribute( groupFbaDefaultFilter, value);
     }

    /**
     * Group version of findUserByAttribute: the name "id" goes to findGroupById, and anything else
     * is searched among members of type 1.
     */
    public List findGroupByAttribute(String name, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
        if( logger.isLogging( 112)) {
        logger.entry( 112, "findGroupByAttribute", name + "=" + value);  //$NON-NLS-1$ //$NON-NLS-2$
        }
        List result = new Vector();
        if ( name.equalsIgnoreCase("id")) { //$NON-NLS-1$
            Group group = findGroupById( value);
            if ( group != null)
                result.add( group);
        }
        else {
            try {
                AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(name);
                attributeSearchCondition.addSearchCondition(
                        SearchConditionFactory.getInstance( (short)6, value));
                SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
                searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
                // Hits come back with groupMinimumAttributes, the same set findGroupById requests.
                MemberSet members = ejbRef().search(
                        (short)1, 
                        searchCriteria, 
                        groupMinimumAttributes,
                        0,
                        0);
                // Each hit becomes a Group keyed by its DN.
                convertGroups( members, result, groupMinimumAttributes);
            }
            catch( com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
                if( logger.isLogging( 112))
                    logger.exit( 112, "findGroupByAttribute", e);   //$NON-NLS-1$
                throw new InvalidSearchCriteriaException( Messages.INVALID_SEARCH_CRITERIA_1, null, e);
            }
            catch ( DataBackendException e) {
                if( logger.isLogging( 112))
                    logger.exit( 112, "findGroupByAttribute", e);  //$NON-NLS-1$
                throw e;
            }
            catch ( MaxResultsExceededException e) {
                if( logger.isLogging( 112))
                    logger.exit( 112, "findGroupByAttribute", e);  //$NON-NLS-1$
                throw new SizeLimitExceededException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
            catch (WMMException e) {
                if( logger.isLogging( 112))
                    logger.exit( 112, "findGroupByAttribute", e);   //$NON-NLS-1$
                // Same mapping as the user search: a naming size-limit cause becomes
                // SizeLimitExceededException.
                if (((WsException)e).getCause() instanceof javax.naming.SizeLimitExceededException)
                	throw new SizeLimitExceededException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
                else throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { ((Throwable)e).toString() }, e);
            }
            catch ( RemoteException e) {
                if( logger.isLogging( 112))
                    logger.exit( 112, "findGroupByAttribute", e);  //$NON-NLS-1$
                throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString()}, e);
            }
        }
        if( logger.isLogging( 112)) { 
        	// More than MAX_LOG_ENTRIES groups are logged by count only.
        	if ( result.size() > MAX_LOG_ENTRIES) {
        		logger.exit( 112, "findUserByAttribute", "number of results: "+result.size());  //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else {
        		logger.exit( 112, "findUserByAttribute", result);  //$NON-NLS-1$
        	}
        }
        return result;
    }

    /**
     * Checks the password against the backend, using the user's template attribute value as the
     * login name when present and getID() otherwise.
     */
    public boolean verifyPassword(User user, char[] aPassword) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // Every path through the try either assigns this or throws, so the initial true never
        // reaches the return.
        boolean verified = true; 
        
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "verifyPassword", "user: "+((Principal)user).toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
        	// take the template attribute instead of the supplied user id if it exists
        	Attributes attributes = ((BaseMember)((Principal)user).getMember()).getAttributes(); 
            // The template attribute is read from the member already loaded on the user; no
            // backend fetch happens first.
            Attribute uid = attributes.getAttribute(userTemplateAttribute);

            // A non-null result from checkPassword means the password was accepted; the char array
            // is turned into a String for the call.
            if ( uid != null)
        		verified = ((ejbRef().checkPassword((String)uid.getValue(), new String( aPassword), null,
        				emptyAttributes)) != null);
        	else
        		verified = ((ejbRef().checkPassword(user.getID(), new String( aPassword), null,
                            emptyAttributes)) != null);
        }
        catch( EntryNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "verifyPassword", e); //$NON-NLS-1$
            // An unknown login name is raised as a backend error rather than returned as false.
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch( PasswordCheckFailedException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "verifyPassword", e); //$NON-NLS-1$
            // A wrong password is the only failure that yields false instead of an exception.
            verified = false;
        }
        catch( MultipleEntriesFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "verifyPassword", e); //$NON-NLS-1$
            // A login name that matches several entries cannot be verified and is raised as a
            // backend error.
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch( NotImplementedException e) {  
            if( logger.isLogging( 112))
                logger.exit( 112, "verifyPassword", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch(WMMException e) { 
            if(logger.isLogging( 112))
                logger.exit( 112, "verifyPassword", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByAttribute", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "verifyPassword", verified);  //$NON-NLS-1$
        }
        return verified; 
    }



    /**
     * Lists the groups the user belongs to with the default group scope; findNestedGroupByUser
     * differs only in setting scope 1.
     */
    public List findGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findGroupByUser", "user: "+((Principal)user).toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
    	    // Null is passed as the second argument, and groups are returned with
    	    // groupMinimumAttributes.
    	    MemberSet members = ejbRef().getGroupsForMember(
                MemberIdentifierFactory.getInstance(((Principal)user).getId(), null),
                null,   
                groupScope, 
                groupMinimumAttributes);
            // Each returned member is wrapped as a Group without checking its type.
            convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e);  //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch(WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByUser", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
        	logger.exit( 112, "findGroupByUser", result); //$NON-NLS-1$
        } 
        return result;
    }
    
    /**
     * Same as findGroupByUser, but asks for the groups that contain the given group.
     */
    public List findGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findGroupByGroup");  //$NON-NLS-1$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
    	    MemberSet members = ejbRef().getGroupsForMember(
                MemberIdentifierFactory.getInstance(group.getId(), null),
                null,   
                groupScope, 
                groupMinimumAttributes);
            convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e);  //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch(WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findGroupByGroup", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "findGroupByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }

        
    /**
     * Like findGroupByUser, but with the membership scope set to 1 before the call.
     */
    public List findNestedGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException  {
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findNestedGroupByUser");  //$NON-NLS-1$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            // This scope value is the only difference from findGroupByUser.
            groupScope.setGroupMembershipScope((short)1);
    	    MemberSet members = ejbRef().getGroupsForMember(
                            MemberIdentifierFactory.getInstance(((Principal)user).getId(), null),
                            null,   
                            groupScope, 
                    groupMinimumAttributes);
            convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e); //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByUser", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findNestedGroupByUser", result);  //$NON-NLS-1$
        }
        return result;
    }
    

    /**
     * Lists members of the group with scope 1 and converts every returned member into a Group.
     */
    public List findNestedSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findNestedSubGroupsByGroup");  //$NON-NLS-1$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short)1);
            // Attribute names are mapped only for member type 1, set to groupMinimumAttributes.
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttributeMap.setAttributeNames((short)1, groupMinimumAttributes);
    	    MemberSet members = ejbRef().getGroupMembers(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            groupScope,
                            memberTypeAttributeMap); 
            // convertGroups does not look at member type, so each returned member is wrapped as a
            // Group.
            convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e); //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedSubGroupsByGroup", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findNestedSubGroupsByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }

    
    /**
     * Same call as findNestedGroupByUser, but for a group: groups containing it with scope 1.
     */
    public List findNestedGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException  {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findNestedGroupByGroup");  //$NON-NLS-1$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short)1);
    	    MemberSet members = ejbRef().getGroupsForMember(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            null,   
                            groupScope, 
                    groupMinimumAttributes);
		    convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e); //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedGroupByGroup", e); //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findNestedGroupByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }
    
  
    /**
     * Same as findNestedSubGroupByGroup except for membership scope 0.
     */
    public List findSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findSubGroupsByGroup");  //$NON-NLS-1$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            // Scope 0 is set explicitly here, while findGroupByUser and findMemberByGroup leave
            // the factory default.
            groupScope.setGroupMembershipScope((short)0);
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttributeMap.setAttributeNames((short)1, groupMinimumAttributes);
    	    MemberSet members = ejbRef().getGroupMembers(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            groupScope,
                            memberTypeAttributeMap); 
            convertGroups( members, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e); //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findSubGroupsByGroup", e); //$NON-NLS-1$
                throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findSubGroupsByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }


    /**
     * Writes pending membership changes and the group's attributes to the backend, then stores its
     * descriptor. Membership goes either as one full replacement or as separate remove and add
     * calls, depending on how many changes are pending.
     */
    public void sync(Group group) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
        if( logger.isLogging( 112)) {
	        logger.entry( 112, "sync", "group: "+group.toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }

        try {
	        // if more than half of the members changed, replace all members at once
		    if( group.hasMembershipChanged()) { 
			    // Integer division sets the threshold: with 10 members, 6 pending changes exceed
			    // 10/2=5 and trigger a full replace, while 5 do not; with one member, 1/2=0, so
			    // any change does.
			    if ( group.getMembers().size()/2 < group.getRemovedMembers().size() + 
					    group.getAddedMembers().size()) { 
                    // The full replacement sends every current member's id with flag 1, the same
                    // call add(Group) uses.
                    MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance(); 
                    for (Iterator i=group.getMembers().iterator(); i.hasNext();) {
                        Principal member = (Principal)i.next();
                        members.add(MemberIdentifierFactory.getInstance(member.getId(), null)); 
                    }
                    if( logger.isLogging( 112)) 
						if( members.size() > MAX_LOG_ENTRIES) {
			                logger.text( 112, "sync", "replacing group members: "+group.getMembers().size());  //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
		                    logger.text( 112, "sync", "replacing group members: "+group.getMembers());  //$NON-NLS-1$ //$NON-NLS-2$
						}
                    // On this path the removed and added collections are not touched, unlike the
                    // incremental path below.
                    ejbRef().assignMembersToGroup(MemberIdentifierFactory.getInstance(group.getId(), null), 
                            members, (short)1); 
                }
                else { 
                    // Identifiers of removed members are gathered first and sent in one unassign
                    // call.
                    MemberIdentifierSet members = MemberIdentifierSetFactory.getInstance(); 
                    if( logger.isLogging( 112)) 
						if( members.size() > MAX_LOG_ENTRIES) {
		                    logger.text( 112, "sync", "removing group members: "+group.getRemovedMembers().size());  //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
		                    logger.text( 112, "sync", "removing group members: "+group.getRemovedMembers());  //$NON-NLS-1$ //$NON-NLS-2$
						}
                    for(Iterator i = group.getRemovedMembers().iterator(); i.hasNext() ;) {
                        Principal member = (Principal)i.next();
                        members.add( MemberIdentifierFactory.getInstance(member.getId(), null)); 
                        // Each removed entry is dropped through its iterator once copied, emptying
                        // the collection it walks.
                        i.remove();
                    }
                    // The backend is skipped when nothing was removed.
                    if ( members.size() != 0) 
                        ejbRef().unassignMembersFromGroup(MemberIdentifierFactory.getInstance(group.getId(), null), 
                            members); 
                            
                    // A fresh set collects the added members, so no removed id is sent again.
                    members = MemberIdentifierSetFactory.getInstance(); 
                    if( logger.isLogging( 112)) 
						if( members.size() > MAX_LOG_ENTRIES) {
		                    logger.text( 112, "sync", "adding group members: "+group.getAddedMembers().size());  //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
		                    logger.text( 112, "sync", "adding group members: "+group.getAddedMembers());  //$NON-NLS-1$ //$NON-NLS-2$
						}
                    // Added entries are copied and then dropped through the iterator in the same
                    // way.
                    for(Iterator  i = group.getAddedMembers().iterator(); i.hasNext() ;) {
                        Principal member = (Principal)i.next();
                        members.add( MemberIdentifierFactory.getInstance(member.getId(), null)); 
                        i.remove();
                    }
                    
                    
                    // Incremental additions use flag 0, unlike the flag 1 of a full replacement.
                    if (members.size() != 0) 
                        ejbRef().assignMembersToGroup(MemberIdentifierFactory.getInstance(group.getId(), null), 
                            members, (short)0); 
                }
            }
            // remove the configured attributes before the update
            if (groupSyncRemoveAttributes.size() > 0) {
            	// The attributes are removed from the group's own member object, so they are also
            	// gone from the Group after this call.
            	for( int i = 0; i < groupSyncRemoveAttributes.size(); i++) {
            	    ((Attributes)group.getMember()).removeAttribute(groupSyncRemoveAttributes.get(i).toString());
            	}
            	if( logger.isLogging( 112))
            	    logger.entry( 112, "sync", "attributes for update: "+group.toString());  //$NON-NLS-1$ //$NON-NLS-2$            			
            }
                
		    // The attribute update follows any membership calls, so a failure here leaves the
		    // membership changes already sent.
		    ejbRef().updateMember(group.getMember());
	        
		    // The descriptor is stored only after the backend update succeeds.
		    group.getUserDescriptor().store(); 
		}
	catch ( DataBackendException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "sync", e);  //$NON-NLS-1$
	    throw e;
	}
        catch ( ConcurrentModificationException e) {
	    if( logger.isLogging( 112))
	        logger.exit( 112, "sync", e);  //$NON-NLS-1$
	    throw e;
	}
	    catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e); //$NON-NLS-1$
	        throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) { 
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e);  //$NON-NLS-1$
	        throw new AttributeNotDefinedException( Messages.ATTRIBUTE_NOT_DEFINED_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e);  //$NON-NLS-1$
	        throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e);  //$NON-NLS-1$
	        throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (WMMException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e);   //$NON-NLS-1$
	        throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
	        if( logger.isLogging( 112))
	            logger.exit( 112, "sync", e);  //$NON-NLS-1$
	        throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) { 
	        logger.exit( 112, "sync");  //$NON-NLS-1$
        } 
    }


    /**
     * Lists the group's members with scope 1 and wraps every one as a User with the
     * user.minimum.attributes set.
     */
    public List findNestedMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findNestedMemberByGroup", "group: "+group.toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short)1);
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            // Attribute names are mapped only for member type 0.
            memberTypeAttributeMap.setAttributeNames((short)0, getuserBaseAttributes);
    	    MemberSet members = ejbRef().getGroupMembers(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            groupScope,
                            memberTypeAttributeMap); 
            // Every returned member becomes a User, whatever its type.
            convertPersons( members, result, getuserBaseAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedMemberByGroup", e);  //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedMemberByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberGroupByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberGroupByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedMemberByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findNestedMemberByGroup", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findNestedMemberByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }

    
    /**
     * Returns the group's direct members as users followed by groups, fetched in two backend calls
     * with the default scope.
     */
    public List findMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "findMemberByGroup", "group: "+group.toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }
        Vector result = new Vector();
        try {
            GroupScope groupScope = GroupScopeFactory.getInstance();
                        
            // persons first 
            
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            // The first call maps member type 0 to the user.minimum.attributes set.
            memberTypeAttributeMap.setAttributeNames((short)0, getuserBaseAttributes);
    	    MemberSet persons = ejbRef().getGroupMembers(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            groupScope,
                            memberTypeAttributeMap); 
            // Whatever this call returns is wrapped as Users and placed ahead of the groups in the
            // result.
            convertPersons( persons, result, getuserBaseAttributes);
             
            // now groups
            
            MemberTypeAttributeMap memberTypeAttribMap = MemberTypeAttributeMapFactory.getInstance();
            // The second call maps member type 1 to groupMinimumAttributes.
            memberTypeAttribMap.setAttributeNames((short)1, groupMinimumAttributes);
    	    MemberSet groups = ejbRef().getGroupMembers(
                            MemberIdentifierFactory.getInstance(group.getId(), null),
                            groupScope,
                            memberTypeAttribMap); 
            // Whatever this call returns is wrapped as Groups and appended after the users.
            convertGroups( groups, result, groupMinimumAttributes);
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e);  //$NON-NLS-1$
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e); //$NON-NLS-1$
            throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e); //$NON-NLS-1$
            throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e); //$NON-NLS-1$
            throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e);   //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "findMemberByGroup", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if( logger.isLogging( 112)) {
        	logger.exit( 112, "findMemberByGroup", result);  //$NON-NLS-1$
        }
        return result;
    }
    

    /**
     * Removes the configured attributes from the user's member, sends the member to the backend,
     * then stores the user's descriptor.
     */
    public void sync(User user) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
        if( logger.isLogging( 112)) {
        	logger.entry( 112, "sync", "user: "+((Principal)user).toString());  //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            // remove the configured attributes before the update
            
            for( int i = 0; i < userSyncRemoveAttributes.size(); i++) {
            	((Attributes)((Principal)user).getMember()).removeAttribute(userSyncRemoveAttributes.get(i).toString());
            }
            if( logger.isLogging( 112))
            	logger.entry( 112, "sync", "attributes for update: "+((Principal)user).toString());  //$NON-NLS-1$ //$NON-NLS-2$
            
            // The member sent here is the one changed above, so the removed attributes are missing
            // from the User afterwards too.
            ejbRef().updateMember(((Principal)user).getMember());
            // The descriptor is stored only after the backend update succeeded.
            user.getUserDescriptor().store(); 
        }
        catch ( DataBackendException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
            throw e;
        }
        catch ( ConcurrentModificationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
            throw e;
        }
       	catch ( com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e); //$NON-NLS-1$
        	throw new MemberNotFoundException( Messages.MEMBER_NOT_FOUND_1, null, user, e);
       	}
       	catch ( com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
        	throw new AttributeNotDefinedException( Messages.ATTRIBUTE_NOT_DEFINED_1, null, user, e);
       	}
       	catch ( com.ibm.websphere.wmm.exception.SchemaViolationException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
        	throw new SchemaViolationException( Messages.SCHEMA_VIOLATION_1, null, user, e);
       	}
       	catch ( com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
        	throw new InvalidMemberIdException( Messages.MEMBERID_NOT_FOUND_1, null, user, e);
       	}
       	catch (WMMException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);   //$NON-NLS-1$
        	throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {((Throwable)e).toString()}, e);
       	}
       	catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "sync", e);  //$NON-NLS-1$
        	throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
       	}
       	if( logger.isLogging( 112)) { 
            logger.exit( 112, "sync");  //$NON-NLS-1$
       	} 
    }


    /**
     * Appends one User to result for each member, in iteration order, each keyed by the member's
     * DN.
     */
    protected void convertPersons( MemberSet members, List result, StringSet attributeSubset) throws DataBackendException {
        MemberIterator m = members.iterator();
        while( m.hasNext()) {
            Member member = m.next();
            // The DN serves as both the descriptor name and the principal id, matching what the
            // findById methods look up.
            String id = ((BaseMemberIdentifier)member.getMemberIdentifier()).getMemberDN();
            // Descriptor code 1 is the one the other user paths use; code 2 is used for groups.
            User user = new User( member, UserDescriptor.findOrCreate( id, 1), attributeSubset, id);
            result.add( user);
        }
    }


    /**
     * Group version of convertPersons using descriptor code 2; members are not checked for type.
     */
    protected void convertGroups( MemberSet members, List result, StringSet attributeSubset) throws DataBackendException {
        MemberIterator m = members.iterator();
        while( m.hasNext()) {
            Member member = m.next(); 
            String id = ((BaseMemberIdentifier)member.getMemberIdentifier()).getMemberDN();

            Group group = new Group( member, UserDescriptor.findOrCreate( id, 2),
                    attributeSubset, id);
            	result.add( group);
        }
    }

    /**
     * Adds each comma-separated token to the set, skipping any already present. Example:
     * "cn,uid,cn" adds cn and uid once each; tokens are not trimmed, so "cn, uid" yields " uid"
     * with a leading space, and a null csv adds nothing.
     */
    protected static void csvToCollection( StringSet collection, String csv) {
		if ( csv != null) {
		    StringTokenizer st = new StringTokenizer( csv, ",");
		    while( st.hasMoreTokens()) {
			    // Tokens are interned, so equal names read from different properties share one
			    // String instance.
			    String value = st.nextToken().intern();
			    if( ! collection.contains( value)) 
			        collection.add( value);
		    }
		}
    }

    /**
     * Same logic as the StringSet overload, used for the plain lists of sync attributes.
     */
    protected static void csvToCollection( Collection collection, String csv) {
		if ( csv != null) {
		    StringTokenizer st = new StringTokenizer( csv, ",");
		    while( st.hasMoreTokens()) {
			    String value = st.nextToken().intern();
			    if( ! collection.contains( value)) 
			        collection.add( value);
		    }
		}
    }
    
    /**
     * Returns the cached MemberService or looks up the home under ejbName and creates one; every
     * backend call in the class goes through here.
     */
    public MemberService ejbRef() throws DataBackendException {
        // The cached reference lets repeated calls reuse one service instead of a new lookup each
        // time.
        if (memberService != null) { return memberService; }
                
        try {
            if( logger.isLogging( 112)) 
                logger.entry( 112, "ejbRef");  //$NON-NLS-1$

            // Null is passed as the first argument, and the name comes from the static ejbName set
            // by init.
            MemberServiceHome msHome = (MemberServiceHome)Naming.lookup(null, ejbName);
            // If the lookup gives no home, nothing is created and null is returned, and the next
            // call tries the lookup again.
            if (msHome != null){
                memberService = msHome.create();
            }
            if( logger.isLogging( 112))  
                logger.exit( 112, "ejbRef", "MemberService: "+memberService);  //$NON-NLS-1$ //$NON-NLS-2$ 
            // The new service is cached on the instance, so later calls return on the first check.
            return memberService;
        }
        catch ( RemoteException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "ejbRef", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (CreateException e) {
            if( logger.isLogging( 112))
                logger.exit( 112, "ejbRef", e);  //$NON-NLS-1$
            throw new DataBackendException( Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

    }

    /**
     * Normalises an id before lookup: drops a leading "prefix/" that comes before the first '=',
     * then removes spaces that follow unescaped commas. Example: "realm/uid=jdoe, o=x" becomes
     * "uid=jdoe,o=x"; the id must not be null.
     */
    protected String prepareId(String id) {
        if( logger.isLogging( 112))  
           logger.entry( 112, "prepareId", id); //$NON-NLS-1$  
    
        // strip a leading prefix up to the first '/' unless that '/' belongs to the DN
            
        int pos = 0;
        // Example: in "uid=a/b,o=c" the '/' at index 5 comes after the '=' at index 3, so it is
        // part of the DN and stays; in "realm/jdoe" there is no '=', so the result is "jdoe".
        if ((pos = id.indexOf("/")) != -1) { //$NON-NLS-1$
            int eq = id.indexOf("="); //$NON-NLS-1$
            if (eq == -1 || pos < eq ) {
                id = id.substring(pos+1);
            }
        }

        String newId = null;        
        // remove the space after every unescaped comma
        
        int start = id.indexOf( ", "); //$NON-NLS-1$

        // Scanning starts at the first ", "; an id without one is returned unchanged.
        if (-1 != start) {
            StringBuffer buf = new StringBuffer(id);
            
            // The loop stops one short of the end, because each check reads the character after
            // start.
            while ( (start < buf.length()) && !((start+1) == buf.length()) ) {
                // Example: in "cn=a\, b, o=c" the comma at index 5 follows a backslash, so it is
                // skipped, while the space after the later comma is deleted, giving "cn=a\,
                // b,o=c".
                if ( 0<=(start-1) && '\\'==buf.charAt(start-1) ) {
                    start++;
                } else if (','==buf.charAt(start) && ' '==buf.charAt(start+1)) {
                    // start stays put after a deletion, so ",  " with several spaces loses all of
                    // them over successive passes.
                    buf.deleteCharAt(start+1);
                } else {
                    start++;
                }
            }
            
            newId = buf.toString();
        } else {
            newId = id;
        }

        if( logger.isLogging( 112)) 
            logger.exit( 112, "prepareId", newId);  //$NON-NLS-1$
        return newId;
    }
    
    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError with the same
     * message.
     */
    static Class class$(String className) {
        Class obj;
        try {
            obj = Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        return obj;
    }
}
