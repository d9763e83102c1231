package com.ibm.wps.state.preprocessors;

import com.ibm.wps.state.preprocessors.selection.StandardPortalSelectionImpl;

/**
 * Shared keys for the pre processor chain. INTERNAL_STATE is built from a fully qualified class
 * name plus a suffix, which keeps it apart from short request attribute names.
 */
public interface Constants
{
   /**
    * Request attribute under which the state holder controller is kept while the chain runs.
    */
   public static final String INTERNAL_STATE = StandardPortalSelectionImpl.class
         .getName() + "#stateholder";

   public static final String URI = "uri";

   /**
    * JNDI name of the ContentModel service.
    */
   public static final String JNDI_NAME_CONTENT_MODEL_HOME = "portal:service/model/ContentModel";

   /**
    * JNDI name of the PortalStateManager service.
    */
   public static final String JNDI_NAME_PORTAL_STATE_MANAGER_SERVICE_HOME = "portal:service/state/PortalStateManager";

   /**
    * JNDI name of the StateManager service.
    */
   public static final String JNDI_NAME_STATE_MANAGER_HOME = "portalservice/com.ibm.portal.state.StateManager";
}
