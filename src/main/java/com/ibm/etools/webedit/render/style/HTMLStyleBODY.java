/*
 * Supplies body-level style values. doUpdateAttr caches the body element's margin, text, bgcolor,
 * link and background attributes, and doUpdateContainer caches the enclosing container's margins.
 * The FromElement getters serve the cached attribute values. The ByDefault getters supply
 * container margins, pooled system colors and fixed constants. Both update methods return a change
 * mask in which bit 1 flags a margin difference and bit 2 a color or background difference; pooled
 * colors and the background object are given back in dispose.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * body style
 */
final class HTMLStyleBODY extends HTMLStyleBLOCK {
    
	/**
	 * Fixed fallbacks shared by every instance; the margins 14 and 8 apply only when the container
	 * has not specified its own.
	 */
	private static final Length line_height = new Length(1.1F, 2);
	private static final Length vmargin = new Length(14.0F, 0);
	private static final Length hmargin = new Length(8.0F, 0);
	private static final Length defaultPosX = new Length(0.0F, 1);
	private static final Length defaultPosY = new Length(0.0F, 1);
	private static final Color defaultLinkColor = ColorConstants.blue;
    
	/**
	 * Parsed margin attributes, null when the attribute is absent or empty; the side-specific
	 * fields take priority over marginwidth and marginheight.
	 */
	private Length marginwidth = null;
	private Length marginheight = null;
	private Length margintop = null;
	private Length marginbottom = null;
	private Length marginleft = null;
	private Length marginright = null;
    
	/**
	 * Colors created from the text, bgcolor and link attributes through ColorPool, each released
	 * when replaced and in dispose.
	 */
	private Color fColor = null;
	private Color fBGColor = null;
	private Color fLinkColor = null;
 
	/**
	 * Latest default colors handed out by getColorByDefault, kept so they can be released on the
	 * next call or in dispose.
	 */
	private Color systemFg=null;
	private Color systemBg=null;
    
	private String url;
	/**
	 * Link attribute text from the previous update, compared ignoring case so an unchanged value
	 * does not recreate the color.
	 */
	private String lastLink = null;
    
	/**
	 * Background object for url, fetched lazily and holding one reference taken with addRef.
	 */
	private HTMLObject object = null;
    
	/**
	 * Margins copied from the container; the specified flags decide whether getLengthByDefault
	 * uses them.
	 */
	private int container_hmargin=0;
	private int container_vmargin=0;
	private boolean container_hmargin_specified=false;
	private boolean container_vmargin_specified=false;
    
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#dispose()
	 */
	public void dispose() {
        
        // Releases every pooled color still held, including the system defaults, before the
        // superclass cleanup.
        ColorPool.getInstance().releaseColor(systemFg);
        ColorPool.getInstance().releaseColor(systemBg);
        ColorPool.getInstance().releaseColor(fColor);
        ColorPool.getInstance().releaseColor(fBGColor);
        ColorPool.getInstance().releaseColor(fLinkColor);
        
        systemFg=null;
        systemBg=null;
        fColor=null;
        fBGColor=null;
        fLinkColor=null;
        
        if (object != null) {
            object.releaseRef();
            object = null;
        }

        super.dispose();
	}
    
	/**
	 * Returns the style of a root node.
	 */
	public HTMLStyle getRootStyle() {
		return this;
	}
    
	/**
	 * @param np
	 * @return int
	 */
	protected int doUpdateContainer(ContainerStyle np) {
        
        // A null container leaves the cached margins untouched and reports 0. Otherwise the old
        // values are snapshotted and compared with the new ones; e.g. a margin moving from 10 to
        // 12 pixels sets bit 1, while the same four values again return 0.
        int changes = 0;
        
        if (np != null) {
            int hmargin = container_hmargin;
            int vmargin = container_vmargin;
            boolean hSpecified = container_hmargin_specified;
            boolean vSpecified = container_vmargin_specified;
            
            container_hmargin=np.getHorizontalMarginPixel();
            container_vmargin=np.getVerticalMarginPixel();
            container_hmargin_specified=np.isHorizontalMarginSpecified();
            container_vmargin_specified=np.isVerticalMarginSpecified();
            
            if (container_hmargin != hmargin 
                    || container_vmargin != vmargin
                    || container_hmargin_specified != hSpecified
                    || container_vmargin_specified != vSpecified) {
                changes |= 1;
            }
        }
        
        return changes;
	}

