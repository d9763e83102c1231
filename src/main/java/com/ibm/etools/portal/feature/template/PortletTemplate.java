/*
 * Loads a portlet template description from an XML file in a plug-in bundle and evaluates the
 * small expression language its contents use. The constructor reads the file through
 * getDocumentElement, which expands #replace and #if text macros, parses the XML, rewrites
 * file-reference attributes relative to the template's directory and splices in imported export
 * documents. The constructor then builds replace patterns, generators and page controls from the
 * tree. Generators, page controls and addins call back into evaluateStringValue and
 * evaluateBooleanValue, which resolve names against the shared overrides and variables maps,
 * quoted literals, brace substitutions and addin calls. Macros expanded during construction see
 * only the true and false constants set just before parsing.
 */
package com.ibm.etools.portal.feature.template;

import com.ibm.etools.portal.feature.PortletProjectFeature;
import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.ui.PageControl;
import com.ibm.etools.portal.feature.utilities.AddinUtility;
import com.ibm.etools.portal.feature.utilities.DomUtility;
import com.ibm.etools.portal.feature.utilities.FileUtility;
import com.ibm.etools.portal.feature.utilities.StringUtility;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
* Implement a portlet template.
*/
public class PortletTemplate implements IPortletTemplate
{
	/**
	 * && and || stand as separate space-delimited tokens after normalize, while ==, != and ! are
	 * parsed inside a single token by getBooleanValue, which relies on == and != both being two
	 * characters long.
	 */
	private static final String OP_AND = "&&";
	private static final String OP_OR = "||";
	private static final String OP_EQU = "==";	//$NON-NLS-1$
	private static final String OP_NE = "!=";	//$NON-NLS-1$
	private static final String OP_NOT = "!";	//$NON-NLS-1$

	/**
	 * Pairs of opening and closing text given to Macros; for #if( and #elseif( the text read back
	 * as parameters is the condition.
	 */
	private static final String[] IF_MACRO = new String[] {"#if(", ")"};
	private static final String[] ENDIF_MACRO = new String[] {"#endif", ""};
	/**
	 * #elseif( is listed before #else because "#else" is also the start of "#elseif(" and applyIf
	 * takes the first kind in this order that it finds.
	 */
	private static final String[][] ELSE_MACROS = new String[][] {
		new String[] {"#elseif(", ")"},
		new String[] {"#else", ""}		//$NON-NLS-1$
	};

	private static final String[] REPLACE_MACRO = new String[] {"#replace(", ")"};
	private static final String[] ENDREPLACE_MACRO = new String[] {"#endreplace", ""};

	/**
	 * Each row is {text before, operator, text after}, used by normalize to rewrite an operator
	 * and its surrounding spaces: && and || get one space on each side, == and != none, and ! one
	 * space before. Row order settles ties at the same position, so != wins over !.
	 */
	private static final String[][] NORMALIZE = new String[][] {
		new String[] {" ", OP_AND, " "},
		new String[] {" ", OP_OR, " "},
		new String[] {"", OP_EQU, ""},
		new String[] {"", OP_NE, ""},
		new String[] {" ", OP_NOT, ""}
	};

	/**
	 * Quote characters that mark a literal when a key starts and ends with the same one.
	 */
	private static final char[] CHAR_CONSTANTS = new char[] {'\'', '"'};

	private String templateLabel = null;
	private String templateDescription = null;
	private String portletProjectType = null;
	private PortletProjectFeature projectFeature = null;
	private PageControl[] pageControls = null;
	private PortletProjectGenerator[] generators = null;
	/**
	 * Pairs {from, to} read from replace elements; replaceStrings evaluates the to value and
	 * writes it back.
	 */
	private List replacePatterns = new ArrayList();
	/**
	 * Plain values from setValue; overrides from setValueOverride take precedence in getValue.
	 */
	private HashMap variables = new HashMap();
	private HashMap overrides = new HashMap();
	/**
	 * Addins cached by name after their first successful load.
	 */
	private HashMap addins = new HashMap();
	/**
	 * Bit flags from the template's verbose attribute: 1 prints each macro-expanded template file,
	 * 2 traces every string and boolean evaluation.
	 */
	private int verbose = 0;
	/**
	 * Prefix for trace lines, grown by "| " for each nested evaluation and restored afterwards.
	 */
	private String verboseIndent = ""; // NON-NLS-N$
	private Object userObject = null; // User can set anything here

