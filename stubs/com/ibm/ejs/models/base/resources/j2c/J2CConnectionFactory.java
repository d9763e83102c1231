/* Stand-in for the application server's configuration model: a J2C connection factory
 * (com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory): only the members the project calls. */
package com.ibm.ejs.models.base.resources.j2c;

public class J2CConnectionFactory extends com.ibm.ejs.models.base.resources.J2EEResourceFactory {
}
