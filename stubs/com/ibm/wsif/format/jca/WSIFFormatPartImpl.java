// Stand-in for the process server's WSIF record base class: named elements, each a list of
// values of one declared type.
package com.ibm.wsif.format.jca;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WSIFFormatPartImpl implements Serializable {

    private final Map elements = new LinkedHashMap();

    protected void addElement(String name, Class type) {
        elements.put(name, new ArrayList());
    }

    protected Object basicGet(String name, int index) {
        List values = values(name);
        return index < values.size() ? values.get(index) : null;
    }

    protected void basicSet(String name, int index, Object value) {
        List values = values(name);
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }

    private List values(String name) {
        List values = (List) elements.get(name);
        if (values == null) {
            throw new IllegalArgumentException("No element named " + name);
        }
        return values;
    }
}
