/* Stand-in for the application server's MBean factory (com.ibm.websphere.management.MBeanFactory):
 * activation names the collaborator's MBean WebSphere:type=...,name=..., with the given key properties and this
 * process's cell, node and process, and keeps it until deactivated.
 * The server's MBean descriptors are not to be had here, so the MBean published on the application
 * server stand-in's MBean server (com.ibm.ws.management.LocalApplicationServer, which its admin clients
 * reach) offers each public method of the collaborator as an operation of its name and signature. */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.management.LocalApplicationServer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeErrorException;

public class MBeanFactory {
    private final Map<ObjectName, RuntimeCollaborator> active = new ConcurrentHashMap<ObjectName, RuntimeCollaborator>();

    public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor) throws AdminException {
        return activateMBean(type, collaborator, id, descriptor, null);
    }

    public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor, Properties props)
            throws AdminException {
        Hashtable<String, String> keys = new Hashtable<String, String>();
        if (props != null) {
            for (String key : props.stringPropertyNames()) {
                keys.put(key, props.getProperty(key));
            }
        }
        AdminService admin = AdminServiceFactory.getAdminService();
        keys.put("cell", admin.getCellName());
        keys.put("node", admin.getNodeName());
        keys.put("process", admin.getProcessName());
        keys.put("type", type);
        keys.put("name", id);
        try {
            ObjectName name = new ObjectName("WebSphere", keys);
            if (active.putIfAbsent(name, collaborator) != null) {
                throw new AdminException("MBean already active: " + name);
            }
            try {
                LocalApplicationServer.getInstance().getMBeanServer().registerMBean(new Published(collaborator), name);
            } catch (javax.management.JMException e) {
                active.remove(name);
                throw new AdminException(e, e.getMessage());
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
        try {
            LocalApplicationServer.getInstance().getMBeanServer().unregisterMBean(name);
        } catch (javax.management.JMException e) {
            throw new AdminException(e, e.getMessage());
        }
    }

    public RuntimeCollaborator getCollaborator(ObjectName name) {
        return active.get(name);
    }

    /** A collaborator's public methods as the operations of its MBean. */
    private static final class Published implements DynamicMBean {
        private final Object target;

        Published(Object target) {
            this.target = target;
        }

        public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException, ReflectionException {
            for (Method m : target.getClass().getMethods()) {
                String[] types = new String[m.getParameterTypes().length];
                for (int i = 0; i < types.length; i++) {
                    types[i] = m.getParameterTypes()[i].getName();
                }
                if (m.getName().equals(operation) && Arrays.equals(types, signature == null ? new String[0] : signature)) {
                    try {
                        return m.invoke(target, params);
                    } catch (InvocationTargetException e) {
                        Throwable t = e.getTargetException();
                        if (t instanceof RuntimeException) {
                            throw (RuntimeException) t;
                        }
                        if (t instanceof Error) {
                            throw new RuntimeErrorException((Error) t);
                        }
                        throw new MBeanException((Exception) t, t.getMessage());
                    } catch (IllegalAccessException e) {
                        throw new ReflectionException(e);
                    }
                }
            }
            throw new ReflectionException(new NoSuchMethodException(operation + Arrays.toString(signature)));
        }

        public MBeanInfo getMBeanInfo() {
            // The info lists no attributes, operations or notifications, so a JMX client that
            // browses this MBean sees none of the collaborator's methods, whereas a server MBean's
            // info lists what its descriptor declares.
            return new MBeanInfo(target.getClass().getName(), null, null, null, null, null);
        }

        /**
         * No attribute can be read or written: single reads and writes always fail, and the bulk
         * calls below return an empty list, while a server MBean offers the attributes its
         * descriptor declares.
         */
        public Object getAttribute(String attribute) throws AttributeNotFoundException {
            throw new AttributeNotFoundException(attribute);
        }

        public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
            throw new AttributeNotFoundException(attribute.getName());
        }

        public AttributeList getAttributes(String[] attributes) {
            return new AttributeList();
        }

        public AttributeList setAttributes(AttributeList attributes) {
            return new AttributeList();
        }
    }
}
