package com.ibm.portal.content;

/**
 * A ContainerCompositionNode represents a container in a composition model.
 */
public interface ContainerCompositionNode extends CompositionNode {

    /**
     * This hides the constant inherited from CompositionNode. The interface adds no methods.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
