/*
 * Turns an object graph into SAX events for debug logging. parse wraps the parent object in an
 * element named by the input source's system id, then calls the subclass's dump, which emits
 * fields through the typed dump helpers; dumpObject picks the helper by runtime type. A nested
 * DebugParser supplies its own reader, which is pointed at innerHandler, whose empty startDocument
 * and endDocument let the nested events join the current document. The duplicates map is shared
 * with every nested reader, so an object met a second time writes "duplicate" instead of
 * recursing. setContentHandler must come before parse so that this generator and innerHandler
 * report to the same handler.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base class for generating XML logging output.
 * 
 */
public abstract class DebugParserBase extends SAXGenerator {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " + //$NON-NLS-1$
            "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Empty argument array passed to Method.invoke when calling no-argument getters.
     */
    protected static final Object[] DUMMY = new Object[0];
    /**
     * Hex digits indexed by a 4-bit value (0 to 15), used by the byte and int writers.
     */
    protected static final char[] HEXCHARS = "0123456789abcdef".toCharArray(); //$NON-NLS-1$
    /**
     * Has no system id, so a reader given this source that checks the system id, as parse here
     * does, dumps its content with no wrapping element and no duplicate check.
     */
    protected static final InputSource INHERITED_SOURCE = new InputSource();

    /**
     * Document boundary events from nested readers are dropped, so their elements become children
     * of whatever element is open in this generator.
     */
    private final class InnerHandler extends XMLReaderBase {

        public void endDocument() throws SAXException {
            // do nothing
        }

        public void startDocument() throws SAXException {
            // do nothing
        }
    }

    /**
     * Shared with every nested reader; parse puts parent into it and treats an existing entry as
     * "already dumped". Entries are never removed, so a second reference anywhere in the same
     * dump, not only a cycle, is reported as a duplicate.
     */
    protected final Map duplicates;

    /**
     * Content handler given to every nested XMLReader; setContentHandler gives it the same handler
     * as this generator.
     */
    protected final InnerHandler
        innerHandler = new InnerHandler();

    /**
     * Object handed to dump; its class name becomes the "class" attribute of the wrapping element.
     */
    protected final Object parent;

    /**
     * When non-null, parsed with INHERITED_SOURCE inside the wrapping element before dump runs, so
     * its output comes before the subclass's own fields.
     */
    protected final XMLReader parentReader;

    /**
     * Set by parse(InputSource); parse() reads its system id and dumpReader(XMLReader) passes it
     * on unchanged.
     */
    protected InputSource src;

    /**
     * Creates a dumper with a null parent {@link XMLReader}.
     * @param parent object that may need dumping
     * @param duplicates map that keeps track of what has been dumped so far
     */
    public DebugParserBase(final Object parent, final Map duplicates) {
        // Same as the three-argument constructor, with nothing dumped before dump(parent).
        this(parent, duplicates, (XMLReader) null);
    }

    /**
     * Creates a dumper that uses a parent {@link XMLReader} first.
     * @param parent object that may need dumping
     * @param duplicates map that keeps track of what has been dumped so far
     * @param parentReader to use first
     */
    public DebugParserBase(final Object parent, final Map duplicates,
            final XMLReader parentReader) {
        super();
        this.duplicates = duplicates;
        this.parent = parent;
        this.parentReader = parentReader;
    }

    /**
     * The boolean is boxed, then turned into "true" or "false" by the Boolean overload.
     */
    protected void addAttribute(final String qName, final boolean value) {
        addAttribute(qName, Boolean.valueOf(value));
    }

    protected void addAttribute(final String qName, final Boolean value) {
        addAttribute(qName, String.valueOf(value));
    }

    /**
     * Actual object dumping functionality for subclass.
     * @param object to dump
     * @throws SAXException from SAXParser
     * @throws IOException if an I/O error occurs
     */
    protected abstract void dump(Object object) throws SAXException, IOException;

    /**
     * A null array emits nothing. The size attribute is len, not the array length, and the element
     * text is the hex form from write(byte[], int, int), which writes nothing if pos + len runs
     * past the array.
     */
    protected void dumpBytes(final String qName, final byte[] b, final int pos, final int len)
            throws IOException, SAXException {
        if (b != null) {
            addAttribute("size", len); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            write(b, pos, len);
            pop();
        }
    }

