/*
 * Base class for portlet-backed page data nodes built on JavaBean page data nodes. Each node keeps
 * a name and a runtime type, which defaults to java.lang.String. It exposes them, together with
 * reference strings built from component strings that subclasses supply, through one shared
 * IBindingAttribute. In populateChildren, component nodes register with PortletPersistenceManager
 * and load their children through the abstract loadChildren. domModelReleased undoes that
 * registration and the DOM-model listener.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IDOMModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaModelSynchronizer;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class PortletPageDataNode extends JavaBeanPageDataNode implements
		IDOMModelLifeCycleListener {
	private String name = null;
	private String runtimeType;
	
	/**
	 * Shared by every node and returned by getAdapter for IBindingAttribute.ADAPTER_KEY. Each
	 * method casts its argument to PortletPageDataNode, so any other node type throws
	 * ClassCastException.
	 */
	private static IBindingAttribute binding = new IBindingAttribute(){

		public String getName(IPageDataNode aNode) {
			String result = ""; //$NON-NLS-1$
			// Component nodes are named by their JSF component string, other nodes by their own
			// name.
			if (PageDataModelUtil.isComponentNode(aNode)) {
				result = ((PortletPageDataNode) aNode).getJsfComponentString();
			} else {
				result = ((PortletPageDataNode) aNode).getName();
			}
			return result;
		}
		
		public String getReferenceString(IPageDataNode aNode) {
			return ((PortletPageDataNode) aNode).getReferenceString();
		}

		public String getRuntimeType(IPageDataNode aNode) {
			return ((PortletPageDataNode) aNode).getRuntimeType();
		}

		public String getTypeAsString(IPageDataNode aNode) {
			if (PageDataModelUtil.isComponentNode(aNode)) {
				return ResourceHandler.getString("portlet.object.label", //$NON-NLS-1$
						new String[] { ((PortletPageDataNode) aNode).getJsfComponentString()});
			} else {
				return ResourceHandler.getString("portlet.variable.label", //$NON-NLS-1$
						new String[] { ((PortletPageDataNode) aNode).getJsfComponentString()});
			}
		}

		public int getCollectionType(IPageDataNode aNode) {
			return 0;
		}

		public boolean isArrayType(IPageDataNode aNode) {
			return false;
		}

		// Removes the relative node's reference plus a dot. With a.b.c relative to a.b the result
		// is c. Relative to a.b.c the result is empty. Relative to a.bc it stays a.b.c, because
		// the prefix must end at a dot.
		public String getRelativeReferenceString(IPageDataNode relativeToNode, IPageDataNode aNode) {
			String myRef = getReferenceString(aNode);
			if (relativeToNode == null) {
				return myRef;
			}
			String ref = getReferenceString(relativeToNode);
			if (myRef.equals(ref)) {
				return ""; //$NON-NLS-1$
			}

			if (myRef.startsWith(ref + ".")) { //$NON-NLS-1$
				return myRef.substring(ref.length() + 1);
			}
			return myRef; // unrelated, so return absolute name

		}
		
	};

	/**
	 * @param pageModel
	 * @param parent
	 */
	public PortletPageDataNode(IPageDataModel pageModel, IPageDataNode parent) {
		super(pageModel, parent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.core.impl.PageDataNode#refresh(com.ibm.etools.webtools.pagedatamodel.api.core.impl.XMLNode, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public boolean refresh(XMLNode node, Object oldValue, Object newValue, Object refreshData) {
		// Re-initialises the bean data and drops the cached children, so the next populateChildren
		// reloads them; the method always reports a refresh.
		initializeJavaBeanPageDataNode(getClassName(), this, getInstanceID());
		children = null;
		populatedChildren = false;
		return true;
	}

	public IPageDataNode copy() {
		return null;
	}
	
	public void domModelReleased() {
		// Component nodes disconnect from JavaModelSynchronizer. Every node then deregisters from
		// PortletPersistenceManager and stops listening to the page model's DOM events.
		if (PageDataModelUtil.isComponentNode(this)) {
			JavaModelSynchronizer.disconnect(this);
		}
		PortletPersistenceManager.deregisterFromNotification(this);
		getPageDataModel().removeDomModelListener(this);
	}
	
	
	/*
	 * @see Adaptable#getAdapter
	 */
	public Object getAdapter(Class key) {
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)) {
			return PortletNodeUIAttribute.getInstance();
		}
		if (IBindingAttribute.ADAPTER_KEY.equals(key)) {
			return binding;
		}
		// A new PortletActionDelegateAdapter is made on each call, while the UI attribute and the
		// binding are shared instances.
		if (IActionDelegateAdapter.ADAPTER_KEY.equals(key)) {
			return new PortletActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}

	public IFile getFile() {
		return getPageDataModel().getResource();
	}

	public String getName() {
		return name;
	}

	public String getReferenceString() {
		// Component nodes return the bare component string, and other nodes add a dot and a member
		// part. On a JSF page, a variable x under JSF component string c gives c.x. Off a JSF
		// page, getComponenetString is joined with getAttributeReferenceString, which with both
		// empty defaults yields just a dot.
		if (PageDataModelUtil.isComponentNode(this)) {
			if (isJsfPage()) {
				return getJsfComponentString();
			}
			return getComponenetString();
		}
		if (isJsfPage()) {
			return (new StringBuffer()).append(getJsfComponentString()).append(".").append(getName()).toString(); //$NON-NLS-1$
		}
		return (new StringBuffer())
				.append(getComponenetString())
				.append(".").append(getAttributeReferenceString()).toString(); //$NON-NLS-1$

	}

	protected String getAttributeReferenceString() {
		return ""; //$NON-NLS-1$
	}

	protected String getJsfComponentString() {
		return ""; //$NON-NLS-1$
	}

	protected String getComponenetString() {
		return ""; //$NON-NLS-1$
	}

	public String getRuntimeType() {
		// Applies the default lazily, so a null result is only possible if a subclass's
		// initDefaultRuntimeType leaves the field unset.
		if (runtimeType == null)
			initDefaultRuntimeType();
		return runtimeType;
	}

	public boolean hasChildren() {
		return getChildren().size() > 0;
	}

	public abstract void persist(boolean updateComponent);

	public void populateChildren() {
		// Component nodes register on every call but load children only while none are cached, and
		// they skip the base population.
		if (PageDataModelUtil.isComponentNode(this)) {
			PortletPersistenceManager.registerForNotification(this);
			if (children == null) {
				loadChildren(true);
			}
			// don't call super
		} else {
			super.populateChildren();
		}
	}

	protected void initDefaultRuntimeType() {
		setRuntimeType("java.lang.String"); //$NON-NLS-1$
	}

	protected boolean isJsfUri(String uri) {
		return uri != null && uri.endsWith("http://java.sun.com/jsf/core"); //$NON-NLS-1$
	}

	protected boolean isJsfPage() {
		// Only XML-syntax taglib directives are scanned; the first one whose uri ends with the JSF
		// core URI makes the page a JSF page.
		Document document = getDOMNode().getModel().getDocument();
		NodeList pi = document.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		for (int i = 0; i < pi.getLength(); i++) {
			Node piNode = pi.item(i);
			if (piNode instanceof Element) {
				Element element = (Element) piNode;
				String uri = element.getAttribute("uri"); //$NON-NLS-1$
				if (isJsfUri(uri)) {
					return true;
				}
			}
		}
		return false;
	}

	public abstract void loadChildren(boolean forceLoad);

	public void setName(String aString) {
		name = aString;
	}

	public void setRuntimeType(String type) {
		runtimeType = type;
	}

	protected boolean shouldPopulateChildren() {
		// Children are populated only while none are held; refresh resets them to null to force
		// another load.
		return children == null;
	}
}
