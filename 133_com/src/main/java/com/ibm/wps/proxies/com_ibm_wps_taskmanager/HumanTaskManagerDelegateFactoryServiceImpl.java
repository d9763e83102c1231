/*
 * Wraps the inherited factory call for a HumanTaskManagerDelegate in a privileged block, so the
 * permission checks it triggers stop at this class's protection domain instead of also checking
 * every caller on the stack. A helper action calls the superclass method, AccessController runs
 * it, and a wrapped factory exception is unwrapped and rethrown.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskmanager;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.HumanTaskManagerDelegate;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class HumanTaskManagerDelegateFactoryServiceImpl extends com.ibm.wps.taskmanager.HumanTaskManagerDelegateFactoryServiceImpl implements J2Security
{
  @Override
public HumanTaskManagerDelegate getHumanTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException
  {
    // The qualified super call reaches the inherited implementation; calling the override here
    // would recurse back into this method.
    J2S_Helper_E j2s_helper = new J2S_Helper_E ()
      {
        @Override
		public Object run() throws TaskManagerDelegateFactoryServiceException
        {
          return HumanTaskManagerDelegateFactoryServiceImpl.super.getHumanTaskManagerDelegate();
        }
      };

    try
    {
      return (HumanTaskManagerDelegate)AccessController.doPrivileged(j2s_helper);
    } catch (PrivilegedActionException ae)
    {
      // doPrivileged wraps only checked exceptions, so unchecked ones pass straight through; any
      // other checked exception ends up as an IllegalStateException with an empty message.
      Exception e = ae.getException();
      if (e instanceof TaskManagerDelegateFactoryServiceException)
      {
        throw (TaskManagerDelegateFactoryServiceException)e;
      }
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
