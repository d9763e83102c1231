/* Stand-in for the JAX-RPC service locator WSRPServiceLocator that the web services tools generate from the OASIS
 * WSRP v1 WSDL; no served package holds it. Each port is a proxy of its port type that sends each call to the
 * endpoint as a SOAP request (WSRPSoapCodec): the call's arguments fill the fields of the operation's request bean
 * in order (a holder gives its value), and the fields of the response bean fill the holders of their type in
 * order; a method with a result answers the response bean or its first field of the result's type. Each port is a
 * JAX-RPC stub too: with its session maintain property set it keeps the HTTP cookies its endpoint sets. */
package oasis.names.tc.wsrp.v1.wsdl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.CookieManager;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.holders.Holder;

import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Markup_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_PortletManagement_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Registration_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_ServiceDescription_PortType;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

public class WSRPServiceLocator {
    public WSRP_V1_Markup_PortType getWSRPBaseService(URL endpoint) throws ServiceException {
        return port(WSRP_V1_Markup_PortType.class, endpoint);
    }

    public WSRP_V1_ServiceDescription_PortType getWSRPServiceDescriptionService(URL endpoint) throws ServiceException {
        return port(WSRP_V1_ServiceDescription_PortType.class, endpoint);
    }

    public WSRP_V1_Registration_PortType getWSRPRegistrationService(URL endpoint) throws ServiceException {
        return port(WSRP_V1_Registration_PortType.class, endpoint);
    }

    public WSRP_V1_PortletManagement_PortType getWSRPPortletManagementService(URL endpoint) throws ServiceException {
        return port(WSRP_V1_PortletManagement_PortType.class, endpoint);
    }

    private static <T> T port(Class<T> type, final URL endpoint) throws ServiceException {
        if (endpoint == null) {
            throw new ServiceException("No endpoint to bind the WSRP port " + type.getName());
        }
        final Map<String, Object> properties = new HashMap<String, Object>();
        final CookieManager cookies = new CookieManager();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type, Stub.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : "WSRP port " + endpoint;
                }
                if (method.getDeclaringClass() == Stub.class) {
                    return method.getName().equals("_setProperty") ? properties.put((String) args[0], args[1])
                        : method.getName().equals("_getProperty") ? properties.get(args[0]) : properties.keySet().iterator();
                }
                // the HTTP session's cookies are kept where the caller asks for it
                return call(endpoint, method, args == null ? new Object[0] : args,
                    Boolean.TRUE.equals(properties.get(Stub.SESSION_MAINTAIN_PROPERTY)) ? cookies : new CookieManager());
            }
        }));
    }

    private static Object call(URL endpoint, Method method, Object[] args, CookieManager cookies) throws Exception {
        String operation = method.getName();
        Class requestType = operation.equals("register") ? RegistrationData.class : operation.equals("deregister")
            ? RegistrationContext.class : Class.forName("oasis.names.tc.wsrp.v1.types._" + operation);
        Object request = requestType.newInstance();
        List<Field> fields = WSRPSoapCodec.fields(requestType);
        for (int i = 0; i < fields.size() && i < args.length; i++) {
            fields.get(i).set(request, args[i] instanceof Holder ? args[i].getClass().getField("value").get(args[i]) : args[i]);
        }
        Object response = WSRPSoapCodec.call(endpoint, operation, request, cookies);
        if (response == null) {
            return null;
        }
        List<Field> results = WSRPSoapCodec.fields(response.getClass());
        for (Object arg : args) {
            if (arg instanceof Holder) {
                Field value = arg.getClass().getField("value");
                Field result = take(results, value.getType());
                if (result != null) {
                    value.set(arg, result.get(response));
                }
            }
        }
        Class type = method.getReturnType();
        if (type == void.class || type.isInstance(response)) {
            return type == void.class ? null : response;
        }
        Field result = take(results, type);
        return result == null ? null : result.get(response);
    }

    private static Field take(List<Field> fields, Class type) {
        for (Field f : fields) {
            if (f.getType() == type) {
                fields.remove(f);
                return f;
            }
        }
        return null;
    }
}
