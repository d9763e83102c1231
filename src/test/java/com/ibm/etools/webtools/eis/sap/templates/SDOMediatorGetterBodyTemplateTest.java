/*
 * Generates a mediator getter body from fixed field and key names and checks its main pieces by
 * substring. It expects a null check on the mediator field, the metadata file URI, the user name
 * read from the connection properties, the JNDI lookup, the host name set on the connection
 * factory, and the final return.
 */
package com.ibm.etools.webtools.eis.sap.templates;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.webtools.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;

public class SDOMediatorGetterBodyTemplateTest {

	@Test
	public void getterBuildsTheMediatorFromItsJndiFactoryOrTheConnectionProperties() {
		String body = new SDOMediatorGetterBodyTemplate().generate(new ISDOMediatorGetterBodyInterface() {
			public String getMediatorFieldName() { return "ordersMediator"; }
			public String getMetaDataFilePathFieldName() { return "ORDERS_XMI"; }
			public String getConnectionPropsName() { return "props"; }
			public String getJndiName() { return "eis/SAP"; }
			public String getUserKeyName() { return "user"; }
			public String getPasswordKeyName() { return "password"; }
		});
		// The body starts indented by two tabs and, once trimmed, ends with the return of the
		// mediator field.
		assertTrue(body.startsWith("\t\tif (ordersMediator == null) {"));
		assertTrue(body.contains("URI.createFileURI(getRealPath(ORDERS_XMI))"));
		assertTrue(body.contains("String username = props.get(\"user\").toString();"));
		assertTrue(body.contains("context.lookup(\"eis/SAP\");"));
		assertTrue(body.contains("mcf.setHostName(props.get(SAPConnectionUtil.PROP_HOST_NAME).toString());"));
		assertTrue(body.trim().endsWith("return ordersMediator;"));
	}
}
