/*
 * Declares a single method, getGuid, that returns a String.
 */
package com.ibm.wps.model.portlet;

public interface InternalWebAppGUIDProvider
{

   public String getGuid();
}
