/*
 * Holds people settings in a map filled when an instance is built. It puts seven name-search
 * filter templates from the DEFAULT_BUNDLE resource bundle, whose keys NameSearchQueryFactory
 * reads through getProperty. It also puts the cache size and lifespan from global properties, one
 * key per cache name, and a Boolean ".status" entry for each cache saying whether it is enabled.
 * setProperty can later replace or add any entry in the same map.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.people.workspace.PeopleSettings;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.MissingResourceException;

public class WmmPeopleSettings
	implements PeopleSettings
{
		/**
		 * WmmPeopleSettings default no-arg constructor
		 */

	public WmmPeopleSettings()
	{
		super();

		// Load the settings only if they haven't already been loaded.
		if ((_settings == null) ) {
			// _settings is an instance field that starts as null, so every new instance runs
			// loadSettings and reads the bundle and global properties again.
			loadSettings();
		}
	}



	/**
	 * Get PeopleSettings from external sources (Resource Bundle and global properties).
	 */
	private synchronized void loadSettings()
	{
		// The two loaders write different keys into this new map, so their order does not change
		// the result.
		_settings = new HashMap();

		getNameSearchQueryTemplates();
		getCacheSettings();
	}


	/**
	 * Get NameSearchQueryTemplates settings.
	 */
	private void getNameSearchQueryTemplates()
	{

		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] {_settings};
			_logger.traceEntry(
				CLASS_NAME, "getNameSearchQueryTemplates()",
				parms);
		}



		// A missing key throws on its getString, and the puts after it never run. Later template
		// keys stay absent, getProperty returns null for them, and the error is only logged, so
		// construction still succeeds.
		try
		{
			// The bundle is looked up through NameSearchQueryFactory's class loader.
			ResourceBundleHelper _helper =
			 	new ResourceBundleHelper( DEFAULT_BUNDLE,
			 	NameSearchQueryFactory.class.getClassLoader());
			_settings.put( "one.word.template",
					_helper.getString( "one.word.template" ) );
			_settings.put( "two.word.template",
					_helper.getString( "two.word.template" ));
			_settings.put( "gt.two.word.template",
					_helper.getString( "gt.two.word.template" ));
			_settings.put("one.word.one.comma.template",
					_helper.getString("one.word.one.comma.template" ));
			_settings.put("two.word.one.comma.template",
					_helper.getString( "two.word.one.comma.template") );
			_settings.put("gt.two.word.one.comma.template",
					_helper.getString( "gt.two.word.one.comma.template") );
			_settings.put("group.search.template",
					_helper.getString( "group.search.template") );
		}
		catch (MissingResourceException e)
		{
			final Object[] parms = new Object[] { e.getMessage() };

			_logger.error(
					ERROR_REMOTE_KEY,
					"Request", parms, e );
		}

		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, "getNameSearchQueryTemplates()", _settings);
		}
	}



	/**
	 * Get the enabled/disabled status of one cache.
	 */
	private boolean cacheIsEnabled(String cacheName)
	{

		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] { cacheName };

			_logger.traceEntry(
				CLASS_NAME, "isCacheEnabled(String cacheName)", parms );
		}


		// A cache counts as enabled unless its property names another state.
		boolean cacheEnabled = true;

		String cacheStatus = GlobalResources.getProperty(cacheName);

		if (_logger.isTraceEventEnabled()) {

			_logger.traceEvent(
				CLASS_NAME, "isCacheEnabled(String cacheName)",
				"String from property file: " + cacheStatus);

		}

		// Default to enable when the
		// cache status is not in property file.
		if ((cacheStatus != null) && !cacheStatus.equalsIgnoreCase("")) {

			// For example, "ENABLE" or "enable" gives true, while "DISABLE" or any other non-empty
			// text gives false; a null or empty property keeps the default of true.
			cacheEnabled = cacheStatus.equalsIgnoreCase("ENABLE") ;
		}

        if (_logger.isTraceEntryExitEnabled()) {

            _logger.traceExit(
                    CLASS_NAME, "isCacheEnabled(String cacheName)", cacheEnabled);
        }

        return cacheEnabled;
	}


	/**
	 * Get cache settings from global properties.
	 */
	private void getCacheSettings()
	{

		if (_logger.isTraceEntryExitEnabled()) {

			final Object[] parms = new Object[] {_settings};
			_logger.traceEntry(
				CLASS_NAME, "getCacheSettings()",
				parms);
		}

		// Size and lifespan are stored as the raw strings, possibly null, with no parsing here;
		// consumers must convert them.
		String cacheSize
			= GlobalResources.getProperty(
				"people.peopleAPI.cache.size");
		String cacheLifeSpanMinutes
			= GlobalResources.getProperty(
				"people.peopleAPI.cache.lifeSpanMinutes");

		_settings.put( "people.peopleAPI.cache.size", cacheSize);
		_settings.put( "people.peopleAPI.cache.lifeSpanMinutes", cacheLifeSpanMinutes);

		// Each cache's key maps to its own property name; the matching ".status" key below holds
		// the result of checking that property.
		_settings.put("people.peopleAPI.cache.enable.cn.cache",
			"people.peopleAPI.cache.enable.cn.cache");
		_settings.put("people.peopleAPI.cache.enable.email.cache",
			"people.peopleAPI.cache.enable.email.cache");
		_settings.put("people.peopleAPI.cache.enable.externaldn.cache",
			"people.peopleAPI.cache.enable.externaldn.cache");
		_settings.put("people.peopleAPI.cache.enable.memberdn.cache",
			"people.peopleAPI.cache.enable.memberdn.cache");
		_settings.put("people.peopleAPI.cache.enable.wmmid.cache",
			"people.peopleAPI.cache.enable.wmmid.cache");


		// The Boolean is computed once here, so a later change to the global property does not
		// show until a new instance is built.
		_settings.put("people.peopleAPI.cache.enable.cn.cache.status",
					new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.cn.cache")));
		_settings.put("people.peopleAPI.cache.enable.email.cache.status",
					new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.email.cache")));
		_settings.put("people.peopleAPI.cache.enable.externaldn.cache.status",
					new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.externaldn.cache")));
		_settings.put("people.peopleAPI.cache.enable.memberdn.cache.status",
					new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.memberdn.cache")));
		_settings.put("people.peopleAPI.cache.enable.wmmid.cache.status",
					new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.wmmid.cache")));


		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, "getCacheSettings()", _settings);
		}
	}



	/** {@inheritDoc} */
	public Object getProperty( String key ) {
		// Returns null for an absent key or a value that failed to load; callers cast the result
		// to the type they expect.
		return _settings.get( key );
	}



	/** {@inheritDoc} */
 	public void setProperty( String key, Object value ) {

		// The value goes into the shared map as passed, and it replaces any loaded entry with that
		// key.
		_settings.put( key, value );
	}



	/** {@inheritDoc} */
	public String toString() {

		return _settings.toString();
	}


	/** Access to logging. */

	private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmPeopleSettings";
	private static LogMgr _logger = Log.get(WmmPeopleSettings.class);



	/** Property settings. */
	HashMap _settings = null;



	/** Value indicates the Resource Bundle base name. */
   	public static final String DEFAULT_BUNDLE
		= "com.ibm.wkplc.people.wmm.workspace.templates";



	/** Message key used when logging errors. */
	public static final String ERROR_REMOTE_KEY = "error.remote";

}
