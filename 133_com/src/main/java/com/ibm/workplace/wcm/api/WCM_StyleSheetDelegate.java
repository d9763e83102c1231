/*
 * Stylesheet operations are routed to the StyleSheetCmpnt that the component's controllable
 * wrapper holds, fetched afresh on every call. The two readers, for bytes and file name, tolerate
 * a missing component by logging a warning and returning an empty array or null. The writers and
 * the type, media type and title accessors use the component directly. The two setters that take
 * int codes turn the component's IllegalArgumentException into OperationFailedException, keeping
 * its message and cause.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.StyleSheetCmpnt;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_StyleSheetDelegate extends WCM_ComponentDelegate
{

    private static Logger s_log  = WCMLogger.getLogger(WCM_StyleSheetDelegate.class);

    byte [] getStyleSheet() throws AuthorizationException, PropertyRetrievalException
    {
        byte [] bytes;
        // With no component in the wrapper, the NO_DATA_OBJECT_SET message is logged at warning
        // level and a zero-length array is returned instead of throwing.
        if (getStyleSheetCmpnt() == null)
        {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                    "NO_DATA_OBJECT_SET",
                                                                    new Object[0]);
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.warning(message);
            }
            bytes= new byte[0]; //Returning a zero length array when no component is set
        }
        else
        {
            bytes= getStyleSheetCmpnt().getFile();
        }
        return bytes;
    }

    void setStyleSheet(String styleSheetFileName, byte [] styleSheet) throws OperationFailedException
    {
        // Both null checks run before anything is removed, so a null argument leaves the current
        // stylesheet resource untouched.
        CodeIntegrityUtils.checkNotNull("styleSheetFileName", styleSheetFileName);
        CodeIntegrityUtils.checkNotNull("styleSheet", styleSheet);
          // The old resource is removed first, then the new bytes are cached and the file name is
          // set.
          getStyleSheetCmpnt().removeResource();
          getStyleSheetCmpnt().setCachedBytes(styleSheet);
          getStyleSheetCmpnt().setResourceName(styleSheetFileName);
    }

    void removeFile(Workspace workspace) throws OperationFailedException
    {
        // The workspace is only checked for null; the removal itself acts on the component alone.
        CodeIntegrityUtils.checkNotNull("workspace", workspace);
        getStyleSheetCmpnt().removeResource();
    }
    

    String getStyleSheetFileName(AccessContext accessContext) throws AuthorizationException, PropertyRetrievalException
    {
        String fileName=null;
        // This is the same missing-component handling as getStyleSheet, except the result is null
        // rather than an empty array.
        if (getStyleSheetCmpnt() == null)
        {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                     "NO_DATA_OBJECT_SET",
                                                                     new Object[0]);
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.warning(message);
            }
            fileName= null; //Returning null when no component is set
        }
        else
        {
            fileName= getStyleSheetCmpnt().getResourceName();
        }
        return fileName;
    }

    public void setType(int type)
                 throws OperationFailedException
    {
        try
        {
            // Validation of the type code is left to the component; a rejected value surfaces as
            // OperationFailedException.
            getStyleSheetCmpnt().setType(type);
        }
        catch (IllegalArgumentException iae)
        {
            throw new OperationFailedException(iae.getMessage(), iae);
        }
    }

    public int getType()
    {
        return getStyleSheetCmpnt().getType();
    }

    public void setMediaType(int mediaType)
                      throws OperationFailedException
    {
        try
        {
            // The media type code is validated by the component in the same way as the type.
            getStyleSheetCmpnt().setMediaType(mediaType);
        }
        catch (IllegalArgumentException iae)
        {
            throw new OperationFailedException(iae.getMessage(), iae);
        }
    }

    public int getMediaType()
    {
        return getStyleSheetCmpnt().getMediaType();
    }

    public void setStyleSheetTitle(String title)
    {
        getStyleSheetCmpnt().setStyleSheetTitle(title);
    }

    public String getStyleSheetTitle()
    {
        return getStyleSheetCmpnt().getStyleSheetTitle();
    }

    private StyleSheetCmpnt getStyleSheetCmpnt()
    {
        // The cast is repeated on every call and nothing is cached, so each call sees whatever
        // controllable the wrapper currently holds.
        return (StyleSheetCmpnt) getControllableWrapper().getControllable();
    }
}
