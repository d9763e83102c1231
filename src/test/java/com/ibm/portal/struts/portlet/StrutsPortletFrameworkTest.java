/*
 * Runs the Struts portlet framework's view commands, its edit-mode welcome action and its
 * render-parameter command factory without a portal, answering every portlet and servlet API call
 * from plain maps through the fake helper. setUp builds one request map holding the action
 * servlet, the module config, the portlet mode and the content types. Each test wraps that map as
 * the request type it needs, so an entry a test adds is seen through every proxy made from it. The
 * error and XML commands come from ViewCommandFactory and write to a response whose writer fills a
 * StringWriter. The last two tests move a command through render parameters, then feed in a saved
 * map holding a File, which the factory refuses with an InvalidClassException.
 */
package com.ibm.portal.struts.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InvalidClassException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Before;
import org.junit.Test;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.command.StrutsViewJspCommand;
import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.editmode.Constants;
import com.ibm.portal.struts.example.editmode.actions.WelcomeAction;
import com.ibm.portal.struts.plugins.DefaultErrorResponseFormatter;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.wps.standard.struts.command.RenderParamsCommandManagerFactory;
import com.ibm.wps.standard.struts.command.ViewCommandInfo;
import com.ibm.wps.standard.struts.portlet.PortletApiUtilsImpl;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.common.ModuleContext;

public class StrutsPortletFrameworkTest {

