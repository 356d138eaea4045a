/*
 * Click handler whose target object and behaviour both depend on the action code. The Object field
 * is cast to a different type in each branch. A caller must therefore pair each code with a target
 * of the matching type, or the cast throws ClassCastException on click.
 */
package app.calculator.listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;

import j.a_2;
import k.n_2;
import l.V0_2;

public final class ClickActionListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Resets the staircase inputs. It clears the three text fields and re-ticks the
                // bottom-riser box, so the include-bottom-riser option defaults to checked after a
                // reset.
                activity_staircase_calculator activity = (activity_staircase_calculator) target;
                activity.totalRiseInput.setText("");
                activity.availableRunInput.setText("");
                activity.desiredStepsInput.setText("");
                activity.includeBottomRiserCheckBox.setChecked(true);
                break;

            case 1:
                // Writes 2 into L before calling finish() on q, so that value is set when finish
                // runs.
                a1.d host = (a1.d) target;
                host.L = 2;
                host.q.finish();
                break;

            case 2:
                f.d st = (f.d) target;
                // Posts a message with what 1 and b holding the target's field b as payload.
                st.v.obtainMessage(1, st.b).sendToTarget();
                break;

            case 3:
                ((a_2) target).a();
                break;

            default:
                // The default branch expects a Toolbar. It walks d0 and then q with null checks
                // and collapses the action view only when both exist, so nothing happens when
                // either is missing.
                Toolbar toolbar = (Toolbar) target;
                V0_2 menuHost = toolbar.d0;
                n_2 classicItem = menuHost == null ? null : menuHost.q;
                if (classicItem != null) {
                    classicItem.collapseActionView();
                }
                break;
        }
    }
}
