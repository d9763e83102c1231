package com.ibm.wcp.analysis.event;

import com.ibm.wcp.analysis.likeminds.ILmLogApi;
import com.ibm.wcp.analysis.likeminds.LmLogApi;
import com.ibm.wcp.analysis.likeminds.PznLmItem;
import com.ibm.wcp.analysis.likeminds.PznLmUser;
import com.ibm.wcp.analysis.util.LogSettings;

/**
 * The LikeMinds listener: hands actions (as the LikeMinds transaction types of their names)
 * and ratings of resources to the LikeMinds log API, for its recommendations. The LogManager
 * gives it the action and rating interests (17).
 */
public class LMListener extends LogAdapter {

    private ILmLogApi lmLogApi;

    public LMListener() {
        lmLogApi = new LmLogApi();
    }

    public void handleEvent(ActionEvent event) {
        Integer transactionId = LogSettings.getInstance().getTransactionId(event.getActionName());
        ResourceInfo resource = event.getResourceInfo();
        if (transactionId != null && resource != null && resource.getResourceId() != null)
            lmLogApi.logAction(new PznLmUser(event.getUser()),
                new PznLmItem(resource.getResourceId(), resource.getCollectionName()),
                transactionId.intValue(), event.getActionData());
    }

    public void handleEvent(RatingEvent event) {
        ResourceInfo resource = event.getResourceInfo();
        if (resource != null && resource.getResourceId() != null)
            lmLogApi.logRating(new PznLmUser(event.getUser()),
                new PznLmItem(resource.getResourceId(), resource.getCollectionName()),
                event.getRating(), event.getRatingData());
    }
}
