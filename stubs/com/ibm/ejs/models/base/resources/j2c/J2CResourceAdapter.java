/* Stand-in for the application server's configuration model: a J2C resource adapter
 * (com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter): only the members the project calls. */
package com.ibm.ejs.models.base.resources.j2c;

public class J2CResourceAdapter extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
}
