/*
 * Drives the editor page tags through their start and end calls on a real Jasper PageContext whose
 * request, response, session, servlet context and config are map-backed proxies. Tags exchange
 * objects through request attributes and the session map, so the order in each test matters: an
 * invoker must be created in a page's session before another tag can find, use or remove it.
 * Written output is buffered by the page's JspWriter and must be flushed into out before it is
 * read. The save test adds a Jetty servlet that posts the portlet's status.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import static org.junit.Assert.*;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;
import com.ibm.wps.odc.editors.portletintegration.ActionStatus;
import com.ibm.wps.odc.editors.portletintegration.ActionStatusMessageBoard;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.PortletRequest;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

/**
 * The editor's page keeps the invoker of the portlet that opened it: the tags create it from the
 * editor's request, find it again by doc id, write the portlet's style links and the session ping
 * script, and remove it.
 */
public class EditorPageTagsTest {

    /**
     * Collects everything the page writes, through the response's getWriter.
     */
    private final StringWriter out = new StringWriter();

    /**
     * A set method with two arguments stores and a remove method deletes; any other call looks up
     * its method name, or "name:firstArgument" when it has arguments. A one-argument call with no
     * such key falls back to the argument itself as key, so getAttribute("invoker") reads what
     * setAttribute("invoker", x) stored, while getParameter("docId") finds "getParameter:docId".
     * An int result with no value answers 0; other primitive results answering null make the proxy
     * throw NullPointerException.
     */
    private static <T> T proxy(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(EditorPageTagsTest.class.getClassLoader(), new Class[] { type }, (p, m, a) -> {
            if (m.getName().startsWith("set") && a != null && a.length == 2) return values.put((String) a[0], a[1]);
            if (m.getName().startsWith("remove")) return values.remove(a[0]);
            Object v = values.get(a == null || a.length == 0 ? m.getName() : m.getName() + ":" + a[0]);
            return v != null ? v : a != null && a.length == 1 ? values.get(a[0]) : m.getReturnType() == int.class ? 0 : null;
        }));
    }

    /**
     * Arguments come as name, value pairs and replace the default parameters; editorPage("docId",
     * "d2") answers d2 for docId. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private PageContext editorPage(String... parameters) {
        Map<String, Object> session = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        // One session map per page context, so session state lasts across the tags run on it but
        // not into another editorPage call.
        req.put("getSession", proxy(HttpSession.class, session));
        req.put("getParameter:docId", "d1");
        req.put("getParameter:cssFiles", "/wps/a.css;/wps/b.css");
        req.put("getScheme", "http");
        req.put("getServerName", "localhost");
        req.put("getServerPort", 8080);
        req.put("getContextPath", "/wps");
        for (int i = 0; i < parameters.length; i += 2) req.put("getParameter:" + parameters[i], parameters[i + 1]);
        ServletContext context = proxy(ServletContext.class, new HashMap<>());
        Map<String, Object> cfg = new HashMap<>();
        cfg.put("getServletContext", context);
        ServletConfig config = proxy(ServletConfig.class, cfg);
        // GenericServlet's getServletContext goes through getServletConfig, so this override gives
        // the page the proxied context.
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest rq, ServletResponse rs) { }
        };
        Map<String, Object> res = new HashMap<>();
        res.put("getWriter", new PrintWriter(out));
        // No error page, a session needed, an 8192-character buffer with autoflush.
        return new JspFactoryImpl().getPageContext(servlet, proxy(HttpServletRequest.class, req),
            proxy(HttpServletResponse.class, res), null, true, 8192, true);
    }

    /**
     * Return values are ignored, so any body the tag asks for is skipped.
     */
    private static void run(Tag tag, PageContext pc) throws Exception {
        tag.setPageContext(pc);
        tag.doStartTag();
        tag.doEndTag();
    }

    @Test
    public void theInvokerOfTheEditorsRequestServesThePageUntilRemoved() throws Exception {
        PageContext pc = editorPage();
        CreateActionInvokerTag create = new CreateActionInvokerTag();
        create.setVar("invoker");
        run(create, pc);
        ActionInvoker invoker = (ActionInvoker) pc.getAttribute("invoker", PageContext.REQUEST_SCOPE);
        assertEquals("d1", invoker.getDocId());

        GetActionInvokerTag get = new GetActionInvokerTag();
        get.setVar("found");
        get.setDocId("d1");
        run(get, pc);
        assertSame(invoker, pc.getAttribute("found", PageContext.REQUEST_SCOPE));

        WritePortletStyleLinksTag links = new WritePortletStyleLinksTag();
        links.setInvokerVar("found");
        run(links, pc);
        run(new CreatePingScriptActionTag(), pc);
        // Without the flush the buffered output would not yet be in out.
        pc.getOut().flush();
        String page = out.toString();
        assertTrue(page, page.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/wps/a.css\"/>"));
        assertTrue(page, page.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/wps/b.css\"/>"));
        // The ping URL is built from the request's scheme, server, port and context path, then the
        // ping servlet path and the doc id.
        assertTrue(page, page.contains("\"http://localhost:8080/wps" + Constants.PING_SERVLET_URL + "?docId=d1\""));
        assertTrue(page, page.contains("startPing();"));

        RemoveActionInvokerTag remove = new RemoveActionInvokerTag();
        remove.setDocId("d1");
        run(remove, pc);
        assertNull(ActionInvoker.getInstance(pc.getSession(), "d1"));
    }

    /** An interval given to the ping script tag is the one the page's session controller pings with. */
    @Test
    public void thePingScriptPingsAtTheIntervalGivenToTheTag() throws Exception {
        PageContext pc = editorPage();
        CreatePingScriptActionTag ping = new CreatePingScriptActionTag();
        ping.setPingInterval(5);
        run(ping, pc);
        pc.getOut().flush();
        assertTrue(out.toString(), out.toString().contains("sessionControllerInit(5, true,"));
    }

    /**
     * Only the body path is driven: start must ask for a buffered body, the body is written into a
     * pushed BodyContent, and that is popped again so the page's out is restored before doEndTag;
     * doInitBody and doAfterBody are not called.
     */
    private static void runWithBody(BodyTagSupport tag, PageContext pc, String body) throws Exception {
        tag.setPageContext(pc);
        assertEquals(BodyTagSupport.EVAL_BODY_BUFFERED, tag.doStartTag());
        BodyContent content = pc.pushBody();
        tag.setBodyContent(content);
        content.write(body);
        pc.popBody();
        tag.doEndTag();
    }

    /** The portlet's page hands the editor its style sheets as escaped absolute URLs, and strings as trimmed bodies. */
    @Test
    public void thePortletsPageSetsTheEditorsStyleSheetsAndStrings() throws Exception {
        PageContext pc = editorPage();
        Map<String, Object> portletRequest = new HashMap<>();
        portletRequest.put("getScheme", "https");
        portletRequest.put("getServerName", "portal");
        portletRequest.put("getServerPort", 443);
        // Stored in page scope, the default of setAttribute. " /a.css;;/b.css " yields two paths,
        // the empty one between the semicolons dropped, each made absolute with https and portal,
        // URL-encoded and followed by ";", with the default port 443 left out.
        pc.setAttribute("portletRequest", proxy(PortletRequest.class, portletRequest));
        SetCSSFilesTag css = new SetCSSFilesTag();
        css.setVar("css");
        runWithBody(css, pc, " /a.css;;/b.css ");
        assertEquals("https%3A%2F%2Fportal%2Fa.css;https%3A%2F%2Fportal%2Fb.css;", pc.getAttribute("css", PageContext.REQUEST_SCOPE));

        SetStringTag string = new SetStringTag();
        string.setVar("title");
        runWithBody(string, pc, "\n  Budget 2026 \n");
        assertEquals("Budget 2026", pc.getAttribute("title", PageContext.REQUEST_SCOPE));
    }

    /** The editor's save calls the portlet's save URL and takes the status the portlet posts; a portlet that posts none is an error. */
    @Test
    public void theEditorsSaveTakesTheStatusThePortletPosts() throws Exception {
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse res) {
                if (req.getParameter("post") != null)
                    ActionStatusMessageBoard.postActionStatus(req.getParameter("docId"), ActionType.SAVE, ActionStatus.SUCCEEDED);
            }
        }), "/portlet");
        server.setHandler(context);
        server.start();
        try {
            String portlet = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/portlet?docId=";
            CreateActionInvokerTag create = new CreateActionInvokerTag();
            create.setVar("invoker");
            CallPortletActionTag save = new CallPortletActionTag();
            save.setDocId("d2");
            save.setType("save");
            save.setStatusVar("status");
            PageContext pc = editorPage("docId", "d2", "saveUrl", portlet + "d2&post=1");
            run(create, pc);
            run(save, pc);
            assertSame(ActionStatus.SUCCEEDED, pc.getAttribute("status", PageContext.REQUEST_SCOPE));

            // Without post=1 the portlet posts no status, so the tag throws ODCJspException yet
            // still leaves an error status in the request attribute.
            pc = editorPage("docId", "d2", "saveUrl", portlet + "d2");
            // A new page context has a new session map, so the invoker for d2 is created again
            // before the second save.
            run(create, pc);
            try {
                run(save, pc);
                fail("the portlet posted no status");
            } catch (ODCJspException expected) {
                assertEquals("ERROR: Action Status was not updated by Portlet", pc.getAttribute("status", PageContext.REQUEST_SCOPE).toString());
            }
        } finally {
            server.stop();
        }
    }
}
