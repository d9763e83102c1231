// Stand-in for EMF edit UI's plug-in (org.eclipse.emf.edit.ui, which no registry serves): only the
// members the project calls. Its strings are the menu labels the edit actions give their commands.
package org.eclipse.emf.edit.ui;

public class EMFEditUIPlugin {
  public static final EMFEditUIPlugin INSTANCE = new EMFEditUIPlugin();

  public String getString(String key) {
    String s = key.replaceFirst("^_UI_", "").replaceFirst("_menu_item$", "");
    return s.replace('_', ' ');
  }
}
