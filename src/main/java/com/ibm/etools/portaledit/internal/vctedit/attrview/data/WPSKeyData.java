/*
 * Select data whose choices are the keys of the resource bundle named by the selected element's
 * "bundle" attribute. The constructor starts with no items and a WPSListItemsValidator that has no
 * list values. Each update finds the workspace project of the edited document, reads the keys for
 * that bundle through ResourceBundleUtil, rebuilds the items, and replaces the list validator so
 * that it checks against the new keys.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.portaledit.internal.vctedit.utils.ResourceBundleUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidatorCollector;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * A select list of the keys in the bundle named by the "bundle" attribute
 */

public class WPSKeyData extends SelectData {

	/**
	 * WPSKeyData constructor.
	 * 
	 * @param page
	 *            com.ibm.etools.attrview.sdk.AVPage
	 * @param names[]
	 *            java.lang.String
	 */
	public WPSKeyData(AVPage page, String[] names, String value) {
		super(page, names, value, null); // items are set in update
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		addValidatorFirst(new WPSListItemsValidator());
	}

	/**
	 * Walks from the DOM document to its XML model, the model's base location, the workspace file
	 * at that location, and that file's project. Any missing link in this chain returns null.
	 */
	private IProject getProject(Document document) {
		if (document == null)
			return null;
		if (!(document instanceof XMLDocument))
			return null;
		XMLModel m = ((XMLDocument) document).getModel();
		if (m == null)
			return null;
		String location = m.getBaseLocation();
		if (location == null)
			return null;
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(new Path(location));
		if (file == null)
			return null;
		return file.getProject();
	}

	/**
	 * The early returns below also skip super.update, so a selection that is empty, is not an
	 * element, or has no project leaves the previous items and the inherited update untouched.
	 */
	protected void update(AVSelection sel) {

		if (sel != null && sel instanceof NodeSelection
				&& (page != null && page instanceof HTMLPage)) {
			NodeList list = ((NodeSelection) sel).getNodeList();
			Node node = null;
			if (list.getLength() == 0)
				return;
			// Only the first selected node is used when several are selected.
			node = list.item(0);
			if (!(node instanceof Element))
				return;

			IProject project = getProject(((NodeSelection) sel).getDocument());
			if (project == null)
				return;

			NamedNodeMap attrs = node.getAttributes();
			Node bundle = attrs.getNamedItem("bundle"); //$NON-NLS-1$
			// Without a "bundle" attribute the list becomes empty, but the old list validator is
			// kept.
			if (bundle == null) {
				setItems(new AVValueItem[0]);
			} else {
				String bundleVal = bundle.getNodeValue();
				if (bundleVal != null) {
					String[] keys = ResourceBundleUtil.getKeys(bundleVal,
							project);
					// Each key serves as both the label and the value, so a key "title" gives an
					// item ("title", "title").
					AVValueItem[] items = new AVValueItem[keys.length];
					for (int i = 0; i < keys.length; i++) {
						items[i] = new ValueItem(keys[i], keys[i]);
					}
					setItems(items);
					// The validator is replaced only when the chain is an HTMLValidatorCollector;
					// otherwise the items change but the validator keeps its previous values.
					AVValidator collector = getValidator();
					if (collector instanceof HTMLValidatorCollector) {
						// Remove then reattach WPSListItemsValidator
						((HTMLValidatorCollector) collector).remove(WPSListItemsValidator.class);
						WPSListItemsValidator val = new WPSListItemsValidator();
						val.setListValues(items);
						addValidatorFirst(val);
					}
				}
			}
		}
		super.update(sel);
	}

}
