package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.TemplatedDocument;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Per-render context handed to a chooser. All HTML goes through getWriter(), and getID() keeps
 * several chooser instances on one page apart. Request data such as the locale, attributes,
 * cookies and session are exposed here, so a chooser does not need the raw request.
 */
public interface DigitalAssetChooserRenderingContext {
 	/**
 	 * Key name for storing this context as an attribute; reference the constant rather than the
 	 * literal so the key stays in one place.
 	 */
 	public static final String ATTRIBUTE_DIGITALASSET_RENDERING_CONTEXT = "DIGITALASSET_RENDERING_CONTEXT";

	/**
	 * Defines the types of resources with which the chooser OSGi Service will
	 * be used. This information comes from the<Targets> entry under the
	 * &lt;ExtensionMetaData&gt; entry within the chooser.xml file.
	 */
	static public enum ResourceType {
		/**
		 * Only two targets are defined. Adding a constant changes values() and ordinal() for any
		 * code that relies on them.
		 */
		File, Image
	};

/**
	 * Defines the currently being used to edit the UserExtension. This
	 * information comes from attributes within the EditMode class model within
	 * the ContentForm Contexts of a particular Project, if one was imported for
	 * deployment. Otherwise it will be received by default from the
	 * AuthoringManager.
	 */
	static public enum FormMode {
		/**
		 * The constant order fixes ordinal() and values(); reordering or inserting constants
		 * changes both for any code that depends on them.
		 */
		Dialog, ContentForm, ComponentForm, Inline
	};

	
	/**
	 * Return the identity of the DocumentTemplate. This will be the TemplateID
	 * of a ResourceTemplate or one of the ID's of a ComponentInstanceTemplate.
	 * If this UserExtension is not running within the context of a
	 * TemplatedDocument in an Edit session, then return null.
	 * 
	 * @return the identity of the Document Template or null
	 */
	public Identity getContentTemplateID();

	
	/**
	 * Returns the type of resource with which the chooser OSGi Service will be used.
	 * Valid Resource Types include File or Image.
	 * 
	 * @return resource type
	 */
	public ResourceType getResourceType();

	/**
	 * Returns the mode of the form in which the chooser is being used.
	 * 
	 * @return form mode
	 */
	public FormMode getFormMode();
	
	/**
	 * Returns whether the chooser is being rendered in an editable state.
	 */
	public boolean isEditable();

	/**
	 *  
	 * Returns the http servlet request locale (via
	 * servlet request's getLocale()) Returns null if no locale is specified.
	 * 
	 * @return Locale
	 */
    public Locale getLocale();
    
	/**
	 *  
	 * Encodes the specified name by applying the application server's 
	 * configured escaping rules. Use this method to escape names
	 * supplied in the <tt>include</tt> method calls.
	 * 
	 * Returns the escaped <tt>name</tt> string
	 * according to the application server's escaping rules.
	 * 
	 * @param name   the name to be encoded
	 * @return the encoded name string
	 * 
	 */
	public String encodeName(String name);
	
	/**
	 *  
	 * Encodes the specified URL by including the session ID, or, if encoding
	 * is not needed, returns the URL unchanged.
	 * 
	 * The implementation 
	 * of this method should include the logic to determine whether the session ID 
	 * needs to be encoded in the URL. For example, if the browser supports cookies, 
	 * or session tracking is turned on, URL encoding is unnecessary.
	 * 
	 * This method does not allow for internal linking support. If the jump links are internal, 
	 * for example, an HTML anchor &lt;a href&gt; HTML tag or a "#" symbol in the URL, this method must 
	 * detect this scenario and return this URL unchanged.
	 * 
	 * @param url the url to be encoded
	 * @return the encoded URL if encoding is needed;
	 * the unchanged URL otherwise
	 * 
	 */
	public String encodeURL(String url);
	
	/**
	 * Attribute access by name; getAttributeNames lists the keys that can be passed here.
	 */
	public Object getAttribute(String name);
	
	public Iterator<String> getAttributeNames();
	
	/**
	 * Cookies sent with the current request, in servlet API form.
	 */
	public Cookie[] getCookies();
	
	/**
	 * The HTTP session for the current request, in servlet API form.
	 */
	public HttpSession getSession();
	
	/**
	 *  Returns the PageContect object for the current http page request. This PageContext
	 *  can be used to create a selection dialog using the Portal Resource and Component 
	 *  URL generation API.
	 */
	public PageContext getPageContext();

	/**
	 * Returns a stream that has been used to transmit HTML for the chooser dialog.
	 */
	public Writer getWriter() throws IOException;

	/**
	 *  
	 * @see javax.servlet.jsp.PageContext#include(String relativePath)
	 * 
	 * @throws IOException
	 * @throws ServletException
	 * 
	 */
	public void include(String relativePath) throws IOException, ServletException;
	
	/**
	 * 
	 * @see javax.servlet.jsp.PageContext#include(String relativePath, boolean flush)
	 * 
	 * @throws IOException
	 * @throws ServletException
	 * 
	 */
	public void include(String relativePath, String flush) throws IOException, ServletException;
	
	/**
	 * 
	 * @see javax.servlet.jsp.PageContext#include(String relativePath, boolean flush)
	 * 
	 * @throws IOException
	 * @throws ServletException
	 * 
	 */
	public void include(String relativePath, String flush, Map<String,Object> pageAttributes)
			throws IOException, ServletException;

	/**
	 * Each instance of a chooser have a unique ID with which to carry out their work. This ID is put on all of
	 * the resources in the resource list so that only that chooser OSGi Service instance is affected by user actions.
	 */
	public String getID();
			
}
