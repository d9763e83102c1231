/* Stand-in for the application server's configuration model: the security settings
 * (com.ibm.websphere.models.config.security.Security): only the members the project calls. */
package com.ibm.websphere.models.config.security;

public class Security {
}
