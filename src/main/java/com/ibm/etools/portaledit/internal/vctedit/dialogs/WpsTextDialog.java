/*
 * A resizable dialog for picking a resource bundle and one of its message keys, shown in two
 * editable combos. The bundle combo lists display names from ResourceBundleUtil. Each change to
 * it, whether by picking an item or typing, reloads the key combo with that bundle's keys for the
 * project. currentBundle records which bundle text the key list was built for, so repeated events
 * for the same text do nothing. On OK the displayed bundle name is mapped to its real name and
 * stored with the key text. Both getters return null until then.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.internal.vctedit.utils.ResourceBundleUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog letting you pick a resource bundle and a message key of it.
 *  
 */
public class WpsTextDialog extends Dialog {
  
  private Combo bundleCombo;
  private Combo propertyCombo;
  private IProject project;
  private String bundle;
  private String key;
  /**
   * Bundle text whose keys are loaded into the key combo, or "" when no keys are loaded. It is
   * compared with the combo text to skip reloads.
   */
  private String currentBundle;
  private String title;

  /**
   * Fires on typed edits as well as on item picks. For a single pick it may run together with the
   * selection listener, and the currentBundle check makes the second call do nothing.
   */
  class BundleModifyListner implements ModifyListener {
    public void modifyText(ModifyEvent e) {
      bundleChanged();
    }
  }

  public WpsTextDialog(Shell parentShell, IProject project, String title) {
    super(parentShell);
    setShellStyle(getShellStyle() | SWT.RESIZE);
    this.project = project;
    this.title = title;
  }

  public String getBundle() {
    return bundle;
  }
  
  public String getKey() {
    return key;
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    WorkbenchHelp.setHelp((Control) composite, "com.ibm.etools.portaledit.vctedit.wpstextDlg");
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    composite.setLayout(layout);
    
    Label label = new Label(composite, SWT.NONE);
    label.setText(Messages.getString("_UI_WpsTextDialog.0"));   
    
    bundleCombo = new Combo(composite, SWT.BORDER);
    GridData data = new GridData();
    data.widthHint = 440;
    bundleCombo.setLayoutData(data);

    label = new Label(composite, SWT.NONE);
    label.setText(Messages.getString("_UI_WpsTextDialog.1"));   
    
    propertyCombo = new Combo(composite, SWT.BORDER);
    GridData propertyData = new GridData();
    propertyData.widthHint = 440;
    propertyCombo.setLayoutData(propertyData);

    init();
    return composite;
  }

  /**
   * @see Dialog#okPressed()
   */
  protected void okPressed() {
    // Both combos are editable, so the typed text is taken as-is. Only the bundle text is
    // converted from its display name to the real name.
    bundle =  ResourceBundleUtil.getBundleRealName(bundleCombo.getText());
    key = propertyCombo.getText();
    super.okPressed();
  }
  
  /**
   * Configure the shell
   */
  protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
  }
  
  private void init() {
  
		String[] bundles = ResourceBundleUtil.getBundleDispayNames();
		// With no bundles the method returns before any listener is attached. The key combo then
		// stays empty, and typing a bundle name never loads keys.
		if (bundles.length == 0)
		  return;
		
    bundleCombo.setItems(bundles);
    bundleCombo.select(0);

    bundleCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent arg0) {
        bundleChanged();
      }
    });

    bundleCombo.addModifyListener(new BundleModifyListner());
    // "" rather than the initial null, because bundleChanged calls currentBundle.length(). That
    // call would throw if the first bundle had no keys.
    currentBundle = "";
    bundleChanged();
    bundleCombo.setFocus();
  }
  
  void bundleChanged() {
		String text = bundleCombo.getText();
		if (text.equals(currentBundle)) {
		  // The bundle hasn't changed.
		  return;
		}
		
		String[] keys = ResourceBundleUtil.getKeys(text, project);
		// Example: a bundle with keys is loaded, then one with none is chosen. The list is cleared
		// and currentBundle becomes "". Another event for the same text then takes the else
		// branch, sets an empty list and records that text.
		if (keys.length == 0 && currentBundle.length() > 0) {
		  // No keys in this bundle while the previous one had some:
			// clear the key list.
	    propertyCombo.removeAll();
	    currentBundle = "";
		}
		else {
	    propertyCombo.setItems(keys);
	    propertyCombo.select(0);
	    currentBundle = text;
		}
  }


}
