package com.ibm.wkplc.people.wmm.workspace;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.AccessBeanFactorySingleton;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The people store's name search: the search text becomes an LDAP filter from the shipped
 * templates, which the member manager runs over its database (the administrator, cn "Portal
 * Administrator", sn "Administrator"), reached through the puma service's access bean.
 */
public class WmmStoreNameSearchTest {

    @BeforeClass
    public static void startTheServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        Members.install();
    }

    /** sets the access bean again as the puma service's start does (another test may have replaced it) */
    private static class Members extends AccessBean {
        static void install() throws Exception {
            setFactory(AccessBeanFactorySingleton.getInstance());
        }
    }

    @Test
    public void findsAPersonByTheStartOfANameOrBySurnameAndGivenName() throws Exception {
        assertEquals(1, search("Portal"));
        assertEquals(1, search("Portal Adm"));
        assertEquals(1, search("Administrator, Portal"));
        assertEquals(0, search("Nobody"));
    }

    /** A search text that starts with a space finds the same person. */
    @Test
    public void ignoresALeadingSpace() throws Exception {
        assertEquals(1, search(" Portal Adm"));
    }

    /** A blank search text, with no word to match, finds every person as the search "*" does. */
    @Test
    public void aBlankSearchFindsEveryPerson() throws Exception {
        assertEquals(search("*"), search("  "));
    }

    private static int search(String text) throws Exception {
        PeopleStore store = new WmmStoreFactory().createPeopleStore();
        MemberSet found = store.nameSearch((short) 0, text, null, new String[] { "cn" }, 10);
        return found.size();
    }
}
