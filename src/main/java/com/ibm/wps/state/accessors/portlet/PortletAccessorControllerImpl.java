/*
 * Edits one portlet's part of the state document. It sets the portlet-mode and window-state nodes
 * and exposes render parameters as a Map whose changes are written back as "param" elements, each
 * holding "value" children. All writes use the DocumentController given to reset; the model-only
 * reset is rejected, so only controller mode works. After structural edits root is re-resolved or
 * taken from the controller's return, so later selector lookups start from the current node. The
 * parameter map is reset on reset and dispose so it reloads from the current partition.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.MapController;
import com.ibm.wps.state.accessors.collections.MapControllerUtil;
import com.ibm.wps.state.accessors.collections.MapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

public class PortletAccessorControllerImpl extends PortletAccessorImpl implements PortletAccessorController, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Loader behind the parameter map that turns map edits into document edits. The Map-taking
     * variants hand the map to MapControllerUtil with this loader, and each single-entry edit ends
     * with resolve.
     */
    protected class ModifiableLoader extends PortletAccessorImpl.UnmodifiableLoader implements MapController {

        protected PathCreator iParentCreator;

        public ModifiableLoader(final PathSelector valuesSelector, final PathCreator parentCreator) {
            super(valuesSelector);
            iParentCreator = parentCreator;
        }

        @Override
        public void add(final Map map) {
            MapControllerUtil.add(map, this);
        }

        @Override
        public void add(final Object name, final Object values) {
            if (LOGGER.isLogging(112)) {
                LOGGER.entry(112, "add()", new Object[] { name, values });
            }
            // Builds a "param" element with a "name" attribute and one "value" child per string,
            // then inserts it under the parent the creator builds or finds. For example, add("q",
            // {"a","b"}) yields param name="q" with values "a" and "b". The name must be a String
            // and the values a String[].
            final Node parentNode = iParentCreator.createPath(root, controller);
            final Node paramNode = controller.create("", "param");
            Node childNode = controller.addAttribute(paramNode, "name", (String) name);
            addValues(childNode, (String[]) values);
            controller.insert(childNode, null, parentNode);
            resolve();
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "add()");
            }
        }

        public DocumentController getController() {
            return controller;
        }

        @Override
        public void remove(final Map map) {
            MapControllerUtil.remove(map, this);
        }

        @Override
        public void remove(final Object name, final Object values) {
            // Removes the whole param element found by name, value children included.
            final Node paramNode = getParameter((String) name);
            controller.remove(paramNode);
            resolve();
        }

        @Override
        public void update(final Map map) {
            MapControllerUtil.update(map, this);
        }

        @Override
        public void update(final Object name, final Object values) {
            // Reconciles the param's current value children with the new array instead of
            // rebuilding them.
            final Node paramNode = getParameter((String) name);
            syncValues(model.getChildren(paramNode), paramNode, (String[]) values);
            resolve();
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletAccessorControllerImpl.class);

    protected DocumentController controller;

    /**
     * Map view over the document's parameters, built with the loader above and MAP_FACTORY.
     */
    private final MapOnNode parameterMap;

    protected final PathSelector paramSelector;

    public PortletAccessorControllerImpl(final ObjectIDMapper idMapper, final PortletModeMapper modeMapper,
            final WindowStateMapper stateMapper, final PathSelector rootSelector, final PathSelector modeSelector,
            final PathSelector stateSelector, final PathSelector paramSelector, final PathCreator parentCreator,
            final ObjectPool pool) {
        super(idMapper, modeMapper, stateMapper, rootSelector, modeSelector, stateSelector, pool);
        parameterMap = new MapOnNode(new ModifiableLoader(rootSelector, parentCreator), MAP_FACTORY);
        this.paramSelector = paramSelector;
    }

    /**
     * Creates a "value" element holding the text, inserts it under parentNode before insertBefore,
     * and returns the node the controller hands back.
     */
    protected Node addValue(final Node parentNode, final Node insertBefore, final String value) {
        final Node valueNode = controller.create("", "value");
        final Node childNode = controller.setValue(valueNode, value);
        return controller.insert(childNode, insertBefore, parentNode);
    }

    protected void addValues(final Node parentNode, final String[] values) {
        for (int i = 0; i < values.length; ++i) {
            addValue(parentNode, null, values[i]);
        }
    }

    @Override
    public void dispose() {
        parameterMap.reset();
        super.dispose();
    }

    /**
     * Sets the "name" substitution on the shared selector before evaluating it against root, so
     * each lookup overwrites the previous substitution.
     */
    protected Node getParameter(final String name) {
        paramSelector.setSubstitute("name", name);
        return paramSelector.getNode(root, model);
    }

    @Override
    public Map<String, String[]> getParameters() {
        return parameterMap;
    }
    
    /**
     * If the node is not already its parent's first child, it is inserted before that child and
     * the resolved node is returned because its position changed; otherwise the same node comes
     * back.
     */
    protected Node movePortletNodeToStart(final Node node) {
        final Node parent = controller.getParent(node);
        final Node firstNode = controller.getChildren(parent).get(0);
        if (firstNode != node) {
            controller.insert(node, firstNode, parent);
            // Modify the root to reflect the new position of the root.
            return controller.resolve(node);
        }
        return node;
    }

    /**
     * Base state is reset first, then the controller is stored and the parameter map is cleared so
     * it reloads from the new partition.
     */
    public void reset(final Node partition, final DocumentController controller) {
        super.reset(partition, controller);
        this.controller = controller;
        parameterMap.reset();
    }

    /**
     * Always throws; this accessor needs a controller and cannot run on a bare model.
     */
    @Override
    public void reset(Node partition, DocumentModel model) {
        throw new UnsupportedOperationException();
    }

    protected void resolve() {
        root = controller.resolve(root);
    }

    @Override
    public void setPortletMode(final PortletMode portletMode) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "setPortletMode()", portletMode);
        }
        // A null mode leaves the document untouched.
        if (portletMode != null) {
            String mode = modeMapper.get(portletMode);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setPortletMode()", "Converted mode: " + mode);
            }
            // A missing mode node is created and inserted under root. An existing node is
            // rewritten only when encodeStateChange says the value changed, so an equal mode
            // causes no write.
            final Node modeNode = modeSelector.getNode(root, model);
            if (modeNode == null) {
                Node node = controller.create("", "portlet-mode");
                node = setValue(node, mode, controller);
                controller.insert(node, null, root);
                resolve();
            } else if (encodeStateChange(mode, modeNode.getNodeValue())) {
                setValue(modeNode, mode, controller);
                resolve();
            }
        }
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "setPortletMode()");
        }
    }

    /**
     * True when the mapped value differs from the stored text, for example "edit" against a stored
     * "view"; being protected, subclasses can change this decision.
     */
    protected boolean encodeStateChange(String value, String nodeValue) {
        return !value.equals(nodeValue);
    }

    protected Node setValue(final Node valueNode, final String value, final DocumentController controller) {
        return controller.setValue(valueNode, value);
    }

    @Override
    public void setWindowState(final WindowState windowState) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "setWindowState()", windowState);
        }
        if (windowState != null) {
            // A maximized portlet is moved to the front of its siblings before its state is
            // written.
            if (windowState.equals(WindowState.MAXIMIZED)) {
                root = movePortletNodeToStart(root);
            }
            String state = stateMapper.get(windowState);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setWindowState()", "Converted state: " + state);
            }
            final Node stateNode = stateSelector.getNode(root, model);
            if (stateNode == null) {
                Node node = controller.create("", "window-state");
                node = setValue(node, state, controller);
                // Here root is taken from the insert's return value rather than from resolve().
                root = controller.insert(node, null, root);
            } else if (encodeStateChange(state, stateNode.getNodeValue())) {
                setValue(stateNode, state, controller);
                resolve();
            }
        }
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "setWindowState()");
        }
    }

    /**
     * Walks the existing value nodes and the new values in step: a match moves on to the next
     * existing node, and a mismatch inserts the new value before the current existing node. Every
     * existing node from the current one onward is removed at the end. For existing [a,c] and new
     * [a,b,c], b is inserted before c and nothing is removed. For existing [a,b] and new [a], b is
     * removed. With no existing nodes, all values are simply appended.
     */
    protected void syncValues(final List nodes, final Node parentNode, final String[] values) {
        if (nodes == null || nodes.isEmpty()) {
            addValues(parentNode, values);
        } else {
            Node insertNode = parentNode;
            // The children are copied into the shared buffer first, because removing nodes from
            // the document must not disturb the list being iterated.
            buffer.clear();
            buffer.addAll(nodes);
            final Iterator iterator = buffer.iterator();
            Node valueNode = (Node) iterator.next();
            for (int i = 0; i < values.length; ++i) {
                final String value = values[i];
                if (equals(valueNode, value)) {
                    valueNode = iterator.hasNext() ? (Node) iterator.next() : null;
                } else {
                    insertNode = addValue(insertNode, valueNode, value);
                }
            }
            if (valueNode != null) {
                controller.remove(valueNode);
                while (iterator.hasNext()) {
                    valueNode = (Node) iterator.next();
                    controller.remove(valueNode);
                }
            }
        }
    }

    /**
     * A null-safe comparison in which a null node counts as having a null value, so it matches
     * only a null string.
     */
    private boolean equals(final Node node, final String value) {
        String nodeValue = null;
        if (node != null) {
            nodeValue = node.getNodeValue();
        }
        return ((nodeValue == value) || (nodeValue != null && nodeValue.equals(value)));
    }

    @Override
    public String toString() {
        return "PortletAccessorController@" + root;
    }

}
