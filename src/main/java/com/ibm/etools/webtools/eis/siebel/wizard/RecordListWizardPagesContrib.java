/*
 * Contributes the inherited wizard pages only to a wizard whose region data model id is
 * SiebelDataListCreationModel, giving each page the record list banner image; any other wizard
 * gets an empty array, so it gains no pages from here.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * only add to record list creation
 * 
 */
public class RecordListWizardPagesContrib extends WizardPagesContrib
{
  /**
   * @see IWizardPages#getPages()
   */
  public IWizardPage[] getPages()
  {
    if (getWebRegionWizard().getRegionData().getModelId().equals("SiebelDataListCreationModel"))
    {
      IWizardPage[] pages = super.getPages();
      for (int i = 0; i < pages.length; ++i)
      {
        pages[i].setImageDescriptor(SiebelPlugin.imageDescriptorFromPlugin(SiebelPlugin.getDefault().getBundle().getSymbolicName(),
            "icons/wizban/newreclstsbl_wiz.gif"));
      }

      return pages;
    }
    else
    {
      return new IWizardPage[0];
    }
  }
}
