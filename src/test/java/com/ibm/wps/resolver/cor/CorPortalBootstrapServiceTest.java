package com.ibm.wps.resolver.cor;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.RedirectDataSource;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.uri.RedirectURI;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.Collections;
import java.util.Map;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The content operations registry, started with the shipped services, hands the POC home's
 * uncached data source factory the factory of a URI's scheme (config/plugin.xml).
 */
public class CorPortalBootstrapServiceTest {

    private static final Map<String, String[]> NONE = Collections.<String, String[]>emptyMap();

    private static DataSourceFactoryEx factory;

    private static ContentOperationsRegistryHome home;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        InitialContext names = new InitialContext();
        home = (ContentOperationsRegistryHome) names.lookup(ContentOperationsRegistryHome.JNDI_NAME);
        factory = ((PocServiceHome) names.lookup("portal:service/resolver/PocService")).getDataSourceFactory(Boolean.FALSE);
    }

    @AfterClass
    public static void stopServices() {
        ServiceManager.destroy(null);
    }

    @Test
    public void dataURIResolvesToItsDecodedBytes() throws Exception {
        ByteDataSource source = (ByteDataSource) factory.newSource(
            URI.create("data:text/plain;charset=UTF-8;base64,SGVsbG8sIHdvcmxk"), "download", NONE, home.getContext());
        assertEquals("text/plain; charset=UTF-8", source.getContentType());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.write(out);
        assertEquals("Hello, world", out.toString("UTF-8"));
    }

    @Test
    public void redirectURIResolvesToItsURL() throws Exception {
        RedirectDataSource source = (RedirectDataSource) factory.newSource(
            RedirectURI.newInstance("/wps/portal/Home?a=b c"), "download", NONE, home.getContext());
        assertEquals("/wps/portal/Home?a=b c", source.getRedirectURL());
    }
}
