// Stand-in for the profile installer's renamed callback type: it hears of the install's results
// and diagnostics.
package callbacks;

import androidx.profileinstaller.ProfileInstaller;

public interface InstallListener extends ProfileInstaller.DiagnosticsCallback {
}