	/**
	 * Attributes holding file references; getDocumentElement rewrites any non-empty value to a
	 * path under the template file's directory.
	 */
	public static final String [] HREF_ATTRS = new String [] {
		"bundle",		//$NON-NLS-1N$
		"zip-file",		//$NON-NLS-1N$
		"ref",			//$NON-NLS-1N$
	};

	
	/**
	 * Any exception while loading is swallowed. A template that fails leaves label, description,
	 * generators and page controls null, or partly filled if the failure happens midway.
	 */
	public PortletTemplate( PortletProjectFeature projectFeature, Bundle bundle, String file )
	{
		this.projectFeature = projectFeature;

		// Set up the boolean constants
		setValue( "true", "true" ); //$NON-NLS-2N$ //$NON-NLS-1N$
		setValue( "false","false" ); //$NON-NLS-2N$ //$NON-NLS-1N$
		
		// The constants must exist before the file is read, because macro conditions are evaluated
		// during parsing. evaluateBooleanValueImpl also rewrites each parenthesised group to the
		// word true or false, which then looks itself up here.
		try
		{
			URL url = bundle.getEntry( "/" ); //$NON-NLS-1$
			// Platform.resolve turns the bundle's root entry into a local file URL so the template
			// can be opened with FileInputStream; file is appended directly to that root path.
			URL fileURL = Platform.resolve( url );
			String bundlePath = fileURL.getFile();

			DomUtility.resetBundle( bundle, bundlePath );
			Element doc = getDocumentElement( bundlePath + file );
			if( doc != null )
			{
				templateLabel = DomUtility.getAttrText( doc, "label" );	//$NON-NLS-1$
				templateDescription = DomUtility.getChildText( doc, "description" ); //$NON-NLS-1N$
				portletProjectType = DomUtility.getAttrText( doc, "portlet-type" );	//$NON-NLS-1N$

				// Process the replaces
				NodeList replaceList = doc.getElementsByTagName( "replace" );	//$NON-NLS-1N$
				// Every replace element anywhere in the tree is collected in document order; its
				// to value stays unevaluated until replaceStrings.
				for( int replaceCounter = 0, replaceListLength = replaceList.getLength(); replaceCounter < replaceListLength; replaceCounter++ )
				{
					Element replaceElement = (Element) replaceList.item( replaceCounter );
					replacePatterns.add( new String[] {
						DomUtility.getAttrText( replaceElement, "from" ),	//$NON-NLS-1N$
						DomUtility.getAttrText( replaceElement, "to" ),	//$NON-NLS-1N$
					});
				}

				// Process the generators
				List pageControlList = new ArrayList();
				// getElementsByTagName searches all descendants, so nested generator and page
				// elements are picked up too; each page inherits the condition of the generator it
				// was found under.
				NodeList generatorList = doc.getElementsByTagName( "generator" );	//$NON-NLS-1N$
				int generatorsLength = generatorList.getLength();
				generators = new PortletProjectGenerator[ generatorsLength ];
				for( int generatorCounter = 0; generatorCounter < generatorsLength; generatorCounter++ )
				{
					Element generatorElement = (Element) generatorList.item( generatorCounter );
					String condition = DomUtility.getAttrText( generatorElement, "condition" );	//$NON-NLS-1N$

					NodeList pageList = generatorElement.getElementsByTagName( "page" );	//$NON-NLS-1N$
					int pageListLength = pageList.getLength();
					for( int pageCounter = 0; pageCounter < pageListLength; pageCounter++ )
					{
						Element pageElement = (Element) pageList.item( pageCounter );
						pageControlList.add( new PageControl( this, pageElement, condition ));
					}
					generators[ generatorCounter ] = new PortletProjectGenerator( condition, this, generatorElement );
				}
				// Pages from all generators are flattened into one array in document order.
				pageControls = (PageControl[]) pageControlList.toArray( new PageControl[ pageControlList.size() ]);
			}
		}
		catch( Exception e ) {}
	}

