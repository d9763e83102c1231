/*
 * Wraps each of the four task UI operations of the base TaskUIManagerImpl in a privileged action
 * and runs it through AccessController.doPrivileged. The base code then runs with this class's own
 * permissions rather than those of every caller on the stack. Each override builds an anonymous
 * J2S_Helper_E whose run() calls the superclass method with the same arguments. It then unwraps a
 * PrivilegedActionException back into the TaskUIManagerException the base method threw.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.apache.jetspeed.portlet.event.ActionEvent;

public class TaskUIManagerImpl extends com.ibm.wps.taskui.TaskUIManagerImpl implements J2Security
{
   public void setPage(final ActionEvent actionEvent, final ObjectID redirectPageID) throws TaskUIManagerException
   {
      J2S_Helper_E j2sAction = new J2S_Helper_E()
      {
         public Object run() throws TaskUIManagerException
         {
            // The qualified super call reaches the base implementation; a plain call would
            // re-enter this override and recurse without end.
            TaskUIManagerImpl.super.setPage(actionEvent, redirectPageID);
            return null;
         }

      };
      try
      {
         // Runtime exceptions from run() pass through doPrivileged unwrapped; only checked
         // exceptions arrive wrapped in PrivilegedActionException.
         AccessController.doPrivileged(j2sAction);
      }
      catch (PrivilegedActionException e)
      {
         // Since run() declares only TaskUIManagerException, that is the checked exception
         // expected here, and it is rethrown unchanged.
         Exception realException = e.getException();
         if (realException instanceof TaskUIManagerException) {
            throw (TaskUIManagerException)realException;
         }
         // Any other checked exception surfaces to the caller as an unchecked
         // IllegalStateException.
         throw new IllegalStateException("");
      }
   }

   /**
    * Same privileged delegation as setPage(ActionEvent, ObjectID), here for closing a dynamic page
    * from a legacy action event.
    */
   public void closeDynamicUI(final ActionEvent actionEvent, final TaskUIHandle handle) throws TaskUIManagerException
   {
      J2S_Helper_E j2sAction = new J2S_Helper_E()
      {
         public Object run() throws TaskUIManagerException
         {
            TaskUIManagerImpl.super.closeDynamicUI(actionEvent, handle);
            return null;
         }
      };
      try
      {
         AccessController.doPrivileged(j2sAction);
      }
      catch (PrivilegedActionException e)
      {
         Exception realException = e.getException();
         if (realException instanceof TaskUIManagerException) {
            throw (TaskUIManagerException)realException;
         }
         throw new IllegalStateException("");
      }
   }

   public void closeDynamicUI(final ActionRequest request, final ActionResponse response, final TaskUIHandle handle) throws TaskUIManagerException
   {
      J2S_Helper_E j2sAction = new J2S_Helper_E()
      {
         public Object run() throws TaskUIManagerException
         {
            TaskUIManagerImpl.super.closeDynamicUI(request, response, handle);
            return null;
         }
      };
      try
      {
         AccessController.doPrivileged(j2sAction);
      }
      catch (PrivilegedActionException e)
      {
         Exception realException = e.getException();
         if (realException instanceof TaskUIManagerException) {
            throw (TaskUIManagerException)realException;
         }
         throw new IllegalStateException("");
      }
   }

   /**
    * The parameters are final so the anonymous action can capture them and pass them to the
    * superclass method.
    */
   public void setPage(final ActionRequest request, final ActionResponse response, final ObjectID redirectPageID) throws TaskUIManagerException
   {
      J2S_Helper_E j2sAction = new J2S_Helper_E()
      {
         public Object run() throws TaskUIManagerException
         {
            TaskUIManagerImpl.super.setPage(request, response, redirectPageID);
            return null;
         }
      };
      try
      {
         AccessController.doPrivileged(j2sAction);
      }
      catch (PrivilegedActionException e)
      {
         Exception realException = e.getException();
         if (realException instanceof TaskUIManagerException) {
            throw (TaskUIManagerException)realException;
         }
         throw new IllegalStateException("");
      }
   }

   /**
    * PrivilegedAction counterpart of J2S_Helper_E, for actions whose run() throws no checked
    * exception; its fields mirror those of J2S_Helper_E.
    */
   abstract static class J2S_Helper implements PrivilegedAction
   {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }

   /**
    * Base for the privileged actions above. The result fields cover each primitive type, but these
    * actions leave them unset and return null from run().
    */
   abstract static class J2S_Helper_E implements PrivilegedExceptionAction
   {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }
}
