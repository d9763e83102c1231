package com.ibm.etools.portal.runtime.core;

import com.ibm.wtp.server.core.IRuntime;

/**
 * 
 * <p>Helpers for identifying portal runtimes
 */
public class WPSRuntimeUtil {

	/**
	 * A prefix, not a full id: startsWith matches both the .base and .ee type ids of the version.
	 */
	protected static final String V50_RUNTIME_TYPE_ID =
		"com.ibm.etools.websphere.runtime.v50.portal"; //$NON-NLS-1$

	protected static final String V51_RUNTIME_TYPE_ID =
		"com.ibm.etools.websphere.runtime.v51.portal"; //$NON-NLS-1$

	/**
	 * 
	 * <p>is this a v50 or v51 portal runtime
	 * <p>
	 * @param rt
	 * @return boolean
	 * @see WPSRuntimeUtil
	 */
	public static boolean isWPSRuntime(IRuntime rt) {
		// A null runtime or runtime type gives false rather than throwing.
		return (rt != null
			&& rt.getRuntimeType() != null
			&& (rt.getRuntimeType().getId().startsWith(V50_RUNTIME_TYPE_ID)
				|| rt.getRuntimeType().getId().startsWith(V51_RUNTIME_TYPE_ID)));
	}

	/**
	 * 
	 * <p>is this a v50 portal runtime
	 * <p>
	 * @param rt
	 * @return boolean
	 * @see WPSRuntimeUtil
	 */
	public static boolean isWPSv50Runtime(IRuntime rt) {
		return (rt != null
			&& rt.getRuntimeType() != null
			&& rt.getRuntimeType().getId().startsWith(V50_RUNTIME_TYPE_ID));
	}

	/**
	 * 
	 * <p>is this a v51 portal runtime
	 * <p>
	 * @param rt
	 * @return boolean
	 * @see WPSRuntimeUtil
	 */
	public static boolean isWPSv51Runtime(IRuntime rt) {
		return (rt != null
			&& rt.getRuntimeType() != null
			&& rt.getRuntimeType().getId().startsWith(V51_RUNTIME_TYPE_ID));
	}
}
