package com.ibm.wps.model.wrappers;

import com.ibm.cei.Controller;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a base class for a cache for LayoutModel objects.
 */
public class LayoutModelContainer implements InvalidationEventListener
{
	private static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * One broker instance is looked up when the class loads and shared by every container. The
	 * cast to Controller exposes addListener and removeListener.
	 */
	private static Controller cEventBrokerService = (Controller) ServiceManager.getService(EventBrokerService.class,
			true);
	// --- debug variables ---------------------------------------
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LayoutModelContainer.class);

	/** This is the cache holding the layout models. */
	protected final Map		iContentModelMap	= new HashMap(4);

	/** true if listeners should be registered with the content models */
	private final boolean	iRegisterListeners;

	/** This map is used to register to event handlers with the content models. */
	protected final Map		listeners			= new HashMap(4);

	/**
	 * Constructor
	 * @param aRegisterListeners true if event listeners should be added
	 */
	protected LayoutModelContainer(final boolean aRegisterListeners)
	{
		iRegisterListeners = aRegisterListeners;
	}

	/**
	 * Add an event listener.
	 * 
	 * @param aModel The content model for which the event listener is registered by the event broker.
	 * @return Return true if a listener was added, false if one was already added.
	 */
	protected boolean addListener(final Object aModel)
	{
		final boolean loggingOn = LOGGER.isLogging(110);
		// At most one listener is registered per content model. A repeated call returns false and
		// registers nothing, so each invalidation event arrives only once.
		if (listeners.containsKey(aModel))
		{
			if (loggingOn)
			{
				LOGGER.text(110, "addListener", "Trying to add the runtime model twice: {0}.",
						new Object[]
						{ aModel });
			}
			return false;
		}
		// The broker's returned handle is kept so that removeListeners can unregister exactly this
		// listener.
		final EventListener listener = cEventBrokerService.addListener(aModel, this);
		listeners.put(aModel, listener);
		if (loggingOn)
		{
			LOGGER.text(110, "addListener",
					"Added an event handler for a runtime model. Model: {0}, Handler: {1}.",
					new Object[]
					{ aModel, listener });
		}
		return true;
	}

	/**
	 * Removes the event listeners that have been added.
	 */
	protected void removeListeners()
	{
		if (!listeners.isEmpty())
		{
			final boolean loggingOn = LOGGER.isLogging(110);
			for (final Iterator it = listeners.entrySet().iterator(); it.hasNext();)
			{
				final Map.Entry entry = (Map.Entry) it.next();
				final Object key = entry.getKey();
				final EventListener listener = (EventListener) entry.getValue();
				cEventBrokerService.removeListener(key, listener);
				if (loggingOn)
				{
					LOGGER.text(110, "removeListeners",
							"Removing an event handler for a runtime model. Model: {0}, Handler: {1}.",
							new Object[]
							{ key, listener });
				}
			}
			// Clearing after unregistering lets a later put register again for the same model.
			listeners.clear();
		}
	}

	/**
	 * Add a layout model to the cache and add a reference to page.
	 * @param aModel The content model the layout model belongs to.
	 * @param layoutModel The layout model to cache; null is ignored.
	 * @param aPage The page the layout model is stored for.
	 */
	public void put(final RuntimeContentModel aModel, final LayoutModel layoutModel, final ObjectID aPage)
	{
		// Null layout models are never stored, so a null from get always means nothing is cached
		// for that page.
		if (layoutModel == null)
		{
			return;
		}
		Map map = (Map) iContentModelMap.get(aModel);
		// The listener is added only when the first page is cached for a content model, and only
		// if the constructor asked for listeners.
		if (map == null)
		{
			map = new HashMap();
			iContentModelMap.put(aModel, map);
			if (iRegisterListeners)
			{
				addListener(aModel);
			}
		}
		// A model already cached for the same page is replaced.
		map.put(aPage, layoutModel);
	}

	/**
	 * Retrieve a layout model.
	 * 
	 * @param aPage The page for which to return the matching layout model.
	 * @return The layout model.
	 */
	public LayoutModel get(final RuntimeContentModel aModel, final ObjectID aPage)
	{
		Map map = (Map) iContentModelMap.get(aModel);
		if (map != null)
		{
			return (LayoutModel) map.get(aPage);
		}
		return null;
	}

	/**
	 * Clears the cache of layout models.
	 */
	public void clear()
	{
		// Listeners are removed before the cache is emptied. After this, no invalidation events
		// reach this container until put registers a listener again.
		removeListeners();
		iContentModelMap.clear();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.InvalidationEventListener#invalidated(com.ibm.portal.Invalidatable, com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
	 */
	public void invalidated(Invalidatable aModel, ObjectID aPage, InvalidationType aInvalidationType)
	{
		// The page and invalidation type are ignored. Any invalidation of a model invalidates
		// every layout model cached for it.
		invalidated(aModel);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.InvalidationEventListener#invalidated(com.ibm.portal.Invalidatable)
	 */
	public void invalidated(Invalidatable aModel)
	{
		// Invalidatables that are not content models are ignored.
		if (aModel instanceof RuntimeContentModel)
		{
			RuntimeContentModel contentModel = (RuntimeContentModel) aModel;
			Map map = (Map) iContentModelMap.get(contentModel);
			if (map != null)
			{
				// Entries are invalidated but stay in the cache. invalidate only reads the map, so
				// this key-set iteration does not modify the map it walks.
				for (Iterator it = map.keySet().iterator(); it.hasNext();)
				{
					ObjectID page = (ObjectID) it.next();
					invalidate(contentModel, page);
				}
			}
		}
	}

	private void invalidate(RuntimeContentModel aModel, ObjectID aPage)
	{
		LayoutModel lm = get(aModel, aPage);
		if (lm != null)
		{
			lm.invalidate();

			if (lm instanceof PageInstanceProvider)
			{
				PageInstance pageInstance = ((PageInstanceProvider) lm).getPageInstance();
				if (pageInstance != null)
				{
					// For an implicit page instance, the parent page's cached layout model is
					// invalidated as well. That cached model must be a LayoutModelWrapper, or the
					// cast throws ClassCastException.
					if (pageInstance.isImplicit())
					{
						// If this layout model represents an implicit page instance 
						// we invalidate the layout model for the related page.
						LayoutModelWrapper refLayoutModel = (LayoutModelWrapper) get(aModel, pageInstance
								.getParentObjectID());
						if (refLayoutModel != null)
						{
							refLayoutModel.invalidate();
						}
					}
				}
			}
		}
	}
}
