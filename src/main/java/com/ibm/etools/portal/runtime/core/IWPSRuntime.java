package com.ibm.etools.portal.runtime.core;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import org.eclipse.jdt.launching.IVMInstall;

/**
 * This is the API to access the WPS runtime information.
 */
public interface IWPSRuntime extends IRuntimeDelegate {
	
	/**
	 * Return if this runtime definition is a stub. A <b>stub</b> runtime has no
	 * location on the local file system associated with it and hence runtime
	 * information can not be retrieved for it.
	 * <p>
	 * 
	 * @return <code>true</code> iff this runtime definition is a stub.
	 */
	public boolean isStub();
	
	/**
	 * Return the backing JRE associated with this runtime definition or
	 * <code>null</code> if one was not defined.
	 * <p>
	 * 
	 * @return {@link IVMInstall} representation of the JRE associated with this
	 *         runtime definition.
	 */
	public IVMInstall getVMInstall();
}
