package com.ibm.wps.resolver.impl.logging;

import java.io.File;
import java.io.FileFilter;

/**
 * An {@link java.io.FileFilter} implementation that accepts all existing files.
 */

public class ExistingFileFilter implements FileFilter
{
    /**
     * File version and copyright information
     */
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";
    
    /**
     * The singleton
     */

    public static final FileFilter SINGLETON = new ExistingFileFilter();

    /**
     * Accepts any existing path, directories included, and rejects missing ones. The filter holds
     * no state, so the singleton can be shared.
     */
    @Override
    public boolean accept(final File pathname)
    {
        return (pathname.exists());
    }
}
