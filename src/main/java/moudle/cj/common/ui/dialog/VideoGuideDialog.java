/*
 * Shows a full-screen two-page guide that cannot be cancelled. The first confirm press swaps the
 * first page for the second and relabels the button; the next press dismisses the dialog. The step
 * field carries this progress between clicks, and initDialog does not reset it.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import moudle.cj.common.R;

public class VideoGuideDialog {
    /**
     * 0 while the first page shows, 1 after the first confirm press.
     */
    private int step;

    protected Context context;
    private Dialog dialog;


    public static VideoGuideDialog getInstance(Context context){
        return new VideoGuideDialog(context);
    }

    public VideoGuideDialog(Context context){
        this.context = context;
    }

    public VideoGuideDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_video_guide, null);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);  //设置动画

        // Requests full width and height in the window's layout params instead of wrapping the
        // layout.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView confirmView = rootView.findViewById(R.id.confirmView);
        View firstLayout = rootView.findViewById(R.id.firstLayout);
        View nextLayout = rootView.findViewById(R.id.nextLayout);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 0) {
                    firstLayout.setVisibility(View.GONE);
                    nextLayout.setVisibility(View.VISIBLE);
                    confirmView.setText("OK");
                    step = 1;
                } else  if (step == 1) {
                    onDismissDialog();
                }
            }
        });

        // Back presses and outside touches do not close it; it closes only through
        // onDismissDialog, which the second confirm press calls.
        dialog.setCancelable(false);

        return this;
    }

    public void show(){
        // Does nothing until initDialog has created the dialog.
        if(dialog != null){
            dialog.show();
        }
    }

    public void onDismissDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
