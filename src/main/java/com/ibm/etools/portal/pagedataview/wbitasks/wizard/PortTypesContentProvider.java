/*
 * Gives a tree viewer three levels from a WSDL Definition. getElements lists its port types, and
 * getChildren lists a port type's operations and an operation's input and output. hasChildren asks
 * getChildren, so anything else is a leaf.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content for the WSDL definition: its port types at the root, their operations below, and
 * each operation's input and output message references as the leaves to choose from.
 */
public class PortTypesContentProvider implements ITreeContentProvider {

    /**
     * Any input other than a Definition, null included, gives an empty tree.
     */
    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof Definition)
            return ((Definition) inputElement).getEPortTypes().toArray();
        return new Object[0];
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof PortType)
            return ((PortType) parentElement).getEOperations().toArray();
        if (parentElement instanceof Operation) {
            Operation operation = (Operation) parentElement;
            List references = new ArrayList();
            // Input goes before output and a missing one is left out, so an operation with only an
            // input shows one leaf.
            if (operation.getEInput() != null)
                references.add(operation.getEInput());
            if (operation.getEOutput() != null)
                references.add(operation.getEOutput());
            return references.toArray();
        }
        return new Object[0];
    }

    /**
     * No parent links are kept; null comes back for every element.
     */
    public Object getParent(Object element) {
        return null;
    }

    public boolean hasChildren(Object element) {
        return getChildren(element).length > 0;
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
