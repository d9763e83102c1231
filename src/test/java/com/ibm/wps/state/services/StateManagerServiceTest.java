/*
 * Starts the state manager service once for the class from the engine servlet's configuration,
 * over in-memory stores and the global extension registry. The state manager is shared by all
 * tests in a static field. One test writes a state holding a selection and a screen template into
 * a URL token, then reads it back, both alone and as a base state followed by a delta. Two tests
 * check resource URL copies filtered by cache level. Another drives a key-manager codec that moves
 * long render parameters behind a session key, and the last checks that a smart copy can clear
 * attributes it took from its base. Each test builds its own states from newState and transient
 * IDs.
 */
package com.ibm.wps.state.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.inputmediators.DefaultCodecMapper;
import com.ibm.wps.state.inputmediators.codecfactories.CXMLCodecFactory;
import com.ibm.wps.state.inputmediators.codecfactories.CodecFactory;
import com.ibm.wps.state.inputmediators.codecfactories.KCXMLCodecFactory;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.Properties;
import com.ibm.wps.state.outputmediators.DeltaOutputMediator;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Request;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/** The state manager service started from the shipped settings, as the engine servlet asks it for its state manager. */
public class StateManagerServiceTest {

    /**
     * Set once in start and read by every test.
     */
    private static StateManager manager;

    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:state", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // The extension registry is bound before the service manager starts.
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        manager = StateHelper.getStateManager();
    }

    @Test
    public void aStateWrittenIntoAUrlIsReadBack() throws Exception {
        // Builds a state holding a selection and a screen template. Each controller is disposed
        // right after its change, as throughout this class.
        StateHolderController state = manager.newState();
        ObjectID page = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        SelectionAccessorFactory selections = manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = selections.getSelectionAccessorController(state);
        selection.setSelection(page);
        selection.dispose();
        ScreenTemplateAccessorFactory screens = manager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
        ScreenTemplateAccessorController screen = screens.getScreenTemplateAccessorController(state);
        screen.setScreenTemplate("Home");
        screen.dispose();
        // with the engine's log at FINEST the state document is written to the log (StateLogging.xsl)
        String logged = StateHelper.writeState(state);
        // Both the state element and the selection element with its selection-node attribute must
        // appear in the written document.
        assertTrue(logged, logged.contains("<state type=\"navigational\">") && logged.contains("<selection selection-node="));

        // the default codec c0 writes the state as one URL-safe path segment
        StringWriter url = new StringWriter();
        // The output mediator writes only the state token; the codec ID comes in front of it when
        // it is placed in the path below.
        manager.getOutputMediator().write(state, url);
        String token = url.toString();
        // The regex has no '/', so the whole state fits in one path segment.
        assertTrue(token, token.matches("[A-Za-z0-9_!*.~-]+"));

        // the input mediator reads it back from a request's path: the codec's ID, then the state
        Request request = new Request(null, null);
        // The path info is the codec ID "c0" followed by the token.
        request.setPathInfo("/c0/" + token);
        StateHolderController read = manager.newState();
        manager.getInputMediator().read(request, read);
        // Both values written above must come back from the URL.
        assertEquals(page, selections.getSelectionAccessor(read).getSelection());
        assertEquals("Home", screens.getScreenTemplateAccessor(read).getScreenTemplate());

        // a smart copy that selects another screen: in a URL, the base state and the change as a
        // delta, behind the delta codec's ID (dl2) and its subcodec's (d1); read back with the change
        StateHolderController copy = state.newState(Constants.SMART_COPY);
        screen = screens.getScreenTemplateAccessorController(copy);
        screen.setScreenTemplate("Login");
        screen.dispose();
        DeltaOutputMediator output = (DeltaOutputMediator) manager.getOutputMediator();
        // The delta is written for the copy, in which only the screen template differs from the
        // base state.
        String delta = output.writeDelta(copy, new StringWriter()).toString();
        // The delta starts with its subcodec's ID "d1", then one URL-safe segment, with an
        // optional trailing slash.
        assertTrue(delta, delta.matches("d1/[A-Za-z0-9_!*.~-]+/?"));
        // The base state comes first behind c0, then "dl2" and the delta.
        request.setPathInfo("/c0/" + token + "/dl2/" + delta);
        read = manager.newState();
        manager.getInputMediator().read(request, read);
        assertEquals(page, selections.getSelectionAccessor(read).getSelection());
        // The selection comes from the base and the screen template from the delta: "Login", not
        // "Home".
        assertEquals("Login", screens.getScreenTemplateAccessor(read).getScreenTemplate());
    }

    /**
     * A resource URL's state is a copy filtered by the resource's cache level: at portlet level the
     * requesting portlet keeps its state and the others lose theirs; at full level no portlet state
     * stays; the selection stays at both.
     */
    @Test
    public void aResourceUrlStateKeepsWhatItsCacheLevelAllows() throws Exception {
        // The selection and EDIT mode for both windows are set on the base state before the
        // filtered copies are made.
        StateHolderController state = manager.newState();
        Identification ids = IdentificationMgr.getIdentification();
        ObjectID page = ids.createTransientObjectID(ResourceType.CONTENT_NODE);
        ObjectID mine = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        ObjectID other = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        SelectionAccessorFactory selections = manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = selections.getSelectionAccessorController(state);
        selection.setSelection(page);
        selection.dispose();
        PortletAccessorFactory portlets = manager.getAccessorFactory(PortletAccessorFactory.class);
        // Both windows get EDIT, so a window that reads VIEW in a copy has lost its state.
        for (ObjectID window : new ObjectID[] {mine, other}) {
            PortletAccessorController portlet = portlets.getPortletAccessorController(window, state);
            portlet.setPortletMode(PortletMode.EDIT);
            portlet.dispose();
        }
        // The clone provider is reached through the implementation class.
        ResourceURLCloneProvider clones = ((StateManagerImpl) manager).getResourceURLCloneProvider();

        // At portlet level, with mine as the requesting window, only mine keeps EDIT; other falls
        // back to VIEW.
        StateHolderController copy = state.newState(clones.getResourceURLClone("cacheLevelPortlet", mine, null));
        assertEquals(page, selections.getSelectionAccessor(copy).getSelection());
        assertEquals(PortletMode.EDIT, portlets.getPortletAccessor(mine, copy).getPortletMode());
        assertEquals(PortletMode.VIEW, portlets.getPortletAccessor(other, copy).getPortletMode());

        // At full level, mine loses its EDIT mode as well, while the selection still stays.
        copy = state.newState(clones.getResourceURLClone("cacheLevelFull", mine, null));
        assertEquals(page, selections.getSelectionAccessor(copy).getSelection());
        assertEquals(PortletMode.VIEW, portlets.getPortletAccessor(mine, copy).getPortletMode());
    }

    /** At full cache level a resource URL's state keeps no other portlet's target. */
    @Test
    public void aFullLevelResourceUrlStateDropsAnotherPortletsTarget() throws Exception {
        StateHolderController state = manager.newState();
        Identification ids = IdentificationMgr.getIdentification();
        ObjectID mine = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        ObjectID other = ids.createTransientObjectID(ResourceType.NAVIGATION_NODE);
        PortletTargetAccessorFactory targets = manager.getAccessorFactory(PortletTargetAccessorFactory.class);
        PortletTargetAccessorController target = targets.getPortletTargetAccessorController(state);
        // The base state's action target is another window, not the one requesting the resource.
        target.setActionTarget(other);
        target.dispose();
        ResourceURLCloneProvider clones = ((StateManagerImpl) manager).getResourceURLCloneProvider();
        StateHolderController copy = state.newState(clones.getResourceURLClone("cacheLevelFull", mine, null));
        // The copy has no target accessor at all, not just an empty target.
        assertNull(targets.getPortletTargetAccessor(copy));
    }

    /**
     * A key-manager codec (made by the codec mapper as the state manager makes its codecs) writes a
     * portlet's render parameters longer than its threshold as a key that the session's key manager
     * maps to them, and reads them back through the same key manager.
     */
    @Test
    public void longRenderParametersTravelAsAKeyOfTheSessionsKeyManager() throws Exception {
        StateManagerImpl impl = (StateManagerImpl) manager;
        Map<String, Object> attributes = new HashMap<String, Object>();
        Request request = new Request(null, null);
        // The session proxy answers getId with "s1" and keeps attributes in the local map through
        // getAttribute and setAttribute. Every other method answers null.
        request.setSession((HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(), new Class<?>[] {HttpSession.class},
            (proxy, m, a) -> m.getName().equals("getId") ? "s1" : m.getName().equals("getAttribute") ? attributes.get(a[0])
                : m.getName().equals("setAttribute") ? attributes.put((String) a[0], a[1]) : null));
        StateHolderController state = manager.newState();
        SelectionAccessorController selection = manager.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(state);
        selection.setSelection(IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE));
        selection.dispose();
        // The state is stored on the request before the key manager is fetched for it.
        request.setAttribute(com.ibm.wps.state.accessors.state.Constants.STATE_CONTROLLER_ATTRIBUTE, state);
        KeyManager keys = impl.getKeyManagerFactory().getKeyManager(request);

        // The mapper is built from the running manager's name mapper factory, pool factory and ID
        // mapper, with a "/" tokenizer.
        DefaultCodecMapper codecs = new DefaultCodecMapper(impl.getNameMapperFactory(), new StringTokenizer("/"), impl.getPoolFactory(), impl.getIDMapper());
        Properties settings = new Properties();
        // c5 is configured as the CXML codec and k5 as the key-manager codec. k5.privateParamCodec
        // names c5.
        settings.put(CodecFactory.class.getName() + ".c5", CXMLCodecFactory.class.getName());
        settings.put(CodecFactory.class.getName() + ".k5", KCXMLCodecFactory.class.getName());
        settings.put("k5.privateParamCodec", "c5");
        codecs.init(settings);
        Factory codec = codecs.getFactory(codecs.getMapper().get("k5"));

        // The portlet's ID is its string form from the manager's ID mapper, as written into the
        // portlet element's id.
        String portlet = impl.getIDMapper().get(IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.NAVIGATION_NODE));
        // 300 lowercase letters from a Random seeded with 7, so the same value is produced on
        // every run.
        char[] value = new char[300];
        Random random = new Random(7);
        for (int i = 0; i < value.length; i++)
            value[i] = (char) ('a' + random.nextInt(26));
        StringWriter url = new StringWriter();
        ResettableWriter out = codec.newWriter();
        XMLWriter xml = codec.newXMLWriter();
        ((KeyManagerConsumer) xml).setKeyManager(keys);
        xml.setWriter(out);
        out.reset(url);
        xml.startDocument();
        // The elements are opened in this nesting order; portlet gets the window's id and param
        // gets name "text".
        String[] path = {"root", "state", "portlet", "parameters", "param", "value"};
        for (String element : path) {
            AttributesImpl atts = new AttributesImpl();
            if (element.equals("portlet"))
                atts.addAttribute("", "id", "id", "CDATA", portlet);
            if (element.equals("param"))
                atts.addAttribute("", "name", "name", "CDATA", "text");
            xml.startElement("", element, element, atts);
        }
        xml.characters(value, 0, value.length);
        // Elements are closed in reverse order of opening.
        for (int i = path.length - 1; i >= 0; i--)
            xml.endElement("", path[i], path[i]);
        xml.endDocument();
        String token = url.toString();
        // The 300-character value can't be in a token under 100 characters, so it must travel as a
        // key.
        assertTrue(token, token.length() < 100);

        StringBuilder read = new StringBuilder();
        XMLReader parser = codec.newXMLReader();
        ((KeyManagerConsumer) parser).setKeyManager(keys);
        parser.setContentHandler(new DefaultHandler() {
            public void characters(char[] ch, int start, int length) {
                read.append(ch, start, length);
            }
        });
        ResettableReader in = codec.newReader();
        in.reset(new StringReader(token));
        parser.parse(new InputSource(in));
        // The parser must produce all 300 characters again through the key manager.
        assertEquals(new String(value), read.toString());
    }

    /** A smart copy that clears a node's attributes no longer shows those of the state it copies. */
    @Test
    public void aSmartCopyClearsTheAttributesItTookFromItsBase() throws Exception {
        StateHolderController state = manager.newState();
        SelectionAccessorFactory selections = manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = selections.getSelectionAccessorController(state);
        selection.setSelection(IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE));
        selection.dispose();
        // The copy is made after the selection is set, so its selection node carries the base's
        // attributes.
        StateHolderController copy = state.newState(Constants.SMART_COPY);
        DocumentController doc = copy.getModelController();
        Node node = doc.getRoot();
        // Walks down root, state and selection by node name among each level's children. If a name
        // is missing, node stays where it was and the next assertion fails.
        for (String name : new String[] {"root", "state", "selection"})
            for (Object child : doc.getChildren(node))
                if (name.equals(((Node) child).getNodeName()))
                    node = (Node) child;
        assertEquals("selection", node.getNodeName());
        // The node returned by clearAttributes is used from here on.
        node = doc.clearAttributes(node);
        assertNull(doc.getAttributes(node));
        // With the attributes cleared, the copy's selection reads null even though the base still
        // has one.
        assertNull(selections.getSelectionAccessor(copy).getSelection());
    }
}
