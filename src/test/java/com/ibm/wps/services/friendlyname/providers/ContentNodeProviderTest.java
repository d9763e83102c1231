/*
 * Starts the shipped services on an in-memory Derby database named memory:friendlyname, stores a
 * composition page with English and German titles, and asks the friendly name manager for names. A
 * page's name is its title in the asked locale. A portlet entity is created from a stored Weather
 * portlet and placed on the page through a control component. Its English name then joins the
 * portlet's title and the page's title with @.
 */
package com.ibm.wps.services.friendlyname.providers;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.friendlyname.FriendlyNameManager;

import java.util.Locale;

import org.junit.Test;

/** The friendly name service, started with the shipped services, names a page by its title and a portlet entity by its portlet and page. */
public class ContentNodeProviderTest {

    @Test
    public void aPageIsNamedByItsTitleInTheAskedLocale() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:friendlyname", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Stops earlier services so that init binds to this database.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PageInstanceInternalHome home = (PageInstanceInternalHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);
        // A composition page with no titles yet; the next two lines add one per locale.
        PageInstance page = home.create(PageInstanceHome.TYPE_COMPOSITION);
        page.addLocale(Locale.ENGLISH, "Welcome", null);
        page.addLocale(Locale.GERMAN, "Willkommen", null);
        // store saves the page and its titles before any name lookup.
        page.store();

        // German is asked, so the German title comes back instead of the English one.
        assertEquals("Willkommen", FriendlyNameManager.getFriendlyName().getFriendlyName(Locale.GERMAN, page.getObjectID()));

        // a portlet entity on the page is named by its portlet's title at the page's title
        PortletInstance entity = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class))
            .create(ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.JSR_168, "WeatherPortlet"));
        entity.store();
        ComponentInstanceHome components = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);
        // The control is created under the page as its parent and is then pointed at the entity.
        ComponentInstance control = components.create(page, ComponentInstanceHome.CD_CONTROL);
        control.setPortletInstance(entity);
        // The control is stored so that its link from page to entity is in place for the lookup.
        control.store();
        // Portlet title, @ and page title in English: Weather report@Welcome.
        assertEquals("Weather report@Welcome", FriendlyNameManager.getFriendlyName().getFriendlyName(Locale.ENGLISH, entity.getObjectID()));
    }
}
