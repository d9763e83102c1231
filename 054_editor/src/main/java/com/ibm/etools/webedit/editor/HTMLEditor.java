/*
 * Hosts a multi-page HTML/JSP editor with a design page, a source page and an optional preview
 * page inside one Eclipse MultiPageEditorPart, all showing models held by a
 * PageDesignerModelContainer. init and setInput build the container, connect the document provider
 * and undo mediators, and install the file synchronizer. createPages then builds the design page
 * at once and leaves empty canvases where the source and preview pages are built on first use. A
 * shared HTMLViewerSelectionManager keeps design and source selection in step. Every edit goes
 * through execCommand, which can defer a command in free-layout mode and groups commands that are
 * not recorded on their own into one undo step. PartListener, the delete, move and
 * content-replaced handlers, and the device-profile and preference listeners keep the pages in
 * line with outside changes, and dispose releases all of it in roughly the reverse order.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.deviceprofile.AdditionalDeviceProfileManager;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webaccessibility.WebAccessibilityUtil;
import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.InsertScriptCommand;
import com.ibm.etools.webedit.commands.SetBackgroundImageCommand;
import com.ibm.etools.webedit.commands.factories.AbstractPluginFactory;
import com.ibm.etools.webedit.commands.factories.AppletFactory;
import com.ibm.etools.webedit.commands.factories.BGMFactory;
import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.factories.PluginFactory;
import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.ResourceCopyURLFixup;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.viewadaptation.AdapterManagerBuilder;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.core.editor.PageDesignerStatusLineManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.styleoutline.AbstractStyleOutlinePage;
import com.ibm.etools.webedit.css.styleoutline.HTMLStyleOutlinePage;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanDialog;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.css.CssHtmlActionManagerEx;
import com.ibm.etools.webedit.editor.css.HTMLStyleOutlinePageEx;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.preview.PreviewPageProxyForDelayLoading;
import com.ibm.etools.webedit.editor.page.FileSynchronizer;
import com.ibm.etools.webedit.editor.page.HTMLFileModelProvider;
import com.ibm.etools.webedit.editor.page.HTMLSourcePage;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.page.IPageDesigner;
import com.ibm.etools.webedit.editor.page.IPreviewPage;
import com.ibm.etools.webedit.editor.page.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.editor.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.page.PageDesignerTitleUtil;
import com.ibm.etools.webedit.editor.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.page.PreviewPageFactory;
import com.ibm.etools.webedit.editor.page.ResourceUtil;
import com.ibm.etools.webedit.editor.palette.PaletteUtil;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editor.selection.SelectionUtil;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.commands.FreeLayDummyCommand;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.qev.ExtendedDesignEditor;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.design.UpdateRangeProvider;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.template.PageTemplateSaveAsPreparation;
import com.ibm.etools.webedit.template.TemplateUtil;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webtools.server.WebDeployableObjectAdapter;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.sse.contentproperties.ContentSettings;
import com.ibm.sse.contentproperties.ContentSettingsChangeSubject;
import com.ibm.sse.contentproperties.IContentSettings;
import com.ibm.sse.contentproperties.IContentSettingsListener;
import com.ibm.sse.editor.FileModelProvider;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.StructuredTextViewer;
import com.ibm.sse.editor.ViewerSelectionManager;
import com.ibm.sse.editor.extension.ExtendedConfigurationBuilder;
import com.ibm.sse.editor.extensions.ConfigurationPointCalculator;
import com.ibm.sse.editor.extensions.breakpoint.NullSourceEditingTextTools;
import com.ibm.sse.editor.extensions.breakpoint.SourceEditingTextTools;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckElement;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckException;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckOptionDialog;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckSelectionManager;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget;
import com.ibm.sse.editor.extensions.spellcheck.SpellChecker;
import com.ibm.sse.editor.preferences.PreferenceManager;
import com.ibm.sse.editor.views.contentoutline.ContentOutlineConfiguration;
import com.ibm.sse.editor.views.contentoutline.StructuredContentOutlineConfiguration;
import com.ibm.sse.editor.views.contentoutline.StructuredTextEditorContentOutlinePage;
import com.ibm.sse.editor.views.properties.ConfigurablePropertySheetPage;
import com.ibm.sse.editor.views.properties.PropertySheetConfiguration;
import com.ibm.sse.editor.views.properties.StructuredPropertySheetConfiguration;
import com.ibm.sse.editor.xml.extension.IDesignViewerSelectionManager;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.exceptions.SourceEditingRuntimeException;
import com.ibm.sse.model.internal.modelhandler.ModelHandlerRegistry;
import com.ibm.sse.model.modelhandler.IModelHandler;
import com.ibm.sse.model.preferences.PreferenceChangeListener;
import com.ibm.sse.model.undo.IDocumentSelectionMediator;
import com.ibm.sse.model.undo.UndoDocumentEvent;
import com.ibm.sse.model.util.StringUtils;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.ILocationProvider;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IStatusField;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Visual HTML editor. Implements the HTMLEditDomain interface.
 */
public class HTMLEditor extends MultiPageEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, PreferenceChangeListener, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, DevicePropertyChangeListener, IContentSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList {

