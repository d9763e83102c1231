package com.ibm.wps.portlets.quickplace;

/**
 * What the QuickPlace portlet's view and edit pages show: the user's places (names and URIs, as
 * the portlet data holds them), the URL that creates a new place, and the edit page's save and
 * cancel URIs. The portlet hands it to its pages as the request attribute "editBean".
 */
public class WpsQuickplaceEditBean
{
    private String qpCreateURL;
    private String saveURI;
    private String cancelURI;
    private String[] nameArray;
    private String[] uriArray;

    public String getQPCreateURL()
    {
        return qpCreateURL;
    }

    public void setQPCreateURL(String qpCreateURL)
    {
        this.qpCreateURL = qpCreateURL;
    }

    public String getSaveURI()
    {
        return saveURI;
    }

    public void setSaveURI(String saveURI)
    {
        this.saveURI = saveURI;
    }

    public String getCancelURI()
    {
        return cancelURI;
    }

    public void setCancelURI(String cancelURI)
    {
        this.cancelURI = cancelURI;
    }

    public String[] getNameArray()
    {
        return nameArray;
    }

    public void setNameArray(String[] nameArray)
    {
        this.nameArray = nameArray;
    }

    public String[] getURIArray()
    {
        return uriArray;
    }

    public void setURIArray(String[] uriArray)
    {
        this.uriArray = uriArray;
    }
}
