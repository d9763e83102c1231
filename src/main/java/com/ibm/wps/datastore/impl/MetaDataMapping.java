package com.ibm.wps.datastore.impl;

//
// Mapping for the metadata (*_MD) table of a parent table.
//
public class MetaDataMapping extends ParameterMapping {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "  +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";

    // parentTable, e.g. USER or GROUP
    public MetaDataMapping(String parentTable) {
        // Table and key names are derived from the parent. For example, "USER" gives table USER_MD
        // with columns USER_OID, NAME and VALUE.
        super(parentTable + "_MD", // Table Name
              new String[] {
                  parentTable + "_OID",
                  "NAME",
                  "VALUE"
              }
        );
    }

    /**
     * Dependant map for MetaDataDO.
     * Returns the metadata map of the given object.
     */
    public DependantMap getDependantMap(ResourceImpl obj) {
        // The cast throws ClassCastException for a resource that does not implement MetaDataDO.
        return ((ResourceImpl.MetaDataDO) obj).getMetaData();
    }
}
