package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletContextImpl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.struts.Globals;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The legacy Struts portlet, started as a servlet of its web module, gets its delegate from the
 * legacy container's core service; the container's first call through the delegate initializes
 * it with the container's portlet config: its action servlet reads the module's Struts
 * configuration.
 */
public class WpsStrutsPortletTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void theContainersFirstCallInitializesThePortlet() throws Exception {
        File webInf = folder.newFolder("WEB-INF");
        write(new File(webInf, "web.xml"), "<web-app><servlet><servlet-name>Struts</servlet-name><servlet-class>"
            + WpsStrutsPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Struts</servlet-name>"
            + "<url-pattern>/Struts/*</url-pattern></servlet-mapping></web-app>");
        write(new File(webInf, "struts-config.xml"), "<struts-config><action-mappings>"
            + "<action path=\"/home\" forward=\"/home.jsp\"/></action-mappings>"
            + "<controller processorClass=\"" + WpsRequestProcessor.class.getName() + "\"/></struts-config>");
        WpsStrutsPortlet portlet = new WpsStrutsPortlet();
        PortletConfigImpl config = startAndCall(portlet);

        assertSame(config, portlet.getPortletConfig());
        assertSame(portlet.getActionServlet().getServletContext(), portlet.getServletContext());
        assertNotNull(portlet.getServletConfig().getServletContext().getAttribute(Globals.MODULE_KEY));
    }

    @Test
    public void aFailingInitReachesTheContainerAsAServletException() throws Exception {
        final IllegalStateException failure = new IllegalStateException("no module");
        try {
            startAndCall(new PortletAdapter() {
                public void init(PortletConfig config) {
                    throw failure;
                }
            });
            fail();
        } catch (ServletException e) {
            assertSame(failure, e.getCause());
        }
    }

    /**
     * The web module starts the portlet's servlet; the container then calls it (the settings
     * event) with its portlet config.
     */
    private PortletConfigImpl startAndCall(Portlet portlet) throws Exception {
        ServletContextHandler module = new ServletContextHandler();
        module.setResourceBase(folder.getRoot().getPath());
        final ServletContext context = module.getServletContext();
        portlet.init(new ServletConfig() {
            public String getServletName() { return "Struts"; }
            public ServletContext getServletContext() { return context; }
            public String getInitParameter(String name) { return null; }
            public Enumeration<String> getInitParameterNames() { return Collections.emptyEnumeration(); }
        });

        LegacyApiFake definition = new LegacyApiFake(Portlet.Mode.VIEW);
        definition.answers.put("getName", "Struts");
        PortletConfigImpl config = new PortletConfigImpl(proxy(PortletDefinition.class, definition),
            new PortletContextImpl(proxy(PortletApplicationDefinition.class, definition)));
        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", config);
        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.USE_PORTLETFILTERS", Boolean.TRUE);
        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID", Integer.valueOf(206));
        ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.invoker.settings", new Vector<Object>());
        LegacyApiFake http = new LegacyApiFake(Portlet.Mode.VIEW);
        portlet.service(proxy(HttpServletRequest.class, http), proxy(HttpServletResponse.class, http));
        return config;
    }

    private static <T> T proxy(Class<T> type, LegacyApiFake handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stop() {
        ThreadAttributesManager.clear();
        ServiceManager.destroy(null);
    }
}
