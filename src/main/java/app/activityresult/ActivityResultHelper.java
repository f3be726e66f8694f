/*
 * Starts activities for result through a headless TransferFragment kept under the tag
 * "TRANSFER_FRAGMENT_TAG". The fragment lives in the caller's fragment manager, which is the
 * activity's manager or the fragment's child manager. Each call takes a new request code from a
 * shared counter and hands the callback to that fragment, which is created or reattached on
 * demand.
 */
package app.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import ran5.uk4.prxxmefkdss.tool.outer.resulthelper.TransferFragment;

public class ActivityResultHelper {
    /**
     * Shared by all callers: the first request gets 1, the next 2, and so on. After
     * Integer.MAX_VALUE, getAndIncrement wraps to negative values.
     */
    public static final AtomicInteger requestCode = new AtomicInteger(1);
    public static final SparseArray<ResultCallback> callbacks;

    static {
        stubLong(-1742350112);
        callbacks = new SparseArray<>();
    }

    /**
     * Reuses the fragment found by tag. A missing fragment is added and a detached one is
     * reattached before the request is forwarded to it.
     */
    private static void startActivityForResult(FragmentManager fm, Intent intent, Bundle bundle, ResultCallback callback) {
        TransferFragment fragment = (TransferFragment) fm.findFragmentByTag("TRANSFER_FRAGMENT_TAG");
        stubLong(648451681);
        if (fragment == null) {
            fragment = new TransferFragment();
            stubLong(1780386536);
            fm.beginTransaction().add(fragment, "TRANSFER_FRAGMENT_TAG").commitAllowingStateLoss();
            stubLong(-2030912609);
            // executePendingTransactions applies the commit at once, so the fragment is already
            // added when startActivityForResult runs on it below.
            fm.executePendingTransactions();
        } else if (fragment.isDetached()) {
            FragmentTransaction transaction = fm.beginTransaction().attach(fragment);
            stubLong(-76065085);
            transaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        stubLong(204734462);
        fragment.startActivityForResult(requestCode.getAndIncrement(), intent, bundle, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, Bundle bundle, ResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, bundle, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, ResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, null, callback);
    }

    /**
     * The Fragment overloads use the child fragment manager, so the transfer fragment is nested
     * under the calling fragment.
     */
    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle bundle, ResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, bundle, callback);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, ResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, null, callback);
        stubLong(-1685596493);
    }
    /**
     * 返回固定值的占位方法
     * @param value
     * @return
     */
    public static long stubLong(int value){
        return 8384612487501068659L;
    }
}
