package app.bridge.impl;

import app.track.api.NavEvent;

/**
 * Empty implementation of {@link NavEvent}.
 */
public class NoopHandlerOne implements NavEvent {
}
