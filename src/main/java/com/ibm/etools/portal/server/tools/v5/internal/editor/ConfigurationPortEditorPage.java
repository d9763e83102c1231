package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddHostAliasCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditHostAliasCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveHostAliasCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigAdminHostPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigDrsClientPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigJmsServerDirectPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigJmsServerQueuedPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigOrbBootstrapHostCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigOrbBootstrapPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigSoapConnectorPortCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Edit the Websphere server configuration - port page
 */
public class ConfigurationPortEditorPage extends ConfigurationBaseEditorPage {

    // The host alias table
    protected Table hostAliasTable;

    // The host alias table selection index
    protected int hostAliasSelectIndex = -1;

    // The remove host alias button
    protected Button removeHostAliasButton;

    // The edit host alias button
    protected Button editHostAliasButton;

    // The http transport table
    protected Table httpTransportTable;

    // The http transport table selection index
    protected int httpTransportSelectIndex = -1;

    // The remove http transport button
    protected Button removeHttpTransportButton;

    // The edit http transport button
    protected Button editHttpTransportButton;

    // Admin host port
    protected Text adminHostPortText;
    
    // Soap connector port
    protected Text soapConnectorPortText;

    // Drs client port
    protected Text drsClientPortText;

    // Jms server queued port
    protected Text jmsServerQueuedPortText;

    // Jms server direct port
    protected Text jmsServerDirectPortText;

    // ORB bootstrap port
    protected Text orbBootstrapPortText;

    // ORB bootstrap host
    protected Text orbBootstrapHostText;

    // The page listener
    protected PropertyChangeListener pageListener;

    // The array whose length is "number of validation fields" and each
    // position corresponds to the validation status of a field. The content in
    // a non-valid field represents an error message
    private static final int NUM_OF_VALIDATION_FIELDS = 7;

    /**
     * One slot per validated field, indexed by the *_VALIDATE_INDEX constants 0 to 6. A null slot
     * means the field is valid; otherwise the slot holds that field's error message.
     */
    protected String[] validationErrLst = new String[NUM_OF_VALIDATION_FIELDS];

    // index of the AdminHostPort field in the validationErrLst
    private static final int ADMIN_HOST_PORT_VALIDDATE_INDEX = 0;

    // index of the SoapConnectorPort field in the validationErrLst
    private static final int SOAP_CONNECTOR_PORT_VALIDATE_INDEX = 1;

    // index of the DrsClientPort field in the validationErrLst
    private static final int DRS_CLIENT_PORT_VALIDATE_INDEX = 2;

    // index of the JmsServerQueuedPort field in the validationErrLst
    private static final int JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX = 3;

    // index of the JmsServerDirectPort field in the validationErrLst
    private static final int JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX = 4;

    // index of the OrbBootstrapPort field in the validationErrLst
    private static final int ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX = 5;
    
    // index of the OrbBootstrapHost field in the validationErrLst
    private static final int ORB_BOOTSTRAP_HOST_VALIDATE_INDEX = 6;

    /**
     * Constructor
     */
    protected ConfigurationPortEditorPage() {
        super();
    }