	/**
	* Get template document element.
	*/
	private Element getDocumentElement( String templateURLString )
	{
		// The directory of the template file, against which file-reference attributes and import
		// refs are resolved.
		IPath templatePath = new Path( templateURLString );
		IPath templateRoot = templatePath.removeLastSegments(1);

		Element doc = null;
		try {
			// Macros are expanded on the raw text before XML parsing, so #if and #replace may span
			// or produce markup; the result is re-encoded as UTF-8 for the parser.
			String content = FileUtility.readFile( new FileInputStream( templateURLString ), "UTF-8" );
			
			// Process macros
			content = applyMacros( content );
			
			// Parse the template content
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			docBuilderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			docBuilderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			// With expansion off, entity references stay as reference nodes instead of being
			// replaced by their text.
			docBuilderFactory.setExpandEntityReferences( false );
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document xmlDoc = docBuilder.parse( new InputSource( new ByteArrayInputStream( content.getBytes("UTF8"))));
			doc = xmlDoc.getDocumentElement();
	
			// Process verbose attribute
			try
			{
				// A missing or non-numeric attribute throws NumberFormatException and leaves
				// verbose at its current value, which for an imported file is the importer's
				// setting.
				verbose = Integer.parseInt( DomUtility.getAttrText( doc, "verbose" ));
			}
			catch( NumberFormatException e ){}	// Continue with verbose=0
			if(( verbose & 1 ) != 0 )
			{
				System.out.println( "\n---- " + templateURLString ); //NON-NLS-N$
				System.out.println( content.trim());
				System.out.println( "--------------------------------------------------------------------------------\n" ); //NON-NLS-N$
			}
			
			// Process the document nodes
			String bundle = DomUtility.getAttrText( doc, "bundle" ); //$NON-NLS-1$
			// A root bundle attribute is copied onto each direct child element that has none. This
			// runs before the prefixing loop, so a copied value is prefixed once like any other.
			if( bundle.length() > 0 )
			{
				NodeList nl = doc.getChildNodes();
				for( int i = 0, len = nl.getLength(); i < len; i++ )
				{
					if( nl.item(i).getNodeType() == Node.ELEMENT_NODE )
					{
						Element e = (Element) nl.item(i);
						if( DomUtility.getAttrText( e, "bundle" ).length() == 0 ) //$NON-NLS-1$
							e.setAttribute( "bundle", bundle );
					}
				}
			}

			// Prepend document node with template root
			NodeList nl = xmlDoc.getElementsByTagName( "*" ); //$NON-NLS-1$
			// getElementsByTagName("*") on the document includes the root, so every element's
			// bundle, zip-file and ref value becomes templateRoot/value; for example, ref x.xml in
			// a template under /t becomes /t/x.xml.
			for( int i = 0, len = nl.getLength(); i < len; i++ )
			{
				for( int a = 0; a < HREF_ATTRS.length; a++ )
				{
					Element elem = (Element) nl.item(i);
					String href = DomUtility.getAttrText( elem, HREF_ATTRS[ a ]);
					if( href.length() > 0 )
						elem.setAttribute( HREF_ATTRS[ a ], templateRoot.append( href ).toString());
				}
			}
			
			// Resolve import statements
			while( true )
			{
				// The list is fetched again on each pass and only its first entry is handled,
				// because the tree changes as imports are replaced. Each pass removes one import,
				// and spliced content comes from a document whose imports the recursive call
				// already resolved.
				NodeList importList = doc.getElementsByTagName( "import" ); //$NON-NLS-1$
				if( importList.getLength() <= 0 )
					break;
					
				Element importElement = (Element) importList.item(0);
				Node parentNode = importElement.getParentNode();
				
				String importRefString = DomUtility.getAttrText( importElement, "ref" );
				if( importRefString.length() > 0 )
				{
					// The ref was already made relative to this template's directory above, and
					// the recursive call applies macros, prefixing and imports to the referenced
					// file.
					Element refDoc = getDocumentElement( importRefString );
					// Only a document whose root is named export contributes content. Its
					// children, text nodes included, are deep-copied into this document and
					// inserted in order before the import element.
					if( refDoc != null && "export".equals( refDoc.getNodeName()))
					{
						NodeList exported = refDoc.getChildNodes();
						for( int i = 0, len = exported.getLength(); i < len; i++ )
						{
							Node mangledNode = xmlDoc.importNode( exported.item(i), true );
							parentNode.insertBefore( mangledNode, importElement );
						}
					}
				}
				// The import element is removed whether or not anything was inserted, so an import
				// with no ref, a failed load or a non-export root is simply dropped.
				parentNode.removeChild( importElement );
			}
		}
		catch( Exception e ){ doc = null; }
			
		// Any failure reading, parsing or importing this file yields null; a failing nested import
		// returns null only to its importer, which drops that import.
		return doc;
	}
	
