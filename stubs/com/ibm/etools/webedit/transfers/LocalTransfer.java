// Stand-in for the IDE page designer's in-process drag and drop transfer
// (com.ibm.etools.webedit.transfers): the dragged objects are kept in this process and only
// the type travels through the drag and drop system.
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public abstract class LocalTransfer extends ByteArrayTransfer {
	private Object object;

	public void javaToNative(Object object, TransferData transferData) {
		this.object = object;
		if (transferData != null) {
			super.javaToNative(new byte[] {1}, transferData);
		}
	}

	public Object nativeToJava(TransferData transferData) {
		return object;
	}
}
