/*
 * Turns a legacy personalization rule into a rule migration node, with properties taken from a
 * ctarules row or from SAX callbacks over configuration XML. A dotted rule name is split so that
 * its last segment becomes the node name and the rest becomes a folder path. getPathPrefix turns
 * that folder path into slashes, and writeData turns it into directories with folder nodes.
 * loadSourceData reads the stored rule XML and hands it to processRuleXML, which walks the DOM,
 * rewrites dotted references into paths under the project, and stores the result as the contents
 * property. Collection types come from the static map in LegacyResourceCollection, so collections
 * must be parsed before rules.
 */
package com.ibm.websphere.personalization.migration;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.RuleTrigger;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.xml.sax.Attributes;

public class LegacyRule extends MigrationObject {
	

	String ruleCtxtId;
	String ruleType;
	String ruleImpl;
	String resourceCollection;
	String ruleDesc;
	String ruleBody;
	String projectId;
	String workspace;
	/**
	 * Dotted folder part of the rule name, set by setName; null when the name has no usable dot.
	 */
	String path;
	String fullName;

	char publishable;
	char cacheable;
	/**
	 * Slash form of path, cached by getPathPrefix on its first call.
	 */
	String folderPath;
	

	public static String fixRuleName( String name ) {
		return RuleTrigger.trimRuleExtension( name );
	}
	/**
	 * Splits at the last dot: "sales.promo.myRule" gives path "sales.promo" and name "myRule". A
	 * name with no dot, or one ending in a dot such as "myRule.", keeps the whole string as the
	 * name and gets a null path. fullName keeps the unsplit value.
	 */
	public void setName( String name ) {
		this.fullName = name;
		int pathIndex = name.lastIndexOf(".");
		if( pathIndex != -1 && pathIndex+1 < name.length()) {
		    this.path = name.substring( 0, pathIndex );
			name = name.substring( pathIndex+1, name.length() );
		}
		else {
			this.path = null;
		}
		super.setName( name );
	}
	
	/**
	 * For path "a.b" this makes fsRoot/a and then fsRoot/a/b. Each directory that did not already
	 * exist also gets a LegacyFolder written into its parent, first with parent path "" and then
	 * with "/a". The rule itself is written into the deepest directory.
	 */
	public void writeData( File fsRoot ) throws IOException, SQLException {
		if( this.path != null ) {
			java.util.StringTokenizer tokenizer = new java.util.StringTokenizer( this.path, "." );
			String path = "";
			while( tokenizer.hasMoreTokens() ) {
				String folderName = tokenizer.nextToken();
				File newRoot = new File( fsRoot.getAbsolutePath() + File.separator + folderName );
				if( !newRoot.exists() ) {
					newRoot.mkdirs();
						LegacyFolder folder = new LegacyFolder( args, folderName, path, getParentProject() );
						folder.writeData( fsRoot );
				}
				// Descends so the next folder, and finally the rule, are written inside this one.
				fsRoot = newRoot;
				path += "/" + folderName;
			}	
		}
		super.writeData( fsRoot );
	}
	
	public LegacyRule( PznMigrationConfig parser, String project ) {
		super( parser, project );
		addProperty( "jcr:nodeType", getPznNamespace() + "rule", 1 );
	}
	
	/**
	 * ruleCtxtId keeps the raw name for the database lookup, while the node name is the trimmed
	 * and split form.
	 */
	public LegacyRule( PznMigrationConfig parser, String name, String id, String space, String project ) {
		super( parser, project );
		setName(fixRuleName(name));
		addProperty( "jcr:nodeType", getPznNamespace() + "rule", 1 );
		this.ruleCtxtId = name;
		this.projectId = id;
		this.workspace = space;
	}
	
	/**
	 * Returns the project-level prefix without the rule's folder path. It is the base for every
	 * reference rewritten in processNode.
	 */
	public String getProjectPath() {
		return super.getPathPrefix();
	}
	
	/**
	 * With path "a.b" this returns the project prefix plus "/a/b"; with no path it returns the
	 * prefix plus a trailing "/". The folder part is computed only once, so a later setPath does
	 * not change the result.
	 */
	public String getPathPrefix() {
		if( this.folderPath == null ) {
			if( this.path != null ) {
				this.folderPath = this.path;
				while( folderPath.indexOf(".") != -1 ) 
					folderPath = folderPath.replace( '.', '/');
			}
			else
				this.folderPath="";
		}
		
		return super.getPathPrefix() + "/" + this.folderPath;
	}
	
