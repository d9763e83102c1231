package com.ibm.struts.taglib.xdime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

/**
 * The XDIME form tags in a page: the form bean in page scope under BEAN_KEY gives the text inputs
 * their initial values, the radio options stand in a select, the actions submit, reset or cancel.
 */
public class XdimeTagsTest {

    public static class LoginForm {
        public String getUser() { return "a<b"; }
        public String getPassword() { return "secret"; }
        public String getColor() { return "red"; }
    }

    private final StringWriter out = new StringWriter();

    private PageContext pageContext() {
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> null);
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> null);
        final PrintWriter writer = new PrintWriter(out);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        PageContext pc = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        pc.setAttribute(Constants.BEAN_KEY, new LoginForm());
        return pc;
    }

    /** runs a tag as the page does, with the given body text */
    private static void run(BodyTag tag, PageContext pc, String body) throws Exception {
        tag.setPageContext(pc);
        if (tag.doStartTag() == BodyTag.EVAL_BODY_BUFFERED) {
            BodyContent content = pc.pushBody();
            tag.setBodyContent(content);
            tag.doInitBody();
            content.print(body);
            tag.doAfterBody();
            pc.popBody();
        }
        tag.doEndTag();
    }

    private String page(PageContext pc) throws Exception {
        pc.getOut().flush();
        return out.toString();
    }

    /** A text input shows its bean property filtered as its initial value; a password that is not redisplayed leaves the stored one out. */
    @Test
    public void textInputsShowTheBeanValueButAPasswordNotRedisplayedLeavesItOut() throws Exception {
        PageContext pc = pageContext();
        TextTag text = new TextTag();
        text.setProperty("user");
        text.setMaxlength("8");
        text.setCaption("User");
        run(text, pc, "");
        PasswordTag password = new PasswordTag();
        password.setProperty("password");
        password.setRedisplay(false);
        password.setDisabled(true);
        run(password, pc, "");
        assertEquals("<xftextinput type=\"text\" name=\"user\" initial=\"a&lt;b\" maxLength=\"8\" caption=\"User\"/>"
            + "<xftextinput type=\"password\" name=\"password\" active=\"false\"/>", page(pc));
    }

    /** A password tag that the page reuses after its release is still a password, and leaves the stored one out. */
    @Test
    public void aReleasedPasswordTagStaysAPassword() throws Exception {
        PageContext pc = pageContext();
        PasswordTag password = new PasswordTag();
        password.release();
        password.setProperty("password");
        password.setRedisplay(false);
        run(password, pc, "");
        assertEquals("<xftextinput type=\"password\" name=\"password\"/>", page(pc));
    }

    /** The radio options of a select render at their end tag, captioned by their body. */
    @Test
    public void radioOptionsRenderInTheirSelectCaptionedByTheirBody() throws Exception {
        PageContext pc = pageContext();
        SelectTag select = new SelectTag();
        select.setPageContext(pc);
        select.setProperty("color");
        select.doStartTag();
        RadioTag red = new RadioTag();
        red.setProperty("color");
        red.setValue("red");
        run(red, pc, " Red ");
        select.doEndTag();
        assertEquals("<xfsingleselect name=\"color\"><xfoption  value=\"red\" caption=\"Red\"/></xfsingleselect>", page(pc));
    }

    /** A radio tag that the page reuses for its next option is captioned by that option's body. */
    @Test
    public void aReusedRadioTagIsCaptionedByItsNextBody() throws Exception {
        PageContext pc = pageContext();
        SelectTag select = new SelectTag();
        select.setPageContext(pc);
        select.setProperty("color");
        select.doStartTag();
        RadioTag radio = new RadioTag();
        radio.setProperty("color");
        radio.setValue("red");
        run(radio, pc, "Red");
        radio.setValue("blue");
        run(radio, pc, "Blue");
        select.doEndTag();
        assertEquals("<xfsingleselect name=\"color\"><xfoption  value=\"red\" caption=\"Red\"/>"
            + "<xfoption  value=\"blue\" caption=\"Blue\"/></xfsingleselect>", page(pc));
    }

    /** A radio outside a select, or in one that allows more than one choice, fails with its message. */
    @Test
    public void aRadioOutsideASingleSelectFails() throws Exception {
        PageContext pc = pageContext();
        try {
            run(new RadioTag(), pc, "");
            fail();
        } catch (JspException e) {
            assertEquals("A radio tag must be nested in a select tag", e.getMessage());
        }
        SelectTag select = new SelectTag();
        select.setMultSelect(true);
        pc.setAttribute(Constants.SELECT_KEY, select);
        try {
            run(new RadioTag(), pc, "");
            fail();
        } catch (JspException e) {
            assertEquals("A radio tag cannot be nested in a select tag that allows more than one choice", e.getMessage());
        }
    }

    /** The actions render as form actions captioned by their body; a cancel submits under the name Struts reads as cancelled. */
    @Test
    public void actionsSubmitResetAndCancel() throws Exception {
        PageContext pc = pageContext();
        SubmitTag submit = new SubmitTag();
        submit.setProperty("go");
        run(submit, pc, "Log in");
        run(new ResetTag(), pc, "Clear");
        run(new CancelTag(), pc, "Back");
        assertEquals("<xfaction type=\"submit\" name=\"go\" caption=\"Log in\"/>"
            + "<xfaction type=\"reset\" caption=\"Clear\"/>"
            + "<xfaction type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" caption=\"Back\"/>", page(pc));
    }
}
