/*
 * Declares a way to run privileged actions in unrestricted mode and to ask whether that mode is
 * set and which actions, permissions or action sets it covers.
 */
package com.ibm.wps.services.ac.internal;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.security.PrivilegedExceptionAction;
import java.util.List;

public interface UnrestrictedAccess
{
    /**
     * Returns the action's result, and any exception the action throws can propagate; the wildcard
     * lets an action typed to a subtype of T be passed.
     */
    public <T> T run(PrivilegedExceptionAction<? extends T> action) throws Exception;

    /**
     * is used to find out if unrestricted mode is set
     * @return <b>true</b> if unrestricted mode is set
     */
    public boolean isUnrestricted();

    public boolean implies(ActionSet actionSet);

    public boolean isUnrestricted(List<Action> actions);

    public boolean implies(Permission permission);

    public boolean implies(PermissionCollection permissionCollection);

    public boolean implies(long actions);

    public ActionSet getUnrestrictedAccessLevel();

    public boolean isUnrestrictedWithFullAccessLevel();

    /**
     * Unlike the single-argument run, the caller chooses whether full access applies and which
     * ActionSet is granted for the action.
     */
    public <T> T run(PrivilegedExceptionAction<T> action, boolean fullAccess, ActionSet actionSet) throws Exception;

    public boolean isSetHoldBackCacheClears();

    public void addDatabaseDomainChanged(DatabaseDomain databaseDomain, boolean willChange);
}
