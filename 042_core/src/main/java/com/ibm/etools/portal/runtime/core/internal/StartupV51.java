/*
 * At startup, reconciles the server core's registered runtime for the single v51 portal entry with
 * the locations found on disk. Paths are chosen in order: the real installation, then a located
 * test environment, then the stub pair. The chosen paths are checked against the runtime type, and
 * the result sets location, name, stub flag and test flag together. An existing runtime is saved
 * only when dirty, a missing one is created unlocked, and the stored runtime is deleted when no
 * pair resolves.
 */
package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portal.runtime.core.WPSRuntimeLocator;
import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.wtp.server.core.IResourceManager;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.IRuntimeWorkingCopy;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IStartup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

public class StartupV51 implements IStartup {
	/**
	 * Holds a runtime id and runtime type id plus four byte keys: runtime and stubRuntime go to
	 * WASRuntimeLocator, and wpsRuntime and wpsStubRuntime go to WPSRuntimeLocator.
	 */
	static class WPSRuntimeInfo {
		String id;
		String runtimeTypeId;
		byte runtime;
		byte stubRuntime;
		byte wpsRuntime;
		byte wpsStubRuntime;
		
		protected WPSRuntimeInfo(String id, String runtimeTypeId, byte runtime, byte stubRuntime, byte wpsRuntime, byte wpsStubRuntime) {
			this.id = id;
			this.runtimeTypeId = runtimeTypeId;
			this.runtime = runtime;
			this.stubRuntime = stubRuntime;
			this.wpsRuntime = wpsRuntime;
			this.wpsStubRuntime = wpsStubRuntime;
		}
	}
	
	/**
	 * Has one entry, so startup() handles only the wps.base.v51 id.
	 */
	protected final static WPSRuntimeInfo[] RUNTIMES = {
		new WPSRuntimeInfo("wps.base.v51", "com.ibm.etools.websphere.runtime.v51.portal.base", (byte) 26, (byte) 11, (byte) 4, (byte) 5), //$NON-NLS-1$
	};

	public StartupV51() {
		super();
	}

