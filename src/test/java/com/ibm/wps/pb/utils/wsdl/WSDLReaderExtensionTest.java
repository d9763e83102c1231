/*
 * Each test varies the WSDL of PropertyBrokerWSDLInfoTest with one String.replace and reads it
 * through getWSDLExtensions. Valid variants are checked through the actions and parameters the
 * returned holder exposes. Invalid ones must throw WSDLFileNotValidException. If the replaced text
 * is absent from the WSDL, replace changes nothing and the test reads the unmodified document.
 */
package com.ibm.wps.pb.utils.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.propertybroker.tools.PropertyBrokerWSDLInfoTest;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The property broker's WSDL reader over the extension elements of its factory. */
public class WSDLReaderExtensionTest {

    private static WSDLExtensionsHolder read(String wsdl) throws Exception {
        return WSDLReaderExtension.getWSDLExtensions("orders.wsdl", new ByteArrayInputStream(wsdl.getBytes("UTF-8")));
    }

    @Test
    public void anActionsFlagsAndConstantParametersAreRead() throws Exception {
        // The self-closing action element is turned into an element with flags and a
        // constant-parameter child, closed by its own end tag.
        Action action = read(PropertyBrokerWSDLInfoTest.WSDL.replace("caption='order.show'/>",
            "activeOnStartup='false' selectOnMultipleMatch='true'><portlet:constant-parameter name='mode' value='edit'/></portlet:action>"))
            .getActions()[0];
        assertEquals("showOrderAction", action.getName());
        assertFalse(action.isActiveOnStartup());
        assertTrue(action.isInvocableOnMultipleMatch());
        assertEquals("edit", action.getConstantParameters().get("mode"));
    }

    @Test
    public void aBindingWhosePortletElementIsNotTheFirstIsRead() throws Exception {
        // A SOAP binding element placed before the portlet binding checks that the reader looks
        // past the first extension element of the binding.
        assertEquals("showOrderAction", read(PropertyBrokerWSDLInfoTest.WSDL.replace("<portlet:binding/>",
            "<soap:binding xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' style='document'"
            + " transport='http://schemas.xmlsoap.org/soap/http'/><portlet:binding/>")).getActions()[0].getName());
    }

    @Test
    public void aMessagePartWithoutItsParameterIsRefused() throws Exception {
        try {
            // A second input part, date, gets no portlet:param. The reader must refuse the file.
            read(PropertyBrokerWSDLInfoTest.WSDL.replace("<part name='orderId' type='tns:OrderID'/>",
                "<part name='orderId' type='tns:OrderID'/><part name='date' type='tns:Date'/>"));
            fail("an input part without a param was accepted");
        } catch (WSDLFileNotValidException expected) {
        }
    }

    @Test
    public void aBareParamTakesTheOnlyPartAndAnOperationWithoutActionIsSkipped() throws Exception {
        // An empty param has neither a name nor a partname; the test expects it to take the
        // operation's only part, orderId.
        com.ibm.wps.pb.property.Parameter param = read(PropertyBrokerWSDLInfoTest.WSDL.replace(
            "<portlet:param name='order' partname='orderId'/>", "<portlet:param/>")).getActions()[0].getParameters()[0];
        assertEquals("orderId", param.getProperty().getName());
        // The test expects a param without boundTo to default to "request-parameter".
        assertEquals("request-parameter", param.getBoundTo());
        // an operation without an action is no action
        assertEquals(0, read(PropertyBrokerWSDLInfoTest.WSDL.replace(
            "<portlet:action name='showOrderAction' type='standard' caption='order.show'/>", "")).getActions().length);
    }

    @Test
    public void aParamOfAnUnknownPartOrBindingIsRefused() throws Exception {
        // Each pair is the valid text and a replacement: a partname no message part has, and a
        // boundTo value the reader does not know.
        String[][] faults = { { "partname='orderId'", "partname='orderNo'" },
            { "boundTo='request-attribute'", "boundTo='cookie'" } };
        for (String[] fault : faults) {
            try {
                // Each variant is read on its own, so one refusal does not hide an accepted fault.
                read(PropertyBrokerWSDLInfoTest.WSDL.replace(fault[0], fault[1]));
                fail("accepted: " + fault[1]);
            } catch (WSDLFileNotValidException expected) {
            }
        }
    }
}
