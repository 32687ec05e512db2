/*
 * Contract for a simple content dialog whose setters return the dialog for chaining;
 * setDialogClickListener does nothing by default, so implementations that need the confirm
 * callback must override it.
 */
package moudle.cj.common.ui.dialog;

public interface INormalDialog {
    /**
     * 初始化对话框
     *
     * @param content 内容
     */
    INormalDialog initDialog(String content);

    /**
     * 设置警告框内容
     *
     * @param content 警告内容
     */
    INormalDialog setContent(String content);


    /**
     * 设置确认按钮的点击事件
     */
    default INormalDialog setDialogClickListener(OnDialogClickListener listener) {
        return this;
    }


    /**
     * 显示
     */
    INormalDialog show();

    /**
     * 判断Dialog是否显示
     */
    boolean bShowing();

    /**
     * 关闭dialog
     */
    void onDismissDialog();


    interface OnDialogClickListener {
        void onConfirmClick();
    }
}
