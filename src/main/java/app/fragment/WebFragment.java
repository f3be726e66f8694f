/*
 * Tracks whether the fragment is currently shown to the user. It listens to three signals: hide
 * and show changes, pause and resume, and the user-visible hint. Each of these calls
 * updateVisibility, which changes the visible flag only when the state actually flips. On a flip
 * it passes the new state to onFragmentVisible, which subclasses can override.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class WebFragment extends Fragment {

  public static final String TAG = WebFragment.class.getName();

  /**
   * Starts false and is written by updateVisibility and onFragmentVisible; because it is public,
   * outside code can also change it and so cause a later flip to be skipped.
   */
  public boolean visible;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    logLifecycle(56751449, "Jujccfxc");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getStamp();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    logLifecycle(209380442, "Lwkkcp");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    logLifecycle(404072500, "Felow");
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // A hidden fragment counts as not visible, so the hidden flag is inverted before it is passed
    // on.
    updateVisibility(!hidden);

    getStamp();
  }

  @Override
  public void onPause() {
    super.onPause();
    getStamp();
    // Runs after super.onPause, so a paused fragment is always reported as not visible, whatever
    // its hint or hidden state.
    updateVisibility(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    getStamp();
    updateVisibility(true);
  }

  @Override
  public void onStop() {
    super.onStop();
    logLifecycle(-1457849887, "Xrqdx");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    getStamp();
    updateVisibility(isVisibleToUser);
  }

  /**
   * Acts only on a change. For example, if setUserVisibleHint(true) has already set visible to
   * true, a following onResume finds no difference and does not call onFragmentVisible again.
   */
  public final void updateVisibility(boolean visible) {
    if (this.visible != visible) {
      logLifecycle(-1429602398, "Rydmw");
      // The field is set before the hook is called, so an override that reads visible already sees
      // the new state.
      this.visible = visible;
      onFragmentVisible(visible);
    }
  }

  /**
   * Called only from updateVisibility after a flip; it sets the field again, so an override that
   * calls super keeps the flag in step.
   */
  public void onFragmentVisible(boolean visible) {
    this.visible = visible;
    logLifecycle(1141968872, "Abpeod");
  }

  public static void logLifecycle(int tag, String message) {
    // no-op
  }

  public static long getStamp() {
    return 6786376502061592672L;
  }
}
