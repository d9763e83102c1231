/* Stand-in for the application server's portlet container (a host program, not rebuilt here): when a
 * portlet web module starts, it serves each portlet of the module's WEB-INF/portlet.xml at
 * /<portlet-name>/* and registers the module's WebSphere:type=PortletApplication MBean and a
 * type=Portlet MBean for each portlet with the admin service, then sends the application's
 * portletapplication.started notification; the portal's object model reads them. The portlet servlet
 * runs the portlet on the portal container's includes (the Pluto invoker's request attributes, the portal's
 * internal data of the call on the thread; the portlet request answers the module's context path), creating it on its first call, with a
 * portlet config of its portlet.xml entry (name, init parameters, title, resource bundle, locales) and
 * the module's portlet context. A portlet MBean is named by module and portlet (<module>#<portlet>), so
 * that modules with portlets of one name run side by side. When the module stops, its application
 * sends portletapplication.stopped and the MBeans go. A legacy portlet.xml (portlet-app-def) is left to
 * the portal's legacy container. */
package com.ibm.ws.portletcontainer;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletDataImpl;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import org.apache.pluto.Constants;
import org.apache.pluto.core.CoreUtils;
import org.apache.pluto.portlet.ActionRequestWrapper;
import org.apache.pluto.portlet.RenderRequestWrapper;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PortletWebModule {
    /** The MBeans of the running portlet applications, which send their stopped notification. */
    private static final Map<ObjectName, Bean> APPLICATIONS = new java.util.concurrent.ConcurrentHashMap<ObjectName, Bean>();

    private PortletWebModule() {
    }

    /** Starts the portlets of the web module at contextRoot whose files are in webapp. */
    public static void start(ServletContextHandler context, String contextRoot, File webapp) throws Exception {
        File descriptor = new File(webapp, "WEB-INF/portlet.xml");
        if (!descriptor.isFile()) {
            return;
        }
        String module = webapp.getName();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element root = factory.newDocumentBuilder().parse(descriptor).getDocumentElement();
        if (root.getTagName().equals("portlet-app-def")) {
            return; // a legacy portlet application: the portal's legacy container serves it
        }
        NodeList portlets = root.getElementsByTagName("portlet");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < portlets.getLength(); i++) {
            Element portlet = (Element) portlets.item(i);
            String name = text(portlet, "portlet-name");
            names.add(module + "#" + name);
            Map<String, String> initParameters = new LinkedHashMap<String, String>();
            for (Element param : children(portlet, "init-param")) {
                initParameters.put(text(param, "name"), text(param, "value"));
            }
            Map<String, List<String>> contentTypes = new LinkedHashMap<String, List<String>>();
            for (Element supports : children(portlet, "supports")) {
                List<String> modes = new ArrayList<String>();
                for (Element mode : children(supports, "portlet-mode")) {
                    modes.add(mode.getTextContent().trim().toLowerCase(Locale.ENGLISH));
                }
                contentTypes.put(text(supports, "mime-type"), modes);
            }
            List<Locale> locales = new ArrayList<Locale>();
            for (Element locale : children(portlet, "supported-locale")) {
                locales.add(new Locale(locale.getTextContent().trim()));
            }
            List<Element> info = children(portlet, "portlet-info");
            Config config = new Config(name, initParameters, text(portlet, "resource-bundle"),
                    info.isEmpty() ? null : text(info.get(0), "title"), locales);
            // the module's portlet context: its request dispatchers include the module's JSPs
            config.context = new org.apache.pluto.core.impl.PortletContextImpl(context.getServletContext(), null);
            try {
                context.getServletHandler().addServletWithMapping(
                        new ServletHolder(name, new PortletServlet(text(portlet, "portlet-class"), config)), "/" + name + "/*");
            } catch (Exception e) {
                // as at a module's start, a portlet whose init fails is unavailable; the module runs
                context.getServletContext().log("The portlet " + name + " is unavailable", e);
            }

            Map<String, Object> attributes = new HashMap<String, Object>();
            attributes.put("name", name);
            attributes.put("portletApplicationName", module);
            attributes.put("initParameters", initParameters);
            attributes.put("contentTypes", contentTypes);
            attributes.put("preferences", new HashMap<String, List<String>>());
            attributes.put("readOnlyPreferenceNames", new ArrayList<String>());
            attributes.put("resourceBundleName", config.bundle);
            attributes.put("supportedLanguages", locales);
            attributes.put("containerRuntimeOptions", new HashMap<String, String[]>());
            register(new ObjectName("WebSphere:type=Portlet,name=" + module + "#" + name), attributes);
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("webApplicationContextRoot", contextRoot);
        attributes.put("webApplicationName", module);
        attributes.put("portletMBeanNames", names);
        attributes.put("userAttributes", new ArrayList<String>());
        attributes.put("customPortletModes", new ArrayList<String>());
        attributes.put("customWindowStates", new ArrayList<String>());
        ObjectName application = new ObjectName("WebSphere:type=PortletApplication,name=" + module + "#" + module + ".war");
        Bean bean = register(application, attributes);
        APPLICATIONS.put(application, bean);
        bean.sendNotification(new Notification("portletapplication.started", application, 1));
    }

    /** Stops the portlets of the web module whose files are in webapp: unregisters its MBeans after its stopped notification. */
    public static void stop(File webapp) throws Exception {
        ObjectName application = new ObjectName("WebSphere:type=PortletApplication,name=" + webapp.getName() + "#" + webapp.getName() + ".war");
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        if (mbeans.isRegistered(application)) {
            for (Object portlet : (List<?>) mbeans.getAttribute(application, "portletMBeanNames")) {
                mbeans.unregisterMBean(new ObjectName("WebSphere:type=Portlet,name=" + portlet));
            }
            APPLICATIONS.remove(application).sendNotification(new Notification("portletapplication.stopped", application, 2));
            mbeans.unregisterMBean(application);
        }
    }

    private static Bean register(ObjectName name, Map<String, Object> attributes) throws Exception {
        Bean bean = new Bean(attributes);
        ManagementFactory.getPlatformMBeanServer().registerMBean(bean, name);
        return bean;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<Element>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    private static String text(Element parent, String tag) {
        List<Element> found = children(parent, tag);
        return found.isEmpty() ? null : found.get(0).getTextContent().trim();
    }

    /** An MBean whose attributes are the values read from the descriptor. */
    private static final class Bean extends NotificationBroadcasterSupport implements DynamicMBean {
        private final Map<String, Object> attributes;

        Bean(Map<String, Object> attributes) {
            this.attributes = attributes;
        }

        public Object getAttribute(String attribute) throws AttributeNotFoundException {
            return attributes.get(attribute);
        }

        public void setAttribute(Attribute attribute) {
            throw new UnsupportedOperationException("the descriptor's values are read only");
        }

        public AttributeList getAttributes(String[] names) {
            AttributeList list = new AttributeList();
            for (String name : names) {
                list.add(new Attribute(name, attributes.get(name)));
            }
            return list;
        }

        public AttributeList setAttributes(AttributeList list) {
            throw new UnsupportedOperationException("the descriptor's values are read only");
        }

        public Object invoke(String action, Object[] params, String[] signature) {
            throw new UnsupportedOperationException(action);
        }

        public MBeanInfo getMBeanInfo() {
            return new MBeanInfo(Bean.class.getName(), "portlet container MBean", null, null, null, null);
        }
    }

    /** The portlet config of a portlet.xml entry. */
    private static final class Config implements PortletConfig {
        private final String name;
        private final Map<String, String> initParameters;
        private final String bundle;
        private final String title;
        private final List<Locale> locales;
        private PortletContext context;

        Config(String name, Map<String, String> initParameters, String bundle, String title, List<Locale> locales) {
            this.name = name;
            this.initParameters = initParameters;
            this.bundle = bundle;
            this.title = title;
            this.locales = locales;
        }

        public String getPortletName() {
            return name;
        }

        public PortletContext getPortletContext() {
            return context;
        }

        public ResourceBundle getResourceBundle(Locale locale) {
            if (bundle != null) {
                return ResourceBundle.getBundle(bundle, locale, Thread.currentThread().getContextClassLoader());
            }
            return new ListResourceBundle() {
                protected Object[][] getContents() {
                    return new Object[][] {{"javax.portlet.title", title}};
                }
            };
        }

        public String getInitParameter(String parameter) {
            return initParameters.get(parameter);
        }

        public Enumeration<String> getInitParameterNames() {
            return Collections.enumeration(initParameters.keySet());
        }

        // a JSR 168 descriptor declares no public render parameters, events or runtime options
        public Enumeration<String> getPublicRenderParameterNames() {
            return Collections.emptyEnumeration();
        }

        public String getDefaultNamespace() {
            return XMLConstants.NULL_NS_URI;
        }

        public Enumeration<QName> getPublishingEventQNames() {
            return Collections.emptyEnumeration();
        }

        public Enumeration<QName> getProcessingEventQNames() {
            return Collections.emptyEnumeration();
        }

        public Enumeration<Locale> getSupportedLocales() {
            return Collections.enumeration(locales);
        }

        public Map<String, String[]> getContainerRuntimeOptions() {
            return Collections.emptyMap();
        }
    }

    /**
     * Serves one portlet: runs it on each include of the portal's container, with the portal's
     * internal data of the call on the thread (its window, phase, request, response and the
     * portlet's servlet config), as the portal's extension of the container keeps it; the portlet
     * is created and initialized on its first call.
     */
    private static final class PortletServlet extends HttpServlet {
        private final String portletClass;
        private final Config config;
        private Portlet portlet;

        PortletServlet(String portletClass, Config config) {
            this.portletClass = portletClass;
            this.config = config;
        }

        private synchronized Portlet portlet() throws ServletException {
            if (portlet == null) {
                try {
                    Portlet created = (Portlet) Thread.currentThread().getContextClassLoader().loadClass(portletClass).newInstance();
                    created.init(config);
                    portlet = created;
                } catch (Exception e) {
                    throw new ServletException("Cannot start portlet " + config.name, e);
                }
            }
            return portlet;
        }

        protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
            Object method = request.getAttribute("org.apache.pluto.core.method");
            PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
            Object portletResponse = request.getAttribute("javax.portlet.response");
            if (portletRequest == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            CoreUtils.getInternalRequest(portletRequest).lateInit(request);
            CoreUtils.getInternalResponse((javax.portlet.PortletResponse) portletResponse).lateInit(request, response);
            request.setAttribute("javax.portlet.config", config);
            Object outer = ThreadAttributesManager.getAttribute(PortletUtils.INTERNAL_DATA);
            ThreadAttributesManager.setAttribute(PortletUtils.INTERNAL_DATA, new InternalPortletDataImpl(
                    (PortletWindow) CoreUtils.getInternalRequest(portletRequest).getInternalPortletWindow(),
                    method == Constants.METHOD_ACTION ? "ACTION_PHASE" : "RENDER_PHASE", request, response, getServletConfig()));
            try {
                // the container's request answers the module's context path, which the portal's
                // request has only for an application model (a legacy one)
                final String contextPath = getServletContext().getContextPath();
                if (method == Constants.METHOD_RENDER) {
                    portlet().render(new RenderRequestWrapper((RenderRequest) portletRequest) {
                        public String getContextPath() {
                            return contextPath;
                        }
                    }, (RenderResponse) portletResponse);
                } else if (method == Constants.METHOD_ACTION) {
                    portlet().processAction(new ActionRequestWrapper((ActionRequest) portletRequest) {
                        public String getContextPath() {
                            return contextPath;
                        }
                    }, (ActionResponse) portletResponse);
                }
            } catch (javax.portlet.PortletException e) {
                throw new ServletException(e);
            } finally {
                ThreadAttributesManager.setAttribute(PortletUtils.INTERNAL_DATA, outer);
                request.removeAttribute("javax.portlet.config");
            }
        }
    }
}
