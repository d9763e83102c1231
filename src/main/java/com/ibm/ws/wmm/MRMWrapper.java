/*
 * Adapts string-based user-registry calls onto the member repository manager held in mrm. Each
 * lookup method turns names, search bases and attribute names into StringSet, SearchCondition,
 * SearchCriteria or MemberIdentifier objects, calls one or two repository methods, and returns a
 * plain String, boolean, List or Result. Most lookups branch on fullDN: a DN-shaped value is
 * fetched directly with getMember, and anything else is matched against a named attribute with
 * search. The pseudo-attribute name memberDN, compared case-insensitively, means the answer comes
 * from the member identifier rather than from a returned attribute. singleton() builds the shared
 * instance and binds mrm through getMRM before returning it; the static WMMURAttributes table is a
 * separate key/value store that never touches mrm.
 */
package com.ibm.ws.wmm;

import com.ibm.websphere.security.Result;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stateless apart from the repository reference and two statics, so one instance serves all
 * callers; each lookup builds its own request objects per call.
 */
public class MRMWrapper {
	/**
	 * Passed to every trace entry/exit and to every exception built here so messages name this
	 * class.
	 */
	private final static String CLASSNAME = MRMWrapper.class.getName();

	/**
	 * Repository every lookup calls; stays null until getMRM runs, which singleton() does before
	 * handing out the instance.
	 */
	private MemberRepositoryManager mrm = null;
	/**
	 * Shared instance, created lazily under the class lock in singleton() and reset to null if
	 * binding the repository fails.
	 */
	private static MRMWrapper singleton = null;
	private static final String WMMUR_USERSECURITYNAME = "userSecurityName";
	/**
	 * Process-wide string table, created on the first setWMMURAttributes call; before that every
	 * get returns null.
	 */
	private static Hashtable WMMURAttributes = null;

	/**
	 * Rebinds mrm to the repository manager's shared instance, passing false as the manager's own
	 * argument; any WMMException from that call propagates unchanged.
	 */
	public void getMRM() throws WMMException {
		mrm = MemberRepositoryManager.singleton(false);
	}

	/**
	 * Synchronized on the class, so concurrent first calls create only one wrapper and call getMRM
	 * once.
	 */
	public synchronized static MRMWrapper singleton() throws WMMException {
		final String METHODNAME = "singleton";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		if (singleton == null) {
			singleton = new MRMWrapper();
			try {
				singleton.getMRM();
			} catch (WMMException ex) {
				// Clearing the field before rethrowing keeps a half-built wrapper with no
				// repository from being returned later; the next call tries again from scratch.
				singleton = null;
				throw ex;
			}
		}
		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return singleton;
	}

