/*
 * Builds the attribute-view page for page cache settings. create() places three labelled pairs,
 * for ignoring access control in caches, remote cache expiry and remote cache scope, in one
 * separated container. It registers them with PortalPage and aligns their widths. When a pair's
 * data changes, fireValueChange turns it into a SetParameterCommand for the matching parameter key
 * on the data's owner and hands it to launchCommand. dispose releases the pairs and the container
 * after the base has emptied its lists.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.IgnoreAccessControlInCachesData;
import com.ibm.etools.portaledit.internal.attrview.data.RemoteCacheExpiryData;
import com.ibm.etools.portaledit.internal.attrview.data.RemoteCacheScopeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.IgnoreAccessControlInCachesPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.RemoteCacheExpiryPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.RemoteCacheScopePair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class PageCachePage extends PortalPage {
	
	/**
	 * Separated section holding all three pairs; created in create() and released last in
	 * dispose().
	 */
	private AVSeparatedContainer myContainer;
	
	protected PortalPair ignoreAccessControlInCachesPair;
	protected PortalPair remoteCacheExpiryPair;
	protected PortalPair remoteCacheScopePair;
	
	public PageCachePage() {
		super(Messages.getString("_UI_PageCachePage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_PageCachePage.4"), true); //$NON-NLS-1$
		// One-column composite inside the section; each pair adds its label and control here, in
		// construction order.
		Composite composite = createComposite(myContainer.getContainer(), 1, true);

		ignoreAccessControlInCachesPair = new IgnoreAccessControlInCachesPair(this, composite, Messages.getString("_UI_PageCachePage.1")); //$NON-NLS-1$
		remoteCacheExpiryPair = new RemoteCacheExpiryPair(this, composite, Messages.getString("_UI_PageCachePage.2")); //$NON-NLS-1$
		remoteCacheScopePair = new RemoteCacheScopePair(this, composite, Messages.getString("_UI_PageCachePage.3")); //$NON-NLS-1$
		
		// Registration hands each pair's data and part to PortalPage so that updateData and
		// updateControl refresh them; it must follow construction, because a null pair is silently
		// skipped.
		addPairComponent(ignoreAccessControlInCachesPair);
		addPairComponent(remoteCacheExpiryPair);
		addPairComponent(remoteCacheScopePair);

		alignWidths();
	}

	public void dispose() {
		// The base runs first to empty its data and part lists, then each pair and the container
		// are disposed and their fields nulled.
		super.dispose();
		dispose(ignoreAccessControlInCachesPair);
		ignoreAccessControlInCachesPair=null;
		dispose(remoteCacheExpiryPair);
		remoteCacheExpiryPair=null;
		dispose(remoteCacheScopePair);
		remoteCacheScopePair=null;
		dispose(myContainer);
		myContainer=null;
	}


	public void fireValueChange(AVData data) {
		SetParameterCommand command=null;
		// Only AVEMFData carries the editing domain and owner the command needs; any other data,
		// or an EMF data kind not listed here, leaves command null and nothing is launched.
		if (data instanceof AVEMFData) {
			AVEMFData emfData = (AVEMFData)data;
			if (emfData instanceof IgnoreAccessControlInCachesData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "ignore-access-control-in-caches", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof RemoteCacheExpiryData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "remote-cache-expiry", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof RemoteCacheScopeData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "remote-cache-scope", data.getValue()); //$NON-NLS-1$
			}
		}
		if (command!=null)
			launchCommand(command);
	}

	protected void alignWidths() {
		alignWidth(new PortalPair[] {ignoreAccessControlInCachesPair, remoteCacheExpiryPair, remoteCacheScopePair});
	}

}
