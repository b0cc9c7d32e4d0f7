/*
 * Replaces the locally stored video list with the one in a successful reply, then announces the
 * change through EventBus event 110 with no payload. Error codes and failures are ignored, leaving
 * the stored list as it was.
 */
package app.client;

import android.util.Log;

import com.dranedor.base.db.DBVideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class VideoListCallback implements RequestCallback {
    public final ClientRepository owner;

    public VideoListCallback(ClientRepository clientRepository) {
        this.owner = clientRepository;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        try {
            JSONArray list = response.getJSONObject("videos").getJSONArray("list");
            // Runs only after videos.list parsed; a reply without it aborts before anything is
            // deleted.
            LitePal.deleteAll(DBVideoInfo.class);
            for (int i = 0; i < list.length(); i++) {
                try {
                    DBVideoInfo.save(list.getJSONObject(i));
                } catch (JSONException e) {
                    // A bad entry is skipped and the remaining entries are still saved.
                    Log.e("ClientManager", "Exception", e);
                }
            }
            // Posted once the list was processed, even if some entries were skipped.
            EventBus.Holder.INSTANCE.postEvent(110, null);
        } catch (JSONException e2) {
            Log.e("ClientManager", "Exception", e2);
        }
    }
}
