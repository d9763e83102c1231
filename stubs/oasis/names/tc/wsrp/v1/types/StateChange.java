/* Stand-in for the OASIS WSRP 1.0 schema type StateChange (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

import java.util.HashMap;
import java.util.Map;

/** The values of the enumeration, one instance each. */
public class StateChange implements java.io.Serializable {
    private static final Map VALUES = new HashMap();

    private final String value;

    public static final String _readWrite = "readWrite";
    public static final String _cloneBeforeWrite = "cloneBeforeWrite";
    public static final String _readOnly = "readOnly";

    public static final StateChange readWrite = new StateChange(_readWrite);
    public static final StateChange cloneBeforeWrite = new StateChange(_cloneBeforeWrite);
    public static final StateChange readOnly = new StateChange(_readOnly);

    protected StateChange(String value) {
        this.value = value;
        VALUES.put(value, this);
    }

    public String getValue() {
        return value;
    }

    /** The instance of the value; IllegalArgumentException for any other text. */
    public static StateChange fromValue(String value) {
        StateChange result = (StateChange) VALUES.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    public static StateChange fromString(String value) {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }
}
