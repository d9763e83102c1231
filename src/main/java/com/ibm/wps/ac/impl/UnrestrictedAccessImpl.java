package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.internal.UnrestrictedAccess;

import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The unrestricted mode of the access control service: an action run through it is allowed, on
 * the running thread, every action of the access level it runs with (all actions where no level is
 * given), whatever the rights of the calling user. Runs nest; the outer mode is back in force when
 * an inner run ends.
 */
final class UnrestrictedAccessImpl implements UnrestrictedAccess {

    /** The mode of one run. */
    private static final class Mode {
        final Mode outer;
        final ActionSetImpl accessLevel;
        final boolean holdBackCacheClears;
        final Set<DatabaseDomain> changedDomains;

        Mode(Mode outer, ActionSet accessLevel, boolean holdBackCacheClears) {
            this.outer = outer;
            this.accessLevel = (ActionSetImpl) accessLevel;
            this.holdBackCacheClears = holdBackCacheClears;
            this.changedDomains = outer != null ? outer.changedDomains : new HashSet<DatabaseDomain>();
        }
    }

    private final ThreadLocal<Mode> mode = new ThreadLocal<Mode>();

    private final AccessControlImpl accessControl;

    UnrestrictedAccessImpl(AccessControlImpl accessControl) {
        this.accessControl = accessControl;
    }

    public <T> T run(PrivilegedExceptionAction<? extends T> action) throws Exception {
        return run((PrivilegedExceptionAction<T>) action, false, null);
    }

    /**
     * Runs the action unrestricted up to the given access level (all actions for null). With
     * holdBackCacheClears the caches of the domains changed during the run are cleared once, when
     * the outermost run ends.
     */
    public <T> T run(PrivilegedExceptionAction<T> action, boolean holdBackCacheClears, ActionSet accessLevel) throws Exception {
        Mode outer = mode.get();
        mode.set(new Mode(outer, accessLevel, holdBackCacheClears));
        try {
            return action.run();
        } finally {
            if (outer != null) {
                mode.set(outer);
            } else {
                Set<DatabaseDomain> changed = mode.get().changedDomains;
                mode.remove();
                if (!changed.isEmpty()) {
                    accessControl.invalidateCachesForDomain(changed);
                }
            }
        }
    }

    public boolean isUnrestricted() {
        return mode.get() != null;
    }

    public boolean implies(ActionSet actionSet) {
        return implies(((ActionSetImpl) actionSet).getEncodedActions());
    }

    public boolean isUnrestricted(List<Action> actions) {
        long encoded = 0;
        for (Iterator<Action> i = actions.iterator(); i.hasNext();) {
            encoded |= ((ActionImpl) i.next()).getEncoded();
        }
        return implies(encoded);
    }

    public boolean implies(Permission permission) {
        return implies(((PermissionImpl) permission).getEncodedAction());
    }

    public boolean implies(PermissionCollection permissionCollection) {
        if (!isUnrestricted()) {
            return false;
        }
        for (Iterator i = ((PermissionCollectionImpl) permissionCollection).getPermissionMap().values().iterator(); i.hasNext();) {
            if (!implies((ActionSet) i.next())) {
                return false;
            }
        }
        return true;
    }

    public boolean implies(long actions) {
        Mode current = mode.get();
        return current != null && (current.accessLevel == null || (actions & ~current.accessLevel.getEncodedActions()) == 0);
    }

    public ActionSet getUnrestrictedAccessLevel() {
        Mode current = mode.get();
        return current == null ? null : current.accessLevel;
    }

    public boolean isUnrestrictedWithFullAccessLevel() {
        Mode current = mode.get();
        return current != null && current.accessLevel == null;
    }

    public boolean isSetHoldBackCacheClears() {
        Mode current = mode.get();
        return current != null && current.holdBackCacheClears;
    }

    /**
     * Notes a domain whose access control data changes while cache clears are held back; its
     * caches are cleared when the outermost run ends.
     */
    public void addDatabaseDomainChanged(DatabaseDomain databaseDomain, boolean willChange) {
        if (willChange && isSetHoldBackCacheClears()) {
            mode.get().changedDomains.add(databaseDomain);
        }
    }
}
