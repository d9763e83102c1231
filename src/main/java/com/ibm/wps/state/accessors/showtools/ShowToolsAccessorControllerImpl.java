package com.ibm.wps.state.accessors.showtools;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.generic.BooleanAccessorControllerImpl;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

/**
 * General implementation of a boolean state value accessor controller.
 * 
 * <p>
 * Implementation of the {@link ShowToolsAccessorController} interface.
 * </p>
 * 
 * <p>
 * <em>Note</em>: this class is not meant to be instantiated explicitly, but rather by the
 * {@link ShowToolsAccessorFactory} through its
 * {@link ShowToolsAccessorFactory#getShowToolsAccessorController(Node, DocumentController)} and
 * {@link ShowToolsAccessorFactory#getShowToolsAccessorController(StateHolderController)} methods.
 * The state accessors construct is not meant to be fully exposed.
 * </p>
 * 
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowToolsAccessorController(Node,
 *      DocumentController)
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowToolsAccessorController(StateHolderController)
 * 
 */
public class ShowToolsAccessorControllerImpl extends BooleanAccessorControllerImpl implements ShowToolsAccessorController, Constants
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ShowToolsAccessorControllerImpl.class);

    /**
     * Initializes the controller (called from {@link ShowToolsAccessorFactoryImpl}).
     * 
     * @param aSelectorFactory
     * 
     * @see ShowToolsAccessorControllerImpl
     * @see BooleanAccessorControllerImpl
     * @see PathSelector
     */
    public ShowToolsAccessorControllerImpl(PathSelectorFactory aSelectorFactory, ObjectPool aPool) throws SelectorException
    {
        // The selector is built in a static helper because nothing can run before the super call;
        // a SelectorException from the factory leaves the constructor unhandled.
        super(getSelector(aSelectorFactory), aPool);
    }

    /**
     * Gets a configured <code>PathSelector</code>.
     * <p>
     * This method is meant to avoid multiple exception handling in the constructor.
     * </p>
     * 
     * @return the configured selector
     * @param aSelectorFactory
     */
    private static PathSelector getSelector(PathSelectorFactory aSelectorFactory) throws SelectorException
    {
        // Checked first so the trace call is skipped when this level is not being logged.
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getSelector", "Path expression: show-tools");
        }

        // Relative expression for the same element that getNodeName returns; the factory's own
        // selectors use absolute paths from /root instead.
        return aSelectorFactory.getPathSelector("show-tools");
    }

    /**
     * Returns the node name used for boolean values in the state tree.
     * 
     * @see BooleanAccessorControllerImpl#getNodeName()
     */
    protected String getNodeName()
    {
        // Must stay equal to the path expression used in getSelector, or the controller would
        // select one element and name another.
        return "show-tools";
    }

    /**
     * Returns the URI for the node name used for boolean values in the state tree.
     * 
     * @see BooleanAccessorControllerImpl#getNodeURI()
     */
    protected String getNodeURI()
    {
        return "";
    }

    /**
     * Prepares the accessor for subsequent operations.
     * 
     * @see BooleanAccessorControllerImpl#reset(Node, DocumentController)
     * @see com.ibm.portal.state.accessors.generic.BooleanAccessorController#reset(Node, DocumentController)
     */
    public void reset(Node aCtlRoot, DocumentController aController)
    {
        // Adds no behavior of its own; all per-use state is set up by the superclass.
        super.reset(aCtlRoot, aController);
    }
}
