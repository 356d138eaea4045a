/*
 * Immutable bundle of an Android Context and two Dispatchers, which BackendRegistry passes with a
 * name to each backend it creates.
 */
package app.transport;

import dispatch.Dispatcher;

import android.content.Context;

public final class BackendDependencies {
  public final Context context;
  public final Dispatcher blockingDispatcher;
  public final Dispatcher backgroundDispatcher;

  public BackendDependencies(Context context, Dispatcher blockingDispatcher, Dispatcher backgroundDispatcher) {
    this.context = context;
    this.blockingDispatcher = blockingDispatcher;
    this.backgroundDispatcher = backgroundDispatcher;
  }
}
