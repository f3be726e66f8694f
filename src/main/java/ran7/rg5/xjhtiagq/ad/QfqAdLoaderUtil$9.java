/*
 * Lifecycle observer that waits for ON_DESTROY, then unregisters itself from the source lifecycle
 * and calls onFinish on the ReleasableLoader held in callback.
 */
package ran7.rg5.xjhtiagq.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adengine.core.ad.loader.ReleasableLoader;

public class QfqAdLoaderUtil$9 implements LifecycleEventObserver {


    /**
     * Must be assigned before the owner is destroyed; if it is still null at ON_DESTROY, onFinish
     * throws a NullPointerException.
     */
    public ReleasableLoader callback;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            computeAlpha(false , "Kpvmf",0.5724903491579485,0.454153f );
            // Removing the observer before onFinish means no later lifecycle event reaches it
            // again.
            source.getLifecycle().removeObserver(this);
            callback.onFinish();
        }
        isReady(-120336228 ,false ,"Pryubcis" ,"Djbejvxng" );
    }

    public static float computeAlpha(boolean equal,String symbol,double rate,float weight){

        return 0.31421483f;
    }


    public static boolean isReady(int row, boolean p, String first, String second){

        return true;
    }


}
