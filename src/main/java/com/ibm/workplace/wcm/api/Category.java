package com.ibm.workplace.wcm.api;

/**
 * A standard WCM document for organizing {@link Document}s and {@link DocumentProfile}s into
 * hierarchical categories.
 */
public interface Category extends Editable, WorkflowedDocument
{
  /**
   * @return an iterator over all children <code>DocumentIds</code> of this
   *         <code>Category</code>
   */
  public DocumentIdIterator getChildren();

  /**
   * @return an iterator over all descendants <code>DocumentIds</code> of this
   *         <code>Category</code> and below.
   */
  public DocumentIdIterator getAllChildren();
  
  /**
   * @return the parent <code>DocumentId</code> of this <code>Category</code>.
   */
  public DocumentId getParent();
}
