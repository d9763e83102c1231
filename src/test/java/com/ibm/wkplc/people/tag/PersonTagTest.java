/*
 * Starts the portal's services once for the class on in-memory databases, then exercises the
 * person tags against proxy-built servlet and portlet objects. Each test wires a JspFactoryImpl
 * page context to dynamic proxies that answer only a few calls and return null for every other
 * one. Tag output is read from a StringWriter behind the response's writer. The tests cover
 * writing a directory person, reusing one tag object, preloading a person into the people cache,
 * and keeping a skin's request attributes apart from another request's.
 */
package com.ibm.wkplc.people.tag;

import static org.junit.Assert.*;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.data.value.CachedMember;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.AccessBeanFactorySingleton;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The person tag in a legacy portlet's JSP: it looks the person up by directory name in the member
 * manager's database (the administrator) and writes his name with the link that opens the person
 * menu.
 */
public class PersonTagTest {

    /**
     * Runs once before all tests. The data stores, member manager and extension registry are bound
     * first, so the service manager starts over them; the access bean factory is set last.
     */
    @BeforeClass
    public static void startTheServices() throws Exception {
        // Sends the embedded database's error log into the build's target directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        Members.install();
    }

    /** sets the access bean again as the puma service's start does (another test may have replaced it) */
    private static class Members extends AccessBean {
        static void install() throws Exception {
            setFactory(AccessBeanFactorySingleton.getInstance());
        }
    }

