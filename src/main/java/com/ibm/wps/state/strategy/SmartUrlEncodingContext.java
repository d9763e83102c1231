package com.ibm.wps.state.strategy;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;
import com.ibm.wps.state.docmanager.SerializationManager;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;
import com.ibm.wps.state.strategy.exceptions.ContextDisallowsEncodingException;
import com.ibm.wps.state.strategy.exceptions.NlsCannotModifyPrefixException;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This context cooperates closely with the {@link SmartUrlEncodingFactory},
 * in that it selects the concrete url encoding for a document model:
 * <ol>
 * <li>If the document model does not expose the {@link DeltaDocument} interface,
 * the fallback encoding for the url context is returned.</li>
 * <li>If the delta document encodes a selection change and delta selection
 * is disabled, the fallback encoding for the url context is returned.</li>
 * <li>If there is no pre-serialized state for the parent document, the
 * fallback encoding for the url context is returned.</li>
 * <li>If the pre-serialized state is global base state and relative urls are
 * allowed, a smart url encoding is returned.</li>
 * <li>Otherwise, if session dependency is allowed, a concat encoding is
 * returned, which appends the delta state to the pre-serialized state.</li>
 * <li>Otherwise the fallback encoding without session dependency is returned.</li>
 * </ol>
 */
public class SmartUrlEncodingContext implements UrlEncodingContext, DebugParser,
        com.ibm.wps.state.accessors.selection.Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Internal encoding, which returns absolute url contexts
     */
    protected class AbsoluteUrlEncoding extends UrlEncodingBase {
        /**
         * Standard constructor
         * @param allowSessionDependency
         */
        public AbsoluteUrlEncoding(boolean allowSessionDependency) {
            super(allowSessionDependency);
        }

        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#getUrlContext()
         */
        public UrlContext getUrlContext() {
            // Reads the field on each call, so this shared instance follows the absolute context
            // set by the latest reset of the enclosing context.
            return absoluteUrlContext;
        }
    }

    /**
     * Context for the {@link ConcatEncoding} to hide access to the
     * {@link UrlEncodingFactory}
     */
    protected class ConcatEncodingContext implements ConcatEncoding.Context {
        /**
         * All getters read the enclosing context's fields on each call. This single instance
         * serves every pooled concat encoding across resets.
         */
        public UrlContext getAbsoluteContext() {
            return absoluteUrlContext;
        }

        public ObjectIDMapper getMapper() {
            // The codec mapper is distinct from getObjectIDMapper. This class uses
            // getObjectIDMapper only to turn the selection attribute into an object ID.
            return ctx.getCodecMapper();
        }

        public OutputMediator getOutputMediator() {
            // Concat and smart encodings write through the delta mediator. The fallback encodings
            // instead pick a mediator by their session flag.
            return ctx.getDeltaOutputMediator();
        }

        public UrlContext getServerRelativeContext() {
            return serverUrlContext;
        }
    }

    /**
     * Internal object instantiator, which is used create concat encodings.
     */
    protected class ConcatInstantiator extends InstantiatorAdapter {
        /*
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Reads concatPool when called, so an encoding created while the constructor is still
            // inside newPool would receive null. concatContext is already set by then, because
            // field initializers run before the constructor body.
            return new ConcatEncoding(concatContext, concatPool);
        }
    }

    /**
     * Internal encoding context, which is provided to smart encodings.
     */
    protected class RelativeEncodingContext extends ConcatEncodingContext
            implements SmartUrlEncoding.Context {
        /**
         * Default constructor
         */
        protected RelativeEncodingContext() {
            super();
        }

        /**
         * Only smart encodings see the relative context. Concat encodings get just the absolute
         * and server relative ones.
         */
        public UrlContext getRelativeContext() {
            return relativeUrlContext;
        }
    }

    /**
     * Internal encoding, which returns server relative url contexts
     */
    protected class ServerUrlEncoding extends UrlEncodingBase {
        /**
         * Standard constructor
         * @param allowSessionDependency
         */
        public ServerUrlEncoding(boolean allowSessionDependency) {
            super(allowSessionDependency);
        }

        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#getUrlContext()
         */
        public UrlContext getUrlContext() {
            return serverUrlContext;
        }
    }

    /**
     * Internal object instantiator, which is used create smart url encodings.
     */
    protected class SmartInstantiator extends InstantiatorAdapter {
        /*
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Same timing rule as ConcatInstantiator: smartPool must already be assigned when the
            // pool creates an instance.
            return new SmartUrlEncoding(relativeContext, smartPool);
        }
    }

    /**
     * Internal base class for all other url encoding.
     */
    protected abstract class UrlEncodingBase implements UrlEncoding,
            DebugParser {
        /**
         * Indicates session dependency or the lack of session dependency.
         * If set to true, session dependency is allowed, otherwise not.
         */
        protected final boolean bAllowSessionDependency;

        /**
         * Standard constructor with otherwise immutable state.
         * @param allowSessionDependency
         */
        public UrlEncodingBase(boolean allowSessionDependency) {
            // Fixed for the instance's lifetime. The enclosing context holds one instance per
            // session flag and url kind, and reuses them across resets.
            bAllowSessionDependency = allowSessionDependency;
        }

        /**
         * This implementation does nothing.
         * @see com.ibm.wps.state.strategy.UrlEncoding#dispose()
         */
        public void dispose() {
            // need not be implemented
        }

        /**
         * Debug utility to dump the internal state of an encoding into XML and
         * read back the resulting XML
         * @param cache when dumping the debug data, you need to specify a cache
         * that is used to cache the deltas which have been dumped when dumping
         * your structure.
         * @return an xml reader that can be used to read back the dumped
         * state from the generated XML.
         */
        public XMLReader getDumpReader(Map cache) {
            return new DebugParserBase(this, cache) {
                /*
                 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
                 */
                public void dump(Object header) throws SAXException,
                        IOException {
                    // Dumps the url context current at dump time, which changes with each reset of
                    // the enclosing context.
                    dumpObject("ctx", getUrlContext());
                }
            };
        }

        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#getOutputMediator(com.ibm.wps.state.accessors.url.UrlContextConstant)
         */
        public OutputMediator getOutputMediator(UrlContextConstant mode) {
            // The mode argument is not consulted. The mediator depends only on the session flag
            // fixed at construction.
            return ctx.getOutputMediator(bAllowSessionDependency);
        }

        /*
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return Helper.toString(getClass().getName(), this);
        }
    }

    /**
     * Shared logger instance
     */
    protected final static Logger LOGGER = LogManager.getLogManager()
            .getLogger(SmartUrlEncodingContext.class);

    /**
     * Trace levels used by this class.
     */
    protected final static int LOG_LEVEL = 111;

    /**
     * Utility method that is used to compare delta state xpaths for equality.
     * @param xpath1
     * @param xpath2
     * @return true, if the specified xpaths are equal, otherwise false.
     */
    private static final boolean isEqual(String xpath1, String xpath2) {
        // The flag is read once so that entry and exit are logged as a pair, even if the log level
        // changes in between.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
            LOGGER.entry(LOG_LEVEL, "isEqual(value1, value2)", new Object[] {
                    xpath1, xpath2 });

        boolean encode = CharacterUtils.equals(xpath1, xpath2);

        if (log)
            LOGGER.exit(LOG_LEVEL, "isEqual(value1, value2)", encode);
        return encode;
    }

    /**
     * Absolute url encoding without the session token.
     */
    protected final UrlEncoding absoluteEncodingNoSession = new AbsoluteUrlEncoding(
            false);

    /**
     * Absolute url encoding with the session token.
     */
    protected final UrlEncoding absoluteEncodingSession = new AbsoluteUrlEncoding(
            true);

    /**
     * The url context to generate absolute urls.
     */
    protected UrlContext absoluteUrlContext;

    /**
     * The configured context.
     */
    protected final Context ctx;

    /**
     * Server relative url encoding without the session token.
     */
    protected final UrlEncoding serverEncodingNoSession = new ServerUrlEncoding(
            false);

    /**
     * Server relative url encoding with the session token.
     */
    protected final UrlEncoding serverEncodingSession = new ServerUrlEncoding(
            true);

    /**
     * The server relative url context to generate server relative urls.
     */
    protected UrlContext serverUrlContext;

    /**
     * The context used to implement the relative encoding
     */
    protected SmartUrlEncoding.Context relativeContext = new RelativeEncodingContext();

    /**
     * The relative URL context that is currently in use.
     */
    protected UrlContext relativeUrlContext;

    /**
     * The object pool this context is returned to on disposal.
     */
    protected final ObjectPool pool;

    /**
     * This flag indicates whether the described application is protected or not.
     * It is true, if this application is protected, otherwise false.
     */
    protected boolean bIsProtected;

    /**
     * This flag indicates whether the context is secure or not. It is true, 
     * if this context is secure, otherwise false.
     */
    protected boolean bIsSecure;

    /**
     * The object pool used to recycle instances of concat url encodings by this
     * context.
     */
    protected final ObjectPool concatPool;

    /**
     * The object pool used to recycle instances of smart url encodings by this
     * context.
     */
    protected final ObjectPool smartPool;

    /**
     * This context hides access to the url encoding factory to the concat encoder instances owned by this
     * context.
     */
    protected ConcatEncoding.Context concatContext = new ConcatEncodingContext();

    /**
     * Specifies if delta selection turls are allowed or not. A value of true means
     * allowed. a value of false means disallowed.
     */
    protected final boolean bIsDeltaSelectionEnabled;

    /**
     * A path selector that is used to extract the xpath denoting the currently 
     * selected node.
     */
    protected final PathSelector selSelector;

    /**
     * Public standard constructor.
     * @param ctx
     * @param pool
     */
    public SmartUrlEncodingContext(Context ctx, ObjectPool pool)
            throws SelectorException {
        // ctx must be set first, since the pool factory, the delta selection flag and the selector
        // below all come from it.
        this.ctx = ctx;
        // Each context owns its own pools of concat and smart encodings. concatContext and
        // relativeContext, which the instantiators use, are already set by the field initializers.
        final ObjectPoolFactory factory = this.ctx.getPoolFactory();
        this.concatPool = factory.newPool(new ConcatInstantiator());
        this.smartPool = factory.newPool(new SmartInstantiator());
        this.pool = pool;
        // Read once per instance. A pooled context keeps this value for its whole life, and reset
        // does not refresh it.
        this.bIsDeltaSelectionEnabled = ctx.isDeltaSelectionEnabled();

        // Matches the selection element of the navigational state; both the change test and the
        // object ID lookup use this selector. An invalid path makes the constructor fail with
        // SelectorException.
        this.selSelector = this.ctx
                .getSelectorFactory()
                .getPathSelector(
                        "/root/state[@type='navigational']/selection");
    }

    /*
     * @see com.ibm.wps.state.strategy.UrlEncodingContext#dispose()
     */
    public void dispose() {
        // reset must have run before dispose, since all three url contexts are dereferenced. The
        // fields keep pointing to the disposed contexts until the next reset.
        absoluteUrlContext.dispose();
        serverUrlContext.dispose();
        relativeUrlContext.dispose();
        // Returned to the pool last, so no other caller can draw this instance while its url
        // contexts are still being disposed.
        pool.put(this);
    }

    /**
     * Internal accessor method to obtain the appropriate absolute url
     * encoding based on session dependency.
     * @param allowSessionDependency a boolean value indicating session
     * dependency. A value of true means session dependency available, otherwise not.
     * @return the appropriate url encoding based on the given boolean value.
     */
    private UrlEncoding getAbsoluteUrlEncoding(boolean allowSessionDependency) {
        return getUrlEncoding(absoluteEncodingSession,
                absoluteEncodingNoSession, allowSessionDependency);
    }

    /**
     * Accessor method for the flag that indicates whether this factory feels
     * responsible for delta urls which encode selection changes, or not. 
     * @return true, if this method feels responsible for selection deltas, otherwise false.
     */
    protected boolean getDeltaSelectionEnabled() {
        // Uses trace level 112 rather than LOG_LEVEL. Entry and exit are written together because
        // nothing happens in between.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getDeltaSelectionEnabled");
            LOGGER.exit(112, "getDeltaSelectionEnabled",
                    bIsDeltaSelectionEnabled);
        }

        return this.bIsDeltaSelectionEnabled;
    }

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map cache) {
        // The absolute url context and the two flags are not part of the dump.
        return new DebugParserBase(this, cache) {
            /*
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object header) throws SAXException, IOException {
                dumpObject("relativeCtx", relativeUrlContext);
                dumpObject("serverRelCtx", serverUrlContext);
            }
        };
    }

    /**
     * True if the application using this encoding is protected
     * @return the protected flag
     */
    public boolean getProtected() {
        // Both flags are set only by reset.
        return bIsProtected;
    }

    /**
     * True if this context is secure
     * @return the secure flag
     */
    public boolean getSecure() {
        return bIsSecure;
    }

    /**
     * Reads the selection value from the attributes of the given selection node. 
     * @param node the selection node.
     * @param doc the document model, to which the node belongs.
     * @return the nodevalue of the selected object as String, or null, 
     * if the node value could not be selected.
     */
    protected static String getSelection(Node node, DocumentModel doc) {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
            LOGGER.entry(LOG_LEVEL, "getNodeValue", new Object[] { node });

        // Checked only when assertions are enabled. Otherwise a null node is passed on to
        // getAttributes.
        assert node != null;

        // Yields null when the node has no attributes or lacks the selection-node attribute.
        final Attributes attrs = doc.getAttributes(node);
        String value = null;
        if (attrs != null)
            value = attrs.getValue("selection-node");

        if (log)
            LOGGER.exit(LOG_LEVEL, "getNodeValue", value);
        return value;
    }

    /**
     * Selects the selection node of the given DocumentModel and maps its
     * selection value to an object ID. 
     * @param doc the document model, which contains the selection.
     * @param selector the selector of the selection node.
     * @param mapper the mapper that turns the selection value into an object ID.
     * @return the object ID of the selected object, or null, 
     * if there is no selection value.
     */
    protected static ObjectID getSelection(DocumentModel doc,
            PathSelector selector, ObjectIDMapper mapper)
            throws InvalidStringRepresentationException {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
            LOGGER.entry(LOG_LEVEL, "getNodeValue");

        assert doc != null;

        // newUrlEncoding calls this only after isSelectionChange found a selection node in the
        // delta, so the node is present on that path.
        final Node smPositionNode = selector.getNode(doc.getRoot(), doc);

        final Attributes attrs = doc.getAttributes(smPositionNode);

        String value = null;
        if (attrs != null)
            value = attrs.getValue("selection-node");

        ObjectID oid = null;
        // A missing selection-node attribute yields null without calling the mapper, and the
        // caller then looks up the parent's state alone. A malformed value may make the mapper
        // throw InvalidStringRepresentationException.
        if (value != null)
            oid = mapper.get(value);

        if (log)
            LOGGER.exit(LOG_LEVEL, "getNodeValue", oid);
        return oid;
    }

    /**
     * Internal accessor method to obtain the appropriate server relative url
     * encoding based on session dependency.
     * @param allowSessionDependency session dependency. A value of true means
     * session dependency available, otherwise not.
     * @return the appropriate server relative url encoding based on the given
     * boolean value.
     */
    private UrlEncoding getServerRelativeUrlEncoding(
            boolean allowSessionDependency) {
        return getUrlEncoding(serverEncodingSession, serverEncodingNoSession,
                allowSessionDependency);
    }

    /**
     * Selects a url encoding context that supports the requested url context
     * type.
     * @param allowSessionDependency specifies whether session dependent urls
     * are allowed.
     * @param urlCtx the url context to be supported by the returned
     * UrlEncoding.
     * @return a UrlEncoding that is able to encode url contexts that are
     * compatible with the specified url context, or null if there is none. 
     * @throws ContextDisallowsEncodingException if the specified urlCtx 
     * specified an urlCtx, which may not be selected by the implementing 
     * classes. 
     */
    protected UrlEncoding getUrlEncoding(boolean allowSessionDependency,
            URLContext urlCtx) throws ContextDisallowsEncodingException {
        // Returns null for a given context that is neither server relative nor absolute, for
        // instance a purely relative one.
        UrlEncoding enc = null;

        // A null context expresses no preference and defaults to server relative.
        if (urlCtx != null)
        // check server relative
        {
            // Checked before absolute, so a context claiming both gets the server relative
            // encoding.
            if (urlCtx.isServerRelative()) {
                enc = getServerRelativeUrlEncoding(allowSessionDependency);
            } else {
                // check absolute
                if (urlCtx.isAbsolute()) {
                    enc = getAbsoluteUrlEncoding(allowSessionDependency);
                }
            }
        } else {
            // no context requested, so default to server relative
            enc = getServerRelativeUrlEncoding(allowSessionDependency);
        }

        return enc;
    }

    /**
     * Selects a url encoding context that supports the requested url context
     * type.
     * @param urlCtx the url context to be supported by the returned 
     * UrlEncoding.
     * @return a UrlEncoding that is able to encode url contexts that are
     * compatible with the specified url context. 
     * @throws ContextDisallowsEncodingException if the specified urlCtx 
     * specified an urlCtx, which may not be selected by the implementing 
     * classes. 
     */
    protected UrlEncoding getUrlEncoding(URLContext urlCtx)
            throws ContextDisallowsEncodingException {
        // Session dependency follows from the context: null, relative or server relative allow it.
        // So an absolute-only context gets absoluteEncodingNoSession.
        return getUrlEncoding(isSessionDependencyAllowed(urlCtx), urlCtx);
    }

    /**
     * Selects the appropriate url encoding implementation Based on the
     * given boolean value of session dependency. If the boolean value is true,
     * a session dependent encoding is returned, else a non session dependent
     * encoding.
     * @param sessionEncoding the session dependent encoding.
     * @param staticEncoding the non session dependent encoding.
     * @param allowsSessionDependency boolean value to specify the session
     * dependency. A value of true means session dependency available, otherwise
     * not. 
     * @return the appropriate UrlEncoding implementation based on the given
     * boolean value.
     */
    private UrlEncoding getUrlEncoding(UrlEncoding sessionEncoding,
            UrlEncoding staticEncoding, boolean allowsSessionDependency) {

        return allowsSessionDependency ? sessionEncoding : staticEncoding;
    }

    /**
     * Determines whether absolute URLs may be used for the given url context.
     * @return true, if absolute urls are allowed, otherwise false.
     */
    protected boolean isAbsoluteAllowed(URLContext urlCtx) {
        // Here and in the sibling checks, a null context allows every url kind.
        return urlCtx == null || urlCtx.isAbsolute();
    }

    /**
     * Determines whether relative URLs may be used for the given url context.
     * @return true, if relative urls are allowed, otherwise false.
     */
    protected boolean isRelativeAllowed(URLContext urlCtx) {
        return urlCtx == null || urlCtx.isRelative();
    }

    /**
     * Compares the selection nodes in the specified delta and parent documents
     * for equality. This method follows to the following rules: <ul><li>
     * If the delta document does not contain a selection,
     * then this method returns false</li><li>if the parent does not contain a
     * selection at all, then this method returns true.</li><li>If both the parent as well as the 
     * delta does contain a selection, then this method follows the 
     * value comparision of {@link #isSelectionEqual(Node, DocumentModel, Node, DocumentModel)}
     * of the selection nodes of the parent and the delta document.</li></ul>
     * @param doc the delta state model
     * @param parent the parent state model
     * @return true, if the delta and the parent represent a selection change,
     * otherwise false.
     */
    protected boolean isSelectionChange(DocumentModel doc, DocumentModel parent) {
        // Only the selection-node attribute values are compared. Other differences in the
        // selection element do not count as a change.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
            LOGGER.entry(LOG_LEVEL, "isSelectionChange");

        // Both models must be non-null; newUrlEncoding passes the delta and its parent.
        assert doc != null;
        assert parent != null;

        // Assigned exactly once on each branch below.
        final boolean bChanged;

        // check whether the document node exists
        final Node docSelectionNode = selSelector.getNode(doc.getRoot(), doc);

        // if not, then no selection happened
        if (docSelectionNode != null) {
            // ok, there is a selection node in the delta document.
            // we must compare this with the selection node in the parent
            final Node parentSelectionNode = selSelector.getNode(parent
                    .getRoot(), parent);

            // check whether that node is there
            if (parentSelectionNode != null) {
                // if the parent contains it, we must compare the selections
                // against each other
                bChanged = !isSelectionEqual(docSelectionNode, doc,
                        parentSelectionNode, parent);
            } else {
                // the parent does not contain a selection at all, so it 
                // has changed
                bChanged = true;

                // log this fact
                if (log)
                    LOGGER
                            .text(LOG_LEVEL, "isSelectionChange",
                                    "Selection change detected, because the parent document does not "
                                            + "contain a selection at all.");
            }
        } else {
            // log this fact
            if (log)
                LOGGER.text(LOG_LEVEL, "isSelectionChange",
                        "No selection detected in either the parent "
                                + "nor the delta document.");

            // A selection present only in the parent, and not in the delta, is not a change.
            bChanged = false;
        }

        if (log)
            LOGGER.exit(LOG_LEVEL, "isSelectionChange", bChanged);
        return bChanged;
    }

    /**
     * Compares two document nodes for equality, which represent the selection
     * node of a Full portal document, by comparing the string values of the 
     * selection attributes.
     * @param selNode1 a node in document model one.
     * @param model1 the document model, to which selNode1 belongs to.
     * @param selNode2 a node in document model two.
     * @param model2 the document model, to which selNode2 belongs to.
     * @return true, if the string values of the two specified selection nodes 
     * are equal, otherwise false.
     */
    protected static boolean isSelectionEqual(Node selNode1,
            DocumentModel model1, Node selNode2, DocumentModel model2) {
        // If neither node carries the attribute, both sides are null and the outcome rests on how
        // CharacterUtils.equals treats two nulls.
        return isEqual(getSelection(selNode1, model1), getSelection(selNode2,
                model2));
    }

    /**
     * Compares two strings, which contain a selection identifier for equality.
     * @param id1 a selection identifier for the first selection.
     * @param id2 a selection identifier for the second selection.
     * @return true, if the string values of the two specified strings
     * are equal, otherwise false.
     */
    protected boolean isSelectionEqual(String id1, String id2) {
        return CharacterUtils.equals(id1, id2);
    }

    /**
     * Determines whether server relative URLs may be used for the given url context.
     * @return true, if server relative urls are allowed, otherwise false.
     */
    protected boolean isServerRelativeAllowed(URLContext urlCtx) {
        return urlCtx == null || urlCtx.isServerRelative();
    }

    /**
     * Determines whether session dependence of the URLs is allowed for the
     * given url context.
     * @return true, if session dependence of URLs is allowed, otherwise false,
     * which means, session dependence of URLs is prohibited.
     */
    protected boolean isSessionDependencyAllowed(URLContext urlCtx) {
        // An absolute-only context is the one case that forbids session dependency. For example, a
        // context that is both absolute and server relative still allows it.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);

        // allow server relative as well as relative contexts

        final boolean bAllowed = (urlCtx == null) // any context is allowed
                || urlCtx.isRelative() || urlCtx.isServerRelative();

        if (log)
            LOGGER.exit(LOG_LEVEL, "isSessionDependencyAllowed", bAllowed);
        return bAllowed;
    }

    /*
     * @see com.ibm.wps.state.strategy.UrlEncodingContext#newUrlEncoding(com.ibm.portal.state.dom.DocumentModel, com.ibm.portal.state.accessors.url.URLContext)
     */
    public UrlEncoding newUrlEncoding(DocumentModel doc, URLContext urlCtx)
            throws CannotSelectEncodingException {
        // The order of checks decides the encoding: non-delta models fall back first, then
        // selection deltas with delta selection disabled, then models without a pre-serialized
        // prefix. Only with a prefix are smart or concat encodings drawn from the pools.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        UrlEncoding enc = null;

        // first check the kind of document we have
        if (doc instanceof DeltaDocument) {
            final DeltaDocument delta = (DeltaDocument) doc;

            // The parent must be non-null here, since isSelectionChange asserts on it.
            final DocumentModel parent = delta.getParent();

            // a selection change in the delta is only encoded as delta URL if
            // delta selection is enabled
            final boolean bIsSelectionChange = isSelectionChange(delta, parent);
            // The selection change is computed even when delta selection is enabled, because it
            // also decides below whether the prefix lookup is keyed by the selected object.
            final boolean bHaveBackwardsEncodedSelection = !getDeltaSelectionEnabled()
                    && bIsSelectionChange;

            // With delta selection disabled, a selection change always takes the fallback
            // encoding, whose session flag is derived from urlCtx.
            if (bHaveBackwardsEncodedSelection) {
                // depending upon the claimed url context, we may get different url encodings here.
                enc = getUrlEncoding(urlCtx);

                // log this event
                if (log)
                    LOGGER
                            .text(
                                    LOG_LEVEL,
                                    "newUrlEncoding(model, urlCtx)",
                                    "Selected fallback encoding, because the delta state encodes a selection change and "
                                            + "the strategy is condigured such that it encodes non-delta URLs for selection changes.");
            } else {
                // get the preserialized state for the parent node
                SerializedDocument sDoc;
                // A selection change looks up state serialized for the parent together with the
                // selected object. Without a selection-node value it uses the parent alone.
                if (bIsSelectionChange) {
                    try {
                        final ObjectID oid = getSelection(delta, this.selSelector, this.ctx.getObjectIDMapper());
                        if (oid != null)
                            sDoc = ctx.getSerializationManager().get(parent, oid);
                        else
                            // no selected object, so use the state of the parent only
                            sDoc = ctx.getSerializationManager().get(parent);
                    } catch (InvalidStringRepresentationException e) {
                        // Mapping failures and I/O failures both surface as
                        // NlsCannotModifyPrefixException.
                        throw new NlsCannotModifyPrefixException(e);
                    } catch (IOException e) {
                        throw new NlsCannotModifyPrefixException(e);
                    }
                } else
                    sDoc = ctx.getSerializationManager().get(parent);

                // if we could find an appropriate pre-serialized state
                if (sDoc != null) {
                    try {
                        // the following boolean value determines whether we are allowed
                        // to server things relative to the context root, or not.
                        final boolean bAllowUriContextRootRelativity = sDoc
                                .isGlobalBase()
                                && isRelativeAllowed(urlCtx);

                        // Smart encoding needs a globally valid base and a context that permits
                        // relative urls, where null counts as permitting. Example: a global base
                        // with a server-relative-only context skips this and takes the concat
                        // branch. An absolute-only context ends in absoluteEncodingNoSession.
                        if (bAllowUriContextRootRelativity) {
                            // pick a smart url encoder
                            final ConcatEncoding smrt = (ConcatEncoding) smartPool
                                    .get();

                            // log the selection of this encoding
                            if (log)
                                LOGGER
                                        .text(
                                                LOG_LEVEL,
                                                "newUrlEncoding(model, urlCtx)",
                                                "Smart encoding selected, the document model {2} "
                                                        + "exposes the DeltaDocument interface and "
                                                        + "there is pre-serialized state globally "
                                                        + "available: {0}, " + "Selected encoding: {1}",
                                                new Object[] { sDoc, smrt, doc });

                            // reset the encoding to the preserialized state.
                            smrt.reset(sDoc, urlCtx);

                            // and set the encoding to the one being returned.
                            enc = smrt;
                        } else // if we have session dependency available 
                        // then pick session encoded delta URLs.
                        if (isSessionDependencyAllowed(urlCtx)) {
                            // ok, so we have session dependency available, which in turn, 
                            // means that we must append the remaining deltas to the URL.

                            // get a concat encoding from the pool
                            final ConcatEncoding concatEnc = (ConcatEncoding) concatPool
                                    .get();

                            // The pooled instance is reset to sDoc and urlCtx before it is
                            // returned, as it may come recycled from the pool; the smart branch
                            // does the same.
                            if (log)
                                LOGGER
                                        .text(
                                                LOG_LEVEL,
                                                "newUrlEncoding(model, urlCtx)",
                                                "Selected the URL encoding that appends delta state for the "
                                                        + "document model {2} to preserialized state. The preserialized state "
                                                        + "is NOT globally available: {0}, Selected encoding: {1}",
                                                new Object[] { sDoc, concatEnc,
                                                        doc });

                            // reset the encoder to the state that we shall encode
                            concatEnc.reset(sDoc, urlCtx);

                            // set the return value                               
                            enc = concatEnc;
                        } else {
                            // get the appropriate fallback context based on the URLContext
                            // claimed by the caller or the default thereof.
                            enc = getUrlEncoding(false, urlCtx);

                            // log this event
                            if (log)
                                LOGGER
                                        .text(
                                                LOG_LEVEL,
                                                "newUrlEncoding(model, urlCtx)",
                                                "Selected fallback encoding because session dependency "
                                                        + "is explicitly disallowed. Selected encoding: {0}; document model: {1}",
                                                new Object[] { enc, doc });
                        }
                    } catch (ObjectInstantiationException e) {
                        // Pool failures in either the smart or the concat branch surface as
                        // NlsObjectInstantiationException.
                        throw new NlsObjectInstantiationException(e);
                    }
                } else {
                    // get the appropriate fallback context based on the URLContext
                    // claimed by the caller or the default thereof.
                    enc = getUrlEncoding(urlCtx);

                    // log this event
                    if (log)
                        LOGGER
                                .text(
                                        LOG_LEVEL,
                                        "newUrlEncoding(model, urlCtx)",
                                        "Selected fallback encoding, because there is no "
                                                + "preserialized state available for the document model {3}. "
                                                + "The model however would have supported delta encoding. "
                                                + "DocumentModel: {0}, Serialization Manager: {1}, "
                                                + "Selected encoding: {2}",
                                        new Object[] {
                                                parent,
                                                ctx.getSerializationManager(),
                                                enc,
                                                Hash.hashCodeAsInteger(parent) });
                }
            }
        } else {
            // get the appropriate fallback context based on the URLContext
            // claimed by the caller or the default thereof.
            enc = getUrlEncoding(urlCtx);

            // log this event
            if (log)
                LOGGER
                        .text(
                                LOG_LEVEL,
                                "newUrlEncoding(model, urlCtx)",
                                "Selected fallback encoding, because the document model {2} "
                                        + "does not expose the DeltaDocument interface. "
                                        + "DocumentModel: {0}, Selected encoding: {1}",
                                new Object[] { doc, enc,
                                        Hash.hashCodeAsInteger(doc) });

        }

        // Null is returned when a fallback path meets a context that is neither server relative
        // nor absolute.
        return enc;
    }

    /**
     * Resets the state of this context.
     */
    public void reset(UrlContext relativeUrlCtx, UrlContext serverUrlCtx,
            UrlContext absoluteUrlCtx, boolean bIsSecure, boolean bIsProtected) {
        // The contexts being replaced are not disposed here; dispose does that before the instance
        // goes back to the pool. The pools and the delta selection flag are left as they are.
        this.relativeUrlContext = relativeUrlCtx;
        this.serverUrlContext = serverUrlCtx;
        this.absoluteUrlContext = absoluteUrlCtx;
        this.bIsProtected = bIsProtected;
        this.bIsSecure = bIsSecure;
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    /**
     * The context that provides the services this url encoding context depends upon.
     */
    public interface Context {
        /**
         * Used by concat and smart encodings; getOutputMediator(boolean) serves the fallback
         * encodings.
         */
        OutputMediator getDeltaOutputMediator();

        ObjectIDMapper getCodecMapper();

        ObjectIDMapper getObjectIDMapper();

        OutputMediator getOutputMediator(boolean bAllowSessionDependency);

        /**
         * Called once in the constructor to build the per-instance encoding pools.
         */
        ObjectPoolFactory getPoolFactory();

        PathSelectorFactory getSelectorFactory();

        /**
         * Queried on each newUrlEncoding call for a delta document. A null result from it selects
         * the fallback encoding.
         */
        SerializationManager getSerializationManager();

        /**
         * Specifies if delta selection turls are allowed or not. A value of true means
         * allowed. a value of false means disallowed.
         * @return the delta selection flag
         */
        boolean isDeltaSelectionEnabled();
    }
}
