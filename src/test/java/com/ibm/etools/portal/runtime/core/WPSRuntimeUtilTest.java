/*
 * Builds IRuntime proxies whose runtime type reports a given id, and checks the portal-runtime
 * predicates against portal, non-portal, typeless and null runtimes.
 */
package com.ibm.etools.portal.runtime.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** Which runtimes count as portal runtimes, and of which version. */
public class WPSRuntimeUtilTest {

	private static IRuntime runtime(final String typeId) {
		// Every method of the type proxy returns the id and every method of the runtime proxy
		// returns the type, so the type and its id are all the predicates can see; a null id gives
		// a runtime with no type.
		final IRuntimeType type = typeId == null ? null : (IRuntimeType) Proxy.newProxyInstance(
			IRuntimeType.class.getClassLoader(), new Class[] {IRuntimeType.class}, (p, m, a) -> typeId);
		return (IRuntime) Proxy.newProxyInstance(IRuntime.class.getClassLoader(), new Class[] {IRuntime.class},
			(p, m, a) -> type);
	}

	@Test
	public void portalRuntimesAreKnownByTypePrefix() {
		IRuntime ee50 = runtime("com.ibm.etools.websphere.runtime.v50.portal.ee");
		assertTrue(WPSRuntimeUtil.isWPSRuntime(ee50));
		assertTrue(WPSRuntimeUtil.isWPSv50Runtime(ee50));
		assertFalse(WPSRuntimeUtil.isWPSv51Runtime(ee50));
		assertTrue(WPSRuntimeUtil.isWPSv51Runtime(runtime(WPSRuntimeLocator.PORTAL_V51_TYPEID)));
		assertFalse(WPSRuntimeUtil.isWPSRuntime(runtime("com.ibm.etools.websphere.runtime.v51.base")));
		assertFalse(WPSRuntimeUtil.isWPSRuntime(runtime(null)));
		assertFalse(WPSRuntimeUtil.isWPSRuntime(null));
	}

	@Test
	public void onlyBaseTypeIdsCanBeVerified() {
		// A portal.ee type id is expected to give false here, even for the root path.
		assertFalse(WPSRuntimeLocator.getIsRuntimeExists(new Path("/"), "com.ibm.etools.websphere.runtime.v51.portal.ee"));
	}
}
