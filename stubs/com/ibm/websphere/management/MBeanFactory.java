/* Stand-in for the application server's MBean factory (com.ibm.websphere.management.MBeanFactory):
 * activation names the collaborator's MBean WebSphere:type=...,name=... and keeps it until deactivated.
 * The server's MBean descriptors are not to be had here, so nothing is published over JMX. */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class MBeanFactory {
    private final Map<ObjectName, RuntimeCollaborator> active = new ConcurrentHashMap<ObjectName, RuntimeCollaborator>();

    public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor) throws AdminException {
        return activateMBean(type, collaborator, id, descriptor, null);
    }

    public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor, Properties props)
            throws AdminException {
        Hashtable<String, String> keys = new Hashtable<String, String>();
        keys.put("type", type);
        keys.put("name", id);
        try {
            ObjectName name = new ObjectName("WebSphere", keys);
            if (active.putIfAbsent(name, collaborator) != null) {
                throw new AdminException("MBean already active: " + name);
            }
            collaborator.setObjectName(name);
            return name;
        } catch (MalformedObjectNameException e) {
            throw new AdminException(e, e.getMessage());
        }
    }

    public void deactivateMBean(ObjectName name) throws AdminException {
        if (active.remove(name) == null) {
            throw new AdminException("MBean not active: " + name);
        }
    }

    public RuntimeCollaborator getCollaborator(ObjectName name) {
        return active.get(name);
    }
}
