/*
 * Enumerates two fixed NCName values, default and preserve, as single Space instances. Each
 * constructor call records its instance in a shared table, so fromValue and fromString can map a
 * value back to its instance.
 */
package org.w3.www;

import com.ibm.ws.webservices.engine.types.NCName;

import java.io.Serializable;
import java.util.HashMap;

public class Space  implements Serializable {
    private NCName _value_;
    private static HashMap _table_ = new HashMap();
    // Constructor
    protected Space(NCName value) {
        _value_ = value;
        // Works only because the table is declared, and so initialized, before the static
        // instances below.
        _table_.put(_value_,this);
    }

    public static final NCName _value1 = new NCName("default");
    public static final NCName _value2 = new NCName("preserve");
    public static final Space value1 = new Space(_value1);
    public static final Space value2 = new Space(_value2);
    public NCName getValue() { return _value_;}
    public static Space fromValue(NCName value)
          throws IllegalStateException {
        Space enumeration = (Space)
            _table_.get(value);
        // An unregistered value is reported as IllegalStateException rather than null.
        if (enumeration==null) throw new IllegalStateException();
        return enumeration;
    }
    public static Space fromString(String value)
          throws IllegalStateException {
        try {
            return fromValue(new NCName(value));
        } catch (Exception e) {
            throw new IllegalStateException();
        }
    }

    /**
     * Identity comparison fits the one-instance-per-value table.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_.toString();}

}
