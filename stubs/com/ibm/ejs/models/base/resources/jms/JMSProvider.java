/* Stand-in for the application server's configuration model: a JMS provider
 * (com.ibm.ejs.models.base.resources.jms.JMSProvider): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jms;

public class JMSProvider extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
}
