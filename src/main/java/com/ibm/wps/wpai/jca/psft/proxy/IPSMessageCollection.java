/*
 * Wraps a backend message collection: it clears it, counts it, and wraps fetched entries as
 * IPSMessage objects that share the same class info.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

public class IPSMessageCollection {
	private Psft8ClassInfo classInfo = null;
	private Object instance = null;

	public IPSMessageCollection(Object instance, Psft8ClassInfo classInfo) {
		this.instance = instance;
		this.classInfo = classInfo;
	}

	public void deleteAll() {
		try {
			classInfo.iPSMessageCollectionDeleteAll.invoke(instance, null);
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
		}
	}
	public long getCount() {
		try {
			Object result = classInfo.iPSMessageCollectionGetCount.invoke(instance, null);
			return ((Long)result).longValue();
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
			return 0;
		}
	}
	public IPSMessage item(long index) {
		try {
			// index is boxed to Long so that reflection can unbox it for the item(long) signature
			// looked up in Psft8ClassInfo; which index values are valid is decided by the backend.
			Object ans = classInfo.iPSMessageCollectionItem.invoke(instance, new Object[] {
							new Long(index)
						});
			return new IPSMessage(ans, classInfo);
		}
		catch (Exception e) {
			Psft8ProxyUtil.handleException(e);
			return null;
		}
	}
}
