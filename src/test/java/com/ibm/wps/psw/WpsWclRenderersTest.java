/*
 * Renders the portal's WCL components inside a Jasper page context built from dynamic proxies,
 * after the portal's services have been started once for the class. pageContext() wires a servlet,
 * a portlet request that keeps its attributes in a map and a response whose writer feeds the
 * shared StringWriter. render() drives the foundation tag and a chooser tag in the order a
 * compiled JSP page does and returns everything written. The table test skips the tags and renders
 * a WTable through a RenderingContext that uses the facade's renderer factory. Each test checks
 * the produced HTML with regular expressions or substring checks.
 */
package com.ibm.wps.psw;

import static org.junit.Assert.assertTrue;

import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.psw.core.WpsWclPortletFacade;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal's component renderers, as its facade registers them: the date and time chooser tags in
 * a component page, run as a JSP page runs them, and a table of a portlet's model.
 */
public class WpsWclRenderersTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty buffer.
     */
    private final StringWriter out = new StringWriter();
    /**
     * Set by pageContext() and used again by the table test to build its RenderingContext.
     */
    private PortletResponse response;

    /** the portal's services: the renderers find the theme's icons through the state manager */
    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data store and the member manager are bound before ServiceManager.init, so they are
        // in place when the services start.
        LocalDataStore.bind("memory:wcl", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wcl-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    private PageContext pageContext() {
        // Every method of this context proxy returns null. The config proxy returns it from
        // getServletContext, which is how the GenericServlet below reaches it.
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
        response = (PortletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer
                : m.getName().equals("encodeNamespace") ? "ns_" + a[0] : null);
        // The arguments are: no error page, no session, an 8192-character buffer and autoflush on.
        PageContext pc = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        // the portal's facade, which the foundation tag finds under its name
        pc.setAttribute("facade", new WpsWclPortletFacade());
        return pc;
    }

    private String render(PageContext pc, BodyTagSupport chooser) throws Exception {
        FoundationTag foundation = new FoundationTag();
        foundation.setPageContext(pc);
        foundation.setFacade("facade");
        // The foundation tag is started first and set as the chooser's parent, so the chooser can
        // reach the facade through it. The tags end in reverse order.
        foundation.doStartTag();
        chooser.setPageContext(pc);
        chooser.setParent(foundation);
        chooser.doStartTag();
        chooser.doEndTag();
        foundation.doEndTag();
        // Flushing moves anything still held in the page's buffer into out, which would otherwise
        // miss output shorter than the buffer.
        pc.getOut().flush();
        return out.toString();
    }

    @Test
    public void theTimeChooserRendersItsFieldAndChooser() throws Exception {
        Calendar time = Calendar.getInstance();
        // Hour 14 is 2 PM. The milliseconds are left from the current time, but Date.toString
        // drops them.
        time.set(2026, Calendar.MARCH, 2, 14, 45, 0);
        WpsTimeChooserTag tag = new WpsTimeChooserTag();
        tag.setName("start");
        tag.setCurrentTime(time.getTime().toString());
        String html = render(pageContext(), tag);

        // The dot in the pattern matches whatever single character the renderer puts between the
        // minutes and PM.
        assertTrue(html, html.matches("(?s).*<input[^>]* name=\"start\"[^>]* value=\"2:45.PM\".*"));
        assertTrue(html, html.contains("<script src=\"/wps/com/ibm/psw/wcl/renderers/scripts/js/timeChooser.js\""));
        // Calendar months count from zero, so the month set above appears as 2 in the script's
        // Date arguments, and JavaScript's Date counts months from zero too.
        assertTrue(html, html.contains("_calendar.date = new Date(2026,2,2,14,45,0);"));
    }

    @Test
    public void theDateChooserRendersItsFieldAndCalendar() throws Exception {
        WpsDateChooserTag tag = new WpsDateChooserTag();
        tag.setName("due");
        tag.setSelectedDate("2026-03-02");
        String html = render(pageContext(), tag);

        // The request's Locale.US makes the short date month/day with a two-digit year.
        assertTrue(html, html.matches("(?s).*<input[^>]* name=\"due\"[^>]* value=\"3/2/26\".*"));
        assertTrue(html, html.matches("(?s).*new WDateChooser\\( [^)]*\"3/2/26\".*"));
    }

    @Test
    public void theTableShowsTheModelsRowsUnderItsColumnHeaders() throws Exception {
        PageContext pc = pageContext();
        // The model has 3 rows and 2 columns. Row r shows "doc" + r and r + " KB", so row 2 gives
        // doc2 and 2 KB.
        WTable table = new WTable(new AbstractExtendedTableModel() {
            public int getRowCount() { return 3; }
            public int getColumnCount() { return 2; }
            public String getColumnName(int column) { return column == 0 ? "Name" : "Size"; }
            public Object getValueAt(int row, int column) { return column == 0 ? "doc" + row : row + " KB"; }
        });
        RenderingContext rc = new RenderingContext(pc.getRequest(), response);
        rc.setRendererFactory(new WpsWclPortletFacade().getRendererFactory(rc));
        String html = table.getOutput(rc).toString();

        assertTrue(html, html.matches("(?s).*<th[^>]*>Name</th>.*<th[^>]*>Size</th>.*"));
        // The pattern checks the first and last rows in order, with each value in its own cell.
        assertTrue(html, html.matches("(?s).*>doc0<.*>0 KB<.*>doc2<.*>2 KB<.*"));
        // All 3 rows fit on one page.
        assertTrue(html, html.contains("Page 1 of 1"));
    }
}
