/*
 * Feeds the filter servers built from nested lambdas, each ending in a fixed type id, and checks
 * which ids pass and that null servers, types and ids are rejected.
 */
package com.ibm.etools.portaledit.internal.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wtp.server.core.IServer;

import org.junit.Test;

/** The deploy wizards list only the servers whose type is a portal deploy server of some version. */
public class ImportExportDeployPortalServerFilterTest {

	/**
	 * The IServer's single method returns a lambda whose single method returns typeId.
	 */
	private static IServer server(final String typeId) {
		return () -> () -> typeId;
	}

	@Test
	public void keepsOnlyPortalDeployServerTypes() {
		IServerFilter filter = new ImportExportDeployPortalServerFilter();
		assertTrue(filter.includeServer(server("com.ibm.websphere.portal.v5.server.deploy")));
		assertTrue(filter.includeServer(server("com.ibm.websphere.portal.v51.server.deploy.remote")));
		// The id v with no version digits after it is rejected, as is a test server of a real
		// version.
		assertFalse(filter.includeServer(server("com.ibm.websphere.portal.v.server.deploy")));
		assertFalse(filter.includeServer(server("com.ibm.websphere.portal.v5.server.test")));
		assertFalse(filter.includeServer(server(null)));
		// This server's single method returns null, and the next call passes no server at all.
		assertFalse(filter.includeServer(() -> null));
		assertFalse(filter.includeServer(null));
	}
}
