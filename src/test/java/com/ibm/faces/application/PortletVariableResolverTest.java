/*
 * Builds a portlet faces context from interface proxies, with a render request that carries one
 * parameter, one user info entry and one preference. It then checks which variable names the
 * portlet variable resolver answers itself and which it hands to the parent resolver it wraps.
 * portletObject makes every portlet API object here from a map of answers, and NoRenderKits is
 * registered with the factory finder before the context is created.
 */
package com.ibm.faces.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.Test;

import com.ibm.faces.context.PortletExternalContextImpl;
import com.ibm.faces.context.PortletFacesContextImpl;
import com.sun.faces.lifecycle.LifecycleImpl;

public class PortletVariableResolverTest {

    /** A portlet API object answering each method by name (first argument as key for maps). */
    static Object portletObject(Class type, final Map answers) {
        // A map answer is looked up by the first argument, so it suits only methods that take a
        // key, because a method with no arguments gets null args. With no answer, a two-argument
        // getValue returns its default and every other method returns null, which a proxy cannot
        // return for a primitive result.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
            Object answer = answers.get(method.getName());
            if (answer instanceof Map) {
                return ((Map) answer).get(args[0]);
            }
            return answer != null ? answer : args != null && args.length == 2 && method.getName().equals("getValue") ? args[1] : null;
        });
    }

    /** The faces context looks a render kit factory up; no view is rendered here. */
    public static class NoRenderKits extends RenderKitFactory {
        public void addRenderKit(String id, RenderKit kit) {
        }

        public RenderKit getRenderKit(FacesContext context, String id) {
            return null;
        }

        public Iterator getRenderKitIds() {
            return Collections.emptyIterator();
        }
    }

    @Test
    public void resolvesThePortletVariablesAndHandsOnTheRest() {
        Map attributes = new HashMap();
        // USER_INFO maps to a map, so getAttribute(USER_INFO) on the request proxy returns the
        // user info through the map lookup.
        attributes.put(PortletRequest.USER_INFO, Collections.singletonMap("user.name.given", "Ann"));
        Map answers = new HashMap();
        answers.put("getAttribute", attributes);
        answers.put("getParameter", Collections.singletonMap("page", "2"));
        answers.put("getPreferences", portletObject(PortletPreferences.class,
            Collections.singletonMap("getValue", Collections.singletonMap("color", "blue"))));
        answers.put("getPortletSession", portletObject(PortletSession.class, new HashMap()));
        PortletRequest request = (PortletRequest) portletObject(RenderRequest.class, answers);
        PortletConfig config = (PortletConfig) portletObject(PortletConfig.class, Collections.singletonMap(
            "getPortletContext", portletObject(PortletContext.class, new HashMap())));
        // The factory is registered before the faces context is built, because the context looks
        // it up.
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, NoRenderKits.class.getName());
        FacesContext context = new PortletFacesContextImpl(new PortletExternalContextImpl(config, request,
            (RenderResponse) portletObject(RenderResponse.class, new HashMap())), new LifecycleImpl());

        PortletVariableResolver resolver = new PortletVariableResolver(new VariableResolver() {
            public Object resolveVariable(FacesContext facesContext, String name) {
                return "parent " + name;
            }
        });
        assertEquals("blue", ((Map) resolver.resolveVariable(context, "portletPreferences")).get("color"));
        assertNull(((Map) resolver.resolveVariable(context, "portletPreferences")).get("size"));
        assertEquals("2", ((Map) resolver.resolveVariable(context, "portletRenderParam")).get("page"));
        assertEquals("Ann", ((Map) resolver.resolveVariable(context, "portletUserInfo")).get("user.name.given"));
        // A name that starts with portlet but that the resolver does not know still goes to the
        // parent, which answers with "parent " and the name.
        assertEquals("parent portletFoo", resolver.resolveVariable(context, "portletFoo"));
        assertEquals("parent bean", resolver.resolveVariable(context, "bean"));
    }
}
