package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.PortletServiceMessages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p>
 *   This Proxy invocation handler provides entry/exit logging of calls made to
 *   an underlying MenuTree instance.
 * </p>
 */
public class LogMenuTree implements InvocationHandler
{

    /**
     * Class method used to create a new log enabled instance of a MenuTree.
     * 
     * @param tree The menu tree
     * @return New instance of a MenuTree
     */
    public static MenuTree newInstance(MenuTree tree)
    {
        // Create a proxy instance that wraps this MenuTree instance. The
        // proxy will be returned to the caller.
        Class cls = tree.getClass();
        // Interfaces declared by the tree's class and by all of its superclasses are proxied. A
        // null tree throws NullPointerException here.
        java.util.Set ifaces = new java.util.LinkedHashSet();
        for (Class c = cls; c != null; c = c.getSuperclass())
        {
            ifaces.addAll(java.util.Arrays.asList(c.getInterfaces()));
        }
        return (MenuTree) Proxy.newProxyInstance(cls.getClassLoader(), (Class[]) ifaces.toArray(new Class[ifaces.size()]), new LogMenuTree(tree));
    }

    /**
     * Constructor.
     * 
     * @param tree The menu tree that will be wrapped by the returned
     *             proxy instance.
     */
    private LogMenuTree(MenuTree tree)
    {
        // Keep a reference to the underlying menu tree instance.
        Class cls = tree.getClass();
        Object[] ifaces = cls.getInterfaces();

        this.tree = tree;
        this.clsName = cls.getName();

        // Log some information.
        if (logger.isLogging(111))
        {
            logger.text(111, "LogMenuTree", "Class name: {0}", new Object[] { clsName });
            logger.text(111, "LogMenuTree", "Number of interfaces: {0}", new Object[] { String.valueOf(ifaces.length)});
            for (int i = 0; i < ifaces.length; i++)
            {
                logger.text(111, "LogMenuTree", "Interface[{0}]: {1}", new Object[] { new Integer(i), ifaces[i].toString() });
            }
        }
    }

    /**
     * This method wraps the processing of each MenuTree interface method
     * and logs entry, exit and exceptions.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        String methodName = method.getName();
        StringBuffer params = new StringBuffer();
        if (logger.isLogging(111))
        {
            // Convert argument array into a comma delimited list.
            if (args != null)
            {
                for (int i = 0; i < args.length; i++)
                {
                    // Every argument is followed by a separator, so two arguments "a" and "b" give
                    // "a, b, ", and null arguments appear as "null".
                    params.append(args[i]);
                    params.append(", ");
                }
            }

            // Log the interface method name and given parameters.
            logger.entry(111, "invoke", methodName, (params != null) ? params.toString() : "null");
        }

        // Invoke the named MenuTree method.
        Object ret = null;
        try
        {
            // Calls on toString, equals and hashCode also pass through this handler and are
            // forwarded to the wrapped tree. For no-argument methods args is null, which invoke
            // accepts.
            ret = method.invoke(tree, args);
        }
        catch (InvocationTargetException ite)
        {
            // Log and rethrow the exception thrown by the underlying method.
            Throwable cause = ite.getTargetException();
            // params is filled only when level 111 is enabled, so with entry logging off the error
            // message carries an empty parameter list.
            logger.message(100, "invoke", PortletServiceMessages.MENU_LOG_TREE_INVOKE_ERROR_2, new Object[] { methodName, (params != null) ? params.toString() : "" }, cause);
            // Rethrowing the unwrapped cause lets callers see the underlying method's own
            // exception rather than the reflection wrapper.
            throw cause;
        }
        catch (RuntimeException re)
        {
            // Log the error.
            logger.message(100, "invoke", PortletServiceMessages.MENU_LOG_TREE_INVOKE_ERROR_2, new Object[] { methodName, (params != null) ? params.toString() : "" }, re);
            throw re;
        }
        catch (Throwable th)
        {
            // Log the error.
            logger.message(100, "invoke", PortletServiceMessages.MENU_LOG_TREE_INVOKE_ERROR_2, new Object[] { methodName, (params != null) ? params.toString() : "" }, th);
            throw th;
        }

        // Exit is logged only on normal return; any exception path skips it.
        if (logger.isLogging(111))
        {
            // Log the return value.
            String logMsg = (ret != null) ? ret.toString() : "null";
            logger.exit(111, "invoke", logMsg);
        }

        return ret;
    }

    /** Reference to the underlying MenuTree instance */
    private MenuTree tree = null;

    /** Hold on to the underlying instance class name */
    private String clsName = null;

    /** Logger defined for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger(LogMenuTree.class);


}
