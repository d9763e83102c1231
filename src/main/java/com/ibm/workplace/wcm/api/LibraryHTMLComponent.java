package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component holding HTML, optionally with embedded images.
 */
public interface LibraryHTMLComponent extends EditableLibraryComponent
{
    public String getHTML();

    public void setHTML(String html) throws OperationFailedException;

    public void setHTML(String html, EmbeddedImageMap imageMap) throws OperationFailedException;
}
