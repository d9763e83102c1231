package com.ibm.wps.resolver.impl.logging;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link java.io.FileFilter} that accepts a file when each of its added filters accepts it; with
 * no filter added it accepts every file. A null filter (a filter name that names none) is left out.
 */
public class CombinedFileFilter implements FileFilter
{
    private final List<FileFilter> filters = new ArrayList<FileFilter>();

    public void add(final FileFilter aFilter)
    {
        if (aFilter != null)
        {
            filters.add(aFilter);
        }
    }

    public boolean accept(final File pathname)
    {
        for (final FileFilter filter : filters)
        {
            if (!filter.accept(pathname))
            {
                return false;
            }
        }
        return true;
    }
}
