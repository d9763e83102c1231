/*
 * Presents two PeopleStore back ends as one store by asking both for every lookup and merging what
 * they return. Each single-member finder queries the store passed first to the constructor (held
 * in _wmmPeopleStore), then the second (_pabPeopleStore), and combines the pair with mergeMembers.
 * The multi-member finders index each result set by the lookup key and then merge per requested
 * identifier in mergeMemberHashes. When both stores know a member, the second store's attribute
 * values take precedence, gaps are filled from the first store, and the first store's identifier
 * is kept. Updates are written to both stores in turn, and external DN lookups go to the first
 * store only.
 */
package com.ibm.wkplc.people.federator.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleHelper;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;

import java.util.HashMap;

/**
 * Holds no mutable state beyond the two delegate stores set once in the constructor, so every
 * query result is built fresh from the delegates on each call.
 */
public class FederatorStore implements PeopleStore {
  /**
   * Caches the Class object resolved in the static initializer so the lookup by name through
   * class$ happens only once per class load.
   */
  static Class class$com$ibm$wkplc$people$wmm$workspace$WmmStore;
  /**
   * Shared logger for all instances; every trace call below is guarded by an isTrace...Enabled
   * check so that the parameter arrays and StringBuffer messages are only built when tracing is
   * on.
   */
  private static LogMgr _logger;
  /**
   * Class name string passed to every trace call; it names the WmmStore class, so trace output
   * from this class appears under that name rather than under FederatorStore.
   */
  private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStore";
  /**
   * First delegate; its results win on identifier and fill attributes missing from the second
   * store, and it alone answers getExternalDnByWmmId.
   */
  private PeopleStore _wmmPeopleStore;
  /**
   * Second delegate; when it and the first store both return a member, this store's member object
   * is the one returned, with its attribute values taking precedence.
   */
  private PeopleStore _pabPeopleStore;
  static
  {
    // Resolves the Class lazily: if the cached field is still null, class$ loads it by name and
    // the assignment expression stores and yields it in one step; the logger is then obtained for
    // that class.
    _logger = Log.get(class$com$ibm$wkplc$people$wmm$workspace$WmmStore == null
        ? (class$com$ibm$wkplc$people$wmm$workspace$WmmStore = class$("com.ibm.wkplc.people.wmm.workspace.WmmStore"))
        : class$com$ibm$wkplc$people$wmm$workspace$WmmStore);
  }

  /**
   * Both stores are required; a null for either is rejected here so that no finder or update
   * method later has to check the delegates for null.
   */
  public FederatorStore(PeopleStore wmmStore, PeopleStore pabStore)
    throws PeopleException
  {
    String METHOD_NAME = "FederatorStore(PeopleStore wmmStore, PeopleStore pabStore)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { wmmStore, pabStore };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "FederatorStore(PeopleStore wmmStore, PeopleStore pabStore)", params);
    }

