package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.engine.ccpp.CcppUtils;

import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.Profile;
import javax.ccpp.ProfileDescription;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

/**
 * Implementation of the org.apache.jetspeed.portlet.Client interface
 */
public class ClientImpl implements Client, Profile
{

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * The constructor does not check for null. The Profile methods call this field directly, so
     * they throw NullPointerException if it is null.
     */
    private Profile iClientProfile = null;

    private String iUserAgent = null;

    /**
     * Create a Client with the given user agent string and CCPP profile
     * 
     * @param aClientProfile
     *            The WCE instance of the CCPP Profile.
     * @param aUserAgent
     *            The User-Agent HTTP header value.
     */
    public ClientImpl( Profile aClientProfile, String aUserAgent )
    {
        iClientProfile = aClientProfile;
        iUserAgent = aUserAgent;
    }

    /**
     * Get the Client Manufacturer if suported by the Portal device
     * 
     * @return The client's manufacturer
     */
    public String getManufacturer()
    {
        // Each getter reads one named string attribute from the profile. Manufacturer comes from
        // "Vendor", model from "BrowserName" and version from "BrowserVersion".
        return CcppUtils.readStringAttribute( "Vendor", iClientProfile );
    }

    /**
     * Get the Client model if supported by the Portal device
     * 
     * @return The client's model
     */
    public String getModel()
    {
        return CcppUtils.readStringAttribute( "BrowserName", iClientProfile );
    }

    /**
     * Get the Client version if supported by the Portal device
     * 
     * @return The client's version
     */
    public String getVersion()
    {
        return CcppUtils.readStringAttribute( "BrowserVersion", iClientProfile );
    }

    /**
     * Get the Client user agent. This is the user-agent string of the HTTP header sent along with the request.
     * 
     * @return The client's user agent
     */
    public String getUserAgent()
    {
        return iUserAgent;
    }

    /**
     * Checks if the client supports a certain capability.
     * 
     * @param capability
     *            The capability to check against.
     * @return true if the client supports the capability, false otherwise.
     */
    public boolean isCapableOf( Capability capability )
    {
        // The capability must not be null, because getKey() is called on it directly.
        return CcppUtils.checkCapability( capability.getKey(), iClientProfile );
    }

    /**
     * Checks if the client supports a list of capabilities.
     * 
     * @param capabilities
     *            The list of capabilities to check against. It may be null or empty.
     * @return true if the client supports all of these capabilities, false otherwise.
     */
    public boolean isCapableOf( Capability[] capabilities )
    {
        // A null or empty array returns true. The loop stops at the first unsupported capability,
        // and a null element throws NullPointerException in the single-capability check.
        if (capabilities != null)
        {
            for (int i = 0; i < capabilities.length; i++)
            {
                Capability capability = capabilities[i];
                if (!isCapableOf( capability ))
                    return false;
            }
        }
        return true;
    }

    /**
     * Get the Client mime type if supported by the Portal device
     * 
     * @return The client's mime type
     */
    public String getMimeType()
    {
        // The mime type is whatever single string the "CcppAccept" attribute yields.
        return CcppUtils.readStringAttribute( "CcppAccept", iClientProfile );
    }

    /**
     * Get the Client markup name if supported by the Portal device.
     * 
     * @return The client's markup name.
     */
    public String getMarkupName()
    {
        return CcppUtils.readStringAttribute( "MarkupName", iClientProfile );
    }

    /**
     * These methods implement Profile by forwarding straight to the wrapped profile, so this
     * object can stand in wherever a CCPP Profile is expected.
     */
    public Attribute getAttribute( String arg0 )
    {
        return iClientProfile.getAttribute( arg0 );
    }

    public Set getAttributes()
    {
        return iClientProfile.getAttributes();
    }

    public Component getComponent( String arg0 )
    {
        return iClientProfile.getComponent( arg0 );
    }

    public Set getComponents()
    {
        return iClientProfile.getComponents();
    }

    public ProfileDescription getDescription()
    {
        return iClientProfile.getDescription();
    }

}
