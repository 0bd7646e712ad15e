/*
 * Listener whose a callback builds a default ad request through the nested builder and passes it
 * to the dashboard activity's ad field to load again.
 */
package calrenia.ui.listeners;

import com.elvito.calrenia.activities.DashboardActivity;

public class DashboardCallback extends b.c.b.a.a.b_2 {
    public final DashboardActivity activity;

    public DashboardCallback(final DashboardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // Request a fresh ad.
        b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2().a();
        activity.ad.a(adRequest);
    }
}
