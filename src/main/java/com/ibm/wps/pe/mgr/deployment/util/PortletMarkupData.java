package com.ibm.wps.pe.mgr.deployment.util;

/**
 * Holds a markup name and four mode flags. All flags start false, so a new instance renders as an
 * empty string until at least one mode is set.
 */
public class PortletMarkupData extends PortletMarkupXmlDocument
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	private String	 name;
	private boolean	 view, help, edit, configure;

	public String getName()
	{
		return name;
	}

	public void setName(String aName)
	{
		name = aName;
	}

	public void setView(boolean aView)
	{
		view = aView;
	}

	public void setHelp(boolean aHelp)
	{
		help = aHelp;
	}

	public void setEdit(boolean aEdit)
	{
		edit = aEdit;
	}

	public void setConfigure(boolean aConfigure)
	{
		configure = aConfigure;
	}

	public boolean isView()
	{
		return view;
	}

	public boolean isEdit()
	{
		return edit;
	}

	public boolean isHelp()
	{
		return help;
	}

	public boolean isConfigure()
	{
		return configure;
	}

	public PortletMarkupData()
	{
	}

    /**
     * Copy constructor.
     *
     * @param copy the markup data to copy
	 */
	public PortletMarkupData(PortletMarkupData copy)
	{
		this();
		// Copies the name reference and the four flags, so the copy renders the same markup as the
		// source.
		name = copy.getName();
		view = copy.isView();
		help = copy.isHelp();
		edit = copy.isEdit();
		configure = copy.isConfigure();
	}

    /**
     * Creates markup data with the given name and registers it with the portlet.
     *
     * @param app the portlet to add this markup to
     * @param aName the markup name
	 */
	public PortletMarkupData(PortletData app, String aName)
	{
		this();
		// The name is set before the instance is handed to the portlet, so it is already available
		// when addMarkupInfo receives it.
		name = aName;
		// The portlet receives this instance itself, not a copy, so later setter calls change what
		// it renders.
		app.addMarkupInfo(this);
	}
	
}
