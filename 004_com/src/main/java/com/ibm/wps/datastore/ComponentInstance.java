package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps one ComponentInstanceDO. Accessors read and write that object directly, and only store and
 * delete go through the persister singleton.
 */
public class ComponentInstance extends BackendObject
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  //orientation
  public static final Character HORIZONTAL = new Character('H');
  /**
   * These are distinct objects created with new, so compare orientation and expand-state values
   * with equals, not ==.
   */
  public static final Character VERTICAL = new Character('V');

  //expand state
  public static final Character EXPANDED = new Character('E');
  public static final Character COLLAPSED = new Character('C');

  /**
   * LOD_TITLE to LOD_KEYWORDS are indexes 0 to 3. LOD_N_ENTRIES is the count, 4, one past the last
   * index.
   */
  public static final int LOD_TITLE = 0;
  public static final int LOD_SHORTTITLE = 1;
  public static final int LOD_DESCRIPTION = 2;
  public static final int LOD_KEYWORDS = 3;
  public static final int LOD_N_ENTRIES  = 4;

  private ComponentInstanceDO iComponentInstanceDO;

  /**
   * A null data object gives a null result rather than an empty wrapper.
   */
  private static ComponentInstance convertFind(ComponentInstanceDO aDO)
  {
    return (aDO==null) ? null : new ComponentInstance(aDO);
  }

  /**
   * A null or empty list gives a zero-length array, never null. Array order follows the list's
   * iteration order.
   */
  private static ComponentInstance[] convertFindAll(List aDOList)
  {
    ComponentInstance[] componentInstances;
    if (aDOList==null || aDOList.size()==0) {
      componentInstances = new ComponentInstance[0];
    } else {
      componentInstances = new ComponentInstance[aDOList.size()];
      int i = 0;
      for (Iterator iterator = aDOList.iterator(); iterator.hasNext();) {
        ComponentInstanceDO aDO = (ComponentInstanceDO)iterator.next();
        componentInstances[i++] = new ComponentInstance(aDO);
      }
    }
    return componentInstances;
  }

  /**
   * Empty input returns the shared immutable Collections.EMPTY_LIST, so callers must not add to
   * the result. Non-empty input gives a new mutable ArrayList.
   */
  private static List convertFindAll2(List aDOList)
  {
    List componentInstances;
    if (aDOList==null || aDOList.size()==0) {
      componentInstances = Collections.EMPTY_LIST;
    } else {
      componentInstances = new ArrayList(aDOList.size());
      for (Iterator iterator = aDOList.iterator(); iterator.hasNext();) {
        ComponentInstanceDO aDO = (ComponentInstanceDO)iterator.next();
        componentInstances.add(new ComponentInstance(aDO));
      }
    }
    return componentInstances;
  }

  /**
   * Returns array of all ComponentInstances on the specified PageInstance.
   *
   * @param aPageInstance  stored PageInstance whose ComponentInstances are returned.
   *
   * @return Array of <code>ComponentInstance</code> objects
   *
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static ComponentInstance[] find(final PageInstance aPageInstance) throws DataBackendException
  {
    checkIsStored(aPageInstance);
    return convertFindAll(ComponentInstancePersister.INSTANCE.findAllByPage((ObjectID) aPageInstance.getObjectID()));
  }

  /**
   * Returns all Components which are referenced by one of the specified compositions.
   *
   * @param compositions Collection of <code>PageInstance</code> objects.
   *
   * @return Array of <code>ComponentInstance</code> objects
   *
   * @throws IllegalArgumentException if a null <code>Collection</code> is passed in
   * @throws IllegalArgumentException if any one of the PageInstances has not yet been stored.
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static ComponentInstance[] findByCompositionReferences(Collection compositions) throws DataBackendException
  {
    // A null collection is rejected. An empty one returns at once without querying the persister.
    if (compositions==null) {
      throw new IllegalArgumentException("List must not be null!");
    } else if (compositions.isEmpty()) {
      return new ComponentInstance[0];
    }
    ObjectID[] oIDs = new ObjectID[compositions.size()];
    int i = 0;
    for (Iterator iter = compositions.iterator(); iter.hasNext();) {
      // Elements must be PageInstance, or the cast throws ClassCastException. An element with no
      // ID aborts the whole call before any query, so there is never a partial result.
      com.ibm.portal.ObjectID oid  = ((PageInstance) iter.next()).getObjectID();
      if (oid!=null) {
        // The portal ObjectID is narrowed to the util ObjectID the persister takes. Any other
        // implementation fails this cast.
        oIDs[i] = (ObjectID) oid;
      } else {
        throw new IllegalArgumentException("The PageInstances have to be stored prior to calling this method!");
      }
      i++;
    }
    List list = ComponentInstancePersister.INSTANCE.findAllByCompositionReferences(oIDs);
    return convertFindAll(list);
  }

  /**
   * Returns the map the persister builds for the page instances with the specified object IDs.
   *
   * @param compositions Collection of <code>ObjectID</code>s of <code>PageInstance</code> objects.
   *
   * @return Map as returned by the persister; an empty map if the collection is empty.
   *
   * @throws IllegalArgumentException if a null <code>Collection</code> is passed in
   * @throws IllegalArgumentException if any one of the PageInstanceIDs is not a pageinstance id.
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static Map findByPageObjectIDs(Collection compositions) throws DataBackendException
  {
    if (compositions==null) {
      throw new IllegalArgumentException("List must not be null!");
    } else if (compositions.isEmpty()) {
      // Returns the shared immutable empty map without calling the persister.
      return Collections.EMPTY_MAP;
    }
    ObjectID[] oIDs = new ObjectID[compositions.size()];
    int i = 0;
    for (Iterator iter = compositions.iterator(); iter.hasNext();) {
      com.ibm.portal.ObjectID oid  = (com.ibm.portal.ObjectID) iter.next();
      // Each ID must be of resource type CONTENT_NODE. One wrong ID aborts the call before the
      // query.
      BackendObject.checkResourceType(oid, ResourceType.CONTENT_NODE);
      oIDs[i] = (ObjectID) oid;
      i++;
    }
    Map list = ComponentInstancePersister.INSTANCE.findByPageObjectIDs(oIDs);
    return list;
  }

/**
   * Returns array of all ComponentInstances which use the specified PortletInstance.
   *
   * @param aPortletInstance  stored PortletInstance.
   *
   * @return Array of <code>ComponentInstance</code> objects
   *
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static ComponentInstance[] find(final PortletInstance aPortletInstance) throws DataBackendException
  {
    checkIsStored(aPortletInstance);
    List list = ComponentInstancePersister.INSTANCE.findAllByPortletInstance((ObjectID) aPortletInstance.getObjectID());
    return convertFindAll(list);
  }

  /**
   * Finds the specified ComponentInstance.
   *
   * @param objectID ObjectID of the component instance to return.
   *
   * @return The ComponentInstance with the specified object ID, or null if none was found.
   *
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static ComponentInstance find(com.ibm.portal.ObjectID objectID) throws DataBackendException
  {
    // Component instance IDs are checked as NAVIGATION_NODE before the lookup.
    checkResourceType(objectID, ResourceType.NAVIGATION_NODE);
    ComponentInstanceDO aDO = ComponentInstancePersister.INSTANCE.find((ObjectID) objectID);
    return convertFind(aDO);
  }

  /**
   * Finds all Components with the specified object IDs.
   *
   * @param objectIDs Collection of <code>ObjectIDs</code> of the Components to be returned.
   *
   * @return The Components with the specified object IDs.
   *
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static Collection find(Collection objectIDs) throws DataBackendException
  {
    // There is no empty shortcut here. An empty collection sends a zero-length array to the
    // persister.
    if (objectIDs==null) {
      throw new IllegalArgumentException("ObjectsIDs must not be null!");
    }
    ObjectID[] oIDs = new ObjectID[objectIDs.size()];
    Iterator iter = objectIDs.iterator();
    int i = 0;
    while (iter.hasNext()) {
      // Elements are cast straight to the util ObjectID, so a different ObjectID class throws
      // ClassCastException before the type check.
      ObjectID oid = (ObjectID)iter.next();
      checkResourceType(oid, ResourceType.NAVIGATION_NODE);
      oIDs[i] = oid;
      i++;
    }
    return convertFindAll2(ComponentInstancePersister.INSTANCE.find(oIDs));
  }

  /**
   * Returns array of all ComponentInstances which are descendants of the specified components.
   *
   * @param components Collection of stored <code>ComponentInstance</code> objects.
   *
   * @return Array of <code>ComponentInstance</code> objects
   *
   * @throws IllegalArgumentException if a null <code>Collection</code> is passed in
   * @throws IllegalArgumentException if one of the specified <code>Component</code> has not yet been stored.
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public static ComponentInstance[] findAllByAncestors(Collection components) throws DataBackendException
  {
    if (components==null) {
      throw new IllegalArgumentException("ObjectsIDs must not be null!");
    } else if (components.isEmpty()) {
      return new ComponentInstance[0];
    }
    ObjectID[] oIDs = new ObjectID[components.size()];
    int i = 0;
    for (Iterator iter = components.iterator(); iter.hasNext();) {
      ComponentInstance ci = (ComponentInstance) iter.next();
      // Every component must pass the stored check before any query is made.
      checkIsStored(ci);
      oIDs[i] = (ObjectID) ci.getObjectID();
      i++;
    }
    List list = ComponentInstancePersister.INSTANCE.findAllByAncestors(oIDs);
    return convertFindAll(list);
  }

  /**
   * Returns all children of the parent of the specified ComponentInstance on its PageInstance.
   */
  public static ComponentInstance[] findAllSiblings(ComponentInstance comp) throws DataBackendException
  {
    checkIsStored(comp);
    // The query uses the parent and page IDs, so the result is every child of that parent on that
    // page and can include comp itself. A top-level component passes its null parent ID through as
    // is.
    List list = ComponentInstancePersister.INSTANCE.findAllChildren((ObjectID)comp.getParentObjectID(), (ObjectID)comp.getPageInstanceObjectID());
    return convertFindAll(list);
  }

  /**
   * Deletes the ComponentInstance from the Datastore.
   *
   * @throws ConcurrentModificationException if a concurrent modification is detected.
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public void delete() throws DataBackendException, ConcurrentModificationException
  {
    // Acts on the wrapped data object. A concurrent change to the same row surfaces as
    // ConcurrentModificationException.
    ComponentInstancePersister.INSTANCE.delete(iComponentInstanceDO);
  }

  /**
   * Stores ComponentInstance in the Datastore.
   *
   * @throws ConcurrentModificationException if a concurrent modification is detected.
   * @throws DataBackendException the operation could not be completed due to a datastore backend problem
   */
  public void store() throws DataBackendException, ConcurrentModificationException
  {
    ComponentInstancePersister.INSTANCE.store(iComponentInstanceDO);
  }

  /**
   * Creates a ComponentInstance child to PageInstance.
   *
   * @param aPageInstance PageInstance as current instance handler.
   * @param aComponentDescriptor ComponentDescriptor describing the new ComponentInstance.
   *
   * @throws IllegalArgumentException if the PageInstance is null or has not been stored.
   */
  public ComponentInstance(final PageInstance aPageInstance, final ComponentDescriptor aComponentDescriptor)
  {
    // The data object is created first so the field is set before validation. If a check throws,
    // the half-built instance is simply discarded.
    this(new ComponentInstanceDO());
    // The page must be non-null and already have an ID. The descriptor is checked separately
    // through checkIsStored.
    if (aPageInstance==null) {
      throw new IllegalArgumentException("The PageInstance of a ComponentInstance must not be null!");
    } else if (aPageInstance.getObjectID()==null) {
      throw new IllegalArgumentException("The PageInstance has to be stored before calling this class!");
    }
    checkIsStored(aComponentDescriptor);
    iComponentInstanceDO.pageInstanceObjectID = (ObjectID) aPageInstance.getObjectID();
    iComponentInstanceDO.componentDescriptorObjectID = (ObjectID)aComponentDescriptor.getObjectID();
  }

  /**
   * Creates a ComponentInstance which references the ComponentDescriptor specified and which is child
   * of a PageInstance AND a parent ComponentInstance.
   *
   * @param aPageInstance PageInstance for which this ComponentInstance is shown
   * @param aComponentDescriptor ComponentDescriptor describing the ComponentInstance to be created.
   * @param aParentComponentInstance ComponentInstance which acts as parent to this instance.
   *
   * @throws IllegalArgumentException if the PageInstance has not been previously stored.
   */
  public ComponentInstance(PageInstance aPageInstance, ComponentDescriptor aComponentDescriptor,
                           ComponentInstance aParentComponentInstance)
  {
    // The delegated constructor validates page and descriptor first, so the parent is checked
    // last.
    this(aPageInstance, aComponentDescriptor);
    checkIsStored(aParentComponentInstance);
    iComponentInstanceDO.parentObjectID = (ObjectID)aParentComponentInstance.getObjectID();
  }

  /**
   * Creates an empty ComponentInstance.
   */
  public ComponentInstance() {
    this(new ComponentInstanceDO());
  }

  private ComponentInstance(final ComponentInstanceDO aComponentInstanceDO)
  {
    setDO(aComponentInstanceDO);
  }

  /**
   * The base class and this field must refer to the same data object. Set both here, never one
   * alone.
   */
  private void setDO(final ComponentInstanceDO aComponentInstanceDO)
  {
    super.setDO(aComponentInstanceDO);
    iComponentInstanceDO = aComponentInstanceDO;
  }

  /**
   * Returns the ComponentDescriptor that defines this ComponentInstance.
   */
  public com.ibm.portal.ObjectID getComponentDescriptorObjectID() {
    return iComponentInstanceDO.componentDescriptorObjectID;
  }

  /**
   * Returns the PageInstance for which this ComponentInstance is shown.
   */
  public com.ibm.portal.ObjectID getPageInstanceObjectID() {
    return iComponentInstanceDO.pageInstanceObjectID;
  }

  /**
   * Returns the parent ComponentInstance.
   */
  public com.ibm.portal.ObjectID getParentObjectID() {
    return iComponentInstanceDO.parentObjectID;
  }

  /**
   * Sets the parent ComponentInstance.
   *
   * @param parentComponentInstance ComponentInstance which shall become the parent of this ComponentInstance.
   *        It may be null in order to unset a parent Instance previously set.
   *
   * @throws IllegalArgumentException if the parentComponentInstance has not been stored.
   */
  public void setParent(ComponentInstance parentComponentInstance)
  {
    // Clearing the parent still sets the dirty flag, so unsetting counts as a change just like
    // setting a new parent.
    if (parentComponentInstance==null) {
      iComponentInstanceDO.parentObjectID = null;
      iComponentInstanceDO.parentObjectID_dirty = true;
    } else {
      checkIsStored(parentComponentInstance);
      iComponentInstanceDO.parentObjectID = (ObjectID)parentComponentInstance.getObjectID();
      iComponentInstanceDO.parentObjectID_dirty = true;
    }
  }

  /**
   * Returns the ordinal of this ComponentInstance among the children of its parent ComponentInstance.
   */
  public Integer getOrdinal() {
    return iComponentInstanceDO.ordinal;
  }

  /**
   * Sets the ordinal of this ComponentInstance among the children of its parent ComponentInstance.
   */
  public void setOrdinal(final Integer ordinal) {
    // Plain value setters such as this one set no _dirty flag. Only the object-reference setters
    // do.
    iComponentInstanceDO.ordinal = ordinal;
  }

  /**
   * Returns the maximum number of child ComponentInstances assignable to this ComponentInstance.
   */
  public Integer getMaxSize() {
    return iComponentInstanceDO.maxSize;
  }

  /**
   * Sets the maximum number of child ComponentInstances assignable to this ComponentInstance.
   */
  public void setMaxSize(Integer maxSize) {
    iComponentInstanceDO.maxSize = maxSize;
  }

  /**
   * Returns the object ID, of the <code>ComponentInstance</code> to be replaced by this <code>ComponentInstance</code>.
   *
   * @return Object ID of the component to be replaced.
   */
  public com.ibm.portal.ObjectID getReplaceObjectID() {
    // The replaced component is held in the shadow ID field.
    return iComponentInstanceDO.shadowObjectID;
  }

  /**
   * Sets the <code>ComponentInstance</code> which this <code>ComponentInstance</code> replaces.
   *
   * @param aComponentInstance stored component being replaced.
   */
  public void setReplace(ComponentInstance aComponentInstance) {
    // There is no null branch here, so unlike the parent or skin, the replaced component cannot be
    // unset through this method.
    checkIsStored(aComponentInstance);
    iComponentInstanceDO.shadowObjectID = (ObjectID) aComponentInstance.getObjectID();
    iComponentInstanceDO.shadowObjectID_dirty = true;
  }

  /**
   * Returns whether this ComponentInstance can be deleted.
   */
  public Boolean isDeletable() {
    return iComponentInstanceDO.isDeletable;
  }

  /**
   * Sets if ComponentInstance can be deleted or not
   * @see #isDeletable()
   */
  public void setDeletable(final Boolean deletable) {
    iComponentInstanceDO.isDeletable = deletable;
  }

  /**
   * Returns whether this ComponentInstance can be modified.
   */
  public Boolean isModifiable() {
    return iComponentInstanceDO.isModifiable;
  }

  /**
   * @see #isModifiable()
   */
  public void setModifiable(final Boolean modifiable) {
    iComponentInstanceDO.isModifiable = modifiable;
  }

  /**
   * Returns whether other ComponentInstances can be nested into this ComponentInstance.
   */
  public Boolean isNestable() {
    return iComponentInstanceDO.isNestable;
  }

  /**
   * @see #isNestable()
   */
  public void setNestable(Boolean nestable) {
    iComponentInstanceDO.isNestable = nestable;
  }

  /**
   * Returns whether this ComponentInstance can be moved.
   */
  public Boolean isMovable() {
    return iComponentInstanceDO.isMovable;
  }

  /**
   * @see #isMovable()
   */
  public void setMovable(final Boolean movable) {
    iComponentInstanceDO.isMovable = movable;
  }

  /**
   * Returns whether this ComponentInstance is active.
   */
  public boolean isActive()
  {
    return iComponentInstanceDO.isActive;
  }

  /**
   * Sets whether this ComponentInstance is active.
   */
  public void setActive(final boolean active)
  {
    iComponentInstanceDO.isActive = active;
  }

  /**
   * Returns width of component canvas.
   */
  public String getWidth() {
    return iComponentInstanceDO.width;
  }

  /**
   * Sets width of ComponentInstance.
   */
  public void setWidth(final String width) {
    iComponentInstanceDO.width = width;
  }

  /**
   * Returns the ObjectID of the SkinDescriptor which defines the graphical schemes for this ComponentInstance.
   */
  public com.ibm.portal.ObjectID getSkinObjectID() {
    return iComponentInstanceDO.skinDescriptorObjectID;
  }

  /**
   * Sets the skin descriptor for this ComponentInstance; null unsets it.
   */
  public void setSkin(final SkinDescriptor skinDescriptor) {
    // Null clears the skin and still marks it dirty. A non-null descriptor must already be stored.
    if (skinDescriptor==null) {
      iComponentInstanceDO.skinDescriptorObjectID = null;
      iComponentInstanceDO.skinDescriptorObjectID_dirty = true;
    } else {
      checkIsStored(skinDescriptor);
      iComponentInstanceDO.skinDescriptorObjectID = (ObjectID) skinDescriptor.getObjectID();
      iComponentInstanceDO.skinDescriptorObjectID_dirty = true;
    }
  }

  /**
   * Returns the ObjectID of the PortletInstance of this node.
   */
  public com.ibm.portal.ObjectID getPortletInstanceObjectID() {
    return iComponentInstanceDO.portletInstanceObjectID;
  }

  /**
   * Sets the PortletInstance for this node.
   */
  public void setPortletInstance(PortletInstance aPortletInstance) {
    checkIsStored(aPortletInstance);
    iComponentInstanceDO.portletInstanceObjectID = (ObjectID) aPortletInstance.getObjectID();
    iComponentInstanceDO.portletInstanceObjectID_dirty = true;
  }
  /**
   * Sets the PortletInstance for this node.
   */
  public void setPortletInstance(com.ibm.portal.ObjectID aObjectID) {
    // This overload checks that the ID is of type PORTLET_ENTITY rather than checking a stored
    // object.
    checkResourceType(aObjectID, ResourceType.PORTLET_ENTITY);
    iComponentInstanceDO.portletInstanceObjectID = (ObjectID) aObjectID;
    iComponentInstanceDO.portletInstanceObjectID_dirty = true;
  }

  public com.ibm.portal.ObjectID getCompositionReference()
  {
    return iComponentInstanceDO.compositionReference;
  }

  public void setCompositionReference(com.ibm.portal.ObjectID aCompositionObjectID)
  {
    // Null skips the type check and clears the reference. The dirty flag is set in both cases.
    if (aCompositionObjectID!=null ) {
      checkResourceType(aCompositionObjectID, ResourceType.CONTENT_NODE);
    }
    iComponentInstanceDO.compositionReference = (ObjectID) aCompositionObjectID;
    iComponentInstanceDO.compositionReference_dirty = true;
  }

  /**
   * Returns the ObjectID of the composition this ComponentInstance belongs to,
   * which is the ObjectID of its PageInstance.
   */
  public com.ibm.portal.ObjectID getCompositionObjectID()
  {
    // There is no separate field for this. The composition is always the page instance ID.
    return getPageInstanceObjectID();
  }

  /**
   * Returns the orientation.
   *
   * @see ComponentInstance#HORIZONTAL
   * @see ComponentInstance#VERTICAL
   */
  public Character getOrientation() {
    return iComponentInstanceDO.orientation;
  }

  /**
   * Sets the orientation for this node.
   */
  public void setOrientation(final Character newOrientation) {
    iComponentInstanceDO.orientation = newOrientation;
  }

  /**
   * Returns the expand state.
   *
   * @see ComponentInstance#EXPANDED
   * @see ComponentInstance#COLLAPSED
   */
  public Character getExpandState() {
    return iComponentInstanceDO.expandState;
  }

  /**
   * Sets the expanded state of this component
   */
  public void setExpandState(final Character newExpandState) {
    iComponentInstanceDO.expandState = newExpandState;
  }

  /**
   * Returns icon URL of component.
   *
   * @return the icon URL.
   */
  public String getIconURL() {
    return iComponentInstanceDO.iconURL;
  }

  /**
   * Sets the icon URL of this component.
   *
   * @param aIconURL icon URL of component
   */
  public void setIconURL(String aIconURL) {
    iComponentInstanceDO.iconURL = aIconURL;
  }

  /**
   * Sets allMarkupsAllowed flag.
   *
   * @param status whether all markups are allowed or not
   */
  public void setAllMarkupsAllowed(boolean status) {
    iComponentInstanceDO.allMarkupsAllowed = status;
  }

  /**
   * Returns true if all markups are allowed.
   *
   * @return the allMarkupsAllowed flag.
   */
  public boolean allMarkupsAllowed() {
    return iComponentInstanceDO.allMarkupsAllowed;
  }

  /**
   * Retrieves the set of parameter names for this object
   *
   * @return An enumeration of <code>String</code>s containing all the
   * parameter names
   *
   */
  public Enumeration getParameterNames() {
    return iComponentInstanceDO.parameters.getParameterNames();
  }


  /**
   * Stores the named parameter value.
   *
   * @param name the key by which the value may be retrieved later
   * @param value the value to store
   */
  public void setParameter(String name, String value) {
    iComponentInstanceDO.parameters.setParameter(name, value);
  }

  /**
   * Retrieves the value bound to
   * the specified name
   *
   * @param name the name of the parameter to retrieve
   *
   * @return the desired value
   */
  public String getParameterValue(String name) {
    return (String) iComponentInstanceDO.parameters.getParameterValue(name);
  }


  /**
   * Removes the value bound to
   * the specified name
   *
   * @param name the name of the parameter to remove
   */
  public void removeParameter(String name) {
    iComponentInstanceDO.parameters.removeParameter(name);
  }

  /**
   * Removes all parameters.
   *
   */
  public void removeParameters() {
    iComponentInstanceDO.parameters.removeParameters();
  }

  /**
   * Registers a markup. The markup name is stored in lower case.
   *
   * @param aMarkup MIME type of markup
   *
   */
  public void addMarkup(String aMarkup) {
    // Markup names are lower-cased on add, lookup and remove, so "Text/HTML" and "text/html" are
    // one entry. A null name throws NullPointerException.
    iComponentInstanceDO.markupData.put(aMarkup.toLowerCase(), Boolean.TRUE);
  }

  /**
   * Returns the registered markups.
   *
   * @return a <code>Collection</code> of <code>Strings</code>
   */
  public Collection getMarkups() {
    return iComponentInstanceDO.markupData.getCleanedSelectors();
  }

   /**
    * Returns true if this component has the specified markup registered.
    *
    * @param   aMarkup the name of the desired markup
    * @return  boolean true if the component supports <code>aMarkup</code>
    */
  public boolean supportsMarkup(String aMarkup) {
    return iComponentInstanceDO.markupData.containsKey(aMarkup.toLowerCase());
  }

    /**
   * Removes a markup.
   *
   * @param aMarkup MIME type of markup
   *
   */
  public void removeMarkup(String aMarkup) {
    iComponentInstanceDO.markupData.remove(aMarkup.toLowerCase());
  }

  /**
   * Deletes all markups.
   *
   */
  public void removeMarkups() {
    iComponentInstanceDO.markupData.clear();
  }
}
