/*
 * Presenter behind LoginActivity, driven by its lifecycle. On create it sets up the WeChat API,
 * subscribes to client connection state and client events, stops a client that is already
 * connected, and tries a silent login from a saved user; on destroy it drops those subscriptions.
 * LoginEventListener handles client events: it restores the screen, then either moves to
 * HomeActivity on success or shows an error and stops the client. WeChat results arrive through
 * WxLoginListener, which is registered in the constructor. Each listener callback, and
 * onPermissionsGranted, does nothing unless mIsAlive is set.
 */
package com.dranedor.cloudspirit.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.belrolix.lock.wxapi.AuthListener;
import com.belrolix.lock.wxapi.WxAuthManager;
import com.belrolix.lock.wxapi.WxUserInfoBean;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.ViewUtils;
import databinding.LoginBinding;
import app.util.KeyboardUtils;
import app.util.ThreadUtils;

import app.client.ClientEvent;
import app.client.ClientManager;
import app.client.ClientRepository;
import app.client.ConnectionState;
import app.client.EventBus;
import app.client.EventHandler;
import app.client.ResultListener;

class PresenterImpl extends ILoginContract.IPresenter {
    /**
     * True while a login started from a saved user is running. It suppresses the success toast and
     * is cleared whenever a failure event stops the client.
     */
    public boolean silentRefresh = false;
    public final ConnectionListener connectionListener = new ConnectionListener();
    public final LoginEventListener loginListener = new LoginEventListener();
    /**
     * Held as LoginView but cast to LoginActivity wherever the screen is touched, so it must be a
     * LoginActivity.
     */
    public final LoginView view;
    public final WxLoginListener wxListener = new WxLoginListener();

    /**
     * Listens on ClientRepository's stateObservers; onCreate also calls it once with the current
     * state.
     */
    public final class ConnectionListener implements ResultListener {
        @Override
        public final void onResult(ConnectionState connectionState) {
            if (!PresenterImpl.this.mIsAlive) {
                return;
            }
            // no connection state needs handling on the login screen
            connectionState.ordinal();
        }
    }

