/*
 * Static helpers that read attribute values from a WMM Member and recognise the pseudo-principals
 * "All Authenticated", "All User Groups" and "Anonymous", either from a MemberIdentifier or from a
 * bare id string. Every public method wraps its work in optional entry and exit tracing through
 * one shared logger, which is created once in the static initializer. The Class object passed to
 * the logger is cached in a static field and resolved by name the first time it is needed. No
 * instances exist, so callers use the methods directly on the class.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PeopleHelper
{

    /**
     * Cached Class object for this helper, null until first resolved; each logging call checks it
     * and loads the class by name only if it is still null, so later calls reuse the same object.
     */
    static Class peopleHelperClass = null;
    private static LogMgr _logger;

    static 
    {
        // Runs once when the class is initialised, before any static method can run, so _logger is
        // always set by the time a method reads it.
        _logger = Log.get(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass);
    }

    /**
     * Private constructor keeps the class from being instantiated; all members are static.
     */
    private PeopleHelper()
    {
    }

    public static String getDisplayName(Member member)
    {
        // Guarding on the trace level means the params array is built only when entry and exit
        // tracing is switched on.
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                member
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getDisplayName(member)", params);
        }
        String displayName = null;
        // Tries the attributes in a fixed order (displayName, cn, ibm-primaryEmail, sn, uid) and
        // the first one present wins; for example, a member with only sn and uid set yields the sn
        // value. Returns null when none is present. An attribute that is present must hold a
        // non-null value, because toString is called on it.
        if(member.getAttribute("displayName") != null)
            displayName = member.getAttribute("displayName").getValue().toString();
        else
        if(member.getAttribute("cn") != null)
            displayName = member.getAttribute("cn").getValue().toString();
        else
        if(member.getAttribute("ibm-primaryEmail") != null)
            displayName = member.getAttribute("ibm-primaryEmail").getValue().toString();
        else
        if(member.getAttribute("sn") != null)
            displayName = member.getAttribute("sn").getValue().toString();
        else
        if(member.getAttribute("uid") != null)
            displayName = member.getAttribute("uid").getValue().toString();
        else
            displayName = null;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getDisplayName(member)");
        return displayName;
    }

    public static List getListAttributeValue(String attributeName, Member member)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                attributeName, member
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getListAttributeValue(attributeName, member)", params);
        }
        // An absent attribute yields this new empty list rather than null; a present one yields
        // whatever list getValues returns.
        List list = new ArrayList();
        Attribute attribute = member.getAttribute(attributeName);
        if(attribute != null)
            list = attribute.getValues();
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getListAttributeValue(attributeName, member)");
        return list;
    }

    public static String getStringAttributeValue(String attributeName, Member member)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                attributeName, member
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getStringAttributeValue(attributeName, member)", params);
        }
        // Stays null when the attribute is absent; otherwise the single value is turned into a
        // string with toString.
        String attributeValue = null;
        Attribute attribute = member.getAttribute(attributeName);
        if(attribute != null)
            attributeValue = member.getAttribute(attributeName).getValue().toString();
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getStringAttributeValue(attributeName, member)");
        return attributeValue;
    }

    public static Timestamp getTimestampAttributeValue(String attributeName, Member member)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                attributeName, member
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getTimestampAttributeValue(attributeName, member)", params);
        }
        Timestamp timestamp = null;
        Attribute attribute = member.getAttribute(attributeName);
        // The stored value is cast directly, so a value that is not a Timestamp raises
        // ClassCastException; an absent attribute returns null.
        if(attribute != null)
            timestamp = (Timestamp)attribute.getValue();
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "getTimestampAttributeValue(attributeName, member)");
        return timestamp;
    }

    public static boolean isAllAuth(MemberIdentifier mi)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                mi
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllAuth(mi)", params);
        }
        boolean isAllAuth = false;
        // A match on either the unique id or the DN is enough, and case is ignored, so a DN of
        // "all authenticated" also counts. Each field may be null, but mi itself must not be.
        if((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("All Authenticated")) || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("All Authenticated")))
            isAllAuth = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllAuth(mi)");
        return isAllAuth;
    }

    public static boolean isAllAuthFromWmmId(String wmmId)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                wmmId
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllAuthFromWmmId(wmmId)", params);
        }
        boolean isAllAuth = false;
        // Same test as isAllAuth but on a plain id string; a null id returns false.
        if(wmmId != null && wmmId.equalsIgnoreCase("All Authenticated"))
            isAllAuth = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllAuthFromWmmId(wmmId)");
        return isAllAuth;
    }

    public static boolean isAllUserGroups(MemberIdentifier mi)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                mi
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllUserGroups(mi)", params);
        }
        boolean isAllGroups = false;
        // Same pattern as isAllAuth with the text "All User Groups": either the unique id or the
        // DN may match, ignoring case.
        if((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("All User Groups")) || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("All User Groups")))
            isAllGroups = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllUserGroups(mi)");
        return isAllGroups;
    }

    public static boolean isAllUserGroupsFromWmmId(String wmmId)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                wmmId
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllUserGroupsFromWmmId(wmmId)", params);
        }
        boolean isAllGroups = false;
        // A null id returns false; otherwise the id must equal "All User Groups", ignoring case.
        if(wmmId != null && wmmId.equalsIgnoreCase("All User Groups"))
            isAllGroups = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isAllUserGroupsFromWmmId(wmmId)");
        return isAllGroups;
    }

    public static boolean isUnauthenticated(MemberIdentifier mi)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                mi
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isUnauthenticated(mi)", params);
        }
        boolean isUnauthenticated = false;
        // An identifier counts as unauthenticated when its unique id or DN equals "Anonymous",
        // ignoring case; null fields are skipped, not matched.
        if((mi.getMemberUniqueId() != null && mi.getMemberUniqueId().equalsIgnoreCase("Anonymous")) || (mi.getMemberDN() != null && mi.getMemberDN().equalsIgnoreCase("Anonymous")))
            isUnauthenticated = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isUnauthenticated(mi)");
        return isUnauthenticated;
    }

    public static boolean isUnauthenticatedFromWmmId(String wmmId)
    {
        if(_logger.isTraceEntryExitEnabled())
        {
            Object params[] = {
                wmmId
            };
            _logger.traceEntry(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isUnauthenticatedFromWmmId(wmmId)", params);
        }
        boolean isUnauthenticated = false;
        // A null id returns false rather than throwing.
        if(wmmId != null && wmmId.equalsIgnoreCase("Anonymous"))
            isUnauthenticated = true;
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(peopleHelperClass == null ? (peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper")) : peopleHelperClass, "isUnauthenticatedFromWmmId(wmmId)");
        return isUnauthenticated;
    }

    // Resolves a class by name; used to obtain this class for logging.
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrowing as NoClassDefFoundError turns the checked exception into an unchecked
            // error, so the static initializer and the inline lookups need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
