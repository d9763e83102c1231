/*
 * Merges the answers of a list of SoftGroupAdder delegates, created by class name from
 * LWPSoftGroupProperties, into one answer for each interface call. addGroups and
 * addGroupIdentifiers first check a static SoftGroupCache keyed by member identifier. On a miss
 * they combine every delegate's result and store it only if no delegate threw. The cache holds
 * identifier sets, so a cached MemberSet is rebuilt through LWPSoftGroupHelper.createMember.
 * getMember and isMemberInGroup stop at the first delegate that answers, while search and
 * getGroupMembers combine all of them; a delegate's exception is logged and that delegate is
 * skipped.
 */
package com.ibm.workplace.softgroup.service;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Delegates to the configured implementations of the 
 * com.ibm.websphere.wmm.extension.SoftGroupAdder interface and caches their results.
 */
public class LWPSoftGroupAdder implements SoftGroupAdder { 
	
    private static LogMgr s_logger = Log.get(LWPSoftGroupAdder.class);
    
    private static String s_thisClazz =  LWPSoftGroupAdder.class.getName();
    
    /**
     * Shared by every instance and reassigned each time init runs; every cache read and write in
     * this class goes through it.
     */
    private static SoftGroupCache s_softGroupCache = null; 
    /**
     * Stays null until init registers delegates, and stays null if the adapters property is null
     * or loading fails on the first attempt. Because of that, getSoftGroupAdders calls init again
     * on each later access.
     */
    private SoftGroupAdder[] _softGroupAdders = null;
       
    /**
     * Constructor for LWPSoftGroupAdder.
     */
    public LWPSoftGroupAdder() {
    	super();
        // Delegates are loaded when the object is built, so the first lookup normally finds them
        // registered.
        init();
    }
    
    public void registerSoftGroupAdders(SoftGroupAdder[] softGroupAdders) {
    	// Copies the caller's array into a new array, so later changes to the passed array do not
    	// change the registered delegates.
    	ArrayList tempList = new ArrayList(Arrays.asList(softGroupAdders));
        _softGroupAdders = (SoftGroupAdder[])tempList.toArray(new SoftGroupAdder[0]);
    }
    
    public synchronized void init() {
    	try {
    		s_softGroupCache = SoftGroupCache.getInstance(); 
    	    //Load configured SoftGroupAdders
    	    String[] adapters = LWPSoftGroupProperties.getAdapters();
    	   
    	    // With no adapters configured, the current delegate array is left as it is.
    	    if (adapters != null) {
    			ArrayList tempList = new ArrayList();
        		for (int i = 0; i < adapters.length; i++) {
        	    	// Null or empty class names are skipped instead of failing the whole load.
        	    	if(adapters[i] != null && adapters[i].length() != 0){
        		    	// Each adapter needs a public no-argument constructor. Any failure here,
        		    	// or a class that is not a SoftGroupAdder when the array is built below,
        		    	// jumps to the catch and leaves the previous delegates in place.
        		    	Object softGroupAdder = Class.forName(adapters[i]).newInstance();
        		    	tempList.add(softGroupAdder);
        	    	}
        	    }
   	
        		SoftGroupAdder[] sga = (SoftGroupAdder[])tempList.toArray(new SoftGroupAdder[0]);
                
        		// Delegates are registered in the order the adapters are configured; getMember and
        		// isMemberInGroup use that order to decide which delegate answers first.
        		registerSoftGroupAdders(sga);
    	    }

    	}
    	catch (Exception e) {
    	    // The load failure is logged, not rethrown, so constructing this class never fails
    	    // because of a bad adapter name.
    	    s_logger.error("error_internal_error_1", "Other", new Object[0], e);
    	}
    }
    
    public SoftGroupAdder[] getSoftGroupAdders() {
    	// Lazy retry: if the earlier loads left no delegates, init runs again on every call.
    	if(_softGroupAdders == null){
    		init();
    	}
   	
    	return _softGroupAdders;
    }

