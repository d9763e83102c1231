package com.ibm.websphere.personalization.ui.tag;

/**
 * Describes a personalization picker view: which picker opens, what it starts from and selects,
 * and the settings it puts into the picker's context.
 */
public interface IPickerDescriptor {

    /** Puts this picker's settings into the context the picker view reads. */
    void apply(IContext context);

    String getPickerId();

    /** The type name of the objects the picker selects, as the picker's texts name it. */
    String getObjectTypeName();

    /** Whether the selected object may be opened for editing from the picker field. */
    boolean allowDirectEdit();

    void setWorkspaceName(String workspaceName);

    void setSelectedItem(String item);

    void setSelectionRequired(boolean required);

    boolean isSelectionRequired();

    void setPickerRootItem(String rootUuid);

    void setMultiSelect(boolean multiSelect);
}
