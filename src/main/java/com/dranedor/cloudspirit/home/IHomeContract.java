/*
 * Declares the home screen's presenter, which gets lifecycle events from IContract and
 * ScanResponse activity results, plus two message actions.
 */
package com.dranedor.cloudspirit.home;

import androidx.activity.result.ActivityResultCallback;

import com.dranedor.base.mvp.IContract;

import scanner.ScanResponse;

public interface IHomeContract {
    /**
     * Subclasses also receive ScanResponse results through onActivityResult.
     */
    abstract class IPresenter extends IContract.IPresenter implements
            ActivityResultCallback<ScanResponse> {

        public abstract void openDeviceFromMessage();

        public abstract void markMessageRead();
    }
}
