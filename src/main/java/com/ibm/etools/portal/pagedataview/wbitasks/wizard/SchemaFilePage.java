/*
 * First wizard page, where the user picks one of two actions with radio buttons and chooses a
 * schema file from the workspace. The action choice and the file path are tied to the model
 * properties "DataModel.initiateAction" and "DataModel.schema" through the inherited synch helper.
 * Those same two names are the ones the page lists for validation. The path text box is read-only,
 * so the path changes only when the browse dialog writes the full workspace path of a chosen file
 * into the model. A selection validator stops that dialog from accepting anything other than a
 * file.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SchemaFilePage extends WTPWizardPage
{
    /**
     * Only this radio button is bound to the model; processTaskButton is its partner in the same
     * group.
     */
    private Button initiateProcessButton;
    private Button processTaskButton;
    private Text filepathText;
    private Button browseButton;

    public SchemaFilePage(DataModel model, String pageName)
    {
        super(model, pageName, UIResourceHandler
                .getString("SchemaFilePage.pageTitle"), WBITasksPlugin
                .getDefault().getImageDescriptor("elcl16/bus_msg"));
    }

    public String getMessage()
    {
        return UIResourceHandler.getString("SchemaFilePage.pageMessage");
    }

    public Image getImage()
    {
        return WBITasksPlugin.getDefault().getImage("wizban/bus_msg_wizban");
    }

    /**
     * These are the model properties that this page's validation covers: the schema path and the
     * chosen action.
     */
    protected String[] getValidationPropertyNames()
    {
        return new String[] {
                "DataModel.schema",
                "DataModel.initiateAction" };
    }

    protected Composite createTopLevelComposite(Composite parent)
    {
        Composite topLevelComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // The layout has two columns. Most rows span both columns; only the path text and the
        // Browse button share a row.
        layout.numColumns = 2;
        topLevelComposite.setLayout(layout);

        Group group = new Group(topLevelComposite, SWT.NONE);
        group.setLayout(new GridLayout(1, false));
        GridData groupData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        groupData.horizontalSpan = 2;
        group.setLayoutData(groupData);
        group.setText(UIResourceHandler
                .getString("SchemaFilePage.actionLabel"));

        initiateProcessButton = new Button(group, SWT.RADIO);
        initiateProcessButton.setText(UIResourceHandler
                .getString("SchemaFilePage.choice_InitProcess"));
        // This button is preselected, so one of the two choices is marked when the page opens.
        initiateProcessButton.setSelection(true);
        synchHelper.synchRadio(initiateProcessButton,
                "DataModel.initiateAction", null);

        // This button is not bound. Selecting it clears the first radio button, because SWT radio
        // buttons in one parent are mutually exclusive, and that change reaches the bound
        // property.
        processTaskButton = new Button(group, SWT.RADIO);
        processTaskButton.setText(UIResourceHandler
                .getString("SchemaFilePage.choice_processTask"));

        // This empty label spans both columns and only adds vertical space between the action
        // group and the file row.
        Label spacerLabel = new Label(topLevelComposite, SWT.NONE);
        GridData spacerData = new GridData();
        spacerData.horizontalAlignment = GridData.FILL;
        spacerData.horizontalSpan = 2;
        spacerLabel.setLayoutData(spacerData);

        Label fileLabel = new Label(topLevelComposite, SWT.NONE);
        fileLabel.setText(UIResourceHandler.getString("SchemaFilePage.labelText"));
        GridData fileLabelData = new GridData();
        fileLabelData.horizontalAlignment = GridData.FILL;
        fileLabelData.horizontalSpan = 2;
        fileLabel.setLayoutData(fileLabelData);

        filepathText = new Text(topLevelComposite, SWT.BORDER);
        GridData filepathData = new GridData(GridData.FILL_HORIZONTAL);
        filepathData.grabExcessHorizontalSpace = true;
        filepathText.setLayoutData(filepathData);
        // The text is read-only, so the path can come only from the browse dialog.
        filepathText.setEditable(false);
        synchHelper.synchText(filepathText, "DataModel.schema", null);

        browseButton = new Button(topLevelComposite, SWT.PUSH);
        browseButton.setText(UIResourceHandler.getString("SchemaFilePage.browse"));
        GridData browseData = new GridData();
        browseData.horizontalAlignment = GridData.END;
        browseButton.setLayoutData(browseData);
        // The page itself is the listener, so Browse clicks arrive in handleEvent.
        browseButton.addListener(SWT.Selection, this);

        return topLevelComposite;
    }

    public void handleEvent(Event event)
    {
        // Only Browse button events are handled here; every other event goes to the base page.
        if (event.widget == browseButton)
            handleBrowseButtonPressed();
        else
            super.handleEvent(event);
    }

    /**
     * Opens a dialog for choosing the schema file from the workspace.
     */
    protected void handleBrowseButtonPressed()
    {
        ISelectionStatusValidator containerDialogSelectionValidator = getContainerDialogSelectionValidator();
        WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();

        final DecoratingLabelProvider labelProvider = new DecoratingLabelProvider(
                new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
                        .getDecoratorManager().getLabelDecorator());

        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
                getShell(), labelProvider, contentProvider);
        dialog.setValidator(containerDialogSelectionValidator);
        dialog.setTitle(UIResourceHandler
                .getString("SchemaFilePage.fileDialogTitle"));
        dialog.setMessage(UIResourceHandler
                .getString("SchemaFilePage.fileDialogMessage"));
        // The dialog is rooted at the workspace root, so files from any project can be picked.
        dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

        IProject targetProject = model.getTargetProject();
        // When the model has a target project, the dialog opens with it selected; a null project
        // leaves the dialog's default selection.
        if (targetProject != null)
            dialog.setInitialSelection(targetProject);
        if (dialog.open() == Window.OK)
        {
            Object firstResult = dialog.getFirstResult();
            try
            {
                // Only a file is stored, and the value is its full workspace path. For example,
                // file a.xsd in folder schemas of project P is stored as "/P/schemas/a.xsd".
                if (firstResult instanceof IFile)
                {
                    IFile file = (IFile) firstResult;
                    model.setProperty("DataModel.schema", file.getFullPath()
                            .toString());
                }
            } catch (Exception e)
            {

            }
        }
    }
    protected ISelectionStatusValidator getContainerDialogSelectionValidator()
    {
        return new ISelectionStatusValidator()
        {
            public IStatus validate(Object[] selection)
            {
                // The status starts as an error, so every selection not shown to be a file is
                // rejected and the dialog keeps its OK button disabled.
                Status status = new Status(
                        IStatus.ERROR,
                        WBITasksPlugin.getPluginId(),
                        IStatus.ERROR,
                        UIResourceHandler
                                .getString("SchemaFilePage.fileSelectionErrorMsg"),
                        null);
                try
                {
                    // Only the first selected element is checked. An empty selection makes
                    // selection[0] throw, and the catch absorbs it, so the error status is
                    // returned.
                    if (selection[0] != null && selection[0] instanceof IFile)
                        status = new Status(IStatus.OK, WBITasksPlugin
                                .getPluginId(), IStatus.OK, "", null);
                } catch (Exception e)
                {
                    //do nothing
                }
                return status;
            }
        };
    }
}
