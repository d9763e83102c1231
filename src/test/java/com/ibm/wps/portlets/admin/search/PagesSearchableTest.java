/*
 * Drives SearchableManager.handleEvent with a PortletRequest and an ActionEvent made as dynamic
 * proxies over plain maps. This means no portlet container is needed. A form without a resource
 * type must be refused with a SearchableException. A full pages search run by wpsadmin with the
 * title prefix "Ho" must succeed. It must also leave exactly one result, the page whose fixed ID
 * the test deserializes.
 */
package com.ibm.wps.portlets.admin.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.Test;

/** The admin portlets' search form for pages, submitted by wpsadmin, as the search manager handles its action. */
public class PagesSearchableTest {

    /**
     * getParameter and getAttribute read the two maps, setAttribute writes into the attributes
     * map, and getLocale answers English. Every other method answers null, so the attributes map
     * is the only place where request-scoped state can live.
     */
    static PortletRequest request(final Map<String, Object> parameters, final Map<String, Object> attributes) {
        return (PortletRequest) Proxy.newProxyInstance(PagesSearchableTest.class.getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getParameter": return parameters.get(args[0]);
                    case "getAttribute": return attributes.get(args[0]);
                    // The previous value that Map.put returns is dropped by the proxy, because
                    // setAttribute is declared void.
                    case "setAttribute": return attributes.put((String) args[0], args[1]);
                    case "getLocale": return Locale.ENGLISH;
                    default: return null;
                }
            });
    }

    /**
     * Only getRequest is told apart. Every other method on the event answers SEARCH_ACTION, so any
     * accessor that the manager uses to name the action sees the search action.
     */
    static ActionEvent search(final PortletRequest request) {
        return (ActionEvent) Proxy.newProxyInstance(PagesSearchableTest.class.getClassLoader(),
            new Class[] {ActionEvent.class}, (proxy, method, args) ->
                "getRequest".equals(method.getName()) ? request : Searchable.SEARCH_ACTION);
    }

    @Test
    public void aFormWithoutResourceTypeIsRefused() throws Exception {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Scope and scope ID are given but RESOURCE_TYPE is not, so the manager cannot pick a
        // searchable.
        parameters.put(Searchable.SCOPE, Searchable.REQUEST);
        parameters.put(Searchable.SCOPE_ID, "pages");
        try {
            SearchableManager.handleEvent(search(request(parameters, new HashMap<String, Object>())));
            // Reached only when handleEvent returns normally. The catch accepts only
            // SearchableException, so any other exception still fails the test.
            fail("a searchable without resource type");
        } catch (SearchableException expected) {
        }
    }

    @Test
    public void theAdministratorFindsPagesByTheStartOfTheirTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pagesearch", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Destroying first drops any services that another test initialized, so init builds them
        // over the data store and member manager bound just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // the form's fields: the searchable of the resource type, its default condition (title starts with)
        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(Searchable.RESOURCE_TYPE, SearchableManager.PAGES);
        parameters.put(Searchable.SCOPE, Searchable.REQUEST);
        parameters.put(Searchable.SCOPE_ID, "pages");
        parameters.put(Searchable.ACTIONSETS, AdminPortletUtils.getViewActionSet());
        // This is the value for the default condition, "title starts with", so any page whose
        // title begins with "Ho" matches.
        parameters.put("title", "Ho");
        final Map<String, Object> attributes = new HashMap<String, Object>();
        // The request user is looked up by uid. get(0) throws if no wpsadmin exists in the member
        // manager.
        attributes.put("com.ibm.portal.puma.request-user", Puma.findUserByAttribute("uid", "wpsadmin").get(0));
        final PortletRequest request = request(parameters, attributes);
        ActionEvent search = search(request);

        assertEquals(true, SearchableManager.handleEvent(search));
        // The searchable is read back under scope ID "pages" in request scope. For this proxy,
        // that scope exists only in the attributes map.
        assertEquals(Collections.singletonList(IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030")),
            SearchableManager.getSearchable(request, "pages", Searchable.REQUEST).getResults());
    }
}
