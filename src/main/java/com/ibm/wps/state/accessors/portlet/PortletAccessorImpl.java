package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.MapLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableMapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidPortletModeException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidWindowStateException;
import com.ibm.wps.state.utils.collections.ArrayEqualsPredicate;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.wps.state.utils.collections.MapFactoryValuePredicate;

import java.util.List;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.xml.sax.Attributes;

/**
 * <p/>
 * Accessor for the ibm-state document <portlet> element.
 * </p>
 *
 */
public class PortletAccessorImpl extends AccessorBase implements PortletAccessor, DocumentNodeProvider, Constants {

    /**
     * Loader for unmodifiable map accessors.
     *
     * @see com.ibm.wps.state.accessors.collections.MapLoader
     */
    protected class UnmodifiableLoader implements MapLoader {

        /** Path selector to test nodes for. */
        protected final PathSelector childSelector;

        /**
         * Constructor.
         *
         * @param pathSelector Selects nodes representing map entries.
         */
        public UnmodifiableLoader(PathSelector pathSelector) {
            childSelector = pathSelector;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.MapLoader#getChildren(java.util.List,
         *      com.ibm.portal.state.dom.Node)
         */
        public List getChildren(List buffer, Node node) {
            // The selector puts the parameter nodes it picks under node into the buffer that the
            // map supplies.
            return childSelector.getNodes(buffer, node, model);
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.MapLoader#getKey(com.ibm.portal.state.dom.Node)
         */
        public Object getKey(Node node) {
            Attributes attributes = model.getAttributes(node);
            // The "name" attribute is the map key, and a node without attributes yields a null
            // key.
            return attributes != null ? attributes.getValue("name") : null;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.MapLoader#getModel()
         */
        public DocumentModel getModel() {
            return model;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.MapLoader#getRoot()
         */
        public Node getRoot() {
            return root;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.MapLoader#getValue(com.ibm.portal.state.dom.Node)
         */
        public Object getValue(Node node) {
            // An element without children carries its value as its own node value, giving a
            // one-element array. A null or empty text gives the shared empty array, not {""}. With
            // children, each child adds one entry, so two children with values "x" and null give
            // {"x", ""}.
            List children = model.getChildren(node);
            if (children == null || children.isEmpty()) {
                String text = node.getNodeValue();
                if (text != null && text.length() > 0) return new String[] { text };
                return EMPTY_ARRAY;
            }
            return toArray(children);
        }

        /**
         * Copy children values into array.
         *
         * @param children List of children nodes.
         * @return Child values into array.
         */
        protected String[] toArray(List children) {
            // A null list and an empty list both return the shared zero-length array, which has no
            // elements that a caller could change.
            if (children == null) return EMPTY_ARRAY;
            int size = children.size();
            if (size <= 0) return EMPTY_ARRAY;
            String[] result = new String[size];
            for (int i = 0; i < size; i++) {
                Node child = (Node) children.get(i);
                String value = child.getNodeValue();
                // A null child value becomes an empty string, so the array never holds null and
                // its length always equals the child count.
                result[i] = value != null ? value : "";
            }
            return result;
        }
    }

    /** Empty string array. */
    protected static final String[] EMPTY_ARRAY = new String[0];

    /** Get a logger for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletAccessorImpl.class);

    /** Value predicate for comparing arrays. */
    protected static final EqualsPredicate PREDICATE = ArrayEqualsPredicate.SINGLETON;

    /** Map factory for parameters. */
    protected static final Collections.MapFactory MAP_FACTORY = new MapFactoryValuePredicate(PREDICATE);

    /** Buffer for path selectors. */
    protected final List buffer = Collections.newList();

    /** Object ID mapper. */
    protected final ObjectIDMapper idMapper;

    /** Document model. */
    protected DocumentModel model;

    /** Reference to the portlet mode mapper. */
    protected final PortletModeMapper modeMapper;

    /** Path selector for portlet mode attribute. */
    protected final PathSelector modeSelector;

    /** Parameters. */
    private final UnmodifiableMapOnNode parameterMap;

    /** Node representing the <portlet> element. */
    protected Node root;

    /** Reference to the window state mapper. */
    protected final WindowStateMapper stateMapper;

    /** Path selector for window state attribute. */
    protected final PathSelector stateSelector;

    /**
     * Constructor.
     *
     * @param idMapper     Object ID mapper.
     * @param modeMapper   Portlet mode mapper.
     * @param stateMapper  Window state mapper.
     * @param pathSelector Path selector for the <parameter> element.
     * @param modeSelector Path selector for portlet mode attribute.
     * @param stateSelector Path selector for window state attribute.
     * @param pool Accessor object pool.
     */
    public PortletAccessorImpl(ObjectIDMapper idMapper, PortletModeMapper modeMapper, WindowStateMapper stateMapper, PathSelector pathSelector, PathSelector modeSelector, PathSelector stateSelector, ObjectPool pool) {
        super(pool);
        // The map is built once per accessor. Its loader reads the outer model and root fields
        // when it loads, so reset only has to clear the map and never rebuild it. MAP_FACTORY uses
        // the array predicate because String[] equals compares identity, not content.
        parameterMap = new UnmodifiableMapOnNode(new UnmodifiableLoader(pathSelector), MAP_FACTORY);
        this.idMapper = idMapper;
        this.modeMapper = modeMapper;
        this.stateMapper = stateMapper;
        this.modeSelector = modeSelector;
        this.stateSelector = stateSelector;
    }

    /**
     * @see com.ibm.portal.state.accessors.Accessor#dispose()
     */
    public void dispose() {
        // The cached parameters are cleared before the base disposal, so a pooled instance handed
        // out again holds no entries from its previous node.
        parameterMap.reset();
        super.dispose();
    }

    /**
     * @see com.ibm.wps.state.accessors.utils.DocumentNodeProvider#getNode()
     */
    public Node getNode() {
        return root;
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getObjectID()
     */
    public ObjectID getObjectID() {
        boolean trace = LOGGER.isLogging(112);
        if (trace) LOGGER.entry(112, "getObjectID()");
        // An ID the mapper cannot convert is logged and null is returned instead of an exception.
        // The exit trace in the finally block runs on both paths.
        String idString = model.getAttributes(root).getValue("id");
        try {
            return idMapper.get(idString);
        } catch (InvalidStringRepresentationException e) {
            LOGGER.message(100, "getObjectID()", StateHandlingMessages.FWST_CANNOT_CONVERT_OBJECT_ID_2, new Object[] { idString, e.getMessage() });
        } finally {
            if (trace) LOGGER.exit(112, "getObjectID()");
        }
        return null;
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getParameters()
     */
    public Map<String, String[]> getParameters() {
        // Entry and exit are logged together because returning the map does no work in between.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getParameters()");
            LOGGER.exit(112, "getParameters()", parameterMap);
        }
        return parameterMap;
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getPortletMode()
     */
    public PortletMode getPortletMode() throws InvalidPortletModeException {
        // VIEW is the mode when the selector finds no mode node.
        return internalGetPortletMode(PortletMode.VIEW);
    }

    /**
     * Get the portlet mode from an attribute node.
     *
     * @param node         Attribute node.
     * @param defaultValue Value to be used by default.
     * @return Portlet mode.
     * @throws InvalidPortletModeException Exception thrown if invalid portlet mode.
     */
    protected PortletMode getPortletMode(Node node, PortletMode defaultValue) throws InvalidPortletModeException {
        // Only an absent node falls back to the default. A value the mapper rejects raises
        // NlsInvalidPortletModeException, so the default never hides a bad value.
        if (node == null) return defaultValue;
        try {
            return modeMapper.get(node.getNodeValue());
        } catch (InvalidStringRepresentationException e) {
            throw new NlsInvalidPortletModeException(e.getName(), this, e);
        }
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getPortletMode(javax.portlet.PortletMode)
     */
    public PortletMode getPortletMode(PortletMode defaultValue) throws InvalidPortletModeException {
        return internalGetPortletMode(defaultValue);
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getWindowState()
     */
    public WindowState getWindowState() throws InvalidWindowStateException {
        // NORMAL is the state when the selector finds no state node.
        return internalGetWindowState(WindowState.NORMAL);
    }

    /**
     * Get the window state from an attribute node.
     *
     * @param node         Attribute node.
     * @param defaultValue Value to be used by default.
     * @return Window state.
     * @throws InvalidWindowStateException Exception thrown if invalid window state.
     */
    protected WindowState getWindowState(Node node, WindowState defaultValue) throws InvalidWindowStateException {
        // As for the portlet mode, only a missing node yields the default, and an unmappable value
        // raises NlsInvalidWindowStateException.
        if (node == null) return defaultValue;
        try {
            return stateMapper.get(node.getNodeValue());
        } catch (InvalidStringRepresentationException e) {
            throw new NlsInvalidWindowStateException(e.getName(), this, e);
        }
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getWindowState(javax.portlet.WindowState)
     */
    public WindowState getWindowState(WindowState defaultValue) throws InvalidWindowStateException {
        return internalGetWindowState(defaultValue);
    }

    /**
     * Implementation of get portlet mode.
     *
     * @param defaultValue Default if attribute is missing.
     * @return Portlet mode.
     * @throws InvalidPortletModeException Exception thrown if invalid portlet mode.
     */
    private PortletMode internalGetPortletMode(PortletMode defaultValue) throws InvalidPortletModeException {
        boolean trace = LOGGER.isLogging(112);
        if (trace) LOGGER.entry(112, "getPortletMode()", defaultValue);
        // The selector runs against the current root on every call, so the result reflects the
        // bound document and nothing is cached here.
        PortletMode value = getPortletMode(modeSelector.getNode(root, model), defaultValue);
        if (trace) LOGGER.exit(112, "getPortletMode()", value);
        return value;
    }

    /**
     * Implementation of get window state.
     *
     * @param defaultValue Default if attribute is missing.
     * @return Value.
     * @throws InvalidWindowStateException Exception thrown if invalid window state.
     */
    private WindowState internalGetWindowState(WindowState defaultValue) throws InvalidWindowStateException {
        boolean trace = LOGGER.isLogging(112);
        if (trace) LOGGER.entry(112, "getWindowState()", defaultValue);
        WindowState value = getWindowState(stateSelector.getNode(root, model), defaultValue);
        if (trace) LOGGER.exit(112, "getWindowState()", value);
        return value;
    }

    /**
     * Binds this accessor to a node of a document model and clears the cached parameters.
     *
     * @param node  Node representing the <portlet> element.
     * @param model Document model.
     */
    public void reset(Node node, DocumentModel model) {
        // Model and root must be set before the map is cleared, so a load that follows the clear
        // reads the new node and model, not the previous binding.
        this.model = model;
        this.root = node;
        parameterMap.reset();
    }

    public String toString() {
        return "PortletAccessor@" + root;
    }
}
