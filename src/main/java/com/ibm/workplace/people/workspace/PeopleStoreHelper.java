/*
 * Resolves directory members for the workspace through a PeopleStore, so callers can ask for
 * display names, email addresses, DNs, unique ids, the group-or-person kind, or an attribute
 * update given only part of a member's identity. Three special members are handled without any
 * store call: the all-authenticated, anonymous and all-user-groups members. Each method first
 * checks its input for null, then runs the PeopleHelper tests for these special members, and only
 * then queries the store. The single PeopleStore given to the constructor is shared by every
 * method and is never replaced. The localization bundle and the logger are static and shared by
 * all instances.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.util.MultiLanguageResourceBundleHelperBase;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;
import java.util.Locale;

/**
 *
 * This class wraps the PeopleStore core interfaces with some convenience methods that
 * assume all properties in the member attribute do not have to be specified. The special
 * all authenticated, anonymous and all user groups members are answered without a lookup.
 *
 */
public class PeopleStoreHelper
{
    /**
     * Localization bundle
     */
    private static final MultiLanguageResourceBundleHelperBase _bundleHelper =
        new MultiLanguageResourceBundleHelperBase(
        "com.ibm.workplace.people.workspace.nls");

    /**
     * The localization key to obtain for a specific value
     */
    private static final String ALL_AUTH_KEY =
            "users.all.authenticated";

    /**
     * The localization key to obtain for a specific value
     */
    private static final String ANONYMOUS_KEY =
            "users.anonymous";

    /**
     * The localization key to obtain for a specific value
     */
    private static final String ALL_USER_GROUPS_KEY =
            "users.all.user.groups";

    /**
     * The people store this helper works on
     */
    private PeopleStore _peopleStore;

