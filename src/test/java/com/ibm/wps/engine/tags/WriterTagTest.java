/*
 * Runs the writer tag on a real Jasper page context whose servlet, config, request and response
 * are proxies. The response's writer is a PrintWriter over the out buffer, so page output lands
 * there once flushed. The single test uses one tag instance twice on the same page and compares
 * the combined text.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

public class WriterTagTest {

    /**
     * Collects page output; it is read only after the JSP writer has been flushed.
     */
    private final StringWriter out = new StringWriter();

    private PageContext pageContext() {
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> null);
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        final PrintWriter writer = new PrintWriter(out);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> null);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        // The arguments mean no error page, no session, and an 8192-character buffer with
        // autoflush, so text reaches out only when the buffer is flushed.
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    /** The writer tag writes its value, or else its body, escaped for XML by default or for the format it is given. */
    @Test
    public void theValueOrTheBodyIsWrittenEscapedForTheFormat() throws Exception {
        PageContext pc = pageContext();
        WriterTag tag = new WriterTag();
        tag.setPageContext(pc);
        tag.setParent(null);
        // The expected string shows default XML escaping: < becomes &lt;, & becomes &amp;, and
        // each double quote becomes &#034;.
        tag.setValue("<b>Tom & \"Jerry\"</b>");
        assertEquals(Tag.SKIP_BODY, tag.doStartTag());
        tag.doEndTag();

        pc.getOut().write(" var s = \"");
        // The same instance is reused without calling setValue again, yet EVAL_BODY_INCLUDE is
        // expected, so the value from the first use must not carry over.
        tag.setPageContext(pc);
        tag.setEscape("json");
        assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
        // JSON escaping turns the quotes into \" and the newline into the two characters \n. The
        // literal text written around the tag stays as written.
        pc.getOut().write("say \"hi\"\n");
        tag.doEndTag();
        pc.getOut().write("\";");

        // Without this flush, the buffered JSP writer would leave out empty or incomplete.
        pc.getOut().flush();
        assertEquals("&lt;b&gt;Tom &amp; &#034;Jerry&#034;&lt;/b&gt; var s = \"say \\\"hi\\\"\\n\";", out.toString());
    }
}
