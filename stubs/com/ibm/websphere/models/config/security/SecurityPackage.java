/* Stand-in for the application server's configuration model: the security model's package
 * (com.ibm.websphere.models.config.security.SecurityPackage) and its factory: only the members the
 * project calls. */
package com.ibm.websphere.models.config.security;

public class SecurityPackage {
	public static final SecurityPackage eINSTANCE = new SecurityPackage();

	public Factory getSecurityFactory() {
		return new Factory();
	}

	public static class Factory {
		public SSLConfig createSSLConfig() {
			return new SSLConfig();
		}
	}
}
