/*
 * Decodes a compact, character-encoded portlet URL state and writes it into a navigational state
 * document, posing as a SAX XMLReader whose content handler must be a DocumentInputMediator.
 * Callers set the handler, the request, and optionally the response and key manager, then call
 * parse. parse buffers the whole stream, resets the per-parse fields and portletState, and walks
 * the buffer with parseState, where each one-character code picks a sub-parser that consumes its
 * '='-terminated payload and returns the next index. Decoded values land in portletState or in the
 * windowID, nodeID, actionID and sessionID fields. setState then pushes them into the document
 * through the state manager's accessors and the state parameter service; failures are logged, not
 * rethrown.
 */
package com.ibm.wps.state.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.PortletStateHolderController;
import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.keymanager.KeyImpl;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.parsers.RequestConsumer;
import com.ibm.wps.state.parsers.ResponseConsumer;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PortletURLParser extends XMLReaderBase implements RequestConsumer, ResponseConsumer, KeyManagerConsumer, PortletStateHolderController {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Bundles the collaborators the parser needs. Because it extends the digest model's
     * dependencies, the same object is handed unchanged to PortletURLDigestModelImpl when the
     * first digest is decoded.
     */
    public static interface Dependencies extends PortletURLDigestModelImpl.Dependencies {
        public ObjectIDMapper getObjectIDMapper();

        public PortalStateManagerServiceHome getPortalStateManagerServiceHome();

        public PortalStateParameterServiceHome getPortalStateParameterServiceHome();
    }

    /**
     * Adapts the document controller captured in setContentHandler to the StateHolderController
     * type that the accessor factories expect, so every accessor writes straight into that
     * document. It reads the outer controller field on each call and so follows the most recently
     * set handler.
     */
    private final class StateHolderControllerProxy implements StateHolderController {
        public StateHolderControllerProxy() {
            super();
        }

        /**
         * No-op because the parser does not create the document it exposes; accessors that dispose
         * their holder must not tear it down.
         */
        public void dispose() {
        }

        public DocumentModel getModel() {
            return controller;
        }

        public DocumentController getModelController() {
            return controller;
        }

        /**
         * Cloning is refused, so accessors can only work on the live document, never on a copy.
         */
        public StateHolderController newState(Constants.Clone design) throws InvalidConstantException,
            CannotCloneDocumentModelException, CannotCreateDocumentException {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared zero-length result for a parameter that appears without values, so no new array is
     * built for each such parameter.
     */
    private static final String[] EMPTY_VALUES = new String[0];
    private static final String EMPTY_STRING = "";
    /**
     * All tracing in this class is emitted at this level and guarded by bIsLogging.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final String LOG_CLASS = PortletURLParser.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Returned by unescape when the serializer reports the escaped text as undecodable.
     */
    private static final String NULL_STRING = null;
    /**
     * Action ID, window ID, content node ID and session ID live here rather than in portletState;
     * parse(Reader) nulls them before each run and setState and isValidKeyManager read them
     * afterwards.
     */
    private String actionID;
    /**
     * Receives the entire input of one parse; reset and refilled each time, so its array is only
     * valid until the next parse.
     */
    private final CharWriter buffer = new CharWriter();
    /**
     * Cached so a disabled log statement costs only a field read; recomputed at the start of every
     * parse(InputSource).
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Document that receives the decoded state; assigned only in setContentHandler and never
     * cleared by parse.
     */
    private DocumentController controller;
    private final Dependencies dependencies;
    /**
     * Built lazily by getDigestModel on the first digest code and kept for the life of the parser.
     */
    private PortletURLDigestModel digestModel;
    /**
     * Scratch buffer reused by every unescape call, so one parser instance can serve only one
     * parse at a time.
     */
    private final StringBuilder escapeBuffer = new StringBuilder();
    /**
     * Kept only to construct the digest model on demand.
     */
    private final Cache<Object, Object> idCache;
    /**
     * Turns the raw window and content node ID strings into ObjectIDs; a string it rejects aborts
     * the parse.
     */
    private final ObjectIDMapper identification;
    /**
     * Optional. Parameter keys are resolved only when its session ID equals the session ID decoded
     * from the URL.
     */
    private KeyManager keyManager;
    /**
     * Digest method handed to the digest model; the parser itself never uses it.
     */
    private final Digests.METHOD method;
    private ObjectID nodeID;
    /**
     * Collects mode, window state, parameters, action and resource flags, resource ID and
     * cacheability. The PortletStateHolder getters of this class all read from it, and
     * parse(Reader) clears it before decoding.
     */
    private final PortletStateHolderImpl portletState = new PortletStateHolderImpl();
    /**
     * Required before parse, since getRequest asserts it and every service is derived from it.
     */
    private HttpServletRequest request;
    /**
     * Optional; when null, getResponse recovers it from the request and caches what it finds.
     */
    private HttpServletResponse response;
    private String sessionID;
    /**
     * One proxy for the life of the parser; because it reads controller on each call, setting a
     * new handler needs no new proxy.
     */
    private final StateHolderController stateHolder = new StateHolderControllerProxy();
    /**
     * Both services are created lazily for the current request and response, then disposed and
     * reassigned in parse(Reader)'s finally block, so each parse gets fresh ones.
     */
    private PortalStateManagerService stateManager;
    private final PortalStateManagerServiceHome stateManagerServiceHome;
    private StateParameterService stateParameterService;
    private final PortalStateParameterServiceHome stateParameterServiceHome;
    /**
     * Scratch list for the values of a single parameter; cleared per parameter and copied out with
     * toArray, so the arrays stored in the map never share it.
     */
    private final List<String> valueList = Collections.newList();
    private ObjectID windowID;

    /**
     * Only stores collaborators. The request, the content handler and, if parameter keys are used,
     * the key manager must still be set through their setters before parse is called.
     */
    public PortletURLParser(Cache<Object, Object> idCache, Digests.METHOD method, Dependencies dependencies) {
        assert dependencies != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "PortletURLParser(aDeps)");
            DisposableLogger.logConstruct();
        }

        this.identification = dependencies.getObjectIDMapper();
        this.stateParameterServiceHome = dependencies.getPortalStateParameterServiceHome();
        this.stateManagerServiceHome = dependencies.getPortalStateManagerServiceHome();
        this.idCache = idCache;
        this.method = method;
        this.dependencies = dependencies;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "PortletURLParser(aDeps)");
        }
    }

    // PortletStateHolder

    public UnmodifiablePortletStateHolderImpl clone() {
        // Returns a snapshot of the state decoded so far, produced by the holder's own clone, so
        // later parses do not alter it through this reference.
        return portletState.clone();
    }

    public String getCacheability() {
        return portletState.getCacheability();
    }

    private final PortletURLDigestModel getDigestModel() {
        // Created on first use only, so URLs without a digest never pay for building the model.
        if (digestModel == null) {
            digestModel = new PortletURLDigestModelImpl(idCache, method, dependencies);

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDigestModel()", "Constructing the digest model ...");
            }
        }

        return digestModel;
    }

    public Map<String, String[]> getParameters() {
        return portletState.getParameters();
    }

    public PortletMode getPortletMode() {
        return portletState.getPortletMode();
    }

    private final HttpServletRequest getRequest() {
        // Every request-dependent step funnels through here; calling parse before setRequest trips
        // this assertion, or passes null onward when assertions are off.
        assert request != null;

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getRequest()");

        HttpServletRequest result;

        result = request;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getRequest()", toString(result));

        return result;
    }

    public String getResourceID() {
        return portletState.getResourceID();
    }

    private final HttpServletResponse getResponse() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getResponse()");
        }

        // Fallback chain when no response was set: first the request's RunData, then a request
        // attribute. The outcome, even a null, is stored in the field, so the lookup happens once
        // until setResponse changes it.
        if (response == null) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getResponse()", "Trying to access the response via rundata ...");
            }

            final HttpServletRequest request;

            request = getRequest();
            response = RunData.from(request).getResponse();

            if (response == null) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getResponse()", "Trying to access the response via [{0}].",
                                "com.ibm.wps.engine.internal.response");
                }

                response = (HttpServletResponse)request.getAttribute("com.ibm.wps.engine.internal.response");
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getResponse()", toString(response));
        }

        return response;
    }

    private final String getSessionID() {
        return sessionID;
    }

    private final PortalStateManagerService getStateManager() throws StateManagerException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getStateManager()");
        }

        if (stateManager == null) {
            // Bound to the current request and response; parse(Reader) disposes it after each run,
            // so a stale service is never reused across requests.
            stateManager = stateManagerServiceHome.getPortalStateManagerService(getRequest(), getResponse());

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getStateManager()", "Created PortalStateManagerService ...");
            }
        }

        return stateManager;
    }

    private final StateParameterService getStateParameterService() throws StateException {
        if (stateParameterService == null) {
            // Created only when setState actually has render parameters to copy, so resource URLs
            // and URLs without parameters never build this service.
            stateParameterService = stateParameterServiceHome.getStateParameterService(getRequest(), getResponse());

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getStateParameterService()", "Created StateParameterService ...");
            }
        }

        return stateParameterService;
    }

    public WindowState getWindowState() {
        return portletState.getWindowState();
    }

    public boolean isAction() {
        return portletState.isAction();
    }

    public boolean isResource() {
        return portletState.isResource();
    }

    private final boolean isValidKeyManager() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "isValidKeyManager()");
        }

        final boolean result;

        // Accepts the key manager only when its session ID equals the one decoded from the URL so
        // far. Since sessionID is nulled per parse and set only by parseSessionID, the session
        // code must precede any parameter key in the encoded state, otherwise the key is skipped.
        if (keyManager != null) {
            String aKmSessionID;
            String aSessionID;

            aKmSessionID = keyManager.getSessionID();
            aSessionID = getSessionID();

            if (Algorithm.equal(aSessionID, aKmSessionID)) {
                result = true;
            } else {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isValidKeyManager()", "SessionID in URL [{0}] does not match the key manager session ID [{1}].", new Object[] {
                                aSessionID, aKmSessionID });
                }

                result = false;
            }
        } else {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isValidKeyManager()", "No key manager assigned.");
            }

            result = false;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "isValidKeyManager()", Boolean.valueOf(result));
        }

        return result;
    }

    // XMLReader

    public void parse(InputSource input) throws SAXException, IOException {
        assert controller != null;
        assert input != null;

        // The logger level can change between runs, so the flag is refreshed once per parse rather
        // than per message.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { input });
        }

        try {
            // Any failure, including an unknown state code, an ObjectID the mapper rejects, or a
            // runtime error, is logged and swallowed here; callers never see an exception, and a
            // decoding failure skips setState entirely.
            parse(input.getCharacterStream());
        } catch (Throwable e) {
            ExceptionLogger.logThrowable(e);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parse(input)");
        }
    }

    private final void parse(Reader reader) throws SAXException, IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parse(rdr)");
        }

        // Clears what the previous parse left behind; the key manager, request, response,
        // controller and digest model are kept across runs.
        nodeID = null;
        sessionID = null;
        windowID = null;
        actionID = null;
        stateParameterService = null;
        stateManager = null;

        portletState.clear();

        // The whole stream is read up front because the sub-parsers scan forward for terminators
        // and index the char array directly.
        buffer.reset();
        buffer.read(reader);

        final char[] data;
        final int off, end;

        data = buffer.getData();
        off = buffer.getBegin();
        // end is an exclusive index, the stop value parseState compares against.
        end = off + buffer.getSize();

        try {
            // The state is written to the document only after the whole input decoded, so a
            // decoding error leaves the document unchanged.
            parseState(data, off, end);

            // controller is asserted in parse(InputSource), but assertions may be off, so a
            // missing handler is tolerated here by skipping the copy.
            if (controller != null) {
                setState(controller, this);
            } else {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(rdr)", "Skipped copying the portlet state to the navigational state since there is no state holder.");
            }
        } catch (StateException e) {
            ExceptionLogger.logThrowable(e);
        } finally {
            // Disposed whether or not setState succeeded; the fields take Disposer.dispose's
            // return value, and the next parse rebuilds the services through their getters.
            stateParameterService = Disposer.dispose(stateParameterService);
            stateManager = Disposer.dispose(stateManager);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parse(rdr)");
        }
    }

    /**
     * Every sub-parser shares this contract: off is the first char after the code, len is an
     * exclusive end index rather than a length, and the result is the index just past the
     * terminating '='. Example: off=4 with '=' at 6 stores the two chars 4..5 and returns 7.
     */
    private final int parseActionID(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseActionID(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        // A result below off means no '=' lies in range.
        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String value;

            value = unescape(data, off, eq);

            // An empty action ID is ignored, so an earlier non-empty one stays in place.
            if (StringUtils.isStringNonEmpty(value)) {
                setActionID(value);
            }

            result = eq + 1;
        } else {
            // Returning len with no terminator ends parseState's loop, so any trailing text is
            // dropped.
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseActionID(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * A single char before '=' is a compact code decoded by PortletURLSerializer.toCacheLevel; any
     * other length is unescaped and stored verbatim. Example: off=10 with '=' at 11 decodes
     * data[10] and returns 12; '=' at 15 unescapes chars 10..14 instead.
     */
    private final int parseCacheability(char[] data, int off, int len) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parseCacheability(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });
        }

        final int result, eqIndex;

        eqIndex = CharacterUtils.strchr('=', data, off, len - off);

        // Must be tested before the general case, because a one-char value would otherwise be
        // stored as literal text instead of its decoded level.
        if (eqIndex == off + 1) {
            final PortletURLSerializer.CACHE_LEVEL caching;

            caching = PortletURLSerializer.toCacheLevel(data[off]);

            setCacheability(caching);

            result = eqIndex + 1;
        } else if (eqIndex >= off) {
            final String value;

            value = unescape(data, off, eqIndex);

            setCacheability(value);

            result = eqIndex + 1;
        } else {
            result = len;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parseCacheability(cbuf, off, end)", Integer.valueOf(result));
        }

        return result;
    }

    /**
     * The ID text is taken raw with read, not unescaped, and resolved by the ObjectID mapper;
     * nodeID later scopes the state parameter service in setState.
     */
    private final int parseContentNode(char[] data, int off, int len) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseContentNode(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String id;
            final ObjectID oid;

            id = read(data, off, eq);

            try {
                oid = identification.get(id);

                setContentNodeID(oid);

                result = eq + 1;
            } catch (InvalidStringRepresentationException e) {
                // Rewrapped as an IOException so it propagates through parseState and
                // parse(Reader) up to the catch-all in parse(InputSource), which skips setState.
                throw new LocalizedIOException(e, e);
            }
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseContentNode(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Reads names separated by '!' up to one '=' and maps each to null in the parameter map;
     * setState copies those null entries along with real values. Example: at off=0, "a!b=" stores
     * a and b as deletions and returns 4. A terminating '=' must lie before len, since the loop
     * has no not-found case.
     */
    private final int parseDeletions(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseDeletions(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        final Map map;

        map = getParameters();
        assert map != null;

        final int result;
        int ai = off;

        do {
            final String name;
            final int eq = CharacterUtils.strchr('!', '=', data, ai, len - ai);

            // Names must be non-empty; the terminator may not sit directly at the start.
            assert eq > off;

            name = unescape(data, ai, eq);

            assert StringUtils.isStringNonEmpty(name);

            // A null value marks the name for removal and overwrites any values an earlier
            // parameter code stored for it.
            map.put(name, null);

            // ai now rests on the separator; the loop test below steps past it.
            ai = eq;
        } while (data[ai++] != '=');
        result = ai;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseDeletions(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * The digest stands in for a whole portlet state that the digest model can reverse. An empty
     * digest is ignored; otherwise setDigest hands the recovered holder to portletState.
     */
    private final int parseParameterDigest(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseParameterDigest(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String value;
            value = unescape(data, off, eq);

            if (StringUtils.isStringNonEmpty(value)) {
                setDigest(value);
            }

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseParameterDigest(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * A key stands in for an encoded state fragment that the key manager stored earlier. When the
     * manager is valid and knows the key, the stored chars are decoded recursively with parseState
     * into the same fields; parsing then resumes after this key's '='.
     */
    private final int parseParameterKey(char[] data, int off, int len) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseParameterKey(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String value;

            value = unescape(data, off, eq);

            // Empty keys, unknown keys and session mismatches are all skipped with only a log
            // line, so the rest of the URL still decodes.
            if (StringUtils.isStringNonEmpty(value)) {
                if (isValidKeyManager()) {
                    final KeyImpl key;
                    CharData charData;

                    key = new KeyImpl(value);
                    charData = keyManager.getValue(key);

                    if (charData != null) {
                        final char[] chars;
                        final int begin, size;

                        chars = charData.getData();
                        begin = charData.getBegin();
                        size = charData.getSize();

                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseParameterKey(cbuf, off, end)", "Decoded key [{0}] to value [{1}].", new Object[] {
                                        value, String.valueOf(chars, begin, size) });
                        }

                        // The recursion shares all parser state, including both scratch buffers;
                        // its result index is ignored, since only the side effects on the fields
                        // matter.
                        parseState(chars, begin, begin + size);
                    } else {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseParameterKey(cbuf, off, end)",
                                        "Skipping the key [{0}], since the key manager did not find a value.",
                                        value);
                        }
                    }
                } else {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseParameterKey(cbuf, off, end)", "Skipping the key [{0}], since the key manager does not match or does not exist.", value);
                    }
                }
            }

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseParameterKey(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Each parameter is a name, zero or more values each introduced by '!', then '='; one extra
     * '=' closes the list. Example at off=0 with "a!1!2=b==": a gets {1,2}, b gets an empty array,
     * and 9 is returned.
     */
    private final int parseParameters(char[] data, int off, int len) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parseParameters(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });
        }

        final Map<String, String[]> map;
        final int result;
        int a_off = off;

        map = getParameters();
        assert map != null;

        do {
            final List<String> list;
            final String name, values[];
            final int eq;

            int ai;

            // Stops at whichever of '=' or '!' comes first, so a name ends either at its first
            // value or at its own terminator.
            eq = CharacterUtils.strchr('=', '!', data, a_off, len - a_off);
            assert eq > a_off;
            name = unescape(data, a_off, eq);
            assert StringUtils.isStringNonEmpty(name);

            // The shared list is cleared here because it still holds the previous parameter's
            // values.
            list = valueList;
            list.clear();

            a_off = eq;
            ai = a_off;

            // ai is post-incremented, so when the loop ends it points one past the '=' that closed
            // this parameter.
            while (data[ai++] == '!') {
                final String value;
                final int bang;

                bang = CharacterUtils.strchr('=', '!', data, ai, len - ai);
                assert bang >= ai;
                value = unescape(data, ai, bang);
                list.add(value);

                ai = bang;
            }

            // A parameter written as just name= yields the shared empty array rather than null,
            // which keeps it distinct from a deletion.
            if (list.isEmpty()) {
                values = EMPTY_VALUES;
            } else {
                values = list.toArray(new String[list.size()]);
            }

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseParameters(cbuf, off, end)", "Adding parameter [{0}] = [{1}].", new Object[] {
                            name, toString(values) });
            }

            // Later codes for the same name replace earlier values, including a null deletion
            // marker.
            map.put(name, values);

            a_off = ai;
        } while (data[a_off] != '=');
        // Skips that closing '=' so the next char read is a state code.
        result = a_off + 1;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseParameters(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * A single char before '=' is a standard-mode code from PortletURLSerializer; longer text is
     * unescaped and looked up with PortletModeHelper.getStdMode, and an unrecognised name leaves
     * the mode unchanged. An '=' directly at off, or none at all, returns len and stops the rest
     * of the parse.
     */
    private final int parsePortletMode(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parsePortletMode(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        // Example: off=7 with '=' at 8 decodes the single char data[7] and returns 9.
        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) == off + 1) {
            final PortletURLSerializer.PORTLET_MODE mode;

            mode = PortletURLSerializer.toPortletMode(data[off]);
            assert mode != null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parsePortletMode(cbuf, off, end)", "Decoded standard portlet mode [{0}].", mode);
            }

            setPortletMode(mode.getPortletMode());

            result = eq + 1;
        } else if (eq > off) {
            final String value;

            value = unescape(data, off, eq);
            PortletMode mode;

            mode = PortletModeHelper.getStdMode(value);

            if (mode != null) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parsePortletMode(cbuf, off, end)", "Decoded custom portlet mode [{0}].", mode);
                }

                setPortletMode(mode);
            }

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parsePortletMode(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Same scheme as parseContentNode. windowID becomes the target of every accessor setState
     * opens, so a URL without this code leaves it null there.
     */
    private final int parsePortletWindow(char[] data, int off, int len) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parsePortletWindow(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String id;
            final ObjectID oid;

            id = read(data, off, eq);

            try {
                oid = identification.get(id);

                setPortletWindowID(oid);

                result = eq + 1;
            } catch (InvalidStringRepresentationException e) {
                throw new LocalizedIOException(e, e);
            }
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parsePortletWindow(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Only a non-empty resource ID is stored; setState applies it only on resource URLs.
     */
    private final int parseResourceID(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseResourceID(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String value;

            value = unescape(data, off, eq);

            if (StringUtils.isStringNonEmpty(value)) {
                setResourceID(value);
            }

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseResourceID(cbuf, off, end)");

        return result;
    }

    /**
     * Stored even when empty, unlike the action and resource IDs; isValidKeyManager compares this
     * value with the key manager's session ID.
     */
    private final int parseSessionID(char[] data, int off, int len) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseSessionID(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int eq;

        if ((eq = CharacterUtils.strchr('=', data, off, len - off)) >= off) {
            final String value;

            value = unescape(data, off, eq);

            setSessionID(value);

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseSessionID(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Drives the decoding: reads one code char, maps it with PortletURLSerializer.toState, and
     * lets the matching sub-parser move ai forward. Type codes consume no payload and return their
     * offset, so the next char is read as a code again. The loop ends when ai reaches len; both
     * callers ignore the returned index.
     */
    private final int parseState(char[] data, int off, int len) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseState(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int result;
        int ai = off;

        while (ai < len) {
            final char code;
            final PortletURLSerializer.STATE state;

            code = data[ai++];

            state = toState(code);
            // An unknown code yields null; with assertions off, switching on null throws
            // NullPointerException, which parse(InputSource) logs.
            assert state != null;

            switch (state) {
                case ACTION_ID:
                    ai = parseActionID(data, ai, len);
                    break;
                case PARAMETER:
                    ai = parseParameters(data, ai, len);
                    break;
                case PORTLET_MODE:
                    ai = parsePortletMode(data, ai, len);
                    break;
                case PORTLET_WINDOW:
                    ai = parsePortletWindow(data, ai, len);
                    break;
                case RESOURCE_ID:
                    ai = parseResourceID(data, ai, len);
                    break;
                case CONTENT_NODE:
                    ai = parseContentNode(data, ai, len);
                    break;
                case TYPE_ACTION:
                    ai = parseTypeAction(data, ai, len);
                    break;
                case WINDOW_STATE:
                    ai = parseWindowState(data, ai, len);
                    break;
                case DELETE:
                    ai = parseDeletions(data, ai, len);
                    break;
                case SESSION:
                    ai = parseSessionID(data, ai, len);
                    break;
                case TYPE_RENDER:
                    ai = parseTypeRender(data, ai, len);
                    break;
                case TYPE_RESOURCE:
                    ai = parseTypeResource(data, ai, len);
                    break;
                case PARAMETER_KEY:
                    ai = parseParameterKey(data, ai, len);
                    break;
                case CACHEABILITY:
                    ai = parseCacheability(data, ai, len);
                    break;
                case PARAMETER_DIGEST:
                    ai = parseParameterDigest(data, ai, len);
                    break;
            }
        }

        result = ai;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseState(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Marks the request as an action; no characters follow the code, so off is returned unchanged.
     */
    private final int parseTypeAction(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseTypeAction(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        setAction();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseTypeAction(cbuf, off, end)");

        return off;
    }

    /**
     * Render is setState's fallback when neither action nor resource was flagged, so nothing needs
     * recording.
     */
    private final int parseTypeRender(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseTypeRender(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseTypeRender(cbuf, off, end)");

        return off;
    }

    /**
     * A resource URL starts from the serializer's default cache level; a cacheability code
     * appearing later overrides it, so it must follow this type code to take effect.
     */
    private final int parseTypeResource(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseTypeResource(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        setResource();
        setCacheability(PortletURLSerializer.DEFAULT_CACHE_LEVEL);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseTypeResource(cbuf, off, end)");

        return off;
    }

    /**
     * Same scheme as parsePortletMode, but the value must be non-empty, as asserted below; single
     * chars are standard window-state codes, longer text goes through
     * WindowStateHelper.getStdState.
     */
    private final int parseWindowState(char[] data, int off, int len) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parseWindowState(cbuf, off, end)", new Object[] { String.valueOf(data, off, len - off) });

        int eq;
        final int result;

        eq = CharacterUtils.strchr('=', data, off, len - off);

        assert eq > off;

        if (eq == off + 1) {
            final PortletURLSerializer.WINDOW_STATE winState;

            winState = PortletURLSerializer.toWindowState(data[off]);
            assert winState != null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseWindowState(cbuf, off, end)", "Decoded standard window state [{0}].", winState);
            }

            setWindowState(winState.getWindowState());

            result = eq + 1;
        } else if (eq > off) {
            final String value;

            value = unescape(data, off, eq);
            WindowState state;

            state = WindowStateHelper.getStdState(value);

            if (state != null) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseWindowState(cbuf, off, end)", "Decoded custom window state [{0}].", state);
                }

                setWindowState(state);
            }

            result = eq + 1;
        } else {
            result = len;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parseWindowState(cbuf, off, end)", Integer.valueOf(result));

        return result;
    }

    /**
     * Copies the raw chars between off and the exclusive end without unescaping; used only for
     * object IDs. An empty range returns the shared empty string.
     */
    private final String read(char[] data, int off, int end) {
        final String result;

        if (off == end) {
            result = EMPTY_STRING;
        } else {
            result = String.valueOf(data, off, end - off);
        }

        return result;
    }

    // PortletStateHolderController

    public void setAction() {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setAction()");

        portletState.setAction();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setAction()");
    }

    /**
     * Kept outside portletState; setState passes it to setActionTarget, and it stays null when no
     * action ID code was decoded.
     */
    private final void setActionID(String id) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setActionID(aActionID)", new Object[] { id });
        }

        actionID = id;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setActionID(aActionID)");
        }
    }

    /**
     * A null level is ignored and leaves the cacheability already set.
     */
    private final void setCacheability(PortletURLSerializer.CACHE_LEVEL cacheLevel) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setCacheability(aCacheLevel)", new Object[] { cacheLevel });
        }

        if (cacheLevel != null) {
            setCacheability(cacheLevel.getCacheability());
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setCacheability(aCacheLevel)");
        }
    }

    /**
     * Public PortletStateHolderController setters such as this one write straight into
     * portletState, so values set between parses are wiped by the clear() at the start of the next
     * parse.
     */
    public void setCacheability(String cacheability) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setCacheability(aCacheability)", new Object[] { cacheability });
        }

        portletState.setCacheability(cacheability);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setCacheability(aCacheability)");
        }
    }

    /**
     * Only a DocumentInputMediator is accepted, because its document becomes the controller that
     * setState writes into. Any other handler is still passed to the superclass before
     * UnsupportedOperationException is thrown, and controller keeps its earlier value.
     */
    public void setContentHandler(ContentHandler handler) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setContentHandler(aHandler)", new Object[] { toString(handler) });
        }

        super.setContentHandler(handler);

        if (handler instanceof DocumentInputMediator) {
            controller = ((DocumentInputMediator)handler).getDocument();

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setContentHandler(aHandler)", "Detected the quick path, the handler [{0}] implements the interface [{1}].", new Object[] {
                            toString(handler), DocumentInputMediator.class });
            }

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "setContentHandler(aHandler)");
            }
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * nodeID only scopes the state parameter service in setState; it is not part of portletState.
     */
    private final void setContentNodeID(ObjectID id) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setContentNodeID(aNodeID)", new Object[] { toString(id) });

        nodeID = id;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setContentNodeID(aNodeID)");
    }

    /**
     * Reverses the digest through the lazily built model; a null result leaves portletState as
     * decoded so far.
     */
    private final void setDigest(String digest) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setDigest(aDigest)", new Object[] { digest });
        }

        final PortletURLDigestModel model;
        UnmodifiablePortletStateHolder state;

        model = getDigestModel();

        assert model != null;

        // The model's reverse mapping is cast to UnmodifiablePortletStateHolder before it can
        // replace the collected state.
        state = (UnmodifiablePortletStateHolder)model.unFct(digest);

        if (state != null) {
            setPortletStateHolder(state);
        } else {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setDigest(aDigest)", "Unable to decode the digest [{0}].", digest);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setDigest(aDigest)");
        }
    }

    /**
     * May be null, in which case isValidKeyManager rejects every parameter key.
     */
    public void setKeyManager(KeyManager manager) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setKeyManager(aKeyManager)");

        this.keyManager = manager;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setKeyManager(aKeyManager)");
    }

    /**
     * Replaces the parameter map of portletState; the parse methods fetch that map afterwards
     * through getParameters and mutate it in place.
     */
    public void setParameters(Map<String, String[]> map) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setParameters(aParams)", new Object[] { toString(map) });
        }

        portletState.setParameters(map);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setParameters(aParams)");
        }
    }

    public void setPortletMode(PortletMode mode) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setPortletMode(aMode)", new Object[] { mode });
        }

        portletState.setPortletMode(mode);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setPortletMode(aMode)");
        }
    }

    /**
     * Delegates to portletState, which takes over the decoded digest state; codes decoded later
     * still apply through the normal setters.
     */
    private final void setPortletStateHolder(UnmodifiablePortletStateHolder state) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setPortletStateHolder(aState)", new Object[] { state });
        }

        portletState.setPortletStateHolder(state);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setPortletStateHolder(aState)");
        }
    }

    /**
     * The window is not part of portletState; it is held separately and used as the accessor
     * target in setState.
     */
    private final void setPortletWindowID(ObjectID id) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setPortletWindowID(aWindowID)", new Object[] { toString(id) });

        windowID = id;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setPortletWindowID(aWindowID)");
    }

    /**
     * Stored in portletState only; setState copies no properties into the document.
     */
    public void setProperties(Map<String, String[]> map) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setProperties(aProps)", new Object[] { toString(map) });
        }

        portletState.setProperties(map);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setProperties(aProps)");
        }
    }

    /**
     * Must precede parse: the state manager, the parameter service and the response fallback are
     * all derived from this request.
     */
    public void setRequest(HttpServletRequest request) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setRequest(aRequest)", new Object[] { toString(request) });

        this.request = request;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setRequest(aRequest)");
    }

    public void setResource() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setResource()");
        }

        portletState.setResource();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setResource()");
        }
    }

    public void setResourceID(String id) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setResourceID(aResourceID)", new Object[] { id });
        }

        portletState.setResourceID(id);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setResourceID(aResourceID)");
        }
    }

    /**
     * A null response is allowed; getResponse then looks it up from the request.
     */
    public void setResponse(HttpServletResponse response) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setResponse(aResponse)", new Object[] { toString(response) });

        this.response = response;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setResponse(aResponse)");
    }

    /**
     * Called only by parseSessionID; this is the value isValidKeyManager checks.
     */
    private final void setSessionID(String id) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setSessionID(aSessionID)", new Object[] { id });

        sessionID = id;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setSessionID(aSessionID)");
    }

    /**
     * Copies the decoded state into the document in three steps, each accessor disposed in a
     * finally block: the target (action, resource with ID, cacheability and parameters, or
     * render), then mode, window state and cleared private parameters of windowID, then, for
     * non-resource URLs, the parameters through the state parameter service. output and input
     * appear only in assertions and logs; all writes go through stateHolder.
     */
    private final void setState(DocumentController output, PortletStateHolder input) throws StateException {
        assert output != null;
        assert input != null;

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setState(aDst, aSrc)", toString(output));

        final PortalStateManagerService psms;
        final Map<String, String[]> map;

        // Created lazily from the current request and response and disposed by parse(Reader) once
        // this method returns.
        psms = getStateManager();
        assert psms != null;

        map = getParameters();
        assert map != null;

        {
            final PortletTargetAccessorFactory factory;
            final PortletTargetAccessorController ptac;

            // Every accessor is bound to stateHolder, so its writes land in the document captured
            // in setContentHandler.
            factory = (PortletTargetAccessorFactory)psms.getAccessorFactory(PortletTargetAccessorFactory.class);
            ptac = factory.getPortletTargetAccessorController(stateHolder);

            try {
                // Checked in this order, so the action flag takes precedence over resource, and
                // render is the fallback.
                if (isAction()) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Set action target on [{0}] with action ID [{1}].", new Object[] {
                                    toString(windowID), actionID });
                    }

                    // actionID is null when the URL carried no action ID code.
                    ptac.setActionTarget(windowID, actionID);
                } else if (isResource()) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Set resource target on [{0}].", toString(windowID));
                    }

                    ptac.setTarget(TargetType.PORTLET_RESOURCE, windowID);

                    {
                        final String id;

                        id = getResourceID();

                        // Resource ID and cacheability are applied only when decoded, so the
                        // target keeps its own values otherwise.
                        if (id != null) {
                            if (bIsLogging) {
                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Setting resource ID [{0}].", id);
                            }

                            ptac.setResourceID(id);
                        }
                    }

                    {
                        final String cacheability;

                        cacheability = getCacheability();

                        if (cacheability != null) {
                            if (bIsLogging) {
                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Setting the cacheability to [{0}].", cacheability);
                            }

                            ptac.setResourceCacheability(cacheability);
                        }
                    }

                    {
                        final Map<String, String[]> dstMap;

                        // The resource target ends up with exactly the decoded parameters: old
                        // ones are cleared first, and deletion entries with null values are copied
                        // as they are.
                        dstMap = ptac.getParameters();
                        dstMap.clear();

                        if (!map.isEmpty()) {
                            if (bIsLogging) {
                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Copying resource parameters [{0}] into the resource target.", toString(map));
                            }

                            dstMap.putAll(map);
                        }
                    }
                } else {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Setting the render target on [{0}].", toString(windowID));
                    }

                    ptac.setTarget(TargetType.PORTLET_RENDER, windowID);
                }
            } finally {
                ptac.dispose();
            }
        }

        {
            final PortletAccessorFactory factory;
            final PortletAccessorController pac;

            factory = (PortletAccessorFactory)psms.getAccessorFactory(PortletAccessorFactory.class);

            // Scoped to windowID, so mode, window state and parameter changes affect only that
            // portlet window.
            pac = factory.getPortletAccessorController(windowID, stateHolder);

            try {
                // Copy portlet mode

                {
                    final PortletMode portletMode;

                    portletMode = getPortletMode();

                    // Mode and window state are applied only when decoded; otherwise the window
                    // keeps its current values.
                    if (portletMode != null) {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Setting portlet mode to [{0}].", portletMode);
                        }

                        pac.setPortletMode(portletMode);
                    }
                }

                // Copy window state

                {
                    final WindowState state;

                    state = getWindowState();

                    if (state != null) {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Setting window state to [{0}].", state);
                        }

                        pac.setWindowState(state);
                    }
                }

                // Clear private render parameters

                if (!isResource()) {
                    // Render and action URLs drop all private render parameters first; the decoded
                    // map is applied afterwards, so parameters absent from the URL do not survive.
                    final Map<String, String[]> pman;

                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Clearing private render parameters.");
                    }

                    pman = pac.getParameters();
                    pman.clear();
                }
            } finally {
                pac.dispose();
            }
        }

        {
            final boolean copy;

            // Resource parameters already went into the resource target above, and an empty map
            // needs no service call.
            copy = !isResource() && !map.isEmpty();

            if (copy) {
                final PortletWindowStateParameterService pwspm;
                final StateParameterService sps;

                sps = getStateParameterService();

                assert sps != null;

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Accessing service for window [{0}] on page [{1}].", new Object[] {
                                toString(windowID), toString(nodeID) });
                }

                // nodeID may still be null when the URL carried no content node code.
                pwspm = sps.getPortletWindowStateParameterService(windowID, nodeID);

                assert pwspm != null;

                try {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setState(aDst, aSrc)", "Copying parameters [{0}] into the state.", toString(map));
                    }

                    // Writes through stateHolder, so the parameters reach the same document as the
                    // target and window settings.
                    pwspm.setParameters(stateHolder, map);
                } finally {
                    pwspm.dispose();
                }
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setState(aDst, aSrc)", toString(output));
        }
    }

    public void setWindowState(WindowState state) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setWindowState(aState)", new Object[] { state });
        }

        portletState.setWindowState(state);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setWindowState(aState)");
        }
    }

    /**
     * Thin wrapper so the dispatch in parseState reads as a local lookup; unknown codes are
     * handled in parseState.
     */
    private final PortletURLSerializer.STATE toState(char code) {
        return PortletURLSerializer.toState(code);
    }

    /**
     * Formatting helpers used only to build log messages, kept protected so subclasses can change
     * what gets logged.
     */
    protected String toString(DocumentModel model) {
        return StateHelper.writeState(model);
    }

    protected String toString(HttpServletRequest request) {
        return Helper.toString(request);
    }

    protected String toString(HttpServletResponse response) {
        return Helper.toString(response);
    }

    protected String toString(Map<?, ?> map) {
        return StringUtils.printMap(map);
    }

    protected String toString(ObjectID id) {
        return Helper.toString(id);
    }

    protected String toString(String[] array) {
        return Arrays.toString(array);
    }

    /**
     * len is the exclusive end. An empty range returns the empty string without calling the
     * serializer; otherwise the text is unescaped into the shared escapeBuffer, and a null return
     * from PortletURLSerializer.unescape yields null, which the callers' assertions or emptiness
     * checks then face.
     */
    private final String unescape(char[] data, int off, int len) {
        final String result;

        if (off == len)
            result = EMPTY_STRING;
        else {
            final StringBuilder buffer;
            final StringBuilder copy;

            buffer = escapeBuffer;

            // Reset because the buffer still holds the text from the previous call.
            buffer.setLength(0);

            copy = PortletURLSerializer.unescape(buffer, data, off, len - off);

            // Only the null check uses the returned builder; the decoded text is read from
            // escapeBuffer itself.
            if (copy != null) {
                result = buffer.toString();
            } else {
                result = NULL_STRING;
            }
        }

        return result;
    }
}
