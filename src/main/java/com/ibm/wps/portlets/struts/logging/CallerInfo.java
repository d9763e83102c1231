package com.ibm.wps.portlets.struts.logging;

/**
 * This is a helper class which encapsulates the class name and method name of a 
 * StrutsLog caller.
 */
class CallerInfo {
    String m_className;
    String m_methodName;

    /**
     * Stores both names as given. StrutsLog builds one only after splitting a stack frame at its
     * last dot.
     */
    public CallerInfo(String className, String methodName) {
        m_className = className;
        m_methodName = methodName;
    }
    
    public String getClassName() {
        return m_className;
    }
    
    public String getMethodName() {
        return m_methodName;
    }
    
}
