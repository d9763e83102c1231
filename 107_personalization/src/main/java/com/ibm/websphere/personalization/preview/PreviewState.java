package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.managers.PreviewProfileManager;
import com.ibm.websphere.personalization.ui.managers.ResourceCollectionManager;
import com.ibm.websphere.personalization.ui.preview.PreviewProfile;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewState implements IPreviewState, Serializable
{

	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
											 "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
											 "US Government Users Restricted Rights - Use, duplication or disclosure " +
											 "restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger log = LogFactory.getLog(PreviewState.class);

	/**
	 * Collection of ID for the previewProfiles that are selected
	 */
	private List _previewProfileUuidList = new ArrayList();

	/**
	 * Map of UserInstance Objects created from their respective previewProfiles in the _previewProfileUuidList
	 * So conceptually, the map has the following entries:
	 * <resourceCollectionPath, userInstanceObject>
	 */
	private Map _userInstanceMap = new HashMap();
    
    /**
     * Preview field values, keyed by name.
     */
    protected Hashtable previewValues;
    
    /**
     * Preview Field that represents the time under preview.
     */
    protected Date _previewTime;
    
    /**
     * Preview Field that represents the id of the Preview state.
     */
    protected String contextId;    
    
    /**
     * Preview Field that represents the PortletRequest Object
     */
    protected PznPortletRequestObjectInterface portletRequestObjectInterface;
	
	/**
	 * Preview Field that says whether the wpc session was initialized by the client or by the preview state.
	 */
	protected boolean _sessionInitialized;


	protected boolean _hiddenShown;

	protected PznContext _clonedContext;

	public PreviewState(Date previewTime, PznContext context)	
	{
		_previewTime = previewTime;
		_clonedContext = PznUtility.createClonedPznContext(context);
	}
	
	public PreviewState(String previewProfileUuid, PznContext context)	
	{
		_previewProfileUuidList.add(previewProfileUuid);
		_clonedContext = PznUtility.createClonedPznContext(context);
	}

	public PreviewState(String previewProfileUuid, Date previewTime, PznContext context)	
	{
		this(previewProfileUuid, context);
		_previewTime = previewTime;
	}

	public PreviewState(String[] previewProfileUuids, PznContext context)
	{
		for (int ndx = 0; ndx < previewProfileUuids.length; ndx++)
		{
			_previewProfileUuidList.add(previewProfileUuids[ndx]);
		}
		_clonedContext = PznUtility.createClonedPznContext(context);
		
	}
	
	public PreviewState(String[] previewProfileUuids, Date previewTime, PznContext context)
	{
		this(previewProfileUuids, context);
		_previewTime = previewTime;
	}

	public String[] getPreviewProfileUuids()
	{
		return (String[])_previewProfileUuidList.toArray(new String[_previewProfileUuidList.size()]);
	}
	
	public String getPreviewProfileUuid()
	{
		return _previewProfileUuidList.isEmpty() ? null : (String) _previewProfileUuidList.get(0);
	}
	
	public void setPreviewProfileUuid(String newPreviewProfileUuid) 
	{
		String oldPreviewProfileUuid = _previewProfileUuidList.isEmpty() ? null : (String)_previewProfileUuidList.get(0);
		if((newPreviewProfileUuid != null) && !(newPreviewProfileUuid.equals(oldPreviewProfileUuid)))
		{
			_userInstanceMap.clear();
		}
		if (_previewProfileUuidList.isEmpty())
		{
			_previewProfileUuidList.add(newPreviewProfileUuid);
		}
		else
		{
			_previewProfileUuidList.set(0,newPreviewProfileUuid);
		}
	}
		
	public java.lang.Object getUserInstance() 
	{
		return getUserInstanceByCollection(null);
	}
	
	public void setUserInstance(java.lang.Object userInstance) 
	{
		_userInstanceMap.put(null, userInstance);
	}
		

	/**
	 * Returns Object representing the Preview User for the given resource collection.
	 * Note that the supplied resourceCollectionPath parameter may be null, indicating the "no" resource collection case
	 */
	public java.lang.Object getUserInstanceByCollection(String resourceCollectionPath) 
	{
		if (log.isEntryExitEnabled())
		{
			log.entering(PreviewState.class.getName(), "getUserInstanceByCollection", resourceCollectionPath);
		}
	
		Object userInstance = _userInstanceMap.get(resourceCollectionPath);
		if (userInstance == null)
		{
			Iterator itr = _previewProfileUuidList.iterator();
			try 
			{
				PreviewProfileManager manager = ManagerProvider.getPreviewProfileManager(_clonedContext);
				ResourceCollectionManager collectionManager = ManagerProvider.getResourceCollectionManager(_clonedContext);
				while(itr.hasNext())
				{
					String previewProfileUuid =(String)itr.next();
					PreviewProfile previewProfile = (PreviewProfile)manager.getByUuid(previewProfileUuid, _clonedContext);
					
					if (log.isDebugEnabled())
					{
						log.debug("getUserInstanceByCollectionName", "previewProfile", previewProfile);
					}
					
					String collectionUuid = previewProfile.getProfileCollectionUuid();
					ResourceCollection collection = (ResourceCollection)collectionManager.getByUuid(collectionUuid,_clonedContext);
					
					if (log.isDebugEnabled())
					{
						log.debug("getUserInstanceByCollectionName", "collection path", collection.getResourcePath());
					}
					
					if (resourceCollectionPath == null ? collection.getResourcePath() == null : resourceCollectionPath.equals( collection.getResourcePath() ))
					{	
						userInstance = PreviewProfile.getProfileObject(previewProfile, _clonedContext, new HashMap(), PreviewProfile.class.getClassLoader() );
						_userInstanceMap.put(resourceCollectionPath, userInstance);
						if (_previewProfileUuidList.size() == _userInstanceMap.size())
						{
							_clonedContext.detachWorkspace();
						}
						break;
					}
				}
			} 
			catch (PersonalizationAuthoringException e) 
			{
				if (log.isDebugEnabled())
				{
					log.debug("getUserInstanceByCollection", "lookup failed", e);
				}
			}
		}
		
		
		if (log.isEntryExitEnabled())
		{
			log.exiting(PreviewState.class.getName(), "getUserInstanceByCollection", userInstance);
		}
		
		return userInstance;
	}			
	
	/**
	 * Gets the contextId.
	 * @return Returns a String
	 */
	public String getContextId()
	{
		return contextId;
	}

	/**
	 * Sets the contextId.
	 * @param contextId The contextId to set
	 */
	public void setContextId(String contextId)
	{
		this.contextId = contextId;
	}
	
	/**
	 * Gets the portletRequestObjectInterface.
	 * @return Returns a PznPortletRequestObjectInterface
	 */
	public PznPortletRequestObjectInterface getPortletRequestObjectInterface()
	{
		return portletRequestObjectInterface;
	}
	
	/**
	 * Sets the portletRequestObjectInterface.
	 * @param portletRequestObjectInterface The portletRequestObjectInterface to set
	 */
	public void setPortletRequestObjectInterface(PznPortletRequestObjectInterface portletRequestObjectInterface)
	{
		this.portletRequestObjectInterface = portletRequestObjectInterface;
	}

	
	/**
	 * get preview time 
	 *
	 */
	public Date getPreviewTime() 
	{
		if (log.isEntryExitEnabled())
		{
			log.entering(PreviewState.class.getName(), "getPreviewTime");
		}
	
		if (log.isEntryExitEnabled())
		{
			log.exiting(PreviewState.class.getName(), "getPreviewTime", _previewTime);
		}
		
		return _previewTime;
	}
	
	/**
	 * sets the preview time 
	 *
	 */
	public void setPreviewTime(Date previewTime) 
	{
		_previewTime = previewTime;
	}
		
	/**
	 * Returns the preview field value
	 * @param key the key to fetch the value
	 * @return value of preview field, null if not set
	 */
	public Object getPreviewValue(String key)
    {
        return getPreviewValues().get(key);
    }

	/**
	 * Sets the preview field value
	 * @param key the key under which to set the value
	 * @param value the value to set
	 */
	public void setPreviewValue(String key, Object value)
    {
        getPreviewValues().put(key, value);
    }

	public void removePreviewValue(String key)
    {
        getPreviewValues().remove(key);
    }

	protected Hashtable getPreviewValues()
    {
        if (previewValues == null)
        {
            previewValues = new Hashtable();
        }
        return previewValues;
    }
	
	public String getWorkspaceName()
	{
		return _clonedContext.getWorkspaceName();
	}

	public String getRepositoryName()
	{
		return _clonedContext.getRepositoryName();
	}

	/**
	 * Indicates whether the wpc session was initialized by the client or by the preview state.
	 * @return Returns a boolean
	 */
	public boolean isSessionInitialized() 
	{
		return _sessionInitialized;
	}
	
	/**
	 * Sets whether the wpc session was initialized by the client or by the preview state.
	 * @param isSessionInitialized The isSessionInitialized to set
	 */
	public void setSessionInitialized(boolean isSessionInitialized) 
	{
		_sessionInitialized = isSessionInitialized;
	}

	public boolean isHiddenShown()
	{
		return _hiddenShown;
	}

	public void setHiddenShown(boolean isHiddenShown)
	{
		_hiddenShown = isHiddenShown;
	}
	
	public String toString()
	{
		return "[" + PreviewState.class.getName() + " previewProfileUuidsList=" + _previewProfileUuidList + " previewTime=" + _previewTime + " hiddenShown=" + _hiddenShown + " userInstance=" + _userInstanceMap + "]";
	}


}
