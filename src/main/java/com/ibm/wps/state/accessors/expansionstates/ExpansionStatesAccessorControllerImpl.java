package com.ibm.wps.state.accessors.expansionstates;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.SetController;
import com.ibm.wps.state.accessors.collections.SetControllerUtil;
import com.ibm.wps.state.accessors.collections.SetOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathSelector;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
*
* Implementation of the DOM based expansion state controller.
* Note that this class is derived from the expansion states accessor implementation.
*
* @see com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController
*/
public class ExpansionStatesAccessorControllerImpl
  extends ExpansionStatesAccessorImpl
  implements ExpansionStatesAccessorController, Constants {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(ExpansionStatesAccessorControllerImpl.class);
  /**
   * The document controller cached on reset.
   */
  protected DocumentController iController;
  /**
   * The finder selector used for finding a specific expanded nodes node.
   */
  protected final PathSelector nodeFinder;
  /**
   * Read/write loader for the set of toggled nodes, backed by the
   * cached document controller.
   */
  protected class ModifiableLoader extends UnmodifiableLoader implements SetController {
    /**
     * Writes go straight into the document through iController, so reset must have run before any
     * add or remove.
     */
    public ModifiableLoader(PathSelector selector) {
      super(selector);
    }
    public void add(Collection values) {
      SetControllerUtil.add(values, this);
    }
    public void add(Object value) {
      Node newExpandedNode = createNode((ObjectID)value);
      // insert returns the root to use from now on; iRoot is reassigned so later reads and writes
      // see the current tree.
      iRoot = iController.insert(newExpandedNode, null, iRoot);
    }
    public void remove(Collection values) {
      SetControllerUtil.remove(values, this);
    }
    public void remove(Object value) {
      Node existingExpandedNode = getNode((ObjectID)value);
      // As with insert, the returned root replaces iRoot.
      iRoot = iController.remove(existingExpandedNode);
    }
  }
  /**
   * Simple creator.
   *
   * @param oidMapper The ID to OID mapper.
   * @param uniqueNameMapper The unique name to OID mapper.
   * @param finder Selector instance for finding an individual expanded node.
   * @param selector Selector instance finding the expanded nodes node.
   * @param manager The ObjectPool instance managing this accessor.
   * @param defState The configured default expansion state.
   */
  public ExpansionStatesAccessorControllerImpl(ObjectIDMapper oidMapper,
                                               UniqueNameMapper uniqueNameMapper,
                                               PathSelector finder,
                                               PathSelector selector,
                                               ObjectPool manager,
                                               boolean defState) {
    // selector finds all expanded nodes; finder locates a single one by id and is used only by
    // getNode.
    super(oidMapper, uniqueNameMapper, selector, manager,  defState);
    nodeFinder = finder;
    // Backing the set with a ModifiableLoader makes add and remove on iExpansions edit the
    // document.
    iExpansions = new SetOnNode(new ModifiableLoader(selector));
  }
  /**
   * Caches the DocumentController and resets the accessor to the given node.
   */
  public void reset(Node root, DocumentController controller) {
    // Assigned before the superclass reset so iController is already in place for anything that
    // reset triggers.
    iController = controller;
    super.reset(root, controller);
  }
  public void setExpansionState(com.ibm.portal.ObjectID id, boolean isExpanded) {
    boolean isLogging = LOGGER.isLogging(112);
    if(isLogging) {
      LOGGER.entry(112, "setExpansionState(ObjectID, boolean)", new Object[] { id, new Boolean(isExpanded) } );
      }
    // Only nodes that differ from the configured default are stored. Example: with default true,
    // collapsing node 114 adds id 114; expanding it again removes it, so the document lists
    // deviations only.
    if(iDefaultExpansionState != isExpanded) {
      iExpansions.add(id);
      }
    else {
      iExpansions.remove(id);
      }
    // Re-resolves after each change so iRoot refers to the controller's current root.
    resolve();
    if(isLogging) {
      LOGGER.exit(112, "setExpansionState(ObjectID, boolean)");
      }
  }
  /**
   * Sets all nodes of the given list to the same expansion state.
   * If the list cannot be iterated, a message is logged.
   *
   * @param portletWindows A list of ObjectIDs of the nodes the expansion state of which is to be set
   * @param isExpanded The new expansion state for the nodes.
   */
  public void setExpansionState(ListModel portletWindows, boolean isExpanded) {
    boolean isLogging = LOGGER.isLogging(112);
    if(isLogging) {
      LOGGER.entry(112, "setExpansionState(ListModel, boolean)", new Object[] { portletWindows, new Boolean(isExpanded) } );
      }
    try {
      // A ModelException ends the loop where it occurs; nodes already handled keep their new state
      // and the rest stay unchanged. A non-ObjectID element throws ClassCastException, which is
      // not caught.
      for(Iterator i = portletWindows.iterator(); i.hasNext();) {
        ObjectID oid = (ObjectID)i.next();
        setExpansionState(oid, isExpanded);
       }
     }
    catch(com.ibm.portal.ModelException m) {
      LOGGER.message(100, "setExpansionState(ListModel, boolean)", com.ibm.wps.state.StateHandlingMessages.FWST_CANNOT_ITERATE_LIST_MODEL_1, new Object[] { m.getMessage() } );
      }
    finally {
      // In finally so the exit is also logged after a ModelException.
      if(isLogging) {
        LOGGER.exit(112, "setExpansionState(ListModel, boolean)");
        }
      }
  }
  /**
   * Creates a new expanded node carrying the mapped ID of the given ObjectID.
   */
  protected final Node createNode(ObjectID oid) {
    // Builds a node element with an id attribute, matching the node[@id] selector used to read the
    // set back.
    Node newExpandedNode = iController.create("", "node");
    String id = iOIDMapper.get(oid);
    return iController.addAttribute(newExpandedNode, "id", id);
  }
  /**
   * Finds the expanded node for the given ObjectID below the root node.
   */
  protected final Node getNode(ObjectID oid) {
    String id = iOIDMapper.get(oid);
    // nodeFinder may be shared between instances and its ID substitution is overwritten on each
    // call, so substitution and lookup run under its lock.
    synchronized(nodeFinder) {
      nodeFinder.setSubstitute("ID", id);
      return nodeFinder.getNode(iRoot, iController);
    }
  }
  /**
   * Resolves the root node through the document controller.
   */
  protected void resolve() {
    iRoot = iController.resolve(iRoot);
  }
  public void setExpansionState(String uniqueName, boolean isExpanded)
      throws com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException, com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException {
    boolean isLogging = LOGGER.isLogging(112);
    if(isLogging) {
      LOGGER.entry(112, "setExpansionState(String, boolean)", new Object[] { uniqueName, new Boolean(isExpanded) } );
      }
    // Mapping exceptions propagate before any state changes.
    setExpansionState(uniqueNameMapper.get(uniqueName), isExpanded);
    if(isLogging) {
      LOGGER.exit(112, "setExpansionState(String, boolean)");
      }
  }
  public void setToggled(ObjectID oid, boolean toggled) {
    if(LOGGER.isLogging(112)) {
      LOGGER.entry(112, "setToggled()", new Object[] { oid, new Boolean(toggled) } );
      }
    // Unlike setExpansionState, this ignores the default: toggled true always stores the node,
    // false always removes it.
    if(toggled) {
      iExpansions.add(oid);
      }
    else {
      iExpansions.remove(oid);
      }
  }
  public void setToggled(String uniqueName, boolean toggled)
      throws com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException, com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException {
    if(LOGGER.isLogging(112)) {
      LOGGER.entry(112, "setToggled()", new Object[] { uniqueName, new Boolean(toggled) } );
      }
    setToggled(uniqueNameMapper.get(uniqueName), toggled);
  }
  public Set getToggled() {
    if(LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getToggled()", iExpansions);
      }
    // Returns the backing set itself, not a copy.
    return iExpansions;
  }
}
