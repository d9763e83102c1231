/*
 * Extends the WTP synch helper so that a tree viewer can be bound to a data-model property. The
 * viewer is fully expanded and registered like any composite, and whenever its selection changes
 * the selection is copied into the property as items.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Control;

public class DataModelSynchHelper extends WTPDataModelSynchHelper {

    /**
     * Created on first use and then reused, so every synched tree viewer shares one listener
     * instance.
     */
    private TreeViewerListener treeViewerListener; 

    public DataModelSynchHelper(WTPOperationDataModel dataModel) {
        super(dataModel);
    }

    public void synchTreeViewer(final TreeViewer treeViewer, String propertyName, Control[] controls) {
        treeViewer.expandAll();
		synchComposite(treeViewer.getControl(), propertyName, controls);
        if (null == treeViewerListener)
            treeViewerListener = new TreeViewerListener();
		treeViewer.addSelectionChangedListener(treeViewerListener);        
	}

    private class TreeViewerListener implements ISelectionChangedListener {

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
	        StructuredViewer viewer = (StructuredViewer) event.getSource();
	        // All selected nodes are passed, so a multi-selection becomes several property items;
	        // the property is looked up by the viewer's control in widgetToPropertyHash.
	        Object[] values = ((IStructuredSelection) viewer.getSelection()).toArray();
	        String property =  (String) widgetToPropertyHash.get(viewer.getControl());
	        setPropertyItems(property, values);
        }
    }
}
