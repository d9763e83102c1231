/* Stand-in for the application server's configuration helper
 * (com.ibm.websphere.management.configservice.ConfigServiceHelper): names configuration objects
 * and reads and writes attribute lists. */
package com.ibm.websphere.management.configservice;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {
    private static final String DOMAIN = "WebSphere";
    private static final String ID = "configDataId";
    private static final String TYPE = "configDataType";
    private static final String NAME = "displayName";

    public static ObjectName createObjectName(String configDataId, String type) {
        return createObjectName(configDataId, type, null);
    }

    public static ObjectName createObjectName(String configDataId, String type, String displayName) {
        Hashtable<String, String> keys = new Hashtable<String, String>();
        keys.put(ID, configDataId == null ? "*" : ObjectName.quote(configDataId));
        keys.put(TYPE, type == null ? "*" : type);
        if (displayName != null) {
            keys.put(NAME, ObjectName.quote(displayName));
        }
        try {
            return new ObjectName(DOMAIN, keys);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static ObjectName createObjectName(AttributeList attributes) {
        return createObjectName(getConfigDataId(attributes), (String) getAttributeValue(attributes, TYPE),
                (String) getAttributeValue(attributes, NAME));
    }

    public static String getConfigDataId(AttributeList attributes) {
        return (String) getAttributeValue(attributes, ID);
    }

    public static String getConfigDataId(ObjectName name) {
        return key(name, ID);
    }

    public static String getConfigDataType(ObjectName name) {
        return key(name, TYPE);
    }

    public static String getDisplayName(ObjectName name) {
        return key(name, NAME);
    }

    /** The location of a configuration object: its configuration id's path "cells/c/nodes/n/servers/s" as cell, node, server. */
    public static Properties getObjectLocation(ObjectName name) {
        Properties location = new Properties();
        String id = getConfigDataId(name);
        String[] path = id == null ? new String[0] : id.split("[|#]")[0].split("/");
        for (int i = 0; i + 1 < path.length; i += 2) {
            if (path[i].endsWith("s")) {
                location.setProperty(path[i].substring(0, path[i].length() - 1), path[i + 1]);
            }
        }
        return location;
    }

    public static Object getAttributeValue(AttributeList attributes, String name) {
        for (Iterator it = attributes.iterator(); it.hasNext();) {
            Attribute a = (Attribute) it.next();
            if (a.getName().equals(name)) {
                return a.getValue();
            }
        }
        return null;
    }

    public static void setAttributeValue(AttributeList attributes, String name, Object value) {
        for (int i = 0; i < attributes.size(); i++) {
            if (((Attribute) attributes.get(i)).getName().equals(name)) {
                attributes.set(i, new Attribute(name, value));
                return;
            }
        }
        attributes.add(new Attribute(name, value));
    }

    private static String key(ObjectName name, String key) {
        String v = name.getKeyProperty(key);
        return v != null && v.startsWith("\"") ? ObjectName.unquote(v) : v;
    }
}
