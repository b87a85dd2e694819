/* Stand-in for the binding that the data binding compiler generates from layout fragment1. */
package org.unionapp.zrsysg.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import org.unionapp.zrsysg.R;

/**
 * Unlike generated bindings, this does not extend ViewDataBinding, so has no getRoot().
 */
public class Fragment1Binding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerview;
    public final RelativeLayout relBottom;
    public final ImageView imgClose;

    public Fragment1Binding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        recyclerview = root.findViewById(R.id.recyclerview);
        relBottom = root.findViewById(R.id.rel_bottom);
        imgClose = root.findViewById(R.id.img_close);
    }
}