    /**
     * Status handed back by validateEdit when no model container exists, so callers get an error
     * status instead of null.
     */
    private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 1, "ERROR", null);

    /**
     * The three enable flags are read in createPages and getPageIndex, so subclasses must change
     * them through the protected setters before pages are created.
     */
    private boolean isEnableSourcePage = true;
    private boolean isEnablePreviewPage = true;
    private boolean isEnableViewToolbar = true;
    /**
     * When false, getAdapter gives out no content outline page and no property sheet page.
     */
    protected boolean ENABLE_OUTLINER = true;
    /**
     * Preference-store key holding the last active page index; pageChange and setActive write it
     * and the private setActivePage reads it back when pages are created.
     */
    public static final String LAST_ACTIVE_PAGE = "lastActivePage"; //$NON-NLS-1$
    /**
     * Nature id checked by isStrutsProject to set the 8 bit in getDocumentType.
     */
    private static final String STRUTS_NATURE_CONSTANTS_STRUTS_NATURE_ID = "com.ibm.etools.struts.StrutsNature"; //$NON-NLS-1$
    /**
     * Created by setInput or doReload and set to null by dispose or a failed init, which is why
     * nearly every method checks it for null first.
     */
    private PageDesignerModelContainer modelContainer;
    private PageDesignerStatusLineManager statusLineManager = null;
    /**
     * Preference value that updateStatusLine compares against the strings "1", "2" and "4";
     * preferencesChanged refreshes it.
     */
    private Object statusLineMode;
    private EditDomain editDomain;
    /**
     * Holds the page object itself; getActivePageType finds the page type by comparing this
     * reference with designPage, sourcePage and previewPage in that order.
     */
    private Object activePage;// design, source or preview page

    private HTMLViewerSelectionManager viewerSelectionManager;
    private ColorPaletteHandler colorPaletteHandler = null;
    private CssHtmlActionManager cssActionManager = null;
    private StructuredTextEditorContentOutlinePage outlinePage;
    private ConfigurablePropertySheetPage propertySheetPage;
    private AttributesViewTabbedPropertySheetPage attributesViewPropertySheetPage;
    private HTMLStyleOutlinePage styleOutlinePage = null;
    private PageDesignerViewToolbar viewToolbar;
    private HTMLSourcePage sourcePage;
    private IDesignPage designPage;
    private IPreviewPage previewPage;
    /**
     * Indexes returned by addPage; all start at 0, so a page that was never added keeps index 0,
     * the same as the design page, and checks against designPageIndex therefore come first.
     */
    private int designPageIndex = 0;
    private int sourcePageIndex = 0;
    private int previewPageIndex = 0;
    /**
     * Device profile id read from the file's or the project's content settings, or set by the
     * user; it drives page sizes in setTargetDeviceToViews.
     */
    private String currentTargetDevice;

    /**
     * Read access to the web-app edit model is taken in grabWebXml and released in releaseWebXml;
     * the accessor key object is the token for that access.
     */
    private J2EEWebNatureRuntime j2eeWebNatureRuntime = null;
    private WebEditModel webEditModel = null;
    private Object webEditModelAccessorKey = null;
    /**
     * True while handleEditorInputChanged runs; doSetInput then reloads the unchanged input
     * instead of ignoring it.
     */
    private boolean handlingInputChanged = false;
    /**
     * True while a deletion is handled, so handleContentReplaced ignores the content events that
     * the deletion raises.
     */
    private boolean handlingDeletedFile = false;

    /**
     * Listeners notified of page and model changes.
     */
    private ListenerList pageListeners = new ListenerList();

    /**
     * Rebuilt by installFileSynchronizer on every input change and dropped by
     * uninstallFileSynchronizer.
     */
    private FileSynchronizer fileSynchronizer = null;

    /**
     * One listener per editor, registered with the part service and the shell in init and removed
     * and set to null in dispose.
     */
    private PartListener partListener = new PartListener(this);
    private DropTargetObject targetObject;

    private DeviceOptionImpl deviceOption = new DeviceOptionImpl();
    private PaletteViewer paletteViewer;
    private HTMLPaletteSource paletteSource;

    private HTMLEditorContextManager editorContextManager;
    /**
     * Returned from getAdapter for IGotoMarker so that the marker navigation of the workbench
     * reaches gotoMarker.
     */
    private Object markerAdapter = new MarkerAdapter();

    private static final String LAST_FRAGMENT_VISUALIZED_MODE = "lastFragmentVisualizedMode";
    private static final String LAST_VCT_VISUALIZED_MODE = "lastVCTVisualizedMode";
    private static final int CLASSIC_MODE = 0;
    private static final int VISUALIZED_MODE = 1;

    /**
     * -1 means not yet read from the preference store; getFragmentVisualizedMode then loads 0 or 1
     * lazily.
     */
    private int fragmentVisualizedMode = -1;
    /**
     * -1 means not yet loaded; once loaded, bit 2 holds the VCT visualized state and bit 1 follows
     * a preference in updateEditorViewOption.
     */
    private int editorViewOption = -1;
    /**
     * Mirrors bit 2 of the mode last applied to the design page; changeVisualizeMode uses it to
     * decide whether to switch modes.
     */
    private boolean isVCTVisualized;

    private IExtendedDesignEditor extendedDesignEditor;
    /**
     * Computed once, on the first IShowInTargetList adapter request or the first
     * getShowInTargetIds call.
     */
    private String[] showInTargetIds;

    /**
     * The find/replace and spell-check dispatchers are built lazily by their getters and then
     * reused for every page.
     */
    private HTMLFindReplaceTarget findReplaceTarget = null;
    private HTMLSpellCheckTarget spellCheckTarget = null;

    /**
     * Canvas prepared by createSourcePage; createHTMLSourcePage later builds the text editor into
     * it.
     */
    private Canvas sourcePageCanvas;
    /**
     * FileEditorInputs of the child models that modelListUpdated connected to the document
     * provider; disconnected on the next update or in disconnectAllDocumentProviders.
     */
    private List fileInputs;
    /**
     * Undo mediators currently connected to model undo managers; modelListUpdated replaces the
     * whole list and disconnectAllDocumentProviders sets it to null.
     */
    private List undoMgrMediators = new ArrayList();

    /**
     * Adapter that forwards the IGotoMarker call to the editor's own gotoMarker.
     */
    private class MarkerAdapter implements IGotoMarker {
        public void gotoMarker(IMarker marker) {
            HTMLEditor.this.gotoMarker(marker);
        }
    }

    /**
     * Creates the edit domain and loads the view option now, so isVCTVisualized is set before any
     * page exists.
     */
    public HTMLEditor() {
        super();
        editDomain = createEditDomain();
        getEditorViewOption();
    }

    /**
     * Brings this editor to the front of its workbench page when the site has one.
     */
    public void activate() {
        IWorkbenchPage page = getSite().getPage();
        if (null != page) {
            page.activate(this);
        }
    }

    public void addHTMLEditorEventListener(HTMLEditorEventListener l) {
        pageListeners.add(l);
    }

    /**
     * init rejects the input with a PartInitException when this returns false; subclasses can
     * override it to accept other model families.
     */
    protected boolean canEditModel(XMLModel model) {
        return ModelManagerUtil.isHTMLFamily(model);
    }

    /**
     * The preview page (type 2) accepts no insertion; otherwise the same command that insertFile
     * would run is built and asked whether it can execute, so file kinds that map to no command
     * give false.
     */
    public boolean canInsertFile(String baseLocation) {
        if (getActivePageType() == 2) {
            return false;
        } else {
            Command command = getCommandForFile(baseLocation);
            boolean result = false;
            result = command != null && command.canExecute();
            return result;
        }
    }

    /**
     * Backslashes become forward slashes and the path is compared case-insensitively with the top
     * model's base location, so a page cannot link to itself; for example "C:\web\a.html" becomes
     * "C:/web/a.html" and gives false when the base location is "c:/web/A.html".
     */
    public boolean canLinkFile(String baseLocation) {
        if (getActivePageType() == 2) {
            return false;
        } else {
            baseLocation = baseLocation.replace('\\', '/');
            String myBaseLocation = getModel().getBaseLocation();
            return !baseLocation.equalsIgnoreCase(myBaseLocation);
        }
    }

    /**
     * Change top model to a new mode
     *
     * @param resId
     *            String id of model
     */
    public void changeModel(Object resId) {
        // same model as top model, reload model
        if (resId != null && modelContainer != null && resId.equals(modelContainer.getTopResID())) {
            // Reopening the current top model just refreshes the container with true and keeps the
            // input unchanged.
            modelContainer.refresh(true);
            return;
        }

        // resId must be a String file system path; it is turned into a URL to find the project,
        // and the workspace file is found by removing the project location's segments, e.g.
        // /ws/proj/WebContent/a.html with project location /ws/proj (2 segments) gives
        // WebContent/a.html.
        final IPath path = new Path((String) resId);
        String url = FileURL.getURL(path);
        IProject p = WebProject.getProjectForLocalFileURL(url);
        if (null == p) {
            // fail to get project
            Debug.assertion(false, "Failed to get IProject.");
            return;
        }
        IFile file = p.getFile(path.removeFirstSegments(p.getLocation().segmentCount()));
        if (null == file) {
            return;
        }
        // The old input is read before super.setInput, because disconnectDocumentProvider
        // disconnects whatever getEditorInput returns and the source-page check below compares
        // against the old file.
        IEditorInput input = new FileEditorInput(file);
        // get old editor input
        IEditorInput oldInput = getEditorInput();

        //////// to clean-up on top file model /////////////////////
        // disconnect input
        disconnectDocumentProvider();
        // reset input
        super.setInput(input);
        // grab web-xml, now project may be changed 
        grabWebXml(file.getProject());
        // re-install file synchronizer
        installFileSynchronizer();
        // re-init part listener
        if (partListener != null) {
            // Resetting the stamp makes the next activation read the synchronization stamp of the
            // new file instead of comparing against the old one.
            partListener.resetTimestamp();
        }

        // change top model in model container
        XMLModel model = modelContainer != null ? (XMLModel)modelContainer.changeTopModel(resId) : null;
        // When the container cannot switch its top model, the method returns with the editor
        // input, web.xml access and synchronizer already pointing at the new file.
        if (null == model) {
            return;
        }

        // set active model
        modelContainer.setActiveResID(model.getId());
        // set model to viewer selection manager 
        getViewerSelectionManager().setModel(model);
        // setup document provider
        setupDocumentProvider();

        // change model in source page
        if (sourcePage != null) {
            // The source page is switched only when it was showing the old top file; if it showed
            // a frame or child file it keeps that input.
            StructuredTextEditor structuredEditor = sourcePage.getEditor();
            if (structuredEditor != null) {
                IEditorInput sourceInput = structuredEditor.getEditorInput();
                if (oldInput instanceof IFileEditorInput && sourceInput instanceof IFileEditorInput) {
                    IPath oldPath = ((IFileEditorInput) oldInput).getFile().getFullPath();
                    IPath sourcePath = ((IFileEditorInput) sourceInput).getFile().getFullPath();
                    if (oldPath != null && sourcePath != null && oldPath.equals(sourcePath))
                        sourcePage.setInput((IFileEditorInput) input);
                }
            }
        }
        // change model in design page
        designPage.setModel(model, (IFileEditorInput) input);

        // update title
        setPartName(file.getName());
        // The title event is fired after setPartName so that tabs and the toolbar read the new
        // file name.
        firePropertyChange(PROP_TITLE);
        // in case the new top mode is dirty, fire dirty state changed
        if (model.isDirty())
            firePropertyChange(IEditorPart.PROP_DIRTY);
        // update toolbar for title
        if (viewToolbar != null)
            viewToolbar.update(getActivePage());

        // fire model changed
        fireModelChanged(model);
    }

    /**
     * Closing runs through asyncExec, so it happens after the current event finishes, which lets
     * doSetInput and the dialogs call it while they are still running.
     */
    public void close(final boolean save) {
        Display display = getSite().getShell().getDisplay();
        display.asyncExec(new Runnable() {
            public void run() {
                getSite().getPage().closeEditor(HTMLEditor.this, save);
            }
        });
    }

    /**
     * create design page view
     */
    private void createDesignPage() {
        // create container
        ViewForm designPageViewForm = new ViewForm(getContainer(), SWT.NONE);
        // The design canvas gets its own scroll bars; the ViewForm around it leaves room at the
        // top for the WYSIWYG toolbar.
        Canvas designPageCanvas = new Canvas(designPageViewForm, SWT.H_SCROLL | SWT.V_SCROLL);

        // initialize design page
        designPage = createDesignPageVew();
        // The design page gets its site, edit domain and status line before setModel, because
        // setModel runs only after the page has been added to the multi-page container.
        designPage.init(designPageCanvas, getEditorSite(), getEditorInput());
        designPage.setEditDomain(editDomain);
        designPage.setStatusLine(statusLineManager);

        designPageViewForm.setContent(designPageCanvas);
        // add to MultiPageEditor
        designPageIndex = addPage(designPageViewForm);
        // The page label comes from IPageDesigner, and getPageIndex and getActivePageID use the
        // fixed names instead.
        setPageText(designPageIndex, IPageDesigner.DESIGN_PAGE_LABEL);

        // set model
        designPage.setModel(getModel(), (IFileEditorInput) getEditorInput());

        if (viewToolbar != null) {
            // The toolbar is added to the ViewForm after the canvas is set as its content.
            viewToolbar.createWysiwygToolBar(designPageViewForm);
        }

        // if designPage implement HTMLSelectionProvider then initialize viewerSelectionManager
        if (designPage instanceof HTMLSelectionProvider) {
            // Design pages that provide HTML selection are wired to the shared selection manager
            // here, because getViewerSelectionManager links them only when it first creates the
            // manager.
            getViewerSelectionManager().setHTMLSelectionProvider((HTMLSelectionProvider) designPage);
        }
        
        // A refresh without reload lets the container push the models it already holds to the new
        // design page.
        getModelContainer().refresh(false);
    }

    /**
     * Factory hook so subclasses can supply another IDesignPage; it is called once per
     * createDesignPage.
     */
    protected IDesignPage createDesignPageVew() {
        return new HTMLDesignPage(this);
    }

    /**
     * The GEF edit domain is built in the constructor, before init, and passed to the design page
     * in createDesignPage.
     */
    protected EditDomain createEditDomain() {
        return new DefaultEditDomain(this);
    }

    /**
     * create source, design and preview pages
     */
    protected void createPages() {
        // The toolbar and the status line manager must exist before createDesignPage, which hands
        // both to the design page.
        if (isEnableViewToolbar) {
            viewToolbar = new PageDesignerViewToolbar(this);
        }

        statusLineManager = new PageDesignerStatusLineManager();
        //create design page first
        createDesignPage();
        //then create source page
        if (isEnableSourcePage) {
            // Adds only an empty source tab; the text editor is built on first use by pageChange
            // or getSourcePage.
            createSourcePage();
        }

        //then create preview page
        if (isEnablePreviewPage) {
            // Adds an empty preview tab, or none when no preview viewers are available.
            createPreviewPage();
        }

        // set active page to the page remembered in previous session
        activePage = designPage;
        // activePage is set to the design page first so that getActivePageType reports design
        // while setActivePage restores the remembered page.
        setActivePage();

        if (getModelContainer() != null) {
            getModelContainer().addModelListListener(this);
            // Called once at once so that models already in the container get their undo mediators
            // and document-provider connections before any list change.
            modelListUpdated();
        }
        // The target device is read from content settings and applied to the pages just created,
        // then the editor starts listening for device, content-setting and preference changes, all
        // removed again in dispose.
        currentTargetDevice = getCurrentDeviceFromContentSettings();
        setTargetDeviceToViews();
        com.ibm.etools.deviceprofile.AdditionalDeviceProfileManager.getSubject().addListener(this);
        ContentSettingsChangeSubject.getSubject().addListener(this);
        registerPreferenceManager();
        // Applies the status-line mode and the view-option bit from the current preferences once
        // at startup.
        preferencesChanged();
    }

    /*
     * Creates the preview page lazily in the prepared container.
     */
    private void createHTMLPreviewPage(ViewForm previewPageViewForm, Canvas previewPageCanvas) {
        // Guard clauses keep lazy creation harmless: nothing happens while disposing, before the
        // design page exists, or when the preview page was already made, so callers may call this
        // freely.
        if (isDisposing())
            return;
        if (designPage == null)
            return;
        if (previewPage != null)
            return;

        // The proxy defers loading the preview; changeVisualizeMode calls load on it when the
        // preview tab is selected.
        previewPage = PreviewPageProxyForDelayLoading.getInstance(previewPageViewForm, previewPageCanvas, this);
        previewPage.setStatusLine(statusLineManager);
        if (viewToolbar != null) {
            viewToolbar.createPreviewToolBar(previewPageViewForm, previewPage);
            // Relayout is needed because the toolbar is added to a ViewForm that is already
            // visible.
            previewPageViewForm.layout(true);
        }
    }

    private void createPreviewPage() {
        // With no preview viewers no tab is added and previewPageCanvas stays null, which
        // getPreviewPage, getPreviewPart and pageChange check before creating the page.
        int numPreviewViewers = PreviewPageFactory.getNumberOfPreviewViewers(this);
        if (numPreviewViewers <= 0)
            return;
        //create a composite container for preview page
        ViewForm previewPageViewForm = new ViewForm(getContainer(), SWT.NONE);
        // Only the container widgets are built here; they are kept in fields so
        // createHTMLPreviewPage can fill them later.
        Canvas previewPageCanvas = new Canvas(previewPageViewForm, 0);
        if (viewToolbar != null) {
            viewToolbar.setPreviewLayout(previewPageCanvas);
        }
        previewPageViewForm.setContent(previewPageCanvas);
        previewPageIndex = addPage(previewPageViewForm);
        setPageText(previewPageIndex, IPageDesigner.PREVIEW_PAGE_LABEL);
        this.previewPageViewForm = previewPageViewForm;
        this.previewPageCanvas = previewPageCanvas;
    }

    /*
     * @see MultiPageEditorPart#createSite
     */
    protected IEditorSite createSite(IEditorPart page) {
        // Nested editors get a site whose key binding service comes from this multi-page editor,
        // see PageDesignerMultiPageEditorSite.
        return new PageDesignerMultiPageEditorSite(this, this, page);
    }

    /**
     * Create source page
     */

    private void createHTMLSourcePage(Composite composite, boolean updatePageBindings, boolean relayout) {

        // Same guards as the preview case: skip while disposing, before the design page exists, or
        // when a source page already exists.
        if (isDisposing())
            return;
        if (designPage == null)
            return;
        if (sourcePage != null)
            return;

        // Fetching the manager first creates it if needed, so it exists for the two-way link with
        // the text viewer below.
        HTMLViewerSelectionManager manager = getViewerSelectionManager();
        sourcePage = new HTMLSourcePage(this);

        IEditorInput input = getEditorInput();
        try {
            // On a PartInitException an error dialog is shown and the method returns before the
            // outline, property sheet, selection manager and key bindings are wired.
            sourcePage.init(composite, createSite(sourcePage.getEditor()), input);
        } catch (PartInitException e) {
            Shell shell = getSite().getShell();
            String title = ResourceHandler.getString("ERROR_EDITOR_Error_2"); //$NON-NLS-1$
            String msg = ResourceHandler.getString("ERROR_EDITOR_Failed_to_create_source_page_3"); //$NON-NLS-1$
            IStatus status = e.getStatus();
            ErrorDialog.openError(shell, title, msg, status);
            return;
        }
        // Design and source pages share the one status line manager built in createPages.
        sourcePage.setStatusLine(statusLineManager);
        //register the outlineview.
        if (outlinePage != null) {
            // An outline page that was handed out before the source page existed is configured
            // again so that it now follows the new text editor and the active model.
            ContentOutlineConfiguration cfg = createContentOutlineConfiguration();
            if (cfg != null) {
                if (cfg instanceof StructuredContentOutlineConfiguration) {
                    ((StructuredContentOutlineConfiguration) cfg).setEditor(sourcePage.getEditor());
                }
                outlinePage.setConfiguration(cfg);
                outlinePage.setModel(getActiveModel());
            }
        }
        // A property sheet configuration of the structured kind is pointed at the new text editor
        // as well.
        if (propertySheetPage != null) {
            PropertySheetConfiguration cfg = propertySheetPage.getConfiguration();
            if (cfg != null && cfg instanceof StructuredPropertySheetConfiguration) {
                ((StructuredPropertySheetConfiguration) cfg).setEditor(sourcePage.getEditor());
            }
        }

        // The link goes both ways: the viewer reports selection to the manager and the manager can
        // push ranges into the viewer.
        StructuredTextViewer textViewer = sourcePage.getViewer();
        if (null != textViewer) {
            textViewer.setViewerSelectionManager(manager);
            manager.setTextViewer(textViewer);
        }

        IEditorActionBarContributor cont = getEditorSite().getActionBarContributor();
        // When asked, the contributor's key bindings are set back to the page that is really
        // active, mapped from the page type (1 source, 2 preview, otherwise design), because the
        // new source editor is not necessarily the active page.
        if (updatePageBindings) {
            int index = designPageIndex;
            switch (getActivePageType()) {
                case 1 :
                    index = sourcePageIndex;
                    break;
                case 2 :
                    index = previewPageIndex;
                    break;
                default :
                    index = designPageIndex;
                    break;
            }
            IEditorPart page = getEditor(index);
            if (cont instanceof IUpdateKeyBindings) {
                ((IUpdateKeyBindings) cont).updatePageKeyBindings(page);
            }
        }
        // A contributor that defers structured-text updates is handed the new text editor now that
        // it exists.
        if (cont instanceof IStructuredTextEditorDelayUpdate) {
            ((IStructuredTextEditorDelayUpdate) cont).updateStructuredTextEditor(sourcePage.getEditor());
        }
        // getSourcePage passes false because the canvas is not showing; pageChange passes true
        // because the tab is becoming visible.
        if (relayout && composite != null)
            composite.layout(true);
        
        // The active WYSIWYG view updates its selection now that a text viewer is linked to the
        // manager.
        GraphicalViewer active = designPage.getActiveViewer();
        if (active instanceof WysiwygView) { 
            ((WysiwygView)active).updateSelection();
        }
    }


    /**
     * Builds only the placeholder: a FillLayout canvas so that the text editor created later fills
     * the tab, plus the source toolbar.
     */
    protected void createSourcePage() {
        ViewForm sourcePageViewForm = new ViewForm(getContainer(), SWT.NONE);
        Canvas sourcePageCanvas = new Canvas(sourcePageViewForm, 0);
        sourcePageCanvas.setLayout(new FillLayout());
        this.sourcePageCanvas = sourcePageCanvas;
        sourcePageViewForm.setContent(sourcePageCanvas);
        sourcePageIndex = addPage(sourcePageViewForm);
        setPageText(sourcePageIndex, IPageDesigner.SOURCE_PAGE_LABEL);
        if (viewToolbar != null)
            viewToolbar.createSourceToolBar(sourcePageViewForm);
    }

    /*
     * @see IWorkbenchPart#dispose
     */
    public void dispose() {

        // The disposing flag makes lazy page creation and PartListener.handleActivation return at
        // once while teardown runs; it is cleared only after super.dispose.
        setDisposing(true);

        // Resources taken by setInput are released first: web.xml access, then the file
        // synchronizer.
        releaseWebXml();
        // remove file synchronizer
        uninstallFileSynchronizer();
        // remove part listener
        if (null != partListener) {
            // The part listener is removed from the same part service and shell it was added to in
            // init, then set to null so later calls skip it.
            IWorkbenchWindow window = getSite().getWorkbenchWindow();
            window.getPartService().removePartListener(partListener);
            window.getShell().removeShellListener(partListener);
            partListener = null;
        }

        if (editorContextManager != null) {
            editorContextManager.dispose();
        }

        // cleanup viewerselction manager
        if (viewerSelectionManager != null) {
            // The manager's timer is cancelled and the listeners this editor added to it are
            // removed before the pages it refers to are disposed.
            viewerSelectionManager.cancelTimer();
            if (colorPaletteHandler != null)
                viewerSelectionManager.removeHTMLSelectionListener(colorPaletteHandler);
            if (propertySheetPage != null)
                viewerSelectionManager.removeNodeSelectionListener(propertySheetPage);
            viewerSelectionManager.removeDirectHTMLSelectionListener(htmlSelectionListener);

        }
        //reset UpdateRangeProvider
        UpdateRangeProvider.getInstance().reset();

        //release design page
        if (null != designPage) {
            // The design page is disposed before the document providers are disconnected and
            // before the model container goes.
            designPage.dispose();
            designPage = null;
        }
        //release document providers and source page
        disconnectAllDocumentProviders();
        // Stops modelListUpdated callbacks before the source page and the container are torn down.
        if (modelContainer != null)
            modelContainer.removeModelListListener(this);
        if (null != sourcePage) {
            // The nested site made by createSite is disposed explicitly along with the source
            // page.
            if (sourcePage.getEditor() != null) {
                IWorkbenchPartSite partSite = sourcePage.getEditor().getSite();
                if (partSite instanceof MultiPageEditorSite) {
                    ((MultiPageEditorSite) partSite).dispose();
                }
            }
            sourcePage.dispose();
            sourcePage = null;
        }
        //release preview page
        if (null != previewPage) {
            // A preview page created lazily is disposed here; one that was never created is
            // skipped.
            previewPage.dispose();
            previewPage = null;
        }
        //release model container
        if (null != modelContainer) {
            // The container goes last of the page resources, after the pages that showed its
            // models.
            modelContainer.dispose();
            modelContainer = null;
        }
        // fire disposed
        IEditorActionBarContributor cont = getEditorSite().getActionBarContributor();
        // The PageDesignerContributor is told this editor is gone so it can drop references to it.
        if (null != cont && cont instanceof PageDesignerContributor) {
            ((PageDesignerContributor) cont).editorDisposed(this);
        }

        // The toolbar is disposed after the pages it decorated.
        if (viewToolbar != null) {
            viewToolbar.dispose();
            viewToolbar = null;
        }
        // Listener registrations made in createPages are undone before super.dispose disposes the
        // nested editors.
        unregisterPreferenceManager();

        AdditionalDeviceProfileManager.getSubject().removeListener(this);
        ContentSettingsChangeSubject.getSubject().removeListener(this);

        super.dispose();

        setDisposing(false);
    }

    /**
     * Called to do a reload
     */
    protected void doReload(IEditorInput newEditorInput) {

        // Reloads the container in place, saving and restoring the source text selection around
        // it; restoreSelection is in finally so it runs even if reload throws. With no container,
        // a new one is built for the input.
        if (null != modelContainer) {
            StructuredTextEditor textEditor = null;
            if (sourcePage != null)
                textEditor = sourcePage.getEditor();
            if (textEditor != null) {
                textEditor.rememberSelection();
            }
            try {
                modelContainer.reload(newEditorInput);
            } finally {
                if (textEditor != null) {
                    textEditor.restoreSelection();
                }
            }
        } else {
            // reload on a site that has already been disposed of
            modelContainer = new PageDesignerModelContainer(newEditorInput, this);
        }
    }

    /**
     * Save the contents
     */
    public void doSave(IProgressMonitor monitor) {
        // The boolean passed to the container is true when the design page is active; a
        // SourceEditingRuntimeException is logged and marks the monitor as cancelled, so a caller
        // that checks isCanceled can react.
        try {
            if (modelContainer != null) {
                modelContainer.doSave(monitor, getActivePageType() == 0);
            }
        } catch (SourceEditingRuntimeException ex) {
            Logger.log(ex);
            if (monitor != null) {
                monitor.setCanceled(true);
            }
        }
    }

    /**
     * Save active frame
     */
    public void doSaveActiveFrame() {
        // Saves the model of the frame active in the design page; getActiveFrameModelID gives null
        // when the design page has no frame support, and the container then gets the result of
        // looking up null.
        if (modelContainer != null) {
            modelContainer.doSave(modelContainer.getCorrespondingModel(getActiveFrameModelID()), true);
        }
    }

    /**
     * Save active frame as
     */
    public void doSaveActiveFrameAs() {
        if (modelContainer != null) {
            modelContainer.doSaveActiveModelAs();
        }
    }

    private Object getActiveFrameModelID() {
        // The page is checked against HTMLFrameEditDomain but read through IDesignPage, which
        // declares getActiveViewResID.
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((IDesignPage) designPage).getActiveViewResID();
        }
        return null;
    }

    /**
     * Saves only the active sub-model, passing true when the design page is active, as doSave
     * does.
     */
    public void doSaveActiveSubModel() {
        if (modelContainer != null) {
            modelContainer.doSaveActiveModel(getActivePageType() == 0);
        }
    }

    /**
     * Save As goes through performSaveAs without a monitor.
     */
    public void doSaveAs() {
        performSaveAs(null);
    }

    /**
     * save as page template
     */
    public void doSaveAsTemplate() {
        // Save-as-template is a Save As with the extra configuration flags plus a preparation
        // object that the container uses for its prompt.
        if (modelContainer != null) {
            SaveConfiguration configuration = new SaveConfiguration();
            configuration.set("saveAs");
            configuration.set("saveAsPageTemplate");
            configuration.set("saveAsPrompt", new PageTemplateSaveAsPreparation());

            modelContainer.doSaveAs(null, configuration, getActivePageType() == 0);
        }
    }

    /**
     * Saves the model shown in the source editor, which may be a child model rather than the top
     * one, passing false for the design-page flag; each missing piece makes it return quietly.
     */
    public void doSaveSourcePage() {
        if (null == sourcePage)
            return;
        if (null == modelContainer)
            return;
        StructuredTextEditor editor = sourcePage.getEditor();
        if (null == editor)
            return;
        IStructuredModel model = editor.getModel();
        if (null == model)
            return;
        modelContainer.doSave(model, false);
    }

    /**
     * While an input change is being handled, an unchanged input is reloaded and a different one
     * is set; otherwise an unchanged input is ignored. A null input schedules an asynchronous
     * close before setInput is called.
     */
    protected void doSetInput(IEditorInput input) {
        if (handlingInputChanged) {
            if (input == getEditorInput()) {
                doReload(input);
            } else {
                if (null == input) {
                    close(isSaveOnCloseNeeded());
                }
                setInput(input);
            }
        } else {
            if (input != getEditorInput()) {
                if (null == input) {
                    close(isSaveOnCloseNeeded());
                }
                setInput(input);
            }
        }
    }

    /**
     * Closes the undo group opened in execCommand; when a selection range was saved, its DOM
     * positions are turned into flat document offsets so undo can restore the selection, e.g.
     * start offset 120 and end offset 125 are recorded as offset 120, length 5.
     */
    private void endRecording() {
        XMLModel model = (XMLModel) prevCommand.getModel();
        if (prevRange != null) {
             int startOffset = SelectionUtil.calcFlatModelOffset((XMLNode)prevRange.getStartContainer(), prevRange.getStartOffset());
             int endOffset = SelectionUtil.calcFlatModelOffset((XMLNode)prevRange.getEndContainer(), prevRange.getEndOffset());
            model.endRecording(prevCommand, startOffset, endOffset - startOffset);
        } else {
            model.endRecording(prevCommand);
        }
        // Clearing both fields ends the group, so the next unrecorded command opens a fresh one.
        prevCommand = null;
        prevRange = null;
    }

    /**
     * Ends the pending undo recording, if any.
     */
    public void doEndRecording() {
        // Closes an open undo group from outside; nothing happens when no group is open.
        if (prevCommand != null) {
            endRecording();
        }
    }

    /**
     * Convenience form that reports a command failure in a message box and does not rethrow it.
     */
    public void execCommand(Command command) {
        execCommand(command, false);
    }

    /**
     * Execute the given command; if the flag is set, a command failure is rethrown after it has been reported.
     * 
     * @param command
     */
    public void execCommand(Command command, boolean isWebEventListener)
    {
        // Holds a failure for the optional rethrow at the end; the message box is shown whatever
        // the flag.
        HTMLCommandException error = null;
        // freelayout check
        if (command != null) {
            // Free-layout deferral applies only on the design page while the design page is in
            // free-layout mode.
            if (getActivePageType() == 0) {
                if (designPage.isFreeLayoutMode()) {
                    // A plain CompoundCommand that wraps exactly one HTMLCommand is checked
                    // through that inner command; if free layout cannot run it now, the inner
                    // command is handed to the design page and nothing runs here.
                    if (command instanceof CompoundCommand && !(command instanceof CompoundHTMLCommand)) {
                        List list = ((CompoundCommand) command).getCommands();
                        if (list.size() == 1) {
                            Command subCommand = (Command) list.get(0);
                            if (subCommand instanceof HTMLCommand) {
                                if (!designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand) subCommand)) {
                                    designPage.setFreeLayoutCommand((HTMLCommand) subCommand);
                                    return;
                                }
                            }
                        }
                    } else if (command instanceof HTMLCommand) {
                        // A compound HTML command runs now only when its first command is a
                        // FreeLayDummyCommand or can run at once; an empty list leaves
                        // firstCommand null, so such a compound is always deferred.
                        if (command instanceof CompoundHTMLCommand) {
                            Command firstCommand = null;
                            if (!((CompoundHTMLCommand) command).getCommandList().isEmpty()) {
                                firstCommand = (Command) ((CompoundHTMLCommand) command).getCommandList().get(0);
                            }
                            if ((firstCommand == null || !(firstCommand instanceof FreeLayDummyCommand))
                                    && (firstCommand == null || !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand) firstCommand))) {
                                // The selection is brought up to date before deferral so the
                                // design page keeps the command with the current range.
                                HTMLViewerSelectionManager selectionManager = getViewerSelectionManager();
                                if(selectionManager!=null){
                                    selectionManager.doUpdate();
                                }
                                designPage.setFreeLayoutCommand((HTMLCommand) command);
                                return;
                            }
                        } else {
                            // A single HTML command is deferred under the same test as the
                            // compound case.
                            if (!designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand) command)) {
                                HTMLViewerSelectionManager selectionManager = getViewerSelectionManager();
                                if(selectionManager!=null){
                                    selectionManager.doUpdate();
                                }
                                designPage.setFreeLayoutCommand((HTMLCommand) command);
                                return;
                            }
                        }
                    }
                    // Reached when the command will run now, so free-layout creation mode is
                    // turned off.
                    designPage.setFreeLayoutCreationMode(false);
                }
            }

        }
        // Undo grouping: a command whose toBeRecorded is true first closes any open group and is
        // not grouped here, while one whose toBeRecorded is false opens a group if none is open;
        // later such commands join it, e.g. three typed characters become one undo step labelled
        // with the first command.
        if (command != null && command.canExecute()) {
            if (command instanceof HTMLCommand) {
                HTMLCommand htmlcommand = (HTMLCommand) command;
                if (htmlcommand.toBeRecorded()) {
                    if (prevCommand != null) {
                        endRecording();
                    }
                } else {
                    if (prevCommand == null) {
                        XMLModel model = (XMLModel) htmlcommand.getModel();
                        // The group is opened with the current selection as flat offsets so that
                        // undo can restore where the edit began.
                        Range range = getViewerSelectionManager().getRange();
                        if (range != null) {
                        	 int startOffset = SelectionUtil.calcFlatModelOffset((XMLNode)range.getStartContainer(), range.getStartOffset());
                        	 int endOffset = SelectionUtil.calcFlatModelOffset((XMLNode)range.getEndContainer(), range.getEndOffset());
                            model.beginRecording(htmlcommand, htmlcommand.getLabel(), startOffset, endOffset - startOffset);
                        } else {
                            model.beginRecording(htmlcommand, htmlcommand.getLabel());
                        }
                        // prevCommand marks the group as open; the selection listener,
                        // doEndRecording or the next recorded command closes it.
                        prevCommand = htmlcommand;
                    }
                }
            }
            // While executingCommand is true, htmlSelectionListener ignores selection changes made
            // by the command itself, so they do not close the undo group.
            executingCommand = true;
            try {
                command.execute();
            } catch (HTMLCommandException e) {
                Logger.log(e);
                error = e;

                Shell shell = getDialogParent();
                MessageBox box = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
                if (e.getMessage() != null) {
                    String title = e.getTitle();
                    if (title != null) {
                        box.setText(title);
                    }
                    box.setMessage(e.getMessage());
                    box.open();
                }
            } finally {
                executingCommand = false;
            }
            // A clone of the range after execution is kept, so that the listener can tell a real
            // user selection change from the one this command just made.
            if (prevCommand != null) {
                prevRange = getViewerSelectionManager().getRange();
                if(prevRange!=null){
                    prevRange = prevRange.cloneRange();
                }
            }
        }
        // Web-event callers get the failure rethrown after the warning, so their own handling can
        // run.
        if (isWebEventListener && error != null)
            throw error;
    }

    /**
     * Fires the dirty property and redraws the toolbar title; it runs on the UI thread through
     * fireModelDirtyStateChanged.
     */
    private void fireElementDirtyStateChanged() {
        firePropertyChange(PROP_DIRTY);
        if (viewToolbar != null) {
            viewToolbar.updateTitle(true);
        }
    }

    /**
     * Brings the outline page and the CSS action manager up to date before model-changed listeners
     * hear of it; on the design page the CSS manager gets the model of the active frame rather
     * than the given model.
     */
    private void fireModelChanged(XMLModel model) {
        // update annotations in content outline page
        if (outlinePage != null && null != outlinePage.getControl() &&
            !outlinePage.getControl().isDisposed()) {
            outlinePage.setModel(model);
        }
        // update css action manager before broadcast model chnaged events
        if (null != cssActionManager) {
            if (null != cssActionManager) {
                // The CSS manager is updated only if something already created it; it is not
                // created here.
                if (getActivePage() == designPageIndex) {
                    String activeFrameId = ((IDesignPage) designPage).getActiveViewResID();
                    if (activeFrameId != null && modelContainer != null) {   
                        XMLModel activeModel = modelContainer.getCorrespondingModel(activeFrameId);
                        cssActionManager.setModel(activeModel);
                    }
                } else
                    cssActionManager.setModel(model);
            }
        }
        // broadcast model changed event
        EventObject event = new EventObject(this);
        // The listener array is copied by getListeners, so listeners may add or remove themselves
        // while the event is delivered.
        if (null != pageListeners) {
            Object[] listeners = pageListeners.getListeners();
            for (int i = 0; i < listeners.length; i++) {
                ((HTMLEditorEventListener) listeners[i]).modelChanged(event);
            }
        }

    }

    /**
     * Method fireModelDirtyStateChanged.
     * 
     * @param model
     */
    public void fireModelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
        // The model and flag are ignored; only the queued dirty notification is sent.
        fireModelDirtyStateChanged();
    }

    /**
     * Method fireModelDirtyStateChanged.
     */
    public void fireModelDirtyStateChanged() {
        // Posted with asyncExec, which may be called from any thread, so the property change and
        // the title update run later on the UI thread.
        Display display = PlatformUI.getWorkbench().getDisplay();
        display.asyncExec(new Runnable() {
            public void run() {
                fireElementDirtyStateChanged();
            }
        });
    }

    /**
     * broadcast change between design page & source page to outside
     * 
     * @param pageIndex
     */
    private void firePageChanged(int pageIndex) {
        // Listeners receive the number computed in pageChange, which is 1, 2 or 3 for design,
        // source and preview.
        HTMLEditorPageChangedEvent event = new HTMLEditorPageChangedEvent(this, pageIndex);
        if (pageListeners != null) {

            Object listeners[] = pageListeners.getListeners();
            for (int i = 0; i < listeners.length; i++) {
                ((HTMLEditorEventListener) listeners[i]).pageChanged(event);
            }
        }
    }

    /**
     * This and the frame getters below forward to the design page when it supports frames and
     * otherwise return null, or -1 for the index.
     */
    public Element getActiveFrameElement() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).getActiveFrameElement();
        }

        return null;
    }

    public Element getActiveFrameSetElement() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).getActiveFrameSetElement();
        }

        return null;
    }

    public int getActiveFrameIndex() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).getActiveFrameIndex();
        }

        return -1;
    }

    /**
     * The active model can be a frame or child model; getModel returns the top model instead.
     */
    public XMLModel getActiveModel() {
        if (modelContainer != null) {
            return modelContainer.getActiveModel();
        }
        return null;
    }

    public XMLModel getActiveFrameSetModel() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).getActiveFrameSetModel();
        }

        return null;
    }

    /**
     * Maps page type 0, 1 and 2 to the names that getPageIndex accepts; as getActivePageType has
     * no other results, the final null is reached only by overriding code.
     */
    public String getActivePageID() {
        int pageType = getActivePageType();

        if (pageType == 0) {
            return "Design";
        } else if (pageType == 1) {
            return "Source";
        } else if (pageType == 2) {
            return "Preview";
        }

        return null;
    }

    /**
     * Compares by reference in the order design, source, preview, so if two fields hold the same
     * object (for example both null), the earlier type wins; anything else counts as design.
     */
    public int getActivePageType() {
        if (activePage == designPage) {
            return 0;
        } else if (activePage == sourcePage) {
            return 1;
        } else if (activePage == previewPage) {
            return 2;
        }

        // default
        return 0;
    }

    /**
     * Returns the page object itself, which highlightView checks with instanceof.
     */
    public Object getActiveWebPage() {
        return activePage;
    }

    /*
     * @see IAdaptable#getAdapter
     */

    public Object getAdapter(Class key) {

        // Explicit keys are answered first; the shared adapter manager is asked only after them,
        // so it can override the context, marker, text tools and show-in keys below but not those
        // above.
        if (HTMLEditDomain.class.equals(key) || JSPEditDomain.class.equals(key))
            return this;
        if (HTMLSelectionMediator.class.equals(key))
            return getViewerSelectionManager();
        if (ViewerSelectionManager.class.equals(key)) {
            return getViewerSelectionManager();
        }
        // The property sheet handed out is the tabbed attributes page, not the propertySheetPage
        // field that createHTMLSourcePage configures.
        if (ENABLE_OUTLINER) {
            if (IContentOutlinePage.class.equals(key))
                return getContentOutlinePage();
            if (IPropertySheetPage.class.equals(key))
                return getAttributesViewPropertySheetPage();
        }
        if (com.ibm.iwt.colorpalette.IColorPaletteHandler.class.equals(key)) {
            return getColorPaletteHandler();
        }
        if (AbstractStyleOutlinePage.class.equals(key)) {
            return getStyleOutlinePage();
        }
        if (com.ibm.etools.webedit.css.actions.CSSActionManager.class.equals(key)) {
            return getCssActionManager();
        }

        if(IFindReplaceTarget.class.equals(key))
            return getFindReplaceTarget();

        if(com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget.class.equals(key))
            return getSpellCheckTarget();

        if (IFileActionTarget.class.equals(key)) {
            return this;
        }
        // The text editor is returned only when the source page already exists; asking for this
        // adapter does not build it.
        if (ITextEditor.class.equals(key) && sourcePage != null) { 
            return sourcePage.getEditor();
        }

        if (IExtendedDesignEditor.class.equals(key)) {
            return getExtendedDesignEditor();
        }

        if (IDesignViewerSelectionManager.class.equals(key)) {
            return getViewerSelectionManager();
        }
        
        // Extension adapters registered with AdapterManagerBuilder take part here.
        Object result = AdapterManagerBuilder.getAdapterManager().getAdapter(this, key);
        if(result != null) {
            return result;
        }
        
        if(AVEditorContextProvider.class.equals(key) || EditorNavigationProvider.class.equals(key)) {
            return getEditorContextManager();
        }

        if(IGotoMarker.class.equals(key)) {
            return markerAdapter;
        }
        
        if(SourceEditingTextTools.class.equals(key)) {
            return createSourceEditingTextTools();
        }
        
        // The ids are cached here and the request falls through to super.getAdapter, so
        // getShowInTargetIds later finds them ready.
        if(IShowInTargetList.class.equals(key)) {
            if (showInTargetIds == null) {
                showInTargetIds = createShowInTargetIds();
            }
            //fall down to super
        }
        
        return super.getAdapter(key);
    }


    
    /**
     * Created on first request and disposed in dispose; it serves both the attributes-view context
     * and editor navigation keys.
     */
    private AVEditorContextProvider getEditorContextManager() {
        if (editorContextManager == null) {
            editorContextManager = new HTMLEditorContextManager(this);
        }
        return editorContextManager;
    }

    /**
     * The handler is registered as a selection listener once, when it is first created, and
     * dispose removes it.
     */
    private ColorPaletteHandler getColorPaletteHandler() {
        if (colorPaletteHandler == null) {
            colorPaletteHandler = new ColorPaletteHandler(this);
            HTMLViewerSelectionManager sm = getViewerSelectionManager();
            sm.addHTMLSelectionListener(colorPaletteHandler);
        }
        return colorPaletteHandler;
    }

    /**
     * A new outline page is built when none exists or its control was disposed, which happens when
     * the outline view is closed; its configuration needs a text editor, so the source page is
     * built first.
     */
    private IContentOutlinePage getContentOutlinePage() {
        if (outlinePage == null || null == outlinePage.getControl() ||
            outlinePage.getControl().isDisposed()) {
            ContentOutlineConfiguration cfg = createContentOutlineConfiguration();

            if (cfg != null && cfg instanceof StructuredContentOutlineConfiguration) {
                outlinePage = new StructuredTextEditorContentOutlinePage();

                if (null == sourcePage) {
                    getSourcePage(true);//getSourcePage may return null.
                }
                ((StructuredContentOutlineConfiguration) cfg).setEditor(sourcePage.getEditor());
                outlinePage.setConfiguration(cfg);
                // The outline page follows the editor selection through the shared manager.
                outlinePage.setViewerSelectionManager(getViewerSelectionManager());
                XMLModel model = getActiveModel();
                if (outlinePage != null && model != null) {
                    outlinePage.setModel(model);
                }
                
            }
        }
        return outlinePage;
    }


    /**
     * Built on first use with this editor's style container provider; it gets the active model
     * when one exists, and later model and page changes keep it current.
     */
    CssHtmlActionManager getCssActionManager() {
        if (cssActionManager == null) {
            cssActionManager = new CssHtmlActionManagerEx(getStyleContainerProvider());
            
            if (getActiveModel() != null)   
                cssActionManager.setModel(getActiveModel());
        }
        return cssActionManager;
    }

    /**
     * This device getter and the three next to it return null here; device data comes through the
     * target-device methods.
     */
    public String getCurrentDeviceName() {
        return null;
    }

    public String getCurrentDeviceNameForMetaTag() {
        return null;
    }

    public Point getCurrentDeviceSize() {
        return null;
    }

    public IDesignPage getDesignPage() {
        return designPage;
    }

    public String[] getDeviceNameList() {
        return null;
    }

    /**
     * Dialogs are parented to the shell of page 0, the design page; before pages exist this
     * returns null.
     */
    public Shell getDialogParent() {
        int pageIndex = 0;
        Control control = getControl(pageIndex);
        if (control != null) {
            return control.getShell();
        } else {
            // shouldn't be here
            return null;
        }
    }

    /**
     * create find / replace target
     */
    private IFindReplaceTarget getFindReplaceTarget() {
        // One dispatcher is shared by all pages; it picks the page target on each call.
        if (findReplaceTarget == null) {
            findReplaceTarget = new HTMLFindReplaceTarget();
        }
        return findReplaceTarget;
    }
    
    private SpellCheckTarget getSpellCheckTarget() {
        if(spellCheckTarget == null) {
            spellCheckTarget = new HTMLSpellCheckTarget(this);
        }
        return spellCheckTarget;
    }

    public FrameManager getFrameManager() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).getFrameManager();
        }

        return null;
    }

    /**
     * The top model of the container, the file this editor was opened on; frame documents can have
     * other models active.
     */
    public XMLModel getModel() {
        if (modelContainer != null) {
            return (XMLModel) modelContainer.getTopModel();
        }
        return null;
    }

    public PageDesignerModelContainer getModelContainer() {
        return modelContainer;
    }

    /**
     * Returns null whether or not a design page exists.
     */
    public List getNodeRects() {
        if (designPage != null) {}
        return null;
    }

    /**
     * return page index
     * 
     * @param pageName
     */
    public int getPageIndex(String pageName) {
        // Names are matched exactly; "Source" and "Preview" resolve only when those pages are
        // enabled, and anything else gives -1.
        if (pageName.equals("Design"))
            return designPageIndex;

        if (isEnableSourcePage) {
            if (pageName.equals("Source"))
                return sourcePageIndex;
        }

        if (isEnablePreviewPage) {
            if (pageName.equals("Preview"))
                return previewPageIndex;
        }

        return -1;
    }

    public IWorkbenchPartSite getPartSite() {
        return getSite();

    }

    /**
     * Builds the preview page on first request, but only when createPreviewPage made a canvas for
     * it.
     */
    public IPreviewPage getPreviewPage() {
        if (previewPage == null && previewPageCanvas != null)
            createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
        return previewPage;
    }
    
    /**
     * Containers kept from createPreviewPage for lazy creation; both stay null when no preview tab
     * was added.
     */
    private ViewForm previewPageViewForm;
    private Canvas previewPageCanvas;

    /**
     * A disposed attributes page, left behind when its view was closed, is replaced with a new
     * one.
     */
    private IPropertySheetPage getAttributesViewPropertySheetPage() {
        if (attributesViewPropertySheetPage == null ||
                null == attributesViewPropertySheetPage.getControl() ||
                attributesViewPropertySheetPage.getControl().isDisposed()) {
            attributesViewPropertySheetPage = new AttributesViewTabbedPropertySheetPage(this);
            
        }
        return attributesViewPropertySheetPage;
    }

    public HTMLSelectionMediator getSelectionMediator() {
        return getViewerSelectionManager();
    }

    /**
     * The no-argument form always builds the source page when it is absent.
     */
    public HTMLSourcePage getSourcePage() {
        return getSourcePage(true);
    }

    /**
     * Get source page
     * 
     * @return HTMLSourcePage
     */
    public HTMLSourcePage getSourcePage(boolean forceCreate) {
        // When another page is active, the new editor's creation is followed by a key-binding
        // update back to that page; no relayout is done because the source canvas is not showing.
        if (sourcePage == null && forceCreate) {
            boolean relayoutNeeded = false;
            if (getActivePageType() != 1)
                relayoutNeeded = true;
            createHTMLSourcePage(sourcePageCanvas, relayoutNeeded, false);
        }
        return sourcePage;
    }

    /**
     * Get style outline page
     * 
     * @return AbstractStyleOutlinePage
     */
    protected AbstractStyleOutlinePage getStyleOutlinePage() {
        // A disposed style outline page is dropped and rebuilt; its input is set with asyncExec,
        // so it gets this editor only after the current call returns.
        if (styleOutlinePage != null && styleOutlinePage.isDisposed())
            styleOutlinePage = null;

        if (styleOutlinePage == null) {
            styleOutlinePage = new HTMLStyleOutlinePageEx(this);
            Shell shell = getEditorSite().getPage().getWorkbenchWindow().getShell();
            Display display = shell.getDisplay();

            display.asyncExec(new Runnable() {
                public void run() {
                    styleOutlinePage.setInput(HTMLEditor.this);
                }
            });

        }
        return styleOutlinePage;
    }

    /**
     * Returns the source viewer's StyledText, or null while the source page has not been built.
     */
    public StyledText getTextWidget() {
        StyledText ret = null;

        if (null != sourcePage) {
            StructuredTextViewer viewer = sourcePage.getViewer();
            if (null != viewer) {
                ret = viewer.getTextWidget();
            }
        }
        return ret;
    }

    /**
     * Built on first use and then shared; it is wired to the design page, to the source viewer if
     * one exists, to the CSS action manager and to the listener that closes undo groups. Pages
     * created later wire themselves in.
     */
    public HTMLViewerSelectionManager getViewerSelectionManager() {
        if (viewerSelectionManager == null) {
            viewerSelectionManager = new HTMLViewerSelectionManager();
            if (designPage instanceof HTMLSelectionProvider) {
                viewerSelectionManager.setHTMLSelectionProvider((HTMLSelectionProvider) designPage);
            }
            if (sourcePage != null) {
                StructuredTextViewer viewer = sourcePage.getViewer();
                if (null != viewer) {
                    viewerSelectionManager.setTextViewer(viewer);
                }
            }
            // being-set properties of CSSActionManager
            getCssActionManager().setViewerSelectionManager(viewerSelectionManager);
            viewerSelectionManager.addDirectHTMLSelectionListener(htmlSelectionListener);
        }
        return viewerSelectionManager;
    }

    public PageDesignerViewToolbar getViewToolbar() {
        return viewToolbar;
    }

    /**
     * On page index 0, a web accessibility marker selects its node in the design view; any other
     * marker, or any page, falls through to default, which builds the source page if needed,
     * switches to it and lets IDE place the caret.
     */
    public void gotoMarker(IMarker marker) {
        int activePage = getActivePage();
        if (-1 != activePage) {
            switch (activePage) {
                case 0 :
                    if( WebAccessibilityUtil.isWebAccessibilityMarker(marker)) {
                        IAnnotationModel model = getDocumentProvider().getAnnotationModel(getEditorInput());
                        AbstractMarkerAnnotationModel markerModel = (AbstractMarkerAnnotationModel) model;
            
                        // The marker's position comes from the annotation model of the document
                        // provider; a deleted or unknown position ends the call.
                        Position p = markerModel.getMarkerPosition(marker);
                        
                        if ((p == null) || p.isDeleted()) {
                            return;
                        }
                        int start = p.getOffset();
                        XMLNode node = (XMLNode)getModel().getIndexedRegion(start);
                        Range range = viewerSelectionManager.getRange();
                        
                        XMLNode parent = (XMLNode)node.getParentNode();
            
                        // index of the node among its siblings
                        int i;
                        // Finds the node's index among its siblings, e.g. children [text, img,
                        // text] with node img give i = 1, so the range (parent, 1) to (parent, 2)
                        // covers exactly the img.
                        Node child;
                        for (i=0,child = parent.getFirstChild();
                            child != null && !child.equals(node); i++, child = child.getNextSibling()) {
                        }
                        range.setStart(parent, i);
                        range.setEnd(parent, i+1);
                            
                        viewerSelectionManager.setRange(range, node);
                        break;  
                    }               
                // Reached from case 0 as well when the marker is not an accessibility marker,
                // since that case breaks only inside its if.
                default:
                    // if sourcePage is null, the following method creates it.
                    StructuredTextEditor editor = getSourcePage(true).getEditor();
                    if (null != editor) {
                        setActivePage(sourcePageIndex);
                        // The top model is made active so the source page shows the file the
                        // marker belongs to.
                        modelChanged(getModel().getId());
                        
                        IDE.gotoMarker(editor, marker);
                    }
            }
        }
    }

    /**
     * Drops any earlier access, then takes read access to the web-app edit model with a new key;
     * any exception leaves whatever fields were already set.
     */
    private void grabWebXml(IProject project) {
        releaseWebXml();

        if (project != null) {
            try {
                WebProject webProject = new WebProject(project);
                j2eeWebNatureRuntime = webProject.getJ2EEWebNatureRuntime();
                if (j2eeWebNatureRuntime != null) {
                    webEditModelAccessorKey = new Object();
                    webEditModel = j2eeWebNatureRuntime.getWebAppEditModelForRead(webEditModelAccessorKey);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Content replacement is ignored during delete handling and Save As; a clean editor just
     * reloads, while a dirty one asks the user, but only when this editor is active in the active
     * window and perspective.
     */
    public void handleContentReplaced() {
        if (handlingDeletedFile || (modelContainer != null && modelContainer.isHandlingSaveAs())) {
            return;
        }

        if (null != modelContainer && !modelContainer.isDirty()) {
            doReload(getEditorInput());
        } else {
            // if another window is active, do nothing
            if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
                return;
            // if another perspective is active, do nothing
            if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
                return;
            if (getEditorSite() == null || getEditorSite().getPage() == null)
                return;
            // if another editor is active, do nothing
            if (!getEditorSite().getPage().getActiveEditor().equals(this))
                return;
            handleEditorInputChanged();
        }
        return;
    }

    /**
     * For the top file it defers to the plain form; a child file is reloaded quietly when it has
     * no unsaved changes, and otherwise the user is asked under the same active-window checks.
     */
    public void handleContentReplaced(IPath absolutePath) {
        if (handlingDeletedFile || (modelContainer != null && modelContainer.isHandlingSaveAs())) {
            return;
        }

        if (modelContainer == null) {
            return;
        }
        String resId = absolutePath.toString();
        if (resId.equals(modelContainer.getTopResID())) {
            handleContentReplaced();
        } else {
            if (null != modelContainer && !modelContainer.isSaveOnCloseNeeded(resId)) {
                modelContainer.reload(absolutePath);
            } else {
                // if another window is active, do nothing
                if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
                    return;
                // if another perspective is active, do nothing
                if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(
                    getEditorSite().getPage().getPerspective()))
                    return;

                if (getEditorSite() == null || getEditorSite().getPage() == null)
                    return;

                // if another editor is active, do nothing
                if (!getEditorSite().getPage().getActiveEditor().equals(this))
                    return;
                handleEditorInputChanged(absolutePath);
            }
        }
    }

    /**
     * deleted is handled.
     */
    private void handleDeleted() {
        // The flag is cleared in finally, so every early return below also clears it.
        try {
            handlingDeletedFile = true;

            if (null == getEditorSite() || null == getEditorSite().getPage()) {
                return;
            }

            // if there's models not saved yet, save it first; else just close
            // this editor.
            if (null != modelContainer && !modelContainer.isSaveNeeded()) {
                // Nothing needs saving, so the editor is closed without asking.
                getEditorSite().getPage().closeEditor(this, false);
                return;
            }

            // if another window is active, do nothing
            if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
                return;

            // if another perspective is active, do nothing
            if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
                return;

            // if another editor is active, do nothing
            if (!getEditorSite().getPage().getActiveEditor().equals(this))
                return;

            // The prompt appears only if the file is still gone when this editor is active.
            if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
                handleEditorInputChanged();
            }
        } finally {
            handlingDeletedFile = false;
        }
    }

    /**
     * A deleted top file is handled by the plain form; a deleted child file with no unsaved
     * changes has its models released and the toolbar title recomputed from the design page's
     * active file name pair.
     */
    public void handleDeleted(IPath fullPath) {
        try {
            handlingDeletedFile = true;

            if (null == getEditorSite() || null == getEditorSite().getPage()) {
                return;
            }

            String id = fullPath.toString();
            if (modelContainer != null && id.equals(modelContainer.getTopResID())) {
                handleDeleted();
            } else {

                // if there's models not saved yet, save it first; else just
				// release the models.
                if (null != modelContainer && !modelContainer.isSaveOnCloseNeeded(id)) {
                    modelContainer.releaseModels(id);

                    IDesignPage page = getDesignPage();
                    if (page != null) {
                        String[] filName = page.getActiveFilename();
                        if (viewToolbar != null) {
                            PageDesignerTitleUtil util = viewToolbar.getTitleUtil();
                            String title = util.getDocumentTitleByFilename(filName[0], filName[1]);
                            viewToolbar.setTitle(title);
                        }
                    }
                    return;
                }
    

                // if another window is active, do nothing
                if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
                    return;

                // if another perspective is active, do nothing
                if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(
                    getEditorSite().getPage().getPerspective()))
                    return;

                // if another editor is active, do nothing
                if (!getEditorSite().getPage().getActiveEditor().equals(this))
                    return;

                if (modelContainer != null && ResourceUtil.isDeleted(fullPath)) {
                    handleEditorInputChanged(fullPath);
                }
            }
        } finally {
            handlingDeletedFile = false;
        }
    }

    /**
	 * Asks the user how to handle a changed or deleted editor input.
     */
    private void handleEditorInputChanged() {

        // prevent refreshing between multiple activities
        if (modelContainer != null)
            modelContainer.lockRefresh(true);
        // Container refresh stays locked while the user is asked; the finally block queues one
        // refresh of all views and then unlocks, so the queued refresh runs after the unlock and
        // after pending updates.
        handlingInputChanged = true;

        try {
            if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
                if (isSaveAsAllowed()) {
                    String title = ResourceHandler.getString("File_Deleted_UI_"); //$NON-NLS-1$
                    String msg = ResourceHandler.getString("The_file_has_been_deleted__UI_"); //$NON-NLS-1$
                    String[] options = new String[] { ResourceHandler.getString("Save_UI__UI_"), //$NON-NLS-1$
                            ResourceHandler.getString("Close_UI__UI_")}; //$NON-NLS-1$
                    MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, options, 0);
                    // Button 0 is Save, also the default; Save runs Save As, and a cancelled Save
                    // As asks again, so the dialog repeats until the user saves or closes.
                    if (dialog.open() == 0) {
                        NullProgressMonitor progressMonitor = new NullProgressMonitor();
                        performSaveAs(progressMonitor);
                        if (progressMonitor.isCanceled()) {
                            handleEditorInputChanged();
                        }
                    } else {
                        close(false);
                    }
                } else {
                    String title = ResourceHandler.getString("File_Deleted_UI_"); //$NON-NLS-1$
                    String msg = ResourceHandler.getString("The_file_has_been_deleted_1_UI_"); //$NON-NLS-1$
                    MessageDialog.openConfirm(getSite().getShell(), title, msg);
                }
            } else {
                String title = ResourceHandler.getString("File_Changed_UI_"); //$NON-NLS-1$
                String msg = ResourceHandler.getString("The_file_has_been_changed__UI_"); //$NON-NLS-1$
                // Answering yes reloads through doSetInput, which reloads because
                // handlingInputChanged is set, then reapplies the device profile.
                if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
                    doSetInput(getEditorInput());
                    propertyChanged();
                } else {
                    // Answering no keeps the editor's content; the timestamp is reset and the
                    // model's synchronization stamp moved to the file, so the same change is not
                    // reported again on the next activation.
                    if (partListener != null) {
                        partListener.resetTimestamp();
                    }

                    if (modelContainer != null) {
                        String newResId = null;
                        IFile file = null;
                        IEditorInput editorInput = getEditorInput();
                        if (editorInput instanceof IFileEditorInput) {
                            IFileEditorInput fileInput = (IFileEditorInput) editorInput;
                            if (fileInput != null) {
                                IFile iFile = fileInput.getFile();
                                if (iFile != null) {
                                    // The resource id is computed by the model manager so that it
                                    // matches the ids the container uses.
                                    newResId = ((IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model")).getModelManager().calculateId(iFile);
                                    file = iFile;
                                }
                            }
                        }

                        if (newResId != null && file != null) {
                            IStructuredModel activeModel = modelContainer.getCorrespondingModel(newResId);
                            if (activeModel != null)
                                activeModel.resetSynchronizationStamp(file);
                        }
                    }
                }
            }
        } finally {
            // Must queue refresh request to display queue to guarantee that all
            // update is done when refreshAllViews is called.
            postOnDisplayQue(new Runnable() {
                // Checks for null because the editor may have been disposed before the queued
                // request runs.
                public void run() {
                    if (modelContainer == null)
                        return;
                    modelContainer.handleRefeshAllViews();
                }
            });
            if (modelContainer != null)
                modelContainer.lockRefresh(false);
            handlingInputChanged = false;
        }
    }

    /**
     * handle editor content changes in other views
     */
    public void handleEditorInputChanged(IPath fullPath) {

        // Same flow as the parameterless form, for a child file identified by absolute path; with
        // no container there is nothing to do.
        if (modelContainer == null)
            return;
        modelContainer.lockRefresh(true);
        handlingInputChanged = true;

        try {
            if (ResourceUtil.isDeleted(fullPath)) {
                if (isSaveAsAllowed()) {
                    String id = fullPath.toString();

                    String title = ResourceHandler.getString("File_Deleted_UI_"); //$NON-NLS-1$
                    String msg = ResourceHandler.getString("The_file_has_been_deleted__UI_"); //$NON-NLS-1$
                    String[] options = new String[] { ResourceHandler.getString("Save_UI__UI_"), //$NON-NLS-1$
                            ResourceHandler.getString("Close_UI__UI_")}; //$NON-NLS-1$
                    MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, options, 0);
                    if (dialog.open() == 0) {
                        NullProgressMonitor progressMonitor = new NullProgressMonitor();
                        // A child file is saved under a new name through the container; cancelling
                        // asks again, as for the top file.
                        modelContainer.doSaveModelAs(id, progressMonitor);
                        if (progressMonitor.isCanceled()) {
                            handleEditorInputChanged(fullPath);
                        }
                    } else {
                        modelContainer.releaseModels(id);
                    }
                } else {
                    String title = ResourceHandler.getString("File_Deleted_UI_"); //$NON-NLS-1$
                    String msg = ResourceHandler.getString("The_file_has_been_deleted_1_UI_"); //$NON-NLS-1$
                    MessageDialog.openConfirm(getSite().getShell(), title, msg);
                }
            } else {
                String id = fullPath.toString();
                IStructuredModel model = modelContainer.getCorrespondingModel(id);

                if (model != null) {
                    String title = ResourceHandler.getString("File_Changed_UI_"); //$NON-NLS-1$
                    String msg = ResourceHandler.getString("The_file_has_been_changed__UI_"); //$NON-NLS-1$
                    // highlightView returns the previously active id, which is passed back to
                    // restore the earlier view after the question.
                    Object id2 = highlightView(model, true, null);
                    if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
                        highlightView(model, false, id2);
                        modelContainer.reload(fullPath);
                    } else {
                        highlightView(model, false, id2);

                        IProject project = WebProject.getProjectForIPath(fullPath);

                        // Only files under the project's location can be mapped to workspace
                        // files, e.g. /ws/proj/WebContent/b.html with location /ws/proj gives
                        // /proj/WebContent/b.html, whose stamp is then reset.
                        if (project != null && project.getLocation().isPrefixOf(fullPath)) {
                            IPath p = project.getFullPath().append(fullPath.removeFirstSegments(project.getLocation().segmentCount()));
                            IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
                            if (f != null) {
                                model.resetSynchronizationStamp(f);
                            }
                        }
                    }
                }
            }
        } finally {
            // Must queue refresh request to display queue to guarantee that all
            // update is done when refreshAllViews is called.
            postOnDisplayQue(new Runnable() {
                public void run() {
                    if (modelContainer != null)
                        modelContainer.handleRefeshAllViews();
                }
            });
            // The unlock needs no null check, because the method returned at its start if the
            // container was null.
            modelContainer.lockRefresh(false);
            handlingInputChanged = false;
        }
    }

    /**
     * Handle this editor's content being moved
     * 
     * @param newPath
     *            IPath new full path
     */
    public void handleMoved(IPath newPath) {
        // Handles a move of the top file: unsaved text of the current model is copied into the
        // model of the new file, so edits survive, then the editor switches to the new file; the
        // edit model is released in finally.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
        Debug.assertion(null != file);
        FileEditorInput newInput = new FileEditorInput(file);

        IStructuredModel master = getModel();
        if (null == master)
            return;

        IStructuredModel fileModel = null;

        try {
            fileModel = new ModelManagerUtil(null, null).getModelForEdit(file);

            // flush dirty contents
            if (master.isDirty() && master != fileModel && fileModel != null) {
                // The whole document of the new file's model is replaced with the master's text,
                // with the master as the requester of the change.
                fileModel.getStructuredDocument().replaceText(master, 0, fileModel.getStructuredDocument().getLength(), master.getStructuredDocument().getText());
            }

            // update editor input
            if (getEditorInput() != newInput) {
                // newInput is a freshly built object, so this reference test holds every time and
                // changeModel runs.
                changeModel(ModelManagerUtil.getId(file));
            }
        } finally {
            if (fileModel != null)
                fileModel.releaseFromEdit();
        }
    }

    /**
     * Handle frame being moved.
     * 
     * @param oldPath
     * @param newPath
     */
    public void handleMoved(IPath oldPath, IPath newPath) {
        // A moved top file changes the editor input; a moved child file is only re-keyed inside
        // the container.
        String resId = oldPath.toString();
        if (modelContainer != null && resId.equals(modelContainer.getTopResID())) {
            handleMoved(newPath);
        } else {
            if (modelContainer != null) {
                modelContainer.moveManagedModel(oldPath, newPath);
            }
        }
    }

    /**
     * True when the attributes view has a page specification for the node.
     */
    public boolean hasPropertyPageFor(Node node) {
        AVEditorContextProvider manager = getEditorContextManager();
        return (HTMLAttributesViewSpecification.findPage(manager, node) != null);
    }

    /**
     * Initialize page designer
     * 
     * @param site
     * @param input
     * @exception PartInitException
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // Only workspace file inputs are accepted; external location inputs first get a warning
        // box, and every other input fails with a PartInitException.
        if (!(input instanceof IFileEditorInput)) {
            // open the editor legacy error message if appropriate
            if (site != null && input instanceof ILocationProvider) {
                Shell shell = site.getShell();
                MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
                dlg.setText(ResourceHandler.getString("_UI_Failed_to_Open_File_1")); //$NON-NLS-1$
                dlg.setMessage(ResourceHandler.getString("_UI_HE_0")); //$NON-NLS-1$
                dlg.open();
            }
            throw new PartInitException(ResourceHandler.getString("Invalid_Input__Must_be_IFi_EXC_")); //$NON-NLS-1$
        }

        // setInput builds the model container and connects providers, so the model checks below
        // can run.
        setSite(site);
        setInput(input);

        // The site's selection provider reports this editor's HTML selection.
        ISelectionProvider sp = new HTMLPageSelectionProvider(this);
        site.setSelectionProvider(sp);

        XMLModel model = getModel();
        if (model == null) {
            throw new PartInitException(ResourceHandler.getString("Failed_to_create_model._EXC_")); //$NON-NLS-1$
        }

        // For an unsupported model, what setInput acquired (web.xml access, the file synchronizer,
        // the document provider connections and undo mediators, and the model container) is
        // released before the init fails.
        if (!canEditModel(model)) {
            // release web-xml
            releaseWebXml();
            // release document providers and undo mediators
            disconnectAllDocumentProviders();
            // uninstall file synchronizer
            uninstallFileSynchronizer();

            // dispose model container
            if (null != modelContainer) {
                // Disposing the container here leaves modelContainer null for whatever runs after
                // the failed init.
                modelContainer.dispose();
                modelContainer = null;
            }

            throw new PartInitException(ResourceHandler.getString("Unsupported_file_type._EXC_")); //$NON-NLS-1$
        }

        // The listeners are added only after all checks passed, so a failed init leaves none
        // registered.
        IWorkbenchWindow window = getSite().getWorkbenchWindow();
        window.getPartService().addPartListener(partListener);
        window.getShell().addShellListener(partListener);
        // Template pages are checked and their welcome dialog is shown once the editor is set up.
        TemplateUtil.validateUnmatchContentArea(this);
        TemplateUtil.showTemplateWelcomDialog(this);
    }

    /**
     * The file system path is turned into a URL before the background command gets it.
     */
    public void insertAsBackground(String file) {
        file = FileURL.getURL(new Path(file));
        SetBackgroundImageCommand cmd = new SetBackgroundImageCommand(file);
        execCommand(cmd);
    }

    /**
     * The file kind is read from the raw path before it becomes a URL; kind 0 gives null, three
     * kinds become ImportFileCommand with a fixed second argument, and any other kind becomes
     * InsertFileCommand.
     */
    private ImportFileCommand getCommandForFile(String file) {
        ImportFileCommand command;
        int contentType = FileTypeUtil.whatKindOfFile(file);
        file = FileURL.getURL(new Path(file));
        
        switch (contentType) {
            case 0 : // return null
                command = null;
                break;
                
            case 1 :
                command = new ImportFileCommand(file, 7);
                break;
    
            case 7 :
                command = new ImportFileCommand(file, 2);
                break;
    
            case 8 :
                command = new ImportFileCommand(file, 4);
                break;
              
            default :
                command = new InsertFileCommand(file);
                break;
        }
        return command;
        
    }

    /**
     * Kinds that map to no command insert nothing.
     */
    public void insertFile(String file) {
        Command cmd = getCommandForFile(file);
        if (cmd != null) {
            execCommand(cmd);    
        }
    }

    /**
     * This method insert the specified java file in the file into the current document.
     */

    public void insertJavaClass(String file, int type) {

        // Type 3 inserts an applet; type 4 adds the jar to the project and, if it lists beans,
        // asks which bean to use (cancel inserts nothing). Any other type leaves cmd null, which
        // execCommand ignores.
        String url = FileURL.getURL(new Path(file));

        Command cmd = null;
        switch (type) {
            case 3 : {
                AppletFactory f = new AppletFactory(url);
                cmd = new InsertSolidCommand(f);

            }
                break;
            case 4 : {
                XMLModel model = getActiveModel();
                ResourceCopyURLFixup fix = new ResourceCopyURLFixup(model, null);

                // The string from addJar is used as the class attribute only when the jar lists no
                // beans.
                String cls = fix.addJar(url, true);

                String s = DocumentUtilFactory.create(model, getActiveSubModelContext()).getBeanUtil().getBeansInJar(file);
                if (s != null) {
                    Shell shell = getDialogParent();
                    SelectBeanDialog dlg = new SelectBeanDialog(shell, s);
                    int ret = dlg.open();
                    if (ret == Window.CANCEL) {
                        return;
                    } else {
                        cls = dlg.getBeanClass();
                        JspFactory f = new JspFactory((short) 4);
                        f.pushAttribute("class", cls); //$NON-NLS-1$
                        cmd = new InsertSolidCommand(f);
                    }
                } else {
                    JspFactory f = new JspFactory((short) 4);
                    f.pushUrlAttribute("class", cls); //$NON-NLS-1$
                    cmd = new InsertSolidCommand(f);
                }
            }
                break;
        }
        execCommand(cmd);
    }

    /**
     * Types 5 and 6 read the file's text and insert it as a formatted script in the body or the
     * head; a read failure inserts nothing. Types 7 and 8 insert a reference to the file instead.
     */
    public void insertJavaScript(String file, int type) {
        file = FileURL.getURL(new Path(file));

        switch (type) {
            case 5 : {
                String src = null;
                try {
                    FileLoader fileLoader = new FileLoader();
                    src = fileLoader.loadFile(file);
                } catch (Exception ex) {
                    src = null;
                }

                Command cmd = src != null ? new InsertScriptCommand(JavaScriptFactory.formatSource(src)) : null;
                execCommand(cmd);
            }
                break;
            case 6 : {
                String script = null;
                try {
                    FileLoader fileLoader = new FileLoader();
                    script = fileLoader.loadFile(file);
                } catch (Exception ex) {
                    script = null;
                }
                if (script != null) {
                    InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
                    cmd.getScriptFilter(JavaScriptFactory.formatSource(script));
                    execCommand(cmd);
                }
            }

                break;
            case 7 : {
                JavaScriptFactory f = new JavaScriptFactory(file);
                Command cmd = new InsertSolidCommand(f);
                execCommand(cmd);
            }
                break;
            case 8 : {
                InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
                cmd.getScriptJSFilter(file);
                execCommand(cmd);
            }
                break;
        }

    }

    /**
     * The link text is set up from the active DOM document when there is one.
     */
    public void insertLinkToFile(String file) {
        file = FileURL.getURL(new Path(file));
        LinkFactory factory = new LinkFactory(file);

        Document doc = getDOMDocument();
        if (doc != null) {
            factory.setupTextSource(doc);
        }
        execCommand(new InsertLinkCommand(factory));
    }

    /**
     * Type 1 inserts background music and type 2 a plug-in object; other types insert nothing.
     */
    public void insertSound(String file, int type) {
        file = FileURL.getURL(new Path(file));
        AbstractPluginFactory f = null;
        switch (type) {
            case 1 :
                f = new BGMFactory(file);
                break;
            case 2 :
                f = new PluginFactory(file);
                break;
        }
        if (f != null) {
            Command cmd = new InsertSolidCommand(f);
            execCommand(cmd);
        }
    }

    /**
     * Add a listener on the current input.
     */
    public void installFileSynchronizer() {
        // Uninstalling first keeps at most one synchronizer per editor, even when the input
        // changes many times.
        uninstallFileSynchronizer();
        fileSynchronizer = new FileSynchronizer();
        if (fileSynchronizer != null) {
            fileSynchronizer.setPageDesigner(this);
            fileSynchronizer.install();
        }
    }

    /*
     * @see ISaveablePart#isDirty
     */
    public boolean isDirty() {
        // Dirty state covers every model in the container, not only the top one.
        return modelContainer != null ? modelContainer.isDirty() : false;
    }

    protected boolean isEnablePreviewPage() {
        return isEnablePreviewPage;
    }

    protected boolean isEnableSourcePage() {
        return isEnableSourcePage;
    }

    protected boolean isEnableViewToolbar() {
        return isEnableViewToolbar;
    }

    /**
     * True if HTML file is a frame document or frame set.
     * 
     * @return boolean
     */
    public boolean isFrame() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).isFrame();
        }

        return false;
    }

    /**
     * True if no frame with frame document
     * 
     * @return boolean
     */
    public boolean isNoFrameMode() {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            return ((HTMLFrameEditDomain) designPage).isNoFrameMode();
        }

        return false;

    }

    /**
     * Same test as the Save As case.
     */
    public boolean isSaveActiveFrameAllowed() {
        // active file is Top editing; Save
        if (!isSaveActiveFrameAsAllowed())
            return false;
        return true;
    }

    /**
     * True only when the container has child models and the active model is not the top one.
     */
    public boolean isSaveActiveFrameAsAllowed() {
        if (modelContainer == null)
            return false;
        if (!modelContainer.hasChildModels())
            return false;

        Object top = modelContainer.getTopResID();
        Object active = modelContainer.getActiveResID();
        if (active == null || active.equals(top)) {
            return false;
        }
        return true;
    }

    public boolean isSaveAsAllowed() {
        return true;
    }

    public boolean isSaveOnCloseNeeded() {
        if (modelContainer == null)
            return false;

        return modelContainer.isSaveOnCloseNeeded();
    }

    /**
     * handle change between design page & source page inside this editor
     */
    public boolean modelChanged(Object resId) {
        // Makes resId the active model; null means the top model. An id that is already active
        // goes further only when the source page is showing a different file, in which case the
        // source page gets a new input.
        if (modelContainer == null)
            return false;

        if (resId == null)
            resId = getModel().getId();

        // true when the source page needs a new input for the active model
        boolean newSourcePageInput = false;

        if (resId.equals(modelContainer.getActiveResID())) {
            if (sourcePage != null && getActivePageType() == 1) {
                IEditorInput resIdInput = sourcePage.getEditor().getEditorInput();
                if (resIdInput instanceof IFileEditorInput) {
                    // The source editor's file location is compared as a string with resId, so
                    // they match when it already shows this model.
                    if (resId.equals(((IFileEditorInput) resIdInput).getFile().getLocation().toString()))
                        return false;
                    newSourcePageInput = true;
                }
            } else {
                return false;
            }
        }

        // manageModel loads the model into the container if needed; a model that cannot be loaded
        // or activated leaves the active id unchanged.
        XMLModel model = (XMLModel) modelContainer.manageModel(resId);
        if (model == null)
            return false;
        if (!modelContainer.checkActivatable(resId))
            return false;

        modelContainer.setActiveResID(resId);
        modelContainer.documentTitleChanged();

        if (sourcePage != null) {
            if (getActivePageType() == 1 || newSourcePageInput) {
                // The model's base location finds the project and the workspace file, e.g.
                // /ws/proj/WebContent/f.html with location /ws/proj gives WebContent/f.html; when
                // no project is found, the top model is used instead.
                String location = model.getBaseLocation();
                IProject proj = WebProject.getProjectForLocalFileURL(FileURL.getURL(new Path(location)));
                if (null == proj) {
                    // another fail-to-get-project file is in.
                    // reset to default model
                    model = (XMLModel) modelContainer.manageModel(getModel().getId());
                    if(model == null)
                        return false;
                    location = model.getBaseLocation();
                    proj = WebProject.getProjectForLocalFileURL(FileURL.getURL(new Path(location)));
                }
                if (null != proj) {
                    IPath p = new Path(location).removeFirstSegments(proj.getLocation().segmentCount());
                    IFile file = proj.getFile(p);
                    // the resource may not exist yet
                    FileEditorInput input = new FileEditorInput(file);
                    sourcePage.setInput(input);
                } else {
                    // fail to get project
                    Debug.assertion(false, "Failed to get IProject.");
                }

                // A source page given a new input gets its viewer linked to the manager lazily.
                if (newSourcePageInput) {
                    // force set text viewer
                    StructuredTextViewer viewer = sourcePage.getViewer();
                    getViewerSelectionManager().lazySetTextViewer(viewer);
                }
            } else {
                // On the design page, a source editor showing another model is unlinked from the
                // selection manager, so selection is not mapped through the wrong document.
                if(!resId.equals(sourcePage.getEditor().getModel().getId()))	{
                    getViewerSelectionManager().setTextViewer(null);
                }
            }
        }
        // The manager gets the new model before listeners hear about it.
        if (viewerSelectionManager != null) {
            viewerSelectionManager.setModel(model);
        }
        updateStatusLine();
        fireModelChanged(model);
        return true;
    }

    /**
     * Moves the active frame forwards or backwards when the design page supports frames.
     */
    public void navigate(boolean reverse) {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            ((HTMLFrameEditDomain) designPage).navigate(reverse);
        }
    }

    /**
     * Builds the source or preview page on first visit and remembers the index; the type sent to
     * listeners is 1 for design, 2 for source and 3 for preview, one higher than
     * getActivePageType.
     */
    protected void pageChange(int newPageIndex) {

        if (sourcePage == null && newPageIndex == sourcePageIndex) {
            createHTMLSourcePage(sourcePageCanvas, false, true);
        }

        if (previewPage == null && previewPageCanvas != null && newPageIndex == previewPageIndex) {
            createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
        }

        setStoreValue(LAST_ACTIVE_PAGE, newPageIndex);

        // Leaving the preview deactivates its viewer so it stops working while hidden.
        if (activePage != null && activePage == previewPage) {
            if (previewPage.getViewer().isActive()) {
                previewPage.getViewer().deactivate();
            }
        }

        int pageType = 0;

        if (newPageIndex == designPageIndex) {
            activePage = designPage;
            pageType = 1;
        } else if (newPageIndex == sourcePageIndex) {
            activePage = sourcePage;
            pageType = 2;
        } else if (newPageIndex == previewPageIndex) {
            // previewPage is non-null here because it was created above whenever the preview tab
            // exists.
            if (!previewPage.getViewer().isActive()) {
                previewPage.getViewer().activate();
            }
            activePage = previewPage;
            pageType = 3;
        } else {
            Debug.assertion(false, "Unknown page index!");
        }

        // stop browser rendering while Design page is not active
        if (designPage instanceof HTMLDesignPage) {
            ((HTMLDesignPage) designPage).stopRendering(pageType != 1);
        }
        // The VCT visualize bit is switched for the new page, and entering preview loads it.
        changeVisualizeMode(newPageIndex);
        if (viewToolbar != null) {
            viewToolbar.update(newPageIndex);
        }
        // activePage is already updated, so code run by super.pageChange sees the new page type.
        super.pageChange(newPageIndex);

        if (colorPaletteHandler != null) {
            // The colour palette acts only on the design page.
            colorPaletteHandler.setEnable(activePage == designPage);
        }
        if (null != cssActionManager) {
            // update css action manager before broadcast model chnaged events
            if (newPageIndex == designPageIndex) {
                String activeFrameId = ((IDesignPage) designPage).getActiveViewResID();
                if (activeFrameId != null && modelContainer != null) {   
                    XMLModel activeModel = modelContainer.getCorrespondingModel(activeFrameId);
                    cssActionManager.setModel(activeModel);
                }
            } else
                cssActionManager.setModel(getActiveModel());
        }

        // The status line is refreshed after the CSS update so that it shows the active model.
        updateStatusLine();

        firePageChanged(pageType);

        // Post activation notification on shell
        Event event = new Event();
        // A synthetic Activate event lets shell listeners, including PartListener.shellActivated,
        // check for outside changes after a page switch.
        event.type = SWT.Activate;
        getEditorSite().getShell().notifyListeners(SWT.Activate, event);

    }

    /**
     * Perform Save As
     */
    private void performSaveAs(IProgressMonitor progressMonitor) {
        // The boolean passed is true when the design page is active, as in doSave; nothing happens
        // without a container.
        if (modelContainer != null) {
            SaveConfiguration configuration = new SaveConfiguration();
            configuration.set("saveAs");
            modelContainer.doSaveAs(progressMonitor, configuration, getActivePageType() == 0);
        }
    }

    /**
     * Queues the runnable on this editor's display to run after current events.
     */
    protected void postOnDisplayQue(Runnable req) {
        getSite().getShell().getDisplay().asyncExec(req);
    }

    /**
     * Re-reads the status-line mode and the preference-driven view option bit.
     */
    public void preferencesChanged() {
        statusLineMode = HTMLPreferenceManager.getInstance().getStatusLineMode();
        updateStatusLine();
        updateEditorViewOption();
    }

    public void refreshAllViews() {
        if (designPage != null)
            designPage.refreshAllViews();
    }

    private void registerPreferenceManager() {
        PreferenceManager manager = HTMLPreferenceManager.getInstance();
        if (manager != null) {
            manager.addPreferenceChangeListener(this);
        }
    }

    /**
     * Remove web-xml model if there's any
     */
    private void releaseWebXml() {
        // Access is released only when both the runtime and the model are set; the fields are
        // cleared either way, so a second call does nothing.
        if (null != j2eeWebNatureRuntime && null != webEditModel) {
            webEditModel.releaseAccess(webEditModelAccessorKey);
        }
        j2eeWebNatureRuntime = null;
        webEditModel = null;
        webEditModelAccessorKey = null;
    }

    public void removeHTMLEditorEventListener(HTMLEditorEventListener l) {
        pageListeners.remove(l);
    }

    /**
     * Remembers the active page.
     */
    public void setActive() {
        // Stores the current tab index under LAST_ACTIVE_PAGE.
        int selectedIndex = getActivePage();
        setStoreValue(LAST_ACTIVE_PAGE, selectedIndex);
    }

    /**
     * Does nothing unless the design page supports frames.
     */
    public void setActiveFrameElement(Element el) {
        if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
            ((HTMLFrameEditDomain) designPage).setActiveFrameElement(el);
            return;
        }

    }

    /**
     * Invoked when HTMLEditor created. LAST_ACTIVE_PAGE is the page with last focus in previous session
     */
    private void setActivePage() {
        // An index outside 0 to pageCount - 1 falls back to the design page, e.g. a stored 2 with
        // only design and source pages (count 2) gives design.
        int lastActivePageIndex = getStoreValue(LAST_ACTIVE_PAGE, designPageIndex);

        int size = getPageCount();
        if (lastActivePageIndex < 0 || lastActivePageIndex > size - 1)
            lastActivePageIndex = designPageIndex;

        // BEGIN selected comment node will be adjusted to be visible
        if (lastActivePageIndex == designPageIndex) {
            // On the design page the caret is placed at the start of the render root; if that
            // container does not allow child edits, it is moved into an editable comment element
            // found by ReadOnlySupport, and the range is collapsed.
            XMLModel model = getActiveModel();
            if (model != null && viewerSelectionManager != null) {
                XMLDocument doc = model.getDocument();
                if (doc != null) {
                    Range r = EditQueryUtil.getEditQuery(doc).getRenderRootRange(doc);

                    if (!((XMLNode) r.getStartContainer()).isChildEditable()) {
                        Element e = ReadOnlySupport.getChildEditableCommentElement(r.getStartContainer(), true);
                        if (null != e) {
                            r.setStart(e, 0);
                        }
                    }
                    r.collapse(true);
                    viewerSelectionManager.setRange(r);
                }
            }
        }
        // END selected comment node will be adjusted to be visible

        setActivePage(lastActivePageIndex);
    }

    /**
     * Switching to the page already active does nothing; otherwise the toolbar is updated first,
     * the tab changes, and pageChange runs under a busy cursor.
     */
    public void setActivePage(final int newPageIndex) {
        if (getActivePage() == newPageIndex)
            return;

        if (viewToolbar != null)
            viewToolbar.update(newPageIndex);

        super.setActivePage(newPageIndex);
        BusyIndicator.showWhile(getSite().getShell().getDisplay(), new Runnable() {
            public void run() {
                pageChange(newPageIndex);
            }
        });
    }

    /**
     * Types 0, 1 and 2 map to the design, source and preview indexes; any other value is ignored.
     */
    public void setActivePageType(int newPageType) {
        int pageIdx = designPageIndex;

        switch (newPageType) {
            case 0 :
                pageIdx = designPageIndex;
                break;
            case 1 :
                pageIdx = sourcePageIndex;
                break;
            case 2 :
                pageIdx = previewPageIndex;
                break;
            default :
                return;
        }

        setActivePage(pageIdx);
    }

    public void setDeviceMode(int mode) {

    }

    /**
     * Tests raw indexes 0 and 1, which match the design and source pages in the order createPages
     * adds them; the preview page gets only the toolbar focus.
     */
    public void setFocus() {
        super.setFocus();
        int activePageIndex = getActivePage();
        if (-1 != activePageIndex) {
            if (viewToolbar != null) {
                Control control = getControl(activePageIndex);
                viewToolbar.setFocus(control, activePageIndex);
            }
            // design page
            if (activePageIndex == 0) {
                designPage.setFocus();
            }
            // source page
            else if (activePageIndex == 1) {
                if (sourcePage != null)
                    sourcePage.setFocus();
            }
        }
    }

    /** 
     * @param b
     */
    protected void setPreviewPageSupport(boolean b) {
        // These setters change the page and toolbar flags; they take effect only if called before
        // createPages.
        isEnablePreviewPage = b;
    }

    /**
     * @param b
     */
    protected void setSourcePageSupport(boolean b) {
        isEnableSourcePage = b;
    }

    /**
     * set whether view toolbar
     */
    protected void setViewToolbarSupport(boolean b) {
        isEnableViewToolbar = b;
    }

    /**
     * @see org.eclipse.ui.part.EditorPart#setInput(IEditorInput)
     */
    protected void setInput(IEditorInput newInput) {

        // disconnect from document provider
        disconnectDocumentProvider();

        // Order matters: the provider is disconnected while the old input is still set, the
        // container is built or updated for the new input, and only then are the provider,
        // web.xml, synchronizer and selection manager wired to the new top model.
        IFileEditorInput oldInput = (IFileEditorInput) getEditorInput();

        super.setInput(newInput);
        // The cast assumes a file input, which init has already checked for.
        IFile file = ((IFileEditorInput) newInput).getFile();
        // file should not be null
        if (null == file)
            return;

        // A file without an existing project gets a warning and the method returns after
        // super.setInput, leaving the container and pages unchanged.
        IProject proj = file.getProject();
        if (proj == null || !proj.exists()) {
            // The input has been set using a deleted or readonly-project file
            MessageBox err = new MessageBox(getSite().getShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
            err.setText(ResourceHandler.getString("_UI_Failed_to_Open_File_1"));
            err.setMessage(ResourceHandler.getString("_UI_The_specified_file_is_not_found._2"));
            err.open();            
            return;
        }

        if (null == modelContainer) {
            // create model container, it will create top model in the new input
            modelContainer = new PageDesignerModelContainer(newInput, this);
        } else {
            // update model container, it may not create top model identified by the new input
            modelContainer.updateInput(newInput);
        }
        // Without a top model there is nothing to connect, so the rest is skipped.
        XMLModel model = modelContainer.getTopModel();
        if (model == null)
            return;

        // connect document provider
        setupDocumentProvider();

        grabWebXml(proj);

        installFileSynchronizer();

        // set model and model resource id to HTMLViewerSelectionManager
        getViewerSelectionManager().setModel(model);

        setPartName(file.getName());

        firePropertyChange(PROP_TITLE);

        // new input is the same resource as active model of the old input
		if (oldInput != null) {
			// When the old file was the active model, the active id is moved to the new file's id
			// so the same content stays active.
			String resId = ModelManagerUtil.getId(oldInput.getFile());
			if (newInput != null && resId != null && resId.equals(getModelContainer().getActiveResID())) {
				String resId2 = model.getModelManager().calculateId(((IFileEditorInput) newInput).getFile());
				getModelContainer().setActiveResID(resId2);
			}
		}


        // update design & source page, they are both initialized
        StructuredTextEditor editor = null;
        // The source selection is remembered and restored around the page model switch so that the
        // caret keeps its place.
        if (sourcePage != null)
            editor = sourcePage.getEditor();
        if (editor != null)
            editor.rememberSelection();
        // design page model switch must be done before source page, since source
        // page may need some model info on design page to update node range
        if (null != designPage) {
            designPage.setModel(model, (IFileEditorInput) newInput);
        }
        // source page model switch
        if (null != sourcePage) {
            sourcePage.setInput((IFileEditorInput) newInput);
        }
        if (editor != null)
            editor.restoreSelection();

        // reset device
        currentTargetDevice = getCurrentDeviceFromContentSettings();
        // Device settings are re-read because the new file or its project may name a different
        // target device.
        setTargetDeviceToViews();
    }
    
    /** 
     * Set the given status line manager as the Design editor's IStatusLineManager
     */
    public void setStatusLineManager(IStatusLineManager statusLineManager) {
        // Calls made before createPages are ignored, since the internal manager does not exist
        // yet.
        if(this.statusLineManager == null) // not yet initialized
            return;
        this.statusLineManager.setStatusLineManager(statusLineManager);
    }

    public void showPropertyPageFor(Node node) {
        // Runs the show-properties action without arguments; the node is not passed to it.
        new ShowPropertyAction(null, null, null).run();
    }

    /**
     * Removes the file synchronizer.
     */
    public void uninstallFileSynchronizer() {
        // Safe to call when no synchronizer is installed; the field ends null either way.
        if (fileSynchronizer != null)
            fileSynchronizer.uninstall();
        fileSynchronizer = null;
    }

    /**
     * Unregister preference manager.
     */
    private void unregisterPreferenceManager() {
        PreferenceManager manager = HTMLPreferenceManager.getInstance();
        if (null != manager) {
            manager.removePreferenceChangeListener(this);
        }
    }

    /**
     * Shows the path or the title of the active model in the status line, as the preference says.
     * 
     * @see #getModel()
     */
    private void updateStatusLine() {
        // Modes "4" and "2" show the workspace-relative path of the active model's file, e.g.
        // /proj/WebContent/a.html becomes proj/WebContent/a.html; mode "1" shows the document
        // title from the toolbar; any failure or other mode leaves the status line unchanged.
        String text = null;

        if ("4".equals(statusLineMode) || "2".equals(statusLineMode)) {
            // show full path of content base file, not page file.
            XMLModel model = getActiveModel();
            if (model == null)
                return;
            String location = model.getId();
            if (null == location || 0 == location.length()) {
                return;
            }

            FileURL url = null;
            IFile file = null;
            url = new FileURL(new Path(location));

            file = url.getIFile();
            if (null == file) {
                return;
            }

            text = file.getFullPath().makeRelative().toString();
        } else if ("1".equals(statusLineMode)) {
            if (viewToolbar != null) {
                PageDesignerTitleUtil util = viewToolbar.getTitleUtil();
                if (util != null) {
                    XMLModel docManager = getActiveModel();
                    text = util.getTitleString(docManager);
                }
            }
        }
        if (text != null) {
            // Field 0 of the status line gets the text.
            statusLineManager.setMessage(0, text);
        }
    }

    /**
     * Update the title (text and image) of design page.
     */
    public void updateTitle(Object propertyId) {
        // Updates the toolbar title for the given property, then the status line.
        if (viewToolbar != null) {
            viewToolbar.updateTitle(propertyId, false);
        }
        updateStatusLine();
    }

    public IEditorPart getEditorPart() {
        return this;
    }

    /**
     * On the design page the selection is pushed to the manager first, so the caret offset
     * reflects the latest design-view state; -1 means no manager.
     */
    public int getCaretPosition() {
        HTMLViewerSelectionManager manager = getViewerSelectionManager();
        // do update selection
        if (manager != null && getActivePageType() == 0)
            manager.doUpdate();
        return manager != null ? manager.getCaretPosition() : -1;
    }

    /**
     * With a source page the viewer's (offset, length) is returned; otherwise the manager's
     * (start, end) is turned into (offset, length), e.g. (10, 25) gives (10, 15), and no selection
     * gives (-1, -1).
     */
    public Point getSelectionRange() {
        HTMLViewerSelectionManager manager = getViewerSelectionManager();
        // do update selection
        if (manager != null && getActivePageType() == 0)
            manager.doUpdate();

        HTMLSourcePage page = getSourcePage(false);
        if (page != null) {
            ITextViewer viewer = page.getViewer();
            return viewer != null ? viewer.getSelectedRange() : new Point(-1, -1);
        } else {
            Point flatRegion = manager.getSelectionForSourceView();
            if (flatRegion != null) {
                int offset = flatRegion.x;
                int length = flatRegion.y - flatRegion.x;
                return new Point(offset, length);
            } else {
                return new Point(-1, -1);
            }
        }
    }

    /**
     * The structured document of the active model, not necessarily the top file.
     */
    public IDocument getDocument() {
        XMLModel model = getActiveModel();
        if (model != null) {
            return model.getStructuredDocument();
        } else {
            return null;
        }
    }

    /**
     * If no region starts at the caret, the previous offset is tried, which covers a caret right
     * at the end of a node or the document; a region that is not a DOM node gives null.
     */
    public Node getCaretNode() {
        PageDesignerModelContainer container = getModelContainer();
        if (container == null) {
            return null;
        }
        IStructuredModel model = container.getActiveModel();
        if (model == null) {
            return null;
        }
        int offset = getCaretPosition();

        // getCaretPosition may not update caret offset in case of pending changes
        IndexedRegion region = model.getIndexedRegion(offset);
        if (region == null)
            region = model.getIndexedRegion(offset - 1);
        return region instanceof Node ? (Node) region : null;
    }


    /**
     * Same update-then-read pattern as getCaretPosition, for the selected nodes.
     */
    public List getSelectedNodes() {
        HTMLViewerSelectionManager manager = getViewerSelectionManager();
        // do update selection
        if (manager != null && getActivePageType() == 0)
            manager.doUpdate();
        return manager != null ? manager.getSelectedNodes() : null;
    }

    /**
     * The DOM document of the active model, or null when no model is active.
     */
    public Document getDOMDocument() {
        PageDesignerModelContainer container = getModelContainer();
        if (container == null) {
            return null;
        }
        XMLModel model = container.getActiveModel();
        if (model == null) {
            return null;
        }
        return model != null ? model.getDocument() : null;
    }

    /**
     * Delegates the edit check for the active model to ModelManagerUtil; with no container the
     * shared error status is returned.
     */
    public IStatus validateEdit(Shell context) {
        PageDesignerModelContainer container = getModelContainer();
        if (container == null) {
            return STATUS_ERROR;
        }
        IStructuredModel model = container.getActiveModel();
        return ModelManagerUtil.validateEdit(model, context, true);
    }

	/**
	 * This and the three following getters push the design selection first on the design page,
	 * then read range or node lists from the manager.
	 */
	public Range getRange() {
		HTMLViewerSelectionManager manager = getViewerSelectionManager();
		// do update selection
		if (manager != null && getActivePageType() == 0)
			manager.doUpdate();
		return manager != null ? manager.getRange() : null;
	}

	public NodeList getSelectedNodeList() {
		HTMLViewerSelectionManager manager = getViewerSelectionManager();
		// do update selection
		if (manager != null && getActivePageType() == 0)
			manager.doUpdate();
		return manager != null ? manager.getNodeList() : null;
	}

	public Range getVisualRange() {
		HTMLViewerSelectionManager manager = getViewerSelectionManager();
		// do update selection
		if (manager != null && getActivePageType() == 0)
			manager.doUpdate();
		return manager != null ? manager.getVisualRange() : null;
	}
	public NodeList getSelectedVisualNodeList() {
		HTMLViewerSelectionManager manager = getViewerSelectionManager();
		// do update selection
		if (manager != null && getActivePageType() == 0)
			manager.doUpdate();
		return manager != null ? manager.getVisualNodeList() : null;
	}
    /**
     * True only for the JSP source content type identifier.
     */
    public boolean isJSPEnabled() {
        XMLModel model = getActiveModel();
        if (model == null) {
            return false;
        }
        String contentTypeId = model.getContentTypeIdentifier();
        if (contentTypeId == null) {
            return false;
        }
        if (contentTypeId.equals("com.ibm.sse.model.jsp.jspsource"))
            return true;
        return false;
    }

    /**
     * Returns 0 when the web runtime reports "JSP 1.1" and 1 otherwise, including when no web
     * runtime is found.
     */
    public int getJSPVersion() {
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();
        if (file != null) {
            IProject project = file.getProject();
            if (project != null) {
                WebProject webProject = new WebProject(project);
                J2EEWebNatureRuntime runtime = webProject.getJ2EEWebNatureRuntime();
                if (runtime != null) {
                    if ("JSP 1.1".equals(runtime.getJSPLevel()))
                        return 0;
                    else
                        return 1;
                }
            }
        }
        return 1;
    }

    /**
     * Set target device to design page and preview page.
     * Called in setInput and setTargetDevice
     */
    private void setTargetDeviceToViews() {
        // Width and height of -1 mean no fixed page size; a known device fills them from its
        // screen size and its default style sheet property.
        int width = -1;
        int height = -1;
        boolean autoHeight = false;
        String defaultCss = null;

        DeviceProfileEntry entry = null;
        if (currentTargetDevice != null && currentTargetDevice.length() != 0) {
            entry = (DeviceProfileEntry) com.ibm.etools.deviceprofile.DeviceProfileRegistry.getInstance().getProfile(currentTargetDevice);
            if (entry != null) {
                DeviceScreenSize screenSize = entry.getDeviceScreenSize();
                width = screenSize.getWidth();
                height = screenSize.getHeight();
                // Unit 1 of the screen size turns on automatic height.
                autoHeight = screenSize.getUnit() == 1;
                defaultCss = entry.getProperty("BrowserDefaultStyleURI");
            }
        }
        if (!isWML()) {
            if (entry != null) {
                // For non-WML pages the standard device means no fixed size and no device style
                // sheet.
                if (entry.isStandard()) {
                    width = -1;
                    height = -1;
                    defaultCss = null;
                }
            }
            if (designPage != null) {
                designPage.setPageSize(width, height, autoHeight);
                designPage.setDeviceProfileCSSFile(defaultCss);
            }
            if (previewPage != null) {
                if (designPage != null) {
                    // The preview gets the size the design page worked out, with automatic height
                    // off, so both pages match.
                    Point p = designPage.getPageSize();
                    previewPage.setPageSize(p.x, p.y, false);
                } else {
                    previewPage.setPageSize(width, height, autoHeight);
                }
            }

        } else {
            if (designPage != null) {
                // WML pages with no target device use the registry's standard device and its style
                // sheet.
                if (currentTargetDevice == null || currentTargetDevice.length() == 0) {
                    entry = com.ibm.etools.deviceprofile.DeviceProfileRegistry.getInstance().getStandardDevice();
                    defaultCss = entry.getProperty("BrowserDefaultStyleURI");
                }
                deviceOption.setCurrentDevice(entry.getId());
                designPage.updateView();
                designPage.setDeviceProfileCSSFile(defaultCss);
            }
        }
        // The toolbar's device selector shows the current device id, which may be null.
        if (viewToolbar != null)
            viewToolbar.setDeviceId(currentTargetDevice);
    }

    /**
     * Set target device
     * 
     * @param targetDevice
     *            id of the device chosen by user
     */
    public void setTargetDevice(String targetDevice) {
        // Applies the device to the pages, then stores it in the file's content settings; null or
        // empty removes the property, and the file's settings entry is dropped when no properties
        // remain.
        currentTargetDevice = targetDevice;
        setTargetDeviceToViews();
        // store targeted device in .settings property

        IEditorInput input = getEditorInput();
        if (input instanceof IFileEditorInput) {
            IContentSettings settings = ContentSettings.getInstance();
            if (targetDevice != null && targetDevice.length() != 0) {
                settings.setProperty(((IFileEditorInput) input).getFile(), "target-device", targetDevice);
            } else {
                IFile file = ((IFileEditorInput) input).getFile();
                settings.deleteProperty(file, "target-device");
                if (!settings.existsProperties(file)) {
                    settings.deleteAllProperties(file);
                }
            }
        }
    }

    /**
     * Get currently set targetDevice name
     * 
     * @return Value of currentTargetDevice
     */
    public String getTargetDevice() {
        return currentTargetDevice;
    }

    /**
     * This and the following ITextEditorExtension members report a modifiable input and do nothing
     * for rulers and status fields.
     */
    public boolean isEditorInputModifiable() {
        return true;
    }

    public boolean isEditorInputReadOnly() {
        return false;
    }

    public void addRulerContextMenuListener(IMenuListener listener) {
    }

    public void removeRulerContextMenuListener(IMenuListener listener) {
    }

    public void setStatusField(IStatusField field, String category) {
    }

    public boolean validateEditorInputState() {
        return !isEditorInputReadOnly();
    }

    /**
     * Set by dispose for its whole run; isDisposing exposes it to lazy creators and the part
     * listener.
     */
    private boolean disposing;

    public boolean isDisposing() {
        return disposing;
    }

    private void setDisposing(boolean disposing) {
        this.disposing = disposing;
    }

    /**
     * Called when device profiles change and after reloads; a device that still exists, or the
     * standard one when none is set, is applied again and the toolbar's device list rebuilt,
     * otherwise the target device is cleared.
     */
    public void propertyChanged() {
        if (viewToolbar == null)
            return;

        String selectedDeviceName = getTargetDevice();
        DeviceProfileEntryProvider registry = DeviceProfileRegistry.getInstance();

        DeviceProfileEntry entry = null;

        if (selectedDeviceName != null) {
            entry = registry.getUpdateOf(selectedDeviceName);
        } else {
            entry = registry.getStandardDevice();
        }

        if (entry != null) {
            viewToolbar.initDeviceList();
            currentTargetDevice = entry.getId();
            setTargetDeviceToViews();
        } else {
            setTargetDevice(null);
        }

    }
    /**
     * Device settings are re-read on any content settings change, whatever the resource.
     */
    public void contentSettingsChanged(IResource resource) {
        currentTargetDevice = getCurrentDeviceFromContentSettings();
        setTargetDeviceToViews();
    }     
    /**
     * The file's own target-device property wins; when it is null or empty the project's property
     * is used.
     */
    private String getCurrentDeviceFromContentSettings() {
        IEditorInput input = getEditorInput();
        String deviceName = null;
        if (input instanceof IFileEditorInput) {
            IContentSettings settings = ContentSettings.getInstance();
            IFile file = ((IFileEditorInput) input).getFile();
            deviceName = settings.getProperty(file, "target-device");
            if (deviceName == null || deviceName.length() == 0) {
                if (file == null) {
                    return null;
                }
                IProject project = file.getProject();
                if (project == null) {
                    return null;
                }
                deviceName = settings.getProperty(project, "target-device");
            }
        }
        return deviceName;
    }

    /**
     * The cast assumes the design page also implements DesignPart.
     */
    public DesignPart getDesignPart() {
        return (DesignPart)designPage;
    }

    /**
     * Builds the preview page if its tab exists, then casts it to PreviewPart.
     */
    public PreviewPart getPreviewPart() {
        if (previewPage == null && previewPageCanvas != null)
            createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
        return (PreviewPart)previewPage;
    }


    public void setDropTargetObject(DropTargetObject object) {
        targetObject = object;
    }

    public DropTargetObject getDropTargetObject() {
        return targetObject;
    }

    public int getWMLVersion() {
        return 0;
    }
    /**
     * The top model decides WML mode, not the active frame.
     */
    public boolean isWML() {
        XMLModel model = getModel();
        if (model == null)
            return false;
        XMLDocument doc = model.getDocument();
        return ModelManagerUtil.isWML(doc);
    }
    
    /**
     * The design page hooks the palette viewer only when both exist; a null source clears nothing
     * and returns null.
     */
    public HTMLPaletteTarget hookPalette(HTMLPaletteSource palette) {
        paletteSource = palette;
        if (paletteSource != null) {
            paletteViewer = paletteSource.getPaletteViewer();
            if (designPage != null) {
                if (paletteViewer != null)
                    designPage.hookPaletteViewer(paletteViewer);
            }
            return (HTMLPaletteTarget) this;
        }
        return null;
    }

    public void loadDefaultTool() {
        if (designPage != null)
            designPage.loadDefaultTool();
    }

    public PaletteViewer getHookedPaletteViewer() {
        return paletteViewer;
    }

    public HTMLPaletteSource getHookedPaletteSource() {
        return paletteSource;
    }

    /**
     * Converts through PaletteUtil using no state of this editor.
     */
    public org.eclipse.draw2d.geometry.Point translateToGlobal(org.eclipse.draw2d.geometry.Point point) {
        return PaletteUtil.translateToGlobal(point);
    }

    /**
     * On the design page the caret is moved before a palette action runs: in free-layout mode to
     * the top-left of an empty insert rectangle under the listed conditions, otherwise, for
     * actions not dropped by drag, to the last right-click point in viewer coordinates.
     */
    public void delegateActionRun(IAction action) {
        if(action == null)
            return;
        if (getActivePageType() == 0) {
            if (designPage.isFreeLayoutMode()) {
                InsertionConfiguration cfg = designPage.getFreeLayoutSupport().getInsertionConfig();
                if (cfg != null) {
                    cfg.setAction(action);
                    PaletteUtil.setupDropInfo(cfg);
                    EditPartViewer partViewer = ((HTMLDesignPage) designPage).getActiveViewer();
                    RootEditPart root = partViewer != null ? partViewer.getRootEditPart() : null;
                    // layout table insertion
                    if (cfg.getActionFrom() == 6 && cfg.getInsertRect() != null && cfg.getInsertRect().isEmpty() && (FreeLayoutSupportUtil.isInLayoutCell(cfg.getInsertRect().getTopLeft()) || FreeLayoutSupportUtil.getLayoutTable(root) == null)) {
                        moveCaret(cfg.getInsertRect().getTopLeft());
                    }

                }
            } else {
                if (!PaletteItemInfoRegistry.getInstance().isDrop(action)) {
                    org.eclipse.draw2d.geometry.Point lastRMouseUpPoint = PaletteUtil.getDropPoint(action);
                    if(lastRMouseUpPoint != null) {
                        org.eclipse.draw2d.geometry.Point dropPoint = PaletteUtil.translateToViewer(lastRMouseUpPoint);
                        moveCaret(dropPoint);
                    }
                }
            }
        }
        action.run();
    }
    
    /**
     * The caret moves through the range manager of the active viewer's default tool, and only when
     * that tool is a DesignPageTool.
     */
    private void moveCaret(org.eclipse.draw2d.geometry.Point dropPoint) {
        if (designPage instanceof HTMLDesignPage) {
            GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
            if (viewer != null) {
                EditDomain domain = viewer.getEditDomain();
                
                if (domain != null) {
                    Tool tool = domain.getDefaultTool();
                    if (tool instanceof DesignPageTool) {
                        RangeManagerImpl range = ((DesignPageTool) tool).getRangeManager();
                        if(range != null) {
                            range.moveCaret(dropPoint, 0, true, true);
                        }
                    }
                }
            }
        }
    }

    public DeviceOptionImpl getDeviceOption() {
        return deviceOption;
    }

    /**
     * Change view based on page switching for VCT editor embedded.
     * 
     * @param pageIndex
     */
    private void changeVisualizeMode(int pageIndex) {
        // Entering design re-applies a stored VCT bit for JSP pages not yet visualized; entering
        // source clears bit 2, e.g. mode 3 becomes 1, and entering preview loads it.
        if (pageIndex == designPageIndex) {
            if (isJSPEnabled() && !isVCTVisualized) {
                if ((getVisualizeMode() & 2) != 0) {
                    updateVisualizeMode(getVisualizeMode());
                }
            }
        } else if (pageIndex == sourcePageIndex) {
            if (isJSPEnabled() && isVCTVisualized) {
            	int mode = getVisualizeMode();
                mode &= (~2);
                updateVisualizeMode(mode);
            }       
        } else if (pageIndex == previewPageIndex) {
            previewPage.load();
        }
    }

    /**
     * In free-layout mode on the design page, selection follows the feedback point and the
     * rectangle is adjusted; otherwise width and height of -1 hide the feedback.
     */
    public Rectangle delegateCreationFeedback(Rectangle r, EditPartViewer viewer, boolean shrinkToFit) {
        if (r != null) {
            if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
                FreeLayoutSupportUtil.updateSelection(getSelectionMediator(), viewer, r.getLocation());
                r = FreeLayoutSupportUtil.getFeedbackRect(viewer, r, shrinkToFit);
            } else {
                // not show
                r.width = -1;
                r.height = -1;
            }
        }
        return r;
    }

    /**
     * Decides whether a palette item waits for a free-layout click. With no range and exactly one
     * selected node that is neither a layout table nor a cell, it runs at once; any other node
     * list delays it.
     */
    public boolean shouldDelegateAction(String actionId, String paletteId) {
        if (!PaletteUtil.isSelectionItem(actionId, paletteId)) {
            if (getActivePageType() == 0 && designPage.isFreeLayoutMode()) {
                HTMLSelectionMediator mediator = getSelectionMediator();
                if (mediator != null) {
                    if (mediator.getRange() == null) {
                        NodeList nodes = mediator.getNodeList();
                        if (nodes != null) {
                            int len = nodes.getLength();
                            // The loop body runs for the single node only.
                            if (len == 1) {
                                for (int i = 0; i < len; i++) {
                                    Node node = nodes.item(i);
                                    if (node != null && !FreeLayoutSupportUtil.isLayoutTable(node) && !FreeLayoutSupportUtil.isLayoutCell(node)) {
                                        // not delayed
                                        return false;
                                    }
                                }
                            }
                            return true;
                        }
                    } else if (PaletteUtil.isLayoutTableItem(actionId, paletteId)) {
                        if (designPage instanceof HTMLDesignPage) {
                            EditPartViewer partViewer = ((HTMLDesignPage) designPage).getActiveViewer();
                            if (partViewer != null) {
                                RootEditPart root = partViewer.getRootEditPart();
                                if (FreeLayoutSupportUtil.getLayoutTable(root) == null)
                                    return true;
                            }
                        }
                    } else if (PaletteUtil.isLayoutCellItem(actionId, paletteId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Bit flags: 1 plain HTML, 2 JSP, 4 JSF page, 0x10 and 0x20 for the two JSF checks, 8 for the
     * nature check. A frameset ORs over its frame models, e.g. one HTML and one JSP frame in a
     * project with that nature gives 2 | 8 = 10, and returns early at the first JSF frame.
     */
    public int getDocumentType() {
    
        XMLModel m = getModel();
    
        if (m != null) {
            if (!isFrame() || isNoFrameMode()) {
                if (isJSPEnabled()) {
    
                    // JSP file
                    int type = 2;
                    XMLDocument doc = m.getDocument();
    
                    if (doc != null && WebDeployableObjectAdapter.isJsfPage(doc)) {
                        type |= 4;
                        // The code-behind language is compared with a fixed string, ignoring case.
                        if ("EGL".equalsIgnoreCase(WebDeployableObjectAdapter.getJSFCodebehindLanguage(doc))) {
                            type |= 0x10;
                        }
    					if (isOdyssey(doc)) {
    						type |= 0x20;
    					}
                    } else if (isStrutsProject()) {
                        type |= 8;
                    }
    
                    return type;
                } else {
                    return 1;
                }
            } else {
            	// Frame pages whose design page is not an HTMLDesignPage, or that have no frame
            	// models, fall through to 1.
            	if (designPage instanceof HTMLDesignPage) {
            		XMLModel[] models = ((HTMLDesignPage)designPage).getAllFrameModel();
            		if (models != null) {
            			int type = 0;
            			int numFiles = models.length;
            			for (int i = 0; i < numFiles; i++) {
            				if (models[i] != null) {
            					String contentTypeId = models[i].getContentTypeIdentifier();
            					if(contentTypeId!=null&&contentTypeId.equals("com.ibm.sse.model.jsp.jspsource")){
            						type |= 2;
                                    XMLDocument doc = models[i].getDocument();
                                    if (doc != null && WebDeployableObjectAdapter.isJsfPage(doc)) {
                                    	type |= 4;
    					    			if ("EGL".equalsIgnoreCase(WebDeployableObjectAdapter.getJSFCodebehindLanguage(doc))) {
    					    				type |= 0x10;
    					    			}
    		        					if (isOdyssey(doc)) {
    		        						type |= 0x20;
    		        					}
                                    	return type;
                                    }                                
            					}
            				}
            			}
    					if ((type & 2) != 0) {
    						if (isStrutsProject()) {
    							type |= 8;
    						}
    					}
    					else type |= 1;
    					return type;
                    }
            	}
            }
        }
        return 1;
    }

    /**
     * Determine if this current project has Struts nature
     */
    private boolean isStrutsProject() {
        // Any CoreException from the nature lookup counts as no nature.
        IEditorInput input = getEditorInput();
        if (input instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) input).getFile();
            if (file != null) {
                IProject proj = file.getProject();
                if (proj != null) {
                    try {
                        return proj.hasNature(STRUTS_NATURE_CONSTANTS_STRUTS_NATURE_ID);
                    } catch (CoreException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /** 
     * @return the palette handler
     */
    public HTMLPaletteHandler getPaletteHandler() {
        // Returns the hooked palette viewer only when it also implements HTMLPaletteHandler.
        PaletteViewer pv = (PaletteViewer)getHookedPaletteViewer();
        return (pv instanceof HTMLPaletteHandler) ? (HTMLPaletteHandler)pv : null;
    }

    /**
     * Closes the open undo group when the user moves the selection; changes made while a command
     * runs, and ranges equal to the one saved after the last command, keep the group open.
     */
    private HTMLSelectionListener htmlSelectionListener = new HTMLSelectionListener() {
    
        /**
         * @see com.ibm.etools.webedit.selection.HTMLSelectionListener#selectionChanged(com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent)
         */
        public void selectionChanged(HTMLSelectionChangedEvent event) {
            // by setRange in EditCommands, do NOT create another recorder
            if (executingCommand)
                return;
            if (prevCommand == null)
                return;
    
            Range range = event.getRange();
            // Both a reference match and an equal range count as unchanged.
            if (prevRange == range)
                return;
            if (prevRange != null && prevRange.equals(range)) {
                return;
            }
    
            endRecording();
        }
    };

    public void delegateCaretUpdate(org.eclipse.draw2d.geometry.Point location) {
        if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
            // update caret position
            moveCaret(location);
        }
    }

    /**
     * Open undo group state: the command that opened it and the cloned selection after the last
     * grouped command.
     */
    private HTMLCommand prevCommand = null;
    private Range prevRange = null;

    /**
     * True only during command.execute in execCommand.
     */
    private boolean executingCommand = false;

    /**
     * Return if this is a VCT detected document
     * @param document
     */
    private boolean isOdyssey(Document document){
		// The document's VTD manager adapter decides whether it contains a fixed URI; documents
		// without that adapter give false.
		if (document != null) {
			VTDManager vtdMgr = (VTDManager) ((INodeNotifier) document).getAdapterFor(VTDManager.class);
			if (vtdMgr != null) {
				return vtdMgr.containsURI("http://www.ibm.com/jsf/BrowserFramework");
			}      
		}  
		return false;
    }

    /**
     * The first configuration point that provides text tools wins; with none, a null-object
     * instance is returned so callers need no null check.
     */
    private SourceEditingTextTools createSourceEditingTextTools() {
        SourceEditingTextTools result = null;
        ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
        String[] configuration = getConfigurationPoints();
        for (int i = 0; result == null && i < configuration.length; i++) {
            result = (SourceEditingTextTools)builder.getConfiguration("sourceeditingtexttools", configuration[i]);
        }
        
        if(result == null)
            result = NullSourceEditingTextTools.getInstance();
        
        return result;
    }

    private String[] getConfigurationPoints() {
        // Configuration points come from the active model's content type with the ".source"
        // suffix, so an active model must exist.
        return ConfigurationPointCalculator.getConfigurationPoints(this, getActiveModel().getContentTypeIdentifier(), ".source", StructuredTextEditor.class);
    }

    /**
     * Same lookup as createSourceEditingTextTools for outline configurations; null when no point
     * supplies one.
     */
    private ContentOutlineConfiguration createContentOutlineConfiguration() {
        ContentOutlineConfiguration result = null;
        ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
        String[] configuration = getConfigurationPoints();
        for (int i = 0; result == null && i < configuration.length; i++) {
            result = (ContentOutlineConfiguration)builder.getConfiguration("contentoutlineconfiguration", configuration[i]);
        }
        return result;
    }

    /**
     * For a child model, highlighting marks it in the design view or makes it active on the source
     * page; unhighlighting undoes it, the source page reactivating id2. The top model's id is
     * returned at once, otherwise the previously active id.
     */
    public Object highlightView(final IStructuredModel model, boolean ishighlight, Object id2) {
        if (model == null)
            return null;
        Object id = model.getId();
        if (id.equals(getModelContainer().getTopModel().getId()))
            return id;
        Object old = getModelContainer().getActiveResID();
        if (ishighlight) {
            if (getActiveWebPage() instanceof IDesignPage) {
                getDesignPage().highlightView((String) id, true);
            } else if (getActiveWebPage() instanceof HTMLSourcePage) {
                modelChanged(id);
            }
        } else {
            if (getActiveWebPage() instanceof IDesignPage) {
                getDesignPage().highlightView((String) id, false);
            } else if (getActiveWebPage() instanceof HTMLSourcePage) {
                modelChanged(id2);
            }
        }
        return old;
    }

    public int getVisualizeMode() {
        return getEditorViewOption();
    }

    /**
     * Only bit 2 is stored, e.g. mode 3 stores 2, so bit 1 stays under preference control.
     */
    public void setVisualizeMode(int mode) {
        editorViewOption = mode;
        setStoreValue(LAST_VCT_VISUALIZED_MODE, mode & 2);
        updateVisualizeMode(mode);
    }

    /**
     * Leaving VCT mode first makes the container cache which models can be activated.
     */
    private void updateVisualizeMode(int mode) {
        if (modelContainer != null && (mode & 2) == 0)
            modelContainer.cacheActivatable();

        if (null != designPage) {
            isVCTVisualized = (mode & 2) != 0;
            designPage.setVisualizeMode(mode);
        }
    }

    /**
     * Loaded once from the store with 1 as the default, then served from the field.
     */
    public boolean getFragmentVisualizedMode() {
        if (fragmentVisualizedMode < 0) {
            fragmentVisualizedMode = getStoreValue(LAST_FRAGMENT_VISUALIZED_MODE, 1);
        }
        return fragmentVisualizedMode == 1;
    }

    /**
     * The container is refreshed before the design page switches modes.
     */
    public void setFragmentVisualizedMode(boolean isVisual) {
        fragmentVisualizedMode = isVisual ? 1 : 0;
        setStoreValue(LAST_FRAGMENT_VISUALIZED_MODE, fragmentVisualizedMode);

        if (designPage instanceof HTMLDesignPage) {
            if (getModelContainer() != null)
                getModelContainer().refresh(true);
            ((HTMLDesignPage) designPage).setFragmentVisualizedMode(isVisual);
        }
    }

    /**
     * The first read loads the stored VCT bit with default 2, then adds bit 1 from preferences and
     * sets isVCTVisualized.
     */
    public int getEditorViewOption() {
        if (editorViewOption < 0) {
            editorViewOption = getStoreValue(LAST_VCT_VISUALIZED_MODE, 2);
            updateEditorViewOption();
            isVCTVisualized = (editorViewOption & 2) != 0;

        }
        return editorViewOption;
    }

    /**
     * Sets or clears bit 1 according to the preference; bit 2 is left alone.
     */
    private void updateEditorViewOption() {
        HTMLPreferenceManager manager = HTMLPreferenceManager.getInstance();
        if (manager.showIcon(3)) {
            editorViewOption |= 1;
        } else {
            editorViewOption &= ~1;
        }
    }

    /**
     * The default is registered in the store before reading, so an unset key reads back as
     * defaultValue.
     */
    private int getStoreValue(String key, int defaultValue) {
        int v = defaultValue;
        IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
        if (store != null) {
            store.setDefault(key, defaultValue);
            v = store.getInt(key);
        }
        return v;
    }

    private void setStoreValue(String key, int value) {
        IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
        if (store != null)
            store.setValue(key, value);
    }

    /**
     * Contributor id used by the tabbed property sheet.
     */
    public String getContributorId() {
        return "com.ibm.etools.attrview";
    }

    /**
     * Off the source page, style containers come from the design page; on the source page a
     * default provider is built once and reused.
     */
    class StyleContainerProviderImpl implements StyleContainerProvider {
        private StyleContainerProvider defaultProvider;

        /**
         * @see com.ibm.etools.webedit.common.utils.StyleContainerProvider#getStyleContainer(com.ibm.sse.model.xml.document.XMLModel)
         */
        public DocumentStyleHTML getStyleContainer(XMLModel model) {
            if (getActivePageType() != 1) {
                return getDesignPage().getStyleContainerProvider().getStyleContainer(model);
            }

            if (defaultProvider == null) {
                defaultProvider = new DefaultStyleContainerProviderImpl();
            }

            return defaultProvider.getStyleContainer(model);
        }
    }

    
    private StyleContainerProvider styleContainerProvider;

    /**
     * Built once and shared with the CSS action manager.
     */
    public StyleContainerProvider getStyleContainerProvider() {
        if (styleContainerProvider == null) {
            styleContainerProvider = new StyleContainerProviderImpl();
        }

        return styleContainerProvider;
    }

    /**
     * Only a WysiwygView on an HTMLDesignPage yields a context.
     */
    public HTMLSubModelContext getActiveSubModelContext() {
        if (designPage instanceof HTMLDesignPage) {
            GraphicalViewer viewer = designPage.getActiveViewer();
            if (viewer instanceof WysiwygView) {
                return ((WysiwygView) viewer).getActiveSubModelContext();
            }
        }
        return null;
    }

    /**
     * Collects the contexts matching the model from every design viewer into one array, empty when
     * none match.
     */
    public HTMLSubModelContext[] getSubModelContextsFor(XMLModel model) {
        List list = new ArrayList();
        WysiwygView[] viewers = (WysiwygView[]) designPage.getAllViewers(false);
        if (viewers != null) {
            for (int i = 0; i < viewers.length; i++) {
                HTMLSubModelContext[] matched = viewers[i].getSubModelContextsFor(model);
                if (matched != null) {
                    for (int k = 0; k < matched.length; k++) {
                        list.add(matched[k]);
                    }
                }
            }
        }
        return (HTMLSubModelContext[]) list.toArray(new HTMLSubModelContext[list.size()]);
    }

    /**
     * Built on first request and reused.
     */
    private IExtendedDesignEditor getExtendedDesignEditor() {
        if (extendedDesignEditor == null) {
			extendedDesignEditor = new ExtendedDesignEditor(this);
		}
        return extendedDesignEditor;
    }

    /**
     * 
     * @see com.ibm.etools.webedit.extension.IExtendedVisualEditor#getWorkbenchPart()
     */
    public IWorkbenchPart getWorkbenchPart() {
        return this;
    }

    /**
     * Turns the design view's focus frame on or off and refreshes it through the default tool's
     * range manager; PartListener calls it with false when an HTMLEditor part activates and true
     * when one deactivates.
     */
    private void enableFocusFrame(boolean turnOn) {
        if (getDesignPage() == null)
            return;
        GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();

        if (viewer != null) {
            EditDomain domain = viewer.getEditDomain();
            if (domain != null) {
                Tool tool = domain.getDefaultTool();
                if (tool instanceof DesignPageTool) {
                    RangeManagerImpl rangeManager = ((DesignPageTool) tool).getRangeManager();
                    rangeManager.setShowFocusFrame(turnOn);
                    rangeManager.updateFocus();
                }
            }
        }
        return;
    }

    /**
     * Collapses the selection to the start of the document.
     */
    public void initRange() {
        viewerSelectionManager.forceUpdateRange(0, 0);
    }

    /**
     * One shared provider instance serves every input.
     */
    private IDocumentProvider getDocumentProvider() {
        return HTMLFileModelProvider.getInstance();
    }

    /**
     * Connects the undo mediator and the document provider for the top model.
     */
    private void setupDocumentProvider() {
        // A new undo mediator for the top model is connected and recorded so that it can be
        // disconnected later; the input is then registered with the provider together with that
        // model.
        XMLModel model = getModel();
        if (model != null) {
            PageDesignerUndoMgrMediator mediator = new PageDesignerUndoMgrMediator(model, this);
            model.getUndoManager().connect(mediator);
            undoMgrMediators.add(mediator);
        }
        IEditorInput input = getEditorInput();
        // Only FileEditorInput inputs are connected; a CoreException is logged and not passed on.
        if (input instanceof FileEditorInput) {
            IDocumentProvider provider = getDocumentProvider();
            if (model != null && provider instanceof FileModelProvider) {
                ((FileModelProvider) provider).createModelInfo(input, model, false);
            }
            try {
                provider.connect(input);
            } catch (CoreException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Disconnects whatever input is current, so callers must call it before the input changes.
     */
    private void disconnectDocumentProvider() {
        getDocumentProvider().disconnect(getEditorInput());
    }

    /**
     * Disconnects the top input, every child input and every undo mediator, then sets both lists
     * to null.
     */
    private void disconnectAllDocumentProviders() {
        disconnectDocumentProvider();
        if (fileInputs != null) {
            IDocumentProvider provider = getDocumentProvider();
            for (int i = 0; i < fileInputs.size(); i++) {
                provider.disconnect(fileInputs.get(i));
            }
            fileInputs = null;
        }
        if (undoMgrMediators != null) {
            for (int i = 0; i < undoMgrMediators.size(); i++) {
                PageDesignerUndoMgrMediator mediator = (PageDesignerUndoMgrMediator) undoMgrMediators.get(i);
                XMLModel model = mediator.getModel();
                if (model != null) {
                    model.getUndoManager().disconnect(mediator);
                }
            }
            undoMgrMediators = null;
        }
    }

    /**
     * Reconnects document providers and undo mediators for all models of the container.
     */
    public void modelListUpdated() {
        // Builds the new connections and mediators before dropping the old ones, so a file in both
        // lists is not disconnected in between; afterwards the source editor falls back to the top
        // input if its file is no longer connected.
        if (getModelContainer() == null)
            return;
        IDocumentProvider provider = getDocumentProvider();
        if (provider == null)
            return;

        List inputs = new ArrayList();
        List mediators = new ArrayList();
        List fileNames = getModelContainer().getFileNameList();
        if (fileNames != null) {
            for (int i = 0; i < fileNames.size(); i++) {
                String id = fileNames.get(i).toString();
                XMLModel model = getModelContainer().getCorrespondingModel(id);
                if (model != null) {
                    PageDesignerUndoMgrMediator mediator = new PageDesignerUndoMgrMediator(model, this);
                    model.getUndoManager().connect(mediator);
                    mediators.add(mediator);
                }
                Path path = new Path(id);
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
                // A file is connected when it exists, or when its model is new and a workspace
                // file was found for it.
                if ((file != null && file.exists() || model != null && model.isNew()) && file != null) {
                    try {
                        // The handler is looked up by file so that files handled as XML can be
                        // told apart by handler id.
                        IModelHandler handler = ModelHandlerRegistry.getInstance().getHandlerFor(file);
                        // XML files are not connected to the document provider
                        if (handler != null && handler.getId().compareToIgnoreCase("com.ibm.sse.model.handler.xml") != 0) {
                            FileEditorInput input = new FileEditorInput(file);
                            if (model != null && provider instanceof FileModelProvider) {
                                ((FileModelProvider) provider).createModelInfo(input, model, false);
                            }
                            provider.connect(input);
                            inputs.add(input);
                        }
                    } catch (CoreException e) {
                        Logger.log(e);
                    }
                }
            }
        }
        if (fileInputs != null) {
            for (int i = 0; i < fileInputs.size(); i++) {
                provider.disconnect(fileInputs.get(i));
            }
        }
        fileInputs = inputs;
        if (undoMgrMediators != null) {
            for (int i = 0; i < undoMgrMediators.size(); i++) {
                PageDesignerUndoMgrMediator mediator = (PageDesignerUndoMgrMediator) undoMgrMediators.get(i);
                XMLModel model = mediator.getModel();
                if (model != null) {
                    model.getUndoManager().disconnect(mediator);
                }
            }
        }
        undoMgrMediators = mediators;
        // getSourcePage(false) never builds the source page here.
        if (getSourcePage(false) != null && getSourcePage(false).getEditor() != null
                && !fileInputs.contains(getSourcePage(false).getEditor().getEditorInput())) {
            getSourcePage(false).getEditor().setInput(getEditorInput());
        }
    }

    /**
     * Spell-check dispatcher that forwards each call to the target of the active page; design and
     * source targets are fetched once and cached, and the preview target is set from outside.
     */
    static class HTMLSpellCheckTarget implements SpellCheckTarget {
    
        /**
         * Carries an error status built from the message, so callers can show it.
         */
        static class HTMLSpellCheckException extends SpellCheckException {
    
            private final HTMLSpellCheckTarget target;
    
            HTMLSpellCheckException(HTMLSpellCheckTarget target, String text) {
                super(text);
                this.target = target;
            }

            public IStatus getStatus() {
                return new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 0, getMessage(), this);
            }
        }
        
        SpellCheckTarget designTarget;
        SpellCheckTarget sourceTarget;
        SpellCheckTarget previewTarget;
        SpellChecker spellchecker;    
        
        private final HTMLEditor editor;
        
        HTMLSpellCheckTarget(HTMLEditor editor) {
            this.editor = editor;
            designTarget = null;
            sourceTarget = null;
            previewTarget = null;
            spellchecker = null;
        }
        
        public void setPreviewTarget(SpellCheckTarget target) {
            previewTarget = target;
        }
        
        /**
         * The checker is handed to design and source targets only when they are first fetched,
         * while the preview target gets it on each call.
         */
        private SpellCheckTarget getActiveTarget() {
            switch (editor.getActivePageType()) {
                default : return null;
                case 0 : {
                    if (designTarget == null) {
                        designTarget  = editor.getDesignPage().getSpellCheckTarget();
                        if (designTarget != null)
                            designTarget.setSpellChecker(spellchecker);
                    }
                    return designTarget;
                }
                case 1 : {
                    if (sourceTarget == null) {
                        sourceTarget = editor.getSourcePage(true).getEditor().getSpellCheckTarget();
                        if (sourceTarget != null) {
                            sourceTarget.setTextEditor(editor.getSourcePage(true).getEditor());
                            sourceTarget.setSpellChecker(spellchecker);
                        }
                    }
                    return sourceTarget;
                }
                case 2 :
                    if(previewTarget != null)
                        previewTarget.setSpellChecker(spellchecker);
                    return previewTarget;
            }
        }

        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#setSpellChecker(com.ibm.sse.editor.extensions.spellcheck.SpellChecker)
         */
        public void setSpellChecker(SpellChecker spellchecker) {
            // Stored for targets fetched later.
            this.spellchecker = spellchecker;
        }
        
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#canPerformSpellCheck()
         */
        public boolean canPerformSpellCheck() {
            // Each operation below returns false, null, -1 or nothing when no target exists for
            // the active page.
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return false;
            return target.canPerformSpellCheck();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#canPerformIgnore()
         */
        public boolean canPerformIgnore() {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return false;
            return target.canPerformIgnore();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#canPerformIgnoreAll()
         */
        public boolean canPerformIgnoreAll() {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return false;
            return target.canPerformIgnoreAll();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#canPerformChange()
         */
        public boolean canPerformChange() {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return false;
            return target.canPerformChange();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#canPerformChangeAll()
         */
        public boolean canPerformChangeAll() {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return false;
            return target.canPerformChangeAll();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#getAndSelectNextMisspelledElement(boolean)
         */
        public SpellCheckElement getAndSelectNextMisspelledElement(boolean forward) throws SpellCheckException {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return null;
            return target.getAndSelectNextMisspelledElement(forward);
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#replaceSelection(java.lang.String, org.eclipse.swt.widgets.Shell)
         */
        public void replaceSelection(String correctSpelling, Shell shell) throws SpellCheckException {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return;
            // The edit is validated before replacing; a refusal is thrown as an
            // HTMLSpellCheckException carrying the status message.
            IStatus status = editor.validateEdit(shell);
            if (!status.isOK()) {
                throw new HTMLSpellCheckException(this, status.getMessage());
            }
            target.replaceSelection(correctSpelling, shell);
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#findAndSelect(int, java.lang.String)
         */
        public int findAndSelect(int offset, String word) {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return -1;
            return target.findAndSelect(offset, word);
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#getOptionDialog()
         */
        public SpellCheckOptionDialog getOptionDialog() {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return null;
            return target.getOptionDialog();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#beginRecording(java.lang.Object, java.lang.String)
         */
        public void beginRecording(Object test, String message) {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return;
            target.beginRecording(test, message);
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#endRecording(java.lang.Object)
         */
        public void endRecording(Object test) {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return;
            target.endRecording(test);
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#getSpellCheckSelectionManager()
         */
        public SpellCheckSelectionManager getSpellCheckSelectionManager() {
            // Selection is managed by the editor's shared manager, whatever the page.
            return editor.getViewerSelectionManager();
        }
        /**
         * @see com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget#setTextEditor(org.eclipse.ui.texteditor.ITextEditor)
         */
        public void setTextEditor(ITextEditor textEditor) {
            SpellCheckTarget target = getActiveTarget();
            if (target == null)
                return;
            target.setTextEditor(textEditor);
        }
    
    }
    

    /**
     * IFindReplaceTarget implementation for HTMLEditor.
     */
    class HTMLFindReplaceTarget implements IFindReplaceTarget, IFindReplaceTargetExtension {
        /**
         * Targets cached per page; the preview target is set from outside.
         */
        IFindReplaceTarget designTarget = null;
        IFindReplaceTarget sourceTarget = null;
        IFindReplaceTarget previewTarget = null;

        public void setPreviewTarget(IFindReplaceTarget target) {
            previewTarget = target;
        }

        /**
         * @see IFindReplaceTarget#canPerformFind()
         */
        public boolean canPerformFind() {
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return false;
            }

            return target.canPerformFind();
        }

        /**
         * @see IFindReplaceTarget#findAndSelect(int, java.lang.String, boolean, boolean, boolean)
         */
        public int findAndSelect(int offset, String findString, boolean searchForward, boolean caseSensitive, boolean wrapSearch) {
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return -1;
            }

            return target.findAndSelect(offset, findString, searchForward, caseSensitive, wrapSearch);
        }

        /**
         * @see IFindReplaceTarget#getSelection()
         */
        public Point getSelection() {
            // With no target an empty selection at 0 is reported.
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return new Point(0, 0);
            }

            return target.getSelection();
        }

        /**
         * @see IFindReplaceTarget#getSelectionText()
         */
        public String getSelectionText() {
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return null;
            }

            return target.getSelectionText();
        }

        /**
         * @see IFindReplaceTarget#isEditable()
         */
        public boolean isEditable() {
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return false;
            }

            return target.isEditable();
        }

        /**
         * @see IFindReplaceTarget#replaceSelection(java.lang.String)
         */
        public void replaceSelection(String text) {
            IFindReplaceTarget target = getActiveTarget();
            if (target == null) {
                return;
            }

            target.replaceSelection(text);
        }

        /**
         * Return design/source/preview target.
         */
        private IFindReplaceTarget getActiveTarget() {
            // The design target comes from the design page, the source target from the source
            // viewer, which is built if needed.
            switch (getActivePageType()) {
                case 0 : {
                    if (designTarget == null)
                        designTarget = getDesignPage().getFindReplaceTarget();

                    return designTarget;
                }
                case 1 : {
                    if (sourceTarget == null) {
                        sourceTarget = getSourcePage(true).getViewer().getFindReplaceTarget();
                    }

                    return sourceTarget;
                }
                case 2 : {
                    return previewTarget;
                }
                default :
                    return null;
            }

        }

        /**
         * @see IFindReplaceTargetExtension#beginSession()
         */
        public void beginSession() {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.beginSession();
        }

        /**
         * @see IFindReplaceTargetExtension#endSession()
         */
        public void endSession() {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.endSession();
        }

        /**
         * @see IFindReplaceTargetExtension#getLineSelection()
         */
        public Point getLineSelection() {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return null;
            }

            return target.getLineSelection();
        }

        /**
         * @see IFindReplaceTargetExtension#getScope()
         */
        public IRegion getScope() {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return null;
            }

            return target.getScope();
        }

        /**
         * @see IFindReplaceTargetExtension#setReplaceAllMode(boolean)
         */
        public void setReplaceAllMode(boolean replaceAll) {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.setReplaceAllMode(replaceAll);
        }

        /**
         * @see IFindReplaceTargetExtension#setScope(org.eclipse.jface.text.IRegion)
         */
        public void setScope(IRegion scope) {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.setScope(scope);
        }

        /**
         * @see IFindReplaceTargetExtension#setScopeHighlightColor(org.eclipse.swt.graphics.Color)
         */
        public void setScopeHighlightColor(Color color) {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.setScopeHighlightColor(color);
        }

        /**
         * @see IFindReplaceTargetExtension#setSelection(int, int)
         */
        public void setSelection(int offset, int length) {
            IFindReplaceTargetExtension target = getActiveTargetExtension();
            if (target == null) {
                return;
            }

            target.setSelection(offset, length);
        }

        /**
         * Same lookup as getActiveTarget, with null for targets that do not support the extension.
         */
        private IFindReplaceTargetExtension getActiveTargetExtension() {
            switch (getActivePageType()) {
                case 0 : {
                    if (designTarget == null) {
						designTarget = getDesignPage().getFindReplaceTarget();
					}

                    return ((designTarget != null) && (designTarget instanceof IFindReplaceTargetExtension)) ? (IFindReplaceTargetExtension) designTarget : null;
                }
                case 1 : {
                    if (sourceTarget == null) {
                        sourceTarget = getSourcePage(true).getViewer().getFindReplaceTarget();
                    }

                    return ((sourceTarget != null) && (sourceTarget instanceof IFindReplaceTargetExtension)) ? (IFindReplaceTargetExtension) sourceTarget : null;
                }
                case 2 : {
                    return ((previewTarget != null) && (previewTarget instanceof IFindReplaceTargetExtension)) ? (IFindReplaceTargetExtension) previewTarget : null;
                }
                default : {
                    return null;
                }
            }
        }
    }

    /**
     * The part listener.
     */
    static class PartListener extends ShellAdapter implements IPartListener {

        /**
         * -1 means no stamp recorded yet; resetTimestamp restores it.
         */
        private long modificationStamp;
        private IWorkbenchPart activePart;
        private boolean isHandlingActivation;
        private final HTMLEditor editor;

        PartListener(HTMLEditor editor) {
            this.editor = editor;

            modificationStamp = -1L;
            isHandlingActivation = false;
        }

        /**
         * Every activation checks for outside changes; an HTMLEditor part also turns off the focus
         * frame.
         */
        public void partActivated(IWorkbenchPart part) {
            activePart = part;
            handleActivation();
            if (part instanceof HTMLEditor) {
                editor.enableFocusFrame(false);
            }
        }

        public void partBroughtToTop(IWorkbenchPart part) {
        }

        public void partClosed(IWorkbenchPart part) {
        }

        /**
         * The active part is cleared so that shell activation skips the check until a part
         * activates again.
         */
        public void partDeactivated(IWorkbenchPart part) {

            if (part instanceof HTMLEditor) {
                editor.enableFocusFrame(true);
            }
            activePart = null;
        }

        public void partOpened(IWorkbenchPart part) {
        }

        /**
         * Switching back to the window also checks for outside changes.
         */
        public void shellActivated(ShellEvent e) {
            handleActivation();
        }

        /**
         * Checks for outside changes when this editor is the active part: child models check their
         * own stamps; otherwise a recorded stamp of 100 that reads 105 now prompts only when the
         * synchronization stamp is not also 105, i.e. the file changed outside the editor.
         */
        private void handleActivation() {
            if (editor.getDesignPage() == null)
                return;
            // The flag stops the check from re-entering itself through dialogs or activation
            // events fired while it runs.
            if (isHandlingActivation)
                return;
            if (editor.isDisposing() || activePart != editor)
                return;
            if (null == editor.modelContainer)
                return;
            if (!editor.modelContainer.isBroadcastContentChanges())
                return;

            isHandlingActivation = true;
            try {
                editor.updateStatusLine();

                if (editor.modelContainer.hasChildModels()) {
                    editor.modelContainer.checkModelStamp();
                    return;
                }

                if (-1L == modificationStamp || 0L == modificationStamp) {
                    modificationStamp = ResourceUtil.getSynchronizationStamp(editor.modelContainer, editor.getEditorInput());
                }

                // query active new model over from id again in case that this editor is the one modifying model content during this call
                IStructuredModel activeNewModel = null;

                IEditorInput editorInput = editor.getEditorInput();
                if (editorInput instanceof IFileEditorInput) {
                    String resId = ((IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model")).getModelManager().calculateId(((IFileEditorInput) editorInput).getFile());
                    if (resId != null) {
                        activeNewModel = editor.modelContainer.getCorrespondingModel(resId);
                    }
                }

                // With no stamp available, the user is asked only when the model cannot be found
                // or is new.
                if (-1L == modificationStamp || 0L == modificationStamp) {
                    if (activeNewModel == null || activeNewModel.isNew()) {	
                        editor.handleEditorInputChanged();
                    }
                    return;
                }

                // A current stamp of -1 or 0 is treated as a change and prompts at once.
                long currentStamp = ResourceUtil.getModificationStamp(editor.modelContainer, editor.getEditorInput());
                if (-1L == currentStamp || 0L == currentStamp) {
                    editor.handleEditorInputChanged();
                } else if (currentStamp != modificationStamp) {
                    modificationStamp = currentStamp;
                    if (currentStamp != ResourceUtil.getSynchronizationStamp(editor.modelContainer, editor.getEditorInput())) {
                        editor.handleEditorInputChanged();
                    }
                }
            }

            finally {
                isHandlingActivation = false;
            }
        }

        /**
         * Makes the next activation take a new stamp before comparing.
         */
        public void resetTimestamp() {
            modificationStamp = -1L;
        }
    }

    /**
     * Editor site for nested editors that uses the key binding service of the multi-page editor.
     */
    static class PageDesignerMultiPageEditorSite extends MultiPageEditorSite {

        private final HTMLEditor editor;

        public PageDesignerMultiPageEditorSite(HTMLEditor editor, MultiPageEditorPart multiPageEditor, IEditorPart nestedEditor) {
            super(multiPageEditor, nestedEditor);
            this.editor = editor;
        }

        /**
         * Returns the keybinding service.
         */
        public IKeyBindingService getKeyBindingService() {
            // Nested editors use the multi-page editor's key binding service when it has one,
            // falling back to their own.
            IKeyBindingService result = ((MultiPageEditorPart) getMultiPageEditor()).getSite().getKeyBindingService();
            if (result != null)
                return result;
            return super.getKeyBindingService();
        }
    }

    /**
     * Forwards undo selection changes of a model to the selection manager.
     */
    static class PageDesignerUndoMgrMediator implements IDocumentSelectionMediator {

        private final XMLModel model;
        private final HTMLEditDomain domain;

        public PageDesignerUndoMgrMediator(XMLModel model, HTMLEditDomain domain) {
            this.model = model;
            this.domain = domain;
        }
        public XMLModel getModel() {
            return model;
        }
        public IDocument getDocument() {
            return model != null ? model.getStructuredDocument() : null;
        }
        /**
         * Undo selection changes move the manager's range only for the active model and not on the
         * source page, e.g. offset 40, length 6 sets the range 40 to 46.
         */
        public void undoOperationSelectionChanged(UndoDocumentEvent event) {
            if (event != null && domain != null) {
                if (domain.getActiveModel() == model && domain.getActivePageType() != 1) {
                    ((HTMLViewerSelectionManager) domain.getSelectionMediator()).forceUpdateRange(event.getOffset(), event.getOffset() + event.getLength());
                }
            }
        }
    }

	public String[] getShowInTargetIds() {
		if (showInTargetIds == null) {
			showInTargetIds = createShowInTargetIds();
		}
		return showInTargetIds;
	}

	/**
	 * Collects the target ids named by every configuration point, trimmed and without duplicates,
	 * then adds the resource navigator and content outline views if absent.
	 */
	private String[] createShowInTargetIds() {
		ArrayList list = new ArrayList(0);
	
		//get all extensions
		ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
		String[] configurationPoints = getConfigurationPoints();
		for (int i = 0; i < configurationPoints.length; i++) {			
			IConfigurationElement configuration = builder.getConfigurationElement("showintarget", configurationPoints[i]);
			if (configuration != null) {
				String idsString = configuration.getAttribute("ids");
				if (idsString != null && idsString.length() > 0) {
					String[] ids = StringUtils.unpack(idsString);
					for (int j = 0; j < ids.length; j++) {
						String id = ids[j].trim();
						if (!list.contains(id)) {
							list.add(id);
						}
					}
				}
			}
		}
		
		if (!list.contains("org.eclipse.ui.views.ResourceNavigator")) {
			list.add("org.eclipse.ui.views.ResourceNavigator");
		}

		if (!list.contains("org.eclipse.ui.views.ContentOutline")) {
			list.add("org.eclipse.ui.views.ContentOutline");
		}
		return (String[]) list.toArray(new String[0]);
	}

}
