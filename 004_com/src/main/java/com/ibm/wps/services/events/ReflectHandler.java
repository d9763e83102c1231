package com.ibm.wps.services.events;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ReflectHandler implements InvocationHandler
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected final static Map nullObjs = com.ibm.wps.services.events.CollectionFactory.newMap();

    static
    {
        nullObjs.put(byte.class,   new Byte((byte) 0));
        nullObjs.put(short.class,  new Short((short) 0));
        nullObjs.put(long.class,   new Long(0));
        nullObjs.put(int.class,    new Integer(0));
        nullObjs.put(boolean.class, Boolean.FALSE);
        nullObjs.put(float.class,  new Float(0f));
        nullObjs.put(double.class, new Double(0f));
        nullObjs.put(char.class,   new Character('\u0000'));
    }
    protected final Object      handler1;
    protected final Object      handler2;
    private static Logger log = LogManager.getLogManager().getLogger(ReflectHandler.reflectHandlerClass == null ? (ReflectHandler.reflectHandlerClass = classForName("com.ibm.wps.services.events.ReflectHandler")) : ReflectHandler.reflectHandlerClass);

    ReflectHandler(Object aHandler1, Object aHandler2)
    {
        handler1 = aHandler1;
        handler2 = aHandler2;
    }


    public Object invoke(Object proxy, Method method, Object[] args)
                  throws Throwable
    {
        final Object res = nullObjs.get(method.getReturnType());

        try
        {
            if (log.isLogging(112))
                log.text(112, "invoke()", "invoking method " + method + " on handler " + handler1 + " with arguments", args);
            method.invoke(handler1, args);
        }
        catch (final InvocationTargetException ex)
        {
            log.message(100, "invoke()", ServicesMessages.ERROR_WHILE_SYSTEM_HANDLER_CALL, ex);
        }

        try
        {
            if (log.isLogging(112))
                log.text(112, "invoke()", "invoking method " + method + " on handler " + handler2 + " with arguments", args);
            method.invoke(handler2, args);
        }
        catch (final InvocationTargetException ex)
        {
            log.message(100, "invoke()", ServicesMessages.ERROR_WHILE_HANDLER_CALL, ex);
        }
        return res;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class reflectHandlerClass;
}