    public final class LoginEventListener implements EventHandler {
        @Override
        public final void onEvent(ClientEvent clientEvent) {
            if (PresenterImpl.this.mIsAlive) {
                boolean shouldStop = false;
                ((LoginActivity) PresenterImpl.this.view).hideLoading();
                LoginBinding loginBinding = ((LoginActivity) PresenterImpl.this.view).binding;
                if (loginBinding != null) {
                    int i = 0;
                    while (true) {
                        PercentConstraintLayout percentConstraintLayout = loginBinding.rootView;
                        if (i >= percentConstraintLayout.getChildCount()) {
                            break;
                        }
                        percentConstraintLayout.getChildAt(i).setEnabled(true);
                        i++;
                    }
                }
                // Type 1 is success. Types 11, 29 and 30 show their message, reset the saved user
                // and clear a field where needed, while 41 only shows the update hint. Every type
                // other than 1, unknown ones included, sets shouldStop.
                int eventCode = clientEvent.type;
                if (eventCode != 1) {
                    if (eventCode != 11) {
                        if (eventCode != 29) {
                            if (eventCode != 30) {
                                if (eventCode == 41) {
                                    ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_please_update);
                                }
                            } else {
                                ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_wrong_pwd);
                                // After a wrong password, the saved user is reset, the password
                                // field is cleared and the keyboard is reopened on it.
                                LoginUserBean.reset();
                                LoginActivity activity = (LoginActivity) PresenterImpl.this.view;
                                activity.binding.loginUserPwdInput.setText("");
                                KeyboardUtils.showKeyboard(activity, activity.binding.loginUserPwdInput);
                            }
                        } else {
                            ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_account_not_register);
                            LoginUserBean.reset();
                        }
                        shouldStop = true;
                    } else {
                        ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_account_expired);
                        LoginUserBean.reset();
                        LoginActivity activity = (LoginActivity) PresenterImpl.this.view;
                        activity.binding.loginUserNameInput.setText("");
                        KeyboardUtils.showKeyboard(activity, activity.binding.loginUserNameInput);
                        shouldStop = true;
                    }
                } else {
                    // A silent refresh succeeds without a toast. Either way the activity moves to
                    // HomeActivity and finishes, and both client listeners are removed at once
                    // rather than in onDestroy.
                    if (!PresenterImpl.this.silentRefresh) {
                        ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_login_success);
                    }
                    LoginActivity activity = (LoginActivity) PresenterImpl.this.view;
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                    EventBus.Holder.INSTANCE.removeListener(PresenterImpl.this.loginListener);
                    ClientRepository.SingletonHolder.INSTANCE.stateObservers.remove(PresenterImpl.this.connectionListener);
                }
                // Any failure clears silentRefresh and stops the client, so the next attempt
                // starts from a stopped client.
                if (shouldStop) {
                    PresenterImpl.this.silentRefresh = false;
                    ClientManager processor = ClientRepository.SingletonHolder.INSTANCE.processor;
                    Log.d("ClientProcessor", "stop: ");
                    processor.client.stop();
                }
            }
        }
    }

    public final class WxLoginListener implements AuthListener {
        @Override
        public final void onAuthFailed() {
            if (PresenterImpl.this.mIsAlive) {
                ((LoginActivity) PresenterImpl.this.view).showToast(R.string.hint_wx_login_failed);
                ((LoginActivity) PresenterImpl.this.view).hideLoading();
            }
        }

        @Override
        public final void onUserInfo(WxUserInfoBean wxUserInfoBean) {
            // A WeChat user is saved with unionid "WX:" plus the WeChat unionid, and the screen
            // goes straight to HomeActivity without calling ClientRepository.login here.
            if (PresenterImpl.this.mIsAlive) {
                LoginUserBean loginUserBean = new LoginUserBean();
                loginUserBean.openid = wxUserInfoBean.openid;
                loginUserBean.nickname = wxUserInfoBean.nickname;
                loginUserBean.unionid = "WX:" + wxUserInfoBean.unionid;
                loginUserBean.imageurl = wxUserInfoBean.headimgurl;
                LoginUserBean.encode(loginUserBean);
                LoginActivity activity = (LoginActivity) PresenterImpl.this.view;
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        }
    }

    public PresenterImpl(LoginView loginView) {
        this.view = loginView;
        // Registration happens at construction, during LoginActivity's field initialization,
        // before any lifecycle event.
        WxAuthManager.Holder.INSTANCE.listeners.add(this.wxListener);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // The API is created and stored on the shared manager here; LoginActivity's WeChat click
        // path needs it to be non-null.
        WxAuthManager wxManager = WxAuthManager.Holder.INSTANCE;
        LoginActivity activity = (LoginActivity) this.view;
        (wxManager.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)).registerApp("YOUR_WECHAT_APP_ID");
        ClientRepository clientManager = ClientRepository.SingletonHolder.INSTANCE;
        clientManager.stateObservers.add(this.connectionListener);
        // The listener is subscribed first and then fed the current state once, so it sees the
        // state at subscription time as well as later changes.
        this.connectionListener.onResult(clientManager.connectionStateTracker.state);
        EventBus.Holder.INSTANCE.addListener(this.loginListener);
        ClientManager processor = clientManager.processor;
        boolean connected;
        // isConnected is read under the client's lock, and a connected client is stopped so that
        // login starts from a disconnected client.
        synchronized (processor.client) {
            connected = processor.client.isConnected();
        }
        if (connected) {
            Log.d("ILoginContract", "onCreate: isConnect, stop connect");
            ClientManager connectedProcessor = clientManager.processor;
            Log.d("ClientProcessor", "stop: ");
            connectedProcessor.client.stop();
        }
        // A silent refresh is tried straight from onCreate; LoginActivity calls this again once
        // all permissions are granted.
        onPermissionsGranted();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Undoes the registrations made in the constructor and in onCreate.
        WxAuthManager.Holder.INSTANCE.listeners.remove(this.wxListener);
        EventBus.Holder.INSTANCE.removeListener(this.loginListener);
        ClientRepository.SingletonHolder.INSTANCE.stateObservers.remove(this.connectionListener);
    }

    @Override
    public final void onPermissionsGranted() {
        if (this.mIsAlive) {
            // Only a saved user with a non-empty unionid starts a refresh; with none, the form
            // stays as it is. The loading state is shown here without disabling the root children.
            LoginUserBean savedUser = LoginUserBean.decode();
            if (savedUser != null && !TextUtils.isEmpty(savedUser.unionid)) {
                ViewUtils.log("ILoginContract", "onPermissionCompleted: refresh:", savedUser.unionid);
                ((LoginActivity) this.view).showLoading();
                // silentRefresh is set before login is started on a ThreadUtils thread, so a
                // success that follows shows no toast.
                this.silentRefresh = true;
                ThreadUtils.execute(ClientRepository.SingletonHolder.INSTANCE::login);
            }
        }
    }
}
