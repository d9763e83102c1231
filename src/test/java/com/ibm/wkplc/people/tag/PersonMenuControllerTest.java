package com.ibm.wkplc.people.tag;

import static org.junit.Assert.*;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

public class PersonMenuControllerTest {

    private static Object answering(Class type, final String method, final Object value) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, m, args) -> m.getName().equals(method) ? value : null);
    }

    private static PageContext pageContext() {
        final ServletContext context = (ServletContext) answering(ServletContext.class, "getServletContextName", "people");
        final ServletConfig config = (ServletConfig) answering(ServletConfig.class, "getServletContext", context);
        GenericServlet servlet = new GenericServlet() {
            public ServletConfig getServletConfig() { return config; }
            public void service(ServletRequest req, ServletResponse res) { }
        };
        HttpServletRequest request = (HttpServletRequest) answering(HttpServletRequest.class, "getLocales",
            Collections.enumeration(Collections.singletonList(Locale.ENGLISH)));
        HttpServletResponse response = (HttpServletResponse) answering(HttpServletResponse.class, "getCharacterEncoding", "UTF-8");
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 8192, true);
    }

    @Test
    public void theDefaultMenuOffersChatAndMailWhenNoAwarenessServerIsConnected() {
        Member member = MemberFactory.getInstance();
        member.addAttribute(AttributeFactory.getInstance("persontagstname", "Ann \"A\" Lee"));
        member.addAttribute(AttributeFactory.getInstance("ibm-primaryEmail", "ann@example.org"));

        List menu = new PersonMenuController(null).getMenuDataForUser(pageContext(), member);

        assertEquals(2, menu.size());
        assertEquals("javascript:handleChatPersonMenuItem(\"Ann \\u0022A\\u0022 Lee\");",
            ((MenuData) menu.get(0)).getURI());
        assertEquals("mailto:ann@example.org", ((MenuData) menu.get(1)).getURI());
    }

    @Test
    public void aMenuClassThatCannotBeLoadedIsLeftOut() {
        Member member = MemberFactory.getInstance();
        List menu = new PersonMenuController("no.such.MenuItem,com.ibm.wkplc.people.tag.menuitems.PortalMailPersonMenuItem")
            .getMenuDataForUser(pageContext(), member);

        assertEquals(1, menu.size());
        assertEquals("mailto:", ((MenuData) menu.get(0)).getURI());
    }
}
