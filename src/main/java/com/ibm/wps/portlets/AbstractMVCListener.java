package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This is an abstract implementation of {@link MVCListener} that
 * includes methods for managing a reference to the "owning" portlet.
 */
public abstract class AbstractMVCListener implements MVCListener
{
	/**
	 * Stays null until setPortlet is called, and nothing here checks it before subclasses use it.
	 */
	protected Portlet portlet;

	/**
	 * This sets the portlet (which is the owner of this object).
	 */
	public void setPortlet( Portlet portlet)
	{
		this.portlet = portlet;
	}

	/**
	 * Returns the portlet (which is the owner of this object).
	 */
	public Portlet getPortlet()
	{
		return portlet;
	}
}
