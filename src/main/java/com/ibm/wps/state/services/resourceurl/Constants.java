package com.ibm.wps.state.services.resourceurl;

/**
 * <p>
 * Contains the values for the needed constants like the key value of the icon path
 * </p>
 * 
 */
public interface Constants {
  /**
   * Property keys read by init. The four base paths and the four icon state values are required,
   * and init throws if any is missing.
   */
  public static final String KEY_FILE_PATH                = "file.Base";  //NOTTRANSLATABLE
  public static final String KEY_ICON_PATH                = "icon.Base";  //NOTTRANSLATABLE
  public static final String KEY_SOUND_PATH               = "sound.Base"; //NOTTRANSLATABLE
  public static final String KEY_GRAMMAR_PATH             = "grammar.Base"; //NOTTRANSLATABLE
  
  public static final String KEY_ICON_STATE_DISABLED      = "icon.state.disabled"; //NOTTRANSLATABLE
  public static final String KEY_ICON_STATE_ENABLED       = "icon.state.enabled"; //NOTTRANSLATABLE
  public static final String KEY_ICON_STATE_ENABLED_HOVER = "icon.state.enabledHover"; //NOTTRANSLATABLE
  public static final String KEY_ICON_STATE_NONE          = "icon.state.none"; //NOTTRANSLATABLE
  
  /**
   * These two keys are prefixes. A key such as icon.mime.type.gif pairs with icon.extension.gif
   * through the shared suffix.
   */
  public static final String KEY_ICON_MIME_TYPE           = "icon.mime.type"; //NOTTRANSLATABLE
  public static final String KEY_ICON_EXTENSION           = "icon.extension"; //NOTTRANSLATABLE
  public static final String KEY_ICON_DEFAULT_EXTENSION   = "icon.extension.default"; //NOTTRANSLATABLE
  /**
   * The delimiter splits accept header entries. The extender marks where an entry's parameters
   * begin, and those are stripped before lookup.
   */
  public static final String MIME_TYPE_DELIMITER          = ","; //NOTTRANSLATABLE
  public static final String MIME_TYPE_EXTENDER           = ";"; //NOTTRANSLATABLE
  
  
}
