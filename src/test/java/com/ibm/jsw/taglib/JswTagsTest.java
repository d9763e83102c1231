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

    private final Map<String, Object> requestAttributes = new HashMap<String, Object>();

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
                    case "getAttribute": return requestAttributes.get(a[0]);
                    case "setAttribute": requestAttributes.put((String) a[0], a[1]); return null;
                    default: return null;
                }
            });
    }

    private HttpServletResponse response() {
        final PrintWriter writer = new PrintWriter(out);
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : m.getName().equals("getCharacterEncoding") ? "UTF-8" : null);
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

    /** a tag as the page makes it: its page context and parent come before its attributes */
    private static <T extends Tag> T tag(T tag, PageContext pc, Tag parent) {
        tag.setPageContext(pc);
        tag.setParent(parent);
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

    /** a bean whose properties with getter and setter the auto section turns into fields */
    public static class Person {
        private String name = "Ann";
        private boolean active = true;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean getActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    private FormTag form(PageContext pc) throws Exception {
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());
        FormTag form = tag(new FormTag(), pc, null);
        form.setId("f1");
        form.setModelHandler("mover");
        form.doStartTag();
        return form;
    }

    private static void assertContains(String page, String... parts) {
        for (String part : parts)
            assertTrue(part + " in\n" + page, page.contains(part));
    }

    /** Each field of a form writes its script object and adds it to the form: a radio's value is escaped, a select lists its model and selected ids, a date picker its field order and localized names, a prompter its own dialog. */
    @Test
    public void formFieldsAddThemselvesToTheirForm() throws Exception {
        PageContext pc = includePage("form,formCheckBox,formRadio,formPassword,formHidden,formTextArea,formSelect,formDatePicker,formPrompter");
        JswTagUtility.getObjectCache(pc).setAttribute("colors", new SelectItem[] { item("r", "Red"), item("g", "Green") });
        FormTag form = form(pc);
        FormCheckBoxTag checkBox = tag(new FormCheckBoxTag(), pc, form);
        checkBox.setId("cb");
        checkBox.setProperty("active");
        checkBox.doStartTag();
        FormRadioTag radio = tag(new FormRadioTag(), pc, form);
        radio.setId("r1");
        radio.setProperty("color");
        radio.setValue("a\"b");
        radio.doStartTag();
        FormPasswordTag password = tag(new FormPasswordTag(), pc, form);
        password.setId("pw");
        password.setProperty("pw");
        password.doStartTag();
        FormHiddenTag hidden = tag(new FormHiddenTag(), pc, form);
        hidden.setId("h");
        hidden.setProperty("id");
        hidden.doStartTag();
        FormTextAreaTag area = tag(new FormTextAreaTag(), pc, form);
        area.setId("ta");
        area.setProperty("note");
        area.doStartTag();
        FormSelectTag select = tag(new FormSelectTag(), pc, form);
        select.setId("s");
        select.setProperty("color");
        select.setModel("colors");
        select.setIdProperty("id");
        select.setDisplayProperty("name");
        select.setSelectedIds("g,r");
        select.doStartTag();
        FormDatePickerTag date = tag(new FormDatePickerTag(), pc, form);
        date.setId("d");
        date.setProperty("when");
        date.doStartTag();
        FormPrompterTag prompter = tag(new FormPrompterTag(), pc, form);
        prompter.setId("pr");
        prompter.setProperty("who");
        prompter.setSrc("/pick.jsp");
        prompter.doStartTag();
        form.doEndTag();

        String page = render(pc);
        String[][] fields = { { "FormCheckBox", "cb" }, { "FormRadio", "r1" }, { "FormPassword", "pw" }, { "FormHidden", "h" },
            { "FormTextArea", "ta" }, { "FormSelect", "s" }, { "FormDatePicker", "d" }, { "FormPrompter", "pr" } };
        for (String[] field : fields)
            assertContains(page, "var jsw" + field[0] + field[1] + " = new jsw" + field[0] + "(\"" + field[1] + "\"",
                "jswFormf1.addElement(jsw" + field[0] + field[1] + ");");
        assertContains(page, "\"a\\\"b\"", "\"id\",\"\",\"name\",[\"g\",\"r\"]);", "jswModels[1].name = \"Green\";",
            "\"MONTH,DAY,YEAR\",\"HOUR,MINUTE,SECOND\"", "[\"January\",", "new jswDialog(\"_internal_pr\", \"/pick.jsp?jsw_iid=\"",
            "jswFormPrompterpr.setDialogVarName(\"jswDialog_internal_pr\");");
    }

    /** The sections of a form add themselves to it and hold the fields inside them; a check box or radio section adds its own check box or radio first. */
    @Test
    public void formSectionsHoldTheirFields() throws Exception {
        PageContext pc = includePage("form,formText,formCheckBoxSection,formExpandableSection,formGroupBoxSection,formNoWrapSection,formRadioSection");
        FormTag form = form(pc);
        FormCheckBoxSectionTag checkBoxSection = tag(new FormCheckBoxSectionTag(), pc, form);
        checkBoxSection.setId("cs");
        checkBoxSection.setProperty("active");
        checkBoxSection.doStartTag();
        FormTextTag inner = tag(new FormTextTag(), pc, checkBoxSection);
        inner.setId("t1");
        inner.setProperty("a");
        inner.doStartTag();
        checkBoxSection.doEndTag();
        FormExpandableSectionTag expandable = tag(new FormExpandableSectionTag(), pc, form);
        expandable.setId("es");
        expandable.setLabel("More");
        expandable.doStartTag();
        expandable.doEndTag();
        FormGroupBoxSectionTag groupBox = tag(new FormGroupBoxSectionTag(), pc, form);
        groupBox.setId("gs");
        groupBox.setLabel("Box");
        groupBox.doStartTag();
        groupBox.doEndTag();
        FormNoWrapSectionTag noWrap = tag(new FormNoWrapSectionTag(), pc, form);
        noWrap.setId("ns");
        noWrap.doStartTag();
        noWrap.doEndTag();
        FormRadioSectionTag radioSection = tag(new FormRadioSectionTag(), pc, form);
        radioSection.setId("rs");
        radioSection.setProperty("color");
        radioSection.setValue("red");
        radioSection.doStartTag();
        radioSection.doEndTag();
        form.doEndTag();

        String page = render(pc);
        assertContains(page, "new jswFormCheckBoxSection(\"cs\"", "jswFormf1.addElement(jswFormCheckBoxSectioncs);",
            "jswFormCheckBoxSectioncs.addElement(jswFormCheckBoxcs);", "jswFormCheckBoxSectioncs.addElement(jswFormTextt1);",
            "new jswFormExpandableSection(\"es\", \"More\"", "jswFormExpandableSectiones.setExpandArrowLabel(\"Expand or collapse\");",
            "new jswFormGroupBoxSection(\"gs\",\"Box\"", "jswFormf1.addElement(jswFormGroupBoxSectiongs);",
            "new jswFormNoWrapSection(\"ns\"", "jswFormf1.addElement(jswFormNoWrapSectionns);",
            "jswFormf1.addElement(jswFormRadioSectionrs);", "jswFormRadioSectionrs.addElement(jswFormRadiors);");
    }

    /** An auto section writes a field for each property of its model bean that has a getter and a setter, bound to the section's path: a text for a string, a true and a false radio for a boolean. */
    @Test
    public void autoSectionWritesAFieldPerBeanProperty() throws Exception {
        PageContext pc = includePage("formAutoSection,formText,formCheckBox");
        JswTagUtility.getObjectCache(pc).setAttribute("person", new Person());
        FormAutoSectionTag section = tag(new FormAutoSectionTag(), pc, null);
        section.setId("as");
        section.setModel("person");
        section.doStartTag();
        section.doEndTag();
        String page = render(pc);
        assertContains(page, "new jswFormAutoSection(\"as\")", "jswFormAutoSectionas.writeHtml();");
        assertContains(page, "new jswFormText(\"asname\", \"name\", \"as.name\"", "jswFormAutoSectionas.addElement(jswFormTextasname);",
            "jswFormAutoSectionas.addElement(jswFormNoWrapSectionasnws);",
            "new jswFormRadio(\"asactive\", \"true\", \"\", \"as.active\"", "new jswFormRadio(\"asactive\", \"false\", \"\", \"as.active\"");
    }
}
