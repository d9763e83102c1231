/*
 * Initializes ExampleCommandManagerFactoryPlugin against a map-backed servlet context and takes
 * the CommandManagerFactory it registers there. A view command set during an action request must
 * come back in the following render only while the render carries the parameter the action set.
 * Destroying the plugin must remove the factory from the context.
 */
package com.ibm.portal.struts.example.commandmanager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.junit.Test;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.example.commandmanager.plugins.ExampleCommandManagerFactoryPlugin;
import com.ibm.portal.struts.plugins.CommandManagerFactory;
import com.ibm.portal.struts.plugins.PluginServletContext;

public class ExampleCommandManagerFactoryTest {

    /** An object of the given API keeping getX/setX/removeX calls in one map; other calls answer from it by name. */
    static Object backedBy(Class type, final Map values) {
        // getPortletSession is answered by its method name, as calls without arguments are, even
        // when given an argument. A set call counts as a setter only with exactly two arguments.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("set") && args.length == 2) return values.put(args[0], args[1]);
            if (name.startsWith("remove")) return values.remove(args[0]);
            if (args != null && args.length > 0 && !name.equals("getPortletSession")) return values.get(args[0]);
            return values.get(name);
        });
    }

    @Test
    public void pluginRegistersTheFactoryThatKeepsACommandFromActionToRender() throws Exception {
        final ServletContext context = (ServletContext) backedBy(ServletContext.class, new HashMap());
        // The only change to the servlet is returning the map-backed context, so the plugin's
        // registration lands in that map.
        ActionServlet servlet = new ActionServlet() {
            public ServletContext getServletContext() {
                return context;
            }
        };
        ExampleCommandManagerFactoryPlugin plugin = new ExampleCommandManagerFactoryPlugin();
        plugin.init(servlet, null);
        CommandManagerFactory factory = (CommandManagerFactory)
            PluginServletContext.getPluginObject(servlet, "wps_struts_plugin_CommandManagerFactory");

        Map session = new HashMap();
        session.put("getId", "session-1");
        Map action = new HashMap();
        action.put("getPortletSession", backedBy(PortletSession.class, session));
        action.put("getPortletMode", PortletMode.VIEW);
        Map renderParameters = new HashMap();
        IViewCommand command = (request, response, executionContext) -> { };
        factory.setCommand((PortletRequest) backedBy(ActionRequest.class, action),
            (ActionResponse) backedBy(ActionResponse.class, renderParameters), command);

        // The render sees the action's entries plus the render parameters the action response
        // received, as if it followed that action in the same session.
        Map render = new HashMap(renderParameters);
        render.putAll(action);
        assertSame(command, factory.getCommand((PortletRequest) backedBy(RenderRequest.class, render), null));
        // Changing this parameter's value makes the lookup miss, so the stored command is tied to
        // the value the factory set there.
        render.put("ExampleCommandManagerFactory.KEY", "another");
        assertNull(factory.getCommand((PortletRequest) backedBy(RenderRequest.class, render), null));

        plugin.destroy();
        assertNull(PluginServletContext.getPluginObject(servlet, "wps_struts_plugin_CommandManagerFactory"));
    }
}
