package com.ibm.wps.pco;

import java.util.ArrayList;
import java.util.List;

/** A working set: content that lists the URIs of other content (a user's bookmarks are one). */
public class PCOWorkingSet extends PCOContent
{
    private List uriList = new ArrayList();

    public List getUriList() { return uriList; }
    public void setUriList(List uriList) { this.uriList = uriList; }
}
