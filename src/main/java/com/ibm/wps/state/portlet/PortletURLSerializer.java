/*
 * Converts portlet URL state between a PortletStateHolder and a stream of SAX events, and maps
 * cache levels, portlet modes, window states and state tags to one-character keys. write walks a
 * holder and emits an action, render or resource element carrying mode and window-state
 * attributes, followed by an optional parameters/param/value tree in which xsi:nil="true" marks
 * null entries. createParser returns a handler that consumes the same element shape and pushes
 * what it reads into a PortletStateHolderController. Each enum derives its key as BASE_CHAR plus
 * its ordinal, and the toChar/toEnum helpers convert between those keys and constants. escape and
 * unescape delegate to URLSafeUTF8Encoding, with a lone NULL_INDICATOR standing for null on
 * decode.
 */
package com.ibm.wps.state.portlet;

import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.PortletStateHolderController;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLSafeUTF8Encoding;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PortletURLSerializer
{
    /**
     * Cacheability names with key chars FULL 'A', PAGE 'B', PORTLET 'C'; toCacheLevel(String)
     * finds a constant by its cacheability name through VALUES_MAP.
     */
    public static enum CACHE_LEVEL
    {
        FULL("cacheLevelFull"),
        PAGE("cacheLevelPage"),
        PORTLET("cacheLevelPortlet");

        /**
         * Cached so toEnum can index by ordinal without cloning the array that values() returns on
         * each call.
         */
        private static CACHE_LEVEL[] VALUES = values();

        private static Map<String, CACHE_LEVEL> VALUES_MAP = PortletURLSerializer.createCacheLevelMap(VALUES); 

        private final String cacheability;

        private final char key;

        CACHE_LEVEL(String cacheability)
        {
            this.cacheability = cacheability;
            // The key is the offset of the ordinal from BASE_CHAR, e.g. PAGE has ordinal 1, so its
            // key is 'A' + 1 = 'B'.
            this.key = (char)(BASE_CHAR + this.ordinal());
        }

        public String getCacheability()
        {
            return this.cacheability;
        }

        public char getKey()
        {
            return this.key;
        }
    }

    /**
     * Rebuilds a portlet state from the events that write produces. The field out is non-null only
     * while inside a value element that is not nil, so only that text is collected; buffer is
     * reused for every value, values gathers the values of the current param, and params gathers
     * all params of the document.
     */
    private final static class PortletStateHolderHandler extends DefaultHandler
    {
        private final CharWriter buffer = new CharWriter();

        private String key;

        private CharWriter out;

        private final Map<String, String[]> params = Collections.newHashMap();

        private final PortletStateHolderController state;

        private final java.util.List<String> values = Collections.newList();

        private PortletStateHolderHandler(PortletStateHolderController state)
        {
            this.state = state;
        }

        public final void characters(char[] ch, int start, int length) throws SAXException
        {
            // Text outside a value element, such as whitespace between elements, is dropped.
            if (this.out != null)
            {
                this.out.write(ch, start, length);
            }
        }

        public final void endElement(String uri, String localName, String qName) throws SAXException
        {
            // Each target element hands the same params map object to the controller when it
            // closes; startDocument and a later parameters element clear that same map.
            if (PortletURLSerializer.ELEMENT_ACTION.equals(localName))
            {
                this.state.setParameters(this.params);
            }
            else if (PortletURLSerializer.ELEMENT_RENDER.equals(localName))
            {
                this.state.setParameters(this.params);
            }
            else if (PortletURLSerializer.ELEMENT_RESOURCE.equals(localName))
            {
                this.state.setParameters(this.params);
            }
            else if ("param".equals(localName))
            {
                assert(this.key != null);
                // A nil param was already stored as null in startElement, so this check keeps that
                // null instead of the empty values list; for a repeated param name the first entry
                // wins.
                if (!this.params.containsKey(this.key))
                {
                    this.params.put(this.key, this.values.toArray(new String[this.values.size()]));
                }

                this.key = null;

            }
            else if ("value".equals(localName) && this.out != null)
            {
                // Closing the writer before toString fixes the collected text; resetting out stops
                // further characters from landing in this value.
                this.out.close();
                this.values.add(this.out.toString());
                this.out = null;
            }
        }

        private final boolean isNull(Attributes attributes)
        {
            // Looks the attribute up by the qualified name "xsi:nil", so it only matches when the
            // prefix is literally xsi; a missing attribute gives null, which parseBoolean reads as
            // false.
            return Boolean.parseBoolean(attributes.getValue("xsi:nil"));
        }

        public final void startDocument() throws SAXException
        {
            // Resets all per-document state so one handler can parse several documents in turn.
            this.out = null;
            this.key = null;
            this.values.clear();
            this.params.clear();
        }

        public final void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException
        {
            // The three target elements differ only in setAction/setResource and, for resources,
            // the resource ID and cacheability; missing attributes arrive as null.
            if (PortletURLSerializer.ELEMENT_ACTION.equals(localName))
            {
                this.state.setAction();
                this.state.setWindowState(WindowStateHelper.getStdState(attributes.getValue("window-state")));
                this.state.setPortletMode(PortletModeHelper.getStdMode(attributes.getValue("portlet-mode")));
            }
            else if (PortletURLSerializer.ELEMENT_RENDER.equals(localName))
            {
                this.state.setWindowState(WindowStateHelper.getStdState(attributes.getValue("window-state")));
                this.state.setPortletMode(PortletModeHelper.getStdMode(attributes.getValue("portlet-mode")));
            }
            else if (PortletURLSerializer.ELEMENT_RESOURCE.equals(localName))
            {
                this.state.setResource();
                this.state.setResourceID(attributes.getValue("resourceID"));
                this.state.setCacheability(attributes.getValue("resourceCacheability"));
                this.state.setWindowState(WindowStateHelper.getStdState(attributes.getValue("window-state")));
                this.state.setPortletMode(PortletModeHelper.getStdMode(attributes.getValue("portlet-mode")));
            }
            else if ("parameters".equals(localName))
            {
                // Starts a fresh parameter set for this parameters block.
                this.params.clear();
            }
            else if ("param".equals(localName))
            {
                // A nil param maps its name to null; otherwise the values list is emptied so it
                // collects only this param's values.
                this.key = attributes.getValue("name");
                if (isNull(attributes))
                {
                    this.params.put(this.key, null);
                }
                else
                {
                    this.values.clear();
                }
            }
            else if ("value".equals(localName))
            {
                if (isNull(attributes))
                {
                    // A nil value becomes a null entry in the array; a non-nil value routes
                    // following characters into the reused buffer.
                    this.values.add(null);
                }
                else
                {
                    this.buffer.reset();
                    this.out = this.buffer;
                }
            }
        }
    }

    /**
     * Portlet modes with key chars 'A' (COMPATIBILITY) to 'F' (VIEW); toPortletMode(PortletMode)
     * returns null for modes not listed here.
     */
    public static enum PORTLET_MODE
    {
        COMPATIBILITY(PortletModeHelper.COMPATIBILITY_MODE),
        CONFIG(PortletModeHelper.CONFIG_MODE),
        EDIT(PortletMode.EDIT),
        EDIT_DEFAULTS(PortletModeHelper.EDIT_DEFAULTS_MODE),
        HELP(PortletMode.HELP),
        VIEW(PortletMode.VIEW);

        private static PORTLET_MODE[] VALUES = values();

        private static Map<PortletMode, PORTLET_MODE> VALUES_MAP = PortletURLSerializer.createPortletModeMap(VALUES); 

        private final char key;

        private final PortletMode mode;

        PORTLET_MODE(PortletMode mode)
        {
            this.mode = mode;
            this.key = (char)(BASE_CHAR + this.ordinal());
        }

        public char getKey()
        {
            return this.key;
        }

        public PortletMode getPortletMode()
        {
            return this.mode;
        }
    }

    /**
     * Tags for the parts of a serialized state, with keys 'A' (ACTION_ID) to 'O' (WINDOW_STATE);
     * the binary writer stores their ordinals, e.g. TYPE_RENDER is 12.
     */
    public static enum STATE
    {
        ACTION_ID,
        CACHEABILITY,
        CONTENT_NODE,
        DELETE,
        PARAMETER,
        PARAMETER_DIGEST,
        PARAMETER_KEY,
        PORTLET_MODE,
        PORTLET_WINDOW,
        RESOURCE_ID,
        SESSION,
        TYPE_ACTION,
        TYPE_RENDER,
        TYPE_RESOURCE,
        WINDOW_STATE;

        private static STATE[] VALUES = values();

        private final char key;

        STATE()
        {
            this.key = (char)(BASE_CHAR + this.ordinal());
        }

        public char getKey()
        {
            return this.key;
        }
    }

    /**
     * Window states with key chars MAXIMIZED 'A', MINIMIZED 'B', NORMAL 'C'.
     */
    public static enum WINDOW_STATE
    {
        MAXIMIZED(WindowState.MAXIMIZED),
        MINIMIZED(WindowState.MINIMIZED),
        NORMAL(WindowState.NORMAL);

        private static WINDOW_STATE[] VALUES = values();

        private static Map<WindowState, WINDOW_STATE> VALUES_MAP = PortletURLSerializer.createWindowStateMap(VALUES); 

        private final char key;

        private final WindowState state;

        private WINDOW_STATE(WindowState state)
        {
            this.state = state;
            this.key = (char)(BASE_CHAR + this.ordinal());
        }

        public char getKey()
        {
            return this.key;
        }

        public WindowState getWindowState()
        {
            return this.state;
        };
    }

    /**
     * Shared base for every enum key: key = BASE_CHAR + ordinal.
     */
    private static char BASE_CHAR = 'A';

    public static final String CODEC = "p0";

    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

    public static final CACHE_LEVEL DEFAULT_CACHE_LEVEL = CACHE_LEVEL.PAGE;

    public static final PORTLET_MODE DEFAULT_PORTLET_MODE = PORTLET_MODE.VIEW;

    public static final STATE DEFAULT_URL_TYPE = STATE.TYPE_RENDER;

    public static final WINDOW_STATE DEFAULT_WINDOW_STATE = WINDOW_STATE.NORMAL;

    private final static String ELEMENT_ACTION = TargetType.PORTLET_ACTION.toString();

    private final static String ELEMENT_RENDER = TargetType.PORTLET_RENDER.toString();

    private final static String ELEMENT_RESOURCE = TargetType.PORTLET_RESOURCE.toString();

    public final static char MAIN_SEPARATOR = '=';

    public final static char SUB_SEPARATOR = '!';

    /**
     * A value consisting of only this character decodes to null in unescape.
     */
    public final static char NULL_INDICATOR = '@';

    /**
     * Builds the lookup from cacheability name to constant; each name is distinct, so no entry
     * overwrites another.
     */
    private static final Map<String, CACHE_LEVEL> createCacheLevelMap(CACHE_LEVEL[] states)
    {
        Map<String, CACHE_LEVEL> map = Collections.newHashMap();

        for (CACHE_LEVEL state : states)
        {
            map.put(state.getCacheability(), state);
        }

        return map;
    }

    /**
     * Every call returns a new handler holding its own mutable parse state, so one handler must
     * not serve two parses at once.
     */
    public static final ContentHandler createParser(PortletStateHolderController state)
    {
        return new PortletStateHolderHandler(state);
    }

    private static final Map<PortletMode, PORTLET_MODE> createPortletModeMap(PORTLET_MODE[] states)
    {
        Map<PortletMode, PORTLET_MODE> map = Collections.newHashMap();

        for (PORTLET_MODE state : states)
        {
            map.put(state.getPortletMode(), state);
        }

        return map;
    }

    private static final Map<WindowState, WINDOW_STATE> createWindowStateMap(WINDOW_STATE[] states)
    {
        Map<WindowState, WINDOW_STATE> map = Collections.newHashMap();

        for (WINDOW_STATE state : states)
        {
            map.put(state.getWindowState(), state);
        }

        return map;
    }

    public static final Writer escape(Writer writer, char[] buffer, int offset, int length) throws IOException
    {
        return URLSafeUTF8Encoding.encode(writer, buffer, offset, length);
    }

    public static CACHE_LEVEL toCacheLevel(char ch)
    {
        return toEnum(ch, CACHE_LEVEL.VALUES);
    }

    public static CACHE_LEVEL toCacheLevel(String cacheability)
    {
        return CACHE_LEVEL.VALUES_MAP.get(cacheability);
    }

    public static char toChar(CACHE_LEVEL cacheLevel)
    {
        return cacheLevel.getKey();
    }

    public static char toChar(PORTLET_MODE portletMode)
    {
        return portletMode.getKey();
    }

    public static char toChar(STATE state)
    {
        return state.getKey();
    }

    public static char toChar(WINDOW_STATE windowState)
    {
        return windowState.getKey();
    }

    /**
     * The modulo wraps keys past the last constant instead of failing, e.g. for WINDOW_STATE (3
     * values) 'D' gives (68 - 65) % 3 = 0, MAXIMIZED; a char below 'A' gives a negative index and
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final <E extends Enum<E>> E toEnum(char ch, E[] values)
    {
        return values[(ch - PortletURLSerializer.BASE_CHAR) % values.length];
    }

    public static PORTLET_MODE toPortletMode(char ch)
    {
        return toEnum(ch, PORTLET_MODE.VALUES);
    }

    public static PORTLET_MODE toPortletMode(PortletMode mode)
    {
        // Returns null for a mode outside the enum, which the binary writer answers by writing the
        // mode name instead.
        return PORTLET_MODE.VALUES_MAP.get(mode);
    }

    public static STATE toState(char ch)
    {
        return toEnum(ch, STATE.VALUES);
    }

    public static WINDOW_STATE toWindowState(char ch)
    {
        return toEnum(ch, WINDOW_STATE.VALUES);
    }

    public static WINDOW_STATE toWindowState(WindowState mode)
    {
        return WINDOW_STATE.VALUES_MAP.get(mode);
    }

    public static final StringBuilder unescape(StringBuilder out, char[] buffer, int offset, int length)
    {
        // A single NULL_INDICATOR means a null value, signalled by returning null instead of out;
        // all other input is decoded and appended to out.
        if (length == 1 && buffer[offset] == NULL_INDICATOR)
        {
            return null;
        }

        URLSafeUTF8Encoding.finish(out, URLSafeUTF8Encoding.decode(out, buffer, offset, length));
        return out;
    }

    /**
     * Emits, in order: startDocument, the xsi prefix mapping, the target element with its
     * attributes, an optional parameters block, then the matching end events. The one
     * SaxAttributes object is cleared after each startElement and reused, so a handler must not
     * keep the Attributes past startElement.
     */
    public static final void write(ContentHandler handler, PortletStateHolder state) throws SAXException
    {
        CharWriter writer = new CharWriter();
        SaxAttributes attributes = new SaxAttributes();
        handler.startDocument();
        final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
        final String XSI_PREFIX = "xsi";
        handler.startPrefixMapping(XSI_PREFIX, XSI_URI);

        String element;
        // Action takes precedence over resource when a holder reports both.
        if (state.isAction())
        {
            element = ELEMENT_ACTION;
        }
        else if (state.isResource())
        {
            element = ELEMENT_RESOURCE;

            String cacheability = state.getCacheability();
            // Null cacheability or resource ID is left out, which the parser reads back as null.
            if (cacheability != null)
            {
                attributes.addAttribute("resourceCacheability", cacheability);
            }

            String resourceID = state.getResourceID();
            if (resourceID != null)
            {
                attributes.addAttribute("resourceID", resourceID);
            }
        }
        else
        {
            element = ELEMENT_RENDER;
        }

        // Mode and window state are written by their toString names; the parser maps them back
        // through PortletModeHelper and WindowStateHelper.
        PortletMode mode = state.getPortletMode();
        if (mode != null)
        {
            attributes.addAttribute("portlet-mode", mode.toString());
        }

        WindowState winState = state.getWindowState();
        if (winState != null)
        {
            attributes.addAttribute("window-state", winState.toString());
        }

        handler.startElement("", element, element, attributes);

        attributes.clear();
        Map<String, String[]> parameters = state.getParameters();
        // A null or empty map writes no parameters block; the parser still calls setParameters
        // with its cleared map, so both come back as an empty map.
        if (parameters != null && !parameters.isEmpty())
        {
            final String PARAM = "param";
            final String PARAMETERS = "parameters";
            final String VALUE = "value";

            handler.startElement("", PARAMETERS, PARAMETERS, attributes);

            for (Map.Entry<String, String[]> entry : parameters.entrySet())
            {
                String name = entry.getKey();
                String[] values = entry.getValue();

                attributes.addAttribute("name", name);
                if (values == null)
                {
                    // Uses the qualified name "xsi:nil", the exact name isNull reads.
                    attributes.addAttribute(XSI_PREFIX, "nil", "xsi:nil", "CDATA", "true");
                }

                handler.startElement("", PARAM, PARAM, attributes);

                attributes.clear();
                if (values != null)
                {
                    for (String value : values)
                    {
                        if (value == null)
                        {
                            attributes.addAttribute(XSI_PREFIX, "nil", "xsi:nil", "CDATA", "true");
                        }

                        handler.startElement("", VALUE, VALUE, attributes);

                        attributes.clear();
                        // Null and empty values write no text; null is told apart by xsi:nil,
                        // while an empty string gives an empty value element.
                        if (StringUtils.isStringNonEmpty(value))
                        {
                            // The value is copied into the reused CharWriter because characters
                            // needs a char array with offset and length.
                            writer.reset();
                            writer.write(value);
                            writer.close();
                            handler.characters(writer.getData(), writer.getBegin(), writer.getSize());
                        }

                        handler.endElement("", VALUE, VALUE);
                    }
                }

                handler.endElement("", PARAM, PARAM);
            }

            handler.endElement("", PARAMETERS, PARAMETERS);
        }

        handler.endElement("", element, element);

        // The prefix mapping ends only after the root element closes, matching the order it was
        // opened in.
        handler.endPrefixMapping(XSI_PREFIX);
        handler.endDocument();
    }
}
