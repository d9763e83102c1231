package com.ibm.wps.wsrp.consumer.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.wsrp.consumer.CreateProducerCommand;
import com.ibm.wps.command.wsrp.consumer.IntegrateProducerPortletCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducerPortletsCommand;
import com.ibm.wps.command.wsrp.producer.ProvideWebServiceCommand;
import com.ibm.wps.command.wsrp.producer.WebServiceCommandsTest;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.engine.tags.StandardPortletActionTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.util.LocalizedInformation;
import com.ibm.wps.wsrp.consumer.InteractionRequest;
import com.ibm.wps.wsrp.consumer.MarkupRequest;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The portlet driver of a remote portlet integrated from this machine's producer, as its proxy
 * portlet calls it: getMarkup over SOAP answers the producer portlet's markup, and the interaction
 * state of the action URL in it runs the portlet's action (performBlockingInteraction), whose
 * navigational state gives the next markup the render parameter that the action set.
 */
public class WsrpRemoteMarkupTest {

    @Test
    public void remotePortletMarkupAndActionOverSoap() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wsrpmarkup", "src/main/webapp");
        String wps = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/";
        try {
            // the consumer's instance of the integrated portlet points at the offered handle, as the proxy portlet's first request leaves it
            PortletDescriptor remote = integratedVotePortlet(server, wps);
            PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(remote);
            instance.setWscInstanceHandle(remote.getWscHandle());
            instance.setWspProducerOffered(true);
            instance.store();
            PortletDriver driver = ConsumerEnvironmentManager.getConsumerEnvironment().getPortletDriverRegistry()
                .getPortletDriver(ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry().getPortlet(instance.getObjectID()));

            // render: the producer's markup over SOAP (initCookie at the producer's InvalidCookie, then getMarkup)
            Map<String, Object> values = new HashMap<>();
            values.put("getMode", "wsrp:view");
            values.put("getWindowState", "wsrp:normal");
            values.put("getLocales", new String[] { "en" });
            values.put("getMimeTypes", new String[] { "text/html" });
            values.put("getUserAuthentication", "wsrp:none");
            values.put("getPortletInstanceKey", "1");
            Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MarkupRequest.class, InteractionRequest.class },
                (proxy, method, args) -> values.get(method.getName()));
            String markup = driver.getMarkup((MarkupRequest) request, null).getMarkupContext().getMarkupString();
            Matcher action = Pattern.compile("wsrp-interactionState=([^&\"]*).*vote: none</a>").matcher(markup);
            assertTrue(markup, action.find());

            // action: the producer portlet's action sets the render parameter that the next markup shows
            values.put("getInteractionState", URLDecoder.decode(action.group(1), "UTF-8"));
            values.put("getNavigationalState", driver.performBlockingInteraction((InteractionRequest) request, null)
                .getUpdateResponse().getNavigationalState());
            markup = driver.getMarkup((MarkupRequest) request, null).getMarkupContext().getMarkupString();
            assertTrue(markup, markup.contains(">vote: yes</a>"));
        } finally {
            server.stop();
        }
    }

    /**
     * Offers a JSR 168 portlet, Vote, of a portlet application next to the portal as a web service
     * of this machine's producer, and integrates it at a consumer created from the producer's WSDL.
     *
     * @return the integrated remote portlet
     */
    public static PortletDescriptor integratedVotePortlet(Server server, String wps) throws Exception {
        // the producer: a JSR 168 portlet offered as a web service
        User admin = WebServiceCommandsTest.administrator();
        PortletDescriptor vote = ComponentRenderTagTest.storedPortlet("Vote", PortletAPIVersion.JSR_168,
            StandardPortletActionTest.VotePortlet.class.getName());
        vote.setActive(true);
        vote.store();
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        ProtectedResource resource = resources.create();
        resource.setExternalOID(vote.getObjectID());
        resource.setParentOID(resources.findByExternalResource(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL)).getObjectID());
        resource.setName("Vote");
        resource.store();
        Path app = Files.createTempDirectory("vote");
        Files.createDirectories(app.resolve("WEB-INF"));
        Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>Vote</portlet-name><portlet-class>"
            + StandardPortletActionTest.VotePortlet.class.getName() + "</portlet-class><supports><mime-type>text/html</mime-type>"
            + "<portlet-mode>VIEW</portlet-mode></supports><portlet-info><title>Vote</title></portlet-info></portlet></portlet-app>")
            .getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/Vote", app.toString());
        ProvideWebServiceCommand provide = new ProvideWebServiceCommand();
        provide.setUser(admin);
        provide.setPortlet(vote.getObjectID());
        provide.execute();

        // the consumer integrates it
        CreateProducerCommand create = new CreateProducerCommand();
        create.setUser(admin);
        create.setWsdlUrl(wps + "wsdl/ibm_wsrp_service.wsdl");
        create.setLocalizedInformation(new LocalizedInformation(null, Collections.singletonMap(Locale.ENGLISH, "Votes"),
            Collections.emptyMap(), Collections.singleton(Locale.ENGLISH)));
        create.execute();
        QueryProducerPortletsCommand offered = new QueryProducerPortletsCommand();
        offered.setUser(admin);
        offered.setProducer(create.getProducer());
        offered.setLocale(Locale.ENGLISH);
        offered.execute();
        IntegrateProducerPortletCommand integrate = new IntegrateProducerPortletCommand();
        integrate.setUser(admin);
        integrate.setProducerPortlet((ProducerPortletStub) offered.getProducerPortlets().iterator().next());
        integrate.execute();
        return (PortletDescriptor) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class).find(integrate.getObjectID());
    }
}
