/*
 * Builds the server editor page for a configuration's trace settings: an enable checkbox, a
 * multi-line trace specification and an output file name. Each widget edit becomes a command run
 * through commandManager against the configuration working copy. A property change listener pushes
 * configuration changes back into the widgets. The inherited updating flag is shared by both
 * directions, so a widget edit that fires a configuration event, or an event that sets widget
 * text, does not loop back. resetPageFields reloads all three widgets from the configuration under
 * the same flag.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigTraceOutputFileNameCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigTraceSpecificationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableTraceServiceCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * WebSphere server trace configuration editor page.
 */
public class ConfigurationTraceEditorPage extends ConfigurationBaseEditorPage {

    protected Button isEnableTraceCheckbox;

    protected Text traceSpecificationText;
    
    protected Text traceOutputFileNameText;

    protected Label traceStrLabel;

    protected Label traceOutputFileNameLabel;
    
    /**
     * Kept in a field so that the same instance can be removed from the configuration in init and
     * disposePage.
     */
    protected PropertyChangeListener pageListener;

    protected ConfigurationTraceEditorPage() {
        super();
    }

    protected void addChangeListener() {
        super.addChangeListener();

        // The listener is always created, but it is registered only when config is non-null.
        pageListener = new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                // updating is true while this page is itself running a command or filling widgets,
                // so events echoed from the page's own edits are ignored here.
                if (updating) return;
                updating = true;

                if ("isEnableTraceService".equals(event.getPropertyName())) {
                    // Expects the event's new value to be a Boolean, then brings the label and
                    // text enabled state into line with the checkbox.
                    isEnableTraceCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
                    handleSetEnableTraceService();
                } else if ("traceSpecification".equals(event.getPropertyName())) {
                    // A null new value is shown as an empty field rather than passed to setText.
                    traceSpecificationText.setText(event.getNewValue() == null ? "" : (String) event.getNewValue());
                } else if ("traceOutputFileName".equals(event.getPropertyName())) {
                    traceOutputFileNameText.setText(event.getNewValue() == null ? "" : (String) event.getNewValue());
                }
                updating = false;
            }
        };
        if (config != null)
            ((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(pageListener);
    }

    public void init(IEditorSite site, IEditorInput input) {
        // The base init replaces config; this listener leaves the old one first, like the base's.
        if (input instanceof IServerEditorPartInput && config != null)
            ((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
        super.init(site, input);
    }

    protected void handleSetEnableTraceService() {
        // Guards against calls before createServerArea has built the widgets, such as from a
        // configuration event. traceStrLabel is created before traceSpecificationText, so checking
        // the text field also covers the label.
        if (isEnableTraceCheckbox != null && traceSpecificationText != null) {
            traceSpecificationText.setEnabled(isEnableTraceCheckbox.getSelection());
            traceStrLabel.setEnabled(isEnableTraceCheckbox.getSelection());
        }
    }

    /**
     * Left empty because the trace page adds nothing to the cell area.
     */
    protected void createCellArea(Composite parent) {

    }

    /**
     * Left empty because the trace page adds nothing to the node area.
     */
    protected void createNodeArea(Composite parent) {

    }

    protected void createServerArea(Composite parent) {
        Composite comp = createServerComposite(parent, null, WebSpherePlugin.getResourceStr("L-TraceDescription"));
        toolkit.paintBordersFor(comp);
        
        WorkbenchHelp.setHelp(comp, "com.ibm.etools.websphere.tools.v5.common.cewe0000");

        isEnableTraceCheckbox = toolkit.createButton(comp, WebSpherePlugin.getResourceStr("L-EnableTrace"), SWT.CHECK);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 3;
        isEnableTraceCheckbox.setLayoutData(gd);
        isEnableTraceCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                // The text field's enabled state follows the checkbox before the command runs.
                // updating stays set so that property events raised by the command do not rewrite
                // the widgets.
                handleSetEnableTraceService();
                if (commandManager != null)
                    commandManager.executeCommand(new SetEnableTraceServiceCommand((WPServerConfigurationWorkingCopy) config,
                            isEnableTraceCheckbox.getSelection()));
                updating = false;
            }
        });
        
        WorkbenchHelp.setHelp(isEnableTraceCheckbox, "com.ibm.etools.websphere.tools.v5.common.cetr0001");
        
        traceStrLabel = toolkit.createLabel(comp, WebSpherePlugin.getResourceStr("L-TraceString"));
        GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
        gd2.horizontalSpan = 3;
        traceStrLabel.setLayoutData(gd2);

        traceSpecificationText = toolkit.createText(comp, "", SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
        GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
        gd3.heightHint = 75;
        gd3.horizontalIndent = 20;
        traceSpecificationText.setLayoutData(gd3);
        traceSpecificationText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (updating)
                    return;
                updating = true;
                StringBuffer buffer = new StringBuffer();
                if (traceSpecificationText.getText() != null) {
                    // Tabs become spaces and line breaks are dropped. Tokens split on CR and LF
                    // are joined with nothing between them, so "a=all:\r\nb=info" becomes
                    // "a=all:b=info".
                    StringTokenizer tokenizer = new StringTokenizer(traceSpecificationText.getText().replace('\t', ' '),"\r\n");
                    while (tokenizer.hasMoreTokens()) {
                        buffer.append(tokenizer.nextToken());
                    }
                    // Removes only one trailing space, so "x  " becomes "x ". An empty buffer does
                    // not end with a space and is left as is.
                    if (buffer.toString().endsWith(" ")) {
                        buffer.deleteCharAt(buffer.length()-1);
                    }
                }

                // The command gets the flattened string, while the widget keeps the line breaks
                // the user typed.
                if (commandManager != null)
                    commandManager.executeCommand(new SetConfigTraceSpecificationCommand((WPServerConfigurationWorkingCopy) config,
                            buffer.toString()));
                updating = false;
            }
        });
        
        WorkbenchHelp.setHelp(traceSpecificationText, "com.ibm.etools.websphere.tools.v5.common.cetr0002");
        
        traceOutputFileNameLabel = toolkit.createLabel(comp, WebSpherePlugin.getResourceStr("L-TraceOutputFileName"));  
        GridData gd4 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
        gd4.horizontalSpan = 3;
        traceOutputFileNameLabel.setLayoutData(gd4);

        traceOutputFileNameText = toolkit.createText(comp, "", SWT.SINGLE);
        GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
        gd5.horizontalIndent = 20;
        traceOutputFileNameText.setLayoutData(gd5);
        traceOutputFileNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (updating)
                    return;
                updating = true;
                if (commandManager != null)
                    commandManager.executeCommand(new SetConfigTraceOutputFileNameCommand((WPServerConfigurationWorkingCopy) config,
                            traceOutputFileNameText.getText()));
                updating = false;
            }
        });
        
        WorkbenchHelp.setHelp(traceOutputFileNameText, "com.ibm.etools.websphere.tools.v5.common.cetr0003");
    }

    protected String getPageTitle() {
        return WebSpherePlugin.getResourceStr("L-TracePageTitle");
    }

    protected boolean isScoped() {
        return true;
    }

    /**
     * Dispose the page.
     */
    protected void disposePage() {
        // Removes the listener that addChangeListener registered on the same configuration.
        if (config != null) {
            ((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
        }
    }

    /**
     * Reset the values in the field with those from the configuration.
     */
    protected void resetPageFields() {
        // setText fires the modify listeners, so the flag makes them return early instead of
        // sending the loaded values back as commands.
        updating = true;
        // Must run after createServerArea, since the widgets are used here without null checks.
        isEnableTraceCheckbox.setSelection(config.isEnabledTraceService());
        handleSetEnableTraceService();

        String value = config.getTraceSpecification();
        // A null value from the configuration is shown as an empty field.
        if (value == null)
            value = "";
        traceSpecificationText.setText(value);

        value = config.getTraceOutputFileName();
        if (value == null)
            value = "";
        traceOutputFileNameText.setText(value);
        
        updating = false;
    }

}
