package com.ibm.workplace.wcm.api;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps image source URLs found in HTML to the image files they refer to.
 */
public class EmbeddedImageMap
{
    HashMap m_fileImages = new HashMap();

	public void addImage(String p_url, File p_image)
	{
	    m_fileImages.put(p_url, p_image);
	}
	
	/**
	 * Despite the name, this iterates Map.Entry pairs of URL and File, not bare URL strings.
	 */
	public Iterator URLIterator()
	{
	    return m_fileImages.entrySet().iterator();
	}
	
	public File getImage(String p_url)
	{
	    return (File)m_fileImages.get(p_url);
	}
	
	public boolean containsKey(String p_url)
	{
	    return m_fileImages.containsKey(p_url);
	}

}
