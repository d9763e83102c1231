package com.ibm.wps.command.page;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.ModifyCompositionCommand;
import com.ibm.wps.navigation.PageMap;

/** The older command that changes a page: the composition command, given the page's key. */
public class ModifyPageCommand extends ModifyCompositionCommand
{
    public void setPage(ObjectKey page)
    {
        setComposition(page);
    }

    /** The request's page map; the composition command changes the page in the data store itself. */
    public void setPageMap(PageMap pageMap)
    {
    }
}
