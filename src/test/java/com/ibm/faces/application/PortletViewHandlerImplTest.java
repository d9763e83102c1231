/*
 * Wraps a minimal view handler in the portlet view handler and compares the views that each gives
 * for /greeting.jsp. The wrapped handler builds every view from its own calculateLocale and
 * calculateRenderKitId, and its restoreView then sets English. A German locale on the restored
 * view therefore shows that the wrapper put the request's locale back. A portlet faces context
 * with a bare EL context is built before the handler is used; no variable keeps it, and the
 * handler calls pass a null context.
 */
package com.ibm.faces.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.faces.component.portlet.UIPortletViewRoot;
import com.ibm.faces.context.PortletExternalContextImpl;
import com.ibm.faces.context.PortletFacesContextImpl;
import com.sun.faces.lifecycle.LifecycleImpl;

import java.util.Collections;
import java.util.HashMap;

import java.util.Locale;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.FunctionMapper;
import javax.el.VariableMapper;
import javax.faces.FactoryFinder;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.Test;

/**
 * The portlet view handler wraps the faces application's view handler: a view it creates is a
 * portlet view root with the view ID, locale and render kit of the view the wrapped handler made;
 * a restored view is the wrapped handler's, with the locale of the current request.
 */
public class PortletViewHandlerImplTest {

    /** the wrapped view handler: plain view roots; the request's locale is German */
    static class FacesViewHandler extends ViewHandler {
        /**
         * Returned by calculateLocale; German differs from the English that restoreView sets, so
         * the two sources of a locale can be told apart.
         */
        Locale locale = Locale.GERMAN;

        public UIViewRoot createView(FacesContext context, String viewId) {
            UIViewRoot root = new UIViewRoot();
            root.setViewId(viewId);
            root.setLocale(calculateLocale(context));
            root.setRenderKitId(calculateRenderKitId(context));
            return root;
        }

        public UIViewRoot restoreView(FacesContext context, String viewId) {
            UIViewRoot root = createView(context, viewId);
            root.setLocale(Locale.ENGLISH);
            return root;
        }

        public Locale calculateLocale(FacesContext context) {
            return locale;
        }

        public String calculateRenderKitId(FacesContext context) {
            return "HTML_BASIC";
        }

        /**
         * The URL, state and render methods answer nothing, because the test only creates and
         * restores views.
         */
        public String getActionURL(FacesContext context, String viewId) {
            return null;
        }

        public String getResourceURL(FacesContext context, String path) {
            return null;
        }

        public void renderView(FacesContext context, UIViewRoot viewToRender) {
        }

        public void writeState(FacesContext context) {
        }
    }

    @Test
    public void createsPortletViewRootsAndRestoresWithTheRequestsLocale() {
        // a portlet's faces context (view roots keep their locale in its EL context)
        PortletConfig config = (PortletConfig) PortletVariableResolverTest.portletObject(PortletConfig.class, Collections.singletonMap(
            "getPortletContext", PortletVariableResolverTest.portletObject(PortletContext.class, new HashMap())));
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, PortletVariableResolverTest.NoRenderKits.class.getName());
        // An EL context with no resolver and no mappers, there only to be returned by the faces
        // context below.
        final ELContext el = new ELContext() {
            public ELResolver getELResolver() {
                return null;
            }

            public FunctionMapper getFunctionMapper() {
                return null;
            }

            public VariableMapper getVariableMapper() {
                return null;
            }
        };
        // This instance is not stored. It is built over the proxy config and an empty render
        // request and response, and its getELContext returns the context above.
        new PortletFacesContextImpl(new PortletExternalContextImpl(config,
            (PortletRequest) PortletVariableResolverTest.portletObject(RenderRequest.class, new HashMap()),
            (RenderResponse) PortletVariableResolverTest.portletObject(RenderResponse.class, new HashMap())), new LifecycleImpl()) {
            public ELContext getELContext() {
                return el;
            }
        };
        ViewHandler handler = new PortletViewHandlerImpl(new FacesViewHandler());
        UIViewRoot view = handler.createView(null, "/greeting.jsp");
        assertTrue(view instanceof UIPortletViewRoot);
        assertEquals("/greeting.jsp", view.getViewId());
        // German and HTML_BASIC come from the wrapped handler's calculate methods and are carried
        // over onto the new portlet view root.
        assertEquals(Locale.GERMAN, view.getLocale());
        assertEquals("HTML_BASIC", view.getRenderKitId());

        view = handler.restoreView(null, "/greeting.jsp");
        assertFalse(view instanceof UIPortletViewRoot);
        assertEquals(Locale.GERMAN, view.getLocale());
    }
}
