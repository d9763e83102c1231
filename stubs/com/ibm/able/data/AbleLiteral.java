/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.data;

public abstract class AbleLiteral extends AbleRd {
    public String getStringValue() throws AbleDataException {
        return String.valueOf(getValue());
    }

    public double getNumericValue() throws AbleDataException {
        Object value = getValue();
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new AbleDataException("not a number: " + value);
        }
    }

    public Object getGenericValue() {
        return getValue();
    }

    protected abstract Object getValue();

    public String toString() {
        return String.valueOf(getValue());
    }
}
