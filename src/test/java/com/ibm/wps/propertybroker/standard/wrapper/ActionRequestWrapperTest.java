package com.ibm.wps.propertybroker.standard.wrapper;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The property broker hands an action its values through the wrapper's own parameters; the portlet
 * reads them as the portlet API gives them.
 */
public class ActionRequestWrapperTest {

    @Test
    public void theParameterMapHoldsTheBrokersValuesAsArrays() {
        ActionRequest request = (ActionRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ActionRequest.class, HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getParameterMap")
                ? Collections.singletonMap("page", new String[] { "2" }) : null);
        ActionRequestWrapper wrapper = new ActionRequestWrapper(request);
        wrapper.setParameter("city", "Berlin");

        Map map = wrapper.getParameterMap();
        assertArrayEquals(new String[] { "Berlin" }, (String[]) map.get("city"));
        assertArrayEquals(new String[] { "2" }, (String[]) map.get("page"));
    }
}
