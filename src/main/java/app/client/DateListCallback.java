package app.client;

import android.util.Log;



import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ResultCallback;

public final class DateListCallback implements RequestCallback {
    public final ResultCallback presenter;

    public DateListCallback(ResultCallback dateListListener) {
        this.presenter = dateListListener;
    }

    /**
     * Errors and failures reach the presenter's onError.
     */
    @Override // RequestCallback
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
        this.presenter.onError(code, errorMsg);
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
        this.presenter.onError(code, errorMsg);
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        try {
            JSONArray list = response.getJSONObject("dates").getJSONArray("list");
            ArrayList dates = new ArrayList();
            for (int i = 0; i < list.length(); i++) {
                String name = list.getJSONObject(i).optString("name", "");
                // Names are parsed with compactDateFormat and rewritten with dateFormat. Any
                // exception, including an unparseable or missing name (""), aborts the whole list and is
                // reported as an error.
                Date date = ClientRepository.compactDateFormat.parse(name);
                if (date != null) {
                    dates.add(ClientRepository.dateFormat.format(date));
                }
            }
            Log.d("ClientManager", "onResponseSuccess: dateList=" + dates);
            // Called directly on the current thread, not via runOnMain.
            this.presenter.onSuccess(dates);
        } catch (Exception e) {
            Log.e("ClientManager", "Exception", e);
            this.presenter.onError(-1, e.getMessage());
        }
    }
}
