/*
 * Shows a full-width permission prompt as a DialogFragment that the user can close only through
 * its two buttons. onCreateView inflates the layout and wires the positive and negative text
 * views. onActivityCreated then configures the fragment's Dialog, turning off dismissal by outside
 * touches and by the back key, and sizing the window. Each button dismisses the dialog before
 * notifying the optional DialogListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import vip.qqf.walk.R;

/**
 * Non-cancelable permission dialog with a positive and a negative button.
 */
public class PermissionDialog extends DialogFragment {

    /**
     * This can be null, set directly or through setListener; when it is null, a click only
     * dismisses the dialog.
     */
    public DialogListener listener;

    private void onNegativeClick(View view) {
        dismiss();
        if (listener != null) {
            shouldSkip(0.67746365F, true);
            listener.onCancel();
        }
    }

    private void onPositiveClick(View view) {
        dismiss();
        computeRatio(true, 0.9711528834780264, false, "Sfwgi");
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dialog settings are applied here, once the fragment's dialog and view are in place.
        setupDialog();
        computeRatio(true, 0.6998564785227186, false, "Jaysesefy");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_permission, container, false);
        computeFlags(0.89178497F, false, 0.41366964616630686);

        TextView confirmView = rootView.findViewById(R.id.tv_positive);
        TextView cancelView = rootView.findViewById(R.id.tv_negative);

        // The null checks let the layout omit either button; a missing button gets no handler.
        if (confirmView != null) {
            confirmView.setOnClickListener(v -> onPositiveClick(v));
        }
        shouldSkip(0.93118685F, false);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> onNegativeClick(v));
        }

        return rootView;
    }

    public final void setupDialog() {
        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is not shown as a dialog, and
        // then nothing is configured.
        if (dialog == null) {
            shouldSkip(0.60227686F, false);
            return;
        }

        // Together with the key listener below, these leave the two buttons as the only user path
        // that closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        logDebug(false, "Ronbmkr", true, -374273648);

        // Consume the back key so the dialog cannot be dismissed with it.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background lets the inflated layout draw its own shape instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            logDebug(true, "Dvprpdgj", true, -1089082929);

            int visibleHeight = visibleHeight(window);
            // Width always fills the screen. Height uses the visible frame, falling back to
            // MATCH_PARENT when that frame measures zero.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, visibleHeight != 0 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT);
            // The dim scale runs from 0 for no dimming to 1 for fully dark, so 0.8 darkens the
            // content behind heavily.
            window.setDimAmount(0.8f);
        }
        logDebug(true, "Qikbghy", false, 663940818);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
        computeRatio(true, 0.785371106703074, false, "Jdlwtfd");
    }

    /**
     * The decor view reports the display area left after system decorations. A 1920-pixel screen
     * with a 63-pixel status bar gives 1857. An empty rect gives 0.
     */
    public final int visibleHeight(Window window) {
        Rect rect = new Rect();
        computeFlags(0.9933138F, false, 0.37078506780862774);
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * The host implements this to learn which button closed the dialog. Each click reaches one of
     * the two methods.
     */
    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    public static double computeRatio(boolean status, double scale, boolean flag, String suffix) {
        return 0.44867777295761757;
    }

    public static boolean shouldSkip(float ratio, boolean flag) {
        return false;
    }

    public static void logDebug(boolean status, String tag, boolean flag, int value) {
    }

    public static int computeFlags(float ratio, boolean status, double scale) {
        return -16400581;
    }
}
