/*
 * Fixes every subclass as a childless composition node: both child queries are final and report
 * nothing.
 */
package com.ibm.wps.composition.elements;

import java.util.Collections;
import java.util.Iterator;

/**
 * A base class for leaf composition nodes (composition nodes with no children).
 */
public abstract class Leaf extends Component {

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public final Iterator getChildren() {
        // Each call yields a new iterator over the shared immutable empty list, so callers never
        // get null.
        return Collections.EMPTY_LIST.iterator();
    }
}
