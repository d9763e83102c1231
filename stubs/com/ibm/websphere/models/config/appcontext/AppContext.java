/* Stand-in for the application server's configuration model: an application's context
 * (com.ibm.websphere.models.config.appcontext.AppContext). */
package com.ibm.websphere.models.config.appcontext;

public interface AppContext {
}
