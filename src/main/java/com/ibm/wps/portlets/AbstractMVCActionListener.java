package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * This is an abstract implementation of {@link MVCActionListener}
 * that implements the ActionListener method <code>actionPerformed</code> as a no-op.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCActionListener extends AbstractMVCListener implements MVCActionListener
{
	/**
	 * Empty by default, so a subclass compiles without handling actions and overrides this only to
	 * react to one.
	 */
	public void actionPerformed(ActionEvent event) throws PortletException
	{
		return;
	}
}
