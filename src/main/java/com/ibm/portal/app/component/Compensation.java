package com.ibm.portal.app.component;

/**
 * <code>Compensation</code> represent the interface an UI component 
 * should implement to describe how it affect a third party user interface.
 * 
 */
public interface Compensation 
{
}
