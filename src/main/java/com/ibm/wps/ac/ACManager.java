package com.ibm.wps.ac;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;

import com.ibm.wps.services.ac.AccessControlService;
import java.util.Map;

public class ACManager {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static AccessControl accessControl = null;

  /**
   * Settings control: whether child entitlements should be pre-fetched when checking resource
   * specific entitlements.
   */
  public final static Object SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING =
      "SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING";

  /**
   * The service is looked up on the first call and cached for later calls. The null check is not
   * synchronized, so simultaneous first calls may each look it up.
   */
  public static AccessControl getAccessControl()
    {
      if(accessControl == null) {
	accessControl = (AccessControl)ServiceManager.getService(AccessControlService.class, true);
      }
      return accessControl;
    }

  /**
   * The access control for the given settings. The access control service of this portal takes
   * no settings: it serves every settings map, as it does getAccessControl().
   */
  public static AccessControl getAccessControl(Map settings) throws AuthorizationDataException
    {
      return getAccessControl();
    }

}
