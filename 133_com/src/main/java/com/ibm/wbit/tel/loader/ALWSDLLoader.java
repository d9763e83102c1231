package com.ibm.wbit.tel.loader;

import com.ibm.wbit.model.resolver.WSDLResolverUtil;
import com.ibm.wbit.model.utils.XMLCatalogUtil;
import com.ibm.wbit.tel.TImport;
import com.ibm.wbit.tel.TInterface;
import com.ibm.wbit.tel.TTask;
import com.ibm.wbit.tel.exception.InterfaceException;
import com.ibm.wbit.tel.exception.OperationNotFoundException;
import com.ibm.wbit.tel.exception.PortTypeNotFoundException;
import com.ibm.wbit.tel.exception.WSDLNotFoundException;

import java.io.FileNotFoundException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.PortTypeImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * This loader will make its best attempt to find the correct WSDL file(s).<br>
 * It first asks WSDLResolverUtil for the wanted PortType; if that fails it <br>
 * falls back to the XML catalog and then to the location of the task's import.<br>
 * @see com.ibm.wbit.model.resolver.WSDLResolverUtil <br> 
 */
public class ALWSDLLoader implements ITaskWSDLLoader
{
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2009 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-N$;
	/**
	 * Set once when the class loads. It is true only if the org.eclipse.wst.xml.core bundle is
	 * installed, and it gates the XML catalog lookup in fallback.
	 */
	private static final boolean _isPlatformAvailable;
	
	/*
	 * Help-method to check if the XML Catalog Classes are available. 
	 */
	static {
		_isPlatformAvailable = isXMLCatalogAvailable();
	}
	private static boolean isXMLCatalogAvailable()
	{
		// The bundle lookup runs privileged, so under a security manager it needs only this
		// class's permissions, not the caller's.
		return ((Boolean)AccessController.doPrivileged(new PrivilegedAction() {
			public Object run()
			{
				return ( Platform.getBundle("org.eclipse.wst.xml.core") != null) ? Boolean.TRUE : Boolean.FALSE;
			}
		})).booleanValue();
	}
	
	public ALWSDLLoader() {super();}

	
	/**
	 * see {@link ITaskWSDLLoader#loadPortType(TTask, QName)}
	 */
	public PortType loadPortType(TTask f_task, QName f_portTypeQName)
    	throws InterfaceException
    {
		// Did we get an valid PortTypeQName?
		// if not then we will return null.
		if (f_portTypeQName == null)
			return null;
		
		// build the QName used by WSDLResolverUtil to look up the PortType
		// within the scope of the task's interface.
		Object qname = XMLTypeUtil.createQName( f_portTypeQName.getNamespaceURI(),
											f_portTypeQName.getLocalPart(),
											"");//$NON-NLS-1$
		TInterface scope = f_task.getInterface();
		
		// Use WSDLResolverUtil to find the wanted PortType, otherwise try the fallback;
		// any failure is reported as a PortTypeNotFoundException
		try
		{
			// The resolver is given the XML-type QName built above, which has an empty prefix, not
			// the javax QName that was passed in.
			PortType pt = (PortType) WSDLResolverUtil.getPortType(qname, scope);

			if (pt != null) {
				return pt;
			}

			// The lookup order is the resolver, then the XML catalog (only when the platform is
			// available), then the import location.
			PortType p = fallback(f_task, f_portTypeQName);
			if ( p==null ){
				QName ptQName = new QName( f_portTypeQName.getNamespaceURI(), f_portTypeQName.getLocalPart() );
				PortTypeNotFoundException e = new PortTypeNotFoundException( ptQName );
				// This exception is thrown inside the try, so the catch below catches it and wraps
				// it again with itself as the cause.
				throw e;
			}
			return p;
		} catch (Exception exception) {
			// The QName is rebuilt from the namespace and local part only, so the caller's prefix
			// is dropped.
			QName ptQName = new QName( f_portTypeQName.getNamespaceURI(), f_portTypeQName.getLocalPart() );
			PortTypeNotFoundException e = new PortTypeNotFoundException( ptQName, exception );
			throw e;
		}
    }

    /**
     * Returns null when nothing is found. It throws WSDLNotFoundException only when the import's
     * file cannot be found; every other load failure yields null.
     */
    protected PortType fallback(TTask f_task, QName f_portTypeQName) throws InterfaceException {
		if(_isPlatformAvailable) {
    		Resource res = f_task.eResource();
    		PortType result = XMLCatalogUtil.resolvePortTypeFromSystemDefinition(f_portTypeQName, res);
			if (result != null) {
				return result;
			}
		}   	

		// if not found try to use the Location attribute to load the resource:
		TImport _import = f_task.getImport();
		if(_import != null) {
			URI locationHint = _import.getLocation();
			if (locationHint != null) {
				Resource taskRresource = f_task.eResource();
				// The task's own resource set is reused, so resources it has already loaded and
				// its URI converter apply. A fresh set is made only when the task resource belongs
				// to no set.
				ResourceSet resourceSet = taskRresource.getResourceSet();
				if (resourceSet == null) {
					resourceSet = new ResourceSetImpl();
				}
				try {
					// true means the resource is loaded on demand. Load errors arrive as a
					// WrappedException.
					Resource resource = resourceSet.getResource(locationHint, true);

					if (resource instanceof WSDLResourceImpl){
						WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resource;
						if(wsdlResource != null){
							Definition def = wsdlResource.getDefinition();
							// Null if the definition has no port type with this QName.
							PortType portType = def.getPortType(f_portTypeQName);
							return portType;
						}
					}
				} catch (WrappedException e) {
					Exception causeEx = e.exception();
					if (causeEx instanceof FileNotFoundException) {
						WSDLNotFoundException ex = new WSDLNotFoundException(e, locationHint.toString());
						throw ex;
					} else {
						return null;
					}
				} catch (RuntimeException e) {
					return null;
				}
			}
		}
		return null;
    }

	/**
	 * see {@link ITaskWSDLLoader#loadOperation(TTask, QName, String)}
	 */
	public Operation loadOperation(TTask f_task, QName f_portTypeQName, String f_opName)
    	throws InterfaceException
    {
		Operation op = null;
		// Here loadPortType returns null only for a null QName; in every other case it returns a
		// port type or throws.
		PortType p = loadPortType(f_task, f_portTypeQName);
		if ( p != null ) {
			List l = p.getOperations();
			Iterator it = l.iterator();
			Operation current = null;
			while ( it.hasNext() ) {
				current = (Operation) it.next();
				// The match is exact and case-sensitive, and the first match wins. A null f_opName
				// never matches, so it ends in OperationNotFoundException.
				if (current.getName().equals( f_opName )) {
					op = current;
					break;
				}
			}

			if (op == null) {
				PortTypeImpl pt = (PortTypeImpl) p;
				Definition def = (Definition) pt.getEnclosingDefinition();
				// The file name in the exception comes from the definition that encloses the port
				// type.
				String filename = def.getLocation();
				OperationNotFoundException e = new OperationNotFoundException(filename, f_opName);
				throw e;
			}
			
		}

	    return op;
    }
}