	public WTPOperationDataModel getDataModel()
	{
		// The cast assumes the feature's model is a PortletProjectCreationDataModel; any other
		// model type throws ClassCastException.
		return (PortletProjectCreationDataModel) projectFeature.model;
	}

	/**
	* Return the portlet template name.
	*
	* @return the template name.
	*/
	public String getLabel()
	{
		return templateLabel;
	}

	/**
	* Return the portlet template description.
	*
	* @return the template description.
	*/
	public String getDescription()
	{
		return templateDescription;
	}

	/**
	* Return true if this template is compatible with the web project.
	*/
	public boolean isCompatible( WebProjectInfo info )
	{
		// The WP4 default is stored in the field, so it also applies to later calls.
		if( portletProjectType == null || portletProjectType.length() == 0 )
			portletProjectType = "WP4"; //$NON-NLS-1$
		
		if( "JSR168".equals( portletProjectType ))	//$NON-NLS-1N$
		{
			PortletProjectCreationDataModel model = (PortletProjectCreationDataModel) getDataModel();
			if( model.getIntProperty( "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION" ) == 22 )	//$NON-NLS-1$
				return false;	// Can not create JSR 168 portlets in a J2EE 1.2 Web project
			List supportedPortalVersions = projectFeature.getSupportedPortalVersion();
			// The portal version check is skipped when the feature reports no supported list or no
			// project info is given. Otherwise the PORTAL-VERSION property must appear in that
			// list.
			if( supportedPortalVersions != null && info != null )
			{
				Object portalType = info.getProperty( "PORTAL-VERSION" );	//$NON-NLS-1N$
				if( !supportedPortalVersions.contains( portalType ))
					return false;
			}
		}
		// Templates of any type other than JSR168, including the WP4 default, are always
		// compatible.
		return true;
	}
	
	/**
	* Return the generators associated with this template.
	*/
	public PortletProjectGenerator[] getGenerators()
	{
		return generators;
	}

	/**
	* Return the page controls associated with this template.
	*/
	public PageControl[] getPageControls()
	{
		return pageControls;
	}

	/**
	* Set the value of a variable.  Any value stored here can be retrieved in an evaluateStringValue operation.
	*/
	public void setValue( String key, String value )
	{
		variables.put( key, value );
	}

	/**
	* Set the value override of a variable.
	*/
	public void setValueOverride( String key, String value )
	{
		overrides.put( key, value );
	}

	public Object getValue( String key )
	{
		// An override hides a plain value of the same key; if neither is set the result is null.
		Object obj = overrides.get( key );
		if( obj == null )
			obj = variables.get( key );
		return obj;
	}
	
	/**
	* Evaluate a string variable.  The following are string variables:
	* <ul>
	* <li> The value retrieved via getValue.
	* <li> Literals encoded prefixed and suffixed with single or double quotes
	* <li> Strings with embedded variables indicated in braces "{,}".
	* <li> Addin invocations of the form name[arg,...]
	* </ul>
	*/
	public String evaluateStringValue( String key )
	{
		String verboseIndentSave = null;
		// With verbose bit 2, each nested call indents one step further, and the line prints after
		// evaluation, so inner results appear before the outer one.
		if(( verbose & 2 ) != 0 )
		{
			verboseIndentSave = verboseIndent;
			verboseIndent += "| "; // NON-NLS-N$
		}
		
		String rslt = evaluateStringValueImpl( key );

		if(( verbose & 2 ) != 0 )
		{
			System.out.println( verboseIndentSave + "String: " + key + " -> " + rslt ); // NON-NLS-N$
			verboseIndent = verboseIndentSave;
		}
		return rslt;
	}

