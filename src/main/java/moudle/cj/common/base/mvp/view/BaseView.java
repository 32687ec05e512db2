package moudle.cj.common.base.mvp.view;

/**
 * What every screen offers its presenter: a loading indicator, the error page with its reload,
 * and the way back to the normal content.
 */
public interface BaseView {

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showError();

    void showNormal();

    void reload();
}
