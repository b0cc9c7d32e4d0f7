/*
 * Builds the mine screen. It inflates the layout, checks for the head image, the head title and
 * the setting list, and wraps them in a holder. It then attaches the shared adapter to the list
 * and registers the presenter on the fragment lifecycle. The presenter gets this fragment as its
 * view and reads the adapter and the holder back from it, so both must exist before it is
 * observed.
 */
package com.dranedor.cloudspirit.home.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingAdapter;

import common.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import p.SwitchItemViewHolder;

public class MineFragment extends Fragment implements MineView {

    public SwitchItemViewHolder binding;

    public final IMineContract.IPresenter presenter = new PresenterImpl(this);
    /**
     * The adapter's four handler slots all wrap the same presenter, so every item event from the
     * list ends in that one presenter; presenter is declared first because field initialisers run
     * in declaration order and it would otherwise still be null here.
     */
    public final SettingAdapter adapter = new SettingAdapter(new MineItemHandler(presenter), new MineItemHandler(presenter),
            new MineItemHandler(presenter), new MineItemHandler(presenter));

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; for example, with the head image present but the title absent, it names
        // mine_head_title.
        int id = R.id.mine_head_circle_img;
        CircleImageView headImage = (CircleImageView) ViewUtils.findChildViewById(R.id.mine_head_circle_img, view);
        if (headImage != null) {
            id = R.id.mine_head_title;
            EmojiconTextView headTitle = (EmojiconTextView) ViewUtils.findChildViewById(R.id.mine_head_title, view);
            if (headTitle != null) {
                id = R.id.mine_setting_list;
                RecyclerView settingList = (RecyclerView) ViewUtils.findChildViewById(R.id.mine_setting_list, view);
                if (settingList != null) {
                    binding = new SwitchItemViewHolder((PercentConstraintLayout) view, headImage, headTitle, settingList, 4);
                    ((RecyclerView) binding.thirdView).setAdapter(adapter);
                    // Registered only after binding is set, because the presenter's onCreate and
                    // onResume reach the adapter and binding.firstView and secondView through this
                    // fragment.
                    getLifecycle().addObserver(presenter);
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null, so the fragment fails at once with the missing
        // view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
