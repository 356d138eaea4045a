package app.transport;

import dispatch.Dispatcher;

import android.content.Context;

/**
 * What a backend factory gets: the shared context and dispatchers, and the name the backend was
 * requested under.
 */
public final class AutoValue_BackendContext {
  public final Context applicationContext;
  public final Dispatcher blockingDispatcher;
  public final Dispatcher backgroundDispatcher;
  public final String backendName;

  public AutoValue_BackendContext(Context applicationContext, Dispatcher blockingDispatcher, Dispatcher backgroundDispatcher, String backendName) {
    this.applicationContext = applicationContext;
    this.blockingDispatcher = blockingDispatcher;
    this.backgroundDispatcher = backgroundDispatcher;
    this.backendName = backendName;
  }
}
