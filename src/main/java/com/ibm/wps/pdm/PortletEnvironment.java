package com.ibm.wps.pdm;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentLibrary;

import java.io.Serializable;

import javax.servlet.http.HttpSession;

/**
 * This class encapsulates the environment data used by the
 * Portlet.
 *
 *
 */
public class PortletEnvironment implements Serializable
{
	/**
	* Reference to the ContentAPIEnvironment used by this
	* Portlet.
	*/
	protected ContentAPIEnvironment cEnv = null;

	/**
	 * When false, disables the "use portal locking"
	 * option in the Add and Edit dialogs.
	 */
	private boolean pluginActive = true;

	/**
	* True when the table model for this session is dirty.
	*/
	private boolean tableModelDirty = false;

	/**
	* True as long as this PDMportletEnvironment is
	* associated with the session, false when its
	* session is destroyed.
	*/
	private boolean valid = true;

	/**
	 * Number of items per page;
	 */
	private int itemPageCount = 5;

	/**
	 * Primary locale bundle.
	 */
	private String primaryBundle = null;

	/**
	 * Fallback locale bundle.
	 */
	private String fallbackBundle = null;

	/**
	 * The library currently active in this session.
	 */
	private ContentLibrary currLibrary = null;

	/**
	 * Leaves cEnv null; setContentAPIEnvironment must run before setCurrLibrary or the subclass
	 * toString.
	 */
	public PortletEnvironment()
	{
	}


    public ContentAPIEnvironment getContentAPIEnvironment()
    {
        return cEnv;
    }


    public void setContentAPIEnvironment(ContentAPIEnvironment value)
    {
        cEnv = value;
    }


	public boolean isTableModelDirty()
	{
		return tableModelDirty;
	}


	public void setTableModelDirty(boolean tableModelDirty)
	{
		this.tableModelDirty = tableModelDirty;
	}


	public boolean isPluginActive()
	{
		return pluginActive;
	}


	public void setPluginActive(boolean pluginActive)
	{
		this.pluginActive = pluginActive;
	}


	public boolean isValid()
	{
		return valid;
	}


	/**
	 * Only clears the valid flag; cEnv is left in place, unlike destroy.
	 */
	public void invalidate()
	{
		this.valid = false;
	}


	/**
	 * Removes the attribute without invalidating or destroying the environment.
	 */
	public static void deleteEnvironment(HttpSession pSession)
    {
    	pSession.removeAttribute(PDMPortletConstants.PDM_ENVIRONMENT);
    }


	public String getPrimaryBundle()
	{
		return primaryBundle;
	}


	public void setPrimaryBundle(String pBundle)
	{
		primaryBundle =
				pBundle;
	}


	public String getFallbackBundle()
	{
		return fallbackBundle;
	}


	public void setFallbackBundle(String fBundle)
	{
		fallbackBundle =
				fBundle;
	}


	public String getBaseBundle()
	{
		return PDMPortletConstants.PDM_BUNDLE;
	}


	/**
	 * Clearing valid first makes getEnvironment return null for this instance. After the first
	 * call cEnv is null, so a repeat skips cEnv.destroy.
	 */
	public void destroy()
    {
		valid = false;
		if (cEnv != null)
			cEnv.destroy();
    	cEnv = null;
		primaryBundle = null;
    	fallbackBundle = null;
    }


	public void finalize()
	{
		destroy();
	}


	/**
	 * Number of items per page.
	 * @return int
	 */
	public int getItemPageCount()
	{
		return itemPageCount;
	}


	/**
	 * @param i Number of items per page.
	 */
	public void setItemPageCount(int i)
	{
		itemPageCount =
				i;
	}


	/**
	 * The library currently active in this session.
	 * @return ContentLibrary
	 */
	public ContentLibrary getCurrLibrary()
	{
		return currLibrary;
	}


	/**
	 * @param cl ContentLibrary The library currently active in this session.
	 */
	public void setCurrLibrary(ContentLibrary cl)
	{
		// cl and cEnv must both be non-null; the ContentAPIEnvironment's library path is kept in
		// step with the current library.
		currLibrary = cl;
		cEnv.setLibraryPath(cl.getLibraryPath());
	}


	/**
	 * Returns null when nothing is stored or the stored environment is invalid; an invalid one
	 * stays in the session. Another attribute type under this key fails the cast.
	 */
	public static PortletEnvironment getEnvironment(HttpSession pSession)
	{
		PortletEnvironment ppe =
				(PortletEnvironment)
				pSession.getAttribute(PDMPortletConstants.PDM_ENVIRONMENT);

		if (ppe != null)
		{
		if (!ppe.isValid())
		{
			ppe = null;
		}
		}

		return ppe;
	}

}
