package com.ibm.wps.state.accessors.expansionstates;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;

/**
 * Factory/manager class for expansion states. Provides access to a
 * pool of instances for an expansions states accessor.
 *
 * <p>
 * The expansion states are made available in two variants:
 *
 * <ul>
 *
 * <li>Basic using both a StateHolder(Controller) and a DocumentModel(Controller)</li>
 *
 * <li>Expert using only a DocumentModel(Controller)</li>
 *
 * </ul>
 *
 * </p>
 *
 * <p>
 * In the DOM model there exists a section into which the expansions
 * themselves will be written. This section has the form:
 *
 * <pre>
 * &lt;state type="navigational"&gt;
 *   &lt;expansions&gt;
 *     &lt;node id="114"/&gt;
 *     &lt;node id="116"/&gt;
 *   &lt;/expansions&gt;
 * &lt;/state&gt;
 * </pre>
 *
 * In case the <code>expansions</code> node is missing, the accessor returned is an empty
 * accessor which always returns the configured default state; the controller creates
 * the node instead.
 * </p>
 *
 */
public class ExpansionStatesAccessorFactoryImpl
    implements
      ExpansionStatesAccessorFactory, Constants {

  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final com.ibm.wps.logging.Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(ExpansionStatesAccessorFactoryImpl.class);
  /**
   * Class interface for the environment required by this factory.
   */
  public interface Context {
    /**
     * Return the context's PathSelectorFactory.
     *
     * @return The PathSelectorFactory.
     */
    PathSelectorFactory getSelectorFactory();
    /**
     * Return the context's PathCreatorFactory.
     *
     * @return The PathCreatorFactory.
     */
    PathCreatorFactory getCreatorFactory();
    /**
     * Returns the PoolFactory.
     */
    com.ibm.portal.pool.ObjectPoolFactory getPoolFactory();
    /**
     * Returns the context's UniqueNameMapper instance
     */
    UniqueNameMapper getUniqueNameMapper();
    /**
     * Return the Context's ObjectIDMapper.
     */
    ObjectIDMapper getIDMapper();
    /**
     * Return the context's ConfigService instance
     */
    com.ibm.wps.services.config.ConfigService getConfigService();
  }
  /**
   * The factory's environment.
   */
  protected final Context ctx;
  /**
   * The default expansion state setting configuration property.
   */
  protected static final String DEFAULT_EXPANSION_STATE_SETTING = "navigation.expansion.defaultstate";
  /**
   * The pool of expansion states accessors.
   */
  protected final com.ibm.portal.pool.ObjectPool iAccessorPool;
  /**
   * The pool of empty expansion states accessors.
   */
  protected final com.ibm.portal.pool.ObjectPool iEmptyAccessorPool;
  /**
   * The pool of expansion states accessor controllers.
   */
  protected final com.ibm.portal.pool.ObjectPool iControllerPool;
  /**
   * The selector used for finding the navigation state node.
   */
  protected final PathSelector iNavStateSelector;
  /**
   * The selector used for finding the expansions node.
   */
  protected final PathSelector iExpansionsSelector;
  /**
   * The selector used for finding the expanded nodes.
   */
  protected final PathSelector iExpandedNodesSelector;
  /**
   * The selector used for finding a single specific expanded node.
   */
  protected final PathSelector iExpandedNodesFinder;
  /**
   * The creator used for generating a fresh expansions node in the document.
   */
  protected final PathCreator iExpansionsCreator;

  /**
   * Simple constructor.
   * @param context The factory's environment.
   */
  public ExpansionStatesAccessorFactoryImpl(Context context)
      throws com.ibm.wps.state.dom.selectors.exceptions.SelectorException {
    ctx = context;
    PathSelectorFactory factory = ctx.getSelectorFactory();
    // Same path as iExpansionsSelector, so a node created here is found by the selector next time.
    iExpansionsCreator = ctx.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/expansions");
    iNavStateSelector = factory.getPathSelector("/root/state[@type='navigational']");
    iExpansionsSelector = factory.getPathSelector("/root/state[@type='navigational']/expansions");
    // Relative paths, evaluated below the expansions node. {ID} is filled in by setSubstitute
    // before each lookup.
    iExpandedNodesSelector = factory.getPathSelector("node[@id]");
    iExpandedNodesFinder = factory.getPathSelector("node[@id={ID}]");
    //a single pool descriptor for the accessor...
    com.ibm.portal.pool.ObjectPoolFactory poolFactory = ctx.getPoolFactory();
    // One pool per kind of instance; each instantiator hands its own pool to the object it builds
    // as the managing pool.
    iAccessorPool = poolFactory.newPool(new ExpansionStatesAccessorInstantiator());
    iEmptyAccessorPool = poolFactory.newPool(new EmptyExpansionStatesAccessorInstantiator());
    //..and one for the controller
    iControllerPool = poolFactory.newPool(new ExpansionStatesAccessorControllerInstantiator());
  }
  /**
   * Returns the expansion states accessor.
   * <p>
   * If the expansions node is missing, an empty accessor returning the
   * configured default state is returned.
   * </p>
   *
   * @param holder The state holder instance wrapping the model backing the accessor
   * @return The instance to be used from now on based on the expansions node
   */
  public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor getExpansionStatesAccessor(StateHolder holder) {
    DocumentModel model = holder.getModel();
    // The read-only path only looks the node up and never creates it.
    Node expansions = iExpansionsSelector.getNode(model.getRoot(), model);
    // No expansions node means no stored deviations, so the empty accessor answering the default
    // is enough; it needs no reset.
    if(expansions == null) {
      try {
        return (com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor)iEmptyAccessorPool.get();
        }
      catch(com.ibm.portal.pool.exceptions.ObjectInstantiationException o) {
        // Wrapped because this method declares no checked exceptions.
        throw new com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException(o);
        }
      }
    return getExpansionStatesAccessor(expansions, model);
  }
  /**
   * Returns the expansion states accessor.
   *
   * @param expansions The expansions node in the document
   * @param model The model containing the document
   * @return The instance to be used from now on based on the expansions node
   */
  public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor getExpansionStatesAccessor(Node expansions, DocumentModel model) {
    try {
      ExpansionStatesAccessorImpl accessor =
        (ExpansionStatesAccessorImpl)iAccessorPool.get();
      // Pooled instances carry state from an earlier use; reset binds this one to the given node
      // and model before it is handed out.
      accessor.reset(expansions, model);
      return accessor;
      }
    catch(com.ibm.portal.pool.exceptions.ObjectInstantiationException o) {
      throw new com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException(o);
      }
  }
  /**
   * Returns the expansion states controller, creating the expansions node if it is missing.
   */
  public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController getExpansionStatesAccessorController(StateHolderController state) {
    DocumentController model = state.getModelController();
    Node expansions = iExpansionsSelector.getNode(model.getRoot(), model);
    if(expansions == null) {
      // Creating the node here gives writes a place to go; the document changes even if no state
      // is set afterwards.
      expansions = restoreExpansionsNode(model);
      }
    return getExpansionStatesAccessorController(expansions, model);
  }
  /**
   * Returns the expansion states controller for the given expansions node.
   *
   * @param root The node to associate the controller with
   * @param source The DocumentController wrapping the tree walk
   */
  public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController getExpansionStatesAccessorController(Node root, DocumentController source) {
    try {
      ExpansionStatesAccessorControllerImpl controller =
        (ExpansionStatesAccessorControllerImpl)iControllerPool.get();
      // reset caches source as the controller all writes go through.
      controller.reset(root,
                       source);
      return controller;
      }
    catch(com.ibm.portal.pool.exceptions.ObjectInstantiationException o) {
      throw new com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException(o);
      }
  }
  /**
   * Creates the expansions node in state[@type='navigational'].
   */
  protected final Node restoreExpansionsNode(DocumentController target) {
    // Creates the whole path from the root, including state[@type='navigational'] if absent.
    return iExpansionsCreator.createPath(target.getRoot(), target);
  }
  /**
   * The instantiator for an ExpansionStatesAccessor instance;
   */
  protected class ExpansionStatesAccessorInstantiator
      extends com.ibm.wps.util.pool.InstantiatorAdapter {
    public Object newObject() throws java.lang.IllegalAccessException , java.lang.InstantiationException , java.lang.ExceptionInInitializerError , java.lang.SecurityException {
      // The default state is read when a new instance is made, true if the property is unset;
      // pooled instances keep the value read at creation, so a changed setting reaches only newly
      // created instances.
      return new ExpansionStatesAccessorImpl(
      		ctx.getIDMapper(),
      		ctx.getUniqueNameMapper(),
      		iExpandedNodesSelector,
      		iAccessorPool,
      		ctx.getConfigService().getParameters().getBoolean(DEFAULT_EXPANSION_STATE_SETTING, true));
      }
    }
    /**
     * The instantiator for an EmptyExpansionStatesAccessor instance;
     */
    protected class EmptyExpansionStatesAccessorInstantiator
        extends com.ibm.wps.util.pool.InstantiatorAdapter {
      public Object newObject() throws java.lang.IllegalAccessException , java.lang.InstantiationException , java.lang.ExceptionInInitializerError , java.lang.SecurityException {
        return new EmptyExpansionStatesAccessor(iEmptyAccessorPool,
                                                ctx.getConfigService().getParameters().getBoolean(DEFAULT_EXPANSION_STATE_SETTING, true));
        }
    }
    /**
     * The instantiator for an ExpansionStatesAccessorController instance;
     */
    protected class ExpansionStatesAccessorControllerInstantiator
        extends com.ibm.wps.util.pool.InstantiatorAdapter {
      public Object newObject() throws java.lang.IllegalAccessException , java.lang.InstantiationException , java.lang.ExceptionInInitializerError , java.lang.SecurityException {
        // Finder comes before selector, matching the controller constructor's parameter order.
        return new ExpansionStatesAccessorControllerImpl(
        		ctx.getIDMapper(),
        		ctx.getUniqueNameMapper(),
        		iExpandedNodesFinder,
        		iExpandedNodesSelector,
        		iControllerPool,
				ctx.getConfigService().getParameters().getBoolean(DEFAULT_EXPANSION_STATE_SETTING, true));
        }
    }
    /**
     * Compacts the accessor and controller pools.
     */
    public void compact() {
      iAccessorPool.compact();
      iControllerPool.compact();
    }
    /**
     * The legacy method; delegates to getExpansionStatesAccessor(StateHolder).
     */
    public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor getExpansionStates(StateHolder state) {
      // Same behaviour as the new method, including the empty accessor when the expansions node is
      // missing.
      return getExpansionStatesAccessor(state);
    }
    /**
     * The legacy method; delegates to getExpansionStatesAccessor(Node, DocumentModel).
     */
    public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor getExpansionStates(Node root, DocumentModel source) {
      return getExpansionStatesAccessor(root,
                                        source);
    }
    /**
     * The legacy method; delegates to getExpansionStatesAccessorController(StateHolderController).
     */
    public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController getExpansionStatesController(StateHolderController state) {
      // Same behaviour as the new method, including creation of a missing expansions node.
      return getExpansionStatesAccessorController(state);
    }
    /**
     * The legacy method; delegates to getExpansionStatesAccessorController(Node, DocumentController).
     */
    public com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController getExpansionStatesController(Node root, DocumentController source) {
      return getExpansionStatesAccessorController(root,
                                                  source);
    }
}
