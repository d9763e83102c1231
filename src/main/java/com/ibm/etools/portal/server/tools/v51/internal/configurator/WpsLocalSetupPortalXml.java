/*
 * Builds a trimmed local copy of a portal setup XML from the master file found under an
 * application server home, and reads that local copy back as UTF-8 bytes. The constructor parses
 * the master file through getRootElement, which stores the parsed document in curDoc;
 * createLocalSetupPortalXml then prunes and rewrites that same document in place before it is
 * passed, with the local path, to XMLDocumentFileWriter. Pruning runs in a fixed order: packages,
 * web-apps, credential segments, content nodes, compositions, and finally the surviving web-apps
 * are switched to "locate". load is independent of the DOM and only reads whatever file sits at
 * setupPortalXml.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentFileWriter;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsLocalSetupPortalXml {

	/**
	 * Local file path, used both as the writer target in the constructor and as the source read by
	 * load.
	 */
	protected String setupPortalXml = WPSDebugUtilV51.getLocalSetupPortalXml();
	/**
	 * Set only by getRootElement after a successful parse; stays null when the master file is
	 * missing or unparsable.
	 */
	protected Document curDoc;
	
	public WpsLocalSetupPortalXml(String appServerHome)
	{
		Element root = createLocalSetupPortalXml(appServerHome);
		if(root != null)
		{
			XMLDocumentFileWriter xfwtr = new XMLDocumentFileWriter(curDoc, setupPortalXml, "none");
		}
	}

	/**
	 * Copies the local file line by line into a byte buffer; println ends every line, including
	 * the last, with the platform line separator. Returns null if opening or reading fails.
	 */
	public ByteArrayOutputStream load()
	{
		BufferedReader in = null;
		PrintWriter out = null;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		
		try{
			in = new BufferedReader (new InputStreamReader(new FileInputStream(setupPortalXml),"UTF-8"));
			out = new PrintWriter (new BufferedWriter(new OutputStreamWriter (data,"UTF-8")));
			String obj = in.readLine();
			while(obj != null)
			{
				out.println(obj);
				obj = in.readLine();
			}
		}
		catch(Exception e)
		{
			// The finally block still runs, so both streams are closed even though the caller gets
			// null.
			data = null;
		}
		finally
		{
			if(in != null)
			{
				try{
					in.close();
				} catch(Exception ignore){};
				in = null;
			}
			
			// Closing the PrintWriter flushes its BufferedWriter into data; without this the
			// returned buffer could be missing its tail or be empty.
			if(out != null)
			{
				try{
					out.close();
				}
				catch(Exception ignore){};
				out = null;
			}
		}
		
		return data;
	}
	
	/**
	 * Returns null when no master file exists or parsing fails. External DTD loading and external
	 * general and parameter entities are switched off before parsing.
	 */
	protected Element getRootElement(String appServerHome)
	{
		File setupPortalXml = WPSDebugUtilV51.getMasterSetupPortalXml(appServerHome);
		if(setupPortalXml == null)
			return null;
		
		DOMParser parser = null;
		try{
			parser = new DOMParser();
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			parser.parse(new InputSource(setupPortalXml.toURL().openStream()));
		}
		catch(Exception e)
		{
			return null;
		}
		
		curDoc = parser.getDocument();
		
		return curDoc.getDocumentElement();
	}
	
	/**
	 * Only the first "portal" element is edited; a document without one yields null, so the
	 * constructor passes nothing to the writer.
	 */
	protected Element createLocalSetupPortalXml(String appServerHome)
	{
		Element root = getRootElement(appServerHome);
		if(root == null)
			return null;
		
		NodeList lst = root.getElementsByTagName("portal");
		int numOfElements = lst != null ? lst.getLength() : 0;
		if(numOfElements == 0)
			return null;
			
		Element wpsPortal = (Element)lst.item(0);	
		
		String[] uids = { "login.war.webmod", "selfcare.war.webmod" };
		
		String[] uniquenames = { "wps.content.root", "wps.Login", "wps.My Portal", "wps.Selfcare" };
		
		//remove package
		removeElementsByTagName(wpsPortal, "package");
				
		// Keeps only web-app elements whose uid is in uids and removes every other web-app.
		removeElementsByTagName(wpsPortal, "web-app", "uid", uids);
		
		removeElementsByTagName(wpsPortal, "credential-segment");
		
		// Keeps only content-node elements whose uniquename is in uniquenames.
		removeElementsByTagName(wpsPortal, "content-node", "uniquename", uniquenames);
		
		handleCompositionElements(wpsPortal);
		
		changeWebAppElements(wpsPortal);
		
		return root;
	}

	/**
	 * With no attribute filter, every matching element is removed.
	 */
	protected void removeElementsByTagName(Element xmlRoot, String tagName)
	{
		removeElementsByTagName(xmlRoot, tagName, null, null);
	}
	
	/**
	 * An element is kept only when its nameAttribute value equals one of names; with a null
	 * attribute or null names every match is removed. getElementsByTagName finds descendants at
	 * any depth, while removeChild needs a direct child of xmlRoot, so a deeper match makes
	 * removeChild throw a DOMException.
	 */
	protected void removeElementsByTagName(Element xmlRoot, String tagName, String nameAttribute, String[] names)
	{
		// the node list is live: a removed element shifts the following ones down
		NodeList nodes = xmlRoot.getElementsByTagName(tagName);
		// i advances only on a kept element: with [A kept, B dropped, C], i becomes 1, B is
		// removed, and C shifts into index 1.
		for(int i = 0; i < nodes.getLength();)
		{
			Element element = (Element)nodes.item(i);
			
			boolean found = false;
			if(nameAttribute != null && names != null)
			{
				String webappName = element.getAttribute(nameAttribute);
				// getAttribute gives an empty string for a missing attribute, so such an element
				// never matches a non-empty name and is removed.
				if(webappName != null)
				{
					for(int j = 0; j < names.length; j++)
					{
						if(webappName.equals(names[j]))
						{
							found = true;
							break;
						}
					}
				}
			}
			
			if(found == false)
				xmlRoot.removeChild(element);
			else
				i++;
		}
	}

	/**
	 * Keeps only compositions named Root.Composition; inside them only the Home component
	 * survives, and every component nested under Home is removed. Each removal is followed by a
	 * decrement because the live list shifts the next node into the same index.
	 */
	protected void handleCompositionElements(Element wpsPortal)
	{
		NodeList nodes = wpsPortal.getElementsByTagName("composition");
		for(int i= 0; i < nodes.getLength(); i++)
		{
			Element compositionElement = (Element)nodes.item(i);
			String name = compositionElement.getAttribute("name");
			// A missing name reads as an empty string, so equals never sees null here.
			if(name.equals("Root.Composition"))
			{
				NodeList cnodes = compositionElement.getElementsByTagName("component");
				for(int j= 0; j < cnodes.getLength(); j++)
				{
					Element componentElement = (Element)cnodes.item(j);
					String childName = componentElement.getAttribute("name");
					if(childName.equals("Home"))
					{
						removeElementsByTagName(componentElement, "component");
					}
					else
					{
						compositionElement.removeChild(componentElement);
						j--;
					}
				}
			}
			else
			{
				wpsPortal.removeChild(compositionElement);
				i--;
			}
		}
	}

	/**
	 * For every remaining web-app, removes url, servlet and access-control descendants, then marks
	 * the web-app, its portlet-apps and portlets with action "locate" and drops each portlet's
	 * servletref.
	 */
	protected void changeWebAppElements(Element wpsPortal)
	{
		NodeList nodes = wpsPortal.getElementsByTagName("web-app");
		for(int i= 0; i < nodes.getLength(); i++)
		{
			Element webappElement = (Element)nodes.item(i);
			
			//remove url, servlet and access-control elements under web-app element
			NodeList cnodes = webappElement.getElementsByTagName("url");
			// The j-- cancels the j++, so index 0 is removed repeatedly until the live list is
			// empty; url and servlet must be direct children of the web-app for removeChild to
			// accept them.
			for(int j= 0; j < cnodes.getLength(); j++)
			{
				//remove child element
				webappElement.removeChild(cnodes.item(j));
				j--;
			}
			
			cnodes = webappElement.getElementsByTagName("servlet");
			for(int j= 0; j < cnodes.getLength(); j++)
			{
				//remove child element
				webappElement.removeChild(cnodes.item(j));
				j--;
			}
			
			// access-control is detached through its own parent, so it is removed at any nesting
			// depth.
			cnodes = webappElement.getElementsByTagName("access-control");
			for(int j= 0; j < cnodes.getLength(); j++)
			{
				//remove child element
				cnodes.item(j).getParentNode().removeChild(cnodes.item(j));
				j--;
			}
			
			//Change web-app element, set action to locate
			webappElement.setAttribute("action", "locate");
			
			cnodes = webappElement.getElementsByTagName("portlet-app");
			for(int j= 0; j < cnodes.getLength(); j++)
			{
				// getElementsByTagName only returns elements; the check just guards the cast.
				if(cnodes.item(j) instanceof Element)
					((Element)cnodes.item(j)).setAttribute("action", "locate");
			}
			
			cnodes = webappElement.getElementsByTagName("portlet");
			for(int j= 0; j < cnodes.getLength(); j++)
			{
				if(cnodes.item(j) instanceof Element)
				{
					((Element)cnodes.item(j)).setAttribute("action", "locate");
					((Element)cnodes.item(j)).removeAttribute("servletref");
				}
			}
		}
	}
}
