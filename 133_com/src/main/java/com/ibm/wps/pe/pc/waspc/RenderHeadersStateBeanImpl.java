/*
 * Mutable holder for the outcome of one RENDER_HEADERS call for a portlet window: title, head
 * section elements, next possible modes, and cache expiration and scope. The container keeps one
 * instance per window object ID in a request-scoped map and sets only the title and head elements;
 * each getter returns exactly what its setter last stored, or null if it was never set.
 */
package com.ibm.wps.pe.pc.waspc;

import java.util.Set;

import javax.portlet.PortletMode;

import org.w3c.dom.Element;

/**
 * Holds state from the last RENDER_HEADERS phase:
 * portlet title, markup head section elements, next possible portlet modes
 * and cache settings.
 */
public class RenderHeadersStateBeanImpl implements RenderHeadersStateBean {
    static private final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012" +
        " - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    private String portletTitle;
    /**
     * The array is stored and returned by reference, so later changes to the caller's array are
     * visible through the getter.
     */
    private Element[] markupHeadSectionElements;
    /**
     * The set is kept by reference and stays null until its setter is called.
     */
    private Set<PortletMode> nextPossiblePortletModes;

    
    /**
     * Cache expiration and scope are kept as plain strings with no parsing or checking; null means
     * not set.
     */
    private String iCacheExpiration;
    private String iCacheScope;

    public RenderHeadersStateBeanImpl() {
    }

    @Override
    public Element[] getMarkupHeadSectionElements() {
        return markupHeadSectionElements;
    }

    public void setMarkupHeadSectionElements(Element[] heads) {
        this.markupHeadSectionElements = heads;
    }

	/**
     * @return the nextPossiblePortletModes
     */
    public Set<PortletMode> getNextPossiblePortletModes() {
        return nextPossiblePortletModes;
    }

    /**
     * @param nextPossiblePortletModes the nextPossiblePortletModes to set
     */
    public void setNextPossiblePortletModes(Set<PortletMode> nextPossiblePortletModes) {
        this.nextPossiblePortletModes = nextPossiblePortletModes;
    }


    /**
     * @return the portletTitle
     */
    @Override
    public String getPortletTitle() {
        return portletTitle;
    }

    /**
     * @param portletTitle the portletTitle to set
     */
    public void setPortletTitle(String portletTitle) {
        this.portletTitle = portletTitle;
    }

	@Override
	public String getCacheExpiration() {
		return this.iCacheExpiration;
	}
	
	public void setCacheExpiration(String cacheExpiration) {
		this.iCacheExpiration = cacheExpiration;
	}

	@Override
	public String getCacheScope() {
		return this.iCacheScope;
	}
	
	public void setCacheScope(String cacheScope) {
		this.iCacheScope = cacheScope;
	}
}
