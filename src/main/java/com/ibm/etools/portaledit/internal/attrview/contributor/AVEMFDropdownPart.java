/*
 * A combo-box part whose choices are the display strings of its items and whose selection follows
 * the index held by an AVSelectComponent data component. getValue maps the combo's current
 * selection index back to that item's value.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

public class AVEMFDropdownPart extends AVDropdownListPart {

    public AVEMFDropdownPart(AVData dataComp, Composite parent, String dispText) {
        super(dataComp, parent, dispText);
    }

    public AVEMFDropdownPart(AVData dataComp, Composite parent, String dispText, boolean editable) {
        super(dataComp, parent, dispText, editable);
    }

    /**
     * Returns the value of the item at the current selection index
     */
    public String getValue() {
        int selectIndex = getSelectionIndex();
        return AVValueItemUtil.getValue(getItems(), selectIndex);
    }

    protected void update() {
        // selection index held by the data component
        int initial = -1;
        AVData dataComp = getDataComponent();

        if (dataComp instanceof AVSelectComponent) {
            initial = ((AVSelectComponent) dataComp).getSelectionIndex();
        }

        // check if we need to reset the contents later
        boolean needReset = true;

        // get the items
        AVValueItem[] items = getItems();

        if (items != null) {
            ArrayList imgs = new ArrayList();

            for (int i = 0; i < items.length; i++) {
                imgs.add(items[i].getDisplayString());
            }

            // Null or empty items, and items with no selected index, all leave needReset true, so
            // reset() runs. In the last case it runs after deselectAll.
            if (imgs.size() > 0) {
                String[] choices = new String[imgs.size()];
                for (int i = 0; i < imgs.size(); i++) {
                    choices[i] = (String) imgs.get(i);
                }
                combo.setItems(choices);
                // For example, with items A, B and C and an index of 1, B is selected and reset is
                // skipped.
                if (initial != -1) {
                    combo.select(initial);
                    // don't need to reset if it was selected successfully!
                    needReset = false;
                } else {
                    combo.deselectAll();
                }
            }
        }

        if (needReset) {
            reset();
        }
    }
}
