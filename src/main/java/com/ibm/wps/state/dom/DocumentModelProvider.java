package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;

/**
 * <p> Provides access to a document model. </p>
 *
 */
public interface DocumentModelProvider {
  
  /**
   * @return the document model of this provider.
   */
  DocumentModel getDocumentModel();
}
