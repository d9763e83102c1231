/*
 * Builds a navigation tree out of reflective proxies and checks how
 * PortalFriendlySelectionServiceImpl turns friendly names into URL prefixes, path matches and
 * friendly URLs. node registers each node in byId and parents. The locator and navigation model
 * proxies look ids and parents up in those maps when the service walks the tree. service wires
 * request, navigation and portal state proxies into the implementation. Its selection accessor
 * appends each setSelection argument to selected, so tests can see which object ID a URL selected.
 */
package com.ibm.wps.resolver.friendly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalMetaDataKeys;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.resolver.friendly.FriendlyURLEx;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Friendly paths of a navigation tree: root (no name) / home ("home") / news ("/news/") / item (no name).
 */
public class PortalFriendlySelectionServiceImplTest {

    /**
     * Identity maps are needed because hashCode and equals on these proxies go to handlers that
     * return null, and a null int result throws NullPointerException.
     */
    private final Map<Object, NavigationNode> byId = new IdentityHashMap<Object, NavigationNode>();
    private final Map<NavigationNode, NavigationNode> parents = new IdentityHashMap<NavigationNode, NavigationNode>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler, Class<?>... more) {
        // The first interface is the main type, followed by any extra interfaces in order.
        final Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), types, handler);
    }

    private NavigationNode node(NavigationNode parent, final String friendlyName) {
        // The ID has no behaviour; only its identity is used as a key.
        final ObjectID id = proxy(ObjectID.class, (p, m, a) -> null);
        // Only the FRIENDLY_NAME key yields the node's name; any other key yields null.
        final MetaData metaData = proxy(MetaData.class,
            (p, m, a) -> PortalMetaDataKeys.FRIENDLY_NAME.equals(a[0]) ? friendlyName : null);
        // The node also implements MetaDataProvider, so its metadata can be reached through that
        // interface; getObjectID and getMetaData are the only calls answered.
        final NavigationNode node = proxy(NavigationNode.class,
            (p, m, a) -> m.getName().equals("getObjectID") ? id : m.getName().equals("getMetaData") ? metaData : null,
            MetaDataProvider.class);
        byId.put(id, node);
        parents.put(node, parent);
        return node;
    }

    private FriendlySelectionService service() {
        // Any locator call returns the node registered for its first argument, or null for an
        // unknown ID.
        final Locator<NavigationNode> locator = proxy(Locator.class, (p, m, a) -> byId.get(a[0]));
        final NavigationModel<?> model = proxy(NavigationModel.class,
            (p, m, a) -> m.getName().equals("getLocator") ? locator : parents.get(a[0]));
        // Each of these proxies answers every call with the next object down the chain.
        final NavigationModelProvider provider = proxy(NavigationModelProvider.class, (p, m, a) -> model);
        final NavigationModelHome home = proxy(NavigationModelHome.class, (p, m, a) -> provider);
        final HttpServletRequest request = proxy(HttpServletRequest.class,
            (p, m, a) -> m.getName().equals("getContextPath") ? "/wps" : "/portal");
        final SelectionAccessorController selection = proxy(SelectionAccessorController.class,
            (p, m, a) -> m.getName().equals("setSelection") ? selected.add(a[0]) : null);
        final SelectionAccessorFactory selections = proxy(SelectionAccessorFactory.class, (p, m, a) -> selection);
        final EngineURL url = proxy(EngineURL.class, (p, m, a) -> null);
        final URLFactory urls = proxy(URLFactory.class, (p, m, a) -> url);
        final PortalStateManagerService state = proxy(PortalStateManagerService.class,
            (p, m, a) -> m.getName().equals("getURLFactory") ? urls : selections);
        final PortalStateManagerServiceHome stateHome = proxy(PortalStateManagerServiceHome.class, (p, m, a) -> state);
        return new PortalFriendlySelectionServiceImpl(request, null, home, stateHome);
    }

    /**
     * Although declared after service, this field is set when the test instance is built, before
     * any lambda reads it.
     */
    private final List<Object> selected = new ArrayList<Object>();

    private static String write(FriendlySelectionService service, NavigationNode node) throws Exception {
        final StringWriter out = new StringWriter();
        service.write(out, node);
        return out.toString();
    }

    @Test
    public void aFriendlyPathSelectsItsNodeAndIsWrittenAsTheURLPrefix() throws Exception {
        final NavigationNode root = node(null, null);
        final NavigationNode home = node(root, "home");
        final NavigationNode news = node(home, "/news/");
        final NavigationNode item = node(news, null);
        final FriendlySelectionService service = service();

        // The "/news/" name carries its own slashes, yet the path joins to "home/news/" with no
        // doubled slashes.
        assertEquals("/wps/portal/home/news/", write(service, news));
        // item has no friendly name, so the path of its nearest named ancestor is written.
        assertEquals("/wps/portal/home/news/", write(service, item));
        // root has no name, so only the prefix is written.
        assertEquals("/wps/portal/", write(service, root));

        assertTrue(service.pathEquals("home/news", news.getObjectID()));
        // Leading and trailing slashes do not matter, and a nameless node matches its ancestor's
        // path.
        assertTrue(service.pathEquals("/home/news/", item.getObjectID()));
        // A path that is only a prefix of the node's path does not match.
        assertFalse(service.pathEquals("home", news.getObjectID()));
        assertTrue(service.pathEquals("home", home.getObjectID()));
        // A null path matches the nameless root.
        assertTrue(service.pathEquals(null, root.getObjectID()));
        // An ID that was never registered is unknown to the locator, so no path matches it.
        assertFalse(service.pathEquals("home", proxy(ObjectID.class, (p, m, a) -> null)));
        service.dispose();
    }

    @Test
    public void aFriendlyURLSelectsItsNodeInTheEngineURLsStateAndIsFriendlyOnlyWithAFriendlyPath() throws Exception {
        final NavigationNode root = node(null, null);
        final NavigationNode home = node(root, "home");
        final FriendlySelectionService service = service();

        final FriendlyURLEx url = (FriendlyURLEx) service.getURLFactory().newURL(Constants.EMPTY_COPY);
        // The flag is a Boolean, and it is null before any selection is set.
        assertNull(url.isFriendlyURL());
        url.setSelection(home.getObjectID());
        // The selection is passed on to the selection accessor controller.
        assertSame(home.getObjectID(), selected.get(0));
        // A node with a friendly path makes the URL friendly.
        assertTrue(url.isFriendlyURL());
        url.setSelection(root.getObjectID());
        // root has no friendly path, so the flag turns false.
        assertFalse(url.isFriendlyURL());
    }
}
