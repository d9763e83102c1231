package com.ibm.xsl.launch.internal;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;

import java.util.HashMap;

import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;

/**
 * A registry with the source lookup directors and their source path
 * computer.
 */
public class XSLDebugSourceLocatorsRegistry {

	/**
	 * Source lookup directors and their source path computers.
	 */
	protected HashMap map = new HashMap();

	/**
	 * Entry for the most recently registered id
	 */
	protected XSLTDebugSourceLocatorInfo info;	

	/**
	 * Constructor.
	 */
	public XSLDebugSourceLocatorsRegistry () {
		super ();
	}

	/**
	 * Adds directors and computers to the registry under the given id,
	 * unless the id is already registered
	 * @param namespaceURI -  the id of the entry
	 * @param classNames[2] - DebugSourceLocator and SourcePathComputer
	 * fully qualified class names
	 * @param classLoader - class loaders to use when loading the classes
	 */
	public void put (String namespaceURI, String []classNames,
		    ClassLoader classLoader) {
      	// The field is reassigned even when the id already exists, so "most recent" means the last
      	// id passed to put. The first class names registered for an id win, and later ones are
      	// ignored.
      	info = (XSLTDebugSourceLocatorInfo)map.get(namespaceURI);
		if (info == null) {
	      	info = new XSLTDebugSourceLocatorInfo(classNames, classLoader);
			map.put(namespaceURI, info);
		}
	}
	
	/**
	 * @return ISourceLookupDirector source lookup director of the most
	 * recently registered entry
	 */
	public ISourceLookupDirector getSourceLookupDirecor () {
		// Null until put has been called at least once.
		return info != null ? info.getSourceLookupDirector() : null;
	}

	/**
	 * @return ISourcePathComputerDelegate source path computer of the most
	 * recently registered entry
	 */
	public ISourcePathComputerDelegate getSourcePathComputer () {
		return info != null ? info.getSourcePathComputer() : null;
	}
	
	/**
	 * @param namespaceURI -  the id of the entry
	 * @return ISourceLookupDirector source lookup director of the entry
	 */
	public ISourceLookupDirector getSourceLookupDirecor (String namespaceURI) {
		// This local shadows the field, so lookups by id never change the most recent entry.
		XSLTDebugSourceLocatorInfo info;
		info = (XSLTDebugSourceLocatorInfo)map.get(namespaceURI);
		return info != null ? info.getSourceLookupDirector() : null;
	}
	
	/**
	 * @param namespaceURI -  the id of the entry
	 * @return ISourcePathComputerDelegate source path computer of the entry
	 */
	public ISourcePathComputerDelegate getSourcePathComputer (String namespaceURI) {
		XSLTDebugSourceLocatorInfo info;
		info = (XSLTDebugSourceLocatorInfo)map.get(namespaceURI);
		return info != null ? info.getSourcePathComputer() : null;
	}

	/**
	 * Information about a DebugSourceLocator and SourcePathComputer.
	 */
	class XSLTDebugSourceLocatorInfo {
		
		/**
		 * Fully qualified class names of the source lookup director
		 * and the source path computer
		 */
		protected String classNames[];
		
		/**
		 * Class loader in the extension
		 */
		protected ClassLoader classLoader;
		
		/**
		 * Flag set to true once loading a class has failed
		 */
		protected boolean error;
		
		/**
		 * Constructor.
		 */
		public XSLTDebugSourceLocatorInfo (
		    String [] classNames, ClassLoader classLoader) {
			// The array is kept as given. Index 0 names the director class and index 1 the path
			// computer class.
			this.classNames = classNames; 
			this.classLoader = classLoader;
		}

		/**
		 * @return a new ISourceLookupDirector instance, or null
		 */
		public ISourceLookupDirector getSourceLookupDirector () {
			ISourceLookupDirector director = null;
			// A failure in either getter sets error, which disables both getters for this entry.
			// Later calls return null without retrying.
			if (classNames != null && classNames.length == 2
			&& !error)
				try {
					Class theClass;
					// Uses the extension's class loader when one was given, else Class.forName
					// with this class's loader.
					theClass = classLoader != null 
							 ? classLoader.loadClass(classNames[0])
					         : Class.forName(classNames[0]);
					director = (ISourceLookupDirector)theClass.newInstance();
				} catch (Exception e) {
					error = true;
					XSLLaunchPlugin.logError(e);
				}
			return director;
		}
		
		/**
		 * @return a new ISourcePathComputerDelegate instance, or null
		 */
		public ISourcePathComputerDelegate getSourcePathComputer () {
			ISourcePathComputerDelegate computer = null;
			if (classNames != null && classNames.length == 2
			&& !error)
				try {
					Class theClass;
					theClass = classLoader != null 
							 ? classLoader.loadClass(classNames[1])
					         : Class.forName(classNames[1]);
					computer = (ISourcePathComputerDelegate)theClass.newInstance();
				} catch (Exception e) {
					error = true;
					XSLLaunchPlugin.logError(e);
				}
			return computer;
		}
	}
}
