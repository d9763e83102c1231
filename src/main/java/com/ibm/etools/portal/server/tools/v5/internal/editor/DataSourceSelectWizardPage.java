/*
 * Lets the user pick a JDBC provider from a table and a data source kind from two radio buttons,
 * then hands off to a nested DataSourceWizard built for that choice. Every change of provider or
 * kind runs setDataSourceType, which rebuilds both info objects from the provider's factories and
 * gives them a free default name and JNDI name. It also passes the matching resource properties to
 * the shared ResourcePropertiesWizardPage and installs a wizard node, so Next enters the nested
 * wizard. Until createControl has run, both getters return null.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class DataSourceSelectWizardPage extends WizardSelectionPage {
	/**
	 * The constructor sets this to false, and createControl makes it true through
	 * setDataSourceType; the table listener passes it back in, so changing provider keeps the
	 * current radio choice.
	 */
	protected boolean useV5dataSource = true;
	protected JDBCProvider curProvider;
	/**
	 * Names and JNDI names already in use; setDsDefaults skips any numbered default found in
	 * either list, so neither list may be null.
	 */
	protected List names;
	protected List jndiNames;
	protected boolean isExpressServer;

	/**
	 * Provider picked in the table; curProvider only decides which providers are listed.
	 */
	protected JDBCProvider provider;
	protected DataSourceInfo v5DataSource = null;
	protected WAS40DataSourceInfo v4DataSource = null;
	protected ResourcePropertiesWizardPage resourcesPage;

	private String[] jaasAuthenticationAliases;

	public DataSourceSelectWizardPage(JDBCProvider provider, List names, List jndiNames,
			ResourcePropertiesWizardPage resourcesPage, String[] jaasAuthenticationAliases, boolean isExpressServer) {

		super("select");
		curProvider = provider;
		this.names = names;
		this.jndiNames = jndiNames;
		this.resourcesPage = resourcesPage;
		this.jaasAuthenticationAliases = jaasAuthenticationAliases;
		this.isExpressServer = isExpressServer;

		setTitle(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardTitle")); //$NON-NLS-1$
		setDescription(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardDescription")); //$NON-NLS-1$
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz")); //$NON-NLS-1$
		useV5dataSource = false;
	}

	/**
	 * Wraps each element, which must be a J2EEResourceProperty, in a ResourcePropertyInfo; a null
	 * list gives an empty array rather than null.
	 */
	protected ResourcePropertyInfo[] getResourceProperties(List props) {
		List propsList = new ArrayList();
		if (props != null) {
			Iterator i = props.iterator();
			while (i.hasNext()) {
				J2EEResourceProperty prop = (J2EEResourceProperty) i.next();
				propsList.add(new ResourcePropertyInfo(prop));
			}
		}
		ResourcePropertyInfo[] v5ResourceProperties = new ResourcePropertyInfo[propsList.size()];
		propsList.toArray(v5ResourceProperties);

		return v5ResourceProperties;
	}

	protected void setDataSourceType(JDBCProvider provider, boolean v5DataSource) {
		v4DataSource = null;
		// The parameter v5DataSource hides this field, hence the explicit this; both infos are
		// cleared so a provider with no matching factory ends up with fresh ones.
		this.v5DataSource = null;

		ResourcePropertyInfo[] v5ResourceProperties = null;
		ResourcePropertyInfo[] v4ResourceProperties = null;
		if (provider != null) {
			List factories = provider.getFactories();
			if (factories != null) {
				Iterator i = factories.iterator();
				// Each matching factory overwrites the earlier result, so if a provider holds two
				// factories of one kind, the last one supplies both the info and the properties.
				while (i.hasNext()) {
					Object factory = i.next();
					if (factory instanceof DataSource) {
						DataSource v5DS = (DataSource) factory;
						if (v5DS.getPropertySet() != null) {
							v5ResourceProperties = getResourceProperties(v5DS.getPropertySet().getResourceProperties());
						} else {
							v5ResourceProperties = null;
						}

						this.v5DataSource = DataSourceV5WizardPage.getDataSourceInfo(v5DS);
					} else if (factory instanceof WAS40DataSource) {
						WAS40DataSource v4DS = (WAS40DataSource) factory;
						if (v4DS.getPropertySet() != null) {
							v4ResourceProperties = getResourceProperties(v4DS.getPropertySet().getResourceProperties());
						} else {
							v4ResourceProperties = null;
						}

						this.v4DataSource = DataSourceV4WizardPage.getDataSourceInfo(v4DS);
					}

				}
			}
		}

		// Both infos are always non-null after this point, whichever kind was chosen, so the
		// getters never return null once a selection has been made.
		if (v4DataSource == null) {
			v4DataSource = new WAS40DataSourceInfo();
		}
		if (this.v5DataSource == null) {
			this.v5DataSource = new DataSourceInfo();
		}
		useV5dataSource = v5DataSource;
		if (v5DataSource) {
			// Overwrites any name and JNDI name copied from the factory with the first numbered
			// default that is free.
			setDsDefaults(this.v5DataSource);

			final DataSourceWizard newWizard = new DataSourceWizard(names, jndiNames, this.v5DataSource,
					jaasAuthenticationAliases, isExpressServer, true);
			// After the nested wizard's own pages, Next leads to the shared properties page, which
			// then shows this kind's properties, or none when the factory had no property set.
			newWizard.setNextPage(resourcesPage);
			resourcesPage.setResourceProperties(v5ResourceProperties);
			setSelectedNode(new WizardNode() {
				public IWizard createWizard() {
					return newWizard;
				}
			});
		} else {
			setDsDefaults(v4DataSource);
			final DataSourceWizard newWizard = new DataSourceWizard(names, jndiNames, v4DataSource, true);
			newWizard.setNextPage(resourcesPage);
			resourcesPage.setResourceProperties(v4ResourceProperties);
			setSelectedNode(new WizardNode() {
				public IWizard createWizard() {
					return newWizard;
				}
			});
		}

	}

	/**
	 * Tries numbers 1, 2, 3 and so on until both strings are free; for example, if the name built
	 * with 1 is taken and the JNDI name built with 2 is taken, 1 and 2 are both rejected and 3 is
	 * used.
	 */
	protected void setDsDefaults(DataSourceInfo dsi) {
		int i = 1;
		String dsName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
		String jndiName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultJNDIName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$

		while (names.contains(dsName) || jndiNames.contains(jndiName)) {
			i++;
			dsName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
			jndiName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultJNDIName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		dsi.setDsName(dsName);
		dsi.setDsJndiName(jndiName);
	}

	/**
	 * Same search as the DataSourceInfo overload, for the V4 info type.
	 */
	protected void setDsDefaults(WAS40DataSourceInfo dsi) {
		int i = 1;
		String dsName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
		String jndiName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultJNDIName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$

		while (names.contains(dsName) || jndiNames.contains(jndiName)) {
			i++;
			dsName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
			jndiName = WebSpherePluginV5.getResourceStr("L-DataSourceDefaultJNDIName", i + ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		dsi.setDsName(dsName);
		dsi.setDsJndiName(jndiName);
	}

	/**
	 * Answer if the page is complete; the nextPage: 1. exists (has been set
	 * and is not null) 2. is complete
	 */
	public boolean isPageComplete() {
		// getNextPage goes through the selected wizard node, so this is true only after
		// setDataSourceType has installed one and the nested wizard's first page is complete.
		return getNextPage() != null && getNextPage().isPageComplete();
	}

	/**
	 * The receiver can flip to the next page when it has a next page
	 */
	public boolean canFlipToNextPage() {
		return getNextPage() != null;
	}

	/**
	 * Creates the top level control for this dialog page.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	public void createControl(Composite parent) {
		// top level group
		initializeDialogUnits(parent);
		Composite topLevel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.marginWidth = convertHorizontalDLUsToPixels(5);
		layout.marginHeight = convertVerticalDLUsToPixels(5);
		topLevel.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		data.widthHint = convertHorizontalDLUsToPixels(500);
		data.heightHint = convertVerticalDLUsToPixels(600);
		topLevel.setLayoutData(data);

		Label typLabel = new Label(topLevel, SWT.NONE);
		typLabel.setText(WebSpherePluginV5.getResourceStr("L-DataSourceProviderTypeSelection")); //$NON-NLS-1$
		typLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		final Table table = new Table(topLevel, SWT.BORDER);
		GridData d = new GridData(GridData.FILL_HORIZONTAL);
		d.heightHint = 70;
		d.horizontalIndent = 15;
		table.setLayoutData(d);
		WorkbenchHelp.setHelp(table, "com.ibm.etools.websphere.tools.v5.common.dbtw0002"); //$NON-NLS-1$

		// Lists the providers that share curProvider's implementation class, so a null provider in
		// the constructor fails here.
		final JDBCProvider[] providers = JDBCProviderHelper.getJDBCProviders(curProvider.getImplementationClassName());

		if (providers != null) {
			int length = providers.length;
			for (int i = 0; i < length; i++) {
				TableItem item = new TableItem(table, SWT.NONE);
				// Runs of spaces in provider names are collapsed before display.
				item.setText(cleanString(providers[i].getName()));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver")); //$NON-NLS-1$
				item.setData(providers[i]);
			}
		}
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// With an empty selection, indexing the first selected item throws, and provider
				// becomes null, which leads to blank infos with defaults.
				try {
					provider = (JDBCProvider) table.getSelection()[0].getData();
				} catch (Exception x) {
					provider = null;
				}
				setDataSourceType(provider, useV5dataSource);
			}
		});

		Label typeLabel = new Label(topLevel, SWT.NONE);
		typeLabel.setText(WebSpherePluginV5.getResourceStr("L-DataSourceTypeSelection")); //$NON-NLS-1$
		typeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		final Button v5Button = new Button(topLevel, SWT.RADIO);
		v5Button.setText(WebSpherePluginV5.getResourceStr("L-DataSourceV5")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 15;
		v5Button.setLayoutData(gd);
		WorkbenchHelp.setHelp(v5Button, "com.ibm.etools.websphere.tools.v5.common.dstw0002"); //$NON-NLS-1$

		Button v4Button = new Button(topLevel, SWT.RADIO);
		v4Button.setText(WebSpherePluginV5.getResourceStr("L-DataSourceV4")); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 15;
		v4Button.setLayoutData(gd);
		WorkbenchHelp.setHelp(v4Button, "com.ibm.etools.websphere.tools.v5.common.dstw0000"); //$NON-NLS-1$
		v5Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setDataSourceType(provider, true);
			}
		});

		v4Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setDataSourceType(provider, false);
			}
		});
		// A default selection is applied without firing the listeners, so the explicit
		// setDataSourceType call below installs the first node; with no providers, select(0) does
		// nothing and a null provider is used.
		table.select(0);
		v5Button.setSelection(true);
		if (providers != null && providers.length > 0)
			setDataSourceType(provider = providers[0], true);
		else
			setDataSourceType(null, true);
		Dialog.applyDialogFont(topLevel);
		setControl(topLevel);
	}

	public boolean isV5DataSource() {
		return useV5dataSource;
	}

	/**
	 * The caller reads only the info matching isV5DataSource; the other one still holds whatever
	 * defaults were last built.
	 */
	public DataSourceInfo getDataSourceInfo() {
		return this.v5DataSource;
	}

	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return this.v4DataSource;
	}
	/**
	 * Collapses each run of spaces to one by removing one space per pass; "A   B" becomes "A  B"
	 * and then "A B". Null gives an empty string.
	 */
	protected static String cleanString(String s) {

		if (s == null) {
			return "";
		}
		int index = s.indexOf("  ");

		while (index >= 0) {
			s = s.substring(0, index) + s.substring(index + 1);
			index = s.indexOf("  ");
		}

		return s;
	}

}
