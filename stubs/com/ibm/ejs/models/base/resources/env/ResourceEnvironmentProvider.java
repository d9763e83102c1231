/* Stand-in for the application server's configuration model of a resource environment provider
 * (com.ibm.ejs.models.base.resources.env.ResourceEnvironmentProvider). */
package com.ibm.ejs.models.base.resources.env;

import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;

public interface ResourceEnvironmentProvider {
    String getName();

    J2EEResourcePropertySet getPropertySet();
}
