/*
 * Checks that the listener turns draft maps, keyed by publish or modify mode, into calls on the
 * page and portlet administration listeners. Each dependency is a dynamic proxy that records a
 * call into the shared calls list when its second argument is an ObjectID, as "name.method:type";
 * a project-scope call runs its action directly, getProfile hands back another recording proxy,
 * and boolean methods answer false. Each test builds a fresh listener, feeds it one map and
 * compares the recorded sequence. JUnit 4 makes a new test instance per test method, so calls
 * starts empty in each test.
 */
package com.ibm.wps.engine.project;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.datastore.projects.DraftEventListener;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.puma.PumaServiceImpl;
import java.lang.reflect.Proxy;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Published and modified drafts become page and portlet administration events. */
public class EngineModelDraftEventListenerTest {

    /**
     * Shared by every proxy of one test instance, in call order; the assertions compare it as an
     * ordered list.
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Builds a proxy of the given interface whose recorded entries are prefixed with name, e.g.
     * "page" for the page listener.
     */
    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, final String name) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // The action runs at once on the calling thread and its result is returned, so
            // whatever the listener does inside the project scope still reaches the recording
            // proxies.
            if (m.getName().equals("runInProjectScope")) return ((PrivilegedAction<?>) a[0]).run();
            if (m.getName().equals("getProfile")) return proxy(com.ibm.portal.um.PumaProfile.class, "profile");
            // Only two-argument calls whose second argument is an ObjectID are recorded; a page
            // listener call created(x, id) for a content node records "page.created:" plus that
            // node's type.
            if (a != null && a.length == 2 && a[1] instanceof ObjectID) calls.add(name + "." + m.getName() + ":" + ((ObjectID) a[1]).getObjectType());
            // Every other return type gets null.
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /**
     * Every getter call makes a new proxy, but all of them write to the same calls list; the PUMA
     * service is a real PumaServiceImpl.
     */
    private EngineModelDraftEventListener listener() {
        return new EngineModelDraftEventListener(new EngineModelDraftEventListener.Dependencies() {
            public PumaService getPumaService() { return new PumaServiceImpl(); }
            public PumaHome getPumaHome() { return proxy(PumaHome.class, "puma"); }
            public ProjectIdentificationService getProjectIdentificationService() { return proxy(ProjectIdentificationService.class, "project"); }
            public PageAdministrationEventListener getPageAdministrationEventListener() { return proxy(PageAdministrationEventListener.class, "page"); }
            public PortletAdministrationEventListener getPortletAdministrationEventListener() { return proxy(PortletAdministrationEventListener.class, "portlet"); }
        });
    }

    /**
     * One TransientObjectID per given type, in argument order and with a null second argument; no
     * types gives an empty list.
     */
    private static Collection<ObjectID> ids(ObjectTypeConstants... types) {
        List<ObjectID> ids = new ArrayList<ObjectID>();
        for (ObjectTypeConstants t : types) ids.add(new TransientObjectID(t.getType(), null));
        return ids;
    }

    /**
     * A content node, a portlet entity and a theme are published as CREATE: the node becomes a
     * page created event and the entity a portlet created event, in that order, while the theme
     * records nothing.
     */
    @Test
    public void publishedDraftsSendCreatedEventsToThePageAndPortletListeners() {
        Map<DraftEventListener.PublishMode, Collection<ObjectID>> map = new EnumMap<DraftEventListener.PublishMode, Collection<ObjectID>>(DraftEventListener.PublishMode.class);
        map.put(DraftEventListener.PublishMode.CREATE, ids(ObjectTypeConstants.CONTENT_NODE, ObjectTypeConstants.PORTLET_ENTITY, ObjectTypeConstants.THEME));
        listener().draftsPublished(map);
        assertEquals(Arrays.asList("page.created:" + ObjectTypeConstants.CONTENT_NODE.getType(),
                "portlet.created:" + ObjectTypeConstants.PORTLET_ENTITY.getType()), calls);
    }

    /**
     * Under CREATE the content node records nothing; under DESTROY the portlet entity records a
     * portlet deleted event, so exactly one entry is expected.
     */
    @Test
    public void modifiedDraftsSendEventsOnlyWhenDestroyed() {
        Map<DraftEventListener.ModifyMode, Collection<ObjectID>> map = new EnumMap<DraftEventListener.ModifyMode, Collection<ObjectID>>(DraftEventListener.ModifyMode.class);
        map.put(DraftEventListener.ModifyMode.CREATE, ids(ObjectTypeConstants.CONTENT_NODE));
        map.put(DraftEventListener.ModifyMode.DESTROY, ids(ObjectTypeConstants.PORTLET_ENTITY));
        listener().draftsModified(map);
        assertEquals(Arrays.asList("portlet.deleted:" + ObjectTypeConstants.PORTLET_ENTITY.getType()), calls);
    }
}
