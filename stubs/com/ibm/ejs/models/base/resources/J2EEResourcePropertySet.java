/* Stand-in for the application server's configuration model of a property set
 * (com.ibm.ejs.models.base.resources.J2EEResourcePropertySet). */
package com.ibm.ejs.models.base.resources;

import java.util.List;

public interface J2EEResourcePropertySet {
    /** The J2EEResourceProperty entries. */
    List getResourceProperties();
}