    /**
     * Log handles
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.workspace.PeopleStoreHelper";

      /**
       * Shared by all instances; every trace call is wrapped in an isTrace...Enabled check so that
       * parameter arrays and message strings are only built when tracing is on.
       */
      private static LogMgr _logger = Log.get(PeopleStoreHelper.class);

/**
     * Creates a helper around the given store, which must not be null
     */
    public PeopleStoreHelper(
        PeopleStore store)
        throws PeopleException
    {
        // Entry tracing passes the argument in a one-element array, the same form the other
        // single-argument methods use.
        if (_logger.isTraceEntryExitEnabled())
        {
            Object p[] = new Object[1];
            p[0] = store;
            _logger.traceEntry(CLASS_NAME, "PeopleStoreHelper(PeopleStore store)", p);
        }

        // A null store is rejected here with a PeopleException that carries no message, so every
        // later method can call _peopleStore without checking it for null.
        if (store == null)
        {
            if (_logger.isTraceEventEnabled())
            {
                _logger.traceEvent(CLASS_NAME,
                    "PeopleStoreHelper(PeopleStore store)",
                    "Can not pass in a null PeopleStore");

            }

            throw new PeopleException();

        }

        // The store is set only once, here, so the helper is bound to one store for its whole
        // life.
        _peopleStore = store;

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "PeopleStoreHelper(PeopleStore store)");

        }
    }

    /**
     * Fill out the member identifier from external or wmm id.
     */
    public MemberIdentifier fillInMemberIdentifier(
        MemberIdentifier partialIdentifier)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            Object p[] = new Object[1];
            p[0] = partialIdentifier;
            _logger.traceEntry(CLASS_NAME,
                "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", p);

        }

        // Starts as null so that both early exits below return null rather than throwing.
        MemberIdentifier memberIdentifier = null;

        // A null identifier is not an error; the caller gets null back and the store is never
        // queried.
        if (partialIdentifier == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "fillInMemberIdentifier(MemberIdentifier partialIdentifier)",
                    memberIdentifier);
            }

            return memberIdentifier;
        }

        String wmmId = partialIdentifier.getMemberUniqueId();
        String dn = partialIdentifier.getMemberDN();
        // With neither a unique id nor a DN there is nothing to resolve by, so null is returned;
        // the special-member tests are not tried in this case.
        if (wmmId == null && dn == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "fillInMemberIdentifier(MemberIdentifier partialIdentifier)",
                    memberIdentifier);
            }

            return memberIdentifier;
        }

        // When both parts are present and non-empty, no lookup is needed. For example, dn "cn=a"
        // with wmmId "x1" gives a new identifier built from those two values as they are. DN comes
        // first in the factory arguments, as in the other calls below. Special members that arrive
        // with both parts set also take this path and never reach the special tests.
        if (dn != null && wmmId != null && dn.length() > 0 && wmmId.length() > 0)
        {
            // If we have this stuff it is just a casting exercise
            memberIdentifier = MemberIdentifierFactory.getInstance(dn, wmmId);

        }
        else
        {
            // Stays null unless a store lookup runs; only the final else branch fills it in.
            Member lookupResults = null;
            // The special tests run in a fixed order and the first match wins. The identifier that
            // is built uses the same literal string for both the DN and the unique id, and these
            // literals match the ones that getMemberDnByWmmId and the getWmmIdBy... methods
            // return.
            if (PeopleHelper.isAllAuth(partialIdentifier))
            {
                memberIdentifier = MemberIdentifierFactory.getInstance(
                    "All Authenticated",
                    "All Authenticated");

            }
            else if (PeopleHelper.isUnauthenticated(partialIdentifier))
            {
                memberIdentifier = MemberIdentifierFactory.getInstance(
                    "Anonymous",
                    "Anonymous");

            }
            else if (PeopleHelper.isAllUserGroups(partialIdentifier))
            {
                memberIdentifier = MemberIdentifierFactory.getInstance(
                    "All User Groups",
                    "All User Groups");

            }
            else
            {
                // The results to get back from the query
                StringSet attributesToReturn = StringSetFactory.getInstance();
                // Only one attribute is requested. The result is read from the member's
                // identifier, not from this attribute.
                attributesToReturn.add("ibm-primaryEmail");

                // The DN is used only when the unique id is null. Whenever a unique id is present
                // it takes precedence, even if a DN was supplied too, for example when it fell
                // through the check above because one of the two parts was empty.
                if (wmmId == null)
                {
                    lookupResults = _peopleStore.findMemberByMemberDn(dn,
                        attributesToReturn.
                        toStringArray());

                }
                else
                {
                    lookupResults = _peopleStore.findMemberByWmmId(wmmId,
                        attributesToReturn.toStringArray());

                }

                if (_logger.isTraceEventEnabled())
                {
                    _logger.traceEvent(CLASS_NAME,
                        "fillInMemberIdentifier(MemberIdentifier partialIdentifier)",
                        "Got this from lookup " + lookupResults);

                }
                // Unlike the getter methods below, which return null when nothing is found, this
                // method throws a PeopleException with no message when the lookup finds no member.
                if (lookupResults == null)
                {
                    if (_logger.isTraceEntryExitEnabled())
                    {
                        _logger.traceExit(CLASS_NAME,
                            "fillInMemberIdentifier(MemberIdentifier partialIdentifier)",
                            "Member could not be found, throwing an exception");
                    }
                    throw new PeopleException();

                }

                // The completed identifier is the one held by the store's member, not a copy of
                // the partial one that was passed in.
                memberIdentifier = lookupResults.getMemberIdentifier();

            }

        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "fillInMemberIdentifier(MemberIdentifier partialIdentifier)",
                memberIdentifier);

        }

        return memberIdentifier;
    }

    /**
     * Get the display name for the shared id using the default locale
     */
    public String getDisplayNameByWmmId(
        String wmmId)
        throws PeopleException
    {
        // Uses the JVM's default locale for the special display names. Store lookups for ordinary
        // members do not depend on the locale.
        return getDisplayNameByWmmId(wmmId, Locale.getDefault());

    }

    /**
     * Get the display name for the shared id using the locale
     */
    public String getDisplayNameByWmmId(
        String wmmId,
        Locale locale)
        throws PeopleException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME,
                "getDisplayNameByWmmId(String wmmId)",
                wmmId);

        }

        // A null id returns null without a store call or a bundle lookup.
        if (wmmId == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getDisplayNameByWmmId(String wmmId)",
                    null);

            }

            return null;
        }

        // Special members get a display name from the localization bundle for the requested
        // locale, using ALL_AUTH_KEY, ANONYMOUS_KEY or ALL_USER_GROUPS_KEY. These tests must run
        // before the store query below, which is only reached when none of them matches.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId))
        {
            String value = _bundleHelper.get(locale).getString(ALL_AUTH_KEY);

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getDisplayNameByWmmId(String wmmId)",
                    wmmId);

            }

            return value;
        }
        else if (PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
        {
            String value = _bundleHelper.get(locale).getString(ANONYMOUS_KEY);

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getDisplayNameByWmmId(String wmmId)",
                    wmmId);

            }

            return value;
        }
        else if (PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {
            String value = _bundleHelper.get(locale).getString(ALL_USER_GROUPS_KEY);

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getDisplayNameByWmmId(String wmmId)",
                    wmmId);

            }

            return value;
        }

        // If we got past all predefined attributes, then do the lookup
        String name = null;

        // The results to get back from the query
        StringSet attributesToReturn = StringSetFactory.getInstance();
        // Five attributes are requested so that PeopleHelper.getDisplayName has them on the
        // returned member. How it picks among them is decided there, not here.
        attributesToReturn.add("displayName");
        attributesToReturn.add("cn");
        attributesToReturn.add("sn");
        attributesToReturn.add("ibm-primaryEmail");
        attributesToReturn.add("uid");

        // Execute the query
        Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
            attributesToReturn.
            toStringArray());

        if (_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME,
                "getDisplayNameByWmmId(String wmmId)",
                "Got this from lookup " + lookupResults);

        }
        // A member that cannot be found gives a null name rather than an exception.
        if (lookupResults != null)
        {
            name = PeopleHelper.getDisplayName(lookupResults);

        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "getDisplayNameByWmmId(String wmmId)",
                name);

        }

        return name;
    }

    /**
     * Get the email address for the shared id
     */
    public String getEmailAddressByWmmId(
        String wmmId)
        throws PeopleException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME,
                "getEmailAddressByWmmId(String wmmId)",
                wmmId);

        }

        // A null id returns null at once.
        if (wmmId == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getEmailAddressByWmmId(String wmmId)",
                    null);

            }

            return null;
        }

        // If any of the three special tests matches, the id itself is returned unchanged in place
        // of an email address, and the store is not queried.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId) ||
            PeopleHelper.isUnauthenticatedFromWmmId(wmmId) ||
            PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getEmailAddressByWmmId(String wmmId)",
                    wmmId);

            }

            // Internal KEYS have no email address
            return wmmId;
        }
        else
        {
            // If we got past all predefined attributes, then do the lookup
            String emailAddress = null;

            // The results to get back from the query
            StringSet attributesToReturn = StringSetFactory.getInstance();
            // Only the primary email attribute is requested, because it is the only value this
            // method reads.
            attributesToReturn.add("ibm-primaryEmail");

            // Execute the query
            Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
                attributesToReturn.
                toStringArray());

            if (_logger.isTraceEventEnabled())
            {
                _logger.traceEvent(CLASS_NAME,
                    "getEmailAddressByWmmId(String wmmId)",
                    "Got this from lookup " + lookupResults);

            }
            // The address is read from the "ibm-primaryEmail" attribute of the returned member.
            // emailAddress stays null if the member was not found.
            if (lookupResults != null)
            {
                emailAddress =
                    PeopleHelper.getStringAttributeValue("ibm-primaryEmail", lookupResults);

            }

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getEmailAddressByWmmId(String wmmId)",
                    emailAddress);

            }

            return emailAddress;
        }

    }

    /**
     * Get the dn for the shared id
     */
    public String getMemberDnByWmmId(
        String wmmId)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            Object p[] = new Object[1];
            p[0] = wmmId;
            _logger.traceEntry(CLASS_NAME,
                "getMemberDnByWmmId(String wmmId)", p);

        }

        // A null id returns null without querying the store.
        if (wmmId == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getMemberDnByWmmId(String wmmId)",
                    null);

            }

            return null;
        }

        String memberDn = null;
        // Special members map to the same fixed labels that fillInMemberIdentifier uses. A
        // non-null memberDn after this chain means one of them matched.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId))
        {

            memberDn = "All Authenticated";

        }
        else if (PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
        {

            memberDn = "Anonymous";

        }
        else if (PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {

            memberDn = "All User Groups";

        }

        // A match returns the label at once. Otherwise memberDn is still null and is reused below
        // to hold the lookup result.
        if (memberDn != null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getMemberDnByWmmId(String wmmId)",
                    memberDn);

            }

            return memberDn;

        }

        // If we got past all predefined attributes, then do the lookup

        // The results to get back from the query
        StringSet attributesToReturn = StringSetFactory.getInstance();
        // The DN is taken from the member's identifier, not from this requested attribute.
        attributesToReturn.add("ibm-primaryEmail");

        // Execute the query
        Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
            attributesToReturn.
            toStringArray());

        if (_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME,
                "getMemberDnByWmmId(String wmmId)",
                "Got this from lookup " + lookupResults);

        }
        // Both the member and its identifier are checked for null, so a missing member or a
        // missing identifier gives null instead of throwing.
        if (lookupResults != null)
        {
            MemberIdentifier memberIdentifier = null;
            memberIdentifier = lookupResults.getMemberIdentifier();
            if (memberIdentifier != null)
            {
                memberDn = memberIdentifier.getMemberDN();

            }

        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "getMemberDnByWmmId(String wmmId)",
                memberDn);

        }
        return memberDn;
    }

    /**
     * Get the shared id for the external dn
     */
    public String getWmmIdByExternalDn(
        String externalDn)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            Object p[] = new Object[1];
            p[0] = externalDn;
            _logger.traceEntry(CLASS_NAME,
                "getWmmIdByExternalDn(String externalDn)", p);

        }

        // A null DN returns null without querying the store.
        if (externalDn == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getWmmIdByExternalDn(String externalDn)",
                    null);

            }

            return null;
        }

        String wmmId = null;
        // The DN is wrapped in an identifier with a null unique id, so the identifier-based
        // special tests from PeopleHelper can be reused on a plain string.
        MemberIdentifier memberIdentifier = MemberIdentifierFactory.
            getInstance(externalDn, null);
        if (PeopleHelper.isAllAuth(memberIdentifier))
        {
            wmmId = "All Authenticated";
        }
        else if (PeopleHelper.isUnauthenticated(memberIdentifier))
        {
            wmmId = "Anonymous";
        }
        else if (PeopleHelper.isAllUserGroups(memberIdentifier))
        {
            wmmId = "All User Groups";
        }

        // A special match returns its fixed label as the id, for example "Anonymous", and the
        // store is never queried.
        if (wmmId != null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getWmmIdByExternalDn(String externalDn)",
                    wmmId);

            }

            return wmmId;
        }

        // If we got past all predefined attributes, then do the lookup

        // The results to get back from the query
        StringSet attributesToReturn = StringSetFactory.getInstance();
        // Only one attribute is requested. The unique id comes from the returned identifier,
        // through findMemberByExternalDn.
        attributesToReturn.add("ibm-primaryEmail");

        // Execute the query
        Member lookupResults = _peopleStore.findMemberByExternalDn(externalDn,
            attributesToReturn.
            toStringArray());

        if (_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME,
                "getWmmIdByExternalDn(String externalDn)",
                "Got this from lookup " + lookupResults);

        }
        if (lookupResults != null)
        {

            // memberIdentifier is reused here. From this point it holds the store's identifier,
            // not the wrapper built above.
            memberIdentifier = lookupResults.getMemberIdentifier();
            if (memberIdentifier != null)
            {
                wmmId = memberIdentifier.getMemberUniqueId();

            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "getWmmIdByExternalDn(String externalDn)",
                wmmId);

        }

        return wmmId;
    }

    /**
     * Get the shared id for the member dn
     */
    public String getWmmIdByMemberDn(
        String memberDn)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            Object p[] = new Object[1];
            p[0] = memberDn;
            _logger.traceEntry(CLASS_NAME,
                "getWmmIdByMemberDn(String memberDn)", p);

        }

        // A null DN returns null without querying the store.
        if (memberDn == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getWmmIdByMemberDn(String memberDn)",
                    null);

            }

            return null;
        }

        String wmmId = null;
        // Same wrapping as in getWmmIdByExternalDn, so the special tests can run on the DN string.
        // Here the later lookup uses findMemberByMemberDn instead.
        MemberIdentifier memberIdentifier = MemberIdentifierFactory.
            getInstance(memberDn, null);
        if (PeopleHelper.isAllAuth(memberIdentifier))
        {
            wmmId = "All Authenticated";
        }
        else if (PeopleHelper.isUnauthenticated(memberIdentifier))
        {
            wmmId = "Anonymous";
        }
        else if (PeopleHelper.isAllUserGroups(memberIdentifier))
        {
            wmmId = "All User Groups";
        }

        // Special DNs resolve to their fixed labels without a store call.
        if (wmmId != null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "getWmmIdByMemberDn(String memberDn)",
                    wmmId);

            }

            return wmmId;
        }

        // If we got past all predefined attributes, then do the lookup

        // The results to get back from the query
        StringSet attributesToReturn = StringSetFactory.getInstance();
        // The requested attribute is not read; the unique id comes from the returned member's
        // identifier.
        attributesToReturn.add("ibm-primaryEmail");

        // Execute the query
        Member lookupResults = _peopleStore.findMemberByMemberDn(memberDn,
            attributesToReturn.
            toStringArray());

        if (_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME,
                "getWmmIdByMemberDn(String memberDn)",
                "Got this from lookup " + lookupResults);

        }
        if (lookupResults != null)
        {

            // Both the member and its identifier are checked for null, so a DN that cannot be
            // found yields null.
            memberIdentifier = lookupResults.getMemberIdentifier();
            if (memberIdentifier != null)
            {
                wmmId = memberIdentifier.getMemberUniqueId();

            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME,
                "getWmmIdByMemberDn(String memberDn)",
                wmmId);

        }

        return wmmId;
    }

    /**
     * Is this value for a group
     */
    public boolean isGroupByWmmId(
        String wmmId)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME,
                "isGroupByWmmId(String wmmId)",
                wmmId);

        }

        // A null id is reported as not a group.
        if (wmmId == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isGroupByWmmId(String wmmId)",
                    false);

            }

            return false;
        }

        // For the special members, all-authenticated and anonymous are answered as not groups, and
        // all-user-groups is answered as a group. isPersonByWmmId gives the opposite answer for
        // each of these.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId) ||
            PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isGroupByWmmId(String wmmId)",
                    false);

            }

            return false;
        }
        else if (PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isGroupByWmmId(String wmmId)",
                    true);

            }

            return true;
        }
        else
        {
            // If we got past all predefined attributes, then do the lookup
            boolean isGroup = false;

            // The results to get back from the query
            StringSet attributesToReturn = StringSetFactory.getInstance();
            // The attribute list only shapes the query; the answer comes from the member type
            // alone.
            attributesToReturn.add("ibm-primaryEmail");

            // Execute the query
            Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
                attributesToReturn.
                toStringArray());

            if (_logger.isTraceEventEnabled())
            {
                _logger.traceEvent(CLASS_NAME,
                    "isGroupByWmmId(String wmmId)",
                    "Got this from lookup " + lookupResults);

            }
            // Member type 1 is a group
            if (lookupResults != null && lookupResults.getMemberType() ==
                1)
            {
                // Any other type, and any member that is not found, leaves isGroup false.
                isGroup = true;
            }

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isGroupByWmmId(String wmmId)",
                    isGroup);

            }

            return isGroup;
        }

    }

    /**
     * Is this value for a user
     */
    public boolean isPersonByWmmId(
        String wmmId)
        throws PeopleException
    {

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME,
                "isPersonByWmmId(String wmmId)",
                wmmId);

        }

        // A null id is reported as not a person.
        if (wmmId == null)
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isPersonByWmmId(String wmmId)",
                    false);

            }

            return false;
        }

        // All-authenticated and anonymous are answered as persons without a lookup, which is the
        // reverse of isGroupByWmmId for the same ids.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId) ||
            PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isPersonByWmmId(String wmmId)",
                    true);

            }

            return true;
        }
        else if (PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {
            // All-user-groups is answered as not a person.
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isPersonByWmmId(String wmmId)",
                    false);

            }

            return false;
        }
        else
        {

            // If we got past all predefined attributes, then do the lookup
            boolean isPerson = false;

            // The results to get back from the query
            StringSet attributesToReturn = StringSetFactory.getInstance();
            // As in isGroupByWmmId, only the member type of the result is used.
            attributesToReturn.add("ibm-primaryEmail");

            // Execute the query
            Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
                attributesToReturn.
                toStringArray());

            if (_logger.isTraceEventEnabled())
            {
                _logger.traceEvent(CLASS_NAME,
                    "isPersonByWmmId(String wmmId)",
                    "Got this from lookup " + lookupResults);

            }
            // Member type 0 is a person
            if (lookupResults != null && lookupResults.getMemberType() ==
                0)
            {
                // Other member types, and members that are not found, give false. A store member
                // can therefore be neither a person nor a group.
                isPerson = true;
            }

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "isPersonByWmmId(String wmmId)",
                    isPerson);

            }

            return isPerson;

        }

    }

    /**
     * If replace is true, replace entire attribute with the given list. If replace is false, update
     * existing attribute by merging with current values
     *
     * @param name   The name of the attribute to update with the given values
     * @param wmmId  The member wmm id
     * @param values List of the values of the given attribute
     * @param replace Replace an existing attribute or add new value to attribute
     */
    public void updateAttribute(
        String name,
        String wmmId,
        List values,
        boolean replace)
        throws PeopleException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            Object params[] = new Object[4];
            params[0] = name;
            params[1] = wmmId;
            params[2] = values;
            params[3] = new Boolean(replace);
            _logger.traceEntry(CLASS_NAME,
                "updateAttribute(String name, String wmmId, List values, boolean replace)",
                params);

        }

        // Null arguments make the method return quietly instead of throwing, so the caller cannot
        // tell this case apart from a successful update.
        if (name == null || wmmId == null || values == null)
        {

            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "updateAttribute(String name, String wmmId, List values, boolean replace)",
                    "Can not pass in a null name, wmmId, or values");

            }

            return;
        }

        // Special members are never updated; the method returns without touching the store.
        if (PeopleHelper.isAllAuthFromWmmId(wmmId) ||
            PeopleHelper.isUnauthenticatedFromWmmId(wmmId) ||
            PeopleHelper.isAllUserGroupsFromWmmId(wmmId))
        {
            if (_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME,
                    "updateAttribute(String name, String wmmId, List values, boolean replace)",
                    "User is a special LWP user not in directory");

            }
            return;
        }

       // The results to get back from the query
       StringSet attributesToReturn = StringSetFactory.getInstance();
       // Only the attribute being updated is requested, so the merge branch below sees the
       // member's current values for it.
       attributesToReturn.add(name);

       // Execute the query
       Member lookupResults = _peopleStore.findMemberByWmmId(wmmId,
           attributesToReturn.
           toStringArray());

       if (_logger.isTraceEventEnabled())
       {
           _logger.traceEvent(CLASS_NAME,
               "updateAttribute(String name, String wmmId, List values, boolean replace)",
               "Got this from lookup " + lookupResults);
       }
       // A member that cannot be found is skipped without an exception.
       if (lookupResults == null)
       {
           // Unable to update the member given wmm id
           if (_logger.isTraceEntryExitEnabled())
           {
               _logger.traceExit(CLASS_NAME,
                   "updateAttribute(String name, String wmmId, List values, boolean replace)",
                   "Member not found");

           }
           return;
       }
       // A new member is built with the same type and identifier as the one found, and it holds
       // only the attribute changed below, so just that attribute is passed to updateMember.
       Member modifyLookupResults = MemberFactory.getInstance(lookupResults.getMemberType(),
                                                              lookupResults.getMemberIdentifier());
       // In replace mode the new attribute is built from the given list alone. For example,
       // current values [x] with values [a, b] sends an attribute holding [a, b], and the current
       // x is not carried over.
       if (replace)
       {
           modifyLookupResults.addAttribute(AttributeFactory
                                            .getInstance(name, values));
       }
       else
       {
           // In merge mode the attribute object on the member that was found is changed in place
           // by addValues and then attached. For example, current [x] with values [a] sends the
           // attribute after a has been added to it.
           Attribute attr = lookupResults.getAttribute(name);
           if (attr != null)
           {
               attr.addValues(values);
               modifyLookupResults.addAttribute(attr);
           }
           else
           {
               // If the member has no current value for this attribute, merging works the same way
               // as replacing: the attribute is built from the given list.
               modifyLookupResults.addAttribute(AttributeFactory
                                                .getInstance(name, values));
           }

       }
       // Any PeopleException from the store write passes up to the caller. The exit trace below is
       // only reached if the write succeeds.
       _peopleStore.updateMember(modifyLookupResults);

       if (_logger.isTraceEntryExitEnabled())
       {
           _logger.traceExit(CLASS_NAME,
               "updateAttribute(String name, String wmmId, List values, boolean replace)");
       }

   }
}
