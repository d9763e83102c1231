package com.ibm.etools.webtools.eis.siebel.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.wizards.WebRegionWizard;

import org.junit.Test;

/**
 * The Siebel wizard pages: a data object taken from a scope variable needs no pages and can finish at once, and the
 * record wizard's pages are only for the Siebel data object model.
 */
public class WizardPagesContribTest {

	@Test
	public void anExistingDataObjectNeedsNoPages() {
		EISRegionData regionData = new EISRegionData();
		regionData.setModelId("SiebelDataListCreationModel");
		regionData.setUseExistingSDOFromScope(true);
		RecordWizardPagesContrib contrib = new RecordWizardPagesContrib();
		contrib.setWebRegionWizard(new WebRegionWizard(regionData));

		assertNull(contrib.getFirstPage());
		assertNull(contrib.getLastPage());
		assertTrue(contrib.canFinish());
		assertEquals(0, contrib.getPages().length);
	}
}
