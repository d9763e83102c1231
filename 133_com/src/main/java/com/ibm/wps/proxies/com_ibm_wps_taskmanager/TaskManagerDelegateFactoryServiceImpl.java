/*
 * Runs the inherited lookup of a TaskManagerDelegate inside AccessController.doPrivileged, so the
 * code it reaches is checked against this class's permissions rather than those of every caller.
 * An anonymous J2S_Helper_E forwards to the superclass method, and a PrivilegedActionException
 * holding the factory's checked exception is unwrapped to keep the declared throws clause.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskmanager;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class TaskManagerDelegateFactoryServiceImpl extends com.ibm.wps.taskmanager.TaskManagerDelegateFactoryServiceImpl implements J2Security
{

  public TaskManagerDelegate getTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException
  {
    J2S_Helper_E j2s_helper = new J2S_Helper_E ()
      {
        public Object run() throws TaskManagerDelegateFactoryServiceException
        {
          return TaskManagerDelegateFactoryServiceImpl.super.getTaskManagerDelegate();
        }
      };

    try
    {
      // The action returns Object, so the cast restores the delegate type; a null from the
      // superclass passes through unchanged.
      return (TaskManagerDelegate)AccessController.doPrivileged(j2s_helper);
    } catch (PrivilegedActionException ae)
    {
      Exception e = ae.getException();
      if (e instanceof TaskManagerDelegateFactoryServiceException)
      {
        throw (TaskManagerDelegateFactoryServiceException)e;
      }
      // Reached only for a wrapped checked exception of another type; unchecked exceptions from
      // run are not wrapped by doPrivileged and propagate directly.
      throw new IllegalStateException("");
    }
  }

  static abstract class J2S_Helper implements PrivilegedAction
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

  static abstract class J2S_Helper_E implements PrivilegedExceptionAction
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
