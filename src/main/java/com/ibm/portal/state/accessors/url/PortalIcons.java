package com.ibm.portal.state.accessors.url;

/**
 * <p>
 * Defines the icons variants that can be used by the portal infrastructure. These values can be used by the portal
 * infrastructure or client applications on base of the various {@link ResourceURLAccessor} implementations.
 * </p>
 */
public interface PortalIcons extends PortalResources {
	/** Enabled state of an icon while hovered */
	public static final State STATE_ENABLED_HOVER = new StateEnabledHover();

	/** Enabled state of an icon */
	public static final State STATE_ENABLED = new StateEnabled();

	/** Disabled state of an icon */
	public static final State STATE_DISABLED = new StateDisabled();

	/** Icon named "ActivateButton"*/
	public static final String ACTIVATE_BUTTON = "ActivateButton";

	/** Icon named "Activate"*/
	public static final String ACTIVATE = "Activate";

	/** Icon named "AddButton"*/
	public static final String ADD_BUTTON = "AddButton";

	/** Icon named "Add"*/
	public static final String ADD = "Add";

	/** Icon named "AssignAccessButton"*/
	public static final String ASSIGN_ACCESS_BUTTON = "AssignAccessButton";

	/** Icon named "AssignAccess"*/
	public static final String ASSIGN_ACCESS = "AssignAccess";

	/** Icon named "Back"*/
	public static final String BACK = "Back";

	/** Icon named "BottomButton"*/
	public static final String BOTTOM_BUTTON = "BottomButton";

	/** Icon named "Checkmark"*/
	public static final String CHECKMARK = "Checkmark";

	/** Icon named "CloseButton"*/
	public static final String CLOSE_BUTTON = "CloseButton";

	/** Icon named "Close"*/
	public static final String CLOSE = "Close";

	/** Icon named "ConfigureButton"*/
	public static final String CONFIGURE_BUTTON = "ConfigureButton";

	/** Icon named "Configure"*/
	public static final String CONFIGURE = "Configure";

	/** Icon named "CopyButton"*/
	public static final String COPY_BUTTON = "CopyButton";

	/** Icon named "Copy"*/
	public static final String COPY = "Copy";

	/** Icon named "CutButton"*/
	public static final String CUT_BUTTON = "CutButton";

	/** Icon named "Cut"*/
	public static final String CUT = "Cut";

	/** Icon named "DeleteButton"*/
	public static final String DELETE_BUTTON = "DeleteButton";

	/** Icon named "Delete"*/
	public static final String DELETE = "Delete";

	/** Icon named "DownButton"*/
	public static final String DOWN_BUTTON = "DownButton";

	/** Icon named "EditButton"*/
	public static final String EDIT_BUTTON = "EditButton";

	/** Icon named "Edit"*/
	public static final String EDIT = "Edit";

	/** Icon named "Error"*/
	public static final String ERROR = "Error";

	/** Icon named "ErrorInField"*/
	public static final String ERROR_IN_FIELD = "ErrorInField";

	/** Icon named "ExportButton"*/
	public static final String EXPORT_BUTTON = "ExportButton";

	/** Icon named "Export"*/
	public static final String EXPORT = "Export";

	/** Icon named "FirstButton"*/
	public static final String FIRST_BUTTON = "FirstButton";

	/** Icon named "FirstPageButton"*/
	public static final String FIRST_PAGE_BUTTON = "FirstPageButton";

	/** Icon named "Forward"*/
	public static final String FORWARD = "Forward";

	/** Icon named "GoButton"*/
	public static final String GO_BUTTON = "GoButton";

	/** Icon named "Go"*/
	public static final String GO = "Go";

	/** Icon named "HelpButton"*/
	public static final String HELP_BUTTON = "HelpButton";

	/** Icon named "ImportButton"*/
	public static final String IMPORT_BUTTON = "ImportButton";

	/** Icon named "Import"*/
	public static final String IMPORT = "Import";

	/** Icon named "Information"*/
	public static final String INFORMATION = "Information";

	/** Icon named "InlineError"*/
	public static final String INLINE_ERROR = "InlineError";

	/** Icon named "InlineInformation"*/
	public static final String INLINE_INFORMATION = "InlineInformation";

	/** Icon named "InlineSuccess"*/
	public static final String INLINE_SUCCESS = "InlineSuccess";

	/** Icon named "InlineWarning"*/
	public static final String INLINE_WARNING = "InlineWarning";

