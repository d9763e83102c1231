/* Stand-in for the access manager's attribute list (com.tivoli.mts.PDAttrs): attribute names,
 * each with its values. */
package com.tivoli.mts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class PDAttrs extends HashMap {
    public PDAttrs(boolean multiValued) {
    }

    /** The PDAttrValue values of the attribute, none when it is not set. */
    public Collection getValues(String name) {
        Collection values = (Collection) get(name);
        return values != null ? values : new ArrayList();
    }
}
