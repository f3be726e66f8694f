package app.bridge.impl;

import app.track.api.ModuleEvent;

/**
 * Empty implementation of {@link ModuleEvent}.
 */
public class NoopHandlerThree implements ModuleEvent {
}
