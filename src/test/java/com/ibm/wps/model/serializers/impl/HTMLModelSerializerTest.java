/*
 * Tests the HTML serializers handed out by the serializer factory, against navigation and
 * selection models built from dynamic proxies. A single proxy helper answers calls from a map
 * keyed by method name, with getTitle keyed by its locale argument as well. So each fake node
 * needs only the answers the serializers ask for. One test checks the nested-list layout, the
 * fallback to the nearest locale and the escaping of titles. The other checks how the selection
 * path names each page by its content node's unique name.
 */
package com.ibm.wps.model.serializers.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.model.serializers.HTMLNavigationModelSerializer;
import com.ibm.wps.model.serializers.HTMLNavigationSelectionModelSerializer;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/**
 * The model serializers of the factory write an in-memory navigation tree and its selection path.
 */
public class HTMLModelSerializerTest {

    /**
     * Each proxy call looks its answer up in the map. If there is none, a method whose name starts
     * with has returns FALSE and every other method returns null.
     */
    private static Object proxy(Class<?> type, final Map<String, Object> answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, m, args) -> {
                // getTitle(new Locale("en")) is looked up as "title:en". Any other call, getTitle
                // without arguments included, is looked up by its method name only.
                final String key = args != null && m.getName().equals("getTitle") ? "title:" + args[0] : m.getName();
                return answers.containsKey(key) ? answers.get(key) : m.getName().startsWith("has") ? Boolean.FALSE : null;
            });
    }

    private static ObjectID id(String uniqueName) {
        final Map<String, Object> a = new HashMap<String, Object>();
        a.put("getUniqueName", uniqueName);
        // The serializer writes the object ID through toString, so home appears as "(id:home)".
        a.put("toString", "id:" + uniqueName);
        return (ObjectID) proxy(ObjectID.class, a);
    }

    private static NavigationNode node(String name, ContentNode content, String... localeAndTitle) {
        final Map<String, Object> a = new HashMap<String, Object>();
        a.put("getObjectID", id(name));
        for (int i = 0; i < localeAndTitle.length; i += 2) {
            a.put("title:" + localeAndTitle[i], localeAndTitle[i + 1]);
        }
        a.put("getContentNode", content);
        return (NavigationNode) proxy(NavigationNode.class, a);
    }

    @Test
    public void theNavigationTreeIsWrittenAsNestedListsWithTitlesInTheNearestLocale() throws Exception {
        final NavigationNode home = node("home", null, "en", "Home", "de", "Start");
        final NavigationNode news = node("news", null, "en", "News", "de", "F&E Neues");
        // getRoot returns home, and hasChildren is true only for home. Every other call,
        // getChildren included, returns a new iterator over news alone.
        final NavigationModel model = (NavigationModel) Proxy.newProxyInstance(
            NavigationModel.class.getClassLoader(), new Class<?>[] { NavigationModel.class },
            (p, m, args) -> m.getName().equals("getRoot") ? home
                : m.getName().equals("hasChildren") ? Boolean.valueOf(args[0] == home)
                : Collections.singletonList(news).iterator());

        final HTMLNavigationModelSerializer serializer = (HTMLNavigationModelSerializer)
            ModelSerializerFactoryImpl.getInstance().getModelSerializer(HTMLNavigationModelSerializer.class);
        // No node has an en_US title, so the serializer writes the en titles.
        serializer.setLocale(new Locale("en", "US"));
        final StringWriter out = new StringWriter();
        serializer.write(model, out);
        assertEquals("<ul>\n<li>Home (id:home) \n<ul>\n  <li>News (id:news) \n  </li>\n</ul>\n</li>\n</ul>\n",
            out.toString());

        // de_CH falls back to de; the title is escaped
        serializer.setLocale(new Locale("de", "CH"));
        final StringWriter de = new StringWriter();
        serializer.write(model, de);
        assertEquals("<ul>\n<li>Start (id:home) \n<ul>\n  <li>F&amp;E Neues (id:news) \n  </li>\n</ul>\n</li>\n</ul>\n",
            de.toString());
    }

    @Test
    public void theSelectionPathNamesEachPageByItsUniqueNameOrMarksAMissingPage() throws Exception {
        final Map<String, Object> c = new HashMap<String, Object>();
        // Only this content node has an object ID, and wps.home is the unique name that the
        // selection output shows.
        c.put("getObjectID", id("wps.home"));
        final NavigationNode home = node("n1", (ContentNode) proxy(ContentNode.class, c), "en", "Home");
        // No content node, so the serializer writes "null!" for this page.
        final NavigationNode gone = node("n2", null, "en", "Gone");
        final List<NavigationNode> path = Arrays.asList(home, gone);
        final NavigationSelectionModel selection = (NavigationSelectionModel) Proxy.newProxyInstance(
            NavigationSelectionModel.class.getClassLoader(), new Class<?>[] { NavigationSelectionModel.class },
            (p, m, args) -> path.iterator());

        final StringWriter out = new StringWriter();
        ((HTMLNavigationSelectionModelSerializer) ModelSerializerFactoryImpl.getInstance()
            .getModelSerializer(HTMLNavigationSelectionModelSerializer.class)).write(selection, out);
        // Entries are joined with ", ", and each shows its title and the unique name of its
        // content node.
        assertEquals("Home (-> wps.home), Gone (-> null!)", out.toString());
    }
}
