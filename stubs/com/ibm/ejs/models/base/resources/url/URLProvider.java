/* Stand-in for the application server's configuration model: a URL provider
 * (com.ibm.ejs.models.base.resources.url.URLProvider): only the members the project calls. */
package com.ibm.ejs.models.base.resources.url;

public class URLProvider extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
}
