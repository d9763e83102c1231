/* Stand-in for the application server's application management proxies
 * (com.ibm.websphere.management.application.AppManagementProxy): each call is invoked on the
 * AppManagement MBean, through an admin client or this process's admin service. */
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Set;
import javax.management.ObjectName;

public class AppManagementProxy {
    private interface Invoker {
        Set queryNames(ObjectName pattern) throws Exception;

        Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception;
    }

    public static AppManagement getJMXProxyForClient(final AdminClient client) throws AdminException {
        return create(new Invoker() {
            public Set queryNames(ObjectName pattern) throws Exception {
                return client.queryNames(pattern, null);
            }

            public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception {
                return client.invoke(name, operation, params, signature);
            }
        });
    }

    public static AppManagement getJMXProxyForServer() throws AdminException {
        final AdminService service = AdminServiceFactory.getAdminService();
        return create(new Invoker() {
            public Set queryNames(ObjectName pattern) {
                return service.queryNames(pattern, null);
            }

            public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception {
                return service.invoke(name, operation, params, signature);
            }
        });
    }

    public static AppManagement getLocalProxy() throws AdminException {
        // Here the local proxy goes through this process's admin service and needs a registered
        // AppManagement MBean, unlike the server's local proxy, which works on the configuration
        // without a running server.
        return getJMXProxyForServer();
    }

    private static AppManagement create(final Invoker invoker) throws AdminException {
        final ObjectName mbean;
        try {
            Iterator it = invoker.queryNames(new ObjectName("WebSphere:type=AppManagement,*")).iterator();
            if (!it.hasNext()) {
                throw new AdminException("No AppManagement MBean is reachable");
            }
            mbean = (ObjectName) it.next();
        } catch (AdminException e) {
            throw e;
        } catch (Exception e) {
            throw new AdminException(e, e.getMessage());
        }
        return (AppManagement) Proxy.newProxyInstance(AppManagement.class.getClassLoader(), new Class[] {AppManagement.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        Class[] types = m.getParameterTypes();
                        String[] signature = new String[types.length];
                        for (int i = 0; i < types.length; i++) {
                            signature[i] = types[i].getName();
                        }
                        try {
                            return invoker.invoke(mbean, m.getName(), args, signature);
                        } catch (Exception e) {
                            throw new AdminException(e, m.getName());
                        }
                    }
                });
    }
}
