/*
 * Runs XSLT transforms through JAXP, either file to file or stream to stream. Both entry points
 * hand off to xsltTransform, which loads the stylesheet from a filesystem path, sets a generated
 * "unique-identifier" parameter and then the caller's properties, and runs the transform. Failures
 * are reported as a false return value, never as a thrown transformer exception.
 */
package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.IPath;

/**
 * The class provides utility methods for xml xslt translation
 * 
 * <p>The from parameter should be an existing XML file.
 * <p>The xslt parameter should be the name of an existing xslt transformation file.
 * <p>The properties parameter should be a list prop1=value1, prop2=value2, etc. that can be used by a parameterized xslt transformation.
 */

public class TransformUtil {
	
	/**
	 * Returns false without transforming if either path is null, the source is missing or
	 * unreadable, or an existing target is read-only. A target that does not exist yet is
	 * accepted.
	 */
	public static boolean transform(IPath from, IPath to, String xslt, Properties properties) {
		
		if ( from == null || to == null )
			return false;
		
		File fromFile = from.toFile();
		if ( !fromFile.exists() )
			return false;
		
		if ( !fromFile.canRead() )
			return false;
		
		File toFile = to.toFile();
		if ( toFile.exists() )
			if ( !toFile.canWrite() )
				return false;
		
		// Creates any missing parent folders so StreamResult can write a target inside a new
		// folder.
		if ( !toFile.getParentFile().exists() )
			toFile.getParentFile().mkdirs();
		
		return xsltTransform(new StreamSource(fromFile), new StreamResult(toFile), xslt, properties);
	}
	
	/**
	 * Skips the file checks done by transform, so only the stylesheet checks in xsltTransform
	 * apply.
	 */
	public static boolean transformAsStream(InputStream inputStream, OutputStream outputStream, String xslt, Properties properties) {
		
		return xsltTransform(new StreamSource(inputStream), new StreamResult(outputStream), xslt, properties);
	}
	
	/**
	 * xslt is a path to a stylesheet file, not stylesheet text. A null, missing or unreadable file
	 * gives false.
	 */
	public static boolean xsltTransform(StreamSource source, StreamResult result, String xslt, Properties properties) {
		
		if ( source == null || result == null || xslt == null )
			return false;
		
		File xsltFile = new File(xslt);
		if ( !xsltFile.exists() )
			return false;
		
		if ( !xsltFile.canRead() )
			return false;
		
		// A new factory and transformer are built on every call, so nothing carries over between
		// transforms.
		TransformerFactory transformerfactory = TransformerFactory.newInstance();	
		Transformer transformer;
		try {
			transformer = transformerfactory.newTransformer(new StreamSource(xsltFile));
			// Set before the caller's properties, so a property named unique-identifier replaces
			// this value.
			transformer.setParameter("unique-identifier", ModelUtil.getUID(null));	
			if (properties != null) {
				// propertyNames also lists names inherited from the Properties defaults, and each
				// is passed as a String parameter.
				for ( Enumeration enm = properties.propertyNames();enm.hasMoreElements();) {
					String name = (String) enm.nextElement();
					transformer.setParameter(name, properties.getProperty(name));
				}
			}
			transformer.transform(source, result);
			return true;
		} catch (TransformerConfigurationException e) {
			return false;
		} catch (TransformerException e) {
			return false;
		}
	}
	
}
