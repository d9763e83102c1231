/*
 * Supplies the data-binding view of page data nodes for the two node kinds in this package: WSDL
 * message nodes and message part nodes. Reference strings are built recursively: a part's string
 * is its parent's string, a dot and the part's label, so each chain must end at a message node.
 * Runtime types come from the part's XSD type mapped through an EMF Ecore builder, and the message
 * itself is reported as a Map. One shared instance is handed out by getInstance, and both node
 * classes return it from their adapter lookup.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.portal.pagedataview.wbitasks.NamingConventions;
import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.wizard.MessageDefinitionLabelProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.wsdl.Part;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class BindingAttribute implements IBindingAttribute {

	private MessageDefinitionLabelProvider provider = new MessageDefinitionLabelProvider();
	private XSDEcoreBuilder ecoreBuilder = new XSDEcoreBuilder();
	
	/**
	 * The shared instance is created on the first getInstance call and reused after that.
	 */
	private static BindingAttribute instance;
	
	public static BindingAttribute getInstance(){
		if( instance == null)
			instance = new BindingAttribute();
		return instance;
	}
	
	private BindingAttribute() {
		
	}
	
	/**
	 * Strips the base's reference string plus a dot from the child's string. For example, base
	 * "bean.Msg" and child "bean.Msg.part" give "part", equal strings give "", and a child outside
	 * the base keeps its full string.
	 */
	public String getRelativeReferenceString(IPageDataNode base, IPageDataNode child) {
		String cname = getReferenceString(child);
		if( base == null)
			return cname;
		String pname = getReferenceString(base);
		if( cname.equals(pname))
			return "";
		return cname.startsWith(pname +"." )? cname.substring(pname.length() +1) : cname;
	}

	/**
	 * Every branch returns false, so no node is reported as an array.
	 */
	public boolean isArrayType(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode)
			return false;
		else if( node instanceof MessagePartPageDataNode)
			return false;
		return false;
	}
	
	public int getCollectionType(IPageDataNode node) {
		return 0;
	}
	

	public String getName(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode)
			return ((WBIMessagePageDataNode)node).getTargetMessage().getQName().getLocalPart();
		else if( node instanceof MessagePartPageDataNode){
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			return part.getName();
		}
		return null;
	}

	/**
	 * Part nodes recurse through their parent to build the prefix; any other node kind yields
	 * null.
	 */
	public String getReferenceString(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode) {
			WBIMessagePageDataNode wbiNode  = (WBIMessagePageDataNode) node;
			String codeBehindName = wbiNode.getCodeBehindName();
			QName defQName = wbiNode.getTargetMessage().getQName();
			String localName = new NamingConventions(defQName).messageLocalName();
			return codeBehindName +"." + localName;
		}else if( node instanceof MessagePartPageDataNode){
			String pname = getReferenceString(node.getParent());
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			String name = provider.getText(part);
			return pname +"." + name;
		}
		return null;
	}

	/**
	 * A part with no type of its own falls back to the type of its element declaration. A
	 * classifier without an instance class name falls through to Object.
	 */
	public String getRuntimeType(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode) {
			return Map.class.getName();
		}else if( node instanceof MessagePartPageDataNode) {
			XSDTypeDefinition xsdtype = ((MessagePartPageDataNode)node).getMessagePart().getTypeDefinition();
			if( xsdtype == null ){
				XSDElementDeclaration xsdedecl = ((MessagePartPageDataNode)node).getMessagePart().getElementDeclaration();
				if( xsdedecl != null)
					xsdtype = xsdedecl.getTypeDefinition();
			}
				
			EClassifier clz = ecoreBuilder.getEClassifier(xsdtype);
			if( clz.getInstanceClassName() != null)
				return clz.getInstanceClassName();
		}
		// default
		return Object.class.getName();
	}

	public String getTypeAsString(IPageDataNode node) {
		return UIResourceHandler.getString("BindingAttribute.Description");
	}
	
}
