/*
 * Supplies rendering style values for an iframe element from its HTML attributes. doUpdateAttr
 * reads src, frameborder, scrolling, width, height and align into cached fields, and returns a
 * flag with bit 1 set when any of them changed. The getXFromElement methods then answer per CSS
 * index from those cached fields, so they reflect the latest update. Default colors come from the
 * shared ColorPool and are held in fields until replaced or released by dispose.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

/**
 * A style for iframe
 * 
 */
public class HTMLStyleIFRAME extends HTMLStyleImpl {
    // Default border width.
    private static final int defaultBorderWidth = 2;
    // The default width of the iframe.
    private static final Length defaultWidth = new Length(300.0f, 0);
    // The default height of the iframe.
    private static final Length defaultHeight = new Length(150.0f, 0);
    private static final String null_string = "";

    // The current width of the iframe.
    private Length width;
    // The current height of the iframe.
    private Length height;
    // The source of the iframe, which is an URL string.
    private String url;
    // The overflow type derived from the scrolling attribute.
    private int scroll;
    // The horizontal alignment of the iframe.
    private int halign;
    // The vertical aligment of the iframe.
    private int valign;

    // The colors from the OS for the default coloring.
    private Color systemFg = null;
    private Color systemBg = null;
    private Color systemButton = null;

    /**
     * Starts true, so an element with no frameborder attribute shows a border; doUpdateAttr sets
     * it false only for the value 0.
     */
    private boolean isBorder = true;

    // Releases the system colors.
    public void dispose() {
        // Each held color came from getColorByDefault and is handed back to the pool here; the
        // fields are then cleared so the style keeps no pool references.
        ColorPool cp = ColorPool.getInstance();
        cp.releaseColor(systemFg);
        cp.releaseColor(systemBg);
        cp.releaseColor(systemButton);
        systemFg = null;
        systemBg = null;
        systemButton = null;

        super.dispose();
    }

    //@see HTMLStyleImpl#doUpdateAttr(boolean)
    protected int doUpdateAttr(boolean force) {
        // Bits are OR-ed in from each attribute check, the bidi update and the superclass update,
        // so a change in any one of them yields a nonzero result.
        int update = 0;

        Element element = getDomElement();
        update |= doUpdateBidi(element);

        // Update the source URL
        String tmpUrl = url;
        String newUrl = element.getAttribute("src");
        if (newUrl != null && newUrl.length() > 0) {
            url = newUrl;
        }
        else {
            url = null;
        }

        // The old value may be null on the first update or when there was no src, so equality is
        // checked by hand: null to null is no change, and null to a URL is a change.
        if (tmpUrl == null) {
            if (url != null) {
                update |= 1;
            }
        }
        else {
            if (!tmpUrl.equals(url)) {
                update |= 1;
            }
        }

        boolean tmpIsBorder = isBorder;
        // Only an integer equal to 0 turns the border off. For example "0" gives false, while "1",
        // "2", "no" (which fails to parse) or a missing attribute all give true.
        String value = element.getAttribute("frameborder");
        if (value != null && value.length() > 0) {
            try {
                int val = Integer.parseInt(value);
                if (val == 0) {
                    isBorder = false;
                }
                else {
                    if (val == 1) {
                        isBorder = true;
                    }
                    else {
                        isBorder = true;
                    }
                }
            }
            catch (NumberFormatException ne2) {
                isBorder = true;
            }
        }
        else {
            isBorder = true;
        }
        if (tmpIsBorder != isBorder) {
            update |= 1;
        }

        int tmpScroll = scroll;
        // Matched case-insensitively: "yes" gives 2, "no" gives 5, and "auto", any other text or a
        // missing attribute give 1. Because scroll starts at 0, the first update always reports a
        // change here.
        value = element.getAttribute("scrolling");
        if (value != null && value.length() > 0) {
            if (value.equalsIgnoreCase("yes")) {
                scroll = 2;
            }
            else {
                if (value.equalsIgnoreCase("no")) {
                    scroll = 5;
                }
                else {
                    if (value.equalsIgnoreCase("auto")) {
                        scroll = 1;
                    }
                    else {
                        scroll = 1;
                    }
                }
            }
        }
        else {
            scroll = 1;
        }
        if (tmpScroll != scroll) {
            update |= 1;
        }

        // Update the width
        Length tmpWidth = width;
        value = element.getAttribute("width");
        if (value != null && value.length() > 0) {
            // A present attribute is parsed by CSSStyleUtil; only a missing or empty one falls
            // back to the 300 default, which getLengthFromElement then returns for index 31.
            width = CSSStyleUtil.getLengthFromString(value);
        }
        else {
            width = defaultWidth;
        }

        if (tmpWidth == null) {
            if (width != null) {
                update |= 1;
            }
        }
        else {
            if (!tmpWidth.equals(width)) {
                update |= 1;
            }
        }

        // Update the height
        Length tmpHeight = height;
        // Same pattern as the width, with a 150 default; index 32 returns the result.
        value = element.getAttribute("height");
        if (value != null && value.length() > 0) {
            height = CSSStyleUtil.getLengthFromString(value);
        }
        else {
            height = defaultHeight;
        }

        if (tmpHeight == null) {
            if (height != null) {
                update |= 1;
            }
        }
        else {
            if (!tmpHeight.equals(height)) {
                update |= 1;
            }
        }

        // Update the alignment
        int tmpHalign = halign;
        int tmpValign = valign;
        // Horizontal keywords (left, center, right) set halign and reset valign to 12345678,
        // vertical keywords (top, middle, bottom) do the reverse, and anything else resets both.
        // For example align="top" gives halign 12345678 and valign 8.
        value = element.getAttribute("align");
        if (value != null && value.length() > 0) {
            if (value.equalsIgnoreCase("left")) {
                halign = 1;
                valign = 12345678;
            }
            else if (value.equalsIgnoreCase("center")) {
                halign = 3;
                valign = 12345678;
            }
            else if (value.equalsIgnoreCase("right")) {
                halign = 2;
                valign = 12345678;
            }
            else if (value.equalsIgnoreCase("top")) {
                halign = 12345678;
                valign = 8;
            }
            else if (value.equalsIgnoreCase("middle")) {
                halign = 12345678;
                valign = 10;
            }
            else if (value.equalsIgnoreCase("bottom")) {
                halign = 12345678;
                valign = 11;
            }
            else
            {
                halign = 12345678;
                valign = 12345678;
            }
        }
        else {
            halign = 12345678;
            valign = 12345678;
        }
        // A change on either axis counts as a single change.
        if (tmpValign != valign || tmpHalign != halign) update |= 1;

        // The superclass update runs last, after all cached fields are current.
        update |= super.doUpdateAttr(force);

        return update;
    }

