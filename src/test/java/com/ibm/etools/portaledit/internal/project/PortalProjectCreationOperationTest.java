/*
 * Checks that disableValidators drops the listed validator ids from a project's enabled set and
 * leaves the other validators enabled. The project is a dynamic proxy held as a key by the shared
 * validator manager, so the set written before the call is the one the call acts on.
 */
package com.ibm.etools.portaledit.internal.project;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.validate.registry.ValidatorMetaData;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/** The portal project creation turns off the named validators of a new project and keeps the others on. */
public class PortalProjectCreationOperationTest {

	@Test
	public void theNamedValidatorsAreDisabled() throws Exception {
		// The proxy has identity equals and a constant hashCode of 1, and every other call returns
		// null, which lets it work as a hash key.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
				(proxy, method, args) -> method.getName().equals("hashCode") ? 1 : method.getName().equals("equals") ? proxy == args[0] : null);
		ValidatorMetaData jsp = new ValidatorMetaData("com.ibm.etools.validation.jsp.JspValidator");
		ValidatorMetaData java = new ValidatorMetaData("java");
		// Both validators start enabled; the last argument is passed as null.
		ValidatorManager.getManager().setEnabledValidators(project, new HashSet(Arrays.asList(jsp, java)), null);

		// The WSDL id is not in the enabled set, so the expected result shows an absent id changes
		// nothing while the JSP one is removed.
		new PortalProjectCreationOperation(new PortalProjectCreationDataModel()).disableValidators(project,
				new String[] {"com.ibm.etools.validation.jsp.JspValidator", "com.ibm.etools.validation.wsdl.WSDLValidator"}, null);
		Set enabled = ValidatorManager.getManager().getProjectEnabledValidators(project);
		assertEquals(new HashSet(Arrays.asList(java)), enabled);
	}
}
