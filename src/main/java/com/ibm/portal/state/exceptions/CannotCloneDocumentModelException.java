/*
 * Abstract exception for a document model that could not be cloned, recording a Clone type value
 * and optionally the model and the causing exception.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.dom.DocumentModel;

public abstract class CannotCloneDocumentModelException extends DocumentModelException implements Constants {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  protected final Clone type;

  /**
   * Passes null as the model and gives no cause to DocumentModelException, so only the clone type
   * is recorded.
   */
  public CannotCloneDocumentModelException(Clone type) {
    super(null);
    this.type = type;
  }
  
  /**
   * Records the model that failed to clone together with the causing exception.
   */
  public CannotCloneDocumentModelException(DocumentModel model, Clone type, Exception e) {
  	super(model, e);
  	this.type = type;
  }

}
