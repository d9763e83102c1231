package com.ibm.portal.content;

import com.ibm.portal.Localized;
import com.ibm.portal.admin.MarkupCapable;

/**
 * A ControlCompositionNode represents a control in a composition model.
 *
 * @see ContentNode
 * @see CompositionMetrics
 */
public interface ControlCompositionNode 
    extends CompositionNode, MarkupCapable, Localized {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
}
