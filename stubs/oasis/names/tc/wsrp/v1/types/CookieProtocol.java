/* Stand-in for the OASIS WSRP 1.0 schema type CookieProtocol (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

import java.util.HashMap;
import java.util.Map;

/** The values of the enumeration, one instance each. */
public class CookieProtocol implements java.io.Serializable {
    private static final Map VALUES = new HashMap();

    private final String value;

    public static final String _none = "none";
    public static final String _perUser = "perUser";
    public static final String _perGroup = "perGroup";

    public static final CookieProtocol none = new CookieProtocol(_none);
    public static final CookieProtocol perUser = new CookieProtocol(_perUser);
    public static final CookieProtocol perGroup = new CookieProtocol(_perGroup);

    protected CookieProtocol(String value) {
        this.value = value;
        VALUES.put(value, this);
    }

    public String getValue() {
        return value;
    }

    /** The instance of the value; IllegalArgumentException for any other text. */
    public static CookieProtocol fromValue(String value) {
        CookieProtocol result = (CookieProtocol) VALUES.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    public static CookieProtocol fromString(String value) {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }
}