	public void elementStart( String name, Attributes attrs ) {
		if( name.equalsIgnoreCase("rule")) {
			// contextId carries the full dotted name. fullName keeps it for the content spot
			// registration, while the node name becomes its last segment.
			setName( fixRuleName( attrs.getValue("contextId") ));
			LegacyContentSpot.addRule( this.fullName, attrs.getValue("outputType") );
			addProperty( getPznNamespace() + "outputType", attrs.getValue("outputType"), 1 );
			
			// Looks up the outputType as a collection name in the static map, so it finds an entry
			// only if that collection was parsed earlier with a ResourceClass.
			addProperty( getPznNamespace() + "collectionType", getProjectPath() + "/" + LegacyResourceCollection.getCollectionType( attrs.getValue("outputType") ), 
					1 );
			
		}
		else if( name.equalsIgnoreCase("actionParams")) {
			String type = attrs.getValue("actionType");
			
			// Only the select and update action types add a type and an implementor; any other
			// action type adds nothing here.
			if( type.equalsIgnoreCase( "select" )) {
				addProperty( getPznNamespace() + "type", "SelectAction", 1 );
				addProperty( getPznNamespace() + "implementor", "com.ibm.websphere.personalization.rules.PznXMLActionInterpreter", 1 );
			}
			else if( type.equalsIgnoreCase( "update" )) {
				addProperty( getPznNamespace() + "type", "UpdateAction", 1 );
				addProperty( getPznNamespace() + "implementor", "com.ibm.websphere.personalization.rules.PznXMLUpdateInterpreter", 1 );
			}
			
		}
		else if( name.equalsIgnoreCase("bindingParams")) {
			addProperty( getPznNamespace() + "type", "BindingRule", 1 );
			addProperty( getPznNamespace() + "implementor", "com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter", 1 );
		}
		else if( name.equalsIgnoreCase("classifierParams")) {
			addProperty( getPznNamespace() + "type", "ProfilerRule", 1 );
			addProperty( getPznNamespace() + "implementor", "com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter", 1 );
			
		}
	}
	
	
	public void elementEnd( String name ) {}
	public void characters( String data ) {}
	
	
	public String getRuleCtxtId() {
		return this.ruleCtxtId;
	}
	
	public void setRuleCtxtId( String _ruleCtxtId) { 
		this.ruleCtxtId = _ruleCtxtId; 
	}
	
	public String getRuleType() {
		return this.ruleType;
	}
	
	public void setRuleType( String _ruleType) { 
		this.ruleType = _ruleType; 
	}
	
	public String getRuleImpl() {
		return this.ruleImpl;
	}
	
	public void setRuleImpl( String _ruleImpl) { 
		this.ruleImpl = _ruleImpl; 
	}

	public String getResourceCollection() {
		return this.resourceCollection;
	}
	
	public void setResourceCollection( String _contentType) { 
		this.resourceCollection = _contentType; 
	}
	
	public String getRuleDesc() {
		return this.ruleDesc;
	}
	
	public void setRuleDesc( String _ruleDesc ) {
		this.ruleDesc = _ruleDesc; 
	}
	
	public String getRuleBody() {
		return this.ruleBody;
	}
	
	public void setRuleBody( String _ruleBody ) {
		this.ruleBody = _ruleBody; 
	}
	
	public String getProjectId() {
		return this.projectId;
	}
	
	public void setProjectId( String _projectId) { 
		this.projectId = _projectId; 
	}
	
	public String getWorkspace() {
		return this.workspace;
	}
	
	public void setWorkspace( String _workspace) { 
		this.workspace = _workspace; 
	}
	
	
	

	public String getPath() {
		return this.path;
	}
	
	public void setPath( String _path) { 
		this.path = _path; 
	}
	
	public char getPublishable() {
		return this.publishable;
	}
	
	public void setPublishable( char _publishable ) {
		this.publishable = _publishable; 
	}
	
	
	public char getCacheable() {
		return this.cacheable;
	}
	
