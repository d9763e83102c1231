/*
 * Supplies the text and optional icon for each node of a database-domain viewer. Tables, views,
 * columns, schemas and Folder groupings are recognised by their runtime type. getText works for
 * every element, but getImage returns an icon only when the provider was built with images turned
 * on; elements of any other type get no image and an empty label.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DomainLabelProvider extends LabelProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * Fixed at construction and read only by getImage; the no-argument constructor leaves it
	 * false, so that provider never returns an icon.
	 */
	protected boolean showImages = false;

	public DomainLabelProvider() {
		this.showImages = false;
	}
	
	public DomainLabelProvider(boolean showImages) {
		this.showImages = showImages;
	}

	public Image getImage(Object element) {
		if (showImages) {
			if (element instanceof IResourceTable) {
				if (((IResourceTable)element).isView()) {
					// Views and tables share the IResourceTable type, so isView decides which icon
					// is used; each image key is a relative path joined with File.separator.
					return ProvidersPlugin.instance().getImage("rdbschema" + File.separator +"static" + File.separator + "RDBView");
				} else {
					return ProvidersPlugin.instance().getImage("rdbschema" + File.separator +"static" + File.separator + "RDBTable");
				}
			} else if (element instanceof IResourceColumn) {
				return ProvidersPlugin.instance().getImage("rdbschema" + File.separator +"static" + File.separator + "RDBColumn");
			} else if (element instanceof ISchema) {
				return ProvidersPlugin.instance().getImage("rdbschema" + File.separator +"static" + File.separator + "RDBSchema");
			} else if (element instanceof Folder) {
				return ProvidersPlugin.instance().getImage("folder");
			}
		}
		// A null image tells the viewer to draw none; this is reached when images are off or the
		// element type is not handled above.
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IResourceTable) {
			return ((IResourceTable)element).getName();
		} else if (element instanceof IResourceColumn) {
			// For example, if getName returns ID and getSQLTypeString returns INTEGER, the label
			// is "ID (INTEGER)".
			return ((IResourceColumn)element).getName() + " (" + ((IResourceColumn)element).getSQLTypeString() + ")";
		} else if (element instanceof ISchema) {
			return ((ISchema)element).getName();
		} else if (element instanceof Folder) {
			return ((Folder)element).getName();
		}
		// Unknown elements get an empty label rather than null.
		return "";
	}

}
