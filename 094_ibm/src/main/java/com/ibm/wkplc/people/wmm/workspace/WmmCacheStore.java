/*
 * Wraps another PeopleStore with up to five time-to-live caches, keyed by cn, primary email,
 * external DN, member DN and wmmId, so that repeated member lookups can skip the wrapped store.
 * Each single or batch find method checks its enabled flag and reads CachedMember entries. Keys
 * that are missing, or whose entry lacks a requested attribute, go to private fetch helpers; these
 * query the wrapped store and write found members and not-found markers back to the same cache. A
 * cached member is reused only when its stored attribute names cover the request; otherwise the
 * key is fetched again with the union of both attribute sets. updateMember writes through to the
 * wrapped store and then evicts and refills the entries for the changed member, while attribute
 * lookups, external DN lookups and name searches go straight to the wrapped store.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wkplc.people.common.CachedMember;
import com.ibm.wkplc.people.common.PeopleSettings;
import com.ibm.wkplc.people.common.PeopleUtilities;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleHelper;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.cache.CacheObject;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

/**
 * A caching architecture for the Workplace People caching store.  This caching store wraps a PeopleStore 
 * with a caching layer.
 */
public class WmmCacheStore implements PeopleStore {

    /**
     * Shared by all instances; the trace calls sit behind isTraceEntryExitEnabled or
     * isTraceEventEnabled checks, so their message strings, including whole cache dumps, are only
     * built when that trace level is on.
     */
    private static LogMgr _logger = Log.get(WmmCacheStore.class);
    /**
     * Fully qualified class name handed to the logger as the source class of each trace record.
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmCacheStore";
    /**
     * Alias of CLASS_NAME; it is the identifier the trace calls actually pass.
     */
    private static final String CLASS = CLASS_NAME;
    /**
     * Used by instantiateCache only when the lifespan property is absent or empty; this value is
     * already in seconds, while the property is read in minutes and multiplied by 60.
     */
    private static final int CACHELIFE = 3600; //default to one hour in seconds
    /**
     * Per-cache entry limit passed to getTimeToLiveCache when the size property is absent or
     * empty; each enabled cache gets its own limit of this size.
     */
    private static final int CACHESIZE = 10000; //default to 10000 objects
    
    //Caches
    private CacheObject _cnCache = null;
    /**
     * Each enabled flag starts true and is cleared only by initializeCaches, when that cache's
     * status property is false; in that case the matching CacheObject field stays null, so code
     * must test the flag before touching the cache.
     */
    private boolean _cnCacheEnabled = true;
    /**
     * Keyed by the member's primary email, which is the "ibm-primaryEmail" attribute in the batch
     * path and in updateMember.
     */
    private CacheObject _emailCache = null;
    /**
     * When false, findMemberByEmail and findMembersByEmail forward straight to the wrapped store
     * and updateMember skips this cache.
     */
    private boolean _emailCacheEnabled = true;
    /**
     * Keyed by external DN, a value that is not read from the member but derived from its unique
     * id through getExternalDnByWmmId.
     */
    private CacheObject _externalDnCache = null;
    /**
     * When false, the external DN find methods forward to the wrapped store and updateMember
     * leaves the null cache alone.
     */
    private boolean _externalDnCacheEnabled = true;
    /**
     * Keyed by the DN held in the member's MemberIdentifier.
     */
    private CacheObject _memberDnCache = null;
    /**
     * When false, the member DN find methods forward to the wrapped store and updateMember skips
     * this cache.
     */
    private boolean _memberDnCacheEnabled = true;
    /**
     * Wrapped store that receives every miss, refresh, write and pass-through call; it is assigned
     * once in the constructor and checked for null there.
     */
    private PeopleStore _peopleStore;
    /**
     * Keyed by the unique id from the member's MemberIdentifier.
     */
    private CacheObject _wmmIdCache = null;
    /**
     * Source of the time-to-live caches; it is only used through instantiateCache while the
     * constructor runs.
     */
    private CacheManager _cacheManager;
    /**
     * Configuration read during construction: the cache names, their Boolean enable statuses, and
     * the shared size and lifespan strings.
     */
    private PeopleSettings _peopleSettings;
    /**
     * When false, the wmmId find methods forward to the wrapped store and updateMember does not
     * evict or refetch by wmmId.
     */
    private boolean _wmmIdCacheEnabled = true;


    /**
     * Builds the caching layer; if any of the three collaborators is null it throws a
     * PeopleException before any field is set.
     */
    public WmmCacheStore(PeopleStore peopleStore, PeopleSettings peopleSettings, CacheManager cacheManager) throws PeopleException
    {   
        // Method label used only in trace output; the other methods declare the same kind of local
        // constant.
        final String METHOD_NAME = "WmmCacheStore(PeopleStore peopleStore, PeopleSettings peopleSettings, CacheManager cacheManager)";

        // The parameters are boxed into an array only when entry tracing is on, so nothing extra
        // is built otherwise.
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {peopleStore,peopleSettings,cacheManager};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // The check covers all three arguments at once, so the exception does not say which one
        // was missing.
        if ((peopleStore == null) || (peopleSettings == null) || (cacheManager == null)){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Can not pass in a null peopleStore or peopleSettings or cacheManager");
            }
            // PeopleException is thrown without a message; the reason is only visible in the event
            // trace when that level is enabled.
            throw new PeopleException();
        }

