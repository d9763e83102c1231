package com.ibm.wps.pco.commands;

import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOOverAllAdmin;

/** Reads the organizer's content at a URI; null where it holds none. */
public class ViewPCOContent
{
    public PCOContent execute(String uri)
    {
        return (PCOContent) PCOOverAllAdmin.getPCOOverAllAdmin().getContents().get(uri);
    }
}