	/**
	* Evaluate a boolean variable.
	*/
	public boolean evaluateBooleanValue( String key )
	{
		String verboseIndentSave = null;
		// Same tracing scheme as evaluateStringValue, labelled boolean.
		if(( verbose & 2 ) != 0 )
		{
			verboseIndentSave = verboseIndent;
			verboseIndent += "| "; // NON-NLS-N$
		}

		boolean rslt = evaluateBooleanValueImpl( key );

		if(( verbose & 2 ) != 0 )
		{
			System.out.println( verboseIndentSave + "boolean: " + key + " -> " + rslt ); // NON-NLS-N$
			verboseIndent = verboseIndentSave;
		}
		return rslt;
	}
	/**
	* Evaluate a string variable.  See setValue and getValue.
	*/
	private String evaluateStringValueImpl( String key )
	{
		// Resolution order is stored value, quoted literal, brace substitution, then addin call. A
		// key matching none comes back unchanged, so an unset name evaluates to itself.
		Object obj = getValue( key );
		if( obj != null )
		{
			// First, try exact key
			return (String) obj;
		}
		else if( key.length() > 1 )
		{
			// Try single or double quote
			for( int i = 0; i < CHAR_CONSTANTS.length; i++ )
			{
				// A key such as 'abc' or "abc" yields abc; a single quote character alone is too
				// short to qualify.
				if( CHAR_CONSTANTS[i] == key.charAt(0) && CHAR_CONSTANTS[i] == key.charAt( key.length() - 1 ))
					return key.substring( 1, key.length() - 1 );
			}
		}

		// Substitute any embedded parameters
		int start = 0, end;
		List args = new ArrayList();
		// Each {expr} is evaluated and replaced by its index so MessageFormat can insert the
		// results. Example: pre{a}post with a set to X gives start 3 and end 5, the key becomes
		// pre{0}post, start moves to 6, and formatting yields preXpost.
		while(( start = key.indexOf('{',start)) != -1  && ( end = key.indexOf('}',start)) != -1 )
		{
			String replace = evaluateStringValue( key.substring(start+1,end));
			String special = String.valueOf(args.size());
			args.add( replace );

			key = key.substring( 0, start+1 ) + special + key.substring(end);
			start += special.length()+2;
		}

		if( args.size() > 0 )
		{
			// The rebuilt key is a MessageFormat pattern, so quote and brace characters elsewhere
			// in it follow MessageFormat's rules.
			MessageFormat msgFormat = new MessageFormat( key );
			key = msgFormat.format( args.toArray());
		}

		// Addin syntax is name[arg,...]: '[' must not be the first character, and the last ']'
		// closes the list. Arguments are split on commas and each is evaluated before invoke. If
		// no addin loads under that name, the text is returned as is.
		if(( start = key.indexOf('[')) > 0 && ( end = key.lastIndexOf(']')) > start )
		{
			String addinName = key.substring( 0,start );
			IPortletTemplateAddin addin = getTemplateAddin( addinName );
			if( addin != null )
			{
				key = key.substring( start+1,end );
				String[] list = StringUtility.stringToArray( key, ',' );
				for( int i = 0; i < list.length; i++ )
					list[i] = evaluateStringValue( list[i] );
				return addin.invoke( list, this );
			}
		}
		return key;
	}

	private boolean evaluateBooleanValueImpl( String key )
	{
		// A null condition counts as true.
		if( key == null )
			return true;	// Error condition

		// Initial cut, allow parenthesis around each catagory
		if( key.length() > 0 )
		{
			// normalize runs first so && and || become space-separated tokens. Then the innermost
			// group, the first ')' with the last '(' before it, is evaluated and replaced by true
			// or false until no pairs remain. Example: a && (b || c) becomes a && true when b or c
			// holds.
			key = normalize( key );
			int end, start;
			while(( end = key.indexOf(')')) != -1 && ( start = key.lastIndexOf('(', end)) != -1 )
			{
				boolean value = evaluateBooleanValue( key.substring( start+1, end ));
				key = key.substring( 0, start ) + (value ? "true" : "false") + key.substring( end+1 );
			}
		}

		// Tokens combine strictly left to right with no precedence: after && an operand can only
		// clear the result, and after || it can only set it. Example: a || b && c is evaluated as
		// (a || b) && c. If tokenizing yields no tokens, the result is true.
		String [] tokens = StringUtility.stringToArray( key, ' ' );
		boolean checkAnd = true;
		boolean rslt = tokens.length == 0;
		for( int i = 0; i < tokens.length; i++ )
		{
			String token = tokens[i];
			if( OP_AND.equals( token ))
				checkAnd = false;
			else if( OP_OR.equals( token ))
				checkAnd = true;
			else if( rslt != getBooleanValue( token ))
				rslt = checkAnd;
		}
		return rslt;
	}

