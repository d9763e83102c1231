/*
 * At startup, walks a fixed table of portal runtime entries and brings the server core's
 * registered runtime for each id into line with what the two locators find on disk. For each entry
 * it resolves a real server path and portal path, and swaps in the stub pair when either one is
 * missing. It then updates and saves the existing runtime, creates a new one, or deletes the
 * stored one when even the stub paths do not resolve. After a save, the saved runtime's delegate
 * is asked for its VM install.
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

public class Startup implements IStartup {
	/**
	 * Pairs a runtime id and runtime type id with four byte keys: runtime and stubRuntime go to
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
	 * Entries are processed in array order; each id is both the lookup key in the resource manager
	 * and the id given to a newly created runtime.
	 */
	protected final static WPSRuntimeInfo[] RUNTIMES = {
		new WPSRuntimeInfo("wps.base.v50", "com.ibm.etools.websphere.runtime.v50.portal.base", (byte) 17, (byte) 8, (byte) 1, (byte) 2), //$NON-NLS-1$
		new WPSRuntimeInfo("wps.base.v51", "com.ibm.etools.websphere.runtime.v51.portal.base", (byte) 26, (byte) 11, (byte) 4, (byte) 5), //$NON-NLS-1$
	};

	public Startup() {
		super();
	}

	public void startup() {
		IResourceManager rm = ServerCore.getResourceManager();
		
		// initialize installed runtimes
		int size = RUNTIMES.length;
		for (int i = 0; i < size; i++) {
			WPSRuntimeInfo info = RUNTIMES[i];
			// Becomes true only when the stub locations are substituted, and then drives the
			// test-environment flag, the display name and the delegate's stub flag.
			boolean isStub = false;
			
			IRuntimeType runtimeType = ServerCore.getRuntimeType(info.runtimeTypeId);

			IPath loc = WASRuntimeLocator.getRuntimeLocation(info.runtime);
			IPath jdkLoc = WPSRuntimeLocator.getRuntimeLocation(info.wpsRuntime);
			// Both paths must resolve for the real installation to be used; if either is null,
			// both are replaced so a runtime never mixes a real path with a stub path.
			if (loc == null || jdkLoc == null) {
				// use stub runtime
				loc = WASRuntimeLocator.getRuntimeLocation(info.stubRuntime);
				jdkLoc = WPSRuntimeLocator.getRuntimeLocation(info.wpsStubRuntime);
				isStub = true;
			}
			
			try {
				IRuntime rt = null;
				// A null here, even after the stub fallback, sends control to the delete branch
				// below instead of creating or updating.
				if (loc != null && jdkLoc != null) {
					rt = rm.getRuntime(info.id);
					if (rt != null) {
						IRuntimeWorkingCopy rtwc = null;
						// Edits go through a working copy, and they reach the registry only
						// through save().
						Object o = rt.getWorkingCopy();
						rtwc = (IRuntimeWorkingCopy) o;
						Object delegateWC = rtwc.getWorkingCopyDelegate();
						WPSRuntimeWorkingCopy workingCopy = (WPSRuntimeWorkingCopy) delegateWC;
						// The v50 entry is rewritten from the resolved paths on every start, so it
						// follows whatever is installed now, real or stub.
						if ("wps.base.v50" == info.id) { //$NON-NLS-1$
							rtwc.setLocation(loc);
							rtwc.setTestEnvironment(!isStub);
							if (!isStub)
								rtwc.setName(runtimeType.getName());
							else
								rtwc.setName(WPSRuntimePlugin.getResource("%runtimeStub", runtimeType.getName())); //$NON-NLS-1$
							workingCopy.setWPSLocation(jdkLoc);
						}
						else if ("wps.base.v51" == info.id) { //$NON-NLS-1$
							// The stub portal path is looked up again here only to recognise a
							// working copy that still points at the stub.
							IPath stubWPSLoc = WPSRuntimeLocator.getRuntimeLocation(info.wpsStubRuntime);
							// a runtime stored with stub locations moves to the real installation once it resolves
							if (!isStub && stubWPSLoc != null && stubWPSLoc.equals(workingCopy.getWPSLocation())) {
								rtwc.setLocation(loc);
								rtwc.setName(runtimeType.getName());
								workingCopy.setWPSLocation(jdkLoc);
							}
							// The decision uses the portal path stored in the working copy, not
							// jdkLoc: if the stored path fails getIsRuntimeExists for this runtime
							// type, the runtime is switched to the stub paths even when a real
							// installation was resolved above.
							isStub = !WPSRuntimeLocator.getIsRuntimeExists(workingCopy.getWPSLocation(), rt.getRuntimeType().getId());
							// in case it is a stub, change wps home and location to point to stubs
							if (isStub) {
								rtwc.setLocation(WASRuntimeLocator.getRuntimeLocation(info.stubRuntime));
								rtwc.setName(WPSRuntimePlugin.getResource("%runtimeStub", runtimeType.getName())); //$NON-NLS-1$
								workingCopy.setWPSLocation(WPSRuntimeLocator.getRuntimeLocation(info.wpsStubRuntime));
							}
							rtwc.setTestEnvironment(!isStub);
						}
						// Both id branches end here, so the delegate's stub flag always matches
						// the final isStub before the save.
						workingCopy.setIsStub(isStub);
						
						// Saved unconditionally, and rt is replaced by the saved runtime whose
						// delegate is read next.
						rt = rtwc.save(new NullProgressMonitor());
						IWASRuntime wasRuntime = (IWASRuntime) rt.getDelegate();
						// Called only for its effect; the returned VM install is not kept.
						wasRuntime.getVMInstall();
					}
					else {
						rt = runtimeType.createRuntime(info.id);
						
						IRuntimeWorkingCopy rtwc = (IRuntimeWorkingCopy) rt;
						
						rtwc.setLocation(loc);
						// Only ids containing wps.base.v50 are created locked, so the v51 entry is
						// created unlocked.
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
					// Neither the real paths nor the stub paths resolved, so any runtime stored
					// under this id is deleted rather than left pointing at missing paths.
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
