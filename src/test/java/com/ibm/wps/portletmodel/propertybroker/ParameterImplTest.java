/*
 * Builds ParameterImpl from proxy-backed stored parameters and checks that an action parameter
 * reports no binding type and that two parameters built from separate stored objects are equal
 * with equal hashes.
 */
package com.ibm.wps.portletmodel.propertybroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.portletmodel.CommunicationDataTypeImpl;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.junit.Test;

/** Parameters built from stored property broker parameters. */
public class ParameterImplTest {

    /** A stored parameter with this name and binding type. */
    private static PBPortletParameter stored(final String name, final String bindingType) {
        // The dynamic proxy answers only the name and the binding type; any other interface method
        // returns null.
        return (PBPortletParameter) Proxy.newProxyInstance(PBPortletParameter.class.getClassLoader(),
            new Class[] { PBPortletParameter.class }, (proxy, method, args) ->
                "getParameterName".equals(method.getName()) ? name
                    : "getInvocationBindingType".equals(method.getName()) ? bindingType : null);
    }

    @Test
    public void actionParameterIsBuiltWithoutBindingType() {
        CommunicationDataTypeImpl datatype = new CommunicationDataTypeImpl("java.lang.String",
            new QName("urn:test", "city"), Collections.<QName>emptyList());
        // Each call makes a separate proxy, so the equality below cannot come from sharing one
        // stored object.
        ParameterImpl one = new ParameterImpl(stored("city", PBPortletParameter.ACTION_PARAMETER), datatype);
        ParameterImpl two = new ParameterImpl(stored("city", PBPortletParameter.ACTION_PARAMETER), datatype);
        assertNull(one.getBindingType());
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
    }
}
