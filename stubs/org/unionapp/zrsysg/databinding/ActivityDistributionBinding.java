/* Stand-in for the binding that the data binding compiler generates from layout activity_distribution. */
package org.unionapp.zrsysg.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toolbar;

import org.unionapp.zrsysg.R;

public class ActivityDistributionBinding {
    public final Toolbar toolbar;
    public final RecyclerView rv;

    public ActivityDistributionBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        rv = root.findViewById(R.id.rv);
    }
}
