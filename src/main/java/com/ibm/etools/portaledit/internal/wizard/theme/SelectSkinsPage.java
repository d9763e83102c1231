/*
 * Wizard page that lists the skins in a portal project's topology in a checkable table, lets the
 * user choose which skins are allowed and which one is the default, and shows a GIF preview of the
 * selected skin. createControl must run before initPage, which reads the topology through the
 * project's portal edit model and fills the table along with two vectors that run parallel to the
 * table rows. handleEvent handles every button and table event: it moves the bold default marker
 * through setDefaultSkin, refreshes the preview through loadPreviewImage and then revalidates the
 * page. The wizard reads the outcome back through getAllowedSkins and getDefaultSkin.
 */
package com.ibm.etools.portaledit.internal.wizard.theme;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailWidget;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.thumbnail.IImageItemTooltipProvider;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SelectSkinsPage extends WizardPage implements Listener
{

    /**
     * Column indexes into each table row: the localized title goes in column 0 and the skin's
     * uniquename parameter in column 1.
     */
    private static final int TITLECOL = 0;
    private static final int NAMECOL = 1;

    private IProject project;

    /**
     * Row index of the current default skin, or -1 when there is none; setDefaultSkin is the only
     * place that sets it to a row.
     */
    private int defaultSkin = -1;

    /**
     * Row whose preview is currently shown, so reselecting the same row does not rebuild the
     * image; initPage resets it to -1 to force a reload.
     */
    private int curPreview = -1;

    /**
     * Resource root parameter of each skin, indexed by table row; loadPreviewImage uses it as the
     * folder name under skins/html.
     */
    private Vector resourceRoot;

    /**
     * Unique name of each skin element, indexed by table row. This is what getAllowedSkins and
     * getDefaultSkin return, not the uniquename parameter shown in the name column.
     */
    private Vector uniqueNameAttr;

    /**
     * Bold and normal variants of the system font, used to mark and unmark the default row;
     * created in initPage and owned by this page until dispose.
     */
    private Font defaultFont = null;

    private Font normalFont = null;

    private Table tblSkins;

    private Button butSelectAll;

    private Button butDeselectAll;

    private Button butDefault;

    private ThumbnailWidget preview;

    private Text txtDefault;

    /**
     * Releases only the two fonts this page created. Either may still be null if initPage never
     * got past its early returns.
     */
    public void dispose()
    {
        if (defaultFont != null)
        {
            defaultFont.dispose();
        }
        if (normalFont != null)
        {
            normalFont.dispose();
        }
    }

    /**
     * Label provider for the preview image item that supplies no caption and no tooltip text, so
     * the thumbnail shows the picture alone.
     */
    private static class NullLabelProvider extends LabelProvider implements IImageItemTooltipProvider
    {

        private final SelectSkinsPage page;

        private NullLabelProvider(SelectSkinsPage page)
        {
            this.page = page;
        }

        public String getText(Object o)
        {
            return ""; //$NON-NLS-1$
        }

        public String getTooltip(Object o)
        {
            return ""; //$NON-NLS-1$
        }
    }

    /**
     * Constructor for SelectSkinsPage.
     */
    public SelectSkinsPage()
    {
        super("Select Skins"); //$NON-NLS-1$
        setTitle(Messages.getString("_UI_SelectSkinsPage.4")); //$NON-NLS-1$
        setDescription(Messages.getString("_UI_SelectSkinsPage.5")); //$NON-NLS-1$ 
    }

    /**
     * @see WizardPage#createControl(Composite)
     */
    public void createControl(Composite parent)
    {
        // Three-column grid: the default-name row uses label, text and an empty filler label; the
        // skins table spans two columns and the button column takes the third.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setLayout(new GridLayout(3, false));
        Label lbl = null;

        lbl = new Label(mainComposite, SWT.NONE);
        lbl.setText(Messages.getString("_UI_SelectSkinsPage.6")); //$NON-NLS-1$
        GridData gridData = new GridData(3);
        gridData.horizontalSpan = 3;
        lbl.setLayoutData(gridData);

        // default skin field
        lbl = new Label(mainComposite, SWT.NONE);
        lbl.setText(Messages.getString("_UI_SelectSkinsPage.7")); //$NON-NLS-1$
        // Read-only, so the default can change only through the Default button or a double click
        // on a row.
        txtDefault = new Text(mainComposite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        txtDefault.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(mainComposite, SWT.NONE);

        // SKIN LIST
        // Create the skin list
        tblSkins = new Table(mainComposite, SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = 250;
        gridData.horizontalSpan = 2;
        tblSkins.setLayoutData(gridData);
        tblSkins.setHeaderVisible(true);

        TableColumn column;
        column = new TableColumn(tblSkins, SWT.NONE);
        column.setText(Messages.getString("_UI_SelectSkinsPage.8")); //$NON-NLS-1$
        column.setWidth(144);
        column = new TableColumn(tblSkins, SWT.NONE);
        column.setText(Messages.getString("_UI_SelectSkinsPage.9")); //$NON-NLS-1$
        column.setWidth(177);

        Composite buttonsComp = new Composite(mainComposite, SWT.NONE);

        buttonsComp.setLayout(new GridLayout(1, false));

        // Create select all and deselect all buttons
        butSelectAll = new Button(buttonsComp, SWT.PUSH);
        butSelectAll.setText(Messages.getString("_UI_SelectSkinsPage.10")); //$NON-NLS-1$
        butSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        butDeselectAll = new Button(buttonsComp, SWT.PUSH);
        butDeselectAll.setText(Messages.getString("_UI_SelectSkinsPage.11")); //$NON-NLS-1$
        butDeselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        butDefault = new Button(buttonsComp, SWT.PUSH);
        butDefault.setText(Messages.getString("_UI_SelectSkinsPage.12")); //$NON-NLS-1$
        butDefault.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The preview sits under the buttons, with a 150x113 image inside a 160x123 area. It is
        // disabled, so it only displays the image and takes no input.
        preview = new ThumbnailWidget(buttonsComp, SWT.BORDER);
        gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.widthHint = 160;
        gridData.heightHint = 123;
        preview.setMaxImageSize(150, 113);
        preview.setImageSize(150, 113);
        preview.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        preview.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
        preview.setLayoutData(gridData);
        preview.setEnabled(false);

        // add event
        butSelectAll.addListener(SWT.Selection, this);
        butDeselectAll.addListener(SWT.Selection, this);
        butDefault.addListener(SWT.Selection, this);
        tblSkins.addListener(SWT.MouseDoubleClick, this);
        tblSkins.addListener(SWT.Selection, this);

        org.eclipse.ui.help.WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.portaledit.ui.portalthemeSkins");

        setControl(mainComposite);
    }

    /**
     * Fills the page from the project's topology. Returns without touching the table if the
     * project is null, has no portal nature, or its topology cannot be read. allowedSkins must not
     * be null; rows whose unique name it contains start checked, and defaultSkinName becomes the
     * default only if that skin is also allowed.
     */
    public void initPage(IProject project, Set allowedSkins, String defaultSkinName)
    {
        if (project == null)
        {
            return;
        }

        this.project = project;

        // build a list of skin items from the project
        IbmPortalTopology top = null;
        String portalVersion = null;
        try
        {
            IProjectNature projNature = project.getNature("com.ibm.etools.portaledit.portalprojectnature");
            // Get the Portal edit model for reading
            if (projNature instanceof PortalProjectNature)
            {
                PortalProjectNature portalNature = (PortalProjectNature) projNature;

                portalVersion = portalNature.getPortalSettings().getPortalVersion();

                // Read access is held only long enough to fetch the topology and is released in
                // the finally block even if the fetch throws.
                PortalEditModel editModel = portalNature.getPortalEditModelForRead(SelectSkinsPage.this);
                try
                {
                    top = editModel.getIbmPortalTopology();
                }
                finally
                {
                    editModel.releaseAccess(SelectSkinsPage.this);
                }
            }
        }
        catch (CoreException ce)
        {
            UiPlugin.getDefault().log(ce);
            top = null;
        }

        if (top == null)
        {
            return;
        }

        List skinList = ModelUtil.getSkinElements(top);

        // obtain the default language
        List installedLangauges = Arrays
                .asList(PortalEditPlugin.getDefault().getSampleLocator().getLanguages(portalVersion));
        // Matches the UI locale against the languages installed for this portal version.
        // Underscores are then turned into hyphens so that a value like pt_BR compares as pt-BR
        // against the title language tags.
        String uiLocale = ModelUtil.convertLanguage(installedLangauges, PortalEditPlugin.getDefault().getUILocale()
                .toString());
        if (uiLocale != null)
        {
            uiLocale = uiLocale.replace('_', '-');
        }
        String defaultLocale = ModelUtil.getDefaultLanguage(top);

        // Clearing the table and creating fresh vectors keeps row indexes, resourceRoot and
        // uniqueNameAttr aligned when initPage runs more than once.
        tblSkins.removeAll();
        resourceRoot = new Vector();
        uniqueNameAttr = new Vector();
        int defaultToCheck = -1;

        for (int iItem = 0; iItem < skinList.size(); iItem++)
        {
            TableItem newItem = new TableItem(tblSkins, SWT.NONE);
            ApplicationElement elem = (ApplicationElement) skinList.get(iItem);
            String resRoot = ModelUtil.getParameter(elem.getParameter(), "resourceroot");
            String uniqueName = ModelUtil.getParameter(elem.getParameter(), "uniquename");

            uniqueNameAttr.add(elem.getUniqueName());
            resourceRoot.add(resRoot);

            // find the correct title
            EList titleSet = elem.getTitle().getNlsString();
            String value = null;

            // rules
            // 1- UI locale, if not found
            // 2- default title, if not found
            // 3- first title in the list, if not found
            // 4- empty string
            for (int iTitle = 0; iTitle < titleSet.size(); iTitle++)
            {
                NlsString title = (NlsString) titleSet.get(iTitle);
                if (uiLocale != null && uiLocale.equals(title.getLang()))
                {
                    value = title.getValue();
                    break;
                }
                if (value == null || (defaultLocale != null && defaultLocale.equals(title.getLang())))
                {
                    value = title.getValue();
                }
            }
            if (value == null)
            {
                value = ""; //$NON-NLS-1$
            }
            newItem.setText(TITLECOL, value);
            newItem.setText(NAMECOL, uniqueName);

            if (allowedSkins.contains(elem.getUniqueName()))
            {
                // restrict it to the allowed set
                newItem.setChecked(true);
                if (elem.getUniqueName().equals(defaultSkinName))
                {
                    defaultToCheck = iItem;
                }
            }
            else
            {
                newItem.setChecked(false);
            }
        }

        // create the suitable fonts
        FontData[] data = getShell().getDisplay().getSystemFont().getFontData();
        if (defaultFont != null)
        {
            defaultFont.dispose();
        }
        if (normalFont != null)
        {
            normalFont.dispose();
        }
        defaultFont = new Font(getShell().getDisplay(), data[0].getName(), data[0].getHeight(), SWT.BOLD);
        normalFont = new Font(getShell().getDisplay(), data[0].getName(), data[0].getHeight(), SWT.NORMAL);

        // restore the default
        defaultSkin = -1;
        txtDefault.setText(""); //$NON-NLS-1$
        setDefaultSkin(defaultToCheck);

        if (tblSkins.getItemCount() > 0)
        {
            // Clearing curPreview makes loadPreviewImage render row 0 even if that row index was
            // previewed before a re-init.
            curPreview = -1;
            tblSkins.setSelection(0);
            loadPreviewImage();
        }
    }

    /**
     * Sets the error message and page completion. It fails with the no-skin message if no row is
     * checked, or with the default message if the default row is unchecked; the no-skin check is
     * reported first. defaultSelected starts true, so having no default at all passes.
     */
    private boolean validatePage()
    {
        boolean anySelected = false;
        boolean defaultSelected = true;

        int skinCount = tblSkins.getItemCount();
        for (int i = 0; i < skinCount; i++)
        {
            boolean selected = tblSkins.getItem(i).getChecked();
            if (selected)
            {
                anySelected = true;
            }
            if (i == defaultSkin)
            {
                if (!selected)
                {
                    defaultSelected = false;
                }
            }
        }

        // check for skin count
        if (!anySelected)
        {
            setError(Messages.getString("_UI_SelectSkinsPage.14")); //$NON-NLS-1$
            return false;
        }

        // check for default
        if (!defaultSelected)
        {
            setError(Messages.getString("_UI_SelectSkinsPage.15")); //$NON-NLS-1$
            return false;
        }

        // no error
        setError(null);
        return true;
    }

    private void setError(String msg)
    {
        setErrorMessage(msg);
        // The page is complete exactly when no error message is set.
        setPageComplete(msg == null);
    }

    /**
     * Validation runs after every event, including checkbox toggles, which SWT reports to the
     * table as Selection events, so the error state follows every change.
     */
    public void handleEvent(Event event)
    {
        if (event.widget == butSelectAll)
        {
            for (int i = 0; i < tblSkins.getItemCount(); i++)
            {
                tblSkins.getItem(i).setChecked(true);
            }
        }
        else if (event.widget == butDeselectAll)
        {
            for (int i = 0; i < tblSkins.getItemCount(); i++)
            {
                tblSkins.getItem(i).setChecked(false);
            }
        }
        else if (event.widget == butDefault)
        {
            // The Default button does nothing when no row is selected; otherwise the selected row
            // becomes the default even if it is unchecked, and validation then reports that error.
            int selection = -1;
            if (tblSkins.getSelectionCount() > 0)
            {
                selection = tblSkins.getSelectionIndex();
            }
            if (selection != -1)
            {
                setDefaultSkin(selection);
            }
        }
        else if (event.widget == tblSkins)
        {
            // update the preview; a double click also makes the skin the default
            int selection = -1;
            if (tblSkins.getSelectionCount() > 0)
            {
                selection = tblSkins.getSelectionIndex();
            }
            if (selection != -1)
            {
                loadPreviewImage();
                if (event.type == SWT.MouseDoubleClick)
                {
                    setDefaultSkin(selection);
                }
            }
        }

        validatePage();
    }

    /**
     * Moves the default marker to the row at index: the old default row gets the list background
     * and normal font, the new one the info background and bold font, and the text field shows its
     * title. It returns early when the table is empty or the index is already the default.
     */
    private void setDefaultSkin(int index)
    {
        // check the index
        int max = tblSkins.getItemCount();
        if (max == 0)
        {
            return;
        }

        // return if no change
        if (index == defaultSkin)
        {
            return;
        }

        // unbold the current default
        if (defaultSkin >= 0 && defaultSkin < max)
        {
            TableItem current = tblSkins.getItem(defaultSkin);
            current.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
            current.setFont(normalFont);
        }

        // bold the new default
        if (index >= 0 && index < max)
        {
            TableItem current = tblSkins.getItem(index);
            current.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
            current.setFont(defaultFont);
            defaultSkin = index;
        }

        // update the text field
        txtDefault.setText(tblSkins.getItem(index).getText(TITLECOL));
    }

    private void loadPreviewImage()
    {
        // An empty selection clears the preview; selecting the row already shown skips the
        // rebuild.
        int selection = tblSkins.getSelectionIndex();
        if (selection == -1)
        {
            preview.setCollection(new Vector());
            return;
        }
        if (selection == curPreview)
        {
            return;
        }

        // check for right-to-left locales => two versions of the preview
        boolean reverse = false;
        // Arabic and Hebrew UI languages use the right-to-left preview file name.
        String uiLanguage = PortalEditPlugin.getDefault().getUILocale().getLanguage();
        if (uiLanguage.equals("ar") || uiLanguage.equals("he"))
        {
            reverse = true;
        }

        ThumbnailRenderManager trm = new ThumbnailRenderManager();
        IRenderer gifRenderer = (IRenderer) trm.getConcreteRenderes().get("gif");
        NullLabelProvider tip = new NullLabelProvider(this);

        String webModuleName = null;
        String portalVersion = PortalEditPlugin.getDefaultPortalVersion();
        try
        {
            if (project.hasNature("com.ibm.wtp.web.WebNature"))
            {
                J2EEWebNatureRuntime nature = (J2EEWebNatureRuntime) project
                        .getNature("com.ibm.wtp.web.WebNature");
                // Drops the first segment of the web module path, so a path with segments P and
                // WebContent yields WebContent as the folder inside the project.
                webModuleName = nature.getWebModulePath().removeFirstSegments(1).toString();
            }
            else
            {
                // Projects without the web nature, and any failure while reading the natures, fall
                // back to the PortalContent folder.
                webModuleName = "PortalContent";
            }

            if (project.hasNature("com.ibm.etools.portaledit.portalprojectnature"))
            {
                PortalProjectNature portalNature = (PortalProjectNature) project
                        .getNature("com.ibm.etools.portaledit.portalprojectnature");
                portalVersion = portalNature.getPortalSettings().getPortalVersion();
            }
        }
        catch (CoreException ce)
        {
            UiPlugin.getDefault().log(ce);
            webModuleName = "PortalContent";
        }

        // Construct the path to the preview image, first check the project.  If
        // the preview image is not found there, check the WPS.
        ImageItem item = null;
        // The skin's resource root names its folder, for example Alpha gives
        // webModule/skins/html/Alpha/preview.gif.
        String skinName = (String) resourceRoot.get(selection);
        IFile file = null;
        if (reverse)
        {
            file = project.getFile(webModuleName + "/skins/html/" + skinName + "/preview_rtl.gif");
        }
        else
        {
            file = project.getFile(webModuleName + "/skins/html/" + skinName + "/preview.gif");
        }
        if (file != null && file.exists())
        {
            item = new ImageItem(file.getLocation(), gifRenderer, trm.getManager(), tip);
        }
        else
        {
            // Fallback when the project has no preview file: a generic Userdef preview under the
            // WPS folder of the project's portal version, or of the default version when the
            // project has no portal nature. Its existence is not checked here.
            IPath path = PortalProjectArchiveInfo.getInstance(portalVersion).getWpsFolderPath().append(
                                                                                                       new Path(
                                                                                                                "skins/html/Userdef"));
            if (reverse)
            {
                path = path.append("RADpreview_rtl.gif");
            }
            else
            {
                path = path.append("RADpreview.gif");
            }

            item = new ImageItem(path, gifRenderer, trm.getManager(), tip);
        }

        // The thumbnail widget takes a collection, here holding the single preview item; redraw
        // shows it right away.
        Vector items = new Vector();
        items.add(item);
        preview.setCollection(items);
        preview.redraw();

        curPreview = selection;
    }

    /**
     * No next page, return null.
     */
    public IWizardPage getNextPage()
    {
        return null;
    }

    /**
     * Collects the unique names of checked rows in a TreeSet, so the result is sorted and
     * duplicate names collapse into one entry.
     */
    public Set getAllowedSkins()
    {
        Set allowedSkins = new TreeSet();
        for (int i = 0; i < tblSkins.getItemCount(); i++)
        {
            if (tblSkins.getItem(i).getChecked())
            {
                allowedSkins.add(uniqueNameAttr.get(i));
            }
        }
        return allowedSkins;
    }

    /**
     * Returns the default skin's unique name, or null when no row has been made the default.
     */
    public String getDefaultSkin()
    {
        if (defaultSkin < 0 || defaultSkin >= tblSkins.getItemCount())
        {
            return null;
        }
        return (String) uniqueNameAttr.get(defaultSkin);
    }
}
