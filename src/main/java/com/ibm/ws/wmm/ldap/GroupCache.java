/*
 * Keeps a distributed map, one per repository, from each group's lower-cased DN to a
 * GroupCacheEntry holding its extId, and uses it to answer group questions against an LDAP
 * directory: a member's groups, the groups nested in a group, and whether a member is in a group,
 * directly or through nesting. initialize builds the attribute-name lists and settings and, unless
 * the refresh interval is zero, fills the map by searching every group search base. Later lookups
 * go through getGroupCacheEntry, which rebuilds or tops up the key set first when
 * needRefreshGroupCache says so. Per-entry attributes, member groups and parent groups are loaded
 * on demand and stored on the entry when group caching is on. After the interval they are
 * reloaded, mostly only when the entry's modifyTimestamp has changed. Nested queries walk cached
 * entries breadth-first and keep a visited set, so membership cycles end.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The unqualified getLdapConfigManager, getLdapRepository and getLdapConnection calls used
 * throughout are inherited from LdapFactoryUserImpl, so every LDAP read and every config value
 * comes from the factory passed to the constructor.
 */
public class GroupCache extends LdapFactoryUserImpl {

    /**
     * Used as the source class name in every trace call and every WMMException raised here.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.GroupCache";

    /**
     * Group and person entry configurations, loaded in initialize; the group entry supplies the
     * search filter and search bases used by every group search in this class.
     */
    private LdapEntry iGroupEntry = null;
    private LdapEntry iPersonEntry = null;

    /**
     * Copied from the config in initialize; when false, member and group lists and attributes are
     * not stored on cache entries, so each query reads them from LDAP again.
     */
    private boolean iCacheGroups = false;

    /**
     * Base name only; refreshGroupCache prefixes it with the repository UUID before creating the
     * map, so each repository gets its own map.
     */
    private String iGroupCacheName = "GroupCache";
    /**
     * Null until the first refreshGroupCache call, and that null test picks between a full build
     * and an incremental refresh; it stays null when the refresh interval is zero, and many
     * lookups check for that.
     */
    private DistributedMap iGroupCache = null;

    /**
     * Configured in seconds and converted to milliseconds by setRefreshInterval, so the default
     * becomes 600000 ms. Zero turns caching off: getGroupCacheEntry then returns null and
     * initialize never builds the map. A negative value stops all time-based refreshes.
     */
    private long iGroupCacheRefreshInterval = 600L;
    /**
     * Set by requestCacheRefresh and cleared by needRefreshGroupCache when it acts on it, so one
     * request causes one rebuild.
     */
    private boolean iRefreshGroupCacheNow = false;
    /**
     * Time in milliseconds when refreshGroupCache last finished; needRefreshGroupCache measures
     * the interval from here.
     */
    private long iGroupNameRefreshTime = 0;

    /**
     * One-element list so that isModified reads only the modifyTimestamp attribute from the group
     * entry.
     */
    private static String[] MODIFY_TIEMSTAMP_ATTRS = new String[] { "modifyTimestamp" };

    /**
     * Lower-cased copies of the configured RDN types, so isGroup and isPerson can compare them
     * against a lower-cased DN with startsWith.
     */
    private String[] iGroupRDNTypes = null;
    private String[] iPersonRDNTypes = null;
    /**
     * True only when group and person each have exactly one RDN type and both are the same;
     * isPerson then has to consult the group map to tell the two apart.
     */
    private boolean isGroupPersonRDNSame = false;

    /**
     * Names read when loading a group's members: the plain group attributes plus the static and
     * dynamic member attributes, without the membership attribute.
     */
    private String[] iGroupMemberAttrNames = null;

    /**
     * Names read by getGroups in membership-attribute mode: the plain group attributes plus the
     * membership attribute, without any member attributes.
     */
    private String[] iGroupMemberOfAttrNames = null;

    /**
     * Plain group attributes: the supported group attributes minus extId, member, dynamic member
     * and membership attributes, plus lower-cased modifyTimestamp so staleness can be checked from
     * the same read.
     */
    private String[] iGroupAttrNames = null;

    /**
     * Passed to the distributed map as its cacheSize when the map is created; it has no effect
     * once the map exists.
     */
    private long iGroupCacheSize = 10000L;

    /**
     * initialize must run before any other method, since lookups depend on the entries, RDN types
     * and attribute lists it sets.
     */
    public GroupCache(LdapFactory ldapFactory) {
        super(ldapFactory);
    }

    /**
     * Returns the field's array itself, not a copy, so changes made by a caller would alter the
     * attributes later LDAP reads request.
     */
    public String[] getGroupAttributeNames() {
        return iGroupAttrNames;
    }

    /**
     * getAttributes passes this array as the list of attributes to read whenever member attributes
     * are requested.
     */
    public String[] getGroupMemberAttributeNames() {
        return iGroupMemberAttrNames;
    }

    /**
     * Reads the interval from groupsCacheTimeOut, or from groupCacheRefreshInterval if the first
     * key is absent. It accepts Integer or String values and ignores any other type. An unparsable
     * string keeps the current value and writes a trace. It then multiplies by 1000 on every call,
     * so it must run only once: "300" gives 300000 ms, and an absent key gives 600000 ms.
     */
    private void setRefreshInterval(Map envProperties) {
        final String METHODNAME = "setRefreshInterval(Map envProperties)";

        Object refreshIntervalObj = envProperties.get("groupsCacheTimeOut");
        if (refreshIntervalObj == null) {
            refreshIntervalObj = envProperties.get("groupCacheRefreshInterval");
        }

        if (refreshIntervalObj != null) {
            if (refreshIntervalObj instanceof Integer) {
                iGroupCacheRefreshInterval = ((Integer) refreshIntervalObj).longValue();
            }
            else if (refreshIntervalObj instanceof String) {
                try {
                    iGroupCacheRefreshInterval = Long.parseLong((String) refreshIntervalObj);
                }
                catch (NumberFormatException e) {
                    // The field is left unchanged here, so the 600-second default (or an earlier
                    // Integer value) is what gets converted below.
                    if (WMMTrace.isLoggable(2048L)) {
                        StringBuffer msg = new StringBuffer(100);
                        msg.append("The value of the ini parameter '");
                        msg.append("groupCacheRefreshInterval");
                        msg.append("' is invalid. ");
                        msg.append("The default value '");
                        msg.append(600L);
                        msg.append("' is used instead.");
                        WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg.toString());
                    }
                }
            }
        }

