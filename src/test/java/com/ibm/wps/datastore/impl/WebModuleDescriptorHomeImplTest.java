/*
 * Stores two web modules on an in-memory Derby store. The mail module has a GUID, the active flag
 * and the JSR 286 API version. The news module has only names and a context root. Each finder must
 * then return the right module: by context root, GUID, active flag, WebSphere display name and
 * file name prefix. An unknown context root must give null.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;

import org.junit.Test;

/** Web modules stored and found again through their resource home on Derby. */
public class WebModuleDescriptorHomeImplTest {

    @Test
    public void webModulesAreFoundByContextRootGuidAndFileName() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:webmodules", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptorHome home = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);

        WebModuleDescriptor mail = home.create();
        mail.setFileName("mail.war");
        mail.setContextRoot("/mail");
        mail.setWASDisplayName("Mail");
        mail.setWebModuleName("mail");
        mail.setGUID("guid-mail");
        mail.setActive(true);
        // With this API version the module found again reports isStandard as true.
        mail.setAPIVersion(PortletAPIVersion.JSR_286);
        mail.store();
        WebModuleDescriptor news = home.create();
        news.setFileName("news.war");
        news.setContextRoot("/news");
        news.setWASDisplayName("News");
        news.setWebModuleName("news");
        // news sets neither the active flag nor a GUID, and findAllActive is expected to return
        // mail alone.
        news.store();

        WebModuleDescriptor found = home.findByContextRoot("/mail");
        assertEquals(mail.getObjectID(), found.getObjectID());
        assertEquals(PortletAPIVersion.JSR_286, found.getAPIVersion());
        assertTrue(found.isStandard());
        assertEquals(mail.getObjectID(), home.findByGUID("guid-mail").getObjectID());
        assertEquals(Collections.singletonList(found), home.findAllActive());
        // findByWASDisplayName returns descriptors in a list, while findByFileNameStartsWith below
        // returns object IDs.
        assertEquals(news.getObjectID(), home.findByWASDisplayName("News").get(0).getObjectID());
        assertEquals(Collections.singletonList(news.getObjectID()), home.findByFileNameStartsWith("news"));
        // A context root with no module gives null rather than an exception.
        assertNull(home.findByContextRoot("/calendar"));
    }
}
