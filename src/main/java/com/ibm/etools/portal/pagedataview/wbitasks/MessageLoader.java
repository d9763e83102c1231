/*
 * Finds a WSDL message from a two-part reference made of a schema file and a message id. A static
 * helper builds that reference from a tag in a method's Javadoc. An instance given a reference
 * parses the WSDL file, reads its top-level groups through the WSDL editor's outline content
 * provider, and scans the message group for a matching qualified name.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdleditor.model.WSDLGroupObject;
import com.ibm.etools.wsdleditor.model.WSDLModelAdapterFactory;
import com.ibm.etools.wsdleditor.outline.ModelAdapterContentProvider;

import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

/**
 * loads messages relative to the given uri
 */
public class MessageLoader {

	private MessageURI uri ;
	/**
	 * Constructor for MessageLoader.
	 */
	public MessageLoader(MessageURI uri) {
		super();
		this.uri = uri ;
	}
	
	/**
	 * Returns the reference from the first messageSchema entry of the tag, or null if there is no
	 * tag or no such entry; e.g. tag text messageSchema=p/a.wsdl#{ns}Msg yields file p/a.wsdl and
	 * id {ns}Msg.
	 */
	public static MessageURI parseMethodJavadoc(IMethod iMethod) throws JavaModelException {
		 String s = JavaCodeUtil.parseJavaDoc(iMethod.getSource()).getCommentForTag(IConstants.JAVADOC_TAG_NAME) ;
		 if (s != null) {
		 	StringTokenizer st = new StringTokenizer(s,",") ;
			while (st.hasMoreTokens()) {
			 	String s1 = st.nextToken() ;
				StringTokenizer attrTokenizer = new StringTokenizer(s1,"=") ;
				String attr = attrTokenizer.nextToken();
				if (attr.equals(IConstants.JAVADOC_PROPERTY_SCHEMA)) {
					// Only the text up to the next '=' is taken, and an entry with no value after
					// the key makes nextToken throw NoSuchElementException.
					return new MessageURI(attrTokenizer.nextToken()) ;
				}
			}
		}
		return null;

	}
	

	public Message loadMessage() {

		// The schema path is treated as workspace-relative and turned into a platform resource URI
		// before the WSDL parser loads it.
		URI wsdlUrl = URI.createPlatformResourceURI(uri.getSchemaFileURI()); 
		Definition definition = (Definition) new WebServicesParser().getWSDLDefinition(wsdlUrl.toString());
		// get the messages
		ModelAdapterContentProvider p = new ModelAdapterContentProvider(WSDLModelAdapterFactory.getWSDLModelAdapterFactory());

		Object[] o = p.getElements(definition) ;
		int count = 0 ;
		while (count < o.length ) {
			Object o1 = o[count] ;
			if (o1 instanceof WSDLGroupObject) {

				WSDLGroupObject wsdlGroupObject = (WSDLGroupObject)o1 ;
				// group type 2 holds the messages
				if (wsdlGroupObject.getType() == 2) {

					Object[] messages = p.getChildren(o1) ;
					// QName.valueOf parses the id, so it uses the {namespaceURI}localPart form,
					// and both the namespace and the local part must match.
					QName qMessageName = QName.valueOf(uri.getMessageId());
					if ( (messages != null) && (messages.length > 0) ) {
						for (int j=0; j < messages.length; j++) {
							Message message = (Message)messages[j];
							if ( message.getQName().equals(qMessageName) ) {
								return message ;
							}
						}
					}
					// Only the first message group is searched; if none of its messages match, the
					// scan stops here and null is returned.
					break ;
				}
			}
		count++ ;
		}
		return null ;
	}
}
