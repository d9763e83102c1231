/*
 * Chooses the icon for comment and server-side include elements. A tag name starting with the SSI
 * prefix, in any case, gets the SSI icon when view option 4 is shown; any other element gets the
 * comment icon when option 3 is shown. The icon is fetched from IconFactory on first use and
 * returned to it in dispose.
 */
package com.ibm.etools.webedit.render.style;

import java.util.Locale;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * Style for comment and Server Side Include tags.
 */
final class HTMLStyleComment extends HTMLStyleICON {
   
    /**
     * tag name prefix of SSI elements
     */
    private static final String ssiPrefix = "ssi:"; //$NON-NLS-1$
    
    /**
     * Cached icon, filled by whichever branch runs first and reused by later calls.
     */
    private HTMLObject icon;
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#dispose()
     */
    public void dispose() {
        if (icon != null) {
            IconFactory.getInstance().releaseObject(icon);
            icon = null;
        }
        super.dispose();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getImageByDefault(int)
     */
    protected Image getImageByDefault(int pt) {
        // Only id 0 has an image; null when the view option hides it or the factory has no icon.
        Image img = null;
        switch(pt) {
        case 0 :
            if (isSsiElement()) {
                // return an icon for SSI element
            	ViewOption viewOption = getViewOption();
            	if( viewOption != null && viewOption.showIcon(4) ) {
                    if (icon == null) {
                        icon = IconFactory.getInstance().getObject("ssi_tag.gif");    //$NON-NLS-1$
                        if (icon == null) {
                            return null;
                        }
                    }
                    img = icon.getStaticImage();
            	}
            }
            else {
                // return an icon for comment
            	ViewOption viewOption = getViewOption();
            	if( viewOption != null && viewOption.showIcon(3) ) {
                    if (icon == null) {
                        icon = IconFactory.getInstance().getObject("comment.gif");    //$NON-NLS-1$
                        if (icon == null) {
                            return null;
                        }
                    }
                    img = icon.getStaticImage();
            	}
            }
            break;
        }
        return img;
    }
    	
    /* Returns true if this node represents a SSI element. */
    /**
     * @return boolean
     */
    private boolean isSsiElement() {
        boolean isSSI = false;
        Element dnp = getDomElement();
        if (dnp != null) {
            // Lowercased with Locale.US so a name like "SSI:include" matches the prefix whatever
            // the default locale; no element means not SSI.
            String lowerName = dnp.getTagName().toLowerCase(Locale.US);
            if (lowerName != null && lowerName.startsWith(ssiPrefix))
                isSSI = true;
        }
        return isSSI;
    }

}