    //@see HTMLStyleImpl#getAlignFromElement(int)
    protected int getAlignFromElement(int cssIndex) {
        int value = 12345678;

        // Only index 70 is answered from the element, with the vertical alignment; the horizontal
        // alignment is exposed through getPositionTypeFromElement instead.
        switch (cssIndex) {
            case 70 :
                value = valign;
                break;
        }
        return value;
    }

    //@see HTMLStyleImpl#getColorByDefault(int)
    protected Color getColorByDefault(int cssIndex) {
        Color color = null;
        // Each case fetches a pooled default color and releases the one previously stored for that
        // index before keeping the new one, so repeated calls hold one color per field; dispose
        // releases whatever remains.
        switch (cssIndex) {
            case 10 :
                color = ColorPool.getInstance().getDefaultColor(0);
                ColorPool.getInstance().releaseColor(systemFg);
                systemFg = color;
                break;
            case 12 :
                color = ColorPool.getInstance().getDefaultColor(1);
                ColorPool.getInstance().releaseColor(systemBg);
                systemBg = color;
                break;
            case 220 :
                color = ColorPool.getInstance().getDefaultColor(5);
                ColorPool.getInstance().releaseColor(systemButton);
                systemButton = color;
                break;
            default :
                break;
        }
        return color;
    }

    //@see HTMLStyleImpl#getDisplayTypeByDefault()
    protected int getDisplayTypeByDefault() {
        return 23;
    }

    //@see HTMLStyleImpl#getLengthFromElement(int)
    protected Length getLengthFromElement(int cssIndex) {
        Length value = null;
        switch (cssIndex) {
            case 31 :
                value = width;
                break;
            case 32 :
                value = height;
                break;
        }
        return value;
    }

    //@see HTMLStyleImpl#getTextFromElement(int)
    protected String getTextFromElement(int cssIndex) {
        String text = null;
        switch (cssIndex) {
            case 110 :
                // Index 110 yields the src URL, or null_string when no src is set, so this index
                // never returns null.
                text = url != null ? url : null_string;
                break;
        }
        return text;
    }

    //@see HTMLStyleImpl#getUITypeFromElement(int)
    protected int getUITypeFromElement(int cssIndex) {
        int type = 12345678;
        switch (cssIndex) {
            // Index 103 reports the value derived from the scrolling attribute; index 110 gets the
            // fixed type 45.
            case 103 :
                type = scroll;
                break;
            case 110 :
                type = 45;
                break;
        }
        return type;
    }
    
    /* (non Javadoc)
     * Clears the foreground and background colors and resets the custom type at index 150, which are always ignored for an iframe.
     */
    //@see HTMLStyleImpl#doIgnoreStyle()
    protected final void doIgnoreStyle() {
        if (cssStyle != null) {
            cssStyle.setColor(10, null);
            cssStyle.setColor(12, null);
            cssStyle.setType(150, 1);
        }
    }

    //@see HTMLStyleImpl#createFont(CSSFont,boolean,int)
    public CSSFont createFont(CSSFont parent, boolean isRoot, int defaultSize) {
        // A default CSS font, when one is defined, is shared through CSSFontPool and used instead
        // of inheriting from the parent; otherwise the superclass builds the font from the parent.
        CSSFont fontCandidate = getDefaultCSSFont();
        if (fontCandidate != null) {
            return CSSFontPool.getInstance().getFont(fontCandidate);
        }
        else {
            return super.createFont(parent, isRoot, defaultSize);
        }
    }

    //@see HTMLStyleImpl#getPositionTypeFromElement()
    protected int getPositionTypeFromElement() {
        int position = 12345678;

        // Only left (1) and right (2) map to a position type, 5 and 6; center and unset alignment
        // give 12345678. For example align="right" sets halign 2, so this returns 6.
        switch (halign) {
            case 1 :
                position = 5;
                break;
            case 2 :
                position = 6;
                break;
        }
        return position;
    }
    
    protected int getIntegerFromElement(int cssIndex) {
        // Index 220 gives 2 while the frame shows a border and 0 after frameborder="0"; every
        // other index returns 12345678.
        if (cssIndex == 220) {
            int style = 0;
            if (isBorder) {
                style = 2;
            }
            return style;
        }
        return 12345678;
    }
}
