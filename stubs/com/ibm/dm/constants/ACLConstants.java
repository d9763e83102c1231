/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the access rights of the items, summed in an item's permissions.
 */
package com.ibm.dm.constants;

import com.ibm.dm.base.Base;

public class ACLConstants {
    public static final int READ = 1;
    public static final int CONTRIBUTE = 2;
    public static final int EDIT = 4;
    public static final int MANAGE = 8;
    public static final int DELETE = 16;

    /** whether the item's permissions hold the right */
    public static boolean hasPermission(Base item, int permission) {
        return (item.getPermissions() & permission) == permission;
    }
}
