/*
 * Supplies the tree of a WSDL message for display. A message reference is the input and its
 * message is the only root; the message's parts are the root's children, and each part expands
 * into the XSD content of its type. Nodes below a part are handed to an XSD model adapter content
 * provider, so WSDL and XSD nodes share one tree. Parents are not tracked, so getParent has
 * nothing to report.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.MessageReference;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdleditor.xsd.XSDModelAdapterContentProvider;
import com.ibm.xsdeditor.internal.graph.XSDChildUtility;
import com.ibm.xsdeditor.internal.provider.XSDModelAdapterFactoryImpl;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class MessageDefinitionContentProvider implements ITreeContentProvider {

    /**
     * Handles every node that is neither a message nor a part, that is, the XSD nodes reached from
     * a part's type.
     */
    private XSDModelAdapterContentProvider delegate = new XSDModelAdapterContentProvider(new XSDModelAdapterFactoryImpl());
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
		// The input must be a MessageReference or the cast fails; the tree then shows a single
		// root, the referenced message.
		MessageReference reference = (MessageReference) inputElement;
		return new Object[] {reference.getEMessage()};		
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof Message) {
            return ((Message)parentElement).getParts().values().toArray();
        }
        else if (parentElement instanceof Part) {
		    // A part names its type either directly or through an element declaration; the direct
		    // type wins, and the declaration's type is the fallback.
		    XSDTypeDefinition xsdType = ((Part)parentElement).getTypeDefinition();
			if (xsdType == null) {
			    XSDElementDeclaration decl = ((Part)parentElement).getElementDeclaration();
			    if (decl != null) {
			        xsdType = decl.getTypeDefinition();
			    }
			}	
            return XSDChildUtility.getModelChildren(xsdType).toArray();
        }
        else 
            return delegate.getChildren(parentElement);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        if (element instanceof MessageReference) {
            return true;
        }
        else if (element instanceof Message) {
            return true; //Assuming that message always has at least one part
        }
        else if (element instanceof Part) {
		    XSDTypeDefinition xsdType = ((Part)element).getTypeDefinition();
			if (xsdType == null) {
			    XSDElementDeclaration decl = ((Part)element).getElementDeclaration();
			    if (decl != null) {
			        xsdType = decl.getTypeDefinition();
			    }
			}	
			// Only a complex type is expandable, so a part with a simple type, or with no type
			// found, shows as a leaf.
			if (xsdType instanceof XSDComplexTypeDefinition) {
			    return true;
			}			    			
			return false;
        }
        else 
            return delegate.hasChildren(element);
    }

}
