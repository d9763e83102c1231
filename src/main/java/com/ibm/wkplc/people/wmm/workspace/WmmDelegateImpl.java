/*
 * Forwards every WMM Access Bean operation to one underlying bean, so callers can use either the
 * WMMAccessBean or the WmmDelegate interface. Most methods pass their arguments and results
 * straight through. createMember and the three search overloads first call getSearchBaseStringSet.
 * That method reads the "WMMUR" Realms entry from the bean's configuration data, resolves the
 * current virtual portal realm, and returns that realm's WMM nodes as a StringSet. The StringSet
 * is cached per realm name in a map that is shared by all calls on the instance. Checked
 * exceptions from the bean propagate unchanged; only a virtual portal mapping failure is converted
 * into an unchecked exception.
 */
package com.ibm.wkplc.people.wmm.workspace;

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
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.registry.Realms;
import com.ibm.workplace.people.wmm.workspace.WmmDelegate;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.WMMAccessBean;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * Delegate that forwards calls to the WMM Access Bean. Searches and member
 * creation are restricted to the WMMUR search bases of the current realm.
 */
public class WmmDelegateImpl implements WMMAccessBean, WmmDelegate {
    /**
     * The single bean behind every forwarding method. getSearchBaseStringSet also reads
     * configuration data from it, so the realm lookups and the forwarded calls go to the same
     * bean.
     */
    private WMMAccessBean _wmmAccessBean;
    /**
     * Maps a realm name String to the StringSet of that realm's WMM nodes. It starts empty and
     * fills lazily. Nothing in this class removes or refreshes an entry, so a realm's nodes are
     * read from configuration only on the first lookup for that realm on this instance.
     */
    private HashMap _cachedSearchBaseStringSets = new HashMap();
    
