/*
 * Works out a numeric drag-object type, drawn from the DragObjectType constants, for an item being
 * dragged. The item is either an EObject from the topology model or a palette entry. The EObject
 * path classifies by Java type and, for application elements and containers, by the name of their
 * type object. The palette path classifies by the identity of the entry's command class. An
 * unrecognized source yields -1, the TYPE_UNKNOWN value, and the result is fixed at construction
 * and read back through the package-private getters.
 */
package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.palette.model.PortalObjectData;

import org.eclipse.emf.ecore.EObject;

/**
 * Define the drag src object. It contains the src object information.
 * 
 * 
 */
public class DragObjectInfo {
	
	/**
	 * Null when the info was built from a palette entry or from a bare type number.
	 */
	private EObject eSource;
	private int sourceType = -1;
	
	/**
	 * Cache of the window command class, looked up by name the first time the palette check
	 * reaches that branch.
	 */
	static Class addWindowCommandClass;
	
	DragObjectInfo(EObject source){
		this(source, checkObjectType(source));
	}
	
	public DragObjectInfo(PortalObjectData source){
		this(null, checkObjectType(source));
	}
	
	DragObjectInfo(int sourceType){
		this(null, sourceType);
	}
	
	DragObjectInfo(EObject source, int sourceType){
		this.eSource  = source;
		this.sourceType = sourceType;
	}

	public static DragObjectInfo create(EObject source){
		return new DragObjectInfo(source);
	}
	
	public static DragObjectInfo create(int sourcetype){
		return new DragObjectInfo(sourcetype);
	}
	
	EObject getSource(){
		return eSource;
	}
	
	int getSourceType(){
		return sourceType;
	}
	
	/**
	 * Branches are tried in order and the first match wins. A null source passes no instanceof
	 * test and gives -1. Skin and theme can only come from here, never from a palette entry.
	 */
	private static int checkObjectType(EObject eSource){
		int type = -1;
		if(eSource instanceof ApplicationElement){
			ApplicationElement appElement = (ApplicationElement)eSource;
			ApplicationElementType appElementType = appElement.getType();
			if(appElementType != null){
				String eleTypeName = appElementType.getName();
				// Names are compared case-sensitively; an unlisted name, or a null type object,
				// leaves the result at -1.
				if("portletentity".equals(eleTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_PORTLETENTITY;
				}else if("skin".equals(eleTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_SKIN;
				}else if("theme".equals(eleTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_THEME;
				}else if("label".equals(eleTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_LABEL;
				}else if("urlLink".equals(eleTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_URLLINK;
				}
			}
		}else if(eSource instanceof LayoutElement){
			type = DragObjectType.TYPE_PAGE;
		}else if(eSource instanceof Container){
			Container container = (Container)eSource;
			ContainerType containerType = container.getType();
			if(containerType != null){
				String containerTypeName = containerType.getName();
				if("row".equals(containerTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_ROWCONTAINER;
				}else if("column".equals(containerTypeName)){ //$NON-NLS-1$
					type = DragObjectType.TYPE_COLUMNCONTAINER;
				}
			}
		}else if(eSource instanceof Window){
			type = DragObjectType.TYPE_WINDOW;
		}else if(eSource instanceof ConcretePortlet || eSource instanceof PortletType){
			type = DragObjectType.TYPE_PORTLETENTITY;
		}
		return type;
	}
	
	/**
	 * Compares classes with ==, so a subclass of a listed command gives -1, and so does a null
	 * command class.
	 */
	private static int checkObjectType(PortalObjectData portalData){
		int result = -1;
		Class creation = portalData.getCommandClass();
		if(creation == AddLabelCommand.class) {
			result = DragObjectType.TYPE_LABEL;
		} else if (creation == AddURLCommand.class) {
			result = DragObjectType.TYPE_URLLINK;
		} else if(creation == AddPageWithRowAndColumnCommand.class) {
			result = DragObjectType.TYPE_PAGE;
		} else if(creation == AddRowCommand.class) {
			result = DragObjectType.TYPE_ROWCONTAINER;
		} else if(creation == AddColumnCommand.class) {
			result = DragObjectType.TYPE_COLUMNCONTAINER;
		} else if(creation == (addWindowCommandClass == null ?
				addWindowCommandClass = loadClass("com.ibm.etools.portaledit.internal.model.commands.AddWindowCommand") //$NON-NLS-1$
				: addWindowCommandClass)) {
			// The condition above stores the looked-up class in the cache on first use and reuses
			// it afterwards.
			result = DragObjectType.TYPE_WINDOW;
		} else if(creation == AddPortletEntityAndPortletCommand.class) {
			result = DragObjectType.TYPE_PORTLETENTITY;
		}
		return result;
	}
	
	/**
	 * Turns a failed lookup into NoClassDefFoundError, an Error that handlers catching Exception
	 * will not intercept.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