    /**
     * Like dumpBytes, but each int is written as four hex digits of its low 16 bits.
     */
    protected void dumpIntegers(final String qName, final int[] i, final int pos, final int len)
            throws IOException, SAXException {
        if (i != null) {
            addAttribute("size", len); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            write(i, pos, len);
            pop();
        }
    }

    /**
     * The pending attributes go on the exception element and are cleared before the first frame.
     * Each frame becomes a "stack" child with class, method and line attributes and the file name
     * as text; a null message or file name writes no text, because write(String) ignores null. The
     * line is negative when the trace has no line number.
     */
    protected void dumpException(final String qName, final Exception exc) throws SAXException,
            IOException {
        final StackTraceElement[] stackTraceElements = exc.getStackTrace();
        push(qName, attributes);
        write(exc.getLocalizedMessage());
        clearAttributes();
        for (int i = 0; i < stackTraceElements.length; i++) {
            final StackTraceElement stackTraceElement = stackTraceElements[i];
            addAttribute("class", stackTraceElement.getClassName());
            addAttribute("method", stackTraceElement.getMethodName());
            addAttribute("line", stackTraceElement.getLineNumber());
            push("stack", attributes);
            write(stackTraceElement.getFileName());
            pop();
            clearAttributes();
        }
        pop();
    }

