/*
 * Most complete URL link page: it uses a TypePair for the type and handles type changes and table
 * edits with compound commands. All other data passes to UrlLinkExternalDeployedPage and from
 * there to UrlLinkDeployedPage. A type change rewrites the url list to one default entry for each
 * supported markup already stored. A table edit keeps one URL per markup when the stored type is
 * "external". For any other type it repeats a single URL across all selected markups and also sets
 * "label" to the element's unique name.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFEditableTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupAndUrlsData;
import com.ibm.etools.portaledit.internal.attrview.data.TypeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.TypePair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.swt.widgets.Composite;

public class UrlLinkPage extends UrlLinkExternalDeployedPage {
	
	public void fireValueChange(AVData data) {
		CompoundCommand multiCmd = null;
        if (data instanceof AVEMFData) {
            AVEMFData avEMFData = (AVEMFData) data;
            if (avEMFData instanceof TypeData) { 
            	multiCmd = new CompoundCommand();
               	// The type is written first, then the URLs are reset in the same compound command.
               	multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "type", data.getValue())); //$NON-NLS-1$

            	// Requires the owner to be an ApplicationElement; the count of stored
            	// supported-markup values decides how many URLs are written.
            	List oldSupportedMarkup = ModelUtil.getParameters(((ApplicationElement)avEMFData.getOwner()).getParameter(), "supported-markup");
            	List urls = new ArrayList();
            	String defaultUrl = "";
            	if ("external".equals(data.getValue())) { //$NON-NLS-1$
            		defaultUrl = "http://";
            	}
				for (int i=oldSupportedMarkup.size();i>0;i--) {
            		urls.add(defaultUrl);
            	}
            	multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "url", urls)); //$NON-NLS-1$
            	
            }
            else if (data instanceof SupportedMarkupAndUrlsData) { 
				multiCmd = new CompoundCommand();
            	
                ArrayList supportedMarkup = new ArrayList();
                ArrayList urls = new ArrayList();
                
                Object[] items = ((SupportedMarkupAndUrlsData)data).getItems();
                // The mode is read from the type stored on the model, not from anything in the
                // table data.
                boolean external = "external".equals(ModelUtil.getParameter((ApplicationElement)avEMFData.getOwner(), "type")); //$NON-NLS-1$ //$NON-NLS-2$
                boolean oneSet = false;
                String singleUrl = "";
                String oldSingleUrl = "";
                if (!external) { //get old url
                	// The loop leaves the last stored url in oldSingleUrl; with no stored url both
                	// strings stay "".
                	for (Iterator iter = ModelUtil.getParameters(ModelUtil.getParameterList((ApplicationElement)avEMFData.getOwner(), "url"), "url").iterator(); iter.hasNext();) {
    					oldSingleUrl = iter.next().toString();  // if more than one url, at this point they're all identical
    					singleUrl=oldSingleUrl;
    				}
                }
                
                // In non-external mode, only the first selected row whose URL differs from the old
                // one and is non-empty sets singleUrl and oneSet, and later rows are ignored. An
                // empty or null edit falls back to the old URL. For example, old "a" with selected
                // rows "a", "b", "c" gives singleUrl "b".
                for (int i=0;i<items.length;i++) {
					if ((items[i] instanceof AVEMFEditableTableValueItem) && ((AVEMFEditableTableValueItem) items[i]).isSelected()) {
						supportedMarkup.add(((AVEMFEditableTableValueItem) items[i]).getValue());
						if (external) {
							urls.add(((AVEMFEditableTableValueItem) items[i]).getEditableString());
						}
						else {  
							if (!oneSet) {
								singleUrl = ((AVEMFEditableTableValueItem) items[i]).getEditableString();								
								if (!oldSingleUrl.equals(singleUrl)) { //the user modified the url
									if ((singleUrl != null) && (singleUrl.length()>0)) {
										oneSet = true;
									}
									else {
										singleUrl = oldSingleUrl;
									}
								}
							}
						}
					}
				}
				// Repeats singleUrl once per selected markup, so the url list has the same length
				// as supported-markup.
				if (!external) { 
					for (int i=0;i<supportedMarkup.size();i++) {
		                urls.add(singleUrl);
					}
				}
                multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "supported-markup", supportedMarkup)); //$NON-NLS-1$
                multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "url", urls)); //$NON-NLS-1$
				// Only non-external links also get their "label" set to the owner's unique name.
				if (!external) {
           			multiCmd.append(new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "label", ((ApplicationElement)avEMFData.getOwner()).getUniqueName())); //$NON-NLS-1$
				}
            }
			else {
				super.fireValueChange(data);
			}
        }
        if (multiCmd != null) {
            launchCommand(multiCmd);
        }
    }
	
   /**
    * Overrides the parent hook to use TypePair, whose changes arrive here as TypeData.
    */
   protected void initializeTypePair(Composite composite) {
		typePair = new TypePair(this, composite, Messages.getString("_UI_UrlLinkPage.10")); 
    }



}
