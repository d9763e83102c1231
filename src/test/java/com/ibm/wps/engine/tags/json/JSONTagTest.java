/*
 * Builds one JSON document from nested object, member, array and value tags on a proxy-backed
 * Jasper page context, writing into the out buffer. Tags are linked only by the parent given to
 * start and are ended innermost first, with the outermost object closing last. The expected output
 * shows the whole document at the place of the outermost tag, between the literal script text
 * around it.
 */
package com.ibm.wps.engine.tags.json;

import static org.junit.Assert.assertEquals;

import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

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

public class JSONTagTest {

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
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    /**
     * Returns the tag so that a start can be chained with doEndTag.
     */
    private static <T extends Tag> T start(T tag, PageContext pc, Tag parent) throws Exception {
        tag.setPageContext(pc);
        tag.setParent(parent);
        tag.doStartTag();
        return tag;
    }

    /** Nested object, member, array and value tags write one JSON document through the outermost tag's handler. */
    @Test
    public void nestedTagsWriteOneJsonDocumentAndTheirBodyTextStaysOutside() throws Exception {
        GlobalExtensionRegistry.bind();
        PageContext pc = pageContext();
        pc.getOut().write("<script>var x = ");

        JSONObjectTag object = new JSONObjectTag();
        // The value map supplies the first member, "n":1, ahead of any nested member tag.
        object.setValue(Collections.<String, Object>singletonMap("n", 1));
        start(object, pc, null);
        // This text appears nowhere in the expected output: page text written inside the object
        // tag is not copied into the document.
        pc.getOut().write("template text of the body");
        JSONMemberTag member = new JSONMemberTag();
        member.setName("list");
        start(member, pc, object);
        JSONArrayTag array = new JSONArrayTag();
        // The array's own value contributes "x", true and null. Entries from the nested value tags
        // follow them, giving five elements.
        array.setValue(Arrays.asList("x", Boolean.TRUE, null));
        start(array, pc, member);
        JSONValueTag number = new JSONValueTag();
        // The integer type turns the string "42" into the bare number 42 rather than the JSON
        // string "42".
        number.setType("integer");
        number.setValue("42");
        start(number, pc, array).doEndTag();
        // With no value set, this tag takes its body text, written just below, as a JSON string
        // with its quotes escaped as \".
        JSONValueTag text = start(new JSONValueTag(), pc, array);
        pc.getOut().write("say \"hi\"");
        text.doEndTag();
        array.doEndTag();
        member.doEndTag();
        // Ending the outermost tag completes the document, so the text written afterwards lands
        // after the closing brace.
        object.doEndTag();

        pc.getOut().write(";</script>");
        pc.getOut().flush();
        assertEquals("<script>var x = {\"n\":1,\"list\":[\"x\",true,null,42,\"say \\\"hi\\\"\"]};</script>", out.toString());
    }
}
