package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Defines a factory for selection accessors and controllers.
 * 
 */
public interface SelectionAccessorFactory extends AccessorFactory {
    /**
     * Returns a SelectionAccessor for accessing the selection
     * on a state holder. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a SelectionAccessor for accessing the selection
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SelectionAccessor getSelectionAccessor(StateHolder stateHolder);

    /**
     * Returns a SelectionAccessor for accessing the selection
     * on a node in an XML document. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param model the document model in which the node resides. Must not be
     * <code>null</code>.
     * @return a SelectionAccessor for accessing the selection
     * nodeId.
     * @throws NullPointerException if node or model are <code>null</code>
     */
    public SelectionAccessor getSelectionAccessor(Node node, DocumentModel model);

    /**
     * Returns a SelectionAccessorController for controlling the
     * selection on a state holder. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which a controller is
     * required. Must not be <code>null</code>.
     * @return a SelectionAccessorController for accessing the selection
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SelectionAccessorController getSelectionAccessorController(StateHolderController stateHolder);

    /**
     * Returns a SelectionAccessorController for controlling the
     * selection on a node in an XML document. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param controller the document controller in which the node resides. Must not be
     * <code>null</code>.
     * @return a SelectionAccessorController for accessing the selection
     * nodeId.
     * @throws NullPointerException if node or controller are <code>null</code>
     */
    public SelectionAccessorController getSelectionAccessorController(Node node, DocumentController controller);

    /**
     * Returns a SelectionAccessor for accessing the selection
     * on a state holder. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a SelectionAccessor for accessing the selection
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SelectionAccessor getSelection(StateHolder stateHolder);

    /**
     * Returns a SelectionAccessor for accessing the selection
     * on a node in an XML document. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param model the document model in which the node resides. Must not be
     * <code>null</code>.
     * @return a SelectionAccessor for accessing the selection
     * nodeId.
     * @throws NullPointerException if node or model are <code>null</code>
     */
    public SelectionAccessor getSelection(Node node, DocumentModel model);

    /**
     * Returns a SelectionAccessorController for controlling the
     * selection on a state holder. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which a controller is
     * required. Must not be <code>null</code>.
     * @return a SelectionAccessorController for accessing the selection
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SelectionAccessorController getSelectionController(StateHolderController stateHolder);

    /**
     * Returns a SelectionAccessorController for controlling the
     * selection on a node in an XML document. The existence of the selection
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param controller the document controller in which the node resides. Must not be
     * <code>null</code>.
     * @return a SelectionAccessorController for accessing the selection
     * nodeId.
     * @throws NullPointerException if node or controller are <code>null</code>
     */
    public SelectionAccessorController getSelectionController(Node node, DocumentController controller);
}
