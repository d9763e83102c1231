package com.ibm.portal.struts.action;

import org.apache.struts.action.ActionForward;

/**
 * A Struts forward of a portlet that can ask for its view command to be dropped when the portlet
 * changes mode (set-property "removeOnModeChange" in the Struts configuration).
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