	/**
	 * Delegates authentication to the repository and returns the String value of returnAttr on the
	 * member it yields; realms are converted with toStringSet, so a null array throws before the
	 * repository is reached.
	 */
	public String WMMURCheckPassword(String userId, String password, String[] realms, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURCheckPassword(userId, password, realms, returnAttrs)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userId, "******", realms, returnAttr));
		// Unlike the lookups below, memberDN is not special here: returnAttr is always requested
		// and read as an ordinary attribute.
		StringSet returnAttrs = StringSet.Factory.getInstance(1);
		returnAttrs.add(returnAttr);
		Member aMember = mrm.checkPassword(userId, password, toStringSet(realms), returnAttrs);
		String name = (String) aMember.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(name));
		return name;
	}

	/**
	 * Resolves a user security name to one identifier: a DN is read directly, any other value must
	 * match userSecNameMap on exactly one member under nodesSet. The answer is that member's DN
	 * when returnAttr is memberDN, otherwise the String value of returnAttr.
	 */
	public String WMMURGetUniqueUserId(String userSecurityName, String[] nodesSet, String userSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetUniqueUserId(userSecurityName, nodesSet, userSecNameMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, nodesSet, userSecNameMap, returnAttr));
		String uuid = null;
		Member mbr = null;
		// Example: "cn=bob,o=ibm" takes this direct branch, while "bob" falls to the attribute
		// search below.
		if (fullDN(userSecurityName)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			// The DN branch requests returnAttr even when it is memberDN, and ignores nodesSet
			// entirely.
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(userSecurityName, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
		} else {
			// A value that is not DN-shaped cannot match the member DN itself, so a memberDN
			// mapping is rejected up front instead of running a search that would find nothing.
			if (userSecNameMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			// One condition with comparison operator 0 on the mapped attribute, restricted to the
			// nodesSet search bases.
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(userSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(userSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			// memberDN is left out of the requested attributes because the DN is read from the
			// identifier, not fetched as an attribute.
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			// Member-type 0 is the code every user method here passes; the trailing 0 and 2 are
			// passed as given, and the checks below treat any count above one as ambiguous.
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			// Two or more matches for one security name are an error rather than a first-match
			// pick, so a non-unique mapping attribute fails loudly.
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			// Exactly one member remains at this point, so index 0 is that member.
			mbr = ms.toMemberArray()[0];
		}
		// Reached from both branches with mbr non-null; the memberDN test is case-insensitive, so
		// "MemberDN" also selects the identifier.
		if (returnAttr.equalsIgnoreCase("memberDN"))
			uuid = mbr.getMemberIdentifier().getMemberDN();
		else
			uuid = (String) mbr.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uuid));
		return uuid;
	}

	/**
	 * Same two-branch resolution as WMMURGetUniqueUserId, but the search passes member-type 1, the
	 * code every group method here uses, so only groups are matched.
	 */
	public String WMMURGetUniqueGroupId(String groupSecurityName, String[] nodesSet, String groupSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetUniqueGroupId(groupSecurityName, nodesSet, groupSecNameMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName, nodesSet, groupSecNameMap, returnAttr));
		String ugid = null;
		Member mbr = null;
		if (fullDN(groupSecurityName)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(groupSecurityName, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
		} else {
			if (groupSecNameMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(groupSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(groupSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			mbr = ms.toMemberArray()[0];
		}
		if (returnAttr.equalsIgnoreCase("memberDN"))
			ugid = mbr.getMemberIdentifier().getMemberDN();
		else
			ugid = (String) mbr.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(ugid));
		return ugid;
	}

	/**
	 * Same resolution as WMMURGetUniqueUserId, but a member lacking returnAttr yields an empty
	 * string instead of failing, because displayName starts as "" and is only replaced when the
	 * attribute is present.
	 */
	public String WMMURGetUserDisplayName(String userSecurityName, String[] nodesSet, String userSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetUserDisplayName(userSecurityName, nodesSet, userSecNameMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, nodesSet, userSecNameMap, returnAttr));
		String displayName = "";
		Member mbr = null;
		if (fullDN(userSecurityName)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(userSecurityName, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
		} else {
			if (userSecNameMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(userSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(userSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			mbr = ms.toMemberArray()[0];
		}
		if (returnAttr.equalsIgnoreCase("memberDN"))
			displayName = mbr.getMemberIdentifier().getMemberDN();
		else {
			// The null check is the difference from the id lookups: a missing display attribute is
			// allowed, so the result is "".
			Attribute displayAttr = mbr.getAttribute(returnAttr);
			if (displayAttr != null)
				displayName = (String) displayAttr.getValue();
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(displayName));
		return displayName;
	}

	/**
	 * Group counterpart of WMMURGetUserDisplayName: search member-type 1, "" when the group has no
	 * returnAttr value.
	 */
	public String WMMURGetGroupDisplayName(String groupSecurityName, String[] nodesSet, String groupSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetGroupDisplayName(groupSecurityName, nodesSet, groupSecNameMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName, nodesSet, groupSecNameMap, returnAttr));
		String displayName = "";
		Member mbr = null;
		if (fullDN(groupSecurityName)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(groupSecurityName, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
		} else {
			if (groupSecNameMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(groupSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(groupSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			mbr = ms.toMemberArray()[0];
		}
		if (returnAttr.equalsIgnoreCase("memberDN"))
			displayName = mbr.getMemberIdentifier().getMemberDN();
		else {
			Attribute displayAttr = mbr.getAttribute(returnAttr);
			if (displayAttr != null)
				displayName = (String) displayAttr.getValue();
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(displayName));
		return displayName;
	}

	/**
	 * Reverse of WMMURGetUniqueUserId: the unique id is matched against uniqueUserIdMap and
	 * returnAttr names the attribute holding the security name; the two-branch resolution and
	 * error cases are identical.
	 */
	public String WMMURGetUserSecurityName(String uniqueUserId, String[] nodesSet, String uniqueUserIdMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetUserSecurityName(uniqueUserId, nodesSet, uniqueUserIdMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId, nodesSet, uniqueUserIdMap, returnAttr));
		String userSecName = null;
		Member mbr = null;
		if (fullDN(uniqueUserId)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(uniqueUserId, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
		} else {
			if (uniqueUserIdMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(uniqueUserId);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(uniqueUserIdMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
			mbr = ms.toMemberArray()[0];
		}
		if (returnAttr.equalsIgnoreCase("memberDN"))
			userSecName = mbr.getMemberIdentifier().getMemberDN();
		else
			userSecName = (String) mbr.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecName));
		return userSecName;
	}

	/**
	 * Group counterpart of WMMURGetUserSecurityName, searching with member-type 1.
	 */
	public String WMMURGetGroupSecurityName(String uniqueGroupId, String[] nodesSet, String uniqueGroupIdMap, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURGetGroupSecurityName(uniqueGroupId, nodesSet, uniqueGroupIdMap, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueGroupId, nodesSet, uniqueGroupIdMap, returnAttr));
		String groupSecName = null;
		Member mbr = null;
		if (fullDN(uniqueGroupId)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(uniqueGroupId, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueGroupId));
		} else {
			if (uniqueGroupIdMap.equalsIgnoreCase("memberDN"))
				throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN_SYNTAX", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueGroupId));
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(uniqueGroupId);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(uniqueGroupIdMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueGroupId));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueGroupId));
			mbr = ms.toMemberArray()[0];
		}
		if (returnAttr.equalsIgnoreCase("memberDN"))
			groupSecName = mbr.getMemberIdentifier().getMemberDN();
		else
			groupSecName = (String) mbr.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecName));
		return groupSecName;
	}

	/**
	 * Maps a client certificate chain to a member through the repository and returns either its DN
	 * or the String value of returnAttr; nodesSet and fullDN play no part here.
	 */
	public String WMMURMapCertificate(X509Certificate[] certs, String returnAttr) throws WMMException {
		final String METHODNAME = "String WMMURMapCertificate(certs, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(certs, returnAttr));
		StringSet returnAttrs = StringSet.Factory.getInstance(1);
		// For memberDN the one-slot set is left empty, since the DN comes from the member
		// identifier.
		if (!returnAttr.equalsIgnoreCase("memberDN"))
			returnAttrs.add(returnAttr);
		Member mbr = mrm.mapCertificate(certs, returnAttrs);
		String name = null;
		if (returnAttr.equalsIgnoreCase("memberDN"))
			name = mbr.getMemberIdentifier().getMemberDN();
		else
			name = (String) mbr.getAttribute(returnAttr).getValue();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(name));
		return name;
	}

	/**
	 * Returns true only when the user resolves to exactly one member; not-found and multiple-match
	 * cases throw instead of returning false, unlike WMMURIsValidGroup.
	 */
	public boolean WMMURIsValidUser(String userSecurityName, String[] nodesSet, String userSecNameMap) throws WMMException {
		final String METHODNAME = "String WMMURIsValidUser(userSecurityName, nodesSet, userSecNameMap)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, nodesSet, userSecNameMap));
		boolean isValid = false;
		Member mbr = null;
		if (fullDN(userSecurityName)) {
			// An empty attribute set is enough here because only existence is tested.
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(userSecurityName, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			isValid = true;
		} else {
			// No memberDN check on userSecNameMap here, unlike the id lookups; the search runs
			// with whatever attribute name is given.
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(userSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(userSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
			isValid = true;
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return isValid;
	}

	/**
	 * Existence test for groups that reports every failure as false: a missing DN, no search
	 * match, and more than one match all give false, while repository exceptions still propagate.
	 */
	public boolean WMMURIsValidGroup(String groupSecurityName, String[] nodesSet, String groupSecNameMap) throws WMMException {
		final String METHODNAME = "String WMMURIsValidGroup(groupSecurityName, nodesSet, groupSecNameMap)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName, nodesSet, groupSecNameMap));
		boolean isValid = false;
		Member mbr = null;
		if (fullDN(groupSecurityName)) {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(groupSecurityName, null), returnAttrs);
			if (mbr == null)
				isValid = false;
			else
				isValid = true;
		} else {
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(groupSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(groupSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			// Member-type 1 restricts the search to groups, with the same trailing arguments as
			// the single-entry lookups.
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 2);
			// Zero and several matches are folded into false, so an ambiguous name is reported as
			// not a valid group.
			if (ms == null || ms.size() == 0)
				isValid = false;
			else if (ms.size() > 1)
				isValid = false;
			else
				isValid = true;
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return isValid;
	}

	/**
	 * Lists users whose userSecNameMap value matches pattern, returning DNs or returnAttr values
	 * in a Result; limit 0 means no cap, and hasMore is set when more matches exist than were
	 * returned.
	 */
	public Result WMMURGetUsers(String pattern, int limit, String[] nodesSet, String userSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "WMMURGetUsers(pattern, limit, userSecNameMap, nodesSet, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(pattern, new Integer(limit), userSecNameMap, nodesSet, returnAttr));
		Result result = new Result();
		java.util.List allUsers = new ArrayList();
		// A DN-shaped pattern skips the search and returns that one member, ignoring limit and
		// nodesSet.
		if (!fullDN(pattern)) {
			SearchCondition sc = SearchCondition.Factory.getInstance();
			// Comparison operator 6 is used for pattern listing, where the single-entry lookups
			// use 0.
			sc.setComparisonOperator((short) 6);
			sc.setValue(pattern);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(userSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			// The trailing 0, 0 are passed as given; the whole match set comes back and limit is
			// applied below in this method.
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 0);
			// No match returns the fresh Result with no list set, and this early return also skips
			// the exit trace.
			if (ms == null || ms.size() == 0)
				return result;
			// Example: 5 matches with limit 3 sets hasMore and the loop keeps the first 3; with
			// limit 5 no flag is set and all 5 are kept.
			if (ms.size() > limit && limit != 0)
				result.setHasMore();
			int counter = 0;
			MemberIterator iter = ms.iterator();
			// Turning 0 into Integer.MAX_VALUE lets the counter check below serve both the capped
			// and the uncapped case.
			if (limit == 0)
				limit = Integer.MAX_VALUE;
			for (; iter.hasNext(); ) {
				Member mbr = iter.next();
				String uuid = null;
				if (returnAttr.equalsIgnoreCase("memberDN"))
					uuid = mbr.getMemberIdentifier().getMemberDN();
				else
					uuid = (String) mbr.getAttribute(returnAttr).getValue();
				allUsers.add(uuid);
				// Pre-increment counts the member just added, so the loop stops with exactly limit
				// entries in the list.
				if (++counter == limit)
					break;
			}
			result.setList(allUsers);
		} else {
			// Here returnAttr is requested even when it is memberDN, matching the other direct
			// getMember branches.
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			Member mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(pattern, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(pattern));
			String uuid = null;
			if (returnAttr.equalsIgnoreCase("memberDN"))
				uuid = mbr.getMemberIdentifier().getMemberDN();
			else
				uuid = (String) mbr.getAttribute(returnAttr).getValue();
			allUsers.add(uuid);
			result.setList(allUsers);
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(result));
		return result;
	}

	/**
	 * Group counterpart of WMMURGetUsers: matching groups are listed with the same limit, hasMore
	 * and DN-pattern rules.
	 */
	public Result WMMURGetGroups(String pattern, int limit, String[] nodesSet, String groupSecNameMap, String returnAttr) throws WMMException {
		final String METHODNAME = "WMMURGetGroups(pattern, limit, groupSecNameMap, nodesSet, returnAttr)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(pattern, new Integer(limit), groupSecNameMap, nodesSet, returnAttr));
		Result result = new Result();
		java.util.List allGroups = new ArrayList();
		if (!fullDN(pattern)) {
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 6);
			sc.setValue(pattern);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(groupSecNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				returnAttrs.add(returnAttr);
			// Member-type 1 limits the pattern search to groups.
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 0);
			if (ms == null || ms.size() == 0)
				return result;
			if (ms.size() > limit && limit != 0)
				result.setHasMore();
			int counter = 0;
			MemberIterator iter = ms.iterator();
			if (limit == 0)
				limit = Integer.MAX_VALUE;
			for (; iter.hasNext(); ) {
				Member mbr = iter.next();
				String ugid = null;
				if (returnAttr.equalsIgnoreCase("memberDN"))
					ugid = mbr.getMemberIdentifier().getMemberDN();
				else
					ugid = (String) mbr.getAttribute(returnAttr).getValue();
				allGroups.add(ugid);
				if (++counter == limit)
					break;
			}
			result.setList(allGroups);
		} else {
			StringSet returnAttrs = StringSet.Factory.getInstance(1);
			returnAttrs.add(returnAttr);
			Member mbr = mrm.getMember(MemberIdentifier.Factory.getInstance(pattern, null), returnAttrs);
			if (mbr == null)
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(pattern));
			String ugid = null;
			if (returnAttr.equalsIgnoreCase("memberDN"))
				ugid = mbr.getMemberIdentifier().getMemberDN();
			else
				ugid = (String) mbr.getAttribute(returnAttr).getValue();
			allGroups.add(ugid);
			result.setList(allGroups);
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(result));
		return result;
	}

	/**
	 * Lists the groups of one user as DNs or returnAttr values; nestedSearch picks GroupScope 1
	 * over 0, and nodesSet both scopes the user search and becomes the set of member identifiers
	 * passed to getGroupsForMember.
	 */
	public List WMMURGetUniqueGroupIds(String uniqueUserId, String[] nodesSet, String uniqueUserIdMap, String returnAttr, boolean nestedSearch) throws WMMException {
		final String METHODNAME = "WMMURGetUniqueGroupIds(uniqueUserId, nodesSet, uniqueUserIdMap, returnAttr))";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId, nodesSet, uniqueUserIdMap, returnAttr));
		java.util.List allGroups = new ArrayList();
		String uuid = uniqueUserId;
		// Built once and reused for both the user search and the group query, so the groups also
		// carry returnAttr unless it is memberDN.
		StringSet returnAttrs = StringSet.Factory.getInstance();
		if (!returnAttr.equalsIgnoreCase("memberDN"))
			returnAttrs.add(returnAttr);
		// A non-DN id is first resolved to the user's DN, because getGroupsForMember is given a
		// MemberIdentifier built from a DN.
		if (!fullDN(uniqueUserId)) {
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(uniqueUserId);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(uniqueUserIdMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			MemberSet ms = mrm.search((short) 0, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(uniqueUserId));
			// Only the DN of the single match is kept; its attributes are not used.
			uuid = ms.iterator().next().getMemberIdentifier().getMemberDN();
		}
		MemberIdentifierSet midSet = MemberIdentifierSet.Factory.getInstance();
		// Each search base becomes a MemberIdentifier, so nodesSet must be non-null here as well
		// as for the search above.
		for (int i = 0; i < nodesSet.length; i++)
			midSet.add(MemberIdentifier.Factory.getInstance(nodesSet[i], null));
		MemberSet mbrSet = null;
		if (nestedSearch)
			mbrSet = mrm.getGroupsForMember(MemberIdentifier.Factory.getInstance(uuid, null), GroupScope.Factory.getInstance((short) 1), midSet, returnAttrs);
		else
			mbrSet = mrm.getGroupsForMember(MemberIdentifier.Factory.getInstance(uuid, null), GroupScope.Factory.getInstance((short) 0), midSet, returnAttrs);
		// Each loop pass calls next() exactly once, inside whichever branch runs, so every group
		// is read once; the list is not capped.
		MemberIterator miter = mbrSet.iterator();
		for (; miter.hasNext(); ) {
			String ugid = null;
			if (returnAttr.equalsIgnoreCase("memberDN"))
				ugid = miter.next().getMemberIdentifier().getMemberDN();
			else
				ugid = (String) miter.next().getAttribute(returnAttr).getValue();
			allGroups.add(ugid);
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(allGroups));
		return allGroups;
	}

	/**
	 * Lists members of one group, keeping only those whose DN lies under one of nodesSet, and
	 * returns DNs or returnAttr values in a Result capped by limit, where 0 means no cap.
	 */
	public Result WMMURGetUsersForGroup(String groupSecurityName, String[] nodesSet, String groupSecurityNameMap, String returnAttr, int limit) throws WMMException {
		final String METHODNAME = "WMMURGetUsersForGroup(groupSecurityName, nodesSet, groupSecurityNameMap, returnAttr, limit)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName, nodesSet, groupSecurityNameMap, returnAttr, new Integer(limit)));
		Result result = new Result();
		java.util.List allUsers = new ArrayList();
		String ugid = groupSecurityName;
		if (!fullDN(groupSecurityName)) {
			SearchCondition sc = SearchCondition.Factory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(groupSecurityName);
			AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(groupSecurityNameMap);
			asc.addSearchCondition(sc);
			SearchCriteria scri = SearchCriteria.Factory.getInstance();
			scri.addAttributeSearchConditions(asc);
			scri.setSearchBases(toStringSet(nodesSet));
			StringSet returnAttrs = StringSet.Factory.getInstance();
			// The group search requests no attributes because only the group's DN is needed to
			// fetch its members.
			MemberSet ms = mrm.search((short) 1, scri, returnAttrs, 0, 2);
			if (ms == null || ms.size() == 0)
				throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			if (ms.size() > 1)
				throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupSecurityName));
			// From here ugid holds the group DN on both paths.
			ugid = ms.iterator().next().getMemberIdentifier().getMemberDN();
		}
		int counter = 0;
		// A fresh set, separate from the empty one used in the group search, now carrying
		// returnAttr unless it is memberDN.
		StringSet returnAttrs = StringSet.Factory.getInstance(1);
		if (!returnAttr.equalsIgnoreCase("memberDN"))
			returnAttrs.add(returnAttr);
		MemberTypeAttributeMap maMap = MemberTypeAttributeMap.Factory.getInstance();
		// Attribute names are registered under member-type 0, the code the user methods pass, so
		// those attributes are requested for the members returned.
		maMap.setAttributeNames((short) 0, returnAttrs);
		// GroupScope 0 is passed regardless of input; this method has no nested option.
		MemberSet mbrSet = mrm.getGroupMembers(MemberIdentifier.Factory.getInstance(ugid, null), GroupScope.Factory.getInstance((short) 0), maMap);
		MemberIterator miter = mbrSet.iterator();
		// Same convention as WMMURGetUsers: 0 becomes Integer.MAX_VALUE so the counter test also
		// handles the uncapped case.
		if (limit == 0)
			limit = Integer.MAX_VALUE;
		for (; miter.hasNext(); ) {
			Member mbr = miter.next();
			// The DN is read first because the node filter works on DNs even when returnAttr names
			// another attribute.
			String uuid = mbr.getMemberIdentifier().getMemberDN();
			// skip members outside the requested nodes
			if (!isDNUnderNodes(uuid, nodesSet))
				continue;
			if (!returnAttr.equalsIgnoreCase("memberDN"))
				uuid = (String) mbr.getAttribute(returnAttr).getValue();
			allUsers.add(uuid);
			// The counter only rises for members that passed the node filter, so limit caps kept
			// entries, not members read.
			if (++counter == limit)
				break;
		}
		result.setList(allUsers);
		// Example with limit 2 and members A (in nodes), B (outside), C (in), D (in): A and C are
		// kept, the loop breaks, D is unread, so hasMore is set; hasMore reflects any unread
		// member whether or not it would pass the filter.
		if (miter.hasNext())
			result.setHasMore();
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(allUsers));
		return result;
	}

	// A value containing both '=' and ',' is treated as a distinguished name.
	private boolean fullDN(String pattern) {
		// Both characters must appear after position 0: "cn=x,o=y" qualifies, "bob" does not, and
		// "=x,y" does not because '=' is at index 0. A null pattern throws NullPointerException.
		if (pattern.indexOf('=') > 0 && pattern.indexOf(',') > 0)
			return true;
		return false;
	}

	/**
	 * Suffix test, case-insensitive, deciding whether a DN sits under any of the given search
	 * bases.
	 */
	private boolean isDNUnderNodes(String dn, String[] nodes) {
		// A null node list places no restriction, so every DN passes; an empty array lets none
		// pass.
		if (nodes == null)
			return true;
		for (int i = 0; i < nodes.length; i++) {
			// The DN is lowercased and trimmed but each node is only lowercased. Example:
			// "CN=Bob,O=IBM " becomes "cn=bob,o=ibm", which ends with "o=ibm", so a node "O=IBM"
			// matches.
			if (dn.toLowerCase().trim().endsWith(nodes[i].toLowerCase()))
				return true;
		}
		return false;
	}

	/**
	 * Copies the array into a StringSet in order; a null array throws NullPointerException, so
	 * every caller needs a non-null nodesSet or realms array.
	 */
	private StringSet toStringSet(String[] sArray) {
		// The array length is passed as the set's initial size.
		StringSet result = StringSet.Factory.getInstance(sArray.length);
		for (int i = 0; i < sArray.length; i++)
			result.add(sArray[i]);
		return result;
	}

	/**
	 * Static lookup shared across the process; returns null both before any value is set and for
	 * an unknown key.
	 */
	public static String getWMMURAttributes(String key) {
		if (WMMURAttributes == null)
			return null;
		return (String) WMMURAttributes.get(key);
	}

	/**
	 * Creates the table on the first call and then stores the pair; as a Hashtable it throws
	 * NullPointerException for a null key or value.
	 */
	public static void setWMMURAttributes(String key, String value) {
		if (WMMURAttributes == null)
			WMMURAttributes = new Hashtable();
		WMMURAttributes.put(key, value);
	}
}
