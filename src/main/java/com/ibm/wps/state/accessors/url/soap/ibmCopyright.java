package com.ibm.wps.state.accessors.url.soap;

/**
 * The copyright notice that the classes of this package take as their COPYRIGHT constant.
 */
public final class ibmCopyright
{
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private ibmCopyright()
    {
    }
}
