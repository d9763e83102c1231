/* Stand-in for the application server's marker of fields left out of failure data captures (com.ibm.ffdc.FFDC_OMIT). */
package com.ibm.ffdc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FFDC_OMIT {
}