        // The three fields must be assigned before initializeCaches runs, because it reads
        // _peopleSettings and, through instantiateCache, calls _cacheManager.
        _peopleStore = peopleStore;
        _peopleSettings = peopleSettings;
        _cacheManager = cacheManager;
        // Once this returns, each cache is either created or disabled by its flag; neither is
        // changed again by the code here.
        initializeCaches();


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME);
        }

    }//end constructor
    
    
    /**
     * Fetches the given cns from the people store and caches both the hits and the misses
     */
    private MemberSet batchFetchDataAndPutInCacheByCn(StringSet cns, StringSet attributes) throws PeopleException {

        // Called by findMembersByCn with only the keys that could not be answered from the cache,
        // and with the merged attribute set.
        final String METHOD_NAME = "batchFetchDataAndPutInCacheByCn(StringSet cns,StringSet attributes)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cns, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // The empty set from the factory is immediately replaced by the wrapped store's result, so
        // the returned set is the one the store built.
        MemberSet members = MemberSetFactory.getInstance();
        // All pending cns go to the wrapped store in one call, together with the merged attribute
        // names.
        members = _peopleStore.findMembersByCn(cns.toStringArray(),attributes.toStringArray());

        if (_logger.isTraceEventEnabled()){
            // The whole result set is concatenated into the trace message, which can be long for
            // large batches.
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + members);
        }


        // Shortcut when the store matched nothing: every requested cn is cached as not found, so
        // later lookups of these cns return null without calling the store until the entries
        // expire.
        if (members.isEmpty()){

            //None of the cns matched anyone in the directory
            //Add an entry to the cache
            String [] badCns = cns.toStringArray(); 
            int arrayLength = badCns.length;
            for (int i = 0; i < arrayLength ; i++ ) {
                // A not-found marker is built with no member, no attribute names and a false flag;
                // the find methods recognise it through existsInStore.
                _cnCache.put(badCns[i],new CachedMember(null, null, false));

                if (_logger.isTraceEventEnabled()){
                    // This extra cache read exists only to show the stored entry in the trace.
                    Object cachedMember = _cnCache.get(badCns[i]);
                _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
                }

            }

        if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }


            // The empty set the store returned is passed back, so the caller adds nothing.
            return members;
        }

    	//Put the members into the cache
        
        Member [] membersArray = members.toMemberArray();
        // Each returned member is matched back to a requested key through its cn attribute, read
        // with PeopleHelper.
        int arrayLength = membersArray.length;
        for (int i = 0; i < arrayLength ; i++ ) {
            Member member = membersArray[i];
            String memberCn = PeopleHelper.getStringAttributeValue("cn",member);
            // Only a member whose cn the pending set reports as contained is cached; a returned
            // member that fails this test is still part of the returned set but gets no cache
            // entry.
            if ((cns.contains(memberCn))){
                // The entry records the attribute set used for this fetch, which is what
                // isValidCachePerson later compares new requests against.
                _cnCache.put(memberCn,new CachedMember(member,attributes));
                if (_logger.isTraceEventEnabled()){
                    _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _cnCache.get(memberCn));
                }
                // Removing each matched cn leaves only the unmatched keys. This edits the caller's
                // searchSet in place. For example, with cns {a, b, c} and members returned for a
                // and c, only b remains.
                cns.remove(memberCn);
            }
        }
        
        //Anything else left in cns must be a non-match
        
        String [] badCns = cns.toStringArray(); 
        // The arrayLength variable is reused, now counting leftover keys instead of returned
        // members.
        arrayLength = badCns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            // Each leftover cn gets a not-found marker; in the {a, b, c} example, b is cached this
            // way while a and c hold members.
            _cnCache.put(badCns[i],new CachedMember(null, null, false));

            if (_logger.isTraceEventEnabled()){
                // Another trace-only read that confirms the stored marker.
                Object cachedMember = _cnCache.get(badCns[i]);
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
            }

        }

    	
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        // The result is every member the store returned, cached or not; the caller merges it with
        // members it already took from the cache.
        return members;

    }//end of batchFetchDataAndPutInCacheByCn

    /**
     * Batch counterpart for emails, called by findMembersByEmail with the uncached or incomplete
     * emails and the merged attributes; it works like the cn batch but keys on "ibm-primaryEmail".
     */
    private MemberSet batchFetchDataAndPutInCacheByEmail(StringSet emails, StringSet attributes) throws PeopleException {

        // Trace label for the email batch fetch.
        final String METHOD_NAME = "batchFetchDataAndPutInCacheByEmail(StringSet emails,StringSet attributes)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {emails, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // The factory set is overwritten by the wrapped store's answer on the next line.
        MemberSet members = MemberSetFactory.getInstance();
        // All pending emails and the merged attribute names go to the wrapped store in a single
        // call.
        members = _peopleStore.findMembersByEmail(emails.toStringArray(),attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore " + members);
        }

        // No matches at all: every requested email is cached as a not-found marker, and the empty
        // set is returned.
        if (members.isEmpty()){

            //None of the emails matched anyone in the directory
            //Add an entry to the cache
            String [] badEmails = emails.toStringArray(); 
            int arrayLength = badEmails.length;
            for (int i = 0; i < arrayLength ; i++ ) {
                // The marker makes later findMemberByEmail calls for this address return null
                // without calling the store until the entry expires.
                _emailCache.put(badEmails[i],new CachedMember(null, null, false));

                if (_logger.isTraceEventEnabled()){
                    Object cachedMember = _emailCache.get(badEmails[i]);
                _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
                }

            }

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }

            // Early return with the store's empty set.
            return members;
        }

        //Put the members into the cache
        
        Member [] membersArray = members.toMemberArray();
        // Returned members are matched to requested emails through their "ibm-primaryEmail"
        // attribute value.
        int arrayLength = membersArray.length;
        for (int i = 0; i < arrayLength ; i++ ) {
            Member member = membersArray[i];
            String memberEmail = PeopleHelper.getStringAttributeValue("ibm-primaryEmail",member);
            // A member whose primary email the pending set does not report as contained is
            // returned but not cached by email.
            if ((emails.contains(memberEmail))){
                // The cached member is paired with the attribute set used in this fetch, for later
                // coverage checks.
                _emailCache.put(memberEmail,new CachedMember(member,attributes));
                if (_logger.isTraceEventEnabled()){
                    _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _emailCache.get(memberEmail));
                }
                // Removes the matched address from the caller's set, so that only unmatched
                // addresses are left for negative caching.
                emails.remove(memberEmail);
            }
        }
        
        //Anything else left in Emails must be a non-match
        
        String [] badEmails = emails.toStringArray(); 
        // The count of leftover emails, each cached below as not found.
        arrayLength = badEmails.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            // Each email left in the set after matching gets a not-found marker.
            _emailCache.put(badEmails[i],new CachedMember(null, null, false));

            if (_logger.isTraceEventEnabled()){
                Object cachedMember = _emailCache.get(badEmails[i]);
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
            }

        }

        
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        // Returns every member the store found, including any whose email did not match a
        // requested key.
        return members;


    }//end batchFetchDataAndPutInCacheByEmail

    /**
     * Batch counterpart for external DNs. Members come back without their external DN as an
     * attribute, so the key is derived for each member from its unique id.
     */
    private MemberSet batchFetchDataAndPutInCacheByExternalDn(StringSet externalDns, StringSet attributes) throws PeopleException {

        // Trace label for the external DN batch fetch.
        final String METHOD_NAME = "batchFetchDataAndPutInCacheByExternalDn(StringSet externalDns,StringSet attributes)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {externalDns, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        MemberSet members = MemberSetFactory.getInstance();
        // One call to the wrapped store fetches all pending external DNs with the merged
        // attributes.
        members = _peopleStore.findMembersByExternalDn(externalDns.toStringArray(),attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + members);
        }

        // No members were returned, so each requested external DN is cached as not found.
        if (members.isEmpty()){

            //None of the externalDns matched anyone in the directory
            //Add an entry to the cache
            String [] badDns = externalDns.toStringArray(); 
            int arrayLength = badDns.length;
            for (int i = 0; i < arrayLength ; i++ ) {

                // A marker with a false flag, which findMemberByExternalDn and
                // findMembersByExternalDn treat as not found.
                _externalDnCache.put(badDns[i],new CachedMember(null, null, false));

                if (_logger.isTraceEventEnabled()){
                    Object cachedMember = _externalDnCache.get(badDns[i]);
                _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
                }

            }//end of for loop

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }

            // Early return with the empty set from the store.
            return members;
        }

      //Put the members into the cache
        
        Member [] membersArray = members.toMemberArray();
        // Number of returned members; each one needs its own external DN lookup below.
        int arrayLength = membersArray.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            Member member = membersArray[i];
            String memberExternalDn = null;
            // The identifier can be absent; then the unique id and the derived DN both stay null.
            MemberIdentifier identifier = member.getMemberIdentifier();
            String memberWmmId = null;
            if (identifier != null){
                memberWmmId = identifier.getMemberUniqueId();
                // Goes through this class's getExternalDnByWmmId, which forwards to the wrapped
                // store, so each returned member costs one extra store call.
                memberExternalDn = getExternalDnByWmmId(memberWmmId);
            }
            // The derived DN must be in the pending set for the member to be cached under it.
            if ((externalDns.contains(memberExternalDn))){
                // Stores the member with the attribute set it was fetched with, under the derived
                // external DN.
                _externalDnCache.put(memberExternalDn,new CachedMember(member,attributes));
                if (_logger.isTraceEventEnabled()){
                    _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _externalDnCache.get(memberExternalDn));
                }
                // Removing matched DNs leaves only the unmatched ones in the caller's set for the
                // not-found pass.
                externalDns.remove(memberExternalDn);
            }
        }
        
        //Anything else left in externalDns must be a non-match
        
        String [] badDns = externalDns.toStringArray(); 
        // The leftover external DNs, each cached below as not found.
        arrayLength = badDns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            // A not-found marker for each DN that no returned member resolved to.
            _externalDnCache.put(badDns[i],new CachedMember(null, null, false));

            if (_logger.isTraceEventEnabled()){
                Object cachedMember = _externalDnCache.get(badDns[i]);
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
            }

        }

        
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        // Returns all members from the store, whether or not their derived DN matched a requested
        // key.
        return members;



    }//end batchFetchDataAndPutInCacheByExternalDn

    /**
     * Batch counterpart for member DNs, where the key is read from each returned member's
     * MemberIdentifier.
     */
    private MemberSet batchFetchDataAndPutInCacheByMemberDn(StringSet memberDns, StringSet attributes) throws PeopleException {

        // Trace label for the member DN batch fetch.
        final String METHOD_NAME = "batchFetchDataAndPutInCacheByMemberDn(StringSet memberDns,StringSet attributes)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {memberDns, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        MemberSet members = MemberSetFactory.getInstance();
        // One wrapped-store call covers all pending member DNs, with the merged attribute names.
        members = _peopleStore.findMembersByMemberDn(memberDns.toStringArray(),attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + members);
        }

        // Nothing matched, so all requested member DNs are cached as not found.
        if (members.isEmpty()){

            //None of the memberDns matched anyone in the directory
            //Add an entry to the cache
            
            String [] badDns = memberDns.toStringArray(); 
            int arrayLength = badDns.length;
            for (int i = 0; i < arrayLength ; i++ ) {

                // A marker with no member and a false flag, so later lookups of this DN return
                // null while it lives.
                _memberDnCache.put(badDns[i],new CachedMember(null, null, false));

                if (_logger.isTraceEventEnabled()){
                    Object cachedMember = _memberDnCache.get(badDns[i]);
                _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
                }

            }//end of for loop
        

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }

            // Early return with the empty set from the store.
            return members;
        }

      //Put the members into the cache
        
        Member [] membersArray = members.toMemberArray();
        int arrayLength = membersArray.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            Member member = membersArray[i];
            // A member without an identifier is skipped here: it stays in the returned set but is
            // not cached.
            MemberIdentifier memberIdentifier = member.getMemberIdentifier();
            String memberDn = null;

            if (memberIdentifier != null){
                // The key is the DN recorded in the identifier; it must match a requested DN
                // exactly as the set compares them.
                memberDn = memberIdentifier.getMemberDN();
            

                if ((memberDns.contains(memberDn))){
                    
                    // Stores the member with the attribute set used for this fetch, for later
                    // coverage checks.
                    _memberDnCache.put(memberDn,new CachedMember(member,attributes));
                    if (_logger.isTraceEventEnabled()){
                        _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _memberDnCache.get(memberDn));
                    }
                    // Removes the matched DN from the caller's set, so it is not negatively cached
                    // below.
                    memberDns.remove(memberDn);
                }
            }
        }
        
        //Anything else left in memberDns must be a non-match
        
        String [] badDns = memberDns.toStringArray(); 
        // The leftover member DNs, each cached below as not found.
        arrayLength = badDns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            // Each DN left after matching gets a not-found marker.
            _memberDnCache.put(badDns[i],new CachedMember(null, null, false));

            if (_logger.isTraceEventEnabled()){
                Object cachedMember = _memberDnCache.get(badDns[i]);
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
            }

        }

        
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        // Returns every member the store produced for this batch.
        return members;

    }//end batchFetchDataAndPutInCacheByMemberDn

    /**
     * Batch counterpart for wmmIds, matching each returned member by the unique id in its
     * MemberIdentifier.
     */
    private MemberSet batchFetchDataAndPutInCacheByWmmId(StringSet wmmIds, StringSet attributes) throws PeopleException {

        // Trace label for the wmmId batch fetch.
        final String METHOD_NAME = "batchFetchDataAndPutInCacheByWmmId(StringSet wmmIds,StringSet attributes)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {wmmIds, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        MemberSet members = MemberSetFactory.getInstance();
        // All pending wmmIds go to the wrapped store in one call, with the merged attributes.
        members = _peopleStore.findMembersByWmmId(wmmIds.toStringArray(),attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + members);
        }

        // The store returned nothing, so each requested wmmId is cached as not found.
        if (members.isEmpty()){

            //None of the wmmIds matched anyone in the directory
            //Add an entry to the cache
            String [] badWmmIds = wmmIds.toStringArray(); 
            int arrayLength = badWmmIds.length;
            for (int i = 0; i < arrayLength ; i++ ) {

                // A marker with a false flag; later lookups of this id return null without calling
                // the store until it expires.
                _wmmIdCache.put(badWmmIds[i],new CachedMember(null, null, false));

                if (_logger.isTraceEventEnabled()){
                    Object cachedMember = _wmmIdCache.get(badWmmIds[i]);
                _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
                }

            }//end of for loop
        

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }


            // Early return with the empty set from the store.
            return members;
        }

      //Put the members into the cache
        
        Member [] membersArray = members.toMemberArray();
        int arrayLength = membersArray.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            Member member = membersArray[i];
            // A member without an identifier is skipped here: it is returned to the caller but not
            // cached.
            MemberIdentifier memberIdentifier = member.getMemberIdentifier();
            String memberWmmId = null;
            if (memberIdentifier != null){
                // The unique id is the cache key; it is compared with the pending set below.
                memberWmmId = memberIdentifier.getMemberUniqueId();
            

                if ((wmmIds.contains(memberWmmId))){
                    // Stores the member with the attribute set it was fetched with.
                    _wmmIdCache.put(memberWmmId,new CachedMember(member,attributes));
                    if (_logger.isTraceEventEnabled()){
                        _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _wmmIdCache.get(memberWmmId));
                    }
                    // Removes the matched id, so that only unmatched ids are left for the
                    // not-found pass.
                    wmmIds.remove(memberWmmId);
                }
            }
        }
        
        //Anything else left in wmmIds must be a non-match
        
        String [] badWmmIds = wmmIds.toStringArray(); 
        // The leftover wmmIds, each cached below as not found.
        arrayLength = badWmmIds.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            // Each id that no returned member carried gets a not-found marker.
            _wmmIdCache.put(badWmmIds[i],new CachedMember(null, null, false));

            if (_logger.isTraceEventEnabled()){
                Object cachedMember = _wmmIdCache.get(badWmmIds[i]);
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + cachedMember);
            }

        }

        
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        // Returns all members from the store for this batch.
        return members;


    }//end batchFetchDataAndPutInCacheByWmmId


    
    /**
     * Empties the cn cache. The null check is needed because a cache disabled by configuration is
     * never created; in that case the call does nothing.
     */
    protected void clearCnCache(){

        final String METHOD_NAME = "clearCnCache()";

        
        // Before and after the flush, the entry/exit trace records the whole cache contents
        // through toString, which can be costly with many entries.
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_cnCache != null){
                cacheContents = _cnCache.toString();
            }
            _logger.traceEntry(CLASS,METHOD_NAME, "Cache Before Flush " + cacheContents);
        }
        
        // clear drops found members and not-found markers alike, so the next lookup by any cn goes
        // back to the wrapped store.
        if (_cnCache != null){
            _cnCache.clear();
        }
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_cnCache != null){
                cacheContents = _cnCache.toString();
            }
            _logger.traceExit(CLASS,METHOD_NAME, "Cache After Flush " + cacheContents);
        }

    }//end of clearCnCache
    

    /**
     * Empties the email cache; if the cache was never created, the call does nothing.
     */
    protected void clearEmailCache(){

        final String METHOD_NAME = "clearEmailCache()";
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_emailCache != null){
                cacheContents = _emailCache.toString();
            }
            _logger.traceEntry(CLASS,METHOD_NAME, "Cache Before Flush " + cacheContents);
        }
        
        // Clearing also removes not-found markers, so emails that were unknown before are looked
        // up again.
        if (_emailCache != null){
            _emailCache.clear();
        }
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_emailCache != null){
                cacheContents = _emailCache.toString();
            }
            _logger.traceExit(CLASS,METHOD_NAME, "Cache After Flush " + cacheContents);
        }

    }//end of clearEmailCache

    /**
     * Empties the external DN cache; the null check covers the case where the cache was never
     * created.
     */
    protected void clearExternalDnCache(){

        final String METHOD_NAME = "clearExternalDnCache()";
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_externalDnCache != null){
                cacheContents = _externalDnCache.toString();
            }
            _logger.traceEntry(CLASS,METHOD_NAME, "Cache Before Flush " + cacheContents);
        }
        
        // After this, external DN lookups reach the wrapped store again until their entries are
        // cached anew.
        if (_externalDnCache != null){
            _externalDnCache.clear();
        }
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_externalDnCache != null){
                cacheContents = _externalDnCache.toString();
            }
            _logger.traceExit(CLASS,METHOD_NAME, "Cache After Flush " + cacheContents);
        }

    }//end of clearExternalDnCache

    /**
     * Empties the member DN cache; if the cache was never created, the call does nothing.
     */
    protected void clearMemberDnCache(){

        final String METHOD_NAME = "clearMemberDnCache()";
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_memberDnCache != null){
                cacheContents = _memberDnCache.toString();
            }
            _logger.traceEntry(CLASS,METHOD_NAME, "Cache Before Flush " + cacheContents);
        }
        
        // Drops every cached member and not-found marker keyed by member DN.
        if (_memberDnCache != null){
            _memberDnCache.clear();
        }
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_memberDnCache != null){
                cacheContents = _memberDnCache.toString();
            }
            _logger.traceExit(CLASS,METHOD_NAME, "Cache After Flush " + cacheContents);
        }

    }//end of clearMemberDnCache

    /**
     * Empties the wmmId cache; the null check covers the case where the cache was never created.
     */
    protected void clearWmmIdCache(){

        final String METHOD_NAME = "clearWmmIdCache()";
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_wmmIdCache != null){
                cacheContents = _wmmIdCache.toString();
            }
            _logger.traceEntry(CLASS,METHOD_NAME, "Cache Before Flush " + cacheContents);
        }
        
        // Drops every cached member and not-found marker keyed by wmmId.
        if (_wmmIdCache != null){
            _wmmIdCache.clear();
        }
        
        if (_logger.isTraceEntryExitEnabled()){
            String cacheContents = null;
            if (_wmmIdCache != null){
                cacheContents = _wmmIdCache.toString();
            }
            _logger.traceExit(CLASS,METHOD_NAME, "Cache After Flush " + cacheContents);
        }


    }//end of clearWmmIdCache
    
    

    /**
     * Single-key fetch used on a cache miss, on an incomplete entry, and by updateMember. It
     * always overwrites the existing entry, so a refetch with merged attributes replaces a
     * narrower one.
     */
    private Member fetchDataAndPutInCacheByCn(String cn, StringSet attributes) throws PeopleException {

        final String METHOD_NAME = "fetchDataAndPutInCacheByCn(String cn, StringSet attributes)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cn, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        Member member = null;

        // The attribute set is turned back into an array for the wrapped store. If the store
        // throws, nothing is put and any earlier entry stays as it was.
        member = _peopleStore.findMemberByCn(cn,attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + member);
        }

        // A null result is cached as a not-found marker, so the same cn is not looked up again
        // until the entry expires.
        if (member == null){
            _cnCache.put(cn,new CachedMember(null, null, false));
        }else{
            // A found member is cached with the exact attribute set requested here, which later
            // coverage checks compare against.
            _cnCache.put(cn,new CachedMember(member,attributes));
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _cnCache.get(cn));
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }

        // May return null; the caller passes that straight back as "no such member".
        return member;
    }//end of fetchDataAndPutInCacheByCn

    /**
     * Single-key email fetch, used on a miss, on an incomplete entry, and when updateMember
     * refreshes an email entry.
     */
    private Member fetchDataAndPutInCacheByEmail(String email, StringSet attributes) throws PeopleException {

        final String METHOD_NAME = "fetchDataAndPutInCacheByEmail(String email, StringSet attributes)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {email, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        Member member = null;

        // Queries the wrapped store for one email; an exception from the store leaves the cache
        // unchanged.
        member = _peopleStore.findMemberByEmail(email,attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + member);
        }

        // A null result becomes a not-found marker for this email.
        if (member == null){
            _emailCache.put(email,new CachedMember(null, null, false));
        }else{
            // A found member is stored with the attribute set just requested.
            _emailCache.put(email,new CachedMember(member,attributes));
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _emailCache.get(email));
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }

        return member;
    }//end of fetchDataAndPutInCacheByEmail

    /**
     * Single-key external DN fetch, used on a miss, on an incomplete entry, and by updateMember.
     */
    private Member fetchDataAndPutInCacheByExternalDn(String externalDn, StringSet attributes) throws PeopleException {

        final String METHOD_NAME = "fetchDataAndPutInCacheByExternalDn(String externalDn, StringSet attributes)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {externalDn, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        Member member = null;

        // Unlike the batch path, the external DN is passed straight to the store, so no wmmId
        // lookup is needed to find the key.
        member = _peopleStore.findMemberByExternalDn(externalDn,attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + member);
        }

        // A null result is cached as not found under this external DN.
        if (member == null){
            _externalDnCache.put(externalDn,new CachedMember(null, null, false));
        }else{
            // Replaces any earlier entry for this DN with the member and the attribute set just
            // fetched.
            _externalDnCache.put(externalDn,new CachedMember(member,attributes));
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _externalDnCache.get(externalDn));
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }

        return member;
    }//end of fetchDataAndPutInCacheByExternalDn

    /**
     * Single-key member DN fetch, used on a miss, on an incomplete entry, and when updateMember
     * refreshes a member DN entry.
     */
    private Member fetchDataAndPutInCacheByMemberDn(String memberDn, StringSet attributes) throws PeopleException {

        final String METHOD_NAME = "fetchDataAndPutInCacheByMemberDn(String memberDn,StringSet attributes)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {memberDn, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        Member member = null;

        // Queries the wrapped store for one member DN with the requested attribute names.
        member = _peopleStore.findMemberByMemberDn(memberDn,attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + member);
        }

        // A null result is cached as a not-found marker.
        if (member == null){
            _memberDnCache.put(memberDn,new CachedMember(null, null, false));
        }else{
            // A found member replaces any earlier entry, together with the attribute set fetched.
            _memberDnCache.put(memberDn,new CachedMember(member,attributes));
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _memberDnCache.get(memberDn));
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }

        return member;
    }//end of fetchDataAndPutInCacheByMemberDn

    /**
     * Single-key wmmId fetch, used on a miss, on an incomplete entry, and by updateMember.
     */
    private Member fetchDataAndPutInCacheByWmmId(String wmmId, StringSet attributes) throws PeopleException {

        final String METHOD_NAME = "fetchDataAndPutInCacheByWmmId(String wmmId,StringSet attributes)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {wmmId, attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        Member member = null;

        // Queries the wrapped store for one unique id with the requested attribute names.
        member = _peopleStore.findMemberByWmmId(wmmId,attributes.toStringArray());


        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got this from peopleStore" + member);
        }

        // A null result becomes a not-found marker for this wmmId.
        if (member == null){
            _wmmIdCache.put(wmmId,new CachedMember(null, null, false));
        }else{
            // A found member is cached with the attribute set requested in this call.
            _wmmIdCache.put(wmmId,new CachedMember(member,attributes));
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Put this into the cache " + _wmmIdCache.get(wmmId));
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }

        return member;

    }//end of fetchDataAndPutInCacheByWmmId
    
    /**
     * Lookup by an arbitrary attribute is forwarded as it is; no cache is keyed by such values, so
     * nothing is read, stored or evicted.
     */
    public Member findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {identifier, attributeName, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }
        
        //Just pass this on to the next layer...no caching necessary
        Member member = _peopleStore.findMemberByAttribute(memberType,identifier,attributeName,attributesArray);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        
        return member;
        

    }//end of findMemberByAttribute

    /**
     * Cached lookup by cn. The checks run in a set order: null attributes throw, a null cn returns
     * null, a disabled cache forwards, and otherwise the cache entry decides between a hit, not
     * found, or a refetch.
     */
    public Member findMemberByCn(String cn, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByCn(String cn, String[] attributesArray)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cn, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // The attribute check comes first, so a null array throws even when the cn is also null.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                Object [] params = {cn, attributesArray};
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null cn is treated as "no member": it returns null without calling the store or the
        // cache.
        if (cn == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Null identifier passed in, returning null");
            }
            return null;
        }

        Member member = null;

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_cnCacheEnabled status " + _cnCacheEnabled);
        }

        // With the cn cache disabled the field is null, so this branch has to come before any
        // cache access; the caller's array goes to the store unchanged.
        if (!_cnCacheEnabled){
            member = _peopleStore.findMemberByCn(cn,attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        CachedMember cacheValue = (CachedMember) _cnCache.get(cn);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got cachedMember " + cacheValue);
        }

        // A cache miss fetches and caches the member, or caches a not-found marker when the store
        // has no match.
        if (cacheValue == null){
            member = fetchDataAndPutInCacheByCn(cn, attributes);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // A not-found marker answers null without calling the store until the entry expires or the
        // cache is cleared.
        if (!cacheValue.existsInStore()){

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Identifier [ "+ cn + " ]not found returning: null");
            }

            return null;
        }
        // A member is served from the cache only when its stored attribute names cover every
        // requested name.
        if (isValidCachePerson(cacheValue, attributes)){
            member = cacheValue.getMember();
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // Merging the cached names makes the refetched entry cover both the old and the new
        // request. For example, cached {cn, mail} and requested {title} leads to a fetch of
        // {title, cn, mail}, which replaces the entry.
        attributes.addAll(cacheValue.getAttributeNames());
        member = fetchDataAndPutInCacheByCn(cn, attributes);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        return member;
    }//end of findMemberByCn

    /**
     * Cached lookup by primary email, with the same order of checks and outcomes as
     * findMemberByCn, applied to the email cache.
     */
    public Member findMemberByEmail(String email, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByEmail(String email, String[] attributesArray)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {email, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // A null attribute array throws before the email is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                Object [] params = {email, attributesArray};
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null email returns null without touching the store.
        if (email == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Null identifier passed in, returning null");
            }
            return null;
        }

        Member member = null;

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_emailCacheEnabled status " + _emailCacheEnabled);
        }

        // Forwards to the wrapped store when the email cache was disabled in configuration.
        if (!_emailCacheEnabled){
            member = _peopleStore.findMemberByEmail(email,attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // The entry is a found member, a not-found marker, or absent; each case is handled below.
        CachedMember cacheValue = (CachedMember) _emailCache.get(email);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got cachedMember " + cacheValue);
        }

        // Absent: fetch, cache the result, and return it.
        if (cacheValue == null){
            member = fetchDataAndPutInCacheByEmail(email, attributes);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // Marked as not found: answer null from the cache.
        if (!cacheValue.existsInStore()){

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Identifier [ "+ email + " ]not found returning: null");
            }

            return null;
        }
        // The cached member is returned only if its stored attribute names cover this request.
        if (isValidCachePerson(cacheValue, attributes)){
            member = cacheValue.getMember();
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // Refetch with the requested names plus the names already cached, so the new entry is at
        // least as complete as the old one.
        attributes.addAll(cacheValue.getAttributeNames());
        member = fetchDataAndPutInCacheByEmail(email, attributes);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        return member;
    }//end of findMemberByEmail

    /**
     * Cached lookup by external DN; the single-key path passes the DN straight to the store, so no
     * wmmId lookup is needed.
     */
    public Member findMemberByExternalDn(String dn, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByExternalDn(String dn, String[] attributesArray)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {dn, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // Null attributes are rejected before the DN is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null DN returns null with no store call.
        if (dn == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Null identifier passed in, returning null");
            }
            return null;
        }

        Member member = null;

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_externalDnCacheEnabled status " + _externalDnCacheEnabled);
        }

        // A disabled external DN cache means a direct store call with the caller's array.
        if (!_externalDnCacheEnabled){
            member = _peopleStore.findMemberByExternalDn(dn,attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        CachedMember cacheValue = (CachedMember) _externalDnCache.get(dn);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got cachedMember " + cacheValue);
        }

        // A miss triggers a fetch whose result, found or not, is cached under this DN.
        if (cacheValue == null){
            member = fetchDataAndPutInCacheByExternalDn(dn, attributes);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // A not-found marker short-circuits to null.
        if (!cacheValue.existsInStore()){

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Identifier [ "+ dn + " ]not found returning: null");
            }

            return null;
        }
        // The coverage test decides whether the cached member can be returned as it is.
        if (isValidCachePerson(cacheValue, attributes)){
            member = cacheValue.getMember();
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // Incomplete entry: the fetch requests the union of the requested and cached attribute
        // names.
        attributes.addAll(cacheValue.getAttributeNames());
        member = fetchDataAndPutInCacheByExternalDn(dn, attributes);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        return member;
    }//end of findMemberByExternalDn

    /**
     * Cached lookup by member DN, following the same sequence as the other single-key finds,
     * applied to the member DN cache.
     */
    public Member findMemberByMemberDn(String dn, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByMemberDn(String dn, String[] attributesArray)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {dn, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // A null attribute array throws before the DN is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null DN yields null without a lookup.
        if (dn == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Null identifier passed in, returning null");
            }
            return null;
        }

        Member member = null;

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_memberDnCacheEnabled status " + _memberDnCacheEnabled);
        }

        // With the member DN cache disabled, the call goes straight to the wrapped store.
        if (!_memberDnCacheEnabled){
            member = _peopleStore.findMemberByMemberDn(dn,attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        CachedMember cacheValue = (CachedMember) _memberDnCache.get(dn);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got cachedMember " + cacheValue);
        }

        // A miss fetches from the store and caches either the member or a not-found marker.
        if (cacheValue == null){
            member = fetchDataAndPutInCacheByMemberDn(dn, attributes);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // A not-found marker returns null without calling the store.
        if (!cacheValue.existsInStore()){

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Identifier [ "+ dn + " ]not found returning: null");
            }

            return null;
        }
        // The cached member is returned only when it holds every requested attribute name.
        if (isValidCachePerson(cacheValue, attributes)){
            member = cacheValue.getMember();
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // The refetch asks for the union of attribute names, so earlier callers' attributes are
        // kept in the replacement entry.
        attributes.addAll(cacheValue.getAttributeNames());
        member = fetchDataAndPutInCacheByMemberDn(dn, attributes);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        return member;
    }//end of findMemberByMemberDn

    /**
     * Cached lookup by wmmId, with the same sequence as the other single-key finds, applied to the
     * wmmId cache.
     */
    public Member findMemberByWmmId(String wmmId, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMemberByWmmId(String wmmId, String[] attributesArray)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {wmmId, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // A null attribute array throws before the id is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null id returns null without a lookup.
        if (wmmId == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Null identifier passed in, returning null");
            }
            return null;
        }

        Member member = null;

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_wmmIdCacheEnabled status " + _wmmIdCacheEnabled);
        }

        // When the wmmId cache is disabled, the call is forwarded with the caller's array.
        if (!_wmmIdCacheEnabled){
            member = _peopleStore.findMemberByWmmId(wmmId,attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        CachedMember cacheValue = (CachedMember) _wmmIdCache.get(wmmId);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Got cachedMember " + cacheValue);
        }

        // A miss fetches and caches the outcome under this id.
        if (cacheValue == null){
            member = fetchDataAndPutInCacheByWmmId(wmmId, attributes);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;

        }
        // A not-found marker returns null from the cache.
        if (!cacheValue.existsInStore()){

            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,"Identifier [ "+ wmmId + " ]not found returning: null");
            }

            return null;
        }
        // The cached member is served only when its stored names cover the request.
        if (isValidCachePerson(cacheValue, attributes)){
            member = cacheValue.getMember();
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,member);
            }
            return member;
        }
        // Merges the cached names into the request before refetching, so the replacement entry
        // loses no attributes.
        attributes.addAll(cacheValue.getAttributeNames());
        member = fetchDataAndPutInCacheByWmmId(wmmId, attributes);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,member);
        }
        return member;
    }//end of findMemberByWmmId

    /**
     * Batch attribute lookup is forwarded unchanged; the trace builds a colon-joined list of the
     * identifiers only when entry tracing is on.
     */
    public MemberSet findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            String ids = "";
            for (int i = 0; i < identifiers.length; i++) {
                ids += ":" + identifiers[i];
            }
            Object [] params = {ids, attributeName, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }
        
        //Just pass this on to the next layer...no caching necessary
        MemberSet set = _peopleStore.findMembersByAttribute(memberType,identifiers,attributeName,attributesArray);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,set);
        }
        
        return set;
        

    }//end of findMembersByAttribute

    /**
     * Cached batch lookup by cn. Each cn is answered from the cache where possible, and the
     * remaining cns are fetched together in one batch call, which also caches them.
     */
    public MemberSet findMembersByCn(String[] cns, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByCn(String[] cns, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cns, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // A null attribute array throws before the identifier array is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null array returns a new empty set; the trace message builds a second empty set just
        // for its text.
        if (cns == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,("Null identifiers passed in, returning: " + MemberSetFactory.getInstance()));
            }
            return MemberSetFactory.getInstance();
        }
        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_cnCacheEnabled status " + _cnCacheEnabled);
        }

        MemberSet members = MemberSetFactory.getInstance();

        // With the cn cache disabled, the whole batch is forwarded unchanged.
        if (!_cnCacheEnabled){
            members = _peopleStore.findMembersByCn(cns, attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }
            return members;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // Collects the cns that need a store call: misses and incomplete entries.
        StringSet searchSet = StringSetFactory.getInstance();

        int arrayLength = cns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            String identifier = cns[i];
            // Null elements are skipped, so they never reach the cache or the store.
            if (identifier != null){
                CachedMember cacheValue = (CachedMember) _cnCache.get(identifier);
                // A miss adds the cn to the pending set.
                if (cacheValue == null){
                    searchSet.add(identifier);
                }else{
                    // Not-found markers fail this test and add nothing, neither to the result nor
                    // to the pending set.
                    if (cacheValue.existsInStore()){
                        if (isValidCachePerson(cacheValue,attributes)){
                            members.add(cacheValue.getMember());
                        }else{
                            //not valid
                            searchSet.add(identifier);
                            // The shared attribute set grows inside the loop, so later cns are
                            // checked against the enlarged set. For example, with a request of
                            // {mail} and b cached with {phone}, a cn checked after b must cover
                            // {mail, phone} to be served from the cache.
                            attributes.addAll(cacheValue.getAttributeNames());
                        }
                    }
                    //the person did not exist, so do not do anything else

                }
            }
        }


        // The store is called at most once per batch, and only when some cn could not be answered
        // from the cache.
        if (!searchSet.isEmpty() ){
            //we need to fetch data and put it into the cache
            MemberSet additionalMembers = batchFetchDataAndPutInCacheByCn(searchSet,attributes);
            // The result joins the members served from the cache with those just fetched.
            members.addAll(additionalMembers);
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        return members;
    }//end of findMembersByCns

    /**
     * Cached batch lookup by email. It works like findMembersByCn but reads and fills the email
     * cache.
     */
    public MemberSet findMembersByEmail(String[] emails, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByEmail(String[] emails, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {emails, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // Null attributes throw before the email array is checked.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null email array returns a fresh empty set without any lookups.
        if (emails == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,("Null identifiers passed in, returning: " + MemberSetFactory.getInstance()));
            }
            return MemberSetFactory.getInstance();
        }
        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_emailCacheEnabled status " + _emailCacheEnabled);
        }

        MemberSet members = MemberSetFactory.getInstance();

        // When the email cache is disabled, the whole array goes to the wrapped store.
        if (!_emailCacheEnabled){
            members = _peopleStore.findMembersByEmail(emails, attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }
            return members;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // Pending emails for a single batch fetch.
        StringSet searchSet = StringSetFactory.getInstance();

        int arrayLength = emails.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            String identifier = emails[i];
            // Null entries in the array are ignored.
            if (identifier != null){
                CachedMember cacheValue = (CachedMember) _emailCache.get(identifier);
                if (cacheValue == null){
                    searchSet.add(identifier);
                }else{
                    // Emails cached as not found contribute nothing and are not looked up again.
                    if (cacheValue.existsInStore()){
                        if (isValidCachePerson(cacheValue,attributes)){
                            members.add(cacheValue.getMember());
                        }else{
                            //not valid
                            searchSet.add(identifier);
                            // Growing the shared attribute set means the batch fetch, and any
                            // coverage check later in this loop, use the union of names.
                            attributes.addAll(cacheValue.getAttributeNames());
                        }
                    }
                    //the person did not exist, so do not do anything else

                }
            }
        }


        // At most one store call per batch, made only when some email could not be answered from
        // the cache.
        if (!searchSet.isEmpty() ){
            //we need to fetch data and put it into the cache
            MemberSet additionalMembers = batchFetchDataAndPutInCacheByEmail(searchSet,attributes);
            // Combines the cache hits with the freshly fetched members.
            members.addAll(additionalMembers);
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        return members;
    }//end of findMembersByEmails

    /**
     * Cached batch lookup by external DN. Members fetched for pending DNs are matched back by
     * deriving each one's external DN from its wmmId.
     */
    public MemberSet findMembersByExternalDn(String[] externalDns, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByExternalDns(String[] externalDns, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {externalDns, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // Null attributes are rejected first.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null array yields a new empty set.
        if (externalDns == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,("Null identifiers passed in, returning: " + MemberSetFactory.getInstance()));
            }
            return MemberSetFactory.getInstance();
        }
        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_externalDnCacheEnabled status " + _externalDnCacheEnabled);
        }

        MemberSet members = MemberSetFactory.getInstance();

        // With the external DN cache disabled, the batch is forwarded unchanged.
        if (!_externalDnCacheEnabled){
            members = _peopleStore.findMembersByExternalDn(externalDns, attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }
            return members;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // Pending external DNs for a single batch fetch.
        StringSet searchSet = StringSetFactory.getInstance();

        int arrayLength = externalDns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            String identifier = externalDns[i];
            // Null DNs in the array are skipped.
            if (identifier != null){
                CachedMember cacheValue = (CachedMember) _externalDnCache.get(identifier);
                if (cacheValue == null){
                    searchSet.add(identifier);
                }else{
                    // Not-found markers are skipped, so known-missing DNs cost no store call.
                    if (cacheValue.existsInStore()){
                        if (isValidCachePerson(cacheValue,attributes)){
                            members.add(cacheValue.getMember());
                        }else{
                            //not valid
                            searchSet.add(identifier);
                            // Adds the incomplete entry's cached names to the shared request set.
                            attributes.addAll(cacheValue.getAttributeNames());
                        }
                    }
                    //the person did not exist, so do not do anything else

                }
            }
        }


        // Only DNs that were missing or incomplete reach the store, in one call.
        if (!searchSet.isEmpty() ){
            //we need to fetch data and put it into the cache
            MemberSet additionalMembers = batchFetchDataAndPutInCacheByExternalDn(searchSet,attributes);
            // Merges the fetched members into the members served from the cache.
            members.addAll(additionalMembers);
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        return members;
    }//end of findMembersByExternalDns

    /**
     * Cached batch lookup by member DN. Fetched members are matched back to keys through their
     * identifier's DN.
     */
    public MemberSet findMembersByMemberDn(String[] memberDns, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByMemberDns(String[] memberDns, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {memberDns, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // Null attributes are rejected before anything else.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null DN array returns a new empty set.
        if (memberDns == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,("Null identifiers passed in, returning: " + MemberSetFactory.getInstance()));
            }
            return MemberSetFactory.getInstance();
        }
        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_memberDnCacheEnabled status " + _memberDnCacheEnabled);
        }

        MemberSet members = MemberSetFactory.getInstance();

        // When the member DN cache is disabled, the batch goes straight to the wrapped store.
        if (!_memberDnCacheEnabled){
            members = _peopleStore.findMembersByMemberDn(memberDns, attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }
            return members;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // Pending member DNs for one batch fetch.
        StringSet searchSet = StringSetFactory.getInstance();

        int arrayLength = memberDns.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            String identifier = memberDns[i];
            // Null DNs are skipped.
            if (identifier != null){
                CachedMember cacheValue = (CachedMember) _memberDnCache.get(identifier);
                if (cacheValue == null){
                    searchSet.add(identifier);
                }else{
                    // DNs known to be missing are neither returned nor fetched again.
                    if (cacheValue.existsInStore()){
                        if (isValidCachePerson(cacheValue,attributes)){
                            members.add(cacheValue.getMember());
                        }else{
                            //not valid
                            searchSet.add(identifier);
                            // Merges the cached names into the shared attribute set, so that the
                            // refetch keeps them.
                            attributes.addAll(cacheValue.getAttributeNames());
                        }
                    }
                    //the person did not exist, so do not do anything else

                }
            }
        }


        // One store call for all missing or incomplete member DNs, if there are any.
        if (!searchSet.isEmpty() ){
            //we need to fetch data and put it into the cache
            MemberSet additionalMembers = batchFetchDataAndPutInCacheByMemberDn(searchSet,attributes);
            // Adds the fetched members to the cached ones for the result.
            members.addAll(additionalMembers);
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        return members;
    }//end of findMembersByMemberDns

    /**
     * Cached batch lookup by wmmId. Fetched members are matched back to keys by their unique id.
     */
    public MemberSet findMembersByWmmId(String[] wmmIds, String[] attributesArray) throws PeopleException {

        final String METHOD_NAME = "findMembersByWmmId(String[] wmmIds, String[] attributesArray)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {wmmIds, attributesArray};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // Null attributes are rejected first.
        if (attributesArray == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Attributes can not be null!");
            }
            throw new PeopleException();
        }

        // A null id array returns a new empty set.
        if (wmmIds == null){
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,("Null identifiers passed in, returning: " + MemberSetFactory.getInstance()));
            }
            return MemberSetFactory.getInstance();
        }
        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"_wmmIdCacheEnabled status " + _wmmIdCacheEnabled);
        }

        MemberSet members = MemberSetFactory.getInstance();

        // With the wmmId cache disabled, the call is forwarded unchanged.
        if (!_wmmIdCacheEnabled){
            members = _peopleStore.findMembersByWmmId(wmmIds, attributesArray);
            if (_logger.isTraceEntryExitEnabled()){
                _logger.traceExit(CLASS,METHOD_NAME,members);
            }
            return members;

        }
        // look to see if this member was already returned
        StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
        // Pending wmmIds for one batch fetch.
        StringSet searchSet = StringSetFactory.getInstance();

        int arrayLength = wmmIds.length;

        for (int i = 0; i < arrayLength ; i++ ) {
            String identifier = wmmIds[i];
            // Null ids are skipped.
            if (identifier != null){
                CachedMember cacheValue = (CachedMember) _wmmIdCache.get(identifier);
                if (cacheValue == null){
                    searchSet.add(identifier);
                }else{
                    // Ids cached as not found are skipped and not fetched again.
                    if (cacheValue.existsInStore()){
                        if (isValidCachePerson(cacheValue,attributes)){
                            members.add(cacheValue.getMember());
                        }else{
                            //not valid
                            searchSet.add(identifier);
                            // The incomplete entry's names join the shared request set, which
                            // later ids in the loop are also checked against.
                            attributes.addAll(cacheValue.getAttributeNames());
                        }
                    }
                    //the person did not exist, so do not do anything else

                }
            }
        }


        // A single store call covers all pending ids, if there are any.
        if (!searchSet.isEmpty() ){
            //we need to fetch data and put it into the cache
            MemberSet additionalMembers = batchFetchDataAndPutInCacheByWmmId(searchSet,attributes);
            // Combines the cache hits with the fetched members for the result.
            members.addAll(additionalMembers);
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,members);
        }


        return members;
    }//end of findMembersByWmmIds

    /**
     * Not cached. It is also called once per returned member in the external DN batch fetch and
     * once in updateMember, so each of those calls reaches the wrapped store.
     */
    public String getExternalDnByWmmId(String wmmId) throws PeopleException {

        final String METHOD_NAME = "getExternalDnByWmmId(String wmmId)";
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {wmmId};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        //Just pass this on to the next layer...no caching necessary
        String externalDn = _peopleStore.getExternalDnByWmmId(wmmId);
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,externalDn);
        }
        
        return externalDn;

    }//end of getExternalDnByWmmId
    
    /**
     * Initializes the caches for the different types of stores
     * 
     */
    private void initializeCaches(){

        // Trace label for cache set-up.
        final String METHOD_NAME = "initializeCaches()";


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceEntry(CLASS,METHOD_NAME);
        }

        // enabling of the caches is driven off the configuration

        //Initialize the CN Cache
        String cnCacheName = (String) _peopleSettings.getProperty("people.peopleAPI.cache.enable.cn.cache");
        Boolean cacheSatus = (Boolean) _peopleSettings.getProperty("people.peopleAPI.cache.enable.cn.cache.status");
        // True creates the named cache; false clears the enabled flag and leaves the field null,
        // so the find methods forward to the store and the clear methods do nothing.
        if (cacheSatus){
            _cnCache = instantiateCache(cnCacheName);
        }else{
            _cnCacheEnabled = false;
        }

        //Initialize the Email Cache
        String emailCacheName = (String) _peopleSettings.getProperty("people.peopleAPI.cache.enable.email.cache");
        // The same local status variable is reused for each cache in turn.
        cacheSatus = (Boolean) _peopleSettings.getProperty("people.peopleAPI.cache.enable.email.cache.status");
        // The email cache is created only when its status is true.
        if (cacheSatus){
            _emailCache = instantiateCache(emailCacheName);
        }else{
            _emailCacheEnabled = false;
        }

        //Initialize the External DN Cache
        String externalDnCacheName = (String) _peopleSettings.getProperty("people.peopleAPI.cache.enable.externaldn.cache");
        // Status for the external DN cache; it is read and unboxed the same way as the others.
        cacheSatus = (Boolean) _peopleSettings.getProperty("people.peopleAPI.cache.enable.externaldn.cache.status");
        if (cacheSatus){
            _externalDnCache = instantiateCache(externalDnCacheName);
        }else{
            _externalDnCacheEnabled = false;
        }

        //Initialize the Member DN Cache
        String memberDnCacheName = (String) _peopleSettings.getProperty("people.peopleAPI.cache.enable.memberdn.cache");
        // Status for the member DN cache.
        cacheSatus = (Boolean) _peopleSettings.getProperty("people.peopleAPI.cache.enable.memberdn.cache.status");
        if (cacheSatus){
            _memberDnCache = instantiateCache(memberDnCacheName);
        }else{
            _memberDnCacheEnabled = false;
        }

        //Initialize the WMM ID Cache
        String wmmIdCacheName = (String) _peopleSettings.getProperty("people.peopleAPI.cache.enable.wmmid.cache");
        // Status for the wmmId cache; it is the last of the five to be set up.
        cacheSatus = (Boolean) _peopleSettings.getProperty("people.peopleAPI.cache.enable.wmmid.cache.status");
        if (cacheSatus){
            _wmmIdCache = instantiateCache(wmmIdCacheName);
        }else{
            _wmmIdCacheEnabled = false;
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME);
        }

    }//end intitializeCaches

    /**
     * Creates a new cache of the specified cache type
     * 
     * @param cacheName the name of the cache to be created
     */
    private CacheObject instantiateCache(String cacheName){

        // The trace label names initializeCache, so trace output for this method shows that name.
        final String METHOD_NAME = "initializeCache(String cacheName)";


        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cacheName};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }
        // Size and lifespan are read again on each call, so all caches share the same settings.
        int cacheSize = CACHESIZE; // defaults to 10000 objects, can be modified through the config file
        int cacheLife = CACHELIFE; // defaults to 60 minutes, can be modified through the config file

        // Both properties are cast to String; a value of another type would throw
        // ClassCastException.
        String cacheSizeProperty = (String) _peopleSettings.getProperty("people.peopleAPI.cache.size");
        String cacheLifeProperty = (String) _peopleSettings.getProperty("people.peopleAPI.cache.lifeSpanMinutes");

        // An absent or empty property keeps the default. A non-numeric value makes the Integer
        // constructor throw NumberFormatException, which propagates out of the constructor.
        if (cacheSizeProperty != null && cacheSizeProperty.length() > 0){
            Integer value = new Integer(cacheSizeProperty);
            cacheSize = value.intValue();
        }
        if (cacheLifeProperty != null && cacheLifeProperty.length() > 0){
            Integer value = new Integer(cacheLifeProperty);
            // The property is in minutes and the cache wants seconds: a value of "30" gives 1800,
            // and with no property the default is 3600.
            cacheLife = 60 * value.intValue(); //convert from minutes to secs
        }

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME, "Cache Name: " + cacheName + " Cache Size: " + cacheSize + " Cache Life: " + cacheLife);
        }

        // The cache manager builds a cache that expires entries after cacheLife seconds and holds
        // cacheSize entries; expiry is what eventually removes not-found markers.
        CacheObject cache = _cacheManager.getTimeToLiveCache(cacheName,cacheSize,cacheLife);



        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,cache);
        }

        return cache;
    }//end of initializeCache

    
    /**
     * isValidCachePerson - returns an indication whether the person in the cache is valid; validity is defined as the cached user 
     * has all of the attributes requested 
     * 
     * @param cacheValue the cached value of the user
     * @param attributes the attributes being searched for
     * 
     * @return boolean true if valid, false otherwise.  
     * 
     */
    private boolean isValidCachePerson(CachedMember cacheValue, StringSet attributes ){

        // Trace label for the coverage check.
        final String METHOD_NAME = "isValidCachePerson(CachedMember cacheValue, StringSet attributes)";
        boolean retval = false;


        // Tracing reads cacheValue.getMember(), so callers must pass a non-null entry; the find
        // methods only call this after their null and not-found checks.
        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {cacheValue.getMember(), attributes};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }


        // The names the entry was fetched with, as recorded by the fetch helpers.
        StringSet completeSet = cacheValue.getAttributeNames();

        // PeopleUtilities.isCompleteSet compares the cached names with the request. For example,
        // cached {cn, mail} covers a request of {mail} but not a request of {mail, title}.
        if (PeopleUtilities.isCompleteSet(completeSet,attributes)){
            retval = true;
        }else{
            retval = false;
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,retval);
        }


        return retval;

    }//end of isValidCachePerson
    
    /**
     * Update a member in the directory.<br>
     * 
     * @param member the member to update
     * @throws PeopleException 
     */
    public void updateMember(Member member) throws PeopleException {

        // Trace label for the write-through update.
        final String METHOD_NAME = "updateMember(Member member)";



        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {member};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        // A null member throws before anything is read or written.
        if (member == null){
            if (_logger.isTraceEventEnabled()){
                _logger.traceEvent(CLASS,METHOD_NAME,"Member can not be null!");
            }
            throw new PeopleException();
        }


        String wmmId = null;
        String memberDn = null;
        String cn = null;
        String email = null;
        String externalDn = null;

        //Before the update grab all of the relevant items to form the cache keys

        //Grab the identifier
        MemberIdentifier identifier = member.getMemberIdentifier();

        // Without an identifier, neither the wmmId nor the member DN entry can be located, and the
        // external DN lookup is skipped.
        if (identifier != null){
            wmmId = identifier.getMemberUniqueId();
            memberDn = identifier.getMemberDN();
        }

        if (wmmId != null){
            // Resolving the external DN is a wrapped-store call and happens before the update.
            externalDn = getExternalDnByWmmId(wmmId);
        }
        //Grab the cn
        cn = PeopleHelper.getStringAttributeValue("cn",member);

        //Grab the email
        email = PeopleHelper.getStringAttributeValue("ibm-primaryEmail",member);

        if (_logger.isTraceEventEnabled()){
            _logger.traceEvent(CLASS,METHOD_NAME,"Member wmmId [ " + wmmId + " ], memberDn [ " + memberDn + " ], externalDn [ " + 
                    externalDn + " ], email [ " + email + " ], cn [ " + cn + " ]");
        }

        // The write goes to the wrapped store first; if it throws, no cache is touched.
        _peopleStore.updateMember(member);

        //After updating purge the members from the caches
        StringSet attributes = null;
        // For each enabled cache that has a key: remember the attribute names of the current
        // entry, evict it, and refill it with those names so the entry returns with fresh values.
        // An absent entry is not refilled.
        if (wmmId != null && _wmmIdCacheEnabled){
            attributes = getAttributesStoredInCache(wmmId, _wmmIdCache);
            _wmmIdCache.remove(wmmId);
            //repopulate the cache in the event someone changes the attributes 
            if (attributes != null){
                // The refill calls the wrapped store again; a null result is cached as not found.
                fetchDataAndPutInCacheByWmmId(wmmId, attributes);
            }
        }

        // Same evict-and-refill for the member DN entry.
        if (memberDn != null && _memberDnCacheEnabled){
            attributes = getAttributesStoredInCache(memberDn, _memberDnCache);
            _memberDnCache.remove(memberDn);
            if (attributes != null){
                fetchDataAndPutInCacheByMemberDn(memberDn, attributes);
            }
        }

        // The external DN resolved before the update is the key evicted and refilled here.
        if (externalDn != null && _externalDnCacheEnabled){
            attributes = getAttributesStoredInCache(externalDn, _externalDnCache);
            _externalDnCache.remove(externalDn);
            if (attributes != null){
                fetchDataAndPutInCacheByExternalDn(externalDn, attributes);
            }
        }

        // Email entry: evict, then refetch with its previous attribute names if there was an
        // entry.
        if (email != null && _emailCacheEnabled){
            attributes = getAttributesStoredInCache(email, _emailCache);
            _emailCache.remove(email);
            if (attributes != null){
                fetchDataAndPutInCacheByEmail(email, attributes);
            }
        }

        // The cn entry is handled last, in the same way as the other caches.
        if (cn != null && _cnCacheEnabled){
            attributes = getAttributesStoredInCache(cn, _cnCache);
            _cnCache.remove(cn);
            if (attributes != null){
                fetchDataAndPutInCacheByCn(cn, attributes);
            }
        }


        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME);
        }

    }//end updateMember

    /**
     * Returns the attribute names recorded for a key, or null when the cache holds no entry for
     * it; updateMember uses this to decide whether to refill.
     */
    private StringSet getAttributesStoredInCache(String identifier, CacheObject cache){

        final String METHOD_NAME = "getAttributesStoredInCache(String identifier, CacheObject cache)";

        if (_logger.isTraceEntryExitEnabled()){
            Object [] params = {identifier, cache};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }

        StringSet attributes = null;
        // The caller must pass a cache that exists; updateMember only calls this after checking
        // the matching enabled flag.
        CachedMember cacheValue = (CachedMember) cache.get(identifier);

        // A null result tells updateMember to skip the refill and just remove the entry.
        if (cacheValue != null){
            attributes = cacheValue.getAttributeNames();
        }

        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,attributes);
        }

        return attributes;
    }


	/**
	 * Performs a text-based name search of the People store.  The MemberSet returned
	 * will contain all members matching the search filter.
	 * @param searchMemberType - the type of member to search for
	 * @param nameString - the search string
	 * @param groupAttributes - an array of group attribute names that are to be added with any returned member, or Null
	 * @param peopleAttributes - an array of people attribute names that are to be added with any returned member, or Null
	 * @param maxSearchResults - the maximum number of search results.  A MaxResultsExceededException is raised
	 *          when more than this number of matches occur
	 * @return a MemberSet of matching members, can be empty
	 * @exception PeopleException - on error
	 * @exception MaxResultsExceededException - when more than the maxSearchResults occur
	 */
	public MemberSet nameSearch(short searchMemberType, String nameString,
			String[] groupAttributes, String[] peopleAttributes, int maxSearchResults)
			throws PeopleException, MaxResultsExceededException {
	    
        // Trace label for the pass-through name search.
        final String METHOD_NAME = "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)";

        if (_logger.isTraceEntryExitEnabled()){
            // The short and int arguments are boxed so that they can go into the trace parameter
            // array.
            Object [] params = {new Integer(searchMemberType), nameString, groupAttributes, peopleAttributes, new Integer(maxSearchResults)};
            _logger.traceEntry(CLASS,METHOD_NAME,params);
        }
	    
        // Name searches are not cached; the call, and any MaxResultsExceededException it throws,
        // pass through unchanged.
        MemberSet returnSet = _peopleStore.nameSearch(searchMemberType, nameString, groupAttributes, peopleAttributes, maxSearchResults);
        
        if (_logger.isTraceEntryExitEnabled()){
            _logger.traceExit(CLASS,METHOD_NAME,returnSet);
        }
        
		return returnSet;
	}    

}
