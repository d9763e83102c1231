package com.ibm.wps.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl;
import com.ibm.portal.cor.service.ContentModelHome;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.resolver.webdav.WebdavXMLReaderFactoryImpl;
import com.ibm.wps.resolver.impl.Platform;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.InputStream;
import java.util.Iterator;

import javax.naming.InitialContext;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.junit.Test;

/** The portal's services start from the shipped config/services.properties, as the engine servlet starts them. */
public class ServicesStartTest {

    @Test
    public void eachConfiguredServiceStarts() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        Properties configured = new Properties();
        InputStream in = getClass().getResourceAsStream("/config/services.properties");
        configured.load(in);
        in.close();
        for (Iterator<String> it = configured.names(); it.hasNext();) {
            String name = it.next();
            Service service = ServiceManager.getService(Class.forName(name), true);
            assertEquals(name, configured.getString(name), service.getClass().getName());
        }
        // the configuration service hands out its shipped parameters
        ConfigService config = (ConfigService) ServiceManager.getService(ConfigService.class);
        assertEquals("/portal", config.getParameters().getString("uri.home.public"));
        // the cor services' homes are bound in the portal's JNDI names
        InitialContext names = new InitialContext();
        assertTrue(names.lookup(ContentModelHome.JNDI_NAME) instanceof ContentModelHome);
        assertTrue(names.lookup(StateManagerServiceHome.JNDI_NAME) instanceof StateManagerServiceHome);
        // the portlet service registry hands the engine's tags the portal's models, the portlet model,
        // the POC service home and the puma home as portlet services
        for (Class<?> service : new Class<?>[] {com.ibm.portal.portlet.service.model.ContentModelProvider.class,
                com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider.class,
                com.ibm.portal.portlet.service.model.PortletModelProvider.class,
                com.ibm.portal.resolver.service.PortletPocServiceHome.class, com.ibm.portal.um.portletservice.PumaHome.class}) {
            assertTrue(service.getName(), service.isInstance(((PortletServiceHome) names.lookup("portletservice/" + service.getName()))
                .getPortletService(service)));
        }
        // the service instances contributed to the extension service are started: the layout model render service's home is bound
        assertTrue(names.lookup("portal:service/model/layout/rendering/LayoutModelRenderService") instanceof PortalLayoutModelRenderServiceHome);
        // the factory manager hands out the configured namespace mapper factory
        assertNotNull(NamespaceMapperAccess.getNamespaceMapper());
        // the global extension registry holds the default extended authentication service
        IExtensionRegistry registry = (IExtensionRegistry) names.lookup(GlobalExtensionRegistry.JNDI_NAME);
        assertTrue(registry.getExtensionPoint("com.ibm.portal.auth.extensions.AuthenticationServiceExtension")
            .getExtension(AuthenticationServiceExtensionImpl.class.getName()).getConfigurationElements()[0]
            .createExecutableExtension("class") instanceof AuthenticationServiceExtensionImpl);
        // and the WebDAV servlet's reader factory
        assertTrue(Platform.createInstance("com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory",
            "com.ibm.wps.resolver.webdav.WebdavXMLReaderFactory", "class") instanceof WebdavXMLReaderFactoryImpl);
        // the cache manager hands out caches, and the virtual portal identification service the
        // default portal, read through its descriptor home
        assertNotNull(CacheManager.getCacheFactory());
        assertEquals(PortalIdDescriptor.getDefaultVPOID(), VirtualPortalIdentification.getVirtualPortalID(null));
        // the time service takes the request's time when the engine fires its begin
        Time.setCurrentTime(0L);
        ((RequestEventListener) EventBroker.getTrigger(RequestEventListener.class)).beginRequest(null);
        assertTrue(Time.getCurrentTime() > 0L);
        // a service that is not configured is not started
        assertNull(ServiceManager.getService(com.ibm.wps.services.mail.MailService.class, false));
    }
}
