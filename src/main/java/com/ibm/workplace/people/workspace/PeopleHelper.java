package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.ws.wmm.datatype.impl.MemberListFactory;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeopleHelper {

    private static LogMgr _logger = Log.get(com.ibm.workplace.people.workspace.PeopleHelper.class);

    /**
     * All methods are static, so no instances are created.
     */
    private PeopleHelper() {
    }

    /**
     * Utility method to get a useful display name for member given a member object containing properties.
     * It tries to get a useful name for the member in the following priority:
     * displayName, commonName, email, surname, uid
     *
     * @param member member to get the display name for
     * @return the display name for the member
     */
    public static String getDisplayName(Member member) {
        // The argument array is built only when entry/exit tracing is on, so untraced calls skip
        // the allocation. The same guard is used in every method here.
        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {
                member
            };
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class, "getDisplayName(member)", pObjects);
        }

        String name = null;
        // The fallbacks are tried in a fixed order: displayName, cn, ibm-primaryEmail, sn, uid.
        // Only the attribute's presence is checked, so the first one present wins. If none is
        // present, null is returned.
        if (member.getAttribute("displayName") != null) {
            name = member.getAttribute("displayName").getValue().toString();
        }
        else if (member.getAttribute("cn") != null) {
            name = member.getAttribute("cn").getValue().toString();
        }
        else if (member.getAttribute("ibm-primaryEmail") != null) {
            name = member.getAttribute("ibm-primaryEmail").getValue().toString();
        }
        else if (member.getAttribute("sn") != null) {
            name = member.getAttribute("sn").getValue().toString();
        }
        else if (member.getAttribute("uid") != null) {
            name = member.getAttribute("uid").getValue().toString();
        }

        // The exit trace records only the method name, never the returned value.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(com.ibm.workplace.people.workspace.PeopleHelper.class, "getDisplayName(member)");
        }

        return name;
    }


    /**
     * Utility method to get values for a List-based attribute ( i.e. would
     * contain multiple values ).
     *
     * @param String -- the attribute name.
     * @param com.ibm.websphere.wmm.datatype.Member -- the WMM entry.
     * @return java.util.List -- the attribute values for this Member.
     */
    public static List getListAttributeValue(String attributeName, Member member) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {attributeName, member};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "getListAttributeValue(attributeName, member)", pObjects);
        }

        // When the attribute is absent, the result is this new, empty ArrayList rather than null.
        java.util.List retValue = new ArrayList();

        Attribute attr = member.getAttribute(attributeName);
        if (attr != null) {
            retValue = attr.getValues();
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "getListAttributeValue(attributeName, member)");
        }

        return retValue;
    }

    /**
     * Utility method to get values for a String attribute.
     *
     * @param String -- the attribute name.
     * @param com.ibm.websphere.wmm.datatype.Member -- the WMM Member.
     * @return String -- the value for this String-based attribute of this Member.
     */
    public static String getStringAttributeValue(String attributeName, Member member) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {attributeName, member};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "getStringAttributeValue(attributeName, member)", pObjects);
        }

        String retValue = null;
        if (member.getAttribute(attributeName) != null) {
            retValue = member.getAttribute(attributeName).getValue().toString();
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "getStringAttributeValue(attributeName, member)");
        }

        return retValue;
    }

    /**
     * Utility method to get the value of a Timestamp attribute.
     *
     * @param String -- the attribute name.
     * @param com.ibm.websphere.wmm.datatype.Member -- the WMM Member.
     * @return java.sql.Timestamp -- the value for this Timestamp-based attribute of this Member.
     */
    public static java.sql.Timestamp getTimestampAttributeValue(String attributeName, Member member) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {attributeName, member};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "getTimestampAttributeValue(attributeName, member)", pObjects);
        }

        java.sql.Timestamp retValue = null;

        Attribute attr = member.getAttribute(attributeName);
        if (attr != null) {
            // The cast assumes the stored value is a java.sql.Timestamp and throws
            // ClassCastException otherwise. A null value passes the cast and is returned as null.
            retValue = (java.sql.Timestamp)attr.getValue();
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "getTimestampAttributeValue(attributeName, member)");
        }

        return retValue;
    }


    /**
     * Utility method to determine if a MemberIdentifier is an "All Authenticated"
     * group or not.
     *
     * @param com.ibm.websphere.wmm.datatype.MemberIdentifier -- the WMM Member.
     * @return true if the identifier is an "All Authenticated" group, false otherwise.
     */
    public static boolean isAllAuth(MemberIdentifier mi) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {mi};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isAllAuth(mi)", pObjects);
        }

        boolean retVal = false;
        // Either the unique id or the DN may carry the marker, and either may be null. The match
        // ignores case, so "ALL AUTHENTICATED" also returns true. mi itself must not be null.
        if ((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("All Authenticated"))
                || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("All Authenticated"))) {
                retVal = true;
        }


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isAllAuth(mi)");
        }

        return retVal;
    }

    /**
     * Utility method to determine if a MemberIdentifier is an "All Authenticated"
     * group or not.
     *
     * @param wmmId -- the WMM ID of the MemberIdentifier to check.
     * @return true if the identifier is an "All Authenticated" group, false otherwise.
     */
    public static boolean isAllAuthFromWmmId(String wmmId) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {wmmId};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isAllAuthFromWmmId(wmmId)", pObjects);
        }

        boolean retVal = false;
        // A null id returns false instead of throwing.
        if (wmmId != null && wmmId.equalsIgnoreCase("All Authenticated")) {
                retVal = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isAllAuthFromWmmId(wmmId)");
        }

        return retVal;
    }

    /**
     * Utility method to determine if a MemberIdentifier is an "All User Groups"
     * group or not.
     *
     * @param com.ibm.websphere.wmm.datatype.MemberIdentifier -- the WMM Member.
     * @return true if the identifier is an "All User Groups" group, false otherwise.
     */
    public static boolean isAllUserGroups(MemberIdentifier mi) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {mi};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isAllUserGroups(mi)", pObjects);
        }

        boolean retVal = false;
        // This uses the same two-field, case-insensitive match as isAllAuth, against "All User
        // Groups".
        if ((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("All User Groups"))
                || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("All User Groups"))) {
                retVal = true;
        }


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isAllUserGroups(mi)");
        }

        return retVal;
    }

    /**
     * Utility method to determine if a MemberIdentifier is an "All User Groups"
     * group or not.
     *
     * @param wmmId -- the WMM ID of the MemberIdentifier to check.
     * @return true if the identifier is an "All User Groups" group, false otherwise.
     */
    public static boolean isAllUserGroupsFromWmmId(String wmmId) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {wmmId};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isAllUserGroupsFromWmmId(wmmId)", pObjects);
        }

        boolean retVal = false;
        if (wmmId != null && wmmId.equalsIgnoreCase("All User Groups")) {
                retVal = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isAllUserGroupsFromWmmId(wmmId)");
        }

        return retVal;
    }

    /**
     * Utility method to determine if a MemberIdentifier is an "Unauthenticated"
     * group or not.
     *
     * @param com.ibm.websphere.wmm.datatype.MemberIdentifier -- the MemberIdentifier.
     * @return true if the identifier is an "Unauthenticated" group, false otherwise.
     */
    public static boolean isUnauthenticated(MemberIdentifier mi) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {mi};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isUnauthenticated(mi)", pObjects);
        }

        boolean retVal = false;
        // The unauthenticated group is identified by the literal "Anonymous" in either field,
        // ignoring case.
        if ((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("Anonymous"))
                || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("Anonymous"))) {
                retVal = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isUnauthenticated(mi)");
        }

        return retVal;
    }

    /**
     * Utility method to determine if a MemberIdentifier is an "Unauthenticated"
     * group or not.
     *
     * @param wmmId -- the WMM ID of the MemberIdentifier to check.
     * @return true if the identifier is an "Unauthenticated" group, false otherwise.
     */
    public static boolean isUnauthenticatedFromWmmId(String wmmId) {

        if (_logger.isTraceEntryExitEnabled()) {
            Object pObjects[] = {wmmId};
            _logger.traceEntry(com.ibm.workplace.people.workspace.PeopleHelper.class,
                    "isUnauthenticatedFromWmmId(wmmId)", pObjects);
        }

        boolean retVal = false;
        // A null id returns false. Any casing of "Anonymous" matches.
        if (wmmId != null && wmmId.equalsIgnoreCase("Anonymous")) {
                retVal = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit( com.ibm.workplace.people.workspace.PeopleHelper.class, "isUnauthenticatedFromWmmId(wmmId)");
        }

        return retVal;
    }

    /**
     * @param l the raw MemberList returned from WMM.
     * @param sortControl the sorting definition, consisting of sort key, order fields.
     * @return a new MemberList holding the members of the input list, sorted according to
     * sortControl, or the input list itself if sortControl is null.
     */
     public static MemberList sortMemberList(MemberList l, SortControl sortControl) {

        // A null sortControl returns the caller's own list instance rather than a copy, so any
        // later change to the result also changes the input. When sortControl is set, l must not
        // be null, since toArray is called on it.
        if ( sortControl == null ) {
            return l;
        }
        MemberComparator memberComp = new MemberComparator(sortControl);
        Member [] memArray = l.toArray();
        // Arrays.sort on an object array is a stable merge sort, so members the comparator rates
        // equal keep their original relative order.
        Arrays.sort(memArray, memberComp);

        MemberList sortedList = MemberListFactory.getInstance();

        // Adding at index i, in ascending order, to the fresh list keeps the sorted order. For
        // example, three members land at positions 0, 1 and 2.
        for ( int i=0; i < memArray.length; i++ ) {
            sortedList.add(i,memArray[i]);
        }

        return sortedList;
    }
}
