package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.wkplc.people.common.PeopleSettings;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.MissingResourceException;

/**
 * Holds the WMM specific people settings: name search query templates and
 * cache settings.
 */
public class WmmPeopleSettings implements PeopleSettings {
    private static LogMgr _logger = Log.get(WmmPeopleSettings.class);
    
    /**
     *  Constant for the class name.
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmPeopleSettings";
    
    /**
     *  Resource bundle holding the query templates, and the error message key.
     */
    public static final String DEFAULT_BUNDLE = "com.ibm.wkplc.people.wmm.workspace.templates";
    public static final String ERROR_REMOTE_KEY = "error.remote";
    
    /**
     * Maps a setting name to its value. The constructor fills it once; setProperty can add or
     * overwrite entries afterwards.
     */
    HashMap _settings = null;
    
    
    /**
     * Create a new instance
     */
    public WmmPeopleSettings() {
        // The field starts null on every new instance, so this check always passes and each
        // instance loads its own settings.
        if (_settings == null){
            loadSettings();
        }
    }
    
    /*
     * Load Person People store properties
     */
    private synchronized void loadSettings() {
        // The map must exist before the two loaders below run, since both write into it.
        _settings = new HashMap();
        getNameSearchQueryTemplates();
        getCacheSettings();
    }
    
    /*
     * Gets templates for use with the name search engine. If template(s)
     * are unable to be found, an error is logged.
     *
     */
    private void getNameSearchQueryTemplates() {
        final String METHOD_NAME = "getNameSearchQueryTemplates()";
        
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] params = { _settings};
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
        }
        
        try {
            // The bundle is looked up through the class loader that loaded NameSearchQueryFactory.
            ResourceBundleHelper resources = new ResourceBundleHelper(DEFAULT_BUNDLE, NameSearchQueryFactory.class.getClassLoader());

            // Keys are read in this order. The first missing key ends the block: that template and
            // every later one are absent from the map, while the earlier ones stay. The error is
            // logged and not rethrown, so construction still succeeds.
            _settings.put("one.word.template", resources.getString("one.word.template"));

            _settings.put("two.word.template", resources.getString("two.word.template"));

            _settings.put("gt.two.word.template", resources.getString("gt.two.word.template"));
            
            _settings.put("one.word.one.comma.template", resources.getString("one.word.one.comma.template"));

            _settings.put("two.word.one.comma.template", resources.getString("two.word.one.comma.template"));

            _settings.put("gt.two.word.one.comma.template", resources.getString("gt.two.word.one.comma.template"));
            
            _settings.put("group.search.template", resources.getString("group.search.template"));
        } catch (MissingResourceException e) {
            Object[] args = { e.getMessage()};
            _logger.error(ERROR_REMOTE_KEY, "Request", args, e);
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, _settings);
        }
        
    }
    
    /**
     * Returns whether the cache named by the property is enabled. An unset or
     * empty property enables the cache; otherwise the cache is enabled only if
     * the value is "enable", ignoring case.
     * @param cacheName - The name of the cache property
     * @return true if the cache is enabled, false if it is disabled
     */
    private boolean cacheIsEnabled(String cacheName) {
        
        final String METHOD_NAME = "isCacheEnabled(String cacheName)";
        
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] params = {cacheName};
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
        }
        
        String isCacheEnabled = GlobalResources.getProperty(cacheName);
        if (_logger.isTraceEventEnabled()) {
            _logger.traceEvent(CLASS_NAME, METHOD_NAME,
                    "String from property file: " + isCacheEnabled);
        }
        
        boolean result = true;
        // For example: unset or "" gives true, and "enable" or "ENABLE" gives true. "disable"
        // gives false. " enable" with a leading space also gives false, since the value is not
        // trimmed.
        if ((isCacheEnabled != null) && (!isCacheEnabled.equalsIgnoreCase(""))) {
            result = isCacheEnabled.equalsIgnoreCase("ENABLE");
        } else {
            result = true;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, new Boolean(result));
        }
        return (result);
    }
    
    /**
     * Retrieves the cache size and lifespan from the property file and puts them into the settings HashMap for later
     * retrieval. Also stores the property name of each attribute cache and whether each cache is enabled.
     */
    private void getCacheSettings() {
        final String METHOD_NAME = "getCacheSettings()";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] params = {_settings};
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
        }
        
        
        // Stored as raw strings and not parsed here. A property that is not set is stored as null.
        String cacheSizeProperty = GlobalResources.getProperty("people.peopleAPI.cache.size");
        String cacheLifeProperty = GlobalResources.getProperty("people.peopleAPI.cache.lifeSpanMinutes");
        _settings.put("people.peopleAPI.cache.size", cacheSizeProperty);
        _settings.put("people.peopleAPI.cache.lifeSpanMinutes", cacheLifeProperty);
        
        // Each cache key maps to its own property name. The same key plus ".status" holds the
        // Boolean from cacheIsEnabled.
        _settings.put("people.peopleAPI.cache.enable.cn.cache", "people.peopleAPI.cache.enable.cn.cache");
        _settings.put("people.peopleAPI.cache.enable.email.cache", "people.peopleAPI.cache.enable.email.cache");
        _settings.put("people.peopleAPI.cache.enable.externaldn.cache", "people.peopleAPI.cache.enable.externaldn.cache");
        _settings.put("people.peopleAPI.cache.enable.memberdn.cache", "people.peopleAPI.cache.enable.memberdn.cache");
        _settings.put("people.peopleAPI.cache.enable.wmmid.cache", "people.peopleAPI.cache.enable.wmmid.cache");
        
        _settings.put("people.peopleAPI.cache.enable.cn.cache.status", new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.cn.cache")));
        _settings.put("people.peopleAPI.cache.enable.email.cache.status", new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.email.cache")));
        _settings.put("people.peopleAPI.cache.enable.externaldn.cache.status", new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.externaldn.cache")));
        _settings.put("people.peopleAPI.cache.enable.memberdn.cache.status", new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.memberdn.cache")));
        _settings.put("people.peopleAPI.cache.enable.wmmid.cache.status", new Boolean(cacheIsEnabled("people.peopleAPI.cache.enable.wmmid.cache")));
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME,METHOD_NAME,_settings);
        }
        
    }
    
    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.wkplc.people.common.PeopleSettings#getProperty(java.lang.String)
     */
    public Object getProperty(String property) {
        // Returns null for unknown keys and for settings that were loaded as null.
        return _settings.get(property);
    }
    
    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.wkplc.people.common.PeopleSettings#setProperty(java.lang.String,
     * java.lang.Object)
     */
    public void setProperty(String property, Object value) {
        _settings.put(property, value);
    }
    
    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return _settings.toString();
    }
    
}
