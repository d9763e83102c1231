package com.ibm.wps.resolver.cor;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.Collections;

import javax.naming.InitialContext;

import org.junit.Test;

/** The content operations registry, started with the shipped services, finds the data source factory of a URI's scheme. */
public class CorPortalBootstrapServiceTest {

    @Test
    public void dataURIResolvesToItsDecodedBytes() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            InitialContext names = new InitialContext();
            ContentOperationsRegistryHome home = (ContentOperationsRegistryHome) names.lookup(ContentOperationsRegistryHome.JNDI_NAME);
            PocServiceHome pocHome = (PocServiceHome) names.lookup("portal:service/resolver/PocService");
            // the POC home's uncached data source factory asks the registry for the scheme's factory
            ByteDataSource source = (ByteDataSource) pocHome.getDataSourceFactory(Boolean.FALSE).newSource(
                URI.create("data:text/plain;charset=UTF-8;base64,SGVsbG8sIHdvcmxk"), "download",
                Collections.<String, String[]>emptyMap(), home.getContext());
            assertEquals("text/plain; charset=UTF-8", source.getContentType());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            source.write(out);
            assertEquals("Hello, world", out.toString("UTF-8"));
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
