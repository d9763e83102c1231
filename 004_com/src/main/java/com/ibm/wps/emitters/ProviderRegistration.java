/*
 * Registers a fixed set of inline skin views with a ComponentViewRegistry, each under the web path
 * of the skin JSP it stands in for. registerViews makes one call per path to one of three
 * overloaded register methods. Java picks the overload at compile time from the static type of the
 * view object: container, control or layered container. Each overload checks a different static
 * flag on InlineSkinView to decide whether the view is added at all. A failed registration is
 * logged and the remaining paths are still processed, so one bad entry never stops the others.
 */
package com.ibm.wps.emitters;

import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.view.ViewRegistrationException;
import com.ibm.wps.services.view.ViewServiceMessages;

import java.util.Collection;

public class ProviderRegistration implements ComponentViewProvider {
        
    /**
     * Adds a container view only while InlineSkinView.fastContainers is true; when it is false,
     * the call does nothing. A ViewRegistrationException is caught and logged at level 100, with
     * this provider as the message argument, so registerViews continues with the next path instead
     * of failing.
     */
    private void register(ComponentViewRegistry registry, String path, InlineContainerView view) {
        
        if (InlineSkinView.fastContainers) {        
            try {
                registry.add(path, view, this);               
            } catch (ViewRegistrationException vre) {
                logger.message(100, "register", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[] {this}, vre);             
            }
        }       
    }

    
    /**
     * Same pattern for control views, gated on InlineSkinView.fastControls instead. Because the
     * flag is read on every call, its value at the time registerViews runs decides which controls
     * are added.
     */
    private void register(ComponentViewRegistry registry, String path, InlineControlView view) {
       
        if (InlineSkinView.fastControls) {        
            try {
                registry.add(path, view, this);               
            } catch (ViewRegistrationException vre) {
                logger.message(100, "register", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[] {this}, vre);             
            }
        }             
    }
    
    
    /**
     * The test here is inverted compared with the other two overloads: a layered-container view is
     * added only when InlineSkinView.fastLayeredContainers is false. Anyone aligning the three
     * flags must keep this difference in mind, since a true flag means nothing is registered here.
     */
    private void register(ComponentViewRegistry registry, String path, InlineLcView view) {
        
        if (!InlineSkinView.fastLayeredContainers) {        
            try {
                registry.add(path, view, this);               
            } catch (ViewRegistrationException vre) {
                logger.message(100, "register", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[] {this}, vre);             
            }
        }             
    }
    
    
	/**
	 * The overload used for each call depends on the class hierarchy of the view type constructed
	 * on that line. Changing a view class's supertype can therefore silently move it to a
	 * different flag, or fail to compile if it no longer matches exactly one overload. Each path
	 * is the web-relative location under /skins that the registry associates with the view.
	 */
	public void registerViews(ComponentViewRegistry registry, Collection components)  {
		
		// Views belonging to individual named skins, one directory per skin, some with an ns4
		// subdirectory of their own.
		register (registry, "/skins/html/Album/Control.jsp", new com.ibm.wps.emitters.skins.html.Album.Control());
		register (registry, "/skins/html/Clear/Control.jsp", new com.ibm.wps.emitters.skins.html.Clear.Control());
		register (registry, "/skins/html/Corner/ns4/Control.jsp", new com.ibm.wps.emitters.skins.html.Corner.ns4.Control());
		register (registry, "/skins/html/Corner/ns4/UnlayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.Corner.ns4.UnlayeredContainer_2D_H());
		register (registry, "/skins/html/Corner/Control.jsp", new com.ibm.wps.emitters.skins.html.Corner.Control());
		register (registry, "/skins/html/CornerHighPerformance/ns4/Control.jsp", new com.ibm.wps.emitters.skins.html.CornerHighPerformance.ns4.Control());
		register (registry, "/skins/html/CornerHighPerformance/ns4/UnlayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.CornerHighPerformance.ns4.UnlayeredContainer_2D_H());
		register (registry, "/skins/html/CornerHighPerformance/Control.jsp", new com.ibm.wps.emitters.skins.html.CornerHighPerformance.Control());
		register (registry, "/skins/html/Diamonds/Control.jsp", new com.ibm.wps.emitters.skins.html.Diamonds.Control());
		register (registry, "/skins/html/Echo/Control.jsp", new com.ibm.wps.emitters.skins.html.Echo.Control());
		register (registry, "/skins/html/Echo/LayeredContainer.jsp", new com.ibm.wps.emitters.skins.html.Echo.LayeredContainer());
		register (registry, "/skins/html/Fade/Control.jsp", new com.ibm.wps.emitters.skins.html.Fade.Control());
		register (registry, "/skins/html/Hint/Control.jsp", new com.ibm.wps.emitters.skins.html.Hint.Control());
		register (registry, "/skins/html/IFrame/Control.jsp", new com.ibm.wps.emitters.skins.html.IFrame.Control());
		register (registry, "/skins/html/NoBorder/Control.jsp", new com.ibm.wps.emitters.skins.html.NoBorder.Control());
		register (registry, "/skins/html/NoSkin/ns4/Control.jsp", new com.ibm.wps.emitters.skins.html.NoSkin.ns4.Control());
		register (registry, "/skins/html/NoSkin/Control.jsp", new com.ibm.wps.emitters.skins.html.NoSkin.Control());
		register (registry, "/skins/html/ns4/Control.jsp", new com.ibm.wps.emitters.skins.html.ns4.Control());
		register (registry, "/skins/html/ns4/UnlayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.ns4.UnlayeredContainer_2D_H());
		register (registry, "/skins/html/ns4/UnlayeredContainer-V.jsp", new com.ibm.wps.emitters.skins.html.ns4.UnlayeredContainer_2D_V());
		register (registry, "/skins/html/Outline/ns4/UnlayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.Outline.ns4.UnlayeredContainer_2D_H());
		register (registry, "/skins/html/Pinstripe/Control.jsp", new com.ibm.wps.emitters.skins.html.Pinstripe.Control());
		register (registry, "/skins/html/Shadow/Control.jsp", new com.ibm.wps.emitters.skins.html.Shadow.Control());
		register (registry, "/skins/html/Wave/Control.jsp", new com.ibm.wps.emitters.skins.html.Wave.Control());
		
		// Views for the files directly under /skins/html rather than inside a named skin
		// directory; they are registered after all the per-skin entries.
		register (registry, "/skins/html/ColumnContainer.jsp", new com.ibm.wps.emitters.skins.html.ColumnContainer());
		register (registry, "/skins/html/Control.jsp", new com.ibm.wps.emitters.skins.html.Control());
		register (registry, "/skins/html/LayeredContainer.jsp", new com.ibm.wps.emitters.skins.html.LayeredContainer());
		register (registry, "/skins/html/LayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.LayeredContainer_2D_H());
		register (registry, "/skins/html/LayeredContainer-V.jsp", new com.ibm.wps.emitters.skins.html.LayeredContainer_2D_V());
		register (registry, "/skins/html/RowContainer.jsp", new com.ibm.wps.emitters.skins.html.RowContainer());
		register (registry, "/skins/html/ShowTools.jsp", new com.ibm.wps.emitters.skins.html.ShowTools());
		register (registry, "/skins/html/UnlayeredContainer.jsp", new com.ibm.wps.emitters.skins.html.UnlayeredContainer());
        register (registry, "/skins/html/UnlayeredContainer-H.jsp", new com.ibm.wps.emitters.skins.html.UnlayeredContainer_2D_H());
        register (registry, "/skins/html/UnlayeredContainer-V.jsp", new com.ibm.wps.emitters.skins.html.UnlayeredContainer_2D_V());
	   	
    }

    
    /**
     * Shared by all three register overloads to report registration failures at level 100.
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger(ProviderRegistration.class);

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";
    
	
}
