/*
 * Abstract render aspect that holds a Component and a skin resource root given at construction.
 * Template name and title come from that component, description, object ID and locales are always
 * null, and subclasses supply the skin.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.RenderAspect;

import java.util.Locale;

public abstract class RenderAspectImpl implements RenderAspect {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Package-private, so only classes in this package can subclass it. comp must be non-null
     * before getTemplateName or getTitle is called, since both call through it.
     */
    RenderAspectImpl(Component comp, String skinResourceRoot) {
        this.iComponent = comp;
        this.iSkinResourceRoot = skinResourceRoot;
    }


    public abstract Skin getSkin();
    
    
    public String getTemplateName() {
        return this.iComponent.getTemplateName();
    }
    
    
    public String getSkinResourceRoot() {
        return this.iSkinResourceRoot;
    }
    
    
    public String getTitle(Locale aLocale) {
        return this.iComponent.getTitle(aLocale);
    }

    
    public String getDescription(Locale aLocale) {
        return null;
    }


    public ObjectID getObjectID() {
        return null;
    }    
    
    
    public ListModel getLocales() {
        return null;
    }
    
    
    /**
     * Protected so subclasses can read the wrapped component and root directly.
     */
    protected Component iComponent;
    protected String iSkinResourceRoot; 
}
