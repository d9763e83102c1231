package com.ibm.wps.portlet.filters;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The filter looks up an implementation as the request attribute ENABLER_KEY. Without one, content
 * is not transcoded.
 */
public interface ITranscodingFilterEnabler {
    
    // attribute name for the property that actually does the enabling, if present
    public static final String ENABLER_KEY = "ITranscodingFilterEnabler";
    
    //specify attributes that should be set for the transcoding service
    public static final String BASE_URL_KEY = "TranscodingFilterBaseURL";
    /**
     * These key constants name request attributes that the transcoding service can read through
     * the attribute map.
     */
    public static final String EXCLUDE_PATTERNS_KEY = "TranscodingFilterExcludePatterns";
    public static final String EXCLUDE_NEW_WINDOW_PATTERNS_KEY = "TranscodingFilterExcludeNewWindowPatterns";
    public static final String CORRELATION_MAP_KEY = "TranscodingFilterCorrelationMap";
    public static final String REWRITE_URLS_KEY = "TranscodingFilterRewriteURLs";
    /**
     * A String value is treated as a webapp-relative path and replaced with an opened file stream
     * before transcoding.
     */
    public static final String XSL_FILE_KEY = "TranscodingFilterXSLFile";
    public static final String XSL_URL_KEY = "TranscodingFilterXSLURL";
    public static final String ANNOTATION_STREAM_KEY = "TranscodingFilterAnnotationStream";
    public static final String PREFERENCE_MAP_KEY = "TranscodingFilterPreferenceMap";


    /**
     * Determines if we should filter the content.
     * @return true if we should filter the content, false if not.
     */
    public boolean shouldFilter(PortletRequest request);

}
