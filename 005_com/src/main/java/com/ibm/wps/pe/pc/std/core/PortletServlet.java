package com.ibm.wps.pe.pc.std.core;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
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
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;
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
 * Dynamic wrapper servlet that dispatches render and action requests to the
 * portlets configured for it.
 */
public class PortletServlet extends HttpServlet
{
    static private final String     COPYRIGHT   = "Licensed Materials - Property of Example Company, 5724-E76 and 5724-E77, (C) Copyright Example Company 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
    
    static private final Logger logger      = LogManager.getLogManager().getLogger(PortletServlet.class);

    /**
     * Flag that indicates if init() was called successfully
     */
    private boolean             initialized = false;

    /**
     * The portlet class, loaded with the portlet class loader of the portlet
     * definition.
     */
    private Class               portletClass;

    /**
     * The ID of this wrapper servlet, taken from the servlet-oid init
     * parameter.
     */
    private ObjectID            servletOID;

    /**
     * The clones of all portlet definitions that are served from this servlet
     */
    private Map                 portletClones = Collections.synchronizedMap(new HashMap());

    private class PortletClone
    {
        /**
         * The Portlet object used by this PortletContainer to access the portlet
         * implementation. This is a private instance of the portlet class.
         */
        Portlet       portletObject;

        /**
         * The PortletConfig for the portlet.
         */
        PortletConfig portletConfig;

        /** 
         * Construct a clone of the portlet for the given portlet definition.
         * This means: call the init-method on a new portlet instance and create
         * a portlet config for it.
         * @param portletDefinition
         * @throws ServletException
         */
        PortletClone(PortletDefinition portletDefinition) throws ServletException
        {
            try
            {
                PortletContext portletContext = PortletObjectAccess.getPortletContext(getServletContext(), portletDefinition.getPortletApplicationDefinition());
                portletConfig = PortletObjectAccess.getPortletConfig(getServletConfig(), portletContext, portletDefinition);

                // Create an instance of the portlet class
                if (logger.isLogging(111))
                    logger.text(111, "<init>", "Creating portlet object");
                // newInstance needs an accessible no-argument constructor. Each definition gets
                // its own portlet instance, even when the class is shared.
                portletObject = (Portlet) getPortletClass(portletDefinition).newInstance();

                // Initialize it with a PortletConfig object
                if (logger.isLogging(111))
                    logger.text(111, "<init>", "Initializing portlet " + portletDefinition.getId() +
                            " with configuration " + portletConfig);
                // Init runs exactly once per clone, before the clone is stored in portletClones,
                // so a clone in the map has always been initialized.
                portletObject.init(portletConfig);
            }
            catch (Throwable ex)
            {
                logger.message(100, "dispatch", PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                        new Object[] { portletDefinition.getClassName() }, ex);
                // Every failure, including Errors from class loading or the portlet's own init,
                // becomes an UnavailableException. The container then treats the servlet as
                // unavailable instead of retrying per request.
                throw new javax.servlet.UnavailableException("Exception during portlet initialization: " + ex);
            }
        }
    }

    /**
     * Servlet init. This gets the servlet OID from the init parameter and
     * initializes all portlet definitions served by it.
     * @param config
     * @throws ServletException
     */
    public void init(ServletConfig config) throws ServletException
    {
        if (logger.isLogging(111))
            logger.entry(111, "init");

        super.init(config);
        // Cleared before anything can fail, so a failed or repeated init leaves dispatch refusing
        // requests until every definition has been set up.
        initialized = false;

        try
        {
            // Get the servlet id
            String servletID = config.getInitParameter("servlet-oid");
            // Without this parameter there is no id to match portlet definitions against, so init
            // stops here.
            if (servletID == null)
                throw new ServletException("Cannot initialize wrapper servlet: parameter servlet-oid not found");

            // get the portlet definitions and initialize them
            servletOID = (ObjectID) ObjectIDAccess.createObjectID(servletID);
            // An empty list is allowed: init still succeeds, and clones are then created on first
            // request in getPortletClone.
            List portletDefinitions = getPortletDefintions(servletOID);
            for ( Iterator it = portletDefinitions.iterator(); it.hasNext(); )
            {
                // A failure for any one definition aborts the whole init, and initialized stays
                // false.
                initPortletDefinition((PortletDefinition)it.next());
            }
            initialized = true;
        }
        catch (ServletException ex)
        {
            // Rethrown unchanged so the UnavailableException from PortletClone is not wrapped into
            // a plain ServletException.
            throw ex;
        }
        catch (Throwable t)
        {
            if (logger.isLogging(110))
                logger.text(110, "init", "Exception during portlet initialization", t);
            throw new ServletException(t);
        }
        finally
        {
            if (!initialized)
                destroyClones();
        }
        if (logger.isLogging(111))
            logger.exit(111, "init");
    }

    /**
     * Call destroy on all portlet clones created so far and forget them.
     */
    private void destroyClones()
    {
        for ( Iterator it = portletClones.values().iterator(); it.hasNext(); )
            ((PortletClone) it.next()).portletObject.destroy();
        portletClones.clear();
    }