	/**
	* Evaluate a single boolean value of the form [!]env, [!]env1==env2 or [!]env1!=env2.
	*/
	private boolean getBooleanValue( String value )
	{
		// Without a comparison the token is compared with true, so a bare name holds only when it
		// evaluates to the string true. A leading ! inverts, and != inverts as well, so !a!=b
		// means a equals b. != is searched first, and both operators are two characters, hence
		// nex+2.
		String rvalue = "true"; //$NON-NLS-1$
		boolean inv = value.startsWith( OP_NOT );
		if( inv )
			value = value.substring(1);
		int nex;
		if(( nex = value.indexOf( OP_NE )) != -1 )
			inv = !inv;
		else
			nex = value.indexOf( OP_EQU );
		if( nex != -1 )
		{
			rvalue = value.substring( nex+2 );
			value = value.substring(0,nex);
		}
		return evaluateStringValue(rvalue).equals( evaluateStringValue(value)) ^ inv;
	}

	public String replaceStrings( String content )
	{
		List replacePatternsList = new ArrayList();
		// Process replaces
		for( int i = 0; i < replacePatterns.size(); i++ )
		{
			String[] mapping = (String[]) replacePatterns.get( i );
			// The evaluated text is written back into the stored pair, so a later call evaluates
			// the already evaluated text.
			mapping[1] = evaluateStringValue( mapping[1] );
			replacePatternsList.add( mapping );

			// Also replace dotted paths with slash and underscore delimiters
			if( mapping[0].indexOf('.') != -1 )
			{
				replacePatternsList.add( new String[] {
					mapping[0].replace( '.', '/' ),
					mapping[1].replace( '.', '/' )
				});
				replacePatternsList.add( new String[] {
					mapping[0].replace( '.', '_' ),
					mapping[1].replace( '.', '_' )
				});
			}
		}

		return StringUtility.replaceString( content, replacePatternsList );
	}

	// Template macros

	public String applyMacros( String content )
	{
		// #replace runs before #if, so conditions inside replaced bodies are evaluated after their
		// names are substituted.
		content = applyReplace( content );
		content = applyIf( content );
		return content;
	}

	/**
	* Process all #if() macros
	*/
	private String applyIf( String content )
	{
		Macros ifMacros = new Macros( IF_MACRO );
		Macros endif = new Macros( ENDIF_MACRO );
		// Each pass finds the first #endif and an #if searched with that endif's start passed as a
		// negative offset. It then replaces the whole span from the #if to the #endif with the
		// text of the first branch whose condition is true.
		while( endif.find( content , 0 ) && ifMacros.find( content, -endif.start ))
		{
			String outText = ""; //$NON-NLS-1$
			Macros macro1 = ifMacros;

			for(;;)
			{
				Macros macro2 = endif;

				// A branch ends at the first #elseif( or #else after the current condition that
				// lies before the #endif, or else at the #endif itself.
				for( int i = 0; i < ELSE_MACROS.length; i++ )
				{
					Macros elseifmacros = new Macros( ELSE_MACROS[ i ]);
					if( elseifmacros.find( content, macro1.end) && elseifmacros.start < endif.start )
					{
						macro2 = elseifmacros;
						break;
					}
				}
				if( evaluateBooleanValue( macro1.parameters ))
				{
					outText = content.substring( macro1.end, macro2.start );
					break;
				}
				// Once the #endif is reached with no true branch, outText stays empty and the
				// whole block is deleted.
				if( macro2 == endif )
					break;
				macro1 = macro2;
			}
			content = content.substring(0,ifMacros.start) + outText + content.substring(endif.end);
		}
		return content;
	}

