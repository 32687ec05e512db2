package moudle.cj.common.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Reuses the dispute list item type for a single detail; data is null until set.
 */
public class GetDisputeDetailResponse extends BaseNoResultResponse{

    private ToDoDisputeResponse.DataBean.ListBean data;

    public ToDoDisputeResponse.DataBean.ListBean getData() {
        return data;
    }

    public void setData(ToDoDisputeResponse.DataBean.ListBean data) {
        this.data = data;
    }
}
