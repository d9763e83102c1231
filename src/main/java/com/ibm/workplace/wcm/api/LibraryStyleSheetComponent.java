/*
 * The style sheet's content travels as raw bytes together with its file name: both are set in one
 * call and read through two getters that declare authorization and retrieval failures.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * A library component holding a style sheet file, its type, media type and title.
 */
public interface LibraryStyleSheetComponent extends EditableLibraryComponent
{
    public byte[] getStyleSheet() throws AuthorizationException, PropertyRetrievalException;

    public String getStyleSheetFileName() throws AuthorizationException, PropertyRetrievalException;

    public void setStyleSheet(String styleSheetFileName, byte[] styleSheet) throws OperationFailedException;

    public void removeStyleSheet() throws OperationFailedException;

    /**
     * Type and media type are int codes; their setters declare OperationFailedException, while the
     * title setter declares nothing.
     */
    public void setType(int type) throws OperationFailedException;

    public int getType();

    public void setMediaType(int mediaType) throws OperationFailedException;

    public int getMediaType();

    public void setStyleSheetTitle(String title);

    public String getStyleSheetTitle();
}
