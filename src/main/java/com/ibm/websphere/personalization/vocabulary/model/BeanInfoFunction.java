/*
 * Adapts a JavaBeans MethodDescriptor into a vocabulary function. Its name, localized display
 * name, format, return type, parameter types and allowed values all come from the descriptor and
 * its reflected Method. Functions built here always report themselves as not dynamic.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;

import java.beans.MethodDescriptor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BeanInfoFunction implements IFunction {

	private MethodDescriptor _methodDescriptor;
	private String _name;
	
	public BeanInfoFunction(MethodDescriptor methodDescriptor, String identifierPrefix)
	{
		_methodDescriptor = methodDescriptor;
		// With prefix "user" and method "getAge" the name becomes "user.getAge"; a null prefix
		// leaves the bare method name.
		_name = _methodDescriptor.getName();
		if (identifierPrefix!=null)
		{
			_name = (new StringBuffer()).append(identifierPrefix).append(".").append(_name).toString();
		}
	}
	
	public String getName()
	{
		return _name;
	}
	
	public String getDisplayName(Locale locale) {
		return new RepositoryProperties(locale).getPropertyName(_methodDescriptor.getDisplayName());
	}
	
	public String getFormat(Locale locale)
	{
			// A format set on the descriptor wins; otherwise one is built from the display name
			// and the parameter count.
			String string = (String)_methodDescriptor.getValue("ibmpzn.methodFormat");
			if (string==null)
			{
				// build a default format by concatenating name and arg number
				string = getDisplayName(locale);
				// For display name "Age" and two parameters the result is "Age({0}, {1})"; with no
				// parameters the display name alone is returned.
				int argNumber = getParameterTypes().length;
				if (argNumber>0)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(string);
					sb.append("(");
					for (int i=0; i<argNumber; i++)
					{
						sb.append("{").append(i).append("}");
						if (i<argNumber-1)
							sb.append(", ");
					}
					sb.append(")");
					return sb.toString();
				}
				
			}
			return string;
	}
	
	public Map getAllowedValues(Locale locale) {
		Map map = new HashMap();
		// The attribute holds flat triples; each triple maps its second entry to its first, and
		// the third is skipped. Without the attribute the map is empty.
		Object[] array = (Object[])_methodDescriptor.getValue("enumerationValues");
		if (array!=null) {
			for (int i=0 ; i<array.length ; i+=3) {
				map.put(array[i+1], array[i]);
			}
			return map;
		}
		return map;
	}
	
	public IValueType getType() {
		Class c = _methodDescriptor.getMethod().getReturnType();
		IValueType vt = null;
		if (c!=null) {
			vt = ClassValueType.getValueType(c);
		} 
		return vt;
	}
	
	public IValueType[] getParameterTypes() {
		Class[] parameterTypes = _methodDescriptor.getMethod().getParameterTypes();
		
		IValueType[] parameterValueTypes = new IValueType[parameterTypes.length];
		for (int i = 0; i < parameterValueTypes.length; i++) {
			// Each reflected parameter class is converted to a value type in declaration order.
			parameterValueTypes[i] =ClassValueType.getValueType(parameterTypes[i]);
		}
		return parameterValueTypes;
	}
	
	public boolean isDynamic() {
		return false;
	}

	

}
