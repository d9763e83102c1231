/* Stand-in for the application server's runtime service registry (com.ibm.wsspi.runtime.service.WsServiceRegistry):
 * services registered by type; a type nobody registered gives null. As the server's runtime does at its
 * start, it holds this process's variable map (VariableMapFactory's) and configuration repository: a
 * stand-in whose cell, node and server names come from the system properties was.cell.name,
 * was.node.name and was.process.name, and which holds no configuration documents (no scope has a
 * location), so custom properties read from it are empty. */
package com.ibm.wsspi.runtime.service;

import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.runtime.service.VariableMapFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsServiceRegistry {
    private static final Map<Class, Object> SERVICES = new ConcurrentHashMap<Class, Object>();

    static {
        SERVICES.put(VariableMap.class, VariableMapFactory.createVariableMap());
        SERVICES.put(Repository.class, new Repository() {
            public String getCellName() {
                return System.getProperty("was.cell.name", "localCell");
            }

            public String getClusterName() {
                return null;
            }

            public String getNodeName() {
                return System.getProperty("was.node.name", "localNode");
            }

            public String getServerName() {
                return System.getProperty("was.process.name", "WebSphere_Portal");
            }

            public ConfigRoot getConfigRoot() {
                return new ConfigRoot() {
                    public Object getValue(int offset) {
                        return null;
                    }

                    public org.eclipse.emf.ecore.resource.Resource getResource(int offset, String documentName) throws Exception {
                        throw new Exception("No configuration document " + documentName + " in scope " + offset);
                    }
                };
            }
        });
    }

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