	/**
	* Finds a start macro and its matching end macro, skipping nested start macros.
	*/
	private boolean findStartEnd( String content, Macros startMacro, Macros endMacro, int offset )
	{
		// startMacro and endMacro are updated in place, so on success they hold the positions the
		// caller uses.
		if( !startMacro.find( content, offset ) || !endMacro.find( content, startMacro.end ))
			return false;	// Unable to find start/end
	
		// The copy walks over further start macros while the original keeps the outer one. Each
		// start ending before the current end adds a level, and each level moves the end to the
		// next end macro. Example: #replace(a) #replace(b) #endreplace #endreplace pairs the first
		// start with the second #endreplace.
		Macros startMacro2 = startMacro.copy();
		int count = 0;
		while( true )
		{
			while( startMacro2.find( content, startMacro2.end ) && startMacro2.end < endMacro.end )
				count++;
				
			if( count == 0 )
				return true;		
			// Starts are searched again from the previous end, so nested starts already counted
			// are not counted twice.
			if( !endMacro.find( content, startMacro2.end = endMacro.end ))
				return false;
			count--;
		}
	}
	
	/**
	* Process all #replace(name=value,value,...) macros
	*/
	private String applyReplace( String content )
	{
		Macros startMacro = new Macros( REPLACE_MACRO );
		Macros endMacro = new Macros( ENDREPLACE_MACRO );
		String variable;

		// The next search begins where the replaced block started, so the generated body,
		// including nested #replace blocks copied into it, is scanned again.
		while( findStartEnd( content, startMacro, endMacro, startMacro.start ))
		{
			String body = ""; //$NON-NLS-1$
			
			// Parameters are evaluated as a string, then split on commas; the first value may be
			// name=value, naming the text to replace in the body. Example: N=1,2 over item N;
			// gives item 1;item 2;.
			String params = evaluateStringValue( startMacro.parameters );
			String[] values = StringUtility.stringToArray( params, ',' );
			if( values.length > 0 )
			{
				variable = "";
				int loc = values[0].indexOf( '=' );
				// With no '=', or '=' at position 0, the name stays empty.
				if( loc > 0 )
				{
					variable = values[0].substring( 0,loc ).trim();
					values[0] = values[0].substring( loc+1 ).trim();
				}
				String stuff = content.substring( startMacro.end, endMacro.start );
				for( int i = 0; i < values.length; i++ )
				{
					String [][] pattern = new String[][] {
						new String[] { variable, values[i] }
					};
					body += StringUtility.replaceString( stuff, Arrays.asList( pattern ));
				}
			}
			
			// With no values the body is empty and the block is removed.
			content = content.substring(0,startMacro.start ) + body + content.substring(endMacro.end);
		}
		return content;
	}

	/**
	* Normalize an expression.  Normalizes the spacing around the AND, OR, NOT, == and != operators.
	*/
	private static String normalize( String content )
	{
		// last marks where the previous rewrite ended, so inserted spaces are not rescanned. Each
		// pass takes the earliest operator from last, trims surrounding spaces and inserts the
		// row's spacing. Example: a&&!b becomes a && !b.
		int last = 0;
		int op = 0;

		while( op != -1 )
		{
			int len = content.length();
			op = -1;
			for( int i = 0; i < NORMALIZE.length; i++ )
			{
				int loc = content.indexOf( NORMALIZE[i][1], last );
				if( loc != -1 && loc < len )
				{
					op = i;
					len = loc;
				}
			}
			if( op != -1 )
			{
				int start = len, end2 = len + NORMALIZE[ op ][ 1 ].length();
				while( start > 0 && " ".equals( content.substring( start-1, start )))
					start--;
				// Spaces after the operator are skipped only up to the second-to-last character,
				// so a space at the very end of the string is kept.
				while( end2 < content.length()-1 && " ".equals( content.substring( end2, end2+1 )))
					end2++;
				
				String str = NORMALIZE[op][0] + NORMALIZE[op][1] + NORMALIZE[op][2];
				content = content.substring(0,start) + str + content.substring(end2);
				last = start + str.length();
			}
		}
		return content;
	}

	public IPortletTemplateAddin getTemplateAddin( String name )
	{
		// Addins load lazily through AddinUtility and are cached per template; a name that fails
		// to load is not cached and is retried on each call.
		IPortletTemplateAddin addin = (IPortletTemplateAddin) addins.get( name );
		if( addin == null )
		{
			addin = AddinUtility.loadTemplateAddin( name );
			if( addin != null )
				addins.put( name, addin );
		}
		return addin;
	}

	public void setUserObject( Object obj )
	{
		this.userObject = obj;
	}

	public Object getUserObject()
	{
		return userObject;
	}
}
