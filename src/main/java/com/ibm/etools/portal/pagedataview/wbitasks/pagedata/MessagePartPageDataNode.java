/*
 * Represents one part of a WSDL message in the page data tree and expands it into child nodes when
 * its XSD type is complex. The part's type comes from the part itself or, failing that, from its
 * element declaration, and hasChildren and getChildren use the same lookup. getChildren builds an
 * Ecore class from the complex type and wraps each attribute or reference feature in a page data
 * node. The list is cached in the inherited children field until refresh clears it. UI and binding
 * adapters are the shared instances from UIAttribute and BindingAttribute.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EReferencePageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.wsdl.Part;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class MessagePartPageDataNode extends PageDataNode {
	
	private Part messagePart;
	/**
	 * getEcoreBuilder creates this on first use, and it is kept for the node's lifetime.
	 */
	private XSDEcoreBuilder builder;
	
	public MessagePartPageDataNode(IPageDataNode parent, Part messagePart) {
		super(parent.getPageDataModel(), parent);
		this.messagePart = messagePart;
	}

	/**
	 * Only drops the cached children; the arguments are not read, and the result is always true.
	 */
	public boolean refresh(XMLNode node, Object adapterKey, Object begin, Object end) {
		children = null;	//force new children the next time they are needed
		return true;
	}

	/**
	 * The copy shares this node's parent and part object.
	 */
	public IPageDataNode copy() {
		return new MessagePartPageDataNode(getParent(), messagePart);
	}	
	
	public Object getAdapter(Class key) {
		if(key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY))
			return UIAttribute.getInstance();
		if(key.equals(IBindingAttribute.ADAPTER_KEY))
			return BindingAttribute.getInstance();
		return super.getAdapter(key);
	}

	public Part getMessagePart() {
		return messagePart;
	}
	
	/**
	 * Returns true only for a complex type; simple types and parts with no resolvable type return
	 * false.
	 */
	public boolean hasChildren() {
		XSDTypeDefinition def = messagePart.getTypeDefinition();
		if( def == null ){
			XSDElementDeclaration xsdedecl = messagePart.getElementDeclaration();
			if( xsdedecl != null)
				def = xsdedecl.getTypeDefinition();
		}
		if( def instanceof XSDSimpleTypeDefinition)
			return false;
		else if( def instanceof XSDComplexTypeDefinition )
			return true;
		return false;
	}
	
	private XSDEcoreBuilder getEcoreBuilder(){
		if( builder == null)
			builder = new XSDEcoreBuilder();
		return builder;
	}
	
	/**
	 * If the type is not complex, or the Ecore class is null or has no features, children is left
	 * as it was and may be returned as null. Features that are neither attributes nor references
	 * are skipped.
	 */
	public List getChildren() {
		if(children == null){
			XSDTypeDefinition def = messagePart.getTypeDefinition();
			if( def == null ){
				XSDElementDeclaration xsdedecl = messagePart.getElementDeclaration();
				if( xsdedecl != null)
					def = xsdedecl.getTypeDefinition();
			}
			if ( def instanceof XSDComplexTypeDefinition) {
					XSDEcoreBuilder builder = getEcoreBuilder();
					EClass complexType = builder.getEClass( 
							(XSDComplexTypeDefinition) def);
					List childList;
					if( complexType != null){
						List featList = complexType.getEAllStructuralFeatures();
						if( featList != null && featList.size() > 0){
							childList = new ArrayList(featList.size());
							for( Iterator iter = featList.iterator(); iter.hasNext();){
								EStructuralFeature feat = (EStructuralFeature) iter.next();
								if( feat instanceof EAttribute)
									childList.add(new EAttributePageDataNode(this, (EAttribute) feat));
								else if( feat instanceof EReference)
									childList.add(new EReferencePageDataNode(this, (EReference) feat));
							}
							children = childList;
						}
					}
			}
		}
		return children;	
	}
}
