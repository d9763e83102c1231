/*
 * Runs the table data push tag through the body-tag lifecycle a compiled JSP page uses, inside a
 * Jasper page context built from dynamic proxies. pageContext() gives the request the attributes
 * of a supplied map and discards the response's output. The test puts a 2×2 table model in request
 * scope and a row index in page scope. It then pushes a body, writes markup into it and ends the
 * tag. Finally it checks that only the named cell received the markup, wrapped in a
 * WpsMarkupModel.
 */
package com.ibm.wps.psw.wcl.tags.components.table;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.psw.wcl.model.WpsMarkupModel;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;
import javax.swing.table.DefaultTableModel;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

/**
 * The table data push tag, run as a JSP page runs it: its body's markup goes into the cell of the
 * table model that its evaluated attributes name, found in the scope it is given.
 */
public class WpsJspDataPushTest {

    /**
     * Request attributes come from the given map, and every other request method returns null. The
     * tag finds its model through this when its scope is "request".
     */
    private PageContext pageContext(final Map<String, Object> requestAttributes) {
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> null);
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class },
            (p, m, a) -> m.getName().equals("getAttribute") ? requestAttributes.get(a[0]) : null);
        // The page's output goes to a StringWriter that nothing reads; only the table model is
        // checked.
        final java.io.PrintWriter writer = new java.io.PrintWriter(new StringWriter());
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    @Test
    public void theBodyGoesIntoTheNamedCell() throws Exception {
        DefaultTableModel table = new DefaultTableModel(2, 2);
        Map<String, Object> requestAttributes = new HashMap<String, Object>();
        requestAttributes.put("documents", table);
        PageContext pc = pageContext(requestAttributes);
        // A page-scope attribute, so the expression "${row}" below evaluates to 1.
        pc.setAttribute("row", Integer.valueOf(1));

        WpsJspDataPush tag = new WpsJspDataPush();
        tag.setPageContext(pc);
        tag.setParent(null);
        tag.setScope("request");
        tag.setModelname("documents");
        // The row index is an expression resolved against the page context, and the column index
        // is the literal 0, so the target cell is row 1, column 0.
        tag.setRowIndex("${row}");
        tag.setColumnIndex("0");
        tag.doStartTag();
        // The body is pushed and handed to the tag before doInitBody, as a page does when the tag
        // buffers its body. The markup written next is what doAfterBody reads.
        BodyContent body = pc.pushBody();
        tag.setBodyContent(body);
        tag.doInitBody();
        body.write("<a href=\"/doc\">Doc</a>");
        // SKIP_BODY means the body is evaluated only once.
        assertEquals(Tag.SKIP_BODY, tag.doAfterBody());
        // The body is popped before doEndTag, as a page does it.
        pc.popBody();
        tag.doEndTag();

        assertEquals("<a href=\"/doc\">Doc</a>", ((WpsMarkupModel) table.getValueAt(1, 0)).getContent());
        // DefaultTableModel fills new cells with null, so the unnamed cell stays empty.
        assertEquals(null, table.getValueAt(0, 0));
    }
}
