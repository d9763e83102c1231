/*
 * Reads static-resource target data from a portal state document model and turns it into a
 * selection ObjectID, a resource ID, and an SPA URI. reset is the entry point for each use. It
 * stores the model and uses the shared path selectors to resolve the navigational selection node
 * and, when the target's type equals the static-resource target type, the resourceID node. The
 * getters then read from those cached nodes without searching again: getSelectionString reads the
 * selection-node attribute and getValue reads the node text. dispose clears the three per-use
 * fields before handing control to AccessorBase.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.spa.data.SpaURI;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class StaticPageResourceTargetAccessorImpl extends AccessorBase implements StaticPageResourceTargetAccessor,
        DebugParser, com.ibm.wps.state.accessors.selection.Constants {

    /**
     * The standard copyright statement.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Exemplar Systems 2001, 2008 - "
            + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Exemplar Systems";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            StaticPageResourceTargetAccessorImpl.class);
    
    /**
     * Compared with the text of the target-type node in reset; only an exact, case-sensitive match
     * records a resourceID node.
     */
    private static final String TARGET_TYPE = TargetType.STATIC_RESOURCE.toString();

    private final ObjectIDMapper idMapper;

    /**
     * Per-use state, set by reset and cleared by dispose; the selectors and mapper stay fixed for
     * the life of the instance.
     */
    private DocumentModel model;

    /**
     * Assigned only in reset when the target type matches; otherwise it keeps the value left by
     * dispose or by the previous reset.
     */
    private Node resourceIdRoot;

    private final PathSelector resourceIdSelector;

    private Node selectionRoot;

    private final PathSelector selectionSelector;
    
    private final PathSelector targetSelector;
    
    private final PathSelector targetTypeSelector;

    /**
     * The four selectors come from the factory and are shared with other accessors; the pool is
     * handed to AccessorBase.
     */
    public StaticPageResourceTargetAccessorImpl(ObjectIDMapper idMapper, PathSelector selectionSelector, PathSelector targetSelector,
            PathSelector targetTypeSelector, PathSelector resourceIdSelector, ObjectPool pool) {
        super(pool);
        this.idMapper = idMapper;
        this.selectionSelector = selectionSelector;
        this.targetSelector = targetSelector;
        this.targetTypeSelector = targetTypeSelector;
        this.resourceIdSelector = resourceIdSelector;
    }

    /*
     * @see com.ibm.wps.state.accessors.AccessorBase#dispose()
     */
    public void dispose() {
        // Clearing these drops the references to the document model. It also gives resourceIdRoot
        // the null value that reset leaves in place when no static-resource target is present.
        selectionRoot = null;
        resourceIdRoot = null;
        model = null;

        super.dispose();
    }

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map options) {
        // The dump lists the three per-use fields, with resourceIdRoot shown under the key
        // resourceRoot.
        return new DebugParserBase(this, options) {
            public void dump(Object reset) throws SAXException, IOException {
                dumpObject("selectionRoot", selectionRoot);
                dumpObject("resourceRoot", resourceIdRoot);
                dumpObject("model", model);
            }
        };
    }

    /*
     * @see com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor#getParameters()
     */
    public Map<String, String[]> getParameters() {
        // Always an empty map, whatever the model contains.
        return Collections.getEmptyMap();
    }
    

    /*
     * @see com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor#getResource()
     */
    public String getResource() {
        // Null when reset found no matching target, or when the resourceID node has empty text.
        return getValue(resourceIdRoot);
    }

    /*
     * @see com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor#getSelection()
     */
    public ObjectID getSelection() throws InvalidStringRepresentationException {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "getSelection()");
        }

        // A missing or empty selection yields null without consulting the mapper, so only real
        // strings reach idMapper.get, which may throw InvalidStringRepresentationException.
        String selection = getSelectionString();
        ObjectID result;
        if (StringUtils.isStringNonEmpty(selection)) {
            result = idMapper.get(selection);
        } else {
            result = null;
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "getSelection()", result);
        }
        return result;
    }

    /**
     * Returns the selection node attribute of the selection element.
     * 
     * @return the selection string, or null if no selection is encoded.
     */
    private String getSelectionString() {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "getSelectionString()");
        }

        String result;
        if (null != selectionRoot) {
            Attributes attributes = model.getAttributes(selectionRoot);
            if (null != attributes) {
                // SAX Attributes.getValue returns null for an absent name, so an element without a
                // selection-node attribute also means no selection.
                result = attributes.getValue("selection-node");
            } else {
                result = null;
                if (log) {
                    LOGGER
                            .text(LOG_LEVEL, "getSelectionString()",
                                    "No selection available, because the selection element [{0}] does not specify any attributes.",
                                    new Object[] { selectionRoot });
                }
            }
        } else {
            result = null;
            if (log) {
                LOGGER
                        .text(LOG_LEVEL, "getSelectionString()",
                                "No selection available, because there is not selection state encoded.");
            }
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "getSelectionString()", result);
        }
        return result;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor#getURI(java.lang.String)
     */
    public URI getURI(String markupName) throws URISyntaxException {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "getURI(markup)", new Object[] { markupName });
        }

        URI result;
        String selection = getSelectionString();
        String resourceId = getResource();
        // Both parts must be non-empty. For example, a selection of "p1" with no resourceID node
        // gives null rather than a partial URI. markupName is not checked here and is passed
        // straight to SpaURI.
        if (StringUtils.isStringNonEmpty(selection) && StringUtils.isStringNonEmpty(resourceId)) {
            result = SpaURI.newInstance(selection, markupName, resourceId);
        } else {
            result = null;
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "getURI(markup)", result);
        }
        return result;
    }

    /**
     * Returns the node value, or null if the node is missing or its value is empty.
     * 
     * @param node
     *            the node to analyze.
     * @return a value string, or null.
     */
    private String getValue(Node node) {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "getValue(node)", new Object[] { node });
        }

        String result;
        if (null != node) {
            String value = node.getNodeValue();
            if (StringUtils.isStringNonEmpty(value)) {
                result = value;
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "getValue(node)", result);
        }
        return result;
    }

    /**
     * Resets this instance with the provided arguments, allowing the receiver to be reused for a different set of
     * arguments.
     * 
     * @param aRoot
     *            the root node from the document model for which the accessor is to be reset, never null.
     * @param aModel
     *            the current model from which the root node has been retrieved, never null.
     */
    public void reset(Node aRoot, DocumentModel aModel) {
        assert null != aRoot;
        assert null != aModel;

        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "reset(aRoot, aModel)", new Object[] { aRoot, aModel });
        }

        // The model is stored first because the selectors below use it, and so does
        // getSelectionString later.
        model = aModel;
        // Null when the model holds no navigational selection element; getSelectionString then
        // reports that no selection is available.
        selectionRoot = selectionSelector.getNode(aRoot, model);

        final Node rootTargetRoot = targetSelector.getNode(aRoot, model);
        if(rootTargetRoot != null) {
            // The type is the text of the target-type node below the target. A missing node or
            // empty text gives null, which never equals TARGET_TYPE.
            String targetType = getValue(targetTypeSelector.getNode(rootTargetRoot, model));
            if(TARGET_TYPE.equals(targetType)) {
                resourceIdRoot = resourceIdSelector.getNode(rootTargetRoot, model);
            } else {
                if (log) {
                    LOGGER.text(LOG_LEVEL, "reset(aRoot, aModel)", "The target type is [{0}] instead of the expected [{1}].",
                                new Object[] { targetType, TARGET_TYPE});
                }
            }
        } else {
            if (log) {
                LOGGER.text(LOG_LEVEL, "reset(aRoot, aModel)", "No target node available.");
            }
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "reset(aRoot, aModel)");
        }
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
