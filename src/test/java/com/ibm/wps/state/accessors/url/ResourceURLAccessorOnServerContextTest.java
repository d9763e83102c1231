/*
 * Builds a resource URL accessor from an absolute resource URL context factory, a stub resource
 * service and a theme list provider, then resets it to a stub server context. The stub service
 * joins the decoration's resource root and the resource name, so each expected URL shows which
 * decoration was used. Each expected URL also shows what the accessor puts in front: scheme, host,
 * HTTP port and context path. The last call passes no decoration, so its root comes from the theme
 * that the provider chain returns.
 */
package com.ibm.wps.state.accessors.url;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.url.PortalIcons;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.resourceurl.URLtoResource;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.ccpp.Profile;

import org.junit.Test;

/**
 * A resource URL accessor on a server context resolves a resource in the decoration it is asked
 * for (else in the default theme it was reset with) and writes the URL absolute, on the server
 * context, without encoding it.
 */
public class ResourceURLAccessorOnServerContextTest {

    /**
     * Builds a proxy of the given interface whose every method answers by its name, read from
     * alternating name and answer strings. Names not listed answer null. For example,
     * ("getHostName", "portal.example") makes getHostName return "portal.example". An odd count of
     * strings fails at namesAndAnswers[i + 1].
     */
    private static <T> T answering(Class<T> type, String... namesAndAnswers) {
        final Map<String, Object> answers = new HashMap<String, Object>();
        for (int i = 0; i < namesAndAnswers.length; i += 2) {
            answers.put(namesAndAnswers[i], namesAndAnswers[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> answers.get(method.getName())));
    }

    /** Finds each resource below the decoration's resource root; a state prefixes the name. */
    private static final ResourceURLService SERVICE = new ResourceURLService() {
        public DisposableURL getResourceURL(String name, PortalResources.Type type, Profile profile, Locale locale,
                Decoration decoration, String acceptHeader, ResettableWriter writer, UrlContext urlContext)
                throws ModelException {
            // For example, root "skins/html/Shadow" and name "frame.css" give
            // "skins/html/Shadow/frame.css".
            return new URLtoResource(decoration.getResourceRoot() + "/" + name, writer, urlContext);
        }

        public DisposableURL getResourceURL(String name, PortalResources.Type type, PortalResources.State state,
                Profile profile, Locale locale, Decoration decoration, String acceptHeader, ResettableWriter writer,
                UrlContext urlContext) throws ModelException {
            // The state's string form and "_" are put before the name, then the call goes to the
            // stateless overload above. So the tab icon below resolves to the state, then
            // "_tab.gif", under the skin's root.
            return getResourceURL(state + "_" + name, type, profile, locale, decoration, acceptHeader, writer, urlContext);
        }
    };

    @Test
    public void resolvesInTheGivenDecorationOrTheDefaultThemeAndWritesAbsoluteURLs() throws Exception {
        // The theme list proxy returns this theme from any method, and the provider proxy returns
        // that list from any method. So any theme the accessor looks up resolves to root
        // "themes/html/Portal".
        final Theme theme = answering(Theme.class, "getResourceRoot", "themes/html/Portal");
        final ThemeList<?> themes = (ThemeList<?>) Proxy.newProxyInstance(ThemeList.class.getClassLoader(),
            new Class<?>[] { ThemeList.class }, (proxy, method, args) -> theme);
        final ThemeListProvider provider = (ThemeListProvider) Proxy.newProxyInstance(
            ThemeListProvider.class.getClassLoader(), new Class<?>[] { ThemeListProvider.class },
            (proxy, method, args) -> themes);
        // All expected URLs use the HTTP port 10039; the HTTPS port 10041 appears in none of them.
        final ServerContext server = answering(ServerContext.class, "getHostName", "portal.example",
            "getHostPortHTTP", "10039", "getHostPortHTTPS", "10041", "getContextPath", "/wps");

        // The accessor's last constructor argument is null.
        final ResourceURLAccessorOnServerContext accessor = new ResourceURLAccessorOnServerContext(
            new AbsoluteResourceUrlContextFactory(new DefaultObjectPoolFactory()), SERVICE, provider, null);
        // The server context given here is the one whose host, port and context path prefix every
        // URL below.
        accessor.reset(server, Locale.ENGLISH, null, false);

        final Decoration skin = answering(Decoration.class, "getResourceRoot", "skins/html/Shadow");
        assertEquals("http://portal.example:10039/wps/skins/html/Shadow/frame.css", accessor.getResourceURL(
            "frame.css", skin, PortalResources.TYPE_FILES, URLContextConstants.FORCE_ABSOLUTE_URLS).toString());
        // Passing an icon state routes to the stub's state overload, which prefixes the state to
        // the name.
        assertEquals("http://portal.example:10039/wps/skins/html/Shadow/" + PortalIcons.STATE_ENABLED_HOVER + "_tab.gif",
            accessor.getResourceURL("tab.gif", skin, PortalResources.TYPE_ICONS, PortalIcons.STATE_ENABLED_HOVER).toString());
        // Without a decoration, the root comes from the theme that the accessor was reset with.
        assertEquals("http://portal.example:10039/wps/themes/html/Portal/styles.css",
            accessor.getResourceURL("styles.css", PortalResources.TYPE_FILES).toString());
    }
}
