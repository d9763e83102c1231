/*
 * Adapts a portlet request and response to the transcoding service's Map, URI and NamespaceEncoder
 * types and runs the captured output through that service. On each call, transcode loads the
 * service implementation by class name; if loading fails, it returns the input stream untouched so
 * the output still reaches the response. Otherwise it builds a read-only view of request
 * attributes, a session view, a portlet URI builder and a namespace encoder, each delegating to
 * the request or response. Building the attribute map also replaces a String XSL file attribute
 * with an open stream, which changes the request.
 */
package com.ibm.wps.portlet.filters;

import com.ibm.wps.shared.struts.BaseTraceLogger;
import com.ibm.wps.shared.struts.transcoding.StrutsTranscodingService;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.NamespaceEncoder;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.URI;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class ServiceStub {
    
    protected static BaseTraceLogger logger = new BaseTraceLogger(ServiceStub.class);
    
        public ServiceStub() {}

        public InputStream transcode(final PortletRequest request,
                final PortletResponse response,
                final InputStream inputStream) throws IOException {
    
            final String TRANSCODING_SERVICE_CLASSNAME = "com.ibm.wps.shared.struts.transcoding.StrutsTranscodingServiceImpl";

            final String methodName = "transcode";
    
            Class strutsTranscodingServiceClass = null;
            Object transcodingService = null;
            if (isDebugOn()) {
                trace(methodName, "entry: " + request + ", " + response + ", " + inputStream);
            }
    
            try {
                // A missing class or a failed instantiation leaves transcodingService null and
                // selects the pass-through branch below; unchecked exceptions and errors from
                // loading or from the constructor are not caught here.
                strutsTranscodingServiceClass = Class.forName(TRANSCODING_SERVICE_CLASSNAME);
                transcodingService = strutsTranscodingServiceClass.newInstance();
            } catch (ClassNotFoundException e1) {
                if (isDebugOn()) {
                    trace(methodName, "Class " + TRANSCODING_SERVICE_CLASSNAME + " was not found.");
                }
            } catch (InstantiationException e) {
                if (isDebugOn()) {
                    trace(methodName, "Could not instantiate class " + TRANSCODING_SERVICE_CLASSNAME);
                }
            } catch (IllegalAccessException e) {
                if (isDebugOn()) {
                    trace(methodName, "IllegalAccessException when instantiating class " + TRANSCODING_SERVICE_CLASSNAME);
                }
            }
            
            if (transcodingService != null && strutsTranscodingServiceClass != null) {
                Map attributes;
                Map sessionMap;
                URI uri;
                NamespaceEncoder namespaceEncoder;

                // createAttributeMap also rewrites the XSL file attribute, so it runs before the
                // service reads any attributes.
                attributes = createAttributeMap(request);
                sessionMap = createSessionMap(request);
                uri = createURI(response);
                namespaceEncoder = createNamespaceEncoder(response);
                
                // The cast requires the loaded class to implement StrutsTranscodingService; the
                // encoding passed is the original response's.
                return
                    ((StrutsTranscodingService) transcodingService).transcode(
                        attributes,
                        sessionMap,
                        namespaceEncoder,
                        uri,
                        inputStream,
                        response.getCharacterEncoding());
            } else {
                if (isDebugOn()) {
                    trace(methodName, "Service unavailable, returning original InputStream");
                }
                return inputStream;
            }
        }

    /**
     * Each call forwards to the portlet response's encodeNamespace, so names get this portlet's
     * namespace.
     */
    protected NamespaceEncoder createNamespaceEncoder(final PortletResponse response) {
        return new NamespaceEncoder() {
                    public String encodeNamespace(String string) {
                        return response.encodeNamespace(string);
                    }
                };
    }

    protected URI createURI(final PortletResponse response) {
        // A single PortletURI is created when the adapter is built. setParameter accumulates
        // parameters on it, and render returns its string form including every parameter set so
        // far.
        return new URI() {
            private PortletURI portletURI = response.createURI();

            public String render() {
                return portletURI.toString();
            }

            public void setParameter(final String key, final String value) {
                portletURI.addParameter(key, value);
            }
        };
    }


    // Exposes the portlet session as a Map for the transcoding service.
    protected Map createSessionMap(final PortletRequest request) {
        // Only get and put are overridden, and they read and write the portlet session on every
        // call. containsKey, size and entrySet still act on the empty underlying HashMap. put
        // returns the new value rather than the previous one.
        return new HashMap() {
            public Object get(Object key) {
                if (isDebugOn()) {
                    trace("createSessionMap", "getting session attribute " + key + " == " + request.getSession().getAttribute((String) key));
                }
                return request.getSession().getAttribute((String) key);
            }

            public Object put(Object key, Object value) {
                if (isDebugOn()) {
                    trace("createSessionMap", "setting session attribute " + key + " == " + value);
                }
                request.getSession().setAttribute((String) key, value);
                return value;
            }
        };
    }

    // Exposes the request attributes as a read-only Map for the transcoding service.
    protected Map createAttributeMap(final PortletRequest request) {
        final String methodName = "createAttributeMap";
        // get reads request attributes live, so attributes set after this map is built are still
        // visible; put throws IllegalStateException, and other Map methods act on the empty
        // underlying HashMap.
        Map attributes = new HashMap(){
            public Object get(Object key){
                if (isDebugOn()) {
                    trace("createSessionMap", "getting request attribute " + key + " == " + request.getAttribute((String) key));
                }
                return request.getAttribute((String)key);
            }

            public Object put(Object key, Object value){
                throw new IllegalStateException("method not implemented");
            }
        };

        convertXslFileKeyStringToStreamIfNecessary(request);
        
        return attributes;
    }

    protected void convertXslFileKeyStringToStreamIfNecessary(final PortletRequest request) {
        final String methodName = "convertXslFileKeyStringToStreamIfNecessary";
        //if the xslfile attribute is a string, it is treated as a
        //webapp relative path and converted into a FileInputStream
        Object xslFileKey = request.getAttribute(ITranscodingFilterEnabler.XSL_FILE_KEY);
        // Values that are not Strings, such as a stream already set by the portlet, are left
        // untouched. For example, "/xsl/a.xsl" becomes a stream on the file that getRealPath
        // resolves; if that file is missing, the attribute is removed and the service gets no XSL
        // file.
        if (xslFileKey instanceof String) {
            try {
                if (isDebugOn()) {
                    trace(methodName, "Opening a FileInputStream for file " + xslFileKey);
                }
                request.setAttribute(ITranscodingFilterEnabler.XSL_FILE_KEY, new FileInputStream(request.getRealPath((String) xslFileKey)));
            } catch (FileNotFoundException e) {
                logger.text(BaseTraceLogger.ERROR, methodName, "File not found: " + xslFileKey + ".  Removing xslFileKey attribute.", e);
                request.removeAttribute(ITranscodingFilterEnabler.XSL_FILE_KEY);
            }
        }
    }

    /**
     * Trace output appears only when the logger's TRACE level is enabled.
     */
    protected boolean isDebugOn() {
        return logger.isLogging(BaseTraceLogger.TRACE);
    }

            protected void trace(String method, String text) {
        logger.text(BaseTraceLogger.TRACE, method, text);
            }

}
