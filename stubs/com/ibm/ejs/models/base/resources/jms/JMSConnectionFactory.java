/* Stand-in for the application server's configuration model: a JMS connection factory
 * (com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jms;

public class JMSConnectionFactory extends com.ibm.ejs.models.base.resources.J2EEResourceFactory {
}
