/*
 * Holds the persistent state of one web module in public fields that WebModuleDescriptor reads and
 * writes and that WebModuleDescriptorPersister.Mapping copies to and from the WEB_MOD columns. The
 * constructor sets the defaults a new descriptor starts with. toStringBuffer and equals extend the
 * DataObject versions, calling the superclass first and then covering each field declared here.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;

/**
 * Data object holding the persistent state of a web module.
 */
public class WebModuleDescriptorDO extends DataObject {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) " + 
        "Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted " + 
        "by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * A fixed serialVersionUID keeps the serialized form stable across recompiles of this class.
     */
    private static final long serialVersionUID = 2356938434532465762L;
    public String fileName;
    public String contextRoot;
    public String wasDisplayName;
    public String webModuleName;
    public boolean isActive;
    public boolean isRemovable;
    public boolean isJSRType;
    public String guid;
    public Integer majorVersion;
    public Integer minorVersion;
    /**
     * Keys are attribute names and values are only the marker Boolean.TRUE; it is stored as rows
     * of WEB_MOD_UATTR.
     */
    public DependantMap userAttributes;

    /**
     * New modules are removable but inactive and not JSR type, with null GUID and versions and an
     * empty attribute map; the four string fields stay null, as Java defaults them.
     */
    public WebModuleDescriptorDO() {
        isActive = false;
        isRemovable = true;
        isJSRType = false;
        guid = null;
        majorVersion = null;
        minorVersion = null;
        userAttributes = new DependantMap();
    }

    /**
     * Appends after the superclass output, one tab-indented line per field, ending with the JSR
     * flag under the label jsrType.
     */
    public void toStringBuffer(StringBuffer aStringBuffer) {
        super.toStringBuffer(aStringBuffer);
        aStringBuffer.append("\tfileName: ").append(fileName);
        newLine(aStringBuffer);
        aStringBuffer.append("\tcontextRoot: ").append(contextRoot);
        newLine(aStringBuffer);
        aStringBuffer.append("\twasDisplayName: ").append(wasDisplayName);
        newLine(aStringBuffer);
        aStringBuffer.append("\twebModuleName: ").append(webModuleName);
        newLine(aStringBuffer);
        aStringBuffer.append("\tisActive: ").append(isActive);
        newLine(aStringBuffer);
        aStringBuffer.append("\tisRemovable: ").append(isRemovable);
        newLine(aStringBuffer);
        aStringBuffer.append("\tguid: ").append(guid);
        newLine(aStringBuffer);
        aStringBuffer.append("\tmajorVersion: ").append(majorVersion);
        newLine(aStringBuffer);
        aStringBuffer.append("\tminorVersion: ").append(minorVersion);
        newLine(aStringBuffer);
        aStringBuffer.append("\tuserAttributes: ").append(userAttributes);
        newLine(aStringBuffer);
        aStringBuffer.append("\tjsrType: ").append(isJSRType);
        newLine(aStringBuffer);
    }

    /**
     * A null argument fails the instanceof test and returns false. Otherwise the superclass
     * equality and every field here, including the attribute map, must match; the object fields
     * are compared with the equal helper.
     */
    public boolean equals(Object aObject) {
        if (aObject instanceof WebModuleDescriptorDO == false)
            return false;
        WebModuleDescriptorDO mod = (WebModuleDescriptorDO) aObject;
        return super.equals(aObject) && 
               equal(fileName, mod.fileName) && 
               equal(contextRoot, mod.contextRoot) && 
               equal(wasDisplayName, mod.wasDisplayName) && 
               equal(webModuleName, mod.webModuleName) && 
               isActive == mod.isActive && 
               isRemovable == mod.isRemovable && 
               equal(guid, mod.guid) && 
               equal(majorVersion, mod.majorVersion) && 
               equal(minorVersion, mod.minorVersion) && 
               equal(userAttributes, mod.userAttributes) && 
               isJSRType == mod.isJSRType;
    }
}
