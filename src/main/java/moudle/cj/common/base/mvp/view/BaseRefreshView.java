package moudle.cj.common.base.mvp.view;

import java.util.List;

/**
 * A list screen with pull-to-refresh and load-more.
 */
public interface BaseRefreshView extends BaseView {

    void showEmptyView();

    void showNoMoreData();

    void getDataFinish();

    void showRefreshData(List datas);

    void showLoadMoreData(List datas);
}
