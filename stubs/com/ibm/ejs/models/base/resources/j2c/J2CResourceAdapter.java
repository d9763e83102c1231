/* Stand-in for the application server's configuration model: a J2C resource adapter
 * (com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter), with the configuration properties of its
 * connector in a list: only the members the project calls. */
package com.ibm.ejs.models.base.resources.j2c;

import java.util.ArrayList;
import java.util.List;

public class J2CResourceAdapter extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
    private final List configProperties = new ArrayList();

    /** The connector's configuration properties ({@link com.ibm.etools.jca.ConfigProperty}). */
    public List getConfigProperties() {
        return configProperties;
    }
}
