package com.ibm.wps.pe.pc.waspc.services.information;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.QValueHeaderParser;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.information.ContentTypeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParameterList;
import javax.mail.internet.ParseException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * This class provides methods for managing content type. Methods are available
 * for determining what types of content are acceptable to a portlet and
 * managing the set of content types that will be returned by a portlet.
 * </p>
 */
public class WaspcContentTypeProviderImpl implements ContentTypeProvider {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                    + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WaspcContentTypeProviderImpl.class);

    private static final String HTTP_ACCEPT_HEADER = "Accept";

    private static final String EMPTYSTRING = "";

    /**
     * One instance serves one portlet window. The response type list is kept per instance, but the
     * two caches below are static and shared by all instances and requests.
     */
    private final PortletWindowIdentifier id;
    private final HttpServletRequest request;
    private final DynamicInformationProvider info;

    /**
     * Null means the list is not built yet. setResponseContentType sets it back to null so the
     * next getResponseContentTypes call rebuilds it from the new type.
     */
    private List<String> responseContentTypes = null;

    // Cache of content type strings literal without charset
    private static final Cache<String, ContentType> CONTENT_TYPES_WITHOUT_CHARSET_CACHE = CacheManager
            .getCacheFactory().getCache("com.ibm.wps.pe.contenttypes.nocharset");
    // Cache of matched base content type and supported content types
    private static final Cache<String, String> RESULT_RESPONSE_CONTENT_TYPES_CACHE = CacheManager.getCacheFactory()
            .getCache("com.ibm.wps.pe.contenttypes.result");

    /**
     * Hit and miss counts for the two caches, shared by all instances. They only advance while
     * level 112 tracing is on.
     */
    private static int c1miss = 0;
    private static int c2miss = 0;
    private static int c1hit = 0;
    private static int c2hit = 0;

    /**
     * The response argument is not kept; only the window id, the request and the information
     * provider are used.
     */
    public WaspcContentTypeProviderImpl(PortletWindowIdentifier id, HttpServletRequest request,
                                        HttpServletResponse response, DynamicInformationProvider info) {
        this.id = id;
        this.request = request;
        this.info = info;
    }

    /**
     * <p>
     * This method returns the content type of the request.
     * </p>
     *
     * @return a <code>String</code> containing the content type. A
     *         <code>null</code> or an empty <code>String</code> is allowed.
     */
    public String getRequestContentType() {
        return request.getContentType();
    }

    /**
     * <p>
     * This method returns the response content type of the portlet response.
     *
     * <p>
     * The response content type is stored by the portlet container and can be
     * modified using <code>setResponseContentType</code>. Content type may not
     * be <code>null</code>.
     *
     * @return a <code>String</code> containing the content type.
     * @see #setResponseContentType
     */
    public String getResponseContentType() {

        if (logger.isLogging(112)) {
            logger.entry(112, "getResponseContentType()");
        }

        // The type comes back without its charset parameter, e.g. "text/html; charset=UTF-8"
        // becomes "text/html". getResponseCT throws rather than returning null.
        String contentType = (this.getResponseCT()).toString();

        if (logger.isLogging(112)) {
            logger.exit(112, "getResponseContentType()", contentType);
        }
        return contentType;
    }

    /**
     * Reads the current type from the information provider on every call, so a later
     * setResponseContentType is seen at once. Throws IllegalStateException when no type is set and
     * IllegalArgumentException when the type cannot be parsed.
     */
    public ContentType getResponseCT() {

        if (logger.isLogging(112)) {
            logger.entry(112, "getResponseCT()");
        }

        String contentType = info.getResponseContentType();
        if (null == contentType) {
            if (logger.isLogging(110)) {
                logger.text(110, "getResponseCT()",
                            "response content type is null, falling back to information provider");
            }
            contentType = info.getResponseContentType();
        }
        if (null == contentType) {
            throw new IllegalStateException("response content type is null");
        }

        ContentType responseContentType = removeCharset(contentType);

        if (logger.isLogging(112)) {
            logger.exit(112, "getResponseCT()", responseContentType);
        }

        return responseContentType;
    }

    /**
     * Parses the string and drops only its charset parameter; other parameters stay. The result is
     * cached under the unmodified input, so "text/html" and "text/html; charset=UTF-8" are each
     * parsed once and give equal results. The returned object is the instance held in the shared
     * cache, so callers must not change it.
     */
    private ContentType removeCharset(String contentTypeStr) {

        if (logger.isLogging(112)) {
            logger.entry(112, "removeCharset", contentTypeStr);
        }

        // Check cache
        ContentType contentType = CONTENT_TYPES_WITHOUT_CHARSET_CACHE.get(contentTypeStr);

        if (contentType == null) {
            try {
                // Remove character encoding information
                contentType = new ContentType(contentTypeStr);
                ParameterList list = contentType.getParameterList();
                // A type without parameters may have no list; only then is the removal skipped.
                if (list != null) {
                    list.remove("charset");
                }
                // Only parsed values are cached, so an unparsable string is parsed again, and
                // fails again, on every call.
                CONTENT_TYPES_WITHOUT_CHARSET_CACHE.put(contentTypeStr, contentType);
                if (logger.isLogging(112)) {
                    logger.exit(112, "removeCharset", "cache miss: " + (++c1miss));
                }
            } catch (ParseException e) {
                // Callers such as getResponseContentTypes rely on this unchecked exception to skip
                // invalid types.
                throw new IllegalArgumentException("content type is invalid: " + contentTypeStr, e);
            }
        } else {
            if (logger.isLogging(112)) {
                logger.exit(112, "removeCharset", "cache hit: " + (++c1hit));
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "removeCharset", contentType);
        }

        return contentType;
    }

    /**
     * <p>
     * This method returns a <code>List</code> containing the portlet's desired
     * content types.
     *
     * <p>
     * The content types are stored in the portlet container and can be modified
     * using <code>setResponseContentType</code>.
     *
     * @return a <code>List</code> of <code>String</code> objects with the
     *         content types, in preferred order.
     * @see #setResponseContentType
     */
    public List<String> getResponseContentTypes() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getResponseContentTypes");
        }

        // Cache this value until the response content type is set again.
        //
        if (responseContentTypes == null) {
            // The phase is checked only when the list is rebuilt; the list built then is kept
            // until the next setResponseContentType.
            if (isResourcePhase(request)) {
                // In the resource phase the contents of the accept header are
                // returned instead of supported content types from the portlet
                // definition.
                //
                String currentType = info.getResponseContentType();
                responseContentTypes = getResponseContentTypesFromAcceptHeader(
                        currentType == null ? null : removeCharset(currentType).toString());
            } else {
                // The response content type, its base type and the matching
                // supported content types from the portlet definition.
                responseContentTypes = new ArrayList<String>(5);
                ContentType responseContentType = this.getResponseCT();
                String responseContentTypeStr = responseContentType.toString();
                // The order is fixed: the response type first, then its base type if it differs,
                // then matching definition types in set order. For "text/html; level=1" the list
                // starts with that string, then "text/html".
                responseContentTypes.add(responseContentTypeStr);
                String baseType = responseContentType.getBaseType();
                // The two are equal only when no parameter is left after charset removal; adding
                // the base type then would repeat the first entry.
                if (!responseContentTypeStr.equals(baseType)) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "getResponseContentTypes", "adding base type: " + baseType);
                    }
                    responseContentTypes.add(baseType);
                }
                PortletWindow portletWindow = WaspcServiceUtils.getPortletWindow(id);
                // Definition types that do not support the current mode are skipped, so different
                // modes of the same window can give different lists.
                PortletMode portletMode = info.getPortletMode(portletWindow);
                Iterator<com.ibm.wps.pe.om.definition.ContentType> contentTypes = portletWindow.getPortletDefinition()
                        .getServletDefinition().getContentTypeSet().iterator();
                while (contentTypes.hasNext()) {
                    com.ibm.wps.pe.om.definition.ContentType definitionType = (com.ibm.wps.pe.om.definition.ContentType) contentTypes
                            .next();
                    String contentType = definitionType.getContentType();
                    // Validate mime type to avoid errors in removeCharset
                    if (isValidMimeType(contentType) && definitionType.supportsPortletMode(portletMode)) {
                        try {
                            // Match content against response (this will throw
                            // an IllegalArgumentException if contentType is
                            // invalid)
                            String match = match(responseContentType, contentType);
                            // Each entry is kept once, also when a definition type equals the
                            // response or base type already added.
                            if (match != null && !responseContentTypes.contains(match)) {
                                responseContentTypes.add(match);
                            }
                        } catch (IllegalArgumentException e) {
                            // Content type in object model is invalid. Just ignore it.
                            if (logger.isLogging(112)) {
                                logger.text(112, "getResponseContentTypes",
                                            "invalid content type from object model: " + contentType);
                            }
                        }
                    }

                }
            }
        }

        if (null == responseContentTypes) {
            logger.text(101,
                        "getResponseContentType()", "response content type is null"
                                + (isResourcePhase(request) ? " in resource phase" : ""));
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getResponseContentTypes", responseContentTypes);
        }
        // The cached list itself is returned, so changes made by a caller persist until
        // setResponseContentType clears it.
        return responseContentTypes;
    }

    /**
     * Simply check that the mime type string contains a "/"
     *
     * @param contentTypeStr A content type string
     * @return <code>true</code> if the contentTypeStr is valid
     */
    private static boolean isValidMimeType(String contentTypeStr) {
        return contentTypeStr != null && contentTypeStr.contains("/");
    }

    /**
     * Match the base type of the response content type against the type
     * provided in the contentTypeStr. This string is typically from the object model.
     *
     * @param responseContentType Current response base type
     * @param contentTypeStr Candidate supported content type
     * @return A string containing the supported (matched) content type or <code>null</code>
     *         if the current base type and supported content type do not match
     */
    private String match(ContentType responseContentType, String contentTypeStr) {
        if (logger.isLogging(112)) {
            logger.entry(112, "match", new Object[] {
                                                     responseContentType, contentTypeStr });
        }

        String match = null;

        // Check cache
        String combinedKey = responseContentType.getBaseType() + ":" + contentTypeStr;
        String cachedResponseContentTypes = RESULT_RESPONSE_CONTENT_TYPES_CACHE.get(combinedKey);
        if (cachedResponseContentTypes == null) {
            // Cache miss - do run the matching algorithm
            ContentType contentType = removeCharset(contentTypeStr);
            if (responseContentType.match(contentType)) {
                match = contentType.toString();
                // Put content type in cache
                RESULT_RESPONSE_CONTENT_TYPES_CACHE.put(combinedKey, match);
            } else {
                // Put null value in cache (empty string)
                RESULT_RESPONSE_CONTENT_TYPES_CACHE.put(combinedKey, EMPTYSTRING);
            }
            if (logger.isLogging(112)) {
                logger.text(112, "match", "cache miss: " + (++c2miss));
            }
        } else {
            // Cache hit
            if (cachedResponseContentTypes.length() == 0) {
                // A null value in cache (empty string)
                match = null;
            } else {
                match = cachedResponseContentTypes;
            }
            if (logger.isLogging(112)) {
                logger.text(112, "match", "cache hit: " + (++c2hit));
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "match", match);
        }
        return match;
    }

    /**
     * <p>
     * This method is used by portlets to discover what content types the user
     * agent can accept.
     *
     * <p>
     * This method parses the Accept header in the request and returns the
     * content types in the order given by the QValueHeaderParser. The given
     * response content type, if not <code>null</code>, is placed at the front
     * of the <code>List</code> and not repeated later.
     *
     * <p>
     * If an Accept header is not available in the request, then only the
     * given response content type is returned, or <code>null</code> if it is
     * <code>null</code>.
     *
     * @param responseContentType the response content type to put first
     * @return a <code>List</code> of <code>String</code> objects with the
     *         content types, or <code>null</code>.
     * @see #getResponseContentType()
     * @see #getResponseContentTypes()
     * @see com.ibm.wps.util.QValueHeaderParser
     */

    public List<String> getResponseContentTypesFromAcceptHeader(String responseContentType) {
        // The tracing level is read once, so entry, text and exit logs of one call stay
        // consistent.
        final boolean ENTRY_EXIT_TRACE_ENABLED = logger.isLogging(112);

        if (ENTRY_EXIT_TRACE_ENABLED)
            logger.entry(112, "getResponseContentTypes()", responseContentType);

        // Check the request for the accept header.
        List<String> contentTypes = null;
        final String acceptHeader = request.getHeader(HTTP_ACCEPT_HEADER);
        // An absent or empty header leaves contentTypes null, which leads to the single-entry case
        // below.
        if (StringUtils.isStringNonEmpty(acceptHeader)) {
            if (ENTRY_EXIT_TRACE_ENABLED) {
                logger.text(112, "getResponseContentTypes()", "[{0}] = [{1}].", new Object[] {
                                                                                              HTTP_ACCEPT_HEADER, acceptHeader });
            }

            if (StringUtils.isStringNonEmpty(acceptHeader)) {
                final QValueHeaderParser parser = new QValueHeaderParser(acceptHeader);
                final List<? extends Map.Entry<String, ?>> mappings = parser.getMappings();

                assert mappings != null;

                // The specified response content type will be first in the list,
                // followed by all of the types in the accept list.
                //
                contentTypes = new ArrayList<String>(mappings.size() + 1);

                // Capacity is mappings.size() + 1 to leave room for the response type, which goes
                // first. Later keys equal to it are skipped, and other keys keep the parser's
                // order. The comparison is exact, so a header entry "text/html" is kept when the
                // response type is "text/html; level=1". Example: response "text/html" and header
                // "text/html, application/json" give text/html followed by application/json.
                if (responseContentType != null) {
                    contentTypes.add(responseContentType);
                }

                for (Map.Entry<String, ?> mapping : mappings) {
                    final String type = mapping.getKey();
                    if (responseContentType == null || !responseContentType.equals(type)) {
                        contentTypes.add(type);
                    }

                    if (ENTRY_EXIT_TRACE_ENABLED) {
                        logger.text(112, "getResponseContentTypes()", "Adding [{0}].", new Object[] {
                                                                                                      type });
                    }
                }
            }
        }

        // The request did not have an accept header: return only the
        // response content type.
        //
        if ((contentTypes == null) && (responseContentType != null)) {
            // This list cannot be modified, unlike the ArrayList built above. With no header and a
            // null argument the method returns null.
            contentTypes = Collections.singletonList(responseContentType);
        }

        if (ENTRY_EXIT_TRACE_ENABLED) {
            logger.exit(112, "getResponseContentTypes()", contentTypes);
        }

        return contentTypes;
    }

    /**
     * <p>
     * This method sets the response content type of the portlet response to the
     * given response content type.
     *
     * <p>
     * The last call to <code>setResponseContentType</code> determines the
     * response content type to be used.
     *
     * @param type
     *            content type of the response; may never be <code>null</code>.
     */
    public void setResponseContentType(String type) {
        info.setResponseContentType(type);
        // Cleared after the provider is updated, so the next getResponseContentTypes call builds
        // the list from the new type.
        responseContentTypes = null;
    }

    /**
     * This methods determines whether a request is a resource request. This
     * information is provided by the {@link javax.portlet.PortletRequest#RESOURCE_PHASE} object
     * in the request, a string given as a request attribute by the
     * {@link javax.portlet.PortletRequest#LIFECYCLE_PHASE} token.
     *
     * @param request Holds information about the HTTP-Request defined by the servlet API.
     * @return true if request is a request being delivered via the RESOURCE_PHASE,
     *         false otherwise.
     */
    private static boolean isResourcePhase(HttpServletRequest request) {
        Object value = request.getAttribute(PortletRequest.LIFECYCLE_PHASE);

        if (logger.isLogging(112)) {
            logger.text(112, "isResourcePhase", "lifecycle phase is " + value);
        }

        // A missing attribute, or one that is not a String, counts as not the resource phase.
        if (value instanceof String) {
            return ((String) value).equals(PortletRequest.RESOURCE_PHASE);
        } else {
            return false;
        }
    }
}