    /**
    * @see com.ibm.websphere.wmm.extension.SoftGroupAdder#addGroups(
    *  com.ibm.websphere.wmm.datatype.MemberIdentifier, 
    *  com.ibm.websphere.wmm.datatype.MemberSet)
    */
    public MemberSet addGroups(MemberIdentifier memberId, MemberSet groups) throws WMMException {
    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceEntry ( s_thisClazz, "addGroups" );
    	
    	MemberSet softGroups = MemberSetFactory.getInstance();
    	MemberSetFactory.getInstance();
    	MemberSet sortedGroups = null;
    	
    	// On a cache hit, the result is rebuilt from cached identifiers and is not the MemberSet
    	// the delegates returned.
    	sortedGroups = getMemberSetFromCache(memberId);
    	if(sortedGroups == null){
	    	if (getSoftGroupAdders() != null) {
	    	    // Cleared when any delegate throws, so a partial result is returned but not
	    	    // cached, and the next call asks all delegates again. Example: with three
	    	    // delegates where the second throws, the groups from the first and third are
	    	    // returned, and nothing is stored.
	    	    boolean bAllowCaching = true;
	
	    	    // Reads the field directly; the non-null check just above guarantees it is set.
	    	    for(int i =0; i < _softGroupAdders.length; i++){
	    	    	MemberSet resultGroups = null;
	    	        try {
	    	            resultGroups = _softGroupAdders[i].addGroups(memberId, groups);
	    	        }
	    	        catch (WMMException wmme) {
	    	        	bAllowCaching = false;
	    	        	if (s_logger.isErrorEnabled()) 
	    	        		s_logger.error("error_internal_error_1", "Other", new Object[0], wmme);
	    	        }
	    	        catch (Exception e) {
	    	        	bAllowCaching = false;
	    	        	if (s_logger.isErrorEnabled()) 	    	            
	    	        		s_logger.error("error_internal_error_1", "Other", new Object[0], e);
	    	        }
	    	        // A delegate that returns null or throws adds nothing to the merged set.
	    	        if(resultGroups != null){
	    	        	softGroups.addAll(resultGroups);	    	            
	    	        }
	    	    }
	    	
	    	    // When no delegates are registered, nothing is cached and an empty set is
	    	    // returned.
	    	    if(bAllowCaching){	    	
	    	    	addMemberSetToCache(memberId, softGroups);
	    	    }
	    	}

	    	// On a miss, the freshly merged set is returned even when it was not cached.
	    	sortedGroups =  softGroups;
    	}

    	if ( s_logger.isTraceEntryExitEnabled() )
    	    s_logger.traceExit ( s_thisClazz, "addGroups");
 
    	return sortedGroups;
    }
    
    /**
    * @see com.ibm.websphere.wmm.extension.SoftGroupAdder#addGroupIdentifiers(
    *  com.ibm.websphere.wmm.datatype.MemberIdentifier, 
    *  com.ibm.websphere.wmm.datatype.MemberIdentifierSet)
    */
    public MemberIdentifierSet
        addGroupIdentifiers(MemberIdentifier memberId, MemberIdentifierSet groupIds)
            throws WMMException
    { 
    	if (s_logger.isTraceEntryExitEnabled() )
    	    s_logger.traceEntry ( s_thisClazz, "addGroupIdentifiers");
 
    	MemberIdentifierSet softMemberIdentifiers = MemberIdentifierSetFactory.getInstance();
    	MemberIdentifierSetFactory.getInstance();
    	MemberIdentifierSet sortedMemberIdentifiers = null;

    	// Shares the cache entries written by addGroups, so a result computed by either method is
    	// reused by the other.
    	sortedMemberIdentifiers = getMemberIdentifierSetFromCache(memberId);
    	if(sortedMemberIdentifiers == null){
        	if (getSoftGroupAdders() != null) {
        	    boolean bAllowCaching = true;

        	    for(int i =0; i < _softGroupAdders.length; i++){
        	    	MemberIdentifierSet resultgroups = null;
        	        try {
        	            resultgroups = _softGroupAdders[i].addGroupIdentifiers(memberId, groupIds);
        	        }
        	        catch (WMMException wmme) {
        	        	bAllowCaching = false;
        	        	if (s_logger.isErrorEnabled()) 
        	        		s_logger.error("error_internal_error_1", "Other", new Object[0], wmme);
        	        }
        	        catch (Exception e) {
        	        	bAllowCaching = false;
        	        	if (s_logger.isErrorEnabled()) 
        	        		s_logger.error("error_internal_error_1", "Other", new Object[0], e);
        	        }

        	        if(resultgroups != null){
        	        	softMemberIdentifiers.addAll(resultgroups);
        	        }
        	    }

        	    // Same rule as addGroups: one failing delegate prevents caching for this member.
        	    if(bAllowCaching){
        	    	addMemberIdentifierSetToCache(memberId, softMemberIdentifiers);
        	    }

        	}

        	sortedMemberIdentifiers = softMemberIdentifiers;
    	}
    	
    	if ( s_logger.isTraceEntryExitEnabled() )
    	    s_logger.traceExit ( s_thisClazz, "addGroupIdentifiers");

        return sortedMemberIdentifiers;
    }        

