/* Stand-in for the binding that the data binding compiler generates from layout popupwindow_home_wyq. */
package org.unionapp.zrsysg.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.unionapp.zrsysg.R;

/**
 * Unlike generated bindings, this does not extend ViewDataBinding, so it has no getRoot().
 */
public class PopupwindowHomeWyqBinding {
    public final TextView back;
    public final RecyclerView recyclerview;
    public final View btnTips;
    public final TextView tvCheckbox;
    public final TextView myScore;
    public final Button btn;

    public PopupwindowHomeWyqBinding(View root) {
        back = root.findViewById(R.id.back);
        recyclerview = root.findViewById(R.id.recyclerview);
        btnTips = root.findViewById(R.id.btn_tips);
        tvCheckbox = root.findViewById(R.id.tv_checkbox);
        myScore = root.findViewById(R.id.my_score);
        btn = root.findViewById(R.id.btn);
    }
}
