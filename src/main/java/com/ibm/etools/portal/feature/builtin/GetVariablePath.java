package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

/**
 * Utility to return the directory of a class path variable.
 */
public class GetVariablePath implements IPortletTemplateAddin {

	/**
	 * Utility to return the directory of a class path variable.
	 *
	 * @param args
     *		The first string is the name of a wizard class path variable.
	 * @param template
     *      The IPortletTemplate in use.
	 * @return
	 *		The directory containing the variable content, an empty string
     *		if the variable is not defined.
	 */
	public String invoke(String[] args, IPortletTemplate template){

        if (args.length > 0) {
            // The first segment of args[0] is resolved as a classpath variable; if it is undefined
            // the result is null and "" is returned. Extra arguments are ignored.
            IPath path = JavaCore.getResolvedVariablePath(new Path(args[0]));
            if (path != null)
                return path.toString();
        }

		return "";
	}

}
