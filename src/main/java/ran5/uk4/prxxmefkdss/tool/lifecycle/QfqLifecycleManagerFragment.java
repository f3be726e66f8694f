/*
 * Adds lifecycle forwarding to a platform Fragment. Each start, stop and destroy callback runs the
 * superclass method first and then the matching dispatcher method. The dispatcher is fixed when
 * the fragment is constructed.
 */
package ran5.uk4.prxxmefkdss.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import app.lifecycle.LifecycleDispatcher;

/**
 * Forwards this fragment's start, stop and destroy callbacks to dispatcher, so its listeners
 * follow the host's lifecycle.
 */
public  class QfqLifecycleManagerFragment extends Fragment {

  /**
   * Public and final, so outside code can reach this dispatcher but can never replace it once the
   * fragment is constructed.
   */
  public final LifecycleDispatcher dispatcher;

  /**
   * The platform calls this no-argument constructor when it recreates a fragment. It delegates to
   * the other constructor with a new dispatcher, so anything registered on an earlier instance's
   * dispatcher does not carry over.
   */
  public QfqLifecycleManagerFragment() {
    this(new LifecycleDispatcher());
    recordLifecycleFlags(true, true, false, 0.25320545259297966);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    constantTokenId();
    dispatcher.dispatchDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    recordLifecycleFlags(true, true, true, 0.24270514845337432);
    dispatcher.dispatchStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatcher.dispatchStop();
  }

  @SuppressLint("ValidFragment")
  public QfqLifecycleManagerFragment(LifecycleDispatcher dispatcher) {
    recordLifecycleFlags(false, true, true, 0.044028318443779635);
    this.dispatcher = dispatcher;
  }

  public static long constantTokenId() {
    return -1709477208091147716L;
  }

  public static long recordLifecycleFlags(boolean bl, boolean bl2, boolean bl3, double d) {
    return 3608140199464497191L;
  }
}
