/*
 * Shared names and defaults for the key manager. It holds element names used when reading and
 * writing state XML, the attribute keys under which a key manager and its init flag are stored in
 * the session and request, and configuration property names with their default parameter
 * thresholds.
 */
package com.ibm.wps.state.keymanager;

public interface Constants
{
    String ROOT       = "root";
    String KEY        = "key";
    String PARAMS     = "params";
    String PORTLET    = "portlet";
    String PARAM      = "param";
    String ID_NAME    = "id";
    String ID_URI     = "";
    String STATE      = "state";
    String TYPE       = "type";
    String NAVSTATE   = "navigational";
    String SELECTION  = "selection";

    /**
     * The same string is used in two separate maps, a session attribute here and a per-request
     * cache entry below, so the entries do not collide.
     */
    String KEY_MANAGER_SESSION_KEY  = "com.ibm.wps.state.keymanager.KeyManager";
    String KEY_MANAGER_REQUEST_KEY  = "com.ibm.wps.state.keymanager.KeyManager";
    /**
     * Set as a request attribute only after a successful reset, which makes initialization run
     * once per request.
     */
    String KEY_MANAGER_INIT_FLAG    = "com.ibm.wps.state.keymanager.initialized";
    String KEY_MANAGER_CACHE        = "com.ibm.wps.state.keymanager.caching.LRUGroupCache.workCache";
    
    String LRU_SIZE         = "keymanager.lru.size";
    /**
     * Prefix for group factory configuration; each entry under it names a markup and the class of
     * its factory.
     */
    String GROUP_FACTORY    = "keymanager.group.";
    String PARAM_THRESHOLD_PRIVATE_RENDER = "keymanager.renderparameters.threshold";
    String PARAM_THRESHOLD_PUBLIC_RENDER = "keymanager.publicrenderparameters.threshold";
    int DEFAULT_PARAM_THRESHOLD = 100;
    int DEFAULT_PUBLIC_PARAM_THRESHOLD = 160;
}
