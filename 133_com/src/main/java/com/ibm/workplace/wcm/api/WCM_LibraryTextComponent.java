/*
 * Reads and writes text on the controllable behind the component delegate, cast to TextCmpnt. The
 * constructor installs no delegate, so one must be set before use, and setText marks the component
 * changed.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.TextCmpnt;

public class WCM_LibraryTextComponent extends WCM_EditableLibraryComponent implements LibraryTextComponent
{
	WCM_LibraryTextComponent() {        
    }


    public String getText()
    {
        return ((TextCmpnt) getComponentDelegate().getControllableWrapper().getControllable())
                .getText();
        
    }


    public void setText( String text )
    {
        ((TextCmpnt) getComponentDelegate().getControllableWrapper().getControllable()).setText(text);
        //component has been modified
        setChanged();
        
    }

}
