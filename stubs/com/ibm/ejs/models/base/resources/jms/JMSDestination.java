/* Stand-in for the application server's configuration model: a JMS destination
 * (com.ibm.ejs.models.base.resources.jms.JMSDestination): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jms;

public class JMSDestination extends com.ibm.ejs.models.base.resources.J2EEResourceFactory {
}
