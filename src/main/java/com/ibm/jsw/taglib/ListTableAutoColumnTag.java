package com.ibm.jsw.taglib;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Provides the jsp interface to a client side column in the table which introspects
 *  model to get property values.  It must be a child of a listTable element. 
 */

public class ListTableAutoColumnTag extends HandlerAttrSupport {

	private final static String copyright =
		"Licensed Materials - Property of Example Vendor\n" + "\n" + "5724-B88\n" + "\n" + "\u00A9 Copyright Example Vendor  2001, 2002";

	/** jsVarName */
	public static String jsVarBaseName = "jswListTableAutoColumn";

	/** property */
	private String property;

	/** sortKey */
	private String sortKey;

	/** beanClass */
	private String beanClass;

	/**
	 * property setter access method.
	 * 
	 * @param tempValue
	 *            property
	 */
	public void setProperty( String tempValue ) {
		property = tempValue;
	}

	/**
	 * property getter access method.
	 * 
	 * @return String property
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * sortKey setter access method.
	 * 
	 * @param tempValue
	 *            sortKey
	 */
	public void setSortKey( String tempValue ) {
		sortKey = tempValue;
	}

	/**
	 * sortKey getter access method.
	 * 
	 * @return String sortKey
	 */
	public String getSortKey() {
		return sortKey;
	}

	/**
	 * beanClass setter access method.
	 * 
	 * @param tempValue
	 *            beanClass
	 */
	public void setBeanClass( String tempValue ) {
		beanClass = tempValue;
	}

	/**
	 * beanClass getter access method.
	 * 
	 * @return String beanClass
	 */
	public String getBeanClass() {
		return beanClass;
	}

	/**
	 * Generate the columns for the introspected property of the parent table's model.
	 * 
	 * @return int value of the SKIP_BODY static field
	 * @exception JspTagException
	 *                jsp tag exception
	 */
	public int doStartTag() throws JspTagException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");

		// Either list table type is accepted as the ancestor. If both are present, ListTableTag is
		// used.
		ListTableTag parent = (ListTableTag) TagSupport.findAncestorWithClass(this, ListTableTag.class);
		FormListTableTag parent2 = (FormListTableTag) TagSupport.findAncestorWithClass(this, FormListTableTag.class);
		if (parent == null && parent2 == null) {
			throw new JspTagException("Parent List Table tag not found.");
		}

		pageContext.getOut();
		ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

		// determine if the model is an array to determine whether
		// auto-generation or beanClass processing should be performed.

		Object bean;
		if (parent != null) {
			// The model is read from this instance's object cache under the parent's model name.
			// The cache and the model must both exist.
			bean = objectCache.getAttribute(parent.getModel());
		}
		else {
			bean = objectCache.getAttribute(parent2.getModel());
		}
		Class modelBeanClass;
		// For an array model the element type is introspected, so Foo[] gives Foo.
		if (bean.getClass().isArray()) {
			modelBeanClass = bean.getClass().getComponentType();
		}
		else {
			modelBeanClass = bean.getClass();
		}

		BeanInfo bifo;
		try
		{
			bifo = Introspector.getBeanInfo(modelBeanClass);
		}
		catch ( IntrospectionException e )
		{
			throw new JspTagException( "Exception introspecting class " + modelBeanClass.getName() + "." );
		}

		bifo.getBeanDescriptor();

		new Vector();
		PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
		int i;

		// The property attribute must name a readable bean property of the model class. If no
		// descriptor matches, i ends at properties.length.
		for ( i = 0; i < properties.length; i++ )
		{
			if ( properties[i].getName().equals( getProperty() ) )
			   break;
		}

		if ( i == properties.length )
		{
			throw new JspTagException( "Property " + getProperty() + " not found on class " + modelBeanClass.getName() + "." );
		}

		Method m = properties[i].getReadMethod();

		Object obj = new Object();

		// Columns are generated only for an array model whose property has a read method.
		// Otherwise the tag writes nothing.
		if ( ( m != null ) && ( bean.getClass().isArray() ) )
		{

			Object[] b = ( Object[] )bean;
			if ( b.length > 0 )  // process model class
			{

				try
				{
					// Only the first element is read. The runtime class of its property value,
					// or the read method's declared type when there is no value, decides the child columns.
					obj = ( b[0] != null ) ? m.invoke( b[0] ) : null;
				}
				catch ( IllegalAccessException iae )
				{
					throw new JspTagException( "Illegal access calling " +
												m.getName() + " method on class " +
												modelBeanClass.getName() +
												". Ensure method is public." );
				}
				catch ( InvocationTargetException ie )
				{
					ie.printStackTrace();

					throw new JspTagException( "Exception in " + m.getName() +
													" method on class " +
													modelBeanClass.getName() +
													". Check error log." );
				}

				if ( parent != null )
				{
					// The parent gets a placeholder entry, with empty id and date format, ahead of
					// the generated child columns.
					parent.addProperty( "", getProperty(), "" ); // we need an extra Property
				}
				else
				{
					parent2.addProperty( "", getProperty(), "" ); // we need an extra Property
				}

				// create Children columns
				BeanToJavaScriptConverter.toColumns( ( obj != null ) ? obj.getClass() : m.getReturnType(),
																getId(),
																getProperty(),
																this,
																getHandler(),
																this.getEventType(),
																pageContext,
																getSortKey() );
			}
			else
			{
				// process beanClass
				Class c = ( Class )objectCache.getAttribute( getBeanClass() );

				// An empty array has no element to inspect. The column class then comes from the
				// object cache under the beanClass attribute, and that entry must hold a Class.
				if ( parent != null )
				{
					parent.addProperty( "", getProperty(), "" ); // we need an extra Property
				}
				else
				{
					parent2.addProperty( "", getProperty(), "" ); // we need an extra Property
				}
				BeanToJavaScriptConverter.toColumns( c,
																getId(),
																getProperty(),
																this,
																getHandler(),
																this.getEventType(),
																pageContext,
																getSortKey() );
			}
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
		// The body is never evaluated; all columns come from introspection.
		return SKIP_BODY;
	}

	/**
	 * Just returns EVAL_PAGE.
	 * 
	 * @return int value of EVAL_PAGE.
	 * @exception JspTagException
	 *                jps tag exception
	 */
	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}

}
