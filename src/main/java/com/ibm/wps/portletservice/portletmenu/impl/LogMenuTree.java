package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.portlet.menu.MenuTree;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The <code>LogMenuTree</code> class is a utility class that implements
 * log-all-methods functionality for a derived <code>MenuTree</code> object.
 * When a new instance of <code>LogMenuTree</code> is instantiated and
 * initialized with a <code>MenuTree</code> object, access through the
 * returned proxy produces diagnostic logging data on each method called.
 */
public class LogMenuTree implements InvocationHandler
{
  private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.portletservice.portletmenu.impl.LogMenuTree.class);
  private MenuTree    tree = null;
  private String      clsName = null;
  
  /**
   * Obtains a new logging proxy for the given menu tree.
   *
   * @methodtype  constructor
   *
   * @param   tree        the derived <code>MenuTree</code> object
   * @return  a proxy implementing the interfaces of <code>tree</code>
   */
  public static MenuTree newInstance(MenuTree tree)
  {
    // A null tree throws NullPointerException here.
    Class cls = tree.getClass();
    // Interfaces declared by the tree's class and by all of its superclasses are proxied.
    return (MenuTree) Proxy.newProxyInstance(cls.getClassLoader(), allInterfaces(cls), new LogMenuTree(tree));
  }
  
  private static Class[] allInterfaces(Class cls)
  {
    Set set = new LinkedHashSet();
    for (Class c = cls; c != null; c = c.getSuperclass())
    {
      set.addAll(Arrays.asList(c.getInterfaces()));
    }
    return (Class[]) set.toArray(new Class[set.size()]);
  }
  
  /**
   * This constructor obtains the available interfaces for the specified
   * <code>MenuTree</code> object and logs the return data.
   *
   * @methodtype  constructor
   *
   * @param   tree        the derived <code>MenuTree</code> object
   */
  private LogMenuTree(MenuTree tree)
  {
    Class cls = tree.getClass();
    Object[] ifaces = cls.getInterfaces();
    
    this.tree = tree;
    clsName = cls.getName();
    
    // Level 111 gates all trace output, so the interface listing is skipped when tracing is off.
    if (logger.isLogging(111))
    {
      logger.text(111, "LogMenuTree", "Class name: {0}", new Object[] {clsName});
      logger.text(111, "LogMenuTree", "Number of interfaces: {0}", new Object[] {String.valueOf(ifaces.length)});
      for (int i = 0; i < ifaces.length; i++)
      {
        logger.text(111, "LogMenuTree", "Interface[{0}]: {1}", new Object[] {new Integer(i), ifaces[i].toString()});
      }
    }
  }
  
  /**
   * This method allows us to capture each method invoked on the <code>MenuTree</code>
   * object. We dump the object method name and its arguments, invoke it on the
   * derived object, dump the results, and return.
   *
   * @param proxy
   *    the <code>MenuTree</code> derived object.
   * @param m
   *    the derived class method to invoke.
   * @param args
   *    the arguments to pass to the derived object method.
   */
  public Object invoke(Object proxy, Method m, Object[] args)
  throws Throwable
  {
    Object result = null;
    String method = m.getName();
    StringBuffer aList = new StringBuffer();
    
    if (logger.isLogging(111))
    {
      // For methods with no parameters the proxy passes null args, so the list stays empty. Every
      // argument, including the last, is followed by ", ", for example "a, b, ".
      if (args != null)
      {
        for (int i = 0; i < args.length; i++)
        {
          aList.append(args[i]).append(", ");
        }
      }
      logger.entry(111, "invoke", method, (aList != null ? aList.toString() : "null"));
    }
    
    try
    {
      // Calls of equals, hashCode and toString on the proxy also arrive here and go to the wrapped
      // tree.
      result = m.invoke(tree, args);
    }
    catch (RuntimeException e)
    {
      // Failures are logged at level 100 whatever the trace level, then rethrown unchanged.
      logger.message(100, "invoke", PortletContainerMessages.MENU_LOG_TREE_INVOKE_ERROR_2, new Object[] {method, (aList != null ? aList.toString() : "")}, e);
      throw e;
    }
    catch (Throwable t)
    {
      logger.message(100, "invoke", PortletContainerMessages.MENU_LOG_TREE_INVOKE_ERROR_2, new Object[] {method, (aList != null ? aList.toString() : "")}, t);
      throw (t instanceof InvocationTargetException) ? ((InvocationTargetException) t).getTargetException() : t;
    }
    if (logger.isLogging(111))
    {
      logger.exit(111, "invoke", (result != null ? result.toString() : "null"));
    }
    return result;
  }
}
