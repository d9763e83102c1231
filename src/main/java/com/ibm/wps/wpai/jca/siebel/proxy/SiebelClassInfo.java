/*
 * Loads five com.siebel.data classes by name through a caller-supplied ClassLoader and resolves,
 * once, every Constructor and Method object the proxy classes in this package need to call them by
 * reflection. The constructor stores the loader and calls initialize, which loads all five classes
 * first and then fills the constructor and method fields group by group. Proxies such as
 * SiebelDataBean, SiebelPropertySet and SiebelException read these protected fields directly and
 * invoke them on objects they hold themselves, so no loaded-class instance is kept here. A missing
 * class or signature makes the constructor throw, so a constructed instance has every field set.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

//------------------------------------------------------------------------
//  Class that hosts information about all Siebel classes being proxied
//
//  This class stores all the information to invoke the appropriate methods
//  on Siebel class instances - there are no instances of Siebel classes
//  stored here.
//
//  The Siebel classes must be available to the class loader when this
//  class is initialized, otherwise a ClassNotFoundException will occur.
//------------------------------------------------------------------------

public class SiebelClassInfo
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, " +
                                          "(C) Copyright Acme Software 2001, 2002, 2003 - All Rights reserved.";

  /**
   * Decides which copy of the loaded classes is resolved; two SiebelClassInfo objects built from
   * different loaders hold distinct Class objects, and a Method from one cannot be invoked on an
   * object created through the other, because Method.invoke rejects a target that is not an
   * instance of its declaring class.
   */
  private ClassLoader classLoader;                    // Classloader instance used to load the classes referenced by this SiebelClassInfo instance


  // Class names
  private final static String CLASS_SIEBELDATABEAN      = "com.siebel.data.SiebelDataBean";
  /**
   * These fully qualified names go straight to ClassLoader.loadClass, so they must be exact binary
   * names; a wrong name surfaces as ClassNotFoundException from the constructor.
   */
  private final static String CLASS_SIEBELBUSCOMP       = "com.siebel.data.SiebelBusComp";
  private final static String CLASS_SIEBELBUSOBJECT     = "com.siebel.data.SiebelBusObject";
  private final static String CLASS_SIEBELEXCEPTION     = "com.siebel.data.SiebelException";
  private final static String CLASS_SIEBELPROPERTYSET   = "com.siebel.data.SiebelPropertySet";

  // Class implementations
  protected Class siebelDataBeanClass               = null;
  /**
   * Set once by initialize and null only before it runs; the proxy classes in this package read
   * these protected fields directly rather than through getters.
   */
  protected Class siebelBusCompClass                = null;
  protected Class siebelBusObjectClass              = null;
  protected Class siebelExceptionClass              = null;
  protected Class siebelPropertySetClass            = null;

  // data bean methods
  protected Constructor   dataBeanConstructor;
  /**
   * Each Method field is a public method of siebelDataBeanClass found by exact name and parameter
   * types; SiebelDataBean calls invoke on it with its own wrapped object as the target.
   */
  protected Method        dataBeanAttach;
  protected Method        dataBeanDetach;
  protected Method        dataBeanGetBusObject;
  protected Method        dataBeanLogin;
  /**
   * dataBeanLogin2 is the four-String overload of login and dataBeanLogin the three-String one;
   * getMethod tells the overloads apart only by their parameter arrays.
   */
  protected Method        dataBeanLogin2;
  protected Method        dataBeanLogoff;
  protected Method        dataBeanNewPropertySet;
  protected Method        dataBeanTrace;
  protected Method        dataBeanTraceOn;
  protected Method        dataBeanTraceOff;

  // buscomp methods
  protected Method        busCompActivateField;
  /**
   * Some of these signatures take siebelPropertySetClass, so they can be resolved only after that
   * class has been loaded.
   */
  protected Method        busCompActivateMultipleFields;
  protected Method        busCompAssociate;
  protected Method        busCompBusObject;
  protected Method        busCompClearToQuery;
  protected Method        busCompDeactivateFields;
  protected Method        busCompDeleteRecord;
  protected Method        busCompExecuteQuery;
  protected Method        busCompFirstRecord;
  protected Method        busCompGetAssocBusComp;
  protected Method        busCompGetFieldValue;
  protected Method        busCompGetFormattedFieldValue;
  protected Method        busCompGetMultipleFieldValues;
  protected Method        busCompGetMVGBusComp;
  protected Method        busCompGetPicklistBusComp;
  protected Method        busCompGetSearchExpr;
  protected Method        busCompGetSearchSpec;
  protected Method        busCompGetViewMode;
  protected Method        busCompLastRecord;
  protected Method        busCompName;
  protected Method        busCompNewRecord;
  protected Method        busCompNextRecord;
  protected Method        busCompParentBusComp;
  protected Method        busCompPick;
  protected Method        busCompPreviousRecord;
  protected Method        busCompRelease;
  protected Method        busCompSetFieldValue;
  protected Method        busCompSetFormattedFieldValue;
  protected Method        busCompSetMultipleFieldValues;
  protected Method        busCompSetSearchExpr;
  protected Method        busCompSetSearchSpec;
  protected Method        busCompSetViewMode;
  protected Method        busCompUndoRecord;
  protected Method        busCompWriteRecord;

  // busobject methods
  protected Method        busObjectGetBusComp;
  /**
   * Resolved on siebelBusObjectClass; getBusComp takes a String and the other two take no
   * arguments.
   */
  protected Method        busObjectName;
  protected Method        busObjectRelease;

  // Siebel exception methods
  protected Method        siebelExceptionGetErrorCode;
  /**
   * These are looked up on siebelExceptionClass, and SiebelException invokes them on the wrapped
   * exception object it holds, which must be an instance of that same class.
   */
  protected Method        siebelExceptionGetErrorMessage;
  protected Method        siebelExceptionGetDetailedMessage;
  protected Method        siebelExceptionGetMajorNumber;
  protected Method        siebelExceptionGetMinorNumber;

  // Siebel property set methods
  protected Constructor   siebelPropertySetConstructor;
  /**
   * addChild, insertChildAt and copy(dest) take siebelPropertySetClass parameters, so a child or
   * destination passed to them must come from this same loader; the proxies pass the wrapped
   * object, never the proxy itself.
   */
  protected Method        siebelPropertySetAddChild;
  protected Method        siebelPropertySetCopy;
  protected Method        siebelPropertySetCopy2;
  protected Method        siebelPropertySetGetChild;
  protected Method        siebelPropertySetGetChildCount;
  protected Method        siebelPropertySetGetFirstProperty;
  protected Method        siebelPropertySetGetNextProperty;
  protected Method        siebelPropertySetGetProperty;
  protected Method        siebelPropertySetGetPropertyCount;
  protected Method        siebelPropertySetInsertChildAt;
  protected Method        siebelPropertySetPropertyExists;
  protected Method        siebelPropertySetRemoveChild;
  protected Method        siebelPropertySetReset;
  protected Method        siebelPropertySetSetProperty;

