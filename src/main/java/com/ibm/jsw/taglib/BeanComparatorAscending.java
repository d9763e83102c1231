package com.ibm.jsw.taglib;

import java.beans.PropertyDescriptor;
import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * Orders beans by a path property, such as "a.b.c" with the separator ".": the paths are
 * compared part by part, so a path comes before the paths below it.
 */
public class BeanComparatorAscending implements Comparator {

  private final PropertyDescriptor pathProperty;
  private final String pathSeparator;

  public BeanComparatorAscending(PropertyDescriptor pathProperty, String pathSeparator) {
    this.pathProperty = pathProperty;
    this.pathSeparator = pathSeparator;
  }

  public int compare(Object bean1, Object bean2) {
    StringTokenizer path1 = new StringTokenizer(getPath(bean1), pathSeparator);
    StringTokenizer path2 = new StringTokenizer(getPath(bean2), pathSeparator);
    while (path1.hasMoreTokens() && path2.hasMoreTokens()) {
      int result = path1.nextToken().compareTo(path2.nextToken());
      if (result != 0) {
        return result;
      }
    }
    return path1.countTokens() - path2.countTokens();
  }

  private String getPath(Object bean) {
    try {
      Object path = pathProperty.getReadMethod().invoke(bean);
      return path == null ? "" : path.toString();
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read " + pathProperty.getName() + ": " + e);
    }
  }
}
