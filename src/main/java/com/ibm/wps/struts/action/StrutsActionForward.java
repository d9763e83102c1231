package com.ibm.wps.struts.action;

import org.apache.struts.action.ActionForward;

/**
 * A forward of the legacy Struts portlet framework whose view command is dropped when the
 * portlet mode changes.
 */
public class StrutsActionForward extends ActionForward
{
	private boolean m_removeOnModeChange = false;

	public boolean getRemoveOnModeChange()
	{
		return m_removeOnModeChange;
	}

	public void setRemoveOnModeChange(boolean removeOnModeChange)
	{
		m_removeOnModeChange = removeOnModeChange;
	}
}
