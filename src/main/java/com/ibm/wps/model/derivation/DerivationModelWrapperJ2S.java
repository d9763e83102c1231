/*
 * Forwards every DerivationModel call unchanged to a wrapped derivation model, adding no context,
 * caching or error handling of its own, while extending the J2SWrapper base class. The delegate's
 * checked exceptions pass straight to the caller.
 */
package com.ibm.wps.model.derivation;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.wps.model.wrappers.j2s.J2SWrapper;

import java.util.Iterator;

public class DerivationModelWrapperJ2S extends J2SWrapper implements DerivationModel<DerivationNode> {
    // Class Fields
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // Instance Fields
    private final DerivationModel<DerivationNode> iDelegate;
    
    public DerivationModelWrapperJ2S(DerivationModel<DerivationNode> aDelegate) {
        // set delegate
        iDelegate = aDelegate;
    }

    public Iterator<DerivationNode> getChildren(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request children
        return iDelegate.getChildren(aNode);
    }

    /**
     * Unlike the other methods, this returns the delegate's own locator rather than this object or
     * a wrapper, so lookups through it reach the delegate directly and bypass this class.
     */
    public Locator<DerivationNode> getLocator() {
        return iDelegate.getLocator();
    }

    public DerivationNode getParent(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request parent
        return iDelegate.getParent(aNode);
    }

    /**
     * There is no try block here: a failure in the delegate's getRoot reaches the caller, whereas
     * DerivationModelWrapper turns it into null.
     */
    public DerivationNode getRoot() {
        // request root node
        return iDelegate.getRoot();
    }

    public DerivationModelType getType() {
        // return type
        return iDelegate.getType();
    }

    public boolean hasChildren(DerivationNode aNode) throws ModelException, ObjectNotFoundException {
        // request whether the node has children
        return iDelegate.hasChildren(aNode);
    }

}
