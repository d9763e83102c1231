/*
 * Wraps the JSPCmpnt behind this component so callers can read and change its JSP path and error
 * message; each accessor casts the source component again and delegates straight to it, with no
 * checks of its own.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.JSPCmpnt;

class WCM_JSPComponent extends WCM_AContentComponent
{
    WCM_JSPComponent()
    {
    }

    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_JSPComponent;
    }

    private JSPCmpnt getJSPCmpnt()
    {
        // A source component that is not a JSPCmpnt makes this cast throw ClassCastException.
        return (JSPCmpnt)getSourceComponent();
    }

    public String getJspPath()
    {
        return getJSPCmpnt().getJspPath();
    }


    public void setJspPath(String jspPath)
    {
        getJSPCmpnt().setJspPath( jspPath);
    }


    public String getErrorMessage()
    {
        return getJSPCmpnt().getErrorMessage();
    }

    public void setErrorMessage(String errorMessage)
    {
        getJSPCmpnt().setErrorMessage( errorMessage);
    }
}
