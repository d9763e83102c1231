package com.ibm.wbit.tel.loader;

import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.tel.TImport;
import com.ibm.wbit.tel.TTask;
import com.ibm.wbit.tel.TaskPlugin;
import com.ibm.wbit.tel.exception.InterfaceException;
import com.ibm.wbit.tel.exception.PortTypeNotFoundException;
import com.ibm.wbit.tel.exception.WSDLNotFoundException;

import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * This loader determines the URI of the WSDL File BY ITSELF from the <br>
 * location of the task's import, resolved relative to the task file.<br>   
 * <br>   
 * Use "loadPortType" to give the loader a chance to find the wanted portTypes<br>   
 * AND/OR operations.<br> 
 */
public class InternalWSDLLoader implements ITaskWSDLLoader
{
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2009 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-N$;
	/**
	 * Overwritten by every load call. The WrappedException handler reads it to name the file in
	 * its message.
	 */
	private URI artifactURI = null;
    
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.wbit.tel.loader.ITaskWSDLLoader#loadPortType(com.ibm.wbit.tel.TTask, javax.xml.namespace.QName)
	 */
	public PortType loadPortType(TTask f_task, QName f_portTypeQName)
		throws InterfaceException
	{
		if (f_portTypeQName == null) {
			// A null QName is never answered with null. It fails with a PortTypeNotFoundException
			// that carries a null QName, wrapped in an InterfaceException.
			PortTypeNotFoundException excptn = new PortTypeNotFoundException(null);
			throw new InterfaceException(excptn);
		}
		
		PortType pt = load(f_task, f_portTypeQName);
		if (pt != null)
			return pt;
		
		PortTypeNotFoundException excptn = new PortTypeNotFoundException(f_portTypeQName);
		throw new InterfaceException(excptn);
	}
	
	/**
	 * see {@link ITaskWSDLLoader#loadOperation(TTask, QName, String)}
	 */
	public Operation loadOperation(TTask f_task, QName f_portTypeQName, String opName)
    	throws InterfaceException
    {
		Operation op = null;
		// loadPortType either returns a non-null port type or throws, so this method returns null
		// only when no operation matches.
		PortType portType = loadPortType(f_task, f_portTypeQName);
		
		if(portType != null) {
			List ops = portType.getOperations();
			Iterator it = ops.iterator();
			Operation o;
			while(it.hasNext()) {
				o = (Operation)it.next();
				// The match is exact and case-sensitive, and the first match wins.
				if(o.getName().equals(opName)) {
					op = o;
					break;
				}
			}
		}
		
		return op;
    }
	
