/*
 * Keeps an XML registry of admin entries in a static DOM tree, read by reload from the path in
 * furFName, and lets callers look up, add, replace and remove entries by logon id. Lookups scan
 * the admin elements below the root and act on the first whose logonId matches exactly. addUser
 * and deleteUser change the tree and then rewrite the whole file through an indenting serializer.
 * setFurFName only changes the path, so reload must run again to read a new file.
 */
package com.ibm.ws.wmm.registry.util;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileRegistryRepository implements WMMURFileRepositoryConstant{
	private static Document document = null;
	private static String furFName = "c:\\websphere\\appserver\\wmm\\xml\\wmmWASAdmin.xml";

	/**
	 * Built when the class initializes, so the constructor's reload reads the default path before
	 * any setFurFName call can change it.
	 */
	private static FileRegistryRepository instance = new FileRegistryRepository();
	
	private FileRegistryRepository(){
		try{
			reload();
		}catch(Exception e){
			
		}		
	}
	
	public static FileRegistryRepository getInstance(){
		return instance;
	}
	
	public boolean isUserExists(String logonId){
		NodeList nodes = document.getDocumentElement().getElementsByTagName(TAG_ADMIN);
		for (int i=0;i<nodes.getLength(); i++){
			if (getAttributeValue(nodes.item(i), TAG_ATR_LOGONID).equals(logonId))
				return true;
		}		
		return false;
	}
	
	/**
	 * Returns the first admin element whose logonId equals the argument, or null when none does.
	 */
	private Node getAdminNode(String logonId){
		NodeList nodes = document.getDocumentElement().getElementsByTagName(TAG_ADMIN);
		
		for (int i=0;i<nodes.getLength(); i++){
			if (getAttributeValue(nodes.item(i), TAG_ATR_LOGONID).equals(logonId))
				return nodes.item(i);
		}

		return null;
	}
	
	/**
	 * Yields null both for a null node and for a node that lacks the named attribute.
	 */
	private String getAttributeValue(Node node, String attrName){
		if (node == null)
			return null;
		
		NamedNodeMap attributes = node.getAttributes();
		Node attrNode = attributes.getNamedItem(attrName);
		
		if (attrNode == null)
			return null;
				
		return attrNode.getNodeValue();
	}
	
	public void reload(){
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setValidating(false);
		
		try{
			// Turns off resolution of external general and parameter entities while the registry
			// file is parsed.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(Exception e){
			// parser does not support these features; parse with its defaults
		}
		
		try{
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder(); 
			// The shared tree is replaced only when the parse succeeds, so a failed reload leaves
			// the earlier document in place (still null if the first load failed).
			document = docBuilder.parse(furFName);
		}catch(Exception e){
		}		
	}
	
	public void addUser(String logonId, String passwd, String uuid){
		// A duplicate logon id prints a message and leaves both the tree and the file unchanged.
		if (isUserExists(logonId)){
			System.out.println("	User ["+logonId+"] already exists! ");
			return;
		}	

		Element root = document.getDocumentElement();
		Element adminElement = document.createElement(TAG_ADMIN);
		
		Attr attr;
		
		attr = document.createAttribute(TAG_ATR_LOGONID);
		attr.setValue(logonId);
		adminElement.setAttributeNode(attr);
		
		attr = document.createAttribute(TAG_ATR_PASSWORD);
		// The password is stored encrypted, and getUser later returns it in this encrypted form.
		attr.setValue(PasswordEncryptionUtil.encrypt(passwd,null));
		adminElement.setAttributeNode(attr);

		attr = document.createAttribute(TAG_ATR_UNIQUEUSERID);
		attr.setValue(uuid);
		adminElement.setAttributeNode(attr);
		
		// The new entry goes in as the last child of the root element.
		root.appendChild(adminElement);
		
		FileWriter fw = null;
		try{
			OutputFormat format = new OutputFormat(document);
        	format.setIndenting(true);
        	format.setIndent(2);

			// FileWriter truncates the file, and the serializer then writes the entire in-memory
			// tree, not only the new entry.
			fw = new FileWriter(furFName);
            XMLSerializer serializer = new XMLSerializer(fw, format);

			serializer.serialize(document);
			fw.close();
			System.out.println("	User ["+logonId+",********,"+uuid+"] added.");
        }
        catch (DOMException e) {
            System.err.println(e);
        }
        catch (IOException e) {
        	System.err.println(e);
        }
        finally {
        	if (fw != null){
        		try{ fw.close(); }catch(IOException e){}
        	}
        }
	}
	
	/**
	 * Replacement is a delete followed by an add, each of which rewrites the file, so the entry
	 * moves to the end of the root and its password is encrypted again.
	 */
	public void modifyUser(String logonId, String passwd, String uuid){
		if (!isUserExists(logonId)){
			System.out.println("User ["+logonId+"] to be modified not exists!");
			return;
		}
		deleteUser(logonId);
		addUser(logonId, passwd, uuid);
	}
	
	public void deleteUser(String logonId){
		if (!isUserExists(logonId)){
			System.out.println("User ["+logonId+"] to be deleted not exists!");
			return;
		}		
		Element root = document.getDocumentElement();				
		// Removes the first matching admin element from the root element, and then writes the tree
		// back in the same way addUser does.
		root.removeChild(getAdminNode(logonId));
		FileWriter fw = null;
		try{
			OutputFormat format = new OutputFormat(document);
        	format.setIndenting(true);
        	format.setIndent(2);

			fw = new FileWriter(furFName);
            XMLSerializer serializer = new XMLSerializer(fw, format);

			serializer.serialize(document);
			fw.close();
			System.out.println("	User ["+logonId+"] removed.");
        }
        catch (DOMException e) {
            System.err.println(e);
        }
        catch (IOException e) {
        	System.err.println(e);
        }
        finally {
        	if (fw != null){
        		try{ fw.close(); }catch(IOException e){}
        	}
        }
	}

	public User getUser(String logonId){
		// Returns a snapshot of the attributes as stored (password still encrypted), or null when
		// no admin element matches.
		NodeList nodes = document.getElementsByTagName(TAG_ADMIN);
		for (int i=0;i<nodes.getLength(); i++){
			if (getAttributeValue(nodes.item(i), TAG_ATR_LOGONID).equals(logonId)){
				User user = new User();
				user.setLogonId(getAttributeValue(nodes.item(i), TAG_ATR_LOGONID));
				user.setPassword(getAttributeValue(nodes.item(i), TAG_ATR_PASSWORD));
				user.setUniqueUserId(getAttributeValue(nodes.item(i), TAG_ATR_UNIQUEUSERID));
				return user;
			}	
		}	
		return null;		
	}
	
	public class User{
		private String logonId;
		private String password;
		private String uniqueUserId;
		
		public String getLogonId(){	return logonId;		}		
		public String getPassword(){ return password; }
		public String getUniqueUserId(){ return uniqueUserId; }	
		public void setLogonId(String value){ logonId = value; }		
		public void setPassword(String value){ password = value; }
		public void setUniqueUserId(String value){ uniqueUserId = value; }		
	}
	
	/**
	 * Changes only the path that reload and the writers use; the loaded tree stays as it is until
	 * reload is called.
	 */
	public static void setFurFName(String value){
		furFName = value;
	}	
	
	public String getFurFName(){
		return furFName;
	}
}
