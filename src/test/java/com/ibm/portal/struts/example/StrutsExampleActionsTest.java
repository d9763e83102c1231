/*
 * Runs the example Struts actions directly through execute, with a mapping, a form and a proxy
 * request, and mostly a null response. It checks the forward each action returns and what it
 * leaves in the request or session. The request proxy doubles as its own session, so attributes
 * set through either land in the one attributes map. Every request within a test shares that map,
 * so a later action sees or removes what an earlier one stored.
 */
package com.ibm.portal.struts.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.junit.Test;

import com.ibm.portal.struts.example.clock.ClockBean;
import com.ibm.portal.struts.example.clock.actions.GetTimeAction;
import com.ibm.portal.struts.example.fileupload.FileUploadForm;
import com.ibm.portal.struts.example.fileupload.actions.DisplayFileAction;
import com.ibm.portal.struts.example.fileupload.actions.MenuAction;
import com.ibm.portal.struts.example.tiles.AccountsBean;
import com.ibm.portal.struts.example.transform.TransformMapping;
import com.ibm.portal.struts.example.transform.actions.ApplyTransformAction;
import com.ibm.portal.struts.example.tiles.Constants;
import com.ibm.portal.struts.example.tiles.actions.RestartAction;
import com.ibm.portal.struts.example.tiles.actions.ValidatePinAction;
import com.ibm.wps.struts.example.servletcontext.KayakDescriptionBean;
import com.ibm.wps.struts.example.servletcontext.KayakModelsBean;
import com.ibm.wps.struts.example.servletcontext.actions.DisplayKayakDescriptionAction;
import com.ibm.wps.struts.example.servletcontext.actions.DisplayKayakModelsAction;
import com.ibm.wps.struts.example.servletcontext.actions.DisplayManufacturersAction;

/** The Struts example actions, each run as the request processor runs it. */
public class StrutsExampleActionsTest {

    /**
     * JUnit makes a new test instance for each test method, so this map starts empty in every
     * test.
     */
    private final Map attributes = new HashMap();