    @Test
    public void writesTheNameOfAPersonTheMemberManagerKnowsWithItsMenuLink() throws Exception {
        // The context proxy keeps setAttribute calls in this map and serves getAttribute from it,
        // so application-scope values set during the tag survive; every other call returns null.
        final java.util.Map attributes = new java.util.HashMap();
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) attributes.put(a[0], a[1]);
                return m.getName().equals("getAttribute") ? attributes.get(a[0]) : null;
            });
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        // The portlet request answers only getLocales, with English.
        PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletRequest.class }, (p, m, a) -> m.getName().equals("getLocales")
                ? Collections.enumeration(Collections.singletonList(Locale.ENGLISH)) : null);
        final StringWriter page = new StringWriter();
        // encodeNamespace prefixes its argument with PC_7_, so an argument of 1 shows up as PC_7_1
        // in the ids checked below; getWriter routes the page output into the StringWriter.
        PortletResponse response = (PortletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletResponse.class }, (p, m, a) -> {
                if (m.getName().equals("encodeNamespace")) return "PC_7_" + a[0];
                if (m.getName().equals("getWriter")) return new PrintWriter(page);
                return m.getName().equals("getCharacterEncoding") ? "UTF-8" : null;
            });
        // Builds the page context over the proxies with no error page, no session, an
        // 8192-character buffer and autoflush on.
        PageContext pageContext = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        pageContext.setAttribute("portletRequest", request);
        pageContext.setAttribute("portletResponse", response);

        PersonTag tag = new PersonTag();
        tag.setPageContext(pageContext);
        // The value is the administrator's distinguished name, and T_LDAPDN marks it to be read as
        // one.
        tag.setValue("uid=wpsadmin,o=defaultWIMFileBasedRealm");
        tag.setValueType(PersonTag.T_LDAPDN);
        tag.doStartTag();
        tag.doEndTag();
        // The page's JspWriter buffers output, so it is flushed before the StringWriter is read.
        pageContext.getOut().flush();

        String html = page.toString();
        // Each check passes the whole HTML as its message, so a failure prints what was written.
        assertTrue(html, html.contains("<a id='menu-link-PC_7_1'"));
        assertTrue(html, html.contains("onclick=\"createMenuDataPC_7_1(event.target);"));
        assertTrue(html, html.contains(">Portal Administrator<"));
        assertTrue(html, html.contains("awarenessController.registerPerson(\"Portal Administrator\""));
    }

    /**
     * The container reuses one tag object, as in a loop: a name taken from the tag's body is that
     * use's only, so the second use writes its own person and not the first one again.
     */
    @Test
    public void aReusedTagWritesThePersonOfItsOwnBody() throws Exception {
        // Same proxy wiring as the first test; here the tag gets no value or type, only body text.
        final java.util.Map attributes = new java.util.HashMap();
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) attributes.put(a[0], a[1]);
                return m.getName().equals("getAttribute") ? attributes.get(a[0]) : null;
            });
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletRequest.class }, (p, m, a) -> m.getName().equals("getLocales")
                ? Collections.enumeration(Collections.singletonList(Locale.ENGLISH)) : null);
        final StringWriter page = new StringWriter();
        PortletResponse response = (PortletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletResponse.class }, (p, m, a) -> {
                if (m.getName().equals("encodeNamespace")) return "PC_7_" + a[0];
                if (m.getName().equals("getWriter")) return new PrintWriter(page);
                return m.getName().equals("getCharacterEncoding") ? "UTF-8" : null;
            });
        PageContext pageContext = new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
        pageContext.setAttribute("portletRequest", request);
        pageContext.setAttribute("portletResponse", response);

        // One tag object serves both passes, as a container that reuses tags would.
        PersonTag tag = new PersonTag();
        tag.setPageContext(pageContext);
        String[] names = { "Jane Doe", "John Roe" };
        for (int i = 0; i < names.length; i++) {
            // Each pass follows the body-tag order: start, push and set the body, write the text,
            // after-body, pop, then end. Popping first makes getOut return the page writer again
            // when doEndTag writes.
            tag.doStartTag();
            javax.servlet.jsp.tagext.BodyContent body = pageContext.pushBody();
            tag.setBodyContent(body);
            body.write(names[i]);
            tag.doAfterBody();
            pageContext.popBody();
            tag.doEndTag();
        }
        pageContext.getOut().flush();

        String html = page.toString();
        // Jane Doe twice with no John Roe would mean the first pass's name carried over into the
        // second.
        assertTrue(html, html.contains(">Jane Doe<"));
        assertTrue(html, html.contains(">John Roe<"));
    }

    /**
     * The load-person-cache tag looks the persons of a page up ahead, into the people store's
     * cache of member names, with the attributes the person tag asks for.
     */
    @Test
    public void loadsThePersonIntoThePeopleStoresCache() throws Exception {
        // Every call on this context returns null, so no application attributes are found.
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> null);
        GenericServlet servlet = new GenericServlet() {
            // A new config proxy is made on each call, each answering getServletContext with the
            // same context.
            public ServletConfig getServletConfig() {
                return (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletConfig.class },
                    (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
            }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        // The request answers null to everything, and no response is passed to the page context
        // below.
        ServletRequest request = (ServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletRequest.class }, (p, m, a) -> null);
        String dn = "uid=wpsadmin,o=defaultWIMFileBasedRealm";
        LoadPersonCacheTag tag = new LoadPersonCacheTag();
        tag.setPageContext(new JspFactoryImpl().getPageContext(servlet, request, null, null, false, 8192, true));
        tag.setValue(dn);
        tag.setValueType("MEMBERDN");
        // Only doStartTag runs, so the lookup and caching must be complete when it returns.
        tag.doStartTag();

        // The cache manager comes from the global resources, and the person is read from the named
        // time-to-live cache with the DN as key.
        CacheManager caches = (CacheManager) GlobalResources.getResource("workplace.service.cachemanager");
        CachedMember cached = (CachedMember) caches.getTimeToLiveCache("people.peopleAPI.cache.enable.memberdn.cache", 1, 1).get(dn);
        // The entry must be a member found in the store, and the e-mail attribute among its names
        // shows which attributes were fetched.
        assertTrue(cached.existsInStore());
        assertTrue(cached.getAttributeNames().contains("ibm-primaryEmail"));
    }

    /**
     * A skin renders the person of its own request: another request that writes its person tag
     * while the first one's skin is being included does not hand that skin its member, menu and
     * counter. The skin looks them up as a JSP does, the request before the application.
     */
    @Test
    public void aSkinRendersThePersonOfItsOwnRequest() throws Exception {
        // Application-scope values live in this map, which the include handler below reads as a
        // fallback.
        final java.util.Map applicationAttributes = new java.util.HashMap();
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) applicationAttributes.put(a[0], a[1]);
                return m.getName().equals("getAttribute") ? applicationAttributes.get(a[0]) : null;
            });
        final ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        final GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        // Both members are identity proxies from member(), so each equals only itself.
        final Member jane = member("Jane Doe"), john = member("John Roe");
        final java.util.List seen = new java.util.ArrayList();
        // A one-element array lets the lambda below refer to John's page before it exists; it is
        // filled before Jane's tag is written.
        final PageContext[] johnsPage = new PageContext[1];
        PageContext janesPage = page(servlet, (javax.servlet.RequestDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { javax.servlet.RequestDispatcher.class }, (p, m, a) -> {
                // After John's write, the three keys are read from the request handed to include,
                // falling back to the application map only where that request holds null.
                if (m.getName().equals("include")) {
                    // John's request writes its tag while Jane's skin is being included
                    PersonTagUtil.writeOutPersonTagWithSkin(johnsPage[0], "/skin.jsp", john, "John Roe",
                        Collections.singletonList("john's menu"), "2");
                    // a[0] is the request passed to include, that is, Jane's own.
                    ServletRequest request = (ServletRequest) a[0];
                    String[] keys = { PersonTagUtil.MEMBER, PersonTagUtil.MENUDATA, PersonTagUtil.COUNTER };
                    for (int i = 0; i < keys.length; i++) {
                        Object value = request.getAttribute(keys[i]);
                        seen.add(value != null ? value : applicationAttributes.get(keys[i]));
                    }
                }
                return null;
            }));
        // John's dispatcher does nothing on include, so his write returns without re-entering.
        johnsPage[0] = page(servlet, (javax.servlet.RequestDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { javax.servlet.RequestDispatcher.class }, (p, m, a) -> null));

        // Jane writes with counter 1; her skin include then triggers John's write with counter 2.
        PersonTagUtil.writeOutPersonTagWithSkin(janesPage, "/skin.jsp", jane, "Jane Doe",
            Collections.singletonList("jane's menu"), "1");

        // The values must be Jane's member, menu and counter in key order; any of John's here
        // would mean his write replaced what Jane's skin reads.
        assertEquals(java.util.Arrays.asList(jane, Collections.singletonList("jane's menu"), "1"), seen);
    }

    /**
     * Builds a page whose request keeps its own attribute map, returns the given skin dispatcher
     * for any path and English for getLocales; response output goes into a throwaway StringWriter.
     * Each call makes fresh maps, so two pages share only the servlet and its context.
     */
    private PageContext page(GenericServlet servlet, javax.servlet.RequestDispatcher skin) {
        final java.util.Map attributes = new java.util.HashMap();
        javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { javax.servlet.http.HttpServletRequest.class }, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) attributes.put(a[0], a[1]);
                if (m.getName().equals("getAttribute")) return attributes.get(a[0]);
                if (m.getName().equals("getRequestDispatcher")) return skin;
                return m.getName().equals("getLocales")
                    ? Collections.enumeration(Collections.singletonList(Locale.ENGLISH)) : null;
            });
        javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { javax.servlet.http.HttpServletResponse.class }, (p, m, a) -> {
                if (m.getName().equals("getWriter")) return new PrintWriter(new StringWriter());
                return m.getName().equals("getCharacterEncoding") ? "UTF-8" : null;
            });
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    /**
     * A Member proxy with identity equals and hash code and its name as toString, so lists can be
     * compared against exact instances and failures print readable names; every other method
     * returns null.
     */
    private Member member(String name) {
        return (Member) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Member.class }, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("toString")) return name;
            return m.getName().equals("hashCode") ? System.identityHashCode(p) : null;
        });
    }
}
