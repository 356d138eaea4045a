// Stand-in for the profile installer's renamed executor that delivers results and diagnostics:
// it runs each one at once on the calling thread (kind 0, the one the app uses).
package diagnostics;

import java.util.concurrent.Executor;

public final class DiagnosticsLogger implements Executor {
    public final int kind;

    public DiagnosticsLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
