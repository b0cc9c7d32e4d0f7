/*
 * Full-screen dialog fragment that hosts the sharer invitation screen. It inflates its layout,
 * wires the title-bar back button, passes its arguments to a presenter and registers that
 * presenter as a lifecycle observer. The presenter's create and destroy hooks then drive the link
 * request and the cleanup. The dialog also offers toast and loading-spinner helpers that the
 * presenter and the callbacks call back into.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.BaseDialogFragment;

import com.dranedor.cloudspirit.home.ActionClickListener;

import common.ViewUtils;

import app.client.ClientEventCallback;

import titlebar.TitleBarBinding;

import databinding.DialogSharerInvitationBinding;

public final class InvitationDialog extends BaseDialogFragment implements IInvitationView {

  public static final int DEFAULT_CODE = 0;
  /**
   * Its target is cast to the sharer manager presenter to refresh that page after a friend is
   * added; the no-argument constructor leaves it null.
   */
  public final ClientEventCallback sharerManager;
  public final IInvitationContract.IPresenter presenter = new PresenterImpl(this);
  public DialogSharerInvitationBinding binding;

  /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
  public InvitationDialog() {
    this(null);
    mLostOnRestore = true;
  }

  public InvitationDialog(ClientEventCallback sharerManager) {
    mDialogMatchParent = true;
    this.sharerManager = sharerManager;
  }

  @Override public void onCancel(DialogInterface dialog) {
    Log.d("InvitationDialog", "onCancel: ");
    super.onCancel(dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DialogSharerInvitationBinding.inflate(inflater);
    TitleBarBinding.bind(binding.getRoot())
            .backButton.setOnClickListener(new ActionClickListener(6, this));
    // Arguments are set first because addObserver on an already-created fragment dispatches
    // onCreate at once, and onCreate reads mInfo.
    presenter.setArguments(getArguments());
    getLifecycle().addObserver(presenter);
    return binding.getRoot();
  }

  @Override public void showToast(int msgResId){
    Toast.makeText(getContext(), msgResId, Toast.LENGTH_SHORT).show();
  }

  @Override public void showLoading(){
    binding.sharerLoadingImage.setVisibility(View.VISIBLE);
    // The spinner is both made visible and rotated, so hideLoading must hide it and also clear the
    // animation.
    ViewUtils.startRotation(binding.sharerLoadingImage);
  }

  @Override public void hideLoading(){
    binding.sharerLoadingImage.setVisibility(View.GONE);
    binding.sharerLoadingImage.clearAnimation();
  }
}
