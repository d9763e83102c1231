/*
 * Accepts file names made of the module, the separator, then a suffix containing no further
 * separator.
 */
package com.zalnenex.blox.infoapp;

import java.io.File;
import java.io.FilenameFilter;

class REFilter implements FilenameFilter {
  private String module;
  private String ext;

  REFilter(String module, String ext) {
    this.module = module;
    this.ext = ext;
  }

  /**
   * With module grid and ext _, grid_42.js passes but grid_4_2.js fails.
   */
  public boolean accept(File dir, String name) {
    String n = new File(name).getName();
    int moduleLen = module.length();
    return n.startsWith(module + ext) &&
      n.lastIndexOf(ext) == moduleLen;  // ext occurs last right after the module name
  }
}