    /**
     * The page listener is registered on the working copy and removed in disposePage. It keeps the
     * tables and fields in step with commands, including undo and redo through the command
     * manager.
     */
    protected void addChangeListener() {
        super.addChangeListener();

        // Events fall into two groups. Table events (add, edit or remove a host alias or HTTP
        // transport) update the tables even while updating is true, so the Add, Edit and Remove
        // handlers, which hold the flag, still see their rows change. Property events only copy a
        // model value into a text field.
        pageListener = new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                // service methods
                if ("addHostAlias".equals(event.getPropertyName())) {
                    HostAliasInfo hostAliasInfo = (HostAliasInfo) event.getNewValue();
                    addHostAlias(hostAliasInfo);
                } else if ("removeHostAlias".equals(event.getPropertyName())) {
                    // A remove event carries the index in its new value. An edit event carries the
                    // index in its old value and the new info in its new value.
                    Integer idx = (Integer) event.getNewValue();
                    removeHostAlias(idx.intValue());
                } else if ("editHostAlias".equals(event.getPropertyName())) {
                    Integer idx = (Integer) event.getOldValue();
                    HostAliasInfo hostAliasInfo = (HostAliasInfo) event.getNewValue();
                    editHostAlias(idx.intValue(), hostAliasInfo);
                } else if ("addHttpTransport".equals(event.getPropertyName())) {
                    HttpTransportInfo httpTransportInfo = (HttpTransportInfo) event.getNewValue();
                    addHttpTransport(httpTransportInfo);
                } else if ("removeHttpTransport".equals(event.getPropertyName())) {
                    Integer idx = (Integer) event.getNewValue();
                    removeHttpTransport(idx.intValue());
                } else if ("editHttpTransport".equals(event.getPropertyName())) {
                    Integer idx = (Integer) event.getOldValue();
                    HttpTransportInfo httpTransportInfo = (HttpTransportInfo) event.getNewValue();
                    editHttpTransport(idx.intValue(), httpTransportInfo);
                } else {

                    // property method
                    if (updating)
                        return;
                    // Setting updating before setText stops the fields' ModifyListeners from
                    // turning a model change back into a new Set...Command for the same value.
                    updating = true;
                    if ("setOrbBootstrapPort".equals(event.getPropertyName()))
                        orbBootstrapPortText.setText(((Integer) event.getNewValue()).toString());
                    else if ("setOrbBootstrapHost".equals(event.getPropertyName()))
                        orbBootstrapHostText.setText((String) event.getNewValue());
                    else if ("setSoapConnectorPort".equals(event.getPropertyName()))
                        soapConnectorPortText.setText(((Integer) event.getNewValue()).toString());
                    else if ("setAdminHostPort".equals(event.getPropertyName())) {
                        Integer port = (Integer) event.getNewValue();
                        // The admin host port may be null; it is then shown as empty text instead
                        // of failing on toString.
                        adminHostPortText.setText(port == null ? "" : port.toString());
                    }
                    else if ("isEnableAdminClient".equals(event.getPropertyName()))
                    {
                    	// Enabling or disabling this field also decides whether validatePage
                    	// includes the admin port in the uniqueness check.
                    	adminHostPortText.setEnabled(((Boolean)event.getNewValue()).booleanValue() );                    	
                    }
                    if ("setDrsClientPort".equals(event.getPropertyName()))
                        drsClientPortText.setText(((Integer) event.getNewValue()).toString());
                    else if ("setJmsServerQueuedPort".equals(event.getPropertyName()))
                        jmsServerQueuedPortText.setText(((Integer) event.getNewValue()).toString());

                    else if ("setJmsServerDirectPort".equals(event.getPropertyName()))
                        jmsServerDirectPortText.setText(((Integer) event.getNewValue()).toString());

                    updating = false;
                }

                // Runs for both groups of events, so the error area is refreshed after every model
                // change.
                setErrorMessage(getValidationErrMsg());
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

    /**
     * Add the host alias
     * 
     * @param hostAliasInfo
     */
    public void addHostAlias(final HostAliasInfo hostAliasInfo) {
        if (hostAliasInfo == null)
            return;
        String hostName = hostAliasInfo.getHostName();
        String port = hostAliasInfo.getPortStr();

        // The new row is appended at the end and selected, which matches an add at the end of the
        // configuration list.
        int numItems = hostAliasTable.getItemCount();
        TableItem item = new TableItem(hostAliasTable, SWT.NONE, numItems);
        item.setText(new String[] { hostName, port });
        hostAliasSelectIndex = numItems;
        hostAliasTable.select(hostAliasSelectIndex);
    }

    /**
     * Add a httpTransport
     * 
     * @param httpTransportInfo
     */
    public void addHttpTransport(final HttpTransportInfo httpTransportInfo) {
        if (httpTransportInfo == null)
            return;
        String hostName = httpTransportInfo.getHostName();
        int port = httpTransportInfo.getPort();
        boolean isSslEnabled = httpTransportInfo.isSslEnabled();

        int numItems = (httpTransportTable).getItemCount();
        TableItem item = new TableItem(httpTransportTable, SWT.NONE, numItems);
        item.setText(new String[] { hostName, String.valueOf(port),
                String.valueOf(isSslEnabled) });
        httpTransportSelectIndex = numItems;
        httpTransportTable.select(httpTransportSelectIndex);
    }

    /**
     * Checks whether the port number is unique. The port number is unique if
     * it does not exist in the <code>portSet</code> already; a unique port
     * number is added to the set.
     * 
     * @param portSet
     * @param portNumInt
     * @return boolean True - The port number is not in the set yet (or the
     *               set is null). False - The port number is already in the
     *               set
     */
    public boolean checkPortNumber(List portSet, int portNumInt) {
        boolean isValid = true;

        // With a null list the port is neither checked nor recorded, and the result is always
        // true.
        if (portSet != null) {
            try {
                Integer portNum = new Integer(portNumInt);

                // Assume that any port numbers stored in the set
                // are valid. check whether the port number
                // user provided is unique
                isValid = isValid && !portSet.contains((Object) portNum);

                // if the port is unique, put the port
                // number in the set in order to guarantee the port number
                // are unique for other servers
                if (isValid)
                    portSet.add(portNum);
            } catch (NumberFormatException e) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Checks whether the port number of an enabled text is a unique port
     * number. Port number is unique if 1. it is an Integer 2. it does not
     * exist in the <code>portSet</code> already.
     * 
     * @param portSet
     * @param portNumTxt
     * @return boolean True - The port number is valid and there is no
     *               duplication (or the text is null or disabled). False - The
     *               text is not an integer or the port number is already in
     *               the set
     */
    public boolean checkPortNumber(List portSet, Text portNumTxt) {
        boolean isValid = true;

        // Null or disabled text controls are treated as valid. Fields that initIntegerField
        // disabled because they have no value never take part in the uniqueness check.
        if (portSet != null && portNumTxt != null && portNumTxt.getEnabled() ) {
            try {
                // Empty or non-numeric text throws NumberFormatException from parseInt. The port
                // list is then left unchanged and the result is false.
                isValid = isValid && checkPortNumber(portSet, Integer.parseInt(portNumTxt.getText()));
            } catch (NumberFormatException e) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Edit the host alias
     * 
     * @param idx
     * @param hostAliasInfo
     */
    public void editHostAlias(int idx, final HostAliasInfo hostAliasInfo) {
        if (hostAliasInfo == null || idx < 0 || idx >= hostAliasTable.getItemCount())
            return;

        // Removing and then inserting at idx keeps the row in place. The idx check above keeps
        // both calls within the table bounds.
        hostAliasTable.remove(idx);
        String hostName = hostAliasInfo.getHostName();
        String port = hostAliasInfo.getPortStr();

        TableItem item = new TableItem(hostAliasTable, SWT.NONE, idx);
        item.setText(new String[] { hostName, port });

        hostAliasSelectIndex = idx;
        hostAliasTable.select(hostAliasSelectIndex);
    }

    /**
     * Edit a httpTransport
     * 
     * @param idx
     * @param httpTransportInfo
     */
    public void editHttpTransport(int idx, final HttpTransportInfo httpTransportInfo) {
        if (httpTransportInfo == null || idx < 0
                || idx >= httpTransportTable.getItemCount())
            return;

        httpTransportTable.remove(idx);
        String hostName = httpTransportInfo.getHostName();
        int port = httpTransportInfo.getPort();
        boolean isSslEnabled = httpTransportInfo.isSslEnabled();
        boolean isExternal = httpTransportInfo.isExternal();

        TableItem item = new TableItem(httpTransportTable, SWT.NONE, idx);
        item.setText(new String[] { hostName, String.valueOf(port),
                String.valueOf(isSslEnabled), String.valueOf(isExternal) });

        httpTransportSelectIndex = idx;
        httpTransportTable.select(httpTransportSelectIndex);
    }

    /**
     * @return the validation error messages separated by line separators, or
     *         null if there are none
     */
    protected String getValidationErrMsg() {
        String errMsg = null;
        List errMsgList = validatePage();
        // Example: messages "A" and "B" give "A", the platform line separator, then "B". There is
        // no trailing separator, and an empty list gives null.
        if (errMsgList.size() > 0) {
            String aChar = System.getProperty("line.separator");
            StringBuffer sb = new StringBuffer();
            boolean firstMsg = true;
            for (Iterator iter = errMsgList.iterator(); iter.hasNext();) {
                String element = (String) iter.next();
                if (firstMsg) {
                    firstMsg = false;
                } else {
                    sb.append(aChar);
                }
                sb.append(element);
            }

            errMsg = sb.toString();
        }
        return errMsg;
    }

    /**
     * @return an error status for each validation error, or null if there are
     *         none
     */
    public IStatus[] getSaveStatus() {
        // Returns null rather than an empty array when the page is valid.
        IStatus[] iStatus = null;
        List errMsgList = validatePage();
        if (errMsgList.size() > 0) {
            iStatus = new IStatus[errMsgList.size()];
            int i = 0;
            IStatus status = null;
            for (Iterator iter = errMsgList.iterator(); iter.hasNext();) {
                String element = (String) iter.next();
                // Each message becomes its own ERROR status under this plugin id with code 0, in
                // the order validatePage returned them.
                status = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.v5",
                        0, element, null);
                iStatus[i++] = status;
            }
        }
        return iStatus;
    }

    /**
     * Initializes an Integer field.
     * 
     * @param textControl
     *            The Text control to update, or null.
     * @param value
     *            The value to set (can be null => uninitialized).
     * @param nullIfNegative
     *            True if a negative value should lead to null (= uninitalized).
     * @param forceDisable
     *            True if the text control must be disabled
     */
    private void initIntegerField(Text textControl, Integer value,
            boolean nullIfNegative, boolean forceDisable) {
        // A null control is ignored, so the field can be absent from a layout.
        if (textControl == null)
            return;

        // A missing value, or a negative one when nullIfNegative is set, shows empty text and
        // disables the field. A disabled field is skipped by the uniqueness check. forceDisable
        // only applies when a value is present.
        if (value == null
                || (nullIfNegative && value.intValue() < 0)) {
            textControl.setText("");
            textControl.setEnabled(false);
        } else {
            textControl.setText(value.toString());
            textControl.setEnabled(!forceDisable);
        }
    }

    /**
     * Initializes an Integer field, overload int version.
     * 
     * @param textControl
     *            The Text control to update, or null.
     * @param value
     *            The value to set.
     * @param nullIfNegative
     *            True if a negative value should lead to null (= uninitalized).
     * @param forceDisable
     *            True if the text control must be disabled
     */
    private void initIntegerField(Text textControl, int value,
            boolean nullIfNegative, boolean forceDisable) {
        if (textControl == null)
            return;
        // Same rule as the Integer version, but there is no null case because the primitive always
        // has a value.
        if (nullIfNegative && value < 0) {
            textControl.setText("");
            textControl.setEnabled(false);
        } else {
            // The int is shown in decimal, for example 9080 becomes "9080".
            textControl.setText(value + "");
            textControl.setEnabled(!forceDisable);
        }
    }

    /**
     * Initializes a text field.
     * 
     * @param textControl
     *            The Text control to update, or null.
     * @param value
     *            The value to set (can be null => uninitialized).
     * @param forceDisable
     *            True if the text control must be disabled
     */
    private void initTextField(Text textControl, String value,
            boolean forceDisable) {
        if (textControl == null)
            return;
        // A null value disables the field. The ORB host field is then left out of no check,
        // because validatePage tests its text whether it is enabled or not.
        if (value == null) {
            textControl.setText("");
            textControl.setEnabled(false);
        } else {
            textControl.setText(value);
            textControl.setEnabled(!forceDisable);
        }
    }

    protected boolean isScoped() {
        return true;
    }

    /**
     * Removes the specified host alias
     * 
     * @param idx
     */
    public void removeHostAlias(int idx) {
        // Clears the selection because the indices of the following rows shift after the remove.
        hostAliasTable.remove(idx);
        hostAliasSelectIndex = -1;
    }

    /**
     * Removes the specified http transport
     * 
     * @param idx
     */
    public void removeHttpTransport(int idx) {
        // Clears the selection because the indices of the following rows shift after the remove.
        httpTransportTable.remove(idx);
        httpTransportSelectIndex = -1;
    }

    /**
     * The host alias is selected
     */
    protected void selectHostAlias() {
        try {
            // getSelectionIndex returns -1 when nothing is selected, and that disables Edit and
            // Remove. Any failure also sets the same cleared state.
            hostAliasSelectIndex = hostAliasTable.getSelectionIndex();

            if (hostAliasSelectIndex > -1) {
                removeHostAliasButton.setEnabled(true);
                editHostAliasButton.setEnabled(true);
            } else {
                removeHostAliasButton.setEnabled(false);
                editHostAliasButton.setEnabled(false);
            }
        } catch (Exception e) {
            hostAliasSelectIndex = -1;
            removeHostAliasButton.setEnabled(false);
            editHostAliasButton.setEnabled(false);
        }
    }

    /**
     * The http transport is selected
     */
    protected void selectHttpTransport() {
        try {
            httpTransportSelectIndex = httpTransportTable.getSelectionIndex();
            if (httpTransportSelectIndex > -1) {
                removeHttpTransportButton.setEnabled(true);
                editHttpTransportButton.setEnabled(true);
            } else {
                removeHttpTransportButton.setEnabled(false);
                editHttpTransportButton.setEnabled(false);
            }
        } catch (Exception e) {
            httpTransportSelectIndex = -1;
            removeHttpTransportButton.setEnabled(false);
            editHttpTransportButton.setEnabled(false);
        }
    }

    public void setFocus() {
    }

    /**
     * Perform any validations in the page and return the list of error
     * messages.
     * 
     * @return List
     *               <p>
     *               Note: an empty list will be returned if no validation error
     *               has been detected.
     */
    public List validatePage() {
        // Per-field messages come first, in slot-index order. Then comes at most one "ports not
        // unique" message for all duplicates, and then the empty-ORB-host message. An empty list
        // means the page is valid.
        List errMsg = new ArrayList();

        // check if any errors messages already exist...
        for (int index = 0; index < NUM_OF_VALIDATION_FIELDS; index++) {
            // These slots hold the messages from the last edit of each text field, so an invalid
            // value stays reported until that field is edited again.
            if (validationErrLst[index] != null)
                errMsg.add(validationErrLst[index]);
        }

        // Now do a global validation to check that all port numbers are unique.

        // New data structure to hold the port numbers
        ArrayList portNumbers = new ArrayList();

        // the following method call checks the port number format and returns
        // true if the port number hasn't been set previously as unique
        boolean portsUnique = true;
        // The order matters because checkPortNumber adds each new port to the list. The first
        // field holding a value wins and later fields with the same value fail. Example: ORB 2809
        // and SOAP 2809 make the SOAP check false. Disabled fields are skipped. An enabled field
        // with empty or non-numeric text also counts as not unique.
        portsUnique &= checkPortNumber(portNumbers, orbBootstrapPortText);
        portsUnique &= checkPortNumber(portNumbers, soapConnectorPortText);
        portsUnique &= checkPortNumber(portNumbers, adminHostPortText);
        portsUnique &= checkPortNumber(portNumbers, drsClientPortText);
        portsUnique &= checkPortNumber(portNumbers, jmsServerQueuedPortText);
        portsUnique &= checkPortNumber(portNumbers, jmsServerDirectPortText);
        
        // Must validate http transport port numbers, but note the same port
        // number might be used as the Admin host port, so don't flag this as an
        // error
        Integer adminHostPort = config.getAdminHostPort();
        int port;
        Vector httpTransportLst = config.getHttpTransportLst();
        
        if (httpTransportLst != null) {
            Iterator iter = httpTransportLst.iterator();
            while (iter.hasNext()) {
                HttpTransportInfo httpTransportInfo = (HttpTransportInfo) iter
                        .next();
                port = httpTransportInfo.getPort();

                // checkPortNumber returns false if the port number has been
                // set already (i.e. is not unique) but we must ignore when
                // the port number (which is not unique) matches the AdminHost
                // number, so add this as well
                portsUnique &= (checkPortNumber(portNumbers, port) || new Integer(
                        port).equals(adminHostPort));
            }
        }
        if( !portsUnique )
        	errMsg.add( WebSpherePlugin.getResourceStr( "L-PortsNotUnique" ));
        
        // Validate the ORB host name
        if (orbBootstrapHostText != null
                && (orbBootstrapHostText.getText() == null || 
                orbBootstrapHostText.getText().length() <= 0)) {
                errMsg.add(WebSpherePlugin.getResourceStr( "L-OrbBootstrapHostEmpty" ));
            
        }
        
        return errMsg;
    }

    protected void createCellArea(Composite parent) {
        // The cell area holds the host alias table and the admin host port. The server area holds
        // the HTTP transports and the remaining ports.
        Composite pageComp = createCellComposite(parent, null, WebSpherePluginV5
                .getResourceStr("L-PortCellDescription"));
        toolkit.paintBordersFor(pageComp);

        // set up F1 help for the page
        WorkbenchHelp.setHelp(pageComp,
                "com.ibm.etools.websphere.tools.v5.common.cepo0000");

        Label label = toolkit.createLabel(pageComp, WebSpherePlugin
                .getResourceStr("L-HostAliasList"));
        GridData gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 3;
        label.setLayoutData(gData);

        createHostAliasTable(pageComp);

        // ---------- Create a "Add, Edit, and Remove" button group
        // placed on the right of the table ----------
        Composite buttonComp;
        Button button;

        // create a composite for all buttons placed to the right of the table
        buttonComp = toolkit.createComposite(pageComp);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.marginHeight = 0;
        buttonLayout.marginWidth = 0;
        buttonLayout.verticalSpacing = 5;
        buttonLayout.horizontalSpacing = 5;
        buttonComp.setLayout(buttonLayout);
        buttonComp.setLayoutData(new GridData(
                GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));
        toolkit.paintBordersFor(buttonComp);

        // create the "Add" button
        button = toolkit.createButton(buttonComp, WebSpherePlugin
                .getResourceStr("L-Add"), SWT.PUSH);
        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        // Only the Add button sets a width hint, so the button column is at least 80 pixels wide.
        // Edit and Remove fill that width horizontally.
        gdata.widthHint = 80;
        button.setLayoutData(gdata);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // The flag also stops a second click from starting another dialog while this
                // handler is still running.
                if (updating)
                    return;
                updating = true;

                // This path changes only the model. The new row comes from the "addHostAlias"
                // event that the command fires to pageListener.
                HostAliasDialog hostAliasDialog = new HostAliasDialog(
                        getEditorSite().getShell());
                hostAliasDialog.open();

                if (hostAliasDialog.getReturnCode() == Window.OK) {
                    if (commandManager != null) {
                        AddHostAliasCommand command = new AddHostAliasCommand(
                                (WPServerConfigurationWorkingCopy) config,
                                hostAliasDialog.getHostAliasInfo());
                        commandManager.executeCommand(command);
                    }
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common.cepo0002");

        // create the edit button
        button = editHostAliasButton = toolkit.createButton(buttonComp,
                WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
        button.setEnabled(false);
        button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // hostAliasSelectIndex is used directly as an index into the configuration list.
                // This relies on the table rows keeping the same order as
                // config.getHostAliasLst(). resetPageFields, addHostAlias and editHostAlias all
                // keep that order.
                if (updating || hostAliasSelectIndex < 0)
                    return;

                updating = true;

                HostAliasInfo currentHostAliasInfo = config
                        .getHostAliasInfo(hostAliasSelectIndex);
                if (currentHostAliasInfo != null) {
                    HostAliasDialog hostAliasDialog = new HostAliasDialog(
                            getEditorSite().getShell(), currentHostAliasInfo);

                    hostAliasDialog.open();
                    if (hostAliasDialog.getReturnCode() == Window.OK) {
                        if (commandManager != null) {
                            EditHostAliasCommand command = new EditHostAliasCommand(
                                    (WPServerConfigurationWorkingCopy) config,
                                    hostAliasSelectIndex, hostAliasDialog
                                            .getHostAliasInfo());
                            commandManager.executeCommand(command);
                        }
                    }
                } else {
                    if (Logger.isLog()) {
                        Logger.println(2, this, "createPartControl()",
                                "Error: cannot find the http transport info");
                    }
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common.cepo0004");

        // create the remove button
        button = removeHostAliasButton = toolkit.createButton(buttonComp,
                WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
        button.setEnabled(false);
        gdata = new GridData(GridData.FILL_HORIZONTAL);
        button.setLayoutData(gdata);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent event) {
                if (updating || hostAliasSelectIndex < 0)
                    return;
                updating = true;

                // perform the remove command ...
                if (commandManager != null) {
                    RemoveHostAliasCommand command = new RemoveHostAliasCommand(
                            (WPServerConfigurationWorkingCopy) config,
                            hostAliasSelectIndex);
                    commandManager.executeCommand(command);
                }

                // next, reset the tracker variables
                hostAliasSelectIndex = -1;
                editHostAliasButton.setEnabled(false);
                removeHostAliasButton.setEnabled(false);

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common.cepo0003");
        // ---------- end create a "Add, Edit, and Remove" button group placed on
        // the right of the table ----------

        // now, create all integer field, each with a label
        // first, layout a row spanning vertical
        label = toolkit.createLabel(pageComp, "");
        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 3;
        label.setLayoutData(gData);

        createIntegerLabelFieldPanel(pageComp);
    }

    /**
     * Creates the cell area ports integer label/value field panel
     * 
     * @param mainComp
     */
    private void createIntegerLabelFieldPanel(final Composite mainComp) {
        Composite fieldComp = null;

        Label label = null;
        GridData gData = null;
        GridLayout gLayout = null;

        // create a composite for the integer label-field panels
        fieldComp = toolkit.createComposite(mainComp);
        gLayout = new GridLayout();
        gLayout.numColumns = 2;
        gLayout.marginHeight = 2;
        gLayout.marginWidth = 2;
        gLayout.verticalSpacing = 6;
        gLayout.horizontalSpacing = 5;
        fieldComp.setLayout(gLayout);
        gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 2;
        fieldComp.setLayoutData(gData);
        toolkit.paintBordersFor(fieldComp);

        label = toolkit.createLabel(fieldComp, WebSpherePlugin
                .getResourceStr("L-AdminHostPort")
                + ":");

        adminHostPortText = toolkit.createText(fieldComp, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        adminHostPortText.setLayoutData(gData);
        adminHostPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Empty or non-numeric text throws here. Zero and negative values are sent
                    // into the same catch, so any port of 0 or less is rejected. On failure no
                    // command runs and the model keeps its previous value.
                    Integer port = new Integer(adminHostPortText.getText());
                    if (port.intValue() <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigAdminHostPortCommand command = new SetConfigAdminHostPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    // A null slot means this field is valid. The slot keeps its message until the
                    // user enters a valid value.
                    validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    String fieldStr = WebSpherePlugin
                            .getResourceStr("L-AdminHostPort");
                    // Removes the "&" mnemonic marker from the label text so it does not show up
                    // in the error message.
                    fieldStr = FileUtil.removeToken(fieldStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", fieldStr);
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(adminHostPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0015");
    }

    /**
     * Creates the Host alias table
     * 
     * @param mainComp
     */
    private void createHostAliasTable(final Composite mainComp) {
        TableColumn column;
        TableLayout tlayout;
        GridData gData = null;

        // The table is given a fixed preferred height of 70 pixels and scrolls vertically past
        // that.
        final int aloha_table_height = 70;

        hostAliasTable = toolkit.createTable(mainComp, SWT.FULL_SELECTION
                | SWT.V_SCROLL);
        hostAliasTable.setHeaderVisible(true);
        hostAliasTable.setLinesVisible(true);

        // create the table columns
        column = new TableColumn(hostAliasTable, SWT.NONE);
        column.setText(WebSpherePlugin.getResourceStr("L-HostNameTableColumn"));
        tlayout = new TableLayout();
        tlayout.addColumnData(new ColumnWeightData(/* weight */1,
                /* minWidth */100, /* resizable */true));

        column = new TableColumn(hostAliasTable, SWT.NONE);
        column.setText(WebSpherePlugin.getResourceStr("L-PortTableColumn"));
        tlayout.addColumnData(new ColumnWeightData(/* weight */1,
                /* minWidth */60, /* resizable */true));

        gData = new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL);
        gData.heightHint = aloha_table_height;
        gData.horizontalSpan = 2;

        hostAliasTable.setLayoutData(gData);
        hostAliasTable.setLayout(tlayout);

        // The selection index and button states are refreshed on every repaint of the table. The
        // updating check keeps this from running while a command or reset is in progress.
        hostAliasTable.addListener(SWT.Paint, new Listener() {
            public void handleEvent(Event event) {
                if (updating)
                    return;
                updating = true;

                selectHostAlias();

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(hostAliasTable,
                "com.ibm.etools.websphere.tools.v5.common.cepo0001");
    }

    /**
     * Nothing is created here, so this page adds no controls at node scope.
     */
    protected void createNodeArea(final Composite parent) {
        // Don't create any user components here. This page (node) has
        // not user selection fields.
    }

    protected void createServerArea(Composite parent) {
        Composite pageComp = createServerComposite(parent, null,
                WebSpherePluginV5.getResourceStr("L-PortServerDescription"));
        toolkit.paintBordersFor(pageComp);

        // set up F1 help for the page
        WorkbenchHelp.setHelp(pageComp,
                "com.ibm.etools.websphere.tools.v5.common.cewe0000");

        Label label = toolkit.createLabel(pageComp, WebSpherePlugin
                .getResourceStr("L-HttpTransportList"));
        GridData gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 3;
        label.setLayoutData(gData);

        final int aloha_table_height = 70;

        httpTransportTable = toolkit.createTable(pageComp, SWT.FULL_SELECTION
                | SWT.V_SCROLL);
        httpTransportTable.setHeaderVisible(true);
        httpTransportTable.setLinesVisible(true);
        TableColumn column;
        TableLayout tlayout = new TableLayout();

        column = new TableColumn(httpTransportTable, SWT.NONE);
        column.setText(WebSpherePlugin.getResourceStr("L-HostNameTableColumn"));
        tlayout.addColumnData(new ColumnWeightData(/* weight */10,
                /* minWidth */100, /* resizable */true));

        column = new TableColumn(httpTransportTable, SWT.NONE);
        column.setText(WebSpherePlugin.getResourceStr("L-PortTableColumn"));
        tlayout.addColumnData(new ColumnWeightData(/* weight */10,
                /* minWidth */60, /* resizable */true));

        column = new TableColumn(httpTransportTable, SWT.NONE);
        column
                .setText(WebSpherePlugin.getResourceStr("L-SslEnabledTableColumn"));
        tlayout.addColumnData(new ColumnWeightData(/* weight */10,
                /* minWidth */60, /* resizable */true));

        gData = new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL);
        gData.heightHint = aloha_table_height;
        gData.horizontalSpan = 2;

        httpTransportTable.setLayoutData(gData);
        httpTransportTable.setLayout(tlayout);

        httpTransportTable.addListener(SWT.Paint, new Listener() {
            public void handleEvent(final Event event) {
                if (updating)
                    return;
                updating = true;

                selectHttpTransport();

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(httpTransportTable,
                "com.ibm.etools.websphere.tools.v5.common.cepo0005");

        // ---------- Create a "Add, Edit, and Remove" button group
        // placed on the right of the table ----------
        Composite buttonComp;
        Button button;

        // create a composite for all buttons placed to the right of the table
        buttonComp = toolkit.createComposite(pageComp);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.marginHeight = 0;
        buttonLayout.marginWidth = 0;
        buttonLayout.verticalSpacing = 5;
        buttonLayout.horizontalSpacing = 5;
        buttonComp.setLayout(buttonLayout);
        buttonComp.setLayoutData(new GridData(
                GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));

        // create the "Add" button
        button = toolkit.createButton(buttonComp, WebSpherePlugin
                .getResourceStr("L-Add2"), SWT.PUSH);
        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        // Only the Add button sets a width hint, so the button column is at least 80 pixels wide.
        // Edit and Remove fill that width horizontally.
        gdata.widthHint = 80;
        button.setLayoutData(gdata);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                if (updating)
                    return;
                updating = true;

                HttpTransportDialog httpTransportDialog = new HttpTransportDialog(
                        getEditorSite().getShell());
                httpTransportDialog.open();

                if (httpTransportDialog.getReturnCode() == Window.OK) {
                    if (commandManager != null) {
                        AddHttpTransportCommand command = new AddHttpTransportCommand(
                                (WPServerConfigurationWorkingCopy) config,
                                httpTransportDialog.getHttpTransportInfo());
                        commandManager.executeCommand(command);
                    }
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button,
                "com.ibm.etools.websphere.tools.v5.common.cepo0006");

        // create the edit button
        button = editHttpTransportButton = toolkit.createButton(buttonComp, WebSpherePlugin.getResourceStr("L-Edit2"), SWT.PUSH);
        button.setEnabled(false);
        button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // An Edit click with no selection does nothing. The button is normally disabled
                // then, but the index check still guards it.
                if (updating || httpTransportSelectIndex < 0)
                    return;

                updating = true;

                // The table index is used as an index into config.getHttpTransportLst(). This
                // relies on the table keeping the configuration order set up in resetPageFields.
                HttpTransportInfo httpTransportInfo = config
                        .getHttpTransportInfo(httpTransportSelectIndex);
                if (httpTransportInfo != null) {
                    HttpTransportDialog httpTransportDialog = new HttpTransportDialog(
                            getEditorSite().getShell(), httpTransportInfo);

                    httpTransportDialog.open();
                    if (httpTransportDialog.getReturnCode() == Window.OK) {
                        if (commandManager != null) {
                            EditHttpTransportCommand command = new EditHttpTransportCommand(
                                    (WPServerConfigurationWorkingCopy) config,
                                    httpTransportSelectIndex,
                                    httpTransportDialog.getHttpTransportInfo());
                            commandManager.executeCommand(command);
                        }
                    }
                } else {
                    if (Logger.isLog()) {
                        Logger.println(2, this, "createPartControl()",
                                "Error: cannot find the http transport info");
                    }
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button,
                "com.ibm.etools.websphere.tools.v5.common.cepo0008");

        // create the delete button
        button = removeHttpTransportButton = toolkit.createButton(buttonComp, WebSpherePlugin
                        .getResourceStr("L-Remove"), SWT.PUSH);
        button.setEnabled(false);
        gdata = new GridData(GridData.FILL_HORIZONTAL);
        button.setLayoutData(gdata);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent event) {
                if (updating || httpTransportSelectIndex < 0)
                    return;
                updating = true;

                // perform the remove command ...
                if (commandManager != null) {
                    // The command gets the index, not the row contents, so the table and
                    // configuration list must be in the same order.
                    RemoveHttpTransportCommand command = new RemoveHttpTransportCommand(
                            (WPServerConfigurationWorkingCopy) config,
                            httpTransportSelectIndex);
                    commandManager.executeCommand(command);
                }

                // next, reset the tracker variables
                httpTransportSelectIndex = -1;

                editHttpTransportButton.setEnabled(false);
                removeHttpTransportButton.setEnabled(false);

                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(button,
                "com.ibm.etools.websphere.tools.v5.common.cepo0007");
        // ---------- end create a "Add, Edit, and Remove" button group placed
        // on the right of the table ----------

        // create empty label to separate Port texts.
        // first, layout a row spanning vertical
        label = toolkit.createLabel(pageComp, "");
        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 3;
        label.setLayoutData(gData);

        // create advanced port number label
        label = toolkit.createLabel(pageComp, WebSpherePlugin
                .getResourceStr("L-AdvancedPortNumGroup"));
        gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 3;
        label.setLayoutData(gData);

        // create and layout the integer fields
        //
        // Create the fields
        Composite fieldComp = null;

        label = null;
        GridData gData2 = null;
        GridLayout gLayout = null;

        // create a composite for the integer label-field panels
        fieldComp = toolkit.createComposite(pageComp);
        gLayout = new GridLayout();
        gLayout.numColumns = 2;
        gLayout.marginHeight = 2;
        gLayout.marginWidth = 2;
        gLayout.verticalSpacing = 6;
        gLayout.horizontalSpacing = 5;
        fieldComp.setLayout(gLayout);
        gData2 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL);
        gData2.horizontalSpan = 2;
        // Indents the advanced port fields by 20 pixels under their group label.
        gData2.horizontalIndent = 20;
        fieldComp.setLayoutData(gData2);
        toolkit.paintBordersFor(fieldComp);

        String labelStr = WebSpherePluginV5.getResourceStr("L-SoapConnectorPort");
        label = toolkit.createLabel(fieldComp, labelStr + ":");

        soapConnectorPortText = toolkit.createText(fieldComp, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        soapConnectorPortText.setLayoutData(gData);
        soapConnectorPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Any value of 0 or less is rejected through the same catch path as
                    // non-numeric text. On failure the model keeps its old port.
                    int port = Integer.parseInt(soapConnectorPortText.getText());
                    if (port <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigSoapConnectorPortCommand command = new SetConfigSoapConnectorPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[SOAP_CONNECTOR_PORT_VALIDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    String fieldStr = WebSpherePluginV5
                            .getResourceStr("L-SoapConnectorPort");
                    fieldStr = FileUtil.removeToken(fieldStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[SOAP_CONNECTOR_PORT_VALIDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", fieldStr);
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());
                updating = false;

            }
        });
        WorkbenchHelp.setHelp(soapConnectorPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0010");

        String fieldStr = WebSpherePluginV5.getResourceStr("L-DrsClientPort");
        label = toolkit.createLabel(fieldComp, fieldStr + ":");

        drsClientPortText = toolkit.createText(fieldComp, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        drsClientPortText.setLayoutData(gData);
        drsClientPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Same rule as the SOAP port: only values above 0 are sent to the model.
                    int port = Integer.parseInt(drsClientPortText.getText());
                    if (port <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigDrsClientPortCommand command = new SetConfigDrsClientPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[DRS_CLIENT_PORT_VALIDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    String fieldStr = WebSpherePluginV5
                            .getResourceStr("L-DrsClientPort");
                    fieldStr = FileUtil.removeToken(fieldStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[DRS_CLIENT_PORT_VALIDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", fieldStr);
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());
                updating = false;

            }
        });
        WorkbenchHelp.setHelp(drsClientPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0011");

        fieldStr = WebSpherePluginV5.getResourceStr("L-JmsServerQueuedPort");
        label = toolkit.createLabel(fieldComp, fieldStr + ":");

        jmsServerQueuedPortText = toolkit.createText(fieldComp, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        jmsServerQueuedPortText.setLayoutData(gData);
        jmsServerQueuedPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Same rule as the SOAP port: only values above 0 are sent to the model.
                    int port = Integer
                            .parseInt(jmsServerQueuedPortText.getText());
                    if (port <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigJmsServerQueuedPortCommand command = new SetConfigJmsServerQueuedPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    String fieldStr = WebSpherePluginV5
                            .getResourceStr("L-JmsServerQueuedPort");
                    fieldStr = FileUtil.removeToken(fieldStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", fieldStr);
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());
                updating = false;

            }
        });
        WorkbenchHelp.setHelp(jmsServerQueuedPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0012");

        fieldStr = WebSpherePluginV5.getResourceStr("L-JmsServerDirectPort");
        label = toolkit.createLabel(fieldComp, fieldStr + ":");

        jmsServerDirectPortText = toolkit.createText(fieldComp, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        jmsServerDirectPortText.setLayoutData(gData);
        jmsServerDirectPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Same rule as the SOAP port: only values above 0 are sent to the model.
                    int port = Integer
                            .parseInt(jmsServerDirectPortText.getText());
                    if (port <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigJmsServerDirectPortCommand command = new SetConfigJmsServerDirectPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    String fieldStr = WebSpherePluginV5
                            .getResourceStr("L-JmsServerDirectPort");
                    fieldStr = FileUtil.removeToken(fieldStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", fieldStr);
                }

                // check for any errors...
                setErrorMessage(getValidationErrMsg());
                updating = false;

            }
        });
        WorkbenchHelp.setHelp(jmsServerDirectPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0013");

        // The ORB port and host share a group that spans both columns of the field grid and has
        // its own label and text columns.
        Group group = createGroup(fieldComp, WebSpherePlugin
                .getResourceStr("L-OrbBootstrapSettings"));
        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gData.horizontalSpan = 2;
        group.setLayoutData(gData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);

        fieldStr = WebSpherePlugin
                .getResourceStr("L-PortTableColumn");
        label = toolkit.createLabel(group, fieldStr + ":");
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        orbBootstrapPortText = toolkit.createText(group, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        orbBootstrapPortText.setLayoutData(gData);
        orbBootstrapPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;

                // since port is type of int, convert it before saving
                try {
                    // Only values above 0 are sent to the model. Empty text leaves the previous
                    // ORB port in place and sets the slot message.
                    Integer port = new Integer(orbBootstrapPortText.getText());
                    if (port.intValue() <= 0)
                        throw new NumberFormatException();

                    if (commandManager != null) {
                        SetConfigOrbBootstrapPortCommand command = new SetConfigOrbBootstrapPortCommand(
                                (WPServerConfigurationWorkingCopy) config, port);
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] = null;
                } catch (NumberFormatException ex) {
                    // The label inside the ORB group reads only as the generic port column title.
                    // The message uses "L-OrbBootstrapPort" so it names the ORB bootstrap port.
                    String portStr = WebSpherePlugin
                            .getResourceStr("L-OrbBootstrapPort");
                    portStr = FileUtil.removeToken(portStr, "&");
                    // Use the same (generic) message for all invalid ports
                    validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] = WebSpherePlugin
                            .getResourceStr("L-GeneralInvalidPort", portStr);
                }
                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(orbBootstrapPortText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0014");

        
        fieldStr = WebSpherePlugin
                .getResourceStr("L-HostNameTableColumn");
        label = toolkit.createLabel(group, fieldStr + ":");
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        orbBootstrapHostText = toolkit.createText(group, "");
        gData = new GridData(GridData.FILL_HORIZONTAL);
        orbBootstrapHostText.setLayoutData(gData);
        orbBootstrapHostText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;


                    // Any text, including empty text, is stored in the model. An empty host is
                    // reported by validatePage, not through this field's slot, so that slot is
                    // always cleared.
                    if (commandManager != null) {
                        SetConfigOrbBootstrapHostCommand command = new SetConfigOrbBootstrapHostCommand(
                                (WPServerConfigurationWorkingCopy) config, orbBootstrapHostText.getText() );
                        commandManager.executeCommand(command);
                    }

                    validationErrLst[ORB_BOOTSTRAP_HOST_VALIDATE_INDEX] = null;
 
                // check for any errors...
                setErrorMessage(getValidationErrMsg());

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(orbBootstrapHostText,
                "com.ibm.etools.websphere.tools.v5.common.cepo0016");
        
    }

    protected String getPageTitle() {
        return WebSpherePlugin.getResourceStr("L-PortPageTitle");
    }

    protected void disposePage() {
        // The listener is detached only when a configuration exists, because it was registered on
        // that configuration's working copy.
        if (config != null)
            ((WPServerConfigurationWorkingCopy) config)
                    .removePropertyChangeListener(pageListener);

        hostAliasTable.dispose();
    }

    protected void resetPageFields() {
        // Holding updating for the whole reset stops the setText calls below from firing commands
        // and stops the Paint listeners from changing the selection.
        updating = true;

        // -------------HostAlias table -----------------------
        hostAliasTable.removeAll();
        TableItem tableItem = null;
        HostAliasInfo hostAliasInfo = null;
        // Rows are rebuilt in configuration list order, so table indices match the indices that
        // the Edit and Remove commands pass to the configuration.
        Vector hostAliasLst = config.getHostAliasLst();
        Iterator iter = hostAliasLst.iterator();
        while (iter.hasNext()) {
            hostAliasInfo = (HostAliasInfo) iter.next();
            tableItem = new TableItem(hostAliasTable, SWT.NONE);
            tableItem.setText(new String[] { hostAliasInfo.getHostName(),
                    hostAliasInfo.getPortStr() });
        }
        // -----------------------------------------------------

        // -------------Http transport table -----------------------
        httpTransportTable.removeAll();
        tableItem = null;
        HttpTransportInfo httpTransportInfo = null;
        Vector httpTransportLst = config.getHttpTransportLst();
        iter = httpTransportLst.iterator();
        while (iter.hasNext()) {
            httpTransportInfo = (HttpTransportInfo) iter.next();
            tableItem = new TableItem(httpTransportTable, SWT.NONE);
            tableItem.setText(new String[] { httpTransportInfo.getHostName(),
                    String.valueOf(httpTransportInfo.getPort()),
                    String.valueOf(httpTransportInfo.isSslEnabled()),
                    String.valueOf(httpTransportInfo.isExternal()) });
        }
        // -----------------------------------------------------

        WASConfigurationModel model = config.getConfigModel();
        // All port fields treat negative model values as unset (empty and disabled). None of them
        // is forced disabled when a value is present.
        initIntegerField(soapConnectorPortText, model
                .getSoapConnectorPort(), true, false);
        initIntegerField(adminHostPortText, model.getAdminHostPort(),
                true, false);
        initIntegerField(drsClientPortText, model.getDrsClientPort(),
                true, false);
        initIntegerField(jmsServerQueuedPortText, model
                .getJmsServerQueuedPort(), true, false);
        initIntegerField(jmsServerDirectPortText, model
                .getJmsServerDirectPort(), true, false);
        initIntegerField(orbBootstrapPortText, model
                .getOrbBootstrapPort(), true, false);
        initTextField(orbBootstrapHostText, model
                .getOrbBootstrapHost(), false);

        updating = false;
    }

}
