package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;


import app.client.ClientEventCallback;
import androidx.core.content.ContextCompat;
import com.dranedor.cloudspirit.R;
import databinding.KeyCardItemBinding;

public final class KeyCardHolder extends BaseKeyCardHolder {

    public final ClientEventCallback presenterHolder;
    public final KeyCardItemBinding binding;

    public KeyCardHolder(KeyCardItemBinding binding, ClientEventCallback presenterHolder) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenterHolder = presenterHolder;
    }

    /**
     * Rebinding replaces the click listener, so a recycled row opens its current entry.
     */
    @Override
    public final void bindItem(int position, Object data) {
        String keyCardName = (String) data;
        // Stripes use the adapter position, which is computed before a prefix may replace it.
        int color = position % 2 == 0 ? R.color.public_item_interval_background : R.color.white;
        binding.background.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        // Entries may carry their index as a prefix, e.g. "3-name"
        if (keyCardName.matches("\\d+-.*")) {
            // Only digits before the first '-' are a prefix. For example, "3-name" gives
            // position 3 and title "name", while "Front-door" stays as it is.
            position = Integer.parseInt(keyCardName.substring(0, keyCardName.indexOf("-")));
            keyCardName = keyCardName.substring(keyCardName.indexOf("-") + 1);
        }
        binding.title.setText(keyCardName);
        binding.background.setOnClickListener(new KeyCardClickListener(this, position, keyCardName));
    }
}
