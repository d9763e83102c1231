/*
 * Holds the permission names an object requires, with add, remove and iteration.
 */
package com.ibm.wps.pdm.ui;

import java.util.Iterator;

public interface Permissible
{
    public void addRequiredPermission(String permission);
    public Iterator getRequiredPermissionIterator();
    public void removeRequiredPermission(String permission);
}
