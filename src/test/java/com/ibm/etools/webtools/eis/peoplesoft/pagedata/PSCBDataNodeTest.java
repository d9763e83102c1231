/*
 * Generates a PSAccessModel for customer into a fresh JavaModel, then asks PSCBDataNodeProvider
 * for the node of a getter named getCustomer and checks the adapters that node gives. The generate
 * call comes first because the action adapter is then asked for an access model in that same page
 * model.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.peoplesoft.codebehind.model.PSAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.eclipse.jdt.core.IMethod;
import org.junit.Test;

/**
 * The page data view's PeopleSoft node for a data object getter of the page code finds the access
 * model of that data object for its actions.
 */
public class PSCBDataNodeTest {

	@Test
	public void aDataObjectNodeFindsItsAccessModelInThePageCode() throws Exception {
		JavaModel page = new JavaModel();
		new PSAccessModel((short) 2, "customer", "DataObject", "pagecode", "eis/CUSTOMER_CI", new HashMap(), page, new HashMap()).generate(null);
		// The method proxy answers only getElementName, with getCustomer; every other call returns
		// null.
		IMethod getter = (IMethod) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IMethod.class},
				(proxy, method, args) -> method.getName().equals("getElementName") ? "getCustomer" : null);

		PSCBDataNode node = (PSCBDataNode) new PSCBDataNodeProvider().getCBDataNode(getter, null, "customer");
		// getAdapter with the action delegate key is expected to give a
		// PSCBDataNodeActionDelegateAdapter, and the cast fails the test otherwise.
		PSCBDataNodeActionDelegateAdapter actions = (PSCBDataNodeActionDelegateAdapter) node.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
		assertTrue(actions.getAccessModel(node, page) instanceof PSAccessModel);
		assertTrue(node.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY) instanceof PSMediatorBeanUIAttribute);
	}
}
