/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.data;

public class AbleVariable extends AbleRd {
    private final String name;
    private Object value;
    private boolean bound;

    public AbleVariable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isBound() {
        return bound;
    }

    /** The bound value; a bound literal gives its own value. */
    public Object getGenericValue() throws AbleDataException {
        if (!bound) {
            throw new AbleDataException("variable " + name + " is not bound");
        }
        return value instanceof AbleLiteral ? ((AbleLiteral) value).getGenericValue() : value;
    }

    public void setGenericValue(Object value) {
        this.value = value;
        bound = true;
    }

    public String getValueString() {
        return String.valueOf(value);
    }

    public String toString() {
        return name + "=" + value;
    }
}
