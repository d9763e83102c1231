/*
 * Adapts a runtime derivation model, whose calls each need a RuntimeContext, to the plain
 * DerivationModel and Locator interfaces by binding one context when the wrapper is built and
 * passing it on every call. Navigation calls forward to the delegate and let its exceptions
 * through, while getRoot turns any failure into null. Lookups by ID or unique name go through the
 * delegate's runtime locator with that same context.
 */
package com.ibm.wps.model.derivation;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.runtime.RuntimeContext;

import java.util.Iterator;

public class DerivationModelWrapper implements DerivationModel<DerivationNode>, Locator<DerivationNode> {
    
    // Class Fields
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    // Instance Fields
    private final RuntimeDerivationModel<DerivationNode> iDelegate;
    private final RuntimeContext iCtx;
    
    /**
     * The context is stored once and reused by every later call, so all results of this wrapper
     * are resolved against that one context.
     */
    public DerivationModelWrapper(RuntimeContext aCtx, RuntimeDerivationModel<DerivationNode> aDelegate) {
        // set delegate
        iDelegate = aDelegate;
        
        // set context
        iCtx = aCtx;
    }

    public DerivationNode getRoot() {
        DerivationNode retVal;
        
        // request root of delegate
        try {
            // Any exception from the delegate, checked or runtime, is caught, so a caller cannot
            // tell a failure from a model without a root: both give null.
            retVal = iDelegate.getRoot(iCtx);
        } catch(Exception e) {
            // return null if error
            retVal = null;
        }
        
        // return retVal
        return retVal;
    }

    public DerivationModelType getType() {
        // return type
        return iDelegate.getType();
    }

    public Iterator<DerivationNode> getChildren(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request children
        return iDelegate.getChildren(iCtx, aNode);
    }

    public DerivationNode getParent(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request parent
        return iDelegate.getParent(iCtx, aNode);
    }

    public boolean hasChildren(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request whether the node has children
        return iDelegate.hasChildren(iCtx, aNode);
    }

    /**
     * The wrapper is its own locator, so lookups use the bound context just as the navigation
     * methods do.
     */
    public Locator<DerivationNode> getLocator() {
        return this;
    }

    public DerivationNode findByID(ObjectID aId) {
        // request instance on runtime locator
        return iDelegate.getRuntimeLocator().findByID(iCtx, aId);
    }

    public DerivationNode findByUniqueName(String aName) {
        // request instance on runtime locator
        return iDelegate.getRuntimeLocator().findByUniqueName(iCtx, aName);
    }

}
