package com.ibm.portal.content;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * The DerivationModel is a searchable, invalidatable tree model describing
 * the derivation of content resources.
 */
public interface DerivationModel extends InvalidatableTreeModel, SearchableTreeModel {

    /**
     * This constant is implicitly public, static and final. The interface adds no methods to the
     * two tree models it extends.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
