package com.ibm.wps.util;

import com.ibm.utilities.collections.Collections;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;

public class TeeJunction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final class TeeHandler implements InvocationHandler {
        private final Object left;
        private final Object right;

        private TeeHandler(Object left, Object right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Left runs first and its result is returned; right gets the same arguments and its
            // result is dropped. If left throws, right is never called.
            try {
                Object returnValue = method.invoke(left, args);
                method.invoke(right, args);
                return returnValue;
            } catch (InvocationTargetException e) {
                // Unwrap so callers see the target's own exception, not the reflection wrapper;
                // this also covers right failing after left succeeded.
                throw e.getCause();
            }
        }
    }

    /**
     * Creates a Tee instance. The type parameter should be the most specific
     * type supported by both arms of the Tee.
     */
    public static final <T> T createTee(Class<? extends T> type, T left, T right) {
        assert type != null;
        assert left != null;
        assert right != null;

        // The proxy implements only the given type, loaded through that type's class loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new TeeHandler(left, right)));
    }

    /**
     * Creates a Tee instance implementing all interfaces shared by both arms
     * of the Tee.
     */
    public static final <T> T createTeeAllInterfaces(Class<? extends T> type, T left, T right) {
        assert type != null;
        assert left != null;
        assert right != null;

        // There is a limitation where the intersection of the interfaces must
        // contain at least the type given. Otherwise, the Proxy will be
        // unassignable to the returned type.
        Set set = Collections.newHashSet();
        // Only interfaces found for both arms' classes are kept; if none of them is assignable to
        // type, the cast below throws ClassCastException.
        set.addAll(InterfaceCrawler.getInterfaces(left.getClass()));
        set.retainAll(InterfaceCrawler.getInterfaces(right.getClass()));
        Class[] clzs = (Class[]) set.toArray(new Class[set.size()]);

        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), clzs, new TeeHandler(left, right)));
    }
}
