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
            JSONArray jSONArray = response.getJSONObject("dates").getJSONArray("list");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.getJSONObject(i).optString("name", "");
                // Names are parsed with compactDateFormat and rewritten with dateFormat. Any
                // exception, including an unparseable or missing name (""), aborts the whole list and is
                // reported as an error.
                Date date = ClientRepository.compactDateFormat.parse(optString);
                if (date != null) {
                    arrayList.add(ClientRepository.dateFormat.format(date));
                }
            }
            Log.d("ClientManager", "onResponseSuccess: dateList=" + arrayList);
            // Called directly on the current thread, not via runOnMain.
            this.presenter.onSuccess(arrayList);
        } catch (Exception e) {
            Log.e("ClientManager", "Exception", e);
            this.presenter.onError(-1, e.getMessage());
        }
    }
}
