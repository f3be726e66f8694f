/*
 * Provides setters and event callbacks for showing state, index, title, URL, listener and similar
 * values. Each body either calls the empty doNothing or is empty itself, so calling any of them
 * changes no state and has no effect.
 */
package app.stub;

import app.track.api.FragmentCallback;
import app.track.api.ModuleEvent;
import app.track.api.NavEvent;

public class StubCallbacks {
    public void setShowing(boolean showing) {
        doNothing();
    }

    public void setIndex(int index) {
        doNothing();
    }

    public void handleEvent(NavEvent param) {
        doNothing();
    }

    public void setTitle(String title) {
        doNothing();
    }

    public void setTabIndex(int tabIndex) {
        doNothing();
    }

    public void setEnabled(boolean enabled) {
        doNothing();
    }
    public void setUrl(String url) {
        doNothing();
    }

    public void onModuleChanged(ModuleEvent event) {
        doNothing();
    }

    public void setName(String name) {
        doNothing();
    }

    public void setListener(FragmentCallback callback) {
        doNothing();
    }

    public static void doNothing() {
    }
    public void setActive(boolean active) {
    }
    public void setLabel(String label) {
    }
    public void setCount(int count) {
    }

    public void setMessage(String message) {
    }
}