    /**
     * for the given portlet definition return the portlet class. This loads the
     * class if not yet loaded and stores it as an attribute of this
     * PortletServlet
     * @param portletDefinition
     * @return Class the class for the given portlet definition
     * @throws ServletException if any Throwable occurs during loading the class
     */
    private Class getPortletClass(PortletDefinition portletDefinition) throws ServletException
    {
        if (portletClass != null)
            return portletClass;

        String className = portletDefinition.getClassName();
        ClassLoader contextClassLoader = portletDefinition.getPortletClassLoader();
        if (logger.isLogging(111))
            logger.text(111, "init", "Loading portlet class " +
                    className + " using classloader " + contextClassLoader);
        try
        {
            portletClass = contextClassLoader.loadClass(className);
            return portletClass;
        }
        catch (Throwable t)
        {
            if (logger.isLogging(110))
                logger.text(110, "init", "Exception loading portlet class "+ className,t);
            throw new ServletException(t);
        }
    }

    /**
     * Initialize a single PortletDefinition 
     * @param portletDefinition
     * @throws ServletException
     */
    private PortletClone initPortletDefinition(PortletDefinition portletDefinition) throws ServletException
    {
        if (logger.isLogging(111))
            logger.entry(111, "initPortletDefinition", portletDefinition);

        // create a clone for this portlet definition
        PortletClone clone = new PortletClone(portletDefinition);

        // store the clone in the map of all clones
        portletClones.put(portletDefinition.getId(), clone);

        if (logger.isLogging(111))
            logger.exit(111, "initPortletDefinition", clone);
        return clone;
    }
    