	/** Icon named "InlineHelp"*/
	public static final String INLINE_HELP = "InlineHelp";

	/** Icon named "LastButton"*/
	public static final String LAST_BUTTON = "LastButton";

	/** Icon named "LastPageButton"*/
	public static final String LAST_PAGE_BUTTON = "LastPageButton";

	/** Icon named "LaunchButton"*/
	public static final String LAUNCH_BUTTON = "LaunchButton";

	/** Icon named "LockButton"*/
	public static final String LOCK_BUTTON = "LockButton";

	/** Icon named "Lock"*/
	public static final String LOCK = "Lock";

	/** Icon named "NewButton"*/
	public static final String NEW_BUTTON = "NewButton";

	/** Icon named "New"*/
	public static final String NEW = "New";

	/** Icon named "NextButton"*/
	public static final String NEXT_BUTTON = "NextButton";

	/** Icon named "NextLevel"*/
	public static final String NEXT_LEVEL = "NextLevel";

	/** Icon named "NextPageButton"*/
	public static final String NEXT_PAGE_BUTTON = "NextPageButton";

	/** Icon named "OkButton"*/
	public static final String OK_BUTTON = "OkButton";

	/** Icon named "OpenButton"*/
	public static final String OPEN_BUTTON = "OpenButton";

	/** Icon named "Open"*/
	public static final String OPEN = "Open";

	/** Icon named "PasteButton"*/
	public static final String PASTE_BUTTON = "PasteButton";

	/** Icon named "Paste"*/
	public static final String PASTE = "Paste";

	/** Icon named "PreviousButton"*/
	public static final String PREVIOUS_BUTTON = "PreviousButton";

	/** Icon named "PreviousPageButton"*/
	public static final String PREVIOUS_PAGE_BUTTON = "PreviousPageButton";

	/** Icon named "PrintButton"*/
	public static final String PRINT_BUTTON = "PrintButton";

	/** Icon named "PropertiesButton"*/
	public static final String PROPERTIES_BUTTON = "PropertiesButton";

	/** Icon named "Properties"*/
	public static final String PROPERTIES = "Properties";

	/** Icon named "RefreshButton"*/
	public static final String REFRESH_BUTTON = "RefreshButton";

	/** Icon named "Refresh"*/
	public static final String REFRESH = "Refresh";

	/** Icon named "RemoveButton"*/
	public static final String REMOVE_BUTTON = "RemoveButton";

	/** Icon named "Remove"*/
	public static final String REMOVE = "Remove";

	/** Icon named "ResetButton"*/
	public static final String RESET_BUTTON = "ResetButton";

	/** Icon named "Reset"*/
	public static final String RESET = "Reset";

	/** Icon named "SaveButton"*/
	public static final String SAVE_BUTTON = "SaveButton";

	/** Icon named "Save"*/
	public static final String SAVE = "Save";

	/** Icon named "SearchButton"*/
	public static final String SEARCH_BUTTON = "SearchButton";

	/** Icon named "Search"*/
	public static final String SEARCH = "Search";

	/** Icon named "TopButton"*/
	public static final String TOP_BUTTON = "TopButton";

	/** Icon named "UnlockButton"*/
	public static final String UNLOCK_BUTTON = "UnlockButton";

	/** Icon named "Unlock"*/
	public static final String UNLOCK = "Unlock";

	/** Icon named "UpButton"*/
	public static final String UP_BUTTON = "UpButton";

	/** Icon named "UserAssistance"*/
	public static final String USER_ASSISTANCE = "UserAssistance";

	/** Icon named "ViewButton"*/
	public static final String VIEW_BUTTON = "ViewButton";

	/** Icon named "View"*/
	public static final String VIEW = "View";

	/** Icon named "Warning"*/
	public static final String WARNING = "Warning";

	// ///////////////////////////////////////////////////////////
	// interface implementation: State
	// ///////////////////////////////////////////////////////////
	/**
	 * Implementation of {@link PortalIcons#STATE_ENABLED_HOVER}
	 */
	static class StateEnabledHover implements State {
	}

	/**
	 * Implementation of {@link PortalIcons#STATE_ENABLED}
	 */
	static class StateEnabled implements State {
	}

	/**
	 * Implementation of {@link PortalIcons#STATE_DISABLED}
	 */
	static class StateDisabled implements State {
	}
}
