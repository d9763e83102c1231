package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

/**
 * The base class for icon elements which has an inline display type.
 *
 */
abstract class HTMLStyleICONINLINE extends HTMLStyleAbstractOBJECT {
    /**
     * The border width used when the icon shows a border.
     */
    protected static final Length borderWidth = new Length(1.0f, 0);

    /**
     * The border type (default value).
     */
    protected static final int borderType = 8;

    /* (non Javadoc)
     * Utility function to determine whether an icon is visible or not.
     */
    protected abstract boolean showIcon();

    /* (non Javadoc)
     * Utility function to determine whether the icon has a border or not.
     */
    protected abstract boolean showBorder();

    /* (non Javadoc)
     * Only the forced update flag and the bidi state are taken into account.
     */
    //@see HTMLStyleImpl#doUpdateAttr(boolean)
    protected int doUpdateAttr(boolean forceUpdate) {
        int updateFlag = (forceUpdate ? 1 : 0);
        // The bidi result is OR-ed in so that a bidi change triggers an update even when
        // forceUpdate is false. No other attribute is read here, so attribute edits alone return
        // 0.
        updateFlag |= doUpdateBidi(getDomElement());
        return updateFlag;
    }

    /* (non Javadoc)
     * @see HTMLStyleImpl#getLengthByDefault(int)
     */
    protected Length getLengthByDefault(int cssIndex) {
        Length value = null;
        switch (cssIndex) {
            case 50 :
            case 51 :
            case 52 :
            case 53 :
                // Indices 50 to 53 get the shared one-unit borderWidth only while showBorder() is
                // true. A hidden border, and every other index, yield null.
                value = (showBorder() ? borderWidth : null);
                break;
        }
        return value;
    }

    /* (non Javadoc)
     * @see HTMLStyleImpl#getBorderStyleByDefault(int)
     */
    protected int getBorderStyleByDefault(int cssIndex) {
        // cssIndex is ignored. Every index gets the same style, and only showBorder() decides
        // which.
        return (showBorder() ? borderType : 12345678);
    }

    protected int getDisplayTypeByDefault() {
        return 17;
    }
    
    /* (non Javadoc)
     * Clears the border styles, widths and colors, which are always ignored for inline elements with an icon.
     */
    //@see HTMLStyleImpl#doIgnoreStyle()
    protected final void doIgnoreStyle() {
        // Nothing is cleared while cssStyle is null. The method is final, so subclasses cannot
        // keep these border values.
        if (cssStyle != null) {
            cssStyle.setBorderStyle(50, 12345678);
            cssStyle.setBorderStyle(51, 12345678);
            cssStyle.setBorderStyle(52, 12345678);
            cssStyle.setBorderStyle(53, 12345678);
            cssStyle.setLength(50, null);
            cssStyle.setLength(51, null);
            cssStyle.setLength(52, null);
            cssStyle.setLength(53, null);
            cssStyle.setColor(50, null);
            cssStyle.setColor(51, null);
            cssStyle.setColor(52, null);
            cssStyle.setColor(53, null);
        }
    }
}
