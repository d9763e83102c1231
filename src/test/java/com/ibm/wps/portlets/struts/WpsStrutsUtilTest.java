/*
 * Checks the path rules of WpsStrutsUtil: whether a request path falls under the action servlet's
 * mapping, what remains once that mapping is removed, and how a query string becomes a parameter
 * map. Each assertion builds its own info object through mapped, so no state passes between them.
 */
package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** The legacy framework's rules for which paths go to the Struts action servlet. */
public class WpsStrutsUtilTest
{
    /**
     * Only the servlet mapping varies between cases; the other constructor values are the same for
     * every call.
     */
    static WpsStrutsInfo mapped(String servletMapping)
    {
        WpsStrutsInfo info = new WpsStrutsInfo(null, "/app");
        info.setStrutsServletMapping(servletMapping);
        return info;
    }

    @Test
    public void servletMappingsMatchByExtensionPrefixDefaultOrExactPath()
    {
        assertTrue(WpsStrutsUtil.matchesServletMapping("/shop/list.do", mapped("*.do")));
        assertFalse(WpsStrutsUtil.matchesServletMapping("/shop/list.jsp", mapped("*.do")));
        assertTrue(WpsStrutsUtil.matchesServletMapping("/do/list", mapped("/do/*")));
        assertFalse(WpsStrutsUtil.matchesServletMapping("/list", mapped("/do/*")));
        assertTrue(WpsStrutsUtil.matchesServletMapping("/anything", mapped("/")));
        assertTrue(WpsStrutsUtil.matchesServletMapping("/list", mapped("/list")));
        // An exact mapping does not match a longer path that merely starts with it.
        assertFalse(WpsStrutsUtil.matchesServletMapping("/list2", mapped("/list")));

        assertEquals("/shop/list", WpsStrutsUtil.removeServletMapping("/shop/list.do", mapped("*.do")));
        // A prefix mapping leaves the path whole, unlike the extension mapping, whose suffix is
        // cut off.
        assertEquals("/do/list", WpsStrutsUtil.removeServletMapping("/do/list", mapped("/do/*")));
    }

    @Test
    public void anEmptyQueryValueEndsAtItsSeparator()
    {
        // The empty item value yields no entry, and parsing resumes after its ampersand, so page
        // and sort still read as 2 and name.
        Map parameters = WpsStrutsUtil.extractQueryParameters("/shop/list.do?item=&page=2&sort=name");
        assertFalse(parameters.containsKey("item"));
        assertEquals("2", parameters.get("page"));
        assertEquals("name", parameters.get("sort"));
    }
}
