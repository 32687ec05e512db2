/*
 * Lists blocked accounts, each with an avatar, a name and a block toggle button. buildList wraps
 * each response entry in a BlockBean marked blocked, and convert reads that flag for the button
 * text and its activated state. Button taps go to the OnBlockClick set on the adapter; this class
 * never changes blocked itself.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserBlockResponse;

import java.util.ArrayList;
import java.util.List;

public class UserBlockAdapter extends BaseQuickAdapter<UserBlockAdapter.BlockBean, BaseViewHolder> {
    public UserBlockAdapter(List<BlockBean> data) {
        super(R.layout.recycler_item_video_block, data);
    }
    /**
     * This is read at bind time, so rows bound before it is set keep a null listener until they
     * are rebound.
     */
    OnBlockClick onBlockClick;


    public static List<BlockBean> buildList(List<UserBlockResponse.ResultBean> data) {
        List<BlockBean> newData = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            BlockBean blockBean = new BlockBean();
            blockBean.resultBean = data.get(i);
            blockBean.blocked=true;
            newData.add(blockBean);
        }
        return newData;
    }
    @Override
    protected void convert( BaseViewHolder helper,  BlockBean item) {

        String name="";
        // If either the shielded account id or the name equals the special marker, the row uses
        // the launcher icon and a fixed display name instead of the account's avatar and full
        // name.
        if("CJ".equals(item.resultBean.getShieldAccountId())||"CJ".equals(item.resultBean.getShieldAccountName())){
            ((CommonAvatarView) helper.getView(R.id.rv_avatar)).update(R.mipmap.ic_launcher);
            name= "CJdropshipping";
        }else {
            name=item.resultBean.getShieldFullName();
            ((CommonAvatarView) helper.getView(R.id.rv_avatar)).update(item.resultBean.getAvatarUrl(),name,R.mipmap.ic_default_head_image);
        }
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.btn_block, item.blocked?R.string.label_unblock:R.string.label_block);
        // Activated is the inverse of blocked, so an entry fresh from buildList shows the unblock
        // text on a button that is not activated.
        helper.getView(R.id.btn_block).setActivated(!item.blocked);
        if(onBlockClick!=null){
            helper.getView(R.id.btn_block).setOnClickListener(view -> {
                if(onBlockClick!=null){
                    onBlockClick.onBlockCLick(item);
                }
            });
        }else {
            // Clearing the listener stops a recycled row from keeping the listener of an earlier
            // bind.
            helper.getView(R.id.btn_block).setOnClickListener(null);
        }



    }

    public void setOnBlockClick(OnBlockClick onBlockClick) {
        this.onBlockClick = onBlockClick;
    }

    public interface OnBlockClick{
        void  onBlockCLick(BlockBean blockBean);
    }

    public static class BlockBean {
        public UserBlockResponse.ResultBean resultBean;
        public boolean blocked;
    }
}
