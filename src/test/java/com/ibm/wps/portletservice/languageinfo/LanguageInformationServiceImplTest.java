package com.ibm.wps.portletservice.languageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portletservice.rememberme.RememberMeCookieService;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.Test;

/**
 * The JSR portlet services of the portlet service registry that a portlet looks up by name under
 * portletservice/: the language information service and the remember me cookie service.
 */
public class LanguageInformationServiceImplTest {

    private static Object lookUp(Class<?> service) throws Exception {
        return ((PortletServiceHome) new InitialContext().lookup("portletservice/" + service.getName())).getPortletService(service);
    }

    @Test
    public void portletsFindTheLanguageAndRememberMeServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:languageinfo", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:languageinfo-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            // the portal's languages (config/language.properties)
            LanguageInformationService languages = (LanguageInformationService) lookUp(LanguageInformationService.class);
            assertEquals(Collections.singletonList(Locale.ENGLISH), languages.getSupportedLocales());

            // the remember me cookie is off as shipped: the service says so and reads no cookie
            RememberMeCookieService rememberMe = (RememberMeCookieService) lookUp(RememberMeCookieService.class);
            assertFalse(rememberMe.isRememberMeCookieEnabled());
            try {
                rememberMe.getUserID(null);
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
