package com.ibm.workplace.wcm.api;

/**
 * Defines the save options used (e.g. when saving a Component to the Repository).
 * 
 *
 */
public interface SaveOption 
{
    /**
     * NONE save option specifies plain save, no extra action is done on 
     * save.
     */
    public static final SaveOption NONE = new NoSaveOption();

    /** 
     * MOVE save option for Document objects 
     * When saving a Document, MOVE will move the Document within the
     * hierarchy.
     */
    public static final SaveOption MOVE = new SaveAndMoveOption();
    
    /** 
     * DISABLE_SA_UPDATE save option for SiteArea objects.
     * When saving a SiteArea
     * DISABLE_SA_UPDATE disable creating SiteArea new generation (only for updating).
     */
    public static final SaveOption DISABLE_SA_UPDATE = new DisableSiteAreaUpdateSaveOption();
}
