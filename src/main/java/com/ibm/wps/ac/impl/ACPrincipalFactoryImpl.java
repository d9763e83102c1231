/*
 * Factory service that turns names, object IDs, identifiables and user-management principals into
 * ACPrincipal objects. Each createPrincipal first reuses the principal of the current
 * access-control user context when it matches. Failing that, the four special object IDs map to
 * their dedicated virtual principals, and anything else gets a new principal:
 * ACPrincipalDefaultImpl when AccessControlDataManagement provides a GroupAccess,
 * ACPrincipalPumaImpl when it does not. The all-user-groups principal is created once per factory
 * and returned each time, while the xmlaccess scripting user is built fresh on every request.
 * Static tables map the special names to IDs and list the IDs that count as virtual.
 */
package com.ibm.wps.ac.impl;

import java.util.List;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.cache.AccessControlUserContextManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ac.ACPrincipalFactory;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ACPrincipalFactoryImpl extends Service implements ACPrincipalFactory
{
    /**
     * The logger is keyed by this class; its Class object is resolved through classForName and
     * cached in factoryImplClass.
     */
    private static Logger logger = LogManager.getLogManager().getLogger( ACPrincipalFactoryImpl.factoryImplClass == null ? ACPrincipalFactoryImpl.factoryImplClass = classForName( "com.ibm.wps.ac.impl.ACPrincipalFactoryImpl" ) : ACPrincipalFactoryImpl.factoryImplClass );

    /**
     * Built once in the constructor, so getAllUserGroups returns the same instance for the
     * factory's lifetime.
     */
    private ACPrincipal allUserGroupsPrincipal;
    /**
     * Used by createPrincipal(String); lookup is case-sensitive, so "anonymous portal user" maps
     * to ANONYMOUS_USER while "Anonymous Portal User" finds nothing and is treated as an ordinary
     * name.
     */
    static Map name2OID;
    static
    {
        name2OID = new HashMap( 32 );
        name2OID.put( ACPrincipalBaseImpl.ANONYMOUS_USER_NAME, ObjectIDConstants.ANONYMOUS_USER );
        name2OID.put( ACPrincipalBaseImpl.ALL_AUTHENTICATED_USERS_NAME, ObjectIDConstants.ALL_AUTHENTICATED_USERS );
        name2OID.put( ACPrincipalBaseImpl.ALL_USER_GROUPS_NAME, ObjectIDConstants.ALL_USER_GROUPS );
        name2OID.put( ACPrincipalBaseImpl.XML_ACCESS_SCRIPTING_USER_NAME, ObjectIDConstants.XML_ACCESS_SCRIPTING_USER );
    }

    /**
     * Read by isVirtualPrincipal; holds the same four IDs that name2OID maps to.
     */
    private static Set VIRTUAL_PRINCIPAL_OIDS;

    
    static
    {
        VIRTUAL_PRINCIPAL_OIDS = new HashSet( Arrays.asList(
            new ObjectID[] {
                ObjectIDConstants.ALL_AUTHENTICATED_USERS,
                ObjectIDConstants.ALL_USER_GROUPS,
                ObjectIDConstants.ANONYMOUS_USER,
                ObjectIDConstants.XML_ACCESS_SCRIPTING_USER
            } ) );
    }

    public ACPrincipalFactoryImpl() 
    {
        this.allUserGroupsPrincipal = (ACPrincipal) new ACPrincipalAllUserGroupsImpl();
    }



    /**
     * Resolution order: context principal matched by name ignoring case, then the special-name
     * map, then a new principal. principalType is cast to ResourceType, so any other ObjectType
     * subtype throws ClassCastException.
     */
    public ACPrincipal createPrincipal( String uniqueName, ObjectType principalType ) throws AuthorizationDataException
    {
        if( logger.isLogging(111) )
        {
            logger.entry( 111, "createPrincipal", uniqueName, principalType );
        }

        ACPrincipal result = getPrincipalFromContext( uniqueName );
        
        if( result != null )
        {
            // A context hit returns before the exit trace, so the trace shows only the entry for
            // this case.
            return result;
        }

        // Only the four special names yield an ID here; any other name, including one that differs
        // only in case, goes on to build a regular principal.
        ObjectID principalID = (ObjectID) ACPrincipalFactoryImpl.name2OID.get( uniqueName );

        if ( principalID == null )
        {
            // Whether a GroupAccess exists decides the implementation: without one the name and
            // type go to ACPrincipalPumaImpl, with one to the descriptor-backed
            // ACPrincipalDefaultImpl.
            if ( AccessControlDataManagement.getGroupAccess() == null )
            {
                result = new ACPrincipalPumaImpl( uniqueName, (ResourceType) principalType );
            }
            else
            {
                result = new ACPrincipalDefaultImpl( uniqueName, (ResourceType) principalType );
            }
        }
        else
        {
            if (ObjectIDConstants.ANONYMOUS_USER.equals( principalID ))
            {
                result = getAnonymousUser();
            }
            else if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals( principalID ))
            {
                result = getAllAuthenticatedUserGroup();
            }
            else if (ObjectIDConstants.ALL_USER_GROUPS.equals( principalID ))
            {
                result = getAllUserGroups();
            }
            else if (ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals( principalID ))
            {
                result = getXmlAccessScriptingUser( ObjectIDConstants.XML_ACCESS_SCRIPTING_USER);
            }
        }

        if( logger.isLogging(111) )
        {
            logger.exit( 111, "createPrincipal", result );
        }

        return result;
    }


    /**
     * The special IDs are tested before the GroupAccess check, so they never reach either backend
     * implementation.
     */
    public ACPrincipal createPrincipal( ObjectID principalID ) throws AuthorizationDataException
    {
        if( logger.isLogging(111) )
        {
            logger.entry( 111, "createPrincipal", principalID );
        }

        ACPrincipal result = getPrincipalFromContext( principalID );
        
        if( result != null )
        {
            return result;
        }

        if ( principalID == null )
        {
            // A null ID yields the anonymous user, obtained through the access control rather than
            // this factory's own getter.
            result = ACManager.getAccessControl().getAnonymousUser();
        }
        else
        {
            if (ObjectIDConstants.ANONYMOUS_USER.equals( principalID ))
            {
                result = getAnonymousUser();
            }
            else if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals( principalID ))
            {
                result = getAllAuthenticatedUserGroup();
            }
            else if (ObjectIDConstants.ALL_USER_GROUPS.equals( principalID ))
            {
                result = getAllUserGroups();
            }
            else if (ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals( principalID ))
            {
                result = getXmlAccessScriptingUser( ObjectIDConstants.XML_ACCESS_SCRIPTING_USER );
            }
            else if ( AccessControlDataManagement.getGroupAccess() == null )
            {
                result = new ACPrincipalPumaImpl( principalID );
            }
            else
            {
                result = new ACPrincipalDefaultImpl( principalID );
            }
        }

        if( logger.isLogging(111) )
        {
            logger.exit( 111, "createPrincipal", result );
        }

        return result;
    }

    /**
     * Delegates by object ID, so an Identifiable passes through the same context, special-ID and
     * backend steps.
     */
    public ACPrincipal createPrincipal( Identifiable identifiable ) throws AuthorizationDataException
    {
        return createPrincipal( identifiable.getObjectID() );
    }

    /**
     * Unlike the other overloads this declares no checked exception; it builds new principals only
     * through ACPrincipalPumaImpl(principal).
     */
    public ACPrincipal createPrincipal( Principal principal )
    {
    	// The trace level is read once and reused for the entry, text and exit records.
    	boolean tracing = logger.isLogging(111);
        if( tracing )
        {
            logger.entry( 111, "createPrincipal", principal );
        }

        ACPrincipal result = getPrincipalFromContext( principal );
        
        if( result != null )
        {
            return result;
        }

        if ( principal == null )
        {
            result = ACManager.getAccessControl().getAnonymousUser();
        }
        else
        {
            if (ObjectIDConstants.ANONYMOUS_USER.equals( principal.getObjectID() ))
            {
                result = getAnonymousUser();
            }
            else if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals( principal.getObjectID() ))
            {
                result = getAllAuthenticatedUserGroup();
            }
            else if (ObjectIDConstants.ALL_USER_GROUPS.equals( principal.getObjectID() ))
            {
                result = getAllUserGroups();
            }
            else if (ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals( principal.getObjectID() ))
            {
                result = getXmlAccessScriptingUser ( ObjectIDConstants.XML_ACCESS_SCRIPTING_USER );
            }
            else
            {
            	// For a User, a principal stored earlier as a private credential on its JAAS
            	// Subject is reused, but only when exactly one ACPrincipal credential is present;
            	// zero or two such credentials both fall through to a new principal.
            	if (principal instanceof User) {
            		Subject subject = ((User) principal).getSubject();
            		if (subject != null) {
            			if( tracing )
            			{
            				logger.text( 111, "createPrincipal", "Reusing principal from subject");
            			}
            			// getPrivateCredentials(Class) returns only the credentials of that class;
            			// the Class object is cached in acPrincipalClass on first use.
            			Object[] temp = subject.getPrivateCredentials( ACPrincipalFactoryImpl.acPrincipalClass == null? ACPrincipalFactoryImpl.acPrincipalClass = classForName( "com.ibm.wps.ac.ACPrincipal" ) : ACPrincipalFactoryImpl.acPrincipalClass ).toArray();
            			if (temp.length == 1) {
            				result = (ACPrincipal) temp[0];
            			}
            		}            		
            	}
            	if (result == null) {
		            result = new ACPrincipalPumaImpl( principal );		            	
            	}
            }
        }

        if( tracing )
        {
            logger.exit( 111, "createPrincipal", result );
        }
        return result;
    }

    public ACPrincipal getAllAuthenticatedUserGroup()
    {
        return ACPrincipalAllAuthenticatedImpl.getACPrincipalAllAuthenticatedImpl();
    }

    public ACPrincipal getAnonymousUser()
    {
        return ACPrincipalAnonymousUserImpl.getACPrincipalAllAuthenticatedImpl();
    }
    
    /**
     * The all internal users group is a Puma group, so it is created like any other principal.
     */
    public ACPrincipal getAllInternalUserGroup()
    {
        return createGroup(ObjectIDConstants.ALL_INTERNAL_USERS);
    }

    /**
     * The all external users group is a Puma group too.
     */
    public ACPrincipal getAllExternalUserGroup()
    {
        return createGroup(ObjectIDConstants.ALL_EXTERNAL_USERS);
    }

    /**
     * Turns the checked AuthorizationDataException into an unchecked IllegalStateException, since
     * the group getters declare none.
     */
    private ACPrincipal createGroup(ObjectID groupID)
    {
        try
        {
            return createPrincipal(groupID);
        }
        catch (AuthorizationDataException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The special groups: the anonymous user, all authenticated users and all user groups.
     */
    public List getVirtualPrincipals()
    {
        // Lists three principals; the xmlaccess scripting user is not included here, although
        // isVirtualPrincipal counts its ID as virtual.
        return Arrays.asList(new ACPrincipal[] { getAnonymousUser(), getAllAuthenticatedUserGroup(), getAllUserGroups() });
    }

    public ACPrincipal getAllUserGroups()
    {
        return this.allUserGroupsPrincipal;
    }
    
    public ACPrincipal getXmlAccessScriptingUser( ObjectID userID )
    {
        // A new instance on every call, carrying the given ID.
        return new ACPrincipalXmlAccessScriptingUserImpl( userID );
    }

    /**
     * Applies two tests in order: whether the object ID is in VIRTUAL_PRINCIPAL_OIDS, then whether
     * the object implements VirtualACPrincipal; a null principal gives false.
     */
    public boolean isVirtualPrincipal( ACPrincipal principal ) 
    {
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, "isVirtualPrincipal", principal );
        }
    
        if (principal == null)
        {
            if( logger.isLogging( 111 ) )
            {
                logger.exit( 111, "isVirtualPrincipal", (Boolean.FALSE + " (was null)") );
            }
            
            return false;                  
        }
        
        if (VIRTUAL_PRINCIPAL_OIDS.contains( principal.getObjectID() ))
        {
            if( logger.isLogging( 111 ) )
            {
                logger.exit( 111, "isVirtualPrincipal", (Boolean.TRUE + " (OID check)") );
            }
            
            return true;                  
        }
            
        if ( principal instanceof com.ibm.wps.ac.impl.VirtualACPrincipal )
        {
            if( logger.isLogging( 111 ) )
            {
                logger.exit( 111, "isVirtualPrincipal", (Boolean.TRUE + " (VirtualACPrincipal)") );
            }
            
            return true;                  
        }
        
        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "isVirtualPrincipal", "false" );
        }
        
        return false;
    }
    
    
    
    /**
     * Matches the context principal by name ignoring case, so "Editors" matches a context
     * principal named "editors".
     */
    private ACPrincipal getPrincipalFromContext( String name )
    {
        if( name == null )
        {
            return null;
        }

        AccessControlUserContextImpl ctx = AccessControlUserContextManager.get();

        // A null context means there is no current principal to reuse, and the lookup reports no
        // match.
        if( ctx != null )
        {
            ACPrincipal p = ctx.getPrincipal();

            if( p.getName().equalsIgnoreCase( name ) )
            {
                if( logger.isLogging( 111 ) )
                {
                    logger.exit( 111, "getPrincipalFromContext", "From context: " + name + ":" + p );
                }
   
                return p;
            }
        }

        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "getPrincipalFromContext", "no match." );
        }
        
        return null;
    }

    /**
     * Matches by the principal's object ID, not by its name.
     */
    private ACPrincipal getPrincipalFromContext( com.ibm.portal.puma.Principal pumaPrincipal )
    {
        if( pumaPrincipal == null )
        {
            return null;
        }
        
        return getPrincipalFromContext( pumaPrincipal.getObjectID() );
    }

    private ACPrincipal getPrincipalFromContext( ObjectID principalID )
    {
        if( principalID == null )
        {
            return null;
        }

        AccessControlUserContextImpl ctx = AccessControlUserContextManager.get();

        if( ctx != null )
        {
            ACPrincipal p = ctx.getPrincipal();

            // Requires an exact object ID match, unlike the name variant, which ignores case.
            if( p.getObjectID().equals( principalID ) )
            {
                if( logger.isLogging( 111 ) )
                {
                    logger.exit( 111, "getPrincipalFromContext", "From context: " + principalID + ":" + p );
                }

                return p;
            }
        }

        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "getPrincipalFromContext", "no match." );
        }

        return null;
    }

    /**
     * Both init variants run the superclass init first and then the shared property hook.
     */
    protected void init( ServletConfig aConfig, Properties aProperties )
                    throws Exception
    {
        super.init( aConfig, aProperties );
        init( aProperties );
    }

    protected void init( ServletContext aContext, Properties aProperties )
                    throws Exception
    {
        super.init( aContext, aProperties );
        init( aProperties );
    }

    /**
     * Property hook called by both init variants; it does nothing in this class.
     */
    protected void init( Properties props ) throws Exception
    {
    }

    /**
     * Class objects resolved through classForName on first use and reused afterwards.
     */
    static Class factoryImplClass;
    static Class acPrincipalClass;
    
    static Class classForName( String className )
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError, so the static initialisers that
            // call this need no checked-exception handling.
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
