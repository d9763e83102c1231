package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;

import java.util.Iterator;

/**
 * Wrapper that delegates all model calls to the MappingURLTreeModelImpl instance.
 */
public class GlobalModelWrapper implements VirtualResourceTreeModel {


  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
                                          "5724-E76, 5655-R17, and 5655-M44, " +
                                          "(C) Copyright Acme Corp. 2001, 2008 " +
                                          "- All Rights reserved. US Government " +
                                          "Users Restricted Rights - Use, duplication " +
                                          "or disclosure restricted by GSA ADP Schedule " +
                                          "Contract with Acme Corp.";
  
  /** Instance of TreeModel */
  MappingURLTreeModelImpl iModel = MappingURLTreeModelImpl.getInstance();
                               
  /**
     * Fails if no tree model instance is available.
     */
  public GlobalModelWrapper()
  throws ModelException{

      // Failing here keeps a wrapper from existing without a model. Otherwise every later call
      // would fail with a NullPointerException.
      if (iModel == null)
          throw new NlsModelException(ModelMessages.CREATE_USER_MODEL_0, new Object[0]);
  }

  /**
     * Return whether an element has children
     *
     * @param element Element
         *
         * @exception ObjectNotFoundException Element not found
         * @exception ModelException other model exceptions
         *
     * @return whether an <code>Element</code> has children
     */
  public boolean hasChildren( Object element )
  throws ModelException, ObjectNotFoundException
  {
        // Every query in this wrapper passes null as the extra argument of the tree model method.
        // No per-call value is ever forwarded.
        return iModel.hasChildren(element, null);
  }

  /**
     * Retrieve the children of the given <code>Element</code>.
     *
     * @param element <code>Element</code> to retrieve children for
     *
         * @exception ObjectNotFoundException Element not found
         * @exception ModelException other model exceptions
     *
     * @return Iterator over <code>Element</code>s containing the children
     */
  public Iterator getChildren( Object element )
  throws ModelException, ObjectNotFoundException
  {
        return iModel.getChildren(element, null);
 
 }

  /**
     * Retrieve parent of given <code>Element</code>.
     *
     * @return parent of given <code>Element</code>. <code>null</code>, if the
     * given <code>Element</code> is root.
     */
  public Object getParent( Object element )
  throws ModelException, ObjectNotFoundException
  {
        return iModel.getParent(element, null);
  }

  /**
     * Retrieve the root of the model.
     *
     * @return the root
     */
  public Object getRoot()
  throws ModelException, ObjectNotFoundException {
        return iModel.getRoot(null);
  }

  /**
   * Retrieve the associated locator.
   *
   * @return the associated locator
   */
  public Locator getLocator() {
    // The cast requires the model's locator to implement Locator. Otherwise the call ends in a
    // ClassCastException.
    return (Locator) iModel.getLocator(null);
  }
    
    /**
     * Method that invalidates the User Model.
     */
    public void invalidate() {
        // Invalidation is handed straight to the tree model. This wrapper holds no state of its
        // own to clear.
        iModel.invalidate();
    }

    /**
     * Method that invalidates the User Model for a
     * <code>ObjectID</code> with the given <code>InvalidationType</code>
     *
     * @param objectID the <code>ObjectID</code> that has been invalidated. If <code>null</code>,
     * invalidation applies to all the Model content.
     * @param invalidationType the invalidationType of the <code>ObjectID</code>
     */
    public void invalidate(ObjectID objectID, InvalidationType invalidationType) {
        iModel.invalidate(objectID, invalidationType);
    }
}