    // A null argument is traced as an event and reported as a PeopleException with no message,
    // leaving the object unconstructed.
    if ((wmmStore == null) || (pabStore == null))
    {
      if (_logger.isTraceEventEnabled()) {
        _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "FederatorStore(PeopleStore wmmStore, PeopleStore pabStore)", "Can not pass in a null wmmStore or pabStore");
      }
      throw new PeopleException();
    }
    this._wmmPeopleStore = wmmStore;
    this._pabPeopleStore = pabStore;

    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "FederatorStore(PeopleStore wmmStore, PeopleStore pabStore)");
  }

  /**
   * Indexes a result set by the string value of one attribute, so requested identifiers can be
   * matched to members even though the set carries no order relation to the request. Members
   * without that attribute are left out, and if two members share a value the one iterated later
   * replaces the earlier one, so each key maps to exactly one member.
   */
  private HashMap createMemberHashByAttribute(String attributeName, MemberSet memberSet)
  {
    // Sized from the set because at most one entry per member is added; memberSet must be
    // non-null, since size() is dereferenced here before anything else.
    HashMap indexedHash = new HashMap(memberSet.size());
    String METHOD_NAME = "indexMemberSetByAttribute(String attributeName, MemberSet memberSet)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { attributeName, memberSet };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "indexMemberSetByAttribute(String attributeName, MemberSet memberSet)", params);
    }

    MemberIterator memberIterator = memberSet.iterator();
    while (memberIterator.hasNext())
    {
      Member member = memberIterator.next();
      // PeopleHelper reads the attribute as a string; a null result means the member cannot be
      // matched by this key and is skipped.
      String attributeValue = PeopleHelper.getStringAttributeValue(attributeName, member);
      if (attributeValue != null)
        indexedHash.put(attributeValue, member);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "indexMemberSetByAttribute(String attributeName, MemberSet memberSet)", indexedHash);
    }

    return indexedHash;
  }

  /**
   * Indexes members by the DN carried in their MemberIdentifier; used when callers asked by member
   * DN, so the map keys line up with the requested DNs.
   */
  private HashMap createMemberHashByMemberDn(MemberSet memberSet)
  {
    HashMap indexedHash = new HashMap(memberSet.size());
    String METHOD_NAME = "createMemberHashByMemberDn(MemberSet memberSet)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { memberSet };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByMemberDn(MemberSet memberSet)", params);
    }

    MemberIterator memberIterator = memberSet.iterator();
    while (memberIterator.hasNext()) {
      Member member = memberIterator.next();
      MemberIdentifier id = member.getMemberIdentifier();
      // Members lacking an identifier or a member DN cannot be keyed and are dropped; a repeated
      // DN keeps only the last member seen.
      if (id == null) continue; if (id.getMemberDN() == null) continue;
      indexedHash.put(id.getMemberDN(), member);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByMemberDn(MemberSet memberSet)", indexedHash);
    }

    return indexedHash;
  }

  /**
   * Indexes members by the unique id in their MemberIdentifier, matching the wmm ids a caller
   * passed to findMembersByWmmId.
   */
  private HashMap createMemberHashByWmmId(MemberSet memberSet)
  {
    HashMap indexedHash = new HashMap(memberSet.size());
    String METHOD_NAME = "createMemberHashByWmmId(MemberSet memberSet)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { memberSet };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByWmmId(MemberSet memberSet)", params);
    }

    MemberIterator memberIterator = memberSet.iterator();
    while (memberIterator.hasNext()) {
      Member member = memberIterator.next();
      MemberIdentifier id = member.getMemberIdentifier();
      // Members without an identifier or unique id are skipped, so they can never appear in the
      // merged result for an id lookup.
      if (id == null) continue; if (id.getMemberUniqueId() == null) continue;
      indexedHash.put(id.getMemberUniqueId(), member);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByWmmId(MemberSet memberSet)", indexedHash);
    }

    return indexedHash;
  }

  /**
   * Indexes members by external DN, which the member does not carry itself: each member's unique
   * id is translated through getExternalDnByWmmId, so building this map costs one call to the
   * first store per member. Any PeopleException from that translation aborts the whole indexing.
   */
  private HashMap createMemberHashByExternalDn(MemberSet memberSet)
    throws PeopleException
  {
    HashMap indexedHash = new HashMap(memberSet.size());
    String METHOD_NAME = "createMemberHashByExternalDn(MemberSet memberSet)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { memberSet };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByExternalDn(MemberSet memberSet)", params);
    }

    MemberIterator memberIterator = memberSet.iterator();
    while (memberIterator.hasNext()) {
      Member member = memberIterator.next();
      MemberIdentifier id = member.getMemberIdentifier();
      if (id == null) continue;
      String wmmId = id.getMemberUniqueId();
      if (wmmId == null) continue;
      // Translation always goes to the first store, even for members that came from the second
      // store, so a second-store member whose unique id the first store cannot map returns null
      // and is left out of the map.
      String externalDn = getExternalDnByWmmId(wmmId);
      if (externalDn == null) continue;
      indexedHash.put(externalDn, member);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "createMemberHashByExternalDn(MemberSet memberSet)", indexedHash);
    }

    return indexedHash;
  }

  /**
   * Looks the member up by an arbitrary attribute in both stores with identical arguments and
   * returns the merged member, or null when neither store finds one. The first store is queried
   * before the second, so an exception from the first means the second is never asked.
   */
  public Member findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { identifier, attributeName, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", params);
    }

    Member wmmMember = null;
    // Passing the same attributes array to both stores lets the merge compare like with like;
    // attributes only one store returns still end up on the result.
    wmmMember = this._wmmPeopleStore.findMemberByAttribute(memberType, identifier, attributeName, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByAttribute(memberType, identifier, attributeName, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    // Example: first store returns a member with cn and mail, second returns one with cn and
    // phone; the result is the second store's member with its own cn and phone, mail copied from
    // the first, and the first store's identifier.
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", resultMember);

    return resultMember;
  }

  /**
   * Same two-store query and merge as findMemberByAttribute, keyed on the common name.
   */
  public Member findMemberByCn(String cn, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByCn(String cn, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { cn, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByCn(String cn, String[] attributes)", params);
    }

    Member wmmMember = null;
    wmmMember = this._wmmPeopleStore.findMemberByCn(cn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByCn(String cn, String[] attributes)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByCn(cn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByCn(String cn, String[] attributes)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByCn(String cn, String[] attributes)", resultMember);
    }

    return resultMember;
  }

  /**
   * Same two-store query and merge, keyed on email; null results from both stores yield null.
   */
  public Member findMemberByEmail(String email, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByEmail(String email, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { email, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByEmail(String email, String[] attributes)", params);
    }

    Member wmmMember = null;
    wmmMember = this._wmmPeopleStore.findMemberByEmail(email, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByEmail(String email, String[] attributes)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByEmail(email, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByEmail(String email, String[] attributes)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByEmail(String email, String[] attributes)", resultMember);
    }

    return resultMember;
  }

  /**
   * Same two-store query and merge, keyed on external DN; each store resolves the DN on its own,
   * without the wmm-id translation used by the multi-member version.
   */
  public Member findMemberByExternalDn(String dn, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByExternalDn(String dn, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { dn, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributes)", params);
    }

    Member wmmMember = null;
    wmmMember = this._wmmPeopleStore.findMemberByExternalDn(dn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributes)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByExternalDn(dn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributes)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributes)", resultMember);
    }

    return resultMember;
  }

  /**
   * Same two-store query and merge, keyed on member DN.
   */
  public Member findMemberByMemberDn(String dn, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByMemberDn(String dn, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { dn, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributes)", params);
    }

    Member wmmMember = null;
    wmmMember = this._wmmPeopleStore.findMemberByMemberDn(dn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributes)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByMemberDn(dn, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributes)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributes)", resultMember);
    }

    return resultMember;
  }

  /**
   * Same two-store query and merge, keyed on the unique id; when both stores answer, the returned
   * member still carries the first store's identifier.
   */
  public Member findMemberByWmmId(String wmmId, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMemberByWmmId(String wmmId, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { wmmId, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributes)", params);
    }

    Member wmmMember = null;
    wmmMember = this._wmmPeopleStore.findMemberByWmmId(wmmId, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributes)", new StringBuffer().append("wmmMember: ").append(wmmMember).toString());

    Member pabMember = null;
    pabMember = this._pabPeopleStore.findMemberByWmmId(wmmId, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributes)", new StringBuffer().append("pabMember: ").append(pabMember).toString());

    Member resultMember = null;
    resultMember = mergeMembers(wmmMember, pabMember);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributes)", resultMember);
    }

    return resultMember;
  }

  /**
   * Fetches a batch from both stores, indexes each result by attributeName, then merges member by
   * member in the order of identifiers. Identifiers found in neither store are silently omitted,
   * so the returned set can be shorter than the request.
   */
  public MemberSet findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { new Short(memberType), identifiers, attributeName, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByAttribute(memberType, identifiers, attributeName, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByAttribute(memberType, identifiers, attributeName, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // The index key must be the same attribute the stores searched on; otherwise the lookups by
    // identifiers in mergeMemberHashes would find nothing.
    wmmMemberHash = createMemberHashByAttribute(attributeName, wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByAttribute(attributeName, pabMembers);

    MemberSet returnMembers = null;
    // Iterating the caller's identifiers rather than the maps means members returned by a store
    // but not requested are dropped from the result.
    returnMembers = mergeMemberHashes(identifiers, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String[] identifiers, String attributeName, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Batch lookup by common name; both result sets are indexed on the cn attribute before merging
   * per requested name.
   */
  public MemberSet findMembersByCn(String[] cns, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByCn(String[] cns, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { cns, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByCn(String[] cns, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByCn(cns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByCn(String[] cns, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByCn(cns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByCn(String[] cns, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // Requested cn values are matched exactly as strings against each member's cn, so a value
    // differing in case or spacing from the stored one will not be matched.
    wmmMemberHash = createMemberHashByAttribute("cn", wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByAttribute("cn", pabMembers);

    MemberSet returnMembers = null;
    returnMembers = mergeMemberHashes(cns, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByCn(String[] cns, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Batch lookup by email; the stores are searched with the given addresses and their results
   * indexed on the ibm-primaryEmail attribute.
   */
  public MemberSet findMembersByEmail(String[] emails, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByEmail(String[] emails, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { emails, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByEmail(String[] emails, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByEmail(emails, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByEmail(String[] emails, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByEmail(emails, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByEmail(String[] emails, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // Only the primary email attribute is used as the key, so a member found through some other
    // address it holds cannot be matched to the requested value and is dropped.
    wmmMemberHash = createMemberHashByAttribute("ibm-primaryEmail", wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByAttribute("ibm-primaryEmail", pabMembers);

    MemberSet returnMembers = null;
    returnMembers = mergeMemberHashes(emails, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByEmail(String[] emails, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Batch lookup by external DN; because members do not carry the external DN, both result sets
   * are indexed through getExternalDnByWmmId before merging.
   */
  public MemberSet findMembersByExternalDn(String[] externalDns, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByExternalDn(String[] externalDns, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { externalDns, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDn(String[] externalDns, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByExternalDn(externalDns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDn(String[] externalDns, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByExternalDn(externalDns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDn(String[] externalDns, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // This indexing makes one first-store call per member returned, so the cost grows with the
    // size of both result sets.
    wmmMemberHash = createMemberHashByExternalDn(wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByExternalDn(pabMembers);

    MemberSet returnMembers = null;
    returnMembers = mergeMemberHashes(externalDns, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDn(String[] externalDns, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Batch lookup by member DN; results are keyed on the DN inside each member's identifier and
   * merged per requested DN.
   */
  public MemberSet findMembersByMemberDn(String[] memberDns, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByMemberDn(String[] memberDns, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { memberDns, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDn(String[] memberDns, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByMemberDn(memberDns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDn(String[] memberDns, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByMemberDn(memberDns, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDn(String[] memberDns, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // Keys come from MemberIdentifier rather than an attribute, so a member whose identifier lacks
    // a DN cannot be matched.
    wmmMemberHash = createMemberHashByMemberDn(wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByMemberDn(pabMembers);

    MemberSet returnMembers = null;
    returnMembers = mergeMemberHashes(memberDns, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDn(String[] memberDns, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Batch lookup by unique id; results are keyed on the identifier's unique id and merged per
   * requested id.
   */
  public MemberSet findMembersByWmmId(String[] wmmIds, String[] attributes)
    throws PeopleException
  {
    String METHOD_NAME = "findMembersByWmmId(String[] wmmIds, String[] attributes)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { wmmIds, attributes };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributes)", params);
    }

    MemberSet wmmMembers = null;
    wmmMembers = this._wmmPeopleStore.findMembersByWmmId(wmmIds, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributes)", new StringBuffer().append("wmmMembers: ").append(wmmMembers).toString());

    MemberSet pabMembers = null;
    pabMembers = this._pabPeopleStore.findMembersByWmmId(wmmIds, attributes);
    if (_logger.isTraceEventEnabled()) _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributes)", new StringBuffer().append("pabMembers: ").append(pabMembers).toString());

    HashMap wmmMemberHash = null;
    // When both stores return a member for an id, the merged member keeps the first store's
    // identifier, so its unique id matches the key it was found under in the first map.
    wmmMemberHash = createMemberHashByWmmId(wmmMembers);

    HashMap pabMemberHash = null;
    pabMemberHash = createMemberHashByWmmId(pabMembers);

    MemberSet returnMembers = null;
    returnMembers = mergeMemberHashes(wmmIds, wmmMemberHash, pabMemberHash);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributes)", returnMembers);
    }

    return returnMembers;
  }

  /**
   * Delegates only to the first store; the second store is never asked, which is why
   * createMemberHashByExternalDn depends on the first store for every member.
   */
  public String getExternalDnByWmmId(String wmmId)
    throws PeopleException
  {
    String METHOD_NAME = "getExternalDnByWmmId(String wmmId)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { wmmId };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId)", params);
    }

    String returnDn = null;
    returnDn = this._wmmPeopleStore.getExternalDnByWmmId(wmmId);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId)", returnDn);
    }

    return returnDn;
  }

  /**
   * Copies into fullMember each attribute that partialMember has and fullMember lacks, changing
   * fullMember in place and returning that same object. Attributes present in both keep
   * fullMember's value; nothing is removed. Both arguments must be non-null, which mergeMembers
   * ensures before calling.
   */
  private Member mergeMemberAttributes(Member fullMember, Member partialMember)
  {
    String METHOD_NAME = "mergeMembers(Member fullMember, Member partialMember)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { fullMember, partialMember };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "mergeMembers(Member fullMember, Member partialMember)", params);
    }

    // Taking a snapshot of the names as an array means the loop sees a fixed list while attributes
    // are added to the other member.
    String[] attributeNames = partialMember.getAttributeNames().toStringArray();
    int length = attributeNames.length;
    for (int i = 0; i < length; ++i) {
      String name = attributeNames[i];
      // Presence is tested by name only, so an attribute fullMember holds with an empty or
      // different value is never overwritten.
      if (fullMember.containsAttribute(name)) continue;
      fullMember.addAttribute(partialMember.getAttribute(name));
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "mergeMembers(Member fullMember, Member partialMember)", fullMember);
    }

    return fullMember;
  }

  /**
   * Builds the result set by walking the requested identifiers in order, looking each up in both
   * indexes and merging the pair. Example: identifiers {a, b, c} with a in both maps, b only in
   * the second and c in neither gives a merged member for a, the second store's member for b, and
   * nothing for c.
   */
  private MemberSet mergeMemberHashes(String[] identifiers, HashMap wmmMemberHash, HashMap pabMemberHash)
  {
    String METHOD_NAME = "determineMemberSetMergeHierarchy(String identifier, MemberSet wmmMembers, MemberSet pabMembers)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { identifiers, wmmMemberHash, pabMemberHash };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "determineMemberSetMergeHierarchy(String identifier, MemberSet wmmMembers, MemberSet pabMembers)", params);
    }

    // A fresh set is obtained for every call, so callers never share a result set between lookups.
    MemberSet returnMemberSet = MemberSetFactory.getInstance();
    // identifiers must be non-null; an empty array produces an empty set without consulting either
    // map.
    int length = identifiers.length;
    for (int i = 0; i < length; ++i) {
      Member wmmMember = null;
      // A missing key yields null from HashMap.get, which mergeMembers treats as that store not
      // having the member.
      wmmMember = (Member)wmmMemberHash.get(identifiers[i]);

      Member pabMember = null;
      pabMember = (Member)pabMemberHash.get(identifiers[i]);

      Member resultMember = null;
      // A repeated identifier merges the same pair again; since attributes already present are
      // skipped, the second pass adds nothing new to the member.
      resultMember = mergeMembers(wmmMember, pabMember);

      // Null means neither store had this identifier, so nothing is added for it.
      if (resultMember != null) {
        returnMemberSet.add(resultMember);
      }
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "determineMemberSetMergeHierarchy(String identifier, MemberSet wmmMembers, MemberSet pabMembers)", returnMemberSet);
    }

    return returnMemberSet;
  }

  /**
   * Decides which member to return for one key: whichever one exists if only one store found it, a
   * merge if both did, and null if neither did.
   */
  private Member mergeMembers(Member wmmMember, Member pabMember)
  {
    String METHOD_NAME = "determineMergeHierachy(Member wmmMember, Member pabMember)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { wmmMember, pabMember };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "determineMergeHierachy(Member wmmMember, Member pabMember)", params);
    }

    // Stays null when both inputs are null, which is how callers learn that neither store found
    // the member.
    Member returnMember = null;

    if ((wmmMember == null) && (pabMember != null))
    {
      returnMember = pabMember;
    }
    else if ((pabMember == null) && (wmmMember != null))
    {
      returnMember = wmmMember;
    }
    else if ((pabMember != null) && (wmmMember != null))
    {
      // PAB attributes win; missing ones are filled from WMM, and the WMM identifier is kept
      returnMember = mergeMemberAttributes(pabMember, wmmMember);
      returnMember.setMemberIdentifier(wmmMember.getMemberIdentifier());
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "determineMergeHierachy(Member wmmMember, Member pabMember)", returnMember);
    }

    return returnMember;
  }

  /**
   * Returns null directly without querying either store, so callers get no results from a name
   * search through this class.
   */
  public MemberSet nameSearch(short searchMemberType, String nameString, String[] groupAttributes, String[] peopleAttributes, int maxSearchResults)
    throws PeopleException, MaxResultsExceededException
  {
    return null;
  }

  /**
   * Writes the same member object to both stores, first store first; if the first update throws,
   * the second store is left unchanged.
   */
  public void updateMember(Member member)
    throws PeopleException
  {
    String METHOD_NAME = "updateMember(Member member)";
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { member };
      _logger.traceEntry("com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", params);
    }

    // A null member is traced and rejected with a PeopleException before either store is touched.
    if (member == null) {
      if (_logger.isTraceEventEnabled()) {
        _logger.traceEvent("com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", "Member can not be null!");
      }

      throw new PeopleException();
    }

    // The order matters: a failure here leaves both stores as they were, while a failure in the
    // next call leaves only the first store updated.
    this._wmmPeopleStore.updateMember(member);
    this._pabPeopleStore.updateMember(member);

    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)");
  }

  /**
   * Loads a class by name for the static initializer, turning the checked ClassNotFoundException
   * into an unchecked error so it can be used inside an expression.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      // Keeps only the message of the original exception, so class loading failures surface as
      // NoClassDefFoundError during class initialization.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
