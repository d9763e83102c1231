package com.ibm.portal.model.derivation;

/**
 * This enum contains the types of derivation model that can be requested
 * via {@link DerivationModelProvider#getDerivationModel}
 */
public enum DerivationModelType {
    /**
     * This type returns an derivation model, which does not contain derivation
     * nodes that represent other derivation models. Thus, the return value is
     * a content model with {@link DerivationNode}s as content nodes.
     */
    CONTENT_MODEL;

    /**
     * A private static field, not an enum constant: values() and valueOf() still know only
     * CONTENT_MODEL.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
