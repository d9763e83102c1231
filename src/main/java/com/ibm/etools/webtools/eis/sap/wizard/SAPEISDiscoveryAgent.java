/*
 * Provides the top level of an SAP discovery tree: business objects, RFM function groups or RFM
 * functions found by a search, plus the children of business objects and groups. setDiscoveryInput
 * must be called before getElements or getChildren, because both read the stored input and the
 * lazily created SAPDiscoveryAgent. getElements loads the native SAP library, then chooses one of
 * three search methods from the input type. Each search sorts the results by name and wraps every
 * entry with a name in an SAPDiscoveryObject. When the native library or the SAP classes are
 * missing, a dialog names the required files and an empty result is returned.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Adapts the mediator's SAPDiscoveryAgent to the wizard's IEISDiscoveryAgent contract, keeping one
 * input and one agent between calls.
 */
public class SAPEISDiscoveryAgent implements IEISDiscoveryAgent {
    /**
     * Current search input; its type selects the search and its connection is used to build or
     * look up the agent.
     */
    private SAPDiscoveryInput input;
    /**
     * Agent cached for the current connection; null means getAgent must fetch or create one on its
     * next call.
     */
    private SAPDiscoveryAgent agent;

    /**
     * Error dialog that widens its message label so the plugin install location, which
     * handleMissingLibraries puts into the message, has room.
     */
    static class SAPErrorDialog extends ErrorDialog {
        private final SAPEISDiscoveryAgent owner;

        public SAPErrorDialog(SAPEISDiscoveryAgent owner, Shell shell, String title, String message, IStatus status, int displayMask) {
            super(shell, title, message, status, displayMask);
            this.owner = owner;
        }

