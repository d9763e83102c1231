package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * PreviewState is a serializable holder for the state of a preview: its time,
 * user profile, originator and arbitrary preview values.
 */
public class PreviewState
	implements IPreviewState, java.io.Serializable
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, "
			+ "5724-E76 and 5724-E77,"
			+ " (C) Copyright Examplesoft Corp. 2001, 2004"
			+ " - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Examplesoft"
			+ " Corp.";

	private static final String copyright =
		"Licensed Materials - Property of Examplesoft\n\n"
			+ "5724-B88\n\n"
			+ "\u00A9 Copyright Examplesoft Corp.  2001, 2002";

	protected UserProfile userProfile;
	protected Date previewTime;
	protected String originatorHost;
	protected String originatorPort;
	protected String originatorScheme;
	protected String originatorContextPath;
	/**
	 * Created on first use by getPreviewValues(), so it may be null until then, and also after
	 * deserializing an instance that never used it. A Hashtable rejects null keys and values with
	 * NullPointerException. Serialization fails with NotSerializableException if this table or
	 * another non-transient field holds an object that is not Serializable.
	 */
	protected Hashtable previewValues;
	protected String contextId;
	protected PznPortletRequestObjectInterface portletRequestObjectInterface;

	/**
	 * Default constructor for PreviewState.
	 */
	public PreviewState()
	{
		// Leaves every field null, contextId included, until a setter is called.
		super();
	}

	/**
	 * Constructor which takes a context ID param.
	 */
	public PreviewState(String context)
	{
		// Any context ID, null included, is stored as given; all other fields stay null.
		contextId = context;
	}

	/**
	 * getContextId returns the current context ID.
	 *
	 * @return         the context id
	 */
	public String getContextId()
	{
		return contextId;
	}

	/**
	 * setContextId sets the current context ID.
	 *
	 * @param          context
	 */
	public void setContextId(String context)
	{
		contextId = context;
	}

	/**
	 * getPortletRequestObjectInterface returns the portlet request object interface
	 *
	 * @return         the portlet request object interface
	 */
	public PznPortletRequestObjectInterface getPortletRequestObjectInterface()
	{
		return portletRequestObjectInterface;
	}

	/**
	 * setPortletRequestObjectInterface sets the portlet request object interface
	 *
	 * @param          interfce the portlet request object interface
	 */
	public void setPortletRequestObjectInterface(PznPortletRequestObjectInterface interfce)
	{
		portletRequestObjectInterface = interfce;
	}

	/**
	 * getPreviewTime returns the preview time
	 *
	 * @return         the preview time
	 */
	public Date getPreviewTime()
	{
		return previewTime;
	}

	/**
	 * getUserProfile returns the UserProfile of this preview state
	 *
	 * @return         the UserProfile
	 */
	public UserProfile getUserProfile()
	{
		return userProfile;
	}

	/**
	 * getOriginatorHost returns the originator host, or null if none is set.
	 *
	 * @return         the originator host
	 */
	public String getOriginatorHost()
	{
		return originatorHost;
	}

	/**
	 * getOriginatorPort returns the originator port, or null if none is set.
	 *
	 * @return         the originator port
	 */
	public String getOriginatorPort()
	{
		return originatorPort;
	}

	/**
	 * getOriginatorScheme returns the originator HTTP scheme, or null if none is set.
	 *
	 * @return         the originator scheme
	 */
	public String getOriginatorScheme()
	{
		return originatorScheme;
	}

	/**
	 * getOriginatorContextPath returns the originator context path, or null if none is set.
	 *
	 * @return         the originator context path
	 */
	public String getOriginatorContextPath()
	{
		return originatorContextPath;
	}

	/**
	 * setPreviewTime sets the preview time to be associated with this state.
	 *
	 * @param          previewTime
	 */
	public void setPreviewTime(Date previewTime)
	{
		this.previewTime = previewTime;
	}

	/**
	 * setUserProfile sets the user profile
	 *
	 * @param          userProfile
	 */
	public void setUserProfile(UserProfile userProfile)
	{
		this.userProfile = userProfile;
	}

	/**
	 * setOriginatorHost sets the originator host
	 *
	 * @param          originatorHost
	 */
	public void setOriginatorHost(String originatorHost)
	{
		this.originatorHost = originatorHost;
	}

	/**
	 * setOriginatorPort sets the originator port
	 *
	 * @param          originatorPort
	 */
	public void setOriginatorPort(String originatorPort)
	{
		this.originatorPort = originatorPort;
	}

	/**
	 * setOriginatorScheme sets the originator HTTP scheme
	 *
	 * @param          originatorScheme
	 */
	public void setOriginatorScheme(String originatorScheme)
	{
		this.originatorScheme = originatorScheme;
	}

	/**
	 * setOriginatorContextPath sets the originator context path
	 *
	 * @param          originatorContextPath
	 */
	public void setOriginatorContextPath(String originatorContextPath)
	{
		this.originatorContextPath = originatorContextPath;
	}

	/**
	 * getPreviewValue returns the value of the preview key specified by key param
	 *
	 * @param          key
	 * @return         the preview value
	 */
	public Object getPreviewValue(String key)
	{
		// A key with no entry gives null, and a null key throws NullPointerException from the
		// Hashtable. Even a read creates the empty table.
		return getPreviewValues().get(key);
	}

	/**
	 * setPreviewValue sets the preview value
	 *
	 * @param          key
	 * @param          value
	 */
	public void setPreviewValue(String key, Object value)
	{
		// A key already present has its value replaced. A null key or value throws
		// NullPointerException.
		getPreviewValues().put(key, value);
	}

	/**
	 * removePreviewValue removes the preview value specified by key param
	 *
	 * @param          key
	 */
	public void removePreviewValue(String key)
	{
		// Removing a key with no entry leaves the table unchanged.
		getPreviewValues().remove(key);
	}

	/**
	 * getPreviewValues returns the table of preview values, creating it on first use
	 *
	 * @return         the preview values
	 */
	protected Hashtable getPreviewValues()
	{
		// The accessors above reach previewValues only through this method. Subclasses that read
		// the protected field directly can still see null.
		if (previewValues == null)
		{
			previewValues = new Hashtable();
		}
		return previewValues;
	}
}
