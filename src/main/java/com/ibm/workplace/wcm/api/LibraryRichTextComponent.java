/*
 * Rich text is read and written as one String, and only setting it declares
 * OperationFailedException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component holding rich text.
 */
public interface LibraryRichTextComponent extends EditableLibraryComponent
{
    public String getRichText();

    public void setRichText(String richText) throws OperationFailedException;
}
