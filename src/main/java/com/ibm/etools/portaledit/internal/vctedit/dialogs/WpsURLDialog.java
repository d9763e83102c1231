/*
 * A resizable dialog that builds a URL attribute name and value pair. Four radio buttons choose a
 * type: home, screen, command or command parameter. Each button stores its type constant as data,
 * and one shared listener shows the matching detail panel through a StackLayout. The home, screen
 * and command combos are filled from Values providers, and each display string is mapped to its
 * real value with Combo.setData(key, value). The command parameter type uses a free text field
 * instead. On OK the current type fixes the attribute name, and the value is looked up from the
 * displayed text. Both getters return null until then.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.internal.vctedit.utils.UrlCommandValues;
import com.ibm.etools.portaledit.internal.vctedit.utils.UrlHomeValues;
import com.ibm.etools.portaledit.internal.vctedit.utils.UrlScreenValues;
import com.ibm.etools.portaledit.internal.vctedit.utils.ValueData;
import com.ibm.etools.portaledit.internal.vctedit.utils.Values;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog to create URL 
 *  
 */
public class WpsURLDialog extends Dialog {

    /**
     * The type constants serve three purposes: indexes into cArray, data on the radio buttons and
     * switch cases in okPressed. They must stay 0 to 3 to fit the four-slot array.
     */
    private static final int TYPE_HOME = 0;

    private static final int TYPE_SCREEN = 1;

    private static final int TYPE_COMMAND = 2;

    private static final int TYPE_COMMANDPARAM = 3;

    private Button homeButton;

    private Button screenButton;

    private Button commandButton;

    private Button commandParamButton;

    /**
     * Composite that uses stackLayout. It must be laid out again after each type switch so the new
     * top panel appears.
     */
    private Composite detailsStack;

    private StackLayout stackLayout;

    /**
     * One detail panel per type, indexed by the type constants.
     */
    private Composite[] cArray;

    private Combo homeValueCombo;

    /**
     * Unlike the home and command combos, this one is editable.
     */
    private Combo screenValueCombo;

    private Combo commandValueCombo;

    private Text commandParamValueText;

    private IProject project;

    private String title;

    /**
     * Shared by all four radio buttons. It reaches the dialog through an explicit reference
     * because the class is static.
     */
    static class TypeSelectionListener extends SelectionAdapter {

        private final WpsURLDialog dialog;

        TypeSelectionListener(WpsURLDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent event) {
            // SWT sends a selection event to both the radio button being turned off and the one
            // turned on. typeSelected ignores the one turned off.
            dialog.typeSelected(event.widget);
        }

    }

    /**
     * A field initializer, so it is created before the constructor body runs.
     */
    private TypeSelectionListener typeSelectionListner = new TypeSelectionListener(this);

    /**
     * Starts at 0, which is TYPE_HOME. After that it is set only by typeSelected from button data.
     */
    private int currentType;

    /**
     * Both attrname and attrvalue stay null unless OK is pressed.
     */
    private String attrname;

    private String attrvalue;

    /**
     * @param parent
     */
    public WpsURLDialog(Shell parent, IProject project, String title) {
        super(parent);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.project = project;
        this.title = title;
    }

    public String getAttriName() {
        return attrname;
    }

    public String getAttriValue() {
        return attrvalue;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        WorkbenchHelp.setHelp((Control) composite, "com.ibm.etools.portaledit.vctedit.wpsurlDlg");
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);