    public MemberSet getMemberSetFromCache(MemberIdentifier memberId){
    	MemberSet sortedGroups = null;
    	// A null result means no cache entry for this member and causes the caller to query the
    	// delegates.
    	MemberIdentifierSet identifierSet = s_softGroupCache.get(memberId);
        
    	if(identifierSet != null){
    		sortedGroups = MemberSetFactory.getInstance();
    		MemberIdentifierIterator memberIdentifiers = identifierSet.iterator();
	            	    	  
            while(memberIdentifiers.hasNext()){
                MemberIdentifier groupMemberId = memberIdentifiers.next();
                // Each cached identifier becomes a member of type 1 with only a "cn" attribute set
                // to its unique ID. Any other attributes the delegates returned are not kept in
                // the cache.
                sortedGroups.add(LWPSoftGroupHelper.getInstance().createMember(groupMemberId));
            }
    	}
	    	
    	return sortedGroups;
    }

    public MemberIdentifierSet getMemberIdentifierSetFromCache(MemberIdentifier memberId){
    	MemberIdentifierSet sortedMemberIdentifiers = null;
    	sortedMemberIdentifiers = s_softGroupCache.get(memberId); 
        
    	return sortedMemberIdentifiers;
    }

    public void addMemberSetToCache(MemberIdentifier memberId, MemberSet groupSet){
    	MemberIdentifierSet identifierSet = MemberIdentifierSetFactory.getInstance();
	    	
        // A null set caches nothing, so the member stays uncached.
        if(groupSet != null){
        	MemberIterator groupIds = groupSet.iterator();
		            	    	  
        	while (groupIds.hasNext()){
	    		Member groupId = groupIds.next();    		
	    		identifierSet.add(groupId.getMemberIdentifier());
	    	}
        	// Only the identifiers are stored; getMemberSetFromCache rebuilds the members on read.
        	addMemberIdentifierSetToCache(memberId,identifierSet);
        }
    }


    public void addMemberIdentifierSetToCache(MemberIdentifier memberId, MemberIdentifierSet identifierSet){    
        s_softGroupCache.put(memberId, identifierSet); 
    }

    /**
     * Dropping entries forces the next addGroups or addGroupIdentifiers call for those members to
     * query the delegates again. A null array throws NullPointerException when its length is read.
     */
    public void removeFromCache(MemberIdentifier[] memberIds){
    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceEntry ( s_thisClazz, "remove", new Object[] { memberIds } );

    	for (int i = 0; i < memberIds.length; i++) {
    		s_softGroupCache.remove(memberIds[i]);	
    	}

    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceExit ( s_thisClazz, "remove");
    }

    /**
    *
    * Get the Member asociated with memberId
    */
    public Member getMember(MemberIdentifier memberId) throws WMMException {
    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceEntry ( s_thisClazz, "getMember", new Object[] { memberId } );
    	 
    	Member member = null;
    	if (getSoftGroupAdders() != null) {
    		for (int i = 0; i < _softGroupAdders.length; i++) {
    			// Reset on each pass so that a delegate that throws is treated as having no
    			// member.
    			member = null;
    			try {
    				member = _softGroupAdders[i].getMember(memberId);
    			}
    			catch (Exception e) {
    				if (s_logger.isErrorEnabled()) 
    					s_logger.error("error_internal_error_1", "Other", new Object[0], e);
    			}
    			
    			// The first delegate, in configured order, that returns a non-null member wins;
    			// later delegates are not asked.
    			if(member != null){
    				break;
    			}
    		}
    	}

    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceExit ( s_thisClazz, "getMember");
    	 
    	return member;

    }