	public void setCacheable( char _cacheable ) {
		this.cacheable = _cacheable; 
	}
	
      	
	/**
	 * Rewrites one attribute of a matching element into a project path: with prefix P,
	 * name="a.b.c" becomes "P/a/b/c". A null nodeName matches any element, and non-element nodes
	 * are left alone.
	 */
	private void adjustAttributePath( org.w3c.dom.Node element, String nodeName, String attributeName ) {
		if( ((nodeName == null) || element.getNodeName().equals(nodeName)) && (element instanceof org.w3c.dom.Element) ) {
			org.w3c.dom.Node attribute = element.getAttributes().getNamedItem( attributeName );
			if( attribute != null ) {
				String attrValue = attribute.getNodeValue(); 
				if( args.debugEnabled() ) System.out.print( "Adjusting attribute path " + attrValue );
				attrValue = getProjectPath() + "/" + attrValue.replace( '.', '/' );
				if( args.debugEnabled() ) System.out.println( " to " + attrValue );
				((org.w3c.dom.Element) element).setAttribute( attributeName, attrValue );
			}
		}
	}
	
	/**
	 * Applies the same rewrite to the first child's text, so "x.y" becomes "P/x/y". An element
	 * with no children is skipped.
	 */
	private void adjustChildPath( org.w3c.dom.Node element, String nodeName ) {
		if( element.getNodeName().equals(nodeName)) {
			if( element.hasChildNodes() ) {
				if( args.debugEnabled() ) System.out.print( "Adjusting child path " + element.getFirstChild().getNodeValue() );
				element.getFirstChild().setNodeValue( getProjectPath() + "/" + element.getFirstChild().getNodeValue().replace( '.', '/' ));
				if( args.debugEnabled() ) System.out.println( " to " + element.getFirstChild().getNodeValue() );
			}
		}
	}
		
	/**
	 * Walks the node, its attributes and its children recursively, applying each rewrite below in
	 * place.
	 */
	private void processNode( org.w3c.dom.Node elem ) {
		
		String nodeName = elem.getNodeName();
		// Any node whose name contains ActionParams records its resourceCollection attribute
		// before the generic rewrite below changes it. The recorded value and the collectionType
		// property therefore start from the dotted form.
		if( nodeName.indexOf("ActionParams") != -1 ) {
			org.w3c.dom.Node collectionNode = elem.getAttributes().getNamedItem( "resourceCollection" );
			if( collectionNode != null ) {
				if( args.debugEnabled() ) System.out.println( "Setting collection to " + collectionNode.getNodeValue() );
				setResourceCollection( collectionNode.getNodeValue() );
				collectionNode.setNodeValue(getResourceCollection());
				addProperty( getPznNamespace() + "collectionType", getProjectPath() + "/" + getResourceCollection().replace( '.', '/' ), 1 );
				if( args.debugEnabled() ) System.out.println( "Setting collection type property to " + getProjectPath() + "|" + getResourceCollection() );
			}
		}
		
		adjustAttributePath( elem, "actionRef", "name");
		adjustAttributePath( elem, "ruleRef", "name");
		adjustAttributePath( elem, "profiler", "name");
		// Applies to every element carrying a resourceCollection attribute, including the
		// ActionParams element handled above.
		adjustAttributePath( elem, null, "resourceCollection");
		
		adjustChildPath( elem, "profilerName");
		
		// A resource element without its own collection takes the one recorded from an
		// ActionParams node seen earlier in this walk, written in path form.
		if( nodeName.equals( "resource" )) {
			org.w3c.dom.Node collection = elem.getAttributes().getNamedItem( "resourceCollection" );
			if( collection== null && getResourceCollection() != null && elem instanceof org.w3c.dom.Element ) {
				((org.w3c.dom.Element) elem).setAttribute("resourceCollection", getProjectPath() + "/" + getResourceCollection().replace( '.', '/' ) );
				if( args.debugEnabled() ) System.out.println( "Adding collection resource to " + getResourceCollection() );
			}
		}
		
		// For an attribute node named contextId, this sets its value to the rule's full path. The
		// slash check avoids a double slash when the rule has no folder.
		if( nodeName.equals( "contextId" )) {
			elem.setNodeValue( getPathPrefix() + (getPathPrefix().endsWith("/") ? "" : "/") + getName());
		}
			
		
		
		org.w3c.dom.NamedNodeMap map = elem.getAttributes();
		if( map != null ) {
			// Attribute nodes are recursed too. The element-only rewrites skip them, but the
			// contextId case applies to them.
			for( int i=0; i<map.getLength(); i++ ) {
				processNode( map.item(i) );
			}
		}
		
		org.w3c.dom.NodeList children = elem.getChildNodes();
		if( children != null ) {
			for( int i=0; i<children.getLength(); i++ ) {
				processNode( children.item(i) );
			}
		}
		
		
		
	}
	
