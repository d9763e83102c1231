/*
 * Adapts an option-selection content component to the OptionSelectionComponent interface,
 * forwarding selection reads and writes to a delegate created at construction. The available
 * values and the single-select flag depend on the element's template, so those calls also hand the
 * containing component container to the delegate, which resolves the template from it.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Decorator for the Pluto 'OptionSelectionCmpnt'.
 */
class WCM_OptionSelectionComponent
    extends WCM_AContentComponent
    implements OptionSelectionComponent
{
    WCM_OptionSelectionComponent()
    {
        setComponentDelegate(new WCM_OptionSelectionComponentDelegate());
    }

    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_OptionSelectionComponent;
    }

    WCM_OptionSelectionComponentDelegate getOptionSelectionComponentDelegate()
    {
        return (WCM_OptionSelectionComponentDelegate)getComponentDelegate();
    }

    // #######################
    // OptionSelectionComponent
    // #######################
    /**
     * Returns the selected values.     
     * @return String[] The selected values.
     */
    public String[] getSelections()
    {
        return getOptionSelectionComponentDelegate().getSelections();
    }

    public void setSelections(String[] selections)
        throws OperationFailedException
    {
        getOptionSelectionComponentDelegate().setSelections(selections);
    }

    public String[] getAvailableSelectionValues()
    {
        // Passing getContainer() lets the delegate find the owning content's template; outside a
        // content item the result is null.
        return getOptionSelectionComponentDelegate().
            getAvailableSelectionValues(getContainer());    	
    }

    public boolean isSingleSelect()
    {
        return getOptionSelectionComponentDelegate().
            isSingleSelect(getContainer());
    }
}
