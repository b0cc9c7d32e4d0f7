package com.dranedor.base.mvp;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.db.DBDeviceInfo;

import org.litepal.LitePal;

public interface IContract {
    /**
     * 生命周期观察者，生命周期的函数和FullLifecycle的函数传递是一样的
     */
    @SuppressWarnings({"unused", "AlibabaInterfaceNamingShouldLowerCamelCase"})
    abstract class IPresenter extends FullLifecycleObserver
            implements LifecycleEventObserver {

        // Set true on ON_CREATE and false on ON_DESTROY, each before the callback runs, so onCreate
        // already sees true and onDestroy already sees false.
        public boolean mIsAlive = true;

        public DBDeviceInfo mInfo;

        /**
         * Lifecycle state changed callback.
         * <ul>
         * <li>{@code ON_CREATE} -> {@link #onCreate}.
         * <li>{@code ON_START} -> {@link #onStart}.
         * <li>{@code ON_RESUME} -> {@link #onResume}.
         * <li>{@code ON_PAUSE} -> {@link #onPause}.
         * <li>{@code ON_STOP} -> {@link #onStop}.
         * <li>{@code ON_DESTROY} -> {@link #onDestroy}.
         * </ul>
         * {@code ON_ANY} is not intended to be used, throws IllegalArgumentException whenever called.
         *
         * @param owner Instance that holds reference to the {@link Lifecycle}.
         * @param event Lifecycle state change event.
         */
        @Override
        public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
            // Dispatches each concrete event to the matching FullLifecycleObserver method.
            switch (event) {
                case ON_CREATE:
                    mIsAlive = true;
                    onCreate(owner);
                    break;
                case ON_START:
                    onStart(owner);
                    break;
                case ON_RESUME:
                    onResume(owner);
                    break;
                case ON_PAUSE:
                    onPause(owner);
                    break;
                case ON_STOP:
                    onStop(owner);
                    break;
                case ON_DESTROY:
                    mIsAlive = false;
                    onDestroy(owner);
                    break;
                case ON_ANY:
                    throw new IllegalArgumentException("ON_ANY must not been send by anybody");
            }
        }

        /**
         * 设置参数
         * @param args 参数Bundle
         */
        public void setArguments(Bundle args) {
            Log.d("IContract", "setArguments: ");
            if(args!=null) {
                // Reads the value under the key "DBDeviceInfo"; a Bundle without that key leaves mInfo
                // null.
                mInfo = args.getParcelable("DBDeviceInfo");
            }else{
                // With no Bundle at all, the first stored DBDeviceInfo row is used instead.
                mInfo = LitePal.findFirst(DBDeviceInfo.class);
            }
        }
    }
}
