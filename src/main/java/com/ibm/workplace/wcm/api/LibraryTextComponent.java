package com.ibm.workplace.wcm.api;

/**
 * A library component holding plain text.
 */
public interface LibraryTextComponent extends EditableLibraryComponent
{
    public String getText();

    public void setText(String text);
}
