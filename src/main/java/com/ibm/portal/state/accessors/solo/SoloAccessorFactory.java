package com.ibm.portal.state.accessors.solo;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Factory interface for instantiating accessors and controllers for the solo properties.
 * 
 */
public interface SoloAccessorFactory extends AccessorFactory {

    /**
     * Returns a SoloAccessor for accessing the solo
     * on a state holder. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a SoloAccessor for accessing the solo
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SoloAccessor getSoloAccessor(StateHolder stateHolder);

    /**
     * Returns a SoloAccessor for accessing the solo
     * on a node in an XML document. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param model the document model in which the node resides. Must not be
     * <code>null</code>.
     * @return a SoloAccessor for accessing the solo
     * nodeId.
     * @throws NullPointerException if node or model are <code>null</code>
     */
    public SoloAccessor getSoloAccessor(Node node, DocumentModel model);

    /**
     * Returns a SoloAccessorController for controlling the
     * solo on a state holder. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which a controller is
     * required. Must not be <code>null</code>.
     * @return a SoloAccessorController for accessing the solo
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SoloAccessorController getSoloAccessorController(StateHolderController stateHolder);

    /**
     * Returns a SoloAccessorController for controlling the
     * solo on a node in an XML document. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param controller the document controller in which the node resides. Must not be
     * <code>null</code>.
     * @return a SoloAccessorController for accessing the solo
     * nodeId.
     * @throws NullPointerException if node or controller are <code>null</code>
     */
    public SoloAccessorController getSoloAccessorController(Node node, DocumentController controller);

    /**
     * Returns a SoloAccessor for accessing the solo
     * on a state holder. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a SoloAccessor for accessing the solo
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SoloAccessor getSolo(StateHolder stateHolder);

    /**
     * Returns a SoloAccessor for accessing the solo
     * on a node in an XML document. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param model the document model in which the node resides. Must not be
     * <code>null</code>.
     * @return a SoloAccessor for accessing the solo
     * nodeId.
     * @throws NullPointerException if node or model are <code>null</code>
     */
    public SoloAccessor getSolo(Node node, DocumentModel model);

    /**
     * Returns a SoloAccessorController for controlling the
     * solo on a state holder. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param stateHolder the StateHolder for which a controller is
     * required. Must not be <code>null</code>.
     * @return a SoloAccessorController for accessing the solo
     * nodeId.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public SoloAccessorController getSoloController(StateHolderController stateHolder);

    /**
     * Returns a SoloAccessorController for controlling the
     * solo on a node in an XML document. The existence of the solo
     * nodeId can be determined through test().
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param controller the document controller in which the node resides. Must not be
     * <code>null</code>.
     * @return a SoloAccessorController for accessing the solo
     * nodeId.
     * @throws NullPointerException if node or controller are <code>null</code>
     */
    public SoloAccessorController getSoloController(Node node, DocumentController controller);

}
