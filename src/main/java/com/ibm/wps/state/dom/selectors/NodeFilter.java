/*
 * Defines one yes-or-no test applied to a node within its document model.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

public interface NodeFilter {
    
    /**
     * Returns true when the given node is accepted.
     */
    public boolean accept(Node aNode, DocumentModel aDocumentModel);
    
}
