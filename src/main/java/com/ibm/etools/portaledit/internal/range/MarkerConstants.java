package com.ibm.etools.portaledit.internal.range;

/**
 * Constants used by portal designer range packages.
 */
public interface MarkerConstants {
  public static String MARK_NAVIGATION = "navigation"; //$NON-NLS-1$
  public static String MARK_NAVIGATIONLABEL = "navigationLabel"; //$NON-NLS-1$
  public static String MARK_NAVIGATIONLOOPITEM = "navigationLoopItem"; //$NON-NLS-1$
  public static String MARK_NAVIGATIONSHIFT = "navigationShift"; //$NON-NLS-1$
  public static String MARK_COMPOSITION = "compositionRenderer"; //$NON-NLS-1$
  public static String MARK_NAVIGATIONTREE = "NavigationTree"; //$NON-NLS-1$
  public static String MARK_NAVIGATIONDIRECTION = "navigationDirection"; //$NON-NLS-1$
  public static String MARK_EXPANDICON = "expandIcon"; //$NON-NLS-1$
  /**
   * Tag name used for marker wrapper elements.
   */
  public static String MARK_WRAPPERTAG = "span"; //$NON-NLS-1$
  public static String MARK_WRAPPED = "wrapped"; //$NON-NLS-1$

  /**
   * Equals the default markerType of PortalVCTNodeAdapter, so an adapter whose marker type was
   * never set matches this.
   */
  public static String MARK_NORMAL = ""; //$NON-NLS-1$
  /**
   * Same name as the navigation attribute that NavigationTagManager reads without regard to case.
   */
  public static String ATTR_STARTLEVEL = "startLevel"; //$NON-NLS-1$
  public static String ATTR_ENDLEVEL = "endLevel"; //$NON-NLS-1$
  public static String ATTR_BY = "by"; //$NON-NLS-1$
  public static String ATTR_HORIZONTAL = "horizontal"; //$NON-NLS-1$
}
