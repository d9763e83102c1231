/*
 * Tests the HTML element tags on a Jasper page context built from proxies. Request attributes live
 * in a map, so tags can store and read request-scope state, and the response writer feeds the out
 * buffer. The start helper gives a tag its page context and parent and runs doStartTag. Nesting is
 * expressed only through the parent passed there, and tags are ended in the reverse order of
 * starting.
 */
package com.ibm.wps.engine.tags.html;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.engine.tags.html.tag.ATag;
import com.ibm.wps.engine.tags.html.tag.BrTag;
import com.ibm.wps.engine.tags.html.function.Functions;
import com.ibm.wps.engine.tags.html.tag.DivTag;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ListResourceBundle;
import java.util.Locale;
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
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

public class ElementTagTest {

    private final StringWriter out = new StringWriter();

    /**
     * Backs getAttribute, setAttribute and removeAttribute of the request proxy; every other
     * request method answers null.
     */
    private final Map<String, Object> requestAttributes = new HashMap<String, Object>();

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
            new Class[] { HttpServletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getAttribute": return requestAttributes.get(a[0]);
                    case "setAttribute": requestAttributes.put((String) a[0], a[1]); return null;
                    case "removeAttribute": requestAttributes.remove(a[0]); return null;
                    default: return null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    /**
     * Returns its argument so that a start can be chained straight into doEndTag, as with the br
     * tag below.
     */
    private static <T extends Tag> T start(T tag, PageContext pc, Tag parent) throws Exception {
        tag.setPageContext(pc);
        tag.setParent(parent);
        tag.doStartTag();
        return tag;
    }

    /** Element tags write their elements, with the attributes set on them, and escape the page's text between them. */
    @Test
    public void elementTagsWriteTheirElementsAndAttributes() throws Exception {
        // Called at the start of each test, before any page context is built.
        GlobalExtensionRegistry.bind();
        PageContext pc = pageContext();
        pc.getOut().write("<!DOCTYPE html>");

        DivTag div = new DivTag();
        div.setPageContext(pc);
        // Attributes are set before start so that the opening tag carries them; class="box" is
        // expected inside the opening div.
        div.attrClass("box");
        start(div, pc, null);
        // Text written inside the div is expected escaped, so "a < b" becomes "a &lt; b". The
        // doctype written before the div and the "!" written after it stay as they are.
        pc.getOut().write("a < b");
        // The br element is expected as a bare "<br>" with no closing tag.
        start(new BrTag(), pc, div).doEndTag();
        ATag a = new ATag();
        a.setPageContext(pc);
        // The href value is escaped as an attribute: & becomes &amp; and each quote becomes
        // &#034;.
        a.setDynamicAttribute(null, "href", "x?a=1&b=\"2\"");
        a.setIf(Boolean.TRUE);
        start(a, pc, div);
        pc.getOut().write("go");
        a.doEndTag();
        ATag skipped = new ATag();
        skipped.setPageContext(pc);
        // The string "false" as the condition suppresses the whole element, start and end, so
        // nothing of it appears in the expected output. The Boolean.TRUE condition above lets its
        // element through.
        skipped.setIf("false");
        start(skipped, pc, div);
        skipped.doEndTag();
        div.doEndTag();

        pc.getOut().write("!");
        pc.getOut().flush();
        assertEquals("<!DOCTYPE html><div class=\"box\">a &lt; b<br><a href=\"x?a=1&amp;b=&#034;2&#034;\">go</a></div>!", out.toString());
    }

    /** An attribute given as a resource bundle key is written as the page bundle's string, with the bundle's language. */
    @Test
    public void aResourceBundleKeyIsWrittenLocalizedWithItsLanguage() throws Exception {
        GlobalExtensionRegistry.bind();
        PageContext pc = pageContext();
        // The localization context is stored in page scope; its bundle maps greeting to Hallo and
        // reports German as its locale.
        Config.set(pc, Config.FMT_LOCALIZATION_CONTEXT, new LocalizationContext(new ListResourceBundle() {
            protected Object[][] getContents() { return new Object[][] { { "greeting", "Hallo" } }; }
            public Locale getLocale() { return Locale.GERMAN; }
        }), PageContext.PAGE_SCOPE);

        ATag a = new ATag();
        a.setPageContext(pc);
        // The value is a resource bundle key rather than literal text, so the tag is expected to
        // write the bundle's string instead.
        a.setDynamicAttribute(null, "title", Functions.getResourceBundleKey("greeting"));
        start(a, pc, null);
        a.doEndTag();

        pc.getOut().flush();
        // The bundle's locale also yields lang="de" and dir="ltr", both written before the title
        // attribute.
        assertEquals("<a lang=\"de\" dir=\"ltr\" title=\"Hallo\"></a>", out.toString());
    }
}