//------------------------------------------------------------------------
//  Initialize a class info instance.  The classLoader argument is used
//  to load the Siebel classes and obtain instances of the Siebel methods
//  (Method class instances).
//------------------------------------------------------------------------

  public SiebelClassInfo(ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException
  {
    super();

    // save the classloader
    this.classLoader = classLoader;

    // Must run after classLoader is stored because loadClass reads that field; any exception
    // propagates out of the constructor, so callers never get a reference to a partly filled
    // instance.
    initialize();
  }

//------------------------------------------------------------------------
//  Initialize the Siebel proxy for this ClassLoader instance. This method
//  loads all of the appropriate classes and methods.
//------------------------------------------------------------------------

  private void initialize() throws ClassNotFoundException, NoSuchMethodException
  {
    // Load Siebel Classes
    siebelDataBeanClass      = loadClass(CLASS_SIEBELDATABEAN);
    // All five classes are loaded before any method lookup because the data bean, bus comp and
    // property set lookups put siebelPropertySetClass into their parameter arrays and depend on it
    // already being set.
    siebelBusCompClass       = loadClass(CLASS_SIEBELBUSCOMP);
    siebelBusObjectClass     = loadClass(CLASS_SIEBELBUSOBJECT);
    siebelExceptionClass     = loadClass(CLASS_SIEBELEXCEPTION);
    siebelPropertySetClass   = loadClass(CLASS_SIEBELPROPERTYSET);

    // Initialize methods
    initializeDataBeanMethods();
    // The order of these five calls does not matter among themselves, since each reads only the
    // Class fields already set above; the first failing lookup stops the rest.
    initializeBusCompMethods();
    initializeBusObjectMethods();
    initializeExceptionMethods();
    initializePropertySetMethods();

  }

//------------------------------------------------------------------------
//  Load a class with a given name
//------------------------------------------------------------------------

  private Class loadClass(String className) throws ClassNotFoundException
  {
    // ClassLoader.loadClass does not run static initializers the way Class.forName does; they run
    // later, at the first construction or static call made through the reflected members.
    return classLoader.loadClass(className);
  }

//------------------------------------------------------------------------
//  Return the class loader associated with this class instance
//------------------------------------------------------------------------

  public ClassLoader getClassLoader()
  {
    // Returns the loader given to the constructor; it is never replaced after construction.
    return classLoader;
  }

//------------------------------------------------------------------------
//  Initialize the Siebel property set methods
//------------------------------------------------------------------------

  private void initializePropertySetMethods() throws NoSuchMethodException
  {
    // getConstructor with no parameter types finds only the public no-argument constructor;
    // SiebelPropertySet(SiebelClassInfo) calls newInstance on it with no arguments.
    siebelPropertySetConstructor          = siebelPropertySetClass.getConstructor();

    siebelPropertySetAddChild             = siebelPropertySetClass.getMethod("addChild", new Class[] { siebelPropertySetClass });
    siebelPropertySetCopy                 = siebelPropertySetClass.getMethod("copy",  new Class[] { });
    // The two copy overloads differ only by parameter array: copy() takes nothing and its result
    // is wrapped by the proxy, while copy(dest) takes a property set and the proxy discards its
    // return value.
    siebelPropertySetCopy2                = siebelPropertySetClass.getMethod("copy",  new Class[] { siebelPropertySetClass });
    // int.class, not Integer.class, is needed to match a primitive parameter; Method.invoke
    // unboxes the Integer the proxy passes, for example new Integer(2) becomes 2.
    siebelPropertySetGetChild             = siebelPropertySetClass.getMethod("getChild", new Class[] { int.class });
    siebelPropertySetGetChildCount        = siebelPropertySetClass.getMethod("getChildCount", new Class[] { });
    siebelPropertySetGetFirstProperty     = siebelPropertySetClass.getMethod("getFirstProperty", new Class[] { });
    siebelPropertySetGetNextProperty      = siebelPropertySetClass.getMethod("getNextProperty", new Class[] { });
    siebelPropertySetGetProperty          = siebelPropertySetClass.getMethod("getProperty", new Class[] { String.class });
    siebelPropertySetGetPropertyCount     = siebelPropertySetClass.getMethod("getPropertyCount", new Class[] { });
    siebelPropertySetInsertChildAt        = siebelPropertySetClass.getMethod("insertChildAt", new Class[] { siebelPropertySetClass, int.class });
    siebelPropertySetPropertyExists       = siebelPropertySetClass.getMethod("propertyExists", new Class[] { String.class });
    siebelPropertySetRemoveChild          = siebelPropertySetClass.getMethod("removeChild", new Class[] { int.class });
    siebelPropertySetReset                = siebelPropertySetClass.getMethod("reset", new Class[] { });
    siebelPropertySetSetProperty          = siebelPropertySetClass.getMethod("setProperty", new Class[] { String.class, String.class });
  }

//------------------------------------------------------------------------
//  Initialize the Siebel exception methods
//------------------------------------------------------------------------

  private void initializeExceptionMethods() throws NoSuchMethodException
  {
    // Each of these getters takes no arguments; passing an empty Class array is the same as
    // passing none.
    siebelExceptionGetErrorCode           = siebelExceptionClass.getMethod("getErrorCode", new Class[] { } );
    siebelExceptionGetErrorMessage        = siebelExceptionClass.getMethod("getErrorMessage", new Class[] { } );
    siebelExceptionGetDetailedMessage     = siebelExceptionClass.getMethod("getDetailedMessage", new Class[] { } );
    siebelExceptionGetMajorNumber         = siebelExceptionClass.getMethod("getMajorNumber", new Class[] { } );
    siebelExceptionGetMinorNumber         = siebelExceptionClass.getMethod("getMinorNumber", new Class[] { } );
  }

//------------------------------------------------------------------------
//  Initialize the Siebel busobject methods
//------------------------------------------------------------------------

  private void initializeBusObjectMethods() throws NoSuchMethodException
  {
    // getBusComp takes the bus comp name as a String; its result type is not checked here, only
    // the signature.
    busObjectGetBusComp                   = siebelBusObjectClass.getMethod("getBusComp", new Class[] { String.class });
    busObjectName                         = siebelBusObjectClass.getMethod("name", new Class[] { });
    busObjectRelease                      = siebelBusObjectClass.getMethod("release", new Class[] { });
  }

//------------------------------------------------------------------------
//  Initialize the Siebel buscomp methods
//------------------------------------------------------------------------

  private void initializeBusCompMethods() throws NoSuchMethodException
  {
    busCompActivateField               = siebelBusCompClass.getMethod("activateField", new Class[] { String.class });
    busCompActivateMultipleFields      = siebelBusCompClass.getMethod("activateMultipleFields", new Class[] { siebelPropertySetClass });
    // boolean.class matches a primitive parameter; callers would pass Boolean values for invoke to
    // unbox.
    busCompAssociate                   = siebelBusCompClass.getMethod("associate", new Class[] { boolean.class });
    busCompBusObject                   = siebelBusCompClass.getMethod("busObject", new Class[] { });
    busCompClearToQuery                = siebelBusCompClass.getMethod("clearToQuery", new Class[] { });
    busCompDeactivateFields            = siebelBusCompClass.getMethod("deactivateFields", new Class[] { });
    busCompDeleteRecord                = siebelBusCompClass.getMethod("deleteRecord", new Class[] { });
    busCompExecuteQuery                = siebelBusCompClass.getMethod("executeQuery", new Class[] { boolean.class });
    busCompFirstRecord                 = siebelBusCompClass.getMethod("firstRecord", new Class[] { });
    busCompGetAssocBusComp             = siebelBusCompClass.getMethod("getAssocBusComp", new Class[] { });
    busCompGetFieldValue               = siebelBusCompClass.getMethod("getFieldValue", new Class[] { String.class });
    busCompGetFormattedFieldValue      = siebelBusCompClass.getMethod("getFormattedFieldValue", new Class[] { String.class });
    busCompGetMultipleFieldValues      = siebelBusCompClass.getMethod("getMultipleFieldValues", new Class[] { siebelPropertySetClass, siebelPropertySetClass });
    busCompGetMVGBusComp               = siebelBusCompClass.getMethod("getMVGBusComp", new Class[] { String.class });
    busCompGetPicklistBusComp          = siebelBusCompClass.getMethod("getPicklistBusComp", new Class[] { String.class });
    busCompGetSearchExpr               = siebelBusCompClass.getMethod("getSearchExpr", new Class[] { });
    // getSearchSpec takes a field name, while getSearchExpr takes none; the two are separate
    // lookups and not overloads of one name.
    busCompGetSearchSpec               = siebelBusCompClass.getMethod("getSearchSpec", new Class[] { String.class });
    busCompGetViewMode                 = siebelBusCompClass.getMethod("getViewMode", new Class[] { });
    busCompLastRecord                  = siebelBusCompClass.getMethod("lastRecord", new Class[] { });
    busCompName                        = siebelBusCompClass.getMethod("name", new Class[] { });
    // newRecord, executeQuery and associate each take one primitive boolean, so a Boolean wrapper
    // must be supplied when these Methods are invoked.
    busCompNewRecord                   = siebelBusCompClass.getMethod("newRecord", new Class[] { boolean.class });
    busCompNextRecord                  = siebelBusCompClass.getMethod("nextRecord", new Class[] { });
    busCompParentBusComp               = siebelBusCompClass.getMethod("parentBusComp", new Class[] { });
    busCompPick                        = siebelBusCompClass.getMethod("pick", new Class[] { });
    busCompPreviousRecord              = siebelBusCompClass.getMethod("previousRecord", new Class[] { });
    busCompRelease                     = siebelBusCompClass.getMethod("release", new Class[] { });
    busCompSetFieldValue               = siebelBusCompClass.getMethod("setFieldValue", new Class[] { String.class, String.class });
    busCompSetFormattedFieldValue      = siebelBusCompClass.getMethod("setFormattedFieldValue", new Class[] { String.class, String.class });
    busCompSetMultipleFieldValues      = siebelBusCompClass.getMethod("setMultipleFieldValues", new Class[] { siebelPropertySetClass });
    busCompSetSearchExpr               = siebelBusCompClass.getMethod("setSearchExpr", new Class[] { String.class });
    // setSearchSpec takes two Strings in order, field name and spec, matching the order of the
    // parameter array here.
    busCompSetSearchSpec               = siebelBusCompClass.getMethod("setSearchSpec", new Class[] { String.class, String.class });
    // setViewMode takes a primitive int, resolved with int.class like getChild and removeChild on
    // the property set.
    busCompSetViewMode                 = siebelBusCompClass.getMethod("setViewMode", new Class[] { int.class });
    busCompUndoRecord                  = siebelBusCompClass.getMethod("undoRecord", new Class[] { });
    busCompWriteRecord                 = siebelBusCompClass.getMethod("writeRecord", new Class[] { });
  }

//------------------------------------------------------------------------
//  Initialize the Siebel data bean methods
//------------------------------------------------------------------------

  private void initializeDataBeanMethods() throws NoSuchMethodException
  {
    // The public no-argument constructor; SiebelDataBean's constructor calls newInstance on it to
    // create the object it wraps.
    dataBeanConstructor       = siebelDataBeanClass.getConstructor();

    dataBeanAttach            = siebelDataBeanClass.getMethod("attach", new Class[] { String.class });
    dataBeanDetach            = siebelDataBeanClass.getMethod("detach", new Class[] { });
    dataBeanGetBusObject      = siebelDataBeanClass.getMethod("getBusObject", new Class[] { String.class });
    dataBeanLogin             = siebelDataBeanClass.getMethod("login", new Class[] { String.class, String.class, String.class });
    // Four Strings: connectString, language, user and password, in that order, as SiebelDataBean
    // passes them.
    dataBeanLogin2            = siebelDataBeanClass.getMethod("login", new Class[] { String.class, String.class, String.class, String.class });
    dataBeanLogoff            = siebelDataBeanClass.getMethod("logoff", new Class[] { });
    // newPropertySet returns a property set created by the data bean itself, unlike
    // createPropertySet in SiebelDataBean, which uses siebelPropertySetConstructor directly.
    dataBeanNewPropertySet    = siebelDataBeanClass.getMethod("newPropertySet", new Class[] { });
    dataBeanTrace             = siebelDataBeanClass.getMethod("trace", new Class[] { String.class });
    dataBeanTraceOn           = siebelDataBeanClass.getMethod("traceOn", new Class[] { String.class, String.class, String.class });
    // traceOff takes no arguments, while traceOn takes three Strings; each is a distinct name, so
    // no overload resolution is involved.
    dataBeanTraceOff          = siebelDataBeanClass.getMethod("traceOff", new Class[] { });
  }

}
