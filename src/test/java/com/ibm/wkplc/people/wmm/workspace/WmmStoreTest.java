/*
 * Tests the member-manager people store and the people store helper against a directory built from
 * dynamic proxies that knows one member, Ann. installDirectory puts a proxy access bean factory in
 * place before the tests and removeDirectory empties it afterwards, so every store the tests
 * create reaches the proxy WMMAccessBean. That bean's getMember records the attribute names it was
 * asked for, which the first test inspects. Any proxy method other than getMemberIdentifier and
 * getMember returns null.
 */
package com.ibm.wkplc.people.wmm.workspace;

import static org.junit.Assert.*;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleStoreHelper;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.AccessBeanFactory;
import com.ibm.wps.services.puma.WMMAccessBean;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WmmStoreTest {

    /**
     * The one external DN the proxy maps to the unique id "ann-id"; every other DN gets no
     * identifier.
     */
    private static final String ANN_DN = "uid=ann,o=example";
    /**
     * Attribute names last passed to getMember; static because the proxy handler writes it and a
     * test method reads it.
     */
    private static StringSet requested;

    /** The member manager as the portal's access bean hands it on: it knows only Ann. */
    private static class Directory extends AccessBean {
        /**
         * setFactory is reached through this AccessBean subclass. The proxy factory answers
         * getAccessBean with the given bean and every other method with null.
         */
        static void install(final WMMAccessBean bean) {
            setFactory((AccessBeanFactory) Proxy.newProxyInstance(AccessBeanFactory.class.getClassLoader(),
                new Class[] { AccessBeanFactory.class },
                (p, m, a) -> m.getName().equals("getAccessBean") ? bean : null));
        }
    }

    @BeforeClass
    public static void installDirectory() {
        Directory.install((WMMAccessBean) Proxy.newProxyInstance(WMMAccessBean.class.getClassLoader(),
            new Class[] { WMMAccessBean.class }, (p, m, a) -> {
                if (m.getName().equals("getMemberIdentifier"))
                    return ANN_DN.equals(a[0]) ? MemberIdentifierFactory.getInstance(ANN_DN, "ann-id") : null;
                if (m.getName().equals("getMember")) {
                    // Only the id "ann-id" is known; any other id throws MemberNotFoundException.
                    if (!"ann-id".equals(((MemberIdentifier) a[0]).getMemberUniqueId()))
                        throw new MemberNotFoundException();
                    // The second argument holds the attribute names the store chose to ask for.
                    requested = (StringSet) a[1];
                    Member ann = MemberFactory.getInstance();
                    ann.addAttribute(AttributeFactory.getInstance("cn", "Ann Lee"));
                    return ann;
                }
                return null;
            }));
    }

    @AfterClass
    public static void removeDirectory() {
        // With null installed, getAccessBean answers null, so the proxy directory is no longer
        // handed out after this class.
        Directory.install(null);
    }

    private static PeopleStore store() {
        return new WmmStoreFactory().createPeopleStore();
    }

    @Test
    public void findsAPersonByExternalDnInTheDirectory() throws Exception {
        // The empty attribute name is included on purpose; the last assertion shows that the store
        // drops it before asking the directory.
        Member ann = store().findMemberByExternalDn(ANN_DN, new String[] { "cn", "", "mail" });

        assertEquals("Ann Lee", ann.getAttribute("cn").getValue());
        // The store adds this marker attribute to a member it got back from the directory.
        assertNotNull(ann.getAttribute("com.ibm.wkplc.people.person.exists.in.directory"));
        // Only "cn" and "mail" reach getMember, in their given order, with the empty name filtered
        // out.
        assertArrayEquals(new String[] { "cn", "mail" }, requested.toStringArray());
    }

    @Test
    public void aDnTheDirectoryDoesNotKnowFindsNobody() throws Exception {
        // An unknown DN gets no identifier from the proxy, and the store answers null rather than
        // throwing; the empty DN behaves the same.
        assertNull(store().findMemberByExternalDn("uid=bob,o=example", new String[] { "cn" }));
        assertNull(store().findMemberByExternalDn("", new String[] { "cn" }));
    }

    @Test
    public void thePeopleStoreHelperNamesAPersonByTheSharedId() throws Exception {
        PeopleStoreHelper helper = new PeopleStoreHelper(store());

        // The known id yields the cn value as display name; an id the directory does not know
        // yields null.
        assertEquals("Ann Lee", helper.getDisplayNameByWmmId("ann-id"));
        assertNull(helper.getDisplayNameByWmmId("bob-id"));
    }
}
