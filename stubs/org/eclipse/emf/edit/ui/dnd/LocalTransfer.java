// Stand-in for EMF edit UI's LocalTransfer (org.eclipse.emf.edit.ui, which no registry serves):
// only the members the project calls. Drag and drop inside one workbench: the dragged object stays
// in this transfer and only a marker goes through the native transfer.
package org.eclipse.emf.edit.ui.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class LocalTransfer extends ByteArrayTransfer {
  private static final String TYPE_NAME = "local-transfer-format";
  private static final int TYPE_ID = registerType(TYPE_NAME);
  private static final LocalTransfer INSTANCE = new LocalTransfer();
  protected Object object;

  public static LocalTransfer getInstance() { return INSTANCE; }

  protected int[] getTypeIds() { return new int[] {TYPE_ID}; }

  protected String[] getTypeNames() { return new String[] {TYPE_NAME}; }

  public void javaToNative(Object object, TransferData transferData) {
    this.object = object;
    if (transferData != null) super.javaToNative(TYPE_NAME.getBytes(), transferData);
  }

  public Object nativeToJava(TransferData transferData) { return object; }
}
