package com.ibm.jsw.taglib;

import java.beans.PropertyDescriptor;

/**
 * Orders beans by a path property in the reverse order of BeanComparatorAscending.
 */
public class BeanComparatorDescending extends BeanComparatorAscending {

  public BeanComparatorDescending(PropertyDescriptor pathProperty, String pathSeparator) {
    super(pathProperty, pathSeparator);
  }

  public int compare(Object bean1, Object bean2) {
    return super.compare(bean2, bean1);
  }
}
