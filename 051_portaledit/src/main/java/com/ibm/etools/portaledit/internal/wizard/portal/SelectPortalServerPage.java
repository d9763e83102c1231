package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portaledit.internal.deploy.RetrieveServerPortletsOperation;
import com.ibm.etools.portaledit.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portaledit.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IServerDelegate;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page of the <i>deploy portal</i> wizard that lets the user choose the portal project
 * and the target server it is deployed to.
 *
 */
public class SelectPortalServerPage extends WizardPage implements Listener {

  private FilteredSelectServerComposite compServer = null;
  private Combo cboProject = null;
  private Button radDeployConfig = null;
  private Button radDeployAll = null;

  /**
   * Project passed to the constructor, replaced when the user picks another one in the combo.
   */
  private IProject project;
  //Contains the map of lists of portlet ids currently installed into the server.(Memory cache)
  private HashMap cachedPortletIds = null;
  /**
   * True only while initPage runs.
   */
  private boolean initialising = false;

  /**
   * Creates a new <code>SelectPortalServerPage</code> used to capture user input for deploying
   * a portal project to a server.
   */
  public SelectPortalServerPage(IProject project) {

    super("Deploy Portal Select Server");
    setTitle(Messages.getString("_UI_SelectPortalServerPage.1"));
    setDescription(Messages.getString("_UI_SelectPortalServerPage.2"));
    this.project = project;
  }

