package com.ibm.struts.taglib.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portlets.struts.PortletApiUtilsImpl;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.validator.ValidatorResources;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.ValidatorPlugIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Struts portlet tags in a legacy Struts portlet's page: with the portlet's API utilities in
 * place (as the Struts portlet's init sets them) the form and link go to the portlet's URIs
 * carrying the Struts action, names take the portlet's namespace, and the host keeps its own html
 * element; without them the tags render as in a plain web application.
 */
public class StrutsPortletTagsTest {

    public static class LoginForm extends ActionForm {
        public String getUser() { return "ann"; }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final StringWriter out = new StringWriter();

    private final Map<String, Object> contextAttributes = new HashMap<String, Object>();

    private final Map<String, Object> requestAttributes = new HashMap<String, Object>();

    /** the utilities another test's portlet may have set, put back afterwards */
    private final PortletApiUtils before = PortletApiUtils.getInstance();

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(StrutsPortletTagsTest.class.getClassLoader(), new Class[] { type }, handler));
    }

    private static Object attributes(Map<String, Object> attributes, java.lang.reflect.Method m, Object[] a) {
        switch (m.getName()) {
            case "getAttribute": return attributes.get(a[0]);
            case "setAttribute": attributes.put((String) a[0], a[1]); return null;
            case "removeAttribute": attributes.remove(a[0]); return null;
            default: return null;
        }
    }

    private PageContext pageContext() {
        ModuleConfigImpl module = new ModuleConfigImpl("");
        FormBeanConfig bean = new FormBeanConfig();
        bean.setName("loginForm");
        bean.setType(LoginForm.class.getName());
        module.addFormBeanConfig(bean);
        ActionMapping login = new ActionMapping();
        login.setPath("/login");
        login.setName("loginForm");
        login.setScope("request");
        module.addActionConfig(login);
        requestAttributes.put(Globals.MODULE_KEY, module);
        contextAttributes.put(Globals.SERVLET_KEY, "*.do");

        final ServletContext context = proxy(ServletContext.class, (p, m, a) -> attributes(contextAttributes, m, a));
        final ServletConfig config = proxy(ServletConfig.class, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        HttpServletRequest request = proxy(HttpServletRequest.class,
            (p, m, a) -> {
                switch (m.getName()) {
                    case "getContextPath": return "/shop";
                    case "getLocale": return Locale.ENGLISH;
                    default: return attributes(requestAttributes, m, a);
                }
            });
        final PrintWriter writer = new PrintWriter(out);
        HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getWriter": return writer;
                case "encodeURL": return a[0];
                default: return null;
            }
        });
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    /** the legacy portlet's request and response as the Struts portlet hands them on; its URIs print their actions and parameters */
    private void inThePortlet() {
        PortletApiUtilsImpl utils = new PortletApiUtilsImpl();
        utils.setDefaultPortletActionName("spf_ActionListener");
        utils.setStrutsActionParameterName("spf_strutsAction");
        PortletApiUtils.setInstance(utils);
        ThreadAttributesManager.setAttribute("portlet_request", proxy(PortletRequest.class, (p, m, a) -> null));
        ThreadAttributesManager.setAttribute("portlet_response", proxy(PortletResponse.class, (p, m, a) -> {
            switch (m.getName()) {
                case "encodeNamespace": return "PC_7_" + a[0];
                case "encodeURL": return "/shop" + a[0];
                case "createURI": {
                    final StringBuffer uri = new StringBuffer("/wps/myportal/PC_7");
                    return proxy(PortletURI.class, (p2, m2, a2) -> {
                        if (m2.getName().startsWith("add"))
                            uri.append(a2.length == 1 ? "/action=" + a2[0] : "/" + a2[0] + "=" + a2[1]);
                        return m2.getName().equals("toString") ? uri.toString() : null;
                    });
                }
                default: return null;
            }
        }));
    }

    /** a plain web application's page until a test goes into the portlet */
    @Before
    public void outsideAPortlet() {
        PortletApiUtils.setInstance(null);
    }

    @After
    public void leaveThePortlet() {
        PortletApiUtils.setInstance(before);
        ThreadAttributesManager.clear();
    }

    private static <T extends Tag> T start(T tag, PageContext pc, Tag parent) throws Exception {
        tag.setPageContext(pc);
        tag.setParent(parent);
        tag.doStartTag();
        return tag;
    }

    private String page(PageContext pc) throws Exception {
        pc.getOut().flush();
        return out.toString();
    }

    /** A validated form posts to the portlet's URI with its Struts action; its name, validation call and focus script use the namespaced bean name, and its cancel button skips the validation. */
    @Test
    public void aFormPostsToThePortletsUriUnderItsNamespacedName() throws Exception {
        inThePortlet();
        PageContext pc = pageContext();
        FormTag form = new FormTag();
        form.setAction("/login");
        form.setValidate(true);
        form.setFocus("user");
        start(form, pc, null);
        CancelTag cancel = new CancelTag();
        start(cancel, pc, form).doEndTag();
        form.doEndTag();
        String page = page(pc);
        assertTrue(page, page.startsWith("<form name=\"PC_7_LoginForm\" method=\"post\""
            + " action=\"/wps/myportal/PC_7/action=spf_ActionListener/spf_strutsAction=!2flogin.do\""
            + " onsubmit=\"return validatePC_7_LoginForm(this);\">"));
        assertTrue(page, page.contains("onclick=\"bPC_7_LoginFormCancel=true\""));
        assertTrue(page, page.contains("</form>") && page.contains("document.forms[\"PC_7_LoginForm\"].elements[\"user\"]"));
    }

    /** The validation script of a form defines the function that the form's onsubmit calls, skipped once its cancel button is clicked. */
    @Test
    public void theValidatorScriptDefinesTheFormsNamespacedFunction() throws Exception {
        inThePortlet();
        PageContext pc = pageContext();
        contextAttributes.put(ValidatorPlugIn.VALIDATOR_KEY, new ValidatorResources(new java.io.ByteArrayInputStream(
            "<form-validation><formset><form name=\"loginForm\"/></formset></form-validation>".getBytes("UTF-8"))));
        contextAttributes.put(Globals.MESSAGES_KEY, MessageResources.getMessageResources("org.apache.struts.taglib.html.LocalStrings"));
        JavascriptValidatorTag validator = new JavascriptValidatorTag();
        validator.setFormName("loginForm");
        validator.setStaticJavascript("false");
        start(validator, pc, null).doEndTag();
        String page = page(pc);
        assertTrue(page, page.contains("function validatePC_7_LoginForm(form) {"));
        assertTrue(page, page.contains("if (bPC_7_LoginFormCancel)"));
    }

    /** A link goes to the portlet's URI with its Struts action; outside a portlet, to the action's URL. */
    @Test
    public void aLinkGoesToThePortletsUri() throws Exception {
        PageContext pc = pageContext();
        LinkTag plain = new LinkTag();
        plain.setAction("/login");
        start(plain, pc, null).doEndTag();
        inThePortlet();
        LinkTag link = new LinkTag();
        link.setAction("/login");
        start(link, pc, null).doEndTag();
        assertEquals("<a href=\"/shop/login.do\"></a>"
            + "<a href=\"/wps/myportal/PC_7/action=spf_ActionListener/spf_strutsAction=!2flogin.do\"></a>", page(pc));
    }

    /** A script's relative source is encoded by the portlet; a full URL stays as it is. */
    @Test
    public void aScriptsRelativeSourceIsEncodedByThePortlet() throws Exception {
        inThePortlet();
        PageContext pc = pageContext();
        ScriptTag local = new ScriptTag();
        local.setSrc("/js/forms.js");
        start(local, pc, null).doEndTag();
        ScriptTag remote = new ScriptTag();
        remote.setType("text/javascript");
        remote.setSrc("http://cdn.example/x.js");
        start(remote, pc, null).doEndTag();
        assertEquals("<SCRIPT src=\"/shop/js/forms.js\"></SCRIPT>"
            + "<SCRIPT type=\"text/javascript\" src=\"http://cdn.example/x.js\"></SCRIPT>", page(pc));
    }

    /** In a portlet the host page holds the html element, so the tag writes none; outside one it does. */
    @Test
    public void theHtmlElementIsWrittenOnlyOutsideAPortlet() throws Exception {
        PageContext pc = pageContext();
        HtmlTag html = new HtmlTag();
        start(html, pc, null).doEndTag();
        inThePortlet();
        start(new HtmlTag(), pc, null).doEndTag();
        assertEquals("<html></html>", page(pc));
    }

    /** The C-HTML element names its version and, from the Struts locale, its language; in a portlet it is left to the host. */
    @Test
    public void theChtmlElementNamesItsVersionAndLanguage() throws Exception {
        PageContext pc = pageContext();
        com.ibm.struts.taglib.chtml.HtmlTag html = new com.ibm.struts.taglib.chtml.HtmlTag();
        html.setVersion("2.0");
        start(html, pc, null).doEndTag();
        inThePortlet();
        start(new com.ibm.struts.taglib.chtml.HtmlTag(), pc, null).doEndTag();
        assertEquals("<html version=\"C-HTML 2.0\"></html>", page(pc));
    }

    /** An include of a full URL exposes the content read from it under the tag's id. */
    @Test
    public void anIncludeExposesTheContentOfAFullUrl() throws Exception {
        File file = folder.newFile("terms.txt");
        Files.write(file.toPath(), "Terms of use".getBytes("UTF-8"));
        PageContext pc = pageContext();
        com.ibm.struts.taglib.bean.IncludeTag include = new com.ibm.struts.taglib.bean.IncludeTag();
        include.setId("terms");
        include.setHref(file.toURI().toString());
        start(include, pc, null).doEndTag();
        assertEquals("Terms of use", pc.getAttribute("terms"));
    }
}
