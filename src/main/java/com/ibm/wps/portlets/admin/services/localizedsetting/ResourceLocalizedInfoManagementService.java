/*
 * Declares the pluggable lookup from a resource type, given as a string or as a ResourceType, to
 * the name of its localized-info class; ResourceLocalizedInfoManagement treats a null result as
 * the cue to use its built-in defaults.
 */
package com.ibm.wps.portlets.admin.services.localizedsetting;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.Service;

public abstract class ResourceLocalizedInfoManagementService extends Service
{
  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and " +
    "5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  public abstract String getResourceLocalizedInfoClassName( String resourcetype );

  public abstract  String getResourceLocalizedInfoClassName(ResourceType resourcetype);

}
