/*
 * Starts the shipped portal services once for the class and checks the content operations registry
 * through its factories. The setup binds an in-memory data store and member manager, restarts
 * ServiceManager, and looks up the registry home and the POC service's uncached data source
 * factory through JNDI. Each source test passes a URI, the mode "download", an empty parameter map
 * and the registry's context, then reads the result as bytes or as a redirect URL. The last test
 * builds a sink from an xslt: URI whose stylesheet is itself a data: URI, then checks the
 * transformed output. The services are destroyed after all tests have run.
 */
package com.ibm.wps.resolver.cor;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.RedirectDataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.CORDataSinkFactoryEx;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.uri.RedirectURI;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.naming.InitialContext;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The content operations registry, started with the shipped services, hands the POC home's
 * uncached data source factory the factory of a URI's scheme, and the data sink factories the
 * factory of theirs (config/plugin.xml).
 */
public class CorPortalBootstrapServiceTest {

    /**
     * An empty parameter map, passed to every newSource and newSink call.
     */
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
        // The lookups happen after ServiceManager.init, so the homes they return come from the
        // services that were just started.
        InitialContext names = new InitialContext();
        home = (ContentOperationsRegistryHome) names.lookup(ContentOperationsRegistryHome.JNDI_NAME);
        // Boolean.FALSE asks for the uncached factory.
        factory = ((PocServiceHome) names.lookup("portal:service/resolver/PocService")).getDataSourceFactory(Boolean.FALSE);
    }

    @AfterClass
    public static void stopServices() {
        ServiceManager.destroy(null);
    }

    @Test
    public void dataURIResolvesToItsDecodedBytes() throws Exception {
        // A data: URI with base64 content. The content type comes from the URI's media type and
        // charset parameters and is returned joined with "; ".
        ByteDataSource source = (ByteDataSource) factory.newSource(
            URI.create("data:text/plain;charset=UTF-8;base64,SGVsbG8sIHdvcmxk"), "download", NONE, home.getContext());
        assertEquals("text/plain; charset=UTF-8", source.getContentType());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.write(out);
        assertEquals("Hello, world", out.toString("UTF-8"));
    }

    @Test
    public void resURIResolvesToAClassLoaderResource() throws Exception {
        // Reads config/plugin.xml through the class loader. Finding the res scheme's entry in the
        // bytes shows that the file itself was read.
        ByteDataSource source = (ByteDataSource) factory.newSource(
            URI.create("res://classloader/config/plugin.xml"), "download", NONE, home.getContext());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.write(out);
        assertEquals(true, out.toString("UTF-8").contains("match.uri.scheme=\"res\""));
    }

    @Test
    public void redirectURIResolvesToItsURL() throws Exception {
        RedirectDataSource source = (RedirectDataSource) factory.newSource(
            RedirectURI.newInstance("/wps/portal/Home?a=b c"), "download", NONE, home.getContext());
        assertEquals("/wps/portal/Home?a=b c", source.getRedirectURL());
    }

    @Test
    public void xsltURIMakesASinkThatTransformsWithItsStylesheet() throws Exception {
        String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:output omit-xml-declaration='yes'/><xsl:template match='/a'><b><xsl:value-of select='.'/></b></xsl:template>"
            + "</xsl:stylesheet>";
        // the stylesheet is read through the POC home's cached data source factory (here a data: URI)
        URI xslt = new URI("xslt", "data:application/xml;base64," + Base64.getEncoder().encodeToString(xsl.getBytes("UTF-8")), null);
        // The sink is created for "text/xml" content, and its stylesheet is taken from the data:
        // URI inside the xslt: URI.
        XmlDataSink sink = (XmlDataSink) CORDataSinkFactoryEx.SINGLETON.newSink(xslt, "download", NONE, "text/xml", home.getContext());
        // Parsing the input through the sink returns the result of the stylesheet as an
        // XmlDataSource.
        XmlDataSource result = (XmlDataSource) sink.parse(new StreamSource(new StringReader("<a>x</a>")), "text/xml");
        StringWriter out = new StringWriter();
        // An identity transformer serializes the result, so the output shows exactly what the
        // stylesheet produced.
        TransformerFactory.newInstance().newTransformer().transform(result.getSource(), new StreamResult(out));
        // Any XML declaration added by the serializer is removed before the comparison.
        assertEquals("<b>x</b>", out.toString().replaceFirst("^<\\?xml[^>]*>", ""));
    }
}
