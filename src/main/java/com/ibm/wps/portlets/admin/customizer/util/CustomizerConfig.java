/*
 * Shared string constants for the customizer. They cover keys for target ids, status, the current
 * container, page and portlet list, and action names for portlet, container, layout, page, wizard,
 * search and button actions. They also cover configuration-mode parameter names and permission
 * names. In the code shown, only MODIFY_ATTRIBUTES is used, by
 * CustomizerHelper.shouldUpdateActiveFlag through PermissionUtil.hasPermission.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import java.io.Serializable;

/**
 * Holds only static constants and no instance state, so being Serializable adds no data to any
 * serialized instance.
 */
public class CustomizerConfig implements Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Keys for the target ids
   */
  public static final String TARGET_ID_0 = "target_id_0";
  /**
   * The four target id keys differ only in their trailing digit, so each index maps to its own
   * string key.
   */
  public static final String TARGET_ID_1 = "target_id_1";
  public static final String TARGET_ID_2 = "target_id_2";
  public static final String TARGET_ID_3 = "target_id_3";
  public static final String TRANSFER_ID = "transfer_id";

  /**
   * Key for the status
   */
  public static final String STATUS = "status";

  /**
   * Key for the current container id
   */
  public static final String CURRENT_CONTAINER_ID = "current_container_id";

  /**
   * Has no doc comment of its own; its value follows the same pattern as CURRENT_CONTAINER_ID but
   * names a composition.
   */
  public static final String CURRENT_COMPOSITION_ID = "current_composition_id";

  /**
   * Key for the current portlet list
   */
  public static final String CURRENT_PORTLET_LIST = "current_portlet_list";

  /**
   * The control state is stored under this key; SHOW_CONTROL and HIDE_CONTROL below are the action
   * names that go with it.
   */
  public static final String CONTROL_STATE = "control_state";

  public static final String LAST_ACTION = "last_action";
  
  /**
   * Unlike most keys here, this value is camel case rather than lower case with underscores, so it
   * cannot be derived from the constant name.
   */
  public static final String PORTLET_TABLE_MODEL = "portletTableModel";
  
  /**
   * The value is a dotted table id, "portletList.table", not an underscore key like its
   * neighbours.
   */
  public static final String WTABLEID = "portletList.table";

  /**
   * Indicate the portlet related actions
   */
  public static final String EDIT_PORTLET = "edit_portlet";

  public static final String MOVE_PORTLET_LEFT = "move_portlet_left";
  public static final String MOVE_PORTLET_RIGHT = "move_portlet_right";
  public static final String MOVE_PORTLET_UP = "move_portlet_up";
  public static final String MOVE_PORTLET_DOWN = "move_portlet_down";
  public static final String DELETE_PORTLET = "delete_portlet";
  /**
   * MOVE_PORTLET and TRANSFER_PORTLETS sit beside the four directional moves but have their own
   * strings, so a match on one never matches the others.
   */
  public static final String MOVE_PORTLET = "move_portlet";
  public static final String TRANSFER_PORTLETS = "transfer_portlets";

  /**
   * Indicate the container related actions
   */
  public static final String ADD_ROW_CONTAINER = "add_row_container";
  public static final String ADD_COLUMN_CONTAINER = "add_column_container";
  public static final String SET_CONTAINER_WIDTH = "set_container_width";
  public static final String MOVE_CONTAINER_LEFT = "move_container_left";
  public static final String MOVE_CONTAINER_RIGHT = "move_container_right";
  public static final String MOVE_CONTAINER_UP = "move_container_up";
  public static final String MOVE_CONTAINER_DOWN = "move_container_down";
  public static final String DELETE_CONTAINER = "delete_container";
  public static final String ADD_NEW_PORTLET = "add_new_portlet";
  /**
   * The root variants differ from ADD_ROW_CONTAINER and ADD_COLUMN_CONTAINER only by the "_root"
   * suffix on the value.
   */
  public static final String ADD_ROW_CONTAINER_ROOT = "add_row_container_root";
  public static final String ADD_COLUMN_CONTAINER_ROOT =
      "add_column_container_root";

  /**
   * Indicate the layout wizard related actions
   */
  public static final String SWITCH_ROOT_CONTAINER = "switch_root_container";

  public static final String SWITCH_LAYOUT = "switch_layout";
  public static final String SHOW_CONTROL = "show_control";
  public static final String HIDE_CONTROL = "hide_control";

  /**
   * Indicate the edit page related actions
   */
  public static final String DONE_EDIT = "done_edit";
  public static final String EDIT_PROPERTIES = "edit_properties";
  public static final String DELETE_PAGE = "delete_page";

  /**
   * Indicate the portlet wizard related actions
   */
  public static final String CHOOSE_PORTLET = "choose_portlet";
  public static final String CHOOSE_PORTLET_DONE = "choose_portlet_done";
  public static final String CHOOSE_PORTLET_CANCEL = "choose_portlet_cancel";

  /**
   * Indicate the search and show all action within portlet wizard
   */
  public static final String SEARCH_PORTLET = "search_portlet";
  public static final String SHOW_ALL_AVAILABLE = "show_all_available";


  /**
   * Indicate the search by name, title, description and date action
   */
  public static final String SEARCH_BY_NAME = "search_by_name";
  public static final String SEARCH_BY_TITLE = "search_by_title";
  public static final String SEARCH_BY_DESCRIPTION = "search_by_description";
  public static final String SEARCH_BY_DATE = "search_by_date";
  public static final String SEARCH_ACTION = "search_action";

  public static final String TABLE_ACTION = "table_action";

  /**
   * Indicate the WButton actions
   */
  public static final String WBUTTON_ACTION = "wbutton_action";
  public static final String WBUTTON_ACTION_OK = "wbutton_action_ok";
  public static final String WBUTTON_ACTION_CANCEL = "wbutton_action_cancel";

  /**
   * The value ends in "_state", so the string is "end_solo_state" rather than a lower-case copy of
   * the constant name.
   */
  public static final String END_SOLO = "end_solo_state";

  public static final String EDIT_MODE_OK = "edit_mode_ok";
  public static final String EDIT_MODE_CANCEL = "edit_mode_cancel";
  public static final String CONFIG_MODE_OK = "config_mode_ok";
  public static final String CONFIG_MODE_CANCEL = "config_mode_cancel";

  /**
   * Parameters for configuration mode
   */
  public static final String ALLOW_CHANGE_LAYOUT = "allowChangeLayout";

  public static final String ALLOW_ONE_COLUMN = "allowOneColumn";
  /**
   * The plural value "allowTwoColumns" goes with the singular constant name; the same holds for
   * ALLOW_THREE_COLUMN.
   */
  public static final String ALLOW_TWO_COLUMN = "allowTwoColumns";
  public static final String ALLOW_THREE_COLUMN = "allowThreeColumns";
  public static final String ALLOW_T_STYLE = "allowTStyle";
  public static final String ALLOW_I_STYLE = "allowIStyle";
  public static final String ALLOW_RT_STYLE = "allowRTStyle";

  public static final String SHOW_ADVANCED_OPTION = "showAdvancedOption";

  public static final String PORTLETS_PER_PAGE = "portletsPerPage";
  /**
   * The constant name and its value differ: INITIAL_NUMBER_OF_PORTLETS stores the parameter
   * "maxItems".
   */
  public static final String INITIAL_NUMBER_OF_PORTLETS = "maxItems";
  public static final String SHOW_SEARCH_EXPANDED = "searchExpanded";
  public static final String SHOW_SUPPORTED_MARKUP = "showSupportedMarkup";

  /* filter to check if the portlet width is supported by the layout */
  public static final String CHECK_WIDTH_FILTER = "checkWidthFilter";

  /**
   * Key for storing the current selected portlet list
   */
  public static final String SELECTED_PORTLETS = "selected_portlets";
  public static final String PORTLET_SEARCH_RESULT = "portlet_search_result";

  /**
   * These page and layout keys use the same lower-case underscore style as the container keys
   * above.
   */
  public static final String REDIRECT_PAGE_ID = "redirect_page_id";
  public static final String CURRENT_PAGE_ID = "current_page_id";
  public static final String LAYOUT_TYPE = "layout_type";
  public static final String NEXT_PAGE_ID = "next_page_id";

  /**
   * Despite the name SKIN_NAME, the value is the string "ContentLayout".
   */
  public static final String SKIN_NAME = "ContentLayout";
  
  public static final String MODIFY_PAGE = "modifyPage";
  public static final String EDIT_LAYOUT = "editLayout";
  public static final String SET_LOCK = "setLock";
  /**
   * The value is the singular "modifyAttribute"; this is the permission name that CustomizerHelper
   * passes for activating or deactivating a page.
   */
  public static final String MODIFY_ATTRIBUTES = "modifyAttribute";
  public static final String SET_SKIN = "setSkin";
  
  /**
   * Camel-case value like the configuration parameters above, not an underscore key.
   */
  public static final String PORTLET_LIST_PAGENAME = "portletListPageName";
  
  /**
   * Key for storing current navigation state
   */
  public static final String CURRENT_COMPOSITION_NAV_ID = "current_composition_nav_id";
  
}
