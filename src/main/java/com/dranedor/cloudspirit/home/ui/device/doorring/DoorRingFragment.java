/*
 * Full-screen dialog shown when the door rings, with accept and cancel buttons. onCreateView
 * checks five required views in order and builds the binding, then hands the arguments to the
 * presenter and registers it as a lifecycle observer; the presenter sets the title and runs the
 * ringing. Each button first cancels the presenter's countdown future, then calls a presenter
 * method through one of the holders and dismisses the dialog. Accept opens the device from the
 * message, and cancel marks the message read.
 */
package com.dranedor.cloudspirit.home.ui.device.doorring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.BaseDialogFragment;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.IHomeContract;

import app.client.ClientEventCallback;
import common.ViewUtils;
import databinding.DialogDoorringBinding;

import java.util.concurrent.Future;

public final class DoorRingFragment extends BaseDialogFragment implements DoorRingView {

  /**
   * Both holders' targets are cast to IHomeContract.IPresenter on click, so each must hold one.
   */
  public final PlaybackCallbackAdapter homeHolder;
  public final ClientEventCallback deviceHolder;
  /**
   * Created in the constructor and cast to PresenterImpl in the click handlers to reach its
   * countdown.
   */
  public final IDoorRingContract.IPresenter presenter;
  /**
   * Set in onCreateView before the presenter is observed, because the presenter writes the title
   * through it.
   */
  public DialogDoorringBinding binding;

  /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
  public DoorRingFragment() {
    this(null, null);
    // Set after the delegated call, so the flag is true only on this no-argument path, where both
    // holders are null.
    mLostOnRestore = true;
  }

  public DoorRingFragment(PlaybackCallbackAdapter homeCallback,
      ClientEventCallback callback) {
    super();
    mDialogMatchParent = true;
    this.presenter = new PresenterImpl(this);
    this.homeHolder = homeCallback;
    this.deviceHolder = callback;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_doorring, null, false);
    // id follows the lookup in progress, so the final exception names the first missing view.
    int id = R.id.doorring_accept;
    ImageView acceptButton = (ImageView) ViewUtils.findChildViewById(R.id.doorring_accept, view);
    if (acceptButton != null) {
      id = R.id.doorring_cancel;
      ImageView cancelButton = (ImageView) ViewUtils.findChildViewById(R.id.doorring_cancel, view);
      if (cancelButton != null) {
        id = R.id.doorring_center;
        ImageView center = (ImageView) ViewUtils.findChildViewById(R.id.doorring_center, view);
        if (center != null) {
          id = R.id.doorring_ringing_hint;
          TextView ringingHint = (TextView) ViewUtils.findChildViewById(R.id.doorring_ringing_hint, view);
          if (ringingHint != null) {
            id = R.id.doorring_title;
            TextView title = (TextView) ViewUtils.findChildViewById(R.id.doorring_title, view);
            if (title != null) {
              binding = new DialogDoorringBinding((PercentConstraintLayout) view, acceptButton, cancelButton, center,
                  ringingHint, title);
              acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  final PresenterImpl impl = (PresenterImpl)presenter;
                  // Stops the repeating tick so the ring sound is not replayed while the dialog
                  // closes; the presenter's onStop cancels it again.
                  Future future = impl.countdown.future;
                  if (future != null) {
                    future.cancel(true);
                  }

                  ((IHomeContract.IPresenter)homeHolder.target).openDeviceFromMessage();
                  dismiss();
                }
              });
              // Same sequence as accept, but it goes through deviceHolder and marks the message
              // read instead.
              binding.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  final PresenterImpl impl = (PresenterImpl)presenter;
                  Future future = impl.countdown.future;
                  if (future != null) {
                    future.cancel(true);
                  }

                  ((IHomeContract.IPresenter)deviceHolder.target).markMessageRead();
                  dismiss();
                }
              });
              // Arguments are handed over before the observer is added, so they are in place when
              // the presenter's create callback runs.
              presenter.setArguments(getArguments());
              getLifecycle().addObserver(presenter);
              return binding.getRoot();
            }
          }
        }
      }
    }
    // Reached only after one of the lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
