/*
 * Exercises the sharer manager of the second device on home, opened through its QR-code button,
 * against CloudStandIn's accounts. Tests cover listing the one friend the camera is shared with,
 * removing that friend, and adding a friend back through a scanned invitation. Both the removal
 * and the invitation end in CloudStandIn changing the friend account's bonds, which the tests read
 * directly.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation.InvitationDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.dialog2.ConfirmDialog;
import util.Utils;
import standin.CloudStandIn;
import standin.Host;

/** The owner's sharer manager for a shared camera. */
@RunWith(RobolectricTestRunner.class)
public class SharerTest {
    private SharerManagerActivity sharers;

    @Before
    public void open() {
        Host.reset();
        HomeActivity home = Steps.logInToHome("13800000001", "123456");
        Steps.row(home, R.id.manager_center_content, 1).findViewById(R.id.device_qrcode).performClick();
        sharers = Robolectric.buildActivity(SharerManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
    }

    @Test
    public void listsTheFriendsTheDeviceIsSharedWith() {
        RecyclerView list = sharers.findViewById(R.id.sharer_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void removingAFriendDropsTheShare() {
        RecyclerView list = sharers.findViewById(R.id.sharer_list);
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sharer_item_delete).performClick();
        Host.settle();
        ConfirmDialog confirm = (ConfirmDialog) sharers.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog");
        // Confirming sends frienddelete, which removes IPC0001 from the friend's bonds; the list
        // then drops to zero rows.
        confirm.binding.confirmButton.performClick();
        Host.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(CloudStandIn.INSTANCE.account("PH:13800000002").bonds.containsKey("IPC0001"));
    }

    /** Reads the QR code in the view, as the friend's phone camera does. */
    private static String scan(ImageView view) throws Exception {
        // Reads the drawable's pixels as ARGB ints and lets ZXing binarize and decode them, giving
        // the exact text the dialog encoded.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void aFriendWhoScansTheInvitationIsAddedAndSeesTheDevice() throws Exception {
        sharers.findViewById(R.id.sharer_add).performClick();
        Host.settle();
        InvitationDialog invitation = (InvitationDialog) sharers.getSupportFragmentManager().findFragmentByTag("InvitationDialog");
        String link = scan(invitation.binding.qrCode);
        assertTrue(link, link.startsWith("http"));
        // The friend already shares the camera; without removing that bond, bond would answer
        // bondstatus 1 and never ask the owner.
        CloudStandIn.INSTANCE.account("PH:13800000002").bonds.remove("IPC0001");
        // The link's t and time must match what deviceshare handed out, or bond answers 403. On a
        // match with an owner present, it files a request and pushes bondstatus 2 to the owner.
        CloudStandIn.INSTANCE.bondFromAnotherPhone("PH:13800000002",
                Utils.getParam(link, "t"), Utils.getParam(link, "deviceid"), Utils.getParam(link, "time"));
        Host.settle();
        // Only the owner's answer, a bond carrying frienduuid, sets the friend's bond, so these
        // checks prove the owner's screen replied to the push and refreshed its list.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_invitation_added_string), ShadowToast.getTextOfLatestToast());
        assertTrue(CloudStandIn.INSTANCE.account("PH:13800000002").bonds.containsKey("IPC0001"));
        assertEquals(1, ((RecyclerView) sharers.findViewById(R.id.sharer_list)).getAdapter().getItemCount());
    }
}
