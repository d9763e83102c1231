/*
 * Declares an abstract subclass of RuleArtifact that adds no methods of its own; its only members
 * are two private string constants holding license notice text.
 */
package com.ibm.websphere.personalization.ui.rules.model;

public abstract class AbstractRuleParams extends RuleArtifact {
    /**
     * Joined from string literals at compile time, so it is one constant value.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract" + " with IBM Corp."; //$NON-NLS-1$

    private static final String copyright = "Licensed Materials - Property of IBM" + "\n" + "\n"
            + "5724-B88" + "\n" + "\n" + "\u00c2\u00a9 Copyright IBM Corp.  2001, 2002";

}