    /**
     * Walks the public methods, inherited ones included, in the order reflection returns them.
     * Only methods whose names start with "get", that take no parameters and return a
     * non-primitive type are called; void is a primitive type to reflection, so void methods are
     * skipped, while getClass passes and is dumped. A failing call is dumped as an exception
     * element under the getter's name, and the walk goes on.
     */
    protected void dumpGetters(final Object bean) throws IOException, SAXException {
        clearAttributes();
        final Method[] methods = bean.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            final Method method = methods[i];
            final String methodName = method.getName();
            if (methodName.startsWith("get")) {
                final Class returnClass = method.getReturnType();
                if (returnClass != null && !returnClass.isPrimitive()) {
                    final Class[] paramClasss = method.getParameterTypes();
                    if (paramClasss.length == 0) {
                        try {
                            final Object result = method.invoke(bean, DUMMY);
                            dumpObject(methodName, result);
                        } catch (final IllegalAccessException e) {
                            dumpObject(methodName, e);
                        } catch (final IllegalArgumentException e) {
                            dumpObject(methodName, e);
                        } catch (final InvocationTargetException e) {
                            dumpObject(methodName, e);
                        }
                    }
                }
            }
        }
    }

    protected void dumpInt(final String qName, final int i) throws SAXException, IOException {
        dumpString(qName, String.valueOf(i));
    }

    /**
     * No size attribute is written, since an iterator's length is not known in advance; each
     * element becomes an "item" dumped by dumpObject.
     */
    protected void dumpIterator(final String qName, final Iterator e) throws IOException,
            SAXException {
        push(qName, attributes);
        clearAttributes();
        while (e.hasNext()) {
            final Object obj = e.next();
            dumpObject("item", obj);
        }
        pop();
    }

    /**
     * Same shape as dumpIterator, for an Enumeration.
     */
    protected void dumpEnumeration(final String qName, final Enumeration e) throws IOException,
            SAXException {
        push(qName, attributes);
        clearAttributes();
        while (e.hasMoreElements()) {
            final Object obj = e.nextElement();
            dumpObject("item", obj);
        }
        pop();
    }

    protected void dumpString(final String qName, final CharData v) throws SAXException,
            IOException {
        // Dumps only the CharData's range of its backing array, from begin for size characters.
        dumpString(qName, v.getData(), v.getBegin(), v.getSize());
    }

    /**
     * The size attribute is the collection's size, and each element in iteration order becomes an
     * "item".
     */
    protected void dumpList(final String qName, final Collection list) throws IOException,
            SAXException {
        addAttribute("size", list.size());
        push(qName, attributes);
        clearAttributes();
        for (final Iterator iter = list.iterator(); iter.hasNext();) {
            final Object element = iter.next();
            dumpObject("item", element); //$NON-NLS-1$
        }
        pop();
    }

    protected void dumpList(final String qName, final Object[] list) throws IOException,
            SAXException {
        // Dumps every element: offset 0, length list.length.
        dumpList(qName, list, 0, list.length);
    }

    /**
     * Dumps indices off to off + len - 1; for example, off 2 and len 3 give items 2, 3 and 4, with
     * size="3". A null array emits nothing.
     */
    protected void dumpList(final String qName, final Object[] list, final int off, final int len)
            throws IOException, SAXException {
        if (list != null) {
            addAttribute("size", len); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            final int max = off + len;
            for (int i = off; i < max; i++) {
                dumpObject("item", list[i]); //$NON-NLS-1$
            }
            pop();
        }
    }

    protected void dumpList(final String qName, final String[] list) throws IOException,
            SAXException {
        dumpList(qName, list, 0, list.length);
    }

    /**
     * Entries go through dumpString, which emits nothing for a null String, so with null entries
     * there are fewer "item" elements than the size attribute says.
     */
    protected void dumpList(final String qName, final String[] list, final int off, final int len)
            throws IOException, SAXException {
        if (list != null) {
            addAttribute("size", len); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            final int max = off + len;
            for (int i = off; i < max; i++) {
                dumpString("item", list[i]); //$NON-NLS-1$
            }
            pop();
        }
    }

    protected void dumpLong(final String qName, final long l) throws SAXException, IOException {
        dumpString(qName, String.valueOf(l));
    }

    protected void dumpBoolean(final String qName, final boolean b) throws SAXException, IOException {
        dumpString(qName, String.valueOf(b));
    }

    /**
     * Dumps a point in time given in milliseconds since the epoch.
     */
    protected void dumpDate(final String qName, final long time) throws SAXException, IOException {
        // Date.toString formats the time in the JVM's default time zone.
        dumpString(qName, new java.util.Date(time).toString());
    }

    /**
     * Dumps a Map.
     * @param qName map
     * @param map to dump
     * @throws IOException if an I/O error occurs
     * @throws SAXException from SAX implementation
     */
    protected void dumpMap(final String qName, final Map map) throws IOException, SAXException {
        // Each entry becomes an "item" with "key" and "value" children, both dumped by dumpObject,
        // in the map's iteration order.
        addAttribute("size", map.size()); //$NON-NLS-1$
        push(qName, attributes);
        clearAttributes();
        for (final Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
            final Map.Entry entry = (Map.Entry) iter.next();
            push("item");
            dumpObject("key", entry.getKey());
            dumpObject("value", entry.getValue());
            pop();
        }
        pop();
    }

    /**
     * Common method for dumping object
     * @param qName object
     * @param obj to dump
     * @throws IOException if an I/O error occurs
     * @throws SAXException from SAX implementation
     */
    protected void dumpObject(final String qName, final Object obj) throws IOException,
            SAXException {
        // Null becomes an empty element marked value="null", so a missing value still shows up in
        // the output.
        if (obj == null) {
            addAttribute("value", "null"); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            pop();
        } else if (obj instanceof DebugParser) {
            final XMLReader reader = ((DebugParser) obj).getDumpReader(duplicates);
            if (reader != null) {
                reader.setContentHandler(innerHandler);
                reader.parse(new InputSource(qName));
            }
        } else if (obj instanceof Map){
            dumpMap(qName, (Map) obj);
        } else if (obj instanceof String) {
            dumpString(qName, (String) obj);
        } else if (obj instanceof CharData) {
            dumpString(qName, (CharData) obj);
        } else if (obj instanceof Collection) {
            dumpList(qName, (Collection) obj);
        } else if (obj instanceof Object[]) {
            dumpList(qName, (Object[]) obj);
        } else if (obj instanceof Exception) {
            dumpException(qName, (Exception) obj);
        } else if (obj instanceof Object[]) {
            dumpList(qName, (Object[]) obj);
        } else if (obj instanceof ObjectIDImpl) {
            dumpObjectID(qName, (ObjectIDImpl) obj);
        } else if (obj instanceof IExtension) {
            dumpIExtension(qName, (IExtension) obj);
        } else if (obj instanceof IExtensionPoint) {
            dumpIExtensionPoint(qName, (IExtensionPoint) obj);
        } else if (obj instanceof IConfigurationElement) {
            dumpIConfigurationElement(qName, (IConfigurationElement) obj);
        } else {
            // Fallback: the runtime class name as an attribute and toString() as the text.
            addAttribute("class", obj.getClass().getName()); //$NON-NLS-1$
            push(qName, attributes);
            clearAttributes();
            write(obj.toString());
            pop();
        }
    }

    protected void dumpReader(final XMLReader reader) throws IOException, SAXException {
        // Reuses the current src, so the nested reader sees the same system id as this parse.
        dumpReader(reader, src);
    }

    protected void dumpReader(final XMLReader reader, final InputSource srcArg) throws IOException,
            SAXException {
        // The nested reader's document start and end go to innerHandler and are dropped, so only
        // its elements reach the output.
        reader.setContentHandler(innerHandler);
        reader.parse(srcArg);
    }

    /**
     * Dumps a request.
     * @see javax.servlet.ServletRequest
     * @param qName name of attribute
     * @param request to dump
     * @throws SAXException from SAX implementation
     * @throws IOException if an I/O error occurs
     */
    protected void dumpRequest(final String qName, final ServletRequest request)
            throws SAXException, IOException {
        // String fields that return null, such as a missing query string, produce no element,
        // because dumpString(String, String) skips null. The HTTP-only fields are added only for
        // HttpServletRequest.
        addAttribute("class", request.getClass().getName());
        push(qName, attributes);
        clearAttributes();
        dumpString("getContentType", request.getContentType()); //$NON-NLS-1$
        dumpString("getProtocol", request.getProtocol()); //$NON-NLS-1$
        dumpString("getScheme", request.getScheme()); //$NON-NLS-1$
        dumpString("getServerName", request.getServerName()); //$NON-NLS-1$
        dumpInt("getServerPort", request.getServerPort()); //$NON-NLS-1$
        dumpString("getCharacterEncoding", request.getCharacterEncoding()); //$NON-NLS-1$
        dumpString("getLocalAddr", request.getLocalAddr()); //$NON-NLS-1$
        dumpString("getLocalName", request.getLocalName()); //$NON-NLS-1$
        dumpInt("getLocalPort", request.getLocalPort()); //$NON-NLS-1$
        dumpString("getRemoteAddr", request.getRemoteAddr()); //$NON-NLS-1$
        dumpString("getRemoteHost", request.getRemoteHost()); //$NON-NLS-1$
        dumpInt("getRemotePort", request.getRemotePort()); //$NON-NLS-1$
        dumpEnumeration("getLocales", request.getLocales()); //$NON-NLS-1$
        if (request instanceof HttpServletRequest) {
            final HttpServletRequest httpRequest = (HttpServletRequest) request;
            dumpString("getMethod", httpRequest.getMethod()); //$NON-NLS-1$
            dumpString("getRequestURI", httpRequest.getRequestURI()); //$NON-NLS-1$
            // getRequestURL returns a StringBuffer, so it is turned into a String first.
            dumpString("getRequestURL", httpRequest.getRequestURL().toString()); //$NON-NLS-1$
            dumpString("getPathInfo", httpRequest.getPathInfo()); //$NON-NLS-1$
            dumpString("getPathTranslated", httpRequest.getPathTranslated()); //$NON-NLS-1$
            dumpString("getContextPath", httpRequest.getContextPath()); //$NON-NLS-1$
            dumpString("getServletPath", httpRequest.getServletPath()); //$NON-NLS-1$
            dumpString("getQueryString", httpRequest.getQueryString()); //$NON-NLS-1$
            dumpString("getRequestedSessionId", httpRequest.getRequestedSessionId()); //$NON-NLS-1$
            // Each header becomes a "header" element with a name attribute; only the first value
            // returned by getHeader is dumped.
            push("headers");
            final Enumeration headerNames = httpRequest.getHeaderNames();
            while (headerNames.hasMoreElements()) {
                // Cleared at the start of each pass so the previous header's name cannot stay
                // attached.
                clearAttributes();
                final String headerName = (String) headerNames.nextElement();
                addAttribute("name", headerName); //$NON-NLS-1$
                dumpString("header", httpRequest.getHeader(headerName)); //$NON-NLS-1$
            }
            pop();
        }

        push("attributes");
        final Enumeration attributeNames = request.getAttributeNames();
        while (attributeNames.hasMoreElements()) {
            clearAttributes();
            final String attributeName = (String) attributeNames.nextElement();
            addAttribute("name", attributeName); //$NON-NLS-1$
            // Attribute values can be any object, so they go through dumpObject's type dispatch.
            dumpObject("attribute", request.getAttribute(attributeName)); //$NON-NLS-1$
        }
        pop();
        
        // Closes the request element opened above.
        pop();
    }

    /**
     * A null array emits nothing here, while the four-argument form still writes an element with
     * "(null)".
     */
    protected void dumpString(final String qName, final char[] text) throws SAXException,
            IOException {
        if (text != null) {
            dumpString(qName, text, 0, text.length);
        }
    }

    protected void dumpString(final String qName, final char[] text, final int off, final int len)
            throws SAXException, IOException {
        // The pending attributes go on this element and are cleared after it closes, so they never
        // carry over to the next element.
        push(qName, attributes);
        if (text != null) {
            write(text, off, len);
        } else {
            write("(null)");
        }
        pop();
        clearAttributes();
    }

    protected void dumpString(final String qName, final String text) throws SAXException,
            IOException {
        if (text != null) {
            dumpString(qName, text, 0, text.length());
        }
    }

    /**
     * Assumes text is non-null; the two-argument overload checks for null before calling this.
     */
    protected void dumpString(final String qName, final String text, final int off, final int len)
            throws SAXException, IOException {
        push(qName, attributes);
        write(text, off, len);
        pop();
        clearAttributes();
    }
    
    protected void dumpIExtensionPoint(final String qName, final IExtensionPoint ext) 
    throws SAXException, IOException {
        // Each identifier that is null is left out, through dumpString's null check.
        push(qName, attributes);
        clearAttributes();

        dumpString("label", ext.getLabel());
        dumpString("namespaceIdentifier", ext.getNamespaceIdentifier());
        dumpString("simpleIdentifier", ext.getSimpleIdentifier());
        dumpString("uniqueIdentifier", ext.getUniqueIdentifier());
        dumpString("schemaReference", ext.getSchemaReference());

        pop();
        clearAttributes();
    }
    
    protected void dumpIExtension(final String qName, final IExtension ext) 
    throws SAXException, IOException {
        // Like dumpIExtensionPoint, with the id of the declaring extension point first.
        push(qName, attributes);
        clearAttributes();
        
        dumpString("extensionPointUniqueIdentifier", ext.getExtensionPointUniqueIdentifier());
        dumpString("label", ext.getLabel());
        dumpString("namespaceIdentifier", ext.getNamespaceIdentifier());
        dumpString("simpleIdentifier", ext.getSimpleIdentifier());
        dumpString("uniqueIdentifier", ext.getUniqueIdentifier());
        
        pop();
        clearAttributes();
    }
    
    protected void dumpIConfigurationElement(final String qName, final IConfigurationElement conf) 
    throws SAXException, IOException {
        push(qName, attributes);
        clearAttributes();
        
        dumpString("name", conf.getName());
        dumpString("namespaceIdentifier", conf.getNamespaceIdentifier());
        dumpString("value", conf.getValue());
        // Records the extension point of the extension that declares this element.
        dumpString("declaringExtension", conf.getDeclaringExtension()
        .getExtensionPointUniqueIdentifier());
        
        // Each attribute becomes an "attribute" element with a name attribute and the attribute's
        // value as text, all inside an "attributes" element that holds the count.
        final String[] attribs = conf.getAttributeNames();
                    
        if (attribs != null) {
            // Discards anything left pending so that only the size attribute goes on the
            // container.
            clearAttributes();
            addAttribute("size", attribs.length);
            push("attributes", attributes);
    
            for (final String element : attribs)
            {
                clearAttributes();
                final String attr = element;

                addAttribute("name", attr);

                dumpString("attribute", conf.getAttribute(attr));
            }
            
            pop();
        }
                
        pop();
        clearAttributes();
    }
    
    /**
     * The id is written as the string from its write() method, with its runtime class as an
     * attribute.
     */
    protected void dumpObjectID(final String qName, final ObjectIDImpl objectId) 
        throws SAXException, IOException {
        
        addAttribute("class", objectId.getClass().getName());
        dumpString(qName, objectId.write());
    }

    /**
     * {@inheritDoc}
     */
    public void parse() throws SAXException, IOException {
        // With a system id, put returns the previous entry: null means a first visit, so
        // parentReader and dump run; otherwise only "duplicate" is written. For A referring to B
        // referring back to A, the inner A writes "duplicate". Without a system id, as with
        // INHERITED_SOURCE, dump runs directly, with no wrapping element and no entry in
        // duplicates.
        startDocument();
        if (src.getSystemId() != null) {
            addAttribute("class", parent.getClass().getName());
            push(src.getSystemId(), attributes);
            clearAttributes();
            final Object old = duplicates.put(parent, parent);
            if (old == null) {
                if (parentReader != null) {
                    dumpReader(parentReader, DebugParserBase.INHERITED_SOURCE);
                }
                dump(parent);
            } else {
                write("duplicate");
            }
            pop();
        } else {
            dump(parent);
        }

        endDocument();
    }

    /**
     * {@inheritDoc}
     */
    public void parse(final InputSource srcArg) throws SAXException, IOException {
        // parse() depends on src being set first.
        this.src = srcArg;
        parse();
    }

    /**
     * {@inheritDoc}
     */
    public void setContentHandler(final ContentHandler arg0) {
        // Both paths must reach the same handler: this generator's own events and those relayed
        // through innerHandler by nested readers.
        innerHandler.setContentHandler(arg0);
        super.setContentHandler(arg0);
    }

    /**
     * {@inheritDoc}
     */
    public void write(final byte[] bytes) throws IOException {
        // Writes the whole array.
        write(bytes, 0, bytes.length);
    }

    /**
     * {@inheritDoc}
     */
    public void write(final byte[] bytes, final int pos, final int len) throws IOException {
        // Each byte becomes a space and two lowercase hex digits: 0x3C gives " 3c", and -1 gives "
        // ff" once masked with 0xff. A negative position, a zero length or a range past the end of
        // the array writes nothing; no partial output is written.
        if (bytes != null && len > 0 && pos >= 0) {
            final char[] hex = { ' ', '0', '0' };
            final int end = pos + len;

            if (end <= bytes.length) {
                for (int i = pos; i < end; ++i) {
                    final int b = bytes[i] & 0xff;
                    hex[1] = HEXCHARS[b >> 4 & 0x0f];
                    hex[2] = HEXCHARS[b >> 0 & 0x0f];
                    write(hex, 0, hex.length);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void write(final int[] ints, final int pos, final int len) throws IOException {
        // Only the low 16 bits of each int are written, as a space and four hex digits: 0x12345
        // gives " 2345", and -1 gives " ffff".
        if (ints != null && len > 0 && pos >= 0) {
            final char[] hex = { ' ', '0', '0', '0', '0' };
            final int end = pos + len;

            if (end <= ints.length) {
                for (int i = pos; i < end; ++i) {
                    final int b = ints[i] & 0xffff;
                    hex[1] = HEXCHARS[b >> 12 & 0x0f];
                    hex[2] = HEXCHARS[b >> 8 & 0x0f];
                    hex[3] = HEXCHARS[b >> 4 & 0x0f];
                    hex[4] = HEXCHARS[b >> 0 & 0x0f];
                    write(hex, 0, hex.length);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void write(final String text) throws IOException {
        // Null text is dropped here, which is why null messages and file names add no characters.
        if (text != null) {
            super.write(text);
        }
    }
}
