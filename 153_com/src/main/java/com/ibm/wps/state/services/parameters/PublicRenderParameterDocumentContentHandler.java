/*
 * Turns a visited state document into a stream of public render parameter events on a delegate
 * content handler. Each element start is looked up by name in a static table of callbacks, and the
 * callback is pushed on a stack so the matching end event pops and runs that same callback.
 * Unknown names get a no-op callback, which keeps starts and ends paired. Simple elements become
 * single-valued parameters, while expansions, selection, parameters and shared-parameters elements
 * build up state in instance fields across several events before emitting. The delegate must be
 * set before startDocument, which resets the per-document state, and scope lookups are forwarded
 * to the resolver given at construction.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.portlet.PublicRenderParameterContentHandler;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.dom.visitors.DocumentContentHandler;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.Stack;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Handler that converts parsed XML configuration documents to public render parameters.
 */
public class PublicRenderParameterDocumentContentHandler implements DocumentContentHandler,
        PublicRenderParameterResolver {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.";
    /**
     * Attribute read by show-tools elements; its value, not the element text, becomes the
     * show-tools parameter.
     */
    protected static final String ACTIVE_ATTR = "active";

    /**
     * Base callback whose two methods do nothing. Most map entries subclass it and override only
     * the event they react to, and its shared instance is the fallback for element names missing
     * from the map.
     */
    private static class EmptyCallback implements Callback {

        public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                throws java.io.IOException {
            // This method does not perform any operations.
            // Handlers are expected to override if closing XML element is used.
        }

        public void startNode(Node node, Attributes attribtes,
                PublicRenderParameterDocumentContentHandler handler) throws java.io.IOException {
            // This method does not perform any operations.
            // Handlers are expected to override if opening XML element is used.
        }
    }

    /** Function interface used as callback to implement matching handlers in mapping structure. **/
    private interface Callback {
        /**
         * Called from endNode with the callback popped from the stack, so it is the same instance
         * whose startNode ran for the matching element.
         */
        void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                throws IOException;

        /**
         * Called from startNode after the callback has been pushed; it receives the element's
         * attributes and the handler whose private start methods it forwards to.
         */
        void startNode(Node node, Attributes attribtes,
                PublicRenderParameterDocumentContentHandler handler) throws java.io.IOException;
    }

    /**
     * Shared no-op instance pushed for unmapped element names, so that endNode still finds an
     * entry to pop for every element.
     */
    private final static Callback EMPTY_CALLBACK = new EmptyCallback();

    private static final String LOG_CLASS = PublicRenderParameterDocumentContentHandler.class
            .getName();

    /**
     * Level at which entry and exit tracing is written; bIsLogging caches whether that level is
     * enabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Maps XML node names to handlers which convert those nodes into fragments of render
     * parameters API calls.
     */
    private static final UnmodifiableMap<String, Callback> METHOD_MAP = createMethodMap();

    /**
     * Render mode arrays chosen by startPageMode. Each lists the enabled modes in the fixed order
     * edit, info, help, so a given bit combination yields the same array every time.
     */
    private static final String[] PAGE_EDIT_HELP_MODE = { PageMode.EDIT.toString(), PageMode.HELP.toString() };

    private static final String[] PAGE_EDIT_INFO_HELP_MODE = { PageMode.EDIT.toString(), PageMode.INFO.toString(),
            PageMode.HELP.toString() };

    private static final String[] PAGE_EDIT_INFO_MODE = { PageMode.EDIT.toString(), PageMode.INFO.toString() };

    private static final String[] PAGE_EDIT_MODE = { PageMode.EDIT.toString() };

    private static final String[] PAGE_HELP_MODE = { PageMode.HELP.toString() };

    private static final String[] PAGE_INFO_HELP_MODE = { PageMode.INFO.toString(), PageMode.HELP.toString() };

    private static final String[] PAGE_INFO_MODE = { PageMode.INFO.toString() };

    /** Bit masks of the page modes inside the numeric <code>mode</code> node value. **/
    private static final int PAGE_MODE_EDIT = 1 << PageMode.EDIT.ordinal();

    /**
     * Each mask is a single bit shifted by the enum ordinal, so masks of distinct modes do not
     * overlap and can be tested independently in one integer.
     */
    private static final int PAGE_MODE_HELP = 1 << PageMode.HELP.ordinal();

    private static final int PAGE_MODE_INFO = 1 << PageMode.INFO.ordinal();

    /** Value emitted between the entries of consecutive <code>param</code> nodes. **/
    private static final String PARAM_SEPARATOR = null;

    /**
     * String "true", emitted as the value of the page edit, info and help flag parameters.
     */
    private static final String TRUE_STRING = Boolean.TRUE.toString();

    /**
     * Builds the element-name table once, when the class is initialized. Keys must match node
     * names exactly. The result is wrapped unmodifiable because every handler instance shares it.
     */
    private static final UnmodifiableMap<String, Callback> createMethodMap() {
        Map<String, Callback> methodMap = Collections.newHashMap();

        // Only the start of param matters, because its name and any separator are emitted there.
        // Its end does nothing, so the value children that follow add to the same open parameters
        // parameter.
        methodMap.put("param", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startParameter(node, attribtes);
            }

        });

        // Opens the QNAME_PARAMETERS parameter at the start of parameters and closes it at the
        // end; both steps take effect only inside a selection.
        methodMap.put("parameters", new EmptyCallback() {

            @Override
            public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                    throws IOException {
                handler.endParameters(node);
            }

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startParameters(node, attribtes);
            }

        });

        // The root element's digest attribute becomes the digest parameter.
        methodMap.put("root", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startRoot(node, attribtes);
            }

        });

        methodMap.put("device-class", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startDeviceClass(node, attribtes);
            }

        });

        // Node text is a bit set of page modes, decoded in startPageMode.
        methodMap.put("mode", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startPageMode(node, attribtes);
            }

        });

        methodMap.put("statepartition", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startStatePartition(node, attribtes);
            }

        });

        methodMap.put("show-tools", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startShowTools(node, attribtes);
            }

        });

        methodMap.put("solo", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startSolo(node, attribtes);
            }

        });

        // The start resets the collecting set and the end emits it, so all node children in
        // between are grouped into one parameter.
        methodMap.put("expansions", new EmptyCallback() {

            @Override
            public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                    throws IOException {
                handler.endExpansions(node);
            }

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startExpansions(node, attribtes);
            }

        });

        methodMap.put("node", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startExpansionNode(node, attribtes);
            }

        });

        methodMap.put("theme-policy", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startThemePolicy(node, attribtes);
            }

        });

        methodMap.put("screen-template", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startScreenTemplate(node, attribtes);
            }

        });

        methodMap.put("theme-template", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startThemeTemplate(node, attribtes);
            }

        });

        methodMap.put("locale", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startLocale(node, attribtes);
            }

        });

        // This entry and the next two implement Callback directly, because both their start and
        // end events do work.
        methodMap.put("selection", new Callback() {

            public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                    throws IOException {
                handler.endSelection(node);
            }

            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startSelection(node, attribtes);
            }

        });

        methodMap.put("shared-parameters", new Callback() {

            public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                    throws IOException {
                handler.endSharedParameters(node);
            }

            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startSharedParameters(node, attribtes);
            }

        });

        // A start opens a parameter only for a valid bucket, and the end closes it and clears the
        // per-parameter state.
        methodMap.put("shared-parameter", new Callback() {

            public void endNode(Node node, PublicRenderParameterDocumentContentHandler handler)
                    throws IOException {
                handler.endSharedParameter(node);
            }

            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startSharedParameter(node, attribtes);
            }

        });

        // mapping attributes are collected into labelMappings and emitted by endSelection.
        methodMap.put("mapping", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startLabelMapping(node, attribtes);
            }

        });

        // A value element adds its text as one value of whichever parameter is currently open.
        methodMap.put("value", new EmptyCallback() {

            @Override
            public void startNode(Node node, Attributes attribtes,
                    PublicRenderParameterDocumentContentHandler handler) throws IOException {
                handler.startValue(node, attribtes);
            }

        });

        // The map wrapping keeps the shared static table from being changed after class
        // initialization.
        return Maps.unmodifiableStringMap(methodMap);
    }

    /**
     * Compares resolved scopes with the current bucket id or the portal scope name via
     * Algorithm.equal.
     */
    private static final boolean equals(String anObject1, String anObject2) {
        return Algorithm.equal(anObject1, anObject2);
    }

    /**
     * Set when the instance is created and refreshed by each startDocument, so a change of logger
     * level takes effect from the next document.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * True while inside a shared-parameter whose resolved scope equals the enclosing bucket id. It
     * gates emitting that element's values and closing its parameter.
     */
    private boolean bIsValidBucket;

    /**
     * True between the start and end of a selection. It enables the parameters, param and value
     * handling that builds the parameters parameter.
     */
    private boolean bSelection;

    /**
     * id attribute of the current shared-parameters element; null outside one.
     */
    private String bucketID;

    /**
     * One entry per open element, pushed in startNode and popped in endNode, so its size equals
     * the current nesting depth.
     */
    private final Stack<Callback> callbackStack = new Stack();

    /**
     * Receives every emitted event. startDocument calls it directly, so it must be set before a
     * document is visited.
     */
    private PublicRenderParameterContentHandler delegate;

    /**
     * Created by the first expansions element and cleared by later ones. Because it is a set,
     * duplicate node ids collapse to one value.
     */
    private Set<String> expansions;

    /** Label mappings found while parsing <code>selection</code>. **/
    private final List<String> labelMappings = Collections.newList();

    /**
     * Name of the last param in the current parameters block. A non-null value means a separator
     * is emitted before the next name.
     */
    private String paramKey;

    /**
     * Resolver given at construction. It maps parameter names to scope (bucket) ids and also backs
     * this class's own resolver methods.
     */
    private final PublicRenderParameterResolver paramResolver;

    /**
     * Name of the current shared-parameter, built from its nsuri and localpart attributes; null
     * outside one.
     */
    private QName qName;

    /**
     * The resolver is required because selection and shared-parameter handling look up scopes
     * through it.
     */
    public PublicRenderParameterDocumentContentHandler(PublicRenderParameterResolver aParamResolver) {
        super();
        assert aParamResolver != null;
        paramResolver = aParamResolver;
    }

    /**
     * @see com.ibm.portal.state.dom.visitors.DocumentContentHandler#endDocument()
     */
    public void endDocument() throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }
        // Only forwards the event; per-document fields are reset in startDocument instead.
        delegate.endDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        }
    }

    private final void endExpansions(Node aNode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endExpansions(aNode)", toString(aNode));
        }
        // Emits only if an expansions start created the set. An empty set still emits a parameter
        // with no values, because the array form of put skips only a null array.
        if (expansions != null) {
            // Emit all expansions as values of a single parameter
            String[] values = expansions.toArray(new String[expansions.size()]);
            // Algorithm.sort will provide deterministic ordering of keys in the
            // rendering parameters
            Algorithm.sort(values);
            // Example: node ids c, a, c are collected as {a, c} and emitted as values a, c under
            // the expansions name.
            put(PortalPublicRenderParameters.QNAME_EXPANSIONS, values);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endExpansions(aNode)");
        }
    }

    /**
     * @see com.ibm.portal.state.dom.visitors.DocumentContentHandler#endNode(com.ibm.portal.state.dom.Node)
     */
    public void endNode(Node aNode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endNode(aNode)", toString(aNode));
        }
        // Pops the callback pushed by the matching startNode; this relies on the visitor
        // delivering start and end events in balanced order.
        Callback mcb = callbackStack.pop();
        assert mcb != null;
        mcb.endNode(aNode, this);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endNode(aNode)");
        }
    }

    /**
     * Thin logging wrapper around the delegate's endParameter.
     */
    private final void endParameter(QName aName) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endParameter(qname)", aName);
        }
        delegate.endParameter(aName);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endParameter(qname)");
        }
    }

    private final void endParameters(Node aNode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endParameters(aNode)", new Object[] { toString(aNode) });
        }
        // Closes the values and parameter opened by startParameters. Outside a selection nothing
        // was opened, so nothing is closed.
        if (bSelection) {
            endValues();
            endParameter(PortalPublicRenderParameters.QNAME_PARAMETERS);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endParameters(aNode)", Boolean.valueOf(bIsValidBucket));
        }
    }

    /**
     * Emits the collected label mappings, then leaves selection mode.
     */
    private final void endSelection(Node aNode) throws java.io.IOException {
        assert bSelection;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endSelection(aNode)", new Object[] { toString(aNode) });
        }
        // Mappings form one flat array of pairs. Example: a to b and c to d yield values a, b, c,
        // d. No parameter is emitted when no mapping was valid.
        if (labelMappings != null && !labelMappings.isEmpty()) {
            put(PortalPublicRenderParameters.QNAME_LABEL_MAPPINGS, labelMappings
                    .toArray(new String[labelMappings.size()]));
        }
        // Clearing the flag stops later parameters and value elements from feeding selection
        // output, and it lets the next selection pass the assertion in startSelection.
        bSelection = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endSelection(aNode)", Boolean.valueOf(bIsValidBucket));
        }
    }

    private final void endSharedParameter(Node aNode) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endSharedParameter(aNode)", toString(aNode));
        }
        // Only a valid bucket opened a parameter, so closing is gated the same way to keep the
        // delegate's start and end calls balanced.
        if (bIsValidBucket) {
            endValues();
            endParameter(qName);
        }
        // Resetting keeps value elements that follow this element from being emitted as shared
        // values.
        qName = null;
        bIsValidBucket = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endSharedParameter(aNode)");
        }
    }

    private final void endSharedParameters(Node aNode) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endSharedParameters(aNode)", toString(aNode));
        }
        // Leaving the bucket clears its id, so a later shared-parameter outside any bucket is
        // compared against null.
        bucketID = null;
        bIsValidBucket = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endSharedParameters(aNode)");
        }
    }

    /**
     * Thin logging wrapper that closes a single value on the delegate.
     */
    private final void endValue() throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endValue()");
        }
        delegate.endValue();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endValue()");
        }
    }

    /**
     * Thin logging wrapper that closes the current value list on the delegate.
     */
    private final void endValues() throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endValues()");
        }
        delegate.endValues();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endValues()");
        }
    }

    /**
     * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver#getScope(javax.xml.namespace.QName)
     */
    public String getScope(QName aParam) {
        // The handler acts as a resolver by forwarding to paramResolver and only adds tracing.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getScope(qName)", aParam);
        }
        String scope = paramResolver.getScope(aParam);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getScope(qName)", scope);
        }
        return scope;
    }

    /**
     * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver#getScopes()
     */
    public Set<String> getScopes() {
        // Returns the resolver's set as it is, with tracing.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getScopes()");
        }
        Set<String> scopes = paramResolver.getScopes();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getScopes()", scopes);
        }
        return scopes;
    }

    /**
     * Wraps one value in startValue and endValue. Unlike the single-value put, it does not check
     * the value, so the null separator and empty texts pass through to the delegate.
     */
    private final void paramValue(String aValue) throws java.io.IOException {
        startValue();
        value(aValue);
        endValue();
    }

    /**
     * Emits the full startParameter, startValues, value, endValues, endParameter sequence for one
     * value. It is skipped when the value fails isStringNonEmpty, so an absent attribute or empty
     * element text produces no parameter.
     */
    private final void put(QName aKey, String aValue) throws IOException {
        assert aKey != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "put(aKey, aValue)", new Object[] { aKey, aValue });
        }
        if (StringUtils.isStringNonEmpty(aValue)) {
            startParameter(aKey);
            startValues();
            paramValue(aValue);
            endValues();
            endParameter(aKey);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "put(aKey, aValue)");
        }
    }

    /**
     * Emits one parameter with every array element as a value. Elements are not filtered, and a
     * zero-length array still produces an empty parameter.
     */
    private final void put(QName aKey, String[] aValues) throws IOException {
        assert aKey != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "put(aKey, aValues)", new Object[] { aKey, toString(aValues) });
        }
        if (aValues != null) {
            startParameter(aKey);
            startValues();
            for (String value : aValues) {
                paramValue(value);
            }
            endValues();
            endParameter(aKey);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "put(aKey, aValues)");
        }
    }

    /**
     * Must be called before startDocument. It may be replaced between documents, since each
     * document's events go to the delegate current at that time.
     */
    public void setPublicRenderParameterContentHandler(PublicRenderParameterContentHandler
        aHandler)
    {
        delegate = aHandler;
    }

    /**
     * The element text becomes the device class parameter.
     */
    private final void startDeviceClass(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDeviceClass(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_DEVICE_CLASS, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDeviceClass(aNode, aAttributes)", value);
        }
    }

    /**
     * @see com.ibm.portal.state.dom.visitors.DocumentContentHandler#startDocument()
     */
    public void startDocument() throws IOException {
        // Re-checks the logger level once per document, so the other methods test only a field.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        // Clears the state left by a previous document. expansions and labelMappings are not reset
        // here; they are reset when their own elements start.
        bucketID = null;
        qName = null;
        bIsValidBucket = false;
        bSelection = false;
        paramKey = null;
        // Drops entries left on the stack by a previous document whose end events did not all
        // arrive.
        callbackStack.clear();

        delegate.startDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    /**
     * Adds the node's id attribute to the expansion set. A node seen before any expansions element
     * is ignored, because the set does not exist yet.
     */
    private final void startExpansionNode(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startExpansionNode(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        if (expansions != null) {
            expansions.add(aAttributes.getValue("id"));
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startExpansionNode(aNode, aAttributes)");
        }
    }

    private final void startExpansions(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startExpansions(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // Reuses the existing set so that ids from an earlier expansions block do not carry over.
        if (expansions != null) {
            expansions.clear();
        }
        else {
            expansions = Collections.newHashSet();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startExpansions(aNode, aAttributes)");
        }
    }

    /**
     * Records one src-to-dst pair for the enclosing selection.
     */
    private final void startLabelMapping(Node aNode, Attributes aAttributes)
            throws java.io.IOException
    {
        assert bSelection;
        assert labelMappings != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startLabelMapping(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String src = aAttributes.getValue("src");
        String dst = aAttributes.getValue("dst");
        // A pair is kept only when both sides pass isStringNonEmpty. Example: src x with an empty
        // dst adds nothing, which keeps the list even in length.
        if (StringUtils.isStringNonEmpty(src) && StringUtils.isStringNonEmpty(dst)) {
            labelMappings.add(src);
            labelMappings.add(dst);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startLabelMapping(aNode, aAttributes)", labelMappings);
        }
    }

    /**
     * The element text becomes the locale parameter.
     */
    private final void startLocale(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startLocale(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_LOCALE, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startLocale(aNode, aAttributes)", value);
        }
    }

    /**
     * @see com.ibm.portal.state.dom.visitors.DocumentContentHandler#startNode(com.ibm.portal.state.dom.Node, org.xml.sax.Attributes)
     */
    public void startNode(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startNode(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // Lookup uses the exact node name. Any name not in METHOD_MAP, such as an unknown wrapper
        // element, falls back to the no-op callback.
        String methodName = aNode.getNodeName();
        Callback mcb = METHOD_MAP.get(methodName);
        if (mcb == null) {
            mcb = EMPTY_CALLBACK;
        }
        // The push happens whatever the callback's start does, so endNode can pop it.
        callbackStack.push(mcb);
        mcb.startNode(aNode, aAttributes, this);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startNode(aNode, aAttributes)");
        }
    }

    /**
     * Decodes a numeric mode bit set into separate flag parameters plus one combined page mode
     * parameter.
     */
    private final void startPageMode(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startPageMode(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        if (StringUtils.isStringNonEmpty(value)) {
            try {
                // Example: value -1 has every bit set, so all three flags are emitted and the
                // combined array is edit, info, help. Value 0 emits nothing.
                int mode = Integer.parseInt(value);

                boolean bEdit = ((PAGE_MODE_EDIT & mode) == PAGE_MODE_EDIT) ? true : false;
                boolean bInfo = ((PAGE_MODE_INFO & mode) == PAGE_MODE_INFO) ? true : false;
                boolean bHelp = ((PAGE_MODE_HELP & mode) == PAGE_MODE_HELP) ? true : false;

                // Each set flag is emitted as its own parameter with value true, before the
                // combined one.
                if (bEdit) {
                    put(PortalPublicRenderParameters.QNAME_PAGE_EDIT_MODE, TRUE_STRING);
                }
                if (bInfo) {
                    put(PortalPublicRenderParameters.QNAME_PAGE_INFO_MODE, TRUE_STRING);
                }
                if (bHelp) {
                    put(PortalPublicRenderParameters.QNAME_PAGE_HELP_MODE, TRUE_STRING);
                }

                // The nested choice maps each of the eight edit, info and help combinations to its
                // array. Only the case with no mode set leaves it null, so no combined parameter
                // is emitted.
                String[] renderMode;

                if (bEdit) {
                    if (bInfo) {
                        renderMode = bHelp ? PAGE_EDIT_INFO_HELP_MODE : PAGE_EDIT_INFO_MODE;
                    }
                    else {
                        renderMode = bHelp ? PAGE_EDIT_HELP_MODE : PAGE_EDIT_MODE;
                    }
                }
                else {
                    if (bInfo) {
                        renderMode = bHelp ? PAGE_INFO_HELP_MODE : PAGE_INFO_MODE;
                    }
                    else {
                        renderMode = bHelp ? PAGE_HELP_MODE : null;
                    }
                }
                if (renderMode != null) {
                    put(PortalPublicRenderParameters.QNAME_PAGE_MODE, renderMode);
                }
            }
            catch (NumberFormatException e) {
                // Non-numeric text such as abc is logged and the element is ignored. Parsing
                // happens before any put, so no partial output is emitted.
                ExceptionLogger.logThrowable(e);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startPageMode(aNode, aAttributes)");
        }
    }

    /**
     * Inside a parameters block, emits the param name as a value of the open parameters parameter,
     * preceded by the separator when an earlier param exists.
     */
    private final void startParameter(Node aNode, Attributes aAttributes) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startParameter(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // Example: param x with value 1, then param y with value 2, yields the values x, 1,
        // separator, y, 2. A param without a name attribute leaves paramKey null, so the next
        // param gets no separator.
        if (bSelection) {
            if (paramKey != null) {
                paramValue(PARAM_SEPARATOR);
            }
            paramKey = aAttributes.getValue("name");
            paramValue(paramKey);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startParameter(aNode, aAttributes)");
        }
    }

    /**
     * Thin logging wrapper that opens a named parameter on the delegate.
     */
    private final void startParameter(QName aName) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startParameter(qname)", aName);
        }
        delegate.startParameter(aName);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startParameter(qname)");
        }
    }

    /**
     * Opens the parameters parameter and its value list. Only inside a selection; elsewhere the
     * element is ignored.
     */
    private final void startParameters(Node aNode, Attributes aAttributes)
            throws java.io.IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startParameters(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        if (bSelection) {
            // Resetting means the first param of each block is not preceded by a separator.
            paramKey = null;

            startParameter(PortalPublicRenderParameters.QNAME_PARAMETERS);
            startValues();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startParameters(aNode, aAttributes)");
        }
    }

    /**
     * Emits the root element's digest attribute. If the attribute is absent, put skips it and
     * nothing is emitted.
     */
    private final void startRoot(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startRoot(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // SAX Attributes.getValue returns null for a missing attribute, which the single-value put
        // skips.
        String digest = aAttributes.getValue("digest");
        put(PortalPublicRenderParameters.QNAME_DIGEST, digest);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startRoot(aNode, aAttributes)", digest);
        }
    }

    /**
     * The element text becomes the screen template parameter.
     */
    private final void startScreenTemplate(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startScreenTemplate(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_SCREEN_TEMPLATE, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startScreenTemplate(aNode, aAttributes)", value);
        }
    }

    /**
     * Emits the selection's own attributes as separate parameters, then switches to selection mode
     * for its children.
     */
    private final void startSelection(Node aNode, Attributes aAttributes) throws java.io.IOException {
        assert !bSelection;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startSelection(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // Clearing here drops mappings from an earlier selection, since endSelection does not
        // clear the list.
        labelMappings.clear();
        // Selection
        String value = aAttributes.getValue("selection-node");
        String scope;
        if (StringUtils.isStringNonEmpty(value)) {
            scope = paramResolver.getScope(PortalPublicRenderParameters.QNAME_SELECTION);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startSelection(aNode, aAttributes)",
                        "Bucket ID for selection [{0}].", scope);
            }
            // The selected node goes under the selection name when the resolver assigns that name
            // the ibm.portal.scope bucket, and under the toolbar selection name for any other
            // scope.
            if (equals("ibm.portal.scope", scope)) {
                put(PortalPublicRenderParameters.QNAME_SELECTION, value);
            }
            else {
                put(PortalPublicRenderParameters.QNAME_TOOLBAR_SELECTION, value);
            }
        }
        // URI
        value = aAttributes.getValue("selection-uri");
        if (StringUtils.isStringNonEmpty(value)) {
            put(PortalPublicRenderParameters.QNAME_URI, value);
        }
        // Focus
        value = aAttributes.getValue("focus");
        if (StringUtils.isStringNonEmpty(value)) {
            put(PortalPublicRenderParameters.QNAME_FOCUS, value);
        }
        // The flag is set only after the attributes are emitted, so the selection's own puts are
        // not affected by selection-mode handling.
        bSelection = true;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startSelection(aNode, aAttributes)", Boolean.valueOf(bIsValidBucket));
        }
    }

    /**
     * Opens a parameter for one shared parameter only when its resolved scope matches the
     * enclosing bucket id.
     */
    private final void startSharedParameter(Node aNode, Attributes aAttributes)
            throws java.io.IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startSharedParameter(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String nsURI = aAttributes.getValue("nsuri");
        String localPart = aAttributes.getValue("localpart");

        // javax.xml.namespace.QName treats a null namespace as the empty one and rejects a null
        // local part with IllegalArgumentException, so a missing localpart attribute stops
        // processing here.
        qName = new QName(nsURI, localPart);
        String scope = paramResolver.getScope(qName);
        // Example: inside bucket b1, a name the resolver maps to b1 is emitted, while one mapped
        // to b2 is skipped together with its values.
        bIsValidBucket = equals(bucketID, scope);
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startSharedParameter(aNode, aAttributes)",
                    "QName [{0}] is mapped to bucket [{1}], valid [{2}].", new Object[] { qName, scope,
                            Boolean.valueOf(bIsValidBucket) });
        }
        // The parameter and value list stay open until endSharedParameter closes them; value
        // children in between add to them.
        if (bIsValidBucket) {
            startParameter(qName);
            startValues();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startSharedParameter(aNode, aAttributes)");
        }
    }

    /**
     * Starts a bucket. Its id is compared with each child's resolved scope.
     */
    private final void startSharedParameters(Node aNode, Attributes aAttributes)
            throws java.io.IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startSharedParameters(aNode, aAttributes)", new Object[] {
                    toString(aNode), toString(aAttributes) });
        }
        // Clearing the validity flag keeps a stale true from a previous bucket from enabling
        // values before the first child starts.
        bucketID = aAttributes.getValue("id");
        bIsValidBucket = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startSharedParameters(aNode, aAttributes)", bucketID);
        }
    }

    /**
     * Unlike most simple elements, show-tools takes its value from the active attribute.
     */
    private final void startShowTools(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startShowTools(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aAttributes.getValue(ACTIVE_ATTR);
        put(PortalPublicRenderParameters.QNAME_SHOW_TOOLS, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startShowTools(aNode, aAttributes)", value);
        }
    }

    /**
     * The element text becomes the solo parameter.
     */
    private final void startSolo(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startSolo(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_SOLO, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startSolo(aNode, aAttributes)", value);
        }
    }

    /**
     * The element text becomes the state partition parameter.
     */
    private final void startStatePartition(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startStatePartition(aNode, aAttributes)", new Object[] {
                    toString(aNode), toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_STATE_PARTITION, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startStatePartition(aNode, aAttributes)", value);
        }
    }

    /**
     * The element text becomes the theme policy parameter.
     */
    private final void startThemePolicy(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startThemePolicy(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_THEME_POLICY, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startThemePolicy(aNode, aAttributes)", value);
        }
    }

    /**
     * The element text becomes the theme template parameter.
     */
    private final void startThemeTemplate(Node aNode, Attributes aAttributes) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startThemeTemplate(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        String value = aNode.getNodeValue();
        put(PortalPublicRenderParameters.QNAME_THEME_TEMPLATE, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startThemeTemplate(aNode, aAttributes)", value);
        }
    }

    /**
     * Thin logging wrapper that opens a single value on the delegate.
     */
    private final void startValue() throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startValue()");
        }
        delegate.startValue();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startValue()");
        }
    }

    /**
     * Emits the element text as one value of the open parameter, but only in a context where one
     * is open.
     */
    private final void startValue(Node aNode, Attributes aAttributes) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startValue(aNode, aAttributes)", new Object[] { toString(aNode),
                    toString(aAttributes) });
        }
        // Values count either inside a shared-parameter that passed the bucket check or anywhere
        // within a selection. In any other context, value elements are ignored.
        if ((bIsValidBucket && qName != null) || bSelection) {
            paramValue(aNode.getNodeValue());
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startValue(aNode, aAttributes)");
        }
    }

    /**
     * Thin logging wrapper that opens the value list of the current parameter on the delegate.
     */
    private final void startValues() throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startValues()");
        }
        delegate.startValues();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startValues()");
        }
    }

    /**
     * Formats attributes for trace messages only.
     */
    private final String toString(Attributes aAttributes) {
        return Helper.toString(aAttributes);
    }

    /**
     * Traces show only the element name, not its text or attributes.
     */
    private final String toString(Node aNode) {
        return aNode.getNodeName();
    }

    /**
     * Formats value arrays for trace messages only.
     */
    private final String toString(String[] aParams) {
        return Helper.toString(aParams);
    }

    /**
     * Passes one value, including a null separator, to the delegate with tracing.
     */
    private final void value(String aValue) throws java.io.IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "value(value)", aValue);
        }
        delegate.value(aValue);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "value(value)");
        }
    }

}
