package com.ibm.workplace.wcm.api;

/**
 * An item that can be changed and saved through a workspace (editable documents and folders).
 */
public interface EditableItem extends Item
{
}
