/* Stand-in for the application server's runtime service registry (com.ibm.wsspi.runtime.service.WsServiceRegistry):
 * services registered by type; a type nobody registered gives null. */
package com.ibm.wsspi.runtime.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsServiceRegistry {
    private static final Map<Class, Object> SERVICES = new ConcurrentHashMap<Class, Object>();

    public static Object getService(Object caller, Class type) {
        return SERVICES.get(type);
    }

    public static void addService(Object service, Class type) {
        SERVICES.put(type, service);
    }

    public static void unregisterService(Object caller, Class type) {
        SERVICES.remove(type);
    }
}