    /**
     * Create a new instance of WmmDelegate
     */
    public WmmDelegateImpl() {
        // The bean is obtained once, here. Every later call on this instance, including the
        // internal configuration reads, goes to the object fetched at construction.
        _wmmAccessBean = AccessBean.getAccessBean();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#init()
     */
    public void init() {
        // Only the bean is initialised. This class has no setup of its own, and the search base
        // cache is filled on demand rather than here.
        _wmmAccessBean.init();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#assignMembersToGroup(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet, short)
     */
    public void assignMembersToGroup(MemberIdentifier groupIdentifier,
            MemberIdentifierSet memberIdentifiers, short memberType) throws RemoteException, WMMException {
        // The memberType argument is passed through unchanged. No realm scoping is applied to
        // group assignment.
        _wmmAccessBean.assignMembersToGroup(groupIdentifier, memberIdentifiers, memberType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#assignMemberToGroup(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier)
     */
    public void assignMemberToGroup(MemberIdentifier groupIdentifier,
            MemberIdentifier memberIdentifier) throws RemoteException, WMMException {
        _wmmAccessBean.assignMemberToGroup(groupIdentifier, memberIdentifier);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#createAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition,
     *      java.lang.String)
     */
    public void createAttributeDefinition(AttributeDefinition attributeDefinition,
            String datatype) throws RemoteException, WMMException {
        _wmmAccessBean.createAttributeDefinition(attributeDefinition, datatype);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#createLookAsideAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition)
     */
    public void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)
                    throws RemoteException, WMMException {
        _wmmAccessBean.createLookAsideAttributeDefinition(attributeDefinition);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#createMember(com.ibm.websphere.wmm.datatype.Member)
     */
    public MemberIdentifier createMember(Member member) throws RemoteException, WMMException {
        // The parent is the first entry that the realm's search base set yields from its iterator.
        // For example, if the current realm has two WMM nodes, the new member is placed under
        // whichever node the set returns first, never under both.
        String parentDN = getSearchBaseStringSet().iterator().next();
        // The parent DN is resolved with this class's own getMemberIdentifier, which is one more
        // round trip to the bean. Any parent identifier the caller already set on the member is
        // overwritten, and the caller's Member object is modified.
        member.setParentMemberIdentifier(getMemberIdentifier(parentDN));
        // The member now carries the realm-derived parent, so the bean creates it under that node.
        // The bean's identifier for the new member is returned as is.
        return _wmmAccessBean.createMember(member);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getAncestorIdentifiers(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      short, short)
     */
    public MemberIdentifierList getAncestorIdentifiers(MemberIdentifier memberIdentifier,
            short memberType, short level) throws RemoteException, WMMException {
        return _wmmAccessBean.getAncestorIdentifiers(memberIdentifier, memberType, level);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getAttributeDefinition(java.lang.String,
     *      java.lang.String)
     */
    public AttributeDefinition getAttributeDefinition(String attrName, String datatype)
                    throws RemoteException, WMMException {
        return _wmmAccessBean.getAttributeDefinition(attrName, datatype);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getAttributeDefinitions(short,
     *      java.lang.String)
     */
    public AttributeDefinitionSet getAttributeDefinitions(short memberType, String datatype)
                    throws RemoteException, WMMException {
        return _wmmAccessBean.getAttributeDefinitions(memberType, datatype);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getExternalDN(com.ibm.websphere.wmm.datatype.MemberIdentifier)
     */
    public String getExternalDN(MemberIdentifier memberIdentifier) throws RemoteException, WMMException {
        // This is the inverse of getMemberIdentifier, turning an identifier back into its external
        // DN. It goes directly to the bean.
        return _wmmAccessBean.getExternalDN(memberIdentifier);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupIdentifiersForMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope, short)
     */
    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier memberIdentifier,
            MemberIdentifier directGroupIdentifier, GroupScope groupScope, short memberType)
                            throws RemoteException, WMMException {
        // The direct group identifier and the group scope are handed to the bean exactly as the
        // caller supplied them.
        return _wmmAccessBean.getGroupIdentifiersForMember(memberIdentifier, directGroupIdentifier, groupScope, memberType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupMemberIdentifiers(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope, short, short[])
     */
    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier memberIdentifier,
            GroupScope groupScope, short anchorMemberType, short[] requestedMemberTypes)
                            throws RemoteException, WMMException {
        return _wmmAccessBean.getGroupMemberIdentifiers(memberIdentifier, groupScope, anchorMemberType, requestedMemberTypes);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupMembers(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope,
     *      com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap)
     */
    public MemberSet getGroupMembers(MemberIdentifier memberIdentifier, GroupScope groupScope,
            MemberTypeAttributeMap memberTypeAttributeMap) throws RemoteException, WMMException {
        // This overload and the next differ only in the optional member identifier set. Both
        // forward without any realm filtering.
        return _wmmAccessBean.getGroupMembers(memberIdentifier, groupScope, memberTypeAttributeMap);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupMembers(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap)
     */
    public MemberSet getGroupMembers(MemberIdentifier memberIdentifier, GroupScope groupScope,
            MemberIdentifierSet memberIdentiferSet, MemberTypeAttributeMap memberTypeAttributeMap)
                            throws RemoteException, WMMException {
        return _wmmAccessBean.getGroupMembers(memberIdentifier, groupScope, memberIdentiferSet, memberTypeAttributeMap);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupsForMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope,
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public MemberSet getGroupsForMember(MemberIdentifier memberIdentifier,
            MemberIdentifier directGroupIdentifier, GroupScope groupScope, StringSet subtypes)
                            throws RemoteException, WMMException {
        // The subtypes StringSet is forwarded unchanged. Filtering by group subtype happens in the
        // bean, not here.
        return _wmmAccessBean.getGroupsForMember(memberIdentifier, directGroupIdentifier, groupScope, subtypes);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getGroupsForMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public MemberSet getGroupsForMember(MemberIdentifier memberIdentifier, GroupScope groupScope,
            MemberIdentifierSet directGroupIdentifierSet, StringSet subtypes) throws RemoteException, WMMException {
        return _wmmAccessBean.getGroupsForMember(memberIdentifier, groupScope, directGroupIdentifierSet, subtypes);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public Member getMember(MemberIdentifier memberIdentifier, StringSet attributeSet)
                    throws RemoteException, WMMException {
        // The two getMember overloads differ only in the dataType argument, which is passed
        // through unchanged.
        return _wmmAccessBean.getMember(memberIdentifier, attributeSet);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.StringSet, java.lang.String)
     */
    public Member getMember(MemberIdentifier memberIdentifier,
            StringSet attributeSet, String dataType) throws RemoteException, WMMException {
        return _wmmAccessBean.getMember(memberIdentifier, attributeSet, dataType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMemberIdentifier(java.lang.String)
     */
    public MemberIdentifier getMemberIdentifier(String externalDN) throws RemoteException, WMMException {
        // createMember also uses this method to turn the realm's first search base DN into the
        // parent identifier.
        return _wmmAccessBean.getMemberIdentifier(externalDN);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMembers(short,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.StringSet,
     *      com.ibm.websphere.wmm.datatype.SortControl)
     */
    public MemberList getMembers(short memberType, MemberIdentifierSet memberIdentifiers,
            StringSet attributeSet, SortControl sortControl) throws RemoteException, WMMException {
        // The list-returning getMembers overloads take a SortControl and return a MemberList. The
        // set-returning overloads below have no sort argument and return a MemberSet.
        return _wmmAccessBean.getMembers(memberType, memberIdentifiers, attributeSet, sortControl);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMembers(short,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.StringSet, java.lang.String,
     *      com.ibm.websphere.wmm.datatype.SortControl)
     */
    public MemberList getMembers(short memberType, MemberIdentifierSet memberIdentifiers,
            StringSet attributeSet, String dataType, SortControl sortControl)
                            throws RemoteException, WMMException {
        return _wmmAccessBean.getMembers(memberType, memberIdentifiers, attributeSet, dataType, sortControl);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMembers(short,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public MemberSet getMembers(short memberType, MemberIdentifierSet memberIdentifiers,
            StringSet attributeSet) throws RemoteException, WMMException {
        return _wmmAccessBean.getMembers(memberType, memberIdentifiers, attributeSet);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMembers(short,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet,
     *      com.ibm.websphere.wmm.datatype.StringSet, java.lang.String)
     */
    public MemberSet getMembers(short memberType, MemberIdentifierSet memberIdentifierSet,
            StringSet attributeSet, String dataType) throws RemoteException, WMMException {
        return _wmmAccessBean.getMembers(memberType, memberIdentifierSet, attributeSet, dataType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getMembersRecursively(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      java.lang.String, com.ibm.websphere.wmm.datatype.StringSet, int)
     */
    public MemberList getMembersRecursively(MemberIdentifier memberIdentifier,
            String dataType, StringSet attributeSet, int searchCount) throws RemoteException, WMMException {
        // The searchCount argument is passed through unchanged, so any limit on the recursion
        // result is decided by the bean.
        return _wmmAccessBean.getMembersRecursively(memberIdentifier, dataType, attributeSet, searchCount);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getPersonByAccountName(java.lang.String,
     *      java.lang.String, com.ibm.websphere.wmm.datatype.StringSet)
     */
    public Member getPersonByAccountName(String accountName, String realm, StringSet attributeSet)
                    throws RemoteException, WMMException {
        // The realm here comes from the caller. It is not taken from the virtual portal mapping
        // that the search methods use.
        return _wmmAccessBean.getPersonByAccountName(accountName, realm, attributeSet);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getPersonByAccountName(java.lang.String,
     *      java.lang.String, com.ibm.websphere.wmm.datatype.StringSet,
     *      java.lang.String)
     */
    public Member getPersonByAccountName(String accountName, String realm,
            StringSet attributeSet, String dataType) throws RemoteException, WMMException {
        // This is the same lookup with an extra dataType argument, again with the caller's realm.
        return _wmmAccessBean.getPersonByAccountName(accountName, realm, attributeSet, dataType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#isMemberInGroup(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.GroupScope)
     */
    public boolean isMemberInGroup(MemberIdentifier memberIdentifier,
            MemberIdentifier groupIdentifier, GroupScope groupScope)
                            throws RemoteException, WMMException {
        // Group scope is passed as is. Whether indirect membership counts is left entirely to the
        // bean.
        return _wmmAccessBean.isMemberInGroup(memberIdentifier, groupIdentifier, groupScope);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#moveMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier)
     */
    public MemberIdentifier moveMember(MemberIdentifier memberIdentifier,
            MemberIdentifier parentIdentifier) throws RemoteException, WMMException {
        // The new parent comes from the caller and is not checked against the realm's search
        // bases, unlike the parent that createMember chooses.
        return _wmmAccessBean.moveMember(memberIdentifier, parentIdentifier);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#removeMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      boolean)
     */
    public void removeMember(MemberIdentifier memberIdentifier, boolean force)
                    throws RemoteException, WMMException {
        // The force flag is forwarded unchanged. This class does nothing before or after removal.
        _wmmAccessBean.removeMember(memberIdentifier, force);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#renameMember(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      java.lang.String)
     */
    public MemberIdentifier renameMember(MemberIdentifier memberIdentifier, String newWMMId)
                    throws RemoteException, WMMException {
        // The renamed member keeps whatever parent it already had. Only the new identifier string
        // is sent.
        return _wmmAccessBean.renameMember(memberIdentifier, newWMMId);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#unassignMemberFromGroup(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifier)
     */
    public void unassignMemberFromGroup(MemberIdentifier groupIdentifier,
            MemberIdentifier memberIdentifier) throws RemoteException, WMMException {
        _wmmAccessBean.unassignMemberFromGroup(groupIdentifier, memberIdentifier);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#unassignMembersFromGroup(com.ibm.websphere.wmm.datatype.MemberIdentifier,
     *      com.ibm.websphere.wmm.datatype.MemberIdentifierSet)
     */
    public void unassignMembersFromGroup(MemberIdentifier groupIdentifier,
            MemberIdentifierSet memberIdentifiers) throws RemoteException, WMMException {
        _wmmAccessBean.unassignMembersFromGroup(groupIdentifier, memberIdentifiers);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#updateMember(com.ibm.websphere.wmm.datatype.Member)
     */
    public MemberIdentifier updateMember(Member member) throws WMMException, RemoteException {
        // Unlike createMember, no parent is set here, so an update never moves the member to a
        // realm search base.
        return _wmmAccessBean.updateMember(member);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getAttributeDatatypes(java.lang.String)
     */
    public StringSet getAttributeDatatypes(String propertyName) throws RemoteException, WMMException {
        // The property name is passed through, and the bean's StringSet is returned without being
        // copied.
        return _wmmAccessBean.getAttributeDatatypes(propertyName);
    }
    
     /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getDescendantIdentifiers(com.ibm.websphere.wmm.datatype.MemberIdentifier, short, short, short[])
     */
    public MemberIdentifierSet getDescendantIdentifiers(
            MemberIdentifier memberIdentifier, short searchLevel, short searchFilter, short[] requestedMemberTypes) 
	throws RemoteException, WMMException {
        // The search level, filter and requested member types are all forwarded unchanged.
        return _wmmAccessBean.getDescendantIdentifiers(memberIdentifier, searchLevel, searchFilter, requestedMemberTypes);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getLookAsideAttributeDatatypes()
     */
    public StringSet getLookAsideAttributeDatatypes() throws RemoteException, WMMException {
        return _wmmAccessBean.getLookAsideAttributeDatatypes();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#search(short,
     *      com.ibm.websphere.wmm.datatype.SearchCriteria,
     *      com.ibm.websphere.wmm.datatype.StringSet, int, int)
     */
    public MemberSet search(short memberType, SearchCriteria criteria,
            StringSet attributes, int searchScope, int filter) throws WMMException, RemoteException {
        // Modify the search bases to contain the WMMUR search bases for
        // the current realm
        criteria.setSearchBases(getSearchBaseStringSet());
        // The criteria's search bases have just been replaced, not merged, with the realm's set,
        // so any bases the caller put in the criteria are discarded. The caller's SearchCriteria
        // object keeps the realm set after the call.
        return _wmmAccessBean.search(memberType, criteria, attributes, searchScope, filter);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#search(short,
     *      com.ibm.websphere.wmm.datatype.StringSet, java.lang.String,
     *      com.ibm.websphere.wmm.datatype.StringSet, int, int)
     */
    public MemberSet search(short memberType, StringSet searchBases, String searchQuery,
            StringSet wmmIdentifiers, int searchScope, int size) throws WMMException,
                                                RemoteException {
        // This overload merges instead of replacing. A null argument means the realm's bases alone
        // are searched.
        if(searchBases == null){
            // The cached set itself is handed to the bean, so the object passed is the same
            // instance held in the search base cache.
            searchBases = getSearchBaseStringSet();
        } else {
            // The realm's bases are added into the caller's own StringSet, which is modified in
            // place. For example, if the caller passes a set holding one base and the realm has
            // two nodes, the bean receives a set containing all three.
            searchBases.addAll(getSearchBaseStringSet());
        }
        // The search query, identifiers, scope and size are forwarded unchanged. Only the search
        // bases are adjusted.
        return _wmmAccessBean.search(memberType, searchBases, searchQuery, wmmIdentifiers, searchScope, size);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#search(short,
     *      com.ibm.websphere.wmm.datatype.SearchCriteria,
     *      com.ibm.websphere.wmm.datatype.SortControl,
     *      com.ibm.websphere.wmm.datatype.PageControl,
     *      com.ibm.websphere.wmm.datatype.StringSet, int, int)
     */
    public SearchResponseControl search(short memberType, SearchCriteria searchCriteria,
            SortControl sortControl, PageControl pageControl,
            StringSet searchBases, int s, int size) throws RemoteException, WMMException {
        // Modify the search bases to contain the WMMUR search bases for
        // the current realm
        searchCriteria.setSearchBases(getSearchBaseStringSet());
        // The criteria's bases were just replaced with the realm's set, but the separate
        // searchBases parameter is forwarded unchanged. The bean therefore receives both values.
        return _wmmAccessBean.search(memberType, searchCriteria, sortControl, pageControl, searchBases, s, size);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#searchAgain(com.ibm.websphere.wmm.datatype.PageControl)
     */
    public SearchResponseControl searchAgain(PageControl pageControl) throws RemoteException, WMMException {
        // Only the PageControl is forwarded. The realm search bases are not applied again, so the
        // continuation relies on whatever the earlier paged search sent.
        return _wmmAccessBean.searchAgain(pageControl);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#checkPassword(java.lang.String,
     *      java.lang.String, com.ibm.websphere.wmm.datatype.StringSet,
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public Member checkPassword(String userId, String password, StringSet searchBases,
            StringSet attributes) throws RemoteException, EntryNotFoundException,
                                             PasswordCheckFailedException,
                                             MultipleEntriesFoundException,
                                             NotImplementedException, WMMException {
        // The caller's searchBases pass through unchanged. Password checks are not scoped to the
        // realm's WMM nodes the way the search methods are.
        return _wmmAccessBean.checkPassword(userId, password, searchBases, attributes);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#checkPassword(java.lang.String,
     *      java.lang.String, com.ibm.websphere.wmm.datatype.StringSet,
     *      com.ibm.websphere.wmm.datatype.StringSet, java.lang.String)
     */
    public Member checkPassword(String userId, String password, StringSet searchBases,
            StringSet attributes, String dataType) throws RemoteException,
                                                  EntryNotFoundException,
                                                  PasswordCheckFailedException,
                                                  MultipleEntriesFoundException,
                                                  NotImplementedException, WMMException {
        // This is the same check with an extra dataType argument. It has the same declared
        // exceptions and the same pass-through of the search bases.
        return _wmmAccessBean.checkPassword(userId, password, searchBases, attributes, dataType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#mapCertificate(java.security.cert.X509Certificate[],
     *      com.ibm.websphere.wmm.datatype.StringSet)
     */
    public Member mapCertificate(X509Certificate[] certificateChain, StringSet attributeSet)
                    throws RemoteException, CertificateMapNotSupportedException,
                    CertificateMapFailedException, WMMException {
        // The certificate chain array and the attribute set are handed to the bean unchanged.
        return _wmmAccessBean.mapCertificate(certificateChain, attributeSet);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.puma.WMMAccessBean#getConfigurationData()
     */
    public ConfigurationData getConfigurationData() throws RemoteException, WMMException {
        // getSearchBaseStringSet reads realm information through the same bean call, on every
        // invocation.
        return _wmmAccessBean.getConfigurationData();
    }
    
    //
    // Private Methods
    //
    
    /**
     * Gets the WMMUR search bases of the current realm and returns them. They
     * are put into a StringSet that is cached per realm for future access.
     * 
     * @return StringSet, or null if no WMMUR realm info or no realm is found
     * @throws WMMException
     * @throws RemoteException
     */
    private StringSet getSearchBaseStringSet() throws WMMException, RemoteException {
        // Only VirtualPortalMappingException is caught. WMMException and RemoteException from the
        // configuration read propagate to the caller as declared.
        try {
            // The configuration data is fetched before the cache is consulted, so a bean call
            // happens on every invocation, even when the realm's set is already cached.
            ConfigurationData confData = _wmmAccessBean.getConfigurationData();
            // The "WMMUR" value is cast to Realms. If it is absent, the method falls through to
            // return null, and nothing is cached.
            Realms realmInfo = (Realms) confData.getValue("WMMUR");
            
            if (realmInfo != null){
                // The realm is resolved on every call. One instance can therefore serve several
                // virtual portals, each with its own cache entry.
                String realmName = VirtualPortalMapping.getRealm();
                if (realmName != null){
                    
                    // The key is the realm name, so two portals that map to the same realm name
                    // share one cached set.
                    StringSet wmmNodeStringSet = (StringSet) _cachedSearchBaseStringSets.get(realmName);
                    
                    // On a cache hit the same StringSet instance is returned every time. Any
                    // change a caller makes to it is seen by later lookups for that realm.
                    if (wmmNodeStringSet != null){
                        return wmmNodeStringSet;
                    }
                    
                    // A fresh empty set is created from the factory. It is filled from the realm's
                    // node list before it is stored.
                    wmmNodeStringSet = StringSetFactory.getInstance();
                    
                    // Each node name is copied into the set in array order. A zero-length node
                    // array yields an empty set, and that empty set is still cached.
                    String[] wmmNodes = realmInfo.getWMMNodes(realmName);
                    for (int i=0; i<wmmNodes.length; i++){
                        wmmNodeStringSet.add(wmmNodes[i]);
                    }
                    
                    // The set is stored only after it is fully populated. Later calls for this
                    // realm return it without reading the node list again.
                    _cachedSearchBaseStringSets.put(realmName, wmmNodeStringSet);
                    
                    return wmmNodeStringSet;
                }
            }
        } catch (VirtualPortalMappingException e) {
            // The checked mapping exception becomes an unchecked ProductRuntimeException that
            // keeps the original as its cause, so it escapes even though callers declare only
            // WMMException and RemoteException.
            throw new ProductRuntimeException("Error getting Virtual Portal info", e);
        }
        
        // This is reached when there is no WMMUR entry or no current realm. Because null is not
        // cached, the next call checks both conditions again.
        return null;
    }
    
}
