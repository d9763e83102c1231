package com.ibm.portal.content;

/**
 * The ImplicitDerivationNode is a DerivationNode that was derived implicitly.
 */
public interface ImplicitDerivationNode extends DerivationNode {

    /**
     * This hides the DerivationNode constant. The interface only marks implicitly derived nodes.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