    /** A request (and its session) keeping attributes in one map. */
    private HttpServletRequest request() {
        // The proxy implements both HttpServletRequest and HttpSession and returns itself from
        // getSession, so request and session attributes are the same entries. Every other method
        // returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class, HttpSession.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getSession": return proxy;
                case "getAttribute": return attributes.get(args[0]);
                case "setAttribute": return attributes.put(args[0], args[1]);
                case "removeAttribute": return attributes.remove(args[0]);
                default: return null;
                }
            });
    }

    /**
     * Each call builds a new mapping with success and failure forwards, so a test can add its own
     * forwards to it without affecting other tests.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("success", "/success.jsp", false));
        mapping.addForwardConfig(new ActionForward("failure", "/failure.jsp", false));
        return mapping;
    }

    /**
     * Its only property is pin, so it also serves as the form without a message property in the
     * menu test.
     */
    public static class PinForm extends ActionForm {
        private final String pin;
        PinForm(String pin) { this.pin = pin; }
        public String getPin() { return pin; }
    }

    @Test
    public void tilesPinOpensTheAccountsOnlyForTheRightPin() throws Exception {
        // Only pin 1234 stores an AccountsBean, holding two accounts. RestartAction later removes
        // it from the same shared map.
        assertEquals("failure", new ValidatePinAction().execute(mapping(), new PinForm("0000"), request(), null).getName());
        assertNull(attributes.get(Constants.ACCOUNT_INFORMATION));
        assertEquals("success", new ValidatePinAction().execute(mapping(), new PinForm("1234"), request(), null).getName());
        assertEquals(2, ((AccountsBean) attributes.get(Constants.ACCOUNT_INFORMATION)).getAccounts().size());
        assertEquals("success", new RestartAction().execute(mapping(), null, request(), null).getName());
        assertNull(attributes.get(Constants.ACCOUNT_INFORMATION));
    }

    /**
     * Exposes the message property that MenuAction needs to succeed.
     */
    public static class MessageForm extends ActionForm {
        public String getMessage() { return "hello"; }
    }

    @Test
    public void fileUploadMenuKeepsItsFormOrShowsTheError() throws Exception {
        ActionMapping mapping = mapping();
        // MenuAction's error path returns errorBody, which the default mapping lacks.
        mapping.addForwardConfig(new ActionForward("errorBody", "/error.jsp", false));
        MessageForm form = new MessageForm();
        assertEquals("success", new MenuAction().execute(mapping, form, request(), null).getName());
        assertEquals(form, attributes.get("menuBean"));
        // a form without a message property
        assertEquals("errorBody", new MenuAction().execute(mapping, new PinForm("1"), request(), null).getName());
        // On the failing form the action stores the exception under exception and returns a
        // forward instead of throwing.
        assertNotNull(attributes.get("exception"));
    }

    @Test
    public void manufacturersActionForwardsToTheManufacturersView() throws Exception {
        assertEquals("success", new DisplayManufacturersAction().execute(mapping(), null, request(), null).getName());
    }

    @Test
    public void kayakDescriptionFindsTheModelsManufacturerOrClearsAnUnknownModel() throws Exception {
        KayakDescriptionBean bean = new KayakDescriptionBean();
        bean.setKayakModel("Rock Solid");
        // A known model makes the action fill in manufacturer and type on the same bean.
        assertEquals("success", new DisplayKayakDescriptionAction().execute(mapping(), bean, request(), null).getName());
        assertEquals("KayaksAreUs", bean.getKayakManufacturer());
        assertEquals("recreational", bean.getKayakType());
        // An unknown model keeps the earlier manufacturer on the bean and sets the model to an
        // empty string.
        bean.setKayakModel("Blue Waters");
        new DisplayKayakDescriptionAction().execute(mapping(), bean, request(), null);
        assertEquals("KayaksAreUs", bean.getKayakManufacturer());
        assertEquals("", bean.getKayakModel());
    }

    @Test
    public void clockSetsTheTimeOnItsForm() throws Exception {
        ClockBean clock = new ClockBean();
        // The cast to javax.portlet.RenderResponse selects GetTimeAction's render-phase execute
        // overload for the null argument.
        assertEquals("success", new GetTimeAction().execute(mapping(), clock, null, (javax.portlet.RenderResponse) null).getName());
        assertNotNull(clock.getTime());
    }

    @Test
    public void fileUploadShowsTheUploadedFileOrFails() throws Exception {
        FileUploadForm form = new FileUploadForm();
        assertEquals("failure", new DisplayFileAction().execute(mapping(), form, request(), null).getName());
        // The FormFile proxy answers only getFileName and getFileSize (12). The action copies both
        // onto the form.
        form.setFormFile((FormFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { FormFile.class },
            (proxy, method, args) -> method.getName().equals("getFileName") ? "notes.txt"
                : method.getName().equals("getFileSize") ? Integer.valueOf(12) : null));
        assertEquals("success", new DisplayFileAction().execute(mapping(), form, request(), null).getName());
        assertEquals("notes.txt", form.getFileName());
        assertEquals(12, form.getFileSize());
    }

    @Test
    public void kayakModelsListTheChosenManufacturersModels() throws Exception {
        KayakModelsBean bean = new KayakModelsBean();
        bean.setManufacturer("KayaksAreUs");
        new DisplayKayakModelsAction().execute(mapping(), bean, request(), null);
        assertEquals(4, ((Collection) attributes.get("KayakModels")).size());
        // An unknown manufacturer still returns success, but it removes the KayakModels list that
        // the previous call stored.
        bean.setManufacturer("None");
        assertEquals("success", new DisplayKayakModelsAction().execute(mapping(), bean, request(), null).getName());
        assertNull(attributes.get("KayakModels"));
    }

    @Test
    public void transformWritesTheTransformedDocumentOrReturnsWithAnError() throws Exception {
        // TransformMapping gives the action the paths of the XML document and the style sheet it
        // applies.
        TransformMapping mapping = new TransformMapping();
        mapping.addForwardConfig(new ActionForward("return", "/return.jsp", false));
        mapping.setXmlDocument("com/ibm/portal/struts/example/transform/kayaks.xml");
        mapping.setStylesheetUri("com/ibm/portal/struts/example/transform/list.xsl");
        StringWriter page = new StringWriter();
        // Every response method returns a new PrintWriter over the same StringWriter, so whichever
        // writer the action asks for writes into page.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) -> new PrintWriter(page));
        // A successful transform writes the markup itself and returns a null forward.
        assertNull(new ApplyTransformAction().execute(mapping, null, request(), response));
        // Whitespace before each tag is stripped so that indentation in the output does not
        // matter.
        assertEquals("<ul class=\"kayaks\"><li>Blue Waters (touring)</li><li>Up Stream (white water)</li><li>Sinks like a rock (recreational)</li></ul>",
            page.toString().replaceAll("\\s*<", "<").trim());

        // A style sheet that does not exist makes the action return its return forward and store
        // errors under Globals.ERROR_KEY.
        mapping.setStylesheetUri("com/ibm/portal/struts/example/transform/missing.xsl");
        assertEquals("return", new ApplyTransformAction().execute(mapping, null, request(), response).getName());
        assertNotNull(attributes.get(Globals.ERROR_KEY));
    }
}
