/*
 * Callback that receives a new list of upcoming items.
 */
package com.DordeNor.dordenor.interfaces;

import com.DordeNor.dordenor.model.RadioUpcomingModel;

import java.util.List;

public interface UpdatePlayListListener {
    public void updatePlayList(List<RadioUpcomingModel> radioUpcomingModelList);
}
