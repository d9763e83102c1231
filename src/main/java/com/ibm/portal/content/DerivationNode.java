/*
 * Declares a node of a derivation tree that is identified through Identifiable and adds no methods
 * of its own.
 */
package com.ibm.portal.content;

import com.ibm.portal.Identifiable;

/**
 * The DerivationNode represents a node within a DerivationModel.
 */
public interface DerivationNode extends Identifiable {

    /**
     * As an interface field this notice is implicitly public, static and final, so every
     * implementing class inherits it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
