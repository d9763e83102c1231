/*
 * Presents a menu node as an internal-URL content node whose title, description and URL come from
 * the wrapped node. Each read of the node that the Localized interface does not answer is
 * bracketed by beginTreePhase and endTreePhase. These two methods open and close the portlet menu
 * tree on the container for the stored portlet window. Locale-specific text is available only when
 * the node also implements Localized; otherwise the locale argument is ignored. Markup checks,
 * activity and visibility answer true for every input, and newURL wraps the node's URL in a fixed
 * engine URL.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.FixedEngineURL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.portlet.menu.MenuNode;

import java.io.Serializable;
import java.util.Collections;
import java.util.Locale;

import org.apache.pluto.PortletContainerException;

/**
 * An implementation of ContentURL that wraps a MenuNode.
 */
public class URLContentNodeImpl extends AbstractContentNode implements ContentURL, ActiveFlag, Serializable
{
    
    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    private final MenuNode iNode;
    /**
     * Set to the node itself when it implements Localized, else null; a non-null value routes
     * title, description and locale queries to it and skips the menu tree phase.
     */
    private final Localized iLocalized;
    private final PortletWindow iPortletWindow;
    
    private static Logger logger = LogManager.getLogManager()
    .getLogger(URLContentNodeImpl.class);

    
    
    public URLContentNodeImpl(MenuNode node, PortletWindow portletWindow) 
    {
        iNode = node;
        iPortletWindow = portletWindow;
        if (node instanceof Localized)
            iLocalized = (Localized) node;
        else
            iLocalized = null;
    }
    
    public ContentNodeType getContentNodeType()
    {
        return ContentNodeType.INTERNALURL;
    }

    /**
     * For a node that is not Localized, getTitle(Locale.GERMAN) and getTitle(Locale.ENGLISH)
     * return the same string read from the node.
     */
    public String getTitle(Locale locale) 
    {
        if (iLocalized != null)
            return iLocalized.getTitle(locale);

        // The node is read only between the begin and end calls, so the container has the menu
        // tree open for this window during the read.
        beginTreePhase();
        String title = iNode.getTitle();
        endTreePhase();
        return title;
    }

    public String getDescription(Locale locale) 
    {
        if (iLocalized != null) 
            return iLocalized.getDescription(locale);

        beginTreePhase();
        String description = iNode.getDescription();
        endTreePhase();
        return description;
    }

    public ListModel getLocales() 
    {
        if (iLocalized != null)
            return iLocalized.getLocales();
            
        // A non-Localized node reports no locales, matching the locale-free title and description
        // above.
        return ListModelHelper.from(Collections.EMPTY_LIST);
    }

    /**
     * Reports an empty markup list, although both supportsMarkup overloads accept every markup.
     */
    public ListModel getMarkups() throws ModelException, DataException 
    {
        return ListModelHelper.from(Collections.EMPTY_LIST);
    }

    public boolean supportsMarkup(String markup) throws ModelException 
    {
        return true;
    }

    public boolean supportsMarkup(Markup markup) throws ModelException 
    {
        return true;
    }

    /**
     * The markup argument is not used; both getURL overloads return the same node URL.
     */
    public String getURL(Markup markup) 
    {
        beginTreePhase();
        String url = iNode.getURL();
        endTreePhase();
        return url;
    }

    public String getURL(String markup) 
    {
        beginTreePhase();
        String url = iNode.getURL();
        endTreePhase();
        return url;
    }

    public boolean isActive() throws ModelException 
    {
        return true;
    }

    private void beginTreePhase() 
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "beginTreePhase", iPortletWindow);            
        try 
        {
            // A container failure is logged and swallowed, so the caller goes on to read the node
            // even when the tree phase could not be started.
            PortletContainerMgr.getContainer().beginPortletMenuTree( iPortletWindow );
        }
        catch ( PortletContainerException e ) 
        {
            logger.message( 100, "beginTreePhase", CompositionMessages.MENU_TREE_0, e);
        }
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "beginTreePhase");                        
    }

    private void endTreePhase() 
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "endTreePhase", iPortletWindow);                        
        try 
        {
            // Failures here are also only logged, so the value already read is still returned to
            // the caller.
            PortletContainerMgr.getContainer().endPortletMenuTree( iPortletWindow );
        }
        catch ( PortletContainerException e ) 
        {
            logger.message( 100, "endTreePhase", CompositionMessages.MENU_TREE_0, e);
        }
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "endTreePhase");                        
    }

    public boolean isVisible() throws ModelException 
    {
        return true;
    }

    public DisposableURL newURL() 
    {
        // The cast picks the Markup overload, since a bare null would match both getURL overloads
        // and not compile.
        return new FixedEngineURL(getURL((Markup) null));
    }
}
