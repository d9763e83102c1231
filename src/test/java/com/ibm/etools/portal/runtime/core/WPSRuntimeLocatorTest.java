/*
 * Starts WPSRuntimePlugin with proxy OSGi objects whose bundle entry resolves to a temporary
 * eclipse/plugins/runtime folder. It then creates stub runtimes under a sibling runtimes folder
 * and a real one under the folder named by the wps.runtime property, and checks which directory
 * each lookup resolves to. setRuntimeLocationDirty runs after the property is set and again after
 * it is cleared, so cached locations are recomputed each time.
 */
package com.ibm.etools.portal.runtime.core;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntimePlugin;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** The portal runtime is found beside the plug-in's install, else below the wps.runtime folder; a real runtime comes before a stub. */
public class WPSRuntimeLocatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aRealRuntimeIsPreferredAndAStubIsTheFallback() throws Exception {
		final File bundleDir = tmp.newFolder("eclipse", "plugins", "runtime");
		// getEntry answers the bundle folder's URL, getHeaders an empty table and any
		// long-returning method 0, since a proxy that returns null for a primitive return type
		// throws.
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Bundle.class},
			(p, m, a) -> m.getName().equals("getEntry") ? bundleDir.toURI().toURL() : m.getName().equals("getHeaders") ? new Hashtable()
				: m.getReturnType() == long.class ? (Object) 0L : null);
		new WPSRuntimePlugin().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {BundleContext.class},
			(p, m, a) -> m.getName().equals("getBundle") ? bundle : null));
		// The runtimes folder sits beside eclipse in the temporary root, where the stubs are
		// looked for, while portal_v51 can be found only through wps.runtime.
		File stub50 = tmp.newFolder("runtimes", "portal_v50_stub");
		File stub51 = tmp.newFolder("runtimes", "portal_v51_stub");
		File real51 = tmp.newFolder("wps", "portal_v51");
		System.setProperty("wps.runtime", real51.getParent());
		WPSRuntimeLocator.setRuntimeLocationDirty();
		try {
			// For 5.0 only a stub exists, so it is returned. Asking the compatible location for
			// the 5.1 stub id yields the real 5.1 runtime, while getRuntimeLocation returns
			// exactly the stub that was asked for.
			assertEquals(stub50, WPSRuntimeLocator.getCompatibleRuntimeLocation(WPSRuntimeLocator.PORTAL_V50).toFile());
			assertEquals(real51, WPSRuntimeLocator.getCompatibleRuntimeLocation(WPSRuntimeLocator.PORTAL_V51_STUB).toFile());
			assertEquals(stub51, WPSRuntimeLocator.getRuntimeLocation(WPSRuntimeLocator.PORTAL_V51_STUB).toFile());
		} finally {
			System.clearProperty("wps.runtime");
			WPSRuntimeLocator.setRuntimeLocationDirty();
		}
	}
}
