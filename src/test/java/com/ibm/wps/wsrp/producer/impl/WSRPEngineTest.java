package com.ibm.wps.wsrp.producer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.wsrp.producer.util.ServletEndpointContextHolder;
import com.ibm.wps.wsrp.util.HandleUtils;
import com.ibm.wps.wsrp.util.WSRPWebServicesFault;

import java.lang.reflect.Proxy;

import java.util.Locale;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServletEndpointContext;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._getServiceDescription;

import org.eclipse.jetty.server.Request;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WSRP producer as a consumer meets it: the service description lists the portlets that the
 * portal offers over WSRP; markup is given only to a consumer that has initialized its cookie.
 */
public class WSRPEngineTest {

    private static PortletInstance offered;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wsrpengine", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        offered = storedInstance("Weather", true);
        storedInstance("Stocks", false);
    }

    @Test
    public void serviceDescriptionListsTheOfferedPortlet() throws Exception {
        _getServiceDescription request = new _getServiceDescription();
        request.setDesiredLocales(new String[] { "en" });
        ServiceDescription description = WSRPEngine.getInstance().getServiceDescription(request);

        PortletDescription[] portlets = description.getOfferedPortlets();
        assertNotNull(portlets);
        assertEquals(1, portlets.length);
        assertEquals(HandleUtils.makeHandleFromOid(offered.getObjectID()), portlets[0].getPortletHandle());
        assertEquals("Weather report", portlets[0].getTitle().getValue());
    }

    /** A consumer that has not called initCookie in its HTTP session gets the InvalidCookie fault. */
    @Test
    public void markupBeforeInitCookieIsRefused() throws Exception {
        final Request request = new Request(null, null);
        final MessageContext context = (MessageContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MessageContext.class },
            (p, m, args) -> m.getName().equals("getProperty") && "transport.http.servletRequest".equals(args[0]) ? request : null);
        ServletEndpointContextHolder.getInstance().setServletEndpointContext((ServletEndpointContext) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { ServletEndpointContext.class }, (p, m, args) -> context));
        _getMarkup markup = new _getMarkup();
        PortletContext portlet = new PortletContext();
        portlet.setPortletHandle(HandleUtils.makeHandleFromOid(offered.getObjectID()));
        markup.setPortletContext(portlet);
        markup.setRuntimeContext(new RuntimeContext());
        try {
            WSRPEngine.getInstance().getMarkup(markup);
            fail();
        } catch (WSRPWebServicesFault fault) {
            assertEquals("InvalidCookie", fault.getFaultCode().getLocalPart());
            assertTrue(fault.getFaultString(), fault.getFaultString().startsWith("WSRP1103E"));
        }
    }

    private static PortletInstance storedInstance(String name, boolean offered) throws Exception {
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName(name + ".war");
        module.setContextRoot("/" + name);
        module.setWebModuleName(name);
        module.setWASDisplayName(name);
        module.setGUID(name + ".war.guid");
        module.setAPIVersion(PortletAPIVersion.IBM_API);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.setApplicationName(name);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName(name);
        servlet.setServletMapping("/" + name + "/*");
        servlet.setServletWebXMLName(name);
        servlet.setActive(true);
        servlet.setMode("html", "view");
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName(name);
        portlet.setTitle(Locale.ENGLISH, name + " report");
        portlet.setWspProvided(offered);
        portlet.store();
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.setWspProvided(offered);
        instance.setWspProducerOffered(offered);
        instance.store();
        return instance;
    }
}
