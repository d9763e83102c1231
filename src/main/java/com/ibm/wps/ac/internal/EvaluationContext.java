/*
 * Immutable key that bundles the settings of one access-control evaluation: a database domain,
 * whether a missing resource raises an exception, an optional root resource and action for path
 * checking, and whether child entitlements are prefetched. The constructors set the fields once
 * and there are no setters. The hash is therefore computed up front, and equals compares the same
 * five values, so instances can serve as hash-map keys.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.datastore.domains.DatabaseDomain;

public class EvaluationContext {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private DatabaseDomain domain;

    private boolean throwExceptionIfResourceNotFound = false;

    private ObjectID pathCheckingRootResource;

    private Action pathCheckingAction;

    private int hashValue;

    private Action PATH_CHECKING_ACTION_DEFAULT = Action.TRAVERSE;

    private boolean doChildEntitlementsPrefetching = false;

    public EvaluationContext(DatabaseDomain domain) {
        // Delegates with no path-checking root, the default path-checking action and both flags
        // false.
        this(domain, // DatabaseDomain
                false, // throwExceptionIfResourceNotFound
                null, // pathCheckingRootResource
                null, // pathCheckingAction
                false);// doChildEntitlementsPrefetching
    }

    public EvaluationContext(DatabaseDomain domain, boolean throwExceptionIfResourceNotFound, ObjectID pathCheckingRootResource, Action pathCheckingAction,
            boolean doChildEntitlementsPrefetching) {

        this.domain = domain;
        this.throwExceptionIfResourceNotFound = throwExceptionIfResourceNotFound;
        this.pathCheckingRootResource = pathCheckingRootResource;
        // The default-action field is initialized before this body runs. A null action therefore
        // becomes Action.TRAVERSE, and the stored action is never null.
        this.pathCheckingAction = (pathCheckingAction != null) ? pathCheckingAction : PATH_CHECKING_ACTION_DEFAULT;
        this.doChildEntitlementsPrefetching = doChildEntitlementsPrefetching;

        // The hash is a simple XOR of hashcodes of all essential fields
        hashValue = domain.hashCode() ^ new Boolean(throwExceptionIfResourceNotFound).hashCode()
                ^ ((pathCheckingRootResource != null) ? pathCheckingRootResource.hashCode() : -1) ^ this.pathCheckingAction.hashCode()
                ^ new Boolean(doChildEntitlementsPrefetching).hashCode();

    }

    public DatabaseDomain getDomain() {
        return domain;
    }

    public boolean throwExceptionIfResourceNotFound() {
        return throwExceptionIfResourceNotFound;
    }

    public ObjectID getPathCheckingRootResource() {
        return pathCheckingRootResource;
    }

    public Action getPathCheckingAction() {
        return pathCheckingAction;
    }

    public boolean getDoChildEntitlementsPrefetching() {
        return doChildEntitlementsPrefetching;
    }

    public boolean equals(Object obj) {

        if (obj instanceof EvaluationContext) {

            EvaluationContext evalCtxt = (EvaluationContext) obj;

            // A null root matches only a null root, mirroring the -1 used for it in the hash.
            return    domain.equals(evalCtxt.getDomain())
                   && throwExceptionIfResourceNotFound==evalCtxt.throwExceptionIfResourceNotFound
                   && ( (pathCheckingRootResource != null) ?
                        pathCheckingRootResource.equals(evalCtxt.getPathCheckingRootResource())
                      : (evalCtxt.getPathCheckingRootResource() == null) )
                   && ( (pathCheckingAction != null) ?
                        pathCheckingAction.equals(evalCtxt.getPathCheckingAction())
                      : (evalCtxt.getPathCheckingAction() == null) )
                   && doChildEntitlementsPrefetching == evalCtxt.doChildEntitlementsPrefetching
                      ;
        }
        else
            return false;
    }

    /**
     * Returns the value computed in the constructor, where a null domain throws
     * NullPointerException. Boolean hash codes are 1231 for true and 1237 for false. Two false
     * flags give 1237^1237 = 0, and two true flags give 1231^1231 = 0, so those contexts collide,
     * but equals still tells them apart.
     */
    public int hashCode() {
        return hashValue;
    }

}
