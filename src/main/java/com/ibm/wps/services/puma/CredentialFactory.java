/*
 * Contract for objects that are initialized once and then supply a stored JAAS Subject.
 */
package com.ibm.wps.services.puma;

import javax.security.auth.Subject;

public interface CredentialFactory
{

    Subject getStoredSubject();

    public void init();

}
