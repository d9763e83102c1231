/*
 * Holds the stored attributes of a client descriptor: ordinal, device data, markup, a user agent
 * pattern and a set of capability names. Setting the pattern also compiles it into a
 * case-independent regular expression, and matchUserAgentPattern uses that compiled expression.
 * Capabilities live in a DependantMap, keyed by name with Boolean.TRUE values, which the
 * persister's capability mapping reads and fills directly. clone gives the copy its own capability
 * map, and equals compares every stored field but not the compiled expression.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ClientDescriptor;

import java.util.Collection;
import java.util.Iterator;

import org.apache.regexp.RE;

/**
 *
 * DataObject implementation of ClientDescriptor interface.
 */

public class ClientDescriptorImpl extends ResourceImpl implements ClientDescriptor
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	// Members
    /**
     * This member is used as shadow of the userAgentPattern field holding the 
     * regular expression for matching the userAgent pattern.
     */
    private RE       userAgentPatternRE  = null;
	/**
	 * Determines the order of findAllOrdered, which sorts from the highest ordinal down, so a
	 * higher ordinal is tried first during user agent lookup.
	 */
	private int	    ordinal;
	private String  manufacturer;
    private String  model;
	private String  version;
	private String  userAgentPattern;
    private String  markupName;
    private String  markupVersion;
    /**
     * Keys are capability names and every value is Boolean.TRUE; only the presence of a key
     * carries meaning.
     */
    private DependantMap capabilityData = new DependantMap();
    
	ClientDescriptorImpl(ClientDescriptorPersister persister)
	{
		super(persister);
	}

    /**
     * Returns the live map rather than a copy, so the persister's capability mapping reads and
     * writes this object's capabilities through it.
     */
    public DependantMap getCapabilityData()
    {
        return capabilityData;
    }
    
	public int getOrdinal()
	{
		return ordinal;
	}

	public void setOrdinal(int ordinal)
	{
		this.ordinal = ordinal;
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
	}

    public String getModel()
    {
		return model;
    }

    public void setModel(String model)
    {
		this.model = model;
    }

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getUserAgentPattern()
	{
		return userAgentPattern;
	}

	public void setUserAgentPattern(String userAgentPattern)
	{
		// The loader passes the column value straight to this setter, so a NULL USERAGENT_PATTERN
		// column makes loading throw.
		if (userAgentPattern == null)
		{
			throw new IllegalArgumentException("The user agent pattern of a ClientDescriptor must not be null!");
		}
		this.userAgentPattern = userAgentPattern;
		// Recompiling after every assignment keeps the expression in step with the pattern string.
		updateUserAgentPatternRE();
	}

    public boolean matchUserAgentPattern(String userAgent)
    {
        // A pattern that failed to compile leaves the expression null, so the descriptor never
        // matches any agent.
        if (userAgentPatternRE == null)
        {
            return false;
        }
        return userAgentPatternRE.match(userAgent);
    }
	
    public String getMarkupName()
    {
		return markupName;
    }

    public void setMarkup(String markup)
    {
		// Stored as markupName; as with the pattern, a NULL column makes loading throw.
		if (markup == null)
		{
			throw new IllegalArgumentException("The markup of a ClientDescriptor must not be null!");
		}
		markupName = markup;
    }

    public String getMarkupVersion()
    {
		return markupVersion;
    }

    public void setMarkupVersion(String markupVersion)
    {
		this.markupVersion = markupVersion;
    }
	
    public Collection getCapabilities()
    {
        return capabilityData.getCleanedSelectors();
    }

    public void setCapabilities(Collection capabilities)
    {
        // The map is replaced, not merged, and duplicate names collapse into one key. A null
        // collection throws NullPointerException, and a non-String element throws
        // ClassCastException.
        capabilityData.clear();
        Iterator it = capabilities.iterator();
        while (it.hasNext())
        {
            capabilityData.put((String)it.next(), Boolean.TRUE);
        }
    }

    /**
     * Rebuilds userAgentPatternRE whenever userAgentPattern is set;
     * an invalid pattern leaves it null.
     */
    private void updateUserAgentPatternRE()
    {
        // Clearing first means a failed compile leaves null rather than the previous pattern's
        // expression.
        userAgentPatternRE = null;
        try
        {
            if (userAgentPattern != null)
            {
                userAgentPatternRE = new RE(userAgentPattern);
                // Case-independent matching, so a pattern written in lower case still matches an
                // agent string in mixed case.
                userAgentPatternRE.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
            }
        }
        catch (Exception ignore)
        {
        }
    }
	
    public void toStringBuffer(StringBuffer buffer)
    {
        super.toStringBuffer(buffer);
        buffer.append("\tordinal: ").append(ordinal);       newLine(buffer);
        buffer.append("\tmanufacturer ").append(manufacturer); newLine(buffer);
		buffer.append("\tmodel: ").append(model);           newLine(buffer);
        buffer.append("\tversion: ").append(version);      newLine(buffer);
		buffer.append("\tuserAgentPattern: ").append(userAgentPattern);       newLine(buffer);
        buffer.append("\tmarkupName: ").append(markupName);    newLine(buffer);
		buffer.append("\tmarkupVersion: ").append(markupVersion);	newLine(buffer);
		buffer.append("\tcapabilityData: ").append(capabilityData);	newLine(buffer);
    }

    public Object clone()
    {
        ClientDescriptorImpl newDO = (ClientDescriptorImpl)super.clone();
        // Gives the copy its own clone of the capability map, so changing one object's
        // capabilities does not change the other's.
        if (newDO.capabilityData != null)
        {
            newDO.capabilityData = (DependantMap)capabilityData.clone();
        }
        return newDO;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof ClientDescriptorImpl == false)
        {
            return false;
        }
        ClientDescriptorImpl other = (ClientDescriptorImpl) obj;
        // The compiled expression is not compared, since it is derived from userAgentPattern.
        return  super.equals(obj)
        		&& this.ordinal == other.ordinal
        		&& this.equal(this.manufacturer, other.manufacturer)
                && this.equal(this.model, other.model)
        		&& this.equal(this.version, other.version)
                && this.equal(this.userAgentPattern, other.userAgentPattern)
        		&& this.equal(this.markupName, other.markupName)
        		&& this.equal(this.markupVersion, other.markupVersion)
        		&& this.equal(this.capabilityData, other.capabilityData);
    }
}
