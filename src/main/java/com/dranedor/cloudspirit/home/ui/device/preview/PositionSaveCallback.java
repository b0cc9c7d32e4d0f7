/*
 * On success, parses the returned string as JSON and saves its x and y values for one position
 * index. The values go into the private "cloudspirit" SharedPreferences under keys prefixed by the
 * logged-in user's unionid. Errors from the request are ignored.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.dranedor.base.cloud.bean.LoginUserBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ResultCallback;

public final class PositionSaveCallback implements ResultCallback {
  public final PresenterImpl presenter;
  public final int index;

  public PositionSaveCallback(PresenterImpl presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  @Override
  public final void onSuccess(@Nullable Object data) {
    String json = (String) data;

    try {
      // Malformed JSON throws JSONException, which is caught below, so nothing is saved.
      JSONObject jsonObject = new JSONObject(json);
      LoginUserBean user = LoginUserBean.decode();
      // Without a decoded login, keys share the "nouser" prefix; for example, index 2 gives
      // "nouser_position_x_2". A null unionid becomes the text "null" when joined into the key.
      String unionId = "nouser";
      if (user != null) {
        unionId = user.unionid;
      }

      SharedPreferences sp = presenter.view.getApplication().getSharedPreferences("cloudspirit", 0);
      SharedPreferences.Editor editor = sp.edit();
      // optInt stores 0 when "x" is missing or not numeric. Each coordinate is written and applied
      // in its own edit.
      editor.putInt(unionId + "_position_x_" + index, jsonObject.optInt("x")).apply();
      editor = sp.edit();
      editor.putInt(unionId + "_position_y_" + index, jsonObject.optInt("y")).apply();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onError(int code, String msg) {
  }
}
