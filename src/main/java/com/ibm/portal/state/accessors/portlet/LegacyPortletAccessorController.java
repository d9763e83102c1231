package com.ibm.portal.state.accessors.portlet;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A portlet accessor controller that additionally allows to remove the previous window state and portlet mode
 * of a portlet.
 * 
 * This class extends PortletAccessorController and LegacyPortletAccessor.
 *
 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorController
 *
 */
@Deprecated
public interface LegacyPortletAccessorController extends PortletAccessorController, LegacyPortletAccessor
{
	/**
	 * Removes the last known WindowState (i.e. the window state that was current before the last setWindowState() operation) of the portlet.
	 * 
	 * @return the removed window state; {@code null} if no window state is known.
	 */
	public WindowState popPreviousWindowState();

	/**
	 * Removes the last known PortletMode (i.e. the portlet mode that was current before the last setPortletMode() operation) of the portlet.
	 * 
	 * @return the removed portlet mode; {@code null} if no portlet mode is known.
	 */
	public PortletMode popPreviousPortletMode();
}
