/*
 * Button defaults: white-space 2, display type 23, alignment 3 for id 71, border style 11 and
 * width 2 on border ids 50 to 53, and UI type 39 for id 110. Default colors come from ColorPool
 * and are released in dispose. When a system CSS font is available, it is used for fonts.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

/**
 * button style
 */
public class HTMLStyleBUTTON extends HTMLStyleImpl {
    
    /**
     * Shared width returned for each of the four border ids.
     */
    private static final Length border_width = new Length(2.0F,0);
    
    /**
     * Latest pool default colors, each released before being replaced.
     */
    private Color systemButton = null;
    private Color systemBorder = null;
    private Color systemColor = null;
 
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#dispose()
     */
    public void dispose() {
        
        ColorPool.getInstance().releaseColor(systemButton);
        ColorPool.getInstance().releaseColor(systemBorder);
        ColorPool.getInstance().releaseColor(systemColor);
        
        systemButton = null;
        systemBorder = null;
        
        super.dispose();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getWhiteSpaceByDefault()
     */
    protected int getWhiteSpaceByDefault() {
        
        return 2;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getAlignFromElement(int)
     */
    protected int getAlignFromElement(int pt) {
    	// 12345678 marks an unset value
    	int result = 12345678;
        
        switch (pt) {
            case 71 : 
                result = 3;
                break;
        }
        
        return result;    	
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getBorderStyleByDefault(int)
     */
    protected int getBorderStyleByDefault(int attrIdx){
        
        return 11;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getColorByDefault(int)
     */
    protected Color getColorByDefault(int pt) {
        // Text and background use pool defaults 0 and 12. All four border ids share default 5 and
        // one systemBorder slot, so a request for any side releases the color from the previous
        // border request.
        Color ret = null;
        switch(pt) {
        case 10 :
            ret = ColorPool.getInstance().getDefaultColor(0);
            ColorPool.getInstance().releaseColor(systemColor);
            systemColor=ret;
            break;
        case 12 :
            ret = ColorPool.getInstance().getDefaultColor(12);
            ColorPool.getInstance().releaseColor(systemButton);
            systemButton=ret;
            break;
        case 50:
        case 51:
        case 52:
        case 53:
            ret = ColorPool.getInstance().getDefaultColor(5);
            ColorPool.getInstance().releaseColor(systemBorder);
            systemBorder=ret;
            break;
        }
        
        return ret;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getDisplayTypeByDefault()
     */
    protected int getDisplayTypeByDefault() {
        
        return 23;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getLengthByDefault(int)
     */
    protected Length getLengthByDefault(int pt) {
        Length ret = null;
        switch(pt) {
        case 50 :
        case 51 :
        case 52 :
        case 53 :
            ret = border_width;
            break;
        }
        return ret;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getUITypeFromElement(int)
     */
    protected int getUITypeFromElement(int pt) {
    	// Only id 110 has a UI type; others stay unset.
    	int ret = 12345678;
    	
    	switch(pt) {
    		case 110 :
                ret = 39;               
                break;
    	}
    	
    	return ret;
    }    

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyle#createFont(com.ibm.etools.webedit.render.style.CSSFont, boolean, int)
     */
    public CSSFont createFont(CSSFont f, boolean system, int dpi) {
        // A non-null system CSS font replaces the font passed in, so the settings in f are not
        // used; otherwise f is passed on.
        CSSFont fonts = getSystemCSSFont();
        if( fonts != null )
            return super.createFont(fonts, system, dpi);
        
        return super.createFont(f, system, dpi);
    }
}
