/*
 * An SWT panel base for gathering connection settings for a domain and handing a connected IDomain
 * to every registered IConnectionListener. Subclasses build their own widgets and implement
 * init(IDomainSettings) and createDomainSettings. The preference-store hooks do nothing unless a
 * subclass overrides them. The host may set an IRunnableContext so that subclasses can run long
 * work with progress. The test-panel flag is fixed when the panel is constructed, and showError
 * and showTestConnectionSuccess give subclasses standard dialogs.
 */
package com.ibm.wcm.resource.wizards.model.providers;

import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractDomainProviderComposite extends Composite
{
	/**
	 * Messages come from the plugin descriptor's resource bundle, which supplies keys such as
	 * "Error" and "SUCCESS_TITLE".
	 */
	private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
	
	/**
	 * AbstractDomainProviderComposite constructor comment.
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public AbstractDomainProviderComposite(Composite parent, int style, boolean testPanel)
	{
		super(parent, style);
		this.testPanel = testPanel;
	}
	
	/**
	 * This initializer runs right after super(...) and before the constructor body, so the value
	 * passed to the constructor is the one that stays.
	 */
	private boolean testPanel = false;
	
	/**
	 * @return boolean
	 */
	public final boolean isTestPanel()
	{
		return testPanel;
	}

	private IRunnableContext runnableContext;
	
	public final void setRunnableContext(IRunnableContext runnableContext)
	{
		this.runnableContext = runnableContext;
	}
	
	public final IRunnableContext getRunnableContext()
	{
		return runnableContext;
	}
	
	public void storePreferences(IPreferenceStore store)
	{
	}
	
	public void init(IPreferenceStore store)
	{
	}
	
	public abstract void init(IDomainSettings settings);
	
	/**
	 * Because this is a HashSet, adding the same listener twice has no effect, and listeners are
	 * notified in no fixed order.
	 */
	private HashSet connectionListeners = new HashSet();
	
	// without listeners nobody takes the domain, so it is disconnected right away
	public void propagateDomain(IDomain domain)
	{
		Iterator l =connectionListeners.iterator();
		if(!l.hasNext())
			domain.disconnect();
		while(l.hasNext()) {
			((IConnectionListener)l.next()).notifyDomainProvided(domain);
		}
	}
	
	public void addConnectionListener(IConnectionListener listener)
	{
		connectionListeners.add(listener);
	}
	
	public void removeConnectionListener(IConnectionListener listener)
	{
		connectionListeners.remove(listener);
	}
	protected int showError(String message, Throwable throwable, boolean showClassName)
	{
		String errorString = throwable.getLocalizedMessage();
		// If the localized message is null or the literal text "null", the plain message is used
		// instead.
		if(errorString == null || errorString.equals("null"))
			errorString = throwable.getMessage();
		// The class-name prefix gives, for example, "java.sql.SQLException: no db". The returned
		// value is the dialog's return code.
		return ErrorDialog.openError(
			getShell(),
			messages.getString("Error"), message,
			new Status(
				IStatus.ERROR,
				WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(),
				0,
				(showClassName ? (throwable.getClass().getName() + ": ") : "") + errorString,
				throwable));
	}
	
	protected void showTestConnectionSuccess()
	{
		MessageDialog.openInformation(
			getShell(),
			messages.getString("SUCCESS_TITLE"),
			messages.getString("CONNECTION_SUCCESS_MESSAGE"));
	}
	
	/**
	 * The label fills its grid cell horizontally, so the parent must use a GridLayout.
	 */
	protected static Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		
		return label;
	}
	
	public abstract IDomainSettings createDomainSettings();
}
