package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.dom.DocumentModel;

public abstract class DocumentModelException extends StateException {
  
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  /**
   * Final; it is null when thrown by CannotCreateDocumentException or the single-argument
   * CannotCloneDocumentModelException constructor.
   */
  protected final DocumentModel model;

  /**
   * Constructor for subclasses. Creates a new instance of the <code>DocumentModelException</code> class
   * for the documentModel <em>documentModel</em>.
   * @param documentModel Document model this exception relates to.
   */
  public DocumentModelException(DocumentModel documentModel) {
    // No cause is recorded on this path.
    this.model = documentModel;
  }
  
  /**
   * Creates a new instance of the <code>DocumentModelException</code> class
   * for the documentModel <em>documentModel</em>.
   * @param documentModel Document model this exception relates to.
   * @param cause The exception that has caused this exception.
   */
  public DocumentModelException(DocumentModel documentModel, Exception cause) {
    // The cause goes to StateException and the model is kept here.
    super(cause);
    this.model = documentModel;
  }
}