    /**
     * handles the request for a GET method by calling dispatch
     * @param req the http request that comes from the container servlet
     * @param resp the http response 
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        dispatch(req,resp);
    }

    /**
     * handles the request for a POST method by calling dispatch
     * @param req the http request that comes from the container servlet
     * @param resp the http response 
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        dispatch(req,resp);
    }

    /**
     * handles the request for a PUT method by calling dispatch
     * @param req the http request that comes from the container servlet
     * @param resp the http response 
     */
    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        dispatch(req,resp);
    }

    /** 
     * Dispatch the render or action request to the actual portlet.
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    private void dispatch(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        if (logger.isLogging(112))
            logger.entry(112, "dispatch", request, response);

        if (!initialized)
            throw new ServletException("Wrapper servlet not initialized properly");

        try
        {

            // Get the request parameters necessary to get to the portlet
            Object method_id = request.getAttribute("org.apache.pluto.core.method");
            PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");

            // Reached when the servlet is called directly rather than through the portlet
            // container; only a placeholder page is written.
            if ( portletRequest == null )
            {
                // Not called with a portlet request: just print a message
                response.getWriter().print("<h3>This is the dynamic wrapper servlet for " + servletOID + "<h3>");
                return;
            }
            
            // find the correct PortletClone for calling it.
            PortletClone clone = getPortletClone( portletRequest );
            
            // Set the portlet config for the call.
            request.setAttribute("javax.portlet.config", clone.portletConfig);

            // Depending on the method, call render or processAction
            if ( method_id == Constants.METHOD_RENDER )
            {
                RenderRequest renderRequest = (RenderRequest) portletRequest;
                RenderResponse renderResponse = (RenderResponse) request.getAttribute("javax.portlet.response");
                // The internal request and response are completed with the current servlet request
                // and response before the portlet sees them.
                prepareRenderRequest(renderRequest, request);
                prepareRenderResponse(renderResponse, request, response);
                if (logger.isLogging(112)) 
                    logger.text(112,"dispatch","Calling portlet.render with " + renderRequest + 
                            ", " + renderResponse);
                clone.portletObject.render(renderRequest, renderResponse);
            }
            else if ( method_id == Constants.METHOD_ACTION )
            {
                ActionRequest actionRequest = (ActionRequest) portletRequest;


                ActionResponse actionResponse = (ActionResponse) request.getAttribute("javax.portlet.response");
                prepareActionRequest(actionRequest, request);
                prepareActionResponse( actionResponse, request, response );
                if (logger.isLogging(112)) 
                    logger.text(112,"dispatch","Calling portlet.action with " + actionRequest + 
                            ", " + actionResponse);
                clone.portletObject.processAction( actionRequest, actionResponse );
            }
        }
        catch (UnavailableException ux)
        {
            // A portlet's UnavailableException is turned into the servlet version so the servlet
            // container can take this servlet out of service.
            logger.message(100, "dispatch", PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                    new Object[] { portletClass.getName() }, ux);
            throw new javax.servlet.UnavailableException(ux.getMessage());
        }
        catch (PortletException px)
        {
            if (logger.isLogging(110))
                logger.text(110,"dispatch","Exception when calling portlet",px);
            throw new ServletException(px);
        }
        catch (ServletException ex)
        {
            // Rethrown as is to avoid wrapping a ServletException inside another.
            throw ex;
        }
        catch (Throwable t)
        {
            if (logger.isLogging(110))
                logger.text(110,"dispatch","Exception when calling portlet",t);
            throw new ServletException(t);
        }
        finally
        {
            // Always removed, even on failure, so the config of this portlet does not stay on the
            // request after this call.
            request.removeAttribute("javax.portlet.config");
        }
        if (logger.isLogging(112))
            logger.exit(112, "dispatch");
    }
    
    /**
     * Return the clone for the portlet of the given request, creating it if
     * it does not exist yet.
     * @param portletRequest
     * @return the clone of the requested portlet
     * @throws ServletException if the portlet does not belong to this servlet
     */
    private PortletClone getPortletClone(PortletRequest portletRequest) throws ServletException
    {
        PortletDefinition portletDefinition = 
            PortletUtils.getInternalRequest(portletRequest).getPortletWindow().getPortletEntity().getPortletDefinition();
        PortletClone clone = (PortletClone) portletClones.get(portletDefinition.getId());
        if ( clone == null )
        {
            // check whether the portlet belongs to this web application 
            if ( !servletOID.equals( portletDefinition.getServletDefinition().getId() ))
                throw new ServletException("Wrapper servlet " + servletOID + " called for unknown portlet " + portletDefinition);
            // The labelled block lets the re-check leave early and keep the clone another thread
            // stored while this one waited for the lock.
            register: synchronized ( this )
            {
                // check if we were blocked for so long that another thread has created the
                // desired portlet
                clone = (PortletClone) portletClones.get( portletDefinition.getId() );
                if ( clone != null )
                    break register;
                else
                    clone = initPortletDefinition( portletDefinition );
            }
        }
        return clone;
    }

    /**
     * Call destroy on all portlet clones of this PortletServlet.
     */
    public synchronized void destroy()
    {
        if (logger.isLogging(112))
            logger.entry(112, "destroy");

        // Portlet destroy runs only after a successful init, and only once, because the flag is
        // cleared first; dispatch also rejects requests from then on.
        if (initialized)
        {
            initialized = false;
            for ( Iterator it = portletClones.values().iterator(); it.hasNext(); )
            {
                PortletClone clone = (PortletClone) it.next();
                if (logger.isLogging(111))
                    logger.text(111, "destroy", "Calling destroy for "+clone.portletObject);
                clone.portletObject.destroy();
            }
            // super.destroy is skipped as well when init never completed.
            super.destroy();
        }

        if (logger.isLogging(112))
            logger.exit(112, "destroy");
    }


    /**
     * @param portletRequest
     * @param request
     */
    private void prepareActionRequest(ActionRequest portletRequest, HttpServletRequest request)
    {
        // The late init must happen before the portlet is called; CoreUtils reaches the internal
        // request through any wrappers.
        org.apache.pluto.core.InternalPortletRequest internalPortletRequest = CoreUtils.getInternalRequest(portletRequest);
        internalPortletRequest.lateInit(request);
    }

    /**
     * @param portletRequest
     * @param request
     */
    private void prepareRenderRequest( RenderRequest portletRequest, HttpServletRequest request)
    {
        // Set late initialized fields of the internal portlet request. To
        // reach it through any request wrappers, we use the CoreUtils static
        // method.
        org.apache.pluto.core.InternalPortletRequest internalPortletRequest = CoreUtils.getInternalRequest(portletRequest);
        internalPortletRequest.lateInit(request);
    }

    /**
     * @param portletResponse
     * @param request
     * @param response
     */
    private void prepareRenderResponse(RenderResponse portletResponse, 
            HttpServletRequest request, HttpServletResponse response) 
    {
        // Gives the internal response the servlet response to write to; without it the portlet has
        // no output target.
        org.apache.pluto.core.InternalPortletResponse internalPortletResponse = CoreUtils.getInternalResponse(portletResponse);
        internalPortletResponse.lateInit(request, response);
    }

    /**
     * @param portletResponse
     * @param request
     * @param response
     */
    private void prepareActionResponse(ActionResponse portletResponse, 
            HttpServletRequest request, HttpServletResponse response)
    {
        org.apache.pluto.core.InternalPortletResponse internalPortletResponse = CoreUtils.getInternalResponse(portletResponse);
        internalPortletResponse.lateInit(request, response);
    }

    /**
     * Collect all registered portlet definitions served by the given servlet.
     */
    private List getPortletDefintions(ObjectID servletId) throws IOException
    {
        List result = new ArrayList();
        // Walks every registered definition; only those whose servlet definition id equals
        // servletId are kept. The result can be empty.
        Iterator iter = PortletRegistry.getInstance().getPortletDefinitions();
        while (iter.hasNext())
        {
            PortletDefinition pd = (PortletDefinition)iter.next();
            if (servletId.equals(pd.getServletDefinition().getId()))
                result.add(pd);
        }
        return result;
    }

}
