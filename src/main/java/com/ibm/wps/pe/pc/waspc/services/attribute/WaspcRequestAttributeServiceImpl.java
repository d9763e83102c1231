package com.ibm.wps.pe.pc.waspc.services.attribute;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the service implementation used to manage request attributes in the
 * Portal environment. Its main task is to handle attributes which are to be
 * managed by the portal, i.e. Profile Service information.
 */
public class WaspcRequestAttributeServiceImpl implements RequestAttributeService {
    /** This class's logger. */
    private static final Logger logger
             = LogManager.getLogManager().getLogger(WaspcRequestAttributeServiceImpl.class);
    
    /** Static model of attributes to be transferred to the portlets. */
    private final Map<String,Object> transferAttributes = new HashMap<String,Object>();
    
    /** Dynamic model of attributes to be transferred to the portlets. */
    /** This field is only used when the servlet is rendering a specific portlet. */
    private Map<String,Object> extraAttributes;

    /** The window whose portlet is currently being served. */
    /** Unless this field is non-null, the static model will be returned. */
    private PortletWindow currentWindow;

    /**
     * Creates a new request attribute service during the execution of a servlet.
     * The new service contains the inherited environment of the request.
     */
    public WaspcRequestAttributeServiceImpl(HttpServletRequest request) {
        // transfer attributes that are known to the portal to the set of attributes
        // that should normally be passed to the portlet.
        Enumeration enumeration = request.getAttributeNames();
        // Only names starting with "com.ibm.portal" are copied. The values are taken once, here,
        // so a later change to such a request attribute is not seen by the portlets.
        while (enumeration.hasMoreElements()) {
            String attrName = (String) enumeration.nextElement();
            if (attrName.startsWith("com.ibm.portal")) {
                if (logger.isLogging(112)) {
                    logger.text(112, "WaspcRequestAttributeServiceImpl", "transferring " + attrName);
                }
                transferAttributes.put(attrName, request.getAttribute(attrName));
            }
        }
        // This is put after the loop, so the new client profile replaces any request attribute of
        // the same name copied above.
        transferAttributes.put("com.ibm.portal.portlet.request-client-profile", ProfileFactory.getInstance().newProfile(request));
    }
    
    /**
     * This method returns the request attributes which should be passed to the portlet.
     * @see com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService#getAdditionalRequestAttributes(PortletWindowIdentifier)
     */
    public Map getAdditionalRequestAttributes(PortletWindowIdentifier portletWindowID) {
        // find out which PortletWindow is calling us.
        PortletWindow window = WaspcServiceUtils.getPortletWindow(portletWindowID);
        
        // if no render data is currently available, return the set of static attributes.
        if (currentWindow != null) {
            // make sure the calling portlet window is the expected one
            if (! currentWindow.getObjectID().equals(window.getObjectID()))
                throw new IllegalStateException();
            // This is the merged map built by pushPortletAttributes. A call from any other window
            // while one is pushed throws IllegalStateException instead.
            return extraAttributes;
        }
        else
            return transferAttributes;
    }

    /**
     * Notifies the service that a portlet is called to render-data for it's own window.
     * When the portlet is called, it creates an extra-set of attribute, based on the static set
     * plus any attributes that the portlet wants added for it's request that changed the current
     * window.
     */
    public void pushPortletAttributes(PortletWindow portletWindow, Map<String,Object> attributes) {
        if (logger.isLogging(112))
            logger.entry(112, "pushPortletAttributes", portletWindow, attributes);

        // the attributes of a previous window must have been popped first.
        if (currentWindow != null)
            throw new IllegalStateException();

        // Only one window can be pushed at a time. It must be popped before the next push.
        currentWindow = portletWindow;
        
        // create the new map of attributes which can not be cleared out by the portlet.   
        extraAttributes = new HashMap<String,Object>(transferAttributes);
        // This is copied first and then overlaid, so a portlet attribute with the same key as a
        // static one wins. transferAttributes itself stays untouched, so popping restores the
        // static model.
        extraAttributes.putAll(attributes);

        if (logger.isLogging(112)) {
            logger.exit(112, "pushPortletAttributes");
        }
    }

    /**
     * Notifies the service that the portlet is has terminated it's rendering.
     * @see com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService#popPortletAttributes(PortletWindow)
     */
    public void popPortletAttributes(PortletWindow window) {
        if (logger.isLogging(112)) {
            logger.entry(112, "popPortletAttributes", window);
        }

        // A pop must match the pushed window by object ID. A pop with nothing pushed, or for
        // another window, throws.
        if (currentWindow == null || ! currentWindow.getObjectID().equals(window.getObjectID()))
            throw new IllegalStateException();

        // fall back to the static model of attributes.
        currentWindow = null;
        // Both fields are cleared together, so getAdditionalRequestAttributes returns the static
        // map again.
        extraAttributes = null;

        if (logger.isLogging(112)) {
            logger.exit(112, "popPortletAttributes");
        }
    }
}
