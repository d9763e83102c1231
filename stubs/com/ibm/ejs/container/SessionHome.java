/* Stand-in for the application server's EJB container, for a stateless session bean: the home it
 * binds for the bean. The home's create() makes a bean instance, hands it its session context and
 * runs its ejbCreate(); the object handed out implements the bean's remote interface (the return
 * type of create()) and runs each call on the bean's method of the same name and parameters. The
 * session context records setRollbackOnly (there is no container transaction around the calls). */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SessionHome {

    public static <H> H create(final Class<H> homeInterface, final Class<? extends SessionBean> beanClass) {
        final ClassLoader loader = homeInterface.getClassLoader();
        return homeInterface.cast(Proxy.newProxyInstance(loader, new Class[] {homeInterface}, new InvocationHandler() {
            public Object invoke(Object home, Method method, Object[] args) throws Throwable {
                if (!method.getName().equals("create")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                final SessionBean bean = beanClass.newInstance();
                bean.setSessionContext(context());
                call(bean, bean.getClass().getMethod("ejbCreate"), null);
                return Proxy.newProxyInstance(loader, new Class[] {method.getReturnType()}, new InvocationHandler() {
                    public Object invoke(Object remote, Method m, Object[] a) throws Throwable {
                        return call(bean, bean.getClass().getMethod(m.getName(), m.getParameterTypes()), a);
                    }
                });
            }
        }));
    }

    private static Object call(Object bean, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static SessionContext context() {
        final boolean[] rollbackOnly = new boolean[1];
        return (SessionContext) Proxy.newProxyInstance(SessionHome.class.getClassLoader(), new Class[] {SessionContext.class},
            new InvocationHandler() {
                public Object invoke(Object context, Method m, Object[] a) {
                    if (m.getName().equals("setRollbackOnly")) {
                        rollbackOnly[0] = true;
                        return null;
                    }
                    if (m.getName().equals("getRollbackOnly")) {
                        return rollbackOnly[0];
                    }
                    throw new UnsupportedOperationException(m.getName());
                }
            });
    }
}
