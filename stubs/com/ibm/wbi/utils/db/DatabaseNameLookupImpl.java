/* Stand-in for the process server's lookup of a component's display name
 * (com.ibm.wbi.utils.db.DatabaseNameLookupImpl): without the product's bundles the display id stays the name. */
package com.ibm.wbi.utils.db;

import java.util.Locale;

public class DatabaseNameLookupImpl {
    public String getComponentName(String componentDisplayId, Locale locale) {
        return componentDisplayId;
    }
}
