/*
 * Puts five optional time-to-live caches in front of another PeopleStore, keyed by cn, primary
 * email, external dn, member dn and wmm id. Each cache holds CachedMember entries that record the
 * member, the attribute names it was fetched with, and whether the store had it at all. Single-key
 * finds consult the matching cache, answer known misses with null, serve entries whose attribute
 * names cover the request, and otherwise refetch with the union of requested and cached names.
 * Multi-key finds gather uncached and under-covered keys into one batch store call, cache what
 * comes back and record every unmatched key as a miss; searches, attribute lookups, group queries
 * and external dn resolution go straight to the wrapped store. updateMember writes through and
 * then refreshes the entries that already held the member, and the constructor must succeed first
 * because it builds the caches from PeopleSettings.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.wkplc.people.data.value.CachedMember;
import com.ibm.wkplc.people.workspace.PeopleUtilities;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleHelper;
import com.ibm.workplace.people.workspace.PeopleSettings;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.cache.CacheObject;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class WmmCacheStore implements PeopleStore
{

	//***********
	//
	// Constants public and private members
	//
	//***********

	private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmCacheStore";
	/**
	 * Default lifetime handed to getTimeToLiveCache when people.peopleAPI.cache.lifeSpanMinutes is
	 * unset or empty. Configured minutes are multiplied by 60 before that same call, so this value
	 * is in seconds: 3600 is one hour.
	 */
	private static final int CACHELIFE = 3600;
	/**
	 * Default maximum entry count used when people.peopleAPI.cache.size is unset or empty; the
	 * limit is passed separately for each of the five caches rather than shared among them.
	 */
	private static final int CACHESIZE = 10000;

	//***********
	//
	// Class globals public and private members.
	//
	//***********

	// The Logger
	private static LogMgr _logger = Log.get(WmmCacheStore.class);
	
	// Cache Manager.
	private CacheManager _cacheManager;

	// Cache keyed by cn.
	private CacheObject _cnCache = null;
	/**
	 * Enabled flags start true and only initializeCaches turns them off. While a flag is false its
	 * cache field is never assigned and stays null, so the find methods test the flag before any
	 * cache access and then pass calls straight to _peopleStore.
	 */
	private boolean _cnCacheEnabled = true;

	// Cache keyed by email.
	private CacheObject _emailCache = null;
	/**
	 * Read only by the email find methods; updateMember and clearEmailCache reach _emailCache
	 * through null checks instead of this flag.
	 */
	private boolean _emailCacheEnabled = true;

	// Cache keyed by external dn.
	private CacheObject _externalDnCache = null;
	/**
	 * Guards both external dn find methods; when false, the batch path and its per-member external
	 * dn resolution are skipped entirely.
	 */
	private boolean _externalDnCacheEnabled = true;

	// Cache keyed by member dn.
	private CacheObject _memberDnCache = null;
	private boolean _memberDnCacheEnabled = true;

	// Cache keyed by wmm id.
	private CacheObject _wmmIdCache = null;
	private boolean _wmmIdCacheEnabled = true;

	// The Peoplestore (real storage area).
	private PeopleStore _peopleStore = null;

	// PeopleSettings for initializing the caches.
	private PeopleSettings _peopleSettings = null;

	
	//***********
	//
	// Class specific methods
	//
	//***********

	/**
	 * Constructor.
	 * Initializes the caches.
	 */
	public WmmCacheStore(PeopleStore peopleStore, PeopleSettings peopleSettings, CacheManager cacheManager) throws PeopleException
	{
		String METHOD_NAME = "WmmCacheStore(PeopleStore peopleStore, PeopleSettings peopleSettings, CacheManager cacheManager)";
		if (_logger.isTraceEntryExitEnabled())
		{
			Object[] objArray = { peopleStore, peopleSettings, cacheManager };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		// All three collaborators are required; the check happens before any field is assigned,
		// and the PeopleException carries no message, so only the trace event explains the
		// failure.
		if (peopleStore == null || peopleSettings == null || cacheManager == null)
		{	
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Can not pass in a null peopleStore or peopleSettings or cacheManager");
			}
			throw new PeopleException();
		}

		_peopleStore = peopleStore;
		_peopleSettings = peopleSettings;
		_cacheManager = cacheManager;
		
		// Must run after the assignments above because it reads _peopleSettings for every cache
		// and asks _cacheManager to build them; any exception it raises, such as one from a
		// non-numeric size setting, propagates out of the constructor.
		initializeCaches();

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
	}

	
	/* ********************
	 * 
	 * Cached batch calls used internally
	 * 
	 **********************/


	/**
	 * Fetches a set of members by CN from the store and caches them.
	 * CN's for which no member was returned are cached as non-existant in the store.
	 */
	private MemberSet batchFetchDataAndPutInCacheByCn(StringSet cns, StringSet attributes) throws PeopleException
	{ 
		String METHOD_NAME = "batchFetchDataAndPutInCacheByCn(StringSet cns,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled())
		{
			Object[] objArray = { cns, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		MemberSetFactory.getInstance();
		// One store call covers every requested cn. The cns set is consumed by this method, since
		// matched keys are removed below, so callers pass a set built just for this call, such as
		// personsToGet.
		MemberSet members = _peopleStore.findMembersByCn(cns.toStringArray(), attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+members); 
		}
		// When the store returns nothing, every requested cn is recorded as a miss: a CachedMember
		// built with a false flag, which the find methods read through existsInStore() and answer
		// without touching the store until the entry ages out or the cache is cleared.
		if (members.isEmpty() )
		{
			String[] keysArray = cns.toStringArray();
		
			for (int index =0, size = keysArray.length; index<size; index++)
			{
				_cnCache.put(keysArray[index], new CachedMember(null, null, false));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _cnCache.get(keysArray[index])); 
				}
			}
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}

		// Results are matched back to the requested keys by reading each member's cn attribute,
		// since the store result carries no link to the key that produced it.
		Member[] memberArray = members.toMemberArray();
		int size = memberArray.length;

		for (int index=0; index<size; index++)
		{
			Member member = memberArray[index];
			String cn = PeopleHelper.getStringAttributeValue("cn", member);

			// Only members whose cn is still in the set are cached; a member with an unrequested
			// cn, or a second member whose cn was already matched and removed, is still returned
			// to the caller but is not cached.
			if (cns.contains(cn) )
			{
				// The entry records the attribute names of this fetch, which in the multi-key path
				// may be the union of what the caller asked for and what stale entries held.
				_cnCache.put(cn, new CachedMember(member, attributes));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _cnCache.get(cn)); 
				}
				// Removing the cn marks it satisfied, so whatever remains in cns after the loop
				// had no matching member.
				cns.remove(cn);
			}
		}
		//Does the string set have any left overs?, store those as false..
		String[] keysArray = cns.toStringArray();
		size = keysArray.length;
		// Leftovers become miss entries. Example: asking for {a, b, c} when the store returns
		// members with cn a and c caches a and c with the attribute set, caches b as not existing,
		// and returns the two members.
		for (int index =0; index<size; index++)
		{
			_cnCache.put(keysArray[index], new CachedMember(null, null, false));
			if (_logger.isTraceEventEnabled() )
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _cnCache.get(keysArray[index])); 
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		// The store's set is returned unchanged, including any members that were not cached.
		return members;
	}


	/**
	 * Fetches a set of members by email from the store and caches them.
	 * Emails for which no member was returned are cached as non-existant in the store.
	 */
	private MemberSet batchFetchDataAndPutInCacheByEmail(StringSet emails, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "batchFetchDataAndPutInCacheByEmail(StringSet emails,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { emails, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		MemberSetFactory.getInstance();
		// Same single batch call as the cn path, keyed on emails; the emails set loses its matched
		// keys as members come back, so the caller must not rely on its contents afterwards.
		MemberSet members = _peopleStore.findMembersByEmail(emails.toStringArray(), attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore " + members);
		}

		// An empty answer turns every requested email into a miss entry, so the next lookup of any
		// of them returns null without a store call.
		if (members.isEmpty() )
		{
			String[] keysArray = emails.toStringArray();
			int keysSize = keysArray.length;
		
			for (int index =0; index<keysSize; index++)
			{
				_emailCache.put(keysArray[index], new CachedMember(null, null, false));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _emailCache.get(keysArray[index])); 
				}
			}
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}

		Member[] memberArray = members.toMemberArray();
		int membersSize = memberArray.length;

		for (int index=0; index<membersSize; index++)
		{
			Member member = memberArray[index];
			// Members are tied back to their key through the ibm-primaryEmail attribute only; a
			// returned member whose primary email is not in the requested set is returned but not
			// cached.
			String email = PeopleHelper.getStringAttributeValue("ibm-primaryEmail", member);
			if (emails.contains(email) )
			{
				_emailCache.put(email, new CachedMember(member, attributes));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _emailCache.get(email)); 
				}
				// Removing the matched email leaves only unanswered keys for the miss loop.
				emails.remove(email);
			}
		}
		//Does the string set have any left overs?, store those as false..
		String[] keysArray = emails.toStringArray();
		int keysSize = keysArray.length;
		// Every email still in the set is stored as a miss. Example: requesting {x, y} and getting
		// one member whose primary email is x leaves y, which is cached as not existing.
		for (int index =0; index<keysSize; index++)
		{
			_emailCache.put(keysArray[index], new CachedMember(null, null, false));
			if (_logger.isTraceEventEnabled() )
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _emailCache.get(keysArray[index])); 
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members); 
		}
		return members;
	}


	/**
	 * Fetches a set of members by external dn from the store and caches them.
	 * ExternalDn's for which no member was returned are cached as non-existant in the store.
	 */
	private MemberSet batchFetchDataAndPutInCacheByExternalDn(StringSet externalDns, StringSet attributes) throws PeopleException
	{  
		String METHOD_NAME = "batchFetchDataAndPutInCacheByExternalDn(StringSet externalDns,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { externalDns, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		MemberSetFactory.getInstance();
		// Batch call for all requested external dns; externalDns is consumed below like the other
		// batch sets.
		MemberSet members = _peopleStore.findMembersByExternalDn(externalDns.toStringArray(), attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+members); 
		}
		// An empty answer records every requested external dn as a miss.
		if (members.isEmpty() )
		{
			String[] keysArray = externalDns.toStringArray();
			int keysSize = keysArray.length;
		
			for (int index =0; index<keysSize; index++)
			{
				_externalDnCache.put(keysArray[index], new CachedMember(null, null, false));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _externalDnCache.get(keysArray[index])); 
				}
			}
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}

		Member[] memberArray = members.toMemberArray();
		int membersSize = memberArray.length;

		for (int index=0; index<membersSize; index++)
		{
			Member member = memberArray[index];
			// The member carries no external dn, so it is rebuilt from the wmm id with one extra
			// store call per returned member; a member without an identifier keeps a null
			// externalDn and cannot match a requested key, because null keys are dropped before
			// the batch set is built.
			String externalDn = null;
			MemberIdentifier memberIdentifier = member.getMemberIdentifier();
			String wmmId = null;
			if (memberIdentifier != null)
			{
				wmmId = memberIdentifier.getMemberUniqueId();
				// The attribute names are forwarded to the store through the getExternalDnByWmmId
				// overload that this class also exposes as a pass-through.
				externalDn = getExternalDnByWmmId(wmmId, attributes.toStringArray() );
			}

			// A member is cached only under the external dn resolved for it; if resolution yields
			// a string not in the requested set, the member is returned but the requested key ends
			// up as a miss.
			if (externalDns.contains(externalDn) )
			{
				_externalDnCache.put(externalDn, new CachedMember(member, attributes));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _externalDnCache.get(externalDn)); 
				}
				externalDns.remove(externalDn);
			}
		}
		//Does the string set have any left overs?, store those as false..
		String[] keysArray = externalDns.toStringArray();
		int keysSize = keysArray.length;
		for (int index =0; index<keysSize; index++)
		{
			// Unmatched external dns are stored as misses so repeat lookups skip both the batch
			// call and the per-member resolution.
			_externalDnCache.put(keysArray[index], new CachedMember(null, null, false));
			if (_logger.isTraceEventEnabled() )
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _externalDnCache.get(keysArray[index])); 
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	/**
	 * Fetches a set of members by member dn from the store and caches them.
	 * MemberDn's for which no member was returned are cached as non-existant in the store.
	 */
	private MemberSet batchFetchDataAndPutInCacheByMemberDn(StringSet memberDns, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "batchFetchDataAndPutInCacheByMemberDn(StringSet memberDns,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { memberDns, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		MemberSetFactory.getInstance();
		// One store call for all member dns; the memberDns set is consumed by the matching loop.
		MemberSet members = _peopleStore.findMembersByMemberDn(memberDns.toStringArray(), attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+members); 
		}

		// Empty result: every requested member dn becomes a miss entry.
		if (members.isEmpty() )
		{
			String[] keysArray = memberDns.toStringArray();
			int keysSize = keysArray.length;
		
			for (int index =0; index<keysSize; index++)
			{
				_memberDnCache.put(keysArray[index], new CachedMember(null, null, false));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _memberDnCache.get(keysArray[index])); 
				}
			}
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}

		Member[] memberArray = members.toMemberArray();
		int membersSize = memberArray.length;

		for (int index=0; index<membersSize; index++)
		{
			Member member = memberArray[index];
			MemberIdentifier memberIdentifier = member.getMemberIdentifier();
			// Members lacking an identifier have no member dn to key on; they stay in the returned
			// set but are not cached.
			if (memberIdentifier != null)
			{
				String memberDN = memberIdentifier.getMemberDN();
				if (memberDns.contains(memberDN) )
				{
					_memberDnCache.put(memberDN, new CachedMember(member, attributes));
					if (_logger.isTraceEventEnabled() )
					{
						_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _memberDnCache.get(memberDN)); 
					}
					// Removing the dn leaves only unanswered keys for the miss loop.
					memberDns.remove(memberDN);
				}
			}
		}
		//Does the string set have any left overs?, store those as false..
		String[] keysArray = memberDns.toStringArray();
		int keysSize = keysArray.length;
		for (int index =0; index<keysSize; index++)
		{
			// Remaining member dns are stored as misses, so the next lookup of any of them returns
			// null without a store call.
			_memberDnCache.put(keysArray[index], new CachedMember(null, null, false));
			if (_logger.isTraceEventEnabled() )
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _memberDnCache.get(keysArray[index])); 
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	/**
	 * Fetches a set of members by wmm id from the store and caches them.
	 * WmmIds for which no member was returned are cached as non-existant in the store.
	 */
	private MemberSet batchFetchDataAndPutInCacheByWmmId(StringSet wmmIds, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "batchFetchDataAndPutInCacheByWmmId(StringSet wmmIds,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { wmmIds, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		MemberSetFactory.getInstance();
		// One store call for every requested wmm id; matched ids are removed from wmmIds as they
		// are cached.
		MemberSet members = _peopleStore.findMembersByWmmId(wmmIds.toStringArray(), attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+members); 
		}
		// Empty result: all requested ids become miss entries.
		if (members.isEmpty() )
		{
			String[] keysArray = wmmIds.toStringArray();
			int keysSize = keysArray.length;
		
			for (int index =0; index<keysSize; index++)
			{
				_wmmIdCache.put(keysArray[index], new CachedMember(null, null, false));
				if (_logger.isTraceEventEnabled() )
				{
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _wmmIdCache.get(keysArray[index])); 
				}
			}
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}

		Member[] memberArray = members.toMemberArray();
		int membersSize = memberArray.length;

		for (int index=0; index<membersSize; index++)
		{
			Member member = memberArray[index];
			MemberIdentifier memberIdentifier = member.getMemberIdentifier();
			if (memberIdentifier != null)
			{
				// The unique id from the member identifier is the cache key, so members without an
				// identifier are returned but not cached.
				String wmmId = memberIdentifier.getMemberUniqueId();
				if (wmmIds.contains(wmmId) )
				{
					_wmmIdCache.put(wmmId, new CachedMember(member, attributes));
					if (_logger.isTraceEventEnabled() )
					{
						_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _wmmIdCache.get(wmmId)); 
					}
					wmmIds.remove(wmmId);
				}
			}
		}
		//Does the string set have any left overs?, store those as false..
		String[] keysArray = wmmIds.toStringArray();
		int keysSize = keysArray.length;
		for (int index =0; index<keysSize; index++)
		{
			// Ids the store did not answer are cached as misses. Example: asking for {1, 2} and
			// getting back only the member with unique id 1 caches 1 with its attributes and 2 as
			// not existing.
			_wmmIdCache.put(keysArray[index], new CachedMember(null, null, false));
			if (_logger.isTraceEventEnabled() )
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _wmmIdCache.get(keysArray[index])); 
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	/* ********************
	 * 
	 * functions for clearing individual caches...
	 * 
	 **********************/


	/**
	 * Clears out the cache
	 *
	 */
	protected void clearCnCache()
	{
		String METHOD_NAME = "clearCnCache()";
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			// The before and after snapshots are built only when entry/exit tracing is on, so the
			// clear itself does no extra work otherwise.
			String oldCache = null;
   			if (_cnCache != null)
   			{
   				oldCache = _cnCache.toString();
   			}
   			_logger.traceEntry(CLASS_NAME, METHOD_NAME, "Cache Before Flush " + oldCache);
   		}

   		// The null test is needed because a cache switched off in initializeCaches is never
   		// created; clearing it then does nothing.
   		if (_cnCache != null)
   		{
   			_cnCache.clear();
   		}
   		
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_cnCache != null)
   			{
   				oldCache = _cnCache.toString();
   			}
   			_logger.traceExit(CLASS_NAME, METHOD_NAME, "Cache After Flush " + oldCache);
   		}
	}


	/**
	 * Same shape as clearCnCache for the email cache. None of the clear methods touch the enabled
	 * flags, so a cleared cache keeps filling from later lookups.
	 */
	protected void clearEmailCache()
	{
		String METHOD_NAME = "clearEmailCache()";
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_emailCache != null)
   			{
   				oldCache = _emailCache.toString();
   			}
   			_logger.traceEntry(CLASS_NAME, METHOD_NAME, "Cache Before Flush " + oldCache);
   		}

   		if (_emailCache != null)
   		{
   			_emailCache.clear();
   		}
   		
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_emailCache != null)
   			{
   				oldCache = _emailCache.toString();
   			}
   			_logger.traceExit(CLASS_NAME, METHOD_NAME, "Cache After Flush " + oldCache);
   		}
	}


	/**
	 * Empties the external dn cache; afterwards each external dn lookup goes back to the store
	 * once, including keys previously recorded as misses.
	 */
	protected void clearExternalDnCache()
	{
		String METHOD_NAME = "clearExternalDnCache()";
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_externalDnCache != null)
   			{
   				oldCache = _externalDnCache.toString();
   			}
   			_logger.traceEntry(CLASS_NAME, METHOD_NAME, "Cache Before Flush " + oldCache);
   		}

   		if (_externalDnCache != null)
   		{
   			_externalDnCache.clear();
   		}
   		
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_externalDnCache != null)
   			{
   				oldCache = _externalDnCache.toString();
   			}
   			_logger.traceExit(CLASS_NAME, METHOD_NAME, "Cache After Flush " + oldCache);
   		}
	}


	/**
	 * Empties the member dn cache only; entries for the same person under other keys stay as they
	 * were, since each cache is cleared independently.
	 */
	protected void clearMemberDnCache()
	{
		String METHOD_NAME = "clearMemberDnCache()";
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_memberDnCache != null)
   			{
   				oldCache = _memberDnCache.toString();
   			}
   			_logger.traceEntry(CLASS_NAME, METHOD_NAME, "Cache Before Flush " + oldCache);
   		}

   		if (_memberDnCache != null)
   		{
   			_memberDnCache.clear();
   		}
   		
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_memberDnCache != null)
   			{
   				oldCache = _memberDnCache.toString();
   			}
   			_logger.traceExit(CLASS_NAME, METHOD_NAME, "Cache After Flush " + oldCache);
   		}
	}


	/**
	 * Empties the wmm id cache, guarded for the disabled case like the other clear methods.
	 */
	protected void clearWmmIdCache()
	{
		String METHOD_NAME = "clearWmmIdCache()";
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_wmmIdCache != null)
   			{
   				oldCache = _wmmIdCache.toString();
   			}
   			_logger.traceEntry(CLASS_NAME, METHOD_NAME, "Cache Before Flush " + oldCache);
   		}

   		if (_wmmIdCache != null)
   		{
   			_wmmIdCache.clear();
   		}
   		
   		if ( _logger.isTraceEntryExitEnabled() )
   		{
			String oldCache = null;
   			if (_wmmIdCache != null)
   			{
   				oldCache = _wmmIdCache.toString();
   			}
   			_logger.traceExit(CLASS_NAME, METHOD_NAME, "Cache After Flush " + oldCache);
   		}
	}


	/* ********************
	 * Fetches interface objects internally for use for cache population..
	 **********************/

	private Member fetchDataAndPutInCacheByCn(String cn, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "fetchDataAndPutInCacheByCn(String cn, StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { cn, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		Member member = null;

		// A single store lookup; whatever it returns overwrites the entry for this cn, so a
		// refetch with a wider attribute set replaces the narrower entry rather than merging with
		// it.
		member = _peopleStore.findMemberByCn(cn, attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+member); 
		}
		// A null result is cached as a miss, so the caller gets null now and later lookups get
		// null without a store call.
		if (member == null)
		{
			_cnCache.put(cn, new CachedMember(null, null, false));
		}
		else
		{
			_cnCache.put(cn, new CachedMember(member, attributes ));
		}
		
		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _cnCache.get(cn)); 
		}
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}

		// Returns the store's member, or null for a miss, which the find methods hand back
		// unchanged.
		return member;
	}


	private Member fetchDataAndPutInCacheByEmail(String email, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "fetchDataAndPutInCacheByEmail(String email, StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { email, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		Member member = null;

		// Looks up one email and stores the outcome under that string, either the member with the
		// attribute names used or a miss entry; findMemberByEmail and updateMember's refresh both
		// rely on this.
		member = _peopleStore.findMemberByEmail(email, attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore" + member); 
		}
		if (member == null)
		{
			_emailCache.put(email, new CachedMember(null, null, false));
		}
		else
		{
			_emailCache.put(email, new CachedMember(member, attributes ));
		}

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _emailCache.get(email)); 
		}
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	private Member fetchDataAndPutInCacheByExternalDn(String externalDn, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "fetchDataAndPutInCacheByExternalDn(String externalDn, StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() ) 
		{
			Object[] objArray = { externalDn, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		Member member = null;

		// Unlike the batch path, no wmm id resolution is needed here: the entry is keyed by the
		// external dn the caller passed in.
		member = _peopleStore.findMemberByExternalDn(externalDn, attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+member);
		}
		if (member == null)
		{
			_externalDnCache.put(externalDn, new CachedMember(null, null, false));
		}
		else
		{
			_externalDnCache.put(externalDn, new CachedMember(member, attributes ));
		}
		
		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _externalDnCache.get(externalDn)); 
		}
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	private Member fetchDataAndPutInCacheByMemberDn(String memberDn, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "fetchDataAndPutInCacheByMemberDn(String memberDn,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { memberDn, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		Member member = null;

		// Same single-key pattern for member dns; the result, including null, replaces any
		// existing entry for memberDn.
		member = _peopleStore.findMemberByMemberDn(memberDn, attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+member); 
		}
		if (member == null)
		{
			_memberDnCache.put(memberDn, new CachedMember(null, null, false));
		}
		else
		{
			_memberDnCache.put(memberDn, new CachedMember(member, attributes ));
		}
		
		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _memberDnCache.get(memberDn)); 
		}
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	private Member fetchDataAndPutInCacheByWmmId(String wmmId, StringSet attributes) throws PeopleException
	{
		String METHOD_NAME = "fetchDataAndPutInCacheByWmmId(String wmmId,StringSet attributes)";
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { wmmId, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		Member member = null;

		// Single-key fetch by wmm id; updateMember calls this with the attribute names the old
		// entry held, so the refreshed entry covers the same attributes.
		member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray() );

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from peopleStore"+member); 
		}
		if (member == null)
		{
			_wmmIdCache.put(wmmId, new CachedMember(null, null, false));
		}
		else
		{
			_wmmIdCache.put(wmmId, new CachedMember(member, attributes ));
		}
		
		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Put this into the cache " + _wmmIdCache.get(wmmId)); 
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	/* ********************
	 * (non-Javadoc)
	 * 
	 * 		Fetches one member by an attribute directly from the PeopleStore, without caching.
	 * @see com.ibm.workplace.people.workspace.PeopleStore#findMemberByAttribute(short, java.lang.String, java.lang.String, java.lang.String[])
	 *
	 **********************/
	public Member findMemberByAttribute(short memberType, String identifier,
			String attributeName, String[] attributesArray)
			throws PeopleException 
	{
		String METHOD_NAME = "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { identifier, attributeName, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		//lets not cache these..
		Member member = _peopleStore.findMemberByAttribute(memberType, identifier, attributeName, attributesArray);

		if (_logger.isTraceEntryExitEnabled()) 
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		// Whatever the store returns, including null, goes back untouched; no keyed cache is read
		// or written, so these results never warm or refresh the caches.
		return member;
	}


	/**
	 * Cached single lookup by cn. Checks run in a fixed order: null attributes throw even when cn
	 * is also null, a null cn returns null without a store call, a disabled cache forwards to the
	 * store, and only then is the cache consulted.
	 */
	public Member findMemberByCn(String cn, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMemberByCn(String cn, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { cn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				Object[] objArray = { cn, attributesArray };
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!", objArray);
			}
			throw new PeopleException();
		}

		if (cn == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifier passed in, returning null");
			}
			return null;
		}

		Member member = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_cnCacheEnabled status " + _cnCacheEnabled);
		}

		if (!_cnCacheEnabled )
		{
			member = _peopleStore.findMemberByCn(cn, attributesArray );
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		// The requested names become a set so they can be compared with, and widened by, the names
		// an entry was fetched with.
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		CachedMember cachedPerson = (CachedMember)_cnCache.get(cn);
		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got cachedMember " + cachedPerson);
		}
		// No entry: fetch, cache the outcome as a member or a miss, and return it.
		if (cachedPerson == null)
		{
			member = fetchDataAndPutInCacheByCn(cn, attributes);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		// A miss entry answers null with no store call until it expires or clearCnCache runs.
		if (!cachedPerson.existsInStore() )
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + cn + " ]not found returning: null");
			}
			return null;
		}

		// An entry that isValidCachePerson accepts for the requested names is served from the
		// cache without a store call.
		if (isValidCachePerson(cachedPerson, attributes))
		{
			member = cachedPerson.getMember();
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}
		//Not all the atttributes were met so go fetch the data from store..
		attributes.addAll(cachedPerson.getAttributeNames() );
		// The refetch asks for the union of requested and cached names. Example: an entry fetched
		// with {cn, mail} and a request for {title} leads to a fetch of {title, cn, mail}, and the
		// new entry then serves any subset of those three without a store call.
		member = fetchDataAndPutInCacheByCn(cn, attributes);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	public Member findMemberByEmail(String email, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMemberByEmail(String email, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { email, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		// Attributes are checked first, so a call with both arguments null throws instead of
		// returning null.
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				Object[] objArray = { email, attributesArray };
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!", objArray);
			}
			throw new PeopleException();
		}

		if (email == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifier passed in, returning null");
			}
			return null;
		}

		Member member = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_emailCacheEnabled status " + _emailCacheEnabled);
		}

		// With the email cache off, the call goes straight to the store and nothing is recorded.
		if (!_emailCacheEnabled )
		{
			member = _peopleStore.findMemberByEmail(email, attributesArray );
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		CachedMember cachedPerson = (CachedMember)_emailCache.get(email);
		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got cachedMember " + cachedPerson);
		}

		if (cachedPerson == null)
		{
			//this will catch store not exists case too.
			member = fetchDataAndPutInCacheByEmail(email, attributes);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		// Known missing email: answered with null without asking the store.
		if (!cachedPerson.existsInStore() )
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + email + " ]not found returning: null");
			}
			return null;
		}

		if (isValidCachePerson(cachedPerson, attributes))
		{
			member = cachedPerson.getMember();
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}
		//Not all the atttributes were met so go fetch the data from store..
		attributes.addAll(cachedPerson.getAttributeNames() );
		// Stale entry: refetched with the requested names plus those it already held, and the new
		// entry overwrites the old one.
		member = fetchDataAndPutInCacheByEmail(email, attributes);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	public Member findMemberByExternalDn(String externalDn, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMemberByExternalDn(String dn, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { externalDn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		// A null external dn yields null rather than an exception; only the attribute array is
		// mandatory.
		if (externalDn == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifier passed in, returning null");
			}
			return null;
		}

		Member member = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_externalDnCacheEnabled status " + _externalDnCacheEnabled);
		}

		if (!_externalDnCacheEnabled )
		{
			member = _peopleStore.findMemberByExternalDn(externalDn, attributesArray );
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		CachedMember cachedPerson = (CachedMember)_externalDnCache.get(externalDn);
		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got cachedMember " + cachedPerson);
		}
		
		if (cachedPerson == null)
		{
			// On a first lookup the single-key fetch caches the result under externalDn directly,
			// without resolving it from a wmm id as the batch path does.
			member = fetchDataAndPutInCacheByExternalDn(externalDn, attributes);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		// Negative entry: null comes back without a store call.
		if (!cachedPerson.existsInStore() )
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + externalDn + " ]not found returning: null");
			}
			return null;
		}


		if (isValidCachePerson(cachedPerson, attributes))
		{
			member = cachedPerson.getMember();
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}
		//Not all the atttributes were met so go fetch the data from store..
		attributes.addAll(cachedPerson.getAttributeNames() );
		// Under-covered entry: widened refetch that replaces the entry.
		member = fetchDataAndPutInCacheByExternalDn(externalDn, attributes);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	public Member findMemberByMemberDn(String memberDn, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMemberByMemberDn(String dn, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { memberDn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (memberDn == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifier passed in, returning null");
			}
			return null;
		}

		Member member = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_memberDnCacheEnabled status " + _memberDnCacheEnabled);
		}

		// Disabled cache: direct store call, nothing cached.
		if (!_memberDnCacheEnabled )
		{
			member = _peopleStore.findMemberByMemberDn(memberDn, attributesArray );
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		CachedMember cachedPerson = (CachedMember)_memberDnCache.get(memberDn);
		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got cachedMember " + cachedPerson);
		}
		
		// No entry yet: the fetch both answers and records this member dn.
		if (cachedPerson == null)
		{
			member = fetchDataAndPutInCacheByMemberDn(memberDn, attributes);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		if (!cachedPerson.existsInStore() )
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + memberDn + " ]not found returning: null");
			}
			return null;
		}
	

		// Served from the cache only when isValidCachePerson accepts the entry's attribute names
		// for this request.
		if (isValidCachePerson(cachedPerson, attributes))
		{
			member = cachedPerson.getMember();
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}
		//Not all the atttributes were met so go fetch the data from store..
		attributes.addAll(cachedPerson.getAttributeNames() );
		// Widened refetch with requested plus cached names.
		member = fetchDataAndPutInCacheByMemberDn(memberDn, attributes);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	public Member findMemberByWmmId(String wmmId, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMemberByWmmId(String wmmId, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { wmmId, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		// A null id returns null, but only after the attribute check has passed.
		if (wmmId == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifier passed in, returning null");
			}
			return null;
		}

		Member member = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_wmmIdCacheEnabled status " + _wmmIdCacheEnabled);
		}

		if (!_wmmIdCacheEnabled )
		{
			member = _peopleStore.findMemberByWmmId(wmmId, attributesArray );
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		CachedMember cachedPerson = (CachedMember)_wmmIdCache.get(wmmId);
		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got cachedMember " + cachedPerson); 
		}
		
		if (cachedPerson == null)
		{
			member = fetchDataAndPutInCacheByWmmId(wmmId, attributes);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}

		// Miss entries, whether from this path or from a batch that found nothing for the id,
		// answer null without a store call.
		if (!cachedPerson.existsInStore() )
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + wmmId + " ]not found returning: null");
			}
			return null;
		}


		if (isValidCachePerson(cachedPerson, attributes))
		{
			member = cachedPerson.getMember();
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		}
		//Not all the atttributes were met so go fetch the data from store..
		attributes.addAll(cachedPerson.getAttributeNames() );
		// Widened refetch; a later updateMember refresh reuses whatever names the entry then
		// holds, so the widened set survives updates.
		member = fetchDataAndPutInCacheByWmmId(wmmId, attributes);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}


	/* ********************
	 * (non-Javadoc)
	 * Find multiple members by attribute.  It does not consult the cache, it passes through to the PeopleStore.
	 * @see com.ibm.workplace.people.workspace.PeopleStore#findMembersByAttribute(short, java.lang.String[], java.lang.String, java.lang.String[])
	 **********************/
	public MemberSet findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributesArray) throws PeopleException
	{
		String METHOD_NAME = "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			String identifierPrinted = "";
			// The identifiers are joined only for the trace entry, each prefixed with a colon, so
			// {a, b} traces as ":a:b".
			for (int index=0; index<identifiers.length; index++)
			{
				identifierPrinted = identifierPrinted + ":" + identifiers[index];
			}
			Object[] objArray = { identifierPrinted, attributeName, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		// Members returned here are not added to any keyed cache, even those whose cn or email
		// would match a cache key.
		MemberSet members = _peopleStore.findMembersByAttribute(memberType, identifiers, attributeName, attributesArray);

		if (_logger.isTraceEntryExitEnabled()) 
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	public MemberSet findMembersByCn(String[] cns, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMembersByCn(String[] cns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { cns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		// A null array yields a new empty set rather than null, so callers can iterate the result
		// directly.
		if (cns == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				MemberSet empty = MemberSetFactory.getInstance();
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifiers passed in, returning: " + empty);
			}
			return MemberSetFactory.getInstance();
		}

		MemberSet members = null;

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_cnCacheEnabled status " + _cnCacheEnabled);
		}

		if (!_cnCacheEnabled )
		{
			members = _peopleStore.findMembersByCn(cns, attributesArray);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}
		
		// attributes starts as the caller's names and may grow in the loop below; the single batch
		// fetch then requests the grown set for every key it fetches.
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
		// personsToGet collects the keys that need the store: those with no entry and those whose
		// entry lacks some requested names.
		StringSet personsToGet = StringSetFactory.getInstance();
		members = MemberSetFactory.getInstance();

		for (int index=0, size = cns.length; index<size; index++)
		{
			String cn = cns[index];
			// Null keys are skipped, so they never reach the cache or the batch call and produce
			// no member.
			if ( cn == null)
			{
				continue;
			}
			// Three outcomes per key: no entry means fetch; an entry marked as existing is served
			// or refetched; an entry marked missing is dropped without a store call and adds
			// nothing to the result.
			CachedMember cachedMember = (CachedMember)_cnCache.get(cn);
			if (cachedMember == null)
			{
				personsToGet.add(cn);
			}
			else if (cachedMember.existsInStore() )
			{
				if ( isValidCachePerson(cachedMember, attributes ) )
				{
					members.add(cachedMember.getMember() );
				}
				else
				{
					personsToGet.add(cn);
					// Widening the shared set affects the rest of the loop: later entries are
					// checked against the larger set, so an entry that covered only the original
					// request can now be judged stale and be refetched too.
					attributes.addAll(cachedMember.getAttributeNames() );
				}
			}
		}

		// Example: cns {a, b, c, d} with a fully cached, b unknown, c a recorded miss and d cached
		// with {mail} for a request of {cn}: the result starts with a, personsToGet is {b, d},
		// attributes become {cn, mail}, and one batch call fetches b and d.
		if (!personsToGet.isEmpty())
		{
			MemberSet personsFetched = batchFetchDataAndPutInCacheByCn(personsToGet, attributes);
			// Fetched members are added to the cache hits; the batch has already cached them and
			// recorded any key it could not match as a miss.
			members.addAll(personsFetched);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	public MemberSet findMembersByEmail(String[] emails, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMembersByEmail(String[] emails, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { emails, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		// Null input returns a fresh empty set, after the attribute check.
		if (emails == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				MemberSet empty = MemberSetFactory.getInstance();
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifiers passed in, returning: " + empty);
			}
			return MemberSetFactory.getInstance();
		}

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_emailCacheEnabled status " + _emailCacheEnabled);
		}

		MemberSet members = null;

		if (!_emailCacheEnabled )
		{
			members = _peopleStore.findMembersByEmail(emails, attributesArray);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}
		
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
		StringSet personsToGet = StringSetFactory.getInstance();
		members = MemberSetFactory.getInstance();

		// Each email is looked up in _emailCache; unknown and under-covered ones go to the batch,
		// known misses are skipped.
		for (int index=0, size = emails.length; index<size; index++)
		{
			String email = emails[index];
			if ( email == null)
			{
				continue;
			}
			CachedMember cachedMember = (CachedMember)_emailCache.get(email);
			if (cachedMember == null)
			{
				personsToGet.add(email);
			}
			else if (cachedMember.existsInStore() )
			{
				if ( isValidCachePerson(cachedMember, attributes ) )
				{
					members.add(cachedMember.getMember() );
				}
				else
				{
					personsToGet.add(email);
					// Widening here also raises the bar for later emails in the same call.
					attributes.addAll(cachedMember.getAttributeNames() );
				}
			}
		}

		if (!personsToGet.isEmpty())
		{
			// One batch call for all emails that need the store, with the widened attribute names.
			MemberSet personsFetched = batchFetchDataAndPutInCacheByEmail(personsToGet, attributes);
			members.addAll(personsFetched);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	public MemberSet findMembersByExternalDn(String[] externalDns, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMembersByExternalDns(String[] externalDns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { externalDns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (externalDns == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				MemberSet empty = MemberSetFactory.getInstance();
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifiers passed in, returning: " + empty);
			}
			return MemberSetFactory.getInstance();
		}

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_externalDnCacheEnabled status " + _externalDnCacheEnabled);
		}

		MemberSet members = null;

		// Cache off: forwarded whole to the store, so no per-member external dn resolution happens
		// on this path.
		if (!_externalDnCacheEnabled )
		{
			members = _peopleStore.findMembersByExternalDn(externalDns, attributesArray);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}
		
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
		StringSet personsToGet = StringSetFactory.getInstance();
		members = MemberSetFactory.getInstance();

		// Same classification as findMembersByCn, against _externalDnCache; null dns are skipped.
		for (int index=0, size = externalDns.length; index<size; index++)
		{
			String externalDn = externalDns[index];
			if ( externalDn == null)
			{
				continue;
			}
			CachedMember cachedMember = (CachedMember)_externalDnCache.get(externalDn);
			if (cachedMember == null)
			{
				personsToGet.add(externalDn);
			}
			else if (cachedMember.existsInStore() )
			{
				if ( isValidCachePerson(cachedMember, attributes ) )
				{
					members.add(cachedMember.getMember() );
				}
				else
				{
					personsToGet.add(externalDn);
					attributes.addAll(cachedMember.getAttributeNames() );
				}
			}
		}

		if (!personsToGet.isEmpty())
		{
			// The batch resolves an external dn for each returned member with one extra store call
			// per member, then caches matches and records leftovers as misses.
			MemberSet personsFetched = batchFetchDataAndPutInCacheByExternalDn(personsToGet, attributes);
			members.addAll(personsFetched);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	public MemberSet findMembersByMemberDn(String[] memberDns, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMembersByMemberDns(String[] memberDns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { memberDns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (memberDns == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				MemberSet empty = MemberSetFactory.getInstance();
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifiers passed in, returning: " + empty);
			}
			return MemberSetFactory.getInstance();
		}

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_memberDnCacheEnabled status " + _memberDnCacheEnabled);
		}

		MemberSet members = null;

		if (!_memberDnCacheEnabled )
		{
			members = _peopleStore.findMembersByMemberDn(memberDns, attributesArray);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}
		
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
		StringSet personsToGet = StringSetFactory.getInstance();
		members = MemberSetFactory.getInstance();

		for (int index=0, size = memberDns.length; index<size; index++)
		{
			String memberDn = memberDns[index];
			if ( memberDn == null)
			{
				continue;
			}
			CachedMember cachedMember = (CachedMember)_memberDnCache.get(memberDn);
			if (cachedMember == null)
			{
				// Uncached member dns are queued for the single batch call.
				personsToGet.add(memberDn);
			}
			else if (cachedMember.existsInStore() )
			{
				if ( isValidCachePerson(cachedMember, attributes ) )
				{
					members.add(cachedMember.getMember() );
				}
				else
				{
					personsToGet.add(memberDn);
					// The union grows for the rest of the loop, as in the other multi-key finds.
					attributes.addAll(cachedMember.getAttributeNames() );
				}
			}
		}

		if (!personsToGet.isEmpty())
		{
			// Fetched members are added to the hits; keys the batch could not match are cached as
			// misses and contribute nothing.
			MemberSet personsFetched = batchFetchDataAndPutInCacheByMemberDn(personsToGet, attributes);
			members.addAll(personsFetched);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	public MemberSet findMembersByWmmId(String[] wmmIds, String[] attributesArray)
	throws PeopleException 
	{
		String METHOD_NAME = "findMembersByWmmId(String[] wmmIds, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { wmmIds, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		if (attributesArray == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Attributes can not be null!");
			}
			throw new PeopleException();
		}

		// Null id array: a new empty set comes back.
		if (wmmIds == null)
		{
			if (_logger.isTraceEntryExitEnabled())
			{
				MemberSet empty = MemberSetFactory.getInstance();
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Null identifiers passed in, returning: " + empty);
			}
			return MemberSetFactory.getInstance();
		}

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "_wmmIdCacheEnabled status " + _wmmIdCacheEnabled);
		}

		MemberSet members = null;

		if (!_wmmIdCacheEnabled )
		{
			members = _peopleStore.findMembersByWmmId(wmmIds, attributesArray);
			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		}
		
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);
		StringSet personsToGet = StringSetFactory.getInstance();
		members = MemberSetFactory.getInstance();

		for (int index=0, size = wmmIds.length; index<size; index++)
		{
			String wmmId = wmmIds[index];
			if ( wmmId == null)
			{
				continue;
			}
			CachedMember cachedMember = (CachedMember)_wmmIdCache.get(wmmId);
			if (cachedMember == null)
			{
				// Unknown ids are queued; known-missing ids are dropped without a store call.
				personsToGet.add(wmmId);
			}
			else if (cachedMember.existsInStore() )
			{
				if ( isValidCachePerson(cachedMember, attributes ) )
				{
					members.add(cachedMember.getMember() );
				}
				else
				{
					personsToGet.add(wmmId);
					attributes.addAll(cachedMember.getAttributeNames() );
				}
			}
		}

		if (!personsToGet.isEmpty())
		{
			// One store call for every queued id, with the possibly widened attribute names.
			MemberSet personsFetched = batchFetchDataAndPutInCacheByWmmId(personsToGet, attributes);
			members.addAll(personsFetched);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
		}
		return members;
	}


	/* ********************
	 * (non-Javadoc)
	 * Returns back the attributes in the cached object, or null if nothing is cached.
	 **********************/
	private StringSet getAttributesStoredInCache(String identifier, CacheObject cache)
	{
		String METHOD_NAME = "getAttributesStoredInCache(String identifier, CacheObject cache)";
  		if ( _logger.isTraceEntryExitEnabled() )
  		{
  			Object[] objArray = { identifier, cache };
  			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
  		}

		StringSet attributes = null;
		// a disabled cache is never instantiated
		CachedMember cacheObject = cache == null ? null : (CachedMember)cache.get(identifier);
		// Only an existing entry supplies names; with no entry, or with no cache, null comes back
		// and updateMember skips the refresh for that key.
		if (cacheObject != null)
		{
			attributes = cacheObject.getAttributeNames();
		}
	
  		if ( _logger.isTraceEntryExitEnabled() )
  		{
  			_logger.traceExit(CLASS_NAME, METHOD_NAME, attributes);
  		}
		return attributes;
	}


	/**
	 * Not cached: passed on to the store.
	 */
	public String getExternalDnByWmmId(String wmmId) throws PeopleException
	{
		// No trace and no cache: the single-argument overload goes straight to the store.
		return _peopleStore.getExternalDnByWmmId(wmmId);
	}


	/**
	 * Pass-through overload taking attribute names; batchFetchDataAndPutInCacheByExternalDn calls
	 * it once per returned member to recover the key to cache under.
	 */
	public String getExternalDnByWmmId(String wmmId, String[] attributes)
	throws PeopleException 
	{
		String METHOD_NAME = "getExternalDnByWmmId(String wmmId,String[] attributes)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { wmmId, attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		String externalDn = _peopleStore.getExternalDnByWmmId(wmmId, attributes);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, externalDn);
		}
		return externalDn;
	}


	/**
	 * Pass-through overload taking the member dn; updateMember uses it to find which external dn
	 * entry to refresh, before the member is written.
	 */
	public String getExternalDnByWmmId(String wmmId, String memberDN)
	throws PeopleException 
	{
		String METHOD_NAME = "getExternalDnByWmmId(String wmmId, String memberDN)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { wmmId, memberDN };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		String externalDn = _peopleStore.getExternalDnByWmmId(wmmId, memberDN);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, externalDn);
		}
		return externalDn;
	}

	
	
	/**
	 * Pass-through; group membership is not cached, so each call reaches the store.
	 */
	public MemberIdentifierSet getGroupIdentifiersForMember(
			MemberIdentifier memberId, boolean expandNestedGroups)
			throws PeopleException {
		String METHOD_NAME = "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { memberId, new Boolean(expandNestedGroups) };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		//Pass thru, not cached.
		MemberIdentifierSet groupIdentifiers = _peopleStore.getGroupIdentifiersForMember(memberId, expandNestedGroups);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, groupIdentifiers);
		}
		return groupIdentifiers;
	}


	/**
	 * Pass-through for the identifiers of a group's members; expandNestedGroups is forwarded as
	 * given.
	 */
	public MemberIdentifierSet getGroupMemberIdentifiers(
			MemberIdentifier memberId, boolean expandNestedGroups)
			throws PeopleException {
		String METHOD_NAME = "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { memberId, new Boolean(expandNestedGroups) };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		//Pass thru, not cached.
		MemberIdentifierSet groupMemberIdentifiers = _peopleStore.getGroupMemberIdentifiers(memberId, expandNestedGroups);
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, groupMemberIdentifiers);
		}
		return groupMemberIdentifiers;
	}


	/**
	 * Pass-through: the returned members are not added to any keyed cache, even though they carry
	 * attributes.
	 */
	public MemberSet getGroupMembers(String wmmId, boolean expandNestedGroups,
			String[] personAttributes, String[] groupAttributes)
			throws PeopleException {
		String METHOD_NAME = "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)";
		if (_logger.isTraceEntryExitEnabled()) 
		{
			Object[] objArray = { wmmId, new Boolean(expandNestedGroups), personAttributes, groupAttributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		//Pass thru.
		MemberSet groupMembers = _peopleStore.getGroupMembers(wmmId, expandNestedGroups, personAttributes, groupAttributes );
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, groupMembers);
		}
		return groupMembers;
	}


	private void initializeCaches()
	{
		String METHOD_NAME = "initializeCaches()";
		
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}

		// Each cache has two settings: a name passed to the CacheManager and a Boolean status. The
		// status must be present as a Boolean; a missing one makes booleanValue() throw
		// NullPointerException and construction fails.
		String cacheName = (String)_peopleSettings.getProperty("people.peopleAPI.cache.enable.cn.cache");
		Boolean cacheBool = (Boolean)_peopleSettings.getProperty("people.peopleAPI.cache.enable.cn.cache.status");

		if (cacheBool.booleanValue())
		{
			_cnCache = instantiateCache(cacheName);
		}
		else
		{
			// A disabled cache keeps a null field; only this flag change tells the find methods to
			// skip it.
			_cnCacheEnabled = false;
		}

		// The same two settings are read for email, then external dn, member dn and wmm id, each
		// independently, so any mix of caches can be on.
		cacheName = (String)_peopleSettings.getProperty("people.peopleAPI.cache.enable.email.cache");
		cacheBool = (Boolean)_peopleSettings.getProperty("people.peopleAPI.cache.enable.email.cache.status");

		if (cacheBool.booleanValue())
		{
			_emailCache = instantiateCache(cacheName);
		}
		else
		{
			_emailCacheEnabled = false;
		}

		cacheName = (String)_peopleSettings.getProperty("people.peopleAPI.cache.enable.externaldn.cache");
		cacheBool = (Boolean)_peopleSettings.getProperty("people.peopleAPI.cache.enable.externaldn.cache.status");

		if (cacheBool.booleanValue())
		{
			_externalDnCache = instantiateCache(cacheName);
		}
		else
		{
			_externalDnCacheEnabled = false;
		}

		cacheName = (String)_peopleSettings.getProperty("people.peopleAPI.cache.enable.memberdn.cache");
		cacheBool = (Boolean)_peopleSettings.getProperty("people.peopleAPI.cache.enable.memberdn.cache.status");

		if (cacheBool.booleanValue())
		{
			_memberDnCache = instantiateCache(cacheName);
		}
		else
		{
			_memberDnCacheEnabled = false;
		}

		cacheName = (String)_peopleSettings.getProperty("people.peopleAPI.cache.enable.wmmid.cache");
		cacheBool = (Boolean)_peopleSettings.getProperty("people.peopleAPI.cache.enable.wmmid.cache.status");

		if (cacheBool.booleanValue() )
		{
			_wmmIdCache = instantiateCache(cacheName);
		}
		else
		{
			_wmmIdCacheEnabled = false;
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
	}
	

	/**
	 * Creates a time-to-live cache with the configured size and life span (minutes, converted to seconds).
	 */
	private CacheObject instantiateCache(String cacheName)
	{
		String METHOD_NAME = "initializeCache(String cacheName)";
		
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { cacheName };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		int maxSize = CACHESIZE;
		int cacheLife = CACHELIFE;

		// Size and lifespan are read again for each cache, so all enabled caches get the same
		// limits and differ only in name.
		String maxSizeStr = (String)_peopleSettings.getProperty("people.peopleAPI.cache.size");
		String cacheLifeStr = (String)_peopleSettings.getProperty("people.peopleAPI.cache.lifeSpanMinutes");


		// An unset or empty size keeps the 10000 default; a non-numeric value makes the Integer
		// constructor throw NumberFormatException, which escapes the constructor.
		if (maxSizeStr != null && maxSizeStr.length() > 0)
		{
			maxSize = (new Integer(maxSizeStr)).intValue();
		}
		if ( (cacheLifeStr != null && cacheLifeStr.length() > 0) )
		{
			// Minutes become seconds: "30" gives 1800. Values above 35791394 minutes overflow int
			// when multiplied by 60.
			cacheLife = (new Integer(cacheLifeStr)).intValue() * 60;
		}

		if (_logger.isTraceEventEnabled() )
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Cache Name: " + cacheName + " Cache Size: " + maxSize + " Cache Life: " + cacheLife ); 
		}

		// The cache manager builds the cache from the name, size and lifetime in seconds; the
		// lifetime is also what eventually lets a recorded miss be retried against the store.
		CacheObject cache = _cacheManager.getTimeToLiveCache(cacheName, maxSize, cacheLife);

		if (_logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, cache);
		}
		return cache;
	}
	
	
	/* ***********
	 * 
	 * "others from peoplestore"
	 * 
	 *************/
	
	/* ********************
	 * (non-Javadoc)
	 * 
	 * It passes through to its corresponding method in the peoplestore.
	 * @see com.ibm.workplace.people.workspace.PeopleStore#nameSearch(short, java.lang.String, java.lang.String[], java.lang.String[], int)
	 **********************/
	public MemberSet nameSearch(short memberType, String nameSearchExpression, String[] resultAttributes, String[] attributes, int maxSearchResults) throws PeopleException, MaxResultsExceededException
	{
		// Pass-through: search results are not cached under any key, and a
		// MaxResultsExceededException from the store reaches the caller unchanged.
		String METHOD_NAME = "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)";
		
		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { new Integer(memberType), nameSearchExpression, resultAttributes,attributes,new Integer(maxSearchResults) };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		MemberSet members = _peopleStore.nameSearch(memberType, nameSearchExpression, resultAttributes, attributes, maxSearchResults);

		if (_logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members );
		}
		return members;
	}

	/**
	 * Pass-through search restricted to memberIdSubset; nothing is cached and every argument is
	 * forwarded in order.
	 */
	public MemberSet nameSearchMemberIdSubset( MemberIdentifierSet memberIdSubset, short searchMemberType,
			   String nameString, String[] groupAttributes, String[] peopleAttributes, int maxSearchResults )
            throws PeopleException, MaxResultsExceededException
	{
		String METHOD_NAME = "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributes, String[] peopleAttributes, int maxSearchResults)";

		if (_logger.isTraceEntryExitEnabled() )
		{
			Object[] objArray = { memberIdSubset, new Integer(searchMemberType),nameString,groupAttributes,peopleAttributes, new Integer(maxSearchResults) };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		MemberSet members = _peopleStore.nameSearchMemberIdSubset(memberIdSubset, searchMemberType, nameString, groupAttributes, peopleAttributes, maxSearchResults);

		if (_logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, members );
		}
		return members;
	}


	/**
	 * Decides whether a cached entry can answer a request: true only when
	 * PeopleUtilities.isCompleteSet accepts the entry's attribute names against the requested
	 * names, which callers treat as every requested attribute having been fetched. Every caller
	 * checks existsInStore() before calling this, so only entries marked as existing arrive here.
	 */
	private boolean isValidCachePerson(CachedMember cacheValue, StringSet attributes)
	{
		String METHOD_NAME = "isValidCachePerson(CachedMember cacheValue, StringSet attributes)";

		int matchAttSize = 0;
		
		if (_logger.isTraceEntryExitEnabled())
		{
			Object[] objArray = { cacheValue.getMember(), attributes };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}

		StringSet cachedAttributes = cacheValue.getAttributeNames();
		boolean returnValue = false;
		
		if (PeopleUtilities.isCompleteSet(cachedAttributes, attributes) )
		{
			returnValue = true;
		}
		
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit(CLASS_NAME, METHOD_NAME, returnValue);
		}
		return returnValue;
	}


	/* ********************
	 * (non-Javadoc)
	 * 
	 * Updates the member in the peoplestore and refreshes the cached entries keyed by the wmmId, memberDn, externalDn, email and cn of the member.
	 *  
	 * @see com.ibm.workplace.people.workspace.PeopleStore#updateMember(com.ibm.websphere.wmm.datatype.Member)
	 **********************/
	public void updateMember(Member member) throws PeopleException
	{
		String METHOD_NAME = "updateMember(Member member)";
		
		if (_logger.isTraceEntryExitEnabled())
		{
			Object[] objArray = { member };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, objArray);
		}
		
		// A null member is rejected before the store is touched.
		if (member == null)
		{
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Member can not be null!");
			}
			throw new PeopleException();
		}

		String wmmId = null;
		String memberDn = null;
		String externalDn = null;
		String email = null;
		String cn = null;


		// Keys are gathered from the member passed in, before the write; cn and email therefore
		// come from the new values, and an entry cached under a previous cn or email of the same
		// person is not refreshed here.
		MemberIdentifier memberIdentifier = member.getMemberIdentifier();
		if (memberIdentifier != null)
		{
			wmmId = memberIdentifier.getMemberUniqueId();
			memberDn = memberIdentifier.getMemberDN();
		}

		// The external dn is resolved through the store only when a wmm id exists; without one,
		// the external dn cache is not refreshed.
		if (wmmId != null)
		{
			//pass thru
			externalDn = getExternalDnByWmmId(wmmId, memberDn);
		}

		cn = PeopleHelper.getStringAttributeValue("cn", member);
		email = PeopleHelper.getStringAttributeValue("ibm-primaryEmail", member);

		if (_logger.isTraceEventEnabled())
		{
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Member wmmId [ " + wmmId + " ], memberDn [ " + memberDn + " ], externalDn [ " + externalDn + " ], email [ " + email + " ], cn [ " + cn + " ]"); 
		}

		//remove these attributes off of the member before updating
		member.removeAttribute("com.ibm.wkplc.people.person.exists.in.directory");
		// These removals act on the caller's own Member object, which keeps them removed after
		// this method returns.
		member.removeAttribute("com.ibm.wkplc.people.person.exists.in.pab");

		// The write happens before any cache refresh, so the refetches below read the updated
		// data; if this call throws, no cache is touched.
		_peopleStore.updateMember(member);

		// Each key is refreshed only if its cache already held an entry, reusing that entry's
		// attribute names, so keys that were never cached are not populated by an update.
		if (wmmId != null)
		{
			StringSet attributes = getAttributesStoredInCache(wmmId, _wmmIdCache);
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "WMMID cache attributes: " + attributes);
			}
			if (attributes != null)
			{
				// Removing first means that if the refetch throws, the old entry is already gone
				// and the next lookup goes to the store instead of serving pre-update data.
				_wmmIdCache.remove(wmmId);
				// The refetch can also turn the entry into a miss if the store no longer finds the
				// member by this wmm id.
				fetchDataAndPutInCacheByWmmId(wmmId, attributes);
			}
		}

		if (memberDn != null)
		{
			StringSet attributes = getAttributesStoredInCache(memberDn, _memberDnCache);
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "MEMBERDN cache attributes: " + attributes);
			}
			if (attributes != null)
			{
				_memberDnCache.remove(memberDn);
				// Same remove-then-refetch refresh for the member dn entry.
				fetchDataAndPutInCacheByMemberDn(memberDn, attributes);
			}
		}

		if (externalDn != null)
		{
			StringSet attributes = getAttributesStoredInCache(externalDn, _externalDnCache);
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "EXTERNALDN cache attributes: " + attributes);
			}
			if (attributes != null)
			{
				// The external dn entry is refreshed under the dn resolved before the write.
				_externalDnCache.remove(externalDn);
				fetchDataAndPutInCacheByExternalDn(externalDn, attributes);
			}
		}

		if (email != null)
		{
			StringSet attributes = getAttributesStoredInCache(email, _emailCache);
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "EMAIL cache attributes: " + attributes);
			}
			if (attributes != null)
			{
				_emailCache.remove(email);
				// The email entry is refreshed under the member's current ibm-primaryEmail value.
				fetchDataAndPutInCacheByEmail(email, attributes);
			}
		}

		if (cn != null)
		{
			StringSet attributes = getAttributesStoredInCache(cn, _cnCache);
			if (_logger.isTraceEventEnabled())
			{
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "CN cache attributes: " + attributes);
			}
			if (attributes != null)
			{
				_cnCache.remove(cn);
				// Last, the cn entry; caches are refreshed in the order wmm id, member dn,
				// external dn, email, cn, each with its own store call.
				fetchDataAndPutInCacheByCn(cn, attributes);
			}
		}
		
		if (_logger.isTraceEntryExitEnabled())
		{				 
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
	}

}
