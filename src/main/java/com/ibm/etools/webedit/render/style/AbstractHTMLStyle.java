/*
 * Base class for per-element render styles. It turns CSS, default-stylesheet, view-option and DOM
 * attribute values into fonts, bidi settings, extra borders and change notifications. A StyleOwner
 * set through init() links each style to its DOM element, view options, default style and
 * neighbouring styles, and most lookups go through it. update() runs a fixed sequence: rebuild the
 * default CSS style on a full update, run the doUpdate steps, refresh the font and inherited
 * style, then validate positioning. Each step returns bit flags that are ORed together; some bits
 * trigger visual or sibling updates, and the rest reach registered listeners through postUpdate().
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.IStyleChangeListener;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.viewer.utils.FontFaceSelector;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSStyleDeclaration;

public abstract class AbstractHTMLStyle implements HTMLStyle
{
  /**
   * Width that doUpdateExtraBorder gives the extra border: value 1 with unit 0.
   */
  protected static final Length defaultExtraBorderWidth = new Length(1.0f, 0);

  // bits of overrideMask in createFont(): the default style is not used for these properties
  protected static final int DEFALT_STYLE_OVERRIDE_FONT_FAMILY = 1;
  /**
   * Each constant is a separate bit, so they combine with |; for example 1 | 8 makes createFont
   * ignore the default style for both family and size.
   */
  protected static final int DEFALT_STYLE_OVERRIDE_FONT_STYLE = 2;
  protected static final int DEFALT_STYLE_OVERRIDE_FONT_WEIGHT = 4;
  protected static final int DEFALT_STYLE_OVERRIDE_FONT_SIZE = 8;

  // valid only when extraBorderType is set
  protected Length extraBorderWidth = null;
  /**
   * 12345678 serves throughout as the "not set" value; extraBorderType keeps it until
   * doUpdateExtraBorder chooses a border.
   */
  protected int extraBorderType = 12345678;
  protected Color extraBorderColor = null;

  /**
   * Current resolved font; update() drops and releases it through getCSSFont(true), and dispose()
   * releases it.
   */
  protected CSSFont font = null;
  /**
   * CSSFont in preference setting(It is like {@link FontData}) .
   * it is taken from {@link ViewOption}.
   */
  protected CSSFont fontPreference = null;
  /**
   * SWT system font.
   */
  protected CSSFont fontSystem = null;
  /*
   * css_style result at last update()
   */
  protected CSSStyle cssStyle = new CSSStyle();
  /**
   * Cached inherited values that getBidiType consults; update() nulls it briefly while it is
   * recomputed.
   */
  protected InheritPolicy.InheritedStyle inheritedStyle = new InheritPolicy.InheritedStyle();
  /**
   * Style mapped from the owner's default declaration; it is rebuilt on each full update and stays
   * null when the owner provides none.
   */
  protected CSSStyle defaultCssStyle = null;
  /**
   * When true, createFont, isSpecified and getBidiType ignore cssStyle; checkHierarcy() resets it
   * at the start of every update().
   */
  protected boolean invalidHierarcy = false;

  /**
   * true when this tag must treat as an empty tag.<BR>
   * it is used by isEmptyTag().
   */
  private boolean fIsEmptyTag = false;
  private StyleOwner styleOwner;
  /**
   * Last masked-part state seen by doUpdateMask, so that only a change raises a flag.
   */
  private boolean isMaskPart = false;
  protected int bidi_type = 12345678;
  protected int bidi_direction = 12345678;
  /**
   * 5 matches the digit value doUpdateBidi picks when the view option sets neither known shape.
   */
  protected int bidi_digit = 5;
  // position type before validation, set at full update.
  private int nonValidatedPositionType = 12345678;

  /**
   * listeners registered to this style.
   */
  protected IStyleChangeListener[] changeListeners = null;
  /**
   * Count of used slots in changeListeners; the array may be longer than this.
   */
  private int numChangeListeners = 0;

  /**
   * register IStyleChangeListener
   */
  public final void addStyleChangeListener(IStyleChangeListener listener)
  {
    // Storage starts at two slots and doubles when full, so the third listener grows it to four
    // and the fifth to eight. Duplicates are kept and each copy is notified.
    if (changeListeners == null)
      changeListeners = new IStyleChangeListener[2];

    final int cnt = changeListeners.length;
    if (numChangeListeners == cnt)
    {
      IStyleChangeListener[] tmp = new IStyleChangeListener[cnt * 2];
      System.arraycopy(changeListeners, 0, tmp, 0, cnt);
      changeListeners = tmp;
    }
    changeListeners[numChangeListeners] = listener;
    numChangeListeners++;
  }

  /*
   * return true when I can have children element.
   */
  public boolean canContainText() { return true; }

  /*
   * return true when I can have text cursor.
   */
  public boolean canHaveTextCursor() { return canContainText() && !isEmptyTag(); }

  /**
   * create a CSS font by attributes.<BR>
   * attributes defirection order is
   * <p>1. css font style.
   * <p>2. family of given arguments.
   * <p>3. attribute of a style
   *
   * @param font
   * @param fontFamily
   * @param fontStyle
   * @param fontWeight
   * @param fontSize
   * @return font
   */
  protected final CSSFont createFont(CSSFont font,
                                String fontFamily, int fontStyle, String fontWeight, Length fontSize, boolean doUseBaseFont, int overrideMask)
  {
    String str;

    // Each of the four properties is resolved the same way: cssStyle wins unless the hierarchy is
    // invalid, then defaultCssStyle unless that property's bit is set in overrideMask, else the
    // argument is kept. For example, with overrideMask 8 and no CSS size, fontSize stays as passed
    // even if the default style has one.
    str = invalidHierarcy ? null : cssStyle.getText(38);
    if (str != null) fontFamily = str;
    else if (defaultCssStyle != null && (overrideMask & DEFALT_STYLE_OVERRIDE_FONT_FAMILY) == 0)
    {
      str = defaultCssStyle.getText(38);
      if (str != null) fontFamily = str;
    }
    int stint = invalidHierarcy ? 12345678 : cssStyle.getInteger(38);
    if (stint != 12345678) fontStyle = stint;
    else if (defaultCssStyle != null && (overrideMask & DEFALT_STYLE_OVERRIDE_FONT_STYLE) == 0)
    {
      stint = defaultCssStyle.getInteger(38);
      if (stint != 12345678) fontStyle = stint;
    }
    str = invalidHierarcy ? null : cssStyle.getFontWeight();
    if (str != null) fontWeight = str;
    else if (defaultCssStyle != null && (overrideMask & DEFALT_STYLE_OVERRIDE_FONT_WEIGHT) == 0)
    {
      str = defaultCssStyle.getFontWeight();
      if (str != null) fontWeight = str;
    }
    Length len = invalidHierarcy ? null : cssStyle.getLength(38);
    if (len != null) fontSize = len;
    else if (defaultCssStyle != null && (overrideMask & DEFALT_STYLE_OVERRIDE_FONT_SIZE) == 0)
    {
      len = defaultCssStyle.getLength(38);
      if (len != null) fontSize = len;
    }

    // With nothing resolved and no base font requested, the given font is fetched from the pool
    // again instead of building a new one.
    if (fontFamily == null && fontStyle == 12345678 && fontWeight == null && fontSize == null && !doUseBaseFont)
      return CSSFontPool.getInstance().getFont(font);

    FontAttr base;
    String family = null;
    int style = 0;
    int weight = 400;
    Length size = null;
    boolean addBase = true;
    // A valid starting font supplies style, weight and a copy of its size. Its family is kept only
    // when no usable family was requested, and a kept non-empty family stops the base face from
    // being appended.
    if (font != null && font.isValid())
    {
      if (fontFamily == null || fontFamily.length() == 0
        || !FontFaceSelector.getInstance().containsValidFamily(fontFamily))
      {
        family = font.getFamily();
        if (family != null && family.length() > 0)
          addBase = false;
      }

      style = font.getStyle();
      weight = font.getWeight();
      size = (Length) font.getSize().clone();
    }
    // Without a size from the starting font, the proportional base font's points are used, falling
    // back to 11 in unit 7 when there is no view option or base font.
    if (size == null)
    {
      ViewOption viewOpt = getViewOption();
      if (viewOpt != null)
      {
        base = viewOpt.getBaseFontPropotional();
        if (base != null)
          size = new Length(base.getPoints(), 7);
      }
      if (size == null)
        size = new Length(11f, 7);
    }

    CSSFont cssBase = null;
    // cssBase is only a fallback for properties still unresolved when doUseBaseFont is true, and
    // it is released before returning.
    if (doUseBaseFont)
    {
      ViewOption viewOpt = getViewOption();
      if (viewOpt != null)
      {
        base = viewOpt.getBaseFontPropotional();
        if (base != null)
        {
          // use pt size, others.
          cssBase = CSSFontPool.getInstance().getFont(
                            base.getFace(), 0, 0, new Length(base.getPoints(), 7));
        }
      }
    }

    // A requested family goes in front of any kept family, so "Arial" and "serif" give
    // "Arial,serif"; an empty string leaves family as it was.
    if (fontFamily != null)
    {
      if (fontFamily.length() > 0)
      {
        if (family != null && family.length() > 0)
          family = fontFamily + "," + family;
        else
          family = fontFamily;
      }
    }
    else if (doUseBaseFont)
    {
      if (cssBase != null)
      {
        family = cssBase.getFamily();
        addBase = false;
      }
    }

    // The base face is appended as a last fallback. The fixed base font is chosen when the family
    // list mentions monospace, so "Courier,monospace" gets the fixed face added.
    if (addBase)
    {
      ViewOption viewOpt = getViewOption();
      if (viewOpt != null)
      {
        if (family != null && family.indexOf("monospace") >= 0)
          base = viewOpt.getBaseFontFixed();
        else
          base = viewOpt.getBaseFontPropotional();
        if (base != null)
        {
          if (family != null && family.length() > 0)
            family = family + "," + base.getFace();
          else
            family = base.getFace();
        }
      }
    }
    if (fontStyle != 12345678)
      style = fontStyle;
    else if (doUseBaseFont)
    {
      if (cssBase != null)
        style = cssBase.getStyle();
    }

    if (fontWeight != null)
    {
      String sVal = fontWeight;

      // Numeric weights are parsed directly. Keywords map normal to 400 and bold to 700, while
      // bolder and lighter move 200 from the current weight within 100 to 900, so bolder on 800
      // gives 900. Any other text keeps the current weight.
      int wVal = weight;
      try
      {
        wVal = (new Integer(sVal)).intValue();
      }
      catch (NumberFormatException exc)
      {
        if (sVal.equalsIgnoreCase("normal"))
          wVal = 400;
        else if (sVal.equalsIgnoreCase("bold"))
          wVal = 700;
        else if (sVal.equalsIgnoreCase("bolder"))
          wVal = Math.min(900, weight + 200);
        else if (sVal.equalsIgnoreCase("lighter"))
          wVal = Math.max(100, weight - 200);
      }
      catch (Exception e){}
      weight = wVal;
    }
    else if (doUseBaseFont)
    {
      if (cssBase != null)
        weight = cssBase.getWeight();
    }

    if (fontSize != null)
    {
      // Unit 10 takes the size, and any non-empty face, from the view option's actual base font at
      // index value minus 3, so a value of 5 asks for index 2.
      if (fontSize.unit == 10)
      {
        size = (Length) fontSize.clone();
        ViewOption viewOpt = getViewOption();
        if (viewOpt != null)
        {
          base = viewOpt.getActualBaseFont((int) fontSize.value - 3);
          if (base != null)
          {
            size.value = base.getPoints();
            size.unit = 7;
            String fam = base.getFace();
            if (fam != null && fam.length() > 0)
              family = fam;
          }
        }
      }
      else if (fontSize.unit == 11)
      {
        // Unit 11 scales the current size by a FONT_RATIO entry, with the index clamped to 0..7 so
        // out-of-range values use the end entries.
        int prefIdx = (int) fontSize.value;
        if (prefIdx < 0)
          prefIdx = 0;
        if (prefIdx > 7)
          prefIdx = 7;
        size.value = ViewOption.FONT_RATIO[prefIdx] * size.value;
      }
      else if (fontSize.unit == 2)
      {
        // TODO font-size should not be length.
        size.value = fontSize.value * size.value;
      }
      else if (fontSize.unit == 1)
      {
        // Unit 1 is a percentage of the current size: 150 on a size of 11 gives 16.5.
        size.value = size.value * fontSize.value / 100f;
      }
      else if (fontSize.unit == 3)
      {
        // Unit 3 multiplies by the starting font's ex height and switches to unit 0; without a
        // valid font it just multiplies the current size.
        if (font != null && font.isValid())
        {
          size.value = fontSize.value * font.getExHeight();
          size.unit = 0;
        }
        else
          size.value *= fontSize.value;
      }
      else
        size = fontSize;
    }
    else if (doUseBaseFont)
    {
      if (cssBase != null)
        size = cssBase.getSize();
    }
    // The temporary base font is released only after its family, style, weight and size have been
    // read.
    if (cssBase != null)
      CSSFontPool.getInstance().releaseFont(cssBase);
    return CSSFontPool.getInstance().getFont(family, style, weight, size);
  }
  /**
   * Convenience form that passes no explicit family, style, weight or size and no base font, so
   * only cssStyle, defaultCssStyle and the starting font contribute.
   */
  public CSSFont createFont(CSSFont font, boolean isWidgetFont, int overrideMask)
  { return createFont(font, null, 12345678, null, null, false, overrideMask); }

  /*
   * @see Style#dispose()
   */
  public void dispose()
  {
    // Pooled colour and fonts are handed back and their fields nulled, so no later call on this
    // object releases the same object twice.
    ColorPool.getInstance().releaseColor(extraBorderColor);
    extraBorderColor = null;
    if (font != null)
    {
      CSSFontPool.getInstance().releaseFont(font);
      font = null;
    }
    if (fontPreference != null)
    {
      CSSFontPool.getInstance().releaseFont(fontPreference);
      fontPreference = null;
    }
    if (fontSystem != null)
    {
      CSSFontPool.getInstance().releaseFont(fontSystem);
      fontSystem = null;
    }
    if (defaultCssStyle != null)
    {
      defaultCssStyle.dispose();
      defaultCssStyle = null;
    }
    // cssStyle is null after this; isSpecified checks for that and returns false.
    if (cssStyle != null)
    {
      cssStyle.dispose();
      cssStyle = null;
    }
  }

  /**
   * update style from a container which contains this style.<BR>
   *
   * @param containerStyle
   */
  protected int doUpdateContainer(ContainerStyle containerStyle) { return 0; }

  /**
   * update style from an attribute of this tag.<BR>
   * 
   * @param isFullInit
   */
  protected int doUpdateAttr(boolean isFullInit)
  {
    // A full update resets subclass state and always reports bit 1; the bidi settings from the DOM
    // element are refreshed on every call.
    int iUpdate = 0;

    if (isFullInit)
    {
      resetState();
      iUpdate |= 1;
    }

    iUpdate |= doUpdateBidi(getDomElement());
    return iUpdate;
  }

  protected int doUpdateMask(boolean isFullInit)
  {
    int iUpdate = 0;

    // Bit 2 is raised only when the owner's masked-part state differs from the stored one, so
    // repeated calls with no change return 0.
    StyleOwner owner = getStyleOwner();
    boolean isMaskPart = (owner != null && owner.isMaskedPart());
    if (isMaskPart)
    {
      if (!this.isMaskPart)
      {
        this.isMaskPart = true;
        iUpdate |= 2;
      }
    }
    else
    {
      if (this.isMaskPart)
      {
        this.isMaskPart = false;
        iUpdate |= 2;
      }
    }
    return iUpdate;
  }

  /*
   * update a bidi property.
   *
   * @param element
   */
  protected final int doUpdateBidi(Element element)
  {
    int iUpdate = 0;

    /**
     * it is prefered value from {@link ViewOption}
     */
    int iNewDigit = 5;

    // The view option's digit setting maps 0 to 7 and 1 to 6; anything else, or no view option,
    // gives 5.
    ViewOption viewOption = getViewOption();
    if (viewOption != null)
    {
      // digit shape setting of the view option
      switch(viewOption.getBidi(1))
      {
        case 0 : iNewDigit = 7; break;
        case 1 : iNewDigit = 6; break;
      }
    }
    if (bidi_digit != iNewDigit)
    {
      bidi_digit = iNewDigit;
      iUpdate |= 1;
    }

    if (element != null)
    {
      // Under DOM rules an absent dir attribute reads as an empty string, which matches neither
      // value and falls through to clearing bidi_direction. Matching ignores case, so "RTL" gives
      // 4, and the early returns skip that reset.
      String dir = element.getAttribute("dir");
      if (dir != null)
      {
        if (dir.equalsIgnoreCase("rtl"))
        {
          if (bidi_direction == 4)
            return iUpdate;

          bidi_direction = 4;
          iUpdate |= 1;
          return iUpdate;
        }
        else if (dir.equalsIgnoreCase("ltr"))
        {
          if (bidi_direction == 3)
            return iUpdate;

          bidi_direction = 3;
          iUpdate |= 1;
          return iUpdate;
        }
      }
    }
    if (bidi_direction != 12345678)
    {
      bidi_direction = 12345678;
      iUpdate |= 1;
    }
    return iUpdate;
  }

  /**
   * update style from a style, style=.<BR>
   * 
   * @param isFullInit
   */
  protected int doUpdateStyle(boolean isFullInit)
  {
    int iUpdate = 0;

    // Partial updates leave the mapped CSS untouched and report nothing.
    if (!isFullInit)
    {
      return iUpdate;
    }

    if (cssStyle != null)
      cssStyle.clear();
    // The owner's document CSS is mapped into the cleared cssStyle; doIgnoreStyle() then runs as a
    // hook to adjust the result.
    if (getDomElement() != null && getStyleOwner() != null)
    {
      iUpdate |= CSSStyleMapper.map(cssStyle, getStyleOwner().getDocumentCSSStyle(null));
    }
    doIgnoreStyle();
    return iUpdate;
  }
  
  /**
   * Override point run right after CSS mapping in doUpdateStyle; it does nothing here.
   */
  protected void doIgnoreStyle() {}

  /**
   * update extra borders
   *
   * @param isFullInit
   * @return
   */
  protected int doUpdateExtraBorder(boolean isFullInit)
  {
    int iUpdate = 0;

    int iNewBorderType = 12345678;
    Color newCol = null;
    Length newLen = null;
    ViewOption viewOption = getViewOption();
    if (viewOption != null)
    {
      // Only position types 2 and 3 get an extra border, and only when the view option enables
      // border 2. Border 10 together with a masked part (mask type 2) suppresses it.
      switch(getPositionType())
      {
        case 2 :
        case 3 :
          if (!viewOption.isExtraBorder(10) || getMaskType() != 2)
          {
            if (viewOption.isExtraBorder(2))
            {
              iNewBorderType = 2;
              newCol = ColorPool.getInstance().getDefaultColor(4);
              newLen = defaultExtraBorderWidth;
            }
          }
          break;
      }
    }
    // A type or colour change reports bit 2, and a width change reports bit 1. The old colour goes
    // back to the pool on every call and is replaced even when equal.
    if (extraBorderType != iNewBorderType)
    {
      extraBorderType = iNewBorderType;
      iUpdate |= 2;
    }
    if (isSameColor(extraBorderColor, newCol) == false)
      iUpdate |= 2;
    ColorPool.getInstance().releaseColor(extraBorderColor);
    extraBorderColor = newCol;
    if (isSameLength(extraBorderWidth, newLen) == false)
    {
      extraBorderWidth = newLen;
      iUpdate |= 1;
    }
    
    return iUpdate;
  }
  
  /**
   * @see HTMLStyle#getAlign(int property)
   */
  public abstract int getAlign(int property);
  
  /**
   * @see HTMLStyle#getBorderStyle(int borderPart)
   */
  public abstract int getBorderStyle(int part);

  /**
   * return color.
   *
   * @param code
   * @return
   */
  public abstract Color getColor(int code);
  
  /**
   * Looks up colours 10 and 12 on this style, walking parent styles for each until one is found.
   * If both exist and match, each channel is shifted by 128 for contrast, so (0, 0, 255) becomes
   * (128, 128, 127); otherwise the result is null.
   */
  protected final Color getExtraBorderColor()
  {
    Color ret = null;
    HTMLStyle style = null;
    Color borderTop = getColor(10);
    if (borderTop == null)
    {
      style = getParentStyle();
      while (borderTop == null && style != null)
      {
        borderTop = style.getColor(10);
        if (borderTop == null)
          style = style.getParentStyle();
      }
    }
    Color borderLeft = getColor(12);
    if (borderLeft == null)
    {
      style = getParentStyle();
      while (borderLeft == null && style != null)
      {
        borderLeft = style.getColor(12);
        if (borderLeft == null)
          style = style.getParentStyle();
      }
    }
    if (borderTop != null && borderLeft != null && isSameColor(borderTop, borderLeft))
    {
      int r = borderTop.getRed();
      int g = borderTop.getGreen();
      int b = borderTop.getBlue();
      if (r >= 128)
        r -= 128;
      else
        r += 128;
      if (g >= 128)
        g -= 128;
      else
        g += 128;
      if (b >= 128)
        b -= 128;
      else
        b += 128;
      
      ret = ColorPool.getInstance().createColor(r, g, b);
    }
    
    return ret;
  }
  
  /**
   * return CSSFont<BR>
   * When releaseFont is true, the current {@link #font} is cleared before
   * {@link #getCSSFont()} is called and released after it.
   *  
   * @param releaseFont
   * @return
   */
  private CSSFont getCSSFont(boolean releaseFont)
  {
    // With releaseFont set, font is nulled before getCSSFont() runs and the old font is released
    // only afterwards, so it stays held while the replacement is obtained.
    CSSFont ret = null;
    CSSFont tmp;
    if (releaseFont == false || font == null)
    {
      ret = getCSSFont();
    }
    else
    {
      tmp = font;
      font = null;
      ret = getCSSFont();
      CSSFontPool.getInstance().releaseFont(tmp);
      tmp = null;
    }
    return ret;
  }
  
  public final CSSStyle getCSSStyle(){ return cssStyle; }

  /**
   * update() calls this before any doUpdate step, so every update starts with a valid hierarchy
   * unless a subclass decides otherwise.
   */
  protected void checkHierarcy()
  {
    invalidHierarcy = false;
  }

  /**
   * @see HTMLStyle#getDisplayType()
   */
  public abstract int getDisplayType();

  /*
   * @see Style#getDomElement()
   */
  public final Element getDomElement()
  {
    // Null when no owner has been set yet.
    StyleOwner owner = getStyleOwner();
    if (owner == null) return null;
    return owner.getDomElement();
  }
  
  /**
   * return Image object<BR>
   * It calculate replaced or background image of this style by following.
   * <p>1. css
   * <p>3. view option.
   * 
   * @param propertyCode
   * @return
   */
  public abstract Image getImage(int propertyCode);

  /**
   * @see HTMLStyle#getInteger(int property)
   */
  public abstract int getInteger(int property);
  
  /**
   * return Length.<BR>
   * note that this returned Length is reference.
   * you cannot change.
   * 
   * @param stylecode
   * @return
   */
  public abstract Length getLength(int stylecode);
  
  protected final HTMLObjectFactory getObjectFactory()
  {
    // Requires an owner set through init(); there is no null check here, unlike getDomElement.
    return getStyleOwner().getObjectFactory();
  }

  public HTMLStyle getRootStyle()
  {
    // Recurses up the parent chain. A style without a parent returns null here, so the result is
    // whatever the topmost ancestor's own getRootStyle() gives.
    HTMLStyle parent = getParentStyle();
    if (parent != null)
      return parent.getRootStyle();
    return null;
  }
  /**
   * @see HTMLStyle#getParentStyle()
   */
  public final HTMLStyle getParentStyle()
  {
    // Both a missing owner and a missing parent owner give null.
    StyleOwner owner = getStyleOwner();
    if (owner == null) return null;
    owner = owner.getParentStyleOwner();
    return owner == null ? null : owner.getStyle();
  }

  public abstract int getPositionType();

  /**
   * @see HTMLStyle#getPreviousSiblingStyle()
   */
  public final HTMLStyle getPreviousSiblingStyle()
  {
    StyleOwner owner = getStyleOwner();
    if (owner == null) return null;
    owner = owner.getPreviousSiblingStyleOwner();
    return owner == null ? null : owner.getStyle();
  }

  public final int getMaskType()
  {
    // 2 marks a masked part and 1 anything else; doUpdateExtraBorder tests for 2.
    return isMaskPart ? 2 : 1;
  }

  /**
   * @see HTMLStyle#getNextSiblingStyle()
   */
  public final HTMLStyle getNextSiblingStyle()
  {
    StyleOwner owner = getStyleOwner();
    if (owner == null) return null;
    owner = owner.getNextSiblingStyleOwner();
    return owner == null ? null : owner.getStyle();
  }

  /**
   * @see Style#getStyleOwner()
   */
  public StyleOwner getStyleOwner(){ return styleOwner; }
  
  /**
   * @see HTMLStyle#getText(int propertyCode)
   */
  public abstract String getText(int propertyCode);
  
  public abstract int getType(int stylecode);
  
  /**
   * @see HTMLStyle#getUIType(int propertyCode)
   */
  public abstract int getUIType(int stylecode);

  protected ViewOption getViewOption()
  {
    // Like getObjectFactory, this needs an owner; the view option it returns may still be null,
    // which callers check.
    return getStyleOwner().getViewOption();
  }
  
  /**
   * @see HTMLStyle#getWhiteSpace()
   */
  public abstract int getWhiteSpace();

  public void init(StyleOwner owner)
  {
    // The owner is passed to cssStyle and to any existing defaultCssStyle; a defaultCssStyle built
    // later in update() gets it there instead.
    styleOwner = owner;
    cssStyle.setStyleOwner(owner);
    if (defaultCssStyle != null)
      defaultCssStyle.setStyleOwner(owner);
  }
  
  /**
   * return true when the view is in edit mode.
   * 
   * @return
   */
  public boolean isEditMode()
  {
    ViewOption viewOpt = getViewOption();
    // False when there is no view option.
    return viewOpt != null ? viewOpt.isMode(0) : false;
  }
  
  /**
   * @return true IE is emulating.
   */
  public boolean emulateIE()
  {
    ViewOption viewOpt = getViewOption();
    // Rendering option 0 counts as IE emulation; no view option gives false.
    return viewOpt != null ? (viewOpt.getRenderingOption() == 0) : false;
  }
  
  /**
   * judge if this has no child or not
   * 
   * @return
   */
  public boolean isEmptyTag()
  {
    // fIsEmptyTag is recomputed from the display type on each call, so only display type 15 is
    // empty.
    fIsEmptyTag = false;
    switch (getDisplayType())
    {
      case 15:
        {
          fIsEmptyTag = true;
        }
        break;
    }
    return fIsEmptyTag;
  }

  public boolean isSpecified(int styleCode)
  {
    // With an invalid hierarchy nothing counts as specified.
    if (invalidHierarcy) return false;

    switch (styleCode)
    {
      // Code 31 goes through this style's getLength, which subclasses define; codes 23 to 30 check
      // only lengths mapped into cssStyle.
      case 31:
        {
          return getLength(styleCode) != null;
        }
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
        {
          // cssStyle is null after dispose(), and these cases then return false.
          if (cssStyle == null) break;
          Length len = cssStyle.getLength(styleCode);
          return len != null;
        }
      // Codes 50 to 53 count as specified when either a border style or a length is mapped.
      case 50:
      case 51:
      case 52:
      case 53:
        {
          if (cssStyle == null) break;
          if (cssStyle.getBorderStyle(styleCode) != 12345678) return true;
          Length len = cssStyle.getLength(styleCode);
          return len != null;
        }
    }

    return false;
  }
  
  /**
   * @return true when I am kind of {@link TextStyle}
   */
  public boolean isText() { return false; }

  private void postUpdate(int iUpdate)
  {
    // A zero mask means nothing changed, so listeners are not called.
    if (iUpdate == 0) return;

    /**
     * All listeners is notified at once.
     */
    for (int i = 0; i < numChangeListeners; i++)
      changeListeners[i].styleChanged(iUpdate);
  }

  /**
   * unregister IStyleChangeListener.
   */
  public final void removeStyleChangeListener(IStyleChangeListener listener)
  {
    // Walking backwards lets every matching entry be removed in one pass, duplicates included,
    // because shifting later entries left never moves one that is still unvisited.
    for (int i = numChangeListeners - 1; i >= 0; --i)
    {
      if (changeListeners[i].equals(listener))
      {
        int size = numChangeListeners - 1 - i;
        if (size > 0)
          System.arraycopy(changeListeners, i + 1, changeListeners, i, size);
        numChangeListeners--;
      }
    }
  }

  /**
   * reset a style to default.<BR>
   * this method is called on a full attribute update.
   */
  protected void resetState() {}

  /**
   * update this style by a container.
   *
   * @param container
   */
  public void updateContainer(ContainerStyle container) { postUpdate(doUpdateContainer(container)); }

  /**
   * update this style.<BR>
   * it is order defined for three style attributes upper.<BR>
   * <BR>
   * 1. attributes of owner element.<BR>
   * 2. inherited style.<BR>
   * 3. CSS style.<BR>
   * It is important that it is called full updating from upper.
   * 
   * @param isFullInit full update flag
   */
  public final void update(boolean isFullInit)
  {
    // The default style is rebuilt only on a full update, before anything reads it; without a
    // default declaration it stays null.
    if (isFullInit)
    {
      if (defaultCssStyle != null)
      {
        defaultCssStyle.dispose();
        defaultCssStyle = null;
      }
      StyleOwner owner = getStyleOwner();
      CSSStyleDeclaration sdecl = owner != null ? owner.getDefaultStyle() : null;
      if (sdecl != null)
      {
        defaultCssStyle = new CSSStyle();
        defaultCssStyle.setStyleOwner(owner);
        CSSStyleMapper.map(defaultCssStyle, sdecl);
      }
    }

    // Must run before the doUpdate steps, since createFont, isSpecified and getBidiType read
    // invalidHierarcy.
    checkHierarcy();

    int iUpdate = 0;

    // The order is attributes, then CSS, then mask, then extra border. doUpdateExtraBorder reads
    // getMaskType, so the mask step must come before it.
    iUpdate |= doUpdateAttr(isFullInit);
    iUpdate |= doUpdateStyle(isFullInit);
    iUpdate |= doUpdateMask(isFullInit);
    iUpdate |= doUpdateExtraBorder(isFullInit);

    // for setting up font at first.
    getCSSFont(true);

    boolean isInheritedChange = false;
    {
      /**
       * parent style was changed then consider to inherit style.<BR>
       * it should first of all.
       */
      InheritPolicy.InheritedStyle inhTmp = inheritedStyle;
      // inheritedStyle is nulled while InheritPolicy recomputes it, so getBidiType called during
      // that time asks the parent instead of reading the cache. The same object is then restored,
      // and a change raises bit 1.
      inheritedStyle = null;
      isInheritedChange = InheritPolicy.updateInheritedStyle(this, inhTmp);
      inheritedStyle = inhTmp;
      if (isInheritedChange) iUpdate |= 1;
    }

    /*
     * Reset font updating occasion.<BR>
     * Consider default css font.<BR>
     * There are default font or defult font style.<BR>
     */
    if (isFullInit)
    {
      // getDefaultCSSFont(true) releases and rebuilds fontPreference; if the result is a different
      // object than before, bits 0x10 and 1 are raised.
      CSSFont oldDefCss = fontPreference;
      if (getDefaultCSSFont(true) != oldDefCss)
        iUpdate |= 0x10 | 1;
    }
    /*
     * this must be after a font resetting was finished.<BR>
     */
    if (isFullInit)
      validateStyleCombination();

    // Bit 0x10 asks the owner to update its visuals and is cleared so listeners never see it; an
    // inherited change triggers the same visual update on its own.
    if ((iUpdate & 0x10) != 0)
    {
      StyleOwner owner = getStyleOwner();
      if (owner != null)
        owner.updateVisual(false, true, false, false);
      iUpdate &= (~0x10);
    }
    else if (isInheritedChange)
    {
      StyleOwner owner = getStyleOwner();
      if (owner != null)
        owner.updateVisual(false, true, false, false);
    }

    if ((iUpdate & 0x20) != 0)
    {
      // Bit 0x20 makes the next sibling run a partial update, and it is likewise cleared before
      // listeners are notified.
      HTMLStyle tmp = this.getNextSiblingStyle();
      if (tmp != null)
        tmp.update(false);

      iUpdate &= (~0x20);
    }

    // Listeners receive the remaining bits once per update() call.
    postUpdate(iUpdate);
  }

  /**
   * update attr and call postUpdate
   * 
   * @param isFullUpdate
   */
  public final void updateAttr(boolean isFullUpdate) { postUpdate(doUpdateAttr(isFullUpdate)); }

  /**
   * update mask and call postUpdate
   * 
   * @param isFullUpdate
   */
  public final void updateMask(boolean isFullUpdate) { postUpdate(doUpdateMask(isFullUpdate)); }

  /**
   * notify structure updating occurred.<BR>
   * it is abstract concept.
   */
  public final void updateStructure() { postUpdate(1); }

  /**
   * update style and call postUpdate()
   * 
   * @param isFullUpdate
   */
  public final void updateStyle(boolean isFullUpdate) { postUpdate(doUpdateStyle(isFullUpdate)); }

  protected final boolean isSameColor(Color a, Color b)
  {
    if (a == null && b == null)
      return true;
    try
    {
      // An SWTError while reading a channel is treated as a mismatch; one null and one non-null
      // colour also differ.
      if (a != null && b != null
        && a.getRed() == b.getRed() && a.getGreen() == b.getGreen() && a.getBlue() == b.getBlue())
        return true;
    }
    catch (SWTError exc)
    {}

    return false;
  }

  protected final boolean isSameLength(Length a, Length b)
  {
    if (a == null && b == null)
      return true;
    if (a != null && b != null)
    {
      // Value and unit must match exactly, so 12 in unit 7 and 12 in unit 0 differ.
      if (a.value == b.value && a.unit == b.unit)
        return true;
    }
    return false;
  }

  /**
   * return CSSFont in preference setting(It is like {@link FontData}) .
   * see {@link #fontPreference}.
   * 
   * <p>when there is not fontPreference yet, it call {@link #getDefaultCSSFont()}
   * and set {@link #fontPreference}.
   * 
   * @param releaseFont
   * @return
   */
  private CSSFont getDefaultCSSFont(boolean releaseFont)
  {
    CSSFont ret = null;
    CSSFont tmp = null;
    // Same release-after pattern as getCSSFont(boolean): the old preference font is held until the
    // new one is built, then released.
    if (releaseFont == false || fontPreference == null)
    {
      ret = getDefaultCSSFont();
    }
    else
    {
      tmp = fontPreference;
      fontPreference = null;
      ret = getDefaultCSSFont();
      CSSFontPool.getInstance().releaseFont(tmp);
      tmp = null;
    }
    return ret;
  }

  public CSSFont getDefaultCSSFont()
  {
    // Built lazily from the proportional base font with style 0, weight 400 and its point size in
    // unit 7. It stays null while there is no view option or base font, so later calls try again.
    if (fontPreference == null)
    {
      ViewOption viewOpt = getViewOption();
      if (viewOpt != null)
      {
        FontAttr base = viewOpt.getBaseFontPropotional();
        if (base != null)
        {
          fontPreference = CSSFontPool.getInstance().getFont(base.getFace(), 0, 400,
            new Length(base.getPoints(), 7));
        }
      }
    }
    return fontPreference;
  }

  public CSSFont getSystemCSSFont()
  {
    // The previously returned system font is released on every call, so a caller holding an
    // earlier result holds a pooled font this object no longer keeps.
    if (fontSystem != null)
    {
      CSSFontPool.getInstance().releaseFont(fontSystem);
      fontSystem = null;
    }
    FontData[] fds;
    try
    {
      Display d = Display.getDefault();
      // Only the first FontData is used, and its height becomes a unit 7 length; a
      // ClassCastException is treated as no font.
      fds = (d==null)?null:d.getSystemFont().getFontData();
    }
    catch (ClassCastException exc)
    {
      fds = null;
    }
    if (fds != null && fds.length > 0)
    {
      fontSystem = CSSFontPool.getInstance().getFont(fds[0].getName(), 0, 400,
        new Length(fds[0].getHeight(), 7));
    }
    return fontSystem;
  }

  protected final int mergeTextDecoration(int newVal_, int oldVal_)
  {
    // 0x40 marks an inherited value, 1 is none
    int newVal = newVal_;
    // Bit 0x40 marks an inherited value and is stripped; a value that was only the marker becomes
    // unset.
    if (newVal != 12345678 && (newVal & 0x40) == 0x40)
    {
      newVal &= (~0x40);
      if (newVal == 0)
        newVal = 12345678;
    }

    int oldVal = oldVal_;
    if (oldVal != 12345678 && (oldVal & 0x40) == 0x40)
    {
      oldVal &= (~0x40);
      if (oldVal == 0)
        oldVal = 12345678;
    }

    /*
     * newVal means new value of this tag.
     * oldVal means parent's value.
     */
    int iVal = 12345678;
    // Bit 1 means none. Worked cases: new unset with parent 4 gives 4; new 2 with parent 4 gives
    // 6; new 2 with parent 1 gives 2; any new value with bit 1 gives 1; new unset with parent 1
    // gives 1.
    if (newVal == 12345678)
    {
      if (oldVal == 12345678)
        iVal = 12345678;
      else
      {
        if ((oldVal & 1) == 1)
          iVal = 1;
        else
          iVal = oldVal;
      }
    }
    else if ((newVal & 1) == 1)
      iVal = 1;
    else
    {
      if (oldVal == 12345678)
        iVal = newVal;
      else if ((oldVal & 1) == 1)
        iVal = newVal;
      else
        iVal = newVal | oldVal;
    }

    return iVal;
  }

  /*
   * @see HTMLStyle#showVisualCue(int)
   */
  public boolean showVisualCue(int iCode)
  {
    return false;
  }
  
  private final void validateStyleCombination()
  {
    // The type is recorded before any reset, so getPositionTypeWithoutValidation() reports what
    // CSS asked for.
    nonValidatedPositionType = getPositionType();

    switch (nonValidatedPositionType)
    {
      case 2 :
      case 3 :
        {
          // Types 2 and 3 need a length from 33 or 35 and one from 34 or 36; otherwise the CSS
          // position type is cleared, so having only 33 set resets it.
          if (!((getLength(33) != null || getLength(35) != null)
            && (getLength(34) != null|| getLength(36) != null)))
            cssStyle.setPositionType(72, 12345678);
        }
        break;
    }
  }

  /**
   * @see {@link HTMLStyle#getBidiType(int)}
   */
  public final int getBidiType(int code)
  {
    if (invalidHierarcy)
      return 12345678;
    
    // Lookup order is mapped CSS, then this element's own bidi fields, then, when InheritPolicy
    // allows inheritance, the cached inherited style or the parent's getBidiType.
    int ret = cssStyle.getBidiType(code);
    if (ret != 12345678)
      return ret;

    ret = getBidiTypeElement(code);

    if (ret == 12345678 && InheritPolicy.inherit(11, code, this))
    {
      if (inheritedStyle != null)
        ret = inheritedStyle.getBidi(code, this);
      else
      {
        HTMLStyle parentStyle = getParentStyle();
        if (parentStyle != null)
          ret = parentStyle.getBidiType(code);
      }
    }
    return ret;
  }
  
  /*
   * @ return int
   */
  protected int getBidiTypeElement (int code)
  {
    // Codes 110, 111 and 112 map to type, direction and digit; any other code is unset.
    int ret = 12345678;
    switch (code)
    {
      case 110:
        ret = bidi_type;
        break;
        
      case 111:
        ret = bidi_direction;
        break;
        
      case 112:
        ret = bidi_digit;
        break;
    }
    return ret;
  }

  /*
   * @see HTMLStyle#getCSSFont()
   */
  public CSSFont getCSSFont()
  {
    // Returns null in this class; getCSSFont(boolean) still calls it during update().
    return null;
  }

  /*
   * @see HTMLStyle#flush()
   */
  public void flush()
  {
  }
  
  /*
   * @see Style#toString()
   */
  public String toString()
  {
    Element element = getDomElement();
    // Gives the tag name with the runtime class, or Object's default form when there is no
    // element.
    return element == null ? super.toString()
                           : element.getTagName() + "[" + this.getClass() + "]";
  }

  /*
   * @see HTMLStyle#getPositionTypeWithoutValidation()
   */
  public int getPositionTypeWithoutValidation()
  {
    // Set during a full update by validateStyleCombination and unset until then.
    return nonValidatedPositionType;
  }
}
