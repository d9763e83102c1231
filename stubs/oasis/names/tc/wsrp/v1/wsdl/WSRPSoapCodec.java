/* Stand-in for the JAX-RPC runtime's SOAP messages of the OASIS WSRP v1 port types (the (de)serializers that the
 * web services tools generate for the stubs and skeletons); no served package maps these stand-in types. A bean of
 * urn:oasis:names:tc:wsrp:v1:types is written field by field in declaration order, an array as repeated elements,
 * byte[] as base64 and an enumeration by its value; a WSRP fault as a SOAP fault whose code names it. */
package oasis.names.tc.wsrp.v1.wsdl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oasis.names.tc.wsrp.v1.types.Fault;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WSRPSoapCodec {
    public static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String TYPES = "urn:oasis:names:tc:wsrp:v1:types";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String PACKAGE = "oasis.names.tc.wsrp.v1.types.";

    private WSRPSoapCodec() {
    }

    /**
     * Posts the request bean as the body element operation and answers the bean of the response. The port's
     * cookies go with the request and keep those the response sets (JAX-RPC's session maintain).
     */
    public static Object call(URL endpoint, String operation, Object request, CookieManager cookies) throws RemoteException {
        try {
            HttpURLConnection con = (HttpURLConnection) endpoint.openConnection();
            for (Map.Entry<String, List<String>> cookie : cookies.get(endpoint.toURI(), con.getRequestProperties()).entrySet()) {
                for (String value : cookie.getValue()) {
                    con.addRequestProperty(cookie.getKey(), value);
                }
            }
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            con.setRequestProperty("SOAPAction", "\"urn:oasis:names:tc:wsrp:v1:" + operation + "\"");
            write(envelope(operation, request), con.getOutputStream());
            boolean fault = con.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR;
            cookies.put(endpoint.toURI(), con.getHeaderFields());
            Element body = read(fault ? con.getErrorStream() : con.getInputStream());
            if (fault) {
                throw fault(body);
            }
            String type = body.getAttributeNS(XSI, "type");
            // The class is the xsi:type's local name in the types package, whatever its namespace,
            // and a body element without xsi:type answers null; a JAX-RPC runtime reads a literal
            // WSRP response by its element's declared schema type.
            return type.length() == 0 ? null : bean(body, Class.forName(PACKAGE + type.substring(type.indexOf(':') + 1)));
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException("SOAP call " + operation + " to " + endpoint + " failed", e);
        }
    }

    /** The SOAP envelope whose body holds the bean as the element name. */
    public static Document envelope(String name, Object bean) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element body = doc.createElementNS(ENVELOPE, "soapenv:Body");
        doc.appendChild(doc.createElementNS(ENVELOPE, "soapenv:Envelope")).appendChild(body);
        Element e = (Element) body.appendChild(doc.createElementNS(TYPES, "types:" + name));
        if (bean != null) {
            e.setAttributeNS(XSI, "xsi:type", "types:" + bean.getClass().getSimpleName());
            fields(e, bean);
        }
        return doc;
    }

    /** The SOAP envelope of a fault: its code in the WSRP types namespace, its text. */
    public static Document faultEnvelope(QName code, String text) throws Exception {
        Document doc = envelope("x", null);
        Element fault = doc.createElementNS(ENVELOPE, "soapenv:Fault");
        Node body = doc.getDocumentElement().getFirstChild();
        body.replaceChild(fault, body.getFirstChild());
        Element faultcode = (Element) fault.appendChild(doc.createElement("faultcode"));
        faultcode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:wsrp", code.getNamespaceURI());
        faultcode.setTextContent("wsrp:" + code.getLocalPart());
        fault.appendChild(doc.createElement("faultstring")).setTextContent(text);
        return doc;
    }

    public static void write(Document doc, OutputStream out) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bytes));
        bytes.writeTo(out);
        out.close();
    }

    /** The first element in the body of the SOAP envelope read. */
    public static Element read(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        // SOAP headers go unread, mustUnderstand ones too, where a SOAP 1.1 processor must fault
        // on a mandatory header it does not understand.
        return first(children(envelope, "Body").get(0));
    }

    /** The WSRP fault that the fault element names (the types' class of its code), or a RemoteException. */
    private static RemoteException fault(Element fault) throws Exception {
        String code = children(fault, "faultcode").get(0).getTextContent().trim();
        code = code.substring(code.indexOf(':') + 1);
        String text = children(fault, "faultstring").get(0).getTextContent();
        try {
            // The fault class comes from the faultcode's local name plus Fault, and any detail
            // element is left unread; a JAX-RPC runtime maps a service-specific fault from its
            // detail element.
            Fault wsrp = (Fault) Class.forName(PACKAGE + code + "Fault").newInstance();
            wsrp.setFaultCode(new QName(TYPES, code));
            wsrp.setFaultString(text);
            return wsrp;
        } catch (ClassNotFoundException e) {
            return new RemoteException(code + ": " + text);
        }
    }

    private static void fields(Element e, Object bean) throws Exception {
        for (Field f : fields(bean.getClass())) {
            Object value = f.get(bean);
            if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    add(e, f.getName(), Array.get(value, i));
                }
            } else if (value != null) {
                add(e, f.getName(), value);
            }
        }
    }

    private static void add(Element parent, String name, Object value) throws Exception {
        Element e = (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(TYPES, "types:" + name));
        if (value instanceof byte[]) {
            e.setTextContent(Base64.getEncoder().encodeToString((byte[]) value));
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean || fromValue(value.getClass()) != null) {
            e.setTextContent(value.toString());
        } else {
            fields(e, value);
        }
    }

    /** The value of the element as the type: text, base64, enumeration or bean. */
    public static Object bean(Element e, Class type) throws Exception {
        String text = e.getTextContent();
        Method from = fromValue(type);
        if (type == String.class) {
            return text;
        } else if (type == byte[].class) {
            return Base64.getDecoder().decode(text.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text.trim());
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text.trim());
        } else if (from != null) {
            return from.invoke(null, text.trim());
        }
        // Only String, byte[], boolean, int and fromValue enumerations are read from text; other
        // field types, such as long or a date, reach this construction and fail, where a JAX-RPC
        // runtime reads every XML Schema simple type.
        Object bean = type.newInstance();
        for (Field f : fields(type)) {
            List<Element> values = children(e, f.getName());
            Class t = f.getType();
            if (t.isArray() && t != byte[].class && !values.isEmpty()) {
                Object array = Array.newInstance(t.getComponentType(), values.size());
                for (int i = 0; i < values.size(); i++) {
                    Array.set(array, i, bean(values.get(i), t.getComponentType()));
                }
                f.set(bean, array);
            } else if (!values.isEmpty()) {
                f.set(bean, bean(values.get(0), t));
            }
        }
        return bean;
    }

    private static Method fromValue(Class type) {
        try {
            return type.getMethod("fromValue", String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static List<Field> fields(Class type) {
        List<Field> fields = new ArrayList<Field>();
        // Only fields the class itself declares are mapped, so inherited fields are neither
        // written nor read, unlike a JAX-RPC runtime, which also serializes the elements of an
        // extended schema type.
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                found.add((Element) n);
            }
        }
        return found;
    }

    private static Element first(Element parent) {
        Node n = parent.getFirstChild();
        while (!(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }
}