	/**
	 * @return int
	 */
	protected int doUpdateAttr(boolean own) {
        
        // With no element nothing is re-read and 0 is returned; otherwise bit 1 collects margin
        // differences and bit 2 color or background differences.
        int changes = 0;
        
        Element np = getDomElement();
        if (np == null)
            return changes;
        
        changes |= doUpdateBidi(np);
        
        // Each margin uses the same pattern: a non-empty attribute is parsed into a new Length,
        // otherwise the field becomes null, and a change is reported when a value appears,
        // disappears or no longer equals the old one; old is null-checked because equals is called
        // on it.
        Length old = marginwidth;
        String val = np.getAttribute("marginwidth");
        if (val != null && val.length() > 0) {
            marginwidth = new Length(val, 0);
        }
        else {
            marginwidth = null;
        }
        
        if (old == null) {
            if (marginwidth != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(marginwidth)) {
            changes |= 1;
        }
        
        old = marginheight;
        val = np.getAttribute("marginheight");
        if (val != null && val.length() > 0) {
            marginheight = new Length(val, 0);
        }
        else {
            marginheight = null;
        }
        
        if (old == null) {
            if (marginheight != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(marginheight)) {
            changes |= 1;
        }
        
        old = margintop;
        val = np.getAttribute("topmargin");
        if (val != null && val.length() > 0) {
            margintop = new Length(val, 0);
        }
        else {
            margintop = null;
        }
        
        if (old == null) {
            if (margintop != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(margintop)) {
            changes |= 1;
        }
                
        old = marginbottom;
        val = np.getAttribute("bottommargin");
        if (val != null && val.length() > 0) {
            marginbottom = new Length(val, 0);
        }
        else {
            marginbottom = null;
        }
        
        if (old == null) {
            if (marginbottom != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(marginbottom)) {
            changes |= 1;
        }
        
        old = marginleft;
        val = np.getAttribute("leftmargin");
        if (val != null && val.length() > 0) {
            marginleft = new Length(val, 0);
        }
        else {
            marginleft = null;
        }
        
        if (old == null) {
            if (marginleft != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(marginleft)) {
            changes |= 1;
        }
        
        old = marginright;
        val = np.getAttribute("rightmargin");
        if (val != null && val.length() > 0) {
            marginright = new Length(val, 0);
        }
        else {
            marginright = null;
        }
        
        if (old == null) {
            if (marginright != null) {
                changes |= 1;
            }
        }
        else if (!old.equals(marginright)) {
            changes |= 1;
        }
        
        // A new color is created on each update and compared by reference, so bit 2 depends on
        // whether ColorPool hands back the same instance for an equal value; the old color is
        // released only after the comparison.
        Color oldFColor = fColor;

        Color co = null;
        val = np.getAttribute("text");
        if (val != null && val.length() > 0) {
            co = ColorPool.getInstance().createColor(val, false);
        }
        
        fColor = co;

        if (oldFColor != fColor) {
            changes |= 2;
        }
        
        ColorPool.getInstance().releaseColor(oldFColor);
        oldFColor=null;
        
        Color oldBGColor = fBGColor;

        co = null;
        val = np.getAttribute("bgcolor");
        if (val != null && val.length() > 0) {
            co = ColorPool.getInstance().createColor(val, false);
        }
        
        fBGColor = co;

        if (oldBGColor != fBGColor) {
            changes |= 2;
        }
        
        ColorPool.getInstance().releaseColor(oldBGColor);
        oldBGColor=null;
        
        // The link color is rebuilt only when the attribute text changes, ignoring case. Going
        // from "red" to "RED" keeps the existing color and sets no bit. An empty value releases
        // the color, leaves it null and still sets bit 2 when the previous text differed.
        val = np.getAttribute("link");
        if (val == null) {
            if (fLinkColor != null) {
                ColorPool.getInstance().releaseColor(fLinkColor);
                fLinkColor = null;
                changes |= 2;
            }
        }
        else if (!val.equalsIgnoreCase(lastLink)) {
            if (fLinkColor != null) {
                ColorPool.getInstance().releaseColor(fLinkColor);
                fLinkColor = null;
            }
            if (val.length() > 0)
                fLinkColor = ColorPool.getInstance().createColor(val, false);
            changes |= 2;
        }
        // Stored even when null, so an attribute that later reappears counts as new.
        lastLink = val;
        
        // A changed url releases and clears the cached object so getImageFromElement loads the new
        // one on demand; non-null to null counts as a change, while null to null does not.
        String oldurl = url;
        url = np.getAttribute("background");

        if ((oldurl == null && url != null) || (oldurl != null && oldurl.equals(url) == false)) {
            if (object != null) {
                object.releaseRef();
            }
            object = null;
            changes |= 2;
        }
            
        return changes;
	}
    
	/**
	 * @return Color
	 */
	protected Color getColorFromElement(int pt) {
        // Cached attribute colors for ids 10, 11 and 12; null for other ids or when the attribute
        // was absent.
        Color ret = null;
        switch(pt) {
        case 10 :
            ret = fColor;
            break;
        case 11 :
            ret = fLinkColor;
            break;
        case 12 :
            ret = fBGColor;
            break;
        }
        return ret;
	}	 

	/**
	 * @param pt
	 */
	protected Color getColorByDefault(int pt) {
        // Ids 10 and 12 take pool defaults 0 and 1, releasing the previously stored default first
        // so at most one of each is held. Id 11 returns the static link color, which is neither
        // stored nor released.
        Color ret = null;
        switch(pt) {
        case 10 :
            ret = ColorPool.getInstance().getDefaultColor(0);
            ColorPool.getInstance().releaseColor(systemFg);
            systemFg=ret;
            break;
        case 11 :
            ret = defaultLinkColor;
            break;
        case 12 :
            ret = ColorPool.getInstance().getDefaultColor(1);
            ColorPool.getInstance().releaseColor(systemBg);
            systemBg=ret;
            break;
        }
        return ret;
	}

	/**
	 * @param attrIdx
	 * @return int
	 */
	protected int getBorderStyleByDefault(int attrIdx) {
        // 12345678 marks an unset value
        return 12345678;
	}

	/**
	 * @return Image
	 */
	protected Image getImageFromElement(int pt) {
        // Only id 12 yields an image. The object is requested on first use for the current url and
        // tag name, and addRef is called once so dispose or a url change can release it. If it
        // cannot be obtained, null is returned and the next call tries again.
        Image img = null;
        switch(pt) {
        case 12 :
            if (object == null) {
                String tag = getDomElement().getTagName();
                object = Utils.getObject(getObjectFactory(), getStyleOwner(), url, tag, "background");
                if (object == null) {
                    return null;
                }
                object.addRef();
            }
            img = object.getStaticImage();
            break;
        }
        return img;
	}
 
	/**
	 * @param pt
	 * @return Length
	 */
	protected Length getLengthFromElement(int pt) {
        // Side attributes win over the general ones: with topmargin=5 and marginheight=10, id 23
        // returns 5 and id 24 returns 10. Returns null when neither is set or the id is outside 23
        // to 26.
        Length ret = null;
        switch(pt) {
        case 23 :
            if (margintop != null)
                ret = margintop;
            else if (marginheight != null)
                ret = marginheight;
            break;
        case 24 :
            if (marginbottom != null)
                ret = marginbottom;
            else if (marginheight != null)
                ret = marginheight;
            break;
        case 25 :
            if (marginleft != null)
                ret = marginleft;
            else if (marginwidth != null)
                ret = marginwidth;
            break;
        case 26 :
            if (marginright != null)
                ret = marginright;
            else if (marginwidth != null)
                ret = marginwidth;
            break;
        }
        return ret;
	}
    
	/**
	 * @return Length
	 */
	protected Length getLengthByDefault(int pt) {
        // Margin ids use the container's pixel margin when specified and the shared constants
        // otherwise; e.g. a specified vertical margin of 20 gives new Length(20, 0) for both 23
        // and 24.
        Length ret = null;
        switch(pt) {
        case 23 :
            if (container_vmargin_specified)
                ret = new Length(container_vmargin, 0);
            else
                ret = vmargin;
            break;
        case 24 :
            if (container_vmargin_specified)
                ret = new Length(container_vmargin, 0);
            else
                ret = vmargin;
            break;
        case 25 :
            if (container_hmargin_specified)
                ret = new Length(container_hmargin, 0);
            else
                ret = hmargin;
            break;
        case 26 :
            if (container_hmargin_specified)
                ret = new Length(container_hmargin, 0);
            else
                ret = hmargin;
            break;
        case 20 :
			// Id 20 has a default line height only when IE emulation is off; otherwise null is
			// returned.
			if ( emulateIE() == false )
				ret = line_height;
            break;
        case 21 :
            ret = defaultPosX;
            break;
        case 22 :
            ret = defaultPosY;
            break;
        }

        return ret;
	}

	/**
	 * @param pt
	 */
	protected int getTypeFromElement(int pt) {
		// Ids 130 and 131 report type 1; every other id stays unset.
		int type = 12345678;
        switch (pt) {
        case 130 :
            type = 1;
            break;
        case 131 :
            type = 1;
            break;
        }
        return type;
	}
}
