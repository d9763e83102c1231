/*
 * Represents a code-behind method whose javadoc names a WSDL message, and builds the tree of that
 * message's parts below it. The message is loaded lazily from the method's javadoc and cached, and
 * both refresh methods clear that cache together with the children list. getChildren picks the
 * layout from the enclosing WSDL definition. When it looks document-literal wrapped, the wrapper
 * part's fields sit directly under this node; otherwise each part becomes its own child node.
 * isDocLiteralWrapped scans every operation input of every port type to decide.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.portal.pagedataview.wbitasks.MessageLoader;
import com.ibm.etools.portal.pagedataview.wbitasks.MessageURI;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EReferencePageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Input;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.PortType;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

public class WBIMessagePageDataNode extends PageDataNode implements ICBDataNode {

	private IMethod codeBehindMethod;
	private String codeBehindBeanName;
	/**
	 * The method's resolved return type, recomputed whenever the method changes.
	 */
	private String returnType;
	/**
	 * Set back to null by both refresh methods, so the next getTargetMessage call reloads it.
	 */
	private Message targetMessage; //cache
	
	public WBIMessagePageDataNode(IPageDataNode parent, IMethod codeBehindMethod, String codeBehindBeanName) {
		super(parent.getPageDataModel(), parent);
		this.codeBehindMethod = codeBehindMethod;
		this.codeBehindBeanName = codeBehindBeanName;
		this.returnType = JavaCodeUtil.getResolvedReturnType(codeBehindMethod);
	}
	
	public String getCodeBehindName() {
		return codeBehindBeanName;
	}
	
	/**
	 * Returns the codeBehindMethod.
	 * @return IMethod
	 */
	public IMethod getCodeBehindMethod() {
		return codeBehindMethod;
	}

	public String getClassName() {
		return returnType;
	}
	/**
	 * An equal method keeps everything cached; a different one replaces the method and return type
	 * and clears the message and children.
	 */
	public void refresh(IMethod mtd) {
		if( !mtd.equals(codeBehindMethod)){
			this.codeBehindMethod = mtd;
			this.returnType = JavaCodeUtil.getResolvedReturnType(codeBehindMethod);
			//force new children the next time they are needed
			targetMessage = null;
			children = null;	
		}
	}

	public boolean isResolvable() {
		return false;
	}
	
	
	public boolean refresh(XMLNode node, Object adapterKey, Object begin, Object end) {
		targetMessage = null;
		children = null;	//force new children the next time they are needed
		return true;
	}
	
	// Should not go through copy mechanism
	public IPageDataNode copy() {
		return null;
	}

	/**
	 * Each call builds a new action adapter, while the UI and binding adapters are shared.
	 * Unmatched keys return null without asking the superclass.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY))
			return UIAttribute.getInstance();
		if(key.equals(IBindingAttribute.ADAPTER_KEY))
			return BindingAttribute.getInstance();
		if( key.equals(IActionDelegateAdapter.ADAPTER_KEY))
			return new WBIMessagePageDataNodeActionAdapter();
	return null;
	}

	/**
	 * Returns the associated message by parsing the code behind javadoc.
	 */
	public Message getTargetMessage() {
		// A JavaModelException is printed and leaves the cache null, so the caller gets null and
		// the next call tries again.
		if( targetMessage == null){
			try {
				MessageURI messageURI = MessageLoader.parseMethodJavadoc(codeBehindMethod);
				targetMessage = (new MessageLoader(messageURI)).loadMessage();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return targetMessage;
	}
		
	public List getChildren() {
		if (children == null) {
			Message message = getTargetMessage();
			// A missing message or an empty part map leaves children unchanged, so it can be
			// returned as null.
			Map parts = (message == null) ? null : message.getParts();
			if( parts != null && parts.size() > 0){
				Collection all = parts.values();
				Iterator iter = all.iterator();
				List childList = new ArrayList(parts.size());
				while( iter.hasNext()){
					Part part = (Part) iter.next();
					// The check runs for each part against that part's own enclosing definition.
					if( isDocLiteralWrapped(part.getEnclosingDefinition())){
						List grandChilds = new ArrayList();
						MessagePartPageDataNode child = new MessagePartPageDataNode(this,part);
						grandChilds = child.getChildren();
						for( int j=0; j < grandChilds.size(); j++){
							if( grandChilds.get(j) instanceof EAttributePageDataNode){
								EAttributePageDataNode gcld = (EAttributePageDataNode) grandChilds.get(j); 
								// Re-parenting moves the wrapper's fields directly under this node
								// and leaves out the intermediate part node. Children of other
								// kinds are dropped.
								gcld.setParent(this);
								childList.add(gcld);
							}else if( grandChilds.get(j) instanceof EReferencePageDataNode){
								EReferencePageDataNode gcld = (EReferencePageDataNode) grandChilds.get(j); 
								gcld.setParent(this);
								childList.add(gcld);
							}
						}
						
					}else{
						// here we have an RPC style message. Create a child PageDataNode MessagePart for each 
						// part;
						MessagePartPageDataNode child = new MessagePartPageDataNode(this,part);
						childList.add(child);				
					}
				}
				children = childList;
			}
		}
		return children;
	}
	
	/**
	 * Returns true only when at least one operation input is checked and every checked input has
	 * one part whose element has the operation's name and whose complex type has no attribute
	 * contents. For example, operation "getQuote" with a single part of element "getQuote" meets
	 * this. The first failing operation returns false at once. Operations without an input or
	 * message are skipped, and if all are skipped the result stays false.
	 */
	public boolean isDocLiteralWrapped(Definition enclosingDef){ 
		boolean isDocLiteralWrapped = false;
		List portTypes = enclosingDef.getEPortTypes();
		for( Iterator ptIter = portTypes.iterator(); ptIter.hasNext(); ){
			PortType pType = (PortType) ptIter.next();
			List operations = pType.getEOperations();
			for( Iterator opIter = operations.iterator(); opIter.hasNext(); ){
				Operation op = (Operation) opIter.next();
				Input inMsg = op.getEInput();
				if( inMsg == null)
					continue;
				Message msg = inMsg.getEMessage();
				if( msg == null)
					continue;
				Map parts = msg.getParts();
				if(parts == null || parts.size() != 1){
					return false; // document literal with wrapper must only have a single part
				}
					Collection all = parts.values();
					Iterator iter = all.iterator();
					Part part = (Part) iter.next();
					XSDElementDeclaration elDecl;
					try {
						elDecl = part.getElementDeclaration();
						if ( elDecl == null || !(elDecl.getName().equals(op.getName()))) {
							return false; // document literal part must have same name as operation
						}
						// A simple type here throws ClassCastException, which is caught below and
						// treated as not wrapped.
						XSDComplexTypeDefinition typeDef = (XSDComplexTypeDefinition) elDecl
								.getTypeDefinition();
						if ( !(typeDef == null)
								&& (typeDef.getAttributeContents().size() == 0)) {
							isDocLiteralWrapped = true;
						} else
							return false;
					} catch( ClassCastException ex){
						// element type is not a complex type
						return false;
					}					
				
			}
		}
		return isDocLiteralWrapped;
	}

	
}
