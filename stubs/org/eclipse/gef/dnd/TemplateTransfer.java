// Stand-in for GEF's TemplateTransfer (org.eclipse.gef, which no registry serves): only the members
// the project calls. A drag from a palette inside one workbench: the dragged template stays in this
// transfer and only a marker goes through the native transfer.
package org.eclipse.gef.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class TemplateTransfer extends ByteArrayTransfer {
  private static final String TYPE_NAME = "gef-template-transfer";
  private static final int TYPE_ID = registerType(TYPE_NAME);
  private static final TemplateTransfer INSTANCE = new TemplateTransfer();
  private Object template;

  public static TemplateTransfer getInstance() { return INSTANCE; }

  public Object getTemplate() { return template; }

  public void setTemplate(Object template) { this.template = template; }

  protected int[] getTypeIds() { return new int[] {TYPE_ID}; }

  protected String[] getTypeNames() { return new String[] {TYPE_NAME}; }

  public void javaToNative(Object object, TransferData transferData) {
    setTemplate(object);
    super.javaToNative(TYPE_NAME.getBytes(), transferData);
  }

  public Object nativeToJava(TransferData transferData) { return template; }
}
