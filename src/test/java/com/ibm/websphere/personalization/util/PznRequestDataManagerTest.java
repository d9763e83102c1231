package com.ibm.websphere.personalization.util;

import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

/** The per-request data that the personalization runtime keeps on a thread, set up and cleared per request. */
public class PznRequestDataManagerTest {

    private static HttpServletRequest request() {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "request@" + System.identityHashCode(proxy);
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    @Test
    public void aRequestRunAgainAfterANestedUseDoesNotBringBackTheOuterRequestsData() {
        PznRequestDataManager manager = PznRequestDataManager.getInstance();
        HttpServletRequest outer = request();
        HttpServletRequest inner = request();

        manager.initRequest(outer);
        manager.getThreadData().put("owner", "outer");
        manager.initRequest(inner);
        manager.clearRequest();
        manager.clearRequest();

        manager.initRequest(inner);
        manager.clearRequest();
        assertNull(manager.getThreadData().get("owner"));
    }
}
