/*
 * Holds the workspace and controllable wrapper that subclasses read through the getters;
 * setWorkspace must be called before getWorkspace, which otherwise throws.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;

/**
 * Base class for component delegates, holding the workspace and the
 * controllable wrapper the delegate works on.
 */
class WCM_ComponentDelegate
{
	private WCM_Workspace m_workspace = null;
	/**
	 * Starts as a fresh wrapper, so a delegate has one even if setControllableWrapper is never
	 * called.
	 */
	WCM_ControllableWrapper m_controllableWrapper = new WCM_ControllableWrapper();

	WCM_Workspace getWorkspace()
	{
		// Null here means setWorkspace was never called or was given null.
		if (m_workspace == null)
			throw new IllegalStateException(
					ResourceBundleUtils.getString(
						"com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET"));

		return m_workspace;
	}

	void setWorkspace(final WCM_Workspace workspace) {
		m_workspace = workspace;
	}
	
	WCM_ControllableWrapper getControllableWrapper()
	{
		return m_controllableWrapper;
	}

	void setControllableWrapper(WCM_ControllableWrapper controllableWrapper)
	{
		CodeIntegrityUtils.checkNotNull("controllableWrapper", controllableWrapper);

		m_controllableWrapper = controllableWrapper;
	}
}
