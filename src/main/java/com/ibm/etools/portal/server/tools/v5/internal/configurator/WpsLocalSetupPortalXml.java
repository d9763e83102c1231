/*
 * Produces a trimmed copy of the portal's master setup XML and returns it as UTF-8 bytes. load
 * first calls create, which parses the master file under the install location, removes web-app,
 * credential-segment and content-node elements from the first portal element, and writes the
 * result to the local setup path. load then reads the local file back line by line into a byte
 * stream. Parse, read and structure failures yield null or false rather than an exception.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentFileWriter;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsLocalSetupPortalXml {
	protected  Element myPortal = null;
	public WpsLocalSetupPortalXml() {
	}
	public ByteArrayOutputStream load(String portalInstallLocation) {
		// write the local setup file from the master setup file
		if (!create(portalInstallLocation)) return null;
		// read the local setup file
		String localSetupPortalXml = WPSDebugUtilV5.getLocalSetupPortalXml();
		// A null local path means there is nothing to read, so null is returned.
		if( localSetupPortalXml == null) return null;
	
		BufferedReader bufferedReader = null;
		PrintWriter printWriter = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			bufferedReader = 
			    new BufferedReader(new InputStreamReader(new FileInputStream(localSetupPortalXml), "UTF-8"));	
			printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(stream, "UTF-8")));
			String line;
			line = bufferedReader.readLine();
			while (line != null) {
				// println writes the platform line separator, so line endings in the returned
				// bytes may differ from those in the file.
				printWriter.println(line);
				line = bufferedReader.readLine();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if( bufferedReader       != null ) {try{bufferedReader.close();}catch(Exception e){}}
			// Closing the PrintWriter flushes the buffered writer into the byte stream, so the
			// stream returned after this block holds the full content.
			if( printWriter       != null ) {try{printWriter.close();}catch(Exception e){}}
		}
		return stream;
	}
	public boolean create(String portalInstallLocation) {
		Document document = readSetupPortalXml(portalInstallLocation);
		if (document == null) return false;
		String localSetupPortalXml = WPSDebugUtilV5.getLocalSetupPortalXmlPath();
		new XMLDocumentFileWriter(document, localSetupPortalXml, "none");		
		return true;
	}
	
	protected Document getDocument(String portalInstallLocation) {
		String portalFile = WPSDebugUtilV5.getMasterSetupPortalXml(portalInstallLocation);
		
		DOMParser parser = null;
		String portalFileUrl;
		InputStream in = null;
		try {
			parser = new DOMParser();		
			// External DTDs and external entities are turned off, so parsing reads only the master
			// file itself.
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);	
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			portalFileUrl = portalFile.startsWith("/") ? "file:" + portalFile : "file:/" + portalFile;
			in = new URL(portalFileUrl).openStream();
			InputSource inputSource = new InputSource(in);
			parser.parse(inputSource);
		} catch (Exception e) { 
			return null;
		} finally {
			if( in != null ) {try{in.close();}catch(Exception e){}}
		}
		return parser.getDocument();
	}
	protected Document readSetupPortalXml(String portalInstallLocation) {
		Document document = getDocument(portalInstallLocation);
		Element wp = null;
		if( document != null ) wp = document.getDocumentElement();
		if( wp == null ) return null;
		NodeList list = wp.getElementsByTagName("portal");
		int count = (list != null) ? list.getLength() : 0;
		// A document without any portal element yields null, which create reports as false.
		if( count == 0 ) return null;
		Element portal = (Element) list.item(0);
 		removeElementsByTagName(portal, "web-app");
 		removeElementsByTagName(portal, "credential-segment");
 		removeElementsByTagName(portal, "content-node"); 
 		return(document);
	}
	protected void removeElementsByTagName(Element parent, String deElementName) {
		// the node list is live, so it shrinks as children are removed
		NodeList elemList = parent.getElementsByTagName(deElementName);
		while(elemList.getLength() > 0) {	
				Element child = (Element) elemList.item(0);
				parent.removeChild(child);
			}
		}
}
