/*
 * Creates a backend properties object and lets the backend loadFromClass fill it; callers reach
 * the raw object through getInstance.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

public class PSProperties {
	private Object instance = null;
	private Psft8ClassInfo classInfo = null;

	public PSProperties(Psft8ClassInfo classInfo) {
		this.classInfo = classInfo;
		try {
			// A null argument array calls the no-argument constructor; handleException always
			// throws, so construction either stores an instance or fails.
			instance = classInfo.psPropertiesConstructor.newInstance(null);
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
		}
	}

	public static void loadFromClass(Psft8ClassInfo classInfo, PSProperties properties) {
		try {
			classInfo.psPropertiesLoadFromClass.invoke(classInfo.psftPSProperties,
						new Object[] { properties.getInstance() });
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
		}
	}
		
	public Object getInstance() {
		return instance;
	}
}
