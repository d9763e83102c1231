package com.ibm.wps.wab.outbound.model.api;

import java.util.SortedSet;

/**
 * A selection of a policy: when selected, it takes all items except those named (URL patterns,
 * methods, MIME types, header, cookie or filter names).
 */
public class SelectConfig
{
    private final boolean selected;

    private final SortedSet<String> except;

    public SelectConfig(boolean selected, SortedSet<String> except)
    {
        this.selected = selected;
        this.except = except;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public SortedSet<String> getExcept()
    {
        return except;
    }
}
