package com.ibm.wps.engine.action;

import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.exceptions.CannotGenerateActionIDException;
import com.ibm.portal.engine.action.exceptions.ProtectionModeViolationException;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default for public users. Every ID is "0", the mode is always NONE, and no state or result is
 * ever kept. The protected subclass overrides these methods and reuses getProtectionMode(String).
 */
public class PublicActionProtectionService
   implements ActionProtectionService, StateActionResultManager, Constants {

   //==========================================================================
   // Class implementation

   //--------------------------------------------------------------------------
   // Class scope constants

   private static final String LOG_CLASS = PublicActionProtectionService.class.getName();
   private static final Level  LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

   //--------------------------------------------------------------------------
   // Constructors

   public PublicActionProtectionService(Dependencies dependencies) {

      assert dependencies != null;

   }

   //--------------------------------------------------------------------------
   // Implementation of ActionProtectionService interface

   public void dispose() {

   }

   public String generateActionID(ProtectionMode mode)
      throws CannotGenerateActionIDException {

      // Return default action ID for public users
      return "0";

   }

   public Object getActionResult(String aActionID) {

      // Return default action result, in this case null, for public users
      return null;

   }

   public ProtectionMode getProtectionMode() {

      // Return default protection mode for public users
      return ProtectionMode.NONE;

   }

   public ProtectionMode getProtectionMode(PortletDefinition aPortletDefinition) {

      return getProtectionMode();

   }

   /**
    * The mode is derived from the ID's form alone, without decoding. For example, "0" gives NONE,
    * "x7ra" gives SESSION and "x7" gives REPLAY.
    */
   protected ProtectionMode getProtectionMode(String aActionID) {

      assert aActionID != null;

      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, "getProtectionMode(String)", new Object[]{aActionID});

      ProtectionMode protectionMode;

      // With asserts disabled, a null ID is treated as NONE rather than throwing.
      if ((aActionID == null) || "0".equals(aActionID)) {

         protectionMode = ProtectionMode.NONE;

      } else {

         // Action IDs ending with "ra" are treated as generated under
         // ProtectionMode.SESSION, all others under ProtectionMode.REPLAY.
         if (aActionID.endsWith("ra")) {

            protectionMode = ProtectionMode.SESSION;

         } else {

            protectionMode = ProtectionMode.REPLAY;

         }

      }

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "getProtectionMode(String)", protectionMode);

      return protectionMode;

   }

   /**
    * Allowed only when both the ID and the required mode are NONE. Every other combination throws
    * rather than returning false.
    */
   public boolean isActionExecutionAllowed(String aActionID, ProtectionMode mode)
      throws ProtectionModeViolationException {

      assert aActionID != null;

      // The specified action execution is allowed when the current and
      // required protection modes are NONE, otherwise the ProtectionMode-
      // ViolationException will be thrown.
      if ((getProtectionMode(aActionID) == ProtectionMode.NONE) 
         && (mode == ProtectionMode.NONE)) {

         return true;

      } else {

         throw new ProtectionModeViolationException(aActionID, mode, this);

      }

   }

   public boolean restoreState(String actionID, StateHolderController state)
      throws StateException, IOException {

      // States are never restored for public users
      return false;

   }

   public boolean setActionResult(String actionID, Object result) {

      // Action results are never stored for public users
      return false;

   }

   public boolean storeState(String actionID, StateHolder state)
      throws StateException, IOException {

      // States are never stored for public users
      return false;

   }

   //--------------------------------------------------------------------------
   // Inner classes

   public static interface Dependencies {

   }

}
