package com.ibm.wps.psw.wcl.tags.components;

import static org.junit.Assert.assertTrue;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;
import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer;
import com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer;
import com.ibm.wps.psw.wcl.tags.components.date.WpsDateChooserTag;
import com.ibm.wps.psw.wcl.tags.components.time.WpsTimeChooserTag;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal's date and time chooser tags in a component page, run as a JSP page runs them: the
 * foundation tag renders each chooser through the renderer that the portlet's facade registers for it.
 */
public class WpsChooserTagsTest {
    private final StringWriter out = new StringWriter();

    /** the portal's services: the renderers find the theme's icons through the state manager */
    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wcl", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wcl-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    private PageContext pageContext() {
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> null);
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        final Map<String, Object> attributes = new HashMap<String, Object>();
        PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletRequest.class, InternalPortletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getAttribute": return attributes.get(a[0]);
                    case "setAttribute": attributes.put((String) a[0], a[1]); return null;
                    case "getLocale": return Locale.US;
                    case "getContextPath": return "/wps";
                    case "getHttpServletRequest": return p;
                    default: return null;
                }
            });
        new RunData(request, null, null);
        final java.io.PrintWriter writer = new java.io.PrintWriter(out);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        PageContext pc = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        // the portlet's facade, with the portal's chooser renderers registered as the portal's facades do
        pc.setAttribute("facade", new WclPortletFacade() {
            public IRendererFactory getRendererFactory(AContext ctx) {
                IRendererFactory factory = new com.ibm.psw.wcl.core.renderer.DefaultRendererFactory();
                try {
                    factory.registerRenderer(WpsDateChooser.class, WpsDateChooserRenderer.class, RendererInfo.HTML_ALL);
                    factory.registerRenderer(WpsTimeChooser.class, WpsTimeChooserRenderer.class, RendererInfo.HTML_ALL);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return factory;
            }
        });
        return pc;
    }

    private String render(PageContext pc, BodyTagSupport chooser) throws Exception {
        FoundationTag foundation = new FoundationTag();
        foundation.setPageContext(pc);
        foundation.setFacade("facade");
        foundation.doStartTag();
        chooser.setPageContext(pc);
        chooser.setParent(foundation);
        chooser.doStartTag();
        chooser.doEndTag();
        foundation.doEndTag();
        pc.getOut().flush();
        return out.toString();
    }

    @Test
    public void theTimeChooserRendersItsFieldAndChooser() throws Exception {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 2, 14, 45, 0);
        WpsTimeChooserTag tag = new WpsTimeChooserTag();
        tag.setName("start");
        tag.setCurrentTime(time.getTime().toString());
        String html = render(pageContext(), tag);

        assertTrue(html, html.matches("(?s).*<input[^>]* name=\"start\"[^>]* value=\"2:45.PM\".*"));
        assertTrue(html, html.contains("<script src=\"/wps/com/ibm/psw/wcl/renderers/scripts/js/timeChooser.js\""));
        assertTrue(html, html.contains("_calendar.date = new Date(2026,2,2,14,45,0);"));
    }

    @Test
    public void theDateChooserRendersItsFieldAndCalendar() throws Exception {
        WpsDateChooserTag tag = new WpsDateChooserTag();
        tag.setName("due");
        tag.setSelectedDate("2026-03-02");
        String html = render(pageContext(), tag);

        assertTrue(html, html.matches("(?s).*<input[^>]* name=\"due\"[^>]* value=\"3/2/26\".*"));
        assertTrue(html, html.matches("(?s).*new WDateChooser\\( [^)]*\"3/2/26\".*"));
    }
}
