package com.ibm.jsw.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

public class JswTagsTest {

    private final StringWriter out = new StringWriter();

    private final Map<String, Object> sessionAttributes = new HashMap<String, Object>();

    private final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ServletContext.class }, (p, m, a) -> null);

    private final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);

    private final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { HttpSession.class }, (p, m, a) -> {
            switch (m.getName()) {
                case "getAttribute": return sessionAttributes.get(a[0]);
                case "setAttribute": sessionAttributes.put((String) a[0], a[1]); return null;
                case "removeAttribute": sessionAttributes.remove(a[0]); return null;
                default: return null;
            }
        });

    private HttpServletRequest request(final Map<String, String> parameters) {
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getSession": return session;
                    case "getParameter": return parameters.get(a[0]);
                    case "getParameterNames": return Collections.enumeration(parameters.keySet());
                    case "getLocale": return Locale.ENGLISH;
                    case "getHeader": return "user-agent".equalsIgnoreCase((String) a[0]) ? "Mozilla/5.0" : null;
                    case "getContextPath": return "/wps";
                    case "getServletPath": return "/pzn/edit.jsp";
                    case "getRequestURL": return new StringBuffer("http://localhost/wps/pzn/edit.jsp");
                    default: return null;
                }
            });
    }

    private HttpServletResponse response() {
        final PrintWriter writer = new PrintWriter(out);
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
    }

    private PageContext pageContext() {
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        return new JspFactoryImpl().getPageContext(servlet, request(new HashMap<String, String>()), response(), null, true, 8192, true);
    }

    private static <T extends Tag> T start(T tag, PageContext pc, Tag parent) throws Exception {
        tag.setPageContext(pc);
        tag.setParent(parent);
        tag.doStartTag();
        return tag;
    }

    private String render(PageContext pc) throws Exception {
        pc.getOut().flush();
        return out.toString();
    }

    private PageContext includePage(String tags) throws Exception {
        PageContext pc = pageContext();
        IncludeTag include = new IncludeTag();
        include.setTags(tags);
        start(include, pc, null).doEndTag();
        return pc;
    }

    /** A form with a text field and a button renders the form's script object with both fields in it, its model from the model handler in the page's object cache. */
    @Test
    public void formRendersItsTextFieldAndButton() throws Exception {
        PageContext pc = includePage("form,formText,formButton");
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());

        FormTag form = new FormTag();
        form.setId("f1");
        form.setModelHandler("mover");
        start(form, pc, null);
        FormTextTag text = new FormTextTag();
        text.setId("t1");
        text.setLabel("Name");
        text.setProperty("id");
        start(text, pc, form).doEndTag();
        FormButtonTag button = new FormButtonTag();
        button.setId("b1");
        button.setLabel("Save");
        start(button, pc, form).doEndTag();
        form.doEndTag();

        String page = render(pc);
        assertTrue(page, page.contains("var jswFormf1 = new jswForm(\"f1\", \"mover\""));
        int textAdded = page.indexOf("jswFormf1.addElement(jswFormTextt1);");
        int buttonAdded = page.indexOf("jswFormf1.addElement(jswFormButtonb1);");
        int model = page.indexOf("jswFormf1.setModel(jswModelf1);");
        int written = page.indexOf("jswFormf1.writeHtml();");
        assertTrue(page, page.indexOf("new jswFormText(\"t1\", \"Name\", \"id\"") > 0 && page.indexOf("new jswFormButton(\"b1\", \"Save\"") > 0);
        assertTrue(page, 0 < textAdded && textAdded < buttonAdded && buttonAdded < model && model < written);
    }

    private static SelectItem item(String id, String name) {
        SelectItem item = new SelectItem();
        item.setId(id);
        item.setName(name);
        return item;
    }

    /** A list table renders its columns and the rows of its model, ordered by their path property so that a path's rows stand beside each other. */
    @Test
    public void listTableRendersItsColumnsAndRowsInPathOrder() throws Exception {
        PageContext pc = includePage("listTable,listTableColumn");
        JswTagUtility.getObjectCache(pc).setAttribute("folders", new SelectItem[] {
            item("a", "Top"), item("a-z", "Dash"), item("a.b", "Child") });

        ListTableTag table = new ListTableTag();
        table.setId("lt");
        table.setModel("folders");
        table.setIdProperty("id");
        table.setPathProperty("id");
        start(table, pc, null);
        ListTableColumnTag column = new ListTableColumnTag();
        column.setId("c1");
        column.setHeader("Name");
        column.setProperty("name");
        start(column, pc, table).doEndTag();
        table.doEndTag();

        String page = render(pc);
        assertTrue(page, page.contains("jswListTablelt.addColumn(jswLTColumnc1);"));
        int dash = page.indexOf(".id = \"a-z\";");
        int child = page.indexOf(".id = \"a.b\";");
        int top = page.indexOf(".id = \"a\";");
        assertTrue(page, 0 < dash && dash < child && child < top);
        assertTrue(page, page.indexOf("jswListTablelt.setModel(jswModellt);") > top && page.endsWith("jswListTablelt.writeHtml();\n</script>\n"));
    }

    /** jswPerform stores the fields that a form submits in the model its page cached, and hands the model to the form's model handler. */
    @Test
    public void performSubmitsTheFormsFieldsToItsModelHandler() throws Exception {
        PageContext pc = includePage("form,formText");
        MoveModelHandler handler = new MoveModelHandler();
        JswTagUtility.getObjectCache(pc).setAttribute("mover", handler);
        FormTag form = new FormTag();
        form.setId("f1");
        form.setModelHandler("mover");
        start(form, pc, null).doEndTag();
        render(pc);
        out.getBuffer().setLength(0);

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("jsw_action", "submit");
        parameters.put("jsw_originator", "jswFormf1");
        parameters.put("jsw_modelHandler", "mover");
        parameters.put("id", "item7");
        Perform perform = new Perform();
        perform.init(config);
        perform.doPost(request(parameters), response());

        assertEquals("item7", handler.getItemId(handler.getItem("item7", null, null)));
        assertTrue(out.toString(), out.toString().contains("findVarInParent('jswFormf1',parent).doSubmitFinal(\"item7\");"));
    }
}
