/*
 * Overrides DIV alignment defaults so ids 71 and 74 both return 3 and any other id returns unset.
 */
package com.ibm.etools.webedit.render.style;

/**
 * CENTER style
 */
public class HTMLStyleCENTER extends HTMLStyleDIV {
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getAlignByDefault(int)
     */
    protected int getAlignByDefault(int pt) {
        
        // 12345678 marks an unset value
        int ret = 12345678;
        switch(pt) {
            case 71 :
                ret = 3;
            	break;
        	case 74 :
        	    ret = 3;
        	    break;
        }
        
        return ret;
    }
}
