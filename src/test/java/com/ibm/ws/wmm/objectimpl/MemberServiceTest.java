/*
 * Binds the member manager over an in-memory database and reads its seeded administrator through
 * the MemberService obtained from JNDI. The searches then run in the member query syntax and in
 * LDAP filter syntax against the single realm. The expected counts of 1 and 0 rely on that realm
 * holding the administrator uid wpsadmin, with cn Portal Administrator and an sn matching
 * Administrator.
 */
package com.ibm.ws.wmm.objectimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.wmm.MemberService;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.QueryParserException;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.wps.launcher.PortalLauncher;
import java.util.ArrayList;
import java.util.Arrays;
import javax.naming.InitialContext;
import org.junit.BeforeClass;
import org.junit.Test;

/** The member service (the puma service's user store) over the member manager's database repository, as the launcher binds it. */
public class MemberServiceTest {

    private static MemberService members;

    private static StringSet attributes;

    @BeforeClass
    public static void bindTheMemberManager() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Bound once for the class, before the lookup below.
        PortalLauncher.bindMemberManager("memory:memberservice");
        members = ((MemberServiceHome) new InitialContext().lookup("ejb/MemberServiceHome")).create();
        attributes = StringSet.Factory.getInstance();
        attributes.add("cn");
    }

    @Test
    public void readsTheAdministratorAndRefusesAnUnknownMember() throws Exception {
        Member admin = members.getMember(MemberIdentifier.Factory.getInstance("uid=wpsadmin,o=defaultWIMFileBasedRealm", null), attributes);
        assertEquals(Arrays.asList("Portal Administrator"), new ArrayList(admin.getAttribute("cn").getValues()));
        try {
            members.getMember(MemberIdentifier.Factory.getInstance("uid=nobody,o=defaultWIMFileBasedRealm", null), attributes);
            fail("an unknown member was found");
        } catch (MemberNotFoundException expected) {
        }
    }

    @Test
    public void searchesWithAQueryOrAnLdapFilter() throws Exception {
        StringSet bases = StringSet.Factory.getInstance();
        bases.add("o=defaultWIMFileBasedRealm");
        // AND takes the whole parenthesized OR: only its sn branch holds, so the administrator is
        // found. The next query swaps in a failing sn test and finds nothing.
        assertEquals(1, members.search((short) 0, bases, "uid = \"wpsadmin\" AND (sn = \"Administrator\" OR cn = \"x\")", attributes, 0, 0).size());
        assertEquals(0, members.search((short) 0, bases, "uid = \"wpsadmin\" AND sn = \"x\"", attributes, 0, 0).size());
        // A filter starting with a parenthesis is read as LDAP syntax; the OR matches through sn.
        assertEquals(1, members.search((short) 0, bases, "(|(uid=nobody)(sn=Administrator))", attributes, 0, 0).size());
        assertEquals(1, members.search((short) 0, bases, "sn = \"Admin*\"", attributes, 0, 0).size());
        // The comparisons are on strings: wpsadmin sorts after a, so <= finds nothing and >= finds
        // the administrator.
        assertEquals(0, members.search((short) 0, bases, "uid <= \"a\"", attributes, 0, 0).size());
        assertEquals(1, members.search((short) 0, bases, "uid >= \"a\"", attributes, 0, 0).size());
        try {
            // A trailing AND with no right operand fails parsing with QueryParserException and is
            // not run.
            members.search((short) 0, bases, "uid = \"wpsadmin\" AND", attributes, 0, 0);
            fail("an incomplete query was run");
        } catch (QueryParserException expected) {
        }
    }

    @Test
    public void searchesWithAnEmptyLiteralOrAnUnquotedOneEndingInOr() throws Exception {
        StringSet bases = StringSet.Factory.getInstance();
        bases.add("o=defaultWIMFileBasedRealm");
        // An empty quoted literal is a valid operand, and the OR lets the uid test find the
        // administrator.
        assertEquals(1, members.search((short) 0, bases, "cn = \"\" OR uid = \"wpsadmin\"", attributes, 0, 0).size());
        // An unquoted literal whose letters end in OR, such as VENDOR, stays one word and is not
        // split at OR.
        assertEquals(1, members.search((short) 0, bases, "sn = VENDOR OR uid = \"wpsadmin\"", attributes, 0, 0).size());
    }
}