    /**
     * An object of the given APIs answering from one map: a value stored under the method's name
     * (a Function gets the arguments), set/remove calls with a key, the map's keys as names, else
     * the value stored under the first argument.
     */
    static Object fake(final Map values, Class... types) {
        // The checks run in a fixed order: an entry under the method's name wins over the set,
        // remove, Names and first-argument rules, so a test can override any single call.
        return Proxy.newProxyInstance(StrutsPortletFrameworkTest.class.getClassLoader(), types, (proxy, method, args) -> {
            String name = method.getName();
            if (values.containsKey(name)) {
                Object value = values.get(name);
                // A Function gets the raw argument array, which is null for a method with no
                // arguments.
                return value instanceof Function ? ((Function) value).apply(args) : value;
            }
            // The map's previous value is returned, and the proxy ignores it for void setters such
            // as setAttribute and setRenderParameter.
            if (name.startsWith("set") && args != null && args.length == 2) return values.put(args[0], args[1]);
            if (name.startsWith("remove") && args != null && args.length == 1) return values.remove(args[0]);
            // Every ...Names call lists the same key set, which also holds method-name keys such
            // as getPortletMode.
            if (name.endsWith("Names")) return Collections.enumeration(values.keySet());
            // getAttribute(k), getParameter(k) and other one-key lookups all read the same map, so
            // a key stored by a setter is read back by its getter.
            if (args != null && args.length > 0) return values.get(args[0]);
            // A null return from a primitive boolean method would fail on unboxing, so false is
            // given instead.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /**
     * Rebuilt by setUp before each test, so entries a test adds never reach the next one.
     */
    private Map request;
    private ServletContext servletContext;
    private PortletContext portletContext;

    @Before
    public void setUp() {
        ModuleConfigImpl moduleConfig = new ModuleConfigImpl("");
        Map context = new HashMap();
        // Under Globals.MODULE_KEY, a getAttribute call on the servlet context reaches the module
        // config through the first-argument rule.
        context.put(Globals.MODULE_KEY, moduleConfig);
        servletContext = (ServletContext) fake(context, ServletContext.class);
        portletContext = (PortletContext) fake(new HashMap(), PortletContext.class);
        Map config = new HashMap();
        // Answered by method name, so getPortletContext hands the servlet the same portlet context
        // that the tests use.
        config.put("getPortletContext", portletContext);
        StrutsInfo strutsInfo = new StrutsInfo(servletContext, "/struts");
        strutsInfo.setStrutsServletMapping("*.do");
        WpActionServlet servlet = new WpActionServlet(servletContext, null,
            (PortletConfig) fake(config, PortletConfig.class), strutsInfo);
        request = new HashMap();
        // The action servlet and the module config are request attributes, read through
        // getAttribute on any request proxy made from this map.
        request.put(Globals.ACTION_SERVLET_KEY, servlet);
        request.put(Globals.MODULE_KEY, moduleConfig);
        request.put("getPortletMode", PortletMode.VIEW);
        request.put("getResponseContentType", "text/html");
        // A Function, so each call gets a new Enumeration; one stored Enumeration would be used up
        // after its first read.
        request.put("getResponseContentTypes", (Function<Object[], Object>) a -> Collections.enumeration(Collections.singleton("text/html")));
    }

    private PortletRequest request(Class type) {
        // Also implementing HttpServletRequest lets code cast the portlet request to a servlet
        // request, with both views reading this one map.
        return (PortletRequest) fake(request, type, HttpServletRequest.class);
    }

    @Test
    public void errorViewCommandRendersTheErrorThroughTheModulesFormatter() throws Exception {
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        // The formatter is stored in the module context under this key before the command is made
        // and run.
        moduleContext.storeObject("spf_ErrorResponseFormatter", new DefaultErrorResponseFormatter());
        ViewCommandExecutionContext context = new ViewCommandExecutionContext(portletContext, moduleContext, servletContext);
        RenderRequest render = (RenderRequest) request(RenderRequest.class);
        // The factory is given an ErrorResponseInfo rather than a page path.
        IViewCommand command = new ViewCommandFactory().createCommand(new ErrorResponseInfo(404, "not found"), render, context);

        StringWriter out = new StringWriter();
        Map response = new HashMap();
        // PrintWriter over a Writer adds no buffer, so the output is already in out when the
        // assertion reads it.
        response.put("getWriter", new PrintWriter(out));
        command.execute(render, (RenderResponse) fake(response, RenderResponse.class), context);
        assertTrue(out.toString(), out.toString().contains("404 not found"));
    }

    @Test
    public void xmlViewCommandTransformsThePageWithTheMappingsStylesheet() throws Exception {
        java.io.File xml = java.io.File.createTempFile("page", ".xml");
        java.io.File xsl = java.io.File.createTempFile("page", ".xsl");
        java.nio.file.Files.write(xml.toPath(), "<page><title>Kayaks</title></page>".getBytes("UTF-8"));
        java.nio.file.Files.write(xsl.toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:output method='html'/><xsl:template match='/page'><h1><xsl:value-of select='title'/></h1></xsl:template>"
            + "</xsl:stylesheet>").getBytes("UTF-8"));
        // Read back through getAttribute on the render request by the first-argument rule.
        request.put("wps_struts_stylesheet_uri", xsl.toURI().toString());
        ViewCommandExecutionContext context = new ViewCommandExecutionContext(portletContext,
            new ModuleContext(servletContext, ""), servletContext);
        RenderRequest render = (RenderRequest) request(RenderRequest.class);
        // The page's file URI serves as the command's info, and the stylesheet is the one named in
        // the request.
        IViewCommand command = new ViewCommandFactory().createCommand(xml.toURI().toString(), render, context);

        StringWriter out = new StringWriter();
        Map response = new HashMap();
        response.put("getWriter", new PrintWriter(out));
        command.execute(render, (RenderResponse) fake(response, RenderResponse.class), context);
        // The template matches /page and writes its title inside h1, giving <h1>Kayaks</h1>; trim
        // drops the whitespace the html output method may add.
        assertEquals("<h1>Kayaks</h1>", out.toString().trim());
        xml.delete();
        xsl.delete();
    }

    @Test
    public void editModeWelcomeActionForwardsOnTheStoredUserName() throws Exception {
        PortletApiUtils.setUtilsInstance(new PortletApiUtilsImpl());
        final Map preferences = new HashMap();
        Map prefs = new HashMap();
        prefs.put("getValue", (Function<Object[], Object>) a -> preferences.containsKey(a[0]) ? preferences.get(a[0]) : a[1]);
        request.put("getPreferences", fake(prefs, PortletPreferences.class));
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("configured", "/configured.jsp", false));
        mapping.addForwardConfig(new ActionForward("notConfigured", "/notConfigured.jsp", false));
        // The same map-backed request, seen as the servlet request the action takes.
        HttpServletRequest servletRequest = (HttpServletRequest) request(RenderRequest.class);

        // With no stored user name the action picks the notConfigured forward.
        assertEquals("/notConfigured.jsp", new WelcomeAction().execute(mapping, null, servletRequest, null).getPath());
        // The getValue Function reads preferences on each call, so an entry added after the proxy
        // was made is still seen.
        preferences.put(Constants.USERNAME, "wpsadmin");
        assertEquals("/configured.jsp", new WelcomeAction().execute(mapping, null, servletRequest, null).getPath());
    }

    @Test
    public void renderParamsFactoryCarriesTheCommandFromActionToRender() throws Exception {
        RenderParamsCommandManagerFactory factory = new RenderParamsCommandManagerFactory();
        PortletRequest action = request(ActionRequest.class);
        IViewCommand command = new StrutsViewJspCommand("/welcome.jsp", action);
        Map renderParameters = new HashMap();
        // setRenderParameter(name, value) takes the set rule, so the command's render parameters
        // end up in renderParameters.
        factory.setCommand(action, (ActionResponse) fake(renderParameters, ActionResponse.class), command);

        // A copy of the saved parameters, read by getParameter through the first-argument rule and
        // listed by getParameterNames.
        Map render = new HashMap(renderParameters);
        render.put("getPortletMode", PortletMode.VIEW);
        // Attributes always answer null, so the command can come back only from the parameters.
        render.put("getAttribute", (Function<Object[], Object>) a -> null);
        IViewCommand restored = factory.getCommand((PortletRequest) fake(render, RenderRequest.class), null);
        assertTrue(restored instanceof StrutsViewJspCommand);
        // The command is rebuilt from the parameters, so the restored object is a new instance.
        assertNotSame(command, restored);
        // This request is a copy of the shared map, which holds no saved command parameters, so
        // the factory returns null.
        assertNull(factory.getCommand((PortletRequest) fake(new HashMap(request), RenderRequest.class), null, "edit"));
    }

    @Test
    public void renderParametersReadOnlyTheClassesOfViewCommands() throws Exception {
        // a render parameter whose map holds an object of a class that no view command saves
        Map saved = new HashMap();
        saved.put("file", new File("welcome.jsp"));
        // The map is serialized to the string that a render parameter would carry.
        String value = WpsStrutsUtil.getObjectAsString((java.io.Serializable) saved);
        Map render = new HashMap();
        // Every getParameter call, whatever its name, returns that string.
        render.put("getParameter", (Function<Object[], Object>) a -> value);
        render.put("getAttribute", (Function<Object[], Object>) a -> null);
        PortletRequest request = (PortletRequest) fake(render, RenderRequest.class);
        // the info takes a value it can't read as a URI
        assertNull(new ViewCommandInfo("command", request).getAttributes());
        try {
            // Reading the saved map back fails because it holds a File, and the factory wraps that
            // failure in a PortletException.
            new RenderParamsCommandManagerFactory().getCommand(request, null, "");
            fail();
        } catch (PortletException e) {
            // On failure the message shows the actual cause.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof InvalidClassException);
        }
    }
}