        createTypeGroup(composite);
        // The details must exist before init. init fills the combos built here, and typeSelected
        // uses stackLayout and detailsStack, which is assigned before init runs.
        detailsStack = (Composite) createDetails(composite);
        init();
        return composite;
    }

    /**
     * @see Dialog#okPressed()
     */
    protected void okPressed() {
        // The attribute name is a fixed literal per type. Only the value comes from the widgets.
        switch (currentType) {
            case TYPE_HOME:
                attrname = "home";
                // The value is whatever initAttributeCombo stored under the displayed string. If
                // the text matches no added item, as with an empty list, nothing was stored under
                // it and the value is null.
                attrvalue = (String) homeValueCombo.getData(homeValueCombo.getText());
                break;
            case TYPE_SCREEN:
                attrname = "screen";
                // A screen name typed into the editable combo, rather than picked from it, has no
                // stored data, so the value is null.
                attrvalue = (String) screenValueCombo.getData(screenValueCombo.getText());
                break;
            case TYPE_COMMAND:
                attrname = "command";
                attrvalue = (String) commandValueCombo.getData(commandValueCombo.getText());
                break;
            case TYPE_COMMANDPARAM:
                attrname = "commandParam";
                // The command parameter value is the text exactly as typed.
                attrvalue = commandParamValueText.getText();
                break;
            default:
                break;
        }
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
        // The same listener instance serves every radio button. It tells them apart by the Integer
        // each one carries.
        homeButton.addSelectionListener(typeSelectionListner);
        commandButton.addSelectionListener(typeSelectionListner);
        screenButton.addSelectionListener(typeSelectionListner);
        commandParamButton.addSelectionListener(typeSelectionListner);

        initAttributeCombo(homeValueCombo, new UrlHomeValues());
        // Only the screen values depend on the project. Home and command values are built without
        // it.
        initAttributeCombo(screenValueCombo, new UrlScreenValues(project));
        initAttributeCombo(commandValueCombo, new UrlCommandValues());

        // Setting the selection in code does not fire a selection event in SWT, so typeSelected is
        // called directly to show the home panel.
        homeButton.setSelection(true);
        typeSelected(homeButton);
    }

    private Control createTypeGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(Messages.getString("_UI_WpsURLDialog.0"));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        // Two equal-width columns place the four radio buttons in a two-by-two grid.
        layout.makeColumnsEqualWidth = true;
        group.setLayout(layout);

        homeButton = new Button(group, SWT.RADIO);
        homeButton.setText(Messages.getString("_UI_WpsURLDialog.1"));
        // typeSelected reads this Integer back to pick the panel and the type.
        homeButton.setData(new Integer(TYPE_HOME));

        screenButton = new Button(group, SWT.RADIO);
        screenButton.setText(Messages.getString("_UI_WpsURLDialog.2"));
        screenButton.setData(new Integer(TYPE_SCREEN));

        commandButton = new Button(group, SWT.RADIO);
        commandButton.setText(Messages.getString("_UI_WpsURLDialog.3"));
        commandButton.setData(new Integer(TYPE_COMMAND));

        commandParamButton = new Button(group, SWT.RADIO);
        commandParamButton.setText(Messages.getString("_UI_WpsURLDialog.4"));
        commandParamButton.setData(new Integer(TYPE_COMMANDPARAM));

        return group;
    }

    private Control createDetails(Composite parent) {
        Composite details = new Composite(parent, SWT.NONE);
        details.setLayoutData(new GridData(GridData.FILL_BOTH));
        stackLayout = new StackLayout();
        details.setLayout(stackLayout);
        // Four slots, one for each type constant from 0 to 3.
        cArray = new Composite[4];

        cArray[TYPE_HOME] = (Composite) createHomeDetail(details);
        cArray[TYPE_SCREEN] = (Composite) createScreenDetail(details);
        cArray[TYPE_COMMAND] = (Composite) createCommandDetail(details);
        cArray[TYPE_COMMANDPARAM] = (Composite) createCommandParamDetail(details);

        return details;
    }

    private Control createHomeDetail(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsURLDialog.5"));

        // Read-only keeps the text equal to a listed item, so the lookup in okPressed finds a
        // value.
        homeValueCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        GridData data = new GridData();
        data.widthHint = 200;
        homeValueCombo.setLayoutData(data);
        return composite;
    }

    private Control createScreenDetail(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsURLDialog.6"));

        // Not read-only, so a screen name outside the list can be typed.
        screenValueCombo = new Combo(composite, SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = 200;
        screenValueCombo.setLayoutData(data);
        return composite;
    }

    private Control createCommandDetail(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsURLDialog.7"));

        commandValueCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        GridData data = new GridData();
        data.widthHint = 200;
        commandValueCombo.setLayoutData(data);
        return composite;
    }

    private Control createCommandParamDetail(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsURLDialog.8"));

        commandParamValueText = new Text(composite, SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = 200;
        commandParamValueText.setLayoutData(data);

        return composite;
    }

    void typeSelected(Widget widget) {
        Button button = (Button) widget;
        // Ignores the event for the button being deselected.
        if (!button.getSelection())
            return;
        // The button data is the type constant set in createTypeGroup.
        currentType = ((Integer) button.getData()).intValue();
        // Only the top control of a StackLayout is visible, so this choice decides which panel
        // shows.
        stackLayout.topControl = cArray[currentType];
        // Without this layout call, the new top control would not appear until the next resize.
        detailsStack.layout();
    }

    private void initAttributeCombo(Combo combo, Values values) {
        List items = values.getValues();
        for (int i = 0; i < items.size(); i++) {
            // The display string is both the item text and the data key. If two values share a
            // display string, two identical items are added, and both map to the value added last.
            combo.add(((ValueData) items.get(i)).displayString);
            combo.setData(((ValueData) items.get(i)).displayString, ((ValueData) items.get(i)).value);
        }
        // Selecting the first item gives the read-only combos a non-empty text that matches stored
        // data.
        if (items.size() > 0) {
            combo.select(0);
        }
    }
}
