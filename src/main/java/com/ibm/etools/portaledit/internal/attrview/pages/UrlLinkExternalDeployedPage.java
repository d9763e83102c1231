/*
 * Variant of the URL link page that builds a SupportedMarkupAndUrlsPair table and handles its data
 * itself. The selected rows become two parallel lists, supported-markup and url, which are written
 * together in one compound command. Any other AVEMFData goes to the parent page's mapping, which
 * launches its own command.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFEditableTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupAndUrlsData;
import com.ibm.etools.portaledit.internal.attrview.pairs.SupportedMarkupAndUrlsPair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import java.util.ArrayList;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.swt.widgets.Composite;

public class UrlLinkExternalDeployedPage extends UrlLinkDeployedPage {

	
    public void fireValueChange(AVData data) {
		CompoundCommand multiCmd = null;
        if (data instanceof AVEMFData) {
            AVEMFData avEMFData = (AVEMFData) data;
            // Table data is checked before delegating, so the parent's single-value
            // "supported-markup" branch never sees this class.
            if (data instanceof SupportedMarkupAndUrlsData) { 
            	multiCmd = new CompoundCommand();
            	
                ArrayList supportedMarkup = new ArrayList();
                ArrayList urls = new ArrayList();
                
                Object[] items = ((SupportedMarkupAndUrlsData)data).getItems();
                // Only selected AVEMFEditableTableValueItem rows count, and the same index pairs a
                // markup with its URL. For example, rows A("u1", selected), B(unselected) and
                // C("u3", selected) give supported-markup [A, C] and url ["u1", "u3"].
                for (int i=0;i<items.length;i++) {
					if ((items[i] instanceof AVEMFEditableTableValueItem) && ((AVEMFEditableTableValueItem) items[i]).isSelected()) {
						supportedMarkup.add(((AVEMFEditableTableValueItem) items[i]).getValue());
						urls.add(((AVEMFEditableTableValueItem) items[i]).getEditableString());
					}
				}
                // Both SetParameterCommands go into one CompoundCommand, so they execute, and
                // undo, as a single step.
                multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "supported-markup", supportedMarkup)); //$NON-NLS-1$
                multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "url", urls)); //$NON-NLS-1$
            }
			else {
				super.fireValueChange(data);
			}
        }
        // multiCmd stays null when the parent handled the data, so the command is launched only
        // once.
        if (multiCmd != null) {
            launchCommand(multiCmd);
        }
    }

    /**
     * Replaces the parent's hook so the table uses SupportedMarkupAndUrlsPair with the same
     * headers.
     */
    protected void initializeSupportedMarkupAndUrlsPair(Composite composite) {
    	urlPair = new SupportedMarkupAndUrlsPair(this, composite, Messages.getString("_UI_UrlLinkPage.11"), COLUMNS);
    }



}