	public void startup() {
		IResourceManager rm = ServerCore.getResourceManager();
		
		// initialize installed runtimes
		int size = RUNTIMES.length;
		for (int i = 0; i < size; i++) {
			WPSRuntimeInfo info = RUNTIMES[i];
			boolean isStub = false;
			
			IRuntimeType runtimeType = ServerCore.getRuntimeType(info.runtimeTypeId);

			IPath loc = WASRuntimeLocator.getRuntimeLocation(info.runtime);
			IPath jdkLoc = WPSRuntimeLocator.getRuntimeLocation(info.wpsRuntime);
			if (loc == null || jdkLoc == null) {
				// When the real pair is incomplete, a test environment locator is tried next; its
				// two paths are used only if findTestEnvironment() succeeds, and isStub stays
				// false for them.
				WPSTestEnvironmentLocator51 locator = new WPSTestEnvironmentLocator51();
				if (locator.findTestEnvironment()) {
					// use test runtime
					loc = locator.getPath();
					jdkLoc = locator.getPortalPath();
				}
				// The stub pair is the last resort, used when the locator found nothing or
				// returned a null path.
				if (loc == null || jdkLoc == null) {
					// use stub runtime
					loc = WASRuntimeLocator.getRuntimeLocation(info.stubRuntime);
					jdkLoc = WPSRuntimeLocator.getRuntimeLocation(info.wpsStubRuntime);
					isStub = true;
				}
			}
			
			try {
				IRuntime rt = null;
				// If a path is still null after both fallbacks, control goes to the delete branch
				// at the end.
				if (loc != null && jdkLoc != null) {
					rt = rm.getRuntime(info.id);
					if (rt != null) {
						IRuntimeWorkingCopy rtwc = null;
						Object o = rt.getWorkingCopy();
						rtwc = (IRuntimeWorkingCopy) o;
						Object delegateWC = rtwc.getWorkingCopyDelegate();
						WPSRuntimeWorkingCopy workingCopy = (WPSRuntimeWorkingCopy) delegateWC;
						if ("wps.base.v50" == info.id) { //$NON-NLS-1$
							rtwc.setLocation(loc);
							rtwc.setTestEnvironment(!isStub);
							if (!isStub)
								rtwc.setName(runtimeType.getName());
							else
								rtwc.setName(WPSRuntimePlugin.getResource("%runtimeStub", runtimeType.getName())); //$NON-NLS-1$
							workingCopy.setWPSLocation(jdkLoc);
						}
						else if ("wps.base.v51" == info.id) { // check if wps home points to real WPS installation, if not, point to stub home //$NON-NLS-1$
							// Checks the path resolved in this run, which may be real, test
							// environment or stub. If the check fails, both paths are reset to the
							// stub keys. If it passes, both paths are set to the resolved values
							// and isStub is cleared; for example, a stub pair that passes the
							// check ends with isStub false.
							if (!WPSRuntimeLocator.getIsRuntimeExists(jdkLoc, rt.getRuntimeType().getId())) {
								isStub = true;
								// in case it is a stub, change wps home to point to stubs
								rtwc.setLocation(WASRuntimeLocator.getRuntimeLocation(info.stubRuntime));
								workingCopy.setWPSLocation(WPSRuntimeLocator.getRuntimeLocation(info.wpsStubRuntime));
							}
							else {
								isStub = false;
								rtwc.setLocation(loc);
								workingCopy.setWPSLocation(jdkLoc);
							}
						}
						// Name, stub flag and test flag are all set after the id branches from the
						// final isStub, so the three agree whichever branch ran.
						if (!isStub)
							rtwc.setName(runtimeType.getName());
						else
							rtwc.setName(WPSRuntimePlugin.getResource("%runtimeStub", runtimeType.getName())); //$NON-NLS-1$
						workingCopy.setIsStub(isStub);
						if (isStub == rtwc.isTestEnvironment())
							rtwc.setTestEnvironment(!isStub);

						// Saves only when something changed; otherwise rt keeps the registered
						// runtime whose delegate is read next.
						if (rtwc.isDirty())
							rt = rtwc.save(new NullProgressMonitor());
						IWASRuntime wasRuntime = (IWASRuntime) rt.getDelegate();
						wasRuntime.getVMInstall();
					}
					else {
						rt = runtimeType.createRuntime(info.id);
						
						IRuntimeWorkingCopy rtwc = (IRuntimeWorkingCopy) rt;
						
						rtwc.setLocation(loc);
						// The v51 id does not contain wps.base.v50, so this runtime is created
						// unlocked.
						rtwc.setLocked(info.id.indexOf("wps.base.v50") != -1); //$NON-NLS-1$
						rtwc.setTestEnvironment(!isStub);
						if (!isStub)
							rtwc.setName(runtimeType.getName());
						else
							rtwc.setName(WPSRuntimePlugin.getResource("%runtimeStub", runtimeType.getName())); //$NON-NLS-1$
						
						Object delegateWC = rtwc.getWorkingCopyDelegate();
						WPSRuntimeWorkingCopy workingCopy = (WPSRuntimeWorkingCopy) delegateWC;
						workingCopy.setWPSLocation(jdkLoc);
						workingCopy.setIsStub(isStub);
						
						rt = rtwc.save(new NullProgressMonitor());
						IWASRuntime wasRuntime = (IWASRuntime) rt.getDelegate();
						wasRuntime.getVMInstall();
					}
				}
				else {
					// Neither the real, the test environment nor the stub paths resolved, so a
					// runtime stored under this id is deleted.
					rt = rm.getRuntime(info.id);
					if (rt != null) {
						// remove the runtime
						rt.delete();
					}
				}
			} catch (CoreException e) {
			}
		}
	}
}
