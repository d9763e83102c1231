package com.ibm.wps.composition.model.impl;

import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.FixedEngineURL;
import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.wps.composition.CompositionMessages;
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
 * A faulter for content nodes of portlets with URLs.
 */
public class URLContentNodeImpl extends AbstractContentNode implements ContentURL, ActiveFlag, Serializable
{   
	private final MenuNode iNode;
    
    /**
     * iNode is a Localized instance as well
     */
    private final Localized iLocalized;
 	private final PortletWindow iPortletWindow;

    private static Logger logger = LogManager.getLogManager().getLogger(URLContentNodeImpl.class);

    /**
     * Constructor.
     * @param aNode the menu node providing title, description and URL
     * @param aPortletWindow the portlet window of the portlet
     */
    public URLContentNodeImpl(MenuNode aNode, PortletWindow aPortletWindow)
    {
 		iNode = aNode;
 		iPortletWindow = aPortletWindow;
        // When the menu node also implements Localized, locale-aware lookups go through it.
        // Otherwise iLocalized stays null and the locale-free menu node getters are used.
        if((Object)aNode instanceof Localized)
            iLocalized = (Localized)aNode;
        else
            iLocalized = null;
    }
    
    public ContentNodeType getContentNodeType()
    {
        return ContentNodeType.INTERNALURL;
    }
    
	/**
	 * The title of the content node.
	 * @param aLocale the locale to provide the appropriate title in
	 */
    public String getTitle(Locale aLocale)
    {
        // On the non-Localized path aLocale is ignored, and the menu node's single title is
        // returned.
        if(iLocalized != null)
            return iLocalized.getTitle(aLocale);
        
    	// Only direct menu node reads are bracketed by a tree phase. The Localized path above is
    	// not.
    	beginTreePhase();
        final String title = iNode.getTitle();
        endTreePhase();
    
        return title;
    }

	/**
	 * The description of the node.
	 * @param aLocale the locale to provide the appropriate description in
	 */
	public String getDescription(Locale aLocale)
    {
        if(iLocalized != null)
            return iLocalized.getDescription(aLocale);

    	beginTreePhase();
        final String description = iNode.getDescription();
        endTreePhase();

		return description;
	}

    /**
     * The locales of the node if it is localized, otherwise an empty list.
     */
    public ListModel getLocales()
    {
        // A node that is not Localized reports no locales, as an empty list rather than null.
        if(iLocalized != null)
            return iLocalized.getLocales();
        else
            return ListModelHelper.from(Collections.EMPTY_LIST);
    }

    /**
     * No markups are listed; the URL is queried from the menu node on demand.
     */
    public ListModel getMarkups() throws ModelException, DataException
    {
        return ListModelHelper.from(Collections.EMPTY_LIST);   
    }
    
    /**
     * All markups are supported.
     */
    public boolean supportsMarkup(String aMarkup) throws ModelException
    {
        // This always returns true, matching the empty markup list: no markup is ever refused.
        return true;
    }
    
    public boolean supportsMarkup(Markup aMarkup) throws ModelException
    {
        return true;
    }
    
    public String getURL(Markup aMarkup)
    {
    	beginTreePhase();
        // The markup argument is ignored, so every markup gets the same URL from the menu node. It
        // may be null.
        final String url = iNode.getURL();
        endTreePhase();
        
        return url;
     }

    public String getURL(String aMarkup)
    {
    	beginTreePhase();
        final String url = iNode.getURL();
        endTreePhase();
        
        return url;
    }
  
    public boolean isActive() throws ModelException
    {
        // This node always reports itself as active.
        return true;
    }

    private void beginTreePhase(){
        if (logger.isLogging(112)) {
            logger.entry(112, "beginTreePhase", iPortletWindow); //$NON-NLS-1$
        }
        
        try {
            // A failure to open the tree phase is logged and swallowed, and the menu node is still
            // read afterwards.
            PortletContainerMgr.getContainer().beginPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException pce) {
            logger.message(100, "beginTreePhase", CompositionMessages.MENU_TREE_0, pce); //$NON-NLS-1$
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112, "beginTreePhase"); //$NON-NLS-1$
        }
    }
    
    private void endTreePhase(){
        if (logger.isLogging(112)) {
            logger.entry(112, "endTreePhase", iPortletWindow); //$NON-NLS-1$
        }
        
        try {
            PortletContainerMgr.getContainer().endPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException pce) {
            logger.message(100, "endTreePhase", CompositionMessages.MENU_TREE_0, pce); //$NON-NLS-1$
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112, "endTreePhase"); //$NON-NLS-1$
        }
    }

    public DisposableURL newURL() 
    {
        // Passing null markup is harmless because getURL(Markup) never uses its argument.
        return new FixedEngineURL(getURL((Markup) null));
    }
}
