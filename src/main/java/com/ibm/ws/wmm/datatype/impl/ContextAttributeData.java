/*
 * Extends a single attribute with lists of values kept per context in a LinkedHashMap, so contexts
 * come back in the order they were first used. getValues() and size() merge the inherited values
 * with the values of every context. getValues(context) and getAllValues return the stored lists
 * and the map themselves, not copies.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.ContextAttribute;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values by context; the values without a context stand under the null context.
 */
public class ContextAttributeData extends AttributeData implements ContextAttribute {
    private final Map contextValues = new LinkedHashMap();

    public ContextAttributeData(String name) {
        super(name);
    }

    public String[] getContexts() {
        return (String[]) contextValues.keySet().toArray(new String[contextValues.size()]);
    }

    public List getValues(String context) {
        // Returns the stored list itself, or null for a context that has no list.
        return (List) contextValues.get(context);
    }

    public void setValues(String context, List values) {
        // Passing null drops the context entirely, so it no longer appears in getContexts.
        if (values == null)
            contextValues.remove(context);
        else
            contextValues.put(context, values);
    }

    public void addValue(String context, Object value) {
        List list = (List) contextValues.get(context);
        if (list == null)
            contextValues.put(context, list = new ArrayList());
        // A List value is unpacked into its elements; addValue("en", [x, y]) adds x and y to the
        // context's list instead of one nested list.
        if (value instanceof List)
            list.addAll((List) value);
        else
            list.add(value);
    }

    /** All values, with those of every context after the ones without. */
    public List getValues() {
        // A new list on each call, holding the inherited values first and then each context's
        // values in context order; for inherited [a] and contexts en=[b] and fr=[c] it gives [a,
        // b, c].
        List all = new ArrayList(super.getValues());
        for (Iterator it = contextValues.values().iterator(); it.hasNext();)
            all.addAll((List) it.next());
        return all;
    }

    public Map getAllValues() {
        return contextValues;
    }

    public int size() {
        // Builds the whole merged list just to count it, so the cost grows with the total number
        // of values.
        return getValues().size();
    }
}