	/**
	 * Parses with external entities disabled, rewrites the DOM, and serializes it back to a
	 * string. If any step throws, the stack trace is printed and the unmodified input XML is
	 * stored instead.
	 */
	public void processRuleXML( String ruleXML ) {
		try {
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			// external entities are not resolved while parsing stored rule data
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
			org.w3c.dom.Document doc=builder.parse( new org.xml.sax.InputSource( new java.io.StringReader( ruleXML ) ));
			
			org.w3c.dom.Element root = doc.getDocumentElement();
			
			processNode( root );
			
		    javax.xml.transform.TransformerFactory transFact = javax.xml.transform.TransformerFactory.newInstance();
		    javax.xml.transform.Transformer transformer = transFact.newTransformer();
		    javax.xml.transform.dom.DOMSource source = new javax.xml.transform.dom.DOMSource( root );

		    java.io.StringWriter writer = new java.io.StringWriter();
		    javax.xml.transform.stream.StreamResult result = new javax.xml.transform.stream.StreamResult( writer );
		    
		    transformer.transform(source, result);
		    ruleXML = writer.toString(); 
		    
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		
		addProperty( getPznNamespace() + "contents", ruleXML, 2 );
		
	}
	
	/**
	 * Selects the rule by raw context id, project and workspace. Without a matching row it prints
	 * a message and adds nothing.
	 */
	public void loadSourceData( Connection conn ) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet res = null;

		// For version 4.2, a single timestamp column is read as a long; otherwise the dates come
		// from wpcpmetadata, joined on the title.
		if( isVersion42 ) {
			stmt = conn.prepareStatement("select wcpruletype, wcpruleimpl, wcpcontenttype, wcpruledesc, wcprulebody, lastmodified " +
					" from ctarules where wcprulectxtid = ? and projectid = ? and workspace = ?" );
		}
		else {
			stmt = conn.prepareStatement("select wcpruletype, wcpruleimpl, wcpcontenttype, wcpruledesc, wcprulebody, wpcplastmodify, wpcpcreationdt " +
					" from ctarules, wpcpmetadata where wcprulectxtid = wpcptitle and wcprulectxtid = ? and projectid = ? and workspace = ?" );			
		}
		stmt.setString( 1, getRuleCtxtId() );
		stmt.setString( 2, getProjectId() );
		stmt.setString( 3, getWorkspace() );
		res = stmt.executeQuery();
		
		if( !res.next() ) {
			System.err.println("Couldn't load rule  " + getRuleCtxtId() + " project " + getProjectId() + " workspace " + getWorkspace() );
			stmt.close();
			return;
		}
		addProperty( getPznNamespace() + "type", res.getString(1),  1 );
		addProperty( getPznNamespace() + "implementor", res.getString(2),  1 );
		addProperty( getPznNamespace() + "outputType", res.getString(3),  1 );
		addProperty( "icm:description", res.getString(4),  1 );
		
		java.sql.Clob contents = res.getClob(5);
		// Reads the whole CLOB; getSubString positions start at 1.
		processRuleXML( contents.getSubString( 1, (int)contents.length() ));
		
		if( isVersion42 ) {
			// The single 4.2 timestamp, in milliseconds, serves as both the created and the last
			// modified time.
			addProperty( "jcr:created", XPATH_DATE_FORMATTER.format( new Date( res.getLong(6) )), 5 );
			addProperty( "jcr:lastModified", XPATH_DATE_FORMATTER.format( new Date( res.getLong(6) )), 5 );

			
			addProperty( "icm:created", XPATH_DATE_FORMATTER.format( new Date( res.getLong(6))), 5 );
			addProperty( "icm:lastModified", XPATH_DATE_FORMATTER.format( new Date( res.getLong(6))), 5 );
		}
		else {
			// Column 7 is the creation date and column 6 the last modification date.
			addProperty( "jcr:created", XPATH_DATE_FORMATTER.format( res.getDate(7)), 5 );
			addProperty( "jcr:lastModified", XPATH_DATE_FORMATTER.format( res.getDate(6)), 5 );

			
			addProperty( "icm:created", XPATH_DATE_FORMATTER.format( res.getDate(7)), 5 );
			addProperty( "icm:lastModified", XPATH_DATE_FORMATTER.format( res.getDate(6)), 5 );
		}
		
		stmt.close();
	}

	public void exportChildren( Connection conn, File fsRoot ) throws SQLException, IOException {
	}
	
	
}
