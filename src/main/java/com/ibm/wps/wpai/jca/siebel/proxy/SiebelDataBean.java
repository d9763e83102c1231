/*
 * Wraps one object of the loaded data bean class and forwards each call to it through the Method
 * objects held by a SiebelClassInfo. The constructor creates that object with the reflected
 * no-argument constructor; each method then invokes the matching Method, casts or unboxes the
 * result, and wraps any returned bus object or property set in its own proxy sharing the same
 * classInfo. Failures go to SiebelProxyUtil, and the default value after that call is returned
 * only if the helper returns without throwing.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

import java.lang.reflect.InvocationTargetException;

//-----------------------------------------------------------------------------
//  SiebelDataBean - Proxy for SiebelDataBean object.
//-----------------------------------------------------------------------------

public class SiebelDataBean
{

  private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, " +
                                          "(C) Copyright Acme Software 2001, 2002, 2003 - All Rights reserved.";

  private SiebelClassInfo classInfo;
  /**
   * Created once in the constructor and never replaced; every method uses it as the invoke target.
   */
  private Object          instance;                  // Object instance exposed by dynamically loaded class

//-----------------------------------------------------------------------------
//  Initialize a class instance with all of the SiebelClassInfo data
//-----------------------------------------------------------------------------

  public SiebelDataBean(SiebelClassInfo classInfo)
  {
    super();

    // Save the class info
    this.classInfo = classInfo;

    // Allocate a Siebel object
    try
    {
      // newInstance takes no arguments because dataBeanConstructor was resolved as the no-argument
      // constructor.
      this.instance = this.classInfo.dataBeanConstructor.newInstance();
    }
    catch (InstantiationException ie)
    {
      throw new RuntimeException("InstantiationException while attempting to instantiate SiebelDataBean");
    }
    catch (InvocationTargetException ite)
    {
      // InvocationTargetException wraps whatever the constructor threw; a RuntimeException is
      // rethrown unchanged so callers see its own type, while a checked exception or an Error
      // becomes a new RuntimeException carrying only its message.
      Throwable t = ite.getTargetException();
      if ( t instanceof RuntimeException )
        throw (RuntimeException) t;
      throw new RuntimeException("Unexpected exception while instantiating SiebelDataBean: " + t.getMessage());
    }
    catch (IllegalAccessException iae)
    {
      throw new RuntimeException("IllegalAccessException while instantiating SiebelDataBean: " + iae.getMessage());
    }
  }

public boolean attach(String connectString) throws SiebelException
  {
  try
    {
    // The argument goes in an Object array; invoke returns the result boxed as a Boolean, which is
    // cast and unboxed here.
    return ((Boolean)classInfo.dataBeanAttach.invoke(instance, new Object[] {connectString})).booleanValue();
    }
  catch (Exception e)
    {
    // classInfo is passed along with the caught exception; the return after it satisfies the
    // compiler and is reached only if the helper returns without throwing.
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public String detach() throws SiebelException
  {
  try
    {
    return (String)classInfo.dataBeanDetach.invoke(instance);
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return null;
    }
  }

public SiebelBusObject getBusObject(String busObject) throws SiebelException
  {
  try
    {
    Object obj = classInfo.dataBeanGetBusObject.invoke(instance, new Object[] {busObject});
    // The raw bus object is wrapped with this same classInfo, so its later calls use Methods
    // resolved by the same loader.
    return new SiebelBusObject(classInfo, obj);
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return null;
    }
  }

public boolean login(String connectString, String user, String password) throws SiebelException
  {
  try
    {
    return ((Boolean)classInfo.dataBeanLogin.invoke(instance, new Object[] {connectString, user, password})).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public boolean login(String connectString, String language, String user, String password) throws SiebelException
  {
  try
    {
    // Uses the four-argument overload held in dataBeanLogin2; the array order connectString,
    // language, user, password must match the reflected parameter positions.
    return ((Boolean)classInfo.dataBeanLogin2.invoke(instance, new Object[] {connectString, language, user, password})).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public boolean logoff() throws SiebelException
  {
  try
    {
    return ((Boolean)classInfo.dataBeanLogoff.invoke(instance)).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public SiebelPropertySet newPropertySet()
  {
  try
    {
    // Unlike the other methods here, this one declares no SiebelException and sends failures to
    // handleException instead of handleRethrowException.
    Object arg = classInfo.dataBeanNewPropertySet.invoke(instance);
    return new SiebelPropertySet(classInfo, arg);
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleException(e);
    return null;
    }
  }

public boolean trace(String arg) throws SiebelException
  {
  try
    {
    return ((Boolean)classInfo.dataBeanTrace.invoke(instance, new Object[] {arg})).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public boolean traceOff() throws SiebelException
  {
  try
    {
    return ((Boolean)classInfo.dataBeanTraceOff.invoke(instance)).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

public boolean traceOn(String arg1, String arg2, String arg3) throws SiebelException
  {
  try
    {
    return ((Boolean)classInfo.dataBeanTraceOn.invoke(instance, new Object[] { arg1, arg2, arg3 })).booleanValue();
    }
  catch (Exception e)
    {
    SiebelProxyUtil.handleRethrowException(classInfo, e);
    return false;
    }
  }

//-----------------------------------------------------------------------------
//  Create a new SiebelPropertySet object by instantiating the class and returning it
//-----------------------------------------------------------------------------

  public SiebelPropertySet createPropertySet()
  {
    // Builds the property set through siebelPropertySetConstructor rather than asking the wrapped
    // data bean, as newPropertySet does.
    return new SiebelPropertySet(classInfo);
  }

}
