/*
 * Holds the settings for one preview: the preview profile uuids, an optional preview time, named
 * preview values and two flags. Each constructor clones the given context and, for every uuid,
 * looks up the profile and files the uuid under either its resource collection's path or its
 * application object's name. Lookups by collection path or application object name then build the
 * profile object on first request and cache it in one shared map. Once that cache is as large as
 * the two key maps together, the cloned context's workspace is detached.
 */
package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.ApplicationObjectManager;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.managers.PreviewProfileManager;
import com.ibm.websphere.personalization.ui.managers.ResourceCollectionManager;
import com.ibm.websphere.personalization.ui.preview.PreviewProfile;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Holds the preview settings: the preview profiles, the preview time
 * and the user instances built from the preview profiles.
 */
public class PreviewState implements IPreviewState, java.io.Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final com.ibm.websphere.personalization.log.Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog(com.ibm.websphere.personalization.preview.PreviewState.class);
	protected java.util.Hashtable previewValues;
	protected String contextId;
	protected PznPortletRequestObjectInterface portletRequestObjectInterface;
	protected boolean _sessionInitialized;
	/**
	 * Resource collection path to preview profile uuid; if two profiles name the same path, the
	 * later uuid replaces the earlier one.
	 */
	private Map _previewProfilePathToUuid = new HashMap();
	/**
	 * Application object name to preview profile uuid, filled the same way as the path map.
	 */
	private Map _appObjKeyToUuid = new HashMap();
	/**
	 * Cache of built profile objects shared by both lookup methods, keyed by collection path or
	 * application object name, so a path equal to an object name shares one entry.
	 */
	private Map _userInstanceMap = new HashMap();
	protected Date _previewTime;
	protected boolean _hiddenShown;
	/**
	 * Every manager lookup and the workspace detach go through this clone rather than the context
	 * passed to a constructor.
	 */
	protected PznContext _clonedContext; 
	
	public PreviewState(Date previewTime, PznContext context) {
		_previewTime = previewTime;
		_clonedContext = PznUtility.createClonedPznContext(context);
	}
	
	/**
	 * The array must not be null; a uuid whose lookup fails is logged inside addToMap and skipped,
	 * and the loop goes on with the rest.
	 */
	public PreviewState(String[] previewProfileUuids, PznContext context) {
		_clonedContext = PznUtility.createClonedPznContext(context);
		for (int ndx = 0 ; ndx < previewProfileUuids.length ; ndx++) {
			addToMap(previewProfileUuids[ndx], _clonedContext);
		}
	}
	
	/**
	 * With the other two-argument constructor the preview time stays null.
	 */
	public PreviewState(String[] previewProfileUuids, Date previewTime, PznContext context) {
		this(previewProfileUuids, context);
		_previewTime = previewTime;
	}
	
	public String[] getPreviewProfileUuids() {
		// Order follows HashMap iteration, not input order, and only uuids of profiles of type
		// "resourceCollection" are returned; application object profiles are not included.
		return (String[]) _previewProfilePathToUuid.values().toArray(new String[_previewProfilePathToUuid.size()]);
	}
	
	public void setUserInstance(Object userInstance) {
		// HashMap accepts a null key, so this instance is found only by a lookup that passes null.
		_userInstanceMap.put(null, userInstance);
	}
		
	public Object getUserInstanceByCollection(String resourceCollectionPath) {
		final String methodName = "getUserInstanceByCollection";
		if (log.isEntryExitEnabled())
    		log.entering(PreviewState.class.getName(), methodName, resourceCollectionPath);
		
		// A cached instance is returned without any profile lookup.
		Object userInstance = _userInstanceMap.get(resourceCollectionPath);
		if (userInstance==null) {
			String previewProfileUuid = (String) _previewProfilePathToUuid.get(resourceCollectionPath);		
			if (previewProfileUuid!=null) {
				try {
					PreviewProfileManager manager = ManagerProvider.getPreviewProfileManager(_clonedContext);
					ResourceCollectionManager resourceCollectionManager = ManagerProvider.getResourceCollectionManager(_clonedContext);
					PreviewProfile previewProfile = (PreviewProfile) manager.getByUuid(previewProfileUuid, _clonedContext);
					userInstance = PreviewProfile.getProfileObject(previewProfile, _clonedContext, new HashMap(), PreviewProfile.class.getClassLoader());
					// Caching happens only after the profile object is built, so a failed build
					// leaves no entry.
					_userInstanceMap.put(resourceCollectionPath, userInstance);
					// Example: two collection profiles and one application object profile give 2 +
					// 1 = 3, so the workspace is detached when the third instance is cached.
					if (_previewProfilePathToUuid.size() + _appObjKeyToUuid.size()==_userInstanceMap.size()) {
						_clonedContext.detachWorkspace(); // release all workspace objects when all profileObjects have been built
					}
				} catch (PersonalizationAuthoringException e) {
					if (log.isDebugEnabled()) log.debug(methodName, "lookup failed", e);
				}
			}
		}
		if (log.isEntryExitEnabled())
    		log.exiting(PreviewState.class.getName(), methodName, userInstance);
		return userInstance;
	}
	
	public Object getUserInstanceByApplicationObject(String applicationObjectName) {
		final String methodName = "getUserInstanceByApplicationObject";
		if (log.isEntryExitEnabled())
    		log.entering(PreviewState.class.getName(), methodName, applicationObjectName);
		
		// Same path as getUserInstanceByCollection, but the uuid comes from the application object
		// map.
		Object userInstance = _userInstanceMap.get(applicationObjectName);
		if (userInstance==null) {
			String previewProfileUuid = (String) _appObjKeyToUuid.get(applicationObjectName);		
			if (previewProfileUuid!=null) {
				try {
					PreviewProfileManager manager = ManagerProvider.getPreviewProfileManager(_clonedContext);
					ApplicationObjectManager applicationObjectManager = ManagerProvider.getApplicationObjectManager(_clonedContext);
					PreviewProfile previewProfile = (PreviewProfile) manager.getByUuid(previewProfileUuid, _clonedContext);
					userInstance = PreviewProfile.getProfileObject(previewProfile, _clonedContext, new HashMap(), PreviewProfile.class.getClassLoader());
					_userInstanceMap.put(applicationObjectName, userInstance);
					// The same combined-size check as the collection lookup, so whichever method
					// builds the last instance triggers the detach.
					if (_previewProfilePathToUuid.size() + _appObjKeyToUuid.size()==_userInstanceMap.size()) {
						_clonedContext.detachWorkspace(); // release all workspace objects when all profileObjects have been built
					}
				} catch (PersonalizationAuthoringException e) {
					if (log.isDebugEnabled()) log.debug(methodName, "lookup failed", e);
				}
			}
		}
		if (log.isEntryExitEnabled())
    		log.exiting(PreviewState.class.getName(), methodName, userInstance);
		return userInstance;
	}
	
	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}
	
	public PznPortletRequestObjectInterface getPortletRequestObjectInterface() {
		return portletRequestObjectInterface;
	}

	public void setPortletRequestObjectInterface(PznPortletRequestObjectInterface portletRequestObjectInterface) {
		this.portletRequestObjectInterface = portletRequestObjectInterface;
	}
	
	public Date getPreviewTime() {
		if (log.isEntryExitEnabled()) {
			log.entering(PreviewState.class.getName(), "getPreviewTime");
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PreviewState.class.getName(), "getPreviewTime", _previewTime);
		}
		return _previewTime;
	}
	
	public void setPreviewTime(Date previewTime) {
		_previewTime = previewTime;
	}
			
	/**
	 * Preview values live apart from the profile maps and do not affect user instance lookup.
	 */
	public Object getPreviewValue(String key) {
		return getPreviewValues().get(key);
	}
	
	public void setPreviewValue(String key, Object value) {
		getPreviewValues().put(key, value);
	}
	
	public void removePreviewValue(String key) {
		getPreviewValues().remove(key);
	}
	
	/**
	 * Created on first use; being a Hashtable, it throws NullPointerException for a null key or
	 * value in setPreviewValue.
	 */
	protected Hashtable getPreviewValues() {
		if (previewValues==null)
			previewValues = new Hashtable();
		return previewValues;
	}

	public String getWorkspaceName() {
		// Workspace and repository names are read from the cloned context.
		return _clonedContext.getWorkspaceName();
	}

	public String getRepositoryName() {
		return _clonedContext.getRepositoryName();
	}

    public boolean isSessionInitialized() {
		return _sessionInitialized;
	}

	public void setSessionInitialized(boolean isSessionInitialized) {
		this._sessionInitialized = isSessionInitialized;
	}

    public boolean isHiddenShown() {
		return _hiddenShown;
	}

	public void setHiddenShown(boolean isHiddenShown) {
		this._hiddenShown = isHiddenShown;
	}

    public String toString() {
		return new StringBuffer().append("[")
			.append(PreviewState.class.getName())
			.append(" previewProfileUuidsList=").append(_previewProfilePathToUuid)
			.append(" previewTime=").append(_previewTime)
    		.append(" hiddenShown=").append(_hiddenShown)
    		.append(" userInstance=").append(_userInstanceMap)
			.append("]").toString();
	}
	
	/**
	 * Sorts one uuid by its profile's type: "resourceCollection" keys the uuid by the collection's
	 * resource path, "appobject" by the application object's name. Any other type, or a profile
	 * that is not found, adds nothing.
	 */
	private void addToMap(String previewProfileUuid, PznContext context) {
		final String methodName = "addToMap";
		if (log.isEntryExitEnabled())
    		log.entering(PreviewState.class.getName(), methodName, new Object[]{previewProfileUuid, context});
		
		PreviewProfileManager manager = ManagerProvider.getPreviewProfileManager(context);
		try {
			// The profile is looked up again by uuid on each user instance build, so only the key
			// and uuid are kept here.
			PreviewProfile previewProfile = (PreviewProfile) manager.getByUuid(previewProfileUuid, context);
			if (previewProfile != null) {
				if ("resourceCollection"
					.equals(previewProfile.getType())) {
					
					ResourceCollectionManager resourceCollectionManager = ManagerProvider.getResourceCollectionManager(context);
					ResourceCollection resourceCollection = (ResourceCollection) resourceCollectionManager.getByUuid(previewProfile.getProfileUuid(), context);
					_previewProfilePathToUuid.put(resourceCollection.getResourcePath(), previewProfileUuid);
					
				} else if ("appobject"
						.equals(previewProfile.getType())) {

					ApplicationObjectManager applicationObjectManager = ManagerProvider.getApplicationObjectManager(context);
					ApplicationObject applicationObject = (ApplicationObject) applicationObjectManager.getByUuid(previewProfile.getProfileUuid(), context);
					_appObjKeyToUuid.put(applicationObject.getName(), previewProfileUuid);

				}
			}
		} catch (Exception e) {
       		// Any exception, including a failed cast or a collection or application object that
       		// was not found, is logged as an error and the uuid is skipped rather than aborting
       		// the constructor.
       		log.error(PreviewState.class.getName(), methodName,
				new StringBuffer().append("unable to retrieve the resource's resource path for preview profile uuid: ").append(previewProfileUuid).toString(), e);
    	}
    	if (log.isEntryExitEnabled()) {
    		log.exiting(PreviewState.class.getName(), methodName);
    	}
	}
}
