/*
 * Starts SAPPlugin with a bundle context proxy, then builds a BAPIWizardPagesContrib for each
 * model id through a WebRegionWizard on fresh region data. The plugin is started once, before any
 * contrib is asked for pages. The checks cover the page count, the type of the first page and the
 * identity of the last page.
 */
package com.ibm.etools.webtools.eis.sap.wizard.bapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.wizards.WebRegionWizard;

import java.lang.reflect.Proxy;

import org.eclipse.jface.wizard.IWizardPage;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The SAP BAPI wizard's pages: five for the BAPI creation model, starting at the BAPI connection page and ending
 * at the help values page; none for the RFM creation model.
 */
public class BAPIWizardPagesContribTest {

	/**
	 * Each call makes new region data with only the model id set, so the two contribs share no
	 * wizard or region data.
	 */
	private static BAPIWizardPagesContrib contrib(String modelId) {
		EISRegionData regionData = new EISRegionData();
		regionData.setModelId(modelId);
		BAPIWizardPagesContrib contrib = new BAPIWizardPagesContrib();
		contrib.setWebRegionWizard(new WebRegionWizard(regionData));
		return contrib;
	}

	@Test
	public void theBAPIModelGetsItsPages() throws Exception {
		// The bundle proxy gives sap as its symbolic name, 0 from any method returning long such
		// as getBundleId, and null from the rest. The context proxy returns that bundle from
		// getBundle and null otherwise.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Bundle.class},
			(p, m, a) -> m.getName().equals("getSymbolicName") ? "sap" : m.getReturnType() == long.class ? (Object) 0L : null);
		new SAPPlugin().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {BundleContext.class},
			(p, m, a) -> m.getName().equals("getBundle") ? bundle : null));
		BAPIWizardPagesContrib contrib = contrib("SAPBAPICreationModel");
		IWizardPage[] pages = contrib.getPages();

		assertEquals(5, pages.length);
		assertTrue(contrib.getFirstPage() instanceof BAPIConnectionSelectionPage);
		// getLastPage must return the very page object at the end of getPages, not an equal copy.
		assertSame(contrib.getLastPage(), pages[pages.length - 1]);
		// The RFM model id gets an empty array rather than null.
		assertEquals(0, contrib("SAPRFMCreationModel").getPages().length);
	}
}
