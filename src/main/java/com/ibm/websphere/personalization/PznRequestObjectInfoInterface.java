/*
 * Declares a contract with two no-argument methods that each return a String.
 */
package com.ibm.websphere.personalization;

public interface PznRequestObjectInfoInterface
{
    public String getSessionInfo();
    public String getRequestInfo();
}
