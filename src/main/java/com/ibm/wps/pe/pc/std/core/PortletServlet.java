/*
 * Hosts, inside one servlet, the portlets whose registry servlet definition matches the object ID
 * given by the "servlet-oid" init parameter. init creates and initializes one PortletClone per
 * matching definition and stores it by definition id in a shared synchronized map. Each GET, POST
 * or PUT goes to dispatch, which reads the portlet request, response and method from request
 * attributes. It finds or lazily creates the clone, late-initializes the internal request and
 * response with the servlet ones, and runs render or action through the portlet's filter chain.
 * The initialized flag gates dispatch and makes destroy act once.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterChainImpl;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinition;
import com.ibm.wps.services.registry.PortletRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;
import org.apache.pluto.core.CoreUtils;
import org.apache.pluto.factory.PortletObjectAccess;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.util.ObjectIDAccess;

/**
 * PortletServlet is a dynamic servlet wrapper around
 * portlets.
 *
 */
public class PortletServlet extends HttpServlet {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletServlet.class);

    
    /**
     * Becomes true only after every matching definition has been initialized in init. dispatch
     * refuses requests while it is false, and destroy clears it.
     */
    private boolean initialized = false;
    /**
     * Cached after the first successful load and returned for every later definition, whose own
     * class name and class loader are then not consulted.
     */
    private Class portletClass;
    
    private ObjectID servletOID;
    /**
     * Keyed by portlet definition id. It is synchronized because dispatch threads read it and
     * getPortletClone inserts into it concurrently.
     */
    private Map portletClones = Collections.synchronizedMap(new HashMap());

    /* 
     * @see javax.servlet.Servlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {
        if(logger.isLogging(111)) {
        	logger.entry(111, "init");
        }
        // GenericServlet keeps the config, which PortletClone later reads through getServletConfig
        // and getServletContext.
        super.init(config);

        // Reset first so a failing init leaves dispatch disabled.
        initialized = false;

        try {
            String servletID = config.getInitParameter("servlet-oid");
            // Thrown as a ServletException, so the catch below rethrows it unchanged rather than
            // wrapping it.
            if (servletID == null) {
              throw new ServletException(
                  "Cannot initialize wrapper servlet: parameter servlet-oid not found");
            }
              
            servletOID = (ObjectID) ObjectIDAccess.createObjectID(servletID);
            // Every registry definition bound to this servlet is initialized eagerly. An empty
            // list still lets init succeed, and clones are then only created on demand.
            List portletDefinitions = getPortletDefintions(servletOID);
            Iterator it = portletDefinitions.iterator();
            while (it.hasNext()) {
				PortletDefinition pdef = (PortletDefinition)it.next();
				this.initPortletDefinition(pdef);
			}
            initialized = true;

        } catch (ServletException e) {
            // Includes the UnavailableException thrown by a failing PortletClone, which keeps its
            // type for the container.
            throw e;
        } catch (Throwable e) {
            if(logger.isLogging(110)) {
            	logger.text(110, "init","Exception during portlet initialization", e);
            }            
            throw new ServletException(e);
        } finally {
            // Portlets initialized before a failure are destroyed, as destroy() skips them.
            if (!initialized) {
                Iterator it = portletClones.values().iterator();
                while (it.hasNext()) {
                    ((PortletClone)it.next()).portletObject.destroy();
                }
                // Emptied so a failed init leaves no half-set-up clones behind.
                portletClones.clear();
            }
        }
        if(logger.isLogging(111)) {
        	logger.exit(111, "init");
        }
    }

    /**
     * The first call loads the class with the definition's own class loader. Any failure,
     * including a missing class, is logged and wrapped in a ServletException.
     */
    private java.lang.Class getPortletClass(PortletDefinition portletDefinition) throws ServletException {
    	// has the portlet class been loaded already?
    	if (this.portletClass != null)
    		return this.portletClass;
    	
    	// nope, load the class for the first time
        ClassLoader loader = portletDefinition.getPortletClassLoader();
        
        String className = portletDefinition.getClassName();
        if(logger.isLogging(111)) {
        	logger.text(111, "init", "Loading portlet class " + className +
                                 " using classloader " + loader);
        }
        
        try {
			this.portletClass = loader.loadClass(className);
			return this.portletClass;
        } catch (Throwable t) {
        	if(logger.isLogging(110)) {
            	logger.text(110, "init", "Exception loading portlet class " + className, t);
            }            
        	throw new ServletException(t);
        }
    }
    
    /**
     * Fully initializes a portlet definition
     */
    private PortletClone initPortletDefinition(PortletDefinition portletDefinition) throws ServletException {
    	if(logger.isLogging(111)) {
    		logger.entry(111, "initPortletDefinition", portletDefinition);
    	}
    	    
    	PortletClone pclone = new PortletClone(portletDefinition);
        portletClones.put(portletDefinition.getId(), pclone);
        if(logger.isLogging(111)) {
    		logger.exit(111, "initPortletDefinition", pclone);
    	}
        return pclone;
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // All three HTTP methods share one path, because the portlet method comes from a request
        // attribute, not from the HTTP verb.
        dispatch(req, resp);
    }

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dispatch(req, resp);
	}

	protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dispatch(req, resp);
	}
	
	/**
	 * Expects the caller to have set the method, portlet request and portlet response as request
	 * attributes. Portlet exceptions become ServletExceptions, and an unavailable portlet shuts
	 * down every portlet of this servlet.
	 */
	private void dispatch(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	if(logger.isLogging(112)) {
			logger.entry(112, "dispatch", request, response);
		}
        
		if (! this.initialized)
			throw new ServletException("Wrapper servlet not initialized properly");
		
        try {

            // Compared with == against the Constants objects below, so the attribute must hold
            // those same instances. A missing attribute falls through to the last branch.
            Object method_id = request.getAttribute("org.apache.pluto.core.method");
            PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
            
            PortletClone pclone = getPortletClone(portletRequest);
            // the filters configured for the portlet run around its action and render
            PortletFilterChainImpl filterChain = new PortletFilterChainImpl(pclone.portletObject,
                PortletFilterDefinition.getFilters(pclone.portletDefinition));
            
            // Exposed only for the duration of this call; the finally block removes it even when
            // the portlet throws.
            request.setAttribute("javax.portlet.config", pclone.portletConfig);
            
            if (method_id == Constants.METHOD_RENDER) {
                RenderRequest renderRequest = (RenderRequest) portletRequest;
                RenderResponse renderResponse = (RenderResponse) request.getAttribute("javax.portlet.response");
                // Late initialization binds the internal request and response to the current
                // servlet request and response before any filter or the portlet sees them.
                prepareRenderRequest(renderRequest, request);
                prepareRenderResponse(renderResponse, request, response);
                if(logger.isLogging(112)) {
        			logger.text(112, "dispatch", "Calling portlet.render with " +renderRequest +", " +renderResponse);
        		}
                filterChain.render(renderRequest, renderResponse);
            } else if (method_id == Constants.METHOD_ACTION) {
                ActionRequest actionRequest = (ActionRequest) portletRequest;
                ActionResponse actionResponse = (ActionResponse) request.getAttribute("javax.portlet.response");
                // Same preparation as for render, on the action request and response.
                prepareActionRequest(actionRequest, request);
                prepareActionResponse(actionResponse, request, response);
                if(logger.isLogging(112)) {
        			logger.text(112, "dispatch", "Calling portlet.action with " +actionRequest +", " +actionResponse);
        		}
                filterChain.processAction(actionRequest, actionResponse);
            } else if (method_id == Constants.METHOD_NOOP) {
                // nothing to do for a no-op call
            } else {
                // Reached for an unknown or absent method id; it writes a plain marker naming this
                // servlet's object ID.
                response.getWriter().print(
                    "<h3>This is the dynamic wrapper servlet for "+servletOID+"<h3>");
            }
        } catch (javax.portlet.UnavailableException e) {
        	 // The message names the cached portlet class.
        	 logger.message(100, "dispatch", PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
					new Object[] { portletClass.getName() },
					e);
        	// Destroys every portlet held by this servlet and clears initialized, so all later
        	// dispatches fail, not only those for this portlet.
        	destroy();
            // The single-argument servlet UnavailableException constructor marks the servlet as
            // permanently unavailable.
            throw new javax.servlet.UnavailableException(e.getMessage());
        } catch (javax.portlet.PortletException e) {
        	if(logger.isLogging(110)) {
            	logger.text(110, "dispatch", "Exception when calling portlet", e);
            }                        
            throw new ServletException(e);
        } catch (ServletException e) {
            // ServletExceptions pass through unchanged, including an UnavailableException from
            // creating a clone in getPortletClone.
            throw e;
        } catch (Throwable e) {
        	if(logger.isLogging(110)) {
            	logger.text(110, "dispatch", "Exception when calling portlet", e);
            }            
            throw new ServletException(e);
        } finally {
        	request.removeAttribute("javax.portlet.config");
        }
        if(logger.isLogging(112)) {
			logger.exit(112, "dispatch");
		}
	}

    
    
    /**
     * Find the portlet clone for the request's portlet definition.
     * If the portlet clone is not already present, create a new one on the fly.
     */
    private PortletClone getPortletClone(PortletRequest portletRequest) throws ServletException {
    	
        // Walks from the request's internal form to its window, entity and finally its definition,
        // whose id is the map key.
        PortletDefinition portletDefinition = PortletUtils.getInternalRequest(portletRequest).getPortletWindow().getPortletEntity().getPortletDefinition();
            
        // If the portlet clone hasn't been initialized yet, create and add it now
        PortletClone portletClone = (PortletClone)portletClones.get(portletDefinition.getId());
        // Double-checked lookup: the common case reads the synchronized map without taking the
        // servlet lock.
        if (portletClone==null) {
        	// check that the incoming portlet actually belongs to this servlet!!!
        	if (!servletOID.equals(portletDefinition.getServletDefinition().getId())) {
        		throw new ServletException("Wrapper servlet "+servletOID+" called for unknown portlet "+portletDefinition);
        	}
        	// Locks on the servlet, as destroy does, so creating a clone cannot interleave with
        	// destroying the portlets.
        	synchronized (this) {
        		// Another thread may have created it while this one waited.
        		portletClone = (PortletClone)portletClones.get(portletDefinition.getId());
        		if (portletClone == null) {
        			portletClone = initPortletDefinition(portletDefinition);
        		}
        	}
        }
        return portletClone;
    }
		
    
    /* (non-Javadoc)
     * @see javax.servlet.GenericServlet#destroy()
     */
    public synchronized void destroy() {
    	if(logger.isLogging(112)) {
			logger.entry(112, "destroy");
		}
        // Acts only while initialized, and clears the flag first, so a second call does nothing.
        // The clones stay in the map after their portlets are destroyed.
        if (initialized) {
        	this.initialized = false;

        	// call destroy for every portlet clone
        	Iterator it = this.portletClones.values().iterator();
        	while(it.hasNext()) {
        		PortletClone pclone = (PortletClone)it.next(); 
	            if(logger.isLogging(111)) {
					logger.text(111, "destroy", "Calling destroy for " +pclone.portletObject);
				}
	            pclone.portletObject.destroy();
        	}
	            
            // GenericServlet's destroy is reached only in this branch.
            super.destroy();
        }
        if(logger.isLogging(112)) {
			logger.exit(112, "destroy");
		}
    }


	/**
	 * Uses the internal request type from the Pluto core, which differs from this package's
	 * internal request. The same holds for the three methods below.
	 */
	private void prepareActionRequest(ActionRequest portletRequest, HttpServletRequest servletRequest) {
		org.apache.pluto.core.InternalPortletRequest internalPortletRequest = CoreUtils.getInternalRequest(portletRequest);
		internalPortletRequest.lateInit(servletRequest);
	}

	private void prepareRenderRequest(RenderRequest portletRequest, HttpServletRequest servletRequest) {
		org.apache.pluto.core.InternalPortletRequest internalPortletRequest = CoreUtils.getInternalRequest(portletRequest);
		internalPortletRequest.lateInit(servletRequest);
	}
    
    private void prepareRenderResponse(RenderResponse portletResponse, HttpServletRequest servletRequest, 
	    							   HttpServletResponse servletResponse) {
		// The response needs both servlet objects for late initialization, while the request needs
		// only the servlet request.
		org.apache.pluto.core.InternalPortletResponse internalPortletResponse = CoreUtils.getInternalResponse(portletResponse);
		internalPortletResponse.lateInit(servletRequest, servletResponse);
	}

	private void prepareActionResponse(ActionResponse portletResponse, HttpServletRequest servletRequest, 
	    							   HttpServletResponse servletResponse) {
		org.apache.pluto.core.InternalPortletResponse internalPortletResponse = CoreUtils.getInternalResponse(portletResponse);
		internalPortletResponse.lateInit(servletRequest, servletResponse);
	}

	/**
	 * Returns a list of Portlet Definitions that belong to a servlet.
	 */
	private List getPortletDefintions(ObjectID servletId) throws IOException {
		// Scans every definition in the registry and keeps those whose servlet definition id
		// equals servletId, in registry order. The result is empty if none match.
		List result = new ArrayList();

		Iterator iter = PortletRegistry.getInstance().getPortletDefinitions();
		PortletDefinition pd = null;
		while (iter.hasNext()) {
			pd = (PortletDefinition) iter.next();
			if (servletId.equals(pd.getServletDefinition().getId())) {
				result.add(pd);
			}
		}
		return result;
	}

	/**
	 * A portlet object and it's configuration.
	 */
	private class PortletClone {
	    /**
	     * Created and initialized once, then shared by all requests for this definition.
	     */
	    Portlet portletObject;
	    /**
	     * Put into each request as "javax.portlet.config" while the portlet runs.
	     */
	    PortletConfig portletConfig;
	    /**
	     * Also supplies the filter definitions for the filter chain in dispatch.
	     */
	    PortletDefinition portletDefinition;
	    
	    /**
	     * Creates a new portlet object from the PortletDefinition
	     */
	    PortletClone(PortletDefinition portletDefinition) throws ServletException {
	        this.portletDefinition = portletDefinition;
	        try {
	        	// The portlet context comes from this servlet's context and the definition's
	        	// portlet application; the config is then built on top of it.
	        	PortletContext portletContext = PortletObjectAccess.getPortletContext(getServletContext(), portletDefinition.getPortletApplicationDefinition());
	            portletConfig = PortletObjectAccess.getPortletConfig(getServletConfig(), portletContext, portletDefinition);
                
	            if(logger.isLogging(111)) {
	    			logger.text(111, "<init>", "Creating portlet object");
	    		}
	            
	            // create the portlet instance, a (reflection) error might occur!
	            portletObject = (Portlet) PortletServlet.this.getPortletClass(portletDefinition).newInstance();
	            if(logger.isLogging(111)) {
	    			logger.text(111, "<init>", "Initializing portlet "+portletDefinition.getId()+" with configuration " +portletConfig);
	    		}	            
	            // Must run before the clone is stored, because dispatch hands portletObject to the
	            // filter chain without further setup.
	            portletObject.init(portletConfig);
	        } catch (Throwable t) {
	        	// Any failure, whether loading, instantiating, casting or the portlet's own init,
	        	// is logged and turned into a permanent UnavailableException, which init and
	        	// dispatch both rethrow unchanged.
	        	logger.message(100, "dispatch", PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
						new Object[] { portletDefinition.getClassName() },
						t);
	            throw new javax.servlet.UnavailableException("Exception during portlet initialization: " + t);
	        }
	    }
	}    
    
}
