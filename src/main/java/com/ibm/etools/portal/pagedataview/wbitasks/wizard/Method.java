/*
 * Mutable holder that describes one method to be generated, including its javadoc and its body as
 * ready source text.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;

public class Method {
    public String modifier;
    public String returnType;
    public String name;
    public JavaDocInfo javadoc;
    public String[] parameterTypes;
    public String[] exceptionTypes;
    public String bodySource;
}
