package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;

/**
 *
 * Stub item that only wraps a stand-alone OID, so that code working with
 * arbitrary items can handle it.
 * <p><b>All methods in this class are noop.</b>
 */
class ConfigItemStub extends ConfigItem
{
    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    ConfigItemStub(ConfigData configData, ObjectID oid)
    {
        super(configData);
        // Cast to the util ObjectID type that ConfigItem stores. Any other ObjectID implementation
        // throws ClassCastException.
        objectID = (com.ibm.wps.util.ObjectID) oid;
        // Marked bound, so it is handled like an item loaded from an existing object.
        bound = true;
    }

    public String xmlName() { return "internal"; }

    public void load() {}
    /**
     * Always reports found, because the wrapped OID is taken as existing.
     */
    public boolean locate() { return true; }
    public void create() {}
    public void update() {}
    public void delete() {}
};