  /**
   * Creates and draws the wizard page.
   *
   * @param parent The parent composite in which to create the wizard page and all its child controls.
   */
  public void createControl(Composite parent) {

    Composite comp = new Composite(parent, SWT.NULL);
    GridLayout gl = new GridLayout(2, false);
    gl.verticalSpacing = 15;
    comp.setLayout(gl);

    // add the label plus the project combo
    Label l = new Label(comp, SWT.NONE);
    l.setText(Messages.getString("_UI_SelectPortalServerPage.3"));
    cboProject = new Combo(comp, SWT.BORDER | SWT.READ_ONLY);
    cboProject.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Add the composite that allows the selection of a valid portal aware server
    compServer = new FilteredSelectServerComposite(comp, SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.heightHint = 150;
    gd.horizontalSpan = 2;
    compServer.setLayoutData(gd);
    compServer.setLabelText(Messages.getString("_UI_SelectPortalServerPage.4"));
    compServer.expandAll();

    // eval task properties
    String[] context = new String[] { "context" };
    String[] values = new String[] { "deployportal" };
    compServer.setTaskModelValues(context, values);

    // create radio buttons for deploy all/deploy configuration
    // changes
    Group g = new Group(comp, SWT.NONE);
    g.setText(Messages.getString("_UI_SelectPortalServerPage.5"));
    g.setLayout(new GridLayout(2, true));
    GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
    gdata.horizontalSpan = 2;
    g.setLayoutData(gdata);
    radDeployAll = new Button(g, SWT.RADIO);
    radDeployAll.setText(Messages.getString("_UI_SelectPortalServerPage.6"));
    radDeployConfig = new Button(g, SWT.RADIO);
    radDeployConfig.setText(Messages.getString("_UI_SelectPortalServerPage.7"));

    // deploy all is selected by default
    radDeployAll.setSelection(true);

    // Both server selection and project edits go to handleEvent for revalidation.
    compServer.addListener(SWT.Selection, this);
    cboProject.addListener(SWT.Modify, this);

    WorkbenchHelp.setHelp(comp, "com.ibm.etools.portaledit.ui.deployportalServer");

    initPage();
    setControl(comp);
  }

  /*
   * Initialise the dialog contents.
   */
  private void initPage() {

    // Raised for the whole refresh so that the Modify events fired by filling and setting the
    // combo are ignored by handleEvent; validation then runs once explicitly below.
    initialising = true;
    cboProject.removeAll();

    // list all the portal projects of the workspace in the combo
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IProject[] allProjects = root.getProjects();
    for (int i = 0; i < allProjects.length; i++) {
      try {
        // This nature id must match the one checked in validatePage, or listed projects would fail
        // validation.
        if (allProjects[i].hasNature("com.ibm.etools.portaledit.portalprojectnature"))
          cboProject.add(allProjects[i].getName());
      } catch (CoreException e) {
        // if an exception is thrown we just ignore the project because we are not sure this is a portal project
      }
    }
    // select the project the page was created with
    if (project != null) {
      cboProject.setText(project.getName());
    }

    // create a new map with the portlet ids for each portal server
    cachedPortletIds = new HashMap();

    // Clearing the message after validating means the page opens without an error shown, even if
    // it is not yet complete.
    setPageComplete(validatePage());
    setErrorMessage(null);
    initialising = false;
  }

  /*
   * Validate the Portal Server selection.
   */
  private boolean validatePage() {

    // server check...check for a server here
    IServer server = compServer.getSelectedServer();
    // Checks run in order and stop at the first failure, so only one error message is shown at a
    // time.
    if (server == null) {
      setError(Messages.getString("_UI_SelectPortalServerPage.8"));
      return false;
    }
    // server check...check for WP flavor here -
    // server must be WP
    IServerDelegate delegate = server.getDelegate();
    if (!(delegate instanceof IWPRemoteServer)) {
      setError(Messages.getString("_UI_SelectPortalServerPage.9"));
      return false;
    }
    IWPRemoteServer remoteServer = (IWPRemoteServer) delegate;
    // The delegate must be a WP remote server that can deploy portals; the error message is built
    // from two message keys.
    if (!remoteServer.canDeployPortals()) {
      setError(Messages.getString("_UI_SelectPortalServerPage.10") + Messages.getString("_UI_SelectPortalServerPage.11"));
      return false;
    }

    // Project
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IProject proj = cboProject.getText().length() == 0 ? null : root.getProject(cboProject.getText());
    if (proj == null) {
      setError(Messages.getString("_UI_SelectPortalServerPage.12"));
      return false;
    }
    try {
      // hasNature throws CoreException when the project does not exist or is closed, which is
      // reported with its own message.
      if (!proj.hasNature("com.ibm.etools.portaledit.portalprojectnature")) {
        setError(Messages.getString("_UI_SelectPortalServerPage.13"));
        return false;
      }
    } catch (CoreException e) {
      setError(Messages.getString("_UI_SelectPortalServerPage.14"));
      return false;
    }

    // set no error and ok to continue
    setError(null);

    return true;
  }

  private void setError(String message) {

    setErrorMessage(message);
    // The page is complete exactly when no error message is set.
    setPageComplete(message == null);
  }

  /**
   * This method gets called by the underlaying widget to intercept user input event.
   *
   * @param evt The dispatched and intercepted event.
   */
  public void handleEvent(Event evt) {

    // Ignore events fired while initPage is still filling the controls, so partial state is never
    // validated.
    if (initialising)
      return;

    if (evt.widget == cboProject) {
      // Empty combo text keeps the previously chosen project, so the retrieve operation in
      // getNextPage still gets a project.
      if (!cboProject.getText().equals(""))
        project = ResourcesPlugin.getWorkspace().getRoot().getProject(cboProject.getText());
    }

    validatePage();
  }

  /**
   * Returns whether this page can flip to the next page.
   * <p>
   * This method is overriden to forward its implementation to the <code>isPageComplete()</code>
   * method, which checks whether this page is complete.
   * </p>
   * <p>
   * Subclasses may override this method.
   * </p>
   * 
   * @return <code>true</code> if this page can flip to the next page, <code>false</code> otherwise
   * @see #isPageComplete()
   */
  public boolean canFlipToNextPage() {

    // Next is enabled only while the last validation passed.
    return isPageComplete();
  }

  /**
   * Returns the next wizard page.
   * <p>
   * This method is overriden to retrieve the portlets of the selected server and to propagate
   * the user choices of this page to the next page.
   * </p>
   * <p>
   * Subclasses may override this method.
   * </p>
   * 
   * @return the next wizard page, or <code>null</code> if the portlets of the server
   *         could not be retrieved.
   *
   * @see #getPreviousPage
   */
  public IWizardPage getNextPage() {
    List serverPortlets = null;
    
    // check if the portlets of the selected server has been retrieved already
    IServer server = getServer();
    // Cache key joins the server name and id, e.g. "Portal" + "s1" gives "Portals1".
    String serverKey = server.getName() + server.getId();
    // Portlets are fetched at most once per server between calls to initPage, which starts a new
    // empty map.
    if (!cachedPortletIds.containsKey(serverKey)) {
      boolean retrieve = true;
      RetrieveServerPortletsOperation retrieveOperation = new RetrieveServerPortletsOperation(getShell(), server, project);
      try {
        // Runs forked and cancelable in the wizard container; a cancel arrives as
        // InterruptedException.
        getContainer().run(true, true, retrieveOperation);
      } catch (InterruptedException e1) {
        retrieve = false;
      } catch (InvocationTargetException e1) {
        MessageBox mb = new MessageBox(getShell(), SWT.ICON_ERROR);
        mb.setText(Messages.getString("_UI_SelectPortalServerPage.0"));
        mb.setMessage(e1.getTargetException().getLocalizedMessage());
        mb.open();
        retrieve = false;
      }
      // A cancelled or failed retrieval is not cached and returns null, so the wizard stays on
      // this page and the next attempt retries.
      if (!retrieve)
        return null;
      
      serverPortlets = retrieveOperation.getPortletList();
      // cache the portlets of the server so we do not have to retrieve them
      // if the server is selected again
      cachedPortletIds.put(serverKey, serverPortlets);
    } else {
      serverPortlets = (List)cachedPortletIds.get(serverKey);
    }

    // Read from the combo text, not from the project field.
    IProject project = getProject();

    // The wizard must place a SelectPortletsPage after this page, or these casts throw
    // ClassCastException.
    IWizardPage nextPage = getWizard().getNextPage(this);
    ((SelectPortletsPage)nextPage).setProject(project);
    ((SelectPortletsPage)nextPage).setServerPortletIds(serverPortlets);
    ((SelectPortletsPage)nextPage).initPage();

    return nextPage;
  }

  /**
   * Returns the selected server
   *
   * @return The selected server
   */
  public IServer getServer() {
    return compServer.getSelectedServer();
  }

  /**
   * Returns the selected project
   *
   * @return The selected project
   */
  public IProject getProject() {
    return ResourcesPlugin.getWorkspace().getRoot().getProject(cboProject.getText());
  }

  /**
   * Returns the value of the selected radio button
   *
   * @return The value of the selected radio button
   */
  public boolean isDeployArtifacts() {
    // Before createControl the buttons do not exist, so deploy-all is assumed.
    if (radDeployAll != null)
      return radDeployAll.getSelection();

    // deploy all by default
    return true;
  }
}
