/*
 * Starts the portal's services on in-memory databases and asks the vocabulary context manager for
 * the provider of the user collection. It then checks the properties that provider returns for the
 * administrator's context: two directory attributes, the string type of one of them, and the
 * read-only group property.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.resources.wps.User;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * The rule editor's vocabulary of the portal user collection: the provider that the user's BeanInfo
 * names adds the user attributes that the member manager defines (through the puma portlet service)
 * and the user's groups to the bean's own properties.
 */
public class WmmVocabularyProviderTest {

    @Test
    public void thePortalUsersVocabularyHasTheMemberManagersUserAttributesAndTheGroups() throws Exception {
        // Sends the embedded database's error log into the build's target directory, so it does
        // not land in the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wmmvocabulary", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wmmvocabulary-wmm");
        // Any service manager left running from earlier in the same JVM is destroyed first, so
        // init starts over the bindings made just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        // Properties are gathered by name so single ones can be checked; if a name repeats, the
        // later property replaces the earlier one.
        Map<String, IProperty> properties = new HashMap<String, IProperty>();
        for (IProperty property : VocabularyContextManager.createVocabularyProvider("/collections/users", User.class.getName(), new Properties())
                .getProperties(PznUtility.createPznContext(new PznUser("wpsadmin"), Locale.ENGLISH, (String) null, null, null))) {
            properties.put(property.getName(), property);
        }
        // The message is the set of names that did come back, so a failure shows what the provider
        // returned.
        assertTrue(properties.keySet().toString(), properties.containsKey("sn") && properties.containsKey("uid"));
        assertEquals(String.class.getName(), properties.get("sn").getType().getTypeName());
        // A missing group property would fail here with a NullPointerException rather than a false
        // assertion.
        assertTrue(properties.get("ibmpzn_group").isReadOnly());
    }
}
