/*
 * Describes an engine by name, description, major and minor version strings, component and licence
 * text, and passes all of them to PrefInfo; the five-argument constructor supplies an empty
 * licence string.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefEngineInfo extends PrefInfo {
    public 
            PrefEngineInfo  ()
            {
            super();
            }

    public 
            PrefEngineInfo  (String strName, String strDesc, String lMajor, String lMinor, String strComponent)
    {
        this(strName, strDesc, lMajor, lMinor, strComponent, "");
    }

    public 
            PrefEngineInfo  (String strName, String strDesc, String lMajor, String lMinor, String strComponent,String strLicensed)
            {
            super(strName, strDesc, lMajor, lMinor, strComponent, strLicensed);
            }

    }
