/* Stand-in for the application server's configuration model: a mail provider
 * (com.ibm.ejs.models.base.resources.mail.MailProvider): only the members the project calls. */
package com.ibm.ejs.models.base.resources.mail;

public class MailProvider extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
}
