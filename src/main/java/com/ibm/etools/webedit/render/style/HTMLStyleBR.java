/*
 * Supplies line-break style: a fixed display type, a clear mode parsed from the clear attribute
 * and served for id 190, and left-to-right or right-to-left icon images shown only when the view
 * option allows. Icons are fetched lazily from IconFactory and returned to it in dispose.
 */
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * BR style
 */
final class HTMLStyleBR extends HTMLStyleImpl {
    
    /**
     * Icon objects for ids 0/175 and 176, fetched on first use and kept until dispose.
     */
    private HTMLObject object_ltr;
    
    private HTMLObject object_rtl;
    
    /**
     * clear mode; 12345678 marks an unset value
     */
    private int clearMode = 12345678;
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#dispose()
     */
    public void dispose() {
        
        if(object_ltr != null) {
            IconFactory.getInstance().releaseObject(object_ltr);
            object_ltr = null;
        }
        if(object_rtl != null) {
            IconFactory.getInstance().releaseObject(object_rtl);
            object_rtl = null;
        }
        
        super.dispose();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getDisplayTypeByDefault()
     */
    protected int getDisplayTypeByDefault() {
        
        return 20;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#doUpdateAttr(boolean)
     */
    protected int doUpdateAttr(boolean own) {
        
        // Updating the element's own attributes resets state and sets bit 1 unconditionally; the
        // clear comparison below can also set it.
        int changes = 0;
            
        if( own ) {
            resetState();
            
            changes |= 1;
        }
        
        Element np = getDomElement();
        if (np == null) {
            return changes;
        }
            
        int oldMode = clearMode;
            
        String val = np.getAttribute("clear");  //$NON-NLS-1$
        // Reset before parsing so an absent, empty or unrecognized value ends as unset; e.g.
        // clear="both" matches no branch and leaves 12345678, while "LEFT" gives 2.
        clearMode =12345678;
            
            
        if (val != null && val.length() > 0) {
            if ( val.equalsIgnoreCase("left") ) { //$NON-NLS-1$
                clearMode = 2;                            
            }
            else if ( val.equalsIgnoreCase("right") ) { //$NON-NLS-1$
                clearMode = 3;                        
            }
            else if ( val.equalsIgnoreCase("all") ) {  //$NON-NLS-1$
                clearMode = 4;
            }
            else if ( val.equalsIgnoreCase("none") ) { //$NON-NLS-1$
                clearMode = 1;
            }
        }
        // Bit 1 reports a changed clear mode, such as left (2) to all (4).
        if( oldMode != clearMode ) {
            changes |= 1;
        }
        return changes;
    }

    /**
     * @param pt
     * @return Image
     */
    protected Image getImageByDefault(int pt) {
        
        // Ids 0 and 175 share the left-to-right icon and 176 uses the right-to-left one; any other
        // id, a hidden icon or an icon the factory cannot supply yields null.
        Image img = null;
        switch(pt) {
            case 0 :
            case 175:
                if (showIcon()) {
                    if (object_ltr == null) {
                        object_ltr = IconFactory.getInstance().getObject("br_ltr.gif");    //$NON-NLS-1$
                        if (object_ltr == null) {
                            return null;
                        }
                    }
                    img = object_ltr.getStaticImage();
                }
                break;
            case 176 :
                if (showIcon()) {
                    if (object_rtl == null) {
                        object_rtl = IconFactory.getInstance().getObject("br_rtl.gif");    //$NON-NLS-1$
                        if (object_rtl == null) {
                            return null;
                        }
                    }
                    img = object_rtl.getStaticImage();
                }
                break;
        }
        return img;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getTypeFromElement(int)
     */
    protected int getTypeFromElement(int pt) {
        int result = 12345678;
        
        switch (pt) {
            case 190 :
                result  = clearMode;
                break;
            default:
                result = 12345678;
                break;
        }
        return result;
    }
    
    /**
     * @return boolean
     */
    private boolean showIcon() {
    	// Without a view option no icon is shown.
    	ViewOption viewOption = getViewOption();
    	return viewOption != null && viewOption.showIcon(0);
    }
}
