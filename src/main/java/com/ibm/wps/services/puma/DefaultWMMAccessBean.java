/*
 * Each public method except init() obtains a MemberService through ejbRef() and forwards its
 * arguments to the same-named service method without change, returning the service's result.
 * init() must run first: it reads /config/accessbean.properties from the classpath, takes the JNDI
 * name from the wmm_jndi_name key or falls back to ejb/MemberServiceHome, and then calls ejbRef()
 * once so the service is created early. ejbRef() looks up and creates the service on its first
 * successful call and reuses it afterwards, using a volatile flag checked before and inside a
 * lock. Service exceptions reach callers unchanged; only a CreateException from creating the
 * service is turned into a RemoteException.
 */
package com.ibm.wps.services.puma;

import com.ibm.websphere.wmm.MemberService;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.websphere.wmm.objects.MemberServiceLocalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.naming.Naming;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.ejb.CreateException;

/**
 * Holds one MemberService reference per instance. Instances are otherwise independent, but
 * ejbRef() locks on a shared string constant, so the first-use setup of separate instances runs
 * one at a time.
 */
public class DefaultWMMAccessBean implements WMMAccessBean
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Used only for trace text in ejbRef() and init(), and each call is guarded by isLogging so
     * the message string is built only when that level is enabled.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DefaultWMMAccessBean.class);

    /**
     * The property set.
     */
    protected Properties iProps = null;

    // Predefined property names
    private final static String WMM_JNDI_NAME = "wmm_jndi_name";

    // Property defaults
	private final static String WMM_DEFAULT_JNDI_NAME = "ejb/MemberServiceHome";
	/**
	 * Set only by init() and null until then; ejbRef() looks up whatever value it holds at that
	 * moment. Example: a properties file containing wmm_jndi_name=ejb/Other makes it ejb/Other,
	 * and a file without that key makes it ejb/MemberServiceHome.
	 */
	private String iJNDIName = null;

	// The backend WMM EJB
	private MemberService iMemberService = null;
	/**
	 * Set once a lookup finishes without exception, even if no service was created. It is volatile
	 * so the unlocked first check in ejbRef() sees the write made inside the lock, and after that
	 * no thread takes the lock again.
	 */
	private volatile boolean iInitialized = false;

 	//---------------------------------------------------
	// INTERFACE METHODS
	//---------------------------------------------------

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void assignMembersToGroup( MemberIdentifier groupID,
	                             MemberIdentifierSet memberIDSet,
	                             short memberType )
		    throws RemoteException, WMMException
	{
        // Like every operation below, this gets the service through ejbRef() first, so a call on
        // an instance whose earlier create failed starts a fresh lookup; any exception from the
        // service reaches the caller unchanged.
        ejbRef().assignMembersToGroup( groupID, memberIDSet, memberType );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void assignMemberToGroup( MemberIdentifier groupID,
	                            MemberIdentifier memberID )
		    throws RemoteException, WMMException
	{
        // Single-member form of the call above; each invocation makes exactly one service call,
        // with no batching or retry in this class.
        ejbRef().assignMemberToGroup( groupID, memberID );
	}
	
 	/**
	 * 
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public MemberIdentifierList getAncestorIdentifiers( MemberIdentifier memberID,
	                                         short ancestorID_ReturnType,
	                                         short returnedAncestorType )
		    throws RemoteException, WMMException
	{
		// Both short arguments go to the service as given, with no range check here.
		return ejbRef().getAncestorIdentifiers( memberID,
                                                             ancestorID_ReturnType,
                                                             returnedAncestorType );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void createAttributeDefinition( AttributeDefinition attributeDefinition,
                                      String attributeName )
		    throws RemoteException, WMMException
	{
        ejbRef().createAttributeDefinition( attributeDefinition, attributeName );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void createLookAsideAttributeDefinition( AttributeDefinition attributeDefinition )
		    throws RemoteException, WMMException
	{
        ejbRef().createLookAsideAttributeDefinition( attributeDefinition );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public MemberIdentifier createMember( Member member )
		    throws RemoteException, WMMException
	{
		// Returns the identifier produced by the service, unmodified.
		return ejbRef().createMember( member );
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public AttributeDefinition getAttributeDefinition( String attributeName, String lookasideType )
		   throws RemoteException, WMMException
	{
		return ejbRef().getAttributeDefinition( attributeName, lookasideType);
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public AttributeDefinitionSet getAttributeDefinitions( short memberTypes, String lookasideTypes)
		    throws RemoteException, WMMException
	{
		return ejbRef().getAttributeDefinitions( memberTypes, lookasideTypes);
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public String getExternalDN( MemberIdentifier memberID)
		    throws RemoteException, WMMException
	{
		return ejbRef().getExternalDN( memberID);
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void removeMember(MemberIdentifier memberID, boolean removeSubtree)
		    throws RemoteException, WMMException
	{
        // removeSubtree is passed straight through, so the service alone decides what is removed.
        ejbRef().removeMember(memberID, removeSubtree);
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public MemberIdentifier renameMember(MemberIdentifier memberID, String newRDNValue)
		    throws RemoteException, WMMException
	{
        // The returned identifier comes from the service; the memberID argument itself is not
        // changed here.
        return ejbRef().renameMember( memberID, newRDNValue );
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void unassignMemberFromGroup( MemberIdentifier groupID, MemberIdentifier memberID )
		    throws RemoteException, WMMException
	{
        ejbRef().unassignMemberFromGroup( groupID, memberID );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public void unassignMembersFromGroup( MemberIdentifier groupID, MemberIdentifierSet memberIDSet )
		    throws RemoteException, WMMException
	{
        ejbRef().unassignMembersFromGroup( groupID, memberIDSet );
	}
	
	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.EntryNotFoundException 
	 * @exception com.ibm.websphere.wmm.exception.PasswordCheckFailedException 
	 * @exception com.ibm.websphere.wmm.exception.MultipleEntriesFoundException 
     * @exception com.ibm.websphere.wmm.exception.NotImplementedException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes, String context)
		   throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException
	{		
		// All five arguments, including the password, go straight to the service, and its specific
		// failures such as PasswordCheckFailedException propagate with their own types.
		return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes, context);
	}
	
	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.EntryNotFoundException 
	 * @exception com.ibm.websphere.wmm.exception.PasswordCheckFailedException 
	 * @exception com.ibm.websphere.wmm.exception.MultipleEntriesFoundException 
     * @exception com.ibm.websphere.wmm.exception.NotImplementedException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)
		   throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException
	{		
		// Calls the service's four-argument checkPassword rather than the overload above with a
		// null context.
		return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes);
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public MemberSet search( short memberType, SearchCriteria searchCriteria, StringSet requestedAttributeSet, 
							 int maxSearchTime, int maxSearchResults )
		    throws WMMException, RemoteException
    {
		// Unpaged search returning a MemberSet; maxSearchTime and maxSearchResults are forwarded
		// without defaults or bounds applied here.
		return  ejbRef().search( memberType, searchCriteria, requestedAttributeSet, 
								 maxSearchTime, maxSearchResults );
    }
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public SearchResponseControl searchAgain( PageControl pageControl )
		    throws RemoteException, WMMException
	{
        // Takes a PageControl, the type the paged search overload further down also accepts, and
        // returns the service's SearchResponseControl as is.
        return ejbRef().searchAgain( pageControl );
    }

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberIdentifier updateMember( Member member ) throws WMMException, RemoteException
	{
		return ejbRef().updateMember( member );
	}
	
	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
    public StringSet getAttributeDatatypes( String attributeName )
		   throws RemoteException, WMMException
	{
		return ejbRef().getAttributeDatatypes( attributeName );
	}
	

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberIdentifierSet getDescendantIdentifiers( MemberIdentifier branchBaseID, short branchSearchScope, 
														 short memberTypeToSearchFor, short[] returnedMemberTypes )
		    throws RemoteException, WMMException
	{
		// The short[] of returned member types is passed by reference; this method makes no copy
		// of it.
		return 
			ejbRef().getDescendantIdentifiers( branchBaseID, branchSearchScope, memberTypeToSearchFor, returnedMemberTypes );
	}
	

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public StringSet getLookAsideAttributeDatatypes()
		   throws RemoteException, WMMException
	{
		return ejbRef().getLookAsideAttributeDatatypes();
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberIdentifierSet getGroupIdentifiersForMember( MemberIdentifier memberID, MemberIdentifier groupBaseID,
													  GroupScope groupSearchScope, short groupType )
		    throws RemoteException, WMMException
	{
		return ejbRef().getGroupIdentifiersForMember( memberID, groupBaseID, groupSearchScope, groupType);
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberIdentifierSet getGroupMemberIdentifiers( MemberIdentifier groupID, GroupScope groupBranchScope, 
														  short memberIDReturnType, short[] memberTypeList )
		    throws RemoteException, WMMException
	{
		return 
			ejbRef().getGroupMemberIdentifiers( groupID, groupBranchScope, memberIDReturnType, memberTypeList );
	}
	
 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberSet getGroupMembers( MemberIdentifier groupID, GroupScope groupExpansionScope, 
										  MemberTypeAttributeMap requestedMemberTypeAttributePairs )
		    throws RemoteException, WMMException
	{
		// Three-argument form; the four-argument overload further down adds a MemberIdentifierSet
		// filter.
		return 
			ejbRef().getGroupMembers( groupID, groupExpansionScope, requestedMemberTypeAttributePairs );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberSet getGroupsForMember( MemberIdentifier memberID, MemberIdentifier groupBaseID,
										 GroupScope groupBranchSearchScope, StringSet requestedAttributeNames )
		    throws RemoteException, WMMException
	{
		// This overload takes a groupBaseID; the later overload takes a filter set in its place.
		return 
			ejbRef().getGroupsForMember( memberID, groupBaseID, groupBranchSearchScope, requestedAttributeNames );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public Member getPersonByAccountName( String loginID_Attr, String attributeValue, StringSet requestedAttributes )
		    throws RemoteException, WMMException
	{
		return ejbRef().getPersonByAccountName( loginID_Attr, attributeValue, requestedAttributes );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public boolean isMemberInGroup( MemberIdentifier groupID, MemberIdentifier memberID, GroupScope groupBranchSearchScope )
		    throws RemoteException, WMMException
	{
		// Returns the service's boolean directly; errors reach the caller as exceptions from the
		// service.
		return ejbRef().isMemberInGroup( groupID, memberID, groupBranchSearchScope );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberIdentifier moveMember( MemberIdentifier memberIDToMove, MemberIdentifier destinationRealmID ) 
		    throws RemoteException, WMMException
	{
		return ejbRef().moveMember( memberIDToMove, destinationRealmID );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */

	public MemberList getMembers(short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet,
							   String requestPoolContextName, SortControl sortControl)
		   throws RemoteException, WMMException
	{
		// getMembers has four overloads: the two that take a SortControl return a MemberList, and
		// the other two return a MemberSet.
		return ejbRef().getMembers(memberType, memberIDSet, requestedAttributeSet,
									  requestPoolContextName, sortControl );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberList getMembersRecursively(MemberIdentifier groupID, String recursionAttributeName,
			 								   StringSet requestedAttributes, int maxReturnedMembers)
			throws RemoteException, WMMException
	{
		// maxReturnedMembers is forwarded unchanged, so any limit is applied by the service.
		return ejbRef().getMembersRecursively( groupID, recursionAttributeName, requestedAttributes, maxReturnedMembers );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public Member getMember(MemberIdentifier memberID, StringSet requestedAttributeSet)
		   throws RemoteException, WMMException
	{
		return ejbRef().getMember(memberID, requestedAttributeSet);
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public Member getMember(MemberIdentifier memberID, StringSet requestedAttributeSet, String requestPoolContextName)
		   throws RemoteException, WMMException
	{
		// Adds requestPoolContextName to the two-argument getMember above.
		return ejbRef().getMember(memberID, requestedAttributeSet, requestPoolContextName);
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberSet getMembers( short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet, 
											 String requestPoolContextName)
		   throws RemoteException, WMMException
	{
		return ejbRef().getMembers( memberType, memberIDSet, requestedAttributeSet, requestPoolContextName );
	}


 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberList getMembers(short memberType, MemberIdentifierSet memberIDSet, 
										 StringSet requestedAttributeSet, SortControl sortControl)
		   throws RemoteException, WMMException
	{
		return ejbRef().getMembers(memberType, memberIDSet, requestedAttributeSet, sortControl );
	}

 	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public MemberSet getMembers( short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet)
		   throws RemoteException, WMMException
	{
		return ejbRef().getMembers( memberType, memberIDSet, requestedAttributeSet );
	}

	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	public SearchResponseControl search(short memberType, SearchCriteria searchCriteria, 
															   SortControl sortControl,
															   PageControl pageControl, 
															   StringSet requestedAttributeSet, 
															   int maxSearchTime, 
															   int maxSearchResults) 
			throws RemoteException, WMMException
	{
		// Paged and sorted search; unlike the MemberSet-returning search overloads, it returns a
		// SearchResponseControl, the same type searchAgain returns.
		return ejbRef().search( memberType, searchCriteria, sortControl, pageControl, 
							requestedAttributeSet, maxSearchTime, maxSearchResults );
	} 

	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public Member getPersonByAccountName(String accountName, String realmName, 
			StringSet requestedAttributes, String context)
				throws RemoteException, WMMException
	{
		return ejbRef().getPersonByAccountName(accountName, realmName, requestedAttributes, context);
	}

	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public MemberIdentifier getMemberIdentifier(String externalDN) throws RemoteException, WMMException
	{
		return ejbRef().getMemberIdentifier(externalDN);
	}

	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public ConfigurationData getConfigurationData() throws RemoteException, WMMException
	{
		return ejbRef().getConfigurationData();
	}
	
	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public MemberSet getGroupMembers( MemberIdentifier groupID, GroupScope groupSearchScope, 
											 MemberIdentifierSet filterSet, 
											 MemberTypeAttributeMap attributesToReturn )
									throws RemoteException, WMMException
	{
		return ejbRef().getGroupMembers(groupID, groupSearchScope, filterSet, attributesToReturn);
	}
	
	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public MemberSet getGroupsForMember( MemberIdentifier memberID, GroupScope groupSearchScope, 
												 MemberIdentifierSet filterSet,
												 StringSet attributeNames)
								throws RemoteException, WMMException

	{
		return ejbRef().getGroupsForMember(memberID, groupSearchScope, filterSet, attributeNames);
	}

	/**
	 *
     * @exception java.rmi.RemoteException 
     * @exception com.ibm.websphere.wmm.exception.WMMException 
	 */
	
	public MemberSet search( short memberType, StringSet requestedAttributeSet, String requestPoolContextName, 
									StringSet searchAttributeNames, int maxSearchTime, int maxSearchResults )
					throws WMMException, RemoteException
	{
		// Third search overload, taking a request pool context name and search attribute names
		// instead of a SearchCriteria.
		return ejbRef().search(memberType, requestedAttributeSet, requestPoolContextName, searchAttributeNames,
									maxSearchTime, maxSearchResults );
	}
	
	/**
	 * The certificate chain array goes to the service unchanged, and the two certificate-mapping
	 * exceptions propagate with their own types, alongside RemoteException and WMMException.
	 */
	public Member mapCertificate( X509Certificate[] certChain, StringSet requestedAttributeSet )
			throws RemoteException, CertificateMapNotSupportedException, CertificateMapFailedException, WMMException
	{
		return ejbRef().mapCertificate( certChain, requestedAttributeSet );
	}

	/**
	 * Looks up and creates the MemberService on first use and returns the same instance
	 * afterwards. It may return null when the lookup yields null or an object of neither home
	 * type.
	 */
	protected MemberService ejbRef() throws RemoteException
	{
		// The unlocked check lets calls after setup skip the lock. The lock object is a string
		// literal, which Java interns, so it is shared by every instance of this class and by any
		// other code that locks the same literal.
		if ( !iInitialized ) synchronized ( WMM_DEFAULT_JNDI_NAME )
		{
			// Checked again inside the lock because another thread may have finished setup while
			// this one waited; without this check a second service would be created.
			if ( !iInitialized )
			{
        		if ( logger.isLogging( 112 ) )
            		logger.text( 112, "ejbRef", "looking up " + iJNDIName );
				try
				{
					Object msHome = null;
					// Uses iJNDIName as init() left it, which is still null if init() has not run.
					// Any exception here other than CreateException passes up with iInitialized
					// still false, so the next call tries again.
					msHome = Naming.lookup( null, iJNDIName );
        			if ( logger.isLogging( 112 ) )
            			logger.text( 112, "ejbRef", "found home " + msHome );
					// A null home skips creation and leaves iMemberService null.
					if ( msHome != null )
					{
						// The remote home type is tested first. An object that is neither home
						// type also leaves iMemberService null.
						if ( msHome instanceof MemberServiceHome )
							iMemberService = ((MemberServiceHome)msHome).create();
						else if ( msHome instanceof MemberServiceLocalHome )
							iMemberService = ((MemberServiceLocalHome)msHome).create();
					}
					// Reached even when no service was created, so a null result is kept and
					// returned by later calls with no further lookup. This line is skipped when
					// create() throws, so that failure is retried on the next call.
					iInitialized = true;
				}
				catch ( CreateException ce )
				{
					// The error is printed and passed to the caller as a RemoteException.
					ce.printStackTrace();
					// Turns the create failure into the RemoteException that ejbRef() declares,
					// with the CreateException kept as its cause; iInitialized stays false.
					throw new RemoteException( "MemberService create failed", ce );
				}
			}
		}
		// Read after the volatile flag, so a thread that saw iInitialized as true also sees the
		// service assigned before it was set.
		return iMemberService;
	}


	/**
	 * Must run before the delegating methods because it is the only place iJNDIName is set. It
	 * catches every exception, prints it and returns normally, so the caller gets no failure
	 * signal. A second call reloads the properties but does not repeat the lookup once ejbRef()
	 * has succeeded.
	 */
	public void init()
	{
		try
		{
			// The leading slash resolves the path from the classpath root; the call returns null
			// when the resource is absent.
			InputStream is = getClass().getResourceAsStream( "/config/accessbean.properties" );
			iProps = new Properties();
			try
			{
				// With a null stream, Properties.load throws NullPointerException; the finally
				// block then skips close, the generic catch below prints the exception, and
				// iJNDIName stays null.
				iProps.load( is );
			}
			finally
			{
				// Runs whether or not load succeeds; the null check covers the missing-resource
				// case.
				if ( is != null ) is.close();
			}
        	if ( logger.isLogging( 112 ) )
            	logger.text( 112, "init", "accessbean properties: " + iProps );
			// Falls back to ejb/MemberServiceHome only when the wmm_jndi_name key is absent from
			// the loaded file.
			iJNDIName = iProps.getProperty( WMM_JNDI_NAME, WMM_DEFAULT_JNDI_NAME );

			// Does the lookup now so failures appear during init. The returned service is
			// discarded here, and each operation fetches it again through ejbRef().
			ejbRef();
		}
		catch ( RemoteException re )
		{
            // A RemoteException from ejbRef(), including a wrapped CreateException, is printed and
            // swallowed; because iInitialized is still false, the next delegating call retries the
            // lookup.
            re.printStackTrace();
		}
		catch ( Exception e )
		{
            // Catches everything else, including an IOException from load and the
            // NullPointerException for a missing resource.
            e.printStackTrace();
		}
	}

}
