package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.mappingurl.runtime.RuntimeMappingURLLocator;
import com.ibm.portal.mappingurl.runtime.RuntimeMappingURLTreeModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;

import java.util.Iterator;

/**
 * Per-user wrapper for MappingURLTreeModelImpl that passes the access control
 * principal of the user to the model. It also provides methods that 
 * allow invalidation of the model.
 */

public class PerUserModelWrapper implements MappingURLTreeModel, RuntimeMappingURLTreeModel,
    RuntimeMappingURLLocator {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor Inc., " +
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Sample Vendor Inc. 2001, 2008 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

  private final Object vproot;

  final ACPrincipal iACPrincipal;

  final MappingURLTreeModelImpl iModel;

  /**
   * Creates a new PerUserModelWrapper.
   * @param user The user.
   * @param model The MappingURLTreeModelImpl.
   * @param vproot The vproot - may be null.
   * @throws ModelException Thrown if no principal could be created or the model is null.
   */
  public PerUserModelWrapper(User user, MappingURLTreeModelImpl model, Object vproot)
    throws ModelException {
    // The principal is created before the null checks because the final fields must be assigned
    // first. Both failures throw the same CREATE_USER_MODEL_0 message.
    this.iACPrincipal = ACManager.getAccessControl().createPrincipal(user);
    this.iModel = model;
    this.vproot = vproot;
    if (iACPrincipal == null)
      throw new NlsModelException(ModelMessages.CREATE_USER_MODEL_0, (Object[]) null);
    if (iModel == null)
      throw new NlsModelException(ModelMessages.CREATE_USER_MODEL_0, (Object[]) null);
  }

  /**
   * Determine if "object" has children.
   * @param object The object that specifies the location to traverse.
   * @return True if "object" has children, false otherwise.
   * @throws ObjectNotFoundException Thrown if "object" does not exist.
   * @throws ModelException Thrown if something remote goes wrong.
   */
  public boolean hasChildren(Object object) throws ModelException, ObjectNotFoundException {
    return iModel.hasChildren(object, iACPrincipal);
  }

  /**
   * Get all children of the given object which the current user has access to.
   * @param object The object for which children should be fetched.
   * @return A <code>java.util.Iterator</code> over the children.
   * @throws ObjectNotFoundException Thrown if "object" does not exist.
   * @throws ModelException Thrown if something remote goes wrong.
   */
  public Iterator getChildren(Object object) throws ModelException, ObjectNotFoundException {
    return iModel.getChildren(object, iACPrincipal);
  }

  /**
   * Obtain the parent of an object.
   * @param object The object that specifies the location to traverse.
   * @return The parent of "object" (null if "object" is the virtual portal root).
   * @throws ObjectNotFoundException Thrown if "object" does not exist.
   * @throws ModelException Thrown if something remote goes wrong.
   */
  public Object getParent(Object object) throws ModelException, ObjectNotFoundException {
    // Identity comparison. Above the virtual portal root there is no parent, so traversal cannot
    // leave the virtual portal through this wrapper.
    if (vproot == object)
      return null;
    return iModel.getParent(object, iACPrincipal);
  }

  /**
   * Obtain the root node of this Model Tree.
   * @return The object of the root node of this model Tree.
   * @throws ObjectNotFoundException Thrown if the root node does not exist.
   * @throws ModelException Thrown if something remote goes wrong.
   */
  public Object getRoot() throws ModelException, ObjectNotFoundException {
    // When a virtual portal root is set it is returned as is, without asking the model or checking
    // the principal.
    if (vproot != null)
      return vproot;
    return iModel.getRoot(iACPrincipal);
  }

  /**
   * Get the <code>Locator</code> of this tree. The locator is user centric and
   * supports traversal only through objects for which the user has permission.
   * @return Locator for user of the tree.
   */
  public Locator getLocator() {
    // Every call builds the locator for this wrapper's principal, so traversal is limited to
    // objects the user may see.
    return (Locator) iModel.getLocator(iACPrincipal);
  }

  /**
   * Causes the model to invalidate all its state.
   */
  public void invalidate() {
    // This acts on the wrapped model, not on per-user state, so every wrapper sharing the same
    // model instance sees the invalidation.
    iModel.invalidate();
  }

  /**
   * Causes the model to invalidate parts of its state.
   * @param resource - The objectID of the object last changed
   * @param type - The InvalidationType .
   */
  public void invalidate(ObjectID resource, InvalidationType type) {
    iModel.invalidate(resource, type);
  }

  // RuntimeModel

  public boolean hasChildren(RuntimeContext context, Context object) throws ModelException,
    ObjectNotFoundException {
    // The runtime context is ignored here. The four runtime variants just delegate to the
    // context-free methods above.
    return hasChildren(object);
  }

  public Iterator getChildren(RuntimeContext context, Context object) throws ModelException,
    ObjectNotFoundException {
    return getChildren(object);
  }

  public Context getParent(RuntimeContext context, Context object) throws ModelException,
    ObjectNotFoundException {
    return (Context) getParent((Object) object);
  }

  public Context getRoot(RuntimeContext context) throws ModelException, ObjectNotFoundException {
    return (Context) getRoot();
  }

  // RuntimeLocator

  /**
   * Returns this wrapper as runtime locator.
   * */
  public RuntimeLocator getRuntimeLocator() {
    // Returning this routes runtime lookups through the find methods below, where findByID and
    // findByUniqueName apply the virtual portal filter.
    return this;
  }

  public Context findByCompoundName(RuntimeContext context, String name) {
    // Unlike the ID and unique-name lookups, results here are not checked against the virtual
    // portal root.
    return (Context) iModel.getLocator(iACPrincipal).findByCompoundName(name);
  }

  public BestMatchResult findBestMatch(RuntimeContext context, String path) {
    return iModel.getLocator(iACPrincipal).findBestMatch(path);
  }

  public Context findByID(RuntimeContext context, ObjectID id) {
    Object res = iModel.getLocator(iACPrincipal).findByID(id);
    // A match outside the virtual portal becomes null, so callers cannot tell it from a missing
    // object.
    if (vproot != null && res != null)
      res = checkPath(context, res);
    return (Context) res;
  }

  public Context findByUniqueName(RuntimeContext context, String id) {
    Object res = iModel.getLocator(iACPrincipal).findByUniqueName(id);
    if (vproot != null && res != null)
      res = checkPath(context, res);
    return (Context) res;
  }

  /**
   * Returns the object if it lies below the virtual portal root, null otherwise.
   */
  private Object checkPath(RuntimeContext context, Object runtimeObject) {
    // Walks up through getParent until the virtual portal root (inside) or null (the tree top was
    // passed without meeting the root). Identity is compared, so an equal but distinct root object
    // does not count.
    Object current = runtimeObject;
    try {
      while (current != vproot && current != null) {
        current = getParent(context, (Context) current);
      }
    } catch (ModelException e) {
      // Any model failure while walking up treats the object as outside the root.
      return null;
    }
    if (current == null)
      return null;
    return runtimeObject;
  }

}
