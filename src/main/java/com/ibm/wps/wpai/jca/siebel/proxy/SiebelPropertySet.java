/*
 * Wraps one object of the loaded property set class and forwards each call to it through the
 * Method objects in a SiebelClassInfo. An instance is either created fresh through the reflected
 * no-argument constructor or built around an object returned by another proxy call, such as
 * SiebelDataBean.newPropertySet or getChild here. Arguments that are property sets are unwrapped
 * to their held object before invoke, and returned property sets are wrapped again with the same
 * classInfo. Failures go to SiebelProxyUtil.handleException, after which 0, false or null is
 * returned if that call returns.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

import java.lang.reflect.InvocationTargetException;

//------------------------------------------------------------------------
//  Siebel property set proxy
//------------------------------------------------------------------------

public class SiebelPropertySet
{

  private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, " +
                                          "(C) Copyright Acme Software 2001, 2002, 2003 - All Rights reserved.";

  private SiebelClassInfo classInfo;
  /**
   * The wrapped object every method uses as the invoke target; other proxies read it through
   * getRealInstance or, within this class, directly as child.instance.
   */
  private Object          instance;

//------------------------------------------------------------------------
//  Create a new instance of the class - communicate with the classInfo class
//  instance to obtain the correct class and method information.
//------------------------------------------------------------------------

  public SiebelPropertySet(SiebelClassInfo classInfo)
  {
    super();

    // Save the class info
    this.classInfo = classInfo;

    // Allocate a Siebel property set object
    try
    {
      // siebelPropertySetConstructor is the public no-argument constructor, so no arguments are
      // passed.
      this.instance = this.classInfo.siebelPropertySetConstructor.newInstance();
    }
    catch (InstantiationException ie)
    {
      throw new RuntimeException("InstantiationException while attempting to instantiate SiebelDataBean");
    }
    catch (InvocationTargetException ite)
    {
      // A RuntimeException from the wrapped constructor is rethrown as is; anything else becomes a
      // new RuntimeException carrying only its message.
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

//------------------------------------------------------------------------
//  Create an instance when the real object is provided - this object should
//  normally be returned by the Siebel data bean class, which has access
//  to a reference to the SiebelClassInfo instance.
//------------------------------------------------------------------------

  public SiebelPropertySet(SiebelClassInfo classInfo, Object propertySet)
  {
    // The object is stored without any type check; if it is not an instance of
    // siebelPropertySetClass, each later invoke fails and goes to handleException.
    this.classInfo = classInfo;
    this.instance = propertySet;
  }

  public int addChild(SiebelPropertySet child)
  {
    Object[] args = null;
    try
    {
      // child.instance is read directly, which private access allows within the same class; a null
      // child throws NullPointerException inside the try, so it reaches handleException too.
      return ((Integer)classInfo.siebelPropertySetAddChild.invoke(instance, new Object[] { child.instance })).intValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return 0;
    }
  }

  public SiebelPropertySet copy()
  {
    try
    {
      Object temp = classInfo.siebelPropertySetCopy.invoke(instance);
      // The returned object is wrapped with this same classInfo so further calls on the copy use
      // Methods from the same loader.
      return new SiebelPropertySet(classInfo, temp);
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return null;
    }
  }

  public void copy(SiebelPropertySet dest)
  {
    try
    {
      // Passes the destination's wrapped object, not the proxy; the invoke result is discarded.
      classInfo.siebelPropertySetCopy2.invoke(instance, new Object[] { dest.instance });
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
    }
  }

  public SiebelPropertySet getChild(int index)
  {
    try
    {
      // The index is boxed for the Object array and unboxed by invoke back to the int parameter;
      // for example index 0 becomes new Integer(0).
      Object temp = classInfo.siebelPropertySetGetChild.invoke(instance, new Object[] { new Integer(index) });
      return new SiebelPropertySet(classInfo, temp);
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return null;
    }
  }

  public int getChildCount()
  {
    try
    {
      return ((Integer)classInfo.siebelPropertySetGetChildCount.invoke(instance)).intValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return 0;
    }
  }

//------------------------------------------------------------------------
//  Property name is returned from this method.
//------------------------------------------------------------------------

  public String getFirstProperty()
  {
    try
    {
      // The proxy keeps no iteration state, so any position between getFirstProperty and
      // getNextProperty lives in the wrapped object.
      return (String)classInfo.siebelPropertySetGetFirstProperty.invoke(instance);
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return null;
    }
  }

//------------------------------------------------------------------------
//  Property name is returned from this method.
//------------------------------------------------------------------------

  public String getNextProperty()
  {
    try
    {
      return (String)classInfo.siebelPropertySetGetNextProperty.invoke(instance);
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return null;
    }
  }

//------------------------------------------------------------------------
//  Get a property by name.
//------------------------------------------------------------------------

  public String getProperty(String name)
  {
    try
    {
      return (String)classInfo.siebelPropertySetGetProperty.invoke(instance, new Object[] { name } );
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return null;
    }
  }

//------------------------------------------------------------------------
//  Get the number of properties in this set/hierarchy
//------------------------------------------------------------------------

  public int getPropertyCount()
  {
    try
    {
      // Forwards with no arguments and unboxes the Integer result; 0 is also what is returned
      // after a handled failure.
      return ((Integer)classInfo.siebelPropertySetGetPropertyCount.invoke(instance)).intValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return 0;
    }
  }

//------------------------------------------------------------------------
//  Insert a child property set at a given index
//------------------------------------------------------------------------

  public boolean insertChildAt(SiebelPropertySet child, int index)
  {
    try
    {
      // Both arguments are packed in parameter order: the child's wrapped object, then the boxed
      // index.
      return ((Boolean)classInfo.siebelPropertySetInsertChildAt.invoke(instance, new Object[] { child.instance, new Integer(index) } )).booleanValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return false;
    }
  }

//------------------------------------------------------------------------
//  Determine if a property exists in this set given its name
//------------------------------------------------------------------------

  public boolean propertyExists(String name)
  {
    try
    {
      return ((Boolean)classInfo.siebelPropertySetPropertyExists.invoke(instance, new Object[] { name } )).booleanValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return false;
    }
  }

//------------------------------------------------------------------------
//  Remove a child property set at a given index
//------------------------------------------------------------------------

  public boolean removeChild(int index)
  {
    try
    {
      // The boxed index is unboxed by invoke to match the int parameter resolved with int.class.
      return ((Boolean)classInfo.siebelPropertySetRemoveChild.invoke(instance, new Object[] { new Integer(index) } )).booleanValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return false;
    }
  }

//------------------------------------------------------------------------
//  Clear all properties from this property set
//------------------------------------------------------------------------

  public boolean reset()
  {
    try
    {
      // Called with no arguments; the Boolean result is cast and unboxed, and false is returned
      // after a handled failure.
      return ((Boolean)classInfo.siebelPropertySetReset.invoke(instance)).booleanValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return false;
    }
  }

//------------------------------------------------------------------------
//  Set a property value by name
//------------------------------------------------------------------------

  public boolean setProperty(String name, String value)
  {
    try
    {
      // Name and value go in that order, matching the two String parameters resolved for
      // setProperty.
      return ((Boolean)classInfo.siebelPropertySetSetProperty.invoke(instance, new Object[] { name, value } )).booleanValue();
    }
    catch (Exception e)
    {
      SiebelProxyUtil.handleException(e);
      return false;
    }
  }

//------------------------------------------------------------------------
//  Get the real Siebel object (internal)
//------------------------------------------------------------------------

  protected Object getRealInstance()
  {
    // Protected, so other classes in this package can pass the wrapped object as a reflected
    // argument, for example to a bus comp Method whose parameters were resolved with
    // siebelPropertySetClass.
    return instance;
  }

}
