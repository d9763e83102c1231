package com.ibm.wps.command.page;

import com.ibm.wps.command.ObjectKey;

/**
 * The older page commands' base: the composition customizer command under its page names.
 */
public abstract class AbstractCustomizerCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand
{
    public boolean getNewPageCreated()
    {
        return getNewCompositionCreated();
    }

    public ObjectKey getCurrentPageKey()
    {
        return getCurrentCompositionKey();
    }
}