    /**
    *
    * Check if the Member asociated with memberId is in the group asociated with groupId
    */
    public boolean isMemberInGroup(MemberIdentifier memberId, MemberIdentifier groupId) throws WMMException {
     	if ( s_logger.isTraceEntryExitEnabled() )
     		s_logger.traceEntry ( s_thisClazz, "isMemberInGroup", new Object[] { memberId, groupId});

     	boolean bReturn = false;
    	if (getSoftGroupAdders() != null) {
    		for (int i = 0; i < _softGroupAdders.length; i++) {
    			// A delegate that throws counts as false, so the loop moves on to the next
    			// delegate.
    			bReturn = false;
    			try {
    				bReturn = _softGroupAdders[i].isMemberInGroup(memberId, groupId);
    			}
    			catch (Exception e) {
    				if (s_logger.isErrorEnabled()) 
    					s_logger.error("error_internal_error_1", "Other", new Object[0], e);
    			}

    			// Any single delegate answering true is enough. Example: if the first returns
    			// false and the second returns true, the third is never called.
    			if(bReturn){
    				break;
    			}
    		}
    	}


    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceExit ( s_thisClazz, "isMemberInGroup", bReturn);

    	return bReturn;
    }


    /**
    * @see com.ibm.websphere.wmm.extension.SoftGroupAdder#search(
    *  com.ibm.websphere.wmm.datatype.SearchCriteria)
    */
    public MemberSet search(SearchCriteria criteria) throws WMMException{
    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceEntry ( s_thisClazz, "search", new Object[] { criteria } );

    	MemberSet groups = MemberSetFactory.getInstance();
    	MemberSetFactory.getInstance();
    	// Unlike addGroups, search results are never cached and are recomputed on every call.
    	if (getSoftGroupAdders() != null) {
    	    for(int i =0; i < _softGroupAdders.length; i++){
    	    	MemberSet resultSet = null;
    	        try {
    	            resultSet = _softGroupAdders[i].search(criteria);
    	        }
    	        catch (Exception e) {
    	            if (s_logger.isErrorEnabled()) 
    	                s_logger.error("error_internal_error_1", "Other", new Object[0], e);
    	        }
    	        // Results from all delegates are added together; a failing delegate only removes
    	        // its own part.
    	        if(resultSet != null){
    	        	groups.addAll(resultSet);	    	            
    	        }
    	    }
    	}

    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceExit ( s_thisClazz, "search");

    	return groups;
    }

    
    /**
    *
    * Get the members of the group asociated with groupId
    */
    public MemberSet getGroupMembers(MemberIdentifier groupId) throws WMMException {
    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceEntry ( s_thisClazz, "getGroupMembers", new Object[] { groupId } );


    	MemberSet members = MemberSetFactory.getInstance();
    	MemberSetFactory.getInstance();
    	// With no delegates registered, an empty set is returned instead of null.
    	if (getSoftGroupAdders() != null) {
    	    for(int i =0; i < _softGroupAdders.length; i++){
    	    	MemberSet memberSet = null;
    	        try {
    	        	memberSet = _softGroupAdders[i].getGroupMembers(groupId);
    	        }
    	        catch (Exception e) {
    	            if (s_logger.isErrorEnabled()) 
    	                s_logger.error("error_internal_error_1", "Other", new Object[0], e);
    	        }
    	        // Members reported by each delegate for this group are combined into one set.
    	        if(memberSet != null){
    	        	members.addAll(memberSet);	    	            
    	        }
    	    }
    	}

    	if ( s_logger.isTraceEntryExitEnabled() )
    		s_logger.traceExit ( s_thisClazz, "getGroupMembers");

    	return members;

    }
}
