/*
 * Runs the JSW tag library without a servlet container and checks the script it writes. Servlet
 * context, config, session, request and response are interface proxies, and Jasper's
 * JspFactoryImpl builds a real page context on top of them. Every page context in one test shares
 * the same session map, request attribute map and output buffer. A test first runs an include tag
 * for the tag kinds it uses, then drives each tag by hand in page order: page context and parent,
 * attributes, doStartTag, children, doEndTag. render flushes the JSP writer and returns all the
 * text written so far, which the assertions search for script fragments and their order.
 */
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

    /**
     * Collects everything that every response in the test writes, page output and Perform output
     * alike, until a test clears it.
     */
    private final StringWriter out = new StringWriter();

    /**
     * Backs the one session that every request of a test returns, so state that a page keeps in
     * the session is still there for a later Perform request.
     */
    private final Map<String, Object> sessionAttributes = new HashMap<String, Object>();

    /**
     * Shared by every request a test makes, so an attribute put here before a page is built, such
     * as jsw_iid, is seen by that page.
     */
    private final Map<String, Object> requestAttributes = new HashMap<String, Object>();

    /**
     * Returned for a user-agent header in any letter case; a test sets it to null to act as a
     * client that sends no such header.
     */
    private String userAgent = "Mozilla/5.0";

    /**
     * Answers null to every method. A proxy cannot return null for a primitive result, so a call
     * to such a method on this context would throw.
     */
    private final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ServletContext.class }, (p, m, a) -> null);

    /**
     * Gives the servlet context for getServletContext and null for everything else, init
     * parameters included.
     */
    private final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);

    private final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { HttpSession.class }, (p, m, a) -> {
            // Only getting, setting and removing attributes are backed by the map; every other
            // session method returns null.
            switch (m.getName()) {
                case "getAttribute": return sessionAttributes.get(a[0]);
                case "setAttribute": sessionAttributes.put((String) a[0], a[1]); return null;
                case "removeAttribute": sessionAttributes.remove(a[0]); return null;
                default: return null;
            }
        });

    /**
     * Each call makes a new request over the given parameters, while the session and the request
     * attributes stay shared. The context path /wps, the servlet path /pzn/edit.jsp and the
     * English locale are fixed.
     */
    private HttpServletRequest request(final Map<String, String> parameters) {
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getSession": return session;
                    case "getParameter": return parameters.get(a[0]);
                    // Enumerates the map's keys, so code that reads all parameters sees exactly
                    // the ones the test put in.
                    case "getParameterNames": return Collections.enumeration(parameters.keySet());
                    case "getLocale": return Locale.ENGLISH;
                    case "getHeader": return "user-agent".equalsIgnoreCase((String) a[0]) ? userAgent : null;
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
        // One PrintWriter per response, writing into the shared buffer; UTF-8 is reported as the
        // character encoding.
        final PrintWriter writer = new PrintWriter(out);
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : m.getName().equals("getCharacterEncoding") ? "UTF-8" : null);
    }

    private PageContext pageContext() {
        // The servlet is never passed to init, so getServletConfig is overridden to return the
        // proxy config.
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        // The arguments after the response mean no error page URL, a session is needed, an 8192
        // character buffer, and auto flush on. Because of the buffer, render has to flush before
        // it reads the output.
        return new JspFactoryImpl().getPageContext(servlet, request(new HashMap<String, String>()), response(), null, true, 8192, true);
    }

    /**
     * For tags whose attributes are set before the call: it sets page context and parent, then
     * runs the start tag, and returns the tag so that doEndTag can follow.
     */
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
        // Flushes the page's buffered writer into the shared buffer. The result holds everything
        // written since the buffer was last cleared, not only this page's new output.
        pc.getOut().flush();
        return out.toString();
    }

    /**
     * Runs the include tag for a comma-separated list of tag kinds on a fresh page context, ahead
     * of the tags the test then writes on that same context.
     */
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
        // Cached under mover, the name that the form's modelHandler attribute gives.
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());

        FormTag form = new FormTag();
        form.setId("f1");
        form.setModelHandler("mover");
        // Attributes are set before the start here, so start is used rather than tag.
        start(form, pc, null);
        FormTextTag text = new FormTextTag();
        text.setId("t1");
        text.setLabel("Name");
        text.setProperty("id");
        // With the form as parent, the field's addElement line is written against jswFormf1.
        start(text, pc, form).doEndTag();
        FormButtonTag button = new FormButtonTag();
        button.setId("b1");
        button.setLabel("Save");
        start(button, pc, form).doEndTag();
        // The form ends after its children, so its setModel and writeHtml lines follow their
        // addElement lines, as the order check below needs.
        form.doEndTag();

        String page = render(pc);
        assertTrue(page, page.contains("var jswFormf1 = new jswForm(\"f1\", \"mover\""));
        int textAdded = page.indexOf("jswFormf1.addElement(jswFormTextt1);");
        int buttonAdded = page.indexOf("jswFormf1.addElement(jswFormButtonb1);");
        int model = page.indexOf("jswFormf1.setModel(jswModelf1);");
        int written = page.indexOf("jswFormf1.writeHtml();");
        assertTrue(page, page.indexOf("new jswFormText(\"t1\", \"Name\", \"id\"") > 0 && page.indexOf("new jswFormButton(\"b1\", \"Save\"") > 0);
        // Elements are added in tag order, then the model is set, then the form is written; each
        // index has to be positive and smaller than the next.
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
        // Including the closing quote and semicolon keeps .id = "a"; from matching inside a-z or
        // a.b. The expected order is a-z, then a.b, then a.
        int dash = page.indexOf(".id = \"a-z\";");
        int child = page.indexOf(".id = \"a.b\";");
        int top = page.indexOf(".id = \"a\";");
        assertTrue(page, 0 < dash && dash < child && child < top);
        // The model is set after the last row, and the table's writeHtml ends the output, followed
        // by the end of its script block.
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
        // The page's buffered output is flushed before the buffer is cleared, so it cannot turn up
        // inside the Perform response that is checked below.
        render(pc);
        out.getBuffer().setLength(0);

        Map<String, String> parameters = new HashMap<String, String>();
        // jsw_originator names the form's script object jswFormf1, which the findVarInParent call
        // in the response then uses.
        parameters.put("jsw_action", "submit");
        parameters.put("jsw_originator", "jswFormf1");
        parameters.put("jsw_modelHandler", "mover");
        parameters.put("id", "item7");
        Perform perform = new Perform();
        // init gives the servlet the proxy config before doPost runs.
        perform.init(config);
        perform.doPost(request(parameters), response());

        // The submitted id parameter reached the cached handler, which now has an item whose id is
        // item7.
        assertEquals("item7", handler.getItemId(handler.getItem("item7", null, null)));
        assertTrue(out.toString(), out.toString().contains("findVarInParent('jswFormf1',parent).doSubmitFinal(\"item7\");"));
    }

    /** A sort that comes after the session's object cache is gone tells the page that its session timed out. */
    @Test
    public void sortAfterTheSessionsCacheIsGoneTimesOut() throws Exception {
        // No page runs in this test, so the session map is empty when Perform looks for the cache;
        // JUnit makes a fresh instance, and so fresh maps, for each test.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("jsw_action", "sort");
        parameters.put("jsw_originator", "jswListTablelt");
        parameters.put("jsw_modelHandler", "mover");
        parameters.put("jsw_modelName", "folders");
        Perform perform = new Perform();
        perform.init(config);
        perform.doPost(request(parameters), response());
        assertContains(out.toString(), "findVarInParent('jswListTablelt',parent).doSessionTimeoutFinal();");
    }

    /** a list table row whose person the auto column opens into columns */
    public static class Row {
        public String getId() { return "r1"; }
        public Person getPerson() { return new Person(); }
    }

    /** a bean whose properties with getter and setter the auto section turns into fields */
    public static class Person {
        /**
         * The boolean getter is getActive rather than isActive; together with its setter it still
         * counts as a property with a getter and a setter.
         */
        private String name = "Ann";
        private boolean active = true;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean getActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    /**
     * Caches the model handler and starts form f1 before its fields; the caller ends it with
     * doEndTag after them.
     */
    private FormTag form(PageContext pc) throws Exception {
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());
        FormTag form = tag(new FormTag(), pc, null);
        form.setId("f1");
        form.setModelHandler("mover");
        form.doStartTag();
        return form;
    }

    /**
     * Puts the part and the whole page into the failure message, so that a miss shows what was
     * written.
     */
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
        // Each field takes the form as parent before its attributes are set, and only doStartTag
        // is then called on it.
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
        // The selected ids are given as one comma-separated string and are written as the array
        // ["g","r"].
        select.setSelectedIds("g,r");
        select.doStartTag();
        FormDatePickerTag date = tag(new FormDatePickerTag(), pc, form);
        date.setId("d");
        // Only id and property are set; the field order MONTH,DAY,YEAR and the names from January
        // on are what the tag writes for this English request.
        date.setProperty("when");
        date.doStartTag();
        FormPrompterTag prompter = tag(new FormPrompterTag(), pc, form);
        prompter.setId("pr");
        prompter.setProperty("who");
        prompter.setSrc("/pick.jsp");
        prompter.doStartTag();
        form.doEndTag();

        String page = render(pc);
        // Pairs of script type and id; the loop builds names such as jswFormCheckBoxcb, which is
        // jsw, then the type, then the id.
        String[][] fields = { { "FormCheckBox", "cb" }, { "FormRadio", "r1" }, { "FormPassword", "pw" }, { "FormHidden", "h" },
            { "FormTextArea", "ta" }, { "FormSelect", "s" }, { "FormDatePicker", "d" }, { "FormPrompter", "pr" } };
        for (String[] field : fields)
            assertContains(page, "var jsw" + field[0] + field[1] + " = new jsw" + field[0] + "(\"" + field[1] + "\"",
                "jswFormf1.addElement(jsw" + field[0] + field[1] + ");");
        // The radio value a"b is written as "a\"b"; Green is the second color, at index 1; the
        // prompter's dialog id is _internal_pr, and its page URL ends with an empty instance id
        // because no jsw_iid was set.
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
        // The text field's parent is the check box section, not the form, so it is added to the
        // section.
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
        // The check box section adds its own check box, id cs, before the inner text t1, and the
        // expandable section writes the arrow label Expand or collapse although only its label
        // More was set.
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
        // No form is the parent here; the section stands alone, and its model bean is cached under
        // person.
        FormAutoSectionTag section = tag(new FormAutoSectionTag(), pc, null);
        section.setId("as");
        section.setModel("person");
        section.doStartTag();
        section.doEndTag();
        String page = render(pc);
        assertContains(page, "new jswFormAutoSection(\"as\")", "jswFormAutoSectionas.writeHtml();");
        // For id as and property name, the field id is asname, the label name and the path
        // as.name. The boolean active gives two radios, true and false, both bound to as.active,
        // inside a no-wrap section asnws.
        assertContains(page, "new jswFormText(\"asname\", \"name\", \"as.name\"", "jswFormAutoSectionas.addElement(jswFormTextasname);",
            "jswFormAutoSectionas.addElement(jswFormNoWrapSectionasnws);",
            "new jswFormRadio(\"asactive\", \"true\", \"\", \"as.active\"", "new jswFormRadio(\"asactive\", \"false\", \"\", \"as.active\"");
    }

    /** A form list table writes its columns and the rows of its model and adds itself to its form. */
    @Test
    public void formListTableJoinsItsForm() throws Exception {
        PageContext pc = includePage("form,formListTable,listTableColumn");
        JswTagUtility.getObjectCache(pc).setAttribute("colors", new SelectItem[] { item("r", "Red"), item("g", "Green") });
        FormTag form = form(pc);
        FormListTableTag table = tag(new FormListTableTag(), pc, form);
        table.setId("lt");
        table.setModel("colors");
        table.setIdProperty("id");
        table.doStartTag();
        ListTableColumnTag column = tag(new ListTableColumnTag(), pc, table);
        column.setId("c1");
        column.setHeader("Name");
        column.setProperty("name");
        column.doStartTag();
        column.doEndTag();
        table.doEndTag();
        form.doEndTag();
        // Green is the model's second row, at index 1, and the table joins the form through its
        // addElement line.
        assertContains(render(pc), "new jswFormListTable(\"lt\"", "jswFormListTablelt.addColumn(jswLTColumnc1);",
            "jswModellt[1].name = \"Green\";", "jswFormListTablelt.setModel(jswModellt);", "jswFormf1.addElement(jswFormListTablelt);");
    }

    /** An auto column opens a bean property of the table's rows into a column per property of that bean, with the bean in each row's model. */
    @Test
    public void autoColumnWritesAColumnPerPropertyOfTheRowsBean() throws Exception {
        PageContext pc = includePage("listTable,listTableColumn");
        JswTagUtility.getObjectCache(pc).setAttribute("rows", new Row[] { new Row() });
        ListTableTag table = tag(new ListTableTag(), pc, null);
        table.setId("lt");
        table.setModel("rows");
        table.setIdProperty("id");
        table.doStartTag();
        ListTableAutoColumnTag column = tag(new ListTableAutoColumnTag(), pc, table);
        column.setId("ac");
        // The property names the row bean's person property; its name and active become the
        // columns acname and acactive, with paths prefixed by person.
        column.setProperty("person");
        column.doStartTag();
        column.doEndTag();
        table.doEndTag();
        // The single row's person is written as the object jswModelltperson0, which is then set on
        // row 0 of the model.
        assertContains(render(pc), "new jswListTableColumn(\"acname\", \"name\", \"person.name\"", "jswListTablelt.addColumn(jswLTColumnacname);",
            "new jswListTableColumn(\"acactive\", \"active\", \"person.active\"", "jswModelltperson0.name = \"Ann\";",
            "jswModellt[0].person = jswModelltperson0;");
    }

    /** A toolbar writes its buttons, each with the handler it names. */
    @Test
    public void toolbarWritesItsButtons() throws Exception {
        PageContext pc = includePage("toolbar,toolbarButton");
        ToolbarTag toolbar = tag(new ToolbarTag(), pc, null);
        toolbar.setId("tb");
        toolbar.doStartTag();
        ToolbarButtonTag button = tag(new ToolbarButtonTag(), pc, toolbar);
        button.setId("b1");
        button.setButtonText("New");
        button.setHandler("h1");
        button.doStartTag();
        button.doEndTag();
        toolbar.doEndTag();
        String page = render(pc);
        // The handler h1 is looked up as jswHandlerh1, the same variable name that a handler tag
        // with id h1 declares.
        assertContains(page, "var jswToolbartb=new jswToolbar(\"tb\"", "var jswToolbarButtonb1 = jswToolbartb.addToolbarButton(\"b1\",0,\"null\",\"New\"",
            "jswToolbarButtonb1.addHandler(jswToolbarButtonb1.findHandler(\"jswHandlerh1\"));");
        assertTrue(page, page.indexOf("addToolbarButton") < page.indexOf("jswToolbartb.writeHtml();"));
    }

    /** A tree writes its nodes, each added to the node it stands in. */
    @Test
    public void treeNestsItsNodes() throws Exception {
        PageContext pc = includePage("tree,treeNode");
        TreeTag tree = tag(new TreeTag(), pc, null);
        tree.setId("tr");
        tree.doStartTag();
        TreeNodeTag root = tag(new TreeNodeTag(), pc, tree);
        root.setId("n1");
        root.setLabel("Root");
        root.setPath("root");
        root.doStartTag();
        // The leaf's parent is the root node, not the tree, so its addNode is called on jswTNn1.
        TreeNodeTag leaf = tag(new TreeNodeTag(), pc, root);
        leaf.setId("n2");
        leaf.setLabel("Leaf");
        leaf.setPath("root.leaf");
        leaf.doStartTag();
        leaf.doEndTag();
        root.doEndTag();
        tree.doEndTag();
        assertContains(render(pc), "var jswTreetr = new jswTree(\"tr\"", "var jswTNn1 = jswTreetr.addNode(\"n1\",\"Root\",\"root\"",
            "var jswTNn2 = jswTNn1.addNode(\"n2\",\"Leaf\",\"root.leaf\"", "jswTreetr.writeHtml();");
    }

    /** A notebook adds its pages in order with the page's instance id, and frames its padding, tabs, status and pages. */
    @Test
    public void notebookFramesItsPages() throws Exception {
        PageContext pc = includePage("notebook,notebookPage,notebookStatus,notebookPadding");
        NotebookTag notebook = tag(new NotebookTag(), pc, null);
        notebook.setId("nb");
        notebook.doStartTag();
        // Two pages in a loop; their order gives the indexes "0" and "1" in the addPage lines.
        for (String name : new String[] { "one", "two" }) {
            NotebookPageTag page = tag(new NotebookPageTag(), pc, notebook);
            page.setId(name);
            page.setLabel(name.toUpperCase());
            page.setSrc("/" + name + ".jsp");
            page.doStartTag();
            page.doEndTag();
        }
        NotebookStatusTag status = tag(new NotebookStatusTag(), pc, notebook);
        status.setId("st");
        status.setSrc("/status.jsp");
        status.doStartTag();
        status.doEndTag();
        NotebookPaddingTag padding = tag(new NotebookPaddingTag(), pc, notebook);
        padding.setId("pd");
        padding.setSrc("/pad.jsp");
        padding.doStartTag();
        padding.doEndTag();
        notebook.doEndTag();
        // The frameset places padding, tabs, status and pages, and the tabs URL starts with the
        // request's context path /wps.
        assertContains(render(pc), "var jswNotebooknb= jswGlobalNotebook;", "jswGlobalNotebook.paddingFrameId = \"pd\";",
            "addPage(\"one\",\"ONE\",\"/one.jsp?jsw_iid=\",\"0\"", "addPage(\"two\",\"TWO\",\"/two.jsp?jsw_iid=\",\"1\"",
            "ROWS=\"10, 25, 20,*\">\n<FRAME NORESIZE=\"NORESIZE\" SCROLLING=\"NO\" ID=\"pd\" NAME=\"pd\" SRC=\"/pad.jsp\">",
            "SRC=\"/wps/jsw/jswNotebookTabs.jsp?level=0\">", "ID=\"st\" NAME=\"st\" SRC=\"/status.jsp\">",
            "<NOFRAMES><BODY><P>This page needs a browser that shows frames.</P></BODY></NOFRAMES></FRAMESET>");
    }

    /** A drawer container adds its drawers before it is written. */
    @Test
    public void drawerContainerAddsItsDrawers() throws Exception {
        PageContext pc = includePage("drawerContainer,drawer");
        DrawerContainerTag container = tag(new DrawerContainerTag(), pc, null);
        container.setId("dc");
        container.doStartTag();
        // The drawer's parent is the container, which adds it with addDrawer.
        DrawerTag drawer = tag(new DrawerTag(), pc, container);
        drawer.setId("d1");
        drawer.setText("Folders");
        drawer.setSrc("/folders.jsp");
        drawer.doStartTag();
        drawer.doEndTag();
        container.doEndTag();
        String page = render(pc);
        assertContains(page, "new jswDrawerContainer(\"dc\", true);", "var jswDrawerd1 = jswDrawerContainerdc.addDrawer(\"d1\",\"null\",\"/folders.jsp\",\"Folders\",false);");
        assertTrue(page, page.indexOf("addDrawer") < page.indexOf("jswDrawerContainerdc.writeHtml();"));
    }

    /** A dialog and an inline dialog open their page with the instance id and their model handler; the inline one warns in its labels while it is open. */
    @Test
    public void dialogsOpenTheirPageWithTheirModelHandler() throws Exception {
        PageContext pc = includePage("dialog,inlineDialog");
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());
        DialogTag dialog = tag(new DialogTag(), pc, null);
        dialog.setId("dl");
        dialog.setSrc("/edit.jsp");
        dialog.setModelHandler("mover");
        dialog.doStartTag();
        dialog.doEndTag();
        InlineDialogTag inline = tag(new InlineDialogTag(), pc, null);
        inline.setId("il");
        inline.setSrc("/edit.jsp");
        inline.setModelHandler("mover");
        inline.doStartTag();
        inline.doEndTag();
        // Besides the id, source and handler that are set, the dialog line carries "", "Dialog",
        // "500" and "400", none of which the test sets.
        assertContains(render(pc), "var jswDialogdl = new jswDialog(\"dl\", \"/edit.jsp?jsw_iid=\", \"mover\", \"\", \"Dialog\", \"500\", \"400\"",
            "jswDialogdl.writeHtml();", "alert('Finish this dialog with Save or Cancel first.');",
            "var jswInlineDialogil = new jswInlineDialog(\"il\", \"/edit.jsp?jsw_iid=\", \"mover\"", "jswInlineDialogil.writeHtml();");
    }

    /** A handler writes its mappings and its script object on its target; each predefined handler maps its own events to its actions. */
    @Test
    public void handlersMapTheirEventsToActions() throws Exception {
        // The include lists every predefined handler kind that the loop below uses.
        PageContext pc = includePage("treeToolbarHandler,toolbarTreeHandler,treeWindowHandler,listTableToolbarHandler,toolbarListTableHandler,"
            + "listTableWindowHandler,listTableNotebookWindowHandler,listTableDrawerHandler,drawerListTableHandler,drawerTreeHandler,treeDrawerHandler,"
            + "toolbarInlineDialogHandler,inlineDialogToolbarHandler");
        JswTagUtility.getObjectCache(pc).setAttribute("mover", new MoveModelHandler());
        // A plain handler h0 on target x with one mapping, checked below against the generic
        // jswMapping and jswHandler lines.
        HandlerTag handler = tag(new HandlerTag(), pc, null);
        handler.setId("h0");
        handler.setTarget("x");
        handler.doStartTag();
        HandlerMappingTag mapping = tag(new HandlerMappingTag(), pc, handler);
        mapping.setEvent("onClick");
        mapping.setAction("doIt");
        mapping.setArgs("a,b");
        mapping.doStartTag();
        mapping.doEndTag();
        handler.doEndTag();
        HandlerTag[] handlers = { new TreeToolbarHandlerTag(), new ToolbarTreeHandlerTag(), new TreeWindowHandlerTag(), new ListTableToolbarHandlerTag(),
            new ToolbarListTableHandlerTag(), new ListTableWindowHandlerTag(), new ListTableNotebookWindowHandlerTag(), new ListTableDrawerHandlerTag(),
            new DrawerListTableHandlerTag(), new DrawerTreeHandlerTag(), new TreeDrawerHandlerTag(), new ToolbarInlineDialogHandlerTag(),
            new InlineDialogToolbarHandlerTag() };
        // Handlers get the ids h1 to h13 in array order, so entry i of expected below belongs to
        // handler h(i+1).
        for (int i = 0; i < handlers.length; i++) {
            // tag returns its argument, so the id is set on the same object as handlers[i].
            tag(handlers[i], pc, null).setId("h" + (i + 1));
            handlers[i].setTarget("t");
            try {
                // Only some handler tags have setModelHandler; reflection sets it where the method
                // exists and skips the rest.
                handlers[i].getClass().getMethod("setModelHandler", String.class).invoke(handlers[i], "mover");
            } catch (NoSuchMethodException e) {
                // a handler without a model
            }
            handlers[i].doStartTag();
            handlers[i].doEndTag();
        }
        String page = render(pc);
        assertContains(page, "jswMappingsh0[jswMappingsCounth0] = new jswMapping(\"onClick\", \"\", \"doIt\",\"a,b\");",
            "var jswHandlerh0 = new jswHandler(\"h0\", \"x\", \"\", jswMappingsh0);", "jswHandlerh0.writeHtml();");
        String[][] expected = {
            { "jswToolbarHandler", "\"onNodeSelect\", \"\", \"doReenable\"" }, { "jswTreeHandler", "\"onButtonClick\", \"add\", \"doAdd\"" },
            { "jswWindowHandler", "\"onNodeSelect\", \"\", \"doLoad\"" }, { "jswToolbarHandler", "\"onRowCheck\", \"\", \"doReenable\"" },
            { "jswListTableHandler", "\"onButtonClick\", \"move\", \"doMove\"" }, { "jswWindowHandler", "\"onRowSelect\", \"\", \"doLoad\"" },
            { "jswWindowHandler", "\"onRowSelect\", \"\", \"doRefreshNotebookOrLoad\"" }, { "jswDrawerHandler", "\"onRowAdd\", \"\", \"doResize\"" },
            { "jswListTableHandler", "\"onDrawerClose\", \"\", \"deselect\"" }, { "jswTreeHandler", "\"onDrawerClose\", \"\", \"deselect\"" },
            { "jswDrawerHandler", "\"onToggleExpandCollapse\", \"\", \"doResize\"" }, { "jswInlineDialogHandler", "\"onButtonClick\", \"add\", \"doAdd\"" },
            { "jswToolbarHandler", "\"onRead\", \"\", \"doReenable\"" } };
        // For i = 0 this looks for var jswHandlerh1 = new jswToolbarHandler("h1" and for a mapping
        // of onNodeSelect to doReenable in jswMappingsh1.
        for (int i = 0; i < expected.length; i++)
            assertContains(page, "var jswHandlerh" + (i + 1) + " = new " + expected[i][0] + "(\"h" + (i + 1) + "\"",
                "jswMappingsh" + (i + 1) + "[jswMappingsCounth" + (i + 1) + "] = new jswMapping(" + expected[i][1]);
    }

    /** The instance id tag writes the page's instance id, as a parameter when asked. */
    @Test
    public void instanceIdIsThePages() throws Exception {
        requestAttributes.put("jsw_iid", "7");
        PageContext pc = includePage("form");
        // With no attribute set, the tag writes the bare instance id.
        tag(new InstanceIdTag(), pc, null).doStartTag();
        InstanceIdTag parameter = tag(new InstanceIdTag(), pc, null);
        parameter.setGetParam("true");
        parameter.doStartTag();
        // The include's script comes first in the output; the first tag then writes 7 and the one
        // with getParam writes jsw_iid=7, with no separator between them.
        assertTrue(render(pc).endsWith("</script>7jsw_iid=7"));
    }

    /** An include tag that the container reuses for a later request takes that request's instance id, not the one before. */
    @Test
    public void reusedIncludeTagTakesEachRequestsInstanceId() throws Exception {
        IncludeTag include = new IncludeTag();
        include.setTags("form");
        requestAttributes.put("jsw_iid", "7");
        // The first use runs on a page whose request has jsw_iid 7; the attribute is then removed,
        // so the second page's request has none.
        start(include, pageContext(), null).doEndTag();
        requestAttributes.remove("jsw_iid");
        PageContext pc = pageContext();
        start(include, pc, null).doEndTag();
        // An empty instance id, not 7, shows that the tag kept nothing from its first use.
        assertEquals("", JswTagUtility.getInstanceIdFromPage(pc));
    }

    /** A client that sends no User-Agent header still gets the page. */
    @Test
    public void pageRendersForAClientWithoutUserAgent() throws Exception {
        userAgent = null;
        // The page still writes its script, with the empty instance id because no jsw_iid is set.
        assertContains(render(includePage("form")), "jswUtil.instanceId = \"\";");
    }

    /** Trace messages of nested tags are indented by their depth, their start and end at the same depth. */
    @Test
    public void traceIndentsNestedMessages() throws Exception {
        PageContext pc = pageContext();
        TraceTag outer = tag(new TraceTag(), pc, null);
        outer.setId("a");
        outer.setStartMessage("in");
        outer.doStartTag();
        // Nested under outer, so inner's messages get the prefix ... and outer's get none; a tag's
        // start and end messages share the same prefix.
        TraceTag inner = tag(new TraceTag(), pc, outer);
        inner.setId("b");
        inner.doStartTag();
        inner.doEndTag();
        outer.doEndTag();
        String page = render(pc);
        assertContains(page, "jsw_msg =\"Start..[id=a] in\";", "jsw_msg =\"...Start..[id=b]\";", "jsw_msg =\"...End....[id=b]\";", "jsw_msg =\"End....[id=a]\";");
    }
}