        // change it into millisecond
        iGroupCacheRefreshInterval *= 1000;
    }

    /**
     * Same parsing rules as setRefreshInterval, for the groupsCacheSize key. There is no unit
     * conversion. A bad string keeps the current size, 10000 unless it was set before, and only a
     * trace records it.
     */
    private void setGroupCacheSize(Map envProperties) {
        final String METHODNAME = "setGroupCacheSize(Map envProperties)";

        Object size = envProperties.get("groupsCacheSize");
        if (size != null) {
            if (size instanceof Integer) {
                iGroupCacheSize = ((Integer) size).longValue();
            }
            else if (size instanceof String) {
                try {
                    iGroupCacheSize = Long.parseLong((String) size);
                }
                catch (NumberFormatException e) {
                    if (WMMTrace.isLoggable(2048L)) {
                        StringBuffer msg = new StringBuffer(100);
                        msg.append("The value of the ini parameter '");
                        msg.append("groupsCacheSize");
                        msg.append("' is invalid. ");
                        msg.append("The default value '");
                        msg.append(100000);
                        msg.append("' is used instead.");
                        WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg.toString());
                    }
                }
            }
        }
    }

    /**
     * The order of steps matters. RDN types and attribute lists come first. Interval and size must
     * be set before refreshGroupCache, because the map is created with that size and the interval
     * has to be in milliseconds by then. A non-zero interval builds the map here, so the first
     * lookup does not pay for a full directory scan.
     */
    public void initialize(Map envProperties) throws WMMException {
        final String METHODNAME = "initialize()";

        // Cache the RDN attribute types in lower case for faster access
        iGroupEntry = getLdapConfigManager().getLdapEntry((short) 1);
        // Each RDN type is lower-cased once here, so the per-call prefix checks in isGroup and
        // isPerson need no case folding.
        String[] groupRDNTypes = iGroupEntry.getRDNAttrTypes();
        iGroupRDNTypes = new String[groupRDNTypes.length];
        for (int i = 0; i < groupRDNTypes.length; i++) {
            iGroupRDNTypes[i] = groupRDNTypes[i].toLowerCase();
        }

        iPersonEntry = getLdapConfigManager().getLdapEntry((short) 0);
        String[] personRDNTypes = iPersonEntry.getRDNAttrTypes();
        iPersonRDNTypes = new String[personRDNTypes.length];
        for (int i = 0; i < personRDNTypes.length; i++) {
            iPersonRDNTypes[i] = personRDNTypes[i].toLowerCase();
        }

        // For example, person ["uid"] and group ["cn"] give false, both ["cn"] give true, and any
        // entry with two RDN types gives false.
        if (iPersonRDNTypes.length == 1 && iGroupRDNTypes.length == 1
            && iPersonRDNTypes[0].equalsIgnoreCase(iGroupRDNTypes[0])) {
            isGroupPersonRDNSame = true;
        }

        // Cache the group attribute names that are stored in the cache.
        String[] memberAttrNames = getLdapConfigManager().getMemberAttributes();
        String[] dynaMbrAttrNames = getLdapConfigManager().getDynamicMemberAttributes();
        String memberOfAttrName = getLdapConfigManager().getMembershipAttribute();
        String[] supportedAttrs = getLdapConfigManager().getSupportedLDAPAttributes((short) 1);

        // These first three sets are replaced at 181 and 182; the capacity is only a sizing hint.
        Set<String> groupMemberAttrNames = new HashSet<String>(supportedAttrs.length);
        Set<String> groupMemberOfAttrNames = new HashSet<String>(supportedAttrs.length);
        Set<String> groupAttrNames = new HashSet<String>(supportedAttrs.length);

        // group supported attributes.
        for (int i = 0; i < supportedAttrs.length; i++) {
            // Every supported attribute starts in the plain group set; the steps below move
            // member-related names out of it.
            groupAttrNames.add(supportedAttrs[i]);
        }

        // Exclude the following attributes
        String extIdAttr = getLdapConfigManager().getExtIdName();
        // extId is removed by its lower-cased name, so it only matches if the supported list uses
        // the same case; modifyTimestamp is added lower-cased for the same reason.
        groupAttrNames.remove(extIdAttr.toLowerCase());
        groupAttrNames.add("modifyTimestamp".toLowerCase());

        // Both copies are taken after the extId and modifyTimestamp changes, so all three sets
        // share that base before they diverge.
        groupMemberOfAttrNames = new HashSet<String>(groupAttrNames);
        groupMemberAttrNames = new HashSet<String>(groupAttrNames);

        // Remove the member attribute names from the group attribute names
        for (int i = 0; i < memberAttrNames.length; i++) {
            // Each static member attribute is wanted only when loading members, so it goes into
            // the member set and out of the other two.
            groupMemberAttrNames.add(memberAttrNames[i]);
            groupMemberOfAttrNames.remove(memberAttrNames[i]);
            groupAttrNames.remove(memberAttrNames[i]);
        }

        // Remove the dynamic member URL attribute names from the group attribute
        // names
        if (dynaMbrAttrNames != null) {
            // A null dynamic-attribute list just skips this step; each listed URL attribute is
            // handled like a static member attribute.
            for (int i = 0; i < dynaMbrAttrNames.length; i++) {
                groupMemberAttrNames.add(dynaMbrAttrNames[i]);
                groupMemberOfAttrNames.remove(dynaMbrAttrNames[i]);
                groupAttrNames.remove(dynaMbrAttrNames[i]);
            }
        }

        // Remove member of name from the group attribute names because this is
        // a membership attribute
        groupMemberAttrNames.remove(memberOfAttrName);
        groupAttrNames.remove(memberOfAttrName);
        // Added last, so the membership attribute ends up only in the member-of set; getGroups
        // reads that set only when a membership attribute is configured.
        groupMemberOfAttrNames.add(memberOfAttrName);

        // Zero-length template: toArray allocates a new array of the exact size for each set.
        String[] temp = new String[0];
        iGroupMemberAttrNames = groupMemberAttrNames.toArray(temp);
        iGroupMemberOfAttrNames = groupMemberOfAttrNames.toArray(temp);
        iGroupAttrNames = groupAttrNames.toArray(temp);

        setRefreshInterval(envProperties);

        setGroupCacheSize(envProperties);

        // Read after the lists are built; it decides whether getMemberGroups, getGroups and
        // getAttributes store what they read on the entries.
        iCacheGroups = getLdapConfigManager().isCacheGroups();

        // With an interval of zero caching is off and the map is never created; any other value
        // builds it now.
        if (iGroupCacheRefreshInterval != 0) {
            refreshGroupCache();
        }
    }

    /**
     * Only raises a flag; the rebuild happens on the next lookup that goes through
     * getGroupCacheEntry, not in this call.
     */
    public void requestCacheRefresh() {
        iRefreshGroupCacheNow = true;
    }

    /**
     * Checks in order: a pending request, which is consumed; a positive interval that has passed
     * since the last refresh; then a zero interval or a missing map. For example, with 600000 ms
     * and a last refresh at t=1000000, t=1600000 gives false and t=1600001 gives true. With a
     * negative interval a refresh happens only on request or when the map is null.
     */
    private boolean needRefreshGroupCache() {
        boolean needRefresh = false;

        if (iRefreshGroupCacheNow) {
            needRefresh = true;
            iRefreshGroupCacheNow = false;
        }
        else if (iGroupCacheRefreshInterval > 0
                 && (System.currentTimeMillis() - iGroupNameRefreshTime > iGroupCacheRefreshInterval)) {
            needRefresh = true;
        }
        else if (iGroupCacheRefreshInterval == 0 || iGroupCache == null) {
            needRefresh = true;
        }

        return needRefresh;
    }

    /**
     * Synchronized, so concurrent lookups that all see a stale cache run the refresh one after
     * another. The first call creates the map and loads every group. Later calls only add newly
     * found DNs and drop DNs no longer returned. Entries that are kept, with their loaded
     * attributes and member lists, stay in place.
     */
    private synchronized void refreshGroupCache() throws WMMException {
        final String METHODNAME = "refreshGroupCache()";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME);
        }

        // Read before the branch because both the full build and the incremental refresh search
        // with the same filter and bases.
        String filter = iGroupEntry.getSearchFilter();
        String searchBases[] = iGroupEntry.getSearchBases();

        if (iGroupCache == null) {
            iGroupCacheName = getLdapConfigManager().getRepositoryUUID() + iGroupCacheName;

            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(100);
                msg.append("Initializing " + iGroupCacheName + " with ");
                msg.append("groupsCacheSize").append("=").append(iGroupCacheSize).append(", ");
                msg.append("namesCacheTimeOut").append("=").append((iGroupCacheRefreshInterval / 1000)).append(" ...");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg.toString());
            }

            // Map settings: the entry limit from iGroupCacheSize, and disk offload enabled.
            Properties p = new Properties();
            p.put("com.ibm.ws.cache.CacheConfig.cacheSize", new Long(iGroupCacheSize).toString());
            p.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", "true");
            iGroupCacheName = getLdapConfigManager().getRepositoryUUID() + iGroupCacheName;
            iGroupCache = DistributedMapFactory.getMap(iGroupCacheName, p);
            iGroupCache.setSharingPolicy(2);

            NamingEnumeration urls;
            String searchBase;
            int n = searchBases.length;
            // Each base is searched over its whole subtree with the group filter, asking only for
            // the extId attributes, since a new entry stores just extId and DN.
            for (int i = 0; i < n; i++) {
                searchBase = searchBases[i];

                // A NullPointerException from the search skips the rest of that base, and one
                // raised for a single result skips just that result; the loop then moves on.
                try {
                    urls = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter,
                                                      getLdapConfigManager().getExtIdArray(), false);

                    while (urls.hasMoreElements()) {
                        try {
                            SearchResult thisEntry = (SearchResult) urls.nextElement();
                            if (thisEntry != null) {
                                String DN = null;
                                try {
                                    String entryName = thisEntry.getName();
                                    // Keys are the lower-cased DN, so every lookup in this class
                                    // must lower-case its DN, while the entry keeps the DN in its
                                    // original case for LDAP reads.
                                    DN = LdapHelper.prepareDN(entryName, searchBase);
                                    // Any failure while building one entry is traced and that
                                    // group is skipped, so one bad entry does not stop the initial
                                    // load.
                                    String extId = getLdapRepository().getExtId(DN, thisEntry.getAttributes());

                                    // Cache name -> extId
                                    iGroupCache.put(DN.toLowerCase(), new GroupCacheEntry(extId, DN));
                                }
                                catch (Exception e) {
                                    WMMTrace.trace(2048L, CLASSNAME,
                                                   METHODNAME,
                                                   "Error occurs when retrieving group " + DN + ": " + e.toString());
                                }
                            }
                        }
                        catch (NullPointerException e1) {}
                    }
                }
                catch (NullPointerException e3) {}
            }

            if (WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(2048L, CLASSNAME,
                               METHODNAME,
                               iGroupCacheName + " is initialized.");
            }
        }
        else {
            // A snapshot of the current keys; each DN found again is struck off, and what remains
            // afterwards has vanished from LDAP. For example, cache {a,b} with search results
            // {b,c} adds c, removes a and keeps b.
            Set<String> removedGroups = new HashSet<String>(iGroupCache.keySet());

            NamingEnumeration urls;
            String searchBase;
            int n = searchBases.length;
            for (int i = 0; i < n; i++) {
                searchBase = searchBases[i];

                try {
                    urls = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter,
                                                      getLdapConfigManager().getExtIdArray(), false);

                    while (urls.hasMoreElements()) {
                        try {
                            SearchResult thisEntry = (SearchResult) urls.nextElement();

                            if (thisEntry != null) {
                                String entryName = thisEntry.getName();
                                String DN = LdapHelper.prepareDN(entryName, searchBase);
                                String key = DN.toLowerCase();
                                // Existing entries are left as they are, so their extId is not
                                // re-read and their on-demand data survives the refresh.
                                if (iGroupCache.containsKey(key)) {
                                    removedGroups.remove(key);
                                    continue;
                                }

                                // Only groups missing from the map reach this point, so extId is
                                // resolved just for new DNs.
                                String extId = getLdapRepository().getExtId(DN, thisEntry.getAttributes());

                                // Cache name -> extId
                                iGroupCache.put(key, new GroupCacheEntry(extId, DN));

                                if (WMMTrace.isLoggable(2048L)) {
                                    WMMTrace.trace(4L, CLASSNAME,
                                                   METHODNAME,
                                                   "New group added to " + iGroupCacheName + ": " + DN);
                                }
                            }
                        }
                        catch (NullPointerException e1) {}
                    }
                }
                catch (NullPointerException e2) {}
            }

            // Removal runs only after every base is searched, so a group found under any base is
            // kept.
            if (removedGroups.size() > 0) {
                Iterator iter = removedGroups.iterator();
                while (iter.hasNext()) {
                    iGroupCache.remove(iter.next());
                }

                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(4L, CLASSNAME,
                                   METHODNAME,
                                   "Groups removed from cache " + iGroupCacheName + ": " + removedGroups);
                }
            }

            if (WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(4L, CLASSNAME,
                               METHODNAME,
                               iGroupCacheName + " refreshed with size " + iGroupCache.size());
            }
        }

        // Set after either branch, including the first build, so the next time-based refresh is
        // measured from here.
        iGroupNameRefreshTime = System.currentTimeMillis();

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
        }
    }

    /**
     * Wrappers that differ only in the returnMember flag, which decides whether the private method
     * builds ExternalMember objects or bare identifiers; the cast must match that flag.
     */
    public ExternalMemberIdentifierSet getMemberGroupIdentifiers(String groupDN, boolean nested) throws WMMException {
        return (ExternalMemberIdentifierSet) getMemberGroupsOrIds(groupDN, nested, false, null);
    }

    public ExternalMemberSet getMemberGroups(String groupDN, boolean nested, StringSet wmmAttributesNames) throws WMMException {
        return (ExternalMemberSet) getMemberGroupsOrIds(groupDN, nested, true, wmmAttributesNames);
    }

    /**
     * Same pattern for the groups a member belongs to: true returns full members with attributes,
     * false returns identifiers only.
     */
    public ExternalMemberSet getGroupsForMember(String DN, boolean nested, StringSet wmmAttributesNames) throws WMMException {
        return (ExternalMemberSet) getGroupsOrGroupIdsForMember(DN, nested, true, wmmAttributesNames);
    }

    public ExternalMemberIdentifierSet getGroupIdentifiersForMember(String DN, boolean nested) throws WMMException {
        return (ExternalMemberIdentifierSet) getGroupsOrGroupIdsForMember(DN, nested, false, null);
    }

    /**
     * Finds a DN's direct groups without using the cache. With no membership attribute configured,
     * it searches every group base using the filter from getGroupMemberFilter. Otherwise it reads
     * the membership attribute from the member's own entry. Results are lower-cased to match cache
     * keys and are not stored. Dynamic groups are added under the condition at 469.
     */
    private Set getDirectGroupsForMember(String DN) throws WMMException {
        final String METHODNAME = "Set getDirectGroupsForMember(String DN)";

        Set groups = new HashSet();

        if (getLdapConfigManager().getMembershipAttribute() == null) {
            String filter = getLdapRepository().getGroupMemberFilter(DN);
            String searchBases[] = iGroupEntry.getSearchBases();
            // An empty attribute list means only entry names come back, which is all that is
            // needed to build group DNs.
            String attributesToReturn[] = new String[0];

            int n = searchBases.length;
            for (int i = 0; i < n; i++) {
                String searchBase = searchBases[i];
                NamingEnumeration nenu = null;

                try {
                    nenu = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn, true);

                    while (nenu.hasMoreElements()) {
                        try {
                            SearchResult entry = (SearchResult) nenu.nextElement();

                            if (entry != null) {
                                String entryName = entry.getName();
                                if (entryName != null) {
                                    String grpDN = LdapHelper.prepareDN(entryName, searchBase);
                                    groups.add(grpDN.toLowerCase());
                                }
                            }
                        }
                        catch (NullPointerException ne) {}
                    }
                }
                catch (NullPointerException ne) {}
            }
        }
        else {
            String memberOfAttrName = getLdapConfigManager().getMembershipAttribute();
            String[] memberOfArray = new String[] { memberOfAttrName };

            try {
                // Reads only the membership attribute of the member entry; each value is taken to
                // be a group DN.
                Attributes mbrOfAttrs = getLdapConnection().getAttributes(DN, memberOfArray, true);

                Attribute mbrOfAttr = mbrOfAttrs.get(memberOfAttrName);
                if (mbrOfAttr != null) {
                    NamingEnumeration enu = mbrOfAttr.getAll();
                    while (enu.hasMoreElements()) {
                        try {
                            // A value that fails to convert is traced and skipped, so the other
                            // groups are still returned.
                            groups.add(((String) enu.next()).toLowerCase());
                        }
                        catch (Exception e) {
                            if (WMMTrace.isLoggable(2048L)) {
                                WMMTrace.trace(4L, CLASSNAME, METHODNAME, "Error occurs when parsing: '" + e);
                            }
                        }
                    }
                }
            }
            catch (NamingException e) {
                // LDAP naming failures are rethrown as WMMSystemException carrying the exception
                // text.
                throw new WMMSystemException(
                                "_ERR_NAMING_EXCEPTION",
                                4L, CLASSNAME,
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

        // Dynamic groups are added when they are supported and either no membership attribute is
        // set or its configured scope is not 2.
        if (getLdapConfigManager().isDynamicGroupSupported()
            && (getLdapConfigManager().getMembershipAttribute() == null
                || getLdapConfigManager().getMembershipAttributeScope() != 2)) {
            //must add the dynamic groups as well
            groups.addAll(getDirectDynamicGroupsForMember(DN));
        }

        if (WMMTrace.isLoggable(2048L)) {
            WMMTrace.trace(4L, CLASSNAME, METHODNAME, "Member " + DN + " belongs to direct groups: '" + groups);
        }

        return groups;
    }

    /**
     * Checks every dynamic group the repository returns: for each configured dynamic member
     * attribute on that group, it tests whether the DN matches the attribute's URL queries. Every
     * call fetches the full dynamic group set, so cost grows with the number of dynamic groups. A
     * group matched by several attributes is stored once, since the result is a set.
     */
    private Set getDirectDynamicGroupsForMember(String DN) throws WMMException {
        final String METHODNAME = "Set getDirectDynamicGroups(String DN)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME);
        }

        Set groups = new HashSet();

        Map dynaGrpMap = getLdapRepository().getAllDynamicGroups(new String[0]);
        Set dynaGrpDNs = dynaGrpMap.keySet();

        Iterator iter = dynaGrpDNs.iterator();
        while (iter.hasNext()) {
            String dynaGrpDN = (String) iter.next();
            Attributes dynaGrpAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

            String[] dynaMbrAttrs = getLdapConfigManager().getDynamicMemberAttributes();

            for (int i = 0; i < dynaMbrAttrs.length; i++) {
                Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaMbrAttrs[i]);

                if (dynaGrpAttr != null) {
                    LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(dynaGrpAttr);

                    // Matching groups are stored lower-cased so they can be used as keys into the
                    // group map.
                    if (getLdapRepository().isMemberInURLQuery(ldapURLs, DN)) {
                        groups.add(dynaGrpDN.toLowerCase());
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groups));
        }

        return groups;
    }

    /**
     * When the DN is itself a cached group, its parent list comes from getGroups, which may be
     * cached; otherwise a direct uncached lookup is used. Only groups with an entry in the map go
     * into the result. Nested expansion runs only when no membership attribute is set or its scope
     * is 0. The returned object is an ExternalMemberSet or an ExternalMemberIdentifierSet, chosen
     * by returnMember.
     */
    private Object getGroupsOrGroupIdsForMember(String DN, boolean nested, boolean returnMember, StringSet wmmAttributeNames) throws WMMException {
        final String METHODNAME = "Object getGroupsOrGroupIdsForMember(String DN, boolean nested, boolean returnMember, StringSet wmmAttributeNames)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Boolean(nested), new Boolean(returnMember), wmmAttributeNames));
        }

        // May trigger a map refresh, and returns null when caching is off or the DN is not a
        // cached group.
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);

        ExternalMemberIdentifierSet groupIds = null;
        ExternalMemberSet groups = null;
        String[] attributeNames = null;

        if (returnMember) {
            groups = ExternalMemberSet.Factory.getInstance();
            // Attribute names are resolved once and reused for every member built below.
            attributeNames = getLdapRepository().getAttributeNames((short) 1, wmmAttributeNames, false, false, false, false);
        }
        else {
            groupIds = ExternalMemberIdentifierSet.Factory.getInstance();
        }

        Set allGroups = null;
        if (cacheEntry == null) {
            allGroups = getDirectGroupsForMember(DN);
        }
        else {
            allGroups = getGroups(cacheEntry);
        }

        Iterator iter = allGroups.iterator();
        while (iter.hasNext()) {
            String grpKey = (String) iter.next();
            // When the map was never built every group is skipped, so with caching off the result
            // set stays empty.
            cacheEntry = iGroupCache == null ? null : (GroupCacheEntry) iGroupCache.get(grpKey);
            if (cacheEntry != null) {
                if (returnMember) {
                    groups.add(getExternalMember(cacheEntry, wmmAttributeNames, attributeNames));
                }
                else {
                    groupIds.add(getExternalMemberIdentifier(cacheEntry));
                }
            }
        }

        if (nested
            && (getLdapConfigManager().getMembershipAttribute() == null
                || getLdapConfigManager().getMembershipAttributeScope() == 0)) {
            // Breadth-first walk: groupsToDo holds the current level and allGroups the visited
            // set. For example, member in A, A in B, B in A: round one finds B, round two finds A
            // already visited, round three is empty and the loop stops.
            Set groupsToDo = new HashSet(allGroups);

            while (groupsToDo.size() > 0) {
                Set nextGroups = new HashSet();

                Iterator iter1 = groupsToDo.iterator();
                while (iter1.hasNext()) {
                    String grpDNKey = (String) iter1.next();
                    cacheEntry = iGroupCache == null ? null : (GroupCacheEntry) iGroupCache.get(grpDNKey);
                    if (cacheEntry == null) {
                        continue;
                    }

                    Set nestGroups = getGroups(cacheEntry);

                    Iterator iter2 = nestGroups.iterator();
                    while (iter2.hasNext()) {
                        String nestKey = (String) iter2.next();
                        if (allGroups.contains(nestKey)) {
                            continue;
                        }

                        // No null check on the map is needed here, because the entry read at 576
                        // was non-null.
                        GroupCacheEntry nestCacheEntry = (GroupCacheEntry) iGroupCache.get(nestKey);

                        if (nestCacheEntry == null) {
                            continue;
                        }

                        if (returnMember) {
                            groups.add(getExternalMember(nestCacheEntry, wmmAttributeNames, attributeNames));
                        }
                        else {
                            groupIds.add(getExternalMemberIdentifier(nestCacheEntry));
                        }

                        // Marking the group visited before the next round means a group reached
                        // from several parents is added to the result once.
                        allGroups.add(nestKey);
                        nextGroups.add(nestKey);
                    }
                }

                groupsToDo = nextGroups;
            }
        }

        // Returns whichever set the flag built; the other one is still null.
        if (returnMember) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, CLASSNAME,
                              METHODNAME,
                              WMMMessageHelper.generateMsgParms(groups));
            }
            return groups;
        }
        else {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, CLASSNAME,
                              METHODNAME,
                              WMMMessageHelper.generateMsgParms(groupIds));
            }
            return groupIds;
        }
    }

    /**
     * Lower-cases the target, then tests the direct groups, which may include groups outside the
     * map. It then walks cached entries breadth-first and returns as soon as the target appears.
     * Unlike getGroupsOrGroupIdsForMember, nesting here does not depend on the membership
     * attribute or its scope.
     */
    public boolean isMemberInGroup(String DN, String grpDN, boolean nested) throws WMMException {
        final String METHODNAME = "boolean isMemberInGroup(String DN, String grpDN, boolean nested)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(DN, grpDN, new Boolean(nested)));
        }

        boolean result = false;

        ExternalMemberIdentifierSetFactory.getInstance();

        // Needed because all group sets hold lower-cased DNs and contains is case-sensitive.
        grpDN = grpDN.toLowerCase();

        Set allGroups = null;
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry == null) {
            allGroups = getDirectGroupsForMember(DN);
        }
        else {
            allGroups = getGroups(cacheEntry);
        }

        if (allGroups.contains(grpDN)) {
            result = true;
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, CLASSNAME,
                              METHODNAME,
                              WMMMessageHelper.generateMsgParms(new Boolean(result)));
            }
            return result;
        }

        if (nested) {
            // Same breadth-first walk as in getGroupsOrGroupIdsForMember, with allGroups as the
            // visited set; only groups present in the map are expanded.
            Set groupsToDo = new HashSet(allGroups);

            while (groupsToDo.size() > 0) {
                Set nextGroups = new HashSet();

                Iterator iter = groupsToDo.iterator();
                while (iter.hasNext()) {
                    String grpDNKey = (String) iter.next();
                    cacheEntry = iGroupCache == null ? null : (GroupCacheEntry) iGroupCache.get(grpDNKey);
                    if (cacheEntry == null) {
                        continue;
                    }

                    Set nestGroups = getGroups(cacheEntry);

                    Iterator iter2 = nestGroups.iterator();
                    while (iter2.hasNext()) {
                        String nestKey = (String) iter2.next();
                        // Tested before the visited and cache checks, so a target group with no
                        // entry in the map still counts as a match.
                        if (grpDN.equalsIgnoreCase(nestKey)) {
                            result = true;
                            if (WMMTrace.isLoggable(4L)) {
                                WMMTrace.exit(4L, CLASSNAME,
                                              METHODNAME,
                                              WMMMessageHelper.generateMsgParms(new Boolean(result)));
                            }
                            return result;
                        }

                        if (allGroups.contains(nestKey)) {
                            continue;
                        }

                        GroupCacheEntry nestCacheEntry = (GroupCacheEntry) iGroupCache.get(nestKey);

                        if (nestCacheEntry == null) {
                            continue;
                        }

                        // Only groups with an entry in the map are queued, since expanding a group
                        // needs its GroupCacheEntry.
                        allGroups.add(nestKey);
                        nextGroups.add(nestKey);
                    }
                }

                groupsToDo = nextGroups;
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(new Boolean(result)));
        }

        return result;
    }

    /**
     * Works only on DNs in the group map; any other DN, and every DN while caching is off, raises
     * MemberTypeNotSupportedException. It returns the groups that are members of this group.
     * Nesting is followed only when requested and when the scope recorded on the group's entry is
     * 0.
     */
    private Object getMemberGroupsOrIds(String DN, boolean nested, boolean returnMember, StringSet wmmAttributeNames) throws WMMException {
        final String METHODNAME = "Object getMemberGroupsOrIds(String DN, boolean nested, boolean returnMember, StringSet wmmAttributeNames)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Boolean(nested), new Boolean(returnMember), wmmAttributeNames));
        }

        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry == null) {
            throw new MemberTypeNotSupportedException(
                            "_ERR_OPERATION_NOT_SUPPORTED",
                            CLASSNAME, METHODNAME);
        }

        ExternalMemberIdentifierSet memberIds = null;
        ExternalMemberSet members = null;
        String[] attributeNames = null;
        if (returnMember) {
            members = ExternalMemberSet.Factory.getInstance();
            attributeNames = getLdapRepository().getAttributeNames((short) 1, wmmAttributeNames, false, false, false, false);
        }
        else {
            memberIds = ExternalMemberIdentifierSet.Factory.getInstance();
        }

        // Must run before groupEntry.getScope is read below, because reloading the members is what
        // records the scope on the entry.
        Set allMembers = getMemberGroups(cacheEntry);
        // Keep the requested group's entry; cacheEntry is reused below
        GroupCacheEntry groupEntry = cacheEntry;

        Iterator iter = allMembers.iterator();
        while (iter.hasNext()) {
            String grpKey = (String) iter.next();
            // The map cannot be null here: getGroupCacheEntry returned an entry, so the map
            // exists.
            cacheEntry = (GroupCacheEntry) iGroupCache.get(grpKey);
            if (cacheEntry != null) {
                if (returnMember) {
                    members.add(getExternalMember(cacheEntry, wmmAttributeNames, attributeNames));
                }
                else {
                    memberIds.add(getExternalMemberIdentifier(cacheEntry));
                }
            }
        }

        // Only the requested group's scope decides whether to descend; the scopes of nested groups
        // are not consulted.
        if (nested && groupEntry.getScope() == 0) {
            Set groupsToDo = new HashSet(allMembers);

            while (groupsToDo.size() > 0) {
                Set nextGroups = new HashSet();

                Iterator iter1 = groupsToDo.iterator();
                while (iter1.hasNext()) {
                    String grpDNKey = (String) iter1.next();
                    cacheEntry = (GroupCacheEntry) iGroupCache.get(grpDNKey);
                    if (cacheEntry == null) {
                        continue;
                    }

                    Set nestGroups = getMemberGroups(cacheEntry);

                    Iterator iter2 = nestGroups.iterator();
                    while (iter2.hasNext()) {
                        String nestKey = (String) iter2.next();
                        // allMembers is the visited set; getMemberGroups returns a copy, so adding
                        // to it does not alter cached member lists.
                        if (allMembers.contains(nestKey)) {
                            continue;
                        }

                        GroupCacheEntry nestCacheEntry = (GroupCacheEntry) iGroupCache.get(nestKey);

                        if (nestCacheEntry == null) {
                            continue;
                        }

                        if (returnMember) {
                            members.add(getExternalMember(nestCacheEntry, wmmAttributeNames, attributeNames));
                        }
                        else {
                            memberIds.add(getExternalMemberIdentifier(nestCacheEntry));
                        }

                        allMembers.add(nestKey);
                        nextGroups.add(nestKey);
                    }
                }

                groupsToDo = nextGroups;
            }

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, CLASSNAME,
                              METHODNAME);
            }
            if (returnMember) {
                return members;
            }
            else {
                return memberIds;
            }

        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME);
        }

        if (returnMember) {
            return members;
        }
        else {
            return memberIds;
        }
    }

    /**
     * Cheap check first: the lower-cased DN must start with one of the group RDN types. The map
     * lookup follows, so the answer is true only for cached groups. For example,
     * "CN=Admins,O=example" becomes "cn=admins,o=example", matches "cn", and is then looked up.
     * This method returns false while the map is null and never starts a refresh.
     */
    public boolean isGroup(String DN) throws WMMException {
        boolean isGroup = false;

        // Check RDN first
        String key = DN.toLowerCase();
        for (int i = 0; i < iGroupRDNTypes.length; i++) {
            if (key.startsWith(iGroupRDNTypes[i])) {
                isGroup = true;
                break;
            }
        }

        if (!isGroup) {
            return false;
        }

        return iGroupCache != null && iGroupCache.containsKey(key);
    }

    /**
     * Returns false for a null DN, for a DN without a person RDN prefix, or, when group and person
     * share the RDN type, for a DN found in the group map. Otherwise the object class decides: the
     * result is true only when it maps to member type 0.
     */
    public boolean isPerson(String DN, Attribute objClsAttr) throws WMMException {
        if (DN == null) {
            return false;
        }

        boolean isPerson = false;

        // Check RDN first
        String key = DN.toLowerCase();
        for (int i = 0; i < iPersonRDNTypes.length; i++) {
            if (key.startsWith(iPersonRDNTypes[i])) {
                isPerson = true;
                break;
            }
        }

        if (!isPerson) {
            return false;
        }

        if (isGroupPersonRDNSame && iGroupCache != null && iGroupCache.containsKey(key)) {
            return false;
        }

        // LDAP is read only when the caller did not pass objectClass; a null result leaves
        // objClsAttr null for the type lookup.
        if (objClsAttr == null) {
            String[] objClsName = new String[] { "objectClass" };
            Attributes objClsAttrs = getLdapRepository().getAttributes(DN, objClsName);
            if (objClsAttrs != null)
                objClsAttr = objClsAttrs.get("objectClass");
        }
        short memberType = getLdapRepository().getMemberTypeFromObjectClass(objClsAttr);
        return memberType == 0;
    }

    /**
     * Single entry point to the map. It returns null when caching is off. Otherwise it refreshes
     * the map when needed and then looks up the lower-cased DN. Callers treat null as "not a
     * cached group", which sends them to a direct LDAP lookup, an empty result, or an exception.
     */
    private GroupCacheEntry getGroupCacheEntry(String DN) throws WMMException {

        // caching is disabled
        if (iGroupCacheRefreshInterval == 0) {
            return null;
        }

        String key = DN.toLowerCase();
        // Check whether Group in the cache needs to refresh
        if (needRefreshGroupCache()) {
            refreshGroupCache();
        }

        return (GroupCacheEntry) iGroupCache.get(key);
    }

    /**
     * Answers from the cache only; returns null for DNs not in the map and for every DN while
     * caching is off.
     */
    public String getExtId(String DN) throws WMMException {
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry != null) {
            return cacheEntry.getExtId();
        }
        else {
            return null;
        }
    }

    /**
     * These three methods only mark the cached entry through its own setters; DNs not in the map
     * are ignored, and the lookup may itself trigger a map refresh.
     */
    public void requestEntryRefreshGroups(String DN) throws WMMException {
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry != null) {
            cacheEntry.setRefreshGroupsNow();
        }
    }

    public void requestEntryRefreshMembers(String DN) throws WMMException {
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry != null) {
            cacheEntry.setRefreshMembersNow();
        }
    }

    public void requestEntryRefreshAttributes(String DN) throws WMMException {
        GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
        if (cacheEntry != null) {
            cacheEntry.setRefreshAttributesNow();
        }
    }

    /**
     * Returns an empty case-insensitive set when the name list is empty. Without group caching it
     * reads the requested names straight from LDAP with binary values. With caching on, requested
     * member attributes cause the whole member attribute list to be read, and a copy without
     * member attributes is cached. Otherwise stale data is re-read from the plain group list, or
     * the cached copy is returned. The cached paths return the configured set rather than only the
     * requested names.
     */
    private Attributes getAttributes(GroupCacheEntry cacheEntry, String[] attributeNames) throws WMMException {
        final String METHODNAME = "Attributes getAttributes(GroupCacheEntry cacheEntry)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(cacheEntry, WMMTraceHelper.printObjectArray(attributeNames)));
        }

        if (attributeNames != null && attributeNames.length == 0) {
            return new BasicAttributes(true);
        }

        Attributes attrs = null;

        try {
            if (!iCacheGroups) {
                attrs = getLdapConnection().getAttributes(cacheEntry.getDN(), attributeNames, true /* Returns binary values */);
            }
            else {
                // There are (additional) member attributes requested
                if (getLdapConfigManager().containMemberAttributes(attributeNames)) {
                    attrs = getLdapConnection().getAttributes(cacheEntry.getDN(), getGroupMemberAttributeNames(), false /* Don't return binary values */);

                    // The copy is stripped before caching, so the returned attrs still include the
                    // member values while the cache holds only plain attributes.
                    Attributes cachedAttrs = (Attributes) attrs.clone();
                    getLdapRepository().removeMemberAttributes(cachedAttrs);
                    cacheEntry.setAttributes(cachedAttrs);
                }
                else if (needRefreshAttribtes(cacheEntry)) {
                    attrs = getLdapConnection().getAttributes(cacheEntry.getDN(), iGroupAttrNames, false /* Don't return binary values */);
                    // A clone is cached and another clone is returned below, so callers that
                    // change the returned set, as getGroupAttributes does with put, never alter
                    // the cached copy.
                    cacheEntry.setAttributes((Attributes) attrs.clone());
                }
                else {
                    attrs = (Attributes) cacheEntry.getAttributes().clone();
                }
            }
        }
        catch (NamingException e) {
            throw new WMMSystemException(
                            "_ERR_NAMING_EXCEPTION",
                            4L, CLASSNAME,
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(e.toString(true)));
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(attrs));
        }

        return attrs;
    }

    /**
     * Returns true when nothing is cached or the interval is zero. Once a positive interval has
     * passed since the attribute refresh time, it defers to isModified, which also clears stale
     * cached data. A negative interval gives false once attributes are cached.
     */
    private boolean needRefreshAttribtes(GroupCacheEntry cacheEntry) throws WMMException {
        if (cacheEntry.getAttributes() == null || iGroupCacheRefreshInterval == 0) {
            return true;
        }

        if (iGroupCacheRefreshInterval > 0
            && ((System.currentTimeMillis() - cacheEntry.getAttributesRefreshTime() > iGroupCacheRefreshInterval))) {
            if (isModified(cacheEntry)) {
                return true;
            }
            else {
                return false;
            }
        }

        return false;
    }

    /**
     * Same rules as needRefreshAttribtes, timed from the members' own refresh time.
     */
    private boolean needRefreshMembers(GroupCacheEntry cacheEntry) throws WMMException {
        if (cacheEntry.getMembers() == null || iGroupCacheRefreshInterval == 0) {
            return true;
        }

        if (iGroupCacheRefreshInterval > 0
            && ((System.currentTimeMillis() - cacheEntry.getMembersRefreshTime() > iGroupCacheRefreshInterval))) {
            if (isModified(cacheEntry)) {
                return true;
            }
            else {
                return false;
            }
        }
        return false;
    }

    /**
     * When a reload is needed it reads the member attribute list and takes the first configured
     * member attribute present on the entry. From its values it keeps only DNs that isGroup
     * reports as cached groups, records that attribute's scope, and adds dynamic members unless
     * the scope is 2. With group caching on it stores the timestamp, the members and the remaining
     * attributes. It returns a copy, so callers can add to the result safely.
     */
    private Set getMemberGroups(GroupCacheEntry cacheEntry) throws WMMException {
        final String METHODNAME = "getMemberGroups(GroupCacheEntry cacheEntry)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(cacheEntry.getDN()));
        }

        HashSet members = null;
        if (needRefreshMembers(cacheEntry)) {
            if (cacheEntry.getMembers() != null) {
                members = new HashSet(cacheEntry.getMembers().size());
            }
            else {
                members = new HashSet();
            }
            Attributes attrs = null;
            try {
                attrs = getLdapConnection().getAttributes(cacheEntry.getDN(), iGroupMemberAttrNames, false /* Don't return binary values */);

                String mbrAttrs[] = getLdapConfigManager().getMemberAttributes();

                for (int i = 0; i < mbrAttrs.length; i++) {
                    String mbrAttrName = mbrAttrs[i];

                    // remove, not get, so the member values are left out of the attributes cached
                    // at 1080.
                    Attribute grpMbrAttr = attrs.remove(mbrAttrs[i]);
                    if (grpMbrAttr != null) {
                        NamingEnumeration enu = grpMbrAttr.getAll();
                        while (enu.hasMoreElements()) {
                            String memberName = null;
                            try {
                                memberName = (String) enu.next();
                                // Person members and groups missing from the map are dropped, so
                                // this list holds only cached group keys.
                                if (isGroup(memberName)) {
                                    members.add(memberName.toLowerCase());
                                }
                            }
                            catch (Exception e) {
                                if (WMMTrace.isLoggable(2048L)) {
                                    WMMTrace.trace(4L, CLASSNAME,
                                                   METHODNAME,
                                                   "Error occurs when retrieve " + memberName + ": " + e);
                                }
                            }
                        }

                        // Only the first member attribute found on the group entry is used.
                        cacheEntry.setScope(getLdapConfigManager().getMemberAttributeScope(mbrAttrName));

                        // Later member attributes are not read once one has values, so a group
                        // uses exactly one static member attribute.
                        break;
                    }
                }

                // does this group support dynamic group Membership?
                if (getLdapConfigManager().isDynamicGroupSupported()
                    && cacheEntry.getScope() != 2) {
                    members.addAll(getDirectDynamicMembers(cacheEntry, attrs));
                }

                // Cache the remaining attributes
                if (iCacheGroups) {
                    // The timestamp comes from the same read as the members, so isModified
                    // compares against the state these members were built from.
                    cacheEntry.setLastModifyTimestamp(attrs.get("modifyTimestamp"));
                    cacheEntry.setMembers(members);
                    cacheEntry.setAttributes(attrs);
                }
            }
            catch (NamingException e) {
                throw new WMMSystemException(
                                "_ERR_NAMING_EXCEPTION",
                                4L, CLASSNAME,
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(cacheEntry.getMembers()));
        }

        // When the members were read but not cached, the local set is returned; otherwise the
        // stored set is copied.
        return new HashSet(members != null ? members : cacheEntry.getMembers());
    }

    /**
     * Returns true when no timestamp is stored. Otherwise it reads the current modifyTimestamp and
     * returns true if it differs from the stored value or is missing, storing the new value. On a
     * change it clears cached attributes and members, and the groups too in membership-attribute
     * mode. The null data then makes every needRefresh check reload, even though a second
     * isModified call would report no change.
     */
    private boolean isModified(GroupCacheEntry cacheEntry) throws WMMException {
        final String METHODNAME = "boolean isModified(GroupCacheEntry cacheEntry)";

        boolean modified = false;
        if (cacheEntry.getLastModifyTimestamp() == null) {
            modified = true;
        }
        else {
            try {
                Attributes attrs = getLdapConnection().getAttributes(cacheEntry.getDN(), MODIFY_TIEMSTAMP_ATTRS, false /* Don't return binary values */);
                Attribute attr = attrs.get("modifyTimestamp");
                if (attr != null) {
                    if (!attr.equals(cacheEntry.getLastModifyTimestamp())) {
                        cacheEntry.setLastModifyTimestamp(attr);
                        modified = true;
                    }
                }
                else {
                    cacheEntry.setLastModifyTimestamp(null);
                    modified = true;
                }
            }
            catch (NamingException e) {
                throw new WMMSystemException(
                                "_ERR_NAMING_EXCEPTION",
                                4L, CLASSNAME,
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

        if (modified) {
            if (WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(4L, CLASSNAME,
                               METHODNAME,
                               "Group '" + cacheEntry.getDN() + "' has been modified.");
            }

            // Clear the cached attributes, members and groups
            cacheEntry.setAttributes(null);
            cacheEntry.setMembers(null);

            // In search mode groups are not cleared, because needRefreshGroups reloads them after
            // the interval without consulting the timestamp.
            if (getLdapConfigManager().getMembershipAttribute() != null) {
                cacheEntry.setGroups(null);
            }
        }

        return modified;
    }

    /**
     * For each dynamic member attribute on the group, parses its LDAP URLs and runs each parsed
     * URL's search with its own base and scope. The URL filter is combined with the group filter
     * so only groups match. At most one DN is added per URL, taken from the first search result.
     */
    private Set getDirectDynamicMembers(GroupCacheEntry cacheEntry, Attributes attrs) throws WMMException {
        final String METHODNAME = "Set getDirectDynamicMembers(GroupCacheEntry cacheEntry, Attributes attrs)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(cacheEntry.getDN(), attrs));
        }

        Set members = new HashSet();

        String[] dynaMbrAttrs = getLdapConfigManager().getDynamicMemberAttributes();

        //Loop through the dynamic member attributes as specified in LDAP to build the list of dynamic members
        for (int i = 0; i < dynaMbrAttrs.length; i++) {
            // remove takes the URL attribute out of the caller's attrs, so getMemberGroups later
            // caches attributes without the dynamic member URLs.
            Attribute attr = attrs.remove(dynaMbrAttrs[i]);

            if (attr != null) {
                LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(attr);

                if (ldapURLs != null) {
                    String searchBase, searchFilter, returnedDN;
                    String[] attributesToReturn = new String[0];
                    int searchScope;

                    //For each value of the ldapURL attribute, build the list of dynamic members
                    for (int j = 0; j < ldapURLs.length; j++) {
                        LdapURL ldapURL = ldapURLs[j];

                        if (ldapURL.parsedOK()) {
                            //Valid ldapURL, extract the scope, filter, and searchBase
                            searchScope = ldapURL.get_searchScope();

                            searchFilter = ldapURL.get_filter();

                            // With URL filter F and group filter G, the search uses "(&(F)(G))"; a
                            // URL with no filter searches with G alone.
                            if (searchFilter == null) {
                                // Use the default search filter
                                searchFilter = iGroupEntry.getSearchFilter();
                            }
                            else {
                                // Add the sub search filter
                                searchFilter = "(&(" + searchFilter + ")(" + iGroupEntry.getSearchFilter() + "))";
                            }

                            searchBase = ldapURL.get_dn();

                            // Restrict the results to groups in case users share the same suffix as groups
                            NamingEnumeration nenu;
                            try {
                                nenu = getLdapRepository().search(searchBase, searchScope, searchFilter, attributesToReturn);

                                if (nenu.hasMoreElements()) {
                                    try {
                                        SearchResult thisEntry = (SearchResult) nenu.nextElement();
                                        if (thisEntry != null) {
                                            returnedDN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
                                            if (returnedDN != null)
                                                members.add(returnedDN.toLowerCase());
                                        }
                                    }
                                    catch (NullPointerException ne) {}
                                }
                            }
                            catch (NullPointerException ne) {}
                        }
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(members));
        }

        return members;
    }

    /**
     * Returns the groups this group belongs to. In search mode it searches the group bases with
     * the member filter and adds dynamic groups whenever they are supported. In membership mode it
     * reads the member-of attribute list and adds dynamic groups only when the scope is not 2.
     * With group caching on it stores the groups, plus the other attributes read in membership
     * mode. It returns a copy, because the nested walks add to the returned set.
     */
    private Set getGroups(GroupCacheEntry cacheEntry) throws WMMException {
        final String METHODNAME = "Set getGroups(GroupCacheEntry cacheEntry)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(cacheEntry.getDN()));
        }

        Set groups = null;
        if (needRefreshGroups(cacheEntry)) {
            groups = new HashSet();
            if (getLdapConfigManager().getMembershipAttribute() == null) {
                String filter = getLdapRepository().getGroupMemberFilter(cacheEntry.getDN());
                String searchBases[] = iGroupEntry.getSearchBases();
                String attributesToReturn[] = new String[0];

                int n = searchBases.length;
                for (int i = 0; i < n; i++) {
                    String searchBase = searchBases[i];
                    NamingEnumeration nenu = null;

                    try {
                        nenu = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn, false);

                        while (nenu.hasMoreElements()) {
                            try {
                                SearchResult entry = (SearchResult) nenu.nextElement();

                                if (entry != null) {
                                    String entryName = entry.getName();
                                    if (entryName != null) {
                                        String grpDN = LdapHelper.prepareDN(entryName, searchBase);

                                        groups.add(grpDN.toLowerCase());
                                    }
                                }
                            }
                            catch (NullPointerException ne) {}
                        }
                    }
                    catch (NullPointerException ne) {}
                }

                if (getLdapConfigManager().isDynamicGroupSupported()) {
                    //must add the dynamic groups as well
                    groups.addAll(getDirectDynamicGroups(cacheEntry));
                }
            }
            else {
                String memberOfAttrName = getLdapConfigManager().getMembershipAttribute();

                try {
                    Attributes mbrOfAttrs = null;

                    // Search the member of attributes
                    mbrOfAttrs = getLdapConnection().getAttributes(cacheEntry.getDN(), iGroupMemberOfAttrNames, false /* Don't return binary values */);

                    // Removing the membership attribute keeps it out of the attributes stored on
                    // the entry just below.
                    Attribute mbrOfAttr = mbrOfAttrs.remove(memberOfAttrName);
                    if (mbrOfAttr != null) {
                        NamingEnumeration enu = mbrOfAttr.getAll();
                        while (enu.hasMoreElements()) {
                            try {
                                groups.add(((String) enu.next()).toLowerCase());
                            }
                            catch (Exception e) {
                                if (WMMTrace.isLoggable(2048L)) {
                                    WMMTrace.trace(4L, CLASSNAME, METHODNAME, "Error occurs when parsing: '" + e);
                                }
                            }
                        }
                    }

                    // The remaining attributes come from the member-of list, which includes the
                    // plain group attributes, so they can stand in as the entry's cached
                    // attributes.
                    if (iCacheGroups) {
                        cacheEntry.setAttributes(mbrOfAttrs);
                    }

                    if (getLdapConfigManager().isDynamicGroupSupported()
                        && getLdapConfigManager().getMembershipAttributeScope() != 2) {
                        groups.addAll(getDirectDynamicGroups(cacheEntry));
                    }
                }
                catch (NamingException e) {
                    throw new WMMSystemException(
                                    "_ERR_NAMING_EXCEPTION",
                                    4L, CLASSNAME,
                                    METHODNAME,
                                    WMMMessageHelper.generateMsgParms(e.toString(true)));
                }
            }

            if (iCacheGroups) {
                cacheEntry.setGroups(groups);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(groups));
        }

        return new HashSet(groups != null ? groups : cacheEntry.getGroups());
    }

    /**
     * Returns true when nothing is cached or the interval is zero. Once a positive interval has
     * passed, membership-attribute mode defers to isModified. Search mode reloads regardless,
     * because parents found by searching other group entries are not reflected in this entry's
     * modifyTimestamp.
     */
    private boolean needRefreshGroups(GroupCacheEntry cacheEntry) throws WMMException {
        final String METHODNAME = "boolean needRefreshGroups(GroupCacheEntry cacheEntry)";

        if (cacheEntry.getGroups() == null || iGroupCacheRefreshInterval == 0) {
            return true;
        }

        if (iGroupCacheRefreshInterval > 0
            && ((System.currentTimeMillis() - cacheEntry.getGroupsRefreshTime() > iGroupCacheRefreshInterval))) {
            if (getLdapConfigManager().getMembershipAttribute() != null) {
                if (isModified(cacheEntry)) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as getDirectDynamicGroupsForMember, applied to the cached entry's DN; every
     * dynamic group is checked on each call.
     */
    private Set getDirectDynamicGroups(GroupCacheEntry cacheEntry) throws WMMException {
        final String METHODNAME = "Set getDirectDynamicGroups(GroupCacheEntry cacheEntry)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(cacheEntry.getDN()));
        }

        Set groups = new HashSet();

        Map dynaGrpMap = getLdapRepository().getAllDynamicGroups(new String[0]);
        Set dynaGrpDNs = dynaGrpMap.keySet();

        Iterator iter = dynaGrpDNs.iterator();
        while (iter.hasNext()) {
            String dynaGrpDN = (String) iter.next();
            Attributes dynaGrpAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

            String[] dynaMbrAttrs = getLdapConfigManager().getDynamicMemberAttributes();

            for (int i = 0; i < dynaMbrAttrs.length; i++) {
                Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaMbrAttrs[i]);

                if (dynaGrpAttr != null) {
                    LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(dynaGrpAttr);

                    if (getLdapRepository().isMemberInURLQuery(ldapURLs, cacheEntry.getDN())) {
                        groups.add(dynaGrpDN.toLowerCase());
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(groups));
        }

        return groups;
    }

    /**
     * The memberDN is computed on first use from the group's RDN attributes and then kept on the
     * entry; the identifier pairs it with the cached extId.
     */
    private ExternalMemberIdentifier getExternalMemberIdentifier(GroupCacheEntry cacheEntry) throws WMMException {
        if (cacheEntry.getMemberDN() == null) {
            cacheEntry.setMemberDN(getLdapRepository().getMemberDN((short) 1, cacheEntry.getDN(), getAttributes(cacheEntry, iGroupRDNTypes)));
        }
        return ExternalMemberIdentifier.Factory.getInstance(cacheEntry.getMemberDN(), cacheEntry.getExtId());
    }

    /**
     * Builds a member of type 1. Its attributes come through getAttributes, so the caching rules
     * there decide whether LDAP is read, and they are converted to the requested names.
     */
    private ExternalMember getExternalMember(GroupCacheEntry cacheEntry, StringSet wmmAttributeNames, String[] attributeNames) throws WMMException {
        final String METHODNAME = "getExternalMember(GroupCacheEntry cacheEntry, String wmmAttributeNames, String[] attributeNames)";
        ExternalMember member = ExternalMember.Factory.getInstance((short) 1, getExternalMemberIdentifier(cacheEntry));
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository()
                        .getWmmAttributes(cacheEntry.getDN(), (short) 1, getAttributes(cacheEntry, attributeNames), wmmAttributeNames);
        member.setAttributes(wmmAttributes);
        return member;
    }

    /**
     * With caching off it reads from LDAP and returns null unless the object class maps to member
     * type 1. With caching on it answers only for DNs in the map and returns null for any other
     * DN. In both paths it can add synthetic distinguishedName, extId and memberDN values when
     * asked.
     */
    public Attributes getGroupAttributes(String DN, String[] attrIds, boolean returnDN, boolean returnExtId, boolean returnMemberDN) throws WMMException {
        final String METHODNAME = "Attributes getGroupAttributes(String DN, String[] attrIds, boolean retrurnDN, boolean returnExtId, boolean returnMemberDN)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                           WMMMessageHelper.generateMsgParms(DN, WMMTraceHelper.printObjectArray(attrIds), new Boolean(returnDN), new Boolean(returnExtId), new Boolean(returnMemberDN)));
        }

        Attributes attrs = null;
        if (iGroupCacheRefreshInterval == 0) {
            String[] attributeNames = null;
            if (attrIds != null) {
                // A set, so objectClass or the extId name are not requested twice when the caller
                // already listed them.
                Set<String> attrsSet = new HashSet<String>();

                for (int i = 0; i < attrIds.length; i++) {
                    attrsSet.add(attrIds[i]);
                }

                // Always requested so that the type check at 1440 can reject entries that are not
                // groups.
                attrsSet.add("objectClass");

                // The extId attribute is fetched only when extId is a separate attribute; when
                // extId is the DN, no extra read is needed.
                if (returnExtId) {
                    if (!getLdapConfigManager().isExtIdDN()) {
                        attrsSet.add(getLdapConfigManager().getExtIdName());
                    }
                }
                attributeNames = attrsSet.toArray(new String[0]);
            }
            else {
                // attrIds is null on this path, so null is passed on as the name list.
                attributeNames = attrIds;
            }
            try {
                attrs = getLdapConnection().getAttributes(DN, attributeNames, true /* Returns binary values */);
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(attrs.get("objectClass"));
                if (memberType != 1) {
                    return null;
                }
            }
            catch (NamingException e) {
                throw new WMMSystemException(
                                "_ERR_NAMING_EXCEPTION",
                                4L, CLASSNAME,
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(e.toString(true)));
            }

            if (returnDN) {
                attrs.put("distinguishedName", DN);
            }

            if (returnExtId) {
                attrs.put("extId", getLdapRepository().getExtId(DN, attrs));
            }

            if (returnMemberDN) {
                String memberDN = getLdapRepository().getMemberDN((short) 1, DN, attrs);
                attrs.put("memberDN", memberDN);
            }
        }
        else {
            GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);

            if (cacheEntry != null) {
                attrs = getAttributes(cacheEntry, attrIds);

                if (returnDN) {
                    attrs.put("distinguishedName", DN);
                }
                if (returnExtId) {
                    if (!getLdapConfigManager().isExtIdDN()) {
                        attrs.put("extId", cacheEntry.getExtId());
                    }
                    else {
                        // When extId is the DN, the value is the DN in upper case, so "cn=a,o=b"
                        // becomes "CN=A,O=B".
                        attrs.put("extId", DN.toUpperCase());
                    }
                }
                if (returnMemberDN) {
                    String memberDN = cacheEntry.getMemberDN();
                    if (memberDN == null) {
                        // Computed from the attributes just returned and stored on the entry, so
                        // later calls reuse it.
                        memberDN = getLdapRepository().getMemberDN((short) 1, DN, attrs);
                        cacheEntry.setMemberDN(memberDN);
                    }
                    attrs.put("memberDN", cacheEntry.getMemberDN());
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME,
                          METHODNAME,
                          WMMMessageHelper.generateMsgParms(attrs));
        }

        return attrs;

    }

    /**
     * Applies only with group caching on and for DNs already in the map. It stores a copy without
     * member attributes, and a memberDN taken from the attributes the caller passed in.
     */
    public void setGroupAttributes(String DN, Attributes attrs) throws WMMException {
        if (iCacheGroups && attrs != null) {
            GroupCacheEntry cacheEntry = getGroupCacheEntry(DN);
            if (cacheEntry != null) {
                // Cache a copy without the member attributes
                Attributes cachedAttr = (Attributes) attrs.clone();
                getLdapRepository().removeMemberAttributes(cachedAttr);

                // memberDN is read from the full attrs, before member attributes are removed,
                // while the cached copy holds only the plain attributes.
                String memberDN = LdapHelper.getMemberDNFromAttributes(attrs);
                cacheEntry.setMemberDN(memberDN);
                cacheEntry.setAttributes(cachedAttr);
            }
        }
    }
}