        /**
         * Builds the image and message labels in the parent composite, much as the base dialog
         * does, but with a wider width hint for the message.
         */
        protected Control createMessageArea(Composite composite) {
            // create image
            Image image = getImage();
            if (image != null) {
                imageLabel = new Label(composite, SWT.NULL);
                image.setBackground(imageLabel.getBackground());
                imageLabel.setImage(image);
                imageLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
            }

            // create message
            if (message != null) {
                messageLabel = new Label(composite, getMessageLabelStyle());
                messageLabel.setText(message);
                GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL);
                // The width starts at the dialog's minimum message width in dialog units and may
                // then grow.
                data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
                String pluginInstallLocation = EISToolsPlugin.getPluginInstallLocation(SAPPlugin.getDefault().getBundle().getSymbolicName());
                // The label is made as wide as the larger of the minimum width and one character
                // per character of the install path; for example, a 60-character path asks for the
                // pixel width of 60 characters.
                data.widthHint = Math.max(data.widthHint,
                                          convertWidthInCharsToPixels(pluginInstallLocation.length()));
                messageLabel.setLayoutData(data);
            }
            return composite;
        }
    };

    public void setDiscoveryInput(DiscoveryInput input) {
        // The cached agent is kept only when both the old and the new input are non-null; a first
        // input or a null input always drops it.
        if (this.input != null && input != null) {
            // if the connections are different for the current and new input,
            // then clear the agent so that a new agent will be loaded so that
            // the old one is not used.
            if (this.input.getConnection() != input.getConnection()) {
                agent = null;
            }
            this.input = (SAPDiscoveryInput)input;
        } else {
            this.input = (SAPDiscoveryInput) input;
            agent = null;
        }
    }

    /**
     * Returns the cached agent, or fetches one from DiscoveryAgentsManager by connection name, or
     * creates one with the factory and registers it under that name for later lookups.
     */
    private SAPDiscoveryAgent getAgent() throws ConnectionException {
        if (agent == null) {
            Connection connection = input.getConnection();
            // The manager's cache is shared across instances, so a second agent for the same
            // connection name reuses the one already created.
            Object temp = DiscoveryAgentsManager.getInstance().getAgentForConnection(connection.getName());
            if (temp != null) {
                agent = (SAPDiscoveryAgent)temp;
            } else {
                String userid = connection.getUserID();
                String password = null;
                // If reading the password fails, the exception is reported and the agent is
                // created with a null password.
                try {
                    password = connection.getPassword();
                } catch (CoreException e) {
                    EISToolsPlugin.handleException(e);
                }
                String language = ((SAPConnection)connection).getLanguage();
                SAPConnectionURI connectionURI = (SAPConnectionURI)connection.getConnectionURI();
                // Host, system number, client number, language, trace level and credentials all
                // come from the connection and its SAPConnectionURI; the numbers and the trace
                // level are passed as strings.
                agent = SAPDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(connectionURI.getHostName(),
                                                                               connectionURI.getSystemNumber().toString(),
                                                                               connectionURI.getClientNumber().toString(),
                                                                               language,
                                                                               connection.getTraceLevel().toString(),
                                                                               userid,
                                                                               password);
                // Stored so that later inputs using a connection of the same name skip creating an
                // agent.
                DiscoveryAgentsManager.getInstance().storeAgentForConnection(agent, connection.getName());
            }
        }
        return agent;
    }

    /**
     * Only business objects and RFM function groups can be expanded; functions and business object
     * methods are leaves.
     */
    public boolean hasChildren(DiscoveryObject object) {
        String type = object.getType();
        if (type.equals("discovery.bapi.busObj")
            ||
            type.equals("discovery.rfm.group")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the top-level tree nodes for the current input, or an empty array when the native
     * library cannot be loaded or the input type is not one of the three handled.
     */
    public DiscoveryObject[] getElements() throws ConnectionException, MediatorException {
        try {
            // The native library is loaded before any agent call; on UnsatisfiedLinkError the user
            // sees the missing-library dialog and no agent is created.
            SAPPlugin.loadLibrary();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            handleMissingLibraries(e);

            // there is nothing there
            return new DiscoveryObject[0];
        }
        DiscoveryObject[] objects;
        // The input type selects the search: business objects by type, RFM groups, or RFM
        // functions by name.
        String type = input.getType();
        if (type.equals("discovery.bapi.busObj")) {
            SAPDiscoveryObject[] val = null;
            objects = discoverSAPBusinessObjects();
        } else if (type.equals("discovery.rfm.group")) {
            SAPDiscoveryObject[] val = null;
            objects = discoveryRFMFunctionsByGroup();
        } else if (type.equals("discovery.rfm.function")) {
            SAPDiscoveryObject[] val = null;
            objects = discoveryRFMFunctionsByName();
        } else {
            objects = new DiscoveryObject[0];
        }

        return objects;
    }

    /**
     * Searches RFM functions by the input's search text and returns them as leaf nodes of type
     * discovery.rfm.function.
     */
    private DiscoveryObject[] discoveryRFMFunctionsByName() throws MediatorException, ConnectionException {
        SAPDiscoveryObject[] val = null;
        List functions;
        int numFound = 0;
        try {
            String searchTerm = input.getSearchInfo();
            // A comma-separated search text is split into trimmed terms, and each term is searched
            // on its own; for "A*, B*" findFunctions runs twice with "A*" and "B*" and the results
            // are concatenated, so a function matching both terms appears twice.
            if (searchTerm.indexOf(",") >= 0) {
                StringTokenizer tok = new StringTokenizer(searchTerm, ",");
                functions = new ArrayList(1);
                while (tok.hasMoreTokens()) {
                    searchTerm = tok.nextToken().trim();
                    List list = getAgent().findFunctions(searchTerm);
                    functions.addAll(list);
                }
            } else {
                functions = getAgent().findFunctions(searchTerm);
            }
            // Results are ordered by function name with String.compareTo, so the order is
            // case-sensitive and lexicographic.
            Collections.sort(functions, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        SAPFunctionInfo fi1 = (SAPFunctionInfo)o1;
                        SAPFunctionInfo fi2 = (SAPFunctionInfo)o2;
                        return fi1.getFunctionName().compareTo(fi2.getFunctionName());
                    }
                });
            val = new SAPDiscoveryObject[functions.size()];
            for (int i = 0; i < val.length; i++) {
                SAPFunctionInfo func = (SAPFunctionInfo)functions.get(i);
                // Functions with a null or empty name get no node and are not counted in numFound.
                if (func.getFunctionName() != null && !func.getFunctionName().equals("")) {
                    val[i] = new SAPDiscoveryObject();
                    val[i].setName(func.getFunctionName());
                    val[i].setType("discovery.rfm.function");
                    val[i].setSAPObject(func);
                    numFound++;
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            handleMissingLibraries(e);

            // there is nothing there
            val = new SAPDiscoveryObject[0];
        }

        if (val != null && val.length > numFound) {
            SAPDiscoveryObject[] temp = val;
            val = new SAPDiscoveryObject[numFound];
            System.arraycopy(temp, temp.length - numFound, val, 0, numFound);
        }
        return val;
    }

    /**
     * Searches RFM function groups by the input's search text and returns them, sorted by name, as
     * expandable nodes of type discovery.rfm.group.
     */
    private DiscoveryObject[] discoveryRFMFunctionsByGroup() throws MediatorException, ConnectionException {
        SAPDiscoveryObject[] val = null;
        List groups;
        int numFound = 0;
        try {
            groups = getAgent().findGroups(input.getSearchInfo());
            Collections.sort(groups, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        SAPGroupInfo gi1 = (SAPGroupInfo) o1;
                        SAPGroupInfo gi2 = (SAPGroupInfo) o2;
                        return gi1.getName().compareTo(gi2.getName());
                    }
                });
            val = new SAPDiscoveryObject[groups.size()];
            for (int i = 0; i < val.length; i++) {
                SAPGroupInfo group = (SAPGroupInfo)groups.get(i);
                // Groups with a null or empty name get no node and are not counted in numFound.
                if (group.getName() != null && !group.getName().equals("")) {
                    val[i] = new SAPDiscoveryObject();
                    val[i].setName(group.getName());
                    val[i].setType("discovery.rfm.group");
                    val[i].setSAPObject(group);
                    numFound++;
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            handleMissingLibraries(e);
            // there is nothing there
            val = new SAPDiscoveryObject[0];
        }

        if (val != null && val.length > numFound) {
            SAPDiscoveryObject[] temp = val;
            val = new SAPDiscoveryObject[numFound];
            System.arraycopy(temp, temp.length - numFound, val, 0, numFound);
        }

        return val;
    }

    /**
     * Searches business objects by the input's search text as a type and returns them, sorted by
     * name, as expandable nodes of type discovery.bapi.busObj.
     */
    private DiscoveryObject[] discoverSAPBusinessObjects() throws MediatorException, ConnectionException {
        SAPDiscoveryObject[] val = null;
        List list;
        int numFound = 0;

        try {
            // The search text is passed as a business object type rather than as a name.
            list = getAgent().findBusinessObjectsByType(input.getSearchInfo());
            Collections.sort(list, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        SAPBusObjectInfo b1 = (SAPBusObjectInfo)o1;
                        SAPBusObjectInfo b2 = (SAPBusObjectInfo)o2;
                        return b1.getName().compareTo(b2.getName());
                    }
                });
            val = new SAPDiscoveryObject[list.size()];
            for (int i = 0; i < val.length; i++) {
                SAPBusObjectInfo busobject = (SAPBusObjectInfo)list.get(i);
                if (busobject.getName() != null && !busobject.getName().equals("")) {
                    val[i] = new SAPDiscoveryObject();
                    val[i].setName(busobject.getName());
                    val[i].setType("discovery.bapi.busObj");
                    val[i].setSAPObject(busobject);
                    numFound++;
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            handleMissingLibraries(e);

            // there is nothing there
            val = new SAPDiscoveryObject[0];
        }

        if (val != null && val.length > numFound) {
            SAPDiscoveryObject[] temp = val;
            val = new SAPDiscoveryObject[numFound];
            System.arraycopy(temp, temp.length - numFound, val, 0, numFound);
        }
        return val;
    }

    /**
     * Expands a business object into its methods or an RFM group into its functions, links each
     * child to the parent and stores the array on the parent; any other type returns null and
     * leaves the parent as it was.
     */
    public DiscoveryObject[] getChildren(DiscoveryObject parent) throws ConnectionException, MediatorException {
        SAPDiscoveryObject[] val = null;
        String type = parent.getType();
        SAPDiscoveryObject p = (SAPDiscoveryObject)parent;
        if (type.equals("discovery.bapi.busObj")) {
            SAPBusObjectInfo busobjectinfo = (SAPBusObjectInfo)p.getSAPObject();
            // Methods are looked up by the business object's type, not its name, and keep the
            // order the agent returns.
            List methods = getAgent().getBusObjectMethods(busobjectinfo.getType());
            val = new SAPDiscoveryObject[methods.size()];
            int i = 0;
            for (Iterator methodsItr = methods.iterator(); methodsItr.hasNext();) {
                SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)methodsItr.next();
                SAPDiscoveryObject object = new SAPDiscoveryObject();
                object.setName(method.getName());
                object.setParent(parent);
                object.setType("discovery.bapi.function");
                object.setSAPObject(method);
                val[i++] = object;
            }
            // The children are cached on the parent, where SAPFunctionDiscoveryAgent later reads
            // the parent back through getParent.
            parent.setChildren(val);
        } else if (type.equals("discovery.rfm.group")) {
            SAPGroupInfo groupInfo = (SAPGroupInfo)p.getSAPObject();
            // Functions are looked up by group name and, unlike the search results, are not
            // sorted.
            List rfmFunctions = getAgent().getFunctionsInGroup(groupInfo.getName());
            val = new SAPDiscoveryObject[rfmFunctions.size()];
            int i = 0;
            for (Iterator functionsItr = rfmFunctions.iterator(); functionsItr.hasNext();) {
                SAPFunctionInfo function = (SAPFunctionInfo)functionsItr.next();
                SAPDiscoveryObject object = new SAPDiscoveryObject();
                object.setName(function.getFunctionName());
                object.setParent(parent);
                object.setType("discovery.rfm.function");
                object.setSAPObject(function);
                val[i++] = object;
            }
            parent.setChildren(val);
        }
        return val;
    }

    /**
     * Shows an error dialog naming the install location, sapjco.jar and the platform's native RFC
     * library, with the caught error as the dialog's detail status.
     */
    private void handleMissingLibraries(Throwable exception) {
        // Only Windows and Linux are mapped to a library file name; on any other platform the
        // library argument passed to the message is null.
        String OS = Platform.getOS();
        String library = null;
        if (OS.equals(Platform.OS_WIN32)) {
            library = "sapjcorfc.dll";
        } else if (OS.equals(Platform.OS_LINUX)) {
            library = "libsapjcorfc.so";
        }
        // NOTE: if other platforms are supported by SAP, then they need to be added here.

        String pluginInstallLocation = EISToolsPlugin.getPluginInstallLocation(SAPPlugin.getDefault().getBundle().getSymbolicName());
        // The status carries the SAP plugin's symbolic name, code 0, and the error's localized
        // message and stack.
        IStatus status = new Status(IStatus.ERROR,
                                    SAPPlugin.getDefault().getBundle().getSymbolicName(),
                                    0,
                                    exception.getLocalizedMessage(),
                                    exception);
        // The dialog opens on the active workbench window's shell, so this must run while a
        // workbench window is active.
        ErrorDialog dlg = new SAPErrorDialog(this,
                                             SAPPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                                             UIResourceHandler.getString("SAPTreeContentProvider.Missing_Libs_title"), //$NON-NLS-1$
                                             UIResourceHandler.getString("SAPTreeContentProvider.Missing_Libs_msg", //$NON-NLS-1$
                                                                         new String[] { pluginInstallLocation, "sapjco.jar", library }), //$NON-NLS-1$
                                             status,
                                             IStatus.ERROR | IStatus.WARNING | IStatus.INFO);

        dlg.open();
    }
}
