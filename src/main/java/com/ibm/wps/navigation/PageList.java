package com.ibm.wps.navigation;

import java.util.ArrayList;
import java.util.List;

/** The pages of a page group: each top-level page followed by the pages below it. */
public class PageList
{
    private final List pages = new ArrayList();

    void add(Page page)
    {
        pages.add(page);
    }

    public Page get(int index)
    {
        return (Page) pages.get(index);
    }

    public int size()
    {
        return pages.size();
    }
}
