/*
 * A resizable dialog for entering a file path URL in a text field. Its browse button shows a drawn
 * image of its own label plus a down arrow. Pressing the button opens a pop-up menu with two
 * actions: pick an existing file through FileUtil.selectFile, or import one through
 * FileUtil.importFile using location. Both actions receive the project, tag name and attribute
 * name, and any returned path replaces the text. On OK the text is stored in url, which stays null
 * until then. The button image is created with the dialog area and disposed when the button is.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.internal.vctedit.utils.FileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog to create URL file path.
 *  
 */
public class WpsURLFileDialog extends Dialog {

    private Text urlText;
    private Button browseButton;
    private IProject project;
    private String url;
    private String title;
    private IPath location;
    private String tagName;
    private String attrName;
    /**
     * Image drawn by createImage. It is owned here and freed by the dispose listener added in
     * init.
     */
    private Image buttonImage;
    /**
     * @param parent
     */
    public WpsURLFileDialog(Shell parent, IProject project, String title, IPath location, String tagName, String attrName) {
        super(parent);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.project = project;
        this.title = title;
        this.location = location;
        this.tagName = tagName;
        this.attrName = attrName;
    }

    public String getURL() {
        return url;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        WorkbenchHelp.setHelp((Control) composite, "com.ibm.etools.portaledit.vctedit.wpsurlfileDlg");
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);
        
        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsURLFileDialog.0"));   
            	
        urlText = new Text(composite, SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = 200;
        urlText.setLayoutData(data);

        browseButton = new Button(composite, SWT.PUSH);
        browseButton.setText(Messages.getString("_UI_WpsURLFileDialog.1"));
        // The label text is set first because createImage reads it to draw the image.
        buttonImage = createImage(browseButton);
        browseButton.setImage(buttonImage);

        init();
        return composite;
    }

    /**
     * @see Dialog#okPressed()
     */
    protected void okPressed() {
        // The path is taken exactly as it appears in the text field, whether typed or filled in by
        // a menu action.
        url = urlText.getText();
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
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
         		browsePressed();
            }
        });
        
        // An SWT Image holds an OS resource that disposing the widget does not free, so it is
        // disposed together with the button.
        browseButton.addDisposeListener(new DisposeListener() {
    		public void widgetDisposed(DisposeEvent e){
                    if (buttonImage != null && !buttonImage.isDisposed()) {
                        buttonImage.dispose();
                        buttonImage = null;
                    }
    		}
    	});
        
        // Focus goes to the text field so a path can be typed at once.
        urlText.setFocus();
    }
    
    void browsePressed() {
      	// A fresh menu, attached to the button, is built on each press.
      	Menu menu = new Menu(browseButton);
    	MenuItem selectItem = new MenuItem(menu, SWT.PUSH);
    	selectItem.setText(Messages.getString("_UI_WpsURLFileDialog.2"));
    	selectItem.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
           	selectSelected();
            }                   
    	});
    	
    	MenuItem importItem = new MenuItem(menu, SWT.PUSH);
    	importItem.setText(Messages.getString("_UI_WpsURLFileDialog.3"));
    	importItem.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
           	importSelected();
        	}                   
    	});

    	// getLocation is relative to the button's parent. Adding the height moves the point to the
    	// button's bottom edge so the menu opens below it.
    	Point point = browseButton.getLocation();
    	Rectangle bounds = browseButton.getBounds();
    	point.y += bounds.height;

    	// Menu.setLocation expects display coordinates, so the parent-relative point is converted
    	// first.
    	Point p = browseButton.getParent().toDisplay(point);
    	menu.setLocation(p.x, p.y);
    	menu.setVisible(true);	
    }

    void selectSelected() {
        String file= FileUtil.selectFile(getShell(),project, tagName, attrName);
        // A null result leaves the current text unchanged.
        if (file != null) {
            urlText.setText(file);
    	}
    }
    
    void importSelected() {
     	// Works like selectSelected, but also passes location, and null again keeps the text.
     	String file = FileUtil.importFile(getShell(),project, location, tagName, attrName);
         if (file != null) 
            urlText.setText(file);
     }
    
    // Draws the button text followed by a down arrow on its right.
    private Image createImage(Button button) {
    	// GC.drawText without flags would draw the mnemonic '&' literally, so it is stripped
    	// first.
    	String text = getDisplayText(button.getText());
        Display display = button.getDisplay();
        Font font = button.getFont();
        GC gc = new GC(display);
        gc.setFont(font);
        // The size starts from the width of "." as spacing. The text width and 12 pixels for the
        // arrow are then added.
        Point arrow = gc.textExtent("."); //$NON-NLS-1$
        Point s = new Point(0,0);
        Point text_extent = gc.textExtent(text);
        // Example: a text extent of 40 by 15 and a "." extent of 3 by 15 give a width of 3 + 40 +
        // 12 = 55 and a height of 15.
        arrow.x += text_extent.x;
        arrow.y = Math.max(text_extent.y, arrow.y);
        arrow.x += 12; 
        // The minimum height of 9 keeps the arrow's top row, at height minus 7, at or below row 2
        // of the image.
        arrow.y = arrow.y < 9 ? 9 : arrow.y;
        gc.dispose();
        // The measuring GC was disposed before this, since its only use was to size the image.
        Image image = new Image(display, arrow.x, arrow.y);
        
        Color foreground = display.getSystemColor (SWT.COLOR_WIDGET_FOREGROUND);
        gc = new GC(image);
        gc.setFont(font);
        // The background is filled with the widget color so the image matches the button's face.
        gc.setBackground (display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        gc.setForeground (foreground);
        gc.fillRectangle(0, 0, arrow.x, arrow.y);
        gc.drawText(text, s.x, s.y);
        gc.setBackground (foreground);
        // A down-pointing triangle 7 pixels wide and 4 tall sits near the bottom right. For a 55
        // by 15 image its points are (45,8), (52,8) and (48,12).
        gc.fillPolygon(new int[] {arrow.x - 10, arrow.y - 7, arrow.x - 3, arrow.y - 7, arrow.x - 7, arrow.y - 3});
        gc.dispose();
        return image;
    }
    
    private String getDisplayText(String text) {
        // Only the first '&' is removed, so "&Open" becomes "Open" and "a&&b" becomes "a&b".
        int index = text.indexOf('&');
        if (index == -1)
          return text;
        // The text before the ampersand and the text after it are joined, leaving out the
        // ampersand itself.
        StringBuffer sb = new StringBuffer();
        sb.append(text.substring(0, index));
        sb.append(text.substring(index + 1, text.length()));
        return sb.toString();
    }
}
