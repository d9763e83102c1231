/*
 * Manages portal users and groups through a WMM access bean while keeping lookups, searches and
 * new members inside the directory nodes of a realm. The constructor reads the realm registry from
 * the WMM configuration; if a registry is found, realm logic is switched on and the realm ids are
 * cached, and if not, the realm-only public methods refuse to run. Most operations take the realm
 * from the current virtual portal mapping and resolve it to a set of WMM node DNs. They pass that
 * set as search bases or as the node argument of membership queries. getMemberByDN checks fetched
 * members with a case-insensitive DN suffix match against the same nodes. Results become User and
 * Group objects through the superclass converters, and WMM and remote exceptions are rethrown as
 * the portal's own exception types, with entry and exit tracing around each call.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.RealmDeterminationException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.registry.Realms;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.cache.PumaCacheManager;
import com.ibm.wps.services.puma.strategy.OidMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Relies on ejbRef, pumaSettings, iUserHome and helpers such as prepareId, getMemberIdentifier,
 * getUniqueMemberID, mergeListToStringSet, convertGroups and convertPersons, which are not
 * declared here and so come from AbstractURManager; only the realm state below is kept by this
 * class.
 */
public class RealmAwareURManager extends AbstractURManager implements RealmAwareUserManagement
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
			"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Shared by all instances; most trace calls below first ask isLogging so message strings are
	 * only built when tracing is active.
	 */
	protected static final Logger logger = LogManager.getLogManager().getLogger(RealmAwareURManager.class);
	/**
	 * Realm ids read once at construction. It stays null when the configuration holds no realm
	 * registry, and retrieveRealms only ever hands out copies of it.
	 */
	private ArrayList definedRealms;
    /**
     * Realm registry taken from the WMM configuration; it supplies the node DNs per realm and type
     * code, the realm delimiters and the default realm id. It is null when no registry is
     * configured.
     */
    private Realms realmInfo;
    
    /**
     * Becomes true only after both the registry and its realm id list were read; the realm-only
     * public methods test it before touching realmInfo.
     */
    private boolean realmsEnabled = false;


    /**
     * The superclass receives the collaborators first, so ejbRef is set by the time initRealms
     * asks it for the configuration; any backend failure there makes the constructor itself fail.
     */
    public RealmAwareURManager(WMMAccessBean ejbRef, PrincipalDescriptorInternalHome iUserHome, PumaCacheManager pumaCacheManager, PumaSettings pumaSettings, OidMapping aStrategy)
            throws DataBackendException
    {
        super(iUserHome, pumaCacheManager, ejbRef, pumaSettings, aStrategy);
        initRealms();
    }
    
    /**
     * Loads the realm registry from the access bean's configuration data and derives the enabled
     * flag and realm id list from it. A null configuration is an error, while a configuration
     * without a registry is the normal realms-disabled case and returns quietly.
     */
    private void initRealms() throws DataBackendException
    {
        // Tracing is checked once and the flag is reused for the entry and for every exit path of
        // this method.
        boolean isLogging = logger.isLogging(111);
        
        if (isLogging)
            logger.entry(111, "initRealms");
        
        // Initialised to null so it is definitely assigned before the try block reads it.
        ConfigurationData confData = null;
        
        try {
        	confData = this.ejbRef.getConfigurationData();

			// A missing configuration is treated as an error rather than as realms-disabled, so
			// construction fails instead of running without realm information.
			if (confData == null)
			{
				throw new RealmDeterminationException(Messages.CONFIGURATION_DATA_NULL_ERROR_0);
			}
			else
			{
			    // The registry is read from the configuration entry keyed WMMUR; the cast expects
			    // that entry to hold a Realms object.
			    this.realmInfo = (Realms) confData.getValue("WMMUR");
			    
			    if (this.realmInfo == null)
			    {
			        if (isLogging)
			            logger.exit(112, "initRealms", new Object[] {"no realms enabled!!!"});
			        
			        // Returning here leaves realmsEnabled false and definedRealms null, which is
			        // the realms-disabled state that the public realm methods test for.
			        return;
			    }
			    else
			    {
                    String[] realms = this.realmInfo.getRealmIds();
                    
                    // Copying Arrays.asList into a new ArrayList gives a resizable list of its
                    // own, independent of the registry's array, which retrieveRealms can clone.
                    this.definedRealms = new ArrayList(Arrays.asList(realms));
                    
                    this.realmsEnabled = true;
			    }
			   
			}
		} catch (WMMException e) {
			
            if (isLogging)
                logger.exit(112, "initRealms", e);

			// WMM failures are wrapped with their text as the message argument and kept as the
			// cause.
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
		} catch (DataBackendException e) {
            if (isLogging)
                logger.exit(112, "initRealms", e);
			// Already the portal's exception type, so it passes through with only the exit trace
			// added.
			throw e;
		} catch (RemoteException e) {
            if (isLogging)
                logger.exit(112, "initRealms", e);
			// Remote call failures of the bean are wrapped the same way as WMM failures.
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
		}
        
            
        if (isLogging)
            logger.exit(112, "initRealms", new Object[] { this.realmInfo, this.definedRealms });
    }
    
    /**
     * Lets callers check up front whether the realm-only methods, which otherwise throw
     * UnsupportedOperationException, can be used.
     */
    public boolean isRealmLogicEnabled()
    {
        return this.realmsEnabled;
    }
    
    /**
     * Resolves the nodes of the current virtual portal's realm with the default type code 4; the
     * in-realm checks, searches and membership queries of this class use this form.
     */
    private StringSet getWMMNodes() throws DataBackendException
    {
        return this.getWMMNodes((short) 4);
    }

    /**
     * Resolves the current realm name and asks the registry for its node DNs under the given type
     * code, copying them into a WMM StringSet. A realm the registry does not know (null array) and
     * a realm with no nodes (empty array) both end in RealmDeterminationException, so a normal
     * return always holds at least one node.
     */
    private StringSet getWMMNodes(short type) throws DataBackendException
    {
        boolean isLogging = logger.isLogging(111);
        
        if (isLogging)
            logger.entry(112, "getWMMNodes", new Short(type));
        
        // The realm comes from VirtualPortalMapping, so the same call can yield different nodes
        // depending on the current virtual portal.
        String realmName = this.getRealmName();
        
        try {

			String[] wmmNodes = this.realmInfo.getWMMNodes(realmName, type);
			
			if (wmmNodes == null)
			{
				if (isLogging)
					logger.text(112, "getWMMNodes", new StringBuffer().append("realm: ").append(realmName).append(" does not exist").toString());
				
				// Unknown realm: the realm name is passed as the message argument so the error
				// names it.
				throw new RealmDeterminationException(Messages.REALM_NOT_DEFINED_1, new Object[] { realmName });
			}
			
			if (wmmNodes.length == 0)
			{
				if (isLogging)
					logger.text(112, "getWMMNodes", "no WMM nodes for realm defined - returning emty list therefore");

				// An empty node list is rejected as well, so callers never have to cope with an
				// empty set of search bases.
				throw new RealmDeterminationException(Messages.NO_WMM_NODES_FOR_REALM_1, new Object[] { realmName});
			}
			else
			{
			    // A fresh set is filled from the array; add later takes whatever its iterator
			    // yields first as the default parent node.
			    StringSet stringSet = StringSetFactory.getInstance();
			    
			    for (int i = 0; i < wmmNodes.length; ++i)
			        stringSet.add(wmmNodes[i]);
			    
			    if (isLogging)
		            logger.exit(112, "getWMMNodes", stringSet);
			    
			    return stringSet;
			}
			

		} catch (WMMException e) {
			
            if (isLogging)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
		}
    }

    /**
     * Same resolution for a realm given by name instead of the current one, with type code 4.
     */
    private StringSet getWMMNodes(String realmName) throws DataBackendException
    {
        return this.getWMMNodes(realmName, (short) 4);
    }
    /**
     * Counterpart of getWMMNodes(short) for a caller-supplied realm name. It applies the same null
     * and empty checks, so an unknown name or a realm without nodes throws
     * RealmDeterminationException rather than returning an empty set.
     */
    private StringSet getWMMNodes(String realmName, short type) throws DataBackendException
    {
        boolean isLogging = logger.isLogging(111);
        
        if (isLogging)
            logger.entry(112, "getWMMNodes", new Object[] { new Short(type), realmName });
        
        try {

			String[] wmmNodes = this.realmInfo.getWMMNodes(realmName, type);
			
			if (wmmNodes == null)
			{
				if (isLogging)
					logger.text(112, "getWMMNodes", new StringBuffer().append("realm: ").append(realmName).append(" does not exist").toString());
				
				throw new RealmDeterminationException(Messages.REALM_NOT_DEFINED_1, new Object[] { realmName });
			}
			
			if (wmmNodes.length == 0)
			{
				if (isLogging)
					logger.text(112, "getWMMNodes", "no WMM nodes for realm defined - returning emty list therefore");

				throw new RealmDeterminationException(Messages.NO_WMM_NODES_FOR_REALM_1, new Object[] { realmName});
			}
			else
			{
			    StringSet stringSet = StringSetFactory.getInstance();
			    
			    for (int i = 0; i < wmmNodes.length; ++i)
			        stringSet.add(wmmNodes[i]);
			    
			    if (isLogging)
		            logger.exit(112, "getWMMNodes", stringSet);
			    
			    return stringSet;
			}
			

		} catch (WMMException e) {
			
            if (isLogging)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
		}
    }

    /**
     * Wraps each node DN of the current realm in its own MemberIdentifier; the membership queries
     * pass this set as the node argument of getGroupsForMember and getGroupMembers.
     */
    private MemberIdentifierSet getWMMNodeIdentifierSet() throws DataBackendException
    {
        MemberIdentifierSet memberSet = MemberIdentifierSetFactory.getInstance();
        StringIterator i = this.getWMMNodes().iterator();
        
        while (i.hasNext())
        {
            // A new identifier per DN, since each one is added to the set as a separate element.
            MemberIdentifier memberIden = MemberIdentifierFactory.getInstance();
            memberIden.setMemberDN(i.next());
            memberSet.add(memberIden);
        }
        
        return memberSet;
    }

    /**
     * Returns the registry's delimiter for the named realm. With realm logic off it throws
     * UnsupportedOperationException before realmInfo is used; WMM errors from the registry become
     * DataBackendException.
     */
    public String getDelimiterForRealm(String realm) throws DataBackendException
    {
      boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "getDelimiterForRealm", new Object[] { realm });
    						      
    
	    if (!this.realmsEnabled)
	    {
			if (logger.isLogging(112))
				logger.exit(112, "getDelimiterForRealm", "Realms not enabled: ");
	            
			throw new UnsupportedOperationException("Realms are not enabled");
	    }
	    
	    String realmDelimiter = null;
	    try
        {
            realmDelimiter = this.realmInfo.getDelimiter(realm);
        }
        catch (WMMException e)
        {
			if (logger.isLogging(112))
				logger.exit(112, "getDelimiterForRealm", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        };
    
        if (tracing)
            logger.exit(112, "getDelimiterForRealm", new Object[] { realmDelimiter });
        return realmDelimiter;
    }

    /**
     * Returns the registry's default realm id; with realm logic off it throws
     * UnsupportedOperationException, and WMM errors become DataBackendException. This path writes
     * no entry or success trace.
     */
    public String retrieveDefaultRealm() throws DataBackendException
    {
        if (!this.realmsEnabled)
        {
			if (logger.isLogging(112))
				logger.exit(112, "retrieveDefaultRealm", "Realms not enabled: ");
            
			throw new UnsupportedOperationException("Realms are not enabled");
        }
        
        String defaultRealm = null;
        try
        {
            defaultRealm = this.realmInfo.getDefaultRealmId();
            return defaultRealm;
        }
        catch (WMMException e)
        {
			if (logger.isLogging(112))
				logger.exit(112, "retrieveDefaultRealm", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

    }
    
    /**
     * Returns a shallow copy of the realm ids, so callers may add or remove entries without
     * changing definedRealms; the copy holds the same String instances.
     */
    public List retrieveRealms() throws DataBackendException
    {
        if (!this.realmsEnabled)
        {
			if (logger.isLogging(112))
				logger.exit(112, "retrieveRealms", "Realms not enabled: ");
	            
			throw new UnsupportedOperationException("Realms are not enabled");
        }
        else
        {
            return (List) this.definedRealms.clone();
        }
    }
    
    /**
     * Searches groups whose named attribute matches the value, using the named realm's nodes as
     * search bases. groupMinimumAttributes is both the attribute set requested from the backend
     * and the set convertGroups builds the Group objects from.
     */
    public List findGroupByAttributeAndRealm(String name, String value, String realmName) throws InvalidSearchCriteriaException, MemberNotFoundException,
            InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException, RealmDeterminationException
    {
        boolean tracing = logger.isLogging(112);
        
        if (tracing)
            logger.entry(112, "findGroupByAttributeAndRealm", new StringBuffer().append(name).append("=").append(value).append(" realmName= ").append(realmName).toString());
        
        // Result list filled by convertGroups and returned to the caller as it is.
        List result = new Vector();

        // Node resolution runs before the try block, so a RealmDeterminationException for an
        // unknown or node-less realm reaches the caller without passing through the handlers
        // below.
        StringSet wmmNodes = this.getWMMNodes(realmName);
        
        try
        {
        	AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(name);
            // Condition code 6 is applied to the raw value; the value is handed over without any
            // escaping or rewriting.
            attributeSearchCondition.addSearchCondition(SearchConditionFactory.getInstance((short) 6, value));
            
            SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
            searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
            // The realm's node DNs become the search bases, which is what limits this search to
            // one realm.
            searchCriteria.setSearchBases(wmmNodes);

            MemberSet members = this.ejbRef.search((short) 1, searchCriteria, this.pumaSettings.groupMinimumAttributes, 0, 0);

            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e)
        {
            if (tracing)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

            // The WMM search-criteria exception is mapped onto the portal exception of the same
            // name with no message arguments.
            throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1,null, e);
        }
        catch (DataBackendException e)
        {
            if (tracing)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

            throw e;
        }
        catch (MaxResultsExceededException e)
        {
            if (tracing)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

            // A result overrun reported directly by WMM becomes the portal
            // SizeLimitExceededException.
            throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
        }
        catch (WMMException e)
        {
            if (tracing)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

            // The directory can also report a size limit as the cause of a generic WMMException;
            // checking the cause maps that case to the same SizeLimitExceededException, and all
            // other WMM errors become DataBackendException.
            if (e.getCause() instanceof javax.naming.SizeLimitExceededException)
                throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
            else
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);

        }
        catch (RemoteException e)
        {
            if (tracing)
                logger.exit(112, "findGroupByAttributeAndRealm", e);

            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (tracing)
        {
            // More than 20 results are traced only by count, for example 35 groups log number of
            // results: 35; up to 20 are traced in full.
            if (result.size() > 20)
                logger.exit(112, "findGroupByAttributeAndRealm", new StringBuffer().append("number of results: ").append(result.size()).toString());
            else
                logger.exit(112, "findGroupByAttributeAndRealm", result);                
        }
        
        return result;
    }

    /**
     * Tells whether a DN names a user inside a realm. With realm logic off only a null realm is
     * accepted and answered true without any lookup. With it on, getMemberByDN is asked for the
     * given realm, and a null member (DN outside that realm) or a WMM MemberNotFoundException
     * yields false. A null realm with realm logic on makes getMemberByDN use the current realm and
     * throw DataBackendException for a DN outside it instead of returning false.
     */
    public boolean existsUserInRealm(String aDN, String aRealm) throws DataBackendException, InvalidMemberIdException, SchemaViolationException
    {
        boolean result = false;
        boolean isLogging = logger.isLogging(112);
        

        if (isLogging)
            logger.entry(112, "existsUserInRealm", new Object[] {aDN, aRealm});
            
        if (!this.realmsEnabled)
        {
            // No realm to test, so the answer is true without contacting the backend; this return
            // skips the exit trace.
            if (aRealm == null)
                return true;
            else
            {
                logger.text(100, "existsUserInRealm", new StringBuffer().append("existsUserInRealm called although realm logic disabled with realm: ").append(aRealm).toString());
                // A concrete realm cannot be answered while realms are disabled, so the call is
                // refused instead of guessed.
                throw new UnsupportedOperationException("When realm logic is disabled no realm queries can be made!");
            }
        }
        else
        {

            try
            {
                // Type code 0 must match the returned member's type; otherwise getMemberByDN
                // throws and the call ends in a DataBackendException rather than false.
                Member member = this.getMemberByDN(aDN, (short) 0, this.pumaSettings.getuserBaseAttributes, aRealm);

                if (member != null)
                    result = true;
            }
            catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
            {
                // A DN the directory does not know is treated as absent and leaves result false.
                if (isLogging)
                    logger.text(112, "existsUserInRealm", "DN does not exit in realm");
            }
            catch (WMMException e)
            {
                if (isLogging)
                    logger.exit(112, "existsUserInRealm", e);
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
            catch (RemoteException e)
            {
                if (isLogging)
                    logger.exit(112, "existsUserInRealm", e);
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
        }
        if (isLogging)
            logger.exit(112, "existsUserInRealm", result);

        return result;


    }
    
    /**
     * Supplies the configured groupFbaDefaultFilter as attribute name, so callers only provide the
     * value and the realm.
     */
    public List findGroupByAttributeAndRealm(String value, String realmName) throws InvalidSearchCriteriaException, MemberNotFoundException,
    InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException, RealmDeterminationException 
    {
        return this.findGroupByAttributeAndRealm(this.pumaSettings.groupFbaDefaultFilter, value, realmName);
    }

    /**
     * Fetches a group by DN inside the current realm (null realm argument). A DN outside the
     * realm's nodes or of another member type ends in DataBackendException from getMemberByDN,
     * while a DN unknown to the directory ends in MemberNotFoundException.
     */
    public Group findGroupById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findGroupById", id);
            
        // When stacktraceFindGroupById is set, a new Exception is logged only so that its stack
        // trace shows who called this method; nothing is thrown.
        if (this.pumaSettings.stacktraceFindGroupById && logger.isLogging(112))
            logger.text(112, "findGroupById", "Identifying findGroupById caller!", new Exception("Identifying findGroupById caller!"));
        
        Group group = null;
        
        try
        {
            Member member = this.getMemberByDN(id, (short) 1, this.pumaSettings.groupMinimumAttributes, null);
            
            // A member of another type is reported as not found, with the requested id as message
            // argument.
            if (member != null && member.getMemberType() != 1)
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[] { id });
            
            // Conversion uses the same groupMinimumAttributes set that was fetched for the member.
            group = this.convertGroup(member, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            // Each WMM exception is mapped onto the portal exception of the same name, keeping the
            // WMM one as cause; the other lookup methods follow the same pattern.
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null , e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupById", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findGroupById", group);

        return group;
    }

    /**
     * User counterpart of findGroupById with type code 0. It fetches and converts with
     * userBaseAttributes, a different settings field from the getuserBaseAttributes set used by
     * existsUserInRealm and the user searches.
     */
    public User findUserById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        boolean isLogging = logger.isLogging(112);
        
        if (isLogging)
        {
            logger.entry(112, "findUserById", id);
            
            // The caller stack trace is only produced when tracing is on as well as
            // stacktraceFindUserById being set.
            if (this.pumaSettings.stacktraceFindUserById)
                logger.text(112, "findUserById", "Identifying findGroupById caller!", new Exception("Identifying findUserById caller!"));
        }
        
        User user = null;
        
        try
        {
            // Null realm argument: the member must lie under a node of the current realm or
            // getMemberByDN throws DataBackendException.
            Member member = this.getMemberByDN(id, (short) 0, this.pumaSettings.userBaseAttributes, null);

            if (member != null && member.getMemberType() != 0)
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[] { id });
            
            user = this.convertPerson(member, this.pumaSettings.userBaseAttributes);
        }
        catch (DataBackendException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null , e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, e);
        }
        catch (WMMException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (isLogging)
                logger.exit(112, "findUserById", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (isLogging)
            logger.exit(112, "findUserById", user);

        return user;
    }

  /**
   * Creates a group in WMM and links it to a portal descriptor. It moves a cn value to the
   * configured template attribute when needed, fixes the member's identifier or parent, creates
   * the member, stores the backend id in the descriptor and on the group, and fires the created
   * event. WMM exceptions are mapped onto the portal exceptions of the same name with the group
   * attached.
   */
  public void add(Group group) throws MemberAlreadyExistsException,
			MissingMandatoryAttributeException, AttributeNotDefinedException,
			MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, ConcurrentModificationException,
			DataBackendException {
		if (logger.isLogging(112))
			logger.entry(112, "add", new StringBuffer().append("group: ")
					.append(group.toString()).toString());

		if (group == null) {
			throw new IllegalArgumentException("Group is null");
		}

		try {
			// rename the "cn" short id to the configured template attribute
			Attributes attributes = group.getMember().getAttributes();
			// Both attributes are read before any change, so the decision below sees the caller's
			// original attributes.
			Attribute cn = attributes.getAttribute("cn");
			Attribute pid = attributes
					.getAttribute(pumaSettings.groupTemplateAttribute);

			// Template attribute present: the attributes stay as given, cn included. Only cn
			// present: its value moves to the template attribute, for example with template
			// attribute x, cn=staff becomes x=staff and cn is removed. Neither present: rejected.
			if (pid == null && cn == null) {
				throw new IllegalArgumentException("No short id provided");
			} else if (pid == null && cn != null) {
				attributes.addAttribute(AttributeFactory.getInstance(
						pumaSettings.groupTemplateAttribute, cn.getValue()));
				attributes.removeAttribute("cn");
			}

			if (logger.isLogging(112))
				logger.text(112, "add", new StringBuffer()
						.append("adapted attributes: ")
						.append(group.getMember().getAttributes().toString())
						.toString());

			// An explicit id becomes the member identifier and any given parent is left unchecked;
			// only when no id is set is a given parent tested against the current realm.
			if (group.getId() != null)
				group.getMember().setMemberIdentifier(
						this.getMemberIdentifier(group.getId()));
			else if (group.getMember().getParentMemberIdentifier() != null) {
				// The parent DN must end with one of the current realm's nodes, compared
				// case-insensitively, or the group is rejected before anything is created in the
				// directory.
				if (!this.validForRealm(group.getMember()
						.getParentMemberIdentifier().getMemberDN())) {
					if (logger.isLogging(112))
						logger.text(
								100,
								"getMemberByDN()",
								"not contained in realm",
								new Object[] { group.getMember()
										.getParentMemberIdentifier()
										.getMemberDN() });

					// The message argument is the rejected parent DN and the group is attached to
					// the exception.
					throw new SchemaViolationException(
							Messages.INVALID_SEARCH_CRITERIA_1,
							new Object[] { group.getMember()
									.getParentMemberIdentifier().getMemberDN() },
							group);
				}
			} else {
				// if no ParentDN is specified - add new group to first known
				// WMM base group
				String parentDN = this.getWMMNodes((short) 1)
						.iterator().next();
				// getWMMNodes throws for an empty node list, so next() above always yields a DN;
				// type code 1 is used here where add(User) uses 0.
				group.getMember().setParentMemberIdentifier(
						this.getMemberIdentifier(parentDN));
			}

			// From here on the id the backend assigned is used for the descriptor, the group id
			// and the trace, not the caller's id.
			String id = this.getUniqueMemberID(this.ejbRef.createMember(group
					.getMember()));

			if (logger.isLogging(112))
				logger.text(112, "add", new StringBuffer()
						.append("unique identifier: ").append(id).toString());

			// the UserDescriptor may already be set
			UserDescriptor memberGroupDescriptor = group
					.getUserDescriptor();
			// A missing descriptor is found or created under type code 2 (add(User) uses 1); an
			// existing one is renamed to the backend id and stored.
			if (memberGroupDescriptor == null) {
				memberGroupDescriptor = new UserDescriptor(this.iUserHome
						.findOrCreate(id, 2));
				group.setUserDescriptor(memberGroupDescriptor);
			} else {
				memberGroupDescriptor.setName(id);
				memberGroupDescriptor.store();
			}

			// update DN in group object
			if (group.getId() == null) {
				try {
					// A PrincipalUpdateException while setting the id is swallowed; the group
					// still counts as added and the event still fires.
					group.setId(id);
				} catch (PrincipalUpdateException e) {
					// ignored
				}
			} else if (!group.getId().equalsIgnoreCase(id)) {
				// A caller-supplied DN that differs from the backend's beyond letter case is only
				// traced; the group keeps the caller's id.
				if (logger.isLogging(112))
					logger.text(
							112,
							"add",
							new StringBuffer().append("DN\u00b4s are different: DN='")
									.append(group.getId()).append(
											"' WMM DN= '").append(id).append(
											"'").toString());
			}

			// The created event fires only after the descriptor and id have been updated, so
			// listeners see the stored values.
			this.pumaSettings.groupManagementEvent.created(group);
		} catch (DataBackendException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			// group.getId() can still be null here for a group added without an explicit DN, so
			// the message argument may be null.
			throw new MemberAlreadyExistsException(
					Messages.MEMBER_ALREADY_EXISTS_1,
					new Object[] { group.getId() }, group, e);
		} catch (com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			// The missing attribute is not known at this point, so an empty string fills the
			// message argument.
			throw new MissingMandatoryAttributeException(
					Messages.MISSING_MANDATORY_ATTRIBUTE_1, new Object[] { "" },
					group, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new AttributeNotDefinedException(
					Messages.ATTRIBUTE_NOT_DEFINED_1, new Object[] { "" },
					group, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1,
					new Object[] { "" }, group, e);
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,
					new Object[] { group.getId() }, group, e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new InvalidMemberIdException(
					Messages.MEMBERID_NOT_FOUND_1,
					new Object[] { group.getId() }, group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
					new Object[] { e.toString() }, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
					new Object[] { e.toString() }, e);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "add");
		}
	}

    /**
     * Creates a user in WMM in the same steps as add(Group), with uid moved to
     * userTemplateAttribute, type code 0 for the default parent node and descriptor type code 1.
     * Unlike add(Group), the user id is updated before the descriptor is handled.
     */
    public void add(User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException,
    AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException
	{
		if (logger.isLogging(112))
			logger.entry(112, "add", new StringBuffer().append("user: ").append(
					user.toString()).toString());

		if (user == null) {
			throw new IllegalArgumentException("User is null");
		}

		try {
			// rename the "uid" short id to the configured template attribute
			Attributes attributes = user.getMember().getAttributes();
			Attribute uid = attributes.getAttribute("uid");
			Attribute pid = attributes
					.getAttribute(pumaSettings.userTemplateAttribute);

			// Same three cases as for groups: template attribute present keeps all attributes,
			// only uid present moves its value to the template attribute and removes uid, neither
			// present is rejected.
			if (pid == null && uid == null) {
				throw new IllegalArgumentException("No short id provided");
			} else if (pid == null && uid != null) {
				attributes.addAttribute(AttributeFactory.getInstance(
						pumaSettings.userTemplateAttribute, uid.getValue()));
				attributes.removeAttribute("uid");
			}

			if (logger.isLogging(112))
				logger.text(112, "add", new StringBuffer()
						.append("adapted attributes: ")
						.append(user.getMember().getAttributes().toString())
						.toString());

			// With an explicit id the parent is not checked against the realm; only a parent given
			// without an id is validated.
			if (user.getId() != null)
				user.getMember().setMemberIdentifier(
						this.getMemberIdentifier(user.getId()));
			else if (user.getMember().getParentMemberIdentifier() != null) {
				// The parent DN must end with a node of the current realm, compared
				// case-insensitively, or the user is rejected with SchemaViolationException before
				// creation.
				if (!this.validForRealm(user.getMember()
						.getParentMemberIdentifier().getMemberDN())) {
					if (logger.isLogging(112))
						logger.text(
								100,
								"getMemberByDN()",
								"not contained in realm",
								new Object[] { user.getMember()
										.getParentMemberIdentifier()
										.getMemberDN() });
					throw new SchemaViolationException(
							Messages.INVALID_SEARCH_CRITERIA_1,
							new Object[] { user.getMember()
									.getParentMemberIdentifier().getMemberDN() },
							user);
				}
			} else {
				// if no ParentDN is specified - add new user to first known WMM
				// base group
				String parentDN = this.getWMMNodes((short) 0)
						.iterator().next();
				user.getMember().setParentMemberIdentifier(
						this.getMemberIdentifier(parentDN));
			}

			// Everything after this point uses the backend's id, including the descriptor name and
			// the id set on a user that had none.
			String id = this.getUniqueMemberID(this.ejbRef.createMember(user
					.getMember()));

			if (logger.isLogging(112))
				logger.text(112, "add", new StringBuffer()
						.append("unique iddentifier: ").append(id).toString());

			// update DN in person object

			if (user.getId() == null) {
				try {
					// As for groups, a failure to set the id is ignored and the add still
					// completes.
					user.setId(id);
				} catch (PrincipalUpdateException e) {
					// ignored
				}
			} else if (!user.getId().equalsIgnoreCase(id)) {
				// A differing DN is traced only; the user object keeps the caller's id.
				if (logger.isLogging(112))
					logger.text(112, "add", new StringBuffer()
							.append("DN's are different: DN='").append(
									user.getId()).append("' WMM DN='").append(
									id).append("'").toString());
			}

			UserDescriptor userDescriptor = user
					.getUserDescriptor();
			// A missing descriptor is found or created under type code 1; an existing one is
			// renamed to the backend id and stored.
			if (userDescriptor == null) {
				userDescriptor = new UserDescriptor(this.iUserHome.findOrCreate(
						id, 1));
				user.setUserDescriptor(userDescriptor);
			} else {
				userDescriptor.setName(id);
				userDescriptor.store();
			}

			// Fired last, after the id and descriptor reflect the created member.
			this.pumaSettings.userManagementEvent.created(user);
		} catch (DataBackendException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw e;
		} catch (ConcurrentModificationException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new MemberAlreadyExistsException(
					Messages.MEMBER_ALREADY_EXISTS_1,
					new Object[] { user.getId() }, user, e);
		} catch (com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new MissingMandatoryAttributeException(
					Messages.MISSING_MANDATORY_ATTRIBUTE_1, new Object[] { "" },
					user, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new AttributeNotDefinedException(
					Messages.ATTRIBUTE_NOT_DEFINED_1, new Object[] { "" },
					user, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1,
					new Object[] { "" }, user, e);
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,
					new Object[] { user.getId() }, user, e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1,
					new Object[] { user.getId() }, user, e);
		} catch (WMMException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
					new Object[] { e.toString() }, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112))
				logger.exit(112, "add", e);
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
					new Object[] { e.toString() }, e);
		}

		if (logger.isLogging(112))
			logger.exit(112, "add");
	}

    /**
     * Passes the DN through prepareId, lowercases it and tests whether it ends with any node of
     * the current realm, also lowercased; for example CN=G1,O=B matches node o=b. The first match
     * ends the loop, and no match returns false.
     */
    private boolean validForRealm(String aDN) throws DataBackendException
    {
        boolean tracing = logger.isLogging(112);
        
        if (tracing)
            logger.entry(112, "validForRealm(String)", new StringBuffer().append("id=").append(aDN).toString());
        
        String id = this.prepareId(aDN);
        boolean result = false;
        String tmpid = id.toLowerCase();
        
        StringSet wmmNodes = null;
        // Uses the current realm's nodes with type code 4, not the type-specific node lists add
        // uses for default parents.
        wmmNodes = this.getWMMNodes();
        
        if (tracing)
            logger.text(112, "validForRealm(String)", "wmmNodes used", new Object[] { wmmNodes });
        
        StringIterator i = wmmNodes.iterator();

        while (i.hasNext())
        {
            String node = i.next().toLowerCase(); 

            if (tmpid.endsWith(node))
            {
                result = true;
                break;
            }
        }
        
        if (tracing)
            logger.exit(112, "validForRealm(String)", new StringBuffer().append("id=").append(aDN).append(" result=").append(result).toString());
        
        return result;
    }

    /**
     * Tells whether a user exists in the current realm, preferring its id and falling back to its
     * template attribute value. With neither set it answers false without a backend call.
     */
    public boolean exists(User user) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException,
    DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "exists", new StringBuffer().append("user: ").append(user.toString()).toString());

        boolean exists = false;

        try
        {
            // With an id the check is delegated to existsUserInRealm for the current realm, and
            // this return skips the exit trace; with realm logic off and a non-null realm that
            // call throws UnsupportedOperationException.
            if (user.getId() != null)
            	return this.existsUserInRealm(user.getId(), this.getRealmName()); 
            else if (user.get(this.pumaSettings.userTemplateAttribute) != null)
            {
            	AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(this.pumaSettings.userTemplateAttribute);
                // Condition code 0 on the template attribute, unlike the code 6 that the attribute
                // searches use.
                attributeSearchCondition.addSearchCondition(SearchConditionFactory.getInstance((short) 0, user.get(this.pumaSettings.userTemplateAttribute)));

                SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
                searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
                searchCriteria.setSearchBases(this.getWMMNodes());
                
                // Only the template attribute is requested, since the result is used just for its
                // count.
                StringSet ss = StringSetFactory.getInstance();
                ss.add(pumaSettings.userTemplateAttribute);
                MemberSet members = this.ejbRef.search((short) 0, searchCriteria, ss, 0, 1);

                // Any hit means the user exists; an empty MemberSet leaves exists false.
                if (members.size() > 0)
                    exists = true;
            }
            else
            {
                // Neither id nor template value: traced and answered false.
                if (logger.isLogging(112))
                    logger.text(112, "exists", new StringBuffer().append("Neither id nor ").append(this.pumaSettings.userTemplateAttribute).append(" set.").toString());

            }

        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, user, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);

            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);
            throw e;
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "exists", exists);

        return exists;

    }

    /**
     * Group counterpart of exists(User): the id goes to existsGroupInRealm for the current realm,
     * otherwise the template attribute value is searched under the current realm's nodes, and with
     * neither it answers false.
     */
    public boolean exists(Group group) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException,
    DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "exists", new StringBuffer().append("group: ").append(group.toString()).toString());

        boolean exists = false;

        try
        {
            if (group.getId() != null) //check if group exists
                return this.existsGroupInRealm(group.getId(), this.getRealmName());

            else if (group.get(this.pumaSettings.groupTemplateAttribute) != null)
            {
                AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(this.pumaSettings.groupTemplateAttribute);
                attributeSearchCondition.addSearchCondition(SearchConditionFactory.getInstance((short) 0, group.get(this.pumaSettings.groupTemplateAttribute)));

                SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
                searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
                searchCriteria.setSearchBases(this.getWMMNodes());

                // An empty attribute set is requested, because only the number of hits matters.
                MemberSet members = this.ejbRef.search((short) 1, searchCriteria, StringSetFactory.getInstance(), 0, 1);

                if (members.size() > 0)
                    exists = true;
            }
            else
            {
                if (logger.isLogging(112))
                    logger.text(112, "exists", new StringBuffer().append("Neither id nor ").append(this.pumaSettings.groupTemplateAttribute).append(" set.").toString());

            }
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);


            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);
            throw e;
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "exists", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "exists", exists);


        return exists;

    }

    /**
     * Searches users by attribute under the current realm's nodes. The name id, in any letter
     * case, skips the search and uses findUserById, so that result holds at most one user and its
     * exceptions come from that lookup.
     */
    public List findUserByAttribute(String name, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, SizeLimitExceededException, DataBackendException
    {
        boolean isLogging = logger.isLogging(112);
       
        if (isLogging)
            logger.entry(112, "findUserByAttribute", new StringBuffer().append(name).append("=").append(value).toString());
        
        List result = new Vector();

        if (name.equalsIgnoreCase("id"))
        {
            User user = this.findUserById(value);

            if (user != null)
                result.add(user);

        }
        else 
        {
        
	        try
	        {
	        	// Other names are searched with condition code 6 on the raw value, the same form
	        	// findGroupByAttributeAndRealm uses.
	        	AttributeSearchConditions attributeSearchCondition = AttributeSearchConditionsFactory.getInstance(name);
	        	SearchCondition cond = SearchConditionFactory.getInstance((short) 6, value);
	            attributeSearchCondition.addSearchCondition(cond);
	            
	            SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
	            searchCriteria.addAttributeSearchConditions(attributeSearchCondition);
	            searchCriteria.setSearchBases(this.getWMMNodes());
	
	            if (isLogging)
	                logger.text(112, "findUserByAttribute", new StringBuffer().append("getuserBaseAttributes: ").append(this.pumaSettings.getuserBaseAttributes).toString());
	
	            // getuserBaseAttributes is both fetched and handed to convertPersons, so the
	            // returned users are built from that set.
	            MemberSet members = this.ejbRef.search((short) 0, searchCriteria, this.pumaSettings.getuserBaseAttributes, 0, 0);
	
	            this.convertPersons(members, result, this.pumaSettings.getuserBaseAttributes);
	
	            if (isLogging)
        		logger.text(112, "Results", new StringBuffer().append("size: ").append(result.size()).toString());
	
	        }
	        catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e)
	        {
	            if (isLogging)
	                logger.exit(112, "findUserByAttribute", e);
	
	            throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, e);
	        }
	        catch (DataBackendException e)
	        {
	            if (isLogging)
	                logger.exit(112, "findUserByAttribute", e);
	
	            throw e;
	        }
	        catch (MaxResultsExceededException e)
	        {
                if (isLogging)
                    logger.exit(112, "findUserByAttribute", e);
	  
	            throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
	        }
	        catch (WMMException e)
	        {
                if (isLogging)
                    logger.exit(112, "findUserByAttribute", e);
	    
                // Same cause check as in findGroupByAttributeAndRealm, so both kinds of size
                // overrun surface as SizeLimitExceededException.
                if (e.getCause() instanceof javax.naming.SizeLimitExceededException)
                    throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
                else
                    throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
	        catch (RemoteException e)
	        {
	            if (isLogging)
	                logger.exit(112, "findUserByAttribute", e);
	
	            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
	        }
        }

        if (isLogging)
        {
            // Traced by count only above 20 results, as in the group search.
            if (result.size() > 20)
                logger.exit(112, "findUserByAttribute", new StringBuffer().append("number of results: ").append(result.size()).toString());
            else
                logger.exit(112, "findUserByAttribute", result);                
        }
        
        return result;
    }

    /**
     * Resolves the current realm and delegates, so search bases come from getWMMNodes(String) for
     * that name; unlike findUserByAttribute there is no special id handling.
     */
    public List findGroupByAttribute(String name, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException
    {
        String realmName = this.getRealmName();
        return this.findGroupByAttributeAndRealm(name, value, realmName);

    }

    /**
     * Asks the access bean for the groups of the user's DN with a default GroupScope, the current
     * realm's node identifiers and groupMinimumAttributes, then converts them with that same
     * attribute set.
     */
    public List findGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findGroupByUser", new StringBuffer().append("user: ").append(user.toString()).toString());

        List result = new Vector();

        try
        {
            // The factory default scope is left unchanged here; the nested variants set scope code
            // 1 instead.
            GroupScope groupScope = GroupScopeFactory.getInstance();
            MemberSet members = this.ejbRef.getGroupsForMember(this.getMemberIdentifier(user.getId()), groupScope, this.getWMMNodeIdentifierSet(), this.pumaSettings.groupMinimumAttributes);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , user, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByUser", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findGroupByUser", result);

        return result;
    }

    /**
     * Same call as findGroupByUser applied to a group's DN, giving the groups getGroupsForMember
     * reports for that group under the default scope.
     */
    public List findGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findGroupByGroup");

        List result = new Vector();

        try
        {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            MemberSet members = this.ejbRef.getGroupsForMember(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), this.pumaSettings.groupMinimumAttributes);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findGroupByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findGroupByGroup", result);

        return result;
    }

    /**
     * Differs from findGroupByUser only in setting membership scope code 1 before the call.
     */
    public List findNestedGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findNestedGroupByUser");

        List result = new Vector();

        try
        {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short) 1);
            MemberSet members = this.ejbRef.getGroupsForMember(this.getMemberIdentifier(user.getId()), groupScope, this.getWMMNodeIdentifierSet(), this.pumaSettings.groupMinimumAttributes);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, user, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , user, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByUser", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findNestedGroupByUser", result);

        return result;
    }

    /**
     * Uses getGroupMembers rather than getGroupsForMember, with scope code 1 and an attribute map
     * that assigns groupMinimumAttributes to type code 1 only; the returned members go through
     * convertGroups.
     */
    public List findNestedSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findNestedSubGroupsByGroup");

        List result = new Vector();

        try
        {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short) 1);
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            // Only type code 1 gets an attribute list in this map, matching the group-only
            // conversion below.
            memberTypeAttributeMap.setAttributeNames((short) 1, this.pumaSettings.groupMinimumAttributes);
            
            MemberSet members = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), memberTypeAttributeMap);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedSubGroupsByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findNestedSubGroupsByGroup", result);

        return result;
    }
    
    /**
     * Differs from findGroupByGroup only in setting scope code 1 before asking for the group's
     * groups.
     */
    public List findNestedGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findNestedGroupByGroup");

        List result = new Vector();

        try
        {
            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short) 1);
            MemberSet members = this.ejbRef.getGroupsForMember(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), this.pumaSettings.groupMinimumAttributes);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedGroupByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findNestedGroupByGroup", result);

        return result;
    }

    public List findSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findSubGroupsByGroup");

        List result = new Vector();

        try
        {
            // get the groups directly contained in the parent

            GroupScope groupScope = GroupScopeFactory.getInstance();
            // Scope code 0 is set explicitly here, while findMemberByGroup keeps the factory
            // default.
            groupScope.setGroupMembershipScope((short) 0);
            
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            // Attribute names are mapped for type code 1 only, so the conversion below builds
            // Group objects from groupMinimumAttributes.
            memberTypeAttributeMap.setAttributeNames((short) 1, this.pumaSettings.groupMinimumAttributes);

            MemberSet members = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), memberTypeAttributeMap);
            this.convertGroups(members, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findSubGroupsByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        if (logger.isLogging(112))
            logger.exit(112, "findSubGroupsByGroup", result);

        return result;
    }

    /**
     * Collects the members of a group in two getGroupMembers calls with the same scope code 1: the
     * first with attributes mapped for type code 0, converted by convertPersons, the second for
     * type code 1, converted by convertGroups. Both append to one list, so users come before
     * groups in the result.
     */
    public List findNestedMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findNestedMemberByGroup", new StringBuffer().append("group: ").append(group.toString()).toString());

        List result = new Vector();

        try
        {
            // get all users nested by the parent

            GroupScope groupScope = GroupScopeFactory.getInstance();
            groupScope.setGroupMembershipScope((short) 1);
            
            // Resolved once and shared by both calls, so they query the same realm nodes and the
            // realm is looked up only once.
            MemberIdentifierSet nodes = this.getWMMNodeIdentifierSet();
            
            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttributeMap.setAttributeNames((short) 0, this.pumaSettings.getuserBaseAttributes);

            MemberSet persons = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, nodes, memberTypeAttributeMap);

            // Users are appended first; the group conversion below adds to the same list.
            this.convertPersons(persons, result, this.pumaSettings.getuserBaseAttributes);

            // get all groups nested by the parent

            MemberTypeAttributeMap memberTypeAttribMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttribMap.setAttributeNames((short) 1, this.pumaSettings.groupMinimumAttributes);
            
            MemberSet groups = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, nodes, memberTypeAttribMap);

            this.convertGroups(groups, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedMemberByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedMemberByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberGroupByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberGroupByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null , group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedMemberByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findNestedMemberByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findNestedMemberByGroup", result);

        return result;
    }
    
    /**
     * Same two-step collection as findNestedMemberByGroup but with the factory default scope;
     * users precede groups in the result, and the node set and member identifier are resolved
     * again for each call.
     */
    public List findMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "findMemberByGroup", new StringBuffer().append("group: ").append(group.toString()).toString());

        List result = new Vector();

        try
        {
            GroupScope groupScope = GroupScopeFactory.getInstance();

            MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttributeMap.setAttributeNames((short) 0, this.pumaSettings.getuserBaseAttributes);

            MemberSet persons = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), memberTypeAttributeMap);

            this.convertPersons(persons, result, this.pumaSettings.getuserBaseAttributes);

            MemberTypeAttributeMap memberTypeAttribMap = MemberTypeAttributeMapFactory.getInstance();
            memberTypeAttribMap.setAttributeNames((short) 1, this.pumaSettings.groupMinimumAttributes);

            MemberSet groups = this.ejbRef.getGroupMembers(this.getMemberIdentifier(group.getId()), groupScope, this.getWMMNodeIdentifierSet(), memberTypeAttribMap);

            this.convertGroups(groups, result, this.pumaSettings.groupMinimumAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw e;
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "findMemberByGroup", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "findMemberByGroup", result);

        return result;
    }
    
    /**
     * Reads the realm of the current virtual portal. A mapping failure becomes
     * RealmDeterminationException with ERROR_RETRIEVING_REALM_0, and a null realm from the mapping
     * is returned as it is.
     */
    private String getRealmName() throws RealmDeterminationException {
  		String realmName = null;
  		  try {
  			realmName = VirtualPortalMapping.getRealm();
  		} catch (VirtualPortalMappingException e) {
  		throw new RealmDeterminationException(Messages.ERROR_RETRIEVING_REALM_0);
  	}
  		  return realmName;
  		  }
    
    /**
     * Group counterpart of existsUserInRealm with type code 1: realm logic off answers true for a
     * null realm and refuses a concrete one; realm logic on answers false for a DN outside the
     * given realm or unknown to the directory.
     */
    public boolean existsGroupInRealm(String aDN, String aRealm) throws DataBackendException, InvalidMemberIdException, SchemaViolationException
    {
        boolean result = false;
        boolean isLogging = logger.isLogging(112);
        
        if (isLogging)
            logger.entry(112, "existsGroupInRealm", new Object[] {aDN, aRealm});
            
        if (!this.realmsEnabled)
        {
            if (aRealm == null)
                return true;
            else
            {
                logger.text(100, "existsGroupInRealm", new StringBuffer().append("existsGroupInRealm called although realm logic disabled with realm: ").append(aRealm).toString());
                throw new UnsupportedOperationException("When realm logic is disabled no realm queries can be made!");
            }
                
        }
        else
        {

            try
            {
                // No attributes are requested, since only whether a member comes back matters.
                Member member = this.getMemberByDN(aDN, (short) 1, StringSetFactory.getInstance(), aRealm);
                    
                if (member != null)
                    result = true;
            }
            catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
            {
                // An unknown DN is a normal negative answer and leaves result false.
                if (isLogging)
                    logger.text(112, "existsGroupInRealm", "DN does not exit in realm");
            }
            catch (WMMException e)
            {
                if (isLogging)
                    logger.exit(112, "existsGroupInRealm", e);
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
            catch (RemoteException e)
            {
                if (isLogging)
                    logger.exit(112, "existsGroupInRealm", e);
                throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
            }
        }
        if (isLogging)
            logger.exit(112, "existsGroupInRealm", result);

        return result;


    }
    
    /**
     * Reloads the user from the directory with its current attribute names plus the requested ones
     * and replaces the user's member with the result. The lookup uses the current realm, so a DN
     * outside it ends in DataBackendException.
     */
    public void fetch(User aUser, List aAttributeList) throws MemberNotFoundException,
            InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "fetch(User,List)", new StringBuffer().append("User ").append(aUser).append(" attributes ").append(aAttributeList).toString());

        try
        {
            // Merging keeps the attributes the user already holds, so fetching extra ones does not
            // drop those from the replaced member.
            StringSet attributes = mergeListToStringSet(aUser.getMember().getAttributeNames(), aAttributeList);
            
            Member member = this.getMemberByDN(aUser.getId(), (short) 0, attributes, null);

            if (member == null)
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, aUser);
            
            // The configured password attribute is removed before the member is stored on the
            // user, so the User object never carries it from this fetch.
            member.removeAttribute(this.pumaSettings.userPasswordAttribute);
            aUser.setMember(member);
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch(User,List)", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, aUser, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch(User,List)", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , aUser, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch(User,List)", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, aUser, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch(User,List)", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch(User,List)", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "fetch(User,List)", aUser);

    }
    
    /**
     * Same as fetch(User) with type code 1, except that no attribute is removed before setMember.
     */
    public void fetch(Group group, List aAttributeList) throws MemberNotFoundException,
        InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        if (logger.isLogging(112))
            logger.entry(112, "fetch", group);
        
        try
        {
            StringSet attributes = mergeListToStringSet(group.getMember().getAttributeNames(), aAttributeList);
            Member member = this.getMemberByDN(group.getId(), (short) 1, attributes, null);
            
            if (member == null)
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group);
            
            group.setMember(member);
        }
        catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch", e);
            throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, null, group, e);
        }
        catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch", e);
            throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null , group, e);
        }
        catch (com.ibm.websphere.wmm.exception.SchemaViolationException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch", e);
            throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
        }
        catch (WMMException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }
        catch (RemoteException e)
        {
            if (logger.isLogging(112))
                logger.exit(112, "fetch", e);
            throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] { e.toString() }, e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "fetch", group);

    }
    
    /**
     * Fetches a member by DN and checks it against the expected type code and a realm's nodes. A
     * type mismatch always throws DataBackendException. For the realm check, the DN the directory
     * returned is lowercased and matched as a suffix against each node. With an explicit realm a
     * miss returns null, which the exists methods read as not in that realm; with a null realm the
     * current realm is used and a miss throws DataBackendException.
     */
    private Member getMemberByDN(String id, short memberType, StringSet baseAttributes, String realm) throws DataBackendException,
        RemoteException, WMMException
    {
        boolean tracing = logger.isLogging(112);
        
        if (tracing)
            logger.entry(112, "getMemberByDN");
        
        // The id goes through prepareId before lookup, as validForRealm also does, so both compare
        // prepared ids.
        id = this.prepareId(id);
        Member member = this.ejbRef.getMember(this.getMemberIdentifier(id), baseAttributes);
        
        if (member.getMemberType() != memberType)
        {
            if (tracing)
                logger.text(112, "getMemberByDN()", "wrong membertype returned", new Object[] {id , member});
            
            // The exception names the id and carries no cause, since nothing failed in the backend
            // itself.
            throw new DataBackendException(Messages.INVALID_SEARCH_CRITERIA_1, new Object[] {id}, null);
        }
        
        boolean isContainedInRealm = false;
        
        //the DN spelling returned from the directory may differ from the
        //given one - the returned one is used
        String tmpid = member.getMemberIdentifier().getMemberDN().toLowerCase();
        
        if (tracing)
            logger.text(112, "getMemberByDN()", "tmpid =", new Object[] { tmpid });
        StringSet wmmNodes = null;
        
        // Null realm means the current virtual portal's realm; a named realm is resolved by name
        // and throws RealmDeterminationException if unknown or without nodes.
        if (realm == null)
            wmmNodes = this.getWMMNodes();
        else
            wmmNodes = this.getWMMNodes(realm);
        
        if (tracing)
            logger.text(112, "getMemberByDN()", "wmmNodes used", new Object[] { wmmNodes });
        
        StringIterator i = wmmNodes.iterator();

        while (i.hasNext())
        {
            String node = i.next().toLowerCase();
            // For example a returned DN cn=Joe,ou=Staff,o=B lowercases to cn=joe,ou=staff,o=b,
            // which ends with node o=b and is accepted; a member under o=c is not.
            if (tmpid.endsWith(node))
            {
                isContainedInRealm = true;
                break;
            }
        }
        
        if (!isContainedInRealm)
        {
            // With an explicit realm a miss is an ordinary negative answer, returned before the
            // warning trace.
            if (realm != null)
                return null;
            
            if (tracing)
                logger.text(100, "getMemberByDN()", "not contained in realm", new Object[] {member, realm});

            // With no realm given, a member outside the current realm is an error and is reported
            // with the member as message argument.
            throw new DataBackendException(Messages.INVALID_SEARCH_CRITERIA_1, new Object[] {member}, null);

        }


        if (tracing)
            logger.exit(112, "getMemberByDN", member);

        return member;

    }
    
    /**
     * Splits the first relative name of a DN at its first = and the next comma after it, returning
     * name and value; for example cn=joe,o=b gives cn and joe, and cn=joe alone gives the same. A
     * DN without = returns an array of two nulls.
     */
    private String[] extractRDN(String aDN)
    {
        String[] result = new String[2];
        
        if (logger.isLogging(112))
            logger.text(112, "extractRDN", new StringBuffer().append("given DN").append(aDN).toString());
        
        int start = aDN.indexOf('=');
        
        if (start == -1)
            return result;
        
        // The comma search starts at the =, so commas are only looked for after the name.
        int end = aDN.indexOf(',', start);
        
        result[0] = aDN.substring(0, start); 
        
        if (end == -1)
            result[1] = aDN.substring(start + 1);
        else
            result[1] = aDN.substring(start + 1, end); 
        
        if (logger.isLogging(112))
            logger.text(112, "extractRDN", new StringBuffer().append("result").append(result).toString());
        
        return result;        
    }        
}
