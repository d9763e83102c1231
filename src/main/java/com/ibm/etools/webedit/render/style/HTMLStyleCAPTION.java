/*
 * Derives caption layout from the align attribute, which sets either a caption side (top, bottom)
 * or a horizontal alignment (left, right), never both, with fixed defaults for each. An extra
 * border is also computed from the view options and position type, and its type is returned as the
 * default border style. doIgnoreStyle clears solid CSS borders when the view shows extra borders.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

/**
 * caption style
 */
public class HTMLStyleCAPTION extends HTMLStyleImpl {
    
    /**
     * Fallbacks returned by the ByDefault getters.
     */
    private static int default_valign = 8;
    private static int default_halign = 3;
    private static int default_caption_side = 1;
 
    /**
     * Element values, 12345678 until an align attribute sets one.
     */
    private int valign;
    private int halign;
    private int caption_side;
    
    /**
     * Constructor for HTMLStyleCAPTION.
     */
    public HTMLStyleCAPTION() {
        
        // 12345678 marks an unset value
        valign = 12345678;
        halign = 12345678;
        caption_side = 12345678;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#doUpdateAttr(boolean)
     */
    protected int doUpdateAttr(boolean own) {
        
        int changes = 0;
        
        Element np = getDomElement ();
        if (np == null)
            return changes;
        
        // Bidi changes are merged into the same mask as the align changes.
        changes |= doUpdateBidi(np);
        
        int oldHalign = halign;
        int oldCaptionSide = caption_side;

        // Each recognized value sets one of the pair and unsets the other. align="left" yields
        // halign 1 with no caption side, and align="bottom" yields caption side 2 with no halign.
        // An unknown value such as "center" unsets both.
        String val = np.getAttribute("align");  //$NON-NLS-1$
        if (val != null && val.length() > 0) {
            if ( val.equalsIgnoreCase("top") ) { //$NON-NLS-1$
                caption_side = 1;
                halign = 12345678;
            }
            else if ( val.equalsIgnoreCase("bottom") ) { //$NON-NLS-1$
                caption_side = 2;
                halign = 12345678;
            }
            else if ( val.equalsIgnoreCase("left") ) { //$NON-NLS-1$
                caption_side = 12345678;
                halign = 1;
            }
            else if ( val.equalsIgnoreCase("right") ) { //$NON-NLS-1$
                caption_side = 12345678;
                halign = 2;
            }
            else {
                caption_side = 12345678;
                halign = 12345678;
            }
        }
        else { // no "align" attribute: reset both values
            caption_side = 12345678;
            halign = 12345678;
        }

        // Either value changing sets bit 1.
        if (oldHalign != halign) {
            changes |= 1;
        }
        if (oldCaptionSide != caption_side) {
            changes |= 1;
        }
        
        return changes;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getAlignFromElement(int)
     */
    protected int getAlignFromElement(int pt) {
        // Id 70 returns valign and id 71 halign; other ids are unset.
        int ret = 12345678;
        switch (pt) {
        case 70 :
            ret = valign;
            break;
        case 71 :
            ret = halign;
            break;
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getAlignByDefault(int)
     */
    protected int getAlignByDefault(int pt) {
        int ret = 12345678;
        switch (pt) {
        case 70 :
            ret = default_valign;
            break;
        case 71 :
            ret = default_halign;
            break;
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getBorderStyleByDefault(int)
     */
    protected int getBorderStyleByDefault(int attrIdx){
        
        /*
         * The default border style is the current extra border type.
         */ 
        return extraBorderType;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getDisplayTypeByDefault()
     */
    protected int getDisplayTypeByDefault() {
        
        return 12;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getTypeFromElement(int)
     */
    protected int getTypeFromElement(int pt) {
        // Id 160 reports the parsed caption side.
        int result = 12345678;
        
        switch (pt) {
            case 160 :
                result = caption_side;
                break;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getTypeByDefault(int)
     */
    protected int getTypeByDefault(int pt) {
        int result = 12345678;
        
        switch (pt) {
            case 160 :
                result = default_caption_side;
                break;
        }
        return result;
    }
    
    /**
     * Updates the extra border drawn around the caption according to the
     * view options and the position type.
     * 
     * @return int flags of what changed.
     */
    protected final int doUpdateExtraBorder(boolean own) {
        
        // Starts with no extra border. One is picked only when a view option exists and either
        // option 10 is off or the mask type is not 2. Position types 2 and 3 use option 2 with
        // pool color 4; other positions prefer option 3 with getExtraBorderColor, falling back to
        // option 9 with pool color 3.
        int changes = 0;
        int type = 12345678;
        Color color = null;
        Length width = null;
        
        ViewOption viewOption = getViewOption();
        if( viewOption != null && ( viewOption.isExtraBorder(10) == false || getMaskType() != 2 ) ) {
            switch(getPositionType()) {
            case 2 :
            case 3 :
                if( viewOption != null && viewOption.isExtraBorder(2) ) {
                    type = 2;
                    color = ColorPool.getInstance().getDefaultColor(4);
                    width = defaultExtraBorderWidth;
                }
                break;
            default :
                if( viewOption != null && viewOption.isExtraBorder(3) ) {
                    type = 18;
                    color = getExtraBorderColor();
                    width = defaultExtraBorderWidth;
                }
                else if( viewOption != null && viewOption.isExtraBorder(9) ) {
                    type = 5;
                    color = ColorPool.getInstance().getDefaultColor(3);
                    width = defaultExtraBorderWidth;
                }
                break;
            }
        }
        // Type and color differences set bit 2, and a width difference sets bit 1; the previous
        // color is released and replaced even when it compares the same.
        if( extraBorderType != type ) {
            extraBorderType = type;
            changes |= 2;
        }
        if( isSameColor(extraBorderColor, color) == false )
            changes |= 2;
        
        ColorPool.getInstance().releaseColor(extraBorderColor);
        extraBorderColor = color;

        if( isSameLength(extraBorderWidth, width) == false ) {
            extraBorderWidth = width;
            changes |= 1;
        }
        
        return changes;
    }

    /**
     * <p>
     * When the view option mode and extra border option are set, solid
     * borders given in the CSS style are cleared.
     */
    protected final void doIgnoreStyle() {
        // Applies only with a view option in mode 0, extra border option 3 and a CSS style
        // present. Each side whose border style is 1 has its style reset to unset and its length
        // and color cleared; sides with any other style are left as given.
        ViewOption viewOption = getViewOption();
        if( viewOption != null && viewOption.isMode(0) && viewOption.isExtraBorder(3) && cssStyle != null ) {
            if( cssStyle.getBorderStyle(50) == 1 ) {
                cssStyle.setBorderStyle(50,12345678);
                cssStyle.setLength(50,null);
                cssStyle.setColor(50,null);
            }
            if( cssStyle.getBorderStyle(51) == 1 ) {
                cssStyle.setBorderStyle(51,12345678);
                cssStyle.setLength(51,null);
                cssStyle.setColor(51,null);
            }
            if( cssStyle.getBorderStyle(52) == 1 ) {
                cssStyle.setBorderStyle(52,12345678);
                cssStyle.setLength(52,null);
                cssStyle.setColor(52,null);
            }
            if( cssStyle.getBorderStyle(53) == 1 ) {
                cssStyle.setBorderStyle(53,12345678);
                cssStyle.setLength(53,null);
                cssStyle.setColor(53,null);
            }
        }
    }
}
