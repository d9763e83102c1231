/*
 * Tests the property broker's action lookup and caching over data store access plug-ins built from
 * factory class names. Each factory returns a dynamic proxy whose handler answers the plug-in
 * methods by name. The first test records calls in static fields that the proxy writes and the
 * test reads, so those fields are reset at its start. The tests cover loading once and reloading
 * after a change event, filtering matching actions by a set of definition IDs, and refusing a
 * store with no usable factory.
 */
package com.ibm.wps.propertybroker.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.propertybroker.common.logging.PropertyBrokerLoggerImpl;
import com.ibm.wps.propertybroker.common.property.ActionControllerImpl;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.property.PropertyControllerImpl;
import com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugIn;
import com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugInFactory;
import com.ibm.wps.propertybroker.common.store.DataStoreImpl;
import com.ibm.wps.propertybroker.common.type.TypeTransformSupportImpl;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContextImpl;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The broker loads a portlet's actions through the data store's configured plug-ins and caches them. */
public class PropertyBrokerImplTest {

    /**
     * Counts loadActions calls on the Factory plug-in; it is static, so the test resets it to 0
     * before use.
     */
    static int loads;
    /**
     * The listener the store registers on the plug-in; calling it makes the data store report a
     * changed action.
     */
    static PropertyEventListener listener;
    /**
     * The single action the Factory plug-in returns, so the test can check the broker hands back
     * that same instance.
     */
    static ActionControllerImpl action;

    /** A data store plug-in that holds the actions of the definition "def1". */
    public static class Factory implements DataStoreAccessPlugInFactory {
        public DataStoreAccessPlugIn getDataStoreAccessPlugInInstance() {
            return (DataStoreAccessPlugIn) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {DataStoreAccessPlugIn.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    // Only definition def1, the second argument, can be loaded by this plug-in;
                    // def2 gets false, which the last check relies on.
                    case "canLoadActions": return "def1".equals(args[1]);
                    // Every load bumps the counter and returns the same static action instance.
                    case "loadActions": loads++; return new Action[] {action};
                    // Keeps the listener so the test can fire actionChanged on it later.
                    case "registerPropertyEventListener": listener = (PropertyEventListener) args[0]; return null;
                    default: return null;
                }
            });
        }
    }

    /**
     * Builds and initialises a data store from a comma-separated list of factory class names; a
     * list with no loadable factory makes init throw IllegalArgumentException, as the last test
     * shows.
     */
    private static DataStoreImpl store(String factories) {
        Map config = new HashMap();
        config.put(DataStoreImpl.DBACCESSORFACTORYCLASSNAMES, factories);
        DataStoreImpl store = new DataStoreImpl();
        store.init(config);
        return store;
    }

    @Test
    public void actionsAreLoadedOnceAndReloadedWhenTheStoreReportsAChange() throws Exception {
        loads = 0;
        action = new ActionControllerImpl("def1");
        action.setName("showCity");
        action.setActionNameParameter("city");
        PropertyBrokerContextImpl context = new PropertyBrokerContextImpl();
        // an unknown factory name is skipped, the next one is used
        context.setDataStoreAccess(store("no.such.Factory, " + Factory.class.getName()));
        context.setLogger(new PropertyBrokerLoggerImpl(LogManager.getLogManager().getLogger(PropertyBrokerImplTest.class)));
        PropertyBrokerImpl broker = new PropertyBrokerImpl("test", context);
        broker.init(new HashMap());

        // The first lookup has the broker load def1's actions through the plug-in.
        assertSame(action, broker.getAction("user", "def1", "showCity"));
        assertArrayEquals(new String[] {"city"}, broker.getActionNameParameters("user", "def1"));
        // Both calls above cost one load: the second one read def1's actions from the broker's
        // cache.
        assertEquals(1, loads);

        // Reporting a change for def1 drops its cached actions, so the next lookup loads again and
        // the counter reaches 2.
        listener.actionChanged("def1");
        assertSame(action, broker.getAction("user", "def1", "showCity"));
        assertEquals(2, loads);

        // no plug-in can load the actions of def2: nothing is loaded
        assertNull(broker.getActionNameParameters("user", "def2"));
        // def2 can't be loaded, so getActionNameParameters returns null and the counter stays at
        // 2: canLoadActions is asked before loadActions would be called.
        assertEquals(2, loads);
    }

    /** A data store plug-in that holds, for every definition, one action taking a city. */
    public static class CityActions implements DataStoreAccessPlugInFactory {
        public DataStoreAccessPlugIn getDataStoreAccessPlugInInstance() {
            return (DataStoreAccessPlugIn) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {DataStoreAccessPlugIn.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    // Accepts every definition, so actions are built for whatever definition ID
                    // the broker asks about.
                    case "canLoadActions": return true;
                    case "loadActions":
                        // args[1] is the definition ID being loaded; the action, and through city
                        // the property of its single parameter, belong to it.
                        ActionControllerImpl show = new ActionControllerImpl(args[1]);
                        show.setName("showCity");
                        show.setParameters(new Parameter[] {new ParameterControllerImpl(city(args[1], Direction.IN), show)});
                        return new Action[] {show};
                    default: return null;
                }
            });
        }
    }

    static PropertyControllerImpl city(Object definitionId, Direction direction) {
        PropertyControllerImpl city = new PropertyControllerImpl(definitionId);
        city.setType("city");
        city.setNamespace("http://example.org/city");
        city.setClassname("java.lang.String");
        city.setDirection(direction);
        return city;
    }

    @Test
    public void actionsMatchingAPropertyComeOnlyFromTheGivenDefinitions() throws Exception {
        PropertyBrokerContextImpl context = new PropertyBrokerContextImpl();
        context.setDataStoreAccess(store(CityActions.class.getName()));
        context.setLogger(new PropertyBrokerLoggerImpl(LogManager.getLogManager().getLogger(PropertyBrokerImplTest.class)));
        // Set only in this test, which is also the only one calling
        // getActionsFromSetMatchingProperty.
        context.setTypeTransformSupport(TypeTransformSupportImpl.getInstance());
        PropertyBrokerImpl broker = new PropertyBrokerImpl("test", context);
        broker.init(new HashMap());

        // the action of the other portlet is loaded first
        broker.getAction("user", "map", "showCity");
        // Only definition weather is in the set, so the cached action of map must be left out even
        // though it takes the same city property.
        Action[] matching = broker.getActionsFromSetMatchingProperty("user", city("list", Direction.OUT), new Object[] {"weather"});
        // getAction for weather supplies that definition's action; assertArrayEquals compares the
        // two arrays element by element with equals.
        assertArrayEquals(new Action[] {broker.getAction("user", "weather", "showCity")}, matching);
    }

    @Test
    public void aStoreWithoutUsablePlugInsIsRefused() {
        try {
            // A list whose only name doesn't load leaves no plug-in, which init refuses.
            store("no.such.Factory");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
