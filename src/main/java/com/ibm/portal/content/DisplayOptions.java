package com.ibm.portal.content;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;

/**
 * The String overload never throws; the Markup overload may throw a ModelException.
 */
public interface DisplayOptions
{
    /**
     * How a link is displayed for a markup; getDisplayOption returns one of these, or null when
     * none is defined.
     */
    public static enum DisplayOption
    {
        DISPLAY_INLINE,
        DISPLAY_AJAX,
        DISPLAY_IFRAME
    }

    /**
     * Returns the link display mode for the given markup name.  Returns null if undefined, but never throws an exception.
     * @param markupName The markup name to use in determining the display method.
     * @return The link display option for the given markup name
     */
    public DisplayOption getDisplayOption(String markupName);

    /**
     * Returns the link display mode for the given markup.  Returns <code>null</code> if undefined.
     * @param markup The markup to use in determining the display method.
     * @return The link display option for the given markup
     * @throws ModelException Thrown if a problem occurs when attempting to determine the display method
     */
    public DisplayOption getDisplayOption(Markup markup) throws ModelException;

}
