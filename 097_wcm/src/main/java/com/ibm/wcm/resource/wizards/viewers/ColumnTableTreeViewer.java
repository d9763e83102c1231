/*
 * A tree of resource tables and their columns. The structure comes from
 * ColumnTableTreeContentProvider, and names and icons come from the nested label provider. Primary
 * tables use the plugin's own image. Other tables and all columns use images loaded from
 * ProvidersPlugin. Columns are shown by unqualified name with their SQL type.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.ColumnTableTreeContentProvider;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class ColumnTableTreeViewer extends TreeViewer {
    
    private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n© Copyright Example Corp.  2001, 2002";
    
    /**
     * Initialized after the super constructor, so getTree() returns the Tree that was passed to
     * super.
     */
    Tree tree = getTree();
    
    public ColumnTableTreeViewer(Composite parent) {
        super(new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER));
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        // The hints set the size the layout asks for, while the grab flags let the tree grow into
        // extra space.
        gridData.widthHint = 140;
        gridData.heightHint = 50;
        tree.setLayoutData(gridData);
		
        setLabelProvider(new ColumnTableTreeLabelProvider(this));	
        setContentProvider(new ColumnTableTreeContentProvider());	
      
    }
    
    /**Inner class responsible for label of columns table
     */
    
    static class ColumnTableTreeLabelProvider extends LabelProvider {
        
        private final ColumnTableTreeViewer viewer;
        
        ColumnTableTreeLabelProvider(ColumnTableTreeViewer viewer) {
            this.viewer = viewer;
        }
        
        public Image getImage(Object element) {
            Image img = null;
            // Primary tables get "primary_table.gif" from WCMPlugin. Any other table gets the
            // RDBTable image, whose path is built with the platform file separator.
            if (element instanceof IResourceTable) {
                if (((IResourceTable)element).isPrimaryTable()) {
                    img = WCMPlugin.getDefault().getImage("primary_table.gif");
                } else {
                    img = ProvidersPlugin.instance().getImage(new StringBuffer().append("rdbschema").append(File.separator).append("static").append(File.separator).append("RDBTable").toString());
                }
            } else if (element instanceof IResourceColumn) {
                img = ProvidersPlugin.instance().getImage(new StringBuffer().append("rdbschema").append(File.separator).append("static").append(File.separator).append("RDBColumn").toString());
            }
            // Elements that are neither tables nor columns get no image.
            return img;
        }
        
        public String getText(Object element) {
            String displayName = "";
            if (element instanceof IResourceTable) {
                displayName = ((IResourceTable)element).getDisplayName();
            } else if (element instanceof IResourceColumn) {
                // Both flags are false, so the name is never qualified here. This is unlike
                // AvailUserPrefColumnsViewer, where a flag decides.
                displayName = new StringBuffer().append(((IResourceColumn)element).getName(false, false)).append(" (").append(((IResourceColumn)element).getSQLTypeString()).append(")").toString();
            }
            // Elements that are neither tables nor columns get an empty label.
            return displayName;
        }
    }
    
}
