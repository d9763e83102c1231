/*
 * Renders document manager components through the renderer factory that PDMWclPortletFacade hands
 * out for a RenderingContext, then matches the HTML with regular expressions. renderingContext()
 * builds the portlet request, its session and the session's attributes from dynamic proxies, and
 * stores the request in the field. The tag test calls renderingContext() first so that it can
 * reuse that request for its JSP page context. The button and table tests each build a fresh
 * context, so no rendering state carries over between them.
 */
package com.ibm.wps.pdm.table;

import static org.junit.Assert.assertTrue;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.taglib.PDMWButtonTag;
import com.ibm.wps.pdm.ui.UITemplate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.junit.Test;

/**
 * The document manager's component renderers, as its facade registers them for a portlet's
 * request: a button and a table of the folder view's model.
 */
public class PDMWclRenderersTest {

    /**
     * Set by each renderingContext() call; it stays null until that method has run at least once.
     */
    private PortletRequest request;

    private RenderingContext renderingContext() {
        // The session's attributes: the session proxy answers getAttribute(name) from this map.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        // the folder view's bean and the template of its view (the bean's view state names it)
        attributes.put("currBean", new PDMViewBean() { });
        // Stored under the null key, which HashMap allows, so a getAttribute(null) call returns
        // this template. Its isNavigable() answers true, every other boolean method false, and all
        // other methods null.
        attributes.put(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { UITemplate.class },
            (p, m, a) -> m.getName().equals("isNavigable") ? Boolean.TRUE : m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        // Only getAttribute reads the map, using its first argument as the key; every other
        // session method returns null.
        final PortletSession session = (PortletSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletSession.class }, (p, m, a) -> m.getName().equals("getAttribute") ? attributes.get(a[0]) : null);
        // Answers by method name; the switch covers the only calls given real values.
        request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getLocale": return Locale.US;
                    case "getContextPath": return "/wps";
                    // Both ways of asking for the session get the same proxy, so each sees the
                    // same attributes.
                    case "getSession": case "getPortletSession": return session;
                    default: return null;
                }
            });
        RenderingContext rc = new RenderingContext(request);
        // The factory is taken from a facade given the finished context, then set back on that
        // same context.
        rc.setRendererFactory(new PDMWclPortletFacade().getRendererFactory(rc));
        return rc;
    }

    @Test
    public void aButtonRendersWithTheDocumentManagersStyleAndImage() throws Exception {
        WButton button = new WButton();
        // The image's URL and alt text go in as plain component attributes; the renderer is
        // expected to write them as the img's src and alt.
        button.setAttribute("imageURL", "/wps/images/icons/Delete.gif");
        button.setAttribute("imageAltText", "Delete");
        String html = button.getOutput(renderingContext()).toString();

        // (?s) lets the pattern span line breaks; each [^>]* admits any further attributes inside
        // that tag. The button must carry the dialog icon class and type="button", with the image
        // followed by two non-breaking spaces.
        assertTrue(html, html.matches("(?s)<button [^>]* class=\"lwpDialogIconBackground\"[^>]* type=\"button\">"
            + "<img [^>]*alt=\"Delete\"[^>]* src=\"/wps/images/icons/Delete.gif\">&nbsp;&nbsp;</button>"));
    }

    /** the document manager's button tag, run in a component page as a JSP page runs it */
    @Test
    public void theButtonTagPassesItsImageToTheButton() throws Exception {
        // Called only for its side effect of setting the request field used in getPageContext
        // below.
        renderingContext();
        final StringWriter out = new StringWriter();
        // Each getWriter() call returns a new PrintWriter over the same StringWriter, so whatever
        // the page writes ends up in out.
        ServletResponse response = (ServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? new PrintWriter(out) : null);
        // Every method of this config answers with a ServletContext proxy whose own methods all
        // return null, so getServletContext() yields an empty context.
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletConfig.class },
            (p, m, a) -> Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletContext.class }, (q, n, b) -> null));
        // The overridden getServletConfig() lets the page context reach the config without init()
        // ever being called.
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        // No error page, no session, an 8192-character buffer and autoflush on: output stays
        // buffered until the flush below.
        PageContext pc = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        pc.setAttribute("facade", new PDMWclPortletFacade());
        FoundationTag foundation = new FoundationTag();
        foundation.setPageContext(pc);
        // Names the page attribute set just above, so the foundation tag finds the facade under
        // "facade".
        foundation.setFacade("facade");
        foundation.doStartTag();
        PDMWButtonTag tag = new PDMWButtonTag();
        tag.setPageContext(pc);
        // The button tag must have the started foundation tag as its parent.
        tag.setParent(foundation);
        tag.setImageURL("/wps/images/icons/Edit.gif");
        tag.setImageAltText("Edit");
        tag.doStartTag();
        tag.doEndTag();
        foundation.doEndTag();
        // Pushes the JspWriter's buffer into out; without it the assertion could see an empty
        // string.
        pc.getOut().flush();

        // Unlike the component test, no type attribute is required here.
        assertTrue(out.toString(), out.toString().matches("(?s)<button [^>]* class=\"lwpDialogIconBackground\"[^>]*>"
            + "<img [^>]*alt=\"Edit\"[^>]* src=\"/wps/images/icons/Edit.gif\">&nbsp;&nbsp;</button>"));
    }

    @Test
    public void aTableShowsTheFolderViewsRows() throws Exception {
        // Columns are set below from index 1, rows from 0; the regexes show column 1 under "Title"
        // and column 2 under "Author".
        PDMFolderViewTableModel model = new PDMFolderViewTableModel(new String[] { "Title", "Author" });
        model.setRowCount(2);
        model.setValueAt("Minutes", 0, 1);
        model.setValueAt("wpsadmin", 0, 2);
        model.setValueAt("Report", 1, 1);
        model.setValueAt("guest", 1, 2);
        model.setCurrentPage(0); // the first page, as the view bean sets it
        String html = new WTable(model).getOutput(renderingContext()).toString();

        // An unset summary is written literally as "null".
        assertTrue(html, html.startsWith("<table border=\"1\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" summary=\"null\" class=\"wpsPagingTable\">"));
        // The first header cell takes the Start class and the last the End class; their generated
        // ids are matched only as word characters.
        assertTrue(html, html.matches("(?s).*<tr  class=\"wpsTableHead\"><th nowrap class=\"wpsTableHeadStart\" id=\"\\w+\">Title</th>"
            + "<th nowrap class=\"wpsTableHeadEnd\" id=\"\\w+\">Author</th>.*"));
        // Rows alternate between the normal and the shaded class: row 0 Minutes/wpsadmin, then row
        // 1 Report/guest.
        assertTrue(html, html.matches("(?s).*<tr  class=\"wpsTableNrmRow\"><td [^>]*class=\"wpsTableDataStart\"[^>]*><div>Minutes</div>"
            + "<td [^>]*class=\"wpsTableDataEnd\"[^>]*><div>wpsadmin</div></tr><tr  class=\"wpsTableShdRow\">.*<div>Report</div>.*<div>guest</div></tr>.*"));
        assertTrue(html, html.contains("class=\"wpsPagingTableHeader\"") && html.contains("class=\"wpsPagingTableFooter\""));
        // the paging row's texts come from the document manager's bundle, not "!key!" placeholders
        assertTrue(html, html.contains("Showing page 1 of 1") && !html.contains("!Paging"));
    }
}
