/*
 * Attribute-view part with a text field of comma-separated locales and an image button. Pressing
 * the button opens a locale selection dialog, preset from the current text. On OK, the chosen
 * locales are joined back into the field with commas. The button image is created lazily from the
 * plugin's icon and released when the part is disposed.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsSelectLocaleDialog;
import com.ibm.etools.portaledit.vctedit.VcteditPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WPSLocalePart extends AVFileBrowsePart {

	/**
	 * Owned by this part: it is created at most once in createBrowseButton and released in
	 * dispose.
	 */
	private Image image;

	/**
	 * Constructs a <code>WPSLocalePart</code>.
	 * 
	 * @param aData data component
	 * @param aParent parent composite
	 * @param aTitle title text
	 */
	public WPSLocalePart(AVData aData, Composite aParent, String aTitle) {
		super(aData, aParent, aTitle);
	}

	/* (Non Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPart#dispose()
	 */
	public void dispose() {
		if(null != image){
			image.dispose();
			// Cleared after disposal, so a second dispose call does not dispose the image again.
			image = null;
		}

		super.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#browse(org.eclipse.swt.events.TypedEvent)
	 */
	protected void browse(TypedEvent e) {
		// launch dialog
		String separator = ",";
		WpsSelectLocaleDialog dialog = new WpsSelectLocaleDialog(getParent().getShell());
		// set default locale from current text value in dialog
		String defaultValue = text.getText();
		// Empty text leaves the dialog with no initial selections. Otherwise "en,de" becomes the
		// list [en, de], and StringTokenizer skips empty tokens such as the gap in "en,,de".
		if (defaultValue.length() > 0) {
			List defaultElements = new ArrayList();
			StringTokenizer tk = new StringTokenizer(defaultValue, separator);
			while (tk.hasMoreTokens()) {
				defaultElements.add(tk.nextToken());
			}
			dialog.setInitialElementSelections(defaultElements);
		}
		
		if (dialog.open() == Dialog.OK) {
			Object[] result = dialog.getResult();
			int count = result.length;
			if (count > 0) {
				// Appends each result in its string form, separated by commas; for example,
				// results [en, fr] give "en,fr".
				StringBuffer buffer = new StringBuffer();
				buffer.append(result[0]);
				if (count > 1) {
					for (int i = 1; i < count; i++) {
						buffer.append(separator);
						buffer.append(result[i]);
					}
				}
				text.setText(buffer.toString());
			} else {
				// An OK with nothing selected clears the field, while Cancel leaves the text
				// unchanged.
				text.setText("");
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#createBrowseButton()
	 */
	protected Button createBrowseButton() {
		// Only the first call creates the image; any later call reuses it.
		if(null == image){
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(
				Platform.find(
					VcteditPlugin.getDefault().getBundle(),
					new Path("icons/cview16/locale_atr.gif")
				)
			);
			image = imageDescriptor.createImage();
		}

		return WidgetUtil.createImageButton(getWidgetFactory(), getContainer(), image, Messages.getString("_UI_WPSLocalePart.0"), Messages.getString("_UI_WPSLocalePart.1"));//$NON-NLS-1$ //$NON-NLS-2$
	}
}