	/**
	 * Resolves the WSDL URI of the task and loads the PortType from it.
	 */
	private PortType load(TTask f_task, QName f_portTypeQName) throws InterfaceException {
		if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load() -- entered"); //$NON-NLS-N$
		
		try {
			artifactURI = resolveURI(f_task);
			
			// resolveURI returns null for a missing import, a missing location, or a path that
			// cannot be parsed. All three end up here.
			if(artifactURI == null) {
				WSDLNotFoundException x = new WSDLNotFoundException();
				if (TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load() - Definition File not found"); //$NON-NLS-N$
				throw new InterfaceException(x);
			}
			
			PortType pt = load(artifactURI, f_task, f_portTypeQName);
			
			return pt;
		} finally {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load() -- exited"); //$NON-NLS-N$
		}
	}
	
	/**
	 * Loads the WSDL resource at the given location and returns the PortType from it.
	 */
	private PortType load(URI location, TTask f_task, QName f_portTypeQName) throws InterfaceException {
		
		PortType portType = null;
		if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- entered"); //$NON-NLS-N$
		
		// The task must already be in a resource; a task without one fails here with a
		// NullPointerException.
		ResourceSet resourceSet = f_task.eResource().getResourceSet();

		if(resourceSet != null) {
			URIConverter conv = resourceSet.getURIConverter();
			if (conv != null) {
				if(TaskPlugin.isTracing()) TaskPlugin.log("URI Converter ObjID = " + conv.toString()); //$NON-NLS-N$
			} else {
				if(TaskPlugin.isTracing()) TaskPlugin.log("URI Converter not set on ResourceSet"); //$NON-NLS-N$
			}
		}
		
		// A fresh set has no link to the task's set, so resources that set already loaded are not
		// shared.
		if(resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- old RS was null, new ResourceSet created"); //$NON-NLS-N$
		}
		
		if(TaskPlugin.isTracing()) TaskPlugin.log("ResourceSet-ObjID = " + resourceSet.toString()); //$NON-NLS-N$
		try {
			// A missing or unreadable file surfaces as a WrappedException, which is caught below.
			Resource resource = resourceSet.getResource(location, true);
			
			if(resource == null) {
				return portType;
			}
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- we got a resource"); //$NON-NLS-N$
			if(!(resource instanceof WSDLResourceImpl)) {
				if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- the resource we found was not of type WSDLResourceImpl"); //$NON-NLS-N$
				return portType;
			}
			
			WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resource;
			if(wsdlResource == null) {
				return portType;
			}
			
			Definition definition = wsdlResource.getDefinition();
			if(definition == null) {
				if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- we got NO definition"); //$NON-NLS-N$
				return portType;
			}
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- we got a definition"); //$NON-NLS-N$
			
			// Null when the definition has no such port type; the caller then throws
			// PortTypeNotFoundException.
			portType = definition.getPortType(f_portTypeQName);
			if (portType == null) {
				return portType;
			}
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.loadPortType() - PortType " + f_portTypeQName.getLocalPart() + " does exist");

		} catch (WrappedException e) {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- exited abnormally"); //$NON-NLS-N$
			// artifactURI holds the same value as location, because load(TTask, QName) passes that
			// field in.
			WSDLNotFoundException ex = new WSDLNotFoundException(e, artifactURI.toString());
			throw new InterfaceException(ex);
		} catch (RuntimeException e) {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- exited abnormally"); //$NON-NLS-N$
			// Every other runtime failure during loading is wrapped directly, without a
			// WSDLNotFoundException.
			throw new InterfaceException(e);
		} finally {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.load(URI) -- exited"); //$NON-NLS-N$
		}
		
		return portType;
	}

	/**
	 * Resolves the location of the task's import relative to the task file.
	 * Returns null if there is no import, no location, or it cannot be resolved.
	 */
	private static URI resolveURI( TTask f_task ) {
		if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveURI() -- entered"); //$NON-NLS-N$
		
		TImport _import = f_task.getImport();
		
		if(_import == null) {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveURI() -- exited with null due to missing import statement"); //$NON-NLS-N$
			return null;
		}
		
		URI location = _import.getLocation();
		
		if(location == null) {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveURI() -- exited with null due to missing location attribute"); //$NON-NLS-N$
			return null;
		}
		
		// Decode the location URI to a namespace string
		String decodedLocation = NamespaceUtils.convertUriToNamespace(location.toString());
		
		// obtain the URI of the task's resource
		URI taskFileURI = f_task.eResource().getURI();
		
		// resolve the location relative to the task file
		String resLocation = resolveRelativePath(taskFileURI, decodedLocation);
		if (resLocation != null) {
			URI myURI = URI.createURI(resLocation);
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveURI() -- exited"); //$NON-NLS-N$
			return myURI;
		} else {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveURI() -- exited with null"); //$NON-NLS-N$
			return null;
		}
	}
	
	/**
	 * Resolves the given path relative to the task file URI.
	 * Returns null if a URI cannot be parsed.
	 */
	private static String resolveRelativePath(URI taskFileURI, String pathToResolve) {
		if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuffer(InternalWSDLLoader.class.getName())
				.append("resolveRelativePath() -- entered")
				.append(": Task file URI: ").append(taskFileURI.toString())
				.append(" Path to resolve: ").append(pathToResolve).toString());
		
		java.net.URI taskURI = null;
		try {
			// step 1: obtain the java.net.URI of the actual 
			// resource (here a TEL-File) - it does act as 
			// base for any relative URI's.
			String taskURIString1 = taskFileURI.toString();
			// A backslash is not legal in a java.net.URI and would raise URISyntaxException, so
			// Windows-style separators become forward slashes first.
			String taskURIString2 = taskURIString1.replace('\\', '/');; 
			if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuffer("Task File URI after replace: ").append(taskURIString2).toString()); //$NON-NLS-N$
			
			if(taskURIString2.startsWith("file://") ) { //$NON-NLS-N$
				if(taskURIString2.startsWith("file:///")) { //$NON-NLS-N$
					if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveRelativePath(): correct fileURI delivered!"); //$NON-NLS-N$
					taskURI = new java.net.URI(taskURIString2);
				} else { // insert the missing slash after "file://"
					if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveRelativePath(): incorrect fileURI delivered - fixing ..."); //$NON-NLS-N$
					String tmp1 = taskURIString2.substring(0, "file://".length()); //$NON-NLS-N$
					String tmp2 = taskURIString2.substring( "file://".length(), taskURIString2.length()); //$NON-NLS-N$
					String path = new StringBuilder(tmp1).append("/").append(tmp2).toString(); //$NON-NLS-N$
					taskURI = new java.net.URI(path);
					
					if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveRelativePath(): ... fixing done!"); //$NON-NLS-N$
				}
			} else {
				// Other schemes, such as platform:/resource/..., are used unchanged as the base.
				taskURI = new java.net.URI(taskURIString2);
			}
			
			if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuilder("Task-URI: ").append(taskURI.toString()).toString()); //$NON-NLS-N$

			// step 2: obtain the (potentially relative -> ../pathABC/samePath/wsdlFileABC.wsdl )
			// path which we want to resolve relative to the TEL-URI
			String wsdlURIString1 = pathToResolve;
			if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuilder("WSDLFileURI before: ").append(wsdlURIString1).toString()); //$NON-NLS-N$
			// The import path gets the same backslash conversion, for the same parsing reason.
			String wsdlURIString2 = wsdlURIString1.replace('\\', '/');; 
			if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuilder("WSDLFileURI after: ").append(wsdlURIString2).toString()); //$NON-NLS-N$
			
			// step 3:
			// resolve the given path against the task URI ("base")
			java.net.URI wsdlURI = taskURI.resolve(new java.net.URI(wsdlURIString2));
			if(TaskPlugin.isTracing()) TaskPlugin.log(new StringBuilder("WSDL-URI: ").append(wsdlURI.toString()).toString()); //$NON-NLS-N$
			
			// For example, base "platform:/resource/P/tasks/t.tel" with "../wsdl/a.wsdl" gives
			// "platform:/resource/P/wsdl/a.wsdl". An absolute import location is returned
			// unchanged.
			return wsdlURI.toString();
		} catch (URISyntaxException e ) {
			// A parse failure is only printed. The method then returns null, which load reports as
			// WSDLNotFoundException.
			e.printStackTrace();
		} finally {
			if(TaskPlugin.isTracing()) TaskPlugin.log("InternalWSDLLoader.resolveRelativePath() -- exited"); //$NON-NLS-N$
		}
		return null;
	}

}
