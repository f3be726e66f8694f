package app.bridge.impl;

import app.track.api.FragmentCallback;

/**
 * Empty implementation of {@link FragmentCallback}.
 */
public class NoopHandlerTwo implements FragmentCallback {
}
